/*
 * Backs an attribute-view table that lists and edits the items of a panelActionbar. Each row shows
 * an ID, a Label and a Type, and the add buttons insert matching JSF tags into the page.
 * widgetSelected routes the five add buttons to handlers that build a row of display strings and
 * pass it to addEntry, which turns the Type text into a tag with a generated id and then lets the
 * superclass append the row. Cell edits come back through editEntry, which writes the changed ID
 * or Label into node attributes by launching EditNodeAttributesCommand on the page. update must
 * run before a link or request link is added, because those two kinds go under the currentNode it
 * records; the other kinds go under the panelActionbar ancestor of the selected node.
 */
package com.ibm.etools.jsf.extended.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfTextCellEditor;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PanelActionbarItemsPart extends JsfTableEditorPart {

	/**
	 * Column positions shared by the cell editors, the display-string arrays and TableItem text
	 * lookups; COLUMNS is the length of the editor array.
	 */
	private final static int ID_COL = 0;
	private final static int LABEL_COL = 1;
	private final static int TYPE_COL = 2;
	private final static int COLUMNS = 3;
	/**
	 * Localized Type-column texts. addEntry, editEntry and activateCellEditor choose a branch by
	 * comparing the Type text with these using equals, so the displayed word itself decides what
	 * tag a row stands for.
	 */
	private final static String BUTTON = Messages.Button_1;
	private final static String LINK = Messages.Hyperlink_2;
	private final static String REQUESTLINK = Messages.Requestlink_5;
	private final static String SEPARATOR = Messages.Separator_3;
	private final static String PANELACTIONBAR = Messages.PanelActionbarItemsPage_Button_Bar_1;
	private final static String NEWITEM = Messages.NewItem_1;
	protected org.w3c.dom.Node parent = null ;
	protected Button addCommandButton ;
	protected Button addRequestLinkButton ;
	protected Button addOutputLinkButton ;
	protected Button addSeparatorButton ;
	protected Button addSubPanelButton ;
	private static final String DELETE = Messages.PanelActionbarItemsPage_Remove_3 ;
	private static final String UP = Messages.PanelActionbarItemsPage_Up_4 ;
	private static final String DOWN = Messages.PanelActionbarItemsPage_Down_5 ;
	/**
	 * Set by update to the first node picked from the current selection; addEntry uses it as the
	 * parent for new output links and request links.
	 */
	private Node currentNode;
	
	public PanelActionbarItemsPart(
		AVData dataComponent,
		Composite parent,
		String title,
		boolean showTitleBar,
		boolean showLabels,
		boolean vsbleUpDownBtns,
		String bottomLabel) {
		super(dataComponent, parent, title, showTitleBar, showLabels, vsbleUpDownBtns, bottomLabel);
		
	}

	/**
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#createButtons()
	 */
	protected void createButtons() {				
		// Holds all eight buttons. They are created below in grid order, with each add button
		// placed next to Delete, Up or Down in turn.
		Composite twoCols = getJsfPage().createAreaComposite(buttonContainer, 2, 0, 7, false); 
        // Add Request Link button
        GridData gridData = new GridData();
        gridData.heightHint = JsfWidgetUtil.getButtonHeight( 19 );
        addRequestLinkButton = WidgetUtil.createButton( getWidgetFactory(), 
        											 twoCols, 
                                                     Messages.PanelActionbarItemsPage_Requestlink_H, 
                                                     8, 
                                                     gridData );
        // Delete button
        gridData = new GridData();
        gridData.heightHint = JsfWidgetUtil.getButtonHeight( 19 );
        deleteButton = WidgetUtil.createButton( getWidgetFactory(), 
        											 twoCols, 
                                                     DELETE, 
                                                     8, 
                                                     gridData );  
        // Add Link button
        gridData = new GridData();
        gridData.heightHint = JsfWidgetUtil.getButtonHeight( 19 );
        addOutputLinkButton = WidgetUtil.createButton( getWidgetFactory(), 
        											 twoCols, 
                                                     Messages.PanelActionbarItemsPage_OutputLink, 
                                                     8, 
                                                     gridData ); 
        // Up button
        gridData = new GridData();
        gridData.heightHint = JsfWidgetUtil.getButtonHeight( 19 );
        upButton = WidgetUtil.createButton( getWidgetFactory(), 
        											 twoCols, 
                                                     UP, 
                                                     8, 
                                                     gridData );
        // Add Command button
        gridData = new GridData();
        gridData.heightHint = JsfWidgetUtil.getButtonHeight( 19 );
        addCommandButton = WidgetUtil.createButton( getWidgetFactory(), 
        											 twoCols, 
                                                     Messages.PanelActionbarItemsPage_Command_C, 
                                                     8, 
                                                     gridData );           
        // Down button
        gridData = new GridData();
        gridData.heightHint = JsfWidgetUtil.getButtonHeight( 19 );
        downButton = WidgetUtil.createButton( getWidgetFactory(), 
        											 twoCols, 
                                                     DOWN, 
                                                     8, 
                                                     gridData ); 
        // Add Sub Panel button
        gridData = new GridData();
        gridData.heightHint = JsfWidgetUtil.getButtonHeight( 19 );
        addSubPanelButton = WidgetUtil.createButton( getWidgetFactory(), 
        											 twoCols, 
                                                     Messages.PanelActionbarItemsPage_SubPanel_P, 
                                                     8, 
                                                     gridData );
        // Empty label that takes the grid cell after Sub Panel, shifting the Separator button one
        // position on.
        JsfWidgetUtil.createLabel( getWidgetFactory(), twoCols, "" );
        // Add Separator button
        gridData = new GridData();
        gridData.heightHint = JsfWidgetUtil.getButtonHeight( 19 );
        addSeparatorButton = WidgetUtil.createButton( getWidgetFactory(), 
        											 twoCols, 
                                                     Messages.PanelActionbarItemsPage_Separator_S, 
                                                     8, 
                                                     gridData );                                                               

        // Gives the eight buttons a common width, then registers this part as listener on each, so
        // every click reaches widgetSelected.
        WidgetUtil.alignWidth( new Control[] { addCommandButton, addRequestLinkButton, addOutputLinkButton, addSeparatorButton, addSubPanelButton,
                                               deleteButton, upButton, downButton } );
        addCommandButton.addSelectionListener(this) ;    
        addRequestLinkButton.addSelectionListener(this) ;    
        addOutputLinkButton.addSelectionListener(this) ;      
        addSubPanelButton.addSelectionListener(this) ; 
        addSeparatorButton.addSelectionListener(this) ;     
        deleteButton.addSelectionListener(this) ;
        upButton.addSelectionListener(this) ;
        downButton.addSelectionListener(this) ; 
        enableButtons();
	}
							
	/**
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#createCellEditors()
	 */
	protected void createCellEditors() {
		// All three columns get text editors, including Type; activateCellEditor keeps the Type
		// editor from ever opening.
		cellEditors = new CellEditor[COLUMNS];
		cellEditors[ID_COL] = new JsfTextCellEditor(table);
		((JsfTextCellEditor)cellEditors[ID_COL]).setName(Messages.PanelActionbarItemsPage_ID_1) ;
		cellEditors[LABEL_COL] = new JsfTextCellEditor(table);
		((JsfTextCellEditor)cellEditors[LABEL_COL]).setName(Messages.Label_8) ;
		cellEditors[TYPE_COL] = new JsfTextCellEditor(table);	
		((JsfTextCellEditor)cellEditors[TYPE_COL]).setName(Messages.Type_11) ;
	}
	
	/**
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#activateCellEditor(TableItem, int, int)
	 */
	protected void activateCellEditor(TableItem ti, int index, int col) {
		// Type is fixed by the button that created the row, so its cell is never edited. A
		// Separator row offers no editable cell at all, not even ID or Label.
		if ( col == TYPE_COL ) return ;
		if (ti.getText(TYPE_COL).equals(SEPARATOR)) return ;
		super.activateCellEditor(ti, index, col);
	}
	
	/**
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#addEntry(String [])
	 */
	protected void addEntry(String [] values) {

		// The document and project come from the active HTML editor. The project gives the id
		// prefix for each tag, and the document is passed with that prefix to generateUniqueId.
		final HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		org.w3c.dom.Document page = actionTarget.getActiveModel().getDocument();
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)page);

		org.w3c.dom.Node targetNode = getJsfPage().getSelectedNode();
		// Walks up from the selected node to a panelActionbar ancestor, passing scriptCollector as
		// the second name list; command buttons, separators and sub panels are added under this
		// node.
		targetNode = FindNodeUtil.findAncestor(targetNode, new String[]{"panelActionbar"}, new String[]{"scriptCollector"});
		
		// Each branch builds an attribute map with a fresh id and a styleClass equal to the tag's
		// local name. A Type that matches no branch, such as the empty Type from
		// createInitialValues, adds no tag but still reaches super.addEntry.
		if(values[TYPE_COL].equals(BUTTON)){
			Map<String, String> attrs = new HashMap<String, String>(3);
			// A command button shows the row's Label as its value attribute.
			attrs.put("value", values[LABEL_COL]);
			String prefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "commandExButton", project);
			String id = JsfComponentUtil.generateUniqueId(page, prefix);
			attrs.put("id", id);
			attrs.put("styleClass", "commandExButton");
			getJsfPage().addSubTag(new StringBuffer(String.valueOf(getJsfPage().getEXTENDED_PREFIX())).append("commandExButton").toString(), attrs, (org.w3c.dom.Node)targetNode);	
		}else if(values[TYPE_COL].equals(LINK)){
			// Output and request links are two nested tags. The outer link carries only id and
			// styleClass. An inner outputText, named with the HTML prefix, carries the Label as
			// its value. Each tag gets its own generated id.
			Map<String, String> attrs1 = new HashMap<String, String>(2);
			String prefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "outputLinkEx", project);
			String id = JsfComponentUtil.generateUniqueId(page,prefix);
			attrs1.put("id", id);
			attrs1.put("styleClass", "outputLinkEx");
			Map<String, String> attrs2 = new HashMap<String, String>(3);
			String prefix2 = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", project);
			String id2 = JsfComponentUtil.generateUniqueId(page,prefix2);
			attrs2.put("id", id2);
			attrs2.put("value", values[LABEL_COL]);
			attrs2.put("styleClass", "outputText");
			// Inserted under currentNode from update rather than under targetNode; the request
			// link branch does the same.
			getJsfPage().addSubTagWithSubTag(currentNode, 
					new StringBuffer(String.valueOf(getJsfPage().getEXTENDED_PREFIX())).append("outputLinkEx").toString(), attrs1,
					new StringBuffer(String.valueOf(getJsfPage().getHTML_PREFIX())).append("outputText").toString(),attrs2);
		}else  if(values[TYPE_COL].equals(REQUESTLINK)){
			Map<String, String> attrs1 = new HashMap<String, String>(2);
			String prefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "requestLink", project);
			String id = JsfComponentUtil.generateUniqueId(page,prefix);
			attrs1.put("id", id);
			attrs1.put("styleClass", "requestLink");
			Map<String, String> attrs2 = new HashMap<String, String>(3);
			String prefix2 = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", project);
			String id2 = JsfComponentUtil.generateUniqueId(page,prefix2);
			attrs2.put("id", id2);
			attrs2.put("value", values[LABEL_COL]);
			attrs2.put("styleClass", "outputText");
		
			getJsfPage().addSubTagWithSubTag(currentNode, 
					new StringBuffer(String.valueOf(getJsfPage().getEXTENDED_PREFIX())).append("requestLink").toString(), attrs1,new StringBuffer(String.valueOf(getJsfPage().getHTML_PREFIX())).append("outputText").toString(),attrs2);
		}else  if(values[TYPE_COL].equals(SEPARATOR)){
			// A separator takes no Label attribute; the dashes shown in its row are never written
			// to the page.
			Map<String, String> attrs = new HashMap<String, String>(2);
			String prefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "outputSeparator", project);
			String id = JsfComponentUtil.generateUniqueId(page,prefix);
			attrs.put("id", id);
			attrs.put("styleClass", "outputSeparator");
			getJsfPage().addSubTag(new StringBuffer(String.valueOf(getJsfPage().getEXTENDED_PREFIX())).append("outputSeparator").toString(), attrs, (org.w3c.dom.Node)targetNode);	
		}else  if(values[TYPE_COL].equals(PANELACTIONBAR)){
			Map<String, String> attrs = new HashMap<String, String>(3);
			// A sub panel is a nested panelActionbar whose Label goes to nestedTitleText instead
			// of value.
			attrs.put("nestedTitleText", values[LABEL_COL]);
			String prefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "panelActionbar", project);
			String id = JsfComponentUtil.generateUniqueId(page,prefix);
			attrs.put("id", id);
			attrs.put("styleClass", "panelActionbar");
			getJsfPage().addSubTag(new StringBuffer(String.valueOf(getJsfPage().getEXTENDED_PREFIX())).append("panelActionbar").toString(), attrs, (org.w3c.dom.Node)targetNode);	
		}
		// Appends the row to the table after the tag is inserted, whatever the Type.
		super.addEntry(values);
		
	}
	
	/**
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#editEntry(int, int, String)
	 */	
	protected void editEntry(int col, int index, String value) {
		// The first argument picks the entry whose display strings and node are read. The second
		// is compared with the column constants, so it names the edited column.
		String[] values = extractDisplayStrings(col);
	
		// Nothing is launched when no strings come back or when StringUtil.compare reports that
		// the new text matches the shown one, so an unchanged cell causes no edit command.
		if(values == null || StringUtil.compare(values[index], value)) return;
	
		org.w3c.dom.Node node = getNode(col);
			
		// Label edits go to a different attribute for each Type: value on a command button, value
		// on the first outputText child of either link kind, and nestedTitleText on a sub panel. A
		// Separator label falls through every branch and changes nothing.
		if(index == LABEL_COL) 	{
			if(values[TYPE_COL].equals(BUTTON)){
				((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(node, "value", value));
			}else if(values[TYPE_COL].equals(LINK)){
				// Scans child nodes in order and stops at the first whose local name is
				// outputText. Text nodes have a null local name and are skipped. If no such child
				// exists, no command is launched.
				NodeList nodeList = node.getChildNodes();
				for(int i=0; i < nodeList.getLength(); i++){
					Node childNode = nodeList.item(i);
					if(childNode.getLocalName() != null && childNode.getLocalName().equals("outputText")){
						((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand((org.w3c.dom.Node)childNode, "value", value));
						break;
					}
				}
			}else if(values[TYPE_COL].equals(REQUESTLINK)){
				NodeList nodeList = node.getChildNodes();
				for(int i=0; i < nodeList.getLength(); i++){
					Node childNode = nodeList.item(i);
					if(childNode.getLocalName() != null && childNode.getLocalName().equals("outputText")){
						((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand((org.w3c.dom.Node)childNode, "value", value));
						break;
					}
				}
			}else if(values[TYPE_COL].equals(PANELACTIONBAR)){
				((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(node, "nestedTitleText", value));	
			}
		}else if(index == ID_COL) 	{
			((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(node, "id", value));		
		}
		// After an ID or Label edit, sets and then clears an attribute named dummy on the edited
		// node's parent, so the parent also receives two edit commands; a node without a parent
		// skips this.
		org.w3c.dom.Node parent = node.getParentNode();
		if (parent != null) {
			((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(parent, "dummy", "dummy"));
			((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(parent, "dummy", null));
		}
	}
	
	/**
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#getCellEditors()
	 */
	protected CellEditor [] getCellEditors() {
		return cellEditors ;
	}
	
	/**
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#getColumnNames()
	 */
	protected String [] getColumnNames() {
		// Headers in ID, Label, Type order, matching ID_COL, LABEL_COL and TYPE_COL;
		// getMenuColumnNames reuses the same names.
		return new String[] {Messages.PanelActionbarItemsPage_ID_1, Messages.Label_8, Messages.Type_11 };
	}

	/**
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#getMenuColumnNames()
	 */
	protected String [] getMenuColumnNames() {
		return getColumnNames();
	}
	
	/**
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#getColumnSizes()
	 */
	protected int [] getColumnSizes() {
		// Widths in the same order as the headers: ID 62, Label 82, Type 82.
		return new int[] { 62, 82, 82 };
	}	
	
	/**
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#createInitialValues()
	 */	
	protected String [] createInitialValues() {
		// Sized from the last column index, so it holds exactly three strings. The default row has
		// an empty ID and Type and NEWITEM as its Label; because its Type is empty, addEntry would
		// insert no tag for it.
		String [] values = new String[TYPE_COL+1] ;
		values[ID_COL] = "";
		values[LABEL_COL] = NEWITEM;
		values[TYPE_COL] = "";
		return values ;
	}
	
	/*
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#update()
	 */
	protected void update() {
		
		AVSelection selection = (AVSelection) getPage().getSelection();
        NodeList nodes = getJsfPage().getNodeListPicker(getDataComponent()).pickup((NodeSelection)selection);
        // Only the first picked node is kept; an empty node list makes item(0) return null, so
        // currentNode becomes null.
        currentNode = nodes.item(0);
		boolean isDocumentNode = (currentNode instanceof IDOMNode);
			super.update();
	}
	
	public void widgetSelected(SelectionEvent event) { 

		// Only the five add buttons are handled here; Delete, Up, Down and any other widget go to
		// the superclass.
		if ( event.widget == addRequestLinkButton )
			handleAddRequestLinkButton( event );
		else if ( event.widget == addOutputLinkButton )
			handleAddOutputLinkButton( event );
		else if ( event.widget == addCommandButton )
			handleAddCommandButton( event );
		else if ( event.widget == addSubPanelButton )
			handleAddSubPanelButton( event );
		else if ( event.widget == addSeparatorButton )
			handleAddSeparatorButton( event );
		else
        	super.widgetSelected( event );
	}

    /**
     * Handle add Request Link button Event
     * 
     */
	protected void handleAddRequestLinkButton( SelectionEvent event ) {
		// Records the row count before the add, which is the index a row appended at the end
		// takes; for example, with three rows the saved selection is 3.
		savedSelections = new int[] { table.getItemCount() };
		String [] displayText = { "", Messages.PanelActionbarItemsPage_Requestlink_Label, REQUESTLINK };
		addEntry( displayText );		
		int newIndex = table.getItemCount();
		// Clears any earlier selection so only the row at the count read after addEntry is
		// selected.
		if(table.getSelectionCount() > 0) table.deselectAll();
		table.select(newIndex);
		// The row selection must be set before the column selection, because getColumnAddIndex
		// reads it to choose the column.
		setRowSelectionIndex( new int[] { newIndex } );
		setColumnSelectionIndex( new int[] { getColumnAddIndex() } );
	}

    /**
     * Handle add Output Link button Event
     * 
     */	
	protected void handleAddOutputLinkButton( SelectionEvent event ){
		// Same steps as the request link handler, with the output link label and the LINK type.
		savedSelections = new int[] { table.getItemCount() };
		String [] displayText = { "", Messages.PanelActionbarItemsPage_OutputLink_Label, LINK };
		addEntry( displayText );		
		int newIndex = table.getItemCount();
		if(table.getSelectionCount() > 0) table.deselectAll();
		table.select(newIndex);
		setRowSelectionIndex( new int[] { newIndex } );
		setColumnSelectionIndex( new int[] { getColumnAddIndex() } );
	}	

    /**
     * Handle add Command button Event
     * 
     */	
	protected void handleAddCommandButton( SelectionEvent event ){
		// Same steps as the request link handler, with the command label and the BUTTON type, so
		// addEntry inserts a commandExButton.
		savedSelections = new int[] { table.getItemCount() };
		String [] displayText = { "", Messages.PanelActionbarItemsPage_Command_Label, BUTTON };
		addEntry( displayText );		
		int newIndex = table.getItemCount();
		if(table.getSelectionCount() > 0) table.deselectAll();
		table.select(newIndex);
		setRowSelectionIndex( new int[] { newIndex } );
		setColumnSelectionIndex( new int[] { getColumnAddIndex() } );
	}	

    /**
     * Handle add SubPanel button Event
     * 
     */	
	protected void handleAddSubPanelButton( SelectionEvent event ){
		// Same steps as the request link handler, with the sub panel label and the PANELACTIONBAR
		// type, so addEntry nests a new panelActionbar.
		savedSelections = new int[] { table.getItemCount() };
		String [] displayText = { "", Messages.PanelActionbarItemsPage_Sub_Panel_Label, PANELACTIONBAR };
		addEntry( displayText );		
		int newIndex = table.getItemCount();
		if(table.getSelectionCount() > 0) table.deselectAll();
		table.select(newIndex);
		setRowSelectionIndex( new int[] { newIndex } );
		setColumnSelectionIndex( new int[] { getColumnAddIndex() } );
	}		
	
    /**
     * Handle add Separator button Event
     * 
     */	
	protected void handleAddSeparatorButton( SelectionEvent event ){
		savedSelections = new int[] { table.getItemCount() };
		// The dashes are only the row's display text. The Separator type makes getColumnAddIndex
		// return -1 for this row.
		String [] displayText = { "", "-----", SEPARATOR };
		addEntry( displayText );		
		int newIndex = table.getItemCount();
		if(table.getSelectionCount() > 0) table.deselectAll();
		table.select(newIndex);
		setRowSelectionIndex( new int[] { newIndex } );
		setColumnSelectionIndex( new int[] { getColumnAddIndex() } );
	}		

	// Separator rows have no editable column, so no column is selected for them
	protected int getColumnAddIndex() {
		// Falls back to ID_COL when no row is selected; otherwise only the Type of the first
		// selected row decides.
		int[] selections = getRowSelectionIndex();
		if(selections == null || selections.length == 0) return ID_COL;
		String type = table.getItem(selections[0]).getText(TYPE_COL);
		if(type.equals(SEPARATOR)) return -1;
		return ID_COL;
	}
}
