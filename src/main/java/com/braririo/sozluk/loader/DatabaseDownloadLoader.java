/*
 * Downloads a gzip-compressed database package over HTTP on a loader background thread, saving the
 * compressed bytes to a temporary file and then inflating them into a file named after the package
 * in the app's external files directory. The Boolean outcome is cached in success, so a restart
 * redelivers it instead of downloading again until onReset clears it. Progress is exposed through
 * step, progress and totalLength, and every change sends an empty message 0 to the registered
 * handler so the UI can read the getters. setPackageName must be called before the load starts,
 * because both the request URL and the target file name come from it.
 */
package com.braririo.sozluk.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.os.Handler;
import android.util.Log;

import com.braririo.sozluk.common.SozlukApp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class DatabaseDownloadLoader extends AsyncTaskLoader<Boolean> {

    /**
     * Gets an empty message 0 on every length or progress change; read and replaced only under
     * lock, so a swap cannot happen between the null check and the send.
     */
    private Handler handler;
    /**
     * Phase read by the UI: 1 initially, 2 while the compressed data downloads, 4 while it is
     * inflated.
     */
    private int step = 1;
    /**
     * Counts compressed bytes received; the inflate loop adds zero, so it stays at the downloaded
     * total.
     */
    private int progress = 0;
    /**
     * Content length from the response headers, or -1 when the server reports none.
     */
    private int totalLength;
    private Integer lock = 1;
    private HttpURLConnection connection;
    /**
     * Cached outcome; null means no load has finished since creation or the last reset.
     */
    private Boolean success;
    private String packageName;

    @Override
    public void deliverResult(Boolean result) {
        // Routed through replaceResult so the cache is updated before the result reaches the
        // listener.
        replaceResult(result);
    }

    @Override
    public Boolean loadInBackground() {
        return download();
    }

    public DatabaseDownloadLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // A cached result is redelivered at once; a new download is forced only when content
        // changed or nothing is cached.
        if (success != null) replaceResult(success);

        if (this.takeContentChanged() || success == null)
            forceLoad();
    }

    @Override
    protected void onReset() {
        // Clearing the cache makes the next start download again.
        success = null;
        super.onReset();
    }

    @Override
    protected void onForceLoad() {
        // With a cached result the background task is not started, so forceLoad never repeats a
        // finished download.
        if (success != null) {
            replaceResult(success);
        } else {
            super.onForceLoad();
        }
    }

    public void replaceResult(Boolean success) {
        // A result arriving after reset is not stored; only the connection is closed.
        if (this.isReset()) {
            disconnect(success);
        } else {
            // Store first, deliver only while started, then close the connection when the outcome
            // changed from a previous one.
            Boolean lastSuccess = this.success;
            this.success = success;
            if (this.isStarted()) {
                super.deliverResult(success);
            }
            if (lastSuccess != null && lastSuccess != success) this.disconnect(lastSuccess);
        }
    }

    private void disconnect(Boolean success) {
        connection.disconnect();
    }

    /**
     * Returns true only when both loops ran to the end while the loader stayed started; on a stop
     * or an IOException the database file is deleted and false is returned.
     */
    public Boolean download() {
        final File databaseFile = new File(SozlukApp.context.getExternalFilesDir(null), getPackageName());

        InputStream inputStream;
        BufferedInputStream bufferedInputStream;
        BufferedOutputStream bufferedOutputStream = null;
        GZIPInputStream gzipInputStream;
        File tempFile = null;
        try {
            String url = String.format("http://downloads.example/downloadDBPackage/%s.gz", getPackageName());

            connection = (HttpURLConnection) new URL(url).openConnection();
            // setDoOutput must precede getOutputStream so the key parameter can be sent as the
            // form body of the POST.
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setDoOutput(true);

            OutputStreamWriter out = new OutputStreamWriter(
                    connection.getOutputStream());
            out.write("key=YOUR_DOWNLOAD_KEY");
            out.close();

            // Closing the writer above flushes the body; getInputStream then waits for the
            // response, after which its headers and length can be read.
            inputStream = connection.getInputStream();
            notifyLengthKnown();
            bufferedInputStream = new BufferedInputStream(inputStream, 64 * 1024);

            // The whole compressed download lands on disk before inflating starts.
            tempFile = File.createTempFile("prefix", "extension");
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(tempFile), 64 * 1024);
            int nRead;
            byte[] data = new byte[64 * 1024];

            setStep(2);

            // isStarted is checked before each 64 KiB read, so stopping the loader ends the loop
            // after the current chunk.
            while (isStarted() && (nRead = bufferedInputStream.read(data)) > 0) {
                // Okunan byte'ları dosyaya yaz
                bufferedOutputStream.write(data, 0, nRead);
                // Example: three full chunks raise progress by 196608.
                addProgress(nRead);
            }

            bufferedInputStream.close();

            // Closing flushes the buffered bytes so the temp file is complete before it is read
            // back.
            bufferedOutputStream.close();
            gzipInputStream = new GZIPInputStream(new FileInputStream(tempFile), 64 * 1024);
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(databaseFile), 64 * 1024);
            setStep(4);

            Log.d("appdev", "gzip açılacak");
            while (isStarted() && (nRead = gzipInputStream.read(data)) > 0) {
                // Okunan byte'ları dosyaya yaz
                bufferedOutputStream.write(data, 0, nRead);
                // Zero increment: each inflated chunk still notifies the handler while progress
                // stays unchanged.
                addProgress(0);
            }

            Log.d("appdev", "gzip açıldı");
            gzipInputStream.close();

            bufferedOutputStream.close();

            bufferedInputStream.close();

            // Stopped during either loop: the truncated database file is removed and the load
            // reports failure.
            if (!isStarted()) {
                databaseFile.delete();
                return false;
            }

            return true;

        } catch (MalformedURLException e) {
            e.printStackTrace();
            databaseFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
            databaseFile.delete();
        } finally {
            // tempFile is still null if the failure came before createTempFile.
            if (tempFile != null) {
                tempFile.delete();
            }
        }

        return false;
    }

    private void notifyLengthKnown() {
        setTotalLength(connection.getContentLength());

        // Sending under lock keeps setHandler from swapping the handler between the null check and
        // the send.
        synchronized (lock) {
            if (getHandler() != null)
                getHandler().sendEmptyMessage(0);
        }
    }

    private void addProgress(int addedProgress) {
        setProgress(progress + addedProgress);

        synchronized (lock) {
            if (getHandler() != null)
                getHandler().sendEmptyMessage(0);
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * removeCallbacksAndMessages(null) drops messages queued on the old handler so a replaced
     * listener gets no stale updates; passing null detaches the UI.
     */
    public void setHandler(Handler handler) {

        synchronized (lock) {
            if (this.handler != null)
                this.handler.removeCallbacksAndMessages(null);
            this.handler = handler;
        }
    }
}
