/*
 * Adds the edit-preferences action to the Edit menu and the toolbar, and points the workbench Undo
 * and Redo at the active editor. When setActiveEditor is called, the editor and its ActionRegistry
 * adapter are stored, the menu bar is cleared, and the Edit menu and global handlers are rebuilt
 * from them. contributeToMenu and contributeToToolBar add the preferences action only after a
 * registry has been obtained this way, and only when that registry holds an action under the
 * preferences id.
 */
package com.ibm.etools.siteedit.style.editor.actions;

import com.ibm.etools.gef.ui.actions.ActionRegistry;
import com.ibm.etools.gef.ui.actions.RedoAction;
import com.ibm.etools.gef.ui.actions.UndoAction;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.EditorActionBarContributor;

/**
 * An ActionBarContributor for the StyleEditor
 */

public class StyleActionBarContributor extends EditorActionBarContributor
  implements IMenuListener
{

  /**
   * Registry adapted from the last editor passed to setActiveEditor; while it is null, every
   * preferences contribution is skipped.
   */
  private ActionRegistry registry;
  private IEditorPart editorPart;


  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToMenu(org.eclipse.jface.action.IMenuManager)
   */
  public void contributeToMenu(IMenuManager menu)
  {
    if (registry != null)
    {

      IAction action = registry.getAction(ActionConstants.PREFERENCES);
      if(null != action)
        menu.add(action);

    }
  }

  /**
   * Each call installs new Undo and Redo actions bound to the stored editor, so the global
   * handlers follow editor switches; with no editor stored, the handlers are left as they are.
   */
  private void setGlobalMenuItems(IMenuManager menuManager)
  {
	  if (editorPart!=null)
      {
		  IActionBars actionBars = getActionBars();
	      actionBars.setGlobalActionHandler(IWorkbenchActionConstants.UNDO, new UndoAction(editorPart));
	      actionBars.setGlobalActionHandler(IWorkbenchActionConstants.REDO, new RedoAction(editorPart));
	  }

  }
  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToToolBar(org.eclipse.jface.action.IToolBarManager)
   */
  public void contributeToToolBar(IToolBarManager toolBarManager)
  {

    if (registry != null)
    {
      toolBarManager.add(new Separator());
      IAction action = registry.getAction(ActionConstants.PREFERENCES);
      if(null != action)
       toolBarManager.add(action);
    }
  }

 /* (non-Javadoc)
 * @see org.eclipse.ui.part.EditorActionBarContributor#setActiveEditor(org.eclipse.ui.IEditorPart)
 */
  public void setActiveEditor(IEditorPart editor)
  {
	editorPart  = editor;
    // The editor must implement IAdaptable or this cast throws; an editor without an
    // ActionRegistry adapter leaves registry null.
    registry = (ActionRegistry) ((IAdaptable) editor).getAdapter(ActionRegistry.class);

    IActionBars actionBars = getActionBars();

    if (actionBars == null)
      return;

    IMenuManager menuManager = actionBars.getMenuManager();
    if (menuManager == null)
      return;

    // Clearing the whole menu bar before re-adding keeps repeated editor switches from stacking
    // duplicate Preferences entries.
    menuManager.removeAll();
    if (menuManager != null)
    {
       setEditMenu(menuManager);
       setGlobalMenuItems(menuManager);
    }

  }

  protected void setEditMenu(IMenuManager menuManager)
  {
  	if (registry == null ) return;

    // The Edit menu is found by its workbench path; if the menu bar has none, nothing is added and
    // it is not made visible.
    IMenuManager menu = menuManager.findMenuUsingPath(IWorkbenchActionConstants.M_EDIT);
    if (null == menu)
      return;
    menu.addMenuListener(this);
    menu.setVisible(true);

		menu.add(new Separator());
      IAction action = registry.getAction(ActionConstants.PREFERENCES);
      if(null != action)
       	menu.add(action);

  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
   */
  public void menuAboutToShow(IMenuManager manager)
  {
    // nothing to update before the menu is shown
  }
}
