/*
 * Builds an SWT form of three stacked groups: application settings, input dataset details and
 * output dataset details. The constructor calls initialize(), which gives this composite a
 * one-column grid and then creates the groups top to bottom. Each file group first adds its
 * radio-button sub-composites and then twelve label/text pairs. The input and output groups are
 * built by parallel method sets that differ only in their parent group and the fields they fill.
 * Every control is kept in a protected field; the shown code adds no listeners, sets no initial
 * selection or text, and validates nothing.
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
 * A Composite whose controls are all children of itself, of its three groups or of their
 * sub-composites, so disposing it through SWT also disposes every control held in the fields
 * below.
 */
public class DatasetApplicationPlainComposite extends Composite {
	/**
	 * Application-group controls. Like every field here they start null and are assigned while the
	 * constructor runs initialize(); the explicit null initializers run before the constructor
	 * body, so they do not clear the widgets it creates.
	 */
	protected Group applicationGroup = null;
	protected Label applicationTypeLabel = null;
	protected Button cicsRadioButton = null;
	protected Button batchRadioButton = null;
	protected Label operationTypeLabel = null;
	/**
	 * Input-group controls; each of these is a child of inFileGroup or of one of the four radio
	 * composites declared just below.
	 */
	protected Group inFileGroup = null;
	protected Label inDatasetTypeLabel = null;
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
	protected Button inKsdsRadioButton = null;
	protected Button inEsdsRadioButton = null;
	protected Button inRrdsRadioButton = null;
	protected Label inRecordKeyVariableNameLabel = null;
	protected Text inRecordKeyVariableNameText = null;
	protected Label inAlternateRecordKeyVariableNameLabel = null;
	protected Text inAlternateRecordKeyVariableNameText = null;
	protected Label inAlternateRecordKeyLabel = null;
	protected Button inYesAlternateKeyRadioButton = null;
	protected Button inNoAlternateKeyRadioButton = null;
	/**
	 * Each input radio set gets its own composite because SWT makes radio buttons with a common
	 * parent mutually exclusive; with one shared parent, picking VSAM would clear KSDS or Fixed.
	 */
	protected Composite inDatasetTypeComposite = null;
	protected Composite inDatasetOrganizationComposite = null;
	protected Composite inAlternateRecordKeyComposite = null;
	protected Composite inRecordFormatComposite = null;
	/**
	 * Output-group controls, one for one with the input fields above, placed in outFileGroup and
	 * its four radio composites.
	 */
	protected Group outFileGroup = null;
	protected Label outDatasetTypeLabel = null;
	protected Button outVsamRadioButton = null;
	protected Button outQSAMRadioButton = null;
	protected Label outExternalFileNameLabel = null;
	protected Text outExternalFileNameText = null;
	protected Label outInternalFileVariableNameLabel = null;
	protected Text outInternalFileVariableNameText = null;
	protected Label outFileStatusVariableNameLabel = null;
	protected Text outFileStatusVariableNameText = null;
	protected Label outVsamCodeVariableNameLabel = null;
	protected Text outVsamCodeVariableNameText = null;
	protected Label outRecordFormatLabel = null;
	protected Button outFixedRadioButton = null;
	protected Button outVariableRadioButton = null;
	protected Label outDatasetOrganizationLabel = null;
	protected Button outKsdsRadioButton = null;
	protected Button outEsdsRadioButton = null;
	protected Button outRrdsRadioButton = null;
	protected Label outRecordKeyVariableNameLabel = null;
	protected Text outRecordKeyVariableNameText = null;
	protected Label outAlternateRecordKeyVariableNameLabel = null;
	protected Text outAlternateRecordKeyVariableNameText = null;
	protected Label outAlternateRecordKeyLabel = null;
	protected Button outYesAlternateKeyRadioButton = null;
	protected Button outNoAlternateKeyRadioButton = null;
	protected Composite outDatasetTypeComposite = null;
	protected Composite outDatasetOrganizationComposite = null;
	protected Composite outAlternateRecordKeyComposite = null;
	protected Composite outRecordFormatComposite = null;
	/**
	 * The application and operation radio sets sit in separate composites, so one CICS/Batch
	 * choice and one Input/Output/Both choice can be selected together; none is selected until the
	 * user clicks one.
	 */
	protected Composite applicationTypeComposite = null;
	protected Composite operationTypeComposite = null;
	protected Button inputRadioButton = null;
	protected Button outputRadioButton = null;
	protected Button bothRadioButton = null;
	/**
	 * Record size fields for both groups. They are declared here but created in the middle of each
	 * group's label/text sequence, so declaration order says nothing about screen position.
	 */
	protected Label inRecordSizeLabel = null;
	protected Text inRecordSizeText = null;
	protected Label inMinRecordSizeLabel = null;
	protected Text inMinRecordSizeText = null;
	protected Label outRecordSizeLabel = null;
	protected Text outRecordSizeText = null;
	protected Label outMinRecordSizeLabel = null;
	protected Text outMinRecordSizeText = null;
	/**
	 * Record variable and key length fields for both groups, filled in by createInFileGroup and
	 * createOutFileGroup.
	 */
	protected Label inRecordVariableNameLabel = null;
	protected Text inRecordVariableNameText = null;
	protected Label inRecordKeyLengthLabel = null;
	protected Text inRecordKeyLengthText = null;
	protected Label inAlternateRecordKeyLengthLabel = null;
	protected Text inAlternateRecordKeyLengthText = null;
	protected Label outRecordVariableNameLabel = null;
	protected Text outRecordVariableNameText = null;
	protected Label outRecordKeyLengthLabel = null;
	protected Text outRecordKeyLengthText = null;
	protected Label outAlternateRecordKeyLengthLabel = null;
	protected Text outAlternateRecordKeyLengthText = null;
	protected Label inRecordLengthVariableNameLabel = null;
	protected Text inRecordLengthVariableNameText = null;
	protected Label outRecordLengthVariableNameLabel = null;
	protected Text outRecordLengthVariableNameText = null;
	/**
	 * Program row fields, all created by createProgramComposite inside programComposite.
	 */
	protected Label programNameLabel = null;
	protected Text programNameText = null;
	protected Composite programComposite = null;
	protected Label driverProgramNameLabel = null;
	protected Text driverProgramNameText = null;
	protected Label copyBookNameLabel = null;
	protected Text copyBookNameText = null;
	/**
	 * Creates the composite and all of its controls.
	 */
	public DatasetApplicationPlainComposite(Composite parent, int style) {
		// The style bits go straight to Composite; SWT rejects a null parent with an
		// IllegalArgumentException before initialize() runs.
		super(parent,style);
		// initialize() has no branches, so once the constructor returns every widget field is
		// non-null.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// One column, so the three groups stack vertically in the order they are created, with 12
		// pixels between neighbours.
		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = false;
		layout.numColumns = 1;
		layout.verticalSpacing = 12;
		// This GridData describes how this composite sits inside its parent. It only takes effect
		// when the parent lays out with GridLayout, and there it asks to fill the width and take
		// spare height.
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		setLayoutData(data);
		// setLayout only stores the layout; positions are computed on the next layout pass, so the
		// children added afterwards are still arranged by it.
		setLayout(layout);
	   // Initialize Group
		createApplicationGroup();
		createInFileGroup();
		createOutFileGroup();
		// pack() asks the layout for the preferred size of the whole tree and resizes this
		// composite to it; a later layout by the parent can set other bounds.
		this.pack();
	}

