/*
 * Opens the optimize-workspace editor, either as a command handler through execute or as a window
 * action delegate through run, and both paths end in openEditor. The window comes from init, or
 * from the execution event on the first execute. Each open closes the editor this handler opened
 * last without saving it, then opens a new one on fresh input. It also adds a part listener that
 * clears the stored reference, so a later open does not close a part that is already gone.
 */
package com.ibm.etools.performance.optimize.ui.internal;

import com.ibm.etools.performance.optimize.ui.internal.editor.OptimizeWorkspaceEditorInput;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Handles the menu option to open the Optimize Workspace editor/analysis page.
 */
public class OptimizeWorkspaceHandler extends AbstractHandler implements
        IWorkbenchWindowActionDelegate {
    /**
     * The active page opens the editor registered under this ID; if the editor cannot be created,
     * openEditor throws PartInitException, which is logged below.
     */
    private static final String EDITOR_ID = "com.ibm.etools.performance.ui.editors.optimizeWorkspaceEditor";

    /**
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
     *      org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
    }

    /**
     * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow window) {
        // Once set here, execute keeps this window and does not look one up from the event.
        workbenchWindow = window;
    }

    /**
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        openEditor();
    }

    /**
     * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute(ExecutionEvent event) throws ExecutionException {
        if (workbenchWindow == null) {
            // Runs only while no window is stored; the checked lookup throws ExecutionException
            // when the event has no active window.
            workbenchWindow = HandlerUtil.getActiveWorkbenchWindowChecked(event);
        }
        openEditor();
        return null;
    }

    /**
     * Closes any previously opened editor and opens a new one.
     */
    private final void openEditor() {
        IWorkbenchPage page = workbenchWindow.getActivePage();
        try {
            if (optimizeEditor != null) {
                // Passing false closes without a save prompt, so this handler keeps at most one of
                // its editors open.
                page.closeEditor(optimizeEditor, false);
            }
            final IEditorInput input = new OptimizeWorkspaceEditorInput();
            optimizeEditor = page.openEditor(input, EDITOR_ID);
            IPartService partService = (IPartService)optimizeEditor.getSite().getService(
                    IPartService.class);
            // With no part service, no listener is added and the reference stays set until the
            // next open closes it.
            if (partService != null) // drop the reference to this editor once it is
                                     // deactivated or closed.
            {
                partService.addPartListener(new IPartListener() {
                    public void partOpened(IWorkbenchPart part) {
                    }

                    public void partDeactivated(IWorkbenchPart part) {
                        // The listener ignores its argument, so deactivating or closing any part
                        // tracked by this service clears the reference.
                        optimizeEditor = null;
                    }

                    public void partClosed(IWorkbenchPart part) {
                        optimizeEditor = null;
                    }

                    public void partBroughtToTop(IWorkbenchPart part) {
                    }

                    public void partActivated(IWorkbenchPart part) {
                    }
                });
            }
        }
        catch (PartInitException partInitEx) {
            // A failed open is logged and not rethrown, so callers of run and execute see no
            // error.
            Activator.getInstance().getLog().log(partInitEx.getStatus());
        }
    }

    protected IEditorPart optimizeEditor = null;
    private IWorkbenchWindow workbenchWindow = null;
}
