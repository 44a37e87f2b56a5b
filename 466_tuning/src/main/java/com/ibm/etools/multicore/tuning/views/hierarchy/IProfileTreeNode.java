package com.ibm.etools.multicore.tuning.views.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A node in the profile hierarchy tree; children may be loaded in batches, with a pending node
 * standing in for those not yet created.
 */
public interface IProfileTreeNode extends IAdaptable
{
	public static final String copyright = "(c) Copyright IBM Corp 2010.";

	/**
	 * Parent node
	 */
	public IProfileTreeNode getParent();
	
	/**
	 * Root node
	 */
	public IProfileTreeNode getRoot();

	/**
	 * Data model for this node
	 */
	public IDataModel getProfileData( );
	
	/**
	 * Children of this node
	 */
	public List<IProfileTreeNode> getChildren();
	
	/**
	 * Get type of the model
	 * See ProfileHierarchyConstants for available types
	 */
	public int getType();
	
	/***
	 * Return name for this node
	 */
	public String getName();
	
	public boolean isRoot();

	/**
	 * Set the number of children to be expanded
	 */
	public void setExpandingChildrenNumber( int expandingChildrenNumber );
	
	/**
	 * Get the number of children to be expanded
	 */
	public int getExpandingChildrenNumber();
	
	/**
	 * Number of child data models retrieved, which can exceed the number of child nodes created so
	 * far.
	 */
	public int getModelChildrenSize();
	
	/**
	 * Given a set of children number to be retrieved, create a
	 * number of new nodes based on the data item models
	 * previously retrieved. If there are still unretrieved or 
	 * unexpanded children , a pending node will also be created.
	 * 
	 * @param number
	 * 		The number of children to be retrieved
	 * @return
	 * 		List<IProfileTreeNode>
	 * 		A list of the newly created nodes.
	 */
	public List<IProfileTreeNode> getNextChildrenSet( int number ) throws Exception;
	
	/**
	 * A stale node rebuilds its children on the next getChildren call instead of returning the
	 * cached list.
	 */
	public boolean isStale();
	
	public void setStale( boolean isStale );
}
