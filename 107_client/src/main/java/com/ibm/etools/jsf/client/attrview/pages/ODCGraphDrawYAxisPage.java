package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.client.attrview.commands.UpdateGraphGroupingCommand;
import com.ibm.etools.jsf.client.attrview.namespace.pairs.ChildNodeAttributesTablePairNS;
import com.ibm.etools.jsf.client.attrview.parts.DirectChildNodeListHeaderTableEditorPart;
import com.ibm.etools.jsf.client.attrview.parts.DirectNodeListTableEditorPart;
import com.ibm.etools.jsf.client.attrview.parts.ODCDirectChildNodeListTablePart;
import com.ibm.etools.jsf.client.attrview.pickers.ChildNodeListPicker;
import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.internal.pagedata.ClientDataUtil;
import com.ibm.etools.jsf.client.vct.TagUtil;
import com.ibm.etools.jsf.client.vct.attrview.ODCDialogCellEditor;
import com.ibm.etools.jsf.client.vct.command.ODCNodeFilter;
import com.ibm.etools.jsf.pagedataview.ui.JsfSelectPageDataDialog;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webedit.utils.FindNodeUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;

import java.util.ArrayList;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.ui.internal.properties.StringComboBoxCellEditor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Attributes-view page for the Y axis of a graphDraw tag: a table of graphDrawDataSeries children
 * under graphDrawData, one row per series, with columns for attribute, series name and grouping
 * operation.
 */
public class ODCGraphDrawYAxisPage extends ODCFormatColumnPage {
	private String[] GRAPH_TAG_QFY_NAMES;
	private String[] DATA_TAG_QFY_NAMES;

	private static String[] OPEN_CATEGORIES = new String[] { "Server Side" }; //$NON-NLS-1$

	private static final String[] HEADER_TITLES = new String[] {
		Messages._UI_ODC_TOOLS_ATTRVIEW_9, // Attribute Name
		Messages._UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_Series_Name_14, // Series Name
		Messages._UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_Group_Operation_16 // Grouping Operations
	};
	/**
	 * Attribute names in table column order; the index of each entry matches the column index, and
	 * index 3 (id) is a hidden value carried with each row.
	 */
	private static final String[] ATTR_NAMES = new String[] {
		"attributeName", "seriesName", "groupOperation", "id",  //$NON-NLS-1$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$
	};

	// Series Buttons Names
	private static final String[] BUTTON_NAME = new String[] {
		Messages._UI_ODC_TOOLS_ODCGraphDrawYAxisPage_1, // Add Series
		Messages._UI_ODC_TOOLS_ODCGraphDrawYAxisPage_2, // Edit Series
		Messages._UI_ODC_TOOLS_ATTRVIEW_BUTTON_0, // Move Up
		Messages._UI_ODC_TOOLS_ATTRVIEW_BUTTON_1 // Move Down
	};

	// Column Indexes

	private static final int ATTRIBUTE_COLINDEX = 0;
	private static final int GROUPING_COLINDEX = 2;

	// Group Operations dropdown constants
	private static final String GROUPING_NONE = Messages._UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_None_2;
	/**
	 * The first entry is the localized None label shown to the user; the tag itself stores the
	 * literal "None", so values are mapped both ways on write and read.
	 */
	private static final String[] GROUPING_OPERATIONS = new String[] { GROUPING_NONE, "SUM", "AVG", "COUNT", "MIN", "MAX", "FIRST", "LAST" }; //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	
	private Composite fContainer;
	
	// Panel containing the series table (and its buttons)
	private ChildNodeAttributesTablePairNS fSeriesTable;
	/**
	 * Stays true until getClientValue finds a value attribute on the graphDraw node; after that
	 * collectAttributeNames uses the server-side lookup instead of the superclass.
	 */
	private boolean bClient = true;

	/**
	 * Constructor for ODCGraphDrawYAxisPage.
	 */
	public ODCGraphDrawYAxisPage() {
		super(Messages._UI_ODC_TOOLS_ODCAttributesViewSpecification_5);
	}

