package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Customizes how an EObjectPropertiesPage names, filters and validates
 * the attributes it shows.
 */
public class EObjectPropertiesPageAdapter {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication" //$NON-NLS-1$
	+ " or disclosure restricted by GSA ADP Schedule Contract with IBM " //$NON-NLS-1$
	+ "Corp."; //$NON-NLS-1$

	
	/**
	 * This method allows developers using this class to filter EAttribute
	 * instances that will not be shown on a properties page.
	 * <p>
	 * e.b. add special logic to hide the string length attribute based on the
	 * dirty status of the encoding object
	 * 
	 * @param eObject
	 *            EObject on which filter the attribute
	 * @param eAttribute
	 *            EAttribute under consideration
	 * @return true if the EAttribute should be hidden
	 */
	public boolean filterEAttribute(EObject eObject, EAttribute eAttribute) {
		// Shows every attribute by default. Override to return true for attributes to hide; a
		// hidden attribute gets neither a label nor an editor.
		return false;
	}
	
	/**
	 * This method allows the developer customizing the group name area
	 * of a properties page
	 * 
	 * @param parent Parent object
	 * @param feature Feature name
	 * @param eObject The object
	 * 
	 * @return The name for the group
	 */
	public String getGroupName(EObject parent, EStructuralFeature feature, EObject eObject) {
		// The default group title is the feature name, so the feature must not be null.
		return feature.getName();
	}

	/**
	 * Get the translation text for the EAttribute
	 * 
	 * @param eObject the EObject
	 * @param eAttribute the EAttribute
	 * @return String the translation text
	 */
	public String getTranslation(EObject eObject, EAttribute eAttribute) {
		// The default label is the raw attribute name. The page also feeds this value to the Bidi
		// visibility check and to error messages.
		return eAttribute.getName();
	}

    /**
     * This method allows developers using this class to implement their own 
     * validation on the boolean field editors.
     * <p>
     * The developer must return a String indicating why the field editor is
     * invalid or null if there is no issue with the data supplied
     * <p>
     * e.b. add editor specific validation and return a formatted string of valid
     * values supported for the EAttribute
     * 
     * @param eObject  EObject on which the attribute is being edited
     * @param eAttribute  EAttribute being edited
     * @param value      the boolean value chosen by the user
     * 
     * @return String message to be shown to the user if data is invalid
     * 		   null if the data is valid
     */
	public String isValidBooleanAttribute(EObject eObject, EAttribute eAttribute, boolean value) {
		// Any boolean is accepted by default. A non-null return is used by the page as a message
		// key and formatted with the attribute label.
		return null;
	}
	
	/**
	 * This method allows developers using this class to implement their own 
	 * validation on the text field editors.
	 * <p>
	 * Return a String indicating why the field editor is invalid or null
	 * if there is no issue with the data supplied
	 * <p>
	 * e.b. add editor specific validation and return a string indicating which
	 * string length values are supported for the field 
	 * 
	 * @param eObject	EObject on which the attribute is being edited
	 * @param eAttribute	EAttribute being edited
	 * @param text	the String value chosen by the user
	 * 
	 * @return String message to be shown to the user if data is invalid
	 * 		  null if the data is valid
	 */
	public String isValidStringAttribute(EObject eObject, EAttribute eAttribute, String text) {
		// Any text is accepted by default, including empty text.
		return null;
	}

    /**
     * This method allows developers using this class to implement their own 
     * validation on the integer field editors.
     * <p>
     * The developer must return a String indicating why the field editor is
     * invalid or null if there is no issue with the data supplied
     * <p>
     * e.b. add editor specific validation and return a string indicating 
     * which integer values are supported for the EAttribute
     * 
     * @param eObject EObject on which the attribute is being edited
     * @param eAttribute  EAttribute being edited
     * @param text the String value chosen by the user
     * 
     * @return 	String message to be shown to the user if data is invalid
     * 		    null if the data is valid.
     */
	public String isValidIntegerAttribute(EObject eObject, EAttribute eAttribute, String text) {
		// Text that PrimitiveTypeValidator rejects yields a message that already includes the
		// translated attribute name. The page then formats that result again with the label.
		if(!PrimitiveTypeValidator.getInstance().isValidInteger(text)) 
		{
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidIntegerValue", getTranslation(eObject, eAttribute));
		}
		return null;
	}

	/**
	 * Same contract as the integer check, applied to float text.
	 */
	public String isValidFloatAttribute(EObject eObject, EAttribute eAttribute, String text) {
		if(!PrimitiveTypeValidator.getInstance().isValidFloat(text)) 
		{
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidFloatValue", getTranslation(eObject, eAttribute));
		}
		return null;
	}
	
	/**
	 * Same contract as the integer check, applied to double text.
	 */
	public String isValidDoubleAttribute(EObject eObject, EAttribute eAttribute, String text) {
		if(!PrimitiveTypeValidator.getInstance().isValidDouble(text)) 
		{
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidDoubleValue", getTranslation(eObject, eAttribute));
		}
		return null;
	}
	
	/**
	 * Same contract as the integer check, applied to long text.
	 */
	public String isValidLongAttribute(EObject eObject, EAttribute eAttribute, String text) {
		if(!PrimitiveTypeValidator.getInstance().isValidLong(text)) 
		{
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidLongValue", getTranslation(eObject, eAttribute));
		}
		return null;
	}	
	
	/**
	 * Same contract as the integer check, applied to short text.
	 */
	public String isValidShortAttribute(EObject eObject, EAttribute eAttribute, String text) {
		if(!PrimitiveTypeValidator.getInstance().isValidShort(text)) 
		{
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidShortValue", getTranslation(eObject, eAttribute));
		}
		return null;
	}	
	
	/**
	 * Same contract as the integer check, applied to byte text.
	 */
	public String isValidByteAttribute(EObject eObject, EAttribute eAttribute, String text) {
		if(!PrimitiveTypeValidator.getInstance().isValidByte(text)) 
		{
			return MSGEditorPlugin.getPlugin().getMessageFormat("Messages.Error.InvalidByteValue", getTranslation(eObject, eAttribute));
		}
		return null;
	}
	
}
