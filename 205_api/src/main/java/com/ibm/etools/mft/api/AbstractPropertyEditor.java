package com.ibm.etools.mft.api;

import java.util.Observable;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;

/**
 * Base implementation of {@link com.ibm.etools.mft.api.IPropertyEditor}.
 */

public abstract class AbstractPropertyEditor
								extends Observable
								implements IPropertyEditor {

	/**
	 * The string is kept in the class file as a constant; no code in this class reads it.
	 */
	public static final String copyright =
			"Licensed Material - Property of Example Corp "               +
			"5724-E11, 5724-E26 "                                +
			"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "     +
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted "         +
			"by GSA ADP Schedule Contract with Example Corp.";

	/** The default value of the property. */
	protected Object defaultValue;
	/** The editor input. */
	protected IEditorInput editorInput;
	/** The group name. */
	protected String groupName;
	/** The display name. */
	protected String displayName;
	/** Is the property read-only? */
	protected boolean readOnly = false;
	/** Is the property required? */
	protected boolean required = false;
	
	/** The property. */
	protected Object property;

	/**
	 * This implementation does nothing.
	 */
	public void notifyChanged(IPropertyEditor editor) {
		// do nothing
	}
	
	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#getDisplayName().
	 */
	public String getDisplayName() {
		// May be null until setDisplayName is called; no default is supplied here.
		return displayName;
	}
	

	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#getEditorInput().
	 */
	public IEditorInput getEditorInput() {
		return editorInput;
	}

	
	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#getGroup().
	 */
	public String getGroup() {
		return groupName;
	}

	
	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#getProperty().
	 */
	public Object getProperty() {
		return property;
	}

	
	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#setDefaultValue(Object).
	 */
	public void setDefaultValue(Object theDefaultValue) {
		// Only stored; subclasses decide whether and when the default reaches the control, since
		// nothing here reads it.
		defaultValue = theDefaultValue;
	}

	
	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#setEditorInput(IEditorInput).
	 */
	public void setEditorInput(IEditorInput input) {
		editorInput = input;
	}

	
	/**
	 * This method is ignored
	 */
	public void setEnumChoices(String[] choices) {
		// ignored
	}

	
	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#setGroup(String).
	 */
	public void setGroup(String groupName) {
		this.groupName = groupName;
	}

	
	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#setDisplayName(String).
	 */
	public void setDisplayName(String name) {
		this.displayName = name;
	}
	
	
	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#setProperty(Object).
	 */
	public void setProperty(Object proprty) {
		// Stored as given, with no type check or null check; any object the subclass understands
		// is accepted.
		this.property = proprty;
	}

	
	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#setReadOnly(boolean).
	 */
	public void setReadOnly(boolean isReadOnly) {
		// Only records the flag; a subclass must read readOnly when building or updating its
		// controls for it to have any effect.
		readOnly = isReadOnly;
	}
	
	
	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#setRequired(boolean).
	 */
	public void setRequired(boolean isRequired) {
		// Only records the flag; enforcing it is left to the subclass, typically in isValid.
		required = isRequired;
	}

	
	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#setCurrentValue(Object).
	 */
	public abstract void setCurrentValue(Object value);

	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#isValid().
	 */
	public abstract String isValid();

	/**
	 * @see com.ibm.etools.mft.api.IPropertyEditor#getValue().
	 */
	public abstract Object getValue();

	/** 
	 * @see com.ibm.etools.mft.api.IPropertyEditor#createControls(Composite).
	 */
	public abstract void createControls(Composite parent);



}
