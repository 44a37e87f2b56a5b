/*
 * Builds the single chapter for an ESQL file inside a document supplied by XslFoDocumentJava. It
 * reads the file name, workspace path and source text from the builder's input bean. It then adds
 * a title, the path as plain text, a subheader and the source code placed in a table. The builder
 * passed in is kept in a field and read back through its getter.
 */
package com.ibm.etools.msg.reporting.reportunit.esql.xslfo;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocument;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;
import com.ibm.etools.msg.reporting.reportunit.esql.messages.Messages;

public class ChapterJava {

  static final String      COPYRIGHT          = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n (C) Copyright Acme Ltd 2006, 2011."; //$NON-NLS-1$

  private XslFoDocumentJava  xslFoDocumentJava = null;

  /**
   * 
   * @param xslFoDocument
   * @param pDocument
   * @return null if no chapter could be created, or the generated chapter
   */
  public IChapter createChapter(final XslFoDocumentJava xslFoDocument, final IDocument pDocument) {
    IChapter chapter = null;
    setXslFoDocumentJava(xslFoDocument);
    // Returns null and adds nothing when the builder, its input bean or the document is missing.
    if (getXslFoDocumentJava() != null && getXslFoDocumentJava().getDocumentInputBeanJava() != null && pDocument != null) {
      String fileName = getXslFoDocumentJava().getDocumentInputBeanJava().getFileName();
      // The title uses the name up to its first dot: "orders.esql" gives the ESQL label followed
      // by " \"orders\"", and "a.b.esql" gives "a".
      chapter = pDocument.createChapter(Messages.ESQLReportUnit_ESQL + " \"" + fileName.substring(0, fileName.indexOf(".")) + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      chapter.createText(DocumentTextType.PLAIN_TEXT, getXslFoDocumentJava().getDocumentInputBeanJava().getIFile().getFullPath().toString());
      chapter.createText(DocumentTextType.SUBHEADER_TEXT, Messages.ESQLReportUnit_SourceCode);
      // The source text is null when the file could not be read, and it is passed to the text
      // element unchanged.
      IText sourceExpressionText = chapter.createText(DocumentTextType.SOURCE_CODE_TEXT, getXslFoDocumentJava().getDocumentInputBeanJava().getSourceCode());
      sourceExpressionText.setTextInTable(true);
      sourceExpressionText.setIndentMarginLeft(5f);
    }
    return chapter;
  }

  protected XslFoDocumentJava getXslFoDocumentJava() {
    return this.xslFoDocumentJava;
  }

  /**
   * 
   * @param xslFoDocument
   */
  protected void setXslFoDocumentJava(final XslFoDocumentJava xslFoDocument) {
    this.xslFoDocumentJava = xslFoDocument;
  }
}
