/*
 * Defines the universal file subsystem's Ecore metadata: two EClasses, one extending the
 * subsystems package's RemoteFileSubSystemFactory and one its RemoteFileSubSystem. The static init
 * obtains the single package instance and initializes the packages it depends on. It then runs two
 * phases across itself and the job and command packages. createPackageContents builds the bare
 * EClasses, and initializePackageContents names the package, wires supertypes and binds Java
 * interfaces. Flags guard both phases so repeated calls do nothing, and creation finishes
 * everywhere before initialization, so every EClass exists before supertypes across packages are
 * linked.
 */
package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.etools.systems.filters.impl.FiltersPackageImpl;
import com.ibm.etools.systems.references.impl.ReferencesPackageImpl;
import com.ibm.etools.systems.subsystems.impl.SubsystemsPackageImpl;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalcmdsubsysPackageImpl;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;
import com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage;
import com.ibm.etools.systems.universaljobsubsys.impl.UniversaljobsubsysPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class UniversalfilesubsysPackageImpl extends EPackageImpl
    implements UniversalfilesubsysPackage {

    public static final String copyright = "(c) Copyright IBM Corporation 2002, 2004."; //$NON-NLS-1$

    private EClass universalFileSubSystemFactoryEClass = null;
    private EClass universalFileSubSystemEClass = null;

    /**
     * Private, so instances come only from init; it passes the namespace URI and the model's
     * factory instance to EPackageImpl.
     */
    private UniversalfilesubsysPackageImpl() {
        super("http:///universalfilesubsys.ecore", UniversalfilesubsysFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    public static UniversalfilesubsysPackage init() {
        // After the first call, later calls return whatever the registry holds under the namespace
        // URI.
        if (isInited) return (UniversalfilesubsysPackage)EPackage.Registry.INSTANCE.get("http:///universalfilesubsys.ecore");

        // Obtain or create and register package
        UniversalfilesubsysPackageImpl universalFilePackageImpl = 
            (UniversalfilesubsysPackageImpl)(EPackage.Registry.INSTANCE.get("http:///universalfilesubsys.ecore") instanceof EPackage ? 
                EPackage.Registry.INSTANCE.get("http:///universalfilesubsys.ecore") : new UniversalfilesubsysPackageImpl());

        // Set before the dependent packages are initialized, so a call back into init during that
        // work takes the early return above rather than creating another instance.
        isInited = true;

        // Obtain or create and register interdependencies
        ReferencesPackageImpl.init();
        FiltersPackageImpl.init();
        SubsystemsPackageImpl.init();
        // The job and command packages come from the registry when present, otherwise from their
        // eINSTANCE; both casts require those objects to be the Impl classes.
        UniversaljobsubsysPackageImpl universalJobPackageImpl = 
            (UniversaljobsubsysPackageImpl)(EPackage.Registry.INSTANCE.get("http:///universaljobsubsys.ecore") instanceof EPackage ? 
                EPackage.Registry.INSTANCE.get("http:///universaljobsubsys.ecore") : UniversaljobsubsysPackage.eINSTANCE);
        UniversalcmdsubsysPackageImpl universalCmdPackageImpl = 
            (UniversalcmdsubsysPackageImpl)(EPackage.Registry.INSTANCE.get("http:///universalcmdsubsys.ecore") instanceof EPackage ? 
                EPackage.Registry.INSTANCE.get("http:///universalcmdsubsys.ecore") : UniversalcmdsubsysPackage.eINSTANCE);

        // Create package meta-data objects
        universalFilePackageImpl.createPackageContents();
        // All three create phases run before any initialize phase.
        universalJobPackageImpl.createPackageContents();
        universalCmdPackageImpl.createPackageContents();

        // Initialize created meta-data
        universalFilePackageImpl.initializePackageContents();
        universalJobPackageImpl.initializePackageContents();
        universalCmdPackageImpl.initializePackageContents();

        return universalFilePackageImpl;
    }



    public EClass getUniversalFileSubSystemFactory() {
        return universalFileSubSystemFactoryEClass;
    }

    public EClass getUniversalFileSubSystem() {
        return universalFileSubSystemEClass;
    }

    public UniversalfilesubsysFactory getUniversalfilesubsysFactory() {
        return (UniversalfilesubsysFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;
        // IDs 0 and 1 are the classifier IDs that UniversalfilesubsysSwitch.doSwitch branches on;
        // until this runs, both EClass getters return null.
        universalFileSubSystemFactoryEClass = createEClass(0);
        universalFileSubSystemEClass = createEClass(1);
    }

    private boolean isInitialized = false;

    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        setName("universalfilesubsys");
        setNsPrefix("universalfilesubsys");
        setNsURI("http:///universalfilesubsys.ecore");

        // Relies on the subsystems package being in the registry; init calls
        // SubsystemsPackageImpl.init() before this runs.
        SubsystemsPackageImpl theSubsystemsPackage = (SubsystemsPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///subsystems.ecore");
        universalFileSubSystemFactoryEClass.getESuperTypes().add(theSubsystemsPackage.getRemoteFileSubSystemFactory());
        universalFileSubSystemEClass.getESuperTypes().add(theSubsystemsPackage.getRemoteFileSubSystem());

        // The Java interface is loaded once and cached in the static field; the two false flags
        // mark the class as neither abstract nor an interface.
        initEClass(universalFileSubSystemFactoryEClass, (universalFileSubSystemFactoryClass == null) ? (universalFileSubSystemFactoryClass = classForName("com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystemFactory")) : universalFileSubSystemFactoryClass, "UniversalFileSubSystemFactory", false, false);
        initEClass(universalFileSubSystemEClass, (universalFileSubSystemClass == null) ? (universalFileSubSystemClass = classForName("com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystem")) : universalFileSubSystemClass, "UniversalFileSubSystem", false, false);
        createResource("http:///universalfilesubsys.ecore");
    }

    static Class universalFileSubSystemFactoryClass;
    static Class universalFileSubSystemClass;
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error that keeps the message,
     * so initializePackageContents needs no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
