package com.ibm.etools.systems.model.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Metadata for the SystemProfile class, which has a single feature, its name.
 */
public interface MetaSystemProfile  extends EClass
{


   public static final String copyright = "(c) Copyright IBM Corporation 2002.";


   //  Supported structural features.   
    public static final int SF_UNKNOWN = 0;
    /**
     * The only known feature; lookupFeature returns 0 for anything else.
     */
    public static final int SF_NAME = 1;
    

    /** Returns the feature identifier, SF_XXX of a feature. */ 
    public int lookupFeature(RefObject refObject);
    
    /** Returns the "name" feature. */
    public EAttribute metaName();
}
