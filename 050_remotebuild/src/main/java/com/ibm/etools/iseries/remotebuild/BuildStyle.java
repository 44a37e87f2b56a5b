package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.remotebuild.internal.RBMessage;

import java.util.Dictionary;

import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.core.runtime.Preferences;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

/**
 * An abstract base class for a remote build style.
*/
public abstract class BuildStyle 
   implements IBuildStyle
{

   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

   private static final String Qualifier     = "com.ibm.etools.iseries.remotebuild"; //$NON-NLS-1$
   private static final String PrefDefault   = "defaultStyle";         //$NON-NLS-1$
   
   private static final String NullId = "com.ibm.etools.iseries.remotebuild.NullBuildStyle"; //$NON-NLS-1$
   
   /**
    * Get id of default remote build style.
    * This is a global preference.
    * @see #setDefaultStyleId(String)
    */
   public static String getDefaultStyleId()
   {
      // Returns whatever the preference store holds, which is empty when no default style was ever
      // set.
      Preferences store = RBPlugin.getDefault().getPluginPreferences();
      String styleId = store.getString(PrefDefault);
      return styleId;
   }

   /**
    * Get id of null remote build style.
    */
   public static String getNullStyleId()
   {
      return NullId;
   }

   /**
    * Set the id of the default remote build style.
    * @see #getDefaultStyleId()
    */
   public static void setDefaultStyleId(String styleId)
   {
      Preferences store = RBPlugin.getDefault().getPluginPreferences();
      store.setValue(PrefDefault, styleId);
   }

   private String id;          // extension point identifier
   private Bundle bundle;      // bundle that declared style
   
   /**
    * Constructor for subclasses.
    * */
   public BuildStyle()
   {   
   }

   /**
    * Set the Bundle that declared this style.
    */
   final public void setDeclaringPluginBundle(Bundle bundle)
   {
      this.bundle = bundle;
   }
   
   /**
    * Get the vendor string for this build style.
    * @return The vendor name and build style name and version 
    */
   final public String getVendorString()
   {
      // Needs setDeclaringPluginBundle to have been called first; a null bundle throws here.
      Dictionary headers = bundle.getHeaders();
      String vendor = (String)headers.get(Constants.BUNDLE_VENDOR);
      String name = (String)headers.get(Constants.BUNDLE_NAME);
      String version = (String)bundle.getHeaders().get(Constants.BUNDLE_VERSION);
      // Normalizes the manifest version string through PluginVersionIdentifier before it is put in
      // the message.
      version = new PluginVersionIdentifier(version).toString();
      String text = RBMessage.bind("BuildStyle.Project.vendorInfo", vendor, name, version); //$NON-NLS-1$
      return text;
   }
   
   /**
    * Get long description of this remote build style.
    */
   public abstract String getDescription();
   
   /**
    * Set the id of this remote build style.
    */
   final public void setId(String id)
   {
      this.id = id;
   }

   /**
    * Get the id of this remote build style.
    */
   final public String getId()
   {
      return id;
   }
   
   /**
    * Return true if this build style has configuration options, 
    * otherwise return false.
    */
   abstract public boolean isConfigurable();
   
   /**
    * Get configuration options.
    */
   final public IBuildStyleConfiguration getDefaultConfiguration()
   {
      // The subclass supplies a blank configuration; its style must be set before loadDefaults,
      // which may depend on it.
      IBuildStyleConfiguration result = getEmptyConfiguration();
      result.setStyle(this);
      result.loadDefaults();
      return result;
   }
   
   /**
    * Get empty configuration options.
    */
   public abstract IBuildStyleConfiguration getEmptyConfiguration();
}
