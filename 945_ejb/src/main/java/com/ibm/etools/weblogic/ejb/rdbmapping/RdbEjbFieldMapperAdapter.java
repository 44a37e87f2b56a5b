/*
 * Makes sure each column or key reference placed in an RDBEjbFieldMapper's outputs gets its own
 * schema adapter. Feature IDs are resolved against the RDBEjbFieldMapper class, which is loaded by
 * name once and cached. On an add, set or resolve in that feature, the new value is routed by type
 * to the column adapter or to the reference-by-key adapter of WeblogicRDBSchemaAdapterFactory.
 * Removals and other features are only traced.
 */
package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class RdbEjbFieldMapperAdapter extends AdapterImpl {

    public void notifyChanged(Notification notification) {
        int eventType = notification.getEventType();
        Object notifier = notification.getNotifier();
        Object newValue = notification.getNewValue();
        Object oldValue = notification.getOldValue();
        Object sf = notification.getFeature();

        if (Log.isLoggable(1)) {
            Log.trace("=========== RdbEjbFieldMapperAdapter ===========");
            Log.trace("notification: " + notification);
            Log.trace("notifier: " + notifier);
            Log.trace("new value: " + newValue);
            Log.trace("old value: " + oldValue);
            Log.trace("sf: " + sf);
            Log.trace("================================================");
        }

        //***********************************************************************
        // Adapt --
        //    1) RDBEjbFieldMapper - RDBColumn on the RDBColumn's contained in outputs
        //    2) RDBEjbFieldMapper - RDBReferenceByKey on the RDBReferenceByKey's contained in outputs
        //***********************************************************************
        switch (notification.getFeatureID(cachedClass == null ? cachedClass = relatedClass() : cachedClass)) {
            //-------------------------------------------------------------------------
            // ADAPT to the RDBColumn
            //-------------------------------------------------------------------------
            case 4 :
                // Any other value type, including null, fails both instanceof tests and is dropped
                // without a trace line.
                if (eventType == Notification.ADD ||
                    eventType == Notification.SET ||
                    eventType == Notification.RESOLVE) { // Handle the adds only on the object feature.
                    if (newValue instanceof RDBColumn) {
                        Log.trace("Adapting the RDBColumn");
                        WeblogicRDBSchemaAdapterFactory.addRdbColumnAdapter((RDBColumn)newValue);
                    } else if (newValue instanceof RDBReferenceByKey) {
                        Log.trace("Adapting the RDBReferenceByKey");
                        WeblogicRDBSchemaAdapterFactory.addRdbReferenceByKeyAdapter((RDBReferenceByKey)newValue);
                    }
                }
                break;
            default :
                break;
        }
    }

    /**
     * Filled on the first notification and then reused, shared by all instances of this class.
     */
    static Class cachedClass;

    // Loads the RDBEjbFieldMapper class by name
    static Class relatedClass() {
        // If the mapping class cannot be found, a NoClassDefFoundError is thrown out of
        // notifyChanged.
        try {
            return Class.forName("com.ibm.etools.ejbrdbmapping.RDBEjbFieldMapper");
        } catch (ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /** The Adapter belongs to the WeblogicEjbRdbMappingAdapterFactory. */
    public boolean isAdapterForType(Object type) {
        // Keyed on the mapping factory rather than the schema factory, so only lookups made with a
        // WeblogicEjbRdbMappingAdapterFactory instance find this adapter.
        return type instanceof WeblogicEjbRdbMappingAdapterFactory;
    }
}
