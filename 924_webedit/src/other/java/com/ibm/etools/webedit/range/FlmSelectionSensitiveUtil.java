/*
 * Turns the editor's HTML selection into free-layout feedback: a highlight on selected layout
 * cells or tables, a border marker around the current layout table, caret placement inside cells,
 * and status-line text with cell offsets or table size. Selection events come in through the
 * mediator listener. setSelection sorts the selected nodes into lists kept in a shared
 * SelectionInfo, and setSelectionChanged then picks the caret root and either highlights through
 * enableNewSelection or falls back to moving the caret into the first layout cell. The figure of
 * the first sorted part is watched so that moving it refreshes the feedback, and several hit-test
 * helpers walk edit-part parents from a point to find layout cells, tables, empty cells and
 * boundary bands. setViewer and setSelectionMediator must be called before events are useful, and
 * dispose detaches the mediator and frees the cursors.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WysiwygView;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.FocusTarget;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.VisibleNodeEditPart;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.LayoutModel;
import com.ibm.etools.webedit.freelayout.commands.FreeLayRemoveCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayRemoveTableCommand;
import com.ibm.etools.webedit.freelayout.tablemodel.TableManipulationModel;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;
import com.ibm.etools.webedit.viewer.utils.FindPartUtil;
import com.ibm.sse.model.xml.internal.document.NodeListImpl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Caret;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class FlmSelectionSensitiveUtil implements FigureListener, HTMLSelectionListener
{

	/**
	 * Node list handed to the mediator as a new selection; appendNode is re-exposed so
	 * updateMediatorSelection, moveCaret and getNodeList can fill it one node at a time.
	 */
	static class MyNodeList extends NodeListImpl
	{
		private final FlmSelectionSensitiveUtil util;
		/**
		 * MyNodeList constructor.
		 */
		MyNodeList(FlmSelectionSensitiveUtil util)
		{
			super();
			this.util = util;
		}
		/** 今のところ、これは使用されないが、やはり必要な時もあるかもしれないのでオーバーライドできるようにしている。
		 *  Overridden to make appendNode accessible from this class.
		 */
		protected Node appendNode(Node n)
		{
			return super.appendNode(n);
		}
	} // end of MyNodeList
	/**
	 * Sorting of the current selection, rebuilt by setSelection. cellNodeList holds edit parts of
	 * directly selected layout cells and tableNodeList those of layout tables. cellRangeList holds
	 * the layout cell enclosing a selected inner node or the range start. cellFocusedNodeList
	 * holds the focused node's part when that node is itself a layout cell.
	 */
	private class SelectionInfo {
		boolean insideNodeSelected = false;
		boolean isInEmptyCell = false;
		/**
		 * True when the previous selection had cell or table objects and the new one lies inside a
		 * cell; setSelectionChanged uses it to re-enable the text range that an object selection
		 * suspended.
		 */
		boolean isFirstVisitInCell = false;
		List cellNodeList = new ArrayList();
		List cellRangeList = new ArrayList();
		List tableNodeList = new ArrayList();
		List cellFocusedNodeList = new ArrayList();
	};
	
	/**
	 * Pixel width of the cell boundary band. For cell bounds (10,10,100,50) the inner rectangle is
	 * (15,15,90,40), and with margin the outer one is (5,5,110,60).
	 */
	private static int DEFAULT_CELL_OFFSET = 5;		// plus, minus
	/**
	 * Pixel width of the band outside a table's bounds, and also the distance of the four probe
	 * points used by getNearByLayoutTable.
	 */
	private static int DEFAULT_TABLE_OFFSET = 5;	// plus, minus
	
	private HTMLGraphicalViewerImpl viewer;
	/**
	 * Draws the selection decoration around selected layout cells or tables in enableNewSelection.
	 */
	private EditPartHighlighter flmHighlighter = new EditPartHighlighter(); //hilight tabel && cell
	/**
	 * Draws a marker around the bounds of the current layout table; it is hidden whenever the
	 * selection stops touching a layout table.
	 */
	private FlmLayoutTableMarker flmMarker = new FlmLayoutTableMarker();	// 枠線 : damaged border when model changed
	
	/**
	 * Package-visible field that isInEmptyCell, isAtLayoutTable and removeLayout also use as their
	 * walking variable, so its value is whatever the last such call left; getParentLayoutCell
	 * declares a local with the same name.
	 */
	EditPart currentPart = null;
	private HTMLSelectionMediator mediator;
	private RangeSelectionTool selectionTool;
	private boolean active;
	private Cursor moveCursor = null;
	private Cursor pasteCursor = null;
	private Cursor normalCursor = null;
	private Cursor noCursor = null;
	private IFigure figure;

	// モードが変化しても初期化する必用がある。Initialize for each mode is necessary.
	private SelectionInfo selInfo = new SelectionInfo();

	/**
	 * Receives the cell-offset or table-size message at slot 0; when it is null, no status text is
	 * written.
	 */
	private IStatusLine statusLine = null;
	
/**
 * FlmSelectionSensitiveUtil constructor.
 */
public FlmSelectionSensitiveUtil(RangeSelectionTool selectionTool2) {
	// The selection tool owns the caret root and the range manager that this class redirects.
	selectionTool = selectionTool2;
}
/** Releases the mediator, the highlighting and the cursors.
 */
public void dispose() {
	// Detaching the mediator first stops further selection callbacks before deactivation hides the
	// highlighter and marker and clears the caret root.
	setSelectionMediator(null);
	activate(false);
	if (moveCursor != null) {
		moveCursor.dispose();
		moveCursor = null;
	}
	if (pasteCursor != null) {
		pasteCursor.dispose();
		pasteCursor = null;
	}
	if(noCursor != null) {
		noCursor.dispose();
		noCursor = null;
	}
	if(normalCursor != null) {
		normalCursor.dispose();
		normalCursor = null;
	}
}
/**
 * Finds the edit part at the given location.
 */
protected EditPart findObjectAt(org.eclipse.draw2d.geometry.Point mouseLoc, EditPartViewer viewer){
	// Returns null when there is no viewer or root part; otherwise it returns the deepest part
	// that FindPartUtil reports at the point.
	RootEditPart rootEPart = null;
	if (viewer != null) {
		rootEPart = viewer.getRootEditPart();
	}
	if (rootEPart == null) 
		return null;

	EditPart targetObject = null;
	targetObject = FindPartUtil.findEditPartAt(mouseLoc, rootEPart);
	if (targetObject == null) return null;

	return targetObject;

}
/**
 * Moves the listener registration from the old mediator to the new one. When active, it sorts the
 * new mediator's selection right away so selInfo matches it; this calls setSelection only, so no
 * highlight is drawn here.
 */
public void setSelectionMediator(HTMLSelectionMediator mediator2) {
	if (mediator == mediator2) return;
	if (mediator != null)
		mediator.removeHTMLSelectionListener(this);
	mediator = mediator2;
	if (mediator != null) {
		mediator.addHTMLSelectionListener(this);
		if (isActive()) 
			setSelection(mediator.getNodeList(), mediator.getFocusedNode(), mediator.getRange());
	}
}
public void selectionChanged(HTMLSelectionChangedEvent anEvent) {

	// The viewer is dereferenced here, so setViewer must come first. Outside free-layout mode, or
	// when the root has no layout table, all emphasis is cleared.
	if (FreeLayoutSupportUtil.isFreeLayoutMode() && FreeLayoutSupportUtil.getLayoutTable(viewer.getRootEditPart()) != null) {
		NodeList nodeList = anEvent.getNodeList();
		Node focusedNode = anEvent.getFocusedNode();
		Range range = anEvent.getRange();
		// Events whose focused node maps to a part that cannot be edited are dropped, leaving the
		// current feedback as it is.
		if (!VisualEditPartUtil.canEdit(((HTMLGraphicalViewer)viewer).getActiveEditPartFor(focusedNode)))
			return;
		setSelectionChanged(nodeList, focusedNode, range);
	} else {
		clearEmphasys();
	}
	
}
/**
 *  Called from FlmSelectionSensitiveUtil#selectionChanged(above)
 */
