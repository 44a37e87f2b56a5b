package com.ibm.etools.msg.reporting.infrastructure.document.input.provider;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

/**
 * DocumentInputBean is a holder class holding data to be processed by the generator. The data is a
 * document and the file it was parsed from.
 * 
 * 
 */
public abstract class DocumentInputBean {
	// Copyright
	final static String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	/**
	 * Stays null until set; loaders may also store a null result when parsing yields nothing.
	 */
	protected Document document = null;

	/**
	 * A null file tells loaders such as DocumentInputBeanWSDL.load to skip file parsing.
	 */
	protected IFile file = null;

	/**
	 * 
	 * @return Returns the document.
	 */
	public Document getDocument() {
		return document;
	}

	/**
	 * 
	 * @param document
	 *            The document to set.
	 */
	public void setDocument(Document document) {
		this.document = document;
	}

	public IFile getIFile() {
		return file;
	}

	public void setIFile(IFile file) {
		this.file = file;
	}

}
