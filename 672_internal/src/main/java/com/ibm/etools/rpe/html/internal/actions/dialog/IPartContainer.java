package com.ibm.etools.rpe.html.internal.actions.dialog;

import org.eclipse.swt.widgets.Shell;

/**
 * Gives dialog parts a way to convert dialog units and reach the shell without depending on a
 * concrete dialog class.
 */
public interface IPartContainer {

    public int horizontalDLUsToPixels(int dialogUnits);
    public int verticalDLUsToPixels(int dialogUnits);

    /**
     * Return the shell of the control this container is in.
     * @return Shell
     */
    public Shell getShell();

}
