/*
 * Fills the design page's context menu from actions that the editor's action bar contributor
 * registers by id. buildContextMenu first resolves the edit domain adapter from the editor part
 * into actionTarget. It then calls the add…MenuItems helpers in a fixed order; each helper returns
 * how many entries it appended, and a nonzero total puts a named separator after that section.
 * Selection-dependent entries read the selection mediator: a collapsed caret's container is walked
 * up through its DOM ancestors to find an enclosing table, form, image, applet or link, while a
 * multi-node selection that starts at a table row or cell gets cell-join and delete entries. Image
 * and applet entries resolve attribute paths against the page's project, so Open With and edit
 * entries appear only for files that exist there.
 */
package com.ibm.etools.webedit.editor;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.editor.actions.PageDesignerContributor;
import com.ibm.etools.webedit.editor.actions.StyleClassUtil;
import com.ibm.etools.webedit.editor.actions.TplFragmentResourceProvider;
import com.ibm.etools.webedit.editor.actions.TplTemplateResourceProvider;
import com.ibm.etools.webedit.editor.actions.design.ApplyClassAction;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.selection.NodeListMediator;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.sed.css.model.ICSSStyleDeclaration;
import com.ibm.sed.edit.extension.IPopupMenuContributor;
import com.ibm.sed.model.StructuredModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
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
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenWithMenu;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;
import org.w3c.dom.ranges.Range;

/**
 * The Class DesignPageContextMenuProvider.
 */
public class DesignPageContextMenuProvider extends ContextMenuProvider {
	
	/** The action target. */
	private HTMLEditDomain actionTarget;
	
	/** The mediator. */
	private HTMLSelectionMediator mediator;
	
	/** The editor part. */
	private IEditorPart editorPart;
	
	/** The save action. */
	private SaveAction saveAction;
	
	/**
	 * Instantiates a new design page context menu provider.
	 *
	 * @param part the part
	 * @param editPartViewer the edit part viewer
	 */
	public DesignPageContextMenuProvider(IEditorPart part, EditPartViewer editPartViewer) {
		super(editPartViewer);
		this.editorPart = part;
		// One SaveAction instance is created here and reused on every menu build; its label comes
		// from the resource bundle instead of the action's own text.
		saveAction = new SaveAction(editorPart);
		saveAction.setText(ResourceHandler.getString("Save_UI_")); //$NON-NLS-1$
	}

	/**
	 * Adds the attribute menu items.
	 *
	 * @param menu the menu
	 * @return the int
	 */
	private int addAttributeMenuItems(IMenuManager menu) {
		// Yields 1 when the contributor supplies "edit.attributes" and 0 otherwise;
		// getAction(text, id) returns null for an unregistered id, so nothing is added then.
		int count = 0;

		IAction action = getAction(ResourceHandler.getString("UI_MENU_&Attributes_6"), "edit.attributes"); //$NON-NLS-2$ //$NON-NLS-1$
		if (action != null) {
			menu.add(action);
			count++;
		}

		return count;
	}

	/**
	 * Adds the frame menu items.
	 *
	 * @param menu the menu
	 * @return the int
	 */
	private int addFrameMenuItems(IMenuManager menu) {
		int count = 0;

		// The Frame submenu appears only when the edit domain is a frame domain that reports a
		// frame document, and it counts as one entry however many actions it holds.
		if (isFrameDocument()) {
			MenuManager menuMGD = new MenuManager(ResourceHandler.getString("&Frame_UI_")); //$NON-NLS-1$
			menuMGD.add(getAction("page.openinframe")); //$NON-NLS-1$
			menuMGD.add(new Separator());
			menuMGD.add(getAction("frame.split.vertically")); 
			menuMGD.add(getAction("frame.split.horizontally")); 
			menuMGD.add(getAction("frame.delete")); 
			menuMGD.add(getAction("frame.attributes"));
			menuMGD.add(new Separator()); 
			menuMGD.add(getAction("frame.prev")); 
			menuMGD.add(getAction("frame.next")); 
			menu.add(menuMGD);
			count++;
		}
		return count;
	}

	/**
	 * Adds the edit menu items.
	 *
	 * @param menu the menu
	 * @return the int
	 */
	private int addEditMenuItems(IMenuManager menu) {
		int count = 0;

		menu.add(getAction(ResourceHandler.getString("UI_MENU_Cu&t_12"), "cut")); 
		count++;
		menu.add(getAction(ResourceHandler.getString("UI_MENU_&Copy_13"), "copy")); 
		count++;
		menu.add(getAction(ResourceHandler.getString("UI_MENU_&Paste_14"), "paste")); 
		count++;
		menu.add(getAction(ResourceHandler.getString("UI_MENU_&Delete_15"), "delete")); 
		count++;

		// Four items were just counted, so this separator is added on every build; the reset makes
		// the return value count only the save entry, so this method returns 1.
		if (count > 0) {
			menu.add(new Separator());
			count = 0;
		}

		menu.add(saveAction);
		// The save instance outlives each menu, so it is refreshed here before showing, letting
		// its enabled state follow the editor's current state.
		saveAction.update();
		count++;

		return count;
	}

