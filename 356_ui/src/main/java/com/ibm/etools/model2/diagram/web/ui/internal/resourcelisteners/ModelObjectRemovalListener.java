/*
 * Gathers the semantic objects that a committed transaction detached and disposes each one once
 * through ModelLifecycleManager. It reads three kinds of notifications: views losing their
 * semantic element, single removals of Model objects, and multiple removals of Model objects. It
 * collects them into a set so that duplicates from several notifications are disposed only once.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.Model;
import com.ibm.etools.diagram.model.internal.metamodel.ModelLifecycleManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;

// This listener looks for objects being removed and then tells the 
// ModelLifecycleManager to dispose of those objects
public class ModelObjectRemovalListener extends ResourceSetListenerImpl {

	public ModelObjectRemovalListener(MDiagram diagram) {
		// The filter lets only REMOVE, REMOVE_MANY and UNSET notifications reach
		// resourceSetChanged.
		super(NotificationFilter
				.createEventTypeFilter(Notification.REMOVE)
				.or(NotificationFilter.createEventTypeFilter(Notification.REMOVE_MANY))
				.or(NotificationFilter.createEventTypeFilter(Notification.UNSET))
				);

	}

	/**
	 * Being post-commit only, the listener sees each transaction's notifications once, after the
	 * changes have been committed.
	 */
	public boolean isPostcommitOnly() {
		return true;
	}


	public void resourceSetChanged(ResourceSetChangeEvent event) {
		Debug.noop();


		Set<Object> semanticObjectsRemoved = new HashSet<Object>();
		List notifications = event.getNotifications();
		Iterator iter = notifications.iterator();
		while (iter.hasNext()) {
			Notification notification = (Notification)iter.next();
			// Only an UNSET of a view's element reference counts. Its old value is the semantic
			// object the view pointed to. Other UNSETs are passed over.
			if (notification.getEventType() == Notification.UNSET) {
				if (NotationPackage.eINSTANCE.getView_Element().equals(notification.getFeature())) {
					EObject oldValue = (EObject) notification.getOldValue();
					semanticObjectsRemoved.add(oldValue);
				}
				continue;			   
			}
			// A single removal disposes only the Model itself, unlike the multiple-removal case
			// below, which also disposes the Model's diagram.
			if (notification.getEventType() == Notification.REMOVE) {
				Object oldValue = notification.getOldValue();
				if(oldValue instanceof Model){
					semanticObjectsRemoved.add(oldValue);
				}
				continue;
			}

			// For REMOVE_MANY the old value is a list of the removed objects. Objects in it that
			// are not Models are ignored.
			if (notification.getEventType() == Notification.REMOVE_MANY) {
				List oldValues = (List) notification.getOldValue();
				for(Iterator it= oldValues.iterator();it.hasNext();){
					Object oldValue = it.next();
					if(oldValue instanceof Model){
						semanticObjectsRemoved.add(oldValue);
						semanticObjectsRemoved.add(((Model)oldValue).getDiagram());
					}
				}
			}
		}
		// dispose the removed semantic objects
		
		Iterator iter1 = semanticObjectsRemoved.iterator();
		// Disposal runs after every notification has been read, so each collected object is
		// disposed exactly once.
		while (iter1.hasNext()) {
			EObject object = (EObject)iter1.next();
			ModelLifecycleManager.getInstance().disposeObject(object);
		}

	}
}
