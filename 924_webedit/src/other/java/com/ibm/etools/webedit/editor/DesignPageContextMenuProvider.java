/*
 * Builds the right-click menu for the design page of an HTML/JSP editor by filling a GEF context
 * menu with actions looked up by id from the editor's action bar contributor. buildContextMenu
 * first resolves the edit domain through the editor's adapter, then calls the add*MenuItems
 * helpers in a fixed order. Each helper returns a count, and a separator or marker follows a group
 * only when that count is positive. Entries that depend on the selection (table, form, image,
 * link, applet) come from walking the DOM upward from a collapsed range supplied by the selection
 * mediator, so setSelectionMediator must be called before those can appear. Named group markers
 * such as "additions" and "*.ext" leave slots for other contributions, and the site's contributor
 * gets a last chance to add items when it implements IPopupMenuContributor.
 */
package com.ibm.etools.webedit.editor;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.core.actions.ActionConstants;
import com.ibm.etools.webedit.editor.actions.GrayedOpenWithMenu;
import com.ibm.etools.webedit.editor.actions.PageDesignerContributor;
import com.ibm.etools.webedit.editor.actions.StyleClassUtil;
import com.ibm.etools.webedit.editor.actions.TplFragmentResourceProvider;
import com.ibm.etools.webedit.editor.actions.TplTemplateResourceProvider;
import com.ibm.etools.webedit.editor.actions.design.ApplyClassAction;
import com.ibm.etools.webedit.editor.actions.design.ShowStylesViewAction;
import com.ibm.etools.webedit.render.internal.bidi.BidiTool;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.sse.editor.extension.IPopupMenuContributor;
import com.ibm.sse.model.IStructuredModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenWithMenu;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Menu contents are rebuilt on every call of buildContextMenu. Between builds only the mediator,
 * the editor part and the save action persist; actionTarget is overwritten at the start of each
 * build.
 */
public class DesignPageContextMenuProvider extends ContextMenuProvider {

	// edit domain of the active editor, resolved each time the menu is built
	private HTMLEditDomain actionTarget;
	private HTMLSelectionMediator mediator; // may be null!
	/**
	 * Source of the workbench site, page and action bar contributor used by every action lookup;
	 * fixed at construction.
	 */
	private IEditorPart editorPart;
	/**
	 * Created once and reused in every menu; its enabled state is re-evaluated each time it is
	 * added.
	 */
	private SaveAction saveAction;

	public DesignPageContextMenuProvider(IEditorPart editorPart, EditPartViewer viewer) {
		super(viewer);
		this.editorPart = editorPart;

		// SaveAction is bound to the editor part it saves, and its label is replaced with the
		// resource-bundle text.
		saveAction = new SaveAction(this.editorPart);
		saveAction.setText(ResourceHandler.getString("Save_UI_"));
	}

	/**
	 * Add the attributes menu item
	 */
	private int addAttributeMenuItems(IMenuManager menu) {
		// Returns 1 when the contributor knows the attributes action and 0 otherwise, because the
		// labelled getAction returns null for unknown ids. buildContextMenu uses this count to
		// decide whether to add the attribute.end marker.
		int added = 0;

		IAction action = getAction(ResourceHandler.getString("UI_MENU_&Attributes_6"), "edit.attributes");
		if (action != null) {
			menu.add(action);
			added++;
		}
		return added;
	}

	/**
	 * add Frame menu items
	 * 
	 */
	private int addFrameMenuItems(IMenuManager menu) {
		int added = 0;

		// The Frame submenu appears only for frame edit domains that report isFrame(). It counts
		// as one item no matter how many actions it holds.
		if (isFrameDocument()) {
			// frame menu
			MenuManager submenu = new MenuManager(ResourceHandler.getString("&Frame_UI_"));
			submenu.add(getAction("page.openinframe"));
			submenu.add(new Separator());
			submenu.add(getAction("frame.split.vertically"));
			submenu.add(getAction("frame.split.horizontally"));
			submenu.add(getAction("frame.delete"));
			submenu.add(getAction("frame.attributes"));
			submenu.add(new Separator());
			submenu.add(getAction("frame.prev"));
			submenu.add(getAction("frame.next"));
			menu.add(submenu);
			added++;
		}

		return added;
	}

	/**
	 * Add Edit menu items.
	 * 
	 */
	private int addEditMenuItems(IMenuManager menu) {
		// The four clipboard actions are added unconditionally, and the counter is reset at the
		// separator, so the method returns 1, which stands for the Save entry alone.
		// buildContextMenu only checks that the count is positive.
		int added = 0;

		menu.add(getAction(ResourceHandler.getString("UI_MENU_Cu&t_12"), ActionConstants.CUT));
		added++;
		menu.add(getAction(ResourceHandler.getString("UI_MENU_&Copy_13"), ActionConstants.COPY));
		added++;
		menu.add(getAction(ResourceHandler.getString("UI_MENU_&Paste_14"), ActionConstants.PASTE));
		added++;
		menu.add(getAction(ResourceHandler.getString("UI_MENU_&Delete_15"), ActionConstants.DELETE));
		added++;

		// Insert a separator if previous contributions have been made
		if (added > 0) {
			// Separator between the clipboard actions and Save; the reset below makes the returned
			// count cover only what follows it.
			menu.add(new Separator());
			added = 0;
		}
		// Save
		menu.add(this.saveAction);
		// update() re-evaluates whether the editor can currently be saved, so the entry's enabled
		// state matches the editor each time the menu opens.
		this.saveAction.update();
		added++;

		return added;
	}


