package com.ibm.etools.multicore.tuning.data.stream.api;

import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Base of the data streams: keeps the consumers (builders) and notes when a new one was added. */
public abstract class DataStream implements IDataStream {
	private final List<IDataModelBuilder> _consumers = new ArrayList<IDataModelBuilder>();
	private boolean _newBuilderAdded;

	public synchronized void addDataStreamConsumer(IDataModelBuilder consumer) {
		if (!_consumers.contains(consumer)) {
			_consumers.add(consumer);
			_newBuilderAdded = true;
		}
	}

	public synchronized List<IDataModelBuilder> getDataStreamConsumers() {
		return Collections.unmodifiableList(new ArrayList<IDataModelBuilder>(_consumers));
	}

	/** Whether a consumer was added since the last call; resets the flag. */
	protected synchronized boolean newBuilderAddedTestAndReset() {
		boolean added = _newBuilderAdded;
		_newBuilderAdded = false;
		return added;
	}
}
