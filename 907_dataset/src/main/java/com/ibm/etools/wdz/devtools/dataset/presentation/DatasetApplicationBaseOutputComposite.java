/*
 * Builds a fixed SWT form for output dataset settings, stacked in one column as two framed groups:
 * radio-button choices on top and labelled text fields for names and sizes below. The constructor
 * runs initialize, which creates the options group first, then its inner composite of four radio
 * rows, then the values group, and finally packs. Each widget is kept in a protected field so
 * other code can read it or attach listeners after construction. No listeners, defaults or checks
 * are set here, so every radio starts unselected and every field starts empty.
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
 * A Composite whose child widgets are all created in its constructor, so a caller has a fully
 * built form as soon as new returns, and subclasses can reach each widget through the protected
 * fields.
 */
public class DatasetApplicationBaseOutputComposite extends Composite {
	
	// out file options group
	protected Group outFileOptionsGroup = null;
    protected Label outDatasetTypeLabel = null;
    protected Button outVsamRadioButton = null;
    protected Button outQSAMRadioButton = null;
    
    /**
     * The Label and Text pairs from here on live in outputDatasetValuesGroup, where each Label
     * takes the left column and its Text the right one.
     */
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
    
    /**
     * Each radio set gets its own composite because SWT radio buttons that share a parent act as
     * one exclusive group. If all the radios shared one container, choosing KSDS would clear VSAM.
     */
    protected Composite outDatasetTypeComposite = null;
    protected Composite outDatasetOrganizationComposite = null;
    protected Composite outAlternateRecordKeyComposite = null;
    protected Composite outRecordFormatComposite = null;

    /**
     * Size and length values are plain Text widgets, so their content stays typed text; nothing in
     * this class converts or limits it.
     */
    protected Label outRecordSizeLabel = null;
    protected Text outRecordSizeText = null;
    
    protected Label outMinRecordSizeLabel = null;
    protected Text outMinRecordSizeText = null;

    protected Label outRecordVariableNameLabel = null;
    protected Text outRecordVariableNameText = null;
    
    protected Label outRecordKeyLengthLabel = null;
    protected Text outRecordKeyLengthText = null;
    
    protected Label outAlternateRecordKeyLengthLabel = null;
    protected Text outAlternateRecordKeyLengthText = null;
    
    protected Label outRecordLengthVariableNameLabel = null;
    protected Text outRecordLengthVariableNameText = null;
    
    /**
     * The top-level group that holds the text fields, and the one-column container inside
     * outFileOptionsGroup that stacks the four radio rows.
     */
    protected Group outputDatasetValuesGroup = null;
    protected Composite outfileOptionsComposite = null;	

    /**
     * Children can only be created after super has built this composite. For that reason
     * initialize runs next, and every field is set before the constructor returns.
     */
    public DatasetApplicationBaseOutputComposite(Composite parent, int style) {
		super(parent, style);
		
        initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// One column stacks the two groups vertically with 12 pixels between them. The GridData
		// lets this composite fill its parent cell across and take spare height, and it only
		// applies when the parent lays out with GridLayout.
		GridLayout mainLayout = new GridLayout();
		mainLayout.makeColumnsEqualWidth = false;
		mainLayout.numColumns = 1;
		mainLayout.verticalSpacing = 12;
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;			
		setLayoutData(data);
        setLayout(mainLayout);
		
        // Creation order sets display order, because GridLayout places children in the order they
        // were added. The options therefore appear above the values.
        createOutFileOptionsGroup();
        createOutFileValuesGroup();
				
        // pack resizes the composite to the preferred size its layout computes for the widgets
        // just added.
        pack();

	}
	
