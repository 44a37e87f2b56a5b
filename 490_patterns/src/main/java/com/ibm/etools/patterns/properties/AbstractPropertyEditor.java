package com.ibm.etools.patterns.properties;

import java.util.Observable;
import java.util.ResourceBundle;

import com.ibm.etools.patterns.PatternsUIPlugin;

/**
 * Base of the pattern parameter editors: the parameter's name and state, and the observers
 * (the parameter's adapter) told of changes of the value.
 */
public abstract class AbstractPropertyEditor extends Observable implements IPropertyEditor {

	protected String propertyName;
	protected String displayName;
	protected boolean required = false;
	protected boolean readOnly = false;
	protected boolean enable = true;
	protected Object property;
	protected String[] enumChoices;

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
		if (displayName == null) {
			displayName = propertyName;
		}
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** @return the resource bundle of the patterns UI plug-in, or <code>null</code> outside Eclipse */
	public ResourceBundle getResourceBundle() {
		PatternsUIPlugin plugin = PatternsUIPlugin.getInstance();
		if (plugin == null) {
			return null;
		}
		return org.eclipse.core.runtime.Platform.getResourceBundle(plugin.getBundle());
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setProperty(Object property) {
		this.property = property;
	}

	public Object getProperty() {
		return property;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setEnumChoices(String[] choices) {
		this.enumChoices = choices;
	}

	/** A parameter that is not editable is shown read-only. */
	public void setEditable(boolean editable) {
		this.readOnly = !editable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	/** Editors that depend on other parameters override this; others ignore the change. */
	public void notifyChanged(IPropertyEditor changedEditor) {
	}
}
