package com.ibm.etools.systems.model;

import com.ibm.etools.systems.model.gen.SystemProfileGen;

/**
 * A named profile owning connections and filter pools.
 */
public interface SystemProfile extends SystemProfileGen
{
	/** The default private profile: the one named after this machine (it holds the user's own connections). */
	default boolean isDefaultPrivate()
	{
		try
		{
			return getName() != null && getName().equalsIgnoreCase(java.net.InetAddress.getLocalHost().getHostName());
		}
		catch (java.io.IOException e)
		{
			return false;
		}
	}
}
