package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.serverattach.internal.AbstractServer;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

/**
 * A command to set a server name.
 */
public class SetServerNameCommand extends ServerCommand
{
	protected String name;
	/**
	 * Captured in execute, so undo is only meaningful after execute has run.
	 */
	protected String oldName;

	/**
	 * SetServerNameCommand constructor.
	 * 
	 * @param instance com.ibm.etools.serverattach.internal.AbstractServer
	 * @param name java.lang.String
	 */
	public SetServerNameCommand(AbstractServer instance, String name) {
		super(instance);

		this.name = name;
	}

	/**
	 * Execute this command.
	 * 
	 * @return whether the execution actually did something
	 */
	public boolean execute()  {
		// The previous name is recorded before changing it so undo can restore it.
		oldName = instance.getName();
		instance.setName(name);
		return true;
	}

	/**
	 * Answer the description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return RemoteServerAttachPlugin.getResource("%serverEditorActionSetNameDescription");
	}

	/**
	 * Answer the name of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return RemoteServerAttachPlugin.getResource("%serverEditorActionSetName");
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		instance.setName(oldName);
	}
}
