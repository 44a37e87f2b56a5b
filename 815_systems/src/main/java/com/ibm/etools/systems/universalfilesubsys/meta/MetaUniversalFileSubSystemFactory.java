/*
 * Declares the meta class view of a universal file subsystem factory, exposing its subsystem list
 * and filter pool manager list references.
 */
package com.ibm.etools.systems.universalfilesubsys.meta;

import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaUniversalFileSubSystemFactory extends com.ibm.etools.emf.ecore.EClass {

    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * Maps a feature object to its integer id within this meta class.
     */
    public int lookupFeature(RefObject sf);

    static final int SF_UNKNOWN = 0x0000;

    /**
     * Gets the metaSubSystemList
     */
    public EReference metaSubSystemList();
    /**
     * Gets the metaFilterPoolManagerList
     */
    public EReference metaFilterPoolManagerList();
}
