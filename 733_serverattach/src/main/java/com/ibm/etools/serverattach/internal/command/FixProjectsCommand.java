package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;

import java.util.Iterator;

/**
 * A command that brings the configuration's deployables in line with the workspace.
 */
public class FixProjectsCommand extends ConfigurationCommand
{
	/**
	 * Kept alongside the inherited field; both refer to the same configuration.
	 */
	protected AbstractServerConfiguration config;

	public FixProjectsCommand(AbstractServerConfiguration config) {
		super(config);
		
		this.config = config;
	}

	/**
	 * Answer true if this command can be undone.
	 * 
	 * @return boolean
	 */
	public boolean canUndo() {
		// Not undoable, since execute clears the removed list it would need to restore from.
		return false;
	}

	/**
	 * Execute this command.
	 * 
	 * @return whether the execution actually did something
	 */
	public boolean execute()  {
		// re-add any removed ones that now exist and remove any
		// deployed ones that no longer exist
		Iterator iterator = config.removedDeployables.iterator();
		// Deployables removed earlier are re-added if they exist again.
		while (iterator.hasNext()) {
			IDeployable deployable = (IDeployable)iterator.next();
			if (deployable.exists())
				config.addDeployable(deployable);
		}

		// Removing while iterating over deployedApps relies on removeDeployable not changing this
		// collection during the loop.
		iterator = config.deployedApps.iterator();
		while (iterator.hasNext()) {
			IDeployable deployable = (IDeployable)iterator.next();
			if (!deployable.exists())
				config.removeDeployable(deployable);
		}

		// Cleared after both passes, so a removed deployable still missing is dropped from the
		// list too.
		config.removedDeployables.clear();
		return true;
	}

	/**
	 * Answer the description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		// No description or label, as this command is not offered for undo.
		return null;
	}

	/**
	 * Answer the name of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return null;
	}

	/**
	 * Undo this command.
	 */
	public void undo() { }
}
