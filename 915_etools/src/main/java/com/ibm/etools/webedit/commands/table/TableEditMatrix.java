/*
 * Edits an HTML table's DOM through the row/column grid inherited from TableMatrix. It adds,
 * deletes, merges and splits rows and columns, pastes or swaps in cells from another table, writes
 * a region back out as source, and fills empty cells with a non-breaking space. Nearly every
 * operation first finds a cell's grid slot from getIndex: row = index / cols and column = index %
 * cols. It then reads neighbouring slots with getElement(row, col) and changes rowspan/colspan or
 * moves cell elements between TR elements. Merges and splits call each other and rebuild the grid
 * with createMatrixByTbody or createMatrixByTable after each DOM change, so later lookups see the
 * new tree. Most edits also carry a DOM Range so the caret stays on a node that remains in the
 * document.
 */
package com.ibm.etools.webedit.commands.table;

import com.ibm.etools.webedit.common.commands.utils.CommandRangeUtil;
import com.ibm.etools.webedit.common.commands.utils.CommandSourceUtil;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.internal.commands.table.TableRowColumnData;

import org.eclipse.wst.xml.core.internal.document.InvalidCharacterException;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * The grid state (table, trs, slot lookups) comes from TableMatrix. Callers build the grid first,
 * and the edit methods here read it and change the DOM under it.
 */
public class TableEditMatrix extends TableMatrix {
	/**
	 * Horizontal directions, read by addColumns, mergeColumns, splitColumns and pasteColumns.
	 */
	public static final short TO_RIGHT = 1;
	public static final short TO_LEFT = 2;

	/**
	 * Vertical directions, read by addRows, mergeRows, splitRows and pasteRows. They share one
	 * short type with the horizontal pair, so their values are kept distinct.
	 */
	public static final short BELOW = 3;
	public static final short ABOVE = 4;

	/**
	 * Raw source given to a new text node by nbspEmptyCellHandler, so a cell that was empty ends
	 * up holding the entity instead of an empty text node.
	 */
	private static final String ENTITY_NBSP = "&nbsp;";

	/**
	 * Editing context handed to ImportSource when parsing source text, and to every helper
	 * TableEditMatrix this class builds for another table.
	 */
	private HTMLSubModelContext context;

	/**
	 * Direct children of the table that getTableSource copies verbatim ahead of the rows. Names
	 * are compared ignoring case.
	 */
	private final String[] tableTags = {"CAPTION", "COL", "COLGROUP"};

	private static final boolean add_clone = true;

	/**
	 * The query answers element-kind questions (cell, TR, row group, logical element) and gives
	 * default tag names. The grid itself is built later by createMatrixByTable or
	 * createMatrixByTbody.
	 */
	public TableEditMatrix(EditModelQuery query, HTMLSubModelContext context) {
		super(query);
		this.context = context;
	}

	/**
	 * 指定したセルの列の左または右に列を追加する．
	 * 
	 * @param td 基準となるTD/TH要素
	 * @param direction 追加する位置．右または左
	 * @param num 列を挿入する数
	 */
	public void addColumns(Element td, short direction, int num) {
		// Returns without change for a non-cell, when no table is loaded, or when the grid is
		// empty or td is not in it.
		if (td == null || !getEditModelQuery().isCellElement(td))
			return;

		// parameter check
		Document doc = table != null ? table.getOwnerDocument() : null;
		if (doc == null)
			return;

		int rows = getNumRows();
		int cols = getNumCols();
		int index = getIndex(td);
		if (rows <= 0 || cols <= 0 || index < 0)
			return;
		// For TO_RIGHT the reference column moves to the last column td covers. For example, td at
		// column 2 with colspan 3 gives column 4, so new columns go after column 4 and not inside
		// td's span.
		int col = index % cols;
		int colspan = getColSpan(td);
		if (direction == TO_RIGHT) {
			col += colspan - 1;
		}
		
		// The grid is not rebuilt between passes, so every pass reads the same slots. Each pass
		// adds one more cell beside the same reference cells, or one more colspan to the same
		// spanning cells.
		for (int loop = 0; loop < num; loop++) {
			for (int i = 0; i < rows; i++) {
				// 基準のセルを取得する
				Element cell = getElement(i, col);
				// The reference cell's rowspan serves two purposes: the new cell gets the same
				// height, and the row loop skips the rows that cell covers.
				int rowspan = cell != null ? getRowSpan(cell) : 1;
				Element next = null;
				if (direction == TO_LEFT) {
					if (col > 0) {
						next = getElement(i, col - 1);
					}
				}
				else {
					// next is the slot on the far side of the insertion boundary. If it holds the
					// same element as the reference slot, the reference cell spans across that
					// boundary.
					if (col < cols) {
						next = getElement(i, col + 1);
					}
				}

				// A cell spanning the boundary is widened instead of split. For example, a
				// colspan-2 cell over columns 3–4 with insertion right of column 3 finds the same
				// element at column 4, and its colspan becomes 3.
				if (cell != null && (next == cell)) {
					// 既存のセルに付加するパターン
					int span = getColSpan(cell);
					setColSpan(cell, span + 1);
				}
				else {
					// 新しいセルを付加するパターン
					Element newTd = newCell(cell, doc);
					// newCell gives a shallow copy of the reference cell with both spans reset to
					// 1. Copying the rowspan back makes the new cell cover the same rows as its
					// neighbour.
					if (rowspan > 1)
						setRowSpan(newTd, rowspan);

					// When the slot is empty, cell is null, so the created element has no parent
					// to go into and is not attached.
					Node parent = cell != null ? cell.getParentNode() : null;
					if (parent != null) {
						if (direction == TO_LEFT) {
							parent.insertBefore(newTd, cell);
						}
						else {
							// insertBefore with a null next sibling appends, so a cell that is
							// last in its TR still gets its new neighbour right after it.
							parent.insertBefore(newTd, cell.getNextSibling());
						}
					}
				}
				// Skips the rows the reference cell spans, so one spanning cell is handled only
				// once per pass.
				if (rowspan > 1)
					i += rowspan - 1;
			}
		}
	}

	/**
	 * 指定したセルの行の上または下に行を追加する．
	 * 
	 * @param td 基準となるTD/TH要素
	 * @param direction 追加する位置．上または下
	 * @param num 行を挿入する数
	 */
	public void addRows(Element td, short direction, int num) {
		// Same guards as addColumns, except that a negative index is not rejected here. A missing
		// TR for td also stops the method.
		if (td == null || !getEditModelQuery().isCellElement(td))
			return;

		// parameter check
		Document doc = table != null ? table.getOwnerDocument() : null;
		if (doc == null)
			return;

		int rows = getNumRows();
		int cols = getNumCols();
		int index = getIndex(td);
		if (rows <= 0 || cols <= 0)
			return;
		int row = index / cols;
		Element tr = getTr(td);
		if (tr == null)
			return;

		int rowspan = getRowSpan(td);
		// For BELOW the reference row moves to the last row td covers. For example, td at row 1
		// with rowspan 3 gives row 3.
		if (direction == BELOW)
			row += rowspan - 1;

		// Found once, before the loop: each new TR is inserted before this row. That row is the
		// one after the span for BELOW and the reference row itself for ABOVE. Because the anchor
		// never changes, repeated passes stack the new rows in order. With no such row, new rows
		// are appended to the parent of td's TR.
		Element next_tr = getTr(direction == BELOW ? row + 1 : row);

		for (int loop = 0; loop < num; loop++) {
			Node new_tr = null;
			// Walks the reference row across all columns. For each slot it either stretches a cell
			// that spans the boundary or adds a fresh cell to the new row.
			for (int i = 0; i < cols; i++) {
				// 基準のセルを取得する
				Element cell = getElement(row, i);
				int colspan = cell != null ? getColSpan(cell) : 1;
				Element next = null;
				if (direction == ABOVE) {
					if (row > 0) {
						next = getElement(row - 1, i);
					}
				}
				else {
					if (row < rows) {
						next = getElement(row + 1, i);
					}
				}

				// A cell that also fills the neighbouring row across the boundary gets one more
				// rowspan instead of a new cell under it.
				if (cell != null && (next == cell)) {
					// 既存のセルに付加するパターン
					int span = getRowSpan(cell);
					setRowSpan(cell, span + 1);
				}
				else {
					// 新しいセルを付加するパターン
					Element newTd = newCell(cell, doc);
					if (colspan > 1)
						setColSpan(newTd, colspan);

					// The new TR is a shallow copy of td's own row (newTr drops its id). It is
					// created only when at least one fresh cell is needed. If every cell in the
					// row spans the boundary, no TR is added on that pass.
					if (new_tr == null)
						new_tr = newTr(tr, doc);

					new_tr.appendChild(newTd);
				}
				// Skips the columns covered by a spanning cell, so it gets only one new cell below
				// or above it, with the same colspan.
				if (colspan > 1)
					i += colspan - 1;
			}

			// A pass that only stretched rowspans leaves new_tr null, and nothing is inserted.
			if (new_tr != null) {
				if (next_tr != null) {
					next_tr.getParentNode().insertBefore(new_tr, next_tr);
				}
				else {
					tr.getParentNode().appendChild(new_tr);
				}
			}
		}
	}

	/**
	 * Checks mergeability of the bounding rectangle of the given cells. With no rectangle the
	 * answer is false.
	 */
	public boolean canMergeCells(NodeList c) {
		CellRect rect = getRectangle(c);
		if (rect == null)
			return false;

		return canMergeRect(rect);
	}

	/**
	 * Accepts the rectangle only if every row passes these checks. First and last cells must share
	 * one row group. Cells whose parent is a logical element (per the query) must all share that
	 * parent, starting at the rectangle's left column. TRs with a logical-element parent must
	 * likewise share it, starting at the top row.
	 */
	public boolean canMergeRect(CellRect rect) {
		if (rect == null)
			return false;

		Node trLoop = null;
		Node first = null, last = null;
		EditModelQuery query = getEditModelQuery();
		// first stays at the first cell found in the whole rectangle, while last moves to the
		// latest one. The row-group test therefore compares the top-left cell with the furthest
		// cell reached so far.
		for (int i = rect.y; i < rect.y + rect.height; i++) {
			Element tr = null;
			Node tdLoop = null;
			for (int j = rect.x; j < rect.x + rect.width; j++) {
				Element td = getElement(i, j);
				if (td != null) {
					// 先頭と末尾のセルを覚える
					if (first == null)
						first = td;
					last = td;
					// TRを覚える
					if (tr == null)
						tr = getTr(td);
					// TDの内側にTDは存在しないこと
					// rect.x == 0 and class == logicalElement
					// firstCell.parentNode == logicalElement	
					Node check = td.getParentNode();
					// tdLoop is the logical parent met first in this row. A different parent later
					// fails, as does a first logical parent found past rect.x. A plain cell after
					// a logical-parented one also fails.
					if (check != null && check.getNodeType() == Node.ELEMENT_NODE && query != null && query.isLogicalElement(check)) {
						if (tdLoop != null) {
							if (tdLoop != check)
								return false;
						}
						else {
							if (j != rect.x)
								return false;
							tdLoop = check;
						}
					}
					else if (tdLoop != null)
						return false;
				}
			}
			// first/lastが同じテーブルグループにあること
			if (first == null || last == null || (getTBodyElement(first) != getTBodyElement(last))) 
				return false;
			// TDのparentがあれば，削除するときにOutLoopと一致しないといけない
			if (tdLoop != null && rect.width != 0)
				return false;

			// Same rule across rows: trLoop keeps its value between rows. It must first appear on
			// the top row, and every later TR must share that same logical parent or have none
			// while trLoop is unset.
			if (tr != null) {
				// 行，行グループの判定
				Node check = tr.getParentNode();
				if (check != null && check.getNodeType() == Node.ELEMENT_NODE && query != null && query.isLogicalElement(check)) {
					if (trLoop != null) {
						if (trLoop != check)
							return false;
					}
					else {
						if (i != rect.y)
							return false;
						trLoop = check;
					}
				}
				else if (trLoop != null)
					return false;
			}
		}
		// Reached only when no row hit a failing check.
		return true;
	}

