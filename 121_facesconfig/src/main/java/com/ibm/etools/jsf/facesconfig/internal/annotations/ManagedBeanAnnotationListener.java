/*
 * Forwards managed bean annotation additions, changes and removals to faces config listeners: each
 * of the three callbacks ignores the passed annotations and fires the same kind of event, flagged
 * as a managed bean change only, through the listener returned by FacesResourceChangeListener's
 * static accessor.
 */
package com.ibm.etools.jsf.facesconfig.internal.annotations;

import com.ibm.etools.annotations.core.api.TriggerAnnotationListener;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigChangeEvent;
import com.ibm.etools.jsf.facesconfig.util.FacesResourceChangeListener;

import org.eclipse.jdt.core.IAnnotation;

/**
 * Listens to the managed bean related annotations changes.
 */
public class ManagedBeanAnnotationListener extends TriggerAnnotationListener {

	@Override
	public void annotationAdded(IAnnotation[] annotations){
		fireFacesConfigChangeEvent();
	}	

	@Override
	public void annotationChanged(IAnnotation[] annotations){
		fireFacesConfigChangeEvent();
	}	

	@Override
	public void annotationRemoved(IAnnotation[] annotations){
		fireFacesConfigChangeEvent();
	}	

	/**
	 * Fires a faces config change event.
	 */
	protected void fireFacesConfigChangeEvent() {
		// A new event is built on every call, so no event state is shared between notifications.
		FacesConfigChangeEvent facesConfigChangeEvent = new FacesConfigChangeEvent();
		facesConfigChangeEvent.setManagedBeanChanged(true);
		// Navigation rules are flagged unchanged, so the event reports only a managed bean change.
		facesConfigChangeEvent.setNavigationRuleChanged(false);

		FacesResourceChangeListener facesResourceChangeListener = FacesResourceChangeListener.getFacesResourceChangeListener();
		facesResourceChangeListener.fireFacesConfigChangeEvent(facesConfigChangeEvent);
	}

}
