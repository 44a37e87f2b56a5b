/*
 * Maps each schema component to the model object whose getSchemaObject returns it, so a schema
 * component can be turned back into its model object. A collection is loaded through
 * addXSDToMRMapperObjects, which passes each of its objects to add. remove drops one entry by that
 * same schema key, and dumpMap writes each non-null pair to the trace. Its constructors only pass
 * their arguments on to HashMap.
 */
package com.ibm.etools.msg.msgmodel.utils;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.xsd.XSDComponent;

/**
 * A map from schema objects to the MR objects that represent them.
 */

public class SchemaObjectToMRObjectMap extends HashMap {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
            SchemaObjectToMRObjectMap.class, "WBIMessageModel");

    /**
     * Each constructor mirrors the matching HashMap constructor and then traces its arguments.
     */
    public SchemaObjectToMRObjectMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
        // The primitives are boxed because the trace call takes an Object array.
        tc.entry("SchemaObjectToMRObjectMap",
            new Object[] {new Integer(initialCapacity), new Float(loadFactor)});
        tc.exit("SchemaObjectToMRObjectMap");
    }

    public SchemaObjectToMRObjectMap(int initialCapacity) {
        super(initialCapacity);
        tc.entry("SchemaObjectToMRObjectMap", new Object[] {new Integer(initialCapacity)});
        tc.exit("SchemaObjectToMRObjectMap");
    }

    public SchemaObjectToMRObjectMap() {
        super();
        tc.entry("SchemaObjectToMRObjectMap", new Object[0]);
        tc.exit("SchemaObjectToMRObjectMap");
    }

    public SchemaObjectToMRObjectMap(Map m) {
        super(m);
        tc.entry("SchemaObjectToMRObjectMap", new Object[] {m});
        tc.exit("SchemaObjectToMRObjectMap");
    }

    /**
     * Add All Schema Object to MR Object Map Entries for this Collection.
     */
    public void addXSDToMRMapperObjects(MRMsgCollection collection) {
        tc.entry("addXSDToMRMaperObjects", new Object[] {collection});
        // Each element is cast to MRBase, so an element of any other type makes the cast throw
        // ClassCastException.
        Iterator iter = collection.getMrObject().iterator();
        MRBase mrObject;
        while (iter.hasNext()) {
            mrObject = (MRBase) iter.next();
            // The boolean from add is ignored here, so objects that have no schema object are
            // skipped without notice.
            add(mrObject);
        }
        tc.exit("addXSDToMRMaperObjects");
    }

    /**
     * Add a single MR Object to the Map.
     */
    public boolean add(MRBase mrObject) {
        tc.entry("add", new Object[] {mrObject});
        XSDComponent xsdObject = mrObject.getSchemaObject();
        if (xsdObject != null && mrObject != null) {
            // put overwrites, so when two model objects share one schema component, the object
            // added last stays in the map.
            put(xsdObject, mrObject);
            tc.exit("add", Boolean.TRUE);
            return true;
        }
        tc.exit("add", Boolean.FALSE);
        // False means nothing was stored because the object has no schema object.
        return false;
    }

    /**
     * Remove a single MR Object from the Map.
     */
    public Object remove(MRBase mrObject) {
        tc.entry("remove", new Object[] {mrObject});
        Object ret = null;
        XSDComponent xsdObject = mrObject.getSchemaObject();
        if (xsdObject != null) {
            // Removes by the schema component key and returns the model object that was mapped to
            // it, or null when there was no entry.
            ret = remove(xsdObject);
        }
        tc.exit("remove", ret);
        return ret;
    }

    /**
     * Traces every schema object and MR object pair in the map.
     */
    public void dumpMap() {
        tc.entry("dumpMap", new Object[0]);
        XSDComponent component;
        MRBase mrObject;
        // The entry count is traced before the pairs, so it shows up even when the map is empty.
        tc.info("Dump Schema To MR Base Map.  Size = ", new Object[] {new Integer(size())});
        Iterator iter = keySet().iterator();
        while (iter.hasNext()) {
            component = (XSDComponent) iter.next();
            mrObject = (MRBase) get(component);
            // A pair with a null key or a null value is left out of the dump.
            if ((component != null) && (mrObject != null)) {
                tc.info("Schema Object , MR Object = ", new Object[] {component, mrObject});
            } //endif
        } //endwhile
        tc.exit("dumpMap");
    }

}
