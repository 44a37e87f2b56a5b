package com.ibm.etools.webtools.dojo.ui.internal.wizard.common;

/**
 * Properties populated within the wizard data model so that template
 * evaluations both inside the wizard and inside the markup operation have
 * access to the information.
 * 
 */
public interface CommonWizardDataModelProperties {
	/**
	 * The file that is associated with the action: Used for templates
	 */
	public static final String FILE = "CommonDataModelProperties.current.file"; //$NON-NLS-1$

	/**
	 * The target that the ultimate dojo command is to be run against.
	 */
	public static final String COMMAND_TARGET = "CommonDataModelProperties.command.target"; //$NON-NLS-1$
}
