package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolver;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.Category;
import com.ibm.etools.multicore.tuning.data.model.impl.CategoryResult;
import com.ibm.etools.multicore.tuning.data.model.impl.ProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.impl.SimpleTimingModel;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.ResolveCategoryJob;
import com.ibm.etools.multicore.tuning.views.hotspots.view.FilterCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;

/**
 * The system node is the root of the second level of the profile view hierarchy, the root being the invisible root of
 * the 'normal' viewer hierarchy. The system node represents an entire profile. Under the system node is a list of
 * categories.
 */
public class ProfileNodeSystem extends ProfileNode {

	/** The name of the group that catches all otherwise unset processes */
	public static final String CATCH_ALL_GROUP_NAME = Messages.NL_Category_Others;
	
	private final ProfileNodeRoot root;
	/**
	 * myAppCategory doubles as the "already retrieved" flag; the three defaults and the categories
	 * list are all set in one retrieveCategories call.
	 */
	private ICategoryResult myAppCategory, idleCategory, otherCategory; // lazily retrieved
	private List<ProfileNodeCategory> categories; // lazily retrieved

	protected ProfileNodeSystem(ProfileNodeRoot root) {
		super(Type.SYSTEM);
		this.root = root;
	}

	@Override
	public ProfileNode getParent() {
		return root;
	}

	@Override
	public String getName() {
		return com.ibm.etools.multicore.tuning.views.nl.Messages.NL_Category_Group_All;
	}

	@Override
	public ITimingModel getTimingModel(boolean filtered) {
		// A null myAppCategory means nothing has been resolved yet; the sums below would otherwise
		// add up null results.
		if (myAppCategory == null)
			retrieveCategories();

		// Only the three default categories are summed, never user groups, so moving processes
		// between groups cannot change the system totals.
		double selfTime = 0, totalTime = 0;
		for (ICategoryResult model : defaultCategories()) {
			selfTime += model.getTimeSelf();
			totalTime += model.getTimeTotal();
		}
		return new SimpleTimingModel(selfTime, 0, totalTime, 0);
	}

	public List<ProfileNodeCategory> getCategories(boolean includeFiltered) {
		if (myAppCategory == null)
			retrieveCategories();

		// Returns a sorted copy, so callers can sort or iterate without touching the live
		// categories list that createCategory and deleteCategory change.
		List<ProfileNodeCategory> result = new ArrayList<ProfileNodeCategory>(categories);
		Collections.sort(result, getComparator(includeFiltered));
		return result;
	}

	@Override
	public List<? extends IProfileTreeNode> getChildren(boolean wantFiltered) {
		return getCategories(wantFiltered);
	}

	private ICategoryResult[] defaultCategories() {
		return new ICategoryResult[] { myAppCategory, idleCategory, otherCategory };
	}

