/*
 * Adds the reload action to the schema editor's menu bar and toolbar and points it at the active
 * editor. createActions must run before the contribute methods, which add the action field, and
 * setActiveEditor then hands each MXSDEditor to the action.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.ui.MXSDEditor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;

// Container for standard menu actions associated with all XSD editors

public class MXSDEditorActionBarContributor extends MSGEditorActionBarContributor {

  public static final String copyright =
          "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
                  + "(c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved." //$NON-NLS-1$
                  + " US Government Users Restricted Rights - Use," //$NON-NLS-1$
                  + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

  private ReloadDepenenciesAction fReloadDependenciesAction;

  public void createActions() {
    super.createActions();
    fReloadDependenciesAction = new ReloadDepenenciesAction();
  }

  /**
   * A new submenu is inserted after the additions group of the given menu, holding a named
   * separator followed by the reload action.
   */
  public void contributeToMenu(IMenuManager menu) {

    super.contributeToMenu(menu);

    // Create XSDEditor menu
    IMenuManager mxsdMenu =
            new MenuManager(MSGEditorPlugin.getMSGString("Messages.Editor.MXSDEditor.MenuTitle"));
    menu.insertAfter(IWorkbenchActionConstants.MB_ADDITIONS, mxsdMenu);

    mxsdMenu.add(new Separator("group1")); //$NON-NLS-1$
    mxsdMenu.add(fReloadDependenciesAction);


  }

  public void contributeToToolBar(IToolBarManager toolBarManager) {
    super.contributeToToolBar(toolBarManager);
    // Keeps the toolbar manager in the inherited field, then appends a separator and the reload
    // action after whatever the superclass added.
    super.fToolBarManager = toolBarManager;

    super.fToolBarManager.add(new Separator("Messages.1")); //$NON-NLS-1$
    super.fToolBarManager.add(fReloadDependenciesAction);

  }

  public void setActiveEditor(IEditorPart targetEditor) {
    super.setActiveEditor(targetEditor);

    // Other editor types leave the action bound to the last MXSDEditor it was given.
    if (targetEditor instanceof MXSDEditor) {
      fReloadDependenciesAction.setEditor((MXSDEditor) targetEditor);
    }

  }
}
