package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen;

/**
 * Meta (ECore) Package for high level objects.
 */

public interface SubsystemsPackage extends SubsystemsPackageGen 
{

    /**
     * The value of this constant does not affect the ECore package metadata, which comes entirely
     * from SubsystemsPackageGen.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

}
