/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Shell;

/**
 * A selected source and the compile command to run on it: substitutes the command's variables through the
 * manager's substitutor, prompts it if asked, then runs it (subclasses run it on the host).
 */
public abstract class SystemCompilableSource
{
    protected Shell shell;
    protected Object firstSelection;
    protected SystemCompileCommand compileCmd;
    protected boolean isPrompt;
    protected Viewer viewer;

    public SystemCompilableSource(Shell shell, Object firstSelection, SystemCompileCommand compileCmd, boolean isPrompt, Viewer viewer)
    {
        this.shell = shell;
        this.firstSelection = firstSelection;
        this.compileCmd = compileCmd;
        this.isPrompt = isPrompt;
        this.viewer = viewer;
    }

    public Shell getShell() { return shell; }
    public boolean isPrompt() { return isPrompt; }
    public Object getFirstSelection() { return firstSelection; }
    public SystemCompileCommand getCompileCommand() { return compileCmd; }

    /** The connection of the selected source. */
    public IHost getSystemConnection()
    {
        ISystemRemoteElementAdapter a = SystemAdapterHelpers.getRemoteAdapter(firstSelection);
        return a == null || a.getSubSystem(firstSelection) == null ? null : a.getSubSystem(firstSelection).getHost();
    }

    /** Runs the command with the given substitutions; false if it was not run. */
    protected abstract boolean internalRunCompileCommand(String substitutedCommand);

    /** Lets the user change the substituted command; null to cancel. */
    protected String internalPromptCompileCommand(String substitutedCommand) { return substitutedCommand; }

    /** The command string with each &amp;X / ${x} variable of the manager's list replaced by its value. */
    protected String substitute(String cmd)
    {
        SystemCompileManager mgr = compileCmd.getParentType() == null ? null : compileCmd.getParentType().getParentProfile().getParentManager();
        if (mgr == null)
            return cmd;
        mgr.setSystemConnection(getSystemConnection());
        mgr.setCurrentCompileCommand(compileCmd);
        ISystemCompileCommandSubstitutor s = mgr.getSubstitutor();
        org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVar[] vars = mgr.getSubstitutionVariableList().getListAsArray();
        // the longest names first, so that &NN is not taken for &N followed by N
        java.util.Arrays.sort(vars, (a, b) -> b.getName().length() - a.getName().length());
        for (org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVar v : vars)
            if (cmd.contains(v.getName()))
            {
                String value = s.getSubstitutionValue(v.getName(), firstSelection);
                if (value != null)
                    cmd = cmd.replace(v.getName(), value);
            }
        return cmd;
    }

    /** Substitutes, prompts when asked, runs, and records the command as the type's last used. */
    public boolean runCompileCommand()
    {
        String cmd = substitute(compileCmd.getCurrentString());
        if (isPrompt && (cmd = internalPromptCompileCommand(cmd)) == null)
            return false;
        boolean ran = internalRunCompileCommand(cmd);
        if (ran && compileCmd.getParentType() != null)
            compileCmd.getParentType().setLastUsedCompileCommand(compileCmd);
        return ran;
    }
}
