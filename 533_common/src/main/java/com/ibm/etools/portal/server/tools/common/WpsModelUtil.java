/*
 * Converts a portal project's topology XML into a deployable wps.xml and back again, using XSL
 * stylesheets bundled with the debug plug-in and chosen by portal version. The public overloads
 * fill in defaults and funnel into a few full methods. Those pick a sheet with getStyleSheet,
 * build the stylesheet parameters with getParamsPaaToWps or getParamsWpsToPaa, and hand both to
 * TransformUtil, whose boolean result decides between returning the output and returning null.
 * File outputs go to fixed names in the plug-in's deploy folder, so each call overwrites the
 * previous result. createUTEPortletsFile writes a list of selected portlet names, and its path can
 * be passed to the export transform as the local-portlet document.
 */
package com.ibm.etools.portal.server.tools.common;

import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.portlet.PortletInfo;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portal.server.tools.common.internal.PlaceholderManager;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds no state; every member is static and callers use it without an instance.
 */
public class WpsModelUtil {

	/**
	 * Direction codes for getStyleSheet: import selects the wps-to-topology sheets, export selects
	 * the topology-to-wps sheets.
	 */
	private static final int PORTAL_IMPORT	= 0;
	private static final int PORTAL_EXPORT	= 1;
	
	private static final String PAA_TO_WP60_XSL = "paa-to-wp60.xsl";
	private static final String WP60_TO_PAA_XSL = "wp60-to-paa.xsl";
	
	/**
	 * Reference version for VersionUtil.isCompatible; versions compatible with it get the 5.1
	 * sheets, and every other version gets the 6.0 sheets.
	 */
	private static final String XMLACCESS_WP51 = "5.1.0.0";
	private static final String PAA_TO_WP51_XSL = "paa-to-wp51.xsl";
	private static final String WP51_TO_PAA_XSL = "wp51-to-paa.xsl";

	private static final String DEFAULT_THEMESSKINS_OPTION = "false";
	private static final String THEMES_AND_SKINS_ONLY = "true";
	
	private static final String DEFAULT_NOLAYOUTUNIQUENAME_OPTION = "false";
	private static final String NO_LAYOUT_UNIQUE_NAME = "true";
	
	private static final String WPS_XML = "wps.xml";

	/**
	 * String forms of boolean stylesheet parameters; callers map their boolean flags to these
	 * before building the parameters.
	 */
	private static final String XSL_PROPERTY_TRUE = "true";
	private static final String XSL_PROPERTY_FALSE = "false";
	private static final String XSL_DIRECTORY_PATH = "xsl";
	/**
	 * Names of stylesheet parameters placed in the Properties passed to TransformUtil.
	 */
	private static final String XSL_PARAM_CONTENT_ROOT = "content-root";
	private static final String XSL_PARAM_PORTALEDIT_XML = "portaledit-xml";
	private static final String XSL_PARAM_LOCALPORTLET_XML = "localportlet-xml";
	private static final String XSL_PARAM_DUMMYPORTLET_WEB_APP_UID = "dummyportlet-web-app-uid";
	private static final String XSL_PARAM_DUMMYPORTLET_PORTLET_APP_UID = "dummyportlet-portlet-app-uid";
	private static final String XSL_PARAM_DUMMYPORTLET_PORTLET_NAME = "dummyportlet-portlet-name";
	private static final String XSL_THEMESSKINSONLY = "themesandskinsonly";
	private static final String XSL_NOLAYOUTUNIQUENAME = "nolayoutuniquename";
	private static final String XSL_ISANONYMOUS = "isanonymous";
	private static final String XSL_PK15287 = "PK15287";
	private static final String XSL_PK18538 = "PK18538";
	
	
	/**
	 * File name, root tag, child tag and attribute of the document written by
	 * createUTEPortletsFile, which holds one portlet element per selected portlet name.
	 */
	private static final String LOCALPORTLET_PATH = "uteportlets.xml";
	private static final String LOCALPORTLET_TAG_LOCALPORTLET = "uteportlets";
	private static final String LOCALPORTLET_TAG_PORTLET = "portlet";
	private static final String LOCALPORTLET_ATTRIBUTE_PORTLETNAME = "portlet-name";
	
