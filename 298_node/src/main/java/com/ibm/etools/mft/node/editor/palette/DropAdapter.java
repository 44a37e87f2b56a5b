/*
 * Handles drops into the palette tree by moving a dragged tool entry within a group or between
 * groups. It expects the dropped data to be the single-entry selection produced by DragAdapter.
 */
package com.ibm.etools.mft.node.editor.palette;

import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.ToolEntry;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.TreeItem;

public class DropAdapter extends DropTargetAdapter {

  protected TreeViewer viewer;
  
  public DropAdapter(TreeViewer viewer) {
     this.viewer = viewer;
  }

  
  /**
   * Only rows backed by a group or a tool entry accept a drop, and only as a move.
   */
  public void dragOver(DropTargetEvent event) {
     if (event.item != null && (event.item.getData() instanceof GroupCmp || event.item.getData() instanceof ToolEntry)) {
       event.detail = DND.DROP_MOVE;
       event.feedback = DND.FEEDBACK_SELECT;
     } else {
        event.detail = DND.DROP_NONE;
     }
  }

  public void dropAccept(DropTargetEvent event) {
     event.detail = DND.DROP_MOVE;
  }

  public void drop(DropTargetEvent event) {
     Object object = event.data;
     if (object instanceof IStructuredSelection) {
        ToolEntry entry = (ToolEntry) ((IStructuredSelection)object).getFirstElement();
        GroupCmp oldGroup = ((GroupCmp)entry.eContainer());
        Object target = ((TreeItem)event.item).getData();
        GroupCmp newGroup = null;
        ToolEntry newEntry = null;
        if (target instanceof ToolEntry) {
           newEntry = (ToolEntry)target;
           newGroup = ((GroupCmp)newEntry.eContainer());
        } else if (target instanceof GroupCmp) {
           newGroup = (GroupCmp)target;
        }
        
        // Within one group, the EMF list move puts the entry at the target's index. For [A, B, C],
        // dropping C on A gives [C, A, B], dropping A on C gives [B, C, A], and dropping on the
        // group row itself moves the entry to the front.
        if (newGroup == oldGroup) {
           if (newEntry != entry) {
              if (newEntry == null) {
                 newGroup.getCmpEntries().move(0, oldGroup.getCmpEntries().indexOf(entry));
              } else {
                 newGroup.getCmpEntries().move(newGroup.getCmpEntries().indexOf(newEntry), oldGroup.getCmpEntries().indexOf(entry));
              }
           }
        } else {
           // Across groups, the entry is removed first and then inserted before the target entry,
           // or at the front when the target is the group row.
           oldGroup.getCmpEntries().remove(entry);
           if (newEntry == null) {
              newGroup.getCmpEntries().add(0,entry);
           } else {
              newGroup.getCmpEntries().add(newGroup.getCmpEntries().indexOf(newEntry),entry);
           }
        }
     }
  }

}
