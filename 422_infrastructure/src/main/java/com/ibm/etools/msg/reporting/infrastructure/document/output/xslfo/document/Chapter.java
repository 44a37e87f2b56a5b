/*
 * Builds one chapter of an XSL-FO report as a tree of elements: a styled heading block holding a
 * heading element, followed by texts, images, spaces, page breaks, tables and nested chapters in
 * the order their create methods are called. Each create method builds the child with this
 * chapter's layout settings and appends it to the chapter's element list. A nested chapter gets
 * the parent's level plus one, and that level sets its heading font size. A constructor must set
 * the layout settings and the level before initialize builds the heading block, and may set the
 * heading value only afterwards.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes;
import com.ibm.etools.msg.reporting.infrastructure.document.output.common.TextCreator;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IPageBreak;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISVGImage;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISpace;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITable;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.ri.taglib.RIchapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.ri.taglib.RIheading;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoBlock;

public class Chapter extends RIchapter implements IChapter {
  static final String COPYRIGHT =
    "IBM Confidential \r\n" + //$NON-NLS-1$
    " OCO Source Materials \r\n" + //$NON-NLS-1$
    " 5724-I66 \r\n" + //$NON-NLS-1$ 
    " \u00A9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$
  
  /**
   * Heading element placed inside the chapter's block. It starts with an empty value, so a chapter
   * built without a heading still holds a heading element that setHeadingValue can fill later.
   */
  private class ChapterHeading extends RIheading {
    public ChapterHeading(){
      setHeadingValue(""); //$NON-NLS-1$
    }
  }
  
  /**
   * Styled block that wraps the heading. getTextAttributes also hands out this block, so callers
   * can restyle the heading through it.
   */
  private XslFoBlock xslFoBlock = null;
  private ChapterHeading chapterHeading = null;
  
  /**
   * Copy of the heading text, kept equal to the value in chapterHeading by setHeadingValue.
   */
  private String headingValue = null;
  private ReportLayoutSettings reportLayoutSettings = null;
  /**
   * Nesting depth. It is 0 for chapters made by a constructor without a level, and the parent's
   * level plus one for chapters made by createChapter. It is read when the heading block is built
   * and when child chapters are created.
   */
  private int chapterLevel = 0;
  
  /**
   * <p>Default Constructor</p>
   *
   */
  public Chapter(){
    // No settings are given, so createXslFoBlock installs a new default ReportLayoutSettings and
    // the level stays 0.
    super();
    initialize();
  }
  
  
  /**
   * <p>Constructor which allows setting of a heading value.</p>
   *
   */
  public Chapter(String headingValue){
    super();
    initialize();
    // This call must follow initialize, because setHeadingValue writes into chapterHeading, which
    // is null until initialize creates it; calling it earlier throws a NullPointerException.
    setHeadingValue(headingValue);
  }


  /**
   * <p>Constructor which allows setting of a report layout settings.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   */
  public Chapter(ReportLayoutSettings reportLayoutSettings){
    super();
    // Set before initialize so the heading block is styled from these settings rather than from a
    // fresh default object; a null here still falls back to defaults.
    setReportLayoutSettings(reportLayoutSettings);
    initialize();
  }
  
  
  /**
   * <p>Constructor which allows setting of a report layout settings.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   */
  public Chapter(ReportLayoutSettings reportLayoutSettings, String headingValue ){
    super();
    setReportLayoutSettings(reportLayoutSettings);
    initialize();
    setHeadingValue(headingValue);
  }


  /**
   * <p>Constructor which allows setting of a report layout settings and a chapterLevel.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   * @param chapterLevel - The level of the chapter
   */
  public Chapter(ReportLayoutSettings reportLayoutSettings, int chapterLevel){
    super();
    setReportLayoutSettings(reportLayoutSettings);
    // The level must be known before initialize, because the heading font size is looked up per
    // level when the block is built.
    setChapterLevel(chapterLevel);
    initialize();
  }
  
  
  /**
   * <p>Constructor which allows setting of a report layout settings and a chapterLevel.</p>
   * 
   * @param reportLayoutSettings - The report layout settings, this object has strong relationship with.
   * @param chapterLevel - The level of the chapter
   */
  public Chapter(ReportLayoutSettings reportLayoutSettings, int chapterLevel, String headingValue){
    super();
    setReportLayoutSettings(reportLayoutSettings);
    setChapterLevel(chapterLevel);
    initialize();
    setHeadingValue(headingValue);
  }

  
  /**
   * <p>Initialize this object</p>
   *
   */
  protected void initialize(){
    // Order matters here: the block must exist before the heading is created, since
    // createChapterHeading attaches the heading inside that block and returns null when there is
    // no block.
    setNamespace("http://www.ibm.com/xmlns/prod/websphere/wbi/ReportingInfrastructure/"); //$NON-NLS-1$
    setXslFoBlock(createXslFoBlock());
    setChapterHeading(createChapterHeading());
  }
  
  
  protected XslFoBlock createXslFoBlock(){
    XslFoBlock xslFoBlock = new XslFoBlock();
    
    // Side effect: a chapter without settings gets a default object here, and the later create
    // methods pass that object on to every child.
    if (getReportLayoutSettings() == null){
      setReportLayoutSettings(new ReportLayoutSettings());
    }
    
    xslFoBlock.setFontFamily(getReportLayoutSettings().getFontFamily("ChapterTopLevelText")); //$NON-NLS-1$
    xslFoBlock.setDocumentFontWeight(getReportLayoutSettings().getFontWeight("ChapterTopLevelText")); //$NON-NLS-1$
    xslFoBlock.setDocumentFontStyle(getReportLayoutSettings().getFontStyleWithoutWeight("ChapterTopLevelText")); //$NON-NLS-1$
    // Only the size depends on the level; family, weight, style and colour come from the same
    // ChapterTopLevelText entry at every level.
    xslFoBlock.setFontSize(getReportLayoutSettings().getFontSize("ChapterTopLevelText", getChapterLevel())); //$NON-NLS-1$
    xslFoBlock.setColor(getReportLayoutSettings().getColor("ChapterTopLevelText")); //$NON-NLS-1$
    // Space before is 2% of the page height in millimetres; for example, a page height of 297
    // gives 5.94.
    xslFoBlock.setSpaceBefore(getReportLayoutSettings().getPageHeight() * 0.02f);
    xslFoBlock.setDocumentUnitSpaceBefore(DocumentUnit.MILLIMETER);
    xslFoBlock.setDocumentUnitSpaceAfter(DocumentUnit.MILLIMETER);
    xslFoBlock.setHyphenate(true);
    xslFoBlock.setCData(false);
    // Added first, so the heading block precedes any content created later on this chapter.
    getElements().add(xslFoBlock);
    
    return xslFoBlock;
  }
  
  
  protected ChapterHeading createChapterHeading(){
    ChapterHeading chapterHeading = null;
    // Returns null if the block or its element list is missing; setHeadingValue would then fail
    // with a NullPointerException.
    if (getXslFoBlock() != null && getXslFoBlock().getElements() != null){
      chapterHeading = new ChapterHeading();
      getXslFoBlock().getElements().add(chapterHeading);
    }
    return chapterHeading;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createText(com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType)
   */
  @Override
  public IText createText(DocumentTextType documentTextType) {
    // A new TextCreator is made on each call from this chapter's settings, so the text is styled
    // like its sibling elements.
    TextCreator textCreator = new TextCreator(getReportLayoutSettings());
    IText text = textCreator.createText(true, documentTextType);
    
    // When the creator returns null, nothing is added and null is passed back to the caller, who
    // must check for it.
    if (text != null)
      getElements().add(text);
    return text;
  }
  
  
  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createText(DocumentTextType, String)
   */
  @Override
  public IText createText(DocumentTextType documentTextType, String text) {
    TextCreator textCreator = new TextCreator(getReportLayoutSettings());
    IText resultText = textCreator.createText(true, documentTextType, text);
    
    if (resultText != null)
      getElements().add(resultText);
    return resultText;
  }

  
  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createText(DocumentTextType, String, DocumentBullet)
   */
  @Override
  public IText createText(DocumentTextType documentTextType, String text, DocumentBullet documentBullet) {
    TextCreator textCreator = new TextCreator(getReportLayoutSettings());
    IText resultText = textCreator.createText(true, documentTextType, text, documentBullet);
    
    if (resultText != null)
      getElements().add(resultText);
    return resultText;
  }
  
  
  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISVGContainer#createSvgImage()
   */
  @Override
  public ISVGImage createSvgImage() {
    // Images, spaces, page breaks and tables are appended to the element list in call order, which
    // is also their order in the output.
    SVGImage svgImage = new SVGImage(getReportLayoutSettings());
    getElements().add(svgImage);
    return svgImage;
  }
  

  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISVGContainer#createSvgImage(java.lang.String)
   */
  @Override
  public ISVGImage createSvgImage(String svgImage) {
    SVGImage svgImageLocal = new SVGImage(getReportLayoutSettings(), svgImage);
    getElements().add(svgImageLocal);
    return svgImageLocal;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISVGContainer#createSvgImage(java.lang.String, java.lang.String)
   */
  @Override
  public ISVGImage createSvgImage(String svgImage, String imageCaption) {
    SVGImage svgImageLocal = new SVGImage(getReportLayoutSettings(), svgImage, imageCaption);
    getElements().add(svgImageLocal);
    return svgImageLocal;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISVGContainer#createSvgImage(java.lang.String, com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText)
   */
  @Override
  public ISVGImage createSvgImage(String svgImage, IText imageCaption) {
    SVGImage svgImageLocal = new SVGImage(getReportLayoutSettings(), svgImage, imageCaption);
    getElements().add(svgImageLocal);
    return svgImageLocal;
  }

  
  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createSpace()
   */
  @Override
  public ISpace createSpace() {
    Space space = new Space(getReportLayoutSettings());
    getElements().add(space);
    return space;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createSpace(float)
   */
  @Override
  public ISpace createSpace(float spaceBefore) {
    Space space = new Space(getReportLayoutSettings(), spaceBefore);
    getElements().add(space);
    return space;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createPageBreak()
   */
  @Override
  public IPageBreak createPageBreak() {
    // Unlike the other children, a page break is built without layout settings.
    PageBreak pageBreak = new PageBreak();
    getElements().add(pageBreak);
    return pageBreak;
  }

  
  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createTable()
   */
  @Override
  public ITable createTable() {
    Table table = new Table(getReportLayoutSettings());
    getElements().add(table);
    return table;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createTable(float)
   */
  @Override
  public ITable createTable(float numberOfColumns) {
    Table table = new Table(getReportLayoutSettings(), numberOfColumns);
    getElements().add(table);
    return table;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createTable(float, java.lang.String, java.lang.String)
   */
  @Override
  public ITable createTable(float numberOfColumns, String headingRow1, String headingRow2) {
    Table table = new Table(getReportLayoutSettings(), numberOfColumns, headingRow1, headingRow2);
    getElements().add(table);
    return table;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createTable(float, com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText, com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText)
   */
  @Override
  public ITable createTable(float numberOfColumns, IText headingRow1, IText headingRow2) {
    Table table = new Table(getReportLayoutSettings(), numberOfColumns, headingRow1, headingRow2);
    getElements().add(table);
    return table;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createLayoutTable()
   */
  @Override
  public ITable createLayoutTable() {
    // Built exactly like the matching createTable call, except that LayoutTable flags the table as
    // a layout table.
    LayoutTable table = new LayoutTable(getReportLayoutSettings());
    getElements().add(table);
    return table;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createLayoutTable(float)
   */
  @Override
  public ITable createLayoutTable(float numberOfColumns) {
    LayoutTable table = new LayoutTable(getReportLayoutSettings(), numberOfColumns);
    getElements().add(table);
    return table;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createLayoutTable(float, java.lang.String, java.lang.String)
   */
  @Override
  public ITable createLayoutTable(float numberOfColumns, String headingRow1, String headingRow2) {
    LayoutTable table = new LayoutTable(getReportLayoutSettings(), numberOfColumns, headingRow1, headingRow2);
    getElements().add(table);
    return table;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createLayoutTable(float, com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText, com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText)
   */
  @Override
  public ITable createLayoutTable(float numberOfColumns, IText headingRow1, IText headingRow2) {
    LayoutTable table = new LayoutTable(getReportLayoutSettings(), numberOfColumns, headingRow1, headingRow2);
    getElements().add(table);
    return table;
  }

  
  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createChapter()
   */
  @Override
  public IChapter createChapter() {
    // The child shares this chapter's settings object and sits one level deeper. For example, a
    // chapter at level 0 creates children at level 1, whose heading font size is looked up for
    // level 1.
    Chapter chapter = new Chapter(getReportLayoutSettings(), getChapterLevel() + 1);
    getElements().add(chapter);
    return chapter;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#createChapter(java.lang.String)
   */
  @Override
  public IChapter createChapter(String headerValue) {
    // Relies on createChapter() returning a Chapter. The heading is set after the child is already
    // in the element list, which works because the child's constructor has already run initialize.
    Chapter chapter = (Chapter) createChapter();
    chapter.setHeadingValue(headerValue);
    return chapter;
  }

  
  /**
   * @return The xslFoBlock
   */
  protected XslFoBlock getXslFoBlock() {
    return xslFoBlock;
  }


  protected void setXslFoBlock(XslFoBlock xslFoBlock) {
    this.xslFoBlock = xslFoBlock;
  }


  /**
   * @return The chapterHeading
   */
  protected ChapterHeading getChapterHeading() {
    return chapterHeading;
  }


  /**
   * @param chapterHeading the chapterHeading to set
   */
  protected void setChapterHeading(ChapterHeading chapterHeading) {
    this.chapterHeading = chapterHeading;
  }


  /**
   * @return The headingValue
   */
  @Override
  public String getHeadingValue() {
    return headingValue;
  }


  /**
   * @param headingValue the headingValue to set
   */
  @Override
  public void setHeadingValue(String headingValue) {
    // Updates both the stored value and the heading element so the two never disagree;
    // chapterHeading must not be null at this point.
    this.headingValue = headingValue;
    getChapterHeading().setHeadingValue(headingValue);
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#getReportLayoutSettings()
   */
  @Override
  public ReportLayoutSettings getReportLayoutSettings() {
    return reportLayoutSettings;
  }


  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter#getTextAttributes()
   */
  @Override
  public ITextAttributes getTextAttributes() {
    XslFoBlock result = null;
    
    // Returns the heading block itself, not a copy of its values. Changes made through the result
    // restyle this chapter's heading, and the result is null only if no block was built.
    if (getXslFoBlock() != null){
      result = getXslFoBlock();
    }
    return result;
  }


  /**
   * @param reportLayoutSettings the reportLayoutSettings to set
   */
  protected void setReportLayoutSettings(ReportLayoutSettings reportLayoutSettings) {
    // Affects only children created after the call; the heading block keeps the styles it got at
    // construction.
    this.reportLayoutSettings = reportLayoutSettings;
  }


  /**
   * @return The chapterLevel
   */
  protected int getChapterLevel() {
    return chapterLevel;
  }


  /**
   * @param chapterLevel the chapterLevel to set
   */
  protected void setChapterLevel(int chapterLevel) {
    // Changes the level given to child chapters created afterwards, but not this chapter's heading
    // size, which was fixed when the block was built.
    this.chapterLevel = chapterLevel;
  }
}
