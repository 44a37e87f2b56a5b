/*
 * Fills the thread models of a system's processes from process-and-thread-id streams in two ways.
 * As a stream consumer, each element carrying both ids updates the thread of that id in every
 * process model with that pid. On request, populateProcessChildren pulls one process's threads
 * from the random access streams by its profile node. Connecting streams also connects the module
 * model builder to the same list, and the derivative type getters report that builder's types. The
 * random access streams are remembered in _dataStreams between connectToDataStreams and later
 * populate calls.
 */
package com.ibm.etools.multicore.tuning.data.model.builder.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.impl.ProcessModel;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.data.model.impl.ThreadModel;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IThreadIdProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamRandomAccess;
import com.ibm.etools.multicore.tuning.data.stream.api.IProcessAndThreadIdDataStream;
import com.ibm.vpa.profile.core.model.ProfileModelNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Builds the thread models of the processes from the thread streams (process and thread ids), and chains to
 * the module model builder. A process's threads are read on demand ({@link #populateProcessChildren}) from
 * the random access streams, by the process's profile node.
 */
public class ThreadModelBuilder extends ExtensibleBuilder implements IDataModelBuilder {
	private final DataContext dataContext;
	private final SystemModel _modelSystem;
	private final ModuleModelBuilder moduleModelBuilder;
	/**
	 * Holds only streams that are both process/thread id streams and random access;
	 * populateProcessChildren casts each to IDataStreamRandomAccess, and this filter is what keeps
	 * that cast valid.
	 */
	private final List<IDataStream> _dataStreams = new ArrayList<IDataStream>();

	public ThreadModelBuilder(DataContext dataContext, SystemModel system, ModuleModelBuilder moduleBuilder,
			HashSet<DataSourceType> initialDataSourceTypes, DataModelType primaryDataModelType) {
		super(initialDataSourceTypes, primaryDataModelType);
		this.dataContext = dataContext;
		_modelSystem = system;
		moduleModelBuilder = moduleBuilder;
	}

	public void connectToDataStreams(List<IDataStream> dataStreams) {
		for (IDataStream stream : dataStreams) {
			// A random access stream already listed is skipped, so repeated connects neither list
			// nor subscribe it again.
			if (stream instanceof IProcessAndThreadIdDataStream && !_dataStreams.contains(stream)) {
				if (stream instanceof IDataStreamRandomAccess) {
					_dataStreams.add(stream);
				}
				// Every matching stream, random access or not, feeds processDataStreamElement.
				stream.addDataStreamConsumer(this);
			}
		}
		// The module builder gets the whole list, unfiltered.
		if (moduleModelBuilder != null) {
			moduleModelBuilder.connectToDataStreams(dataStreams);
		}
	}

	/**
	 * Each derivative getter returns null, not an empty set, when no module builder is chained.
	 */
	public HashSet<DataSourceType> getDerivativeDataSourceTypes() {
		return moduleModelBuilder == null ? null : moduleModelBuilder.getDataSourceTypes();
	}

	public HashSet<DataModelType> getDerivativeDataModelTypes() {
		return moduleModelBuilder == null ? null : moduleModelBuilder.getDataModelTypes();
	}

	public HashSet<DataModelType> getDerivativeAssociatedDataModelTypes() {
		return moduleModelBuilder == null ? null : moduleModelBuilder.getAssociatedDataModelTypes();
	}

	/** A thread element updates the thread of its process (the processes of that id, when several). */
	public void processDataStreamElement(IDataStreamElement dataStreamElement) {
		Object provider = dataStreamElement.getDataProvider();
		if (provider instanceof IProcessIdProvider && provider instanceof IThreadIdProvider) {
			Integer pid = ((IProcessIdProvider) provider).getProcessId();
			Integer tid = ((IThreadIdProvider) provider).getThreadId();
			// An element missing either id is dropped, since a thread can't be placed without
			// both.
			if (pid == null || tid == null) {
				return;
			}
			// A pid can match several processes; each one that is a ProcessModel gets the update,
			// and others are skipped.
			for (IProcessModel process : _modelSystem.getProcessModelCollection().findProcesses(pid)) {
				if (process instanceof ProcessModel) {
					ThreadModel thread = (ThreadModel) ((ProcessModel) process).getThreadModelCollection().getDataModel(tid);
					thread.updateDataModel(provider);
				}
			}
		}
	}

	/** Reads the threads of a process from the random access streams, by its profile node. */
	public void populateProcessChildren(ProcessModel process) throws RandomAccessStreamException {
		// Without a profile node there is nothing to look children up by, so the call fails before
		// taking the lock.
		ProfileModelNode node = process.getUnderlyingRepresentation();
		if (node == null) {
			throw new RandomAccessStreamException();
		}
		// Locks the builder so two populate calls don't interleave their updates of thread models.
		synchronized (this) {
			for (IDataStream stream : _dataStreams) {
				for (IDataStreamElement element : ((IDataStreamRandomAccess) stream).getChildElements(node)) {
					Object provider = element.getDataProvider();
					// Child elements that give no thread id, or a null one, are passed over.
					if (provider instanceof IThreadIdProvider) {
						Integer tid = ((IThreadIdProvider) provider).getThreadId();
						if (tid != null) {
							ThreadModel thread = (ThreadModel) process.getThreadModelCollection().getDataModel(tid);
							thread.updateDataModel(provider);
						}
					}
				}
			}
		}
	}

	DataContext getDataContext() {
		return dataContext;
	}
}
