/*
 * Table page listing the inputHidden children of the form that encloses the current selection,
 * with an id column and a value column. update finds that form, rebuilds the node list from its
 * children and fetches the page data model that the value cell editor needs. Adding a row inserts
 * a new prefixed inputHidden tag and editing a cell changes one attribute, each through an
 * executed command rather than by editing the DOM directly.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.BeanValueCellEditor;
import com.ibm.etools.jsf.support.attrview.DirectNodeListEditorPage;
import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FormHiddenFieldsPage extends DirectNodeListEditorPage {
	private static final String TABLE_TITLE = ResourceHandler.getString("UI_PROPPAGE_Form_Hidden_Fields_Hidden_fields_1"); //$NON-NLS-1$
	private static final String ID = ResourceHandler.getString("UI_PROPPAGE_Form_Hidden_Fields_Id_2"); //$NON-NLS-1$
	private static final String VALUE = ResourceHandler.getString("UI_PROPPAGE_Form_Hidden_Fields_Value_3"); //$NON-NLS-1$
	private static final String MENU_ID = ResourceHandler.getString("UI_PROPPAGE_Form_Hidden_Fields_Edit_&Id_4"); //$NON-NLS-1$
	private static final String MENU_VALUE = ResourceHandler.getString("UI_PROPPAGE_Form_Hidden_Fields_Edit_&value_5"); //$NON-NLS-1$
	/**
	 * Column indexes shared by the value arrays, the cell editor array and the table items.
	 */
	private static final int ID_COL = 0;
	private static final int VALUE_COL = 1;
	private static final String[] COLUMNS = new String[] { ID, VALUE };
	private static final String[] MENU_COLUMNS = new String[] { MENU_ID, MENU_VALUE };

	protected BeanValueCellEditor beanEditor = null;
	protected DocumentUtil docUtil = null;
	protected IPageDataModel model = null;
	protected Node parent = null;

	public FormHiddenFieldsPage() {
		super(false, false, true);
	}

	protected void createCellEditors() {
		// Only the id editor is set here; the value slot is filled on demand in
		// activateCellEditor.
		cellEditors = new CellEditor[3];
		cellEditors[ID_COL] = new TextCellEditor(getTable());
		// model may still be null at creation time, which is why activateCellEditor sets it again
		// before each use.
		beanEditor = new BeanValueCellEditor(getTable(), model);
	}
	
	protected void activateCellEditor(TableItem item, int row, int column) {
		if (column == VALUE_COL) {
			beanEditor.setModel(model);
			// Binds the bean editor to the node of the row being edited, so the value it offers
			// applies to that hidden field.
			beanEditor.setNode(nodeList.item(row));
			cellEditors[VALUE_COL] = beanEditor;
		}
		super.activateCellEditor(item, row, column);
	}
	
	protected void addEntry(String[] values) {
		if (values == null) {
			return;
		}
		Node previous = null;
		// The last existing hidden field is passed as the reference node to the insert command; it
		// stays null when the list is empty.
		if (nodeList != null && nodeList.getLength() > 0) {
			previous = nodeList.item(nodeList.getLength() - 1);
		}
		
		String prefix = JsfTag.getTagPrefix(parent);
		Vector attributes = new Vector();
		attributes.add(new AttributeValue("id", values[ID_COL], false)); //$NON-NLS-1$
		// An empty value leaves the value attribute off the new tag, while id is always written.
		if (values[VALUE_COL] != null && !values[VALUE_COL].equals("")) {
			attributes.add(new AttributeValue("value", values[VALUE_COL], false)); //$NON-NLS-1$
		}
		// Any open cell edit is closed before the insert command runs.
		deactivateCellEditor();
		executeCommand(
			new InsertNodeCommand(
				getSpec(),
				previous, 
				new TagValue(prefix + "inputHidden", null, attributes), //$NON-NLS-1$
				true));
	}

	protected String[] createInitialValues() {
		String[] values = new String[getColumns().length];
		IDOMDocument doc = ((HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain()).getActiveModel().getDocument();
		for (int i = 0; i < values.length; i++) {
			values[i] = ""; //$NON-NLS-1$
		}
		// Ids are made unique within the active document, so repeated adds do not collide.
		values[ID_COL] = JsfComponentUtil.generateUniqueId(doc, "inputHidden"); //$NON-NLS-1$
		return values;
	}

	protected void editEntry(int row, int column, String newValue) {
		if (nodeList != null) {
			String[] oldValues = extractValues(nodeList.item(row));
			// When the cell text is unchanged no command is issued, though the table item is still
			// rewritten below.
			if (!StringUtil.compare(oldValues[column], newValue)) {
				Vector nodes = new Vector();
				Vector values = new Vector();
				nodes.add(nodeList.item(row));
				if (column == ID_COL) {
					// The flag passed with the new id is false for a null or empty string and true
					// otherwise.
					values.add(new NamedValue("id", newValue,  //$NON-NLS-1$
						newValue != null && !newValue.equals(""))); //$NON-NLS-1$
				}
				else if (column == VALUE_COL) {
					values.add(new NamedValue("value", newValue,  //$NON-NLS-1$
						newValue != null && !newValue.equals(""))); //$NON-NLS-1$
				}
				executeCommand(new ChangeNodeAttributeCommand(getSpec(),
					nodes, values));
			}
			getTable().getItem(currentSelection).setText(column, newValue);
		}
	}
	
	protected String[] extractValues(Node node) {
		// Missing attributes become empty strings, so the table and the comparison in editEntry
		// never see null.
		String id = PropertyDataUtil.getAttributeValue(node, "id"); //$NON-NLS-1$
		if (id == null) {
			id = ""; //$NON-NLS-1$
		}
		String value = PropertyDataUtil.getAttributeValue(node, "value"); //$NON-NLS-1$
		if (value == null) {
			value = ""; //$NON-NLS-1$
		}
		return new String[] { id, value };
	}
	protected String[] getColumns() {
		return COLUMNS;
	}
	protected int[] getColumnSizes() {
		// Pixel widths for the id and value columns.
		return new int[] { 100, 120 };
	}
	protected String[] getMenuColumns() {
		return MENU_COLUMNS;
	}
	protected String getTableTitle() {
		return TABLE_TITLE;
	}
	public void update(NodeList nodeList) {
		docUtil = null;
		parent = null;
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				// The search for a form ancestor stops at a view tag; f is null when none is
				// found.
				Node f = FindNodeUtil.findAncestor(
					nodeList.item(i), new String[] {"form"}, new String[] {"view"}); //$NON-NLS-1$ //$NON-NLS-2$
				// A null ancestor only sets parent to null, so the next node is taken as the
				// first: null then a form yields that form, but a form then null disables the
				// page.
				if (parent == null) {
					parent = f;
					continue;
				}
				// Compares by identity, so two nodes under the same form element pass.
				if (parent != f) {
					// nodes belong to different forms
					removeAll();
					setEnabled(false);
					return;
				}
			}
		}
		if (parent != null) {
			// The table shows every hidden field of the form, not the selected nodes themselves.
			nodeList = FindNodeUtil.findChildren(parent, "inputHidden"); //$NON-NLS-1$
            if (parent instanceof IDOMNode){
            	IDOMNode xmlNode = (IDOMNode)parent;
                // The page data model comes from an adapter on the node's document; if parent is
                // not an IDOMNode, the previous model is kept.
                INodeNotifier notifier = (INodeNotifier)xmlNode.getModel().getDocument();
				PageDataModelAdapter adapter = (PageDataModelAdapter) notifier.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
				model = adapter.getPageDataModel();
            }
		}
		else {
			nodeList = null;
		}
		setEnabled(true);
		super.update(nodeList);
	}
}
