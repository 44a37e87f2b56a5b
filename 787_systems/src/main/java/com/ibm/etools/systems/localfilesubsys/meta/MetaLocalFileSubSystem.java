/*
 * Declares the metaobject for local file subsystems: an EClass that can turn a feature into its
 * numeric id and returns the name, user id, port and factory id attributes and the filter pool
 * reference manager reference.
 */
package com.ibm.etools.systems.localfilesubsys.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaLocalFileSubSystem extends EClass {
    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    static final int SF_UNKNOWN = 0;

    /**
     * Returns the numeric id that this class's descriptor collection assigns to the given feature.
     */
    int lookupFeature(RefObject feature);

    EAttribute metaName();

    EAttribute metaUserId();

    EAttribute metaPort();

    EAttribute metaFactoryId();

    EReference metaFilterPoolReferenceManager();
}
