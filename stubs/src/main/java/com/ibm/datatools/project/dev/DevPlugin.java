/*
 * Stand-in for the maker's data development project plug-in (com.ibm.datatools.project.dev.DevPlugin, IBM Data
 * Studio), which no registry serves. Only the members the project calls: the shared instance, through which the
 * workbench (AbstractUIPlugin.getWorkbench) is reached.
 */
package com.ibm.datatools.project.dev;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class DevPlugin extends AbstractUIPlugin
{
    private static DevPlugin plugin;

    public static synchronized DevPlugin getDefault()
    {
        if (plugin == null)
            plugin = new DevPlugin();
        return plugin;
    }
}