protected void setSelectionChanged(NodeList nodeList, Node focusedNode, org.w3c.dom.ranges.Range range)
{
	// Needs a WysiwygView with a free-layout model; without one, nothing changes.
	if (viewer == null || !(viewer instanceof WysiwygView)) return;
	
	final LayoutModel flModel = getFreeLayoutModel();
	if (flModel == null) return;
	
	// The old cell or table highlight is hidden before the lists are rebuilt, so a stale
	// decoration never stays while the new selection is sorted.
	if (selInfo.cellNodeList.size() > 0 || selInfo.tableNodeList.size() > 0) {
		flmHighlighter.setEnabled(false);
		flmHighlighter.setVisible(false);
	}
	
	// setSelection fails when a selected node or the range start has no edit part; all feedback
	// and the viewer selection are then cleared.
	if (!setSelection(nodeList, focusedNode, range)) {
		flmMarker.setEnabled(false);
		flmMarker.setVisible(false);
		viewer.deselectAll();
		return;
	}
	 
	// The caret root as it was before this event; each branch below compares against it so the
	// range manager is only changed when the root really moves.
	EditPart currentCaletHolderRoot = selectionTool.getCaretRoot();
	List cellNodeList = selInfo.cellNodeList;
	// Exactly one directly selected cell: it becomes the caret root and text ranges are suspended,
	// so the cell is handled as an object rather than as text.
	if (cellNodeList.size() == 1) {
		EditPart targetPart = (EditPart)cellNodeList.get(0);
		if (targetPart != currentCaletHolderRoot) {
			selectionTool.setCaretRoot(targetPart);
			selectionTool.getRangeManager().suspendRange();
		}
	}
	List cellRangeList = selInfo.cellRangeList;
	// Selection inside a cell: that cell becomes the caret root and text ranges are enabled. If
	// the root is unchanged but the previous selection was a cell or table object, the range is
	// re-enabled after its earlier suspension.
	if (cellRangeList.size() > 0) {
		EditPart targetPart = (EditPart)cellRangeList.get(0);
		if (targetPart != currentCaletHolderRoot) {
			selectionTool.setCaretRoot(targetPart);
			selectionTool.getRangeManager().enableRange(true);
		}
		else {
			if (selInfo.isFirstVisitInCell) {
				selectionTool.getRangeManager().enableRange(true);
			}
		}
	}
	List tableNodeList = selInfo.tableNodeList;
	if (tableNodeList.size() > 0) {
		// For a selected table the caret root becomes the layout cell around it, or null when the
		// table is not inside a layout cell or sits in an empty cell.
		EditPart targetPart = getParentLayoutCell((EditPart)tableNodeList.get(0));
		if (targetPart != currentCaletHolderRoot) {
			selectionTool.setCaretRoot(targetPart);
			selectionTool.getRangeManager().enableRange(true);
		}
	}


	// Is current selection cell/table New selection? then enable the highlighter.
	if (!selInfo.isInEmptyCell && (selInfo.cellNodeList.size() > 0 || selInfo.tableNodeList.size() > 0 || selInfo.cellRangeList.size() > 0) ) {
		// Any selection touching cells or tables that is not in an empty cell ends here, after the
		// highlight and marker are drawn.
		enableNewSelection();
		return;	// flmMarker と selectionTool.setCaretRoot(); を処理済みなのでここで処理を終える。Set flmMaker and selectionTool.setCaretRoot()
	}


	// First layout cell of the document's first layout table, used as the fallback caret target.
	EditPart tableEditPart = getFirstLayoutCell(getLayoutTable(viewer.getRootEditPart(), null, flModel));

	// If entire docuemnt is selected.
	if (isAllSelected(focusedNode, range)) {
		// Document-wide selection (no focused node, range from render root to render root) clears
		// the caret root so the caret is not confined to a cell.
		selectionTool.setCaretRoot(null);
	}
	else if (selInfo.isInEmptyCell && selInfo.cellRangeList.size() > 0) {
		// In an empty cell that also lies inside a layout cell, the caret goes to the enclosing
		// layout cell's node through moveCaret.
		moveCaret(((VisibleNodeEditPart) selInfo.cellRangeList.get(0)).getNode());	// 指定セルにCaretを移動
	}
	else if (tableEditPart != null && VisualEditPartUtil.canEdit(tableEditPart)) {// テーブルの最初のセルにカーソル移動
		// Focus is taken off the focused node and every listed node first, so no object selection
		// stays drawn once the caret moves into the first cell.
		if (focusedNode != null) {
			EditPart targetpart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(focusedNode);
			if (targetpart instanceof FocusTarget) {
				((FocusTarget)targetpart).setFocus(false, false);
			}
		}
		if (nodeList != null) {
			for(int i=0; i<nodeList.getLength(); i++) {
				EditPart targetpart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(nodeList.item(i));
				if (targetpart instanceof FocusTarget) {
					((FocusTarget)targetpart).setFocus(false, false);
				}
			}
		}
		// The first layout cell becomes the caret root, text ranges are enabled, and moveCaret
		// places a collapsed range at its start.
		selectionTool.setCaretRoot(tableEditPart);
		selectionTool.getRangeManager().enableRange(true);
		moveCaret(((NodeEditPart)tableEditPart).getNode());
	}
	else {	// 表がかかれていない
		// No editable first layout cell: the caret is freed, and if an editable layout table
		// exists, focus is cleared and the table itself becomes the mediator selection unless a
		// table is already selected.
		selectionTool.setCaretRoot(null);
		ElementEditPart tableStartPart = getLayoutTable(viewer.getRootEditPart(), null, flModel);	// get Layout Table start node.
		if (tableStartPart != null && VisualEditPartUtil.canEdit(tableStartPart)) {
			// Collapse if currently focused on a node or nodelist.
			if (focusedNode != null) {
				EditPart targetpart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(focusedNode);
				if (targetpart instanceof FocusTarget) {
					((FocusTarget)targetpart).setFocus(false, false);
				}
			}
			if (nodeList != null) {
				for(int i=0; i<nodeList.getLength(); i++) {
					EditPart targetpart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(nodeList.item(i));
					if (targetpart instanceof FocusTarget) {
						((FocusTarget)targetpart).setFocus(false, false);
					}
				}
			}

			if (selInfo.tableNodeList.size() == 0) {	// select the layout table.
				List editPartList = new ArrayList();
				editPartList.add(tableStartPart);
				updateMediatorSelection(editPartList);
			}
		}
		else {// no table in the document
			// No editable layout table at all, so the marker is hidden.
			flmMarker.setEnabled(false);
			flmMarker.setVisible(false);
		}
	}
	return;
}
/**
 * set Selection
 * @return <code>true</code> 選択処理を実施 continued to do something <code>false</code> 何もせず消灯 do nothing, erace all heighlight and marking.
 */
