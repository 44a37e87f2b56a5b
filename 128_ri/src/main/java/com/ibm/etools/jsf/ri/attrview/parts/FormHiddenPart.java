/*
 * Edits the hidden fields of a form as a two-column table of name and value rows. The name column
 * maps to each element's "id" attribute and the value column to its "value" attribute. Adding a
 * row inserts an inputHidden element under the page's HTML prefix. Cell edits launch
 * EditNodeAttributesCommand on that row's node. The value column uses a bean-value editor, which
 * gets the page data model in update() and the row's node each time its cell is activated.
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
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;

import java.util.HashMap;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class FormHiddenPart extends JsfTableEditorPart {

	private static final String ADD = Messages.FormHiddenPage_Add_3;

	private static final String DELETE = Messages.FormHiddenPage_Remove_4;

	private static final String UP = Messages.FormHiddenPage_MoveUp_5;

	private static final String DOWN = Messages.FormHiddenPage_MoveDown_6;

	private static final String NAME = Messages.FormHiddenPage_Name_7;

	private static final String VALUE = Messages.FormHiddenPage_Value_8;

	private static final String[] COLUMNS = { NAME, VALUE };

	private static final String NEWITEMTEXT = Messages.FormHiddenPage_NameInitialValue_9;

	private static final String NEWITEMVALUE = Messages.FormHiddenPage_ValueInitialValue_10;

	private static final int NAME_COL = 0;

	private static final int VALUE_COL = 1;

	private JsfTextCellEditor textCellEditor;

	private BeanValueCellEditor beanValueCellEditor;

	private IPageDataModel model = null;

	public FormHiddenPart(AVData data, Composite parent,
			String title, boolean check, boolean multiple,
			boolean updown, String labelText) {
		super(data, parent, title, check, multiple, updown,
				labelText);
	}

	/**
	 * Builds the four push buttons with the same height hint and aligns them to one width. It
	 * registers this part as the listener for all four, then sets their initial enabled state.
	 */
	protected void createButtons() {
		GridData gData = new GridData();
		gData.heightHint = JsfWidgetUtil
				.getButtonHeight(19);
		addButton = WidgetUtil.createButton(getWidgetFactory(),
				buttonContainer, ADD, SWT.PUSH, gData);
		gData = new GridData();
		gData.heightHint = JsfWidgetUtil
				.getButtonHeight(19);
		deleteButton = WidgetUtil.createButton(getWidgetFactory(),
				buttonContainer, DELETE, SWT.PUSH, gData);
		gData = new GridData();
		gData.heightHint = JsfWidgetUtil
				.getButtonHeight(19);
		upButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer,
				UP, SWT.PUSH, gData);
		gData = new GridData();
		gData.heightHint = JsfWidgetUtil
				.getButtonHeight(19);
		downButton = WidgetUtil.createButton(getWidgetFactory(),
				buttonContainer, DOWN, SWT.PUSH, gData);
		WidgetUtil.alignWidth(new Control[] { addButton, deleteButton, upButton,
				downButton });
		addButton.addSelectionListener(this);
		deleteButton.addSelectionListener(this);
		upButton.addSelectionListener(this);
		downButton.addSelectionListener(this);
		this.enableButtons();
	}

	protected void createCellEditors() {
		textCellEditor = new JsfTextCellEditor(table);
		textCellEditor.setName(NAME);
		// The bean editor starts with a null model. It has no page data model until update() finds
		// an adapter on the selected node's document.
		model = null;
		beanValueCellEditor = new BeanValueCellEditor(table, model);
		beanValueCellEditor.setName(VALUE);
		beanValueCellEditor.setCategories(new String[] { "Server Side",
				"Scripting" });

	}

	/**
	 * Null input adds nothing. Otherwise m_count is raised first, so the next default name gets a
	 * higher number. The element is then built from the row's name and value before super adds the
	 * row itself.
	 */
	protected void addEntry(String[] v) {
		if (v != null) {
			m_count++;
			HashMap<String, String> attrs = new HashMap<String, String>();
			attrs.put("id", v[NAME_COL]);
			attrs.put("value", v[VALUE_COL]);
			this.addEntry(getJsfPage().getHTML_PREFIX() + "inputHidden",
					Messages.FormHiddenPage_AddHiddenField_11, attrs);
			super.addEntry(v);
		}
	}

	/**
	 * Returns early when the row has no display strings, and also when StringUtil.compare finds
	 * the new text equal to the old one. An unchanged edit therefore launches no command. A column
	 * other than name or value is ignored.
	 */
	protected void editEntry(int row, int col, String newValue) {
		// Check if data is the same
		String[] old = extractDisplayStrings(row);
		if (old == null) {
			return;
		}

		if (StringUtil.compare(old[col], newValue)) {
			return;
		}
		Node node = getNode(row);
		if (col == NAME_COL) {
			((HTMLPage) getPage())
					.launchCommand(new EditNodeAttributesCommand(node, "id",
							newValue));
		} else if (col == VALUE_COL) {
			((HTMLPage) getPage())
					.launchCommand(new EditNodeAttributesCommand(node, "value",
							newValue));
		}
	}

	/**
	 * Here x is the row index, as passed to getNode, and y is the column index. For the value
	 * column, the bean editor gets that row's node before activation.
	 */
	protected void activateCellEditor(TableItem item, final int x, final int y) {
		if (y == VALUE_COL) {
			beanValueCellEditor.setNode(getNode(x));
		}

		super.activateCellEditor(item, x, y);

	}

	protected CellEditor[] getCellEditors() {
		return new CellEditor[] { textCellEditor, beanValueCellEditor };
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}

	protected String[] getMenuColumnNames() {
		return COLUMNS;
	}

	/**
	 * Lifts m_count to the table's row count but never increments it; addEntry does that. For
	 * example, with 3 rows and m_count 1, m_count becomes 3, and the defaults are NEWITEMTEXT plus
	 * "3" and NEWITEMVALUE plus "3".
	 */
	protected String[] createInitialValues() {
		String[] initialStrings = new String[2];

		int ic = table.getItemCount();
		m_count = ic > m_count ? ic : m_count;

		initialStrings[NAME_COL] = NEWITEMTEXT + m_count;
		initialStrings[VALUE_COL] = NEWITEMVALUE + m_count;

		return initialStrings;
	}

	/**
	 * Running number appended to default names and values of new rows.
	 */
	private int m_count;

	/**
	 * Only the first node of the current selection is checked. If that node is a DOM node whose
	 * document has a PageDataModelAdapter, its model is stored and handed to the bean editor. All
	 * of this happens before super.update() refreshes the table.
	 */
	protected void update() {
		Node node = ((HTMLNodeSelection) getJsfPage()
				.getSelection()).getNodeList().item(0);
		if (node instanceof IDOMNode) {
			PageDataModelAdapter adapter = (PageDataModelAdapter) ((IDOMNode) node)
					.getModel().getDocument().getAdapterFor(
							PageDataModelAdapter.ADAPTER_KEY);
			if (adapter != null) {
				model = adapter.getPageDataModel();
				beanValueCellEditor.setModel(model);
				
			}
		}
		super.update();
	}



}
