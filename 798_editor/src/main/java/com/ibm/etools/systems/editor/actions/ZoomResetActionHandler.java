/*
 * Handles the zoom-reset command and provides the active-view lookup that all three zoom handlers
 * use. Reset hands the view to ZoomFontManager.resetZoom and then runs screenShow. Both lookups
 * return null unless the active editor is a SystemTextEditor, and each doAction then skips all
 * work.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.etools.systems.editor.ZoomFontManager;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Zoom-Reset for the editor.  Use the zoom command framework.
 */
public class ZoomResetActionHandler extends AbstractHandler
{
    /**
     * Constructor
     */
    public ZoomResetActionHandler()
    {
        super();
    }

    /**
     * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute(ExecutionEvent evt) throws ExecutionException
    {
        LpexView lpexView = getActiveLpexView(evt);

        doAction(lpexView);

        return null;
    }

    /**
     * Restores the view's original font and redraws the view.
     */
    protected static void doAction(LpexView lpexView)
    {
        if (lpexView != null)
        {
            // Restoring the original font is left to ZoomFontManager; this handler keeps no font
            // state of its own.
            ZoomFontManager.resetZoom(lpexView);

            lpexView.doDefaultCommand("screenShow"); //$NON-NLS-1$
        }
    }

    /**
     * Return the active LPEX view if the active editor is a system text editor.
     */
    protected static LpexView getActiveLpexView(ExecutionEvent evt)
    {
		// Takes the editor from the command's execution context, so the lookup follows whichever
		// editor the command was run against.
		IEditorPart edPart = HandlerUtil.getActiveEditor(evt);

		if (edPart instanceof SystemTextEditor)
		{
			return ((SystemTextEditor)edPart).getActiveLpexView();
		}

		return null;
    }

    /**
     * Finds the same view through the workbench's active window and page rather than a command
     * event, so it works outside command execution. It returns null when there is no window, no
     * page, or the editor is not a system text editor.
     */
    protected static LpexView getActiveLpexView()
    {
    	IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

		if (window != null)
		{
			IWorkbenchPage page = window.getActivePage();

			if (page != null)
			{
				IEditorPart edPart = page.getActiveEditor();

				if (edPart instanceof SystemTextEditor)
				{
					return ((SystemTextEditor)edPart).getActiveLpexView();
				}
			}
		}

    	return null;
    }
}
