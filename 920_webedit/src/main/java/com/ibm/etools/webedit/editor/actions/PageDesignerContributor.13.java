package com.ibm.etools.webedit.editor.actions;

import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.GotoAnnotationAction;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class PageDesignerContributor extends
		MultiPageEditorActionBarContributor implements ActionProvider,
		ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings,
		IStructuredTextEditorDelayUpdate {

	private static final String FRAME_MENU_LABEL = ResourceHandler.Fra_me_UI_;

	private static final String PAGE_MENU_LABEL = ResourceHandler.Pa_ge_UI_;

	private static final String TOOLS_MENU_LABEL = ResourceHandler._Tools_UI_;

	private StructuredTextEditor lastSourceEditor;

	private GotoAnnotationAction fNextAnnotation = null;

	private GotoAnnotationAction fPreviousAnnotation = null;

	/**
	 * Set to true by the first show of the frame menu and reset to false each time the menu is
	 * rebuilt, so the frame actions are created and added at most once per rebuilt menu.
	 */
	private boolean isEditFrameMenuFilled;

	// placeholder item so that a menu is shown before its real items are filled in lazily
	IAction emptyAction = new Action() {
		public String getId() {
			return "webedit.empty";
		}
	};

	private void setEditFrameMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("frame");
		if (menu != null)
			mm.remove(menu);
		menu = new MenuManager(FRAME_MENU_LABEL, "frame");
		menu.add(new GroupMarker("frame.ext"));
		// The whole Frame menu is hidden while WML is enabled, so its lazily created actions are
		// never needed in that mode.
		menu.setVisible(!isWMLEnabled());
		IMenuListener l;
		isEditFrameMenuFilled = false;

		l = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				// The items are added only on the first show, but menuUpdate still runs on every
				// show so enablement follows the current selection.
				if (!isEditFrameMenuFilled) {
					isEditFrameMenuFilled = true;
					createFrameActions();
					// The placeholder is removed before the real items go in; without it the menu
					// would be empty until first shown, so there would be nothing to open.
					menu.remove(emptyAction.getId());

					menu.add(getAction("page.openinframe"));
					menu.add(getAction("page.newinframe"));

					menu.add(new Separator("frame"));

					MenuManager subMenu = new MenuManager(
							ResourceHandler._Split_Frame_UI_, "splitframe");
					subMenu.add(new GroupMarker("splitframe.ext"));
					subMenu.add(getAction("frame.split.vertically"));
					subMenu.add(getAction("frame.split.horizontally"));
					subMenu.add(getAction("frame.split.specify"));
					subMenu.add(new GroupMarker("additions"));
					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}
					});

					menu.add(getAction("frame.delete"));
					menu.add(getAction("frame.attributes"));

					menu.add(new Separator("prevnextframe"));
					menu.add(getAction("frame.prev"));
					menu.add(getAction("frame.next"));

					menu.add(new Separator("properties"));
					menu.add(getAction("frame.settingpageproperties"));
					menu.add(new GroupMarker("additions"));
				}
				menuUpdate(menu);
			}
		};


		menu.addMenuListener(l);

		menu.add(emptyAction);
		// The menus are chained by id: frame goes after "table", page after "frame" and tools
		// after "page", so this order of setup matters for placement.
		mm.insertAfter("table", menu);
	}

	private boolean isEditPageMenuFilled;

	protected void setEditPageMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("page");
		if (menu != null)
			mm.remove(menu);

		menu = new MenuManager(PAGE_MENU_LABEL, "page");
		menu.add(new GroupMarker("page.ext"));
		menu.setVisible(true);

		menu.add(new GroupMarker("additions"));

		// This clears the marker groups added just above, so the page menu starts from only the
		// template separators that follow.
		menu.removeAll();

		// Every lazily added page item is placed relative to "pagetemplate.begin" and
		// "pagetemplate.end", so both separators must exist before the listener first runs.
		menu.add(new Separator("pagetemplate.begin"));
		IMenuManager menu2 = new MenuManager(ResourceHandler._UI_Page__Template_33,
				"pagetemplate");
		addPageTemplateMenus(menu2);
		menu.add(menu2);

		menu.add(new Separator("pagetemplate.end"));


		IMenuListener l;
		isEditPageMenuFilled = false;

		l = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditPageMenuFilled) {
					isEditPageMenuFilled = true;
					createPageActions();

					// Page Edit menu
					menu.insertBefore("pagetemplate.begin", getAction("page.design"));
					menu.insertBefore("pagetemplate.begin", getAction("page.source"));
					menu.insertBefore("pagetemplate.begin", getAction("page.split"));
					menu.insertBefore("pagetemplate.begin", getAction("page.preview"));

					menu.insertBefore("pagetemplate.begin", new Separator("properties"));

					// layout menu(split)
					menu.insertBefore("pagetemplate.begin",
									getAction("page.splithorizontally"));
					menu.insertBefore("pagetemplate.begin",
									getAction("page.splitvertically"));

					menu.insertBefore("pagetemplate.begin",
							new Separator("properties"));

					if (!isWMLEnabled()) {
						IMenuManager showPanesMenu = new MenuManager(ResourceHandler._UI_Show_Panes_Menu, "show.panes");
						showPanesMenu.add(getAction("show.design.source"));
						showPanesMenu.add(getAction("show.preview.source"));
						menu.insertBefore("pagetemplate.begin", showPanesMenu);
						// keep the show panes actions up to date
						IMenuListener wmlListener = new IMenuListener() {
							public void menuAboutToShow(IMenuManager showPanesMenu) {
								menuUpdate(showPanesMenu);
							}
						};
						showPanesMenu.addMenuListener(wmlListener); 
					}
					menu.insertBefore("pagetemplate.begin", getAction("page.nextpane"));

					addDeviceMenus("pagetemplate.end", menu);
					menu.insertBefore("pagetemplate.begin", new Separator("properties"));

					// page format menu
					menu.insertAfter("pagetemplate.end", getAction("page.size"));
					menu.insertAfter("pagetemplate.end", getAction("page.properties"));
					menu.insertAfter("pagetemplate.end", getAction("page.setBodyMargin"));

				}
				menuUpdate(menu);
			}
		};


		menu.addMenuListener(l);
		mm.insertAfter("frame", menu);
	}

	private boolean isEditToolsMenuFilled;

	protected void setEditToolsMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("tools");
		if (menu != null)
			mm.remove(menu);
		menu = new MenuManager(TOOLS_MENU_LABEL, "tools");
		menu.add(new GroupMarker("tools.ext"));
		menu.setVisible(true);
		IMenuListener l;
		isEditToolsMenuFilled = false;

		l = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditToolsMenuFilled) {
					isEditToolsMenuFilled = true;
					createToolsActions();
					menu.remove(emptyAction.getId());

					addBrowserSubMenu(menu);

					menu.add(new GroupMarker("check"));
					// The spell check action may be absent, so it is added only when it exists;
					// the validate action below is used without such a check.
					if (getAction("tools.spellcheck") != null) {
						menu.add(getAction("tools.spellcheck"));
					}

					IAction validateAction = getAction("tools.validatehtmlsyntax");
					// The same action is relabelled for WML or HTML each time the menu is first
					// filled, because the mode can differ between rebuilds.
					validateAction
							.setText(isWMLEnabled() ? ResourceHandler._UI__Validate_WML_Syntax_11 : ResourceHandler._Validate_HTML_Syntax_UI_); 
					menu.add(validateAction);
					
					if(!isWMLEnabled()){
						menu.add(getAction("tools.converttoxhtml"));
					}
					
					menu.add(new GroupMarker("additions"));
				}
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(l);
		menu.add(emptyAction);
		mm.insertAfter("page", menu);
	}

	private void setEditNavigateMenuItems(IMenuManager mm) {
		// Without action bars there is nothing to bind, so the method returns without touching the
		// annotation actions.
		IActionBars ab = this.getActionBars();
		if (ab == null)
			return;

		// Page type 0 detaches the annotation actions and clears the global handlers; page type 1
		// binds them to the last source editor. Any other type leaves the handlers as they were.
		if (getActionTarget().getActivePageType() == 0) {
			fNextAnnotation.setEditor(null);
			fPreviousAnnotation.setEditor(null);
			ab.setGlobalActionHandler(ActionFactory.NEXT.getId(), null);
			ab.setGlobalActionHandler(ActionFactory.PREVIOUS.getId(), null);
			ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", null);
			ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", null);
		} else if (getActionTarget().getActivePageType() == 1) {
			fNextAnnotation.setEditor(lastSourceEditor);
			fPreviousAnnotation.setEditor(lastSourceEditor);
			ab.setGlobalActionHandler(ActionFactory.NEXT.getId(), fNextAnnotation);
			ab.setGlobalActionHandler(ActionFactory.PREVIOUS.getId(), fPreviousAnnotation);
			ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", fNextAnnotation);
			ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", fPreviousAnnotation);
		}
	}


	/**
	 * Returns null when there is no action target instead of failing.
	 */
	private IDOMModel getActiveModel() {
		if (getActionTarget() != null) {
			return getActionTarget().getActiveModel();
		}
		return null;
	}

}
