package com.ibm.etools.multicore.tuning.views.recommendations;

import com.ibm.etools.multicore.tuning.advisor.FunctionEntryAdvisor;
import com.ibm.etools.multicore.tuning.advisor.IAdvisorResponse;
import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolver;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CategoryResult;
import com.ibm.etools.multicore.tuning.data.model.impl.ProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.MyApplicationProvider;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.util.EventCounterUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Walks the My Application category down through processes, threads and modules, asks the advisor
 * at each level that passes a time threshold, and turns the merged answers into function markers.
 */
public class RecommendationsHotspotsJob extends BaseRecommendationsJob {

	/**
	 * Ten percent: a process needs at least this share of My Application self time to be visited,
	 * e.g. 5 of 40 units is 0.125 and passes.
	 */
	private static final double MINIMUM_PERCENT_TIME_SPENT_TOTAL_SCOPE = .10; // percentage that the process's self time is of the root of the tree
	/**
	 * Twenty percent: threads are measured against their process, and modules against their
	 * thread, not against the root.
	 */
	private static final double MINIMUM_PERCENT_TIME_SPENT_SELF_SCOPE = .20; // percentage that the node's self time is of the parent's time
	/**
	 * A function passes if either its self share reaches .20 or its total share reaches .10; one
	 * threshold alone is enough.
	 */
	private static final double MINUMUM_PERCENT_TIME_SPENT_TOTAL_FUNCTION = .10; // percentage that the function's aggregated
																					// total time is of the root of the tree
	private static final double MINUMUM_PERCENT_TIME_SPENT_SELF_FUNCTION = .20; // percentage that the function's aggregated
																				// self time is of the root of the tree

	// data collected at initialization to be used for matching
	protected IToolApplicationContext _applicationContext = null;
	/**
	 * Set only inside run; the helper methods assume run has filled it, so calling them before run
	 * fails with a null pointer.
	 */
	protected IPerformanceTuningHotspotsModel _hotspotsModel = null;
	protected FunctionEntryAdvisor _advisor = null;