	/**
	 * Synchronized so that two lazy callers do not each resolve the categories and overwrite each
	 * other's lists.
	 */
	private synchronized void retrieveCategories() {
		ICategoryManager categoryManager = root.getHotspotsModel().getCategoryManager();
		ISystemModel systemModel = root.getHotspotsModel().getSystemModel();

		// Retrieve My Applications, Idle Time and Other categories first.
		myAppCategory = createEmptyCategoryResult(categoryManager.getMyAppCategory(), systemModel);
		idleCategory = createEmptyCategoryResult(new Category(com.ibm.etools.multicore.tuning.views.nl.Messages.NL_Category_Idle_Time), systemModel); // this data model has no idle category: its resolver leaves this one empty
		otherCategory = createEmptyCategoryResult(categoryManager.getOtherAppsCategory(), systemModel);

		// The default categories must be resolved before any grouping, because the grouping steps
		// read their query result children.
		ArrayList<ICategoryResult> defaultCategories = new ArrayList<ICategoryResult>(2);
		defaultCategories.add(myAppCategory);
		defaultCategories.add(idleCategory);
		defaultCategories.add(otherCategory);

		runResolveJob(defaultCategories, true);

		// If there is a tree state, or filters are active, build the real hierarchy.
		TreeState state = getRoot().getInitialTreeState();
		// The custom hierarchy is built when a saved tree state exists or when any filter could
		// exclude something; otherwise the three fixed groups below are enough.
		if (state.isEmpty() != true || getRoot().getFilterCriteria().alwaysMatchesEverything() != true) {

			// Retrieve another category that more or less matches all items.
			// My App and Idle categories are not sufficient, because a process might show up only in the Other Apps
			// category.
			// Create an empty category, but add the category filters of the filters the user selected.
			ICategory emptyCategory = createCategoryFilter(""); //$NON-NLS-1$

			ICategoryResult categoryResult = createEmptyCategoryResult(emptyCategory, systemModel);
			ArrayList<ICategoryResult> categoryResults = new ArrayList<ICategoryResult>(1);
			categoryResults.add(categoryResult);
			runResolveJob(categoryResults, false);

			// groupMappings contains a mapping of group names to lists of results in the corresponding group.
			Map<String, List<IProfileQueryResultItem>> groupMappings = new HashMap<String, List<IProfileQueryResultItem>>();

			// Step 1: Create groups for the items that match the default categories.
			for (ICategoryResult category : defaultCategories()) {
				for (IProfileQueryResultItem child : category.getQueryResult().getChildren()) {
					IProcessModel model = (IProcessModel) child.getProfileData();
					String name = state.getProcessGroup(model, CATCH_ALL_GROUP_NAME);
					List<IProfileQueryResultItem> group = groupMappings.get(name);
					if (group == null) {
						group = new ArrayList<IProfileQueryResultItem>();
						groupMappings.put(name, group);
					}

					group.add(child);
				}
			}

			// Both maps stay null when no filter is active; null then means "nothing is filtered
			// out" below and in getDifference.
			Map<TreeState.ProcKey, IProfileQueryResultItem> remainingProcs = null;
			Map<String, Integer> filterCounts = null;

			if (getRoot().getFilterCriteria().alwaysMatchesEverything() != true) {
				remainingProcs = new HashMap<TreeState.ProcKey, IProfileQueryResultItem>();
				filterCounts = new HashMap<String, Integer>();
				// If category filters are active, the categoryResult returned by the query result job 
				// contains the filtered results.
				// Step 2: Compute and count the items that match the filter, and also create a map
				// with the corresponding processes.
				for (IProfileQueryResultItem child : categoryResult.getQueryResult().getChildren()) {
					IProcessModel model = (IProcessModel) child.getProfileData();
					String name = state.getProcessGroup(model, CATCH_ALL_GROUP_NAME);
					// Matching uses ProcKey, not the item, because the filtered query and the
					// default queries produce different result items for the same process.
					remainingProcs.put(new TreeState.ProcKey(model), child);
					Integer count = filterCounts.get(name);
					filterCounts.put(name, count == null ? 1 : count + 1);
				}
			}

			this.categories = new ArrayList<ProfileNodeCategory>(groupMappings.size());
			for (Map.Entry<String, List<IProfileQueryResultItem>> group : groupMappings.entrySet()) {
				String name = group.getKey();
				List<IProfileQueryResultItem> groupItems = group.getValue();
				// difference is how many group members the filter removed, for example 5 members
				// with 3 matching gives 2.
				int difference = getDifference(name, groupItems, filterCounts);
				ProfileNodeCategory category = new ProfileNodeCategory(this, name, difference);
				for (IProfileQueryResultItem result : groupItems) {
					IProcessModel model = (IProcessModel) result.getProfileData();
					boolean isFilteredOut = remainingProcs == null ? false : !remainingProcs.containsKey(new TreeState.ProcKey(model));
					// A process that passed the filter is added with its filtered result item so
					// that its timings reflect the filter; otherwise the unfiltered item is used.
					IProfileQueryResultItem queryResult = remainingProcs == null ? null : remainingProcs
							.get(new TreeState.ProcKey(model));
					if (queryResult == null)
						category.addProcess(result, isFilteredOut);
					else
						category.addProcess(queryResult, isFilteredOut);
				}

				categories.add(category);
			}

			// Empty category was specified in treestate, but no process matched so far.
			for (String name : state.getEmptyProcessGroups()) {
				categories.add(new ProfileNodeCategory(this, name, 0));
			}

		} else {
			categories = new ArrayList<ProfileNodeCategory>(3);
			categories.add(createGroupFromCategory(myAppCategory));
			categories.add(createGroupFromCategory(otherCategory));
			// Create the idle category only when it matches sth.
			if (!idleCategory.getQueryResult().getChildren().isEmpty())
				categories.add(createGroupFromCategory(idleCategory));
		}
	}

	/**
	 * With no filter, the result is 0. A group missing from filterCounts had every member filtered
	 * out, so the result is its full size.
	 */
	static int getDifference(String name, List<?> results, Map<String, Integer> filterCounts) {
		if (filterCounts == null)
			return 0;

		Integer count = filterCounts.get(name);
		return count == null ? results.size() : results.size() - count;
	}

