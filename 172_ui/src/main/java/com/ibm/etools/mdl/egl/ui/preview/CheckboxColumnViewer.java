/*
 * An abstract JFace viewer that shows a single-column checkbox table, with All/None buttons above
 * it and up/down arrow buttons beside it. The table's input must be a Vector: the content provider
 * lists its elements, and the arrow buttons reorder that same Vector in place. This object listens
 * to its own buttons, check changes and selection changes, and handled events end by notifying the
 * registered data-invalid listeners. getControl must build the widgets before setInput or any
 * other table call, because checkboxTableViewer is created there.
 */
package com.ibm.etools.mdl.egl.ui.preview;

import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.iseries.webtools.javabean.DataInvalidEvent;
import com.ibm.etools.iseries.webtools.javabean.IDataInvalidListener;

import java.util.Vector;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

public abstract class CheckboxColumnViewer
	extends Viewer
	implements Listener, ISelectionChangedListener, ICheckStateListener, ContextIds {

	public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$
	protected Composite parent, composite;

	/**
	 * Ignores the input argument and lists the viewer's current input Vector. Any non-Vector input
	 * raises ClassCastException, which is turned into an empty table.
	 */
	class ElementContentProvider implements IStructuredContentProvider {

		public ElementContentProvider() {
			super();
		}
		public void dispose() {
		}
		public Object[] getElements(Object arg0) {			
			try {
				return getAllElements().toArray();
			}
			catch (ClassCastException e) {
				return new Object[0];
			}
		}
		public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
		}
		public boolean isDeleted(Object element) {
			return false;
		}
	}

	/**
	 * SWT style bits, passed unchanged to CheckboxTableViewer.newCheckList in createTable.
	 */
	protected int style = 0;

	/**
	 * Text of the label above the table. It is read once in createContents, so a subclass must set
	 * it before the first getControl call.
	 */
	protected String mainLabelString = ""; //$NON-NLS-1$

	protected CheckboxTableViewer checkboxTableViewer;
	protected Button noneButton;
	protected Button allButton;
	protected Button downButton;
	protected Button upButton;
	/**
	 * First element of the latest non-empty selection. An empty selection leaves it unchanged. The
	 * up and down buttons move this element.
	 */
	protected Object currentElement;
	/**
	 * Each listener appears at most once, compared by reference, and none is null.
	 */
	protected Vector dataInvalidListeners = new Vector();

	/**
	 * Only stores its arguments; no widget exists until getControl runs.
	 */
	public CheckboxColumnViewer(Composite parent, int style) {

		this.parent = parent;
		this.style = style;
	}

	public abstract ILabelProvider getLabelProvider();

	public Object getInput() {

		return checkboxTableViewer.getInput();
	}
	
	/**
	 * Overwrite this method to determine which of the objects in the list 
	 * should be grayed out at creation time (and thereafter become checked only if the user unchecks
	 * them and then rechecks them). 
	 * 
	 * This method is called every time setInput() is called.
	 *
	 */
	protected void setUpGrayedElements() {
	}

	public void refresh() {
		checkboxTableViewer.refresh();
	}
	
	/**
	 * Builds the widgets on the first call only; later calls return the same composite.
	 */
	public Control getControl() {
		
		if (composite == null) createContents();
		
		return composite;
	}

	/**
	 * When reveal is true, selectionChanged is called directly with the viewer's resulting
	 * selection. This updates currentElement and notifies listeners.
	 */
	public void setSelection(ISelection selection, boolean reveal) {
		checkboxTableViewer.setSelection(selection);
		if (reveal)
			selectionChanged(new SelectionChangedEvent(this, checkboxTableViewer.getSelection()));
	}

	public ISelection getSelection() {

		return checkboxTableViewer.getSelection();
	}

	/**
	 * The steps run in a fixed order: set the input, select row 0, clear every check, let the
	 * subclass gray elements, then call the inputChanged hook with the new and old input. A
	 * ClassCastException at any step is swallowed and skips the steps after it. A null input does
	 * not clear the table; it only refreshes it.
	 */
	public void setInput(Object input) {
		Object oldInput = getInput();
		if (input != null) {
			try {
				checkboxTableViewer.setInput(input);
				setSelection(0);
				checkboxTableViewer.setAllChecked(false);
				setUpGrayedElements();
				inputChanged(input, oldInput);
			}
			catch (ClassCastException e) {
			}
		} else {
			refresh();
		}
	}

	/**
	 * The row is selected on the SWT Table directly, so a selection event is built by hand to
	 * update currentElement. An out-of-range index selects nothing, and an empty selection leaves
	 * currentElement unchanged.
	 */
	public void setSelection(int anInt) {

		checkboxTableViewer.getTable().select(anInt);

		selectionChanged(new SelectionChangedEvent(this, checkboxTableViewer.getSelection()));
	}

	/**
	 * The outer grid has two columns. Row one holds the label and the All/None button group. Row
	 * two is an inner composite spanning both columns, holding the table and the arrow buttons.
	 * Creation order sets grid placement, so the label must come before createTableButtons.
	 */
	protected Control createContents() {

		this.composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.makeColumnsEqualWidth = false;
		this.composite.setLayout(layout);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		this.composite.setLayoutData(gridData);

		Label topLabel = new Label(this.composite, SWT.LEFT);

		topLabel.setText(mainLabelString);

		GridData gd0 = new GridData();
		topLabel.setLayoutData(gd0);

		createTableButtons();

		Composite tableControlComposite = new Composite(this.composite, SWT.NONE);

		GridLayout tableComplayout = new GridLayout();
		tableComplayout.numColumns = 2;
		tableComplayout.marginWidth = 0;
		tableComplayout.marginHeight = 0;
		tableControlComposite.setLayout(tableComplayout);

		GridData tableControlComgridData = new GridData(GridData.FILL_BOTH);
		tableControlComgridData.horizontalSpan = 2;
		tableControlComposite.setLayoutData(tableControlComgridData);

		createTable(tableControlComposite);

		createUpDownButtons(tableControlComposite);

		return this.composite;
	}

	/**
	 * Registers this object for selection and check events, hides the header and gives the one
	 * column a weight, so it takes the full table width.
	 */
	protected void createTable(Composite parent) {

		checkboxTableViewer =
			CheckboxTableViewer.newCheckList(parent, style);

		checkboxTableViewer.setContentProvider(new ElementContentProvider());

		checkboxTableViewer.setLabelProvider(getLabelProvider());
		checkboxTableViewer.addSelectionChangedListener(this);
		checkboxTableViewer.addCheckStateListener(this);

		Table table = checkboxTableViewer.getTable();
		table.setHeaderVisible(false);
		table.setLayout(new GridLayout());

		// The table spans three rows of the inner two-column grid, so the arrow buttons stack in
		// the second column beside it.
		int vertSpan = 3;

		GridData gdaTable = new GridData(GridData.FILL_BOTH);
		gdaTable.verticalSpan = vertSpan;
		table.setLayoutData(gdaTable);

		new TableColumn(table, SWT.NONE);

		TableLayout tlayout = new TableLayout();
		ColumnWeightData layData = new ColumnWeightData(150);
		tlayout.addColumnData(layData);
		table.setLayout(tlayout);

	}

	/**
	 * Both buttons send their selection events to handleEvent, which compares the event's widget
	 * against these fields.
	 */
	protected void createTableButtons() {

		Composite buttonComposite = new Composite(this.composite, SWT.NONE);
		GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 2;
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.FILL_HORIZONTAL));

		allButton = new Button(buttonComposite, SWT.NONE);
		WorkbenchHelp.setHelp(allButton, ALL_BUTTON);
		allButton.setText(MdlUIPlugin.getResourceString("_ALL")); //$NON-NLS-1$
		allButton.setToolTipText(MdlUIPlugin.getResourceString("_ALL_BUTTON_TOOL_TIP")); //$NON-NLS-1$
		allButton.addListener(SWT.Selection, this);

		GridData gdAll = new GridData(GridData.HORIZONTAL_ALIGN_END);

		allButton.setLayoutData(gdAll);

		noneButton = new Button(buttonComposite, SWT.NONE);
		WorkbenchHelp.setHelp(noneButton, NONE_BUTTON);
		noneButton.setText(MdlUIPlugin.getResourceString("_NONE")); //$NON-NLS-1$
		noneButton.setToolTipText(MdlUIPlugin.getResourceString("_NONE_BUTTON_TOOL_TIP")); //$NON-NLS-1$
		noneButton.addListener(SWT.Selection, this);

		GridData gdNone = new GridData(GridData.HORIZONTAL_ALIGN_END);

		noneButton.setLayoutData(gdNone);

	}

	/**
	 * The arrow buttons sit in the inner grid's second column next to the table. Their events
	 * reach handleEvent, which moves currentElement.
	 */
	protected void createUpDownButtons(Composite parent) {

		upButton = new Button(parent, SWT.ARROW | SWT.UP);
		WorkbenchHelp.setHelp(upButton, UP_BUTTON);
		upButton.setToolTipText(MdlUIPlugin.getResourceString("_UP_BUTTON_TOOL_TIP")); //$NON-NLS-1$
		upButton.addListener(SWT.Selection, this);

		GridData gd1 = new GridData(33);
		upButton.setLayoutData(gd1);
		upButton.addListener(1024, this);

		downButton = new Button(parent, SWT.ARROW | SWT.DOWN);
		WorkbenchHelp.setHelp(downButton, DOWN_BUTTON);
		downButton.setToolTipText(MdlUIPlugin.getResourceString("_DOWN_BUTTON_TOOL_TIP")); //$NON-NLS-1$
		downButton.addListener(SWT.Selection, this);
		GridData gd2 = new GridData(33);
		downButton.setLayoutData(gd2);
		downButton.addListener(1024, this);

	}

	/**
	 * Null is ignored. Duplicates are found by reference (==), not equals. Setting i to size ends
	 * the loop early.
	 */
	public void addDataInvalidListener(IDataInvalidListener aListener) {

		if (aListener != null) {
			boolean alreadyThere = false;

			for (int i = 0; i < dataInvalidListeners.size(); i++) {
				if (dataInvalidListeners.get(i) == aListener) {
					alreadyThere = true;
					i = dataInvalidListeners.size();
				}
			}

			if (!alreadyThere) {
				dataInvalidListeners.add(aListener);
			}
		}

	}

	/**
	 * Listeners are called one after another in the order they were added, each with a new event
	 * whose data is this viewer.
	 */
	protected void fireDataInvalidEvent() {

		for (int i = 0; i < dataInvalidListeners.size(); i++) {
			IDataInvalidListener aListener = (IDataInvalidListener) dataInvalidListeners.get(i);

			if (aListener != null) {

				DataInvalidEvent addEvent = new DataInvalidEvent();
				addEvent.text = MdlUIPlugin.getResourceString("_CALLED_FROM_FIELDVIEWER"); //$NON-NLS-1$
				addEvent.data = this;

				aListener.handleInvalidData(addEvent);
			}
		}

	}

	/**
	 * Events from any other widget return at once, with no refresh and no notification. For
	 * example, with input [A, B, C] and currentElement B, an up click swaps B and A in the Vector,
	 * giving [B, A, C], and refresh then redraws the table in that order.
	 */
	public void handleEvent(Event anEvent) {

		Widget widget = anEvent.widget;

		if (widget == allButton)

			checkboxTableViewer.setAllChecked(true);

		else if (widget == noneButton)

			uncheckAllElements();

		else if (widget == upButton)

			promoteCurrent();

		else if (widget == downButton)

			demoteCurrent();

		else
			return;

		refresh();

		fireDataInvalidEvent();
	}

	/**
	 * After the user's click, getChecked returns the new state, so negating it restores the
	 * previous state. Listeners are notified for every check change, grayed or not.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		Object element = event.getElement();
		if (checkboxTableViewer.getGrayed(event.getElement())){
			//Grayed elements can not be unchecked, so they simulate being checked.
			//We set the value back anyway to be sure
			checkboxTableViewer.setChecked(element, !checkboxTableViewer.getChecked(event.getElement()));
			refresh();
		}
		fireDataInvalidEvent();
	}

	/**
	 * Throws ClassCastException unless the selection is an IStructuredSelection. An empty
	 * selection changes nothing and notifies no one.
	 */
	public void selectionChanged(SelectionChangedEvent theEvent) {

		IStructuredSelection selection = (IStructuredSelection) theEvent.getSelection();

		if (!selection.isEmpty()) {

			currentElement = selection.getFirstElement();

			fireDataInvalidEvent();
		}
	}

	public Object getCurrentElement() {

		return currentElement;
	}

	/**
	 * Swaps currentElement with the element after it in the input Vector. Nothing happens if
	 * currentElement is not found (indexOf uses equals) or is last: with [A, B, C] and current C,
	 * index 2 equals size minus one. handleEvent does the refresh afterwards.
	 */
	protected void demoteCurrent() {

		if (currentElement != null) {

			Vector allElements = getAllElements();
			int index = allElements.indexOf(currentElement);

			if (index != -1 && index != allElements.size() - 1) {

				Object elPlusOne = allElements.get(index + 1);
				allElements.set(index, elPlusOne);

				allElements.set(index + 1, currentElement);

			}
		}
	}

	/**
	 * The mirror of demoteCurrent: it swaps with the element before, and nothing happens at index
	 * 0 or when currentElement is not found.
	 */
	protected void promoteCurrent() {

		if (currentElement != null) {

			Vector allElements = getAllElements();
			int index = allElements.indexOf(currentElement);

			if (index != -1 && index != 0) {

				Object elMinusOne = allElements.get(index - 1);
				allElements.set(index, elMinusOne);

				allElements.set(index - 1, currentElement);

			}
		}
	}

	/**
	 * Returns the viewer's own input object cast to a Vector, so promote and demote edit the
	 * caller's Vector. A non-Vector input throws ClassCastException.
	 */
	protected Vector getAllElements() {

		return (Vector) checkboxTableViewer.getInput();
	}
	
	/**
	 * Exactly the given elements become checked and all others unchecked. No data-invalid
	 * listeners are notified.
	 */
	public void checkElements(Object elementsArray[]) {
		checkboxTableViewer.setCheckedElements(elementsArray);
	}

	protected void uncheckAllElements() {
		checkboxTableViewer.setAllChecked(false);
	}

}