	/**
	 * RecommendationsHotspotsJob starts the advisor query process for the given main category
	 * (the MYAPP top-level node), for the given Activity.
	 *  
	 * @param dataContextID DataContext ID associated with the given DataManager instance.
	 * @param applicationContext
	 */
	public RecommendationsHotspotsJob(UUID dataContextID, IToolApplicationContext applicationContext) {
		// dataContextID is the profile Activity for which the current contents will be analyzed
		super(Messages.NL_Recommendation_Hotspots_Job, dataContextID);

		// May be null; run then returns at once without creating markers.
		this._applicationContext = applicationContext;

	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {

		// The launch configuration comes from this context, so nothing can be analysed without it.
		if (this._applicationContext == null)
			return Status.OK_STATUS;

		// Get the IPerformanceTuningHotspotsModel
		this._hotspotsModel = (IPerformanceTuningHotspotsModel) DataManager.instance().getDataModel(this._dataContextID,
				DataModelType.PerformanceTuningHotspotsModel);
		

		/*
		 *  Set the default event counter from the launch configuration, if one is configured.
		 */
		setDefaultCounter();
		
		// Initialize the FunctionEntryAdvisor class
		this._advisor = new FunctionEntryAdvisor();

		// Create a dummy My Application node
		// We need this node since we will do custom queries based on it and 
		// the Activity does not have one of this type yet
		Activity activity = TuningManager.instance().getSessionRoot().getActivityByID(this._dataContextID);
		// Read first from the hotspots model, with the Session-level manager as fallback, then
		// stored back on the model so later calls find it.
		ICategoryManager categoryManager =  this._hotspotsModel.getCategoryManager();
		
		// category manager should be there from load data
		if (categoryManager == null) {
			// Get the Session
			Session session = activity.getParent();

			// The category manager is stored at the Session level
			categoryManager = DataManager.instance().getCategoryManager(session);
		} 
		
		// Get the application provider
		MyApplicationProvider provider = new MyApplicationProvider(categoryManager);
		// Must run before the My Application and Other Processes categories are read from the
		// manager below.
		provider.setupMyApplication();
		// persist it, for later calls into this data model
		this._hotspotsModel.setCategoryManager(categoryManager);

		// Get "My Application" and "Other Processes" categories
		ICategory categoryMyApp = this._hotspotsModel.getCategoryManager().getMyAppCategory();
		ICategory categoryOtherApps = this._hotspotsModel.getCategoryManager().getOtherAppsCategory();

		// The category results start out as empty placeholders; resolveDefaultCategories fills
		// them before generateRecommendations walks the tree.
		IProfileQueryResultItem resultItemMyApp = new ProfileQueryResultItem(null, null, true,
				this._hotspotsModel.getSystemModel());
		// we're basically creating a dummy MyApp object.
		ICategoryResult categoryResultMyApp = new CategoryResult(categoryMyApp, resultItemMyApp);
		
		IProfileQueryResultItem resultItemOtherApps = new ProfileQueryResultItem(null, null, true,
				this._hotspotsModel.getSystemModel());
		// we're basically creating a dummy OtherApps object.
		ICategoryResult categoryResultOtherApps = new CategoryResult(categoryOtherApps, resultItemOtherApps);
		
		ArrayList<ICategoryResult> listCategoryResults =  new ArrayList<ICategoryResult>();
		listCategoryResults.add(categoryResultMyApp);
		listCategoryResults.add(categoryResultOtherApps);
		
		( (ICategoryResolver)this._hotspotsModel).resolveDefaultCategories(listCategoryResults );
		
		// generate recommendations and reveal the view if any were produced
		boolean bReveal = generateRecommendations(categoryResultMyApp, monitor);
		// The view is revealed only when at least one marker set was created.
		if (bReveal)
			showView(activity);
		
		return Status.OK_STATUS;
	}


	
	/*
	 * Reads the My Application self time; the value is not used.
	 */
	protected void isMyAppEmpty( ICategory categoryMyApp) {
		
		// The value read here is never used.
		double dMyAppTime = categoryMyApp.getTimeSelf();
	}

	/*
	 * Computes the share of the total profile time (My Application plus Other Processes)
	 * spent in My Application; the result is not used.
	 */
	protected void checkMyAppTime( ICategory categoryMyApp, ICategory  categoryOtherApps) {
		// When both self times are zero this divides zero by zero and gives NaN.
		double dTotalProfileTime = categoryMyApp.getTimeSelf() + categoryOtherApps.getTimeSelf();
		double dPercentTimeSpentMyApp = categoryMyApp.getTimeSelf() / dTotalProfileTime;
	}
	
	/**
	 * Returns true only when markers were created. The thresholds here must match
	 * batchSourceFileNames so that every function queried has had its source info resolved.
	 */
	protected boolean generateRecommendations(ICategoryResult categoryResultMyApp, IProgressMonitor monitor) {

		// Resolve the source info of all candidate functions in one batch
		// before calling the advisor below at the different levels.
		batchSourceFileNames(categoryResultMyApp);
		
		// arrange responses in a 3D tree and then mush them :-)
		List<IFunctionTimingModel> listFunctionTimingModels = null;
		// Responses are gathered from the leaves upward: modules merge into their thread, threads
		// into their process, and processes into My Application.
		List<List<IAdvisorResponse>> listsResponsesProcesses = new ArrayList<List<IAdvisorResponse>>();
		
		// iterate over all my application's processes
		IDataModel[] aDataModelProcesses = getChildren(categoryResultMyApp);
		for (int i = 0; i < aDataModelProcesses.length; i++) {
			ITimingModel timingModelProcess = (ITimingModel) aDataModelProcesses[i];
			
			// Check how much time is spent in the given Process/program "unit"
			// If not enough time is spent in this sub-category - do not query ADVISOR - for this unit
			if (!((timingModelProcess.getTimeSelf() / categoryResultMyApp.getTimeSelf()) >= MINIMUM_PERCENT_TIME_SPENT_TOTAL_SCOPE))
				continue;

			List<List<IAdvisorResponse>> listsResponsesThreads = new ArrayList<List<IAdvisorResponse>>();
			IDataModel[] aDataModelThreads = getChildren(aDataModelProcesses[i]);
			for (int j = 0; j < aDataModelThreads.length; j++) {
				ITimingModel timingModelThread = (ITimingModel) aDataModelThreads[j];
				
				// queryAdvisor - iff enough time is spent in the given thread
				if (!((timingModelThread.getTimeSelf() / timingModelProcess.getTimeSelf()) >= MINIMUM_PERCENT_TIME_SPENT_SELF_SCOPE))
					continue;

				
				List<List<IAdvisorResponse>> listsResponsesModules = new ArrayList<List<IAdvisorResponse>>();
				IDataModel[] aDataModelModules = getChildren(aDataModelThreads[j]);
				for (int k = 0; k < aDataModelModules.length; k++) {
					ITimingModel timingModelModule = (ITimingModel) aDataModelModules[k];

					// queryAdvisor - iff enough time is spent in the given module
					if (!((timingModelModule.getTimeSelf() / timingModelThread.getTimeSelf()) >= MINIMUM_PERCENT_TIME_SPENT_SELF_SCOPE))
						continue;

					// The arguments -1, 0, 0 are passed the same way at every level of this walk.
					listFunctionTimingModels = this._hotspotsModel.getSortedFunctions(aDataModelModules[k],
							-1, 0, 0);
					// The My Application self time is passed as the root for total percentages,
					// while the module supplies the self-scope parent time.
					List<IAdvisorResponse> listResponseModule =  queryAdvisor(listFunctionTimingModels, timingModelModule, categoryResultMyApp.getTimeSelf() );
					if (!listResponseModule.isEmpty()) {
						listsResponsesModules.add(listResponseModule);
					}
				}

				List<IAdvisorResponse> listResponseMergedModules = mergeResponseListsSameLevel(listsResponsesModules);
				
				// now get back at the Thread level
				listFunctionTimingModels = this._hotspotsModel.getSortedFunctions(aDataModelThreads[j],
						-1, 0, 0);
				List<IAdvisorResponse> listResponseThread =  queryAdvisor(listFunctionTimingModels, timingModelThread, categoryResultMyApp.getTimeSelf() );
				
				// A thread is kept when either its own list or its merged module list is
				// non-empty, so a level is never dropped just because its children found
				// something.
				if (!listResponseThread.isEmpty() ||  !listResponseMergedModules.isEmpty())
					listsResponsesThreads.add(mergeResponseListsDifferentLevel(listResponseThread, listResponseMergedModules));
				
			}

			List<IAdvisorResponse> listResponseMergedThreads = mergeResponseListsSameLevel(listsResponsesThreads);
			
			// now get back at the Process level
			listFunctionTimingModels = this._hotspotsModel.getSortedFunctions(aDataModelProcesses[i],
					-1, 0, 0);
			
			List<IAdvisorResponse> listResponseProcess =  queryAdvisor(listFunctionTimingModels, timingModelProcess, categoryResultMyApp.getTimeSelf() );

			if (!listResponseProcess.isEmpty() ||  !listResponseMergedThreads.isEmpty()) {
				listsResponsesProcesses.add(mergeResponseListsDifferentLevel(listResponseProcess, listResponseMergedThreads));
			}
		}

		List<IAdvisorResponse> listResponseMergedProcesses = mergeResponseListsSameLevel(listsResponsesProcesses);
		
		// now get back at My Application level
		listFunctionTimingModels = this._hotspotsModel.getSortedFunctions(categoryResultMyApp,
				-1, 0, 0);
		List<IAdvisorResponse> listResponseMyApplication =  queryAdvisor(listFunctionTimingModels, categoryResultMyApp, categoryResultMyApp.getTimeSelf() );
		
		if (!listResponseMyApplication.isEmpty() ||  !listResponseMergedProcesses.isEmpty()) {
			// Now merge both - myapp and processes
			List<IAdvisorResponse> finalMergedResponseList = mergeResponseListsDifferentLevel(listResponseMyApplication,  listResponseMergedProcesses);
			createMarkers(finalMergedResponseList, RecommendationsConstants.MARKER_ID_RECOMMENDATION_FUNCTION);
			return true;
		} 
		
		return false;
		
	}


	
	/*
	 * Batch the entire category to resolve the source info of each function we plan to
	 * query, and populate the system model with it.
	 */
	private void batchSourceFileNames(ICategoryResult categoryResultMyApp) {
		
		// A set, because the same function turns up at several levels and should be resolved only
		// once.
		Set<IFunctionModel> functionModels = new HashSet<IFunctionModel>(); 
		List<IFunctionTimingModel> listFunctionTimingModels = null;
		
		// iterate over all my application's processes
		IDataModel[] aDataModelProcesses = getChildren(categoryResultMyApp);
		for (int i = 0; i < aDataModelProcesses.length; i++) {
			ITimingModel timingModelProcess = (ITimingModel) aDataModelProcesses[i];
			
			// Check how much time is spent in the given Process/program "unit"
			// If not enough time is spent in this sub-category - skip this unit
			if (!((timingModelProcess.getTimeSelf() / categoryResultMyApp.getTimeSelf()) >= MINIMUM_PERCENT_TIME_SPENT_TOTAL_SCOPE))
				continue;

			IDataModel[] aDataModelThreads = getChildren(aDataModelProcesses[i]);
			for (int j = 0; j < aDataModelThreads.length; j++) {
				ITimingModel timingModelThread = (ITimingModel) aDataModelThreads[j];
				
				// only if enough time is spent in the given thread
				if (!((timingModelThread.getTimeSelf() / timingModelProcess.getTimeSelf()) >= MINIMUM_PERCENT_TIME_SPENT_SELF_SCOPE))
					continue;

				IDataModel[] aDataModelModules = getChildren(aDataModelThreads[j]);
				for (int k = 0; k < aDataModelModules.length; k++) {
					ITimingModel timingModelModule = (ITimingModel) aDataModelModules[k];

					// only if enough time is spent in the given module
					if (!((timingModelModule.getTimeSelf() / timingModelThread.getTimeSelf()) >= MINIMUM_PERCENT_TIME_SPENT_SELF_SCOPE))
						continue;

					listFunctionTimingModels = this._hotspotsModel.getSortedFunctions(aDataModelModules[k],
							-1, 0, 0);
					
					assembleFunctionModels(functionModels, listFunctionTimingModels,
							timingModelModule, categoryResultMyApp.getTimeSelf());
					
				}

				// now get back at the Thread level
				listFunctionTimingModels = this._hotspotsModel.getSortedFunctions(aDataModelThreads[j],
						-1, 0, 0);
				
				assembleFunctionModels(functionModels, listFunctionTimingModels,
						timingModelThread, categoryResultMyApp.getTimeSelf());
				
			}

			// now get back at the Process level
			listFunctionTimingModels = this._hotspotsModel.getSortedFunctions(aDataModelProcesses[i],
					-1, 0, 0);
			

			assembleFunctionModels(functionModels, listFunctionTimingModels,
					timingModelProcess, categoryResultMyApp.getTimeSelf());
			
		}

		
		// now get back at My Application level
		listFunctionTimingModels = this._hotspotsModel.getSortedFunctions(categoryResultMyApp,
				-1, 0, 0);
		
		assembleFunctionModels( functionModels, listFunctionTimingModels,
				categoryResultMyApp, categoryResultMyApp.getTimeSelf());
		
		// go populate the source info
		ISystemModel systemModel = this._hotspotsModel.getSystemModel();
		// One batch call for every candidate function, made before any advisor query.
		systemModel.populateSourceInfo(functionModels);

	}
	
	// one instance of this advisory job gravitates around an instance of a category, represented by
	// category result.
	public IDataModel[] getChildren(IDataModel dataModel) {

		// A query result item with no children falls through to its profile data, which may be a
		// category result resolved on demand below.
		if (dataModel instanceof IProfileQueryResultItem) {

			IProfileQueryResultItem queryResult = (IProfileQueryResultItem) dataModel;
			// if the query result has children, return them
			if (! queryResult.getChildren().isEmpty()) {
				// The toArray call already returns IDataModel[], so the cast changes nothing.
				return (IDataModel[]) queryResult.getChildren().toArray(new IDataModel[] {});
			} 
			
			//otherwise, the data model is the profiled data model itself
			dataModel = queryResult.getProfileData();
		}

		if (dataModel instanceof ICategoryResult) {
			ICategoryResult categoryResult = (ICategoryResult) dataModel;

			// if the query has not already been done for this object, do it now
			if (categoryResult.getQueryResult() == null) {
				( (ICategoryResolver)this._hotspotsModel).resolve(categoryResult);
			}

			IProfileQueryResultItem resultItem = categoryResult.getQueryResult();
			return (IDataModel[]) resultItem.getChildren().toArray(new IDataModel[] {});
		} 

		if (dataModel instanceof IProcessModel) {

			return (IDataModel[]) this._hotspotsModel.getThreads((IProcessModel) dataModel).toArray(new IDataModel[] {});

		} else if (dataModel instanceof IThreadModel) {

			return (IDataModel[]) this._hotspotsModel.getModules((IThreadModel) dataModel)
					.toArray(new IDataModel[] {});
		} else
			return new IDataModel[] {}; // returns an empty array
	}

	/**
	 * Creates function entries out of the sample data and requests recommendations from the advisor.
	 * 
	 * @param listFunctionTimingModels the list of function timing models for the given parent.
	 * @param timingModelParent is the parent data model, and can be the My Application category result,
	 *           or a process/thread/module model. Giving us that model allows us to get the
	 *           timing information associated with the parent.
	 * @param dCategoryTime the self time of the My Application category.
	 * @return List<IAdvisorResponse> what the Advisor returned, if relevant at all
	 */
	protected List<IAdvisorResponse> queryAdvisor(List<IFunctionTimingModel> listFunctionTimingModels,
													ITimingModel timingModelParent,
													double dCategoryTime) {

		// aggregate the function timing models per function
		Map<IFunctionModel, FunctionTimingEntry> mapModelToFunctionTimingEntry = new HashMap<IFunctionModel, FunctionTimingEntry>();
		// A function can appear in several timing models, so its samples are added into one entry
		// per IFunctionModel before any threshold is tested.
		for (IFunctionTimingModel functionTimingModel : listFunctionTimingModels) {

			FunctionTimingEntry functionTimingEntry = mapModelToFunctionTimingEntry.get(functionTimingModel.getFunction());
			if (functionTimingEntry == null) {
				// The category time and parent time are taken from the first model only; later
				// models just add samples to the entry.
				functionTimingEntry = new FunctionTimingEntry(functionTimingModel, dCategoryTime, timingModelParent.getTimeSelf());
				mapModelToFunctionTimingEntry.put(functionTimingModel.getFunction(), functionTimingEntry);
			} else {
				functionTimingEntry.addFunctionTimingModel(functionTimingModel);
			}
		}

		// now that we have all the data, query the advisor
		List<IAdvisorResponse> listResponses = new ArrayList<IAdvisorResponse>();
		
		Collection<FunctionTimingEntry> collectionFunctionTimingEntry = mapModelToFunctionTimingEntry.values();
		for (FunctionTimingEntry functionTimingEntry : collectionFunctionTimingEntry) {
			// only functions above the self or total time threshold
			if ((functionTimingEntry.getPercentTimeSelf() >= MINUMUM_PERCENT_TIME_SPENT_SELF_FUNCTION)
					|| (functionTimingEntry.getPercentTimeTotal() >= MINUMUM_PERCENT_TIME_SPENT_TOTAL_FUNCTION)) {

				// query for recommendation
				List<IAdvisorResponse> response = this._advisor.queryMatchingRule(functionTimingEntry);
				// A null response from the advisor counts the same as no match.
				if (response != null) {
					listResponses.addAll(response);
				}
			}
		}
		
		// Local merging and sorting run before the cap, so the limit keeps the highest-ranked
		// responses after duplicates are merged.
		if (! listResponses.isEmpty()) {
			
			// local filtering
			mergeResponsesLocal(listResponses);
				
			// order the responses and keep only the configured number of recommendations
			Collections.sort(listResponses, new AdvisorResponseComparator());
			if (listResponses.size() > this._num_recommendations) {
				// subList returns a view backed by the sorted list, not a copy.
				listResponses = listResponses.subList(0, this._num_recommendations);
			}
		}
		
		return listResponses;
	}

	/**
	 * Combine the already known info from the function model list and assemble the set of filtered functions of interest.
	 * 
	 * @param functionModels
	 * @param listFunctionTimingModels
	 * @param timingModelParent
	 * @param dCategoryTime
	 */
	private void assembleFunctionModels(Set<IFunctionModel> functionModels, List<IFunctionTimingModel> listFunctionTimingModels,
													ITimingModel timingModelParent,
													double dCategoryTime) {
		
		// A null set makes this method do nothing.
		if (functionModels == null)
			return;

		// aggregate the function timing models per function
		Map<IFunctionModel, FunctionTimingEntry> mapModelToFunctionTimingEntry = new HashMap<IFunctionModel, FunctionTimingEntry>();
		for (IFunctionTimingModel functionTimingModel : listFunctionTimingModels) {

			FunctionTimingEntry functionTimingEntry = mapModelToFunctionTimingEntry.get(functionTimingModel.getFunction());
			if (functionTimingEntry == null) {
				functionTimingEntry = new FunctionTimingEntry(functionTimingModel, dCategoryTime, timingModelParent.getTimeSelf());
				mapModelToFunctionTimingEntry.put(functionTimingModel.getFunction(), functionTimingEntry);
			} else {
				functionTimingEntry.addFunctionTimingModel(functionTimingModel);
			}
		}
		
		Collection<FunctionTimingEntry> collectionFunctionTimingEntry = mapModelToFunctionTimingEntry.values();
		for (FunctionTimingEntry functionTimingEntry : collectionFunctionTimingEntry) {
			// only functions above the self or total time threshold
			if ((functionTimingEntry.getPercentTimeSelf() >= MINUMUM_PERCENT_TIME_SPENT_SELF_FUNCTION)
					|| (functionTimingEntry.getPercentTimeTotal() >= MINUMUM_PERCENT_TIME_SPENT_TOTAL_FUNCTION)) {

				IFunctionModel functionModel = null;
				try {
					functionModel = (IFunctionModel) functionTimingEntry.getFieldByName(Dictionary.function.getFieldName());
				} catch (NoSuchFieldException e) {
					// An entry without a function field is skipped and does not stop the batch.
					continue;
				}
				
				// add the function to the set
				if (functionModel != null) {
					 functionModels.add(functionModel);
				} 
			}
		}
	}
	

	/**
	 * Requires _hotspotsModel to be set already; run calls this right after loading the model.
	 */
	private void setDefaultCounter() {

		// Get the corresponding launch configuration
		ILaunchConfiguration launchConfiguration = this._applicationContext.getLaunchConfiguration();
		
		if (launchConfiguration != null) {
			
			// Get the configured default event counter
			String defaultEventCounter = EventCounterUtil.getEventCounterVariableValue(launchConfiguration);
			// A configuration without a counter variable leaves the model's default event type
			// unchanged.
			if (defaultEventCounter != null) {
				try {
					this._hotspotsModel.getSystemModel().setDefaultEventTypeName(defaultEventCounter);
				} catch (NoSuchFieldException e) {
					// An unknown counter name is logged, and the run goes on with the existing
					// default.
					Activator.logError(e.getLocalizedMessage(), e);
				}
			}
		}
	}
}
