package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

/**
 * Adapter a viewer adapter attaches to its model object: passes the object's notifications on to the
 * viewer adapter, and is the object's adapter for the viewer adapter's feature (so it can be found and
 * detached again by that feature).
 */
public class FeatureViewerAdapterScout extends AdapterImpl {
	private final INotifyChangedListener viewerAdapter;
	private final EStructuralFeature feature;

	public FeatureViewerAdapterScout(INotifyChangedListener viewerAdapter, EStructuralFeature feature) {
		this.viewerAdapter = viewerAdapter;
		this.feature = feature;
	}

	public boolean isAdapterForType(Object type) {
		return type == feature;
	}

	public void notifyChanged(Notification notification) {
		// a touch (no real change) or a change without feature is not passed on
		if (notification.isTouch() || notification.getFeature() == null)
			return;
		viewerAdapter.notifyChanged(notification);
	}
}
