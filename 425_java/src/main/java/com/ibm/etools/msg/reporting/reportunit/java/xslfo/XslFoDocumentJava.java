package com.ibm.etools.msg.reporting.reportunit.java.xslfo;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocument;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.XslFoDocument;
import com.ibm.etools.msg.reporting.reportunit.java.input.DocumentInputBeanJava;

public class XslFoDocumentJava {
	
	final static String COPYRIGHT = "Confidential \r\n Source Materials \r\n 0000-000 \r\n (C) Copyright Example Co. 2006, 2011."; //$NON-NLS-1$
	
	// Document input for Java resources
	private DocumentInputBeanJava documentInputBeanJava = null;

	// Java document equivalent to XslFo document
	private IDocument document = null;
	
	// Report layout settings
	private ReportLayoutSettings reportLayoutSettings;
	
	/**
	 * Constructor
	 * @param _reportLayoutSettings
	 * @param _documentInputBeanJava
	 */
	public XslFoDocumentJava(ReportLayoutSettings _reportLayoutSettings, DocumentInputBeanJava _documentInputBeanJava) {
		
		setReportLayoutSettings(_reportLayoutSettings);
		setDocumentInputBeanJava(_documentInputBeanJava);
		setDocument(new XslFoDocument(_reportLayoutSettings));
	}

	/**
	 * Generates Java report chapters
	 * @return Java xsl-fo report document
	 */
	public IDocument generateAllChapters() {
		 
		// Generate the chapter
		ChapterJava chapterObj = new ChapterJava();
		chapterObj.createChapter(this, getDocument());

		return getDocument();
	}

	
	/**
	 * Get the xsl-fo document
	 * @return document for java resources in xsl-fo format
	 */
	public IDocument getDocument() {
		return this.document;
	}

	
	/**
     * Set the xsl-fo document
	 * @param document 
	 */
	protected void setDocument(IDocument document) {
		this.document = document;
	}
	
	/**
	 * Get the report layout settings
	 * @return the report layout settings
	 */
	public ReportLayoutSettings getReportLayoutSettings() {
		return reportLayoutSettings;
	}


	/**
	 * Set the report layout settings
	 * @param reportLayoutSettings
	 * 			  Layout settings
	 */
	protected void setReportLayoutSettings(ReportLayoutSettings reportLayoutSettings) {
		this.reportLayoutSettings = reportLayoutSettings;
	}


	/**
	 * Get the document input bean for the java resources 
	 * @return document input bean
	 */
	public DocumentInputBeanJava getDocumentInputBeanJava() {
		return documentInputBeanJava;
	}


	/**
	 * Set the document input bean for java resources
	 * @param documentInputBeanJava 
	 * 				document input bean for java resources
	 */
	protected void setDocumentInputBeanJava(
			DocumentInputBeanJava documentInputBeanJava) {
		this.documentInputBeanJava = documentInputBeanJava;
	}

}
