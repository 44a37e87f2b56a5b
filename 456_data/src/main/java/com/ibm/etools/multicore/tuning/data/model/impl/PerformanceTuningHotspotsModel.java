/*
 * Answers hotspot queries about a profile from a system model that is fetched lazily from the data
 * context and cached. Process, thread and module lists are copied from that model and sorted by
 * time. Function queries pick an overload by the runtime type of the given model, collect function
 * timings either from the system model or by walking a query-result tree, sort them by the
 * requested metric and order, and optionally keep only the first N. Categories are resolved into
 * query-result trees. The default resolution splits processes into My-App and Other-Apps with
 * summed total times, and the `resolve` calls notify registered listeners.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolveEvent;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolveListener;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolver;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IValidatableModel;
import com.ibm.etools.multicore.tuning.data.model.util.TimedDataComparator;
import com.ibm.etools.multicore.tuning.data.model.util.TimedFunctionDataComparator;
import com.ibm.etools.multicore.tuning.data.nl.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;

public class PerformanceTuningHotspotsModel implements
		IPerformanceTuningHotspotsModel, ICategoryResolver, IValidatableModel {
	/**
	 * Source of the system model; `getSystemModel` reads it only while `systemModel` is still
	 * null.
	 */
	DataContext dataContext;
	/**
	 * Null until `getSystemModel` or `setFieldByName` fills it; `getValidFields`,
	 * `getFieldByName`, the thread overload of `getSortedFunctions` and the result roots read the
	 * field directly and so see whatever is cached.
	 */
	ISystemModel systemModel;
	private boolean isValid;

	/**
	 * Built once and reused for `getProcesses` and for ordering the My-App and Other-Apps process
	 * lists.
	 */
	private TimedDataComparator _totalTimeComparator; // sort by total time
	private ICategoryManager _categoryManager;

	/**
	 * Built on first call to `getApplicableFields` and from then on holds only
	 * `Dictionary.system`.
	 */
	private HashSet<Dictionary.DictionaryEntry> applicableFields = null;

	/**
	 * Kept free of duplicates by `addListener`; it is never null after construction.
	 */
	private ArrayList<ICategoryResolveListener> _categoryResolveListeners;

	/**
	 * Passed as `topNumbers` to mean "return every function, no truncation".
	 */
	public static final int ALL = -1;

	public PerformanceTuningHotspotsModel(DataContext dataContext) {
		this.dataContext = dataContext;
		_totalTimeComparator = new TimedDataComparator(1);
		_categoryResolveListeners = new ArrayList<ICategoryResolveListener>();
	}

	/**
	 * Returns the processes sorted by total time.
	 */
	public ArrayList<IProcessModel> getProcesses() {
		// Sorting a copy leaves the system model's own collection in its original order.
		Collection<IProcessModel> processes = getSystemModel().getProcesses();
		ArrayList<IProcessModel> processList = new ArrayList<IProcessModel>(
				processes);
		Collections.sort(processList, _totalTimeComparator);

		return processList;
	}

	public void updateDataModel(Object provider) {
	}

	public ISystemModel getSystemModel() {
		if (systemModel == null) {
			// The cast requires the context to return a `SystemModel` instance; any other
			// implementation throws `ClassCastException` here.
			systemModel = (SystemModel) dataContext
					.getDataModel(DataModelType.SystemModel);
		}
		return systemModel;
	}

	public ArrayList<IModuleTimingModel> getModules(IThreadModel threadModel) {
		Collection<IModuleTimingModel> moduleTimes = getSystemModel()
				.getThreadModules(threadModel);
		// A fresh comparator with the same argument as `_totalTimeComparator`.
		TimedDataComparator comparator = new TimedDataComparator(1);
		ArrayList<IModuleTimingModel> moduleTimesList = new ArrayList<IModuleTimingModel>(moduleTimes);
		Collections.sort(moduleTimesList, comparator);
		return moduleTimesList;
	}

	public ArrayList<IThreadModel> getThreads(IProcessModel processModel) {
		Collection<IThreadModel> threads = getSystemModel().getThreads(
				processModel);
		TimedDataComparator comparator = new TimedDataComparator(1);
		ArrayList<IThreadModel> threadList = new ArrayList<IThreadModel>(threads);
		Collections.sort(threadList, comparator);

		return threadList;
	}

	public ITimingModel getFunctionTime(IThreadModel threadModel,
			IFunctionModel functionModel) {
		return getSystemModel().getFunctionTime(threadModel,
				functionModel);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<IFunctionTimingModel> getSortedFunctions(
			IDataModel dataModel, int topNumbers, int metrics, int order) {
		// Branch order decides the overload when a model implements several of these interfaces:
		// the first matching branch wins, and a type matching none gets an empty list.
		if (dataModel instanceof IProfileQueryResultItem) {
			return getSortedFunctions(
				(IProfileQueryResultItem)dataModel, topNumbers, metrics, order);
		} else if (dataModel instanceof ICategoryResult) {
			// A category result that has not been resolved yet carries no query result and yields
			// an empty list.
			IProfileQueryResultItem queryResult = ((ICategoryResult)dataModel).getQueryResult();
			if (queryResult == null)
				return new ArrayList<IFunctionTimingModel>(0);
			return getSortedFunctions(queryResult, topNumbers, metrics, order);
		} else if (dataModel instanceof IProcessModel) {
			return getSortedFunctions((IProcessModel)dataModel, topNumbers, metrics, order);
		} else if (dataModel instanceof IThreadModel) {
			return getSortedFunctions((IThreadModel)dataModel, topNumbers, metrics, order);
		} else if (dataModel instanceof IModuleTimingModel) {
			return getSortedFunctions((IModuleTimingModel)dataModel, topNumbers, metrics, order);
		}
		return new ArrayList<IFunctionTimingModel>(0);
	}
	
	/**
	 * Functions of all given processes are pooled before one sort. For example, `topNumbers` 5
	 * over three processes yields the five best functions across them, not five per process.
	 */
	protected ArrayList<IFunctionTimingModel> getSortedFunctions(IProcessModel[] processModels, int topNumbers, int metrics, int order) {
		ArrayList<IFunctionTimingModel> timedFunctions = new ArrayList<IFunctionTimingModel>();
		for (IProcessModel process : processModels) {
			Collection<IFunctionTimingModel> functions = getSystemModel().getProcessFunctions(process);

			if (functions.size() != 0) {
				timedFunctions.addAll(functions);
			}
		}
		TimedFunctionDataComparator comparator = new TimedFunctionDataComparator(metrics, order);
		Collections.sort(timedFunctions, comparator);
		
		if (topNumbers == ALL) {
			return timedFunctions;
		}
		
		return getTopFunctions(topNumbers, timedFunctions);
	}

	protected ArrayList<IFunctionTimingModel> getSortedFunctions(
			IProcessModel processModel, int topNumbers, int metrics, int order, Double totalTime) {

		Collection<IFunctionTimingModel> functionTimings = getSystemModel()
				.getProcessFunctions(processModel);

		// A null collection from the system model becomes an empty list, so callers never receive
		// null.
		if (functionTimings == null) {
			return new ArrayList<IFunctionTimingModel>(0);
		}
		
		return sortTopFunctions(functionTimings, topNumbers, metrics, order);
	}
	
	protected ArrayList<IFunctionTimingModel> getSortedFunctions(
			IProcessModel processModel, int topNumbers, int metrics, int order) {
		return getSortedFunctions(processModel, topNumbers, metrics, order, processModel.getTimeTotal());
	}

	protected ArrayList<IFunctionTimingModel> getSortedFunctions(IProfileQueryResultItem queryResultItem, int topNumbers, int metrics, int order) {
		// Recursive walk. A root without children means nothing was matched and gives an empty
		// list, while a leaf that is not the root delegates on its profile data.
		ArrayList<IProfileQueryResultItem> children = queryResultItem.getChildren();
		if (children.isEmpty()) {
			// this is a leaf node with no children;
			if (queryResultItem.isRoot()) {
				return new ArrayList<IFunctionTimingModel>(0);
			}
			// Goes back through the `IDataModel` dispatcher. For example, a leaf holding a process
			// returns that process's sorted functions.
			return getSortedFunctions(queryResultItem.getProfileData(), topNumbers, metrics, order);
		}
		ArrayList<IFunctionTimingModel> allFunctions = new ArrayList<IFunctionTimingModel>();
		for (IProfileQueryResultItem resultItem : children) {
			// Children holding a function are taken as they are; any other child is resolved
			// recursively, and its list is already sorted and cut to `topNumbers`.
			if (resultItem.getProfileData() instanceof IFunctionTimingModel) {
				allFunctions.add((IFunctionTimingModel)resultItem.getProfileData());
			} else {
				allFunctions.addAll(getSortedFunctions(resultItem, topNumbers, metrics, order));
			}
		}
		// sort based on sort type
		TimedFunctionDataComparator comparator = new TimedFunctionDataComparator(metrics, order);
		// The merged list is sorted again because the pieces come from different subtrees. For
		// example, `topNumbers` 2 with two process children of five functions each: each child
		// gives 2, the 4 are merged, and the best 2 are returned.
		Collections.sort(allFunctions, comparator);
		// do we need to slice it?
		if (topNumbers == ALL) {
			return allFunctions;
		} 
		return getTopFunctions(topNumbers, allFunctions);
	}

	/**
	 * Return the thread's functions sorted by metrics, limited to the top n
	 * unless topNumbers is ALL.
	 */
	protected ArrayList<IFunctionTimingModel> getSortedFunctions(IThreadModel threadModel, int topNumbers, int metrics, int order) {
		
		// Reads the cached field rather than calling `getSystemModel`, so the system model must
		// already be loaded before this overload runs.
		Collection<IFunctionTimingModel> functionTimings = systemModel.getThreadFunctions(threadModel);
		
		if (functionTimings == null) {
			return new ArrayList<IFunctionTimingModel>(0);
		}

		return sortTopFunctions(functionTimings, topNumbers, metrics, order);
	}

	private ArrayList<IFunctionTimingModel> getTopFunctions(int topNumbers, ArrayList<IFunctionTimingModel> timedFunctions) {
		// Caps the capacity at the list size. For example, `topNumbers` 10 with 4 functions gives
		// capacity 4, and the loop stops after 4 entries. `topNumbers` must be `ALL` or
		// non-negative, since a negative capacity makes the `ArrayList` constructor throw.
		int entrySize = Math.min(topNumbers, timedFunctions.size());
		ArrayList<IFunctionTimingModel> topFunctions = new ArrayList<IFunctionTimingModel>(entrySize);
		int functionSize = timedFunctions.size();
		for (int i = 0; i < topNumbers && i < functionSize; i++) {
			topFunctions.add(timedFunctions.get(i));
		}
		
		return topFunctions;
	}

	protected ArrayList<IFunctionTimingModel> getSortedFunctions(IModuleTimingModel moduleTimingModel, int topNumbers, int metrics, int order) {
		Collection<IFunctionTimingModel> functionTimings = getSystemModel().getModuleFunctions(moduleTimingModel);		
		
		return sortTopFunctions(functionTimings, topNumbers, metrics, order);
	}
	
	/**
	 * sort and return top functions by metrics
	 * 
	 * @param functionTimingModels
	 * @param topNumbers
	 */
	private ArrayList<IFunctionTimingModel> sortTopFunctions(Collection<IFunctionTimingModel> functionTimingModels, int topNumbers, int metrics, int order) {
		
		TimedFunctionDataComparator comparator = new TimedFunctionDataComparator(metrics, order);
		// The collection is copied before sorting, so the system model's collection is left
		// untouched.
		ArrayList<IFunctionTimingModel> functionTimingList = new ArrayList<IFunctionTimingModel>(functionTimingModels);
		Collections.sort(functionTimingList, comparator);
		
		if (topNumbers == ALL) {
			return functionTimingList;
		}
		
		return getTopFunctions(topNumbers, functionTimingList);
	}

	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
		// Only the `ITimingModel` adapter is supported; it returns the lazily loaded system model,
		// and every other class gets null.
		if (adapter == ITimingModel.class) {
			return getSystemModel();
		} else {
			return null;
		}
	}

	public ICategoryManager getCategoryManager() {
		return _categoryManager;
	}

	public void setCategoryManager(ICategoryManager categoryManager) {
		_categoryManager = categoryManager;
	}

	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
		// The table is empty until a system model is cached, so it lists the field only once it
		// holds a value.
		final Hashtable<Dictionary.DictionaryEntry, Object> validModels = new Hashtable<Dictionary.DictionaryEntry, Object>(1);

		if(systemModel != null) {
			validModels.put(Dictionary.system, systemModel);	
		}
		return validModels;
	}

	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
		if(applicableFields == null) {
			applicableFields = new HashSet<Dictionary.DictionaryEntry>();
			applicableFields.add(Dictionary.system);
		}
		return applicableFields;
	}

	public Object getFieldByName(final String name) throws NoSuchFieldException {
		// May return null when no system model has been loaded or set yet.
		if (Dictionary.system.nameEquals(name)) {
			return systemModel;
		} else {
			throw new NoSuchFieldException(name);
		}
	}

	public void setFieldByName(final String name, final Object val) throws NoSuchFieldException {
		if (Dictionary.system.nameEquals(name)) {
			// Replaces the cached model that `getSystemModel` would otherwise fetch; a value that
			// is not an `ISystemModel` throws `ClassCastException`.
			systemModel = (ISystemModel) val;
		} else {
			throw new NoSuchFieldException(name);
		}
	}

	public boolean isValid() {
		return isValid;
	}

	public void setValid(final boolean valid) {
		isValid = valid;
	}

	public boolean resolve(ICategoryResult categoryResult) {
		
		// Locking on the result keeps two resolutions of the same category result from
		// interleaving their tree building and assignment; listeners are notified while the lock
		// is still held.
		synchronized (categoryResult) {			
			// A fresh root item with no parent or data, which the system model fills for this
			// category before it is attached to the result.
			IProfileQueryResultItem resultRoot = new ProfileQueryResultItem(null, null, true, systemModel);
			getSystemModel().getProcessesCompleteFilter(categoryResult.getCategory(), resultRoot);
			
			categoryResult.setQueryResult(resultRoot);
			// Fire event.
			fireCategoryResolveEvent(new CategoryResolveEvent(ICategoryResolveEvent.EventType.RESOLVE_SUCCESS, categoryResult));
		}
		
		return true; 
	}

	public boolean resolve(ArrayList<ICategoryResult> categoryResults) {
		
		for (ICategoryResult categoryResult : categoryResults) {			
			// cleanup existing query result tree
			categoryResult.clean();
			
			// Reuses each result's existing tree: it is cleaned and refilled in place, so every
			// result must already hold a query result. One event covering the whole list fires
			// after all results are refilled.
			getSystemModel().getProcessesCompleteFilter(categoryResult.getCategory(), categoryResult.getQueryResult());
		}
		
		// Fire event.
		fireCategoryResolveEvent(new CategoryResolveEvent(ICategoryResolveEvent.EventType.RESOLVE_SUCCESS, categoryResults));
		
		return true;
	}
	
	/*
	 * This function computes the result set for  My-App and Other-Apps.
	 */
	public boolean resolveDefaultCategories(ArrayList<ICategoryResult> categoryResults) {
		// The category manager must have been set with `setCategoryManager` before this call.
		ICategory myAppCategory = _categoryManager.getMyAppCategory();
		ICategory otherAppsCategory = _categoryManager.getOtherAppsCategory();
		
		ICategoryResult myAppCategoryResult = null;
		ICategoryResult otherAppCategoryResult = null;
		
		for (ICategoryResult categoryResult : categoryResults) {
			// Categories are matched by identity, not by equality.
			if (categoryResult.getCategory() == myAppCategory) {
				myAppCategoryResult = categoryResult;
			} else if (categoryResult.getCategory() == otherAppsCategory) {
				otherAppCategoryResult = categoryResult;
			}
		}
		
		// If either default result is missing, the method returns false without touching any
		// result.
		if (myAppCategoryResult == null || otherAppCategoryResult == null) {
			return false;
		}
		
		Collection<IProcessModel> processes = getSystemModel().getProcesses();
		ArrayList<IProcessModel> myProcesses = new ArrayList<IProcessModel>();
		ArrayList<IProcessModel> otherProcesses = new ArrayList<IProcessModel>();
		
		Double myApp_timeTotal = Double.valueOf(0);
		Double otherApps_timeTotal = Double.valueOf(0);
		ArrayList<IModelFilter> myAppfilters = myAppCategory.getFilters(DataModelType.ProcessModel);
		for (IProcessModel process : processes) {
			// A `ProcessModel` without an underlying representation is skipped and lands in
			// neither list.
			if(process instanceof ProcessModel && ((ProcessModel) process).getUnderlyingRepresentation() == null) {
				continue;
			}
			try {
				boolean handled;
				// Each filter classifies the process on its own, so a process is added once per
				// filter. For example, with two filters where only the first matches, the process
				// goes into both lists and its time is added to both totals; with no filters it
				// goes into neither.
				for (IModelFilter myAppfilter : myAppfilters) {
					handled = false;
					// set us up for the next filter
					try {
						if (myAppfilter.match(process)) {
							handled = true;
							myProcesses.add(process);
							myApp_timeTotal += process.getTimeTotal();
						}
					} catch (Exception e) {
						/*
						 * If filter fails then its not in My-Apps and it
						 * automatically goes into Other-Apps
						 */
						handled = true;
						otherProcesses.add(process);
						otherApps_timeTotal += process.getTimeTotal();
					}
					if (!handled) {
						otherProcesses.add(process);
						otherApps_timeTotal += process.getTimeTotal();
					}
				}			
			} catch (Exception ex) {
				// Catches failures thrown outside a single filter test, such as `getTimeTotal`
				// inside the catch block, and logs them; the remaining filters for that process
				// are then skipped.
				Activator.logError(ex.getLocalizedMessage(),ex);
			}
		}

		if (myProcesses.size() > 0) {
			Collections.sort(myProcesses, _totalTimeComparator);
		}
		
		if (otherProcesses.size() > 0) {
			Collections.sort(otherProcesses, _totalTimeComparator);
		}
			
		try {
			// Each category gets a flat tree: a root with one child per process, in sorted order.
			IProfileQueryResultItem resultRoot = new ProfileQueryResultItem(null, null, true, systemModel);
			for (IProcessModel process : myProcesses) {
				IProfileQueryResultItem processIResultItem = new ProfileQueryResultItem(resultRoot, process, systemModel);
				resultRoot.addChild(processIResultItem);
			}
			myAppCategoryResult.setQueryResult(resultRoot);
			IProfileQueryResultItem otherProcessesResultRoot = new ProfileQueryResultItem(null, null, true, systemModel);
	
			for (IProcessModel process : otherProcesses) {
				IProfileQueryResultItem processIResultItem = new ProfileQueryResultItem(otherProcessesResultRoot, process, systemModel);
				otherProcessesResultRoot.addChild(processIResultItem);
			}
			otherAppCategoryResult.setQueryResult(otherProcessesResultRoot);
			// The query results are set before the totals. If setting a field throws, both results
			// already hold their new roots without totals, and the method returns false.
			resultRoot.setFieldByName(Dictionary.timeTotal.getFieldName(), myApp_timeTotal);
			resultRoot.setTimingComputed(true);

			otherProcessesResultRoot.setFieldByName(Dictionary.timeTotal.getFieldName(), otherApps_timeTotal);
			otherProcessesResultRoot.setTimingComputed(true);
			return true;
		} catch (NoSuchFieldException ex) {
			Activator.logError(Messages.NL_Error_No_Such_Field, ex);
			return false;
		}
	}

	public void addListener(ICategoryResolveListener listener) {
		// A listener registered twice is still notified only once.
		if (!_categoryResolveListeners.contains(listener)) {
			_categoryResolveListeners.add(listener);
		}
	}

	public void removeListener(ICategoryResolveListener listener) {
		if (_categoryResolveListeners == null) {
			return;
		}
		if (_categoryResolveListeners.contains(listener)) {
			_categoryResolveListeners.remove(listener);
		}
	}

	private void fireCategoryResolveEvent(ICategoryResolveEvent changeEvent) {
		// Listeners run synchronously in registration order. A listener that adds or removes
		// listeners while handling an event makes the `ArrayList` iterator throw
		// `ConcurrentModificationException`.
		for (ICategoryResolveListener listener : _categoryResolveListeners) {
			listener.handleCategoryResolveEvent(changeEvent);
		}
	}

	public ICategoryResult getCategoryResult(ICategory iCategory) {
		
		// Always returns null for any category.
		return null;
	}

}
