/*
 * A build style that offers nothing to set up: it has an empty description, reports itself as not
 * configurable, and hands out a configuration that needs no input.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;

public class NullBuildStyle extends BuildStyle {

    public static final String Copyright =
        "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
    public static final String ID = "com.ibm.etools.iseries.remotebuild.NullBuildStyle";

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public boolean isConfigurable() {
        return false;
    }

    @Override
    public IBuildStyleConfiguration getEmptyConfiguration() {
        // Each call returns a fresh instance.
        return new NullBuildStyleConfiguration();
    }

}
