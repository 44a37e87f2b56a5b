// Stand-in for the integration broker's pattern property editor API
// (com.ibm.broker.config.appdev.patterns.ui): the base class of a pattern parameter's property
// editor. It keeps the site and configuration given to configureEditor; subclasses create the
// controls (in the Composite passed as whereToCreateIt) and hold the value.
package com.ibm.broker.config.appdev.patterns.ui;

public abstract class BasePatternPropertyEditor {

	private PatternPropertyEditorSite site;
	private boolean required;
	private String configurationValues;

	protected BasePatternPropertyEditor() {
	}

	/** Called once before createControls: the site, whether a value is required, the configuration values. */
	public void configureEditor(PatternPropertyEditorSite site, boolean required, String configurationValues) {
		this.site = site;
		this.required = required;
		this.configurationValues = configurationValues;
	}

	public PatternPropertyEditorSite getSite() {
		return site;
	}

	public boolean isRequired() {
		return required;
	}

	public String getConfigurationValues() {
		return configurationValues;
	}

	public abstract void createControls(Object whereToCreateIt);

	public abstract String getValue();

	public abstract void setValue(String value);

	/** @return null when the value is valid, else the message to show */
	public String isValid() {
		return null;
	}

	public void setEnabled(boolean enabled) {
	}

	public void setVisible(boolean visible) {
	}

	/** Another parameter this editor depends on changed to newValue. */
	public void notifyChanged(String parameterId, String newValue) {
	}
}
