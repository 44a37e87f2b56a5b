package com.ibm.etools.portlet.util.test;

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
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.ShortTitleType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.TitleType;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Utilities for testing JSR 168 portlet.xml files.
 * 
 */
public class JsrPortletXmlUtil implements TestConstants {

	/**
	 * Returns the portlet.xml component for the given project.
	 * 
	 * @param projectName
	 * @return The App component from portlet.xml file.
	 */
	public static PortletAppType getPortletApp(String projectName) {
		// This looks the project up by name; the returned handle can refer to a project that does
		// not exist.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
				projectName);
		IVirtualComponent module = ComponentCore.createComponent(project);
		// The edit is opened for read and never disposed here. The returned model is used after
		// this method returns.
		PortletArtifactEdit pae = PortletArtifactEdit
				.getPortletArtifactEditForRead(module);
		return (PortletAppType) pae.getPortletAppModel();
	}
	
	/**
	 * Find the given portlet from the portlet.xml file.
	 * 
	 * @param portletApp The App component that contains the portlet
	 * @param portletName The name of the portlet to find
	 * @param result The test result summary
	 * @return Returns the specified portlet, if it exists.  Returns null otherwise.
	 */
	public static PortletType getPortlet(PortletAppType portletApp, String portletName, TestResult result) {
		String currentName;
		for (Iterator portlets = portletApp.getPortlet().iterator(); portlets
				.hasNext();) {
			PortletType portlet = (PortletType) portlets.next();
			// This assumes every portlet has a portlet-name element. A missing one throws a
			// NullPointerException rather than being reported.
			currentName = portlet.getPortletName().getValue();
			if (portletName.equals(currentName)) {
				return portlet;
			}
		}
		// Reaching here means no entry matched exactly; comparison is case-sensitive.
		result.addMessage("Portlet, " + portletName + ", missing in portlet.xml");
		return null;
	}
	
	/**
	 * Check if the given portlet name is the same as the expected.
	 * 
	 * @param portlet
	 * @param expected
	 * @param result
	 */
	public static void checkPortletName(PortletType portlet, String expected, TestResult result) {
		PortletNameType portletName = portlet.getPortletName();
		// Both a missing element and a wrong value produce the same expected/actual message.
		if (portletName == null || !expected.equals(portletName.getValue())) {
			result
				.addMessage(
						"Portlet name missing or incorrect in portlet.xml",
						expected, portletName == null ? null : portletName.getValue());
		}
	}
	
	/**
	 * Check if the given portlet contains the specified display name.
	 * 
	 * @param portlet
	 * @param expected
	 * @param language
	 * @param result
	 */
	public static void checkDisplayName(PortletType portlet, String expected, String language,
			TestResult result) {
		DisplayNameType displayName;
		String actualName;
		String actualLang;
		Iterator displayNames = portlet.getDisplayName().iterator();
		boolean found = false;
		// With an empty list, one message is reported and the per-language check is skipped, so
		// this call adds at most one message.
		if (!portlet.getDisplayName().isEmpty()) {
			while (displayNames.hasNext()) {
				displayName = (DisplayNameType) displayNames.next();
				actualLang = displayName.getLang();
				actualName = displayName.getValue();
				// A null language matches only entries with no lang attribute. "en" does not match
				// an unset lang, and the reverse is also true.
				if (((actualLang == null && language == null) || ((actualLang != null) && actualLang.equals(language)))
						&& expected.equals(actualName)) {
					found = true;
					break;
				}
			}
		} else {
			result.addMessage("No display names defined in portlet.xml");
			return;
		}
		if (!found) {
			result.addMessage("Display name, " + expected + ", for language, \""
					+ language + "\", missing from portlet.xml");
		}
	}
	
	/**
	 * Check if the given portlet class is set to the expected.
	 * 
	 * @param portlet
	 * @param expected
	 * @param result
	 */
	public static void checkPortletClass(PortletType portlet, String expected, TestResult result) {
		// A missing class and a wrong class are treated alike, since a null actual never equals
		// the expected value.
		if (!expected.equals(portlet.getPortletClass())) {
			result.addMessage(
					"Portlet class missing or incorrect in portlet.xml",
					expected, portlet.getPortletClass());
		}
	}
		
	/**
	 * Checks for a given init param.
	 * 
	 * @param portlet
	 * @param name The name of the init parm
	 * @param value The expected value of the init param
	 * @param result
	 */
	public static void checkInitParam(PortletType portlet, String name, String value, TestResult result) {
		boolean found = false;
		InitParamType initParam;
		for (Iterator initParams = portlet.getInitParam().iterator(); initParams
				.hasNext();) {
			initParam = (InitParamType) initParams.next();
			// The name and value must both match in the same entry. A parameter with the right
			// name but a different value counts as missing.
			if (name.equals(initParam.getName().getValue())
					&& value.equals(initParam.getValue().getValue())) {
				found = true;
				break;
			}
		}
		if (!found) {
			result.addMessage(
					"InitParam, " + name + "/" + value + ", missing or incorrect in portlet.xml");
		}
	}
	
	/**
	 * Checks if the specified portlet supports a given portlet mode.  If the
	 * given mime type is not listed in the portlet.xml file at all, that is noted
	 * in the result and also will halt further checking.
	 * 
	 * @param portlet
	 * @param mimeType The supported mime type
	 * @param mode The supported portlet mode
	 * @param result
	 */
	public static void checkSupportsMode(PortletType portlet, String mimeType, String mode,
			TestResult result) {
		checkSupportsModes(portlet, mimeType, new String[] {mode}, result);
	}
	
	/**
	 * Checks if the specified portlet supports the given portlet modes.  If the
	 * given mime type is not listed in the portlet.xml file at all, that is noted
	 * in the result and also will halt further checking.
	 * 
	 * @param portlet
	 * @param mimeType The supported mime type
	 * @param modes The supported portlet modes
	 * @param result
	 */
	public static void checkSupportsModes(PortletType portlet, String mimeType, String[] modes, TestResult result) {
		// This only notes the empty list and does not return. The "not found" message below is
		// therefore also added, giving two messages.
		if (portlet.getSupports().isEmpty())
			result.addMessage("Supports tag missing in portlet.xml");
		
		SupportsType support;
		PortletModeType modeType;
		boolean modeFound;
		boolean found = false;
		for (Iterator supports = portlet.getSupports().iterator(); supports.hasNext();) {
			support = (SupportsType) supports.next();
			// Every supports entry with this mime type is checked. If there are duplicates, a mode
			// missing from one of them is reported even if another entry lists it.
			if (mimeType.equals(support.getMimeType().getValue())) {
				found = true;
				EList portletMode = support.getPortletMode();
				
				// Each expected mode produces its own message when it is absent. Extra modes in
				// the file are not reported.
				for (int i=0; i<modes.length; i++) {
					modeFound = false;
					for (int j=0; j<((List) portletMode).size(); j++) {
						modeType = (PortletModeType) ((List) portletMode).get(j);
						if (modes[i].equals(modeType.getValue())) {
							modeFound = true;
							break;
						}
					}
					if (!modeFound)
						result.addMessage("Mode, " + modes[i] + ", missing in portlet.xml");
				}
			}
		}
		if (!found)
			result.addMessage("Supports tag for " + mimeType
					+ " missing in portlet.xml");
	}
	
	/**
	 * Check for a given portlet's description.
	 * 
	 * @param portlet
	 * @param expected
	 * @param language
	 * @param result
	 */
	public static void checkDescription(PortletType portlet, String expected, String language,
			TestResult result) {
		boolean found = false;
		DescriptionType descriptionType;
		String actualDesc;
		String actualLang;
		for (Iterator descriptions = portlet.getDescription().iterator(); descriptions
				.hasNext();) {
			descriptionType = (DescriptionType) descriptions.next();
			actualLang = descriptionType.getLang();
			actualDesc = descriptionType.getValue();
			// The language rule is the same as for display names: null matches only an unset lang.
			if (((actualLang == null && language == null) || (actualLang != null && actualLang
					.equals(language)))
					&& (expected.equals(actualDesc))) {
				found = true;
				break;
			}
		}
		if (!found) {
			result.addMessage("Description, " + expected + ", for language, \""
					+ language + "\", missing in portlet.xml");
		}
	}
	
	/**
	 * Checks if a given custom portlet mode is defined.
	 * 
	 * @param portletApp The App component from portlet.xml file
	 * @param mode The custom portlet mode
	 * @param result
	 */
	public static void checkCustomPortletMode(PortletAppType portletApp, String mode, TestResult result) {
		CustomPortletModeType modeType;
		boolean found = false;
		for (Iterator modes = portletApp.getCustomPortletMode().iterator(); modes.hasNext();) {
			modeType = (CustomPortletModeType) modes.next();
			// This assumes each custom mode has a portlet-mode element.
			if (modeType.getPortletMode().getValue().equals(mode)) {
				found = true;
				break;
			}
		}
		
		if (!found)
			result.addMessage("Custom portlet mode, " + mode
					+ ", missing in portlet.xml");
	}
	
	/**
	 * Check if the given portlet preferences validator is found.
	 * 
	 * @param portlet
	 * @param validator
	 * @param result
	 */
	public static void checkPortletPreferencesValidator(PortletType portlet,
			String validator, TestResult result) {
		PortletPreferencesType preferencesType = portlet.getPortletPreferences();
		// This assumes a preferences element exists; with none, preferencesType is null and the
		// call throws.
		if (!validator.equals(preferencesType.getPreferencesValidator()))
			result.addMessage("Preferences validator, " + validator
					+ ", missing in portlet.xml");
	}
	
	/**
	 * Checks if a supported locale is defined.
	 * 
	 * @param portlet
	 * @param locale
	 * @param result
	 */
	public static void checkSupportedLocale(PortletType portlet, String locale, TestResult result) {
		// An empty list is noted here and then reported again by the "not found" check below, so
		// it produces two messages.
		if (portlet.getSupportedLocale().isEmpty())
			result
					.addMessage("Supported locale, "
							+ locale
							+ ", misisng in portlet.xml");

		SupportedLocaleType localeType;
		boolean found = false;
		for (Iterator locales = portlet.getSupportedLocale().iterator(); locales
				.hasNext();) {
			localeType = (SupportedLocaleType) locales.next();
			if (locale.equals(localeType.getValue())) {
				found = true;
				break;
			}
		}
		if (!found)
			result.addMessage("Supported locale, "
					+ locale
					+ ", missing in portlet.xml");
	}
	
	/**
	 * Checks the resource bundle defined in the portlet.xml file.
	 * 
	 * @param portlet
	 * @param resourceBundle
	 * @param result
	 */
	public static void checkResourceBundle(PortletType portlet, String resourceBundle,
			TestResult result) {
		ResourceBundleType bundle = portlet.getResourceBundle(); 
		// A missing bundle gets a plain message, while a wrong value gets an expected/actual
		// message.
		if (bundle == null)
			result.addMessage("Resource bundle, " + resourceBundle
					+ ", missing in portlet.xml");

		else if (!resourceBundle.equals(bundle.getValue())) {
			result
					.addMessage(
							"Resource bundle missing or incorrect in portlet.xml",
							resourceBundle, bundle.getValue());
		}
	}
	
	/**
	 * Checks for portlet info.  If the portlet info is null, then the result is set to indicate
	 * that the portlet info is missing.
	 * 
	 * @param portlet
	 * @param title
	 * @param shortTitle
	 * @param keywords
	 * @param result
	 */
	public static void checkPortletInfo(PortletType portlet, String title, String shortTitle, String keywords,
			TestResult result) {
		TitleType titleType;
		ShortTitleType shortTitleType;
		KeywordsType keywordsType;
		
		PortletInfoType portletInfo = portlet.getPortletInfo();
		// Without portlet info, none of the three fields can be compared, so a single message
		// stands for all of them.
		if (portletInfo == null) {
			result.addMessage("PortletInfo missing in portlet.xml");
			return;
		}
		
		// Title
		titleType = portletInfo.getTitle();
		// Each field is checked independently, so one missing field does not hide errors in the
		// others.
		if (titleType == null || !title.equals(titleType.getValue()))
			result.addMessage("Portlet title missing or incorrect in portlet.xml",
					title, titleType == null ? null : titleType.getValue());
		
		// Short title
		shortTitleType = portletInfo.getShortTitle();
		if (shortTitleType == null || !shortTitle.equals(shortTitleType.getValue()))
			result.addMessage("Portlet short title missing or incorrect in portlet.xml",
					shortTitle, shortTitleType == null ? null : shortTitleType.getValue());
		
		// Keywords
		keywordsType = portletInfo.getKeywords();
		if (keywordsType == null || !keywords.equals(keywordsType.getValue()))
			result.addMessage("Portlet keywords missing or incorrect in portlet.xml",
					keywords, keywordsType == null ? null : keywordsType.getValue());
	}
	
}
