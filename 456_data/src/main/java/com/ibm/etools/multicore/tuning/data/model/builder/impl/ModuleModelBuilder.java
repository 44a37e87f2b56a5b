package com.ibm.etools.multicore.tuning.data.model.builder.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleModel;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleTimingModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleTimingModelProvider;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.data.model.impl.ThreadModel;
import com.ibm.etools.multicore.tuning.data.model.impl.ThreadModuleModelPair;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleNameStartingAddressPairProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IVPANodeProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamRandomAccess;
import com.ibm.etools.multicore.tuning.data.stream.api.IModuleDataStream;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This builder builds and maintains the {@link ModuleModelCollection} instance.
 * Each module model, consisting of the module name and starting address, along with
 * any other relevant data associated with said module, is stored in the module model
 * collection.
 */
public class ModuleModelBuilder extends ExtensibleBuilder implements IDataModelBuilder {
	SystemModel _modelSystem;
	DataContext dataContext;
	ModuleModelCollection moduleModelCollection;
	ModuleTimingModelCollection moduleTimingModelCollection;
	List<IDataStream> _dataStreams;
	private FunctionModelBuilder functionModelBuilder;

	/**
	 * A private lock type keeps outside code from synchronizing on the same monitor.
	 */
	private static class Lock {}
	private final Lock _lockPopulateThreadChildren = new Lock();
	
	/**
	 * Creates a ModuleModelBuilder.
	 * 
	 * @param dataContext The data context in which the models are registered.
	 * @param _modelCurrentSystem The current system model that the system builder is building.
	 * @param fmbuilder The function model builder that chains off of this builder.
	 * @param initialDataSourceTypes A set of data source types associated with the data
	 *        associated with the {@link com.ibm.etools.multicore.tuning.data.model.api.DataModelType#SystemModel} 
	 *        data model. Derivative data source are additive to this list of initial sources.
	 * @param primaryDataModelType The primary data model type associated with this
	 *        builder.
	 */
	public ModuleModelBuilder(DataContext dataContext,SystemModel _modelCurrentSystem,FunctionModelBuilder fmbuilder, HashSet<DataSourceType> initialDataSourceTypes, DataModelType primaryDataModelType) {
		super(initialDataSourceTypes, primaryDataModelType);
		_modelSystem = _modelCurrentSystem;
		moduleModelCollection = _modelSystem.getModuleModelCollection();
		moduleTimingModelCollection = _modelSystem.getModuleTimingModelCollection();
		this.dataContext = dataContext;
		functionModelBuilder = fmbuilder;
		_dataStreams =	new ArrayList<IDataStream>();
	}

	/**
	 * Created and registered lazily only when the system model supplied no collection; the
	 * stream-element methods read the field directly and do not use this.
	 */
	protected ModuleModelCollection getModuleModelCollection() {
		if (moduleModelCollection == null) {
			moduleModelCollection = new ModuleModelCollection(dataContext);
			dataContext.registerDataModel(DataModelType.ModuleModelCollection, moduleModelCollection);
		}
		return moduleModelCollection;
	}

	
	/**
	 * Attach this module model builder to {@link IDataStream}s.
	 */
	public void connectToDataStreams(List<IDataStream> dataStreams) {
		for (IDataStream stream : dataStreams)
		{
			// The contains check keeps repeated connects from subscribing the builder twice to the
			// same stream.
			if( (stream instanceof IModuleDataStream) && ! _dataStreams.contains(stream))
			{				
				// Only random access streams are kept, because populateThreadChildren later
				// queries them per thread; every module stream is still subscribed.
				if(stream instanceof IDataStreamRandomAccess)
				 _dataStreams.add(stream);
				stream.addDataStreamConsumer(this);
			}

		}
	}

	/**
	 * @return The set of associated {@link DataModelType}s of the function model builder
	 * that chains off of this builder.
	 */
	public HashSet<DataModelType> getDerivativeAssociatedDataModelTypes() {
		return functionModelBuilder.getAssociatedDataModelTypes();
	}