	/**
	 * Adds the insert menu items.
	 *
	 * @param menu the menu
	 * @return the int
	 */
	private int addInsertMenuItems(IMenuManager menu) {
		int count = 0;

		 
		// The whole Insert tree is one submenu with id "insert"; the method therefore returns 1 on
		// every call, whichever actions resolve.
		MenuManager menuINS = new MenuManager(ResourceHandler.getString("&Insert_UI_"), "insert"); 
		
		// Each submenu opens with a "<id>.ext" GroupMarker and ends with an "additions" one; these
		// are named slots where other contributors place their items, so renaming or moving them
		// changes where contributed entries land.
		menuINS.add(new GroupMarker("insert.ext"));
		menuINS.add(getAction("insert.link")); 
		menuINS.add(getAction("insert.link.anchor")); 
		MenuManager menuTmpIF = new MenuManager(ResourceHandler.getString("&Image_File_UI_"), "imagefile");
		menuTmpIF.add(new GroupMarker("imagefile.ext"));
		menuTmpIF.add(getAction("insert.imagefile.fromfile")); 
		menuTmpIF.add(getAction("insert.imagefile.fromurl")); 
		menuTmpIF.add(new GroupMarker("additions"));
		menuINS.add(menuTmpIF);
		
		menuTmpIF = new MenuManager(ResourceHandler.getString("Back&ground_Image_File_UI_"), "backgroundimagefile"); 
		menuTmpIF.add(new GroupMarker("backgroundimagefile.ext"));
		menuTmpIF.add(getAction("insert.backgroundimagefile.fromfile")); 
		menuTmpIF.add(new GroupMarker("additions"));
		menuINS.add(menuTmpIF);
		
		menuTmpIF = new MenuManager(ResourceHandler.getString("Background_&Music_UI_"), "backgroundmusic"); 
		menuTmpIF.add(new GroupMarker("backgroundmusic.ext"));
		menuTmpIF.add(getAction("insert.backgroundmusic.fromfile")); 
		menuTmpIF.add(new GroupMarker("additions"));
		menuINS.add(menuTmpIF);
		
		
		// Named separators also act as group ids inside the submenu, so their names are part of
		// what other contributors can target.
		menuINS.add(new Separator("freelayout table cell")); 
		menuINS.add(getAction("insert freelayout table"));
		menuINS.add(getAction("insert freelayout cell"));
		
		menuINS.add(new Separator("paragraphlist")); 
		menuTmpIF = new MenuManager(ResourceHandler.getString("&Paragraph_UI_"), "paragraph"); 
		menuTmpIF.add(new GroupMarker("paragraph.ext"));
		menuTmpIF.add(getAction("insert.paragraph.p")); 
		menuTmpIF.add(new Separator("h")); 
		menuTmpIF.add(getAction("insert.paragraph.h1")); 
		menuTmpIF.add(getAction("insert.paragraph.h2")); 
		menuTmpIF.add(getAction("insert.paragraph.h3")); 
		menuTmpIF.add(getAction("insert.paragraph.h4")); 
		menuTmpIF.add(getAction("insert.paragraph.h5")); 
		menuTmpIF.add(getAction("insert.paragraph.h6")); 
		menuTmpIF.add(new Separator("address")); 
		menuTmpIF.add(getAction("insert.paragraph.address")); 
		menuTmpIF.add(getAction("insert.paragraph.blockquote")); 
		menuTmpIF.add(getAction("insert.paragraph.pre")); 
		menuTmpIF.add(new GroupMarker("additions"));
		menuINS.add(menuTmpIF);
		
		menuTmpIF = new MenuManager(ResourceHandler.getString("Li&st_UI_"), "list"); 
		menuTmpIF.add(new GroupMarker("list.ext"));
		menuTmpIF.add(getAction("insert.list.ul")); 
		menuTmpIF.add(getAction("insert.list.ol")); 
		menuTmpIF.add(getAction("insert.list.dl")); 
		menuTmpIF.add(new GroupMarker("additions"));
		menuINS.add(menuTmpIF);
		
		menuINS.add(getAction("insert.table")); 
		menuINS.add(getAction("insert.hr")); 
		
		menuINS.add(new Separator("form")); 
		menuTmpIF = new MenuManager(ResourceHandler.getString("&Form_and_Input_Fields_UI_"), "formandinputfields"); 
		menuTmpIF.add(new GroupMarker("formandinputfields.ext"));
		menuTmpIF.add(getAction("insert.formandinputfields.form")); 
		menuTmpIF.add(new Separator("submitbutton")); 
		menuTmpIF.add(getAction("insert.formandinputfields.submitbutton")); 
		menuTmpIF.add(getAction("insert.formandinputfields.resetbutton")); 
		menuTmpIF.add(getAction("insert.formandinputfields.imagebutton")); 
		menuTmpIF.add(getAction("insert.formandinputfields.generalbutton")); 
		menuTmpIF.add(getAction("insert.formandinputfields.extendedbutton")); 
		menuTmpIF.add(new Separator("radiobutton")); 
		menuTmpIF.add(getAction("insert.formandinputfields.radiobutton")); 
		menuTmpIF.add(getAction("insert.formandinputfields.checkbox")); 
		menuTmpIF.add(new Separator("textarea")); 
		menuTmpIF.add(getAction("insert.formandinputfields.textarea")); 
		menuTmpIF.add(getAction("insert.formandinputfields.textfield")); 
		menuTmpIF.add(getAction("insert.formandinputfields.fileselectionfield")); 
		menuTmpIF.add(new Separator("listbox")); 
		menuTmpIF.add(getAction("insert.formandinputfields.listbox")); 
		menuTmpIF.add(getAction("insert.formandinputfields.optionmenu")); 
		menuTmpIF.add(getAction("insert.formandinputfields.fieldset")); 
		menuTmpIF.add(new GroupMarker("additions"));
		menuINS.add(menuTmpIF);
		
		menuINS.add(new Separator("dynamic")); 
		menuINS.add(getAction("insert.script")); 
		menuINS.add(new Separator("layoutframe")); 
		menuINS.add(getAction("insert.layoutframe")); 
		menuINS.add(new Separator("br")); 
		menuINS.add(getAction("insert.br")); 
		menuINS.add(getAction("insert.specialcharacter")); 
		menuINS.add(getAction("insert.specialcharacter.nbsp")); 
		menuINS.add(getAction("insert.file")); 
		menuINS.add(getAction("insert.keyword")); 
		menuINS.add(new Separator("dateandtime")); 
		menuINS.add(getAction("insert.dateandtime")); 
				
		MenuManager menuSSI = new MenuManager(ResourceHandler.getString("&SSI_UI_"), "ssi"); 
		menuSSI.add(new GroupMarker("ssi.ext"));
		menuSSI.add(getAction("insert.ssi.include")); 
		menuSSI.add(getAction("insert.ssi.exec")); 
		menuSSI.add(getAction("insert.ssi.flastmod")); 
		menuSSI.add(getAction("insert.ssi.fsize")); 
		menuSSI.add(getAction("insert.ssi.echo")); 
		menuSSI.add(getAction("insert.ssi.config")); 
		menuSSI.add(new GroupMarker("additions"));
		menuINS.add(menuSSI);
		
		menuTmpIF = new MenuManager(ResourceHandler.getString("O&thers_UI_"), "others"); 
		menuTmpIF.add(new GroupMarker("others.ext"));
		menuTmpIF.add(getAction("insert.others.applet")); 
		menuTmpIF.add(getAction("insert.others.hotmedia")); 
		menuTmpIF.add(getAction("insert.others.embed")); 
		menuTmpIF.add(getAction("insert.others.object")); 
		menuTmpIF.add(getAction("insert.others.iframe")); 
		menuTmpIF.add(getAction("insert.others.marguee")); 
		menuTmpIF.add(getAction("insert.others.div")); 
		menuTmpIF.add(getAction("insert.span.style")); 
		menuTmpIF.add(getAction("insert.span")); 
		menuTmpIF.add(new Separator("comment"));  //$NON-NLS-1$
		menuTmpIF.add(getAction("insert.others.comment")); 
		menuTmpIF.add(getAction("insert.htmltag")); 
		menuTmpIF.add(new GroupMarker("additions"));
		menuINS.add(menuTmpIF);
		menuINS.add(new GroupMarker("additions"));
		
		menu.add(menuINS);
		count++;

		return count;
	}

