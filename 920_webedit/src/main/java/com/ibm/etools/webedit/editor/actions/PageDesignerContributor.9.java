package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.common.actions.ActionProviderListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.preference.BrowserInfo;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.JSPEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.ApplyClassAction;
import com.ibm.etools.webedit.editor.actions.design.ApplyClassActionEx;
import com.ibm.etools.webedit.editor.actions.design.ShowStylesViewAction;
import com.ibm.etools.webedit.editor.internal.page.DefaultDefinitionSizeDecorator;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.util.Debug;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.internal.GotoAnnotationAction;
import org.eclipse.wst.sse.ui.internal.IExtendedContributor;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;

public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {
	private static final String PAGE_MENU_LABEL = ResourceHandler.Pa_ge_UI_; 
	private static final String TOOLS_MENU_LABEL = ResourceHandler._Tools_UI_; 
	private final String[] previewPageContext = new String[]{new String("com.ibm.etools.webedit.editor.previewPageScope")};   //$NON-NLS-1$
	private Map actions = new HashMap(260);
	private Map designGlobalActions = new HashMap(10);
	private List currentKeyBoundActions;
	private IMenuManager jspMenu;
	private IExtendedContributor extendedContributor;
	
	private ToolbarUpdater toolbarUpdater = null;
	private GotoAnnotationAction fNextAnnotation = null;
	private GotoAnnotationAction fPreviousAnnotation = null;
	private IEditorPart lastActiveEditor = null;
	
	private boolean isPreviewPageMenuFilled;
	private boolean isPreviewToolsMenuFilled;
	
	public class StyleMenuManager extends MenuManager {
		public StyleMenuManager() {
			super();
		}

		public StyleMenuManager(String text) {
			super(text);
		}

		public StyleMenuManager(String text, String id) {
			super(text, id);
		}

		public boolean isVisible() {
			return true;
		}
	}
	
	/**
	 * Return the type based on the IMenuManager.findMenuUsingPath
	 * @param mm - IMenuManager
	 * @return 0 with a table menu, 1 with an insert menu, 2 with a page menu, otherwise -1
	 */
	private int getPageTypeForMenu(IMenuManager mm) {
		// Checked in this order: table, insert, page. The first menu found decides the result.
		IMenuManager menu = mm.findMenuUsingPath("table"); 	//$NON-NLS-1$
		if (menu != null) {
			return 0;
		}
		menu = mm.findMenuUsingPath("insert");		//$NON-NLS-1$
		if (menu != null)
			return 1;

		menu = mm.findMenuUsingPath("page");		//$NON-NLS-1$
		if (menu != null)
			return 2;
		return -1;
	}

	IAction emptyAction = new Action(){
					public String getId() {
						return "webedit.empty";
					}};

	private void addStyleMenus(IMenuManager menu) {
		IMenuManager subMenu = new MenuManager(ResourceHandler._UI__Style_31, "format.style");
		subMenu.add(new GroupMarker ("format.style.ext")); //$NON-NLS-1$
		MenuManager subSubMenu = new StyleMenuManager(ResourceHandler._UI_Apply__Class_32, "format.applyclass");
		subSubMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
			    menu.removeAll();
			    boolean isValid = StyleClassUtil.isValid();
			    String classValue = null;
			    if (isValid)
			    	classValue = StyleClassUtil.getSelectedClass();
			    
				ApplyClassAction action = new ApplyClassActionEx("format.classnotspecified", ApplyClassAction.CLASS_NOT_SPECIFIED);
				action.setEnabled(isValid);
				// The "not specified" entry is checked when the selection is valid and has no
				// class, meaning either null or an empty string.
				action.setChecked(isValid && ((classValue == null) || classValue.equals("")));
				menu.add(action);
				// add 'new' style...
				ApplyClassAction browseAction = new ApplyClassActionEx("format.newandapplyclass", ApplyClassAction.CLASS_BROWSE, true, false);
				browseAction.setEnabled(isValid);
				browseAction.setChecked(false);
				menu.add(browseAction);
				// add Add style...
				action = new ApplyClassActionEx("format",ApplyClassAction.ADD_AND_APPLY_CLASS, false, true);
				action.setEnabled(isValid);
				action.setChecked(false);
				menu.add(action);
				
				String classes[] = StyleClassUtil.getApplicableClasses();
				// When no classes apply, the "new and apply" entry is disabled, while "add and
				// apply" stays available.
				if ((classes == null) || (classes.length == 0)) {
					// no classes that apply but support for adding class to element
					browseAction.setEnabled(false);
				} else {
					menu.add(new Separator("format.applicableclasses"));
					
					for (int i = 0; i < classes.length; i++) {
						action = new ApplyClassActionEx("format.class." + classes[i], classes[i]);
						action.setEnabled(isValid);
						boolean styleApplied = ((classValue != null) && (action.getText().equals(classValue)));
						action.setChecked(styleApplied);
						// only applied styles are listed
						if (styleApplied)
							menu.add(action);
					}
				}
				
				menu.add(new GroupMarker("additions"));
			}
		});
		subMenu.add(subSubMenu);
		subMenu.add(new Separator("format.stylerule"));
		subMenu.add(getAction("format.addstylerule"));
		subMenu.add(getAction("format.editstylerule"));
		subMenu.add(new Separator("format.linkto"));
		subMenu.add(getAction("format.linktoss"));
		subMenu.add(getAction("format.linktonewss"));
		subMenu.add(new Separator("format.showappliedclass"));
		IAction sa = new ShowStylesViewAction("format.showappliedclassview", ResourceHandler._UI_SHOW_APPLIED_STYLES, null, 391);
		subMenu.add(sa);
		sa = new ShowStylesViewAction("format.showrulelistclassview", ResourceHandler._UI_SHOW_ALL_STYLES, null, 390);
		subMenu.add(sa);
		subMenu.add(new GroupMarker("additions"));
		menu.add(subMenu);
		subMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
			    menuUpdate(manager);
			}
		});
	}

	private boolean isWMLEnabled() {
		if (getActionTarget() != null && getActionTarget() instanceof WMLEditDomain) {
			return ((WMLEditDomain) getActionTarget()).isWML();
		}
		return false;
	}
	private boolean isJSPEnabled() {
		if (getActionTarget() != null && getActionTarget() instanceof JSPEditDomain) {
			return ((JSPEditDomain) getActionTarget()).isJSPEnabled();
		}
		return false;
	}
	private boolean isJSPEnabledForEditor() {
		HTMLEditDomain domain = getActionTarget();
		
		if (domain != null && domain instanceof JSPEditDomain) {
			// This cast assumes that any JSPEditDomain target is also an HTMLEditor; a target that
			// is not would throw ClassCastException here.
			return ((HTMLEditor) domain).isJSPEnabledForEditor();
		}
		
		return false;
	}
	
	private void addDeviceMenus(String id, IMenuManager menu) {
		IMenuManager subMenu = new MenuManager(ResourceHandler._Target_Device, "com.ibm.etools.deviceprofileROOT_CATEGORY");
		subMenu.add(new ChangeDeviceAction(null, "None", null));
		subMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				targetDeviceMenuAboutToShow(menu);
			}

		});
		menu.insertAfter(id, subMenu);
	}

	private void addPreviewViewerMenus(IMenuManager menu) {
		IMenuManager subMenu = new MenuManager(ResourceHandler._UI_Preview_viewer);
		subMenu.add(new ChangeDeviceAction(null, "None", null));
		subMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				previewViewerMenuAboutToShow(menu);
			}

		});
		menu.add(subMenu);
	}
	
	/**
	 * @param mm IMenuManager
	 */
	private void addBrowserSubMenu(IMenuManager mm) {
		// add web browser sub menu
		MenuManager subMenu = new MenuManager(ResourceHandler._Web_Browser_UI_, "webbrowser");
		subMenu.add(new GroupMarker ("webbrowser.ext")); //$NON-NLS-1$
		subMenu.add(getAction("webbrowser"));
		subMenu.add(new GroupMarker ("additional_browsers_start"));
		subMenu.add(new GroupMarker ("additional_browsers_end"));
		subMenu.add(new GroupMarker ("additions"));
							 
		mm.add(subMenu);
		subMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(final IMenuManager menu) {
				IContributionItem[] items = menu.getItems();
				// Browser entries from the previous showing, all with the id
				// "additional_browsers", are removed first so the list is rebuilt fresh each time
				// the menu opens.
				if(items != null) {
					for (int i = 0; i < items.length; i++) {
						IContributionItem item = items[i];
						if("additional_browsers".equals(item.getId()))
							menu.remove(item);
					}
				}
				// insert default browser - 640x480
				Action d = new DefaultBrowserAction("webbrowser", ResourceHandler.UI_Default_Web_Browser__640x480__1, "open_webrows.gif");
				// Each default entry is inserted before the start marker, so the order after
				// showing is 640x480, 800x600, 1024x768. Their sizes are registered with the
				// decorator on every showing.
				DefaultDefinitionSizeDecorator.registerDefaultBrowserSize(640, 480);
				d.setId("additional_browsers");
				menu.insertBefore("additional_browsers_start", d);
				// insert default browser - 800x600
				d = new DefaultBrowserAction("webbrowser", ResourceHandler.UI_Default_Web_Browser__800x600__3,"open_webrows.gif");
				DefaultDefinitionSizeDecorator.registerDefaultBrowserSize(800, 600);
				d.setId("additional_browsers");
				menu.insertBefore("additional_browsers_start", d);
				// insert default browser - 1024x768
				d = new DefaultBrowserAction("webbrowser", ResourceHandler.UI_Default_Web_Browser__1024x768__5, "open_webrows.gif");
				DefaultDefinitionSizeDecorator.registerDefaultBrowserSize(1024, 768);
				d.setId("additional_browsers");
				menu.insertBefore("additional_browsers_start", d);
				
				PageDesignerPreferenceManager prefManager = PageDesignerPreferenceManager.getInstance();
				BrowserInfo[] browsers = prefManager.getBrowserInfo();
				if(browsers != null && browsers.length > 0) {
					// Each browser is inserted directly after the start marker, so walking the
					// array from the end keeps the configured order. For example, [A, B] gives A
					// then B.
					for (int i = browsers.length-1; i >= 0; i--) {
						BrowserInfo bi = browsers[i];
						Action a = new LaunchProgramAction(bi.getName(), bi.getPath());
						a.setId("additional_browsers");
						menu.insertAfter("additional_browsers_start", a);
					}
				}

			    menuUpdate(menu);
			}
		});
		subMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
			    menuUpdate(manager);
			}
		});
}

	private boolean setPreviewActions(IMenuManager mm, boolean force) {
		if (mm == null)
			return false;
		IKeyBindingService svc = getActionTarget() != null ? getActionTarget().getEditorSite().getKeyBindingService() : null;
		if (svc != null)
			svc.setScopes(previewPageContext);
		// the preview menus are already in place: only refresh the file and edit menus
		if (!force && lastActiveEditor != null && lastActiveEditor instanceof HTMLEditor && getPageTypeForMenu(mm) == 2) {
			setCommonFileMenuItems(mm);
			setPreviewEditMenuItems(mm);
			if (extendedContributor != null) {
				// The extended contributor is handed a temporary manager holding only the existing
				// File and Edit menus, so it contributes to those two alone. The manager is then
				// emptied before dispose so that disposing it leaves the real menus intact.
				MenuManager dummy = new MenuManager();
				IMenuManager menu = mm.findMenuUsingPath("file");
				if (menu != null)
					dummy.add(menu);
				menu = mm.findMenuUsingPath("edit");
				if (menu != null)
					dummy.add(menu);
				extendedContributor.contributeToMenu(dummy);
				dummy.removeAll();
				dummy.dispose();
			}
			return false;
		}
		// Full rebuild: old menu listeners are removed before mm.removeAll() so no stale listener
		// runs on the new menus. jspMenu is cleared because its menu is gone. The return value
		// true tells the caller that the menu bar was rebuilt.
		removeAllMenuListener();
		mm.removeAll();
		jspMenu = null;
		setCommonFileMenuItems(mm);
		setPreviewEditMenuItems(mm);
		setCommonToolbarMenuItems(mm);
		setPreviewPageMenuItems(mm);
		setPreviewToolsMenuItems(mm);
		setPreviewNavigateMenuItems(mm);
		// Registration comes after all menus are built, so the shortcut actions are bound against
		// the new preview menus.
		registerAllShortcutActions();
		return true;
	}

	protected void setPreviewEditMenuItems(IMenuManager mm) {
		// Design-page key bindings are dropped before the global handlers are cleared. Otherwise
		// their shortcuts would still fire while the read-only preview is shown.
		unregisterDesignActions();
		IActionBars ab = getActionBars();

		// Since Preview menu is "read-only", remove all editing actions
		ab.setGlobalActionHandler(ActionFactory.UNDO.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.REDO.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.CUT.getId(), null);

		// Only Copy and Select All keep handlers in preview, because neither changes the page.
		ab.setGlobalActionHandler(ActionFactory.COPY.getId(), getPreviewGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.COPY));
		ab.setGlobalActionHandler(ActionFactory.PASTE.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.DELETE.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), getPreviewGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.SELECT_ALL));
		ab.setGlobalActionHandler(ActionFactory.FIND.getId(), null);
		ab.setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(), null);
		ab.setGlobalActionHandler(IDEActionFactory.ADD_TASK.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.PRINT.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.REVERT.getId(), null);

		IMenuManager menu = getMainMenuToAddMenuListener(mm, "edit"); 		//$NON-NLS-1$
		Debug.assertion(menu != null, "Failed to get Edit menu."); //$NON-NLS-1$
		if (menu == null)
			return;
		// The Edit menu is emptied and refilled through menuUpdate each time it opens, rather than
		// being kept from the design page.
		menu.removeAll();
		menu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
			    menuUpdate(manager);
			}
		});
		menu.setVisible(true);
	}

	private void unregisterDesignActions() {
		IKeyBindingService svc = getActionTarget() != null ? getActionTarget().getEditorSite().getKeyBindingService() : null;
		if (svc != null) {
			IAction[] actionArray = { //
			(IAction) designGlobalActions.get(ActionFactory.UNDO.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.REDO.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.CUT.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.COPY.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.PASTE.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.DELETE.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.SELECT_ALL.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.FIND.getId()), //
			(IAction) designGlobalActions.get(IDEActionFactory.BOOKMARK.getId()), //
			(IAction) designGlobalActions.get(IDEActionFactory.ADD_TASK.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.PRINT.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.REVERT.getId()) };
			// The loop stops at the first null entry, so any actions listed after a missing design
			// handler are not unregistered.
			for (int i = 0; i < actionArray.length && actionArray[i] != null; i++) {
				svc.unregisterAction(actionArray[i]);
			}
		}
	}

	private void setPreviewPageMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("page");
		if (menu != null)
			mm.remove(menu);
		menu = new MenuManager(PAGE_MENU_LABEL, "page");
		menu.add(new GroupMarker("page.ext"));
		menu.setVisible(true);
		// The flag is reset each time the menu is recreated, so the new menu is filled lazily the
		// first time it is shown. After that, only menuUpdate runs.
		isPreviewPageMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
		    public void menuAboutToShow(IMenuManager menu) {
		    	if (!isPreviewPageMenuFilled) {
		    		isPreviewPageMenuFilled = true;
		    		createPageActions();
					// Several items are inserted after the same anchor, and each one lands
					// directly after it, so they appear in reverse order of insertion. For
					// example, the items inserted after "show.panes.separator" end up as:
					// separator, split horizontally, split vertically, separator, Show Panes menu,
					// separator, next pane.
					menu.insertBefore("page.ext", getAction("page.design"));
					menu.insertBefore("page.ext", getAction("page.source"));
					menu.insertBefore("page.ext", getAction("page.split"));
					menu.insertAfter("page.ext", getAction("page.preview"));
					menu.insertAfter("page.preview", new Separator ("show.panes.separator"));
					menu.insertAfter("show.panes.separator", new Separator ());
					menu.insertAfter("show.panes.separator", getAction("page.nextpane"));
					
					IMenuManager showPanesMenu = new MenuManager(ResourceHandler._UI_Show_Panes_Menu, "show.panes");
					showPanesMenu.add(getAction("show.design.source"));
					showPanesMenu.add(getAction("show.preview.source"));
					menu.insertAfter("show.panes.separator", showPanesMenu);
					
					IMenuListener showPanesListener = new IMenuListener() {
						public void menuAboutToShow(IMenuManager showPanesMenu) {
						    menuUpdate(showPanesMenu);
						}
					};
					showPanesMenu.addMenuListener(showPanesListener);

					
					menu.insertAfter("show.panes.separator", new Separator());
					menu.insertAfter("show.panes.separator", getAction("page.splitvertically"));
					menu.insertAfter("show.panes.separator", getAction("page.splithorizontally"));
					menu.insertAfter("show.panes.separator", new Separator());
		    	}
		    	menuUpdate(menu);
	
			}
		};
		 menu.addMenuListener(listener);
		addPreviewViewerMenus(menu);
		menu.add(new GroupMarker("additions"));
		
		// "page" is placed after "toolbar", and "tools" is placed after "page", so this call must
		// happen before setPreviewToolsMenuItems.
		mm.insertAfter("toolbar", menu);
}

	protected void setPreviewToolsMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("tools");
		if (menu != null)
			mm.remove(menu);
		menu = new MenuManager(TOOLS_MENU_LABEL, "tools");
		menu.add(new GroupMarker("tools.ext"));
		menu.setVisible(true);
		isPreviewToolsMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
		    public void menuAboutToShow(IMenuManager menu) {
		    	// The filling work runs once per menu instance. The placeholder removed here was
		    	// added only so the menu is not empty before its first display.
		    	if (!isPreviewToolsMenuFilled) {
		    		isPreviewToolsMenuFilled = true;
					createToolsActions();
					menu.remove(emptyAction.getId());
					addBrowserSubMenu(menu);
					menu.add(new GroupMarker("check"));
					menu.add(new GroupMarker("additions"));
		    }
			menuUpdate(menu);
		    }
		};
		menu.addMenuListener(listener);
		// The placeholder keeps the Tools menu non-empty, so it can be shown and its listener gets
		// to fire.
		menu.add(emptyAction);
		mm.insertAfter("page", menu);
	}

	private void setPreviewNavigateMenuItems(IMenuManager mm) {
		IActionBars ab = getActionBars();
		if (ab == null)
			return;
		// fNextAnnotation and fPreviousAnnotation are dereferenced without a check, so they must
		// already be set before any preview menu is built.
		fNextAnnotation.setEditor(null);
		fPreviousAnnotation.setEditor(null);

		ab.setGlobalActionHandler(ActionFactory.NEXT.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.PREVIOUS.getId(), null);

		ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", null);
		ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", null);

	}

	public void updateActions() {
		// At most one refresh is queued at a time; further calls do nothing while toolbarUpdater
		// is non-null. Display.getCurrent() is non-null only on the UI thread, so this method has
		// to be called from that thread.
		if (toolbarUpdater == null) {
			toolbarUpdater = new ToolbarUpdater();
			// refresh the action bars later on the UI thread
			Display d=Display.getCurrent();
		    d.asyncExec(toolbarUpdater);
		}
	}


	List actionProviderListeners = new Vector();


	public void addListener(ActionProviderListener listener) {
		// Removing the listener before adding it keeps each listener in the list once, even when
		// it is added more than once.
		actionProviderListeners.remove(listener);
		actionProviderListeners.add(listener);
	}

	public void removeListener(ActionProviderListener listener) {
		actionProviderListeners.remove(listener);
	}

	
	
	private void setRegisterAction(IAction action) {
		// With no action target, the action is neither registered nor recorded. It is tracked in
		// currentKeyBoundActions only when that list exists.
		IKeyBindingService svc = (getActionTarget() != null ? getActionTarget().getEditorSite().getKeyBindingService() : null);
		if (svc != null) {
			svc.registerAction(action);
			if (currentKeyBoundActions != null)
				currentKeyBoundActions.add(action);
		}
	}




}
