/*
 * Builds a "New" submenu in the navigator context menu. Its entries come from the workbench
 * new-wizard registry, filtered by a WizardActionGroup that uses the navigator content service and
 * the current context, and they are followed by a separator and the general New wizard action.
 * setContext forwards each context to the wizard group so its entries match the selection.
 * Everything is created only in a workbench view and released in dispose.
 */
package com.ibm.etools.sca.internal.ui.navigator.action;

import com.ibm.etools.sca.internal.ui.navigator.NavigatorMessages;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;
import org.eclipse.ui.navigator.WizardActionGroup;

/**
 * <p>New actions provider.</p>
 * <p>It extends {@link CommonActionProvider} to plug into the Navigator viewer.</p>
 * @see {@link WizardActionGroup}
 */

public class NewActionProvider extends CommonActionProvider {
  
  private WizardActionGroup wizards;
  /**
   * Created by ActionFactory.NEW for this window; it opens the full New wizard dialog, unfiltered,
   * as the submenu's last entry.
   */
  private ActionFactory.IWorkbenchAction otherAction;
  private boolean usedInView;

  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#init(org.eclipse.ui.navigator.ICommonActionExtensionSite)
   */
  public void init(ICommonActionExtensionSite aSite) {
    super.init(aSite);

    usedInView = aSite.getViewSite() instanceof ICommonViewerWorkbenchSite;
    if (!usedInView) return;

    IWorkbenchWindow window = ((ICommonViewerWorkbenchSite) aSite.getViewSite()).getWorkbenchWindow();
    wizards = new WizardActionGroup(window, window.getWorkbench().getNewWizardRegistry(), WizardActionGroup.TYPE_NEW, aSite.getContentService());
    otherAction = ActionFactory.NEW.create(window);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.ActionGroup#setContext(org.eclipse.ui.actions.ActionContext)
   */
  public void setContext(ActionContext context) {
    super.setContext(context);
    // The context can arrive before init or outside a view, when wizards is still null; the base
    // class still records it first.
    if (!usedInView || wizards == null) return;
    // Without this, the wizard group would list entries for a stale or missing selection.
    wizards.setContext(context);
  }
    
  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.ActionGroup#fillContextMenu(org.eclipse.jface.action.IMenuManager)
   */
  public void fillContextMenu(IMenuManager menu) {
    if (!usedInView) return;

    // A fresh submenu is built on each fill, because the context menu is rebuilt for every
    // opening.
    IMenuManager submenu = new MenuManager(NavigatorMessages.NEW_MENU);

    // The wizard group adds only the entries that match the context it last received through
    // setContext.
    wizards.fillContextMenu(submenu);
    submenu.add(new Separator());
    submenu.add(otherAction);
    // insertAfter places the submenu right after the GROUP_NEW marker instead of appending it to a
    // group.
    menu.insertAfter(ICommonMenuConstants.GROUP_NEW, submenu);
  }
 
  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#dispose()
   */
  public void dispose() {
    // Null when init ran outside a view. Clearing the fields lets repeated dispose calls do
    // nothing.
    if (wizards != null) {
      wizards.dispose();
      wizards = null;
    }
    if (otherAction != null) {
      otherAction.dispose();
      otherAction = null;
    }
    super.dispose();
  }

}
