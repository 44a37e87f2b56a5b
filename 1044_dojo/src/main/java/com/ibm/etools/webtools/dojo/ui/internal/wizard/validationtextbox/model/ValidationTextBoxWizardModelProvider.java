/*
 * Defines the validation text box data model: the property names it holds, their defaults, and its
 * default operation, which is built on this same model.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.operations.ValidationTextBoxOperation;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ValidationTextBoxWizardModelProvider extends AbstractDataModelProvider{

	@Override
	public Set getPropertyNames() {
		Set<String> ret = new HashSet<String>();
		ret.add(ValidationTextBoxWizardProperties.INITIAL_VALUE);
		ret.add(ValidationTextBoxWizardProperties.REG_EXP);
		ret.add(ValidationTextBoxWizardProperties.ERR_MSG);
		// The two common properties are named by literal keys rather than constants, so their
		// spelling has to match the keys used elsewhere.
		ret.add("CommonDataModelProperties.current.file"); //$NON-NLS-1$
		ret.add("CommonDataModelProperties.command.target"); //$NON-NLS-1$
		return ret;
	}
	
	public IDataModelOperation getDefaultOperation(){
		return new ValidationTextBoxOperation(model);
	}
	
	@Override
	public Object getDefaultProperty(String propertyName){
		// The initial value, pattern and error message all default to an empty string. Any other
		// name falls through to the base provider.
		if(propertyName.equals(ValidationTextBoxWizardProperties.INITIAL_VALUE)){
			return ""; //$NON-NLS-1$
		} else if(propertyName.equals(ValidationTextBoxWizardProperties.REG_EXP)){
			return ""; //$NON-NLS-1$
		} else if(propertyName.equals(ValidationTextBoxWizardProperties.ERR_MSG)){
			return ""; //$NON-NLS-1$
		} else {
			return super.getDefaultProperty(propertyName);
		}		
	}
}
