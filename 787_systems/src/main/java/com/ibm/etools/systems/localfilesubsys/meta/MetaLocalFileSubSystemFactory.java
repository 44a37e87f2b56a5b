/*
 * Declares the metaobject for local file subsystem factories: an EClass that can turn a feature
 * into its numeric id and returns the subsystem list and filter pool manager list references.
 */
package com.ibm.etools.systems.localfilesubsys.meta;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaLocalFileSubSystemFactory extends EClass {
    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    static final int SF_UNKNOWN = 0;

    int lookupFeature(RefObject feature);

    EReference metaSubSystemList();

    EReference metaFilterPoolManagerList();
}
