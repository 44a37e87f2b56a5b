/*
 * Builds an SWT form for entering the settings of one input dataset, arranged as a single column
 * holding two groups. The first group holds radio-button rows for dataset type, organization,
 * record format and alternate key. The second is a two-column grid of labelled text fields for
 * names and sizes. The constructor calls initialize, which sets this composite's own grid layout
 * and layout data and then builds the options group and the values group in that order, so the
 * options group sits above. Every widget is kept in a protected field that stays null until
 * construction finishes, and most label texts come from the plugin's string table under "_UI_"
 * keys.
 */
package com.ibm.etools.wdz.devtools.dataset.presentation;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Pane for Basic input on the Dataset file pane.
 */
public class DatasetApplicationBaseInputComposite extends Composite {

	/**
	 * Holds inFileOptionsComposite, which in turn holds the four radio-button rows built by the
	 * createIn...Composite methods.
	 */
	protected Group inFileOptionsGroup = null;
	protected Label inDatasetTypeLabel = null;
	/**
	 * The VSAM and QSAM buttons share the parent inDatasetTypeComposite, so SWT makes them
	 * mutually exclusive; no button is selected when construction ends.
	 */
	protected Button inVsamRadioButton = null;
	protected Button inQSAMRadioButton = null;

	protected Label inExternalFileNameLabel = null;
	protected Text inExternalFileNameText = null;

	protected Label inInternalFileVariableNameLabel = null;
	protected Text inInternalFileVariableNameText = null;

	protected Label inFileStatusVariableNameLabel = null;
	protected Text inFileStatusVariableNameText = null;

	protected Label inVsamCodeVariableNameLabel = null;
	protected Text inVsamCodeVariableNameText = null;

	protected Label inRecordFormatLabel = null;
	protected Button inFixedRadioButton = null;
	protected Button inVariableRadioButton = null;

	protected Label inDatasetOrganizationLabel = null;
	/**
	 * These three buttons have their own parent composite, so choosing one of them does not clear
	 * the dataset type or record format selection.
	 */
	protected Button inKsdsRadioButton = null;
	protected Button inEsdsRadioButton = null;
	protected Button inRrdsRadioButton = null;

	protected Label inRecordKeyVariableNameLabel = null;
	protected Text inRecordKeyVariableNameText = null;

	protected Label inAlternateRecordKeyVariableNameLabel = null;
	protected Text inAlternateRecordKeyVariableNameText = null;

	protected Label inAlternateRecordKeyLabel = null;
	/**
	 * Yes and No share inAlternateRecordKeyComposite, so at most one of them is selected at a
	 * time.
	 */
	protected Button inYesAlternateKeyRadioButton = null;
	protected Button inNoAlternateKeyRadioButton = null;
	
	// Groups
	protected Composite inDatasetTypeComposite = null;
	protected Composite inDatasetOrganizationComposite = null;
	protected Composite inAlternateRecordKeyComposite = null;
	protected Composite inRecordFormatComposite = null;

	protected Label inRecordSizeLabel = null;
	/**
	 * Size fields are plain Text widgets; this class neither parses nor checks their contents, so
	 * any string, including an empty one, can be read back from them.
	 */
	protected Text inRecordSizeText = null;

	protected Label inMinRecordSizeLabel = null;
	protected Text inMinRecordSizeText = null;
	
	protected Label inRecordVariableNameLabel = null;
	protected Text inRecordVariableNameText = null;
	
	protected Label inRecordKeyLengthLabel = null;
	protected Text inRecordKeyLengthText = null;
	
	protected Label inAlternateRecordKeyLengthLabel = null;
	protected Text inAlternateRecordKeyLengthText = null;
	
	protected Label inRecordLengthVariableNameLabel = null;
	protected Text inRecordLengthVariableNameText = null;
	
	protected Group inFileValuesGroup = null;
	
	protected Composite inFileOptionsComposite = null;
	
	/**
	 * Constructor.
	 * @param parent The composite's parent.
	 * @param style The style.
	 */
	public DatasetApplicationBaseInputComposite(Composite parent, int style) {
		// The Composite constructor must run first, because initialize uses this composite as the
		// parent of every child widget.
		super(parent, style);
		initialize();
	}

	/**
	 * Initializes this composite and all its children.
	 */
	private void initialize() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = false;
		// With a single column, the two groups created below stack vertically, one per row.
		gridLayout.numColumns = 1;
		// Leaves 12 pixels between the options group and the values group.
		gridLayout.verticalSpacing = 12;

