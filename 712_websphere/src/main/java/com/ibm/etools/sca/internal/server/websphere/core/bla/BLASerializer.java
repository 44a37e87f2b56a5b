/*
 * Saves a BLAWrapper, built from a BLA name and lists of assets and composition units, as
 * java.beans XML and reads it back. The file is filename plus ".xml", inside a per-server folder
 * under the plugin state location. serializeBLA needs the three-argument constructor;
 * deserializeBLA reads the file and removes it in its finally block. Failures to open a stream are
 * only traced, and only when debugging is on.
 */
package com.ibm.etools.sca.internal.server.websphere.core.bla;

import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Writes a BLA wrapper to a per-server temporary XML file and reads it back.
 */
public class BLASerializer {
	
	private static final String XML = ".xml";
	
	private BLAWrapper wrapper;
	
	public BLASerializer(){
		
	}
	
	public BLASerializer(String bla, List<String> assets, List<String> cus){
		if (bla == null || assets == null || cus == null) throw new IllegalArgumentException();
		wrapper = new BLAWrapper(bla, assets, cus);
	}
	
	public void serializeBLA(String filename, String server){
		// The no-argument constructor leaves wrapper null, so such an instance can only read or
		// delete files.
		if (filename == null || server == null || wrapper == null) throw new IllegalArgumentException();
		FileOutputStream os = null;
		XMLEncoder encoder = null;
		File url = getTempFile(filename, server);
        try {
        	os = new FileOutputStream(url);
        	encoder = new XMLEncoder(os);
        	encoder.writeObject(wrapper);
        } catch (FileNotFoundException e) {
        	if (Trace.DEBUG)
		    	Activator.getTrace().trace(null, e.getMessage(), e);
        } finally {
        	try {
        		// The encoder is closed first so it writes the XML trailer to os before the stream
        		// is closed.
        		if (encoder != null) encoder.close();
        		if (os != null) os.close();
        	} catch (IOException e){
        		if (Trace.DEBUG)
			    	Activator.getTrace().trace(null, e.getMessage(), e);
        	}
        }
	}
	
	/**
	 * Reads the wrapper back and deletes the temporary file afterwards.
	 */
	public BLAWrapper deserializeBLA(String filename, String server){
		if (filename == null || server == null) throw new IllegalArgumentException();
		FileInputStream is = null;
		XMLDecoder decoder = null;
		File url = getTempFile(filename, server);
		BLAWrapper wrap = null;
		try {
			is = new FileInputStream(url);
			decoder = new XMLDecoder(is);
			// The first object in the file is cast to BLAWrapper.
			wrap = (BLAWrapper)decoder.readObject();
		} catch (FileNotFoundException e) {
			if (Trace.DEBUG)
		    	Activator.getTrace().trace(null, e.getMessage(), e);
		} finally {
			try {
				deleteTempFile(filename, server);
 				if (decoder != null) decoder.close();
				if (is != null) is.close();
			} catch (IOException e) {
				if (Trace.DEBUG)
			    	Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
		// A missing file leaves wrap null, so callers get null instead of an exception.
		return wrap;
	}
	
	public void deleteTempFile(String filename, String server){
		if (filename == null || server == null) throw new IllegalArgumentException();
		File url = getTempFile(filename, server);
		if(url.exists())
			url.delete();
		File parent = url.getParentFile();
		// The server folder is removed only when it is empty; with two saved files it stays until
		// both are deleted.
		if(parent.listFiles().length==0)
			parent.delete();
	}
	
	private File getTempFile(String filename, String server){
		File url = Activator.getDefault().getStateLocation().toFile();
        url = new File(url, server);
        // mkdir creates only the server level, under the folder the plugin returns.
        if(!url.exists()) url.mkdir();
        return new File(url, filename+XML);
	}
	
}
