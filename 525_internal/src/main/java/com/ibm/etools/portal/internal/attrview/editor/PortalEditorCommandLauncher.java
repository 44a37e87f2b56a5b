/*
 * Runs attribute-view edits as EMF commands on the editor's command stack. Objects that are not
 * commands, and commands that cannot execute, are dropped. Nothing runs unless the editing
 * domain's validateEdit check passes.
 */
package com.ibm.etools.portal.internal.attrview.editor;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.portal.internal.editor.PortalAdapterFactoryEditingDomain;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

public class PortalEditorCommandLauncher implements AVCommandLauncher
{

	private IEditingDomainProvider editingDomainProvider;

	PortalEditorCommandLauncher(IEditingDomainProvider provider)
	 {
		editingDomainProvider = provider;
	}

	public void launch(Object command)
	 {
		if (command instanceof Command)
		{
			Command emfCommand = (Command) command;

			if (emfCommand == null || !emfCommand.canExecute())
				return;
			
			// The domain is fetched on each launch and cast to the portal domain, so the provider
			// must return that type.
			PortalAdapterFactoryEditingDomain editingDomain = 
			(PortalAdapterFactoryEditingDomain) editingDomainProvider.getEditingDomain();

			if(editingDomain.validateEdit())
				editingDomain.getCommandStack().execute(emfCommand);

		}
	}

}