    /**
     * This method initializes applicationGroup	
     *
     */
    private void createApplicationGroup() {
		// No horizontal grab, but FILL stretches the group across its column, and the file groups
		// below widen that column by grabbing space.
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = false;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.CENTER;
		gridData.grabExcessVerticalSpace = false;
		GridLayout gridLayout = new GridLayout();
		// Two columns: the program row spans both, and the application-type and operation-type
		// composites share the next row.
		gridLayout.numColumns = 2;
		gridLayout.makeColumnsEqualWidth = false;
		// Parent is this composite, so the group becomes the first cell of the one-column layout.
		applicationGroup = new Group(this,SWT.NONE);
        applicationGroup.setText("Application");
        applicationGroup.setLayout(gridLayout);
        applicationGroup.setLayoutData(gridData);
        // Order matters: programComposite is created first and spans two cells, filling row one;
        // the next two composites take one cell each and land side by side on row two.
        createProgramComposite();
        createApplicationTypeComposite();
		createOperationTypeComposite();

	}

	/**
	 * This method initializes inFileGroup	
	 *
	 */
	private void createInFileGroup() {
		// Each text gets its own GridData because SWT GridData objects must not be shared between
		// controls. All of them fill their cell horizontally and centre vertically beside their
		// label.
		GridData inAlternateRecordKeyLengthData = new GridData();
		inAlternateRecordKeyLengthData.horizontalAlignment = GridData.FILL;
		inAlternateRecordKeyLengthData.verticalAlignment = GridData.CENTER;
		GridData inAlternateRecordKeyVariableNameData = new GridData();
		inAlternateRecordKeyVariableNameData.horizontalAlignment = GridData.FILL;
		inAlternateRecordKeyVariableNameData.verticalAlignment = GridData.CENTER;
		GridData inRecordKeyLengthData = new GridData();
		inRecordKeyLengthData.horizontalAlignment = GridData.FILL;
		inRecordKeyLengthData.verticalAlignment = GridData.CENTER;
		GridData inRecordKeyVariableNameData = new GridData();
		inRecordKeyVariableNameData.horizontalAlignment = GridData.FILL;
		inRecordKeyVariableNameData.verticalAlignment = GridData.CENTER;
		GridData inMinRecordSizeData = new GridData();
		inMinRecordSizeData.horizontalAlignment = GridData.FILL;
		inMinRecordSizeData.verticalAlignment = GridData.CENTER;
		GridData inRecordSizeData = new GridData();
		inRecordSizeData.horizontalAlignment = GridData.FILL;
		inRecordSizeData.verticalAlignment = GridData.CENTER;
		GridData inRecordLengthVariableNameData = new GridData();
		inRecordLengthVariableNameData.horizontalAlignment = GridData.FILL;
		inRecordLengthVariableNameData.verticalAlignment = GridData.CENTER;
		GridData inRecordVariableNameData = new GridData();
		inRecordVariableNameData.horizontalAlignment = GridData.FILL;
		inRecordVariableNameData.verticalAlignment = GridData.CENTER;
		GridData inVsamCodeVariableNameData = new GridData();
		inVsamCodeVariableNameData.horizontalAlignment = GridData.FILL;
		inVsamCodeVariableNameData.verticalAlignment = GridData.CENTER;
		GridData inFileStatusVariableNameData = new GridData();
		inFileStatusVariableNameData.horizontalAlignment = GridData.FILL;
		inFileStatusVariableNameData.verticalAlignment = GridData.CENTER;
		GridData inInternalFileVariableNameData = new GridData();
		inInternalFileVariableNameData.horizontalAlignment = GridData.FILL;
		inInternalFileVariableNameData.verticalAlignment = GridData.CENTER;
		GridData inExternalFileNameData = new GridData();
		inExternalFileNameData.horizontalAlignment = GridData.FILL;
		inExternalFileNameData.verticalAlignment = GridData.CENTER;
		// Grabbing horizontal space makes the input group, and with it the single column of the
		// outer layout, widen when the window grows.
		GridData groupData = new GridData();
		groupData.grabExcessHorizontalSpace = true;
		groupData.horizontalAlignment = GridData.FILL;
		groupData.verticalAlignment = GridData.FILL;
		groupData.grabExcessVerticalSpace = false;
		GridLayout groupLayout = new GridLayout();
		// Four columns: each radio composite spans two, and each label/text pair fills two single
		// cells, so two of either fit per row.
		groupLayout.numColumns = 4;
		groupLayout.makeColumnsEqualWidth = false;
		inFileGroup = new Group(this,SWT.NONE);
        inFileGroup.setText("Input dataset information");
        inFileGroup.setLayoutData(groupData);
        inFileGroup.setLayout(groupLayout);
        // Four composites of span 2 in a 4-column grid fill two rows: dataset type beside
        // organization on row one, record format beside alternate key on row two.
        createInDatasetTypeComposite();
		createInDatasetOrganizationComposite();
		createInRecordFormatComposite();
        createInAlternateRecordKeyComposite();
        // Label/text pairs start on row three, two per row. For example, external file name and
        // internal file variable name share row three, and alternate key name and alternate key
        // length end on row eight.
        inExternalFileNameLabel = new Label(inFileGroup,SWT.NONE);
        inExternalFileNameLabel.setText("DDName/CICS File Name");
        inExternalFileNameText = new Text(inFileGroup,SWT.BORDER);
        inExternalFileNameText.setLayoutData(inExternalFileNameData);
        inInternalFileVariableNameLabel = new Label(inFileGroup,SWT.NONE);
        inInternalFileVariableNameLabel.setText("Internal File Variable Name");
        inInternalFileVariableNameText = new Text(inFileGroup,SWT.BORDER);
        inInternalFileVariableNameText.setLayoutData(inInternalFileVariableNameData);
        inFileStatusVariableNameLabel = new Label(inFileGroup,SWT.NONE);
        inFileStatusVariableNameLabel.setText("File Status Variable Name");
        inFileStatusVariableNameText = new Text(inFileGroup,SWT.BORDER);
        inFileStatusVariableNameText.setLayoutData(inFileStatusVariableNameData);
        inVsamCodeVariableNameLabel = new Label(inFileGroup,SWT.NONE);
        inVsamCodeVariableNameLabel.setText("VSAM Code Variable Name");
        inVsamCodeVariableNameText = new Text(inFileGroup,SWT.BORDER);
        inVsamCodeVariableNameText.setLayoutData(inVsamCodeVariableNameData);
		inRecordVariableNameLabel = new Label(inFileGroup,SWT.NONE);
		inRecordVariableNameLabel.setText("Record Variable Name");
		inRecordVariableNameText = new Text(inFileGroup,SWT.BORDER);
		inRecordVariableNameText.setLayoutData(inRecordVariableNameData);
		inRecordLengthVariableNameLabel = new Label(inFileGroup,SWT.NONE);
		inRecordLengthVariableNameLabel.setText("Record Length Variable Name");
		inRecordLengthVariableNameText = new Text(inFileGroup,SWT.BORDER);
		inRecordLengthVariableNameText.setLayoutData(inRecordLengthVariableNameData);
		inRecordSizeLabel = new Label(inFileGroup,SWT.NONE);
		inRecordSizeLabel.setText("Record Size");
		inRecordSizeText = new Text(inFileGroup,SWT.BORDER);
		inRecordSizeText.setLayoutData(inRecordSizeData);
		inMinRecordSizeLabel = new Label(inFileGroup,SWT.NONE);
		inMinRecordSizeLabel.setText("Minimum Record Size");
		inMinRecordSizeText = new Text(inFileGroup,SWT.BORDER);
		inMinRecordSizeText.setLayoutData(inMinRecordSizeData);
		inRecordKeyVariableNameLabel = new Label(inFileGroup,SWT.NONE);
		inRecordKeyVariableNameLabel.setText("Record Key Variable Name");
		inRecordKeyVariableNameText = new Text(inFileGroup,SWT.BORDER);
		inRecordKeyVariableNameText.setLayoutData(inRecordKeyVariableNameData);
		inRecordKeyLengthLabel = new Label(inFileGroup,SWT.NONE);
		inRecordKeyLengthLabel.setText("Record Key Length");
		inRecordKeyLengthText = new Text(inFileGroup,SWT.BORDER);
		inRecordKeyLengthText.setLayoutData(inRecordKeyLengthData);
		inAlternateRecordKeyVariableNameLabel = new Label(inFileGroup,SWT.NONE);
		inAlternateRecordKeyVariableNameLabel.setText("Alternate Record Key Variable Name");
		inAlternateRecordKeyVariableNameText = new Text(inFileGroup,SWT.BORDER);
		inAlternateRecordKeyVariableNameText.setLayoutData(inAlternateRecordKeyVariableNameData);
		inAlternateRecordKeyLengthLabel = new Label(inFileGroup,SWT.NONE);
		inAlternateRecordKeyLengthLabel.setText("Alternate Record Key Length");
		inAlternateRecordKeyLengthText = new Text(inFileGroup,SWT.BORDER);
		inAlternateRecordKeyLengthText.setLayoutData(inAlternateRecordKeyLengthData);
		// Sizes the input group to its preferred size right away; the outer layout can still
		// reassign its bounds.
		inFileGroup.pack();
	}

