package com.ibm.etools.webedit.editor.actions;

import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.actions.DeviceFilterAction;
import com.ibm.etools.deviceprofile.actions.LaunchWizardAction;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntryGroup;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.editor.actions.design.DesignRedoAction;
import com.ibm.etools.webedit.editor.actions.design.DesignUndoAction;
import com.ibm.etools.webedit.editor.actions.design.WebPageFindReplaceAction;
import com.ibm.etools.webedit.editor.actions.preview.PreviewCopyAction;
import com.ibm.etools.webedit.editor.actions.preview.PreviewSelectAllAction;
import com.ibm.sse.editor.GotoAnnotationAction;
import com.ibm.sse.editor.StructuredTextEditor;
import com.ibm.sse.editor.extension.IExtendedContributor;
import com.ibm.sse.editor.extension.IPopupMenuContributor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.action.SubMenuManager;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements IMenuListener, ActionProvider, ToolBarProvider, IPopupMenuContributor {

	private Map actions = new HashMap(20);
	private Map designGlobalActions = new HashMap(10);
	private Map previewGlobalActions = new HashMap(10);
	private HTMLEditDomain actionTarget;
	private StructuredTextEditor lastSourceEditor;

	// toolbar data
	private Vector toolBarMenuActions = new Vector();
	private Vector toolBarComboActions = new Vector();

	private Vector toolBars = new Vector();
	private Vector editToolBarItems = new Vector();
	private Vector viewToolBarItems = new Vector();
	private Vector insertToolBarItems = new Vector();
	private Vector formToolBarItems = new Vector();
	private Vector jspToolBarItems = new Vector();
	private Vector formatToolBarItems = new Vector();
	private Vector styleToolBarItems = new Vector();
	private Vector tableToolBarItems = new Vector();
	private Vector frameToolBarItems = new Vector();
	private Vector toolsToolBarItems = new Vector();
	private Vector paragraphToolBarItems = new Vector();
	private Vector fontToolBarItems = new Vector();

	private SubMenuManager sourceSubMenuManager;
	private SubStatusLineManager sourceSubStatusManager;

	private IExtendedContributor extendedContributor;

	// last perspective's id, used as prefix of the saved toolbar states
	private String prevPerspectiveID = "";

	private WebPageFindReplaceAction findReplaceAction = new WebPageFindReplaceAction();

	// Goto Annotations
	private GotoAnnotationAction fNextAnnotation = null;
	private GotoAnnotationAction fPreviousAnnotation = null;

	private void createDesignGlobalActions() {
		IAction action = null;
		action = new DesignUndoAction(com.ibm.etools.webedit.core.actions.ActionConstants.UNDO);
		((DesignUndoAction) action).setActionDefinitionId("org.eclipse.ui.edit.undo"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.UNDO, action);
		action = new DesignRedoAction(com.ibm.etools.webedit.core.actions.ActionConstants.REDO);
		((DesignRedoAction) action).setActionDefinitionId("org.eclipse.ui.edit.redo"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.REDO, action);
		action = new DesignPageAction(com.ibm.etools.webedit.core.actions.ActionConstants.CUT, null);
		((DesignPageAction) action).setActionDefinitionId("org.eclipse.ui.edit.cut"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.CUT, action);
		action = new DesignPageAction(com.ibm.etools.webedit.core.actions.ActionConstants.COPY, null);
		((DesignPageAction) action).setActionDefinitionId("org.eclipse.ui.edit.copy"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.COPY, action);
		action = new DesignPageAction(com.ibm.etools.webedit.core.actions.ActionConstants.PASTE, null);
		((DesignPageAction) action).setActionDefinitionId("org.eclipse.ui.edit.paste"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.PASTE, action);
		action = new DesignPageAction(com.ibm.etools.webedit.core.actions.ActionConstants.DELETE, null);
		((DesignPageAction) action).setActionDefinitionId("org.eclipse.ui.edit.delete"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.DELETE, action);
		action = new DesignPageAction(com.ibm.etools.webedit.core.actions.ActionConstants.SELECT_ALL, null);
		((DesignPageAction) action).setActionDefinitionId("org.eclipse.ui.edit.selectAll"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.SELECT_ALL, action);

		// The find/replace action is one shared field instance rather than a fresh object like the
		// others.
		findReplaceAction.setActionDefinitionId("org.eclipse.ui.edit.findReplace"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.FIND, findReplaceAction);
	}

	private void createSourceGlobalActions() {
		fPreviousAnnotation = new GotoAnnotationAction("Previous_error", false); //$NON-NLS-1$
		fPreviousAnnotation.setActionDefinitionId("org.eclipse.ui.navigate.previous"); //$NON-NLS-1$

		fNextAnnotation = new GotoAnnotationAction("Next_error", true); //$NON-NLS-1$
		fNextAnnotation.setActionDefinitionId("org.eclipse.ui.navigate.next"); //$NON-NLS-1$
	}

	private void createPreviewGlobalActions() {
		previewGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.COPY, new PreviewCopyAction(com.ibm.etools.webedit.core.actions.ActionConstants.COPY));
		previewGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.SELECT_ALL, new PreviewSelectAllAction(com.ibm.etools.webedit.core.actions.ActionConstants.SELECT_ALL));
	}

	public void editorDisposed(HTMLEditDomain actionTarget) {
		// Only the editor currently targeted is detached; disposing another editor leaves the
		// current target alone, but toolbar state is saved either way.
		if (actionTarget.equals(getActionTarget())) {
			removeHTMLEditDomainListener(getActionTarget());
			getActionTarget().setStatusLineManager(null);
			setActionTarget(null);
			lastSourceEditor = null;
		}
		saveToolBarState();
	}

	public IAction getAction(String actionId) {
		if (actionId == null)
			return null;
		Object action = actions.get(actionId);
		if (action == null) {
			return null;
		}
		// Each call wraps the stored action in a fresh EventAction, so callers never get the
		// shared instance; actions with a command definition ID are also registered so key
		// bindings reach them.
		EventAction eventAction = new EventAction((IAction) action);
		if (eventAction.getActionDefinitionId() != null) {
			setRegisterAction(eventAction);
		}
		return eventAction;
	}

	HTMLEditDomain getActionTarget() {
		return actionTarget;
	}

	private IAction getDesignGlobalAction(String actionId) {
		if (actionId == null)
			return null;
		Object action = designGlobalActions.get(actionId);
		if (action == null) {
			return null;
		}
		EventAction eventAction = new EventAction((IAction) action);
		if (eventAction.getActionDefinitionId() != null) {
			setRegisterAction(eventAction);
		}
		return eventAction;
	}

	private IAction getSourceGlobalAction(String actionId) {
		if (actionId == null)
			return null;
		// Source actions come from the last source editor; before any source page has been shown
		// this returns null.
		if (null == lastSourceEditor)
			return null;
		IAction action = lastSourceEditor.getAction(actionId);
		// Actions without a definition ID are returned but not registered for key bindings.
		if (action != null && action.getActionDefinitionId() != null) {
			setRegisterAction(action);
		}
		return action;
	}

	private IAction getPreviewGlobalAction(String actionId) {
		if (actionId == null)
			return null;
		Object action = previewGlobalActions.get(actionId);
		if (action == null) {
			return null;
		}
		EventAction eventAction = new EventAction((IAction) action);
		if (eventAction.getActionDefinitionId() != null) {
			setRegisterAction(eventAction);
		}
		return eventAction;
	}
	
	/**
	 * Returns the live item vector for a known toolbar ID, or null for any other ID; a null ID
	 * throws.
	 */
	public Vector getToolBar(String id) {
		if (id.equals("com.ibm.etools.webedit.editor.toolbar.edit")) { //$NON-NLS-1$ 
			return editToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.view")) { //$NON-NLS-1$ 
			return viewToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.insert")) { //$NON-NLS-1$ 
			return insertToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.form")) { //$NON-NLS-1$ 
			return formToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.jsp")) { //$NON-NLS-1$ 
			return jspToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.format")) { //$NON-NLS-1$ 
			return formatToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.style")) { //$NON-NLS-1$ 
			return styleToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.table")) { //$NON-NLS-1$ 
			return tableToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.frame")) { //$NON-NLS-1$ 
			return frameToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.tools")) { //$NON-NLS-1$ 
			return toolsToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.paragraph")) { //$NON-NLS-1$ 
			return paragraphToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.font")) { //$NON-NLS-1$ 
			return fontToolBarItems;
		}
		return null;
	}

	public IToolBarManager getToolBarManager() {
		IActionBars actionBars = getActionBars();
		if (null != actionBars)
			return actionBars.getToolBarManager();
		return null;
	}

	// hide toolbars
	private void hideToolBars() {
		IToolBarManager toolBarManager = getToolBarManager();
		if (null == toolBarManager)
			return;
		// Every item of every registered toolbar is removed, then the manager is refreshed once
		// rather than per item.
		for (int toolBarCount = 0; toolBarCount < toolBars.size(); toolBarCount++) {
			Vector itemsVector = (Vector) toolBars.get(toolBarCount);
			for (int itemCount = 0; itemCount < itemsVector.size(); itemCount++) {
				toolBarManager.remove((IContributionItem) itemsVector.get(itemCount));
			}
		}

		toolBarManager.update(true);
	}

	public void menuAboutToShow(IMenuManager mgr) {
		IContributionItem[] items = mgr.getItems();
		for (int i = 0; i < items.length; i++) {
			IContributionItem ci = items[i];
			// Items contributed through sub-managers are wrapped, so the inner item is unwrapped
			// before checking for an action.
			if (ci instanceof SubContributionItem) {
				ci = ((SubContributionItem) ci).getInnerItem();
			}
			if (ci instanceof ActionContributionItem) {
				IAction a = ((ActionContributionItem) ci).getAction();
				if (a instanceof UpdateAction) {
					((UpdateAction) a).update();
				} else {
					// When the menu holds a plain action, the UpdateAction registered under the
					// same item ID is updated instead, so enablement still refreshes.
					IAction b = getAction(ci.getId());
					if (b instanceof UpdateAction) {
						((UpdateAction) b).update();
					}
				}
			}
		}
	}

	public void targetDeviceMenuAboutToShow(IMenuManager mgr) {
		String categoryID = mgr.getId();
		// The menu is rebuilt from the registry every time it opens, so stale entries never
		// linger; the category ID comes from the menu's own ID.
		mgr.removeAll();
		DeviceProfileEntryProvider provider = DeviceProfileRegistry.getInstance();
		DeviceProfileEntryGroup category = provider.getCategory(categoryID);
		// An empty category still gets a single "None" entry so the menu is never blank.
		if (category.size() == 0) { // new list is empty
			mgr.add(new ChangeDeviceAction(null, ResourceHandler.getString("_UI_None_29"), null)); //$NON-NLS-1$
		} else {
			Iterator itr = category.getEntries();
			Object[] entries = new Object[category.size()];
			int order = 0;
			// separates the name from the id so that entries sort by name
			char delim = 25;
			while (itr.hasNext()) {
				DeviceProfileEntry element = (DeviceProfileEntry) itr.next();
				// Joining name, delimiter and ID lets a plain string sort order entries by display
				// name; two entries with the same name then fall back to ID order, so neither is
				// lost.
				entries[order] = element.getName() + delim + element.getId();
				order++;
			}
			Arrays.sort(entries);
			for (int i = 0; i < entries.length; i++) {
				String entry = (String) entries[i];
				// The entry ID is everything after the first control-25 delimiter, so an ID may
				// itself contain the delimiter but a name must not, or the ID is cut wrong.
				String entryID = entry.substring(entry.indexOf(delim) + 1, entry.length());
				DeviceProfileEntry item = provider.getProfileWithNoRefresh(entryID);
				if (item == null) {
					item = provider.getProfileWithNoRefresh(entryID);
				}
				if (item != null && item.isEnabled()) {
					if (!item.isEntryTypeFor(DeviceProfileEntryGroup.class)) {
						mgr.add(new ChangeDeviceAction(item.getId(), item.getName(), null));
					} else {
						// A nested group becomes a submenu whose ID is the group ID; its listener
						// calls this method again on open, so deeper levels are filled lazily and
						// recursively.
						MenuManager manager = new MenuManager(item.getId(), item.getId());
						manager.addMenuListener(new IMenuListener() {
							public void menuAboutToShow(IMenuManager manager) {
								targetDeviceMenuAboutToShow(manager);
							}
						});
						// This placeholder keeps the submenu non-empty so it can open; it is
						// replaced when the listener rebuilds the submenu.
						manager.add(new ChangeDeviceAction(null, ResourceHandler.getString("_UI_None_30"), null)); //$NON-NLS-1$

						mgr.add(manager);
					}
				}
			}
		}
		// The separator, filter and wizard actions are added only to the root category menu, not
		// to nested group submenus.
		if (!category.getName().equals("com.ibm.etools.deviceprofileROOT_CATEGORY")) //$NON-NLS-1$ 
			return;
		mgr.add(new Separator());
		mgr.add(new DeviceFilterAction(ResourceHandler.getString("_UI_Device_&Filter_"), null)); //$NON-NLS-1$
		mgr.add(new LaunchWizardAction(ResourceHandler.getString("_UI_Device_&New_"), null)); //$NON-NLS-1$
	}

	// update toolbars from the show/hide toolbar actions
	private void restoreToolBarState(boolean isCombo) {
		// Combo and menu show/hide actions are kept apart; only the chosen set pushes its state
		// into the toolbars.
		if (isCombo) {
			for (int i = 0; i < toolBarComboActions.size(); ++i) {
				ShowHideToolBarAction action = (ShowHideToolBarAction) toolBarComboActions.get(i);
				if (null != action)
					action.updateToolbar();
			}
		} else {
			for (int i = 0; i < toolBarMenuActions.size(); ++i) {
				ShowHideToolBarAction action = (ShowHideToolBarAction) toolBarMenuActions.get(i);
				if (null != action)
					action.updateToolbar();
			}
		}
		IToolBarManager toolBarManager = getToolBarManager();
		if (null != toolBarManager)
			toolBarManager.update(true);

		if (null == getActionTarget())
			return;
		final Shell shell = getActionTarget().getPartSite().getShell();
		if (null == shell)
			return;
		// Layout is deferred so it runs after the toolbar update settles, and is skipped if the
		// shell was disposed meanwhile.
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (!shell.isDisposed())
					shell.layout();
			}
		});
	}

	// save toolbar state
	private void saveToolBarState() {
		final IPreferenceStore preferenceStore = WebEditPlugin.getDefault().getPreferenceStore();
		if (null == preferenceStore)
			return;

		for (int i = 0; i < toolBarMenuActions.size(); ++i) {
			IAction action = (IAction) toolBarMenuActions.get(i);
			if (null != action) {
				// Keys are prefixed with the previous perspective ID, so each perspective keeps
				// its own visible-toolbar set; with an empty prefix the bare action ID is used.
				preferenceStore.setValue(prevPerspectiveID + action.getId(), action.isChecked());
			}
		}


		for (int i = 0; i < toolBarComboActions.size(); ++i) {
			IAction action = (IAction) toolBarComboActions.get(i);
			if (null != action) {
				preferenceStore.setValue(prevPerspectiveID + action.getId(), action.isChecked());
			}
		}
	}

	/*
	 * Sets the actions that should appear in the main menus
	 */
	private void setActions(boolean designWindow) {
		if (getActionTarget() == null) {
			return;
		}
		IActionBars actionBars = getActionBars();
		if (actionBars == null) {
			return;
		}
		IMenuManager menuManager = null;
		menuManager = actionBars.getMenuManager();
		if (menuManager == null) {
			return;
		}
		int activePageType = getActionTarget().getActivePageType();
		boolean enableStatusLine = false;
		// page types: 0 design, 1 source, 2 preview
		switch (activePageType) {
			case 0 :
				enableStatusLine = setDesignActions(menuManager, designWindow);
				break;
			case 1 :
				enableStatusLine = setSourceActions(menuManager, designWindow);
				break;
			case 2 :
				enableStatusLine = setPreviewActions(menuManager, designWindow);
				break;

			default :
				break;
		}

		if (enableStatusLine && extendedContributor != null) {
			extendedContributor.contributeToMenu(menuManager);
		}
		// show/hide sub menu manager & sub status line manager only for the source page
		boolean isSourcePage = (getActionTarget().getActivePageType() == 1);
		sourceSubMenuManager.setVisible(isSourcePage);
		sourceSubStatusManager.setVisible(isSourcePage);
		// tell the source contributor which editor to delegate actions to
		if (isSourcePage) {
			// Other source contributors are cleared first so only one delegates to the source
			// editor at a time.
			clearActiveEditorInSourceContributors();
			setActiveSourceContributor();
			getSourceContributor().setActiveEditor(lastSourceEditor);
		} else {
			// Clearing the active editor off the source page stops source actions from acting on a
			// hidden editor.
			getSourceContributor().setActiveEditor(null);
		}
		actionBars.updateActionBars();
	}
	
}
