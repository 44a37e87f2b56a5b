package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDefinitionText;

/**
 * Definition-styled text block using the "DefinitionText" entries of the report layout settings.
 */
public class DefinitionText extends Text implements IDefinitionText {
  static final String COPYRIGHT =
    "IBM Confidential \r\n" + //$NON-NLS-1$
    " OCO Source Materials \r\n" + //$NON-NLS-1$
    " 5724-I66 \r\n" + //$NON-NLS-1$ 
    " \u00A9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$
  
  
  /**
   * <p>Default Constructor</p>
   *
   */
  public DefinitionText(){
    super();
    initialize();
  }

  
  /**
   * <p>Constructor which allows the setting of the attribute disableOutputEscaping</p>
   * 
   * @param disableOutputEscaping - <b>true</b> if output escaping to be disabled for this text. 
   */
  public DefinitionText(boolean disableOutputEscaping){
    super(disableOutputEscaping);
    initialize();
  }


  /**
   * <p>Constructor which allows setting of a report layout settings.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   */
  public DefinitionText(boolean disableOutputEscaping, ReportLayoutSettings reportLayoutSettings){
    super(disableOutputEscaping, reportLayoutSettings);
    initialize();
  }
  
  
  /**
   * <p>Initialize</p>
   * 
   * <p>Set the default values</p>
   *
   */
  @Override
  protected void initialize(){
    // Without settings the Text defaults apply; the definition styling below needs settings to be
    // present.
    if (getReportLayoutSettings() == null){
      super.initialize();
    }
    else {
      setFontFamily(getReportLayoutSettings().getFontFamily("DefinitionText")); //$NON-NLS-1$
      setDocumentFontWeight(getReportLayoutSettings().getFontWeight("DefinitionText")); //$NON-NLS-1$
      setDocumentFontStyle(getReportLayoutSettings().getFontStyleWithoutWeight("DefinitionText")); //$NON-NLS-1$
      setFontSize(getReportLayoutSettings().getFontSize("DefinitionText")); //$NON-NLS-1$
      setColor(getReportLayoutSettings().getColor("DefinitionText")); //$NON-NLS-1$
      // Space before is 0.7% of page height, for example 297 * 0.007 = about 2.08.
      setSpaceBefore(getReportLayoutSettings().getPageHeight() * 0.007f);
      
      // Margin is 3% of page width, given in millimetres.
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
    return DocumentTextType.DEFINITION_TEXT;
  }
  
}
