/*
 * Builds a comparison of two profiled activities' hotspots as an Eclipse background job. run
 * generates a hotspots model for each activity and pairs their profile-tree categories by name. It
 * merges each category's functions into per-function self times and turns the differences into
 * filter and function deltas, optionally normalising the second profile's ticks by a preference.
 * It then fills in source info in one batch per profile, records compiler optimisation changes per
 * compilation unit, and records environment changes for the my-application category. Callers read
 * results, status and messages through the getters once isDone is true; profile trees acquired
 * during the run are released when the job finishes.
 */
package com.ibm.etools.multicore.tuning.views.comparison.view;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceFactors;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.comparison.Change;
import com.ibm.etools.multicore.tuning.views.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.comparison.FilterDelta;
import com.ibm.etools.multicore.tuning.views.comparison.FunctionDelta;
import com.ibm.etools.multicore.tuning.views.comparison.HotspotsComparisonConstants;
import com.ibm.etools.multicore.tuning.views.comparison.ModuleFunctionCUNames;
import com.ibm.etools.multicore.tuning.views.comparison.ModuleFunctionTime;
import com.ibm.etools.multicore.tuning.views.comparison.ResourceData;
import com.ibm.etools.multicore.tuning.views.hotspots.MyApplicationProvider;
import com.ibm.etools.multicore.tuning.views.hotspots.PerformanceTuningHotspotsModelGenerator;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeCategory;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeProcess;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeRoot;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.TreeManager;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.TreeState;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.TreeStateXML;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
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
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

public class LoadHotspotsComparisonModelJob extends Job {
	public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$

	/**
	 * Identity token matched in belongsTo, so the Eclipse job manager can find, join or cancel all
	 * comparison jobs as one family.
	 */
	public static final Object JOB_FAMILY = new Object();
	
	private Activity _activity1;
	private Activity _activity2;
	/**
	 * _done becomes true in run's finally block whether the run succeeded, failed or threw;
	 * _status stays null until run reaches one of its assignments.
	 */
	private boolean _done = false;
	private IStatus _status;
	
	/**
	 * Collects user-facing messages from run: a generation error for a model that came back null,
	 * or the message of a caught exception.
	 */
	private List<String> _messages = new ArrayList<String>();
	private PerformanceTuningHotspotsModelGenerator _generator;
	/**
	 * One category manager, looked up from the first activity's parent, is set on both hotspots
	 * models, so categories are resolved the same way in each profile.
	 */
	@Deprecated
	private ICategoryManager _categoryManager;

	/**
	 * Per-profile maps from a category pair to that profile's category self time and merged
	 * function times; computeComparisonModel rebuilds both and generateFilterDelta reads them.
	 */
	private HashMap<CategoryPair, CategoryFunctions> _categoryFunctions1;
	private HashMap<CategoryPair, CategoryFunctions> _categoryFunctions2;
	/**
	 * Stays null unless both models were generated; getComparisonDelta returns it as is.
	 */
	private ActivityHotspotsDeltaCollection _hotspotsDeltaCollection;
	/**
	 * Return size given to every FilterDelta built in generateFilterDelta.
	 */
	private static final int MAXDISPLAYSIZE = 100;

	/**
	 * Sets up the my-application category through MyApplicationProvider at construction, before
	 * run, using the category manager of the first activity's parent.
	 */
	public LoadHotspotsComparisonModelJob(final Activity activity1,
			final Activity activity2) {
		super(Messages.NL_Compare_Hotspots_Query_Job);
		_activity1 = activity1;
		_activity2 = activity2;
		_generator = new PerformanceTuningHotspotsModelGenerator();
		_categoryManager = DataManager.instance().getCategoryManager(activity1.getParent());
		MyApplicationProvider provider = new MyApplicationProvider(_categoryManager);
		provider.setupMyApplication();
	}

