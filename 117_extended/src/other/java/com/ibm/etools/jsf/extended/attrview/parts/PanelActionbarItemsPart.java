/*
 * Edits the child items of a panelActionbar element in the page as a table whose rows hold an id,
 * a label and a type name. Each add button builds a row of display strings and passes it to
 * addEntry. addEntry inserts the matching tag into the page document, with a generated unique id
 * and a style class, and then lets the base class add the table row. Cell edits flow through
 * editEntry, which turns id and label changes into EditNodeAttributesCommand calls on the row's
 * node, or on its outputText child for links, and then refreshes the parent's visualization.
 * update() stores the first node picked from the current selection in currentNode, which addEntry
 * uses as the parent for hyperlink and request link items, so update must run before those adds.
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
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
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
import org.eclipse.swt.SWT;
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

/**
 * Attribute view part that edits the items of a panelActionbar.
 */
public class PanelActionbarItemsPart extends JsfTableEditorPart
{
	/**
	 * Column indexes into each row's string array; COLUMNS sizes the cell editor array and has to
	 * agree with the three names in getColumnNames and the three widths in getColumnSizes.
	 */
	private static final int ID_COL = 0;
	private static final int LABEL_COL = 1;
	private static final int TYPE_COL = 2;
	private static final int COLUMNS = 3;

	/**
	 * Localized type names shown in the type column; addEntry, editEntry, activateCellEditor and
	 * getColumnAddIndex identify a row's kind only by comparing its type text against these
	 * strings.
	 */
	private static final String BUTTON = Messages.Button_1; 
	private static final String LINK = Messages.Hyperlink_2;
	private static final String REQUESTLINK = Messages.Requestlink_5; 
	private static final String SEPARATOR = Messages.Separator_3; 
	private static final String PANELACTIONBAR = Messages.PanelActionbarItemsPage_Button_Bar_1; 

	private static final String NEWITEM = Messages.NewItem_1;
	protected Node parent = null;

	protected Button addCommandButton;
	protected Button addRequestLinkButton;
	protected Button addOutputLinkButton;
	protected Button addSeparatorButton;
	protected Button addSubPanelButton;

	private static final String DELETE = Messages.PanelActionbarItemsPage_Remove_3; 
	private static final String UP = Messages.PanelActionbarItemsPage_Up_4; 
	private static final String DOWN = Messages.PanelActionbarItemsPage_Down_5; 

	/**
	 * First node picked from the selection in update(); addEntry inserts hyperlink and request
	 * link items under this node rather than under the located panelActionbar.
	 */
	private Node currentNode;

   	/**
 	 * PanelActionbarItemsPart constructor.
 	 * @param data com.ibm.etools.attrview.sdk.AVData
 	 * @param parent org.eclipse.swt.widgets.Composite
 	 * @param title java.lang.String
 	 */
 	public PanelActionbarItemsPart(AVData data, Composite parent, String title, boolean check,boolean multiple, boolean updown, String labelText) {
 		super(data, parent, title, check, multiple, updown, labelText);
 	}

