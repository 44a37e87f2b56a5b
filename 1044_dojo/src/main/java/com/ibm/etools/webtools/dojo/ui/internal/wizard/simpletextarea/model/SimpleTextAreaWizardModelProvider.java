/*
 * Data model provider for the simple text area wizard. It declares the rows, cols and initial
 * value properties plus two common property names, gives their string defaults, and creates the
 * operation the model runs. It also rejects rows and cols that are not unsigned whole numbers.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.model;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.operations.SimpleTextAreaOperation;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class SimpleTextAreaWizardModelProvider extends AbstractDataModelProvider {

	@Override
	public Set getPropertyNames() {
		Set<String> ret = new HashSet<String>();

		ret.add(SimpleTextAreaWizardProperties.INITIAL_VALUE);
		ret.add(SimpleTextAreaWizardProperties.COLS_VALUE);
		ret.add(SimpleTextAreaWizardProperties.ROWS_VALUE);

		// The two common property names, given as literals, are declared so the model holds them
		// as well.
		ret.add("CommonDataModelProperties.current.file"); //$NON-NLS-1$
		ret.add("CommonDataModelProperties.command.target"); //$NON-NLS-1$

		return ret;
	}

	@Override
	public IDataModelOperation getDefaultOperation() {
		return new SimpleTextAreaOperation(model);
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		if (propertyName.equals(SimpleTextAreaWizardProperties.INITIAL_VALUE)) {
			return ""; //$NON-NLS-1$
		}
		// Rows and cols both default to the string "1", which passes isValidInt. Every property
		// here is held as a String.
		if (propertyName.equals(SimpleTextAreaWizardProperties.ROWS_VALUE)) {
			return "1"; //$NON-NLS-1$
		}
		if (propertyName.equals(SimpleTextAreaWizardProperties.COLS_VALUE)) {
			return "1"; //$NON-NLS-1$
		}
		return super.getDefaultProperty(propertyName);
	}

	/**
	 * Returns true only for a non-empty string made entirely of characters that Character.isDigit
	 * accepts. For example, "12" passes, while null, "", "-3", "1.5" and " 4" fail. No range check
	 * is made.
	 */
	public Boolean isValidInt(String value) {
		boolean ret = true;
		if (value == null || value.length() == 0) {
			return false;
		}
		for (int i = 0; i < value.length(); i++) {
			if (!Character.isDigit(value.charAt(i))) {
				ret = false;
				break;
			}
		}
		return ret;
	}

	@Override
	public IStatus validate(String name) {
		// Rows and cols share the same check and error message. Any other property, and any valid
		// value, falls through to the superclass.
		if (name.equals(SimpleTextAreaWizardProperties.COLS_VALUE)) {
			String value = (String) model.getProperty(SimpleTextAreaWizardProperties.COLS_VALUE);
			if (!isValidInt(value)) {
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, //$NON-NLS-1$
						Messages.SimpleTextAreaWizardModelProvider_notAnInt, null);
			}
		}
		if (name.equals(SimpleTextAreaWizardProperties.ROWS_VALUE)) {
			String value = (String) model.getProperty(SimpleTextAreaWizardProperties.ROWS_VALUE);
			if (!isValidInt(value)) {
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, //$NON-NLS-1$
						Messages.SimpleTextAreaWizardModelProvider_notAnInt, null);
			}
		}
		return super.validate(name);
	}

}
