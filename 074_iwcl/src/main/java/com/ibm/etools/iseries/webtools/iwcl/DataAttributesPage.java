/*
 * Builds a property page where a visualizer's data attributes are either typed in by hand (type,
 * length, decimal places, decimal symbol, currency symbol) or taken from a database field chosen
 * on an iSeries connection. Every value reaches the shared IVisualizer through setAttribute, keyed
 * by the attribute name stored on each widget or written out directly. Two radio buttons switch
 * between the modes through defineDataInitialization and getDataInitialization, which enable one
 * group of controls and disable the other. The reference button opens a field selection dialog
 * whose add listener fills the widgets and stores the field path. The synchronize button re-reads
 * that path through DBRefSynchronize. create must run before any listener or init method, because
 * they all use the widgets it builds.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.core.api.ISeriesField;
import com.ibm.etools.iseries.core.api.ISeriesHostFieldNameOnlyWrapper;
import com.ibm.etools.iseries.core.ui.actions.select.ISeriesSelectFieldAction;
import com.ibm.etools.systems.core.ui.IRemoteSelectionAddListener;
import com.ibm.etools.systems.core.ui.messages.SystemMessage;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

///////////////////////////////////////////////////////////////
//  Module Name       DataAttributesPage.java
//  Description       Class including general attributes related to DataType.
///////////////////////////////////////////////////////////////
public class DataAttributesPage extends PropertyPage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Indent placed in front of the labels inside the sub-composites so they sit under their radio
	 * button.
	 */
	protected static final String SPACING = "    ";
	protected char   decimalSymbol;
	protected String currencySymbol;
	protected IVisualizer visualizer;

	protected Button defineDataButton, getDataButton;
	protected Combo dataTypeCombo;
	protected Text lengthText, decimalPlacesText;
	/**
	 * The listeners are built in the constructor, before create, so create can attach them to the
	 * text fields.
	 */
	protected VisualizerSelectionListener selectionListener = null;
	protected VisualizerModifyListener modifyListener = null;
	protected DataAttributeModifyListener dataAttributeModifyListener = null;
	protected Text currencySymbolText, decimalSymbolText;
	private Label typeLabel, lengthLabel, decimalPlacesLabel, valLabel,
			formatLabel, dbRefLabel, currencySymbolLabel, decimalSymbolLabel;
	private Button dbRefButton, syncButton;
	/**
	 * Used for the field selection dialog, the synchronize step, the cursor changes and the
	 * formatting dialog; it stays null unless the two-argument constructor or setShell supplies
	 * it.
	 */
	protected Shell shell = null;
	/**
	 * Created on the first reference-button click and reused after that, so the shell it was built
	 * with stays fixed for later clicks.
	 */
	protected ISeriesSelectFieldAction selectFldAction = null;
	/**
	 * Connection of the last field added through the dialog; it is passed back to the next dialog
	 * so that dialog starts on the same system.
	 */
	protected SystemConnection conn = null;
	protected FormattingButtonListener formattingButtonListener;
	protected Button formattingButton = null;	

	///////////////////////////////////////////////////////////////
	//  Constructor
	///////////////////////////////////////////////////////////////	
	public DataAttributesPage(IVisualizer visualizer) {
		// The visualizer is stored first because all of the listeners built below are bound to it.
		this.visualizer = visualizer;
		selectionListener = new VisualizerSelectionListener(visualizer);
		modifyListener = new VisualizerModifyListener(visualizer);
		dataAttributeModifyListener = new DataAttributeModifyListener();
		formattingButtonListener = new FormattingButtonListener(this);
	}

	/**
	 * Use this form, or call setShell before the first reference-button click, so the dialogs get
	 * a parent shell.
	 */
	public DataAttributesPage(IVisualizer visualizer, Shell shell) {
		this(visualizer);
		this.shell = shell;
	}

	///////////////////////////////////////////////////////////////
	//  Internal Method  create
	//  Description     Creates the Data Attributes group
	//  Parameter       none
	//  Return Value    none
	///////////////////////////////////////////////////////////////
	public void create() {
		// Radio buttons, sub-composites, the separator and the filler label are added to this
		// one-column composite in order, so their order here is their order on screen.
		Composite parent = PartsUtil.createPartComposite(getPane(), 1, (int) 4);

		// Create and add widgets to the composite

		// define Data radio button
		defineDataButton = new Button(parent, SWT.RADIO);
		defineDataButton.setText(IWCLPlugin
				.getResourceString("iwcl.data.defineData")); //$NON-NLS-1$
		// Manual definition is the starting mode, so the reference controls are created disabled
		// further down to match.
		defineDataButton.setSelection(true);// This is the default setting.
		defineDataButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				defineDataInitialization();
			}
		});

		// Create a two-column composite for type/length/decimal/symbols
		Composite dataAttributeComp = new Composite(parent, (int) 0);
		GridLayout dblayoutcompo = new GridLayout();
		dblayoutcompo.numColumns = 2;

		dataAttributeComp.setLayout(dblayoutcompo);

		// type (1st column) -- label
		typeLabel = new Label(dataAttributeComp, (int) 0);
		typeLabel.setText(SPACING + IWCLPlugin.getResourceString("iwcl.data.type")); //$NON-NLS-1$

		// type (2nd column) -- combo, drop-down and read-only
		dataTypeCombo = new Combo(dataAttributeComp, (int) 12);
		GridData griddata = new GridData();
		griddata.horizontalAlignment = GridData.FILL;
		griddata.grabExcessHorizontalSpace = true;
		dataTypeCombo.setLayoutData(griddata);
		// The combo items and IWCLConstants.VAL_dataType are matched by index. The selection
		// listener reads VAL_dataType[selectionIndex], so both lists need the same order, with
		// character at 0 and decimal at 1.
		dataTypeCombo.setItems(IWCLPluginConstants.dataTypes);
		dataTypeCombo.select(0);
		// The plain widget data holds the attribute name, while the keyed "dataType" entry set
		// next holds the list of attribute values.
		dataTypeCombo.setData(
				"dataType" //$NON-NLS-1$
		);
		dataTypeCombo.setData(
				"dataType" //$NON-NLS-1$
				, IWCLConstants.VAL_dataType);
		dataTypeCombo.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				// SWT raises this listener only for user selections; programmatic select calls
				// elsewhere write "dataType" to the visualizer themselves.
				int index = dataTypeCombo.getSelectionIndex();
				String datatype = IWCLConstants.VAL_dataType[index];
				if (index == 0) { // character
					// setText raises modify events, so clearing these fields also sends empty
					// values to the visualizer through the listeners attached to them.
					decimalPlacesText.setText(""); //$NON-NLS-1$
					decimalSymbolText.setText(""); //$NON-NLS-1$
					currencySymbolText.setText(""); //$NON-NLS-1$
					decimalPlacesText.setEnabled(false);
					decimalSymbolText.setEnabled(false);
					currencySymbolText.setEnabled(false);
					// The formatting button is created after this listener is attached, so it is
					// null-checked here even though create has normally finished before any click.
					if (formattingButton!=null)
						formattingButton.setEnabled(false);
					((IWCLCustomTagTextVisualizer) visualizer).editcode = IWCLConstants.VAL_editcode[0];
					((IWCLCustomTagTextVisualizer) visualizer).editparm = IWCLConstants.VAL_editparm[0];
					// This branch casts the visualizer to IWCLCustomTagTextVisualizer, so that
					// type is a precondition when character is chosen; the edit code and parameter
					// go back to the first entries of their value lists.
					visualizer.setAttribute("editcode", ((IWCLCustomTagTextVisualizer) visualizer).editcode); //$NON-NLS-1$
					visualizer.setAttribute("editparm", ((IWCLCustomTagTextVisualizer) visualizer).editparm); //$NON-NLS-1$
				}
				else { // decimal
					// Only empty fields get a default, so choosing decimal keeps earlier values;
					// for example, empty decimal places become "2", and that value reaches the
					// visualizer through the modify listener.
					if (decimalPlacesText.getText().equals("")) //$NON-NLS-1$
						decimalPlacesText.setText("2"); //$NON-NLS-1$
					if (decimalSymbolText.getText().equals("")) //$NON-NLS-1$
						decimalSymbolText.setText(IWCLConstants.DEFAULT_DECIMALSYMBOL
								+ ""); //$NON-NLS-1$
					if (currencySymbolText.getText().equals("")) //$NON-NLS-1$
						currencySymbolText.setText(IWCLConstants.DEFAULT_CURRENCYSYMBOL
								+ ""); //$NON-NLS-1$
					decimalPlacesText.setEnabled(true);
					decimalSymbolText.setEnabled(true);
					currencySymbolText.setEnabled(true);
					if (formattingButton!=null)
						formattingButton.setEnabled(true);
				}
				// Written last, after any edit code reset, as the VAL_dataType entry for the
				// chosen index.
				visualizer.setAttribute("dataType", datatype); //$NON-NLS-1$
			}
		});

		// length (1st column) -- label
		lengthLabel = new Label(dataAttributeComp, (int) 0);
		lengthLabel.setText(SPACING
				+ IWCLPlugin.getResourceString("iwcl.data.type.length")); //$NON-NLS-1$

		// length (2nd column) -- text
		lengthText = new Text(dataAttributeComp, SWT.BORDER);
		// The default "10" is set before the modify listener is attached, so it is not sent to the
		// visualizer as "dataLength".
		lengthText.setText("10"); //$NON-NLS-1$

		griddata = new GridData();
		griddata.widthHint = 40;
		lengthText.setLayoutData(griddata);
		lengthText.setData(
				"dataLength" //$NON-NLS-1$
		);
		// Typing a length such as "12" calls setAttribute("dataLength", "12") through the name
		// stored on this widget.
		lengthText.addModifyListener(dataAttributeModifyListener);

		// decimal places (1st column) -- label
		decimalPlacesLabel = new Label(dataAttributeComp, (int) 0);
		decimalPlacesLabel.setText(SPACING
				+ IWCLPlugin.getResourceString("iwcl.data.type.decimal")); //$NON-NLS-1$

		// decimal places (2nd column) -- text
		decimalPlacesText = new Text(dataAttributeComp, SWT.BORDER);
		decimalPlacesText.setText(""); //$NON-NLS-1$

		griddata = new GridData();
		griddata.widthHint = 40;
		decimalPlacesText.setLayoutData(griddata);
		decimalPlacesText.setData(
				"decimalPlaces" //$NON-NLS-1$
		);
		decimalPlacesText.addModifyListener(dataAttributeModifyListener);

		// decimal symbol (1st column) -- label
		decimalSymbolLabel = new Label(dataAttributeComp, (int) 0);
		decimalSymbolLabel.setText(SPACING
				+ IWCLPlugin.getResourceString("iwcl.format.decimalSymbol")); //$NON-NLS-1$

		// decimal symbol (2nd column) -- text
		decimalSymbolText = new Text(dataAttributeComp, SWT.BORDER);
		decimalSymbolText.setText(""); //$NON-NLS-1$

		griddata = new GridData();
		griddata.widthHint = 40;
		decimalSymbolText.setLayoutData(griddata);
		decimalSymbolText.setData(
				"decimalSymbol" //$NON-NLS-1$
		);
		decimalSymbolText.addModifyListener(dataAttributeModifyListener);

		// currency symbol (1st column) -- label
		currencySymbolLabel = new Label(dataAttributeComp, (int) 0);
		currencySymbolLabel.setText(SPACING
				+ IWCLPlugin.getResourceString("iwcl.format.currencySymbol")); //$NON-NLS-1$

		// currency symbol (2nd column) -- text
		currencySymbolText = new Text(dataAttributeComp, SWT.BORDER);
		currencySymbolText.setText(""); //$NON-NLS-1$

		griddata = new GridData();
		griddata.widthHint = 40;
		currencySymbolText.setLayoutData(griddata);
		currencySymbolText.setData(
				"currencySymbol" //$NON-NLS-1$
		);
		// Unlike the other text fields, the currency symbol uses the visualizer modify listener
		// built in the constructor rather than DataAttributeModifyListener.
		currencySymbolText.addModifyListener(modifyListener);

		// getData radio button
		getDataButton = new Button(parent, SWT.RADIO);
		getDataButton.setText(IWCLPlugin
				.getResourceString("iwcl.data.dbRef")); //$NON-NLS-1$
		getDataButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {

				// Turns off manual editing and turns on the reference button; synchronize is
				// enabled only when a path is already stored.
				getDataInitialization();
			}
		});

		// Create a composite with label(1st column), reference(2nd column) button
		// and synchronize button(3rd column)
		Composite dbRefComp = new Composite(parent, (int) 0);
		GridLayout dbRefComplayoutcompo = new GridLayout();
		dbRefComplayoutcompo.numColumns = 3;
		dbRefComp.setLayout(dbRefComplayoutcompo);

		// label (1st column)
		dbRefLabel = new Label(dbRefComp, (int) 0);
		dbRefLabel.setText(SPACING
				+ IWCLPlugin.getResourceString("iwcl.data.dbRef.label")); //$NON-NLS-1$
		// Disabled until the user selects Get data from DB ref
		dbRefLabel.setEnabled(false);

		// Choose button (2nd column)
		dbRefButton = new Button(dbRefComp, (int) 8);
		dbRefButton.setText(IWCLPlugin
				.getResourceString("iwcl.data.dbRef.get")); //$NON-NLS-1$
		GridData dbRefgriddata = new GridData();
		dbRefgriddata.horizontalAlignment = GridData.FILL;
		dbRefButton.setLayoutData(dbRefgriddata);
		dbRefButton.setEnabled(false);// the button will be enabled later upon the
		// user selected Get data from DB ref
		dbRefButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {

				// On later clicks the same action is reset rather than rebuilt, which clears its
				// earlier state but keeps its shell.
				if (selectFldAction == null)
					selectFldAction = new ISeriesSelectFieldAction(shell);
				else
					selectFldAction.reset();

				selectFldAction.setDialogHelp("com.ibm.etools.iseries.webtools.iwcl.iwcl3001"); //$NON-NLS-1$
				// The dialog is limited to these physical and logical file types.
				String fileTypes[] = {"*FILE:PF-DTA", "*FILE:LF", "*FILE:PF38-DTA", "*FILE:LF38"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				selectFldAction.setFileTypes(fileTypes);
				// Fields picked in the dialog go to DBRefAddFieldListener, which fills this page
				// and writes the path attribute.
				selectFldAction.enableAddMode(new DBRefAddFieldListener());
				selectFldAction.setMultipleSelectionMode(false);
				selectFldAction.setShowPropertySheet(true);
				selectFldAction.setDialogTitle(IWCLPlugin.getResourceString("iwcl.data.dbRef.dialogTitle")); //$NON-NLS-1$
				selectFldAction.setMessage(IWCLPlugin.getResourceString("iwcl.data.dbRef.dialogMsg")); //$NON-NLS-1$
				// Without a stored connection the action keeps its own default system.
				if(conn!=null)
					selectFldAction.setSystemConnection(conn);

				selectFldAction.run();
			}
		});

		// Synchronize button (3rd column)
		syncButton = new Button(dbRefComp, (int) 8);
		syncButton.setText(IWCLPlugin.getResourceString("iwcl.data.dbRef.synchronize")); //$NON-NLS-1$

		GridData dbSyncData = new GridData();
		dbSyncData.horizontalAlignment = GridData.FILL;
		syncButton.setLayoutData(dbSyncData);
		syncButton.setEnabled(false);
		syncButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The wait cursor is reset at the end whether or not the lookup succeeds.
				IWCLPluginUtil.showWaitCursor(shell);

				// retrieve data
				DBRefSynchronize sync = new DBRefSynchronize(shell);
				String path = ""; //$NON-NLS-1$
				// Visualizers of other types leave the path empty, and getFieldData receives "" in
				// that case.
				if (visualizer instanceof IWCLCustomTagTextVisualizer)
					path = ((IWCLCustomTagTextVisualizer) visualizer).path;
				// When getFieldData returns false, no widget or attribute changes.
				boolean success = sync.getFieldData(path);
				if (success) {
					char dataType = sync.getDataType();
					int typeIndex = 0;
					// Same mapping as convertAS400FieldDataType: for example, 'P' gives typeIndex
					// 1 (decimal), and 'A' falls to the default and gives 0 (character).
					switch (dataType) {
						case 'B' :
						case 'D' :
						case 'M' :
						case 'P' :
						case 'S' : // numeric types
							typeIndex = 1;
							break;
						default : // character
							typeIndex = 0;
							break;
					}
					// data type
					dataTypeCombo.select(typeIndex);
					// data length
					lengthText.setText(sync.getLength() + ""); //$NON-NLS-1$
					// select does not raise the combo's selection listener, so this block writes
					// dataType and the decimal attributes itself; the length reaches the
					// visualizer through the modify event that setText raises.
					if (typeIndex == 0) {
						// set "" for data type character
						decimalPlacesText.setText(""); //$NON-NLS-1$
						decimalSymbolText.setText(""); //$NON-NLS-1$
						currencySymbolText.setText(""); //$NON-NLS-1$
						visualizer.setAttribute("dataType", IWCLConstants.VAL_dataType[0]); //$NON-NLS-1$
						visualizer.setAttribute("decimalPlaces", ""); //$NON-NLS-1$ //$NON-NLS-2$
						visualizer.setAttribute("decimalSymbol", ""); //$NON-NLS-1$ //$NON-NLS-2$
						visualizer.setAttribute("currencySymbol", ""); //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						// decimal places
						decimalPlacesText.setText(sync.getDecimal() + ""); //$NON-NLS-1$
						decimalSymbolText.setText(IWCLConstants.DEFAULT_DECIMALSYMBOL
								+ ""); //$NON-NLS-1$
						currencySymbolText.setText(IWCLConstants.DEFAULT_CURRENCYSYMBOL
								+ ""); //$NON-NLS-1$
						// For a numeric field, decimal places come from the host while both
						// symbols are reset to the plugin defaults, even if the user changed them
						// before.
						visualizer.setAttribute("dataType", IWCLConstants.VAL_dataType[1]); //$NON-NLS-1$
						visualizer.setAttribute("decimalPlaces", sync.getDecimal() + ""); //$NON-NLS-1$ //$NON-NLS-2$
						visualizer.setAttribute("decimalSymbol", IWCLConstants.DEFAULT_DECIMALSYMBOL + ""); //$NON-NLS-1$ //$NON-NLS-2$
						visualizer.setAttribute("currencySymbol", IWCLConstants.DEFAULT_CURRENCYSYMBOL + ""); //$NON-NLS-1$ //$NON-NLS-2$
					}
					// edit word
					if (!"".equals(sync.getEditWord())) { //$NON-NLS-1$
						((IWCLCustomTagTextVisualizer) visualizer).editcode = IWCLConstants.VAL_editcode[1];
						((IWCLCustomTagTextVisualizer) visualizer).editparm = sync.getEditWord();
						// A non-empty edit word takes priority: the edit code becomes
						// VAL_editcode[1] and the word itself becomes the parameter.
						visualizer.setAttribute("editcode", ((IWCLCustomTagTextVisualizer) visualizer).editcode); //$NON-NLS-1$
						visualizer.setAttribute("editparm", ((IWCLCustomTagTextVisualizer) visualizer).editparm); //$NON-NLS-1$
					} else {
						((IWCLCustomTagTextVisualizer) visualizer).editcode = sync.getEditCode();
						((IWCLCustomTagTextVisualizer) visualizer).editparm = sync.getEditParm();
						// With no edit word, the host edit code is used when present; otherwise
						// the code and parameter fall back to the first entries of their value
						// lists.
						if (!"".equals(((IWCLCustomTagTextVisualizer) visualizer).editcode)) { //$NON-NLS-1$
							visualizer.setAttribute("editcode", ((IWCLCustomTagTextVisualizer) visualizer).editcode); //$NON-NLS-1$
							visualizer.setAttribute("editparm", ((IWCLCustomTagTextVisualizer) visualizer).editparm); //$NON-NLS-1$
						} else {
							((IWCLCustomTagTextVisualizer) visualizer).editcode = IWCLConstants.VAL_editcode[0];
							((IWCLCustomTagTextVisualizer) visualizer).editparm = IWCLConstants.VAL_editparm[0];
							visualizer.setAttribute("editcode", ((IWCLCustomTagTextVisualizer) visualizer).editcode); //$NON-NLS-1$
							visualizer.setAttribute("editparm", ((IWCLCustomTagTextVisualizer) visualizer).editparm); //$NON-NLS-1$
						}
					}
				}

				// Puts back the arrow cursor set after the wait cursor above.
				IWCLPluginUtil.showArrowCursor(shell);
			}
		});

		// Separates the data source controls from the formatting row below.
		IWCLPluginUtil.createSeparator(parent);

		// Create a composite with the formatting label and button
		Composite ComBottom = new Composite(parent, (int) 0);
		GridLayout layoutbottom = new GridLayout();
		layoutbottom.numColumns = 3;
		ComBottom.setLayout(layoutbottom);

		formatLabel = new Label(ComBottom, (int) 0);
		formatLabel.setText(IWCLPlugin.getResourceString("iwcl.data.formatting"));

		// Style 8 is SWT.PUSH, the same as the reference and synchronize buttons.
		formattingButton = new Button(ComBottom, (int) 8);
		formattingButton.setText(IWCLPlugin.getResourceString("iwcl.data.formattingDefine"));

		GridData formattingButtonGriddata = new GridData();
		formattingButtonGriddata.horizontalAlignment = GridData.FILL;
		formattingButton.setLayoutData(formattingButtonGriddata);
		formattingButton.addSelectionListener(formattingButtonListener);

		// empty filler label in the outer composite
		new Label(parent, (int) 0);
	}

	/**
	 * Add listener for the field dialog: it checks which selections can be added and, on add,
	 * copies the chosen field's attributes into this page and the visualizer.
	 */
	protected class DBRefAddFieldListener implements IRemoteSelectionAddListener {
		public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

		public DBRefAddFieldListener() {
			;
		}

		/**
		 * Only selected[0] is used, which matches the single-selection mode set on the action; the
		 * success message is still picked from the selection count.
		 */
		public Object addButtonPressed(SystemConnection connection, Object[] selected) {
			Object returnValue = null; // assume success

			// get field with connection info, lib, file, field
			// and prefill data attributes
			if (selected[0] instanceof ISeriesField) {
				// The field is also cast to ISeriesHostFieldNameOnlyWrapper below to read its
				// library, file and record, so the dialog's fields need to be of that type too.
				ISeriesField field = (ISeriesField) selected[0];
				// retrieve data
				retrieveDataAttributes(field, connection);
				// write back SystemConnection,lib,file,record,field to jsp
				// E.g. must produce something like:
				// <iwcl:text path="system/lib/file/record/field" />
				String pathString =
					connection.getHostName() + "/" //$NON-NLS-1$
				+ ((ISeriesHostFieldNameOnlyWrapper) field).getLibrary() + "/" //$NON-NLS-1$
				+ ((ISeriesHostFieldNameOnlyWrapper) field).getFile() + "/" //$NON-NLS-1$
				+ ((ISeriesHostFieldNameOnlyWrapper) field).getRecord() + "/" //$NON-NLS-1$
				+ ((ISeriesHostFieldNameOnlyWrapper) field).getName();
				// Slash-joined host, library, file, record and field name, for example
				// "HOST/LIB/FILE/REC/FLD"; the synchronize button later reads this path back.
				visualizer.setAttribute(
						"path", //$NON-NLS-1$
						pathString);
			}

			// messages
			SystemMessage sysmsg_success = null;
			// returnValue is never changed before the check below, so the message chosen here is
			// what gets returned.
			if (selected.length == 1)
				sysmsg_success = IWCLPlugin.getPluginMessage("IWCL0005"); //$NON-NLS-1$
			else
				sysmsg_success = IWCLPlugin.getPluginMessage("IWCL0006"); //$NON-NLS-1$

			// If there's success message to return, return it
			// otherwise return null.
			if (returnValue == null)
				returnValue = sysmsg_success;

			return returnValue;
		}

		/**
		 * Returns "" as soon as an item is not an ISeriesField, and null when every item is one;
		 * an empty selection also gives null.
		 */
		public Object okToEnableAddButton(SystemConnection connection, Object[] selected) {
			for (int i = 0; i < selected.length; i++) {
				if (!(selected[i] instanceof ISeriesField))
					return ""; //$NON-NLS-1$

				// check if it is the correct field type
				int as400DataType = convertAS400FieldDataType(((ISeriesField) selected[i]).getDataType());
				if (as400DataType == -1) {
					return IWCLPlugin.getResourceString("iwcl.data.dbRef.typeNotSupport"); //$NON-NLS-1$
				}
			}
			return null;
		}

		/**
		 * Works out the edit code and parameter first, then sets the combo, length and decimal
		 * fields and writes each value to the visualizer.
		 */
		private void retrieveDataAttributes(ISeriesField field, SystemConnection conn) {
			// code
			int type = convertAS400FieldDataType(field.getDataType());
			String editcode_local = IWCLConstants.VAL_editcode[0];// default
			String editword = "";
			String editparm = IWCLConstants.VAL_editparm[0];
			if (visualizer instanceof IWCLCustomTagTextVisualizer) {
				String editCode_as400 = field.getEditCode();
				editword = field.getEditWord();
				if (editCode_as400 != null && !"".equals(editCode_as400)) { //$NON-NLS-1$
					// Only the first character of the host edit code becomes the code; for
					// example, "Y *" gives code "Y", and substring(2) gives the parameter "*".
					editcode_local = "" + editCode_as400.charAt(0); //$NON-NLS-1$
					((IWCLCustomTagTextVisualizer) visualizer).editcode = editcode_local;
					// A value of two characters or fewer has no parameter part, so the visualizer
					// gets the first parameter entry.
					if (editCode_as400.length() > 2) {
						editparm = editCode_as400.substring(2);
						if ("*".equals(editparm)) { //$NON-NLS-1$
							((IWCLCustomTagTextVisualizer) visualizer).editparm = IWCLConstants.VAL_editparm[1];
						} else {
							((IWCLCustomTagTextVisualizer) visualizer).editparm = IWCLConstants.VAL_editparm[2];
						}
					} else {
						((IWCLCustomTagTextVisualizer) visualizer).editparm = IWCLConstants.VAL_editparm[0];
					}
				} else if (editword != null && !"".equals(editword)) { //$NON-NLS-1$
					// Used only when the host has no edit code: the edit word becomes the
					// parameter and the code becomes VAL_editcode[1].
					editcode_local = IWCLConstants.VAL_editcode[1];
					editparm = editword;
					((IWCLCustomTagTextVisualizer) visualizer).editcode = editcode_local;
					((IWCLCustomTagTextVisualizer) visualizer).editparm = editword;
				} else {
					editcode_local = IWCLConstants.VAL_editcode[0];
					editparm = IWCLConstants.VAL_editparm[0];
					((IWCLCustomTagTextVisualizer) visualizer).editcode = editcode_local;
					((IWCLCustomTagTextVisualizer) visualizer).editparm = editword;
				}
			}
			// Kept on the outer page so the next reference dialog opens on this connection.
			DataAttributesPage.this.conn = conn;


			// data type
			dataTypeCombo.select(type);

			// data length
			lengthText.setText(field.getLength() + ""); //$NON-NLS-1$

			// write from DataObject to Visualizer
			visualizer.setAttribute("dataType", IWCLConstants.VAL_dataType[type]); //$NON-NLS-1$
			// Both dataType and dataLength are written directly, because select raises no event
			// and the combo has no modify listener.
			visualizer.setAttribute("dataLength", field.getLength() + ""); //$NON-NLS-1$ //$NON-NLS-2$
			if (type == 0) {
				// set "" to decimalplaces,decimalsymbol,currencysymbol for data type
				// character
				decimalPlacesText.setText(""); //$NON-NLS-1$
				decimalSymbolText.setText(""); //$NON-NLS-1$
				currencySymbolText.setText(""); //$NON-NLS-1$
				// formattingButton is used without a null check, so this listener depends on
				// create having finished.
				formattingButton.setEnabled(false);
				visualizer.setAttribute("decimalPlaces", ""); //$NON-NLS-1$ //$NON-NLS-2$
				visualizer.setAttribute("decimalSymbol", ""); //$NON-NLS-1$ //$NON-NLS-2$
				visualizer.setAttribute("currencySymbol", ""); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				// decimal places
				decimalPlacesText.setText(field.getDecimalPosition() + ""); //$NON-NLS-1$
				decimalSymbolText.setText(IWCLConstants.DEFAULT_DECIMALSYMBOL
						+ ""); //$NON-NLS-1$
				currencySymbolText.setText(IWCLConstants.DEFAULT_CURRENCYSYMBOL
						+ ""); //$NON-NLS-1$
				formattingButton.setEnabled(true);
				visualizer.setAttribute("decimalPlaces", field.getDecimalPosition() + ""); //$NON-NLS-1$ //$NON-NLS-2$
				visualizer.setAttribute("decimalSymbol", IWCLConstants.DEFAULT_DECIMALSYMBOL + ""); //$NON-NLS-1$ //$NON-NLS-2$
				visualizer.setAttribute("currencySymbol", IWCLConstants.DEFAULT_CURRENCYSYMBOL + ""); //$NON-NLS-1$ //$NON-NLS-2$
				// For numeric fields, the local code and parameter are written to the visualizer.
				// The parameter is the text after the edit code's second character, or the edit
				// word, rather than the value-list entry chosen above.
				if (editcode_local != null && !"".equals(editcode_local)) { //$NON-NLS-1$
					//editcode:editword
					((IWCLCustomTagTextVisualizer) visualizer).editcode = editcode_local;
					visualizer.setAttribute("editcode", editcode_local); //$NON-NLS-1$
				}
				if (editword != null && !"".equals(editword)) { //$NON-NLS-1$
					editparm = editword;
				}
				// editparm never becomes null on any path above, so this write always happens for
				// numeric fields.
				if (editparm != null) {
					//editcode:edittext:editword
					((IWCLCustomTagTextVisualizer) visualizer).editparm = editparm;
					visualizer.setAttribute("editparm", editparm); //$NON-NLS-1$
				}
			}
		}

		/**
		 * Returns 1 for the five numeric type letters and 0 for every other character, so it never
		 * returns -1.
		 */
		private int convertAS400FieldDataType(char as400DataType) {
			int type = 0;
			switch (as400DataType) {
				case 'B' :
				case 'D' :
				case 'M' :
				case 'P' :
				case 'S' : // numeric types
					type = 1;
					break;
				default : // character
					type = 0;
					break;
			}
			return type;
		}
	}

	/**
	 * Shared modify listener for the length, decimal places and decimal symbol fields.
	 */
	protected class DataAttributeModifyListener implements ModifyListener {
		public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
		public DataAttributeModifyListener() {
			;
		}
		/**
		 * Non-Text sources are ignored.
		 */
		public void modifyText(ModifyEvent e) {
			Object src = e.getSource();
			if (src instanceof Text) {
				String value = ((Text) src).getText();
				// The attribute name is the widget's plain data set in create, so a field with no
				// name stored there would pass null here.
				visualizer.setAttribute((String) e.widget.getData(), value);
			}
		}
	}

	/**
	 * Leaving reference mode clears a stored path so the visualizer no longer points to a database
	 * field, then enables the manual controls.
	 */
	protected void defineDataInitialization() {
		if (visualizer instanceof IWCLCustomTagTextVisualizer) {
			String path = ((IWCLCustomTagTextVisualizer) visualizer).path;
			// A path that is already null or empty is not written again, which avoids an extra
			// setAttribute call.
			if (path != null && !"".equals(path)) //$NON-NLS-1$
				visualizer.setAttribute("path", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		dbRefButton.setEnabled(false);
		syncButton.setEnabled(false);
		dbRefLabel.setEnabled(false);
		typeLabel.setEnabled(true);
		lengthLabel.setEnabled(true);
		decimalPlacesLabel.setEnabled(true);
		decimalSymbolLabel.setEnabled(true);
		currencySymbolLabel.setEnabled(true);
		dataTypeCombo.setEnabled(true);
		lengthText.setEnabled(true);
		// The decimal fields are enabled only when index 1 (decimal) is selected, matching the
		// combo listener's rule.
		if (dataTypeCombo.getSelectionIndex() == 1) {
			decimalPlacesText.setEnabled(true);
			decimalSymbolText.setEnabled(true);
			currencySymbolText.setEnabled(true);
		} else {
			decimalPlacesText.setEnabled(false);
			decimalSymbolText.setEnabled(false);
			currencySymbolText.setEnabled(false);
		}
	}

	/**
	 * Disables every manual control and enables the reference button; the stored path decides
	 * whether synchronize is usable.
	 */
	protected void getDataInitialization() {
		if (visualizer instanceof IWCLCustomTagTextVisualizer) {
			String path = ((IWCLCustomTagTextVisualizer) visualizer).path;
			// For visualizers of other types the synchronize button keeps its current state.
			if (path != null && !"".equals(path)) //$NON-NLS-1$
				syncButton.setEnabled(true);
			else
				syncButton.setEnabled(false);
		}
		dbRefButton.setEnabled(true);
		dbRefLabel.setEnabled(true);
		typeLabel.setEnabled(false);
		lengthLabel.setEnabled(false);
		decimalPlacesLabel.setEnabled(false);
		decimalSymbolLabel.setEnabled(false);
		currencySymbolLabel.setEnabled(false);
		dataTypeCombo.setEnabled(false);
		lengthText.setEnabled(false);
		decimalPlacesText.setEnabled(false);
		decimalSymbolText.setEnabled(false);
		currencySymbolText.setEnabled(false);
	}

	public PageSpec getSpec() {
		return null;
	}

	public void fireCommand(PropertyPart part) {
	}

	/**
	 * The listeners read this field when clicked, so a shell set after create is still used by the
	 * synchronize and formatting actions and by a reference dialog not yet created.
	 */
	public void setShell(Shell shell) {
		this.shell = shell;
	}

	/**
	 * Holds the page rather than copying its fields, so the shell and visualizer are read at click
	 * time.
	 */
	public static class FormattingButtonListener extends SelectionAdapter {
		public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
		private final DataAttributesPage page;

		public FormattingButtonListener(DataAttributesPage page) {
			this.page = page;
		}

		/**
		 * The dialog gets the page's current shell and visualizer each time it opens.
		 */
		public void widgetSelected(SelectionEvent event) {
			FormattingDialog dialog = new FormattingDialog(page.shell, page.visualizer);
			dialog.open();
		}
	}

}
