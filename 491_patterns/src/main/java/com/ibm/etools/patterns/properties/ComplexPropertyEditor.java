package com.ibm.etools.patterns.properties;

import com.ibm.etools.patterns.IPatternConstants;
import com.ibm.etools.patterns.IPatternIconsConstants;
import com.ibm.etools.patterns.POVEditorRegistry;
import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;
import com.ibm.etools.patterns.properties.complexEditors.IPatternRowsViewer;
import com.ibm.etools.patterns.utils.DocumentUtils;
import com.ibm.etools.patterns.utils.DomUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.logging.Level;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class ComplexPropertyEditor
extends AbstractPropertyEditor
implements IPatternConstants, IPatternIconsConstants {

	public static final String copyright =
			"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	public static final String ANY_VALUE = "*AnyValue";
	public static final String BUTTON_PADDING_TEXT = "  "; //$NON-NLS-1$	
	/**
	 * default width of a column
	 */
	protected int defaultColumnWidth = 250;
	/**
	 * table widthHint
	 */
	protected int tableWidthHint = 200;
	/**
	 * table height hint
	 */
	protected int tableHeightHint = 100;
	/**
	 * table height span
	 */
	protected int tableHeightSpan = 4;
	protected ComplexPropertyModel viewModel = null;
	private Composite container;
	protected Button addButton;
	protected Button editButton;
	protected Button deleteButton;
	protected Button moveUpButton;
	protected Button moveDownButton;
	protected Table table;
	protected TableViewer tableViewer;
	/**
	 * Column headings for the complex property editor
	 * are determained from the dialogPropertyEditors list (names of children adapters
	 */
	protected String[] columnHeadings = null;
	/**
	 * Default value for each complex property
	 */
	protected List<String> defaultValuesForColumns = new java.util.ArrayList<String>();
	/**
	 * A cell editor for each column.
	 * This array not used by the editor now.
	 */
	protected CellEditor cellEditors[] = null;
	protected Composite parentComposite = null;
	protected ComplexPropertyEntryDialog complexEntryDialog =
			null;
	private NodeList povMetaXMLNodes;
	/**
	 * Set to a list of IPOVEditorAdapters on which total descriptor is based
	 */
	protected List<IPOVEditorAdapter> dialogPropertyEditors =
			Collections.emptyList();

	public ComplexPropertyEditor() {
		super();
	}
	/**
	 * @return ComplexPropertyModel
	 * This model is a strange list consisting strictly of lists
	 * of objects. Each list represents a row in the table viewer(when the property editor is active).
	 * Each object in a given row is either a String(value of a property descriptor)
	 * or a PropertyEditor(in this case dialog is used as a property).
	 */
	public ComplexPropertyModel getViewModel() {
		return viewModel;
	}
	
	/**
	 * Returns message to be displayed.
	 * If such string is returned validation of the property editor failed.
	 * 
	 * @return String
	 */
	public String isValid() {
		//Checks to see if is required but not there
		if (required && viewModel != null && viewModel.getRows().size() == 0) {
			viewModel.setLastMessageSeverity(4);
			return PatternUIMessages.StringPropertyEditor_errorOnRequired;//generic error message
		}
		if (viewModel != null) {
			String msg = viewModel.isValid(); // complexProperty editor is valid only if its model is
			return msg;
		}
		return null;

	}
	
	/**
	 * Sets current value on the property editor.
	 * Value is an XML node list taken from the BeanPropertyNode.
	 * Method responsible for parsing that passed XML and
	 * putting parsed values on viewModel and table viewer.
	 *
	 * @param value Object
	 */
	public void setCurrentValue(Object value) {
		//Clear the model
		if (viewModel == null)
			viewModel = new ComplexPropertyModel();
		// clear() only empties the attached viewers; the rows are replaced by the parser calls
		// below. If value is not a NodeList or gives no nodes, the old rows stay in the model but
		// the table is left empty.
		viewModel.clear();
		if (value != null && (value instanceof NodeList)) {
			List list = readDataFromPOVXML((NodeList) value);
			//This is a hack. Child(top) node is the same as property name
			// PoV inserts required child(s) on the bean for properties
			// without value.
			// In other cases we do not care about that child.
			if (list != null && !list.isEmpty()) {
				Node child = (Node) list.get(0);
				String nodeName = child.getNodeName();
				// A first element named after the property means its children are the rows
				// themselves; any other first node means the list is read as meta XML of "row"
				// elements with "column"/"value" children.
				if (nodeName != null && nodeName.equals(this.propertyName)) {
					//This have to be a pov file. Hard to know.
					NodeList children = child.getChildNodes();
					List lineNodes = readDataFromPOVXML(children);
					viewModel.setRowFromPovXML(lineNodes);
				} else
					viewModel.setRows(readDataFromPOVMetaXML((NodeList) value));
			}
		}
		// Setting the input attaches the content provider as a change listener on viewModel and
		// rebuilds the table; tableViewer must already exist, so createControls has to run before
		// this.
		tableViewer.setInput(viewModel);

	}
	/**
	 * Returned value of a compoexProperty editor is XML document
	 * In case its viewModel does not have any values it will return null.
	 *
	 * @return Object
	 */
	public Object getValue() {
		// Stays null when there are no rows or when building the document throws, so callers get
		// null for an empty table.
		Document document = null;
		try {
			if (viewModel != null) {
				List rows = viewModel.getRows();
				if (rows != null && !rows.isEmpty()) {

					document = DomUtils.createDocument();//CREATE DOCUMENT
					Element propertyEl = document.createElement(
							getPropertyName());
					document.appendChild(propertyEl);//PROPERTY NAME ELEMENT

					for (int i = 0; i < rows.size(); i++) {
						Element rowEl = document.createElement("row"); //$NON-NLS-1$
						List row = (List) rows.get(i);
						// Starts at 1 to skip the status column that addRow and the parsers put in
						// front of every row; only cells with a heading and a non-null value
						// become child elements. Two rows with values "a","b" under headings X,Y
						// give <prop><row><X>a</X><Y>b</Y></row><row>...</row></prop>.
						for (int j = 1; j < row.size(); j++) {
							Object cell = row.get(j);
							if (columnHeadings != null && j < columnHeadings.length && columnHeadings[j] != null && cell != null) {
								Element columnEl = document.createElement(columnHeadings[j]);
								columnEl.setTextContent(cell.toString());
								rowEl.appendChild(columnEl);
							}
						}
						propertyEl.appendChild(rowEl);
					}
					return document;
				}
			}
		} catch (Exception e) {
			PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
		}

		return document;
	}

	public List getListValue() {
		// OK, return an empty list if nothing is there.
		if (viewModel == null)
			return Collections.EMPTY_LIST;
		else
			return viewModel.getRows();
	}

	public void createControls(Composite parent) {
		container = new Composite(parent, SWT.NONE);
		container.setBackground(parent.getBackground());
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 1;
		gridLayout.marginHeight = 1;
		container.setLayout(gridLayout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		container.setLayoutData(gridData);
		GridData table_gridData = new GridData(GridData.FILL_BOTH);
		table_gridData.widthHint = tableWidthHint;
		table_gridData.heightHint = tableHeightHint;
		table_gridData.verticalSpan = tableHeightSpan;
		// create the TableViewer.
		createTableViewer(container);
		// Runs before buttons exist; a required, empty property marks the model with the error
		// severity if a model is already present.
		isValid();
		tableViewer.getTable().setLayoutData(table_gridData);
		if (!readOnly)
			createButtons(container);//CREATE ADD/EDIT/DELETE/UP-MOVE/DOWN-MOVE BUTTONS NEXT TO TABLE
	}//--- createControls() ---

	protected List<Node> readDataFromPOVXML(NodeList list) {

		List lineNodes = new ArrayList();
		if (list != null) {
			for (int i = 0; i < list.getLength(); i++) {
				Node lineNode = list.item(i);
				// Only the lines are allowed.
				if (!(lineNode instanceof Text))
					lineNodes.add(lineNode);
			}
			return lineNodes;
		}
		return lineNodes;
	}

	/**
	 * copy @see readDataFromPOVXML but for POVMetaXML
	 * @param list
	 * @return
	 */
	protected List<Node> readDataFromPOVMetaXML(NodeList list) {
		List<Node> lineNodes = null;
		if (list != null && list.getLength() > 0)
			lineNodes = DocumentUtils.getNodesByName(list, "row");
		return lineNodes;
	}
	/**
	 * Creates Table viewer
	 *
	 * @param composite Composite
	 */
	protected void createTableViewer(Composite composite) {
		// create the TableViewer.
		// First parameter is the parent composite, the second parameter
		// is the styles for the TableViewer
		tableViewer = new TableViewer(composite, 
				SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE | SWT.BORDER);
		table = tableViewer.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		// Must set up this information on Table, otherwise won't work.
		// NOTE: This is SWT stuff, not the JFace TableViewer stuff
		List<String> headings = new java.util.ArrayList<String>();
		// Since there are unknown number of columns, construct each one.
		// and create a corresponding Tablelayout to match

		TableLayout layout = new TableLayout();
		//The first column is a hidden column than contains an error icon.
		TableColumn column = new TableColumn(table, SWT.LEFT, 0);
		column.setResizable(false);
		layout.addColumnData(new ColumnPixelData(20, true));
		// Keeps defaultValuesForColumns aligned with columnHeadings; each parsed row starts as a
		// copy of this list, so index 0 here is the status column's slot.
		defaultValuesForColumns.add(0, ""); //$NON-NLS-1$
		// Column 0 is the row-status column: the heading is a placeholder that can never match a
		// real property name, so indexOfColumnInArray and getValue never map data to it. Every row
		// list therefore has one more element than dialogPropertyEditors, and data columns start
		// at index 1.
		headings.add("$$IBM$$ERROR$$");//Set a non real label here to prevent mixing the data with labels. This is a hack. It is not visible so it is don't care
		if (!(dialogPropertyEditors == null || dialogPropertyEditors.isEmpty())) {
			// Create the display columns for each property editor
			int index = 1;
			IPOVEditorAdapter propEditor = null;
			Object defVal = null;
			for (Iterator iter = dialogPropertyEditors.iterator(); iter.hasNext();) {
				propEditor = (IPOVEditorAdapter) iter.next();	
				headings.add(propEditor.getName()); // internal name : needed to map column to panel child property editor
				defVal = propEditor.getDefaultValue(); // Save default value, used to set value when panel is canceled
				defaultValuesForColumns.add(defVal != null ? defVal.toString() : ""); //$NON-NLS-1$						
				int style = SWT.LEFT;
				int width = defaultColumnWidth;
				//Lets figure out if this remote editor consist of any definistion psecified
				// in the Pov Meta file
				if(povMetaXMLNodes != null){
					Node columnDescriptor = null;
					NamedNodeMap attributes = null;
					String attrName = null;
					for ( int j = 0 ; j < povMetaXMLNodes.getLength() ; j++ ) {
						columnDescriptor = povMetaXMLNodes.item(j);
						if(columnDescriptor.getNodeName().equals("columnDescriptor")){ //$NON-NLS-1$
							attributes = columnDescriptor.getAttributes();
							attrName = DocumentUtils.getNodeAttributeStringValue(attributes,"name",""); //$NON-NLS-1$//$NON-NLS-2$
							if(attrName.equals(propEditor.getName())){ //I have a match									
								String styleStr = DocumentUtils.getNodeAttributeStringValue(attributes,"style",""); //$NON-NLS-1$//$NON-NLS-2$
								style = POVEditorRegistry.getStyle(styleStr); 
								width = DocumentUtils.getNodeAttributeIntValue(attributes,"width", defaultColumnWidth); //$NON-NLS-1$
							}
						}						
					}
				}
				// Data columns are inserted at 1, 2, ... after the fixed status column at 0, in
				// the order of dialogPropertyEditors, matching the order of the default values and
				// headings.
				column = new TableColumn(table, style, index);
				column.setText(propEditor.getDisplayName()); // display name
				layout.addColumnData(new ColumnPixelData(width, true));
				index++;
			}
			//	end of loop creation of columns
		}//--- create columnar information ---
		table.setLayout(layout);
		// Then optional Table information
		tableViewer.setUseHashlookup(true);
		// Set the content and label providers
		tableViewer.setContentProvider(new RowContentProvider());
		tableViewer.setLabelProvider(new RowLabelProvider());

		if (headings != null) {
			columnHeadings = (String[]) headings.toArray(new String[headings.size()]);
			tableViewer.setColumnProperties(columnHeadings);
		}
		// this listener controls the enable/disable state of the buttons
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				updateButtonsState();
			}

		});
	}//--- createTableViewer() ---

	/**
	 * Creates the buttons next to the table
	 * @param parentComposite
	 */
	protected void createButtons(Composite parentComposite) {
		// -------------------------------------------------------------------------
		// Add button
		// -------------------------------------------------------------------------
		this.parentComposite = parentComposite;
		addButton = createButton(parentComposite, PatternUIMessages.ComplexProperties_AddButton);
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Open dialog for collecting table row info
				String dlgTitle = NLS.bind(PatternUIMessages.ComplexProperties_AddDlgTitle,displayName);
				complexEntryDialog = new ComplexPropertyEntryDialog(parentComposite.getShell(), dialogPropertyEditors,dlgTitle, 
						0);
				int returnCode = complexEntryDialog.open();// open the dialog
				Object newRow = null;
				List list = null;
				if (returnCode == Window.OK) {
					newRow = complexEntryDialog.getValue();
					// A cancelled dialog or an empty value adds no row and sends no event.
					if (newRow != null && !((List)newRow).isEmpty()) {  
						viewModel.addRow((List)newRow);	
						// setChanged must come before notifyObservers, or Observable sends
						// nothing.
						setChanged();
						list = EventActionsConfigurationManager.getEventsForMethod("valueChanged",
								new Boolean(enable));
						notifyObservers(list);
					}
				}
				complexEntryDialog = null;
			}
		});
		// -------------------------------------------------------------------------
		// Edit button
		// -------------------------------------------------------------------------
		editButton = createButton(parentComposite, PatternUIMessages.ComplexProperties_EditButton);
		editButton.setEnabled(false);
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// Open dialog for inputing & validating new table row info
				String dlgTitle = NLS.bind(PatternUIMessages.ComplexProperties_EditDlgTitle,displayName);
				List selectedRow = (List) ((IStructuredSelection) tableViewer
						.getSelection()).getFirstElement();
				complexEntryDialog =
						new ComplexPropertyEntryDialog(
								parentComposite.getShell(),
								dialogPropertyEditors,
								dlgTitle,selectedRow,table.getSelectionIndex());
				// Return new values (if OK pressed)
				int returnCode = complexEntryDialog.open();
				if (returnCode == Window.OK ) {
					// Updates the selected list in place, so the viewer sees the change through
					// the same row object.
					viewModel.updateRow(selectedRow,complexEntryDialog.getValue());
					setChanged();
					List list = EventActionsConfigurationManager.getEventsForMethod("valueChanged",
							new Boolean(enable));
					notifyObservers(list);
				}

				complexEntryDialog = null;

			}
		});
		// -------------------------------------------------------------------------
		// Delete button
		// -------------------------------------------------------------------------
		deleteButton = createButton(parentComposite, BUTTON_PADDING_TEXT+PatternUIMessages.ComplexProperties_DeleteButton+BUTTON_PADDING_TEXT);
		deleteButton.setEnabled(false);
		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				List selectedRow =
						(List) ((IStructuredSelection) tableViewer.getSelection())
								.getFirstElement();
				viewModel.removeRow(selectedRow);
				setChanged();
				List list = EventActionsConfigurationManager.getEventsForMethod("valueChanged",
						new Boolean(enable));
				notifyObservers(list);
			}
		});
		// -------------------------------------------------------------------------
		// Composite and buttons for moving selection up/down one position
		// -------------------------------------------------------------------------
		Composite c = new Composite(parentComposite, SWT.NONE);
		c.setBackground(parentComposite.getBackground());
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		c.setLayout(gl);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gd.verticalAlignment = GridData.END;
		c.setLayoutData(gd);
		// -------------------------------------------------------------------------
		// Move Up button
		// -------------------------------------------------------------------------
		Image upIcon = PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_MOVE_UP_URI_KEY");
		moveUpButton = createImageButton(c, upIcon, null);
		// Disabled initially
		moveUpButton.setEnabled(false);
		moveUpButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				List selectedRow = (List) ((IStructuredSelection) tableViewer
						.getSelection()).getFirstElement();
				viewModel.moveRowUp(selectedRow);
				setChanged();
				List list = EventActionsConfigurationManager.getEventsForMethod("valueChanged",
						new Boolean(enable));
				notifyObservers(list);

			}
		});
		// -------------------------------------------------------------------------
		// Button for moving selection down one position
		// -------------------------------------------------------------------------
		Image downIcon = PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_MOVE_DOWN_URI_KEY");
		moveDownButton = createImageButton(c, downIcon,null);
		moveDownButton.setEnabled(false);
		moveDownButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				List selectedRow =
						(List) ((IStructuredSelection) tableViewer.getSelection())
								.getFirstElement();
				viewModel.moveRowDown(selectedRow);
				setChanged();
				List list = EventActionsConfigurationManager.getEventsForMethod("valueChanged",
						new Boolean(enable));
				notifyObservers(list);
			}
		});

	}//--- createButtons() ---

	/*
	 * Helper method for constructing a push button
	 */
	protected Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH | SWT.CENTER);
		button.setText(label);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.BEGINNING;
		button.setLayoutData(gridData);
		return button;
	}

	protected Button createImageButton(Composite parent, Image image,
			String label) {
		Button button = new Button(parent, SWT.PUSH | SWT.CENTER);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.END;
		button.setLayoutData(gridData);
		button.setImage(image);
		if (label != null && label.length() > 0)
			button.setToolTipText(label);
		return button;
	}

	/*
	 * Disables buttons depending on the current table selection.
	 */
	public void updateButtonsState() {
		// Selection is SINGLE, so count is 0 or 1. Up needs a row above and Down needs a row
		// below, e.g. with 3 rows and index 2 only Up is enabled.
		int count = table.getSelectionCount();
		int index = table.getSelectionIndex();
		int numRows = table.getItemCount();

		if (deleteButton != null && !deleteButton.isDisposed())
			deleteButton.setEnabled(count > 0);

		if (editButton != null && !editButton.isDisposed())
			editButton.setEnabled(count == 1);

		if (moveUpButton != null && !moveUpButton.isDisposed())
			moveUpButton.setEnabled(count == 1 && index > 0);

		if (moveDownButton != null && !moveDownButton.isDisposed())
			moveDownButton.setEnabled(count == 1 && index < numRows - 1);
	}

	/*
	 * Indicate whether or not this property editor has been disposed.
	 */
	public boolean isDisposed() {
		if (table == null || table.isDisposed())
			return true;
		else
			return false;
	}
	/**
	 * Row Label Provider
	 */
	public class RowLabelProvider
	extends LabelProvider
	implements ITableLabelProvider {

	public String getColumnText(Object element, int columnIndex) {
		// Column 0 only shows the error icon, never text.
		if (columnIndex == 0 || element == null)
			return null;
		if (element instanceof List) {
			List rowData = (List) element;
			// The row must hold a value for every table column index, or get() throws.
			Object object = rowData.get(columnIndex); // Can be a String (value of a property descriptor)
			// Or a properties editor (dialog)
			if (object != null) // Probably the value of a props descriptor
				return object.toString();
		}
		return null; // no text for object (there should be a label here)
	}

	public Image getColumnImage(Object element, int columnIndex) {
		if (element != null && element instanceof List) {
			List rowData = (List) element;
			switch (columnIndex) {
			case 0: // put the error icon in the corresponding vector is true
				// indexOf uses equals(), so of two equal rows both show the first row's error
				// flag.
				int index = viewModel.getRows().indexOf(rowData);
				if( index >= 0 && viewModel.getErrors().size() > index){
					if(((Boolean)viewModel.getErrors().get(index)).booleanValue())
						return PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_ERROR_CELL_URI_KEY");
				}

				return null;
			default:
				return null;
			}
		}
		return null;
	}
	}//--- inner class RowLabelProvider ---

