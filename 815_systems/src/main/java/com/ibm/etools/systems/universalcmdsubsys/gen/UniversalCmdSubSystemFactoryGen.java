/*
 * Generated base for the command subsystem factory interface: it extends the remote command
 * subsystem factory and adds the accessor for its metaclass description.
 */
package com.ibm.etools.systems.universalcmdsubsys.gen;

import com.ibm.etools.systems.subsystems.RemoteCmdSubSystemFactory;
import com.ibm.etools.systems.universalcmdsubsys.meta.MetaUniversalCmdSubSystemFactory;

public interface UniversalCmdSubSystemFactoryGen extends RemoteCmdSubSystemFactory
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";
  public MetaUniversalCmdSubSystemFactory metaUniversalCmdSubSystemFactory();
}
