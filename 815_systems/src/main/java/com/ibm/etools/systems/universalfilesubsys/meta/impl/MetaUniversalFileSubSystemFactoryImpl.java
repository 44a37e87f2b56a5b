/*
 * Defines the meta class (an EClass) for UniversalFileSubSystemFactory, whose super type is the
 * remote file subsystem factory meta class from the package registered as subsystems.xmi.
 * initInstance fills in the class's ID, name, meta object, instance class, UUID, super type and
 * owning package. Feature accessors and name lookups that miss locally go to a delegate, which is
 * the super meta class object fetched on first use. The class keeps its own descriptors in a
 * MetaUniversalFileSubSystemFactoryImpl$1 table. eCreateInstance builds instances through the
 * package's generated factory, and refSetValue and refUnsetValue throw instead of changing values.
 */
package com.ibm.etools.systems.universalfilesubsys.meta.impl;

import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalfilesubsysFactoryGen;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalfilesubsysPackageGen;
import com.ibm.etools.systems.universalfilesubsys.meta.MetaUniversalFileSubSystemFactory;

import java.util.List;

public class MetaUniversalFileSubSystemFactoryImpl extends com.ibm.etools.emf.ecore.impl.EClassImpl implements MetaUniversalFileSubSystemFactory, com.ibm.etools.emf.ecore.EClass, InstantiatorCollection, InternalXMI11 {

    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * The delegate helper implementation for the metaRemoteFileSubSystemFactory super meta class.
     */
    private com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteFileSubSystemFactoryImpl RemoteFileSubSystemFactoryDelegate = null;

    /**
     * The delegate helper accessor implementation for the metaRemoteFileSubSystemFactory super meta class.
     */
    protected com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteFileSubSystemFactoryImpl getMetaRemoteFileSubSystemFactoryDelegate() {

        // The delegate is fetched from the registered subsystems package only when the field is
        // still null, so every later call returns the same cached object.
        if (RemoteFileSubSystemFactoryDelegate == null) {

            // Get the package.
            com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage)RefRegister.getPackage("subsystems.xmi");

            // Delegate accessor
            RemoteFileSubSystemFactoryDelegate = (com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteFileSubSystemFactoryImpl) (Object) ((SubsystemsPackageGen) pkg).metaRemoteFileSubSystemFactory();

        }

        return RemoteFileSubSystemFactoryDelegate;
    }

    public int lookupFeature(com.ibm.etools.emf.ref.RefObject sf) {

        // Resolves the feature to its descriptor in this class's own meta object table and returns
        // that descriptor's numeric id.
        return lookup(sf).getId();
    }

    public RefObject initInstance() {

        // The inherited delegate initialisation runs before this class's own identity and metadata
        // are written below.
        initInstanceDelegates();

        // Initialize fields.
        refSetID("UniversalFileSubSystemFactory");
        setName("UniversalFileSubSystemFactory");

        // Get package reference.
        UniversalfilesubsysPackage pkg = (UniversalfilesubsysPackage)RefRegister.getPackage("universalfilesubsys.xmi");
        EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");

        // Initialize metadata and instance class.
        refSetMetaObject(((EcorePackageGen) metaPkg).metaEClass());
        // The Class object is resolved by name once and kept in the static field
        // universalFileSubSystemFactoryClass. If the class is missing, classForName throws
        // NoClassDefFoundError.
        setInstanceClass(universalFileSubSystemFactoryClass != null ? universalFileSubSystemFactoryClass : (universalFileSubSystemFactoryClass = classForName("com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystemFactory")));

        // Register the type with identifier class.
        refSetUUID("com.ibm.etools.systems.universalfilesubsys/UniversalFileSubSystemFactory");

        // Add super meta types.
        {
            // The remote file subsystem factory meta class is appended to the super-type list,
            // which is cast to a raw List so the add compiles.
            com.ibm.etools.systems.subsystems.SubsystemsPackage pkgRemoteFileSubSystemFactory = (com.ibm.etools.systems.subsystems.SubsystemsPackage)RefRegister.getPackage("subsystems.xmi");
            ((List) getSuper()).add(((SubsystemsPackageGen) pkgRemoteFileSubSystemFactory).metaRemoteFileSubSystemFactory());
        }

        // Initialize object's package.
        setEPackage(pkg);

        return this;
    }

    /**
     * Neither reference is defined here; each accessor returns the one held by the delegate for
     * the super meta class.
     */
    public EReference metaSubSystemList() {
        return getMetaRemoteFileSubSystemFactoryDelegate().metaSubSystemList();
    }

    public EReference metaFilterPoolManagerList() {
        return getMetaRemoteFileSubSystemFactoryDelegate().metaFilterPoolManagerList();
    }

    /**
     * Setting attribute values is not supported.
     */
    public void refSetValue(RefObject sf, Object newValue) {
        throw new UnsupportedOperationException();
    }

    /**
     * Unsetting attribute values is not supported.
     */
    public void refUnsetValue(RefObject sf) {
        throw new UnsupportedOperationException();
    }

    /**
     * Looks up a meta object by name, falling back to the super meta class.
     */
    public RefObject metaObject(String name) {
        RefObject sf;

        // The name is tried first in the local table. If that descriptor carries no metadata, the
        // name goes to the super meta class, and null is returned only when both give nothing.
        sf = (RefObject)lookup(name).getMetaData();

        if (sf != null) {
            return sf;
        }

        sf = getMetaRemoteFileSubSystemFactoryDelegate().metaObject(name);

        if (sf != null) {
            return sf;
        }

        return null;
    }

    // The map of meta objects by id.
    private InstantiatorCollection metaObjects = new MetaUniversalFileSubSystemFactoryImpl$1(0);

    /**
     * Each of the five InstantiatorCollection methods forwards to metaObjects, created with size
     * 0. A lookup(int) on it creates and stores a descriptor for any id not yet present.
     */
    public InstantiatorDescriptor lookup(int id) {

        return metaObjects.lookup(id);
    }

    public InstantiatorDescriptor lookup(Object data) {

        return metaObjects.lookup(data);
    }

    public InstantiatorDescriptor lookup(String xmi11) {

        return metaObjects.lookup(xmi11);
    }

    public int getSize() {
        
        return metaObjects.getSize();
    }

    public void addDescriptor(InstantiatorDescriptor dsc) {
        
        metaObjects.addDescriptor(dsc);
    }

    /**
     * Create an instance corresponding to this meta object.
     */
    public RefObject eCreateInstance() {

        // Get the package.
        UniversalfilesubsysPackage p = (UniversalfilesubsysPackage)RefRegister.getPackage("universalfilesubsys.xmi");

        // The instance comes from the generated factory of the package registered as
        // universalfilesubsys.xmi, not from reflection on the instance class set in initInstance.
        UniversalfilesubsysFactory f = ((UniversalfilesubsysPackageGen) p).getUniversalfilesubsysFactory();

        return ((UniversalfilesubsysFactoryGen) f).createUniversalFileSubSystemFactory();

    }

    public String getXMI11Name() {
        // Matches the ID and name given to this meta class in initInstance.
        return "UniversalFileSubSystemFactory";
    }

    /**
     * A static, package-visible cache for the instance class, shared by every object of this type
     * and filled by the first initInstance call.
     */
    static Class universalFileSubSystemFactoryClass = null;

    /**
     * Loads a class by name, reporting a missing class as NoClassDefFoundError.
     */
    private static Class classForName(String className) {
        try {
            // A ClassNotFoundException is rethrown as an Error carrying only its message, so
            // callers need no checked-exception handling.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