/*
 * This public method prevents the user to modify the current value of the
 * property editor on the Property pallete table.
 */
public void setEnable(boolean enable) {
	// Only the table and the Add button are switched; Edit, Delete and the move buttons keep their
	// selection-driven state.
	setControlEnable(enable,table);
	setControlEnable(enable,addButton);
}

private void setControlEnable(boolean enable, Control ctrl){
	if (ctrl != null && !ctrl.isDisposed())
		ctrl.setEnabled(enable);
}

public void setVisible(boolean b) {
	((GridData)container.getLayoutData()).exclude = !b;
	container.setVisible(b);
	((GridData)table.getLayoutData()).exclude = !b;
	table.setVisible(b);
	((GridData)addButton.getLayoutData()).exclude = !b;
	addButton.setVisible(b);
	((GridData)editButton.getLayoutData()).exclude = !b;
	editButton.setVisible(b);
	((GridData)deleteButton.getLayoutData()).exclude = !b;
	deleteButton.setVisible(b);
	((GridData)moveUpButton.getLayoutData()).exclude = !b;
	moveUpButton.setVisible(b);
	((GridData)moveDownButton.getLayoutData()).exclude = !b;
	moveDownButton.setVisible(b);
	// Lays out the fourth ancestor if there is one, else the third, so the surrounding page
	// shrinks or grows with the editor; with fewer than three ancestors no layout is done.
	if(container.getParent() != null && container.getParent().getParent() != null && container.getParent().getParent().getParent() != null){
		if(container.getParent().getParent().getParent().getParent() != null)
			container.getParent().getParent().getParent().getParent().layout(true);
		else
			container.getParent().getParent().getParent().layout(true);
	}	
}

