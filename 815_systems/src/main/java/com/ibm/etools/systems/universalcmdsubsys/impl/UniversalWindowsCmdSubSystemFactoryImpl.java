package com.ibm.etools.systems.universalcmdsubsys.impl;

/**
 * Windows command factory; it inherits all behaviour unchanged.
 */
public class UniversalWindowsCmdSubSystemFactoryImpl extends UniversalCmdSubSystemFactoryImpl 
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
	
}
