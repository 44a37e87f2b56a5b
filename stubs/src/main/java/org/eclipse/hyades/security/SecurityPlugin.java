/*
 * Stand-in for TPTP's security plug-in (org.eclipse.hyades.security), which no registry serves.
 * Only the members the project calls are present: the workspace's keystore file and the texts of
 * the agent controller log-on.
 */
package org.eclipse.hyades.security;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/** The security settings of the workspace's connections to agent controllers. */
public class SecurityPlugin
{
    public static final String PLUGIN_ID = "org.eclipse.hyades.security"; //$NON-NLS-1$

    private static final ResourceBundle TEXTS = ResourceBundle.getBundle("org.eclipse.hyades.security.messages"); //$NON-NLS-1$

    /** The keystore of the certificates the workspace trusts: a file in the workspace's metadata. */
    public static String getKeyStoreLocation()
    {
        IPath workspace = Platform.getLocation();
        return workspace.append(".metadata").append(".plugins").append(PLUGIN_ID).append("hyades.keystore").toOSString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /** The text of the key, or the key where there is none. */
    public static String getResourceString(String key)
    {
        try
        {
            return TEXTS.getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }
}
