/*
 * Declares the metadata accessors for the remote job subsystem type: five EAttributes and one
 * EReference, matching the MetaSubSystem accessors, plus lookupFeature, which returns an int id.
 */
package com.ibm.etools.systems.subsystems.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaRemoteJobSubSystem extends EClass 
{
    public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$



    public int lookupFeature(RefObject feature);
    /**
     * No per-feature id constants are declared beside this one.
     */
    public static final int SF_UNKNOWN = 0;
    public EAttribute metaName();

    public EAttribute metaUserId();

    public EAttribute metaPort();

    public EAttribute metaFactoryId();

    public EAttribute metaHidden();

    public EReference metaFilterPoolReferenceManager();

}
