package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.sqlmodel.DataResourceImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * This is a singleton that is used to handle changes to DataResources such
 * as RDBDatabases.  WLS needs to know when contents are added to them.
 */

public class DataResourceAdapter extends AdapterImpl {

	/**
	 * Shared by every DataResource that adaptToDataResource attaches it to, so it must hold no
	 * per-resource state.
	 */
	public static DataResourceAdapter INSTANCE = new DataResourceAdapter();

	static Class resourceClass;

	public void notifyChanged(Notification notification) {
		int type = notification.getEventType();
		Object notifier = notification.getNotifier();
		Object newValue = notification.getNewValue();
		Object oldValue = notification.getOldValue();
		Object sf = notification.getFeature();

		if (Log.isLoggable(1)) {
			Log.trace("============= DataResourceAdapter ==============");
			Log.trace("notification: " + notification);
			Log.trace("notifier: " + notifier);
			Log.trace("new value: " + newValue);
			Log.trace("old value: " + oldValue);
			Log.trace("sf: " + sf);
			Log.trace("================================================");		
		}
		
		// The Resource class is looked up once and cached; a missing class is rethrown as an Error
		// because this listener has no checked exception to report it with.
		if (resourceClass == null) {
			try {
				resourceClass =
					Class.forName("org.eclipse.emf.ecore.resource.Resource");
			} catch (ClassNotFoundException exception) {
				throw new NoClassDefFoundError(exception.getMessage());
			}
	       }
		// The feature ID is resolved against Resource, so the constant 2 below is read as a
		// Resource feature, not one of the notifier's own class.
		int featureID = notification.getFeatureID(resourceClass);
	
		// RESOLVE is handled with ADD and SET so contents reached through a proxy also get their
		// adapter.
		if (type == Notification.ADD || type == Notification.SET
			|| type == Notification.RESOLVE) {
			// 2 is the feature ID of the resource contents
			if (featureID == 2) {
				if (newValue instanceof RDBTable) {
					WeblogicRDBSchemaAdapterFactory
						.addRdbTableDocumentRootAdapter(
						(RDBTable) newValue);
				} else if (newValue instanceof RDBDatabase) {
					WeblogicRDBSchemaAdapterFactory
						.addRdbDatabaseAdapter((RDBDatabase) newValue);
				} else if (newValue instanceof RDBSchema) {
					WeblogicRDBSchemaAdapterFactory
						.addRdbSchemaAdapter((RDBSchema) newValue);
				} else {
					// Contents of any other type are only traced; no adapter is added for them.
					Log.trace("Unhandled Data Resource Contents type " + newValue);
				}
			}
		}
      }
	
	/**
	 * Returns whether this adapter is appropriate for the given object.
	 */
	public boolean isAdapterForType(Object type) {
		// Matches on the factory instance, so only WeblogicRDBSchemaAdapterFactory lookups find
		// this adapter.
		return type instanceof WeblogicRDBSchemaAdapterFactory;
	}
	
	/**
	 * When you're done loading an object, call this.
	 */
	public static void adaptToDataResource(DataResourceImpl resource) {
		
		// A null resource is ignored; attaching adds INSTANCE to the resource's adapter list.
		if (resource != null) {
			resource.eAdapters().add(INSTANCE);
		}
	}

}
