package com.ibm.etools.mft.flow.dnd.idl.dialog;

import com.ibm.etools.fcb.dialogs.SimpleDialogWithBoldHeader;
import com.ibm.etools.fcb.plugin.FCBStrings;
import com.ibm.etools.mft.flow.dnd.idl.IDLDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.flow.dnd.idl.IDLInterfaceViewFilter;
import com.ibm.etools.mft.flow.dnd.idl.StringComparator;
import com.ibm.etools.mft.util.WidgetHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAModelHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class is where the dialog that will ask the user about the interface and
 * operation to be used whenever he/she drags and drops a IDL file into the
 * message flow canvas, is handled.
 */
@SuppressWarnings("restriction")
public class IDLInterfaceAndOperationDialog extends
		SimpleDialogWithBoldHeader implements SelectionListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	protected List<String> interfacesList;
	protected List<String> operationsList;

	private TableViewer tableViewer;
	protected Combo operationsListCombo;
	protected CORBAModelHelper corbaModelHelper;

	protected StringComparator sc = new StringComparator();
	protected String selectedInterfaceValue;
	protected String selectedOperationValue;

	public IDLInterfaceAndOperationDialog(String label, String title,
			CORBAModelHelper helper) {
		super(title);

		// The superclass shows this text above the controls; it is set after super(title) so the
		// constructor argument overrides any default.
		this.descriptionLabel = label;
		this.corbaModelHelper = helper;
	}

	public Object getValue() {
		return null;
	}

	protected Control createDialogBody(Composite parent) {
		Composite pComposite = getWidgetFactory().createComposite(parent,
				SWT.BORDER);

		initAccessible(pComposite);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		pComposite.setLayout(gridLayout);
		Label label = null;

		GridData data = new GridData(GridData.FILL_BOTH);
		pComposite.setLayoutData(data);

		// Interface table and filter text. Default filter is blank
		Group group = new Group(pComposite, SWT.NONE);
		group.setText(IDLDragAndDropOntoMessageFlowPluginMessages.DnD_Choice_Dialog_Interface_Label);
		group.setBackground(pComposite.getBackground());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);

		GridLayout ggl = new GridLayout();
		ggl.numColumns = 2;
		group.setLayout(ggl);

		// Get the list of interfaces from the corba model helper
		// then check for null or empty list and finally sort them
		interfacesList = corbaModelHelper
				.getAllInterfacesWhoHaveAtLeastOneOperation();

		if (interfacesList == null) {
			interfacesList = new ArrayList<String>();
		}

		// Sorting is skipped for zero or one element; a null list from the helper has already
		// become an empty list, so the table and size checks never see null.
		if (interfacesList.size() > 1) {
			Collections.sort(interfacesList, sc);
		}

		tableViewer = new TableViewer(group, SWT.BORDER | SWT.SINGLE);

		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		gd.horizontalSpan = 2;

		tableViewer.getControl().setLayoutData(gd);

		tableViewer.setContentProvider(new ArrayContentProvider());
		final IDLInterfaceViewFilter nameFilter = new IDLInterfaceViewFilter();
		tableViewer.addFilter(nameFilter);
		// set the sorter for the table
		tableViewer.setComparator(getViewerComparator());
		// The viewer comparator also sorts the table, so this presorted order matters mainly for
		// the contains and indexOf lookups the test methods use.
		tableViewer.setInput(interfacesList.toArray(new String[] {}));

		// With two or more interfaces the table is tall enough to show several rows; with one or
		// none it shrinks to about a single row.
		boolean moreThanOne = interfacesList.size() > 1;
		if (moreThanOne) {
			((GridData) tableViewer.getControl().getLayoutData()).heightHint = 58;
		} else {
			((GridData) tableViewer.getControl().getLayoutData()).heightHint = 20;
		}
		label = createLabel(group,
				FCBStrings.ExternalResourceDialog_FileSelectionFilterLabel);
		GridData data2 = (GridData) label.getLayoutData();
		data2.horizontalSpan = 2;
		final Text externalElementFilterText = new Text(group, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		gd.horizontalSpan = 2;

		externalElementFilterText.setLayoutData(gd);

		// Operation combo
		Group group2 = new Group(pComposite, SWT.NONE);
		group2.setText(IDLDragAndDropOntoMessageFlowPluginMessages.DnD_Choice_Dialog_Operation_Label);
		group2.setBackground(pComposite.getBackground());
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = 2;
		gd2.verticalIndent = 20;

		group2.setLayoutData(gd2);

		GridLayout oggl = new GridLayout();
		oggl.numColumns = 2;
		group2.setLayout(oggl);

		operationsListCombo = new Combo(group2, SWT.READ_ONLY);
		setControlLayoutAndColor(operationsListCombo, false);
		((GridData) operationsListCombo.getLayoutData()).horizontalSpan = 2;
		operationsListCombo.addSelectionListener(this);

		// set initial selected value for interface and operation
		Object firstItem = tableViewer.getElementAt(0);
		if (firstItem != null) {
			selectedInterfaceValue = (String) firstItem;
			// With a single interface no row is highlighted, but selectedInterfaceValue is still
			// set, so the operations combo is filled and OK can be enabled.
			if (moreThanOne)
				tableViewer.setSelection(new StructuredSelection(
						selectedInterfaceValue));
		} else
			selectedInterfaceValue = null;

		// Update the list of operatons (default empty) and the selected value
		// based on the selected interface (default null/empty)
		updateOperationsListAndComboAndSelectedValue();

		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleTableSelectionChanged();
			}
		});

		externalElementFilterText.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Up arrow moves focus to the interface table and down arrow to the operations
				// combo, so the filter field works as a keyboard bridge between them.
				if (e.keyCode == SWT.ARROW_UP) {
					tableViewer.getControl().setFocus();
				} else if (e.keyCode == SWT.ARROW_DOWN) {
					operationsListCombo.setFocus();
				}
			}
		});

		externalElementFilterText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				nameFilter.setFilterText(externalElementFilterText.getText());
				// After refiltering the first visible row is selected, which fires the selection
				// listener; when nothing matches there is no selection event, so the handler is
				// called directly to clear both chosen values.
				tableViewer.refresh(false);
				Object firstItem = tableViewer.getElementAt(0);
				if (firstItem != null)
					tableViewer.setSelection(new StructuredSelection(firstItem));
				else
					handleTableSelectionChanged();
			}
		});

		return pComposite;
	}

	/**
	 * Return the viewer comparator
	 * 
	 * @return the viewer comparator
	 */
	protected ViewerComparator getViewerComparator() {
		return new ViewerComparator() {
			public int compare(Viewer viewer, Object elementInterface1,
					Object elementInterface2) {

				// Elements are compared through their toString() values with the inherited
				// comparator, which is separate from the StringComparator used to sort the lists.
				return getComparator().compare(elementInterface1.toString(),
						elementInterface2.toString());
			}
		};
	}

	/**
	 * This will get the control and modify the enablement of OK
	 * accordingly.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The OK button only exists after the superclass creates it, and createDialogBody has
		// already set the initial selection, so the state is applied here.
		updateOKButton();
	}

	/**
	 * This method is used to get the operations list given the interface
	 * selected on the table. AND update the combo list. In addition, this
	 * method sets the selected value for the operations list
	 */
	private void updateOperationsListAndComboAndSelectedValue() {
		// With no interface selected the helper is not called, and the combo is cleared, because a
		// null list becomes empty.
		if (this.selectedInterfaceValue != null)
			this.operationsList = corbaModelHelper
					.getAllPublicOperationsFromInterface(this.selectedInterfaceValue);
		else
			this.operationsList = null;

		// Check for null and sort it
		if (this.operationsList == null) {
			this.operationsList = new ArrayList<String>();
		}

		if (this.operationsList.size() > 1) {
			Collections.sort(this.operationsList, sc);
		}

		boolean isThereElements = this.operationsList.size() > 0;

		this.operationsListCombo.setItems(this.operationsList
				.toArray(new String[this.operationsList.size()]));
		// The first operation is chosen automatically so that OK is enabled without the user
		// touching the combo; with no operations the value becomes null and OK stays disabled.
		if (isThereElements) {
			this.selectedOperationValue = this.operationsList.get(0);
			this.operationsListCombo.select(0);
		} else
			this.selectedOperationValue = null;
	}

	private Label createLabel(Composite parent, String labelText) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(labelText);
		setControlLayoutAndColor(label, true);
		return label;
	}

	protected void setControlLayoutAndColor(Control control, boolean isLabel) {
		setLayoutOnControl(control, isLabel, this.backgroundColour);
	}

	/**
	 * This method is used when the interface item in the table is modified. It
	 * will get the selected value or null.
	 */
	protected void handleTableSelectionChanged() {

		IStructuredSelection selection = (IStructuredSelection) this.tableViewer
				.getSelection();

		List<?> selectedList = selection.toList();
		// Anything other than exactly one selected element, including an empty selection, clears
		// the interface.
		if (selectedList != null && selectedList.size() == 1) {
			this.selectedInterfaceValue = (String) selectedList.get(0);
		} else {
			this.selectedInterfaceValue = null;
		}

		// make sure we update the operation list
		updateOperationsListAndComboAndSelectedValue();
		updateOKButton();
	}

	public void widgetDefaultSelected(SelectionEvent e) {

	}

	public void widgetSelected(SelectionEvent e) {

		if (e.getSource() == operationsListCombo) {
			int index = operationsListCombo.getSelectionIndex();
			// make sure there is an item selected but
			if (index == -1)
				index = 0;// Select the first item
			selectedOperationValue = operationsListCombo.getItem(index);
		}

		updateOKButton();
	}

	/**
	 * This method will update the enablement of the OK button. Just check
	 * first if the widget exists and if it has been initialized.
	 */
	private void updateOKButton() {
		// This may be called before the button bar exists or after the dialog is closed, so a
		// missing or disposed button is ignored.
		if (okButton != null && !okButton.isDisposed()) {
			okButton.setEnabled(this.selectedInterfaceValue != null
					&& this.selectedOperationValue != null);
		}
	}

	public String getSelectedInterfaceValue() {
		return selectedInterfaceValue;
	}

	public String getSelectedOperationValue() {
		return selectedOperationValue;
	}

	/**
	 * THIS IS USED FOR AUTOMATED TESTING PURPOSE ONLY
	 */
	public void test_pressOKButton() {
		WidgetHelper.select_Widget(okButton);
		System.out.println("PRessed OK button");
	}

	/**
	 * THIS IS USED FOR AUTOMATED TESTING PURPOSE ONLY
	 */
	public void test_pressCancelButton() {
		WidgetHelper.select_Widget(cancelButton);
		System.out.println("PRessed Cancel button");
	}

	/**
	 * THIS IS USED FOR AUTOMATED TESTING PURPOSE ONLY
	 */
	public void test_SelectInterface(String interfaceName) {
		if (interfaceName != null && this.interfacesList != null
				&& this.interfacesList.contains(interfaceName))
			this.tableViewer
					.setSelection(new StructuredSelection(interfaceName));
	}

	/**
	 * THIS IS USED FOR AUTOMATED TESTING PURPOSE ONLY
	 */
	public boolean test_InterfaceExistsInComboList(String interfaceName) {
		boolean result = false;
		if (interfaceName != null && this.interfacesList != null)
			result = this.interfacesList.contains(interfaceName);
		return result;
	}

	/**
	 * THIS IS USED FOR AUTOMATED TESTING PURPOSE ONLY
	 */
	public boolean test_OperationExistsInComboList(String operationName) {
		boolean result = false;
		if (operationName != null && this.operationsList != null)
			result = this.operationsList.contains(operationName);
		return result;
	}

	/**
	 * THIS IS USED FOR AUTOMATED TESTING PURPOSE ONLY
	 */
	public void test_SelectOperation(String operationName) {
		if (operationName != null && this.operationsList != null
				&& this.operationsList.contains(operationName)) {
			// The combo items were set from operationsList in the same order, so a list index is
			// also the combo index.
			int index = this.operationsList.indexOf(operationName);
			this.operationsListCombo.select(index);
			WidgetHelper.select_Widget(this.operationsListCombo);
		}
	}
}
