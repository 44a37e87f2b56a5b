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
 * Keys are XSDComponent schema objects and values are the MRBase objects that refer to them; a
 * later MRBase with the same schema object replaces the earlier one.
 */
public class SchemaObjectToMRObjectMap extends HashMap {
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /* ********************************************************************
     * Fields
     * ******************************************************************** */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
            .register(SchemaObjectToMRObjectMap.class,
                    "WBIMessageModel"); //$NON-NLS-1$

    /**
     * Constructs a Schema to MR Object mapper.
     *
     * @param initialCapacity
     * @param loadFactor
     */
    public SchemaObjectToMRObjectMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
        tc.entry("SchemaObjectToMRObjectMap", new Object[]{new Integer(initialCapacity), //$NON-NLS-1$
                new Float(loadFactor)});
        tc.exit("SchemaObjectToMRObjectMap"); //$NON-NLS-1$

    }

    /**
     * Constructs a Schema to MR Object mapper.
     *
     * @param initialCapacity
     */
    public SchemaObjectToMRObjectMap(int initialCapacity) {
        super(initialCapacity);
        tc.entry("SchemaObjectToMRObjectMap", new Object[]{new Integer(initialCapacity)}); //$NON-NLS-1$
        tc.exit("SchemaObjectToMRObjectMap"); //$NON-NLS-1$
    }

    /**
     * Constructs a Schema to MR Object mapper.
     */
    public SchemaObjectToMRObjectMap() {
        super();
        tc.entry("SchemaObjectToMRObjectMap", new Object[0]); //$NON-NLS-1$
        tc.exit("SchemaObjectToMRObjectMap"); //$NON-NLS-1$
    }

    /**
     * Constructs a Schema to MR Object mapper.
     *
     * @param t
     */
    public SchemaObjectToMRObjectMap(Map t) {
        super(t);
        tc.entry("SchemaObjectToMRObjectMap", new Object[]{t}); //$NON-NLS-1$
        tc.exit("SchemaObjectToMRObjectMap"); //$NON-NLS-1$
    }

    /**
     * Add the MRObjects & the Schema objects also.
     * 
     * @param msgCol
     */
    public void addXSDToMRMapperObjects(MRMsgCollection msgCol) {
        tc.entry("addXSDToMRMaperObjects", new Object[]{msgCol}); //$NON-NLS-1$
        // Every MR object in the collection is offered to add; those with no schema object are
        // skipped silently.
        for (Iterator iter = msgCol.getMrObject().iterator(); iter.hasNext();) {
            MRBase mr = (MRBase) iter.next();
            add(mr);
        }
        tc.exit("addXSDToMRMaperObjects"); //$NON-NLS-1$
    }

    /**
     *  Add Schema Object as the key and the MRBase as the value
     *  
     * @param mr MRBase or null if Schema is not specified (Valid - e.g., Group)
     * @return true if put is ok, otherwise false
     */
    public boolean add(MRBase mr) {
        tc.entry("add", new Object[]{mr}); //$NON-NLS-1$
        // A null MRBase or one with no schema object, such as a group, is not stored and add
        // returns false.
        XSDComponent key = mr != null ? mr.getSchemaObject() : null;
        if (key != null && mr != null) {
            put(key, mr);
            tc.exit("add", Boolean.TRUE); //$NON-NLS-1$
            return true;
        } else {
            tc.exit("add", Boolean.FALSE); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * Remove map entry based on MRBase, which uses the MRBase's schema
     * object for identitiy
     * 
     * @param mr
     */
    public Object remove(MRBase mr) {

        tc.entry("remove", new Object[]{mr}); //$NON-NLS-1$
        Object key = null;
        // Unlike add, a null MRBase throws NullPointerException here.
        XSDComponent xsdRef = mr.getSchemaObject();
        if (xsdRef != null) {
            // Calls the inherited Object overload, not this method, because xsdRef is statically
            // an XSDComponent; the returned value is the removed MRBase, or null if nothing was
            // mapped.
            key = this.remove(xsdRef);
        }
        tc.exit("remove", key); //$NON-NLS-1$
        return key;
    }

    /**
     * Displays the contents of the Schema to MR Object Map 
     *
     */
    public void dumpMap() {
        tc.entry("dumpMap", new Object[0]); //$NON-NLS-1$

        tc.info("Dump Schema To MR Base Map.  Size = ", new Object[]{new Integer(size())}); //$NON-NLS-1$
        Iterator iter = keySet().iterator();
        while (iter.hasNext()) {
            XSDComponent component = (XSDComponent) iter.next();
            MRBase mr = (MRBase) this.get(component);
            // Entries with a null key or value, which are possible only through the inherited put
            // or the Map constructor, are left out of the dump.
            if (component != null && mr != null) {
                tc.info("Schema Object , MR Object = ", new Object[]{component, mr}); //$NON-NLS-1$
            }
        }
        tc.exit("dumpMap"); //$NON-NLS-1$

    }
}