	private ProfileNodeCategory createGroupFromCategory(ICategoryResult categoryResult) {
		IProfileQueryResultItem resultItem = categoryResult.getQueryResult();
		ArrayList<IProfileQueryResultItem> children = resultItem.getChildren();
		ProfileNodeCategory category = new ProfileNodeCategory(this, categoryResult.getName(), 0);
		for (IProfileQueryResultItem child : children)
			category.addProcess(child, false);
		return category;
    }

	private ICategoryResult createEmptyCategoryResult(ICategory category, ISystemModel systemModel) {
	    // The result item starts empty; the resolve job fills in its children.
	    return new CategoryResult(category, new ProfileQueryResultItem(null, null, true, systemModel));
    }
	
	/**
	 * Create an otherwise empty category, but with all the filters of the current filter criteria
	 * 
	 * @param name Name of the category
	 **/
	private ICategory createCategoryFilter(String name) {
		Category category = new Category(name);
		FilterCriteria filterCriteria = getRoot().getFilterCriteria();
		if (filterCriteria != null) {
			for (IModelFilter filter : filterCriteria.getModelFilters()) {
				category.addFilter(filter);
			}
			return category;
		}
		return category;
	}

	protected void buildTreeState(TreeState.Builder builder) {
		for (ProfileNodeCategory category : getCategories(false))
			category.buildTreeState(builder);
	}

	/**
	 * The processes are moved before the event fires, so listeners see the final layout.
	 * categories must already be retrieved here, or a NullPointerException is thrown.
	 */
	public ProfileNodeCategory createCategory(Collection<ProfileNodeProcess> processes, String name) {
		ProfileNodeCategory newCategory = new ProfileNodeCategory(this, name, 0);
		for (ProfileNodeProcess process : processes)
			process.moveTo(newCategory);
		categories.add(newCategory);
		getRoot().fireGroupEvent(this);
		return newCategory;
	}

	public boolean deleteCategory(ProfileNodeCategory category) {
		boolean removed = categories.remove(category);
		if (removed)
			getRoot().fireGroupEvent(this);
		return removed;
	}

	/**
	 * @return the set of module names of this profile that are in 'My Applications'
	 */
	public SortedSet<String> getMyApplicationModlueNames() {
		SortedSet<String> moduleNames = new TreeSet<String>();
		ISystemModel systemModel = root.getHotspotsModel().getSystemModel();
		IProfileQueryResultItem resultItem = myAppCategory.getQueryResult();
		ArrayList<IProfileQueryResultItem> children = resultItem.getChildren();
		for (IProfileQueryResultItem child : children) {
			IProcessModel processModel = (IProcessModel) child.getProfileData();
			Collection<IModuleTimingModel> processModules = systemModel.getProcessModules(processModel);
			for (IModuleTimingModel moduleModel : processModules) {
				moduleNames.add(moduleModel.getName());
			}
		}
		return moduleNames;
	}

	/**
	 * Schedule ResolveCategoryJob with the given category result and wait until it finished.
	 * 
	 * @param categoryResults the category results to resolve
	 * @param processResults whether the given results are the default category set
	 * @return 'true' if the job was successful  
	 */
	private boolean runResolveJob(ArrayList<ICategoryResult> categoryResults, boolean processResults) {
		IPerformanceTuningHotspotsModel hotspotsModel = root.getHotspotsModel();
		ResolveCategoryJob resolveJob = new ResolveCategoryJob((ICategoryResolver) hotspotsModel, categoryResults, processResults);
		// Priority 20 is the Job.SHORT constant in the Eclipse jobs API.
		int priority = 20;
		resolveJob.setPriority(priority);
		resolveJob.schedule();

		// On the UI thread, keep dispatching events while waiting for the job.
		Display display = Display.getCurrent();
		if (display != null) {
			while (!resolveJob.isDone()) {
				try {
					if (!display.readAndDispatch())
						display.sleep();
				} catch (Exception e) {
					Activator.logError(e.getMessage(), e);
				}
			}

			if (!display.isDisposed())
				display.update();
		} else {
			try {
				resolveJob.join();
			} catch (InterruptedException e) {
				Activator.logError(com.ibm.etools.multicore.tuning.views.nl.Messages.NL_ProfileHierarchyGroupNode_exception, e);
			}
		}

		IStatus status = resolveJob.getStatus();
		if (status != null && status.isOK())
			return true;
		else
			return false;
	}
}
