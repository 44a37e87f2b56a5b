/*
 * Builds the output-file part of a dataset application editor. It shows an EMF
 * DatasetApplication's output dataset and record in the widgets of its base composite, and writes
 * the user's edits back into that model. Flags read from the model (batch or CICS, output or
 * input-output, QSAM or VSAM, KSDS/ESDS/RRDS, fixed records, alternate key) decide which widgets
 * are enabled, which dataset and record instances are installed and which checks run. Each
 * radio-button handler updates the flags and then calls refreshComposite, activateFields and
 * validateFields in that order. Each text field's focus-lost handler writes its value into the
 * model and then validates, and listeners hear only about real changes to the single error
 * message.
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
import com.ibm.etools.wdz.devtools.dataset.VSAMDatasetRecord;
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

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Dataset Application Composite for Output file.
 * 
 */

public class DatasetApplicationOutputComposite extends DatasetApplicationBaseOutputComposite {

	/**
	 * Batch KSDS record instance taken from DatasetApplicationUtil; refreshComposite installs it
	 * on the dataset when KSDS is chosen for a batch application. The three VSAM record fields
	 * below follow the same pattern for ESDS and RRDS.
	 */
	protected VSAMKSDSDatasetRecord outBatchVsamKSDSRecord = null;

	protected VSAMESDSDatasetRecord outBatchVsamESDSRecord = null;

	protected VSAMRRDSDatasetRecord outBatchVsamRRDSRecord = null;

	/**
	 * Batch QSAM record taken from DatasetApplicationUtil; together with the CICS fields below it
	 * completes the set of record instances this composite can switch between.
	 */
	protected QSAMDatasetRecord outBatchQsamRecord = null;

	/**
	 * CICS counterparts of the batch record instances. refreshComposite picks one of these instead
	 * of the batch record when cicsApplication is set.
	 */
	protected VSAMKSDSDatasetRecord outCICSVsamKSDSRecord = null;

	protected VSAMESDSDatasetRecord outCICSVsamESDSRecord = null;

	protected VSAMRRDSDatasetRecord outCICSVsamRRDSRecord = null;

	protected QSAMDatasetRecord outCICSQsamRecord = null;

	/**
	 * Dataset instances taken from DatasetApplicationUtil. refreshComposite swaps outDataset to
	 * one of these when the chosen type no longer matches. Because the same objects are reused,
	 * switching VSAM to QSAM and back returns to the VSAM instance that still holds its earlier
	 * values.
	 */
	protected BatchVSAMDataset outBatchVsamDataset = null;

	protected CICSVSAMDataset outCicsVsamDataset = null;

	protected BatchQSAMDataset outBatchQsamDataset = null;

	protected CICSQSAMDataset outCicsQsamDataset = null;

	/**
	 * Model being edited. Its output dataset, application category and operation category seed
	 * every flag in initializeBooleanVariables.
	 */
	protected DatasetApplication datasetApplication = null;

	/**
	 * Dataset currently shown and edited; it is replaced by refreshComposite when the dataset type
	 * or application kind changes, and that method also stores it back with setOutDataset on the
	 * application.
	 */
	protected Dataset outDataset = null;

	/**
	 * Record of outDataset. It is reassigned whenever outDataset is replaced or the VSAM
	 * organization calls for a different record class, so casts elsewhere rely on the organization
	 * flags matching its real class.
	 */
	protected DatasetRecord outRecord = null;

	/**
	 * False until the first validateFields run; afterwards true exactly when that run left
	 * errorMessage null.
	 */
	protected boolean compositeValid;

	/**
	 * The four application and operation flags are read from the model in
	 * initializeBooleanVariables and adjustOperationFields. The widgets are enabled only for batch
	 * applications whose operation is output or input-output.
	 */
	protected boolean cicsApplication = false;

	protected boolean batchApplication = false;

	protected boolean outputOperation = false;

	protected boolean inputOutputOperation = false;

	/**
	 * Dataset shape flags, first read from the model and then changed directly by the radio-button
	 * handlers. refreshComposite uses them to pick the matching dataset and record instances. The
	 * three organization flags are meaningful only while outVSAMDataset is true; the QSAM handler
	 * clears them.
	 */
	protected boolean outVSAMDataset = false;

	protected boolean outVSAMKSDSDataset = false;

	protected boolean outVSAMRRDSDataset = false;

	protected boolean outVSAMESDSDataset = false;

	protected boolean outQSAMDataset = false;

	/**
	 * True for fixed-format records; when false the minimum record size field is enabled, checked
	 * and shown.
	 */
	protected boolean outFixedRecord = false;

	/**
	 * Read from the KSDS record only in initializeBooleanVariables; afterwards it follows the Yes
	 * and No radio buttons.
	 */
	protected boolean outAlternateRecordKey = false;

	/**
	 * Message from the latest validateFields pass, or null when that pass found nothing.
	 */
	protected String errorMessage = null;

	/**
	 * errorMessage as it stood after the previous validateFields pass; comparing the two decides
	 * whether listeners are notified.
	 */
	protected String previousErrorMessage = null;

	/**
	 * Receivers of error and info notifications. The list is created in initializeDatasetInfo,
	 * which every constructor calls before it adds a listener.
	 */
	protected ArrayList<IDatasetApplicationMessageListener> messageListeners;

	/**
	 * Handed to every duplicate-name check in validateFields and emptied at the start of each
	 * pass, so its content depends only on the current pass.
	 */
	protected HashSet<String> variableTable;

	/**
	 * Creates a new DatasetApplicationOutputComposite.
	 * 
	 * @param parent
	 *            the parent of this Composite.
	 * @param style
	 *            the SWT style value.
	 */
	public DatasetApplicationOutputComposite(Composite parent, int style) {
		// Delegates with a null listener, so no listener is registered, and the model becomes the
		// application held in DatasetApplicationUtil.
		this(parent, style, (IDatasetApplicationMessageListener) null);
	}

