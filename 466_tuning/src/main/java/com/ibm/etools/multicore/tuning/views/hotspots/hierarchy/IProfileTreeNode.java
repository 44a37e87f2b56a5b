package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;

import java.util.List;

/**
 * Interface for a node in the content provider tree.
 */
public interface IProfileTreeNode {
/** Possible types of nodes in the tree. Ordering is significant. */
public enum Type
{
	/** Root of the tree. */
	ROOT,

	/** System that all processes are launched on. */
	SYSTEM,
	
	/** Category of process grouping. */
	CATEGORY,

	/** Process. */
	PROCESS,

	/** Thread grouping (created by client code). */
	THREAD_GROUP,

	/** Thread. */
	THREAD,

	/** Module. */
	MODULE;

	/**
	 * Returns the type of this node's children, or null if
	 * there is none.
	 */
	public Type getChildType() {
		final int i = this.ordinal();
		final Type[] values = values();
		// For example, PROCESS (ordinal 3) yields THREAD_GROUP (ordinal 4), while MODULE, the last
		// constant, has no next value and yields null.
		final int nextI = i + 1;
		if(nextI >= values.length) { return null; }
		return values[nextI];
	}
}
	/**
	 * Gets the type of this node.
	 */
	public Type getType();
	
	/**
	 * Gets the top node of the tree.
	 * @return tree root
	 */
	public ProfileNodeRoot getRoot();

	/**
	 * Gets the parent node.
	 * @return parent node
	 */
	public IProfileTreeNode getParent();

	/**
	 * Indicates whether this node is the root of the tree.
	 * @return true if this node is the root of the tree, false if it is not
	 */
	public boolean isRoot();

	/**
	 * Gets the name of this node.
	 * @return name of this node
	 */
	public String getName();

	/**
	 * Gets the category of the node, i.e. whether this node represents a Module, Process, Function, ...
	 * @return category of the node.
	 */
	public ProfileNodeCategory getCategory();

	/**
	 * Gets a parent (or ancestor) of the specified type.
	 * @param ancestorType the type to look for
	 * @return the specified ancestor, or null if there is none
	 */
	public IProfileTreeNode getAncestorOfType(Type ancestorType);

	/**
	 * Gets the list of children of this node.
	 * When displaying a tree in the UI, this should only be called when it's determined that data for nodes is needed.
	 * @return list of children for this node (an empty list indicates a leaf node)
	 */
	public List<? extends IProfileTreeNode> getChildren();

	/**
	 * Gets the list of children of this node, according to the given filter setting
	 * When displaying a tree in the UI, this should only be called when it's determined that data for nodes is needed.
	 * @return list of children for this node (an empty list indicates a leaf node)
	 */	
	public List<? extends IProfileTreeNode> getChildren(boolean withFiltered);
	
	
	/** Gets the data model containing all data for this node. */
	public IDataModel getProfileData();

	/**
	 * Gets the query result item with which this node is associated.
	 */
	public IProfileQueryResultItem getQueryResult();

	/**
	 * Gets collection of timing data for this node.
	 */
	public ITimingModel getTimingModel();

	/**
	 * Gets collection of timing data for this node, filtered (<code>withFiltered=true</code>)
	 * or unfiltered (<code>withFiltered=false</code>).
	 */
	public ITimingModel getTimingModel(boolean withFiltered);

	/**Is this node filtered out completely? This is named this way to avoid conflicts with
	  * getChildren(true) which means "filtered" instead of "filtered out"
	  * @return true if this node is filtered out
	  */
	public boolean isFilteredOut();
}