	/**
	 * Checks if is jSP enabled.
	 *
	 * @return true, if is jSP enabled
	 */
	private boolean isJSPEnabled() {
	    // Only a JSPEditDomain can report JSP support; a null target or any other domain type
	    // gives false, which hides the whole JSP submenu.
	    if (actionTarget == null || actionTarget instanceof JSPEditDomain == false) return false;
	    return ((JSPEditDomain) actionTarget).isJSPEnabled();
	}

	/**
	 * Adds the jsp menu items.
	 *
	 * @param menu the menu
	 * @return the int
	 */
	private int addJSPMenuItems(IMenuManager menu) {
	    // The check comes before any menu work, so non-JSP pages add nothing and contribute 0 to
	    // the element section's count.
	    if (!isJSPEnabled()) return 0;
	    int count = 0;
	    
		MenuManager menuDYN = new MenuManager(ResourceHandler.getString("&JSP_UI_"), "jsp"); //$NON-NLS-1$
		menuDYN.add(new GroupMarker("jsp.ext"));
		menuDYN.setVisible(isJSPEnabled()); 
	
		menuDYN.add(getAction("jsp.insert.bean")); 
		menuDYN.add(new Separator("jsp.expression")); 
		menuDYN.add(getAction("jsp.insert.expression")); 
		menuDYN.add(getAction("jsp.insert.scriptlet")); 
		menuDYN.add(getAction("jsp.insert.declaration")); 
		menuDYN.add(new Separator("jsp.include.directive")); 
		menuDYN.add(getAction("jsp.insert.include.directive")); 
		menuDYN.add(getAction("jsp.insert.include")); 
		menuDYN.add(getAction("jsp.insert.getproperty")); 
		menuDYN.add(getAction("jsp.insert.setproperty")); 
		menuDYN.add(getAction("jsp.insert.forward")); 
		menuDYN.add(getAction("jsp.insert.plugin")); 
		menuDYN.add(new Separator("jsp.comment")); 
		menuDYN.add(getAction("jsp.insert.comment")); 
		menuDYN.add(new Separator("jsp.custom")); 
			menuDYN.add(getAction("jsp.insert.custom")); 
		menuDYN.add(getAction("jsp.visualize.vct")); 
		menuDYN.add(new GroupMarker("additions"));
		menu.add(menuDYN);
		count++;

		return count;
	}

	/**
	 * Adds the element menu items.
	 *
	 * @param menu the menu
	 * @return the int
	 */
	private int addElementMenuItems(IMenuManager menu) {
		int count = 0;

		// Without a mediator (setSelectionMediator not called yet) every selection-dependent entry
		// is skipped, and only Page Properties and the Style submenu are added below.
		if (mediator != null) {

			// The mediator is cast to both NodeListMediator and RangeMediator, so the object
			// passed to setSelectionMediator must implement both interfaces.
			NodeList nodeList = ((NodeListMediator) mediator).getNodeList();
			Range range = ((RangeMediator) mediator).getRange();
			// A selection of several nodes takes precedence over the caret range. For example,
			// dragging across three TD cells gives a list of length 3 whose first node is a TD,
			// which picks the cell-selection table menu. A multi-node selection that does not
			// start at TR, TD or TH adds nothing here, because the range branch is not reached.
			if (nodeList != null && nodeList.getLength() > 1) {

				Node firstNode = nodeList.item(0);
				String nodeName = firstNode.getNodeName();
				if (nodeName.equalsIgnoreCase("TR") || nodeName.equalsIgnoreCase("TD") || nodeName.equalsIgnoreCase("TH")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
					count = addTableMenuItems(menu, firstNode, true);
				}
			}
			else if (range != null) {

				// With a caret range, the enclosing table (or row, cell or body) gets the full
				// table submenu; the later helpers each walk up from the same caret node, so their
				// entries are independent of one another.
				Node table = getTable();
				if (table != null) {
					count = addTableMenuItems(menu, table, false);
				}
				count += addFormMenuItems(menu);
				count += addFrameMenuItems(menu);
				count += addEditorMenuItems(menu);
				count += addImageMenuItems(menu);
				count += addLinkMenuItems(menu);
			}
		}

		// Page Properties and the Style submenu are added for every selection state, including
		// when no mediator is set.
		menu.add(getAction(ResourceHandler.getString("UI_MENU_Page_P&roperties_1"), "page.properties")); //$NON-NLS-2$ //$NON-NLS-1$
		count++;

		count += addStyleMenuItems(menu);
		return count;
	}