	/**
     * This method initializes inDatasetTypeComposite	
     *
     */
    private void createInDatasetTypeComposite() {
		// Three columns put the label and both radio buttons on one line.
		GridLayout datasetTypeLayout = new GridLayout();
		datasetTypeLayout.numColumns = 3;
		GridData datasetTypeData = new GridData();
		// A span of 2 makes the composite take half of the input group's four columns.
		datasetTypeData.horizontalSpan = 2;
 		inDatasetTypeComposite = new Composite(inFileGroup,SWT.NONE);
 		inDatasetTypeComposite.setLayoutData(datasetTypeData);
		inDatasetTypeComposite.setLayout(datasetTypeLayout);
		inDatasetTypeLabel = new Label(inDatasetTypeComposite,SWT.NONE);
        inDatasetTypeLabel.setText("Dataset type");
        // VSAM and QSAM share this composite, so selecting one clears the other; neither starts
        // selected.
        inVsamRadioButton = new Button(inDatasetTypeComposite,SWT.RADIO);
        inVsamRadioButton.setText("VSAM");
        inQSAMRadioButton = new Button(inDatasetTypeComposite,SWT.RADIO);
        inQSAMRadioButton.setText("QSAM");
    }

    /**
     * This method initializes inDatasetOrganizationComposite	
     *
     */
    private void createInDatasetOrganizationComposite() {
		GridData datasetOrganizationData = new GridData();
		datasetOrganizationData.horizontalSpan = 2;
		GridLayout datasetOrganizationLayout = new GridLayout();
		// Four columns: the label plus the KSDS, ESDS and RRDS buttons on one line.
		datasetOrganizationLayout.numColumns = 4;
        inDatasetOrganizationComposite = new Composite(inFileGroup,SWT.NONE);
        inDatasetOrganizationComposite.setLayout(datasetOrganizationLayout);
        inDatasetOrganizationComposite.setLayoutData(datasetOrganizationData);
        inDatasetOrganizationLabel = new Label(inDatasetOrganizationComposite,SWT.NONE);
        inDatasetOrganizationLabel.setText("Dataset Organization");
        // The three organization radios exclude each other only within this composite, independent
        // of the dataset type choice.
        inKsdsRadioButton = new Button(inDatasetOrganizationComposite,SWT.RADIO);
        inKsdsRadioButton.setText("KSDS");
        inEsdsRadioButton = new Button(inDatasetOrganizationComposite,SWT.RADIO);
        inEsdsRadioButton.setText("ESDS");
        inRrdsRadioButton = new Button(inDatasetOrganizationComposite,SWT.RADIO);
        inRrdsRadioButton.setText("RRDS");

     }

