package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.flow.promotion.PropertySpec;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * An AttributeSpec represents an attribute to create when generating a new
 * message node.
 *
 * @see com.ibm.etools.mft.node.editor.PluginNodeEditor
 */
public class AttributeSpec extends PropertySpec {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	// Built-in attribute types
	public static final int BOOLEAN_TYPE = 0;
	/**
	 * These values index the built-in types and are read only when attribType is BUILT_IN.
	 */
	public static final int DATE_TYPE = 1;
	public static final int DOUBLE_TYPE = 2;
	public static final int FLOAT_TYPE = 3;
	public static final int INT_TYPE = 4;
	public static final int LONG_TYPE = 5;
	public static final int STRING_TYPE = 6;
	public static final int TIME_TYPE = 7;
	public static final int TIME_STAMP_TYPE = 8;

	// Attribute types
	public static final int BUILT_IN = 1;
	/**
	 * Selects whether builtInType or enumValues describes this attribute.
	 */
	public static final int ENUMERATION = 2;

	// The type of this attribute, one of BUILT_IN or ENUMERATION...
	private int attribType = BUILT_IN;

	/**
	 * The value of the attribute, either specified as a default value or provided
 	 * by the user when configuring an instance of the node.
	 */
	private Object attribValue = null;

	/**
	 * The type of this attribute if it is a built-in type.
	 *
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#BUILT_IN
	 */
	private int builtInType = STRING_TYPE;

	/**
	 * The valid values of this attribute if it is an enumerated type.
	 */
	public Vector enumValues = new Vector();

	// An optional custom editor class.
	private String editorClass = null;

	// An optional compiler class.
	private String compilerClass = null;

	// The attribute is by default not mandatory.
	private boolean mandatory = false;

	// The attribute is by default not configurable.
	private boolean configurable = false;

	// TRUE if this attribute is hidden.
	// The attribute is treated as being visible by default.
	private boolean hidden = false;

	// TRUE if this attribute is read-only.
	// The attribute is treated as read/write by default.
	private boolean readOnly = false;

	/**
	 * Creates an AttributeSpec with the specified parent.
	 *
	 * @param parent The parent of this AttributeSpec.
	 */
	public AttributeSpec(IWorkbenchAdapter parent) {
		super(parent);
	}

	/**
	 * Adds a allowable value to this enumerated attribute.
	 *
	 * @param value The enumerated value to add to this attribute.
	 */
	public void addEnumValue(String value) {
		// enumValues is public and may have been set to null from outside, so it is recreated on
		// demand here.
		if (enumValues == null) {
			enumValues = new Vector();
		}
		// Duplicates are not checked; the same value can be added more than once.
		enumValues.add(value);
	}

	/**
	 * Returns the type of this attribute, one of BUILT_IN or ENUMERATION.
	 *
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#BUILT_IN
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#ENUMERATION
	 *
	 * @return Returns the attribute type.
	 */
	public int getAttribType() {
		return attribType;
	}

	/**
	 * Returns the value of the attribute, either specified as a default value or provided
	 * by the user when configuring an instance of the node.
	 *
	 * @return The value of the attribute.
	 */
	public Object getAttribValue() {
		return attribValue;
	}

	/**
	 * The built-in type of this attribute if it is a built-in type, one of
	 * BOOLEAN_TYPE, DATE_TYPE, DOUBLE_TYPE, FLOAT_TYPE, INT_TYPE, LONG_TYPE,
	 * STRING_TYPE, TIME_TYPE, or TIME_STAMP_TYPE.
	 *
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#BOOLEAN_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#DATE_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#DOUBLE_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#FLOAT_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#INT_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#LONG_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#STRING_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#TIME_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#TIME_STAMP_TYPE
	 *
	 * @return Returns the built-in attribute type.
	 */
	public int getBuiltInType() {
		return builtInType;
	}

	/**
	 * Returns the compiler class for this attribute.
	 *
	 * @return The compiler class name.
	 */
	public String getCompilerClass() {
		// Blank or whitespace-only names are normalised to null, and the trimmed value is stored
		// back, so later calls return the same result.
		if (compilerClass != null) {
			compilerClass = compilerClass.trim();
			if (compilerClass.length() == 0) {
				compilerClass = null;
			}
		}
		return compilerClass;
	}

