package com.ibm.etools.systems.model;

import com.ibm.etools.systems.model.gen.SystemConnectionPoolGen;

/**
 * The connections of one profile.
 */
public interface SystemConnectionPool extends SystemConnectionPoolGen
{
}
