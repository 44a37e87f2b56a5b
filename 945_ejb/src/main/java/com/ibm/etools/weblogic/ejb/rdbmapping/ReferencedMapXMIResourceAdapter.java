/*
 * Shared EMF adapter on a mapping XMI resource that watches one resource feature. It hands each
 * EjbRdbDocumentRoot that appears there to WeblogicEjbRdbMappingAdapterFactory, which attaches the
 * root adapter. adaptToMapXmiResource is how the adapter is attached to a resource.
 */
package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.xmi.ReferencedMapXMIResource;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.Resource;

public class ReferencedMapXMIResourceAdapter extends AdapterImpl {
	
	/**
	 * One instance serves every resource; it holds no per-resource state.
	 */
	public static ReferencedMapXMIResourceAdapter INSTANCE = new ReferencedMapXMIResourceAdapter();
	
  	public void notifyChanged(Notification x) {	
  		
  		int eventType = x.getEventType();
        Object notifier = x.getNotifier();
        Object newValue = x.getNewValue();
        Object oldValue = x.getOldValue();
        Object feature = x.getFeature();
        
        if (Log.isLoggable(1)) {
        	Log.trace("======= ReferencedMapXMIResourceAdapter ========");
        	Log.trace("notification: " + x);
        	Log.trace("notifier: " + notifier);
        	Log.trace("new value: " + newValue);
        	Log.trace("old value: " + oldValue);
        	Log.trace("sf: " + feature);
        	Log.trace("================================================");
        }
  		
        int featureID = x.getFeatureID(Resource.class);
		// Only ADD, SET or RESOLVE pass. For feature 2 the new value is cast to
		// EjbRdbDocumentRoot, and the factory skips roots that already carry its adapter.
		if (eventType == Notification.ADD || eventType == Notification.SET || eventType == Notification.RESOLVE) {
			switch (featureID) {
				case 2:
					WeblogicEjbRdbMappingAdapterFactory.addEjbRdbDocumentRootAdapter((EjbRdbDocumentRoot)newValue);
					break;
				default:
					break;
			}
		}
  	}
  	
	public boolean isAdapterForType(Object type) {
		return (type instanceof WeblogicEjbRdbMappingAdapterFactory);
	}
  	
  	
  	/**
  	 * A null resource is ignored.
  	 */
  	public static void adaptToMapXmiResource(ReferencedMapXMIResource res) {
  		if (res != null)
  			res.eAdapters().add(INSTANCE);
  	}
  		
}