    /**
     * This method initializes inAlternateRecordKeyComposite	
     *
     */
    private void createInAlternateRecordKeyComposite() {
		GridData alternateRecordKeyData = new GridData();
		alternateRecordKeyData.horizontalSpan = 2;
		GridLayout alternateRecordKeyLayout = new GridLayout();
		// Three columns: label, Yes and No on one line; Yes and No exclude each other.
		alternateRecordKeyLayout.numColumns=3;
        inAlternateRecordKeyComposite = new Composite(inFileGroup,SWT.NONE);
        inAlternateRecordKeyComposite.setLayout(alternateRecordKeyLayout);
        inAlternateRecordKeyComposite.setLayoutData(alternateRecordKeyData);
        inAlternateRecordKeyLabel = new Label(inAlternateRecordKeyComposite,SWT.NONE);
        inAlternateRecordKeyLabel.setText("Alternate Record Key");
        inYesAlternateKeyRadioButton =new Button(inAlternateRecordKeyComposite,SWT.RADIO);
        inYesAlternateKeyRadioButton.setText("Yes");
        inNoAlternateKeyRadioButton = new Button(inAlternateRecordKeyComposite,SWT.RADIO);
        inNoAlternateKeyRadioButton.setText("No");
    }

    /**
     * This method initializes inRecordFormatComposite	
     *
     */
    private void createInRecordFormatComposite() {
		GridLayout recordFormatLayout = new GridLayout();
		// Three columns hold the label and the Fixed and Variable buttons; the span of 2 places
		// this composite at the left of the second row.
		recordFormatLayout.numColumns = 3;
		GridData recordFormatData = new GridData();
		recordFormatData.horizontalSpan = 2;
   		inRecordFormatComposite = new Composite(inFileGroup,SWT.NONE);
   		inRecordFormatComposite.setLayoutData(recordFormatData);
   		inRecordFormatComposite.setLayout(recordFormatLayout);
   		inRecordFormatLabel = new Label(inRecordFormatComposite,SWT.NONE);
   		inRecordFormatLabel.setText("Record Format");
   		inFixedRadioButton = new Button(inRecordFormatComposite,SWT.RADIO);
   		inFixedRadioButton.setText("Fixed");
   		inVariableRadioButton = new Button(inRecordFormatComposite,SWT.RADIO);
   		inVariableRadioButton.setText("Variable");
 
    }

