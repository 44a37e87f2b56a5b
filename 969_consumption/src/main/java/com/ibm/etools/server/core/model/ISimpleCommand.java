package com.ibm.etools.server.core.model;

/**
 * A command that repairs or changes a server resource.
 */
public interface ISimpleCommand {
	public boolean execute();

	public String getLabel();
}
