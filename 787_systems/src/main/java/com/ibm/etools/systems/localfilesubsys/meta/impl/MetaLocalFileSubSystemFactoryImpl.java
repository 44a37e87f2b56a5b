/*
 * Describes the LocalFileSubSystemFactory model class as a metaobject whose supertype is the
 * remote file subsystem factory metaobject from the subsystems package. initInstance sets its id,
 * name, UUID, Ecore meta-class, Java instance class, supertype and owning package. Its feature
 * accessors return the features of that supertype, fetched lazily as a delegate. Descriptor
 * lookups go to a private instantiator collection, and name lookups fall back to the delegate when
 * that collection has no metadata. New model objects come from the localfilesubsys package factory
 * rather than from reflection.
 */
package com.ibm.etools.systems.localfilesubsys.meta.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysFactory;
import com.ibm.etools.systems.localfilesubsys.LocalfilesubsysPackage;
import com.ibm.etools.systems.localfilesubsys.gen.LocalfilesubsysFactoryGen;
import com.ibm.etools.systems.localfilesubsys.gen.LocalfilesubsysPackageGen;
import com.ibm.etools.systems.localfilesubsys.meta.MetaLocalFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubsystemsPackage;
import com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen;
import com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteFileSubSystemFactoryImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Metaobject for LocalFileSubSystemFactory.
 */
public class MetaLocalFileSubSystemFactoryImpl extends EClassImpl implements MetaLocalFileSubSystemFactory, EClass, InstantiatorCollection, InternalXMI11 {
    public static final String copyright = "(c) Copyright IBM Corporation 2002.";
    
    /**
     * Stays null until the getter below first runs, so code should read it only through
     * getMetaRemoteFileSubSystemFactoryDelegate.
     */
    private MetaRemoteFileSubSystemFactoryImpl RemoteFileSubSystemFactoryDelegate = null;

    protected MetaRemoteFileSubSystemFactoryImpl getMetaRemoteFileSubSystemFactoryDelegate() {
        if (RemoteFileSubSystemFactoryDelegate == null) {
            // Requires a package registered under subsystems.xmi. The casts fail with
            // ClassCastException if that package or its metaobject is not the Gen or Impl type
            // named here.
            SubsystemsPackage pkg = (SubsystemsPackage)RefRegister.getPackage("subsystems.xmi");
            RemoteFileSubSystemFactoryDelegate = (MetaRemoteFileSubSystemFactoryImpl)((SubsystemsPackageGen)pkg).metaRemoteFileSubSystemFactory();
        }
        return RemoteFileSubSystemFactoryDelegate;
    }

    /**
     * Resolves the feature through this class's own descriptor collection, not through the
     * delegate.
     */
    public int lookupFeature(RefObject feature) {
        return lookup(feature).getId();
    }

    /**
     * Initializes this metaobject.
     */
    public RefObject initInstance() {
        initInstanceDelegates();
        refSetID("LocalFileSubSystemFactory");
        setName("LocalFileSubSystemFactory");

        LocalfilesubsysPackage pkg = (LocalfilesubsysPackage)RefRegister.getPackage("localfilesubsys.xmi");

        EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // Marks this object as an instance of Ecore's EClass metaobject, which is taken from the
        // package registered under ecore.xmi.
        refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());

        // The model interface is loaded once and kept in a static field. A missing interface
        // becomes NoClassDefFoundError.
        Class c = localFileSubSystemFactoryClass;
        if (c == null) {
            try {
                c = Class.forName("com.ibm.etools.systems.localfilesubsys.LocalFileSubSystemFactory");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
          localFileSubSystemFactoryClass = c;
        }
        setInstanceClass(c);
        refSetUUID("com.ibm.etools.systems.localfilesubsys/LocalFileSubSystemFactory");

        // Adds the remote file subsystem factory metaobject to the supertype list; that metaobject
        // is where the inherited references are defined.
        SubsystemsPackage pkgRemoteFileSubSystemFactory = (SubsystemsPackage)RefRegister.getPackage("subsystems.xmi");
        ((List)getSuper()).add(((SubsystemsPackageGen)pkgRemoteFileSubSystemFactory).metaRemoteFileSubSystemFactory());
        setEPackage(pkg);
        return this;
    }

