/*
 * An Eclipse UI plugin activator that keeps a static shared instance, an optional message bundle,
 * and fixed lists of customizable JCL, COBOL and bidi template names with their descriptions.
 * Template bytes are resolved in layers: project-scope preferences, then instance-scope
 * preferences, then a file under the bundle's templates folder. Messages are looked up in the
 * bundle, fall back to the key itself, and can be formatted with MessageFormat. The static helpers
 * reach the bundle and the resources through getDefault(), so the constructor must have run before
 * they are called.
 */
package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.service.prefs.BackingStoreException;

/**
 * The main plugin class to be used in the desktop.
 */
public class CiaCommonPlugin extends AbstractUIPlugin {
	
	//The shared instance.
	private static CiaCommonPlugin	plugin;

	public static final String copyright =
	"Licensed Materials - Property of Example Vendor " //$NON-NLS-1$
	+ "AIMCSFM00 5724T07" //$NON-NLS-1$
	+ "(C) Copyright Example Vendor 2005, 2008 All Rights Reserved. US Government Users" //$NON-NLS-1$
	+ " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$
	+ " Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Serves both as the preference node name in every scope and as the id passed to
	 * Platform.getBundle when reading the version header.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.sfm.runtime.cia.common"; //$NON-NLS-1$
	  
	//Resource bundle.
	private ResourceBundle		resourceBundle;