 	/**
 	 * Create buttons
 	 */
 	protected void createButtons() {
 		// Two-column grid filled row by row: each add button sits on the left, with Remove, Up and
 		// Down on the right of the first three rows.
 		Composite area = getJsfPage().createAreaComposite(buttonContainer,2,0,7,false);
 		GridData gData = new GridData();
 		// Each button gets its own GridData because SWT layout data cannot be shared between
 		// controls.
 		gData.heightHint = JsfWidgetUtil.getButtonHeight(19);
 		addRequestLinkButton = WidgetUtil.createButton(getWidgetFactory(),area,Messages.PanelActionbarItemsPage_Requestlink_H, SWT.PUSH, gData); 
 		gData = new GridData();
 		gData.heightHint = JsfWidgetUtil.getButtonHeight(19);
 		deleteButton = WidgetUtil.createButton(getWidgetFactory(),area,DELETE,SWT.PUSH,gData);
 		gData = new GridData();
 		gData.heightHint = JsfWidgetUtil.getButtonHeight(19);
 		addOutputLinkButton = WidgetUtil.createButton(getWidgetFactory(),area,Messages.PanelActionbarItemsPage_OutputLink, SWT.PUSH, gData); 
 		gData = new GridData();
 		gData.heightHint = JsfWidgetUtil.getButtonHeight(19);
 		upButton = WidgetUtil.createButton(getWidgetFactory(),area,UP,SWT.PUSH,gData);
 		gData = new GridData();
 		gData.heightHint = JsfWidgetUtil.getButtonHeight(19);
 		addCommandButton = WidgetUtil.createButton(getWidgetFactory(),area,Messages.PanelActionbarItemsPage_Command_C, SWT.PUSH, gData); 
 		gData = new GridData();
 		gData.heightHint = JsfWidgetUtil.getButtonHeight(19);
 		downButton = WidgetUtil.createButton(getWidgetFactory(),area,DOWN,SWT.PUSH,gData);
 		gData = new GridData();
 		gData.heightHint = JsfWidgetUtil.getButtonHeight(19);
 		addSubPanelButton = WidgetUtil.createButton(getWidgetFactory(),area,Messages.PanelActionbarItemsPage_SubPanel_P, SWT.PUSH, gData); 
 		// Empty label fills the right cell beside the sub panel button, so the separator button
 		// starts a new row on the left.
 		JsfWidgetUtil.createLabel(getWidgetFactory(),area, ""); //$NON-NLS-1$
 		gData = new GridData();
 		gData.heightHint = JsfWidgetUtil.getButtonHeight(19);
 		addSeparatorButton = WidgetUtil.createButton(getWidgetFactory(),area,Messages.PanelActionbarItemsPage_Separator_S, SWT.PUSH, gData); 

 		// Gives all eight buttons one common width, so the two columns line up.
 		WidgetUtil.alignWidth (new Control[] {addCommandButton,addRequestLinkButton, addOutputLinkButton,addSeparatorButton,addSubPanelButton,deleteButton, upButton, downButton});

 		// Every button routes to widgetSelected below. Remove, Up and Down fall through to the
 		// base class handler there.
 		addCommandButton.addSelectionListener(this);
 		addRequestLinkButton.addSelectionListener(this);
 		addOutputLinkButton.addSelectionListener(this);
 		addSubPanelButton.addSelectionListener(this);
 		addSeparatorButton.addSelectionListener(this);
 		deleteButton.addSelectionListener(this);
 		upButton.addSelectionListener(this);
 		downButton.addSelectionListener(this);

 		// Sets the initial enabled state once the buttons exist, since enableButtons dereferences
 		// upButton and downButton.
 		enableButtons();
 	}
 
