/*
 * A test property editor that puts a bordered SWT text field in the parent, returns its text as
 * the value and rejects text over 48 characters. configureEditor must run before setValue, which
 * reports through the site, and createControls must run before any method that touches the field.
 * Configuration and parameter notices are appended to the static LOG, which the scenario prints.
 */
package com.ibm.etools.mft.pattern.support.edit.test.scenario;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

import com.ibm.broker.config.appdev.patterns.ui.PatternPropertyEditor;
import com.ibm.broker.config.appdev.patterns.ui.PatternPropertyEditorSite;

/**
 * A pattern author's property editor: a queue name field, prefixed with the queue manager the
 * editor is told about; a name longer than 48 characters is invalid.
 */
public class QueueNameEditor implements PatternPropertyEditor {

	/**
	 * Every instance shares this log and nothing here clears it, so notices from each editor and
	 * each run pile up in one text.
	 */
	static final StringBuilder LOG = new StringBuilder();

	private PatternPropertyEditorSite site;
	private Text text;
	private String prefix = "";

	public void configureEditor(PatternPropertyEditorSite site, boolean required, String configurationValues) {
		this.site = site;
		LOG.append("configured: required ").append(required).append(", values ").append(configurationValues).append('\n');
	}

	public void createControls(Composite parent) {
		text = new Text(parent, SWT.BORDER);
	}

	public void setEnabled(boolean enabled) {
		text.setEnabled(enabled);
	}

	public void setVisible(boolean visible) {
		text.setVisible(visible);
	}

	public String getValue() {
		return text.getText();
	}

	public void setValue(String value) {
		// A null value shows as an empty field, and valueChanged is reported even when the text
		// did not change.
		text.setText(value == null ? "" : value);
		site.valueChanged();
	}

	public String isValid() {
		// Only lengths above 48 fail. A 48-character name passes, and the 51-character
		// ORDERS.IN.FROM.THE.SHOP.WEBSITE.AND.THE.CALL.CENTRE gets the message. A null result
		// means valid.
		return text.getText().length() > 48 ? "The queue name is longer than 48 characters." : null;
	}

	public void notifyChanged(String parameterId, String newValue) {
		LOG.append("told: ").append(parameterId).append(" = ").append(newValue).append('\n');
		// Keeps the last value told for any parameter, whatever id it came with.
		prefix = newValue;
	}
}
