/*
 * Starts drags from a viewer. At drag start it records the viewer's selection and lets the first
 * selected element decide whether the drag may go ahead. When the element transfer type asks for
 * data, it hands over that recorded selection, and it forgets the selection when the drag ends.
 * fSelection is shared by the three callbacks, so dragSetData relies on dragStart having run
 * earlier in the same drag.
 */
package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;

public class MSGElementDragAdapter extends DragSourceAdapter {
    static final public String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
            + "5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with Example Vendor."; //$NON-NLS-1$

    protected Viewer fViewer;
    /**
     * Selection captured at drag start; it is null outside a drag.
     */
    protected ISelection fSelection;

    public MSGElementDragAdapter(Viewer aViewer) {
        fViewer = aViewer;
    }
    /* (non-Javadoc)
     * @see org.eclipse.swt.dnd.DragSourceListener#dragStart(org.eclipse.swt.dnd.DragSourceEvent)
     */
    public void dragStart(DragSourceEvent event) {
        // The selection is taken when the drag begins, so later changes to the viewer's selection
        // do not change what is dragged.
        fSelection = fViewer.getSelection();
        Object firstElement = WorkbenchUtil.getSelection(fSelection);
        // When the first element is not an MSGElementImpl, event.doit is left at its incoming
        // value.
        if (firstElement instanceof MSGElementImpl)
            event.doit = ((MSGElementImpl)firstElement).canDragElement();          
        else
            return;
    }
    /* (non-Javadoc)
     * @see org.eclipse.swt.dnd.DragSourceListener#dragFinished(org.eclipse.swt.dnd.DragSourceEvent)
     */
    public void dragFinished(DragSourceEvent event) {
        fSelection = null;
    }
    /* (non-Javadoc)
     * @see org.eclipse.swt.dnd.DragSourceListener#dragSetData(org.eclipse.swt.dnd.DragSourceEvent)
     */
    public void dragSetData(DragSourceEvent event) {
        // Only the element transfer type gets data, and that data is the whole selection object.
        // MSGElementTransfer keeps this object locally and marshals only a timestamp.
        if (((ByteArrayTransfer)MSGElementTransfer.getInstance()).isSupportedType(event.dataType))
            event.data = fSelection;
    }

}
