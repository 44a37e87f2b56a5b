/*
 * Holds the root of a profiling data model. It owns the process, module, module-timing,
 * function-timing, compilation-unit and host collections, and answers queries that walk from
 * processes to threads, modules and functions, optionally narrowed by a category's filters.
 * updateDataModel fills the counter event list and the platform facts from providers, and the
 * default event name chosen from that list decides whether the profile counts as time based.
 * Per-thread totals are summed from function timings, and the system total is cached in the
 * inherited timeTotal field. The complete-filter methods build a tree of query result items,
 * keeping only branches that reach at least one function.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.EventType;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IValidatableModel;
import com.ibm.etools.multicore.tuning.data.model.builder.impl.FunctionSourceInfoBuilder;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.provider.api.ICounterDescriptionProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IPlatformDescriptionProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;

public class SystemModel extends SimpleTimingModel
    implements
        ISystemModel,
        IValidatableModel
{

    // ////////////////////////////////////////////////////////////////////////////////
    // //////////////////////////////// Data members////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////

    // Root of model. Main container for Process Models
    private DataContext dataContext;
    /**
     * Created once in the constructor and exposed by getProcessModelCollection; every process
     * query below reads from this same instance.
     */
    private ProcessModelCollection processModelCollection;
    /**
     * Looked up by ModuleNameStartingAddressPair in getModuleFunctions and getModules, and scanned
     * whole by getFunctions and getFunctionModelByName.
     */
    private ModuleModelCollection moduleModelCollection;
    /**
     * Resolves a thread and module pair to that thread's module timing, used by
     * getModuleFunctions(ThreadModuleModelPair).
     */
    private ModuleTimingModelCollection moduleTimingModelCollection;
    /**
     * Resolves a thread and function pair to its timing; getTimeTotal(IThreadModel) and
     * getFunctionTime read from it.
     */
    private FunctionTimingModelCollection functionTimingModelCollection;
    private CompilationUnitModelCollection compilationUnitModelCollection;
    private final IHostModelCollection hostModelCollection;
    // Platform information
    private int             numCPUs;
    private String          platformName;
    private double          transactionRate;
    private boolean         is64Bits;
    private boolean         hasTicks;
    private boolean 		isValid;

    /**
     * Counter events, each stored at the position its counter has in the provider's name list;
     * getDefaultEventName synchronizes on this Vector while scanning it.
     */
    private Vector<EventType> events;
    /**
     * Default event name, cached once set explicitly by setDefaultEventTypeName or lazily by
     * getDefaultEventName when exactly one event exists.
     */
    private String			defaultEventTypeName;
    
    /**
     * Event names getDefaultEventName prefers, CYCLES ahead of PM_RUN_CYC_GRP1, and that
     * isTimeBasedProfile treats as time based.
     */
    private static String CYCLES = "CYCLES"; //$NON-NLS-1$
    private static String PM_RUN_CYC_GRP1 = "PM_RUN_CYC_GRP1"; //$NON-NLS-1$

    // ////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////// Constructrs//////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////
    public SystemModel(DataContext dataContext) {
	// isValid starts false and only setValid changes it; the platform fields keep Java defaults
	// until a platform provider is passed to updateDataModel.
	this.dataContext  = dataContext;
 	processModelCollection   = new ProcessModelCollection(dataContext);
	moduleModelCollection         = new ModuleModelCollection(dataContext);
	functionTimingModelCollection = new FunctionTimingModelCollection();
	moduleTimingModelCollection   = new ModuleTimingModelCollection();
	compilationUnitModelCollection = new CompilationUnitModelCollection();
	hostModelCollection = new HostModelCollection();
	events = new Vector<EventType>();
	isValid = false;
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////////// get/setters///////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////
    private void setNumberCPUs(int _numCPUs) {
        this.numCPUs = _numCPUs;
    }

    
    public int getNumberCPUs() {
        return numCPUs;
    }

    private void setPlatformName(String _platformName) {
        this.platformName = _platformName;
    }

    
    public String getPlatformName() {
        return platformName;
    }

    private void setTransactionRate(double _transactionRate) {
        this.transactionRate = _transactionRate;
    }

    
    public double getTransactionRate() {
        return transactionRate;
    }

    private void setIs64Bits(boolean _is64Bits) {
        this.is64Bits = _is64Bits;
    }

    
    public boolean getIs64Bits() {
        return is64Bits;
    }

    private void setHasTicks(boolean _hasTicks) {
        this.hasTicks = _hasTicks;
    }

    
    public boolean getHasTicks() {
        return hasTicks;
    }

    /**
     * No platform, counter or timing provider of this data generation reports the collection's
     * elapsed time, so it is unknown (null) and the overview leaves it out.
     */
    public Double getProfilingTime() {
        return null;
    }

    /**
     * Inserts at index rather than appending, so index must lie between 0 and the current size or
     * the Vector throws ArrayIndexOutOfBoundsException.
     */
    private void addEventType(EventType _event, int index) {
	events.add(index, _event);
    }

    
    /**
     * The index is the counter's position from the provider; an index outside the list throws
     * ArrayIndexOutOfBoundsException.
     */
    public EventType getEventByIndex(int index) {
	return events.elementAt(index);
    }
    
    /**
     * Returns the Vector field itself, so callers see events added later.
     */
    public Collection<EventType> getEventTypes() {
	return events;
    }
    
    // ////////////////////////////////////////////////////////////////////////////////
    // /////////////////////////////// IDataModel stuff ///////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////
    
    public Object getFieldByName(String name) throws NoSuchFieldException {
    	return super.getFieldByName(name);
    }

    
    public void setFieldByName(String name, Object value)
        throws NoSuchFieldException
    {
        super.setFieldByName(name, value);
    }

    
    /**
     * The superclass handles the provider first, then two optional roles are checked separately,
     * so a provider that is both a counter and a platform provider feeds both.
     */
    public void updateDataModel(Object provider) {
        super.updateDataModel(provider);
        if (provider instanceof ICounterDescriptionProvider) {        	
        	ICounterDescriptionProvider counterProvider = (ICounterDescriptionProvider) provider;
        	List<String> counterNames = counterProvider.getNameCounterNames();
        	List<String> counterDesc = counterProvider.getNativeCounterDesc();
        	// Descriptions are paired with names by position, so the description list must be at
        	// least as long as the name list or next() throws NoSuchElementException.
        	Iterator<String> counterDescIter = counterDesc.iterator();
        	for (String counterName : counterNames)
	         {
        			// The event's index is its counter's position in the name list, and the event
        			// is inserted at that same position; with names A, B the events land at 0 and
        			// 1.
        			EventType event = new EventType(counterName,counterNames.indexOf(counterName));
        	     ((EventType)event).setDescription(counterDescIter.next());
        		 addEventType(event, counterNames.indexOf(counterName));
	         }
        }
        if (provider instanceof IPlatformDescriptionProvider) {
            
            IPlatformDescriptionProvider platformProvider =
                (IPlatformDescriptionProvider) provider;

            // CPUs
            setNumberCPUs(platformProvider.getNumberOfCPUs());

            // Platform name
            setPlatformName(platformProvider.getPlatformName());

            // Transaction Rate
            setTransactionRate(platformProvider.getTransactionRate());
            setIs64Bits(platformProvider.is64Bits());
            setHasTicks(platformProvider.hasTicks());
        }
    }

    
    public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
        return super.getValidFields();
    }

    
    public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
        return super.getApplicableFields();
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // /////////////////////////////// IProcessModel stuff ////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////

    public ArrayList<IProcessModel> getProcesses() {
        return this.processModelCollection.getProcesses();
    }

    
    public ArrayList<IProcessModel> getProcesses(ICategory category) {
        return this.processModelCollection.getProcesses(getFilters(category));
    }

    
    public Set<IProcessModel> getProcesses(Integer pid) {
        return this.processModelCollection.findProcesses(pid);
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // /////////////////////////////// IThreadModel stuff //////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////

    
    public Collection<IThreadModel> getProcessThreads(IProcessModel processModel) {
        return processModel.getThreads();
    }

    
    public Collection<IThreadModel> getProcessThreads(IProcessModel processModel,
                                                      ICategory category) {
        return processModel.getThreads(getFilters(category));
    }


    // ////////////////////////////////////////////////////////////////////////////////
    // /////////////////////////////// IModuleModel stuff ////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////

    
    public ArrayList<IModuleTimingModel> getProcessModules(IProcessModel processModel) {
        return getProcessModules(processModel, null);
    }

    
    public ArrayList<IModuleTimingModel> getProcessModules(IProcessModel processModel,
                                                   ICategory category) {
        // Threads are taken unfiltered here; the category only narrows each thread's module list,
        // whereas getProcessFunctions filters the threads as well.
        Collection<IThreadModel> threads = getProcessThreads(processModel);
        ArrayList<IModuleTimingModel> modules = new ArrayList<IModuleTimingModel>();

        IThreadModel thread;

        for (Iterator<IThreadModel> it = threads.iterator(); it.hasNext();) {
            thread = it.next();
            // This system model is passed so the thread can resolve its modules; lists from all
            // threads are concatenated, one set of module timings per thread.
            modules.addAll(thread.getModules(this, getFilters(category)));
        }

        return modules;
    }

    /**
     * A null category maps to a null filter list that callers pass straight through; otherwise
     * every filter of the category is used.
     */
    private ArrayList<IModelFilter> getFilters(ICategory category) {
        if (category == null)
            return null;

        return category.getAllFilters();
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////// IFunctionModel stuff ////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////
    
    public ArrayList<IFunctionTimingModel> getProcessFunctions(IProcessModel processModel) {
        return getProcessFunctions(processModel, null);
    }

    
    public ArrayList<IFunctionTimingModel> getProcessFunctions(IProcessModel processModel,
                                                       ICategory category) {
        // Threads are filtered by the category first, then getThreadFunctions applies the same
        // filters again to modules and functions.
        Collection<IThreadModel> threads = getProcessThreads(processModel, category);
        ArrayList<IFunctionTimingModel> functions = new ArrayList<IFunctionTimingModel>();

        IThreadModel thread;

        for (Iterator<IThreadModel> it = threads.iterator(); it.hasNext();) {
            thread = it.next();
            functions.addAll(getThreadFunctions(thread, category));
        }

        return functions;
    }


    // ////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////// IThreadModel stuff //////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////

    
    public ArrayList<IModuleTimingModel> getThreadModules(Integer threadId) {
        // Linear scan over every process and thread, returning the modules of the first thread
        // whose key equals threadId, or null when none matches. Thread keys must be Integers and
        // threadId non-null, or the cast or compareTo throws.
        ArrayList<IProcessModel> processes = getProcesses();

        for (Iterator<IProcessModel> it0 = processes.iterator(); it0.hasNext();) {
            IProcessModel process = it0.next();
            Collection<IThreadModel> threads = process.getThreads();

            for (Iterator<IThreadModel> it = threads.iterator(); it.hasNext();) {
                IThreadModel thread = it.next();

                if (((Integer) thread.getKey()).compareTo(threadId) == 0) {
                    return getThreadModules(thread);
                }
            }
        }

        return null;
    }

    
    public ArrayList<IModuleTimingModel> getThreadModules(IThreadModel threadModel) {
        return getThreadModules(threadModel, null);
    }

    
    public ArrayList<IModuleTimingModel> getThreadModules(IThreadModel threadModel,
                                                  ICategory category) {
        return threadModel.getModules(this, getFilters(category));
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////// IFunctionModel stuff
    // ///////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////

    
    public ArrayList<IFunctionTimingModel> getThreadFunctions(Integer threadId) {
        // Same search as getThreadModules(Integer), but collects the thread's functions; null when
        // no thread has that id.
        ArrayList<IProcessModel> processes = getProcesses();

        for (Iterator<IProcessModel> it0 = processes.iterator(); it0.hasNext();) {
            IProcessModel process = it0.next();
            Collection<IThreadModel> threads = process.getThreads();

            for (Iterator<IThreadModel> it = threads.iterator(); it.hasNext();) {
                IThreadModel thread = it.next();

                if (((Integer) thread.getKey()).compareTo(threadId) == 0) {
                    return getThreadFunctions(thread);
                }
            }
        }

        return null;
    }

    
    public ArrayList<IFunctionTimingModel> getThreadFunctions(IThreadModel threadModel) {
        return getThreadFunctions(threadModel, null);
    }

    
    public ArrayList<IFunctionTimingModel> getThreadFunctions(IThreadModel threadModel,
                                                      ICategory category) {
        // The category's filters are applied at both levels: once to the thread's modules and
        // again to each module's functions.
        ArrayList<IModuleTimingModel> modules =
            threadModel.getModules(this, getFilters(category));
        ArrayList<IFunctionTimingModel> results = new ArrayList<IFunctionTimingModel>();

        for (Iterator<IModuleTimingModel> it = modules.iterator(); it.hasNext();) {
            IModuleTimingModel module = it.next();
            results.addAll(module.getFunctions(getFilters(category)));
        }

        return results;
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // /////////////////////////////// IModuleModel stuff //////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////
    
    public ArrayList<IFunctionModel> getModuleFunctions(ModuleNameStartingAddressPair modulePair) {
        // Returns null when the pair names no module in the collection.
        IModuleModel moduleModel = (IModuleModel) this.getModuleModelCollection().getDataModel(modulePair);
        if (moduleModel != null) {
            return getModuleFunctions(moduleModel);
        }
        return null;
    }

    
    public ArrayList<IFunctionModel> getModuleFunctions(IModuleModel moduleModel) {
        return getModuleFunctions(moduleModel, null);
    }

    
    public ArrayList<IFunctionModel> getModuleFunctions(IModuleModel moduleModel,
                                                          ICategory category) {
        return moduleModel.getFunctions(getFilters(category));
    }

    
    public ArrayList<IFunctionTimingModel> getModuleFunctions(ThreadModuleModelPair modulePair) {
    	// Resolves the pair to this thread's timing for the module before listing its timed
    	// functions.
    	return getModuleFunctions(this.getModuleTimingModelCollection().getModuleTimings(modulePair.getThreadModel(), modulePair.getModuleModel()));
    }

    
    public ArrayList<IFunctionTimingModel> getModuleFunctions(IModuleTimingModel moduleModel) {
        return getModuleFunctions(moduleModel, null);
    }

    
    public ArrayList<IFunctionTimingModel> getModuleFunctions(IModuleTimingModel moduleModel,
                                                          ICategory category) {
        return moduleModel.getFunctions(getFilters(category));
    }


    /**
     * Gathers functions from every module into a set, so one function object held by two modules
     * is counted once. Returns null rather than an empty set when no module has functions, which
     * getFunctionsByFile checks for.
     */
    public Set<IFunctionModel> getFunctions() {
    	Set<IFunctionModel> funcs = new HashSet<IFunctionModel>();
    	
    	ArrayList<IModuleModel> modules = moduleModelCollection.getModules();
    	for (IModuleModel module : modules) {
    		funcs.addAll(module.getFunctions());
    	}
    	
    	if (funcs.isEmpty()) {
    		return null;
    	}
    	return funcs;
    }

    /**
     * Scans modules in collection order and returns index 0 of the first non-empty match list;
     * null when no module has a function of that name.
     */
    public IFunctionModel getFunctionModelByName(FunctionName name) {
        ArrayList<IModuleModel> modules = moduleModelCollection.getModules();
        for (IModuleModel module : modules) {
            ArrayList<IFunctionModel> functions = module.getFunctions(name);
            if (!functions.isEmpty()) {
                return functions.get(0);
            }
        }
        return null;
    }    
    
    
    
    
    public ArrayList<IFunctionModel> getFunctions(IProcessModel processModel) {
        return null;
    }

    public ProcessModelCollection getProcessModelCollection() {
        return processModelCollection;
    }

    public ModuleModelCollection getModuleModelCollection() {
        return moduleModelCollection;
    }

    public FunctionTimingModelCollection getFunctionTimingModelCollection() {
        return functionTimingModelCollection;
    }
    
    public ModuleTimingModelCollection getModuleTimingModelCollection() {
        return this.moduleTimingModelCollection;
    }

    public CompilationUnitModelCollection getCompilationUnitModelCollection() {
        return this.compilationUnitModelCollection;
    }

    
    public IHostModelCollection getHostModelCollection() {
    	return hostModelCollection;
    }

    
    public ArrayList<IFunctionModel> getFunctions(IThreadModel threadModel) {
        return null;
    }

    
    public ArrayList<IFunctionModel> getFunctions(IModuleModel moduleModel) {
        return moduleModel.getFunctions();
    }

    
    public ArrayList<IFunctionModel> getFunctions(IThreadModel threadModel,
                                          IModuleModel moduleModel) {
	return null;
	}

    /**
     * Collects distinct modules through a HashSet and then copies them to a list, so the order
     * follows the set, not the functions. A function is skipped unless it is a FunctionModel whose
     * module pair resolves to a module in the collection.
     */
    public ArrayList<IModuleModel> getModules(IThreadModel threadModel) {
		Collection<IModuleModel> modules = null;
		
		ModuleNameStartingAddressPair moduleNameStartingAddressPair = null;
		modules = new HashSet<IModuleModel>();
        
        ArrayList<IFunctionModel> functions = this.getFunctions(threadModel);
        if (functions == null) {
        	return new ArrayList<IModuleModel>(0);
        }
        for (Iterator<IFunctionModel> it = functions.iterator(); it.hasNext();) {
			IFunctionModel function = (IFunctionModel) it.next();
			if (!(function instanceof FunctionModel)) continue;
			
			FunctionModel functionModel = (FunctionModel) function;
			moduleNameStartingAddressPair = functionModel.getModuleNameStartingAddressPair();
			IModuleModel moduleModel = null;
			if (moduleNameStartingAddressPair != null) {
				moduleModel = (IModuleModel) this.moduleModelCollection.getDataModel(moduleNameStartingAddressPair);
			}
			if (moduleModel == null) continue;
			modules.add(moduleModel);
		}
        ArrayList<IModuleModel> result = new ArrayList<IModuleModel>(modules.size());
        for (Iterator<IModuleModel> it = modules.iterator(); it.hasNext();) {
			IModuleModel moduleModel  = (IModuleModel) it.next();
			result.add(moduleModel);
		}
		return result;
	}

    public Collection<IThreadModel> getThreads(IProcessModel processModel) {
		return processModel.getThreads();
	}
    
    /**
     * Sums the per-thread totals; a process with no threads gives 0.0.
     */
    public Double getTimeTotal (IProcessModel processModel) {
    	double result = 0.0;
    	
    	for (IThreadModel threadModel : this.getThreads(processModel)) {
    		result += this.getTimeTotal(threadModel).doubleValue();
		}

    	return result;
    }
    
    /**
     * Adds the timed total of each function for this thread; a function with no timing entry or a
     * null total adds nothing, so a thread without any gives 0.0.
     */
    public Double getTimeTotal (IThreadModel threadModel) {
    	double result = 0.0;
    	
    		ArrayList<IFunctionModel> functions = this.getFunctions(threadModel);
    		if (functions == null) {
    			return result;
    		}
    		for (IFunctionModel functionModel : functions) {
    			ITimingModel functionTimingModel = this.functionTimingModelCollection.getFunctionTimingModel(threadModel, functionModel);
    			if (functionTimingModel == null)
    				continue;

    			Double timeTotal = functionTimingModel.getTimeTotal();
    			if (timeTotal == null) {
					continue;
				}
    			
    			result += timeTotal.doubleValue();
			}
    		return result;
    }

    public ITimingModel getFunctionTime(IThreadModel threadModel, IFunctionModel functionModel) {
    	return this.functionTimingModelCollection.getFunctionTimingModel(threadModel, functionModel);
    }


    public Double getTimeTotal() {
    	// A positive stored total is returned as is; zero or null triggers a recompute. Example:
    	// processes reporting 2.5 and 1.5 give 4.0, which is stored in the timeTotal field so
    	// later calls return it without summing.
    	Double total = super.getTimeTotal();
    	if (total != null && total.doubleValue() > 0) {
    		return total;
    	}
    	
        double result = 0.0;

        for (IProcessModel processModel : this.getProcesses()) {
        	// Each process must report a non-null total, or unboxing throws NullPointerException.
        	result += processModel.getTimeTotal().doubleValue();
		}
        
        try {
			// If storing fails, the sum is still returned but not cached, so the next call sums
			// again.
			this.setFieldByName(Dictionary.timeTotal.toString(), result);
		} catch (NoSuchFieldException e) {
			// @todo consider logging this
		}
		return result;
	}
    
    /**
     * Combines two kinds of match: functions the source info builder ties to the exact path, then
     * any other function whose sourceFileName field equals the path's last segment. For
     * /src/a/foo.c, a function recorded with sourceFileName foo.c is returned whatever its
     * directory.
     */
    public List<IFunctionModel> getFunctionsByFile(String filePath) {
		List<IFunctionModel> results = new LinkedList<IFunctionModel>();
		// A null or empty path, or a context with no builder, gives an empty list rather than
		// null.
		if (filePath == null || filePath.isEmpty()) return results;
		
		FunctionSourceInfoBuilder builder = dataContext.getFunctionSourceInfoBuilder();
		if (builder == null)  return results;
		
		Set<IFunctionModel> functionModels = builder.findFunctionModels(filePath);
		if (functionModels != null) {
			results.addAll(functionModels);
		}
		
		Path path = new Path(filePath);
		String fileName = path.lastSegment();
		
		Set<IFunctionModel> allFunctionModels = getFunctions();
		if (allFunctionModels == null) return results;
		for (IFunctionModel functionModel : allFunctionModels) {
			// Skips functions already added from the builder's exact-path matches, so none appears
			// twice.
			if (functionModels != null && functionModels.contains(functionModel)) continue;
			
			try {
				String possibleSourceName = (String) functionModel.getFieldByName(Dictionary.sourceFileName.getFieldName());
				if (possibleSourceName == null) continue;
				
				if (fileName.equals(possibleSourceName)) {
					results.add(functionModel);
				}
				
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		
		return results;
	}

	/**
	 * True only when every candidate path has the same last segment as filePath; the first
	 * mismatch returns false, and null arguments or an empty set give false.
	 */
	public boolean sourceFilenameCorrelate(String filePath,
			Set<String> possibleFilePaths) {
		if ((filePath == null) || (possibleFilePaths == null)
				|| (possibleFilePaths.size() == 0))
			return false;

		Path p1 = new Path(filePath);
		for (Iterator<String> iterator = possibleFilePaths.iterator(); iterator
				.hasNext();) {
			String possibleFilePath = iterator.next();
			Path p2 = new Path(possibleFilePath);

			if (!p1.lastSegment().equals(p2.lastSegment()))
				return false;
		}
		return true;
	}

	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean valid) {
		this.isValid = valid;
	}
	
	/**
	 * Builds a pruned result tree under queryItem: a process is kept only when some thread, module
	 * and function under it passes the category's filters. Each level repeats this pattern one
	 * step down.
	 */
	public List<IProcessModel> getProcessesCompleteFilter(ICategory category, IProfileQueryResultItem queryItem){
		List<IProcessModel> processes;
		
		List<IProcessModel> allProcesses = this.getProcesses(category);
		if (allProcesses == null) return new ArrayList<IProcessModel>(0);
		processes = new ArrayList<IProcessModel>();
		
		for (IProcessModel process : allProcesses) {
			// The item is created for every process but attached with addChild only after its
			// subtree proves non-empty, so empty branches leave no child in the tree.
			IProfileQueryResultItem tempResult = new ProfileQueryResultItem(queryItem, process, this);

			List<IThreadModel> threads = this.getThreadsCompleteFilter(category,tempResult);
			if (!threads.isEmpty()) {
				processes.add(process);
				queryItem.addChild(tempResult);
			}
		}
		
		return processes;
	}
	
	private List<IThreadModel> getThreadsCompleteFilter(ICategory category, IProfileQueryResultItem queryItem){
		List<IThreadModel> threads;
		
		// The item's profile data must be the process it was created for, as set up by
		// getProcessesCompleteFilter.
		Collection<IThreadModel> allThreads = this.getProcessThreads((IProcessModel)queryItem.getProfileData(), category);
		threads = new ArrayList<IThreadModel>();
		
		for (IThreadModel thread : allThreads) {
			IProfileQueryResultItem tempResult = new ProfileQueryResultItem(queryItem, thread, this);
			
			List<IModuleTimingModel> modules = this.getModulesCompleteFilter(category, tempResult);
			if (!modules.isEmpty()) {
				threads.add(thread);
				queryItem.addChild(tempResult);
			}
		}
		
		return threads;
	}
	
	private List<IModuleTimingModel> getModulesCompleteFilter(ICategory category, IProfileQueryResultItem queryItem){
		List<IModuleTimingModel> modules;
		
		List<IModuleTimingModel> allModules = this.getThreadModules((IThreadModel)queryItem.getProfileData(), category);
		modules = new ArrayList<IModuleTimingModel>();
		
		for (IModuleTimingModel module : allModules) {
			IProfileQueryResultItem tempResult = new ProfileQueryResultItem(queryItem, module, this);
			
			List<IFunctionTimingModel> functions = this.getFunctionsCompleteFilter(category, tempResult);
			// if it's possible to not have functions handle it differently!
			if (!functions.isEmpty()) {
				modules.add(module);
				queryItem.addChild(tempResult);
			}
		}
		
		return modules;
	}	
	
	/**
	 * Every function passing the filters becomes a leaf child of the module item; the function
	 * list is returned so the caller can keep or drop the module.
	 */
	private List<IFunctionTimingModel> getFunctionsCompleteFilter(ICategory category, IProfileQueryResultItem queryItem){
		List<IFunctionTimingModel> allFunctions;
		try {
			allFunctions = this.getModuleFunctions((IModuleTimingModel)queryItem.getProfileData(),category);
			for (IFunctionTimingModel function : allFunctions) {
				IProfileQueryResultItem tempResult = new ProfileQueryResultItem(queryItem, function, this);
				queryItem.addChild(tempResult);
			}
			return allFunctions;
		} catch (NullPointerException e) {
			return new ArrayList<IFunctionTimingModel>(0);
		}
		
	}
	
	/**
	 * Accepts only a name that matches an existing event; otherwise it throws NoSuchFieldException
	 * and leaves the previous default unchanged.
	 */
	public synchronized void setDefaultEventTypeName(String defaultEventTypeName) throws NoSuchFieldException {
	    for (EventType event : events) {
			if (event.getEventName().equals(defaultEventTypeName)) {
			    this.defaultEventTypeName = defaultEventTypeName;
			    return;
			}
	    }
	    String[] variables = {this.toString(), defaultEventTypeName};
	    throw new NoSuchFieldException(NLS.bind(Messages.NL_No_Counter_Associated_Event, variables));
	    
	}
	
	public String getDefaultEventName() {
	    if (defaultEventTypeName != null) {
	    	return defaultEventTypeName;
	    }
	    else {
	    	synchronized (events) {
	    		// With exactly one event, that event becomes the cached default.
	    		if (events.size() == 1) {
	    			defaultEventTypeName = events.get(0).getEventName();
	    			return defaultEventTypeName;
	    		}

	    		boolean hasDefaultGroup = false;
	    		// With several events, CYCLES wins as soon as it is seen, while PM_RUN_CYC_GRP1 is
	    		// only remembered and used if no CYCLES turns up. Example: events PM_RUN_CYC_GRP1,
	    		// CYCLES give CYCLES. These results are not cached, so the scan reruns on each
	    		// call.
	    		for (EventType event : events) {
	    			if (event.getEventName().equals(CYCLES)) {
	    				return CYCLES;
	    			}
	    			else if (event.getEventName().equals(PM_RUN_CYC_GRP1)) {
	    				hasDefaultGroup = true;
	    			}
	    		}

	    		if (hasDefaultGroup) {
	    			return PM_RUN_CYC_GRP1;
	    		}
	    	}
	    	// No events, or several without either preferred name, gives null.
	    	return null;
	    }
	}
	/**
	 * Time based when there is no default event at all or when it is one of the two cycle events;
	 * any other counter gives false.
	 */
	public boolean isTimeBasedProfile() {
		String defaultEvent = getDefaultEventName();
		if (defaultEvent == null) {
			return true;
		}
		else {
			if (defaultEvent.equals(CYCLES) || defaultEvent.equals(PM_RUN_CYC_GRP1)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Does nothing when models or dataContext is null, or the context has no builder; otherwise
	 * all models are passed to the builder at once.
	 */
	public void populateSourceInfo(Iterable<IFunctionModel> models) {
		if (models == null || dataContext == null) return;
		
		FunctionSourceInfoBuilder builder = dataContext.getFunctionSourceInfoBuilder();
		if (builder == null) return;

		builder.populateSourceInfo(models);
			
	}
}
