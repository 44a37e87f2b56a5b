/*
 * Handles the zoom-out command by resolving the active view and reusing
 * ZoomInActionHandler.doAction with false, which lowers the font one point down to a floor of 6.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.lpex.core.LpexView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * Zoom-Out for the editor.  Use the zoom command framework.
 */
public class ZoomOutActionHandler extends AbstractHandler
{
    /**
     * Constructor
     */
    public ZoomOutActionHandler()
    {
        super();
    }

    /**
     * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute(ExecutionEvent evt) throws ExecutionException
    {
        LpexView lpexView = ZoomResetActionHandler.getActiveLpexView(evt);

        // When the active editor is not a system text editor the view is null, and nothing
        // changes.
        ZoomInActionHandler.doAction(lpexView, false);

        return null;
    }
}
