package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelCollectionMember;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.util.ManyToMany;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * The function timing model collection holds function timing data.
 * Here we store the data as a <code>ManyToMany</code> dictionary
 * indexed by a <code>ThreadModel</code> and a <code>FunctionModel</code>
 * 
 * This class is not a generically usable model collection. That is, you can't create
 * an instance of this object and call <code>newMemberInstance()</code> or <code>addMember()</code>
 * and expect things to work.
 */
public class FunctionTimingModelCollection extends ValidatableModel implements IDataModelCollection {
	/**
	 * Keyed by thread on the left and function on the right, so queryRight lists a thread's
	 * functions and queryLeft lists a function's threads.
	 */
	ManyToMany<IThreadModel, IFunctionModel, IFunctionTimingModel> collection = new ManyToMany<IThreadModel, IFunctionModel, IFunctionTimingModel>();
	private HashSet<DictionaryEntry> applicableFields = null;

	/**
	 * Get a function timing model based on the thread model and function model.
	 * The key MUST be of type <code>ThreadFunctionModelPair</code>. Allowed keys
	 * are:
	 * <ul>
	 * 	<li><code>ThreadFunctionModelPair</code> where the first argument is a
	 * thread model, and the second is a function model. A return value of null
	 * means there is no timing data for that thread model and function model.</li>
	 * </ul>
	 */
	public IDataModel getDataModel(Object key) {
		// Any other key type, including null, yields null rather than an exception.
		if (key instanceof ThreadFunctionModelPair) {
			return collection.query(((ThreadFunctionModelPair)key).getThreadModel(), ((ThreadFunctionModelPair)key).getFunctionModel());
		}
		return null;
	}
	public Object getFieldByName(String name) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}
	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}
	public void updateDataModel(Object provider) {
		// Other provider types are ignored without error.
		if (provider instanceof FunctionTimingModelProvider) {
			// The provider holds an ITimingModel, and addMember casts it to IFunctionTimingModel,
			// so a provider wrapping another timing type fails there with a ClassCastException.
			this.addMember(((FunctionTimingModelProvider)provider).getFunctionTimingModel());
		}
	}
	public Hashtable<DictionaryEntry, Object> getValidFields() {
		// A new empty table on every call, so callers may modify it without affecting this
		// collection.
		Hashtable<DictionaryEntry, Object> validFields = new Hashtable<DictionaryEntry, Object>();
		return validFields;
	}
	public HashSet<DictionaryEntry> getApplicableFields() {
		// Created lazily on first call and then shared, so additions by a caller persist across
		// calls.
		if (applicableFields == null) {
    		applicableFields = new HashSet<DictionaryEntry>();
		}
		return applicableFields;
	}
	
	/**
	 * Trim the filter list to contain only filters that filter over the timing data.
	 */
	private ArrayList<IModelFilter> getActiveFilters(ArrayList<IModelFilter> filters) {
		// decide which filters will ask for data from the timing model
		if (filters == null || filters.size() == 0) {
			// Returns a fresh empty list rather than null, so callers can iterate without a null
			// check.
			return new ArrayList<IModelFilter>(0);
		}
		ArrayList<IModelFilter> activeFilters = new ArrayList<IModelFilter>(filters.size());
		for (IModelFilter filter : filters) {
			// Only filters typed for FunctionTimingModel are kept; filters aimed at other model
			// types are dropped rather than applied.
			if (filter.getDataModelType() == DataModelType.FunctionTimingModel) {
				activeFilters.add(filter);
			}
		}
		return activeFilters;
	}
	
	public ArrayList<IFunctionModel> getFunctions(IThreadModel threadModel, ArrayList<IModelFilter> filters) {
		// decide which filters will ask for data from the timing model
		ArrayList<IModelFilter> activeFilters = getActiveFilters(filters);
		// fetch a list of functions registered for the thread
		ArrayList<IFunctionModel> functions = this.collection.queryRight(threadModel);
		ArrayList<IFunctionModel> results = new ArrayList<IFunctionModel>(functions.size());
		// apply the filters
		for (IFunctionModel function : functions) {
    		// A function passes only if every active filter matches it; with no active filters
    		// every function passes.
    		Boolean pass = true;
    		for (IModelFilter activeFilter : activeFilters) {
    			try {
    				if (!activeFilter.match(function)) {
    					pass = false;
    				}
    			} catch (FilterException e) {
    				// One failing filter aborts the whole query with null, discarding results
    				// already collected, so callers must tell null apart from an empty list.
    				return null;
    			}
    		}
 			if (pass) {
 				results.add(function);
 			}
		}
		return results;
	}
	public ArrayList<IThreadModel> getThreads(IFunctionModel functionModel, ArrayList<IModelFilter> filters) {
		// decide which filters will ask for data from the timing model
		ArrayList<IModelFilter> activeFilters = getActiveFilters(filters);
		// fetch a list of threads registered for the function
		ArrayList<IThreadModel> threads = this.collection.queryLeft(functionModel);
		ArrayList<IThreadModel> results = new ArrayList<IThreadModel>(threads.size());
		// apply the filters
		for (IThreadModel thread : threads) {
    		// Same all-filters-must-match rule as getFunctions; a filter exception again returns
    		// null for the whole call.
    		Boolean pass = true;
    		for (IModelFilter activeFilter : activeFilters) {
    			try {
    				if (!activeFilter.match(thread)) {
    					pass = false;
    				}
    			} catch (FilterException e) {
    				return null;
    			}
    		}
 			if (pass) {
 				results.add(thread);
 			}
		}
		return results;
	}
	public ArrayList<IFunctionTimingModel> getFunctionTimings(IModuleTimingModel moduleModel, ArrayList<IModelFilter> filters) {
	    // A null or empty filter list takes the unfiltered path below, which skips
	    // getActiveFilters and the filter loop.
	    if (filters != null && !filters.isEmpty())
        {
	    	// get the static module from the timing module
	    	IModuleModel staticModuleModel = moduleModel.getModule();
	        ArrayList<IFunctionTimingModel> result = new ArrayList<IFunctionTimingModel>();
	        // decide which filters will ask for data from the timing model
			ArrayList<IModelFilter> activeFilters = getActiveFilters(filters);
			// get the thead from the module
			IThreadModel threadModel = moduleModel.getParentThread();
			// Returns null, not an empty list, when the timing module has no parent thread.
			if (threadModel == null)
			{
				// Checked before the function loop, so no lookups happen for a module without a
				// thread.
				return null;
			}
			// fetch the functions of the static module
			ArrayList<IFunctionModel> functions = staticModuleModel.getFunctions();
			// apply the filters
			for (IFunctionModel function : functions) {
        		Boolean pass = true;
        		for (IModelFilter activeFilter : activeFilters) {
        			try {
        				if (!activeFilter.match(function)) {
        					pass = false;
        				}
        			} catch (FilterException e) {
        				return null;
        			}
        		}
     			if (pass) {
     				// The lookup is done only after the filters pass, and functions with no timing
     				// entry for this thread are skipped without error.
     				IFunctionTimingModel functionTiming = getFunctionTimingModel(threadModel, function);
     				if (functionTiming != null) {
     					result.add(functionTiming);
     				}
    			}
			}
			return result;
        }
		return getFunctionTimings(moduleModel);
	}
	private ArrayList<IFunctionTimingModel> getFunctionTimings(IModuleTimingModel moduleModel) {
	    ArrayList<IFunctionTimingModel> result = new ArrayList<IFunctionTimingModel>();
	    
	    IModuleModel staticModuleModel = moduleModel.getModule();
	    // get the thead from the module
		IThreadModel threadModel = moduleModel.getParentThread();
		// Null here has the same meaning as in the filtered path: no parent thread.
		if (threadModel == null)
		{
			return null;
		}
		// fetch the functions of the static module
		ArrayList<IFunctionModel> functions = staticModuleModel.getFunctions();
		// Iterates the static module's functions, so the result follows that order and leaves out
		// functions with no timing for this thread.
		for (IFunctionModel function : functions) {
     		IFunctionTimingModel functionTiming = getFunctionTimingModel(threadModel, function);
     		if (functionTiming != null) {
     			result.add(functionTiming);
     		}
		}
		return result;
	}
	public IFunctionTimingModel getFunctionTimingModel(IThreadModel threadModel, IFunctionModel functionModel) {
		return (IFunctionTimingModel)this.collection.query(threadModel, functionModel);
	}
	public IDataModel newMemberInstance() {
		// Both key parts are null, so the new member cannot be registered through addMember until
		// its key is set.
		return new FunctionTimingModel(null, null);
	}
	public void addMember(IDataModel member) {
		// The cast happens before the instanceof check, so a member that is not an
		// IFunctionTimingModel throws ClassCastException.
		IFunctionTimingModel functionTimingModel = (IFunctionTimingModel)member;
		// Members that are not collection members are ignored without error.
		if (member instanceof IDataModelCollectionMember) {
			// The key must be a ThreadFunctionModelPair; any other key type throws
			// ClassCastException.
			ThreadFunctionModelPair key = (ThreadFunctionModelPair)functionTimingModel.getKey();
			collection.register(key.getThreadModel(), key.getFunctionModel(), functionTimingModel);
		}
	}
	public DictionaryEntry getMemberDictionaryEntry() {
		return null;
	}
	public ArrayList<? extends IDataModel> getMembers() {
		return null;
	}
}
