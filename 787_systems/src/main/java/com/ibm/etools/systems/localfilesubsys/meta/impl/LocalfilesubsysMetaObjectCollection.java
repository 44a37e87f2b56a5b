/*
 * Supplies instantiator descriptors for the two metaobject ids of this package: id 1 for the
 * subsystem factory metaobject and id 2 for the subsystem metaobject. lookup builds a descriptor
 * on the first request for an id. It loads the implementation class by reflection, caches that
 * class in a static field, and stores the descriptor so that later requests reuse it. getInstance
 * then builds objects of a described class through its no-argument constructor.
 */
package com.ibm.etools.systems.localfilesubsys.meta.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 *  Package metadata object collection. Collects the metaobjects of this package.
 */
public class LocalfilesubsysMetaObjectCollection extends InstantiatorArrayImpl {
    public static final String copyright = "(c) Copyright IBM Corporation 2002.";
    public LocalfilesubsysMetaObjectCollection() {
        super(2);
    }
    public InstantiatorDescriptor lookup(int id) {
        InstantiatorDescriptor desc = getDescriptor(id);
        if (desc == null) {
            Class cls = null;
            Collection names = new ArrayList();
            // An id other than 1 or 2 matches no case, so a descriptor is still built and stored,
            // with a null class and an empty name list.
            switch (id) {
                case 1: {
                    // MetaLocalFileSubSystemFactory
                    Class c = factoryImplClass;
                    // The class is looked up by name only while the static cache is empty. A
                    // missing class is rethrown as NoClassDefFoundError because lookup declares no
                    // checked exceptions.
                    if (c == null) {
                        try {
                            c = Class.forName("com.ibm.etools.systems.localfilesubsys.meta.impl.MetaLocalFileSubSystemFactoryImpl");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        factoryImplClass = c;
                    }
                    cls = c;
                    // Each descriptor carries two names: the bare class name and the same name
                    // prefixed with Localfilesubsys.
                    names.add("LocalFileSubSystemFactory");
                    names.add("Localfilesubsys.LocalFileSubSystemFactory");
                    break;
                }
                case 2: {
                    // MetaLocalFileSubSystem
                    Class c = subSystemImplClass;
                    if (c == null) {
                        try {
                            c = Class.forName("com.ibm.etools.systems.localfilesubsys.meta.impl.MetaLocalFileSubSystemImpl");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        subSystemImplClass = c;
                    }
                    cls = c;
                    names.add("LocalFileSubSystem");
                    names.add("Localfilesubsys.LocalFileSubSystem");
                    break;
                }
            }
            desc = new InstantiatorDescriptorImpl(id, cls, this, names);
            // Storing the descriptor lets the getDescriptor check at the top answer the next
            // request for this id without rebuilding it.
            addDescriptor(desc);
        }
        return desc;
    }
    /**
     * These are static, so every instance of this collection shares them, and lookup fills them on
     * first use of each id.
     */
    static Class factoryImplClass;
    static Class subSystemImplClass;
    /**
     * Creates an instance with the class's no-argument constructor. Any exception from
     * construction or from the cast to RefObject is rethrown wrapped in WrappedException.
     */
    public RefObject getInstance(Class c) {
        if (c != null) {
            try {
                return (RefObject) c.newInstance();
            } catch (Exception e) {
                throw new WrappedException(e);
            }
        }

        // A null class, as built for an unknown id, is reported as a wrapped
        // InstantiationException.
        throw new WrappedException(new InstantiationException());
    }
}