	/**
	 * Returns the editor class for this attribute.
	 *
	 * @return The editor class name.
	 */
	public String getEditorClass() {
		// Same normalisation as getCompilerClass: whitespace is trimmed and an empty name becomes
		// null.
		if (editorClass != null) {
			editorClass = editorClass.trim();
			if (editorClass.length() == 0) {
				editorClass = null;
			}
		}
		return editorClass;
	}

	/**
	 * Returns the enumerated values of this attribute.
	 *
	 * @return Vector of String containing the enumerated values for this attribute.
	 */
	public Vector getEnumValues() {
		// Returns the live Vector, so changes made by the caller alter this attribute.
		return enumValues;
	}

	/**
	 * Returns the enumerated values of this attribute as a string array.
	 *
	 * @return An array of string representing the enumerated values for this attribute.
	 */
	public String[] getEnumValuesAsArray() {
		// Returns null rather than an empty array when enumValues is null; every element must be a
		// String or the cast throws ClassCastException.
		String[] result = null;
		if (enumValues != null) {
			result = new String[enumValues.size()];
			Iterator iterator = enumValues.iterator();
			int i = 0;
			while (iterator.hasNext()) {
				result[i++] = (String) iterator.next();
			}
		}
		return result;
	}

	/**
	 * Returns whether this attribute is hidden.
	 *
	 * @return TRUE if this attribute is hidden.
	 */
	public boolean isHidden() {
		return hidden;
	}

	/**
	 * Returns whether this attribute is mandatory.
	 *
	 * @return TRUE if this attribute is mandatory.
	 */
	public boolean isMandatory() {
		return mandatory;
	}

	/**
	 * Returns whether this attribute is configurable.
	 *
	 * @return TRUE if this attribute is configurable.
	 */
	public boolean isConfigurable() {
		return configurable;
	}

	/**
	 * Returns whether this attribute is read-only.
	 *
	 * @return TRUE if this attribute is read-only.
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * Removes an enumerated value for this attribute.
	 *
	 * @param value The value to be removed.
	 */
	public void removeEnumValue(String value) {
		// Removes only the first matching entry, and throws NullPointerException if enumValues was
		// set to null.
		enumValues.remove(value);
	}

	/**
	 * Sets the type for this attribute, one of BUILT_IN or ENUMERATION.
	 *
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#BUILT_IN
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#ENUMERATION
	 *
	 * @param attribType The type to set for this attribute.
	 */
	public void setAttribType(int attribType) {
		this.attribType = attribType;
	}

	/**
	 * Sets the value of this attribute (either the default value
	 * or a user provided value).
	 *
	 * @param attribValue The value to set for this attribute.
	 */
	public void setAttribValue(Object attribValue) {
		this.attribValue = attribValue;
	}

	/**
	 * Sets the type of this attribute if it is a built-in type.  Must be
	 * one of BOOLEAN_TYPE, DATE_TYPE, DOUBLE_TYPE, FLOAT_TYPE, INT_TYPE,
	 * LONG_TYPE, STRING_TYPE, TIME_TYPE, or TIME_STAMP_TYPE.
	 *
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#BOOLEAN_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#DATE_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#DOUBLE_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#FLOAT_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#INT_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#LONG_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#STRING_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#TIME_TYPE
	 * @see com.ibm.etools.mft.node.editor.AttributeSpec#TIME_STAMP_TYPE
	 *
	 * @param builtInType The built-in type to set for this attribute.
	 */
	public void setBuiltInType(int builtInType) {
		// The value is not range-checked against the built-in type constants.
		this.builtInType = builtInType;
	}

	/**
	 * Sets the compiler class for this attribute.
	 *
	 * @param compilerClass The compiler class name.
	 */
	public void setCompilerClass(String compilerClass) {
		this.compilerClass = compilerClass;
	}

	/**
	 * Sets the editor class for this attribute.
	 *
	 * @param editorClass The editor class name.
	 */
	public void setEditorClass(String editorClass) {
		this.editorClass = editorClass;
	}

	/**
	 * Hides this attribute.
	 *
	 * @param hidden TRUE if this attribute is hidden.
	 */
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * Sets whether this attribute is mandatory.
	 *
	 * @param mandatory TRUE if this attribute is mandatory.
	 */
	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	/**
	 * Makes this attribute configurable.
	 *
	 * @param configurable TRUE if this attribute is configurable.
	 */
	public void setConfigurable(boolean configurable) {
		this.configurable = configurable;
	}

	/**
	 * Sets the read-only flag this attribute.
	 *
	 * @param readOnly TRUE if this attribute is read-only.
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}
