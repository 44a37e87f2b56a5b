/*
 * Builds the site editor's menu and tool bar contributions from retarget actions, each of which
 * buildActions registers under an id and the other methods look up by that id through getAction.
 * contributeToMenu runs the file, edit, add, display and navigate setups in that order. Several of
 * these steps replace a menu found by path with a new one, then fill it with whichever actions
 * exist. setActiveEditor refreshes the action bars for the new editor and moves one
 * ActionUpdateManager each for undo and redo onto the new editor's registry actions. Each manager
 * copies its action's text and tool tip to the matching global handler.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.contributions.internal.ContributedActionManager;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.editor.SiteEditorPart;
import com.ibm.etools.siteedit.site.editor.SiteMenuHelper;
import com.ibm.etools.siteedit.site.pageicon.DisplayActionBuilder;

import java.util.HashMap;

import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.RedoRetargetAction;
import org.eclipse.gef.ui.actions.UndoRetargetAction;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.LabelRetargetAction;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Contributes site specific actions to the Workbench's menu and tool bars
 *
 */
@SuppressWarnings("deprecation")
public class SiteActionBarContributor extends ActionBarContributor {

  /**
   * The paths ("add", "display") are used both to find and remove an earlier menu and as the id of
   * the rebuilt one; the ".ext" ids become group markers inside those menus.
   */
  private static final String ADD_MENU_LABEL = ResourceHandler.SiteActionBarContributor_0; 
  private static final String ADD_MENU_PATH = "add";
  private static final String ADD_EXT = "add.ext";
  private static final String DISPLAY_MENU_LABEL = ResourceHandler.SiteActionBarContributor_1; 
  private static final String DISPLAY_MENU_PATH = "display";
  private static final String DISPLAY_MENU_EXT = "display.ext";
  /**
   * sets the file menu
   */
  protected void setFileMenu(IMenuManager mm) {
    // Without a "file" menu in the bar, nothing is added.
    IMenuManager fileMenu = mm.findMenuUsingPath("file");
    if (fileMenu == null) {
      return;
    }
    fileMenu.setVisible(true);
    // This separator's id is the anchor for the open-editor action inserted next.
    fileMenu.insertAfter("new.ext", new Separator("Menu.group.new"));
    // open.editor is added only when an action exists for that id, and its trailing group
    // separator is added only in that case.
    IAction action = getAction("open.editor");
    if (action != null) {
      fileMenu.insertAfter("Menu.group.new", action);
      fileMenu.insertAfter("open.editor", new Separator("Menu.group.open"));
    }
    // insertAfter places an item directly after its anchor, so later inserts on the same anchor
    // land above earlier ones: run-on-server, inserted after share-this-page, appears between the
    // openwith separator and share-this-page.
    fileMenu.insertAfter("open.editor", new Separator("Menu.group.openwith"));
    fileMenu.insertAfter("Menu.group.openwith", getAction("edit.share.this.page"));  
    action = getAction("edit.runonserver");
    if (action != null) {
      fileMenu.insertAfter("Menu.group.openwith", action);
    }
  }
  