public class ComplexPropertyModel {
	//consistent indices with array in ComplexPropertyEditor
	private List<List<Object>> rows = new ArrayList<List<Object>>();
	private List errors = new ArrayList();
	protected int messageSeverity = 0;
	private Set changeListeners = new HashSet(); //IPatternRowsViewer currently table viewer
	/**
	 * internal model and viewer changes made at the direction of the user via
	 * the PropertiesView. This should only be used by internal code when the
	 * model data or viewer selection changes i.e. do not use to hide going to
	 * and from dialog to model, ONLY use for model to viewer and VIEWER to model
	 * changes.
	 */
	private boolean internalViewModelUpdate = false;

	public ComplexPropertyModel() {
		super();
	}

	public List<List<Object>> getRows() {
		return rows;
	}

	public void clear(){
		Iterator<IPatternRowsViewer> iter = changeListeners.iterator();
		while(iter.hasNext()){
			IPatternRowsViewer viewer = iter.next();
			viewer.clear();
		}
	}

	private void updateViewers(){
		Iterator<IPatternRowsViewer> iter = changeListeners.iterator();
		while(iter.hasNext()){
			IPatternRowsViewer viewer = iter.next();
			viewer.addRows(rows.toArray());
		}
		notifyRefresh();
	}
	
	public List getErrors() {
		return errors;
	}