	/**
	 * Extension point under WPSDebugPlugin.PLUGIN_ID, and its attributes, read by the six-argument
	 * getParamsPaaToWps to find dummy portlet uids whose version prefix matches.
	 */
	private static final String DUMMYPORTLET_EXTENSION_POINT_ID = "dummyPortlet";
	private static final String DUMMYPORTLET_ATTRIBUTE_VERSION = "version";
	private static final String DUMMYPORTLET_ATTRIBUTE_WEB_APP_UID = "web-app-uid";
	private static final String DUMMYPORTLET_ATTRIBUTE_PORTLET_APP_UID = "portlet-app-uid";
	private static final String DUMMYPORTLET_ATTRIBUTE_PORTLET_NAME = "portlet-name";

	/**
	 * Parameter carrying the project name; it is set in both transform directions.
	 */
	private static final String PROJECT_NAME = "project-name"; //$NON-NLS-1$
	
	private static final String OPERATION_TYPE = "operation-type";
	
	/**
	 * Parameter naming the schema file, chosen by version in the eight-argument getParamsPaaToWps.
	 */
	private static final String XSD_NAME = "xsd_name"; //$NON-NLS-1$
	
	/**
	 * 
	 * @param comp
	 * @param root
	 * @return
	 */
	public static IPath getWpsXml(IVirtualComponent comp, String root) {
		// Each shorter overload supplies null or false for the arguments it lacks and ends in the
		// seven-argument form.
		return getWpsXml(comp, root, null);
	}
	
	/**
	 * 
	 * @param comp
	 * @param root
	 * @param portalEdit
	 * @return
	 */
	public static IPath getWpsXml(IVirtualComponent comp, String root, IPath portalEdit) {
		return getWpsXml(comp, root, portalEdit, false);
	}
	
	/**
	 * @param comp
	 * @param root
	 * @param portalEdit
	 * @param convertDummyPortlet
	 * @return wps xml path
	 */
	public static IPath getWpsXml(IVirtualComponent comp, String root, IPath portalEdit, boolean convertDummyPortlet) {
		return getWpsXml(comp, root, portalEdit, convertDummyPortlet, false);
	}
	
	/**
	 * 
	 * @param comp
	 * @param root
	 * @param portalEdit
	 * @param convertDummyPortlet
	 * @param bWpsEarOnly	true for WPS EAR
	 * @return
	 */
	public static IPath getWpsXml(IVirtualComponent comp, String root, IPath portalEdit, boolean convertDummyPortlet, boolean bWpsEarOnly) {
		return getWpsXml(comp, root, portalEdit, convertDummyPortlet, null, bWpsEarOnly, false);
	}
	
	/**
	 * 
	 * @param comp
	 * @param root
	 * @param portalEdit
	 * @param convertDummyPortlet
	 * @param uteWebApps
	 * @param bWpsEarOnly
	 * @param noLayoutUniqueName
	 * @return
	 */
	public static IPath getWpsXml(IVirtualComponent comp, String root, IPath portalEdit, 
			boolean convertDummyPortlet, List uteWebApps, boolean bWpsEarOnly, boolean noLayoutUniqueName) {
		// A null or non-existent component yields null rather than an exception.
		if ( (comp != null) && comp.exists()) {
			// The source topology is read from PortalConfiguration in the parent of the
			// component's root folder.
			IPath paa = comp.getRootFolder().getUnderlyingFolder().getParent().getFile(new Path("PortalConfiguration/ibm-portal-topology.xml")).getLocation();
			IPath localPortlet = null;
			// uteportlets.xml is regenerated only when dummy portlets are converted; its path
			// becomes the localportlet-xml parameter and enables the extension-point lookup.
			if (convertDummyPortlet) {
				localPortlet = createUTEPortletsFile(comp, uteWebApps);
			}
			// Output always lands at deploy/wps.xml in the plug-in state location, replacing any
			// earlier result.
			IPath wps = getDeployWorkLocation().append(WPS_XML);
			String version = WPSDebugUtil.getPortalVersion(comp);
			// The flags become "true" or "false" strings, so bWpsEarOnly=true sets
			// themesandskinsonly=true; a failed transform returns null instead of the path.
			return TransformUtil.transform(paa, wps, getStyleSheet(PORTAL_EXPORT, version), getParamsPaaToWps(version, root, portalEdit, localPortlet, 
					(bWpsEarOnly ? XSL_PROPERTY_TRUE : XSL_PROPERTY_FALSE),(noLayoutUniqueName ? XSL_PROPERTY_TRUE : XSL_PROPERTY_FALSE))) ? wps : null;
		}
		return null;
	}
	
