package com.ibm.etools.msg.reporting.reportunit.java;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.FileDataBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportChapter;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocument;
import com.ibm.etools.msg.reporting.reportunit.common.ReportUnitBase;
import com.ibm.etools.msg.reporting.reportunit.java.input.DocumentInputBeanJava;
import com.ibm.etools.msg.reporting.reportunit.java.messages.Messages;
import com.ibm.etools.msg.reporting.reportunit.java.xslfo.XslFoDocumentJava;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;

/**
 * Java Report Unit
 *
 */
public class JavaReportUnit extends ReportUnitBase {
	
    final static String COPYRIGHT = "Confidential \r\n Source Materials \r\n 0000-000 \r\n (C) Copyright Example Co. 2006, 2011."; //$NON-NLS-1$
	/**
	 * Source resource to be used for documentation
	 */
	private IFile resource = null;
	
	/**
	 * Report chapter
	 */
	private ReportChapter reportChapter = new ReportChapter();
	
	/**
	 * Document input bean for Java resources
	 */
	private DocumentInputBeanJava documentInputBeanJava = null;
	
	/**
	 * Xsl-fo document provider for Java resources
	 */
	private XslFoDocumentJava xslFoDocumentJava = null;
	
	/** 
	 * The report type 
	 */
	private ReportType reportType = ReportType.DEFAULT;

	/**
	 * Is called when the user has selected the resource.
	 *  
	 * @param sourceFileToBeUsed
	 *            Resource to be documented
	 * @return true, if the resource is a Java file, otherwise false
	 */
	public boolean setMainSource(
			IResource sourceFileToBeUsed) {

		boolean b_ReturnValue = Boolean.FALSE;

		if (null != sourceFileToBeUsed) {
			if (sourceFileToBeUsed instanceof IFile) {
				IFile file = (IFile) sourceFileToBeUsed;
				if ("java".equals(file.getFileExtension())) { //$NON-NLS-1$
					setResource(file);
					// Set up the DocumentInput Bean
					setDocumentInputBeanJava(new DocumentInputBeanJava(getResource()));
					b_ReturnValue = Boolean.TRUE;
				} else {
					ReportingManager.handleFault(JavaReportUnit.class.getName() + "_01", //$NON-NLS-1$
							1, 2, JavaPlugin.getDefault(),
							NLS.bind(Messages.JavaReportUnit_InvalidResource, sourceFileToBeUsed.getName()),
							NLS.bind(Messages.getString_en("JavaReportUnit_InvalidResource"), sourceFileToBeUsed.getName()), null, null); //$NON-NLS-1$
				}
			} else {
				ReportingManager.handleFault(JavaReportUnit.class.getName() + "_02", //$NON-NLS-1$
						1, 2, JavaPlugin.getDefault(),
						NLS.bind(Messages.JavaReportUnit_InvalidResource, sourceFileToBeUsed.getName()),
						NLS.bind(Messages.getString_en("JavaReportUnit_InvalidResource"), sourceFileToBeUsed.getName()), null, null); //$NON-NLS-1$
			}
		} else {
			ReportingManager.handleFault(JavaReportUnit.class.getName() + "_03", //$NON-NLS-1$
					1, 2, JavaPlugin.getDefault(),
					Messages.JavaReportUnit_NoResource,
					Messages.getString_en("JavaReportUnit_NoResource"), null, null); //$NON-NLS-1$
		}
		
		return b_ReturnValue;
	}

	/**
	 * Set the pagelayout
	 * 
	 * @param pageHeight
	 * @param pageWidth
	 */
	@Override
	public void setReportPageLayout(float pageHeight, float pageWidth) {
		super.setReportPageLayout(pageHeight, pageWidth);
	}
	
	
	/**
	 * @param strReportType
	 * 			Type of the report to be generated
	 * @return a report chapter
	 */  
    public ReportChapter createReportChapter(String strReportType) {
		// Set the type of report that is to be generated
		setReportType(strReportType);
		// Set the type of report in the report chapter
		getReportChapter().setReportType(getReportType().toString());
		// if there is a resource to process ... process the resource
		if (null != getResource()) {
			// Generate chapter contents
			String sXslfoChapterContents = generateChapterContents(getResource());
			getReportChapter().setChapterContents(sXslfoChapterContents);
			// Set the status for the report chapter: Ok
			getReportChapter().setCreationStatus(0);
		} else {
			// Set the status for the report chapter: Nok
			// we have no resource to process within the report chapter 
			getReportChapter().setCreationStatus(-1);
		}
		return getReportChapter();

	}


