package com.ibm.etools.portlet.event.internal.adapter;

import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

/**
 * This class is a singleton factory for EventAdapterFactory
 * This is used to avoid many individual classes directly
 * taking adapters on the event models.
 * 
 *
 */
public class EventadapterFactoryFactory {
	/**
	 * Built lazily by addAdapter or removeListener and shared by every caller of the singleton.
	 */
	private EventAdapterFactory adapterFactory = null;
	private static final EventadapterFactoryFactory adapterFactoryFactory = new 
		EventadapterFactoryFactory();
	
	private EventadapterFactoryFactory(){		
	}
	
	/**
	 * Get an instance of this singleton factory
	 * @return
	 */
	public static EventadapterFactoryFactory getInstance() {
		return adapterFactoryFactory;
	}
	/**
	 * Adds the listener through an adapter on the first non-null
	 * publishing and the first non-null processing event reference.
	 * @param target
	 */
	public void addAdapter(EObject target,PortletItemStateChangeListener object){
		// Lazy creation is not synchronized, so two first calls on different threads can each
		// build a factory.
		if (adapterFactory == null) {
			adapterFactory = new EventAdapterFactory();
		}
		// Targets that are not a PortletType are ignored without error.
		if (target instanceof PortletType) {
			PortletType pt = (PortletType) target;
			if (pt.getSupportedPublishingEvent().size() > 0) {
				// Only the first non-null publishing reference gets the listener, so one adapter
				// carries the notifications for the whole list.
				for (Iterator publishingItr = pt.getSupportedPublishingEvent().iterator(); publishingItr
						.hasNext();) {
					EventDefinitionReferenceType eventRef = (EventDefinitionReferenceType) publishingItr.next();
					if (eventRef != null) {
						adapt(eventRef,object);
						break;
					}
				}
			}
			// Independently of publishing, the first non-null processing reference also gets the
			// listener, so a listener may sit on two adapters.
			if (pt.getSupportedProcessingEvent().size() > 0) {
				for (Iterator processingItr = pt.getSupportedProcessingEvent().iterator(); processingItr
						.hasNext();) {
					EventDefinitionReferenceType eventRef = (EventDefinitionReferenceType) processingItr
							.next();
					if (eventRef != null) {
						adapt(eventRef,object);
						break;
					}
				}
			}							
		}
	}
	/**
	 * Removes the listener from the adapter on the first non-null
	 * publishing and the first non-null processing event reference.
	 */
	public void removeListener(EObject target,PortletItemStateChangeListener object) {
		if (adapterFactory == null) {
			adapterFactory = new EventAdapterFactory();
		}
		if (target instanceof PortletType) {
			PortletType pt = (PortletType) target;
			// Must pick the same references as addAdapter, or the listener stays on the adapter it
			// was added to.
			if (pt.getSupportedPublishingEvent().size() > 0) {
				for (Iterator publishingItr = pt.getSupportedPublishingEvent().iterator(); publishingItr
						.hasNext();) {
					EventDefinitionReferenceType eventRef = (EventDefinitionReferenceType) publishingItr.next();
					if (eventRef != null) {
						remove(eventRef,object);
						break;
					}
				}
			}
			if (pt.getSupportedProcessingEvent().size() > 0) {
				for (Iterator processingItr = pt.getSupportedProcessingEvent().iterator(); processingItr
						.hasNext();) {
					EventDefinitionReferenceType eventRef = (EventDefinitionReferenceType) processingItr
							.next();
					if (eventRef != null) {
						remove(eventRef,object);
						break;
					}
				}
			}							
		}
	}
	private void adapt(Object target,PortletItemStateChangeListener object) {
		// Null references are skipped before the factory is reached.
		if (target == null) return;
		adapterFactory.adapt(target,EventAdapter.class,object);
	}
	private void remove(Object target,PortletItemStateChangeListener object) {
		if (target == null) return;
		adapterFactory.remove(target, EventAdapter.class, object);
	}	

}
