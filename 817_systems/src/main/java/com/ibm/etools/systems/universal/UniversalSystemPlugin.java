package com.ibm.etools.systems.universal;

import com.ibm.etools.systems.core.SystemBasePlugin;

public class UniversalSystemPlugin extends SystemBasePlugin
{
	public static final String Copyright = "(C) Copyright Sample Systems Ltd. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	// The plug-in instance
	private static UniversalSystemPlugin inst = null;

	public UniversalSystemPlugin()
	{
		super();
	
		// Only the first instance constructed is kept; later ones leave getDefault unchanged.
		if (inst == null)
			inst = this;
	}

	/**
	 * Return the single instance of this class.
	 */
	public static UniversalSystemPlugin getDefault()
	{
		// Null until the first instance is constructed.
		return inst;
	}
			
	/**
	 * No images to register.
	 */
	protected void initializeImageRegistry() 
	{
	}	
}