	/**
	 * Splits 100 progress units: 5 per model, 44 for the comparison, 44 for optimisation options
	 * and 2 for environment changes. If either model is null, an error message is added, no delta
	 * collection is built, and the status is still OK.
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		try {
			progress.beginTask(Messages.NL_Compare_Hotspots_Query_Job, 100);

			// get hotspots models
			progress.subTask(Messages.bind(
					Messages.NL_Compare_Compare_Hotspots_Build_Hotspots,
					_activity1.getName()));
			// generateModel is protected, so a subclass can supply the models; a null result ends
			// the comparison here.
			IPerformanceTuningHotspotsModel _hotspotsModel1 = generateModel(
					_activity1.getDataContextId(), progress.newChild(5));
			if (_hotspotsModel1 == null) {
				_messages.add(Messages.NL_Compare_Hotspots_Model_Generation_Error );
			} else {
				_hotspotsModel1.setCategoryManager(_categoryManager);
				progress.subTask(Messages.bind(
						Messages.NL_Compare_Compare_Hotspots_Build_Hotspots,
						_activity2.getName()));
				IPerformanceTuningHotspotsModel _hotspotsModel2 = generateModel(
						_activity2.getDataContextId(), progress.newChild(5));
				if (_hotspotsModel2 == null) {
					_messages.add(Messages.NL_Compare_Hotspots_Model_Generation_Error);
				} else {
					_hotspotsModel2.setCategoryManager(_categoryManager);

					// Pairing the categories also acquires both profile trees, which are released
					// only when the job's done event fires.
					Collection<CategoryPair> categories = getCategories(
							_hotspotsModel1, _activity1, _hotspotsModel2,
							_activity2);

					// compute activity deltas
					
					// getting activityTicks
					Double activityTicks1 = ((ITimingModel) _hotspotsModel1.getAdapter(ITimingModel.class)).getTimeSelf();
					// Both totals feed the collection built next, which takes the second
					// activity's id and ticks before the first's, the same order FilterDelta and
					// FunctionDelta use for compared and base values.
					Double activityTicks2 = ((ITimingModel) _hotspotsModel2.getAdapter(ITimingModel.class)).getTimeSelf();
					
					// creating activityDeltas
					_hotspotsDeltaCollection = new ActivityHotspotsDeltaCollection(
							_activity2.getDataContextId(),
							_activity1.getDataContextId(),
							"Activity", "", activityTicks2, activityTicks1 ); //$NON-NLS-1$ //$NON-NLS-2$
					
					progress.subTask(Messages.bind(
							Messages.NL_Compare_Hotspots_Activity,
							_activity1.getName(), _activity2.getName()));

					computeComparisonModel(categories,
							            _hotspotsDeltaCollection,
							            _hotspotsModel1, _hotspotsModel2, progress.newChild(44));
					
					//collect List of Optimization Changes
					progress.subTask(Messages.NL_Compare_Hotspots_Collect_Compiler_Option);
					// Must run after computeComparisonModel, because it walks the deltas that call
					// added and reads each function's compilation unit.
					collectOptimizationChanges(_hotspotsDeltaCollection, progress.newChild(44));
					
					// Null when no paired category carries the my-application name; environment
					// changes are then skipped.
					CategoryPair myApplication = CategoryPair.getMyApplication(categories);
					
					//collect List of Environment Changes
					progress.subTask(Messages.NL_Compare_Hotspots_Collect_Environment_Option);
					
					if (myApplication != null) {
					collectEnvironmentChanges( 							            
							_hotspotsDeltaCollection, 
							myApplication,
							progress.newChild(2)
						  );
					}

				}
			}
			_status = Status.OK_STATUS;
			progress.done();
		} catch (RuntimeException e) {
			// Callers learn of a runtime failure only through getMessages, because the returned
			// status stays OK.
			_status = Status.OK_STATUS; //silently ignore the exception...
			Activator.logError(Messages.NL_Compare_Hotspots_Model_Generation_Error, e);
			_messages.add(e.getLocalizedMessage());
		} catch (Exception e) {
			// Any other exception yields an ERROR status with code 9999 and the generation error
			// text, which is also added to the message list.
			_status = new Status(Status.ERROR, "com.ibm.etools.multicore.tuning.views", 9999, //$NON-NLS-1$
					Messages.NL_Compare_Hotspots_Model_Generation_Error, e);
			Activator.logError(Messages.NL_Compare_Hotspots_Model_Generation_Error, e);
			_messages.add(_status.getMessage());
		}

		finally {
			_done = true;
		}
		return _status;
	}
	
	/**
	 * Reuses a tree TreeManager already holds for this data context, or builds one from the model
	 * and the state saved in XML. Every call registers its own done listener that releases the
	 * tree. Each call is therefore matched by one releaseTree when the job ends, whether the run
	 * succeeded or threw.
	 */
	private ProfileNodeRoot getProfileTree(IPerformanceTuningHotspotsModel model, Activity activity) {
		final UUID dataContextId = activity.getDataContextId();

		// Check if the tree is already in memory
		ProfileNodeRoot tree = TreeManager.instance().aquireTree(dataContextId);

		if (tree == null) {
			// Tree is not in memory. Load whatever state was saved in XML.
			TreeState state = TreeStateXML.load(activity, null);
	
			// Create a new tree from the model
			tree = TreeManager.instance().createTree(dataContextId, model, state);
		}

		// When the job exits, make sure that we give the tree back
		addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				TreeManager.instance().releaseTree(dataContextId);
			}
		});

		return tree;
	}
	/**
	 * Matches the two profiles' categories by name into CategoryPairs; a name found in only one
	 * profile gets a pair whose other side is null. Idle time is always dropped. Others is dropped
	 * only when some category present in both profiles, other than idle time and others, has
	 * nonzero self time in either profile.
	 */
	private Collection<CategoryPair> getCategories(IPerformanceTuningHotspotsModel model1,
									   Activity activity1,
									   IPerformanceTuningHotspotsModel model2,
									   Activity activity2) {
		ProfileNodeRoot root1 = getProfileTree(model1, activity1);
		ProfileNodeRoot root2 = getProfileTree(model2, activity2);
		
		List<ProfileNodeCategory> categories1 = root1.getSystem().getCategories(false);
		List<ProfileNodeCategory> categories2 = root2.getSystem().getCategories(false);
		
		// Sized so both lists fit without a rehash at the default 0.75 load factor: 3 and 3
		// categories give (6*4)/3+1 = 9 buckets, room for 6.75 entries.
		int CAPACITY = ((categories1.size() + categories2.size())*4)/3 + 1;
		
		Map<String,CategoryPair> nameToCategoryPair = new HashMap<String, CategoryPair>(CAPACITY);
		String name = null;
		CategoryPair pair = null;
		// A duplicate name in the first profile replaces the earlier pair, so the last such
		// category wins.
		for(ProfileNodeCategory c1 : categories1) {
			name = c1.getName();
			pair = new CategoryPair(c1, null);
			nameToCategoryPair.put(name, pair);
		}
		
		boolean hasGoodPair = false;
		for(ProfileNodeCategory c2 : categories2) {
			name = c2.getName();
			pair = nameToCategoryPair.get(name);
			if(pair == null) {
				pair = new CategoryPair(null, c2);
			}
			else {
				// A new pair is built because the fields are final; it keeps the first profile's
				// category and the same name-based hash, so the put below replaces the old entry.
				pair = new CategoryPair(pair.category1, c2);
				if(!pair.isIdleTime() && !pair.isOtherProcs()) {
					if(pair.category1.getTimingModel(false).getTimeSelf() > 0  || pair.category2.getTimingModel(false).getTimeSelf() > 0) {
						hasGoodPair = true;
					}
				}
			}
			nameToCategoryPair.put(name, pair);			
		}
		
		nameToCategoryPair.remove(com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_Idle_Time);
		if(hasGoodPair) {
			nameToCategoryPair.remove(com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_Others);			
		}
		// Returns the map's values view, in hash order rather than tree order.
		return nameToCategoryPair.values();
	}

	/**
	 * For each pair, collects both profiles' merged function times and category self time (0 for
	 * an absent side), then builds filter deltas, then looks up source files for the functions
	 * those deltas hold. Ten percent of progress goes to the function lists, two children per
	 * pair, and ninety percent to the source lookup.
	 */
	protected void computeComparisonModel(
			Collection<CategoryPair> categories,
			ActivityHotspotsDeltaCollection collection,
			IPerformanceTuningHotspotsModel hotspotsModel1,
			IPerformanceTuningHotspotsModel hotspotsModel2, IProgressMonitor monitor){
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		
		_categoryFunctions1 = new HashMap<CategoryPair, CategoryFunctions>(categories.size());
		_categoryFunctions2 = new HashMap<CategoryPair, CategoryFunctions>(categories.size());
		//number of combinedCategories  * 2
		SubMonitor subProgress = progress.newChild(10);
		subProgress.setWorkRemaining(categories.size() * 2);
		for(CategoryPair pair : categories) {
			HashMap<ModuleFunctionCUNames,ModuleFunctionTime> data1 = new HashMap<ModuleFunctionCUNames, ModuleFunctionTime>(25);
			HashMap<ModuleFunctionCUNames,ModuleFunctionTime> data2 = new HashMap<ModuleFunctionCUNames, ModuleFunctionTime>(25);
			getTopFunctionList(hotspotsModel1,pair.category1,data1,subProgress.newChild(1));
			// The category time comes from the tree node, not from summing its functions; a
			// missing category leaves data1 empty, which generateFilterDelta reads as zero ticks.
			double time = (pair.category1==null)?0:pair.category1.getTimingModel(false).getTimeSelf(); 
			CategoryFunctions categoryFunction1 = new CategoryFunctions(time,data1);
			_categoryFunctions1.put(pair, categoryFunction1);

			getTopFunctionList(hotspotsModel2,pair.category2,data2,subProgress.newChild(1));
			time = (pair.category2==null)?0:pair.category2.getTimingModel(false).getTimeSelf(); 
			CategoryFunctions categoryFunction2 = new CategoryFunctions(time,data2);
			_categoryFunctions2.put(pair, categoryFunction2);
		}

		// Only the first profile decides whether the deltas are time based.
		boolean isTimeBased = hotspotsModel1.getSystemModel().isTimeBasedProfile();
		double scaleIndicator = getScaleIndicator(hotspotsModel1, hotspotsModel2);
		generateFilterDelta(categories, collection, _categoryFunctions1, _categoryFunctions2, isTimeBased, scaleIndicator);

		batchLookupOfSourceFileNames(collection, progress.newChild(90));
	}

	/**
	 * Reads the normalise preference and turns it into the ratio applied to the second profile's
	 * ticks. CATEGORY gives -1, telling generateFilterDelta to compute a ratio per category. NONE,
	 * or a value that is not a constant name, gives 1.
	 */
	private double getScaleIndicator(
			IPerformanceTuningHotspotsModel hotspotsModel1,
			IPerformanceTuningHotspotsModel hotspotsModel2) {
		double scaleIndicator;
		String pref = 
	    	Activator.getDefault().getPreferenceStore().getString("com.ibm.etools.multicore.tuning.views.hotspots.comparison.normalize").trim(); //$NON-NLS-1$
		try {
			HotspotsComparisonConstants.Normalize c = HotspotsComparisonConstants.Normalize.valueOf(pref);
			switch (c) {
			case PROFILE:
				// First system self time over second, e.g. 1000/500 = 2. A zero second total gives
				// infinity or NaN, which generateFilterDelta treats as 1; a zero first total gives
				// 0, which it handles like CATEGORY.
				scaleIndicator = hotspotsModel1.getSystemModel().getTimeSelf() / hotspotsModel2.getSystemModel().getTimeSelf();
				break;

			case CATEGORY:
				scaleIndicator = -1;//compute individual scale values for each category
				break;

			case NONE:
			default:
				scaleIndicator = 1;//no scaling
				break;
			}
		}
		catch(IllegalArgumentException e) {
			scaleIndicator = 1; //no scaling due to something wrong with preferences
		}
		
		return scaleIndicator;
		
	}

	/**
	 * Gathers the function models behind every function delta into one list per profile, then has
	 * a system model fill in source info once per list rather than once per function. Common
	 * deltas feed both lists, base-only deltas the first list, and second-only deltas the second.
	 * Each call uses the system model of the first function in its list for the whole list.
	 */
	private void batchLookupOfSourceFileNames(
			ActivityHotspotsDeltaCollection collection, IProgressMonitor monitor ) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		if(collection == null) {
			return;
		}
		
		ArrayList<CompositeDelta> compositeDeltas = collection.getDeltas();

		if(compositeDeltas == null) {
			return;
		}
		
		List<IFunctionModel> functionModelsBase = new LinkedList<IFunctionModel>();
		List<IFunctionModel> functionModelsSecond = new LinkedList<IFunctionModel>();

		for (CompositeDelta compositeDelta : compositeDeltas) {
			List<ResourceData> resourceDatas = compositeDelta.getCommons();
			
			if(resourceDatas != null) {
				extractFunctionModels(functionModelsBase, functionModelsSecond,
									  resourceDatas);
			}
			resourceDatas = compositeDelta.getBaseOnly();
			if(resourceDatas != null) {
				extractFunctionModels(functionModelsBase, null,
									  resourceDatas);
			}
			resourceDatas = compositeDelta.getSecondOnly();
			if(resourceDatas != null) {
				extractFunctionModels(null, functionModelsSecond,
									  resourceDatas);
			}
		} //for (CompositeDelta compositeDelta : compositeDeltas)

		// One progress unit per non-empty list; when both lists are empty, the single unit is left
		// unworked.
		if(functionModelsBase.size() > 0 && functionModelsSecond.size() > 0) {
			progress.setWorkRemaining(2);
		}
		else {
			progress.setWorkRemaining(1);
		}
		if(functionModelsBase.size() > 0) {
			Iterator<IFunctionModel> it = functionModelsBase.iterator();
			IFunctionModel functionModel = it.next();
			ISystemModel systemModel = functionModel.getSystemModel();
			systemModel.populateSourceInfo(functionModelsBase, progress.newChild(1));
		}
		if(functionModelsSecond.size() > 0) {
			Iterator<IFunctionModel> it = functionModelsSecond.iterator();
			IFunctionModel functionModel = it.next();
			ISystemModel systemModel = functionModel.getSystemModel();
			systemModel.populateSourceInfo(functionModelsSecond, progress.newChild(1));
		}
	}

	/**
	 * A null list means that side is not wanted. Entries that are not FunctionDelta, or that lack
	 * a function or its model, add nothing, so a list can be shorter than the number of deltas.
	 */
	private void extractFunctionModels(List<IFunctionModel> functionModelsBase,
			                           List<IFunctionModel> functionModelsSecond,
			                           List<ResourceData>  resourceDatas) {
		for (ResourceData resourceData : resourceDatas) {
			if(resourceData instanceof FunctionDelta) {
				FunctionDelta functionDelta = (FunctionDelta) resourceData;
				if(functionModelsBase != null) {
					ModuleFunctionTime moduleFunctionTime = functionDelta.getFunctionInBase();
					if(moduleFunctionTime != null) {
						IFunctionModel functionModel = moduleFunctionTime.getFunctionModel();
						if(functionModel != null) {
							functionModelsBase.add(functionModel);
						}
					}
				}
				if(functionModelsSecond != null) {
					ModuleFunctionTime moduleFunctionTime = functionDelta.getFunctionCompared();
					if(moduleFunctionTime != null) {
						IFunctionModel functionModel = moduleFunctionTime.getFunctionModel();
						if(functionModel != null) {
							functionModelsSecond.add(functionModel);
						}
					}
				}
			}
		} //for (ResourceData resourceData : resourceDatas)
	}




	/**
	 * Does nothing for a missing category, leaving data empty. Otherwise it asks the model for the
	 * sorted functions of each process node under the category, using the node's query result or,
	 * when that is null, its profile data. All results are merged into data keyed by module and
	 * function names, and every process query shares the same monitor.
	 */
	protected void getTopFunctionList(IPerformanceTuningHotspotsModel hotspotsModel, 
									ProfileNodeCategory category,
									HashMap<ModuleFunctionCUNames,ModuleFunctionTime> data,
									IProgressMonitor monitor) {
		
		if(category == null) {
			return;
		}
		ArrayList<IFunctionTimingModel> allFunctions = new ArrayList<IFunctionTimingModel>();
		List<IProfileTreeNode> processes = category.getChildren(false);
		for (IProfileTreeNode processNode : processes) {
			Object queryResult = processNode.getQueryResult();

			if (queryResult == null) {
				IProfileTreeNode t = (IProfileTreeNode)processNode;
				queryResult = t.getProfileData();
			}
			allFunctions.addAll(hotspotsModel.getSortedFunctions((IDataModel) queryResult, -1, 0,
					0, monitor));
		}
		mergeFunctions(allFunctions,data);
	}

	/**
	 * Sums the self times of functions that share a key across processes: foo in module libx with
	 * 30 ticks in one process and 20 in another becomes one entry of 50. JIT-compiled functions
	 * get a null module name, so their key is the function names alone. The stored module and
	 * function come from the first record seen.
	 */
	private void mergeFunctions(ArrayList<IFunctionTimingModel> functionTimingModels
			                        , HashMap<ModuleFunctionCUNames, ModuleFunctionTime> data) {
		for (IFunctionTimingModel mdl : functionTimingModels) {
			IFunctionModel function = mdl.getFunction();    			
			String functionName = mdl.getFunction().getFunctionName().getName();
			String functionFQName = mdl.getFunction().getFunctionName().getFullyQualifiedName();
			String moduleName = null;
			if(!function.isJITCompiled()) {
				moduleName = mdl.getModuleTimingModel().getModule().getName();
			}

			ModuleFunctionCUNames pair = new ModuleFunctionCUNames(moduleName,functionName,functionFQName);
			ModuleFunctionTime functionTime = data.get(pair);
			if(functionTime == null) {
				functionTime = new ModuleFunctionTime(mdl.getModuleTimingModel().getModule(), mdl.getFunction(), mdl.getTimeSelf());
				data.put(pair, functionTime);
			}
			else{
				functionTime.addTime(mdl.getTimeSelf());
			}
		}
	}
	
	/**
	 * Builds one FilterDelta per category pair whose ticks differ after scaling. It holds a
	 * FunctionDelta for each function whose ticks differ in both profiles (common), or that
	 * appears only in the first profile (base only) or only in the second (second only). Only
	 * second-profile values are scaled; base values never are.
	 */
	private void generateFilterDelta(
			Collection<CategoryPair> categories,
			ActivityHotspotsDeltaCollection activityHotspotsDeltaCollection,
			HashMap<CategoryPair, CategoryFunctions> categoryFunctions1,
			HashMap<CategoryPair, CategoryFunctions> categoryFunctions2,
			boolean isTimeBased,
			double scaleIndicator)
	{

		// go through filter lists
		Iterator<CategoryPair> iter = categories.iterator();
		while (iter.hasNext())
		{
			CategoryPair category = iter.next();
			CategoryFunctions categoryFunction1 = categoryFunctions1.get(category);
			CategoryFunctions categoryFunction2 = categoryFunctions2.get(category);

			// if either filter failed, skip to next pair
			if (categoryFunction1 == null || categoryFunction2 == null)
			{
				continue;
			}
			
			Double t1;

			// if category1 has no functions, set ticks to zero
			if (categoryFunction1.hasChildren())
			{
				t1 = categoryFunction1.getCategoryTicks();
			} else {
				t1 = Double.valueOf(0d);
			}
			Double t2;

			// if category2 has no functions, set ticks to zero
			if (categoryFunction2.hasChildren())
			{
				t2 = categoryFunction2.getCategoryTicks();
			} else {
				t2 = Double.valueOf(0d);
			}
			
			double scale = 1;
			// Per-category mode, reached by -1 or a profile ratio of 0. Equal ticks skip the
			// category; otherwise scale = t1/t2 and t2 becomes t1. For example, t1 = 200 and t2 =
			// 100 give scale 2, so a second-profile function with 37 ticks compares as 74. If t2
			// is 0 or t1 is 0, scale stays 1.
			if(scaleIndicator <= 0) {
				if (t1.doubleValue() == t2.doubleValue())
				{
					continue;
				}
				else {

					if(t2 != 0) {
						//do not divide by zero; compute ratio only when t1 != t2 is known and t2 is not zero
						scale = t1 / t2;
						if(scale != 0.0 && !Double.isInfinite(scale) && !Double.isNaN(scale)) {
							//scaled category ticks of the second profile equal the base ones
							t2 = t1;
						}
						else {
							//do not scale to lessen chance of infinity or NaN
							scale = 1;
						}
					}
				}
			}
			else {
				// Profile or no-scaling mode: the second profile's category ticks are scaled and
				// rounded before the equality test, e.g. 333 ticks at scale 1.5 become 500. An
				// infinite or NaN ratio falls back to scale 1.
				if(Double.isInfinite(scaleIndicator) || Double.isNaN(scaleIndicator)) {
					scale = 1;
				}
				else {
					scale = scaleIndicator;
					t2 = scaleValue(t2, scale);

				}
				if (t1.doubleValue() == t2.doubleValue())
				{
					continue;
				}
			}

			// collecting categoryPairs

			FilterDelta filterDelta = new FilterDelta(null, category.name, t2, t1, isTimeBased);
			
			// The filter delta was given the second profile's ticks before the base ticks,
			// matching the collection's order.
			filterDelta.setReturnSize(MAXDISPLAYSIZE);

			HashMap<ModuleFunctionCUNames, ModuleFunctionTime> functionTicks1 = categoryFunction1.getFunctionTicks();
			HashMap<ModuleFunctionCUNames, ModuleFunctionTime> functionTicks2 = categoryFunction2.getFunctionTicks();

			// collecting functionPairs
			Set<ModuleFunctionCUNames> functions1 = functionTicks1.keySet();
			Iterator<ModuleFunctionCUNames> index = functions1.iterator();
			while (index.hasNext())
			{
				ModuleFunctionCUNames pair = index.next();
				ModuleFunctionTime ticksIn2 = functionTicks2.get(pair);
				ModuleFunctionTime ticksInBase = functionTicks1.get(pair);

				if (ticksIn2 != null)
				{
					Double ticks2 = scaleValue(ticksIn2.getSelfTime(), scale);
					Double ticks1 = ticksInBase.getSelfTime();

					// Functions whose scaled ticks exactly equal the base ticks are left out, so
					// 74.0 against 74.0 is skipped but 74.0 against 73.9 is kept.
					if (ticks2.equals(ticks1))
					{
						continue;
					}
					ResourceData functionDelta = new FunctionDelta(pair
							.getFunctionName(), pair.getFunctionFullyQualifiedName(), ticks2, ticks1, ticksIn2, ticksInBase, isTimeBased);
					filterDelta.addToCommon(functionDelta);
				} else
				{
					// Base-only functions pass null for the compared side and keep their unscaled
					// ticks.
					ResourceData functionDelta = new FunctionDelta(pair
							.getFunctionName(), pair.getFunctionFullyQualifiedName(), null, ticksInBase.getSelfTime(), null, ticksInBase, isTimeBased);
					filterDelta.addToBaseOnly(functionDelta);
				}
			}

			Set<ModuleFunctionCUNames> functions2 = functionTicks2.keySet();

			Iterator<ModuleFunctionCUNames> index2 = functions2.iterator();

			while (index2.hasNext())
			{
				ModuleFunctionCUNames pair2 = index2.next();
				ModuleFunctionTime ticksIn2 = functionTicks2.get(pair2);

				// Adds only functions absent from the first profile; the first loop already
				// handled the shared ones.
				if (functionTicks1.get(pair2) == null)
				{
					Double ticks2 = scaleValue(ticksIn2.getSelfTime(), scale);
					ResourceData functionDelta = new FunctionDelta(pair2
							.getFunctionName(), pair2.getFunctionFullyQualifiedName(), ticks2, null, ticksIn2, null);
					filterDelta.addToSecondOnly(functionDelta);
				}
			}

			// Added even when no function differs, as long as the category ticks did.
			activityHotspotsDeltaCollection.addDelta(filterDelta);

		}
	}

	/**
	 * Multiplies and rounds to the nearest whole tick, halves going up: 37 * 1.5 = 55.5 gives 56.
	 * The value must be non-null.
	 */
	private Double scaleValue(Double value, double scale) {
		return Double.valueOf(Math.round(value.doubleValue() * scale));
	}


	/**
	 * Checks the common, base-only and second-only function lists of each delta for compiler
	 * option changes, using one shared detector and three progress units per delta. Filter deltas
	 * named as the others category are skipped.
	 */
	private void collectOptimizationChanges(
			ActivityHotspotsDeltaCollection hotspotsDeltaCollection, IProgressMonitor monitor)
	{
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		ArrayList<CompositeDelta> deltas = hotspotsDeltaCollection.getDeltas();
		OptimizationOptionChangeDetector opDetector = new OptimizationOptionChangeDetector();
		progress.setWorkRemaining(deltas.size() * 3);
		for (int i = 0; i < deltas.size(); i++)
		{
			CompositeDelta delta = deltas.get(i);
			if (delta.getResourceType().equals("Filter") && //$NON-NLS-1$
					delta.getResourceName().equals(com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_Others))
			{
				continue;
			}
			collectOptimizationChangeEntry(
					hotspotsDeltaCollection,
					delta.getCommons(),
					opDetector,
					progress.newChild(1));
			
			collectOptimizationChangeEntry(
					hotspotsDeltaCollection,
					delta.getBaseOnly(),
					opDetector,
					progress.newChild(1));
			
			collectOptimizationChangeEntry(
					hotspotsDeltaCollection,
					delta.getSecondOnly(),
					opDetector,
					progress.newChild(1));

		}

	}

	/**
	 * For each FunctionDelta, compares the compilation units that own the base and the compared
	 * functions; an entry with neither unit only advances progress. A non-null change is recorded
	 * under the base unit's name. A NullPointerException from any step is logged, and only that
	 * entry is skipped.
	 */
	private void collectOptimizationChangeEntry(
			ActivityHotspotsDeltaCollection hotspotsDeltaCollection, List<ResourceData> functionDeltas, OptimizationOptionChangeDetector opDetector, IProgressMonitor monitor)
	{
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		Iterator<ResourceData> iter = functionDeltas.iterator();
		progress.setWorkRemaining(functionDeltas.size());
		while (iter.hasNext())
		{
			Object deltaEntry = iter.next();
			if (deltaEntry instanceof FunctionDelta)
			{
				try
				{
					ModuleFunctionTime moduleFunctionTimingBase = ((FunctionDelta) deltaEntry).getFunctionInBase();
					ModuleFunctionTime moduleFunctionTiming2 = ((FunctionDelta) deltaEntry).getFunctionCompared();
					ICompilationUnitModel cuBase = moduleFunctionTimingBase == null ? null : moduleFunctionTimingBase.getFunctionModel().getOwner();
					ICompilationUnitModel cu = moduleFunctionTiming2 == null ? null : moduleFunctionTiming2.getFunctionModel().getOwner();
					
					if( cuBase == null && cu == null ) {
						progress.worked(1);
						continue;
					}
					Change change = opDetector.check(cuBase, cu, progress.newChild(1));
										
					if (change == null)
					{
						continue;
					}
					hotspotsDeltaCollection.addChange("OptimizationOption", cuBase.getCompilationUnitName(), change); //$NON-NLS-1$
				}
				catch (NullPointerException e)
				{
					Activator.logError(Messages.NL_Compare_Hotspots_Model_Error_Collect_Optimization_Option, e);
				}
			}
		}
	}
	
    public boolean isDone() {
    	return _done;
    }

    public IStatus getStatus() {
    	return _status;
    }
    
    /**
     * Returns the live list, not a copy.
     */
    public List<String> getMessages() {
    	return _messages;
    }
    
    /**
     * run treats a null result as a generation error.
     */
    protected IPerformanceTuningHotspotsModel generateModel(UUID dataContextID, IProgressMonitor monitor) {
    	return _generator.generateHotspotsModel(dataContextID, monitor);
    }

    
    /**
     * One profile's view of a category: its self time and its functions merged by names. Ticks
     * read as 0 when null.
     */
    private class CategoryFunctions {
    	
		private Double _categoryTicks;

		private HashMap<ModuleFunctionCUNames, ModuleFunctionTime> _functionsTicks;
    	
		public CategoryFunctions(Double categoryTicks, HashMap<ModuleFunctionCUNames, ModuleFunctionTime> functionTicks) {
    		_categoryTicks = categoryTicks;
    		_functionsTicks = functionTicks;
    	}
    	
    	public Double getCategoryTicks() {
    		return _categoryTicks == null?Double.valueOf(0d):_categoryTicks;
    	}
    	
    	public HashMap<ModuleFunctionCUNames, ModuleFunctionTime> getFunctionTicks() {
    		return _functionsTicks;
    	}
    	
    	/**
    	 * False for a null or empty map; generateFilterDelta then uses 0 ticks even when the
    	 * category itself has self time.
    	 */
    	public boolean hasChildren() {
    		if (_functionsTicks != null && _functionsTicks.size() > 0) {
    			return true;
    		}
    		
    		return false;
    	}
    }

    public ActivityHotspotsDeltaCollection getComparisonDelta()
    {
    	return _hotspotsDeltaCollection;
    }
