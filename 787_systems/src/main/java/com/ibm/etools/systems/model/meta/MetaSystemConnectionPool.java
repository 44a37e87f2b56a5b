package com.ibm.etools.systems.model.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Metadata for the SystemConnectionPool class: a name attribute plus a connections reference.
 */
public interface MetaSystemConnectionPool  extends EClass
{


   public static final String copyright = "(c) Copyright IBM Corporation 2002.";


   //  Supported structural features.   
    public static final int SF_UNKNOWN = 0;
    /**
     * These ids are what lookupFeature returns; 0 is kept for a feature it does not recognise.
     */
    public static final int SF_NAME = 1;
    public static final int SF_CONNECTIONS = 2;
    

    /** Returns the feature identifier, SF_XXX of a feature. */ 
    public int lookupFeature(RefObject refObject);
    
    /** Returns the "name" feature. */
    public EAttribute metaName();

	/** Returns the "connections" feature. */
    public EReference metaConnections();
}