protected boolean setSelection(NodeList nodeList, Node focusedNode, Range range)
{
	// Returns false without touching the lists when there is no WysiwygView; the null checks below
	// guard the lists inside SelectionInfo.
	if (viewer == null || !(viewer instanceof WysiwygView)) return false;
	if (selInfo.cellNodeList == null)	return false;
	if (selInfo.cellRangeList == null)	return false;
	if (selInfo.tableNodeList == null)	return false;
	if (selInfo.cellFocusedNodeList == null)	return false;

	// Computed from the previous lists before they are cleared. Example: a cell is clicked
	// (cellNodeList=[cell]), then text inside it; the new cellRangeList=[cell] and the flag stays
	// true.
	if (selInfo.cellNodeList.size() > 0 || selInfo.tableNodeList.size() > 0) {
		selInfo.isFirstVisitInCell = true;
	}
	else {
		selInfo.isFirstVisitInCell = false;
	}

	// The lists are cleared on every call so they describe only the new selection.
	selInfo.cellNodeList.clear();
	selInfo.tableNodeList.clear();
	selInfo.cellRangeList.clear();
	selInfo.cellFocusedNodeList.clear();

	Node cellNode;
	EditPart targetEditPart;

	selInfo.insideNodeSelected = false; //this flag doesn't effect now, but reserve.
	selInfo.isInEmptyCell = false;

	// Each selected node is sorted as a layout cell, a layout table or another node; other nodes
	// walk up visible parents to the nearest layout cell.
	if (nodeList != null) {	// selected node list.
		for(int i=0; i<nodeList.getLength(); i++) {
			cellNode = nodeList.item(i);
			targetEditPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(cellNode);
			// A node without an active edit part aborts; the lists stay partly filled and the
			// caller clears the feedback.
			if (targetEditPart == null) return false;
			
			if (FreeLayoutSupportUtil.isLayoutCell(cellNode)) {
				selInfo.cellNodeList.add(targetEditPart);
			}
			else if (FreeLayoutSupportUtil.isLayoutTable(cellNode)) {
				selInfo.tableNodeList.add(targetEditPart);
			}
			else {
				EditPart parent = targetEditPart;
				// 祖先nodeにつき、 cellRangeList を作成
				while (true) {
					// The walk stops at the first non-visible part without adding anything, so a
					// node outside every layout cell can only set the empty-cell flag.
					if (!(parent instanceof VisibleNodeEditPart)) break;
					Node node = ((NodeEditPart) parent).getNode();
					if (FreeLayoutSupportUtil.isLayoutCell(node)) {
						selInfo.cellRangeList.add(parent);
						selInfo.insideNodeSelected = true;
						break;
					}
					else {
						// The flag is set if any part passed on the way up lies in an empty cell.
						if (isInEmptyCell(parent))
							selInfo.isInEmptyCell = true;
						parent = parent.getParent();
					}
				}
			}
		}
	}

	if (range != null) {
		// If exist cell in rangeList,
		// マウスアップ時のDragによる範囲選択のレンジリストから属する親nodeをcellRangeListに追加
		// Parent node belonging to the range list by drag selection.
		boolean inCellNode = false;
		// Only the range start is used; the end container does not affect the lists.
		Node container = range.getStartContainer();
		targetEditPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(container);
		if (targetEditPart == null) {
			if (container instanceof Text) {
				// A text node maps to its parent's edit part; if neither has one, sorting fails.
				targetEditPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(container.getParentNode());	// use a parent node of text node, a text node is not registered. 
				if (targetEditPart == null) return false;
			}
			else {
				return false;
			}
		}

		EditPart parent = targetEditPart;
		while (true) {
			if (parent instanceof VisibleNodeEditPart) {
				Node node = ((NodeEditPart) parent).getNode();
				if (!FreeLayoutSupportUtil.isLayoutCell(node)) {
					if (isInEmptyCell(parent))
						selInfo.isInEmptyCell = true;
					parent = parent.getParent();
				}
				else {
					inCellNode = true;
					break;
				}
			}
			else {
				break;
			}
		}

		// Only the nearest layout cell above the range start is added.
		if (inCellNode) {
			selInfo.cellRangeList.add(parent);
		}
		 
	}
	// Recorded only when the focused node is itself a layout cell; enableNewSelection then selects
	// it in the viewer when there is not exactly one highlight target.
	if (focusedNode != null) {
		// If focusedNode is cell, マウスアップ時のDragによる範囲選択のfocusedNodeなnodeをcellFocusedNodeListに追加
		// Focused node after the mouse up by using drag.
		if (FreeLayoutSupportUtil.isLayoutCell(focusedNode)) {
			targetEditPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(focusedNode);
			if (targetEditPart != null) {
				selInfo.cellFocusedNodeList.add(targetEditPart);
			}
		}
	}

	// Without a cell range, the selection is not "inside" a cell, so the re-enable hint is
	// dropped.
	if (selInfo.cellRangeList.size() == 0) {
		selInfo.isFirstVisitInCell = false;
	}

	// The figure listener goes on the first part by priority: cell range, then cell, then table.
	// Moving that figure then calls figureMoved.
	if (selInfo.cellRangeList.size() > 0) {
		setFigure(((GraphicalEditPart)selInfo.cellRangeList.get(0)).getFigure());
	}
	else if (selInfo.cellNodeList.size() > 0) {
		setFigure(((GraphicalEditPart)selInfo.cellNodeList.get(0)).getFigure());
	}
	else if (selInfo.tableNodeList.size() > 0) {
		setFigure(((GraphicalEditPart)selInfo.tableNodeList.get(0)).getFigure());
	}
	return true;
}
/**
 * Update the selection on the currently active mediator with the specified list of GraphicalEditPart(s)
 * Called from FlmSelectionSensitiveUtil#setSelectionChanged()
 * Called from FlmSelectionSensitiveUtil#eraceCaret()
 */
private void updateMediatorSelection(List selectionList) {
	// Rebuilds the cell and table lists from the given parts and pushes their nodes to the
	// mediator as the new selection.
	if (selectionList == null) return;
	if (viewer == null || !(viewer instanceof WysiwygView)) return;
	
	selInfo.cellNodeList.clear();
	selInfo.tableNodeList.clear();
	
	Node node;
	MyNodeList newSelectionList = null;
	Iterator i = selectionList.iterator();
	NodeEditPart child;
	while(i.hasNext()) {
		Object obj = i.next();
		// An element that is not a NodeEditPart ends the method with the lists partly rebuilt and
		// the mediator untouched.
		if (!(obj instanceof NodeEditPart))	return;
		child = (NodeEditPart)obj;
		node = child.getNode();
		if (FreeLayoutSupportUtil.isLayoutCell(node)) {
			selInfo.cellNodeList.add(child);
		}
		else if (FreeLayoutSupportUtil.isLayoutTable(node)) {
			selInfo.tableNodeList.add(child);
		}

		// Orphan parts are sorted but not pushed; if every part is an orphan, a null node list is
		// set on the mediator.
		if (!PartAnalyzer.isOrphan(child)) {
			if (newSelectionList == null) {
				newSelectionList = new MyNodeList(this);
			}
			newSelectionList.appendNode(node);
		}
	}
	// Needs a mediator; setSelectionMediator must have supplied one.
	mediator.setNodeList(newSelectionList);
}

/**
 * Called from FlmSelectionSensitiveUtil#dispose()
 */
public void activate(boolean b) {
	// Setting the same state again does nothing.
	if (b == active) return;
	active = b;
	if (b && mediator != null) {
	}
	// Deactivation hides both decorations and frees the caret; activation redraws nothing until
	// the next selection event.
	if (!b) {
		flmHighlighter.setEnabled(false);
		flmHighlighter.setVisible(false);

		flmMarker.setEnabled(false);
		flmMarker.setVisible(false);

		selectionTool.setCaretRoot(null);
	}
}

