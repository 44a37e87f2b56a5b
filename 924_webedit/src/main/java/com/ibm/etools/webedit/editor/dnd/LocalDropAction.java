/*
 * Handles drops of editor selections dragged inside the design view. getDropTargetObject turns the
 * pointer position into a DropTargetObject: a collapsed range or node, plus a target type for
 * table rows and columns. doDrop turns the dropped selection into a range command and runs it in
 * the active HTML edit domain. For row and column moves, doDrop reads the target type and node
 * from the editor's DropTargetObject, so it relies on that object matching the drop. Free-layout
 * mode adds a layout-table branch to both methods.
 */
package com.ibm.etools.webedit.editor.dnd;

import com.ibm.etools.webedit.commands.DoDropCommand;
import com.ibm.etools.webedit.commands.TableMoveCellsCommand;
import com.ibm.etools.webedit.commands.TableMoveRowColumnCommand;
import com.ibm.etools.webedit.commands.table.TableRowColumnData;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLDesignPage;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.extension.AbstractEventDropAction;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.PluggableCommandManager;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.internal.extension.MoveDropRequestImpl;
import com.ibm.etools.webedit.range.MultiSelectionUtil;
import com.ibm.etools.webedit.range.SelectionContainer;
import com.ibm.etools.webedit.range.handlers.TableCellWalker;
import com.ibm.etools.webedit.range.handlers.TablePartUtil;
import com.ibm.etools.webedit.transfers.LocalTransfer;
import com.ibm.etools.webedit.utils.VisualCustomTagUtil;
import com.ibm.sse.editor.extension.IExtendedMarkupEditor;
import com.ibm.sse.editor.extension.IExtendedSimpleEditor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class LocalDropAction extends AbstractEventDropAction {
/**
 * Returns false whenever no command is built: the data is not a list or is empty, the selection is
 * empty, a free-layout drop has no operation, the target type is unknown, or the row/column set is
 * empty. Once a command exists it returns true, even if no edit domain is active to run it.
 */
protected boolean doDrop(DropTargetEvent event, IExtendedSimpleEditor editor) {
	if (event.data == null)
		return false;

	
	// Only the first SelectionContainer is inspected, and its selection type chooses between a
	// row/column move, a cell move and a generic drop.
	if (event.data instanceof List) {
		List copyList = (List) event.data;
		if (copyList.isEmpty())
			return false;
		SelectionContainer sc = (SelectionContainer)copyList.get(0);
		List list = sc.getSelection();
		if (list == null || list.size() == 0 )
			return false;
		
		// In free-layout mode a drop with no operation is refused before any command is built.
		if(((HTMLEditor) editor) != null && FreeLayoutSupportUtil.isFreeLayoutMode()){
			if(event.detail == DND.DROP_NONE)	//default
				return false;
		}

		RangeCommand cmd=null;
		
		// selection type 1: table rows, 2: table columns
		if(sc.getSelectionType() == 2 ||
						sc.getSelectionType() == 1){
			boolean isRow = (sc.getSelectionType() == 1);
			boolean direction = true;
			// Default target when the editor supplies no DropTargetObject: after the row (2) or
			// after the column (4).
			int swt_mode = isRow ? 2 : 4;
			Node targetNode = null;
			Node realNode = null;
			if(editor instanceof HTMLEditor){
				DropTargetObject dto = ((HTMLEditor)editor).getDropTargetObject();
				if(dto != null){
					swt_mode = dto.getTargetType();
				}
				if(dto != null && dto.getNodeList() != null && dto.getNodeList().getLength() > 0){
					targetNode = dto.getNodeList().item(0);
				}
				if(targetNode == null && dto != null && dto.getRange() != null){
					targetNode = dto.getRange().getStartContainer();
				}
				
				// realNode starts equal to the target and is replaced only when the target's edit
				// part is a visualized custom tag, so the request carries both the visible node
				// and the tag's own node.
				realNode = targetNode;
				
				if ((targetNode != null)&&
					((((HTMLEditor) editor)
					.getDesignPage() instanceof HTMLDesignPage))){
					
					EditPart ep = ((HTMLGraphicalViewer)((HTMLDesignPage)((HTMLEditor)editor).getDesignPage()).
					getActiveViewer()).getActiveEditPartFor(targetNode);
					
					if(VisualCustomTagUtil.isVisualizedEditPart(ep))
					{
						//get real editpart
						ep = (NodeEditPart) VisualCustomTagUtil.getCustomTagEditPart(ep);						
						realNode = ((NodeEditPart)ep).getNode();
					}
				}				
			}
			// target types: 1/2 before/after a row, 3/4 before/after a column
			switch (swt_mode) {
				case 1:
				case 3:
					direction = false;
					break;
				case 2:
				case 4:
					direction = true;
					break;
				default:
					return false;
			}

			//try to executing plug-able command
			MoveDropRequestImpl editreq = new MoveDropRequestImpl();
			editreq.setNode(targetNode);
			editreq.setRealNode(realNode);
			// The request encodes the position as one number: row before 0, column after 1, row
			// after 2, column before 3; e.g. a column selection with target type 4 gives direction
			// true and code 1.
			if (isRow) {
				if (direction) {
					editreq.setDirection(2);
				} else {
					editreq.setDirection(0);
				}
			} else {
				if (direction) {
					editreq.setDirection(1);
				} else {
					editreq.setDirection(3);
				}
			}
			editreq.setSelectionList(list);
			editreq.setTargetList(((IExtendedMarkupEditor)editor).getSelectedNodes());
			Command command = PluggableCommandManager.getInstance().getCommand("drop", editreq);
			// A plug-in command is used only if it is a RangeCommand; otherwise the built-in table
			// move is used, with its last argument true only for DROP_MOVE.
			if(command!=null && command instanceof RangeCommand){
				cmd = (RangeCommand)command;
			} else {
				TableRowColumnData d = MultiSelectionUtil.selectionListToTableRowColumnData(copyList , null, true);
				if(d == null || d.getCount() == 0)
					return false;
				cmd = new TableMoveRowColumnCommand(d, direction, event.detail == DND.DROP_MOVE);
			}
		} else {
			EditPart ep = (EditPart)list.get(0);
			// A table cell first in the selection turns the whole selection into a cell NodeList;
			// a part that is neither a cell nor a NodeEditPart leaves cmd null, so the drop
			// returns false.
			if(PartAnalyzer.isTableCel(ep)){
				NodeList cells = MultiSelectionUtil.selectionListToNodeList(copyList , null);
				cmd = new TableMoveCellsCommand(cells , event.detail == DND.DROP_MOVE);
			} else if(ep != null && ep instanceof NodeEditPart){
				Node node = ((NodeEditPart)ep).getNode();
				
				//insert before the target element if it cannot contain the dropped node
				Node realNode = node;
				Range targetRange = ((HTMLEditor) editor).getSelectionMediator().getRange();
				// The caret is adjusted only when it is collapsed at offset 0 of its container,
				// that is, at the very start of the target.
				if(targetRange != null && targetRange.getCollapsed() && targetRange.getEndOffset()==0){
					Node targetNode = targetRange.getEndContainer();
					Node parentNode = null;
					int  nodeIndex = -1;
					if(targetNode != null && ((HTMLEditor) editor).getDesignPage() instanceof HTMLDesignPage){
						EditPart targetEditPart = ((HTMLGraphicalViewer) ((HTMLDesignPage) ((HTMLEditor) editor)
								.getDesignPage()).getActiveViewer()).getActiveEditPartFor(targetNode);
						if(targetEditPart instanceof ElementEditPart){
							int displayType = ((ElementEditPart)targetEditPart).getStyle().getDisplayType();
							// Only an element with display type 31 whose edit query rejects the
							// dragged node as a child makes the caret move.
							if(displayType == 31 && !EditQueryUtil.getEditQuery(targetNode).canContain(targetNode,realNode)){
								parentNode = targetNode.getParentNode();
								Node firstChild = parentNode.getFirstChild();
								// Finds targetNode's index among its parent's children; a range at
								// (parentNode, index) lies just before targetNode, e.g. index 2
								// when it is the third child.
								for(int i = 0;firstChild != null;i++,firstChild = firstChild.getNextSibling()){
									if(firstChild == targetNode){
										nodeIndex = i;
										break;
									}
								}
								if(nodeIndex != -1){
									Range  newRange = targetRange.cloneRange();
									newRange.setStart(parentNode, nodeIndex);
									newRange.setEnd(parentNode, nodeIndex);
									((HTMLEditor)editor).getSelectionMediator().setRange(newRange);
								}
							}
						}
					}
				}
				
				// DoDropCommand gets the dragged node, the drop operation and the raw event
				// coordinates; any caret moved above stays in the mediator that the command is
				// given below.
				cmd = new DoDropCommand(node, event.detail, event.x, event.y);
			}
		}
		if (cmd != null) {
			cmd.setSelectionMediator(((HTMLEditor) editor)
					.getSelectionMediator());
			HTMLEditDomain editDomain = getActiveHTMLEditDomain();
			if (editDomain != null) {
				editDomain.execCommand(cmd);
			}
			return true;
		}
	}
	return false;	
}

/**
 * Returns null for transfer types LocalTransfer does not support. Row, column and list-item drags
 * build their own collapsed ranges. When these find no cell or item, and for other drags, the
 * free-layout checks and then the superclass decide.
 */
public DropTargetObject getDropTargetObject(DropTargetEvent event, IExtendedSimpleEditor editor, EditPartViewer viewer) {
	
	if (!LocalTransfer.getInstance().isSupportedType(event.currentDataType)) {
		return null;
	}
	EditPart ep = null;

	Range targetRange = getTargetRange(editor);
	if(targetRange == null) {
		// With no caret range there, a point inside a layout cell uses the superclass target. A
		// point over a layout table targets the table node if canInsert allows it at the
		// table-relative point; anything else is refused.
		if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
			
			 Point location = new Point(event.x, event.y);
			 location = DropUtil.translateToViewer(location, viewer);
			 if(FreeLayoutSupportUtil.isInLayoutCell(viewer, location)) {
			 	return super.getDropTargetObject(event, editor, viewer);
			 }
			 ElementEditPart tableEP = FreeLayoutSupportUtil.getLayoutTableAt(viewer, location);
			 if(tableEP != null) {
			 	IFigure tableFigure = tableEP.getFigure();
			 	tableFigure.translateToRelative(location);
			 	Node tableNode = tableEP.getNode();
			 	if(FreeLayoutSupportUtil.canInsert(viewer, tableNode, location))
			 		return new DropTargetObject(tableNode);
			 	else
			 		return null;
			 } 		
		}
		return null;
	}
	
	ep = ((HTMLGraphicalViewer) viewer)
			.getActiveEditPartFor(targetRange.getStartContainer());
	int offset = targetRange.getStartOffset();
	
	List list = null;	
	Object data = LocalTransfer.getInstance().nativeToJava(event.currentDataType);
	if(data != null && data instanceof List){
		list = (List)data;
		if (list.isEmpty())
			return null;

		SelectionContainer sc = (SelectionContainer) list.get(0);
		
		if(sc != null && sc.getSelection().size() > 0){
			EditPart selectedEP = (EditPart)sc.getSelection().get(0);
		
			// selection type 1: table rows, 2: table columns
			if(sc.getSelectionType() == 1){
				EditPart tableEP = PartAnalyzer.getTableRoot(selectedEP);
				if(tableEP == null) return null;
				Rectangle r = ((GraphicalEditPart)tableEP).getFigure().getBounds().getCopy();
				// The table bounds are widened by 10 pixels on each side so a drop just outside
				// the edge still counts.
				r.expand(10,10);
				EditPart retEP = null;
				Point coordinates = DropUtil.getCoordinates(event, viewer);

				if(!r.contains(coordinates)){
					return null;
				} else {
					TableCellWalker walker = new TableCellWalker(tableEP);
					// Captions are skipped. Cells wholly above the pointer keep replacing the
					// candidate, and a cell spanning the pointer's y wins at once. The first cell
					// starting at or below the pointer ends the walk and is kept only if nothing
					// came before it. E.g. rows 0..30 and 30..60 with pointer y 45 choose the
					// second row's first cell.
					while(walker.hasNext()){
						EditPart ep2 = walker.next();
						if(PartAnalyzer.isTableCaption(ep2)) continue;
						Rectangle  r2 = ((GraphicalEditPart)ep2).getFigure().getBounds();
						if(r2.y >= coordinates.y){
							if(retEP == null){
								retEP = ep2;
							}
							break;
						} else if(r2.bottom() <= coordinates.y){
							retEP = ep2;                       
						} else {
							retEP = ep2;
							break;
						}
					}
					int swt_mode;
					if(retEP != null){
						// The chosen cell's whole row is united into one rectangle; ep4 keeps the
						// first cell and ep3 the last.
						List cellsep = TablePartUtil.getCellsInRow(retEP, false);
						EditPart ep3 = null;
						EditPart ep4 = null;
						Rectangle rect = null;
						for (Iterator it = cellsep.iterator(); it.hasNext();) {
							GraphicalEditPart n = (GraphicalEditPart) it.next();
							if(rect==null){
								rect = n.getFigure().getBounds().getCopy();
							} else {
								rect.union(n.getFigure().getBounds());
							}
							if(ep4==null){
								ep4 = n;
							}
							ep3 = n;
						}
						// A pointer below the row's centre targets after the row (type 2) at its
						// last cell, otherwise before it (type 1) at its first cell. E.g. a row
						// spanning y 30..60 has centre 45, so y 50 gives type 2.
						boolean direction = rect.getCenter().y < coordinates.y;
						if(direction){
							swt_mode = 2;
							retEP = ep3;
						} else {
							swt_mode = 1;
							retEP = ep4;
						}
						
						// The range moves to the chosen cell's node with the original start
						// offset, then collapses there.
						targetRange.setStart(((NodeEditPart)retEP).getNode(), offset);
						targetRange.collapse(true);
						DropTargetObject dto = new DropTargetObject(targetRange);
						dto.setTargetType(swt_mode);
						return dto;
					}
					
				}
			} else if(sc.getSelectionType() == 2){
				// Columns mirror the row logic on the x axis, giving before (type 3, first cell)
				// or after (type 4, last cell).
				EditPart tableEP = PartAnalyzer.getTableRoot(selectedEP);
				if(tableEP == null) return null;
				Rectangle r = ((GraphicalEditPart)tableEP).getFigure().getBounds().getCopy();
				r.expand(10,10);
				EditPart retEP = null;
				Point coordinates = DropUtil.getCoordinates(event, viewer);

				if(!r.contains(coordinates)){
					return null;
				} else {
					TableCellWalker walker = new TableCellWalker(tableEP);
					while(walker.hasNext()){
						EditPart ep2 = walker.next();
						if(PartAnalyzer.isTableCaption(ep2)) continue;
						Rectangle  r2 = ((GraphicalEditPart)ep2).getFigure().getBounds();
						if(r2.x >= coordinates.x){
							if(retEP == null){
								retEP = ep2;
							}
							break;
						} else if(r2.right() <= coordinates.x){
							retEP = ep2;                       
						} else {
							retEP = ep2;
							break;
						}
					}
					int swt_mode;
					if(retEP != null){
						List cellsep =TablePartUtil.getCellsInColumn(retEP, false);
						EditPart ep3 = null;
						EditPart ep4 = null;
						Rectangle rect = null;
						for (Iterator it = cellsep.iterator(); it.hasNext();) {
							GraphicalEditPart n = (GraphicalEditPart) it.next();
							if(rect==null){
								rect = n.getFigure().getBounds().getCopy();
							} else {
								rect.union(n.getFigure().getBounds());
							}
							if(ep4==null){
								ep4 = n;
							}
							ep3 = n;
						}
						boolean direction = rect.getCenter().x < coordinates.x;
						if(direction){
							swt_mode = 4;
							retEP = ep3;
						} else {
							swt_mode = 3;
							retEP = ep4;
						}
						
						targetRange.setStart(((NodeEditPart)retEP).getNode(), offset);
						targetRange.collapse(true);
						DropTargetObject dto = new DropTargetObject(targetRange);
						dto.setTargetType(swt_mode);
						return dto;
					}
					
				}
				
				
			} else {
			
				// a part cannot be dropped onto itself or its descendants
				if (!FreeLayoutSupportUtil.isFreeLayoutMode()) {
					// The walk stops at the caret root, so only ancestors below it are compared;
					// free-layout mode skips this check.
					for (EditPart parent = ep; parent != null && !PartAnalyzer.isCaretRoot(parent); parent = parent
							.getParent()) {
						if (parent == selectedEP) {
							return null;
						}
					}
				}
				
				Point sp = DropUtil.getCoordinates(event, viewer);
		
				// Only list-item drags get their own placement; other drags fall through to the
				// free-layout checks and the superclass.
				if(PartAnalyzer.isListItem(selectedEP)){
		
					if(PartAnalyzer.isList(ep)){
						List childs = ep.getChildren();
						int x = 0;
						// The index is that of the first child whose bottom is below the pointer,
						// or the child count if there is none. E.g. bottoms 20, 40, 60 with
						// pointer y 45 give 2.
						for(; x < childs.size(); x++){
							EditPart p = (EditPart)childs.get(x);
							if(((GraphicalEditPart)p).getFigure().getBounds().bottom() > sp.y){
								break;
							}
						}
						targetRange.setStart(((NodeEditPart)ep).getNode(), x);
						targetRange.collapse(true);
						return new DropTargetObject(targetRange);				
					} else {
						// find the enclosing list item "ep2"
						EditPart ep2 = ep;
						while(ep2 != null) {
							if(PartAnalyzer.isListItem(ep2)) break;
							ep2 = ep2.getParent();
						}
						if(ep2 != null){
							Rectangle r = ((GraphicalEditPart)ep2).getFigure().getBounds();
							// The item's index in its parent, plus one when the pointer is below
							// the item's centre, puts the drop before or after that item.
							int itemOffset = getOffset(ep2);
							if(r.getCenter().y < sp.y)
								itemOffset++;
							
							targetRange.setStart(((NodeEditPart)ep2.getParent()).getNode(), itemOffset);
							targetRange.collapse(true);
							return new DropTargetObject(targetRange);	
						}
					}
				}
			}
		}
	} else {
		return null;
	}

	if (FreeLayoutSupportUtil.isFreeLayoutMode()) {
		
		 Point location = new Point(event.x, event.y);
		 location = DropUtil.translateToViewer(location, viewer);
		 if(FreeLayoutSupportUtil.isInLayoutCell(viewer, location)) {
		 	return super.getDropTargetObject(event, editor, viewer);
		 }
		 ElementEditPart tableEP = FreeLayoutSupportUtil.getLayoutTableAt(viewer, location);
		 if(tableEP != null) {
		 	IFigure tableFigure = tableEP.getFigure();
		 	tableFigure.translateToRelative(location);
		 	Node tableNode = tableEP.getNode();
		 	if(FreeLayoutSupportUtil.canInsert(viewer, tableNode, location))
		 		return new DropTargetObject(tableNode);
		 	else
		 		return null;
		 }
	}
	
	return super.getDropTargetObject(event, editor, viewer);
}

/**
 * Finds the child's index among its parent's children by identity, or -1 if it is absent; the
 * child must have a parent.
 */
private int getOffset(EditPart child)
{
	List list = child.getParent().getChildren();

	for(int offset = 0; offset < list.size(); offset++)
	{
		if(child == list.get(offset))
		{
			return offset;
		}
	}
	return -1;
}

/*
 * Converts the drop location to viewer coordinates, adding the viewport scroll offset.
 */
protected Point getCoordinates(DropTargetEvent event, EditPartViewer viewer) {

	Point p =  null;
	if(viewer instanceof HTMLGraphicalViewerImpl)
		p = ((HTMLGraphicalViewerImpl)viewer).getViewport().getViewLocation();
	org.eclipse.swt.graphics.Point sp  = new org.eclipse.swt.graphics.Point(event.x, event.y);
	// toControl makes the display-relative event point relative to the viewer control before the
	// scroll is added, e.g. control point (50,30) scrolled to (0,200) gives (50,230).
	sp = viewer.getControl().toControl(sp);
	if (p != null) {
		sp.x = sp.x + p.x;
		sp.y = sp.y + p.y;
	}
	p  = new Point(sp.x, sp.y);
	return p;
}

}
