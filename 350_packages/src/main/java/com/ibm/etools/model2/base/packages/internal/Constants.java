package com.ibm.etools.model2.base.packages.internal;

import org.eclipse.core.runtime.QualifiedName;

public class Constants
{

	
  /**
   * The preference key for the default package prefix
   */
  public static final String P_PACKAGE = "packagePreference"; //$NON-NLS-1$

  /**
   * The key is qualified by the plugin's bundle symbolic name, so reading it needs the plugin to
   * be active when this class is loaded.
   */
  public static final QualifiedName PROJECT_PACKAGE_PREFIX_KEY = new QualifiedName(PackagesPlugin.getDefault().getBundle().getSymbolicName(), "DefaultPackagePrefix"); 
}
