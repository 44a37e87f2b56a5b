/*
 * Copies and deletes files and directory trees on disk, reporting progress through Eclipse
 * SubMonitor. copyFileObj sends a single file to copyFile and a directory to copyDir. copyDir
 * copies the files directly inside a directory first, queues its subdirectories, then recurses
 * into each, skipping any entry whose name is in the ignore set. deleteFileObj removes a tree
 * depth-first, deleting children before their directory.
 */
package com.ibm.etools.multicore.tuning.model.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class FileUtils {
    /**
     * Size in bytes of both stream buffers and of each chunk read in copyFile.
     */
    public static final int BUFFER_SIZE = 4096;

    public static boolean copyFileObj(File src, File dest, IProgressMonitor monitor) throws IOException {
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        // Never overwrites: returns false when the source is missing or the destination already
        // exists.
        if (!src.exists() || dest.exists()) {
            return false;
        }
        if (src.isFile()) {
            copyFile(src, dest, progress);
            // Success is judged by the destination now existing as a regular file.
            return dest.isFile();
        } else if (src.isDirectory()) {
            return copyDir(src, dest, progress);
        }
        return false;
    }
    
    public static boolean copyDir(File srcDir, File destDir, Set<String> ignoreFileNames, IProgressMonitor monitor)
            throws IOException {
        SubMonitor progress = SubMonitor.convert(monitor, 1000);
        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                return false;
            }
        }
        if (!destDir.isDirectory()) {
            return false;
        }

        Queue<File> folders = new LinkedList<File>();
        File[] files = srcDir.listFiles();
        // Half of the 1000 ticks goes to the direct children, one tick per entry.
        SubMonitor subProgress = progress.newChild(500);
        subProgress.setWorkRemaining(files.length);
        for (File child : files) {
            if (child.isFile() && !ignoreFileNames.contains(child.getName())) {
                copyFile(child, new File(destDir, child.getName()), subProgress.newChild(1));
            } else if (child.isDirectory() && !ignoreFileNames.contains(child.getName())) {
                // Subdirectories are deferred so every file at this level is copied before any
                // recursion.
                if (!folders.offer(child)) {
                    return false;
                }
                subProgress.worked(1);
            }
        }
        // The remaining 500 ticks are split evenly, so with 4 subdirectories each recursive call
        // gets 125.
        progress.setWorkRemaining(folders.size());
        for (File folder : folders) {
            if (!copyDir(folder, new File(destDir, folder.getName()), ignoreFileNames, progress.newChild(1))) {
                return false;
            }
        }
        return true;
    }

    public static boolean copyDir(File srcDir, File destDir, IProgressMonitor monitor) throws IOException {
        // Delegates with an empty ignore set, so every entry is copied.
        return copyDir(srcDir, destDir, Collections.<String> emptySet(), monitor);
    }

    public static void copyFile(File inputFile, File outputFile, IProgressMonitor monitor) throws IOException {
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        BufferedInputStream inBuf = null;
        BufferedOutputStream outBuf = null;
        try {
            inBuf = new BufferedInputStream(new FileInputStream(inputFile), BUFFER_SIZE);
            outBuf = new BufferedOutputStream(new FileOutputStream(outputFile), BUFFER_SIZE);
            byte[] buffer = new byte[BUFFER_SIZE];
            int count = inBuf.read(buffer, 0, buffer.length);
            // Stops at end of stream (-1) or as soon as the monitor is canceled.
            while (count != -1 && !progress.isCanceled()) {
                // Total size is unknown, so each chunk consumes 1 of a fresh 100, advancing the
                // bar by a shrinking share.
                progress.setWorkRemaining(100);
                outBuf.write(buffer, 0, count);
                progress.worked(1);
                count = inBuf.read(buffer, 0, buffer.length);
            }
        } finally {
            // Both streams are closed even when reading or writing throws.
            if (inBuf != null)
                inBuf.close();
            if (outBuf != null)
                outBuf.close();
        }
    }
    
    /**
     * Returns false for null or at the first failed delete; a path that is neither file nor
     * directory returns true.
     */
    public static boolean deleteFileObj(File file) {
        if(file == null){
            return false;
        }
        if(file.isFile()){
            if(!file.delete()){
                return false;
            }
        } else if(file.isDirectory()){
            File[] items = file.listFiles();
            // When listFiles returns null, only deleting the directory itself is attempted.
            if(items!=null)
                for(File item : items){
                    if(!deleteFileObj(item)){
                        return false;
                    }
                }
            
            // Runs after the contents are gone, because a non-empty directory cannot be deleted.
            if(!file.delete()){
                return false;
            }
        }
        return true;
    }
}
