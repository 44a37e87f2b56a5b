/*
 * Registers the RemoteJobSubSystem model class with the reflective metadata layer and builds its
 * instances. initInstance sets its id, name, instance interface, UUID and package, and adds the
 * SubSystem meta class from the "subsystems.xmi" package as a supertype. The accessors for the
 * inherited name, user id, port, factory id and hidden attributes, and for the filter pool
 * reference manager reference, all defer to that base meta object, which is looked up once and
 * cached. Descriptor lookups share one lazily filled InstantiatorArrayImpl, and eCreateInstance
 * asks the package factory for new objects.
 */
package com.ibm.etools.systems.subsystems.meta.impl;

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
import com.ibm.etools.systems.subsystems.SubsystemsFactory;
import com.ibm.etools.systems.subsystems.SubsystemsPackage;
import com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteJobSubSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MetaRemoteJobSubSystemImpl extends EClassImpl implements MetaRemoteJobSubSystem, EClass, InstantiatorCollection, InternalXMI11 {
    public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

    // Delegation to a base class meta object according to an inheritance implementation pattern
    private MetaSubSystemImpl SubSystemDelegate = null;

    /**
     * Looks up the SubSystem meta object in the registered subsystems package on the first call
     * and caches it, so every inherited accessor reuses the same instance; the cast requires that
     * object to be a MetaSubSystemImpl.
     */
    protected MetaSubSystemImpl getMetaSubSystemDelegate() {
        if (SubSystemDelegate == null)
        {
            SubsystemsPackage pkg = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi");
            SubSystemDelegate = (MetaSubSystemImpl) ((SubsystemsPackageGen) pkg).metaSubSystem();
        }
        return SubSystemDelegate;
    }

    // =-=-=-=-=-=-=-=-=
    // Feature accessor
    // =-=-=-=-=-=-=-=-=
    public int lookupFeature(RefObject feature) {
        // Resolves the descriptor for the feature through the shared table and returns its numeric
        // id.
        return this.lookup(feature).getId();
    }

    // =-=-=-=-=-=-=-=-=
    // Initialization
    // =-=-=-=-=-=-=-=-=
    public RefObject initInstance() {
        // The inherited delegate setup runs before any identity fields are assigned.
        this.initInstanceDelegates();
        // Initialize the instance
        this.refSetID("RemoteJobSubSystem");
        this.setName("RemoteJobSubSystem");
        SubsystemsPackage pkg = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi");
        EcorePackage metaPkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        // Its meta object is the EClass meta class of the ecore package, because this object
        // describes a class rather than a model instance.
        this.refSetMetaObject(((EcorePackageGen) metaPkg).metaEClass());
        // The interface Class is looked up reflectively only when the static cache is empty; a
        // ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError.
        Class instanceClass = remoteJobSubSystemClass; 
        if (null == instanceClass) {
            try {
                instanceClass = Class.forName("com.ibm.etools.systems.subsystems.RemoteJobSubSystem"); 
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage()); 
            }
            remoteJobSubSystemClass = instanceClass; 
        }
        this.setInstanceClass(instanceClass);
        this.refSetUUID("com.ibm.etools.systems.subsystems/RemoteJobSubSystem"); 
      	// Listing the SubSystem meta class among the supertypes records the inheritance that the
      	// forwarding accessors below rely on.
      	SubsystemsPackage pkgSubSystem = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi");
      	((List) this.getSuper()).add(((SubsystemsPackageGen) pkgSubSystem).metaSubSystem());
        this.setEPackage(pkg);
        return this;
    }

    // =-=-=-=-=-=-=-=-=
    // Meta-feature delegates
    // =-=-=-=-=-=-=-=-=

    public EAttribute metaName() {
        // Attribute declared on the base class, so the answer comes from the cached SubSystem meta
        // object.
        return this.getMetaSubSystemDelegate().metaName();
    }

    public EAttribute metaUserId() {
        return this.getMetaSubSystemDelegate().metaUserId();
    }

    public EAttribute metaPort() {
        return this.getMetaSubSystemDelegate().metaPort();
    }

    public EAttribute metaFactoryId() {
        return this.getMetaSubSystemDelegate().metaFactoryId();
    }

    public EAttribute metaHidden() {
        return this.getMetaSubSystemDelegate().metaHidden();
    }

    public EReference metaFilterPoolReferenceManager() {
        // The reference is inherited as well and is answered by the base class meta object.
        return this.getMetaSubSystemDelegate().metaFilterPoolReferenceManager();
    }

    // =-=-=-=-=-=-=-=-=
    // Settor
    // =-=-=-=-=-=-=-=-=
    public void refSetValue(RefObject feature, Object newValue) {
        // Reflective writes are rejected; this meta object is not changed through refSetValue.
        throw new UnsupportedOperationException();
    }

    // =-=-=-=-=-=-=-=-=
    // Unsettor
    // =-=-=-=-=-=-=-=-=
    public void refUnsetValue(RefObject feature) {
        // Unsetting a feature reflectively is rejected in the same way.
        throw new UnsupportedOperationException();
    }

    // =-=-=-=-=-=-=-=-=
    // Meta-Object accessor
    // =-=-=-=-=-=-=-=-=
    public RefObject metaObject(String name) {
        // Look for an EMF feature of the class 
        RefObject found = (RefObject) this.lookup(name).getMetaData(); 
        // A local feature takes precedence; only when the descriptor for the name carries no
        // metadata is the base meta object asked.
        if (found != null)
        return found; 
        // Search in the delegate of the base class 
        found = (RefObject) this.getMetaSubSystemDelegate().metaObject(name); 
        if (found != null)
        return found; 
        // Reached when the name is unknown both here and in the base class.
        return null; 
        } 
        /**
         * Descriptor table for this meta class; it starts empty and grows as ids are requested.
         */
        private InstantiatorCollection metaObjects = new InstantiatorArrayImpl(0) { 
        /** 
         * Lazily creates and registers a descriptor for the given id. 
         */ 
        public InstantiatorDescriptor lookup(int id) { 
        InstantiatorDescriptor desc = super.getDescriptor(id); 
        // For an id that is not yet in the table, a descriptor with an empty name collection is
        // created and added, so repeated lookups of that id return the same descriptor.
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
        static Class remoteJobSubSystemClass; 
        /**
         * Static caches for the interface and implementation classes; each is filled on first use,
         * by initInstance and eCreateInstance respectively.
         */
        static Class remoteJobSubSystemImplClass; 
        
        // =-=-=-=-=-=-=-=-=
        // Lambda management
        // =-=-=-=-=-=-=-=-=
        public InstantiatorDescriptor lookup(int id) { 
        // Each lookup overload and the size and add methods forward to metaObjects, so every path
        // reads and writes one table.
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
        // Name of this class as an XMI 1.1 element.
        return "RemoteJobSubSystem"; 
        } 
        
        // =-=-=-=-=-=-=-=-=
        // Factory
        // =-=-=-=-=-=-=-=-=
        public RefObject eCreateInstance() { 
        SubsystemsPackage subsystemsPkg = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi"); 
        SubsystemsFactory factory =
                ((SubsystemsPackageGen) subsystemsPkg).getSubsystemsFactory(); 
        // The implementation class is loaded only when its static cache is still empty, and a
        // missing class is reported as NoClassDefFoundError.
        Class implClass = remoteJobSubSystemImplClass;
        if (implClass == null) {
            try {
                implClass = Class.forName("com.ibm.etools.systems.subsystems.impl.RemoteJobSubSystemImpl");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            remoteJobSubSystemImplClass = implClass;
        }
        // The subsystems factory, used as an InstantiatorCollection, returns an object of the
        // implementation class, which is initialized before it is handed back.
        return ((InstantiatorCollection) factory).getInstance(implClass).initInstance(); 
        } 
        
        
        }
