package com.ibm.etools.sfm.builders;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 *        The dependency table connects an SFMDependencyNode to a 
 *        BuildableObject. The BuildableObject is the object associated
 *        with the resource in the workspace, and SFMDependencyNode is
 *        a node that stores information about the resourse. These information
 *        bits include what objects this resource depends on, and whether 
 *        or not the resource is marked as built. Each SFMDependencyNode
 *        will extend SFMDependencyNode, which takes in a BuildableObject
 * 
 * 		  The dependency table handles the connectivity of the graph,
 *        and rebuilding when a new node is added or when a change occurs.
 *        The table is able to traverse all connected elements 
 *        to rebuild all nodes and its children 
 *        if necessary.  
 */
public class SFMDependencyTable {

	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/*
	 * 		debug logging for Service Flow Framework Model
	 */
	final private static boolean debug = false;
	//Static singleton instance of the table
	private static SFMDependencyTable instance = null;
	//Hashtable of currently mapped SFMDependencyNodes, keyed by BuildableObject
	private Hashtable nodes;
	//Hashtable- a list of all built dependencies that haven't been
	//initialized yet (object -> list of dependencies)
	private Hashtable unmatchedDependencies;
	//Boolean indicating if this table has already been initialized
	private boolean inited;

	/**
	 * Protected constructor for SFMDependencyTable
	 */
	protected SFMDependencyTable() {
		nodes = new Hashtable();
		unmatchedDependencies = new Hashtable();
		inited = false;
	}

	/**
	 * This method returns the singleton instance of this dependency.
	 * @return the shared table
	 */
	public static SFMDependencyTable getInstance() {
		// Created lazily without synchronization, so two threads calling this at once could each
		// create a table.
		if (instance == null) {
			instance = new SFMDependencyTable();
		}
		return instance;
	}
	
	/**
	 * This method initialization is done separately from the constructor,
	 * as it involves other singleton instances from other classes which 
	 * don't exist yet when this singleton is created
	 */
	public void init(){
		// Runs its body at most once; later calls, even after a failed scan, return at once.
		if (inited){
			return;
		}
	
		IProject sfmProjects[] = null;
		
		try {
			// Every SFM project in the workspace is scanned, not just the calling builder's
			// project.
			sfmProjects =  ServiceFlowModelerUtils.getAllSFMProjectsFromWorkspace();

			DependencyNodeAdder adder = new DependencyNodeAdder();
			//collect all the dependent nodes within the sfm project
			//needed for building up the initial references before 
			//the first build occurs
			for(int i =0; i<sfmProjects.length; i++){
				// Nodes are only put in the table here, without building; the first build happens
				// later.
				sfmProjects[i].accept(adder);				
			}
		} catch (CoreException e) {
				e.printStackTrace();
		}			
		
		// Set even when the scan threw, so a failed scan is never retried.
		inited = true;
		
	}

	/**
	 * Recomputes the dependencies of the changed object's node,
	 * marks it as not built and rebuilds it
	 * 
	 * @param bo
	 */
	public void objectChanged(BuildableObject bo) {
		if (Ras.debug)
			Ras.trace(
				256,
				Ras.ENTRY,
				"SFMDependencyTable", //$NON-NLS-1$
				"objectChanged", //$NON-NLS-1$
				"Handling object change: " + //$NON-NLS-1$
				((AbstractBuildableObject) bo).getObject().toString());
		/*
		 * Find the object's node in the table and recompute it's dependencies
		 * */
		init();
		
		SFMDependencyNode changedNode = getSFMDependencyNode(bo);
		if (changedNode != null) {
			// Dependencies are recomputed before the flag is cleared so the cascade reaches the
			// current dependent set.
			changedNode.computeDependencies();
			// Clearing the flag also clears every dependent, so build below rebuilds the changed
			// node and then them.
			changedNode.setBuilt(false);
			// Rebuild the node
			build(changedNode.getBuildableObject());
		} 
	}

	/**
	 * This method is called as the table is notified 
	 * an object has been added, a node is created for it,
	 * inserted into the table and built
	 * 
	 * @param bo
	 */
	public void objectAdded(BuildableObject bo) {
		if (Ras.debug)
			Ras.trace(256, Ras.ENTRY, "SFMDependencyTable", //$NON-NLS-1$
		            "objectAdded", //$NON-NLS-1$
					"Handling addition of object: " +
				((AbstractBuildableObject) bo).getObject().toString());
		init();		
		// A new node is made even if one exists for bo; the put below replaces the old one without
		// unlinking it.
		SFMDependencyNode node = bo.createSFMDependencyNode();
		addSFMDependencyNode(node);
		build(node.getBuildableObject());
	}

