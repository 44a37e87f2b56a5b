/*
 * Declares the combo box wizard's data model. It has four property names, two given as literal
 * strings and two from ComboBoxWizardProperties. Its default operation is a ComboBoxOperation
 * built on the provider's model, and options default to an empty string.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.operations.ComboBoxOperation;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ComboBoxWizardModelProvider extends AbstractDataModelProvider {


	@Override
	public Set getPropertyNames() {
		Set ret = new HashSet();
		ret.add("CommonDataModelProperties.current.file");
		ret.add(ComboBoxWizardProperties.OPTIONS);
		ret.add("CommonDataModelProperties.command.target");
		ret.add(ComboBoxWizardProperties.OPTIONLENGTHS);
		return ret;
	}

	@Override
	public IDataModelOperation getDefaultOperation() {
		return new ComboBoxOperation(model);
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		if(propertyName.equals(ComboBoxWizardProperties.OPTIONS)){
			// With an empty string, DojoOptionsResolver emits no option tags until the table
			// editor writes values.
			return "";
		}
		return super.getDefaultProperty(propertyName);
	}
}
