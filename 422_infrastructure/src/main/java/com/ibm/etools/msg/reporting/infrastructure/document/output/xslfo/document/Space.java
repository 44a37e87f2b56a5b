package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ISpace;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoBlock;

/**
 * The Class Space.
 */
public class Space extends XslFoBlock implements ISpace {

  /**
   * Kept as a class constant so the notice stays with the compiled class; nothing in this class
   * reads it.
   */
  static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2009, 2011.";

  private ReportLayoutSettings reportLayoutSettings = null;

  /**
   * Defaults to 1, so constructors that take no factor produce the base gap.
   */
  private float spaceEnlargementFactor = 1f;

  /**
   * Instantiates a new space.
   */
  public Space() {
    super();
    initialize();
  }

  /**
   * Instantiates a new space.
   *
   * @param spaceEnlargementFactor the space enlargement factor
   */
  public Space(float spaceEnlargementFactor) {
    super();
    // The factor must be set before initialize(), because initialize() reads it to compute the
    // gap.
    setSpaceEnlargementFactor(spaceEnlargementFactor);
    initialize();
  }
  
  /**
   * Instantiates a new space.
   *
   * @param reportLayoutSettings the report layout settings
   */
  public Space(ReportLayoutSettings reportLayoutSettings) {
    super();
    // The settings must be stored before initialize(); otherwise initialize() replaces them with a
    // default instance.
    setReportLayoutSettings(reportLayoutSettings);
    initialize();
  }
  
  /**
   * Instantiates a new space.
   *
   * @param reportLayoutSettings the report layout settings
   * @param spaceEnlargementFactor the space enlargement factor
   */
  public Space(ReportLayoutSettings reportLayoutSettings, float spaceEnlargementFactor) {
    super();
    setReportLayoutSettings(reportLayoutSettings);
    setSpaceEnlargementFactor(spaceEnlargementFactor);
    initialize();
  }

  /**
   * Sets the spacing from the report layout settings, using default settings if none are set.
   */
  protected void initialize() {
    // Missing settings are replaced with a default instance, so the code below can read the page
    // height without a null check.
    if (getReportLayoutSettings() == null ) {
      setReportLayoutSettings(new ReportLayoutSettings());
    }

    // The gap equals page height * 0.007 * factor. For example, 297 * 0.007 * 2 = 4.158, and with
    // factor 1 it is 2.079.
    setSpaceBefore(getReportLayoutSettings().getPageHeight() * 0.007f * getSpaceEnlargementFactor());
    setDocumentUnitSpaceAfter(DocumentUnit.MILLIMETER);
  }

  /**
   * Gets the report layout settings.
   *
   * @return the report layout settings
   */
  protected ReportLayoutSettings getReportLayoutSettings() {
    return reportLayoutSettings;
  }

  /**
   * Sets the report layout settings.
   *
   * @param reportLayoutSettings the new report layout settings
   */
  protected void setReportLayoutSettings(ReportLayoutSettings reportLayoutSettings) {
    this.reportLayoutSettings = reportLayoutSettings;
  }

  /**
   * Gets the space enlargement factor.
   *
   * @return the space enlargement factor
   */
  protected float getSpaceEnlargementFactor() {
    return spaceEnlargementFactor;
  }

  /**
   * Sets the space enlargement factor.
   *
   * @param spaceEnlargementFactor the new space enlargement factor
   */
  protected void setSpaceEnlargementFactor(float spaceEnlargementFactor) {
    // Any factor below 1, including zero, negatives and NaN-free small values, is raised to 1, so
    // a Space is never smaller than the base gap.
    if (spaceEnlargementFactor < 1f) {
      spaceEnlargementFactor = 1f;
    }
    this.spaceEnlargementFactor = spaceEnlargementFactor;
  }

}