	/**
	 * Adds the editor menu items.
	 *
	 * @param menu the menu
	 * @return the int
	 */
	private int addEditorMenuItems(IMenuManager menu) {

		int count = 0;
		
		// check if file for the img src attribute exist, if so then add open with submenu

		Node image = getImage();
		// The Open With submenu is offered only when the image's src names a file that both
		// resolves inside the page's project and exists there.
		if (image != null) {
			String src = getImageSrc(image);
			IFile file = findIFileInProject(src);
			if (file != null && file.exists()) {
				MenuManager menuOpenWith = new MenuManager(ResourceHandler.getString("UI_MENU_&Open_With_UI_")); //$NON-NLS-1$
				// OpenWithMenu lists the editors registered for the file and opens it in the
				// workbench page of this editor's site.
				menuOpenWith.add(new OpenWithMenu(editorPart.getSite().getPage(), file));
				menu.add(menuOpenWith);
				count++;
			}
		}

		// The HotMedia edit entry requires both a registered HotMedia editor and an enclosing
		// APPLET whose "mvrfile" parameter, joined with the applet's codebase, resolves to an
		// existing project file.
		if (isEditorForHotMediaAvailable()) {
			Node applet = getApplet();
			if (applet != null) {
				String hotMediaFile = getHotMediaFile(applet);
				IFile hotMediaIFile = findIFileInProject(hotMediaFile);
				if (hotMediaIFile != null && hotMediaIFile.exists()) {
					menu.add(getAction("edit.hotmedia")); //$NON-NLS-1$
					count++;
				}
			}
		}

		return count;
	}



	/**
	 * Adds the image menu items.
	 *
	 * @param menu the menu
	 * @return the int
	 */
	private int addImageMenuItems(IMenuManager menu) {
		int count = 0;
		
		// Image map entries depend on an IMG at or above the caret; when there is none, the method
		// adds nothing and returns 0.
		Node image = getImage();
		if (image == null) {
			return 0;
		}

		// edit image map
		menu.add(getAction(ResourceHandler.getString("UI_MENU_Edit_Image_&Map_16"), "edit.image.editimagemap")); 
		count++;
		
		// delete image map
		if (isImageMap(image)) {
			// Delete Image Map is added only when the image already has a "usemap" or "mapfile"
			// attribute, while Edit Image Map is offered for any image.
			menu.add(getAction(ResourceHandler.getString("UI_MENU_Delete_Ima&ge_Map_17"), "edit.image.deleteimagemap")); 
			count++;
		}

		return count;
	}


	/**
	 * Adds the link menu items.
	 *
	 * @param menu the menu
	 * @return the int
	 */
	private int addLinkMenuItems(IMenuManager menu) {
		int count = 0;
		// Exactly one of the two link entries is added: Insert Link when no enclosing A has a
		// usable href, Remove Link otherwise, so the method returns 1.
		Node a = getLink();
		if (a == null) {
			menu.add(getAction(ResourceHandler.getString("UI_MENU_Insert_&Link_18"), "insert.link")); 
			count++;
		}
		else {
			menu.add(getAction(ResourceHandler.getString("UI_MENU_&Remove_Link_19"), "edit.link.removelink"));
			count++;
		}
		return count;
	}


	/**
	 * Adds the rollover menu items.
	 *
	 * @param menu the menu
	 * @return the int
	 */
	private int addRolloverMenuItems(IMenuManager menu) {
		int count = 0;
		
	     Node image = getImage();
		if (image == null) {
			return 0;
		}
		Node a = image.getParentNode();

		if (isRollover(a)) {
			menu.add(getAction(ResourceHandler.getString("UI_MENU_Setup_Rollover_&Effect_20"), "edit.image.setuprollovereffect")); 
			count++;
			menu.add(getAction(ResourceHandler.getString("UI_MENU_Re&move_Rollover_Effect_21"), "edit.image.removerollovereffect")); 
			count++;
		}
		else {
			menu.add(getAction(ResourceHandler.getString("UI_MENU_Insert_Rollover_Image_22"), "insert.rolloverimage"));
			count++;
		}
		
		return count;
	}


	/**
	 * Adds the script menu items.
	 *
	 * @param menu the menu
	 * @return the int
	 */
	private int addScriptMenuItems(IMenuManager menu) {
		int count = 0;
	
		Node script = getScript();
		if (script == null) {
			return 0;
		}

		return count;
	}


	/**
	 * isSelection is true for a multi-cell selection and gives only join and delete entries.
	 * Otherwise the full row, column and table menu is built, and tableOrInnerTag (the nearest
	 * TABLE, TBODY, TR, TD or TH) decides whether Show or Hide Table Frame is offered.
	 */
	private int addTableMenuItems(IMenuManager menu, Node tableOrInnerTag, boolean isSelection) {
		MenuManager menuTable = new MenuManager(ResourceHandler.getString("UI_MENU_Ta&ble")); //$NON-NLS-1$
		int count = 0;
		if (isSelection) {
			menuTable.add(getAction(ResourceHandler.getString("UI_MENU_Joi&n_Selected_Cells_23"), "table.joinselectedcells")); 
			menuTable.add(getAction("table.deleterow")); 
			menuTable.add(getAction("table.deletecolumn")); 
		}
		else {
			menuTable.add(
				getAction(
					ResourceHandler.getString("Add_&Row_Below_UI_"), "table.addrow.below")); 
			menuTable.add(getAction(ResourceHandler.getString("Add_&Column_to_Right_UI_"), "table.addcolumn.right")); 
			menuTable.add(new Separator());
			menuTable.add(getAction("table.selectrow")); 
			menuTable.add(getAction("table.selectcolumn")); 
			menuTable.add(getAction("table.select")); 
			menuTable.add(new Separator());
			menuTable.add(getAction("table.deleterow")); 
			menuTable.add(getAction("table.deletecolumn")); 
			menuTable.add(new Separator());
			menuTable.add(getAction("table.deletetable"));  //$NON-NLS-1$
			// hiddenBorder walks from the inner tag up to its TABLE, so clicking in a cell of a
			// border="0" table offers Show Table Frame.
			if (hiddenBorder(tableOrInnerTag)) {
				menuTable.add(getAction(ResourceHandler.getString("UI_MENU_Show_Ta&ble_Frame_25"), "table.showborder"));
			}
			else {
				menuTable.add(getAction(ResourceHandler.getString("UI_MENU_Hide_Ta&ble_Frame_26"), "table.hideborder"));
			}
		}
		menu.add(menuTable);
		count++;
		return count;
	}