//-------------------------- Collect Environment Changes ---------------------------
    private void collectEnvironmentChanges(
			ActivityHotspotsDeltaCollection hotspotsDeltaCollection,
			CategoryPair myApplication,
			IProgressMonitor monitor) {
    	
		// Compares the environment of the my-application category across both activities. Every
		// name seen in either activity becomes its sorted values joined by commas, with a missing
		// name giving an empty string. A Change is added when the two strings differ: values {a,
		// b} against {a} give "a,b" against "a".
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		HashMap<String, SortedSet<String>> environments_1 = populateEnvironments(_activity1.getDataContextId(), myApplication.category1);
		HashMap<String, SortedSet<String>> environments_2 = populateEnvironments(_activity2.getDataContextId(), myApplication.category2);
		Set<String> keys_1 = environments_1.keySet();
		Set<String> keys_2 = environments_2.keySet();
		// Sized as in getCategories, so the union of both key sets fits without a rehash.
		Set<String> keys = new HashSet<String>(((keys_1.size() + keys_2.size())*4)/3 + 1);
		keys.addAll(keys_1);
		keys.addAll(keys_2);
		Iterator<String> iter = keys.iterator();
		progress.setWorkRemaining(keys.size());
		while(iter.hasNext()) {
			String envName = iter.next();
			SortedSet<String> values_1 = environments_1.get(envName); 
			SortedSet<String> values_2 = environments_2.get(envName); 
			if(values_1 == null && values_2 == null) {
				progress.worked(1);
				continue;
			}
			String valueStr_1 = getEnvValue(values_1);
			String valueStr_2 = getEnvValue(values_2);
			if (!valueStr_1.equals(valueStr_2)) {
				hotspotsDeltaCollection.addChange(
						                          "Environment", //$NON-NLS-1$
						                          envName,
						                          new Change("Environment", //$NON-NLS-1$
									                  envName,
									                  valueStr_1,
									                  valueStr_2)
						                          );
				
			}
			progress.worked(1);
		}
	}//collectEnvironmentChanges
    
    /**
     * Joins the values in the set's sorted order with commas and no spaces; a null set gives an
     * empty string.
     */
    private String getEnvValue(SortedSet<String> values) {
    	if(values == null) {
    		return ""; //$NON-NLS-1$
    	}
    	StringBuffer sb = new StringBuffer();
    	Iterator<String> iter = values.iterator();
    	if(iter.hasNext()) {
    		sb.append(iter.next());
    	}
		while(iter.hasNext()) {
			sb.append(",").append(iter.next()); //$NON-NLS-1$
		}
		return sb.toString();
	}

	/**
	 * Collects the performance factors of every my-application process, merging a name's values
	 * across processes into one sorted set. It then adds system factors only for names no process
	 * supplied, and drops null values. A null category yields only the system factors.
	 */
	private HashMap<String, SortedSet<String>> populateEnvironments(UUID dataContextID, ProfileNodeCategory myApplication) {
    	
    	HashMap<String, SortedSet<String>> environments = new HashMap<String, SortedSet<String>>();
    	// get the processes
		ArrayList<IProcessModel> processes = getMyApplicationProcesses(myApplication);
		// for every process get the PerformanceFactors
		for (IProcessModel process : processes) {
			if (process instanceof IPerformanceFactors) {
				Map<String, String> processFactors = ((IPerformanceFactors) process).getPerformanceFactors();
				for (Map.Entry<String, String> entry : processFactors.entrySet()) {
					// we add only those pairs (key, value) where value is not null
					String value = entry.getValue();
					if (value != null) {
						addToEnvironment(entry.getKey(), value, environments);
					}
				}
			}
		}
		// finally we retrieve the System Factors
		SystemModel systemModel = (SystemModel)DataManager.instance().getDataModel(dataContextID, DataModelType.SystemModel);
		Map<String, String> factors = systemModel.getPerformanceFactors();
		for (Map.Entry<String, String> entry : factors.entrySet()) {
			String name = entry.getKey();
			String value = entry.getValue();
			// Process values take precedence: once any process has set a name, the system value
			// for it is ignored.
			if (value != null && !environments.containsKey(name)) {
				addToEnvironment(name, value, environments);
			}
		}
		return environments;
	}//populateEnvironments

	/**
	 * Creates the TreeSet on a name's first use; a repeated value is stored once.
	 */
	private void addToEnvironment(String envName, String envValue, HashMap<String, SortedSet<String>> environments) {
		SortedSet<String> valueSet = environments.get(envName);
		if (valueSet == null) {
			valueSet = new TreeSet<String>();
			valueSet.add(envValue);
			environments.put(envName, valueSet);
		}
		else {
			valueSet.add(envValue);
		}
	} // end of addToEnvironment method
	
	/**
	 * Returns the profile data of each process node under the category as an IProcessModel; a null
	 * category gives an empty list.
	 */
	private  ArrayList<IProcessModel> getMyApplicationProcesses(ProfileNodeCategory myApplicaiton) {
		ArrayList<IProcessModel> processes = new ArrayList<IProcessModel>();
		if(myApplicaiton == null) {
			return processes;
		}
		
		List<ProfileNodeProcess>  processList = myApplicaiton.getProcesses(false);
		
		for (ProfileNodeProcess processNode : processList) {
			IProcessModel model = (IProcessModel)processNode.getProfileData();
			processes.add(model);
		}
		return processes;
	}
	
	/**
	 * Compares by identity, so only JOB_FAMILY itself matches.
	 */
	public boolean belongsTo(Object family) {
		if (family == LoadHotspotsComparisonModelJob.JOB_FAMILY) {
			return true;
		}
		return false;
	}
	/**
	 * Pairs a category from each profile under one name; at least one side must be non-null,
	 * because the name is read from it. Equality and hash use only the name, which lets pairs
	 * serve as keys across the two per-profile maps.
	 */
	private static class CategoryPair {
		final ProfileNodeCategory category1;
		final ProfileNodeCategory category2;
		final String              name;
		
		CategoryPair(final ProfileNodeCategory node1, final ProfileNodeCategory node2) {
			category1 = node1;
			category2 = node2;
			name = (node1 == null) ? node2.getName() : node1.getName();
		}
		
		@Override
		public int hashCode() {
			return name.hashCode();
		}
		@Override
		public boolean equals(Object o) {
			return name.equals(((CategoryPair)o).name);
		}
		
		public boolean isMyApp() {
			return com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_My_App.equals(name);
		}
		public boolean isOtherProcs() {
			return com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_Others.equals(name);
		}
		public boolean isIdleTime() {
			return com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_Idle_Time.equals(name);
		}
		
		/**
		 * Returns the first pair with the my-application name in the collection's iteration order,
		 * or null.
		 */
		static CategoryPair getMyApplication(Collection<CategoryPair> pairs) {
			for(CategoryPair pair : pairs) {
				if(pair.isMyApp()) {
					return pair;
				}
			}
			return null;
		}
		
	} //private class CategoryPair
    

}
