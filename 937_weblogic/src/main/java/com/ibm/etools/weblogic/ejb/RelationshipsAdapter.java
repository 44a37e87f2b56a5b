/*
 * Listens on a jar's relationship list and keeps the WebLogic CMP RDBMS descriptors in step with
 * it. notifyChanged sends a relation arriving in newValue under event type 3 to addEJBRelation,
 * and one leaving in oldValue under event type 4 to removeEJBRelation; everything else is only
 * traced. Each helper resolves the project and updates whichever of the 7.0 and 6.1 descriptors
 * exist, and an added relation is also adapted with EJBRelationAdapter through the shared factory.
 */
package com.ibm.etools.weblogic.ejb;

import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.impl.RelationshipsImpl;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AbstractAdapterFactoryImpl;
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
 * My Adapter is a Listener on the EMF model to determine when things have changed.  On notify changed it inspects
 * the notifications and takes some action.
 */
public class RelationshipsAdapter implements Adapter {
/**
 * Attached notifier, used only by getTarget and setTarget.
 */
private Notifier target = null;

public RelationshipsAdapter() {
	super();
}

/**
 * Repackages the arguments as a notification; pos is not passed on.
 */
public void notifyChanged(Notifier notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int pos) {
	notifyChanged(new NotificationImpl(notifier, eventType, feature, oldValue, newValue));
}

public void notifyChanged(Notification msg) {
	int eventType = msg.getEventType();
	switch (eventType) {
		// The break sits inside the if, so a type 3 event that fails the test falls through to the
		// case 4 test on oldValue and then to the default trace.
		case 3 :
			// add ejbRelation to wls-rdbms-jar file ...
			if(msg.getNotifier() instanceof RelationshipsImpl && msg.getNewValue() instanceof EJBRelation) {
				Log.trace("adding: " + msg.getNewValue());
				addEJBRelation(msg);
				break;
			}
		// Likewise, a type 4 event that is not a relation removal falls into the default trace.
		case 4 :
			if(msg.getNotifier() instanceof RelationshipsImpl && msg.getOldValue() instanceof EJBRelation){
				Log.trace("removing: " + msg.getOldValue());
				removeEJBRelation(msg);
				break;
			}
		default :
			Log.trace("unhandled notification type: " + eventType);
			break;
	}
}

public Notifier getTarget() {
	return target;
}

public boolean isAdapterForType(Object type) {
	return (type instanceof WeblogicEjbAdapterFactory);
}

public void setTarget(Notifier newTarget) {
	this.target = newTarget;
}

/**
 * Adds the relation to the RDBMS descriptor of each runtime present and attaches the relation
 * adapter after each add, so with both runtimes present the adapt call runs twice. Nothing is
 * added or adapted when no descriptor exists.
 */
private void addEJBRelation(Notification msg) {
	RelationshipsImpl relation = (RelationshipsImpl) msg.getNotifier();
	EJBRelation ejbRelation = (EJBRelation) msg.getNewValue();
	if(ejbRelation == null )
		return;
	IProject project = ProjectUtilities.getProject(relation);
	
	if(WeblogicEJBNature70.hasRuntime(project)){
		Weblogic70CmpRdbmsDescriptor descriptor =  new  Weblogic70CmpRdbmsDescriptor(project);
		if(descriptor.exists()){
			descriptor.addWeblogicRdbmsRelation(ejbRelation);
			addEJBRelationAdapter(ejbRelation);
		}
	}
	if(WeblogicEJBNature61.hasRuntime(project)){
		Weblogic61CmpRdbmsDescriptor descriptor = new Weblogic61CmpRdbmsDescriptor(project);
		if(descriptor.exists()){
			descriptor.addWeblogicRdbmsRelation(ejbRelation);
			addEJBRelationAdapter(ejbRelation);
		}
	}
}

/**
 * Removes by relation name, so the descriptor lookup depends on the old relation still carrying
 * its name; no adapter is detached here.
 */
private void removeEJBRelation(Notification msg){

	RelationshipsImpl relation = (RelationshipsImpl) msg.getNotifier();
	EJBRelation ejbRelation = (EJBRelation) msg.getOldValue();
	if(ejbRelation == null)
		return;
	IProject project = ProjectUtilities.getProject(relation);
	
	if(WeblogicEJBNature70.hasRuntime(project)){
		Weblogic70CmpRdbmsDescriptor descriptor = new Weblogic70CmpRdbmsDescriptor(project);
		if(descriptor.exists()){
			descriptor.removeWeblogicRdbmsRelation(ejbRelation.getName());
		}
	}
	if(WeblogicEJBNature61.hasRuntime(project)){
		Weblogic61CmpRdbmsDescriptor descriptor = new Weblogic61CmpRdbmsDescriptor(project);
		if(descriptor.exists()){
			descriptor.removeWeblogicRdbmsRelation(ejbRelation.getName());
		}
	}
}

/**
 * Asks the shared factory to adapt the relation with EJBRelationAdapter; the cast throws
 * ClassCastException if getFactory returns anything other than an AbstractAdapterFactoryImpl.
 */
private void addEJBRelationAdapter(EJBRelation relation) {
	Log.trace("adding ejbrelation adapter");
	((AbstractAdapterFactoryImpl) WeblogicEjbAdapterFactory.getFactory()).adapt(relation, EJBRelationAdapter.class);
	Log.trace("ejbrelation adapter added");
}

}