	/**
	 * Add Insert menu items
	 */
	private int addInsertMenuItems(IMenuManager menu) {
		// Builds the whole Insert tree on every call. Each submenu gets an id, starts with an
		// "<id>.ext" group marker and ends with an "additions" marker, so other contributions can
		// target those slots by name. The tree counts as a single item.
		int added = 0;

		// Insert sub menu.
		MenuManager insertSubmenu = new MenuManager(ResourceHandler.getString("&Insert_UI_"), "insert");
		{
			// Placed first so that contributions aimed at insert.ext land above the built-in
			// entries.
			insertSubmenu.add(new GroupMarker("insert.ext"));
			
			insertSubmenu.add(getAction("insert.link"));
			insertSubmenu.add(getAction("insert.link.anchor"));
			{
				// Image File sub menu.
				MenuManager imageFileSubmenu = new MenuManager(ResourceHandler.getString("&Image_File_UI_"), "imagefile");
				{
					imageFileSubmenu.add(new GroupMarker("imagefile.ext"));
					imageFileSubmenu.add(getAction("insert.imagefile.fromfile"));
					imageFileSubmenu.add(getAction("insert.imagefile.fromurl"));
					imageFileSubmenu.add(new GroupMarker("additions"));
				}
				insertSubmenu.add(imageFileSubmenu);

				// Background Image File sub menu.
				MenuManager backgroundImageFileSubmenu = new MenuManager(ResourceHandler.getString("Back&ground_Image_File_UI_"), "backgroundimagefile");
				{
					backgroundImageFileSubmenu.add(new GroupMarker("backgroundimagefile.ext"));
					backgroundImageFileSubmenu.add(getAction("insert.backgroundimagefile.fromfile"));
					backgroundImageFileSubmenu.add(new GroupMarker("additions"));
				}
				insertSubmenu.add(backgroundImageFileSubmenu);

				// Background Music sub menu.
				MenuManager backgroundMusicSubmenu = new MenuManager(ResourceHandler.getString("Background_&Music_UI_"), "backgroundmusic");
				{
					backgroundMusicSubmenu.add(new GroupMarker("backgroundmusic.ext"));
					backgroundMusicSubmenu.add(getAction("insert.backgroundmusic.fromfile"));
					backgroundMusicSubmenu.add(new GroupMarker("additions"));
				}
				insertSubmenu.add(backgroundMusicSubmenu);
			}
			// Named separators group the entries and also serve as insertion anchors for
			// contributions.
			insertSubmenu.add(new Separator("freelayout.table.cell"));
			insertSubmenu.add(getAction("insert.freelayout.table"));
			insertSubmenu.add(getAction("insert.freelayout.cell"));
			insertSubmenu.add(new Separator("paragraphlist"));
			{
				// Paragraph sub menu.
				MenuManager paragraphSubmenu = new MenuManager(ResourceHandler.getString("&Paragraph_UI_"), "paragraph");
				{
					paragraphSubmenu.add(new GroupMarker("paragraph.ext"));
					paragraphSubmenu.add(getAction("insert.paragraph.p"));
					paragraphSubmenu.add(new Separator("h"));
					paragraphSubmenu.add(getAction("insert.paragraph.h1"));
					paragraphSubmenu.add(getAction("insert.paragraph.h2"));
					paragraphSubmenu.add(getAction("insert.paragraph.h3"));
					paragraphSubmenu.add(getAction("insert.paragraph.h4"));
					paragraphSubmenu.add(getAction("insert.paragraph.h5"));
					paragraphSubmenu.add(getAction("insert.paragraph.h6"));
					paragraphSubmenu.add(new Separator("address"));
					paragraphSubmenu.add(getAction("insert.paragraph.address"));
					paragraphSubmenu.add(getAction("insert.paragraph.blockquote"));
					paragraphSubmenu.add(getAction("insert.paragraph.pre"));
					paragraphSubmenu.add(new GroupMarker("additions"));
				}
				insertSubmenu.add(paragraphSubmenu);
			}
			{
				// List sub menu.
				MenuManager listSubmenu = new MenuManager(ResourceHandler.getString("Li&st_UI_"), "list");
				{
					listSubmenu.add(new GroupMarker("list.ext"));
					listSubmenu.add(getAction("insert.list.ul"));
					listSubmenu.add(getAction("insert.list.ol"));
					listSubmenu.add(getAction("insert.list.dl"));
					listSubmenu.add(new GroupMarker("additions"));
				}
				insertSubmenu.add(listSubmenu);
			}
			insertSubmenu.add(getAction("insert.table"));
			insertSubmenu.add(getAction("insert.hr"));
			insertSubmenu.add(new Separator("form"));
			{
				// Form field sub menu.
				MenuManager formFieldsSubmenu = new MenuManager(ResourceHandler.getString("&Form_and_Input_Fields_UI_"), "formandinputfields");
				{
					formFieldsSubmenu.add(new GroupMarker("formandinputfields.ext"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.form"));
					formFieldsSubmenu.add(new Separator("submitbutton"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.submitbutton"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.resetbutton"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.imagebutton"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.generalbutton"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.extendedbutton"));
					formFieldsSubmenu.add(new Separator("radiobutton"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.radiobutton"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.checkbox"));
					formFieldsSubmenu.add(new Separator("textarea"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.textarea"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.textfield"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.fileselectionfield"));
					formFieldsSubmenu.add(new Separator("listbox"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.listbox"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.optionmenu"));
					formFieldsSubmenu.add(getAction("insert.formandinputfields.fieldset"));
					formFieldsSubmenu.add(new GroupMarker("additions"));
				}
				insertSubmenu.add(formFieldsSubmenu);
			}
			insertSubmenu.add(new Separator("dynamic"));
			insertSubmenu.add(getAction("insert.script"));
			insertSubmenu.add(new Separator("layoutframe"));
			insertSubmenu.add(getAction("insert.layoutframe"));
			insertSubmenu.add(new Separator("br"));
			insertSubmenu.add(getAction("insert.br"));
			insertSubmenu.add(getAction("insert.specialcharacter"));
			insertSubmenu.add(getAction("insert.specialcharacter.nbsp"));
			insertSubmenu.add(getAction("insert.file"));
			insertSubmenu.add(getAction("insert.keyword"));
			insertSubmenu.add(new Separator("dateandtime"));
			insertSubmenu.add(getAction("insert.dateandtime"));
			{

				// SSI sub menu.
				MenuManager ssiSubmenu = new MenuManager(ResourceHandler.getString("&SSI_UI_"), "ssi");
				{
					ssiSubmenu.add(new GroupMarker("ssi.ext"));
					ssiSubmenu.add(getAction("insert.ssi.include"));
					ssiSubmenu.add(getAction("insert.ssi.exec"));
					ssiSubmenu.add(getAction("insert.ssi.flastmod"));
					ssiSubmenu.add(getAction("insert.ssi.fsize"));
					ssiSubmenu.add(getAction("insert.ssi.echo"));
					ssiSubmenu.add(getAction("insert.ssi.config"));
					ssiSubmenu.add(new GroupMarker("additions"));
				}
				insertSubmenu.add(ssiSubmenu);
			}
			{
				// Others sub menu.
				MenuManager othersSubmenu = new MenuManager(ResourceHandler.getString("O&thers_UI_"), "others");
				{
					othersSubmenu.add(new GroupMarker("others.ext"));
					othersSubmenu.add(getAction("insert.others.applet"));
					othersSubmenu.add(getAction("insert.others.hotmedia"));
					othersSubmenu.add(getAction("insert.others.embed"));
					othersSubmenu.add(getAction("insert.others.object"));
					othersSubmenu.add(getAction("insert.others.iframe"));
					othersSubmenu.add(getAction("insert.others.marguee"));
					othersSubmenu.add(getAction("insert.others.div"));
					othersSubmenu.add(getAction("insert.span.style"));
					othersSubmenu.add(getAction("insert.span"));
					// The bdo (bidirectional override) entry is offered only when bidi support is
					// switched on in the renderer.
					if (BidiTool.getInstance().isBidiEnabled())
						othersSubmenu.add(getAction("insert.bdo"));
					othersSubmenu.add(new Separator("comment"));
					othersSubmenu.add(getAction("insert.others.comment"));
					othersSubmenu.add(getAction("insert.htmltag"));
					othersSubmenu.add(new GroupMarker("additions"));
				}
				insertSubmenu.add(othersSubmenu);
			}
			// Trailing slot for contributions to the Insert submenu.
			insertSubmenu.add(new GroupMarker("additions"));
		}
		// One top-level item is added, so the method always returns 1.
		menu.add(insertSubmenu);
		added++;

		return added;
	}
	
	/**
	 * Only JSP edit domains can report JSP support. Any other domain, or none at all, yields
	 * false, which hides both the JSP group and the embedded-document group.
	 */
	private boolean isJSPEnabled(){
		if (actionTarget!=null && actionTarget instanceof JSPEditDomain)
			return ((JSPEditDomain)actionTarget).isJSPEnabled();
		return false;
	}
	
	/**
	 * Add JSP menu items
	 */
	private int addJSPMenuItems(IMenuManager menu) {
		// The early exit leaves the menu untouched and reports 0, so no separator is added for
		// this group.
		if (!isJSPEnabled())
			return 0;
		
		int added = 0;
		// JSP sub menu.
		MenuManager jspSubmenu = new MenuManager(ResourceHandler.getString("&JSP_UI_"), "jsp");
		{
			jspSubmenu.add(new GroupMarker("jsp.ext"));
			// isJSPEnabled() has already returned true by this point, so the submenu is made
			// visible.
			jspSubmenu.setVisible(isJSPEnabled());
			jspSubmenu.add(getAction("jsp.insert.bean"));
			jspSubmenu.add(new Separator("jsp.expression"));
			jspSubmenu.add(getAction("jsp.insert.expression"));
			jspSubmenu.add(getAction("jsp.insert.scriptlet"));
			jspSubmenu.add(getAction("jsp.insert.declaration"));
			jspSubmenu.add(new Separator("jsp.include.directive"));
			jspSubmenu.add(getAction("jsp.insert.include.directive"));
			jspSubmenu.add(getAction("jsp.insert.include"));

			jspSubmenu.add(getAction("jsp.insert.getproperty"));
			jspSubmenu.add(getAction("jsp.insert.setproperty"));
			jspSubmenu.add(getAction("jsp.insert.forward"));
			jspSubmenu.add(getAction("jsp.insert.plugin"));
			jspSubmenu.add(new Separator("jsp.comment"));
			jspSubmenu.add(getAction("jsp.insert.comment"));
			jspSubmenu.add(new Separator("jsp.custom"));
			jspSubmenu.add(getAction("jsp.insert.custom"));
			jspSubmenu.add(getAction("jsp.visualize.vct"));
			jspSubmenu.add(getAction("jsp.show.embedded.fragment"));
			jspSubmenu.add(new GroupMarker("additions"));
		}
		menu.add(jspSubmenu);
		added++;


		return added;
	}

	/**
	 * Add element menu entries
	 */
	private int addElementMenuItems(IMenuManager menu) {
		// Chooses selection-specific entries in one of two modes. When several nodes are selected
		// and the first is a table row or cell, the cell-selection table menu is added. Otherwise,
		// when a range is present, the table, form, frame, editor, image and link groups are
		// added. Page Properties and the Style submenu are added in every case, even when there is
		// no mediator.
		int added = 0;
		if (mediator != null) {
			NodeList nodelist = mediator.getNodeList();
			Range range = mediator.getRange();
			// More than one node means a block selection, for example several TD cells dragged
			// across. Only the name of the first node decides, compared case-insensitively.
			if (nodelist != null && nodelist.getLength() > 1) {
				Node firstNode = nodelist.item(0);
				String name = firstNode.getNodeName();
				if (name.equalsIgnoreCase("TR") || name.equalsIgnoreCase("TD") || name.equalsIgnoreCase("TH"))
					added += addTableMenuItems(menu, firstNode, true);
			}
			else {
				if (range != null) {
					// getTable walks up from the caret, and any TABLE, TBODY, TR, TD or TH
					// ancestor yields the full table menu with row and column editing.
					Node node = getTable();
					if (node != null)
						added += addTableMenuItems(menu, node, false);

					// Each of these helpers relies on getCurrentNode, which needs the non-null
					// mediator checked above.
					added += addFormMenuItems(menu);
					added += addFrameMenuItems(menu);
					added += addEditorMenuItems(menu);
					added += addImageMenuItems(menu);
					added += addLinkMenuItems(menu);
				}
			}
		}
		// Page properties.
		menu.add(getAction(ResourceHandler.getString("UI_MENU_Page_P&roperties_1"), "page.properties"));
		added++;

		added += addStyleMenuItems(menu);

		return added;
	}

	/**
	 * Add editor menu entries
	 */
	private int addEditorMenuItems(IMenuManager menu) {
		// Offers an Open With submenu when the caret is in an image whose src resolves to an
		// existing file in the same project. It also offers a HotMedia edit entry when that editor
		// is registered and the enclosing applet names an existing mvr file.
		int added = 0;

		Node image = getImage();
		if (image != null) {
			// The src is resolved relative to the current page's folder, and paths leading outside
			// the project give null, so no submenu is added.
			IFile file = findIFileInProject(getImageSrc(image));
			// exists() filters out references to files that are not present in the workspace.
			if (file != null && file.exists()) {
				MenuManager openWithSubMenu = new MenuManager(ResourceHandler.getString("UI_MENU_&Open_With_UI_"));
				openWithSubMenu.add(new OpenWithMenu(editorPart.getSite().getPage(), file));
				menu.add(openWithSubMenu);
				added++;
			}
		}
		// When no HotMedia editor is registered, the applet is never inspected.
		if (isEditorForHotMediaAvailable()) {
			Node applet = getApplet();
			if (applet != null) {
				IFile file = findIFileInProject(getHotMediaFile(applet));
				if (file != null && file.exists()) {
					menu.add(getAction("edit.hotmedia"));
					added++;
				}
			}
		}
		return added;
	}


	/**
	 * Add IMG specific menu items
	 */
	private int addImageMenuItems(IMenuManager menu) {
		// Returns 0 when the caret is not inside an IMG. Otherwise it returns 1, or 2 when the
		// image already carries a usemap or mapfile attribute.
		int added = 0;

		Node image = getImage();
		if (image == null)
			return 0;

		// if there is an image, add the edit image map menu item
		menu.add(getAction(ResourceHandler.getString("UI_MENU_Edit_Image_&Map_16"), "edit.image.editimagemap"));
		added++;

		// if the image as a map, add a delete image map menu item
		if (isImageMap(image)) {
			menu.add(getAction(ResourceHandler.getString("UI_MENU_Delete_Ima&ge_Map_17"), "edit.image.deleteimagemap"));
			added++;
		}

		return added;
	}

	/**
	 * Add Link specific menu items
	 */
	private int addLinkMenuItems(IMenuManager menu) {
		int added = 0;

		// Exactly one entry is added either way: Insert Link when no ancestor is an A whose href
		// differs from "#", and Remove Link otherwise. An A with href "#" therefore offers Insert
		// Link.
		Node node = getLink();
		if (node == null) {
			// no link yet, offer to insert one
			menu.add(getAction(ResourceHandler.getString("UI_MENU_Insert_&Link_18"), "insert.link"));
			added++;
		}
		else {
			// if there is a link, add a remove link menu items
			menu.add(getAction(ResourceHandler.getString("UI_MENU_&Remove_Link_19"), "edit.link.removelink"));
			added++;
		}

		return added;
	}

	/**
	 * Add Table specific menu items
	 */
	private int addTableMenuItems(IMenuManager menu, Node node, boolean isCellSeletion) {
		// Builds a Table submenu whose contents depend on the selection mode. The node is used
		// only in caret mode, to choose between Show and Hide Table Frame. Always returns 1.
		MenuManager subMenu = new MenuManager(ResourceHandler.getString("UI_MENU_Ta&ble"));
		int added = 0;

		// Cell selections offer only join and delete; adding or selecting rows and columns needs a
		// single caret position.
		if (isCellSeletion) {
			// join cell
			subMenu.add(getAction(ResourceHandler.getString("UI_MENU_Joi&n_Selected_Cells_23"), "table.joinselectedcells"));

			// delete row and delete multi cells
			subMenu.add(getAction("table.deleterow"));
			subMenu.add(getAction("table.deletecolumn"));
		}
		else {
			// add row
			subMenu.add(getAction(ResourceHandler.getString("Add_&Row_Below_UI_"), "table.addrow.below"));

			// add column
			subMenu.add(getAction(ResourceHandler.getString("Add_&Column_to_Right_UI_"), "table.addcolumn.right"));
			subMenu.add(new Separator());

			// select row, column, table
			subMenu.add(getAction("table.selectrow"));
			subMenu.add(getAction("table.selectcolumn"));
			subMenu.add(getAction("table.select"));
			subMenu.add(new Separator());

			// delete row, column, table
			subMenu.add(getAction("table.deleterow"));
			subMenu.add(getAction("table.deletecolumn"));
			subMenu.add(new Separator());
			subMenu.add(getAction("table.deletetable"));

			// table border
			if (hiddenBorder(node))
				subMenu.add(getAction(ResourceHandler.getString("UI_MENU_Show_Ta&ble_Frame_25"), "table.showborder"));
			else
				subMenu.add(getAction(ResourceHandler.getString("UI_MENU_Hide_Ta&ble_Frame_26"), "table.hideborder"));

		}
		menu.add(subMenu);
		added++;

		return added;
	}


	/**
	 * Add layout model specific menu items
	 */
	private int addLayoutMenuItems(IMenuManager menu) {
		// WML documents have no layout mode, so 0 is returned and no submenu is built. Otherwise
		// the count is 2, one per mode action, although only a single submenu is added to the
		// menu.
		int added = 0;

		if (isWMLDocument())
			return added;

		// layout mode menu
		MenuManager menuManager = new MenuManager(ResourceHandler.getString("_UI_&Layout_Mode_2"));

		menuManager.add(getAction("page.editStandard"));
		added++;
		menuManager.add(getAction("page.editFreelayout"));
		added++;

		menu.add(menuManager);

		return added;
	}

	/**
	 * Add wml specific menu items
	 */
	private int addWMLMenuItems(IMenuManager menu) {
		int added = 0;

		// Counterpart of the layout check: the WML submenu exists only for WML documents and
		// counts as one item.
		if (!isWMLDocument())
			return added;

		// WML menu
		MenuManager submenu = new MenuManager(ResourceHandler.getString("_UI_WML_3"));
		added++;

		submenu.add(new GroupMarker("wml.tags.ext"));

		// WML extended tags
		submenu.add(getAction("insert.wml.card"));
		submenu.add(getAction("insert.wml.do"));
		submenu.add(getAction("insert.wml.anchor"));
		submenu.add(getAction("insert.wml.onevent"));
		submenu.add(new Separator("wml.card"));
		submenu.add(getAction("remove.wml.card"));
		submenu.add(new Separator("move.wml.card"));
		submenu.add(getAction("move.wml.card.forward"));
		submenu.add(getAction("move.wml.card.backward"));
		submenu.add(new GroupMarker("additions"));

		menu.add(submenu);

		return added;
	}


	/**
	 * Add Form specific menu items
	 */
	private int addFormMenuItems(IMenuManager menu) {
		int added = 0;

		// Shown only when the caret lies inside a FORM. The submenu repeats the field entries of
		// Insert > Form and Input Fields, without the form entry itself.
		if (getForm() == null)
			return 0;

		// Form Fileds sub menu
		MenuManager subMenu = new MenuManager(ResourceHandler.getString("Insert_Input_&Fields_UI_"));
		added++;

		subMenu.add(getAction("insert.formandinputfields.submitbutton"));
		subMenu.add(getAction("insert.formandinputfields.resetbutton"));
		subMenu.add(getAction("insert.formandinputfields.imagebutton"));
		subMenu.add(getAction("insert.formandinputfields.generalbutton"));
		subMenu.add(getAction("insert.formandinputfields.extendedbutton"));
		subMenu.add(new Separator("radiobutton"));
		subMenu.add(getAction("insert.formandinputfields.radiobutton"));
		subMenu.add(getAction("insert.formandinputfields.checkbox"));
		subMenu.add(new Separator("textarea"));
		subMenu.add(getAction("insert.formandinputfields.textarea"));
		subMenu.add(getAction("insert.formandinputfields.textfield"));
		subMenu.add(getAction("insert.formandinputfields.fileselectionfield"));
		subMenu.add(new Separator("listbox"));
		subMenu.add(getAction("insert.formandinputfields.listbox"));
		subMenu.add(getAction("insert.formandinputfields.optionmenu"));
		subMenu.add(getAction("insert.formandinputfields.fieldset"));
		subMenu.add(new GroupMarker("additions"));

		menu.add(subMenu);

		return added;
	}

	/**
	 * Add Style specific items
	 */
	private int addStyleMenuItems(IMenuManager menu) {
		// Rebuilt on every menu, including fresh ApplyClassAction instances, so the check marks
		// reflect the selection at the time the menu opens.
		int added = 0;

		IMenuManager styleSubmenu = new MenuManager(ResourceHandler.getString("_UI_&Style_2"), "format.style");
		{
			styleSubmenu.add(new GroupMarker("format.style.ext"));

			//
			// 'Apply Class'
			//
			IMenuManager applyClassSubmenu = new MenuManager(ResourceHandler.getString("_UI_Apply_&Class_3"), "format.applyclass");
			{
				applyClassSubmenu.add(new GroupMarker("format.applyclass.ext"));

				// When the selection cannot take a class, every Apply Class entry is disabled and
				// none is checked.
				boolean isValid = StyleClassUtil.isValid();
				String appliedClass = null;

				if (isValid)
					appliedClass = StyleClassUtil.getSelectedClass();

				ApplyClassAction notSpecifiedAction = new ApplyClassAction("format.classnotspecified", ApplyClassAction.CLASS_NOT_SPECIFIED);
				notSpecifiedAction.setEnabled(isValid);
				// Not Specified is checked only when a class can be applied and none currently is.
				notSpecifiedAction.setChecked(isValid && appliedClass == null);
				applyClassSubmenu.add(notSpecifiedAction);

				String[] classes = StyleClassUtil.getApplicableClasses();
				// A null class list leaves only the Not Specified entry, without the separator.
				if (classes != null) {
					applyClassSubmenu.add(new Separator("format.applicableclasses"));

					for (int i = 0; i < classes.length; i++) {
						// Action ids are "format.class." plus the class name; for example, class
						// header gets the id format.class.header.
						ApplyClassAction action = new ApplyClassAction("format.class." + classes[i], classes[i]);
						action.setEnabled(isValid);
						// An entry is checked when its displayed text equals the applied class
						// name.
						action.setChecked((appliedClass != null) && action.getText().equals(appliedClass));

						applyClassSubmenu.add(action);
					}
				}
				applyClassSubmenu.add(new GroupMarker("additions"));
			}
			styleSubmenu.add(applyClassSubmenu);

			styleSubmenu.add(new Separator("format.stylerule"));
			styleSubmenu.add(getAction("format.addstylerule"));
			styleSubmenu.add(getAction("format.editstylerule"));

			styleSubmenu.add(new Separator("format.linkto"));
			styleSubmenu.add(getAction("format.linktoss"));
			styleSubmenu.add(getAction("format.linktonewss"));

			styleSubmenu.add(new Separator("format.showappliedclass"));
			// Created on each build, like the class actions, rather than fetched from the
			// contributor.
			styleSubmenu.add(new ShowStylesViewAction("format.showappliedclassview", ResourceHandler.getString("_UI_SHOW_APPLIED_STYLES")));

			styleSubmenu.add(new GroupMarker("additions"));


		}
		menu.add(styleSubmenu);
		added++;

		return added;
	}

	/**
	 * Add Page Template/Fragment menu items.
	 */
	private int addPageTemplateMenuItems(IMenuManager menu) {
		// Each provider is adapted to IResource, and a submenu is added only when that adaptation
		// yields a template or fragment resource. The count therefore ranges from 0 to 2.
		int added = 0;
		IMenuManager submenu = null;

		TplTemplateResourceProvider tempProvider = 
			new TplTemplateResourceProvider(actionTarget);
		// The IResource Class object is loaded on first use, cached in the static field, and
		// reused by the fragment lookup below.
		IResource res = (IResource) tempProvider.getAdapter(iResourceClass == null ? iResourceClass = loadClass("org.eclipse.core.resources.IResource") : iResourceClass);
		if (res != null) {
			submenu = new MenuManager(ResourceHandler.getString("_UI_Open_Page_&Template_with_4"), "pagetemplate.opentemplatewith");
			// GrayedOpenWithMenu is given the provider rather than a file, unlike the OpenWithMenu
			// used for images.
			submenu.add(new GrayedOpenWithMenu(editorPart.getSite().getPage(), tempProvider));

			menu.add(submenu);
			added++;
		}

		TplFragmentResourceProvider fragProvider = new TplFragmentResourceProvider(actionTarget);
		res = (IResource) fragProvider.getAdapter(iResourceClass == null ? iResourceClass = loadClass("org.eclipse.core.resources.IResource") : iResourceClass);
		if (res != null) {
			submenu = new MenuManager(ResourceHandler.getString("_UI_Open_Page_&Fragment_with_5"), "pagetemplate.openfragmentwith");
			submenu.add(new GrayedOpenWithMenu(editorPart.getSite().getPage(), fragProvider));

			menu.add(submenu);
			added++;
		}		

		return added;
	}

	/**
	 * Add submenus for embedded documents support 
	 */
	private int addEmbeddedDocumentMenuItems(IMenuManager menu) {
		// Adds a submenu plus a standalone switch action but reports 1, which is all
		// buildContextMenu needs to add the closing separator.
		int added = 0;
		
		// Add the embedded document menu items only for JSP-enabled documents
		if (isJSPEnabled()) {
			// Embedded document sub menu.
			MenuManager subMenu = new MenuManager(ResourceHandler.getString("_UI_EMBED_DOC_CTX_0"), "edit.embeddeddocument");
			{
				subMenu.add(new Separator("edit.embeddeddocument.ext")); 
				subMenu.add(getAction("edit.embeddeddocument.startediting"));
				subMenu.add(getAction("edit.embeddeddocument.endediting"));  
				subMenu.add(new GroupMarker("additions"));
			}
			menu.add(subMenu);
			menu.add(getAction("edit.embeddeddocument.switchactivedoc"));
			added++;
		}

		return added;
	}

	/**
	 * Entry point to build the context menu
	 */
	public void buildContextMenu(IMenuManager menu) {
		// The edit domain is read again on every build, so the helpers below work with the
		// editor's current domain. It may be null when the editor offers no such adapter.
		actionTarget = (HTMLEditDomain) editorPart.getAdapter(htmlEditDomainClass == null ? htmlEditDomainClass = loadClass("com.ibm.etools.webedit.common.editdomain.HTMLEditDomain") : htmlEditDomainClass);

		// Edit
		int added = addEditMenuItems(menu);
		if (added > 0) {
			menu.add(new Separator("edit.end"));
		}

		// Element
		added = addInsertMenuItems(menu) + addWMLMenuItems(menu) + addJSPMenuItems(menu) + addElementMenuItems(menu);
		if (added > 0) {
			menu.add(new Separator("element.end"));
		}

		// Page Template/Fragment
		added = addPageTemplateMenuItems(menu);
		if(added > 0) {
			menu.add(new Separator("edit.end"));
		}
		
		// Embedded Document
		added = addEmbeddedDocumentMenuItems(menu);
		if(added > 0) {
			menu.add(new Separator("edit.embeddeddocument.end"));		
		}

		// Attributes
		added = addAttributeMenuItems(menu);
		if (added > 0) {
			// A marker rather than a separator, so no visible line follows Attributes.
			menu.add(new GroupMarker("attribute.end"));
		}

		// Layout
		added = addLayoutMenuItems(menu);
		if (added > 0)
			menu.add(new Separator("edit.end"));

		// Add your menu items here using menu.add() followed by an optional
		// menu.add(new Separator()) if you have more groups to add
		menu.add(new GroupMarker("additions"));

		// get the contributor and add its menu items
		if (actionTarget == null)
			return;

		// Only reached with a non-null edit domain. The domain site's contributor may append its
		// own entries after the additions marker.
		IEditorActionBarContributor con = actionTarget.getEditorSite().getActionBarContributor();
		if (con != null && con instanceof IPopupMenuContributor)
			((IPopupMenuContributor) con).contributeToPopupMenu(menu);
	}

	/**
	 * Relabels the looked-up action with menu-specific text. It returns null for unknown ids
	 * instead of calling setText on a missing action.
	 */
	private IAction getAction(String menuText, String id) {
		IAction action = getAction(id);
		if (action == null)
			return null;
		action.setText(menuText);
		return action;
	}

	/**
	 * Find the action for an id
	 */
	private IAction getAction(String id) {
		// Every lookup goes through the site's action bar contributor, cast to
		// PageDesignerContributor by way of Object.
		PageDesignerContributor con = (PageDesignerContributor) (Object) editorPart.getEditorSite().getActionBarContributor();
		IAction action = con.getAction(id);
		// UpdateAction instances refresh their state before they are handed to the menu.
		if (action instanceof UpdateAction)
			((UpdateAction) action).update();
		// The edit.editevent action is returned only when enabled; for that id, a disabled action
		// becomes null.
		if ("edit.editevent".equals(id)) {
			if (!action.isEnabled()) 
				action = null;
		}
		return action;
	}

	/*
	 * Resolve the node from the selection
	 */
	private Node getCurrentNode() {
		// Yields a node only for a collapsed caret, meaning equal start and end offsets, in which
		// case the end container is returned. For example, a caret at offset 3 of a text node
		// gives that text node, while a selection of characters 3 to 7 gives null. Only the
		// offsets are compared, not the containers.
		try {
			Range range = mediator.getRange();
			if (range == null)
				return null;

			Node node = range.getEndContainer();
			if (range.getEndOffset() != range.getStartOffset())
				return null;
			return node;
		}
		catch (DOMException e) {
			return null;
		}
	}

	/**
	 * Resolves a page-relative reference to a workspace file and needs a non-null actionTarget.
	 * Example: a page based at /ws/site/WebContent/a/index.html in a project located at /ws/site
	 * (2 segments) becomes WebContent/a/index.html, then WebContent/a. Appending img/x.gif gives
	 * WebContent/a/img/x.gif, which is returned as that project's file.
	 */
	private IFile findIFileInProject(String path) {
		if (path == null)
			return null;
		
		// Without an active model there is no base location to resolve against.
		IStructuredModel model = actionTarget.getActiveModel();
		if (model == null)
			return null;
		// start with the current file
		IPath targetPath = new Path(model.getBaseLocation());
		IProject project = WebProject.getProjectForIPath(targetPath);
		if (project == null)
			return null;
		// Segment count of the project's filesystem location, used to strip that prefix from the
		// page's base location.
		int baseLen = project.getLocation().segmentCount();
		// remove the project and filename from the path and append the target path
		targetPath = targetPath.removeFirstSegments(baseLen).removeLastSegments(1).append(path);

		// references leading outside the project are not resolved
		if (targetPath.segment(0).equals("..")) {
			return null;
		}
		else {
			return project.getFile(targetPath);
		}
	}

	/**
	 * Walks up the parents from the caret node to the nearest APPLET, case-insensitively. Returns
	 * null when there is none or when the caret is not collapsed.
	 */
	private Node getApplet() {
		Node node = getCurrentNode();
		while (node != null) {
			if (node.getNodeName().equalsIgnoreCase("APPLET"))
				return node;
			node = node.getParentNode();
		}
		return null;
	}

	/**
	 * Same upward walk as getApplet, stopping at the nearest IMG.
	 */
	private Node getImage() {
		Node node = getCurrentNode();
		while (node != null) {
			if (node.getNodeName().equalsIgnoreCase("IMG"))
				return node;
			node = node.getParentNode();
		}
		return null;
	}

	/**
	 * Reads the applet's mvrfile PARAM, with its name matched case-insensitively, and prefixes the
	 * codebase. If several PARAMs match, the last one wins. A matching PARAM without a value
	 * attribute yields null.
	 */
	private String getHotMediaFile(Node applet) {
		if (!applet.getNodeName().equalsIgnoreCase("APPLET"))
			return null;
		NodeList nodeList = ((Element) applet).getElementsByTagName("PARAM");
		if (nodeList == null)
			return null;
		String fileName = null;
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			Node attr = node.getAttributes().getNamedItem("name");
			if (attr != null) {
				if (attr.getNodeValue().equalsIgnoreCase("mvrfile")) {
					attr = node.getAttributes().getNamedItem("value");
					if (attr == null)
						return null;
					fileName = attr.getNodeValue();
				}
			}
		}
		// no mvrfile parameter: nothing to resolve against the codebase
		if (fileName == null)
			return null;
		String ret = fileName;
		String codebase = ((Element) applet).getAttribute("codebase");
		// Exactly one slash ends up between codebase and name. For example, "media/" with "/a.mvr"
		// or "a.mvr" gives "media/a.mvr", and "media" with "a.mvr" gives "media/a.mvr". A missing
		// or empty codebase leaves the name unchanged.
		if (codebase != null && codebase.length() > 0) {
			if (codebase.endsWith("/")) {
				if (fileName.startsWith("/"))
					ret = codebase + fileName.substring(1);
				else
					ret = codebase + fileName;
			}
			else {
				if (fileName.startsWith("/"))
					ret = codebase + fileName;
				else
					ret = codebase + "/" + fileName;
			}
		}
		return ret;
	}

	/**
	 * Returns the raw src value of an IMG, or null for other nodes or a missing src. The value
	 * serves as the page-relative path passed to findIFileInProject.
	 */
	private String getImageSrc(Node image) {
		if (image.getNodeName().equalsIgnoreCase("IMG")) {
			Node src = image.getAttributes().getNamedItem("src");
			if (src != null)
				return src.getNodeValue();
		}
		return null;
	}

	/**
	 * Get the selected link node
	 */
	private Node getLink() {
		// Nearest ancestor-or-self A element whose href is accepted by isNonEmptyLink.
		Node node = getCurrentNode();
		while (node != null) {
			if (isNonEmptyLink(node))
				return node;
			node = node.getParentNode();
		}
		return null;
	}

	/**
	 * Get the selected form node
	 */
	private Node getForm() {
		// Nearest enclosing FORM, found by the same case-insensitive upward walk.
		Node node = getCurrentNode();
		while (node != null) {
			if (node.getNodeName().equalsIgnoreCase("FORM")) // $NON-NLS-1$
				return node;
			node = node.getParentNode();
		}
		return null;
	}

	/**
	 * Returns the innermost table-related element, which may be a cell or row rather than the
	 * TABLE itself; hiddenBorder climbs onward from there.
	 */
	private Node getTable() {
		Node node = getCurrentNode();
		while (node != null) {
			String name = node.getNodeName();
			if (name.equalsIgnoreCase("TABLE") || name.equalsIgnoreCase("TBODY") || name.equalsIgnoreCase("TR") || name.equalsIgnoreCase("TD") || name.equalsIgnoreCase("TH")) // $NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-5$
				return node;
			node = node.getParentNode();
		}
		return null;
	}

	/**
	 * Climbs from the given node to the nearest TABLE and reports true only when that table's
	 * border attribute is "0". Example: a TD inside a table with border="0" passes through TR and
	 * TBODY and returns true, while a missing border or border="1" returns false. The climb also
	 * stops with false at a render root or a null parent.
	 */
	private boolean hiddenBorder(Node node) {
		if (node == null)
			return false;

		String name = node.getNodeName();
		EditModelQuery query = EditQueryUtil.getEditQuery(node);

		if (name.equalsIgnoreCase("TABLE")) {
			Node border = node.getAttributes().getNamedItem("border");
			String text = (border != null) ? border.getNodeValue() : null;
			if (text == null || !text.equalsIgnoreCase("0"))
				return false;
			return true;
		}
		else {
			if (query != null && query.isRenderRoot(node))
				return false;
		}
		return hiddenBorder(node.getParentNode());
	}


	/**
	 * True only for frame edit domains that report being a frame; any other domain, or null, gives
	 * false.
	 */
	private boolean isFrameDocument() {
		if (actionTarget instanceof HTMLFrameEditDomain)
			return ((HTMLFrameEditDomain) actionTarget).isFrame();
		return false;
	}

	/**
	 * Indicate whether is an image map
	 */
	private boolean isImageMap(Node node) {
		// look for usemap or mapfile
		if (node.getNodeName().equalsIgnoreCase("IMG")) {
			// Either a usemap or a mapfile attribute marks the image as mapped, whatever its
			// value.
			if (node.getAttributes().getNamedItem("usemap") != null)
				return true;
			if (node.getAttributes().getNamedItem("mapfile") != null)
				return true;
		}
		return false;
	}

	/**
	 * Indicates whether is a link with a non empty href
	 */
	private boolean isNonEmptyLink(Node node) {
		// look for href
		if (node.getNodeName().equalsIgnoreCase("A")) {
			// Only a bare "#" href counts as empty. A DOM error while reading the value is treated
			// as no link.
			Node attr = node.getAttributes().getNamedItem("href");
			if (attr != null) {
				try {
					String name = attr.getNodeValue();
					return !name.equals("#");
				}
				catch (DOMException e) {
				}
			}
		}
		return false;
	}

	/**
	 * Supplies the selection source. Until it is set, mediator stays null and only the entries
	 * that do not depend on the selection are built.
	 */
	public void setSelectionMediator(HTMLSelectionMediator mediator) {
		this.mediator = mediator;
	}
	
	private boolean isEditorForHotMediaAvailable() {
		// Availability depends only on whether the workbench editor registry knows the HotMedia
		// launcher id.
		IEditorDescriptor ed = PlatformUI.getWorkbench().getEditorRegistry().findEditor("com.ibm.etools.hotmedia.HotMediaAssemblyToolLauncher");
		if (ed != null)
			return true;
		return false;
	}
	
	
	private boolean isWMLDocument() {
		// The WML flag is read only when the edit domain is also an HTMLEditor; otherwise the
		// result is false.
		if (actionTarget instanceof HTMLEditor)
			return ((HTMLEditor) actionTarget).isWML();
		return false;
	}
	
	/**
	 * Filled on first use by the inline "field == null ? field = loadClass(...) : field"
	 * expressions and reused afterwards.
	 */
	static Class iResourceClass;
	static Class htmlEditDomainClass;
	
	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers need no try
	 * block.
	 */
	static Class loadClass(String className) {
		try {
		  return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
		  throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
