/*
 * Keeps the handle of one navigation rule in step with its model object. A from-view-id change
 * fires a NavigationRuleFromViewChangedEvent. Changes to the rule's list of navigation cases queue
 * lazy handle creation and fire a ChildrenAddedEvent on add, or remove child handles and fire a
 * ChildrenRemovedEvent on removal. One feature is ignored, and the rest fire an
 * AttributeChangedEvent. Events are registered with the change manager before being fired on the
 * handle, all inside a ChangeAction, and exceptions are logged.
 */
package com.ibm.etools.model2.faces.index.facesconfig.adapters;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.AttributeChangedEvent;
import com.ibm.etools.image.event.ChildrenAddedEvent;
import com.ibm.etools.image.event.ChildrenRemovedEvent;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction;
import com.ibm.etools.jsf.facesconfig.emf.NavigationRuleType;
import com.ibm.etools.jsf.facesconfig.emf.impl.NavigationRuleTypeImpl;
import com.ibm.etools.model2.faces.FacesPlugin;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigHandleManager;
import com.ibm.etools.model2.faces.index.facesconfig.LazyCreate_HandleAddedEvent;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationRuleHandle;
import com.ibm.etools.model2.faces.index.facesconfig.events.NavigationRuleFromViewChangedEvent;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;

class NavigationRuleAdapter extends AdapterImpl {
	private final FacesConfigHandleManager manager;	
	NavigationRuleAdapter(FacesConfigHandleManager manager) {
		this.manager = manager;
	}
	public boolean isAdapterForType(Object object) {
		return object instanceof NavigationRuleType;
	}
	public void notifyChanged(final Notification notification) {
		try {
			manager.getChangeManager().accept(new ChangeAction() {
				public void perform() throws Exception {
					Notifier source = (Notifier) notification.getNotifier();
					// Notifications whose notifier is not the adapted rule are ignored.
					if (source != getTarget())
						return;
					NavigationRuleHandle handle = (NavigationRuleHandle) manager.getFactory().getHandle(source);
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
							featureId = ((NavigationRuleTypeImpl) source).eDerivedStructuralFeatureID((EStructuralFeature) feature);
						}
						switch (featureId) {
							// from-view-id
							case 4:						
								HandleChangedEvent event0 = new NavigationRuleFromViewChangedEvent(handle);
								manager.getChangeManager().registerEvent(event0);
								handle.fire(event0);
								break;		
							// navigation cases
							case 3:
								// Event types other than the four handled below, such as SET,
								// produce nothing for the case list.
								int type = notification.getEventType();
								switch (type) {
									case Notification.ADD:
									case Notification.MOVE:
										// MOVE is handled as ADD, so a moved case gets a
										// lazy-create event and a children-added event just like a
										// new one.
										handleAddedNotification(notification.getNewValue(), featureId, handle);
										ChildrenAddedEvent appChildAddedEvent = new ChildrenAddedEvent(handle);
										appChildAddedEvent.addChild(notification.getNewValue());
										manager.getChangeManager().registerEvent(appChildAddedEvent);
										handle.fire(appChildAddedEvent);
										break;			
									case Notification.ADD_MANY:
										List added = (List) notification.getNewValue();
										// An empty list queues nothing but still fires a
										// ChildrenAddedEvent for the empty list.
										if (!added.isEmpty()) {
											Iterator iter = added.iterator();				
											while (iter.hasNext()) {
												handleAddedNotification(iter.next(), featureId, handle);
											}
										}
										ChildrenAddedEvent listAddedEvent = new ChildrenAddedEvent(handle, added);
										manager.getChangeManager().registerEvent(listAddedEvent);
										handle.fire(listAddedEvent);
										break;			
									case Notification.REMOVE:
										// The children-removed event fires only if the removed
										// case had a handle.
										boolean changed = handleRemovedNotification(notification.getOldValue(), featureId);
										if (changed) {
											ChildrenRemovedEvent appRemoveEvent = new ChildrenRemovedEvent(handle);
											appRemoveEvent.addChild(notification.getOldValue());
											manager.getChangeManager().registerEvent(appRemoveEvent);
											handle.fire(appRemoveEvent);
										}
										
										break;
									case Notification.REMOVE_MANY:
										// This becomes true once any removed case had a handle;
										// for example, removing three cases of which only one was
										// indexed still fires one event.
										changed = false;
										Iterator iter = ((List) notification.getOldValue()).iterator();
										while (iter.hasNext()) {
											boolean flag = handleRemovedNotification(iter.next(), featureId);
											if (flag)
												changed = true;
										}
										if (changed) {
											// The event lists every old value, including cases
											// that never had a handle.
											HandleChangedEvent listRemovedEvent = new ChildrenRemovedEvent(handle, (List) notification.getOldValue());
											manager.getChangeManager().registerEvent(listRemovedEvent);
											handle.fire(listRemovedEvent);
										}
										break;
								}	
								break;
							// ignored feature
							case 29:
								break;
							default:
								HandleChangedEvent event2 = new AttributeChangedEvent(handle);
								manager.getChangeManager().registerEvent(event2);
								handle.fire(event2);								
						}			
					}
				}

				// Returns true only when the removed object had a handle, which is then removed
				// through the manager.
				private boolean handleRemovedNotification(Object removedObj, int featureId) {
					IHandle child = manager.getFactory().getHandle(removedObj);
					if (child == null) {
						return false;
					}
					manager.removeHandle(child);
					return true;
				}

				private void handleAddedNotification(Object newObj, int featureId, NavigationRuleHandle handle) {
					// The new case's handle is created later from this event, with the rule's
					// handle as its parent.
					manager.getChangeManager().registerEvent(new LazyCreate_HandleAddedEvent(newObj, handle, manager.getFactory()));
				}
			});	
		} catch(Exception e) {
			FacesPlugin.getLogger().log(e);
		}
	}
}
