package com.ibm.etools.portlet.appedit.util;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Maps a model EClass to the model types whose changes should trigger a viewer refresh. One shared
 * instance exists, and it holds no state.
 */
public class ViewerRefreshHintProvider {
	/**
	 * This keeps track of the singleton.
	 */
	private static final ViewerRefreshHintProvider provider = new ViewerRefreshHintProvider();

	/**
	 * This constructor is intentionally empty. Nothing special is needed here.
	 */
	private ViewerRefreshHintProvider() {
		super();
	}

	/**
	 * Returns the singleton.
	 */
	public static ViewerRefreshHintProvider getInstance() {
		return provider;
	}
	/**
	 * The package is fetched on every call instead of being cached, so each result reflects the
	 * plugin's current package instance.
	 */
	private JSRPortletPackage getPortletApplicationPackage() {
		return PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
	}
	/**
	 * Calls the <code>caseXXX</code> method matching the name of the given class
	 * and returns its result, or null if no method matches.
	 */
	public Object doSwitch(final EClass eClass) {
		// Dispatch is by the EClass's simple name, not by identity, so any class with a matching
		// name from another package takes the same branch. Unknown names return null.
		Object retVal = null;
		if ("CustomPortletModeType".equals(eClass.getName())) {
			if ((retVal = caseCustomPortletModeType()) != null) {
				return retVal;
			}
		} else if ("CustomWindowStateType".equals(eClass.getName())) {
			if ((retVal = caseCustomWindowStateType()) != null) {
				return retVal;
			}
		} else if ("UserAttributeType".equals(eClass.getName())) {

			if ((retVal = caseUserAttributeType()) != null) {
				return retVal;
			}
		} else if ("PortletType".equals(eClass.getName())) {
			if ((retVal = casePortletType()) != null) {
				return retVal;
			}
		} else if ("InitParamType".equals(eClass.getName())) {
			if ((retVal = caseInitParamType()) != null) {
				return retVal;
			}
		} else if ("SupportsType".equals(eClass.getName())) {
			if ((retVal = caseSupportsType()) != null) {
				return retVal;
			}
		} else if ("SecurityRoleRefType".equals(eClass.getName())) {
			if ((retVal = caseSecurityRoleRefType()) != null) {
				return retVal;
			}
		} else if ("PreferenceType".equals(eClass.getName())) {
			if ((retVal = casePreferenceType()) != null) {
				return retVal;
			}

		} else if ("PortletCollectionType".equals(eClass.getName())) {
			if ((retVal = casePortletCollectionType()) != null) {
				return retVal;
			}
		}
		return retVal;
	}

	/**
	 * Returns an Object containing objects  for which casePortletType do the refresh.
	 */
	public Object casePortletType() {
		final JSRPortletPackage pap = getPortletApplicationPackage();
		// A portlet row also shows its name, so changes to the name type must refresh it too.
		return new EObject[] { pap.getPortletType(), pap.getPortletNameType() };
	}

	/**
	 * Returns an Object containing objects  for which caseInitParamType do the refresh.
	 */
	public Object caseInitParamType() {
		final JSRPortletPackage pap = getPortletApplicationPackage();
		// Init-param rows display both the name and the value, so either child type triggers a
		// refresh.
		return new EObject[] { pap.getInitParamType(), pap.getNameType(), pap.getValueType() };
	}

	/**
	 * Returns an Object containing objects  for which caseSupportsType do the refresh.
	 */
	public Object caseSupportsType() {
		final JSRPortletPackage pap = getPortletApplicationPackage();
		return new EObject[] { pap.getSupportsType(), pap.getMimeTypeType() };
	}

	/**
	 * Returns an Object containing objects for which caseSecurityRoleRefType do the refresh.
	 */
	public Object caseSecurityRoleRefType() {
		final JSRPortletPackage pap = getPortletApplicationPackage();
		return new EObject[] { pap.getSecurityRoleRefType() };
	}

	/**
	 * Returns an Object containing objects for which casePreferenceType do the refresh.
	 */
	public Object casePreferenceType() {
		final JSRPortletPackage pap = getPortletApplicationPackage();
		// Preferences show their name through the preferences container, so all three types are
		// listed.
		return new EObject[] { pap.getPortletPreferencesType(), pap.getPreferenceType(), pap.getNameType() };
	}

	/**
	 * Returns an Object containing objects for which casePortletCollectionType do the refresh.
	 */
	public Object casePortletCollectionType() {
		final JSRPortletPackage pap = getPortletApplicationPackage();
		// Security constraints list portlets by name, so changes to constraints, collections and
		// portlet names each require a refresh.
		return new EObject[] { pap.getSecurityConstraintType(), pap.getPortletCollectionType(), pap.getPortletNameType() };
	}

	/**
	 * Returns an Object containing objects for which caseCustomPortletModeType do the refresh.
	 */
	public Object caseCustomPortletModeType() {
		final JSRPortletPackage pap = getPortletApplicationPackage();
		return new EObject[] { pap.getCustomPortletModeType(), pap.getPortletModeType() };
	}

	/**
	 * Returns an Object containing objects for which caseCustomWindowStateType do the refresh.
	 */
	public Object caseCustomWindowStateType() {
		final JSRPortletPackage pap = getPortletApplicationPackage();
		return new EObject[] { pap.getCustomWindowStateType(), pap.getWindowStateType() };
	}

	/**
	 * Returns an Object containing objects for which caseUserAttributeType do the refresh.
	 */
	public Object caseUserAttributeType() {
		final JSRPortletPackage pap = getPortletApplicationPackage();
		return new EObject[] { pap.getUserAttributeType(), pap.getNameType() };
	}

} /* ViewerRefreshHintProvider */
