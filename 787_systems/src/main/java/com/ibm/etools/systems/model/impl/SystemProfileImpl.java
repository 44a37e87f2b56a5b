package com.ibm.etools.systems.model.impl;

import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemProfileManager;
import com.ibm.etools.systems.model.gen.SystemProfileGen;
import com.ibm.etools.systems.model.gen.impl.SystemProfileGenImpl;

public class SystemProfileImpl
       extends SystemProfileGenImpl
       implements SystemProfile, SystemProfileGen{
	/**
	 * This is null until setProfileManager is called; the constructor does not set it.
	 */
	private SystemProfileManager mgr;
    public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

/***********************************************************************
 * Constructor
 ***********************************************************************/
    protected SystemProfileImpl()
    {
        super();
    }
	/**
	 * Set the reference back to the system profile manager that owns this profile
	 */
	public void setProfileManager(SystemProfileManager mgr) 
	{
		this.mgr = mgr;
	}
	/**
	 * Return the reference back to the system profile manager that owns this profile
	 */
	public SystemProfileManager getProfileManager()
	{
		return mgr;	
	}  
	/**
	 * Return string representation of this object: its name if set.
	 */
	public String toString() 
	{
	  // When no name is set, this falls back to the inherited string so toString never returns
	  // null.
	  String name = getName();
	  if (name != null)
	    return name;
	  else
	    return super.toString();
	}        
}
