/*
 * Edits an optional integer property in a text field whose enabled state follows a sibling Boolean
 * editor for the property named "convert". notifyChanged stores that flag in enabled, and applies
 * it at once if the text widget exists. If the widget does not exist yet, createControls applies
 * it later. isValid checks the text format that getValue relies on, and error messages come from
 * the plug-in's resource bundle.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.AbstractStringPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.widgets.Composite;

public class ConvertIntPropertyEditor
	extends AbstractStringPropertyEditor {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	private static final String PLUGIN_ID = "com.ibm.etools.mft.ibmnodes.eb";
	private static final String PROPERTY_QUALIFIER =
		"ConvertIntPropertyEditor.";
	/**
	 * Starts true and holds the latest "convert" flag until createControls can apply it to the
	 * text widget.
	 */
	private boolean enabled;
	private ResourceBundle editorBundle;
	public ConvertIntPropertyEditor() {
		super();
		this.enabled = true;
		// The bundle is read once at construction; its keys are PROPERTY_QUALIFIER plus a suffix
		// such as errorOnRequired or errorOnFormat.
		Plugin plugin = Platform.getPlugin(PLUGIN_ID);
		ResourceBundle bundle = plugin.getDescriptor().getResourceBundle();
		this.editorBundle = bundle;
	}
	public Object getValue() {
		Integer ret = null;
		// Empty text maps to null, meaning no value; for example "42" yields the Integer 42.
		if(!this.text.getText().equals("")) {
			ret = Integer.valueOf(this.text.getText());
		}
		return ret;
	}
	public void createControls(Composite parent) {
		super.createControls(parent);
		this.text.setEnabled(this.enabled);
	}
	public void notifyChanged(IPropertyEditor client) {
		if (client instanceof BooleanPropertyEditor) {
			BooleanPropertyEditor boolClient =
				(BooleanPropertyEditor)client;
			EAttribute feature =
				(EAttribute)boolClient.getProperty();
			if ((feature != null)
				&& (feature.getName().equals("convert"))) {
				Object obj = boolClient.getValue();
				// The Boolean editor's value is cast directly, so this path relies on it holding a
				// Boolean.
				this.enabled = ((Boolean)obj).booleanValue();
				if (this.text != null) {
					this.text.setEnabled(this.enabled);
				}
			}
		}
	}
	public String isValid() {
		if (this.text != null) {
			String tmp = this.text.getText();
			if (tmp.equals("")) {
				// Empty text is an error only when the property is required; otherwise it counts
				// as valid.
				return this.required?this.editorBundle.getString(PROPERTY_QUALIFIER+"errorOnRequired"):null;
			}
			if (tmp.startsWith("+")){
				// strip a leading plus sign before parsing
				tmp = tmp.substring(1);
			}
			try {
				// Parsed only to test the format: "+12" becomes "12" and passes, while "1.5" or
				// "abc" returns the format error.
				Integer.valueOf(tmp);
			} catch (NumberFormatException e) {
				return this.editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat");
			}
		}
		return null;
	}
}
