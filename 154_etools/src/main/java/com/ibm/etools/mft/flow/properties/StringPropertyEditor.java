package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.xproperties.IPropertyInFieldHelp;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;

/**
 * The editor of a node's string property: a text field whose value is the text as typed. A required
 * property may not be left empty. While the field is empty and not focused it may show an in-field
 * help text (a prompt), which is never taken as the value. Texts of the property (examples, prompts)
 * come from the bundle of its attribute, as EnumPropertyEditor reads them.
 */
public class StringPropertyEditor extends AbstractStringPropertyEditor implements FocusListener, IPropertyInFieldHelp {

	private static final String PROPERTY_QUALIFIER = "StringPropertyEditor."; //$NON-NLS-1$

	private ResourceBundle resourceBundle;

	private String inFieldHelpText;

	private boolean performingInFieldHelpTextWork;

	/** The typed text; the default value while the prompt is shown. */
	public Object getValue() {
		if (isShowingInFieldHelpText()) {
			return defaultValue;
		}
		return super.getValue();
	}

	public String isValid() {
		if (required && text != null && !text.isDisposed()
				&& (text.getText().length() == 0 || isShowingInFieldHelpText())) {
			return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorOnRequired"); //$NON-NLS-1$
		}
		return null;
	}

	/** Observers hear of edits, not of the prompt being put in or taken out. */
	public void modifyText(ModifyEvent e) {
		if (!performingInFieldHelpTextWork) {
			super.modifyText(e);
		}
	}

	public void focusGained(FocusEvent e) {
		prepareTextBoxForTyping();
	}

	public void focusLost(FocusEvent e) {
		if (text != null && !text.isDisposed() && text.getText().trim().length() == 0) {
			setFieldToInFieldHelpText();
		}
	}

	/** Shows the prompt in the field (when there is one). */
	public void setFieldToInFieldHelpText() {
		if (inFieldHelpText != null && text != null && !text.isDisposed()) {
			setTextQuietly(inFieldHelpText);
		}
	}

	/** Takes the prompt out of the field so the user types into an empty field. */
	public void prepareTextBoxForTyping() {
		if (isShowingInFieldHelpText()) {
			setTextQuietly(""); //$NON-NLS-1$
		}
	}

	private boolean isShowingInFieldHelpText() {
		return inFieldHelpText != null && text != null && !text.isDisposed() && inFieldHelpText.equals(text.getText());
	}

	private void setTextQuietly(String value) {
		performingInFieldHelpTextWork = true;
		try {
			text.setText(value);
		} finally {
			performingInFieldHelpTextWork = false;
		}
	}

	public void setInFieldHelpText(String inFieldHelpText) {
		this.inFieldHelpText = inFieldHelpText;
	}

	public String getInFieldHelpText() {
		return inFieldHelpText;
	}

	public void setPerformingInFieldHelpTextWork(boolean performing) {
		performingInFieldHelpTextWork = performing;
	}

	public boolean getPerformingInFieldHelpTextWork() {
		return performingInFieldHelpTextWork;
	}

	/** The bundle of the edited attribute (the model's for original attributes, else its name's), or null. */
	public ResourceBundle getResourceBundle() {
		if (resourceBundle == null && getProperty() instanceof EAttribute) {
			EAttribute eAttribute = (EAttribute) getProperty();
			if (MOF.isAttributeOriginal(eAttribute)) {
				resourceBundle = MOF.getAttributeBundle(eAttribute, MOF.getPropertyDescriptor(eAttribute));
			} else {
				AbstractString label = MOF.getPropertyDescriptor(eAttribute).getPropertyName();
				if (!(label instanceof TranslatableString)) return null;
				resourceBundle = ((TranslatableString) label).getBundle();
			}
		}
		return resourceBundle;
	}

	/** The translated text of key, or the key itself when there is none. */
	protected final String getResourceString(String key) {
		if (getResourceBundle() != null) {
			try {
				return resourceBundle.getString(key);
			} catch (MissingResourceException e) {
			}
		}
		return key;
	}

	/** The state last given to setEnabled. */
	protected boolean isEnabled() {
		return enabled;
	}
}
