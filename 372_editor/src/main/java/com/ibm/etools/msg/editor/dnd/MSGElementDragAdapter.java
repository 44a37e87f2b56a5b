/*
 * Lets a drag start from an editor viewer only when the first selected element's drag and drop
 * adapter permits it. Keeps the selection taken at drag start, hands it out as data for the
 * element transfer, and clears it when the drag finishes.
 */
package com.ibm.etools.msg.editor.dnd;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;

/** Drags the selected editor element when its drag and drop adapter allows it; the data is the selection. */
public class MSGElementDragAdapter extends DragSourceAdapter {

    private final Viewer fViewer;

    /**
     * Selection captured at drag start; it is null between drags.
     */
    private ISelection fSelection;

    public MSGElementDragAdapter(Viewer viewer) {
        fViewer = viewer;
    }

    public void dragStart(DragSourceEvent event) {
        fSelection = fViewer.getSelection();
        // Only the first element decides. A non-structured or empty selection yields null here and
        // no drag.
        Object first = fSelection instanceof IStructuredSelection ? ((IStructuredSelection) fSelection).getFirstElement() : null;
        IMSGElementDNDAdapter adapter = first instanceof MSGElementImpl
                ? (IMSGElementDNDAdapter) ((MSGElementImpl) first).getAdapter(IMSGElementDNDAdapter.class) : null;
        event.doit = adapter != null && adapter.canDragElement();
    }

    public void dragSetData(DragSourceEvent event) {
        // Requests for any other transfer type get no data.
        if (MSGElementTransfer.getInstance().isSupportedType(event.dataType))
            event.data = fSelection;
    }

    public void dragFinished(DragSourceEvent event) {
        fSelection = null;
    }
}