	/**
	 * Returns false when the grid has no columns.
	 */
	public boolean canReplaceCells(Element td, CellRect rect) {
		if (rect == null || td == null)
			return false;

		int cols = getNumCols();
		if (cols == 0)
			return false;
		int index = getIndex(td);
		int row = index / cols;
		int col = index % cols;

		// Places a rectangle of the given size with its top-left corner at td's slot. For example,
		// td at index 7 in a 5-column grid is row 1, column 2, and a 3x2 size gives CellRect(2, 1,
		// 3, 2).
		CellRect check_rect = new CellRect(col, row, rect.width, rect.height);

		return canMergeRect(check_rect);
	}

	/**
	 * Builds a separate grid, from td's row group if the helper finds one and otherwise from the
	 * given table. Its full width and height become the size tested at td's position in this
	 * table.
	 */
	public boolean canReplaceCells(Element td, Element table) {
		TableEditMatrix matrix = new TableEditMatrix(getEditModelQuery(), context);
		// tbodyElementの取得
		Element tbody = matrix.getTbody(td);
		if (tbody != null)
			matrix.createMatrixByTbody(tbody);
		else
			matrix.createMatrixByTable(table);

		// The rectangle covers the whole helper grid from slot (0, 0).
		CellRect rect = new CellRect(0, 0, matrix.getNumCols(), matrix.getNumRows());

		return canReplaceCells(td, rect);
	}

	/**
	 * Only sizes are compared. Position and cell content play no part.
	 */
	public boolean canReplaceCells(NodeList c, CellRect rect) {
		CellRect cellRect = getRectangle(c);
		if (rect == null || cellRect == null)
			return false;
		if (rect.width == cellRect.width && rect.height == cellRect.height)
			return true;
		return false;
	}

	/**
	 * Compares the selection's bounding size with the full grid of the given table.
	 */
	public boolean canReplaceCells(NodeList c, Element table) {
		TableEditMatrix matrix = new TableEditMatrix(getEditModelQuery(), context);
		matrix.createMatrixByTable(table);

		CellRect rect = new CellRect(0, 0, matrix.getNumCols(), matrix.getNumRows());

		return canReplaceCells(c, rect);
	}

	/**
	 * Returns null when there is no table or caption. Otherwise it returns whatever
	 * TableCaption.remove returns.
	 */
	public Element deleteCaption(boolean bClearData, Range range) {
		Element table = getTableElement();
		if (table == null)
			return null;

		Element caption = getCaption();
		if (caption == null)
			return null;

		// With align="bottom" the caption's content goes after the table, and otherwise before it.
		// This matches where the caption is shown.
		String align = caption.getAttribute("align");
		boolean after = (align != null && align.equalsIgnoreCase("bottom"));

		int preOffset = -1;
		int postOffset = -1;

		// The offsets are recorded only when CommandRangeUtil reports the range start or end
		// inside the caption. They are then replayed as each child is moved out.
		if (CommandRangeUtil.isChildOfStartNode(range, caption, false))
			preOffset = range.getStartOffset();
		if (CommandRangeUtil.isChildOfEndNode(range, caption, false))
			postOffset = range.getEndOffset();

		int index = 0;
		Node child, next;

		// Content is inserted before ins. That is the table itself, or for a bottom caption the
		// table's next sibling.
		Node ins = table;
		if (after)
			ins = table.getNextSibling();

		// Only when bClearData is true are the caption's children moved out next to the table.
		// Otherwise they stay in the caption handed to TableCaption.
		if (bClearData) {
			child = caption.getFirstChild();
			while (child != null) {
				next = child.getNextSibling();
				child = caption.removeChild(child);
				ins.getParentNode().insertBefore(child, ins);
				// index counts moved children, so a recorded offset is matched both before and
				// after each child. For example, a start offset of 2 is hit after the second child
				// moves, so the start is placed after that child, between it and the third one.
				if (index == preOffset)
					range.setStartBefore(child);
				if (index == postOffset)
					range.setEndBefore(child);
				index++;
				if (index == preOffset)
					range.setStartAfter(child);
				if (index == postOffset)
					range.setEndAfter(child);
				child = next;
			}
		}
		// The range passed in is the one the loop above already adjusted.
		TableCaption tcaption = new TableCaption(table, range, context);
		return tcaption.remove();
	}

	/**
	 * Returns false when rg or the document is missing.
	 */
	public boolean deleteRowGroup(Element rg, boolean bClearData, Range range) {
		Document doc = table != null ? table.getOwnerDocument() : null;
		if (rg == null || doc == null)
			return false;

		// A table with fewer than two row groups, or a call with bClearData false, is handled by
		// deleteTable. The result is true when deleteTable returned an element.
		if (getTableRowGroupCount(table) < 2) {
			// テーブルグループだけなら，テーブル削除と同様
			if (deleteTable(bClearData, range) != null)
				return true;
			else
				return false;
		}
		else if (!bClearData) {
			// tableグループ削除なら，deleteTableと同様
			if (deleteTable(bClearData, range) != null)
				return true;
			else
				return false;
		}

		// The RemoveTag has no range, so the caret is placed by hand below.
		RemoveTag rt = new RemoveTag(null, true);
		rt.removeNode(rg, true);

		Node parent = table.getParentNode();
		int index = getEditModelQuery().getChildIndex(table);

		// The caret is collapsed just after the table in its parent, at child index + 1.
		range.setStart(parent, index + 1);
		range.collapse(true);

		return true;
	}

	/**
	 * Returns true when any cell was shrunk or removed, or when the one-column case removed a
	 * group or the table.
	 */
	public boolean deleteColumn(Element td, boolean bClearData, Range range) {
		// parameter check
		Document doc = table != null ? table.getOwnerDocument() : null;
		if (td == null || doc == null)
			return false;

		int rows = getNumRows();
		int cols = getNumCols();
		int index = getIndex(td);
		if (rows <= 0 || cols <= 0)
			return false;
		int row = index / cols;
		int col = index % cols;
		if (col < 0 || row < 0)
			return false;

		boolean rc = false;
		// Walks down the column. Each cell holding a slot in it either loses one colspan or is
		// removed.
		for (int i = 0; i < rows; i++) {
			Element delNode = getElement(i, col);
			if (delNode == null)
				continue;

			int rowspan = getRowSpan(delNode);

			boolean bBefore = false;
			// In the last column the content goes to the neighbour on the left (bBefore), and
			// otherwise to the right.
			if (col == cols - 1)
				bBefore = true;
			int new_col = bBefore ? col - 1 : col + 1;

			int colspan = getColSpan(delNode);
			// A cell wider than one column only loses one colspan. Its content stays and nothing
			// is removed.
			if (colspan > 1) {
				setColSpan(delNode, colspan - 1);
				rc = true;
			}
			else {
				// moved is the neighbour at the same row. When that slot is empty, the loop below
				// searches upward in the neighbouring column for a cell to act as cursor.
				Element moved = getElement(i, new_col);
				Element cursor = moved;
				// search upward in the neighbouring column for a cell
				for (int c_i = i; c_i >= 0 && cursor == null; c_i--, cursor = getElement(c_i, new_col))
					;
				if (cursor != null) {
					// When the neighbour's own slot is not this row and column, it spans into this
					// slot from elsewhere. Content then goes to its start (bBefore false).
					if (moved != null) {
						int index_m_temp = getIndex(moved);
						int row_m_temp = index_m_temp / cols;
						int col_m_temp = index_m_temp % cols;
						if (row_m_temp != i || col_m_temp != new_col)
							bBefore = false;
					}
					// Manipulate Range.
					if ((moved == null) || bClearData) {
						boolean start_cursor = CommandRangeUtil.isChildOfStartNode(range, delNode, true);
						boolean end_cursor = CommandRangeUtil.isChildOfStartNode(range, delNode, true);
						// Manipulate range
						if (range != null && start_cursor) {
							NodeList c = cursor.getChildNodes();
							int offset = (bBefore && c != null) ? c.getLength() : 0;
							range.setStart(cursor, offset);
						}
						if (range != null && end_cursor) {
							NodeList c = cursor.getChildNodes();
							int offset = (bBefore && c != null) ? c.getLength() : 0;
							range.setEnd(cursor, offset);
						}
					}
					else if (delNode != moved) {
						CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
						manipulator.moveChildren(delNode, moved, bBefore);
					}
				}
				// remove the cell if it is still in the tree
				Node parent = delNode.getParentNode();
				// The cell is removed only if it is still attached, through a RemoveTag carrying
				// the range.
				if (parent != null) {
					RemoveTag rt = new RemoveTag(range, true);
					delNode = (Element) rt.removeNode(delNode, true);
					rc = true;
				}
			}
			// Skips rows the handled cell spans, so a tall cell is processed once.
			if (rowspan > 1)
				i += rowspan - 1;
		}
		// In a one-column table, deleting the column also removes td's row group, or the whole
		// table when there is no group.
		if (cols == 1) {
			// テーブルグループごと削除
			Element tbody = getTBodyElement(td);	// テーブルグループがある場合だけ
			if (tbody == null) {
				rc = deleteTable(bClearData, range) != null;
			}
			else {
				rc = deleteRowGroup(tbody, bClearData, range);
			}
		}
		return rc;
	}

