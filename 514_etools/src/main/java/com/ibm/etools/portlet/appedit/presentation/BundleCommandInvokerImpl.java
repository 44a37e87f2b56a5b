/*
 * Runs bundle edit commands on an EMF editing domain's command stack, so they join the editor's
 * undo history. It also builds those commands from a command class.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portlet.appedit.commands.BundleCommandInvoker;
import com.ibm.etools.portlet.appedit.commands.BundleCommandProvider;
import com.ibm.etools.portlet.appedit.commands.SetPortletInfoCommand;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;

public class BundleCommandInvokerImpl implements BundleCommandInvoker, BundleCommandProvider   {
	private EditingDomain domain;

	public BundleCommandInvokerImpl(EditingDomain domain){
		this.domain = domain;
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.commands.BundleCommandInvoker#execute(java.lang.String, org.eclipse.emf.common.command.Command)
	 */
	public void execute(String label, Command command) {
		// A command that cannot execute is dropped without notice and never reaches the command
		// stack.
		if(command.canExecute()){
			domain.getCommandStack().execute(command);
		}
	}

	/**
	 * @see com.ibm.etools.portlet.appedit.commands.BundleCommandProvider#createCommand(java.lang.Class, java.lang.String, int, java.lang.String, java.lang.Object, boolean)
	 */
	public Command createCommand(Class commandClass, String locale,
			int targetType, String newValue, Object resourceBundleTypeProvider, boolean override) {
		// Only SetPortletInfoCommand is built; any other class yields null, and the provider
		// argument must be a PortletInfoManager.
		if(commandClass == SetPortletInfoCommand.class)
			return new SetPortletInfoCommand(this,locale,targetType,newValue, (PortletInfoManager) resourceBundleTypeProvider, override);

		return null;
	}

	public EditingDomain getCommandTarget() {		
		return domain;
	}
}
