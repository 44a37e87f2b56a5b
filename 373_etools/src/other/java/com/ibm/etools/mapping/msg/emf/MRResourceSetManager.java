/*
 * Manages MRMappableResourceSet instances for message sets within one project, handing each set
 * the edit domain this manager was given so the assemblies built in those sets work against it.
 */
package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.MappableResourceSet;
import com.ibm.etools.mapping.emf.MappableResourceSetManager;
import com.ibm.etools.mapping.msg.MessageHandle;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;

public class MRResourceSetManager extends MappableResourceSetManager {
	
public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private final EditDomain editDomain;
	/**
	 * Constructor used to create a new manager of ResourceSets.
	 * 
	 * @param editDomain EditDomain the created ResourceSets are associated with.
	 * @param project IProject that contains the files.
	 */
	public MRResourceSetManager(EditDomain editDomain, IProject project) {
		super(project);
		this.editDomain = editDomain;
	}
	
	
	/**
	 * Factory hook for the inherited manager; every set built here gets the same edit domain and
	 * the inherited project.
	 */
	protected MappableResourceSet createResourceSet(String messageSetName) {
		return new MRMappableResourceSet(editDomain, fProject, messageSetName);
	}

	
	public MRMappableResourceSet getResourceSet(MessageHandle handle) {
		// The cast relies on the sets being built by createResourceSet above; the handle
		// contributes only its message set name.
		return (MRMappableResourceSet)getResourceSet(handle.getMessageSetName());
	}
	
	public Iterator iterator() {
		// Returns an iterator over the inherited fResourceSets collection itself, not over a copy.
		return fResourceSets.iterator();
	}
}
