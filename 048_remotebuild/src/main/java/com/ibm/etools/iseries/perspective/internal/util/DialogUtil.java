package com.ibm.etools.iseries.perspective.internal.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/** Dialog helpers. */
public class DialogUtil
{
    /** The shell of the active window, else any shell of the display. */
    public static Shell getActiveShell()
    {
        Display display = Display.getDefault();
        Shell shell = display.getActiveShell();
        return shell != null || display.getShells().length == 0 ? shell : display.getShells()[0];
    }
}
