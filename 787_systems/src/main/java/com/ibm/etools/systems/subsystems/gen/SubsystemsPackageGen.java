package com.ibm.etools.systems.subsystems.gen;

/**
 * <b>The Package</b> for the model.
 * It contains accessors for the meta objects of each class.
 */
public interface SubsystemsPackageGen extends com.ibm.etools.emf.ecore.EPackage
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

    /**
     * Keep these numbers matched with SubsystemsFactoryGen; zero marks an unknown class.
     */
    public static final int CLASS_UNKNOWN = 0;
    public static final int CLASS_SUBSYSTEM = 1;
    public static final int CLASS_REMOTECMDSUBSYSTEM = 2;
    public static final int CLASS_REMOTEJOBSUBSYSTEM = 3;
    public static final int CLASS_REMOTEFILESUBSYSTEM = 4;
    public static final int CLASS_SUBSYSTEMFACTORY = 5;
    public static final int CLASS_REMOTECMDSUBSYSTEMFACTORY = 6;
    public static final int CLASS_REMOTEJOBSUBSYSTEMFACTORY = 7;
    public static final int CLASS_REMOTEFILESUBSYSTEMFACTORY = 8;

    /**
     * The implementation classes fetch this package from RefRegister by the same literal, so
     * changing this value means changing every lookup with it.
     */
    public static final String packageURI = "subsystems.xmi";
    public static final String mofGenDate = "2-26-2002";
    /**
     * Returns the meta object for class '{@link com.ibm.etools.systems.subsystems.meta.MetaSubSystem <em>Sub System</em>}'.
     * @return MetaClass the meta class
     */
    public com.ibm.etools.systems.subsystems.meta.MetaSubSystem metaSubSystem();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystem <em>Remote Cmd Sub System</em>}'.
     * @return MetaClass the meta class
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystem metaRemoteCmdSubSystem();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.systems.subsystems.meta.MetaRemoteJobSubSystem <em>Remote Job Sub System</em>}'.
     * @return MetaClass the meta class
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteJobSubSystem metaRemoteJobSubSystem();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystem <em>Remote File Sub System</em>}'.
     * @return MetaClass the meta class
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystem metaRemoteFileSubSystem();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.systems.subsystems.meta.MetaSubSystemFactory <em>Sub System Factory</em>}'.
     * @return MetaClass the meta class
     */
    public com.ibm.etools.systems.subsystems.meta.MetaSubSystemFactory metaSubSystemFactory();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystemFactory <em>Remote Cmd Sub System Factory</em>}'.
     * @return MetaClass the meta class
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystemFactory metaRemoteCmdSubSystemFactory();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.systems.subsystems.meta.MetaRemoteJobSubSystemFactory <em>Remote Job Sub System Factory</em>}'.
     * @return MetaClass the meta class
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteJobSubSystemFactory metaRemoteJobSubSystemFactory();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystemFactory <em>Remote File Sub System Factory</em>}'.
     * @return MetaClass the meta class
     */
    public com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystemFactory metaRemoteFileSubSystemFactory();

    /**
     * Returns the factory that implements this package.
     * @return the factory that implements this package. 
     */
    public com.ibm.etools.systems.subsystems.SubsystemsFactory getSubsystemsFactory();

}
