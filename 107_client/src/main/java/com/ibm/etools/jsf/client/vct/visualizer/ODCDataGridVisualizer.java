/*
 * Builds an HTML table preview of a data grid tag and maps clicks inside that preview to attribute
 * pages. doStart reads the grid model from the context's own node and records the option flags and
 * column counts in instance fields. It then appends a header row, sample content rows, an optional
 * add-row line and navigator rows to one TABLE, which becomes the visual. The set* helpers read
 * fDoc and those fields, so they depend on doStart having filled them first. Every cell carries an
 * id, either a column index or a reserved id, and handleEvent reads that id back to choose a page
 * and focus a column.
 */
package com.ibm.etools.jsf.client.vct.visualizer;

import com.ibm.etools.jsf.client.core.utils.ODCConstants;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.TagUtil;
import com.ibm.etools.jsf.client.vct.attrview.ODCAttrView;
import com.ibm.etools.jsf.client.vct.attrview.ODCDataGridAttrPage;
import com.ibm.etools.jsf.client.vct.attrview.ODCDataGridAttrView;
import com.ibm.etools.jsf.client.vct.attrview.ODCDataGridColAttrPage;
import com.ibm.etools.jsf.client.vct.attrview.ODCDataGridColsAttrPage;
import com.ibm.etools.jsf.client.vct.attrview.ODCDataGridDisplayAttrPage;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCDataGrid;
import com.ibm.etools.jsf.client.vct.model.ODCDataGridCol;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Visualizer for ODCDataGrid
 *  
 */
public class ODCDataGridVisualizer extends ODCTagVisualizer implements ODCConstants {
	// Default number of rows.
	private static final int DEFAULT_PAGE_SIZE = 1;
	
	/**
	 * Background for every header cell; public so other code can use the same shade.
	 */
	public static final String DEFAULT_COLHEAD_COLOR = "#d6e4e9";
	/**
	 * Also reused below for even rows, the add-row line and the navigator.
	 */
	public static final String DELETE_COLHEAD_COLOR = "#eaeaea"; 
	private static final String EVEN_ROW_COLOR = DELETE_COLHEAD_COLOR;
	private static final String ODD_ROW_COLOR = "#ffffff";
	private static final String ADD_ROW_COLOR = DELETE_COLHEAD_COLOR; 
	private static final String NAVI_COLOR = DELETE_COLHEAD_COLOR; 
	private static final String DEFAULT_COL_ALIGN = "center";
	private static final String DATAGRID_IMAGE_FOLDER = "datagrid";
	
	private static final String NAVI_STYLE = "font-family:sans-serif;font-size:x-small";
	private static final String NAVI_IMG_START = "start.gif";
	private static final String NAVI_IMG_PREV = "previous.gif";
	private static final String NAVI_IMG_NEXT = "next.gif";
	private static final String NAVI_IMG_END = "end.gif";
	private static final String NAVI_IMG_GOTO = "go_navi.gif";
	private static final String NAVI_MSG_PAGENUM = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridVisualizer_Page_{0}_of_{1}_13"); 
	private static final String NAVI_ID = "NAVI";
	/**
	 * Not final and static, so these sample page numbers are shared by all instances; they are
	 * formatted into the navigator label as its two arguments.
	 */
	private static int CURRENT_PAGE = 1;	// start indexing pages at 1 (not zero)
	private static int TOTAL_PAGE = 2;
	private static final String NAVI_MSG_JUMPTO = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridVisualizer_Jump_to_page__14");
	private static final String ADD_NEW_ROW_LABEL = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridVisualizer_Add_new_row..._1"); 
	private static final String DELETE_ROW_LABEL = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridVisualizer_Delete_2"); 
	private static final String ADD_DEL_STYLE = "font-family:sans-serif;font-size:x-small";
	/**
	 * Marks add/delete cells so that handleEvent sends clicks on them to the general grid page.
	 */
	private static final String ADD_DEL_ID = "ADDDEL";
	private static final String DEFAULT_SELECT_COL_HEADER = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridVisualizer_Select_3"); 
	private static final String DEFAULT_SELECT_COL_ALIGN = "center";
	// reserved column ID
	private static final String SEL_COL_ID = "SELCOL";
	private static final String ROW_INDEX_COL_ALIGN = "center";
	private static final String DEFAULT_ROW_INDEX_COL_HEADER = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridVisualizer.Row__#_3");
	private static final String ROW_INDEX_COL_ID = "ROWINDEXCOL";
	
