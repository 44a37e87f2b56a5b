package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;

/**
 * This class represents the null build style.
 * When this style is selected, no build will
 * be performed.
 */
public class NullBuildStyle extends BuildStyle
{
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  // ------------------------------------------------------------------ //
  // Public constants.                                                  //
  // ------------------------------------------------------------------ //

  /**
   * The ID of this null build style.
   */
  public static final String ID = "com.ibm.etools.iseries.remotebuild.NullBuildStyle";

  // ------------------------------------------------------------------ //
  // Constructors and queries.                                          //
  // ------------------------------------------------------------------ //

  /**
   * Create the NullBuildStyle instance.
   */
  public NullBuildStyle()
  {
    super();
  }

  /**
   * Return an empty description. This style does nothing so
   * a build style description is not needed.
   */
  public String getDescription()
  {
    // An empty description leaves the preference page's description label blank when this style is
    // selected.
    return "";
  }

  /**
   * This build style is not configurable.
   */
  public boolean isConfigurable()
  {
    // Returning false leaves the Configure button disabled on the preference page while this style
    // is selected.
    return false;
  }

  /**
   * Return a build configuration for this style. 
   */
  public IBuildStyleConfiguration getEmptyConfiguration()
  {
    // A new object is returned on every call. It holds no state, so any instance can stand in for
    // any other.
    return new NullBuildStyleConfiguration();
  }
}
