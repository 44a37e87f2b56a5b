package com.ibm.etools.multicore.tuning.data.model.builder.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.impl.PerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;

import java.util.HashSet;
import java.util.List;

/**
 *	This builder registers the {@link PerformanceTuningHotspotsModel} instance
 *  in the data context.
 */
public class PerformanceTuningHotspotsModelBuilder extends ExtensibleBuilder implements IDataModelBuilder {

	private DataContext dataContext;

	/**
	 *  Creates a PerformanceTuningHotspotsModelBuilder
	 * @param dataContext
	 * @param initialDataSourceTypes
	 * @param primaryDataModelType
	 */
	public PerformanceTuningHotspotsModelBuilder(DataContext dataContext,
			HashSet<DataSourceType> initialDataSourceTypes,
			DataModelType primaryDataModelType) {
		super(initialDataSourceTypes, primaryDataModelType);
		this.dataContext = dataContext;
		// The model is registered once at construction; the builder itself consumes no stream
		// data.
		dataContext.registerDataModel(DataModelType.PerformanceTuningHotspotsModel, new PerformanceTuningHotspotsModel(dataContext));
	}

	/**
	 * This builder does not attach to any {@link IDataStream}s.
	 */
	public void connectToDataStreams(List<IDataStream> dataStreams) {
		
	}

	/**
	 * @return The set of derivative {@link DataSourceType}s that this builder 
	 * offers as input to other builders that chain off of this builder.
	 */
	public HashSet<DataSourceType> getDerivativeDataSourceTypes() {
		// Nothing chains on this builder, so no derivative source types are offered.
		return null;
	}

	
	/**
	 * Ignores the {@link IDataStreamElement}.
	 */
	public void processDataStreamElement(IDataStreamElement dataStreamElement) {

	}

	public void associateDataStreams(HashSet<IDataStream> dataStreams) {
		
	}


}
