/*
 * Edits the primary settings of a dataset application in an SWT composite: the program, driver
 * program and copybook names, whether the application runs under CICS or batch, and whether it
 * reads, writes or does both. Construction copies shared dataset and record objects from
 * DatasetApplicationUtil, derives boolean flags from the application model, fills the inherited
 * widgets and then attaches listeners. Radio clicks change the flags, and refreshComposite writes
 * them back to the model, swapping the input and output datasets and records for the shared
 * objects that match the chosen application kind and VSAM organization. Name edits run
 * validateFields, which sets errorMessage and compositeValid and notifies registered message
 * listeners.
 */
package com.ibm.etools.wdz.devtools.dataset.presentation;

import com.ibm.etools.wdz.devtools.dataset.ApplicationCategory;
import com.ibm.etools.wdz.devtools.dataset.BatchQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.BatchVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.CICSQSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.CICSVSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.Dataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.DatasetCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetOperationCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.QSAMDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.RecordFormatCategory;
import com.ibm.etools.wdz.devtools.dataset.VSAMDataset;
import com.ibm.etools.wdz.devtools.dataset.VSAMESDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMKSDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.VSAMOrganizationCategory;
import com.ibm.etools.wdz.devtools.dataset.VSAMRRDSDatasetRecord;
import com.ibm.etools.wdz.devtools.dataset.YesNoCategory;
import com.ibm.etools.wdz.devtools.dataset.provider.DatasetEditPlugin;
import com.ibm.etools.wdz.devtools.dataset.util.DatasetApplicationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.MissingResourceException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Keeps the editing state in protected fields rather than reading the widgets back, so the name
 * fields, flags and current datasets must stay in step with the model. Each user change goes
 * through a listener that updates these fields, calls refreshComposite when the structure changes,
 * and then calls activateFields and validateFields.
 */
public class DatasetApplicationPrimaryComposite extends DatasetApplicationBasePrimaryComposite {
	
	// Record
	protected VSAMKSDSDatasetRecord inBatchVsamKSDSRecord = null;
	protected VSAMESDSDatasetRecord inBatchVsamESDSRecord = null;
	protected VSAMRRDSDatasetRecord inBatchVsamRRDSRecord = null;
	protected QSAMDatasetRecord inBatchQsamRecord = null;
	protected VSAMKSDSDatasetRecord inCICSVsamKSDSRecord = null;
	protected VSAMESDSDatasetRecord inCICSVsamESDSRecord = null;
	protected VSAMRRDSDatasetRecord inCICSVsamRRDSRecord = null;
	protected QSAMDatasetRecord inCICSQsamRecord = null;
	
	/**
	 * Shared input datasets, one per application kind and access method, copied from
	 * DatasetApplicationUtil. refreshComposite installs one of them when the current input is of
	 * the wrong class.
	 */
	protected BatchVSAMDataset inBatchVsamDataset = null;
	protected CICSVSAMDataset inCicsVsamDataset = null;
	protected BatchQSAMDataset inBatchQsamDataset = null;
	protected CICSQSAMDataset inCicsQsamDataset = null;
	
	/**
	 * Output counterparts of the shared input records, one per application kind and record
	 * organization.
	 */
	protected VSAMKSDSDatasetRecord outBatchVsamKSDSRecord = null;
	protected VSAMESDSDatasetRecord outBatchVsamESDSRecord = null;
	protected VSAMRRDSDatasetRecord outBatchVsamRRDSRecord = null;
	protected QSAMDatasetRecord outBatchQsamRecord = null;
	protected VSAMKSDSDatasetRecord outCICSVsamKSDSRecord = null;
	protected VSAMESDSDatasetRecord outCICSVsamESDSRecord = null;
	protected VSAMRRDSDatasetRecord outCICSVsamRRDSRecord = null;
	protected QSAMDatasetRecord outCICSQsamRecord = null;

	/**
	 * Shared output datasets, which refreshComposite uses in the same way as the input ones.
	 */
	protected BatchVSAMDataset outBatchVsamDataset = null;
	protected CICSVSAMDataset outCicsVsamDataset = null;
	protected BatchQSAMDataset outBatchQsamDataset = null;
	protected CICSQSAMDataset outCicsQsamDataset = null;

	/**
	 * Names as last read from the text widgets on key release or focus loss. Validation reads
	 * these fields, not the widgets. They start empty.
	 */
	protected String programName = "";
	protected String driverProgramName = "";
	protected String copyBookName = "";
	
	/**
	 * The application being edited, with its current input and output datasets and records.
	 * refreshComposite may replace the datasets and records with the shared objects above, and it
	 * writes those changes back to the application.
	 */
	protected DatasetApplication datasetApplication = null;
	protected Dataset inDataset = null;
	protected Dataset outDataset = null;
	
