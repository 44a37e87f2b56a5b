package com.ibm.etools.systems.model.gen;

import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.systems.model.ModelFactory;
import com.ibm.etools.systems.model.meta.MetaSystemConnection;
import com.ibm.etools.systems.model.meta.MetaSystemConnectionPool;
import com.ibm.etools.systems.model.meta.MetaSystemProfile;
import com.ibm.etools.systems.model.meta.MetaSystemProfileManager;

/**
 * MOF Model: Package
 * Model that defines the physical schema of MOF connections, profiles we persist to disk.
 * 
 * USE the generated ModelPackage instead of this!!!
 * <p>
 * This declares
 *   - meta-object accessors to the meta-object
 *     for each defined class
 *     <br>Changing this interface to add a new class requires you also
 *        add the following new methods to ModelPackage interface:
 *            @generated
 *            public [MetaClass] metaClass[ClassName]();
 *
 *   - accessors to structural features of
 *     each class and to each operation
 *     <br>Changing this interface requires you also
 *        add the following new methods to ModelPackage interface:
 *            @generated
 *            public EStructuralFeature metaClass[ClassName]_[FeatureName]();
 *            public EOperation metaClass[ClassName]_[OperationName]();
 *
 *   - a method that returns the associated factory for this package:
 *     <br>Changing this interface requires you also add the following
 *     methods to ModelPackage:
 *            @generated
 *            ModelFactory getModelFactory();   
 *
 * @generated
 */
public interface ModelPackageGen
    extends EPackage {


    	public static final String copyright = "(c) Copyright IBM Corporation 2002.";


	// Lookup-table of all object type constants
    //
    public static final int CLASS_UNKNOWN            = 0;
	public static final int CLASS_SYSTEMCONNECTION    = 1;
	public static final int CLASS_SYSTEMCONNECTIONPOOL = 2;
	public static final int CLASS_SYSTEMPROFILE       = 3;
	public static final int CLASS_SYSTEMPROFILEMANAGER = 4;


    	// URI of this package
    	public static final String packageURI = "model.xmi";

    // This constant returns the date that the MOFGEN build ran on.
    	// It is written into the generation model at the time of generation
    	
    	public static final String mofGenDate = "2-26-2002";

    /**
     * Return the meta-object for class SystemConnection.
     * @see com.ibm.etools.systems.model.SystemConnection
     */
    public MetaSystemConnection metaSystemConnection();

    /**
     * Return the meta-object for class SystemConnectionPool.
     * @see com.ibm.etools.systems.model.SystemConnectionPool
     */
    public MetaSystemConnectionPool metaSystemConnectionPool();

    /**
     * Return the meta-object for class SystemProfile.
     * @see com.ibm.etools.systems.model.SystemProfile
     */
    public MetaSystemProfile metaSystemProfile();

    /**
     * Return the meta-object for class SystemProfileManager.
     * @see com.ibm.etools.systems.model.SystemProfileManager
     */
    public MetaSystemProfileManager metaSystemProfileManager();

    /**
     * Return the associated factory
     */
    public ModelFactory getModelFactory();
    
} // ModelPackageGen
