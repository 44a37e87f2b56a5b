package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Places one or more files into a ZIP file
 */
public class ZipOperation extends SCLMOperation{
    /**
     * Runs locally with no SCLM connection, so the superclass gets nulls and execute skips the
     * failed-connection check.
     */
    public static final String copyright = "Licensed Materials - Property of IBM 5724-T07" +
    "(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with IBM Corp.";   

    private String[] files;
    private String zipFile;
    
    private int returnCode = 0;
    private StringBuffer message = null;
    
    private ZipOutputStream out = null;
    
    /**
     * Constructor. Sets the source (one or more files), and 
     * destination (a zip file to create)
     * @param files The files to place into the ZIP file.
     * @param zipFile The ZIP file to create
     */
    public ZipOperation(String[] files, String zipFile){
        super(null, null);
        this.files = files;
        this.zipFile = zipFile;
        
        returnCode = 0;
        message = new StringBuffer();
    }
    
    @Override
    public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException{
        // Bytes are copied in 1024-byte chunks; a 2500-byte file takes writes of 1024, 1024 and
        // 452.
        byte[] buffer = new byte[1024];

        // One unit of work per input path, reported whether or not the file exists.
        monitor.beginTask("", files.length);
        monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress"));
        
        try{
            //Create the ZIP file
            out = new ZipOutputStream(new FileOutputStream(zipFile));
            out.setLevel(Deflater.DEFAULT_COMPRESSION);

            //Compress the files
            for (int i=0; i<files.length; i++) {
                monitor.subTask(NLS.getString("SCLM.Adding") + " " + files[i]);
                
                File currentFile = new File(files[i]);
                // Paths that do not exist are skipped without error, so the ZIP may hold fewer
                // entries than files.length.
                if(currentFile.exists()){//Add it into the zip, ignore missing files
                    // Entries are named by the file's base name only, so two inputs with the same
                    // name in different folders give duplicate names and putNextEntry throws.
                    out.putNextEntry(new ZipEntry(currentFile.getName()));
                    FileInputStream in = new FileInputStream(currentFile);
                
                    // Transfer bytes from the file to the ZIP file
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }

                    // Complete the entry
                    out.closeEntry();
                    in.close();
                }
                // Progress advances even for skipped files so the task total always matches
                // files.length.
                monitor.worked(1);
            }
            
            // Complete the ZIP file
            out.close();
            // The message is appended, not replaced, so running the same instance twice
            // accumulates text.
            message.append(NLS.getString("SCLM.Completed"));
            returnCode = 0;
            monitor.done();
        }
        catch(Exception e){
            // Return code 8 is recorded before rethrowing so getRC and getMessage still report the
            // failure to callers that catch the exception.
            returnCode = 8;
            message.append(NLS.getString("ZipFileOperations.zipErr") + "\n" + e.getLocalizedMessage());
            
            throw new SCLMException(4, NLS.getString("ZipFileOperations.zipErr"), e);
            
        }
        
    }
    
    @Override
    public void cancel(){
        // Closing the stream from another thread makes the pending write in execute fail, which
        // reports code 8 through the catch block.
        if(out != null){
            try{
                // Errors while closing are ignored because the operation is already being
                // abandoned.
                out.close();
            }
            catch(Exception e){
                //Fall through
            }
        }
    }
    
    @Override
    public int getRC(){
        return returnCode;
    }
    
    @Override
    public StringBuffer getMessage(){
        return message;
    }
    
}