	/**
	 * This method initializes outFileGroup	
	 *
	 */
	private void createOutFileGroup() {
		// Same one-GridData-per-text rule as the input group; the objects are built in a different
		// order, which does not matter because each is only attached below.
		GridData outAlternateRecordKeyLengthData = new GridData();
		outAlternateRecordKeyLengthData.horizontalAlignment = GridData.FILL;
		outAlternateRecordKeyLengthData.verticalAlignment = GridData.CENTER;
		GridData outRecordKeyLengthData = new GridData();
		outRecordKeyLengthData.horizontalAlignment = GridData.FILL;
		outRecordKeyLengthData.verticalAlignment = GridData.CENTER;
		GridData outMinRecordSizeData = new GridData();
		outMinRecordSizeData.horizontalAlignment = GridData.FILL;
		outMinRecordSizeData.verticalAlignment = GridData.CENTER;
		GridData outRecordLengthVariableNameData = new GridData();
		outRecordLengthVariableNameData.horizontalAlignment = GridData.FILL;
		outRecordLengthVariableNameData.verticalAlignment = GridData.CENTER;
		GridData outVsamCodeVariableNameData = new GridData();
		outVsamCodeVariableNameData.horizontalAlignment = GridData.FILL;
		outVsamCodeVariableNameData.verticalAlignment = GridData.CENTER;
		GridData outInternalFileVariableNameData = new GridData();
		outInternalFileVariableNameData.horizontalAlignment = GridData.FILL;
		outInternalFileVariableNameData.verticalAlignment = GridData.CENTER;
		GridData outAlternateRecordKeyVariableNameData = new GridData();
		outAlternateRecordKeyVariableNameData.horizontalAlignment = GridData.FILL;
		outAlternateRecordKeyVariableNameData.verticalAlignment = GridData.CENTER;
		GridData outRecordKeyVariableNameData = new GridData();
		outRecordKeyVariableNameData.horizontalAlignment = GridData.FILL;
		outRecordKeyVariableNameData.verticalAlignment = GridData.CENTER;
		GridData outRecordSizeData = new GridData();
		outRecordSizeData.horizontalAlignment = GridData.FILL;
		outRecordSizeData.verticalAlignment = GridData.CENTER;
		GridData outRecordVariableNameData = new GridData();
		outRecordVariableNameData.horizontalAlignment = GridData.FILL;
		outRecordVariableNameData.verticalAlignment = GridData.CENTER;
		GridData outFileStatusVariableNameData = new GridData();
		outFileStatusVariableNameData.horizontalAlignment = GridData.FILL;
		outFileStatusVariableNameData.verticalAlignment = GridData.CENTER;
		GridData outExternalFileNameData = new GridData();
		outExternalFileNameData.horizontalAlignment = GridData.FILL;
		outExternalFileNameData.verticalAlignment = GridData.CENTER;
		// Like the input group, the output group grabs horizontal space and fills its cell.
		GridData groupData = new GridData();
		groupData.grabExcessHorizontalSpace = true;
		groupData.horizontalAlignment = GridData.FILL;
		groupData.verticalAlignment = GridData.FILL;
		groupData.grabExcessVerticalSpace = false;
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 4;
		groupLayout.makeColumnsEqualWidth = false;
		// Created after the input group, so it sits at the bottom of the one-column layout.
		outFileGroup = new Group(this,SWT.NONE);
        outFileGroup.setText("Output dataset information");
        outFileGroup.setLayoutData(groupData);
        outFileGroup.setLayout(groupLayout);
        // Same composite order as the input group, so both groups show the same two radio rows in
        // the same places.
        createOutDatasetTypeComposite();
		createOutDatasetOrganizationComposite();
		createOutRecordFormatComposite();
        createOutAlternateRecordKeyComposite();
        // The twelve label/text pairs follow the same order as the input group, so matching fields
        // line up row for row. Sizing is left to the pack() at the end of initialize.
        outExternalFileNameLabel = new Label(outFileGroup,SWT.NONE);
        outExternalFileNameLabel.setText("DDName/CICS File Name");
        outExternalFileNameText = new Text(outFileGroup,SWT.BORDER);
        outExternalFileNameText.setLayoutData(outExternalFileNameData);
        outInternalFileVariableNameLabel = new Label(outFileGroup,SWT.NONE);
        outInternalFileVariableNameLabel.setText("Internal File Variable Name");
        outInternalFileVariableNameText = new Text(outFileGroup,SWT.BORDER);
        outInternalFileVariableNameText.setLayoutData(outInternalFileVariableNameData);
        outFileStatusVariableNameLabel = new Label(outFileGroup,SWT.NONE);
        outFileStatusVariableNameLabel.setText("File Status Variable Name");
        outFileStatusVariableNameText = new Text(outFileGroup,SWT.BORDER);
        outFileStatusVariableNameText.setLayoutData(outFileStatusVariableNameData);
        outVsamCodeVariableNameLabel = new Label(outFileGroup,SWT.NONE);
        outVsamCodeVariableNameLabel.setText("VSAM Code Variable Name");
        outVsamCodeVariableNameText = new Text(outFileGroup,SWT.BORDER);
        outVsamCodeVariableNameText.setLayoutData(outVsamCodeVariableNameData);
		outRecordVariableNameLabel = new Label(outFileGroup,SWT.NONE);
		outRecordVariableNameLabel.setText("Record Variable Name");
		outRecordVariableNameText = new Text(outFileGroup,SWT.BORDER);
		outRecordVariableNameText.setLayoutData(outRecordVariableNameData);
		outRecordLengthVariableNameLabel = new Label(outFileGroup,SWT.NONE);
		outRecordLengthVariableNameLabel.setText("Record Length Variable Name");
		outRecordLengthVariableNameText = new Text(outFileGroup,SWT.BORDER);
		outRecordLengthVariableNameText.setLayoutData(outRecordLengthVariableNameData);		
		outRecordSizeLabel = new Label(outFileGroup,SWT.NONE);
		outRecordSizeLabel.setText("Record Size");
		outRecordSizeText = new Text(outFileGroup,SWT.BORDER);
		outRecordSizeText.setLayoutData(outRecordSizeData);
		outMinRecordSizeLabel = new Label(outFileGroup,SWT.NONE);
		outMinRecordSizeLabel.setText("Minimum Record Size");
		outMinRecordSizeText = new Text(outFileGroup,SWT.BORDER);
		outMinRecordSizeText.setLayoutData(outMinRecordSizeData);
		outRecordKeyVariableNameLabel = new Label(outFileGroup,SWT.NONE);
		outRecordKeyVariableNameLabel.setText("Record Key Variable Name");
		outRecordKeyVariableNameText = new Text(outFileGroup,SWT.BORDER);
		outRecordKeyVariableNameText.setLayoutData(outRecordKeyVariableNameData);
		outRecordKeyLengthLabel = new Label(outFileGroup,SWT.NONE);
		outRecordKeyLengthLabel.setText("Record Key Length");
		outRecordKeyLengthText = new Text(outFileGroup,SWT.BORDER);
		outRecordKeyLengthText.setLayoutData(outRecordKeyLengthData);
		outAlternateRecordKeyVariableNameLabel = new Label(outFileGroup,SWT.NONE);
		outAlternateRecordKeyVariableNameLabel.setText("Alternate Record Key Variable Name");
		outAlternateRecordKeyVariableNameText = new Text(outFileGroup,SWT.BORDER);
		outAlternateRecordKeyVariableNameText.setLayoutData(outAlternateRecordKeyVariableNameData);
		outAlternateRecordKeyLengthLabel = new Label(outFileGroup,SWT.NONE);
		outAlternateRecordKeyLengthLabel.setText("Alternate Record Key Length");
		outAlternateRecordKeyLengthText = new Text(outFileGroup,SWT.BORDER);
		outAlternateRecordKeyLengthText.setLayoutData(outAlternateRecordKeyLengthData);
	}