	/**
	 * 
	 * @param paa
	 * @param version
	 * @param root
	 * @return
	 */
	public static IPath getWpsXml(IPath paa, String version, String root) {
		return getWpsXml(paa, version, root, null);
	}
	
	/**
	 * @param paa
	 * @param version
	 * @param root
	 * @param portalEdit
	 * @return wpsxml
	 */
	public static IPath getWpsXml(IPath paa, String version, String root, IPath portalEdit) {
		// Passes null for the local portlet and both flag strings, so themesandskinsonly and
		// nolayoutuniquename stay unset and no dummy portlet lookup happens.
		IPath wps = getDeployWorkLocation().append(WPS_XML);
		return TransformUtil.transform(paa, wps, getStyleSheet(PORTAL_EXPORT, version), getParamsPaaToWps(version, root, portalEdit, null, null, null)) ? wps : null;
	}

	/**
	 * @param comp
	 * @param root
	 * @return wps xml stream
	 */
	public static ByteArrayOutputStream getWpsXmlAsStream(IVirtualComponent comp, String root) {
		return getWpsXmlAsStream(comp, root, null);
	}
	
	/**
	 * @param comp
	 * @param root
	 * @param portalEdit
	 * @return
	 */
	public static ByteArrayOutputStream getWpsXmlAsStream(IVirtualComponent comp, String root, IPath portalEdit) {
		return getWpsXmlAsStream(comp, root, portalEdit, false);
	}
	
	/**
	 * @param comp
	 * @param root
	 * @param portalEdit
	 * @param usePlaceholder
	 * @return wps xml stream
	 */
	public static ByteArrayOutputStream getWpsXmlAsStream(IVirtualComponent comp, String root, IPath portalEdit, boolean usePlaceholder) {
		return getWpsXmlAsStream(comp, root, portalEdit, usePlaceholder, false);
	}
	
	/**
	 * @param comp
	 * @param root
	 * @param portalEdit
	 * @param usePlaceholder
	 * @param bWpsEarOnly
	 * @return
	 */
	public static ByteArrayOutputStream getWpsXmlAsStream(IVirtualComponent comp, String root, IPath portalEdit, boolean usePlaceholder, boolean bWpsEarOnly) {
		// Passes false for noLayoutUniqueName and isAnonymous.
		return getWpsXmlAsStream(comp, root, portalEdit, usePlaceholder, bWpsEarOnly, false, false);
	}
	
