/*
 * Outline tree edit part for a Composition that listens to its model in the same way as the
 * graphical part. After activate, one lazily built adapter forwards each notification in a chain,
 * except RESOLVE events, to modelChanged. modelChanged calls refreshChildren when the subclass's
 * isStructureProperty accepts the feature. Subclasses supply the child list and createChild.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.editparts.AbstractTreeEditPart;
import com.ibm.etools.ocm.Composition;

import java.util.Collections;
import java.util.List;

public abstract class CompositionTreeEditPart extends AbstractTreeEditPart
{

protected List getModelChildren()
{
    // With this default the part has no children until a subclass overrides this method.
    return Collections.EMPTY_LIST;
}

public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

protected Adapter fMOFModelAdapter;
public CompositionTreeEditPart(Object model) {
	setModel(model);
}


public void activate() {
	// The null check matches the one in deactivate, and both use the single adapter that
	// getModelAdapter caches.
	if (getModel() != null)
		((Notifier)getCompositionModel()).addAdapter(getModelAdapter());
	super.activate();
}


public void deactivate() {
	if (getModel() != null)
		((Notifier)getCompositionModel()).removeAdapter(getModelAdapter());
	super.deactivate();
}

protected abstract EditPart createChild(Object model);



public Object getAdapter(Class adapter) {
return null;
}


protected Composition getCompositionModel()
{
return (Composition)getModel();
}


protected Adapter getModelAdapter()
{
	if(fMOFModelAdapter == null) {
		fMOFModelAdapter = new Adapter(){
			public Notifier getTarget() {
				return (Notifier)CompositionTreeEditPart.this.getModel();
			}
			public boolean isAdapterForType(Object type) {
				return false;
			}
			public void notifyChanged(Notification notification) {
				// Follows getNext so that every notification in a batched chain is handled.
				for (Notification n = notification; n != null; n = n.getNext())
					notifyChanged(n.getNotifier(), n.getEventType(), n
						.getStructuralFeature(), n.getOldValue(), n
						.getNewValue(), n.getPosition());
			}
			public void notifyChanged(Notifier notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int position) {
				// RESOLVE events are ignored; any other event type passes the feature and new
				// value to modelChanged.
				if (eventType != Notification.RESOLVE)
				{
					modelChanged(feature, newValue);
				}
			}
			public void setTarget(Notifier newTarget) {
			}
		};
	}
	return fMOFModelAdapter;
}
protected abstract boolean isStructureProperty(RefObject feature);

protected void modelChanged(
	RefObject feature,
	Object value)
{
	if(isStructureProperty(feature))
		refreshChildren();

}

}
