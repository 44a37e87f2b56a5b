/*
 * Lets the user edit a dataset application model: a batch or CICS program that reads, writes or
 * does both, with QSAM or VSAM (KSDS, ESDS, RRDS) datasets, using the widgets inherited from the
 * plain composite. Construction first builds a full set of spare datasets and records, one for
 * each application type, direction and organization, so that radio-button changes can swap model
 * objects without losing values already typed into them. Startup reads the model into boolean
 * flags, fills the widgets from it, enables them, validates and only then attaches listeners. From
 * then on, selection listeners change flags and call refreshComposite, activateFields and
 * validateFields in that order, while focus-lost listeners copy widget text into the current model
 * object and revalidate. validateFields produces one error message at a time, sets compositeValid
 * and notifies message listeners only when the message text changes.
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
import com.ibm.etools.wdz.devtools.dataset.DatasetFactory;
import com.ibm.etools.wdz.devtools.dataset.DatasetOperationCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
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
 * Keeps two parallel views of the same choices, the EMF model objects and a set of boolean flags,
 * and refreshComposite is the one place where flag changes made by listeners are pushed back into
 * the model; widget fields such as inRecordSizeText come from the superclass.
 */
public class DatasetApplicationComposite extends DatasetApplicationPlainComposite {

	/**
	 * Spare batch input records, one per organization plus QSAM, all with IN- prefixed names;
	 * refreshComposite picks one of these when the input organization changes, so each keeps its
	 * own edited values between switches.
	 */
	protected VSAMKSDSDatasetRecord inBatchVsamKSDSRecord = null;
	protected VSAMESDSDatasetRecord inBatchVsamESDSRecord = null;
	protected VSAMRRDSDatasetRecord inBatchVsamRRDSRecord = null;
	protected QSAMDatasetRecord inBatchQsamRecord = null;

	/**
	 * Spare CICS input records, kept apart from the batch ones so that switching between batch and
	 * CICS never makes both datasets share a record object.
	 */
	protected VSAMKSDSDatasetRecord inCICSVsamKSDSRecord = null;
	protected VSAMESDSDatasetRecord inCICSVsamESDSRecord = null;
	protected VSAMRRDSDatasetRecord inCICSVsamRRDSRecord = null;
	protected QSAMDatasetRecord inCICSQsamRecord = null;

	/**
	 * Spare input datasets for each application type and access method; initializeDatasetInfo
	 * gives both VSAM ones a KSDS record and the KSDS organization.
	 */
	protected BatchVSAMDataset inBatchVsamDataset = null;
	protected CICSVSAMDataset inCicsVsamDataset = null;
	protected BatchQSAMDataset inBatchQsamDataset = null;
	protected CICSQSAMDataset inCicsQsamDataset = null;

	/**
	 * Spare batch output records with OUT- prefixed names, the counterparts of the batch input
	 * set.
	 */
	protected VSAMKSDSDatasetRecord outBatchVsamKSDSRecord = null;
	protected VSAMESDSDatasetRecord outBatchVsamESDSRecord = null;
	protected VSAMRRDSDatasetRecord outBatchVsamRRDSRecord = null;
	protected QSAMDatasetRecord outBatchQsamRecord = null;

	/**
	 * Spare CICS output records; refreshComposite only reaches them when the output side is VSAM
	 * while cicsApplication is set.
	 */
	protected VSAMKSDSDatasetRecord outCICSVsamKSDSRecord = null;
	protected VSAMESDSDatasetRecord outCICSVsamESDSRecord = null;
	protected VSAMRRDSDatasetRecord outCICSVsamRRDSRecord = null;
	protected QSAMDatasetRecord outCICSQsamRecord = null;

	/**
	 * Spare output datasets; the default constructor starts the model with outBatchQsamDataset as
	 * its output.
	 */
	protected BatchVSAMDataset outBatchVsamDataset = null;
	protected CICSVSAMDataset outCicsVsamDataset = null;
	protected BatchQSAMDataset outBatchQsamDataset = null;
	protected CICSQSAMDataset outCicsQsamDataset = null;

	/**
	 * These names are held only in these fields and are not written into the model; they start
	 * empty, so the first validateFields reports the program name as not specified until the user
	 * types one.
	 */
	protected String programName = "";//$NON-NLS-1$
	protected String driverProgramName = "";//$NON-NLS-1$
	protected String copyBookName = "";//$NON-NLS-1$

	/**
	 * The factory from this package instance creates every model object built by this composite.
	 */
	protected DatasetPackage datasetPackage = DatasetPackage.eINSTANCE;
	protected DatasetFactory datasetFactory = datasetPackage
			.getDatasetFactory();

	/**
	 * The model being edited; refreshComposite writes the application and operation categories and
	 * the chosen datasets into it.
	 */
	protected DatasetApplication datasetApplication = null;

	/**
	 * The datasets currently shown; focus-lost listeners and extract methods write into whichever
	 * objects these fields hold when they run, and refreshComposite replaces them when the dataset
	 * kind changes.
	 */
	protected Dataset inDataset = null;
	protected Dataset outDataset = null;

	/**
	 * The record of the current dataset, kept separately because listeners cast it to
	 * VSAMDatasetRecord or VSAMKSDSDatasetRecord depending on the flags; refreshComposite keeps it
	 * matched to inDataset and outDataset.
	 */
	protected DatasetRecord inRecord = null;
	protected DatasetRecord outRecord = null;

	/**
	 * Result of the last validateFields run; initialize sets it false before the first run, and it
	 * is true only when that run left errorMessage null.
	 */
	protected boolean compositeValid;

	/**
	 * Prepended to the factory default names so input and output names differ: a default name D
	 * becomes IN-D for input and OUT-D for output. The create methods also compare a prefix with
	 * INPUT_PREFIX to pick the input or output file name.
	 */
	protected final String INPUT_PREFIX = "IN-"; //$NON-NLS-1$
	protected final String OUTPUT_PREFIX = "OUT-"; //$NON-NLS-1$

	/**
	 * External file names given to new batch datasets: SYSIN for input, SYSOUT for output.
	 */
	protected final String BATCH_INPUT_FILE = "SYSIN"; //$NON-NLS-1$
	protected final String BATCH_OUTPUT_FILE = "SYSOUT"; //$NON-NLS-1$

	/**
	 * External file names given to new CICS datasets, which must also pass the
	 * one-to-eight-character CICS file name check.
	 */
	protected final String CICS_INPUT_FILE = "INFILE"; //$NON-NLS-1$
	protected final String CICS_OUTPUT_FILE = "OUTFILE"; //$NON-NLS-1$

	/**
	 * Flags mirroring the radio buttons; listeners keep each group (application, operation,
	 * dataset kind, organization) mutually exclusive, and activateFields, validateFields and the
	 * populate methods read only these flags, not the model.
	 */
	protected boolean cicsApplication = false;
	protected boolean batchApplication = false;
	protected boolean inputOperation = false;
	protected boolean outputOperation = false;
	protected boolean inputOutputOperation = false;
	/**
	 * The KSDS, RRDS and ESDS flags are meaningful only while the matching VSAM flag is true;
	 * choosing QSAM clears all three so VSAM casts and checks are skipped.
	 */
	protected boolean inVSAMDataset = false;
	protected boolean inVSAMKSDSDataset = false;
	protected boolean inVSAMRRDSDataset = false;
	protected boolean inVSAMESDSDataset = false;
	protected boolean inQSAMDataset = false;
	protected boolean outVSAMDataset = false;
	protected boolean outVSAMKSDSDataset = false;
	protected boolean outVSAMRRDSDataset = false;
	protected boolean outVSAMESDSDataset = false;
	protected boolean outQSAMDataset = false;
	/**
	 * inFixedRecord decides whether the minimum record size is shown and checked; the alternate
	 * key flags matter only for KSDS records.
	 */
	protected boolean inFixedRecord = false;
	protected boolean inAlternateRecordKey = false;
	protected boolean outFixedRecord = false;
	protected boolean outAlternateRecordKey = false;

	/**
	 * previousErrorMessage holds the message from the previous validateFields run so that
	 * listeners are notified only when the message actually changes.
	 */
	protected String errorMessage = null;
	protected String previousErrorMessage = null;

	/**
	 * Listeners told about error and info message changes; the constructors add the optional one
	 * given to them after the list is created.
	 */
	protected ArrayList<IDatasetApplicationMessageListener> messageListeners;