	/**
	 * Document that all preview elements are created in; assigned in doStart before any helper
	 * runs.
	 */
	private Document fDoc;
	/**
	 * Number of bound columns reported by the model; also the count of numerically id'd cells per
	 * row.
	 */
	private int fDGColCount;
	/**
	 * Width of the rendered table in columns, used as the colspan of full-width rows; it counts at
	 * least one column for data or the placeholder.
	 */
	private int fTableColCount;
	private boolean fShowSelectionColumn;
	private boolean fShowRowIndex;
	private boolean fAllowRowAddAndDelete;
	
	
	public ODCDataGridVisualizer() {
		super();
	}

	public VisualizerReturnCode doStart(Context ctx) {
		VisualizerReturnCode retCode = super.doStart(ctx);
		if (retCode != VisualizerReturnCode.OK) {
			return retCode;
		}

		//	create model 
		ODCDataGrid grid = new ODCDataGrid();
		// The model is attached to the context's own node before any of its getters are called
		// below.
		grid.setNode(ctx.getSelf());
		
		// create representative visual
		fDoc = getDocument();
		List visuals = new ArrayList();
		
		// get all the parameters
		fShowSelectionColumn = grid.isShowSelectionColumn();
		fShowRowIndex = grid.isShowRowIndex();
		fAllowRowAddAndDelete = grid.isAllowRowAddAndDelete();

		// create table
		Node table = createTableNode(grid);
		Element tableElement = (Element) table;
		tableElement.setAttribute("border", "1");
		
		fDGColCount = grid.getNumberOfColumns();
		// Example: 3 bound columns with selection, row index and add/delete enabled gives 3+1+1+1
		// = 6; 0 bound columns with no extras gives 1, for the placeholder cell.
		fTableColCount = fDGColCount>0 ? fDGColCount : 1;
		if (fShowSelectionColumn)	fTableColCount++;
		if (fShowRowIndex)	fTableColCount++;
		if (fAllowRowAddAndDelete)	fTableColCount++;

		// construct table headers
		setColHeaders(grid, table);
				
		// set content rows
		setContentRows(grid, table);
		// set add row
		setAddCommandRow(grid, table);
		// set navigator
		setNavigator(grid, table);

		// The table is the only visual handed back to the context.
		visuals.add(table);
		ctx.putVisual(visuals);
		return VisualizerReturnCode.OK;
	}//doStart
	
/**
* Selects the attribute page matching the element at the start of the event's range.
*/
	public VisualizerReturnCode handleEvent(Context event) {	
		// Walks up from the range start, which may be a text node, to the nearest element so that
		// its tag name and id can be read.
		Node startParent = getEventRange(event).getStartContainer();
		while(startParent.getNodeType() != Node.ELEMENT_NODE){
			startParent = startParent.getParentNode();
		}
		String nodeNameStr = startParent.getNodeName();
		if (nodeNameStr.equalsIgnoreCase("TD") || nodeNameStr.equalsIgnoreCase("TH")
				|| nodeNameStr.equalsIgnoreCase("INPUT") || nodeNameStr.equalsIgnoreCase("SPAN")
				|| nodeNameStr.equalsIgnoreCase("A")){
			// Ids written by the builders decide the page. SELCOL, ROWINDEXCOL and NAVI select the
			// display page, and ADDDEL selects the grid page. Any other non-empty id is a column
			// index, and an empty id, for example on a row's delete link, falls back to the grid
			// page.
			String eventTDId = TagUtil.getAttribute(startParent, "id");	// td or a HREF node
			ODCAttrView attrPage = getAttrView();	// show attributes in Navigator
			if(eventTDId.equals(SEL_COL_ID) || eventTDId.equals(ROW_INDEX_COL_ID) ||eventTDId.equals(NAVI_ID)){
				if(attrPage != null){
					attrPage.selectPage(ODCDataGridDisplayAttrPage.class);
				}
			}else if(eventTDId.equals(ADD_DEL_ID)){
				if(attrPage != null){
					attrPage.selectPage(ODCDataGridAttrPage.class);
				}
			}else if(eventTDId.length()>0){
				// The id of a data cell or its input is the zero-based column index set by
				// setColHeaders or setContentRows.
				int TDIndex = getChildIndexFromTD(startParent);
				setFocusedColumn(TDIndex);
				if(attrPage != null){
					Class currentPageClass = attrPage.getSelectedPageClass();
					// Leaves the page alone if a column-level page is already showing, so a user
					// on the all-columns page is not switched away.
					if (currentPageClass != ODCDataGridColAttrPage.class && currentPageClass != ODCDataGridColsAttrPage.class)
						attrPage.selectPage(ODCDataGridColAttrPage.class);
				}
			}else{
				if(attrPage != null){
					attrPage.selectPage(ODCDataGridAttrPage.class);
				}
			}
		}
		return VisualizerReturnCode.OK;
	}
	