	protected void create() {
		// Built here rather than at field initialization because ODC_PREFIX is only usable once
		// the page is being created.
		GRAPH_TAG_QFY_NAMES = new String[]{ODC_PREFIX+"graphDraw"}; //$NON-NLS-1$
		DATA_TAG_QFY_NAMES = new String[]{ODC_PREFIX+"graphDrawData"}; //$NON-NLS-1$

		fContainer = createPageContainer(3);
		Composite tableColumn = createAreaComposite(fContainer, 0);
		Composite formatColumn = createAreaComposite(fContainer, 7);

		// The table area spans two of the three container columns, leaving the last one for the
		// format column.
		GridData gridData = (GridData) tableColumn.getLayoutData();
		gridData.horizontalSpan = 2;
		tableColumn.setLayoutData(gridData);

		createTableColumn(tableColumn);
		createFormatColumn(formatColumn);
	}

	/**
	 * This method creates the table (with accompanying buttons).
	 */
	protected void createTableColumn(Composite parent) {
		fSeriesTable =
			new ChildNodeAttributesTablePairNS(this,
				// Series table: parent node doesn't change (graphData)
				new String[]{ODC_PREFIX+"graphDrawData"}, //$NON-NLS-1$
				new String[]{ODC_PREFIX+"graphDrawDataSeries"}, //$NON-NLS-1$
				ATTR_NAMES,
				parent,
				Messages._UI_ODC_TOOLS_ODCGraphDrawYAxisPage_5,
				HEADER_TITLES,
				false,
				true,
				true
			);
		fSeriesTable.renameButtonNames(BUTTON_NAME);

		// Set cell editors for the table columns
		fSeriesTable.addListener(new DirectNodeListTableEditorPart.Listeners.CellEditorFactory() {
			public CellEditor createCellEditor(AVPart part, Table table, int columnIndex) {
				return createSeriesTableCellEditor(table, columnIndex);
			}
		});
		fSeriesTable.addListener(new DirectNodeListTableEditorPart.Listeners.InitialValuesProvider(){
			public String [] provideInitialValues(AVPart part){
				return handleProviderPanelInitialValues(part);
			}
		});

		fSeriesTable.addListener(new DirectNodeListTableEditorPart.Listeners.AddEntryAdapter() {
			public boolean addEntry(AVPart part, String[] initialValues) {
				return addSeriesEntry(part, initialValues);
			}
		});

		fSeriesTable.addListener(new DirectNodeListTableEditorPart.Listeners.EditEntryAdapter() {
			public boolean editEntry(AVPart part, int row, int column, String value) {
				return editSeriesEntry(part, row, column, value);
			}
		});

		addPairComponent(fSeriesTable);
	}// createTableColumn