	private int addLayoutMenuItems(IMenuManager menu) {
		
		if (isWMLDocument()) {
			return 0;
		}
		
		MenuManager menuLayout = new MenuManager(ResourceHandler.getString("_UI_&Layout_Mode_2"));  //$NON-NLS-1$
		// The count is fixed at 2 for the two mode actions, whether or not they resolve, so a
		// non-WML page puts a separator after this section on every build.
		int count = 2;
		
		menuLayout.add(getAction("page.editStandard"));//$NON-NLS-1$
		menuLayout.add(getAction("page.editFreelayout"));//$NON-NLS-1$
		
		menu.add(menuLayout);

		return count;
	}
	
	private int addWMLMenuItems(IMenuManager menu) {
		if (!isWMLDocument()) {
			return 0;
		}
		MenuManager menuWML = new MenuManager(ResourceHandler.getString("_UI_WML_3")); //$NON-NLS-1$
		// The WML submenu counts as one entry; it appears only when isWMLDocument reports a WML
		// page.
		int count = 1;

		menuWML.add(new GroupMarker("wml.tags.ext"));
		menuWML.add(getAction("insert.wml.card"));
		menuWML.add(getAction("insert.wml.do"));
		menuWML.add(getAction("insert.wml.anchor"));
		menuWML.add(getAction("insert.wml.onevent"));
		menuWML.add(new Separator("wml.card"));
		menuWML.add(
				getAction("remove.wml.card")); 
		menuWML.add(new Separator("move.wml.card"));
		menuWML.add(getAction("move.wml.card.forward"));
		menuWML.add(getAction("move.wml.card.backward"));
		menuWML.add(new GroupMarker("additions"));

		menu.add(menuWML);

		return count;
	}

	private int addFormMenuItems(IMenuManager menu) {
		int count = 0;
	
		// The input-field shortcuts need a FORM at or above the caret; outside a form the method
		// returns 0.
		Node form = getForm();
		if (form == null) {
			return 0;
		}

		// These entries repeat the field actions of the Insert > Form and Input Fields submenu,
		// reachable here in one step when the caret is inside a form.
		MenuManager menuForm = new MenuManager(ResourceHandler.getString("Insert_Input_&Fields_UI_")); 
		count = 0;
		
		menuForm.add(getAction("insert.formandinputfields.submitbutton"));
		menuForm.add(getAction("insert.formandinputfields.resetbutton"));
		menuForm.add(getAction("insert.formandinputfields.imagebutton"));
		menuForm.add(getAction("insert.formandinputfields.generalbutton"));
		menuForm.add(getAction("insert.formandinputfields.extendedbutton"));
		menuForm.add(new Separator("radiobutton"));
		menuForm.add(getAction("insert.formandinputfields.radiobutton"));
		menuForm.add(getAction("insert.formandinputfields.checkbox"));
		menuForm.add(new Separator("textarea"));
		menuForm.add(getAction("insert.formandinputfields.textarea"));
		menuForm.add(getAction("insert.formandinputfields.textfield"));
		menuForm.add(getAction("insert.formandinputfields.fileselectionfield"));
		menuForm.add(new Separator("listbox"));
		menuForm.add(getAction("insert.formandinputfields.listbox"));
		menuForm.add(getAction("insert.formandinputfields.optionmenu"));
		menuForm.add(getAction("insert.formandinputfields.fieldset"));
		menuForm.add(new GroupMarker("additions"));
		
		menu.add(menuForm);
		count++;
		
		return count;
	}

	private int addStyleMenuItems(IMenuManager menu) {
		int count = 0;
	
		
		// The Style submenu is added on every build and counts as one entry; its Apply Class part
		// is rebuilt each time from the current style classes.
		MenuManager menuStyle = new MenuManager(ResourceHandler.getString("_UI_&Style_2"),"format.style"); 
		menuStyle.add(new GroupMarker("format.style.ext"));
		
		//format.applyclass
			MenuManager applyClassMenu = new MenuManager(ResourceHandler.getString("_UI_Apply_&Class_3"), "format.applyclass"); 
			applyClassMenu.add(new GroupMarker("format.applyclass.ext"));
	
				// Apply Class - Not Specified
			String selectedClass = null;
			// When StyleClassUtil reports no usable style resources, every Apply Class entry is
			// disabled and none is checked.
			boolean cssResourceExist = StyleClassUtil.isValid();
			if (cssResourceExist) {
					selectedClass = StyleClassUtil.getSelectedClass();
				}
			ApplyClassAction classNotSpecifiedAction = new ApplyClassAction("format.classnotspecified", ApplyClassAction.CLASS_NOT_SPECIFIED); 
			classNotSpecifiedAction.setEnabled(cssResourceExist);
			// "Not specified" is checked only when resources exist and the current selection has
			// no class.
			classNotSpecifiedAction.setChecked(cssResourceExist && selectedClass == null);
			applyClassMenu.add(classNotSpecifiedAction);
	
				// Apply Class
			String[] classNames = StyleClassUtil.getApplicableClasses();
			if (classNames != null) {
				applyClassMenu.add(new Separator("format.applicableclasses"));
				for (int i=0; i<classNames.length; i++) {
					// Each class gets its own ApplyClassAction with id "format.class." followed by
					// the class name; a null class array adds no separator and no class entries.
					ApplyClassAction classAction = new ApplyClassAction("format.class." + classNames[i], classNames[i]);  //$NON-NLS-1$
					classAction.setEnabled(cssResourceExist);
					// A class entry is checked when its action text equals the selected class, so
					// at most the matching entries show a check mark.
					classAction.setChecked(selectedClass != null && classAction.getText().equals(selectedClass));
					applyClassMenu.add(classAction);
				}
			}
			applyClassMenu.add(new GroupMarker("additions"));
			menuStyle.add(applyClassMenu);
	
		//format.stylerule
		menuStyle.add(new Separator("format.stylerule"));
		menuStyle.add(getAction("format.addstylerule"));
		menuStyle.add(getAction("format.editstylerule"));
		
		//format.linkto
		menuStyle.add(new Separator("format.linkto"));
		menuStyle.add(getAction("format.linktoss"));
		menuStyle.add(getAction("format.linktonewss"));
		menuStyle.add(new GroupMarker("additions"));

		menu.add(menuStyle);
		count++;
		
		return count;
	}


