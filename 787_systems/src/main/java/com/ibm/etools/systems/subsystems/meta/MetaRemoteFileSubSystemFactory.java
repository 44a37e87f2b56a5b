/*
 * Declares the metadata accessors for the remote file subsystem factory type: EReferences for the
 * subsystem list and the filter pool manager list, plus lookupFeature, which maps a feature to an
 * int id.
 */
package com.ibm.etools.systems.subsystems.meta;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaRemoteFileSubSystemFactory extends EClass 
{
    public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$



    public int lookupFeature(RefObject feature);
    public static final int SF_UNKNOWN = 0;
    public EReference metaSubSystemList();

    public EReference metaFilterPoolManagerList();

}