	/**
	 * 表の指定した行を削除する．
	 * 
	 * @param td 基準となるtd/th要素
	 * @param bClearData trueの場合は，データも削除する
	 * @return true:正常に完了
	 */
	public boolean deleteRow(Element td, boolean bClearData, Range range) {
		// parameter check
		Document doc = table != null ? table.getOwnerDocument() : null;
		// Returns true when any cell was shrunk or moved, or when the row, its row group or the
		// table was removed.
		if (td == null || doc == null)
			return false;

		int rows = getNumRows();
		int cols = getNumCols();
		int index = getIndex(td);
		if (rows <= 0 || cols <= 0)
			return false;
		int row = index / cols;
		int col = index % cols;
		if (col < 0 || row < 0)
			return false;

		EditModelQuery query = getEditModelQuery();
		// Rejects an element that the query does not count as a cell.
		if (td.getNodeType() == Node.ELEMENT_NODE && !query.isCellElement(td))
			return false;

		// td削除時に次のtrも単独で削除する
		boolean removeNextTr = (cols > 0);

		// parent becomes the TR of the first cell fully inside this row. That TR is the one
		// removed at the end.
		boolean rc = false;
		Node parent = null;
		for (int i = 0; i < cols; i++) {
			Element delNode = getElement(row, i);
			if (delNode == null)
				continue;

			int rowspan = getRowSpan(delNode);
			// A cell spanning more rows loses one rowspan. If it starts in this row (row 0, or the
			// slot above holds a different element), its TR is about to go. The cell is therefore
			// moved into the next TR, which is created when none exists.
			if (rowspan > 1) {
				setRowSpan(delNode, rowspan - 1);
				rc = true;

				boolean bTop = false;
				if (row > 0) {
					Element preDelete = getElement(row - 1, i);
					if (delNode != preDelete)
						bTop = true;
				}
				else {
					bTop = true;
				}

				if (bTop) {
					Element tr = (Element) delNode.getParentNode();
					if (tr != null) {
						Element trNext = null;
						int trIndex = getTrIndex(tr);
						if (trIndex >= 0)
							trNext = getTr(trIndex + 1);

						if (trNext == null) {
							// 次の行がないパターン
							trNext = query.createTrElement(doc);
							if (trNext != null) {
								tr.getParentNode().insertBefore(trNext, tr.getNextSibling());
							}
						}
					}
					// Looks for the first later cell in the next grid row that really sits inside
					// the next TR. The moved cell is put before it, keeping the column order.
					Element pInputTd = null;
					Element trNext2 = getTr(row + 1);
					for (int kk = i + 1; kk < rows; kk++) {
						if (query.isAncestor(trNext2, getElement(row + 1, kk))) {
							pInputTd = getElement(row + 1, kk);
							break;
						}
					}

					// The cell is detached first so the insertBefore or appendChild below moves it
					// instead of copying it.
					delNode = (Element) delNode.getParentNode().removeChild(delNode);

					if (pInputTd != null) {
						pInputTd.getParentNode().insertBefore(delNode, pInputTd);
					}
					else {
						tr.appendChild(delNode);
					}
				}
			}
			else {
				// A cell fully inside this row means the row itself will be removed through
				// parent. The extra empty-TR cleanup is then not needed.
				removeNextTr = false;
				if (parent == null)
					parent = getTr(delNode);
				boolean bBefore = false;
				// On the last row the neighbour is the row above, and otherwise the row below. The
				// column loop below finds a cursor cell when the slot is empty.
				if (row == rows - 1)
					bBefore = true;
				int new_row = bBefore ? row - 1 : row + 1;
				Element moved = getElement(new_row, i);

				Element cursor = moved;
				// search leftward in the neighbouring row for a cell
				for (int c_i = i; c_i >= 0 && cursor == null; c_i--, cursor = getElement(new_row, c_i))
					;
				// A neighbour that starts at another slot spans into this one, so content goes to
				// its start (bBefore false).
				if (moved != null) {
					int index_m_temp = getIndex(moved);
					int row_m_temp = index_m_temp / cols;
					int col_m_temp = index_m_temp % cols;
					if (row_m_temp != new_row || col_m_temp != i)
						bBefore = false;
				}
				if (cursor != null) {
					// When clearing data, or with no direct neighbour, the cell's children are
					// dropped. A range boundary inside it moves into the cursor cell: the end when
					// bBefore, the start otherwise.
					if (bClearData || moved == null) {
						boolean start_cursor = query != null ? CommandRangeUtil.isChildOfStartNode(range, delNode, true) : false;
						boolean end_cursor = query != null ? CommandRangeUtil.isChildOfStartNode(range, delNode, true) : false;

						// delete (text, format) node
						Node child = delNode.getFirstChild();
						Node next = null;

						while (child != null) {
							next = child.getNextSibling();
							delNode.removeChild(child);
							child = next;
						}
						// Manipulate range
						if (range != null && start_cursor) {
							NodeList c = cursor.getChildNodes();
							int offset = (bBefore && c != null) ? c.getLength() : 0;
							range.setStart(cursor, offset);
						}
						if (range != null && end_cursor) {
							NodeList c = cursor.getChildNodes();
							int offset = (bBefore && c != null) ? c.getLength() : 0;
							range.setEnd(cursor, offset);
						}
						rc = true;
					}
					else if (delNode != moved) {
						CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
						manipulator.moveChildren(delNode, moved, bBefore);
					}
				}
			}

			// Skips columns covered by the handled cell.
			int colspan = getColSpan(delNode);
			if (colspan > 1)
				i += colspan - 1;
		}

		if (rc) {
			// removeNextTr still set means every cell in the row only lost a rowspan. The first TR
			// after td's row is then removed only if it holds nothing but empty text.
			if (removeNextTr) {
				Node tr = td.getParentNode().getNextSibling();
				while (tr != null) {
					if (tr.getNodeType() == Node.ELEMENT_NODE && query.isTrElement((Element) tr)) {
						if (isEmptyTr((Element) tr)) {
							RemoveTag rt = new RemoveTag(range, true);
							rt.removeNode(tr, true);
						}
						break;
					}
					tr = tr.getNextSibling();
				}
			}
			// The row's TR is removed. If the grid lists no other TR in the same row group, the
			// whole group is deleted through deleteRowGroup.
			if (parent != null) {
				// tdがなくなったtrがあれば削除
				boolean remove_tbody = false;
				Element tbody = getTBodyElement(parent);
				if (tbody != null && query.isTableRowGroupElement(tbody)) {
					remove_tbody = true;
					// Scans the grid's own row list, so rows that are not in the grid do not count
					// toward keeping the group.
					for (int r = 0; r < trs.size(); r++) {
						Element tr = (Element) trs.get(r);
						if (tr != parent && tbody == getTBodyElement(tr))
							remove_tbody = false;
					}
				}

				if (remove_tbody) {
					// もし，このtrが行グループ内の唯一の行であれば，行グループごと削除
					deleteRowGroup(tbody, bClearData, range);
				}
				else {
					RemoveTag rt = new RemoveTag(range, true);
					// TRだけなら単独で削除
					rt.removeNode(parent, true);
				}
			}
		}
		else if (rows == 1) {
			// テーブルグループごと削除
			// tbodyごと削除
			Element tbody = getTBodyElement(td);
			// Reached when nothing changed in a single-row grid. The row group, or the table when
			// there is none, is deleted instead.
			if (tbody == null) {
				rc = deleteTable(bClearData, range) != null;
			}
			else {
				rc = deleteRowGroup(tbody, bClearData, range);
			}
		}
		return rc;
	}

	/**
	 * Returns null when the grid has no top-left cell. Otherwise it returns the element that
	 * RemoveTag.remove hands back for the table.
	 */
	public Element deleteTable(boolean bClearData, Range range) {
		Element element = getElement(0, 0);
		if (element == null)
			return null;

		// Keeping data: the grid is rebuilt, and every cell is merged into the top-left one, first
		// across all columns and then down all rows. That cell's children are then moved out
		// before the table, and the table is removed.
		if (!bClearData) {
			Element tbody = getTBodyElement(element);
			if (tbody != null)
				createMatrixByTbody(tbody);
			else
				createMatrixByTable(table);

			int rows = getNumRows();
			int cols = getNumCols();

			mergeColumns(element, cols, TO_RIGHT, range);
			mergeRows(element, rows, BELOW, range);

			// The top-left cell is read again, since mergeRows can replace the cell it was given
			// with another one.
			element = getElement(0, 0);
			if (element != null) {
				int preOffset = -1;
				int postOffset = -1;

				if (CommandRangeUtil.isChildOfStartNode(range, element, false))
					preOffset = range.getStartOffset();
				if (CommandRangeUtil.isChildOfEndNode(range, element, false))
					postOffset = range.getEndOffset();

				int index = 0;
				Node child, next;

				child = element.getFirstChild();
				while (child != null) {
					next = child.getNextSibling();
					child = element.removeChild(child);
					// Each child is placed before the table in order. The range offsets recorded
					// above are replayed on the moved child, as in deleteCaption.
					table.getParentNode().insertBefore(child, table);
					if (index == preOffset)
						range.setStartBefore(child);
					if (index == postOffset)
						range.setEndBefore(child);
					index++;
					if (index == preOffset)
						range.setStartAfter(child);
					if (index == postOffset)
						range.setEndAfter(child);
					child = next;
				}
			}
			RemoveTag rtag = new RemoveTag(range, true);
			return rtag.remove(table);
		}

		// clearData
		Node parent = table.getParentNode();
		// Clearing data: the table's child index is taken before removal, and the caret is
		// collapsed at that index in the former parent.
		int index = getEditModelQuery().getChildIndex(table);
		RemoveTag rtag = new RemoveTag(range, true);
		table = rtag.remove(table);

		range.setStart(parent, index);
		range.collapse(true);

		return table;
	}

