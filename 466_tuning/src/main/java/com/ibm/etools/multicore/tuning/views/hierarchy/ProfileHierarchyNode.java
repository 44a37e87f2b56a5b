package com.ibm.etools.multicore.tuning.views.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleModel;
import com.ibm.etools.multicore.tuning.data.model.api.IModuleTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.views.hotspots.view.util.UISchedulingRule;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.resource.ImageDescriptor;

/***
 * The base class for nodes for the function view. 
 *
 * Every node contains the models which indicate the information of this
 * node.
 *
 * Nodes represent categories, processes, threads and modules of the 
 * program.
 *
 */
public abstract class ProfileHierarchyNode implements IProfileTreeNode, IAdaptable
{	
  	public static final String copyright = "(c) Copyright IBM Corp 2010.";

    /** Dataset result model: aggregates categories */
	private IDataModel _datasetModel;
    /** Data model for this treeNode, contained by the result model */
	private IDataModel _dataModel;
	/** Timing data for the data model */
	private ITimingModel _timingData;
	/** Parent tree node */
	private IProfileTreeNode _parent;
	/** Children tree nodes */
	private ArrayList<IProfileTreeNode> _children = new ArrayList<IProfileTreeNode>();

	private ArrayList _modelChildren = null;
	/**
	 * Shared by all nodes so that their UI-bound work is serialized under a single rule.
	 */
	private static ISchedulingRule _rule = new UISchedulingRule();
	
	/**
	 * First batch size; it grows as the pending node is expanded.
	 */
	private int _expandingChildrenNumber = 10;
	private String _name;
	private int _modelType = ProfileHierarchyConstants.NOT_RESOLVED;
	private boolean _isStale = false;

	/**
	 * The constructor of node class ProfileHierarchyNode.
	 * @param datasetModel
	 *        The dataset model of the tree.
	 * @param dataItemModel
	 *        The data model this node wraps.
	 * @param parent
	 *        The parent node of this node.
	 */
	public ProfileHierarchyNode( IDataModel datasetModel, IDataModel dataItemModel, IProfileTreeNode parent )
	{
		this(datasetModel, dataItemModel, null, parent);
	}
	
	public ProfileHierarchyNode( IDataModel datasetModel, IDataModel dataItemModel, ITimingModel timingData, IProfileTreeNode parent )
	{
		_datasetModel = datasetModel;
		_timingData = timingData;
		_dataModel = dataItemModel;
		_parent = parent;
		// Computes and caches the type at construction; subclasses overriding getType run before
		// their own fields are set.
		_modelType = getType();
	}
	
	public IProfileTreeNode getParent() 
	{
		return _parent;
	}
	
	/**
	 * Climbs while the parent is a ProfileHierarchyNode, so the topmost such node is returned even
	 * if another node type sits above it.
	 */
	public IProfileTreeNode getRoot() 
	{
		ProfileHierarchyNode obj = this;
		while (obj.getParent() instanceof ProfileHierarchyNode)
			obj = (ProfileHierarchyNode)obj.getParent();
		
		return obj;
	}
	
	/**
	 * Returns the nearest ancestor, or this node, of type CATEGORY_RESULT, or null if the top is
	 * reached without one.
	 */
	public IProfileTreeNode getCategoryNode() 
	{
		ProfileHierarchyNode obj = this;
		while (obj instanceof ProfileHierarchyNode)
		{
			if (obj.getType() == ProfileHierarchyConstants.CATEGORY_RESULT)
				return obj;
			else 
			{
				obj = (ProfileHierarchyNode)obj.getParent();				
			}
		}
		
		return null;
	}
	
	public IDataModel getProfileData() 
	{
		return _dataModel;
	}
	
	/**
	 * Returns the cached children, retrieving them again if there are none
	 * or the node is stale.
	 */		
	public synchronized List<IProfileTreeNode> getChildren()
	{		
		// An empty child list always triggers a new retrieval.
		if (!_children.isEmpty() && !_isStale)
			return _children;
		
		retrieveChildren();
		
		return _children;
	}

	/**
	 * Unwraps an IProfileQueryResultItem before testing the type; an unmatched model stays
	 * NOT_RESOLVED and is re-examined on each call.
	 */
	public int getType()
	{
		if (_modelType != ProfileHierarchyConstants.NOT_RESOLVED)
			return _modelType;
		else
		{
			IDataModel realDataModel;
	    	if (_dataModel instanceof IProfileQueryResultItem)
	    	{
	    		realDataModel = ((IProfileQueryResultItem)_dataModel).getProfileData();
	    	}
	    	else
	    	{
	    		realDataModel = _dataModel;
	    	}
	    	
			if (realDataModel instanceof ICategoryResult)
			{
				_modelType = ProfileHierarchyConstants.CATEGORY_RESULT;
			}
			else if (realDataModel instanceof IProcessModel)
			{
				_modelType = ProfileHierarchyConstants.PROCESS;
			}
			else if (realDataModel instanceof IThreadModel)
			{
				_modelType = ProfileHierarchyConstants.THREAD;
			}
			else if (realDataModel instanceof IModuleModel ||
					realDataModel instanceof IModuleTimingModel)
			{
				_modelType = ProfileHierarchyConstants.MODULE;
			}
	    }
			
		return _modelType;
	}

