/*
 * Stand-in for GMF runtime diagram UI (org.eclipse.gmf.runtime.diagram.ui.tools): not served at
 * the 4.26 platform's release. Only the members the project calls are present: GEF's tracker that
 * drags the selected edit parts.
 */
package org.eclipse.gmf.runtime.diagram.ui.tools;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

/** Drags (moves or clones) the selected edit parts of a diagram. */
public class DragEditPartsTrackerEx extends DragEditPartsTracker
{
    public DragEditPartsTrackerEx(EditPart sourceEditPart)
    {
        super(sourceEditPart);
    }
}