	/**
	 * Returns the first direct child named exactly "CAPTION", or null when there is none or no
	 * table.
	 */
	public Element getCaption() {
		if (table == null)
			return null;
		Node child = table.getFirstChild();
		while (child != null) {
			// The match is case-sensitive, unlike the tableTags check in getTableSource.
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("CAPTION")) {
				return (Element) child;
			}
			child = child.getNextSibling();
		}
		return null;
	}

	/**
	 * 指定した領域に含まれるセルを返す．
	 * ただし，thead,tbody,この領域とtheadおよびtbodyの領域にＴＤが重なっている場合は考慮しない(例:スキャナでＴＤが重なる場合).
	 * 
	 * @param rect 指定エリア
	 */
	public NodeList getCells(CellRect rect) {
		// Returns null for a null rectangle, or when the rectangle holds no cell at all.
		if (rect == null)
			return null;
		MyNodeList nodeList = null;
		// Walks column by column, top to bottom, adding each element once. For example, a 2x2
		// rectangle filled by one cell with colspan 2 and rowspan 2 yields a list of just that
		// cell.
		for (int j = rect.x; j < rect.x + rect.width; j++) {
			for (int i = rect.y; i < rect.y + rect.height; i++) {
				Element cell = getElement(i, j);
				if (cell != null) {
					if (nodeList == null)
						nodeList = new MyNodeList();
					boolean found = false;
					for (int k = 0; k < nodeList.getLength(); k++) {
						if (cell == nodeList.item(k)) {
							found = true;
							break;
						}
					}
					if (!found)
						nodeList.appendNode(cell);
				}
			}
		}
		return nodeList;
	}

	/**
	 * A cell already inside an earlier group is skipped, so each distinct column band is added
	 * once. The data object is created with false here, and with true in getRows.
	 */
	public TableRowColumnData getColumns(NodeList nodelist) {
		if (nodelist == null)
			return null;

		TableRowColumnData rcData = null;
		MyNodeList l = null;
		for (int i = 0; i < nodelist.getLength(); i++) {
			Node item = nodelist.item(i);
			if (item.getNodeType() != Node.ELEMENT_NODE)
				continue;
			// The first element item always starts a group, since rcData is still null.
			if (rcData == null || rcData.getGroupIndex(item) < 0) {
				l = _getColumns((Element) item, null);
				if (l != null) {
					if (rcData == null)
						rcData = new TableRowColumnData(false);
					rcData.addGroup(l);
				}
			}
		}

		return rcData;
	}

	/**
	 * Wraps the single band from _getColumns, or returns null when there is none.
	 */
	public TableRowColumnData getColumns(Element td) {
		NodeList l = _getColumns(td, null);
		if (l != null) {
			TableRowColumnData rcData = new TableRowColumnData(false);
			rcData.addGroup(l);
			return rcData;
		}
		return null;
	}

	/**
	 * Collects every cell in the columns td covers. The column range widens until no cell crosses
	 * its edges.
	 */
	private MyNodeList _getColumns(Element td, MyNodeList nodeList) {
		// parameter check
		EditModelQuery query = getEditModelQuery();
		if (td == null || !query.isCellElement(td))
			return null;

		Document doc = table != null ? table.getOwnerDocument() : null;
		if (doc == null)
			return null;

		int rows = getNumRows();
		int cols = getNumCols();
		if (rows <= 0 || cols <= 0)
			return null;

		int colspan = getColSpan(td);

		int index = getIndex(td);
		int row = index / cols;
		int col = index % cols;

		if (col < 0 && row < 0)
			return null;

		// When a spanning cell crosses an edge, col and colspan widen, the partial list is
		// dropped, and the scan restarts. For example, td at column 2 with colspan 1 and another
		// row's cell at column 1 with colspan 3 gives col 1 and colspan 3, and the scan starts
		// over.
		int cs, begin;
		boolean cont = true;
		while (cont) {
			cont = false;
			for (int c = col; c < col + colspan; c++) {
				for (int r = 0; r < rows; r++) {
					Element cell = getElement(r, c);
					cs = getColSpan(cell);

					// The start column comes from the spanning cell's own slot. Widening only
					// happens on the left edge (begin < col) or the right edge (begin + cs beyond
					// the range end).
					if (cs > 1) {
						begin = getIndex(cell) % cols;
						if (begin < col) {
							colspan += col - begin;
							col = begin;
							cont = true;
						}
						if (begin + cs > col + colspan) {
							colspan = (begin + cs) - col;
							cont = true;
						}
						if (cont) {
							break;
						}
					}

					if (nodeList == null)
						nodeList = new MyNodeList();

					if (!nodeList.contains(cell)) {
						nodeList.appendNode(cell);
					}
				}
				// The partial list is thrown away so that the restarted pass rebuilds it over the
				// wider range.
				if (cont) {
					nodeList = null;
					break;
				}
			}
		}
		return nodeList;
	}

	public TableRowColumnData getRows(NodeList nodelist) {
		if (nodelist == null)
			return null;

		TableRowColumnData rcData = null;
		MyNodeList l = null;
		for (int i = 0; i < nodelist.getLength(); i++) {
			Node item = nodelist.item(i);
			if (item.getNodeType() != Node.ELEMENT_NODE)
				continue;

			if (rcData == null || rcData.getGroupIndex(item) < 0) {
				l = _getRows((Element) item, null);
				if (l != null) {
					if (rcData == null)
						rcData = new TableRowColumnData(true);
					rcData.addGroup(l);
				}
			}
		}

		return rcData;
	}

	public TableRowColumnData getRows(Element td) {
		NodeList l = _getRows(td, null);
		if (l != null) {
			TableRowColumnData rcData = new TableRowColumnData(true);
			rcData.addGroup(l);
			return rcData;
		}
		return null;
	}

	/**
	 * The same as _getColumns with rows and columns swapped. The row range widens until no cell's
	 * rowspan crosses its top or bottom edge.
	 */
	private MyNodeList _getRows(Element td, MyNodeList nodeList) {
		// parameter check
		if (td == null || !getEditModelQuery().isCellElement(td))
			return null;

		Document doc = table != null ? table.getOwnerDocument() : null;
		if (doc == null)
			return null;

		int rows = getNumRows();
		int cols = getNumCols();
		if (rows <= 0 || cols <= 0)
			return null;

		int rowspan = getRowSpan(td);

		int index = getIndex(td);
		int row = index / cols;
		int col = index % cols;

		if (col < 0 && row < 0)
			return null;

		// For example, td at row 3 with rowspan 1 and a cell starting at row 2 with rowspan 3
		// gives row 2 and rowspan 3, and the scan restarts over rows 2–4.
		int rs, begin;
		boolean cont = true;
		while (cont) {
			cont = false;
			for (int r = row; r < row + rowspan; r++) {
				for (int c = 0; c < cols; c++) {
					Element cell = getElement(r, c);
					rs = getRowSpan(cell);

					if (rs > 1) {
						begin = getIndex(cell) / cols;
						if (begin < row) {
							rowspan += row - begin;
							row = begin;
							cont = true;
						}
						if (begin + rs > row + rowspan) {
							rowspan = (begin + rs) - row;
							cont = true;
						}
						if (cont) {
							break;
						}
					}

					if (nodeList == null)
						nodeList = new MyNodeList();

					if (!nodeList.contains(cell)) {
						nodeList.appendNode(cell);
					}
				}
				if (cont) {
					nodeList = null;
					break;
				}
			}
		}
		return nodeList;
	}

	/**
	 * Parses the source into a fragment with ImportSource. It then returns the first element,
	 * depth-first, whose name matches the query's table element name, ignoring case.
	 */
	public Element getTableElement(String source, Document doc) {
		ImportSource imp = new ImportSource(doc, context);
		DocumentFragment frag = imp.getFragment(source);
		return tableElement(frag);
	}

	/**
	 * Returns the one table enclosing all given cells. It returns null for a null list, for any
	 * non-element item, or when cells sit in different tables. Elements that are not cells are
	 * ignored.
	 */
	public Element getTableElement(NodeList c) {
		if (c == null)
			return null;
		Node item;
		Element tbl;
		EditModelQuery query = getEditModelQuery();
		Element ret = null;

		for (int i = 0; i < c.getLength(); i++) {
			item = c.item(i);
			// Null items are skipped without failing the check.
			if (item != null) {
				if (item.getNodeType() != Node.ELEMENT_NODE)
					return null;

				if (query.isCellElement((Element) item)) {
					tbl = null;
					// Walks up from the cell itself to the nearest element the query treats as a
					// table.
					for (Node node = item; node != null; node = node.getParentNode()) {
						if (node.getNodeType() == Node.ELEMENT_NODE && query.isTableElement((Element) node)) {
							tbl = (Element) node;
							break;
						}
					}

					if (ret == null) {
						ret = tbl;
					}
					else if (ret != tbl) {
						return null;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * 指定した領域の表表現を取得する．
	 * 取得する表にThead,Tfoot要素があった場合は、対応する要素の内部だけを抽出対象とする。
	 * 
	 * @param rect 指定エリア
	 * @return 取得した表表現
	 */
	public StringBuffer getTableSource(CellRect rect) {
		// Writes the table start tag, then the non-row children, then each row of the rectangle
		// with its row-group tags, then the table end tag. Returns null when there is no table.
		if (table == null)
			return null;

		StringBuffer buf = new StringBuffer();

		buf.append(CommandSourceUtil.generateStartTag(table));

		// caption要素などはここで処理する
		if (table.hasChildNodes()) {
			// CAPTION, COL and COLGROUP elements are copied, and so is every non-element child
			// such as text. Other elements, including row groups and rows, are rebuilt from the
			// grid below.
			Node child = table.getFirstChild();
			while (child != null) {
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					for (int i = 0; i < tableTags.length; i++) {
						if (child.getNodeName().equalsIgnoreCase(tableTags[i])) {
							buf.append(CommandSourceUtil.generateNodeSource(child));
							break;
						}
					}
				}
				else {
					buf.append(CommandSourceUtil.generateNodeSource(child));
				}
				child = child.getNextSibling();
			}
		}

		Element rowGroup = null;
		EditModelQuery query = getEditModelQuery();
		// Each output row is keyed on its column-0 slot, so a row whose first slot is empty is
		// left out.
		for (int j = rect.y; j < rect.y + rect.height; j++) {
			Element td = getElement(j, 0);
			if (td == null)
				continue;

			// ﾃｰﾌﾞﾙｸﾞﾙｰﾌﾟ要素があれば、その中だけを抽出対象とする。
			Element tbody = getTbody(td);
			// Row-group tags are written only when the group changes, so consecutive rows of one
			// group share a single start and end pair.
			if (tbody != rowGroup) {
				if (rowGroup != null)
					buf.append(CommandSourceUtil.generateEndTag(rowGroup));
				if (tbody != null)
					buf.append(CommandSourceUtil.generateStartTag(tbody));
				rowGroup = tbody;
			}

			Element tr = getTr(j);
			buf.append(CommandSourceUtil.generateStartTag(tr));

			Element lastCell = null;
			for (int i = rect.x; i < rect.x + rect.width; i++) {
				Element cell = getElement(j, i);
				// lastCell drops repeated slots of one wide cell. The ancestor check drops cells
				// that span down into this row from an earlier TR, so each cell is written only in
				// its own row.
				if (cell != null && cell != lastCell) {
					lastCell = cell;
					// trの子孫のセルだけを出力する
					if (query != null && query.isAncestor(tr, cell))
						buf.append(CommandSourceUtil.generateNodeSource(cell));
				}
			}
			buf.append(CommandSourceUtil.generateEndTag(tr));
		}

		// Closes the last open row group before the table end tag.
		if (rowGroup != null)
			buf.append(CommandSourceUtil.generateEndTag(rowGroup));

		// for postfix
		buf.append(CommandSourceUtil.generateEndTag(table));

		return buf;
	}

	/**
	 * The same as getTableElement(String, Document), but it searches the fragment for the query's
	 * tbody element name.
	 */
	public Element getTbodyElement(String source, Document doc) {
		ImportSource imp = new ImportSource(doc, context);
		DocumentFragment frag = imp.getFragment(source);
		return tbodyElement(frag);
	}

	/**
	 * thead,tbody,この領域とtheadおよびtbodyとを基準に，セルを結合する．
	 * 
	 * @param c マージ対象のＴＤ群
	 */
	public NodeList mergeCells(NodeList c, Range range) {
		// Merges the bounding rectangle of the cells into its top-left cell. It returns the input
		// unchanged when there is no rectangle or no top-left cell.
		CellRect rect = getRectangle(c);
		if (rect == null)
			return c;

		Element element = getElement(rect.y, rect.x);
		if (element == null)
			return c;

		// The row group is taken before merging, so the grid can be rebuilt over the same scope
		// afterwards.
		Element tbody = getTbody(element);

		int cols = rect.width;
		int rows = rect.height;

		// 横方向に結合
		mergeColumns(element, cols, TO_RIGHT, range);
		// 縦方向に結合
		mergeRows(element, rows, BELOW, range);

		// 結合後に行全体に残った余分なrowspanを調整する
		adjustRowSpan(element, range);

		// After the rebuild, getCells over the old rectangle mostly returns just the merged cell.
		if (tbody != null) {
			createMatrixByTbody(tbody);
		}
		else {
			createMatrixByTable(table);
		}

		return getCells(rect);
	}

	/**
	 * Widens td to num columns by taking in the cells beside it one slot at a time. Each neighbour
	 * is first reshaped to cover exactly td's rows.
	 */
	public void mergeColumns(Element td, int num, short direction, Range range) {
		// parameter check
		Document doc = table != null ? table.getOwnerDocument() : null;
		if (td == null || doc == null)
			return;

		if (!getEditModelQuery().isCellElement(td))
			return;

		int rows = getNumRows();
		int cols = getNumCols();
		int index = getIndex(td);
		if (rows <= 0 || cols <= 0)
			return;
		int row = index / cols;
		int col = index % cols;

		// num below 1 is treated as 1, and a td already num columns wide is left unchanged.
		num = num < 1 ? 1 : num;
		int colspan = getColSpan(td);
		int rowspan = getRowSpan(td);

		if (colspan == num)
			return;

		if (colspan > num) {
			splitRows(td, colspan - num + 1, direction, range);
			return;
		}

		if (colspan < num) {
			Element tbody = getTbody(td);
			// i starts at the first column outside td on the merge side. TO_RIGHT runs to col +
			// num - 1, and TO_LEFT runs down to col - num + colspan. For example, td at column 1
			// with colspan 1 and num 3 to the right visits columns 2 and 3.
			int i = direction == TO_LEFT ? col - 1 : col + colspan;
			RemoveTag removeTag = new RemoveTag(range);
			while (direction == TO_LEFT ? i >= (col - num + colspan) : i < (col + num)) {
				Element insert = getElement(row, i);
				if (insert != null) {
					int index_m_temp = getIndex(insert);
					int nPosRow = index_m_temp / cols;
					int nPosCol = index_m_temp % cols;
					int rowtemp = getRowSpan(insert);

					// A neighbour whose rows differ from td's rows is first split and merged so
					// that it covers exactly td's rows. The grid is rebuilt after each step
					// because slots move.
					if (rowtemp != rowspan || (rowtemp == rowspan && nPosRow != row)) {
						// The neighbour starts above td's row. The part from td's row down is
						// split off and then merged to td's rowspan.
						if (nPosRow < row) {
							splitRows(insert, rowtemp - (row - nPosRow) + 1, BELOW, range);
							if (tbody != null)
								createMatrixByTbody(tbody);
							else
								createMatrixByTable(table);
							insert = getElement(row, i);
							mergeRows(insert, rowspan, BELOW, range);
							if (tbody != null)
								createMatrixByTbody(tbody);
							else
								createMatrixByTable(table);
						}
						else if (nPosRow + rowtemp > row + rowspan) {
							// The neighbour runs past td's last row. It is split at td's rows and
							// the piece now at td's slot is merged to td's rowspan.
							if (row != nPosRow) {
								splitRows(insert, rowtemp - (row - nPosRow) + 1, BELOW, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
								insert = getElement(row, i);
								mergeRows(insert, rowspan, BELOW, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
							}
							else {
								splitRows(insert, rowspan + 1, ABOVE, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
								insert = getElement(row, i);
								mergeRows(insert, rowspan, BELOW, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
							}
						}
						else if (rowtemp < rowspan) {
							// A shorter neighbour starting in td's row is stretched down to td's
							// rowspan.
							mergeRows(insert, rowspan, BELOW, range);
							if (tbody != null)
								createMatrixByTbody(tbody);
							else
								createMatrixByTable(table);
						}
						else {
							if (nPosRow == row) {
								splitRows(insert, rowtemp - rowspan + 1, BELOW, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
								mergeRows(insert, rowspan, BELOW, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
								Element pTemp = getElement(row + rowspan, nPosCol);
								if (pTemp != null) {
									mergeRows(pTemp, rowtemp - rowspan, BELOW, range);
									if (tbody != null)
										createMatrixByTbody(tbody);
									else
										createMatrixByTable(table);
								}
							}
							else {
								splitRows(insert, rowtemp - (row - nPosRow) + 1, BELOW, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
								if (rowspan > 1) {
									Element pTemp = getElement(row, nPosCol);
									if (pTemp != null) {
										mergeRows(pTemp, rowspan, BELOW, range);
										if (tbody != null)
											createMatrixByTbody(tbody);
										else
											createMatrixByTable(table);
									}
								}
								if (rowtemp - (row - nPosRow) + 1 - 1 > 1) {
									Element pTemp = getElement(row + rowspan, nPosCol);
									if (pTemp != null) {
										mergeRows(pTemp, rowtemp - (row - nPosRow) + 1 - 1 - rowspan, BELOW, range);
										if (tbody != null)
											createMatrixByTbody(tbody);
										else
											createMatrixByTable(table);
									}
								}
							}
							insert = getElement(row, i);
						}
					}

					// The aligned neighbour loses one colspan if it is wider. Otherwise its
					// content moves into td (in front when TO_LEFT) and it is removed. td gains
					// one colspan either way.
					int coltemp = getColSpan(insert);
					if (coltemp > 1) {
						setColSpan(insert, coltemp - 1);
					}
					else if (insert != null) {
						if (insert.hasChildNodes()) {
							CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
							manipulator.moveChildren(insert, td, direction == TO_LEFT);
						}
						removeTag.removeNode(insert, true);
					}
					colspan++;
					setColSpan(td, colspan);
				}
				else {
					// An empty slot inside the table width still widens td to the right.
					if (direction != TO_LEFT && i < cols) {
						colspan++;
						setColSpan(td, colspan);
					}
				}
				if (direction == TO_LEFT) {
					i--;
				}
				else {
					i++;
				}
			}
		}
	}

	/**
	 * 指定したセルを縦方向に結合する．
	 * 
	 * @param td 基準となるセル
	 * @param num 結合後の行数
	 * @param direction 方向
	 * @param range Range
	 * @return 結合後のセル
	 */
	public Element mergeRows(Element td, int num, short direction, Range range) {
		// parameter check
		Document doc = table != null ? table.getOwnerDocument() : null;
		// Returns the merged cell. When merging ABOVE this can be a different element from the one
		// passed in, so callers must use the return value.
		if (td == null || doc == null)
			return td;

		if (!getEditModelQuery().isCellElement(td))
			return td;

		int rows = getNumRows();
		int cols = getNumCols();
		int index = getIndex(td);
		if (rows <= 0 || cols <= 0)
			return td;

		int row = index / cols;
		int col = index % cols;

		// num below 1 is treated as 1. A td already num rows tall is returned unchanged.
		num = num < 1 ? 1 : num;

		int colspan = getColSpan(td);
		int rowspan = getRowSpan(td);

		if (rowspan == num)
			return td;

		if (rowspan > num) {
			splitRows(td, rowspan - num + 1, direction, range);
			return td;
		}

		if (rowspan < num) {
			EditModelQuery query = getEditModelQuery();

			Element tbody = getTbody(td);
			// i starts at the first row outside td on the merge side. BELOW runs to row + num - 1,
			// and ABOVE runs down to row - num + rowspan.
			int i = direction == ABOVE ? row - 1 : row + rowspan;
			RemoveTag removeTag = new RemoveTag(range);
			// Each visited row adds one to td's rowspan, by absorbing the aligned cell there,
			// shrinking it, or reshaping it first.
			while (direction == ABOVE ? (i >= row - num + rowspan) : i < row + num) {
				Element insert = getElement(i, col);
				if (insert != null) {
					int coltemp = getColSpan(insert);
					int index_m_temp = getIndex(insert);
					int nPosRow = index_m_temp / cols;
					int nPosCol = index_m_temp % cols;

					// This holds exactly when the neighbour has td's colspan and starts at td's
					// column, so the two line up.
					if (coltemp == colspan && !(coltemp == colspan && nPosCol != col)) {

						int rowtemp = getRowSpan(insert);
						rowspan += 1;
						setRowSpan(td, rowspan);

						// Merging upward moves td into the last row the upper neighbour covers. It
						// goes before the first TD in that row whose grid index is past that
						// neighbour's column.
						if (direction == ABOVE) {
							Node insertTarget = insert;
							// insertIndex is the neighbour's column in the row below its start.
							// With rowtemp 1, no sibling TR is reached, so td goes just before the
							// neighbour in the neighbour's own row.
							int insertIndex = (nPosRow + 1) * cols + nPosCol;
							int trs = rowtemp - 1;

							Element tr = (Element) insert.getParentNode();
							Node node = tr;
							while (node != null) {
								node = node.getNextSibling();
								if (node != null && node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("TR")) {
									trs--;
									if (trs == 0) {
										tr = (Element) node;
										insertTarget = null;
										NodeList children = tr.getChildNodes();
										for (int j = 0; j < children.getLength(); j++) {
											Node n = children.item(j);
											if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equalsIgnoreCase("TD")) {
												if (getIndex((Element) n) > insertIndex) {
													insertTarget = n;
													break;
												}
											}
										}
										break;
									}
								}
							}
							// RemoveTag detaches td first, so the insertion that follows moves the
							// same element.
							if (tr != null) {
								removeTag.removeNode(td, true);
								if (insertTarget == null)
									tr.appendChild(td);
								else
									tr.insertBefore(td, insertTarget);
							}
						}

						// A taller neighbour loses one row. When merging BELOW, its first row now
						// belongs to td, so it is moved down into the next TR before the first
						// later cell that sits there.
						if (rowtemp > 1) {
							rowtemp--;
							setRowSpan(insert, rowtemp);

							Element tr = (Element) insert.getParentNode();
							if (tr != null && direction != ABOVE) {
								int trIndex = getTrIndex(tr);

								if (trIndex >= 0)
									tr = getTr(trIndex + 1);
								else
									tr = null;

								if (tr != null) {
									Element pInputTd = null;
									Element trNext = getTr(trIndex + 1);
									Element nn;
									// Finds the first cell to the right of td's column whose
									// element is inside the next TR. That keeps the moved cell in
									// column order.
									for (int kk = col + 1; kk < cols; kk++) {
										nn = getElement(trIndex + 1, kk);
										if (query != null && query.isAncestor(trNext, nn)) {
											pInputTd = nn;
											break;
										}
									}
									removeTag.removeNode(insert, true);

									if (pInputTd != null) {
										insert = (Element) pInputTd.getParentNode().insertBefore(insert, pInputTd);
									}
									else {
										insert = (Element) tr.appendChild(insert);
									}
								}
							}
						}
						else {
							// A one-row neighbour gives its content to td (in front when merging
							// ABOVE) and is removed.
							if (insert.hasChildNodes()) {
								CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
								manipulator.moveChildren(insert, td, direction == ABOVE);
							}
							removeTag.removeNode(insert, true);
						}
					}
					else {
						// The neighbour does not line up with td's columns. It is split and merged
						// with splitColumns and mergeColumns until the cell at (i, col) matches.
						// The grid is rebuilt after each step.
						if (nPosCol < col) {
							splitColumns(insert, coltemp - (col - nPosCol) + 1, TO_RIGHT, range);
							if (tbody != null)
								createMatrixByTbody(tbody);
							else
								createMatrixByTable(table);

							insert = getElement(i, col);
							mergeColumns(insert, colspan, TO_RIGHT, range);
							if (tbody != null)
								createMatrixByTbody(tbody);
							else
								createMatrixByTable(table);
						}
						else if (nPosCol + coltemp > col + colspan) {
							if (nPosCol != col) {
								splitColumns(insert, coltemp - (col - nPosCol) + 1, TO_LEFT, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
								insert = getElement(i, col);
								mergeColumns(insert, colspan, TO_RIGHT, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
							}
							else {
								splitColumns(insert, colspan + 1, TO_LEFT, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
								insert = getElement(i, col);
								mergeColumns(insert, colspan, TO_RIGHT, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
							}
						}
						else if (coltemp < colspan) {
							mergeColumns(insert, colspan, TO_RIGHT, range);
							if (tbody != null)
								createMatrixByTbody(tbody);
							else
								createMatrixByTable(table);
						}
						else {
							if (nPosCol == col) {
								splitColumns(insert, coltemp - colspan + 1, TO_RIGHT, range);
								if (tbody != null)
									createMatrixByTbody(tbody);
								else
									createMatrixByTable(table);
								Element pTemp = getElement(nPosRow, col + colspan);
								if (pTemp != null) {
									mergeColumns(pTemp, coltemp - colspan, TO_RIGHT, range);
									if (tbody != null)
										createMatrixByTbody(tbody);
									else
										createMatrixByTable(table);
								}
							}
							else {
								splitColumns(insert, coltemp - (col - nPosCol) + 1, TO_RIGHT, range);
								if (coltemp - (col - nPosCol) - 1 > 1) {
									Element pTemp = getElement(nPosRow, col + 1);
									if (pTemp != null) {
										mergeColumns(pTemp, coltemp - (col - nPosCol) - 1, TO_RIGHT, range);
										if (tbody != null)
											createMatrixByTbody(tbody);
										else
											createMatrixByTable(table);
									}
								}
							}
							insert = getElement(i, col);
						}
						// The now-aligned cell at (i, col) is absorbed the same way as above.
						int rowtemp = getRowSpan(insert);
						if (rowtemp > 1) {
							setRowSpan(insert, rowtemp - 1);

							// The cell loses one row. BELOW moves it down a TR, and ABOVE moves td
							// up into the TR above, placed before the first later cell there.
							if (direction == BELOW) {
								Element tr = (Element) insert.getParentNode();
								if (tr != null) {
									int trIndex = getTrIndex(tr);

									if (trIndex >= 0)
										tr = getTr(trIndex + 1);
									else
										tr = null;

									if (tr != null) {
										Element pInputTd = null;
										Element trNext = getTr(trIndex + 1);
										Element nn;
										for (int kk = col + 1; kk < cols; kk++) {
											nn = getElement(trIndex + 1, kk);
											if (query != null && query.isAncestor(trNext, nn)) {
												pInputTd = nn;
												break;
											}
										}
										removeTag.removeNode(insert, true);
										if (pInputTd != null) {
											insert = (Element) pInputTd.getParentNode().insertBefore(insert, pInputTd);
										}
										else {
											insert = (Element) tr.appendChild(insert);
										}
									}
								}
							}
							else if (direction == ABOVE) {
								// Here td, and not insert, moves up one TR, since the row above
								// now starts the merged cell.
								Element tr = (Element) td.getParentNode();
								if (tr != null) {
									int trIndex = getTrIndex(tr);

									if (trIndex >= 0)
										tr = getTr(trIndex - 1);
									else
										tr = null;

									if (tr != null) {
										Element pInputTd = null;
										Element trNext = getTr(trIndex - 1);
										Element nn;
										for (int kk = col + 1; kk < cols; kk++) {
											nn = getElement(trIndex - 1, kk);
											if (query != null && query.isAncestor(trNext, nn)) {
												pInputTd = nn;
												break;
											}
										}
										removeTag.removeNode(td, true);

										if (pInputTd != null) {
											td = (Element) pInputTd.getParentNode().insertBefore(td, pInputTd);
										}
										else {
											td = (Element) tr.appendChild(td);
										}
									}
								}
							}
						}
						else {
							// BELOW: insert's content is appended to td and insert is removed.
							if (direction == BELOW) {
								if (insert.hasChildNodes()) {
									CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
									manipulator.moveChildren(insert, td, false);
								}
								removeTag.removeNode(insert, true);
							}
							else {
								// ABOVE: td's content goes into the upper cell and td is removed,
								// so the upper cell becomes the merged td. When td is empty, range
								// containers pointing at it are moved to offset 0 of that cell.
								if (td.hasChildNodes()) {
									CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
									manipulator.moveChildren(td, insert, false);
								}
								else {
									// tdが空の場合
									if (range.getStartContainer() == td)
										range.setStart(insert, 0);
									if (range.getEndContainer() == td)
										range.setEnd(insert, 0);
								}
								removeTag.removeNode(td, true);
								td = insert;
							}
						}
						// Each absorbed row adds one to the surviving cell's rowspan.
						rowspan += 1;
						setRowSpan(td, rowspan);
					}
				}
				if (direction == ABOVE)
					i--;
				else
					i++;
			}
		}
		return td;
	}

	/**
	 * Returns an unattached cell. A non-null cell is copied without its children, with both spans
	 * set to 1. The attributes named by the query are removed from the copy, or just id when the
	 * query gives none.
	 */
	private Element newCell(Element cell, Document doc) {
		Element newTd = null;

		// Shallow copy: the attributes are kept but the content is not, so the new cell starts
		// empty.
		if (cell != null) {
			newTd = (Element) cell.cloneNode(false);
			setColSpan(newTd, 1);
			setRowSpan(newTd, 1);

			EditModelQuery query = getEditModelQuery();
			if (query != null) {
				String attrs[] = query.getRemovedAttributesForNewCell();
				if (attrs == null)
					newTd.removeAttribute("id");
				else
					for (int i = 0; i < attrs.length; i++)
						newTd.removeAttribute(attrs[i]);
			}
			else {
				newTd.removeAttribute("id");
			}
		}
		else {
			// With no cell to copy, a new element takes the query's TD name, or "TD" when there is
			// no query.
			String elm = "TD";
			if (cell == null) {
				EditModelQuery query = getEditModelQuery();
				if (query != null)
					elm = query.getTdElementName();
			}
			else {
				elm = cell.getNodeName();
			}
			newTd = doc.createElement(elm);
		}
		return newTd;
	}

	/**
	 * A shallow copy of tr without its id, or a new element named by the query (or "TR") when tr
	 * is null.
	 */
	private Element newTr(Element tr, Document doc) {
		Element newTr = null;

		// The id is dropped so the copy does not repeat the source row's id.
		if (tr != null) {
			newTr = (Element) tr.cloneNode(false);

			// delete ID attribute.
			newTr.removeAttribute("id");
		}
		else {
			String elm = "TR";
			if (tr == null) {
				EditModelQuery query = getEditModelQuery();
				if (query != null)
					elm = query.getTrElementName();
			}
			else {
				elm = tr.getNodeName();
			}
			newTr = doc.createElement(elm);
		}
		return newTr;
	}

	/**
	 * 列を貼り付ける．
	 * 
	 * @param td 挿入するセル．
	 * @param insTbl 挿入するテーブル．Tableが入っていなくても可．行数が一致すれば貼り付けすることが可能
	 * @param direction 貼り付け位置．左または右を指定可能
	 * @param range Range
	 * @param action true:貼り付け false:位置だけ計算
	 * @return insertionCell
	 */
	public Element pasteColumns(Element td, Element insTbl, short direction, Range range, boolean action) {
		// Pastes the rows of insTbl beside td's column, one source row per grid row. Returns the
		// first pasted cell. When action is false it only finds that cell and changes nothing.
		if (table == null || td == null || insTbl == null)
			return null;

		//create insTblMatrix;
		TableEditMatrix matrix = new TableEditMatrix(getEditModelQuery(), context);
		matrix.createMatrixByTable(insTbl);

		int rows_tbl = matrix.getNumRows();
		int rows = getNumRows();
		int cols = getNumCols();
		// The pasted table must have exactly as many grid rows as this one.
		if (rows != rows_tbl)
			return null;

		// relative position in current table
		int index = getIndex(td);
		int row = index / cols;
		int col = index % cols;
		if (col < 0 || row < 0)
			return null;

		// col_point is the column the cells go next to. TO_RIGHT uses td's last column, for
		// example column 4 for td at 3 with colspan 2. TO_LEFT uses the column before td. At
		// column 0 it uses column 0 and inserts before it (bBefore).
		int col_point = -1;
		int colspan = getColSpan(td);
		boolean bBefore = false;
		if (direction == TO_RIGHT) {
			col_point = col + colspan - 1;
		}
		else {
			if (col > 0) {
				col_point = col - 1;
			}
			else {
				col_point = 0;
				bBefore = true;
			}
		}
		if (col_point < 0)
			return null;

		Element inserted = null;
		Element current;
		Node insPoint;

		// Each grid row i of this table takes the children of row i of the pasted table.
		for (int i = 0; i < rows; i++) {

			current = getElement(i, col_point);
			if (current == null)
				continue;

			// use a cell that starts in this row
			int index_current = getIndex(current);
			// A cell spanning down from an earlier row cannot take siblings in this row's TR. A
			// cell that starts in this row is searched for instead: leftward when inserting after,
			// rightward when inserting before.
			int row_current = index_current / cols;
			if (row_current != i) {
				if (!bBefore) {
					for (int kk = col_point; kk >= 0; kk--) {
						Element cur = getElement(i, kk);
						if (cur == null)
							break;

						int index_cur = getIndex(cur);
						int row_cur = index_cur / cols;
						if (row_cur == i && cur != current) {
							current = cur;
							break;
						}
					}
				}
				else {
					for (int kk = col_point; kk < cols; kk++) {
						Element cur = getElement(i, kk);
						if (cur == null)
							break;

						int index_cur = getIndex(cur);
						int row_cur = index_cur / cols;
						if (row_cur == i && cur != current) {
							current = cur;
							break;
						}
					}
				}
			}

			// Rows of insTbl with no children add nothing.
			Element insTblTr = matrix.getTr(i);
			if (insTblTr != null && insTblTr.hasChildNodes()) {
				// Every child of the source row, text included, is moved in order before insPoint.
				// The first cell among them is recorded as the return value.
				if (action) {
					insPoint = bBefore ? current : current.getNextSibling();
					Node child = insTblTr.getFirstChild();
					Node next;

					while (child != null) {
						if (inserted == null && child.getNodeType() == Node.ELEMENT_NODE && getEditModelQuery().isCellElement((Element) child))
							inserted = (Element) child;
						next = child.getNextSibling();
						child = insTblTr.removeChild(child);
						current.getParentNode().insertBefore(child, insPoint);
						child = next;
					}
				}
				else {
					// Dry run: the first cell of the first non-empty source row is returned
					// without moving anything.
					Node child = insTblTr.getFirstChild();
					while (child != null) {
						if (inserted == null && child.getNodeType() == Node.ELEMENT_NODE && getEditModelQuery().isCellElement((Element) child)) {
							inserted = (Element) child;
							return inserted;
						}
						child = child.getNextSibling();
					}
				}
			}
		}
		return inserted;
	}

	/**
	 * 行を貼り付ける．
	 * 
	 * @param td 挿入するセル．
	 * @param insTbl 挿入するテーブル．Tableが入っていなくても可．列数が一致すれば貼り付けすることが可能
	 * @param direction 貼り付け位置．上または下を指定可能
	 * @param range Range
	 * @param action true:貼り付け false:位置だけ計算
	 * @return insertionCell
	 */
	public Element pasteRows(Element td, Element insTbl, short direction, Range range, boolean action) {
		// Pastes all rows of insTbl above or below td's row. Returns the first cell of the first
		// pasted row, or only finds it when action is false.
		if (table == null || td == null || insTbl == null)
			return null;

		//create insTblMatrix;
		TableEditMatrix	matrix = new TableEditMatrix(getEditModelQuery(), context);
		matrix.createMatrixByTable(insTbl);

		int cols_tbl = matrix.getNumCols();
		int rows_tbl = matrix.getNumRows();
		int cols = getNumCols();
		// The pasted table must have exactly as many grid columns as this one.
		if (cols != cols_tbl) {
			return null;
		}

		int index = getIndex(td);
		int row = index / cols;
		int col = index % cols;
		if (col < 0 || row < 0)
			return null;

		// row_point is the TR next to which rows go. BELOW uses td's last row, and ABOVE uses the
		// row before td. At row 0 it uses row 0 and inserts before it (bBefore).
		int row_point = -1;
		int rowspan = getRowSpan(td);
		boolean bBefore = false;
		if (direction == BELOW) {
			row_point = row + rowspan - 1;
		}
		else {
			if (row > 0) {
				row_point = row - 1;
			}
			else {
				row_point = 0;
				bBefore = true;
			}
		}
		if (row_point < 0)
			return null;

		Element pInsertTr = getTr(row_point);
		if (pInsertTr == null)
			return null;

		Element inserted = null;
		if (action) {
			Node tr;
			// insPoint stays fixed while each source TR is moved in before it, so the pasted rows
			// keep their order.
			Node insPoint = bBefore ? pInsertTr : pInsertTr.getNextSibling();

			for (int i = 0; i < rows_tbl; i++) {
				tr = matrix.getTr(i);
				if (tr != null) {
					if (inserted == null) {
						Node n = tr.getFirstChild();
						while (n != null) {
							if (n.getNodeType() == Node.ELEMENT_NODE && getEditModelQuery().isCellElement((Element) n)) {
								inserted = (Element) n;
								break;
							}
							n = n.getNextSibling();
						}
					}
					tr = tr.getParentNode().removeChild(tr);
					pInsertTr.getParentNode().insertBefore(tr, insPoint);
				}
			}
		}
		else {
			// Dry run: the first cell of the first source TR that has one is returned.
			for (int i = 0; i < rows_tbl; i++) {
				Node tr = matrix.getTr(i);
				if (tr != null && inserted == null) {
					Node n = tr.getFirstChild();
					while (n != null) {
						if (n.getNodeType() == Node.ELEMENT_NODE && getEditModelQuery().isCellElement((Element) n)) {
							inserted = (Element) n;
							return inserted;
						}
						n = n.getNextSibling();
					}
				}
			}
		}
		return inserted;
	}

	/**
	 * 指定したnodelistを新しく挿入したｔableのセルに置き換える．
	 * 
	 * @param c 置き換え元
	 * @param table 置き換え先のテーブル
	 */
	public NodeList replaceCells(NodeList c, Element table) {
		// Replaces the selected cells with the cells of another table of exactly the same grid
		// size, row by row. Returns the inserted nodes, or null on a size mismatch or a missing
		// row.
		CellRect cellRect = getRectangle(c);
		if (cellRect == null)
			return null;

		TableEditMatrix matrix = new TableEditMatrix(getEditModelQuery(), context);
		matrix.createMatrixByTable(table);

		// for ins tableElement
		CellRect rect = new CellRect(0, 0, matrix.getNumCols(), matrix.getNumRows());

		// Width and height must match the selection's bounding rectangle. For example, a 2x3
		// selection needs a 2x3 source table.
		if (rect.width != cellRect.width || rect.height != cellRect.height)
			return null;

		EditModelQuery query = getEditModelQuery();
		MyNodeList nodeList = new MyNodeList();
		// i walks this table's rows from the selection's top, and j walks the source table's rows
		// from 0.
		for (int i = cellRect.y, j = 0; i < cellRect.y + cellRect.height; i++, j++) {
			Element tr = getTr(i);
			if (tr == null)
				return null;

			Element trs = matrix.getTr(j);
			if (trs == null)
				return null;

			// 存在確認を行う．同じ親をもっているかどうかで判断する．
			Element dtd = null;
			// Finds the first selected cell that really sits in this TR, skipping cells spanning
			// down from above. The new cells are inserted in front of it.
			for (int kk = cellRect.x; kk < cellRect.x + cellRect.width; kk++) {
				dtd = getElement(i, kk);
				// check for correct tree mapping
				if (query != null && query.isAncestor(tr, dtd))
					break;
				dtd = null;
			}

			//生成されたテーブルの Elementを swapして、Node木から抜き出し該当のすきまにはめる。
			Node move = trs.getFirstChild();
			Node next;

			// Each source child, text included, is moved before that cell, or appended to the TR
			// when none was found. It is also recorded for the result.
			while (move != null) {
				next = move.getNextSibling();
				// remove node from the inserted table's row
				move = trs.removeChild(move);

				// きっちりと差し替えを行う
				if (dtd != null) {
					dtd.getParentNode().insertBefore(move, dtd);
				}
				else {
					tr.appendChild(move);
				}

				nodeList.appendNode(move);

				move = next;
			}
		}
		// remove node from tree
		for (int i = 0; i < c.getLength(); i++) {
			// Only after all insertions are the original selected nodes removed, so they could
			// still serve as insertion anchors.
			Node node = c.item(i);
			if (node != null)
				node.getParentNode().removeChild(node);
		}
		return nodeList;
	}

	// 列変更の場合のsplitColumn
	public Element SplitColumnForChangingColumn(Element td) {
		// Splits the COL element covering td's columns so one COL matches td's span exactly.
		// Clones before and after keep the rest. Returns that COL, or null when there is no grid,
		// COL or index.
		int numCols = getNumCols();
		if (numCols == 0)
			return null;
		int index = getIndex(td);

		int col = index % numCols;

		// pos is td's column plus 1.
		int pos = col + 1;

		// create colElementMatrix
		getColumns();
		Element column = getColElement(pos);
		if (column == null)
			return null;

		int colindex = getColIndex(column, false);
		if (colindex < 0)
			return null;

		int tdspan = getColSpan(td);
		int colspan = getSpan(column);
		int newspan = colspan;

		//span分割する必要あり
		int before = pos - colindex;
		// before is how many of the COL's columns precede td. For example, with colindex 1 and td
		// at column 2 (pos 3), before is 2, so a copy with span 2 is inserted in front.
		if (before > 0) {
			newspan = colspan - before;
			Element beforeNode = (Element) column.cloneNode(true);
			if (beforeNode != null) {
				beforeNode.setAttribute("span", Integer.toString(before));
				column.getParentNode().insertBefore(beforeNode, column);
			}
		}

		// Columns left over after td's span get a copy after the COL. Continuing the example with
		// span 5 and tdspan 1, after = 5 - 2 - 1 = 2. The original COL then keeps span 1.
		if (colspan > before + tdspan) {
			int after;
			after = colspan - before - tdspan;
			if (after > 0) {
				Element afterNode = (Element) column.cloneNode(true);
				if (afterNode != null) {
					afterNode.setAttribute("span", Integer.toString(after));
					column.getParentNode().insertBefore(afterNode, column.getNextSibling());
				}
			}
			newspan = tdspan;
		}

		// The span attribute is written only when it changed.
		if (newspan != colspan) {
			column.setAttribute("span", Integer.toString(newspan));
		}
		return column;
	}

	/**
	 * 列分割する．
	 * 
	 * @param td 基準となるtd/th要素
	 * @param num_rowcol 総追加セル数（理想を目指す）
	 * @param direction 左右の追加セル位置
	 */
	public void splitColumns(Element td, int num_rowcol, short direction, Range range) {
		// num_rowcol is the number of cells wanted across td's columns.
		if (td == null || !getEditModelQuery().isCellElement(td))
			return;

		// parameter check
		Document doc = table != null ? table.getOwnerDocument() : null;
		if (doc == null)
			return;

		// backup condition
		int rows = getNumRows();
		int cols = getNumCols();
		int index = getIndex(td);

		if (rows <= 0 || cols <= 0 || index < 0)
			return;

		int row = index / cols;
		int col = index % cols;
		int colspan = getColSpan(td);
		int rowspan = getRowSpan(td);

		// 1段のcolspanを超えない範囲でしか列方向には分割できない
		int num = num_rowcol > colspan && colspan > 1 ? colspan : num_rowcol;
		// A cell wider than one column can only be split into its colspan pieces, so num is capped
		// there. For example, colspan 3 with 5 asked gives 3, while colspan 1 with 3 asked keeps
		// 3, and add is 2.
		int add = num - colspan;
		for (int i = 0; i < rows; i++) {
			Element cell = getElement(i, col);
			if (cell == null)
				continue;

			// td's own row gets the new cells. Every other cell in td's first column is widened
			// instead, so the table stays rectangular.
			if (i == row) {
				int loop;

				// A wide td gives up width: its colspan becomes colspan - num + 1, and num - 1
				// copies with td's rowspan go beside it. For example, colspan 3 and num 3 leave td
				// at 1 with 2 copies.
				if (colspan >= num) {
					loop = num - 1;
					setColSpan(td, colspan - num + 1);
				}
				else {
					loop = add;
					// A narrow td stays at colspan 1 and gets add new copies beside it. The table
					// becomes add columns wider.
					setColSpan(cell, 1);
				}

				for (int j = 0; j < loop; j++) {
					Element clone = newCell(cell, doc);
					setRowSpan(clone, rowspan);
					if (direction == TO_LEFT) {
						td.getParentNode().insertBefore(clone, td);
					}
					else {
						td.getParentNode().insertBefore(clone, td.getNextSibling());
					}
				}
				if (rowspan > 1)
					i += rowspan - 1;
			}
			else {
				// Other cells in the column are skipped by their rowspan. When columns were added,
				// they gain add colspan.
				int span = getRowSpan(cell);
				i += span - 1;

				if (colspan < num) {
					span = getColSpan(cell);
					span += add;
					setColSpan(cell, span);
				}
			}
		}
	}

	/**
	 * 行分割する．
	 * 
	 * @param td 基準となるtd/th要素
	 * @param direction 基準データセルの上詰め下詰め
	 * @param num 総追加セル数（理想を目指す）
	 */
	public void splitRows(Element td, int num, short direction, Range range) {
		// num is the number of cells wanted down td's rows. A cell taller than one row is capped
		// at its rowspan, so for example rowspan 4 with 6 asked gives 4.
		if (td == null || !getEditModelQuery().isCellElement(td))
			return;
		// parameter check
		Document doc = table != null ? table.getOwnerDocument() : null;
		if (doc == null)
			return;

		// backup condition
		int rows = getNumRows();
		int cols = getNumCols();
		int index = getIndex(td);
		if (rows <= 0 || cols <= 0)
			return;
		int row = index / cols;
		int col = index % cols;
		if (col < 0 && row < 0)
			return;

		int colspan = getColSpan(td);
		int rowspan = getRowSpan(td);

		EditModelQuery query = getEditModelQuery();
		// 1段のrowspanを超えない範囲でしか行方向には分割できない
		num = num > rowspan && rowspan > 1 ? rowspan : num;

		// for row expand
		if (rowspan < num) {
			// Growing case (rowspan < num): td drops to rowspan 1 and add new TRs are chained
			// after its row. Each new TR holds one copy of td with the same colspan. Every other
			// cell in td's row grows by add rows.
			Element last = null;
			int add = num - rowspan;

			// copy cell
			for (int i = 0; i < cols; i++) {
				// Only td's own row is walked. Other cells there stretch over the new rows instead
				// of getting copies.
				Element insert = getElement(row, i);
				if (i == col) {

					// for insert tr
					Element tr = getTr(td);

					// reset the rowspan of the current cell
					setRowSpan(insert, 1);

					// trCurrent advances to each new TR, so the next one goes after it and the
					// rows come out in order.
					Element trCurrent = tr;
					for (int j = 0; j < add; j++) {
						last = newCell(td, doc);
						setColSpan(last, colspan);

						Element trNew;

						if (trCurrent != null) {
							trNew = newTr(trCurrent, doc);
						}
						else {
							if (query != null) {
								trNew = query.createTrElement(doc);
							}
							else {
								trNew = doc.createElement("TR");
							}
						}

						// 追加したセルをヒモづける
						trNew.appendChild(last);

						// 追加したtrをヒモづける
						trCurrent.getParentNode().insertBefore(trNew, trCurrent.getNextSibling());

						trCurrent = trNew;
					}
					if (colspan > 1)
						i += colspan - 1;
				}
				else {
					// Other cells in the row gain add rows. The column index then skips the
					// columns they cover.
					int rowtemp = getRowSpan(insert);
					rowtemp += add;
					setRowSpan(insert, rowtemp);

					int coltemp = getColSpan(insert);	//td候補要素があるために単純なローカルcols++ ではだめ
					i += coltemp - 1;
				}
			}

			// With ABOVE, td's content moves to the last new cell, the lowest one, leaving td
			// empty at the top.
			if (direction == ABOVE) {
				CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
				manipulator.moveChildren(td, last, false);
			}
			return;
		}
		// shrink the current cell
		setRowSpan(td, rowspan - num + 1);
		Element tr = getTr(td);

		// Shrinking case: td's rowspan has already become rowspan - num + 1. For example, rowspan
		// 4 and num 3 leave td 2 rows tall with new cells in its last 2 rows.
		if (tr == null)
			return;

		Element insert = null;
		// BELOW keeps td at the top. The TRs below are walked, one is made when missing, and
		// copies go into the rows from j = rowspan - num onward.
		if (direction == BELOW) {
			for (int j = 0; j < rowspan - 1; j++) {
				Element trNext = null;
				int trIndex = getTrIndex(tr);
				if (trIndex >= 0)
					trNext = getTr(trIndex + 1);

				if (trNext == null) {
					// 次の行がない場合
					if (tr != null) {
						trNext = newTr(tr, doc);
					}
					else {
						if (query != null) {
							trNext = query.createTrElement(doc);
						}
						else {
							trNext = doc.createElement("TR");
						}
					}
					if (trNext != null)
						tr.getParentNode().insertBefore(trNext, tr.getNextSibling());
				}

				tr = trNext;

				// With rowspan 4 and num 3 this is j = 1 and 2, that is rows row + 2 and row + 3,
				// just past td's new 2-row span.
				if (j >= (rowspan - num)) {
					insert = newCell(td, doc);
					setColSpan(insert, colspan);

					Element pInputTd = null;

					// The copy goes before the first later cell that really sits in that TR,
					// keeping the column order.
					Element trNextEx = getTr(row + j + 1);
					for (int kk = col + 1; kk < cols; kk++) {
						if (query != null && query.isAncestor(trNextEx, getElement(row + j + 1, kk))) {
							pInputTd = getElement(row + j + 1, kk);
							break;
						}
					}
					if (pInputTd != null) {
						// NS制約上pInputTdの前に可能なので挿入する
						insert = (Element) pInputTd.getParentNode().insertBefore(insert, pInputTd);
					}
					else if (tr != null) {
						// NS制約上pInputTdは全てtr以下に含まれるのでtrの最後に挿入
						// last子要素に挿入する
						insert = (Element) tr.appendChild(insert);
					}
					else {
						// no row to insert into
						if (insert.getParentNode() != null)
							insert.getParentNode().removeChild(insert);
						insert = null;
					}
				}
			}
		}
		else {
			// Otherwise the copies fill the top num - 1 rows. td then moves down into row row +
			// num - 1 and keeps its shortened span, so with rowspan 4 and num 3 the copies are in
			// rows row and row + 1, and td is in row + 2.
			for (int j = 0; j < rowspan; j++) {
				Element pInputTd = null;

				Element trNextEx = getTr(row + j);
				for (int kk = col + 1; kk < rows; kk++) {
					if (query != null && query.isAncestor(trNextEx, getElement(row + j, kk))) {
						pInputTd = getElement(row + j, kk);
						break;
					}
				}

				// Once the copies are placed, td is moved into the current TR and the method
				// returns.
				if (j >= num - 1) {
					td = (Element) td.getParentNode().removeChild(td);

					if (pInputTd != null) {
						pInputTd.getParentNode().insertBefore(td, pInputTd);
					}
					else {
						tr.appendChild(td);
					}
					return;
				}

				// Each top copy goes into the current TR. The walk then moves to the next TR,
				// making one when missing.
				insert = newCell(td, doc);
				setColSpan(insert, colspan);

				if (pInputTd != null) {
					pInputTd.getParentNode().insertBefore(insert, pInputTd);
				}
				else if (tr != null) {
					tr.appendChild(insert);
				}

				Element trNext = null;
				int trIndex = getTrIndex(tr);
				if (trIndex >= 0)
					trNext = getTr(trIndex + 1);

				if (trNext == null) {
					// 次の行がない場合
					if (tr != null) {
						trNext = newTr(tr, doc);
					}
					else {
						if (query != null) {
							trNext = query.createTrElement(doc);
						}
						else {
							trNext = doc.createElement("TR");
						}
					}
					if (trNext != null)
						tr.getParentNode().insertBefore(trNext, tr.getNextSibling());
				}

				tr = trNext;
			}
		}
	}

	/**
	 * Only cell elements are filled. Other nodes and non-cells are ignored.
	 */
	private void fillEmptyCell(Node node) {
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			if (!getEditModelQuery().isCellElement((Element) node))
				return;
			nbspEmptyCellHandler handler = new nbspEmptyCellHandler();
			handler.fillEmptyCell((Element) node);
		}
	}

	/**
	 * Fills each node of the list in turn. A null list does nothing.
	 */
	public void fillEmptyCell(NodeList nodelist) {
		if (nodelist == null)
			return;
		for (int i = 0; i < nodelist.getLength(); i++)
			fillEmptyCell(nodelist.item(i));
	}

	/**
	 * Collects each distinct cell across every grid slot, so spanning cells are filled only once.
	 */
	public void fillEmptyCell() {
		int length = getLength();
		MyNodeList nodelist = new MyNodeList();
		for (int i = 0; i < length; i++) {
			Element element = getElement(i);
			if (element != null) {
				boolean found = false;
				Node check;
				for (int k = 0; k < nodelist.getLength(); k++) {
					check = nodelist.item(k);
					if (element == check) {
						found = true;
						break;
					}
				}
				if (!found) {
					nodelist.appendNode(element);
				}
			}
		}
		fillEmptyCell(nodelist);
	}

	/**
	 * Depth-first search from node, the node itself included, for the query's table element name.
	 */
	public Element tableElement(Node node) {
		return getElement(node, getEditModelQuery().getTableElementName());
	}

	private Element tbodyElement(Node node) {
		return getElement(node, getEditModelQuery().getTbodyElementName());
	}

	/**
	 * Preorder search that tests the node first and then each child subtree in order. Names are
	 * compared ignoring case, and the first hit is returned.
	 */
	private Element getElement(Node node, String nodename) {
		if (node == null)
			return null;
		if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase(nodename))
			return (Element) node;

		Node child = node.getFirstChild();
		Element tbl;
		while (child != null) {
			tbl = getElement(child, nodename);
			if (tbl != null)
				return tbl;
			child = child.getNextSibling();
		}
		return null;
	}

	/**
	 * If td's row covers every grid column and every cell in it spans at least min rows (min > 1),
	 * the rows below add nothing. Up to min - 1 following empty TRs are removed, and each cell's
	 * rowspan drops by one per removed row.
	 */
	public void adjustRowSpan(Node td, Range range) {
		Node next, nextNode;
		int n = 0, min = -1;

		int cols = getNumCols();

		Node tr = td.getParentNode();
		if (tr == null)
			return;

		EditModelQuery query = getEditModelQuery();
		Node child = tr.getFirstChild();

		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE && query.isCellElement((Element) child)) {
				n += getColSpan((Element) child);
				min = (min < 0) ? getRowSpan((Element) child) : Math.min(min, getRowSpan((Element) child));
			}
			child = child.getNextSibling();
		}

		// min becomes 0 when the row does not fill the width or some cell is only one row tall, so
		// nothing is trimmed.
		if (n == cols && min > 1) {
			RemoveTag rt;

			next = tr.getNextSibling();
			rt = new RemoveTag(range, true);
			// Non-TR siblings are stepped over without counting. A non-empty TR stops the trim,
			// and min is set to one more than the rows already removed. For example, rowspans of 3
			// with two empty TRs below remove both and leave rowspans of 1.
			for (int i = 1; next != null && i < min; next = nextNode) {
				nextNode = next.getNextSibling();
				if (next.getNodeType() == Node.ELEMENT_NODE && query.isTrElement((Element) next)) {
					if (isEmptyTr((Element) next)) {
						rt.removeNode(next, true);
						i++;
					}
					else {
						min = i;
						break;
					}
				}
			}
		}
		else
			min = 0;

		// Each cell's rowspan is lowered by min - 1, the number of rows removed.
		if (min > 1) {
			child = tr.getFirstChild();
			while (child != null) {
				if (child.getNodeType() == Node.ELEMENT_NODE && query.isCellElement((Element) child)) {
					setRowSpan((Element) child, getRowSpan((Element) child) - min + 1);
				}
				child = child.getNextSibling();
			}

		}
	}

	/**
	 * True when the row has no children, or only text nodes the query calls empty. Any element
	 * child, including a cell, makes it non-empty.
	 */
	private boolean isEmptyTr(Element tr) {
		EditModelQuery query = getEditModelQuery();

		Node node = tr.getFirstChild();
		while (node != null) {
			if (node.getNodeType() != Node.TEXT_NODE || !query.isEmptyText((Text) node)) {
				return false;
			}
			node = node.getNextSibling();
		}

		return true;
	}

	/**
	 * Lets this class append nodes to the WST NodeListImpl and test membership by identity.
	 */
	public class MyNodeList extends NodeListImpl {
		protected Node appendNode(Node node) {
			return super.appendNode(node);
		}

		/**
		 * A linear scan comparing by reference, not by equality.
		 */
		public boolean contains(Node node) {
			for (int i = 0; i < getLength(); i++) {
				if (node == item(i))
					return true;
			}
			return false;
		}
	}

	/**
	 * Common emptiness test for the cell fillers. The subclass decides what to put in an empty
	 * cell.
	 */
	private abstract class AbstractEmptyCellHandler {
		abstract boolean fillEmptyCell(Element cell);

		/**
		 * A null cell is not empty, a childless cell is, and otherwise only text the query calls
		 * empty passes. A null query lets any text pass.
		 */
		protected boolean isEmptyCell(Element element) {
			if (element == null)
				return false;
			Node child = element.getFirstChild();
			EditModelQuery query = TableEditMatrix.this.getEditModelQuery();
			while (child != null) {
				if (child.getNodeType() != Node.TEXT_NODE)
					return false;
				if (query != null && !query.isEmptyText((Text) child))
					return false;
				child = child.getNextSibling();
			}
			return true;
		}
	}

	private class nbspEmptyCellHandler extends AbstractEmptyCellHandler {
		/**
		 * Returns true only when it replaced the content. A non-empty cell, a missing document, a
		 * text node that is not a WST IDOMNode, or InvalidCharacterException all give false.
		 */
		boolean fillEmptyCell(Element cell) {
			if (!isEmptyCell(cell))
				return false;
			Document doc = cell.getOwnerDocument();
			if (doc == null)
				return false;
			try {
				// An empty text node gets the entity as its raw source through IDOMNode.setSource.
				// Any whitespace children are removed before it is appended.
				Text text = doc.createTextNode("");
				if (text != null && text instanceof IDOMNode) {
					((IDOMNode) text).setSource(TableEditMatrix.ENTITY_NBSP);
					Node child = cell.getFirstChild();
					Node next;
					while (child != null) {
						next = child.getNextSibling();
						cell.removeChild(child);
						child = next;
					}
					cell.appendChild(text);
					return true;
				}
			}
			catch (InvalidCharacterException ex) {}
			return false;
		}
	}

	/**
	 * Parses the source against doc with ImportSource and returns the fragment as is.
	 */
	public DocumentFragment getDocumentFragment(String source, Document doc) {
		ImportSource imp = new ImportSource(doc, context);
		DocumentFragment frag = imp.getFragment(source);
		return frag;
	}
}
