package com.ibm.etools.multicore.tuning.data;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.BuilderException;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.CompilationUnitModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.FunctionModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.FunctionSourceInfoBuilder;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.FunctionSourceTicksMappingBuilder;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.HostModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.ModuleModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.PerformanceTuningHotspotsModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.ThreadModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.data.source.api.IDataSource;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStreamOrder;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The performance data of one activity (its data context id is the activity's id): the data sources found in
 * its collected files and the models built from their streams. A model is built on first request: the
 * builders are connected to every stream (in {@link DataStreamOrder}) and the streams are pumped into them.
 */
public class DataContext {
	private static final String BUILDERS = "com.ibm.etools.multicore.tuning.data.model.builder.impl."; //$NON-NLS-1$

	private final UUID _id;
	private final DataManager _manager;
	private final List<IDataSource> _dataSources = new ArrayList<IDataSource>();
	private final Map<DataModelType, IDataModel> _models = new EnumMap<DataModelType, IDataModel>(DataModelType.class);

	private ThreadModelBuilder _threadModelBuilder;
	private ModuleModelBuilder _moduleModelBuilder;
	private FunctionSourceInfoBuilder _functionSourceInfoBuilder;
	private FunctionSourceTicksMappingBuilder _functionSourceTicksMappingBuilder;
	private CompilationUnitModelBuilder _compilationUnitModelBuilder;

	public DataContext(UUID id, DataManager manager) {
		_id = id;
		_manager = manager;
	}

	public UUID getID() {
		return _id;
	}

	public DataManager getDataManager() {
		return _manager;
	}

	public synchronized void addDataSource(IDataSource dataSource) {
		_dataSources.add(dataSource);
	}

	public synchronized List<IDataSource> getDataSources() {
		return Collections.unmodifiableList(new ArrayList<IDataSource>(_dataSources));
	}

	public synchronized void registerDataModel(DataModelType type, IDataModel model) {
		_models.put(type, model);
	}

	/** The model of the type if it was built already, else null (nothing is built). */
	public synchronized IDataModel retrieveDataModel(DataModelType type) {
		return _models.get(type);
	}

	/** The model of the type, built from the data sources on first request (null when none can be). */
	public synchronized IDataModel getDataModel(DataModelType type) {
		IDataModel model = _models.get(type);
		if (model == null) {
			if (type == DataModelType.PerformanceTuningHotspotsModel) {
				new PerformanceTuningHotspotsModelBuilder(this, null, type);
			} else if (!_models.containsKey(DataModelType.SystemModel)) {
				buildSystemModel();
			}
			model = _models.get(type);
		}
		return model;
	}

	/** Builds the system model: hosts, compilation units, and what the profile readers supply. */
	private void buildSystemModel() {
		SystemModel system = new SystemModel(this);
		registerDataModel(DataModelType.SystemModel, system);

		FunctionModelBuilder functions = new FunctionModelBuilder(this, system, null, DataModelType.FunctionModel);
		_moduleModelBuilder = new ModuleModelBuilder(this, system, functions, null, DataModelType.ModuleModel);
		_threadModelBuilder = new ThreadModelBuilder(this, system, _moduleModelBuilder, null, DataModelType.ThreadModel);
		_compilationUnitModelBuilder = new CompilationUnitModelBuilder(this, system, null, DataModelType.CompilationUnitModel);
		_functionSourceInfoBuilder = new FunctionSourceInfoBuilder(this, system, functions, null, DataModelType.FunctionModel);
		_functionSourceTicksMappingBuilder = new FunctionSourceTicksMappingBuilder(this, system, functions, null, DataModelType.FunctionModel);

		List<IDataModelBuilder> builders = new ArrayList<IDataModelBuilder>();
		builders.add(new HostModelBuilder(system, null, DataModelType.HostModel));
		IDataModelBuilder processes = optionalBuilder("ProcessModelBuilder", system); //$NON-NLS-1$
		if (processes != null) {
			builders.add(processes);
		} else {
			builders.add(_threadModelBuilder);
		}
		builders.add(_compilationUnitModelBuilder);
		builders.add(_functionSourceInfoBuilder);
		IDataModelBuilder callGraph = optionalBuilder("CallGraphModelBuilder", system); //$NON-NLS-1$
		if (callGraph != null) {
			builders.add(callGraph);
		}
		pump(builders);
		system.setValid(true);
	}

	/**
	 * A builder whose data readers may be left out of the build (the process and call graph builders read
	 * the profile library's streams): made by name, or null when it is not there.
	 */
	private IDataModelBuilder optionalBuilder(String name, SystemModel system) {
		try {
			Class<?> c = Class.forName(BUILDERS + name);
			if (name.startsWith("Process")) { //$NON-NLS-1$
				return (IDataModelBuilder) c.getConstructors()[0].newInstance(this, system, _threadModelBuilder, null,
						DataModelType.ProcessModel);
			}
			return (IDataModelBuilder) c.getConstructors()[0].newInstance(this, null, DataModelType.CallGraphModel);
		} catch (ClassNotFoundException e) {
			return null;
		} catch (Exception e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return null;
		}
	}

	/** Connects the builders to every stream, then reads each stream into the builders that consume it. */
	private void pump(List<IDataModelBuilder> builders) {
		List<IDataStream> streams = new ArrayList<IDataStream>();
		for (IDataSource source : _dataSources) {
			streams.addAll(source.getDataStreams());
		}
		DataStreamOrder.sort(streams);
		for (IDataModelBuilder builder : builders) {
			builder.connectToDataStreams(streams);
		}
		for (IDataStream stream : streams) {
			List<IDataModelBuilder> consumers = stream.getDataStreamConsumers();
			if (consumers.isEmpty()) {
				continue;
			}
			while (stream.hasNext()) {
				IDataStreamElement element = stream.getNext();
				if (element == null) {
					continue;
				}
				for (IDataModelBuilder consumer : consumers) {
					try {
						consumer.processDataStreamElement(element);
					} catch (BuilderException e) {
						Activator.logError(e.getLocalizedMessage(), e);
					}
				}
			}
		}
	}

	public ThreadModelBuilder getThreadModelBuilder() {
		return _threadModelBuilder;
	}

	public void setThreadModelBuilder(ThreadModelBuilder builder) {
		_threadModelBuilder = builder;
	}

	public ModuleModelBuilder getModuleModelBuilder() {
		return _moduleModelBuilder;
	}

	public FunctionSourceInfoBuilder getFunctionSourceInfoBuilder() {
		return _functionSourceInfoBuilder;
	}

	public FunctionSourceTicksMappingBuilder getFunctionSourceTicksMappingBuilder() {
		return _functionSourceTicksMappingBuilder;
	}

	public CompilationUnitModelBuilder getCompilationUnitModelBuilder() {
		return _compilationUnitModelBuilder;
	}
}