	/**
	 * Creates a new DatasetApplicationOutputComposite.
	 * 
	 * @param parent
	 *            the parent of this Composite.
	 * @param style
	 *            the SWT style value.
	 * @param messageListener
	 *            the IDatasetApplicationMessageListener instance
	 */
	public DatasetApplicationOutputComposite(Composite parent, int style,
			IDatasetApplicationMessageListener messageListener) {
		// The order matters: the listener list must exist before the listener is added, and
		// datasetApplication must be set before initialize reads its output dataset.
		super(parent, style);
		initializeDatasetInfo();
		if (messageListener != null)
			messageListeners.add(messageListener);
		// Uses the application held in DatasetApplicationUtil rather than a caller-supplied one;
		// it must not be null because initialize dereferences it at once.
		this.datasetApplication = DatasetApplicationUtil.datasetApplication;
		initialize();
	}

	/**
	 * Creates a new DatasetApplicationOutputComposite.
	 * 
	 * @param parent
	 *            the parent of this Composite.
	 * @param style
	 *            the SWT style value.
	 * @param datasetApplication
	 *            the EMF Dataset Application instance.
	 */
	public DatasetApplicationOutputComposite(Composite parent, int style, DatasetApplication datasetApplication) {
		// Passes a null listener, which the four-argument constructor skips.
		this(parent, style, datasetApplication, null);
	}

	/**
	 * Creates a new DatasetApplicationOutputComposite.
	 * 
	 * @param parent
	 *            the parent of this Composite.
	 * @param style
	 *            the SWT style value.
	 * @param datasetApplication
	 *            the EMF Dataset Application instance.
	 * @param messageListener
	 *            the IDatasetApplicationMessageListener instance
	 */
	public DatasetApplicationOutputComposite(Composite parent, int style, DatasetApplication datasetApplication,
			IDatasetApplicationMessageListener messageListener) {
		// Same sequence as the listener-only constructor, except that the model comes from the
		// caller; a null application fails in initialize.
		super(parent, style);
		initializeDatasetInfo();
		if (messageListener != null)
			messageListeners.add(messageListener);
		this.datasetApplication = datasetApplication;
		initialize();
	}

	/**
	 * Registers a listener for message changes, unless it is already registered.
	 * 
	 * @param messageListener
	 *            IDatasetApplicationMessageListener
	 */
	public void addMessageListener(IDatasetApplicationMessageListener messageListener) {
		// The contains check keeps the same listener from being notified twice per change.
		if (!messageListeners.contains(messageListener))
			messageListeners.add(messageListener);
	}

	/**
	 * Unregisters a listener for message changes.
	 * 
	 * @param messageListener
	 *            IDatasetApplicationMessageListener
	 */
	public void removeMessageListener(IDatasetApplicationMessageListener messageListener) {
		// Removing a listener that was never added leaves the list unchanged.
		messageListeners.remove(messageListener);
	}

	/**
	 * Notifies all listeners that the error message has changed.
	 */
	public void fireErrorMessageChanged() {
		// Listeners are called in the order they were registered. A listener that adds or removes
		// listeners during this loop would change the list while it is being iterated.
		Iterator<IDatasetApplicationMessageListener> i = messageListeners.iterator();
		while (i.hasNext()) {
			IDatasetApplicationMessageListener l = i.next();
			l.errorMessageChanged();
		}
	}

	/**
	 * Notifies all listeners that the info message has changed.
	 */
	public void fireInfoMessageChanged() {
		// Nothing in this composite calls this method; it gives owners a way to signal info
		// changes through the same listener list.
		Iterator<IDatasetApplicationMessageListener> i = messageListeners.iterator();
		while (i.hasNext()) {
			IDatasetApplicationMessageListener l = i.next();
			l.infoMessageChanged();
		}
	}

	/**
	 * Initializes the listener list, the variable table and the shared dataset and record instances.
	 */
	private void initializeDatasetInfo() {

		// Fresh collections for each instance; only the dataset and record objects below come from
		// DatasetApplicationUtil.
		this.messageListeners = new ArrayList<IDatasetApplicationMessageListener>();
		this.variableTable = new HashSet<String>();

		// Copies references rather than building new objects, so edits made through this composite
		// land in the instances held by DatasetApplicationUtil.
		this.outBatchVsamKSDSRecord = DatasetApplicationUtil.outBatchVsamKSDSRecord;
		this.outBatchVsamESDSRecord = DatasetApplicationUtil.outBatchVsamESDSRecord;
		this.outBatchVsamRRDSRecord = DatasetApplicationUtil.outBatchVsamRRDSRecord;
		this.outBatchQsamRecord = DatasetApplicationUtil.outBatchQsamRecord;
		this.outCICSVsamKSDSRecord = DatasetApplicationUtil.outCICSVsamKSDSRecord;
		this.outCICSVsamESDSRecord = DatasetApplicationUtil.outCICSVsamESDSRecord;
		this.outCICSVsamRRDSRecord = DatasetApplicationUtil.outCICSVsamRRDSRecord;
		this.outCICSQsamRecord = DatasetApplicationUtil.outCICSQsamRecord;
		this.outBatchVsamDataset = DatasetApplicationUtil.outBatchVsamDataset;
		this.outCicsVsamDataset = DatasetApplicationUtil.outCicsVsamDataset;
		this.outBatchQsamDataset = DatasetApplicationUtil.outBatchQsamDataset;
		this.outCicsQsamDataset = DatasetApplicationUtil.outCicsQsamDataset;

	}

	/**
	 * Startup sequence. The model is read, then flags are derived, widgets filled, enabled and
	 * validated, and the handlers attached last. Populating and validating therefore run before
	 * any focus or selection handler exists.
	 */
	private void initialize() {

		// Assumes the application already has an output dataset with a record; a missing one fails
		// here.
		outDataset = datasetApplication.getOutDataset();
		outRecord = outDataset.getRecord();

		// Must run before populateComposite and activateFields, which read only the flags.
		initializeBooleanVariables();

		// Provisional value; validateFields immediately sets the real one.
		compositeValid = false;

		populateComposite();
		activateFields();
		validateFields();
		initializeListeners();
	}

