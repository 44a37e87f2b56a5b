/*
 * Listens to an EJB jar model and mirrors its changes into the WebLogic 6.1 and 7.0 deployment
 * descriptor files. notifyChanged sorts each notification by event type, notifier and value type.
 * It sends bean additions to addEnterpriseBean, bean removals to removeEnterpriseBean and a newly
 * set Relationships object to addRelationshipAdapter. Both bean handlers find the project that
 * owns the jar and repeat the same steps for each WebLogic runtime that project has. Those steps
 * touch the ejb-jar descriptor and, for container-managed entities, the CMP RDBMS descriptor.
 * Added sessions and CMP entities get their own adapters from WeblogicEjbAdapterFactory, so their
 * later changes are tracked too.
 */
package com.ibm.etools.weblogic.ejb;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.impl.EJBJarImpl;
import org.eclipse.emf.ecore.ENamedElement;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AbstractAdapterFactoryImpl;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61EJBJarDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls70.Weblogic70CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls70.Weblogic70EJBJarDescriptor;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Keeps the WebLogic deployment descriptors in sync with the beans and
 * relationships of an EJB jar.
 */
public class EJBJarAdapter implements Adapter {
	/**
	 * The notifier this adapter is attached to, kept only for getTarget; notifyChanged takes the
	 * source from each notification instead.
	 */
	private Notifier target = null;

public EJBJarAdapter() {
}
/**
 * Handles bean additions, bean removals and the setting of relationships on the EJB jar.
 */
public void notifyChanged(Notification notification) {
	
	int type = notification.getEventType();
	Notifier notifyingObject = notification.getNotifier();
	Object newValue = notification.getNewValue();
	Object oldValue = notification.getOldValue();
	
	if (Log.isLoggable(1)) {
		Log.trace("xxxxxxxxxxxx"); 			
		Log.trace("EJB JAR ADAPTER: "); 		
		Log.trace("this: " + this);
		Log.trace("notifier: " + notifyingObject);
		Log.trace("new value: " + newValue);
		Log.trace("old value: " + oldValue);
		Log.trace("sf: " + notification.getStructuralFeature());
		Log.trace("xxxxxxxxxxxx");
	}
	
	// unmatched cases fall through to the next check
	switch (type) {
		// An add event that fails this test goes on to the remove and set tests, so an add whose
		// new value is a Relationships object and whose old value is no bean ends in
		// addRelationshipAdapter.
		case 3 : // add
			if ((notifyingObject instanceof EJBJarImpl) && (newValue instanceof EnterpriseBean)) {
				Log.trace("adding: " + newValue);				
				addEnterpriseBean(notification);
				break;
			}
		case 4 : // remove
			if ((notifyingObject instanceof EJBJarImpl) && (oldValue instanceof EnterpriseBean)) {
				Log.trace("removing: " + oldValue);								
				removeEnterpriseBean(notification);
				break;
			}
		case 1 : // set
			if ((notifyingObject instanceof EJBJarImpl) && (newValue instanceof Relationships)) {
				Log.trace("setting: " + newValue);												
				addRelationshipAdapter((Relationships)newValue);
				break;
			}
		// Reached by any other event type, and by a matched type whose checks all failed; it only
		// logs.
		default :
			Log.trace("unhandled notification type: " + type);
			break;
		}			
}
public Notifier getTarget() {
	return target;
}
/**
 * The factory instance itself serves as the type key, so this answers true only for a
 * WeblogicEjbAdapterFactory object.
 */
public boolean isAdapterForType(java.lang.Object cls) {
	return cls instanceof WeblogicEjbAdapterFactory;
}
public void setTarget(Notifier newTarget) {
	target = newTarget;
}
/**
 * Adds the new bean to the WebLogic descriptors of each runtime the project has.
 */
private void addEnterpriseBean(Notification notification) {

	// notifyChanged has already checked that the notifier is an EJBJarImpl and the new value an
	// EnterpriseBean, so these casts hold.
	EJBJarImpl ejbJar = (EJBJarImpl) notification.getNotifier();
	EnterpriseBean bean = (EnterpriseBean) notification.getNewValue();

	if (bean != null) {
		// The project decides which runtimes apply; a project with both the 7.0 and the 6.1
		// runtime gets the bean written into both sets of descriptors.
		IProject project = ProjectUtilities.getProject(ejbJar);

		if (WeblogicEJBNature70.hasRuntime(project)) {
			Weblogic70EJBJarDescriptor descriptor70 = new Weblogic70EJBJarDescriptor(project);			
			// An empty descriptor is saved first so the bean has a file to be added to.
			if(!descriptor70.exists()){
				descriptor70.save();
			}			
			descriptor70.addWeblogicEnterpriseBean(bean);
			
			if (bean instanceof Session) {
				addSessionAdapter((Session)bean);
			} 
			// Only container-managed entities also go into the CMP RDBMS descriptor, which is
			// created the same way when absent.
			if (bean.isContainerManagedEntity()) {
				Weblogic70CmpRdbmsDescriptor descriptor70Cmp = new Weblogic70CmpRdbmsDescriptor(project);
				if(!descriptor70Cmp.exists())
					descriptor70Cmp.save();
				descriptor70Cmp.addWeblogicRdbmsBean((ContainerManagedEntity)bean);
				addContainerManagedEntityAdapter((ContainerManagedEntity)bean);
			}
		}		
		if (WeblogicEJBNature61.hasRuntime(project)) {
			Weblogic61EJBJarDescriptor descriptor61 = new Weblogic61EJBJarDescriptor(project);
			if(!descriptor61.exists())
				descriptor61.save();
			descriptor61.addWeblogicEnterpriseBean(bean);	
			if (bean instanceof Session) {
				addSessionAdapter((Session)bean);
			}
			if (bean.isContainerManagedEntity()) {
				Weblogic61CmpRdbmsDescriptor descriptor61Cmp = new Weblogic61CmpRdbmsDescriptor(project);		
				if(!descriptor61Cmp.exists()){
					descriptor61Cmp.save();
				}
				descriptor61Cmp.addWeblogicRdbmsBean((ContainerManagedEntity)bean);
				addContainerManagedEntityAdapter((ContainerManagedEntity)bean);
			}			
		}
	}
}
/**
 * Removes the bean from the WebLogic descriptors of each runtime the project has.
 */
private void removeEnterpriseBean(Notification notification) {

	EJBJarImpl ejbJar = (EJBJarImpl) notification.getNotifier();
	EnterpriseBean bean = (EnterpriseBean) notification.getOldValue();

	// Unlike the add path, descriptors that do not exist are left alone rather than created.
	if (bean != null) {
		IProject project = ProjectUtilities.getProject(ejbJar);
		if (WeblogicEJBNature70.hasRuntime(project)) {
					Weblogic70EJBJarDescriptor descriptor70 = new Weblogic70EJBJarDescriptor(project);
					if (descriptor70.exists()) {
						// Beans are removed from the descriptors by name, so the bean's name must
						// still match the entry written when it was added.
						descriptor70.removeWeblogicEnterpriseBean(((ENamedElement)bean).getName());
						if(bean.isContainerManagedEntity()) {
							Weblogic70CmpRdbmsDescriptor descriptor70Cmp = new Weblogic70CmpRdbmsDescriptor(project);
							if (descriptor70Cmp.exists()){
								descriptor70Cmp.removeWeblogicRdbmsBean(((ENamedElement)bean).getName());
								// Once the jar has no container-managed beans left, the whole 7.0
								// CMP RDBMS file is deleted, with force set so it goes even if out
								// of sync with the file system; a CoreException is ignored and
								// leaves the file in place.
								if(!ejbJar.containsContainerManagedBeans()){
									IResource fileDeploy = project.getFile("wls70\\weblogic-cmp-rdbms-jar.xml");
									try{
										fileDeploy.delete(true,null);
									}catch(CoreException e){
										//do nothing
									}
								}
							}
						}
					}
				}
			
			if (WeblogicEJBNature61.hasRuntime(project)) {
				Weblogic61EJBJarDescriptor descriptor61 = new Weblogic61EJBJarDescriptor(project);
				if (descriptor61.exists()) {
					descriptor61.removeWeblogicEnterpriseBean(((ENamedElement)bean).getName());
					if(bean.isContainerManagedEntity()) {
						 Weblogic61CmpRdbmsDescriptor descriptor61Cmp = new Weblogic61CmpRdbmsDescriptor(project);
						 if(descriptor61Cmp.exists()) {
							descriptor61Cmp.removeWeblogicRdbmsBean(((ENamedElement)bean).getName());
							// The same cleanup for the 6.1 CMP RDBMS file once no
							// container-managed beans remain.
							if(!ejbJar.containsContainerManagedBeans()){
								IResource fileDeploy = project.getFile("wls61\\weblogic-cmp-rdbms-jar.xml");
								try{
									fileDeploy.delete(true,null);
								}catch(CoreException e){
									//do nothing
								}
							}
						 }
					 }
				}
			}
	}
}
	/**
	 * The registration itself happens in the factory's static addEntityAdapter.
	 */
	private void addContainerManagedEntityAdapter(ContainerManagedEntity bean) {
		Log.trace("adding container managed entity adapter");
		WeblogicEjbAdapterFactory.getFactory();
		WeblogicEjbAdapterFactory.addEntityAdapter(bean);
		Log.trace("container managed entity adapter added");
	}	
	private void addRelationshipAdapter(Relationships rel){
		Log.trace("adding relationships adapter");
		// The factory attaches a RelationshipsAdapter to the relationships object, so later
		// changes to the relationships are handled by that adapter.
		AbstractAdapterFactoryImpl factory = (AbstractAdapterFactoryImpl) WeblogicEjbAdapterFactory.getFactory();
		factory.adapt(rel, RelationshipsAdapter.class);
		Log.trace("relationships adapter added");
	}
	/**
	 * The registration itself happens in the factory's static addSessionAdapter.
	 */
	private void addSessionAdapter(Session bean) {
		Log.trace("adding session adapter");
		WeblogicEjbAdapterFactory.getFactory();
		WeblogicEjbAdapterFactory.addSessionAdapter(bean);
		Log.trace("session adapter added");
	}
	/**
	 * Bridges the argument-list form of the callback to the Notification form; the position
	 * argument is not passed on.
	 */
	public void notifyChanged(Notifier notifier, int eventType, RefObject feature, java.lang.Object oldValue, java.lang.Object newValue, int position) {
		Notification notification = new NotificationImpl(notifier, eventType, feature, oldValue, newValue);
		notifyChanged(notification);
	}

}
