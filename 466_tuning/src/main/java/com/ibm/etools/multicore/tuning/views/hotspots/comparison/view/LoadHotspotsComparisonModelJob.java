/*
 * Compares two profiling activities. It builds a hotspots model for each activity and resolves the
 * same categories against both. For every category present in both, it records which functions
 * gained, lost or changed self time, with activity1 as the base. All results go into one
 * ActivityHotspotsDeltaCollection, which also receives compiler optimization option changes and
 * environment variable changes. The run method drives the steps in a fixed order, and callers read
 * the result through isDone, getStatus, getMessages and getComparisonDelta.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolver;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModelCollection;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CategoryResult;
import com.ibm.etools.multicore.tuning.data.model.impl.ProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.MyApplicationProvider;
import com.ibm.etools.multicore.tuning.views.hotspots.PerformanceTuningHotspotsModelGenerator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.Change;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FilterDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.FunctionDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ModuleFunctionCUNames;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ModuleFunctionTime;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ResourceData;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class LoadHotspotsComparisonModelJob extends Job {
	
	public static final String copyright = "(c) Copyright IBM Corp 2011.";
	
	/**
	 * Pairs a category's total self time in one activity with that category's functions, keyed by
	 * module and function name, so the two activities' maps can be matched key by key.
	 */
	private class CategoryFunctions {
		private Double _categoryTicks;
		private HashMap<ModuleFunctionCUNames, ModuleFunctionTime> _functionsTicks;
		
		public CategoryFunctions(Double categoryTicks, HashMap<ModuleFunctionCUNames, ModuleFunctionTime> functionTicks){
			_categoryTicks 		= categoryTicks;
			_functionsTicks 	= functionTicks;
		}
		
		public Double getCategoryTicks()
		{
			return _categoryTicks;
		}
		
		public HashMap<ModuleFunctionCUNames, ModuleFunctionTime> getFunctionTicks()
		{
			return _functionsTicks;
		}
		
		/**
		 * True only when the function map is non-null and has at least one entry;
		 * generateFilterDelta uses this to decide whether the category's total ticks count at all.
		 */
		public boolean hasChildren(){
			if (_functionsTicks != null && _functionsTicks.size() > 0){
				return true;
			}
			return false;
		}
	}

	/**
	 * Holds one activity's hotspots model together with the category results resolved against it,
	 * at most one result per category.
	 */
	private class HotspotsCategoryResults
	{
		private IPerformanceTuningHotspotsModel 		_hotspotsModel;
		private HashMap<ICategory, ICategoryResult> 	_categoryResults;

		public HotspotsCategoryResults(IPerformanceTuningHotspotsModel  hotspotsModel )
		{
			_hotspotsModel 		= hotspotsModel;
			_categoryResults 	= new HashMap<ICategory, ICategoryResult>(4);
		}

		/**
		 * Results are keyed by their category, so adding a second result for the same category
		 * replaces the first.
		 */
		public void addCategoryResult( ICategoryResult result)
		{
			_categoryResults.put(result.getCategory(), result);
		}

		public ICategoryResult getResult(ICategory category)
		{
			return _categoryResults.get(category);
		}

		public IPerformanceTuningHotspotsModel getHotspotsModel() {
			return _hotspotsModel;
		}
	}
	
	/**
	 * @see IJobManager
	 */
	 
    public static final Object JOB_FAMILY = new Object();	

	private Activity                  _activity1;
	private Activity                  _activity2;
	/**
	 * Set in the finally block of run, so it becomes true after both success and failure and can
	 * be polled from another thread.
	 */
	private boolean                   _done = false;
	private IStatus                   _status;
	/**
	 * Collects user-facing messages from run, for example when a model cannot be generated or a
	 * runtime exception is caught.
	 */
	private List<String>              _messages = new ArrayList<String>();
	private PerformanceTuningHotspotsModelGenerator _generator;
	/**
	 * Taken from activity1's parent and set on both hotspots models, so both activities are
	 * resolved against the same category definitions.
	 */
	private ICategoryManager          _categoryManager;
	private HotspotsCategoryResults   _hotspotsResults1;
	private HotspotsCategoryResults   _hotspotsResults2;


	

	
	/**
	 * Built by computeComparisonModel, one entry per category that has a result in activity1, and
	 * then read by generateFilterDelta.
	 */
	private HashMap<ICategory, CategoryFunctions> _categoryFunctions1;
	private HashMap<ICategory, CategoryFunctions> _categoryFunctions2;

	private ActivityHotspotsDeltaCollection _hotspotsDeltaCollection;

	private ArrayList<ICategory> _categoriesCompared;

	/**
	 * False for a full comparison that creates a new delta collection. True when an existing
	 * collection is refilled for a given category list.
	 */
	private boolean _isUpdateMode;
	
	/**
	 * Filled at the start of collectEnvironmentChanges and read by populateEnvironments, so it
	 * must be set before either activity's environment is gathered.
	 */
	private Set<String> _targetEnvironments;

	/**
	 * Sets up a full comparison. The delta collection is created later by run, and the MyApp
	 * category is ensured to exist before any resolution uses it.
	 */
	public LoadHotspotsComparisonModelJob(Activity activity1, Activity activity2)
	{
		super(Messages.NL_Compare_Hotspots_Query_Job);
		_activity1 = activity1;
		_activity2 = activity2;
		_generator = new PerformanceTuningHotspotsModelGenerator();
		
		_categoryManager = DataManager.instance().getCategoryManager(activity1.getParent());
		
		// Create "MyApp" if it does not already exist
		MyApplicationProvider provider = new MyApplicationProvider(_categoryManager);
		provider.setupMyApplication();
		
		_isUpdateMode = false;
	}

	/**
	 * Update mode: run resolves only categoriesCompared and adds its deltas and changes to the
	 * collection passed here instead of creating a new one.
	 */
	public LoadHotspotsComparisonModelJob(Activity activity1, Activity activity2, ActivityHotspotsDeltaCollection activityHotspotsDeltaCollection, ArrayList<ICategory> categoriesCompared) 
	{
		this(activity1, activity2);
		_hotspotsDeltaCollection = activityHotspotsDeltaCollection;
		_categoriesCompared = categoriesCompared;
		_isUpdateMode = true;
	}

	/**
	 * Runs the steps in order: build both models, resolve categories, compute the function deltas,
	 * then gather optimization and environment changes. If either model is null, only a message is
	 * added, the later steps are skipped and the status stays OK. In non-update mode the delta
	 * collection then stays null.
	 */
	protected IStatus run(IProgressMonitor monitor) 
	{
		try {

			// 1. Generate the Hotspots Model for the two activities.
			monitor.beginTask(Messages.NL_Compare_Hotspots_Query_Job, -1);
			monitor.subTask(Messages.bind( Messages.NL_Compare_Compare_Hotspots_Build_Hotspots, _activity1.getName()));
			IPerformanceTuningHotspotsModel 	_hotspotsModel1 = generateModel(_activity1.getDataContextId());
			

			// Each worked call reports a larger amount than the one before it, 1, 2, 3 and so on,
			// against a task begun with an unknown total.
			int workedSteps = 1;
			if (_hotspotsModel1 != null) {
				monitor.worked( workedSteps++ );
				
				_hotspotsModel1.setCategoryManager(_categoryManager);

				monitor.subTask(Messages.bind( Messages.NL_Compare_Compare_Hotspots_Build_Hotspots, _activity2.getName()));
				IPerformanceTuningHotspotsModel		_hotspotsModel2 = generateModel(_activity2.getDataContextId()); 

				if (_hotspotsModel2 != null) {
					
					monitor.worked( workedSteps++ );

					_hotspotsModel2.setCategoryManager(_categoryManager);

					// Both result holders must exist before any resolution, because every resolve
					// method and computeComparisonModel reads from them.
					_hotspotsResults1 = new HotspotsCategoryResults(_hotspotsModel1);
					_hotspotsResults2 = new HotspotsCategoryResults(_hotspotsModel2);
					

					// 2. Resolve filters.
					if (!_isUpdateMode) {
						
						// 2.1 build the query results for filter against the hotspots model.
						monitor.subTask(Messages.bind( Messages.NL_Compare_Hotspots_Query_Default_Filters, _activity1.getName()));
						resloveDefaultFilters(_hotspotsResults1, _hotspotsModel1.getSystemModel());
						
						
						// user-defined categories
						monitor.worked( workedSteps++ );
					    monitor.subTask(Messages.bind( Messages.NL_Compare_Hotspots_Query_User_Filters, _activity1.getName()));
						// For activity1 each user category is repeated once per model filter it
						// owns. Because results are stored by category, only one result per
						// category is kept.
						ArrayList<ICategory> userDefinedFilters = getComparableUserFilters();
						resolveFilters(_hotspotsResults1, userDefinedFilters, _hotspotsModel1.getSystemModel());
						
						monitor.worked( workedSteps++ );
						monitor.subTask(Messages.bind( Messages.NL_Compare_Hotspots_Query_Default_Filters, _activity2.getName()));
						resloveDefaultFilters(_hotspotsResults2, _hotspotsModel2.getSystemModel());
					    
						monitor.worked( workedSteps++ );
					    monitor.subTask(Messages.bind( Messages.NL_Compare_Hotspots_Query_User_Filters, _activity2.getName()));
						// Activity2 is resolved against the plain user category list, with no
						// repetition.
						userDefinedFilters = _categoryManager.getCategories(false, true);
						resolveFilters(_hotspotsResults2, userDefinedFilters, _hotspotsModel2.getSystemModel());

						monitor.worked( workedSteps++ );
						
						// 2.2 initialize hotspots delta collection
						Double activityTicks1 = ((ITimingModel)_hotspotsModel1.getAdapter(ITimingModel.class)).getTimeSelf();
						Double activityTicks2 = ((ITimingModel)_hotspotsModel2.getAdapter(ITimingModel.class)).getTimeSelf();
						// The second activity's id and ticks come before the first's, the same
						// order FilterDelta and FunctionDelta receive them later in this class.
						_hotspotsDeltaCollection = new ActivityHotspotsDeltaCollection(_activity2.getDataContextId(),
		                                _activity1.getDataContextId(),
		                                "Activity", //$NON-NLS-1$
		                                "", //$NON-NLS-1$
		                                activityTicks2,activityTicks1);
					} else {
					    monitor.subTask(Messages.bind( Messages.NL_Compare_Hotspots_Query_Filters, _activity1.getName()));
						// In update mode no default categories are resolved here, so MyApp has a
						// result only if it is in categoriesCompared. getMyApplicationProcesses
						// later reads that result.
						resolveFilters(_hotspotsResults1, _categoriesCompared, _hotspotsModel1.getSystemModel());
					    
						monitor.worked( workedSteps++ );
						monitor.subTask(Messages.bind( Messages.NL_Compare_Hotspots_Query_Filters, _activity2.getName()));
						resolveFilters(_hotspotsResults2, _categoriesCompared, _hotspotsModel2.getSystemModel());

						monitor.worked( workedSteps++ );
					}
					
					// 3. Compute the delta by iterating over the filter list and building the diff arrays
                    monitor.subTask(Messages.bind( Messages.NL_Compare_Hotspots_Activity, _activity1.getName(), _activity2.getName()));
					// Needs both result holders fully resolved and the delta collection set. It
					// also fills the function deltas that the optimization and environment steps
					// below read.
					computeComparisonModel(_hotspotsDeltaCollection, _hotspotsResults1, _hotspotsResults2);
					monitor.worked( workedSteps++ );

					// 4. Compute optimization setting changes
                    monitor.subTask(Messages.NL_Compare_Hotspots_Collect_Compiler_Option);
					collectOptimizationChanges(_hotspotsDeltaCollection);
					monitor.worked( workedSteps++ );
					
					// 5. Compute environment option changes
                    monitor.subTask(Messages.NL_Compare_Hotspots_Collect_Environment_Option);
					collectEnvironmentChanges(_hotspotsDeltaCollection, _hotspotsResults1, _hotspotsResults2);
					monitor.worked( workedSteps++ );

				} else {
					// The second model failed to build, so no comparison is computed and the
					// returned status is still OK.
					_messages.add(Messages.NL_Compare_Hotspots_Model_Generation_Error);
				}
			} else {
				_messages.add(Messages.NL_Compare_Hotspots_Model_Generation_Error);
			}

			// Reached only when nothing threw. Model generation failures are reported through
			// _messages instead of the status.
			_status = Status.OK_STATUS;
			monitor.done();
            
		} 
		catch (RuntimeException e) {
            // Runtime failures still return OK. The error is logged, and its localized message is
            // left in _messages for the caller to show.
            _status = Status.OK_STATUS;
            Activator.logError(Messages.NL_Compare_Hotspots_Model_Generation_Error, e);
            _messages.add(e.getLocalizedMessage());
		}
		catch (Exception e) {
			// Any other exception yields an ERROR status with plugin id
			// com.ibm.etools.multicore.tuning.views and code 9999, and the status message is added
			// to _messages.
			_status = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", 9999, //$NON-NLS-1$
					Messages.NL_Compare_Hotspots_Model_Generation_Error, e);
			Activator.logError(Messages.NL_Compare_Hotspots_Model_Generation_Error, e);
			_messages.add(_status.getMessage());
		} finally {
			// Runs on every path, including a thrown exception, so isDone never stays false after
			// run returns.
			_done = true;
		}
		return _status;
	}

	/**
	 * Returns each user-defined category as many times as it has model filters. For example, a
	 * category with three filters appears three times, and one with no filters does not appear.
	 */
	private ArrayList<ICategory> getComparableUserFilters() {
		ArrayList<ICategory> comparableFilters = new ArrayList<ICategory>();
		ArrayList<ICategory> allUserDefinedFilters = _categoryManager.getCategories(false, true);
		int filterNumber = allUserDefinedFilters.size();
		ICategory category = null;
		for (int i = 0; i < filterNumber; i++) {
			category = allUserDefinedFilters.get(i);
		    ArrayList<IModelFilter> modelFilters = category.getAllFilters();
			int modelFilterNumber = modelFilters.size();
			// The category is added once for each of its model filters.
			for (int j = 0; j < modelFilterNumber; j++ ) {
				comparableFilters.add(category);
			}
		}
		return comparableFilters;
	}

	/**
	 * Builds fresh MyApp and OtherApps results and lets the model resolve both together. Only the
	 * MyApp result is stored in results.
	 */
	protected void resloveDefaultFilters(HotspotsCategoryResults results, ISystemModel systemModel)
	{

		ICategory myAppCategory 	= _categoryManager.getMyAppCategory();
		ICategory otherAppsCategory = _categoryManager.getOtherAppsCategory();

		// Resolve the filters
		ArrayList<ICategoryResult> categoryResults = new ArrayList<ICategoryResult>(2);
		// Each category gets its own ProfileQueryResultItem over the same system model, so the
		// model fills separate query results.
		IProfileQueryResultItem 	myAppResultItem 	= new ProfileQueryResultItem(null, null, true, systemModel);
		ICategoryResult 			myAppCategoryResult = new CategoryResult(myAppCategory, myAppResultItem);
	
		IProfileQueryResultItem 	otherAppResultItem 	= new ProfileQueryResultItem(null, null, true, systemModel);

		ICategoryResult otherAppCategoryResult = new CategoryResult(otherAppsCategory, otherAppResultItem);
		categoryResults.add(myAppCategoryResult);
		categoryResults.add(otherAppCategoryResult);


		((ICategoryResolver)results.getHotspotsModel() ).resolveDefaultCategories(categoryResults);

		// Add the results. We're only interested in the Primary category
		results.addCategoryResult( myAppCategoryResult);
	}

	/**
	 * Creates one empty result per category and hands them all to the model to resolve together.
	 * It then stores every result, so a category listed twice keeps only its last result.
	 */
	protected void resolveFilters(HotspotsCategoryResults results,
			ArrayList<ICategory> categories, ISystemModel systemModel ) 
	{
		// Resolve the filters
		ArrayList<ICategoryResult> categoryResults = new ArrayList<ICategoryResult>();
		for( int i=0; i < categories.size(); ++i)
		{
			// The result list keeps the same order as categories, and an empty category list gives
			// an empty resolve call.
			categoryResults.add(new CategoryResult(categories.get(i), new ProfileQueryResultItem(null, null, true, systemModel)));

		}
		((ICategoryResolver)results.getHotspotsModel()).resolve( categoryResults );

		for( int i=0; i < categoryResults.size(); ++i)
		{
			
			results.addCategoryResult( categoryResults.get(i));
		}
	}

	/**
	 * For every known category with a result in activity1, it collects the function times of both
	 * activities. It then generates the per-category deltas and fills in source file names for all
	 * of them.
	 */
	protected void computeComparisonModel(ActivityHotspotsDeltaCollection collection, HotspotsCategoryResults results1, HotspotsCategoryResults results2) {

		// Build a list of filters
		ArrayList<ICategory> categories = _categoryManager.getCategories();

		ICategoryResult categoryResult = null;

		IPerformanceTuningHotspotsModel hotspotsModel1 = results1.getHotspotsModel();
		IPerformanceTuningHotspotsModel hotspotsModel2 = results2.getHotspotsModel();

		_categoryFunctions1 = new HashMap<ICategory, CategoryFunctions>(categories.size());
		_categoryFunctions2 = new HashMap<ICategory, CategoryFunctions>(categories.size());
		

		for( int i=0; i < categories.size(); ++i) {

			HashMap<ModuleFunctionCUNames, ModuleFunctionTime> data1 = new HashMap<ModuleFunctionCUNames, ModuleFunctionTime>(25);
			HashMap<ModuleFunctionCUNames, ModuleFunctionTime> data2 = new HashMap<ModuleFunctionCUNames, ModuleFunctionTime>(25);

			// A category without an activity1 result is skipped entirely, so it gets no entry in
			// either function map and no delta.
			categoryResult = results1.getResult( categories.get(i));
			if( categoryResult != null) {
				getTopFunctionList(hotspotsModel1, categoryResult, data1);

				// Stores the category's own total self time next to the merged function times.
				CategoryFunctions categoryFunction1 = new CategoryFunctions(categoryResult.getTimeSelf(), data1);
				_categoryFunctions1.put(categoryResult.getCategory(), categoryFunction1);

				// The activity2 result is looked up only after an activity1 result was found, and
				// it is passed on without its own null check.
				categoryResult = results2.getResult(categories.get(i));
				
				// note: contains can be easier if we implement the Equals function in ModuleFunctionTime and get rid of  ModuleFunctionCUNames?
				// or move the defn of equals and hashcode from ModuleFunctionCUNames to ModuleFunctionTime.

				getTopFunctionList(hotspotsModel2, categoryResult, data2);
				CategoryFunctions categoryFunction2 = new CategoryFunctions(categoryResult.getTimeSelf(), data2);
				_categoryFunctions2.put(categoryResult.getCategory(), categoryFunction2);
			}

		}
		 
		// Whether values are times or samples is read from activity1's system model only and
		// applies to every delta built below.
		boolean isTimeBased = hotspotsModel1.getSystemModel().isTimeBasedProfile();
		generateFilterDelta(collection, _categoryFunctions1, _categoryFunctions2, isTimeBased);
		batchLookupOfSourceFileNames(collection);
	}

	/**
	 * Gathers all function models referenced by the deltas, split by activity. It then asks each
	 * activity's system model to populate source info once for the whole batch, not once per
	 * function.
	 */
	private void batchLookupOfSourceFileNames(ActivityHotspotsDeltaCollection collection) {
		if (collection == null) {
			return;
		}
		ArrayList<CompositeDelta> compositeDeltas = collection.getDeltas();
		if (compositeDeltas == null) {
			return;
		}
		// Base collects activity1 function models from commons and baseOnly. Second collects
		// activity2 models from commons and secondOnly.
		List<IFunctionModel> functionModelsBase = new LinkedList<IFunctionModel>();
		List<IFunctionModel> functionModelsSecond = new LinkedList<IFunctionModel>();
		for (CompositeDelta compositeDelta : compositeDeltas) {
			
			ArrayList<ResourceData> resourceDatas = compositeDelta.getCommons();
			if (resourceDatas != null) {
				extractFunctionModels(functionModelsBase, functionModelsSecond, resourceDatas);
			}
			
			resourceDatas = compositeDelta.getBaseOnly();
			if (resourceDatas != null) {
				extractFunctionModels(functionModelsBase, null, resourceDatas);
			}
			
			resourceDatas = compositeDelta.getSecondOnly();
			if (resourceDatas != null) {
				extractFunctionModels(null, functionModelsSecond, resourceDatas);
			}
			
		}
		
		// The system model comes from the first function model in each list, so all models in one
		// list are assumed to share it.
		if (functionModelsBase.size() > 0) {
			Iterator<IFunctionModel> it = functionModelsBase.iterator();
			IFunctionModel functionModel = it.next();
			ISystemModel systemModel = functionModel.getSystemModel();
			systemModel.populateSourceInfo(functionModelsBase);
		}
		
		if (functionModelsSecond.size() > 0) {
			Iterator<IFunctionModel> it = functionModelsSecond.iterator();
			IFunctionModel functionModel = it.next();
			ISystemModel systemModel = functionModel.getSystemModel();
			systemModel.populateSourceInfo(functionModelsSecond);
		}
	}

	/**
	 * A null list means that side is not wanted. For example, the baseOnly pass passes null for
	 * the second list, so only base models are added. Entries that are not FunctionDelta, or that
	 * lack a timing or function model, are skipped.
	 */
	private void extractFunctionModels(List<IFunctionModel> functionModelsBase, List<IFunctionModel> functionModelsSecond, ArrayList<ResourceData> resourceDatas) {
		for (ResourceData resourceData : resourceDatas) {
			if (!(resourceData instanceof FunctionDelta)) {
				continue;
			}
			FunctionDelta functionDelta = (FunctionDelta) resourceData;
			if (functionModelsBase != null) {
    			ModuleFunctionTime moduleFunctionTime = functionDelta.getFunctionInBase();
    			if (moduleFunctionTime != null) {
    				IFunctionModel functionModel = moduleFunctionTime.getFunctionModel();
    				if (functionModel != null) {
    					functionModelsBase.add(functionModel);
    				}
    			}
			}
			if (functionModelsSecond != null) {
    			ModuleFunctionTime moduleFunctionTime = functionDelta.getFunctionCompared();
    			if (moduleFunctionTime != null) {
    				IFunctionModel functionModel = moduleFunctionTime.getFunctionModel();
    				if (functionModel != null) {
    					functionModelsSecond.add(functionModel);
    				}
    			}
			}
		}
	}

	/**
	 * Fetches the category's sorted function timings from the model and merges them into data by
	 * module and function name.
	 */
	protected void getTopFunctionList(IPerformanceTuningHotspotsModel hotspotsModel, ICategoryResult categoryResult,
			HashMap<ModuleFunctionCUNames, ModuleFunctionTime> data) {

		ArrayList<IFunctionTimingModel> topFunctions = hotspotsModel.getSortedFunctions(categoryResult, -1, 0, 0);
		mergeFunctions(topFunctions, data);
		
		
	}

	/**
	 * Functions with the same module name and function name share one entry. The first timing
	 * creates it, and later timings are folded in with addTime.
	 */
	private void mergeFunctions( ArrayList<IFunctionTimingModel> functionTimingModels, HashMap<ModuleFunctionCUNames, ModuleFunctionTime> data) {
        for( IFunctionTimingModel mdl : functionTimingModels) {
        	String functionName = mdl.getFunction().getFunctionName().toString();  
        	String moduleName = mdl.getModuleTimingModel().getModule().getName();
        	// The key holds only module and function name, so entries for the same function under
        	// different compilation units share one key.
        	ModuleFunctionCUNames pair =new ModuleFunctionCUNames(moduleName, functionName);
        	ModuleFunctionTime functionTime = data.get(pair);
        	if (functionTime == null) {
        		functionTime = new ModuleFunctionTime(mdl.getModuleTimingModel().getModule(), mdl.getFunction(), mdl.getTimeSelf() );
        		data.put (pair, functionTime);
        	} else {
        		functionTime.addTime(mdl.getTimeSelf());
        	}
		}
	}

	/**
	 * For each category with function maps in both activities, this builds one FilterDelta.
	 * Functions present in both with unequal self time go to commons, functions only in activity1
	 * go to baseOnly, and functions only in activity2 go to secondOnly.
	 */
	private void generateFilterDelta(ActivityHotspotsDeltaCollection activityHotspotsDeltaCollection, HashMap<ICategory, CategoryFunctions> categoryFunctions1, HashMap<ICategory, CategoryFunctions> categoryFunctions2, boolean isTimeBased) {
		
		ArrayList<ICategory> categories = _categoryManager.getCategories();

		Iterator<ICategory> iter = categories.iterator();
		while (iter.hasNext()) {
			ICategory category = iter.next();

			CategoryFunctions categoryFunction1 = categoryFunctions1.get(category);
			
			CategoryFunctions categoryFunction2 = categoryFunctions2.get(category);
			

			// A category missing from either map produces no delta at all.
			if( categoryFunction1 != null && categoryFunction2 != null) {
				
				// A category with no functions contributes null ticks, not its total.
				Double t1 = null;
				if (categoryFunction1.hasChildren()) {
    				t1 = categoryFunction1.getCategoryTicks();
				}
				Double t2 = null;
				if (categoryFunction2.hasChildren()) {
					t2 = categoryFunction2.getCategoryTicks();
				}
				
				// When neither activity has functions both values are null, so this category is
				// skipped.
				if (t1 == t2) {
					continue; // don't generate a single node for a category with no children
				}
				// The constructor receives activity2's ticks before activity1's, matching the
				// order used when the delta collection was created.
				FilterDelta filterDelta = new FilterDelta(null, category.getName(), t2, t1, isTimeBased);


				HashMap<ModuleFunctionCUNames, ModuleFunctionTime> functionTicks1 = categoryFunction1.getFunctionTicks();
				HashMap<ModuleFunctionCUNames, ModuleFunctionTime> functionTicks2 = categoryFunction2.getFunctionTicks();

				
				// First pass over activity1's functions: each is either matched in activity2 or
				// marked base-only.
				Set<ModuleFunctionCUNames> functions1 = functionTicks1.keySet();
				Iterator<ModuleFunctionCUNames> index = functions1.iterator();
				while (index.hasNext()) {
					
					ModuleFunctionCUNames pair = index.next();
					
					ModuleFunctionTime ticksIn2 = functionTicks2.get(pair);
					ModuleFunctionTime ticksInBase =functionTicks1.get(pair);
					
					if (ticksIn2 != null) {
						
						Double ticks2 = ticksIn2.getSelfTime();
						
						Double ticks1 = ticksInBase.getSelfTime();

						// Functions whose self time is exactly equal in both activities are left
						// out. For example, 12.0 in both yields no entry, while 12.0 against 15.0
						// yields a common entry.
						if( ticks2.equals(ticks1) == true) {
							continue;
						}

						ResourceData functionDelta = new FunctionDelta(pair.geFunctionName(), ticks2, ticks1, ticksIn2, ticksInBase, isTimeBased);
						filterDelta.addToCommon(functionDelta);
					} else {

						// Activity2 values are null, and only the base timing is kept.
						ResourceData functionDelta = new FunctionDelta(pair.geFunctionName(), null, ticksInBase.getSelfTime(), null, ticksInBase, isTimeBased);
						filterDelta.addToBaseOnly(functionDelta );

					}
				}
				
				// Second pass over activity2: only functions absent from activity1 are added,
				// because the first pass already handled the shared ones.
				Set<ModuleFunctionCUNames> functions2 = functionTicks2.keySet();
				Iterator<ModuleFunctionCUNames> index2 = functions2.iterator();
				while (index2.hasNext()){
					
					ModuleFunctionCUNames pair2= index2.next();
					

					ModuleFunctionTime ticksIn2 = functionTicks2.get(pair2);
					
					if (functionTicks1.get(pair2) == null){

						// This constructor takes no isTimeBased argument, unlike the other two
						// FunctionDelta calls.
						ResourceData functionDelta  = new FunctionDelta (pair2.geFunctionName(), ticksIn2.getSelfTime(), null, ticksIn2, null);
						filterDelta.addToSecondOnly(functionDelta);
					}
				}
					
				// The delta is added even when all three function lists are empty, as long as the
				// category ticks differ.
				activityHotspotsDeltaCollection.addDelta( filterDelta );
			}

		}
	}
	
	/*
	 * Collect function-level differences in compiler optimization option.
	 * Note that since the optimization change is at a compilation unit level, we will go through all the deltas
	 * to examine if a compilation unit changed optimization option from one delta entry to another one.  
	 */
	private void collectOptimizationChanges(ActivityHotspotsDeltaCollection hotspotsDeltaCollection )
	{
		ArrayList<CompositeDelta> deltas = hotspotsDeltaCollection.getDeltas();
		// A single detector is used across every delta and entry, so it can examine compilation
		// units over the whole comparison, not one list at a time.
		OptimizationOptionChangeDetector opDetector = new OptimizationOptionChangeDetector();

		// Filter deltas named after the Others category are skipped. The commons, baseOnly and
		// secondOnly lists of every other delta are checked.
		for( int i=0; i < deltas.size(); ++i)
		{
			CompositeDelta delta = deltas.get(i);
			// We don't want to track the optimization option change for others category.
			if( delta.getResourceType().equals("Filter") && //$NON-NLS-1$
				delta.getResourceName().equals(
					com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_Others) ) {
				continue;
			}
			// Only function deltas are examined.
			ArrayList<ResourceData> commons = delta.getCommons();
			// Each list is iterated directly, so none of the three lists may be null here.
			collectOptimizationChangeEntry(hotspotsDeltaCollection, commons, opDetector);
			ArrayList<ResourceData> diffBaseOnly = delta.getBaseOnly();
			collectOptimizationChangeEntry(hotspotsDeltaCollection, diffBaseOnly, opDetector);
			ArrayList<ResourceData> diffSecondOnly = delta.getSecondOnly();
			collectOptimizationChangeEntry(hotspotsDeltaCollection, diffSecondOnly, opDetector);

		}
	}

	/**
	 * For each FunctionDelta it finds the owning compilation unit of the base and compared
	 * function, when present, and lets the detector decide whether a change happened. Any detected
	 * change is recorded under the base compilation unit's name.
	 */
	private void collectOptimizationChangeEntry(
			ActivityHotspotsDeltaCollection hotspotsDeltaCollection,
			ArrayList<ResourceData> functionDeltas,
			OptimizationOptionChangeDetector opDetector) 
	{
		// Iterate the entries of type ResourceData and process the function deltas
		Iterator<ResourceData> iter = functionDeltas.iterator();
		while( iter.hasNext())
		{
			Object deltaEntry = iter.next();
			if(deltaEntry instanceof FunctionDelta )
			{
				try {
					ModuleFunctionTime moduleFunctionTimingBase  = ((FunctionDelta)deltaEntry).getFunctionInBase();
					ModuleFunctionTime moduleFunctionTiming2 = ((FunctionDelta)deltaEntry).getFunctionCompared();
					// A side without a timing model gives a null compilation unit, which is the
					// case for base-only and second-only entries.
					ICompilationUnitModel cuBase = moduleFunctionTimingBase == null ? null : moduleFunctionTimingBase.getFunctionModel().getOwner();
					ICompilationUnitModel cu     = moduleFunctionTiming2 == null ? null : moduleFunctionTiming2.getFunctionModel().getOwner();					
					
					if (cuBase == null && cu == null ) {
						continue;
					}
					
					// A null result means the detector found no change to record for this pair.
					Change change = opDetector.check(cuBase, cu);
					if (change == null) {
						continue;
					}
					// Changes are keyed by the base compilation unit's name under the
					// OptimizationOption type.
					hotspotsDeltaCollection.addChange( "OptimizationOption", cuBase.getCompilationUnitName(), change); //$NON-NLS-1$
					
				} catch (NullPointerException e) {
                    // A NullPointerException from one entry is logged and the loop moves on to the
                    // next entry.
                    Activator.logError(Messages.NL_Compare_Hotspots_Model_Error_Collect_Optimization_Option, e);
				}
				
			}
		}

	}

	/**
	 * Compares by identity with JOB_FAMILY, so the Eclipse job manager can find, join or cancel
	 * all of these jobs as one family.
	 */
	public boolean belongsTo(Object family) {
		if (family == JOB_FAMILY) {
			return true;
		}
		return false;
	}
	
	/**
	 * Becomes true only when run has finished, either normally or after an exception.
	 */
	public boolean isDone() {
		return _done;
	}
	
	public IStatus getStatus() {
		return _status;
	}
	
	public List<String> getMessages() {
		return _messages;
	}
	
	/**
	 * Builds a fresh hotspots model for the data context. run treats a null return as a generation
	 * failure.
	 */
	protected IPerformanceTuningHotspotsModel generateModel(UUID dataContextID) {
		return _generator.generateHotspotsModel(dataContextID);
	}

	/**
	 * Null after a failed non-update run. In update mode it is the collection passed to the
	 * constructor.
	 */
	public ActivityHotspotsDeltaCollection getComparisonDelta() {
		return _hotspotsDeltaCollection;
	}
	
	/**
	 * For each targeted environment variable, it compares the comma-joined values seen in the two
	 * activities and records a Change when the joined strings differ.
	 */
	private void collectEnvironmentChanges(ActivityHotspotsDeltaCollection hotspotsDeltaCollection, HotspotsCategoryResults hotspotsResults1, HotspotsCategoryResults hotspotsResults2)
	{
		// Must happen before populateEnvironments, which loops over this set.
		_targetEnvironments = TargetedEnvironmentList.getTargetedEnvironments();
		
		HashMap<String, SortedSet<String>> environments_1 = populateEnvironments(_activity1.getDataContextId(), hotspotsResults1);
		HashMap<String, SortedSet<String>> environments_2 = populateEnvironments(_activity2.getDataContextId(), hotspotsResults2);
		
		Iterator<String> iter = _targetEnvironments.iterator();
		while (iter.hasNext()) {
			String envName = iter.next();
			SortedSet<String> values_1 = environments_1.get(envName);
			SortedSet<String> values_2 = environments_2.get(envName);
			// A variable found in neither activity is skipped, so it never counts as a change.
			if (values_1 == null && values_2 == null ){
				// environment variable is not set for both activities, so no change.
				continue;
			}
			// One of the two set must be non-null, so if either is null, we take the other set
			// and consider the environment variable as changed.
			String valueStr_1 = getEnvValue(values_1);
			String valueStr_2 = getEnvValue(values_2);
			// Value sets are TreeSets, so the joined string is in sorted order and comparison does
			// not depend on the order processes were found.
			if (!valueStr_1.equals(valueStr_2)) {
    			Change change = new Change("Environment", envName, valueStr_1, valueStr_2); //$NON-NLS-1$
                hotspotsDeltaCollection.addChange("Environment", envName, change); //$NON-NLS-1$
			}
		}
		
	}
	
	/**
	 * Joins the sorted values with commas and returns an empty string for null. For example,
	 * {"a","b","c"} gives "a,b,c".
	 */
	private String getEnvValue( SortedSet<String> values)
	{
		if (values == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		Iterator<String> iter = values.iterator();
		if (iter.hasNext()) {
			sb.append(iter.next());
		}
		while (iter.hasNext()) {
			sb.append(",").append(iter.next());			 //$NON-NLS-1$
		}
		return sb.toString();
	}
	
	/**
	 * For each targeted variable, it collects every distinct value set in the MyApp processes.
	 * Only if none is found does it fall back to the runtime host's launch environment, then its
	 * runtime environment. It returns an empty map when there is no runtime host.
	 */
	private HashMap<String, SortedSet<String>> populateEnvironments (UUID dataContextID, HotspotsCategoryResults hotspotsResults) 
	{
		// Reads the system model straight from the data manager for this data context and casts it
		// to the SystemModel implementation.
		SystemModel systemModel = (SystemModel)DataManager.instance().getDataModel(dataContextID, DataModelType.SystemModel);
		IHostModelCollection hostCollection = systemModel.getHostModelCollection();
		HashMap<String, SortedSet<String>> environments = new HashMap<String, SortedSet<String>>();
		
		// Only the host in the runtime role is consulted.
		IHostModel runtimeHost = hostCollection.getHostByRole(IHostModel.HostRole.HOST_ROLE_RUNTIME);
		if (runtimeHost == null) {
			return environments;
		}
		Map<String, String> hostEnvs_launch = runtimeHost.getHostEnvironment(IHostModel.HostEnvType.HOST_ENV_LAUNCH);
		Map<String, String> hostEnvs_runtime = runtimeHost.getHostEnvironment(IHostModel.HostEnvType.HOST_ENV_RUNTIME);
		

		// Requires a MyApp result in hotspotsResults, which the non-update path guarantees through
		// resloveDefaultFilters.
		ArrayList<IProcessModel> processes = getMyApplicationProcesses(hotspotsResults);
		String envName;
		String value;
		Iterator<String> iter = _targetEnvironments.iterator();
		while (iter.hasNext()) {
			envName = iter.next();
			// Values from several processes collect in one set, so differing values across
			// processes all appear in the joined string.
			for (IProcessModel process : processes) {
				Map<String, String> processEnvs = process.getEnvironment();
				if (processEnvs != null) {
    				value = processEnvs.get(envName);
    				if (value != null) {
    					addToEnvironment(envName, value, environments);
    				}
				}
			}
			
			// Host values are used only when no process had the variable, and a launch value takes
			// priority over a runtime value.
			if (environments.get(envName) == null) {
				value = null;
				if ( hostEnvs_launch != null ) {
					value = hostEnvs_launch.get(envName);
				}
				if (value == null && hostEnvs_runtime != null) {
					value = hostEnvs_runtime.get(envName);
				}
				if (value != null) {
					addToEnvironment(envName, value, environments);
				}
				
			}
			
		}
		
		return environments;
	}
	
	/**
	 * Creates a sorted set on a name's first value. Later values are added to that set, and
	 * duplicates collapse.
	 */
	private void addToEnvironment(String envName, String envValue, HashMap<String, SortedSet<String>> environments)
	{
		SortedSet<String> valueSet = environments.get(envName);
		if (valueSet == null) {
			valueSet = new TreeSet<String>();
			valueSet.add(envValue);
			environments.put(envName, valueSet);
		} else {
			valueSet.add(envValue);
		}
	}
	
	/**
	 * Returns the processes among the direct children of the MyApp query result. The list is empty
	 * when the result has no children.
	 */
	private ArrayList<IProcessModel> getMyApplicationProcesses( HotspotsCategoryResults hotspotsResults )
	{
		ArrayList<IProcessModel> processes = new ArrayList<IProcessModel>();
		ICategory myApp 			= _categoryManager.getMyAppCategory();
		// Takes the MyApp result stored in this holder and reads it without a null check.
		ICategoryResult 	categoryResult 	= hotspotsResults.getResult(myApp);
		IProfileQueryResultItem resultItem 		= categoryResult.getQueryResult();
		// Only children whose profile data is a process model are kept. Any other kind of child is
		// ignored.
		ArrayList<IProfileQueryResultItem> results  = resultItem.getChildren();
		if (results != null) {
			for( IProfileQueryResultItem item : results )
			{
				IDataModel model = item.getProfileData();
				if( model instanceof IProcessModel )
				{
					processes.add( (IProcessModel) model);
				}
			}
		} else {
			return processes;
		}
		return processes;
	}
}
