package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITOCText;

/**
 * The Class TOCText.
 */
public class TOCText extends Text implements ITOCText {

  /**
   * Kept as a class constant so the notice stays with the compiled class; nothing in this class
   * reads it.
   */
  static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2009, 2011.";

  /**
   * Instantiates a new TOC text.
   */
  public TOCText() {
    super();
    initialize();
  }

  /**
   * Instantiates a new TOC text.
   *
   * @param addNewLineBefore the add new line before
   */
  public TOCText(boolean addNewLineBefore) {
    super(addNewLineBefore);
    initialize();
  }

  /**
   * Instantiates a new TOC text.
   *
   * @param addNewLineBefore the add new line before
   * @param reportLayoutSettings the report layout settings
   */
  public TOCText(boolean addNewLineBefore, ReportLayoutSettings reportLayoutSettings) {
    super(addNewLineBefore, reportLayoutSettings);
    initialize();
  }

  /** {@inheritDoc} */
  @Override
  protected void initialize() {
    // With no layout settings, only the inherited defaults apply, and none of the
    // table-of-contents styling below is used.
    if (getReportLayoutSettings() == null) {
      super.initialize();
    } else 
    {
      // All lookups use the "TableOfContentsChapter" key, so every table-of-contents entry is
      // styled like a chapter line.
      setFontFamily(getReportLayoutSettings().getFontFamily(
          "TableOfContentsChapter"));
      setDocumentFontWeight(getReportLayoutSettings().getFontWeight(
          "TableOfContentsChapter"));
      setDocumentFontStyle(getReportLayoutSettings().getFontStyleWithoutWeight(
          "TableOfContentsChapter"));
      setFontSize(getReportLayoutSettings().getFontSize(
          "TableOfContentsChapter"));
      setColor(getReportLayoutSettings().getColor("TableOfContentsChapter"));
      // The gap above is 0.7% of page height, for example 297 * 0.007 = 2.079, the same as source
      // code text.
      setSpaceBefore(getReportLayoutSettings().getPageHeight() * 0.007f);
      // The indent is 3% of page width, with the margin unit set to millimetres.
      setMarginLeftRelativeToPageWidth(0.03f);
      setDocumentUnitMarginLeft(DocumentUnit.MILLIMETER);
      // Whitespace is kept, so spacing inside entry text is preserved.
      setWhiteSpaceCollapse(false);
      setHyphenate(true);
    }
  }
  
  /**
   * Gets the type of TOC text.
   *
   * @return the document text type
   */
  @Override
  public DocumentTextType getDocumentTextType() {
    return DocumentTextType.TOC_TEXT;
  }
}
