/*
 * Declares the meta class view of a universal file subsystem: accessors for its name, user id,
 * port and factory id attributes, and for its filter pool reference manager reference.
 */
package com.ibm.etools.systems.universalfilesubsys.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaUniversalFileSubSystem extends com.ibm.etools.emf.ecore.EClass {

    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * Returns the integer id that this meta class assigns to the given feature object.
     */
    public int lookupFeature(RefObject sf);

    static final int SF_UNKNOWN = 0x0000;

    /**
     * Gets the metaName
     */
    public EAttribute metaName();
    /**
     * Gets the metaUserId
     */
    public EAttribute metaUserId();
    /**
     * Gets the metaPort
     */
    public EAttribute metaPort();
    /**
     * Gets the metaFactoryId
     */
    public EAttribute metaFactoryId();
    /**
     * Gets the metaFilterPoolReferenceManager
     */
    public EReference metaFilterPoolReferenceManager();
}