	/* This implementation supports DataModel's of various kinds */
	public String getName()
	{
		ICategoryResult categoryResultMdl;
		IProcessModel processMdl;
		IThreadModel threadMdl;
		IModuleTimingModel moduleMdl;
	
		int _mdlType = getType();
		
		// Category names are read again on every call, while the other types compute their name
		// once and cache it.
		if (_mdlType == ProfileHierarchyConstants.CATEGORY_RESULT)
		{
	    	if (_dataModel instanceof IProfileQueryResultItem)
	    	{
	    		categoryResultMdl = (ICategoryResult)((IProfileQueryResultItem)_dataModel).getProfileData();
	    	}
	    	else
	    	{
	    		categoryResultMdl = (ICategoryResult)_dataModel;
	    	}
			
			_name = categoryResultMdl.getName();
    		
			return _name;
		}
		else if (_name == null)
		{
			switch (_mdlType)
			{
			case ProfileHierarchyConstants.PROCESS:
		    	if (_dataModel instanceof IProfileQueryResultItem)
		    	{
		    		processMdl = (IProcessModel)((IProfileQueryResultItem)_dataModel).getProfileData();
		    	}
		    	else
		    	{
		    		processMdl = (IProcessModel)_dataModel;
		    	}
	    		
				// For example, PID 42 named "app" gives "[<Process> 42]app", with the localized
				// word in place of <Process>.
				_name = new StringBuilder ().append ("[").append (Messages.NL_Process).append (" ").append (processMdl.getPID ()).append ("]").append (processMdl.getName ()).toString();
				break;
				
			case ProfileHierarchyConstants.THREAD:
		    	if (_dataModel instanceof IProfileQueryResultItem)
		    	{
		    		threadMdl = (IThreadModel)((IProfileQueryResultItem)_dataModel).getProfileData();
		    	}
		    	else
		    	{
		    		threadMdl = (IThreadModel)_dataModel;
		    	}
					
				_name = new StringBuilder ().append ("[").append (Messages.NL_Thread).append (" ").append (new Integer (threadMdl.getThreadID ().intValue ())).append ("]").toString();
				break;
				
			case ProfileHierarchyConstants.MODULE:
		    	if (_dataModel instanceof IProfileQueryResultItem)
		    	{
		    		moduleMdl = (IModuleTimingModel)((IProfileQueryResultItem)_dataModel).getProfileData();
		    	}
		    	else
		    	{
		    		moduleMdl = (IModuleTimingModel)_dataModel;
		    	}
		        _name = moduleMdl.getModule().getName();
		        break;

			default:
				_name = "FIXME: UNKNOWN NAME";
				break;		
			}					
		}
	
		return _name;
	}
	
	public boolean isRoot()
	{
		return false;
	}
	
	public void setStale( boolean isStale )
	{
		_isStale = isStale;
	}
	
	public boolean isStale()
	{
		return _isStale;
	}
	
	public ImageDescriptor getImageDescriptor(Object object)
	{
		return null;
	}
	
	public String getLabel(Object object) 
	{
		return getName();
	}

	/**
	 * Create child nodes based on the children models of the current
	 * profile entity model. Only create a small set of child nodes. The ones not created
	 * will be created after clicking the pending node.
	 */
	protected void retrieveChildren()
	{
		try
		{
			_modelChildren = retrieveModelChildren();			
		} 
		catch (Exception e)
		{
			// On failure the old children and model list stay in place unchanged.
			return;
		}

		_children.clear();

		int _modelChildrenSize = _modelChildren.size();
		// With 25 models and a batch size of 10, ten nodes are created and a pending node shows
		// 15.
		int limit = _expandingChildrenNumber > _modelChildrenSize ? _modelChildrenSize : _expandingChildrenNumber;
		for (int i=0; i<limit; i++) 
		{
			_children.add(createChildNode(_datasetModel, (IDataModel)_modelChildren.get(i), this));
		}
		
		if (limit < _modelChildrenSize)
		{
			_children.add( new ProfilePendingNode(_datasetModel, this, _modelChildrenSize- limit));
		}
	}
	
	/**
	 * Check whether this node is container which contains 
	 * other nodes (children nodes).
	 * @return boolean
	 *	True, if it's container node.
	 *	False, if it's a single node without containing nodes.
	 */
	public boolean isContainer()
	{
		// Uses the cached type field, so it is false until getType has resolved the type.
		if ( _modelType == ProfileHierarchyConstants.CATEGORY_RESULT || 
			 _modelType == ProfileHierarchyConstants.PROCESS || 
			 _modelType == ProfileHierarchyConstants.THREAD )
		{
			return true;
		}
		else
		{
			return false;
		}	
	}
	/**
	 * Get the rule to make sure that nodes are only modified in the UI thread.
	 */
	public ISchedulingRule getRule(Object object)
	{
		return _rule;
	}
	
