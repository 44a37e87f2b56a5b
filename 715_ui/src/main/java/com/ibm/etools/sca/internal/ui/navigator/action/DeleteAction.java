/*
 * Deletes the navigator selection by handing it to the workbench DeleteResourceAction, which
 * receives the view's shell for any dialogs it shows. Before running, each selected SCA composite
 * is joined by a sibling file with its name plus a "_diagram" suffix, if that file exists, so the
 * two are deleted together. Enablement is taken from the delegate, evaluated on the plain
 * selection without the added diagram files.
 */
package com.ibm.etools.sca.internal.ui.navigator.action;

import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.ui.navigator.NavigatorMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.DeleteResourceAction;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * <p>The delete command implementation for the custom model.</p>
 * <p>See {@link SelectionListenerAction}.</p>
 */
public class DeleteAction extends SelectionListenerAction {
  
  private DeleteResourceAction deleteAction;

  /**
   * <p>Constructs a new <code>DeleteAction</code>.</p>
   * @param shell - the shell used by the resource delete action.
   */
  public DeleteAction(final Shell shell) {
    super(NavigatorMessages.DELETE_MENU);
    deleteAction = new DeleteResourceAction(new IShellProvider() {
      public Shell getShell() {
        return shell;
      }
    });
  }
    
  public boolean isEnabled() {
    // Recomputed on every query, so enablement always follows the delegate's rules for the current
    // selection.
    deleteAction.selectionChanged(getStructuredSelection());
    return deleteAction.isEnabled();
  }
  
  /**
   * For example, a composite whose resource is "app.composite" adds "app.composite_diagram" from
   * the same folder when it exists. Other elements pass through unchanged, and each element keeps
   * its place in the order.
   */
  private IStructuredSelection getModifiedSelection() {
    List<Object> selection = new ArrayList<Object>();
    for (Iterator<?> iter = super.getStructuredSelection().iterator(); iter.hasNext();) {
      Object object = iter.next();
      selection.add(object);
      if (object instanceof ISCAComposite) {
        IResource resource = ((ISCAComposite) object).getResource();
        IFile diagram = resource.getParent().getFile(new Path(resource.getName() + "_diagram"));
        if (diagram.exists()) {
          selection.add(diagram);
        }
      }
    }
    return new StructuredSelection(selection);
  }
  
  public void run() {
    // The expanded selection is given to the delegate only here, so diagram files never affect
    // enablement.
    deleteAction.selectionChanged(getModifiedSelection());
    deleteAction.run();
  }

}
