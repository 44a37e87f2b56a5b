/*
 * Builds the menus and tool bar of a two-pane CSS editor, with a source pane and a preview pane,
 * from a table of actions that the constructor creates once and getAction looks up by string id.
 * contributeToMenu and contributeToToolBar place those shared action instances. The Tools browser
 * submenu is rebuilt from preferences each time it opens. A nested CSSEditorActionBarContributor,
 * created in init, handles the source pane's own actions and is told about source panes through
 * setActivePane. Whenever the active editor, pane or preview sample changes, updateActions asks
 * every registered action to refresh its state.
 */
package com.ibm.etools.webedit.css.edit;

import com.ibm.etools.webedit.common.preference.BrowserInfo;
import com.ibm.etools.webedit.css.actions.CSSEditorAction;
import com.ibm.etools.webedit.css.actions.ICSSAction;
import com.ibm.etools.webedit.css.actions.ICSSActionTarget;
import com.ibm.etools.webedit.css.actions.ICSSContributor;
import com.ibm.etools.webedit.css.actions.ICSSMultiPaneActionConstants;
import com.ibm.etools.webedit.css.actions.doublepane.HorizontalPanesAction;
import com.ibm.etools.webedit.css.actions.doublepane.ResizePaneAction;
import com.ibm.etools.webedit.css.actions.doublepane.ReversePaneAction;
import com.ibm.etools.webedit.css.actions.doublepane.SwitchPaneOrientationAction;
import com.ibm.etools.webedit.css.actions.doublepane.TraversePaneAction;
import com.ibm.etools.webedit.css.actions.doublepane.VerticalPanesAction;
import com.ibm.etools.webedit.css.actions.doublepane.ZoomPreviewAction;
import com.ibm.etools.webedit.css.actions.doublepane.ZoomSourceAction;
import com.ibm.etools.webedit.css.edit.preview.ISampleChangedListener;
import com.ibm.etools.webedit.css.edit.preview.PreviewPane;
import com.ibm.etools.webedit.css.edit.preview.actions.ApplyAction;
import com.ibm.etools.webedit.css.edit.preview.actions.BrowserAction;
import com.ibm.etools.webedit.css.edit.preview.actions.ChangeSampleAction;
import com.ibm.etools.webedit.css.edit.preview.actions.LaunchProgramAction;
import com.ibm.etools.webedit.css.internal.preference.CSSDesignerPreferenceManager;
import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.webedit.internal.doublepaneeditor.DoublePaneEditorActionBarContributor;

import java.net.URL;
import java.util.Hashtable;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;

/**
 * CSSMultiPaneEditorActionBarContributor adds 
 * menu, tool bar actions for double pane html editor, including:
 * preview pane specific actions, common double pane editor
 * actions, and CSSEditor actions, which are included by
 * nestedContributor
 * Actions added by nestedContributor is hidden to EditorContributor,
 * and registerActions should register whichever CSSMultiPaneEditor
 * actions.
 */
public class CSSMultiPaneEditorActionBarContributor extends DoublePaneEditorActionBarContributor implements ICSSContributor, ICSSMultiPaneActionConstants, ISampleChangedListener {

	/**
	 * Stores actions to be handled by target 
	 * e.g. menu and toolbar updates change states.
	 */
	private Hashtable fActions = null;
	/**
	 * Null until init runs, so setActivePane relies on init having been called first; dispose
	 * checks for null.
	 */
	private CSSEditorActionBarContributor nestedContributor;

	/**
	 * Constructor.
	 */
	public CSSMultiPaneEditorActionBarContributor() {
		// Runs in the constructor, so the action table is filled before any menu or tool bar
		// contribution calls getAction.
		initializeActions();
	}

