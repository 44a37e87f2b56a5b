package com.ibm.etools.webedit.commands.table;

import com.ibm.etools.webedit.commands.style.StyleUtility;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.utils.ModelUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides TABLE element matrix. Take care of persistent object of this class. If TABLE element part of document changed, object of this class may contain older value. You must create new instance of this class in difference scope. Generally, use inner method scope to use this class.
 * 
 *  
 */
public class TableMatrix extends TableInfoMatrix {

	protected Element table = null;
	protected Element tbody = null;
	protected List columns = new Vector();
	protected List trs = new Vector();

	public static final boolean NS_AND_HPB = true;

	protected EditModelQuery editModelQuery = null;

	public TableMatrix(EditModelQuery query) {
		super(0, 0);
		editModelQuery = query;
	}

	public void createMatrixByCell(Element element) {
		if (element == null)
			return;

		EditModelQuery query = getEditModelQuery();
		if (query.isCellElement(element) == false) {
			return;
		}
		initialize(0, 0);

		// get tbody element. may be null
		tbody = getTBodyElement(element);
		// With no row group above the cell, the TABLE is reached from the cell itself.
		table = ((tbody != null) ? getTableElement(tbody) : getTableElement(element));

		// rows
		trs.clear();
		if (tbody != null)
			gatherTrs(tbody, trs, true);
		else
			gatherTrs(table, trs, true);
		int rows = trs.size();
		if (rows == 0)
			return;
		// The grid starts one column wide; insertTR widens it as cells with their colspans are
		// placed.
		enlarge(rows, 1);
		int row = 0;
		// Rows are placed in gathered order, so index i in trs is matrix row i, which getTr(int)
		// and getTrIndex rely on.
		for (int i = 0; i != trs.size(); i++) {
			insertTR((Element) trs.get(i), row);
			row++;
		}

	}

	public void createMatrixByTable(Element element) {
		EditModelQuery query = getEditModelQuery();
		if (element == null || query.isTableElement(element) == false) {
			return;
		}
		initialize(0, 0);

		table = element;
		tbody = null;

		// rows
		trs.clear();
		// listFirst is false here, so THEAD rows are moved to the front and TFOOT rows to the end,
		// matching rendering order rather than source order.
		gatherTrs(table, trs, false);
		int rows = trs.size();
		if (rows == 0)
			return;
		enlarge(rows, 1);
		int row = 0;
		for (int i = 0; i != trs.size(); i++) {
			insertTR((Element) trs.get(i), row);
			row++;
		}
	}

	public void createMatrixByTbody(Element element) {
		if (element == null)
			return;

		EditModelQuery query = getEditModelQuery();
		// A TABLE is also accepted; then both table and tbody refer to the same TABLE element and
		// its rows are gathered from it.
		if (query.isTableRowGroupElement(element) == false && query.isTableElement(element) == false) {
			return;
		}
		initialize(0, 0);

		table = getTableElement(element);
		tbody = element;

		// rows
		trs.clear();
		if (tbody != null)
			gatherTrs(tbody, trs, true);
		else
			gatherTrs(table, trs, true);
		int rows = trs.size();
		if (rows == 0)
			return;
		enlarge(rows, 1);
		int row = 0;
		for (int i = 0; i != trs.size(); i++) {
			insertTR((Element) trs.get(i), row);
			row++;
		}

	}

	/**
	 * fill up cells. Store a TableCell referring to TD in [row][col] area.
	 * 
	 * @param row
	 * @param rspan
	 * @param col
	 * @param cspan
	 * @param td
	 */
	private int fillTD(int row, int rspan, int col, int cspan, Element td) {
		// The grid is row-major with width _w, so [row][col] is at row * _w + col; e.g. with _w =
		// 4, row 2 col 1 starts at 9. A spanned cell writes its TD into every slot it covers, each
		// in a new TableCell.
		int s = row * _w + col;
		while (rspan-- > 0) {
			for (int j = s; j < s + cspan; j++) {
				TableCell cell = new TableCell(td);
				cells.setElementAt(cell, j);
			}
			s += _w;
		}
		// Returns the column just past the filled area, used by insertTR as the search start for
		// the next TD in the same row.
		return col + cspan;
	}