	public void initializeErrorList(int listSize){
		if(errors != null)
			errors.clear();
		for(int i = 0; i < listSize; i++)
			errors.add(new Boolean(false));
	}

	public void addRow(List fields) {
		internalViewModelUpdate = true;
		// Changes the caller's list in place: the dialog's value gains a leading "" for the status
		// column, so a row built from N editors holds N+1 elements.
		fields.add(0, ""); // Leftmost column for icon actually
		rows.add(fields);
		// errors is kept index-for-index with rows; every method that adds, removes or moves a row
		// must do the same to errors, or getColumnImage shows the icon on the wrong row.
		errors.add(new Boolean(false));
		Iterator<IPatternRowsViewer> iter = changeListeners.iterator();
		while(iter.hasNext()){
			IPatternRowsViewer viewer = iter.next();
			viewer.addRow(fields);
		}
		internalViewModelUpdate = false;
	}
	
	public int findRow(List fields){
		if(fields == null)
			return -1;
		int ret = -1;
		for(int i = 0; i < rows.size(); i++){
			// Looks for the very same list object first, and keeps the last such match, so rows
			// that are equal but distinct objects are told apart; equals() is used only when no
			// identical object is present.
			if(fields == rows.get(i)) // the last match
				ret = i;
		}
		// no identical row found, fall back to an equality lookup
		if(ret == -1)
			ret = rows.indexOf(fields);
		return ret;
	}

