package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.etools.mft.refactor.ui.change.WIDChangeElementContentProvider;

/**
 * Wrapper for a tree item in the Selective WSDL TreeViewer.
 * This item provides selection functionality as well as 
 * viewed/not viewed functionality. The model objects used here are
 * the model objects as used by the WID Labels/Content provider
 */
public class ImpactAnalysisResultViewTreeItem
{
	/**
	 * The generic model object behind this tree item.
	 * 
	 * These objects are thoe contained in the model.
	 * WID model objects
	 * - WID File
	 * IMPORTANT - These objects do not necessarily correspond to a resource.  Tree items can only be 
	 * associated to IResources if they are IFiles.
	 */
	private Object modelObject;
	
	/**
	 * The treeChildren for this item - this allows leaf items to record
	 * their viewed/not viewed state.  This taged onto the root of tree tree item is 
	 * the invisible root object.
	 */
	private ImpactAnalysisResultViewTreeItem [] treeChildren = null;

	/**
	 * Whether we have viewed this item.  Maintained manualled for all coverage editor
	 * model objects.
	 */
	private boolean isViewed= false;
	
	/**
	 * Whether we have completed this item.  Maintained manually.  Root item is completed only
	 * if all leaf nodes are completed.  If all completed currently, then 'un-assigning leaf items',
	 * means root is not completed.
	 */
	private boolean isComplete= false;
	/**
	 * The parent tree item.
	 */
	private ImpactAnalysisResultViewTreeItem parent = null;
	
	/**
	 * Creates a new tree item for the given model object
	 * @param aModelObject the model object corresponding to this 
	 * tree item.  Must not be null.
	 */
	public ImpactAnalysisResultViewTreeItem(Object aModelObject)
	{
		this.modelObject = aModelObject;
	}
	
	/**
	 * To get the model object associated with this tree item.
	 * @return the model object.  This is never null.
	 */
	public Object getModelObject()
	{
		return modelObject;
	}
	
	/**
	 * Computes and returns the treeChildren of this tree item.
	 * This call will lazily create the tree item children.
	 * As this is used only for the purposes of naviagation,
	 * content providers children are used.
	 * @param contentProvider whom to request treeChildren from.
	 * @return an array of this items treeChildren - this will 
	 * be at least length zero.  No guarantee of backing model elements.
	 */
	public ImpactAnalysisResultViewTreeItem [] getChildren(WIDChangeElementContentProvider contentProvider)
	{
		// if generated before, return the previously generated treeChildren
		if (treeChildren != null)
			return treeChildren;
		// get the children from the content provider
		Object [] children = contentProvider.getChildren(modelObject);
		// A null from the content provider is treated as no children, so an empty array is cached
		// and the children are not requested again.
		if (children == null)
			children = new Object [] {};
		// construct matching artifact dependencies for the object treeChildren
		treeChildren = new ImpactAnalysisResultViewTreeItem[children.length];
		for (int i = 0; (children != null) && (i < children.length); i++)
		{
			ImpactAnalysisResultViewTreeItem newChild =
				new ImpactAnalysisResultViewTreeItem(
					children[i]);
			// Each child's parent is set here, which is what makes getParent() work for items
			// created lazily.
			newChild.setParent(this);
			treeChildren[i] = newChild;
		}
		return treeChildren;
	}
	
	/**
	 * To set the parent item for this item
	 * @param aParent the parent treeitem. An item with treeChildren must keep checked items updated
	 * in all descendents whenever a selection in changed via checking this item or one of its treeChildren.
	 */
	public void setParent(ImpactAnalysisResultViewTreeItem aParent)
	{
		this.parent = aParent;
	}
	
	/**
	 * Whether or not this tree item has any treeChildren
	 * @return true if there are any treeChildren for this tree
	 * item.  False otherwise.
	 */
	public boolean hasChildren(WIDChangeElementContentProvider contentProvider)
	{
	    // This forces the children to be created and cached as a side effect.
	    boolean hasChildren = false;
		ImpactAnalysisResultViewTreeItem [] children =
			getChildren(contentProvider);
		if ((children != null) && (children.length > 0))
		{
		    hasChildren = true;
		}
		return hasChildren;

	}
	
