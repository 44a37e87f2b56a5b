/*
 * Abstract tree node that groups performance category results under a hotspots model and builds
 * one child node per result through the subclass's createChildNode. getChildren asks
 * retrieveModelChildren for the results; while the group is stale, that method rebuilds them and
 * resolves new ones through runResolveJob, which blocks until a background job ends. A
 * user-defined group keeps its earlier non-stale results for enabled categories, while a
 * predefined group always rebuilds its two results. The single stale flag starts true, is cleared
 * after a rebuild and controls both the child-node cache and the result cache.
 */
package com.ibm.etools.multicore.tuning.views.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolver;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CategoryResult;
import com.ibm.etools.multicore.tuning.data.model.impl.ProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.impl.SimpleTimingModel;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.ResolveCategoryJob;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;

/** This node represents Performance categories on the CU resource profile
 * 
 * 
 */
public abstract class ProfileHierarchyGroupNode implements IProfileTreeNode
{		
  	public static final String copyright = "(c) Copyright IBM Corp 2011.";

  	private IProfileTreeNode _parent;
  	private IPerformanceTuningHotspotsModel _hotspotsModel;
	private String _name;
	private boolean _isPredefined;
	private ArrayList<IProfileTreeNode> _children = new ArrayList<IProfileTreeNode>();
	/**
	 * Category results behind the child nodes; a stale rebuild clears this list or replaces it.
	 */
	private ArrayList<ICategoryResult> _modelChildren;
	private boolean _isStale = false;
	/**
	 * Summed timing of a predefined group, computed once on first request and then returned as is.
	 */
	private ITimingModel _timingData;
  	    
    /**
     * Creates category node
     * 
     * @param hotspotsModel PerformanceTuningModel that contains this category node
     * @param parent node that is parent for the category node
     */
    public ProfileHierarchyGroupNode(IPerformanceTuningHotspotsModel hotspotsModel, IProfileTreeNode parent, String name, boolean isPredefined)
    {
    	_hotspotsModel = hotspotsModel;
        _parent = parent; 		
    	_name = name;
    	_isPredefined = isPredefined;
		_modelChildren = new ArrayList<ICategoryResult>();
		// Starting stale makes the first getChildren or timing request build and resolve the
		// results.
		_isStale = true;
    }

