package com.ibm.etools.systems.model.meta;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Metadata for the SystemProfileManager class, whose only feature is the profiles reference.
 */
public interface MetaSystemProfileManager  extends EClass
{


   public static final String copyright = "(c) Copyright IBM Corporation 2002.";


   //  Supported structural features.   
    public static final int SF_UNKNOWN = 0;
    /**
     * The only known feature id; 0 stands for an unrecognised feature.
     */
    public static final int SF_PROFILES = 1;
    

    /** Returns the feature identifier, SF_XXX of a feature. */ 
    public int lookupFeature(RefObject refObject);
    
    /** Returns the "profiles" feature. */
    public EReference metaProfiles();
}
