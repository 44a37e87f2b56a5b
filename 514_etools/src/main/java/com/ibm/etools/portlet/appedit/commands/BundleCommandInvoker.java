package com.ibm.etools.portlet.appedit.commands;

import org.eclipse.emf.common.command.Command;

/**
 * Adds execution to the creation of resource bundle commands.
 */
public interface BundleCommandInvoker extends BundleCommandProvider {

	/**
	 * Executes a command.
	 * 
	 * @param label
	 *            the label for the command.
	 * @param command
	 *            the command to execute.
	 */
	void execute(String label, Command command);
}
