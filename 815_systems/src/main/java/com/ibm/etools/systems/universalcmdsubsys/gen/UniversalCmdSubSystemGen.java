/*
 * Generated base for the command subsystem interface: it extends the remote command subsystem and
 * adds the accessor for its metaclass description.
 */
package com.ibm.etools.systems.universalcmdsubsys.gen;

import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.universalcmdsubsys.meta.MetaUniversalCmdSubSystem;

public interface UniversalCmdSubSystemGen extends RemoteCmdSubSystem
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";
  public MetaUniversalCmdSubSystem metaUniversalCmdSubSystem();
}
