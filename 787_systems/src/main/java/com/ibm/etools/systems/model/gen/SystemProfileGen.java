package com.ibm.etools.systems.model.gen;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.systems.model.meta.MetaSystemProfile;

/**
 * MOF class interface: SystemProfile
 * Profile class, to review in displays.
 * Specified class: SystemProfile(com.ibm.etools.systems.model.SystemProfile)
 * @generated
 */
public interface SystemProfileGen
    
    extends RefObject {


    	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * Return the details of this class in the schema
     */
    public MetaSystemProfile metaSystemProfile();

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
    


} // SystemProfileGen
