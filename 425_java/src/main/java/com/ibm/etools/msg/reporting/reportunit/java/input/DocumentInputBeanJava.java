/*
 * Wraps a workspace Java file so a report chapter can read its name and full text, decoding the
 * text with the file's own charset and keeping it for later calls.
 */
package com.ibm.etools.msg.reporting.reportunit.java.input;

import com.ibm.etools.msg.reporting.infrastructure.document.input.provider.DocumentInputBean;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class DocumentInputBeanJava extends DocumentInputBean {
	
	final static String COPYRIGHT = "Confidential \r\n Source Materials \r\n 0000-000 \r\n (C) Copyright Example Co. 2006, 2011."; //$NON-NLS-1$
	
	/**
	 * Java source code
	 */
	private String sourceCode = null;
	
	
	public DocumentInputBeanJava(IFile resource) {
		//
		// set the instance variables that have been provided
		//
		setIFile(resource);
	}


	/**
	 * Get the Java filename
	 * 
	 * @return filename
	 */
	public String getFileName() {
		// Stays null when no file is set, so callers get null rather than an exception.
		String filename = null;
		if (null != getIFile()) {
			filename = getIFile().getName();
		}
		return filename;
	}


	/*
	 * Return Java source code
	 */
	public String getSourceCode() {
		// Reads only when a file is set and no text is held yet; on a CoreException or IOException
		// the field stays null, so this call returns null and the next call reads again.
		if (null != getIFile() && sourceCode == null) {
			InputStream is = null;
			try {
				is = getIFile().getContents();
				byte[] buffer = new byte[is.available()];
				is.read(buffer); 
				sourceCode = new String(buffer,0,buffer.length,getIFile().getCharset());
			} catch (CoreException e) {
			} catch (IOException e) {
			} finally {
				try {
					if (is != null) {
						is.close();
						is = null;
					}
				} catch (IOException e) {
				}
			}
		}
		return sourceCode;
	}
	

}
