package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.subsystems.gen.SubSystemFactoryGen;

/**
 * A factory of subsystems of one kind (files, commands, jobs) for the connections of given system types.
 */
public interface SubSystemFactory extends SubSystemFactoryGen
{
}
