package com.ibm.etools.systems.launch;

/**
 * Carries the input and output of a command running on a remote system between the command shell
 * and the local console of its launch.
 */
public interface IRemoteIORedirector
{
	/**
	 * Prepares the redirection.
	 * @return true when there is somewhere to redirect to
	 */
	public boolean init();

	/** Writes a piece of the command's standard output to the local side. */
	public void writeOutput(String str);

	/** Writes a piece of the command's standard error to the local side. */
	public void writeError(String str);

	/** Sends a piece of local input to the remote command. */
	public void writeInput(String str);

	/** @return whether redirection is on */
	public boolean isEnabled();
}
