package com.ibm.etools.webedit.common.commands.factories;

import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Creates a table of row by col cells with indented whitespace, adding a TBODY when the content
 * model declares one.
 */
public class TableFactory extends AbstractNodeFactory {
	private int row = 1;
	private int col = 1;
	/**
	 * These choose which cell is returned from createTableRow; they stay at 0, so it is always the
	 * first cell.
	 */
	private int ins_row = 0;
	private int ins_col = 0;
	public final static String HIDE_BORDER_VALUE = "0";//$NON-NLS-1$
	public final static String SHOW_BORDER_VALUE = "1";//$NON-NLS-1$

	public TableFactory() {
		super("TABLE"); //$NON-NLS-1$
	}

	public TableFactory(int row, int col) {
		super("TABLE"); //$NON-NLS-1$
		this.row = row;
		this.col = col;
	}

	public Node createNode(Document document, Range range) {
		Element temp_element;
		EditModelQuery query = EditQueryUtil.getEditQuery(document);
		if (query == null) {
			return null;
		}

		CMElementDeclaration temp_declaration;
		temp_declaration = query.getElementDeclaration(query.getTbodyElementName(), document);

		temp_element = document.createElement(query.getTableElementName());

		Node reface_node = null;
		// Only these attributes are copied, and only when the content model allows them on the
		// table.
		if (query.isAttributeAvailable(temp_element, "width")) {//$NON-NLS-1$
			String value = getAttribute("width"); //$NON-NLS-1$
			if (value != null) {
				temp_element.setAttribute("width", value); //$NON-NLS-1$
			}
		}

		if (query.isAttributeAvailable(temp_element, "border")) {//$NON-NLS-1$
			String value = getAttribute("border"); //$NON-NLS-1$
			if (value != null) {
				temp_element.setAttribute("border", value); //$NON-NLS-1$
			}
		}

		if (query.isAttributeAvailable(temp_element, "cellpadding")) {//$NON-NLS-1$
			String value = getAttribute("cellpadding"); //$NON-NLS-1$
			if (value != null) {
				temp_element.setAttribute("cellpadding", value); //$NON-NLS-1$
			}
		}

		if (query.isAttributeAvailable(temp_element, "cellspacing")) {//$NON-NLS-1$
			String value = getAttribute("cellspacing"); //$NON-NLS-1$
			if (value != null) {
				temp_element.setAttribute("cellspacing", value); //$NON-NLS-1$
			}
		}

		if (query.isAttributeAvailable(temp_element, "columns")) {//$NON-NLS-1$
			// The columns attribute comes from col rather than from the pushed attributes.
			temp_element.setAttribute("columns", String.valueOf(col)); //$NON-NLS-1$
		}

		// The cast throws for documents that are not XMLDocument.
		String lineDelimiter = getLineDelimiter((IDOMDocument) document);
		if (lineDelimiter == null) {
			lineDelimiter = new String();
		}

		String indent = new HTMLFormatProcessorImpl().getFormatPreferences().getIndent();
		String rowFront = lineDelimiter; // align to TABLE
		String cellFront = lineDelimiter; // align to TABLE
		String tbodyFront = null;

		if (indent != null) {
			rowFront = new StringBuffer().append(rowFront).append(indent).toString();
			cellFront = new StringBuffer().append(cellFront).append(indent).toString();
			// Cells are indented twice, one level deeper than rows.
			cellFront = new StringBuffer().append(cellFront).append(indent).toString();
		}

		Node result = null;
		Element row_node;

		Element parent;

		// A TBODY is used only when the content model declares it, and then rows and cells get one
		// more indent level.
		if (temp_declaration != null) {
			// create TBODY element to hold the rows
			parent = document.createElement(query.getTbodyElementName());
			tbodyFront = lineDelimiter;
			if (indent != null) {
				tbodyFront = new StringBuffer().append(tbodyFront).append(indent).toString();
			}
			
			temp_element.appendChild(document.createTextNode(tbodyFront));
			temp_element.appendChild(parent);

			// append more indent...
			rowFront = new StringBuffer().append(rowFront).append(indent).toString();
			cellFront = new StringBuffer().append(cellFront).append(indent).toString();

		} else {
			parent = temp_element;
		}

		row_node = createTableRow(document, range, query, rowFront, cellFront, parent);

		if (tbodyFront != null) {
			// Indents the TBODY end tag to line up with its start tag.
			parent.appendChild(document.createTextNode(tbodyFront));
		}

		// Places the table end tag on its own line.
		temp_element.appendChild(document.createTextNode(lineDelimiter));

		// since we created several new elements, set range for new one
		range.setStart(row_node, 0);
		range.setEnd(row_node, 0);
		return temp_element;
	}

	protected Element createTableRow(Document document, Range range, EditModelQuery query, String rowFront, String cellFront,
			Element parent) {
		return createTableRow(document, query, rowFront, cellFront, parent);
	}

	/**
	 * Appends the rows and cells of the table to parent, each preceded by
	 * rowFront or cellFront text.
	 * 
	 * @param document
	 *            the document that creates the nodes
	 * @param query
	 *            gives the row and cell element names
	 * @param rowFront
	 *            text placed before each row and before each row's end
	 * @param cellFront
	 *            text placed before each cell
	 * @param parent
	 *            the parent element for the new rows
	 * @return the cell at ins_row and ins_col, or null
	 */
	protected Element createTableRow(Document document, EditModelQuery query, String rowFront, String cellFront, Element parent) {
		Element result = null;
		// For 2 rows of 3 cells each, six cells are made, each preceded by cellFront, and each row
		// is preceded by rowFront.
		for (int i = 0; i < row; i++) {
			Element element = document.createElement(query.getTrElementName());

			for (int j = 0; j < col; j++) {
				Element cell = document.createElement(query.getTdElementName());
				if (i == ins_row && j == ins_col) {
					result = cell;
				}
				element.appendChild(document.createTextNode(cellFront));
				element.appendChild(cell);
			}

			// The trailing rowFront puts the row end tag on its own line.
			element.appendChild(document.createTextNode(rowFront));

			parent.appendChild(document.createTextNode(rowFront));
			parent.appendChild(element);
		}

		return result;
	}

	public boolean canCreateNode(Document document) {
		if (document == null) {
			return false;
		}

		EditModelQuery query = EditQueryUtil.getEditQuery(document);
		if (query == null) {
			return false;
		}

		return (query.getElementDeclaration(query.getTableElementName(), document) != null);
	}

	/**
	 * Returns null when the model or the structured document is missing; the caller treats that as
	 * an empty delimiter.
	 */
	private String getLineDelimiter(IDOMDocument xdoc) {
		IDOMModel model = xdoc.getModel();
		if (model != null) {
			IStructuredDocument sdoc = model.getStructuredDocument();
			if (sdoc != null) {
				return sdoc.getLineDelimiter();
			}
		}

		return null;
	}
}
