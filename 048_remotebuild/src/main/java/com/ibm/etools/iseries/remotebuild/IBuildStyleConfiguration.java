package com.ibm.etools.iseries.remotebuild;

import org.eclipse.swt.widgets.Shell;

/**
 * The settings of a build style for one project (or the defaults): complete or not, changed in
 * the style's dialog, kept with a project or as preferences.
 */
public interface IBuildStyleConfiguration
{
    void setStyle(IBuildStyle style);

    IBuildStyle getStyle();

    boolean isComplete();

    void configure(Shell shell, boolean firstTime);

    void saveTo(RBProject project);

    void loadFrom(RBProject project);

    void saveDefaults();

    void loadDefaults();
}
