/*
 * Writes the files of a PackagingModel into a zip archive at a given path. The constructor opens
 * the output stream at once, write(PackagingModel) adds one entry per file in each model location,
 * and finished() closes the stream, so it must be called after writing, as SCAAsset.persist does
 * in a finally block. When compression is off, each file is read twice: first to compute the size
 * and CRC that STORED entries need, then again to copy its bytes.
 */
package com.ibm.etools.sca.internal.core.packaging.impl;

import com.ibm.etools.sca.internal.core.packaging.PackagingModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.CoreException;

public class ArchiveWriter {
    private ZipOutputStream archiveOutputStream;
    private boolean isUseArchiveCompression = true; 
    
    public ArchiveWriter(String filename,boolean isUseArchiveCompression) throws IOException {

        // Opening the FileOutputStream creates or truncates the target file before any entry is
        // added.
        this.archiveOutputStream = new ZipOutputStream(new FileOutputStream(
            filename));
        this.isUseArchiveCompression = isUseArchiveCompression;

    }

    public void finished()throws IOException{
    	archiveOutputStream.close();
    }
    
    /**
     * Archives the file into the module archive.
     * 
     * @param archiveFileEntry
     *                The ZipEntry corresponding to the file being
     *                written.
     * @param fileContents
     *                The file being written.
     * @throws IOException
     */
    private void write(ZipEntry archiveFileEntry, File fileContents)
        throws IOException, CoreException {

        int length = 0;
        byte[] readBuffer = new byte[4096];
        
        // A STORED entry must have its size and CRC set before putNextEntry, or ZipOutputStream
        // rejects it, so the whole file is scanned first.
        if(!isUseArchiveCompression){
           archiveFileEntry.setMethod(ZipOutputStream.STORED);
           int bytesRead;
           CRC32 crc32 = new CRC32();
           InputStream contentInputStream = new FileInputStream(fileContents);
           try {
               while ((bytesRead = contentInputStream.read(readBuffer)) > 0) {
            	   crc32.update(readBuffer, 0,bytesRead);
            	   length += bytesRead;
               }
           } finally {
               contentInputStream.close();
           }
           archiveFileEntry.setSize(length);
           archiveFileEntry.setCrc(crc32.getValue());
        }
        
        
        
        archiveOutputStream.putNextEntry(archiveFileEntry);
        InputStream contentInputStream = new FileInputStream(fileContents);
        try {
            // length is reused here as a per-read count; the total from the STORED scan has
            // already been copied into the entry.
            while ((length = contentInputStream.read(readBuffer)) > 0) {
                archiveOutputStream.write(readBuffer, 0, length);
            }
        } finally {
            if (contentInputStream != null) {
                contentInputStream.close();
            }
        }

        archiveOutputStream.closeEntry();
    }

    private void write(File resourceToWrite,
        String archiveFileDestinationPath) throws IOException, CoreException {

        ZipEntry newEntry = new ZipEntry(archiveFileDestinationPath);
        write(newEntry, resourceToWrite);
    }

    public void write(PackagingModel model)
          throws IOException, CoreException {
        for (String location : model.getLocations()) {
            List<File> files = model.getFiles(location);
            // An empty location means the archive root and gets no slash; location "meta" with
            // file "a.xml" gives the entry "meta/a.xml".
            if (!location.isEmpty()) {
                location += '/';
            }
            for (File file : files) {
                // Only the file's name is used, so two files with the same name under one location
                // would produce a duplicate entry, which ZipOutputStream rejects.
                String fileLocation = location + file.getName();
                write(file, fileLocation);
            }
        }
    }

}
