/*
 * Updates the relationship roles in the WebLogic 6.1 and 7.0 CMP RDBMS descriptors when roles are
 * added to or removed from an EJB relation. notifyChanged sends add and remove events to two
 * private handlers. Each handler works once for each runtime the project reports, and only when
 * that runtime's CMP descriptor file already exists. Adding a role writes the relation's roles
 * once both ends are present; removing one drops it by relation name and role name.
 */
package com.ibm.etools.weblogic.ejb;

import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.impl.EJBRelationImpl;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls70.Weblogic70CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;

import org.eclipse.core.resources.IProject;

/**
 * Keeps the WebLogic CMP RDBMS descriptors in sync with the roles of an EJB relation.
 */
public class EJBRelationAdapter implements Adapter{

	/**
	 * Kept only for getTarget; the handlers read the relation from each notification.
	 */
	private Notifier target = null;

public EJBRelationAdapter() {
}
/**
 * Handles role additions and removals on the relation.
 */
public void notifyChanged(Notification notification) {
		int type = notification.getEventType();
			
		// unmatched cases fall through to the next check
		switch (type) {
			// There is no set case, so set events reach the default trace; a failed add check
			// falls through to the remove check before reaching it.
			case 3 : // add
				if ((notification.getNotifier() instanceof EJBRelationImpl) && (notification.getNewValue() instanceof EJBRelationshipRole)) {
					Log.trace("adding: " + notification.getNewValue());				
					addEJBRelationshipRole(notification);
					break;
				}
			case 4 : // remove
				if ((notification.getNotifier() instanceof EJBRelationImpl) && (notification.getOldValue() instanceof EJBRelationshipRole)) {
					Log.trace("removing: " + notification.getOldValue());								
					removeEJBRelationshipRole(notification);
					break;
				}
			default :
				Log.trace("unhandled notification type: " + type);
				break;
			}	
}
public Notifier getTarget() {
	return target;
}
public boolean isAdapterForType(java.lang.Object cls) {
	// Matches when the type key is an instance of WeblogicEjbAdapterFactory.
	return cls instanceof WeblogicEjbAdapterFactory;
}
public void setTarget(Notifier newTarget) {
	target = newTarget;
}
private void addEJBRelationshipRole(Notification notification) {
	// The casts rely on the instanceof checks made in notifyChanged.
	EJBRelationImpl relation = (EJBRelationImpl) notification.getNotifier();
	EJBRelationshipRole pReferenceRole = (EJBRelationshipRole) notification.getNewValue();

	if (pReferenceRole != null) {
		IProject project = ProjectUtilities.getProject(relation);

		if (WeblogicEJBNature70.hasRuntime(project)) {
			Weblogic70CmpRdbmsDescriptor descriptor70 = new Weblogic70CmpRdbmsDescriptor(project);
			// Descriptors are never created here; with no CMP descriptor, the role change is not
			// recorded for that runtime.
			if (descriptor70.exists()) {
				// Roles are written only once the relation has an opposite for the new role, so
				// adding the first of two roles writes nothing and adding the second writes the
				// whole relation.
				if(relation.getOppositeRole(pReferenceRole) != null){
					descriptor70.addWeblogicRelationshipRoles(relation);
				}
			}
		}
		if (WeblogicEJBNature61.hasRuntime(project)) {
			Weblogic61CmpRdbmsDescriptor descriptor61 = new Weblogic61CmpRdbmsDescriptor(project);
			if (descriptor61.exists()) {
				if(relation.getOppositeRole(pReferenceRole) != null){
					descriptor61.addWeblogicRelationshipRoles(relation);
				}
			}
		}
	}
}
private void removeEJBRelationshipRole(Notification notification) {
	EJBRelationImpl relation = (EJBRelationImpl) notification.getNotifier();
	EJBRelationshipRole pReferenceRole = (EJBRelationshipRole) notification.getOldValue();

	if (pReferenceRole != null) {
		IProject project = ProjectUtilities.getProject(relation);
		if (WeblogicEJBNature70.hasRuntime(project)) {
					Weblogic70CmpRdbmsDescriptor descriptor70 = new Weblogic70CmpRdbmsDescriptor(project);						
					if(descriptor70.exists()){
						// The entry is located by the relation name together with the removed
						// role's name.
						descriptor70.removeWeblogicRelationshipRole(relation.getName(), pReferenceRole.getName());
					
					}
		}
		if (WeblogicEJBNature61.hasRuntime(project)) {
			Weblogic61CmpRdbmsDescriptor descriptor61 = new Weblogic61CmpRdbmsDescriptor(project);
			if(descriptor61.exists()){
				descriptor61.removeWeblogicRelationshipRole(relation.getName(), pReferenceRole.getName());
			}
		}
	}
}
/**
 * Wraps the raw arguments in a NotificationImpl, drops the position, and hands it to the
 * single-argument handler.
 */
public void notifyChanged(Notifier notifier, int eventType, RefObject feature, java.lang.Object oldValue, java.lang.Object newValue, int position) {
	Notification notification = new NotificationImpl(notifier, eventType, feature, oldValue, newValue);
	notifyChanged(notification);
}
}
