package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISubheaderText;

/**
 * The Class SubheaderText.
 */
public class SubheaderText extends Text implements ISubheaderText {

  /**
   * Kept as a class constant so the notice stays with the compiled class; nothing in this class
   * reads it.
   */
  static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2009, 2011.";

  /**
   * Instantiates a new subheader text.
   */
  public SubheaderText() {
    super();
    initialize();
  }

  /**
   * Instantiates a new subheader text.
   *
   * @param addNewLineBefore the add new line before
   */
  public SubheaderText(boolean addNewLineBefore) {
    super(addNewLineBefore);
    initialize();
  }

  /**
   * Instantiates a new subheader text.
   *
   * @param addNewLineBefore the add new line before
   * @param reportLayoutSettings the report layout settings
   */
  public SubheaderText(boolean addNewLineBefore, ReportLayoutSettings reportLayoutSettings) {
    super(addNewLineBefore, reportLayoutSettings);
    initialize();
  }

  /** {@inheritDoc} */
  @Override
  protected void initialize() {
    // With no layout settings, only the inherited defaults apply, and none of the subheader
    // styling below is used.
    if (getReportLayoutSettings() == null) {
      super.initialize();
    } else 
    {
      // Every style lookup here uses the "SubHeader" key, so all font properties come from one
      // layout entry.
      setFontFamily(getReportLayoutSettings().getFontFamily(
          "SubHeader"));
      setDocumentFontWeight(getReportLayoutSettings().getFontWeight(
          "SubHeader"));
      setDocumentFontStyle(getReportLayoutSettings().getFontStyleWithoutWeight(
          "SubHeader"));
      setFontSize(getReportLayoutSettings().getFontSize("SubHeader"));
      setColor(getReportLayoutSettings().getColor("SubHeader"));
      // A subheader gets a larger gap than body-style text, 1% of page height, for example 297 *
      // 0.01 = 2.97.
      setSpaceBefore(getReportLayoutSettings().getPageHeight() * 0.01f);
      // The indent is 3% of page width, with the margin unit set to millimetres, for example 210 *
      // 0.03 = 6.3.
      setMarginLeftRelativeToPageWidth(0.03f);
      setDocumentUnitMarginLeft(DocumentUnit.MILLIMETER);
      // Whitespace is not collapsed, so repeated spaces in the heading text are kept.
      setWhiteSpaceCollapse(false);
      setHyphenate(true);
    }
  }

  /**
   * Gets the document text type.
   *
   * @return the document text type
   */
  @Override
  public DocumentTextType getDocumentTextType() {
    return DocumentTextType.SUBHEADER_TEXT;
  }

}
