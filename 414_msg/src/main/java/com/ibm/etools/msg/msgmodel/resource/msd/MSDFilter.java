/*
 * Decides which references of message-model objects are ignored when judging whether an object in
 * a message collection carries content worth saving. A lazily created shared instance holds a map
 * from model interface to the set of references ignored for instances of that interface.
 * filterReference checks an object against every entry, so an object that implements several
 * mapped interfaces is tested against each of their sets.
 */
package com.ibm.etools.msg.msgmodel.resource.msd;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * This singleton class implements a filter of values that should not be considered for saving
 * /loading MRMsgCollections into an MSD file.
 * 
 */
public class MSDFilter {
    public static final String copyright = "Licensed Material - Property of Acme "
        + "5724-E11, 5724-E26 "
        + "(c)Copyright Acme Ltd. " + "2002, 2006 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use,"
        + "duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Ltd.";
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
        MSDFilter.class, "WBIMessageModel");
    // Singleton MSDFilter instance
    private static MSDFilter mxsdFilter = null;

    /**
     * Keys are Class objects and values are HashSets of EReference; the map is filled only in the
     * constructor, so the two entries set there are all the filters.
     */
    Map referenceFilters = new HashMap();

    /**
     * Constructor
     */
    public MSDFilter() {
        tc.entry("MSDFilter", new Object[] { } );
        HashSet hs;
        
        //Set up filters for generic MRBaseModelElement
        hs = new HashSet();
        hs.add(MSGCoreModelPackage.eINSTANCE.getMRBaseModelElement_SchemaRules());
        referenceFilters.put(MRBaseModelElement.class, hs);
        
        //Set up filters for generic MRBase
        hs = new HashSet();
        hs.add(MSGCoreModelPackage.eINSTANCE.getMRBase_SchemaObject());
        referenceFilters.put(MRBase.class, hs);
        
        tc.exit("MSDFilter");
    }

    /**
     * Returns the MSDFilter singleton
     */
    public static MSDFilter getInstance() {
        tc.entry("getInstance", new Object[] { } );
        // The instance is created on the first call and the same one is returned afterwards.
        if (mxsdFilter == null) {
            mxsdFilter = new MSDFilter();
        }
        tc.exit("getInstance", mxsdFilter);
        return mxsdFilter;
    }

    /**
     * Returns true when any mapped class the object is an instance of lists eRef; for example, an
     * MRBase object with its schemaObject reference gives true, while a reference in neither set
     * gives false once all keys are checked.
     */
    public boolean filterReference(EObject eObject, EReference eRef) {
        tc.entry("filterReference", new Object[]{eObject, eRef} );
        boolean exclude = false;
        for (Iterator iter = referenceFilters.keySet().iterator(); iter.hasNext();) {
            Class c = (Class) iter.next();
            if (c.isInstance(eObject)) {
                if (((HashSet) referenceFilters.get(c)).contains(eRef)) {
                    exclude = true;
                    break;
                }
            }
        }
        tc.exit("filterReference", exclude ? Boolean.TRUE : Boolean.FALSE);
        return exclude;
    }
}