	public void removeRow(List fields) {
		int index = findRow(fields);
		if (index >= 0) {
			// Found the row, delete the row entry.
			Iterator<IPatternRowsViewer> iter = null;
			internalViewModelUpdate = true;
			if(rows != null && !rows.isEmpty())
				rows.remove(index);
			if(errors != null && !errors.isEmpty() && errors.size() > index)
				errors.remove(index);
			iter = changeListeners.iterator();
			while(iter.hasNext()){
				IPatternRowsViewer viewer = iter.next();
				viewer.removeRow(fields);
			}
			internalViewModelUpdate = false;
		}
	}

	/*
	 * replace the values of row 'fows' with those of 'newValue'.
	 */
	public void updateRow(List fows, List newValue) {
		if (newValue == null || fows == null)
			return;
		internalViewModelUpdate = true;
		// newValue has no status column, so value i goes to row slot i+1; newValue must not have
		// more elements than the row has data slots, or set() throws.
		for(int i = 0; i < newValue.size(); i++)
			// Offset by 1 since we have added an icon column leftmost
			fows.set(i+1, newValue.get(i));
		notifyRefresh();
		internalViewModelUpdate = false;
	}

	public void notifyRowChanged(List<Object> fields) {
		Iterator<IPatternRowsViewer> iter = changeListeners.iterator();
		while(iter.hasNext()){
			IPatternRowsViewer viewer = iter.next();
			viewer.updateRow(fields);
		}
	}

