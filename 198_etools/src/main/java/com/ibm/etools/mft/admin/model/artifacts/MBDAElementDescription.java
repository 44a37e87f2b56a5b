/*
 * Stores the five text attributes of an element as strings that are never null: each field starts
 * empty and every setter turns null into an empty string. isDeployed treats only the exact text
 * true as deployed, and copy builds an independent instance through the setters. NO_DEPLOY lists
 * the ids of the two description attributes.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;

import java.util.Vector;

/**
 * Holds the descriptive attributes of an element: uuid, name,
 * short and long descriptions and deploy state.
 */
public class MBDAElementDescription implements IMBDAElementDescription, IAdminConsoleConstants {
  // --------------------------------------------------------------------------
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved.";

  /**
   * Empty defaults together with the null checks in the setters keep every getter non-null, so
   * callers can call equals on the results directly.
   */
  private String ivUuid             = "";
  private String ivLongDescription  = "";
  private String ivShortDescription = "";
  private String ivName             = "";
  private String ivDeployState      = "";
  /**
   * Static, mutable list filled once when the class loads; it holds the same two description ids
   * that the element's edited-property methods use.
   */
  public static final Vector NO_DEPLOY = new Vector(2);
  static { NO_DEPLOY.add("description.short"); NO_DEPLOY.add("description.long"); }

  // -------------------------------------------------------------------------
  public String getLongDescription() {
    return ivLongDescription;
  }

  // -------------------------------------------------------------------------
  public String getName() {
    return ivName;
  }

  // -------------------------------------------------------------------------
  public String getShortDescription() {
    return ivShortDescription;
  }

  // -------------------------------------------------------------------------
  public void setLongDescription(String pvLongDescription) {
    ivLongDescription = (pvLongDescription == null) ? "" : pvLongDescription;
  }

  // -------------------------------------------------------------------------
  public void setName(String pvName) {
    ivName = (pvName == null) ? "" : pvName;
  }

  // -------------------------------------------------------------------------
  public void setShortDescription(String pvShortDescription) {
    ivShortDescription = (pvShortDescription == null) ? "" : pvShortDescription;
  }

  // -------------------------------------------------------------------------
  public String getUuid() {
    return ivUuid;
  }

  // -------------------------------------------------------------------------
  public void setUuid(String pvUuid) {
    ivUuid = (pvUuid == null) ? "" : pvUuid;
  }

  // -------------------------------------------------------------------------
  public String getDeployState() {
    return ivDeployState;
  }

  // -------------------------------------------------------------------------
  public void setDeployState(String pvDeployState) {
    ivDeployState = (pvDeployState == null) ? "" : pvDeployState;
  }

  // -------------------------------------------------------------------------
  public boolean isDeployed() {
    // The match is exact and case-sensitive, so True or yes count as not deployed.
    return "true".equals(getDeployState());
  }

  // -------------------------------------------------------------------------
  public MBDAElementDescription copy() {
    // Strings are immutable, so the copy shares no changeable state with this instance, and the
    // order of the setter calls does not matter.
    MBDAElementDescription zzCopy = new MBDAElementDescription();
    zzCopy.setDeployState(ivDeployState);
    zzCopy.setName(ivName);
    zzCopy.setShortDescription(ivShortDescription);
    zzCopy.setLongDescription(ivLongDescription);
    zzCopy.setUuid(ivUuid);
    return zzCopy;
  }
}
