/*
 * Base for nodes that wrap a workspace resource. The id and path are the resource's full workspace
 * path, the label is its name, and equality between two such nodes compares their resources.
 * Adapter lookup exposes the node, the resource or a property source, and change events go to the
 * shared BAResourcesModel instance.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.MBDANavigResourceEvent;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.ResourcePropertySource;

public abstract class MBDANavigResource extends MBDANavigObject implements IMBDANavigResource {
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted "
			+ "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Set only by the two-argument constructor; the one-argument constructor leaves it null.
	 */
	private IResource ivResource;
	MBDANavigResource(int type) {
		super(type);
	}
	public MBDANavigResource(int type, IResource resource) {
		super(type);
		this.ivResource = resource;
	}
	public String getId() {
		// For example, "/Proj/flows/a.msgflow". Because the base equals compares ids, this path is
		// also what matching against non-resource nodes relies on.
		return getPath();
	}
	public String getPath() {
		return getResource().getFullPath().toString();
	}
	public String getLabel() {
		return getResource().getName();
	}
	/*
	 * @see IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IMBDANavigResource.class)
			return this;
		else if (adapter == IResource.class)
			return getResource();
		else if (adapter == IPropertySource.class)
			return new ResourcePropertySource(getResource());
		else
			return super.getAdapter(adapter);
	}
	/**
	 * Gets the resource.
	 * @return Returns a IResource
	 */
	public IResource getResource() {
		return ivResource;
	}
	/*
	 * @see IMBDANavigResource#getNavigResource(IResource)
	 */
	public IMBDANavigResource getNavigResource(IResource resource) {
		// Matches only this node; container subclasses override this to search their children as
		// well.
		if (getResource().equals(resource))
			return this;
		else
			return null;
	}
	/*
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object other) {
		// Two resource nodes are equal when their resources are equal, whatever their type code or
		// label. Any other object goes to the base id comparison.
		if (other instanceof MBDANavigResource)
			return ((MBDANavigResource) other).getResource().equals(ivResource);
		else
			return super.equals(other);
	}
	/**
	 * Fires an Admin Model change event.
	 */
	void fireAdminModelChange(IMBDANavigObject dObj, int iType) {
		MBDANavigResourceEvent event = new MBDANavigResourceEvent(dObj, iType);
		fireAdminModelChange(event);
	}
	/**
	 * Fires an Admin Model change event.
	 */
	protected final void fireAdminModelChange(BAEventObject event) {
		// Both fireAdminModelChange paths end here, passing the event to the shared model
		// singleton.
		BAResourcesModel.getInstance().fireAdminModelChangedInNewThread(event);
	}
}
