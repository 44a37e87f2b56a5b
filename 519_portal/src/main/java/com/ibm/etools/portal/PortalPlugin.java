/*
 * Serves as the bundle's activator and shared service point for the portal designer. The framework
 * constructs it, which stores the instance for getDefault, and then start brings up the content
 * property and content-type listeners before the license request. Other code asks it for resource
 * locators, icons, the designer locale and the default portal version, and the last two are cached
 * in static fields. Workbench helpers walk from the workbench to the active editor to reach its
 * ThemeInfoProvider adapter, and log turns any object into a status entry.
 */
package com.ibm.etools.portal;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.internal.PortalResourceLocator;
import com.ibm.etools.portal.internal.css.contentproperties.ContentTypeListenerForPortal;
import com.ibm.etools.portal.internal.css.contentproperties.JSPCSSContentPropertyManager;
import com.ibm.etools.portal.internal.edit.support.PortalScriptResolverManager;
import com.ibm.etools.portal.internal.edit.support.ThemeInfoProvider;
import com.ibm.etools.portal.internal.preference.PortalDesignerPreferenceManager;
import com.ibm.etools.portal.internal.resource.PortalResourceLocatorImpl;
import com.ibm.icu.util.StringTokenizer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class PortalPlugin extends AbstractUIPlugin implements Logger {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.portal"; //$NON-NLS-1$

	public static final String OLD_PLUGIN_ID = "com.ibm.etools.portaledit"; //$NON-NLS-1$

	
	private static String DEFAULT_PORTAL_VERSION = null;

	private static final String DEFAULT_CLIENT = "ie"; //$NON-NLS-1$

    /**
     * Set by the constructor, so getDefault returns null until the framework has created the
     * activator.
     */
    private static PortalPlugin plugin;

	private PortalScriptResolverManager resolverManager;
    
	private static String defaultUILocaleString;

	private static final String DEFAULT_MARKUP = "html"; //$NON-NLS-1$

    
	public PortalPlugin() {
		super();
        plugin = this;
	}
    
    
    public static PortalPlugin getDefault() {
        return plugin;
    }

     
    public URL getBaseURL()
    {        
        org.osgi.framework.Bundle b = this.getBundle();
        return b.getEntry("/");   
    }
    

    
    @SuppressWarnings("all")
    public void log(Object o) {
    	  if (o instanceof IStatus) {
    	     IStatus status = (IStatus)o;
    	     getLog().log(status);
    	  }
    	  else {
    	     if (o == null)
    	        o = new RuntimeException(CommonPlugin.INSTANCE.getString("_UI_NullLogEntry_exception")).fillInStackTrace();
    	     if (o instanceof Throwable) {
    	        Throwable throwable = (Throwable)o;
    	        String message = throwable.getMessage();
    	        // Status needs a message, so a Throwable without one is logged with an empty
    	        // string.
    	        if (message == null)
    	          message = "";
    	        getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0, message, throwable));
    	     }
    	     else
    	       getLog().log(new Status(IStatus.WARNING, getBundle().getSymbolicName(), 0, o.toString(), null));
    	  }

    }
    
    public void start(BundleContext context) throws Exception {
        super.start(context);
        
        // These start only after super.start and are shut down in stop before super.stop, so they
        // run while the bundle is active.
        JSPCSSContentPropertyManager.startup();
        ContentTypeListenerForPortal.startup();
        LicenseCheck.requestLicense(this, "com.ibm.etools.portal.feature", "7.5.0");
    }
    
    public void stop(BundleContext context) throws Exception {
        JSPCSSContentPropertyManager.shutdown();
        ContentTypeListenerForPortal.shutdown();
        super.stop(context);
    }
    
    public PortalResourceLocator getSampleLocator() {
    	return PortalResourceLocatorImpl.getInstance();    	
    }
    
    public ImageDescriptor getImageDescriptor(String string) {
    	ImageDescriptor imgDesc = null;
    	try {
        	
        	// Icons resolve against the bundle root, so "save" maps to icons/save.gif; on a
        	// malformed URL the error is logged and null is returned.
        	URL url = new URL(this.getBaseURL(), "icons/" + string + ".gif");
        	imgDesc = ImageDescriptor.createFromURL(url);
        	
        } catch (MalformedURLException e) {
            log(e);
        }
		return imgDesc;
	}
    
    /**
     * @return The tool type to use for the designer
     */
    public String getClientName() {
    	return DEFAULT_CLIENT;
    }
    
    public String getMarkup() {
    	return DEFAULT_MARKUP;
    }
    
    public java.util.Locale getUILocale() {
    	String loc = this.getUILocaleString();
    	if(loc == null || loc.length() == 0) {
    		return null;
    	}

    	java.util.Locale retVal = null;

    	// A string such as "en_US" yields two tokens and Locale("en", "US"); one to three tokens
    	// pick the matching constructor, and zero tokens leave the result null.
    	StringTokenizer st = new StringTokenizer(loc, "_"); //$NON-NLS-1$
    	String[] s = new String[3];
    	int i = 0;
    	while (st.hasMoreTokens()) {
    		s[i] = st.nextToken();
    		i++;
    	}

    	switch (i) {
    		case 1: retVal = new java.util.Locale(s[0]); break;
    		case 2: retVal = new java.util.Locale(s[0], s[1]); break;
    		case 3: retVal = new java.util.Locale(s[0], s[1], s[2]); break;
    	}
    	
    	return retVal;
    }
    
    public String getUILocaleString() {
    		
    	String retVal = null;
    	PortalDesignerPreferenceManager prefMgr = PortalDesignerPreferenceManager.getDefault();
    	String loc = prefMgr.getLocale();
    	
    	// A non-empty designer preference always wins; otherwise the Platform NL, or failing that
    	// the JVM default locale, is computed once and cached.
    	if( loc == null || loc.length() == 0 ) {
    		retVal = this.defaultUILocaleString;
    		if( retVal == null ) {
    			retVal = Platform.getNL();
    			if(retVal == null || retVal.length() == 0) {
    				retVal = java.util.Locale.getDefault().toString();
    			}
    			this.defaultUILocaleString = retVal;					
    		}
    	}
    	else {
    		retVal = loc;
    	}
    	
    	return retVal;
    }
    
    public boolean isBidiLocale() {
        // Only the JVM default locale is checked here, not the designer locale from getUILocale.
        String lang = Locale.getDefault().getLanguage();
        return "ar".equals(lang) || "he".equals(lang);
    }
    
    public static String getDefaultPortalVersion() {
		if (DEFAULT_PORTAL_VERSION == null){
			String portalVers[] = PortalResourceLocatorImpl.getInstance().getPortalVersions();
			String utePortalVers[] = PortalResourceLocatorImpl.getInstance().getPortalUTEVersions();
			String allPortalVers[];
			// The set drops versions listed both as UTE and as portal versions before they are
			// merged.
			if(utePortalVers.length > 0){
				List list1 = Arrays.asList(utePortalVers);
				HashSet hashSet = new HashSet();
				hashSet.addAll(list1);
				list1 = Arrays.asList(portalVers);
				hashSet.addAll(list1);
				allPortalVers = new String[hashSet.size()];
				allPortalVers = (String[])hashSet.toArray(allPortalVers);
			} else {
				allPortalVers = portalVers;
			}
			if (allPortalVers == null || allPortalVers.length == 0){
				// This fallback is not cached, so later calls query the locator again.
				return "6.0.0.0";
			} 
			// The sort compares strings, and the last element, the highest by character order,
			// becomes the cached default.
			Arrays.sort(allPortalVers);
			DEFAULT_PORTAL_VERSION = allPortalVers[allPortalVers.length - 1];
		}
		return DEFAULT_PORTAL_VERSION;
	}
    
    public static void setDefaultPortalVersion(String portalVers){
		// Null or empty values are ignored, so they never clear a version already cached.
		if (portalVers!=null && portalVers.length()>0){
			DEFAULT_PORTAL_VERSION = portalVers;
		}
    }
    
	public ThemeInfoProvider getThemeInfoProvider() {
		IEditorPart aEditor = this.getActiveEditorPart();
		if (aEditor != null){
			// Returns null when there is no workbench, active window, page or editor, or when the
			// editor has no such adapter.
			return (ThemeInfoProvider)aEditor.getAdapter(ThemeInfoProvider.class);
		}
		return null;
	}
	
	public PortalScriptResolverManager getPortalScriptResolverManager(){
		// Created lazily on first use and then reused for the life of this plugin instance.
		if(resolverManager == null)
			resolverManager = new PortalScriptResolverManager();
		return resolverManager;
	}
	
	private IWorkbenchPage getActiveWorkbenchPage(){
		IWorkbench w = PlatformUI.getWorkbench();
		if (w == null){
			return null;
		}
		IWorkbenchWindow ww = w.getActiveWorkbenchWindow();
		return ww!=null ? ww.getActivePage() : null;
	}
	
	private IEditorPart getActiveEditorPart(){
		IWorkbenchPage p = this.getActiveWorkbenchPage();
		return p!=null ? p.getActiveEditor() : null;
	}
    
}