	/**
     * This method initializes outDatasetTypeComposite	
     *
     */
    private void createOutDatasetTypeComposite() {
		// Three columns: the label beside the output VSAM and QSAM buttons.
		GridLayout datasetTypeLayout = new GridLayout();
		datasetTypeLayout.numColumns = 3;
		GridData datasetTypeData = new GridData();
		datasetTypeData.horizontalSpan = 2;
 		outDatasetTypeComposite = new Composite(outFileGroup,SWT.NONE);
 		outDatasetTypeComposite.setLayoutData(datasetTypeData);
		outDatasetTypeComposite.setLayout(datasetTypeLayout);
		outDatasetTypeLabel = new Label(outDatasetTypeComposite,SWT.NONE);
        outDatasetTypeLabel.setText("Dataset type");
        // These radios are grouped apart from the input group's VSAM and QSAM buttons, so input
        // and output can have different dataset types.
        outVsamRadioButton = new Button(outDatasetTypeComposite,SWT.RADIO);
        outVsamRadioButton.setText("VSAM");
        outQSAMRadioButton = new Button(outDatasetTypeComposite,SWT.RADIO);
        outQSAMRadioButton.setText("QSAM");
    }

    /**
     * This method initializes outDatasetOrganizationComposite	
     *
     */
    private void createOutDatasetOrganizationComposite() {
		GridData datasetOrganizationData = new GridData();
		datasetOrganizationData.horizontalSpan = 2;
		GridLayout datasetOrganizationLayout = new GridLayout();
		// Four columns: label plus the three output organization radios.
		datasetOrganizationLayout.numColumns = 4;
        outDatasetOrganizationComposite = new Composite(outFileGroup,SWT.NONE);
        outDatasetOrganizationComposite.setLayout(datasetOrganizationLayout);
        outDatasetOrganizationComposite.setLayoutData(datasetOrganizationData);
        outDatasetOrganizationLabel = new Label(outDatasetOrganizationComposite,SWT.NONE);
        outDatasetOrganizationLabel.setText("Dataset Organization");
        outKsdsRadioButton = new Button(outDatasetOrganizationComposite,SWT.RADIO);
        outKsdsRadioButton.setText("KSDS");
        outEsdsRadioButton = new Button(outDatasetOrganizationComposite,SWT.RADIO);
        outEsdsRadioButton.setText("ESDS");
        outRrdsRadioButton = new Button(outDatasetOrganizationComposite,SWT.RADIO);
        outRrdsRadioButton.setText("RRDS");

     }

