package com.ibm.etools.systems.core.ui.compile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

import com.ibm.etools.iseries.core.api.ISeriesMember;
import com.ibm.etools.systems.model.SystemProfile;

/**
 * The compile profiles of the IBM i objects subsystem: one per system profile, each starting
 * from the default compile commands of the IBM i source types.
 */
public class SystemCompileManager
{
    private static final Map DEFAULTS = new TreeMap(String.CASE_INSENSITIVE_ORDER);

    static
    {
        def("RPGLE", "CRTBNDRPG", "CRTBNDRPG PGM(&O/&N) SRCFILE(&L/&F) SRCMBR(&M) REPLACE(&R)", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            "CRTRPGMOD", "CRTRPGMOD MODULE(&O/&N) SRCFILE(&L/&F) SRCMBR(&M) REPLACE(&R)"); //$NON-NLS-1$ //$NON-NLS-2$
        def("SQLRPGLE", "CRTSQLRPGI", "CRTSQLRPGI OBJ(&O/&N) SRCFILE(&L/&F) SRCMBR(&M) REPLACE(&R)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        def("RPG", "CRTRPGPGM", "CRTRPGPGM PGM(&O/&N) SRCFILE(&L/&F) SRCMBR(&M) REPLACE(&R)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        def("CLLE", "CRTBNDCL", "CRTBNDCL PGM(&O/&N) SRCFILE(&L/&F) SRCMBR(&M) REPLACE(&R)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        def("CLP", "CRTCLPGM", "CRTCLPGM PGM(&O/&N) SRCFILE(&L/&F) SRCMBR(&M) REPLACE(&R)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        def("CBLLE", "CRTBNDCBL", "CRTBNDCBL PGM(&O/&N) SRCFILE(&L/&F) SRCMBR(&M) REPLACE(&R)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        def("CMD", "CRTCMD", "CRTCMD CMD(&O/&N) PGM(&O/&N) SRCFILE(&L/&F) SRCMBR(&M) REPLACE(&R)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        def("PF", "CRTPF", "CRTPF FILE(&O/&N) SRCFILE(&L/&F) SRCMBR(&M)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        def("LF", "CRTLF", "CRTLF FILE(&O/&N) SRCFILE(&L/&F) SRCMBR(&M)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        def("DSPF", "CRTDSPF", "CRTDSPF FILE(&O/&N) SRCFILE(&L/&F) SRCMBR(&M) REPLACE(&R)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        def("PRTF", "CRTPRTF", "CRTPRTF FILE(&O/&N) SRCFILE(&L/&F) SRCMBR(&M) REPLACE(&R)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    private static void def(String type, String... labelsAndCommands)
    {
        String[][] commands = new String[labelsAndCommands.length / 2][];
        for (int i = 0; i < commands.length; i++)
            commands[i] = new String[] { labelsAndCommands[2 * i], labelsAndCommands[2 * i + 1] };
        DEFAULTS.put(type, commands);
    }

    private final Map profiles = new HashMap();
    private final File folder;

    /** @param folder where the profiles' commands are kept (null: in memory only) */
    public SystemCompileManager(File folder)
    {
        this.folder = folder;
    }

    /** The manager keeping its profiles in the state location of the given plug-in, when running. */
    public static File stateFolder(String pluginId)
    {
        Bundle bundle = Platform.isRunning() ? Platform.getBundle(pluginId) : null;
        return bundle == null ? null : new File(Platform.getStateLocation(bundle).toFile(), "compile"); //$NON-NLS-1$
    }

    public synchronized SystemCompileProfile getCompileProfile(SystemProfile profile)
    {
        String name = profile.getName();
        SystemCompileProfile result = (SystemCompileProfile) profiles.get(name);
        if (result == null)
        {
            result = new SystemCompileProfile(name, folder == null ? null : new File(folder, name + ".properties"), DEFAULTS); //$NON-NLS-1$
            profiles.put(name, result);
        }
        return result;
    }

    /** A member can be compiled when its source type has compile commands. */
    public boolean isCompilable(ISeriesMember member)
    {
        return member != null && member.getSourceType() != null && DEFAULTS.containsKey(member.getSourceType());
    }
}
