package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IPlainText;

/**
 * Plain body text block using the "PlainText" entries of the report layout settings.
 */
public class PlainText extends Text implements IPlainText {
  static final String COPYRIGHT =
    "IBM Confidential \r\n" + //$NON-NLS-1$
    " OCO Source Materials \r\n" + //$NON-NLS-1$
    " 5724-I66 \r\n" + //$NON-NLS-1$ 
    " \u00A9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$
  
  
  /**
   * <p>Default Constructor</p>
   *
   */
  public PlainText(){
    super();
    initialize();
  }

  
  /**
   * <p>Constructor which allows the setting of the attribute disableOutputEscaping</p>
   * 
   * @param disableOutputEscaping - <b>true</b> if output escaping to be disabled for this text. 
   */
  public PlainText(boolean disableOutputEscaping){
    super(disableOutputEscaping);
    initialize();
  }

  
  /**
   * <p>Constructor which allows to set disable output escaping and text</p>
   * 
   * @param disableOutputEscaping - <b>true</b> if output escaping to be disabled for this text. 
   * @param text The paragraph text to set
   */
  public PlainText(boolean disableOutputEscaping, String text){
    // Initialize runs before setText so the styling exists before the text is assigned.
    super(disableOutputEscaping);
    initialize();
    setText(text);
  }


  /**
   * <p>Constructor which allows setting of a report layout settings.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   */
  public PlainText(boolean disableOutputEscaping, ReportLayoutSettings reportLayoutSettings){
    super(disableOutputEscaping, reportLayoutSettings);
    initialize();
  }
  
  
  /**
   * <p>Constructor which allows setting of a report layout settings.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   * @param text The paragraph text to set
   */
  public PlainText(boolean disableOutputEscaping, ReportLayoutSettings reportLayoutSettings, String text){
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
    // Without settings the Text defaults apply; the plain-text styling is used only with settings.
    if (getReportLayoutSettings() == null){
      super.initialize();
    }
    else {
      setFontFamily(getReportLayoutSettings().getFontFamily("PlainText")); //$NON-NLS-1$
      setDocumentFontWeight(getReportLayoutSettings().getFontWeight("PlainText")); //$NON-NLS-1$
      setDocumentFontStyle(getReportLayoutSettings().getFontStyleWithoutWeight("PlainText")); //$NON-NLS-1$
      setFontSize(getReportLayoutSettings().getFontSize("PlainText")); //$NON-NLS-1$
      setColor(getReportLayoutSettings().getColor("PlainText")); //$NON-NLS-1$
      // Space before is page height * 0.007, so 297 gives about 2.08.
      setSpaceBefore(getReportLayoutSettings().getPageHeight() * 0.007f);
      // Left margin is 3% of the page width, in millimetres.
      setMarginLeftRelativeToPageWidth(0.03f);
      setDocumentUnitMarginLeft(DocumentUnit.MILLIMETER);

      setWhiteSpaceCollapse(false);
      setHyphenate(true);
    }
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes#getDocumentTextType()
   */
  @Override
  public DocumentTextType getDocumentTextType() {
    return DocumentTextType.PLAIN_TEXT;
  }
  
}
