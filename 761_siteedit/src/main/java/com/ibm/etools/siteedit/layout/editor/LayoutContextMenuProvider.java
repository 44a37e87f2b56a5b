/*
 * Builds the right-click menu of the layout design view from the current selection.
 * buildContextMenu first fetches the HTMLEditDomain from the editor's adapters and stores it in
 * actionTarget, which createAction then gives to every table action, so that lookup has to come
 * before any items are added. The menu is then filled in order: Open entries for a shared area at
 * the focus, table operations chosen from the selection, and the fixed insert and replace file
 * actions. setSelectionMediator must be called before a menu is built, because each section reads
 * the selection through that mediator.
 */
package com.ibm.etools.siteedit.layout.editor;

import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.ui.parts.ContextMenuProvider;
import com.ibm.etools.siteedit.layout.actions.LayoutNewCommonJSPAction;
import com.ibm.etools.siteedit.layout.actions.LayoutOpenEditorAction;
import com.ibm.etools.siteedit.layout.actions.LayoutReplaceContentAction;
import com.ibm.etools.siteedit.layout.actions.LayoutReplaceNewContentAction;
import com.ibm.etools.siteedit.layout.actions.LayoutSharedAreaAction;
import com.ibm.etools.siteedit.layout.actions.LayoutTableAction;
import com.ibm.etools.siteedit.layout.actions.LayoutUnsharedAreaAction;
import com.ibm.etools.webedit.editor.HTMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.AddCellsAction;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.selection.IHTMLSelectionMediator;
import com.ibm.etools.webedit.selection.INodeListMediator;
import com.ibm.etools.webedit.selection.IRangeMediator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenWithMenu;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Context menu provider for the layout design view.
 */
public class LayoutContextMenuProvider implements ContextMenuProvider{
	/**
	 * Edit domain set as target on every table action; replaced at the start of each
	 * buildContextMenu call.
	 */
	private HTMLEditDomain actionTarget;
	private IEditorPart editorPart;
	/**
	 * Selection source; it is cast to both INodeListMediator and IRangeMediator, so the object
	 * passed in has to implement both.
	 */
	private IHTMLSelectionMediator mediator;