	/**
	 * This method is used when a resource is removed.  The node's links
	 * to its dependencies and dependents are removed, the dependents are
	 * rebuilt, and the node is removed from the table
	 * 
	 * @param bo
	 */
	public void objectDeleted(BuildableObject bo) {
		if (Ras.debug)
			Ras.trace(
				256,
				Ras.ENTRY,
				"SFMDependencyTable", //$NON-NLS-1$
				"objectDeleted", //$NON-NLS-1$
				"Handling deletion of object: " + //$NON-NLS-1$
					((AbstractBuildableObject) bo).getObject().toString());
		
		/*
		 * Locate the matching node. If a match is found, set the build bit to
		 * false, remove all of the dependecies of that node, remove the node's
		 * reference in the table, and rebuild all of the node's dependants
		 */
		init();
		SFMDependencyNode node = getSFMDependencyNode(bo);
		if (node != null) {
			//set the node's build flag to false
			node.setBuilt(false);
			
			//for each dependency, have the dependency remove us as a dependent
			Vector dependencies = node.getDependencies();
			for (int i = 0; i < dependencies.size(); i++) {
				SFMDependencyNode dependent = (SFMDependencyNode)dependencies.get(i);
				// Loop variable holds a dependency of the node, not a dependent; each one drops
				// this node as a dependent.
				dependent.removeDependent(node);
			}			
			
			// for each of the nodes dependent, have them remove this node
			// as a dependency, and then rebuild this node's sibling dependents
			Vector dependents = node.getDependents();
			for (int i = 0; i < dependents.size(); i++) {
				SFMDependencyNode dependent = (SFMDependencyNode)dependents.get(i);
				dependent.removeDependency(node);
				// Each dependent is rebuilt after the link is removed, so it builds without the
				// deleted node.
				build(dependent.getBuildableObject());
			}
			
			// Finally, remove the node from our mapped nodes.
			nodes.remove(node.getBuildableObject());
		}
	}
	
	/**
	 * All nodes in the table are set to not built.
	 */
	public void cleanAll(){
		init();
		Iterator elements = nodes.values().iterator();
		while (elements.hasNext()){
			SFMDependencyNode node = (SFMDependencyNode)elements.next();
			node.setBuilt(false);
		}
	}
	
	/**
	 * All BuildableObjects in the node map are flagged as not built. For each of 
	 * these nodes, a call to build() is made on the node's corresponding 
	 * BuildableObject.
	 */
	public void buildAll() {
		init();
		// Every node is cleared first so the loop below rebuilds all of them.
		cleanAll();
		Iterator elements = nodes.values().iterator();
		while (elements.hasNext()) {
			SFMDependencyNode node = (SFMDependencyNode)elements.next();
			// Dependents are not followed here because the loop visits every node itself.
			build(node.getBuildableObject(), false);
		}
	}
	
	/**
	 * Builds the BuildableObject, its unbuilt dependencies and its
	 * unbuilt dependents.
	 * This is the externally visible method for building the table.
	 */
	public void build(BuildableObject bo) {
		init();
		build(bo, true);
	}
	
	/**
	 * This method will only build the BuildableObject and it's 
	 * unbuilt dependencies. If build_dependents is set, unbuilt
	 * dependants are built as well.
	 * @see build(BuildableObject)
	 * @param bo
	 * @param build_dependents
	 */
	private void build(BuildableObject bo, boolean build_dependents) {
		if (Ras.debug)
			Ras.trace(
				256,
				Ras.ENTRY,
				"SFMDependencyTable", //$NON-NLS-1$
				"build", //$NON-NLS-1$
				"Building: " + ((AbstractBuildableObject) bo).getObject().toString());
				
		// Obtain node associated with the buildable object.
		SFMDependencyNode node = getSFMDependencyNode(bo);
		if (node != null) {
			// Make sure any unbuilt dependencies are rebuilt first.
			Vector dependencies = node.getDependencies();
			for (int i = 0; i < dependencies.size(); i++) {
				SFMDependencyNode dependency = (SFMDependencyNode)dependencies.get(i);
				// Dependencies are built first and only if unbuilt; a dependency cycle without
				// built nodes would recurse without end.
				if (!dependency.isBuilt())
					build(dependency.getBuildableObject(), false);
			}
			
			// Build node's buildable object 
			if (!node.isBuilt()) {
				// The flag is set only after build returns; if build throws, the node stays
				// unbuilt.
				node.getBuildableObject().build();
				node.setBuilt(true);
			}
			
			// For recursive calls to this function, stop building 
			// from dependant's here.
			if (!build_dependents)
				return; 
	
			// If possible recreate the dependant objects.
			Vector dependents = node.getDependents();
			for (int i = 0; i < dependents.size(); i++) {
				SFMDependencyNode dependent = (SFMDependencyNode)dependents.get(i);
				// Dependents get the public build, which builds their own dependents too, so the
				// rebuild spreads through the graph.
				if (!dependent.isBuilt())
					build(dependent.getBuildableObject());
			}
		}
	}
	
	/**
	 * Returns the List of unmatched dependancies for a Buildable object
	 * these unmatched dependencies are the nodes that depend on an
	 * object which has no node in the table yet.
	 *
	 * @param object The BuildableObject whose unmatched dependencies are requested.
	 * @return The list of unmatched dependencies
	 */
	public List getUnmatchedDependencies(BuildableObject object) {
		// Returns null when no node is waiting on this object.
		return (List)unmatchedDependencies.get(object);
	}

