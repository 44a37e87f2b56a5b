package com.ibm.etools.server.core.model;

/**
 * Finds the deployables of one kind in the workspace, and keeps the listeners that are told when
 * deployables are added or removed.
 */
public interface IDeployableFactoryDelegate {

	/** Creates (or returns the known) deployable with the given name; null when there is none. */
	public IDeployable createDeployable(String name);

	/** The deployables of this factory's kind that exist in the workspace. */
	public IDeployable[] getDeployables();

	/** The deployable with the given name (its memento); null when there is none. */
	public IDeployable getDeployable(String name);

	public void addDeployableFactoryListener(IDeployableFactoryListener listener);

	public void removeDeployableFactoryListener(IDeployableFactoryListener listener);
}
