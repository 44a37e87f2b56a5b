/*
 * Attaches to RDBReferenceByKey objects as part of the schema adapter scheme, but makes no model
 * change. Each notification is traced when logging level 1 is on. Its feature ID is then looked up
 * against the RDBReferenceByKey class, which loads and caches that class on first use.
 */
package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class RdbReferenceByKeyAdapter extends AdapterImpl {

    public void notifyChanged(Notification notification) {
        notification.getEventType();
        Object notifier = notification.getNotifier();
        Object newValue = notification.getNewValue();
        Object oldValue = notification.getOldValue();
        Object sf = notification.getFeature();

        if (Log.isLoggable(1)) {
            Log.trace("=========== RdbReferenceByKeyAdapter ===========");
            Log.trace("notification: " + notification);
            Log.trace("notifier: " + notifier);
            Log.trace("new value: " + newValue);
            Log.trace("old value: " + oldValue);
            Log.trace("sf: " + sf);
            Log.trace("================================================");
        }

        // The feature is resolved but no change on the reference is adapted.
        notification.getFeatureID(cachedClass == null ? cachedClass = relatedClass() : cachedClass);
    }

    /**
     * Filled on the first notification and shared by all instances.
     */
    static Class cachedClass;

    // Loads the RDBReferenceByKey class by name
    static Class relatedClass() {
        try {
            // A missing class becomes an unchecked NoClassDefFoundError thrown out of
            // notifyChanged.
            return Class.forName("com.ibm.etools.rdbschema.RDBReferenceByKey");
        } catch (ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /** The Adapter belongs to the WeblogicRDBSchemaAdapterFactory. */
    public boolean isAdapterForType(Object type) {
        // True only for WeblogicRDBSchemaAdapterFactory instances, so lookups keyed by that
        // factory find this adapter.
        return type instanceof WeblogicRDBSchemaAdapterFactory;
    }
}