	private int addPageTemplateMenuItems(IMenuManager menu) {
		int count = 0;

		TplTemplateResourceProvider ResourceProvider1 = new TplTemplateResourceProvider(actionTarget);
		// A provider that adapts to IResource stands for a page template file; when the adapter is
		// null the page has no template and no Open With submenu is added.
		if (ResourceProvider1.getAdapter(iResourceClass == null ? iResourceClass = loadClass("org.eclipse.core.resources.IResource") : iResourceClass) != null) { 
				MenuManager menuTemplate = new MenuManager(ResourceHandler.getString("_UI_Open_Page_&Template_with_4"),"pagetemplate.opentemplatewith"); //$NON-NLS-1$
				// The provider itself is handed to OpenWithMenu, which lists editors for the
				// resource it adapts to.
				menuTemplate.add(new OpenWithMenu(editorPart.getSite().getPage(), ResourceProvider1));
				menu.add(menuTemplate);
				count++;
			}
	
		TplFragmentResourceProvider ResourceProvider2 = new TplFragmentResourceProvider(actionTarget);
		// The fragment check works the same way as the template check and shares the lazily loaded
		// IResource class.
		if (ResourceProvider2.getAdapter(iResourceClass == null ? iResourceClass = loadClass("org.eclipse.core.resources.IResource") : iResourceClass) != null) { 
				MenuManager menuFragment = new MenuManager(ResourceHandler.getString("_UI_Open_Page_&Fragment_with_5"),"pagetemplate.openfragmentwith");  //$NON-NLS-1$
				menuFragment.add(new OpenWithMenu(editorPart.getSite().getPage(), ResourceProvider2));
				menu.add(menuFragment);
				count++;
			}

		return count;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.gef.ContextMenuProvider#buildContextMenu(org.eclipse.jface.action.IMenuManager)
	 */
	public void buildContextMenu(IMenuManager menu) {

		// actionTarget must be refreshed before any helper runs, because the JSP, frame, WML,
		// file-lookup and template checks all read it. The adapter is looked up on each build, so
		// it follows the editor's current domain.
		actionTarget = (HTMLEditDomain) editorPart.getAdapter(htmlEditDomainClass == null ? htmlEditDomainClass = loadClass("com.ibm.etools.webedit.common.editdomain.HTMLEditDomain") : htmlEditDomainClass);

		//1st
		if (addEditMenuItems(menu) > 0)
			menu.add(new Separator("edit.end"));

		//2nd
		int count = 0;
		// All four helpers run in this order, each appending its entries before the next is
		// called; since the Insert submenu always counts 1, the "element.end" separator follows on
		// every build.
		count = addInsertMenuItems(menu) + addWMLMenuItems(menu) + addJSPMenuItems(menu) + addElementMenuItems(menu);
		if (count > 0)
			menu.add(new Separator("element.end"));

		//3rd
		if (addPageTemplateMenuItems(menu) > 0)
			menu.add(new Separator("edit.end"));
		
			
		//4: Attributes
		if (addAttributeMenuItems(menu) > 0);
			{
			menu.add(new GroupMarker("attribute.end"));
			//:do not add a separator	
			}			

		//5th: Layout mode
		if (addLayoutMenuItems(menu) > 0)
			menu.add(new Separator("edit.end"));

		//6th
		menu.add(new GroupMarker("additions"));
		
		// Without an edit domain the editor site cannot be reached, so the build stops after the
		// fixed sections and no contributor popup entries are added.
		if (actionTarget == null) {
			return;
		}

		// let the editor's action bar contributor add its own popup entries
		IEditorActionBarContributor contributor = actionTarget.getEditorSite().getActionBarContributor();
		// The contributor is asked to add its own entries last, after the "additions" marker, so
		// anything it places by group id can target the markers built above.
		if (contributor != null && contributor instanceof IPopupMenuContributor) {
			((IPopupMenuContributor)contributor).contributeToPopupMenu(menu);
		}
	}


	private boolean canEditByAnimator(Node image) {
		String src = getImageSrc(image);
		if (src != null) {
			Path path = new Path(src);
			return path.getFileExtension().equalsIgnoreCase("gif");    //$NON-NLS-1$
		}
		return false;
	}


	private boolean canEditByPhoto(Node image) {
		String src = getImageSrc(image);
		if (src != null) {
			return true;
		}
		return false;
	}


	private boolean canEditByWebArt(Node image) {
		String src = getImageSrc(image);
		if (src != null) {
			return true;
		}
		return false;
	}


	/**
	 * Looks up the action by id and sets the given label on the instance the contributor returns;
	 * a missing action yields null and no label change.
	 */
	private IAction getAction(String text, String id) {
		IAction action = getAction(id);
		if (action == null)
			return null;
		action.setText(text);
		return action;
	}

	private IAction getAction(String id) {
		// The editor site's action bar contributor must be a PageDesignerContributor; it owns
		// every action this menu shows.
		IAction action = ((PageDesignerContributor)editorPart.getEditorSite().getActionBarContributor()).getAction(id);
		// UpdateAction instances recompute their state here, so enablement reflects the selection
		// at the moment the menu opens.
		if (action instanceof UpdateAction)
			((UpdateAction)action).update();
		// "edit.editevent" is dropped entirely when disabled, instead of being shown greyed out
		// like the other actions.
		if ("edit.editevent".equals(id) && !action.isEnabled())
			action = null;
		return action;
	}

	private Node getActiveX() {
		return null;
	}


	private Node getCurrentNode() {
		// Returns a node only for a caret whose start and end offsets are equal, giving the end
		// container; a range with different offsets, or a DOMException, gives null, which ends
		// every ancestor walk at once.
		try {
			Range range = ((RangeMediator)mediator).getRange();
			if (range != null) {
				Node container = range.getEndContainer();
				if (range.getEndOffset() == range.getStartOffset()) {
					return container;
				}
			}
		}
		catch (DOMException e) {
		}
		return null;
	}


	private IFile findIFileInProject(String src) {
		// A null src (image without a src attribute, or applet without an "mvrfile" parameter)
		// short-circuits to null.
		if (src == null) {
			return null;
		}

		StructuredModel model = ((HTMLCommandTarget)actionTarget).getActiveModel();
		if (model == null) {
			return null;
		}
		
		// The model's base location is the page's path; the project that contains it anchors the
		// lookup.
		IPath path = new Path(model.getBaseLocation());
		IProject project = WebProject.getProjectForIPath(path);
		if (project == null) {
			return null;
		}
		// The page's path is made project-relative and its file name dropped to get the folder the
		// src is relative to. For example, a base "/ws/proj/web/page.html" with project location
		// "/ws/proj" (2 segments) leaves "web", and src "img/a.gif" becomes "web/img/a.gif".
		IPath segments = path.removeFirstSegments(project.getLocation().segmentCount()).removeLastSegments(1);
		IPath srcPath = segments.append(src);
		// A joined path whose first segment is ".." points above the project folder, so no project
		// file is returned.
		if (srcPath.segment(0).equals("..")) {
			return null;
		}

		// The returned handle may name a file that does not exist; callers check exists() before
		// using it.
		IFile file = ((IContainer) project).getFile(srcPath);
		return file;
	}


	private Node getApplet() {

		// Each ancestor walk starts at the caret node itself and climbs getParentNode until the
		// document top returns null; node names are compared ignoring case.
		Node node = getCurrentNode();
		while (node != null) {
			if (node.getNodeName().equalsIgnoreCase("APPLET")) {   //$NON-NLS-1$
				return node;
			}
			node = node.getParentNode();
		}
		return null;
	}


	private Node getImage() {

		Node node = getCurrentNode();
		while (node != null) {
			if (node.getNodeName().equalsIgnoreCase("IMG")) {   //$NON-NLS-1$
				return node;
			}
			node = node.getParentNode();
		}
		return null;
	}


	private String getHotMediaFile(Node applet) {

		if (!applet.getNodeName().equalsIgnoreCase("APPLET")) {   //$NON-NLS-1$
			return null;
		}
		// getElementsByTagName searches all descendants, so PARAM elements nested deeper inside
		// the applet are also scanned.
		NodeList param1List = ((Element)applet).getElementsByTagName("PARAM"); //$NON-NLS-1$
		if (param1List == null) {
			return null;
		}

		String codeBase = null;
		String file = null;
		// When several PARAMs are named "mvrfile", the last one wins; a matching PARAM without a
		// "value" attribute ends the lookup with null at once.
		for (int i=0; i<param1List.getLength(); i++) {
			Node param1 = param1List.item(i);
			Node nameAttr = param1.getAttributes().getNamedItem("name"); //$NON-NLS-1$
			if (nameAttr == null) {
				continue;
			}
			if (nameAttr.getNodeValue().equalsIgnoreCase("mvrfile")) { //$NON-NLS-1$
				Node valueAttr = param1.getAttributes().getNamedItem("value"); //$NON-NLS-1$
				if (valueAttr == null) {
					return null;
				}
				file = valueAttr.getNodeValue();
			}
		}
		if (file == null) {
			return null;
		}
		// handle "codebase".  (not a param, but tag attribute)
		codeBase = ((Element)applet).getAttribute("codebase");      //$NON-NLS-1$
		if (codeBase != null && codeBase.length() > 0) {
			// Exactly one slash joins codebase and file. For example, "media/" with "/a.mvr" gives
			// "media/a.mvr", "media" with "a.mvr" gives "media/a.mvr", and "media" with "/a.mvr"
			// also gives "media/a.mvr".
			if (codeBase.endsWith("/")) {       //$NON-NLS-1$
				if (file.startsWith("/")) {     //$NON-NLS-1$
					file = codeBase + file.substring(1); 	
				}
				else {
					file = codeBase + file;
				}
			}
			else {
				if (file.startsWith("/")) {     //$NON-NLS-1$
					file = codeBase + file;
				}
				else {
					file = codeBase + "/" + file;     //$NON-NLS-1$
				}
			}
		}

		return file;
	}


	private String getImageSrc(Node image) {
		// Returns the raw src text only for IMG nodes; any other node, or an IMG without src,
		// gives null.
		if (image.getNodeName().equalsIgnoreCase("IMG")) {  //$NON-NLS-1$
			Node src = image.getAttributes().getNamedItem("src"); //$NON-NLS-1$
			if (src != null) {
				return src.getNodeValue();
			}
		}
		return null;
	}


	private Node getLayer() {
		return null;
	}


	private Node getLink() {

		Node node = getCurrentNode();
		while (node != null) {
			// The walk passes over anchors with no href or with href "#", so a placeholder anchor
			// does not turn Insert Link into Remove Link.
			if (isNonEmptyLink(node)) {
				return node;
			}
			node = node.getParentNode();
		}
		return null;
	}


	private Node getForm() {

		Node node = getCurrentNode();
		while (node != null) {
			if (node.getNodeName().equalsIgnoreCase("FORM")) {     //$NON-NLS-1$
				return node;
			}
			node = node.getParentNode();
		}
		return null;
	}


	private Node getScript() {

		Node node = getCurrentNode();
		while (node != null) {
			String nodeName = node.getNodeName();
			if (nodeName.equalsIgnoreCase("jsp:scriptlet") || nodeName.equalsIgnoreCase("jsp:expression") || nodeName.equalsIgnoreCase("jsp:declaration") || nodeName.equalsIgnoreCase("SCRIPT")) {    //$NON-NLS-5$  //$NON-NLS-4$  //$NON-NLS-3$  //$NON-NLS-2$  //$NON-NLS-1$
				return node;
			}
			node = node.getParentNode();
		}
		return null;
	}


	private Node getTable() {

		Node node = getCurrentNode();
		while (node != null) {
			String nodeName = node.getNodeName();
			if (nodeName.equalsIgnoreCase("TABLE") || nodeName.equalsIgnoreCase("TBODY") || nodeName.equalsIgnoreCase("TR") || nodeName.equalsIgnoreCase("TD") || nodeName.equalsIgnoreCase("TH")) {    //$NON-NLS-5$  //$NON-NLS-4$  //$NON-NLS-3$  //$NON-NLS-2$  //$NON-NLS-1$
				return node;
			}
			node = node.getParentNode();
		}
		return null;
	}


	/**
	 * @param node the "table" node or a node inside it
	 */
	private boolean hiddenBorder(Node node) {
		// Walks up from a table or inner tag and answers whether the owning TABLE has border="0";
		// a null node (document top reached) gives false.
		if (node == null) {
			return false;
		}
		String nodeName = node.getNodeName();
		DocumentQuery dq = EditQueryUtil.getEditQuery(node);
		if (nodeName.equalsIgnoreCase("TABLE")) {   //$NON-NLS-1$
			Node border = node.getAttributes().getNamedItem("border");    //$NON-NLS-1$
			String border_val = null;
			if (border != null) {
				border_val = border.getNodeValue();
			}
			// Only the exact value "0" counts as hidden; a TABLE with no border attribute or any
			// other value returns false and stops the walk.
			if (border_val != null && border_val.equalsIgnoreCase("0")) { //$NON-NLS-1$
				return true;
			}
		}
		else if ((dq != null) && dq.isRenderRoot(node))
			return false;
		else {
			// Non-table nodes defer to their parent unless the edit query marks them as a render
			// root, which stops the climb with false. For example, TD, TR and TBODY inside TABLE
			// border="0" climb to the TABLE and give true.
			return hiddenBorder(node.getParentNode());
		}

		return false;
	}


	private boolean isFatalErrorExist() {
		return false;
	}


	private boolean isFrameDocument() {

		// Only an HTMLFrameEditDomain can report a frame document; every other domain type gives
		// false.
		if (actionTarget instanceof HTMLFrameEditDomain) {
			return ((HTMLFrameEditDomain)actionTarget).isFrame();
		}
		return false;
	}


	private boolean isImageMap(Node image) {
		// Either a standard "usemap" attribute or the "mapfile" attribute marks the image as
		// having a map; non-IMG nodes give false.
		if (image.getNodeName().equalsIgnoreCase("IMG")) { //$NON-NLS-1$
			Node usemap = image.getAttributes().getNamedItem("usemap");    //$NON-NLS-1$
			if (usemap != null) {
				return true;
			}
			// check for the "mapfile" extension attribute
			Node mapfile = image.getAttributes().getNamedItem("mapfile");  //$NON-NLS-1$
			if (mapfile != null) {
				return true;
			}
		}
		return false;
	}


	private boolean isLayer(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return false;
		}
		if (!node.getNodeName().equalsIgnoreCase("DIV")) { //$NON-NLS-1$
			return false;
		}
		CSSStyleDeclaration style = null;
		Element e = (Element)node;
		try {
			ElementCSSInlineStyle ecis = ((ElementCSSInlineStyle)e);
			style = (ICSSStyleDeclaration)ecis.getStyle();
		}
		catch (ClassCastException cce) {
		}
		if (style == null) {
			return false;
		}
		String value = style.getPropertyValue("position"); //$NON-NLS-1$
		if (value == null) {
			return false;
		}
		return value.equalsIgnoreCase("absolute"); //$NON-NLS-1$
	}


