package com.ibm.etools.portlet.test.util;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.KeywordsType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.ShortTitleType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.TitleType;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Lookup helpers for the JSR portlet model. Apart from those with a null portlet guard, they
 * assume the child elements they navigate are present.
 */
public class JsrPortletXmlUtil implements TestConstants {

	public JsrPortletXmlUtil() {
		super();
	}
	
	/**
	 * Retrieve portlet application
	 * 
	 * @param projectName
	 * @return
	 */
	public static PortletAppType getPortletApp(String projectName) {
		IWorkspace myWS = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = myWS.getRoot();
		IProject project = root.getProject(projectName);
		IVirtualComponent module = ComponentCore.createComponent(project);
		PortletArtifactEdit pae = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		// The cast assumes a JSR portlet project. The read edit is not released here.
		return (PortletAppType) pae.getPortletAppModel();
	}
	
	/**
	 * Retrieve a portlet from a portlet application using the portlet name
	 * 
	 * @param portletApp
	 * @param portletName
	 * @return
	 */
	public static PortletType getPortlet(PortletAppType portletApp, String portletName) {
		if (portletApp == null) return null;
		Iterator portletItr = portletApp.getPortlet().iterator();
		while (portletItr.hasNext()) {
			PortletType portlet = (PortletType) portletItr.next();
			// Assumes every portlet has a portlet-name element, or this throws a
			// NullPointerException.
			String comparePortletName = portlet.getPortletName().getValue();
			if (portletName.equals(comparePortletName)) {
				return portlet;
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the portlet name from the portlet object
	 * 
	 * @param portlet
	 * @return
	 */
	public static PortletNameType getPortletName(PortletType portlet) {
		if (portlet == null) return null;
		return portlet.getPortletName();
	}
	
	/**
	 * Retrieve a description from a portlet by its lang
	 * 
	 * @param portlet
	 * @param language
	 * @return
	 */
	public static DescriptionType getDescription(PortletType portlet, String language) {
		if (portlet == null) return null;
		Iterator descItr = portlet.getDescription().iterator();
		while (descItr.hasNext()) {
			DescriptionType descType = (DescriptionType) descItr.next();
			String lang = descType.getLang();
			// A null language selects the entry that has no lang attribute. Otherwise the match
			// must be exact, and the first match wins.
			if (lang == null && language == null) return descType;
			if (lang != null && lang.equals(language)) return descType;
		}
		return null;
	}
	
	/**
	 * Retrieve the display name of the portlet 
	 * 
	 * @param portlet
	 * @param lang
	 * @return
	 */
	public static DisplayNameType getDisplayName(PortletType portlet, String lang) {
		if (portlet == null) return null;
		Iterator displayNameItr = portlet.getDisplayName().iterator();
		while (displayNameItr.hasNext()) {
			DisplayNameType displayName = (DisplayNameType) displayNameItr.next();
			String langType = displayName.getLang();
			// Matching works as in getDescription: null picks the entry without a lang, and
			// otherwise the comparison is exact.
			if (langType == null && lang == null) return displayName;
			if (langType != null && langType.equals(lang)) return displayName;
		}
		return null;
	}
	
	/**
	 * Retrieve the portlet class
	 * 
	 * @param portlet
	 * @return
	 */
	public static String getPortletClass(PortletType portlet) {
		if (portlet == null) return null;
		return portlet.getPortletClass();
	}

	/**
	 * Retrieve identified init param
	 * 
	 * @param portlet
	 * @param name
	 * @return
	 */
	public static InitParamType getInitParam(PortletType portlet, String name) {
		if (portlet == null) return null;
		Iterator initParamItr = portlet.getInitParam().iterator();
		while (initParamItr.hasNext()) {
			InitParamType initParam = (InitParamType) initParamItr.next();
			// Every init-param is assumed to have a name element. The comparison is case
			// sensitive.
			if (name.equals(initParam.getName().getValue())) {
				return initParam;
			}
		}
		return null;
	}

	/**
	 * Retrieve the mode from the portlet
	 * 
	 * @param portlet
	 * @param mimeType
	 * @param mode
	 * @return
	 */
	public static PortletModeType getMode(PortletType portlet,
			String mimeType, String mode) {
		if (portlet == null) return null;
		
		Iterator supportsItr = portlet.getSupports().iterator();
		while (supportsItr.hasNext()) {
			SupportsType supports = (SupportsType) supportsItr.next();
			// Every supports block with a matching mime type is checked in order, so a mode listed
			// under a later duplicate block is still found.
			if (mimeType.equals(supports.getMimeType().getValue())) {
				EList modes = supports.getPortletMode();
				for (int j=0; j<modes.size(); j++) {
					PortletModeType modeType = (PortletModeType) modes.get(j);
					if (mode.equals(modeType.getValue())) {
						return modeType;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the portlet mode
	 * 
	 * @param portletApp
	 * @param mode
	 * @return
	 */
	public static CustomPortletModeType getCustomPortletMode(PortletAppType portletApp, String mode) {
		if (portletApp == null) return null;
		
		Iterator mItr = portletApp.getCustomPortletMode().iterator();
		while (mItr.hasNext()) {
			CustomPortletModeType modeType = (CustomPortletModeType) mItr.next();
			// Compared from the model side, so a null mode just gives no match, but a custom mode
			// with no portlet-mode element throws.
			if (modeType.getPortletMode().getValue().equals(mode)) {
				return modeType;
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the portlet preferences
	 * 
	 * @param portlet
	 * @return
	 */
	public static PortletPreferencesType getPortletPreferences(PortletType portlet) {
		if (portlet == null) return null;
		return portlet.getPortletPreferences();
	}
	
	/**
	 * Retrieve the identified preference from the portlet
	 * 
	 * @param portlet
	 * @param pName
	 * @return
	 */
	public static PreferenceType getPortletPreference(PortletType portlet, String pName) {
		if (portlet == null) return null;
		// Throws a NullPointerException when the portlet has no portlet-preferences element; only
		// a null portlet is guarded.
		EList preferenceList = portlet.getPortletPreferences().getPreference();
		Iterator prefItr = preferenceList.iterator();
		while (prefItr.hasNext()) {
			PreferenceType pref = (PreferenceType) prefItr.next();
			if (pName.equals(pref.getName().getValue())) {
				return pref;
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the supported locale
	 * 
	 * @param portlet
	 * @param locale
	 * @return
	 */
	public static SupportedLocaleType getSupportedLocale(PortletType portlet, String locale) {
		if (portlet == null) return null;
		Iterator localeItr = portlet.getSupportedLocale().iterator();
		while (localeItr.hasNext()) {
			SupportedLocaleType localeType = (SupportedLocaleType) localeItr.next();
			// The locale match is exact, so "en" and "en_US" are different locales.
			if (locale.equals(localeType.getValue())) {
				return localeType;
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the resource bundle
	 * 
	 * @param portlet
	 * @return
	 */
	public static ResourceBundleType getResourceBundle(PortletType portlet) {
		if (portlet == null) return null;
		return portlet.getResourceBundle();
	}
	
	/**
	 * Retrieve the portlet Info title
	 * 
	 * @param portlet
	 * @return
	 */
	public static TitleType getPortletInfoTitle(PortletType portlet) {
		if (portlet == null) return null;
		// Portlet info is assumed present whenever the portlet is non-null, or this throws a
		// NullPointerException.
		PortletInfoType portletInfo = portlet.getPortletInfo();
		return portletInfo.getTitle();
	}
	
	/**
	 * Retrieve the portlet info short title
	 * 
	 * @param portlet
	 * @return
	 */
	public static ShortTitleType getPortletInfoShortTitle(PortletType portlet) {
		if (portlet == null) return null;
		PortletInfoType portletInfo = portlet.getPortletInfo();
		return portletInfo.getShortTitle();
	}
	
	/**
	 * Retrieve the portlet info keywords
	 * 
	 * @param portlet
	 * @return
	 */
	public static KeywordsType getPortletInfoKeywords(PortletType portlet) {
		if (portlet == null) return null;
		PortletInfoType portletInfo = portlet.getPortletInfo();
		return portletInfo.getKeywords();
	}
	
	/**
	 * Retrieve the portlet info
	 * 
	 * @param portlet
	 * @return
	 */
	public static PortletInfoType getPortletInfo(PortletType portlet) {
		if (portlet == null) return null;
		return portlet.getPortletInfo();
	}
	
}