	protected DatasetRecord inRecord = null;
	protected DatasetRecord outRecord = null;
	
	/**
	 * True only after a validateFields pass in which every name was valid and no message was set,
	 * or after setCompositeValid(true).
	 */
	protected boolean compositeValid;
	
	protected final String INPUT_PREFIX = "IN-";
	protected final String OUTPUT_PREFIX = "OUT-";
	
	protected final String BATCH_INPUT_FILE  = "SYSIN";
	protected final String BATCH_OUTPUT_FILE = "SYSOUT";
	protected final String CICS_INPUT_FILE   = "INFILE";
	protected final String CICS_OUTPUT_FILE  = "OUTFILE";
	
	/**
	 * Mirror the model's application and operation categories. The radio listeners keep at most
	 * one application flag and one operation flag set.
	 */
	protected boolean cicsApplication = false;
	protected boolean batchApplication = false;
	
	protected boolean inputOperation = false;
	protected boolean outputOperation = false;
	protected boolean inputOutputOperation = false;

	/**
	 * Input dataset kind. The KSDS, ESDS and RRDS flags are meaningful only when inVSAMDataset is
	 * true.
	 */
	protected boolean inVSAMDataset = false;
	protected boolean inVSAMKSDSDataset = false;
	protected boolean inVSAMRRDSDataset = false;
	protected boolean inVSAMESDSDataset = false;
	protected boolean inQSAMDataset = false;
	
	/**
	 * Output dataset kind, with the same rule for its organization flags.
	 */
	protected boolean outVSAMDataset = false;
	protected boolean outVSAMKSDSDataset = false;
	protected boolean outVSAMRRDSDataset = false;
	protected boolean outVSAMESDSDataset = false;
	protected boolean outQSAMDataset = false;
	
	/**
	 * Record format and alternate key flags, read at construction. refreshComposite applies them
	 * to whichever record ends up attached.
	 */
	protected boolean inFixedRecord = false;
	protected boolean inAlternateRecordKey = false;
	protected boolean outFixedRecord = false;
	protected boolean outAlternateRecordKey = false;
	
	/**
	 * The current validation message, and the message recorded by the last validateFields pass,
	 * which setInfoMessage uses to detect a change.
	 */
	protected String errorMessage = null;
	protected String previousErrorMessage = null;
	
	/**
	 * Message listeners, kept without duplicates, and the table of names passed to the
	 * duplicate-variable checks.
	 */
	protected ArrayList<IDatasetApplicationMessageListener> messageListeners;
	protected HashSet<String> variableTable;
	
	
	/**
	 * Uses the application held in DatasetApplicationUtil.datasetApplication and registers no
	 * message listener. That static field must be set beforehand, because initialize dereferences
	 * it.
	 */
	public DatasetApplicationPrimaryComposite(Composite parent, int style) {
		this(parent, style, (IDatasetApplicationMessageListener)null);
	}
	
	/**
	 * initializeDatasetInfo must run first: it creates the listener list that the null check adds
	 * to, and it copies the shared datasets that initialize may switch to. The listener is
	 * registered before initialize, so it already hears any error notice that setInfoMessage fires
	 * during initialize.
	 */
	public DatasetApplicationPrimaryComposite(Composite parent, int style, IDatasetApplicationMessageListener messageListener) {
		super(parent, style);
		
		initializeDatasetInfo();
		if (null != messageListener)
			messageListeners.add(messageListener);

		datasetApplication = DatasetApplicationUtil.datasetApplication;
		
		initialize();
	}

	/**
	 * Edits the given application instead of the shared one in DatasetApplicationUtil.
	 */
	public DatasetApplicationPrimaryComposite(Composite parent, int style, DatasetApplication datasetApplication) {
		this(parent, style, datasetApplication, null);
	}
	
	/**
	 * Follows the same order as the listener constructor: shared objects are copied first, then
	 * the given application is stored, and then initialize reads it.
	 */
	public DatasetApplicationPrimaryComposite(Composite parent, int style, DatasetApplication datasetApplication, IDatasetApplicationMessageListener messageListener) {
		super(parent, style);
		
		initializeDatasetInfo();

		this.datasetApplication = datasetApplication;
		
		initialize();
	}
	
	/**
	 * Uses equals through contains, so registering the same listener twice leaves one entry, and
	 * that listener is notified once per event.
	 */
	public void addMessageListener(IDatasetApplicationMessageListener messageListener) {
		if (!messageListeners.contains(messageListener))
			messageListeners.add(messageListener);
	}
	
	/**
	 * Removes the first equal entry. Removing a listener that was never added changes nothing.
	 */
	public void removeMessageListener(IDatasetApplicationMessageListener messageListener) {
		messageListeners.remove(messageListener);
	}
	
