package com.ibm.etools.systems.subsystems.gen;

/**
 * <b>The Factory</b> for the model.
 */
public interface SubsystemsFactoryGen extends com.ibm.etools.emf.ecore.EFactory
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

    /**
     * These class constants must stay equal, value for value, to the ones in SubsystemsPackageGen,
     * since both describe the same set of classes. Zero is kept for a name that
     * lookupClassConstant does not recognise.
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
     * Returns the class constant for the class.
     * @param className name of the class
     * @return return the class constant
     */
    public int lookupClassConstant(String className);
    
    /**
     * Creates an instance of the named type.
     * @param className name of the class
     * @return the created instance
     */
    public Object create(String className);

    /**
     * Returns the package supported by this factory.
     * @return the package for this factory. 
     */
    public com.ibm.etools.systems.subsystems.SubsystemsPackage getSubsystemsPackage();

}