	public LayoutContextMenuProvider(IEditorPart editorPart) {
		super();
		this.editorPart = editorPart;
	}
	/**
	 * Always adds, in this order, the Insert File submenu with new and existing entries, Change to
	 * Content Area, and the Replace Content submenu; update is called on each action before it is
	 * added.
	 */
	private void addAreaMenuItem(IMenuManager menuManager) {
		MenuManager newMenu;
		newMenu = new MenuManager("&Insert File", "layout.insert.common");
		LayoutNewCommonJSPAction newPage = new LayoutNewCommonJSPAction("layout.common.new", "&New File...", "Insert a new file into the area", null, null);
		newPage.update();
		newMenu.add(newPage);

		LayoutUnsharedAreaAction existingPage = new LayoutUnsharedAreaAction("layout.common", "&Existing File...", "Insert a file into the area", null, null);
		existingPage.update();
		newMenu.add(existingPage);

		menuManager.add(newMenu);

		LayoutSharedAreaAction content = new LayoutSharedAreaAction("layout.content", "Change to &Content Area", "Change to content area", null, null);
		content.update();
		menuManager.add(content);
		
		MenuManager replaceMenu;
		replaceMenu = new MenuManager("Re&place Content", "layout.replace.common");
		LayoutReplaceNewContentAction replaceNewPage = new LayoutReplaceNewContentAction("layout.replace.new", "&New File...", "Replace content with a new file",null, null);
		replaceNewPage.update();
		replaceMenu.add(replaceNewPage);
		
		LayoutReplaceContentAction replaceExistingPage = new LayoutReplaceContentAction("layout.replace", "&Existing File...", "Replace content with a file",null, null);
		replaceExistingPage.update();
		replaceMenu.add(replaceExistingPage);
		
		menuManager.add(replaceMenu);
	}
	private void addElementMenuItems(IMenuManager menuManager) {
		if (mediator == null)
			return;
			
		// Both views of the selection are read here: the node list decides the multi-area case and
		// the range decides the caret case.
		NodeList list = ((INodeListMediator)mediator).getNodeList();
		Range range = ((IRangeMediator)mediator).getRange();
			
		// With more than one selected node, only the first node's name decides: arearow or
		// areapart gives the selected-area operations, anything else adds nothing. One or zero
		// nodes falls through to the range branch, which uses the enclosing layout element.
		if (list != null && list.getLength() > 1) {
			// area(s) are selected.
			// check the first item type
			Node node = (Node) list.item(0);
			String name = node.getNodeName();
				
			if (name.equalsIgnoreCase("arearow") || name.equalsIgnoreCase("areapart")) {
				addTableMenuItems(menuManager, node, true);
			}
		}
		else if (range != null) {
			//get the parent element and add menu items
			Node current = getLayout();
			if (current != null)
				addTableMenuItems(menuManager, current, false);
		}
	}
	/**
	 * Add 'open' menu item.
	 */
	private void addOpenMenuItem(IMenuManager menuManager) {

		// Nothing is added unless the focused node passes FileUtil.isShared.
		Node current = ((IRangeMediator)mediator).getFocusedNode();
		if (current == null)
			return;
			
		if (!FileUtil.isShared(current))
			return;

		menuManager.add(new LayoutOpenEditorAction("layout.open", "&Open" , "Open", null, null)); 
		// isShared already required a non-empty content attribute, so this check only guards the
		// Open With part; the plain Open action has been added by now.
		String content =((Element)current).getAttribute("content");
		if (content == null || content.length() < 1)
			return;

		IFile file = FileUtil.getFile(current, content);
		// append a submenu to open part with other editor.
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

		// Open With lists editors for the file that the content link resolves to from the focused
		// node.
		MenuManager subMenu = new MenuManager("Open wit&h");
		subMenu.add(new OpenWithMenu(page, file));
		menuManager.add(subMenu);

	}
	/**
	 * For selected areas it adds join, delete row and delete column; for a caret position it adds
	 * row and column insertion, deletion, splitting and a Join Area submenu, with separators
	 * between the groups.
	 */
	private void addTableMenuItems(IMenuManager menuManager, Node table, boolean selected) {
		//add table operation menu items.
		
		if (selected) {
			menuManager.add(createActionItem("Joi&n Selected Areas", "table.joinselectedcells"));
			menuManager.add(createActionItem("Delete Ro&w", "table.deleterow", "remrow_edit.gif"));
			menuManager.add(createActionItem("Delete Colu&mn", "table.deletecolumn", "remcolumn_edit.gif"));
		}
		else {
			menuManager.add(createActionItem("Add Row &Above", "table.addrow.above"));
			menuManager.add(createActionItem("Add Row &Below", "table.addrow.below", "addrow_edit.gif"));
			menuManager.add(createActionItem("Add Column to &Left", "table.addcolumn.left"));
			menuManager.add(createActionItem("Add Column to &Right", "table.addcolumn.right", "addcolumn_edit.gif"));
			menuManager.add(new Separator());
			menuManager.add(createActionItem("Delete Ro&w", "table.deleterow", "remrow_edit.gif"));
			menuManager.add(createActionItem("Delete Colu&mn", "table.deletecolumn", "remcolumn_edit.gif"));
			menuManager.add(new Separator());
			menuManager.add(createActionItem("Split Area into R&ows", "table.splitcellintorows", "splitrow_edit.gif"));
			menuManager.add(createActionItem("Split Area into &Columns", "table.splitcellintocolumns", "splitcolumn_edit.gif"));
			menuManager.add(new Separator());

			MenuManager subMenu = new MenuManager("&Join Area", "joincell");
			subMenu.add(createActionItem("With Area &Above", "table.joincell.withabove"));
			subMenu.add(createActionItem("With Area &Below", "table.joincell.withbelow", "joinrow_edit.gif"));
			subMenu.add(createActionItem("With Area on &Left", "table.joincell.onleft"));
			subMenu.add(createActionItem("With Area on &Right", "table.joincell.onright", "joincolumn_edit.gif"));

			menuManager.add(subMenu);
		}
	}
	/**
	 * @see ContextMenuProvider#buildContextMenu(IMenuManager, EditPartViewer)
	 */
	public void buildContextMenu(IMenuManager menuManager, EditPartViewer viewer) {
		// The HTMLEditDomain class is resolved by name once and cached in the static field; the
		// adapter lookup must come first because createAction reads actionTarget.
		actionTarget = (HTMLEditDomain) ((IAdaptable)editorPart).getAdapter(htmlEditDomainClass != null ? htmlEditDomainClass : (htmlEditDomainClass = loadClass("com.ibm.etools.webedit.editor.HTMLEditDomain")));
		addOpenMenuItem(menuManager);
		
		menuManager.add(new Separator());

		addElementMenuItems(menuManager);

		menuManager.add(new Separator());
		addAreaMenuItem(menuManager);
	}

