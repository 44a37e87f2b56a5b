package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Base adapter for a properties page: each hook lets a subclass change one behaviour (filtering,
 * grouping, labels, validation) per EObject attribute, and the defaults here filter nothing and
 * accept anything.
 */
public class EObjectPropertiesPageAdapter {

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	public EObjectPropertiesPageAdapter() {
	}

	/**
	 * Decides whether the attribute is filtered out. By default no attribute is filtered.
	 *
	 * @param obj
	 * @param attribute
	 * @return boolean
	 */
	public boolean filterEAttribute(EObject obj, EAttribute attribute) {
		return false;
	}

	/**
	 * Default grouping uses the raw feature name, so ungrouped features each fall into a group
	 * named after themselves; the third parameter is not used here.
	 */
	public String getGroupName(EObject obj, EStructuralFeature eStructuralFeature, EObject object) {

		return eStructuralFeature.getName();
	}

	/**
	 * The raw attribute name is the default label, and it is also the name inserted into every
	 * validation message below, so overriding this changes those messages too.
	 */
	public String getTranslation(EObject obj, EAttribute attribute) {
		return attribute.getName();
	}

	/**
	 * Every boolean value is accepted; a null return means valid throughout this class.
	 */
	public String isValidBooleanAttribute(EObject obj, EAttribute attribute, boolean b) {
		return null;
	}

	/**
	 * This method validates integer attributes. Uses the PrimitiveTypeValidator to determine valid/invalid.
	 * 
	 * @param obj
	 * @param attribute
	 * @param value
	 * @return an error message or <code>null</code>
	 */
	public String isValidIntegerAttribute(EObject obj, EAttribute attribute, String value) {
		// The text is checked as entered, before any conversion, so the validator decides how
		// empty or out-of-range input is treated.
		if (!PrimitiveTypeValidator.getInstance().isValidInteger(value)) {
			return MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants.INVALID_INTEGER,
					getTranslation(obj, attribute));
		}

		return null;
	}

	/**
	 * This method validates float attributes. Uses the PrimitiveTypeValidator to determine valid/invalid.
	 * 
	 * @param obj
	 * @param attribute
	 * @param value
	 * @return an error message or <code>null</code>
	 */
	public String isValidFloatAttribute(EObject obj, EAttribute attribute, String value) {

		// Same contract as the integer check: a localized message naming the attribute when
		// invalid, null when valid.
		if (!PrimitiveTypeValidator.getInstance().isValidFloat(value)) {
			return MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants.INVALID_FLOAT,
					getTranslation(obj, attribute));
		}

		return null;
	}

	/**
	 * This method validates double attributes. Uses the PrimitiveTypeValidator to determine valid/invalid.
	 * 
	 * @param obj
	 * @param attribute
	 * @param value
	 * @return an error message or <code>null</code>
	 */
	public String isValidDoubleAttribute(EObject obj, EAttribute attribute, String value) {

		if (!PrimitiveTypeValidator.getInstance().isValidDouble(value)) {
			return MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants.INVALID_DOUBLE,
					getTranslation(obj, attribute));
		}

		return null;
	}

	/**
	 * This method validates long attributes. Uses the PrimitiveTypeValidator to determine valid/invalid.
	 * 
	 * @param obj
	 * @param attribute
	 * @param value
	 * @return an error message or <code>null</code>
	 */
	public String isValidLongAttribute(EObject obj, EAttribute attribute, String value) {

		if (!PrimitiveTypeValidator.getInstance().isValidLong(value)) {
			return MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants.INVALID_LONG,
					getTranslation(obj, attribute));
		}

		return null;
	}

	/**
	 * This method validates short attributes. Uses the PrimitiveTypeValidator to determine valid/invalid.
	 * 
	 * @param obj
	 * @param attribute
	 * @param value
	 * @return an error message or <code>null</code>
	 */
	public String isValidShortAttribute(EObject obj, EAttribute attribute, String value) {

		if (!PrimitiveTypeValidator.getInstance().isValidShort(value)) {
			return MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants.INVALID_SHORT,
					getTranslation(obj, attribute));
		}

		return null;
	}

	/**
	 * This method validates byte attributes. Uses the PrimitiveTypeValidator to determine valid/invalid.
	 * 
	 * @param obj
	 * @param attribute
	 * @param value
	 * @return an error message or <code>null</code>
	 */
	public String isValidByteAttribute(EObject obj, EAttribute attribute, String value) {

		if (!PrimitiveTypeValidator.getInstance().isValidByte(value)) {
			return MSGEditorPlugin.getPlugin().getNLSString(IMSGNLConstants.INVALID_BYTE,
					getTranslation(obj, attribute));
		}

		return null;
	}

	/**
	 * Free text is never rejected by default.
	 */
	public String isValidStringAttribute(EObject obj, EAttribute attribute, String text) {
		return null;
	}

}