	/**
	 * @return the parent tree item for this tree item.  Null
	 * if there is no parent (this item is at the root)
	 */
	public ImpactAnalysisResultViewTreeItem getParent()
	{
		return parent;
	}
	
	/**
	 * Computes whether viewed state of this tree item.  The tree item is viewed if all its descendents are
	 * viewed, in particular all of this items ChangeElement leaf items.  This 
	 * method computes viewed of an item based completely on its
	 * state and is not affected be item references.
	 * @return true if this item is viewed, false if not.
	 */
	public boolean showAsViewed(WIDChangeElementContentProvider contentProvider)
	{
	    boolean viewed = false;
		// A parent's own isViewed flag is ignored; only the leaves decide the result. A parent is
		// viewed only if every leaf below it is viewed.
		if (hasChildren(contentProvider))
		{
			viewed = true;
			ImpactAnalysisResultViewTreeItem [] children =
				getChildren(contentProvider);
			for (int i = 0; i < children.length; i++)
			{
				// Stops at the first child that is not viewed.
				if (!children[i].showAsViewed(contentProvider))
					return false;
			}
		}
		else
			viewed = isViewed;

		return viewed;
	}
	
	/**
	 * Computes whether complete or not.  A parent is complete only if all its leaves are complete.
	 * @param contentProvider the content provider.
	 * @return true if this item, and all its descendents are complete.  False otherwise.
	 */
	public boolean showAsComplete(WIDChangeElementContentProvider contentProvider)
	{
	    boolean complete = false;
		// The same leaf-only rule as showAsViewed: a parent's own isComplete flag never affects
		// the result.
		if (hasChildren(contentProvider))
		{
			complete = true;
			ImpactAnalysisResultViewTreeItem [] children =
				getChildren(contentProvider);
			for (int i = 0; i < children.length; i++)
			{
				if (!children[i].showAsComplete(contentProvider))
					return false;
			}
		}
		else
			complete = isComplete;

	    return complete;
	}
	
	/**
	 * To set the viewed state of this tree item.  This viewed setting can be applied to
	 * recursively to the items treeChildren if needed. The viewer must be manually notified of this
	 * change if needed.
	 * @param isNewViewed the new viewed state for this item and optionally
	 * all its treeChildren.
	 * @param setAllChildren true if the viewed state must be recursively set
	 * to all descendents (and this item), false if only this item is to be set.
	 */
	public void setViewed(boolean isNewViewed, boolean setAllChildren, WIDChangeElementContentProvider contentProvider)
	{
		// Only the leaves' flags are ever read, so setting this on a parent without setAllChildren
		// has no visible effect.
		this.isViewed = isNewViewed;
		if (setAllChildren && hasChildren(contentProvider))
		{
			ImpactAnalysisResultViewTreeItem [] children =
				getChildren(contentProvider);
			for (int i = 0; i < children.length; i++)
				children[i].setViewed(isNewViewed, setAllChildren, contentProvider);
		}
	}
	
	/**
	 * To set the completed state of this tree item.  This completed setting can be applied here to all 
	 * the descendents of this item.  The trree viewer must be manually notified of changes if needed.
	 * @param isNewComplete the new complete state for all this items descendants.
	 */
	public void setComplete(boolean isNewComplete, WIDChangeElementContentProvider contentProvider)
	{
	    // Always recurses to all descendants, unlike setViewed, which has an option to set only
	    // this item.
	    this.isComplete = isNewComplete;
		if (hasChildren(contentProvider))
		{
			ImpactAnalysisResultViewTreeItem [] children =
				getChildren(contentProvider);
			for (int i = 0; i < children.length; i++)
				children[i].setComplete(isNewComplete, contentProvider);
		}
	}
}
