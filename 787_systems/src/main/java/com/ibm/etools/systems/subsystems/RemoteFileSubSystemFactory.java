package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.subsystems.gen.RemoteFileSubSystemFactoryGen;

/**
 * A factory of remote file subsystems.
 */
public interface RemoteFileSubSystemFactory extends RemoteFileSubSystemFactoryGen
{
}