	/**
	 * Lets an owner re-sync after the application or operation category changed outside this
	 * composite. Only those four flags are re-read; the dataset-shape flags keep their current
	 * values. The same refresh, activate and validate sequence then runs.
	 */
	public void adjustOperationFields() {

		DatasetOperationCategory datasetOperationCategory = datasetApplication.getOperationCategory();
		ApplicationCategory applicationCategory = datasetApplication.getApplicationCategory();

		// equals against the enum literals: an application that is neither CICS nor batch leaves
		// both flags false, which disables every widget in activateFields.
		cicsApplication = applicationCategory.equals(ApplicationCategory.CICS_LITERAL);
		batchApplication = applicationCategory.equals(ApplicationCategory.BATCH_LITERAL);
		outputOperation = datasetOperationCategory.equals(DatasetOperationCategory.OUTPUT_LITERAL);
		inputOutputOperation = datasetOperationCategory.equals(DatasetOperationCategory.INPUTOUTPUT_LITERAL);

		refreshComposite();
		activateFields();
		validateFields();

	}

	/**
	 * Attaches selection handlers to the radio groups and focus plus verify handlers to the text
	 * fields; it is called once, at the end of initialize.
	 */
	private void initializeListeners() {

		initializeOutAlternateRecordKeyCompositeListeners();

		initializeOutDatasetOrganizationCompositeListeners();

		initializeOutDatasetTypeCompositeListeners();

		initializeOutFileGroupListeners();

		initializeOutRecordFormatCompositeListeners();

	}