public boolean isActive() {
	return active;
}
public void setViewer(EditPartViewer viewer2) {
	// The cast means only HTMLGraphicalViewerImpl viewers are accepted; most methods also require
	// it to be a WysiwygView.
	viewer = (HTMLGraphicalViewerImpl)viewer2;
	flmHighlighter.setViewer(viewer2);
}

/**
 * Called from FlmSelectionSensitiveUtil#setSelectionChanged()
 * Called from FlmSelectionSensitiveUtil#figureMoved()
 */
protected void enableNewSelection() {
	
	// Called for a cell or table object selection, and again after its figure moves.
	if (viewer == null || !(viewer instanceof WysiwygView)) return;

	// The marker is hidden first and redrawn at the end around the current table, so a moved table
	// never keeps a marker at its old bounds.
	flmMarker.setEnabled(false);
	flmMarker.setVisible(false);
	

	// Selected cells take priority over selected tables as the highlight targets.
	List highlightObjList = selInfo.cellNodeList;
	if (highlightObjList.size() == 0) {
		highlightObjList = selInfo.tableNodeList;
	}
	// With exactly one target, text-range decoration is hidden, focus is dropped and the cell
	// highlighter draws that one part.
	if (highlightObjList.size() == 1) {

		// Erace character selection decoration
		selectionTool.getRangeManager().getHighlighter().setEnabled(false);
		selectionTool.getRangeManager().getHighlighter().setVisible(false);

		// Releace Drag focus ('drag' means the text range selection)
		if (viewer != null) {
			Iterator it = highlightObjList.iterator();
			while (it.hasNext()) {
				// Every FocusTarget in the list goes through the two focus calls below, so no
				// focus decoration stays on the highlighted part.
				Object obj = (Object)it.next();
				if (obj instanceof FocusTarget) {
					((FocusTarget)obj).setFocus(true, true);		// Clear before focused, focused cell vs current focuse cell.
					((FocusTarget)obj).setFocus(false, false);		// Clear current focuse cell.
				}
			}
		}
		// The previous caret root also loses focus, so focus drawn in another cell does not stay
		// next to the new highlight.
		EditPart currentCaletHolderRoot = selectionTool.getCaretRoot();
		if (currentCaletHolderRoot instanceof FocusTarget) {
			((FocusTarget)currentCaletHolderRoot).setFocus(false, false);
		}

		flmHighlighter.setEnabled(true);
		flmHighlighter.setVisible(true);

		// The container carries the target list at index 0; the highlighter takes a list of
		// containers.
		SelectionContainer container = new SelectionContainer();
		container.setSelection(0, highlightObjList);

		List containerList = new ArrayList();
		containerList.add(container);

		flmHighlighter.showSelection(containerList);
	
	} else if (viewer != null) {			//1or2 selection 1:selected, 2:focused
		// With zero or several targets, a focused layout cell is selected in the viewer instead of
		// being highlighted.
		if (selInfo.cellFocusedNodeList.size() > 0) {
			viewer.select((EditPart)selInfo.cellFocusedNodeList.get(0));
		}
	}

	LayoutModel flModel;
	ElementEditPart tablePart;

	flModel = getFreeLayoutModel();
	// The current table is the selected table, or else the nearest layout-table ancestor of the
	// first selected cell or cell range.
	tablePart = getCurrentLayoutTable(flModel);
	if (tablePart != null){
		flmMarker.setViewer(viewer);
		flmMarker.setEnabled(true);
		flmMarker.setVisible(true);
		flmMarker.markTable(tablePart.getFigure().getBounds());
	}
	//show off cell range info panel
	GraphicalEditPart cPart = null;
	// When both lists hold exactly one part, the cell range overrides the cell, so text inside a
	// cell reports that cell's offset rectangle.
	if (selInfo.cellNodeList.size() == 1)
		cPart = (GraphicalEditPart)selInfo.cellNodeList.get(0);
	if (selInfo.cellRangeList.size() == 1)
		cPart = (GraphicalEditPart)selInfo.cellRangeList.get(0);
	if(cPart != null && statusLine != null){
	    
	    Rectangle boxer = FreeLayoutSupportUtil.getTblOffsetRectangle(cPart);
	    Integer intX = new Integer(boxer.x);
		Integer intY = new Integer(boxer.y);
		Integer intWidth = new Integer(boxer.width);
		Integer intHeight = new Integer(boxer.height);
		
		String fmt = ResourceHandler.getString("_UI_(x,_y,_width,_height)___1");
		// The four offset values fill the placeholders of the localized pattern in x, y, width,
		// height order.
		String text = MessageFormat.format(fmt,new Integer[]{intX,intY,intWidth,intHeight});
		statusLine.setMessage(0,text);		
	}
	//show off table size info panel
	GraphicalEditPart tPart = null;
	// A single selected table writes its figure size to the same slot 0, replacing any cell
	// message written above.
	if (selInfo.tableNodeList.size() == 1)
		tPart = (GraphicalEditPart)selInfo.tableNodeList.get(0);
	if(tPart != null && statusLine != null){
	    Vector v = new Vector();
		v.add(new Integer(tPart.getFigure().getBounds().width));
		v.add(new Integer(tPart.getFigure().getBounds().height));
		
		String text = ResourceHandler.getString("UI_STATUS_Resize",v.toArray());
		statusLine.setMessage(0,text);		
	}
	
}

/**
 * @return <code>false</code> if the part is null, otherwise selects the part and returns <code>true</code>.
 */
protected boolean eraceCaret(EditPart ep)
{
	// The text range is suspended even when no part is given, so a null argument still removes the
	// caret.
	selectionTool.getRangeManager().suspendRange();

	if (ep == null) {
		return false;	// 何もせず
	} else {
		List selectionList = new ArrayList();
		selectionList.add(ep);
		updateMediatorSelection(selectionList);	// selected pureple update.
		return true;
	}
}

/**
 * Get a caret holder Table
 */
protected EditPart getActiveCaretHolderTable() {
	// With no caret root, the document's first layout table is returned; otherwise it returns the
	// table root of the caret root.
	if (viewer == null || !(viewer instanceof WysiwygView)) return null;
	
	EditPart caretHolder = selectionTool.getCaretRoot();
	if (caretHolder == null) {
		final LayoutModel flModel = getFreeLayoutModel();
		if (flModel == null) return null;
		return getLayoutTable(viewer.getRootEditPart(), null, flModel);
	}
	return PartAnalyzer.getTableRoot(caretHolder);
}

/**
 * Get a caret holder
 */
protected EditPart getActiveCaretHolder() {
	// Returns the caret root, or the document's first layout table when no root is set.
	if (viewer == null || !(viewer instanceof WysiwygView)) return null;
	
	EditPart caretHolder = selectionTool.getCaretRoot();
	if (caretHolder == null) {
		final LayoutModel flModel = getFreeLayoutModel();
		if (flModel == null) return null;
		caretHolder = getLayoutTable(viewer.getRootEditPart(), null, flModel);
	}
	return caretHolder;
}
/**
 * Finds the layout cell holding the current edit-part range; returns null when there is no model,
 * no range, or neither end lies inside a layout cell.
 */