	private boolean isNonEmptyLink(Node node) {
		// A link counts only for an A element with an href other than "#"; an empty href still
		// counts, and a DOMException while reading the value gives false.
		if (node.getNodeName().equalsIgnoreCase("A")) { //$NON-NLS-1$
			Node hrefAttr = node.getAttributes().getNamedItem("href");       //$NON-NLS-1$
			if (hrefAttr != null) {
				try {
					return !hrefAttr.getNodeValue().equals("#");   //$NON-NLS-1$
				}
				catch (DOMException e) {
				}
			}
		}
		return false;
	}


	private boolean isRollover(Node node) {
		if (node.getNodeName().equalsIgnoreCase("A")) { //$NON-NLS-1$
			Node image = node.getFirstChild();
			if (image != null && isRollOverSourcePair(image, node)) {
				Node mouseOut = node.getAttributes().getNamedItem("onmouseout");       //$NON-NLS-1$
				Node mouseOver = node.getAttributes().getNamedItem("onmouseover");
				if ((mouseOut != null) && (mouseOver != null)) {
					return true;
				}
			}
		}
		return false;
	}


	private boolean isRollOverSourcePair(Node image, Node a) {
		if (image == null || a == null) {
			return false;
		}
		if (image.getNodeName().equalsIgnoreCase("IMG") && a.getNodeName().equalsIgnoreCase("A")) { //$NON-NLS-1$
			if (a != image.getParentNode()) {
				return false;
			}
			Node imgName = image.getAttributes().getNamedItem("name");        //$NON-NLS-1$
			if (imgName == null) {
				return false;
			}
			String imgName_val = imgName.getNodeValue();
			Node id = a.getAttributes().getNamedItem("id");          //$NON-NLS-1$
			if (id == null) {
				return false;
			}
			String id_val = id.getNodeValue();
			return imgName_val != null && id_val != null && imgName_val.equals(id_val);
		}
		return false;
	}


