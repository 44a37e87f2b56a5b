/*
 * Static helpers for the page designer's free layout mode. They find free layout tables and cells
 * in the DOM or in the edit-part tree, and convert cell rectangles between table-relative and
 * viewer coordinates. They also compute insertion and drag-feedback rectangles through the active
 * WysiwygView's FreeLayoutSupport (layout model, layout handler, insertion configuration). Most
 * entry points start from ActionUtil.getActiveEditorPart and give up with false, null or an empty
 * rectangle as soon as the editor, design page or viewer is not the expected type. Before a
 * LayoutModel is queried, LayoutHandler.init is called with the viewer and the table. The only
 * shared state is the optional node cache used by isLayoutCell, which is active only between
 * initNodeLayoutCacheMap and removeNodeLayoutCacheMap.
 */
package com.ibm.etools.webedit.freelayout;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.utils.FreeLayoutUtilBase;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.FreeLayoutUtil;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.WysiwygView;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.transfers.FlmTableTransfer;
import com.ibm.etools.webedit.utils.ModelUtil;
import com.ibm.etools.webedit.viewer.utils.FindPartUtil;
import com.ibm.etools.xve.renderer.internal.figures.FlowUtilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Caret;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class FreeLayoutSupportUtil {

	/**
	 * NodeList whose protected appendNode is redeclared in this package, so updateSelection can
	 * call it to build a list from one node.
	 */
	static class MyNodeList extends NodeListImpl {

		protected Node appendNode(Node aNewNode) {
			return super.appendNode(aNewNode);
		}
	}

	public static final String MSG_CANNOT_INSERT_FLMOBJ = ResourceHandler._UI_To_insert_a_Free_Layout_Table_or_a_Text_Cell__you_need_to_be_in_1;
	public static final String MSG_DLG_TITLE = ResourceHandler._UI_Free_Layout_Mode_2;
	public static final String MSG_CANNOT_EDIT_OUTSIDE_TABLE = ResourceHandler._UI_Select_before_editting_outside_of_free_layout_table__3;
	/**
	 * Substring searched for in an IMG src attribute by getSpacerFileName. It must appear after
	 * index 0 to count.
	 */
	public static final String SPACER_FILE_NAME = "pagedesigner_spacer_null"; //$NON-NLS-1$
	
	/**
	 * Cache of isLayoutCell answers, keyed by node; null means caching is off. Entries, including
	 * false answers, are never revalidated against later DOM changes; they last until
	 * removeNodeLayoutCacheMap clears the map.
	 */
	private static HashMap<Node, Boolean> nodeLayoutCacheMap = null;
	
	/**
	 * check current page is free layout mode
	 * @return true when current design page is free layout mode
	 */
	public static boolean isFreeLayoutMode() {
		// True only for an HTMLEditor whose active page type is 0 and whose design page exists and
		// reports free layout mode.
		IEditorPart editor = ActionUtil.getActiveEditorPart();
		if (!(editor instanceof HTMLEditor))
			return false;
		if (((HTMLEditor)editor).getActivePageType() != 0)
			return false;
		if (((HTMLEditor)editor).getDesignPage() == null)
			return false;
		
		return ((HTMLEditor)editor).getDesignPage().isFreeLayoutMode();
	}

	/**
	 * get current free layout insertion configuration
	 * @return InsertionConfiguration
	 */
	public static InsertionConfiguration getInsertionConfig() {
		// After isFreeLayoutMode has confirmed an HTMLEditor, the editor is fetched again and its
		// design page is cast to HTMLDesignPage; the cast assumes that type whenever free layout
		// mode is on.
		if(isFreeLayoutMode()){
			IEditorPart editor = ActionUtil.getActiveEditorPart();
			return ((HTMLDesignPage)((HTMLEditor)editor).getDesignPage()).getInsertionConfig();
		}else
			return null;
	}
	
	/**
	 * get the parent free layout cell element for specified range.
	 * 
	 * @param range
	 * @return Element 
	 */
	public static Element getParentLayoutCell(Range range) {
		// Only the range's start container is examined, and the walk includes that container
		// itself; the end container plays no part.
		if (range == null)
			return null;
		
		Node node = range.getStartContainer();
		while (node != null) {
			if (isLayoutCell(node))
				return (Element)node;
			node = node.getParentNode();
		}
		
		return null;
	}

	/**
	 * get the first parent free layout cell element for the node list.
	 * 
	 * @param list
	 * @return
	 */
	public static Element getParentLayoutCell(NodeList list) {
		// Items are tried in list order, each walking up from itself, so the layout cell around
		// the earliest item wins. An empty list gives null.
		if (list == null)
			return null;
		
		for (int i=0; i < list.getLength(); i++) {
			Node node = list.item(i);
			while (node != null) {
				if (isLayoutCell(node))
					return (Element)node;
				node = node.getParentNode();
			}
		}
		return null;
	}

	/**
	 * get the first parent free layout cell element for the node.
	 * 
	 * @param node
	 * @return
	 */
	public static Element getParentLayoutCell(Node node) {
		// Unlike the Range and NodeList overloads, the walk starts at the parent, so passing a
		// layout cell returns the cell enclosing it, not the cell itself.
		if (node == null)
			return null;
		
		node = node.getParentNode();
		while (node != null) {
			if (isLayoutCell(node))
				return (Element)node;
			node = node.getParentNode();
		}
		return null;
	}

	/**
	 * get the parent layout table element for the node list.
	 * The length of the node should be 1 
	 * @param nodelist
	 * @return Element
	 */
	public static Element getParentLayoutTable(NodeList nodelist) {
		// Looks only at the list items themselves, not their ancestors, and ignores items that are
		// not layout tables. The result is the single layout table found: [tableA, text, tableA]
		// gives tableA, while [tableA, tableB] gives null.
		if (nodelist == null)
			return null;
		
		Element result = null;
		for (int i=0; i < nodelist.getLength(); i++) {
			Node node = nodelist.item(i);
			if (isLayoutTable(node)) {
				if (result == null)
					result = (Element)node;
				else if (!result.equals(node))
					return null;
			}
		}
		return result;
	}

	/**
	 * get the parent table element for the range.
	 * 
	 * @param range
	 * @return Element  the parent table element
	 */
	public static Node getParentTable(Range range) {
		// Uses only the start container and delegates to the Node overload.
		if (range == null)
			return null;
		
		Node node = range.getStartContainer();
		return getParentTable(node);
	}

	/**
	 * get the parent table element for the node.
	 * 
	 * @param node
	 * @return Element  the parent table element
	 */
	public static Node getParentTable(Node node) {
		// Ancestor-or-self walk. The element-type check guards the cast, and the document's
		// EditModelQuery decides what counts as a table element.
		if (node == null)
			return null;
		
		EditModelQuery editModelQuery = EditQueryUtil.getEditQuery(node.getOwnerDocument());
		while (node != null) {
			if ((node.getNodeType() == Node.ELEMENT_NODE) &&
					editModelQuery.isTableElement((Element) node)) {
				return node;
			}
			node = node.getParentNode();
		}			
		return null;
	}

	/**
	 * get TD element form its parent
	 * @param parent
	 * @return Element  the TD element which contains in child nodes
	 */
	public static Element getTdFromParent(Node parent) {
		// FreeLayoutSupport is required only as a gate; the search itself is done by getTd over
		// the descendants of parent.
		IEditorPart editor = ActionUtil.getActiveEditorPart();
		if (!(editor instanceof HTMLEditor))
			return null;
		
		IDesignPage container = ((HTMLEditor)editor).getDesignPage();
		FreeLayoutSupport s = container.getFreeLayoutSupport();
		if (s == null)
			return null;
		
		return (Element)getTd(parent, s);
	}
	
	/**
	 * Depth-first, pre-order search of parent's descendants for the first node named TD, compared
	 * case-insensitively; parent itself is not tested.
	 */
	private static Node getTd(Node parent, FreeLayoutSupport s) {
		if (parent == null)
			return null;
		
		NodeList childList = parent.getChildNodes();
		for (int i=0; i < childList.getLength(); i++) {
			Node child = childList.item(i);
			if (child.getNodeName().equalsIgnoreCase("TD"))
				return child;
			Node result = getTd(child, s);
			if (result != null)
				return result;
		}
		return null;
	}

	/**
	 * get the stored cell size of the copied cell
	 * 
	 * @return
	 */
	public static Dimension getStoredCellSize() {
		// Reads the FlmTableTransfer content from the system clipboard and disposes the clipboard
		// before parsing. A missing or empty string gives null; otherwise
		// FlmTableTransfer.getTdSize parses the size from the text.
		Display display = null;
		Clipboard clipboard = new Clipboard(display);
		FlmTableTransfer transfer = FlmTableTransfer.getInstance();

		String text = (String)clipboard.getContents(transfer);
		clipboard.dispose();
		if (text != null && text.length() > 0)
			return FlmTableTransfer.getTdSize(text);
		return null;
	}

	/**
	 * get the offset from the node's parent table
	 * @param node
	 * @return Rectangle
	 */
	public static Rectangle getTblOffsetRectangle(Node node) {
		// Any failed lookup returns an empty Rectangle (all zero), not null; callers cannot tell
		// this apart from a cell at the table origin.
		Rectangle cellRect = new Rectangle();
		IEditorPart editor = ActionUtil.getActiveEditorPart();
		if (!(editor instanceof HTMLEditor))
			return cellRect;
		
		IDesignPage page = ((HTMLEditor)editor).getDesignPage();
		if (!(page instanceof HTMLDesignPage))
			return cellRect;
		
		GraphicalViewer viewer = ((HTMLDesignPage) page).getActiveViewer();
		if (!(viewer instanceof WysiwygView))
			return cellRect;
		
		// get edit part from viewer
		EditPart ep = ((WysiwygView) viewer).getActiveEditPartFor(node);
		return getTblOffsetRectangle(ep);
	}

	/**
	 * get the offset rectangle from the EditPart's parent table
	 * @param ep
	 * @return offset Rectangle
	 */
	public static Rectangle getTblOffsetRectangle(EditPart ep) {
		// The cell's figure bounds are copied so the figure is not moved by the subtraction.
		// Example: cell at (120,80) inside a table at (100,50) gives (20,30). Without a table
		// root, the cell's own bounds are returned unchanged.
		Rectangle cellRect = new Rectangle();
		if (!(ep instanceof ElementEditPart))
			return cellRect;
		
		Node node = ((NodeEditPart)ep).getNode();
		if (!isLayoutCell(node)) 
			return cellRect;
		
		cellRect = ((ElementEditPart) ep).getFigure().getBounds().getCopy();
		ElementEditPart table = (ElementEditPart)PartAnalyzer.getTableRoot(ep);
		if (table == null)
			return cellRect;
		
		Rectangle tblRect = table.getFigure().getBounds(); 
		
		if (cellRect == null || tblRect == null)
			return cellRect;
		cellRect.x -= tblRect.x;
		cellRect.y -= tblRect.y;
		
		return cellRect;
	}

	/**
	 * get the offset from the parent table relative coordinates
	 */
	public static Rectangle getTblOffsetFromLocal(Node node, Rectangle localRect) {
		// Same subtraction as getTblOffsetRectangle, but applied to a copy of the caller's
		// rectangle instead of the cell figure's bounds. localRect must be non-null, and the
		// cell's edit part must have a table root, because both are dereferenced before any null
		// test.
		Rectangle cellRect = new Rectangle();
		IEditorPart editor = ActionUtil.getActiveEditorPart();
		if (!(editor instanceof HTMLEditor))
			return cellRect;
		
		IDesignPage page = ((HTMLEditor)editor).getDesignPage();
		if (!(page instanceof HTMLDesignPage))
			return cellRect;
		
		GraphicalViewer viewer = ((HTMLDesignPage) page).getActiveViewer();
		if (!(viewer instanceof WysiwygView))
			return cellRect;
		
		// get edit part from viewer
		EditPart ep = ((WysiwygView) viewer).getActiveEditPartFor(node);
		if (ep == null)
			return cellRect;
		if (!isLayoutCell(node))
			return cellRect;

		// The copy keeps the caller's localRect unchanged.
		cellRect = localRect.getCopy();
		Rectangle tblRect = ((ElementEditPart)PartAnalyzer.getTableRoot(ep)).getFigure().getBounds(); 
		
		if (cellRect == null || tblRect == null)
			return cellRect;
		cellRect.x -= tblRect.x;
		cellRect.y -= tblRect.y;
		
		return cellRect;
	}

	/**
	 * get the local rectangle from the offset relative to the parent table
	 */
	public static Rectangle getLocalRectangle(Node node, Rectangle cellRect) {
		// Inverse of getTblOffsetFromLocal: adds the table origin back, so an offset of (20,30) in
		// a table at (100,50) gives (120,80). cellRect is copied first and so must be non-null. On
		// any failed lookup the unshifted copy is returned, not an empty rectangle.
		Rectangle resultRect = cellRect.getCopy();
		IEditorPart editor = ActionUtil.getActiveEditorPart();
		if (!(editor instanceof HTMLEditor))
			return resultRect;
		
		IDesignPage page = ((HTMLEditor)editor).getDesignPage();
		if (!(page instanceof HTMLDesignPage))
			return resultRect;
		
		GraphicalViewer viewer = ((HTMLDesignPage) page).getActiveViewer();
		if (!(viewer instanceof WysiwygView))
			return resultRect;
		
		// get edit part from viewer
		EditPart ep = ((WysiwygView) viewer).getActiveEditPartFor(node);
		if (ep == null)
			return resultRect;
		if (!isLayoutCell(node))
			return resultRect;

		Rectangle tblRect = ((ElementEditPart)PartAnalyzer.getTableRoot(ep)).getFigure().getBounds(); 
		
		if (cellRect == null || tblRect == null)
			return resultRect;
		resultRect.x += tblRect.x;
		resultRect.y += tblRect.y;
		
		return resultRect;
	}
	
	/**
	 * check the possibility for inserting into the table on the Point p
	 * 
	 * @param viewer
	 * @param table
	 * @param p
	 * @return true when the insertion operation is allowed
	 */
	public static boolean canInsert(EditPartViewer viewer, Node table, Point p) {
		// True when the layout model can place a cell of the configured default size with its
		// top-left at p in the given table.
		if (viewer == null || !(viewer instanceof WysiwygView))
			return false;
		if (table == null)			
			return false;
		FreeLayoutSupport freelaySupport = ((WysiwygView)viewer).getFreeLayoutSupport(); 
		if (freelaySupport == null)
			return false;

		LayoutModel flModel = freelaySupport.getFreeLayoutModel(); 
		if (flModel == null)
			return false;

		LayoutHandler flHandler = freelaySupport.getFreeLayoutHandler(); 
		if (flHandler == null)
			return false;

		InsertionConfiguration insConfig = freelaySupport.getInsertionConfig(); 
		if (insConfig == null)
			return false;
		
		// The handler is bound to this viewer and table before the model is queried.
		flHandler.init((WysiwygView)viewer, table);
		Rectangle candidate = new Rectangle(p, insConfig.getDefaultCellDim());
		Rectangle ir = flModel.getInsertableCandidateRect(candidate, true);
		if (ir != null)
			return true;
		return false;
	}

	/**
	 * returns the table edit part which includes the point
	 * @param viewer
	 * @return
	 */
	public static ElementEditPart getLayoutTableAt(EditPartViewer viewer, Point p) {
		// Same as getActiveLayoutTableAt, including its fallback to the document's first active
		// layout table.
		return getActiveLayoutTableAt(viewer, p);
	}
	
	/**
	 * returns the active table edit part which includes the point
	 * @param viewer
	 * @return
	 */
	public static ElementEditPart getActiveLayoutTableAt(EditPartViewer viewer, Point p) {
		// Climbs from the part under p to the first active edit part whose node is a layout table.
		// The climb stops when it reaches a part that is not a NodeEditPart. If nothing is found,
		// the first active layout table in the viewer's document is returned instead, which need
		// not contain p.
		if (viewer == null)
			return null;
		
		// get the active edit part for viewer
		EditPart ep = findObjectAt(p, viewer);

		while (ep != null) {
			if (ep instanceof NodeEditPart) {
				Node node = ((NodeEditPart)ep).getNode();
				if (isLayoutTable(node) && PartAnalyzer.isActiveEditPart(ep))
					break;
				else {
					ep = ep.getParent();
				}
			} else {
				ep = null;
				break;
			}
		}
		
		if (ep != null) {
			return (ElementEditPart)ep;
		}
		
		ep = getActiveLayoutTable(viewer);
		
		if (ep != null) {
			return (ElementEditPart)ep;
		}
		
		return null;
	}

	/**
	 * returns the table edit part which includes the point
	 * @param viewer
	 * @return
	 */
	public static ElementEditPart getLayoutTableExactlyAt(EditPartViewer viewer, Point p) {
		// Same climb as getActiveLayoutTableAt but without the fallback, so null means p is not
		// inside an active layout table.
		if (viewer == null)
			return null;
		
		// get the active edit part for viewer
		EditPart ep = findObjectAt(p, viewer);

		while (ep != null) {
			if (ep instanceof NodeEditPart) {
				Node node = ((NodeEditPart)ep).getNode();
				if (isLayoutTable(node) && PartAnalyzer.isActiveEditPart(ep))
					break;
				else {
					ep = ep.getParent();
				}
			} else {
				ep = null;
				break;
			}
		}
		
		return (ElementEditPart)ep;
	}

	/**
	 * returns the active layout table edit part in the viewer of the edit part
	 * @param ep
	 * @return
	 */
	public static ElementEditPart getLayoutTable(EditPart ep) {
		// ep's own position is ignored; only its viewer matters.
		if (ep == null)
			return null;
		
		return getActiveLayoutTable(ep.getViewer());
	}
	
	/**
	 * returns the root table edit part under the viewer
	 * @param viewer
	 * @return
	 */
	public static ElementEditPart getActiveLayoutTable(EditPartViewer viewer) {
		// Searches the viewer's active document edit part for the first active root layout table.
		if (viewer == null)
			return null;
		DocumentEditPart dep = ViewerUtil.getActiveDocumentEditPart(viewer);
		return getActiveLayoutTable(dep);
	}
	/**
	 * Depth-first search in child order. An inactive child is skipped together with its whole
	 * subtree, because the continue comes before the recursive call. Every child is cast to
	 * NodeEditPart.
	 */
	private static ElementEditPart getActiveLayoutTable(EditPart parent) {
		if (parent == null)
			return null;
		
		List childrenList = parent.getChildren();
		if (childrenList == null || childrenList.size() <= 0)
			return null;
		
		Iterator iter = childrenList.iterator();
		
		ElementEditPart result = null;
		
		while (iter.hasNext()) {
			NodeEditPart ep = (NodeEditPart)iter.next();
			if (!PartAnalyzer.isActiveEditPart(ep))
				continue;
			
			// is this a layout table?
			if (PartAnalyzer.isTableRoot(ep) && isLayoutTable(ep.getNode())) {
				result = (ElementEditPart)ep;
				break;
			}
			result = getActiveLayoutTable(ep);
			if (result != null)
				break;
		}
		return result;
	}

	// Accessor methods
	
	/**
	 * returns true for when element is a free layout table element
	 * @param node
	 * @return
	 */
	public static boolean isLayoutTable(Node node) {
		// Delegates to FreeLayoutUtil.isFreeLayoutTable.
		return FreeLayoutUtil.isFreeLayoutTable(node);
	}

	/**
	 * True for an IDOMElement that is a comment tag named flm:table, matched case-insensitively.
	 */
	public static boolean isLayoutTableComment(Node node) {
		if (node instanceof IDOMElement) {
			IDOMElement elem = (IDOMElement)node;
			if (elem.isCommentTag()){
				String tagname = elem.getTagName();
				if ((tagname != null) && tagname.equalsIgnoreCase("flm:table"))
					return true;
			}
		}
		return false;
	}

	/**
	 * Same test as isLayoutTableComment, for the flm:cell comment tag.
	 */
	public static boolean isLayoutCellComment(Node node) {
		if (node instanceof IDOMElement) {
			IDOMElement elem = (IDOMElement)node;
			if (elem.isCommentTag()){
				String tagname = elem.getTagName();
				if ((tagname != null) && tagname.equalsIgnoreCase("flm:cell"))
					return true;
			}
		}
		return false;
	}

	/**
	 * Same test as isLayoutTableComment, for the flm:spacer comment tag.
	 */
	public static boolean isLayoutTableSpacerComment(Node node) {
		if (node instanceof IDOMElement) {
			IDOMElement elem = (IDOMElement)node;
			if (elem.isCommentTag()){
				String tagname = elem.getTagName();
				if ((tagname != null) && tagname.equalsIgnoreCase("flm:spacer"))
					return true;
			}
		}
		return false;
	}

	/**
	 * @return whether the point p is in the free layout cell
	 */
	public static boolean isInLayoutCell(Point p) {
		// Requires an HTMLEditor with active page type 0, and assumes its design page is an
		// HTMLDesignPage.
		IEditorPart editor = ActionUtil.getActiveEditorPart();
		if (!(editor instanceof HTMLEditor))
			return false;
		if (((HTMLEditor)editor).getActivePageType() != 0)
			return false;
		IDesignPage pageContainer = ((HTMLEditor)editor).getDesignPage();
		EditPartViewer viewer = ((HTMLDesignPage)pageContainer).getActiveViewer();
		EditPart part = getParentLayoutCell(viewer, p);
		if (part != null)
			return true;
		return false;
	}

	/**
	 * @return whether the node is a free layout cell. Also return true for free layout table's spacer cell.
	 */
	public static boolean isLayoutCell(Node node) {
		// With the cache on, a node seen before is answered from the map. New answers, true or
		// false, are stored only while the map exists.
		if(nodeLayoutCacheMap != null && nodeLayoutCacheMap.containsKey(node)){
			return nodeLayoutCacheMap.get(node).booleanValue();
		}
		
		boolean b = FreeLayoutUtil.isFreeLayoutCell(node);
		if (nodeLayoutCacheMap != null)
			nodeLayoutCacheMap.put(node, b);
		
		return b;
	}

	/**
	 * @return the flm:cell comment node for node (free layout cell node)
	 */
	public static Node getCommentElementForLayoutCell(Node node) {
		// Delegates to FreeLayoutUtilBase.
		return FreeLayoutUtilBase.getCommentElementForLayoutCell(node);
	}

	/**
	 * @return the flm:cell comment node to look for
	 */
	public static Element traverseForCommentElement(Node node) {
		// Delegates to FreeLayoutUtilBase.
		return FreeLayoutUtilBase.traverseForCommentElement(node);
	}

	/**
	 * @return whether the point p is in the free layout cell
	 */
	public static boolean isInLayoutCell(EditPartViewer viewer, Point p) {
		// Hit-tests p in the given viewer; only a WysiwygView can yield true.
		EditPart part = getParentLayoutCell(viewer, p);
		if (part != null)
			return true;
		return false;
	}

	/**
	 * @return the layout cell edit part which includes the point p
	 */
	public static EditPart getParentLayoutCell(EditPartViewer viewer, Point p) {
		// Any viewer other than a WysiwygView yields null before hit-testing.
		if (viewer == null || !(viewer instanceof WysiwygView))
			return null;

		EditPart part = findObjectAt(p, viewer);
		return getParentLayoutCell(part);
	}

	/**
	 * @return the layout cell edit part which includes the part
	 */
	public static EditPart getParentLayoutCell(EditPart part) {
		// Climbs from part and returns the first table-cell part whose node is a layout cell. A
		// cell of an ordinary table is passed over, so a plain table nested in a layout cell still
		// leads to the outer layout cell. A non-layout cell whose table root is a layout table
		// ends the search with null. Running out of parents also gives null.
		EditPart tmpPart = part;
		while (tmpPart != null) {
			if (PartAnalyzer.isTableCel(tmpPart)) {
				Node celNode = ((NodeEditPart) tmpPart).getNode();
				if (isLayoutCell(celNode))
					break;
				EditPart tableRoot = PartAnalyzer.getTableRoot(tmpPart);
				if (tableRoot instanceof ElementEditPart && isLayoutTable(((NodeEditPart)tableRoot).getNode()))
					return null;
			}
			tmpPart = tmpPart.getParent();
		}
		return tmpPart;
	}
	
	/**
	 * Hit-tests from the root edit part through FindPartUtil rather than
	 * EditPartViewer.findObjectAt. A missing viewer or root gives null.
	 */
	protected static EditPart findObjectAt(Point point, EditPartViewer viewer) {
		EditPart root = null;
		
		if(viewer != null)
			root = viewer.getRootEditPart();
			
		if(root == null)
			return null;

		EditPart part = FindPartUtil.findEditPartAt(point, root);

		if (part == null)
			return null;

		return part;
	}
	
	public static Node getBodyElementFromChild(Node node) {
		// Returns the nearest ancestor-or-self that the edit query reports as a render root. With
		// no query the walk runs to the top and returns null.
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		while (node != null) {
			if ((query != null) && (query.isRenderRoot(node)))
				return node;
			node = node.getParentNode();
		}
		return null;
	}

	/**
	 * 
	 * @param viewer
	 * @return default size of free layout cell
	 */
	public static Rectangle getDefaultRectangle(EditPartViewer viewer) {
		// Cell of the configured default size at the origin. The insertion configuration is
		// dereferenced without a null check.
		if (viewer == null || !(viewer instanceof WysiwygView))			
			return null;
		FreeLayoutSupport freelaySupport = ((WysiwygView)viewer).getFreeLayoutSupport(); 
		if (freelaySupport == null)
			return null;

		return new Rectangle(new Point(0, 0), freelaySupport.getInsertionConfig().getDefaultCellDim());
	}

	/**
	 * 
	 * @param viewer
	 * @param p
	 * @return Rectangle
	 */
	public static Rectangle getCandidateRectangle(EditPartViewer viewer, Point p) {
		// The candidate starts at p, which is absolute. It is translated into the relative
		// coordinates of the content pane of the part under p, found with the viewer's own
		// findObjectAt.
		if (viewer == null || !(viewer instanceof WysiwygView))			
			return null;
		FreeLayoutSupport freelaySupport = ((WysiwygView)viewer).getFreeLayoutSupport(); 
		if (freelaySupport == null)
			return null;

		Rectangle candidate = new Rectangle(p, freelaySupport.getInsertionConfig().getDefaultCellDim());
		EditPart part = viewer.findObjectAt(p);
		if (part != null && part instanceof GraphicalEditPart) {
			((GraphicalEditPart)part).getContentPane().translateToRelative(candidate);			
		}
		return candidate;
	}
	
	/**
	 * 
	 * @param viewer
	 * @param table
	 * @param candidate
	 * @return Rectangle
	 */
	public static Rectangle getCandidateInserbleRectangle(EditPartViewer viewer, Node table, Rectangle candidate) {
		// Snap type "1" snaps to cells and "2" snaps to the grid, as the same strings are read in
		// getFeedbackRect; any other value uses the model's unsnapped variant. isGridInTable
		// decides which argument slot receives the grid step.
		if (viewer == null || !(viewer instanceof WysiwygView))			
			return null;
		if (table == null)			
			return null;
		FreeLayoutSupport freelaySupport = ((WysiwygView)viewer).getFreeLayoutSupport(); 
		if (freelaySupport == null)
			return null;

		LayoutModel flModel = freelaySupport.getFreeLayoutModel(); 
		if (flModel == null)
			return null;

		LayoutHandler flHandler = freelaySupport.getFreeLayoutHandler(); 
		if (flHandler == null)
			return null;

		PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();

		IEditorPart editor = ActionUtil.getActiveEditorPart(); 
		if (!(editor instanceof HTMLEditor))
			return null;
		IDesignPage page = ((HTMLEditor)editor).getDesignPage();
		if (!(page instanceof HTMLDesignPage))
			return null;

		String snapType = ((HTMLDesignPage)page).getSnapType();
		int gridStep = mgr.getGridStep();
		Rectangle result = null;
		// The handler must be bound to this viewer and table before the model queries below.
		flHandler.init((WysiwygView)viewer, table);

		// In change-size mode the computed rectangle, possibly null, is also stored into the
		// insertion configuration; the other branch only returns it.
		if (freelaySupport.getInsertionConfig().isChangeSize()) {
			if (snapType.equals("1")) {
				result = flModel.getInsertableRect(candidate, true, 0, 0);
			} else if (snapType.equals("2")) {
				if (mgr.isGridInTable()) {
					result = flModel.getInsertableRect(candidate, true, 0, gridStep);
				} else {
					result = flModel.getInsertableRect(candidate, true, gridStep, 0);
				}
			} else {
				result = flModel.getInsertableRect(candidate, false, 0, 0);
			}
			freelaySupport.getInsertionConfig().setInsertRect(result);
		} else {
			if (snapType.equals("1")) {
				result = flModel.getInsertableCandidateRect(candidate, false);
			} else if (snapType.equals("2")) {
				if (mgr.isGridInTable()) {
					result = flModel.getInsertableCandidateRect(candidate, gridStep, true, false);
				} else {
					result = flModel.getInsertableCandidateRect(candidate, gridStep, false, false);
				}
			} else {
				result = flModel.getInsertableCandidateRect(candidate);
			}
		}
		return result;
	}

	public static void updateSelection(HTMLSelectionMediator med, EditPartViewer viewer, Point p) {
		// Replaces the mediator's selection with the layout table directly under p as a one-node
		// list. Nothing changes when no active layout table is there.
		if (med == null)
			return;
		ElementEditPart tablePart = getLayoutTableExactlyAt(viewer, p);
		if (tablePart == null)
			return;
		MyNodeList nl = new MyNodeList();
		nl.appendNode(((NodeEditPart)tablePart).getNode());
		med.setNodeList(nl);
	}
	
	/**
	 * Computes the rectangle drawn while moving or inserting. r is translated into the active
	 * layout table's relative coordinates, and the model is refreshed with both flags. A snapped
	 * candidate is taken when not toggled, otherwise a fallback, and the result is translated back
	 * to absolute. Returns null when r is null, the viewer is not a WysiwygView, or no rectangle
	 * is found.
	 */
	public static Rectangle getFeedbackRect(EditPartViewer v, Rectangle r, boolean isToggled) {
		Rectangle rect = null;
		if (r == null || !(v instanceof WysiwygView))
			return rect;
		
		FreeLayoutSupport flmSupport = ((WysiwygView)v).getFreeLayoutSupport();
		if (flmSupport != null) {
			// The viewer's first active layout table, not necessarily the one under r; when none
			// exists, no coordinate translation is done.
			ElementEditPart tbl = FreeLayoutSupportUtil.getLayoutTable(v.getRootEditPart());
			// #0 transform move rect layout -> content
			Rectangle workR = r.getCopy();
			if (tbl != null && tbl.getFigure() != null)
				tbl.getFigure().translateToRelative(workR);
			
			// #1 get available rectangle on this rect.
			LayoutModel flmModel = flmSupport.getFreeLayoutModel();
			if (flmModel != null) {
				flmModel.updateImmediately(true);
				flmModel.updateImmediately(false);
				
				PageDesignerPreferenceManager mgr = PageDesignerPreferenceManager.getInstance();
				IEditorPart editor = ActionUtil.getActiveEditorPart(); 
				if (!(editor instanceof HTMLEditor))
					return null;
				IDesignPage page = ((HTMLEditor)editor).getDesignPage();
				if (!(page instanceof HTMLDesignPage))
					return null;

				String snapType = ((HTMLDesignPage)page).getSnapType();
				boolean snapCell = false, snapGrid = false;
				if (snapType != null && snapType.equals("1"))
					snapCell = true;
				if (snapType != null && snapType.equals("2"))
					snapGrid = true;
				
				// isToggled turns off both snap modes, so only the fallback below applies.
				if (!isToggled) {
					if (snapCell) {
						rect = flmModel.getInsertableCandidateRect(workR, true);
					} else if (snapGrid) {
						int tblGridStep = mgr.getGridStep();
						if (mgr.isGridInTable()) {
							rect = flmModel.getInsertableCandidateRect(workR, tblGridStep, true, true);
						} else {
							rect = flmModel.getInsertableCandidateRect(workR, tblGridStep, false, true);
						}
					}
				}
				
				// Reached when toggled, when the snap type is neither "1" nor "2", or when
				// snapping found no rectangle.
				if (rect == null) {
					// Outside any layout table, the rectangle is stretched to start at a visible
					// caret. Example: workR (50,60,100,40) with the caret at (20,30) unions with
					// (20,30,130,70), giving (20,30,130,70).
					if (getLayoutTableExactlyAt(v, workR.getLocation()) == null) {
						Point p = getCurrentCaretPosition(v);
						if (p != null) {
							workR.union(p.x, p.y,
									workR.width + workR.x - p.x,
									workR.height + workR.y - p.y);
						}
						if (snapGrid && !isToggled) { // snap grid
							rect = flmModel.getInsertableBaseTableRect(workR, mgr.getGridStep());
						} else {
							rect = workR;
						}
					} else {
						rect = flmModel.getInsertableCandidateRect(workR);
					}
				}

				// #2 transform into entire space
				if (tbl != null && tbl.getFigure() != null && rect != null)
					tbl.getFigure().translateToAbsolute(rect);
			}
		}
		return rect;
	}
	
	/**
	 * The viewer is cast to HTMLGraphicalViewerImpl. A missing or hidden caret gives null;
	 * otherwise the caret's top-left is converted into the root content pane's relative
	 * coordinates.
	 */
	private static Point getCurrentCaretPosition(EditPartViewer viewer) {
		Caret caret = viewer != null ? ((HTMLGraphicalViewerImpl)viewer).getCaret() : null;
		if (caret == null)		
			return null;		
		if (!caret.isVisible())
			return null;
		org.eclipse.swt.graphics.Rectangle rect = caret.getBounds();
		Point p = new Point(rect.x, rect.y);
		EditPart part = viewer.getRootEditPart();
		if (part instanceof GraphicalEditPart)
			((GraphicalEditPart)part).getContentPane().translateToRelative(p);
		return p;
	}
	
	/**
	 * True when width and height both reach the model's minimum base-table rectangle, equality
	 * included. With a minimum of 200x100, 200x100 passes and 199x100 fails. The handler is bound
	 * to the table before the minimum is computed.
	 */
	public static boolean isResizableTableRect(Node table, int width, int height) {
		IEditorPart editor = ActionUtil.getActiveEditorPart(); 
		if (!(editor instanceof HTMLEditor))
			return false;
		IDesignPage page = ((HTMLEditor)editor).getDesignPage();
		if (!(page instanceof HTMLDesignPage))
			return false;
		GraphicalViewer viewer = ((HTMLDesignPage)page).getActiveViewer();
		if (!(viewer instanceof WysiwygView))
			return false;
		FreeLayoutSupport freelaySupport = ((WysiwygView)viewer).getFreeLayoutSupport(); 
		if (freelaySupport == null)
			return false;
		LayoutModel flModel = freelaySupport.getFreeLayoutModel(); 
		if (flModel == null)
			return false;
		if (!flModel.isLayoutTable(table))
			return false;
		LayoutHandler flHandler = freelaySupport.getFreeLayoutHandler(); 
		if (flHandler == null)
			return false;
		flHandler.init((WysiwygView)viewer, table);
		Rectangle minimumRect = flModel.getMinimumBaseTableRect(true);
		if (minimumRect.width > width)
			return false;
		if (minimumRect.height > height)
			return false;
		return true;
	}

	/**
	 * localRect is treated as table-relative and is shifted in place by the table origin. The
	 * caller's rectangle is therefore left in absolute coordinates after a call that gets past the
	 * lookups.
	 */
	public static boolean isResizableCellRect(Node cell, Rectangle localRect) {
		IEditorPart editor = ActionUtil.getActiveEditorPart(); 
		if (!(editor instanceof HTMLEditor))
			return false;
		IDesignPage page = ((HTMLEditor)editor).getDesignPage();
		if (!(page instanceof HTMLDesignPage))
			return false;
		GraphicalViewer viewer = ((HTMLDesignPage)page).getActiveViewer();
		if (!(viewer instanceof WysiwygView))
			return false;
		EditPart eP = ((WysiwygView)viewer).getActiveEditPartFor(cell);
		if (eP == null)
			return false;

		FreeLayoutSupport freelaySupport = ((WysiwygView)viewer).getFreeLayoutSupport(); 
		if (freelaySupport == null)
			return false;

		LayoutModel flModel = freelaySupport.getFreeLayoutModel(); 
		if (flModel == null)
			return false;

		if (!isLayoutCell(cell))
			return false;
		Rectangle tblRect = ((ElementEditPart)PartAnalyzer.getTableRoot(eP)).getFigure().getBounds(); 
		
		if (tblRect == null)
			return false;
		localRect.x += tblRect.x;
		localRect.y += tblRect.y;
		Rectangle testRect = localRect;
		return flModel.canResize(cell, testRect);
	}

	/**
	 * checks whether free layout mode can be set for the active editor:
	 * a non-WML editor on its design page whose document allows TABLE.
	 * 
	 * @return - true if free layout mode can be set
	 */
	public static boolean canSetFreeLayoutMode() {
		IEditorPart editor = ActionUtil.getActiveEditorPart(); 
		if (!(editor instanceof HTMLEditor))
			return false;
		if (((HTMLEditor)editor).getActivePageType() != 0)
			return false;
		if (((HTMLEditor)editor).isWML()) {
			return false;
		}else {
			// The result is true only when the document accepts a TABLE tag.
			if (ModelUtil.isTagAvailable(((HTMLEditor)editor).getDOMDocument(), "TABLE")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * get rough size of String of System Font
	 * 
	 * @param label
	 * @return Dimension
	 */
	public static Dimension getRoughSize(String label) {
		// Height uses the system font's size only when it has exactly one FontData, otherwise 0.
		// An empty or null label is measured as one space, and the width is then widened by half.
		// Example: width 41 and height 9 give (61, 16), since 41*3/2 = 61 in integer division and
		// 9+3+4 = 16.
		Display disp = Display.getDefault();
		Font systemFont = disp.getSystemFont();
		FontData[] fData = systemFont.getFontData();
		int fontHeight = 0, width = 0;
		if (fData.length == 1)
			fontHeight = fData[0].getHeight();
		if (label == null || label.length() == 0)
			width = FlowUtilities.getStringWidth(" ", systemFont);
		else
			width = FlowUtilities.getStringWidth(label, systemFont);
		// widen the measured width by half as a margin
		width = (width*3)/2;
		
		return new Dimension(width, fontHeight + 3 + 4);
	}

    /**
     * get rough size of System Font
     * 
     * @param column
     * @param addToWidth
     * @return Dimension
     */
    public static Dimension getRoughSize(int column, boolean addToWidth) {
		// Width is column times the width of "S", with two extra columns when addToWidth is set.
		// With "S" 7 wide and 10 columns this gives 70, or 84. Height is one line, computed as in
		// getRoughSize(String).
		Display disp = Display.getDefault();
		Font systemFont = disp.getSystemFont();
		FontData[] fData = systemFont.getFontData();
		int fontHeight = 0, width = 0;
		if (fData.length == 1)
			fontHeight = fData[0].getHeight();
        int fontWidth = FlowUtilities.getStringWidth("S", systemFont);//$NON-NLS-1$
        if (addToWidth)
	        width = fontWidth * (column + 2);
        else
	        width = fontWidth * column;
		
		return new Dimension(width, fontHeight + 3 + 4);
    }

	/**
	 * Same width rule as getRoughSize(int, boolean). Each row adds fontHeight+3 and 4 is added
	 * once, so 3 rows at height 9 give 3*12+4 = 40.
	 */
	public static Dimension getRoughSize(int row, int column, boolean addToWidth) {
		Display disp = Display.getDefault();
		Font systemFont = disp.getSystemFont();
		FontData[] fData = systemFont.getFontData();
		int fontHeight = 0, width = 0;
		if (fData.length == 1)
			fontHeight = fData[0].getHeight();
        int fontWidth = FlowUtilities.getStringWidth("S", systemFont);//$NON-NLS-1$
        if (addToWidth)
	        width = fontWidth * (column + 2);
        else
	        width = fontWidth * column;
		
		return new Dimension(width, row * (fontHeight + 3) + 4);
	}

	/**
     * get all children's bounding box
     * 
     * @return union of the children's bounds resized by delta, or null when there is none
     */
	public static Rectangle getBoundaryOfAllChildren(Dimension delta, EditPart parent) {
		// The first graphical child's bounds are copied so union and resize never alter a figure.
		// resize adds delta to the width and height only. Non-graphical children are ignored, and
		// none at all gives null.
		Rectangle result = null;
		Iterator i = parent.getChildren().iterator();
		while (i.hasNext()) {
			EditPart part = (EditPart)i.next();
			if (part instanceof GraphicalEditPart) {
				if (result == null) { // first one
					result = ((GraphicalEditPart) part).getFigure().getBounds().getCopy();
				} else {
					result.union(((GraphicalEditPart) part).getFigure().getBounds());
				}
				
			}
		}
		if (result != null)
			result.resize(delta);
		return result;
	}

	/**
	 * Starts from a copy of rect, so the result always covers rect and is never null. Unlike
	 * getBoundaryOfAllChildren, no delta is applied.
	 */
	public static Rectangle getTransformedBoundsOfAllChildren(Rectangle rect, EditPart parent) {
		Rectangle result = rect.getCopy();
		Iterator i = parent.getChildren().iterator();
		while (i.hasNext()) {
			EditPart part = (EditPart)i.next();
			if (part instanceof GraphicalEditPart) {
				result.union(((GraphicalEditPart) part).getFigure().getBounds().getCopy());
			}
		}
		return result;
	}

	public static void informFreeLayoutMode() {
		// Asks the user to confirm and, on OK, switches the active design part into free layout
		// mode. Nothing happens without an active edit domain.
		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
		if (editDomain == null)
			return;
		
		boolean ans = MessageDialog.openConfirm(editDomain.getDialogParent(), MSG_DLG_TITLE, MSG_CANNOT_INSERT_FLMOBJ);
		if (ans) {
			DesignPart designPart = editDomain.getDesignPart();
			if (designPart != null)
				designPart.setFreeLayoutMode(true);
		}
	}

	/**
	 * @return the layout table edit part which includes the point p
	 */
	public static EditPart getParentLayoutTableIncluding(Point pos, EditPartViewer viewer) {
		// Null for a missing point, a viewer that is not a WysiwygView, or no part under the
		// point.
		if (viewer == null || !(viewer instanceof WysiwygView))
			return null;
		if (pos == null)
			return null;

		EditPart part = findObjectAt(pos, viewer);
		if (part == null)
			return null;
			
		return getParentLayoutTableIncluding(part);
	}

	/**
	 * @return the layout table edit part which includes the part
	 */
	public static EditPart getParentLayoutTableIncluding(EditPart part) {
		// Nearest ancestor-or-self whose node is a layout table; unlike getActiveLayoutTableAt it
		// does not require the part to be active. The climb ends with null at the document part or
		// at any part that is not a NodeEditPart.
		EditPart tmpPart = part;
		Node node = null;
		while (tmpPart != null) {
			if (tmpPart instanceof NodeEditPart) {
				if (tmpPart instanceof DocumentEditPart) {
					return null;
				}
				node = ((NodeEditPart)tmpPart).getNode();
				if (isLayoutTable(node))
					return tmpPart;
			} else {
				return null;
			}
			tmpPart = tmpPart.getParent();
		}
		
		return null;
	}

	/**
	 * Checks only the direct element children of a table element for an flm:spacer comment tag;
	 * deeper descendants are not examined.
	 */
	public static boolean hasSpacerFile(Node node) {
		if (node == null)
			return false;
		
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		
		EditModelQuery editModelQuery = EditQueryUtil.getEditQuery(node.getOwnerDocument());
		if (editModelQuery == null)
			return false;
		
		if (!editModelQuery.isTableElement((Element)node))
			return false;
		
		Node child = node.getFirstChild();
		while (child != null) {
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				child = child.getNextSibling();
				continue;
			}
			if (child instanceof IDOMElement) {
				IDOMElement elem = (IDOMElement)child;
				if (elem.isCommentTag() 
						&& (elem.getTagName().equalsIgnoreCase("flm:spacer"))) //$NON-NLS-1$
					return true;
			}
			child = child.getNextSibling();
		}
		
		return false;
	}
	
	/**
	 * Requires exactly one IMG descendant anywhere under td, since getElementsByTagName searches
	 * all depths. Its src must contain SPACER_FILE_NAME after position 0 and its id must equal
	 * flm:spacer, case-insensitively; any other case gives null.
	 */
	public static Element getSpacerElement(Element td) {
		if (td.getChildNodes() == null)
			return null;
		NodeList nList = td.getElementsByTagName("IMG");  //$NON-NLS-1$
		if (nList == null || nList.getLength() != 1)
			return null;
		Element img = (Element)nList.item(0);
		if (getSpacerFileName(img) == null) 
			return null;
		
		String id = img.getAttribute("id"); 
		if (id != null && id.equalsIgnoreCase("flm:spacer")) { //$NON-NLS-1$
			return img;
		}
		return null;
	}

	/**
	 * True for an element whose getSpacerElement lookup succeeds.
	 */
	public static boolean isSpacerCellElement(Node td) {
		if (td == null)
			return false;
		if (td.getNodeType() != Node.ELEMENT_NODE)
			return false;
		if (getSpacerElement((Element)td) != null)
			return true;
		return false;
	}

	/**
	 * indexOf > 0 rejects a src that begins with the spacer name, so "pagedesigner_spacer_null"
	 * alone is not accepted, while "a/pagedesigner_spacer_null" is.
	 */
	private static String getSpacerFileName(Element img) {
		String src = img.getAttribute("src");  //$NON-NLS-1$
		if (src != null && src.indexOf(SPACER_FILE_NAME) > 0) {
			return src;
		}
		return null;
	}
	
	/**
	 * Turns on isLayoutCell caching. Calling it again while the cache is on keeps the existing
	 * entries.
	 */
	public static void initNodeLayoutCacheMap(){
		if(nodeLayoutCacheMap == null)
			nodeLayoutCacheMap = new HashMap<Node, Boolean>();
	}
	
	/**
	 * Empties the map and turns caching off, so later isLayoutCell calls compute every answer
	 * again.
	 */
	public static void removeNodeLayoutCacheMap(){
		if(nodeLayoutCacheMap != null)
			nodeLayoutCacheMap.clear();
		nodeLayoutCacheMap = null;
	}

}
