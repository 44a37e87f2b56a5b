package com.ibm.etools.portlet.appedit.commands;

import org.eclipse.emf.common.command.Command;

/**
 * Creates commands that act on one locale of a resource bundle.
 */
public interface BundleCommandProvider {

	/**
	 * Creates a command of the given class for a resource bundle locale.
	 * 
	 * @return the created command
	 */
	Command createCommand(Class commandClass, String locale, int value, String newValue, Object opt, boolean override);

}