	// cached class of HTMLEditDomain, loaded lazily by name
	static Class htmlEditDomainClass;
	
	/**
	 * Picks the action type from the id: "table.add.specify" makes an AddCellsAction,
	 * "table.deleterow" and "table.deletecolumn" make a LayoutTableAction, and any other id makes
	 * a DesignPageAction. Each action gets actionTarget as its target and is updated before it is
	 * returned.
	 */
	private Action createAction(String label, String actionId, String icon) {
		Action action =	null;
		if ("table.add.specify".equals(actionId)) {
			AddCellsAction addCellsAction = new AddCellsAction(actionId, label, icon, false);
			action = addCellsAction;
			addCellsAction.setTarget(actionTarget);
			addCellsAction.update();
		} else if("table.deleterow".equals(actionId) || "table.deletecolumn".equals(actionId)){
			LayoutTableAction layoutTableAction = new LayoutTableAction(actionId, label, null, icon);
			action = layoutTableAction;

			layoutTableAction.setTarget(actionTarget);
			layoutTableAction.update();
		}else {
			DesignPageAction deignPageAction = new DesignPageAction(actionId, label, null, icon);
			action = deignPageAction;
			deignPageAction.setTarget(actionTarget);
			deignPageAction.update();
		}
		return action;
	}
	
	private IContributionItem createActionItem(String label, String actionId) {
		return createActionItem(label, actionId, null);
	}
	/**
	 * Create action item.
	 */
	private IContributionItem createActionItem(String label, String actionId, String icon) {
		Action action = createAction(label, actionId, icon);
		// Wraps the action so the menu manager can hold it; a null action gives a null item.
		return action == null ? null : new ActionContributionItem(action);
	}
	
	/**
	* Get current position of the cursor.
	*/
	private Node getCurrentNode() 
	{
		// Returns the end container only when start and end offsets are equal; any DOMException
		// while reading the range is swallowed and treated as no node.
		try {
			Range range = ((IRangeMediator)mediator).getRange();
			if (range != null) {				
				Node current = range.getEndContainer();
				if (range.getEndOffset() == range.getStartOffset()) {
					return current;
				}
			}
		}
		catch (DOMException e) {
		}
		return null;
	}
	
	/**
	 * Get layout node.
	 */
	private Node getLayout() 
	{
		// Climbs from the caret node to the nearest layout, arearow or areapart ancestor, matching
		// names ignoring case; null when there is no caret node or no such ancestor.
		Node current = getCurrentNode();
		while (current != null) {
			String tagName = current.getNodeName();
			if (tagName.equalsIgnoreCase("layout") || tagName.equalsIgnoreCase("arearow") || tagName.equalsIgnoreCase("areapart")) {
				return current;
			}
			current = current.getParentNode();
		}
		return null;
	}
	
	public void setSelectionMediator(IHTMLSelectionMediator mediator) {
		this.mediator = mediator;
	}
	
	/**
	 * A missing class surfaces as NoClassDefFoundError, an unchecked Error, so callers need no
	 * checked-exception handling.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
