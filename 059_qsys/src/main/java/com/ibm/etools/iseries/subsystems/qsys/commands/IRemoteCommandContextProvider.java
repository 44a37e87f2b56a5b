package com.ibm.etools.iseries.subsystems.qsys.commands;

public interface IRemoteCommandContextProvider {
	
	public final static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

	/**
	 * Return the object that knows the remote command context.
	 * For example, a remote object, or a remote object container such as a project, system, etc.
	 * @return IRemoteCommandContext
	 */
	public abstract IRemoteCommandContext getRemoteCommandContext();
	

	/**
	 * Replaces the context returned by getRemoteCommandContext.
	 */
	public abstract void setRemoteCommandContext(IRemoteCommandContext context);
}