	/**
	 * Scratch set of trimmed names, cleared at the start of every validateFields;
	 * isDuplicateCOBOLVariableName adds to it as it checks, so the order of the checks decides
	 * which of two equal names is reported.
	 */
	protected HashSet<String> variableTable;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            the parent composite
	 * @param style
	 *            the style of the composite.
	 */
	public DatasetApplicationComposite(Composite parent, int style) {
		// The cast picks the listener overload; a bare null would match both the listener and the
		// DatasetApplication constructors and would not compile.
		this(parent, style, (IDatasetApplicationMessageListener) null);

	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            the parent composite
	 * @param style
	 *            the style of the composite.
	 * @param messageListener
	 *            the message listener
	 */
	public DatasetApplicationComposite(Composite parent, int style,
			IDatasetApplicationMessageListener messageListener) {
		// The superclass builds the widgets, which must exist before initialize fills them and
		// attaches listeners.
		super(parent, style);
		// Creates messageListeners and the spare model objects; it must run before the listener is
		// added and before the spare datasets are put in the new model.
		initializeDatasetInfo();
		if (messageListener != null) {
			messageListeners.add(messageListener);
		}
		// A fresh model defaults to batch, input and output, with a batch VSAM KSDS dataset as
		// input and a batch QSAM dataset as output.
		datasetApplication = datasetFactory.createDatasetApplication();
		datasetApplication
				.setApplicationCategory(ApplicationCategory.BATCH_LITERAL);
		datasetApplication
				.setOperationCategory(DatasetOperationCategory.INPUTOUTPUT_LITERAL);
		datasetApplication.setInDataset(inBatchVsamDataset);
		datasetApplication.setOutDataset(outBatchQsamDataset);
		// Runs only after the model holds both datasets, because initialize reads their records
		// and categories at once.
		initialize();
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            the parent composite
	 * @param style
	 *            the style of the composite.
	 * @param datasetApplication
	 *            a DatasetApplication object containing model data
	 */
	public DatasetApplicationComposite(Composite parent, int style,
			DatasetApplication datasetApplication) {
		this(parent, style, datasetApplication, null);
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            the parent composite
	 * @param style
	 *            the style of the composite.
	 * @param datasetApplication
	 *            a DatasetApplication object containing model data
	 * @param messageListener
	 *            the message listener
	 */
	public DatasetApplicationComposite(Composite parent, int style,
			DatasetApplication datasetApplication,
			IDatasetApplicationMessageListener messageListener) {
		// Same setup as the other full constructor, except that the caller's model is used as it
		// is.
		super(parent, style);
		initializeDatasetInfo();
		if (messageListener != null) {
			messageListeners.add(messageListener);
		}
		// The caller's datasets may be objects other than the spares; refreshComposite swaps them
		// out only when their class no longer matches the selected options, so they stay in use
		// while compatible.
		this.datasetApplication = datasetApplication;
		initialize();
	}

	/**
	 * Skips a listener already present, compared with equals, so adding the same one twice still
	 * gives one notification per event.
	 */
	public void addMessageListener(IDatasetApplicationMessageListener e) {
		if (!messageListeners.contains(e))
			messageListeners.add(e);
	}

	/**
	 * Removing a listener not in the list does nothing.
	 */
	public void removeMessageListener(IDatasetApplicationMessageListener e) {
		messageListeners.remove(e);
	}

	/**
	 * Calls errorMessageChanged on each listener in the order they were added; validateFields
	 * calls this only when the message changed. A listener must not add or remove listeners during
	 * the callback, or the ArrayList iterator throws ConcurrentModificationException.
	 */
	public void fireErrorMessageChanged() {
		Iterator iterator = messageListeners.iterator();
		while (iterator.hasNext()) {
			IDatasetApplicationMessageListener l = (IDatasetApplicationMessageListener) iterator
					.next();
			l.errorMessageChanged();
		}
	}

	/**
	 * Calls infoMessageChanged on each registered listener in the order they were added.
	 */
	public void fireInfoMessageChanged() {
		Iterator iterator = messageListeners.iterator();
		while (iterator.hasNext()) {
			IDatasetApplicationMessageListener l = (IDatasetApplicationMessageListener) iterator
					.next();
			l.infoMessageChanged();
		}
	}

	/**
	 * Builds every spare record and dataset once, so later swaps in refreshComposite can reuse
	 * them and keep any values already edited in them.
	 */
	private void initializeDatasetInfo() {
		messageListeners = new ArrayList<IDatasetApplicationMessageListener>();
		variableTable = new HashSet<String>();

		// Sixteen records in four groups (batch in, batch out, CICS in, CICS out), each group with
		// one KSDS, ESDS, RRDS and QSAM record.
		inBatchVsamKSDSRecord = createVsamKSDSRecord(INPUT_PREFIX);
		inBatchVsamESDSRecord = createVsamESDSRecord(INPUT_PREFIX);
		inBatchVsamRRDSRecord = createVsamRRDSRecord(INPUT_PREFIX);
		inBatchQsamRecord = createQsamRecord(INPUT_PREFIX);

		outBatchVsamKSDSRecord = createVsamKSDSRecord(OUTPUT_PREFIX);
		outBatchVsamESDSRecord = createVsamESDSRecord(OUTPUT_PREFIX);
		outBatchVsamRRDSRecord = createVsamRRDSRecord(OUTPUT_PREFIX);
		outBatchQsamRecord = createQsamRecord(OUTPUT_PREFIX);

		inCICSVsamKSDSRecord = createVsamKSDSRecord(INPUT_PREFIX);
		inCICSVsamESDSRecord = createVsamESDSRecord(INPUT_PREFIX);
		inCICSVsamRRDSRecord = createVsamRRDSRecord(INPUT_PREFIX);
		inCICSQsamRecord = createQsamRecord(INPUT_PREFIX);

		outCICSVsamKSDSRecord = createVsamKSDSRecord(OUTPUT_PREFIX);
		outCICSVsamESDSRecord = createVsamESDSRecord(OUTPUT_PREFIX);
		outCICSVsamRRDSRecord = createVsamRRDSRecord(OUTPUT_PREFIX);
		outCICSQsamRecord = createQsamRecord(OUTPUT_PREFIX);

		// Each spare dataset gets its own record, and both VSAM datasets start with the KSDS
		// record to match the KSDS organization set in their create methods.
		inBatchVsamDataset = createBatchVsamDataset(INPUT_PREFIX);
		inBatchVsamDataset.setRecord(inBatchVsamKSDSRecord);

		inCicsVsamDataset = createCICSVsamDataset(INPUT_PREFIX);
		inCicsVsamDataset.setRecord(inCICSVsamKSDSRecord);

		inBatchQsamDataset = createBatchQSAMDataset(INPUT_PREFIX);
		inBatchQsamDataset.setRecord(inBatchQsamRecord);

		inCicsQsamDataset = createCICSQSAMDataset(INPUT_PREFIX);
		inCicsQsamDataset.setRecord(inCICSQsamRecord);

		outBatchVsamDataset = createBatchVsamDataset(OUTPUT_PREFIX);
		outBatchVsamDataset.setRecord(outBatchVsamKSDSRecord);

		outCicsVsamDataset = createCICSVsamDataset(OUTPUT_PREFIX);
		outCicsVsamDataset.setRecord(outCICSVsamKSDSRecord);

		outBatchQsamDataset = createBatchQSAMDataset(OUTPUT_PREFIX);
		outBatchQsamDataset.setRecord(outBatchQsamRecord);

		outCicsQsamDataset = createCICSQSAMDataset(OUTPUT_PREFIX);
		outCicsQsamDataset.setRecord(outCICSQsamRecord);

	}

	/**
	 * Any prefix other than INPUT_PREFIX is treated as output and gets SYSOUT as its external
	 * name.
	 */
	private BatchQSAMDataset createBatchQSAMDataset(String prefix) {
		BatchQSAMDataset dataset = datasetFactory.createBatchQSAMDataset();
		dataset.setDatasetCategory(DatasetCategory.QSAM_LITERAL);
		if (prefix.equals(INPUT_PREFIX)) {
			dataset.setFileExternalName(BATCH_INPUT_FILE);
		} else {
			dataset.setFileExternalName(BATCH_OUTPUT_FILE);
		}
		// Reads the factory default name and writes it back with the prefix, so calling this twice
		// on one object would prefix it twice.
		dataset.setFileInternalName(prefix + dataset.getFileInternalName());
		dataset.setFileStatusVariableName(prefix
				+ dataset.getFileStatusVariableName());
		return dataset;

	}

	/**
	 * Same as the QSAM case, but also sets the KSDS organization and prefixes the VSAM code
	 * variable name, which only VSAM datasets have.
	 */
	private BatchVSAMDataset createBatchVsamDataset(String prefix) {
		BatchVSAMDataset dataset = datasetFactory.createBatchVSAMDataset();
		dataset.setDatasetCategory(DatasetCategory.VSAM_LITERAL);
		dataset
				.setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);
		if (prefix.equals(INPUT_PREFIX)) {
			dataset.setFileExternalName(BATCH_INPUT_FILE);
		} else {
			dataset.setFileExternalName(BATCH_OUTPUT_FILE);
		}
		dataset.setFileInternalName(prefix + dataset.getFileInternalName());
		dataset.setFileStatusVariableName(prefix
				+ dataset.getFileStatusVariableName());
		dataset.setVSAMCodeVariableName(prefix
				+ dataset.getVSAMCodeVariableName());
		return dataset;
	}

	/**
	 * CICS datasets get INFILE or OUTFILE as their external name instead of SYSIN or SYSOUT.
	 */
	private CICSQSAMDataset createCICSQSAMDataset(String prefix) {
		CICSQSAMDataset dataset = datasetFactory.createCICSQSAMDataset();
		dataset.setDatasetCategory(DatasetCategory.QSAM_LITERAL);
		if (prefix.equals(INPUT_PREFIX)) {
			dataset.setFileExternalName(CICS_INPUT_FILE);
		} else {
			dataset.setFileExternalName(CICS_OUTPUT_FILE);
		}
		dataset.setFileInternalName(prefix + dataset.getFileInternalName());
		dataset.setFileStatusVariableName(prefix
				+ dataset.getFileStatusVariableName());
		return dataset;
	}

	/**
	 * The CICS counterpart of the batch VSAM creator, also starting with the KSDS organization.
	 */
	private CICSVSAMDataset createCICSVsamDataset(String prefix) {
		CICSVSAMDataset dataset = datasetFactory.createCICSVSAMDataset();
		dataset.setDatasetCategory(DatasetCategory.VSAM_LITERAL);
		dataset
				.setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);
		if (prefix.equals(INPUT_PREFIX)) {
			dataset.setFileExternalName(CICS_INPUT_FILE);
		} else {
			dataset.setFileExternalName(CICS_OUTPUT_FILE);
		}
		dataset.setFileInternalName(prefix + dataset.getFileInternalName());
		dataset.setFileStatusVariableName(prefix
				+ dataset.getFileStatusVariableName());
		dataset.setVSAMCodeVariableName(prefix
				+ dataset.getVSAMCodeVariableName());
		return dataset;
	}

	/**
	 * Defaults pass every check in validateFields: fixed format, maximum size 80, minimum 1, key
	 * length 8. Because 8 is no more than 80, the key-length range check at the end of
	 * validateFields also passes.
	 */
	private VSAMKSDSDatasetRecord createVsamKSDSRecord(String prefix) {
		VSAMKSDSDatasetRecord record = datasetFactory
				.createVSAMKSDSDatasetRecord();
		record.setRecordVariableName(prefix + record.getRecordVariableName());
		record.setRecordLengthVariableName(prefix
				+ record.getRecordLengthVariableName());
		// The alternate key starts as NO, but its name and length of 8 are filled in anyway, so
		// switching it to YES gives valid values at once.
		record.setAlternateRecordKeyCategory(YesNoCategory.NO_LITERAL);
		record.setAlternateRecordKeyVariableName(prefix
				+ record.getAlternateRecordKeyVariableName());
		record.setRecordFormatCategory(RecordFormatCategory.FIXED_LITERAL);
		record.setRecordKeyVariableName(prefix
				+ record.getRecordKeyVariableName());
		record.setMaxRecordSize(80);
		record.setMinRecordSize(1);
		record.setRecordKeyLength(8);
		record.setAlternateRecordKeyLength(8);
		return record;
	}

	/**
	 * ESDS records have a key variable name but no key length, so only the name is prefixed here.
	 */
	private VSAMESDSDatasetRecord createVsamESDSRecord(String prefix) {
		VSAMESDSDatasetRecord record = datasetFactory
				.createVSAMESDSDatasetRecord();
		record.setRecordVariableName(prefix + record.getRecordVariableName());
		record.setRecordLengthVariableName(prefix
				+ record.getRecordLengthVariableName());
		record.setRecordFormatCategory(RecordFormatCategory.FIXED_LITERAL);
		record.setRecordKeyVariableName(prefix
				+ record.getRecordKeyVariableName());
		record.setMaxRecordSize(80);
		record.setMinRecordSize(1);
		return record;
	}

	/**
	 * Same defaults as the ESDS record; only the record class differs.
	 */
	private VSAMRRDSDatasetRecord createVsamRRDSRecord(String prefix) {
		VSAMRRDSDatasetRecord record = datasetFactory
				.createVSAMRRDSDatasetRecord();
		record.setRecordVariableName(prefix + record.getRecordVariableName());
		record.setRecordLengthVariableName(prefix
				+ record.getRecordLengthVariableName());
		record.setRecordFormatCategory(RecordFormatCategory.FIXED_LITERAL);
		record.setRecordKeyVariableName(prefix
				+ record.getRecordKeyVariableName());
		record.setMaxRecordSize(80);
		record.setMinRecordSize(1);
		return record;
	}

	/**
	 * QSAM records have no key fields, so only the record and record length names are prefixed.
	 */
	private QSAMDatasetRecord createQsamRecord(String prefix) {
		QSAMDatasetRecord record = datasetFactory.createQSAMDatasetRecord();
		record.setRecordVariableName(prefix + record.getRecordVariableName());
		record.setRecordLengthVariableName(prefix
				+ record.getRecordLengthVariableName());
		record.setRecordFormatCategory(RecordFormatCategory.FIXED_LITERAL);
		record.setMaxRecordSize(80);
		record.setMinRecordSize(1);
		return record;
	}

	/*
	 * initialize the composite
	 */
	private void initialize() {
		// Reads the current datasets and their records first, because initializeBooleanVariables
		// looks at the record format and alternate key of inRecord and outRecord.
		inDataset = datasetApplication.getInDataset();
		outDataset = datasetApplication.getOutDataset();
		inRecord = inDataset.getRecord();
		outRecord = outDataset.getRecord();
		// The flags must exist before any populate, activate or validate step, since all of them
		// read only the flags.
		initializeBooleanVariables();
		compositeValid = false;
		// Widgets are filled before listeners exist, so the verify listeners do not filter this
		// first text and no focus or selection handler runs during setup.
		populateComposite();
		populateApplicationTypeCompositeFields();
		activateFields();
		validateFields();
		// Listeners are attached last; from here on every widget change goes through
		// refreshComposite or the model setters and then validateFields.
		initializeListeners();
	}

	/*
	 * initialize listeners
	 */
	private void initializeListeners() {
		// Registers a listener for every widget group; each group's method is independent of the
		// others, so the order here does not matter.
		initializeProgramCompositeListeners();
		initializeApplicationTypeCompositeListeners();
		initializeInAlternateRecordKeyCompositeListeners();
		initializeInDatasetOrganizationCompositeListeners();
		initializeInDatasetTypeCompositeListeners();
		initializeInFileGroupListeners();
		initializeInRecordFormatCompositeListeners();
		initializeOperationTypeCompositeListeners();
		initializeOutAlternateRecordKeyCompositeListeners();
		initializeOutDatasetOrganizationCompositeListeners();
		initializeOutDatasetTypeCompositeListeners();
		initializeOutFileGroupListeners();
		initializeOutRecordFormatCompositeListeners();
	}

	/**
	 * Derives every flag from the model categories; organization flags are set only for VSAM
	 * datasets and otherwise keep their false defaults.
	 */
	private void initializeBooleanVariables() {
		DatasetOperationCategory datasetOperationCategory = datasetApplication
				.getOperationCategory();
		ApplicationCategory applicationCategory = datasetApplication
				.getApplicationCategory();
		cicsApplication = applicationCategory
				.equals(ApplicationCategory.CICS_LITERAL);
		batchApplication = applicationCategory
				.equals(ApplicationCategory.BATCH_LITERAL);
		inputOperation = datasetOperationCategory
				.equals(DatasetOperationCategory.INPUT_LITERAL);
		outputOperation = datasetOperationCategory
				.equals(DatasetOperationCategory.OUTPUT_LITERAL);
		inputOutputOperation = datasetOperationCategory
				.equals(DatasetOperationCategory.INPUTOUTPUT_LITERAL);
		inQSAMDataset = inDataset.getDatasetCategory().equals(
				DatasetCategory.QSAM_LITERAL);
		inVSAMDataset = inDataset.getDatasetCategory().equals(
				DatasetCategory.VSAM_LITERAL);

		// Verify we are consistent if CICS is selected
		if (cicsApplication) {
			// CICS input here is always VSAM (the input QSAM button is enabled only for batch), so
			// a QSAM input in a CICS model is replaced by the spare CICS VSAM dataset, and its
			// organization is forced to KSDS.
			if (inQSAMDataset) {
				datasetApplication.setInDataset(inCicsVsamDataset);
				inDataset = inCicsVsamDataset;
				inVSAMDataset = true;
				inQSAMDataset = false;
				((VSAMDataset) inDataset)
						.setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);
			}
		}

		// The cast to VSAMDataset is reached only when the category says VSAM.
		if (inVSAMDataset) {
			VSAMOrganizationCategory datasetOrganization = ((VSAMDataset) inDataset)
					.getVSAMOrganizationCategory();
			inVSAMKSDSDataset = datasetOrganization
					.equals(VSAMOrganizationCategory.KSDS_LITERAL);
			inVSAMESDSDataset = datasetOrganization
					.equals(VSAMOrganizationCategory.ESDS_LITERAL);
			inVSAMRRDSDataset = datasetOrganization
					.equals(VSAMOrganizationCategory.RRDS_LITERAL);
		}
		// The format is read from inRecord, the record loaded by initialize before any dataset
		// swap above.
		inFixedRecord = inRecord.getRecordFormatCategory().equals(
				RecordFormatCategory.FIXED_LITERAL);
		// Alternate key data exists only on KSDS records, so the cast happens only when the KSDS
		// flag is set.
		if (inVSAMKSDSDataset) {
			inAlternateRecordKey = ((VSAMKSDSDatasetRecord) inRecord)
					.getAlternateRecordKeyCategory().equals(
							YesNoCategory.YES_LITERAL);
		}
		// The output side gets no CICS correction; a CICS model only ever edits its input side.
		outQSAMDataset = outDataset.getDatasetCategory().equals(
				DatasetCategory.QSAM_LITERAL);
		outVSAMDataset = outDataset.getDatasetCategory().equals(
				DatasetCategory.VSAM_LITERAL);
		if (outVSAMDataset) {
			VSAMOrganizationCategory datasetOrganization = ((VSAMDataset) outDataset)
					.getVSAMOrganizationCategory();
			outVSAMKSDSDataset = datasetOrganization
					.equals(VSAMOrganizationCategory.KSDS_LITERAL);
			outVSAMESDSDataset = datasetOrganization
					.equals(VSAMOrganizationCategory.ESDS_LITERAL);
			outVSAMRRDSDataset = datasetOrganization
					.equals(VSAMOrganizationCategory.RRDS_LITERAL);
		}
		outFixedRecord = outRecord.getRecordFormatCategory().equals(
				RecordFormatCategory.FIXED_LITERAL);
		if (outVSAMKSDSDataset) {
			outAlternateRecordKey = ((VSAMKSDSDatasetRecord) outRecord)
					.getAlternateRecordKeyCategory().equals(
							YesNoCategory.YES_LITERAL);
		}
	}

