// Stand-in for the integration broker's pattern property editor API
// (com.ibm.broker.config.appdev.patterns.ui): a property editor that a pattern's author writes for
// one of its parameters. Only the members the project's code calls.
package com.ibm.broker.config.appdev.patterns.ui;

import org.eclipse.swt.widgets.Composite;

public interface PatternPropertyEditor {

	/** Called once before createControls: the site, whether a value is required, the configuration values. */
	void configureEditor(PatternPropertyEditorSite site, boolean required, String configurationValues);

	void createControls(Composite parent);

	void setEnabled(boolean enabled);

	void setVisible(boolean visible);

	String getValue();

	void setValue(String value);

	/** @return null when the value is valid, else the message to show */
	String isValid();

	/** Another parameter this editor depends on changed to newValue. */
	void notifyChanged(String parameterId, String newValue);
}
