// Stand-in: GMF runtime DiagramAction (org.eclipse.gmf.runtime.diagram.ui.actions), outside code no registry serves.
package org.eclipse.gmf.runtime.diagram.ui.actions;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * An action on a diagram: it sends its target request to the selected edit parts and runs the
 * command they give on the diagram's command stack.
 */
public abstract class DiagramAction extends Action
{
    private final IWorkbenchPage workbenchPage;

    private final IWorkbenchPart workbenchPart;

    public DiagramAction(IWorkbenchPage workbenchPage)
    {
        this.workbenchPage = workbenchPage;
        this.workbenchPart = null;
    }

    public DiagramAction(IWorkbenchPart workbenchPart)
    {
        this.workbenchPage = null;
        this.workbenchPart = workbenchPart;
    }

    /** The request sent to the selected edit parts for their command. */
    protected abstract Request createTargetRequest();

    /** The part the action works on: the one given, else the page's active part. */
    protected IWorkbenchPart getWorkbenchPart()
    {
        if (workbenchPart != null)
            return workbenchPart;
        return workbenchPage == null ? null : workbenchPage.getActivePart();
    }

    protected IDiagramWorkbenchPart getDiagramWorkbenchPart()
    {
        IWorkbenchPart part = getWorkbenchPart();
        return part instanceof IDiagramWorkbenchPart ? (IDiagramWorkbenchPart)part : null;
    }

    protected DiagramEditPart getDiagramEditPart()
    {
        IDiagramWorkbenchPart part = getDiagramWorkbenchPart();
        return part == null ? null : part.getDiagramEditPart();
    }

    /** The selection of the part's selection provider; empty when it has none. */
    protected IStructuredSelection getStructuredSelection()
    {
        IWorkbenchPart part = getWorkbenchPart();
        ISelection selection = part == null || part.getSite() == null || part.getSite().getSelectionProvider() == null ? null
                : part.getSite().getSelectionProvider().getSelection();
        return selection instanceof IStructuredSelection ? (IStructuredSelection)selection : StructuredSelection.EMPTY;
    }

    /** The commands the selected edit parts give for the target request, joined. */
    protected Command getCommand()
    {
        Request request = createTargetRequest();
        CompoundCommand command = new CompoundCommand(getText());
        for (Iterator i = getStructuredSelection().iterator(); i.hasNext();)
        {
            Object o = i.next();
            if (o instanceof EditPart)
            {
                Command c = ((EditPart)o).getCommand(request);
                if (c != null)
                    command.add(c);
            }
        }
        return command.isEmpty() ? UnexecutableCommand.INSTANCE : command.unwrap();
    }

    /** The page the action works in: the one given, else the part's page. */
    protected IWorkbenchPage getWorkbenchPage()
    {
        if (workbenchPage != null)
            return workbenchPage;
        IWorkbenchPart part = getWorkbenchPart();
        return part == null || part.getSite() == null ? null : part.getSite().getPage();
    }

    /** Whether init makes the action follow the page's selection (refreshing on each change). */
    protected boolean isSelectionListener()
    {
        return true;
    }

    private final ISelectionListener selectionListener = new ISelectionListener()
    {
        public void selectionChanged(IWorkbenchPart part, ISelection selection)
        {
            refresh();
        }
    };

    /** Starts following the page's selection when the action is a selection listener, then refreshes. */
    public void init()
    {
        IWorkbenchPage page = getWorkbenchPage();
        if (isSelectionListener() && page != null)
            page.getWorkbenchWindow().getSelectionService().addSelectionListener(selectionListener);
        refresh();
    }

    /** Stops following the page's selection. */
    public void dispose()
    {
        IWorkbenchPage page = getWorkbenchPage();
        if (isSelectionListener() && page != null)
            page.getWorkbenchWindow().getSelectionService().removeSelectionListener(selectionListener);
    }

    /** Sets the enablement from calculateEnabled. */
    public void refresh()
    {
        setEnabled(calculateEnabled());
    }

    /** Whether the action can run: its command can be executed. */
    protected boolean calculateEnabled()
    {
        Command command = getCommand();
        return command != null && command.canExecute();
    }

    public void run()
    {
        doRun(new NullProgressMonitor());
    }

    /** Runs the action's command. */
    protected void doRun(IProgressMonitor progressMonitor)
    {
        execute(getCommand(), progressMonitor);
    }

    /** Executes the command on the part's command stack, when it can be executed. */
    protected void execute(Command command, IProgressMonitor progressMonitor)
    {
        if (command == null || !command.canExecute())
            return;
        IWorkbenchPart part = getWorkbenchPart();
        CommandStack stack = part == null ? null : (CommandStack)part.getAdapter(CommandStack.class);
        if (stack instanceof DiagramCommandStack)
            ((DiagramCommandStack)stack).execute(command, progressMonitor);
        else if (stack != null)
            stack.execute(command);
    }
}
