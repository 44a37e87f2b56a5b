/*
 * Keeps the handle index for one faces-config file in step with its root model object. When
 * managed beans or navigation rules are added, it queues lazy handle-creation events and fires a
 * children-added event on the file handle. When they are removed, it drops their child handles,
 * and when the adapter itself is removed, it drops the file handle. Each change runs inside a
 * ChangeAction given to the manager's change manager, and exceptions are logged. The file handle
 * is looked up by the workspace file, which is found from the object's resource and cached.
 */
package com.ibm.etools.model2.faces.index.facesconfig.adapters;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.ChildrenAddedEvent;
import com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.jsf.facesconfig.emf.impl.FacesConfigTypeImpl;
import com.ibm.etools.model2.faces.FacesPlugin;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigFileHandle;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigHandleManager;
import com.ibm.etools.model2.faces.index.facesconfig.LazyCreate_HandleAddedEvent;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

class FacesConfigModelAdapter extends AdapterImpl {

	private final FacesConfigHandleManager manager;
	/**
	 * Cached workspace file of the adapted object's resource; it stays null until the object
	 * belongs to a resource that maps to a file.
	 */
	private IFile file;

	public FacesConfigModelAdapter(FacesConfigHandleManager manager) {
		this.manager = manager;
	}

	public boolean isAdapterForType(Object object) {
		return object instanceof FacesConfigType;
	}

	private IFile getFile(Notifier notifier) {
		// The file is resolved only while nothing is cached, so a null result is tried again on
		// the next notification.
		if (file == null && notifier instanceof EObject) {
			EObject t = (EObject) notifier;
			Resource r = t.eResource();
			if (r != null) {				
				file = WorkspaceSynchronizer.getFile(r);
			}
		}
		return file;
	}

	public void notifyChanged(final Notification notification) {
		try {
			manager.getChangeManager().accept(new ChangeAction() {
				public void perform() throws Exception {
					Notifier source = (Notifier) notification.getNotifier();
					// Only changes to the adapted object itself are handled.
					if (source != getTarget())
						return;
					IFile key = getFile(source);					
					FacesConfigFileHandle handle = (FacesConfigFileHandle) manager.getFactory().getHandle(key);
					// A file that has no handle in the index produces no events.
					if (handle == null) {					
						return;
					}		
				
					// The adapter is being removed from the model, so the file handle goes too
					if (notification.getEventType() == Notification.REMOVING_ADAPTER &&
					key != null) {
						manager.removeHandle(handle);
					}

					EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
					if (feature == null) {
						return;
					}
					else {
						int type = notification.getEventType();
						int featureId = -999;
						if (feature instanceof EStructuralFeature) {
							// Feature IDs other than 4 and 5, and event types not listed below,
							// are ignored.
							featureId = ((FacesConfigTypeImpl) source).eDerivedStructuralFeatureID((EStructuralFeature) feature);
						}
						switch (featureId) {
							// managed beans
							case 4:
							// navigation rules
							case 5:							
								switch (type) {
									case Notification.ADD:
									case Notification.MOVE:
										// MOVE is treated like ADD: a lazy-create event is queued
										// for the new child, then a ChildrenAddedEvent holding it
										// is registered and fired on the file handle.
										handleAddedNotification(notification.getNewValue(), handle, featureId);
										ChildrenAddedEvent appChildAddedEvent = new ChildrenAddedEvent(handle);
										appChildAddedEvent.addChild(notification.getNewValue());
										manager.getChangeManager().registerEvent(appChildAddedEvent);
										handle.fire(appChildAddedEvent);
										// The project for the bean class name comes from the file
										// cached by getFile above; null or empty class names are
										// not recorded.
										if (featureId == 4) {
											String newManagedBeanClassName = ((ManagedBeanType)notification.getNewValue()).getManagedBeanClass();
											if (newManagedBeanClassName != null && newManagedBeanClassName.length() > 0)
												manager.addManagedBeanClassName(newManagedBeanClassName, file.getProject());											
										}
										break;
									case Notification.ADD_MANY:
										List added = (List) notification.getNewValue();
										// An empty list queues no lazy-create events but still
										// fires a ChildrenAddedEvent for the empty list.
										if (!added.isEmpty()) {
											Iterator iter = added.iterator();				
											while (iter.hasNext()) {
												handleAddedNotification(iter.next(), handle, featureId);
											}
										}
										ChildrenAddedEvent listAddedEvent = new ChildrenAddedEvent(handle, added);
										manager.getChangeManager().registerEvent(listAddedEvent);
										handle.fire(listAddedEvent);
										break;
									case Notification.REMOVE:
										// Removal only drops the child's handle through the
										// manager; no children-removed event is fired here.
										handleRemovedNotification(notification.getOldValue(), featureId);
										break;
									case Notification.REMOVE_MANY:
										Iterator iter = ((List) notification.getOldValue()).iterator();
										while (iter.hasNext()) {
											handleRemovedNotification(iter.next(), featureId);
										}
								}								
						}
					}
				}

				// Returns whether the removed object had a handle; objects that were never indexed
				// are skipped.
				private boolean handleRemovedNotification(Object removedObj, int featureId) {
					IHandle child = manager.getFactory().getHandle(removedObj);
					if (child == null) {
						return false;
					}
					manager.removeHandle(child);
					return true;
				}

				private void handleAddedNotification(Object newObj, IHandle handle, int featureId) {
					// The child handle is not built now; the event carries the object, its parent
					// handle and the factory so the handle can be created later.
					manager.getChangeManager().registerEvent(new LazyCreate_HandleAddedEvent(newObj, handle, manager.getFactory()));
				}
			});
		}
		catch (Exception e) {
			FacesPlugin.getLogger().log(e);
		}
	}

}