	/**
	 * Calls each registered listener in registration order. setInfoMessage calls this only when
	 * the message has changed, while validateFields calls it after every pass.
	 */
	public void fireErrorMessageChanged()
	{
		Iterator<IDatasetApplicationMessageListener> iterator = messageListeners.iterator();
		while (iterator.hasNext()) {
			IDatasetApplicationMessageListener listener = iterator.next();
			listener.errorMessageChanged();
		}
	}
	
	/**
	 * Counterpart for informational messages, notifying each listener in the same order.
	 */
	public void fireInfoMessageChanged()
	{
		Iterator<IDatasetApplicationMessageListener> iterator = messageListeners.iterator();
		while (iterator.hasNext()) {
			IDatasetApplicationMessageListener listener = iterator.next();
			listener.infoMessageChanged();
		}
	}

	/**
	 * Creates the listener list and the variable table, then copies the shared input and output
	 * datasets and records from the static fields of DatasetApplicationUtil. There is one record
	 * per application kind and per VSAM organization or QSAM. refreshComposite later installs
	 * these same objects into the application, so the composite and the utility share them.
	 */
	private void initializeDatasetInfo() {
		messageListeners = new ArrayList<IDatasetApplicationMessageListener>();
		variableTable = new HashSet<String>();
		
		inBatchVsamKSDSRecord = DatasetApplicationUtil.inBatchVsamKSDSRecord;
		inBatchVsamESDSRecord = DatasetApplicationUtil.inBatchVsamESDSRecord;
		inBatchVsamRRDSRecord = DatasetApplicationUtil.inBatchVsamRRDSRecord;
		inBatchQsamRecord = DatasetApplicationUtil.inBatchQsamRecord;

		outBatchVsamKSDSRecord = DatasetApplicationUtil.outBatchVsamKSDSRecord;
		outBatchVsamESDSRecord = DatasetApplicationUtil.outBatchVsamESDSRecord;
		outBatchVsamRRDSRecord = DatasetApplicationUtil.outBatchVsamRRDSRecord;
		outBatchQsamRecord = DatasetApplicationUtil.outBatchQsamRecord;
		
		inCICSVsamKSDSRecord = DatasetApplicationUtil.inCICSVsamKSDSRecord;
		inCICSVsamESDSRecord = DatasetApplicationUtil.inCICSVsamESDSRecord;
		inCICSVsamRRDSRecord = DatasetApplicationUtil.inCICSVsamRRDSRecord;
		inCICSQsamRecord = DatasetApplicationUtil.inCICSQsamRecord;

		outCICSVsamKSDSRecord = DatasetApplicationUtil.outCICSVsamKSDSRecord;
		outCICSVsamESDSRecord = DatasetApplicationUtil.outCICSVsamESDSRecord;
		outCICSVsamRRDSRecord = DatasetApplicationUtil.outCICSVsamRRDSRecord;
		outCICSQsamRecord = DatasetApplicationUtil.outCICSQsamRecord;
		
		inBatchVsamDataset = DatasetApplicationUtil.inBatchVsamDataset;
		inCicsVsamDataset = DatasetApplicationUtil.inCicsVsamDataset;
		inBatchQsamDataset = DatasetApplicationUtil.inBatchQsamDataset;
		inCicsQsamDataset = DatasetApplicationUtil.inCicsQsamDataset;

		outBatchVsamDataset = DatasetApplicationUtil.outBatchVsamDataset;
		outCicsVsamDataset = DatasetApplicationUtil.outCicsVsamDataset;
		outBatchQsamDataset = DatasetApplicationUtil.outBatchQsamDataset;
		outCicsQsamDataset = DatasetApplicationUtil.outCicsQsamDataset;
	}
	
	/**
	 * The application must already have input and output datasets, each with a record, or the
	 * dereferences here throw. The flags are derived before the widgets are filled, because
	 * populateComposite, populateApplicationTypeCompositeFields and activateFields read them.
	 */
	private void initialize() {
		inDataset = datasetApplication.getInDataset();
		outDataset = datasetApplication.getOutDataset();
		
		inRecord = inDataset.getRecord();
		outRecord = outDataset.getRecord();
		
		initializeBooleanVariables();
		
		// Starts invalid until the first successful validateFields pass; setInfoMessage never sets
		// this to true.
		compositeValid = false;

		populateComposite();
		populateApplicationTypeCompositeFields();
		activateFields();
		
		errorMessage = null;
		// setInfoMessage reports only blank names. An empty initial name gets the matching 'not
		// specified' message if isValidCICSFileName rejects it.
		setInfoMessage();

		// Listeners are attached last, after the flags and widgets are set, because their handlers
		// read and change that state.
		initializeListeners();
	}

