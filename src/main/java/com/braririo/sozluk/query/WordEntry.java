/*
 * Mutable holder for one dictionary entry's fields, all strings.
 */
package com.braririo.sozluk.query;

public class WordEntry {
    public String id, word, meaning, order, language;
}
