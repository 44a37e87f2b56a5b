package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

/**
 * A command to remove a child deployable.
 */
public class RemoveChildDeployableCommand extends ConfigurationCommand
{
	/**
	 * The child deployable to remove.
	 */
	protected IDeployable deployable;
	/**
	 * Only used to build the description text.
	 */
	protected IDeployable parent;

	/**
	 * RemoveChildDeployableCommand
	 *
	 * @param configuration com.ibm.etools.serverattach.internal.AbstractServerConfiguration
	 * @param deployable an IDeployable
	 * @param parent an IDeployable
	 */
	public RemoveChildDeployableCommand(AbstractServerConfiguration configuration, IDeployable deployable, IDeployable parent) {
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
		// Only the child is passed on; the parent is ignored.
		configuration.removeChildDeployable(deployable);
		return true;
	}

	/**
	 * Answer the description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		// Both deployables must also be IPublishable, or the casts fail.
		return RemoteServerAttachPlugin.getResource("%removeChildProject", new String[] {((IPublishable)deployable).getName(), ((IPublishable)parent).getName()});
	}

	/**
	 * Answer the name of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return RemoteServerAttachPlugin.getResource("%removeChildAction");
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		// Restores the child by adding it back.
		configuration.addChildDeployable(deployable);
	}
}
