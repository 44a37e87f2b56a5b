/*
 * Defines the meta class (an EClass) for UniversalFileSubSystem, whose super type is the remote
 * file subsystem meta class from the package registered as subsystems.xmi. initInstance sets the
 * class's ID, name, meta object, instance class, UUID, super type and owning package. Its name,
 * user id, port, factory id and filter pool reference manager accessors, and name lookups that
 * miss locally, all go to a delegate, which is the super meta class object fetched on first use.
 * Local descriptors live in a MetaUniversalFileSubSystemImpl$1 table. eCreateInstance builds
 * instances through the package's generated factory, and refSetValue and refUnsetValue throw.
 */
package com.ibm.etools.systems.universalfilesubsys.meta.impl;

import com.ibm.etools.emf.ecore.EAttribute;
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
import com.ibm.etools.systems.universalfilesubsys.meta.MetaUniversalFileSubSystem;

import java.util.List;

public class MetaUniversalFileSubSystemImpl extends com.ibm.etools.emf.ecore.impl.EClassImpl implements MetaUniversalFileSubSystem, com.ibm.etools.emf.ecore.EClass, InstantiatorCollection, InternalXMI11 {

    public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * The delegate helper implementation for the metaRemoteFileSubSystem super meta class.
     */
    private com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteFileSubSystemImpl RemoteFileSubSystemDelegate = null;

    /**
     * The delegate helper accessor implementation for the metaRemoteFileSubSystem super meta class.
     */
    protected com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteFileSubSystemImpl getMetaRemoteFileSubSystemDelegate() {

        // Looked up from the registered subsystems package only while the field is null, then
        // cached, so all later calls share one delegate object.
        if (RemoteFileSubSystemDelegate == null) {

            // Get the package.
            com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage)RefRegister.getPackage("subsystems.xmi");

            // Delegate accessor
            RemoteFileSubSystemDelegate = (com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteFileSubSystemImpl) (Object) ((SubsystemsPackageGen) pkg).metaRemoteFileSubSystem();

        }

        return RemoteFileSubSystemDelegate;
    }

    public int lookupFeature(com.ibm.etools.emf.ref.RefObject sf) {

        // Finds the descriptor for the feature in this class's own table and returns its id.
        return lookup(sf).getId();
    }

    public RefObject initInstance() {

        // The inherited delegate set-up runs first, ahead of the identity, metadata and super type
        // assignments below.
        initInstanceDelegates();

        // Initialize fields.
        refSetID("UniversalFileSubSystem");
        setName("UniversalFileSubSystem");

        // Get package reference.
        UniversalfilesubsysPackage pkg = (UniversalfilesubsysPackage)RefRegister.getPackage("universalfilesubsys.xmi");
        EcorePackage metaPkg = (EcorePackage)RefRegister.getPackage("ecore.xmi");

        // Initialize metadata and instance class.
        refSetMetaObject(((EcorePackageGen) metaPkg).metaEClass());
        // The instance class is loaded by name once and cached in the static
        // universalFileSubSystemClass. A missing class surfaces as NoClassDefFoundError.
        setInstanceClass(universalFileSubSystemClass != null ? universalFileSubSystemClass : (universalFileSubSystemClass = classForName("com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystem")));

        // Register the type with identifier class.
        refSetUUID("com.ibm.etools.systems.universalfilesubsys/UniversalFileSubSystem");

        // Add super meta types.
        {
            // Appending the remote file subsystem meta class to getSuper() records it as this
            // class's super type. The raw List cast permits the add.
            com.ibm.etools.systems.subsystems.SubsystemsPackage pkgRemoteFileSubSystem = (com.ibm.etools.systems.subsystems.SubsystemsPackage)RefRegister.getPackage("subsystems.xmi");
            ((List) getSuper()).add(((SubsystemsPackageGen) pkgRemoteFileSubSystem).metaRemoteFileSubSystem());
        }

        // Initialize object's package.
        setEPackage(pkg);

        return this;
    }

    /**
     * All four attribute accessors and the reference accessor return the feature held by the super
     * meta class delegate; none is built here.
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

        // The local table is consulted first. When its descriptor has no metadata, the super meta
        // class is asked, and null results only if neither supplies one.
        sf = (RefObject)lookup(name).getMetaData();

        if (sf != null) {
            return sf;
        }

        sf = getMetaRemoteFileSubSystemDelegate().metaObject(name);

        if (sf != null) {
            return sf;
        }

        return null;
    }

    // The map of meta objects by id.
    private InstantiatorCollection metaObjects = new MetaUniversalFileSubSystemImpl$1(0);

    /**
     * Each InstantiatorCollection method forwards to metaObjects, built with size 0, whose
     * lookup(int) creates and stores a descriptor for each id not yet seen.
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

        // Creation goes through the generated factory of the universalfilesubsys.xmi package
        // rather than through reflection on the instance class.
        UniversalfilesubsysFactory f = ((UniversalfilesubsysPackageGen) p).getUniversalfilesubsysFactory();

        return ((UniversalfilesubsysFactoryGen) f).createUniversalFileSubSystem();

    }

    public String getXMI11Name() {
        // Same string as the ID and name assigned in initInstance.
        return "UniversalFileSubSystem";
    }

    /**
     * A static, package-visible cache for the instance class, shared across objects of this type
     * and set by the first initInstance.
     */
    static Class universalFileSubSystemClass = null;

    /**
     * Loads a class by name, reporting a missing class as NoClassDefFoundError.
     */
    private static Class classForName(String className) {
        try {
            // A ClassNotFoundException becomes an unchecked Error carrying the original message,
            // so callers such as initInstance need not declare it.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
