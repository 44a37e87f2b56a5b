package com.ibm.etools.portal.internal.range;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;

/**
 * Adapter of a marker node (a comment node the portal visualizers put into the design page): the
 * portal element the marker stands for, whether the caret may stop at it, its marker type bits
 * and any further marker attributes (levels, files, title...).
 */
public class PortalVCTNodeAdapter implements INodeAdapter {

	public static final Class adapterClass = PortalVCTNodeAdapter.class;

	private EObject model;
	private boolean tabStop;
	private int markerType;
	private final Map attributes = new HashMap();

	public boolean isAdapterForType(Object type) {
		return type == adapterClass;
	}

	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		// marker nodes hold no state of their own that follows the node's changes.
	}

	public EObject getModel() {
		return model;
	}

	public void setModel(EObject model) {
		this.model = model;
	}

	public boolean tabStop() {
		return tabStop;
	}

	public void setTabStop(boolean tabStop) {
		this.tabStop = tabStop;
	}

	public int getMarkerType() {
		return markerType;
	}

	public void setMarkerType(int markerType) {
		this.markerType = markerType;
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}
}
