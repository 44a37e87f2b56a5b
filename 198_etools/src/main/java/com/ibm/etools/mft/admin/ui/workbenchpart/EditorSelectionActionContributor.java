/*
 * Ties an admin editor's selection to an action group that fills the action bars and context
 * menus. setActiveEditor is the entry point: for the first admin editor it stores the part,
 * listens to its site's selection provider, has the subclass build the group through
 * createActionGroup, and fills the action bars; later editors move the listener and refresh the
 * group's context. Each selection change, context menu opening and editor switch builds a new
 * BAActionContext from the current selection, with the editor as input, before the group is asked
 * to act.
 */
package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.actions.AdminMainActionGroup;
import com.ibm.etools.mft.admin.actions.BAActionContext;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

public abstract class EditorSelectionActionContributor extends EditorActionBarContributor
    implements ISelectionChangedListener
{
  public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
    + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use,duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Corp.";


	private IEditorPart m_editorPart;
  /**
   * Set by subclasses in createActionGroup; most methods here use it without a null check, so it
   * must exist once an admin editor has been activated.
   */
  private AdminMainActionGroup m_actionGroup;


  /*
   * returns the action group member
   */
  public AdminMainActionGroup getActionGroup()
  {
    return m_actionGroup;
  }

  public IEditorPart getEditorPart()
  {
    return m_editorPart;
  }
  

	/*
	 * @param newActionGroup The actionGroup to set.
	 */
	public void setActionGroup(AdminMainActionGroup newActionGroup)
	{
		m_actionGroup = newActionGroup;
	}
  
  /**
   * sets this contributor's editor part.
   * @param editorPart the editor part
   */
  public void setEditorPart(IEditorPart editorPart)
  {
      m_editorPart = editorPart;
  }
	
	/* 
	 * Creates the actions and action groups for the editor.
	 */
	protected abstract void createActionGroup();
	
  /* 
   * Defines the vertical menu items.
   * This method is the go-between from this class
   * to the abstract action group.
   */
  protected void initActionGroup()
  {
      // Expects the editor part and action group to be set, as setActiveEditor does first; the
      // action bars are filled only here, while later selection changes merely update them.
      IStructuredSelection selection = getStructuredSelection();
      BAActionContext context = new BAActionContext(selection);
      context.setInput(m_editorPart);
      getActionGroup().setContext(context);
      getActionGroup().fillActionBars(getActionBars());
      updateActionBars(selection);
  }

  
  /*
   * Sets selection information and input to 
   * the action group.  The information
   * depends on the selection.
   */
  public void selectionChanged(SelectionChangedEvent event)
  {
    ISelection sel = event.getSelection();
    BAActionContext context = new BAActionContext(sel);
    context.setInput(m_editorPart);
    getActionGroup().setContext(context);
    updateActionBars(sel);
  }
  
  /*
   * Tells the action group
   * to update.
   */
  protected void updateActionBars(ISelection selection)
  {
    // Non-structured selections skip the status line and the group's own update, but the main menu
    // manager is still refreshed.
    if(selection != null && selection instanceof IStructuredSelection)
    {
      IStructuredSelection ss = (IStructuredSelection) selection;
      updateStatusLine(ss);
      getActionGroup().updateActionBars();
    }
    if(getActionGroup().getMainMenuManager() != null)
      getActionGroup().getMainMenuManager().update(false);
  }

  
  /**
   * Updates the status line
   * This is done for subclasses to overwrite.
   */
  protected void updateStatusLine(IStructuredSelection selection)
  {
    //default does nothing
  }


  protected void createContextMenu(StructuredViewer viewer)
  {
  	// A control that already has a menu is left alone, so repeated calls for the same viewer after
  	// an editor switch do not stack menus.
  	if(viewer.getControl().getMenu() == null)
  	{
    	MenuManager menuMgr = new MenuManager("#PopupMenu"); //$NON-NLS-1$
    	// The menu is emptied before each showing and refilled by fillContextMenu from the
    	// selection current at that moment.
    	menuMgr.setRemoveAllWhenShown(true);
    	
    	menuMgr.addMenuListener(new IMenuListener()
    	{
    		public void menuAboutToShow(IMenuManager manager)
    		{
    			fillContextMenu(manager);
    		}
    	});
    	Menu menu = menuMgr.createContextMenu(viewer.getControl());
    	viewer.getControl().setMenu(menu);
    	// Registering with the editor site lets other plug-ins contribute to this menu.
    	getEditorPart().getSite().registerContextMenu(menuMgr,viewer);
  	}
  }

  protected ISelectionProvider getSelectionProvider()
  {
    return getEditorPart().getSite().getSelectionProvider();
  }

  protected IStructuredSelection getStructuredSelection()
  {
    ISelection selection = getSelectionProvider().getSelection();
    if(selection instanceof IStructuredSelection)
      return (IStructuredSelection) selection;
    // Non-structured or null selections become an empty selection, so callers never receive null.
    return new StructuredSelection();
  }

  protected void fillContextMenu(IMenuManager menu)
  {
    IStructuredSelection selection = getStructuredSelection();
    if(selection != null)
    {
      BAActionContext context = new BAActionContext(selection);
      context.setInput(m_editorPart);
      getActionGroup().setContext(context);
      getActionGroup().fillContextMenu(menu);
    }
  	
    if(getActionGroup().getMainMenuManager() != null)
      getActionGroup().getMainMenuManager().update(false);
  }

  
  /*
   * initializes each of the viewers and creates
   * a context menu for each of them.  This
   * method handles a change in editors
   * @param targetEditor
   * @see IEditorActionBarContributor#setActiveEditor(org.eclipse.ui.IEditorPart)
   */
  public void setActiveEditor(IEditorPart targetEditor)
  {
    // Activating the current editor again does nothing; editors that are not admin editors are
    // ignored and leave the previous part in place.
    if(getEditorPart() != null && getEditorPart() == targetEditor)
      return;
    
    if(targetEditor instanceof IAdminEditor)
    {
      IAdminEditor editor = (IAdminEditor) targetEditor;
      if(getEditorPart() == null)
      {
        setEditorPart(targetEditor);
        getSelectionProvider().addSelectionChangedListener(this);
        createActionGroup();
        initActionGroup();
      }
      else
      {
        // The listener moves from the old editor's selection provider to the new one before the
        // part is replaced, because getSelectionProvider reads the current part.
        getSelectionProvider().removeSelectionChangedListener(this);
        setEditorPart(targetEditor);
        getSelectionProvider().addSelectionChangedListener(this);
        IStructuredSelection selection = getStructuredSelection();
        if(selection != null)
        {
          BAActionContext context = new BAActionContext(selection);
          context.setInput(m_editorPart);
          getActionGroup().setContext(context);
          updateActionBars(selection);
        }
      }
  
      // Every viewer the editor names gets a context menu; viewers that already have one are
      // skipped by createContextMenu.
      ArrayList relatedViewers = editor.getActionRelatedViewers();
      Iterator iter = relatedViewers.iterator();
      while(iter.hasNext())
      {
        createContextMenu((StructuredViewer)iter.next());
      }
    }
  }
	
  public void doSaveAs()
  {
    getActionGroup().doSaveAs();
  }
}
