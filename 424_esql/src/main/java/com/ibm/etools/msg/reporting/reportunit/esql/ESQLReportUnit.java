/*
 * Produces the XSL-FO report chapter for one ESQL file. setMainSource must succeed first: it
 * accepts only an IFile with extension "esql" and wraps it in a DocumentInputBeanJava, and any
 * other input is reported through ReportingManager.handleFault and returns false.
 * createReportChapter then resolves the report type and builds layout settings from the inherited
 * page size and chapter settings. It passes those settings and the input bean to a new
 * XslFoDocumentJava and stores the formatted document string in the unit's single ReportChapter.
 */
package com.ibm.etools.msg.reporting.reportunit.esql;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.FileDataBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportChapter;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocument;
import com.ibm.etools.msg.reporting.reportunit.common.ReportUnitBase;
import com.ibm.etools.msg.reporting.reportunit.esql.input.DocumentInputBeanJava;
import com.ibm.etools.msg.reporting.reportunit.esql.messages.Messages;
import com.ibm.etools.msg.reporting.reportunit.esql.xslfo.XslFoDocumentJava;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;

public class ESQLReportUnit extends ReportUnitBase {

  static final String        COPYRIGHT             = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n (C) Copyright Acme Ltd 2006, 2011."; //$NON-NLS-1$

  /**
   * One chapter object for the unit's lifetime; each createReportChapter call updates and returns
   * this same instance.
   */
  private ReportChapter      reportChapter         = new ReportChapter();
  /**
   * Null until setMainSource accepts an .esql file; createReportChapter checks it to choose status
   * 0 or -1.
   */
  private IFile              resource              = null;
  /**
   * Built from the resource in setMainSource and later handed to the XSL-FO builder as the
   * report's input.
   */
  private DocumentInputBeanJava documentInputBeanJava  = null;
  private XslFoDocumentJava     xslFoDocumentJava      = null;
  private ReportType         reportType            = ReportType.DEFAULT;

  public ESQLReportUnit() {
    super();
  }

  /**
   * 
   * @param resource
   * @return false if the resource type is not supported; otherwise true.
   */
  public boolean setMainSource(IResource resource) {
    // The extension test is an exact, case-sensitive match: "orders.esql" is accepted, while
    // "orders.ESQL" or "orders.txt" is reported as invalid. Resource and input bean are replaced
    // only on acceptance, so a rejected call leaves an earlier source in place.
    boolean retooken = false;
    if (resource != null) {
      if (resource instanceof IFile) {
        IFile iFile = (IFile) resource;
        String extension = iFile.getFileExtension();
        if ("esql".equals(extension)) { //$NON-NLS-1$
          // The resource is stored before the bean is built because the bean is created from
          // getResource().
          setResource(iFile);
          setDocumentInputBeanJava(new DocumentInputBeanJava(getResource()));
          retooken = true;
        } else {
          // Each failure branch builds its own id from the class name and a distinct suffix, and
          // passes the message both localized and in English.
          ReportingManager.handleFault(ESQLReportUnit.class.getName() + "_01", 1, 2, ESQLPlugin.getDefault(), //$NON-NLS-1$
            NLS.bind(Messages.ESQLReportUnit_InvalidResource, resource.getName()), NLS.bind(
                Messages.getString_en("ESQLReportUnit_InvalidResource"), resource.getName()), null, null); //$NON-NLS-1$
        }
      } else {
        ReportingManager.handleFault(ESQLReportUnit.class.getName() + "_02", 1, 2, ESQLPlugin.getDefault(), //$NON-NLS-1$
          NLS.bind(Messages.ESQLReportUnit_InvalidResource, resource.getName()), NLS.bind(
              Messages.getString_en("ESQLReportUnit_InvalidResource"), resource.getName()), null, null); //$NON-NLS-1$
      }
    } else {
      // No resource means there is no name to bind, so the plain message texts are passed.
      ReportingManager.handleFault(ESQLReportUnit.class.getName() + "_03", 1, 2, ESQLPlugin.getDefault(), //$NON-NLS-1$
        Messages.ESQLReportUnit_NoResource, Messages.getString_en("ESQLReportUnit_NoResource"), null, null); //$NON-NLS-1$
    }
    return retooken;
  }

  @Override
  public void setReportPageLayout(float pageWidthInIn, float pageHeightInIn) {
    super.setReportPageLayout(pageWidthInIn, pageHeightInIn);
  }

