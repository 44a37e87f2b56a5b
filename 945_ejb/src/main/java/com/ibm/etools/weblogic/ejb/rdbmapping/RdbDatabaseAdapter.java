/*
 * Spreads Weblogic schema adapters down an RDB database model as EMF reports changes to it. Each
 * notification is resolved to a feature ID relative to the RDBDatabase class, which is loaded by
 * name once and cached in a static field. An add, set or resolve on one feature hands the new
 * RDBSchema to the schema adapter factory. On another feature, each new RDBTable is handed to the
 * table document-root adapter. Every other feature and event type is only traced.
 */
package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class RdbDatabaseAdapter extends AdapterImpl {

    /**
     * Reads the notification's fields up front so the trace block can print them; that block runs
     * only when Log.isLoggable(1) holds.
     */
    public void notifyChanged(org.eclipse.emf.common.notify.Notification notification) {
        int eventType = notification.getEventType();
        Object notifier = notification.getNotifier();
        Object newValue = notification.getNewValue();
        Object oldValue = notification.getOldValue();
        Object sf = notification.getFeature();

        if (Log.isLoggable(1)) {
            Log.trace("============== RdbDatabaseAdapter ==============");
            Log.trace("notification: " + notification);
            Log.trace("notifier: " + notifier);
            Log.trace("new value: " + newValue);
            Log.trace("old value: " + oldValue);
            Log.trace("sf: " + sf);
            Log.trace("================================================");
        }

        //***********************************************************************
        // Adapt --
        //    1) RDBDatabase - RDBSchemaAdapter on the RDBSchema
        //    2) RDBDatabase - RDBTable on the RDBTable's contained in the tableGroup
        //***********************************************************************
        switch (notification.getFeatureID(cachedClass == null ? cachedClass = relatedClass() : cachedClass)) {
            //-------------------------------------------------------------------------
            // ADAPT to the RDBSchema
            //-------------------------------------------------------------------------
            case 5 :
                // Removals and every other event type fall through to break; newValue is cast
                // without a type check, so this feature must carry only RDBSchema values.
                if (eventType == Notification.ADD ||
                    eventType == Notification.SET ||
                    eventType == Notification.RESOLVE) { // Handle the adds only on the RDBSchema.
                    Log.trace("Adapting to the RDBSchema");
                    WeblogicRDBSchemaAdapterFactory.addRdbSchemaAdapter((RDBSchema)newValue);
                }
                break;

                //-------------------------------------------------------------------------
                // ADAPT to the RDBTable
                //-------------------------------------------------------------------------
            case 6 :
                // Unlike the schema case, the type is tested before the cast because the table
                // group may hold other contents; those, and a null newValue on a removal, only
                // produce a trace line.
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
     * Set by the ternary in the switch on the first notification and reused after that, shared by
     * every instance of this adapter.
     */
    static Class cachedClass;

    // Loads the RDBDatabase class by name
    static Class relatedClass() {
        // A missing class surfaces as an unchecked NoClassDefFoundError carrying the lookup
        // message, which escapes notifyChanged.
        try {
            return Class.forName("com.ibm.etools.rdbschema.RDBDatabase");
        } catch (ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /** The Adapter belongs to the WeblogicRDBSchemaAdapterFactory. */
    public boolean isAdapterForType(Object type) {
        // True for any WeblogicRDBSchemaAdapterFactory instance and false for everything else,
        // including null, so EMF adapter lookups keyed by that factory find this adapter on the
        // notifier.
        return type instanceof WeblogicRDBSchemaAdapterFactory;
    }
}