	/**
	 * Java chapters reference no further files.
	 * 
	 * @return an empty list
	 */
	public List<FileDataBean> getChapterReferencedFiles() {
		ArrayList<FileDataBean> listChapterReferencedFiles = new ArrayList<FileDataBean>();
		getDocumentInputBeanJava();
		return listChapterReferencedFiles;
	}


	/**
	 * Generates report chapter contents for specified resource
	 * - create and initialize report layout settings
	 * - process document input bean (IFile)
	 * - generate xsl-fo document
	 * 
	 * @param sourceFileToBeUsed
	 * @return Xslfo document for the generated chapter
	 */
	protected String generateChapterContents(IFile sourceFileToBeUsed) {
		
		ReportLayoutSettings reportLayoutSettings = generateReportLayoutSettings();

		// Fill a java report document 
		IDocument reportDocument = createDocumentationUnitDocument( reportLayoutSettings, getDocumentInputBeanJava());

		// Generate a document object in xsl-fo format
		String sReturnValue = reportDocument.asFormattedString();
		
		return sReturnValue;
	}

	
	/**
	 * Creates the documentation unit report document using XslFoDocumentJava
	 * which may use different resources to create the document
	 * 
	 * @param reportLayoutSettings
	 * @param documentInputBeanJava
	 * 
	 * @return java report xsl-fo document
	 */
	protected IDocument createDocumentationUnitDocument(
			ReportLayoutSettings reportLayoutSettings, DocumentInputBeanJava documentInputBeanJava) {
		
		IDocument reportDocument = null;

		// create a xsl-fo document 
		setXslFoDocumentJava(new XslFoDocumentJava(reportLayoutSettings, documentInputBeanJava));
		// generate chapters
		reportDocument = getXslFoDocumentJava().generateAllChapters();
				
		return reportDocument;
	}


	/**
	 * Generates report layout settings
	 * - set the default values for the report layout settings
	 * @return the report layout settings
	 */
	protected ReportLayoutSettings generateReportLayoutSettings() {
		
		ReportLayoutSettings layoutSettings = new ReportLayoutSettings();

		// set layout settings for chapter properties
		layoutSettings.setPageHeight(pageheight);
		layoutSettings.setPageWidth(pagewidth);
		layoutSettings.setReportLayout(chapterSettings);
		
		return layoutSettings;
	}



	/**
	 * Get resource property
	 * @return java report resource
	 */
	private IFile getResource() {
	    return this.resource;
	}

	/**
	 * Set report resource
	 * @param resource 
	 */
	private void setResource(IFile resource) {
	    this.resource = resource;
	}

	/**
	 * Get the Xsl document for Java resources
	 * @return xsl document for Java resources
	 */
	private XslFoDocumentJava getXslFoDocumentJava() {
		return xslFoDocumentJava;
	}

	/**
	 * Set the Xsl document for Java resources
	 * @param xslFoDocumentJava 
	 * 				Xsl document for Java resources
	 */
	private void setXslFoDocumentJava(XslFoDocumentJava xslFoDocumentJava) {
		this.xslFoDocumentJava = xslFoDocumentJava;
	}

	/**
	 * Returns the report chapter
	 * @return the report chapter
	 */
	private ReportChapter getReportChapter() {
		return reportChapter;
	}


	/**
	 * Get the DocumentInputBean for Java resources
	 * @return document input bean for java resources
	 */
	protected DocumentInputBeanJava getDocumentInputBeanJava() {
		return documentInputBeanJava;
	}


	/**
	 * Set the DocumentInputBean for Java resources
	 * @param documentInputBeanJava
	 * 				input bean for java resources
	 */
	protected void setDocumentInputBeanJava(
			DocumentInputBeanJava documentInputBeanJava) {
		this.documentInputBeanJava = documentInputBeanJava;
	}
	
	/**
	 * Get the report type
	 * @return report type
	 */
	private ReportType getReportType() {
		return this.reportType;
	}

	
	/**
	 * Set the report type
	 * @param _reportType 
	 * 			  The type of report to be generated
	 */
	private void setReportType(String _reportType) {

		this.reportType = ReportType.DEFAULT;

		//
		// set report type
		//

		if (_reportType != null) {
			if (_reportType.equals(ReportType.DETAILED.toString())) {
				this.reportType = ReportType.DETAILED;
			} else {
				// Set creation status: Not Available
				this.reportChapter.setCreationStatus(1);
				ReportingManager.handleFault(JavaReportUnit.class.getName() + "_91", //$NON-NLS-1$
						2, 2, JavaPlugin.getDefault(),
						NLS.bind(Messages.JavaReportUnit_WrongReportType, this.getReportType().toString()),
						NLS.bind(Messages.getString_en("JavaReportUnit_WrongReportType"), this.getReportType().toString()), null, null); //$NON-NLS-1$
			}
		}
	}




}
