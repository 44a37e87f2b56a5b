/*
 * Holds the settings the framework passes to a property editor (names, group, flags, property,
 * default value and editor input) in protected fields that subclasses read directly. Subclasses
 * must still supply createControls, isValid, getValue and setCurrentValue. Extending Observable
 * gives them setChanged and notifyObservers.
 */
package com.ibm.etools.mft.api;

import java.util.Observable;

import org.eclipse.ui.IEditorInput;

/**
 * Provides base implementation of IPropertyEditor for 3rd party node
 * extensions.
 */
public abstract class AbstractPropertyEditor extends Observable implements IPropertyEditor {
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c) Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected String displayName;

	protected String groupName;

	/**
	 * Both flags stay false until the framework calls setReadOnly or setRequired.
	 */
	protected boolean readOnly = false;

	protected boolean required = false;

	protected Object property;

	/**
	 * There is no getter for this, so subclasses read the field itself.
	 */
	protected Object defaultValue;

	protected IEditorInput editorInput;

	public AbstractPropertyEditor() {

		super();
	}

	/**
	 * Does nothing by default; subclasses override it to react to another editor's change.
	 */
	public void notifyChanged(IPropertyEditor otherEditor) {

	}

	public String getDisplayName() {

		return this.displayName;
	}

	public IEditorInput getEditorInput() {

		return this.editorInput;
	}

	public String getGroup() {
		return this.groupName;
	}

	public Object getProperty() {

		return this.property;
	}

	public void setDefaultValue(Object value) {

		this.defaultValue = value;
	}

	public void setEditorInput(IEditorInput input) {

		this.editorInput = input;
	}

	/**
	 * The choices are dropped here; editors that offer enumerated values must override this.
	 */
	public void setEnumChoices(String[] choices) {

	}

	public void setGroup(String name) {

		this.groupName = name;
	}

	public void setDisplayName(String name) {

		this.displayName = name;
	}

	public void setProperty(Object property) {

		this.property = property;
	}

	public void setReadOnly(boolean readOnly) {

		this.readOnly = readOnly;
	}

	public void setRequired(boolean required) {

		this.required = required;
	}

}
