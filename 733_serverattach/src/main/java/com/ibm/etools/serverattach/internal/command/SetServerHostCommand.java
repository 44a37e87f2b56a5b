package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.serverattach.internal.AbstractServer;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

/**
 * A command to set a server remote host.
 */
public class SetServerHostCommand extends ServerCommand
{
	protected String host;
	/**
	 * Captured in execute, so undo is only meaningful after execute has run.
	 */
	protected String oldHost;

	/**
	 * SetServerHostCommand constructor comment.
	 * @param instance com.ibm.etools.serverattach.internal.AbstractServer
	 * @param host java.lang.String
	 */
	public SetServerHostCommand(AbstractServer instance, String host) {
		super(instance);

		this.host = host;
	}

	/**
	 * Execute this command.
	 * 
	 * @return whether the execution actually did something
	 */
	public boolean execute()  {
		// The previous host is recorded before changing it so undo can restore it.
		oldHost = instance.getRemoteHost();
		instance.setRemoteHost(host);
		return true;
	}

	/**
	 * Answer the description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return RemoteServerAttachPlugin.getResource("%configurationEditorActionSetRemoteHostDescription");
	}

	/**
	 * Answer the name of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return RemoteServerAttachPlugin.getResource("%configurationEditorActionSetRemoteHost");
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		instance.setRemoteHost(oldHost);
	}
}