protected EditPart getActiveCaretHolderCell() {
	if (viewer == null || !(viewer instanceof WysiwygView)) return null;

	final LayoutModel flModel = getFreeLayoutModel();
	if (flModel == null) return null;
	
	EditPartRange range = selectionTool.getRangeManager().getRange();
	if (range == null) return null;
	EditPart startPart = range.getStartObject();
	EditPart endPart = range.getEndObject();
	Node node;

	// 逆のレンジの場合、既にCaretがセルの外にある場合は、endPartをチェック
	// Check, endPart, when the caret is out of the cell.
	while(endPart != null) {
		if(PartAnalyzer.isTableCel(endPart)) {				
			node = ((NodeEditPart)endPart).getNode();
			if (FreeLayoutSupportUtil.isLayoutCell(node))
				return endPart;
		}
		endPart = endPart.getParent();
	}
	
	// セルの内部にあるかどうか
	// Check, startPart, when the caret is out of the cell.
	while(startPart != null) {
		if(PartAnalyzer.isTableCel(startPart)) {				
			node = ((NodeEditPart)startPart).getNode();
			if (FreeLayoutSupportUtil.isLayoutCell(node))
				return startPart;
		}
		startPart = startPart.getParent();
	}

	// 表の内部ではない
	return null;
}

/**
 * Called from FlmSelectionSensitiveUtil#getLayoutHolderPartAt()
 * Called from FlmSelectionSensitiveUtil#getLayoutTablePartAt()
 */
protected ElementEditPart getNearbyLayoutTableAt(org.eclipse.draw2d.geometry.Point pt) {
	// The point is only null-checked; the result is the document's first layout table whatever the
	// position.
	if (viewer == null || !(viewer instanceof WysiwygView)) return null;
	if (pt == null) return null;

	final LayoutModel flModel = getFreeLayoutModel();
	if (flModel == null) return null;
	return getLayoutTable(((WysiwygView) viewer).getRootEditPart(), null, flModel);
}
/**
 * Returns the first layout table below part, or the first one after start when start is given.
 */
protected ElementEditPart getLayoutTable(EditPart part, EditPart start, LayoutModel flModel) {
	Node node, ancestor;
	EditPart child;
	EditPart result = null;

	boolean startFlag = false;

	// With no start, the first layout table met in a depth-first preorder walk is returned; every
	// caller here passes null.
	if (start == null) startFlag = true;

	if (part == null) return null;

	Iterator i = part.getChildren().iterator();
	while (i.hasNext()) {
		child = (EditPart)i.next();
		if (PartAnalyzer.isTableRoot(child)) {	// Is Table??
			node = ((NodeEditPart)child).getNode();
			// Table roots that are not layout tables are not returned, but they are still searched
			// through by the recursive call below.
			if (flModel.isLayoutTable(node)) {
				if (startFlag) {
					result = child;
					return (ElementEditPart)result;
				} else if (start != null) {
					if (child.equals(start)) {
						startFlag = true;
					}
				}
			}
		}
		result = getLayoutTable(child, start, flModel);
		if (result != null) {
			return (ElementEditPart)result;
		}
	}
	result = null;
	return (ElementEditPart)result;
}
/**
 * Picks the table that the marker is drawn around: a selected table first, otherwise the nearest
 * layout-table ancestor of the first selected cell, or else of the first cell range.
 */
private ElementEditPart getCurrentLayoutTable(LayoutModel model) {
	if (model == null) return null;
	List nodeList;
	NodeEditPart node;
	nodeList = selInfo.tableNodeList;
	if (nodeList.size() > 0) {
		return (ElementEditPart) nodeList.get(0);
	}
	if (nodeList.size() == 0) {
		nodeList = selInfo.cellNodeList;
	}
	if (nodeList.size() == 0) {
		nodeList = selInfo.cellRangeList;
	}
	if (nodeList.size() > 0) {
		node = (NodeEditPart) nodeList.get(0);
		while (node != null) {
			Node theNode = node.getNode();
			if (model.isLayoutTable(theNode)) {
				return (ElementEditPart)node;
			}
			node = (NodeEditPart)node.getParent();
		}
		return null;
	}
	return null;
}

/**
 * Depth-first search for the first layout cell. A table cell that is not a layout cell is not
 * descended into, so layout cells nested inside ordinary cells are skipped.
 */
protected EditPart getFirstLayoutCell(EditPart editPart) {
	if (editPart == null)
		return null;
	List childrenList = editPart.getChildren();
	Iterator it = childrenList.iterator();
	EditPart childPart;
	EditPart result = null;
	Node node;
	while (it.hasNext()) {
		childPart = (EditPart)it.next();
		if (PartAnalyzer.isTableCel(childPart)) {
			node = ((NodeEditPart)childPart).getNode();
			if (FreeLayoutSupportUtil.isLayoutCell(node)) {
				return childPart;
			}
		}
		else {
			result = getFirstLayoutCell(childPart);
			if (result != null) {
				node = ((NodeEditPart)result).getNode();
				if (FreeLayoutSupportUtil.isLayoutCell(node)) {
					return result;
				}
			}
		}
	}
	return result;
}

protected Node getLayoutHolderAt(Point pt) {
	if (pt == null) return null;
	// Returns the node of the part found by getLayoutHolderPartAt, or null.
	ElementEditPart targetPart = getLayoutHolderPartAt(pt);
	if (targetPart != null) {
		return targetPart.getNode();
	}
	return null;
}

/**
 * Returns the layout cell or layout table at the point, or the nearby layout table.
 */
protected ElementEditPart getLayoutHolderPartAt(Point pt)
{
	// Walks up from the part under the point until a layout cell or layout table is found.
	// Reaching a non-node part or the document part falls back to the first layout table of the
	// document.
	if (viewer == null || !(viewer instanceof WysiwygView)) return null;
	if (pt == null) return null;
	EditPart targetObject = null;
	Node node = null;
	targetObject = findObjectAt(pt, viewer);
	while(targetObject != null) {
		if(!(targetObject instanceof NodeEditPart)) {
			node = null;
			break;
		} else if (targetObject instanceof DocumentEditPart) {
			node = null;
			break;
		} else {
			node = ((NodeEditPart)targetObject).getNode();		
		}
		if(FreeLayoutSupportUtil.isLayoutCell(node))
			break;
		if(FreeLayoutSupportUtil.isLayoutTable(node))
			break;

		targetObject = targetObject.getParent();
	}
	if (node != null) {
		return (ElementEditPart)targetObject;
	}

	return getNearbyLayoutTableAt(pt);
}

/**
 * Returns the layout table at the point, or the nearby layout table.
 */
protected ElementEditPart getLayoutTablePartAt(Point pt)
{
	if (viewer == null || !(viewer instanceof WysiwygView)) return null;
	if (pt == null) return null;
	EditPart targetObject = null;
	Node node = null;
	// Like getLayoutHolderPartAt, but it stops only at layout tables and tests them with the
	// viewer's own free-layout model.
	FreeLayoutSupport support = ((WysiwygView) viewer).getFreeLayoutSupport();
	targetObject = findObjectAt(pt, viewer);
	while(targetObject != null) {
		if(!(targetObject instanceof NodeEditPart)) {
			node = null;
			break;
		} else if (targetObject instanceof DocumentEditPart) {
			node = null;
			break;
		} else {
			node = ((NodeEditPart)targetObject).getNode();		
		}
		if(support.getFreeLayoutModel().isLayoutTable(node))
			break;

		targetObject = targetObject.getParent();
	}
	if (node != null) {
		return (ElementEditPart)targetObject;
	}

	return getNearbyLayoutTableAt(pt);
}

/**
* Return EditPart of layout cell when the Point inside a cell.
*/
protected ElementEditPart getActiveLayoutCellAt(Point pt)
{
	// The layout cell enclosing the part under the point, or null inside an empty cell or outside
	// any layout cell.
	if (viewer == null || !(viewer instanceof WysiwygView)) return null;
	if (pt == null) return null;
	return getParentLayoutCell(findObjectAt(pt, viewer));
}

/**
 * Finds the layout cell containing the edit part.
 * @param aEditPart 
 * @return ElementEditPart レイアウトセルのノード return null if aEditPart is in an empty cell or not in a layout cell
 */
