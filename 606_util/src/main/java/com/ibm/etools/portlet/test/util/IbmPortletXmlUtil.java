package com.ibm.etools.portlet.test.util;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.Supports;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A set of utilities to help parse the IBM Portlet XML
 * 
 *
 */
public class IbmPortletXmlUtil implements TestConstants{

	public IbmPortletXmlUtil() {
		super();
	}

	/**
	 * Retrieve a portlet config model
	 * 
	 * @param projectName
	 * @return
	 */
	public static PortletAppDef getPortletAppDef(String projectName) {
		IWorkspace myWS = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = myWS.getRoot();
		IProject project = root.getProject(projectName);
		// The project is wrapped as a virtual component because the portlet artifact edit is
		// obtained per component. The cast assumes the project holds an IBM portlet model; a JSR
		// project fails here with a ClassCastException.
		IVirtualComponent module = ComponentCore.createComponent(project);
		PortletArtifactEdit pae = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		return (PortletAppDef) pae.getPortletAppModel();
	}

	/**
	 * Retrieve portlet application
	 * 
	 * @param projectName
	 * @return
	 */
	public static PortletApp getPortletApp(String projectName) {
		PortletAppDef portletApp = getPortletAppDef(projectName);
		return portletApp.getPortletApp();
	}
	
	/**
	 * Retrieve the concrete portlet application specified by the portletAppName
	 * 
	 * @param projectName
	 * @param portletAppName
	 * @return
	 */
	public static ConcretePortletApp getConcretePortletApp(String projectName, String portletAppName) {
		// Each call reloads the model from the workspace. The first concrete app whose name
		// matches wins, and a null portletAppName throws if any app exists.
		PortletAppDef portletApp = getPortletAppDef(projectName);
		Iterator cPorAppIt = portletApp.getConcretePortletApps().iterator();
		while (cPorAppIt.hasNext()) {
			ConcretePortletApp cportletApp = (ConcretePortletApp) cPorAppIt.next();
			if (portletAppName.equals(cportletApp.getPortletAppName())) {
				return cportletApp;
			}
		}
		return null; 
	}
	
