/*
 * Routes call-graph data stream elements onto the function timing models held in the shared system
 * model, matching them by process ID, thread ID and function name. connectToDataStreams keeps only
 * FunctionCallGraphDataStream inputs, and processDataStreamElement pushes each element's provider
 * to the matching timing models, or by name to a function model when no pid:tid pair is present.
 * buildCalls4SingleFunction has the first kept stream resolve call paths for one timing model,
 * then drains it. The system model is fetched from the data context on first use and cached for
 * all later lookups.
 */
package com.ibm.etools.multicore.tuning.data.model.builder.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.adapter.procstack.FunctionCallGraphDataStream;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.CallGraphModelType;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.data.provider.api.ICallGraphEntryProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionNameProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CallGraphModelBuilder extends ExtensibleBuilder implements IDataModelBuilder
{
	/**
	 * Used to fetch the system model and passed to each stream when it resolves call paths.
	 */
	private DataContext	dataContext;
	/**
	 * Cached by getSystemModel; stays null until first needed.
	 */
	private SystemModel	systemModel;
	/**
	 * Holds only FunctionCallGraphDataStream instances; buildCalls4SingleFunction reads from the
	 * first one.
	 */
	private List<IDataStream>       _dataStreams;
	
	public CallGraphModelBuilder(DataContext dataContext,
			HashSet<DataSourceType> initialDataSourceTypes,
			DataModelType primaryDataModelType)
	{
		super(initialDataSourceTypes, primaryDataModelType);
		this.dataContext = dataContext;
		_dataStreams = new ArrayList<IDataStream>();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder#connectToDataStreams(java.util.List)
	 */
	public void connectToDataStreams(List<IDataStream> dataStreams)
	{
		// Other stream types are skipped; repeated calls append, so a stream passed twice is
		// stored twice.
		for(IDataStream stream : dataStreams)
		{
			if(stream instanceof FunctionCallGraphDataStream)
			{
				this._dataStreams.add(stream);
			}
		}
	}

	public HashSet<DataSourceType> getDerivativeDataSourceTypes()
	{
		return null;
	}


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder#processDataStreamElement(com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement)
	 */
	public void processDataStreamElement(final IDataStreamElement dataStreamElement)
	{
		// -2 means "not supplied" and remains so unless the provider is an
		// ICallGraphEntryProvider; -1 is a real tid meaning process-wide.
		int pid = -2;
		int tid = -2;
		FunctionName canonicalName = null;
		Object provider = dataStreamElement.getDataProvider();

		if(provider instanceof ICallGraphEntryProvider)
		{
			pid = ((ICallGraphEntryProvider) provider).getPID();
			tid = ((ICallGraphEntryProvider) provider).getTID();
		}
		if(provider instanceof IFunctionNameProvider)
		{
			canonicalName = ((IFunctionNameProvider) provider).getFunctionName();
		}
		if(pid != -2 && tid != -2)
		{
			// Example: pid 42, tid -1 updates the timing models of every process with pid 42 whose
			// function name equals canonicalName; a null canonicalName matches nothing.
			if(tid == -1)           // It's a multiprocess
			{
				Set<IFunctionTimingModel> functionTimingModels = getMultiProcessFunctions(pid);
				for(IFunctionTimingModel functionTimingModel : functionTimingModels)											
				{
					FunctionName functionName = functionTimingModel.getFunction().getFunctionName();
					if(functionName!=null && functionName.equals(canonicalName))
					{
						functionTimingModel.updateDataModel(provider);
					}
				}
				// Returning here means an element carrying a pid:tid pair never reaches the
				// name-only fallback, even when no model matched.
				return;
			}
			else
			{
				// Only threads of processes with this pid whose ID equals tid are searched, and
				// only their functions with an equal name are updated.
				Set<IThreadModel> threadModels = getMultiProcessThreads(pid);
				for(IThreadModel threadModel : threadModels)
				{
					if(threadModel.getThreadID() == tid)
					{
						ArrayList<IFunctionTimingModel> functionTimingModels = getSystemModel()
								.getThreadFunctions(threadModel);
						for(IFunctionTimingModel functionTimingModel : functionTimingModels)
						{
							FunctionName functionName = functionTimingModel.getFunction().getFunctionName();
							if(functionName!=null && functionName.equals(canonicalName))
							{
								functionTimingModel.updateDataModel(provider);
							}

						}
						
					}
				}
				return;
			}
		}
		else if(canonicalName != null)
		{
			/*
			 * There is no pid:tid pair in this data stream so we cannot consume
			 * - however we can get a valid function model object to hang this on
			 */
			
			IFunctionModel functionModel = getSystemModel().getFunctionModelByName(canonicalName);
			if(functionModel != null) // we may find that we have a function name for which we don't have a function model.
			{
				functionModel.updateDataModel(provider);
			}
					
			
		}
		
		
	}

	private SystemModel getSystemModel()
	{
		if(systemModel == null)
		{
			// If retrieveDataModel yields null, getDataModel is asked instead; the result is
			// cached either way.
			systemModel = (SystemModel) dataContext.retrieveDataModel(DataModelType.SystemModel);
			if(systemModel == null)
			{
				systemModel = (SystemModel) dataContext.getDataModel(DataModelType.SystemModel);
			}
		}
		return systemModel;
	}
	 
	/**
	 * Synchronized on this builder so two callers cannot resolve and drain the shared streams at
	 * the same time.
	 */
	synchronized public void buildCalls4SingleFunction( IFunctionTimingModel _function, CallGraphModelType type)
	{
		for(int i=0; i<_dataStreams.size(); i++)
		{
			IDataStream stream = _dataStreams.get(i);
			if(stream instanceof FunctionCallGraphDataStream)
			{
				FunctionCallGraphDataStream dataStream = (FunctionCallGraphDataStream) stream;

				// Must run before draining, since it prepares the stream's elements for this
				// function and call graph type.
				dataStream.resolveFunctionCallPaths(dataContext,_function, type);
				
				while(dataStream.hasNext())
				{
					IDataStreamElement element = dataStream.getNext();
					Object provider = element.getDataProvider();
					
					int pid = -2;
					int tid = -2;	
					if(provider instanceof ICallGraphEntryProvider)
					{
						pid = ((ICallGraphEntryProvider) provider).getPID();
						tid = ((ICallGraphEntryProvider) provider).getTID();
						// The first element whose pid:tid context contains _function updates the
						// timing model and ends the call, leaving later elements unread; elements
						// that fail the check update the plain function model instead.
						if(pid != -2 && tid != -2 && isContextMatched(pid,tid,_function))
						{
							// to calculate the caller and callee info that could be different from total, that is, the caller and callee could be for different pid or tid other than the total one. we use pid, tid pair
							_function.updateDataModel(provider);
							return;
						}
						else
						{							// this total call could also be the sub call, the pid, tid is -2:-2
							_function.getFunction().updateDataModel(provider);
						}
					}
				}
				// Only the first call graph stream is used; any others kept are never read here.
				return;
			}
		}
	}
	
	/**
	 * True when the function belongs to all processes with this pid (tid -1) or to a thread with
	 * ID tid in one of them.
	 */
	private boolean isContextMatched(int pid, int tid, IFunctionTimingModel function)
	{
		if(tid == -1)
		{
			Set<IFunctionTimingModel> functionTimingModels = getMultiProcessFunctions(pid);
			return functionTimingModels.contains(function);
		}
		else
		{
			Set<IThreadModel> threadModels = getMultiProcessThreads(pid);
			for(IThreadModel threadModel : threadModels)
			{
				if(threadModel.getThreadID() == tid)
				{
					ArrayList<IFunctionTimingModel> functionTimingModels = getSystemModel()
							.getThreadFunctions(threadModel);
					if(functionTimingModels.contains(function))
						return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Unions the functions of every process sharing this pid; the set drops duplicates, and an
	 * unknown pid gives an empty set if getProcesses returns one.
	 */
	private Set<IFunctionTimingModel> getMultiProcessFunctions(int pid)
	{
		Set<IFunctionTimingModel> functionTimingModels = new HashSet<IFunctionTimingModel>();
		SystemModel systemModel = getSystemModel();
		Set<IProcessModel> processes = systemModel.getProcesses(pid);
		for(IProcessModel processModel : processes)
		{
			functionTimingModels.addAll(systemModel.getProcessFunctions(processModel));
		}
		return functionTimingModels;
	}
	
	/**
	 * Same union as getMultiProcessFunctions, but over threads of every process with this pid.
	 */
	private Set<IThreadModel> getMultiProcessThreads(int pid)
	{
		Set<IThreadModel> threadModels = new HashSet<IThreadModel>();
		SystemModel systemModel = getSystemModel();
		Set<IProcessModel> processes = systemModel.getProcesses(pid);
		for(IProcessModel processModel : processes)
		{
			threadModels.addAll(systemModel.getProcessThreads(processModel));
		}
		return threadModels;
	}

}
