package com.ibm.etools.msg.reporting.reportunit.java.xslfo;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocument;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;
import com.ibm.etools.msg.reporting.reportunit.java.messages.Messages;

/**
 * Definition of the chapter:<br>
 * <li>source file path</li>
 * <li>source file content in a table</li>
 * <li>other texts</li>
 */
public class ChapterJava {
	
	final static String COPYRIGHT = "Confidential \r\n Source Materials \r\n 0000-000 \r\n (C) Copyright Example Co. 2006, 2011."; //$NON-NLS-1$
	
	// Xsl-fo document provider for Java
	private XslFoDocumentJava xslFoDocumentJava = null;
	
	
	/**
	 * Create a chapter using the Java source file content
	 * 
	 * @param _xslFoDocumentJava
	 * @param _document
	 * 
	 * @return the created chapter, or null if there is no input
	 */
	public IChapter createChapter(XslFoDocumentJava _xslFoDocumentJava, IDocument _document) {

		// Returned chapter
		IChapter chapter = null;
		
		setXslFoDocumentJava(_xslFoDocumentJava);

		if (null != getXslFoDocumentJava() && null != getXslFoDocumentJava().getDocumentInputBeanJava() && _document != null) {
			
			//
			// Root node
			//
			String JavaFilename = getXslFoDocumentJava().getDocumentInputBeanJava().getFileName();
			chapter = _document.createChapter(Messages.JavaReportUnit_Java + " \"" + //$NON-NLS-1$
					JavaFilename.substring(0, JavaFilename.indexOf(".")) //$NON-NLS-1$
					+ "\""); //$NON-NLS-1$

			
			//
			// Java Filename
			//
			chapter.createText(DocumentTextType.PLAIN_TEXT, getXslFoDocumentJava().getDocumentInputBeanJava().getIFile().getFullPath().toString());
			
			//
			// Java Source code ... Sub-header, table, indentation 
			//
			chapter.createText(DocumentTextType.SUBHEADER_TEXT, Messages.JavaReportUnit_SourceCode);
			IText txtJavaSourceFile = chapter.createText(DocumentTextType.SOURCE_CODE_TEXT, getXslFoDocumentJava().getDocumentInputBeanJava().getSourceCode());
			txtJavaSourceFile.setTextInTable(true);
			txtJavaSourceFile.setIndentMarginLeft(5.0F);
			
		}
		
		return chapter;
	}


	/**
	 * Get the Xsl document for Java resources
	 * @return xsl document for Java resources
	 */
	protected XslFoDocumentJava getXslFoDocumentJava() {
		return xslFoDocumentJava;
	}


	/**
	 * Set the Xsl document for Java resources
	 * @param xslFoDocumentJava 
	 * 				Xsl document for Java resources
	 */
	protected void setXslFoDocumentJava(XslFoDocumentJava xslFoDocumentJava) {
		this.xslFoDocumentJava = xslFoDocumentJava;
	}

}
