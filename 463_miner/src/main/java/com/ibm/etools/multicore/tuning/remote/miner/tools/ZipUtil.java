package com.ibm.etools.multicore.tuning.remote.miner.tools;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * A basic unidirectional zip tool.  Compress the contents of a base
 * directory into a single output zip file.  Directories are zipped
 * recursively.  All artifacts will be added as entries relative to
 * the base directory.
 * 
 * Note -- free floating artifacts and/or recompressing the same
 * artifacts may lead to illegal formed zip files.  Caveat-emptor.
 * 
 */
public class ZipUtil {

    // Exit status codes.
    public static final int STATUS_OK = 0;
    public static final int STATUS_BAD_ARGS = 1;
    public static final int STATUS_BAD_DIR = 2;
    public static final int STATUS_BAD_ENTRY = 3;
    /**
     * An archive with no entries is reported as an error rather than written out.
     */
    public static final int STATUS_EMPTY_ZIP = 4;    // empty zip is considered an error
    
    /** Archive delimeter is always '/' in zip entry names. */
    private final static String ENTRY_SEPARATOR = "/"; 
    
    public static void main(String[] args) throws IOException {
        System.exit(zipTool(args));
    }
    
    /**
     * A main() impl that supports zip compression from the command line.
     * Takes the output ZIP file and an optional base directory (default
     * is the current directory) as args.  Everything under the base
     * directory is compressed into the zip.
     */
    static int zipTool(String[] args) throws IOException {
                
        // Parse the input args.
        if (args.length < 1 || args.length > 2) {
            return STATUS_BAD_ARGS;
        }
            
        // Base directory defaults to the current directory.
        File dir = new File(args.length > 1 ? args[1] : ".");

        File zipfile = new File(args[0]);
        // The zip file is created before the arguments are checked, so it is removed below on any
        // failure status.
        OutputStream out = new BufferedOutputStream(new FileOutputStream(zipfile));
        
        int status = createZip(out, dir, null);

        if(status != STATUS_OK) {
            zipfile.delete();
        }
            
        return status;
    }
    
    /**
     * Do the work of zipping the 1 or more artifacts in the base dir
     * into a single output stream.  Output will contain the file or
     * directory entries specified.
     * 
     * Directory compression is recursive.  Items in the directory are
     * entered as relative artifacts of the directory itself.
     * zipEntries will all be relative to the base dir.  Entries
     * can be files or directories.
     * 
     * @param OutputStream destination -- OutputStream to use as zip destination
     * @param File dir -- Base dir for which the zip operation will use, as a starting
     * point for each entry.  This param is required.
     * @param String[] zipEntries -- Files or directories to include in the zip, relative
     * to the base dir.  These entries can be files or directories.  This param is
     * optional, and if empty or null then will default to an entry for all artifacts
     * directly underneath the base dir.  Directory depth is unlimited.  To being
     * at the base, specify ".".
     *          
     * @return int - STATUS_OK if successful, or error code as described above.
     * @throws IOException 
     */
    public static int createZip(OutputStream destination, File dir, String[] zipEntries) throws IOException {
        return createZip(destination, dir, zipEntries, null);
    }

    /**
     * Processes entries breadth first from a queue, and a directory adds its children at the back.
     * For example, with "a" holding "b.txt" the entries come out as "a/" and then "a/b.txt".
     */
    public static int createZip(OutputStream destination, File dir, String[] zipEntries, IProgressMonitor monitor) throws IOException {
        if (!dir.isDirectory()) {
            return STATUS_BAD_DIR;
        }

        if (zipEntries == null || zipEntries.length == 0) {
            // With no entries given, every direct child of the base directory is taken. An empty
            // directory counts as a bad directory.
            zipEntries = dir.list();
            if (zipEntries == null || zipEntries.length == 0) {
                return STATUS_BAD_DIR;
            }
        }
        
        SubMonitor progress = SubMonitor.convert(monitor);

        // Will turn into ZipEntrys for each file to compress.
        Queue<String> items = new LinkedList<String>(Arrays.asList(zipEntries));
        ZipOutputStream zipStream = null;
        boolean emptyArchive = true;

        try {
            zipStream = new ZipOutputStream(destination);
            while (!items.isEmpty()) {

                // The remaining work is reset each round because directories keep growing the
                // queue.
                progress.setWorkRemaining(items.size());

                String entryname = items.poll();
                File entry = new File(dir, entryname);
                if (entry.exists()) {
                    if (entry.isDirectory()) {
                        queueFiles(dir, entryname, items);
                        // A trailing '/' is what marks a zip entry as a directory.
                        if (!entryname.endsWith(ENTRY_SEPARATOR)){
                            entryname += ENTRY_SEPARATOR;
                        }
                        zipStream.putNextEntry(new ZipEntry(entryname));
                    } else {
                        // Do the compression.
                        zipStream.putNextEntry(new ZipEntry(entryname));
                        writeEntry(zipStream, entry);
                    }

                    // Set the flag to wait to close
                    emptyArchive = false;
                } else {
                    // Zip entry doesn't exist.
                    return STATUS_BAD_ENTRY;
                }

                progress.worked(1);
            }
        } finally {
            // Only close the stream once something has been written
            if(!emptyArchive && zipStream != null) {
                // Closing the zip stream also closes the destination, so the caller's stream is
                // closed only when something was written.
                zipStream.close();
            }
        }

        // If we got here, and archive is still empty, return STATUS_EMPTY_ZIP
        return (emptyArchive) ? STATUS_EMPTY_ZIP : STATUS_OK;
    }

    /**
     * Repoint relative file to the base directory,  Add as relative to the queue.
     * @param File base -- what the base is, while the output zip entry itself will be
     * relative to the base directory.
     * @param String zipEntry -- the current directory relative to the base.
     * @param Queue<String> items -- output queue.  This function will add all files
     * under zipEntry to the output queue, relative to base, suitable for subsequent shovel.
     */
    private static void queueFiles(File base, String zipEntry, Queue<String> items) {
        // Base new File at the root entry.
        File zipDir = new File(base, zipEntry);
        String[] entries = zipDir.list();
        // list() returns null when the directory can't be read, which would throw here.
        for (String entry : entries) {
            // Add in the relative path.
            String fullEntryPath = zipEntry + ENTRY_SEPARATOR + entry;
            items.add(fullEntryPath);
        }
    }

    /**
     * Stream the file to the current zip entry.  The input stream is always
     * closed, and exceptions will be re-thrown.
     * 
     */
    private static void writeEntry(ZipOutputStream zos, File file) throws IOException {
        byte[] buf = new byte[8192];
        InputStream inZipfile = new FileInputStream(file);
        int bytesRead = 0;
        try {
            // Transfer bytes from the file to the zip entry
            bytesRead = inZipfile.read(buf);
            // read returns -1 at end of file; a zero count from a file stream also ends the copy
            // here.
            while (bytesRead > 0) {
                zos.write(buf, 0, bytesRead);
                bytesRead = inZipfile.read(buf);
            }
        } finally {
            inZipfile.close();
        }
    }
}
