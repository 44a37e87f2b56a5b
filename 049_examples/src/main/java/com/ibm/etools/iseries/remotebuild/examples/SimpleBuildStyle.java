package com.ibm.etools.iseries.remotebuild.examples;

import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;

/**
 * This class is the collaboration class for this <code>BuildStyle</code>
 * extension.  This is the "hook" by which the extension becomes
 * part of Workbench.  This class contains implementations for
 * all methods defined by <code>BuildStyle</code>.
 */
public class SimpleBuildStyle extends BuildStyle
{
  // Constants
	public static final String Copyright =
	"(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
 /**
 * This method returns a human-readable introductory description of this build
 * style.  The returned name is used in user interfaces where a particular
 * build style must be identified.
 *
 * @return String Human-readable introductory description of this build style.
 */
public String getDescription()
{
    // The text is looked up by key through Message, so the wording lives outside the code.
    return Message.bind("SimpleBuildStyle.description");
}
/**
 * This method indicates whether user configuration of this build style
 * is supported.  Build styles which require user supplied information
 * must indicate that configuration is supported, and must implement
 * the <fref id="BuildStyle.getEmptyConfiguration"/> method.
 *
 * @return boolean True only if user configuration is supported by this build style.
 */
public boolean isConfigurable()
{
    // Returning true obliges getEmptyConfiguration to return a real instance rather than null.
    return true;
}
/**
 * If this build style supports configuration, return a newly instantiated
 * instance of a <code>BuildStyleConfiguration</code> object (or extension
 * thereof).  Return null if configuration is not supported.
 *
 * @return <code>BuildStyleConfiguration</code> object.
 */
public IBuildStyleConfiguration getEmptyConfiguration()
{
    // Each call returns a fresh object, so callers never share configuration state.
    return new SimpleConfiguration();
}
}
