/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/** Base of the TPF Toolkit's plug-ins. */
public abstract class AbstractTPFPlugin extends AbstractUIPlugin
{
    private static AbstractTPFPlugin base;

    /** The base plug-in of the toolkit: here a plain UI plug-in object keeping dialog settings in memory. */
    public static AbstractUIPlugin getBaseDefault()
    {
        if (base == null)
            base = new AbstractTPFPlugin()
            {
            };
        return base;
    }

    public static Display getStandardDisplay()
    {
        Display display = Display.getCurrent();
        return display != null ? display : Display.getDefault();
    }
}
