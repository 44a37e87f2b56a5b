package com.ibm.etools.sqlmodel.providers.misc;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;

/**
 * A workspace resource (project, folder or DDL file) as a node of the data views (written: the node is in no
 * part; only the members its callers, the data export wizard's label provider and script export action and the
 * data tree, use). The data tree adds its folders and databases to the node's elements and counts the databases
 * beneath it.
 */
public class RSCResource extends ItemProvider {

	private final IResource resource;

	/** The number of databases the data tree found beneath the node. */
	private int dbaChildCount;

	public RSCResource(IResource resource) {
		this.resource = resource;
	}

	/** A node of the data tree's item providers, labelled with the resource's name. */
	public RSCResource(AdapterFactory adapterFactory, IResource resource) {
		super(adapterFactory, resource.getName());
		this.resource = resource;
	}

	/** The workspace resource the node stands for. */
	public IResource getResource() {
		return resource;
	}

	/** Adds the count (negative to take away) to the number of databases beneath the node. */
	public void adjustDBAChildCount(int count) {
		dbaChildCount += count;
	}
}