protected ElementEditPart getParentLayoutCell(EditPart aEditPart) {
	// The local currentPart hides the field of the same name. The empty-cell test runs before the
	// layout-cell test, so a part inside an empty cell returns null even if a layout cell lies
	// above it.
	if (viewer == null || !(viewer instanceof WysiwygView)) return null;
	EditPart currentPart = aEditPart;
	Node node = null;
	while(currentPart != null) {
		if(!(currentPart instanceof NodeEditPart)) {
			currentPart = null;
			break;
		} else if (currentPart instanceof DocumentEditPart) {
			currentPart = null;
			break;
		} else {
			node = ((NodeEditPart)currentPart).getNode();		
		}

		if (isInEmptyCell(currentPart)){
			currentPart = null;
			break;
		}

		if(FreeLayoutSupportUtil.isLayoutCell(node))
			break;
		currentPart = currentPart.getParent();
	}
	return (ElementEditPart)currentPart;
}

/** Check the Point(pt) inside an empty cell. 引数の座標をチェックし、空セル内にあればture値を返す。 
 * otherwise the return value is false. 空セル内でない場合は false が返る。
 */
protected boolean isAtEmptyCell(Point pt)
{
	// Hit-tests the point and applies isInEmptyCell to the part found.
	if (viewer == null || !(viewer instanceof WysiwygView)) return false;
	if (pt == null) return false;
	EditPart targetEditPart = null;
	targetEditPart = findObjectAt(pt, viewer);
	return isInEmptyCell(targetEditPart);
}
/** Check the edit part inside an empty cell. 引数のEditPartをチェックし、空セル内にあればture値を返す。 
 * otherwise the return value is false. 空セル内でない場合は false が返る。
 * 
 * Called from (FLM::) FlmSelectionSensitiveUtil#getParentLayoutCell()
 */
