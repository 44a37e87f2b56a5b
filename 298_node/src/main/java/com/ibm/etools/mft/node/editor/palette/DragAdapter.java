/*
 * Lets a single palette tool entry be dragged out of the tree viewer. dragStart records the
 * selection and vetoes any other drag, dragSetData hands that recorded selection over for the
 * local transfer type, and dragFinished clears it so a stale selection is not reused.
 */
package com.ibm.etools.mft.node.editor.palette;

import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.mft.flow.promotion.LocalTransfer;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;

public class DragAdapter implements DragSourceListener {

  private TreeViewer viewer;
  private IStructuredSelection selection;
  
  public DragAdapter(TreeViewer viewer) {
     this.viewer = viewer;
  }

  public void dragFinished(DragSourceEvent event) {
     selection = null;

  }

  public void dragSetData(DragSourceEvent event) {
	 LocalTransfer transfer = LocalTransfer.getInstance();  
     if (transfer.isSupportedType(event.dataType)) {
	    event.data = selection;
     }

  }

  public void dragStart(DragSourceEvent event) {
     selection = (IStructuredSelection)viewer.getSelection();
     if (selection.size() == 1 && selection.getFirstElement() instanceof ToolEntry) {
        event.doit = true;
     } else {
        event.doit = false;
     }

  }


}
