package com.ibm.etools.multicore.tuning.data.stream.api;

import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;

import java.util.List;

/** A stream of data elements read from a data source, pumped into the model builders that consume it. */
public interface IDataStream {
	boolean hasNext();

	/** The next element, or null when exhausted or when an element could not be read. */
	IDataStreamElement getNext();

	DataSourceType getDataSourceType();

	void addDataStreamConsumer(IDataModelBuilder consumer);

	List<IDataModelBuilder> getDataStreamConsumers();
}
