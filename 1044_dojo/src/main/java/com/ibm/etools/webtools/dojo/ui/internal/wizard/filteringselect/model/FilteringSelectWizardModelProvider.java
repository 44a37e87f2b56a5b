/*
 * Model provider that declares the four properties shared by the filtering-select option editor,
 * finish operation and template resolver. It supplies FilteringSelectOperation as the operation
 * run on finish.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.operations.FilteringSelectOperation;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class FilteringSelectWizardModelProvider extends AbstractDataModelProvider {

	public Set getPropertyNames() {
		Set<String> ret = new HashSet<String>();
		ret.add("CommonDataModelProperties.current.file"); //$NON-NLS-1$
		ret.add(FilteringSelectWizardProperties.OPTIONS);
		ret.add("CommonDataModelProperties.command.target"); //$NON-NLS-1$
		ret.add(FilteringSelectWizardProperties.OPTIONLENGTHS);
		return ret;
	}

	public IDataModelOperation getDefaultOperation() {
		return new FilteringSelectOperation(model);
	}

	public Object getDefaultProperty(String propertyName) {
		// OPTIONS defaults to an empty string, which the resolver turns into no option tags.
		// OPTIONLENGTHS has no default here and falls through to the base provider.
		if (propertyName.equals(FilteringSelectWizardProperties.OPTIONS))
			return ""; //$NON-NLS-1$
		return super.getDefaultProperty(propertyName);
	}

}
