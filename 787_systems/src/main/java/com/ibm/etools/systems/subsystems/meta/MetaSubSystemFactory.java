/*
 * Declares the base subsystem factory metadata: two EReferences and lookupFeature, which maps a
 * feature to an int id.
 */
package com.ibm.etools.systems.subsystems.meta;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaSubSystemFactory extends EClass 
{
    public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$



    public int lookupFeature(RefObject feature);
    public static final int SF_UNKNOWN = 0;
    /**
     * Ids 1 and 2 follow the order of metaSubSystemList and metaFilterPoolManagerList below.
     */
    public static final int SF_SUBSYSTEMLIST = 1;
    public static final int SF_FILTERPOOLMANAGERLIST = 2;
    public EReference metaSubSystemList();

    public EReference metaFilterPoolManagerList();

}
