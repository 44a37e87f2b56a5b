/*
 * Edits either the input or the output parameters of a web-service control: a three-column table
 * (bound value, attribute name, request or response element name) sits above a button bar and a
 * detail area for the selected row. update(model) fills the rows from those model children whose
 * factory kind equals the page's kind number, attaching a ChildTableInfo to each row. Any edit in
 * the detail controls runs updateSelection, which writes the controls back into the selected
 * parameter and calls updateDocument. setTableSelection then loads that parameter back into the
 * controls and sets which buttons are enabled. Input pages add a "use as list" check box that adds
 * or removes a trailing index on array-typed bindings.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.jsf.client.vct.model.ODCAttributeValueException;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCWebService;
import com.ibm.etools.jsf.client.vct.model.ODCWebServiceInput;
import com.ibm.etools.jsf.client.vct.model.ODCWebServiceModelFactory;
import com.ibm.etools.jsf.client.vct.model.ODCWebServiceOutput;
import com.ibm.etools.jsf.client.vct.model.ODCWebServiceParameter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Node;

/**
 * Acts as its own selection and resize listener; widgetSelected tells the sources apart by
 * comparing the event source with each control.
 */
public class ODCWebServiceParameterAttrPage extends ODCAttrPage implements SelectionListener, ControlListener {

	public final static String INPUT_PAGE_TITLE = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebServiceParameterAttrPage.Input_Parameters_1"); //$NON-NLS-1$
	public final static String OUTPUT_PAGE_TITLE = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebServiceParameterAttrPage.Output_Parameters_2"); //$NON-NLS-1$

	/**
	 * Set by update; widgetSelected uses it without a null check, so update must have run before
	 * any button is pressed.
	 */
	private ODCWebService fModel;
	private GridLayout fGridLayout;
	private Table fTable;
	/**
	 * The packed size taken at construction; controlResized compares the current size with it
	 * before counting the vertical scroll bar.
	 */
	private Point fInitialTableSize;
	private Button fAddButton;
	private Button fRemoveButton;
	private Button fUpButton;
	private Button fDownButton;
	private Text fValueText;
	private Button fValueButton;
	private Button fUseAsList;
	private Combo fAttributeNameEditCombo;
	private Text fElementNameText;
	private Composite fParent;
	/**
	 * Picks the input or output variant: it decides the check box, column titles, help id and the
	 * casts to ODCWebServiceInput or ODCWebServiceOutput.
	 */
	boolean fInput = false;
	/**
	 * The factory kind a child must have to be listed here; also passed to createModel when Add
	 * creates a new parameter.
	 */
	int fModelNumber = 0;

