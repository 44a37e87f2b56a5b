package com.ibm.etools.multicore.tuning.data.stream.api;

/** One element of a data stream: the provider object whose interfaces carry its values. */
public interface IDataStreamElement {
	Object getDataProvider();
}
