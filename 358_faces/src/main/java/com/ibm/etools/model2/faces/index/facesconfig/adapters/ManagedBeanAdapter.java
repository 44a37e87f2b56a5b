/*
 * Turns changes to one managed bean model object into events on its ManagedBeanHandle. A name
 * change fires a NameChangedEvent. A class change updates the manager's per-project record of bean
 * class types. It then removes the bean's handle if the class was cleared or cannot be found in
 * the Java project, and otherwise fires a ManagedBeanClassChangedEvent. Other features fire an
 * AttributeChangedEvent. Each event is registered with the change manager before it is fired, the
 * work runs as a ChangeAction, and exceptions are logged.
 */
package com.ibm.etools.model2.faces.index.facesconfig.adapters;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.AttributeChangedEvent;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.NameChangedEvent;
import com.ibm.etools.image.extensible.core.ChangeManager.ChangeAction;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.jsf.facesconfig.emf.impl.ManagedBeanTypeImpl;
import com.ibm.etools.model2.faces.FacesPlugin;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigFileHandle;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigHandleManager;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.facesconfig.events.ManagedBeanClassChangedEvent;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

class ManagedBeanAdapter extends AdapterImpl {
	private final FacesConfigHandleManager manager;
	
	public ManagedBeanAdapter(FacesConfigHandleManager manager){
		this.manager 	= manager;
	}
	/**
	 * @see org.eclipse.emf.common.notify.impl.AdapterImpl#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object object) {
		return object instanceof ManagedBeanType;
	}

	public void notifyChanged(final Notification notification) {
		try {
			manager.getChangeManager().accept(new ChangeAction() {
				public void perform() throws Exception {										
					Notifier source = (Notifier) notification.getNotifier();
					// This check comes before the target test, so a handle found for the notifier
					// is removed on this event even when the notifier is not the target.
					if (notification.getEventType() == Notification.REMOVING_ADAPTER) {						
						IHandle handle = manager.getFactory().getHandle(source);
						if (handle != null) {
							manager.removeHandle(handle);						
						}
					}
					if (source != getTarget())
						return;
					ManagedBeanHandle handle = (ManagedBeanHandle) manager.getFactory().getHandle(source);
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
							featureId = ((ManagedBeanTypeImpl) source).eDerivedStructuralFeatureID((EStructuralFeature) feature);
						}
						switch (featureId) {
							// ignored feature
							case 3:
								break;
							// managed bean name
							case 7:
							HandleChangedEvent event = new NameChangedEvent(handle);
							manager.getChangeManager().registerEvent(event);
							handle.fire(event);
							break;
							// managed bean class
							case 6:
								// The bean's parent handle is cast to its file handle, and that
								// file gives the project.
								IProject project = ((FacesConfigFileHandle)handle.getParent()).getFile().getProject();
								String oldClass = notification.getOldStringValue();
								String newClass = notification.getNewStringValue();

								// An unchanged non-null class does nothing: for example, "a.B" to
								// "a.B" stops here, while null to null goes on and removes the
								// handle below.
								if (oldClass != null && oldClass.equals(newClass))
									break;								
								
								// Replace the old registered managedBean class type with the new one
								manager.replaceRegisteredManagedBeanClassType(project, oldClass,newClass);

								if (newClass == null) {
									// If the bean's class is deleted, then the bean should be removed!!!
									Object notifier = notification.getNotifier();
									IHandle managedBeanHandle = manager.getFactory().getHandle(notifier);
									if (managedBeanHandle != null) {											
										manager.removeHandle(managedBeanHandle);											
									}
									break;
								}
								
								// Verify that new class exists
								IJavaProject jp = JavaCore.create(project);
								if (jp != null) {
									IType type = jp.findType(newClass);							
									if (type == null) {
										// When the Java class is set but does not exist, remove the bean
										// from the index
										Object notifier = notification.getNotifier();
										IHandle managedBeanHandle = manager.getFactory().getHandle(notifier);
										if (managedBeanHandle != null) {											
											manager.removeHandle(managedBeanHandle);											
										}
									}					
									else {
										// Only a class that resolves to a type fires the
										// class-changed event.
										HandleChangedEvent event1 = new ManagedBeanClassChangedEvent(handle);
										manager.getChangeManager().registerEvent(event1);
										handle.fire(event1);
									}										
								}
								break;

							default:
								// Any other feature fires a generic AttributeChangedEvent.
								HandleChangedEvent event2 = new AttributeChangedEvent(handle);
								manager.getChangeManager().registerEvent(event2);
								handle.fire(event2);								
						}
					}
				}
			});
		}
		catch(Exception e) {
			FacesPlugin.getLogger().log(e);
		}
	}

}
