package com.ibm.etools.serverattach.internal.editor;

/**
 * Section of a server configuration editor form.
 */
public abstract class ConfigurationFormSection extends FormSection {
	/**
	 * Set the focus.
	 */
	public abstract void setFocus();
}