	/**
	 * Insert menu items refered by this contributor.
	 */
	public void contributeToMenu(IMenuManager menuManager) {
		//Pre-view
		MenuManager previewMenu = new MenuManager(ResourceHandler.UI_CORECSS_Pre_view_1);
		// getAction returns null for an unregistered id and createActionItem then yields null;
		// every id used here is put in by registerActions.
		previewMenu.add(createActionItem(getAction("PrevChangeSample_")));
		previewMenu.add(new Separator());
		previewMenu.add(createActionItem(getAction("PrevApply_")));
		// Each menu is inserted directly after the "edit" group, so a later insert lands before an
		// earlier one and the final order after edit is Panes, Tools, Preview.
		menuManager.insertAfter("edit", previewMenu);

		//Tool
		MenuManager toolMenu = new MenuManager(ResourceHandler.UI_CORECSS_Tools);
		MenuManager openBrowserSubmenu = new MenuManager(ResourceHandler._UI_Launch_External_Web_Browser_1);
		openBrowserSubmenu.add(createActionItem(getAction("LaunchBrowser")));
		toolMenu.add(openBrowserSubmenu);

		// Rebuild the user defined browser entries each time the submenu opens
		openBrowserSubmenu.addMenuListener(new IMenuListener() {
			// Runs before every display: it strips the entries and separator added last time,
			// keeping the fixed LaunchBrowser item, then re-reads preferences so newly configured
			// browsers appear.
			public void menuAboutToShow(IMenuManager menu) {
				IContributionItem[] items = menu.getItems();
				if (items != null) {
					for (int i = 0; i < items.length; i++) {
						IContributionItem item = items[i];
						// Matches the id set on each generated entry below; the separator test
						// removes the separator added before those entries.
						if ((item.getId() != null && item.getId().equals("UserDefinedBrowser")) || item.isSeparator()) {
							menu.remove(item);
						}
					}
				}
				
				CSSDesignerPreferenceManager manager = CSSDesignerPreferenceManager.getInstance();
				
				BrowserInfo[] browsers = manager.getBrowserInfo();
				// With no browsers configured, the submenu holds only the default browser entry
				// and no separator.
				if (browsers == null || browsers.length == 0)
					return;

				Action action;
				
				menu.add(new Separator());
				for (int i = 0; i < browsers.length; i++) {
					BrowserInfo bi = browsers[i];
					action = new LaunchProgramAction(bi.getName(), bi.getPath(), CSSMultiPaneEditorActionBarContributor.this);
					// This id is the marker the cleanup step matches on; if it changed, old
					// entries would pile up each time the menu opens.
					action.setId("UserDefinedBrowser");
					menu.add(action);
				}
			}
		});
		menuManager.insertAfter("edit", toolMenu);


		//Panes
		MenuManager paneMenu = new MenuManager(ResourceHandler.UI_CORECSS_Pa_nes_2);
		//Pane orientation
		paneMenu.add(createActionItem(getAction("HorizontalPanes_")));
		paneMenu.add(createActionItem(getAction("VerticalPanes_")));
		paneMenu.add(new Separator());
		paneMenu.add(createActionItem(getAction("ReversePane_")));
		paneMenu.add(new Separator());
		paneMenu.add(createActionItem(getAction("ZoomSource_")));
		paneMenu.add(createActionItem(getAction("ZoomPreview_")));
		//Focus
		MenuManager focusMenu = new MenuManager(ResourceHandler.UI__Focus_into_1);
		focusMenu.add(createActionItem(getAction("ActivateNextPane_")));
		focusMenu.add(createActionItem(getAction("ActivatePrevPane_")));
		paneMenu.add(new Separator());
		paneMenu.add(focusMenu);
		//Size
		MenuManager sizeMenu = new MenuManager(ResourceHandler.UI__Size_2);
		// ResizeVertical_ was built with true and ResizeHorizontal_ with false in registerActions.
		sizeMenu.add(createActionItem(getAction("ResizeVertical_")));
		sizeMenu.add(createActionItem(getAction("ResizeHorizontal_")));
		paneMenu.add(sizeMenu);
		menuManager.insertAfter("edit", paneMenu);
	}

	/**
	 * Contribute to status line
	 */
	public void contributeToStatusLine(IStatusLineManager statusLineManager) {
	}

