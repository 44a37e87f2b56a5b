/*
 * Removes the join conditions selected in a table viewer from the collection that serves as that
 * viewer's input. The same viewer supplies the selection and owns the list that is changed. Dummy
 * join conditions are left in place.
 */
package com.ibm.etools.rmxeditor.action;

import com.ibm.etools.rmx.impl.JoinConditionElementImpl;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

public class RemoveJoinConditionAction extends Action{
 public static final String copyright = "(c) Copyright Example Vendor 2002.";
 TableViewer viewer;
	
  public RemoveJoinConditionAction(TableViewer viewer)
  {
  	super(RMXEditorPlugin.getRMXString("_UI_ACTION_REMOVE_JOIN_CONDITION"));
  	this.viewer = viewer;
  }
	
  	public void run(){    

      ISelection selection = viewer.getSelection();
  		// Nothing is done for an empty selection or one that cannot be iterated.
  		if(selection.isEmpty() || !(selection instanceof IStructuredSelection))
  			return;
  		IStructuredSelection current = (IStructuredSelection)selection;
  		Iterator iter = current.iterator();
  		// Any active cell edit is cancelled before rows are removed, so no edit stays pending on a
  		// row that is about to go away.
  		viewer.cancelEditing();
  		// Remove all of the selected join conditions from the viewer's input.
  		for (; iter.hasNext();) {
  			Object object = iter.next();
  			// Selected items that are not join conditions are skipped.
  			if (object instanceof JoinConditionElementImpl){
  				removeJoinCondition((JoinConditionElementImpl)object);
  			}
  		}
  	}
    
    /**
     * The viewer's input must be a Collection whose iterator supports remove. Matching is by
     * identity, and the loop stops at the first hit, so at most one entry is removed per call. The
     * table is refreshed only when something was removed.
     */
    private void removeJoinCondition(JoinConditionElementImpl jc){
      if (jc.isDummyJoinCondition())
        return;

      Iterator it = ((Collection)viewer.getInput()).iterator();
      while(it.hasNext()){
        // Each element is cast as it is read, so the input is expected to hold only
        // JoinConditionElementImpl objects.
        if ((JoinConditionElementImpl) it.next() == jc){
          it.remove();
          viewer.refresh();
          break;
        }
      }  
    }
  
}