  /**
   * sets "display" menu. 
   * because the auto menu generator does not handle dynamic item adding, this method does it.
   * @param mm
   * @param nextTo
   */
  private void setDisplayMenu(IMenuManager mm, String nextTo) {
    // remove auto generated "corner menu"
    IMenuManager menu = mm.findMenuUsingPath(DISPLAY_MENU_PATH);
    // Removing the existing menu before building a new one keeps a repeated call from leaving two
    // display menus in the bar.
    if (menu != null) {
      mm.remove(menu);
    }
  
    // re-create corner menu
    menu = new MenuManager(DISPLAY_MENU_LABEL, DISPLAY_MENU_PATH);
    // An empty group marker gives other contributions a named slot inside the rebuilt menu.
    menu.add(new GroupMarker(DISPLAY_MENU_EXT));
    menu.setVisible(true);

    // The nextTo argument must be the id of an item already in mm, because the new menu is
    // anchored directly after it.
    mm.insertAfter(nextTo, menu);

    // The |= operator does not short-circuit, so every addSubMenu call runs; if only
    // change.page.detail exists, fAdd is false then true and the submenu is still shown.
    boolean fAdd = false;
    MenuManager subMenu = new MenuManager(ActionConstants.ACTION_MENU_PAGE);
    fAdd = addSubMenu(subMenu, "change.page.navigation");
    fAdd |= addSubMenu(subMenu, "change.page.detail");
    if (fAdd) {
      menu.add(subMenu);
    } else {
      // A submenu with no actions is disposed instead of being shown empty.
      subMenu.dispose();    
    }
    
    menu.add(new Separator());
    // The page-icon display actions come from DisplayActionBuilder, using the actions held in this
    // contributor's registry.
    DisplayActionBuilder.contributeToMenu(menu, getActionRegistry(), true);
    menu.add(new Separator());

    addSubMenu(menu, "preference.change.layout");
    addSubMenu(menu, "edit.hanging.mode");
    menu.add(new Separator());
    // The three-argument overload sets the action itself to checked before adding it, whatever
    // state it had.
    addSubMenu(menu, "preference.display.pages.pane", true);
    menu.add(new Separator());
    // The zoom submenu appears if at least one of its seven ids has an action.
    subMenu = new MenuManager(ActionConstants.ACTION_ZOOM_NAVI);
    fAdd = addSubMenu(subMenu, "org.eclipse.gef.zoom_in");
    fAdd |= addSubMenu(subMenu, "org.eclipse.gef.zoom_out");
    fAdd |= addSubMenu(subMenu, "zoom.to.100");
    fAdd |= addSubMenu(subMenu, "fit.all");
    fAdd |= addSubMenu(subMenu, "fit.width");
    fAdd |= addSubMenu(subMenu, "fit.height");
    fAdd |= addSubMenu(subMenu, "zoom.to.selection");
    if (fAdd) {
      menu.add(subMenu);
    } else {
      subMenu.dispose();    
    }
    
    {
      menu.add(new Separator());
      // This submenu holds only the direction-change action and is dropped when that action is
      // absent.
      subMenu = new MenuManager(ResourceHandler._UI_SITE_EDITOR_SiteActionBarContributor_1);
      fAdd = addSubMenu(subMenu, "change.dir.r2l");
      if (fAdd) {
        menu.add(subMenu);
      } else {
        subMenu.dispose();    
      }
    }

    menu.add(new Separator());
    addSubMenu(menu, "preference.focusonsubtree.layout");
    addSubMenu(menu, "preference.focusonwholetree.layout");
  }

  /**
   * Like the display menu, the add menu is removed, recreated with an extension marker, and filled
   * by SiteMenuHelper, then anchored after "edit".
   */
  protected void setAddMenu(IMenuManager mm) {
    IMenuManager insertMenu = mm.findMenuUsingPath(ADD_MENU_PATH);
    if (insertMenu != null) {
      mm.remove(insertMenu);
    }
    insertMenu = new MenuManager(ADD_MENU_LABEL, ADD_MENU_PATH);
    insertMenu.add(new GroupMarker(ADD_EXT));
    insertMenu.setVisible(true);
    SiteMenuHelper.buildAddMenu(insertMenu, getActionRegistry(), true);
    mm.insertAfter("edit", insertMenu);
  }

  /**
   * Creates the toolbar items for the Site editor
   */
  public void contributeToToolBar(IToolBarManager tbm) {
    // Tool bar items appear in the order added, and the separators split them into page insertion,
    // unmapped page, external link, template, CSS, navigation and sitemap, zoom and layout groups.
    tbm.add(getAction("insert.newpage.child"));
    tbm.add(getAction("insert.newpage.before"));
    tbm.add(getAction("insert.newpage.after"));
    tbm.add(new Separator());
    tbm.add(getAction("add.unmappedpage.child"));
    tbm.add(new Separator());
    tbm.add(getAction("insert.link.to.external.page.child"));
    tbm.add(getAction("insert.link.to.external.page.before"));
    tbm.add(getAction("insert.link.to.external.page.after"));
    tbm.add(new Separator());
    tbm.add(getAction("edit.applytemplate"));
    tbm.add(new Separator());
    tbm.add(getAction("edit.applycss"));
    tbm.add(getAction("edit.editcss"));
    tbm.add(new Separator());
    tbm.add(getAction("edit.navigation.sw"));
    tbm.add(getAction("edit.sitemap.sw"));
    
    tbm.add(new Separator());
    // The zoom combo is built from the workbench page rather than taken from the action registry.
    tbm.add(new SiteZoomComboContributionItem(getPage()));
    tbm.add(new Separator());
    tbm.add(getAction("preference.change.layout"));
    tbm.add(getAction("edit.hanging.mode"));
  }

