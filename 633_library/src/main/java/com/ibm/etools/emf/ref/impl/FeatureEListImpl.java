package com.ibm.etools.emf.ref.impl;

import org.eclipse.emf.common.notify.impl.NotifyingListImpl;

import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the values of a many-valued feature
 * of a model object. EMF's NotifyingListImpl works out the change events; each is sent to the
 * owner's adapters as this library's notification. Objects added to a containment feature get the
 * owner as their container (and leave the list they were contained in before); objects removed
 * lose it.
 */
public class FeatureEListImpl extends NotifyingListImpl implements EList {

	private static final long serialVersionUID = 1L;

	protected RefObject owner;
	protected RefStructuralFeature feature;
	protected boolean notifying;

	public FeatureEListImpl(RefObject owner, RefStructuralFeature feature, boolean notifying) {
		super();
		this.owner = owner;
		this.feature = feature;
		this.notifying = notifying;
	}

	public Object getNotifier() {
		return owner;
	}

	public Object getFeature() {
		return feature;
	}

	public RefStructuralFeature getRefFeature() {
		return feature;
	}

	protected boolean isNotificationRequired() {
		return notifying && owner != null && !owner.getAdapters().isEmpty();
	}

	protected boolean isContainment() {
		return feature instanceof EReference && ((EReference) feature).isContainment();
	}

	protected void didAdd(int index, Object object) {
		if (isContainment() && object instanceof RefObject) {
			RefObject child = (RefObject) object;
			RefObject oldContainer = child.refContainer();
			RefStructuralFeature oldFeature = child.refContainerSF();
			if (oldContainer != null && oldFeature != null && (oldContainer != owner || oldFeature != feature)) {
				Object old = oldContainer.refBasicValue(oldFeature);
				if (old instanceof java.util.List)
					((java.util.List) old).remove(child);
				else if (old == child)
					oldContainer.refUnsetValue(oldFeature);
			}
			child.refBasicSetContainer(owner, feature);
		}
	}

	protected void didRemove(int index, Object object) {
		if (isContainment() && object instanceof RefObject && ((RefObject) object).refContainer() == owner)
			((RefObject) object).refBasicSetContainer(null, null);
	}

	protected void didSet(int index, Object newObject, Object oldObject) {
		didRemove(index, oldObject);
		didAdd(index, newObject);
	}

	protected void dispatchNotification(org.eclipse.emf.common.notify.Notification notification) {
		owner.notify(new NotificationImpl(owner, notification.getEventType(), feature, notification.getOldValue(),
				notification.getNewValue(), notification.getPosition()));
	}
}
