/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.importexport.files;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/** Reads remote paths qualified by their connection: "profile.connection:path". */
public class Utilities
{
    /** The connection a qualified path names; null when the text names none. */
    public static IHost parseForSystemConnection(String s)
    {
        if (s == null)
            return null;
        int colon = s.indexOf(':');
        if (colon < 0)
            return null;
        String qualified = s.substring(0, colon);
        int dot = qualified.indexOf('.');
        if (dot < 0)
            return null;
        ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
        ISystemProfile profile = registry.getSystemProfile(qualified.substring(0, dot));
        return profile == null ? null : registry.getHost(profile, qualified.substring(dot + 1));
    }

    /** The remote file a qualified path names; null when its connection or file cannot be had. */
    public static IRemoteFile parseForIRemoteFile(String s)
    {
        IHost host = parseForSystemConnection(s);
        return host == null ? null : getIRemoteFile(host, s.substring(s.indexOf(':') + 1));
    }

    /** The remote file of the path on the connection; null when there is none to be had. */
    public static IRemoteFile getIRemoteFile(IHost host, String path)
    {
        if (host == null || path == null || path.length() == 0)
            return null;
        try
        {
            return RemoteFileUtility.getFileSubSystem(host).getRemoteFileObject(path, null);
        }
        catch (SystemMessageException e)
        {
            return null;
        }
    }
}
