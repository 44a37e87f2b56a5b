package com.ibm.etools.multicore.tuning.views.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.List;

/**
 * This class is to create a special tree node, which represents
 * the children that have not been retrieved yet, so that not all
 * children have to be loaded at once.
 * 
 *
 */
public class ProfilePendingNode implements IProfileTreeNode 
{	
  	public static final String copyright = "(c) Copyright IBM Corp 2010.";

  	private IProfileTreeNode _parent;
	private IDataModel _datasetModel;
	private int _childrenLeft = 0;
	private boolean _isStale = false;
		
	/**
	 * Create an instance of class ProfilePendingNode.
	 * @param datasetModel
	 *        The dataset model of the tree.
	 * @param parent
	 *        This node's parent
	 * @param childrenLeft
	 * 		  The number of leftover children. Used for displaying only.
	 */
	public ProfilePendingNode(IDataModel datasetModel, IProfileTreeNode parent, int childrenLeft)
	{
		_datasetModel = datasetModel;
		_parent = parent;	
		// Fixed at construction; a later expansion replaces the node rather than updating this
		// count.
		_childrenLeft = childrenLeft;
	}
	
	/* start of IProfileTreeNode implementation */
	
	public IProfileTreeNode getParent()
	{
		return _parent;
	}
	
	/**
	 * Return the number of remaining children
	 * 
	 */
	public int getRemainingChildren()
	{
		return _childrenLeft;
	}
	
	public IProfileTreeNode getRoot()
	{
		return null;
	}

	public IDataModel getProfileData() 
	{
		return null;
	}
		
	/**
	 * Returns null rather than an empty list; callers must not iterate the result.
	 */
	public List<IProfileTreeNode> getChildren() 
	{
		return null;
	}

	public int getType()
	{
		return 0;
	}
	
	/**
	 * Return the name for this pending node
	 * with the number of children left to be retrieved
	 */
	public String getName()
	{
		// The label includes the count of remaining children.
		return Messages.bind(Messages.NL_Pending_Node_Label, Integer.valueOf(_childrenLeft));
	}

	public boolean isRoot()
	{
		return false;
	}	

	/**
	 * To set the number of children to be expanded.
	 * 
	 * No effect on pending node
	 */
	public void setExpandingChildrenNumber( int expandingChildrenNumber )
	{
		// No effect on pending node
	}
	
	/**
	 * Return the number of children to be expanded.
	 * Here it is not used.
	 * @return int
	 *	Always 0.
	 */
	public int getExpandingChildrenNumber()
	{
		return 0;
	}
	
	/**
	 * Return the number of children data item models.
	 * Here it is not used.
	 * @return int
	 *	Always 0.
	 */
	public int getModelChildrenSize()
	{
		return 0;
	}
		
	/* end of IProfileTreeNode implementation */
	
	/**
	 * Return the dataset model - tree model for this node
	 */
	public IDataModel getDatasetModel()
	{
		return _datasetModel;
	}
	
	/**
	 * Return the number of left-over children
	 */
	public int getChildrenLeft()
	{
		return _childrenLeft;
	}
	
	public List<IProfileTreeNode> getNextChildrenSet(int number) throws Exception
	{
		return null;
	}
	
	@Override
	public Object getAdapter(Class adapter) 
	{
		if (adapter == IDataModel.class) 
		{
			// Exposes the tree's dataset model, because a pending node has no model of its own.
			return getDatasetModel();
		}

		return null;
	}

	@Override
	public boolean isStale()
	{
		return _isStale;
	}

	@Override
	public void setStale(boolean isStale) 
	{
		_isStale = isStale;
	}
}