	/**
	 * The options group fills its row both ways but only claims spare width, so it keeps its
	 * natural height.
	 */
	private void createOutFileOptionsGroup() {
		GridData groupData = new GridData();
		groupData.grabExcessHorizontalSpace = true;
		groupData.horizontalAlignment = GridData.FILL;
		groupData.verticalAlignment = GridData.FILL;
		groupData.grabExcessVerticalSpace = false;
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 1;
		groupLayout.makeColumnsEqualWidth = true;      

		// Its parent is this composite, so the group becomes the first row of the main one-column
		// layout.
		outFileOptionsGroup = new Group(this, SWT.NONE);
		outFileOptionsGroup.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_outFileOptionsGroup"));
		outFileOptionsGroup.setLayoutData(groupData);
		outFileOptionsGroup.setLayout(groupLayout);
		
		// This call must follow the assignment above, since the inner composite uses
		// outFileOptionsGroup as its parent.
		createOutfileOptionsComposite();
	}
		
	/**
	 * Three columns hold the label and the two dataset type radios in a single row.
	 */
	private void createOutDatasetTypeComposite() {
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;		
		
		GridData compositeData = new GridData();
		compositeData.horizontalSpan = 2;

		outDatasetTypeComposite = new Composite(outfileOptionsComposite, SWT.NONE);
		outDatasetTypeComposite.setLayoutData(compositeData);
		outDatasetTypeComposite.setLayout(layout);
		
		outDatasetTypeLabel = new Label(outDatasetTypeComposite, SWT.NONE);
		outDatasetTypeLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_DatasetTypeLabel"));

		outVsamRadioButton = new Button(outDatasetTypeComposite, SWT.RADIO);
		// The dataset type names are literal text, while the row label is looked up by key.
		outVsamRadioButton.setText("VSAM");

		outQSAMRadioButton = new Button(outDatasetTypeComposite, SWT.RADIO);
		outQSAMRadioButton.setText("QSAM");

	}

	/**
	 * Four columns fit the label and the three organization radios in one row. This is the only
	 * row that grabs spare width inside the inner composite.
	 */
	private void createOutDatasetOrganizationComposite() {
		GridData organizationData = new GridData();
		organizationData.grabExcessHorizontalSpace = true;
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
				
		outDatasetOrganizationComposite = new Composite(outfileOptionsComposite, SWT.NONE);
		outDatasetOrganizationComposite.setLayout(layout);
		outDatasetOrganizationComposite.setLayoutData(organizationData);
		
		outDatasetOrganizationLabel = new Label(outDatasetOrganizationComposite, SWT.NONE);
		outDatasetOrganizationLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_DatasetOrganizationLabel"));

		outKsdsRadioButton = new Button(outDatasetOrganizationComposite, SWT.RADIO);
		outKsdsRadioButton.setText("KSDS");
		
		outEsdsRadioButton = new Button(outDatasetOrganizationComposite, SWT.RADIO);
		outEsdsRadioButton.setText("ESDS");
		
		outRrdsRadioButton = new Button(outDatasetOrganizationComposite, SWT.RADIO);
		outRrdsRadioButton.setText("RRDS");
	}
	
	/**
	 * A Yes/No row for the alternate key. Nothing in this class ties it to the alternate key
	 * fields in the values group, so those fields stay editable whichever radio is chosen.
	 */
	private void createOutAlternateRecordKeyComposite() {
		GridData alternateKeyData = new GridData();
		alternateKeyData.horizontalSpan = 2;
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
				
		outAlternateRecordKeyComposite = new Composite(outfileOptionsComposite, SWT.NONE);
		outAlternateRecordKeyComposite.setLayout(layout);
		outAlternateRecordKeyComposite.setLayoutData(alternateKeyData);
		
		outAlternateRecordKeyLabel = new Label(outAlternateRecordKeyComposite, SWT.NONE);
		outAlternateRecordKeyLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_AlternateRecordKeyLabel"));

		outYesAlternateKeyRadioButton = new Button(outAlternateRecordKeyComposite, SWT.RADIO);
		outYesAlternateKeyRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_YesAlternateKeyRadioButton"));
		
		outNoAlternateKeyRadioButton = new Button(outAlternateRecordKeyComposite, SWT.RADIO);
		outNoAlternateKeyRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_NoAlternateKeyRadioButton"));
	
	}
	
