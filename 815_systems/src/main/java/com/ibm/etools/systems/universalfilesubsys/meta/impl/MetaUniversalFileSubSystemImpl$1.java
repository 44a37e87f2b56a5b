/*
 * Holds the meta object table used by MetaUniversalFileSubSystemImpl. It is an array of
 * descriptors created lazily, one per id, as ids are requested.
 */
package com.ibm.etools.systems.universalfilesubsys.meta.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

final class MetaUniversalFileSubSystemImpl$1 extends InstantiatorArrayImpl {

    MetaUniversalFileSubSystemImpl$1(int size) {
        super(size);
    }

    /**
     * Returns the stored descriptor for id. On a miss it creates one with the id, a null meta
     * object and an empty XMI 1.1 name list, and adds it.
     */
    public InstantiatorDescriptor lookup(int id) {

        InstantiatorDescriptor c = getDescriptor(id);

        if (c == null) {

            RefObject obj = null;
            Collection xmi11Name = new ArrayList();
            InstantiatorCollection pkgFactory = (InstantiatorCollection) RefRegister.getPackage("ecore.xmi").getFactory();

            c = new InstantiatorDescriptorImpl(id, obj, xmi11Name);

            // Adding the descriptor here makes later lookups of the same id take the getDescriptor
            // path and return this instance.
            addDescriptor(c);

            if (obj != null) {
                obj.initInstance();
            }
        }

        return c;
    }
}
