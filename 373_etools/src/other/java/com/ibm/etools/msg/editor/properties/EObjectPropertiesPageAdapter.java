package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This is used for customizing the properties sheet page.
 * 
 */

public class EObjectPropertiesPageAdapter {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public EObjectPropertiesPageAdapter() {
        super();
    }

    /**
     * Should an attribute be filtered out of the property sheet.
     * 
     * @param eObject
     * @param feature
     * @return boolean
     */
    public boolean filterEAttribute(EObject eObject, EAttribute feature) {
        // Returning false keeps every attribute on the sheet; subclasses override to hide specific
        // ones.
        return false;
    }

    /**
     * Gets the group name for a given feature
     * 
     * @param eObject
     * @param feature
     * @param eContainer
     * @return String - group name
     */
    public String getGroupName(EObject eObject, EStructuralFeature feature, EObject eContainer) {
        // The raw feature name is the fallback group, so features with no custom group each get
        // their own group named after themselves.
        return feature.getName();
    }

    /**
     * Gets the translation for a given attribute
     * 
     * @param eObject
     * @param attribute
     * @return String - translation
     */
    public String getTranslation(EObject eObject, EAttribute attribute) {
        // Without an override the untranslated attribute name is shown, and it is also the name
        // inserted into every validation error message below.
        return attribute.getName();
    }

    /**
     * Is this a valid boolean value for given attribute
     * 
     * @param eObject
     * @param attribute
     * @param newValue
     * @return String error, if any
     */
    public String isValidBooleanAttribute(EObject eObject, EAttribute attribute, boolean newValue) {

        // Any boolean is accepted, since both values are valid; subclasses can override to reject
        // one.
        return null;
    }

    /**
     * Is this a valid byte value for given attribute
     * 
     * @param eObject
     * @param attribute
     * @param newValue
     * @return String error, if any
     */
    public String isValidByteAttribute(EObject eObject, EAttribute attribute, String newValue) {

        // The message is formatted with the display name from getTranslation, so overriding that
        // method changes the error text as well.
        if (!PrimitiveTypeValidator.getInstance().isValidByte(newValue)) {
            return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidByteValue", getTranslation(eObject, attribute)); //$NON-NLS-1$
        }

        // Null means the value is valid; callers treat any non-null result as the error text to
        // show.
        return null;
    }

    /**
     * Is this a valid double value for given attribute
     * 
     * @param eObject
     * @param attribute
     * @param newValue
     * @return String error, if any
     */
    public String isValidDoubleAttribute(EObject eObject, EAttribute attribute, String newValue) {

        // Parsing rules come from the shared validator singleton, so all pages accept the same
        // double syntax.
        if (!PrimitiveTypeValidator.getInstance().isValidDouble(newValue)) {
            return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidDoubleValue", getTranslation(eObject, attribute)); //$NON-NLS-1$
        }

        return null;
    }

    /**
     * Is this a valid float value for given attribute
     * 
     * @param eObject
     * @param attribute
     * @param newValue
     * @return String error, if any
     */
    public String isValidFloatAttribute(EObject eObject, EAttribute attribute, String newValue) {

        if (!PrimitiveTypeValidator.getInstance().isValidFloat(newValue)) {
            return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidFloatValue", getTranslation(eObject, attribute)); //$NON-NLS-1$
        }

        return null;
    }

    /**
     * Is this a valid int value for given attribute
     * 
     * @param eObject
     * @param attribute
     * @param newValue
     * @return String error, if any
     */
    public String isValidIntegerAttribute(EObject eObject, EAttribute attribute, String newValue) {

        // Same pattern as the other numeric checks; only the validator call and message key differ
        // per type.
        if (!PrimitiveTypeValidator.getInstance().isValidInteger(newValue)) {
            return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidIntegerValue", getTranslation(eObject, attribute)); //$NON-NLS-1$
        }

        return null;
    }

    /**
     * Is this a valid long value for given attribute
     * 
     * @param eObject
     * @param attribute
     * @param newValue
     * @return String error, if any
     */
    public String isValidLongAttribute(EObject eObject, EAttribute attribute, String newValue) {

        if (!PrimitiveTypeValidator.getInstance().isValidLong(newValue)) {
            return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidLongValue", getTranslation(eObject, attribute)); //$NON-NLS-1$
        }

        return null;
    }

    /**
     * Is this a valid short value for given attribute
     * 
     * @param eObject
     * @param attribute
     * @param newValue
     * @return String error, if any
     */
    public String isValidShortAttribute(EObject eObject, EAttribute attribute, String newValue) {

        if (!PrimitiveTypeValidator.getInstance().isValidShort(newValue)) {
            return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidShortValue", getTranslation(eObject, attribute)); //$NON-NLS-1$
        }

        return null;
    }

    /**
     * Is this a valid String value for given attribute
     * 
     * @param eObject
     * @param attribute
     * @param newValue
     * @return String error, if any
     */
    public String isValidStringAttribute(EObject eObject, EAttribute attribute, String newValue) {

        // Every string is accepted, including empty; override to restrict text attributes.
        return null;
    }
}
