package com.ibm.etools.server.core.model;

/**
 * Something the server tooling can publish to a server: a deployable or a configuration. Its
 * memento identifies it within its factory.
 */
public interface IPublishable {
	public String getName();

	public String getMemento();
}
