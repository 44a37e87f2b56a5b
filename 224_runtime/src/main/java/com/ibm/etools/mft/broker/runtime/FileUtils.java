/*
 * Static file helpers: a buffered byte copy from one file to another, a recursive sum of lengths
 * over a directory tree, and creation of a directory path together with any missing parents.
 */
package com.ibm.etools.mft.broker.runtime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src) ;
        OutputStream out = new FileOutputStream(dst) ;
        
        byte[] buf = new byte[1024] ;
        int len;
        while ((len = in.read(buf)) > 0) {
        	out.write(buf, 0, len);
        	
        }
        in.close() ;
        out.close() ;
    }
    
//  - sum up file size of the passed in directory
    public static double getFileSize(File f){
        // For a plain file, listFiles returns null, so the result is just its length. For a
        // directory, the directory entry's own length is counted too.
        double size = f.length();
        File flist[] = f.listFiles();
        if(null == flist) return size;
        
        for (int i = 0; i < flist.length; i++) { 
                if (flist[i].isDirectory()) {
                 size = size + getFileSize(flist[i]); 
                } else {
                 size = size + flist[i].length(); 
                } 
               } 
        
        return size;
    }
    
//  - make dir
    public static void createDirs(String dir){
       	File fdir = new File(dir);
    	// A path that already exists is not an error; mkdirs simply returns false.
    	fdir.mkdirs();
    }
   
}
