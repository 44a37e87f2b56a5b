/*
 * Handles the zoom-in command by finding the active LPEX view through
 * ZoomResetActionHandler.getActiveLpexView and growing its font. The shared doAction holds the
 * resize logic, and ZoomOutActionHandler reuses it by passing false.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.ZoomFontManager;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/**
 * Zoom-In for the editor.  Use the zoom command framework.
 */
public class ZoomInActionHandler extends AbstractHandler
{
    /**
     * Constructor
     */
    public ZoomInActionHandler()
    {
        super();
    }

    /**
     * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute(ExecutionEvent evt) throws ExecutionException
    {
        LpexView lpexView = ZoomResetActionHandler.getActiveLpexView(evt);

        // Passing true selects the growing branch; a null view makes doAction do nothing.
        doAction(lpexView, true);

        return null;
    }

    /**
     * Grows or shrinks the view's font by one point, keeping the height
     * between 6 and 30, and redraws the view.
     */
    protected static void doAction(LpexView lpexView, boolean zoomIn)
    {
        if (lpexView != null)
        {
            FontData[] cfd = lpexView.getFont().getFontData();

            // Only a font with exactly one FontData entry is resized; with several entries the
            // font is left as is, but the view is still redrawn.
            if (cfd.length == 1)
            {
                int height = cfd[0].getHeight();

                if (zoomIn)
                {
                    // Increment first, then clamp: a height of 12 becomes 13, while 30 stays at
                    // 30.
                    if (++height > 30)
                    {
                        height = 30;
                    }
                }
                else
                {
                    // Decrement first, then clamp: a height of 12 becomes 11, while 6 stays at 6.
                    if (--height < 6)
                    {
                        height = 6;
                    }
                }

                cfd[0].setHeight(height);

                // A new Font is built on the view's display from the changed data and handed to
                // ZoomFontManager to apply.
                ZoomFontManager.zoom(lpexView, new Font(lpexView.window().getDisplay(), cfd[0]));
            }

            lpexView.doDefaultCommand("screenShow"); //$NON-NLS-1$
        }
    }
}
