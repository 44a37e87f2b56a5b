package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISourceCodeText;

/**
 * The Class SourceCodeText.
 */
public class SourceCodeText extends Text implements ISourceCodeText {

  /**
   * Kept as a class constant so the notice stays with the compiled class; nothing in this class
   * reads it.
   */
  static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2009, 2011.";

  /**
   * Instantiates a new source code text.
   */
  public SourceCodeText() {
    super();
    initialize();
  }

  /**
   * Instantiates a new source code text.
   *
   * @param addNewLineBefore the add new line before
   */
  public SourceCodeText(boolean addNewLineBefore) {
    super(addNewLineBefore);
    initialize();
  }

  /**
   * Instantiates a new source code text.
   *
   * @param reportLayoutSettings the report layout settings
   */
  public SourceCodeText(ReportLayoutSettings reportLayoutSettings) {
    super(reportLayoutSettings);
    initialize();
  }
  
  /**
   * Instantiates a new source code text.
   *
   * @param addNewLineBefore the add new line before
   * @param reportLayoutSettings the report layout settings
   */
  public SourceCodeText(boolean addNewLineBefore, ReportLayoutSettings reportLayoutSettings) {
    super(addNewLineBefore, reportLayoutSettings);
    initialize();
  }

  /** {@inheritDoc} */
  @Override
  protected void initialize() {
    // With no layout settings, the styling is left entirely to the inherited defaults, and none of
    // the source-code settings below are applied.
    if (getReportLayoutSettings() == null) {
      super.initialize();
    } else {
      // All style lookups use the "SourceCodeText" key, so changing this key changes every font
      // property at once.
      setFontFamily(getReportLayoutSettings().getFontFamily(
          "SourceCodeText"));
      setDocumentFontWeight(getReportLayoutSettings().getFontWeight(
          "SourceCodeText"));
      setDocumentFontStyle(getReportLayoutSettings().getFontStyleWithoutWeight(
          "SourceCodeText"));
      setFontSize(getReportLayoutSettings().getFontSize(
          "SourceCodeText"));
      setColor(getReportLayoutSettings().getColor("SourceCodeText"));
      // The gap above scales with page height, for example 297 * 0.007 = 2.079.
      setSpaceBefore(getReportLayoutSettings().getPageHeight() * 0.007f);
      // The indent is 3% of page width, with the margin unit set to millimetres, for example 210 *
      // 0.03 = 6.3.
      setMarginLeftRelativeToPageWidth(0.03f);
      setDocumentUnitMarginLeft(DocumentUnit.MILLIMETER);
      setWhiteSpaceCollapse(false); // Note that this string will be put inside "! [CDATA[ ]]"
      setHyphenate(true);
      // A space is used as the break mark, so wrapped code lines carry no inserted hyphen that
      // could be mistaken for part of the code.
      setHyphenationCharacter(" ");
      // CDATA output, together with whitespace that is not collapsed, keeps the code's spacing and
      // special characters exactly as written.
      setCData(true);
    }
  }

  /**
   * Gets the type of source code text.
   *
   * @return the document text type
   */
  @Override
  public DocumentTextType getDocumentTextType() {
    return DocumentTextType.SOURCE_CODE_TEXT;
  }

}
