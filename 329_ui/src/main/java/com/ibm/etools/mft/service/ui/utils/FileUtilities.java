package com.ibm.etools.mft.service.ui.utils;

import com.ibm.broker.config.common.Base64;
import com.ibm.etools.mft.service.ui.ServiceUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

/**
 * A class to process service resource files.
 *
 */
public class FileUtilities {
    
	
    /**
     * Gets the absolute path for a template file
     * @param filePath path to file
     * @return absolute path for a template file
     * @throws IOException
     */
    public static String getTemplateFileAbsolutePath(String filePath) throws IOException {
        // The path is relative to the plugin bundle's templates folder.
        IPath path = new Path("templates/" + filePath);
        Bundle bundle = ServiceUIPlugin.getDefault().getBundle();
        URL fileURL = FileLocator.find(bundle, path, null);
        if (fileURL != null) {
            // resolve turns the bundle URL into a file URL so getFile gives a filesystem path; the
            // result is a URL path, so special characters in it may stay escaped.
            URL resolvedFileURL = FileLocator.resolve(fileURL);
            return resolvedFileURL.getFile();
        }
        // null means no such template is in the bundle.
        return null;
    }

   
    /**
     * Gets a template file content
     * @param filePath path to the file
     * @return template file content
     * @throws IOException
     */
    public static String getTemplateContent(String filePath) throws IOException {
        // Appends ".template", so "service.js" is read from templates/service.js.template. A
        // missing template gives "" rather than an exception.
        String fileName = getTemplateFileAbsolutePath(filePath + ".template");
        if (fileName == null) {
        	return "";
        }
        return getFileContent(fileName);
    }
    
    
   
    
    /**
     * Copies a file to another
     * @param src source file
     * @param dest destination file
     * @throws IOException
     */
    public static void copyFile(File src, File dest) throws IOException { 
    	// The streams are closed only on normal completion; an exception while copying leaves them
    	// open.
    	InputStream from = new FileInputStream(src);
    	OutputStream to = new FileOutputStream(dest);
    	byte[] buffer = new byte[1024];  
    	int bytesRead;  
    	while((bytesRead = from.read(buffer)) > 0) { 
    		to.write(buffer, 0, bytesRead);  
    	}  
    	from.close();  
    	to.close();   
    } 
    
    
   
    
    /**
     * Writes a string to a file
     * @param content string to save
     * @param file input file
     * @throws IOException
     * @throws CoreException
     */
    public static void writeFile(String content, IFile file) throws IOException, CoreException {
    	// Bytes are UTF-8 encoded.
    	InputStream source = new ByteArrayInputStream(content.getBytes("utf-8"));
    	// Writes only when the file does not exist; an existing file keeps its old content and the
    	// call does nothing.
    	if (!file.exists()) {
    		file.create(source, false, null);
    	}
    	
    }

    /**
     * Returns the content of a file
     * @param aFile file
     * @return file file content
     */
    public static String getFileContent(String aFile) {
        StringBuffer contents = new StringBuffer();

        File file = new File(aFile);

        // A missing or unreadable file gives "" rather than an error, the same as an empty file.
        if (!file.exists() || !file.canRead())
            return contents.toString();

        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader input = null;

        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis, "utf-8");
            input = new BufferedReader(isr);
            String line = input.readLine();
            while (line != null) {
                // readLine strips line terminators and each line then gets "\n", so CRLF becomes
                // LF and a final line always ends with "\n"; "a\r\nb" becomes "a\nb\n".
                contents.append(line);
                contents.append("\n");
                line = input.readLine();
            }
        } catch (IOException ex) {
            // A read error is logged and the text read so far is returned, so the caller cannot
            // tell a partial read from a full one.
            Object[] inserts = new Object[] {aFile};
            Object[] exinserts = new Object[] {ex.getClass().getName(), ex.getMessage()};
            UtilityPlugin.getInstance().logError(825, inserts, exinserts, ex);
        }
        finally {
            try {
                // Closing the outer reader first is enough to close the whole chain; the later
                // closes are repeats.
                if (input != null) {
                    input.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {
                Object[] inserts = new Object[] {aFile};
                Object[] exinserts = new Object[] {ex.getClass().getName(), ex.getMessage()};
                UtilityPlugin.getInstance()
                    .logError(825, inserts, exinserts, ex);
            }
        }
        return contents.toString();
    }
   
    /**
     * Base 64 encodes a string
     * @param input string to encode
     * @return 64 encoded string
     */
    public static String base64Encode(String input) {
    	String dBytes = null;
    	try { 
    		// UTF-8 is always supported, so the fallback to the platform charset is not reached in
    		// practice.
    		dBytes = base64Encode(input.getBytes("utf-8"));
    	} catch (UnsupportedEncodingException e){
    		dBytes = base64Encode(input.getBytes());
    	}
		return dBytes;
    }
    
    /**
     * Base 64 encodes a byte array
     * @param input bytes to encode
     * @return 64 encoded string
     */
	public static String base64Encode(byte[] input){
		return Base64.encode(input);
	}
	
	/**
	 * Decode the base64 encoded input
	 * @param base64EncodedInput string to decode
	 * @return decoded input
	 */
	public static byte[] base64Dencode(String base64EncodedInput) {
		return Base64.decode(base64EncodedInput);
	}
}