    /**
     * To create CellEditors
     */
    protected void createCellEditors() {
        // A type editor is created to fill the array, but activateCellEditor never opens it.
        cellEditors = new CellEditor[COLUMNS];
        cellEditors[ID_COL] = new JsfTextCellEditor(table);
        ((JsfTextCellEditor)cellEditors[ID_COL]).setName(Messages.PanelActionbarItemsPage_ID_1);
        cellEditors[LABEL_COL] = new JsfTextCellEditor(table);
        ((JsfTextCellEditor)cellEditors[LABEL_COL]).setName(Messages.Label_8);
        cellEditors[TYPE_COL] = new JsfTextCellEditor(table);
        ((JsfTextCellEditor)cellEditors[TYPE_COL]).setName(Messages.Type_11);
    }
    /**
	 * To active and edit the Cell
	 */
	protected void activateCellEditor(TableItem item, int row, int col) {
    	// The type column is never editable, and separator rows are not editable in any column.
    	if (col == TYPE_COL || item.getText(TYPE_COL).equals(SEPARATOR))
    		return;
    	super.activateCellEditor(item, row, col);
	}
    /**
	 * To add a new Entry
	 */
	protected void addEntry(String values[]) {
		// With no active HTML edit domain the method returns before super.addEntry, so neither a
		// tag nor a table row is added.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null) return;
		Document doc = domain.getActiveModel().getDocument();
		IProject targetProject = JsfProjectUtil.getProjectForPage((IDOMDocument) doc);
		Node parent = getJsfPage().getSelectedNode();
		// set parent node first to panelActionbar in case the selected node is not panelActionbar
		parent = FindNodeUtil.findAncestor(parent,new String[]{"panelActionbar"},new String[]{"scriptCollector"}); //$NON-NLS-1$ //$NON-NLS-2$
		// The type display string selects which tag to insert. A type matching none of the five
		// names, such as the empty type from createInitialValues, inserts no tag, but the row is
		// still added at the end.
		if (values[TYPE_COL].equals(BUTTON)) {
			Map <String, String>attrValuePairs = new HashMap<String, String> (3);
			// Set label of button
			attrValuePairs.put("value", values[LABEL_COL]); //$NON-NLS-1$
			// Set id
			String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended","commandExButton",targetProject); //$NON-NLS-1$ //$NON-NLS-2$
			// The id prefix depends on the tag and the project, and generateUniqueId checks it
			// against the whole document so the new id does not collide.
			attrValuePairs.put("id",JsfComponentUtil.generateUniqueId(doc,idPrefix)); //$NON-NLS-1$
			// Set styleClass 
			attrValuePairs.put("styleClass","commandExButton"); //$NON-NLS-1$ //$NON-NLS-2$
			getJsfPage().addSubTag(getJsfPage().getEXTENDED_PREFIX() + "commandExButton", attrValuePairs, parent); //$NON-NLS-1$
		} else if (values[TYPE_COL].equals(LINK)) {
			Map <String, String>attrValuePairs = new HashMap<String, String> (2);
			// Set id
			String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended","outputLinkEx",targetProject); //$NON-NLS-1$ //$NON-NLS-2$
			attrValuePairs.put("id",JsfComponentUtil.generateUniqueId(doc,idPrefix)); //$NON-NLS-1$
			// Set styleClass 
			attrValuePairs.put("styleClass","outputLinkEx"); //$NON-NLS-1$ //$NON-NLS-2$	
			// Links carry their label in a nested outputText child, so the outer link map holds
			// only id and styleClass, while this second map carries id, value and styleClass for
			// the child.
			Map <String, String>attrValuePairs1 = new HashMap<String, String> (3);
			idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html","outputText",targetProject); //$NON-NLS-1$ //$NON-NLS-2$
			attrValuePairs1.put("id",JsfComponentUtil.generateUniqueId(doc,idPrefix)); //$NON-NLS-1$
			// Set value 
			attrValuePairs1.put("value", values[LABEL_COL]); //$NON-NLS-1$
			//  Set styleClass attr
			attrValuePairs1.put("styleClass","outputText"); //$NON-NLS-1$ //$NON-NLS-2$
			// The link and its outputText child are inserted together under currentNode.
			getJsfPage().addSubTagWithSubTag(currentNode,getJsfPage().getEXTENDED_PREFIX() + "outputLinkEx", attrValuePairs, getJsfPage().getHTML_PREFIX() + "outputText", attrValuePairs1); //$NON-NLS-1$ //$NON-NLS-2$			
		} else if (values[TYPE_COL].equals(REQUESTLINK)) {
			Map <String, String>attrValuePairs = new HashMap<String, String> (2);
			// Set id
			String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended","requestLink",targetProject); //$NON-NLS-1$ //$NON-NLS-2$
			attrValuePairs.put("id",JsfComponentUtil.generateUniqueId(doc,idPrefix)); //$NON-NLS-1$
			// Set styleClass 
			attrValuePairs.put("styleClass","requestLink"); //$NON-NLS-1$ //$NON-NLS-2$	
			Map <String, String>attrValuePairs1 = new HashMap<String, String> (3);
			idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html","outputText",targetProject); //$NON-NLS-1$ //$NON-NLS-2$
			attrValuePairs1.put("id",JsfComponentUtil.generateUniqueId(doc,idPrefix)); //$NON-NLS-1$
			// Set value 
			attrValuePairs1.put("value",values[LABEL_COL]); //$NON-NLS-1$
			//  Set styleClass attr
			attrValuePairs1.put("styleClass","outputText"); //$NON-NLS-1$ //$NON-NLS-2$
			getJsfPage().addSubTagWithSubTag(currentNode,getJsfPage().getEXTENDED_PREFIX() + "requestLink", attrValuePairs, getJsfPage().getHTML_PREFIX() + "outputText", attrValuePairs1); //$NON-NLS-1$ //$NON-NLS-2$			
		} else if (values[TYPE_COL].equals(SEPARATOR)) {
			Map <String, String>attrValuePairs = new HashMap<String, String> (2);
			// Set id
			String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended","outputSeparator",targetProject); //$NON-NLS-1$ //$NON-NLS-2$
			attrValuePairs.put("id",JsfComponentUtil.generateUniqueId(doc,idPrefix)); //$NON-NLS-1$
			// Set styleClass 
			attrValuePairs.put("styleClass","outputSeparator"); //$NON-NLS-1$ //$NON-NLS-2$
			getJsfPage().addSubTag(getJsfPage().getEXTENDED_PREFIX() + "outputSeparator", attrValuePairs, parent); //$NON-NLS-1$
		}	
		else if (values[TYPE_COL].equals(PANELACTIONBAR)) {
			Map <String, String>attrValuePairs = new HashMap<String, String> (3);
			// Set nestedTitleText attr
			attrValuePairs.put("nestedTitleText", values[LABEL_COL]); //$NON-NLS-1$
			// Set id
			String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended","panelActionbar",targetProject); //$NON-NLS-1$ //$NON-NLS-2$
			attrValuePairs.put("id",JsfComponentUtil.generateUniqueId(doc,idPrefix)); //$NON-NLS-1$
			// Set styleClass 
			attrValuePairs.put("styleClass","panelActionbar"); //$NON-NLS-1$ //$NON-NLS-2$
			getJsfPage().addSubTag(getJsfPage().getEXTENDED_PREFIX() + "panelActionbar", attrValuePairs, parent); //$NON-NLS-1$
		}
		// Runs after the document change in every branch, so the table row follows the inserted
		// tag.
		super.addEntry(values);
	}

