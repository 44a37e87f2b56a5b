/*
 * A configuration with no settings: it always counts as complete, and every configure, save and
 * load call does nothing.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.remotebuild.BuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBProject;

import org.eclipse.swt.widgets.Shell;

public class NullBuildStyleConfiguration extends BuildStyleConfiguration {

    public static final String Copyright =
        "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

    @Override
    public boolean isComplete() {
        return true;
    }

    /**
     * There is nothing to configure, so the shell and the required flag are ignored.
     */
    @Override
    public void configure(Shell shell, boolean required) {
    }

    @Override
    public void saveTo(RBProject project) {
    }

    @Override
    public void loadFrom(RBProject project) {
    }

    @Override
    public void saveDefaults() {
    }

    @Override
    public void loadDefaults() {
    }

}
