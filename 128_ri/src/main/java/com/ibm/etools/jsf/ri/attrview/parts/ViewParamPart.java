/*
 * Provides a table part that edits the name and value attributes of the core viewParam children of
 * the selected node. Adding a row inserts a new viewParam element with a unique id through the
 * edit API. Changing a cell launches an EditNodeAttributesCommand on the row's node. The Details
 * button moves the document selection to the viewParam whose name matches the selected row.
 * update() takes the page data model from the selected node's document and hands it to the value
 * cell editor.
 */
package com.ibm.etools.jsf.ri.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.support.attrview.BeanValueCellEditor;
import com.ibm.etools.jsf.attrview.JsfTextCellEditor;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;

import java.util.HashMap;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * ViewParamPart provides an editing area for the name and value attributes
 * of viewParam elements. It is a composite part that wraps a table viewer.
 */

public class ViewParamPart extends JsfTableEditorPart {
	private static final String ADD = Messages.MetadataPage_Add_3;
	private static final String DETAILS = Messages.MetadataPage_Details_4;
	private static final String DELETE = Messages.MetadataPage_Remove_4;
	private static final String UP = Messages.MetadataPage_MoveUp_5;
	private static final String DOWN = Messages.MetadataPage_MoveDown_6;	

	private static final String NAME = Messages.MetadataPage_Name_7;
	private static final String VALUE = Messages.MetadataPage_Value_8;
	private static final String[] COLUMNS = {NAME, VALUE};
	private static final String NEWITEMTEXT = Messages.MetadataPage_NameInitialValue_9;
	private static final String NEWITEMVALUE = Messages.MetadataPage_ValueInitialValue_10;	
	/**
	 * These indexes must match the order of COLUMNS and of the array returned by getCellEditors.
	 */
	private static final int NAME_COL = 0;	
	private static final int VALUE_COL = 1;
	protected Button detailsButton;

	private JsfTextCellEditor textCellEditor;
	private BeanValueCellEditor beanValueCellEditor;
	private IPageDataModel model = null;	
	/**
	 * Counter used as the suffix of default row names; it goes up on each add and is never lower
	 * than the table's row count once createInitialValues runs.
	 */
	private int m_count = 0;

    public ViewParamPart(AVData data, Composite parent, String headingText, boolean drawHorizontalRule, boolean immediateCommit, boolean drawBorder, String description) {
        super(data, parent, headingText, drawHorizontalRule, immediateCommit, drawBorder, description);
    }

	protected void createButtons() {
		GridData data;

		data = new GridData();
		data.heightHint = JsfWidgetUtil.getButtonHeight(19);				
		addButton = WidgetUtil.createButton(this.getWidgetFactory(), buttonContainer, ADD, SWT.PUSH, data);
		
		data = new GridData();
		data.heightHint = JsfWidgetUtil.getButtonHeight(19);				
		detailsButton = WidgetUtil.createButton(this.getWidgetFactory(), buttonContainer, DETAILS, SWT.PUSH, data);

		data = new GridData();
		data.heightHint = JsfWidgetUtil.getButtonHeight(19);				
		deleteButton = WidgetUtil.createButton(this.getWidgetFactory(), buttonContainer, DELETE, SWT.PUSH, data);

		data = new GridData();
		data.heightHint = JsfWidgetUtil.getButtonHeight(19);				
		upButton = WidgetUtil.createButton(this.getWidgetFactory(), buttonContainer, UP, SWT.PUSH, data);

		data = new GridData();
		data.heightHint = JsfWidgetUtil.getButtonHeight(19);				
		downButton = WidgetUtil.createButton(this.getWidgetFactory(), buttonContainer, DOWN, SWT.PUSH, data);

		// Gives all five buttons the same width, whatever their label lengths.
		WidgetUtil.alignWidth(new Control[]{addButton, deleteButton, detailsButton, upButton, downButton});

		addButton.addSelectionListener(this);
		detailsButton.addSelectionListener(this);
		deleteButton.addSelectionListener(this);
		upButton.addSelectionListener(this);
		downButton.addSelectionListener(this);
		// This must run after detailsButton exists, because the override of enableButtons
		// dereferences it.
		enableButtons();
	}

	protected void createCellEditors() {
		textCellEditor = new JsfTextCellEditor(table);		
		textCellEditor.setName(NAME);
		// There is no page data model yet; update() supplies it later through setModel.
		model = null;
		beanValueCellEditor = new BeanValueCellEditor(table, model);
		beanValueCellEditor.setName(VALUE);
		beanValueCellEditor.setCategories(new String [] {"Server Side", "Scripting"}); //$NON-NLS-1$ //$NON-NLS-2$
	}

	
	protected void addEntry(String[] adapted) {
		if (adapted != null) {
			// The counter is bumped before the edit-domain check, so the next default name
			// advances even when nothing is inserted.
			m_count ++;
			// Call Edit API
			HashMap<String, String> attrs = new HashMap<String, String>();
			HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
			// With no active HTML edit domain, neither the element nor the table row is added,
			// because the method returns before super.addEntry.
			if (actionTarget == null)   return;
			Document page = actionTarget.getActiveModel().getDocument();
			// The id is made unique against the active document, using "viewParam" as the base.
			attrs.put("id", JsfComponentUtil.generateUniqueId(page, "viewParam"));
			attrs.put("value", adapted[VALUE_COL]);  //$NON-NLS-1$
			attrs.put("name", adapted[NAME_COL]);  //$NON-NLS-1$
			// The tag name is built from the page's core prefix, and the element is inserted by
			// the three-argument addEntry before the base class adds the table row.
			addEntry(getJsfPage().getCORE_PREFIX() + "viewParam", Messages.MetadataPage_AddViewParam_11, attrs);		
			// Call base class
			super.addEntry(adapted);
		}
	}	
	