	/**
     * Save the value of CellEditor to the corresponding Node
     * @param row, the order number;
     * @param col, the column information;
     * @param value, the value to edit;
     */
	protected void editEntry(int row, int col, String value) {
		// Nothing happens when the row has no strings or the new value equals the current one, so
		// unchanged cells fire no command.
		String[] values = extractDisplayStrings(row);
		if (values == null || StringUtil.compare(values[col], value))
			return;
		Node node = getNode(row);
		// Label edits depend on the type. Buttons set value and nested bars set nestedTitleText.
		// Both link kinds set value on their first outputText child and change nothing if there is
		// none. Separators never get here because activateCellEditor blocks them.
		if (col == LABEL_COL) {
			if (values[TYPE_COL].equals(BUTTON)) {
				((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(node, "value", value)); //$NON-NLS-1$
			}else if (values[TYPE_COL].equals(LINK)) {
				NodeList children = node.getChildNodes();
				for (int i =0;i<children.getLength();i++) {
					Node child = children.item(i);
					if (child.getLocalName() != null && child.getLocalName().equals("outputText")){ //$NON-NLS-1$
						((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(child, "value", value)); //$NON-NLS-1$
						break;
					}
				}
			}
			else if (values[TYPE_COL].equals(REQUESTLINK)) {
				NodeList children = node.getChildNodes();
				for (int i =0;i<children.getLength();i++) {
					Node child = children.item(i);
					if (child.getLocalName() != null && child.getLocalName().equals("outputText")){ //$NON-NLS-1$
						((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(child, "value", value)); //$NON-NLS-1$
						break;
					}
				}
			}
			else if (values[TYPE_COL].equals(PANELACTIONBAR)) {
				((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(node, "nestedTitleText", value)); //$NON-NLS-1$
			}
		}
		else if (col == ID_COL) {
			((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(node, "id", value)); //$NON-NLS-1$
		}
		// Refreshes the parent so the rendered bar shows the change; this runs for both id and
		// label edits.
		VisualizerUtil.refreshNodeVisualization(node.getParentNode());
	}
	
    /**
	 * Return the cellEditors
	 * @return CellEditor[]
	 */
	protected CellEditor[] getCellEditors() {
		return cellEditors;
	}

    /**
     * Extract the column name.
     * @return columns.
     */
    protected String[] getColumnNames() {
    	// Order must match ID_COL, LABEL_COL and TYPE_COL.
    	return new String[]{Messages.PanelActionbarItemsPage_ID_1, Messages.Label_8, Messages.Type_11};
    }

    protected String[] getMenuColumnNames(){
		return getColumnNames();
    }
    /**
     * @return int[] column size
     */
    protected int[] getColumnSizes() {
      	 // Pixel widths for the id, label and type columns.
      	 return new int[]{62,82,82};
    }
    
    /**
	 * @see JsfTableEditorPart.createInitialValues()
	 */
	protected String[] createInitialValues(){
	 	// Default row: empty id, placeholder label and empty type; addEntry inserts no tag for an
	 	// empty type.
	 	String[] values = new String[3];
	 	values[ID_COL] = ""; //$NON-NLS-1$
		values[LABEL_COL] = NEWITEM;
		values[TYPE_COL] = ""; //$NON-NLS-1$
	 	return values;
	}
	
	/**
	 * update
	 */
	protected void update() {
		AVSelection selection = getPage().getSelection();
		// The node list picker chosen for this part's data component picks nodes from the current
		// selection; item(0) yields null when the list is empty, as in the DOM NodeList contract.
		NodeList nodes = getJsfPage().getNodeListPicker(getDataComponent()).pickup((NodeSelection)selection);
		currentNode = nodes.item(0);
		if (currentNode instanceof IDOMNode) {
		}
		super.update();
	}
	
	/**
	 * Only the five add buttons are handled here; every other widget goes to the base class.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == addRequestLinkButton) {
			handleAddRequestLinkButton(e);
		} else if (e.widget == addOutputLinkButton) {
			handleAddOutputLinkButton(e);
		} else if (e.widget == addCommandButton) {
			handleAddCommandButton(e);
		} else if (e.widget == addSubPanelButton) {
			handleAddSubPanelButton(e);
		} else if (e.widget == addSeparatorButton) {
			handleAddSeparatorButton(e);
		} else {
			super.widgetSelected(e);
		}
	}

	protected void  handleAddRequestLinkButton(SelectionEvent e) {
		// Records the row count before the add, which is the index the new row will take. For
		// example, with 3 rows the new row is saved as index 3.
		savedSelections = new int[] { table.getItemCount()};
		// The id cell starts empty; the real id is generated into the document by addEntry.
		String [] displayText = new String [] {"",Messages.PanelActionbarItemsPage_Requestlink_Label,REQUESTLINK};  //$NON-NLS-1$
		addEntry(displayText);
		int index = table.getItemCount();
		if(table.getSelectionCount()>0)
			table.deselectAll();
		table.select(index);
		setRowSelectionIndex(new int[] {index});
		setColumnSelectionIndex(new int[] {getColumnAddIndex()});
	}

	protected void  handleAddOutputLinkButton(SelectionEvent e) {
		savedSelections = new int[] { table.getItemCount()};
		String [] displayText = new String [] {"",Messages.PanelActionbarItemsPage_OutputLink_Label,LINK};  //$NON-NLS-1$
		addEntry(displayText);
		int index = table.getItemCount();
		if(table.getSelectionCount()>0)
			table.deselectAll();
		table.select(index);
		setRowSelectionIndex(new int[] {index});
		setColumnSelectionIndex(new int[] {getColumnAddIndex()});
	}
	
	protected void  handleAddCommandButton(SelectionEvent e) {
		savedSelections = new int[] { table.getItemCount()};
		String [] displayText = new String [] {"",Messages.PanelActionbarItemsPage_Command_Label,BUTTON};  //$NON-NLS-1$
		addEntry(displayText);
		int index = table.getItemCount();
		if(table.getSelectionCount()>0)
			table.deselectAll();
		table.select(index);
		setRowSelectionIndex(new int[] {index});
		setColumnSelectionIndex(new int[] {getColumnAddIndex()});
	}
	protected void  handleAddSubPanelButton(SelectionEvent e) {
		savedSelections = new int[] { table.getItemCount()};
		String [] displayText = new String [] {"",Messages.PanelActionbarItemsPage_Sub_Panel_Label,PANELACTIONBAR};  //$NON-NLS-1$
		addEntry(displayText);
		int index = table.getItemCount();
		if(table.getSelectionCount()>0)
			table.deselectAll();
		table.select(index);
		setRowSelectionIndex(new int[] {index});
		setColumnSelectionIndex(new int[] {getColumnAddIndex()});
	}
 	protected void  handleAddSeparatorButton(SelectionEvent e) {
		savedSelections = new int[] { table.getItemCount()};
		// Separator rows show a dashed label and stay read-only in the table.
		addEntry(new String [] {"","-----",SEPARATOR}); //$NON-NLS-1$ //$NON-NLS-2$
		int index = table.getItemCount();
		if(table.getSelectionCount()>0)
			table.deselectAll();
		table.select(index);
		setRowSelectionIndex(new int[] {index});
		setColumnSelectionIndex(new int[] {getColumnAddIndex()});
	}
	
	/**
	* get the index of the column to add.
	* @return index if it is available for column add
	*		  -1 if it is not available
	*/
	protected int getColumnAddIndex(){
	 	// Returns 0 when no row is selected or the first selected row is not a separator, and -1
	 	// when it is a separator. For example, selecting rows {2,5} where row 2 is a separator
	 	// gives -1.
	 	int[] rows = getRowSelectionIndex();
	 	if(rows==null || rows.length ==0) return 0;
		String type = table.getItem(rows[0]).getText(TYPE_COL);
		if(type.equals(SEPARATOR)) return -1;
		else return 0;
	}
	
	/**
	 * Recomputes Up and Down from the base class's availability checks after the base class has
	 * updated the other buttons.
	 */
	public void enableButtons() {
		super.enableButtons();
		upButton.setEnabled(isUpAvailable());
		downButton.setEnabled(isDownAvailable());
	}
	
	
}