  protected void setEditMenu(IMenuManager mm) {
    // Without an "edit" menu in the bar, none of the edit-menu items are added.
    IMenuManager editMenu = mm.findMenuUsingPath("edit");
    if (editMenu == null) {
      return;
    }
    editMenu.setVisible(true);
  
    // The submenu id is the select-all id plus ".submenu", and the submenu is placed right after
    // select-all.
    MenuManager submenu = new MenuManager(ResourceHandler.SiteActionBarContributor_2, ActionFactory.SELECT_ALL.getId() + ".submenu");
    addSubMenu(submenu, "edit.select.descendants");
    addSubMenu(submenu, "edit.select.shared_page");
    editMenu.insertAfter(ActionFactory.SELECT_ALL.getId(), submenu);

    // The find-shared-page action is anchored on the workbench FIND item.
    editMenu.insertAfter(ActionFactory.FIND.getId(), getAction("edit.findsharedpage"));

    editMenu.add(new Separator());
    editMenu.add(getAction("edit.group"));
    editMenu.add(getAction("edit.ungroup"));

    editMenu.add(new Separator());
    
    // The navigation submenu may come back null, and it is added only when it does not.
    submenu = SiteMenuHelper.buildEditNavigationMenu(getActionRegistry(), true);
    if (submenu != null) {
      editMenu.add(submenu);
    }

    submenu = new MenuManager(ResourceHandler.SiteActionBarContributor_3);
    // The template and CSS submenus are shown only when at least one of their three actions
    // exists, using the same non-short-circuit |= test as the display menu.
    boolean fAddSubMenu = false;
    fAddSubMenu |= addSubMenu(submenu, getAction("edit.applytemplate"));
    fAddSubMenu |= addSubMenu(submenu, getAction("edit.changetemplate"));
    fAddSubMenu |= addSubMenu(submenu, getAction("edit.detachtemplate"));
    if (fAddSubMenu) {
      editMenu.add(submenu);
    } else {
      submenu.dispose();    
    }
    submenu = new MenuManager(ResourceHandler.SiteActionBarContributor_4);
    fAddSubMenu = false;
    fAddSubMenu |= addSubMenu(submenu, getAction("edit.applycss"));
    fAddSubMenu |= addSubMenu(submenu, getAction("edit.editcss"));
    fAddSubMenu |= addSubMenu(submenu, getAction("edit.deletecss"));

    if (fAddSubMenu) {
      editMenu.add(submenu);
    } else {
      submenu.dispose();    
    }
    
    editMenu.add(new Separator());
    // Preferences and properties close the edit menu after their own separator.
    editMenu.add(getAction("edit.preferences"));
    editMenu.add(getAction("edit.properties"));    
  }

  /**
   * Returns whether the action was added; a null action is skipped, so the result doubles as a
   * test of whether the id is registered.
   */
  private boolean addSubMenu(IMenuManager mm, IAction action) {
    if (action == null) return false;
    mm.add(action);
    return true;
  }
  private boolean addSubMenu(IMenuManager mm, String action) {
    // Looks up the id through getAction, so an unregistered id adds nothing and returns false.
    return addSubMenu(mm, getAction(action));
  }
  private boolean addSubMenu(IMenuManager mm, String action, boolean checked) {
    IAction a = getAction(action);
    // setChecked changes the shared action object, so the checked state shows wherever else that
    // action is contributed.
    if (a != null) a.setChecked(checked);
    return addSubMenu(mm, a);
  }
  
