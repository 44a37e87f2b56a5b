package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.BuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBProject;

import org.eclipse.swt.widgets.Shell;

/**
 * Configuration data for the null build style. This build style
 * does not do anything. Therefore no configuration is needed.
 */
public class NullBuildStyleConfiguration extends BuildStyleConfiguration
{
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  // ------------------------------------------------------------------ //
  // Constructors and queries.                                          //
  // ------------------------------------------------------------------ //

  /**
   * Create a Null build style configuration object. 
   */
  public NullBuildStyleConfiguration()
  {
    // This class holds no data. configure, load, save and the default methods all do nothing.
    super();
  }

  /**
   * Return true if this configuration has enough data to drive a build.
   * This configuration always returns true.
   */
  public boolean isComplete()
  {
    // This always returns true, because there is nothing to fill in before a build.
    return true;
  }

  // ------------------------------------------------------------------ //
  // Configuration.                                                     //
  // ------------------------------------------------------------------ //

  /**
   * Configure this build style. The null build style has
   * nothing to configure, so no dialog is displayed.
   */
  public void configure(Shell shell, boolean disableProjectSpecificPart)
  {
    // Nothing to configure.
  }

  // ------------------------------------------------------------------ //
  // Persistence.                                                       //
  // ------------------------------------------------------------------ //

  /**
   * Save the configuration information to persistent storage.
   * This method has no effect, because the Null build style
   * does not configure anything.
   */
  public void saveTo(RBProject resource)
  {
    // Nothing to save.
  }

  /**
   * Load configuration information from persistent storage.
   * This method has no effect, because the Null build style
   * does not configure anything.
   */
  public void loadFrom(RBProject resource)
  {
    // Nothing to load.
  }

  /**
   * Save the configuration data as defaults.
   */
  public void saveDefaults()
  {
    // Nothing to save.
  }

  /**
   * Load the default values.
   */
  public void loadDefaults()
  {
    // Nothing to load.
  }
}