    /**
     * Both references belong to the supertype, so they are taken from the delegate rather than
     * defined here.
     */
    public EReference metaSubSystemList() {
        return getMetaRemoteFileSubSystemFactoryDelegate().metaSubSystemList();
    }

    public EReference metaFilterPoolManagerList() {
        return getMetaRemoteFileSubSystemFactoryDelegate().metaFilterPoolManagerList();
    }

    /**
     * Reflective writes are not allowed on this metaobject: setting or unsetting any feature
     * throws UnsupportedOperationException.
     */
    public void refSetValue(RefObject feature, Object newValue) {
        throw new UnsupportedOperationException();
    }

    public void refUnsetValue(RefObject feature) {
        throw new UnsupportedOperationException();
    }

    /**
     * Checks this class's own descriptor for the name first. If that descriptor has no metadata,
     * the supertype delegate is asked, and null is returned when neither has a match.
     */
    public RefObject metaObject(String name) {
        RefObject sf = (RefObject) lookup(name).getMetaData();
        if (sf != null) {
            return sf;
        }
        
        sf = getMetaRemoteFileSubSystemFactoryDelegate().metaObject(name); 
        if (sf != null) {
            return sf;
        }
        
        return null;
    }

    /**
     * Starts empty. For an id not yet present, lookup(int) creates and stores a descriptor with
     * null metadata and no names, so repeated requests for that id return the same descriptor.
     */
    private InstantiatorCollection metaObjects = new InstantiatorArrayImpl(0) {
        public InstantiatorDescriptor lookup(int id) {
            InstantiatorDescriptor desc = getDescriptor(id);
            if (desc == null) {
                RefObject obj = null;
                Collection names = new ArrayList();
                InstantiatorCollection factory = (InstantiatorCollection)RefRegister.getPackage("ecore.xmi").getFactory();

                desc = new InstantiatorDescriptorImpl(id, obj, names);
                addDescriptor(desc);
                if (obj != null) {
                    obj.initInstance();
                }
            }
            return desc;
        }
    };

    /**
     * Filled on the first initInstance call and reused by later ones.
     */
    static Class localFileSubSystemFactoryClass;

    /**
     * Each InstantiatorCollection method from here on forwards to metaObjects, so this metaobject
     * acts as its own descriptor collection.
     */
    public InstantiatorDescriptor lookup(int id) {
        return metaObjects.lookup(id);
    }

    public InstantiatorDescriptor lookup(Object metaData) {
        return metaObjects.lookup(metaData);
    }

    public InstantiatorDescriptor lookup(String name) {
        return metaObjects.lookup(name);
    }

    public int getSize() {
        return metaObjects.getSize();
    }

    public void addDescriptor(InstantiatorDescriptor c) {
        metaObjects.addDescriptor(c);
    }

    /**
     * Builds a new model object through the factory of the package registered under
     * localfilesubsys.xmi. Both the package and the factory are cast to their Gen types to reach
     * the creation method.
     */
    public RefObject eCreateInstance() {
        LocalfilesubsysPackage p = (LocalfilesubsysPackage)RefRegister.getPackage("localfilesubsys.xmi");
        LocalfilesubsysFactory f = ((LocalfilesubsysPackageGen)p).getLocalfilesubsysFactory();
        return ((LocalfilesubsysFactoryGen)f).createLocalFileSubSystemFactory();
    }

    /**
     * The name this class has in XMI 1.1 form; it matches the name set in initInstance.
     */
    public String getXMI11Name() {
        return "LocalFileSubSystemFactory";
    }

}
