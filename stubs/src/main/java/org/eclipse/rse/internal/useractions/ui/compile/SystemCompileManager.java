/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Shell;

/**
 * Manages the compile profiles (one per system profile) of one kind of compilable source, the commands supplied
 * for it, its substitution variables and the connection the commands run on.
 */
public abstract class SystemCompileManager
{
    private final Map<String, SystemCompileProfile> profiles = new LinkedHashMap<String, SystemCompileProfile>();
    protected SystemCompileCommand currentCompileCommand;
    protected IHost systemConnection;
    protected ISubSystemConfiguration subsystemFactory;

    public void setSubSystemFactory(ISubSystemConfiguration ssc) { subsystemFactory = ssc; }
    public ISubSystemConfiguration getSubSystemFactory() { return subsystemFactory; }
    public void setSystemConnection(IHost connection) { systemConnection = connection; }
    public IHost getSystemConnection() { return systemConnection; }
    public void setCurrentCompileCommand(SystemCompileCommand cmd) { currentCompileCommand = cmd; }

    protected abstract SystemCompileProfile createCompileProfile(ISystemProfile profile);

    /** The supplied commands; null when there are none. */
    public SystemDefaultCompileCommands getDefaultCompileCommands() { return null; }

    public abstract SystemCmdSubstVarList getSubstitutionVariableList();

    protected abstract ISystemCompileCommandSubstitutor createSubstitutor(IHost connection);

    public abstract String getOSType();

    /** The substitutor for the current connection. */
    protected ISystemCompileCommandSubstitutor getSubstitutor()
    {
        return createSubstitutor(systemConnection);
    }

    /** The supplied command of this name, or null. */
    public SystemDefaultCompileCommand getDefaultSuppliedCommand(String name)
    {
        SystemDefaultCompileCommands d = getDefaultCompileCommands();
        return d == null ? null : d.getCommand(name);
    }

    /** Profiles are primed with the supplied commands unless the manager says no. */
    public boolean wantToPrimeWithDefaults(SystemCompileProfile profile) { return true; }

    public boolean isMultiSelectSupported(SystemCompileCommand compileCmd) { return false; }

    /** The compile profile of the system profile, created on first use. */
    public SystemCompileProfile getCompileProfile(ISystemProfile profile)
    {
        SystemCompileProfile p = profiles.get(profile.getName());
        if (p == null)
            profiles.put(profile.getName(), p = createCompileProfile(profile));
        return p;
    }

    /** The compile profiles of all active system profiles. */
    public SystemCompileProfile[] getAllCompileProfiles()
    {
        ISystemProfile[] active = RSECorePlugin.getTheSystemRegistry().getActiveSystemProfiles();
        SystemCompileProfile[] result = new SystemCompileProfile[active.length];
        for (int i = 0; i < active.length; i++)
            result[i] = getCompileProfile(active[i]);
        return result;
    }

    /** Whether the selection has a source type with compile commands in its profile. */
    public boolean isCompilable(Object selection)
    {
        ISystemRemoteElementAdapter a = SystemAdapterHelpers.getRemoteAdapter(selection);
        if (a == null || a.getRemoteSourceType(selection) == null || a.getSubSystem(selection) == null)
            return false;
        SystemCompileType t = getCompileProfile(a.getSubSystem(selection).getSystemProfile()).getCompileType(a.getRemoteSourceType(selection));
        return t != null && t.getNumOfCommands() > 0;
    }

    /** The pane that edits one compile command. */
    public SystemCompileCommandEditPane getCompileCommandEditPane(Shell shell, ISystemCompileCommandEditPaneHoster hoster, boolean caseSensitive)
    {
        return new SystemCompileCommandEditPane(this, shell, hoster, caseSensitive);
    }

    /** The dialog that asks a new source type name. */
    protected SystemNewCompileSrcTypeDialog getNewSrcTypeDialog(Shell shell, boolean caseSensitive)
    {
        return new SystemNewCompileSrcTypeDialog(shell, caseSensitive);
    }

    /** Adds the actions that compile a multiple selection; none by default. */
    public void addMultipleSelectionCompileActions(Shell shell, IStructuredSelection selection, SystemMenuManager menu, String menuGroup) { }
}
