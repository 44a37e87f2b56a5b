package com.ibm.etools.mft.broker.repository.model;

/** Told by the repository runtime manager when a repository model object (broker, service, ...) has changed. */
public interface IModelChangeListener {
	void notifyChange(Object object);
}