	private int getChildIndexFromTD(Node tdNode){
		String tdId = TagUtil.getAttribute(tdNode, "id");
		// An empty id maps to column 0; handleEvent only calls this with a non-empty id.
		if(tdId.length()>0) return Integer.parseInt(tdId);
		else	return 0;
	}

	public boolean useCustomAttributeView() {
		return true;
	}

	public void createCustomAttributeView(Composite c) {
		// Stores the view so that getAttrView in handleEvent can switch its pages.
		setAttrView(new ODCDataGridAttrView(c));;
	}

	/*
	 * @see Visualizer#isReadOnlyVisual()
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}
	
	private Node createTableNode(ODCDataGrid grid){
		Node table = fDoc.createElement("TABLE");
		return table;
	}
	
	/**
	 * Cells go in this order: selection, row index, bound columns or one placeholder, then
	 * add/delete. This order matches setContentRows, so the columns line up.
	 */
	private void setColHeaders(ODCDataGrid grid, Node tableNode){
		Node headerRow = fDoc.createElement("TR");
		
		if(fShowSelectionColumn){
			String selColHeader = grid.getSelectionColName();
			
			Element headerCell = fDoc.createElement("TH");
			headerCell.setAttribute("id", SEL_COL_ID);
			TagUtil.setAttribute(headerCell, "width", grid.getSelectionColWidth());
			String colAlign = grid.getSelectionColAlignment();
			// An empty alignment from the model falls back to center.
			if (colAlign.length()==0){
				colAlign = DEFAULT_SELECT_COL_ALIGN;
			}
			headerCell.setAttribute("align", colAlign);
			headerCell.setAttribute("bgcolor", DEFAULT_COLHEAD_COLOR);
			if(selColHeader.length()==0){
				selColHeader = DEFAULT_SELECT_COL_HEADER;
			}
			TagUtil.setText(headerCell, getLastPartFromVBL(selColHeader));
			headerRow.appendChild(headerCell);
		}
		if(fShowRowIndex){
			String rowIndexColHeader = grid.getSelectionColName();
			
			Element headerCell = fDoc.createElement("TH");
			headerCell.setAttribute("id", ROW_INDEX_COL_ID);
			headerCell.setAttribute("align", "center");
			headerCell.setAttribute("bgcolor", DEFAULT_COLHEAD_COLOR);
			if(rowIndexColHeader.length()==0){
				rowIndexColHeader = DEFAULT_ROW_INDEX_COL_HEADER;
			}
			TagUtil.setText(headerCell, rowIndexColHeader);
			headerRow.appendChild(headerCell);
		}
		if (fDGColCount != 0){
			//create column headers
			for(int iColumn = 0; iColumn < fDGColCount; iColumn++){
				ODCDataGridCol column = grid.getColumn(iColumn);
				Element headerCell = fDoc.createElement("TH");
				// Zero-based index stored as the id so that a click on the header focuses the same
				// column as a click in its data cells.
				TagUtil.setAttribute(headerCell, "id", String.valueOf(iColumn)); // the focuedColumnIndex start from 0
				TagUtil.setAttribute(headerCell, "width", column.getWidth());
				TagUtil.setAttribute(headerCell, "align", column.getAlignment());
				headerCell.setAttribute("bgcolor", DEFAULT_COLHEAD_COLOR);// column header has two different color
				String colHeader = column.getColHead();
				if (colHeader.length()==0){
					// An empty header text falls back to the column's attribute name.
					colHeader = column.getAttributeName();
				}  
				TagUtil.setText(headerCell, getLastPartFromVBL(colHeader));
				headerRow.appendChild(headerCell);
				}
		} else{
			Element tableRowHeaderWhenNoColumn = fDoc.createElement("TD");
			tableRowHeaderWhenNoColumn.appendChild(fDoc.createTextNode(ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridVisualizer.Not_bound_to_data_4"))); 
			tableRowHeaderWhenNoColumn.setAttribute("align", "center");
    		// The placeholder spans the header row and every content row, which have no data
    		// cells. With page size 3 the rowspan is 4.
    		tableRowHeaderWhenNoColumn.setAttribute("rowspan", Integer.toString(getPageSize(grid) + 1));
			headerRow.appendChild(tableRowHeaderWhenNoColumn);
		}
		
		tableNode.appendChild(headerRow);
		// The header row is already in the table, but appending to it still adds the add/delete
		// header cell at the end of that row.
		if(fAllowRowAddAndDelete) {
			Element headerCell = fDoc.createElement("TH");
			headerCell.setAttribute("bgcolor", DELETE_COLHEAD_COLOR);
			headerCell.setAttribute("id", ADD_DEL_ID);
			headerRow.appendChild(headerCell);
		}
	}
		
	
	private void setContentRows(ODCDataGrid grid, Node tableNode){
		// determine whether there should be a selection column
		String selectionColAlign = grid.getSelectionColAlignment();
		if (selectionColAlign.length()==0){
			selectionColAlign = DEFAULT_SELECT_COL_ALIGN;
		}
		// One sample row is drawn per row of the configured page size.
		int pageSize = getPageSize(grid);
		String rowBGColor = ODD_ROW_COLOR;
		for (int iPage=0; iPage<pageSize; iPage++){
			// Build the row
			Element rowElement = fDoc.createElement("TR");
 			rowElement.setAttribute("bgcolor", rowBGColor);
 			//flip flop row colors
 			rowBGColor = (rowBGColor == ODD_ROW_COLOR ?  EVEN_ROW_COLOR : ODD_ROW_COLOR);
			tableNode.appendChild(rowElement);
			
			if (fShowSelectionColumn) {
				Element cell = fDoc.createElement("TD");
				cell.setAttribute("id", SEL_COL_ID);
				cell.setAttribute("align", selectionColAlign);
				// The input shares the cell's SELCOL id so that a click landing on it still
				// selects the display page.
				Element selDecl = fDoc.createElement("INPUT");
				selDecl.setAttribute("id", SEL_COL_ID);
				if(grid.isMultiSelection())
					selDecl.setAttribute("type", "checkbox");
				else	selDecl.setAttribute("type", "radio");
				cell.appendChild(selDecl);
				rowElement.appendChild(cell);
			}
			// The one-based row number is both the row-index text and the sample value shown in
			// every data cell of that row.
			String rowIndex = String.valueOf(iPage+1);
			if (fShowRowIndex){
				Element rowIndexCell = fDoc.createElement("TD");
				rowIndexCell.setAttribute("id", ROW_INDEX_COL_ID);
				rowIndexCell.setAttribute("align", ROW_INDEX_COL_ALIGN);
				TagUtil.setText(rowIndexCell, rowIndex);
				rowElement.appendChild(rowIndexCell);
			}
			
			for (int iColumn = 0; iColumn < fDGColCount; iColumn++) {
				ODCDataGridCol column = grid.getColumn(iColumn); // update code

				// The cell.
				Element cell = fDoc.createElement("TD");
				String tdId = String.valueOf(iColumn);
				cell.setAttribute("id", tdId);
				String align = column.getAlignment();
				if (align.length()==0){
					align = DEFAULT_COL_ALIGN;
				}
				cell.setAttribute("align", align);

				// If read only, set the cell
				if (column.isReadOnly()) {
					// Read-only columns show plain text; other columns show a text input holding
					// the same sample value.
					TagUtil.setText(cell, rowIndex);
				}
				else {
				 // If the datagrid column is not read-only, then put in an input child node
					Element input = fDoc.createElement("INPUT");
					input.setAttribute("id",tdId);
					input.setAttribute("type","text");
					input.setAttribute("value",rowIndex);
					// set the style to be align and width, if present
					String style = "";
					// align was defaulted above, so the style always begins with text-align. For
					// example, align "left" and width "80" give "text-align:left;width:80px".
					if (align.length()>0){
						style = "text-align:"+align;
					}
					String width = column.getWidth();
					if (width.length()>0){
						style += ";width:"+width+"px";
					}
					input.setAttribute("style",style);
					cell.appendChild(input);
				}
				rowElement.appendChild(cell);
			}// for-all-columns
			
			if(fAllowRowAddAndDelete){
				Element orderDeleteRowCell = fDoc.createElement("TD");
				orderDeleteRowCell.setAttribute("align", "center");
				orderDeleteRowCell.setAttribute("id", ADD_DEL_ID);
				Element spanItem = fDoc.createElement("SPAN");
				spanItem.setAttribute("style", ADD_DEL_STYLE);
				orderDeleteRowCell.appendChild(spanItem);
				Element delRow = fDoc.createElement("A");
				// An empty href makes the label render as a link.
				delRow.setAttribute("href", "");
				TagUtil.setText(delRow, DELETE_ROW_LABEL);
				spanItem.appendChild(delRow);
				rowElement.appendChild(orderDeleteRowCell);
			}
		}// for-all-pages

	}//setContentRows
		
	private void setAddCommandRow(ODCDataGrid grid, Node tableNode){
		if(fAllowRowAddAndDelete){
			Element navBarRow = fDoc.createElement("TR");
			tableNode.appendChild(navBarRow);

			Element navBarCell = fDoc.createElement("TD");
			navBarRow.appendChild(navBarCell);
			// One cell spans the whole table width computed in doStart.
			navBarCell.setAttribute("colspan", Integer.toString(fTableColCount));
			navBarCell.setAttribute("bgcolor", ADD_ROW_COLOR);
			navBarCell.setAttribute("id", ADD_DEL_ID);
			Element spanItem = fDoc.createElement("SPAN");
			spanItem.setAttribute("style", ADD_DEL_STYLE);
			navBarCell.appendChild(spanItem);

			Element addNewRowElement = fDoc.createElement("A");
			addNewRowElement.setAttribute("href", "");	// for the cursor
			addNewRowElement.setAttribute("id", ADD_DEL_ID);
			TagUtil.setText(addNewRowElement, ADD_NEW_ROW_LABEL);
			spanItem.appendChild(addNewRowElement);			
		}
	}
	
	private void setNavigator(ODCDataGrid grid, Node tableNode){
		boolean insertTopRow;
		boolean insertBottomRow;
		
		// -1 gives no navigator, 0 a bottom row, 1 a top row and 2 both. Any other value is
		// treated like 0.
		switch (grid.getNavBarPosition()) {
			case -1:	// given no trailer or header row
				return;

			case 0:	// trailer row
				insertTopRow = false;
				insertBottomRow = true;
				break;

			case 1:	// header row 
				insertTopRow = true;
				insertBottomRow = false;
				break;

			case 2:	// both
				insertTopRow = true;
				insertBottomRow = true;
				break;
				
			default:	// anything else, put a trailer
				insertTopRow = false;
				insertBottomRow = true;
				break;
		}

		Element navBarRow = fDoc.createElement("TR");
		// The whole navigator content is right-aligned in its row.
		navBarRow.setAttribute("align", "right"); // right justify navigation
		
		Element navBarCell = fDoc.createElement("TD");
		navBarRow.appendChild(navBarCell);
		navBarCell.setAttribute("colspan", Integer.toString(fTableColCount));
		navBarCell.setAttribute("bgcolor", NAVI_COLOR);
		// The cell, span and jump input all carry NAVI, so a click anywhere in the navigator
		// selects the display page.
		navBarCell.setAttribute("id", NAVI_ID);
		Element spanItem = fDoc.createElement("SPAN");
		spanItem.setAttribute("style", NAVI_STYLE);
		spanItem.setAttribute("id", NAVI_ID);
		navBarCell.appendChild(spanItem);
		
		spanItem.appendChild(createImageNode(fDoc,NAVI_IMG_START));
		spanItem.appendChild(createImageNode(fDoc,NAVI_IMG_PREV));
		
		// The label shows the static sample page values, not anything read from the grid.
		String pageLabel = MessageFormat.format(NAVI_MSG_PAGENUM, new Integer(CURRENT_PAGE), new Integer(TOTAL_PAGE));
	   	Text pageLabelElement = fDoc.createTextNode(pageLabel);
		spanItem.appendChild(pageLabelElement);
		
		spanItem.appendChild(createImageNode(fDoc,NAVI_IMG_NEXT));
		spanItem.appendChild(createImageNode(fDoc,NAVI_IMG_END));
		
		// Add jump to page section.
	   	Text jumpLabelElement = fDoc.createTextNode(NAVI_MSG_JUMPTO);
		spanItem.appendChild(jumpLabelElement);
		
		Element inputJumpToPage = fDoc.createElement("INPUT");
		inputJumpToPage.setAttribute("size", "4");
		inputJumpToPage.setAttribute("id", NAVI_ID);
		spanItem.appendChild(inputJumpToPage);
		spanItem.appendChild(createImageNode(fDoc,NAVI_IMG_GOTO));

		
		if (insertTopRow) {
			// Insert only before first child since, if not, may have already inserted before trailer (if adding header and trailer rows)
			Node firstChild = tableNode.getFirstChild();
			if (firstChild == null) {
				tableNode.appendChild(navBarRow);
			}
			else {
				tableNode.insertBefore(navBarRow, firstChild);
			}			 	
		}

		if (insertBottomRow) {
			// If added both, swap in a deep copy from topRow
			if (insertTopRow) {
				// A DOM node has only one parent, and appending the same row again would move it
				// out of the top position; a deep copy keeps both rows.
				navBarRow = (Element) navBarRow.cloneNode(true);
			}
			tableNode.appendChild(navBarRow);
		}
		
	}
	
	private Element createImageNode(Document doc, String name) {
		Element node = getDocument().createElement("IMG");
 		// Image path is the datagrid folder plus the file name, resolved through getImageURL.
 		node.setAttribute("src",getImageURL(DATAGRID_IMAGE_FOLDER + "/"+name).toString()); //$NON-NLS-1$
 		return node;
	}


	/**
  	 * Returns number of rows in datagrid.
  	 */
  	public int getPageSize(ODCDataGrid grid){
  	    // An empty or non-numeric page size gives the default of 1. A parsed number is returned
  	    // unchanged, so "0" leads to no content rows.
  	    String rowNumber = grid.getPageSize();
   	    if (rowNumber.length()>0){
   	    	try {
   	    		return(Integer.parseInt(rowNumber));	   	    	
			} catch (NumberFormatException e) {
				// just drop through for default
				
			}
   	    }
   	    // Should never be less than one or there is no dg display 
   	    return(DEFAULT_PAGE_SIZE);
  	}
  	
  	public void setFocusedColumn(int columnIndex){
		// Without a model, focusing a column does nothing.
		ODCDataGrid grid = (ODCDataGrid)getModel();
		if (grid != null){
			grid.setFocusToColumn(columnIndex);
		}
  	}
	
	public int getFocusedColumn(){
		ODCDataGrid grid = (ODCDataGrid)getModel();
		// Reports column 0 when no model is present.
		return (grid==null)? 0 : grid.getFocusedColumnIndex();
	}

	/**
	 * Factory for the model type that getModel returns and the two methods above cast to
	 * ODCDataGrid.
	 */
	protected ODCControl createModel(){
		return new ODCDataGrid();
	}
	
}//ODCDataGridVisualizer
