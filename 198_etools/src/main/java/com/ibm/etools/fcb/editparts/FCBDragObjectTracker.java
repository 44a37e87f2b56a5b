/*
 * A drag tracker for an edit part whose drags are always reported as moves by its isMove override.
 */
package com.ibm.etools.fcb.editparts;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class FCBDragObjectTracker extends DragEditPartsTracker {
    public FCBDragObjectTracker(EditPart sourceEditPart) 
    {
        super(sourceEditPart);
    }

    
    protected boolean isMove()
    {
        return true; 
    }
}