	/**
	 * Must be called before the menu is first built for selection-dependent entries to appear; the
	 * mediator is read on every build, not copied.
	 */
	public void setSelectionMediator(HTMLSelectionMediator selectionMediator) {
		this.mediator = selectionMediator;
	}


	
	private boolean isEditorForHotMediaAvailable() {
		
		
		String HOTMEDIA_EDITOR_ID = "com.ibm.etools.hotmedia.HotMediaAssemblyToolLauncher";//$NON-NLS-1$
		IEditorRegistry editorReg = PlatformUI.getWorkbench().getEditorRegistry();
		// Availability means only that the workbench editor registry has a descriptor with this
		// id; a missing one hides the HotMedia edit entry.
		IEditorDescriptor editor = (IEditorDescriptor)editorReg.findEditor(HOTMEDIA_EDITOR_ID);
		if( editor == null ){
			return false;
		}
			
		return true;
	}


	private boolean isWMLDocument() {

		// WML handling applies only when the edit domain is an HTMLEditor that reports a WML page;
		// it picks between the WML submenu and the Layout Mode submenu.
		if (actionTarget instanceof HTMLEditor) {
			return ((HTMLEditor)actionTarget).isWML();    
		}
		return false;
	}

	/**
	 * Both Class objects are loaded on first use and cached in these static fields; later builds
	 * reuse them without another lookup.
	 */
	static Class iResourceClass;
	static Class htmlEditDomainClass;

	static Class loadClass(String name) {
		try {
			// A missing class is rethrown as NoClassDefFoundError, an Error, so callers need no
			// checked exception handling.
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
