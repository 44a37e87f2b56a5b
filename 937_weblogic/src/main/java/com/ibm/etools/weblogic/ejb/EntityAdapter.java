/*
 * Listens for model change notifications on entity beans and mirrors them into WebLogic deployment
 * descriptors. notifyChanged sorts each notification by event type, notifier class and changed
 * feature. Plain CMP attributes added to or removed from the persistent list update field maps in
 * the CMP RDBMS descriptor, key attribute changes re-sync relationship roles, and home/remote or
 * local interface changes write JNDI names into the EJB jar descriptor. Each helper resolves the
 * owning project and repeats its work for the 7.0 and 6.1 runtimes, touching only descriptors that
 * already exist, so a project with both natures gets both files updated.
 */
package com.ibm.etools.weblogic.ejb;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.EjbPackage;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.ejb.impl.ContainerManagedEntityImpl;
import com.ibm.etools.ejb.impl.EjbFactoryImpl;
import com.ibm.etools.ejb.impl.EntityImpl;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61EJBJarDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls70.Weblogic70CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls70.Weblogic70EJBJarDescriptor;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;

import org.eclipse.core.resources.IProject;

/**
 * 
 * When ejb-jar changes WLS creates/modifies the following:
 * 
 * 1. EJB Jar changes
 * 
 * 1.1 creates corresponding <jndi-name> element and set its contents (for remote access!) 2. CMT
 *  Bean changes 
 */