	public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) 
	{    
		// For a user-defined group an ITimingModel request falls through and returns null.
		if (adapter == ITimingModel.class) {
			// compute timing model of a predefined group as the sum of its children
			if  (_isPredefined)
			{
				if (_timingData == null)
				{
					Double selfTime = 0.0;
					Double totalTime = 0.0;
					// Each result is cast to ITimingModel, so every category result must implement
					// it; e.g. self times 1.5 and 2.0 give a group self time of 3.5.
					ArrayList<ICategoryResult> models = retrieveModelChildren();
					for (ICategoryResult model : models) {
						ITimingModel time = (ITimingModel) model;
						selfTime += time.getTimeSelf();
						totalTime += time.getTimeTotal();
					}
					_timingData = new SimpleTimingModel(
							selfTime, 0.0, totalTime, 0.0);
				}
				return _timingData;
			}
		} else if (adapter == ICategoryResolver.class) {
			// The hotspots model must itself implement ICategoryResolver, or this cast fails.
			return (ICategoryResolver) _hotspotsModel;
		}

		return null;
	}

    /**
     * @see com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode#getParent()
     */
    public IProfileTreeNode getParent()
    {
        return _parent;
    }
    
    public IProfileTreeNode getRoot() 
    {
    	return null;
    }

	
	public IDataModel getProfileData() 
	{
		return null;
	}
	
    public java.util.List<IProfileTreeNode> getChildren()
    {		
    	// An empty child list always triggers retrieval, but if the group is not stale
    	// retrieveModelChildren just returns the cached results, so no resolve job runs.
    	if (!_children.isEmpty() && !isStale())
    		return _children;

    	// This local shadows the field of the same name and holds whatever list the retrieval
    	// returned.
    	ArrayList<ICategoryResult> _modelChildren = retrieveModelChildren();
    	_children.clear();
		for (ICategoryResult categoryResult : _modelChildren)
			_children.add(createChildNode(_hotspotsModel, categoryResult, this));
		
		return _children;
    }

 
	@SuppressWarnings("unchecked")
	private synchronized ArrayList<ICategoryResult> retrieveModelChildren()
	{
		if (!_isStale)
			return _modelChildren;

		ICategoryManager categoryManager = _hotspotsModel.getCategoryManager();
		ISystemModel systemModel = _hotspotsModel.getSystemModel();

		if (!_isPredefined)
		{
			ArrayList<ICategoryResult> updatedModelChildren = new ArrayList<ICategoryResult>();
			ICategoryResult oldResult;
			boolean found;

			// get list of categories or create it if necessary
			ArrayList<ICategory> _categories = categoryManager.getCategories(_isPredefined, true);
			ArrayList<ICategory> newCategories = new ArrayList<ICategory>();
			
			for (ICategory category : _categories) {
				// Disabled categories are skipped, so any earlier result for them is dropped from
				// the rebuilt list.
				if (!category.isEnabled()) {
					continue;
				}

				found = false;
				// Old results are matched to categories by identity; stale ones are ignored, so
				// their category counts as new and is resolved again.
				for (Iterator synch_categoryResults_iter = _modelChildren.iterator(); synch_categoryResults_iter.hasNext();)
				{
					oldResult = (ICategoryResult) synch_categoryResults_iter.next();
					if (oldResult.isStale())
						continue;

					if (oldResult.getCategory() == category)
					{
						// remember old category result that is still good
						updatedModelChildren.add(oldResult);
						found = true;
						break;
					}
				}
				if (!found)
				{
					newCategories.add(category);
				}
			}
		
			ArrayList<ICategoryResult> categoryResults = new ArrayList<ICategoryResult>();
			for (ICategory newCategory : newCategories)
			{
				// Each new category gets a fresh result item bound to the system model before it
				// is resolved.
				IProfileQueryResultItem resultItem = new ProfileQueryResultItem(null, null, true, systemModel);
				ICategoryResult result = new CategoryResult(newCategory, resultItem);
				categoryResults.add(result);
			}
		
			if (categoryResults.isEmpty())
			{
				_modelChildren.clear();
			}
			else
			{
				// The job result is not checked here; each new result is marked not stale and
				// appended after the kept ones, e.g. categories A, B, C with only B still valid
				// give the order B, A, C.
				runResolveJob(categoryResults, false);
		
				// add resolved and previously resolved models to the list of model children
				for (ICategoryResult result : categoryResults) {
					result.setStale(false);
					updatedModelChildren.add(result);
				}
	
				// now set our updated list of category results
				_modelChildren = updatedModelChildren;
			}
		}
		else
		{
			// A predefined group has no incremental path: it always rebuilds exactly two results,
			// the current application first and the other applications second.
			_modelChildren.clear();
			ICategory myAppCategory = categoryManager.getMyAppCategory();
			ICategory otherAppsCategory = categoryManager.getOtherAppsCategory();
			IProfileQueryResultItem myAppResultItem = new ProfileQueryResultItem(null,null, true, systemModel);
			ICategoryResult myAppCategoryResult = new CategoryResult(myAppCategory, myAppResultItem);
			IProfileQueryResultItem otherAppResultItem = new ProfileQueryResultItem(null, null, true, systemModel);
			ICategoryResult otherAppCategoryResult = new CategoryResult(otherAppsCategory, otherAppResultItem);

			ArrayList<ICategoryResult> categoryResults = new ArrayList<ICategoryResult>();
			categoryResults.add(myAppCategoryResult);
			categoryResults.add(otherAppCategoryResult);
			
			// True tells the job that these are the default categories.
			runResolveJob(categoryResults, true);
			
			_modelChildren.add(myAppCategoryResult);
			_modelChildren.add(otherAppCategoryResult);
		}
		
		// Cleared only after the rebuild finishes, so a failure partway through leaves the group
		// stale and a later call rebuilds it.
		_isStale = false;

		return _modelChildren;
	}

    public int getType()
    {
        return ProfileHierarchyConstants.CATEGORY_GROUP;
    }

    public String getName()
    {
        return _name;
    }

    public boolean isRoot()
    {
        return false;
    }
    
    public void setExpandingChildrenNumber( int expandingChildrenNumber )
    {
    }
    
    public int getExpandingChildrenNumber()
    {
    	return 0;
    }

	public int getModelChildrenSize()
	{
		return 0;
	}

	/**
	 * Group nodes do not page their children; every result becomes a child node at once.
	 */
	public List<IProfileTreeNode> getNextChildrenSet(int number) throws Exception
	{
		return null;
	}
	
	public boolean isPredefined()
	{
		return _isPredefined;
	}

	public boolean isStale() 
	{
		return _isStale;
	}

	@Override
	public void setStale(boolean isStale) 
	{
		_isStale = isStale;
	}
	
	@SuppressWarnings("unchecked")
	protected boolean runResolveJob(ArrayList<ICategoryResult> categoryResults, boolean isDefaultCategorySet)
	{
		// The job gets the caller's list and fills in the results that the caller goes on to use
		// after this method returns.
		ResolveCategoryJob resolveJob = new ResolveCategoryJob((ICategoryResolver) _hotspotsModel, categoryResults, isDefaultCategorySet); 
		resolveJob.setPriority(Job.SHORT);
		resolveJob.schedule();	
		
		// A current display exists only on the UI thread; there the loop keeps dispatching events
		// while it waits, because joining would freeze the interface.
		Display display = Display.getCurrent();
		if (display != null) {
			// in the UI thread keep handling user events while waiting for the job to finish
			while (!resolveJob.isDone()) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
			// Once the job ends, pending paint requests are flushed, unless the display was
			// disposed during the wait.
			if (!display.isDisposed()) {
				display.update();
			}
		} else {
			try {
				// Off the UI thread the caller blocks on the job; if interrupted it logs and falls
				// through to the status check.
				resolveJob.join();
			} catch (InterruptedException e) {
				// log exception, but continue with error processing below
				Activator.logError(Messages.NL_ProfileHierarchyGroupNode_exception, e);			
			}
		}
			
		// The status can be null when the wait ended before the job finished, and that case
		// returns false like any other status that is not OK.
		IStatus status = resolveJob.getStatus();
		if (status != null && status.isOK()) 
		{
			return true;
		}
		
		return false;	
	}
	
	/**
	 * After retrieving the model child, create a corresponding tree node item
	 */
	protected abstract IProfileTreeNode createChildNode( IDataModel datasetModel, IDataModel dataItemModel, IProfileTreeNode parent );
}
