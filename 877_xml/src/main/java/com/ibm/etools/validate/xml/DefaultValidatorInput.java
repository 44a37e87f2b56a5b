/*
 * Supplies a workspace file's content to validation as a fresh stream, as decoded text or as its
 * detected encoding, plus the IdResolver given at construction. Each accessor opens the file
 * again, so calls are independent and can come in any order. The caller owns the stream returned
 * by getInputStream and must close it.
 */
package com.ibm.etools.validate.xml;

import com.ibm.etools.xml.encoding.EncodingHelper;
import com.ibm.etools.xmlutility.uri.IdResolver;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.core.resources.IFile;

/**
 * Default implementation of ValidatorInput
 */
public class DefaultValidatorInput implements ValidatorInput {
	public static final String copyright = "(c) Copyright Acme Tools 2002.";
	
	protected IFile file;
	protected IdResolver idResolver;
	
	/**
	 * Constructor for DefaultValidatorInput.
	 */
	public DefaultValidatorInput(IFile file, IdResolver idResolver) {
		super();
		this.file = file;
		this.idResolver = idResolver;
	}
	/**
	 * @see ValidatorInput#getFile
	 */
	public IFile getFile() {
		return file;
	}
	/**
	 * @see ValidatorInput#getInputStream
	 */
	public InputStream getInputStream() throws Exception{		
		// Passing true forces the read even when the workspace copy is out of sync with the local
		// file system.
		return file.getContents(true);
	}
	/**
	 * @see ValidatorInput#getText
	 */
	public String getText() throws Exception {
		String text = "";
		InputStream in = null;
		try{	
			in = file.getContents(true);
			// Decodes with the platform default charset, not with the value from getEncoding.
			InputStreamReader reader = new InputStreamReader(in);
            StringBuffer document = new StringBuffer();
            int size = 1024;
			char[] tmpChar = new char[size];
            int amount;
			// Reads in chunks of up to 1024 chars and appends only the count actually read, so a
			// short last chunk adds no stale chars.
			while ((amount = reader.read(tmpChar, 0, size)) != -1) {
				document.append(tmpChar,0,amount);
			}	
			text = document.toString();
		}
		catch(Exception e){
		}
		finally {
			try{
				in.close();
			}
			catch(Exception e){
			}
		}		
		// A failed read leaves the empty string here instead of throwing.
		return text;
	}
	
	public IdResolver getIdResolver(){
		return idResolver;
	}
	
	/** 
	 *  @return String the encoding
	 */
	 public String getEncoding(){
		
		String result = null;		
		try {
			InputStream is = file.getContents(true);			
			EncodingHelper encodingHelper = new com.ibm.etools.b2b.util.EncodingHelper(is);			
			// Uses the helper's default encoding when none is detected, and the catch below does
			// the same on any failure.
			result =  encodingHelper.getEncoding()!=null?encodingHelper.getEncoding():com.ibm.etools.b2b.util.EncodingHelper.getDefaultEncoding();
			is.close();
		}
		catch (Exception e) {
			result = com.ibm.etools.b2b.util.EncodingHelper.getDefaultEncoding();
		}
		return result;
	}
	
	/**
	 * Always true, so ValidateAction always validates this input.
	 */
	public boolean isValidationAvailable(){
		return true;
	}
	
	
}
