package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.IMSGNLConstants;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

/**
 * Places each physical format representation feature in its own localized group, keyed on the
 * feature name.
 */
public class PhysicalFormatExtensionPageAdapter extends EObjectPropertiesPageAdapter {

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	public PhysicalFormatExtensionPageAdapter() {
		super();
	}

	/**
	 * Set the group name for the Physical Format properties.
	 * @param obj - the EObject being processed
	 * @param attribute - the EStructuralFeature being processed
	 * @return - the group name
	 */
	public String getGroupName(
		EObject obj,
		EStructuralFeature attribute, EObject object) {

		// Matching is on the exact, case-sensitive feature name; a renamed feature silently falls
		// back to the superclass group named after the feature.
		if ("MRStructureRep".equals(attribute.getName())) {

			// The null binding means the constant is used with no arguments substituted.
			return NLS.bind(IMSGNLConstants.UI_PFORMAT_MRSTRUCTURE_REP_GROUP, null);

		} else if ("MRAttributeRep".equals(attribute.getName())) {

			return NLS.bind(IMSGNLConstants.UI_PFORMAT_MRATTRIBUTE_REP_GROUP, null);

		} else if ("MRElementRep".equals(attribute.getName())) {

			return NLS.bind(IMSGNLConstants.UI_PFORMAT_MRELEMENT_REP_GROUP, null);

		} else if ("MRInclusionRep".equals(attribute.getName())) {

			return NLS.bind(IMSGNLConstants.UI_PFORMAT_MRINCLUSION_REP_GROUP, null);

		} else if ("MRMessageRep".equals(attribute.getName())) {

			return NLS.bind(IMSGNLConstants.UI_PFORMAT_MRMESSAGE_REP_GROUP, null);

		} else if ("MRMessageSetRep".equals(attribute.getName())) {

			return NLS.bind(IMSGNLConstants.UI_PFORMAT_MRMESSAGE_SET_REP_GROUP, null);
		}

		//If we have not handled it just let the superclass handle it.
		return super.getGroupName(obj, attribute, object);
	}

}
