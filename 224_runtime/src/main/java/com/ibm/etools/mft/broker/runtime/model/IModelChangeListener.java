package com.ibm.etools.mft.broker.runtime.model;

/** Told by the broker runtime manager when a model object (broker, execution group, ...) has changed. */
public interface IModelChangeListener {
	void notifyChange(Object object);
}
