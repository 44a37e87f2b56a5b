/*
 * Maps each handled portlet model type to an array of that type's structural features, taken from
 * the package the plugin supplies. It is a single shared switch: callers dispatch a model object
 * through the inherited switch and get back the array for that object's type. Every case builds a
 * fresh array on each call and ignores the object passed in, so only the object's class decides
 * the result.
 */
package com.ibm.etools.portlet.appedit.util;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletCollectionType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app10.util.JSRPortletSwitch;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import org.eclipse.emf.ecore.EStructuralFeature;

public class CPAdaptFeatureProvider extends JSRPortletSwitch{
	/**
	 * Created once at class load; the private constructor below keeps this the only instance,
	 * reached through getInstance.
	 */
	private static final CPAdaptFeatureProvider provider = new CPAdaptFeatureProvider();
	
	private CPAdaptFeatureProvider() {
	}

	public static CPAdaptFeatureProvider getInstance() {
		return provider;
	}
	
	/**
	 * The package is fetched from the plugin on every call, so the plugin must already be running
	 * before any case is dispatched.
	 */
	private JSRPortletPackage getPortletApplicationPackage() {
		return PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
	}
	
	public Object caseCustomPortletModeType(CustomPortletModeType object) {
		JSRPortletPackage pap = getPortletApplicationPackage();
		return new EStructuralFeature[] {pap.getCustomPortletModeType_PortletMode()};
	}

	public Object caseCustomWindowStateType(CustomWindowStateType object) {
		JSRPortletPackage pap = getPortletApplicationPackage();
		return new EStructuralFeature[] {pap.getCustomWindowStateType_WindowState()};
	}

	public Object caseUserAttributeType(UserAttributeType object) {
		JSRPortletPackage pap = getPortletApplicationPackage();
		return new EStructuralFeature[] {pap.getUserAttributeType_Name()};
	}

	public Object casePortletType(PortletType object) {
		JSRPortletPackage pap = getPortletApplicationPackage();
		return new EStructuralFeature[] {pap.getPortletType_PortletName()};
	}

	/**
	 * Returns two features in a fixed order, mime type first and portlet mode second; callers that
	 * index the array rely on that order.
	 */
	public Object caseSupportsType(SupportsType object) {
		JSRPortletPackage pap = getPortletApplicationPackage();
		return new EStructuralFeature[] {
				pap.getSupportsType_MimeType(),
				pap.getSupportsType_PortletMode()};
	}

	/**
	 * Name comes before value in the returned array.
	 */
	public Object caseInitParamType(InitParamType object) {
		JSRPortletPackage pap = getPortletApplicationPackage();
		return new EStructuralFeature[] {
			pap.getInitParamType_Name(),
			pap.getInitParamType_Value()
		};
	}

	public Object caseSecurityRoleRefType(SecurityRoleRefType object) {
		JSRPortletPackage pap = getPortletApplicationPackage();
		return new EStructuralFeature[] {
				pap.getSecurityRoleRefType_RoleLink()
		};
	}

	public Object casePreferenceType(PreferenceType object) {
		JSRPortletPackage pap = getPortletApplicationPackage();
		return new EStructuralFeature[] {
				pap.getPreferenceType_Name()
		};
	}

	/**
	 * Like casePortletType, a collection is keyed by portlet name, but through the collection's
	 * own feature.
	 */
	public Object casePortletCollectionType(PortletCollectionType object) {
		JSRPortletPackage pap = getPortletApplicationPackage();
		return new EStructuralFeature[] {
				pap.getPortletCollectionType_PortletName()
		};	
	}	
	
}