protected boolean isInEmptyCell(EditPart aEditPart)
{
	// Walks up to the first table cell. An empty cell is a table cell that is not a layout cell
	// and whose table root is a layout table; a layout cell gives false.
	if (viewer == null || !(viewer instanceof WysiwygView)) return false;

	currentPart = aEditPart;
	Node node = null;
	while(currentPart != null) {
		if(!(currentPart instanceof NodeEditPart)) {
			return false;
		} else {
			node = ((NodeEditPart)currentPart).getNode();		
		}
		if (PartAnalyzer.isTableCel(currentPart)) {
			if (!FreeLayoutSupportUtil.isLayoutCell(node)) {
				currentPart = PartAnalyzer.getTableRoot(currentPart);
				node = ((NodeEditPart)currentPart).getNode();		
				if (FreeLayoutSupportUtil.isLayoutTable(node)) {
					return true;	// Inside empty cell.
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}
		currentPart = currentPart.getParent();
	}
	return false;
}

protected boolean isAtLayoutTable(Point pt)
{
	if (viewer == null || !(viewer instanceof WysiwygView)) return false;
	if (pt == null) return false;
	// Returns true as soon as any ancestor of the part under the point is a layout table in the
	// viewer's model.
	FreeLayoutSupport support = ((WysiwygView) viewer).getFreeLayoutSupport();
	currentPart = findObjectAt(pt, viewer);
	org.w3c.dom.Node node = null;
	while(currentPart != null) {
		if(!(currentPart instanceof NodeEditPart)) {
			return false;
		} else {
			node = ((NodeEditPart)currentPart).getNode();		
		}
		if(support.getFreeLayoutModel().isLayoutTable(node)) {
			return true;
		}
		currentPart = currentPart.getParent();
	}
	return false;
}

/**
 * On Cell boundary
 * @return <code>true</code>:  マウス位置がセルの枠線近接範囲 mouse position nearby border of cell
 * @return <code>false</code>: マウス位置がセルの枠線内部近接範囲 mouse position next or inside cell
 */
protected boolean isAtLayoutCellBoundary(Point pt) {
	// Without margin the outer edge equals the cell bounds, so the band lies only within 5 pixels
	// inside the border. For a cell (0,0,100,100), (2,50) gives true and (-2,50) gives false.
	if (pt == null) return false;
	if (getLayoutCellBoundary(pt, findObjectAt(pt, viewer), false) != null) {
		return true;
	}
	return false;
}
/**
 * マウス位置がセルの枠線近接範囲からマージンを含むチェックをする。
 * On Cell boundary
 * @return <code>true</code>:  マウス位置がセルの枠線近接範囲 mouse position nearby border of cell
 * @return <code>false</code>: マウス位置がセルの枠線内部近接範囲 mouse position next or inside cell
 */
protected boolean isAtLayoutCellBoundary(Point pt, EditPart part) {
	if (pt == null) return false;
	// With margin the band reaches 5 pixels either side of the border, so (-2,50) on a cell
	// (0,0,100,100) also counts.
	if (getLayoutCellBoundary(pt, part, true) != null) {
		return true;
	}
	return false;
}

/**
 * @param pt マウスの座標
 * @param part テーブルに関係がありそうなEditPart (its ancestail)
 * @return セル境界に位置する場合、その位置するセル、そうでないを場合は null
 *         Cell boundary nearby margin of cell
 *
 * Called from FlmSelectionSensitiveUtil#isAtLayoutCellBoundary()
 */
protected ElementEditPart getLayoutCellBoundary(Point pt, EditPart part, boolean margin) {
	// Returns the first layout cell, walking up from the part, whose boundary band contains the
	// point; inner points are excluded because the handles are drawn at the cell edges.
	if (viewer == null || !(viewer instanceof WysiwygView)) return null;
	if (pt == null) return null;
	if (part == null) return null;

	Node node;
	// A copy is translated so the caller's point is not changed.
	Point ptCell = pt.getCopy();

	EditPart child = part;
	while(child != null) {
		if(child instanceof ElementEditPart) {
			node = ((NodeEditPart)child).getNode();
			if (FreeLayoutSupportUtil.isLayoutCell(node)) {

				// The point is converted into the cell figure's relative coordinates before being
				// compared with its bounds.
				Rectangle boundsCell = ((ElementEditPart)child).getFigure().getBounds();
				((ElementEditPart)child).getFigure().translateToRelative(ptCell);		
				Rectangle boundsOuterEdge = boundsCell.getCopy();
				if (margin) {
					boundsOuterEdge.expand(DEFAULT_CELL_OFFSET, DEFAULT_CELL_OFFSET);
				}
				Rectangle boundsInnerEdge = boundsCell.getCopy().shrink(DEFAULT_CELL_OFFSET, DEFAULT_CELL_OFFSET);
				if (boundsOuterEdge.contains(ptCell)) {
					if (!boundsInnerEdge.contains(ptCell)) {	// exclude inner-point of cell (Handles are drawn at cell corners.)
						return (ElementEditPart)child;
					}
				}
			}
		}
		child = child.getParent();
	}

	return null;
}

/**
 * @param pt マウスの座標
 * @return 表の縁に位置する場合、その位置する表  table boundary nearby margin of table
 */
protected ElementEditPart getLayoutTableBoundary(Point pt){
	// The table band lies only outside the bounds: for a table (0,0,200,100) the outer rectangle
	// is (-5,-5,210,110), so (203,50) is in the band and (198,50) is not.
	if (viewer == null || !(viewer instanceof WysiwygView)) return null;
	if (pt == null) return null;
	LayoutModel flModel;

	flModel = getFreeLayoutModel();
	if (flModel == null) return null;
	ElementEditPart parentTablePart = (ElementEditPart)getParentLayoutTableAt(pt, viewer, flModel);

	if (parentTablePart != null) {
		Point ptTable = pt.getCopy();

		Rectangle boundsTable = parentTablePart.getFigure().getBounds();
		parentTablePart.getFigure().translateToRelative(ptTable);
		Rectangle boundsOuterEdge = boundsTable.getCopy().expand(DEFAULT_TABLE_OFFSET, DEFAULT_TABLE_OFFSET);
		Rectangle boundsInnerEdge = boundsTable.getCopy();
		if (boundsOuterEdge.contains(ptTable)) {
			if (!boundsInnerEdge.contains(ptTable)) {	// exclude inner-point of table
				return parentTablePart;
			}
		}
	} 

	// A point just outside a table is not inside it, so nearby probing finds it. For (203,50) the
	// probe at (198,50) hits the table, and the band test above then succeeds.
	ElementEditPart nearByTablePart = getNearByLayoutTable(pt, parentTablePart);
	if (nearByTablePart == null) {
		return null;
	} else {
		Point ptTable = pt.getCopy();

		Rectangle boundsTable = nearByTablePart.getFigure().getBounds();
		nearByTablePart.getFigure().translateToRelative(ptTable);
		Rectangle boundsOuterEdge = boundsTable.getCopy().expand(DEFAULT_TABLE_OFFSET, DEFAULT_TABLE_OFFSET);
		Rectangle boundsInnerEdge = boundsTable.getCopy();
		if (boundsOuterEdge.contains(ptTable)) {
			if (!boundsInnerEdge.contains(ptTable)) {	// exclude inner-point of table
				return nearByTablePart;
			}
		}
	}
	return null;
}

/** The point(pt) is - Does the pointer location is, when the pointer is away from a table.
 * Not with-in the table.
 * 表の外にマウスがある時、その付近にある表を検索する。
 * @param pt マウスの座標
 * @param header 除外する表（マウス位置の表）the table to skip
 * Called from FlmSelectionSensitiveUtil#getLayoutTableBoundary()
 */
private ElementEditPart getNearByLayoutTable(org.eclipse.draw2d.geometry.Point pt, ElementEditPart header) {
	// Probes 5 pixels right, left, below and above the point, in that order, and returns the first
	// layout table found that is neither header nor the table containing header's parent.
	if (viewer == null || !(viewer instanceof WysiwygView)) return null;
	if (pt == null) return null;
	LayoutModel flModel;

	flModel = getFreeLayoutModel();
	if (flModel == null) return null;
	EditPart foundPart;
	org.eclipse.draw2d.geometry.Point ptNear;

	ptNear = new org.eclipse.draw2d.geometry.Point(pt.x + DEFAULT_TABLE_OFFSET, pt.y);
	foundPart = getParentLayoutTableAt(ptNear, viewer, flModel);
	if (foundPart != null) {
		if (header == null) {
			return (ElementEditPart)foundPart;
		}
		else if (!foundPart.equals(header)) {
			if (!foundPart.equals(PartAnalyzer.getTableRoot(header.getParent())))
				return (ElementEditPart)foundPart;
		}
	}

	ptNear = new org.eclipse.draw2d.geometry.Point(pt.x - DEFAULT_TABLE_OFFSET, pt.y);
	foundPart = getParentLayoutTableAt(ptNear, viewer, flModel);
	if (foundPart != null) {
		if (header == null) {
			return (ElementEditPart)foundPart;
		}
		else if (!foundPart.equals(header)) {
			if (!foundPart.equals(PartAnalyzer.getTableRoot(header.getParent())))
				return (ElementEditPart)foundPart;
		}
	}

	ptNear = new org.eclipse.draw2d.geometry.Point(pt.x, pt.y + DEFAULT_TABLE_OFFSET);
	foundPart = getParentLayoutTableAt(ptNear, viewer, flModel);
	if (foundPart != null) {
		if (header == null) {
			return (ElementEditPart)foundPart;
		}
		else if (!foundPart.equals(header)) {
			if (!foundPart.equals(PartAnalyzer.getTableRoot(header.getParent())))
				return (ElementEditPart)foundPart;
		}
	}

	ptNear = new org.eclipse.draw2d.geometry.Point(pt.x, pt.y - DEFAULT_TABLE_OFFSET);
	foundPart = getParentLayoutTableAt(ptNear, viewer, flModel);
	if (foundPart != null) {
		if (header == null) {
			return (ElementEditPart)foundPart;
		}
		else if (!foundPart.equals(header)) {
			if (!foundPart.equals(PartAnalyzer.getTableRoot(header.getParent())))
				return (ElementEditPart)foundPart;
		}
	}

	return null;
}
/**
 * The viewer parameter hides the field; the walk climbs visible node parts until the model reports
 * a layout table.
 */
private EditPart getParentLayoutTableAt(org.eclipse.draw2d.geometry.Point pt, HTMLGraphicalViewer viewer, LayoutModel flModel) {
	EditPart foundPart;

	foundPart = findObjectAt(new Point (pt.x, pt.y), viewer);

	while (foundPart != null) {
		if (foundPart instanceof VisibleNodeEditPart) {
			Node node = ((NodeEditPart)foundPart).getNode();
			if(flModel.isLayoutTable(node)) {
				return foundPart;
			}
		}
		foundPart = foundPart.getParent();
	}
	return null;
}

/**
 * レイアウト情報を削除する。
 */
protected boolean removeLayout() {
	// Builds one removal command per selected layout cell and runs them as a single compound
	// command on the active edit domain.
	if (viewer == null || !(viewer instanceof WysiwygView)) return false;
	
	// Get active editingdomain
	HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
	if (domain == null) return false;
	List commands = new ArrayList();
	
	Command command = null;
	if (selInfo.cellNodeList != null) {
		Iterator it = selInfo.cellNodeList.iterator();
		while(it.hasNext()) {
			currentPart = (EditPart)it.next();
			command = new FreeLayRemoveCellCommand(
				((NodeEditPart)currentPart).getNode());
			commands.add(command);
		}
	} else if (selInfo.tableNodeList != null) {
		Iterator it = selInfo.tableNodeList.iterator();
		while(it.hasNext()) {
			command = new FreeLayRemoveTableCommand(
				((NodeEditPart)currentPart).getNode());
		}
	}
	// Returns false when nothing was queued; the compound command takes its label from the last
	// command built.
	if (commands.size() > 0 && command != null) {
		String label = ((RangeCommand)command).getLabel();
		domain.execCommand(new CompoundHTMLCommand(label, commands));
		return true;
	}
	return false;
}

/**
 * Three cases: an empty cell gets a collapsed range at offset 0 of its own part; a layout cell
 * gets one at its first child, or at the cell itself when that child is a nested layout table; any
 * other node becomes the mediator's selection.
 */
protected void moveCaret(Node target) {
	if (target == null) return;
	if (TableManipulationModel.isEmptyCell((Element)target)) {
		// The range manager's range object is changed in place and then set back, so the manager
		// is told of the new position.
		EditPartRange range = selectionTool.getRangeManager().getRange();

		EditPart targetPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor((Node)target);
		range.setStart(targetPart, 0);
		range.setEnd(targetPart, 0);
		selectionTool.getRangeManager().setRange(range);
	}
	else if (FreeLayoutSupportUtil.isLayoutCell(target)) {
		EditPartRange range = selectionTool.getRangeManager().getRange();
		Node child = target.getFirstChild();
		if (FreeLayoutSupportUtil.isLayoutTable(child)) {
			EditPart targetPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor((Node)target);
			range.setStart(targetPart, 0);
			range.setEnd(targetPart, 0);
		}
		else {
			EditPart targetPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor((Node)child);
			range.setStart(targetPart, 0);
			range.setEnd(targetPart, 0);
		}
		selectionTool.getRangeManager().setRange(range);
	}
	else {
		// select the target node.
		MyNodeList newSelectionList = new MyNodeList(this);
		newSelectionList.appendNode(target);

		mediator.setNodeList(newSelectionList);
	}
}

/**
 * Returns the caret position in figure coordinates, or null if the caret is not visible.
 */
protected Point getCurrentCaretPosition(){
	
	// The SWT caret bounds are in control coordinates; they are converted to the root figure's
	// relative coordinates.
	Caret cr = (viewer != null) ? viewer.getCaret() : null;
	if (cr == null) return null;
	if (!cr.isVisible()) return null;
	org.eclipse.swt.graphics.Rectangle r = cr.getBounds();

	Point p = new Point(r.x, r.y);

	EditPart rootPart = viewer.getRootEditPart();
	if (rootPart instanceof GraphicalEditPart) {
		((GraphicalEditPart)rootPart).getFigure().translateToRelative(p);
	}
	
	return p;
}

/** Check, is there a Caret.
 * Caretの有無
 * in the FLM-LayoutTable-Cell
 */
protected boolean isCaretVisible() {
	// True when the mediator's range lies in a layout cell; it needs a mediator to be set.
	Range range = mediator.getRange();
	Node rangeHolerCell;
	if (range != null) {
		rangeHolerCell = FreeLayoutSupportUtil.getParentLayoutCell(range);
		if (rangeHolerCell != null) {
			return true;
		}
	}
	return false;
}
/**
 * moveCursorを返す。
 */
public Cursor getMoveCursor() {
	// Created lazily once per instance and disposed along with the viewer control; dispose() also
	// frees it.
	if (moveCursor == null && viewer != null) {
		moveCursor = new Cursor(viewer.getControl().getDisplay(), SWT.CURSOR_SIZEALL);
		viewer.getControl().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent ev) {
				if (moveCursor != null && !moveCursor.isDisposed()) {
					moveCursor.dispose();
				}
			}
		});
	}
	return moveCursor;
}
/**
 * pasteCursorを返す。
 */
