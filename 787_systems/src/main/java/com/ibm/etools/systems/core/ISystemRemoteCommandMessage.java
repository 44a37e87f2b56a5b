package com.ibm.etools.systems.core;

/** A message a remote command answered with: its text and its help text. */
public interface ISystemRemoteCommandMessage
{
	public String getMessageText();

	public String getMessageHelp();
}