	/**
	 * Retrieve the config param from the portlet specified by the paramName
	 * 
	 * @param portlet
	 * @param paramName
	 * @return
	 */
	public static ConfigParam getConfigParam(ConcretePortlet portlet, String paramName) {
		// A null portlet gives null so calls can be chained on an earlier lookup that found
		// nothing. paramName must not be null once any param exists.
		if (portlet == null) return null;
		Iterator cfgParamItr = portlet.getConfigParams().iterator();
		while (cfgParamItr.hasNext()) {
			ConfigParam param = (ConfigParam) cfgParamItr.next();
			if (paramName.equals(param.getParamName())) {
				return param;
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the language from the portlet
	 * 
	 * @param portlet
	 * @param lang
	 * @return
	 */
	public static Language getLanguage(ConcretePortlet portlet, String lang) {
		// The locale match is exact string equality, so "en" does not match "en_US". The first
		// matching language entry is returned.
		if (portlet == null) return null;
		Iterator langItr = portlet.getLanguages().iterator();
		while (langItr.hasNext()) {
			Language language = (Language) langItr.next();
			if (lang.equals(language.getLocale())) {
				return language;
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the language title from the identified portlet
	 * 
	 * @param portlet
	 * @param lang
	 * @return
	 */
	public static String getLanguageTitle(ConcretePortlet portlet, String lang) {
		// Returns null both when no language matches and when the matching entry has no title, so
		// the two cases cannot be told apart.
		if (portlet == null) return null;
		Iterator langItr = portlet.getLanguages().iterator();
		while (langItr.hasNext()) {
			Language language = (Language) langItr.next();
			if (lang.equals(language.getLocale())) {
				return language.getTitle();
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the language short title from the identified portlet
	 * 
	 * @param portlet
	 * @param lang
	 * @return
	 */
	public static String getLanguageShortTitle(ConcretePortlet portlet, String lang) {
		if (portlet == null) return null;
		Iterator langItr = portlet.getLanguages().iterator();
		while (langItr.hasNext()) {
			Language language = (Language) langItr.next();
			if (lang.equals(language.getLocale())) {
				return language.getTitleShort();
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the language description from the identified portlet
	 * 
	 * @param portlet
	 * @param lang
	 * @return
	 */
	public static String getLanguageDescription(ConcretePortlet portlet, String lang) {
		if (portlet == null) return null;
		Iterator langItr = portlet.getLanguages().iterator();
		while (langItr.hasNext()) {
			Language language = (Language) langItr.next();
			if (lang.equals(language.getLocale())) {
				return language.getDescription();
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the language keywords from the identified portlet
	 * 
	 * @param portlet
	 * @param lang
	 * @return
	 */
	public static String getLanguageKeywords(ConcretePortlet portlet, String lang) {
		if (portlet == null) return null;
		Iterator langItr = portlet.getLanguages().iterator();
		while (langItr.hasNext()) {
			Language language = (Language) langItr.next();
			if (lang.equals(language.getLocale())) {
				return language.getKeywords();
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the default locale
	 * 
	 * @param portlet
	 * @return
	 */
	public static String getDefaultLocale(ConcretePortlet portlet) {
		if (portlet == null) return null;
		return portlet.getDefaultLocale();
	}
	
	/**
	 * Retrieve the portlet name
	 * 
	 * @param portlet
	 * @return
	 */
	public static String getPortletName(ConcretePortlet portlet) {
		if (portlet == null) return null;
		return portlet.getPortletName(); 
	}
	
	/**
	 * Retrieve the Portlet Application name
	 * 
	 * @param portletApp
	 * @return
	 */
	public static String getPortletAppName(PortletApp portletApp) {
		if (portletApp == null) return null;
		return portletApp.getPortletAppName();
	}
	
	/**
	 * Retrieve the concrete Portlet Application name
	 * 
	 * @param concretePortletApp
	 * @return
	 */
	public static String getPortletAppName(ConcretePortletApp concretePortletApp) {
		if (concretePortletApp == null) return null;
		return concretePortletApp.getPortletAppName();
	}
	
	/**
	 * Retrieve a portlet from a portlet application using the portlet ID
	 * 
	 * @param portletApp
	 * @param portletId
	 * @return
	 */
	public static Portlet getPortlet(PortletApp portletApp, String portletId) {
		if (portletApp == null) return null;
		Iterator portletItr = portletApp.getPortlets().iterator();
		while (portletItr.hasNext()) {
			Portlet portlet = (Portlet) portletItr.next();
			if (portletId.equals(portlet.getId())) {
				return portlet;
			}
		}
		return null;
	}
	
	/**
	 * Retrieve a concrete portlet from a concrete portlet application identified by the 
	 * portlet href
	 * 
	 * @param concretePortletApp
	 * @param href
	 * @return
	 */
	public static ConcretePortlet getConcretePortlet(ConcretePortletApp concretePortletApp, String href) {
		if (concretePortletApp == null) return null;
		Iterator concPortletItr = concretePortletApp.getConcretePortlets().iterator();
		while (concPortletItr.hasNext()) {
			ConcretePortlet concretePortlet = (ConcretePortlet) concPortletItr.next(); 
			if (href.equals(concretePortlet.getHref())) {
				return concretePortlet;
			}
		}
		return null;
	}
	
	/**
	 * Retrieve href reference
	 * 
	 * @param portlet
	 * @return
	 */
	public static String getPortletHref(Portlet portlet) {
		if (portlet == null) return null;
		return portlet.getHref();
	}
	
	/**
	 * Retrieve the portlet name from the portlet object
	 * 
	 * @param portlet
	 * @return
	 */
	public static String getPortletName(Portlet portlet) {
		if (portlet == null) return null;
		return portlet.getPortletName();
	}
	
	/**
	 * Does the portlet support the markup and portlet mode
	 * 
	 * @param portlet
	 * @param mime
	 * @param mode
	 * @return
	 */
	public static boolean supports(Portlet portlet, String mime, String mode) {
		// Only the first markup whose name matches the mime type is examined, and the mode is
		// tested against that one. Modes other than view, edit, help and config fall through and
		// keep searching.
		if (portlet == null) return false;
		boolean match = false;
		
		Supports support = portlet.getSupports();
		Iterator markupItr = support.getMarkups().iterator();
		while (markupItr.hasNext()) {
			Markup markupType = (Markup) markupItr.next();
			if (mime.equals(markupType.getName())) {
				if ("view".equals(mode)) { //$NON-NLS-1$
					return (null != markupType.getView());
				}
				if ("edit".equals(mode)) { //$NON-NLS-1$
					return (null != markupType.getEdit());
				}
				if ("help".equals(mode)) { //$NON-NLS-1$
					return (null != markupType.getHelp());
				}
				// The mode string "config" maps to the markup's configure element.
				if ("config".equals(mode)) { //$NON-NLS-1$
					return (null != markupType.getConfigure());
				}
			}
		}
		// Always false at this point, because every positive answer returns from inside the loop.
		return match;
	}
	
}
