package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoFlow;

/**
 * Body flow of the XSL-FO page; top-level chapters are added here.
 */
public class Flow extends XslFoFlow {
  static final String COPYRIGHT =
    "IBM Confidential \r\n" + //$NON-NLS-1$
    " OCO Source Materials \r\n" + //$NON-NLS-1$
    " 5724-I66 \r\n" + //$NON-NLS-1$ 
    " \u00A9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$
  
  private ReportLayoutSettings reportLayoutSettings = null;

  
  /**
   * Default Constructor
   */
  public Flow() {
    // Leaves the settings null, so chapters created from here fall back to default settings.
    initialize();
  }

  
  /**
   * Constructor with a report layout settings object
   */
  public Flow(ReportLayoutSettings reportLayoutSettings) {
    super();
    setReportLayoutSettings(reportLayoutSettings);
    initialize();
  }

  
  /**
   * Initialize this object
   *
   */
  private void initialize() {
    setNamespace("http://www.w3.org/1999/XSL/Format"); //$NON-NLS-1$
    // The flow name must match the name of the region it fills in the page layout.
    setName("plugin-body");  //$NON-NLS-1$
  }
  
  
  /**
   * <p>Create a chapter with no heading value</p>
   * 
   * <p>Note that the chapterLevel is always zero (0)</p>
   * 
   * @return The created chapter
   */
  public IChapter createChapter() {
    // Chapters created here are level 0; subchapters created from them get higher levels.
    Chapter chapter = new Chapter(getReportLayoutSettings());
    getElements().add(chapter);
    return chapter;
  }

  
  /**
   * <p>Create a chapter with heading value</p>
   * 
   * <p>Note that the chapterLevel is always zero (0)</p>
   * 
   * @return The created chapter
   */
  public IChapter createChapter(String headingValue){
    Chapter chapter = new Chapter(getReportLayoutSettings(), headingValue);
    getElements().add(chapter);
    return chapter;
  }

  
  /**
   * <p>Get the layout settings object used by this object or null, in case this object has no understanding of layout settings
   * @return The reportLayoutSettings.
   */
  public ReportLayoutSettings getReportLayoutSettings() {
    return reportLayoutSettings;
  }


  /**
   * @param reportLayoutSettings the reportLayoutSettings to set
   */
  public void setReportLayoutSettings(ReportLayoutSettings reportLayoutSettings) {
    this.reportLayoutSettings = reportLayoutSettings;
  }
}
