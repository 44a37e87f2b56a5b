package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import com.ibm.etools.xve.renderer.internal.bidi.BidiTool;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;

public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements
		ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate  {

	/*
	 * Menu labels.
	 */
	private static final String DISPLAY_MENU_LABEL = ResourceHandler._Display_UI_;
	private static final String EDITING_SYMBOLS_FOR_MENU_LABEL = ResourceHandler._Editing_Symbols_UI_;
	private static final String FRAMES_AROUND_MENU_LABEL = ResourceHandler.Object__Frames_UI_;
	private static final String INSERT_MENU_LABEL = ResourceHandler._Insert_UI_;
	private static final String JSP_MENU_LABEL = ResourceHandler._JSP_UI_;

	private static final String TOOLBAR_MENU_LABEL = ResourceHandler.Tool_bar_UI_;

	private IMenuManager jspMenu;

	// menus are filled lazily the first time they are shown
	private boolean isEditDisplayMenuFilled;
	private boolean isEditToolbarMenuFilled;
	private boolean isEditInsertMenuFilled;
	private boolean isEditJSPMenuFilled;	

	// placeholder item so that the menus show before they are filled
	IAction emptyAction = new Action() { @Override public String getId() { return "webedit.empty"; } };

	/**
	 * Display menu
	 */
	protected void setEditDisplayMenuItems(IMenuManager mm) {
		// Any "display" menu from an earlier call is removed first, so calling this again replaces
		// the menu instead of adding a second one.
		IMenuManager menu = mm.findMenuUsingPath("display"); //$NON-NLS-1$
		if (menu != null) mm.remove(menu);

		menu = new MenuManager(DISPLAY_MENU_LABEL, "display");  //$NON-NLS-1$
		menu.add(new GroupMarker("display.ext")); //$NON-NLS-1$
		menu.setVisible(true);
		menu.removeAll();
		// Reset on every rebuild so the freshly created menu is filled again on its first show;
		// the flag belongs to this contributor, not to one menu instance.
		isEditDisplayMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				// The flag is set before filling, so a second show never adds the items twice even
				// if filling is slow.
				if (!isEditDisplayMenuFilled) {
					isEditDisplayMenuFilled = true;
					// Frame actions must exist before getAction is called for them below, so this
					// call has to come before the submenus are built.
					createFrameActions();
					menu.remove(emptyAction.getId());

					// add editingsymbolfor
					IMenuManager subMenu = new MenuManager(EDITING_SYMBOLS_FOR_MENU_LABEL, "display.editingsymbolsfor"); //$NON-NLS-1$
					subMenu.add(new GroupMarker("display.editingsymbolsfor.ext")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.editingsymbolsfor.all")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.editingsymbolsfor.none")); //$NON-NLS-1$
					subMenu.add(new Separator("display.list0")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.editingsymbolsfor.linebreaks")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.editingsymbolsfor.comments")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.editingsymbolsfor.scripts")); //$NON-NLS-1$
					subMenu.add(getAction("display.editingsymbolsfor.jsp")); //$NON-NLS-1$
					subMenu.add(getAction("display.editingsymbolsfor.hidden")); //$NON-NLS-1$
					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

					// add framesaround
					subMenu = new MenuManager(FRAMES_AROUND_MENU_LABEL, "display.framesaround"); //$NON-NLS-1$
					subMenu.add(new GroupMarker("display.framesaround.ext")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.all")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.none")); //$NON-NLS-1$
					subMenu.add(new Separator("display.list1")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.tables")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.forms")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.layoutboxes")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.customunknowntags")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.embeddedfiles")); //$NON-NLS-1$
					subMenu.add(new Separator());
					subMenu.add(getAction("display.showframesinreadonlyareas")); //$NON-NLS-1$
					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

					menu.add(getAction("display.hideall")); //$NON-NLS-1$
					menu.add(new Separator("display.list2"));//$NON-NLS-1$
					// add visualize control tag
					// add jsp edit mode 
					if (isJSPEnabledForEditor()) {
						menu.add(getAction("jsp.visualize.vct")); //$NON-NLS-1$
						menu.add(getAction("jsp.show.embedded.fragment")); //$NON-NLS-1$
					} 

					// others
					menu.add(new Separator("display.list3")); //$NON-NLS-1$
					menu.add(getAction("display.showgrid")); //$NON-NLS-1$
					menu.add(getAction("display.showfreelayouttables")); //$NON-NLS-1$
				}
				// Runs on every show, not only the first, so enablement and check state of the
				// items are refreshed each time the menu opens.
				menuUpdate(menu);
			}};
		menu.addMenuListener(listener);
		// A menu with no items may not be shown at all, so this placeholder keeps the menu visible
		// until the listener fills it; the listener removes it by the "webedit.empty" id.
		menu.add(emptyAction);
		// The menu is placed after "edit", and the toolbar, insert and JSP menus are each placed
		// after the previous one, so these setters must run in the order display, toolbar, insert,
		// JSP for each anchor to exist.
		mm.insertAfter("edit", menu); //$NON-NLS-1$
	}
	
	/**
	 * Toolbar menu
	 */
	private void setEditToolbarMenuItems(IMenuManager mm) {
		// Returns without change when no menu manager is given; the other setters have no such
		// check.
		if (mm == null) return;
			
		IMenuManager menu = mm.findMenuUsingPath("toolbar"); //$NON-NLS-1$
		if ( menu != null) mm.remove(menu);

		menu = new MenuManager(TOOLBAR_MENU_LABEL, "toolbar"); //$NON-NLS-1$
		// The menu is new and empty here, so removeAll leaves it unchanged; the "toolbar.ext"
		// marker is added later by the listener, not here.
		menu.removeAll();
		menu.setVisible(true);
		isEditToolbarMenuFilled = false;

		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditToolbarMenuFilled) {
					isEditToolbarMenuFilled = true;
					// Toolbar actions must be created before getAction looks them up below.
					createToolBarActions();
					menu.remove(emptyAction.getId());
					menu.add(new GroupMarker("toolbar.ext")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.edit")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.format")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.view")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.insert")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.form")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.jsp")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.table")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.frame")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.tools")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.paragraph")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.font")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.style")); //$NON-NLS-1$
					menu.add(new Separator());
					menu.add(getAction("toolbar.reset")); //$NON-NLS-1$
					// The "additions" marker is added last, so contributions placed at it appear
					// after the reset item.
					menu.add(new GroupMarker("additions")); //$NON-NLS-1$
				}	
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);
		// Placed after the "display" menu, which must already be in mm.
		mm.insertAfter("display", menu); //$NON-NLS-1$
	}

	/**
	 * Insert menu
	 */
	protected void setEditInsertMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("insert"); //$NON-NLS-1$
		if (menu != null) mm.remove(menu);
		menu = new MenuManager(INSERT_MENU_LABEL, "insert"); //$NON-NLS-1$
		menu.add(new GroupMarker("insert.ext")); //$NON-NLS-1$
		menu.add(new GroupMarker("additions")); //$NON-NLS-1$
		menu.setVisible(true);
		// Reset so the new insert menu is filled on its first show.
		isEditInsertMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditInsertMenuFilled) {
					isEditInsertMenuFilled = true;
					// The placeholder is removed before the actions are created, unlike the other
					// menus; the order has no effect because both steps finish before the menu is
					// shown.
					menu.remove(emptyAction.getId());
					createInsertActions();
					// Every item goes before the top "additions" marker, so the marker stays last
					// and extensions added there keep appearing below these items, in the order
					// they are inserted.
					menu.insertBefore( "additions", getAction("insert.link")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.link.anchor")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.imagefile.fromurl")); //$NON-NLS-1$ //$NON-NLS-2$
					MenuManager subMenu = 
						new MenuManager(ResourceHandler._Paragraph_UI_, "paragraph");  //$NON-NLS-1$
					{
						subMenu.add(new GroupMarker("paragraph.ext")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.p")); //$NON-NLS-1$
						subMenu.add( new Separator( "h" )); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h1")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h2")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h3")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h4")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h5")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h6")); //$NON-NLS-1$
						subMenu.add( new Separator( "address" )); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.address")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.blockquote")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.pre")); //$NON-NLS-1$
						// Each submenu ends with its own "additions" marker, so it can be extended
						// the same way as the top menu.
						subMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
					}
					menu.insertBefore( "additions", subMenu); //$NON-NLS-1$
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

					// list
					subMenu = 
						new MenuManager(ResourceHandler.Li_st_UI_, "list");  //$NON-NLS-1$
					{
						subMenu.add(new GroupMarker("list.ext")); //$NON-NLS-1$
						subMenu.add(getAction("insert.list.ul")); //$NON-NLS-1$
						subMenu.add(getAction("insert.list.ol")); //$NON-NLS-1$
						subMenu.add(getAction("insert.list.dl")); //$NON-NLS-1$
						subMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
					}
					menu.insertBefore( "additions", subMenu); //$NON-NLS-1$
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

					// hr, script, br
					menu.insertBefore( "additions", getAction("insert.hr")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.script")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.br")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.specialcharacter")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.specialcharacter.nbsp")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.file")); //$NON-NLS-1$ //$NON-NLS-2$
					subMenu = 
						new MenuManager(ResourceHandler.O_thers_UI_, "others");  //$NON-NLS-1$
					{
						subMenu.add(new GroupMarker("others.ext")); //$NON-NLS-1$

						MenuManager subSubMenu = 
							new MenuManager(ResourceHandler.Back_ground_Image_File_UI_, "backgroundimagefile");  //$NON-NLS-1$
						{
							subSubMenu.add(new GroupMarker("backgroundimagefile.ext")); //$NON-NLS-1$
							subSubMenu.add(getAction("insert.backgroundimagefile.fromfile")); //$NON-NLS-1$
						}
						subMenu.add(subSubMenu);
						subSubMenu.addMenuListener(new IMenuListener() {
							public void menuAboutToShow(IMenuManager manager) {
								menuUpdate(manager);
							}});

						subSubMenu = 
							new MenuManager(ResourceHandler.Background__Music_UI_, "backgroundmusic");  //$NON-NLS-1$
						{
							subSubMenu.add(new GroupMarker("backgroundmusic.ext")); //$NON-NLS-1$
							subSubMenu.add(getAction("insert.backgroundmusic.fromfile")); //$NON-NLS-1$
						}
						subMenu.add(subSubMenu);
						subSubMenu.addMenuListener(new IMenuListener() {
							public void menuAboutToShow(IMenuManager manager) {
								menuUpdate(manager);
							}});
						{
							subMenu.add(getAction("insert.keyword")); //$NON-NLS-1$
						}						

						subMenu.add(getAction("insert.dateandtime")); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.applet")); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.embed")); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.object")); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.iframe")); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.marguee")); //$NON-NLS-1$
						// The bdo item is added only when bidi support is enabled at the time of
						// the first show.
						if (BidiTool.getInstance().isBidiEnabled())
							subMenu.add(getAction("insert.bdo")); //$NON-NLS-1$

						subMenu.add(new Separator( "comment" )); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.comment")); //$NON-NLS-1$
						subMenu.add(getAction("insert.htmltag")); //$NON-NLS-1$
						subMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
					}
					menu.insertBefore( "additions", subMenu); //$NON-NLS-1$

					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

					// paragraph, list, script, others
					menu.insertBefore( "additions", new Separator("paragraphlist")); //$NON-NLS-1$ //$NON-NLS-2$

					// Tables
					menu.insertBefore( "additions", getAction("insert.table")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore("additions", new Separator("freelayout.table.cell")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore("additions", getAction("insert.freelayout.table")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore("additions", getAction("insert.freelayout.cell")); //$NON-NLS-1$ //$NON-NLS-2$
						
					// Layout frame 
				
					menu.insertBefore( "additions", new Separator("layoutframe")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.layoutframe")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.others.div")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.span.style")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.span")); //$NON-NLS-1$ //$NON-NLS-2$

					// SSI
					menu.insertBefore( "additions", new Separator("ssi") ); //$NON-NLS-1$ //$NON-NLS-2$
					subMenu = 
						new MenuManager(ResourceHandler._SSI_UI_, "ssi");  //$NON-NLS-1$
					{
						subMenu.add( new GroupMarker("ssi.ext") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.include") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.exec") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.flastmod") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.fsize") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.echo") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.config") ); //$NON-NLS-1$
						subMenu.add( new GroupMarker("additions") ); //$NON-NLS-1$
					}
					menu.insertBefore( "additions", subMenu); //$NON-NLS-1$

					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

				}
				menuUpdate(menu);	
			}
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);
		// Placed after the "toolbar" menu, so setEditToolbarMenuItems must run first with the same
		// manager.
		mm.insertAfter("toolbar", menu); //$NON-NLS-1$
	}

	/**
	 * JSP menu
	 */
	private void setEditJSPMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("jsp"); //$NON-NLS-1$
		// Removal is done by id here, unlike the other setters, which pass the menu object; both
		// take the old menu out before the new one is added.
		if ( menu != null) mm.remove("jsp"); //$NON-NLS-1$
		menu = new MenuManager(JSP_MENU_LABEL, "jsp"); //$NON-NLS-1$
		menu.add(new GroupMarker("jsp.ext")); //$NON-NLS-1$
		menu.add(new GroupMarker("additions")); //$NON-NLS-1$
		// The JSP menu is shown only when JSP is enabled at build time; it is still filled on
		// first show like the others.
		menu.setVisible(isJSPEnabled());
		isEditJSPMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditJSPMenuFilled) {
					isEditJSPMenuFilled = true;
					// JSP insert actions are created before getAction looks them up below.
					createJSPInsertActions();
					menu.remove(emptyAction.getId());
					menu.add(getAction("jsp.insert.bean")); //$NON-NLS-1$
					menu.add(new Separator("jsp.expression")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.expression")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.scriptlet")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.declaration")); //$NON-NLS-1$
					menu.add(new Separator("jsp.include.directive")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.include.directive")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.include")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.getproperty")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.setproperty")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.forward")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.plugin")); //$NON-NLS-1$
					menu.add(new Separator("jsp.comment")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.comment")); //$NON-NLS-1$

					// custom jsp
					menu.add(new Separator("jsp.custom")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.custom")); //$NON-NLS-1$
				}
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);
		// Placed after the "insert" menu, which must already be in mm.
		mm.insertAfter("insert", menu); //$NON-NLS-1$
		// The field keeps the latest JSP menu, so later visibility changes act on the menu that is
		// in use.
		jspMenu = menu;
	}


}