	/**
	 * Find blank area in specified row. return column in this row.
	 * 
	 * @param row
	 * @param col
	 * @param width
	 * @return
	 */
	private int findStartPoint(int row, int col, int width) {
		int s = row * _w;
		int e = s + _w;
		// Slots already taken by rowspans from rows above are non-null, so this skips them and
		// yields the first free column at or after col. The width argument is not consulted.
		for (int i = s + col; i < e; i++) {
			if (cells.elementAt(i) == null)
				return i - s;
		}
		// When the row has no free slot, the result equals _w, one past the last column; the
		// caller then enlarges the grid to fit.
		return e - s;
	}

	/**
	 * Gather COL/COLGROUP element. Do not collect COL in COLGROUP. Use COLGROUP instead of COL in COLGROUP element. This method allows to have logical element. If no COLs and COLGROUPs found, retrun 0.
	 * 
	 * @param table
	 * @param content
	 * @return
	 */
	private int gatherCols(Element table, List content) {
		if (table == null)
			return 0;

		int add = 0;
		EditModelQuery query = getEditModelQuery();
		for (Node node = table.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) node;
				if (element.getNodeName().equalsIgnoreCase("COL")) {
					content.add(element);
					add++;
				}
				else if (element.getNodeName().equalsIgnoreCase("COLGROUP")) {
					// A COLGROUP with COL children contributes those COLs; an empty COLGROUP
					// stands for itself in the list.
					int cols = gatherCols(element, content);
					if (cols == 0) {
						content.add(element);
						add++;
					}
					else {
						add += cols;
					}
				}
				else if (query != null && query.isLogicalElement(element)) {
					add += gatherCols(element, content);
				}
			}
		}
		return add;
	}

	/**
	 * gather TD objects in specified TR. This method allows to have logical element.
	 * 
	 * @param tr
	 * @param content
	 */
	private void gatherTds(Element tr, List content) {
		if (tr == null)
			return;

		EditModelQuery query = getEditModelQuery();
		for (Node node = tr.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) node;
				if (query.isCellElement(element)) {
					content.add(element);
				}
				else if (query != null && query.isLogicalElement(element)) {
					gatherTds(element, content);
				}
			}
		}
		return;
	}

	/**
	 * gather TR objects in specified TABLE. This method allows to have logical element. LOGICAL in THEAD, TOBDY, TFOOT are not allowed. Use TR and LOGICAL only in TABLE.
	 * 
	 * @param table
	 * @param content
	 * @param listFirst
	 *            if true, list up TRs before analyzing table structure.
	 */
	private void gatherTrs(Element table, List content, boolean listFirst) {
		if (table == null)
			return;

		Element thead = null;
		Element tfoot = null;
		boolean found_tbody = false;
		EditModelQuery query = getEditModelQuery();
		for (Node node = table.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) node;
				if (query != null && query.isTrElement(element)) {
					content.add(element);
				}
				else if ((query != null && query.isLogicalElement(element)) || query.isTableRowGroupElement(element) || ((element instanceof IDOMElement) && ((IDOMElement) element).isGlobalTag() == false)) {
					if (found_tbody == false) {
						if (listFirst == false) {
							if (element.getNodeName().equalsIgnoreCase("THEAD")) {
								thead = element;
							}
							else if (element.getNodeName().equalsIgnoreCase("TFOOT")) {
								tfoot = element;
							}
							else {
								gatherTrs(element, content, listFirst);
							}
						}
						else {
							gatherTrs(element, content, listFirst);
							found_tbody = true;
						}
					}
				}
			}
		}
		// list thead. Nested thead are not matched in W3C spec. But we want to
		// entry row easily.
		if (thead != null) {
			List list = new Vector();
			gatherTrs(thead, list, listFirst);
			// THEAD rows are inserted at the start of the list, ahead of rows gathered from the
			// body.
			content.addAll(0, list);
		}
		// list tfoot. Nested tfoot are not matched in W3C spec. But we want to
		// anaylze TABLE better. Check listFirst = true case if this code
		// executed. If listFirst = true, duplicate case will be happened.
		if (tfoot != null && listFirst == false) {
			// TFOOT rows are appended only when listFirst is false, because only then is tfoot
			// recorded instead of being walked inline; walking it twice would list its rows twice.
			gatherTrs(tfoot, content, listFirst);
		}

		return;
	}

	/**
	 * get COL/COLGROUP elements. return element. return null if there are no COL/COLGROUP element.
	 * 
	 * @param index
	 *            index of column. index is 1 start. So 1st column is 1 not 0.
	 */
	public Element getColElement(int index) {
		// Columns are counted from 1. Each entry covers span columns; a missing, empty or
		// unparsable span counts as 1. E.g. spans 2 and 3 cover columns 1-2 and 3-5, so index 4
		// gives the second entry.
		int ret = 1;
		for (int i = 0; i < columns.size(); i++) {
			int span = 0;
			Element colg = (Element) columns.get(i);
			String val = colg.getAttribute("span");
			try {
				if (val == null || val.length() == 0)
					span = 1;
				else
					span = Integer.parseInt(val);
			}
			catch (Exception e) {
				span = 1;
			}
			if (ret <= index && index < ret + span) {
				return colg;
			}
			ret += span;
		}
		return null;
	}

	/**
	 * get index of specified COL/COLGROUP. return -1 if specified element can not be found in the list.
	 * 
	 * @param col
	 * @param byListIndex -
	 *            return value is index of List. Otherewise index of column.
	 */
	public int getColIndex(Element col, boolean byListIndex) {
		// Span is summed the same way as in getColElement, so the column index returned is the
		// first column the entry covers.
		int ret = 1;
		for (int i = 0; i < columns.size(); i++) {
			int span = 0;
			Element colg = (Element) columns.get(i);
			String val = colg.getAttribute("span");
			try {
				if (val == null || val.length() == 0)
					span = 1;
				else
					span = Integer.parseInt(val);
			}
			catch (Exception e) {
				span = 1;
			}
			if (colg != null && colg == col) {
				if (byListIndex == true)
					return i;
				else
					return ret;
			}
			ret += span;
		}
		return -1;
	}

	/**
	 * Rebuilds the COL list from the current table each call; getColElement and getColIndex read
	 * the list as left by the last call here.
	 */
	public int getColumns() {
		// initialize col
		columns.clear();
		gatherCols(table, columns);
		return columns.size();
	}

	protected int getEndColumn(int r, Element td) {
		// A row past the grid or negative gives -1 rather than an index error.
		if (r < 0 || cells.size() <= r * _w)
			return -1;

		int s = r * _w;
		int e = s + _w;
		// Scans from the right so a spanned cell returns its last column, while getStartColumn
		// scans from the left for its first.
		for (int i = e - 1; i >= s; i--) {
			TableCell cell = this.infoAt(i);
			if (cell != null && cell.cell == td) {
				return i - s;
			}
		}
		return -1;
	}

	public CellRect getRectangle() {
		return new CellRect(0, 0, getNumCols(), getNumRows());
	}

	/**
	 * find matrix rectangle. if specified region has logical hole, non-selecting area exists between selected area, returns null. Otherwise, returns CellRect object.
	 * 
	 * @return CellRect of matrix rectangle or null if hole exists in specified area.
	 */
	public CellRect getRectangle(NodeList c) {
		if (c == null)
			return null;

		int cols = getNumCols();
		int min_col = -1;
		int max_col = -1;
		int min_row = -1;
		int max_row = -1;

		for (int i = 0; i < c.getLength(); i++) {
			Node node = c.item(i);
			if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
				continue;

			int index = getIndex((Element) node);
			if (index < 0)
				return null;

			// getIndex yields a flat slot index, split into row and column by the matrix width;
			// e.g. with 5 columns, index 12 is row 2, column 2.
			int row = index / cols;
			int col = index % cols;
			min_col = ((min_col == -1) ? col : ((min_col < col) ? min_col : col));
			min_row = ((min_row == -1) ? row : ((min_row < row) ? min_row : row));
			int col_span = getColSpan((Element) node);
			int row_span = getRowSpan((Element) node);
			// The far edge covers the spans, so a cell at column 1 with colspan 3 reaches column
			// 3.
			int col_temp = col + col_span - 1;
			int row_temp = row + row_span - 1;
			max_col = ((max_col == -1) ? col_temp : ((max_col > col_temp) ? max_col : col_temp));
			max_row = ((max_row == -1) ? row_temp : ((max_row > row_temp) ? max_row : row_temp));
		}

		// check hole for spanned case
		for (int j = min_col; j <= max_col; j++) {
			for (int k = min_row; k <= max_row; k++) {
				Element e = getElement(k, j);
				if (e != null) {
					boolean hit = false;
					for (int l = 0; l < c.getLength(); l++) {
						if (c.item(l) == e) {
							hit = true;
							break;
						}
					}
					if (hit == false) {
						return null; // hole exists
					}
				}
			}
		}
		return new CellRect(min_col, min_row, max_col - min_col + 1, max_row - min_row + 1);
	}

	protected int getStartColumn(int r, Element td) {
		if (r < 0 || cells.size() <= r * _w)
			return -1;

		int s = r * _w;
		int e = s + _w;
		for (int i = s; i < e; i++) {
			TableCell cell = this.infoAt(i);
			if (cell != null && cell.cell == td) {
				return i - s;
			}
		}
		return -1;
	}

	/**
	 * Get tbody. This method allows logical element.
	 */
	public Element getTbody(Node td) {
		Element tr = getTr(td);
		if (tr == null)
			return null;

		EditModelQuery query = getEditModelQuery();
		// Only logical elements may lie between the TR and its row group; any other element or a
		// non-element ends the search with null.
		for (Node node = tr != null ? tr.getParentNode() : null; node != null; node = node.getParentNode()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				return null;
			Element element = (Element) node;
			if (query.isTableRowGroupElement(element))
				return element;
			else if (query == null || query.isLogicalElement(element) == false)
				return null;
		}
		return null;
	}

	/**
	 * @return Correct DOM Element of TABLE analyzed.
	 */
	public final Element getTableElement() {
		return table;
	}

	public Element getTr(int r) {
		if (trs.size() <= r)
			return null;
		return (Element) trs.get(r);
	}

	public Element getTr(int r, int c) {
		TableCell cell = this.infoAt(r, c);
		if (cell == null)
			return null;

		return getTr(cell.cell);
	}

	/**
	 * Get TR parent of TD. This method allows to have logical element.
	 */
	public Element getTr(Node td) {
		EditModelQuery query = getEditModelQuery();
		if (query == null)
			return null;

		// Walks up from the cell, passing only logical elements, until a TR is found.
		for (Node node = (td != null ? td.getParentNode() : null); node != null; node = node.getParentNode()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				return null;

			Element element = (Element) node;
			if (query.isTrElement(element))
				return element;
			else if (query.isLogicalElement(element) == false)
				return null;
		}
		return null;
	}

	/**
	 * get TR/TH index. Note, TBODY/TFOOT/THEAD is ignored to count row.
	 * 
	 * @param tr
	 * @return
	 */
	public int getTrIndex(Element tr) {
		// find tr in trg
		for (int i = 0; i < trs.size(); i++) {
			Element trg = (Element) trs.get(i);
			if (trg != null && trg == tr)
				return i;
		}
		return -1;
	}

	private void insertTR(Element e, int row) {
		// Rows currently held is the slot count divided by width; with no width yet the grid is
		// treated as empty.
		int rows = ((_w == 0) ? 0 : cells.size() / _w);
		if (row >= rows) {
			enlarge(row + 1, _w);
		}

		// s carries over between TDs so each cell starts searching after the previous one, keeping
		// document order left to right.
		int s = 0;
		List tds = new Vector();
		gatherTds(e, tds);
		Element tdp;
		for (int i = 0; i < tds.size(); i++) {
			tdp = (Element) tds.get(i);
			// start column of typical cell
			int cspan = getColSpan(tdp);
			int rspan = getRowSpan(tdp);
			// The start column must be found before enlarging, since free slots are judged on the
			// current width; enlarge then grows the grid so row + rspan rows and s + cspan columns
			// exist before fillTD writes into them.
			s = findStartPoint(row, s, cspan);
			enlarge(row + rspan, s + cspan);
			s = fillTD(row, rspan, s, cspan, tdp);
		}

	}

	/**
	 * set ruler info for computing rectangle
	 */
	public void setRectangle(int offset) {
		// table matrix
		TableCell cell = this.infoAt(offset);
		if (cell != null)
			cells.setElementAt(cell, offset);
	}

	public void setColWidth(int table_row, int col, int colspan, String width, boolean useAttr) {
		for (int r = 0; r < table_row; r++) {
			Element cell = getElement(r, col);
			if (cell != null) {
				int cs = getColSpan(cell);
				// Only cells whose colspan equals colspan get the width, so wider spanned cells in
				// the column keep theirs.
				if (cs == colspan) {
					if (useAttr)
						cell.setAttribute("width", width);
					else
						setInlineStyle(cell, "width", width);
				}
			}
		}
	}

	public void setColWidth(Map cellMap, String width, String widthPercent, boolean useAttr) {
		Iterator itr = cellMap.keySet().iterator();
		while (itr.hasNext()) {
			Element cell = (Element) itr.next();
			if (useAttr) {
				// Cells marked true in the map, as built by getWidthUnits, get the percent value;
				// others get the plain width.
				if (widthPercent != null && ((Boolean) cellMap.get(cell)).equals(Boolean.TRUE))
					cell.setAttribute("width", widthPercent);
				else if (width != null)
					cell.setAttribute("width", width);
			}
			else {
				if (widthPercent != null && ((Boolean) cellMap.get(cell)).equals(Boolean.TRUE))
					setInlineStyle(cell, "width", widthPercent);
				else if (width != null)
					setInlineStyle(cell, "width", width);
			}
		}
	}

	public Map getWidthUnits(int table_row, int col, int colspan, boolean useAttr) {
		Map map = new HashMap();
		for (int r = 0; r < table_row; r++) {
			Element cell = getElement(r, col);
			if (cell != null) {
				int cs = getColSpan(cell);
				if (cs == colspan) {
					map.put(cell, new Boolean(isUnitPercent(cell, useAttr)));
				}
			}
		}
		return map;
	}

	public boolean isUnitPercent(Element cell, boolean useAttr) {
		String w = null;
		if (useAttr)
			w = ((Element) cell).getAttribute("width");
		else
			w = StyleUtility.getInstance().getInlineStyle(cell, "width");

		// A width counts as a percentage only when its last character is '%'.
		if (w != null && w.length() > 0 && w.charAt(w.length() - 1) == '%') {
			return true;
		}
		return false;
	}

	public void setRowHeight(int table_col, int row, int rowspan, String height, boolean useAttr) {
		for (int c = 0; c < table_col; c++) {
			Element cell = getElement(row, c);
			if (cell != null) {
				int rs = getRowSpan(cell);
				// Only cells whose rowspan equals rowspan get the height.
				if (rs == rowspan) {
					if (useAttr)
						cell.setAttribute("height", height);
					else
						setInlineStyle(cell, "height", height);
				}
			}
		}
	}
	
	private void setInlineStyle(Element element, String name, String value) {
		// check attribute availability before obtaining attribute node
		if (!ModelUtil.isAttrAvailable(element, "style")){
			return;
		}
		else if (element.getAttributeNode("style") == null)
			element.setAttribute("style", "");
		StyleUtility.getInstance().setInlineStyle(element, name, value);
	}

	protected EditModelQuery getEditModelQuery() {
		return editModelQuery;
	}


	/**
	 * retrieve table element. parameter node must be TD/TH/TBODY, otherwise null.
	 */
	public Element getTableElement(Node node) {
		EditModelQuery query = getEditModelQuery();
		// skip other than table elements
		Node tbl = node;
		// With no query the node is returned as it is, not a TABLE.
		if (query == null)
			return (Element) tbl;

		// Non-element nodes are passed over on the way up.
		while (tbl != null && (tbl.getNodeType() != Node.ELEMENT_NODE || query.isTableElement((Element) tbl) == false)) {
			tbl = tbl.getParentNode();
		}
		return (Element) tbl;
	}

	/**
	 * retrieve TBDOY generated. return null if found TABLE as node.
	 */
	public Element getTBodyElement(Node node) {
		EditModelQuery query = getEditModelQuery();
		// skip other than table elements
		Node tbl = node;
		while (tbl != null) {
			if (tbl.getNodeType() != Node.ELEMENT_NODE) {
				tbl = tbl.getParentNode();
				continue;
			}
			else if (query != null && query.isTableElement((Element) tbl) == true) {
				return null;
			}
			else if (query.isTableRowGroupElement((Element) tbl) == true) {
				break;
			}
			tbl = tbl.getParentNode();
		}
		return (Element) tbl;
	}

	public Element getTBodyElement(NodeList c) {
		if (c == null)
			return null;
		EditModelQuery query = getEditModelQuery();
		Element ret = null;
		boolean first = true;

		for (int i = 0; i < c.getLength(); i++) {
			Node item = c.item(i);

			if (item == null)
				continue;
			else if (item.getNodeType() != Node.ELEMENT_NODE)
				return null;

			// All cells must share one row group, or all have none; a second different group, or a
			// non-element item, yields null.
			if (query.isCellElement((Element) item)) {
				// initialize
				Node node = item;
				Element tbl = null;
				while (node != null) {
					if (node.getNodeType() != Node.ELEMENT_NODE) {
						node = node.getParentNode();
						continue;
					}
					else if (query != null && query.isTableElement((Element) node) == true) {
						tbl = null;
						break;
					}
					else if (query.isTableRowGroupElement((Element) node) == true) {
						tbl = (Element) node;
						break;
					}
					node = node.getParentNode();
				}
				// single tbody
				if (first == true) {
					ret = tbl;
					first = false;
				}
				else if (ret != tbl) // more than one tbody
				{
					return null;
				}
			}
		}
		return ret;
	}

	/**
	 * retrieve cell element. This method allows to have logical element.
	 */
	public Element getCellElement(Node node) {
		EditModelQuery query = getEditModelQuery();
		Node tbl = node;
		while (tbl != null && (tbl.getNodeType() != Node.ELEMENT_NODE || query.isCellElement((Element) tbl) == false)) {
			tbl = tbl.getParentNode();
		}
		return (Element) tbl;
	}

	public int getTableRowGroupCount(Element element) {
		// count table row group
		int count = 0;
		EditModelQuery query = getEditModelQuery();
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (query.isTableRowGroupElement((Element) node)) {
					count++;
				}
				else {
					// Nested tables are not entered, so their row groups are not counted; other
					// children are treated as logical elements and searched.
					if (query.isTableElement((Element) node)) {
						// don't go into inner table
					}
					else {
						// check logical element
						count += getTableRowGroupCount((Element) node);
					}
				}
			}
		}
		return count;
	}

	/**
	 * set colspan. if num equals 1, remove attribute.
	 * 
	 * @param e
	 * @param num
	 */
	protected void setColSpan(Element e, int num) {
		if (e == null)
			return;
		// A span of 1 is the default, so the attribute is removed rather than written.
		if (num == 1) {
			e.removeAttribute("colspan");
			return;
		}

		String span = Integer.toString(num);
		e.setAttribute("colspan", span);
		return;
	}

	/**
	 * set rowspan. if num equals 1, remove attribute.
	 * 
	 * @param e
	 * @param num
	 */
	protected void setRowSpan(Element e, int num) {
		if (e == null)
			return;
		// A span of 1 is the default, so the attribute is removed rather than written.
		if (num == 1) {
			e.removeAttribute("rowspan");
			return;
		}
		String span = Integer.toString(num);
		e.setAttribute("rowspan", span);
		return;
	}
}
