/*
 * Removes the selected components from their composite models after a yes/no confirmation. The
 * selection is split into runs that share a parent composite. For each run, the component names
 * are gathered and passed to performDelete, which walks that composite's component list and
 * removes the matches. Failures to get a model are shown to the user through the status manager
 * and are not thrown.
 */
package com.ibm.etools.sca.internal.ui.navigator.action;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.ui.navigator.IComponentNode;
import com.ibm.etools.sca.internal.ui.navigator.NavigatorMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * <p>The delete command implementation for the SCA model.</p>
 * <p>See {@link SelectionListenerAction}.</p>
 */
public class DeleteComponentAction extends SelectionListenerAction {
  
  private Shell shell;

  /**
   * <p>Constructs a new <code>DeleteComponentAction</code>.</p>
   */
  public DeleteComponentAction(Shell shell) {
    super(NavigatorMessages.DELETE_MENU);
    this.shell = shell;
  }
    
  /**
   * Each matched name is also removed from the list, so only the first component with a given name
   * is deleted. For example, names [a] against components a, a removes just the first. Removal
   * goes through the iterator so the list can change during the walk.
   */
  private void performDelete(ISCAComposite composite, List<String> components) {
    try {
      Composite model = (Composite) composite.getModelObject();
      for (Iterator<Component> i = model.getComponents().iterator(); i.hasNext();) {
        Component component = i.next();
        String name = component.getName();
        if (components.contains(name)) {
          components.remove(name);
          i.remove();
        }
      }        
    } catch (CoreException e) {
      // On failure nothing in this composite is removed, and processing of later groups continues.
      StatusManager.getManager().handle(e.getStatus(), StatusManager.SHOW);
    }
  }
  
  public void run() {
    // Answering no leaves every model untouched.
    if (!MessageDialog.openQuestion(
      shell, 
      NavigatorMessages.LABEL_CONFIRM_DELETE_DIALOG_TITLE, 
      NavigatorMessages.LABEL_CONFIRM_DELETE_COMPONENT))
    {
      return;
    }
    ISCAComposite parent = null;
    List<String> components = null;
    // Each element is treated as a component node whose parent is an ISCAComposite. Only
    // consecutive elements with the same parent are batched. For example, a and b from X, then c
    // from Y, then d from X give three performDelete calls.
    for (Iterator<?> i = getStructuredSelection().iterator(); i.hasNext();) {
      IComponentNode component = (IComponentNode) i.next();
      ISCAComposite newParent = (ISCAComposite) component.getParent();
      if (parent == null) {
        parent = newParent;
        components = new ArrayList<String>();
      } else if (!parent.equals(newParent)){
        performDelete(parent, components);
        parent = newParent;
        // Safe to reuse: performDelete has finished with the list before it is cleared.
        components.clear();
      }
      components.add(component.getText());
    }
    // Flushes the last batch; parent is still null only when the selection was empty.
    if (parent != null) {
      performDelete(parent, components);
    }
  }

}