	public void notifyRefresh(){
		Iterator<IPatternRowsViewer> iter = changeListeners.iterator();
		while(iter.hasNext()){
			IPatternRowsViewer viewer = iter.next();
			viewer.refreshViewer();
		}
	}

	public void moveRowUp(List row) {
		if(row == null || rows.size() < 2) // nothing to do
			return ;
		int index = findRow(row);
		if (index > 0) {
			internalViewModelUpdate = true;
			Object element = null;
			if(rows != null && !rows.isEmpty()){
				element = rows.remove(index);
				// The row is removed and put back one slot earlier; errors is moved the same way
				// just below to keep both lists in step.
				rows.add(index-1,row);
			}
			if(errors != null && !errors.isEmpty()){
				element = errors.remove(index);
				errors.add(index-1,element);
			}
			notifyRefresh();
			internalViewModelUpdate = false;
		}		
	}

	public void moveRowDown(List row) {
		if(row == null || rows.size() < 2) // nothing to do
			return ;
		int index = findRow(row);
		// This test does not stop the last row: index+1 then equals rows.size() after the remove,
		// and add() appends it at the end, so the order is unchanged. The Down button is disabled
		// for the last row in updateButtonsState.
		if (index >= 0 && index < rows.size() ) {
			internalViewModelUpdate = true;
			Object element = null;
			if(rows != null && !rows.isEmpty()){
				element = rows.remove(index);
				rows.add(index+1,row);
			}
			if(errors != null && !errors.isEmpty()){
				element = errors.remove(index);
				errors.add(index+1,element);
			}
			notifyRefresh();
			internalViewModelUpdate = false;
		}
	}

	public void removeChangeListener(IPatternRowsViewer l) {
		changeListeners.remove(l);
	}