	/*
	 * Returns true if it finds the 'value' in the array 'items'
	 */
	private boolean checkForDuplicate(Object [] items, String value) {
		// Each row holds AVValueItem cells in ATTR_NAMES order; index 1 is the series name and
		// index 3 the id. Comparison ignores case, so "series1" clashes with "Series1".
		for (int i = 0; i < items.length; i++) {
			AVValueItem [] currItem = (AVValueItem[])items[i];
			String seriesName = currItem[1].getDisplayString();
			if (seriesName.compareToIgnoreCase(value) == 0) {
				return true;
			}
			String idName = currItem[3].getDisplayString();
			if (idName.compareToIgnoreCase(value) == 0) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Called by the provider whenever the user has activated the cell editor on an emtpy cell.
	 * The cell should be filled with an 'Add New...' value after committing the cell editor.
	 */
	protected String[] handleProviderPanelInitialValues(AVPart part) {
		//create unique series name: Series1, Series2, Series3, ...
		Document document = null;

		// The document is only used for unique id generation; it stays null when the selection is
		// not a node selection backed by a DOM model.
		AVSelection selection = getSelection();
		if (selection instanceof NodeSelection) {
			NodeSelection nodeSelection = (NodeSelection) selection;
			document = nodeSelection.getDocument();
			//reset document to null if it not a valid XML document
			if (!(document instanceof IDOMNode)) {
				document = null;
			}
		}
		// set default group operation: will be the group operation of the first row
		String groupOp;
		ODCDirectChildNodeListTablePart tablePart = (ODCDirectChildNodeListTablePart) part;
		// A new row copies the grouping of the first row so all series share one operation; the
		// stored "None" is shown as the localized label.
		if (tablePart.getItemCount() == 0) {
			groupOp = GROUPING_NONE;
		} else {
			Node node = tablePart.getNode(0);
			groupOp = TagUtil.getAttribute(node, ATTR_NAMES[GROUPING_COLINDEX]);
			if ("None".equals(groupOp)) { //$NON-NLS-1$
				groupOp = GROUPING_NONE;
			}
		}


		String seriesName;
		// With no rows the name is the prefix plus 0; otherwise suffixes are tried from 1 upward.
		// For example, with Series1 and Series3 present, Series2 is picked.
		int count = ((DirectChildNodeListHeaderTableEditorPart) part).getRowCount();
		DirectChildNodeListHeaderTableEditorPart parts = (DirectChildNodeListHeaderTableEditorPart) part;
		int suffix = 1;
		String idPrefix = Messages._UI_ODC_TOOLS_ODCGraphDrawYAxisPage_6;
		seriesName = idPrefix+count;

		if (count > 0) {
			// pick the first suffix not already used as a series name or id
			do {
				seriesName = idPrefix+(suffix++);
			} while (checkForDuplicate(parts.getItems(), seriesName));
		}

		// unique id for the new series
		String dataSeriesName = JsfComponentUtil.generateUniqueId(document, "graphDrawDataSeries"); //$NON-NLS-1$
		
		// The first value is the placeholder label; addSeriesEntry skips it so no attribute with
		// that text is written.
		String [] initialValue = 
			new String[]{Messages._UI_ODC_TOOLS_ATTRVIEW_NewAttribute_1, seriesName, groupOp, dataSeriesName };

		return initialValue;
	}
	/**
	 * Creates the cell editor for the given column of the series table.
	 */
	protected CellEditor createSeriesTableCellEditor(Table frameTable, int columnIndex) {

		// Column 0 offers the attribute names of the bound data, column 1 opens a page data
		// dialog, column 2 offers the fixed grouping operations; other columns get no editor.
		switch (columnIndex) {
			case 0 :
				Node graphDrawNode = getTargetNode(GRAPH_TAG_QFY_NAMES);
				
				String propName = getClientValue(graphDrawNode);
				String [] attrNames = collectAttributeNames(propName, null);					
				
				StringComboBoxCellEditor cellEditorAttribute = new StringComboBoxCellEditor(frameTable, attrNames, SWT.READ_ONLY);
				return cellEditorAttribute;
			case 1 :
				CellEditor cellEditorProvider = new ODCDialogCellEditor() {
					protected Object openDialogBox(Control cellEditorWindow) {
						Shell shell = cellEditorWindow.getShell();
						
						AVSelection selection = ODCGraphDrawYAxisPage.this.getSelection();
						if (!(selection instanceof NodeSelection)) {
							// not an xml node
							return null;
						}
						NodeSelection nodeSelection = (NodeSelection) selection;
						Document document = nodeSelection.getDocument();
						if (!(document instanceof IDOMNode)) {
							// not a model node
							return null;
						}
						IDOMNode xmlNode = (IDOMNode)document;
						IPageDataModel model = PageDataModelUtil.getPageDataModel(xmlNode);
						
						String attr = ATTR_NAMES[1];
						Node graphDrawDataSeriesNode = null;
						Node graphDraw = null;

						// The graphDraw node is taken from the editor's focused node, not from the
						// selection, so the dialog only opens while a graphDraw tag has focus.
						HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
						if (domain != null) {
							RangeMediator selectionMediator = domain.getSelectionMediator();
							if (selectionMediator != null) {
								graphDraw = selectionMediator.getFocusedNode();
							}
						}
						if (graphDraw == null) {
							return null;
						}
				//		Check if the focused Node is a graphDraw node
						String graphDrawNodeName = graphDraw.getLocalName();
						if(!"graphDraw".equals(graphDrawNodeName)){ //$NON-NLS-1$
						//Focused Node is not graphDraw Node. The Page may be in strange state.
							return null;
						}
				    	// Only the first graphDrawData child and, within it, the first
				    	// graphDrawDataSeries child are used to seed the dialog's current value.
				    	NodeList graphDrawChildren = graphDraw.getChildNodes();
				    	Node graphDrawDataNode = null;
				    	
						if( graphDrawChildren != null ){
							int numOfGraphDrawChildren = graphDrawChildren.getLength();
							for( int z = 0;  z < numOfGraphDrawChildren; z++){
								Node tempGraphDrawNode = graphDrawChildren.item(z);
								if( tempGraphDrawNode != null ){
									String nodeType = tempGraphDrawNode.getLocalName();
									if( "graphDrawData".equals(nodeType) ){ //$NON-NLS-1$
										graphDrawDataNode = tempGraphDrawNode;
										break;
									}
								}
							}
							if(graphDrawDataNode != null){
								NodeList graphDrawDataChildren = graphDrawDataNode.getChildNodes();
								if( graphDrawDataChildren != null ){
									int numOfGraphDrawDataChildren = graphDrawDataChildren.getLength();
									for( int x = 0;  x < numOfGraphDrawDataChildren; x++){
										Node tempGraphDrawDataNode = graphDrawDataChildren.item(x);
										if( tempGraphDrawDataNode != null ){
											String nodeType = tempGraphDrawDataNode.getLocalName();
											if( "graphDrawDataSeries".equals(nodeType) ){ //$NON-NLS-1$
												graphDrawDataSeriesNode = tempGraphDrawDataNode;
												break;
											}
										}
									}
								}
							}
						}
						String existingValueRef = null;
						if (graphDrawDataSeriesNode != null) {
							Element element = (Element)graphDrawDataSeriesNode;
							existingValueRef = element.getAttribute(attr);
						}
						
						SelectPageDataDialog dialog = new JsfSelectPageDataDialog( shell, model, OPEN_CATEGORIES, false, existingValueRef, graphDrawDataSeriesNode, attr );
						// Cancelling returns null so the cell keeps its previous value.
						if (dialog.open() == Window.CANCEL) {
							// user canceled the dialog
							return null;
						}
						IPageDataNode selectedNode = dialog.getSelectedNode();
						String ref = ClientDataUtil.generateValueRef(selectedNode);
						return ref;
				    }
				};
				cellEditorProvider.create(frameTable);
				return cellEditorProvider;
			case 2 :
				StringComboBoxCellEditor cellEditorGrouping = new StringComboBoxCellEditor(frameTable, GROUPING_OPERATIONS, SWT.READ_ONLY);
				return cellEditorGrouping;

		}
		return null;
	}

	/**
	 * Add entry callback in direct node list table editor
	 *
	 * @param part Attributes view part for the table
	 * @param values data (String[]) used to fill in the table item
	 */
	boolean addSeriesEntry(AVPart part, String [] values) {
		// values[2] is only mapped when present, so a shorter array does not throw; ATTR_NAMES
		// must be at least as long as values.
		if (values == null) {
			return false;
		}
		// the dropdown shows a localized None; the tag stores "None"
		if (values.length > 2 && GROUPING_NONE.equals(values[2])) {
			values[2] = "None"; //$NON-NLS-1$
		}

		Node parent = getTargetNode(DATA_TAG_QFY_NAMES);
		String dataSeriesTagName = ODC_PREFIX + "graphDrawDataSeries"; //$NON-NLS-1$
		CustomTagFactory dataSeriesFactory = new CustomTagFactory(dataSeriesTagName);
		//push attributes
		int vcnt = values.length;
		for (int i = 0; i < vcnt; i++) {

			// remove bogus attribute value
			if (i==0 && values[i].equals(Messages._UI_ODC_TOOLS_ATTRVIEW_NewAttribute_1)) {
				continue;
			}
			dataSeriesFactory.pushAttribute(ATTR_NAMES[i], values[i]);
		}
		ODCDirectChildNodeListTablePart tablePart = (ODCDirectChildNodeListTablePart) part;
		// Checked before the insert runs, so it reflects the table before the new series is added.
		boolean isFirstSeries = tablePart.getItemCount() == 0;
		JsfCompoundCommand cmd = new JsfCompoundCommand(Messages.InsertGraph); 
		cmd.append(new InsertAsChildCommand(dataSeriesFactory, parent));
		// Moves the editor selection after the insert as part of the same compound command, so
		// undo reverts both.
		cmd.append(new ChangeRangeCommand(2, (short) 1));
		if (isFirstSeries) {
			// this is the first time the user clicked "Add New Series..."
			// look at updateTableItems() to see how this is handled for Reopen
			cmd.append(new EditNodeAttributesCommand(parent, "grouped", "false")); //$NON-NLS-1$ //$NON-NLS-2$
		} 
		launchCommand(cmd);
		// Returns false because the table is refreshed from the DOM after the command runs, not
		// from this return value.
		return false;
	}

	boolean editSeriesEntry(AVPart part, int row, int column, String value) {
		// Only the grouping column is written through commands here; other columns return true and
		// are left to the default handling.
		if (column != GROUPING_COLINDEX) {
			return true;
		}
		ODCDirectChildNodeListTablePart tablePart = (ODCDirectChildNodeListTablePart) part;

		if (column == GROUPING_COLINDEX) {
			if (value != null && value.equals(GROUPING_NONE)) {
				value = "None"; //$NON-NLS-1$
			} 
		} 

		RangeCommand rangeCommand = null;
		// Choosing None (or no value) clears grouping on every row; any other operation is applied
		// across the series as shown in createSetGroupingCommand.
		if (value == null || value.equals("None")) { //$NON-NLS-1$
			rangeCommand = createResetGroupingCommand(tablePart);
		} else {
			rangeCommand = createSetGroupingCommand(tablePart, row, value);
		}
		launchCommand(rangeCommand);

		return false;
	}

	/**
	 * Rows with "None" are moved to op, and the edited row is added only when its operation
	 * differs; rows already holding another operation are left untouched. For example, with rows
	 * [None, SUM, AVG], editing row 1 to MAX updates rows 0 and 1.
	 */
	private RangeCommand createSetGroupingCommand(ODCDirectChildNodeListTablePart tablePart, int row, String op) {
		ArrayList<Node> list = new ArrayList<Node>();
		// we know value is something other than "None".
		// collect all ungrouped nodes, plus the edited row if its operation changes.

		int rowCount = tablePart.getItemCount();
		for (int i = 0; i < rowCount; i++) {
			Node node = tablePart.getNode(i);
			String value = TagUtil.getAttribute(node, ATTR_NAMES[GROUPING_COLINDEX]);

			// TagUtil.getAttribute must return a non-null string here, otherwise equals throws.
			if (value.equals("None")) { //$NON-NLS-1$
				list.add(node);
			} else if (i == row && !value.equals(op)) {
				list.add(node);
			}
		}

		return new UpdateGraphGroupingCommand(list, op);
	}

	/**
	 * Collects every row whose grouping is not "None" so a single command clears them all.
	 */
	private RangeCommand createResetGroupingCommand(ODCDirectChildNodeListTablePart tablePart) {
		ArrayList<Node> list = new ArrayList<Node>();
		// in this case, find all nodes that have a grouping, and pass in "none"
		int rowCount = tablePart.getItemCount();
		for (int i = 0; i < rowCount; i++) {
			Node node = tablePart.getNode(i);
			String value = TagUtil.getAttribute(node, ATTR_NAMES[GROUPING_COLINDEX]);

			if (!value.equals("None")) { //$NON-NLS-1$
				list.add(node);
			}
		}

		return new UpdateGraphGroupingCommand(list, "None"); //$NON-NLS-1$
	}
	
	public void updateData(AVEditorContextProvider provider) {
		super.updateData(provider);
		// Runs after the superclass has loaded the table data, which it then rewrites for display.
		updateTableItems();
	}
	
	public NodeListPicker getNodeListPicker(String[] qfyNames) {
		NodeListPicker nodeListPicker = super.getNodeListPicker(qfyNames);
		// For a child picker, graphDrawData nodes are found through a parent picker; a direct
		// request for graphDrawData gets the custom picker itself.
		if (nodeListPicker instanceof ChildNodeListPicker) {
			ChildNodeListPicker prim = (ChildNodeListPicker) nodeListPicker;
			NodeListPicker parentPicker = new GraphDrawDataNodeListPicker(this);
			prim.setParentNodeListPicker(parentPicker);
		} else if (qfyNames != null && qfyNames.length != 0 && DATA_TAG_QFY_NAMES[0].equals(qfyNames[0])) {
			nodeListPicker = new GraphDrawDataNodeListPicker(this);
		}
		return nodeListPicker;
	}
	
	static class GraphDrawDataNodeListPicker extends NodeListPicker{
		JsfPage page = null;
		
		public GraphDrawDataNodeListPicker(JsfPage page){
			this.page = page;
		}
		
		public NodeList pickup(Node viewerNode) {
			if (viewerNode == null) {
				return null;
			}
			// A text or other non-element node is replaced by its enclosing graphDraw element
			// before searching.
			if (viewerNode.getNodeType() != Node.ELEMENT_NODE) {
				viewerNode = FindNodeUtil.findAncestor(viewerNode, new String[] {page.getODC_PREFIX()+"graphDraw"}, new String [] {page.getODC_PREFIX()+"graphDraw"});
			}
			return collectODCNodes(viewerNode, "graphDrawData");
		}
	}
	
	static NodeList collectODCNodes(Node startNode, String localName) {
		// The tag name is built from the prefix used in this document, so elements with other
		// prefixes are not matched.
		String nsTagName = ODCTagUtil.getODCTagPrefix(startNode)+":"+localName;
		
		DocumentTraversal doc;
		if (startNode instanceof Document) {
			doc = (DocumentTraversal) startNode;
		} else {
			doc = (DocumentTraversal) startNode.getOwnerDocument();
		}
		// The iterator covers startNode and all its descendants, so nested graphDrawData elements
		// are collected too; it is detached afterwards to release it.
		NodeIterator it = doc.createNodeIterator(startNode, NodeFilter.SHOW_ELEMENT, new ODCNodeFilter(nsTagName), false);
		HTMLNodeList list = new HTMLNodeList();
		Node node;
		while( (node = it.nextNode()) != null ){
			list.add(node);
		}
		it.detach();
		return list;
	}
	
	public String [] collectAttributeNames(String propertyName, String relatedName)
	{
		if(bClient)
			return super.collectAttributeNames(propertyName,relatedName);
		else
		{
			AVSelection selection = getSelection();
			String [] attrnames = (String[]) null;
			
			if (selection instanceof NodeSelection) {
				NodeSelection sel = (NodeSelection)selection;
				Document document = sel.getDocument();
				attrnames = ODCTagUtil.collectAttributeNames(propertyName,relatedName,document,false);
			}
			
			// Never returns null; an empty array is returned when the selection has no document or
			// the lookup finds nothing.
			if (attrnames == null) {
				attrnames = new String[0];
			}

			return attrnames;

		}
	}
	
	private String getClientValue(Node node)
	{
	
		// check value attribute is present, if not it will be the serverside value:
		String value=""; //$NON-NLS-1$
		// A non-null value attribute switches the page into server-side mode for attribute lookup;
		// otherwise an empty string is returned and the mode is unchanged.
		if(node.getLocalName().equals("graphDraw")){ //$NON-NLS-1$
			value = TagUtil.getAttribute(node, "value"); //$NON-NLS-1$
			if(value != null){
				bClient = false;
				return value;
			}
		}
			
		return ""; //$NON-NLS-1$
	}

	
	/*
	 * updateTableItems
	 * Calls setItems on the TableFindAttributesData, which will
	 * post any bad value in the table e.g. none in grouping
	 * This is used when the file has been opened again as there is no
	 * new table entry, and therefore no entry in addSeriesEntry
	 */
	private void updateTableItems() {
		// Mirrors the display mapping for a reopened file, where addSeriesEntry never ran: empty
		// attributes get the placeholder label and stored "None" gets the localized label, while
		// keeping the underlying value and node.
		TableFindAttributesData tableData = (TableFindAttributesData) fSeriesTable.getData();
		Object[] items = tableData.getItems();
		if (items == null || items.length == 0) {
			// don't do anything if table is empty
			return;
		}
		
		for (int i = 0; i < items.length; i++) {       	
			AVValueItem[] rowItems = (AVValueItem[]) items[i];
			TableNodeItem attributeItem = (TableNodeItem) rowItems[ATTRIBUTE_COLINDEX];
			TableNodeItem groupingItem = (TableNodeItem) rowItems[GROUPING_COLINDEX];
			if (attributeItem == null || groupingItem == null) {
				// not initialized
				continue;
			}

			// show the placeholder label for an empty attribute
			String attrValue = attributeItem.getValue();
			if (attrValue == null || attrValue.equals("")) { //$NON-NLS-1$
				Node node = attributeItem.getNode();
				((Object[]) rowItems)[ATTRIBUTE_COLINDEX] = new TableNodeItem(Messages._UI_ODC_TOOLS_ATTRVIEW_NewAttribute_1, attrValue, node);
			}

			String value = groupingItem.getValue();
			if ("None".equals(value)) { //$NON-NLS-1$
				Node node = groupingItem.getNode();
				((Object[]) rowItems)[GROUPING_COLINDEX] = new TableNodeItem(GROUPING_NONE, value, node);
			} 
		}

		// Writing the modified array back makes the table show the replaced cells.
		tableData.setItems(items);
	}
	
	public String getHelpId() {
		return "graphDraw"; //$NON-NLS-1$
	}
		
}// ODCGraphDrawYAxisPage
