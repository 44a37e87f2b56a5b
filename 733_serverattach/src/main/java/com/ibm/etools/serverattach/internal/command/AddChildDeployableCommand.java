package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

/**
 * A command to add a child deployable.
 */
public class AddChildDeployableCommand extends ConfigurationCommand
{
	/**
	 * The deployable being added under the parent.
	 */
	protected IDeployable deployable;
	/**
	 * Only used to build the description text.
	 */
	protected IDeployable parent;

	/**
	 * AddChildDeployableCommand.
	 *
	 * @param configuration com.ibm.etools.serverattach.internal.AbstractServerConfiguration
	 * @param deployable an IDeployable
	 * @param parent an IDeployable
	 */
	public AddChildDeployableCommand(AbstractServerConfiguration configuration, IDeployable deployable, IDeployable parent) {
		super(configuration);
		
		this.deployable = deployable;
		this.parent  = parent;
	}

	/**
	 * Execute this command.
	 * 
	 * @return whether the execution actually did something
	 */
	public boolean execute()  {
		// The parent is not passed on; the configuration receives just the child.
		configuration.addChildDeployable(deployable);
		return true;
	}

	/**
	 * Answer the description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		// Both deployables must also be IPublishable, or the casts fail.
		return RemoteServerAttachPlugin.getResource("%addChildProject", new String[] {((IPublishable)deployable).getName(), ((IPublishable)parent).getName()});
	}

	/**
	 * Answer the name of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return RemoteServerAttachPlugin.getResource("%addChildAction");
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		// Reverses execute by removing the same child.
		configuration.removeChildDeployable(deployable);
	}
}
