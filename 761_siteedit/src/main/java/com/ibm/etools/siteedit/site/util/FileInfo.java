/*
 * Pairs a workspace file with the encoding it was read as, plus a doc-root-relative URL and a
 * title that callers set later.
 */
package com.ibm.etools.siteedit.site.util;

import com.ibm.sed.model.EncodingMemento;

import org.eclipse.core.resources.IFile;

/**
 * Wraps a IFile and the Encoding that it was originally read as
 */
public class FileInfo {
	private IFile file;
	/**
	 * May be null; ImportFile passes null when the input is already a JSP.
	 */
	private EncodingMemento encodeing;
	private String docRelativeUrl;
	private String title;
	
	public FileInfo(IFile f, EncodingMemento e){
		super();
		file = f;
		encodeing = e;
	}
	public void setDocRelativeUrl(String url){
		docRelativeUrl = url;
	}
	public void setTitle(String t){
		title = t;
	}
	public IFile getIFile(){
		return file;
	}
	public EncodingMemento getEncoding(){
		return encodeing;
	}
	public String getDocRelativeUrl(){
		return docRelativeUrl;
	}
	public String getTitle(){
		return title;
	}
}