	protected void editEntry(int index, int col, String str) {
		
		String[] adapted = extractDisplayStrings(index);
		// The command is skipped when StringUtil.compare reports the cell text as unchanged, so no
		// empty edit reaches the undo stack.
		if (adapted != null && !StringUtil.compare(adapted[col], str)) {
			Node node = getNode(index);
			// The column picks which attribute to rewrite; any other column index is ignored.
			if (col == NAME_COL)
				((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node, "name", str));  //$NON-NLS-1$
			else if (col == VALUE_COL)
				((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node, "value", str));  //$NON-NLS-1$
		}
	}	

	protected void activateCellEditor(TableItem item, int index, int col) {
		if (col == VALUE_COL) {
			// Only the value column uses the bean value editor, and it is pointed at this row's
			// node before the base class shows it.
			beanValueCellEditor.setNode(getNode(index));
		}
		super.activateCellEditor(item, index, col);
	}

	protected CellEditor[] getCellEditors() {
		// Position 0 edits the name and position 1 the value, matching NAME_COL and VALUE_COL.
		return new CellEditor[] {textCellEditor, beanValueCellEditor};
	}
	protected String[] getColumnNames() {
		return COLUMNS;
	}
	protected String[] getMenuColumnNames() {
		return COLUMNS;
	}
	protected String[] createInitialValues() {
		String[] initialValues = new String[2];
		int itemCount = table.getItemCount();
		// Example: with 3 rows and m_count 1, m_count becomes 3 and the new row is named
		// NEWITEMTEXT followed by "3".
		m_count = (itemCount > m_count) ? itemCount : m_count;
		initialValues[NAME_COL] = NEWITEMTEXT + m_count;
		initialValues[VALUE_COL] = NEWITEMVALUE + m_count;
		return initialValues;
	}

	protected void update() {
		HTMLNodeSelection selection = (HTMLNodeSelection) getJsfPage().getSelection();
		NodeList list = selection.getNodeList();
		// Only the first selected node is considered.
		Node currNode = list.item(0); 
		
		if (currNode instanceof IDOMNode) {
			IDOMNode dn = (IDOMNode) currNode;
			// The adapter is looked up on the node's owning document; if it is absent, the
			// previous model stays in place.
			PageDataModelAdapter adapter = (PageDataModelAdapter) dn.getModel().getDocument().getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
			if (adapter != null) {
				this.model = adapter.getPageDataModel();
				beanValueCellEditor.setModel(model);
			}
		}
		// The model is set before the base refresh runs.
		super.update();
	}
	
	public void widgetSelected(SelectionEvent e) {
		Node currNode = null;
		if (e.widget == detailsButton) {			
			// The base class's dataNode takes priority; otherwise the first selected node is used.
			if (dataNode != null) {
				currNode = dataNode;
			} else {
				HTMLNodeSelection selection = (HTMLNodeSelection) getJsfPage().getSelection();
				NodeList list = selection.getNodeList();
				currNode = list.item(0); 	
			}

			// Update the document selection with the name of the selected table item
			if (currNode instanceof IDOMNode) { 	
				// The first column of the selected row holds the name; the Details button is
				// enabled only when a row is selected, so index 0 exists.
				String name = table.getSelection()[0].getText();			
				NodeList children = currNode.getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					Node child = children.item(i);
					if (child.getNodeType() == Node.ELEMENT_NODE) {
						HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
						if (actionTarget == null)   
							continue;
						
						Document page = actionTarget.getActiveModel().getDocument();
						// The prefix is resolved per child from the active document and then
						// compared with the child's full tag name.
						String prefix = TaglibPrefixUtil.getMapperUtil(page).getPrefixForUri("http://java.sun.com/jsf/core") + ':';						
						if (child.getNodeName().equals(prefix+"viewParam")) {
							NamedNodeMap attributes = child.getAttributes();
							if (attributes != null) {				
								Node namedItem = attributes.getNamedItem("name");  //$NON-NLS-1$
								if (namedItem != null) {
									String value = namedItem.getNodeValue();
									// Only a viewParam whose name attribute equals the row text is
									// selected. The loop does not stop, so if several match, the
									// last one's range is the one left set.
									if (value != null && value.equals(name)) {
										DocumentRange docRange = (DocumentRange) child.getOwnerDocument();
										Range range = docRange.createRange();
										// Start and end are the same, so the range is collapsed at
										// the start of the element.
										range.setStart(child, 0);
										range.setEnd(child, 0);
										if (EditDomainUtil.getEditDomain() != null) {
											EditDomainUtil.getEditDomain().getSelectionMediator().setRange(range);
										}
									}
								}
							}
						}
					}
				}	
			}
		} else {
			// Add, Remove, Move Up and Move Down are handled by the base class.
			super.widgetSelected(e);
		}

	}
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The check avoids a NullPointerException when this is called before createButtons has
		// made the button.
		if(detailsButton != null) {
			detailsButton.setEnabled(enabled);
		}
	}
	
	protected void enableButtons() {
		// Details stays disabled with no table selection, which widgetSelected relies on.
		detailsButton.setEnabled(table.getSelectionCount() != 0);
		super.enableButtons();
	}
}
