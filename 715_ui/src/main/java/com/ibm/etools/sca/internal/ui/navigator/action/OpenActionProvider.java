/*
 * Supplies the Open action and an Open With submenu for the navigator. updateActionBars maps the
 * selection to the items to open: SCA artifacts are kept as they are, and component nodes are
 * replaced by their parent, once per parent. Opening a component therefore opens the composite
 * that holds it. The same action is the view's global Open handler. fillContextMenu shows Open
 * only when the first element is a component node, and Open With only for a single element. It
 * reads the selection that updateActionBars already gave openAction, so that call must come first.
 */
package com.ibm.etools.sca.internal.ui.navigator.action;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.ui.navigator.IComponentNode;
import com.ibm.etools.sca.internal.ui.navigator.NavigatorMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * <p>Open action provider.</p>
 * <p>It extends {@link CommonActionProvider} to plug into the Navigator viewer.</p>
 * @see {@link OpenFileAction}.
 */
public class OpenActionProvider extends CommonActionProvider {
  
  private OpenFileAction openAction;
  private IMenuManager openWithSubMenu;
  /**
   * Kept so that Open With can be built against the same page the files open in.
   */
  private IWorkbenchPage page;
  private boolean usedInView;
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#init(org.eclipse.ui.navigator.ICommonActionExtensionSite)
   */
  public void init(ICommonActionExtensionSite aSite) {
    super.init(aSite);
    usedInView = aSite.getViewSite() instanceof ICommonViewerWorkbenchSite;
    if (!usedInView) return;
    page = ((ICommonViewerWorkbenchSite)aSite.getViewSite()).getPage();
    openAction = new OpenFileAction(page);
    // One submenu, reused across menu openings and emptied before each refill.
    openWithSubMenu = new MenuManager(NavigatorMessages.OPEN_WITH_MENU);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.ActionGroup#fillActionBars(org.eclipse.ui.IActionBars)
   */
  public void fillActionBars(IActionBars actionBars) {
    if (!usedInView) return;
    actionBars.setGlobalActionHandler(ICommonActionConstants.OPEN, openAction);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.ActionGroup#fillContextMenu(org.eclipse.jface.action.IMenuManager)
   */
  public void fillContextMenu(IMenuManager menu) {
    if (!usedInView) return;
    IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
    // Only the first element is tested; for example, a selection that starts with an artifact gets
    // no Open entry here even if it also holds component nodes.
    if (selection.getFirstElement() instanceof IComponentNode) {
      menu.insertAfter(ICommonMenuConstants.GROUP_OPEN, openAction);
      if (selection.size() == 1) {
        // Removes entries from the previous menu opening, so the submenu never lists editors for
        // an earlier element.
        openWithSubMenu.removeAll();
        // openAction's first element is the mapped item, not the raw node. For example, a
        // component node under composite X gives Open With entries for X. OpenWithMenu needs an
        // IAdaptable, hence the cast.
        openWithSubMenu.add(new OpenWithMenu(page, (IAdaptable) openAction.getStructuredSelection().getFirstElement()));  
        menu.appendToGroup(ICommonMenuConstants.GROUP_OPEN_WITH, openWithSubMenu);
      }
    }
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#updateActionBars()
   */
  public void updateActionBars() {
    if (!usedInView) return;
    List<Object> artifacts = new ArrayList<Object>();
    IStructuredSelection selection = (IStructuredSelection)getContext().getSelection();
    // Any element that is not an ISCAArtifact is cast to a component node, so the selection is
    // expected to hold only these two kinds.
    for (Iterator<?> iter = selection.iterator(); iter.hasNext();) {
      Object item = iter.next();
      if (item instanceof ISCAArtifact) {
        artifacts.add(item);
      } else {
        Object parent = ((IComponentNode) item).getParent();
        // Removes duplicates: two components of the same composite give a single entry, so it
        // opens once.
        if (!artifacts.contains(parent)) artifacts.add(parent);
      }
    }
    // Sets the enablement for both the global Open handler and the context-menu entry.
    openAction.selectionChanged(new StructuredSelection(artifacts));
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#dispose()
   */
  public void dispose() {
    // Null when init ran outside a view. Clearing the field also makes a second dispose call do
    // nothing.
    if (openWithSubMenu != null) {
      openWithSubMenu.dispose();
      openWithSubMenu = null;
    }
    super.dispose();
  }

}
