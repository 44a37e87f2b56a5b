package com.ibm.etools.systems.subsystems;

/**
 * A command the remote side offers as a possible completion in a command shell: its type (for
 * example "file"), its name, a description and the path it stands for.
 */
public interface ICandidateCommand
{
	String getType();

	String getName();

	String getDescription();

	String getPath();
}
