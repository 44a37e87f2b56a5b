/*
 * Gives, for each handled portlet model type, the chain of features that leads from an object of
 * that type to the text used to name it. Most arrays hold two entries: the feature on the object
 * that holds a contained element, then the value attribute of that element. Each array is built
 * the first time its case runs, from the inherited modelPackage, and the same array is returned on
 * every later call.
 */
package com.ibm.etools.portlet.appedit.util;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app10.util.JSRPortletSwitch;

import org.eclipse.emf.ecore.EObject;

/**
 * Return features for containers for namings of the elements
 */
public class LPDisplayFeatureSwitch extends JSRPortletSwitch {
	
	/**
	 * Shared instance returned by getInstance; its cached arrays are therefore shared by all
	 * callers, who must not change them.
	 */
	public static final LPDisplayFeatureSwitch provider = new LPDisplayFeatureSwitch();
	
	public static LPDisplayFeatureSwitch getInstance() {
		return provider;
	}
	
	private EObject customWindowState[] = null;
	public Object caseCustomWindowStateType(CustomWindowStateType object) {
		// For example, a custom window state resolves through its window state element to that
		// element's value.
		if (customWindowState == null)
			customWindowState = new EObject[] 
                      { modelPackage.getCustomWindowStateType_WindowState(), modelPackage.getWindowStateType_Value()};
		return customWindowState;
	}

	private EObject customPortletMode[] = null;
	public Object caseCustomPortletModeType(CustomPortletModeType object) {
		if (customPortletMode == null)
			customPortletMode = new EObject[] 
                      { modelPackage.getCustomPortletModeType_PortletMode(), modelPackage.getPortletModeType_Value()};
		return customPortletMode;
	}

	private EObject userAttribute[] = null;
	public Object caseUserAttributeType(UserAttributeType object) {
		if (userAttribute == null)
			userAttribute = new EObject[] 
                         { modelPackage.getUserAttributeType_Name(), modelPackage.getNameType_Value()};
		return userAttribute;
	}

	private EObject portlet[] = null;
	public Object casePortletType(PortletType object) {
		if (portlet == null)
			portlet = new EObject[] 
                         { modelPackage.getPortletType_PortletName(), modelPackage.getPortletNameType_Value()};
		return portlet;
	}

	private EObject preference[] = null;
	public Object casePreferenceType(PreferenceType object) {
		// Preferences and user attributes share the final step, the value attribute of the name
		// element.
		if (preference == null)
			preference = new EObject[] 
                         { modelPackage.getPreferenceType_Name(), modelPackage.getNameType_Value()};
		return preference;
	}

	private EObject supportedLocale[] = null;
	public Object caseSupportedLocaleType(SupportedLocaleType object) {
		// A supported locale holds its text directly, so one feature is enough.
		if (supportedLocale == null)
			supportedLocale = new EObject[] 
                         { modelPackage.getSupportedLocaleType_Value()};
		return supportedLocale;
	}

	private EObject supportedMode[] = null;
	public Object caseSupportsType(SupportsType object) {
		// Only the mime type is used to name a supports entry; its portlet modes are not part of
		// the path.
		if (supportedMode == null)
			supportedMode = new EObject[] 
                         { modelPackage.getSupportsType_MimeType(), modelPackage.getMimeTypeType_Value()};
		return supportedMode;
	}

	private EObject secRoleRef[] = null;
	public Object caseSecurityRoleRefType(SecurityRoleRefType object) {
		// Single feature: the role name, with no value step after it.
		if (secRoleRef == null)
			secRoleRef = new EObject[] 
                         { modelPackage.getSecurityRoleRefType_RoleName() };
		return secRoleRef;
	}
}
