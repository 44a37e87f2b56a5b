package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import com.ibm.etools.xve.renderer.internal.bidi.BidiTool;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;

public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {

	private static final String WML_MENU_LABEL = ResourceHandler._UI_W_ML_1; 

	private static final String TABLE_MENU_LABEL = ResourceHandler.T_able_UI_; 

	private static final String FORMAT_MENU_LABEL = ResourceHandler.F_ormat_UI_; 

	/**
	 * Holds the actions that getAction looks up; the create...Actions calls must fill it before a
	 * menu's first show adds its items.
	 */
	private Map actions = new HashMap(260);
	private boolean isEditWMLMenuFilled;
	private boolean isEditFormatMenuFilled;
	private boolean isEditTableMenuFilled;

	/** Placeholder item that keeps a lazily filled menu showing until its real items are added */
	IAction emptyAction = new Action() {
		@Override
		public String getId() {
			return "webedit.empty";
		}
	};

	private void setEditWMLMenuItems(IMenuManager mm) {
		// Any "wml" menu from an earlier call is removed so that repeated calls leave one WML
		// menu, not a duplicate.
		IMenuManager menu = mm.findMenuUsingPath("wml");
		if (menu != null) {
			mm.remove("wml");
		}

		menu = new MenuManager(WML_MENU_LABEL, "wml.tags");
		// Visibility is fixed when the menu is built; a later change to isWMLEnabled() takes
		// effect only when this method runs again.
		menu.setVisible(isWMLEnabled());
		isEditWMLMenuFilled = false;
		IMenuListener listener = new IMenuListener()  {
			public void menuAboutToShow(IMenuManager menu) {
				// The flag makes the fill run once per built menu; each call of this method resets
				// it to false, so a rebuilt menu is filled again on first show.
				if (isEditWMLMenuFilled == false) {
					isEditWMLMenuFilled = true;
					// Actions are created only on first show, so getAction below depends on this
					// call having run first.
					createWMLInsertActions();
					// The placeholder must go before the real items are added, or it would stay as
					// a stray entry in the menu.
					menu.remove(emptyAction.getId());
	
					menu.add(new GroupMarker("wml.tags.ext"));
					menu.add(getAction("insert.wml.card"));
					menu.add(getAction("insert.wml.do"));
					menu.add(getAction("insert.wml.anchor"));
					menu.add(getAction("insert.wml.onevent"));
					menu.add(new Separator("wml.card"));
					menu.add(getAction("remove.wml.card"));
					menu.add(new Separator("move.wml.card"));
					menu.add(getAction("move.wml.card.forward"));
					menu.add(getAction("move.wml.card.backward"));
					menu.add(new GroupMarker("additions"));
					menu.add(new GroupMarker("additions"));
				}
				// Runs on every show, not only the first, so item state is refreshed each time the
				// menu opens.
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(listener);
		// The placeholder gives the still-empty menu an item so it is shown and its listener runs;
		// the first fill removes it by its "webedit.empty" id.
		menu.add(emptyAction);

		// Both branches insert after "insert", so the JSP check does not change where the menu
		// goes.
		if (isJSPEnabled()) {
			// insertAfter needs an "insert" item already present in mm.
			mm.insertAfter("insert", menu);
		}
		else {
			mm.insertAfter("insert", menu);
		}
	}

	protected void setEditFormatMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("format");
		if (menu != null) {
			// Here the found menu object is removed, while the WML method removes by its id.
			mm.remove(menu);
		}

		menu = new MenuManager(FORMAT_MENU_LABEL, "format");
		// The "format.ext" marker is added before the placeholder, so it stays in place when the
		// placeholder is removed and marks the top of the menu.
		menu.add(new GroupMarker("format.ext"));
		menu.setVisible(true);
		isEditFormatMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (isEditFormatMenuFilled == false) {
					isEditFormatMenuFilled = true;
					createFormatActions();
					menu.remove(emptyAction.getId());
					MenuManager subMenu = new MenuManager(ResourceHandler.Physical_E_mphasis_UI_, "physicalemphasis"); 
					subMenu.add(new GroupMarker("physicalemphasis.ext"));
					subMenu.add(getAction("format.physicalemphasis.b"));
					subMenu.add(getAction("format.physicalemphasis.i"));
					subMenu.add(getAction("format.physicalemphasis.u"));
					subMenu.add(getAction("format.physicalemphasis.tt"));
					subMenu.add(getAction("format.physicalemphasis.s"));
					subMenu.add(getAction("format.physicalemphasis.blink"));
					subMenu.add(getAction("format.physicalemphasis.sup"));
					subMenu.add(getAction("format.physicalemphasis.sub"));
					subMenu.add(new GroupMarker("additions"));

					menu.add(subMenu);
					// Each submenu gets its own listener, since the parent's menuUpdate call does
					// not reach items inside submenus when they open.
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					subMenu = new MenuManager(ResourceHandler.Logical__Emphasis_UI_, "logicalemphasis"); 
					subMenu.add(new GroupMarker("logicalemphasis.ext"));
					subMenu.add(getAction("format.logicalemphasis.em"));
					subMenu.add(getAction("format.logicalemphasis.strong"));
					subMenu.add(getAction("format.logicalemphasis.code"));
					subMenu.add(getAction("format.logicalemphasis.samp"));
					subMenu.add(getAction("format.logicalemphasis.kbd"));
					subMenu.add(getAction("format.logicalemphasis.var"));
					subMenu.add(getAction("format.logicalemphasis.dfn"));
					subMenu.add(getAction("format.logicalemphasis.cite"));
					subMenu.add(new GroupMarker("additions"));

					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					menu.add(getAction("format.font"));
					menu.add(getAction("format.removeformat"));
					// Style menus are added only when the active page type is 0 at the moment of
					// first show; because the fill runs once, a later switch of page type does not
					// add or drop them until the menu is rebuilt.
					if (getActionTarget().getActivePageType() == 0) {
						addStyleMenus(menu);
					}
					// This submenu has no id, so it cannot be found by path like the others, and
					// it has no "additions" marker.
					subMenu = new MenuManager(ResourceHandler._UI_Group_Align_Menu);
					subMenu.add(getAction("group.align.left"));
					subMenu.add(getAction("group.align.horizontal.center"));
					subMenu.add(getAction("group.align.right"));
					subMenu.add(new Separator("group.align.separator1"));
					subMenu.add(getAction("group.align.top"));
					subMenu.add(getAction("group.align.vertical.center"));
					subMenu.add(getAction("group.align.bottom"));
					subMenu.add(new Separator("group.align.separator2"));
					subMenu.add(getAction("group.align.width"));
					subMenu.add(getAction("group.align.height"));
					
					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					menu.add(new Separator("alignindent"));
					subMenu = new MenuManager(ResourceHandler._Align_UI_, "align");
					subMenu.add(new GroupMarker("align.ext"));
					subMenu.add(getAction("format.align.left"));
					subMenu.add(getAction("format.align.horizontalcenter"));
					subMenu.add(getAction("format.align.right"));
					subMenu.add(new Separator("top"));
					subMenu.add(getAction("format.align.top"));
					subMenu.add(getAction("format.align.verticalcenter"));
					subMenu.add(getAction("format.align.bottom"));
					subMenu.add(new GroupMarker("additions"));

					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					subMenu = new MenuManager(ResourceHandler._Indent_UI_, "indent");
					subMenu.add(new GroupMarker("indent.ext"));
					subMenu.add(getAction("format.indent.increase"));
					subMenu.add(getAction("format.indent.decrease"));
					subMenu.add(new GroupMarker("additions"));

					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					// Text direction submenu, only when bidi support is enabled
					if (BidiTool.getInstance().isBidiEnabled()) {
						subMenu = new MenuManager(ResourceHandler._UI_PDC_8, "direction");
						subMenu.add(new GroupMarker("direction.ext"));
						subMenu.add(getAction("format.left_to_right"));
						subMenu.add(getAction("format.right_to_left"));
						subMenu.add(new GroupMarker("additions"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
					}
					menu.add(new Separator("paragraphlist"));
					subMenu = new MenuManager(ResourceHandler._Paragraph_UI_, "paragraph");
					subMenu.add(new GroupMarker("paragraph.ext"));
					subMenu.add(getAction("format.changeparagraph.p"));
					subMenu.add(new Separator("h"));
					subMenu.add(getAction("format.changeparagraph.h1"));
					subMenu.add(getAction("format.changeparagraph.h2"));
					subMenu.add(getAction("format.changeparagraph.h3"));
					subMenu.add(getAction("format.changeparagraph.h4"));
					subMenu.add(getAction("format.changeparagraph.h5"));
					subMenu.add(getAction("format.changeparagraph.h6"));
					subMenu.add(new Separator("address"));
					subMenu.add(getAction("format.changeparagraph.address"));
					subMenu.add(getAction("format.changeparagraph.blockquote"));
					subMenu.add(getAction("format.changeparagraph.pre"));
					subMenu.add(new GroupMarker("additions"));

					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					menu.add(getAction("format.list"));
					menu.add(getAction("format.backgroundandtextcolors"));
					// The trailing "additions" marker lets items be added at the end of the Format
					// menu by id.
					menu.add(new GroupMarker("additions"));
				}
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);

		// Placed after the "jsp" item, which must already be in mm; the Table menu is then placed
		// after this one's "format" id.
		mm.insertAfter("jsp", menu);
	}

	private void setEditTableMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("table");
		if (menu != null) {
			mm.remove(menu);
		}

		menu = new MenuManager(TABLE_MENU_LABEL, "table");
		menu.add(new GroupMarker("table.ext"));
		menu.setVisible(true);
		isEditTableMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (isEditTableMenuFilled == false) {
					isEditTableMenuFilled = true;
					createTableActions();
					menu.remove(emptyAction.getId());
					menu.add(getAction("insert.table"));
					// With any page type other than 0, the Table menu holds only "insert.table",
					// and this stays so until the menu is rebuilt.
					if (getActionTarget().getActivePageType() == 0) {
						menu.add(getAction("insert.freelayout.table"));
						menu.add(getAction("insert.freelayout.cell"));
						MenuManager subMenu = new MenuManager(ResourceHandler.C_hange_Table_Type_UI_);
						subMenu.add(getAction("table.change.view.standard"));
						subMenu.add(getAction("table.change.view.free.layout"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						subMenu = new MenuManager(ResourceHandler._Adjust_Table_Structure_UI_);
						subMenu.add(getAction("table.add.spacer.for.null.gif"));
						subMenu.add(getAction("table.remove.spacer.for.null.gif"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
	
						menu.add(new Separator("caption"));
						menu.add(getAction("table.insertcaption"));
						menu.add(getAction("table.changetextcell"));
						menu.add(new Separator("add"));
						menu.add(getAction("table.addrow.below"));
						menu.add(getAction("table.addcolumn.right"));
						menu.add(getAction("table.add.specify"));
						// The separator id comes from the shared ActionConstants.DELETE constant,
						// unlike the literal ids around it.
						menu.add(new Separator(com.ibm.etools.webedit.common.actions.ActionConstants.DELETE));
						subMenu = new MenuManager(ResourceHandler._Delete_UI_);
						subMenu.add(getAction("table.deleterow"));
						subMenu.add(getAction("table.deletecolumn"));
						subMenu.add(getAction("table.deletetable"));
						subMenu.add(getAction("table.layout.delete.cell"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						menu.add(new Separator("split"));
						subMenu = new MenuManager(ResourceHandler.Sp_lit_Cell_UI_);
						subMenu.add(getAction("table.splitcellintorows"));
						subMenu.add(getAction("table.splitcellintocolumns"));
						subMenu.add(getAction("table.splitcellspecify"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						subMenu = new MenuManager(ResourceHandler._Join_Cell_UI_, "joincell");
						subMenu.add(new GroupMarker("joincell.ext"));
						subMenu.add(getAction("table.joincell.withabove"));
						subMenu.add(getAction("table.joincell.withbelow"));
						subMenu.add(getAction("table.joincell.onleft"));
						subMenu.add(getAction("table.joincell.onright"));
						subMenu.add(new GroupMarker("additions"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						menu.add(getAction("table.joinselectedcells"));
	
						menu.add(new Separator("select"));
						subMenu = new MenuManager(ResourceHandler._Select_UI_);
						subMenu.add(getAction("table.selectrow"));
						subMenu.add(getAction("table.selectcolumn"));
						subMenu.add(getAction("table.select"));
						subMenu.add(getAction("table.layout.select.table"));
						subMenu.add(getAction("table.layout.select.cell"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						subMenu = new MenuManager(ResourceHandler._Copy_UI_);
						subMenu.add(getAction("table.copyrow"));
						subMenu.add(getAction("table.copycolumn"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						subMenu = new MenuManager(ResourceHandler._Paste_UI_);
						subMenu.add(new GroupMarker("pasterow.ext"));
						subMenu.add(getAction("table.pasterow.above"));
						subMenu.add(getAction("table.pasterow.below"));
						// The Paste submenu adds an "additions" marker twice, after the row group
						// and after the column group; items added by that id go to whichever one
						// the menu manager finds.
						subMenu.add(new GroupMarker("additions"));
						subMenu.add(new GroupMarker("pastecolumn.ext"));
						subMenu.add(getAction("table.pastecolumn.left"));
						subMenu.add(getAction("table.pastecolumn.right"));
						subMenu.add(new GroupMarker("additions"));

						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
					}
				}
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);

		// Depends on the Format menu having been inserted first, since it is looked up by its
		// "format" id.
		mm.insertAfter("format", menu);
	}


}