    /**
     * This method initializes outAlternateRecordKeyComposite	
     *
     */
    private void createOutAlternateRecordKeyComposite() {
		GridData alternateRecordKeyData = new GridData();
		alternateRecordKeyData.horizontalSpan = 2;
		GridLayout alternateRecordKeyLayout = new GridLayout();
		// Three columns: label plus the output Yes and No radios.
		alternateRecordKeyLayout.numColumns=3;
        outAlternateRecordKeyComposite = new Composite(outFileGroup,SWT.NONE);
        outAlternateRecordKeyComposite.setLayout(alternateRecordKeyLayout);
        outAlternateRecordKeyComposite.setLayoutData(alternateRecordKeyData);
        outAlternateRecordKeyLabel = new Label(outAlternateRecordKeyComposite,SWT.NONE);
        outAlternateRecordKeyLabel.setText("Alternate Record Key");
        outYesAlternateKeyRadioButton =new Button(outAlternateRecordKeyComposite,SWT.RADIO);
        outYesAlternateKeyRadioButton.setText("Yes");
        outNoAlternateKeyRadioButton = new Button(outAlternateRecordKeyComposite,SWT.RADIO);
        outNoAlternateKeyRadioButton.setText("No");
    }

    /**
     * This method initializes outRecordFormatComposite	
     *
     */
    private void createOutRecordFormatComposite() {
		GridLayout recordFormatLayout = new GridLayout();
		// Three columns: label plus the output Fixed and Variable radios.
		recordFormatLayout.numColumns = 3;
		GridData recordFormatData = new GridData();
		recordFormatData.horizontalSpan = 2;
   		outRecordFormatComposite = new Composite(outFileGroup,SWT.NONE);
   		outRecordFormatComposite.setLayoutData(recordFormatData);
   		outRecordFormatComposite.setLayout(recordFormatLayout);
   		outRecordFormatLabel = new Label(outRecordFormatComposite,SWT.NONE);
   		outRecordFormatLabel.setText("Record Format");
   		outFixedRadioButton = new Button(outRecordFormatComposite,SWT.RADIO);
   		outFixedRadioButton.setText("Fixed");
   		outVariableRadioButton = new Button(outRecordFormatComposite,SWT.RADIO);
   		outVariableRadioButton.setText("Variable");
 
    }
    
    

