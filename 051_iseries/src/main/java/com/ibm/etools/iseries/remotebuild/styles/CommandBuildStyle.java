package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;

/**
 * This is a build style for building by running a command.
 */
public class CommandBuildStyle extends BuildStyle
{
	// Copyright
	public final static String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";	

	/**
	 * Constructor.
	 */
	public CommandBuildStyle()
	{
		super();
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.BuildStyle#getDescription()
	 */
	public String getDescription()
	{
		return Message.bind("CommandBuildStyle.description"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.BuildStyle#isConfigurable()
	 */
	public boolean isConfigurable()
	{
		// Returning true marks this style as configurable, so callers may ask it for an empty
		// configuration and open its dialog.
		return true;
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.BuildStyle#getEmptyConfiguration()
	 */
	public IBuildStyleConfiguration getEmptyConfiguration()
	{
		// Each call builds a new configuration with an empty command and auto-push off, which
		// isComplete reports as not yet complete.
		return new CommandConfiguration();
	}
}