  private void setNavigeteMenu(IMenuManager mm) {
    // Without a "navigate" menu in the bar, nothing is added; otherwise jump-to-target is placed
    // after the "goTo" item.
    IMenuManager editMenu = mm.findMenuUsingPath("navigate");
    if (editMenu == null) {
      return;
    }
    editMenu.setVisible(true);
    editMenu.insertAfter("goTo", getAction("edit.jumptotarget"));
  }
  
  /**
   * Creates the retarget actions of the Site editor.
   */
  protected void buildActions() {
    // Registering an action here is what makes it reachable through getAction from the menu and
    // tool bar methods.
    addRetargetAction(new OpenWithRetargetAction());
    addRetargetAction(new OpenTemplateWithRetargetAction());
    addRetargetAction(new UndoRetargetAction());
    addRetargetAction(new RedoRetargetAction());
		addRetargetAction(new DeleteRetargetAction());
		addRetargetAction(new CutRetargetAction());
    addRetargetAction(new PasteRetargetAction());
    
    // Each insertion target has after, before and child variants; only the child variant is a
    // LabelRetargetAction.
    addRetargetAction(new RetargetAction("insert.newpage.after",  ActionConstants.ACTION_MENU_AFTER));
    addRetargetAction(new RetargetAction("insert.newpage.before",  ActionConstants.ACTION_MENU_BEFORE));
    addRetargetAction(new LabelRetargetAction("insert.newpage.child",  ActionConstants.ACTION_MENU_CHILD));
    
    addRetargetAction(new RetargetAction("insert.page.after",  ActionConstants.ACTION_MENU_AFTER));
    addRetargetAction(new RetargetAction("insert.page.before",  ActionConstants.ACTION_MENU_BEFORE));
    addRetargetAction(new LabelRetargetAction("insert.page.child",  ActionConstants.ACTION_MENU_CHILD));

    addRetargetAction(new RetargetAction("add.unmappedpage.child", "!dummy!"));
    addRetargetAction(new RetargetAction("edit.share.this.page", "!dummy!"));
    
    addRetargetAction(new RetargetAction("insert.link.to.external.page.after",  ActionConstants.ACTION_MENU_AFTER));
    addRetargetAction(new RetargetAction("insert.link.to.external.page.before",  ActionConstants.ACTION_MENU_BEFORE));
    addRetargetAction(new LabelRetargetAction("insert.link.to.external.page.child",  ActionConstants.ACTION_MENU_CHILD));
  
    {
      // group
      addRetargetAction(new RetargetAction("insert.group.after",  ActionConstants.ACTION_MENU_AFTER));
      addRetargetAction(new RetargetAction("insert.group.before",  ActionConstants.ACTION_MENU_BEFORE));
      addRetargetAction(new LabelRetargetAction("insert.group.child",  ActionConstants.ACTION_MENU_CHILD));
    }

    {
      // project
      addRetargetAction(new RetargetAction("insert.newproject.after",  ActionConstants.ACTION_MENU_AFTER));
      addRetargetAction(new RetargetAction("insert.newproject.before",  ActionConstants.ACTION_MENU_BEFORE));
      addRetargetAction(new LabelRetargetAction("insert.newproject.child",  ActionConstants.ACTION_MENU_CHILD));
    }

    {
      // project
      addRetargetAction(new RetargetAction("insert.project.after",  ActionConstants.ACTION_MENU_AFTER));
      addRetargetAction(new RetargetAction("insert.project.before",  ActionConstants.ACTION_MENU_BEFORE));
      addRetargetAction(new LabelRetargetAction("insert.project.child",  ActionConstants.ACTION_MENU_CHILD));
    }
    {
      // template
      addRetargetAction(new RetargetAction("edit.applytemplate", "!dummy!"));
      addRetargetAction(new RetargetAction("edit.changetemplate", "!dummy!"));
      addRetargetAction(new RetargetAction("edit.detachtemplate", "!dummy!"));
    }
    {
      // css
      addRetargetAction(new RetargetAction("edit.applycss", "!dummy!"));
      addRetargetAction(new RetargetAction("edit.deletecss", "!dummy!"));
      addRetargetAction(new RetargetAction("edit.editcss", "!dummy!"));
    }
    
    {
      addRetargetAction(new EditFilenameRetargetAction());
      addRetargetAction(new RetargetAction("edit.title", "!dummy!"));
      addRetargetAction(new MoveResourceRetargetAction());
    }
    
    // The AS_CHECK_BOX style makes these three actions toggles that show a checked state.
    addRetargetAction(new RetargetAction("edit.navigation.sw", "!dummy!", IAction.AS_CHECK_BOX));
    addRetargetAction(new RetargetAction("edit.navigationroot.sw", "!dummy!", IAction.AS_CHECK_BOX));
    addRetargetAction(new RetargetAction("edit.sitemap.sw", "!dummy!", IAction.AS_CHECK_BOX));
    
    addRetargetAction(new OpenEditorRetargetAction());
    
    {
      addRetargetAction(new RetargetAction("preference.focusonsubtree.layout", "!dummy!"));
      addRetargetAction(new RetargetAction("preference.focusonwholetree.layout", "!dummy!"));
    }

    // Layout
    addRetargetAction(new RetargetAction("preference.change.layout", "!dummy!"));
    addRetargetAction(new RetargetAction("change.dir.r2l", "!dummy!"));
    // Zoom Actions
    addRetargetAction(new ZoomInRetargetAction());
    addRetargetAction(new ZoomOutRetargetAction());
    addRetargetAction(new ZoomFitAllRetargetAction());
    addRetargetAction(new ZoomFitToSelectionRetargetAction());
    addRetargetAction(new ZoomFitHeightRetargetAction());
    addRetargetAction(new ZoomFitWidthRetargetAction());   
    addRetargetAction(new ZoomFitHundredPercentRetargetAction());

    // Pages Display Action
    addRetargetAction(new RetargetAction("change.page.navigation", "!dummy!"));
    addRetargetAction(new RetargetAction("change.page.detail", "!dummy!"));
     
    // tool bar
    IAction[] actions = DisplayActionBuilder.createRetargetAction();
    for (int i = 0; i < actions.length; ++i) {
      addRetargetAction((RetargetAction)actions[i]);
    }

    // Set Hanging Mode 
    addRetargetAction(new SetHangingRetargetAction());

    // Select ALL    
    addRetargetAction(new SiteSelectAllRetargetAction());
    addRetargetAction(new RetargetAction("edit.select.descendants", "!dummy!"));
    addRetargetAction(new RetargetAction("preference.display.pages.pane", "!dummy!"));
    addRetargetAction(new RetargetAction("edit.set.servleturl", "!dummy!"));
    addRetargetAction(new RetargetAction("edit.remove.servleturl", "!dummy!"));

    addRetargetAction(new RetargetAction("edit.external.link", "!dummy!"));
    addRetargetAction(new RetargetAction("edit.group", "!dummy!"));
    addRetargetAction(new RetargetAction("edit.ungroup", "!dummy!"));

    {
      addRetargetAction(new ShowPropertiesViewRetargetAction());
    }
    
    {
      addRetargetAction(new RetargetAction("edit.preferences", ResourceHandler.SiteActionBarContributor_5));
    }
    addRetargetAction(new RetargetAction("edit.jumptotarget", "!dummy!"));
    {
      addRetargetAction(new RetargetAction("edit.select.shared_page", "!dummy!"));
      addRetargetAction(new RetargetAction("edit.findsharedpage", "!dummy!"));
    }
}

