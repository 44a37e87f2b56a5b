/*
 * Specializes the universal file subsystem factory for AIX hosts: the constructor marks it
 * Unix-style, action subsystems come unchanged from the parent, and compiling goes to an
 * AIX-specific compile manager.
 */
package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.etools.systems.core.ui.compile.SystemCompileManager;
import com.ibm.etools.systems.core.ui.uda.SystemUDActionSubsystem;
import com.ibm.etools.systems.universal.UniversalAIXCompileManager;

public class UniversalAIXFileSubSystemFactoryImpl extends UniversalFileSubSystemFactoryImpl 
{
    
    public static final String
      Copyright = "(C) Copyright Sample Software Ltd 2002, 2004.  All Rights Reserved.";

    /**
     * Constructor
     */
    public UniversalAIXFileSubSystemFactoryImpl()
    {
        super();
        // Set after the parent constructor, so any value it assigns is replaced.
        super.setIsUnixStyle(true);
    }
    /**
     * Factory method for instantiating the action subsystem
     */
    protected SystemUDActionSubsystem createActionSubSystem()
    {
        return super.createActionSubSystem();
    }
    /**
     * Factory method to create the correct compile manager
     */    
    protected SystemCompileManager createCompileManager()
    {   
    	// Each call builds a new manager; none is cached here.
    	return new UniversalAIXCompileManager();
    }           
}
