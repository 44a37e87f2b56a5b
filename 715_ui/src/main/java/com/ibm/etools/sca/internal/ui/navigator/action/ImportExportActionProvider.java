/*
 * Adds the standard workbench import and export wizard actions to the port group of the navigator
 * context menu. Both actions are created in init from the view's workbench window and are disposed
 * and cleared in dispose. When the provider is not hosted in a workbench view, nothing is created
 * and the menu is left unchanged.
 */
package com.ibm.etools.sca.internal.ui.navigator.action;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ExportResourcesAction;
import org.eclipse.ui.actions.ImportResourcesAction;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * <p>Import/Export actions to be added to the navigator view context menu.</p>
 * @see {@link ImportResourcesAction}, {@link ExportResourcesAction}.
 */
public class ImportExportActionProvider extends CommonActionProvider {
  
  private ImportResourcesAction importAction;
  private ExportResourcesAction exportAction;
  /**
   * Set in init. When false, both actions stay null and fillContextMenu returns early.
   */
  private boolean usedInView;

  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#init(org.eclipse.ui.navigator.ICommonActionExtensionSite)
   */
  public void init(ICommonActionExtensionSite aSite) {
    super.init(aSite);
    ICommonViewerSite viewSite = aSite.getViewSite();

    usedInView = viewSite instanceof ICommonViewerWorkbenchSite;
    if (!usedInView) return;

    // The cast holds because usedInView has just confirmed the site type.
    IWorkbenchWindow window = ((ICommonViewerWorkbenchSite) viewSite).getWorkbenchWindow();
    importAction = new ImportResourcesAction(window);
    exportAction = new ExportResourcesAction(window);
  }
    
  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.ActionGroup#fillContextMenu(org.eclipse.jface.action.IMenuManager)
   */
  public void fillContextMenu(IMenuManager menu) {
    if (!usedInView) return;
    menu.appendToGroup(ICommonMenuConstants.GROUP_PORT, importAction);
    menu.appendToGroup(ICommonMenuConstants.GROUP_PORT, exportAction);
  }
 
  /* (non-Javadoc)
   * @see org.eclipse.ui.navigator.CommonActionProvider#dispose()
   */
  public void dispose() {
    // The null checks cover the non-view case, where init created nothing. Clearing the fields
    // also makes a second dispose call do nothing.
    if (importAction != null) {
      importAction.dispose();
      importAction = null;
    }
    if (exportAction != null) {
      exportAction.dispose();
      exportAction = null;
    }
    super.dispose();
  }

}
