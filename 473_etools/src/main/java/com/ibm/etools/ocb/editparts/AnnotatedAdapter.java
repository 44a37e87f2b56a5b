/*
 * Keeps an annotated edit part informed of changes to the Annotation attached to its model.
 * Activation finds the annotation in the model's composition that annotates the model, then
 * registers this adapter on it, on each of its VisualInfo objects and on every KeyedValue held by
 * either; deactivate walks the same tree to remove it. Each incoming change updates those
 * registrations for the children that were added or removed, works out which keys were affected,
 * and forwards the event to the edit part's annotationChanged. The constructor activates at once,
 * and deactivate clears the annotation so that a later activate looks it up again.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.KeyedValue;
import com.ibm.etools.ocm.KeyedValueHolder;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.VisualInfo;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnnotatedAdapter implements Adapter {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected IAnnotatedEditPart fEditPart;
	protected Annotation fAnnotation;

	public AnnotatedAdapter(IAnnotatedEditPart editPart) {
		fEditPart = editPart;
		activate();
	}
	public void activate() {
		// Looked up afresh on every activation; the result is null for a model that is not a Node
		// or Connection or has no annotation, and then nothing is attached.
		fAnnotation = getAnnotationFor(((EditPart)fEditPart).getModel());
		if (fAnnotation == null)
			return;
		attachTo(fAnnotation);
		Iterator visuals = fAnnotation.getVisualInfo().iterator();
		while (visuals.hasNext()) {
			VisualInfo info = (VisualInfo) visuals.next();
			attachTo(info);
			// Each VisualInfo is cast to KeyedValueHolder, so its keyed values are observed as
			// well as the annotation's own.
			Iterator kvs = ((KeyedValueHolder)info).getKeyedValues().iterator();
			while (kvs.hasNext()) {
				KeyedValue kv = (KeyedValue) kvs.next();
				attachTo(kv);
			}			
		}
		Iterator kvs = ((KeyedValueHolder)fAnnotation).getKeyedValues().iterator();
		while (kvs.hasNext()) {
			KeyedValue kv = (KeyedValue) kvs.next();
			attachTo(kv);
		}
	}
	public void deactivate() {
		if (fAnnotation == null)
			return;
		detachFrom(fAnnotation);
		Iterator visuals = fAnnotation.getVisualInfo().iterator();
		while (visuals.hasNext()) {
			VisualInfo info = (VisualInfo) visuals.next();
			detachFrom(info);
			Iterator kvs = ((KeyedValueHolder)info).getKeyedValues().iterator();
			while (kvs.hasNext()) {
				KeyedValue kv = (KeyedValue) kvs.next();
				detachFrom(kv);
			}			
		}
		Iterator kvs = ((KeyedValueHolder)fAnnotation).getKeyedValues().iterator();
		while (kvs.hasNext()) {
			KeyedValue kv = (KeyedValue) kvs.next();
			detachFrom(kv);
		}
		
		// Cleared so that a second deactivate returns early instead of walking the tree again.
		fAnnotation = null;
	}
	/*
	 * Method declared on Adapter
	 */
	public void notifyChanged(Notification notification) {
		// Notifications can be chained through getNext(); each link is handled as a separate
		// event, in chain order.
		Notification cur = notification;
		while (cur != null) {
			notifyChanged(cur.getNotifier(), cur.getEventType(), cur.getStructuralFeature(), cur.getOldValue(), cur.getNewValue(), cur.getPosition());
			cur = cur.getNext();
		}
	}

	/*
	 * Method declared on Adapter
	 */
	public void notifyChanged(Notifier notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int position) {
		// key starts as the changed KeyedValue's own key when the notifier is one; the cases below
		// replace it when the keyedValues feature itself changed.
		Object key = null;
		if (notifier instanceof KeyedValue)
			key = ((KeyedValue) notifier).getKey();
		Object changedFeature = null;
		boolean isKeyedValuesSF = OCMModelConstants.keyedValuesSF.equals(feature);
		switch (eventType){
			// Types 1 and 3 swap a single value: the old one is detached and, for visualInfo or
			// keyedValues, the new one attached. key is always reset to a new list here, so for
			// other features it arrives empty. For keyedValues, replacing a value keyed "a" with
			// one keyed "b" gives ["a", "b"], and "a" is omitted when there was no old value.
			case 1:
			case 3: {
				key = new ArrayList(2);
				if (oldValue instanceof RefObject)
					detachFrom(((RefObject)oldValue));
				if (isKeyedValuesSF && oldValue != null)
					((List)key).add(((KeyedValue) oldValue).getKey());
				if (OCMModelConstants.getOCMPackage().getAnnotation_VisualInfo().equals(feature) ||
						OCMModelConstants.getOCMPackage().getKeyedValueHolder_KeyedValues().equals(feature))
					attachTo((RefObject)newValue);
				if (isKeyedValuesSF)
					((List)key).add(((KeyedValue) newValue).getKey());
				break;
			}
			// Types 2 and 4 drop a single value, which is detached; for keyedValues, key becomes
			// that value's key as a plain object, not a list.
			case 2:
			case 4: {
				if (oldValue instanceof RefObject)
					detachFrom((RefObject)oldValue);
				if (isKeyedValuesSF)  // set the key to the key of the removed value
					key = ((KeyedValue) oldValue).getKey();
				break;
			}
			case 5: {  // the new value is a list of the things that were added
				if (isKeyedValuesSF)  // set the key to be a list
					key = new ArrayList(((List)oldValue).size());
				// Only visualInfo and keyedValues additions get the adapter attached; for
				// keyedValues, key collects the key of every added value in order.
				if (OCMModelConstants.getOCMPackage().getAnnotation_VisualInfo().equals(feature) || isKeyedValuesSF) {
					Iterator i = ((List)newValue).iterator();
					while (i.hasNext()) {
						Object value = (Object) i.next();
						if (value instanceof RefObject)
							attachTo((RefObject)value);
						if (isKeyedValuesSF)
							((List)key).add(((KeyedValue) value).getKey());
					}
				}
				break;
			}
			// Unlike the add case, every removed RefObject is detached whatever the feature.
			case 6: {  // the old value is a list of the things that were removed
				Iterator i = ((List)oldValue).iterator();
				if (isKeyedValuesSF)  // set the key to be a list
					key = new ArrayList(((List)oldValue).size());
				while (i.hasNext()) {
					Object value = (Object) i.next();
					if (value instanceof RefObject)
						detachFrom((RefObject)value);
					if (isKeyedValuesSF)
						((List)key).add(((KeyedValue) value).getKey());
				}
				break;
			}			
			// Type 9 returns without forwarding anything to the edit part.
			case 9: {
				return;
			}
			default:
				break;
		}	
		
		// Subclasses need to override this method
		fEditPart.annotationChanged(notifier, eventType, (RefStructuralFeature) feature, oldValue, newValue, key);
		
	}


	/**
	 * The contains check keeps the adapter from being registered twice on the same object when
	 * activation or an add event reaches it again.
	 */
	protected void attachTo(RefObject model) {
		if ((((Notifier)model).getAdapters() == null) || !((Notifier)model).getAdapters().contains(this))
			((Notifier)model).addAdapter(this);
	}
	
	/**
	 * Null is ignored because the single-value cases may have no old value.
	 */
	protected void detachFrom(RefObject model) {
		if (model != null)
			((Notifier)model).removeAdapter(this);
	}
	/*
	 * Method declared on Adapter.
	 */
	public Notifier getTarget() {
		// The target is the edit part's model, not the annotation objects this adapter is
		// registered on.
		return (Notifier) ((EditPart)fEditPart).getModel();
	}
	/*
	 * Method declared on Adapter.
	 */
	public boolean isAdapterForType(Object type) {
		return false;
	}
	/**
	 * Only Node and Connection models are searched, through their composition's annotations; any
	 * other model searches an empty list and gets null. The first annotation whose annotates
	 * reference is the same object (identity, not equals) is returned.
	 */
	protected Annotation getAnnotationFor(Object model) {
		if (model != null) {
			List annotations = new EListImpl();
			if (model instanceof Node) {
				annotations = ((Node)model).getComposition().getAnnotations();
			} else if (model instanceof Connection) {
				annotations = ((Connection)model).getComposition().getAnnotations();
			}
			for (int i = 0; i < annotations.size(); i++) {
				Annotation annotation = (Annotation) annotations.get(i);
				if (annotation.getAnnotates() == model)
					return annotation;
			}
			return null;
		} else
			return null;
	}
	/*
	 * Method declared on Adapter.
	 */
	public void setTarget(Notifier newTarget) {
	}
}
