/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.connectionmgr.core;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/** The connection manager's plug-in: its images. */
public class ConnectionPlugin extends AbstractUIPlugin
{
    private static ConnectionPlugin plugin;

    public static ConnectionPlugin getDefault()
    {
        if (plugin == null)
            plugin = new ConnectionPlugin();
        return plugin;
    }

    /** The image of that key; null (no image) where the toolkit's images are not here. */
    public Image getImage(String key)
    {
        ImageRegistry registry = getImageRegistry();
        return registry.get(key);
    }
}
