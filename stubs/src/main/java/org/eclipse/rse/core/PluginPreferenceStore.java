/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;

/**
 * The state folder and the (old-style) preferences of an RSE plug-in: the folder
 * .metadata/.plugins/ID of the workspace (of the temporary folder outside the platform), the
 * preferences kept in its pref_store.ini.
 */
public class PluginPreferenceStore
{
    private final String id;
    private Preferences preferences;

    public PluginPreferenceStore(String id)
    {
        this.id = id;
    }

    public IPath getStateLocation()
    {
        File base;
        if (Platform.isRunning() && Platform.getInstanceLocation() != null && Platform.getInstanceLocation().getURL() != null)
            base = new File(Platform.getInstanceLocation().getURL().getFile());
        else
            base = new File(System.getProperty("java.io.tmpdir")); //$NON-NLS-1$
        File state = new File(base, ".metadata/.plugins/" + id); //$NON-NLS-1$
        state.mkdirs();
        return new Path(state.getAbsolutePath());
    }

    private File file()
    {
        return getStateLocation().append("pref_store.ini").toFile(); //$NON-NLS-1$
    }

    public synchronized Preferences getPluginPreferences()
    {
        if (preferences == null)
        {
            preferences = new Preferences();
            File f = file();
            if (f.exists())
            {
                try
                {
                    InputStream in = new FileInputStream(f);
                    try
                    {
                        preferences.load(in);
                    }
                    finally
                    {
                        in.close();
                    }
                }
                catch (IOException e)
                {
                    // start from empty preferences
                }
            }
        }
        return preferences;
    }

    public synchronized void savePluginPreferences()
    {
        try
        {
            OutputStream out = new FileOutputStream(file());
            try
            {
                getPluginPreferences().store(out, null);
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            // kept in memory for this session
        }
    }
}
