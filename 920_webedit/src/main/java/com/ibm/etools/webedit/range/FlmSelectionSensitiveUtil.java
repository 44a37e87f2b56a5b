/*
 * Follows the HTML selection in a WYSIWYG design view and, in free layout mode, sorts the selected
 * edit parts into layout cells, layout tables and the layout cells that hold the caret range. It
 * then steers the range selection tool's caret root, a cell highlighter and a table marker from
 * that sorting. Events enter through selectionChanged, which drops selections outside free layout.
 * setSelectionChanged then calls setSelection to rebuild the shared SelectionInfo before it picks
 * a caret root and an emphasis. The other helpers answer hit tests against the viewer's edit part
 * tree, such as which layout cell or table lies at a point, or whether a point is on a cell or
 * table border. Most queries return null or false until setViewer supplies a WysiwygView.
 */
package com.ibm.etools.webedit.range;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.utils.FreeLayoutUtilBase;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.FreeLayoutUtil;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.page.design.WysiwygView;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.FocusTarget;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.editparts.VisibleNodeEditPart;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.LayoutModel;
import com.ibm.etools.webedit.freelayout.commands.FreeLayRemoveCellCommand;
import com.ibm.etools.webedit.freelayout.commands.FreeLayRemoveTableCommand;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.taglib.design.VCTElement;
import com.ibm.etools.webedit.utils.VisualEditPartUtil;
import com.ibm.etools.webedit.viewer.utils.FindPartUtil;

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
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Caret;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class FlmSelectionSensitiveUtil implements FigureListener, HTMLSelectionListener {

	/**
	 * Overrides appendNode only to delegate, so the enclosing class can call it on the lists it
	 * builds for the mediator.
	 */
	class MyNodeList extends NodeListImpl {
		protected Node appendNode(Node node) {
			return super.appendNode(node);
		}
	}
	
	/**
	 * Sorting of the current selection, cleared and refilled by setSelection. cellNodeList and
	 * tableNodeList hold the parts of selected layout cells and tables. cellRangeList holds the
	 * layout cell that encloses a selected node or the range start. cellFocusedNodeList holds the
	 * focused node's part when it is a layout cell.
	 */
	private class SelectionInfo {
		boolean isInEmptyCell = false;
		/**
		 * True when the previous selection had cells or tables and the new one has a range inside
		 * a layout cell; it makes setSelectionChanged re-enable the range even when the caret root
		 * is unchanged.
		 */
		boolean isFirstVisitInCell = false;
		List cellNodeList = new ArrayList();
		List cellRangeList = new ArrayList();
		List tableNodeList = new ArrayList();
		List cellFocusedNodeList = new ArrayList();
	}
		
	/**
	 * Margins in figure coordinates. A cell's border band is 5 wide just inside its bounds, and 5
	 * more outside when wide. A table's band is 5 outside its bounds. getNearByLayoutTable probes
	 * 5 away in each direction.
	 */
	private static int DEFAULT_CELL_OFFSET = 5;
	private static int DEFAULT_TABLE_OFFSET = 5;
	
	private HTMLGraphicalViewerImpl viewer;
	
	private EditPartHighlighter flmHighlighter = new EditPartHighlighter();
	private FlmLayoutTableMarker flmMarker = new FlmLayoutTableMarker();
	/**
	 * Scratch field overwritten by isInEmptyCell, isAtLayoutTable and removeLayout; it carries no
	 * state between calls.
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
	
	private SelectionInfo selInfo = new SelectionInfo();
	private IStatusLine statusLine = null;

	public FlmSelectionSensitiveUtil(RangeSelectionTool tool) {
		selectionTool = tool;
	}
	
	/**
	 * Unregisters from the mediator first so no more events arrive. Deactivation hides the
	 * overlays and clears the caret root only if the object was active. The cursors are freed
	 * last.
	 */
	public void dispose() {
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
		if (noCursor != null) {
			noCursor.dispose();
			noCursor = null;
		}
		if (normalCursor != null) {
			normalCursor.dispose();
			normalCursor = null;
		}
	}

	/**
	 * Hit testing is delegated to FindPartUtil, starting from the viewer's root part; the result
	 * is null when there is no viewer, no root or no hit.
	 */
	protected EditPart findObjectAt(Point location, EditPartViewer viewer) {
		EditPart part;
		EditPart result = null;
		part = null;
		if (viewer != null) 
			part = viewer.getRootEditPart();
		if (part == null)
			return null;
		
		part = FindPartUtil.findEditPartAt(location, part);
		if (part == null)
			return null;
	
		result = part;
		return result;
	}
	
	/**
	 * Setting the same mediator again does nothing. While active, the new mediator's current
	 * selection is sorted at once, so selInfo matches it before any event arrives.
	 */
	public void setSelectionMediator(HTMLSelectionMediator mediator) {
		if (this.mediator == mediator)
			return;
		
		if (this.mediator != null) {
			this.mediator.removeHTMLSelectionListener(this);
		}
		
		this.mediator = mediator;
		
		if (mediator != null) {
			mediator.addHTMLSelectionListener(this);
			if (isActive()) 
				setSelection(mediator.getNodeList(), mediator.getFocusedNode(), mediator.getRange());
		}
	}
	
	/**
	 * Outside free layout mode, or when the root has no layout table, any earlier emphasis is
	 * cleared and the event goes no further.
	 */
	public void selectionChanged(HTMLSelectionChangedEvent event) {
		if(!FreeLayoutSupportUtil.isFreeLayoutMode()){
			clearEmphasys();
			return;
		}
		if(FreeLayoutSupportUtil.getLayoutTable(viewer.getRootEditPart()) == null){
			clearEmphasys();
			return;
		}
		NodeList nodeList = event.getNodeList();
		Node focusedNode = event.getFocusedNode();
		Range range = event.getRange();
		// Walks up from the range start to the nearest table element. If that table is not a free
		// layout table, the caret is editing text in an ordinary table, so emphasis is cleared.
		// With no table ancestor the event carries on.
		if(range != null){
			Node n = range.getStartContainer();
			EditModelQuery query = EditQueryUtil.getEditQuery(n);
			while(query != null && n != null){
				if(n.getNodeType()== Node.ELEMENT_NODE){
					if(query.isTableElement((Element)n)){
						if (!FreeLayoutUtil.isFreeLayoutTable(n)) {
							//Br Selection support when textEdit outside of free layout Table
							clearEmphasys();
							return;
						}
						break;
					}
				}
				n = n.getParentNode();
			}
		}
		
		// A part that cannot be edited ends handling without clearing the current state.
		EditPart mPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(focusedNode);
		if (!VisualEditPartUtil.canEdit(mPart)) 
			return;
		setSelectionChanged(nodeList, focusedNode, range);
	
	}
	
	/**
	 * Selection is informed by MediatorListener.
	 */
	protected void setSelectionChanged(NodeList nodeList, Node focusedNode, Range range) {
		if (viewer == null)
			return;
		if (!(viewer instanceof WysiwygView))
			return;
		LayoutModel flModel = getFreeLayoutModel();
		if (flModel == null)
			return;

		// Hides the highlighter left by an earlier cell or table selection before the selection is
		// sorted again.
		if (selInfo.cellNodeList.size() > 0 || selInfo.tableNodeList.size() > 0) {
			flmHighlighter.setEnabled(false);
			flmHighlighter.setVisible(false);
		}

		// for table selection with mouse (controled with selection)
		boolean inThisViewer = setSelection(nodeList, focusedNode, range);
		if (!inThisViewer) {
			flmMarker.setEnabled(false);
			flmMarker.setVisible(false);
			viewer.deselectAll();
			return;
		}

		// Remembered before any branch runs, so each branch below switches the caret root only
		// when its target differs.
		EditPart lastCaretRoot = selectionTool.getCaretRoot();

		List list = selInfo.cellNodeList;
		// Exactly one selected cell becomes the caret root with the range suspended, so the cell
		// itself stays selected rather than text inside it.
		if (list.size() == 1) {
			EditPart p = (EditPart) list.get(0);
			if (p != lastCaretRoot) {
				selectionTool.setCaretRoot(p);
				selectionTool.getRangeManager().suspendRange();
			} 
		}

		// for Cell selection with mouse(controled with caret range) 
		list = selInfo.cellRangeList;
		if (list.size() > 0) {
			EditPart p = (EditPart) list.get(0);
			if (p != lastCaretRoot) {
				selectionTool.setCaretRoot(p);
				selectionTool.getRangeManager().enableRange(true);
			} else if(selInfo.isFirstVisitInCell){
				selectionTool.getRangeManager().enableRange(true);
			}
			
		}

		// For a selected table, the caret root becomes the layout cell that encloses it; this is
		// null when the table sits in no layout cell.
		list = selInfo.tableNodeList;
		if (list.size() > 0) {
			EditPart p = getParentLayoutCell((EditPart) list.get(0));
			if (p != lastCaretRoot) {
				selectionTool.setCaretRoot(p);
				selectionTool.getRangeManager().enableRange(true);
			} 
		}
		//goto cell selection
		if (!selInfo.isInEmptyCell && (selInfo.cellNodeList.size() > 0 || selInfo.tableNodeList.size() > 0 || selInfo.cellRangeList.size() > 0)) {
			enableNewSelection();
			return;
		}

		flmMarker.setEnabled(false);
		flmMarker.setVisible(false);

		// A range whose two ends are render roots, with no focused node, is a select-all. The
		// caret root is dropped so the caret is not bound to a cell.
		if (isAllSelected(focusedNode, range)) {
			// if CSR exceeds FLM Table
			selectionTool.setCaretRoot(null);
		} 
		
		// a single selected layout cell needs no further handling
		if (nodeList != null) {
			if (nodeList.getLength() == 1) {
				Node mNode = (Node) nodeList.item(0);
				if (FreeLayoutSupportUtil.isLayoutCell(mNode)) {
					return;
				}
			}
		}
		
		//goto characters selection
		Node cNode = null;
		if (range != null) {
			cNode = range.getStartContainer();
		} else {
			cNode = nodeList.item(0);
		}

		EditPart cPart = (EditPart) ViewerUtil.getActiveEditPartFor(viewer, cNode);
		EditPart tablePart = FreeLayoutSupportUtil.getParentLayoutTableIncluding(cPart);
		// Inside an ordinary cell of a layout table, the caret moves into the table's first layout
		// cell. If the table has no layout cell, the table itself is selected through the mediator
		// and marked.
		if (tablePart != null && selInfo.isInEmptyCell) {
			EditPart cellPart = getFirstLayoutCell(tablePart);
			if (cellPart != null) {
				selectionTool.setCaretRoot(cellPart);
				selectionTool.getRangeManager().enableRange(true);
				moveCaret(((NodeEditPart) cellPart).getNode());
			} else {
				List l = new ArrayList();
				l.add(tablePart);
				updateMediatorSelection(l);
				enableNewSelection();
				flmMarker.setVisible(true);
				flmMarker.setEnabled(true);
			}
		}
		return;
	}
	
	/**
	 * Rebuilds selInfo from one selection and returns true when the selection was sorted for this
	 * viewer. Every early false leaves the lists as they were at that moment, possibly half
	 * filled.
	 */
	protected boolean setSelection(NodeList nodeList, Node focusedNode, Range range) {
		if (viewer == null)
			return false;
		if (!(viewer instanceof WysiwygView))
			return false;

		if (selInfo.cellNodeList == null)
			return false;
		if (selInfo.cellRangeList == null)
			return false;
		if (selInfo.tableNodeList == null)
			return false;
		if (selInfo.cellFocusedNodeList == null)
			return false;

		// Worked out from the previous lists before they are cleared: a prior cell or table
		// selection marks this as a possible first visit.
		if (selInfo.cellNodeList.size() > 0 || selInfo.tableNodeList.size() > 0) {
			selInfo.isFirstVisitInCell = true;
		} else {
			selInfo.isFirstVisitInCell = false;
		}

		selInfo.cellNodeList.clear();
		selInfo.tableNodeList.clear();
		selInfo.cellRangeList.clear();
		selInfo.cellFocusedNodeList.clear();
		selInfo.isInEmptyCell = false;
		
		if (nodeList != null) {
			// Each node is sorted as a layout cell, a layout table, or content. For content, the
			// walk up through visible parts records the enclosing layout cell in cellRangeList.
			// Any node without an active part aborts with false.
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = (Node) nodeList.item(i);
				EditPart nodePart = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(node);
				if (nodePart == null)
					return false;
				if (FreeLayoutSupportUtil.isLayoutCell(node)) {
					selInfo.cellNodeList.add(nodePart);
				} else if (FreeLayoutSupportUtil.isLayoutTable(node)) {
					selInfo.tableNodeList.add(nodePart);
				} else {
					EditPart pp = nodePart;
					while (pp instanceof VisibleNodeEditPart) {
						if (FreeLayoutSupportUtil.isLayoutCell(((NodeEditPart) pp).getNode())) {
							selInfo.cellRangeList.add(pp);
							break;
						}
						// Flags the empty-cell case while walking. isInEmptyCell walks upward from
						// pp by itself, so any level can set it.
						if (isInEmptyCell(pp)) {
							selInfo.isInEmptyCell = true;
						}
						pp = pp.getParent();
					}
				}
			}
		}
		if (range != null) {
			Node node = range.getStartContainer();
			EditPart nodePart = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(node);
			// A text node often has no part of its own, so its parent element's part stands in;
			// other nodes without a part abort.
			if (nodePart == null){
				if(node instanceof Text){
					nodePart = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(node.getParentNode());
					if(nodePart == null)
						return false;
				}else{
					return false;
				}
			}
			EditPart pp = nodePart;
			boolean isLayoutCell = false;
			while (pp instanceof VisibleNodeEditPart) {
				if (FreeLayoutSupportUtil.isLayoutCell(((NodeEditPart) pp).getNode())) {
					isLayoutCell = true;
					break;
				}
				if (isInEmptyCell(pp)) {
					selInfo.isInEmptyCell = true;
				}
				pp = pp.getParent();
			}	
			// Only a range start enclosed by a layout cell adds that cell; otherwise the walk just
			// sets the empty-cell flag.
			if (isLayoutCell) {
				selInfo.cellRangeList.add(pp);
			}
		}
		if (focusedNode != null && FreeLayoutSupportUtil.isLayoutCell(focusedNode)) { 
			EditPart nodePart = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(focusedNode);
			if (nodePart != null)
				selInfo.cellFocusedNodeList.add(nodePart);
		}
		
		if (selInfo.cellRangeList.size() == 0) {
			selInfo.isFirstVisitInCell = false;
		}

		// The figure to watch for moves is chosen in order: range cell, then selected cell, then
		// selected table. When none exists, the previously watched figure is kept.
		if(selInfo.cellRangeList.size() > 0){
			setFigure(((GraphicalEditPart)selInfo.cellRangeList.get(0)).getFigure());
		}else if(selInfo.cellNodeList.size() > 0){
			setFigure(((GraphicalEditPart)selInfo.cellNodeList.get(0)).getFigure());
		}else if(selInfo.tableNodeList.size() > 0){
			setFigure(((GraphicalEditPart)selInfo.tableNodeList.get(0)).getFigure());
		}
		return true;
	}
		
	/**
	 * Re-sorts the given parts into cellNodeList and tableNodeList and pushes their nodes to the
	 * mediator. The first part that is not a NodeEditPart stops the method before the mediator is
	 * updated. cellRangeList and cellFocusedNodeList are left alone.
	 */
	private void updateMediatorSelection(List selectionList) {
		if(selectionList == null)return;
		if (viewer == null) return;
		if (!(viewer instanceof WysiwygView)) return;

		selInfo.cellNodeList.clear();
		selInfo.tableNodeList.clear();

		Iterator i = selectionList.iterator();

		MyNodeList nodeList = null;

		while (i.hasNext()) {
			EditPart part = (EditPart) i.next();
			if (!(part instanceof NodeEditPart)) return;
			Node node = ((NodeEditPart) part).getNode();
			
			if (FreeLayoutSupportUtil.isLayoutCell(node)) {
				selInfo.cellNodeList.add(part);
			} else if (FreeLayoutSupportUtil.isLayoutTable(node)) {
				selInfo.tableNodeList.add(part);
			}

			// Orphan parts are still sorted but not sent. If every part is an orphan, the mediator
			// receives null.
			if (!PartAnalyzer.isOrphan(part)) {
				if (nodeList == null)
					nodeList = new MyNodeList();
				nodeList.appendNode(node);
			}
		}

		mediator.setNodeList(nodeList);
	}
	
	/**
	 * Acts only on a change of state. Deactivation hides both overlays and frees the caret root;
	 * activation shows nothing until the next selection.
	 */
	public void activate(boolean b) {
		if (b != active) {
			active = b;
			if (!active) {
				flmHighlighter.setEnabled(false);
				flmHighlighter.setVisible(false);
				flmMarker.setEnabled(false);
				flmMarker.setVisible(false);
				selectionTool.setCaretRoot(null);
			}
		}
	}
	
	public boolean isActive() {
		return active;
	}
	
	/**
	 * The viewer must be an HTMLGraphicalViewerImpl or the cast throws. The highlighter gets the
	 * viewer now; the marker gets it later in enableNewSelection.
	 */
	public void setViewer(EditPartViewer viewer) {
		this.viewer = (HTMLGraphicalViewerImpl) viewer;
		flmHighlighter.setViewer(viewer);
	}
	
	/**
	 * Draws the emphasis for the sorted selection: a highlight for a single cell or table, a
	 * marker around the current layout table, and a status line message with the cell's or table's
	 * geometry.
	 */
	protected void enableNewSelection() {
		if (viewer == null)
			return;
		if (!(viewer instanceof WysiwygView))
			return;

		flmMarker.setEnabled(false);
		flmMarker.setVisible(false);

		// Selected cells take priority over tables. The highlighter is used only when exactly one
		// item is in the chosen list.
		List list = selInfo.cellNodeList;
		if (list.size() == 0) {
			list = selInfo.tableNodeList;
		}
		if (list.size() == 1) {
			// Hides the range tool's own highlighter so it does not overlap the cell highlight.
			// Each FocusTarget in the list gets setFocus(true, true) and then setFocus(false,
			// false). The caret root's focus is cleared.
			selectionTool.getRangeManager().getHighlighter().setEnabled(false);
			selectionTool.getRangeManager().getHighlighter().setVisible(false);
			if (viewer != null) {
				for (Iterator itr = list.iterator(); itr.hasNext();) {
					Object obj = itr.next();
					if(obj instanceof FocusTarget){
						((FocusTarget)obj).setFocus(true, true);
						((FocusTarget)obj).setFocus(false, false);						
					}
				}
			}
			if(selectionTool.getCaretRoot() instanceof FocusTarget){
				((FocusTarget)selectionTool.getCaretRoot()).setFocus(false, false);
				
			}
			flmHighlighter.setEnabled(true);
			flmHighlighter.setVisible(true);
			SelectionContainer container = new SelectionContainer();
			container.setSelection(0, list);
			List containerList = new ArrayList();
			containerList.add(container);
			flmHighlighter.showSelection(containerList);

		} else if (viewer != null && selInfo.cellFocusedNodeList.size() > 0) {
			viewer.select((EditPart) selInfo.cellFocusedNodeList.get(0));
		}

		// The marker frames the bounds of the selected table, or of the layout table that encloses
		// the first selected or range cell.
		ElementEditPart table = getCurrentLayoutTable(getFreeLayoutModel());
		if (table != null) {
			flmMarker.setViewer(viewer);
			flmMarker.setEnabled(true);
			flmMarker.setVisible(true);
			flmMarker.markTable(table.getFigure().getBounds());
		}

		GraphicalEditPart cellPart = null;
		if (selInfo.cellNodeList.size() == 1) {
			cellPart = (GraphicalEditPart) selInfo.cellNodeList.get(0);
		}
		// Checked after the selected cell, so a single range cell wins when both lists hold one
		// item.
		if (selInfo.cellRangeList.size() == 1) {
			cellPart = (GraphicalEditPart) selInfo.cellRangeList.get(0);
		}

		if(cellPart != null && statusLine != null){
			// The four values of the rectangle from getTblOffsetRectangle fill the message's x, y,
			// width and height slots in that order.
			Rectangle cellRect = FreeLayoutSupportUtil.getTblOffsetRectangle(cellPart);
			Integer int_x = new Integer(cellRect.x);
			Integer int_y = new Integer(cellRect.y);
			Integer int_w = new Integer(cellRect.width);
			Integer int_h = new Integer(cellRect.height);
			String msg = MessageFormat.format(ResourceHandler._UI__x__y__width__height____1, int_x, int_y, int_w, int_h);
			statusLine.setMessage(0, msg);	
		}
							
		GraphicalEditPart tblPart = null;
		// Written to slot 0 after the cell message, so a single selected table replaces it. For
		// example, a table figure of 400 by 300 formats UI_STATUS_Resize with 400 and 300.
		if (selInfo.tableNodeList.size() == 1) {
			tblPart = (GraphicalEditPart) selInfo.tableNodeList.get(0);
		}
		if(tblPart != null && statusLine != null){
			Vector args = new Vector();
			args.add(new Integer(tblPart.getFigure().getBounds().width));
			args.add(new Integer(tblPart.getFigure().getBounds().height));
			String msg = MessageFormat.format(ResourceHandler.UI_STATUS_Resize, args.toArray());
			statusLine.setMessage(0, msg);		
		}		
	}
	
	/**
	 * Suspends the range even when caret is null; otherwise it makes the given part the mediator's
	 * node selection.
	 */
	protected boolean eraceCaret(EditPart caret) {
		selectionTool.getRangeManager().suspendRange();
		
		if (caret == null)
			return false;

		List l = new ArrayList();
		l.add(caret);
		updateMediatorSelection(l);
		return true;
	}
	
	
	/**
	 * With no caret root, this is the first layout table in the document's part tree; otherwise it
	 * is the table root of the caret root.
	 */
	protected EditPart getActiveCaretHolderTable() {
		if (viewer == null)
			return null;
		if (!(viewer instanceof WysiwygView))
			return null;

		EditPart activeCaretRoot = selectionTool.getCaretRoot();

		if (activeCaretRoot == null) {
			LayoutModel flModel = getFreeLayoutModel();
			if (flModel == null)
				return null;

			return getLayoutTable(viewer.getRootEditPart(), null, flModel);
		}
		return PartAnalyzer.getTableRoot(activeCaretRoot);
	}

	/**
	 * Same lookup as getActiveCaretHolderTable, but it returns the caret root itself when one is
	 * set.
	 */
	protected EditPart getActiveCaretHolder() {
		if (viewer == null)
			return null;
		if (!(viewer instanceof WysiwygView))
			return null;

		EditPart activeCaretRoot = selectionTool.getCaretRoot();

		EditPart part = null;
		if (activeCaretRoot == null) {
			LayoutModel flModel = getFreeLayoutModel();
			if (flModel == null)
				return null;

			part = getLayoutTable(viewer.getRootEditPart(), null, flModel);
		} else {
			part = activeCaretRoot;
		}
		return part;
	}
	
	/**
	 * The range end is checked before its start, so for a range that crosses cells, the cell at
	 * the end wins.
	 */
	protected EditPart getActiveCaretHolderCell() {
		if (viewer == null)
			return null;
		if (!(viewer instanceof WysiwygView))
			return null;
		
		LayoutModel flModel = getFreeLayoutModel();
		if (flModel == null)
			return null;

		EditPartRange range = selectionTool.getRangeManager().getRange();
		if (range == null)
			return null;
			
		EditPart startPart = range.getStartObject();
		EditPart endPart = range.getEndObject();
		while (endPart != null) {
			if (PartAnalyzer.isTableCel(endPart) && FreeLayoutSupportUtil.isLayoutCell(((NodeEditPart) endPart).getNode())) {
				return endPart;
			}
			endPart = endPart.getParent();
		}
			
		while (startPart != null) {
			if (PartAnalyzer.isTableCel(startPart) && FreeLayoutSupportUtil.isLayoutCell(((NodeEditPart) startPart).getNode())) {
				return startPart;
			}
			startPart = startPart.getParent();
		}
		return null;
	}
			
	/**
	 * The point is only null-checked; the result is the first layout table in the document,
	 * whatever the position.
	 */
	protected ElementEditPart getNearbyLayoutTableAt(Point point) {
		if (viewer == null)
			return null;
		if (!(viewer instanceof WysiwygView))
			return null;

		if (point == null)
			return null;
	
		LayoutModel flModel = getFreeLayoutModel();
		if (flModel == null)
			return null;

		return getLayoutTable(((WysiwygView) viewer).getRootEditPart(), null, flModel);
	}
	
	/**
	 * Searches depth first, testing a part before its children. With startPart null, the first
	 * layout table root is returned. With startPart set, the started flag is local to each call,
	 * so only a layout table that follows startPart among the same parent's children can be
	 * returned.
	 */
	protected ElementEditPart getLayoutTable(EditPart part, EditPart startPart, LayoutModel layoutModel) {
		boolean started = false;
		if (startPart == null) {
			started = true;
		}
		if (part == null)
			return null;

		for (Iterator i = part.getChildren().iterator(); i.hasNext();) {
			EditPart p = (EditPart) i.next();

			if (PartAnalyzer.isTableRoot(p)) {
				if (layoutModel.isLayoutTable(((NodeEditPart) p).getNode())) {
					if (started) {
						return (ElementEditPart)p;
					}
					if (startPart != null) {
						if (p.equals(startPart)) {
							started = true;
						}
					}
				}
			}

			EditPart pp = getLayoutTable(p, startPart, layoutModel);
			if (pp != null) {
				return (ElementEditPart)pp;
			}
		}
		return null;
	}
	
	/**
	 * A selected table is returned directly. Otherwise the search walks up from the first selected
	 * cell, or failing that the first range cell, to the nearest layout table.
	 */
	private ElementEditPart getCurrentLayoutTable(LayoutModel flModel) {
		if (flModel == null)
			return null;

		List list = selInfo.tableNodeList;
		if (list.size() > 0) {
			return (ElementEditPart) list.get(0);
		} else if (list.size() == 0) {
			list = selInfo.cellNodeList;
		}
		if (list.size() == 0) {
			list = selInfo.cellRangeList;
		}
		if (list.size() > 0) {
			EditPart p = (EditPart) list.get(0);
			while (p != null) {
				if (p instanceof NodeEditPart) {
					if (flModel.isLayoutTable(((NodeEditPart) p).getNode())) {
						return (ElementEditPart)p;
					}
				}
				p = p.getParent();
			}
		}
		return null;
	}
	
	/**
	 * Depth-first search for a layout cell. A table cell that is not a layout cell is skipped
	 * without searching inside it.
	 */
	protected EditPart getFirstLayoutCell(EditPart part) {
		if (part == null)
			return null;

		EditPart activeCell = null;
		for (Iterator i = part.getChildren().iterator(); i.hasNext();) {
			EditPart p = (EditPart) i.next();
			if (PartAnalyzer.isTableCel(p)) {
				if (FreeLayoutSupportUtil.isLayoutCell(((NodeEditPart) p).getNode())) {
					activeCell = p;
					return activeCell;
				}
			} else {
				EditPart pp = getFirstLayoutCell(p);
				if (pp != null && FreeLayoutSupportUtil.isLayoutCell(((NodeEditPart) pp).getNode())) {
					activeCell = pp;
					return activeCell;
				}
			}
		}
		return activeCell;
	}
	
	protected Node getLayoutHolderAt(Point point) {
		if (point == null)
			return null;

		ElementEditPart part = getLayoutHolderPartAt(point);
		if (part != null) {
			return (Node) part.getNode();
		}
		return null;
	}
	
	/**
	 * Falls back to the first layout table in the document when the point is in no layout cell or
	 * table.
	 */
	protected ElementEditPart getLayoutHolderPartAt(Point point) {
		ElementEditPart part = getLayoutHolderPartIgnoringNearbyTableAt(point);
		if (part == null) {
			return getNearbyLayoutTableAt(point);
		}
		return part;
	}

	/**
	 * Returns the nearest layout cell or table enclosing the hit part. The walk gives null when it
	 * reaches a part that is not a node part, or the document part.
	 */
	protected ElementEditPart getLayoutHolderPartIgnoringNearbyTableAt(Point point) {
		if (viewer == null)
			return null;
		if (!(viewer instanceof WysiwygView))
			return null;

		if (point == null)
			return null;
	
		EditPart part1 = findObjectAt(point, viewer);
		Node node1 = null;
		while (part1 != null) {
			if (!(part1 instanceof NodeEditPart)) {
				node1 = null;
				break;
			}
			if (part1 instanceof DocumentEditPart) {
				node1 = null;
				break;
			}
			node1 = ((NodeEditPart) part1).getNode();
			if (FreeLayoutSupportUtil.isLayoutCell(node1) || FreeLayoutSupportUtil.isLayoutTable(node1)) {
				break;
			}
			part1 = part1.getParent();
		}
		if (node1 != null) {
			return (ElementEditPart) part1;
		}
		return null;
	}
	
	/**
	 * Like getLayoutHolderPartIgnoringNearbyTableAt, but it matches only layout tables, as the
	 * free layout model judges them. It falls back to getNearbyLayoutTableAt.
	 */
	protected ElementEditPart getLayoutTablePartAt(Point point) {
		if (viewer == null)
			return null;
		if (!(viewer instanceof WysiwygView))
			return null;

		if (point == null)
			return null;
	
		FreeLayoutSupport freelaySupport = ((WysiwygView) viewer).getFreeLayoutSupport();
		EditPart part1 = findObjectAt(point, viewer);
		Node node1 = null;
		while (part1 != null) {
			if (!(part1 instanceof NodeEditPart)) {
				node1 = null;
				break;
			}
			if (part1 instanceof DocumentEditPart) {
				node1 = null;
				break;
			}
			node1 = ((NodeEditPart) part1).getNode();
			if (freelaySupport.getFreeLayoutModel().isLayoutTable(node1)) {
				break;
			}
			part1 = part1.getParent();
		}
		if (node1 != null) {
			return (ElementEditPart) part1;
		}
		return getNearbyLayoutTableAt(point);
	}
	
	protected ElementEditPart getActiveLayoutCellAt(Point point) {
		if (viewer == null)
			return null;
		if (!(viewer instanceof WysiwygView))
			return null;

		if (point == null)
			return null;

		return getParentLayoutCell(findObjectAt(point, viewer));
	}
	
	/**
	 * Walks up to the enclosing layout cell. VCTElement parts are passed over. Any part where
	 * isInEmptyCell holds, or a non-node or document part, yields null.
	 */
	protected ElementEditPart getParentLayoutCell(EditPart part) {
		if (viewer == null)
			return null;
		if (!(viewer instanceof WysiwygView))
			return null;

		EditPart part3 = part;
		Node node3 = null;
		while (part3 != null) {
			if (!(part3 instanceof NodeEditPart)) {
				part3 = null;
				break;
			}
			if (part3 instanceof DocumentEditPart) {
				part3 = null;
				break;
			}

			node3 = ((NodeEditPart) part3).getNode();
			if (node3 instanceof VCTElement) { // exclude virtual table, tr, cell
				part3 = part3.getParent();
				continue;
			}
			if (isInEmptyCell(part3)) {
				part3 = null;
				break;
			}
			if (FreeLayoutSupportUtil.isLayoutCell(node3)) {
				break;
			}
			part3 = part3.getParent();
		}
		return (ElementEditPart) part3;
	}
	
	protected boolean isAtEmptyCell(Point point) {
		if (viewer == null)
			return false;
		if (!(viewer instanceof WysiwygView))
			return false;

		if (point == null)
			return false;

		return isInEmptyCell(findObjectAt(point, viewer));
	}
	
	/**
	 * Finds the nearest table cell above part. The result is true only when that cell is not a
	 * layout cell and its table root is a layout table, so a layout cell, or a part outside any
	 * table, gives false.
	 */
	protected boolean isInEmptyCell(EditPart part) {
		if (viewer == null)
			return false;
		if (!(viewer instanceof WysiwygView))
			return false;

		currentPart = part;
		Node node = null;
		while (currentPart != null) {
			if (!(currentPart instanceof NodeEditPart)) {
				return false;
			} 
			node = ((NodeEditPart)currentPart).getNode();
			if (PartAnalyzer.isTableCel(currentPart)) {
				if (!FreeLayoutSupportUtil.isLayoutCell(node)) {//when cell isn't FLM Cell
					currentPart = PartAnalyzer.getTableRoot(currentPart);
					node = ((NodeEditPart)currentPart).getNode();
					if(FreeLayoutSupportUtil.isLayoutTable(node)){
						return true;
					}
					return false;
				}else{
					return false; //when cell is FLM Cell
				}
			}
			currentPart = currentPart.getParent();
		}
		return false; 
	}	
	
	/**
	 * True when any ancestor of the hit part is a layout table by the free layout model; the walk
	 * stops with false at the first non-node part.
	 */
	protected boolean isAtLayoutTable(Point point) {
		if (viewer == null)
			return false;
		if (!(viewer instanceof WysiwygView))
			return false;

		if (point == null)
			return false;
	
		FreeLayoutSupport freelaySupport = ((WysiwygView) viewer).getFreeLayoutSupport();
		currentPart = findObjectAt(point, viewer);
		Node node = null;
		while (currentPart != null) {
			if (!(currentPart instanceof NodeEditPart)) {
				return false;
			} 
			node = ((NodeEditPart)currentPart).getNode();
			if (freelaySupport.getFreeLayoutModel().isLayoutTable(node)) {
				return true;
			}
			currentPart = currentPart.getParent();
		}
		return false; 
	}
	
	/**
	 * Narrow test on the hit part: only the 5-wide band inside a layout cell counts.
	 */
	protected boolean isAtLayoutCellBoundary(Point point) {
		if (point == null)
			return false;
	
		EditPart part = findObjectAt(point, viewer);
		if (getLayoutCellBoundary(point, part, false) != null) {
			return true;
		}
		return false;
	}
		
	/**
	 * Wide test on a given part: the band also extends 5 outside the cell.
	 */
	protected boolean isAtLayoutCellBoundary(Point point, EditPart part) {
		if (point == null)
			return false;
	
		if (getLayoutCellBoundary(point, part, true) != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Walks up from currentPart and returns the first layout cell whose border band holds the
	 * point. With bounds (10,10,100,50), the inner rectangle is (15,15,90,40), so the point
	 * (12,30) is on the border. With wide, the outer rectangle is (5,5,110,60), so (7,30) also
	 * counts.
	 */
	protected ElementEditPart getLayoutCellBoundary(Point point, EditPart currentPart, boolean wide) {
		if (viewer == null)
			return null;
		if (!(viewer instanceof WysiwygView))
			return null;

		if (point == null)
			return null;
		if (currentPart == null)
			return null;

		Point copyPoint = point.getCopy();

		while (currentPart != null) {

			if (currentPart instanceof ElementEditPart) {
				if (FreeLayoutSupportUtil.isLayoutCell(((NodeEditPart) currentPart).getNode())) {
					Rectangle rect = ((ElementEditPart) currentPart).getFigure().getBounds();
					((ElementEditPart) currentPart).getFigure().translateToRelative(copyPoint);

					Rectangle out = rect.getCopy();
					if (wide) {
						out.expand(DEFAULT_CELL_OFFSET, DEFAULT_CELL_OFFSET);
					}
					Rectangle in = rect.getCopy().shrink(DEFAULT_CELL_OFFSET, DEFAULT_CELL_OFFSET);

					if (out.contains(copyPoint) && !in.contains(copyPoint)) {
						return (ElementEditPart) currentPart;
					}
				}
			}
			currentPart = currentPart.getParent();
		}
		return null;
	}
	
	/**
	 * A table's band lies only outside its bounds. For bounds (0,0,200,100) the outer rectangle is
	 * (-5,-5,210,110), so (202,50) hits and (150,50) does not.
	 */
	protected ElementEditPart getLayoutTableBoundary(Point point) {
		if (viewer == null)
			return null;
		if (!(viewer instanceof WysiwygView))
			return null;

		if (point == null)
			return null;

		LayoutModel flModel = getFreeLayoutModel();
		if (flModel == null)
			return null;

		ElementEditPart part = (ElementEditPart) getParentLayoutTableAt(point, viewer, flModel);
		if (part != null) {
			Point copyPoint = point.getCopy();
			
			Rectangle rect = part.getFigure().getBounds();
			part.getFigure().translateToRelative(copyPoint);

			Rectangle out = rect.getCopy().expand(DEFAULT_TABLE_OFFSET, DEFAULT_TABLE_OFFSET);
			Rectangle in = rect.getCopy();

			if (out.contains(copyPoint) && !in.contains(copyPoint)) {
				return part;
			}
		}
				
		// When the enclosing table's band misses, a neighbouring table found by probing is tested
		// the same way. The enclosing table is passed along so probing does not return it again.
		ElementEditPart outerTable = part;  
		part = getNearByLayoutTable(point, outerTable);
		if(part == null)return null;
		Point copyPoint = point.getCopy();
			
		Rectangle rect = part.getFigure().getBounds();
		part.getFigure().translateToRelative(copyPoint);

		Rectangle out = rect.getCopy().expand(DEFAULT_TABLE_OFFSET, DEFAULT_TABLE_OFFSET);
		Rectangle in = rect.getCopy();

		if (out.contains(copyPoint) && !in.contains(copyPoint)) {
			return part;
		}
		return null;
	}
	
	/**
	 * Probes right, left, below and then above, 5 away. The first layout table found is returned,
	 * unless it is outerTable or the table that encloses outerTable. For example, point (200,50)
	 * probes (205,50) first.
	 */
	private ElementEditPart getNearByLayoutTable(Point point, ElementEditPart outerTable) {
		if (viewer == null)
			return null;
		if (!(viewer instanceof WysiwygView))
			return null;

		if (point == null)
			return null;

		LayoutModel flModel = getFreeLayoutModel();
		if (flModel == null)
			return null;
			
		// 1. right side
		EditPart part = null;
		part = getParentLayoutTableAt(new Point(point.x + DEFAULT_TABLE_OFFSET, point.y), viewer, flModel);
		if (part != null) {
			if(outerTable == null)return (ElementEditPart)part;
			if (!(part.equals(outerTable)) && !part.equals(PartAnalyzer.getTableRoot(outerTable.getParent()))){
				return (ElementEditPart) part;
			}	
		}

		// 2. left side
		part = getParentLayoutTableAt(new Point(point.x - DEFAULT_TABLE_OFFSET, point.y), viewer, flModel);
		if (part != null) {
			if(outerTable == null)return (ElementEditPart)part;
			if (!(part.equals(outerTable)) && !part.equals(PartAnalyzer.getTableRoot(outerTable.getParent()))) {
				return (ElementEditPart) part;
			}	
		}
		
		// 3. below
		part = getParentLayoutTableAt(new Point(point.x, point.y + DEFAULT_TABLE_OFFSET), viewer, flModel);
		if (part != null) {
			if(outerTable == null)return (ElementEditPart)part;
				if (!(part.equals(outerTable)) && !part.equals(PartAnalyzer.getTableRoot(outerTable.getParent()))){
					return (ElementEditPart) part;
				}	
		}
		// 4. above
		part = getParentLayoutTableAt(new Point(point.x, point.y - DEFAULT_TABLE_OFFSET), viewer, flModel);
		if (part != null) {
			if(outerTable == null)return (ElementEditPart)part;
			if (!(part.equals(outerTable)) && !part.equals(PartAnalyzer.getTableRoot(outerTable.getParent()))){
				return (ElementEditPart) part;
			}	
		}
		return null;
	}
	
	/**
	 * Returns the nearest layout table enclosing the hit part. This viewer parameter shadows the
	 * field.
	 */
	private EditPart getParentLayoutTableAt(Point point, HTMLGraphicalViewer viewer, LayoutModel flModel) {
		EditPart part1 = findObjectAt(new Point(point.x, point.y), viewer);
		while (part1 != null) {
			if (part1 instanceof VisibleNodeEditPart) {
				if (flModel.isLayoutTable(((NodeEditPart) part1).getNode()))
					return part1;
			}
			part1 = part1.getParent();
		}
		return null;
	}
	
	/**
	 * Builds one FreeLayRemoveCellCommand per selected cell and runs them together as one compound
	 * command, labelled with the last command's label. It returns false when there is no active
	 * edit domain or no command was built.
	 */
	protected boolean removeLayout() {
		if (viewer == null)
			return false;
		if (!(viewer instanceof WysiwygView))
			return false;

		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return false;

		List cmdList = new ArrayList();
		RangeCommand cmd = null;
		if(selInfo.cellNodeList != null){
			for (Iterator i = selInfo.cellNodeList.iterator(); i.hasNext();) {
				currentPart = (EditPart) i.next();
				cmd = new FreeLayRemoveCellCommand(((NodeEditPart) currentPart).getNode());
				cmdList.add(cmd);
			}
		}else if(selInfo.tableNodeList != null){
			for (Iterator i = selInfo.tableNodeList.iterator(); i.hasNext();) {
				cmd = new FreeLayRemoveTableCommand(((NodeEditPart) currentPart).getNode());
			}
		}

		if (cmdList.size() == 0 || cmd == null)
			return false;
		CompoundHTMLCommand ccmd = new CompoundHTMLCommand(cmd.getLabel(), cmdList);
		domain.execCommand(ccmd);
		return true;
	}
	/**
	 * Places the caret for nextObj, which must be an Element when it is not null. An empty cell
	 * gets a collapsed range at offset 0 of the cell. A layout cell starting with a layout table
	 * gets the range at the cell, and any other layout cell gets it at its first child. Any other
	 * node is selected as a node through the mediator.
	 */
	protected void moveCaret(Node nextObj) {
		if(nextObj == null)return;
		EditPartRange range;
		if(FreeLayoutUtilBase.isEmptyCell((Element)nextObj)){ //empty cell case
			range = selectionTool.getRangeManager().getRange();
			EditPart next = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(nextObj);
			range.setStart(next, 0);
			range.setEnd(next, 0);
			selectionTool.getRangeManager().setRange(range);
		}else if(FreeLayoutSupportUtil.isLayoutCell(nextObj)){
			range = selectionTool.getRangeManager().getRange();
			Node firstChild = nextObj.getFirstChild();
			if(FreeLayoutSupportUtil.isLayoutTable(firstChild)){ // cell has a table as a child case
				EditPart next = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(nextObj);
				range.setStart(next, 0);
				range.setEnd(next, 0);
			}else{
				EditPart childPart = ((HTMLGraphicalViewer) viewer).getActiveEditPartFor(firstChild);		
				range.setStart(childPart, 0);
				range.setEnd(childPart, 0);
			}
			selectionTool.getRangeManager().setRange(range);
		}else{
			MyNodeList nodeList = new MyNodeList();
			nodeList.appendNode(nextObj);
			mediator.setNodeList(nodeList);
		}
	}
	
	
	/**
	 * Returns null when there is no caret or it is hidden. Otherwise the caret's top-left corner
	 * is converted with the root figure's translateToRelative.
	 */
	protected Point getCurrentCaretPosition() {
		Caret caret = viewer != null? viewer.getCaret() : null;
		if (caret == null)
			return null;
		if (!caret.isVisible())
			return null;

		org.eclipse.swt.graphics.Rectangle rect;
		rect = caret.getBounds();
		Point p = new Point(rect.x, rect.y);
		EditPart part = viewer.getRootEditPart();
		if (part instanceof GraphicalEditPart) {
			((GraphicalEditPart) part).getFigure().translateToRelative(p);
		}
		return p;
	}
	
	/**
	 * True only when the mediator's range lies inside a layout cell.
	 */
	protected boolean isCaretVisible() {
		Range range = mediator.getRange();
		if (range != null) {
			if (FreeLayoutSupportUtil.getParentLayoutCell(range) != null)
				return true;
		}
		return false;
	}

	/**
	 * Created once, on first request after a viewer is set. The control's dispose listener frees
	 * it if the control goes first; dispose() frees it otherwise.
	 */
	public Cursor getMoveCursor() {
		if (moveCursor == null && viewer != null) {
			moveCursor = new Cursor(viewer.getControl().getDisplay(), SWT.CURSOR_SIZEALL);
			viewer.getControl().addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
						if (moveCursor != null && !moveCursor.isDisposed())
							moveCursor.dispose();
					}
				}
			);
		}
		return moveCursor;
	}

	/**
	 * Same lifecycle as getMoveCursor, with the same SIZEALL shape.
	 */
	public Cursor getPasteCursor() {
		if (pasteCursor == null && viewer != null) {
			pasteCursor = new Cursor(viewer.getControl().getDisplay(), SWT.CURSOR_SIZEALL);
			viewer.getControl().addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
						if (pasteCursor != null && !pasteCursor.isDisposed())
							pasteCursor.dispose();
					}
				}
			);
		}
		return pasteCursor;
	}
	
	/**
	 * Same lifecycle as getMoveCursor, with the SWT "no" shape.
	 */
	public Cursor getNoCursor() {
		if (noCursor == null && viewer != null) {
			noCursor = new Cursor(viewer.getControl().getDisplay(), SWT.CURSOR_NO);
			viewer.getControl().addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
						if (noCursor != null && !noCursor.isDisposed())
							noCursor.dispose();
					}
				}
			);
		}
		return noCursor;
	}

	protected void resetFigureMoveListener() {
		if (figure != null) {
			figure.removeFigureListener(this);
			figure = null;
		}
	}
	
	/**
	 * Keeps at most one figure registered, so move notifications come only from the most recently
	 * emphasised part.
	 */
	private void setFigure(IFigure fig) {
		if (figure == fig) {
			return;
		} else {
			if (figure != null) {
				figure.removeFigureListener(this);
			}
			figure = fig;
			if (figure != null) {
				figure.addFigureListener(this);
			}
		}
	}

	/**
	 * Redraws the cell or table emphasis when the watched figure moves, so the highlighter, marker
	 * and status text follow layout changes. A selection that is only a range is ignored.
	 */
	public void figureMoved(IFigure source) {
		if(selInfo.cellNodeList.size() > 0){
			enableNewSelection();
		}else if(selInfo.tableNodeList.size() > 0){
			enableNewSelection();
		}
		
	}
	
	public LayoutModel getFreeLayoutModel(){
		if(viewer == null)return null;
		if(!(viewer instanceof WysiwygView))return null;
		
		FreeLayoutSupport flSupport = ((WysiwygView)viewer).getFreeLayoutSupport();
		if(flSupport == null)return null;
	
		return flSupport.getFreeLayoutModel();
	}
	
	/**
	 * Returns the table's bottom-right corner in absolute coordinates, shifted on both axes by the
	 * border attribute, or by 1 when the attribute is empty. For example, border "3" turns
	 * (200,100) into (203,103). A border that is not a number throws NumberFormatException.
	 * Without a model or table the result is (0,0).
	 */
	protected Point getTableBottomRight(GraphicalEditPart tablePart){
		Point defaultP = new Point();
		LayoutModel flModel = getFreeLayoutModel();
		if (flModel == null)
			return defaultP;

		if(tablePart == null){
			return defaultP;
		}
		Element table = (Element)((NodeEditPart)tablePart).getNode();
		String border = table.getAttribute("border");
		Point p = tablePart.getFigure().getBounds().getBottomRight();
		tablePart.getFigure().translateToAbsolute(p);
		if(border != null && border.length() > 0){
			p.translate(new Integer(border).intValue(),new Integer(border).intValue());
		}else{
			p.translate(1,1);
		}
		return p;	
	}

	/**
	 * Only a range with no focused node, whose start and end containers are both render roots,
	 * counts as selecting everything.
	 */
	protected boolean isAllSelected(Node focusedNode, Range range) {
		if (range == null) {
			return false;
		} else if (focusedNode != null) {
			return false;
		}

		EditModelQuery query = EditQueryUtil.getEditQuery(range.getStartContainer());
		if (query != null) {
			if (query.isRenderRoot(range.getStartContainer()) && query.isRenderRoot(range.getEndContainer())) {
				//Entire selection 
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Returns the live list, so callers see every later re-sort.
	 */
	protected List getTableNodeList() {
		return selInfo.tableNodeList;
	}
	
	protected List getCellNodeList() {
		return selInfo.cellNodeList;
	}

	protected NodeList getNodeList(Node node) {
		MyNodeList nodeList = new MyNodeList();
		nodeList.appendNode(node);
		return nodeList;
	}
	
	public void setStatusLine(IStatusLine statusLine2) {
		statusLine = statusLine2;
	}
	
	/**
	 * The lists are cleared only if a cell, table or focused cell was recorded; a leftover
	 * cellRangeList survives otherwise. The marker is hidden in every case.
	 */
	private void clearEmphasys() {
		if (selInfo.cellNodeList.size() > 0 || selInfo.tableNodeList.size() > 0 || selInfo.cellFocusedNodeList.size() > 0) {        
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
