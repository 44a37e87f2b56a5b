/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda;

import java.io.PrintWriter;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVar;
import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.RemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.ShellServiceSubSystem;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Shell;

/**
 * The user actions and named types of one kind of subsystem: their managers, the substitution of an action's
 * variables for the selected resources, and the running of the substituted command on the command subsystem.
 */
public abstract class SystemUDActionSubsystem
{
    protected SystemUDActionElement currentAction;
    private ISubSystem subsystem;
    private ISubSystemConfiguration subsystemFactory;
    private SystemUDTypeManager typeManager;
    private SystemUDActionManager actionManager;

    public void setSubsystem(ISubSystem ss) { subsystem = ss; }
    public ISubSystem getSubsystem() { return subsystem; }
    public void setSubSystemFactory(ISubSystemConfiguration ssc) { subsystemFactory = ssc; }
    public ISubSystemConfiguration getSubSystemFactory() { return subsystemFactory; }

    public SystemUDTypeManager getUDTypeManager()
    {
        if (typeManager == null)
            typeManager = new SystemUDTypeManager(this);
        return typeManager;
    }

    public SystemUDActionManager getUDActionManager()
    {
        if (actionManager == null)
            actionManager = new SystemUDActionManager(this);
        return actionManager;
    }

    /** The view adapter of the element (its names, subsystem). */
    protected org.eclipse.rse.ui.view.ISystemViewElementAdapter getRemoteAdapter(Object element)
    {
        return SystemAdapterHelpers.getViewAdapter(element);
    }

    /** The first command subsystem of the element's connection, or null. */
    protected IRemoteCmdSubSystem getCommandSubSystem(Object element)
    {
        ISystemRemoteElementAdapter a = SystemAdapterHelpers.getRemoteAdapter(element);
        ISubSystem ss = a == null ? subsystem : a.getSubSystem(element);
        if (ss == null)
            return null;
        for (ISubSystem s : ss.getHost().getSubSystems())
            if (s instanceof IRemoteCmdSubSystem)
                return (IRemoteCmdSubSystem) s;
        return null;
    }

    public SystemUDActionEditPane getCustomUDActionEditPane(ISubSystem ss, ISubSystemConfiguration ssc, ISystemProfile profile,
        ISystemUDAEditPaneHoster parent, ISystemUDTreeView tv)
    {
        return new SystemUDActionEditPane(this, parent, tv);
    }

    public SystemUDTypeEditPane getCustomUDTypeEditPane(ISystemUDAEditPaneHoster parent, ISystemUDTreeView tree)
    {
        return new SystemUDTypeEditPane(this, parent, tree);
    }

    /** The substitution variables of actions of the domain; none by default. */
    public SystemCmdSubstVarList getActionSubstVarList(int actionDomainType) { return null; }
    protected boolean doActionsMigration(ISystemProfile profile, String oldRelease) { return false; }
    protected boolean doTypesMigration(ISystemProfile profile, String oldRelease) { return false; }
    public boolean supportsTypes() { return false; }
    public boolean supportsDomains() { return false; }
    public abstract SystemUDTypeElement[] primeDefaultTypes(SystemUDTypeManager typeMgr);
    public abstract SystemUDActionElement[] primeDefaultActions(SystemUDActionManager actionMgr, ISystemProfile profile);
    public boolean restoreDefaultAction(SystemUDActionElement action, int domain, String actionName) { return false; }
    public boolean restoreDefaultType(SystemUDTypeElement type, int domain, String typeName) { return false; }
    public abstract String internalGetSubstitutionValue(SystemUDActionElement currentAction, String subvar, Object context);
    public abstract String getOSType();

    public String getSubstitutionValue(String subvar, Object context)
    {
        return internalGetSubstitutionValue(currentAction, subvar, context);
    }

    /** Runs the substituted command in the context on the command subsystem; false if it could not run. */
    protected boolean runCommand(Shell shell, SystemUDActionElement action, String cmdString, IRemoteCmdSubSystem cmdSubSystem, Object context, Viewer viewer)
    {
        try
        {
            if (cmdSubSystem instanceof RemoteCmdSubSystem)
                ((RemoteCmdSubSystem) cmdSubSystem).runCommand(cmdString, context, null);
            else if (cmdSubSystem instanceof ShellServiceSubSystem)
                ((ShellServiceSubSystem) cmdSubSystem).runCommand(cmdString, context, null);
            else
                return false;
            return true;
        }
        catch (Exception e)
        {
            SystemBasePlugin.logError("User action failed: " + cmdString, e); //$NON-NLS-1$
            return false;
        }
    }

    /** The command as it is sent when the action prompts; unchanged by default. */
    protected String promptCommand(Shell shell, String command) { return command; }

    /** Appends the selected names, each in delimiters and blank-separated; answers the first element. */
    protected Object collectNames(Shell shell, Iterator elements, StringBuffer collectedNames)
    {
        Object first = null;
        while (elements.hasNext())
        {
            Object o = elements.next();
            if (first == null)
                first = o;
            if (collectedNames.length() > 0)
                collectedNames.append(' ');
            collectedNames.append(getNameDelimiter()).append(getRemoteAdapter(o).getAbsoluteName(o)).append(getNameDelimiter());
        }
        return first;
    }

    protected void printTestActionInvokeOnceInformation(Shell shell, PrintWriter writer) { }
    /** The variable that stands for all collected names; none by default. */
    protected String getAllNamesSubstitutionVariable() { return null; }
    protected char getNameDelimiter() { return '"'; }
    public boolean getWorkingOfflineMode() { return false; }

    /** The command with each variable of the action's domain replaced by its value for the element (longest names first). */
    public String substitute(SystemUDActionElement action, String cmd, Object element)
    {
        currentAction = action;
        SystemCmdSubstVarList list = getActionSubstVarList(action.getDomain());
        if (list == null)
            return cmd;
        SystemCmdSubstVar[] vars = list.getListAsArray();
        java.util.Arrays.sort(vars, (a, b) -> b.getName().length() - a.getName().length());
        for (SystemCmdSubstVar v : vars)
            if (cmd.contains(v.getName()))
            {
                String value = getSubstitutionValue(v.getName(), element);
                if (value != null)
                    cmd = cmd.replace(v.getName(), value);
            }
        return cmd;
    }

    /** Runs the action: once on the collected names if it collects, else once per selected element. */
    public boolean run(Shell shell, SystemUDActionElement action, IStructuredSelection selection, Viewer viewer)
    {
        boolean ok = true;
        if (action.getCollect() && getAllNamesSubstitutionVariable() != null)
        {
            StringBuffer names = new StringBuffer();
            Object first = collectNames(shell, selection.iterator(), names);
            if (first == null)
                return false;
            String cmd = substitute(action, action.getCommand().replace(getAllNamesSubstitutionVariable(), names.toString()), first);
            return runCommand(shell, action, action.getPrompt() ? promptCommand(shell, cmd) : cmd, getCommandSubSystem(first), first, viewer);
        }
        for (Iterator it = selection.iterator(); it.hasNext();)
        {
            Object o = it.next();
            String cmd = substitute(action, action.getCommand(), o);
            ok &= runCommand(shell, action, action.getPrompt() ? promptCommand(shell, cmd) : cmd, getCommandSubSystem(o), o, viewer);
            if (action.getSingleSelection())
                break;
        }
        return ok;
    }
}
