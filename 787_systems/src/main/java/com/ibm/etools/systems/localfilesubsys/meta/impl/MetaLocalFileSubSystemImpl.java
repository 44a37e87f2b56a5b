/*
 * Describes the LocalFileSubSystem model class as a metaobject whose supertype is the remote file
 * subsystem metaobject from the subsystems package. initInstance fills in its identity, Ecore
 * meta-class, Java instance class, supertype and package. The name, user id, port and factory id
 * attributes and the filter pool reference manager reference are all taken from that supertype
 * through a delegate fetched on first use. Name resolution tries this class's private descriptor
 * collection before the delegate. Reflective writes are rejected, and instances are made by the
 * localfilesubsys package factory.
 */
package com.ibm.etools.systems.localfilesubsys.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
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
import com.ibm.etools.systems.localfilesubsys.meta.MetaLocalFileSubSystem;
import com.ibm.etools.systems.subsystems.SubsystemsPackage;
import com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen;
import com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteFileSubSystemImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Metaobject for LocalFileSubSystem.
 */
public class MetaLocalFileSubSystemImpl extends EClassImpl implements MetaLocalFileSubSystem, EClass, InstantiatorCollection, InternalXMI11 {
    public static final String copyright = "(c) Copyright IBM Corporation 2002.";
    
    /**
     * Null until getMetaRemoteFileSubSystemDelegate first runs, so every accessor reaches it
     * through that getter.
     */
    private MetaRemoteFileSubSystemImpl RemoteFileSubSystemDelegate = null;

    protected MetaRemoteFileSubSystemImpl getMetaRemoteFileSubSystemDelegate() {
        if (RemoteFileSubSystemDelegate == null) {
            // Depends on a package registered under subsystems.xmi. The casts throw
            // ClassCastException if that package or the metaobject it returns is not of the Gen or
            // Impl type expected here.
            SubsystemsPackage pkg = (SubsystemsPackage)RefRegister.getPackage("subsystems.xmi");
            RemoteFileSubSystemDelegate = (MetaRemoteFileSubSystemImpl)((SubsystemsPackageGen)pkg).metaRemoteFileSubSystem();
        }
        return RemoteFileSubSystemDelegate;
    }

    /**
     * Uses this class's own descriptor collection to map the feature to its id.
     */
    public int lookupFeature(RefObject feature) {
        return lookup(feature).getId();
    }

    /**
     * Initializes this metaobject.
     */
    public RefObject initInstance() {
        initInstanceDelegates();
        refSetID("LocalFileSubSystem");
        setName("LocalFileSubSystem");

        LocalfilesubsysPackage pkg = (LocalfilesubsysPackage)RefRegister.getPackage("localfilesubsys.xmi");

        EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        // Sets the meta-class to Ecore's EClass metaobject from the package registered under
        // ecore.xmi, which marks this object as a class description.
        refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());

        // The interface is resolved by name only while the static field is empty; after that, each
        // initialization reuses it. A missing interface surfaces as NoClassDefFoundError.
        Class c = localFileSubSystemClass;
        if (c == null) {
            try {
                c = Class.forName("com.ibm.etools.systems.localfilesubsys.LocalFileSubSystem");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
          localFileSubSystemClass = c;
        }
        setInstanceClass(c);
        refSetUUID("com.ibm.etools.systems.localfilesubsys/LocalFileSubSystem");

        // Adds the remote file subsystem metaobject as the supertype, which supplies the
        // attributes and the reference returned below.
        SubsystemsPackage pkgRemoteFileSubSystem = (SubsystemsPackage)RefRegister.getPackage("subsystems.xmi");
        ((List)getSuper()).add(((SubsystemsPackageGen)pkgRemoteFileSubSystem).metaRemoteFileSubSystem());
        setEPackage(pkg);
        return this;
    }

    /**
     * Each accessor returns the delegate's feature object, so these features are the same objects
     * that the remote file subsystem metaobject exposes.
     */
    public EAttribute metaName() {
        return getMetaRemoteFileSubSystemDelegate().metaName();
    }
    public EAttribute metaUserId() {
        return getMetaRemoteFileSubSystemDelegate().metaUserId();
    }
    public EAttribute metaPort() {
        return getMetaRemoteFileSubSystemDelegate().metaPort();
    }
    public EAttribute metaFactoryId() {
        return getMetaRemoteFileSubSystemDelegate().metaFactoryId();
    }

    public EReference metaFilterPoolReferenceManager() {
        return getMetaRemoteFileSubSystemDelegate().metaFilterPoolReferenceManager();
    }

    /**
     * Both reflective mutators throw UnsupportedOperationException, so this metaobject's features
     * cannot be changed through refSetValue or refUnsetValue.
     */
    public void refSetValue(RefObject feature, Object newValue) {
        throw new UnsupportedOperationException();
    }

    public void refUnsetValue(RefObject feature) {
        throw new UnsupportedOperationException();
    }

    /**
     * Looks in this class's descriptor collection first. When that descriptor has no metadata, the
     * delegate resolves the name, and null is returned if it finds nothing either.
     */
    public RefObject metaObject(String name) {
        RefObject sf = (RefObject) lookup(name).getMetaData();
        if (sf != null) {
            return sf;
        }
        
        sf = getMetaRemoteFileSubSystemDelegate().metaObject(name); 
        if (sf != null) {
            return sf;
        }
        
        return null;
    }

    /**
     * An initially empty collection. lookup(int) adds a descriptor with null metadata and no names
     * for any new id, and later calls for the same id find it through getDescriptor.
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
     * Static cache for the model interface, shared by all instances and set in initInstance.
     */
    static Class localFileSubSystemClass;

    /**
     * These InstantiatorCollection methods only delegate to metaObjects.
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
     * Creates a LocalFileSubSystem model object with the factory of the package registered under
     * localfilesubsys.xmi, after casting the package and the factory to their Gen types.
     */
    public RefObject eCreateInstance() {
        LocalfilesubsysPackage p = (LocalfilesubsysPackage)RefRegister.getPackage("localfilesubsys.xmi");
        LocalfilesubsysFactory f = ((LocalfilesubsysPackageGen)p).getLocalfilesubsysFactory();
        return ((LocalfilesubsysFactoryGen)f).createLocalFileSubSystem();
    }

    /**
     * The class name used in XMI 1.1 form, the same as the name given in initInstance.
     */
    public String getXMI11Name() {
        return "LocalFileSubSystem";
    }

}
