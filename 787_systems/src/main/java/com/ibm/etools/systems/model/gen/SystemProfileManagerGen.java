package com.ibm.etools.systems.model.gen;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.systems.model.meta.MetaSystemProfileManager;

/**
 * MOF class interface: SystemProfileManager
 * Part of the persisted profile collection...
 * Specified class: SystemProfileManager(com.ibm.etools.systems.model.SystemProfileManager)
 * @generated
 */
public interface SystemProfileManagerGen
    
    extends RefObject {


    	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    /**
     * Return the details of this class in the schema
     */
    public MetaSystemProfileManager metaSystemProfileManager();

    /**
     * Association implementation
     */
    public EList getProfiles();
    


} // SystemProfileManagerGen
