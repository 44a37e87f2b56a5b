/*
 * Public interface for the command subsystem factory model object, combining the generated base
 * with the universal subsystem factory contract and adding a fixed identifier.
 */
package com.ibm.etools.systems.universalcmdsubsys;

import com.ibm.etools.systems.universal.IUniversalSubSystemFactory;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalCmdSubSystemFactoryGen;

public interface UniversalCmdSubSystemFactory extends UniversalCmdSubSystemFactoryGen, IUniversalSubSystemFactory
{
   public static final String copyright = "(c) Copyright Example Vendor 2002.";
   
   public static final String factoryId = "ibm.cmds";
}