	public void addChangeListener(IPatternRowsViewer l) {
		changeListeners.add(l);
	}

	public String isValid(){
		
		return null;
	}

	public int getLastMessageSeverity() {
		return messageSeverity;
	}

	public void setLastMessageSeverity(int messageSeverity) {
		this.messageSeverity = messageSeverity;
	}

	public int getRowsSize(){
		if(rows != null)
			return rows.size();
		return 0;
	}
	/**
	 * Sets the rows from a list of "row" nodes of the POV meta XML.
	 * @param o list of row nodes
	 */
	public void setRows(Object o){
		if(o == null || !(o instanceof List))
			return;
		List rowsList = (List)o;
		rows = new ArrayList<List<Object>>();
		if(rowsList != null){
			Node rowNode = null;
			for(int i =0; i < rowsList.size(); i++){
				rowNode = (Node)rowsList.get(i);
				if(rowNode != null){
					// Each row starts from the column defaults, so any column missing from the XML
					// keeps its default value.
					List<Object> values = new ArrayList<Object>(defaultValuesForColumns);
					NodeList row = rowNode.getChildNodes();
					String columnName,value;
					columnName = value = null;
					int index = 0;
					Node columnNode,node;
					columnNode = node = null;
					NodeList column;
					int counter = 0;
					// numberOfColumns counts the "column" children, counter counts the values that
					// match a heading. The row is kept only if the two agree, so one unknown
					// column name drops the whole row.
					int numberOfColumns = 0; // The corresponding row will be saved just in case that the all nodes are column nodes
					for(int j = 0; j < row.getLength(); j++){
						columnNode = row.item(j);
						if(columnNode.getNodeName().equals("column")){ //$NON-NLS-1$
							numberOfColumns++;
							columnName = null;
							column = columnNode.getChildNodes();
							Node rowAttribute = columnNode.getAttributes().getNamedItem("name"); //$NON-NLS-1$
							if(rowAttribute != null)
								columnName = rowAttribute.getNodeValue();
							if(columnName != null && column != null){										
								for(int k = 0; k < column.getLength(); k++){
									node = column.item(k);
									if(node.getNodeName().equals("value")){ //$NON-NLS-1$
										// Any "value" child whose column name has no heading is
										// ignored, but it also leaves counter below
										// numberOfColumns, so the row is rejected.
										if((index=indexOfColumnInArray(columnName)) != -1){
											counter++;
											value = node.getTextContent();
											if(value != null){
												// remove then add at the same index replaces the
												// default, like set(index, value).
												values.remove(index);
												values.add(index,value);
											}	
										}
									}
								}

							}
						}
					}
					addRowIfValidNumberOfColumns(values, counter, numberOfColumns);
				}
			}			
		}
		// Cannot reuse the views that were wired to another model, create another instance of
		// tableDataModel with new data. Or as I am doing just refreshing the data on the viewers.
		if(!internalViewModelUpdate){
			clear();
			updateViewers();
		}
	}
	
	/**
	 * Add the row on the rows list if the number of children being assigned to the row are
	 * valid with respect the columns available in this table
	 * @param row
	 */
	private void addRowIfValidNumberOfColumns(List<Object> row, int matchingColumns, int contNodes){
		boolean add = false;
		// A row is kept only when every counted child matched a heading and there are no more
		// matches than data columns (headings minus the status column). With 3 data columns and
		// headings length 4, up to 3 matches are allowed. If columnHeadings is null, no rows are
		// kept.
		if(columnHeadings != null && contNodes == matchingColumns && matchingColumns <= columnHeadings.length-1)
			add = true;
		if(add)
			rows.add(row);
	}

