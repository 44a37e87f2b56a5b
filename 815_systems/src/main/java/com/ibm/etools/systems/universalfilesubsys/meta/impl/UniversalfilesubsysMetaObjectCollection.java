/*
 * Maps ids 1 and 2 to the meta classes for UniversalFileSubSystemFactory and
 * UniversalFileSubSystem. Descriptors are built on first lookup and stored. Each descriptor holds
 * the implementation class, this collection as its instantiator, and the XMI 1.1 names, and
 * getInstance creates the meta object reflectively from that class.
 */
package com.ibm.etools.systems.universalfilesubsys.meta.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

public class UniversalfilesubsysMetaObjectCollection extends InstantiatorArrayImpl {

    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    public  UniversalfilesubsysMetaObjectCollection() {
        // Starts with an array size of 2, matching the two ids handled in lookup.
        super(2);
    }

    public InstantiatorDescriptor lookup(int id) {

        InstantiatorDescriptor c = getDescriptor(id);

        if (c == null) {

            Class clazz = null;
            Collection xmi11Name = new ArrayList();

            // Each known id gets a short and a package-qualified XMI 1.1 name; for example, id 2
            // yields UniversalFileSubSystem and Universalfilesubsys.UniversalFileSubSystem. Any
            // other id leaves clazz null and the list empty, but a descriptor is still created and
            // stored.
            switch (id) {
                case 1:
                    clazz = factoryImplClass != null ? factoryImplClass : (factoryImplClass = classForName("com.ibm.etools.systems.universalfilesubsys.meta.impl.MetaUniversalFileSubSystemFactoryImpl"));
                    xmi11Name.add("UniversalFileSubSystemFactory");
                    xmi11Name.add("Universalfilesubsys.UniversalFileSubSystemFactory");
                    break;
                case 2:
                    clazz = implClass != null ? implClass : (implClass = classForName("com.ibm.etools.systems.universalfilesubsys.meta.impl.MetaUniversalFileSubSystemImpl"));
                    xmi11Name.add("UniversalFileSubSystem");
                    xmi11Name.add("Universalfilesubsys.UniversalFileSubSystem");
                    break;
            }

            c = new InstantiatorDescriptorImpl(id, clazz, this, xmi11Name);

            addDescriptor(c);
        }

        return c;
    }

    public RefObject getInstance(Class clazz) {

        if (clazz != null) {
            try {
                // The public no-argument constructor is called. Any failure, including the cast,
                // is wrapped in WrappedException, and a null class is reported as a wrapped
                // InstantiationException.
                RefObject obj = (RefObject) clazz.newInstance();
                return obj;
            } catch (Exception e) {
                throw new WrappedException(e);
            }
        }
        throw new WrappedException(new InstantiationException());
    }

    /**
     * Each class cache is filled on the first lookup of its id and reused afterwards.
     */
    static Class factoryImplClass = null;

    static Class implClass = null;

    /**
     * Loads a class by name, reporting a missing class as NoClassDefFoundError.
     */
    private static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
