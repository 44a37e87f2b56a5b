/*
 * Declares the base subsystem metadata: five EAttributes and one EReference, each reached through
 * its own accessor, plus lookupFeature, which returns an int feature id.
 */
package com.ibm.etools.systems.subsystems.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaSubSystem extends EClass 
{
    public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$



    public int lookupFeature(RefObject feature);
    public static final int SF_UNKNOWN = 0;
    /**
     * Ids 1 to 6 follow the order of the accessors below, from metaName through
     * metaFilterPoolReferenceManager, and 0 lies outside that range.
     */
    public static final int SF_NAME = 1;
    public static final int SF_USERID = 2;
    public static final int SF_PORT = 3;
    public static final int SF_FACTORYID = 4;
    public static final int SF_HIDDEN = 5;
    public static final int SF_FILTERPOOLREFERENCEMANAGER = 6;
    public EAttribute metaName();

    public EAttribute metaUserId();

    public EAttribute metaPort();

    public EAttribute metaFactoryId();

    public EAttribute metaHidden();

    public EReference metaFilterPoolReferenceManager();

}
