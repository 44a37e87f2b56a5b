package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.actions.design.WebPageFindReplaceAction;
import com.ibm.etools.webedit.editor.page.HTMLSourcePage;
import com.ibm.etools.webedit.render.internal.bidi.BidiTool;
import com.ibm.etools.webedit.util.Debug;
import com.ibm.sse.editor.StructuredTextEditor;
import com.ibm.sse.editor.extension.IExtendedContributor;
import com.ibm.sse.editor.extension.IPopupMenuContributor;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

public class PageDesignerContributor extends MultiPageEditorActionBarContributor
       implements IMenuListener, ActionProvider, ToolBarProvider, IPopupMenuContributor {

	private static final String FORMAT_MENU_LABEL = ResourceHandler.getString("F&ormat_UI_"); //$NON-NLS-1$
	private static final String TOOLBAR_MENU_LABEL = ResourceHandler.getString("Tool&bar_UI_"); //$NON-NLS-1$	

	private final String[] designPageScopes = 
			new String[] {"com.ibm.etools.webedit.editor.designPageScope"};
	private final String[] sourcePageScopes =
			new String[] {"com.ibm.etools.webedit.editor.pageDesignerScope"};
	private final String[] previewPageScopes = 
			new String[] {"org.eclipse.ui.contexts.window"};
	
	private IStatusLineManager statusLineManager;
	private HTMLEditDomain actionTarget;

	private StructuredTextEditor lastSourceEditor;
	private IMenuManager jspMenu;

	private IExtendedContributor extendedContributor;
	private WebPageFindReplaceAction findReplaceAction = new WebPageFindReplaceAction();

	private IEditorPart lastActiveEditor = null;

	public void setActiveEditor(IEditorPart targetEditor) {

		// make sure the old target is disconnected from all the actions
		// and the new one is connected
		HTMLEditDomain oldTarget = getActionTarget();
		HTMLEditor newHTMLEditor = null;

		if(targetEditor instanceof HTMLEditor) {
			newHTMLEditor = (HTMLEditor)targetEditor;
			setActionTarget((HTMLEditDomain) targetEditor.getAdapter(HTMLEditDomain.class));
		} else
			setActionTarget(null);

		// Listeners and the status line are moved only when the edit domain really changes;
		// reactivating the same editor keeps its existing wiring and its cached source editor.
		if (oldTarget != getActionTarget()) {
			if (oldTarget != null) {
				removeHTMLEditDomainListener(oldTarget);
				// The old domain is detached from the shared status line so it cannot write status
				// after another editor has taken over.
				oldTarget.setStatusLineManager(null);
			}

			if (getActionTarget() != null) {
				addHTMLEditDomainListener(getActionTarget());
				getActionTarget().setStatusLineManager(statusLineManager);
			}

			// The cached source editor belongs to the previous domain and must not leak into the
			// new one, even when the new target is null.
			if (lastSourceEditor != null) {
				lastSourceEditor = null;
			}
			if (newHTMLEditor != null) {
				HTMLSourcePage htmlSourcePage = newHTMLEditor.getSourcePage();
				if (null != htmlSourcePage) {
					lastSourceEditor = htmlSourcePage.getEditor();
				} else {
					// the source page is not there yet; pick it up a little later
					Display.getCurrent().asyncExec(new Runnable() {
						public void run() {
							// Deferred twice, first to the end of the current event queue and then
							// another 200 ms, so the multi-page editor has time to create its
							// source page before it is fetched again.
							Display.getCurrent().timerExec(200, new Runnable() {
								public void run() {
									// The editor may have changed or closed before the timer
									// fires; this reads the current action target, not the editor
									// captured at scheduling time, and does nothing unless it is
									// still an HTMLEditor.
									if (actionTarget instanceof HTMLEditor) {
										// Passing true differs from the plain getSourcePage() call
										// used when the page already existed; if it still returns
										// null, the source editor stays unset and no further retry
										// is scheduled.
										HTMLSourcePage htmlSrcEditor = ((HTMLEditor) actionTarget).getSourcePage(true);
										if (null != htmlSrcEditor) {
											lastSourceEditor = htmlSrcEditor.getEditor();
											// Actions are refreshed as soon as the source editor
											// is known, because the edit menu's Add Task handler
											// is taken from lastSourceEditor.
											updateActions();
											IKeyBindingService keyBindingService = actionTarget.getEditorSite().getKeyBindingService();
											if (keyBindingService != null) {
												// Page type 0 is design, 1 is source and 2 is
												// preview; any other value leaves the key binding
												// scopes as they were.
												switch (actionTarget.getActivePageType()) {
													case 0 : {
														keyBindingService.setScopes(designPageScopes);
														break;
													}
													case 1 : {
														keyBindingService.setScopes(sourcePageScopes);
														break;
													}
													case 2 : {
														keyBindingService.setScopes(previewPageScopes);
														break;
													}
												}
											}
										}
									}
								}
							});
						}
					});
				}
			}
		}
		// Find/replace and the extended contributor follow every activation, not only domain
		// changes, because a non-HTML editor also becomes their target.
		findReplaceAction.setEditor(targetEditor);
		if (extendedContributor != null) {
			extendedContributor.setActiveEditor(targetEditor);
		}

		// A full menu rebuild is forced only when the active editor itself changed; switching back
		// to the same editor just refreshes enablement below.
		if (this.lastActiveEditor != targetEditor) {
			// update enablement for editor item, like dialog's menu item
			setActions(true);
		}
		updateActions();

		// The relayout is posted asynchronously so it runs after the menu and toolbar changes
		// above have been applied; the shell is checked again because it may be disposed by then.
		Shell shell = targetEditor.getSite().getShell();
		if(null != shell){
			final Shell finalShell = shell;
			shell.getDisplay().asyncExec(new Runnable(){
				public void run() {
					if(!finalShell.isDisposed())
						finalShell.layout();
				}
			});
		}
	}

	/**
	 * Called on every page switch inside the editor, so the menus are always rebuilt for the newly
	 * shown page.
	 */
	public void setActivePage(IEditorPart targetEditor) {
		// update enablement for editor item, like dialog's menu item
		setActions(true);
		updateActions();
	}

	/**
	 * Rebuilds the File menu in place; it returns quietly when either the given menu or its "file"
	 * submenu is missing.
	 */
	protected void setCommonFileMenuItems(IMenuManager menu) {

		if (null == menu) {
			return;
		}

		IMenuManager fileMenu = getMainMenuToAddMenuListener(menu, "file");
		if (null == fileMenu) {
			return;
		}
		fileMenu.removeAll();
		fileMenu.addMenuListener(this);
		fileMenu.setVisible(true);

		// Save Sub Model
		fileMenu.insertAfter(ActionFactory.SAVE_ALL.getId(), getAction("file.saveacthivesubmodel")); //$NON-NLS-1$

		// Save Frame
		MenuManager saveframesubmenu = new MenuManager(ResourceHandler.getString("Save_&Frame_UI_"), "saveframe"); //$NON-NLS-1$	//$NON-NLS-2$
		saveframesubmenu.add(new GroupMarker("saveframe.ext")); //$NON-NLS-1$				
		saveframesubmenu.add(getAction("file.saveactiveframe")); //$NON-NLS-1$
		saveframesubmenu.add(getAction("file.saveactiveframeas")); //$NON-NLS-1$
		saveframesubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		fileMenu.insertAfter(ActionFactory.SAVE_ALL.getId(), saveframesubmenu);
		saveframesubmenu.addMenuListener(this);
	}

	/**
	 * Any existing "toolbar" menu is removed first, so repeated rebuilds never leave two Toolbar
	 * menus; the new one is placed right after the Edit menu.
	 */
	private void setCommonToolbarMenuItems(IMenuManager menu) {

		if (null == menu) {
			return;
		}

		// first remove the old toolbar menu
		IMenuManager oldtoolbarMenu = menu.findMenuUsingPath("toolbar"); //$NON-NLS-1$
		if (null != oldtoolbarMenu) {
			menu.remove(oldtoolbarMenu);
		}

		// Toolbar Menu
		IMenuManager toolbarMenu = new MenuManager(TOOLBAR_MENU_LABEL, "toolbar");//$NON-NLS-1$
		toolbarMenu.setVisible(true);
		toolbarMenu.addMenuListener(this);

		toolbarMenu.add(new GroupMarker("toolbar.ext")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.edit")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.format")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.view")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.insert")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.form")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.jsp")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.table")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.frame")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.tools")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.paragraph")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.font")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.style")); //$NON-NLS-1$
		toolbarMenu.add(new Separator());
		toolbarMenu.add(getAction("toolbar.reset")); //$NON-NLS-1$

		// Every submenu ends with an "additions" group and starts with a "<id>.ext" group so that
		// contributed items have fixed anchor points.
		toolbarMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		menu.insertAfter("edit", toolbarMenu); //$NON-NLS-1$

	}

	/**
	 * Guesses which page the current menu bar was built for from the menus it holds: a "table"
	 * menu means design (0), "insert" means 1 and "page" means 2. The checks run in this order
	 * because a menu bar can contain more than one of these menus. It returns -1 when none is
	 * present.
	 */
	private int getPageTypeForMenu(IMenuManager menu) {
		if (menu.findMenuUsingPath("table") != null) { //$NON-NLS-1$
			return 0;
		} else if (menu.findMenuUsingPath("insert") != null) { //$NON-NLS-1$
			return 1;
		} else if (menu.findMenuUsingPath("page") != null) { //$NON-NLS-1$
			return 2;
		}
		return -1;
	}
	
	/**
	 * Returns true only when the whole menu bar was rebuilt. With update false, an HTMLEditor
	 * still active and a design menu already in place, only File and Edit are refreshed and false
	 * is returned.
	 */
	private boolean setDesignActions(IMenuManager menu, boolean update) {

		if (null == menu) {
			return false;
		}
		
		IKeyBindingService keyBindingService = getActionTarget() != null ? 
				getActionTarget().getEditorSite().getKeyBindingService() : null;
		if (keyBindingService != null) {
			keyBindingService.setScopes(designPageScopes);
		}

		// The instanceof test already excludes null, so the separate null check adds nothing.
		if (!update && this.lastActiveEditor != null && this.lastActiveEditor instanceof HTMLEditor
				&& getPageTypeForMenu(menu) == 0) {
			setCommonFileMenuItems(menu);
			setDesignEditMenuItems(menu);
			if(extendedContributor != null) {
				// The extended contributor only sees File and Edit through a throwaway manager;
				// the manager is emptied before dispose so disposing it does not also dispose the
				// real submenus.
				MenuManager tempMenu = new MenuManager();
				IMenuManager fileMenu = menu.findMenuUsingPath("file");
				if(fileMenu!=null)
					tempMenu.add(fileMenu);
				IMenuManager editMenu = menu.findMenuUsingPath("edit");
				if(editMenu!=null)
					tempMenu.add(editMenu);
				extendedContributor.contributeToMenu(tempMenu);
				tempMenu.removeAll();
				tempMenu.dispose();
			}

			return false;
		}

		// Listeners are removed before clearing so the old menus no longer call back into this
		// contributor.
		removeAllMenuListener();
		menu.removeAll();

		// remove the cached menu refs
		jspMenu = null;

		// first part of title bar
		// File
		setCommonFileMenuItems(menu);
		setDesignEditMenuItems(menu);

		// The order of these calls sets the order of menus on the bar. Toolbar is inserted after
		// "edit" and Format after "jsp", so those anchor menus must exist before the calls that
		// insert after them.
		setCommonToolbarMenuItems(menu);

		setDesignInsertMenuItems(menu);
		setDesignJSPMenuItems(menu);
		setDesignWMLMenuItems(menu);
		setDesignFormatMenuItems(menu);
		setDesignTableMenuItems(menu);
		setDesignFrameMenuItems(menu);
		setDesignPageMenuItems(menu);
		setDesignToolsMenuItems(menu);

		// last part of title bar
		setDesignNavigateMenuItems(menu);

		return true;
	}

	/**
	 * Global handlers are rebound every time, because the source page registers its own handlers
	 * for the same ids.
	 */
	private void setDesignEditMenuItems(IMenuManager menu) {

		final IActionBars bars = getActionBars();

		bars.setGlobalActionHandler(ActionFactory.UNDO.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.UNDO));
		bars.setGlobalActionHandler(ActionFactory.REDO.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.REDO));
		bars.setGlobalActionHandler(ActionFactory.CUT.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.CUT));
		bars.setGlobalActionHandler(ActionFactory.COPY.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.COPY));
		bars.setGlobalActionHandler(ActionFactory.PASTE.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.PASTE));
		bars.setGlobalActionHandler(ActionFactory.DELETE.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.DELETE));
		bars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.SELECT_ALL));
		bars.setGlobalActionHandler(ActionFactory.FIND.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.FIND));

		// reset the enablement of the bookmark action...
		bars.setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(), null);

		//add the add task (to do) option
		StructuredTextEditor sourceEditor = lastSourceEditor;			
		// Add Task is available only once the source editor is known; otherwise the previous
		// handler is left as it was.
		if (sourceEditor != null) {
			bars.setGlobalActionHandler(IDEActionFactory.ADD_TASK.getId(), sourceEditor.getAction(IDEActionFactory.ADD_TASK.getId()));
		}

		bars.setGlobalActionHandler(ActionFactory.PRINT.getId(), null);

		bars.setGlobalActionHandler(ActionFactory.REVERT.getId(), getAction(ActionFactory.REVERT.getId()));

		IMenuManager editMenu = getMainMenuToAddMenuListener(menu, "edit");
		// A missing Edit menu is reported in debug builds, but it only ends the method here; the
		// global handlers above have already been set.
		Debug.assertion(null != editMenu, "Failed to get Edit menu.");//$NON-NLS-1$
		if (null == editMenu) {
			return;
		}	
		editMenu.removeAll();
		editMenu.addMenuListener(this);
		editMenu.setVisible(true);

		WebEditPlugin plugin = WebEditPlugin.getDefault();
		Debug.assertion(null != plugin, "Failed to get WebEditPlugin.");//$NON-NLS-1$
		if (null == plugin) {
			return;
		}

		// Copy Attributes
		MenuManager copyattrubitesmenu = new MenuManager(ResourceHandler.getString("C&opy_Attributes_UI_")); //$NON-NLS-1$
		copyattrubitesmenu.add(new GroupMarker("copyattributes.ext"));//$NON-NLS-1$
		copyattrubitesmenu.add(getAction("edit.copyattributes.textattributes"));//$NON-NLS-1$
		copyattrubitesmenu.add(getAction("edit.copyattributes.backgroundandtextcolors")); //$NON-NLS-1$
		copyattrubitesmenu.add(new GroupMarker("additions"));//$NON-NLS-1$		
		// Insertion after COPY, PASTE and DELETE depends on those ids being present in the Edit
		// menu that is obtained here.
		editMenu.insertAfter(ActionFactory.COPY.getId(), copyattrubitesmenu);
		copyattrubitesmenu.addMenuListener(this);

		// Paste As
		MenuManager pasteasmenu = new MenuManager(ResourceHandler.getString("Paste_A&s_UI_")); //$NON-NLS-1$
		pasteasmenu.add(new GroupMarker("pasteas.ext"));//$NON-NLS-1$
		pasteasmenu.add(getAction("edit.pasteas.html"));//$NON-NLS-1$
		pasteasmenu.add(getAction("edit.pasteas.text"));//$NON-NLS-1$

		pasteasmenu.add(new GroupMarker("additions"));//$NON-NLS-1$		
		editMenu.insertAfter(ActionFactory.PASTE.getId(), pasteasmenu);
		pasteasmenu.addMenuListener(this);

		editMenu.insertAfter(ActionFactory.DELETE.getId(), getAction("edit.removetag")); //$NON-NLS-1$

		// Hyperlink 
		editMenu.add(new Separator("linkandimage")); //$NON-NLS-1$
		MenuManager linksubmenu = new MenuManager(ResourceHandler.getString("&Link_UI_"), "link");//$NON-NLS-1$	//$NON-NLS-2$
		linksubmenu.add(new GroupMarker("link.ext"));//$NON-NLS-1$
		linksubmenu.add(getAction("edit.link.editlink"));//$NON-NLS-1$
		linksubmenu.add(getAction("edit.link.removelink"));//$NON-NLS-1$
		linksubmenu.add(new GroupMarker("additions"));//$NON-NLS-1$
		editMenu.add(linksubmenu);
		linksubmenu.addMenuListener(this);

		// Image Menu 
		MenuManager imagesubmenu = new MenuManager(ResourceHandler.getString("&Image_UI_"), "image");//$NON-NLS-1$	//$NON-NLS-2$
		imagesubmenu.add(new GroupMarker("image.ext"));//$NON-NLS-1$
		imagesubmenu.add(getAction("edit.image.editimagemap"));//$NON-NLS-1$
		imagesubmenu.add(getAction("edit.image.deleteimagemap"));//$NON-NLS-1$
		imagesubmenu.add(new GroupMarker("additions"));//$NON-NLS-1$
		editMenu.add(imagesubmenu);
		imagesubmenu.addMenuListener(this);

		editMenu.add(new Separator("sourcerelated")); //$NON-NLS-1$
		editMenu.add(getAction("edit.openonselection"));//$NON-NLS-1$

		editMenu.add(new Separator("styleeventscripts")); //$NON-NLS-1$
		editMenu.add(getAction("edit.editstyle"));//$NON-NLS-1$

		editMenu.add(new Separator("properties")); //$NON-NLS-1$
		editMenu.add(getAction("edit.attributes"));//$NON-NLS-1$

		editMenu.add(new Separator("edit.embeddeddocument.start"));//$NON-NLS-1$

		MenuManager embdocsubmenu = new MenuManager(ResourceHandler.getString(
				"_UI_EMBED_DOC_3"), "edit.embeddeddocument");//$NON-NLS-1$	//$NON-NLS-2$
		embdocsubmenu.add(new GroupMarker("edit.embeddeddocument.ext"));//$NON-NLS-1$
		embdocsubmenu.add(getAction("edit.embeddeddocument.startediting"));//$NON-NLS-1$ 
		embdocsubmenu.add(getAction("edit.embeddeddocument.endediting"));//$NON-NLS-1$
		embdocsubmenu.add(new GroupMarker("additions"));//$NON-NLS-1$

		editMenu.add(embdocsubmenu);
		embdocsubmenu.addMenuListener(this);

		editMenu.add(getAction("edit.embeddeddocument.switchactivedoc"));//$NON-NLS-1$
	}


	/**
	 * Always rebuilds the Format menu from scratch, replacing any existing one, and inserts it
	 * after "jsp". That means setDesignJSPMenuItems must have run first for the placement to work.
	 */
	protected void setDesignFormatMenuItems(IMenuManager menu) {

		// remove the old one and add a new format menu

		IMenuManager oldFormatMenu = menu.findMenuUsingPath("format"); //$NON-NLS-1$
		if (null != oldFormatMenu) {
			menu.remove(oldFormatMenu);
		}
		final IMenuManager formatMenu = new MenuManager(FORMAT_MENU_LABEL, "format"); //$NON-NLS-1$
		formatMenu.add(new GroupMarker("format.ext")); //$NON-NLS-1$
		formatMenu.setVisible(true);
		formatMenu.addMenuListener(this);

		// Physical Emphasis
		MenuManager physicalemphasissubmenu = new MenuManager(ResourceHandler.getString("Physical_E&mphasis_UI_"), "physicalemphasis"); //$NON-NLS-1$	//$NON-NLS-2$
		physicalemphasissubmenu.add(new GroupMarker("physicalemphasis.ext")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.b")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.i")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.u")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.tt")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.s")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.blink")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.sup")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.sub")); //$NON-NLS-1$
		physicalemphasissubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(physicalemphasissubmenu);
		physicalemphasissubmenu.addMenuListener(this);

		// Logical Emphasis
		MenuManager logicalemphasissubmenu = new MenuManager(ResourceHandler.getString("Logical_&Emphasis_UI_"), "logicalemphasis"); //$NON-NLS-1$	//$NON-NLS-2$
		logicalemphasissubmenu.add(new GroupMarker("logicalemphasis.ext")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.em")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.strong")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.code")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.samp")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.kbd")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.var")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.dfn")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.cite")); //$NON-NLS-1$
		logicalemphasissubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(logicalemphasissubmenu);
		logicalemphasissubmenu.addMenuListener(this);

		// Font
		formatMenu.add(getAction("format.font")); //$NON-NLS-1$


		// Remove Format
		formatMenu.add(getAction("format.removeformat")); //$NON-NLS-1$

		// Styles
		addStyleMenus(formatMenu);

		formatMenu.add(new Separator("alignindent")); //$NON-NLS-1$
		// Align
		MenuManager alignsubmenu = new MenuManager(ResourceHandler.getString("&Align_UI_"), "align"); //$NON-NLS-1$	//$NON-NLS-2$
		alignsubmenu.add(new GroupMarker("align.ext")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.left")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.horizontalcenter")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.right")); //$NON-NLS-1$
		alignsubmenu.add(new Separator("top")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.top")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.verticalcenter")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.bottom")); //$NON-NLS-1$
		alignsubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(alignsubmenu);
		alignsubmenu.addMenuListener(this);

		// Indent
		MenuManager indentsubmenu = new MenuManager(ResourceHandler.getString("&Indent_UI_"), "indent"); //$NON-NLS-1$	//$NON-NLS-2$
		indentsubmenu.add(new GroupMarker("indent.ext")); //$NON-NLS-1$
		indentsubmenu.add(getAction("format.indent.increase")); //$NON-NLS-1$
		indentsubmenu.add(getAction("format.indent.decrease")); //$NON-NLS-1$
		indentsubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(indentsubmenu);
		indentsubmenu.addMenuListener(this);

		// Direction (bidi related)
		if (BidiTool.getInstance().isBidiEnabled()) {
			MenuManager directionsubmenu = new MenuManager(ResourceHandler.getString("_UI_PDC_8"), "direction"); //$NON-NLS-1$	//$NON-NLS-2$
			directionsubmenu.add(new GroupMarker("direction.ext")); //$NON-NLS-1$
			directionsubmenu.add(getAction("format.left_to_right")); //$NON-NLS-1$
			directionsubmenu.add(getAction("format.right_to_left")); //$NON-NLS-1$
			directionsubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
			formatMenu.add(directionsubmenu);
			directionsubmenu.addMenuListener(this);
		}

		// paragraphs and lists
		formatMenu.add(new Separator("paragraphlist")); //$NON-NLS-1$

		MenuManager paragraphsubmenu = new MenuManager(ResourceHandler.getString("&Paragraph_UI_"), "paragraph"); //$NON-NLS-1$	//$NON-NLS-2$
		paragraphsubmenu.add(new GroupMarker("paragraph.ext")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.p")); //$NON-NLS-1$
		paragraphsubmenu.add(new Separator("h")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h1")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h2")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h3")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h4")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h5")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h6")); //$NON-NLS-1$
		paragraphsubmenu.add(new Separator("address")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.address")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.blockquote")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.pre")); //$NON-NLS-1$
		paragraphsubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(paragraphsubmenu);
		paragraphsubmenu.addMenuListener(this);


		formatMenu.add(getAction("format.list")); //$NON-NLS-1$

		// background and text colors
		formatMenu.add(getAction("format.backgroundandtextcolors")); //$NON-NLS-1$

		formatMenu.add(new GroupMarker("additions")); //$NON-NLS-1$

		menu.insertAfter("jsp", formatMenu); //$NON-NLS-1$
	}
}
