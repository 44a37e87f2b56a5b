/*
 * Turns changes to one navigation case model object into events on its NavigationCaseHandle,
 * choosing the event type by the changed feature. From-action, from-outcome and to-view-id each
 * have their own event, and any other feature gives an AttributeChangedEvent. Each event is
 * registered with the change manager and then fired on the handle. Notifications from other
 * objects, for cases with no handle, or without a feature are dropped, and exceptions are logged.
 */
package com.ibm.etools.model2.faces.index.facesconfig.adapters;

import com.ibm.etools.image.event.AttributeChangedEvent;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction;
import com.ibm.etools.jsf.facesconfig.emf.NavigationCaseType;
import com.ibm.etools.jsf.facesconfig.emf.impl.NavigationCaseTypeImpl;
import com.ibm.etools.model2.faces.FacesPlugin;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigHandleManager;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.facesconfig.events.NavigationCaseFromActionChangedEvent;
import com.ibm.etools.model2.faces.index.facesconfig.events.NavigationCaseFromOutcomeChangedEvent;
import com.ibm.etools.model2.faces.index.facesconfig.events.NavigationCaseToViewChangedEvent;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;

class NavigationCaseAdapter extends AdapterImpl {
	private final FacesConfigHandleManager manager;
	NavigationCaseAdapter(FacesConfigHandleManager manager){this.manager = manager;}
	public boolean isAdapterForType(Object object) {
		return object instanceof NavigationCaseType;
	}
	public void notifyChanged(final Notification notification) {
		try {
			// Exceptions thrown by accept, including any it passes on from the action, are logged
			// and not rethrown to the notifying model.
			manager.getChangeManager().accept(new ChangeAction() {
				public void perform() throws Exception {
					Notifier source = (Notifier) notification.getNotifier();
					// Only the adapted object's own changes count.
					if (source != getTarget())
						return;
					NavigationCaseHandle handle = (NavigationCaseHandle) manager.getFactory().getHandle(source);
					if (handle == null) {					
						return;
					}
					EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
					if (feature == null) {
						return;
					}
					else {
						int featureId = -999;
						if (feature instanceof EStructuralFeature) {
							// The feature ID comes from the case's model class and picks one of
							// the branches below.
							featureId = ((NavigationCaseTypeImpl) source).eDerivedStructuralFeatureID((EStructuralFeature) feature);
						}
						switch (featureId) {
							// from-action
							case 3:
								// Only the from-action event carries the old and new string values
								// of the change.
								HandleChangedEvent event = new NavigationCaseFromActionChangedEvent(handle, notification.getOldStringValue(), notification.getNewStringValue());
								manager.getChangeManager().registerEvent(event);
								handle.fire(event);																			
									break;
							// from-outcome
							case 4:								
								HandleChangedEvent event0 = new NavigationCaseFromOutcomeChangedEvent(handle);
								manager.getChangeManager().registerEvent(event0);
								handle.fire(event0);																			
								break;
							// to-view-id
							case 6:
								HandleChangedEvent event1 = new NavigationCaseToViewChangedEvent(handle);
								manager.getChangeManager().registerEvent(event1);
								handle.fire(event1);																			
								break;
							default:
								// Every feature without its own case lands here.
								HandleChangedEvent event2 = new AttributeChangedEvent(handle);
								manager.getChangeManager().registerEvent(event2);
								handle.fire(event2);								
						}			
					}
				}
			});	
		} catch(Exception e) {
			FacesPlugin.getLogger().log(e);
		}
	}
}