public Cursor getPasteCursor() {
	if (pasteCursor == null && viewer != null) {
		pasteCursor = new Cursor(viewer.getControl().getDisplay(), SWT.CURSOR_SIZEALL);
		viewer.getControl().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent ev) {
				if (pasteCursor != null && !pasteCursor.isDisposed()) {
					pasteCursor.dispose();
				}
			}
		});
	}
	return pasteCursor;
}
/**
 * noCursorを返す。
 */
public Cursor getNoCursor() {
	if (noCursor == null && viewer != null) {
		noCursor = new Cursor(viewer.getControl().getDisplay(), SWT.CURSOR_NO);
		viewer.getControl().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent ev) {
				if (noCursor != null && !noCursor.isDisposed()) {
					noCursor.dispose();
				}
			}
		});
	}
	return noCursor;
}
/**
 * Stops move notifications; the next setSelection that finds a part attaches a listener again.
 */
protected void resetFigureMoveListener() {
	if (figure != null) {
		figure.removeFigureListener(this);
		figure = null;
	}
}
/**
 * Called from FlmSelectionSensitiveUtil#setSelection()
 */
private void setFigure(IFigure f) {
	// Assigning the same figure again is a no-op, so the listener is never registered twice.
	if (figure == f) return;
	if (figure != null) {
		figure.removeFigureListener(this);
	}
	figure = f;
	if (figure != null) {
		figure.addFigureListener(this);
	}
}

/**
 * FLMの「移動」に対する状態リスナ。
 * キーアクションでもtrue,マウス操作でも、新しい座標が指定された場合に即時に呼び出される。
 *
 * フラグとしては、selInfo.cellNodeList であるか selInfo.tableNodeList では、highligher を更新する。
 */
public void figureMoved(IFigure source) {
	// Only cell or table object selections are redrawn on a move; a text range inside a cell does
	// not trigger a refresh.
	if (selInfo.cellNodeList.size() > 0) {
		enableNewSelection();
	}
	else if (selInfo.tableNodeList.size() > 0) {
		enableNewSelection();
	}
}
/**
 * Returns null for a missing viewer, a viewer that is not a WysiwygView, or one without
 * free-layout support.
 */
public LayoutModel getFreeLayoutModel() {
	if (viewer == null) return null;
	if (!(viewer instanceof WysiwygView)) return null;
	FreeLayoutSupport support = ((WysiwygView) viewer).getFreeLayoutSupport();
	if (support == null) return null;
	return support.getFreeLayoutModel();
}

/**
 * Bottom-right corner of the table in absolute coordinates plus the border width. With border="2"
 * and a corner at (300,200) the result is (302,202); without a border attribute it is (301,201).
 */
protected Point getTableBottomRight(GraphicalEditPart tablePart) {
	Point ptTableBottomRight = new Point();
	if (getFreeLayoutModel() == null) {
		return ptTableBottomRight;
	}
	if (tablePart == null)
		return ptTableBottomRight;
		
	String border = ((Element)((NodeEditPart)tablePart).getNode()).getAttribute("border");
	ptTableBottomRight = tablePart.getFigure().getBounds().getBottomRight();	// border分を加算する。
	tablePart.getFigure().translateToAbsolute(ptTableBottomRight);
	if (border != null && border.length() > 0) {
		// The Integer constructor throws NumberFormatException for a border value that is not a
		// number.
		ptTableBottomRight.translate(new Integer(border).intValue(), new Integer(border).intValue());
	} else {
		ptTableBottomRight.translate(1, 1);
	}

	return ptTableBottomRight;
}

/**
 * 
 * @param focusedNode
 * @param range
 * @return true if nothing is focused and both range containers are the render root
 */
protected boolean isAllSelected(Node focusedNode, Range range) {
	// A document-wide selection has no focused node and a range whose start and end containers are
	// both render roots.
	if (range == null) return false;
	if (focusedNode != null) return false;

	EditModelQuery eq = EditQueryUtil.getEditQuery(range.getStartContainer());
	if (eq != null) {
		if (eq.isRenderRoot(range.getStartContainer())
			&&	eq.isRenderRoot(range.getEndContainer())) {

			return true;
		}
	}

	return false;
}
protected List getTableNodeList() {
	// Returns the live list, which is cleared and refilled on each selection change.
	return selInfo.tableNodeList;
}
protected List getCellNodeList() {
	return selInfo.cellNodeList;
}
protected NodeList getNodeList(Node focusNode){
	// Wraps one node in a fresh list, as moveCaret does for a non-cell node.
	MyNodeList newSelectionList = new MyNodeList(this);
	newSelectionList.appendNode(focusNode);
 	return newSelectionList;
}

public void setStatusLine(IStatusLine statusLine) {
	this.statusLine = statusLine;
}
/**
 * Cleaning cells highlighting and table boundary markings
 */
private void clearEmphasys() {
	// The highlighter, viewer selection and lists are reset only when cell or table objects were
	// selected; the marker is hidden in every case.
	if (selInfo.cellNodeList.size() > 0 || selInfo.tableNodeList.size() > 0) {
		if (viewer != null) {
			flmHighlighter.setEnabled(false);
			flmHighlighter.setVisible(false);
			if (viewer.getFocusEditPart() != null)
				viewer.deselectAll();
		}
		selInfo.cellNodeList.clear();
		selInfo.tableNodeList.clear();
		
		selInfo.cellRangeList.clear();
		selInfo.cellFocusedNodeList.clear();
	}

	flmMarker.setEnabled(false);
	flmMarker.setVisible(false);

}
}
