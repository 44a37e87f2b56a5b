package com.ibm.etools.portlet.wizard.internal;

import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.webtools.packagepreferences.packages.PackageNamePreferences;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * A class used to encapsulate portlet naming conventions. This should be used
 * to help predict names that will be generated based on the naming conventions
 * used by the portlet data models.
 *
 */
@SuppressWarnings("restriction")
public class NamingConventions {
   
    private static final String PORTLET_SUFFIX = "Portlet"; //$NON-NLS-1$
    private static final String NL_SUFFIX = "nl"; //$NON-NLS-1$
    private static final String PORTLET_NAME = "portlet"; //$NON-NLS-1$
    public static final String DEVICES = "_Devices";
    public static final String TABLET = "_Tablets";

    /**
     * Determines the package name that a portlet will belong to. This is based
     * solely on the preference settings for new packages.
     * 
     * @param moduleName
     * @return a string indicating the package prefix that will be used. This
     *         will not return a null value, it may however return an empty
     *         string. The return value will not end in a dot.
     */
    public static String getPortletPackagePrefix(String moduleName) {
    	String pkg = null; 
        Bundle wtp = Platform.getBundle("com.ibm.etools.webtools.packagepreferences"); //$NON-NLS-1$
         if (wtp != null )
         {
             pkg = PackageNamePreferences.getPackageText("packagePreference", null); //$NON-NLS-1$
         }
         else
         {
           pkg = "com.ibm"; //$NON-NLS-1$
         }
      
    	
    	 // A "$" in the preference value (for example an unresolved variable) is not usable in a
    	 // package name, so the fixed default is used instead.
    	 if (pkg.contains("$")) //$NON-NLS-1$
         {
        	 pkg = "com.ibm"; //$NON-NLS-1$
        	 
         }
    	
        // With no module name the preference value is returned unchanged, and it may be empty.
        if (moduleName == null || moduleName.length() == 0)
            return pkg;
        else {
        	// Lowercased so the module segment follows package naming; for example pkg "com.ibm"
        	// and module "MyApp" give "com.ibm.myapp" if the identifier keeps the letters.
        	moduleName = PortletNameUtil.getValidPortletIdentifier(moduleName).toLowerCase();
            // An empty prefix would otherwise give a leading dot.
            return pkg == null || pkg.length() == 0?moduleName:pkg + "." + moduleName; //$NON-NLS-1$
        }
    }

    /**
     * Creates a portlet name based on the user supplied name. This will
     * guarantee that the portlet and name have the word Portlet appended to the
     * end of it and that the first letter of the name is in upper case. If the
     * portletName already ends with the word Portlet (case insensitive), it is
     * returned unchanged. If the user supplied an empty name, then the class
     * prefix returned by this method will be 'Portlet'. A null name returns null.
     * 
     * @param portletName
     * @return the class prefix
     */
    public static String getPortletClassPrefix(String portletName) {
        if (portletName == null)
            return null;
        portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
        // The length checks keep an empty identifier from reaching charAt(0).
        if (portletName.length() > 1)
            portletName = Character.toUpperCase(portletName.charAt(0)) + portletName.substring(1);
        else if (portletName.length() > 0)
            portletName = Character.toUpperCase(portletName.charAt(0)) + ""; //$NON-NLS-1$
        else
            portletName = ""; //$NON-NLS-1$

        // Exactly "portlet" (any case) still gets the suffix, so "portlet" gives "PortletPortlet"
        // rather than the bare word "Portlet".
        if (portletName.equalsIgnoreCase(PORTLET_NAME))
            return portletName + PORTLET_SUFFIX; // done for backwards
        // compatibility
        else if (portletName.matches(".*[pP][oO][rR][tT][lL][eE][tT]$"))
            return portletName;
        // An empty identifier gives just "Portlet".
        return portletName + PORTLET_SUFFIX;
    }

    public static String getPortletSessionBeanName(String className) {
        return className + "SessionBean"; //$NON-NLS-1$
    }

    public static String getPortletTitle(String portletName) {
        return portletName;
    }

    public static String getPortletShortTitle(String portletName) {
        return portletName;
    }

    public static String getPortletDescription(String baseName) {
        return "Description text for " + getPortletTitle(baseName); //$NON-NLS-1$
    }

    public static String getPortletNLPackagePrefix(String moduleName) {
        return getPortletPackagePrefix(moduleName) + "." + NL_SUFFIX; //$NON-NLS-1$
    }

    /**
     * Underscore parts are camel-cased: prefix "Abc" and mode "edit_defaults" give
     * "AbcEditDefaults". An empty mode throws on charAt(0).
     */
    public static String getJSPName(String namePrefix, String mode) {
        // prefix Abc, mode view -- jsp name would be "AbcView"
    	if (mode.length() > 1 )
    	{
    		int index = mode.indexOf('_');
    		if (index >= 0 )
    		{
    			// The pattern is built from the letter after the first underscore and is replaced
    			// everywhere; an underscore as the last character throws
    			// StringIndexOutOfBoundsException.
    			mode = mode.replaceAll("_" + mode.charAt(index+1), Character.toString(mode.charAt(index+1)).toUpperCase());
    			
    		}
    		return namePrefix + String.valueOf(mode.charAt(0)).toUpperCase() + mode.substring(1);
    	}
        return namePrefix + String.valueOf(mode.charAt(0)).toUpperCase();
    }

    public static String getViewJSPName(String className) {
        return className + "View"; //$NON-NLS-1$
    }

    public static String getEditJSPName(String className) {
        return className + "Edit"; //$NON-NLS-1$
    }

    public static String getHelpJSPName(String className) {
        return className + "Help"; //$NON-NLS-1$
    }

    public static String getConfigJSPName(String className) {
        return className + "Config"; //$NON-NLS-1$
    }

    public static String getEditDefaultsJSPName(String className) {
        return className + "EditDefaults"; //$NON-NLS-1$
    }

    public static String getResourceBundleName(String classprefix) {
        return classprefix + "Resource"; //$NON-NLS-1$
    }

    public static String getResourceBundleFileName(String bundleName, String locale) {
        // "unspecified" means the default bundle with no locale suffix; "de" gives
        // "Xxx_de.properties".
        if ("unspecified".equals(locale)) //$NON-NLS-1$
            return bundleName + ".properties"; //$NON-NLS-1$
        else
            return bundleName + "_" + locale + ".properties"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
