package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ICaptionText;

/**
 * Caption-styled text block; it takes its layout from the "CaptionText" entries of the report
 * layout settings when any are given.
 */
public class CaptionText extends Text implements ICaptionText {
  static final String COPYRIGHT =
    "IBM Confidential \r\n" + //$NON-NLS-1$
    " OCO Source Materials \r\n" + //$NON-NLS-1$
    " 5724-I66 \r\n" + //$NON-NLS-1$ 
    " \u00A9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$
  
  
  /**
   * <p>Default Constructor</p>
   *
   */
  public CaptionText(){
    super();
    initialize();
  }

  
  /**
   * <p>Constructor which allows the setting of the attribute disableOutputEscaping</p>
   * 
   * @param disableOutputEscaping - <b>true</b> if output escaping to be disabled for this text. 
   */
  public CaptionText(boolean disableOutputEscaping){
    super(disableOutputEscaping);
    initialize();
  }

  
  /**
   * <p>Constructor which allows to set disable output escaping and text</p>
   * 
   * @param disableOutputEscaping - <b>true</b> if output escaping to be disabled for this text. 
   * @param text The paragraph text to set
   */
  public CaptionText(boolean disableOutputEscaping, String text){
    // Initialize runs before setText so the default styling is in place when the text is set.
    super(disableOutputEscaping);
    initialize();
    setText(text);
  }


  /**
   * <p>Constructor which allows setting of a report layout settings.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   */
  public CaptionText(boolean disableOutputEscaping, ReportLayoutSettings reportLayoutSettings){
    super(disableOutputEscaping, reportLayoutSettings);
    initialize();
  }
  
  
  /**
   * <p>Constructor which allows setting of a report layout settings.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   * @param text The paragraph text to set
   */
  public CaptionText(boolean disableOutputEscaping, ReportLayoutSettings reportLayoutSettings, String text){
    super(disableOutputEscaping, reportLayoutSettings);
    initialize();
    setText(text);
  }

  
  /**
   * <p>Initialize</p>
   * 
   * <p>Set the default values</p>
   *
   */
  @Override
  protected void initialize(){
    // Without layout settings the inherited defaults of Text apply; the caption styling below is
    // only used when settings are present.
    if (getReportLayoutSettings() == null){
      super.initialize();
    }
    else {
      setFontFamily(getReportLayoutSettings().getFontFamily("CaptionText")); //$NON-NLS-1$
      setDocumentFontWeight(getReportLayoutSettings().getFontWeight("CaptionText")); //$NON-NLS-1$
      setDocumentFontStyle(getReportLayoutSettings().getFontStyleWithoutWeight("CaptionText")); //$NON-NLS-1$
      setFontSize(getReportLayoutSettings().getFontSize("CaptionText")); //$NON-NLS-1$
      setColor(getReportLayoutSettings().getColor("CaptionText")); //$NON-NLS-1$
      // Space before scales with page height: a page height of 297 gives 297 * 0.007 = about 2.08.
      setSpaceBefore(getReportLayoutSettings().getPageHeight() * 0.007f);
      // The left margin is 3% of the page width, so a width of 210 gives 6.3, stated in
      // millimetres by the next line.
      setMarginLeftRelativeToPageWidth(0.03f);
      setDocumentUnitMarginLeft(DocumentUnit.MILLIMETER);

      // Line breaks and runs of spaces in the caption are kept rather than collapsed.
      setWhiteSpaceCollapse(false);
      setHyphenate(true);
    }
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getDocumentTextType()
   */
  @Override
  public DocumentTextType getDocumentTextType() {
    return DocumentTextType.CAPTION_TEXT;
  }
  
}