    /**
     * This method initializes applicationTypeComposite	
     *
     */
    private void createApplicationTypeComposite() {
		GridLayout applicationTypeLayout = new GridLayout();
		applicationTypeLayout.numColumns = 3;
		// No layout data is set, so it takes one cell of the two-column application group with
		// default sizing, to the left of the operation composite.
		applicationTypeComposite = new Composite(applicationGroup,SWT.NONE);
		applicationTypeComposite.setLayout(applicationTypeLayout);
    	applicationTypeLabel= new Label(applicationTypeComposite, SWT.NONE);
    	applicationTypeLabel.setText("Application type");
    	// CICS and Batch share this composite and so exclude each other.
    	cicsRadioButton = new Button(applicationTypeComposite,SWT.RADIO);
        cicsRadioButton.setText("CICS");
        batchRadioButton = new Button(applicationTypeComposite, SWT.RADIO);
        batchRadioButton.setText("Batch");

    }

    /**
     * This method initializes operationTypeComposite	
     *
     */
    private void createOperationTypeComposite() {
		GridLayout operationTypeLayout= new GridLayout();
		// Four columns: label plus the Input, Output and Both radios on one line.
		operationTypeLayout.numColumns = 4;
		// Created after the application-type composite, so it takes the second cell of row two.
		operationTypeComposite = new Composite(applicationGroup,SWT.NONE);
		operationTypeComposite.setLayout(operationTypeLayout);
    	operationTypeLabel = new Label(operationTypeComposite,SWT.NONE);
    	operationTypeLabel.setText("Operation type");
    	inputRadioButton = new Button(operationTypeComposite, SWT.RADIO);
    	inputRadioButton.setText("Input");
    	outputRadioButton = new Button(operationTypeComposite, SWT.RADIO);
    	outputRadioButton.setText("Output");
    	bothRadioButton = new Button(operationTypeComposite, SWT.RADIO);
    	bothRadioButton.setText("Both");

    }

    /**
     * This method initializes programComposite	
     *
     */
    private void createProgramComposite() {
		// Only the program name text gets this FILL data; the driver and copy book texts keep
		// default sizing.
		GridData programNameData = new GridData();
		programNameData.horizontalAlignment = GridData.FILL;
		programNameData.verticalAlignment = GridData.CENTER;
		GridLayout programLayout = new GridLayout();
		// Six columns fit all three label/text pairs on one line.
		programLayout.numColumns = 6;
		GridData programData = new GridData();
		// Spanning both columns of the application group gives the program row its own row above
		// the radio composites.
		programData.horizontalSpan = 2;
        programComposite = new Composite(applicationGroup,SWT.NONE);
        programComposite.setLayout(programLayout);
        programComposite.setLayoutData(programData);
        programNameLabel = new Label(programComposite,SWT.NONE);
        programNameLabel.setText("Program Name");
        programNameText = new Text(programComposite,SWT.BORDER);
        programNameText.setLayoutData(programNameData);
        driverProgramNameLabel = new Label(programComposite,SWT.NONE);
        driverProgramNameLabel.setText("Driver Program Name");
        driverProgramNameText = new Text(programComposite,SWT.BORDER);
        copyBookNameLabel = new Label(programComposite,SWT.NONE);
        copyBookNameLabel.setText("Copy Book Name");
        copyBookNameText = new Text(programComposite,SWT.BORDER);
    }

 

}
