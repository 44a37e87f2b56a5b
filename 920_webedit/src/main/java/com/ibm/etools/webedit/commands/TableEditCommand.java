/*
 * Edits an HTML table according to an operation code chosen at construction. It can add, merge,
 * split, delete, copy, paste, move or select rows and columns, merge selected cells, fill empty
 * cells, move a block of cells or select the whole table. canDoExecute checks the table, the
 * focused cell (td) and the selected node list, and for most operations rebuilds the shared
 * TableEditMatrix before asking it whether the edit fits. doExecute then runs the edit: merging
 * selected cells is handled directly, and everything else goes through tableAction. The matrix is
 * rebuilt before most edits and between successive deletions, because each edit changes the grid.
 * Copy and paste carry table source through the system clipboard as strings.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.CellRect;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.internal.commands.table.TableRowColumnData;
import com.ibm.etools.webedit.transfers.HpbClipboardTransfer;
import com.ibm.etools.webedit.transfers.PageDesignerHTMLTransfer;

import java.util.Vector;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class TableEditCommand extends AbstractTableCommand {

	/**
	 * Direction codes passed to the matrix for add, merge, split and paste; TableMergeCellsCommand
	 * maps its own DIR_ values onto these.
	 */
	public static final short TO_RIGHT = 1;
	public static final short TO_LEFT = 2;
	public static final short BELOW = 3;
	public static final short ABOVE = 4;
	
	/**
	 * Axis codes for colrow; most branches test only for COL_OPERATION and treat any other value
	 * as a row operation.
	 */
	public static final short ROW_OPERATION = 1;
	public static final short COL_OPERATION = 2;
	
	/**
	 * Operation codes; each selects one branch in canDoExecute, getLabel and tableAction.
	 */
	public static final short ADD_COLROW = 1;
	public static final short MERGE_COLROW = 2;
	public static final short SPLIT_COLROW = 3;
	public static final short DELETE_COLROW = 4;
	public static final short COPY_COLROW = 5;
	public static final short PASTE_COLROW = 6;
	public static final short SELECT_COLROW = 7;
	public static final short MERGE_SELECTED_CELLS = 8;
	public static final short FILL_EMPTY_CELLS = 9;
	public static final short UNFILL_EMPTY_CELLS = 10;
	public static final short SELECT_TABLE = 11;
	public static final short MOVE_COLROW = 12;
	public static final short MOVE_CELLS = 13;

	/**
	 * Zero means unset: for the row/column operations, tableAction returns without editing while
	 * colrow, operation or direction is 0.
	 */
	protected short direction = 0;
	protected short colrow = 0;
	protected short operation = 0;
	/**
	 * Number of rows/columns to add for ADD_COLROW, or the count passed to the split for
	 * SPLIT_COLROW; values below 1 stop tableAction.
	 */
	protected int num_rowcol = 1;
	
	/**
	 * Will delete cell text when deleting Row/Col?
	 * false: default
	 * true: set via clearCellData or when moving rows/columns
	 */
	private boolean clear_cell_data = false;
	
	/**
	 * Grid model of the current table or tbody; each constructor creates it empty and updateMatrix
	 * fills it before use.
	 */
	private TableEditMatrix matrix = null;
	/**
	 * Source cells for MOVE_COLROW and MOVE_CELLS; only the node-list constructors set it.
	 */
	private NodeList cellList = null;
	/**
	 * For MOVE_COLROW, whether the source rows/columns are deleted after the copy has been pasted.
	 */
	private boolean del = true;

	/**
	 * TableEditCommand for multiple cell selection
	 */
	public TableEditCommand(NodeList cellList, short operation, short colrow, short direction, boolean del) {
		// The label stays empty here, because neither node-list constructor calls setLabel.
		super("");
		this.direction = direction;
		this.operation = operation;
		this.cellList = cellList;
		this.colrow = colrow;
		this.del = del;

		this.matrix = new TableEditMatrix(getEditQuery(),getCommandTarget().getActiveSubModelContext());
	}
	
	/**
	 * TableEditCommand for multiple cell selection
	 */
	public TableEditCommand(NodeList cellList, short operation,  boolean del) {
		// colrow and direction stay 0, so in tableAction only SELECT_TABLE and MOVE_CELLS get past
		// the unset-field guard.
		super("");
		this.operation = operation;
		this.cellList = cellList;
		this.del = del;

		this.matrix = new TableEditMatrix(getEditQuery(),getCommandTarget().getActiveSubModelContext());
	}

	/**
	 * colrow and direction stay 0, so the row/column branches of tableAction return early;
	 * SELECT_TABLE and MOVE_CELLS still run, and MERGE_SELECTED_CELLS runs in doExecute.
	 */
	public TableEditCommand(short operation) {
		super("");
		this.operation = operation;

		this.matrix = new TableEditMatrix(getEditQuery(),getCommandTarget().getActiveSubModelContext());
		setLabel();
	}

	public TableEditCommand(short operation, short colrow, short direction, int num) {
		super("");
		this.direction = direction;
		this.colrow = colrow;
		this.operation = operation;
		this.num_rowcol = num;

		this.matrix = new TableEditMatrix(getEditQuery(),getCommandTarget().getActiveSubModelContext());
		setLabel();
	}
	
	/**
	 * Builds the grid from the tbody when one is known, so cell positions are relative to that
	 * body; otherwise it uses the whole table.
	 */
	private void updateMatrix(Element table, Element tbody) {
		if(tbody != null)
			matrix.createMatrixByTbody(tbody);
		else
			matrix.createMatrixByTable(table);
	}

	protected boolean bufferModelEvent() {
		return true;
	}
	
	public boolean canDoExecute() { 
		// Called for its effect on the table field, which is tested right after.
		getTableElement();
		if(table == null) return false;
		
		NodeList nodelist = getNodeList();
		// The tbody comes from the selection when there is one, otherwise from the focused cell.
		Element tbody = nodelist != null ? 
				matrix.getTBodyElement(nodelist) :
				matrix.getTbody(td);
		switch(operation) {
			case ADD_COLROW:
			case MERGE_COLROW:
			case SPLIT_COLROW:
				// These three act on a single focused cell, so any multi-cell selection disables
				// them.
				if(nodelist != null) return false;
				if(td == null) return false;
				updateMatrix(table, tbody);
				break;
				
			case DELETE_COLROW:
			case SELECT_COLROW:
				if(td == null && nodelist == null) return false;
				updateMatrix(table, tbody);

				if(nodelist != null) {
					// select multiple rows/columns is not available
					Object nodeListData = getNodeListData();
					// When the selection is already a whole-row or whole-column set, selecting
					// again is refused. Deleting is also refused when the selection's axis differs
					// from colrow.
					if (nodeListData instanceof TableRowColumnData) {
						if (operation == SELECT_COLROW) return false;
						boolean isRow = ((TableRowColumnData) nodeListData).isRow();
						if ((isRow && colrow == COL_OPERATION) || (!isRow && colrow == ROW_OPERATION)) return false;
					}
					// Refused when the matrix gives no rectangle for the selection.
					CellRect rect = matrix.getRectangle(nodelist);
					if(rect == null) return false;
				}
				break;
			case MOVE_COLROW:
				// Requires source cells, then falls through to the COPY_COLROW checks.
				if(cellList == null) return false;
			case COPY_COLROW:
				updateMatrix(table, tbody);
				// selection must cover whole rows/columns
				CellRect rect = null;
				if(nodelist != null) {
					rect = matrix.getRectangle(nodelist);
				} else {
					if(td == null) return false;
					// With no selection, the rows or columns through the focused cell are used.
					TableRowColumnData rcData = (colrow == COL_OPERATION) ?
						matrix.getColumns(td) : matrix.getRows(td);
					NodeList c = (rcData != null) ? rcData.getAll() : null;
					if(c != null && c.getLength() > 0) {
						rect = matrix.getRectangle(c);
					}
				}
				
				if(rect == null) return false;
				
				// The rectangle must span the whole table across the other axis. For example, in a
				// 4-row table a column selection passes only if its height is 4.
				if(colrow == COL_OPERATION) {
					if(rect.height == matrix.getNumRows()) return true;
				} else {
					if(rect.width == matrix.getNumCols()) return true;
				}
				return false;

			case PASTE_COLROW:
				// Enabled only when the clipboard holds non-empty text that parses to a table
				// element.
				String source = getClipboardData();
				if(source == null) return false;
				Element insTbl = matrix.getTableElement(source, getDocument(table));
				if(insTbl == null) return false;
				updateMatrix(table, tbody);
				if(td == null) return false;
				
				if(colrow == COL_OPERATION) {
					// Trial call with a null range and false, used as a feasibility check;
					// tableAction repeats the call with the range and true to perform the paste.
					if(matrix.pasteColumns(td, insTbl, direction, null, false) != null) return true;
				} else {
					if(matrix.pasteRows(td, insTbl, direction, null, false) != null) return true;
				}
				return false;
				
			case MERGE_SELECTED_CELLS:
				// Needs a non-empty selection; the matrix then decides whether the cells form a
				// mergeable block.
				if(nodelist == null || nodelist.getLength() == 0) return false;
				
				updateMatrix(table, tbody);
				return matrix.canMergeCells(nodelist);
				
			case FILL_EMPTY_CELLS:
			case UNFILL_EMPTY_CELLS:
				if(td == null) return false;
				break;
				
			case SELECT_TABLE:
				if(table != null) return true;
				return false;
				
			default:
				break;
		}
		
		// Operations that passed their checks, and any unlisted codes, are enabled.
		return true;
	}
	/**
	 * set a flag which determines whether or not to clear cell text data when deleting row or column.
	 */
	public void clearCellData(boolean set) {
		this.clear_cell_data = set;
	}
	
	protected void doExecute() {
		if(operation == MERGE_SELECTED_CELLS) {
			NodeList c = getNodeList();
			if(c == null) return;
			// mergeCells returns a node list; afterwards the caret is collapsed at offset 0 of its
			// first item.
			c = matrix.mergeCells(c, getRange());
			
			Document doc = getDocument();
			if(c != null && doc instanceof DocumentRange) {
				Range r = ((DocumentRange)doc).createRange();
				r.setStart(c.item(0), 0);
				r.setEnd(c.item(0), 0);
				setRange(r);
			}
		} else {
			tableAction();		
		}
	}
	
	/**
	 * Reads the page-designer HTML format first and falls back to the Hpb format only when that is
	 * empty. It disposes the clipboard and returns null for missing or empty content.
	 */
	private String getClipboardData() {
		String str = null;
		Display display = null;
		Clipboard clipboard = new Clipboard(display);
		
		// PageDesignerHTMLTransfer
		Transfer transfer = PageDesignerHTMLTransfer.getInstance();
		str = (String) clipboard.getContents(transfer);
		if (str == null || str.length() <= 0) {
			// HpbClipboardTransfer
			transfer = HpbClipboardTransfer.getInstance();
			str = (String) clipboard.getContents(transfer);
		}
		clipboard.dispose();
		if (str != null && str.length() > 0) {
			return str;
		} else {
			return null;
		}
	}
	
	public int getColspan() {
		if(td == null) return 0;
		return matrix.getColSpan(td);
	}
	
	public int getNumCols() {
		return matrix.getNumCols();
	}
	
	public int getNumRows() {
		return matrix.getNumRows();
	}
	
	public int getRowspan() {
		if(td == null) return 0;
		return matrix.getRowSpan(td);
	}

	/**
	 * setClipboardData stores the same string under each of these three formats.
	 */
	protected Transfer[] getTransfers() {
    	return new Transfer[] {PageDesignerHTMLTransfer.getInstance(), HpbClipboardTransfer.getInstance(), TextTransfer.getInstance()};
	}
	
	/**
	 * A null or empty string leaves the clipboard unchanged, as does an empty transfer list.
	 */
	protected void setClipboardData(String str) {
		if(str != null && str.length() > 0) {
			Transfer[] transfers = getTransfers();
			if(transfers == null) return;
			int num = transfers.length;
			if(num == 0) return;
			
			Display display = null;
			Clipboard clipboard = new Clipboard(display);
			String[] strings = new String[num];
			// One data entry per transfer, because setContents pairs data and transfers by index.
			for(int i = 0; i < num; i++) {
				strings[i] = str;
			}
			clipboard.setContents(strings, transfers);
			clipboard.dispose();
		}
	}
	
	private final void setLabel() {		
		String str = getLabel(operation, colrow);
		
		setLabel(str);
	}
	
	/**
	 * Operations without a case here, such as FILL_EMPTY_CELLS or MOVE_COLROW, get an empty label.
	 */
	private static final String getLabel(short op, short clrw) {
		switch(op) {
		
		case ADD_COLROW:
			return clrw == COL_OPERATION ? CommandLabel.LABEL_TABLE_ADD_COLS : CommandLabel.LABEL_TABLE_ADD_ROWS;
			
		case MERGE_COLROW:
			return clrw == COL_OPERATION ? CommandLabel.LABEL_TABLE_JOIN_COLS : CommandLabel.LABEL_TABLE_JOIN_ROWS;
			
		case SPLIT_COLROW:
			return clrw == COL_OPERATION ? CommandLabel.LABEL_TABLE_SPLIT_INTO_ROW : CommandLabel.LABEL_TABLE_SPLIT_INTO_COL;
			
		case DELETE_COLROW:
			return clrw == COL_OPERATION ? CommandLabel.LABEL_TABLE_DELETE_COLS : CommandLabel.LABEL_TABLE_DELETE_ROWS;
			
		case COPY_COLROW:
			return clrw == COL_OPERATION ? CommandLabel.LABEL_TABLE_COPY_COLS : CommandLabel.LABEL_TABLE_COPY_ROWS;
			
		case PASTE_COLROW:
			return clrw == COL_OPERATION ? CommandLabel.LABEL_TABLE_PASTE_COLS : CommandLabel.LABEL_TABLE_PASTE_ROWS;

		case SELECT_COLROW:
			return clrw == COL_OPERATION ? CommandLabel.LABEL_TABLE_SELECT_COLS : CommandLabel.LABEL_TABLE_SELECT_ROWS;
			
		case MERGE_SELECTED_CELLS:
			return CommandLabel.LABEL_TABLE_JOIN_SELECTED_CELLS;
			
		case SELECT_TABLE:
			return CommandLabel.LABEL_TABLE_SELECT;

		default:
			break;
		}
		return "";
	}
	
	/**
	 * Performs every operation except MERGE_SELECTED_CELLS. SELECT_TABLE and MOVE_CELLS are
	 * handled before the guard on unset fields, and the remaining operations dispatch on the
	 * switch. Only DELETE_COLROW and PASTE_COLROW fall out of the switch to refresh the range at
	 * the end.
	 */
	private void tableAction() {
		if(table == null) return;

		Range range = getRange();

		if(operation == SELECT_TABLE) {
			// A local subclass lets this method call NodeListImpl's protected appendNode, so a
			// one-element list holding the table becomes the selection.
			class MyNodeList extends NodeListImpl {
				protected Node appendNode(Node node) {
					return super.appendNode(node);
				}
			};
			MyNodeList nl = new MyNodeList();
			nl.appendNode(table);
			setNodeList(nl);
			return;
		}
		
		// Copies the source of cellList's rectangle, parses it into a table element and overwrites
		// cells starting at the caret through replaceCells.
		if(operation == MOVE_CELLS) {
			NodeList nodelist = getNodeList();
			Element tbody = td != null ? matrix.getTbody(td) : null;
			if(tbody == null && nodelist != null) tbody = matrix.getTBodyElement(nodelist);
			updateMatrix(table, tbody);
			
			if(cellList == null) return;
			CellRect rect = matrix.getRectangle(cellList);
			if(rect == null) return;
			
			StringBuffer buf = matrix.getTableSource(rect);
			if(buf == null) return;
			
			// Dropping onto one of the moved cells aborts the move.
			for(int i = 0; i < cellList.getLength(); i++) {
				if(cellList.item(i) == td) return;
			}
			EditModelQuery query = getEditQuery();
			if(query == null) return;
			Element insTbl = matrix.getTableElement(buf.toString(), getDocument(table));
			
			// replace cells
			replaceCells(table, tbody, insTbl);
			return;
		}
		
		// Guard for the row/column operations: any unset axis, operation or direction, or a count
		// below 1, stops here.
		if(colrow == 0 || operation == 0 || direction == 0 || num_rowcol < 1) return;
		
		NodeList nodelist = getNodeList();
		Element tbody = td != null ? matrix.getTbody(td) : null;
		if(tbody == null && nodelist != null) tbody = matrix.getTBodyElement(nodelist);

		switch(operation) {
		
		case ADD_COLROW:
			if(td == null) return;
			updateMatrix(table, tbody);
			
			if(colrow == COL_OPERATION) {
				matrix.addColumns(td, direction, num_rowcol);
				updateSelection();
			} else {
				matrix.addRows(td, direction, num_rowcol);
				updateSelection();
			}
			return;
			
		case MERGE_COLROW:
			if(td == null) return;
			updateMatrix(table, tbody);
			
			if(colrow == COL_OPERATION) {
				int colspan = matrix.getColSpan(td);
				// Asks for one more column than the cell spans. For example, colspan 2 becomes 3,
				// absorbing the neighbour in the given direction.
				matrix.mergeColumns(td, colspan + 1 , direction, range);
				matrix.adjustRowSpan(td, range);
				// focused node might be deleted
				if(isCellFocused())
					updateSelection(td);
				else
					updateSelection();
			} else {
				int rowspan = matrix.getRowSpan(td);
				// mergeRows may return a different surviving cell, so td is reassigned before the
				// row spans are adjusted.
				td = matrix.mergeRows(td, rowspan + 1 , direction, range);
				matrix.adjustRowSpan(td, range);
				if(isCellFocused())
					updateSelection(td);
				else
					updateSelection();
			}
			
			return;
			
		case SPLIT_COLROW:
			if(td == null) return;
			updateMatrix(table, tbody);

			if(colrow == COL_OPERATION) {
				matrix.splitColumns(td, num_rowcol, direction, range);
				updateSelection();
			} else {
				matrix.splitRows(td, num_rowcol, direction, range);
				updateSelection();
			}
			return;
		
		case DELETE_COLROW:
			// Breaks rather than returns, so the range is re-read and set after the switch.
			deleteRowColumn(tbody, nodelist, range);
			break;
			
		case COPY_COLROW:
			CellRect rect = null;
			if(nodelist != null) {
				rect = matrix.getRectangle(nodelist);
			} else {
				// With no selection, copies every row or column that passes through the focused
				// cell.
				TableRowColumnData rcData = (colrow == COL_OPERATION) ?
					matrix.getColumns(td) : matrix.getRows(td);
				NodeList c = (rcData != null) ? rcData.getAll() : null;
				if(c != null && c.getLength() > 0) {
					rect = matrix.getRectangle(c);
				}
			}
			StringBuffer buf = rect != null ? matrix.getTableSource(rect) : null;
			if(buf != null) setClipboardData(buf.toString());
			return;

			
		case PASTE_COLROW: {
			String source = getClipboardData();
			if(source == null) return;
			Element insTbl = matrix.getTableElement(source, getDocument(table));
			if(colrow == COL_OPERATION) {
				// The real paste, with the live range and true; canDoExecute made the same call as
				// a trial.
				matrix.pasteColumns(td, insTbl, direction, range, true);
			} else {
				matrix.pasteRows(td, insTbl, direction, range, true);
			}
			}break;
			
		case SELECT_COLROW: {
			updateMatrix(table, tbody);
			
			TableRowColumnData rcData = null;
			if(colrow == COL_OPERATION) {
				if(td != null) rcData = matrix.getColumns(td);
				else if(nodelist != null) rcData = matrix.getColumns(nodelist);
			} else {
				if(td != null) rcData = matrix.getRows(td);
				else if(nodelist != null) rcData = matrix.getRows(nodelist);
			}

			NodeList c = (rcData != null) ? rcData.getAll() : null;
			if(c != null && c.getLength() > 0) {
				// The row/column data is stored with the list, which canDoExecute later reads
				// through getNodeListData.
				setNodeList(c, rcData);
			}
			}return;
			
		case FILL_EMPTY_CELLS:
			// A selection is filled directly from the node list; otherwise the matrix is rebuilt
			// and the whole grid is filled.
			if(nodelist != null) {
				matrix.fillEmptyCell(nodelist);
				updateSelection();
				return;
			} else {
				updateMatrix(table, tbody);
				matrix.fillEmptyCell();
				updateSelection();
				return;
			}
		
		case MOVE_COLROW:
			// Copies the source rows/columns, pastes them next to td in the given direction, and
			// optionally deletes the originals.
			if(cellList == null) return;
			CellRect rect1 = matrix.getRectangle(cellList);
			if(rect1 == null) return;
			
			StringBuffer buf1 = matrix.getTableSource(rect1);
			if(buf1 == null) return;
			
			for(int i = 0; i < cellList.getLength(); i++) {
				if(cellList.item(i) == td) return;
			}
			EditModelQuery query1 = getEditQuery();
			if(query1 == null) return;
			Element insTbl1 = matrix.getTableElement(buf1.toString(), getDocument(table));
			Element cell = null;
			if(colrow == COL_OPERATION) {
				cell = matrix.pasteColumns(td, insTbl1, direction, range, true);
			} else {
				cell = matrix.pasteRows(td, insTbl1, direction, range, true);
			}
			if(cell != null) {
				if(del) {
					// Forces deleteRowColumn to clear cell text, and the flag stays set on this
					// command.
					clear_cell_data = true;
					deleteRowColumn(tbody, cellList, range);
				}
				// The caret ends at offset 0 of the cell returned by the paste.
				range.setStart(cell, 0);
				range.collapse(true);
				setRange(range);
			}
			return;
			
		default:
			return;		
		}
		
		// Reached only by DELETE_COLROW and PASTE_COLROW; the range is re-read because the edit
		// may have replaced it.
		range = getRange();
		if(range != null) setRange(range);
	}
	
	/**
	 * Collects one cell per column (along row rect.y) or per row (down column rect.x), then
	 * deletes through each collected cell. Without a rectangle, only the focused cell's row or
	 * column is deleted.
	 */
	private void deleteRowColumn(Element tbody, NodeList cellList, Range range) {
		updateMatrix(table, tbody);
		Vector delList = new Vector();
		CellRect rect = cellList != null ? matrix.getRectangle(cellList) : null;
		if(rect != null) {
			Range newRange = null;
			if(colrow == COL_OPERATION) {
				// For example, rect.x 1 and width 2 collect the cells at columns 1 and 2 of row
				// rect.y.
				for(int i = rect.x; i < rect.x + rect.width; i++) {
					Node cell = matrix.getElement(rect.y,i);
					if(cell != null) {
						delList.add(cell);
						if(newRange == null) newRange = ((DocumentRange)getDocument(table)).createRange();
						// Each found cell moves the new caret, so it ends at the last cell
						// collected.
						newRange.setStart(cell, 0);
						newRange.collapse(true);
					}
				}
			} else {
				for(int i = rect.y; i < rect.y + rect.height; i++) {
					Node cell = matrix.getElement(i,rect.x);
					if(cell != null) {
						delList.add(cell);
						if(newRange == null) newRange = ((DocumentRange)getDocument(table)).createRange();
						newRange.setStart(cell, 0);
						newRange.collapse(true);
					}
				}
			}
			
			if(newRange != null) { 
				range = newRange;
				setRange(range);
			}
		} else {
			delList.add(td);
		}
		
		boolean createMatrix = false;
		for(int i = 0; i < delList.size(); i++) {
			Element cell = (Element)delList.get(i);
			// The grid is rebuilt before every deletion after the first, because each deletion
			// shifts the remaining cells.
			if(createMatrix) updateMatrix(table, tbody);
			if(colrow == COL_OPERATION) {
				matrix.deleteColumn(cell, clear_cell_data, range);
				createMatrix = true;
			} else {
				matrix.deleteRow(cell, clear_cell_data, range);
				createMatrix = true;
			}
		}
	}
	
	/**
	 * Overwrites a block of cells with the cells of insTbl, anchored at the caret's cell. Returns
	 * false for a non-collapsed or missing range, no cursor cell, an empty grid, or a block the
	 * matrix refuses.
	 */
	private boolean replaceCells(Element table, Element tbody, Element insTbl) {
		Range range = getRange();
		if(range == null || !range.getCollapsed()) return false;
		
		Node cursor = getFocusedNode();
		if(cursor == null) cursor = range.getStartContainer();
		if(cursor == null) return false;
		
		Element cell = matrix.getCellElement(cursor);
		if(cell == null) return false;
		
		updateMatrix(table, tbody);
		int index = matrix.getIndex(cell);
		int rows = matrix.getNumRows();
		int cols = matrix.getNumCols();
		if(rows > 0 && cols > 0) {
			// The index is row-major. For example, in a 5-column grid index 12 gives row 2, column
			// 2.
			int row = index / cols;
			int col = index % cols;
			// create matrix for paste data
			TableEditMatrix pasteDataMatrix = new TableEditMatrix(getEditQuery(), getCommandTarget().getActiveSubModelContext());
			pasteDataMatrix.createMatrixByTable(insTbl);
			
			// get rectangle to replace
			CellRect rect = new CellRect(0, 0, pasteDataMatrix.getNumCols(), pasteDataMatrix.getNumRows());
			rect.x += col;
			rect.y += row;
			
			// replace cells
			NodeList replacedCells = matrix.getCells(rect);
			if(replacedCells == null) return false;
			
			if(!matrix.canReplaceCells(replacedCells, insTbl))
				 return false;
			
			matrix.replaceCells(replacedCells, insTbl);
			// Rebuilt after replacing, so the caret goes to the new top-left cell of the block.
			updateMatrix(table, tbody);
			Element replacedCell = matrix.getElement(rect.y, rect.x);
			if(replacedCell != null) {
				range.setStart(replacedCell, 0);
				range.collapse(true);
				setRange(range);
			}
			return true;
		}
		return false;
	}
	
	protected TableEditMatrix getMatrix() {
		return matrix;
	}
	
}
