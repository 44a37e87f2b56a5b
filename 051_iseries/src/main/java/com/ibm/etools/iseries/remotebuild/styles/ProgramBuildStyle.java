/*
 * Build style that is configurable and gets its description text from the message bundle. Each
 * call to getEmptyConfiguration creates a new ProgramConfiguration.
 */
package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;

/**
 * This is a build style configured through a ProgramConfiguration.
 */
public class ProgramBuildStyle extends BuildStyle
{
	// Copyright
	public final static String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";	

	/**
	 * Constructor.
	 */
	public ProgramBuildStyle()
	{
		super();
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.BuildStyle#getDescription()
	 */
	public String getDescription()
	{
		// If the bundle is not loaded or the key is missing, bind returns placeholder text instead
		// of throwing.
		return Message.bind("ProgramBuildStyle.description"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.BuildStyle#isConfigurable()
	 */
	public boolean isConfigurable()
	{
		return true;
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.BuildStyle#getEmptyConfiguration()
	 */
	public IBuildStyleConfiguration getEmptyConfiguration()
	{
		// A new instance is made on every call, so callers never share one configuration.
		return new ProgramConfiguration();
	}
}
