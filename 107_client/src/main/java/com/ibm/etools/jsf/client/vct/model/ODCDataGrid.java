package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * a java bean to hold values regarding a dataGrid
 */
public class ODCDataGrid
	extends AbstractODCControl
	implements ODCControl, ODCNames {
	private static final String CONTROL_NAME =
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGrid_Data_Grid_1"); //$NON-NLS-1$
	/**
	 * Children of the grid include columns and non-column nodes, so this child index is kept apart
	 * from fFocusedColumnIndex.
	 */
	private int fFocusedChildIndex;
	private String fId;
	private Boolean fAllowRowAddAndDelete;
	private String fPageSize;
	private Boolean fShowSelectionColumn;
	private String fSelectionColName;
	private Boolean fMultiSelection;
	private String fSelectionColAlignment;
	private String fSelectionColWidth;
	private String fRowFilter;
	private String fStyleClass;
	/**
	 * Holds one of the NAVBAR_ constants; setNavBarPosition does not check the range, so any short
	 * is stored.
	 */
	private short fNavBarPosition;
	public static final short NAVBAR_BOTTOM = 0;
	public static final short NAVBAR_TOP = 1;
	public static final short NAVBAR_BOTH = 2;
	public static final short NAVBAR_NONE = -1;

	private Boolean fShowRowIndex;
	/**
	 * Maps column order to child index: entry i is the child index of column i, so columns can be
	 * found among other children.
	 */
	private ArrayList fColList;
	private int fFocusedColumnIndex;

	/**
	 * a dataGrid component
	 */
	public ODCDataGrid() {
		super();
	}

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return fId;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		fId = id;
	}

	/**
	 * @return Returns the fAllowRowAddAndDelete.
	 */
	public boolean isAllowRowAddAndDelete() {
		return getBooleanValue(fAllowRowAddAndDelete);
	}
	/**
	 * @param allowRowAddAndDelete The fAllowRowAddAndDelete to set.
	 */
	public void setAllowRowAddAndDelete(boolean allowRowAddAndDelete) {
		// The current Boolean is passed in, letting the helper reuse or replace it based on the
		// old value as well as the new one.
		this.fAllowRowAddAndDelete =
			getBooleanObject(fAllowRowAddAndDelete, allowRowAddAndDelete);
	}

	/**
	 * @return Returns the fPageSize.
	 */
	public String getPageSize() {
		return fPageSize;
	}
	/**
	 * @param pageSize The fPageSize to set.
	 */
	public void setPageSize(String pageSize) throws ODCAttributeValueException {
		// Rejects the value with ODCAttributeValueException before it is stored, so a bad page
		// size leaves the old one in place.
		validateNonNegativeIntegerAttrValue(pageSize);
		this.fPageSize = pageSize;
	}

	/**
	 * @return Returns the fShowSelectionColumn.
	 */
	public boolean isShowSelectionColumn() {
		return getBooleanValue(fShowSelectionColumn);
	}
	/**
	 * @param showSelectionColumn The fShowSelectionColumn to set.
	 */
	public void setShowSelectionColumn(boolean showSelectionColumn) {
		this.fShowSelectionColumn =
			getBooleanObject(fShowSelectionColumn, showSelectionColumn);
	}

	/**
	 * @return Returns the fSelectionColName.
	 */
	public String getSelectionColName() {
		return fSelectionColName;
	}
	/**
	 * @param selectionColName The fSelectionColName to set.
	 */
	public void setSelectionColName(String selectionColName) {
		this.fSelectionColName = selectionColName;
	}

	/**
	 * @return Returns the fMultiSelection.
	 */
	public boolean isMultiSelection() {
		return getBooleanValue(fMultiSelection);
	}
	/**
	 * @param b The fMultiSelection to set.
	 */
	public void setMultiSelection(boolean b) {
		fMultiSelection = getBooleanObject(fMultiSelection, b);
	}

	/**
	 * @return Returns the fSelectionColAlignment.
	 */
	public String getSelectionColAlignment() {
		return fSelectionColAlignment;
	}
	/**
	 * @param selectionColAlignment The fSelectionColAlignment to set.
	 */
	public void setSelectionColAlignment(String selectionColAlignment) {
		this.fSelectionColAlignment = selectionColAlignment;
	}

	/**
	 * @return Returns the fSelectionColWidth.
	 */
	public String getSelectionColWidth() {
		return fSelectionColWidth;
	}
	/**
	 * @param selectionColWidth The fSelectionColWidth to set.
	 */
	public void setSelectionColWidth(String selectionColWidth)
		throws ODCAttributeValueException {
		validateNonNegativeIntegerAttrValue(selectionColWidth);
		this.fSelectionColWidth = selectionColWidth;
	}

	/**
	 * @return Returns the fRowFilter.
	 */
	public String getRowFilter() {
		return fRowFilter;
	}
	/**
	 * @param rowFilter The fRowFilter to set.
	 */
	public void setRowFilter(String rowFilter) {
		this.fRowFilter = rowFilter;
	}

	/**
	 * @return Returns the fStyleClass.
	 */
	public String getStyleClass() {
		return fStyleClass;
	}
	/**
	 * @param styleClass The fStyleClass to set.
	 */
	public void setStyleClass(String styleClass) {
		this.fStyleClass = styleClass;
	}

	/**
	 * @return Returns the fNavBarPosition.
	 */
	public short getNavBarPosition() {
		return fNavBarPosition;
	}

	/**
	 * @param navBarPosition The fNavBarPosition to set.
	 */
	public void setNavBarPosition(short navBarPosition) {
		this.fNavBarPosition = navBarPosition;
	}

	/**
	 * @return Returns the fShowRowIndex.
	 */
	public boolean isShowRowIndex() {
		return getBooleanValue(fShowRowIndex);
	}
	/**
	 * @param showRowIndex The fShowRowIndex to set.
	 */
	public void setShowRowIndex(boolean showRowIndex) {
		this.fShowRowIndex = getBooleanObject(fShowRowIndex, showRowIndex);
	}

	/**
	 * add a column to this datagrid
	 * @param index index of column to insert at
	 * @param col the column to add
	 */
	public void addColumn(int index, ODCDataGridCol col) {
		// Created lazily because setNode only clears an existing list and a new grid may have no
		// columns yet.
		if (fColList == null) {
			fColList = new ArrayList();
		}

		// Must be worked out before the column entry is inserted, because an index equal to the
		// column count maps to the end of the children.
		int childIndex = convertColumnIndexToChildIndex(index);
		addChild(childIndex, col);
		// Stores the child index at the column position. Later entries are not shifted, so columns
		// inserted in the middle leave them pointing at the old child positions.
		fColList.add(index, new Integer(childIndex));
	}

	/**
	 * add a child to the end of this dataGrid
	 * @param col the column to add
	 */
	public void addColumn(ODCDataGridCol col) {
		if (fColList == null) {
			fColList = new ArrayList();
		}
		addChild(col);
		// The column just appended is the last child, so its child index is the child count minus
		// one; with 3 children before, it is 3.
		int index = getNumberOfChildren() - 1;
		fColList.add(new Integer(index));
	}

	/**
	 * remove a column
	 * @param index the column to remove
	 */
	public ODCDataGridCol removeColumn(int index) {
		// Throws if no column was ever added, since fColList is still null then; the caller must
		// pass a valid column index.
		int childIndex = ((Integer) fColList.remove(index)).intValue();
		ODCDataGridCol child = (ODCDataGridCol) removeChild(childIndex);
		return child;
	}

	/**
	 * @return the number of columns in this datagrid
	 */
	public int getNumberOfColumns() {
		if (fColList == null) {
			return 0;
		}
		return fColList.size();
	}

	/**
	 * get a column
	 * @param index the column to get
	 * @return the child, or null if none
	 */
	public ODCDataGridCol getColumn(int index) {
		// An index equal to the column count maps past the last child rather than to a column.
		int childIndex = convertColumnIndexToChildIndex(index);
		ODCDataGridCol child = (ODCDataGridCol) getChild(childIndex);
		return child;
	}

	/**
	 * @return the index of the column that has focus
	 */
	public int getFocusedColumnIndex() {
		return fFocusedColumnIndex;
	}

	/**
	 * @param index sets focus on a particular child column in this datagrid
	 */
	public void setFocusToColumn(int index) {
		// The column index is stored before conversion, so getFocusedColumnIndex and
		// getFocusedChildIndex keep the two numbering schemes.
		this.fFocusedColumnIndex = index;
		index = convertColumnIndexToChildIndex(index);
		setFocusToChild(index);
	}

	/**
	 * convert a column index to a child index. this is needed because not all children
	 * are columns, some may be converters or validators
	 * @param index the column index to convert
	 * @return a child index in this node
	 */
	public int convertColumnIndexToChildIndex(int index) {
		int numCols = getNumberOfColumns();
		// With no columns, or an index one past the last column, the answer is the child count,
		// which is the append position for addChild.
		if (numCols == 0 || numCols == index) {
			// special case for when children don't exist yet
			// or when children are being added after the fColList
			// has been notified of the additions
			return getNumberOfChildren();
		}

		//note: fColList holds child indices stored in column order
		Integer colinx = (Integer) fColList.get(index);
		return colinx.intValue();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getInsertCommand()
	 */
	protected HTMLCommand getInsertCommand(NodeFactory factory) {
		return new InsertODCSolidCommand(factory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getControlName()
	 */
	protected String getControlName() {
		return CONTROL_NAME;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getLocalTagName()
	 */
	protected String getLocalTagName() {
		return "dataGrid"; //$NON-NLS-1$
	}
	/**
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#setNode(Node)
	 */
	public void setNode(Node n) {
		super.setNode(n);

		// Rebinding to another node must not keep column mappings from the previous one, because
		// addColumn below appends afresh.
		if (fColList != null) {
			fColList.clear();
		}

		fId = getAttribute("id"); //$NON-NLS-1$
		fAllowRowAddAndDelete = getBooleanAttribute("allowRowAddAndDelete"); //$NON-NLS-1$
		fPageSize = getAttribute("pageSize"); //$NON-NLS-1$
		fShowSelectionColumn =
			getBooleanAttribute("showSelectionColumn"); //$NON-NLS-1$
		fSelectionColName = getAttribute("selectionColName"); //$NON-NLS-1$
		fMultiSelection = getBooleanAttribute("multiSelection"); //$NON-NLS-1$
		fSelectionColAlignment = getAttribute("selectionColAlignment"); //$NON-NLS-1$
		fSelectionColWidth = getAttribute("selectionColWidth"); //$NON-NLS-1$
		fRowFilter = getAttribute("rowFilter"); //$NON-NLS-1$
		fStyleClass = getAttribute("styleClass"); //$NON-NLS-1$
		fNavBarPosition = getShortAttribute("navBarPosition"); //$NON-NLS-1$
		fShowRowIndex = getBooleanAttribute("showRowIndex"); //$NON-NLS-1$

		// create column objects for each column
		String hxPrefix = n.getPrefix();
		if (hxPrefix == null) {
			hxPrefix = ""; //$NON-NLS-1$
		}

		Node childNode = n.getFirstChild();
		while (childNode != null) {
			// The next sibling is fetched before handling this child so the walk does not depend
			// on what addColumn does with the node.
			Node nextChildNode = childNode.getNextSibling();
			// The prefix must match exactly but the local name is compared ignoring case, so
			// dataGridCol and DATAGRIDCOL both count.
			if (hxPrefix.equals(childNode.getPrefix())
				&& "dataGridCol"
					.equalsIgnoreCase(
						childNode.getLocalName())) {
				ODCDataGridCol col = new ODCDataGridCol();
				col.setNode(childNode);
				addColumn(col);
			}

			childNode = nextChildNode;
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#prepareForUpdate()
	 */
	public void prepareForUpdate() {
		setAttribute("id", fId); //$NON-NLS-1$
		setAttribute("allowRowAddAndDelete", fAllowRowAddAndDelete); //$NON-NLS-1$
		setAttribute("pageSize", fPageSize); //$NON-NLS-1$
		setAttribute("showSelectionColumn", fShowSelectionColumn); //$NON-NLS-1$
		setAttribute("selectionColName", fSelectionColName); //$NON-NLS-1$
		setAttribute("multiSelection", fMultiSelection); //$NON-NLS-1$
		setAttribute("selectionColAlignment", fSelectionColAlignment); //$NON-NLS-1$
		setAttribute("selectionColWidth", fSelectionColWidth); //$NON-NLS-1$
		setAttribute("rowFilter", fRowFilter); //$NON-NLS-1$
		setAttribute("styleClass", fStyleClass); //$NON-NLS-1$
		// The nav bar position is written back as a short, matching how setNode read it with
		// getShortAttribute.
		setAttribute("navBarPosition", fNavBarPosition); //$NON-NLS-1$
		setAttribute("showRowIndex", fShowRowIndex); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getFocusedChildIndex()
	 */
	public int getFocusedChildIndex() {
		return fFocusedChildIndex;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#setFocusToChild(int)
	 */
	public void setFocusToChild(int i) {
		fFocusedChildIndex = i;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#useClientBinder()
	 */
	protected boolean useClientBinder() {
		// Returning true tells the base control that this grid works with a client binder.
		return true;
	}
}