	/**
	 * @return The set of derivative {@link DataModelType}s built by the function model builder.
	 */
	public HashSet<com.ibm.etools.multicore.tuning.data.model.api.DataModelType> getDerivativeDataModelTypes() {
		HashSet<DataModelType> dataModelTypes = new HashSet<DataModelType>();
		dataModelTypes.addAll(functionModelBuilder.getDataModelTypes());
		return dataModelTypes;
	}

	/**
	 * @return the set of derivative data sources taken from the function model builder.
	 */
	public HashSet<DataSourceType> getDerivativeDataSourceTypes() {
		HashSet<DataSourceType> sourceTypes = new HashSet<DataSourceType>();
		sourceTypes.addAll(functionModelBuilder.getDataSourceTypes());
		return sourceTypes;
	}
	
	/**
	 * Per-thread variant used when populating a thread: besides the module model it finds or
	 * creates the timing model for the thread and module pair.
	 */
	private void processDataStreamElement(IDataStreamElement dataStreamElement,ThreadModel threadModel){
		Object provider = dataStreamElement.getDataProvider();
		
		if (provider instanceof IModuleNameStartingAddressPairProvider) {
			// The .4d argument is passed to the collection lookup as given; the cast assumes the
			// collection returns a ModuleModel.
			ModuleModel moduleModel = (ModuleModel)moduleModelCollection.getDataModel(dataStreamElement, .4d);
			moduleModel.updateDataModel(provider);
			
			
			ThreadModuleModelPair threadModuleModelPair = new ThreadModuleModelPair(threadModel, moduleModel);
			ModuleTimingModel moduleTimingModel = (ModuleTimingModel) moduleTimingModelCollection.getDataModel(threadModuleModelPair);
			// Only one timing model exists per thread and module pair; it is created and
			// registered once, then reused on later visits.
			if (moduleTimingModel == null) {
				moduleTimingModel = new ModuleTimingModel(threadModuleModelPair, dataContext, _modelSystem);
				moduleTimingModelCollection.updateDataModel(new ModuleTimingModelProvider(moduleTimingModel));
			}
			
			if (provider instanceof IVPANodeProvider)
			{
				ProfileModelNode modCurrent = ((IVPANodeProvider)provider).getVPANode();
				// The profile node is set before updateDataModel so the update sees the current
				// underlying representation.
				moduleTimingModel.setUnderlyingRepresentation(modCurrent);
			}
			
			moduleTimingModel.updateDataModel(provider);
		}
		
	}
	/**
	 * Process this {@link IDataStreamElement} input that is attached
	 * to this builder.
	 */
	public void processDataStreamElement(IDataStreamElement dataStreamElement) {
		Object provider = dataStreamElement.getDataProvider();
		
		if (provider instanceof IModuleNameStartingAddressPairProvider) {
			// Streamed elements only record module name and address; timing data is built per
			// thread in populateThreadChildren.
			ModuleModel moduleModel = (ModuleModel)moduleModelCollection.getDataModel(dataStreamElement, .4d);
			moduleModel.updateDataModel(provider);
		}
	}

	
	/**
	 * Throws when the thread has no profile node, since child modules are looked up by that node.
	 */
	public void populateThreadChildren(ThreadModel _thread) throws RandomAccessStreamException{
		// Populate the modules of the thread from the random access module streams
		ProfileModelNode vpaThread = _thread.getUnderlyingRepresentation();
		List<IDataStreamElement> _modules;
		if(vpaThread==null){
			throw new RandomAccessStreamException();
		}
			
		// Serializes population so concurrent threads do not race on creating the same timing
		// models.
		synchronized(this._lockPopulateThreadChildren){
				
				for (IDataStream stream : _dataStreams)
				{
					if(stream instanceof IDataStreamRandomAccess)
					{
						 _modules =((IDataStreamRandomAccess) stream).getChildElements(vpaThread);
						
						 if(_modules.isEmpty())
							 continue;
						
					 	for(IDataStreamElement module : _modules)
					 		processDataStreamElement(module, _thread);					 		
					 	  		
					} 
				}
			
		}//end of lock
		
		
	}

}
