package fi.weldania.cs.scientificwriting.update;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.SwingWorker;

/**
 * Downloads an update from the net.
 * 
 */
public class UpdateDownloader extends SwingWorker<UpdateDownloadStatus, Integer> {

    /**
     * The URL to the update file.
     */
    private final String urlToSourceFile;

    /**
     * The location where to download the update
     */
    private final String urlToDestinationFile;

    /**
     * The size of the download file in bytes.
     */
    private int contentLength;

    /**
     * Bytes that have already been downloaded.
     */
    private int totalReadBytes;

    /**
     * Is the download canceled by the user?
     */
    private boolean downloadCanceled;

    /**
     * Did the download fail?
     */
    private boolean downloadFailed;

    /**
     * The constructor.
     * 
     */
    public UpdateDownloader(String urlToSourceFile, String urlToDestinationFile) {
        this.urlToSourceFile = urlToSourceFile;
        this.urlToDestinationFile = urlToDestinationFile;
        this.downloadCanceled = false;
        // -1 marks an unknown size; progress is only reported while this is positive.
        this.contentLength = -1;
        this.totalReadBytes = 0;
    }

    /**
     * Invoked by <code>execute</code>, this method is ran on a worker thread and downloads the update.
     * 
     */
    @Override
    protected UpdateDownloadStatus doInBackground() throws Exception {
        // Runs on the worker thread; downloadFailed is read only after downloadUpdate has
        // returned, since that call sets it.
        downloadUpdate(this.urlToSourceFile, this.urlToDestinationFile);
        if (this.downloadFailed) {
            return UpdateDownloadStatus.FAILED;
        }
        return UpdateDownloadStatus.FINISHED;
    }

    /**
     * Downloads an update from the net.
     * @param urlToSourceFile The remote location of the update
     * @param urlToDestinationFile The local file the update is written to
     * 
     */
    public void downloadUpdate(String urlToSourceFile, String urlToDestinationFile) {

        // All three are obtained before the null check, so a bad or unreachable source URL still
        // leaves the destination file created or truncated by FileOutputStream.
        URL URLToSourceFile = getSourceURL(urlToSourceFile);
        FileOutputStream streamToLocalFile = getStreamToTheLocalFile(urlToDestinationFile);
        InputStream inputStreamToSourceFile = openInputStreamToSourceFile(URLToSourceFile);

        // A null from any helper means its exception was already swallowed; the flag and one
        // console line are all that report it.
        if ((streamToLocalFile != null) && (inputStreamToSourceFile != null)) {

            BufferedInputStream sourceFileReader = new BufferedInputStream(inputStreamToSourceFile);
            BufferedOutputStream destinationFileWriter = new BufferedOutputStream(streamToLocalFile);

            downloadUpdateFileToLocalDisk(sourceFileReader, destinationFileWriter);

        } else {

            this.downloadFailed = true;
            System.out.println("Couldn't download the update file.");
        }
    }

    /**
     * A malformed URL yields null rather than an exception; openInputStreamToSourceFile checks for
     * that null.
     */
    private URL getSourceURL(String urlString) {
        try {
            URL url = new URL(urlString);

            return url;

        } catch (MalformedURLException mue) {
            return null;
        }
    }

    private FileOutputStream getStreamToTheLocalFile(String destinationUrl) {
        // Try to get the file output stream pointing to the destination file.
        try {
            return new FileOutputStream(destinationUrl);

        } catch (FileNotFoundException fnfe) {
            return null;
        }
    }

    private InputStream openInputStreamToSourceFile(URL URLToSourceFile) {
        // A malformed source URL has no stream to open.
        if (URLToSourceFile == null) {
            return null;
        }

        // Try to get the input stream from the source URL.
        try {
            URLConnection conn = URLToSourceFile.openConnection();

            // getContentLength gives -1 when the server sends no length or the size does not fit
            // in an int.
            this.contentLength = conn.getContentLength();

            System.out.println("Download size: " + this.contentLength);

            return conn.getInputStream();

        } catch (IOException ioe) {

            return null;
        }
    }

    /**
     * Both streams are closed on every path, including cancel and read errors.
     */
    private void downloadUpdateFileToLocalDisk(BufferedInputStream sourceFileReader, BufferedOutputStream destinationFileWriter) {

        // The updater fetches the update file via a buffer.
        int readBufferSize = 128;

        try {
            // Continue fetching the update file from the source URL to the local file
            // as long as there is still more to be fetched and the user hasn't canceled the download.
            int readBytes;
            byte[] readBuffer = new byte[readBufferSize];
            // read runs before the cancel flag is checked, so after a cancel one more chunk may be
            // read but is never written.
            while (((readBytes = sourceFileReader.read(readBuffer)) > 0) && !this.downloadCanceled) {
                destinationFileWriter.write(readBuffer, 0, readBytes);

                updateDownloadStatus(readBytes);
            }

            // Set the status to 100 % if the user canceled the download.
            if (this.downloadCanceled) {
                // A cancel jumps progress to 100 so listeners see an end; the partial file stays
                // on disk.
                setProgress(100);
            }

        } catch (IOException ioe) {
            this.downloadFailed = true;
            System.out.println("Problem downloading the update file.");

        } finally {
            // Close the reader and writer even if there wasn't the whole file fetched.
            try {
                sourceFileReader.close();
                // Closing the buffered writer flushes its last buffered bytes; without it the tail
                // of the file would be lost.
                destinationFileWriter.close();

            } catch (IOException ioe) {
                System.out.println("Problem closing the streams.");
            }
        }
    }

    private void updateDownloadStatus(int readBytes) {
        // Calculate the download status percentage and update the progress accordingly.
        this.totalReadBytes += readBytes;
        // The size is unknown (-1) when the server sends no content length.
        if (this.contentLength > 0) {
            // For example, 5,000 of 20,000 bytes gives 25. Long arithmetic keeps 100 *
            // totalReadBytes from overflowing an int past about 21 MB, and min keeps the value at
            // 100 when more arrives than announced, since setProgress rejects values outside 0 to
            // 100.
            setProgress((int) Math.min(100L, (100L * this.totalReadBytes) / this.contentLength));
        }
    }

    /**
     * Meant to be called from another thread; the copy loop checks the flag once per chunk, so at
     * most one more chunk is read after a cancel.
     */
    public synchronized void cancelUpdate() {
        this.downloadCanceled = true;
    }
}
