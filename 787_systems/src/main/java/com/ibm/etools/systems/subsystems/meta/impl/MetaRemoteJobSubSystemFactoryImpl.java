/*
 * Describes the RemoteJobSubSystemFactory model class to the reflective metadata registry and
 * creates its instances. initInstance fills in the class's id, name, instance class, UUID and
 * package, and adds the SubSystemFactory meta class from the package registered as
 * "subsystems.xmi" as a supertype. References the class inherits are forwarded to that base meta
 * object, which is fetched lazily and cached. Descriptor lookups go to a private
 * InstantiatorArrayImpl that adds a descriptor the first time an id is requested, and
 * eCreateInstance builds new model objects through the subsystems package factory.
 */
package com.ibm.etools.systems.subsystems.meta.impl;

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
import com.ibm.etools.systems.subsystems.SubsystemsFactory;
import com.ibm.etools.systems.subsystems.SubsystemsPackage;
import com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteJobSubSystemFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MetaRemoteJobSubSystemFactoryImpl extends EClassImpl implements MetaRemoteJobSubSystemFactory, EClass, InstantiatorCollection, InternalXMI11 {
    public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

    // Delegation to a base class meta object according to an inheritance implementation pattern
    private MetaSubSystemFactoryImpl SubSystemFactoryDelegate = null;

    /**
     * Fetches the base class meta object from the registered subsystems package on first use and
     * keeps it in SubSystemFactoryDelegate, so later calls skip the registry lookup; the cast
     * requires the package to return a MetaSubSystemFactoryImpl.
     */
    protected MetaSubSystemFactoryImpl getMetaSubSystemFactoryDelegate() {
        if (SubSystemFactoryDelegate == null)
        {
            SubsystemsPackage pkg = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi");
            SubSystemFactoryDelegate = (MetaSubSystemFactoryImpl) ((SubsystemsPackageGen) pkg).metaSubSystemFactory();
        }
        return SubSystemFactoryDelegate;
    }

    // =-=-=-=-=-=-=-=-=
    // Feature accessor
    // =-=-=-=-=-=-=-=-=
    public int lookupFeature(RefObject feature) {
        // Maps a feature object to its numeric id through the descriptor table held in
        // metaObjects.
        return this.lookup(feature).getId();
    }

    // =-=-=-=-=-=-=-=-=
    // Initialization
    // =-=-=-=-=-=-=-=-=
    public RefObject initInstance() {
        // Runs the inherited delegate setup first, then fills in the identity of this meta class.
        this.initInstanceDelegates();
        // Initialize the instance
        this.refSetID("RemoteJobSubSystemFactory");
        this.setName("RemoteJobSubSystemFactory");
        SubsystemsPackage pkg = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi");
        EcorePackage metaPkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        // The meta object of this class is the generic EClass meta class from the ecore package,
        // because this object itself describes a class.
        this.refSetMetaObject(((EcorePackageGen) metaPkg).metaEClass());
        // The interface Class is resolved once and cached in a static field; a missing class
        // surfaces as the unchecked NoClassDefFoundError, so callers do not have to handle
        // ClassNotFoundException.
        Class instanceClass = remoteJobSubSystemFactoryClass; 
        if (null == instanceClass) {
            try {
                instanceClass = Class.forName("com.ibm.etools.systems.subsystems.RemoteJobSubSystemFactory"); 
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage()); 
            }
            remoteJobSubSystemFactoryClass = instanceClass; 
        }
        this.setInstanceClass(instanceClass);
        this.refSetUUID("com.ibm.etools.systems.subsystems/RemoteJobSubSystemFactory"); 
      	// Adds the SubSystemFactory meta class to the supertype list, which is the inheritance
      	// that the delegate accessors below mirror.
      	SubsystemsPackage pkgSubSystemFactory = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi");
      	((List) this.getSuper()).add(((SubsystemsPackageGen) pkgSubSystemFactory).metaSubSystemFactory());
        this.setEPackage(pkg);
        return this;
    }

    // =-=-=-=-=-=-=-=-=
    // Meta-reference delegates
    // =-=-=-=-=-=-=-=-=

    public EReference metaSubSystemList() {
        // Inherited reference: the base class meta object answers it, and nothing is stored here.
        return this.getMetaSubSystemFactoryDelegate().metaSubSystemList();
    }

    public EReference metaFilterPoolManagerList() {
        return this.getMetaSubSystemFactoryDelegate().metaFilterPoolManagerList();
    }

    // =-=-=-=-=-=-=-=-=
    // Settor
    // =-=-=-=-=-=-=-=-=
    public void refSetValue(RefObject feature, Object newValue) {
        // Reflective writes are rejected, so this meta object cannot be changed through
        // refSetValue.
        throw new UnsupportedOperationException();
    }

    // =-=-=-=-=-=-=-=-=
    // Unsettor
    // =-=-=-=-=-=-=-=-=
    public void refUnsetValue(RefObject feature) {
        // Unsetting a feature reflectively is rejected in the same way as setting one.
        throw new UnsupportedOperationException();
    }

    // =-=-=-=-=-=-=-=-=
    // Meta-Object accessor
    // =-=-=-=-=-=-=-=-=
    public RefObject metaObject(String name) {
        // Look for an EMF feature of the class 
        RefObject found = (RefObject) this.lookup(name).getMetaData(); 
        // A feature defined on this class takes precedence; the base class is searched only when
        // the local descriptor carries no metadata.
        if (found != null)
        return found; 
        // Search in the delegate of the base class 
        found = (RefObject) this.getMetaSubSystemFactoryDelegate().metaObject(name); 
        if (found != null)
        return found; 
        // Reached when neither this class nor its base class knows the name.
        return null; 
        } 
        /**
         * Descriptor table for this meta class; it starts empty and gains entries as ids are
         * looked up.
         */
        private InstantiatorCollection metaObjects = new InstantiatorArrayImpl(0) { 
        /** 
         * Lazily creates and registers a descriptor for the given id. 
         */ 
        public InstantiatorDescriptor lookup(int id) { 
        InstantiatorDescriptor desc = super.getDescriptor(id); 
        // On the first request for an id, a descriptor with an empty name list is built and
        // registered, so a second lookup with the same id returns that same descriptor rather than
        // a new one.
        if (desc == null) { 
        RefObject obj = null;
		Collection names = new ArrayList();
		InstantiatorCollection factory =
			(InstantiatorCollection) RefRegister.getPackage("ecore.xmi").getFactory();
            desc = new InstantiatorDescriptorImpl(id, obj, names); super.addDescriptor(desc);
            if (obj != null)
            {
                obj.initInstance();
            }
        } 
        return desc; 
        } 
        }; 
        
        // =-=-=-=-=-=-=-=-=
        // Variables
        // =-=-=-=-=-=-=-=-=
        static Class remoteJobSubSystemFactoryClass; 
        /**
         * Both class caches start null; the first initInstance fills the interface cache and the
         * first eCreateInstance fills the implementation cache.
         */
        static Class remoteJobSubSystemFactoryImplClass; 
        
        // =-=-=-=-=-=-=-=-=
        // Lambda management
        // =-=-=-=-=-=-=-=-=
        public InstantiatorDescriptor lookup(int id) { 
        // Every InstantiatorCollection method forwards to metaObjects, so lookups by id, by
        // metadata object and by name all share one table.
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
        
        public void addDescriptor(InstantiatorDescriptor descriptor) { 
        metaObjects.addDescriptor(descriptor); 
        } 
        
        // =-=-=-=-=-=-=-=-=
        // Xmi Name
        // =-=-=-=-=-=-=-=-=
        public String getXMI11Name() { 
        // Element name used for this class when reading or writing XMI 1.1.
        return "RemoteJobSubSystemFactory"; 
        } 
        
        // =-=-=-=-=-=-=-=-=
        // Factory
        // =-=-=-=-=-=-=-=-=
        public RefObject eCreateInstance() { 
        SubsystemsPackage subsystemsPkg = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi"); 
        SubsystemsFactory factory =
                ((SubsystemsPackageGen) subsystemsPkg).getSubsystemsFactory(); 
        // The implementation class is resolved once and cached, in the same way as the interface
        // class in initInstance.
        Class implClass = remoteJobSubSystemFactoryImplClass;
        if (implClass == null) {
            try {
                implClass = Class.forName("com.ibm.etools.systems.subsystems.impl.RemoteJobSubSystemFactoryImpl");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            remoteJobSubSystemFactoryImplClass = implClass;
        }
        // The package factory supplies an object of the implementation class, and that object is
        // initialized before it is returned.
        return ((InstantiatorCollection) factory).getInstance(implClass).initInstance(); 
        } 
        
        
        }
