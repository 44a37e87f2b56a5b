/*
 * Grouping node with no workspace resource behind it; its id, path and bundle keys all come from
 * its type code through getKey. It keeps its own child list, and it searches that list for
 * resources and files in the same way the resource-backed container does. A change is wrapped in
 * an MBDANavigResourceEvent and handed to the shared BAResourcesModel instance.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.MBDANavigResourceEvent;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.resources.IResource;

public class MBDANavigGroup extends MBDANavigObject implements IMBDANavigContainer {
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted "
			+ "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private List ivChildren;

	public MBDANavigGroup(int type) {
		super(type);
		ivChildren = new Vector();
	}
	public String getId() {
		// The id is the message key, so two groups with the same type code are equal under the
		// inherited equals, which compares ids.
		return getKey();
	}
	public String getPath() {
		return this.getLabel();
	}
	/*
	 * @see IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		// Answers with itself for its own class and for the container interface. Any other request
		// goes to the base, which returns a navigator adapter or null.
		if (adapter == MBDANavigGroup.class)
			return this;
		else if (adapter == IMBDANavigContainer.class)
			return this;
		else
			return super.getAdapter(adapter);
	}
	public String getKey() {

		switch (getType()) {
			case 35 :
				return "MBDATreeObject.databases.group";
			case 37 :
				return "MBDATreeObject.mqseries.group";
			case 31 :
				return "MBDATreeObject.msgsets.group";
			case 27 :
				return "MBDATreeObject.msgflows.group";
			// Type codes not listed fall back to the bare prefix, so label, status and icon
			// lookups use "MBDATreeObject" with the usual suffix.
			default :
				return "MBDATreeObject";
		}

	}
	/**
	 * Fires an Admin Model change event.
	 */
	void fireAdminModelChange(IMBDANavigObject dObj, int iType) {
		MBDANavigResourceEvent event = new MBDANavigResourceEvent(dObj, iType);
		// Builds the event from the object and type, then routes it through the final overload so
		// both paths dispatch the same way.
		fireAdminModelChange(event);
	}
	/**
	 * Fires an Admin Model change event.
	 */
	protected final void fireAdminModelChange(BAEventObject event) {
		BAResourcesModel.getInstance().fireAdminModelChangedInNewThread(event);
	}
	public List getChildren() {
		return ivChildren;
	}
	/*
	 * @see IMBDANavigResource#getNavigResource(IResource)
	 */
	public IMBDANavigResource getNavigResource(IResource resource) {
		IMBDANavigResource navigResource;
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			// Children must be MBDANavigResource instances; the first non-null match is returned.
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
