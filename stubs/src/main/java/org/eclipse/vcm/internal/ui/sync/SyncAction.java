/*
 * Stand-in for the synchronize action of the Eclipse 1.0/2.0 team UI (VCM, org.eclipse.vcm.*),
 * which Eclipse 4 no longer has and no registry serves. Only the members the project calls are
 * present: it runs the platform's Team > Synchronize command on the selected resources.
 */
package org.eclipse.vcm.internal.ui.sync;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * Synchronizes the selected resources (or what the selected objects adapt to) with their team
 * repository; enabled when the selection holds any resource.
 */
public class SyncAction
{
    /** The platform's Team > Synchronize... command. */
    private static final String SYNCHRONIZE = "org.eclipse.team.ui.synchronizeAll"; //$NON-NLS-1$

    private IWorkbenchPart part;
    private final List<IResource> resources = new ArrayList<IResource>();

    public void setActivePart(IAction action, IWorkbenchPart targetPart)
    {
        part = targetPart;
    }

    public void selectionChanged(IAction action, ISelection selection)
    {
        resources.clear();
        if (selection instanceof IStructuredSelection)
        {
            for (Iterator<?> i = ((IStructuredSelection) selection).iterator(); i.hasNext();)
            {
                Object o = i.next();
                IResource r = o instanceof IResource ? (IResource) o
                        : o instanceof IAdaptable ? ((IAdaptable) o).getAdapter(IResource.class) : null;
                if (r != null)
                    resources.add(r);
            }
        }
        action.setEnabled(!resources.isEmpty());
    }

    public void run(IAction action)
    {
        try
        {
            IHandlerService handlers = (part != null ? part.getSite() : PlatformUI.getWorkbench()).getService(IHandlerService.class);
            ICommandService commands = PlatformUI.getWorkbench().getService(ICommandService.class);
            IEvaluationContext context = handlers.createContextSnapshot(false);
            context.addVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME, new StructuredSelection(resources));
            handlers.executeCommandInContext(new ParameterizedCommand(commands.getCommand(SYNCHRONIZE), null), null, context);
        }
        catch (Exception e)
        {
            StatusManager.getManager().handle(new Status(IStatus.ERROR, "devtools.stubs", "Team synchronize failed: " + e.getMessage(), e), StatusManager.SHOW); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