		// Filling and grabbing in both directions makes this composite take all the space its
		// parent gives it; the data takes effect only when the parent lays out with a GridLayout.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;

		this.setLayoutData(gridData);
		this.setLayout(gridLayout);

		// Create content
		createInFileOptionsGroup();
		// Created after the options group, so it takes the second row of the one-column layout.
		createInFileValuesGroup();

		// Packing after both groups exist sizes this composite to the preferred size of the full
		// widget tree; packing earlier would measure an incomplete tree.
		pack();
	}

	/**
	 * Creates the in file options group (one side).
	 */
	private void createInFileOptionsGroup() {
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		// The options group does not grab extra height, so spare vertical space is not given to
		// this row.
		gridData.grabExcessVerticalSpace = false;

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.makeColumnsEqualWidth = true;

		inFileOptionsGroup = new Group(this, SWT.NONE);
		inFileOptionsGroup.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_inFileOptionsGroup"));
		inFileOptionsGroup.setLayoutData(gridData);
		inFileOptionsGroup.setLayout(gridLayout);
		// Must follow the Group construction, since the inner composite uses inFileOptionsGroup as
		// its parent; with a null parent SWT would throw an IllegalArgumentException.
		createInFileOptionsComposite();

		// Sizes the group to its contents once the four radio rows exist.
		inFileOptionsGroup.pack();
	}

	/**
	 * Creates the In Dataset Type Composite.
	 */
	private void createInDatasetTypeComposite() {
		// Dataset type
		GridLayout layout12 = new GridLayout();
		// Three columns place the label and both radio buttons on one row.
		layout12.numColumns = 3;
		layout12.makeColumnsEqualWidth = false;

		GridData data29 = new GridData();
		data29.horizontalSpan = 2;

		inDatasetTypeComposite = new Composite(inFileOptionsComposite, SWT.NONE);
		inDatasetTypeComposite.setLayoutData(data29);
		inDatasetTypeComposite.setLayout(layout12);

		inDatasetTypeLabel = new Label(inDatasetTypeComposite, SWT.NONE);
		inDatasetTypeLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_DatasetTypeLabel"));

		inVsamRadioButton = new Button(inDatasetTypeComposite, SWT.RADIO);
		// Fixed text, not looked up in the string table, unlike the label beside it.
		inVsamRadioButton.setText("VSAM");

		inQSAMRadioButton = new Button(inDatasetTypeComposite, SWT.RADIO);
		inQSAMRadioButton.setText("QSAM");
	}

	/**
	 * Creates the In Dataset OrganizationComposite.
	 */
	private void createInDatasetOrganizationComposite() {
		GridData data35 = new GridData();
		// The default horizontal alignment is BEGINNING, so the cell takes extra width but the
		// composite keeps its preferred width.
		data35.grabExcessHorizontalSpace = true;

		GridLayout layout14 = new GridLayout();
		// Four columns place the label and the three organization buttons on one row.
		layout14.numColumns = 4;

		inDatasetOrganizationComposite = new Composite(inFileOptionsComposite, SWT.NONE);
		inDatasetOrganizationComposite.setLayout(layout14);
		inDatasetOrganizationComposite.setLayoutData(data35);

		inDatasetOrganizationLabel = new Label(inDatasetOrganizationComposite, SWT.NONE);
		inDatasetOrganizationLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_DatasetOrganizationLabel"));

		inKsdsRadioButton = new Button(inDatasetOrganizationComposite, SWT.RADIO);
		inKsdsRadioButton.setText("KSDS");

		inEsdsRadioButton = new Button(inDatasetOrganizationComposite, SWT.RADIO);
		inEsdsRadioButton.setText("ESDS");

		inRrdsRadioButton = new Button(inDatasetOrganizationComposite, SWT.RADIO);
		inRrdsRadioButton.setText("RRDS");
	}

	/**
	 * Creates the In Alternate Record Key Composite.
	 */
	private void createInAlternateRecordKeyComposite() {
		// Alternate Record Key
		GridData data30 = new GridData();
		data30.horizontalSpan = 2;

		GridLayout layout13 = new GridLayout();
		// Three columns: the label followed by the Yes and No buttons.
		layout13.numColumns = 3;

		inAlternateRecordKeyComposite = new Composite(inFileOptionsComposite, SWT.NONE);
		inAlternateRecordKeyComposite.setLayout(layout13);
		inAlternateRecordKeyComposite.setLayoutData(data30);

		inAlternateRecordKeyLabel = new Label(inAlternateRecordKeyComposite, SWT.NONE);
		inAlternateRecordKeyLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_AlternateRecordKeyLabel"));

		inYesAlternateKeyRadioButton = new Button(inAlternateRecordKeyComposite, SWT.RADIO);
		inYesAlternateKeyRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_YesAlternateKeyRadioButton"));

		inNoAlternateKeyRadioButton = new Button(inAlternateRecordKeyComposite, SWT.RADIO);
		inNoAlternateKeyRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_NoAlternateKeyRadioButton"));
	}
	
	/**
	 * Creates the In Record Format Composite.
	 */
	private void createInRecordFormatComposite() {
		// Record Format
		GridLayout layout15 = new GridLayout();
		// Three columns: the label followed by the Fixed and Variable buttons.
		layout15.numColumns = 3;

		GridData data32 = new GridData();
		data32.horizontalSpan = 2;

		inRecordFormatComposite = new Composite(inFileOptionsComposite, SWT.NONE);
		inRecordFormatComposite.setLayoutData(data32);
		inRecordFormatComposite.setLayout(layout15);

		inRecordFormatLabel = new Label(inRecordFormatComposite, SWT.NONE);
		inRecordFormatLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordFormatLabel"));

		inFixedRadioButton = new Button(inRecordFormatComposite, SWT.RADIO);
		inFixedRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_FixedRadioButton"));

		inVariableRadioButton = new Button(inRecordFormatComposite, SWT.RADIO);
		inVariableRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_VariableRadioButton"));
	}
	
	/**
	 * Creates the In File Values Group (other side).
	 */
	private void createInFileValuesGroup() {
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;

		GridLayout gridLayout = new GridLayout();
		// Two columns, so each label and the text field created right after it form one row; the
		// order of the label/text pairs below decides the row order.
		gridLayout.numColumns = 2;
		// Equal column widths give labels and text fields the same share of the group's width.
		gridLayout.makeColumnsEqualWidth = true;

		inFileValuesGroup = new Group(this, SWT.NONE);
		inFileValuesGroup.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_inFileValuesGroup"));
		inFileValuesGroup.setLayoutData(gridData);
		inFileValuesGroup.setLayout(gridLayout);
		// Layout data
		GridData data20 = new GridData();
		// Each text field gets its own GridData object, because SWT GridData caches sizes for one
		// control and must not be shared between controls.
		data20.horizontalAlignment = GridData.FILL;
		data20.verticalAlignment = GridData.CENTER;
		GridData data21 = new GridData();
		data21.horizontalAlignment = GridData.FILL;
		data21.verticalAlignment = GridData.CENTER;
		GridData data22 = new GridData();
		data22.horizontalAlignment = GridData.FILL;
		data22.verticalAlignment = GridData.CENTER;
		GridData data23 = new GridData();
		data23.horizontalAlignment = GridData.FILL;
		data23.verticalAlignment = GridData.CENTER;
		GridData data24 = new GridData();
		data24.horizontalAlignment = GridData.FILL;
		data24.verticalAlignment = GridData.CENTER;
		GridData data25 = new GridData();
		data25.horizontalAlignment = GridData.FILL;
		data25.verticalAlignment = GridData.CENTER;
		GridData data26 = new GridData();
		data26.horizontalAlignment = GridData.FILL;
		data26.verticalAlignment = GridData.CENTER;
		GridData data27 = new GridData();
		data27.horizontalAlignment = GridData.FILL;
		data27.verticalAlignment = GridData.CENTER;
		GridData data28 = new GridData();
		data28.horizontalAlignment = GridData.FILL;
		data28.verticalAlignment = GridData.CENTER;

		// Like the objects above, this one gets the same FILL and CENTER settings and is attached
		// to a single text field.
		GridData data31 = new GridData();
		data31.horizontalAlignment = GridData.FILL;
		data31.verticalAlignment = GridData.CENTER;

		GridData data33 = new GridData();
		data33.horizontalAlignment = GridData.FILL;
		data33.verticalAlignment = GridData.CENTER;

		GridData data34 = new GridData();
		data34.horizontalAlignment = GridData.FILL;
		data34.verticalAlignment = GridData.CENTER;

		// Create labels
		inExternalFileNameLabel = new Label(inFileValuesGroup, SWT.NONE);
		inExternalFileNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_ExternalFileNameLabel"));
		// SWT.BORDER draws a frame around the field; it starts empty because no text is set.
		inExternalFileNameText = new Text(inFileValuesGroup, SWT.BORDER);
		inExternalFileNameText.setLayoutData(data26);

		inInternalFileVariableNameLabel = new Label(inFileValuesGroup, SWT.NONE);
		inInternalFileVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_InternalFileVariableNameLabel"));
		inInternalFileVariableNameText = new Text(inFileValuesGroup, SWT.BORDER);
		inInternalFileVariableNameText.setLayoutData(data23);

		inFileStatusVariableNameLabel = new Label(inFileValuesGroup, SWT.NONE);
		inFileStatusVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_FileStatusVariableNameLabel"));
		inFileStatusVariableNameText = new Text(inFileValuesGroup, SWT.BORDER);
		inFileStatusVariableNameText.setLayoutData(data24);

		inVsamCodeVariableNameLabel = new Label(inFileValuesGroup, SWT.NONE);
		inVsamCodeVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_VsamCodeVariableNameLabel"));
		inVsamCodeVariableNameText = new Text(inFileValuesGroup, SWT.BORDER);
		inVsamCodeVariableNameText.setLayoutData(data25);

		// Record name and record length name rows come before the size rows.
		inRecordVariableNameLabel = new Label(inFileValuesGroup, SWT.NONE);
		inRecordVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordVariableNameLabel"));
		inRecordVariableNameText = new Text(inFileValuesGroup, SWT.BORDER);
		inRecordVariableNameText.setLayoutData(data31);

		inRecordLengthVariableNameLabel = new Label(inFileValuesGroup, SWT.NONE);
		inRecordLengthVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordLengthVariableNameLabel"));
		inRecordLengthVariableNameText = new Text(inFileValuesGroup, SWT.BORDER);
		inRecordLengthVariableNameText.setLayoutData(data33);

		inRecordSizeLabel = new Label(inFileValuesGroup, SWT.NONE);
		inRecordSizeLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordSizeLabel"));
		inRecordSizeText = new Text(inFileValuesGroup, SWT.BORDER);
		inRecordSizeText.setLayoutData(data28);

		// The minimum record size row follows the record size row.
		inMinRecordSizeLabel = new Label(inFileValuesGroup, SWT.NONE);
		inMinRecordSizeLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_MinRecordSizeLabel"));
		inMinRecordSizeText = new Text(inFileValuesGroup, SWT.BORDER);
		inMinRecordSizeText.setLayoutData(data27);

		// The key rows come last: record key name and length, then alternate key name and length.
		inRecordKeyVariableNameLabel = new Label(inFileValuesGroup, SWT.NONE);
		inRecordKeyVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordKeyVariableNameLabel"));
		inRecordKeyVariableNameText = new Text(inFileValuesGroup, SWT.BORDER);
		inRecordKeyVariableNameText.setLayoutData(data22);
		
		inRecordKeyLengthLabel = new Label(inFileValuesGroup, SWT.NONE);
		inRecordKeyLengthLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordKeyLengthLabel"));
		inRecordKeyLengthText = new Text(inFileValuesGroup, SWT.BORDER);
		// data20 makes the key length field fill its column and sit centred beside its label.
		inRecordKeyLengthText.setLayoutData(data20);
		
		inAlternateRecordKeyVariableNameLabel = new Label(inFileValuesGroup, SWT.NONE);
		inAlternateRecordKeyVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_AlternateRecordKeyVariableNameLabel"));
		inAlternateRecordKeyVariableNameText = new Text(inFileValuesGroup, SWT.BORDER);
		inAlternateRecordKeyVariableNameText.setLayoutData(data21);

		inAlternateRecordKeyLengthLabel = new Label(inFileValuesGroup, SWT.NONE);
		inAlternateRecordKeyLengthLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_AlternateRecordKeyLengthLabel"));
		inAlternateRecordKeyLengthText = new Text(inFileValuesGroup, SWT.BORDER);
		inAlternateRecordKeyLengthText.setLayoutData(data34);
	}	
	
	/** 
	 * Create In File Options Composite.
	 */
	private void createInFileOptionsComposite() {
		
		// A default GridLayout has one column, so the radio rows created below stack vertically.
		inFileOptionsComposite = new Composite(inFileOptionsGroup, SWT.NONE);
		inFileOptionsComposite.setLayout(new GridLayout());
		
		// Dataset type
		createInDatasetTypeComposite();
		
		// The call order sets the row order: dataset type, then organization, then record format,
		// then alternate key.
		createInDatasetOrganizationComposite();
		
		// Record Format
		createInRecordFormatComposite();

		// Alternate Record Key
		createInAlternateRecordKeyComposite();
	}
}