	/**
	 * Set the parent node.
	 * @param parent
	 *        The input parent node.
	 */
	public void setParent(IProfileTreeNode parent)
	{
		_parent = parent;
	}
	
	/**
	 * Set the child nodes for this node.
	 * @param children
	 *        The input children nodes.
	 */
	public void setChildren(ArrayList<IProfileTreeNode> children)
	{
		_children = children;
	}

	/**
	 * Return the number of children to be expanded.
	 * @return int
	 *	The number of children to be expanded.
	 */
	public int getExpandingChildrenNumber()
	{
		return _expandingChildrenNumber;
	}
	
	/**
	 * Set the number of children to be expanded.
	 */
	public void setExpandingChildrenNumber( int expandingChildrenNumber)
	{
		_expandingChildrenNumber = expandingChildrenNumber;
	}
	
	/**
	 * Return the children models of this node.
	 * @return ArrayList
	 * 	An array of children models of this node.
	 */
	protected ArrayList getModelChildren()
	{
		return _modelChildren;
	}
	
	/**
	 * Return the number of children models of this node.
	 * @return int
	 * 	The size of children models of this node.
	 */
	public int getModelChildrenSize()
	{
		// Throws NullPointerException if children have never been retrieved.
		return _modelChildren.size();
	}
	
	/**
	 * Return the dataset model - tree model for this node.
	 */
	protected IDataModel getDatasetModel()
	{
		return _datasetModel;
	}
	
	/**
	 * Return the data model this tree node wraps.
	 */
	protected IDataModel getDataModel()
	{
		return _dataModel;
	}
	
	/**
	 * Given a set of children number to be retrieved, create a
	 * number of new nodes based on the data item models of this
	 * node with the data source "_modelChildren".
	 * If there are still unretrieved children , a pending node 
	 * will also be created.
	 * @param int number
	 * 	The number of children to be retrieved 
	 * @return List
	 * 	A list of created nodes, ending with a ProfilePendingNode
	 * 	if children remain.
	 */
	public ArrayList<IProfileTreeNode> getNextChildrenSet( int number ) throws Exception
	{		
		// _expandingChildrenNumber is the index of the first model with no node yet.
		int start = _expandingChildrenNumber;		
		ArrayList<IProfileTreeNode> newChildren = new ArrayList<IProfileTreeNode>();
		IProfileTreeNode newNode, pendingNode, last;
		int _modelChildrenSize = _modelChildren.size();

		// With 25 models, start 10 and number 10, ten are added; a result of zero or less adds
		// nothing.
		int tobeAdded = Math.min(number, _modelChildrenSize - start);		
		
		if(tobeAdded > 0)
		{
			int lastIndex = _children.size() - 1;
			last = (IProfileTreeNode)_children.get(lastIndex);
			// The old pending node is removed before appending, so that it always stays the last
			// child.
			if (last instanceof ProfilePendingNode)
			{
				_children.remove(lastIndex);
			}		
		}
		
		for (int i=0; i<tobeAdded; i++) 
		{
			newNode = createChildNode(_datasetModel, (IDataModel)_modelChildren.get(start+i), this);
			newChildren.add(newNode);
			_children.add(newNode);
		}

		// Set this number after adding new children
		_expandingChildrenNumber += tobeAdded;
		
		if (_expandingChildrenNumber < _modelChildrenSize)
		{
			// Generate the tree node for remaining model children
			pendingNode = new ProfilePendingNode(_datasetModel, this, _modelChildrenSize-_expandingChildrenNumber);
			_children.add(pendingNode);
			newChildren.add(pendingNode);
		}

		return newChildren;
	}
	
	/**
	 * Create the tree node for one retrieved model child.
	 * @param datasetModel
	 * 	The dataset model of the tree.
	 * @param dataItemModel
	 * 	The model of one child.
	 * @param parent
	 * 	The parent of the new node.
	 * @return IProfileTreeNode
	 * 	The new tree node.
	 */
	protected abstract IProfileTreeNode createChildNode( IDataModel datasetModel, IDataModel dataItemModel, IProfileTreeNode parent );

	/**
	 * An ITimingModel given to the constructor takes precedence over the data model itself.
	 */
	public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) 
	{
		if (adapter == IDataModel.class) 
		{
			return _dataModel;
		} 
		else if (adapter == ITimingModel.class)
		{
			if (_timingData != null)
			{
				return _timingData;
			}
			else if (_dataModel instanceof ITimingModel)
			{
				return (ITimingModel)_dataModel;
			}
		}

		return null;
	}

	/**
	 * Retrieve the children models for this node.
	 */
	protected abstract ArrayList retrieveModelChildren();
}
