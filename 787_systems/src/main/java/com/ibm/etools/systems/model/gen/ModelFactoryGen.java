package com.ibm.etools.systems.model.gen;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemConnectionPool;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemProfileManager;

/**
 * Model Class Factory interface
 * Use this to see the properties of each class, the operations and operation parameters.
 * 
 * USE the generated ModelFactory instead of this!!!
 * <p>
 * This declares methods for creating all the class and association classes.
 *   Changing this interface to add a new class requires you also
 *   add the following new methods to ModelFactory:
 *   <br>&#160;&#160;[myNewClass] create[myNewClass]()
 * @generated
 */
public interface ModelFactoryGen
    extends EFactory {


    	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    // Lookup-table of all object type constants
    //
	public static final int CLASS_UNKNOWN             =   0;
	public static final int CLASS_SYSTEMCONNECTION    =   1;
	public static final int CLASS_SYSTEMCONNECTIONPOOL =   2;
	public static final int CLASS_SYSTEMPROFILE       =   3;
	public static final int CLASS_SYSTEMPROFILEMANAGER =   4;
	
	/**
	 * Look up the class-based Id of the given class.
	 */
	public int lookupClassConstant(String packageRelativeClassName);

	/**
	 * Generic creator of objects
	 * @param aClassName the name of the class to create an instance of
	 * @return the created instance
	 */
	public Object create(String aClassName);

	// Creators for each of the defined classes.
	//
    /**
     * Create an instance of SystemConnection 
     */
    public SystemConnection createSystemConnection();

    /**
     * Create an instance of SystemConnectionPool 
     */
    public SystemConnectionPool createSystemConnectionPool();

    /**
     * Create an instance of SystemProfile 
     */
    public SystemProfile createSystemProfile();

    /**
     * Create an instance of SystemProfileManager 
     */
    public SystemProfileManager createSystemProfileManager();

    /**
     * Return the package associated with this factory
     */
    public ModelPackage getModelPackage();

} // ModelFactoryGen
