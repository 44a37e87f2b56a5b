package com.ibm.etools.systems.core;

import com.ibm.etools.systems.subsystems.SubSystem;

/**
 * A command run on a remote system, as the commands view logs it: the subsystem it ran through,
 * the command text and the messages it answered with.
 */
public interface ISystemRemoteCommand
{
	public SubSystem getSubSystem();

	public String getCommand();

	public ISystemRemoteCommandMessage[] getMessages();
}