	/**
	 * Adds a missed dependencies to the table
	 * 
	 * @param bo The BuildableObject added to the unmatched dependencies
	 * @param node
	 */
	public void addUnmatchedDependency(BuildableObject bo, SFMDependencyNode node) {
		// Get the current entry for this object.
		List list = (List)unmatchedDependencies.get(bo);
		// A new list is created on first use; later calls reuse and extend the stored list.
		if (list == null) 
			list = new Vector();
		
		// Add node to the list.
		if (!list.contains(node))
			list.add(node);
		
		// Set new list.
		unmatchedDependencies.put(bo, list);
	}

	/**
	 * Removes an unmatched dependency from the table when 
	 * the unmatched dependencies have actually been matched 
	 * 
	 * @param bo The BuildableObject to remove from the unmatched dependencies list
	 */
	public void removeUnmatchedDependency(BuildableObject bo) {
		// Drops the entire list for bo, not a single waiting node.
		unmatchedDependencies.remove(bo);
	}	
	
	/**
	 * Adds a node to the current table
	 * 
	 * @param node The node added to the table
	 */
	public void addSFMDependencyNode(SFMDependencyNode node){	
		// Keyed by the BuildableObject, so lookups depend on its equals and hashCode; a second
		// node for the same object replaces the first.
		this.nodes.put(node.getBuildableObject(),node);
	}

	/**
	 * Removes an SFMDependencyNode from the table.
	 * 
	 * @param node the node to be removed from the table.
	 */
	public void removeSFMDependencyNode(SFMDependencyNode node){
		this.nodes.remove(node.getBuildableObject());
	}	
		
	/**
	 * Returns an SFMDependencyNode from the current table,
	 * retrieval is done by searching using the BuildableObject
	 * that the node represents
	 * 
	 * @param bo BuildableObject for which we are searching for node
	 * @return The node in the table representing bo
	 */
	public SFMDependencyNode getSFMDependencyNode(BuildableObject bo){
		return (SFMDependencyNode)nodes.get(bo);
	}	

	/**
	 * This method dumps each node of the table and then
	 * the unmatched dependencies
	 */
	public String toString(){
		String result = "DEPENDENCY TABLE: nodes" +"\n"; //$NON-NLS-1$	//$NON-NLS-2$
		
		Iterator elements = nodes.values().iterator();
		while (elements.hasNext()) {  
			SFMDependencyNode node = (SFMDependencyNode)elements.next();
			result +=  node.toString();
		}
		
		// Print unmatched dependencies - converted to a string.
		if (!unmatchedDependencies.isEmpty()) {
			result += "DEPENDENCY TABLE: unmatched dependencies" +"\n"; //$NON-NLS-1$	//$NON-NLS-2$
			Enumeration udependencies = unmatchedDependencies.keys();
			while (udependencies.hasMoreElements()) {
				BuildableObject object = (BuildableObject)udependencies.nextElement();
				result += object.toString() + "\n"; //$NON-NLS-1$	
				
				// Print out any unmatched dependants in the dependency node list.
				List unmatched = (List)unmatchedDependencies.get(object);
				// Every stored list is non-null because entries are only written by
				// addUnmatchedDependency.
				for (int i = 0; i < unmatched.size(); i++) {
					SFMDependencyNode node = (SFMDependencyNode)unmatched.get(i);
					result += "\t" + node.getBuildableObject().toString() + "\n"; //$NON-NLS-1$	//$NON-NLS-2$
				}
			}
		}
		return result;
	}
	
	/*
	 * 	    Helper classes for the SFMDependencyTable 
	 *      these are used capture some of the file based 
	 *      resources which need to have their objects added
	 *      to the dependency table
	 */
	
	/**
	 * This class is used as a call back for any IResourceVisitors
	 * so that they can pass a resource to a corresponding SFMDependencyNode
	 * to go ahead and create a particular object specific node into the
	 * dependency graph of the table
	 *
	 */
	private class DependencyNodeAdder implements IResourceVisitor {

		/**
		 * Process positively visited IResources
		 * @param resource
		 */
		public boolean visit(IResource resource) {
			// Always true, so every folder is traversed.
			boolean returnCode = true;

			// Process file.
			if (resource instanceof IFile) {
				BuildableObject bo = BuildableObjectFactory.createBuildableObject((IFile)resource);
				SFMDependencyNode node =  bo.createSFMDependencyNode();
				if (Ras.debug)Ras.trace(
					256,
					Ras.ENTRY,
					"SFMDependencyTable.DependencyNodeAdder", //$NON-NLS-1$
					"visit", 	//$NON-NLS-1$
					"Adding object to SFM builder: " + //$NON-NLS-1$
					((AbstractBuildableObject) bo).getObject().toString());
				// Nodes are registered unbuilt and without calling resolveUnmatchedDependencies
				// here; any linking happens inside node creation.
				addSFMDependencyNode(node);
			}
			// Return
			return returnCode;
		}
	}
}
