package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.commands.SeparatorCommand;
import com.ibm.etools.msg.editor.model.DomainModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

/**
 * Adds actions for the add commands of a provider to a menu.
 */
public class AddCommandActions {

	// The domain model
	private DomainModel fDomainModel;
	/**
	 * Action that executes an add command.
	 */
	public class AddChildAction extends Action {

		public static final String copyright =
		  "Licensed Material - Property of Acme Systems " //$NON-NLS-1$
									+ "5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
									+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
									+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems"; //$NON-NLS-1$

		/**
		 * The <CODE>Command</CODE> for this action to execute
		 */
		private Command fCommand;

		/**
		 * This is the constructor of <CODE>AddChildAction</CODE>. A <CODE>AddXXXCommand</CODE> is
		 * required to construct this.
		 * 
		 * @param command a <CODE>AddXXXCommand</CODE> to add a new <CODE>XXX</CODE>
		 */
		public AddChildAction(AbstractCommand command) {
			super(command.getLabel());
			fCommand = command;
		}

		/*
		 * (non-Javadoc)
		 *  @see org.eclipse.jface.action.Action#run()
		 */
		public void run() {
			if (fCommand != null) {
				// This runs through the domain model the outer instance was built with, not
				// through whichever editor is active when the action runs.
				fDomainModel.getCommandStack().execute(fCommand);
			}
		}
	}

	/**
	 * This is the constructor of <CODE>AddCommandActions</CODE>. A <CODE>DomainModel</CODE>
	 * is required to construct this.
	 * @param domainModel a <CODE>DomainModel</CODE>
	 * @see DomainModel
	 * 
	 */
	public AddCommandActions(DomainModel domainModel) {
		fDomainModel = domainModel;
	}

	/**
	 * Add a list of <CODE>AddXXXCommand</CODE>s to the given <CODE>IMenuManager</CODE>.
	 * @param menumManager the menu manager to be added
	 * @param object a object which is able to return a list of <CODE>AddXXXCommand</CODE>s.
	 */
	public void addActions(IMenuManager menumManager, Object object) {
		List list;
		if (object instanceof IAddCommandActionProvider) {
			IAddCommandActionProvider provider = (IAddCommandActionProvider) object;
			list = provider.createAddCommands();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				AbstractCommand command = (AbstractCommand) iter.next();
				// A separator command becomes a menu separator and is never run.
				if (command instanceof SeparatorCommand) {
					menumManager.add(new Separator());
				} else {
					// Commands that cannot execute are left out of the menu instead of being shown
					// disabled.
					if (command.canExecute()) {
						Action action = new AddChildAction(command);
						menumManager.add(action);
					}
				}
			}
		}
	}
}
