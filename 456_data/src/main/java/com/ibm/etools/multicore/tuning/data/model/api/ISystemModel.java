package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.api.EventType;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleNameStartingAddressPair;
import com.ibm.etools.multicore.tuning.data.model.impl.ThreadModuleModelPair;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Top-level model of one profile, keyed by process, thread, module and function, with optional
 * filtering by category.
 */
public interface ISystemModel extends IDataModel, ITimingModel {

	/** Elapsed time of the collection in seconds, or null when the data does not record it. */
	public Double getProfilingTime();

	/** Whether the profile holds timer ticks. */
	public boolean getHasTicks();

	
	/**
	 * Processes filtered by both category and query path, returned in list order.
	 */
	public List<IProcessModel> getProcessesCompleteFilter(ICategory category, IProfileQueryResultItem path);
	
	/**
	 * Get processes specified by the system model.
	 * @return a {@link Collection} of {@link IProcessModel} objects which represent
	 * processes found in profile data.
	 */
	public Collection<IProcessModel> getProcesses();

	/**
	 * Get processes specified by the system model. 
	 * @param category {@link ICategory} is used to filter processes.
	 * @return a {@link Collection} of {@link IProcessModel} objects which represent
	 * processes found in profile data.
	 */
	public Collection<IProcessModel> getProcesses(ICategory category);
	
	/**
	 * Get processes specified by the system model.
	 * @param processID The process identifier
	 * @return a <code>Set</code> of <code>IProcessModel</code> of processes associated with the same processID
	 */
	public Set<IProcessModel> getProcesses(Integer processID);
	
	/**
	 * Get all threads associated with a particular process.
	 * @param process the process from which the thread is to be selected
	 * @return a {@link Collection} of {@link IThreadModel} objects which represent
	 * threads associated with the process.
	 */
	public Collection<IThreadModel> getProcessThreads(IProcessModel process);
	
	/**
	 * Get threads filtered by category event associated with a particular process.
	 * @param process the process from which the thread is to be selected
	 * @param category category used to filter threads
	 * @return a {@link Collection} of {@link IThreadModel} objects which represent
	 * threads associated with the process and category.
	 */
	public Collection<IThreadModel> getProcessThreads(IProcessModel process, ICategory category);
	
	/**
	 * Get modules associated with a particular process.
	 * @param process the process from which the module is to be selected
	 * @return a {@link Collection} of {@link IModuleTimingModel} objects which represent
	 * modules associated with the process.
	 */
	public Collection<IModuleTimingModel> getProcessModules(IProcessModel process);
	/**
	 * Get modules filtered by category event associated with a particular process.
	 * @param process the process from which the module is to be selected
	 * @param category category used to filter modules by event
	 * @return a {@link Collection} of {@link IModuleTimingModel} objects which represent
	 * modules associated with the process filtered by category.
	 */
	public Collection<IModuleTimingModel> getProcessModules(IProcessModel process, ICategory category);
	
	/**
	 * Get all functions associated with a particular process.
	 * @param process the process from which functions are derived
	 * @return a <code>Collection</code> of {@link IFunctionTimingModel} objects which represent
	 * functions associated with the process.
	 */
	public Collection<IFunctionTimingModel> getProcessFunctions(IProcessModel process);
	/**
	 * Get functions filtered by category event associated with a particular process.
	 * @param process the process from which functions are derived
	 * @param category category used to filter functions by event
	 * @return a <code>Collection</code> of {@link IFunctionTimingModel} objects which represent
	 * functions filter by category associated with the process.
	 */
	public Collection<IFunctionTimingModel> getProcessFunctions(IProcessModel process, ICategory category);
	
	/**
	 * Get all modules associated with a particular thread.
	 * @param threadID the ID of the thread from which modules are derived
	 * @return a <code>Collection</code> of {@link IModuleTimingModel} objects which represent
	 * modules associated with the thread.
	 */
	public Collection<IModuleTimingModel> getThreadModules(Integer threadID);
	/**
	 * Get all modules associated with a particular thread.
	 * @param thread the thread object from which modules are derived
	 * @return a <code>Collection</code> of {@link IModuleTimingModel} objects which represent
	 * modules associated with the thread.
	 */
	public Collection<IModuleTimingModel> getThreadModules(IThreadModel thread);
	/**
	 * Get modules filtered by category event associated with a particular thread.
	 * @param thread the thread object from which modules are derived
	 * @param category category used to filter modules by event
	 * @return a <code>Collection</code> of {@link IModuleTimingModel} objects filtered 
	 * by category which represent modules associated with the thread.
	 */
	public Collection<IModuleTimingModel> getThreadModules(IThreadModel thread, ICategory category);
	
	/**
	 * Get all functions associated with a particular thread.
	 * @param threadID the ID of the thread from which functions are derived
	 * @return a <code>Collection</code> of {@link IFunctionTimingModel} objects which represent
	 * functions associated with the thread.
	 */
	public Collection<IFunctionTimingModel> getThreadFunctions(Integer threadID);
	/**
	 * Get all functions associated with a particular thread.
	 * @param thread the thread object from which functions are derived
	 * @return a <code>Collection</code> of {@link IFunctionTimingModel} objects which represent
	 * functions associated with the thread.
	 */
	public Collection<IFunctionTimingModel> getThreadFunctions(IThreadModel thread);
	/**
	 * Get functions filtered by category event associated with a particular thread.
	 * @param thread the thread object from which functions are derived
	 * @param category category used to filter functions by event
	 * @return a <code>Collection</code> of {@link IFunctionTimingModel} objects filtered 
	 * by category which represent functions associated with the thread.
	 */
	public Collection<IFunctionTimingModel> getThreadFunctions(IThreadModel thread, ICategory category);
	