	public ODCWebServiceParameterAttrPage(Composite parent, boolean input) {
		super(parent);

		fInput = input;
		// model kinds: 2 = input parameter, 3 = output parameter
		if (fInput)
			fModelNumber = 2;
		else
			fModelNumber = 3;

		Composite container = super.baseComposite;

		fParent = container;

		fGridLayout = new GridLayout();
		fGridLayout.numColumns = 3;
		container.setLayout(fGridLayout);

		GridData grid;

		// Table to show the data
		grid = new GridData();
		grid.grabExcessHorizontalSpace = true;
		grid.grabExcessVerticalSpace = true;
		grid.horizontalAlignment = GridData.FILL;
		grid.verticalAlignment = GridData.FILL;
		grid.horizontalSpan = 3;

		// SINGLE selection lets every handler work from the one index returned by
		// getSelectionIndex, which is -1 when no row is selected.
		fTable = new Table(container, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		fTable.setLayoutData(grid);
		fTable.setHeaderVisible(true);
		fTable.setLinesVisible(true);

		String[] titles = createTableTitle();

		TableColumn[] columns = new TableColumn[titles.length];
		for (int i = 0; i < titles.length; i++) {
			columns[i] = new TableColumn(fTable, SWT.NULL);
			columns[i].setText(titles[i]);
		}
		// column packing
		for (int i = 0, n = titles.length; i < n; i++)
			fTable.getColumn(i).pack();
		// The table is set to its packed size first, so that fInitialTableSize records that size.
		fTable.setSize(fTable.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		fInitialTableSize = fTable.getSize();

		// Every resize of the container reaches controlResized, which spreads the columns evenly.
		container.addControlListener(this);

		// buttons
		Canvas canvas = new Canvas(container, SWT.NULL);
		// The canvas is created before the detail fields, so in the grid the button bar sits right
		// under the table.
		RowLayout row = new RowLayout();
		row.wrap = false;
		row.pack = false;
		canvas.setLayout(row);

		// input area for value
		Object ret[] = ODCAttrPage.createTextWithButton(container, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Bind_to__0")); //$NON-NLS-1$
		// Only elements 1 and 2 of the returned array, the text field and its bind button, are
		// used here.
		fValueText = (Text) ret[1];
		fValueButton = (Button) ret[2];
		
		// use as list 
		if (fInput)
			fUseAsList = createCheckBox(container, ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebServiceParameterAttrPage.Use_as_List_3"), 10); //$NON-NLS-1$

		// input area for name
		fAttributeNameEditCombo = ODCAttrPage.createComboBox(container, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Attribute_name__0"), 3, SWT.NONE, 4); //$NON-NLS-1$
		
		// input area for request/response element name
		String elemenetName = null;
		if (fInput)
			elemenetName = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebServiceParameterAttrPage.Request_Element_Name__4"); //$NON-NLS-1$
		else
			elemenetName = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebServiceParameterAttrPage.Response_Element_Name__5"); //$NON-NLS-1$
		fElementNameText = ODCAttrPage.createTextField(container, elemenetName);

		// buttons
		fAddButton = new Button(canvas, SWT.PUSH);
		fAddButton.setText(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Add_0")); //$NON-NLS-1$
		fRemoveButton = new Button(canvas, SWT.PUSH);
		fRemoveButton.setText(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Remove_0")); //$NON-NLS-1$
		fUpButton = new Button(canvas, SWT.PUSH);
		fUpButton.setText(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Up_0")); //$NON-NLS-1$
		fDownButton = new Button(canvas, SWT.PUSH);
		fDownButton.setText(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Down_0")); //$NON-NLS-1$

		grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.grabExcessHorizontalSpace = true;
		grid.horizontalAlignment = GridData.END;
		grid.horizontalSpan = 3;
		canvas.setLayoutData(grid);
		// Runs after every child is created; setup then attaches the listeners.
		super.setupScrolledComposite();
		setup();

	}
	/**
	 * The help id depends only on whether this is the input or the output page.
	 */
	String getPageHelpId() {
		String base = "com.ibm.etools.jsf.client.extended."; //$NON-NLS-1$
		String id = null;
		if (fInput)
			id = base + "odct0071"; //$NON-NLS-1$
		else
			id = base + "odct0072"; //$NON-NLS-1$

		return id;
	}

	/**
	 * The titles follow the column order that fillTableItemWithModel writes: value at 0, attribute
	 * name at 1, element name at 2.
	 */
	protected String[] createTableTitle() {
		String[] titles = new String[3];
		titles[0] = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Bind_To_14"); //$NON-NLS-1$
		titles[1] = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebServiceParameterAttrPage.Attribute_Name_6"); //$NON-NLS-1$
		titles[2] = ""; //$NON-NLS-1$
		if (fInput)
			titles[2] = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebServiceParameterAttrPage.Request_Element_Name_8"); //$NON-NLS-1$
		else
			titles[2] = ResourceHandler.getString("_UI_ODC_TOOLS_ODCWebServiceParameterAttrPage.Response_Element_Name_9"); //$NON-NLS-1$

		return titles;
	}

	/**
	 * All detail controls share one command that calls updateSelection, so an edit in any field
	 * writes the whole set of controls into the selected parameter.
	 */
	private void setup() {
		fTable.addSelectionListener(this);
		fValueButton.addSelectionListener(this);

		ODCUpdateCommand updateCmd = new ODCUpdateCommand() {
			public void execute() {
				updateSelection();
			}
		};

		setupListenerForText(fValueText, updateCmd);
		if (fUseAsList != null)
			setupListenerForCheckBox(fUseAsList, updateCmd);
		setupListenerForEditCombo(fAttributeNameEditCombo, updateCmd);
		setupListenerForText(fElementNameText, updateCmd);

		fAddButton.addSelectionListener(this);
		fRemoveButton.addSelectionListener(this);
		fUpButton.addSelectionListener(this);
		fDownButton.addSelectionListener(this);
	}

	/**
	 * Attached to each row as item data. fIndex is the child's position in fModel, not the row
	 * number: with children [input, output, input], rows 0 and 1 of the input page hold model
	 * indexes 0 and 2.
	 */
	class ChildTableInfo {
		int fIndex = 0;
		ODCWebServiceParameter fParameter;

		public ChildTableInfo(int index, ODCWebServiceParameter parameter) {
			fIndex = index;
			fParameter = parameter;
		}

		public int getIndex() {
			return fIndex;
		}
		public void setIndex(int index) {
			this.fIndex = index;
		}
		public ODCWebServiceParameter getParameter() {
			return fParameter;
		}
		public void setParameter(ODCWebServiceParameter parameter) {
			this.fParameter = parameter;
		}
	}
	/**
	 * Returns null when index is past the last row.
	 */
	ChildTableInfo getChildTableInfo(int index) {
		if(index >= fTable.getItemCount())
			return null;
		TableItem item = fTable.getItem(index);
		return (ChildTableInfo) item.getData();
	}
	ODCWebServiceParameter getParameter(int index) {
		ChildTableInfo info = getChildTableInfo(index);
		if (info == null)
			return null;

		return info.getParameter();
	}
	/**
	 * Returns -1 when the row does not exist.
	 */
	int getChildIndex(int index) {
		ChildTableInfo info = getChildTableInfo(index);
		if (info == null)
			return -1;

		return info.getIndex();
	}
	/**
	 * Reuses existing rows in order, creates rows only when there are more matching children, and
	 * trims any surplus, then restores the earlier selection.
	 */
	public void update(ODCControl model) {
		fModel = (ODCWebService) model;
		updating = true;
		int current = 0;

		ODCWebServiceModelFactory factory = ODCWebServiceModelFactory.getInstance();

		// Despite its name, modelNumber holds the row that was selected before the refresh.
		int modelNumber = fTable.getSelectionIndex();

		for (int i = 0; i < fModel.getNumberOfChildren(); i++) {
			int ret = factory.kindOf(fModel.getChild(i));
			if (ret != fModelNumber)
				continue;

			TableItem item = null;
			if (current < fTable.getItemCount()) {
				item = fTable.getItem(current);
			} else {
				item = new TableItem(fTable, SWT.NULL);
			}

			fillTableItemWithModel(item, i);

			current++;
		}

		// delete items
		if (current < fTable.getItemCount()) {
			// remove(start, end) includes both ends, so every row from current to the last is
			// dropped.
			fTable.remove(current, fTable.getItemCount() - 1);
		}

		// update button enable/disable state and the values of the textfield.
		int selection = modelNumber;
		// The index is compared with the total child count; setTableSelection then also caps it at
		// the last table row.
		if (fModel.getNumberOfChildren() <= modelNumber)
			selection = fModel.getNumberOfChildren() - 1;

		setTableSelection(selection);

		updating = false;
	}
	/**
	 * Each cell is written only when its text differs, and a null model string shows as empty.
	 */
	protected void fillTableItemWithModel(TableItem item, int modelIndex) {

		ODCWebServiceParameter child = (ODCWebServiceParameter) fModel.getChild(modelIndex);
		if (child == null)
			return;

		// set data
		ChildTableInfo data = new ChildTableInfo(modelIndex, child);
		item.setData(data);

		String value = child.getValue();
		if (value == null) value = ""; //$NON-NLS-1$
		if (!value.equals(item.getText(0))) {
			item.setText(0, value);
		}

		String name = child.getAttributeName();
		if (name == null) name = ""; //$NON-NLS-1$
		if (!name.equals(item.getText(1))) {
			item.setText(1, name);
		}

		ODCWebServiceModelFactory factory = ODCWebServiceModelFactory.getInstance();
		String requestElementName = ""; //$NON-NLS-1$
		// Kind 2 is an input parameter, as set in the constructor; any other kind is read as an
		// output parameter.
		if (factory.kindOf(child) == 2)
			requestElementName = ((ODCWebServiceInput) child).getRequestElementName();
		else
			requestElementName = ((ODCWebServiceOutput) child).getResponseElementName();
		if (requestElementName == null) requestElementName = ""; //$NON-NLS-1$
		if (!requestElementName.equals(item.getText(2))) {
			item.setText(2, requestElementName);
		}

	}
	public void widgetDefaultSelected(SelectionEvent event) {
	}
	public void widgetSelected(SelectionEvent event) {

		Object source = event.getSource();

		if (source.equals(fValueButton)) {
			// Opens the binding dialog for the selected row's parameter, with fValueText as the
			// field that receives the result.
			openBindDataDialog(getParameter(fTable.getSelectionIndex()), fValueText, false);
		} else if (source.equals(fAddButton)) {

			// The row count is one past the last row, which sends updateChildByControlsInfo to its
			// branch that creates and appends a new parameter.
			int index = fTable.getItemCount();
			updateChildByControlsInfo(index);
			fModel.updateDocument();

			// update button enable/disable state
			setTableSelection(index);
		} else if (source.equals(fRemoveButton)) {
			int index = fTable.getSelectionIndex();
			if (index == -1)
				return;

			// The row number is turned into the model child index before removal, because the
			// model also holds children of the other kind.
			int ret = getChildIndex(index);
			fModel.removeChild(ret);
			fModel.updateDocument();

			// keep the selected index unless it is beyond the last item
			int selection = index;
			if (fTable.getItemCount() <= index)
				selection = fTable.getItemCount() - 1;

			// update button enable/disable state
			setTableSelection(selection);
		} else if (source.equals(fUpButton)) {

			int index = fTable.getSelectionIndex();
			// The top row, or no selection (-1), cannot move up.
			if (index <= 0)
				return;

			// swapItem exchanges field values, not children, so the children keep their order in
			// the model and each row keeps its model index.
			swapItem(index - 1, index);
			setTableSelection(index - 1);
			fModel.updateDocument();
		} else if (source.equals(fDownButton)) {

			int index = fTable.getSelectionIndex();
			// No selection, or the last row, cannot move down.
			if (index == -1 || index == fTable.getItemCount() - 1)
				return;
			swapItem(index, index + 1);
			setTableSelection(index + 1);
			fModel.updateDocument();
		} else if (source.equals(fTable)) {

			// Clicking a row loads its parameter into the detail controls and refreshes the button
			// states.
			int index = fTable.getSelectionIndex();
			setTableSelection(index);
		}
	}

	/**
	 * An existing row gets the controls' values written into it; an index past the last row
	 * instead appends an empty new parameter of this page's kind.
	 */
	void updateChildByControlsInfo(int index) {
		ODCWebServiceParameter param = null;
		if (index < fTable.getItemCount()) {
			ChildTableInfo data = (ChildTableInfo) fTable.getItem(index).getData();
			param = data.getParameter();
			// update
			collectAttributeValueFromControl(param);

			fModel.updateDocument();

		} else {
			ODCWebServiceModelFactory factory = ODCWebServiceModelFactory.getInstance();
			param = (ODCWebServiceParameter) factory.createModel(fModelNumber);
			// When the factory returns null, nothing is added and the document is not updated.
			if (param == null)
				return;
			fModel.addChild(param);

			fModel.updateDocument();
		}
	}

	void collectAttributeValueFromControl(ODCWebServiceParameter param) {
		if (fUseAsList != null) {
			String value = fValueText.getText().trim();
			// For an array-typed binding the check box decides the index suffix: "items[0]"
			// checked becomes "items", and "items" unchecked becomes "items[0]", wrapped again as
			// "#{...}".
			if (isArrayType(value, fModel.getNode())) {
				//swich 'use as list' and value
				boolean val = fUseAsList.getSelection();
				fUseAsList.setEnabled(true);

				String dd1 = ODCPDUtil.stripVbl(value);
				String dd2 = switchValueasList(dd1, val);
				if (!dd2.equals(dd1)) {
					fValueText.setText("#{" + dd2 + "}"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				// For a binding that is not an array, the box is cleared and disabled.
				fUseAsList.setSelection(false);
				fUseAsList.setEnabled(false);
			}
		}

		// The attribute and element names are written on every call; the value is written only
		// when it differs from the model.
		String name = fAttributeNameEditCombo.getText();
		param.setAttributeName(name);

		String elemntName = fElementNameText.getText();
		if (param instanceof ODCWebServiceInput)
			((ODCWebServiceInput) param).setRequestElementName(elemntName);
		else
			((ODCWebServiceOutput) param).setResponseElementName(elemntName);
		String value = param.getValue();
		if (value == null)
			value = ""; //$NON-NLS-1$

		// A rejected value shows the exception message on the status line; an accepted one clears
		// it with an empty message.
		if (!value.equals(fValueText.getText())) {
			try {
				param.setValue(fValueText.getText());
				showStatusMessage(""); //$NON-NLS-1$
			} catch (ODCAttributeValueException e) {
				showStatusMessage(e.getMessage());
			}
			// update name candidates
			String[] sugests = collectAttributeNames(value, null, fModel.getNode());
			// After the suggestions replace the combo's items, setText puts back the name the user
			// typed.
			fAttributeNameEditCombo.setItems(sugests);
			fAttributeNameEditCombo.setText(name);
		}
	}

	/**
	 * -1 clears the three fields. For other indexes only fields whose text differs are rewritten,
	 * and null model strings become empty.
	 */
	void collectAttributeValueToControl(int index) {
		if (index == -1) {
			fValueText.setText(""); //$NON-NLS-1$
			fElementNameText.setText(""); //$NON-NLS-1$
			fAttributeNameEditCombo.setText(""); //$NON-NLS-1$
			return;
		}

		// setTableSelection caps the index at the last row before calling here, so a row exists.
		ODCWebServiceParameter param = getParameter(index);

		// update value text
		String value = param.getValue();
		if (value == null)
			value = ""; //$NON-NLS-1$
		if (!value.equals(fValueText.getText()))
			fValueText.setText(value);

		// update name candidates
		String[] sugests = super.collectAttributeNames(value, null, fModel.getNode());
		fAttributeNameEditCombo.setItems(sugests);

		// update attribute name
		String name = param.getAttributeName();
		if (name == null)
			name = ""; //$NON-NLS-1$
		if (!name.equals(fAttributeNameEditCombo.getText()))
			fAttributeNameEditCombo.setText(name);

		// update element name
		String elemntName = ""; //$NON-NLS-1$
		if (fInput)
			elemntName = ((ODCWebServiceInput) param).getRequestElementName();
		else
			elemntName = ((ODCWebServiceOutput) param).getResponseElementName();

		if (elemntName == null)
			elemntName = ""; //$NON-NLS-1$
		if (!elemntName.equals(fElementNameText.getText()))
			fElementNameText.setText(elemntName);
	}

	/**
	 * Splits the usable width evenly among the columns. Example: client width 400, border 1,
	 * margin 5 gives 400 - 2*(1+5) = 388, so each of 3 columns gets 129 after integer division.
	 */
	public void controlResized(ControlEvent e) {
		Rectangle r = fParent.getClientArea();
		Point newTableSize = fTable.computeSize(SWT.DEFAULT, SWT.DEFAULT);

		// get the horizontal space to use
		int width = r.width - 2 * (fTable.getBorderWidth() + fGridLayout.marginWidth);

		// examine if the vertical bar has to be considered or not in order
		// to avoid the table having horizontal bar
		Point tableSize = fTable.getSize();
		int adjustX = 0;
		int adjustY = 0;
		tableSize.x += adjustX;
		tableSize.y += adjustY;
		// The scroll bar width is taken off only when the packed height exceeds the current height
		// and the table is no longer at its initial packed size.
		if (newTableSize.y > tableSize.y && !fInitialTableSize.equals(tableSize)) {
			ScrollBar bar = fTable.getVerticalBar();
			width -= bar.getSize().x;
		}

		int nColumn = fTable.getColumnCount();

		// set bigger size to prevent the scrollbar appears
		if (tableSize.x > r.width) {
			for (int col = 0; col < nColumn; col++) {
				fTable.getColumn(col).setWidth(width / nColumn);
			}
			// Both branches set the same size and widths; when the table is wider than the client
			// area, the widths are set first.
			fTable.setSize(r.width, r.height);
			return;
		}
		fTable.setSize(r.width, r.height);
		for (int col = 0; col < nColumn; col++) {
			fTable.getColumn(col).setWidth(width / nColumn);
		}
	}
	public void controlMoved(ControlEvent e) {}

	/**
	 * Exchanges value, attribute name and element name between the parameters of two rows, then
	 * refills both rows from their model indexes. Both rows must exist, since a missing row yields
	 * null info.
	 */
	private void swapItem(int index1, int index2) {
		ChildTableInfo data1 = getChildTableInfo(index1);
		ODCWebServiceParameter model1 = data1.getParameter();

		ChildTableInfo data2 = getChildTableInfo(index2);
		ODCWebServiceParameter model2 = data2.getParameter();

		// swap
		String tmp = model1.getValue();
		model1.setValue(model2.getValue());
		model2.setValue(tmp);

		tmp = model1.getAttributeName();
		model1.setAttributeName(model2.getAttributeName());
		model2.setAttributeName(tmp);

		if (fInput) {
			ODCWebServiceInput ip1 = (ODCWebServiceInput) model1;
			ODCWebServiceInput ip2 = (ODCWebServiceInput) model2;
			String name = ip1.getRequestElementName();
			ip1.setRequestElementName(ip2.getRequestElementName());
			ip2.setRequestElementName(name);
		} else {
			ODCWebServiceOutput op1 = (ODCWebServiceOutput) model1;
			ODCWebServiceOutput op2 = (ODCWebServiceOutput) model2;
			String name = op1.getResponseElementName();
			op1.setResponseElementName(op2.getResponseElementName());
			op2.setResponseElementName(name);
		}

		// update table
		fillTableItemWithModel(fTable.getItem(index1), data1.getIndex());
		fillTableItemWithModel(fTable.getItem(index2), data2.getIndex());
	}

	/**
	 * True only when both models have the same runtime class and neither has child nodes; a null
	 * node counts as having no children.
	 */
	public static boolean isSwapModel(ODCControl model1, ODCControl model2) {
		if (!model1.getClass().equals(model2.getClass()))
			return false;

		if (model1.getNode() != null && model1.getNode().getFirstChild() != null)
			return false;

		if (model2.getNode() != null && model2.getNode().getFirstChild() != null)
			return false;

		return true;
	}

	/**
	 * With no row selected, the controls are only reset and disabled and nothing is written to the
	 * model.
	 */
	protected void updateSelection() {
		int selection = fTable.getSelectionIndex();

		// check if select no items
		if (selection == -1) {
			setTableSelection(selection);
			return;
		}

		updateChildByControlsInfo(selection);

		// update button enable/disable state and the values of the textfield.
		setTableSelection(selection);
	}
	/**
	 * Caps the index at the last row. Example: with 3 rows, 5 becomes 2, so Up is enabled and Down
	 * disabled. With -1, max is also -1, so editing stays disabled and nothing is selected.
	 */
	private void setTableSelection(int selection) {
		int max = 0;
		if (selection != -1)
			max = fTable.getItemCount();
		max--;
		if (max < selection)
			selection = max;
		collectAttributeValueToControl(selection);

		fUpButton.setEnabled(0 < selection);
		fDownButton.setEnabled(selection < max);
		fRemoveButton.setEnabled(selection != -1);
		fValueText.setEnabled(selection != -1);
		fValueButton.setEnabled(selection != -1);
		if (fUseAsList != null) {
			String value = fValueText.getText();
			if (value == null)
				value = ""; //$NON-NLS-1$
			boolean isArryType = isArrayType(value, fModel.getNode());
			fUseAsList.setEnabled(isArryType);
			if (isArryType) {
				value = ODCPDUtil.stripVbl(value);
				value = value.trim();
				// A value that does not end in "]" is the whole list, so the box is checked;
				// "items[0]" leaves it unchecked.
				boolean isList = !value.endsWith("]"); //$NON-NLS-1$
				fUseAsList.setSelection(isList);
			}
		}
		fAttributeNameEditCombo.setEnabled(selection != -1);
		fElementNameText.setEnabled(selection != -1);

		// The table is reselected only when the index differs from its current selection.
		if (fTable.getSelectionIndex() != selection)
			fTable.setSelection(selection);
	}

	/**
	 * Resolves the binding to a page data node and asks that node's binding adapter; false when
	 * either the node or the adapter is missing.
	 */
	private static boolean isArrayType(String value, Node node) {
		IPageDataNode ret = ODCPDUtil.resolveClientValue(value, node);
		if (ret == null)
			return false;

		IBindingAttribute attr = (IBindingAttribute) ret.getAdapter(IBindingAttribute.ADAPTER_KEY);
		if (attr == null)
			return false;

		return attr.isArrayType(ret);
	}
	/**
	 * The check box spans all three grid columns and is indented by the given pixel amount.
	 */
	private static Button createCheckBox(Composite container, String label, int indent) {
		Button button1 = new Button(container, SWT.CHECK);
		button1.setText(label);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalSpan = 3;
		data.horizontalIndent = indent;
		button1.setLayoutData(data);

		return button1;
	}
	/**
	 * True removes the last "[...]" suffix ("a[2]" becomes "a"); false appends "[0]" unless the
	 * value already ends in "]" ("a" becomes "a[0]").
	 */
	private String switchValueasList(String value, boolean input) {
		if (input) {
			if (!value.endsWith("]")) { //$NON-NLS-1$
				return value;
			}
			int ind = value.lastIndexOf("["); //$NON-NLS-1$
			if (ind == -1)
				return value;
			return value.substring(0, ind);
		} else {
			if (value.endsWith("]")) //$NON-NLS-1$
				return value;
			return value + "[0]"; //$NON-NLS-1$
		}
	}
}