	/**
	 * A Fixed/Variable row for record format. In the same way, the minimum record size field stays
	 * editable whatever is picked.
	 */
	private void createOutRecordFormatComposite() {
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;		
		
		GridData formatData = new GridData();
		formatData.horizontalSpan = 2;
				
		outRecordFormatComposite = new Composite(outfileOptionsComposite, SWT.NONE);
		outRecordFormatComposite.setLayoutData(formatData);
		outRecordFormatComposite.setLayout(layout);
		
		outRecordFormatLabel = new Label(outRecordFormatComposite, SWT.NONE);
		outRecordFormatLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordFormatLabel"));

		outFixedRadioButton = new Button(outRecordFormatComposite, SWT.RADIO);
		outFixedRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_FixedRadioButton"));
		
		outVariableRadioButton = new Button(outRecordFormatComposite, SWT.RADIO);
		outVariableRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_VariableRadioButton"));
	}
	
	/**
	 * Two equal-width columns pair each Label with its Text. The group claims spare width but
	 * keeps the default alignment, so it stays at its preferred width instead of stretching.
	 */
	private void createOutFileValuesGroup() {
		GridData groupData = new GridData();
		groupData.grabExcessHorizontalSpace = true;
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		groupLayout.makeColumnsEqualWidth = true;      

		outputDatasetValuesGroup = new Group(this, SWT.NONE);
		outputDatasetValuesGroup.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_outFileValuesGroup"));
		outputDatasetValuesGroup.setLayoutData(groupData);
		outputDatasetValuesGroup.setLayout(groupLayout);
		
		// Each Text gets a GridData object of its own. FILL widens the field to the full width of
		// its column, and CENTER lines it up vertically with the label to its left.
		GridData recordLengthData = new GridData();
		recordLengthData.horizontalAlignment = GridData.FILL;
		recordLengthData.verticalAlignment = GridData.CENTER;

		GridData recordKeyLengthData = new GridData();
		recordKeyLengthData.horizontalAlignment = GridData.FILL;
		recordKeyLengthData.verticalAlignment = GridData.CENTER;

		GridData minRecordSizeData = new GridData();
		minRecordSizeData.horizontalAlignment = GridData.FILL;
		minRecordSizeData.verticalAlignment = GridData.CENTER;

		GridData recordKeyVariableData = new GridData();
		recordKeyVariableData.horizontalAlignment = GridData.FILL;
		recordKeyVariableData.verticalAlignment = GridData.CENTER;
		
		GridData recordSizeData = new GridData();
		recordSizeData.horizontalAlignment = GridData.FILL;
		recordSizeData.verticalAlignment = GridData.CENTER;
		
		GridData alternateKeyVariableData = new GridData();
		alternateKeyVariableData.horizontalAlignment = GridData.FILL;
		alternateKeyVariableData.verticalAlignment = GridData.CENTER;
		
		GridData alternateKeyLengthData = new GridData();
		alternateKeyLengthData.horizontalAlignment = GridData.FILL;
		alternateKeyLengthData.verticalAlignment = GridData.CENTER;
		
		GridData recordVariableData = new GridData();
		recordVariableData.horizontalAlignment = GridData.FILL;
		recordVariableData.verticalAlignment = GridData.CENTER;
		
		GridData vsamCodeVariableData = new GridData();
		vsamCodeVariableData.horizontalAlignment = GridData.FILL;
		vsamCodeVariableData.verticalAlignment = GridData.CENTER;

		GridData fileStatusVariableData = new GridData();
		fileStatusVariableData.horizontalAlignment = GridData.FILL;
		fileStatusVariableData.verticalAlignment = GridData.CENTER;
		
		GridData internalFileVariableData = new GridData();
		internalFileVariableData.horizontalAlignment = GridData.FILL;
		internalFileVariableData.verticalAlignment = GridData.CENTER;
		
		GridData externalFileNameData = new GridData();
		externalFileNameData.horizontalAlignment = GridData.FILL;
		externalFileNameData.verticalAlignment = GridData.CENTER;
		
		GridData recordLengthVariableData = new GridData();
		recordLengthVariableData.horizontalAlignment = GridData.FILL;
		recordLengthVariableData.verticalAlignment = GridData.CENTER;

		// Widgets are added as a label and then its text for each row. The grid fills left to
		// right, so adding or removing one control without its partner would push every later
		// label into the text column.
		outExternalFileNameLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outExternalFileNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_ExternalFileNameLabel"));

		outExternalFileNameText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outExternalFileNameText.setLayoutData(externalFileNameData);
		
		outInternalFileVariableNameLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outInternalFileVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_InternalFileVariableNameLabel"));

		outInternalFileVariableNameText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outInternalFileVariableNameText.setLayoutData(internalFileVariableData);
		
		outFileStatusVariableNameLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outFileStatusVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_FileStatusVariableNameLabel"));

		outFileStatusVariableNameText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outFileStatusVariableNameText.setLayoutData(fileStatusVariableData);
		
		outVsamCodeVariableNameLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outVsamCodeVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_VsamCodeVariableNameLabel"));

		outVsamCodeVariableNameText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outVsamCodeVariableNameText.setLayoutData(vsamCodeVariableData);
						
		outRecordVariableNameLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outRecordVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordVariableNameLabel"));

		outRecordVariableNameText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outRecordVariableNameText.setLayoutData(recordVariableData);
				
		outRecordLengthVariableNameLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outRecordLengthVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordLengthVariableNameLabel"));

		outRecordLengthVariableNameText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outRecordLengthVariableNameText.setLayoutData(recordLengthVariableData);
	
		// Record size and minimum record size take free text, and nothing here restricts the input
		// to digits.
		outRecordSizeLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outRecordSizeLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordSizeLabel"));

		outRecordSizeText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outRecordSizeText.setLayoutData(recordSizeData);

		outMinRecordSizeLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outMinRecordSizeLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_MinRecordSizeLabel"));

		outMinRecordSizeText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outMinRecordSizeText.setLayoutData(minRecordSizeData);

		outRecordKeyVariableNameLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outRecordKeyVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordKeyVariableNameLabel"));

		outRecordKeyVariableNameText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outRecordKeyVariableNameText.setLayoutData(recordKeyVariableData);
				
		outRecordKeyLengthLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outRecordKeyLengthLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_RecordKeyLengthLabel"));

		outRecordKeyLengthText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outRecordKeyLengthText.setLayoutData(recordKeyLengthData);
			
		outAlternateRecordKeyVariableNameLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outAlternateRecordKeyVariableNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_AlternateRecordKeyVariableNameLabel"));

		outAlternateRecordKeyVariableNameText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outAlternateRecordKeyVariableNameText.setLayoutData(alternateKeyVariableData);
				
		outAlternateRecordKeyLengthLabel = new Label(outputDatasetValuesGroup, SWT.NONE);
		outAlternateRecordKeyLengthLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_AlternateRecordKeyLengthLabel"));

		outAlternateRecordKeyLengthText = new Text(outputDatasetValuesGroup, SWT.BORDER);
		outAlternateRecordKeyLengthText.setLayoutData(alternateKeyLengthData);
				
	}	
		
	/**
	 * A plain GridLayout defaults to one column, so the four rows stack vertically in the order
	 * they are created below. This method runs after outFileOptionsGroup is set and must assign
	 * outfileOptionsComposite before the row builders run, because each of them uses it as the
	 * parent.
	 */
	private void createOutfileOptionsComposite() {		
		outfileOptionsComposite = new Composite(outFileOptionsGroup, SWT.NONE);
		outfileOptionsComposite.setLayout(new GridLayout());
		
		createOutDatasetTypeComposite();
		createOutDatasetOrganizationComposite();
		createOutRecordFormatComposite();		
		createOutAlternateRecordKeyComposite();
  	}	
}
