/*
 * Adds this schema editor's actions to the workbench menu bar and tool bar. createActions builds a
 * segment-only toggle and an Add submenu, and contributeToMenu and contributeToToolBar place them,
 * so createActions has to run first. setActivePage passes the current editor to the Add submenu
 * when it is an MXSDEditor.
 */
package com.ibm.etools.msg.editor.edit.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.AddCommandMenu;
import com.ibm.etools.msg.editor.actions.ShowSegmentOnlyAction;
import com.ibm.etools.msg.editor.edit.MSGEditorActionBarContributor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorPart;

public class MXSDEditorActionBarContributor extends MSGEditorActionBarContributor
{
  public static final String copyright =
    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp." //$NON-NLS-1$
      + " 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract" //$NON-NLS-1$
      + " with Examplesoft Corp."; //$NON-NLS-1$

  private ShowSegmentOnlyAction fShowSegmentOnlyAction;
  private AddCommandMenu fAddCommandMenu;
 
 
  public void createActions()
  {
    super.createActions();
    fShowSegmentOnlyAction = new ShowSegmentOnlyAction();
    // Registered with the action manager as a native action, so the same instance is used in both
    // the menu and the tool bar.
    getActionManager().addNativeAction(fShowSegmentOnlyAction);
    fAddCommandMenu = new AddCommandMenu("AddCommandMenu");//$NON-NLS-1$
   
  }

  public void contributeToMenu(IMenuManager menuManager)
  {
    super.contributeToMenu(menuManager);
    MenuManager editorMenu =
      new MenuManager(MSGEditorPlugin.getMSGString("Messages.Editor.MSGEditor.MenuTitle")); //$NON-NLS-1$
    // The editor menu goes after the "additions" group, and the named "showSegment" separator
    // marks where the toggle sits.
    menuManager.insertAfter("additions", editorMenu); //$NON-NLS-1$
    editorMenu.add(new Separator("showSegment")); //$NON-NLS-1$
    editorMenu.add(fShowSegmentOnlyAction);  
    
    MenuManager addMenu = new MenuManager(MSGEditorPlugin.getMSGString("Messages.Editor.MSGEditor.Menu.Add.Label")); //$NON-NLS-1$
    addMenu.add(fAddCommandMenu);
    editorMenu.add(addMenu);
    

  }

  public void contributeToToolBar(IToolBarManager toolBarManager)
  {

    super.contributeToToolBar(toolBarManager);
    // Kept in the inherited field so the toolbar can be used after contribution.
    this.fToolBarManager = toolBarManager;
    fToolBarManager.add(new Separator("showSegment")); //$NON-NLS-1$
    fToolBarManager.add(fShowSegmentOnlyAction);
  }

  /**
   * @see org.eclipse.ui.part.EditorActionBarContributor#setActivePage(IEditorPart)
   */
  public void setActivePage(IEditorPart part)
  {
   
    // Checks fCurrentEditorPart rather than the part argument, and updates the Add submenu before
    // the superclass handles the page change.
    if (fCurrentEditorPart instanceof MXSDEditor)
    {
      MXSDEditor mxsdEditor= (MXSDEditor) fCurrentEditorPart;
      fAddCommandMenu.setActiveEditor(mxsdEditor);
     
    }
    super.setActivePage(part);
  }

}