	/**
	 * Derives every flag from the model. For a QSAM dataset the three organization flags keep
	 * their previous values (false on a new instance). The alternate-key flag is read only for
	 * KSDS, because only VSAMKSDSDatasetRecord has that category.
	 */
	private void initializeBooleanVariables() {

		DatasetOperationCategory datasetOperationCategory = datasetApplication.getOperationCategory();
		ApplicationCategory applicationCategory = datasetApplication.getApplicationCategory();
		cicsApplication = applicationCategory.equals(ApplicationCategory.CICS_LITERAL);
		batchApplication = applicationCategory.equals(ApplicationCategory.BATCH_LITERAL);
		outputOperation = datasetOperationCategory.equals(DatasetOperationCategory.OUTPUT_LITERAL);
		inputOutputOperation = datasetOperationCategory.equals(DatasetOperationCategory.INPUTOUTPUT_LITERAL);
		// getDatasetCategory is compared with both literals separately, so a dataset that is
		// neither QSAM nor VSAM leaves both flags false.
		outQSAMDataset = outDataset.getDatasetCategory().equals(DatasetCategory.QSAM_LITERAL);
		outVSAMDataset = outDataset.getDatasetCategory().equals(DatasetCategory.VSAM_LITERAL);

		if (outVSAMDataset) {

			// The cast relies on a VSAM category meaning the object is a VSAMDataset.
			VSAMOrganizationCategory datasetOrganization = ((VSAMDataset) outDataset).getVSAMOrganizationCategory();
			outVSAMKSDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.KSDS_LITERAL);
			outVSAMESDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.ESDS_LITERAL);
			outVSAMRRDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.RRDS_LITERAL);
		}

		// Any format other than FIXED, including VARIABLE, counts as variable here.
		outFixedRecord = outRecord.getRecordFormatCategory().equals(RecordFormatCategory.FIXED_LITERAL);

		// The cast is safe only while the KSDS flag matches the record's class, which
		// initializeBooleanVariables takes from the same model.
		if (outVSAMKSDSDataset)
			outAlternateRecordKey = ((VSAMKSDSDatasetRecord) outRecord).getAlternateRecordKeyCategory()
					.equals(YesNoCategory.YES_LITERAL);
	}

	/**
	 * Each text field gets a focus-lost handler that copies its text into the model and then
	 * validates. It also gets a verify listener: a COBOL-name verifier for name fields, or an
	 * integer verifier with the range 1 to Integer.MAX_VALUE for numeric fields. validateFields
	 * finishes by writing model values back into all fields, so a focus change also normalizes
	 * what is shown.
	 */
	private void initializeOutFileGroupListeners() {

		outExternalFileNameText.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				// Writes before validating, because validateFields reads only the model, never the
				// widgets.
				outDataset.setFileExternalName(outExternalFileNameText.getText());
				validateFields();
			}
		});
		outExternalFileNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outInternalFileVariableNameText.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				outDataset.setFileInternalName(outInternalFileVariableNameText.getText());
				validateFields();
			}
		});
		outInternalFileVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outFileStatusVariableNameText.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				outDataset.setFileStatusVariableName(outFileStatusVariableNameText.getText());
				validateFields();
			}
		});
		outFileStatusVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outVsamCodeVariableNameText.addFocusListener(new FocusAdapter() {

			// The cast assumes outDataset is a VSAMDataset; the field is disabled unless the VSAM
			// flag is set.
			public void focusLost(FocusEvent e) {
				((VSAMDataset) outDataset).setVSAMCodeVariableName(outVsamCodeVariableNameText.getText());
				validateFields();
			}
		});
		outVsamCodeVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outRecordVariableNameText.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				outRecord.setRecordVariableName(outRecordVariableNameText.getText());
				validateFields();
			}
		});
		outRecordVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outRecordLengthVariableNameText.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				outRecord.setRecordLengthVariableName(outRecordLengthVariableNameText.getText());
				validateFields();
			}
		});
		outRecordLengthVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outRecordSizeText.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				// An empty or blank field stores 0. validateFields then reports a missing or
				// invalid size, and its write-back shows "0" in the field. For example, clearing
				// the field and tabbing away leaves the text "0".
				if (outRecordSizeText.getText().trim().length() > 0)
					outRecord.setMaxRecordSize(new Integer(outRecordSizeText.getText()));
				else
					outRecord.setMaxRecordSize(0);
				validateFields();
			}
		});
		// The verifier is given the bounds 1 and Integer.MAX_VALUE; the tighter limit of 32767 is
		// checked later in validateFields.
		outRecordSizeText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
		outMinRecordSizeText.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				// Same empty-to-0 rule as the maximum size; the field is enabled only for
				// variable-length records.
				if (outMinRecordSizeText.getText().trim().length() > 0)
					outRecord.setMinRecordSize(new Integer(outMinRecordSizeText.getText()));
				else
					outRecord.setMinRecordSize(0);
				validateFields();
			}
		});
		outMinRecordSizeText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
		outRecordKeyVariableNameText.addFocusListener(new FocusAdapter() {

			// The cast to VSAMDatasetRecord fits the records installed for VSAM organizations; the
			// field is enabled only for VSAM datasets.
			public void focusLost(FocusEvent e) {
				((VSAMDatasetRecord) outRecord).setRecordKeyVariableName(outRecordKeyVariableNameText.getText());
				validateFields();
			}
		});
		outRecordKeyVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outRecordKeyLengthText.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				// Stores 0 for a blank field, which validateFields reports as a missing key
				// length.
				if (outRecordKeyLengthText.getText().trim().length() > 0)
					((VSAMKSDSDatasetRecord) outRecord).setRecordKeyLength(new Integer(outRecordKeyLengthText.getText()));
				else
					((VSAMKSDSDatasetRecord) outRecord).setRecordKeyLength(0);
				validateFields();
			}
		});
		outRecordKeyLengthText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
		outAlternateRecordKeyVariableNameText.addFocusListener(new FocusAdapter() {

			// Casts to the KSDS record class; the alternate key exists only on
			// VSAMKSDSDatasetRecord.
			public void focusLost(FocusEvent e) {
				((VSAMKSDSDatasetRecord) outRecord).setAlternateRecordKeyVariableName(outAlternateRecordKeyVariableNameText
						.getText());
				validateFields();
			}
		});
		outAlternateRecordKeyVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outAlternateRecordKeyLengthText.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				// Blank input becomes 0 and is reported as missing only while the alternate-key
				// flag is on, since the length check sits under that flag.
				if (outAlternateRecordKeyLengthText.getText().trim().length() > 0)
					((VSAMKSDSDatasetRecord) outRecord).setAlternateRecordKeyLength(new Integer(
							outAlternateRecordKeyLengthText.getText()));
				else
					((VSAMKSDSDatasetRecord) outRecord).setAlternateRecordKeyLength(0);

				validateFields();
			}
		});
		outAlternateRecordKeyLengthText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
	}

	/**
	 * Switching between VSAM and QSAM. Choosing VSAM keeps whatever organization flags are set;
	 * choosing QSAM clears all three, so a later return to VSAM starts with none selected.
	 */
	private void initializeOutDatasetTypeCompositeListeners() {

		outVsamRadioButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Only the flags change here; refreshComposite then swaps in the matching dataset
				// instance and refills the widgets.
				outVSAMDataset = true;
				outQSAMDataset = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		outQSAMRadioButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				outVSAMDataset = false;
				outVSAMKSDSDataset = false;
				outVSAMESDSDataset = false;
				outVSAMRRDSDataset = false;
				outQSAMDataset = true;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
	}

	private void initializeOutDatasetOrganizationCompositeListeners() {

		// Each organization handler sets exactly one of the three flags. refreshComposite then
		// installs a record of the matching class and stores the organization on the VSAM dataset.
		outKsdsRadioButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				outVSAMKSDSDataset = true;
				outVSAMESDSDataset = false;
				outVSAMRRDSDataset = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		outEsdsRadioButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				outVSAMKSDSDataset = false;
				outVSAMESDSDataset = true;
				outVSAMRRDSDataset = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		outRrdsRadioButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				outVSAMKSDSDataset = false;
				outVSAMESDSDataset = false;
				outVSAMRRDSDataset = true;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
	}

	private void initializeOutAlternateRecordKeyCompositeListeners() {

		// Turning the alternate key on makes refreshComposite set the KSDS record's category to
		// YES.
		outYesAlternateKeyRadioButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				outAlternateRecordKey = true;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		outNoAlternateKeyRadioButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				outAlternateRecordKey = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
	}

	private void initializeOutRecordFormatCompositeListeners() {

		// Choosing variable format makes refreshComposite set the record format to VARIABLE;
		// choosing fixed only clears the flag.
		outFixedRadioButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				outFixedRecord = true;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		outVariableRadioButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				outFixedRecord = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});

	}

	/**
	 * Enablement is recomputed from the flags alone. The base condition is a batch application
	 * with an output or input-output operation. For example, a CICS application or a batch
	 * input-only one disables every widget listed here. VSAM-only widgets also need
	 * outVSAMDataset, KSDS-only widgets need outVSAMKSDSDataset, and the minimum size needs a
	 * variable record.
	 */
	private void activateFields() {

		outFileOptionsGroup.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outputDatasetValuesGroup.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outQSAMRadioButton.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		// The organization radios follow the VSAM flag, so they are greyed out while QSAM is
		// selected.
		outDatasetOrganizationComposite.setEnabled(batchApplication && outVSAMDataset
				&& (outputOperation || inputOutputOperation));
		outDatasetOrganizationLabel.setEnabled(batchApplication && outVSAMDataset
				&& (outputOperation || inputOutputOperation));
		outKsdsRadioButton.setEnabled(batchApplication && outVSAMDataset && (outputOperation || inputOutputOperation));
		outEsdsRadioButton.setEnabled(batchApplication && outVSAMDataset && (outputOperation || inputOutputOperation));
		outRrdsRadioButton.setEnabled(batchApplication && outVSAMDataset && (outputOperation || inputOutputOperation));
		outAlternateRecordKeyComposite.setEnabled(batchApplication && outVSAMKSDSDataset
				&& (outputOperation || inputOutputOperation));
		outAlternateRecordKeyLabel.setEnabled(batchApplication && outVSAMKSDSDataset
				&& (outputOperation || inputOutputOperation));
		outYesAlternateKeyRadioButton.setEnabled(batchApplication && outVSAMKSDSDataset
				&& (outputOperation || inputOutputOperation));
		outNoAlternateKeyRadioButton.setEnabled(batchApplication && outVSAMKSDSDataset
				&& (outputOperation || inputOutputOperation));
		outVsamCodeVariableNameText.setEnabled(batchApplication && outVSAMDataset
				&& (outputOperation || inputOutputOperation));
		outVsamCodeVariableNameLabel.setEnabled(batchApplication && outVSAMDataset
				&& (outputOperation || inputOutputOperation));
		outMinRecordSizeText.setEnabled(batchApplication && !outFixedRecord && (outputOperation || inputOutputOperation));
		outMinRecordSizeLabel.setEnabled(batchApplication && !outFixedRecord && (outputOperation || inputOutputOperation));
		outRecordKeyVariableNameText.setEnabled(batchApplication && outVSAMDataset
				&& (outputOperation || inputOutputOperation));
		outRecordKeyVariableNameLabel.setEnabled(batchApplication && outVSAMDataset
				&& (outputOperation || inputOutputOperation));
		outRecordKeyLengthText.setEnabled(batchApplication && outVSAMKSDSDataset
				&& (outputOperation || inputOutputOperation));
		outRecordKeyLengthLabel.setEnabled(batchApplication && outVSAMKSDSDataset
				&& (outputOperation || inputOutputOperation));
		// The alternate-key fields are gated on outVSAMDataset and the alternate-key flag, not on
		// outVSAMKSDSDataset.
		outAlternateRecordKeyVariableNameText.setEnabled(batchApplication && outVSAMDataset && outAlternateRecordKey
				&& (outputOperation || inputOutputOperation));
		outAlternateRecordKeyVariableNameLabel.setEnabled(batchApplication && outVSAMDataset && outAlternateRecordKey
				&& (outputOperation || inputOutputOperation));
		outAlternateRecordKeyLengthText.setEnabled(batchApplication && outVSAMDataset && outAlternateRecordKey
				&& (outputOperation || inputOutputOperation));
		outAlternateRecordKeyLengthLabel.setEnabled(batchApplication && outVSAMDataset && outAlternateRecordKey
				&& (outputOperation || inputOutputOperation));
		outDatasetTypeLabel.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outVsamRadioButton.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outExternalFileNameLabel.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outExternalFileNameText.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outInternalFileVariableNameLabel.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outInternalFileVariableNameText.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outFileStatusVariableNameLabel.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outFileStatusVariableNameText.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outRecordFormatLabel.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outFixedRadioButton.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outVariableRadioButton.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outDatasetTypeComposite.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outRecordFormatComposite.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outRecordSizeLabel.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outRecordSizeText.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outRecordVariableNameLabel.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outRecordVariableNameText.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outRecordLengthVariableNameLabel.setEnabled(batchApplication && (outputOperation || inputOutputOperation));
		outRecordLengthVariableNameText.setEnabled(batchApplication && (outputOperation || inputOutputOperation));

	}

	/**
	 * Returns the field as is; replacing it with setDatasetApplication does not re-read flags or
	 * refresh widgets.
	 */
	public DatasetApplication getDatasetApplication() {
		return datasetApplication;
	}

	public void setDatasetApplication(DatasetApplication datasetApplication) {
		this.datasetApplication = datasetApplication;
	}

	/**
	 * Copies the current widget text into the model first, so the caller gets values typed into a
	 * field that has not yet lost focus.
	 */
	public Dataset getOutDataset() {
		extractOutFileGroupFields();
		return outDataset;
	}

	/**
	 * Replaces the reference only: flags, outRecord and widgets are left untouched.
	 */
	public void setOutDataset(Dataset outDataset) {
		this.outDataset = outDataset;
	}

	/**
	 * Reflects the latest validateFields run unless setCompositeValid overrode it since then.
	 */
	public boolean isCompositeValid() {
		return compositeValid;
	}

	/**
	 * Runs up to three stages, each only when the operation is output or input-output and no
	 * earlier stage set a message. Stage one checks format and presence field by field. Stage two
	 * checks duplicate names. Stage three checks sizes against each other. Within a stage, else-if
	 * chains stop at the first failure, so exactly one message is recorded. The method then
	 * updates compositeValid, notifies listeners if the message changed, and writes model values
	 * back into the text fields.
	 */
	private void validateFields() {

		// Emptied on every run so names from an earlier pass never count as duplicates in this
		// one.
		variableTable.clear();

		compositeValid = true;
		errorMessage = null;

		// The errorMessage check is always true here because it was just reset; it keeps the three
		// stages uniform.
		if ((outputOperation || inputOutputOperation) && errorMessage == null) {
			// For each name, a non-empty invalid value gives an "invalid_" message with the value
			// inserted, and an empty value gives a "missing_" message. For example, an empty
			// record variable name yields missing_outRecordVariableNameText.
			if (!DatasetApplicationUtil.isValidCOBOLVariableName(outRecord.getRecordVariableName())) {
				if (outRecord.getRecordVariableName().length() > 0)
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outRecordVariableNameText",
							new Object[] { outRecord.getRecordVariableName() }));
				else
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_outRecordVariableNameText"));
			} else if (!DatasetApplicationUtil.isValidCOBOLVariableName(outRecord.getRecordLengthVariableName())) {
				if (outRecord.getRecordLengthVariableName().length() > 0)
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outRecordLengthVariableNameText",
							new Object[] { outRecord.getRecordLengthVariableName() }));
				else
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_outRecordLengthVariableNameText"));
			} else if ((batchApplication && !DatasetApplicationUtil.isValidCOBOLVariableName(outDataset
					.getFileExternalName()))
					|| (cicsApplication && !DatasetApplicationUtil.isValidCICSFileName(outDataset.getFileExternalName()))) {
				if (outDataset.getFileExternalName().length() > 0)
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outExternalFileNameText",
							new Object[] { outDataset.getFileExternalName() }));
				else
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_outExternalFileNameText"));
			} else if (!DatasetApplicationUtil.isValidCOBOLVariableName(outDataset.getFileInternalName())) {
				if (outDataset.getFileInternalName().length() > 0)
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outInternalFileVariableNameText",
							new Object[] { outDataset.getFileInternalName() }));
				else
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_outInternalFileVariableNameText"));
			} else if (!DatasetApplicationUtil.isValidCOBOLVariableName(outDataset.getFileStatusVariableName())) {
				if (outDataset.getFileStatusVariableName().length() > 0)
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outFileStatusVariableNameText",
							new Object[] { outDataset.getFileStatusVariableName() }));
				else
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_outFileStatusVariableNameText"));
			} else if (!outFixedRecord
					&& !DatasetApplicationUtil.isValidValue(new Integer(outRecord.getMinRecordSize()).toString(), 1, 32767)) {
				if (outRecord.getMinRecordSize() > 0)
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outMinRecordSizeText", new Object[] {
							new Integer(1).toString(), new Integer(32767).toString() }));
				else
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_outMinRecordSizeText"));
			} else if (!outFixedRecord
					&& !DatasetApplicationUtil.isValidValue(new Integer(outRecord.getMaxRecordSize()).toString(), 1, 32767)) {
				if (outRecord.getMaxRecordSize() > 0)
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outRecordSizeText", new Object[] {
							new Integer(1).toString(), new Integer(32767).toString() }));
				else
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outRecordSizeText"));
			} else if (outVSAMDataset) {
				if (!DatasetApplicationUtil.isValidCOBOLVariableName(((VSAMDataset) outDataset).getVSAMCodeVariableName())) {
					if (((VSAMDataset) outDataset).getVSAMCodeVariableName().length() > 0)
						setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outVsamCodeVariableNameText",
								new Object[] { ((VSAMDataset) outDataset).getVSAMCodeVariableName() }));
					else
						setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_outVsamCodeVariableNameText"));
				} else if (!DatasetApplicationUtil.isValidCOBOLVariableName(((VSAMDatasetRecord) outRecord)
						.getRecordKeyVariableName())) {
					if (((VSAMDatasetRecord) outRecord).getRecordKeyVariableName().length() > 0)
						setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outRecordKeyVariableNameText",
								new Object[] { ((VSAMDatasetRecord) outRecord).getRecordKeyVariableName() }));
					else
						setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_outRecordKeyVariableNameText"));
				} else if (outVSAMKSDSDataset) {
					if (!DatasetApplicationUtil.isValidValue(new Integer(((VSAMKSDSDatasetRecord) outRecord)
							.getRecordKeyLength()).toString(), 1, 32767)) {
						if (((VSAMKSDSDatasetRecord) outRecord).getRecordKeyLength() > 0)
							setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outRecordKeyLengthText",
									new Object[] { new Integer(1).toString(), new Integer(32767).toString() }));
						else
							setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_outRecordKeyLengthText"));
					} else if (outAlternateRecordKey) {
						if (!DatasetApplicationUtil.isValidCOBOLVariableName(((VSAMKSDSDatasetRecord) outRecord)
								.getAlternateRecordKeyVariableName())) {
							if (((VSAMKSDSDatasetRecord) outRecord).getAlternateRecordKeyVariableName().length() > 0)
								setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
										"invalid_outAlternateRecordKeyVariableNameText", new Object[] { ((VSAMKSDSDatasetRecord) outRecord)
												.getAlternateRecordKeyVariableName() }));
							else
								setErrorMessage(DatasetEditorPlugin.INSTANCE
										.getString("missing_outAlternateRecordKeyVariableNameText"));
						} else if (!DatasetApplicationUtil.isValidValue(new Integer(((VSAMKSDSDatasetRecord) outRecord)
								.getAlternateRecordKeyLength()).toString(), 1, 32767)) {
							if (((VSAMKSDSDatasetRecord) outRecord).getAlternateRecordKeyLength() > 0)
								setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_outAlternateRecordKeyLengthText",
										new Object[] { new Integer(1).toString(), new Integer(32767).toString() }));
							else
								setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_outAlternateRecordKeyLengthText"));
						}
					}
				}
			}
		}

		// Duplicate stage. Each name is passed with the shared variableTable, in a fixed order,
		// and the first reported duplicate is named in duplicate_VariableNameText. The external
		// name takes part only for batch applications, and the alternate-key name only for KSDS
		// with an alternate key.
		if ((outputOperation || inputOutputOperation) && errorMessage == null) {
			if (DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, outRecord.getRecordVariableName()))
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText",
						new Object[] { outRecord.getRecordVariableName() }));
			else if (DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, outRecord
					.getRecordLengthVariableName()))
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText",
						new Object[] { outRecord.getRecordLengthVariableName() }));
			else if (batchApplication
					&& DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, outDataset.getFileExternalName()))
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText",
						new Object[] { outDataset.getFileExternalName() }));
			else if (DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, outDataset.getFileInternalName()))
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText",
						new Object[] { outDataset.getFileInternalName() }));
			else if (DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, outDataset.getFileStatusVariableName()))
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText",
						new Object[] { outDataset.getFileStatusVariableName() }));
			else if (outVSAMDataset) {
				if (DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, ((VSAMDataset) outDataset)
						.getVSAMCodeVariableName()))
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText",
							new Object[] { ((VSAMDataset) outDataset).getVSAMCodeVariableName() }));
				else if (DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, ((VSAMDatasetRecord) outRecord)
						.getRecordKeyVariableName()))
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText",
							new Object[] { ((VSAMDatasetRecord) outRecord).getRecordKeyVariableName() }));
				else if (outVSAMKSDSDataset
						&& outAlternateRecordKey
						&& DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, ((VSAMKSDSDatasetRecord) outRecord)
								.getAlternateRecordKeyVariableName()))
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText",
							new Object[] { ((VSAMKSDSDatasetRecord) outRecord).getAlternateRecordKeyVariableName() }));
			}
		}

		// Cross-field stage, which runs only after the earlier stages found no problem. Variable
		// records need min ≤ max, so min 100 with max 80 gives out_of_range_outMinRecordSize
		// quoting "100" and "80". The else branch means the KSDS key lengths are compared with the
		// maximum size only for fixed records.
		if ((outputOperation || inputOutputOperation) && errorMessage == null) {
			if (!outFixedRecord) {
				if (outRecord.getMinRecordSize() > outRecord.getMaxRecordSize())
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("out_of_range_outMinRecordSize", new Object[] {
							new Integer(outRecord.getMinRecordSize()).toString(),
							new Integer(outRecord.getMaxRecordSize()).toString() }));
			} else if (outVSAMDataset && outVSAMKSDSDataset) {
				if (((VSAMKSDSDatasetRecord) outRecord).getRecordKeyLength() > outRecord.getMaxRecordSize())
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("out_of_range_outRecordKeyLength", new Object[] {
									new Integer(((VSAMKSDSDatasetRecord) outRecord).getRecordKeyLength()).toString(),
									new Integer(outRecord.getMaxRecordSize()).toString() }));
				else if (outAlternateRecordKey
						&& ((VSAMKSDSDatasetRecord) outRecord).getAlternateRecordKeyLength() > outRecord.getMaxRecordSize())
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("out_of_range_outAlternateRecordKeyLength",
							new Object[] { new Integer(((VSAMKSDSDatasetRecord) outRecord).getAlternateRecordKeyLength())
									.toString(), new Integer(outRecord.getMaxRecordSize()).toString() }));
			}
		}

		// A single message is enough to mark the composite invalid; with no message compositeValid
		// stays true from the top of the method.
		if (errorMessage != null)
			compositeValid = false;

		// Notifies only on a real change. null to null and "a" to "a" stay silent; null to "a",
		// "a" to "b" and "a" to null each fire once.
		if ((errorMessage == null && previousErrorMessage != null)
				|| (errorMessage != null && (previousErrorMessage == null || !errorMessage.equals(previousErrorMessage))))
			fireErrorMessageChanged();

		// Saved after the comparison so the next pass compares against this result.
		previousErrorMessage = errorMessage;

		// Writes the model back into the fields after each validation, so text the handlers
		// stored, such as a blank size saved as 0, reappears in its normalized form.
		populateOutFileGroupFields();
	}

	/**
	 * Overrides the flag until the next validateFields run replaces it.
	 */
	public void setCompositeValid(boolean compositeValid) {
		this.compositeValid = compositeValid;
	}

	/**
	 * Looks up a string in the plugin's plugin.properties file.
	 * 
	 * @param typeName
	 *            the key for the desired string
	 * @return the string for the given key, or the key itself if it is missing.
	 */
	protected String getLabel(String typeName) {
		// Uses the edit plugin's bundle. When the key is missing the exception is logged and the
		// key itself is returned, so a missing "foo" displays as "foo".
		try {
			return DatasetEditPlugin.INSTANCE.getString(typeName);
		} catch (MissingResourceException mre) {
			DatasetEditorPlugin.INSTANCE.log(mre);
		}
		return typeName;
	}

	/**
	 * Fills the text fields from the model. VSAM, KSDS and alternate-key fields are set only while
	 * their flags are on, so disabled fields keep their earlier text. Numbers are shown through
	 * Integer.toString, so an unset size of 0 appears as "0".
	 */
	private void populateOutFileGroupFields() {

		outExternalFileNameText.setText(outDataset.getFileExternalName());
		outInternalFileVariableNameText.setText(outDataset.getFileInternalName());
		outFileStatusVariableNameText.setText(outDataset.getFileStatusVariableName());
		// The casts match the record classes that refreshComposite installs for each organization.
		if (outVSAMDataset) {
			outVsamCodeVariableNameText.setText(((VSAMDataset) outDataset).getVSAMCodeVariableName());
			outRecordKeyVariableNameText.setText(((VSAMDatasetRecord) outRecord).getRecordKeyVariableName());
			if (outVSAMKSDSDataset) {
				outRecordKeyLengthText.setText(new Integer(((VSAMKSDSDatasetRecord) outRecord).getRecordKeyLength())
						.toString());
				if (outAlternateRecordKey) {
					outAlternateRecordKeyVariableNameText.setText(((VSAMKSDSDatasetRecord) outRecord)
							.getAlternateRecordKeyVariableName());
					outAlternateRecordKeyLengthText.setText(new Integer(((VSAMKSDSDatasetRecord) outRecord)
							.getAlternateRecordKeyLength()).toString());
				}
			}
		}
		outRecordVariableNameText.setText(outRecord.getRecordVariableName());
		outRecordSizeText.setText(new Integer(outRecord.getMaxRecordSize()).toString());
		outRecordLengthVariableNameText.setText(outRecord.getRecordLengthVariableName());
		// The minimum size is shown only for variable records, in line with its enablement.
		if (!outFixedRecord) {
			outMinRecordSizeText.setText(new Integer(outRecord.getMinRecordSize()).toString());
		}
	}

	/**
	 * Programmatic setSelection keeps each radio pair in line with the flags.
	 */
	private void populateOutDatasetTypeCompositeFields() {
		outVsamRadioButton.setSelection(outVSAMDataset);
		outQSAMRadioButton.setSelection(outQSAMDataset);
	}

	private void populateOutDatasetOrganizationCompositeFields() {
		outKsdsRadioButton.setSelection(outVSAMKSDSDataset);
		outEsdsRadioButton.setSelection(outVSAMESDSDataset);
		outRrdsRadioButton.setSelection(outVSAMRRDSDataset);
	}

	/**
	 * The Yes and No buttons are set to opposite values, so exactly one is selected whatever the
	 * flag.
	 */
	private void populateOutAlternateRecordKeyCompositeFields() {
		outYesAlternateKeyRadioButton.setSelection(outAlternateRecordKey);
		outNoAlternateKeyRadioButton.setSelection(!outAlternateRecordKey);
	}

	private void populateOutRecordFormatCompositeFields() {
		outFixedRadioButton.setSelection(outFixedRecord);
		outVariableRadioButton.setSelection(!outFixedRecord);
	}

	/**
	 * Widgets are filled only in the same batch output or input-output case in which
	 * activateFields enables them; otherwise they are left as they are.
	 */
	protected void populateComposite() {
		if (batchApplication && (outputOperation || inputOutputOperation)) {
			populateOutAlternateRecordKeyCompositeFields();
			populateOutDatasetOrganizationCompositeFields();
			populateOutDatasetTypeCompositeFields();
			populateOutFileGroupFields();
			populateOutRecordFormatCompositeFields();
		}
	}

	/**
	 * Pushes the flags back into the model. It installs a dataset instance of the right class, and
	 * for VSAM the organization and a record of the matching class, then refills the widgets.
	 * Instances come from the fields set in initializeDatasetInfo, so switching keeps each
	 * instance's earlier values.
	 */
	protected void refreshComposite() {

		// The application and operation categories are written back only for the cases the flags
		// name; if no flag is set the model keeps its current value.
		if (cicsApplication)
			datasetApplication.setApplicationCategory(ApplicationCategory.CICS_LITERAL);
		else if (batchApplication)
			datasetApplication.setApplicationCategory(ApplicationCategory.BATCH_LITERAL);

		if (inputOutputOperation)
			datasetApplication.setOperationCategory(DatasetOperationCategory.INPUTOUTPUT_LITERAL);
		else if (outputOperation)
			datasetApplication.setOperationCategory(DatasetOperationCategory.OUTPUT_LITERAL);

		if (inputOutputOperation || outputOperation) {
			// When QSAM is chosen and the current dataset is not a BatchQSAMDataset, the batch
			// QSAM instance is installed and its record becomes outRecord.
			if (outQSAMDataset) {
				if (!(outDataset instanceof BatchQSAMDataset)) {
					outDataset = outBatchQsamDataset;
					datasetApplication.setOutDataset(outDataset);
					outRecord = outDataset.getRecord();
				}
			} else {
				// Batch applications need a BatchVSAMDataset and CICS ones a CICSVSAMDataset. The
				// instanceof tests leave an already-matching dataset, and its values, in place.
				if (batchApplication) {
					if (!(outDataset instanceof BatchVSAMDataset)) {
						outDataset = outBatchVsamDataset;
						datasetApplication.setOutDataset(outDataset);
						outRecord = outDataset.getRecord();
					}
				} else if (cicsApplication && !(outDataset instanceof CICSVSAMDataset)) {
					outDataset = outCicsVsamDataset;
					datasetApplication.setOutDataset(outDataset);
					outRecord = outDataset.getRecord();
				}
				// The organization is stored on the dataset each time. The record is replaced only
				// if its class does not match, with the CICS or batch instance chosen by the
				// application flag. With neither flag set, outRecord stays the same and is stored
				// again on the dataset.
				if (outVSAMKSDSDataset) {
					((VSAMDataset) outDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);
					if (!(outRecord instanceof VSAMKSDSDatasetRecord)) {

						if (cicsApplication)
							outRecord = outCICSVsamKSDSRecord;
						else if (batchApplication)
							outRecord = outBatchVsamKSDSRecord;

						outDataset.setRecord(outRecord);
					}
					// Only sets YES; switching the alternate key off does not reset the category
					// here.
					if (outAlternateRecordKey
							&& !((VSAMKSDSDatasetRecord) outRecord).getAlternateRecordKeyCategory().equals(
									YesNoCategory.YES_LITERAL))
						((VSAMKSDSDatasetRecord) outRecord).setAlternateRecordKeyCategory(YesNoCategory.YES_LITERAL);
				} else if (outVSAMESDSDataset) {
					((VSAMDataset) outDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.ESDS_LITERAL);
					if (!(outRecord instanceof VSAMESDSDatasetRecord)) {

						if (cicsApplication)
							outRecord = outCICSVsamESDSRecord;
						else if (batchApplication)
							outRecord = outBatchVsamESDSRecord;

						outDataset.setRecord(outRecord);
					}
				} else if (outVSAMRRDSDataset) {
					((VSAMDataset) outDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.RRDS_LITERAL);
					if (!(outRecord instanceof VSAMRRDSDatasetRecord)) {

						if (cicsApplication)
							outRecord = outCICSVsamRRDSRecord;
						else if (batchApplication)
							outRecord = outBatchVsamRRDSRecord;

						outDataset.setRecord(outRecord);
					}
				}
			}
			// Marks the record as VARIABLE when variable format is chosen; a fixed choice leaves
			// the stored format as it was.
			if (!outFixedRecord)
				if (!outRecord.getRecordFormatCategory().equals(RecordFormatCategory.VARIABLE_LITERAL))
					outRecord.setRecordFormatCategory(RecordFormatCategory.VARIABLE_LITERAL);
		}

		// Refills the widgets from whatever dataset and record are now installed, so a swap shows
		// the new instance's values.
		populateComposite();
	}

	/**
	 * Copies every relevant text field into the model, the reverse of populateOutFileGroupFields
	 * under the same flag conditions. Numeric fields are parsed with new Integer, which expects
	 * each one to hold an integer.
	 */
	private void extractOutFileGroupFields() {

		outDataset.setFileExternalName(outExternalFileNameText.getText());
		outDataset.setFileInternalName(outInternalFileVariableNameText.getText());
		outDataset.setFileStatusVariableName(outFileStatusVariableNameText.getText());
		if (outVSAMDataset) {
			((VSAMDataset) outDataset).setVSAMCodeVariableName(outVsamCodeVariableNameText.getText());
			((VSAMDatasetRecord) outRecord).setRecordKeyVariableName(outRecordKeyVariableNameText.getText());
			if (outVSAMKSDSDataset) {
				((VSAMKSDSDatasetRecord) outRecord).setRecordKeyLength(new Integer(outRecordKeyLengthText.getText()));
				if (outAlternateRecordKey) {
					((VSAMKSDSDatasetRecord) outRecord)
							.setAlternateRecordKeyVariableName(outAlternateRecordKeyVariableNameText.getText());
					((VSAMKSDSDatasetRecord) outRecord).setAlternateRecordKeyLength(new Integer(
							outAlternateRecordKeyLengthText.getText()));
				}
			}
		}
		// Common fields are copied for both QSAM and VSAM, after the type-specific ones.
		outRecord.setRecordVariableName(outRecordVariableNameText.getText());
		outRecord.setMaxRecordSize(new Integer(outRecordSizeText.getText()));
		outRecord.setRecordLengthVariableName(outRecordLengthVariableNameText.getText());
		if (!outFixedRecord) {
			outRecord.setMinRecordSize(new Integer(outMinRecordSizeText.getText()));
		}

	}

	/**
	 * Null when the latest validateFields pass found no problem, or when setErrorMessage last
	 * stored null.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Called by validateFields for each failure. A caller setting it directly skips listener
	 * notification and leaves compositeValid unchanged until the next validation.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