	private void initializeListeners() {
		initializeProgramCompositeListeners();
		initializeApplicationTypeCompositeListeners();
		initializeOperationTypeCompositeListeners();
	}

	/**
	 * Translates the model's enum categories into flags by testing equality with each literal. A
	 * category outside the listed literals leaves all of its flags false.
	 */
	private void initializeBooleanVariables() {
		DatasetOperationCategory datasetOperationCategory = datasetApplication.getOperationCategory();
		ApplicationCategory applicationCategory = datasetApplication.getApplicationCategory();
		cicsApplication = applicationCategory.equals(ApplicationCategory.CICS_LITERAL);
		batchApplication = applicationCategory.equals(ApplicationCategory.BATCH_LITERAL);
		
		inputOperation = datasetOperationCategory.equals(DatasetOperationCategory.INPUT_LITERAL);
		outputOperation = datasetOperationCategory.equals(DatasetOperationCategory.OUTPUT_LITERAL);
		inputOutputOperation = datasetOperationCategory.equals(DatasetOperationCategory.INPUTOUTPUT_LITERAL);

		inQSAMDataset = inDataset.getDatasetCategory().equals(DatasetCategory.QSAM_LITERAL);
		inVSAMDataset = inDataset.getDatasetCategory().equals(DatasetCategory.VSAM_LITERAL);
		// A CICS application is not left with a QSAM input. The shared CICS VSAM dataset replaces
		// it in the model and is set to KSDS, so the organization flags below see KSDS.
		if (cicsApplication && inQSAMDataset) {
			// Change QSAM to VSAM
			datasetApplication.setInDataset(inCicsVsamDataset);
			inDataset = inCicsVsamDataset;

			inVSAMDataset = true;
			inQSAMDataset = false;
			
			((VSAMDataset)inDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);
		}
		
		// Organization flags are read only for VSAM datasets; for QSAM they keep their false
		// defaults.
		if (inVSAMDataset) {
			VSAMOrganizationCategory datasetOrganization = ((VSAMDataset)inDataset).getVSAMOrganizationCategory();
			inVSAMKSDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.KSDS_LITERAL);
			inVSAMESDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.ESDS_LITERAL);
			inVSAMRRDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.RRDS_LITERAL);
		}
		
		// Any format other than the fixed literal counts as not fixed, and refreshComposite later
		// turns such a record into the variable literal.
		inFixedRecord = inRecord.getRecordFormatCategory().equals(RecordFormatCategory.FIXED_LITERAL);
		// The alternate key flag is read only for KSDS, where the record is cast to the KSDS
		// record type.
		if (inVSAMKSDSDataset)
			inAlternateRecordKey = ((VSAMKSDSDatasetRecord)inRecord).getAlternateRecordKeyCategory().equals(YesNoCategory.YES_LITERAL);
		
		// The output side follows the same rules, but without the CICS QSAM-to-VSAM switch.
		outQSAMDataset = outDataset.getDatasetCategory().equals(DatasetCategory.QSAM_LITERAL);
		outVSAMDataset = outDataset.getDatasetCategory().equals(DatasetCategory.VSAM_LITERAL);
		if (outVSAMDataset) {
			VSAMOrganizationCategory datasetOrganization = ((VSAMDataset)outDataset).getVSAMOrganizationCategory();
			outVSAMKSDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.KSDS_LITERAL);
			outVSAMESDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.ESDS_LITERAL);
			outVSAMRRDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.RRDS_LITERAL);
		}
		
		outFixedRecord = outRecord.getRecordFormatCategory().equals(RecordFormatCategory.FIXED_LITERAL);
		if (outVSAMKSDSDataset)
			outAlternateRecordKey = ((VSAMKSDSDatasetRecord) outRecord).getAlternateRecordKeyCategory().equals(YesNoCategory.YES_LITERAL);
	}

	/**
	 * Checks the three names in order and stops at the first one that isValidCICSFileName rejects.
	 * It sets a 'not specified' message only when that name is blank or whitespace. A non-blank
	 * invalid name marks the composite invalid with no message here, leaving the wording to
	 * validateFields. If all names are valid, compositeValid stays as it was.
	 */
	private void setInfoMessage() {
		errorMessage = null;
		if (!DatasetApplicationUtil.isValidCICSFileName(programName)) {
			if (programName.trim().length() <= 0)
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("Program_name_not_specified"));
			compositeValid = false;
		} else if (!DatasetApplicationUtil.isValidCICSFileName(driverProgramName)) {
			if (driverProgramName.trim().length() <= 0)
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("Driver_program_name_not_specified"));
			compositeValid = false;
		} else if (!DatasetApplicationUtil.isValidCICSFileName(copyBookName)) {
			if (copyBookName.trim().length() <= 0)
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("Copy_Book_name_not_specified"));
			compositeValid = false;
		}
			
		// only fire if errorMessage != previous errorMessage
		if ((errorMessage == null && previousErrorMessage != null) ||
			(errorMessage != null && (previousErrorMessage == null || !errorMessage.equals(previousErrorMessage)))) {
			
			// previousErrorMessage is updated only in validateFields, never here. So repeated
			// focus loss with the same blank name fires again each time, until a validateFields
			// pass records that same message.
			fireErrorMessageChanged();
		}
	}
	
	/**
	 * Each name field updates its string on every key release and revalidates fully. On focus loss
	 * it rereads the text and runs setInfoMessage, which adds the 'not specified' message that
	 * validateFields leaves out for blank names. A DatasetApplicationCICSFileNameVerifier is
	 * attached to each of the three texts as a verify listener.
	 */
	private void initializeProgramCompositeListeners() {
		programNameText.addListener(SWT.KeyUp, new Listener() {
			public void handleEvent(Event event) {
				programName = programNameText.getText();
				validateFields();
			}
		});

		driverProgramNameText.addListener(SWT.KeyUp, new Listener() {
			public void handleEvent(Event event) {
				driverProgramName = driverProgramNameText.getText();
				validateFields();
			}
		});

		copyBookNameText.addListener(SWT.KeyUp, new Listener() {
			public void handleEvent(Event event) {
				copyBookName = copyBookNameText.getText();
				validateFields();
			}
		});

		programNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent focusEvent) {
				programName = programNameText.getText();
				setInfoMessage();
			}
		});
		
		programNameText.addVerifyListener(new DatasetApplicationCICSFileNameVerifier());

		driverProgramNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent focusEvent) {
				driverProgramName = driverProgramNameText.getText();
				setInfoMessage();
			}
		});

		driverProgramNameText.addVerifyListener(new DatasetApplicationCICSFileNameVerifier());

		copyBookNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent focusEvent) {
				copyBookName = copyBookNameText.getText();
				setInfoMessage();
			}
		});

		copyBookNameText.addVerifyListener(new DatasetApplicationCICSFileNameVerifier());
	}
	
	/**
	 * Choosing CICS also forces the operation back to input, and activateFields then disables the
	 * operation radios; choosing batch keeps the current operation. Both handlers call
	 * refreshComposite before activateFields and validateFields, so the model and datasets are
	 * switched before the widgets and messages are updated.
	 */
	private void initializeApplicationTypeCompositeListeners() {
		cicsRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				cicsApplication = true;
				batchApplication = false;
				// CICS is limited to input here, so the output and both flags are cleared before
				// refreshComposite writes the operation category.
				inputOperation = true;
				inputOutputOperation = false;
				outputOperation = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
	
		batchRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				batchApplication = true;
				cicsApplication = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
	}

	/**
	 * Each radio sets exactly one of the three operation flags. refreshComposite relies on this to
	 * pick a single operation category and to decide which sides to rebuild.
	 */
	private void initializeOperationTypeCompositeListeners() {
	
		inputRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				inputOperation = true;
				outputOperation = false;
				inputOutputOperation = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});

		outputRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				outputOperation = true;
				inputOperation = false;
				inputOutputOperation = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});

		bothRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				inputOperation = false;
				outputOperation = false;
				inputOutputOperation = true;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
	}
	
	/**
	 * The operation radios are usable only for batch applications. The name fields, their labels
	 * and the program composite are enabled in every state.
	 */
	private void activateFields() {
		inputRadioButton.setEnabled(batchApplication);
		outputRadioButton.setEnabled(batchApplication);
		bothRadioButton.setEnabled(batchApplication);

		programNameLabel.setEnabled(true);
		programNameText.setEnabled(true);

		driverProgramNameLabel.setEnabled(true);
		driverProgramNameText.setEnabled(true);

		copyBookNameLabel.setEnabled(true);
		copyBookNameText.setEnabled(true);
		
		programComposite.setEnabled(true);
	}
	
	public DatasetApplication getDatasetApplication() {
		return datasetApplication;
	}

	/**
	 * Replaces the model reference only; the cached datasets, records and flags are not rederived.
	 */
	public void setDatasetApplication(DatasetApplication datasetApplication) {
		this.datasetApplication = datasetApplication;
	}

	public Dataset getInDataset() {
		return inDataset;
	}

	/**
	 * Replaces the cached input dataset only; neither the model nor the flags change.
	 */
	public void setInDataset(Dataset inDataset) {
		this.inDataset = inDataset;
	}

	public Dataset getOutDataset() {
		return outDataset;
	}

	/**
	 * Replaces the cached output dataset only; neither the model nor the flags change.
	 */
	public void setOutDataset(Dataset outDataset) {
		this.outDataset = outDataset;
	}

	public String getProgramName() {
		return programName;
	}

	/**
	 * Stores the name without touching the text widget or revalidating. The next key release in
	 * that widget overwrites it with the widget text.
	 */
	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getCopyBookName() {
		return copyBookName;
	}

	public void setCopyBookName(String copyBookName) {
		this.copyBookName = copyBookName;
	}

	public String getDriverProgramName() {
		return driverProgramName;
	}

	public void setDriverProgramName(String driverProgramName) {
		this.driverProgramName = driverProgramName;
	}

	/**
	 * Holds the outcome of the last validateFields or setInfoMessage pass, or a value given
	 * through setCompositeValid.
	 */
	public boolean isCompositeValid() {
		return compositeValid;
	}
	
	/**
	 * Full validation, run on every key release and every radio change. It starts by assuming
	 * validity, then checks the names in order and reports only the first invalid one. A non-blank
	 * invalid name gets a 'not valid' message with the name filled in; a blank one clears
	 * compositeValid without any message.
	 */
	private void validateFields() 
	{
		// Emptied at the start of each pass, so the duplicate checks below begin from an empty
		// table every time.
		variableTable.clear();
		compositeValid = true;
		errorMessage = null;

		// program name
		if (!DatasetApplicationUtil.isValidCICSFileName(programName)) {
			if (programName.trim().length() > 0)
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"Program_name_not_valid", new Object[] { programName }));
			else if (programName.trim().length() <= 0)
				compositeValid = false;
		} else if (!DatasetApplicationUtil.isValidCICSFileName(driverProgramName)) {
			if (driverProgramName.trim().length() > 0)
				setErrorMessage(DatasetEditorPlugin.INSTANCE
						.getString("Driver_program_name_not_valid",
								new Object[] { driverProgramName }));
			else if (driverProgramName.trim().length() <= 0)
				compositeValid = false;
		} else if (!DatasetApplicationUtil.isValidCICSFileName(copyBookName)) {
			if (copyBookName.trim().length() > 0)
				setErrorMessage(DatasetEditorPlugin.INSTANCE
						.getString("Copy_Book_name_not_valid",
								new Object[] { copyBookName }));
			else if (copyBookName.trim().length() <= 0)
				compositeValid = false;
		}
		
		// The duplicate checks run even after a name error. A duplicate message overwrites any
		// name message set above, because setErrorMessage simply replaces the field. Only the
		// first of the three names reported as a duplicate is named.
		if (DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable,
				programName))
			setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
					"duplicate_VariableNameText", new Object[] { programName }));
		else if (DatasetApplicationUtil.isDuplicateCOBOLVariableName(
				variableTable, driverProgramName))
			setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
					"duplicate_VariableNameText", new Object[] { driverProgramName }));
		else if (DatasetApplicationUtil.isDuplicateCOBOLVariableName(
				variableTable, copyBookName))
			setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
					"duplicate_VariableNameText", new Object[] { copyBookName }));

		// Any message, whether from a name check or a duplicate check, makes the composite
		// invalid. For example, if all three names pass isValidCICSFileName but the driver program
		// name is reported as a duplicate, compositeValid was set true at the start and ends
		// false.
		if (null != errorMessage)
			compositeValid = false;
		
		// Recorded so that setInfoMessage can tell whether a later message differs. Unlike
		// setInfoMessage, this pass notifies listeners even when the text is unchanged.
		previousErrorMessage = errorMessage;
		
		fireErrorMessageChanged();
		
		// Writes the current application and operation flags back into the model after each
		// validation.
		extractPrimaryGroupFields();
	}
	
	public void setCompositeValid(boolean compositeValid) {
		this.compositeValid = compositeValid;
	}

	/**
	 * Looks the key up in DatasetEditPlugin's resources. A missing key is logged through
	 * DatasetEditorPlugin and the key itself is returned, so getLabel("X") with no entry yields
	 * "X".
	 */
	protected String getLabel(String typeName) {
		try {
			return DatasetEditPlugin.INSTANCE.getString(typeName);
		} catch (MissingResourceException mre) {
			DatasetEditorPlugin.INSTANCE.log(mre);
		}
		return typeName;
	}
	
	/**
	 * The application radios are set from the flags only during initialize; afterwards the radios
	 * themselves drive the flags.
	 */
	private void populateApplicationTypeCompositeFields() {
		cicsRadioButton.setSelection(cicsApplication);
		batchRadioButton.setSelection(batchApplication);
	}

	private void populateOperationTypeCompositeFields() {
		inputRadioButton.setSelection(inputOperation);
		outputRadioButton.setSelection(outputOperation);
		bothRadioButton.setSelection(inputOutputOperation);
	}
	
	/**
	 * Refills only the operation radios. This matters after a CICS click has reset the operation
	 * to input.
	 */
	protected void populateComposite() {
		populateOperationTypeCompositeFields();
	}
	
	/**
	 * Pushes the flags into the model, then makes the input and output datasets and records match
	 * them, choosing from the shared objects copied in initializeDatasetInfo. A side is rebuilt
	 * only when the operation uses it: input for input or both, output for output or both.
	 * Existing objects are kept whenever they are already of the required class.
	 */
	protected void refreshComposite() {
		// Set the application type
		if (cicsApplication)
			datasetApplication.setApplicationCategory(ApplicationCategory.CICS_LITERAL);
		else if (batchApplication)
			datasetApplication.setApplicationCategory(ApplicationCategory.BATCH_LITERAL);
		
		// Set the operation type
		if (inputOutputOperation)
			datasetApplication.setOperationCategory(DatasetOperationCategory.INPUTOUTPUT_LITERAL);
		else if (inputOperation)
			datasetApplication.setOperationCategory(DatasetOperationCategory.INPUT_LITERAL);
		else if (outputOperation)
			datasetApplication.setOperationCategory(DatasetOperationCategory.OUTPUT_LITERAL);
	
		// Performs the same CICS QSAM-to-VSAM switch as initializeBooleanVariables. Here, though,
		// the organization flags come from the class of the shared dataset's record rather than
		// from its organization category, and the alternate key flag is recomputed.
		if (cicsApplication && inQSAMDataset) {
			// Change QSAM to VSAM
			inQSAMDataset = false;
			inVSAMDataset = true;

			datasetApplication.setInDataset(inCicsVsamDataset);
			inDataset = inCicsVsamDataset;
			inRecord = inCicsVsamDataset.getRecord();

			inVSAMKSDSDataset = inRecord instanceof VSAMKSDSDatasetRecord;
			inVSAMESDSDataset = inRecord instanceof VSAMESDSDatasetRecord;
			inVSAMRRDSDataset = inRecord instanceof VSAMRRDSDatasetRecord;
			inAlternateRecordKey = inVSAMKSDSDataset && 
								   ((VSAMKSDSDatasetRecord)inRecord).getAlternateRecordKeyCategory().equals(YesNoCategory.YES_LITERAL);
		}

		// For example, when switching from batch to CICS with a batch VSAM ESDS input, inDataset
		// is not a CICSVSAMDataset, so the shared CICS VSAM dataset and its record replace it. Its
		// organization is then set to ESDS, and if that record is not an ESDS record, the shared
		// CICS ESDS record is attached.
		if (inputOutputOperation || inputOperation) {
			// QSAM inputs stay on the batch QSAM dataset class; no CICS QSAM dataset is chosen
			// here.
			if (inQSAMDataset) {
				if (!(inDataset instanceof BatchQSAMDataset)) { 
					inDataset = inBatchQsamDataset;
					datasetApplication.setInDataset(inDataset);
					inRecord = inDataset.getRecord();
				}
			} else {			
				if (batchApplication) {
					if (!(inDataset instanceof BatchVSAMDataset)) {
						inDataset = inBatchVsamDataset;
						datasetApplication.setInDataset(inDataset);
						inRecord = inDataset.getRecord();
					}
				}
				else if (cicsApplication) {
					if (!(inDataset instanceof CICSVSAMDataset)) {
						inDataset = inCicsVsamDataset;
						datasetApplication.setInDataset(inDataset);
						inRecord = inDataset.getRecord();
					}
				}
				
				// The organization flag decides both the dataset's category and the record class.
				// A record of the wrong class is replaced by the shared record for the current
				// application kind and attached to the dataset.
				if (inVSAMKSDSDataset) {
					((VSAMDataset)inDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);

					if (!(inRecord instanceof VSAMKSDSDatasetRecord)) {
						if (cicsApplication)
							inRecord = inCICSVsamKSDSRecord;
						else if (batchApplication)
							inRecord = inBatchVsamKSDSRecord;
	
						inDataset.setRecord(inRecord);
					}
					
					// Only turns the alternate key on; a false flag leaves a YES already on the
					// record untouched.
					if (inAlternateRecordKey) {
						if (!((VSAMKSDSDatasetRecord)inRecord).getAlternateRecordKeyCategory().equals(YesNoCategory.YES_LITERAL))
							((VSAMKSDSDatasetRecord)inRecord).setAlternateRecordKeyCategory(YesNoCategory.YES_LITERAL);
					}
				} else if (inVSAMESDSDataset) {
					((VSAMDataset)inDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.ESDS_LITERAL);

					if (!(inRecord instanceof VSAMESDSDatasetRecord)) {
						if (cicsApplication)
							inRecord = inCICSVsamESDSRecord;
						else if (batchApplication)
							inRecord = inBatchVsamESDSRecord;
	
						inDataset.setRecord(inRecord);
					}
				} else if (inVSAMRRDSDataset) {
					((VSAMDataset)inDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.RRDS_LITERAL);

					if (!(inRecord instanceof VSAMRRDSDatasetRecord)) {
						if (cicsApplication)
							inRecord = inCICSVsamRRDSRecord;
						else if (batchApplication)
							inRecord = inBatchVsamRRDSRecord;
	
						inDataset.setRecord(inRecord);
					}
				}
			}
			// A record not flagged as fixed is forced to the variable format; a fixed flag leaves
			// the record's format as it is.
			if (!inFixedRecord && !inRecord.getRecordFormatCategory().equals(RecordFormatCategory.VARIABLE_LITERAL))
				inRecord.setRecordFormatCategory(RecordFormatCategory.VARIABLE_LITERAL);
		}
		
		// The output side mirrors the input rules, using the out flags and the shared out objects.
		if (inputOutputOperation || outputOperation) {
			if (outQSAMDataset) {
				if (!(outDataset instanceof BatchQSAMDataset)) { 
					outDataset = outBatchQsamDataset;
					datasetApplication.setOutDataset(outDataset);
					outRecord = outDataset.getRecord();
				}
			} else {	
				if (batchApplication) {
					if (!(outDataset instanceof BatchVSAMDataset)) {
						outDataset = outBatchVsamDataset;
						datasetApplication.setOutDataset(outDataset);
						outRecord = outDataset.getRecord();
					}						
				}
				else if (cicsApplication) {
					if (!(outDataset instanceof CICSVSAMDataset)) {
						outDataset = outCicsVsamDataset;
						datasetApplication.setOutDataset(outDataset);
						outRecord = outDataset.getRecord();
					}
				}
				
				if (outVSAMKSDSDataset) {
					((VSAMDataset)outDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);

					if (!(outRecord instanceof VSAMKSDSDatasetRecord)) {
						if (cicsApplication)
							outRecord = outCICSVsamKSDSRecord;
						else if (batchApplication)
							outRecord = outBatchVsamKSDSRecord;
	
						outDataset.setRecord(outRecord);
					}
					
					if (outAlternateRecordKey) {
						if (!((VSAMKSDSDatasetRecord)outRecord).getAlternateRecordKeyCategory().equals(YesNoCategory.YES_LITERAL))
							((VSAMKSDSDatasetRecord)outRecord).setAlternateRecordKeyCategory(YesNoCategory.YES_LITERAL);
					}
				} else if (outVSAMESDSDataset) {
					((VSAMDataset)outDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.ESDS_LITERAL);

					if (!(outRecord instanceof VSAMESDSDatasetRecord)) {
						if (cicsApplication)
							outRecord = outCICSVsamESDSRecord;
						else if (batchApplication)
							outRecord = outBatchVsamESDSRecord;
	
						outDataset.setRecord(outRecord);
					}
				} else if (outVSAMRRDSDataset) {
					((VSAMDataset)outDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.RRDS_LITERAL);

					if (!(outRecord instanceof VSAMRRDSDatasetRecord)) {
						if (cicsApplication)
							outRecord = outCICSVsamRRDSRecord;
						else if (batchApplication)
							outRecord = outBatchVsamRRDSRecord;
	
						outDataset.setRecord(outRecord);
					}
				}
			}
			if (!outFixedRecord && !outRecord.getRecordFormatCategory().equals(RecordFormatCategory.VARIABLE_LITERAL))
				outRecord.setRecordFormatCategory(RecordFormatCategory.VARIABLE_LITERAL);
		}
		
		// Shows the possibly reset operation flags in the radios.
		populateComposite();
	}
	
	/**
	 * Performs the same category writes as the start of refreshComposite, without touching
	 * datasets or records. The both-ways operation wins over input and output, and when no flag is
	 * set the model's category is left as it is.
	 */
	public void extractPrimaryGroupFields() {
		// Set the application type
		if (cicsApplication)
			datasetApplication.setApplicationCategory(ApplicationCategory.CICS_LITERAL);
		else if (batchApplication)
			datasetApplication.setApplicationCategory(ApplicationCategory.BATCH_LITERAL);

		// Set the operation type
		if (inputOutputOperation)
			datasetApplication.setOperationCategory(DatasetOperationCategory.INPUTOUTPUT_LITERAL);
		else if (inputOperation)
			datasetApplication.setOperationCategory(DatasetOperationCategory.INPUT_LITERAL);
		else if (outputOperation)
			datasetApplication.setOperationCategory(DatasetOperationCategory.OUTPUT_LITERAL);
	}

	/**
	 * The last message set by validation or by setErrorMessage, or null when there is none.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Stores the text only; listeners are not told until fireErrorMessageChanged runs.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
