package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.editparts.AbstractConnectionEditPart;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocm.Annotation;

import org.eclipse.ui.views.properties.IPropertySource;

public abstract class AnnotatedConnectionEditPart
	extends AbstractConnectionEditPart
	implements IAnnotatedEditPart {

	/**
	 * Compared with 1 in activate and 0 in deactivate, so model listening happens only when the
	 * counter has those values; subclasses are expected to maintain it.
	 */
	protected int activation = 0;

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected AnnotatedAdapter fAnnotationAdapter;
	protected Adapter fMOFModelAdapter;
	protected Annotation fAnnotationModel;

	/**
	 * Creates the annotation adapter if it does not exist yet.
	 */
	protected void createAnnotationAdapter() {
		if (fAnnotationAdapter == null)
			fAnnotationAdapter = new AnnotatedAdapter(this);
	}

	/**
	 * @see com.ibm.etools.gef.editparts.AbstractEditPart#activate()
	 */
	public void activate() {
		super.activate();
		// When not registering listeners, the source and target ends are checked instead.
		if (activation == 1) {
			((Notifier) getMOFModel()).addAdapter(getModelAdapter());
			fAnnotationModel = OCBUtilities.getAnnotationFor(getModel());
			if (fAnnotationModel != null) {
				if (fAnnotationAdapter == null)
					createAnnotationAdapter();
				else
					fAnnotationAdapter.activate();
			}
		} else {
			validateSource();
			validateTarget();
		}
	}

	/**
	 * @see com.ibm.etools.gef.editparts.AbstractEditPart#deactivate()
	 */
	public void deactivate() {
		super.deactivate();
		if (activation == 0) {
			((Notifier) getMOFModel()).removeAdapter(getModelAdapter());
			if (fAnnotationAdapter != null)
				fAnnotationAdapter.deactivate();
		}
	}

	/**
	 * @see com.ibm.etools.gef.editparts.AbstractEditPart#getAdapter(Class)
	 */
	public Object getAdapter(Class key) {
		// Only property sources are supplied, taken from the model's own adapter; every other key
		// gives null.
		if (key.equals(IPropertySource.class)) {
			return ((Notifier) getModel()).getAdapter(IPropertySource.class);
		} else
			return null;
	}

	protected RefObject getMOFModel() {
		return (RefObject) getModel();
	}

	protected Adapter getModelAdapter() {
		if (fMOFModelAdapter == null)
			fMOFModelAdapter = new Adapter() {
				public void notifyChanged(Notification notification) {
					Notification cur = notification;
					while (cur != null) {
						notifyChanged(cur.getNotifier(), cur.getEventType(), cur.getStructuralFeature(), cur.getOldValue(), cur.getNewValue(), cur.getPosition());
						cur = cur.getNext();
					}
				}

				public void notifyChanged(Notifier notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int position) {
					switch (eventType) {
						// This event type is ignored; every other model change is forwarded with
						// its new value.
						case 9 :
							break;
						default :
							modelChanged((RefStructuralFeature) feature, newValue);
					}
				}
				/*
				* Method declared on Adapter.
				*/
				public Notifier getTarget() {
					return (Notifier) getModel();
				}
				/*
				* Method declared on Adapter.
				*/
				public boolean isAdapterForType(Object type) {
					return false;
				}
				/*
				* Method declared on Adapter.
				*/
				public void setTarget(Notifier newTarget) {
				}
			};
		return fMOFModelAdapter;
	}
	protected void modelChanged(RefStructuralFeature feature, Object newValue) {
		// Only a change whose new value is an Annotation triggers a rescan; removing an
		// annotation, with a null or non-Annotation new value, does not.
		if (newValue instanceof Annotation) {
			annotationChanged();
		}
	}
	/**
	 * An annotation associated with this model has been added, changed or removed
	 * we need to update our annotation adapter.
	 * Subclasses should Override and call super before executing their own code.
	 */
	protected void annotationChanged() {
		// get rid of the old adapter
		if (fAnnotationModel != null && fAnnotationAdapter != null) {
			// The old adapter is detached first so it never stays registered on a replaced
			// annotation.
			fAnnotationAdapter.deactivate();
		}
		// get the new annotation ... may be the same.
		fAnnotationModel = OCBUtilities.getAnnotationFor(getMOFModel());
		// if there is an annotation and this editpart is active
		// then register the adapter again
		if (fAnnotationModel != null)
			if (isActive()) {
				if (fAnnotationAdapter == null)
					createAnnotationAdapter();
				else
					fAnnotationAdapter.activate();
			}

		// Visuals refresh even when no annotation remains, so removed annotation data disappears.
		refreshVisuals();
	}
	/**
	 * @see com.ibm.etools.ocb.editparts.IAnnotatedEditPart#annotationChanged(Notifier, int, RefStructuralFeature, Object, Object, Object)
	 */
	public abstract void annotationChanged(
		Notifier notifier,
		int eventType,
		RefStructuralFeature feature,
		Object oldValue,
		Object newValue,
		Object key);

	protected abstract void validateSource();

	protected abstract void validateTarget();


}
