/*
 * Contract for a build style: an identified, describable unit that knows its declaring plugin and
 * can produce a default configuration.
 */
package com.ibm.etools.iseries.remotebuild;

import org.eclipse.core.runtime.IPluginDescriptor;

public interface IBuildStyle
{
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  public String getDescription();

  public void setDeclaringPluginDescriptor(IPluginDescriptor aDescriptor);

  public String getVendorString();

  public void setId(String aString);

  public String getId();

  public boolean isConfigurable();

  /**
   * In BuildStyle this returns a configuration already linked to the style, with its defaults
   * loaded.
   */
  public IBuildStyleConfiguration getDefaultConfiguration();
}