	/**
	 * These names are matched exactly, case included, against preference keys in isInPreferences;
	 * getTemplate stores and reads keys upper-cased, so the names are kept upper-case.
	 */
	private final static String[] CUSTAMIZABLE_TEMPLATES = {	"DFHMAXCJ", "DFHMAXCP", "DFHMAXPU", "DFHMAXRD", "DFHMAXRG", "DFHMAXRP", "DFHMAXRR", "DFHMAXRT", "SFMJCLXS" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	private final static String[] CUSTAMIZABLE_COBOL_TEMPLATES = {	"CSFRCONT", "CSFRCOMM" }; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Resolved once, at class load, through MsgsPlugin; entry i describes entry i of the template
	 * name arrays, so both arrays must keep the same order and length.
	 */
	private final static String[] DEFAULT_TEMPLATE_DESCRIPTIONS = { MsgsPlugin.getString("JCL.TEMP.DFHMAXCJ.DESC"), MsgsPlugin.getString("JCL.TEMP.DFHMAXCP.DESC"), //$NON-NLS-1$ //$NON-NLS-2$
																	MsgsPlugin.getString("JCL.TEMP.DFHMAXPU.DESC"), MsgsPlugin.getString("JCL.TEMP.DFHMAXRD.DESC"),  //$NON-NLS-1$ //$NON-NLS-2$
																	MsgsPlugin.getString("JCL.TEMP.DFHMAXRG.DESC"), MsgsPlugin.getString("JCL.TEMP.DFHMAXRP.DESC"),   //$NON-NLS-1$ //$NON-NLS-2$
																	MsgsPlugin.getString("JCL.TEMP.DFHMAXRR.DESC"), MsgsPlugin.getString("JCL.TEMP.DFHMAXRT.DESC"),  //$NON-NLS-1$ //$NON-NLS-2$
																	MsgsPlugin.getString("JCL.TEMP.SFMJCLXS.DESC") };  //$NON-NLS-1$
	private final static String[] DEFAULT_CUSTOMIZABLE_TEMPLATES = {	"DFHMAXCJ", "DFHMAXCP", "DFHMAXPU", "DFHMAXRD", "DFHMAXRG", "DFHMAXRP", "DFHMAXRR", "DFHMAXRT", "SFMJCLXS" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	private static final String[] BIDI_TEMPLATES = {"DFHMABIN", "FEJMACMP" }; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Index-aligned with BIDI_TEMPLATES: the first description belongs to DFHMABIN, the second to
	 * FEJMACMP.
	 */
	private static final String[] BIDI_TEMPLATE_DESCRIPTIONS = {MsgsPlugin.getString("JCL.TEMP.DFHMABIN.DESC"), MsgsPlugin.getString("JCL.TEMP.FEJMACMP.DESC")};//$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * The constructor.
	 */
	public CiaCommonPlugin() {
		super();
		// Set before the bundle is loaded, so getDefault() returns this instance from here on and
		// null before any instance exists.
		plugin = this;
		try {
			resourceBundle= ResourceBundle.getBundle("com.ibm.etools.sfm.runtime.cia.ciamessages"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			// With no bundle, getResourceString returns every key unchanged instead of failing.
			resourceBundle = null;
		}
		
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return  the shared instance.
	 */
	public static CiaCommonPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Makes the path relative to a templates folder under the bundle root: "DFHMAXCJ" becomes
	 * "templates/DFHMAXCJ", while any path already starting with "templates" is used as is.
	 */
	public static URL getTemplate(String path)
	{
		URL urlReturned = null;
		try {
			if (!path.startsWith("templates"))																						 //$NON-NLS-1$
				path = "templates/" + path; //$NON-NLS-1$
			URL url = CiaCommonPlugin.getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
			
			urlReturned = new URL(url, path);
		}
		catch (Exception e){
		}
		
		// Stays null when any step above throws, for example on a null path.
		return urlReturned;
	}

	/**
	 * @return Returns the CUSTAMIZABLE_TEMPLATES.
	 */
	public static String[] getCustomizableTemplates() {
		// The static array itself is returned, so a caller that writes into it changes what every
		// later caller sees.
		return CUSTAMIZABLE_TEMPLATES;
	}

	/**
	 * @return Returns the COBOL CUSTAMIZABLE_TEMPLATES.
	 */
	public static String[] getCustomizableCobolTemplates() {
		return CUSTAMIZABLE_COBOL_TEMPLATES;
	}
	
	/**
	 * @return Returns the COBOL CUSTAMIZABLE_TEMPLATES descritptions.
	 */
	public static String[] getCobolTemplateDescriptions() {
		// Looked up through neoPlugin on every call and returned as a new two-element array,
		// unlike the JCL descriptions, which are resolved at class load.
		return new String []{neoPlugin.getString("COBOL.REQUESTER.TEMPLATE.DESC1"), //$NON-NLS-1$ 
							 neoPlugin.getString("COBOL.REQUESTER.TEMPLATE.DESC2")};//$NON-NLS-1$
	}
		
	/**
	 * @return Returns the DEFAULT_TEMPLATE_DESCRIPTIONS.
	 */
	public static String[] getDefaultTemplateDescriptions() {
		return DEFAULT_TEMPLATE_DESCRIPTIONS;
	}
	
	/**
	 * @return Returns the DEFAULT_CUSTOMIZABLE_TEMPLATES.
	 */
	public static String[] getDefaultCustomizableTemplates() {
		return DEFAULT_CUSTOMIZABLE_TEMPLATES;
	}

	public static byte[] getDefaultTemplate(String tempName) {
		URL url; 
		try {
			// The name is upper-cased, so "dfhmaxcj" and "DFHMAXCJ" both resolve to
			// "templates/DFHMAXCJ".
			url = new URL(CiaCommonPlugin.getDefault().getBundle().getEntry("/"), "templates/" + tempName.toUpperCase()); //$NON-NLS-1$ //$NON-NLS-2$
				} catch (MalformedURLException e0) {
					// A malformed URL yields null, the same result as a missing or unreadable
					// file.
					return null;
				}
		try {
			InputStream is = url.openStream();
			// The content is read in 1024-byte chunks, and each chunk is appended by copying into
			// a new, larger array.
			byte[] buff = new byte[1024];
			int readBytesNum = 0;
			byte[] totalTemplate = new byte[0];

			do {
				readBytesNum = is.read(buff);
				// end of stream reached
				if (readBytesNum < 0) {
					break;
				}
				byte[] tmpTotalTemplate = totalTemplate;
				totalTemplate = new byte[tmpTotalTemplate.length
						+ readBytesNum];

				System.arraycopy(tmpTotalTemplate, 0, totalTemplate, 0,
						tmpTotalTemplate.length);
				System.arraycopy(buff, 0, totalTemplate,
						tmpTotalTemplate.length, readBytesNum);

			} while (readBytesNum == 1024);
			return totalTemplate;

		} catch (IOException e) {
			// Failure to open or read the stream, including a template file that does not exist,
			// yields null.
			return null;
		}
	}

	/**
	 * Returns the first value found in this order: the project-scope preference, the
	 * instance-scope preference, the bundled default file. The preference key is the upper-cased
	 * name.
	 */
	public static byte[] getTemplate(String tempaltename, IProject project) {

		byte[] result = (byte[]) null;
		
		// With no project, the project scope is skipped and the lookup starts at the instance
		// scope.
		if (project == null) {
			for (int i = 0; i < CUSTAMIZABLE_TEMPLATES.length && !CUSTAMIZABLE_TEMPLATES[i].equals(tempaltename); i++);
		} else {
			IScopeContext projectScope = new ProjectScope(project);
			result = projectScope.getNode(CiaCommonPlugin.PLUGIN_ID).getByteArray(tempaltename.toUpperCase(), null);
		}
		if (result == null) {
			IScopeContext instanceScope = new InstanceScope();
			result = instanceScope.getNode(CiaCommonPlugin.PLUGIN_ID).getByteArray(tempaltename.toUpperCase(), null);
		}
		
		/* in case the template does not exist in the scope let's take it from the default directory*/
		if (result == null) {
			result = getDefaultTemplate(tempaltename);
		}
		
		return result;
	}
	
	
	/**
	 * Uses the same three-level lookup as getTemplate and the same upper-cased keys; only the
	 * COBOL template names are involved.
	 */
	public static byte[] getCobolTemplate(String tempaltename, IProject project) {

		byte[] result = (byte[]) null;
		
		if (project == null) {
			for (int i = 0; i < CUSTAMIZABLE_COBOL_TEMPLATES.length && !CUSTAMIZABLE_COBOL_TEMPLATES[i].equals(tempaltename); i++);
		} else {
			IScopeContext projectScope = new ProjectScope(project);
			result = projectScope.getNode(CiaCommonPlugin.PLUGIN_ID).getByteArray(tempaltename.toUpperCase(), null);
		}
		if (result == null) {
			IScopeContext instanceScope = new InstanceScope();
			result = instanceScope.getNode(CiaCommonPlugin.PLUGIN_ID).getByteArray(tempaltename.toUpperCase(), null);
		}
		
		/* in case the template does not exist in the scope let's take it from the default directory*/
		if (result == null) {
			result = getDefaultTemplate(tempaltename);
		}
		
		return result;
	}


	/**
	 * Calls getDefault(), so it needs the plugin instance; a missing bundle or a missing key both
	 * give back the key itself.
	 */
	static public String getResourceString(String key) {
		ResourceBundle bundle = CiaCommonPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	static public String getString(String key) {
		return getResourceString(key);
	}

	static public String getString(String key, Object rep1) {
		Object reps[] = { rep1 };
		return getString(key, reps);
	}
	
	static public String getString(String key, Object rep1, Object rep2) {
		Object reps[] = { rep1, rep2 };
		return getString(key, reps);
	}
	/**
	 * The resolved text is used as a MessageFormat pattern: a pattern "Saved {0}" with reps {"X"}
	 * gives "Saved X". A missing key becomes the pattern itself, and MessageFormat's quote and
	 * brace rules apply to it.
	 */
	static public String getString(String key, Object[] reps) {
		MessageFormat text = new MessageFormat(getResourceString(key));
		return text.format(reps);
	}
	
	/**
	 * Upper-cases the Bundle-Version header, cuts it at ".QUALIFIER" and keeps at most 36
	 * characters: "1.0.0.qualifier" becomes "1.0.0". Without the header the result is "NA".
	 */
	public static String getPluginVersion() {
		String PROPERTY_VERSION= "Bundle-Version"; //$NON-NLS-1$
		String QUALIFIER = ".QUALIFIER";
		String ver = "NA";

		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		Dictionary headers = bundle.getHeaders();
		
		if (headers.get(PROPERTY_VERSION) != null) {
			ver = ((String) headers.get(PROPERTY_VERSION)).toUpperCase();
		}
		if (ver.endsWith(QUALIFIER)) {
			// indexOf finds the first ".QUALIFIER", which for an upper-cased header ending with it
			// cuts at or before the suffix.
			ver = ver.substring(0, ver.indexOf(QUALIFIER));
		}
		
		if (ver.length() > 36) {
			ver = ver.substring(0,36);
		}
		return ver;
	}

	/**
	 * A null project selects the workspace-wide instance scope; otherwise the node is the
	 * project's own. Both nodes are named PLUGIN_ID.
	 */
	public static IEclipsePreferences getPreferences(IProject p) {
        if (p == null) {
        	IScopeContext instanceScope = new InstanceScope();
        	return instanceScope.getNode(PLUGIN_ID);
        }

        IScopeContext projectScope = new ProjectScope(p);
        return projectScope.getNode(PLUGIN_ID);
	}

	/**
	 * True as soon as any key in the node equals a customizable JCL template name exactly. An
	 * error reading the keys gives false, the same result as no match.
	 */
	public static boolean isInPreferences(IEclipsePreferences prefs) {
		String[] temps = getCustomizableTemplates();
		try {
			String[] keys = prefs.keys();
			for (int i = 0; i < temps.length; i++) {
				for (int j = 0; j < keys.length; j++) {
					if (temps[i]!=null && temps[i].equals(keys[j])) {
						return true;
					}
				}
			}
		} catch (BackingStoreException x) {
		}
		return false;
	}
	
	/**
	 * @return Returns the BIDI templates.
	 */
	public static String[] getBidiTemplates() {
		// Returns the shared static array; changes a caller makes to it are seen by all later
		// callers.
		return BIDI_TEMPLATES;
	}
	
	/**
	 * @return Returns the BIDI templates descritptions.
	 */
	public static String[] getBidiTemplateDescriptions() {
		return BIDI_TEMPLATE_DESCRIPTIONS;
	}

}
