/*
 * Holds the inputs for one ESQL report document: layout settings, the file's input bean, and an
 * XslFoDocument created from the same settings in the constructor. generateAllChapters has a new
 * ChapterJava fill that stored document, reading the input bean back through
 * getDocumentInputBeanJava. It then returns the document so ESQLReportUnit can format it as a
 * string. ESQLReportUnit creates a new instance for every chapter it generates.
 */
package com.ibm.etools.msg.reporting.reportunit.esql.xslfo;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocument;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.XslFoDocument;
import com.ibm.etools.msg.reporting.reportunit.esql.input.DocumentInputBeanJava;

public class XslFoDocumentJava {

  static final String             COPYRIGHT           = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n (C) Copyright Acme Ltd 2006, 2011."; //$NON-NLS-1$

  private ReportLayoutSettings    reportLayoutSettings;
  private DocumentInputBeanJava   documentInputBeanJava  = null;
  private IDocument               document            = null;

  /**
   * 
   * @param reportLayoutSettings
   * @param documentInputBeanJava
   */
  public XslFoDocumentJava(final ReportLayoutSettings reportLayoutSettings, final DocumentInputBeanJava documentInputBeanJava) {
    super();
    setReportLayoutSettings(reportLayoutSettings);
    setDocumentInputBeanJava(documentInputBeanJava);
    // The settings go both to this object and to the document, which is built here so
    // generateAllChapters has one to fill.
    setDocument(new XslFoDocument(reportLayoutSettings));
  }
  
  public IDocument generateAllChapters() {
    ChapterJava chapterJava = new ChapterJava();
    // The returned chapter is not needed, because ChapterJava adds it to the document it is given;
    // with a missing input bean nothing is added and the document is returned as is.
    chapterJava.createChapter(this, getDocument());
    return getDocument();
  }

  /**
   * 
   * @return can be null
   */
  public IDocument getDocument() {
    return this.document;
  }

  /**
   * 
   * @param document
   */
  protected void setDocument(IDocument document) {
    this.document = document;
  }

  public ReportLayoutSettings getReportLayoutSettings() {
    return this.reportLayoutSettings;
  }

  /**
   * 
   * @param reportLayoutSettings
   */
  protected void setReportLayoutSettings(ReportLayoutSettings reportLayoutSettings) {
    this.reportLayoutSettings = reportLayoutSettings;
  }

  public DocumentInputBeanJava getDocumentInputBeanJava() {
    return this.documentInputBeanJava;
  }

  /**
   * 
   * @param documentInputBeanJava
   */
  protected void setDocumentInputBeanJava(DocumentInputBeanJava documentInputBeanJava) {
    this.documentInputBeanJava = documentInputBeanJava;
  }
}
