package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.subsystems.gen.RemoteJobSubSystemFactoryGen;

/**
 * This is the base interface for all remote job subsystems factories.
 */
public interface RemoteJobSubSystemFactory extends RemoteJobSubSystemFactoryGen
{
	/**
	 * This interface adds nothing beyond the generated base apart from this constant. Every member
	 * a caller uses comes from RemoteJobSubSystemFactoryGen.
	 */
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	
}