	/**
	 * Get functions associated with a particular module.
	 * @param threadModule the thread and module pair from which functions are derived
	 * @return a <code>Collection</code> of {@link IFunctionTimingModel} objects which represent
	 * functions associated with the module.
	 */
	public Collection<IFunctionTimingModel> getModuleFunctions(ThreadModuleModelPair threadModule);
	/**
	 * Get functions associated with a particular module.
	 * @param moduleTiming the module object from which functions are derived
	 * @return a <code>Collection</code> of {@link IFunctionTimingModel} objects which represent
	 * functions associated with the module.
	 */
	public Collection<IFunctionTimingModel> getModuleFunctions(IModuleTimingModel moduleTiming);
	/**
	 * Get functions filtered by category event associated with a particular module.
	 * @param moduleTiming the module object from which functions are derived
	 * @param category category used to filter functions by event
	 * @return a <code>Collection</code> of {@link IFunctionTimingModel} objects filtered 
	 * by category which represent functions associated with the module.
	 */
	public Collection<IFunctionTimingModel> getModuleFunctions(IModuleTimingModel moduleTiming, ICategory category);

	
	/**
	 * Looks up functions by module name and starting address, so no module model is needed.
	 */
	public Collection<IFunctionModel> getModuleFunctions(ModuleNameStartingAddressPair pair);

	/**
	 * Get all functions associated with a particular module.
	 * @param moduleTiming the module object from which functions are derived
	 * @return a <code>Collection</code> of {@link IFunctionModel} objects which represent
	 * functions associated with the module.
	 */
	public Collection<IFunctionModel> getModuleFunctions(IModuleModel moduleTiming);	
	/**
	 * Get functions filtered by category event associated with a particular module.
	 * @param moduleTiming the module object from which functions are derived
	 * @param category category used to filter functions by event
	 * @return a <code>Collection</code> of {@link IFunctionModel} objects filtered 
	 * by category which represent functions associated with the module.
	 */
	public Collection<IFunctionModel> getModuleFunctions(IModuleModel moduleTiming, ICategory category);
	
	/**
	 * Get all functions associated with a particular process.
	 * @param process the process whose functions are desired.
	 * @return functions associated with the process.
	 */
	public Collection<IFunctionModel> getFunctions(IProcessModel process);
	
	/**
	 * Get all functions associated with a particular thread.
	 * @param thread the thread whose functions are desired.
	 * @return functions associated with the thread.
	 */
	public Collection<IFunctionModel> getFunctions(IThreadModel thread);
	
	/**
	 * Get all functions associated with a particular module.
	 * @param module the module whose functions are desired.
	 * @return functions associated with the module.
	 */
	public Collection<IFunctionModel> getFunctions(IModuleModel module);
	
	/**
	 * Get all functions associated with a particular module executed by a particular thread.
	 * @param thread the thread executing the functions.
	 * @param module the module whose functions are desired.
	 * @return functions associated with the module.
	 */
	public Collection<IFunctionModel> getFunctions(IThreadModel thread, IModuleModel module);

	/**
	 * Get function's time within a thread.
	 * @param thread the thread containing the function.
	 * @param function the function whose time is desired.
	 */
	public ITimingModel getFunctionTime(IThreadModel thread, IFunctionModel function);
	
	/**
	 * Get all threads associated with a particular process.
	 * @param process the process from which the thread is to be selected
	 * @return a {@link Collection} of {@link IThreadModel} objects which represent
	 * threads associated with the process.
	 */
	public Collection<IThreadModel> getThreads(IProcessModel process);
	
	/**
	 * Get modules associated with a particular thread
	 * @param threadModel the thread whose modules are desired
	 */
	public Collection<IModuleModel> getModules(IThreadModel threadModel);	
	
	/**
	 * Number of CPUs on the system from which data was gathered
	 * @return the number of CPUs when data was gathered.
	 */
	public int getNumberCPUs();
	
	/**
	 * Platform name of the profiled system.
	 */
	public String getPlatformName();
	
	/**
	 * Transaction rate recorded for the profile.
	 */
	public double getTransactionRate();
	
	/**
	 * True when the profiled system is 64-bit.
	 */
	public boolean getIs64Bits();	
	
	/**
	 * Event type at the given index in the profile event list.
	 */
	public EventType getEventByIndex(int index);
	
	/**
	 * All event types sampled in this profile.
	 */
	public Collection<EventType> getEventTypes();
	
	/**
	 * Throws NoSuchFieldException when no event type has the given name.
	 */
	public void setDefaultEventTypeName(String name) throws NoSuchFieldException;
	
	/**
	 * True when samples are time based rather than counts of other events.
	 */
	public boolean isTimeBasedProfile(); 
	
	/**
	 * Hosts from which profile data came.
	 */
	public IHostModelCollection getHostModelCollection();

	/**
	 * Populate the source information for inline analysis
	 * @param functions
	 */
	public void populateSourceInfo(Iterable<IFunctionModel> functions);
}