	/**
	 * Contribute to tool bar
	 */
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		// The tool bar wraps the same action instances that the menus use, so enabled and checked
		// state stays shared between them.
		toolBarManager.add(new Separator());
		//Pane orientation
		toolBarManager.add(createActionItem(getAction("ReversePane_")));
		toolBarManager.add(createActionItem(getAction("SwitchPaneOrientation_")));
		toolBarManager.add(new Separator());
		//Zoom
		toolBarManager.add(createActionItem(getAction("ZoomSource_")));
		toolBarManager.add(createActionItem(getAction("ZoomPreview_")));
		//Browser
		toolBarManager.add(createActionItem(getAction("LaunchBrowser")));
	}

	/**
	 * Create an action for the given key and command id.
	 * @param key 
	 * @param cmdID 
	 * @return com.ibm.etools.webedit.css.actions.ICSSAction
	 */
	protected ICSSAction createAction(String key, int cmdID) {
		// The action reads its text from the resource bundle under key and is bound to this
		// contributor, which gives it access to getActionTarget.
		CSSEditorAction action = new CSSEditorAction(ResourceHandler.getResourceBundle(), key, cmdID);
		action.setContributor(this);
		return action;
	}

	/**
	 * Create a contribution item for the action, or null if there is no action.
	 */
	protected IContributionItem createActionItem(ICSSAction action) {
		// Lets callers pass getAction results straight through even for ids that are not in the
		// table.
		if (action == null)
			return null;
		return new ActionContributionItem(action);
	}

	/**
	 * Returns action object whose id equals actionId 
	 * com.ibm.etools.webedit.css.actions.ICSSAction
	 */
	public ICSSAction getAction(String actionId) {
		// Keys are the exact, case-sensitive strings used in registerActions; an unknown id gives
		// null.
		return (ICSSAction) fActions.get(actionId);
	}

	/**
	 * Returns action target
	 */
	public ICSSActionTarget getActionTarget() {
		// The active editor must implement ICSSActionTarget or the cast throws ClassCastException;
		// with no active editor this returns null.
		return (ICSSActionTarget) getActiveEditor();
	}

	public void init(IActionBars bars) {
		// A fresh nested contributor is created on each init and shares the same action bars as
		// this one.
		nestedContributor = new CSSEditorActionBarContributor();
		super.init(bars);
		nestedContributor.init(bars);
	}

	private void initializeActions() {
		// The null check makes repeated calls harmless: actions are registered only once per
		// contributor.
		if (fActions == null) {
			fActions = new Hashtable();
			registerActions(fActions);
		}
	}

	/**
	 * Actions added by nested contributor are not registerd here.
	 */
	protected void registerActions(Hashtable table) {
		// Each action receives its own key as id plus this contributor, and that key is how menus,
		// tool bar and updateActions find it.
		table.put("SwitchPaneOrientation_", new SwitchPaneOrientationAction("SwitchPaneOrientation_", this));
		table.put("ReversePane_", new ReversePaneAction("ReversePane_", this));
		table.put("ZoomSource_", new ZoomSourceAction("ZoomSource_", this));
		table.put("ZoomPreview_", new ZoomPreviewAction("ZoomPreview_", this));
		table.put("HorizontalPanes_", new HorizontalPanesAction("HorizontalPanes_", this));
		table.put("VerticalPanes_", new VerticalPanesAction("VerticalPanes_", this));

		table.put("PrevChangeSample_", new ChangeSampleAction("PrevChangeSample_", this));
		table.put("PrevApply_", new ApplyAction("PrevApply_", this));

		// The same class serves both directions: true for the next-pane id, false for the
		// previous-pane id.
		table.put("ActivateNextPane_", new TraversePaneAction("ActivateNextPane_", true, this));
		table.put("ActivatePrevPane_", new TraversePaneAction("ActivatePrevPane_", false, this));

		table.put("ResizeVertical_", new ResizePaneAction("ResizeVertical_", true, this));
		table.put("ResizeHorizontal_", new ResizePaneAction("ResizeHorizontal_", false, this));

		// This is the fixed default-browser entry that the Tools submenu listener keeps when it
		// rebuilds its list.
		table.put("LaunchBrowser", new BrowserAction("LaunchBrowser", ResourceHandler._UI_Default_Web_Browser_2, "open_webrows.gif", this)); //$NON-NLS-1$

	}

	/**
	 * The new location itself is not used; only the action states are recomputed.
	 */
	public void sampleChanged(URL location) {
		// re-evaluate the action states for the new sample
		updateActions();

	}

	public void setActiveEditor(IEditorPart part) {
		super.setActiveEditor(part);

		// Only a CSSMultiPaneEditor has a preview pane. Each activation hands it this
		// contributor's status line and reloads it, while other parts just get an action refresh.
		if (part instanceof CSSMultiPaneEditor) {
			// connect the preview pane to the status line and load it
			if (((CSSMultiPaneEditor) part).getPreviewPane() != null) {
				PreviewPane preview = ((CSSMultiPaneEditor) part).getPreviewPane();
				preview.setStatusLineManager(getActionBars().getStatusLineManager());
				preview.load();
			}
		}
		updateActions();
	}

	public void setActivePane(IEditorPart targetEditor) {
		// Only a CSSEditor pane is forwarded, so activating the preview pane leaves the nested
		// contributor on the last source editor.
		if (targetEditor instanceof CSSEditor)
			nestedContributor.setActiveEditor(targetEditor);

		updateActions();
	}

	/**
	 * Updates the state of all registered actions.
	 */
	public void updateActions() {
		// An empty or uncreated table has nothing to update.
		if (fActions == null || fActions.size() <= 0)
			return;

		// Values are copied into a typed array before updating, and every stored value must be an
		// ICSSAction or toArray throws ArrayStoreException.
		ICSSAction[] allActions = new ICSSAction[fActions.size()];
		fActions.values().toArray(allActions);
		for (int i = 0; i < allActions.length; i++)
			allActions[i].update();
	}

	public void dispose() {
		// The nested contributor is disposed after this one and only if init created it.
		super.dispose();
		if (nestedContributor != null)
			nestedContributor.dispose();
	}
}
