/*
 * Builds a fixed SWT form for application settings in two groups. One group has text fields for
 * the program, driver program and copybook names. The other has radio rows for application type
 * (CICS or batch) and operation type (input, output or both). The constructor calls initialize,
 * which stacks the two groups in one column, fills each in turn and packs. Every widget stays in a
 * protected field for other code to read or listen to, and none gets a listener or a default
 * selection here.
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

public class DatasetApplicationBasePrimaryComposite extends Composite {
	
	// application group
	protected Group applicationGroup = null;
	protected Label programNameLabel = null;
	protected Text programNameText = null;
	/**
	 * Holds the three name rows inside applicationGroup.
	 */
	protected Composite programComposite = null;
    protected Label driverProgramNameLabel = null;
    protected Text driverProgramNameText = null;

    protected Label copyBookNameLabel = null;
    protected Text copyBookNameText = null;
    
	// options group
	protected Group applicationOptionsGroup = null;
    /**
     * Each radio set has its own composite so SWT treats it as a separate exclusive group.
     */
    protected Composite operationTypeComposite = null;
	protected Label operationTypeLabel = null;
    protected Button inputRadioButton = null;
    protected Button outputRadioButton = null;
    protected Button bothRadioButton = null;
	
    protected Composite applicationTypeComposite = null;	
    protected Label applicationTypeLabel = null;
    protected Button cicsRadioButton = null;
    protected Button batchRadioButton = null;

    public DatasetApplicationBasePrimaryComposite(Composite parent, int style) {
		super(parent, style);
		
		this.initialize();		
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// A single column stacks the groups with 12 pixels between them. This composite fills its
		// parent cell across and takes spare height.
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
		
		// The order of these calls sets position on screen: the name fields appear above the
		// options.
		createApplicationGroup();
		createApplicationOptionsGroup();
		
		pack();		
	}
	
	/**
	 * The group fills its cell across without claiming spare space. It has two equal columns, but
	 * its only child, programComposite, spans both of them.
	 */
	private void createApplicationGroup() {
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = false;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.CENTER;
		gridData.grabExcessVerticalSpace = false;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.makeColumnsEqualWidth = true;
		
		applicationGroup = new Group(this, SWT.NONE);
		applicationGroup.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_applicationGroup"));
		applicationGroup.setLayout(gridLayout);
		applicationGroup.setLayoutData(gridData);

		createProgramComposite();
	}
	
	/**
	 * Two equal-width columns put each Label to the left of its Text. Rows follow creation order:
	 * program, then driver program, then copybook.
	 */
	private void createProgramComposite() {		
		GridData textData = new GridData();
		textData.horizontalAlignment = GridData.FILL;
		textData.verticalAlignment = GridData.CENTER;
		textData.horizontalSpan = 1;

		GridLayout compositeLayout = new GridLayout();
		compositeLayout.numColumns = 2;
		compositeLayout.makeColumnsEqualWidth = true;

		GridData compositeData = new GridData();
		compositeData.horizontalSpan = 2;
		programComposite = new Composite(applicationGroup, SWT.NONE);
		programComposite.setLayout(compositeLayout);
		programComposite.setLayoutData(compositeData);
		
		programNameLabel = new Label(programComposite, SWT.NONE);
		programNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_programNameLabel"));

		programNameText = new Text(programComposite, SWT.BORDER);
		programNameText.setLayoutData(textData);
				
		// driver program
		driverProgramNameLabel = new Label(programComposite, SWT.NONE);
		driverProgramNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_driverProgramNameLabel"));

		driverProgramNameText = new Text(programComposite, SWT.BORDER);
		driverProgramNameText.setLayoutData(textData);

		// copy books
		copyBookNameLabel = new Label(programComposite, SWT.NONE);
		copyBookNameLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_copyBookNameLabel"));

		copyBookNameText = new Text(programComposite, SWT.BORDER);
		copyBookNameText.setLayoutData(textData);
		
	}
	
	/**
	 * No numColumns is set, so the default single column stacks application type above operation
	 * type, in the order the two builders run below. The group gets no layout data of its own.
	 */
	private void createApplicationOptionsGroup() {
		GridLayout groupLayout = new GridLayout();
		groupLayout.makeColumnsEqualWidth = false;
		
		applicationOptionsGroup = new Group(this, SWT.NONE);
		applicationOptionsGroup.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_applicationOptionsGroup"));
		applicationOptionsGroup.setLayout(groupLayout);
		
		createApplicationTypeComposite();
		createOperationTypeComposite();
	}

	/**
	 * Four columns fit the label and the three operation radios in one row.
	 */
	private void createOperationTypeComposite() {		
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = false;
		
		operationTypeComposite = new Composite(applicationOptionsGroup, SWT.NONE);
		operationTypeComposite.setLayout(layout);
		
		operationTypeLabel = new Label(operationTypeComposite, SWT.NONE);
		operationTypeLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_operationTypeLabel"));

		inputRadioButton = new Button(operationTypeComposite, SWT.RADIO);
		inputRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_inputRadioButton"));
		
		outputRadioButton = new Button(operationTypeComposite, SWT.RADIO);
		outputRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_outputRadioButton"));
		
		bothRadioButton = new Button(operationTypeComposite, SWT.RADIO);
		bothRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_bothRadioButton"));
	}

	/**
	 * Three columns fit the label and both radios. CICS is literal text, while the batch label is
	 * looked up by key.
	 */
	private void createApplicationTypeComposite() {
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = false;
		
		applicationTypeComposite = new Composite(applicationOptionsGroup, SWT.NONE);
		applicationTypeComposite.setLayout(layout);
		
		applicationTypeLabel = new Label(applicationTypeComposite, SWT.NONE);
		applicationTypeLabel.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_applicationTypeLabel"));

		cicsRadioButton = new Button(applicationTypeComposite, SWT.RADIO);
		cicsRadioButton.setText("CICS");
		
		batchRadioButton = new Button(applicationTypeComposite, SWT.RADIO);
		batchRadioButton.setText(DatasetEditorPlugin.INSTANCE.getString("_UI_batchRadioButton"));
	}	
}
