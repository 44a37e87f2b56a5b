package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.subsystems.gen.RemoteCmdSubSystemFactoryGen;

/**
 * The factory that will be representing different communications layers.
 *
 */
public interface RemoteCmdSubSystemFactory extends RemoteCmdSubSystemFactoryGen
{	
	
	/**
	 * Adds no members beyond the generated interface.
	 */
	public static final String copyright = 
		"(c) Copyright Acme Systems 2002."; //$NON-NLS-1$

}
