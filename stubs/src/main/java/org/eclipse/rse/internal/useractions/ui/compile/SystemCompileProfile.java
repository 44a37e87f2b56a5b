/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;

/**
 * The compile types and commands of one system profile for one compile manager. Read on first use: the
 * subclass's doPreRead, then the supplied default commands of each source type (each passed through
 * migrateCompileCommand) and the contributed ones (addContributions).
 */
public abstract class SystemCompileProfile
{
    private final SystemCompileManager parentManager;
    private final String profileName;
    private Map<String, SystemCompileType> types;

    public SystemCompileProfile(SystemCompileManager manager, String profileName)
    {
        this.parentManager = manager;
        this.profileName = profileName;
    }

    public SystemCompileManager getParentManager() { return parentManager; }
    public String getProfileName() { return profileName; }

    /** Called before the commands are read; subclasses may prepare here. */
    protected void doPreRead() { }

    /** Lets a subclass update a command saved by an older release; the command as it stays. */
    protected SystemCompileCommand migrateCompileCommand(SystemCompileCommand oldCmd, String oldVrm)
    {
        return oldCmd;
    }

    /** Adds the commands that extensions contribute for the element; nothing by default. */
    public void addContributions(Object element) { }

    /** The object that runs a compile command on the selected source. */
    public abstract SystemCompilableSource getCompilableSourceObject(Shell shell, Object selectedObject,
        SystemCompileCommand compileCmd, boolean isPrompt, Viewer viewer);

    private Map<String, SystemCompileType> types()
    {
        if (types == null)
        {
            types = new LinkedHashMap<String, SystemCompileType>();
            doPreRead();
            SystemDefaultCompileCommands defaults = parentManager.getDefaultCompileCommands();
            if (defaults != null && parentManager.wantToPrimeWithDefaults(this))
                for (String srcType : defaults.getAllDefaultSuppliedSourceTypes())
                    for (SystemDefaultCompileCommand d : defaults.getCommandsForSrcType(srcType))
                    {
                        String s = d.getCommandWithParameters();
                        getOrAddCompileType(srcType).addCompileCommand(
                            migrateCompileCommand(new SystemCompileCommand(null, d.getName(), s, s), null));
                    }
        }
        return types;
    }

    /** The compile type of the source type (case-insensitive), or null. */
    public SystemCompileType getCompileType(String srcType)
    {
        return srcType == null ? null : types().get(srcType.toUpperCase());
    }

    public SystemCompileType getOrAddCompileType(String srcType)
    {
        SystemCompileType t = types().get(srcType.toUpperCase());
        if (t == null)
            types.put(srcType.toUpperCase(), t = new SystemCompileType(this, srcType));
        return t;
    }

    public String[] getCompileTypesArray()
    {
        return types().keySet().toArray(new String[0]);
    }

    /** Replaces every occurrence of one substring by another; null stays null. */
    protected static String sub(String text, String from, String to)
    {
        return text == null ? null : text.replace(from, to);
    }
}
