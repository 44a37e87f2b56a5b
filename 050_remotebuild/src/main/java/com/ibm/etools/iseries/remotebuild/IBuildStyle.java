package com.ibm.etools.iseries.remotebuild;

import org.osgi.framework.Bundle;

/**
 * Interface to an object that represents a remote build style.
 * <p>
 * A remote build style defines how a remote build is performed.
 */
public interface IBuildStyle
{
   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
   
   /**
    * Get long description of this remote build style.
    */
   public String getDescription();
   
   /**
    * Set the Bundle that declared this style.
    */
   public void setDeclaringPluginBundle(Bundle bundle);
   
   /**
    * Get the vendor string for this build style.
    * @return The vendor name and build style name and version 
    */
   public String getVendorString();
   
   /**
    * Set the id of this remote build style.
    */
   public void setId(String id);

   /**
    * Get the id of this remote build style.
    * @see #setId(String)
    */
   public String getId();
   
   /**
    * Return true if this build style has configuration options, 
    * otherwise return false.
    */
   public boolean isConfigurable();
   
   /**
    * Get configuration options.
    * This does not prompt the user, it only initializes
    * the configuration options and returns them.
    * @see IBuildStyleConfiguration
    */
   public IBuildStyleConfiguration getDefaultConfiguration();
}
