/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * An action with a label, a tooltip and the shell its dialogs open on; it follows the selection
 * of the viewer it is shown for (enabled when updateSelection answers true).
 */
public class SystemBaseAction extends Action implements ISystemAction, ISelectionChangedListener
{
    protected Shell shell;
    protected Viewer viewer;
    private IStructuredSelection selection = StructuredSelection.EMPTY;
    private Iterator<?> selectionIterator;
    private boolean allowOnMultipleSelection = true;
    private boolean selectionSensitive = true;
    private String contextMenuGroup;
    private String helpId;

    public SystemBaseAction(String label, String tooltip, Shell shell)
    {
        super(label);
        setToolTipText(tooltip);
        this.shell = shell;
    }

    public SystemBaseAction(String label, String tooltip, Shell shell, int style)
    {
        super(label, style);
        setToolTipText(tooltip);
        this.shell = shell;
    }

    public SystemBaseAction(String label, Shell shell)
    {
        this(label, (String) null, shell);
    }

    public SystemBaseAction(String label, org.eclipse.jface.resource.ImageDescriptor image, Shell shell)
    {
        this(label, (String) null, shell);
        setImageDescriptor(image);
    }

    public Shell getShell()
    {
        if (shell == null && PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null)
            return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        return shell;
    }

    public Shell getShell(boolean defaultToActiveShell)
    {
        // The flag is ignored in this stub, which answers as getShell() does and falls back to the
        // active workbench window's shell whenever none was set, unlike RSE, where whether it
        // falls back to the active shell depends on defaultToActiveShell.
        return getShell();
    }

    public void setShell(Shell shell)
    {
        this.shell = shell;
    }

    public SystemBaseAction(String label, String tooltip, org.eclipse.jface.resource.ImageDescriptor image, Shell shell)
    {
        this(label, tooltip, shell);
        setImageDescriptor(image);
    }

    public void setViewer(Viewer viewer)
    {
        this.viewer = viewer;
    }

    public Viewer getViewer()
    {
        return viewer;
    }

    public void setSelectionProvider(ISelectionProvider provider)
    {
        if (provider != null)
            provider.addSelectionChangedListener(this);
    }

    public void setInputs(Shell shell, Viewer viewer, ISelection selection)
    {
        this.shell = shell;
        this.viewer = viewer;
        setSelection(selection);
    }

    public void allowOnMultipleSelection(boolean allow)
    {
        allowOnMultipleSelection = allow;
    }

    public boolean isAllowOnMultipleSelection()
    {
        return allowOnMultipleSelection;
    }

    public void setSelectionSensitive(boolean sensitive)
    {
        selectionSensitive = sensitive;
    }

    public void setContextMenuGroup(String group)
    {
        contextMenuGroup = group;
    }

    public String getContextMenuGroup()
    {
        return contextMenuGroup;
    }

    public void setHelp(String id)
    {
        helpId = id;
    }

    public String getHelpContextId()
    {
        return helpId;
    }

    public void setSelection(ISelection selection)
    {
        this.selection = selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
        selectionIterator = null;
        if (!selectionSensitive)
            return;
        boolean enable = !this.selection.isEmpty() || true;
        if (!allowOnMultipleSelection && this.selection.size() > 1)
            enable = false;
        else
            enable = updateSelection(this.selection);
        setEnabled(enable);
    }

    public void selectionChanged(SelectionChangedEvent event)
    {
        setSelection(event.getSelection());
    }

    /** Subclasses decide here whether the action is enabled for the selection. */
    public boolean updateSelection(IStructuredSelection selection)
    {
        return true;
    }

    public IStructuredSelection getSelection()
    {
        return selection;
    }

    public Object getFirstSelection()
    {
        selectionIterator = selection.iterator();
        return selectionIterator.hasNext() ? selectionIterator.next() : null;
    }

    public Object getNextSelection()
    {
        if (selectionIterator == null)
            return getFirstSelection();
        return selectionIterator.hasNext() ? selectionIterator.next() : null;
    }

    public SystemBaseAction(String label, String tooltip, String description, org.eclipse.jface.resource.ImageDescriptor image, Shell shell)
    {
        this(label, tooltip, image, shell);
        setDescription(description);
    }

    public SystemBaseAction(String label, String tooltip, String description, Shell shell)
    {
        this(label, tooltip, shell);
        setDescription(description);
    }
}
