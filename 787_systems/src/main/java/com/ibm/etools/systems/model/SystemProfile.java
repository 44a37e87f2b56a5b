package com.ibm.etools.systems.model;

import com.ibm.etools.systems.model.gen.SystemProfileGen;

/**
 * A named profile owning connections and filter pools.
 */
public interface SystemProfile extends SystemProfileGen
{
}
