/*
 * Contributes the component delete action to a Common Navigator view. It binds the action to the
 * workbench Delete global handler and to the edit group of the context menu. Each time the action
 * bars are updated, it passes the viewer's current selection to the action. When the provider is
 * hosted outside a workbench view site, no action is created and every other method returns early,
 * so init must run first.
 */
package com.ibm.etools.sca.internal.ui.navigator.action;

import com.ibm.etools.sca.internal.ui.Activator;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * <p>Delete component action provider.</p>
 */
public class DeleteComponentActionProvider extends CommonActionProvider {
  
  private DeleteComponentAction deleteAction;
  /**
   * Set once in init. When false, deleteAction stays null, which is why every method checks this
   * flag before touching it.
   */
  boolean usedInView;
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#init(org.eclipse.ui.navigator.ICommonActionExtensionSite)
   */  
  public void init(ICommonActionExtensionSite aSite) {
    super.init(aSite);

    usedInView = aSite.getViewSite() instanceof ICommonViewerWorkbenchSite;
    if (!usedInView) return;

    ISharedImages images = Activator.getDefault().getWorkbench().getSharedImages();
    // The view's shell becomes the parent of the confirmation dialog that the action opens.
    deleteAction = new DeleteComponentAction(aSite.getViewSite().getShell());
    deleteAction.setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
    deleteAction.setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));    
    // Ties the action to the workbench edit-delete command, so key bindings for that command reach
    // it.
    deleteAction.setActionDefinitionId(IWorkbenchCommandConstants.EDIT_DELETE);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.ActionGroup#fillActionBars(org.eclipse.ui.IActionBars)
   */
  public void fillActionBars(IActionBars actionBars) {
    if (!usedInView) return;
    actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.ActionGroup#fillContextMenu(org.eclipse.jface.action.IMenuManager)
   */
  public void fillContextMenu(IMenuManager menu) {
    if (!usedInView) return;
    menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, deleteAction);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#updateActionBars()
   */
  public void updateActionBars() {
    if (!usedInView) return;

    // The context selection is treated as structured, and the action's enablement follows from it.
    IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
    deleteAction.selectionChanged(selection);
  }

}
