package com.ibm.etools.systems.model.gen;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.systems.model.meta.MetaSystemConnectionPool;

/**
 * MOF class interface: SystemConnectionPool
 * A class to wrapper the fact that a ConnectionPool is "an extent" (a Vector List).
 * Specified class: SystemConnectionPool(com.ibm.etools.systems.model.SystemConnectionPool)
 * @generated
 */
public interface SystemConnectionPoolGen
    
    extends RefObject {


    	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * Return the details of this class in the schema
     */
    public MetaSystemConnectionPool metaSystemConnectionPool();

    /**
     * Attribute implementation
     */
    public String getName();
    
    /**
     * Attribute implementation
     */
    public void setName(String newValue);
    
    /**
     * Attribute implementation
     */
    public void unsetName();
    
    /**
     * Is set?  Attribute
     */
    public boolean isSetName();
    

    /**
     * Association implementation
     */
    public EList getConnections();
    


} // SystemConnectionPoolGen
