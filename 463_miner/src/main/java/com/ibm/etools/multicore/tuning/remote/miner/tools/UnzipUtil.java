/*
 * Expands a zip archive into a directory, either from the command line through main and unzipTool
 * or directly through unzipFile. unzipTool takes the zip path and an optional output directory,
 * which defaults to ".", checks both, then hands off to unzipFile. unzipFile repeats those checks,
 * creates a missing directory, and writes each entry under it through copyStream. Each stage runs
 * only while status is still STATUS_OK, so the first failure's code is the one returned, and from
 * main it becomes the process exit code.
 */
package com.ibm.etools.multicore.tuning.remote.miner.tools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Utility tool to expand a zip file into a directory.
 * 
 */
public class UnzipUtil {
    
    /**
     * Chunk size for each read and write in copyStream.
     */
    public final static int BUFFER_SIZE = 4096;
        
    // Exit status codes.
    public static final int STATUS_OK = 0;
    public static final int STATUS_BAD_ARGS = 1;
    public static final int STATUS_BAD_DIR = 2;
    public static final int STATUS_BAD_ZIP = 3;
    public static final int STATUS_BAD_ENTRY = 4;
    
    public static void main(String[] args) throws IOException {
        // The status becomes the exit code, while an IOException propagates out of main instead.
        System.exit(unzipTool(args));
    }
    
    public static int unzipTool(String[] args) throws IOException {
        int status = STATUS_OK;
                
        // Parse the input args.
        if (args.length < 1 || args.length > 2) {
            // For example, zero or three arguments give 1, and every later block is skipped, so
            // args[0] is never read.
            status = STATUS_BAD_ARGS;
        }
        
        File zipfileInput = null;
        
        if (status == STATUS_OK) {
            // Confirm that the file exists.
            zipfileInput = new File(args[0]);
        
            if (!zipfileInput.isFile()) {
                // Bad zipFile
                status = STATUS_BAD_ZIP;
            }
        }
        
        File dirOutput = null;
        if (status == STATUS_OK) {
            // Confirm that the diretory is valid.
            dirOutput = new File(args.length > 1 ? args[1] : ".");
            // A path that exists but is a regular file gives STATUS_BAD_DIR; a missing path is
            // created along with any parents.
            if (dirOutput.exists()) {
                if (!dirOutput.isDirectory()) {
                    status = STATUS_BAD_DIR;
                }
            } else {
                // Directory doesn't exist -- create it.
                dirOutput.mkdirs();
            }
        }

        if (status == STATUS_OK) {
            // unzipFile checks its inputs again so that it can also be called on its own.
            status = unzipFile(zipfileInput, dirOutput);
        }

        return status;
    }

    /**
     * Do the work of unzipping the zipfile to the output directory
     * 
     * @param File zipfileInput -- valid zipfile to unzip.
     * @param File dirOutput -- directory to extract content, must be writable.
     * @return int - STATUS_OK if successful.
     * @throws IOException 
     */
    public static int unzipFile(File zipfileInput, File dirOutput) throws IOException {
        int status = STATUS_OK;

        if (!zipfileInput.isFile()) {
            // Bad zipFile
            status = STATUS_BAD_ZIP;
        }

        if (status == STATUS_OK) {
            // Confirm that the diretory is valid.
            if (dirOutput.exists()) {
                if (!dirOutput.isDirectory()) {
                    status = STATUS_BAD_DIR;
                }
            } else {
                // Directory doesn't exist -- create it.
                dirOutput.mkdirs();
            }
        }

        if (status == STATUS_OK) {
            // The archive is opened only after both checks pass, and the finally block below
            // closes it on every path, including a break.
            ZipFile zf = new ZipFile(zipfileInput.getAbsoluteFile());
            
            // Now loop over each field in the zipfile and reconstruct it.
            Enumeration<? extends ZipEntry> enumZipEntries = zf.entries();
            ZipEntry zipEntry = null;
            InputStream inZipEntry = null;
            OutputStream outFile = null;
            try {
                // Canonical output root, used to keep entries inside the output directory.
                String outputRoot = dirOutput.getCanonicalPath();
                // The trailing separator stops a sibling from matching the root prefix. For
                // example, with root /tmp/out, the entry "../out2/a" resolves to /tmp/out2/a,
                // which does not start with "/tmp/out/", so it is rejected.
                String outputPrefix = outputRoot.endsWith(File.separator) ? outputRoot : outputRoot + File.separator;
                while (enumZipEntries.hasMoreElements()) {
                    zipEntry = enumZipEntries.nextElement();
                    String zipEntryName = zipEntry.getName();
                    File unzippedFile = new File(dirOutput, zipEntryName);

                    // Reject entries that would be extracted outside the output directory.
                    String unzippedPath = unzippedFile.getCanonicalPath();
                    // The equals test accepts an entry that resolves to the root itself, such as
                    // "./".
                    if (!unzippedPath.equals(outputRoot) && !unzippedPath.startsWith(outputPrefix)) {
                        status = STATUS_BAD_ENTRY;
                        // Extraction stops at the first bad entry, but entries already written
                        // stay on disk.
                        break;
                    }
                    
                    if (zipEntry.isDirectory()) {
                        // An existing directory is accepted; otherwise a failed mkdirs ends the
                        // loop with STATUS_BAD_ENTRY.
                        if (!unzippedFile.isDirectory() && !unzippedFile.mkdirs()) {
                            status = STATUS_BAD_ENTRY;
                            break;
                        }
                    } else {
                        File parent = unzippedFile.getParentFile();
                        // A file entry may come before its directory entry, or the archive may
                        // have no directory entry at all, so its parent is created here.
                        if (parent != null && !parent.exists() && !parent.mkdirs()) {
                            status = STATUS_BAD_ENTRY;
                            break;
                        }
                        
                        // The streams are closed and set to null for each entry, so no handle
                        // carries into the next iteration.
                        try {
                            inZipEntry = zf.getInputStream(zipEntry);
                            // FileOutputStream truncates any existing file, so a repeated entry
                            // name overwrites the earlier content.
                            outFile = new FileOutputStream(unzippedFile);
                            copyStream(inZipEntry, outFile);
                        } finally {
                            if (outFile != null) {
                                outFile.close();
                                outFile = null;
                            }
                            if (inZipEntry != null) {
                                inZipEntry.close();
                                inZipEntry = null;
                            }
                        }
                    }
                    
                }
            } finally {
                if (zf != null) {
                    zf.close();
                    zf = null;
                }
            }
        }

        return status;
    }
    
    /**
     * Copies the stream in chunks of up to BUFFER_SIZE bytes until read returns -1. Closing the
     * buffered wrappers also closes the streams passed in.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        BufferedInputStream bufIn = new BufferedInputStream(in);
        BufferedOutputStream bufOut = new BufferedOutputStream(out);
        int bytesRead = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        
        bytesRead = bufIn.read(buffer, 0, buffer.length);
        while (bytesRead != -1) {
            bufOut.write(buffer, 0, bytesRead);
            bytesRead = bufIn.read(buffer, 0, buffer.length);
        }
        
        // Flushing before close ensures the last partial buffer reaches the file.
        bufOut.flush();
        bufOut.close();
        bufIn.close();
    }
}