	/** Method copied and reduced from @see setRows - Used when the ComplexProperty
	 * informed in valuePOVEditorInit instead of NODELIST method valuePOVInit
	 * 
	 * It sets the values in the Model list called row 
	 * @param o is supposed to contains rows NodeList from the xml 
	 */
	public void setRowFromPovXML(Object o){
		if(o == null || !(o instanceof List))
			return;
		List rowsList = (List)o;
		rows = new ArrayList<List<Object>>();
		if(rowsList != null){
			Node rowNode = null;
			for(int i = 0 ; i < rowsList.size() ; i++){
				rowNode = (Node)rowsList.get(i);
				int chdNodes = 0;
				int matchingColumns = 0;
				if(rowNode != null){
					NodeList list = rowNode.getChildNodes();									
					boolean hasChildren = false;
					// A row whose children all hold only whitespace text is skipped, so the empty
					// children inserted for a value-less property do not make a blank row.
					for(int j = 0; j < list.getLength(); j++){
						// Remove empty children nodes
						String nodeValue = list.item(j).getTextContent();
						if(nodeValue != null){
							if(nodeValue.trim().length()>0){
								hasChildren = true;
								break;
							}
						}
					}
					
					if(hasChildren){
						List<Object> values = new ArrayList<Object>(defaultValuesForColumns);
						
						Node child;
						String value;
						NodeList chlds = list;
						for(int k = 0; k < chlds.getLength(); k++){
							child = chlds.item(k);
							// Only element children count as columns; the whitespace text between
							// them is skipped.
							if(child.getNodeType() == Node.ELEMENT_NODE){
								chdNodes++;
								String nodeName = child.getNodeName();								
								int index = -2;
								// Element names are matched straight to column headings, which are
								// the editor names; index -2 is just a start value and is
								// overwritten before use.
								if(nodeName != null && (index=indexOfColumnInArray(nodeName)) != -1){
									matchingColumns++;
									value = child.getTextContent();
									
									if(value != null){
										values.remove(index); //insted of calling set(index, ...) since the defaultValuesForColumns contains the data for the invisible column
										values.add(index,value);
									}										
								}
							}
						}
						
						addRowIfValidNumberOfColumns(values, matchingColumns, chdNodes);
					}
				}
			}			
		}
		// Cannot reuse the views that were wired to another model, create another instance of
		// tableDataModel with new data. Or as I am doing just refreshing the data on the viewers.
		if(!internalViewModelUpdate){
			clear();
			updateViewers();
		}
	}

	/**
	 * copy @see setRows
	 * @param columnName
	 * @return
	 */
	private int indexOfColumnInArray(String columnName){
		int i = -1;
		// Column 0's placeholder heading never equals a real element name, so only data columns
		// 1.. are returned.
		if(columnHeadings == null || columnName == null)
			return -1;
		for(i = 0; i < columnHeadings.length; i++)
			if(columnHeadings[i].equals(columnName)) return i;
		return -1;
	}
}//--- ComplexPropertyModel ---

/**
 * Simple content provider that returns an array of the model rows.
 */
class RowContentProvider
implements IStructuredContentProvider, IPatternRowsViewer {
	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		if(oldInput != null){
			ComplexPropertyModel model = (ComplexPropertyModel)oldInput;
			model.removeChangeListener(this);
		}
		if(newInput != null){
			ComplexPropertyModel model = (ComplexPropertyModel)newInput;
			model.addChangeListener(this);
		}
	}
	public void dispose() {
		// Detaches from the enclosing editor's current viewModel, not necessarily the input that
		// was attached in inputChanged.
		viewModel.removeChangeListener(this);
	}	
	
	public Object[] getElements(Object parent) {
		List rows = viewModel.getRows();
		// Returns the live rows as an array, including the status column in each row.
		return rows == null ? null : rows.toArray();
	}
	public void addRow(Object item){
		tableViewer.add(item);
	}
	public void addRows(Object[] items){
		tableViewer.add(items);
	}

	public void removeRow(Object item){
		tableViewer.remove(item);
	}
	public void removeRows(Object[] items){
		tableViewer.remove(items);
	}
	/**
	 * Removes all elements of the viewer
	 */
	public void clear(){
		Item item = null;
		// Items are removed one at a time from the top; an item with null data is never removed,
		// so the loop would not end.
		while(tableViewer.getTable().getItemCount()>0){
			item = tableViewer.getTable().getItem(0);
			if(item != null){
				Object data = item.getData();
				if(data != null)
					tableViewer.remove(data);
			}
		}
	}
	public void updateRow(Object item){
		tableViewer.update(item, null);
	}
	public void refreshViewer(){
		tableViewer.refresh();
		tableViewer.getTable().setFocus();
		updateButtonsState();
	}
}//--- RowContentProvider ---
/**
 * Observer that updates the buttons of the open entry dialog
 * when it is notified of a change.
 */
public class DialogPropertyEditorsManager implements Observer {
	/**
	 * CONSTRUCTOR
	 * 
	 */
	public DialogPropertyEditorsManager() {
		super();
	}
	public void update(Observable o, Object arg) {
		// Only does something while an Add or Edit dialog is open; complexEntryDialog is reset to
		// null when the dialog closes.
		if (complexEntryDialog != null)
			complexEntryDialog.updateButtons();
	}
}//--- DialogPropertyEditorsManager ---

/* (non-Javadoc)
 * @see PropertyEditor#setChildAdapters(List)
 */
public void setChildAdapters(List<IPOVEditorAdapter> dialogPropertyEditors) {
	this.dialogPropertyEditors = dialogPropertyEditors;
}

	public void setPovMetaXMLNodes(NodeList povMetaXMLNodes) {
		this.povMetaXMLNodes = povMetaXMLNodes;
	}
}