	/**
	 * Each focus listener reads inDataset or inRecord when the event fires, not when it was
	 * registered, so after refreshComposite swaps objects the text goes into the new current
	 * object.
	 */
	private void initializeInFileGroupListeners() {
		inExternalFileNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				inDataset.setFileExternalName(inExternalFileNameText.getText());
				validateFields();
			}
		});
		// The external name verifier is chosen once, from the application type known at startup;
		// later batch or CICS changes keep the verifier picked here.
		if (cicsApplication) {
			inExternalFileNameText
					.addVerifyListener(new DatasetApplicationCICSFileNameVerifier());
		} else {
			inExternalFileNameText
					.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		}
		inInternalFileVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				inDataset.setFileInternalName(inInternalFileVariableNameText
						.getText());
				validateFields();
			}
		});
		inInternalFileVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		inFileStatusVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				inDataset.setFileStatusVariableName(inFileStatusVariableNameText
						.getText());
				validateFields();
			}
		});
		inFileStatusVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		// The cast holds because activateFields enables this field only for a batch VSAM input.
		inVsamCodeVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				((VSAMDataset) inDataset)
						.setVSAMCodeVariableName(inVsamCodeVariableNameText
								.getText());
				validateFields();
			}
		});
		inVsamCodeVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		inRecordVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				inRecord.setRecordVariableName(inRecordVariableNameText
						.getText());
				validateFields();
			}
		});
		inRecordVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		inRecordLengthVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				inRecord
						.setRecordLengthVariableName(inRecordLengthVariableNameText
								.getText());
				validateFields();
			}
		});
		inRecordLengthVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		// A blank field is stored as 0 so validateFields reports the missing size instead of the
		// parse throwing; non-blank text is parsed with new Integer, and the verifier below limits
		// typing to integers from 1 to Integer.MAX_VALUE.
		inRecordSizeText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (inRecordSizeText.getText().trim().length() > 0) {
					inRecord.setMaxRecordSize(new Integer(inRecordSizeText
							.getText()));
				} else {
					inRecord.setMaxRecordSize(0);
				}
				validateFields();
			}
		});
		inRecordSizeText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
		// The minimum size text is enabled only for variable records, matching validateFields,
		// which checks it only when inFixedRecord is false.
		inMinRecordSizeText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (inMinRecordSizeText.getText().trim().length() > 0) {
					inRecord.setMinRecordSize(new Integer(inMinRecordSizeText
							.getText()));
				} else {
					inRecord.setMinRecordSize(0);
				}
				validateFields();
			}
		});
		inMinRecordSizeText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
		// Enabled only when the input is VSAM, so inRecord is a VSAMDatasetRecord whenever this
		// cast runs.
		inRecordKeyVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				((VSAMDatasetRecord) inRecord)
						.setRecordKeyVariableName(inRecordKeyVariableNameText
								.getText());
				validateFields();
			}
		});
		inRecordKeyVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		// Key length exists only on KSDS records, and the field is enabled only for KSDS input;
		// blank text is stored as 0 and reported as missing by validateFields.
		inRecordKeyLengthText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (inRecordKeyLengthText.getText().trim().length() > 0) {
					((VSAMKSDSDatasetRecord) inRecord)
							.setRecordKeyLength(new Integer(
									inRecordKeyLengthText.getText()));
				} else {
					((VSAMKSDSDatasetRecord) inRecord).setRecordKeyLength(0);
				}
				validateFields();
			}
		});
		inRecordKeyLengthText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
		// Enabled for a VSAM input with the alternate key flag set; the cast assumes the current
		// record is a KSDS record.
		inAlternateRecordKeyVariableNameText
				.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent e) {
						((VSAMKSDSDatasetRecord) inRecord)
								.setAlternateRecordKeyVariableName(inAlternateRecordKeyVariableNameText
										.getText());
						validateFields();
					}
				});
		inAlternateRecordKeyVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		// Like the key length, a blank alternate key length becomes 0 so the missing-length
		// message appears instead of a parse error.
		inAlternateRecordKeyLengthText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (inAlternateRecordKeyLengthText.getText().trim().length() > 0) {
					((VSAMKSDSDatasetRecord) inRecord)
							.setAlternateRecordKeyLength(new Integer(
									inAlternateRecordKeyLengthText.getText()));
				} else {
					((VSAMKSDSDatasetRecord) inRecord)
							.setAlternateRecordKeyLength(0);
				}
				validateFields();
			}
		});
		inAlternateRecordKeyLengthText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
	}

	/**
	 * Every selection listener follows the same order: change flags, let refreshComposite move the
	 * model and refill the widgets, enable widgets from the new flags, then validate.
	 */
	private void initializeInDatasetTypeCompositeListeners() {
		inVsamRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Selecting VSAM does not choose an organization; the organization flags stay as
				// they are until a KSDS, ESDS or RRDS button is pressed.
				inVSAMDataset = true;
				inQSAMDataset = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		inQSAMRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// All organization flags are cleared so that no later step casts the QSAM record
				// to a VSAM type.
				inVSAMDataset = false;
				inVSAMKSDSDataset = false;
				inVSAMESDSDataset = false;
				inVSAMRRDSDataset = false;
				inQSAMDataset = true;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
	}

	/**
	 * Each organization button sets exactly one of the three organization flags; refreshComposite
	 * then sets the matching organization on the dataset and swaps in a record of the matching
	 * class.
	 */
	private void initializeInDatasetOrganizationCompositeListeners() {
		inKsdsRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				inVSAMKSDSDataset = true;
				inVSAMESDSDataset = false;
				inVSAMRRDSDataset = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		inEsdsRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				inVSAMKSDSDataset = false;
				inVSAMESDSDataset = true;
				inVSAMRRDSDataset = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		inRrdsRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				inVSAMKSDSDataset = false;
				inVSAMESDSDataset = false;
				inVSAMRRDSDataset = true;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
	}

	/**
	 * Only the flag changes here; refreshComposite writes YES into a KSDS record when the flag is
	 * true.
	 */
	private void initializeInAlternateRecordKeyCompositeListeners() {
		inYesAlternateKeyRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				inAlternateRecordKey = true;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		inNoAlternateKeyRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				inAlternateRecordKey = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
	}

	/**
	 * refreshComposite writes VARIABLE into the record when this flag is false; choosing fixed
	 * leaves the record's stored format as it is.
	 */
	private void initializeInRecordFormatCompositeListeners() {
		inFixedRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				inFixedRecord = true;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		inVariableRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				inFixedRecord = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
	}

	/**
	 * Mirror of the input listeners for the output dataset; every output field, including the
	 * external name, uses the COBOL variable verifier.
	 */
	private void initializeOutFileGroupListeners() {
		outExternalFileNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				outDataset.setFileExternalName(outExternalFileNameText
						.getText());
				validateFields();
			}
		});
		outExternalFileNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outInternalFileVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				outDataset.setFileInternalName(outInternalFileVariableNameText
						.getText());
				validateFields();
			}
		});
		outInternalFileVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outFileStatusVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				outDataset
						.setFileStatusVariableName(outFileStatusVariableNameText
								.getText());
				validateFields();
			}
		});
		outFileStatusVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		// Enabled only for a batch VSAM output, so the VSAMDataset cast holds when this listener
		// runs.
		outVsamCodeVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				((VSAMDataset) outDataset)
						.setVSAMCodeVariableName(outVsamCodeVariableNameText
								.getText());
				validateFields();
			}
		});
		outVsamCodeVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outRecordVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				outRecord.setRecordVariableName(outRecordVariableNameText
						.getText());
				validateFields();
			}
		});
		outRecordVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outRecordLengthVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				outRecord
						.setRecordLengthVariableName(outRecordLengthVariableNameText
								.getText());
				validateFields();
			}
		});
		outRecordLengthVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		// Blank text becomes 0 as on the input side; otherwise the value is parsed with new
		// Integer.
		outRecordSizeText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (outRecordSizeText.getText().trim().length() > 0) {
					outRecord.setMaxRecordSize(new Integer(outRecordSizeText
							.getText()));
				} else {
					outRecord.setMaxRecordSize(0);
				}
				validateFields();
			}
		});
		outRecordSizeText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
		outMinRecordSizeText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (outMinRecordSizeText.getText().trim().length() > 0) {
					outRecord.setMinRecordSize(new Integer(outMinRecordSizeText
							.getText()));
				} else {
					outRecord.setMinRecordSize(0);
				}
				validateFields();
			}
		});
		outMinRecordSizeText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
		// Enabled for a batch VSAM output, where outRecord is a VSAMDatasetRecord.
		outRecordKeyVariableNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				((VSAMDatasetRecord) outRecord)
						.setRecordKeyVariableName(outRecordKeyVariableNameText
								.getText());
				validateFields();
			}
		});
		outRecordKeyVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		// Enabled only for a batch KSDS output; blank text becomes 0.
		outRecordKeyLengthText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (outRecordKeyLengthText.getText().trim().length() > 0) {
					((VSAMKSDSDatasetRecord) outRecord)
							.setRecordKeyLength(new Integer(
									outRecordKeyLengthText.getText()));
				} else {
					((VSAMKSDSDatasetRecord) outRecord).setRecordKeyLength(0);
				}
				validateFields();
			}
		});
		outRecordKeyLengthText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
		outAlternateRecordKeyVariableNameText
				.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent e) {
						((VSAMKSDSDatasetRecord) outRecord)
								.setAlternateRecordKeyVariableName(outAlternateRecordKeyVariableNameText
										.getText());
						validateFields();
					}
				});
		outAlternateRecordKeyVariableNameText
				.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
		outAlternateRecordKeyLengthText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (outAlternateRecordKeyLengthText.getText().trim().length() > 0) {
					((VSAMKSDSDatasetRecord) outRecord)
							.setAlternateRecordKeyLength(new Integer(
									outAlternateRecordKeyLengthText.getText()));
				} else {
					((VSAMKSDSDatasetRecord) outRecord)
							.setAlternateRecordKeyLength(0);
				}
				validateFields();
			}
		});
		outAlternateRecordKeyLengthText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
	}

	/**
	 * Same behavior as the input type listeners, applied to the output flags.
	 */
	private void initializeOutDatasetTypeCompositeListeners() {
		outVsamRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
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

	/**
	 * Sets exactly one output organization flag before the shared refresh, activate and validate
	 * sequence.
	 */
	private void initializeOutDatasetOrganizationCompositeListeners() {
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

	/**
	 * The output alternate key listeners change only the flag; the model changes happen in
	 * refreshComposite.
	 */
	private void initializeOutAlternateRecordKeyCompositeListeners() {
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

	/**
	 * As on the input side, only the variable choice is written into the record by
	 * refreshComposite.
	 */
	private void initializeOutRecordFormatCompositeListeners() {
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
	 * The three names are kept only in fields of this composite; each verifier here is the CICS
	 * file name verifier, which matches the isValidCICSFileName check in validateFields.
	 */
	private void initializeProgramCompositeListeners() {
		programNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				programName = programNameText.getText();
				validateFields();
			}
		});
		programNameText
				.addVerifyListener(new DatasetApplicationCICSFileNameVerifier());
		driverProgramNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				driverProgramName = driverProgramNameText.getText();
				validateFields();
			}
		});
		driverProgramNameText
				.addVerifyListener(new DatasetApplicationCICSFileNameVerifier());
		copyBookNameText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				copyBookName = copyBookNameText.getText();
				validateFields();
			}
		});
		copyBookNameText
				.addVerifyListener(new DatasetApplicationCICSFileNameVerifier());
	}

	private void initializeApplicationTypeCompositeListeners() {
		// CICS forces input-only, because activateFields disables the operation buttons and the
		// whole output group when batchApplication is false.
		cicsRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				cicsApplication = true;
				batchApplication = false;
				inputOperation = true;
				inputOutputOperation = false;
				outputOperation = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		// Switching back to batch leaves the operation flags as they were, so the input-only
		// choice forced by CICS stays until the user picks another operation.
		batchRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				batchApplication = true;
				cicsApplication = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
	}

	/**
	 * Each operation button sets exactly one of the three operation flags; refreshComposite turns
	 * it into the matching operation category.
	 */
	private void initializeOperationTypeCompositeListeners() {
		inputRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				inputOperation = true;
				outputOperation = false;
				inputOutputOperation = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		outputRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				outputOperation = true;
				inputOperation = false;
				inputOutputOperation = false;
				refreshComposite();
				activateFields();
				validateFields();
			}
		});
		bothRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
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
	 * Recomputes the enabled state of every widget from the flags alone and keeps no state of its
	 * own. For example, CICS input-only enables the input group but leaves the input QSAM button,
	 * VSAM code, file status and the whole output side disabled.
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
		// Input widgets depend on the input or input-output operation; output widgets below also
		// require batch.
		inFileGroup.setEnabled(inputOperation || inputOutputOperation);
		// QSAM input is offered only for batch applications, matching the CICS correction in
		// initializeBooleanVariables and refreshComposite.
		inQSAMRadioButton.setEnabled(batchApplication
				&& (inputOperation || inputOutputOperation));
		inDatasetOrganizationComposite.setEnabled(inVSAMDataset
				&& (inputOperation || inputOutputOperation));
		inDatasetOrganizationLabel.setEnabled(inVSAMDataset
				&& (inputOperation || inputOutputOperation));
		inKsdsRadioButton.setEnabled(inVSAMDataset
				&& (inputOperation || inputOutputOperation));
		inEsdsRadioButton.setEnabled(inVSAMDataset
				&& (inputOperation || inputOutputOperation));
		inRrdsRadioButton.setEnabled(inVSAMDataset
				&& (inputOperation || inputOutputOperation));
		inAlternateRecordKeyComposite.setEnabled(inVSAMKSDSDataset
				&& (inputOperation || inputOutputOperation));
		inAlternateRecordKeyLabel.setEnabled(inVSAMKSDSDataset
				&& (inputOperation || inputOutputOperation));
		inYesAlternateKeyRadioButton.setEnabled(inVSAMKSDSDataset
				&& (inputOperation || inputOutputOperation));
		inNoAlternateKeyRadioButton.setEnabled(inVSAMKSDSDataset
				&& (inputOperation || inputOutputOperation));
		// The VSAM code and file status fields are enabled only for batch, although validateFields
		// still checks their values for CICS input.
		inVsamCodeVariableNameText.setEnabled(batchApplication && inVSAMDataset
				&& (inputOperation || inputOutputOperation));
		inVsamCodeVariableNameLabel.setEnabled(batchApplication
				&& inVSAMDataset && (inputOperation || inputOutputOperation));
		// Minimum record size applies only to variable-length records.
		inMinRecordSizeText.setEnabled(!inFixedRecord
				&& (inputOperation || inputOutputOperation));
		inMinRecordSizeLabel.setEnabled(!inFixedRecord
				&& (inputOperation || inputOutputOperation));
		inRecordKeyVariableNameText.setEnabled(inVSAMDataset
				&& (inputOperation || inputOutputOperation));
		inRecordKeyVariableNameLabel.setEnabled(inVSAMDataset
				&& (inputOperation || inputOutputOperation));
		inRecordKeyLengthText.setEnabled(inVSAMKSDSDataset
				&& (inputOperation || inputOutputOperation));
		inRecordKeyLengthLabel.setEnabled(inVSAMKSDSDataset
				&& (inputOperation || inputOutputOperation));
		// Alternate key fields need the VSAM flag and the alternate key flag; the KSDS flag is not
		// part of this condition.
		inAlternateRecordKeyVariableNameText.setEnabled(inVSAMDataset
				&& inAlternateRecordKey
				&& (inputOperation || inputOutputOperation));
		inAlternateRecordKeyVariableNameLabel.setEnabled(inVSAMDataset
				&& inAlternateRecordKey
				&& (inputOperation || inputOutputOperation));
		inAlternateRecordKeyLengthText.setEnabled(inVSAMDataset
				&& inAlternateRecordKey
				&& (inputOperation || inputOutputOperation));
		inAlternateRecordKeyLengthLabel.setEnabled(inVSAMDataset
				&& inAlternateRecordKey
				&& (inputOperation || inputOutputOperation));
		inDatasetTypeLabel.setEnabled(inputOperation || inputOutputOperation);
		inVsamRadioButton.setEnabled(inputOperation || inputOutputOperation);
		inExternalFileNameLabel.setEnabled(inputOperation
				|| inputOutputOperation);
		inExternalFileNameText.setEnabled(inputOperation
				|| inputOutputOperation);
		inInternalFileVariableNameLabel.setEnabled(inputOperation
				|| inputOutputOperation);
		inInternalFileVariableNameText.setEnabled(inputOperation
				|| inputOutputOperation);
		inFileStatusVariableNameLabel.setEnabled(batchApplication
				&& (inputOperation || inputOutputOperation));
		inFileStatusVariableNameText.setEnabled(batchApplication
				&& (inputOperation || inputOutputOperation));
		inRecordFormatLabel.setEnabled(inputOperation || inputOutputOperation);
		inFixedRadioButton.setEnabled(inputOperation || inputOutputOperation);
		inVariableRadioButton.setEnabled(inputOperation || inputOutputOperation);
		inDatasetTypeComposite.setEnabled(inputOperation
				|| inputOutputOperation);
		inRecordFormatComposite.setEnabled(inputOperation
				|| inputOutputOperation);
		inRecordSizeLabel.setEnabled(inputOperation || inputOutputOperation);
		inRecordSizeText.setEnabled(inputOperation || inputOutputOperation);
		inRecordVariableNameLabel.setEnabled(inputOperation
				|| inputOutputOperation);
		inRecordVariableNameText.setEnabled(inputOperation
				|| inputOutputOperation);
		inRecordLengthVariableNameLabel.setEnabled(inputOperation
				|| inputOutputOperation);
		inRecordLengthVariableNameText.setEnabled(inputOperation
				|| inputOutputOperation);
		// Every output widget requires batch, so a CICS application never edits its output side.
		outFileGroup.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outQSAMRadioButton.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outDatasetOrganizationComposite.setEnabled(batchApplication
				&& outVSAMDataset
				&& (outputOperation || inputOutputOperation));
		outDatasetOrganizationLabel.setEnabled(batchApplication
				&& outVSAMDataset
				&& (outputOperation || inputOutputOperation));
		outKsdsRadioButton.setEnabled(batchApplication && outVSAMDataset
				&& (outputOperation || inputOutputOperation));
		outEsdsRadioButton.setEnabled(batchApplication && outVSAMDataset
				&& (outputOperation || inputOutputOperation));
		outRrdsRadioButton.setEnabled(batchApplication && outVSAMDataset
				&& (outputOperation || inputOutputOperation));
		outAlternateRecordKeyComposite.setEnabled(batchApplication
				&& outVSAMKSDSDataset
				&& (outputOperation || inputOutputOperation));
		outAlternateRecordKeyLabel.setEnabled(batchApplication
				&& outVSAMKSDSDataset
				&& (outputOperation || inputOutputOperation));
		outYesAlternateKeyRadioButton.setEnabled(batchApplication
				&& outVSAMKSDSDataset
				&& (outputOperation || inputOutputOperation));
		outNoAlternateKeyRadioButton.setEnabled(batchApplication
				&& outVSAMKSDSDataset
				&& (outputOperation || inputOutputOperation));
		outVsamCodeVariableNameText.setEnabled(batchApplication
				&& outVSAMDataset && (outputOperation || inputOutputOperation));
		outVsamCodeVariableNameLabel.setEnabled(batchApplication
				&& outVSAMDataset && (outputOperation || inputOutputOperation));
		// The output minimum size follows the same variable-only rule as the input side, limited
		// to batch.
		outMinRecordSizeText.setEnabled(batchApplication
				&& !outFixedRecord && (outputOperation || inputOutputOperation));
		outMinRecordSizeLabel.setEnabled(batchApplication
				&& !outFixedRecord && (outputOperation || inputOutputOperation));
		outRecordKeyVariableNameText.setEnabled(batchApplication
				&& outVSAMDataset && (outputOperation || inputOutputOperation));
		outRecordKeyVariableNameLabel.setEnabled(batchApplication
				&& outVSAMDataset && (outputOperation || inputOutputOperation));
		outRecordKeyLengthText.setEnabled(batchApplication
				&& outVSAMKSDSDataset && (outputOperation || inputOutputOperation));
		outRecordKeyLengthLabel.setEnabled(batchApplication
				&& outVSAMKSDSDataset && (outputOperation || inputOutputOperation));
		outAlternateRecordKeyVariableNameText
				.setEnabled(batchApplication
						&& outVSAMDataset
						&& outAlternateRecordKey
						&& (outputOperation || inputOutputOperation));
		outAlternateRecordKeyVariableNameLabel
				.setEnabled(batchApplication
						&& outVSAMDataset
						&& outAlternateRecordKey
						&& (outputOperation || inputOutputOperation));
		outAlternateRecordKeyLengthText
				.setEnabled(batchApplication
						&& outVSAMDataset
						&& outAlternateRecordKey
						&& (outputOperation || inputOutputOperation));
		outAlternateRecordKeyLengthLabel
				.setEnabled(batchApplication
						&& outVSAMDataset
						&& outAlternateRecordKey
						&& (outputOperation || inputOutputOperation));
		outDatasetTypeLabel.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outVsamRadioButton.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outExternalFileNameLabel.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outExternalFileNameText.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outInternalFileVariableNameLabel.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outInternalFileVariableNameText.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outFileStatusVariableNameLabel.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outFileStatusVariableNameText.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outRecordFormatLabel.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outFixedRadioButton.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outVariableRadioButton.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outDatasetTypeComposite.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outRecordFormatComposite.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outRecordSizeLabel.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outRecordSizeText.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outRecordVariableNameLabel.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outRecordVariableNameText.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outRecordLengthVariableNameLabel.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
		outRecordLengthVariableNameText.setEnabled(batchApplication
				&& (outputOperation || inputOutputOperation));
	}

	/**
	 * Returns the DatasetApplication characteristics.
	 * 
	 * @return
	 */
	public DatasetApplication getDatasetApplication() {
		// Returns the live model object that refreshComposite keeps changing, not a copy.
		return datasetApplication;
	}

	/**
	 * Sets the model containing the DatasetApplication characteristics.
	 * 
	 * @param datasetApplication
	 */
	public void setDatasetApplication(DatasetApplication datasetApplication) {
		// Replaces only the reference; the flags, current datasets and widgets still reflect the
		// previous model until something re-reads them.
		this.datasetApplication = datasetApplication;
	}

	/**
	 * Returns the input Dataset characteristics.
	 * 
	 * @return
	 */
	public Dataset getInDataset() {
		// Copies the widget text into the model first, so the result shows unsaved edits; new
		// Integer throws NumberFormatException if a numeric field it reads is blank or not a
		// number.
		extractInFileGroupFields();
		return inDataset;
	}

	/**
	 * Sets the model containing the input Dataset characteristics.
	 * 
	 * @param inDataset
	 */
	public void setInDataset(Dataset inDataset) {
		// Replaces only this field; the model's input dataset and inRecord are left unchanged.
		this.inDataset = inDataset;
	}

	/**
	 * Returns the output Dataset characteristics.
	 * 
	 * @return
	 */
	public Dataset getOutDataset() {
		// Same as getInDataset for the output side; it also parses the output numeric fields with
		// new Integer.
		extractOutFileGroupFields();
		return outDataset;
	}

	/**
	 * Sets the model containing the output Dataset characteristics.
	 * 
	 * @param outDataset
	 */
	public void setOutDataset(Dataset outDataset) {
		// Replaces only this field, like setInDataset.
		this.outDataset = outDataset;
	}

	/**
	 * Gets the program name.
	 * 
	 * @return
	 */
	public String getProgramName() {
		// Returns the name last copied from the text widget on focus loss, or the value set
		// through the setter.
		return programName;
	}

	/**
	 * Set the program name.
	 * 
	 * @param programName
	 */
	public void setProgramName(String programName) {
		// Changes only the field; the text widget and the validation state are not updated.
		this.programName = programName;
	}

	/**
	 * Gets the copy book name.
	 * 
	 * @return
	 */
	public String getCopyBookName() {
		// Returns the copybook name held in this composite, not read from the model.
		return copyBookName;
	}

	/**
	 * Set the copy book name.
	 * 
	 * @param copyBookName
	 */
	public void setCopyBookName(String copyBookName) {
		// Sets the field only; validateFields will check it on its next run.
		this.copyBookName = copyBookName;
	}

	/**
	 * Gets the driver program name.
	 * 
	 * @return
	 */
	public String getDriverProgramName() {
		// Returns the driver program name held by this composite.
		return driverProgramName;
	}

	/**
	 * Set the driver program name.
	 * 
	 * @param driverProgramName
	 */
	public void setDriverProgramName(String driverProgramName) {
		// Stores the name without updating the widget or revalidating.
		this.driverProgramName = driverProgramName;
	}

	/**
	 * Returns whether the data provided to the composite is valid.
	 * 
	 * @return
	 */
	public boolean isCompositeValid() {
		// Reflects only the last validateFields run; setCompositeValid can overwrite it in
		// between.
		return compositeValid;
	}

	/**
	 * Runs stages in a fixed order (name formats, input fields, output fields, duplicate names,
	 * size ranges), and most stages run only while errorMessage is still null, so the first
	 * failure found is the one shown.
	 */
	private void validateFields() {
		variableTable.clear();
		compositeValid = true;
		errorMessage = null;
		// All three program names must be CICS file names of 1 to 8 letters, digits or $@#; a
		// blank name gets the not-specified message, any other failing name the not-valid message
		// with the name as argument.
		if (!isValidCICSFileName(programName)) {
			if (programName.trim().length() > 0) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"Program_name_not_valid", new Object[]{programName})); //$NON-NLS-1$
			} else {
				setErrorMessage(DatasetEditorPlugin.INSTANCE
						.getString("Program_name_not_specified")); //$NON-NLS-1$
			}
		} else if (!isValidCICSFileName(driverProgramName)) {
			if (driverProgramName.trim().length() > 0) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"Driver_program_name_not_valid", //$NON-NLS-1$
						new Object[]{driverProgramName}));
			} else {
				setErrorMessage(DatasetEditorPlugin.INSTANCE
						.getString("Driver_program_name_not_specified")); //$NON-NLS-1$
			}
		} else if (!isValidCICSFileName(copyBookName)) {
			if (copyBookName.trim().length() > 0) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"Copy_Book_name_not_valid", new Object[]{copyBookName})); //$NON-NLS-1$
			} else {
				setErrorMessage(DatasetEditorPlugin.INSTANCE
						.getString("Copy_Book_name_not_specified")); //$NON-NLS-1$
			}
		}
		// Input checks run only when the input side is in use; each else-if stops at the first
		// failing field, in the order the fields appear in the group.
		if ((inputOperation || inputOutputOperation) && errorMessage == null) {
			if (!isValidCOBOLVariableName(inRecord.getRecordVariableName())) {
				if (inRecord.getRecordVariableName().length() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"invalid_inRecordVariableNameText", //$NON-NLS-1$
							new Object[]{inRecord.getRecordVariableName()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_inRecordVariableNameText")); //$NON-NLS-1$
				}
			} else if (!isValidCOBOLVariableName(inRecord
					.getRecordLengthVariableName())) {
				if (inRecord.getRecordLengthVariableName().length() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString(
									"invalid_inRecordLengthVariableNameText", //$NON-NLS-1$
									new Object[]{inRecord
											.getRecordLengthVariableName()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_inRecordLengthVariableNameText")); //$NON-NLS-1$
				}
			} else if ((batchApplication && !isValidCOBOLVariableName(inDataset
					.getFileExternalName()))
					|| (cicsApplication && !isValidCICSFileName(inDataset
							.getFileExternalName()))) {
				// The external name rule depends on the application type: a batch name must be a
				// COBOL variable name, a CICS name a CICS file name. An empty name gets the
				// missing message.
				if (inDataset.getFileExternalName().length() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString(
									"invalid_inExternalFileNameText", //$NON-NLS-1$
									new Object[]{inDataset
											.getFileExternalName()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_inExternalFileNameText")); //$NON-NLS-1$
				}
			} else if (!isValidCOBOLVariableName(inDataset.getFileInternalName())) {
				if (inDataset.getFileInternalName().length() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString(
									"invalid_inInternalFileVariableNameText", //$NON-NLS-1$
									new Object[]{inDataset
											.getFileInternalName()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_inInternalFileVariableNameText")); //$NON-NLS-1$
				}
			} else if (!isValidCOBOLVariableName(inDataset
					.getFileStatusVariableName())) {
				if (inDataset.getFileStatusVariableName().length() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString(
									"invalid_inFileStatusVariableNameText", //$NON-NLS-1$
									new Object[]{inDataset
											.getFileStatusVariableName()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_inFileStatusVariableNameText")); //$NON-NLS-1$
				}
			} else if (!inFixedRecord
					&& !isValidValue(
							new Integer(inRecord.getMinRecordSize()).toString(),
							1, Short.MAX_VALUE)) {
				// Only variable records are checked here, with the number turned to a string and
				// parsed back by isValidValue against 1 to Short.MAX_VALUE (32767). A minimum of 0
				// gives the missing message; 40000 gives the invalid message with bounds 1 and
				// 32767.
				if (inRecord.getMinRecordSize() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"invalid_inMinRecordSizeText", new Object[]{ //$NON-NLS-1$
									new Integer(1).toString(),
									new Integer(Short.MAX_VALUE).toString()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_inMinRecordSizeText")); //$NON-NLS-1$
				}
			} else if (!inFixedRecord
					&& !isValidValue(
							new Integer(inRecord.getMaxRecordSize()).toString(),
							1, Short.MAX_VALUE)) {
				// A maximum of 0, which a blank field produces, reports the same invalid key as an
				// out-of-range value but without the bound arguments.
				if (inRecord.getMaxRecordSize() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"invalid_inRecordSizeText", new Object[]{ //$NON-NLS-1$
									new Integer(1).toString(),
									new Integer(Short.MAX_VALUE).toString()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("invalid_inRecordSizeText")); //$NON-NLS-1$
				}
			} else if (inVSAMDataset) {
				// The VSAM code name is checked for any VSAM input, batch or CICS.
				if (!isValidCOBOLVariableName(((VSAMDataset) inDataset)
						.getVSAMCodeVariableName())) {
					if (((VSAMDataset) inDataset).getVSAMCodeVariableName()
							.length() > 0) {
						setErrorMessage(DatasetEditorPlugin.INSTANCE
								.getString(
										"invalid_inVsamCodeVariableNameText", //$NON-NLS-1$
										new Object[]{((VSAMDataset) inDataset)
												.getVSAMCodeVariableName()}));
					} else {
						setErrorMessage(DatasetEditorPlugin.INSTANCE
								.getString("missing_inVsamCodeVariableNameText")); //$NON-NLS-1$
					}
				} else if (!isValidCOBOLVariableName(((VSAMDatasetRecord) inRecord)
						.getRecordKeyVariableName())) {
					if (((VSAMDatasetRecord) inRecord)
							.getRecordKeyVariableName().length() > 0) {
						setErrorMessage(DatasetEditorPlugin.INSTANCE
								.getString(
										"invalid_inRecordKeyVariableNameText", //$NON-NLS-1$
										new Object[]{((VSAMDatasetRecord) inRecord)
												.getRecordKeyVariableName()}));
					} else {
						setErrorMessage(DatasetEditorPlugin.INSTANCE
								.getString("missing_inRecordKeyVariableNameText")); //$NON-NLS-1$
					}
				} else if (inVSAMKSDSDataset) {
					// Key length must be between 1 and 32767; 0 comes from a blank field and gets
					// the missing message.
					if (!isValidValue(
							new Integer(
									((VSAMKSDSDatasetRecord) inRecord)
											.getRecordKeyLength()).toString(),
							1, Short.MAX_VALUE)) {
						if (((VSAMKSDSDatasetRecord) inRecord)
								.getRecordKeyLength() > 0) {
							setErrorMessage(DatasetEditorPlugin.INSTANCE
									.getString(
											"invalid_inRecordKeyLengthText", //$NON-NLS-1$
											new Object[]{
													new Integer(1).toString(),
													new Integer(
															Short.MAX_VALUE)
															.toString()}));
						} else {
							setErrorMessage(DatasetEditorPlugin.INSTANCE
									.getString("missing_inRecordKeyLengthText")); //$NON-NLS-1$
						}
					} else if (inAlternateRecordKey) {
						// Alternate key name and length are checked only when the alternate key
						// flag is set on a KSDS input.
						if (!isValidCOBOLVariableName(((VSAMKSDSDatasetRecord) inRecord)
								.getAlternateRecordKeyVariableName())) {
							if (((VSAMKSDSDatasetRecord) inRecord)
									.getAlternateRecordKeyVariableName()
									.length() > 0) {
								setErrorMessage(DatasetEditorPlugin.INSTANCE
										.getString(
												"invalid_inAlternateRecordKeyVariableNameText", //$NON-NLS-1$
												new Object[]{((VSAMKSDSDatasetRecord) inRecord)
														.getAlternateRecordKeyVariableName()}));
							} else {
								setErrorMessage(DatasetEditorPlugin.INSTANCE
										.getString("missing_inAlternateRecordKeyVariableNameText")); //$NON-NLS-1$
							}
						} else if (!isValidValue(
								new Integer(
										((VSAMKSDSDatasetRecord) inRecord)
												.getAlternateRecordKeyLength())
										.toString(), 1, Short.MAX_VALUE)) {
							if (((VSAMKSDSDatasetRecord) inRecord)
									.getAlternateRecordKeyLength() > 0) {
								setErrorMessage(DatasetEditorPlugin.INSTANCE
										.getString(
												"invalid_inAlternateRecordKeyLengthText", //$NON-NLS-1$
												new Object[]{
														new Integer(1)
																.toString(),
														new Integer(
																Short.MAX_VALUE)
																.toString()}));
							} else {
								setErrorMessage(DatasetEditorPlugin.INSTANCE
										.getString("missing_inAlternateRecordKeyLengthText")); //$NON-NLS-1$
							}
						}
					}
				}
			}
		}
		// Output checks mirror the input checks in the same order and with the same messages,
		// applied to outDataset and outRecord.
		if ((outputOperation || inputOutputOperation) && errorMessage == null) {
			if (!isValidCOBOLVariableName(outRecord.getRecordVariableName())) {
				if (outRecord.getRecordVariableName().length() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"invalid_outRecordVariableNameText", //$NON-NLS-1$
							new Object[]{outRecord.getRecordVariableName()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_outRecordVariableNameText")); //$NON-NLS-1$
				}
			} else if (!isValidCOBOLVariableName(outRecord
					.getRecordLengthVariableName())) {
				if (outRecord.getRecordLengthVariableName().length() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString(
									"invalid_outRecordLengthVariableNameText", //$NON-NLS-1$
									new Object[]{outRecord
											.getRecordLengthVariableName()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_outRecordLengthVariableNameText")); //$NON-NLS-1$
				}
			} else if ((batchApplication && !isValidCOBOLVariableName(outDataset
					.getFileExternalName()))
					|| (cicsApplication && !isValidCICSFileName(outDataset
							.getFileExternalName()))) {
				// An empty output external name gets the missing message; any other failing name
				// is echoed in the invalid message.
				if (outDataset.getFileExternalName().length() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString(
									"invalid_outExternalFileNameText", //$NON-NLS-1$
									new Object[]{outDataset
											.getFileExternalName()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_outExternalFileNameText")); //$NON-NLS-1$
				}
			} else if (!isValidCOBOLVariableName(outDataset
					.getFileInternalName())) {
				if (outDataset.getFileInternalName().length() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString(
									"invalid_outInternalFileVariableNameText", //$NON-NLS-1$
									new Object[]{outDataset
											.getFileInternalName()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_outInternalFileVariableNameText")); //$NON-NLS-1$
				}
			} else if (!isValidCOBOLVariableName(outDataset
					.getFileStatusVariableName())) {
				if (outDataset.getFileStatusVariableName().length() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString(
									"invalid_outFileStatusVariableNameText", //$NON-NLS-1$
									new Object[]{outDataset
											.getFileStatusVariableName()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_outFileStatusVariableNameText")); //$NON-NLS-1$
				}
			} else if (!outFixedRecord
					&& !isValidValue(
							new Integer(outRecord.getMinRecordSize())
									.toString(), 1, Short.MAX_VALUE)) {
				if (outRecord.getMinRecordSize() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"invalid_outMinRecordSizeText", new Object[]{ //$NON-NLS-1$
									new Integer(1).toString(),
									new Integer(Short.MAX_VALUE).toString()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("missing_outMinRecordSizeText")); //$NON-NLS-1$
				}
			} else if (!outFixedRecord
					&& !isValidValue(
							new Integer(outRecord.getMaxRecordSize())
									.toString(), 1, Short.MAX_VALUE)) {
				if (outRecord.getMaxRecordSize() > 0) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"invalid_outRecordSizeText", new Object[]{ //$NON-NLS-1$
									new Integer(1).toString(),
									new Integer(Short.MAX_VALUE).toString()}));
				} else {
					setErrorMessage(DatasetEditorPlugin.INSTANCE
							.getString("invalid_outRecordSizeText")); //$NON-NLS-1$
				}
			} else if (outVSAMDataset) {
				// VSAM output fields are checked only while outVSAMDataset is set, with the KSDS
				// checks nested below.
				if (!isValidCOBOLVariableName(((VSAMDataset) outDataset)
						.getVSAMCodeVariableName())) {
					if (((VSAMDataset) outDataset).getVSAMCodeVariableName()
							.length() > 0) {
						setErrorMessage(DatasetEditorPlugin.INSTANCE
								.getString(
										"invalid_outVsamCodeVariableNameText", //$NON-NLS-1$
										new Object[]{((VSAMDataset) outDataset)
												.getVSAMCodeVariableName()}));
					} else {
						setErrorMessage(DatasetEditorPlugin.INSTANCE
								.getString("missing_outVsamCodeVariableNameText")); //$NON-NLS-1$
					}
				} else if (!isValidCOBOLVariableName(((VSAMDatasetRecord) outRecord)
						.getRecordKeyVariableName())) {
					if (((VSAMDatasetRecord) outRecord)
							.getRecordKeyVariableName().length() > 0) {
						setErrorMessage(DatasetEditorPlugin.INSTANCE
								.getString(
										"invalid_outRecordKeyVariableNameText", //$NON-NLS-1$
										new Object[]{((VSAMDatasetRecord) outRecord)
												.getRecordKeyVariableName()}));
					} else {
						setErrorMessage(DatasetEditorPlugin.INSTANCE
								.getString("missing_outRecordKeyVariableNameText")); //$NON-NLS-1$
					}
				} else if (outVSAMKSDSDataset) {
					if (!isValidValue(
							new Integer(
									((VSAMKSDSDatasetRecord) outRecord)
											.getRecordKeyLength()).toString(),
							1, Short.MAX_VALUE)) {
						if (((VSAMKSDSDatasetRecord) outRecord)
								.getRecordKeyLength() > 0) {
							setErrorMessage(DatasetEditorPlugin.INSTANCE
									.getString(
											"invalid_outRecordKeyLengthText", //$NON-NLS-1$
											new Object[]{
													new Integer(1).toString(),
													new Integer(
															Short.MAX_VALUE)
															.toString()}));
						} else {
							setErrorMessage(DatasetEditorPlugin.INSTANCE
									.getString("missing_outRecordKeyLengthText")); //$NON-NLS-1$
						}
					} else if (outAlternateRecordKey) {
						if (!isValidCOBOLVariableName(((VSAMKSDSDatasetRecord) outRecord)
								.getAlternateRecordKeyVariableName())) {
							if (((VSAMKSDSDatasetRecord) outRecord)
									.getAlternateRecordKeyVariableName()
									.length() > 0) {
								setErrorMessage(DatasetEditorPlugin.INSTANCE
										.getString(
												"invalid_outAlternateRecordKeyVariableNameText", //$NON-NLS-1$
												new Object[]{((VSAMKSDSDatasetRecord) outRecord)
														.getAlternateRecordKeyVariableName()}));
							} else {
								setErrorMessage(DatasetEditorPlugin.INSTANCE
										.getString("missing_outAlternateRecordKeyVariableNameText")); //$NON-NLS-1$
							}
						} else if (!isValidValue(
								new Integer(
										((VSAMKSDSDatasetRecord) outRecord)
												.getAlternateRecordKeyLength())
										.toString(), 1, Short.MAX_VALUE)) {
							if (((VSAMKSDSDatasetRecord) outRecord)
									.getAlternateRecordKeyLength() > 0) {
								setErrorMessage(DatasetEditorPlugin.INSTANCE
										.getString(
												"invalid_outAlternateRecordKeyLengthText", //$NON-NLS-1$
												new Object[]{
														new Integer(1)
																.toString(),
														new Integer(
																Short.MAX_VALUE)
																.toString()}));
							} else {
								setErrorMessage(DatasetEditorPlugin.INSTANCE
										.getString("missing_outAlternateRecordKeyLengthText")); //$NON-NLS-1$
							}
						}
					}
				}
			}
		}
		// This stage does not check errorMessage first, so a duplicate among the three program
		// names replaces any message set above. It also adds these names to variableTable, so a
		// record or file name equal to one of them is then reported as a duplicate.
		if (isDuplicateCOBOLVariableName(programName)) {
			setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
					"duplicate_VariableNameText", //$NON-NLS-1$
					new Object[]{programName}));
		} else if (isDuplicateCOBOLVariableName(driverProgramName)) {
			setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
					"duplicate_VariableNameText", //$NON-NLS-1$
					new Object[]{driverProgramName}));
		} else if (isDuplicateCOBOLVariableName(copyBookName)) {
			setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
					"duplicate_VariableNameText", //$NON-NLS-1$
					new Object[]{copyBookName}));
		}
		// Input names are added to variableTable in this order, and the else-if chain stops at the
		// first duplicate, so names after it are not added in this run. Matching is on trimmed,
		// case-sensitive text: ABC and abc do not clash.
		if ((inputOperation || inputOutputOperation) && errorMessage == null) {
			if (isDuplicateCOBOLVariableName(inRecord.getRecordVariableName())) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"duplicate_VariableNameText", //$NON-NLS-1$
						new Object[]{inRecord.getRecordVariableName()}));
			} else if (isDuplicateCOBOLVariableName(inRecord
					.getRecordLengthVariableName())) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"duplicate_VariableNameText", //$NON-NLS-1$
						new Object[]{inRecord.getRecordLengthVariableName()}));
			} else if (batchApplication
					&& isDuplicateCOBOLVariableName(inDataset
							.getFileExternalName())) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"duplicate_VariableNameText", //$NON-NLS-1$
						new Object[]{inDataset.getFileExternalName()}));
			} else if (isDuplicateCOBOLVariableName(inDataset
					.getFileInternalName())) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"duplicate_VariableNameText", //$NON-NLS-1$
						new Object[]{inDataset.getFileInternalName()}));
			} else if (isDuplicateCOBOLVariableName(inDataset
					.getFileStatusVariableName())) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"duplicate_VariableNameText", //$NON-NLS-1$
						new Object[]{inDataset.getFileStatusVariableName()}));
			} else if (inVSAMDataset) {
				if (isDuplicateCOBOLVariableName(((VSAMDataset) inDataset)
						.getVSAMCodeVariableName())) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"duplicate_VariableNameText", //$NON-NLS-1$
							new Object[]{((VSAMDataset) inDataset)
									.getVSAMCodeVariableName()}));
				} else if (isDuplicateCOBOLVariableName(((VSAMDatasetRecord) inRecord)
						.getRecordKeyVariableName())) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"duplicate_VariableNameText", //$NON-NLS-1$
							new Object[]{((VSAMDatasetRecord) inRecord)
									.getRecordKeyVariableName()}));
				} else if (inVSAMKSDSDataset
						&& inAlternateRecordKey
						&& isDuplicateCOBOLVariableName(((VSAMKSDSDatasetRecord) inRecord)
								.getAlternateRecordKeyVariableName())) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"duplicate_VariableNameText", //$NON-NLS-1$
							new Object[]{((VSAMKSDSDatasetRecord) inRecord)
									.getAlternateRecordKeyVariableName()}));
				}
			}
		}
		// Output names are compared against everything added so far, including the input names;
		// the default IN- and OUT- prefixes keep the default names apart.
		if ((outputOperation || inputOutputOperation) && errorMessage == null) {
			if (isDuplicateCOBOLVariableName(outRecord.getRecordVariableName())) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"duplicate_VariableNameText", //$NON-NLS-1$
						new Object[]{outRecord.getRecordVariableName()}));
			} else if (isDuplicateCOBOLVariableName(outRecord
					.getRecordLengthVariableName())) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"duplicate_VariableNameText", //$NON-NLS-1$
						new Object[]{outRecord.getRecordLengthVariableName()}));
			} else if (batchApplication
					&& isDuplicateCOBOLVariableName(outDataset
							.getFileExternalName())) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"duplicate_VariableNameText", //$NON-NLS-1$
						new Object[]{outDataset.getFileExternalName()}));
			} else if (isDuplicateCOBOLVariableName(outDataset
					.getFileInternalName())) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"duplicate_VariableNameText", //$NON-NLS-1$
						new Object[]{outDataset.getFileInternalName()}));
			} else if (isDuplicateCOBOLVariableName(outDataset
					.getFileStatusVariableName())) {
				setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
						"duplicate_VariableNameText", //$NON-NLS-1$
						new Object[]{outDataset.getFileStatusVariableName()}));
			} else if (outVSAMDataset) {
				if (isDuplicateCOBOLVariableName(((VSAMDataset) outDataset)
						.getVSAMCodeVariableName())) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"duplicate_VariableNameText", //$NON-NLS-1$
							new Object[]{((VSAMDataset) outDataset)
									.getVSAMCodeVariableName()}));
				} else if (isDuplicateCOBOLVariableName(((VSAMDatasetRecord) outRecord)
						.getRecordKeyVariableName())) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"duplicate_VariableNameText", //$NON-NLS-1$
							new Object[]{((VSAMDatasetRecord) outRecord)
									.getRecordKeyVariableName()}));
				} else if (outVSAMKSDSDataset
						&& outAlternateRecordKey
						&& isDuplicateCOBOLVariableName(((VSAMKSDSDatasetRecord) outRecord)
								.getAlternateRecordKeyVariableName())) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"duplicate_VariableNameText", //$NON-NLS-1$
							new Object[]{((VSAMKSDSDatasetRecord) outRecord)
									.getAlternateRecordKeyVariableName()}));
				}
			}
		}
		// The range stage for input: a variable record needs minimum size no greater than maximum;
		// a fixed KSDS record needs key lengths no greater than the maximum record size. With the
		// defaults, key length 8 and maximum 80 pass.
		if ((inputOperation || inputOutputOperation) && errorMessage == null) {
			if (!inFixedRecord) {
				if (inRecord.getMinRecordSize() > inRecord.getMaxRecordSize()) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"out_of_range_inMinRecordSize", //$NON-NLS-1$
							new Object[]{
									new Integer(inRecord.getMinRecordSize())
											.toString(),
									new Integer(inRecord.getMaxRecordSize())
											.toString()}));
				}
			} else if (inVSAMDataset && inVSAMKSDSDataset) {
				// Reached only for fixed records, since the variable case takes the branch above.
				if (((VSAMKSDSDatasetRecord) inRecord).getRecordKeyLength() > inRecord
						.getMaxRecordSize()) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"out_of_range_inRecordKeyLength", //$NON-NLS-1$
							new Object[]{
									new Integer(
											((VSAMKSDSDatasetRecord) inRecord)
													.getRecordKeyLength())
											.toString(),
									new Integer(inRecord.getMaxRecordSize())
											.toString()}));
				} else if (inAlternateRecordKey
						&& ((VSAMKSDSDatasetRecord) inRecord)
								.getAlternateRecordKeyLength() > inRecord
								.getMaxRecordSize()) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"out_of_range_inAlternateRecordKeyLength", //$NON-NLS-1$
							new Object[]{
									new Integer(
											((VSAMKSDSDatasetRecord) inRecord)
													.getAlternateRecordKeyLength())
											.toString(),
									new Integer(inRecord.getMaxRecordSize())
											.toString()}));
				}
			}
		}
		// Same range checks for the output record.
		if ((outputOperation || inputOutputOperation) && errorMessage == null) {
			if (!outFixedRecord) {
				if (outRecord.getMinRecordSize() > outRecord.getMaxRecordSize()) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"out_of_range_outMinRecordSize", //$NON-NLS-1$
							new Object[]{
									new Integer(outRecord.getMinRecordSize())
											.toString(),
									new Integer(outRecord.getMaxRecordSize())
											.toString()}));
				}
			} else if (outVSAMDataset && outVSAMKSDSDataset) {
				if (((VSAMKSDSDatasetRecord) outRecord).getRecordKeyLength() > outRecord
						.getMaxRecordSize()) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"out_of_range_outRecordKeyLength", //$NON-NLS-1$
							new Object[]{
									new Integer(
											((VSAMKSDSDatasetRecord) outRecord)
													.getRecordKeyLength())
											.toString(),
									new Integer(outRecord.getMaxRecordSize())
											.toString()}));
				} else if (outAlternateRecordKey
						&& ((VSAMKSDSDatasetRecord) outRecord)
								.getAlternateRecordKeyLength() > outRecord
								.getMaxRecordSize()) {
					setErrorMessage(DatasetEditorPlugin.INSTANCE.getString(
							"out_of_range_outAlternateRecordKeyLength", //$NON-NLS-1$
							new Object[]{
									new Integer(
											((VSAMKSDSDatasetRecord) outRecord)
													.getAlternateRecordKeyLength())
											.toString(),
									new Integer(outRecord.getMaxRecordSize())
											.toString()}));
				}
			}
		}
		// compositeValid was set true at the start, so it stays true only when no stage produced a
		// message.
		if (errorMessage != null) {
			compositeValid = false;
		}
		// Notifies on three kinds of change: an error cleared, an error appearing, or a different
		// error text; the same message twice in a row fires nothing.
		if ((errorMessage == null && previousErrorMessage != null)
				|| (errorMessage != null && (previousErrorMessage == null || !errorMessage
						.equals(previousErrorMessage)))) {
			fireErrorMessageChanged();
		}
		// Remembered for the next comparison, which makes notifications edge-triggered.
		previousErrorMessage = errorMessage;
	}

	/**
	 * Sets whether the current data provided to the composite is valid.
	 * 
	 * @param compositeValid
	 */
	public void setCompositeValid(boolean compositeValid) {
		// Any value set here is overwritten by the next validateFields run.
		this.compositeValid = compositeValid;
	}

	/**
	 * Looks the key up in the edit plugin's resources; a missing key is logged through the editor
	 * plugin and the key itself is returned as the label.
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
	 * Writes the current model values into the input text widgets; VSAM, key and alternate key
	 * fields are written only when their flags apply, so fields for options not in use keep their
	 * previous text.
	 */
	private void populateInFileGroupFields() {
		inExternalFileNameText.setText(inDataset.getFileExternalName());
		inInternalFileVariableNameText.setText(inDataset.getFileInternalName());
		inFileStatusVariableNameText.setText(inDataset
				.getFileStatusVariableName());
		if (inVSAMDataset) {
			inVsamCodeVariableNameText.setText(((VSAMDataset) inDataset)
					.getVSAMCodeVariableName());
			inRecordKeyVariableNameText.setText(((VSAMDatasetRecord) inRecord)
					.getRecordKeyVariableName());
			if (inVSAMKSDSDataset) {
				inRecordKeyLengthText
						.setText(new Integer(((VSAMKSDSDatasetRecord) inRecord)
								.getRecordKeyLength()).toString());
				if (inAlternateRecordKey) {
					inAlternateRecordKeyVariableNameText
							.setText(((VSAMKSDSDatasetRecord) inRecord)
									.getAlternateRecordKeyVariableName());
					inAlternateRecordKeyLengthText
							.setText(new Integer(
									((VSAMKSDSDatasetRecord) inRecord)
											.getAlternateRecordKeyLength())
									.toString());
				}
			}
		}
		inRecordVariableNameText.setText(inRecord.getRecordVariableName());
		inRecordSizeText.setText(new Integer(inRecord.getMaxRecordSize())
				.toString());
		inRecordLengthVariableNameText.setText(inRecord
				.getRecordLengthVariableName());
		// The minimum size widget is filled only for variable records, matching when it is enabled
		// and checked.
		if (!inFixedRecord) {
			inMinRecordSizeText.setText(new Integer(inRecord.getMinRecordSize())
					.toString());
		}
	}

	/**
	 * Selection state comes from the flags, not from the model, so flag changes not yet pushed by
	 * refreshComposite still show.
	 */
	private void populateInDatasetTypeCompositeFields() {
		inVsamRadioButton.setSelection(inVSAMDataset);
		inQSAMRadioButton.setSelection(inQSAMDataset);
	}

	/**
	 * At most one of these flags is set after any listener; all three may be false for QSAM input.
	 */
	private void populateInDatasetOrganizationCompositeFields() {
		inKsdsRadioButton.setSelection(inVSAMKSDSDataset);
		inEsdsRadioButton.setSelection(inVSAMESDSDataset);
		inRrdsRadioButton.setSelection(inVSAMRRDSDataset);
	}

	/**
	 * The yes and no buttons always get opposite states, so exactly one is selected.
	 */
	private void populateInAlternateRecordKeyCompositeFields() {
		inYesAlternateKeyRadioButton.setSelection(inAlternateRecordKey);
		inNoAlternateKeyRadioButton.setSelection(!inAlternateRecordKey);
	}

	/**
	 * Fixed and variable are driven from one flag, so exactly one is selected.
	 */
	private void populateInRecordFormatCompositeFields() {
		inFixedRadioButton.setSelection(inFixedRecord);
		inVariableRadioButton.setSelection(!inFixedRecord);
	}

	/**
	 * Output counterpart of populateInFileGroupFields, with the same rule that option-specific
	 * fields are written only when their flags apply.
	 */
	private void populateOutFileGroupFields() {
		outExternalFileNameText.setText(outDataset.getFileExternalName());
		outInternalFileVariableNameText.setText(outDataset
				.getFileInternalName());
		outFileStatusVariableNameText.setText(outDataset
				.getFileStatusVariableName());
		if (outVSAMDataset) {
			outVsamCodeVariableNameText.setText(((VSAMDataset) outDataset)
					.getVSAMCodeVariableName());
			outRecordKeyVariableNameText.setText(((VSAMDatasetRecord) outRecord)
					.getRecordKeyVariableName());
			if (outVSAMKSDSDataset) {
				outRecordKeyLengthText
						.setText(new Integer(((VSAMKSDSDatasetRecord) outRecord)
								.getRecordKeyLength()).toString());
				if (outAlternateRecordKey) {
					outAlternateRecordKeyVariableNameText
							.setText(((VSAMKSDSDatasetRecord) outRecord)
									.getAlternateRecordKeyVariableName());
					outAlternateRecordKeyLengthText
							.setText(new Integer(
									((VSAMKSDSDatasetRecord) outRecord)
											.getAlternateRecordKeyLength())
									.toString());
				}
			}
		}
		outRecordVariableNameText.setText(outRecord.getRecordVariableName());
		outRecordSizeText.setText(new Integer(outRecord.getMaxRecordSize())
				.toString());
		outRecordLengthVariableNameText.setText(outRecord
				.getRecordLengthVariableName());
		if (!outFixedRecord) {
			outMinRecordSizeText.setText(new Integer(outRecord
					.getMinRecordSize()).toString());
		}
	}

	/**
	 * Shows the output dataset kind from the flags.
	 */
	private void populateOutDatasetTypeCompositeFields() {
		outVsamRadioButton.setSelection(outVSAMDataset);
		outQSAMRadioButton.setSelection(outQSAMDataset);
	}

	/**
	 * Shows the output organization; none is selected when the output is QSAM.
	 */
	private void populateOutDatasetOrganizationCompositeFields() {
		outKsdsRadioButton.setSelection(outVSAMKSDSDataset);
		outEsdsRadioButton.setSelection(outVSAMESDSDataset);
		outRrdsRadioButton.setSelection(outVSAMRRDSDataset);
	}

	/**
	 * Output alternate key buttons always get opposite states.
	 */
	private void populateOutAlternateRecordKeyCompositeFields() {
		outYesAlternateKeyRadioButton.setSelection(outAlternateRecordKey);
		outNoAlternateKeyRadioButton.setSelection(!outAlternateRecordKey);
	}

	/**
	 * Output record format buttons driven from one flag.
	 */
	private void populateOutRecordFormatCompositeFields() {
		outFixedRadioButton.setSelection(outFixedRecord);
		outVariableRadioButton.setSelection(!outFixedRecord);
	}

	/**
	 * Called from initialize but not from populateComposite, so a refresh does not reset these
	 * buttons.
	 */
	private void populateApplicationTypeCompositeFields() {
		cicsRadioButton.setSelection(cicsApplication);
		batchRadioButton.setSelection(batchApplication);
	}

	/**
	 * Selection from the operation flags; the CICS listener changes these flags and this method
	 * shows the result.
	 */
	private void populateOperationTypeCompositeFields() {
		inputRadioButton.setSelection(inputOperation);
		outputRadioButton.setSelection(outputOperation);
		bothRadioButton.setSelection(inputOutputOperation);
	}

	/*
	 * populate the composite application
	 */
	protected void populateComposite() {
		// The input side is always filled; the output side only for batch applications that write,
		// so otherwise the output widgets keep their old text.
		populateInAlternateRecordKeyCompositeFields();
		populateInDatasetOrganizationCompositeFields();
		populateInDatasetTypeCompositeFields();
		populateInFileGroupFields();
		populateInRecordFormatCompositeFields();
		populateOperationTypeCompositeFields();

		if (batchApplication && (outputOperation || inputOutputOperation)) {
			populateOutAlternateRecordKeyCompositeFields();
			populateOutDatasetOrganizationCompositeFields();
			populateOutDatasetTypeCompositeFields();
			populateOutFileGroupFields();
			populateOutRecordFormatCompositeFields();
		}
	}

	/*
	 * refresh the composite application
	 */
	protected void refreshComposite() {
		// Pushes the application and operation flags into the model; if no flag in a group is set,
		// the model keeps its previous category.
		if (cicsApplication) {
			datasetApplication
					.setApplicationCategory(ApplicationCategory.CICS_LITERAL);
		} else if (batchApplication) {
			datasetApplication
					.setApplicationCategory(ApplicationCategory.BATCH_LITERAL);
		}

		if (inputOutputOperation) {
			datasetApplication
					.setOperationCategory(DatasetOperationCategory.INPUTOUTPUT_LITERAL);
		} else if (inputOperation) {
			datasetApplication
					.setOperationCategory(DatasetOperationCategory.INPUT_LITERAL);
		} else if (outputOperation) {
			datasetApplication
					.setOperationCategory(DatasetOperationCategory.OUTPUT_LITERAL);
		}

		// Verify that we are consistent if user changed batch/cics
		if (cicsApplication && inQSAMDataset) {
			// Switching to CICS while the input is QSAM moves the input to the spare CICS VSAM
			// dataset; the organization flags are then taken from the class of whatever record
			// that dataset currently holds.
			inQSAMDataset = false;
			inVSAMDataset = true;
			datasetApplication.setInDataset(inCicsVsamDataset);
			inDataset = inCicsVsamDataset;
			inRecord = inCicsVsamDataset.getRecord();
			inVSAMKSDSDataset = inRecord instanceof VSAMKSDSDatasetRecord;
			inVSAMESDSDataset = inRecord instanceof VSAMESDSDatasetRecord;
			inVSAMRRDSDataset = inRecord instanceof VSAMRRDSDatasetRecord;
			inAlternateRecordKey = inVSAMKSDSDataset
					&& ((VSAMKSDSDatasetRecord) inRecord)
							.getAlternateRecordKeyCategory().equals(
									YesNoCategory.YES_LITERAL);
		}
		// Picks the dataset class from the flags. instanceof tests keep the current object, and
		// any values already typed into it, when its class already matches; only a mismatch swaps
		// in a spare and adopts the spare's record.
		if (inputOutputOperation || inputOperation) {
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
				} else if (cicsApplication) {
					if (!(inDataset instanceof CICSVSAMDataset)) {
						inDataset = inCicsVsamDataset;
						datasetApplication.setInDataset(inDataset);
						inRecord = inDataset.getRecord();
					}
				}
				// Sets the organization on the dataset and, when the record's class does not
				// match, swaps in the spare record for this application type. For example, batch
				// KSDS to ESDS replaces the KSDS record with inBatchVsamESDSRecord; going back to
				// KSDS restores inBatchVsamKSDSRecord with its earlier values.
				if (inVSAMKSDSDataset) {
					((VSAMDataset) inDataset)
							.setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);
					if (!(inRecord instanceof VSAMKSDSDatasetRecord)) {
						if (cicsApplication) {
							inRecord = inCICSVsamKSDSRecord;
						} else if (batchApplication) {
							inRecord = inBatchVsamKSDSRecord;
						}
						inDataset.setRecord(inRecord);
					}
					// Only YES is written here; clearing the flag leaves the record's stored
					// alternate key category as it is.
					if (inAlternateRecordKey) {
						if (!((VSAMKSDSDatasetRecord) inRecord)
								.getAlternateRecordKeyCategory().equals(
										YesNoCategory.YES_LITERAL)) {
							((VSAMKSDSDatasetRecord) inRecord)
									.setAlternateRecordKeyCategory(YesNoCategory.YES_LITERAL);
						}
					}
				} else if (inVSAMESDSDataset) {
					((VSAMDataset) inDataset)
							.setVSAMOrganizationCategory(VSAMOrganizationCategory.ESDS_LITERAL);
					if (!(inRecord instanceof VSAMESDSDatasetRecord)) {
						if (cicsApplication) {
							inRecord = inCICSVsamESDSRecord;
						} else if (batchApplication) {
							inRecord = inBatchVsamESDSRecord;
						}
						inDataset.setRecord(inRecord);
					}
				} else if (inVSAMRRDSDataset) {
					((VSAMDataset) inDataset)
							.setVSAMOrganizationCategory(VSAMOrganizationCategory.RRDS_LITERAL);
					if (!(inRecord instanceof VSAMRRDSDatasetRecord)) {
						if (cicsApplication) {
							inRecord = inCICSVsamRRDSRecord;
						} else if (batchApplication) {
							inRecord = inBatchVsamRRDSRecord;
						}
						inDataset.setRecord(inRecord);
					}
				}
			}
			// Only the variable format is pushed into the record; a fixed selection keeps whatever
			// format the record already had.
			if (!inFixedRecord) {
				if (!inRecord.getRecordFormatCategory().equals(
						RecordFormatCategory.VARIABLE_LITERAL)) {
					inRecord
							.setRecordFormatCategory(RecordFormatCategory.VARIABLE_LITERAL);
				}
			}
		}

		// Same dataset and record swapping for the output side, using the output spares.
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
				} else if (cicsApplication) {
					if (!(outDataset instanceof CICSVSAMDataset)) {
						outDataset = outCicsVsamDataset;
						datasetApplication.setOutDataset(outDataset);
						outRecord = outDataset.getRecord();
					}
				}
				// Output organization change, with the same record swap as on the input side.
				if (outVSAMKSDSDataset) {
					((VSAMDataset) outDataset)
							.setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);
					if (!(outRecord instanceof VSAMKSDSDatasetRecord)) {
						if (cicsApplication) {
							outRecord = outCICSVsamKSDSRecord;
						} else if (batchApplication) {
							outRecord = outBatchVsamKSDSRecord;
						}
						outDataset.setRecord(outRecord);
					}
					if (outAlternateRecordKey) {
						if (!((VSAMKSDSDatasetRecord) outRecord)
								.getAlternateRecordKeyCategory().equals(
										YesNoCategory.YES_LITERAL)) {
							((VSAMKSDSDatasetRecord) outRecord)
									.setAlternateRecordKeyCategory(YesNoCategory.YES_LITERAL);
						}
					}
				} else if (outVSAMESDSDataset) {
					((VSAMDataset) outDataset)
							.setVSAMOrganizationCategory(VSAMOrganizationCategory.ESDS_LITERAL);
					if (!(outRecord instanceof VSAMESDSDatasetRecord)) {
						if (cicsApplication) {
							outRecord = outCICSVsamESDSRecord;
						} else if (batchApplication) {
							outRecord = outBatchVsamESDSRecord;
						}
						outDataset.setRecord(outRecord);
					}
				} else if (outVSAMRRDSDataset) {
					((VSAMDataset) outDataset)
							.setVSAMOrganizationCategory(VSAMOrganizationCategory.RRDS_LITERAL);
					if (!(outRecord instanceof VSAMRRDSDatasetRecord)) {
						if (cicsApplication) {
							outRecord = outCICSVsamRRDSRecord;
						} else if (batchApplication) {
							outRecord = outBatchVsamRRDSRecord;
						}
						outDataset.setRecord(outRecord);
					}
				}
			}
			if (!outFixedRecord) {
				if (!outRecord.getRecordFormatCategory().equals(
						RecordFormatCategory.VARIABLE_LITERAL)) {
					outRecord
							.setRecordFormatCategory(RecordFormatCategory.VARIABLE_LITERAL);
				}
			}
		}
		// Refills the widgets last so they show the objects just swapped in rather than the ones
		// that were replaced.
		populateComposite();
	}

	/**
	 * The inverse of populateInFileGroupFields, copying widget text into the current objects; each
	 * new Integer call throws NumberFormatException for blank or non-numeric text.
	 */
	private void extractInFileGroupFields() {
		inDataset.setFileExternalName(inExternalFileNameText.getText());
		inDataset.setFileInternalName(inInternalFileVariableNameText.getText());
		inDataset.setFileStatusVariableName(inFileStatusVariableNameText
				.getText());
		if (inVSAMDataset) {
			((VSAMDataset) inDataset)
					.setVSAMCodeVariableName(inVsamCodeVariableNameText
							.getText());
			((VSAMDatasetRecord) inRecord)
					.setRecordKeyVariableName(inRecordKeyVariableNameText
							.getText());
			if (inVSAMKSDSDataset) {
				((VSAMKSDSDatasetRecord) inRecord)
						.setRecordKeyLength(new Integer(
								inRecordKeyLengthText.getText()));
				if (inAlternateRecordKey) {
					((VSAMKSDSDatasetRecord) inRecord)
							.setAlternateRecordKeyVariableName(inAlternateRecordKeyVariableNameText
									.getText());
					((VSAMKSDSDatasetRecord) inRecord)
							.setAlternateRecordKeyLength(new Integer(
									inAlternateRecordKeyLengthText.getText()));
				}
			}
		}
		// These fields are copied for every dataset kind; the minimum size is read only for
		// variable records.
		inRecord.setRecordVariableName(inRecordVariableNameText.getText());
		inRecord.setMaxRecordSize(new Integer(inRecordSizeText.getText()));
		inRecord.setRecordLengthVariableName(inRecordLengthVariableNameText
				.getText());
		if (!inFixedRecord) {
			inRecord.setMinRecordSize(new Integer(inMinRecordSizeText.getText()));
		}
	}

	/**
	 * Output counterpart of extractInFileGroupFields, with the same parsing behavior.
	 */
	private void extractOutFileGroupFields() {
		outDataset.setFileExternalName(outExternalFileNameText.getText());
		outDataset.setFileInternalName(outInternalFileVariableNameText
				.getText());
		outDataset.setFileStatusVariableName(outFileStatusVariableNameText
				.getText());
		if (outVSAMDataset) {
			((VSAMDataset) outDataset)
					.setVSAMCodeVariableName(outVsamCodeVariableNameText
							.getText());
			((VSAMDatasetRecord) outRecord)
					.setRecordKeyVariableName(outRecordKeyVariableNameText
							.getText());
			if (outVSAMKSDSDataset) {
				((VSAMKSDSDatasetRecord) outRecord)
						.setRecordKeyLength(new Integer(outRecordKeyLengthText
								.getText()));
				if (outAlternateRecordKey) {
					((VSAMKSDSDatasetRecord) outRecord)
							.setAlternateRecordKeyVariableName(outAlternateRecordKeyVariableNameText
									.getText());
					((VSAMKSDSDatasetRecord) outRecord)
							.setAlternateRecordKeyLength(new Integer(
									outAlternateRecordKeyLengthText.getText()));
				}
			}
		}
		outRecord.setRecordVariableName(outRecordVariableNameText.getText());
		outRecord.setMaxRecordSize(new Integer(outRecordSizeText.getText()));
		outRecord.setRecordLengthVariableName(outRecordLengthVariableNameText
				.getText());
		if (!outFixedRecord) {
			outRecord.setMinRecordSize(new Integer(outMinRecordSizeText
					.getText()));
		}
	}

	/*
	 * Determines whether the variableName specified is a valid COBOL variable
	 * name using the following rules: Must be a least 1 character and no more
	 * than 30 characters. Must not begin or end with a hyphen (-). Only
	 * alphabetic (A-Z and a-z), numeric (0-9), and hyphen (-) characters are
	 * valid.
	 */
	private boolean isValidCOBOLVariableName(String variableName) {
		// Trims, then requires 1 to 30 characters drawn from letters, digits and hyphen with at
		// least one letter. For example IN-REC passes; 123 fails for lack of a letter; -A fails
		// the hyphen rule below.
		String tempVariableName = variableName.trim();
		int variableNameLength = tempVariableName.length();
		boolean validVariableName = isValidName(tempVariableName,
				"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-", 1, 30, true); //$NON-NLS-1$
		if (validVariableName) {
			char[] characters = tempVariableName.toCharArray();
			// The length check above already passed, so the name has at least one character and
			// both indexes are in range.
			if (characters[0] == '-' || characters[variableNameLength - 1] == '-') {
				validVariableName = false;
			}
		}
		return validVariableName;
	}

	/*
	 * Determines whether the variableName specified is a duplicate of one
	 * already in use
	 */
	protected boolean isDuplicateCOBOLVariableName(String variableName) {
		// Checking has a side effect: a new name is recorded, so the first call with A returns
		// false and the second returns true. Null and blank names are never duplicates and are
		// never recorded.
		boolean duplicateVariableName = false;
		if (variableName != null) {
			String tempVariableName = variableName.trim();
			if (tempVariableName.length() > 0) {
				if (variableTable.contains(tempVariableName)) {
					duplicateVariableName = true;
				} else {
					variableTable.add(tempVariableName);
				}
			}
		}
		return duplicateVariableName;
	}

	/*
	 * Determines whether the variableName specified is a valid CICS file name
	 * using the following rules: Must be a least 1 character and no more than 8
	 * characters. Alphabetic (A-Z and a-z), digit (0-9), and special (@#$) are
	 * valid for a variable.
	 */
	private boolean isValidCICSFileName(String variableName) {
		// Trims, then requires 1 to 8 characters from letters, digits and $@#, with no letter
		// needed: 12345678 passes, while PROG-1 fails because of the hyphen.
		String tempVariableName = variableName.trim();
		boolean validVariableName = isValidName(
				tempVariableName,
				"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789$@#", 1, 8, false); //$NON-NLS-1$
		return validVariableName;
	}

	/*
	 * Determines whether the variableName specified is valid using the
	 * following rule: Must be a length of at least minLength. Must be a length
	 * of no greater than maxLength. All characters must be contained in the
	 * validCharacters String If mustContainAlphabeticCharacters is true, then
	 * one of the characters must be alphabetic otherwise it is not valid.
	 */
	private boolean isValidName(String variableName, String validCharacters,
			int minLength, int maxLength, boolean mustContainAlphabeticCharacters) {
		// The loop stops at the first character not in validCharacters; letters are tracked only
		// when one is required. A length outside minLength to maxLength fails without looking at
		// the characters.
		boolean validName = true;
		int variableNameLength = variableName.length();
		if (variableNameLength >= minLength
				&& variableNameLength <= maxLength) {
			boolean containsAlphabeticCharacter = false;
			String alphabeticCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"; //$NON-NLS-1$
			char[] characters = variableName.toCharArray();
			for (int i = 0; i < variableNameLength && validName; i++) {
				if (validCharacters.indexOf(characters[i]) < 0) {
					validName = false;
				} else {
					if (mustContainAlphabeticCharacters
							&& !containsAlphabeticCharacter
							&& alphabeticCharacters.indexOf(characters[i]) >= 0) {
						containsAlphabeticCharacter = true;
					}
				}
			}
			if (validName && mustContainAlphabeticCharacters
					&& !containsAlphabeticCharacter) {
				validName = false;
			}
		} else {
			validName = false;
		}
		return validName;
	}

	/**
	 * Parses the text as an int; text that does not parse fails, and the range is inclusive at
	 * both ends. With bounds 1 and 32767, 0 fails and 32767 passes.
	 */
	private boolean isValidValue(String variableName, int minValue, int maxValue) {
		boolean validValue = true;
		int value = 0;
		try {
			value = Integer.parseInt(variableName);
		} catch (NumberFormatException e) {
			validValue = false;
		}
		if (validValue) {
			if (value < minValue || value > maxValue) {
				validValue = false;
			}
		}
		return validValue;
	}

	/**
	 * Returns the error message.
	 * 
	 * @return the error message
	 */
	public String getErrorMessage() {
		// Holds the message from the last validateFields run, or null when that run found no
		// error.
		return errorMessage;
	}

	/**
	 * Sets the error message.
	 * 
	 * @param errorMessage
	 *            the error message to set
	 */
	public void setErrorMessage(String errorMessage) {
		// Sets the message without notifying listeners; validateFields calls this and does the
		// notifying, and its next run resets the message.
		this.errorMessage = errorMessage;
	}

}
