package com.ibm.etools.sfm.builders;

import java.util.List;
import java.util.Vector;

/**
 * Represents a node in a graph of Service Flow Model
 * resources. This class is intended to be extended by the 
 * specific resource classes in the Service Flow Framework. 
 * A subclass must provide any logic necessary for finding
 * the resources that this node depends on.  SFMDependencyTable 
 * uses these nodes to construct a hypergraph of resource 
 * dependencies and notify resources when their dependencies 
 * have changed.
 */
public abstract class SFMDependencyNode {

	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	//The resource or object represented by this node
	protected BuildableObject object;
	//Boolean to signal if this node has been built or not
	protected boolean built;
	//List of other dependency nodes that depend on this node
	protected Vector dependents;
	//list of other dependency nodes that this node depends on
	protected Vector dependencies;
	
	/**
	 * Constructor of SFMDpendencyNode takes in a BuildableObject
	 * which this instance will wrap up to build it's dependency graph.
	 * initializes the dependent and depencendency vectors
	 * 
	 * @param object
	 */
	public SFMDependencyNode(BuildableObject object) {
		this.object = object;
		this.built = false;
		this.dependents = new Vector();
		this.dependencies = new Vector();
		// Runs inside the constructor, before any subclass field initializers have run, so
		// overrides must not rely on subclass fields.
		computeDependencies();
	}
	
	/**
	 * This method computes the resources that are added to this
	 * node's dependencies list. This method is called from the 
	 * constructor after the node's object has been set. 
	 * A subclass must implement this method to 
	 * provide any logic for determining what dependencies any given
	 * resource might have. If at any time a resource changes in such 
	 * a way that it's dependencies would change, a call must be made 
	 * to this method. 
	 */
	public abstract void computeDependencies();
	
	/**
	 * Returns the Vector of the nodes that this node depends on. 
	 * The returned Vector is the internal dependencies list, so
	 * modifying it modifies this node.
	 * @return This node's dependencies list.
	 */
	public Vector getDependencies(){
		return this.dependencies;		
	}
	
	/**
	 * Adds a dependency to the list of resources that this
	 * node represents
	 * 
	 * @param sfmSFMDependencyNode
	 */
	public void addDependency(SFMDependencyNode sfmSFMDependencyNode){
		// Duplicates are refused, so a node appears at most once in this list.
		if (!this.dependencies.contains(sfmSFMDependencyNode)){
			this.dependencies.add(sfmSFMDependencyNode);
		}
		}

	/**
	 * Removes a dependency from the list of resources that this
	 * node represents
	 * 
	 * @param sfmSFMDependencyNode
	 */
	public void removeDependency(SFMDependencyNode sfmSFMDependencyNode){
		
		this.dependencies.remove(sfmSFMDependencyNode);
	}	
	
	/**
	 * Returns the Vector of this node's dependents. The returned Vector
	 * is the internal dependents list, so modifying it modifies this node.
	 * This method is useful for notifying other nodes in the 
	 * graph that an action has occured on this node.
	 * @return The Vector of nodes that depend on this node
	 */
	public Vector getDependents(){
		return this.dependents;
		}

	/**
	 * Adds an SFMDependencyNode to our internal list of nodes that
	 * depend on us
	 * 
	 * @param sfmSFMDependencyNode
	 */
	public void addDependent(SFMDependencyNode sfmSFMDependencyNode){
		// Duplicates are refused, so each dependent is notified only once per cascade.
		if (!this.dependents.contains(sfmSFMDependencyNode)){
			this.dependents.add(sfmSFMDependencyNode);
		}}

	/**
	 * Removes an SFMDependencyNode from our internal list of nodes that
	 * depend on us
	 * 
	 * @param sfmSFMDependencyNode
	 */
	public void removeDependent(SFMDependencyNode sfmSFMDependencyNode){
		this.dependents.remove(sfmSFMDependencyNode);	
	}	
	
	/**
	 * Returns the object represented by this node
	 * @return object
	 */
	public BuildableObject getBuildableObject() {
		return object;
	}

	/**
	 * Sets the buildable object this object is associated with 
	 * @param object
	 */
	public void setBuildableObject(BuildableObject object) {
		this.object = object;
	}
	
	public boolean isBuilt() {
		return built;
	}

	/**
	 * Sets and clears the build flag for this object. When 
	 * clearing the build flag, all of the object's dependants
	 * are also cleared. When setting the build flag, dependants are
	 * left untouched.
	 * @param built_bit
	 */
	public void setBuilt(boolean built_bit) {
		// Only clearing cascades; setting true leaves dependents as they are.
		this.built = built_bit;
		
		//If the built flag is being cleared, clear the dependant's
		//build flags 
		if (!built) {
			// The recursion has no visited set, so a cycle of dependents would recurse without
			// end.
			for (int i = 0; i < dependents.size(); i++) {
				SFMDependencyNode node = (SFMDependencyNode)dependents.get(i);
				node.setBuilt(false);
			}
		}
	}
	
	/**
	 * SFM Dependency Nodes are usually built out of order. That is,
	 * a node A might find and add a dependency C before node C even 
	 * exists in the dependency table. This will corrupt the hypergraph
	 * and create a scenario where node A is not built if node C is changed. 
	 * To prevent this, nodes will add themselves to a table of unmatched 
	 * dependencies. Then when new nodes are added to the dependency table,
	 * they will check if they are listed in the table of unmatched dependencies.
	 * If so, the node will be added as a dependency and this dependency will be
	 * removed from the unmatched table. This method will find all matching 
	 * unmatched dependencies and automatically add this node to their dependencies
	 */
	protected void resolveUnmatchedDependencies() {
		SFMDependencyTable table = SFMDependencyTable.getInstance();
		
		// A null result means no node was waiting on this object.
		List unmatchedDependencies = table.getUnmatchedDependencies(object);
		if (unmatchedDependencies != null) {
			for (int i = 0; i < unmatchedDependencies.size(); i ++) {
				SFMDependencyNode unmatchedDependent = (SFMDependencyNode)unmatchedDependencies.get(i);
				// Both directions of the link are set so that changes propagate and deletion can
				// unlink either side.
				unmatchedDependent.addDependency(this);
				addDependent(unmatchedDependent);
			}
			// The whole entry is dropped once every waiting node has been linked.
			table.removeUnmatchedDependency(object);
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Fails if object is null, since toString is called directly on it.
		String result = "SFMDependencyNode: " + object.toString() + "\n"; //$NON-NLS-1$	//$NON-NLS-2$
		result += "Built: " + Boolean.toString(built) + "\n";  //$NON-NLS-1$	//$NON-NLS-2$
		result += "Dependents:\n"; //$NON-NLS-1$
		for (int i = 0; i < dependents.size(); i++) {
			SFMDependencyNode node = (SFMDependencyNode)dependents.get(i);
			result += "\t" + node.getBuildableObject().toString() + "\n";  //$NON-NLS-1$	//$NON-NLS-2$
		}
		result += "Dependencies:\n"; //$NON-NLS-1$
		for (int i = 0; i < dependencies.size(); i++) {
			SFMDependencyNode node = (SFMDependencyNode)dependencies.get(i);
			result += "\t" + node.getBuildableObject().toString() + "\n"; //$NON-NLS-1$	//$NON-NLS-2$
		}
		return result;
	}
}
