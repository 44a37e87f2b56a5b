package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentAlign;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.common.DocumentFactory;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISVGImage;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoBlock;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoInstreamForeignObject;

/**
 * Centered block wrapping SVG markup in an instream-foreign-object, optionally followed by a
 * caption.
 */
public class SVGImage extends XslFoBlock implements ISVGImage {
  static final String COPYRIGHT =
    "IBM Confidential \r\n" + //$NON-NLS-1$
    " OCO Source Materials \r\n" + //$NON-NLS-1$
    " 5724-I66 \r\n" + //$NON-NLS-1$ 
    " \u00A9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$
  
  /**
   * Created at field initialization, so it already exists when initialize adds it as the block's
   * only child.
   */
  private XslFoInstreamForeignObject xslFoInstreamForeignObject = new XslFoInstreamForeignObject();
  private String svgImage = ""; //$NON-NLS-1$
  private ReportLayoutSettings reportLayoutSettings = null;
  private IText tableCaptionText = null;
  
  
  /**
   * <p>Default Constructor</p>
   *
   */
  public SVGImage(){
    super();
    initialize();
  }

  
  /**
   * <p>Constructor which allows setting of a the svgImage.</p>
   *
   */
  public SVGImage(String svgImage){
    super();
    initialize();
    setSvgImage(svgImage);
  }


  /**
   * <p>Constructor which allows setting of a report layout settings.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   */
  public SVGImage(ReportLayoutSettings reportLayoutSettings){
    super();
    // Settings must be set before initialize, which reads the page height and otherwise installs
    // default settings.
    setReportLayoutSettings(reportLayoutSettings);
    initialize();
  }

  
  /**
   * <p>Constructor which allows setting of a report layout settings.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   * @param svgImage The SVGImage to set
   */
  public SVGImage(ReportLayoutSettings reportLayoutSettings, String svgImage){
    super();
    setReportLayoutSettings(reportLayoutSettings);
    initialize();
    setSvgImage(svgImage);
  }
  
  
  /**
   * <p>Constructor which allows setting of a report layout settings, the svgImage and a simple caption string.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   * @param svgImage The SVGImage to set
   * @param captionText The caption text for this SVGImage
   */
  public SVGImage(ReportLayoutSettings reportLayoutSettings, String svgImage, String captionText){
    super();
    setReportLayoutSettings(reportLayoutSettings);
    initialize();
    setSvgImage(svgImage);
    setTableCaptionText(captionText);
  }


  /**
   * <p>Constructor which allows setting of a report layout settings, the svgImage and a caption text object.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   * @param svgImage The SVGImage to set
   * @param captionText The caption text for this SVGImage
   */
  public SVGImage(ReportLayoutSettings reportLayoutSettings, String svgImage, IText captionText){
    super();
    setReportLayoutSettings(reportLayoutSettings);
    initialize();
    setSvgImage(svgImage);
    setTableCaptionText(captionText);
  }

  
  /**
   * <p>Initialize</p>
   * 
   * <p>Set the default values</p>
   *
   */
  protected void initialize(){
    // Guarantees non-null settings for the spacing below and for caption and space creation later.
    if (getReportLayoutSettings() == null){
      setReportLayoutSettings(new ReportLayoutSettings());
    }
    setDocumentAlign(DocumentAlign.CENTER);
    setSpaceBefore(getReportLayoutSettings().getPageHeight() * 0.007f);
    
    // Adds the holder once; setSvgImage only replaces what is inside it.
    getElements().add(xslFoInstreamForeignObject);
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISVGImage#getSvgImage()
   */
  @Override
  public String getSvgImage() {
    return svgImage;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISVGImage#setSvgImage(java.lang.String)
   */
  @Override
  public void setSvgImage(String svgImage) {
    this.svgImage = svgImage;
    
    // Clearing first keeps exactly one SVG string in the holder, so repeated calls replace the
    // image instead of adding more.
    getXslFoInstreamForeignObject().getElements().clear();
    getXslFoInstreamForeignObject().getElements().add(getSvgImage());
  }
  
  
  /**
   * @return The xslFoInstreamForeignObject
   */
  protected XslFoInstreamForeignObject getXslFoInstreamForeignObject() {
    return xslFoInstreamForeignObject;
  }


  /**
   * @param xslFoInstreamForeignObject the xslFoInstreamForeignObject to set
   */
  protected void setXslFoInstreamForeignObject(XslFoInstreamForeignObject xslFoInstreamForeignObject) {
    this.xslFoInstreamForeignObject = xslFoInstreamForeignObject;
  }
  
  
  /**
   * @return the reportLayoutSettings
   */
  protected ReportLayoutSettings getReportLayoutSettings() {
    return reportLayoutSettings;
  }


  /**
   * @param reportLayoutSettings the reportLayoutSettings to set
   */
  protected void setReportLayoutSettings(ReportLayoutSettings reportLayoutSettings) {
    this.reportLayoutSettings = reportLayoutSettings;
  }


  /**
   * @return the tableCaptionText
   */
  protected IText getTableCaptionText() {
    return tableCaptionText;
  }


  /**
   * @param tableCaptionText the tableCaptionText to set
   */
  protected void setTableCaptionText(IText tableCaptionText) {
    this.tableCaptionText = tableCaptionText;
  }

  
  /**
   * @param captionText the table caption text to set
   */
  protected void setTableCaptionText(String captionText) {
    // The caption copies the image's current alignment, which is CENTER after initialize; a later
    // alignment change does not reach an existing caption.
    this.tableCaptionText = DocumentFactory.getInstance().createText(getReportLayoutSettings(), true, DocumentTextType.CAPTION_TEXT, captionText);
    this.tableCaptionText.setDocumentAlign(getDocumentAlign());
  }

  
  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoBlock#asFormattedString()
   */
  @Override
  public String asFormattedString() {
    // The image markup comes first, then a space element, then the caption.
    StringBuffer result = new StringBuffer(500);
    
    result.append(super.asFormattedString());

    // A null or empty caption adds nothing, not even the separating space.
    if (getTableCaptionText() != null && getTableCaptionText().getText() != null && getTableCaptionText().getText().length() > 0){
      result.append(DocumentFactory.getInstance().createSpace(getReportLayoutSettings()).asFormattedString());
      // Margins are copied onto the caption at output time, so it lines up with the image even if
      // the margins changed after construction.
      getTableCaptionText().setMarginLeft(getMarginLeft());
      getTableCaptionText().setIndentMarginLeft(getIndentMarginLeft());

      result.append(getTableCaptionText().asFormattedString());
    }

    return result.toString();    
  }
}