	/**
	 * @param comp
	 * @param root
	 * @param portalEdit
	 * @param usePlaceholder
	 * @param bWpsEarOnly
	 * @param noLayoutUniqueName
	 * @param isAnonymous
	 * @return
	 */
	public static ByteArrayOutputStream getWpsXmlAsStream(IVirtualComponent comp, String root, IPath portalEdit, boolean usePlaceholder, boolean bWpsEarOnly, boolean noLayoutUniqueName, boolean isAnonymous) {
		if ( (comp != null) && comp.exists()) {
			IPath paa = comp.getRootFolder().getUnderlyingFolder().getParent().getFile(new Path("PortalConfiguration/ibm-portal-topology.xml")).getLocation();
			IPath placeholderXml = null;
			// With placeholders on, the placeholder XML takes the local-portlet slot, and (for a
			// non-null version) the dummy portlet uids come from PlaceholderManager instead of the
			// extension point.
			if (usePlaceholder) {
				placeholderXml = PlaceholderManager.getPlaceholderXmlPath();
			}
			try {
				// A missing topology file is caught below and reported as null.
				FileInputStream paaStream = new FileInputStream(paa.toFile());
				ByteArrayOutputStream wpsStream = new ByteArrayOutputStream();
				String version = WPSDebugUtil.getPortalVersion(comp);
				// Uses the eight-argument builder, which also sets isanonymous, project-name and
				// xsd_name; the whole wps.xml is kept in memory in the returned
				// ByteArrayOutputStream.
				return TransformUtil.transformAsStream(paaStream, wpsStream, getStyleSheet(PORTAL_EXPORT, version), getParamsPaaToWps(version, root, portalEdit, placeholderXml, 
						(bWpsEarOnly ? XSL_PROPERTY_TRUE : XSL_PROPERTY_FALSE),(noLayoutUniqueName ? XSL_PROPERTY_TRUE : XSL_PROPERTY_FALSE), (isAnonymous ? XSL_PROPERTY_TRUE : XSL_PROPERTY_FALSE), comp.getProject().getName()))
							? wpsStream : null;
			} catch (FileNotFoundException e) {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * @param paaStream
	 * @param version
	 * @param root
	 * @param portalEdit
	 * @return wps stream
	 */
	public static OutputStream getWpsXmlAsStream(InputStream paaStream, String version, String root, IPath portalEdit) {
		// The caller supplies paaStream; the result is buffered in memory and returned only when
		// the transform succeeds.
		ByteArrayOutputStream wpsStream = new ByteArrayOutputStream();
		return TransformUtil.transformAsStream(paaStream, wpsStream, getStyleSheet(PORTAL_EXPORT, version), getParamsPaaToWps(version, root, portalEdit, null, null, null)) ? wpsStream : null;
	}
	
	/**
	 * @param paa
	 * @param wps
	 * @param version
	 * @param root
	 * @param portalEdit
	 * @return
	 */
	public static boolean transformPaaToWps(IPath paa, IPath wps, String version, String root, IPath portalEdit) {
		// Unlike getWpsXml, the caller chooses the output path and gets only the success flag.
		return TransformUtil.transform(paa, wps, getStyleSheet(PORTAL_EXPORT, version), getParamsPaaToWps(version, root, portalEdit, null, null, null));
	}
	
	/**
	 * @param paaStream
	 * @param wpsStream
	 * @param version
	 * @param root
	 * @param portalEdit
	 * @return
	 */
	public static boolean transformPaaToWpsAsStream(InputStream paaStream, OutputStream wpsStream, String version, String root, IPath portalEdit) {
		return TransformUtil.transformAsStream(paaStream, wpsStream, getStyleSheet(PORTAL_EXPORT, version), getParamsPaaToWps(version, root, portalEdit, null, null, null));
	}
	
	/**
	 * @param type
	 * @param version
	 * @return
	 */
	private static String getStyleSheet(int type, String version) {
		// Builds a bundle-relative path such as /xsl/paa-to-wp60.xsl.
		StringBuffer str = new StringBuffer("/"+XSL_DIRECTORY_PATH+"/");
		// A type other than the two constants appends no file name, leaving just /xsl/.
		switch (type) {
			case PORTAL_IMPORT: {
				if (VersionUtil.isCompatible(version, XMLACCESS_WP51)) {
					str.append(WP51_TO_PAA_XSL);
				} else {
					str.append(WP60_TO_PAA_XSL);
				}
				break;
			}
			case PORTAL_EXPORT: {
				if (VersionUtil.isCompatible(version, XMLACCESS_WP51)) {
					str.append(PAA_TO_WP51_XSL);
				} else {
					str.append(PAA_TO_WP60_XSL);
				}
				break;
			}
		}
		// A missing bundle entry yields null; FileLocator.toFileURL may extract the entry to disk,
		// and a failure there also yields null.
		URL entry = WPSDebugPlugin.getInstance().getBundle().getEntry(str.toString());
		try { // TransformUtil reads the sheet as a local file
			return entry == null ? null : org.eclipse.core.runtime.FileLocator.toFileURL(entry).getPath();
		} catch (java.io.IOException e) {
			return null;
		}
	}
	
	/**
	 * 
	 * @param version
	 * @param root
	 * @return
	 */
	private static Properties getParamsPaaToWps(String version, String root, IPath portalEdit, IPath localPortlet, String wpsEarOnly, String noLayoutUniqueName) {
		// Builds the export parameters; each null argument simply leaves its parameter unset.
		Properties params = new Properties();
		if (root != null) {
			params.setProperty(XSL_PARAM_CONTENT_ROOT, root);
		}
		if (portalEdit != null) {
			// Document paths are passed to the stylesheet as file URI strings rather than raw OS
			// paths.
			params.setProperty(XSL_PARAM_PORTALEDIT_XML, URI.createFileURI(portalEdit.toString()).toString());
		}
		if (wpsEarOnly != null) {
			params.setProperty(XSL_THEMESSKINSONLY, wpsEarOnly);
		}
		if (noLayoutUniqueName != null){
			params.setProperty(XSL_NOLAYOUTUNIQUENAME, noLayoutUniqueName);
		}
		
		if (VersionUtil.isGreaterThanOrEqualTo(version, "5.1.0.3")) {
			params.setProperty(XSL_PK15287, XSL_PROPERTY_TRUE);
		}
		if (VersionUtil.isGreaterThanOrEqualTo(version, "5.1.0.2")) {
			params.setProperty(XSL_PK18538, XSL_PROPERTY_TRUE);
		}
		// The dummy portlet lookup needs a version to compare with the extension prefixes, so a
		// null version skips it even when a local portlet file exists.
		if (localPortlet != null && version != null) {
			params.setProperty(XSL_PARAM_LOCALPORTLET_XML, URI.createFileURI(localPortlet.toString()).toString());
			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			IExtensionPoint point = extensionRegistry.getExtensionPoint(WPSDebugPlugin.PLUGIN_ID, DUMMYPORTLET_EXTENSION_POINT_ID);
			if (point != null) {
				IExtension[] extensions = point.getExtensions();
				for (int i = 0; i < extensions.length; i++) {
					IConfigurationElement[] elements = extensions[i].getConfigurationElements();
					for (int j = 0; j < elements.length; j++) {
						String ver = elements[j].getAttribute(DUMMYPORTLET_ATTRIBUTE_VERSION);
						if (ver != null && version.startsWith(ver)) {
							String webAppUid = elements[j].getAttribute(DUMMYPORTLET_ATTRIBUTE_WEB_APP_UID);
							if (webAppUid != null) {
								params.setProperty(XSL_PARAM_DUMMYPORTLET_WEB_APP_UID, webAppUid);
							}
							String portletAppUid = elements[j].getAttribute(DUMMYPORTLET_ATTRIBUTE_PORTLET_APP_UID);
							if (portletAppUid != null) {
								params.setProperty(XSL_PARAM_DUMMYPORTLET_PORTLET_APP_UID, portletAppUid);
							}
							String portletName = elements[j].getAttribute(DUMMYPORTLET_ATTRIBUTE_PORTLET_NAME);
							if (portletName != null) {
								params.setProperty(XSL_PARAM_DUMMYPORTLET_PORTLET_NAME, portletName);
							}
							return params;
						}
					}
				}
			}
		}
		// Reached when no extension matches, when the point is absent, when there is no local
		// portlet or when version is null.
		return params;
	}
	
	
	/**
	 * 
	 * @param version
	 * @param root
	 * @param portalEdit
	 * @param localPortlet
	 * @param wpsEarOnly
	 * @param noLayoutUniqueName
	 * @param isAnonymous
	 * @param projectName
	 * @return
	 */
	private static Properties getParamsPaaToWps(String version, String root, IPath portalEdit, IPath localPortlet, 
			String wpsEarOnly, String noLayoutUniqueName, String isAnonymous, String projectName) {
		// Works like the six-argument builder, but also sets isanonymous, project-name and
		// xsd_name, and takes the dummy portlet uids from PlaceholderManager rather than the
		// extension registry.
		Properties params = new Properties();
		if (root != null) {
			params.setProperty(XSL_PARAM_CONTENT_ROOT, root);
		}
		if (portalEdit != null) {
			params.setProperty(XSL_PARAM_PORTALEDIT_XML, URI.createFileURI(portalEdit.toString()).toString());
		}
		if (wpsEarOnly != null) {
			params.setProperty(XSL_THEMESSKINSONLY, wpsEarOnly);
		}
		if (noLayoutUniqueName != null){
			params.setProperty(XSL_NOLAYOUTUNIQUENAME, noLayoutUniqueName);
		}
		
		if (isAnonymous != null){
			params.setProperty(XSL_ISANONYMOUS, isAnonymous);
		}
		
		if (VersionUtil.isGreaterThanOrEqualTo(version, "5.1.0.3")) {
			params.setProperty(XSL_PK15287, XSL_PROPERTY_TRUE);
		}
		if (VersionUtil.isGreaterThanOrEqualTo(version, "5.1.0.2")) {
			params.setProperty(XSL_PK18538, XSL_PROPERTY_TRUE);
		}
		
		if (localPortlet != null && version != null) {
			params.setProperty(XSL_PARAM_LOCALPORTLET_XML, URI.createFileURI(localPortlet.toString()).toString());
			params.setProperty(XSL_PARAM_DUMMYPORTLET_WEB_APP_UID, PlaceholderManager.getPlaceholderWebAppUid());
			params.setProperty(XSL_PARAM_DUMMYPORTLET_PORTLET_APP_UID, PlaceholderManager.getPlaceholderPortletAppUid());
			params.setProperty(XSL_PARAM_DUMMYPORTLET_PORTLET_NAME, PlaceholderManager.getPlaceholderPortletName());
		}
		
		if(projectName != null) {
			params.setProperty(PROJECT_NAME, projectName);
		}
		if(version != null) {
			if(VersionUtil.isGreaterThanOrEqualTo(version, "6.1.0.0")) {
				params.setProperty(XSD_NAME, "PortalConfig_6.1.0.xsd");
			} else {
				params.setProperty(XSD_NAME, "PortalConfig_1.4.xsd");
			}
		}
		return params;
	}
	
	/**
	 * 
	 * @param component
	 * @param wps
	 * @param root
	 * @return
	 */
	public static IPath getPaaXml(IVirtualComponent component, IPath wps, String root) {
		// A null or missing component returns null before the version lookup.
		if (component == null) {
			return null;
		} else {
			if (!component.exists()) {
				return null;
			}
		}
		String version = WPSDebugUtil.getPortalVersion(component);
		return getPaaXml(wps, version, root);
	}
	
	/**
	 * 
	 * @param wps
	 * @param version
	 * @param root
	 * @return
	 */
	public static IPath getPaaXml(IPath wps, String version, String root) {
		
		// The result is written to a fixed topology file in the deploy folder of the plug-in state
		// location; unlike transformWpsToPaa, no parameters are passed.
		IPath paa = new Path(WPSDebugPlugin.getInstance().getStateLocation().toOSString());
		paa = paa.append("deploy");
		paa = paa.append("ibm-portal-topology.xml");

		return TransformUtil.transform(wps, paa, getStyleSheet(PORTAL_IMPORT, version), null) ? paa : null;
	}
	
	/**
	 * @param comp
	 * @param wps
	 * @param root
	 * @return
	 */
	public static OutputStream getPaaXmlAsStream(IVirtualComponent comp, IPath wps, String root) {
		if ((comp != null) && comp.exists()) {
			try {
				String version = WPSDebugUtil.getPortalVersion(comp);
				// The version is read before the file is opened; a missing wps file gives null.
				FileInputStream wpsStream = new FileInputStream(wps.toFile());
					return getPaaXmlAsStream(wpsStream, version, root);
			} catch (FileNotFoundException e) {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * @param wpsStream
	 * @param version
	 * @param root
	 * @return
	 */
	public static OutputStream getPaaXmlAsStream(InputStream wpsStream, String version, String root) {
		// Writes to the same fixed deploy file as getPaaXml and returns the file stream itself,
		// not its content, when the transform succeeds.
		IPath paa = new Path(WPSDebugPlugin.getInstance().getStateLocation().toOSString());
		paa = paa.append("deploy");
		paa = paa.append("ibm-portal-topology.xml");
		try {
			FileOutputStream paaStream = new FileOutputStream(paa.toFile());
			return TransformUtil.transformAsStream(wpsStream, paaStream, getStyleSheet(PORTAL_IMPORT, version), null) ? paaStream : null;
		} catch (FileNotFoundException e) {
			return null;
		}
	}
	
	/**
	 * @param paa
	 * @param wps
	 * @param version
	 * @param root
	 * @param component
	 * @return
	 */
	public static boolean transformWpsToPaa(IPath paa, IPath wps, String version, String root, IVirtualComponent component, String operationType) {
		// The parameters are built from the component, so component must be non-null:
		// getParamsWpsToPaa dereferences it.
		return TransformUtil.transform(wps, paa, getStyleSheet(PORTAL_IMPORT, version), getParamsWpsToPaa(component, operationType));
	}
	
	/**
	 * @param wpsStream
	 * @param paaStream
	 * @param version
	 * @param root
	 * @param component
	 * @return
	 */
	public static boolean transformWpsToPaaAsStream(InputStream wpsStream, OutputStream paaStream, String version, String root, IVirtualComponent component, String operationType) {
		return TransformUtil.transformAsStream(wpsStream, paaStream, getStyleSheet(PORTAL_IMPORT, version), getParamsWpsToPaa(component, operationType));
	}
	
	/**
	 * 
	 * @param component
	 * @param operationType
	 * @return
	 */
	private static Properties getParamsWpsToPaa(IVirtualComponent component, String operationType) {
		// project-name is always set; operation-type is set only when one is given.
		Properties params = new Properties();
		params.setProperty(PROJECT_NAME, component.getProject().getName());
		if (operationType != null)
		params.setProperty(OPERATION_TYPE, operationType);
		return params;
	}

	/**
	 * Shared output folder for wps.xml and uteportlets.xml; this method only computes the path,
	 * and createUTEPortletsFile creates the folder itself.
	 */
	private static IPath getDeployWorkLocation() {
		IPath tempo = WPSDebugPlugin.getInstance().getStateLocation();
		tempo = tempo.append("deploy");
		return tempo;
	}
	

	/**
	 * Works in three passes: collect the portlet app uids of every valid portlet module in the
	 * workspace; map each portlet element's unique name to its app uid and web app uid; then, for
	 * each portlet reference, keep its name when its app uid is in the workspace set or its web
	 * app uid is in uteWebApps. Returns the written file's path, or null on an I/O failure.
	 */
	public static IPath createUTEPortletsFile(IVirtualComponent comp, final Collection uteWebApps) {
		// A sorted set of uids, used only for the membership tests in the third pass.
		final TreeSet workspaceUids = new TreeSet();
		IVirtualComponent[] comps = ComponentUtilities.getAllWorkbenchComponents();
		for (int i = 0; i < comps.length; i++) {
			if (PortletArtifactEdit.isValidPortletModule(comps[i])) {
				 Iterator portlets = PortletUtil.getPortlets(comps[i]).iterator();
				 while (portlets.hasNext()) {
					 PortletInfo portlet = (PortletInfo)portlets.next();
					 workspaceUids.add(portlet.getPortletAppUID());
				 }
			}
		}
		
		final Map uniqueNameToPortletAppUid = new HashMap(); // unique-name -> portlet-app-uid
		final Map uniqueNameToWebAppUid = new HashMap(); // unique-name -> web-app-uid
		// element type 1: portlet elements
		Iterator portletIterator = ProjectUtil.getApplicationElements(comp, ApplicationElementType.get(1)).iterator();
		while ( portletIterator.hasNext() ) {
			ApplicationElement portletElement = (ApplicationElement)portletIterator.next();
			Iterator params = portletElement.getParameter().iterator();
			String transformationAppUid = null;
			String portletAppUid = null;
			String webAppUid = null;
			// Only the first value of each parameter is read; a null or empty value list leaves
			// its variable unset.
			while (params.hasNext()) {
				Parameter param = (Parameter)params.next();
				if (param.getName().equals("web-app-uid")) {
					EList valueList = param.getValue();
					if (valueList!=null && valueList.size()>0)
					webAppUid = (String)valueList.get(0);
				} else if (param.getName().equals("portlet-app-uid")) {
					EList valueList = param.getValue();
					if (valueList!=null && valueList.size()>0)
					portletAppUid = (String)valueList.get(0);
				}else if (param.getName().equals("transformation-app-uid")) {
					EList valueList = param.getValue();
					if (valueList!=null && valueList.size()>0)
					transformationAppUid = (String)valueList.get(0);
				}
				// stop at the first complete pair of app uid and web app uid
				if ((webAppUid!=null) && ((portletAppUid != null) || (transformationAppUid != null)))
					break;
			}
			// When both app uids were seen before the scan stopped, portlet-app-uid wins; elements
			// without a web app uid are skipped, and a repeated unique name overwrites the earlier
			// entry.
			if ((portletAppUid != null) && (webAppUid!=null)) {
				uniqueNameToPortletAppUid.put(portletElement.getUniqueName(), portletAppUid);
				uniqueNameToWebAppUid.put(portletElement.getUniqueName(), webAppUid);
			}else if ((transformationAppUid!=null)&&(webAppUid!=null)){
				uniqueNameToPortletAppUid.put(portletElement.getUniqueName(), transformationAppUid);
				uniqueNameToWebAppUid.put(portletElement.getUniqueName(), webAppUid);
			}
		
		}

		List utePortlets = new ArrayList(); // portlet names of UTE portlets
		Iterator portletRefIterator = ProjectUtil.getPortletRefList(comp).iterator();
		while ( portletRefIterator.hasNext() ) {
			String uniqueName = (String)portletRefIterator.next();
			String portletAppUid = (String)uniqueNameToPortletAppUid.get(uniqueName);
			String webAppUid = (String)uniqueNameToWebAppUid.get(uniqueName);
			// References lacking either uid in the maps are dropped.
			if (portletAppUid != null && webAppUid != null) {
				// A reference whose app uid belongs to a workspace portlet module is kept even
				// when uteWebApps is null; otherwise its web app uid must appear in uteWebApps.
				if (workspaceUids.contains(portletAppUid)) {
					// The portlet name is preferred, with the transformation name used as the
					// fallback.
					String portletName = ProjectUtil.getPortletName(comp, uniqueName);
					if (portletName != null) {
						utePortlets.add(portletName);
					}
					else {
						utePortlets.add(ProjectUtil.getTransformationName(comp, uniqueName));
					}
				} 
				else if (webAppUid != null && uteWebApps != null && uteWebApps.contains(webAppUid)) {
					String portletName = ProjectUtil.getPortletName(comp, uniqueName);
					if (portletName != null) {
						utePortlets.add(portletName);
					}
					else {
						utePortlets.add(ProjectUtil.getTransformationName(comp, uniqueName));

					}
				}
			}
		}
		
		// The document is built in memory first; an empty selection still produces a root element
		// with no children.
		IPath path = getDeployWorkLocation().append(LOCALPORTLET_PATH);
		Document document = new DocumentImpl();
		Element element = document.createElement(LOCALPORTLET_TAG_LOCALPORTLET);
		document.appendChild(element);
		for (int i=0; i < utePortlets.size(); i++) {
			Element portletElement = document.createElement(LOCALPORTLET_TAG_PORTLET);
			portletElement.setAttribute(LOCALPORTLET_ATTRIBUTE_PORTLETNAME, (String)utePortlets.get(i));
			element.appendChild(portletElement);
		}

		try {
			File file = path.toFile();
			// The old file is deleted and one folder level is created with mkdir before the new
			// file is written.
			if (file.exists()) {
				file.delete();
			}
			File dir = file.getParentFile();
			dir.mkdir();
			file.createNewFile();

			FileOutputStream stream = new FileOutputStream (path.toFile().getAbsolutePath().toString());
			// Written as UTF-8 through the Xerces serializer with a default output format.
			OutputStreamWriter writer = new OutputStreamWriter(stream, "utf-8"); 
			OutputFormat format = new OutputFormat();
			Serializer serializer = SerializerFactory.getSerializerFactory("xml").makeSerializer(writer, format);
			serializer.asDOMSerializer().serialize(document);
			writer.close();
		} catch (FileNotFoundException e) {
			// Any I/O failure returns null; callers then pass a null local portlet, so the dummy
			// portlet parameters are skipped.
			path = null;
		} catch (UnsupportedEncodingException e) {
			path = null;
		} catch (IOException e) {
			path = null;
		}
		
		return path;
	}

}
