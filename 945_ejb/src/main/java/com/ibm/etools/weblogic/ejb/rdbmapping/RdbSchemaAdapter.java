/*
 * Spreads Weblogic schema adapters through an RDB schema model as EMF reports changes to it.
 * Feature IDs are resolved against the RDBSchema class, which is loaded by name once and cached.
 * An add, set or resolve on one feature hands the new RDBDatabase to the database adapter factory.
 * On another feature, new tables get the document-root adapter. RdbDatabaseAdapter does the
 * reverse for a database's schema, so adapting either side reaches the other once that reference
 * is set.
 */
package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class RdbSchemaAdapter extends AdapterImpl {

    public void notifyChanged(org.eclipse.emf.common.notify.Notification notification) {
        int eventType = notification.getEventType();
        Object notifier = notification.getNotifier();
        Object newValue = notification.getNewValue();
        Object oldValue = notification.getOldValue();
        Object sf = notification.getFeature();

        if (Log.isLoggable(1)) {
            Log.trace("=============== RdbSchemaAdapter ===============");
            Log.trace("notification: " + notification);
            Log.trace("notifier: " + notifier);
            Log.trace("new value: " + newValue);
            Log.trace("old value: " + oldValue);
            Log.trace("sf: " + sf);
            Log.trace("================================================");
        }

        //***********************************************************************
        // Adapt --
        //    1) RDBSchema - RDBDatabaseAdapter on the RDBDatabase
        //    2) RDBSchema - RDBTable on the RDBTable's contained in the tableGroup
        //***********************************************************************
        switch (notification.getFeatureID(cachedClass == null ? cachedClass = relatedClass() : cachedClass)) {
            //-------------------------------------------------------------------------
            // ADAPT to the RDBDatabase
            //-------------------------------------------------------------------------
            case 4 :
                // Removals and other event types are ignored; newValue is cast without a type
                // check, so this feature must carry only RDBDatabase values.
                if (eventType == Notification.ADD ||
                    eventType == Notification.SET ||
                    eventType == Notification.RESOLVE) { // Handle the adds only on the RDBDatabase.
                    Log.trace("Adapting to the RDBDatabase");
                    WeblogicRDBSchemaAdapterFactory.addRdbDatabaseAdapter((RDBDatabase)newValue);
                }
                break;

                //-------------------------------------------------------------------------
                // ADAPT to the RDBTable
                //-------------------------------------------------------------------------
            case 9 :
                // The type is tested before the cast; other contents, and the null newValue of a
                // removal, only produce a trace line.
                if (newValue instanceof RDBTable) {
                    if (eventType == Notification.ADD ||
                        eventType == Notification.SET ||
                        eventType == Notification.RESOLVE) {
                        Log.trace("Adapting to the RDBTable");
                        WeblogicRDBSchemaAdapterFactory.addRdbTableDocumentRootAdapter((RDBTable)newValue);
                    }
                } else {
                    Log.trace("Unhandled RDBDatabase tableGroup contents.");
                }
                break;
            default :
                break;
        }
    }

    /**
     * Set by the ternary in the switch on first use and shared by all instances.
     */
    static Class cachedClass;

    // Loads the RDBSchema class by name
    static Class relatedClass() {
        // A missing schema class becomes an unchecked NoClassDefFoundError carrying the lookup
        // message.
        try {
            return Class.forName("com.ibm.etools.rdbschema.RDBSchema");
        } catch (ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /** The Adapter belongs to the WeblogicRDBSchemaAdapterFactory. */
    public boolean isAdapterForType(Object type) {
        // True for any WeblogicRDBSchemaAdapterFactory instance and false otherwise, including
        // null, so EMF adapter lookups keyed by that factory find this adapter.
        return type instanceof WeblogicRDBSchemaAdapterFactory;
    }
}
