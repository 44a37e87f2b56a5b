/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/** Runs the wizard its subclass creates in a wizard dialog over the given shell. */
public abstract class SystemBaseWizardAction extends Action implements ISystemWizardAction
{
    private final Shell shell;
    private IStructuredSelection selection = StructuredSelection.EMPTY;

    public SystemBaseWizardAction(String label, ImageDescriptor image, Shell parent)
    {
        super(label, image);
        this.shell = parent;
    }

    public SystemBaseWizardAction(String label, String tooltip, ImageDescriptor image, Shell parent)
    {
        this(label, image, parent);
        setToolTipText(tooltip);
    }

    public SystemBaseWizardAction(String label, String tooltip, String description, ImageDescriptor image, Shell parent)
    {
        this(label, tooltip, image, parent);
        setDescription(description);
    }

    /** Whether the action is enabled for the selection; subclasses narrow it. */
    public boolean updateSelection(IStructuredSelection selection)
    {
        return true;
    }

    protected abstract IWizard createWizard();

    public Shell getShell()
    {
        return shell;
    }

    /** The selection the action runs on (its first element becomes the wizard's input object). */
    public void setSelection(ISelection selection)
    {
        this.selection = selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
    }

    public IStructuredSelection getSelection()
    {
        return selection;
    }

    public void run()
    {
        IWizard wizard = createWizard();
        if (wizard instanceof org.eclipse.rse.ui.wizards.ISystemWizard && !selection.isEmpty())
            ((org.eclipse.rse.ui.wizards.ISystemWizard) wizard).setInputObject(selection.getFirstElement());
        cancelled = new WizardDialog(shell, wizard).open() != org.eclipse.jface.window.Window.OK; // * records the outcome
        postProcessWizard(wizard); // * added: the hook subclasses read the wizard's results in
    }

    private boolean cancelled;

    /** Whether the user cancelled the wizard of the last run. */
    public boolean wasCancelled()
    {
        return cancelled;
    }

    /** Called after the wizard's dialog closes; subclasses read the wizard's results here. */
    protected void postProcessWizard(IWizard wizard)
    {
    }

    private String contextMenuGroup;

    /** The group of the Remote Systems context menu the action goes in. */
    public void setContextMenuGroup(String group)
    {
        contextMenuGroup = group;
    }

    public String getContextMenuGroup()
    {
        return contextMenuGroup;
    }

    private String helpId;

    /** Sets the action's help context id. */
    public void setHelp(String id)
    {
        helpId = id;
    }

    public String getHelpContextId()
    {
        return helpId;
    }

    /** The first selected object; null for none. */
    public Object getFirstSelection()
    {
        return selection == null ? null : selection.getFirstElement();
    }
}
