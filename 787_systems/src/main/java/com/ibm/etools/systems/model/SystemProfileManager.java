package com.ibm.etools.systems.model;

import com.ibm.etools.systems.model.gen.SystemProfileManagerGen;

/**
 * The manager of the profiles: which exist and which are active.
 */
public interface SystemProfileManager extends SystemProfileManagerGen
{
}