	/**
	 * Adds the action to the retarget list, using its definition ID as key.
	 * @param action the action to add
	 */
	@Override
	protected void addRetargetAction(RetargetAction action) {
    // Every retarget action, including those built by DisplayActionBuilder, passes through the
    // decorator before the superclass records it under its id.
    SiteActionDecorator.getInstance().decorate(action);
		super.addRetargetAction(action);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.ui.actions.ActionBarContributor#declareGlobalActionKeys()
	 */
	protected void declareGlobalActionKeys() {
		// Print
		addGlobalActionKey(ActionFactory.PRINT.getId());
    // Declaring these ids as global action keys lets the active editor supply handlers for the
    // print action, the display actions and the contributed actions.
    String[] actions = DisplayActionBuilder.getActionIds();
    for (int i = 0; i < actions.length; ++i) {
      addGlobalActionKey(actions[i]);
    }
    actions = ContributedActionManager.getActionIds();
    for (int i = 0; i < actions.length; ++i) {
      addGlobalActionKey(actions[i]);
    }
  }

  /**
   * @see org.eclipse.ui.IActionBarContributor#contributeToMenu(IMenuManager)
   */
  public void contributeToMenu(IMenuManager mm) {
    // The steps depend on this order: the add menu is first inserted after "edit", then the
    // display menu is inserted directly after "edit", so the bar reads edit, display, add.
    super.contributeToMenu(mm);
    setFileMenu(mm);
    setEditMenu(mm);
    setAddMenu(mm);
    setDisplayMenu(mm, "edit");
    setNavigeteMenu(mm);
  }
  
  
	/**
	 * @see org.eclipse.gef.ui.actions.ActionBarContributor#setActiveEditor(IEditorPart)
	 */
	public void setActiveEditor(IEditorPart editor) {
		// The superclass update runs first, so the action bars already hold the new editor's
		// handlers when the cell editor update and the undo/redo managers read them.
		super.setActiveEditor(editor);
		// Only a SiteEditorPart gets the cell editor handler update; any other editor skips it.
		if (editor instanceof SiteEditorPart) {
	    ((SiteEditorPart) editor).updateCellEditorActionHandler(getActionBars());
		}
    
    // Undo and redo handlers are updated for every editor, and for a null one, which detaches the
    // managers from their previous actions.
    installActionUpdateManager(ActionFactory.UNDO.getId(), editor);
    installActionUpdateManager(ActionFactory.REDO.getId(), editor);        
  }

  /**
   * Keyed by action id, with one manager per id (here undo and redo). Reusing the managers across
   * editor switches moves each listener instead of piling up new ones.
   */
  private final HashMap actionUpdateManagers = new HashMap(3);
  
  private void installActionUpdateManager(String actionId, IEditorPart editor) {
    // A manager is created and stored on first use of an id, then reused on every later editor
    // switch.
    ActionUpdateManager updater = (ActionUpdateManager)actionUpdateManagers.get(actionId);
    if (updater == null) {
      updater = new ActionUpdateManager(actionId);
      actionUpdateManagers.put(actionId, updater);
    }
    updater.setActiveEditor(editor);
  }
  
  /**
   * Keeps a global handler's text and tool tip matching one editor action, found by id in the
   * active editor's ActionRegistry.
   */
  private class ActionUpdateManager implements IPropertyChangeListener {
    private final String actionId;
    private IAction currentAction;
    
    public ActionUpdateManager(String actionId) {
      this.actionId = actionId;
    }

    /**
     * Only "text" and "toolTipText" changes are forwarded, and any other property is ignored. The
     * handler is looked up again for each event rather than cached.
     */
    public void propertyChange(PropertyChangeEvent event) {
      IAction target = (IAction)getActionBars().getGlobalActionHandler(actionId);
      if (target != null) {
        if (event.getProperty().equals("text")) {
          target.setText((String)event.getNewValue());
        } else if (event.getProperty().equals("toolTipText")) {
          target.setToolTipText((String)event.getNewValue());        
        }
      }
    }

    public void setActiveEditor(IEditorPart editor) {
      // An editor that is null or has no ActionRegistry adapter gives a null action, which only
      // detaches the listener.
      ActionRegistry reg = (editor == null) ? null : (ActionRegistry)editor.getAdapter(ActionRegistry.class);
      IAction action = (reg == null) ? null : reg.getAction(actionId);
      setAction(action);
    }
    
    protected void setAction(IAction action) {
      // Detaching from the old action first stops the previous editor's action from still changing
      // the bars.
      if (currentAction != null) {
        currentAction.removePropertyChangeListener(this);
      }
      currentAction = action;
      if (currentAction != null) {
        currentAction.addPropertyChangeListener(this);
        // The current text and tool tip are copied at once, so the bars are right before any
        // change event arrives.
        IAction target = (IAction)getActionBars().getGlobalActionHandler(actionId);
        if (target != null) {
          target.setText(currentAction.getText());
          target.setToolTipText(currentAction.getToolTipText());
        }
      }
    }
  }
  
}
