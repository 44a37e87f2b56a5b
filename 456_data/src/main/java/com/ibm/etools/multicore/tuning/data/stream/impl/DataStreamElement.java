package com.ibm.etools.multicore.tuning.data.stream.impl;

import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;

/** A stream element holding the provider object it was read into. */
public class DataStreamElement implements IDataStreamElement {
	private final Object _provider;

	public DataStreamElement(Object provider) {
		_provider = provider;
	}

	public Object getDataProvider() {
		return _provider;
	}
}
