package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

/**
 * A command to remove a deployable.
 */
public class RemoveDeployableCommand extends ConfigurationCommand
{
	/**
	 * Position of the deployable at construction time; execute removes by this index.
	 */
	protected int index;
	protected IDeployable deployable;

	/**
	 * RemoveDeployableCommand
	 *
	 * @param configuration com.ibm.etools.serverattach.internal.AbstractServerConfiguration
	 * @param index int
	 */
	public RemoveDeployableCommand(AbstractServerConfiguration configuration, int index) {
		super(configuration);
		
		this.index = index;
		// Captured now so undo and the description still have it after removal; an index out of
		// range fails here.
		this.deployable = configuration.getDeployables()[index];
	}

	/**
	 * Execute this command.
	 * 
	 * @return whether the execution actually did something
	 */
	public boolean execute()  {
		// Relies on the list not changing between construction and execute.
		configuration.removeDeployable(index);
		return true;
	}

	/**
	 * Answer the description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return RemoteServerAttachPlugin.getResource("%removeProject", ((IPublishable)deployable).getName());
	}

	/**
	 * Answer the name of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return RemoteServerAttachPlugin.getResource("%removeProjectAction");
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		// Re-adding may not restore the original position in the list.
		configuration.addDeployable(deployable);
	}
}
