package com.ibm.etools.systems.model.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Metadata for the SystemConnection class. Each SF_ constant below is the id that lookupFeature
 * returns for one of its features.
 */
public interface MetaSystemConnection  extends EClass
{


   public static final String copyright = "(c) Copyright IBM Corporation 2002.";


   //  Supported structural features.   
    public static final int SF_UNKNOWN       = 0;
    /**
     * SF_ ids start at 1 and must stay dense, because the implementation builds its descriptor
     * table from these values; 0 means unknown.
     */
    public static final int SF_SYSTEMTYPE    = 1;
    public static final int SF_ALIASNAME     = 2;
    public static final int SF_HOSTNAME      = 3;
    public static final int SF_DESCRIPTION   = 4;
    public static final int SF_DEFAULTUSERID = 5;
    public static final int SF_PROMPTABLE    = 6;
    

    /** Returns the feature identifier, SF_XXX of a feature. */ 
    public int lookupFeature(RefObject refObject);
    
    /** Returns the "systemType" feature. */
    public EAttribute metaSystemType();

	/** Returns the "aliasName" feature. */
    public EAttribute metaAliasName();

   /** Returns the "hostName" feature. */
    public EAttribute metaHostName();

   /** Returns the "description" feature. */
    public EAttribute metaDescription();

   /** Returns the "defaultUserId" feature. */
    public EAttribute metaDefaultUserId();

   /** Returns the "promptable" feature. */
    public EAttribute metaPromptable();    
}
