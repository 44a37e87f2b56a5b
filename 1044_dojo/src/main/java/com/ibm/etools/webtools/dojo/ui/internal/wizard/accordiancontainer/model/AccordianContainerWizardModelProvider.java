/*
 * Data model provider for the accordion wizard. It declares the pane-count property plus two
 * shared keys and defaults the pane count to the string "1". It rejects counts that are not all
 * digits and creates the operation that inserts the markup.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.model;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.operations.AccordianContainerOperation;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

@SuppressWarnings("restriction")
public class AccordianContainerWizardModelProvider extends
		AbstractDataModelProvider {

	public Set getPropertyNames() {
		Set<String> ret = new HashSet<String>();
		ret.add(AccordianContainerWizardProperties.NUMBER_OF_PANES);
		ret.add("CommonDataModelProperties.current.file");
		ret.add("CommonDataModelProperties.command.target");
		return ret;
	}
	
	public IDataModelOperation getDefaultOperation() {
		return new AccordianContainerOperation(model);
	}
	
	/**
	 * The pane count is kept as a String, which matches the text field bound to it and the String
	 * casts in validate and in the operation.
	 */
	public Object getDefaultProperty(String propertyName) {
		if (propertyName.equals(AccordianContainerWizardProperties.NUMBER_OF_PANES)) {
			return "1";
		} else {
			return super.getDefaultProperty(propertyName);
		}		
	}
	
	/**
	 * Accepts only a non-empty run of decimal digits. For example, "007" passes, while null, "",
	 * "-1" and "2a" all fail.
	 */
	public Boolean isValidInt(String value) {
		if ((value == null) || (value.length() == 0)) {
			return false;
		}
		for (int i = 0; i < value.length(); i++) {
			if (! Character.isDigit(value.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A pane count that fails isValidInt yields an ERROR status under the plugin id with code -1.
	 * Otherwise the base validation decides.
	 */
	public IStatus validate(String name) {
		if (name.equals(AccordianContainerWizardProperties.NUMBER_OF_PANES)) {
			String value = (String)model.getProperty(AccordianContainerWizardProperties.NUMBER_OF_PANES);
			if (!isValidInt(value)) {
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.AccordianContainerWizardModelProvider_notAnInt, null);
			}
		} 
		return super.validate(name);
	}
	
}
