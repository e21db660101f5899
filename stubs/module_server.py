#!/usr/bin/env python3
"""Stand-in for the module download server (downloads.example), for runs and tests on this machine.

Usage: python3 stubs/module_server.py PORT
Listens on 127.0.0.1:PORT and answers POST /downloadDBPackage/<name>.gz, also with the absolute URL
in the request line as a proxied request sends it. The answer is the module's SQLite database,
gzipped, built from stubs/<name>.txt (one "word<TAB>meaning" row a line) into the table sozluk
(_id, kelime, anlam, sira). A name without a data file gets 404. No key is made or checked.
"""
import gzip
import os
import re
import sqlite3
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlsplit

DATA_DIR = os.path.dirname(os.path.abspath(__file__))


def module_database(name):
    """The gzipped database of the module, or None when there is no data for it."""
    rows_file = os.path.join(DATA_DIR, name + ".txt")
    if os.path.basename(name) != name or not os.path.isfile(rows_file):
        return None
    db = sqlite3.connect(":memory:")
    db.execute("CREATE TABLE sozluk (_id INTEGER PRIMARY KEY, kelime TEXT, anlam TEXT, sira INTEGER)")
    with open(rows_file, encoding="utf-8") as rows:
        for number, line in enumerate(filter(str.strip, rows), 1):
            word, meaning = line.rstrip("\n").split("\t", 1)
            db.execute("INSERT INTO sozluk VALUES (?, ?, ?, ?)", (number, word, meaning, number))
    db.commit()
    return gzip.compress(db.serialize())


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length", 0)))
        match = re.fullmatch(r"/downloadDBPackage/(.+)\.gz", urlsplit(self.path).path)
        body = module_database(match.group(1)) if match else None
        if body is None:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Type", "application/gzip")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    server = HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("module server on port", server.server_port, flush=True)
    server.serve_forever()
