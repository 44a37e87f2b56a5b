package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.subsystems.gen.SubsystemsFactoryGen;

/**
 * Factory for creating instances of objects in this generated model plugin
 */

public interface SubsystemsFactory extends SubsystemsFactoryGen 
{
	
    /**
     * The constant is inherited by implementors, and its value is not read by any of these
     * interfaces.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

}