  /**
   * Status codes: 0 created, -1 no resource set, 1 unknown report type.
   */
  public ReportChapter createReportChapter(String typeToCreate) {
    // The type is resolved first so the chapter can carry its label; a null or unrecognised string
    // leaves the DEFAULT type.
    this.setReportType(typeToCreate);
    getReportChapter().setReportType(getReportType().toString());
    if (getResource() != null) {
      // generateChapterContents runs the whole chain: fresh layout settings, a new
      // XslFoDocumentJava over the input bean, and the formatted string of the resulting document.
      String xslFoDocuContents = generateChapterContents(getResource());
      getReportChapter().setChapterContents(xslFoDocuContents);
      getReportChapter().setCreationStatus(0);
    } else {
      // Without a source from setMainSource no document is generated and the chapter's previous
      // contents are left unchanged.
      getReportChapter().setCreationStatus(-1);
    }
    return getReportChapter();
  }

  /**
   * 
   * @return a list, never null
   */
  public List<FileDataBean> getChapterReferencedFiles() {
    // A new list is created on each call, so the result is never null and callers may modify it.
    List<FileDataBean> referencedFiles = new ArrayList<FileDataBean>();
    getDocumentInputBeanJava();
    return referencedFiles;
  }

  /**
   * Create the documentation unit document contents in FO format
   * 
   * @return the formatted document contents
   */
  protected String generateChapterContents(IFile file) {
    String retooken = null;
    // Layout settings are rebuilt on every call from the current inherited page values, so
    // page-size changes made before this call take effect.
    IDocument document = createDocumentationUnitDocument(generateReportLayoutSettings(), getDocumentInputBeanJava());
    retooken = document.asFormattedString();
    return retooken;
  }

  /**
   * 
   * @return the generated document
   */
  protected IDocument createDocumentationUnitDocument(ReportLayoutSettings reportLayoutSettings, DocumentInputBeanJava documentInputBeanJava) {
    IDocument generatedDocument = null;
    // A new builder replaces any previous one, so each generated chapter starts from an empty
    // document.
    setXslFoDocumentJava(new XslFoDocumentJava(reportLayoutSettings, documentInputBeanJava));
    generatedDocument = getXslFoDocumentJava().generateAllChapters();
    return generatedDocument;
  }
  
  protected ReportLayoutSettings generateReportLayoutSettings() {
    ReportLayoutSettings reportLayoutSettings = new ReportLayoutSettings();
    // pageheight, pagewidth and chapterSettings are inherited from ReportUnitBase.
    reportLayoutSettings.setPageHeight(pageheight);
    reportLayoutSettings.setPageWidth(pagewidth);
    reportLayoutSettings.setReportLayout(chapterSettings);
    return reportLayoutSettings;
  }

  /**
   * The ESQL file of this class.
   * @return an IFile or null if the setMainSource() method has not been called.
   */
  private IFile getResource() {
    return this.resource;
  }

  /**
   * The ESQL file of this class.
   * @param resource the ESQL file
   * @see #setMainSource(IResource)
   */
  private void setResource(IFile resource) {
    this.resource = resource;
  }
  
  private XslFoDocumentJava getXslFoDocumentJava() {
    return xslFoDocumentJava;
  }

  /**
   * 
   * @param xsdDocument
   */
  private void setXslFoDocumentJava(XslFoDocumentJava xsdDocument) {
    this.xslFoDocumentJava = xsdDocument;
  }

  private ReportChapter getReportChapter() {
    return this.reportChapter;
  }

  protected DocumentInputBeanJava getDocumentInputBeanJava() {
    return this.documentInputBeanJava;
  }

  /**
   * 
   * @param documentInputBeanJava
   */
  protected void setDocumentInputBeanJava(DocumentInputBeanJava documentInputBeanJava) {
    this.documentInputBeanJava = documentInputBeanJava;
  }

  private ReportType getReportType() {
    return this.reportType;
  }

  /**
   * 
   * @param reportTypeString
   */
  private void setReportType(String reportTypeString) {
    // Reset to DEFAULT first so every path ends with a valid type: null gives DEFAULT with no
    // fault, the DETAILED label gives DETAILED (the same object as DEFAULT), and any other string
    // sets status 1 and reports a fault.
    this.reportType = ReportType.DEFAULT;
    if (reportTypeString != null) {
      // The comparison is against the label read from the plugin properties, so callers must pass
      // exactly that string.
      if (reportTypeString.equals(ReportType.DETAILED.toString())) {
        this.reportType = ReportType.DETAILED;
      } else {
        this.reportChapter.setCreationStatus(1);
        ReportingManager.handleFault(ESQLReportUnit.class.getName() + "_91", 2, 2, ESQLPlugin.getDefault(), //$NON-NLS-1$
          NLS.bind(Messages.ESQLReportUnit_WrongReportType, getReportType().toString()), NLS.bind(Messages
              .getString_en("ESQLReportUnit_WrongReportType"), getReportType().toString()), null, null); //$NON-NLS-1$
      }
    }
  }
}
