/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda.actions;

import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDAEditPaneHoster;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionEditPane;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionElement;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionSubsystem;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/** Opens the dialog that lists the user actions of the subsystem's profile and edits the selected one; Add makes a new one. */
public class SystemWorkWithUDAsAction extends SystemBaseAction
{
    private ISubSystem subsystem;
    private SystemUDActionSubsystem udas;

    public SystemWorkWithUDAsAction(Shell shell, boolean fromCascadingCompileAction)
    {
        super("Work With User Actions...", shell); //$NON-NLS-1$
    }

    public SystemWorkWithUDAsAction(Shell shell, ISubSystem subsystem, SystemUDActionSubsystem udas)
    {
        this(shell, false);
        this.subsystem = subsystem;
        this.udas = udas;
    }

    public void setSubSystem(ISubSystem ss) { subsystem = ss; }
    public void setActionSubsystem(SystemUDActionSubsystem udas) { this.udas = udas; }

    public void run()
    {
        if (udas != null && subsystem != null)
            new WorkWithDialog(getShell()).open();
    }

    private class WorkWithDialog extends SystemPromptDialog implements ISystemUDAEditPaneHoster
    {
        private List list;
        private SystemUDActionEditPane pane;
        private SystemUDActionElement[] actions;
        private final ISystemProfile profile = subsystem.getSystemProfile();

        WorkWithDialog(Shell shell)
        {
            super(shell, "Work With User Actions"); //$NON-NLS-1$
            setShowAddButton(true);
            setAddButtonLabel("New"); //$NON-NLS-1$
        }

        protected Control createInner(Composite parent)
        {
            Composite c = new Composite(parent, SWT.NONE);
            c.setLayout(new org.eclipse.swt.layout.GridLayout(2, false));
            list = new List(c, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
            list.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
            pane = udas.getCustomUDActionEditPane(subsystem, udas.getSubSystemFactory(), profile, this, null);
            pane.createContents(c);
            list.addListener(SWT.Selection, e -> {
                int i = list.getSelectionIndex();
                pane.setAction(i < 0 ? null : actions[i]);
            });
            fill();
            return c;
        }

        private void fill()
        {
            actions = udas.getUDActionManager().getActions(profile, -1);
            list.removeAll();
            for (SystemUDActionElement a : actions)
                list.add(a.getName());
        }

        protected Control getInitialFocusControl() { return list; }

        protected boolean processAdd()
        {
            SystemUDActionElement a = udas.getUDActionManager().addAction(profile, "New action", 0); //$NON-NLS-1$
            fill();
            list.select(actions.length - 1);
            pane.setAction(a);
            return false;
        }

        protected boolean processOK()
        {
            return list.getSelectionIndex() < 0 || pane.saveChanges() != null;
        }
    }
}