public class EntityAdapter implements Adapter {
/**
 * Shared model package; the references below are the feature objects that notifyChanged compares
 * against with == to tell which feature a notification concerns.
 */
protected static EjbPackage EJB_PACK = EjbFactoryImpl.getPackage();
protected static EReference EJB_PACK_PERSISTENCE_ATTRIBUTES = 
	EJB_PACK.getContainerManagedEntity_PersistentAttributes();
protected static EReference EJB_PACK_KEY_ATTRIBUTES =
	EJB_PACK.getContainerManagedEntity_KeyAttributes();
protected static EReference EJB_PACK_HOME_INTERFACE =
	EJB_PACK.getEnterpriseBean_HomeInterface();
protected static EReference EJB_PACK_REMOTE_INTERFACE =
	EJB_PACK.getEnterpriseBean_RemoteInterface();
protected static EReference EJB_PACK_LOCAL_HOME_INTERFACE =
	EJB_PACK.getEnterpriseBean_LocalHomeInterface();
protected static EReference EJB_PACK_LOCAL_INTERFACE =
	EJB_PACK.getEnterpriseBean_LocalInterface();

/**
 * Notifier this adapter is attached to; only getTarget and setTarget use it, while notifyChanged
 * takes its notifier from each message instead.
 */
private Notifier target = null;

public EntityAdapter() {
	super();
}

/**
 * Wraps the separate arguments into one notification so both entry points share a single path; pos
 * is not passed on, so the handlers never see a position.
 */
public void notifyChanged(Notifier notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int pos) {
	notifyChanged(new NotificationImpl(notifier, eventType, feature, oldValue, newValue));
}

public void notifyChanged(Notification msg) {
	int eventType = msg.getEventType();
	Notifier notifier = msg.getNotifier();
	Object newValue = msg.getNewValue();
	Object oldValue = msg.getOldValue();
	RefObject sf = msg.getStructuralFeature();
	
	// Dumps the whole notification only when level 1 tracing is on, so the string building is
	// skipped otherwise.
	if (Log.isLoggable(1)) {
		Log.trace("xxxxxxxxxxxx");
		Log.trace("ENTITY ADAPTER: ");
		Log.trace("notifier: " + notifier);
		Log.trace("new value: " + newValue);
		Log.trace("old value: " + oldValue);
		Log.trace("sf: " + sf);
		Log.trace("xxxxxxxxxxxx");
	}

	// when cmp field changes update <field-map> in weblogic cmpDescriptor
	switch (eventType) {
		// Event type 1 does no attribute work but still leaves the switch normally, so it reaches
		// the interface checks below.
		case 1 :
			break;
		case 3 :
			// For event type 3 the attribute arrives in newValue; CMR and derived attributes are
			// skipped, so only plain persistent fields reach the descriptors.
			if(notifier instanceof ContainerManagedEntityImpl && newValue instanceof CMPAttribute) {
				CMPAttribute eattr = (CMPAttribute)newValue;
				if(!eattr.isCMRField() && !eattr.isDerived()) {
					// An attribute added to the persistent list is fully handled by its field map
					// entry; the return skips the removal block and the interface checks.
					if(sf == EJB_PACK_PERSISTENCE_ATTRIBUTES) {
						Log.trace("adding: " + newValue);
						addCmpAttribute(msg);
						return;
					}
					// A key attribute change does not return, so control carries on into the case
					// 4 block, which tests oldValue instead.
					if(sf == EJB_PACK_KEY_ATTRIBUTES) {
						Log.trace("add column map");
						addToColumnMap((ContainerManagedEntity) msg.getNotifier());
					}
				}
			}
			// falls through to the removal check
		case 4 :
			// Reached for event type 4 and by fall-through from type 3; for a type 3 event this
			// branch runs only if that message's oldValue also holds a CMPAttribute.
			if(notifier instanceof ContainerManagedEntityImpl && oldValue instanceof CMPAttribute){
				ContainerManagedEntity cm = (ContainerManagedEntity)notifier;
				CMPAttribute eattr = (CMPAttribute)oldValue;
				if(!eattr.isCMRField() && !eattr.isDerived()) {
					// Removal from the persistent list deletes the field map entry keyed by bean
					// name and attribute name, then returns.
					if(sf == EJB_PACK_PERSISTENCE_ATTRIBUTES) {
						Log.trace("removing: " + oldValue);
						removeCmpAttribute(msg);
						return;
					}
					if(sf == EJB_PACK_KEY_ATTRIBUTES) {
						// Key removal runs the same relationship re-sync as key addition.
						removeFromColumnMap(cm);
					}
				}
			}
			break;
		// Any other event type returns here and so never reaches the interface checks.
		default:
			Log.trace("unhandled notification type: " + eventType);
			return;
	}
	// Interface checks run for event types 1, 3 and 4 when the notifier is an entity; an attribute
	// change that returned above never gets this far.
	if(notifier instanceof EntityImpl){
		Entity entity = (Entity)notifier;
			
		// when home/remote is changed create/modify entry in ejb-jar file 
		if((sf == EJB_PACK_HOME_INTERFACE) || (sf == EJB_PACK_REMOTE_INTERFACE)){
			if (!((EnterpriseBean)entity).isMessageDriven()) {
				if (((EnterpriseBean)entity).isSetHomeInterface() && ((EnterpriseBean)entity).isSetRemoteInterface()) {
					setJNDIName(entity);
				}	
			}			
		}
		
		// when local home/local is changed create/modify entry in ejb-jar file 
		if((sf == EJB_PACK_LOCAL_HOME_INTERFACE) || (sf == EJB_PACK_LOCAL_INTERFACE)){
			if (!((EnterpriseBean)entity).isMessageDriven()) {
				if (((EnterpriseBean)entity).isSetLocalHomeInterface() && ((EnterpriseBean)entity).isSetLocalInterface()) {
					setLocalJNDIName(entity);
				}	
			}			
		}

	}
	// Reached by every event that leaves the switch without returning, handled ones included, so
	// this trace line alone does not show that the event was ignored.
	Log.trace("unhandled notification type: " + eventType);
}

public Notifier getTarget() {
	return target;
}

/**
 * Reports a match only when the type passed is a WeblogicEjbAdapterFactory instance.
 */
public boolean isAdapterForType(Object type) {
	return (type instanceof WeblogicEjbAdapterFactory);
}

public void setTarget(Notifier newTarget) {
	this.target = newTarget;
}

/**
 * Adds a field map for the new attribute to the CMP RDBMS descriptor of each WebLogic runtime the
 * project has. The 7.0 and 6.1 checks are independent, so both run when both natures are present,
 * and a missing descriptor file is skipped rather than created.
 */
private void addCmpAttribute(Notification msg) {
	ContainerManagedEntityImpl cm = (ContainerManagedEntityImpl) msg.getNotifier();
	CMPAttribute attr = (CMPAttribute) msg.getNewValue();
	if(attr == null )
		return;
	IProject project = ProjectUtilities.getProject(cm);
	if(WeblogicEJBNature70.hasRuntime(project)){
		Weblogic70CmpRdbmsDescriptor descriptor =  new  Weblogic70CmpRdbmsDescriptor(project);
		if(descriptor.exists()){
			descriptor.addFieldMap(cm,attr);
		}
	}
	if(WeblogicEJBNature61.hasRuntime(project)){
		Weblogic61CmpRdbmsDescriptor descriptor =  new  Weblogic61CmpRdbmsDescriptor(project);
		if(descriptor.exists()){
			descriptor.addFieldMap(cm,attr);
		}
	}
}

/**
 * Counterpart of addCmpAttribute that removes the field map by the bean's name and the old
 * attribute's name, so the descriptor is looked up by names rather than model objects.
 */
private  void  removeCmpAttribute(Notification msg) {
	ContainerManagedEntityImpl cm = (ContainerManagedEntityImpl) msg.getNotifier();
	CMPAttribute attr = (CMPAttribute) msg.getOldValue();
	if(attr == null)
		return;
	IProject project = ProjectUtilities.getProject(cm);
	if(WeblogicEJBNature70.hasRuntime(project)){
		Weblogic70CmpRdbmsDescriptor descriptor = new Weblogic70CmpRdbmsDescriptor(project);
		if(descriptor.exists()){
			descriptor.removeFieldMap(cm.getName(),attr.getName());
		}
	}
	if(WeblogicEJBNature61.hasRuntime(project)){
		Weblogic61CmpRdbmsDescriptor descriptor = new Weblogic61CmpRdbmsDescriptor(project);
		if(descriptor.exists()){
			descriptor.removeFieldMap(cm.getName(),attr.getName());
		}
	}
}

/**
 * Writes the remote JNDI name for the bean into the EJB jar descriptor of each runtime present,
 * resolving the project from the bean's jar; descriptors that do not exist are left alone.
 */
private void setJNDIName(Entity e){
	EJBJar ejbJar = ((EnterpriseBean)e).getEjbJar();
	IProject project = ProjectUtilities.getProject(ejbJar);
	if(WeblogicEJBNature70.hasRuntime(project)){
		Weblogic70EJBJarDescriptor descriptor = new Weblogic70EJBJarDescriptor(project);
		if(descriptor.exists()){
			descriptor.createJNDIName(e);	
		}
	}
	if(WeblogicEJBNature61.hasRuntime(project)){
		Weblogic61EJBJarDescriptor descriptor = new Weblogic61EJBJarDescriptor(project);
		if(descriptor.exists()){
			descriptor.createJNDIName(e);	
		}
	}
	
	
}

/**
 * Same flow as setJNDIName, but it calls createLocalJNDIName.
 */
private void setLocalJNDIName(Entity e){
	EJBJar ejbJar = ((EnterpriseBean)e).getEjbJar();
	IProject project = ProjectUtilities.getProject(ejbJar);
	if(WeblogicEJBNature70.hasRuntime(project)){
		Weblogic70EJBJarDescriptor descriptor = new Weblogic70EJBJarDescriptor(project);
		if(descriptor.exists()){
			descriptor.createLocalJNDIName(e);	
		}
	}
	if(WeblogicEJBNature61.hasRuntime(project)){
		Weblogic61EJBJarDescriptor descriptor = new Weblogic61EJBJarDescriptor(project);
		if(descriptor.exists()){
			descriptor.createLocalJNDIName(e);	
		}
	}
	
	
}

/**
 * Re-syncs the WebLogic relationship roles for the bean after a key attribute is added, once for
 * each runtime the project has.
 */
private void addToColumnMap(ContainerManagedEntity containeE) {
		IProject project =ProjectUtilities.getProject(containeE);
		EJBRelation r = null;
		if(WeblogicEJBNature70.hasRuntime(project)) {
				Weblogic70CmpRdbmsDescriptor descriptor = new Weblogic70CmpRdbmsDescriptor(project);
				updateRelationships(descriptor, containeE);
		}
		if(WeblogicEJBNature61.hasRuntime(project)) {
				Weblogic61CmpRdbmsDescriptor descriptor = new Weblogic61CmpRdbmsDescriptor(project);
				updateRelationships(descriptor, containeE);
		}
}

/**
 * Walks every relation in the jar and adds the WebLogic relationship roles for each one where this
 * bean is the source entity of either role. Returns early when the descriptor file is missing or
 * the jar has no relationship list, and skips relations lacking either role. For example, with
 * relations A-B and C-D and bean B, only A-B is passed to addWeblogicRelationshipRoles.
 */
private void updateRelationships(WeblogicCmpRdbmsDescriptor descriptor, ContainerManagedEntity containeE) {
		if (descriptor.exists() == false) {
				return;
		}

		Relationships r = ((EnterpriseBean)containeE).getEjbJar().getRelationshipList();
		if (r == null) {
				return; 
		}

		java.util.Iterator e = r.getEjbRelations().iterator();
		while (e.hasNext()) {
				EJBRelation er = (EJBRelation) e.next();
				EJBRelationshipRole role1 = er.getFirstRole();
				EJBRelationshipRole role2 = er.getSecondRole();
				if (role1 == null || role2 == null)
						continue;
				ContainerManagedEntity cm1 = role1.getSourceEntity();
				ContainerManagedEntity cm2 = role2.getSourceEntity();
				if( cm1.equals(containeE) || cm2.equals(containeE))
						descriptor.addWeblogicRelationshipRoles(er);
		}
}

/**
 * Same steps as addToColumnMap: removal deletes no roles here but calls the same
 * updateRelationships, which adds roles for each relation that touches the bean.
 */
private void removeFromColumnMap(ContainerManagedEntity containeE) {
		IProject project =ProjectUtilities.getProject(containeE);
		EJBRelation r = null;
		if(WeblogicEJBNature70.hasRuntime(project)) {
				Weblogic70CmpRdbmsDescriptor descriptor = new Weblogic70CmpRdbmsDescriptor(project);
				updateRelationships(descriptor, containeE);
		}
		if(WeblogicEJBNature61.hasRuntime(project)){
				Weblogic61CmpRdbmsDescriptor descriptor = new Weblogic61CmpRdbmsDescriptor(project);
				updateRelationships(descriptor, containeE);
		}
}
}
