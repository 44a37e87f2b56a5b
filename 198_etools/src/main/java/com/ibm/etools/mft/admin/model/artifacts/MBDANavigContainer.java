/*
 * Tree nodes that own a child list, created empty in each constructor. Looking up a workspace
 * resource walks the children depth first and returns the first match. Collecting files joins the
 * lists that each child container reports.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.resources.IResource;

public abstract class MBDANavigContainer extends MBDANavigResource implements IMBDANavigContainer {
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted "
			+ "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Returned as is by getChildren, so a caller that adds or removes through that list changes
	 * this node's children directly.
	 */
	private List ivChildren;

	MBDANavigContainer(int type) {
		super(type);
		ivChildren = new Vector();
	}
	public MBDANavigContainer(int type, IResource resource) {
		super(type, resource);
		ivChildren = new Vector();
	}
	public List getChildren() {
		return ivChildren;
	}
	/*
	 * @see IMBDANavigResource#getNavigResource(IResource)
	 */
	public IMBDANavigResource getNavigResource(IResource resource) {
		IMBDANavigResource navigResource;
		// Each child is cast to MBDANavigResource. The search stops at the first non-null result,
		// so when several children match, the earliest in list order wins.
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			navigResource = ((MBDANavigResource)it.next()).getNavigResource(resource);
			if (navigResource != null)
				return navigResource;
		}
		return null;
	}
	public List getAllFiles() {
		List files = new Vector();
		for (ListIterator li = getChildren().listIterator(); li.hasNext(); )
			files.addAll(((MBDANavigContainer)li.next()).getAllFiles());
		return files;
	}
}
