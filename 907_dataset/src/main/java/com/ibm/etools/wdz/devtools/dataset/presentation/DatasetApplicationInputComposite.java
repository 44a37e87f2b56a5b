/*
 * Builds the input-file part of a dataset application editor: radio groups and text fields that
 * describe the dataset a Batch or CICS COBOL program reads, kept in step with a DatasetApplication
 * model. Construction copies prepared dataset and record objects from DatasetApplicationUtil and
 * derives boolean flags from the model. It then runs populate, activate and validate in that order
 * before wiring listeners. Each radio handler changes flags and repeats refreshComposite,
 * activateFields and validateFields; refresh swaps in the prepared dataset or record that matches
 * the flags. Each text field writes back to the model on focus loss and revalidates, and message
 * listeners hear only of actual changes to the single error message.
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
 * Dataset Application Input Composite
 */
public class DatasetApplicationInputComposite extends DatasetApplicationBaseInputComposite {
   
   /**
    * Prepared Batch record objects, one per VSAM organization plus QSAM. refreshComposite hands
    * one of them to the dataset when the selected organization no longer matches the record's
    * class, so switching back and forth reuses the same instances and their entered values.
    */
   protected VSAMKSDSDatasetRecord inBatchVsamKSDSRecord = null;
   protected VSAMESDSDatasetRecord inBatchVsamESDSRecord = null;
   protected VSAMRRDSDatasetRecord inBatchVsamRRDSRecord = null;
   protected QSAMDatasetRecord inBatchQsamRecord = null;
   
   /**
    * CICS counterparts of the prepared records above. refreshComposite picks these instead of the
    * Batch ones whenever cicsApplication is set.
    */
   protected VSAMKSDSDatasetRecord inCICSVsamKSDSRecord = null;
   protected VSAMESDSDatasetRecord inCICSVsamESDSRecord = null;
   protected VSAMRRDSDatasetRecord inCICSVsamRRDSRecord = null;
   protected QSAMDatasetRecord inCICSQsamRecord = null;
   
   /**
    * Prepared dataset objects, one per application kind and access method. refreshComposite
    * installs one of them into the DatasetApplication when the current inDataset is not an
    * instance of the class the flags call for.
    */
   protected BatchVSAMDataset inBatchVsamDataset = null;
   protected CICSVSAMDataset inCicsVsamDataset = null;
   protected BatchQSAMDataset inBatchQsamDataset = null;
   protected CICSQSAMDataset inCicsQsamDataset = null;
   
   /**
    * Model being edited, plus the current input dataset and its record. inDataset and inRecord
    * change identity whenever refreshComposite swaps in a prepared object, so code must read them
    * after any refresh rather than caching them.
    */
   protected DatasetApplication datasetApplication = null;
   protected Dataset inDataset = null;
   protected DatasetRecord inRecord = null;
   
   /**
    * Starts false and is set only by validateFields or setCompositeValid; it is true exactly when
    * the last validation pass left errorMessage null.
    */
   protected boolean compositeValid;
   /**
    * View-state flags derived from the model in initializeBooleanVariables and later changed by
    * the radio handlers. activateFields, refreshComposite, validateFields and the populate methods
    * all read them, so a handler must set them before calling those methods.
    */
   protected boolean cicsApplication = false;
   protected boolean batchApplication = false;
   protected boolean inputOperation = false;
   protected boolean inputOutputOperation = false;
   protected boolean inVSAMDataset = false;
   protected boolean inVSAMKSDSDataset = false;
   protected boolean inVSAMRRDSDataset = false;
   protected boolean inVSAMESDSDataset = false;
   protected boolean inQSAMDataset = false;
   protected boolean inFixedRecord = false;
   protected boolean inAlternateRecordKey = false;
   /**
    * errorMessage holds the first failure found by the current validation pass.
    * previousErrorMessage keeps the result of the pass before it, so validateFields can tell
    * whether listeners need notifying.
    */
   protected String errorMessage = null;
   protected String previousErrorMessage = null;
   /**
    * Parties told when the error or info message changes; addMessageListener keeps at most one
    * entry per listener.
    */
   protected ArrayList<IDatasetApplicationMessageListener> messageListeners;
   
   /**
    * Scratch set for the duplicate-name checks in validateFields. It is cleared at the start of
    * every pass and handed to each DatasetApplicationUtil.isDuplicateCOBOLVariableName call.
    */
   protected HashSet<String> variableTable;
   
   /**
    * Uses the model held in DatasetApplicationUtil.datasetApplication and registers no message
    * listener.
    */
   public DatasetApplicationInputComposite(Composite parent, int style) {
      this (parent, style, ((IDatasetApplicationMessageListener) null));
   }
   
   /**
    * The superclass constructor runs first and creates the widgets that initialize later fills and
    * wires. initializeDatasetInfo must also run before the listener is added, because it creates
    * the messageListeners list.
    */
   public DatasetApplicationInputComposite(Composite parent, int style, IDatasetApplicationMessageListener messageListener) {
      super(parent, style);
      initializeDatasetInfo();
      if (messageListener != null) {
         messageListeners.add(messageListener);
      }
      // The model comes from the static DatasetApplicationUtil.datasetApplication. If it is null,
      // initialize fails on getInDataset.
      datasetApplication = DatasetApplicationUtil.datasetApplication;
      initialize();
   }
   
   /**
    * Same as the four-argument constructor with no message listener.
    */
   public DatasetApplicationInputComposite(Composite parent, int style, DatasetApplication datasetApplication) {
      this (parent, style, datasetApplication, null);
   }
   
   /**
    * Same sequence as the listener-only constructor, except that the caller supplies the model.
    * Because the listener is added before initialize, it already receives the first error
    * notification that validateFields fires.
    */
   public DatasetApplicationInputComposite(Composite parent, int style, DatasetApplication datasetApplication, IDatasetApplicationMessageListener messageListener) {
      super(parent, style);
      initializeDatasetInfo();
      if (messageListener != null) {
         messageListeners.add(messageListener);
      }
      this.datasetApplication = datasetApplication;
      initialize();
   }

   /**
    * Ignores a listener that is already registered, so it is notified once per change.
    */
   public void addMessageListener(IDatasetApplicationMessageListener messageListener) {
      if (!messageListeners.contains(messageListener)) {
         messageListeners.add(messageListener);
      }
   }
   
   /**
    * Removing a listener that was never added leaves the list unchanged.
    */
   public void removeMessageListener(IDatasetApplicationMessageListener messageListener) {
      messageListeners.remove(messageListener);
   }
   
   /**
    * Calls errorMessageChanged on every registered listener in registration order. Listeners read
    * the text through getErrorMessage, since none is passed.
    */
   public void fireErrorMessageChanged() {
      Iterator iterator = messageListeners.iterator();
      while (iterator.hasNext()) {
         IDatasetApplicationMessageListener listener = (IDatasetApplicationMessageListener) iterator.next();
         listener.errorMessageChanged();
      }      
   }
   
   /**
    * Calls infoMessageChanged on every registered listener; nothing in this class calls it.
    */
   public void fireInfoMessageChanged() {
      Iterator iterator = messageListeners.iterator();
      while (iterator.hasNext()) {
         IDatasetApplicationMessageListener listener = (IDatasetApplicationMessageListener) iterator.next();
         listener.infoMessageChanged();
      }      
   }
   
   // Retrieve the prepared datasets and records for a Batch or CICS application
   private void initializeDatasetInfo() {
      // Both collections are created here rather than at their declarations. Constructors call
      // this method before touching either one.
      messageListeners = new ArrayList();
      variableTable = new HashSet();
      
      // The prepared objects are read from static fields of DatasetApplicationUtil, so every
      // composite built in the same session refers to the same instances.
      inBatchVsamKSDSRecord = DatasetApplicationUtil.inBatchVsamKSDSRecord;
      inBatchVsamESDSRecord = DatasetApplicationUtil.inBatchVsamESDSRecord;
      inBatchVsamRRDSRecord = DatasetApplicationUtil.inBatchVsamRRDSRecord;
      inBatchQsamRecord = DatasetApplicationUtil.inBatchQsamRecord;  
         
      inCICSVsamKSDSRecord = DatasetApplicationUtil.inCICSVsamKSDSRecord;
      inCICSVsamESDSRecord = DatasetApplicationUtil.inCICSVsamESDSRecord;
      inCICSVsamRRDSRecord = DatasetApplicationUtil.inCICSVsamRRDSRecord;         
      inCICSQsamRecord = DatasetApplicationUtil.inCICSQsamRecord;         
         
      // These four dataset objects are the only ones refreshComposite ever installs into the
      // model.
      inBatchVsamDataset = DatasetApplicationUtil.inBatchVsamDataset;
      inCicsVsamDataset = DatasetApplicationUtil.inCicsVsamDataset;
      inBatchQsamDataset = DatasetApplicationUtil.inBatchQsamDataset;
      inCicsQsamDataset = DatasetApplicationUtil.inCicsQsamDataset;         
   }
       
   /**
    * Requires datasetApplication to be set and to have an input dataset with a record. Flags come
    * first because populateComposite and activateFields read them, and validation runs before
    * listeners exist, so it cannot trigger focus handlers.
    */
   private void initialize() {
      inDataset = datasetApplication.getInDataset();
      inRecord = inDataset.getRecord();
      // May replace inDataset when a CICS application has a QSAM dataset, which is why inDataset
      // is read again before the VSAM checks inside.
      initializeBooleanVariables();
      // Reset so that validateFields, not a leftover value, decides validity.
      compositeValid = false;
      populateComposite();
      activateFields();
      // The first pass also fires an error notification if the model starts out with an error,
      // since previousErrorMessage is still null.
      validateFields();
      // Attached last, so none of the setText calls made by populateComposite or validateFields
      // reach the handlers during setup.
      initializeListeners();
   }
   
   /**
    * Call this after the model's application or operation category changes elsewhere. It
    * recomputes only those four flags; dataset type, organization, record format and alternate key
    * flags keep their current values. Refreshing follows, so a CICS switch with QSAM selected
    * moves the model to the CICS VSAM dataset.
    */
   public void adjustOperationFields() {
      DatasetOperationCategory datasetOperationCategory = datasetApplication.getOperationCategory();
      ApplicationCategory applicationCategory = datasetApplication.getApplicationCategory();
      
      cicsApplication = applicationCategory.equals(ApplicationCategory.CICS_LITERAL) ? true : false;
      batchApplication = applicationCategory.equals(ApplicationCategory.BATCH_LITERAL) ? true : false;
      inputOperation = datasetOperationCategory.equals(DatasetOperationCategory.INPUT_LITERAL) ? true : false;
      inputOutputOperation = datasetOperationCategory.equals(DatasetOperationCategory.INPUTOUTPUT_LITERAL) ? true : false;
      
      // Refresh, activate, validate is the order used by every handler: datasets are swapped
      // first, enablement then follows the final flags, and validation reads the swapped objects.
      refreshComposite();
      activateFields();
      validateFields();
   }
   
   /**
    * Attaches every radio and text listener once; each handler calls back into the refresh,
    * activate and validate methods of this class.
    */
   private void initializeListeners() {
      initializeInAlternateRecordKeyCompositeListeners();
      initializeInDatasetOrganizationCompositeListeners();
      initializeInDatasetTypeCompositeListeners();
      initializeInFileGroupListeners();
      initializeInRecordFormatCompositeListeners();
   }
   
   /**
    * Derives every view flag from the model. For example, a CICS application with a QSAM dataset
    * is switched to the prepared CICS VSAM dataset and set to KSDS, so the flags end up with
    * inVSAMDataset and inVSAMKSDSDataset true.
    */
   private void initializeBooleanVariables() {
      DatasetOperationCategory datasetOperationCategory = datasetApplication.getOperationCategory();
      ApplicationCategory applicationCategory = datasetApplication.getApplicationCategory();
      
      cicsApplication = applicationCategory.equals(ApplicationCategory.CICS_LITERAL) ? true : false;
      batchApplication = applicationCategory.equals(ApplicationCategory.BATCH_LITERAL) ? true : false;
      inputOperation = datasetOperationCategory.equals(DatasetOperationCategory.INPUT_LITERAL) ? true : false;
      inputOutputOperation = datasetOperationCategory.equals(DatasetOperationCategory.INPUTOUTPUT_LITERAL) ? true : false;
      
      // Both flags are false when the category is neither QSAM nor VSAM.
      inQSAMDataset = inDataset.getDatasetCategory().equals(DatasetCategory.QSAM_LITERAL) ? true : false;
      inVSAMDataset = inDataset.getDatasetCategory().equals(DatasetCategory.VSAM_LITERAL) ? true : false;
   
      // CICS applications are not offered QSAM here; activateFields also keeps the QSAM radio
      // disabled for them.
      if (this.cicsApplication && this.inQSAMDataset) {
         this.datasetApplication.setInDataset(this.inCicsVsamDataset);
         this.inDataset = this.inCicsVsamDataset;
         this.inVSAMDataset = true;
         this.inQSAMDataset = false;
         ((VSAMDataset) this.inDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);
      }
      // The cast to VSAMDataset relies on the VSAM category matching the object's class;
      // organization flags stay false for QSAM.
      if (this.inVSAMDataset) {
         VSAMOrganizationCategory datasetOrganization = ((VSAMDataset) inDataset).getVSAMOrganizationCategory();
         
         inVSAMKSDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.KSDS_LITERAL) ? true : false;
         inVSAMESDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.ESDS_LITERAL) ? true : false;
         inVSAMRRDSDataset = datasetOrganization.equals(VSAMOrganizationCategory.RRDS_LITERAL) ? true : false;
      }
      
      // Any format other than FIXED counts as variable, which enables the minimum record size
      // field.
      inFixedRecord = inRecord.getRecordFormatCategory().equals(RecordFormatCategory.FIXED_LITERAL) ? true : false;
      // The alternate key flag is read only for KSDS records. For other organizations it keeps its
      // initial false.
      if (this.inVSAMKSDSDataset) {
         this.inAlternateRecordKey = ((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyCategory().equals(YesNoCategory.YES_LITERAL) ? true : false;
      }
   }
      
   /**
    * Each text field gets a verify listener that filters typed input and a focus listener that
    * copies the text into the model on focus loss and revalidates. The VSAM and KSDS handlers cast
    * inDataset or inRecord; those fields are enabled only when the matching flags are set.
    */
   private void initializeInFileGroupListeners() {
      this.inExternalFileNameText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            inDataset.setFileExternalName(inExternalFileNameText.getText());
            validateFields();
         }
      });
      // CICS file names follow different rules from COBOL identifiers, so the external name
      // verifier is chosen by application kind. The choice is fixed at setup, and
      // adjustOperationFields does not swap it.
      if (this.cicsApplication) {
         this.inExternalFileNameText.addVerifyListener(new DatasetApplicationCICSFileNameVerifier());
      } else {
         this.inExternalFileNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
      }
      // The internal file name is always checked as a COBOL variable name, for both application
      // kinds.
      this.inInternalFileVariableNameText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            inDataset.setFileInternalName(inInternalFileVariableNameText.getText());
            validateFields();
         }
      }); 
      this.inInternalFileVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
      this.inFileStatusVariableNameText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            inDataset.setFileStatusVariableName(inFileStatusVariableNameText.getText());
            validateFields();
         }
      });
      this.inFileStatusVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
      this.inVsamCodeVariableNameText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            ((VSAMDataset) inDataset).setVSAMCodeVariableName(inVsamCodeVariableNameText.getText());
            validateFields();
         }
      });
      this.inVsamCodeVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
      this.inRecordVariableNameText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            inRecord.setRecordVariableName(inRecordVariableNameText.getText());
            validateFields();
         }
      });
      this.inRecordVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
      this.inRecordLengthVariableNameText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            inRecord.setRecordLengthVariableName(inRecordLengthVariableNameText.getText());
            validateFields();
         }
      });
      this.inRecordLengthVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
      // Record size fields store 0 for blank text. validateFields then treats 0 as missing, for
      // example reporting missing_inMinRecordSizeText rather than an out-of-range error.
      this.inRecordSizeText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            // Parsing relies on the integer verifier below to limit what can be typed; trimmed
            // length decides blankness, so spaces alone also store 0.
            if (inRecordSizeText.getText().trim().length() > 0) {
               inRecord.setMaxRecordSize( new Integer(inRecordSizeText.getText()));
            } else {
               inRecord.setMaxRecordSize( 0 );
            }
            validateFields();
         }
      });
      // The verifier allows 1 up to Integer.MAX_VALUE, while validateFields later narrows sizes
      // and key lengths to 1 through 32767.
      this.inRecordSizeText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
      this.inMinRecordSizeText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            if (inMinRecordSizeText.getText().trim().length() > 0) {
               inRecord.setMinRecordSize( new Integer(inMinRecordSizeText.getText()));
            } else {
               inRecord.setMinRecordSize( 0 );
            }
            validateFields();
         }
      });
      this.inMinRecordSizeText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
      this.inRecordKeyVariableNameText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            ((VSAMDatasetRecord) inRecord).setRecordKeyVariableName(inRecordKeyVariableNameText.getText());
            validateFields();
         }
      });
      this.inRecordKeyVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
      // Key length handlers cast inRecord to the KSDS record type; the field is enabled only while
      // inVSAMKSDSDataset is set.
      this.inRecordKeyLengthText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            if (inRecordKeyLengthText.getText().trim().length() > 0) {
               ((VSAMKSDSDatasetRecord) inRecord).setRecordKeyLength( new Integer(inRecordKeyLengthText.getText()));
            } else {
               ((VSAMKSDSDatasetRecord) inRecord).setRecordKeyLength( 0 );
            }
            validateFields();
         }
      });
      this.inRecordKeyLengthText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
      this.inAlternateRecordKeyVariableNameText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            ((VSAMKSDSDatasetRecord) inRecord).setAlternateRecordKeyVariableName(inAlternateRecordKeyVariableNameText.getText());
            validateFields();
         }
      });
      this.inAlternateRecordKeyVariableNameText.addVerifyListener(new DatasetApplicationCobolVariableVerifier());
      this.inAlternateRecordKeyLengthText.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            if (inAlternateRecordKeyLengthText.getText().trim().length() > 0) {
               ((VSAMKSDSDatasetRecord) inRecord).setAlternateRecordKeyLength( new Integer(inAlternateRecordKeyLengthText.getText()));
            } else {
               ((VSAMKSDSDatasetRecord) inRecord).setAlternateRecordKeyLength( 0 );
            }
            validateFields();
         }
      });
      this.inAlternateRecordKeyLengthText.addVerifyListener(new DatasetApplicationIntegerVerifier(1, Integer.MAX_VALUE));
   }   
      
   /**
    * Choosing VSAM keeps whatever organization flags were set before, while choosing QSAM clears
    * all three. That way refreshComposite does not try to install a VSAM record for a QSAM
    * dataset.
    */
   private void initializeInDatasetTypeCompositeListeners() {
      this.inVsamRadioButton.addSelectionListener(new SelectionAdapter() {
         public void widgetSelected(SelectionEvent e) {
            inVSAMDataset = true;
            inQSAMDataset = false;
            refreshComposite();
            activateFields();
            validateFields();
         }
      });
      // For a CICS application, refreshComposite reverts this choice straight back to VSAM.
      this.inQSAMRadioButton.addSelectionListener(new SelectionAdapter() {
         public void widgetSelected(SelectionEvent e) {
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
    * Exactly one organization flag is set per handler. refreshComposite then stamps the
    * organization on the dataset and swaps in a record of the matching class if needed.
    */
   private void initializeInDatasetOrganizationCompositeListeners() {      
      this.inKsdsRadioButton.addSelectionListener(new SelectionAdapter() {
         public void widgetSelected(SelectionEvent e) {
            inVSAMKSDSDataset = true;
            inVSAMESDSDataset = false;
            inVSAMRRDSDataset = false;
            refreshComposite();
            activateFields();
            validateFields();
         }
      });
      this.inEsdsRadioButton.addSelectionListener(new SelectionAdapter() {
         public void widgetSelected(SelectionEvent e) {
            inVSAMKSDSDataset = false;
            inVSAMESDSDataset = true;
            inVSAMRRDSDataset = false;
            refreshComposite();
            activateFields();
            validateFields();
         }
      });
      this.inRrdsRadioButton.addSelectionListener(new SelectionAdapter() {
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
    * Toggles the alternate key flag. refreshComposite sets the KSDS record's category to YES when
    * the flag is on, but nothing here sets it back to NO when it is turned off.
    */
   private void initializeInAlternateRecordKeyCompositeListeners() {
      this.inYesAlternateKeyRadioButton.addSelectionListener(new SelectionAdapter() {
         public void widgetSelected(SelectionEvent e) {
            inAlternateRecordKey = true;
            refreshComposite();
            activateFields();
            validateFields();
         }
      });
      this.inNoAlternateKeyRadioButton.addSelectionListener(new SelectionAdapter() {
         public void widgetSelected(SelectionEvent e) {
            inAlternateRecordKey = false;
            refreshComposite();
            activateFields();
            validateFields();
         }
      });
   }   
   
   /**
    * Choosing variable makes refreshComposite mark the record VARIABLE if it is not already.
    * Choosing fixed only clears the flag, so the record's stored format is left as it was.
    */
   private void initializeInRecordFormatCompositeListeners() {
      this.inFixedRadioButton.addSelectionListener(new SelectionAdapter() {
         public void widgetSelected(SelectionEvent e) {
            inFixedRecord = true;
            refreshComposite();
            activateFields();
            validateFields();
         }
      });
      this.inVariableRadioButton.addSelectionListener(new SelectionAdapter() {
         public void widgetSelected(SelectionEvent e) {
            inFixedRecord = false;
            refreshComposite();
            activateFields();
            validateFields();
         }
      });
   }
   
   /**
    * Every control is enabled only for input or input-output operations, and further conditions
    * narrow that. For example, a Batch input VSAM ESDS dataset enables the organization radios and
    * VSAM code field but disables the key length and alternate key controls.
    */
   private void activateFields() {
      this.inFileOptionsGroup.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inFileValuesGroup.setEnabled(this.inputOperation || this.inputOutputOperation);
      // QSAM can be picked only by Batch applications, matching the CICS-to-VSAM switch in
      // refreshComposite.
      this.inQSAMRadioButton.setEnabled(this.batchApplication && (this.inputOperation || this.inputOutputOperation));
      this.inDatasetOrganizationComposite.setEnabled(this.inVSAMDataset && (this.inputOperation || this.inputOutputOperation));
      this.inDatasetOrganizationLabel.setEnabled(this.inVSAMDataset && (this.inputOperation || this.inputOutputOperation));
      this.inKsdsRadioButton.setEnabled(this.inVSAMDataset && (this.inputOperation || this.inputOutputOperation));
      this.inEsdsRadioButton.setEnabled(this.inVSAMDataset && (this.inputOperation || this.inputOutputOperation));
      this.inRrdsRadioButton.setEnabled(this.inVSAMDataset && (this.inputOperation || this.inputOutputOperation));
      // The alternate key choice applies only to KSDS organization.
      this.inAlternateRecordKeyComposite.setEnabled(this.inVSAMKSDSDataset && (this.inputOperation || this.inputOutputOperation));
      this.inAlternateRecordKeyLabel.setEnabled(this.inVSAMKSDSDataset && (this.inputOperation || this.inputOutputOperation));
      this.inYesAlternateKeyRadioButton.setEnabled(this.inVSAMKSDSDataset && (this.inputOperation || this.inputOutputOperation));
      this.inNoAlternateKeyRadioButton.setEnabled(this.inVSAMKSDSDataset && (this.inputOperation || this.inputOutputOperation));
      // The VSAM code variable, like the file status variable further down, is enabled only for
      // Batch applications.
      this.inVsamCodeVariableNameText.setEnabled(this.batchApplication && this.inVSAMDataset && (this.inputOperation || this.inputOutputOperation));
      this.inVsamCodeVariableNameLabel.setEnabled(this.batchApplication && this.inVSAMDataset && (this.inputOperation || this.inputOutputOperation));
      // Minimum size applies only to variable-length records.
      this.inMinRecordSizeText.setEnabled(!this.inFixedRecord && (this.inputOperation || this.inputOutputOperation));
      this.inMinRecordSizeLabel.setEnabled(!this.inFixedRecord && (this.inputOperation || this.inputOutputOperation));
      this.inRecordKeyVariableNameText.setEnabled(this.inVSAMDataset && (this.inputOperation || this.inputOutputOperation));
      this.inRecordKeyVariableNameLabel.setEnabled(this.inVSAMDataset && (this.inputOperation || this.inputOutputOperation));
      this.inRecordKeyLengthText.setEnabled(this.inVSAMKSDSDataset && (this.inputOperation || this.inputOutputOperation));
      this.inRecordKeyLengthLabel.setEnabled(this.inVSAMKSDSDataset && (this.inputOperation || this.inputOutputOperation));
      // The alternate key name and length also need the alternate key flag set to YES. Because
      // that flag is not cleared when leaving KSDS, they depend on inVSAMDataset rather than on
      // KSDS.
      this.inAlternateRecordKeyVariableNameText.setEnabled(this.inVSAMDataset && this.inAlternateRecordKey && (this.inputOperation || this.inputOutputOperation));
      this.inAlternateRecordKeyVariableNameLabel.setEnabled(this.inVSAMDataset && this.inAlternateRecordKey && (this.inputOperation || this.inputOutputOperation));
      this.inAlternateRecordKeyLengthText.setEnabled(this.inVSAMDataset && this.inAlternateRecordKey && (this.inputOperation || this.inputOutputOperation));
      this.inAlternateRecordKeyLengthLabel.setEnabled(this.inVSAMDataset && this.inAlternateRecordKey && (this.inputOperation || this.inputOutputOperation));
      this.inDatasetTypeLabel.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inVsamRadioButton.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inExternalFileNameLabel.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inExternalFileNameText.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inInternalFileVariableNameLabel.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inInternalFileVariableNameText.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inFileStatusVariableNameLabel.setEnabled(this.batchApplication && (this.inputOperation || this.inputOutputOperation));
      this.inFileStatusVariableNameText.setEnabled(this.batchApplication && (this.inputOperation || this.inputOutputOperation));
      this.inRecordFormatLabel.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inFixedRadioButton.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inVariableRadioButton.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inDatasetTypeComposite.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inRecordFormatComposite.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inRecordSizeLabel.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inRecordSizeText.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inRecordVariableNameLabel.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inRecordVariableNameText.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inRecordLengthVariableNameLabel.setEnabled(this.inputOperation || this.inputOutputOperation);
      this.inRecordLengthVariableNameText.setEnabled(this.inputOperation || this.inputOutputOperation);
   }
   
   // Accessors
   
   public DatasetApplication getDatasetApplication() {
      return this.datasetApplication;
   }
   
   public void setDatasetApplication(DatasetApplication datasetApplication) {
      this.datasetApplication = datasetApplication;
   }
   
   /**
    * Copies all text field values into the model before returning it, so callers get what is on
    * screen even if the last field never lost focus.
    */
   public Dataset getInDataset() {
      extractInFileGroupFields();        
      return this.inDataset;
   }
   
   public void setInDataset(Dataset inDataset) {
      this.inDataset = inDataset;
   }
   
   /**
    * Reflects the last validateFields pass; it is not recomputed here.
    */
   public boolean isCompositeValid() {
      return compositeValid;
   }   
   
   /**
    * Runs three checks in order, each only while no error has been found: field validity,
    * duplicate variable names, then size and key relations. The first failure sets errorMessage,
    * and any error clears compositeValid. It ends by writing model values back into the text
    * fields, which normalizes numbers; for example, blank record size text shows as 0.
    */
   private void validateFields() {
      // Cleared so that duplicate detection sees only names from this pass.
      variableTable.clear();
      compositeValid = true;
      errorMessage = null;
      
      // Check that each field holds a valid value
      if ( (this.inputOperation || this.inputOutputOperation) && errorMessage == null)
      {
   		   // Checks run in the order fields are expected to be filled, and the if-else chain stops
   		   // at the first bad one. An empty name gets the missing message; a non-empty one gets
   		   // the invalid message, with the offending name as argument.
   		   if (!DatasetApplicationUtil.isValidCOBOLVariableName(inRecord.getRecordVariableName()))
   		   {
      		  if (inRecord.getRecordVariableName().length() > 0) {
           		  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inRecordVariableNameText", new Object[] { inRecord.getRecordVariableName() }));
   		   	  } else {
           		  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_inRecordVariableNameText"));
     		   }
   		  } else if (!DatasetApplicationUtil.isValidCOBOLVariableName(inRecord.getRecordLengthVariableName()))
   		  {
      		  if (inRecord.getRecordLengthVariableName().length() > 0) {
           		  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inRecordLengthVariableNameText", new Object[] { inRecord.getRecordLengthVariableName() }));
   		   	  } else {
           		  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_inRecordLengthVariableNameText"));
     		   }
   		  } else if (((batchApplication && !DatasetApplicationUtil.isValidCOBOLVariableName(inDataset.getFileExternalName())) ||
        					(cicsApplication && !DatasetApplicationUtil.isValidCICSFileName(inDataset.getFileExternalName()))))
   		  {
       		  if (inDataset.getFileExternalName().length() > 0) {
        			  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inExternalFileNameText", new Object[] { inDataset.getFileExternalName() }));
       		   } else {
        			  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_inExternalFileNameText"));
       		   }
   		   } else if (!DatasetApplicationUtil.isValidCOBOLVariableName(inDataset.getFileInternalName()))
   		   {
       		  if (inDataset.getFileInternalName().length() > 0) {
        			  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inInternalFileVariableNameText", new Object[] { inDataset.getFileInternalName() }));
       		   } else {
        			  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_inInternalFileVariableNameText"));
       		   }
   		   } else if (!DatasetApplicationUtil.isValidCOBOLVariableName(inDataset.getFileStatusVariableName()))
   		   {
       		  if (inDataset.getFileStatusVariableName().length() > 0) {
         		  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inFileStatusVariableNameText", new Object[] { inDataset.getFileStatusVariableName() }));
       		   } else {
          		  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_inFileStatusVariableNameText"));
       		   }
   		   } else if (!this.inFixedRecord && !DatasetApplicationUtil.isValidValue((new Integer(inRecord.getMinRecordSize())).toString(), 1, 32767))
   		   {
   			   // The numeric check converts the int to text and asks for 1 through 32767. For
   			   // example, 40000 gives invalid_inMinRecordSizeText with bounds 1 and 32767, while 0
   			   // (stored for blank text) gives the missing message.
   			   if ( inRecord.getMinRecordSize() > 0) {
           		  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inMinRecordSizeText", new Object[] { (new Integer(1)).toString(), (new Integer(32767)).toString() }));
   			   } else {
           		  this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_inMinRecordSizeText"));
   			   }
   		   } else if (!this.inFixedRecord && !DatasetApplicationUtil.isValidValue((new Integer(inRecord.getMaxRecordSize())).toString(), 1, 32767))
   		   {
   			if( inRecord.getMaxRecordSize() > 0 ) {
       			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inRecordSizeText", new Object[] { (new Integer(1)).toString(), (new Integer(32767)).toString() }));
       		} else {
       			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inRecordSizeText"));
       		}
   		} else if (this.inVSAMDataset)
   		{
       		  // VSAM checks cast the dataset and record to VSAM types. Only KSDS records go on to
       		  // key length and, when enabled, the alternate key name and length.
       		  if (!DatasetApplicationUtil.isValidCOBOLVariableName(((VSAMDataset) inDataset).getVSAMCodeVariableName()))
       		  {
       			  if (((VSAMDataset) inDataset).getVSAMCodeVariableName().length() > 0) {
              			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inVsamCodeVariableNameText", new Object[] { ((VSAMDataset) inDataset).getVSAMCodeVariableName() }));
       			  } else {
            			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_inVsamCodeVariableNameText"));
        		  }
       	  } else if (!DatasetApplicationUtil.isValidCOBOLVariableName(((VSAMDatasetRecord) inRecord).getRecordKeyVariableName()))
          {
		   			if (((VSAMDatasetRecord) inRecord).getRecordKeyVariableName().length() > 0) {
		     			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inRecordKeyVariableNameText", new Object[] { ((VSAMDatasetRecord) inRecord).getRecordKeyVariableName() }));
		   			} else {
		    			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_inRecordKeyVariableNameText"));
		   			}
       	} else if (this.inVSAMKSDSDataset) { 
           		// A KSDS key length of 0 means the field was left blank and gets the missing
           		// message. A length above 32767 gets the invalid message with its bounds.
           		if (!DatasetApplicationUtil.isValidValue((new Integer(((VSAMKSDSDatasetRecord) inRecord).getRecordKeyLength())).toString(), 1, 32767))
           		{
           			if (((VSAMKSDSDatasetRecord) inRecord).getRecordKeyLength() > 0) {
              			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inRecordKeyLengthText", new Object[] { (new Integer(1)).toString(), (new Integer(32767)).toString() }));
           			} else {
              			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_inRecordKeyLengthText"));
           			}
           		} else if (this.inAlternateRecordKey) 
           		{
               		if (!DatasetApplicationUtil.isValidCOBOLVariableName(((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyVariableName()))
               		{
               			if (((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyVariableName().length() > 0) {
                  			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inAlternateRecordKeyVariableNameText", new Object[] { ((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyVariableName() }));
               			} else {
                  			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_inAlternateRecordKeyVariableNameText"));
               			}
               		} else if (!DatasetApplicationUtil.isValidValue((new Integer(((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyLength())).toString(), 1, 32767))
               		{
               			if (((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyLength() > 0) {
                  			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("invalid_inAlternateRecordKeyLengthText", new Object[] { (new Integer(1)).toString(), (new Integer(32767)).toString() }));
               			} else {
                  			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("missing_inAlternateRecordKeyLengthText"));
               			}
               		}
           	    }
       	    }
      	}
      }
      
      // Check for duplicate variable names
      if ( (this.inputOperation || this.inputOutputOperation) && errorMessage == null)
      {
      	 // Each name is passed with the shared variableTable in a fixed order, and the first
      	 // duplicate found is reported with the name itself as the message argument. The external
      	 // file name joins the check only for Batch applications, since CICS file names are not
      	 // COBOL variables.
      	 if ( DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, inRecord.getRecordVariableName()) ) {
            this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText", new Object[] { inRecord.getRecordVariableName() }));
          } else if( DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, inRecord.getRecordLengthVariableName()) ) {      		
            this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText", new Object[] { inRecord.getRecordLengthVariableName()}));        	
          } else if( this.batchApplication && DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, inDataset.getFileExternalName()) ) {      		
            this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText", new Object[] { inDataset.getFileExternalName()}));        	
          } else if( DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, inDataset.getFileInternalName()) ) {      		
            this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText", new Object[] { inDataset.getFileInternalName()}));        	
          } else if( DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, inDataset.getFileStatusVariableName()) ) {      		
            this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText", new Object[] { inDataset.getFileStatusVariableName()}));        	
          }
          else if( this.inVSAMDataset ) {
          	// VSAM adds the code variable and record key name; the alternate key name is added
          	// only for KSDS with an alternate key.
          	if( DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, ((VSAMDataset) inDataset).getVSAMCodeVariableName() ) ) {      		
            	this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText", new Object[] { ((VSAMDataset) inDataset).getVSAMCodeVariableName()}));        	
          	}
          	else if( DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, ((VSAMDatasetRecord) inRecord).getRecordKeyVariableName() ) ) {      		
            	this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText", new Object[] { ((VSAMDatasetRecord) inRecord).getRecordKeyVariableName()}));        	
          	}
          	else if( this.inVSAMKSDSDataset && this.inAlternateRecordKey && 
          	         DatasetApplicationUtil.isDuplicateCOBOLVariableName(variableTable, ((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyVariableName() ) ) { 
            	this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("duplicate_VariableNameText", new Object[] { ((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyVariableName()}));        	
          	}
          }
      }
      
      // Check sizes and key lengths against the maximum record size
      if ( (this.inputOperation || this.inputOutputOperation) && errorMessage == null) 
      {
      	 // For variable records, a minimum larger than the maximum is rejected. For example, min
      	 // 200 and max 100 gives out_of_range_inMinRecordSize with arguments 200 and 100.
      	 if (!this.inFixedRecord) {
         	if( inRecord.getMinRecordSize()  >  inRecord.getMaxRecordSize() ) {
           		this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("out_of_range_inMinRecordSize", new Object[] { (new Integer(inRecord.getMinRecordSize())).toString(), (new Integer(inRecord.getMaxRecordSize())).toString() }));
         	}
        	
         } else if (this.inVSAMDataset && this.inVSAMKSDSDataset) {
    	 	// A key longer than the maximum record size is out of range. The alternate key is
    	 	// compared against the same maximum.
    	 	if(  ((VSAMKSDSDatasetRecord) inRecord).getRecordKeyLength() > inRecord.getMaxRecordSize() ) {
       			this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("out_of_range_inRecordKeyLength", new Object[] { (new Integer(((VSAMKSDSDatasetRecord) inRecord).getRecordKeyLength())).toString(), (new Integer(inRecord.getMaxRecordSize())).toString() }));
            } else if( this.inAlternateRecordKey && ((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyLength() > inRecord.getMaxRecordSize() ) {
               	this.setErrorMessage(DatasetEditorPlugin.INSTANCE.getString("out_of_range_inAlternateRecordKeyLength", new Object[] { (new Integer(((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyLength())).toString(), (new Integer(inRecord.getMaxRecordSize())).toString() }));
            }
         }                           
      }     
      
      
      // Any error found in the three stages marks the composite invalid; compositeValid was set
      // true at the start of the pass.
      if (errorMessage != null) {
        compositeValid = false;
      }
         
      // Notifies listeners when an error appears, disappears or changes text. For example, going
      // from missing_inRecordVariableNameText to null fires, while the same message twice in a row
      // does not.
      if ((errorMessage == null && previousErrorMessage != null)
                         || (errorMessage != null
                         && (previousErrorMessage == null
                             || !errorMessage.equals(previousErrorMessage)))) {
           fireErrorMessageChanged();
      }
                     
     // Saved only after the comparison, so the next pass compares against this one.
     previousErrorMessage = errorMessage;  
                           
     // Runs after validation so the fields show model values, including 0 for blanked numbers.
     // setText calls here do not change focus, so they do not trigger the focus handlers.
     populateInFileGroupFields();
   }
   
   public void setCompositeValid(boolean compositeValid) {
      this.compositeValid = compositeValid;
   }
  
   /**
    * Looks up a display string by key. If the key is missing, it logs the exception and returns
    * the key itself so the caller still has a label.
    */
   protected String getLabel(String typeName) {
   	try {
   	return DatasetEditPlugin.INSTANCE.getString(typeName);
   	}
   	catch (MissingResourceException mre) {
   	 DatasetEditorPlugin.INSTANCE.log(mre);
   	 return typeName;
   	}
   }
      
   /**
    * VSAM and KSDS fields are filled only when the flags say the objects have those types, which
    * keeps the casts valid. Disabled fields keep their old text.
    */
   private void populateInFileGroupFields() {
      inExternalFileNameText.setText(inDataset.getFileExternalName());
      inInternalFileVariableNameText.setText(inDataset.getFileInternalName());
      inFileStatusVariableNameText.setText(inDataset.getFileStatusVariableName());
      // The alternate key values are written only when the alternate key flag is on, matching when
      // their fields are enabled.
      if (inVSAMDataset) {
         inVsamCodeVariableNameText.setText(((VSAMDataset) inDataset).getVSAMCodeVariableName());
         inRecordKeyVariableNameText.setText(((VSAMDatasetRecord) inRecord).getRecordKeyVariableName());
         if (inVSAMKSDSDataset) {
            inRecordKeyLengthText.setText((new Integer(((VSAMKSDSDatasetRecord) inRecord).getRecordKeyLength())).toString());
            if (inAlternateRecordKey) {
               inAlternateRecordKeyVariableNameText.setText(((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyVariableName());
               inAlternateRecordKeyLengthText.setText((new Integer(((VSAMKSDSDatasetRecord) inRecord).getAlternateRecordKeyLength())).toString());
            }
         }
      }
      inRecordVariableNameText.setText(inRecord.getRecordVariableName());
      inRecordSizeText.setText((new Integer(inRecord.getMaxRecordSize())).toString());
      inRecordLengthVariableNameText.setText(inRecord.getRecordLengthVariableName());
      // Minimum size text is refreshed only for variable records; for fixed records the field is
      // disabled and keeps its last text.
      if (!inFixedRecord) {
         inMinRecordSizeText.setText((new Integer(inRecord.getMinRecordSize())).toString());
      }
   }   
   
   /**
    * Mirrors the flags into the radio buttons. Setting the selection programmatically does not
    * fire the selection handlers in SWT.
    */
   private void populateInDatasetTypeCompositeFields() {
      inVsamRadioButton.setSelection(inVSAMDataset);
      inQSAMRadioButton.setSelection(inQSAMDataset);
   }
   
   private void populateInDatasetOrganizationCompositeFields() {
      inKsdsRadioButton.setSelection(inVSAMKSDSDataset);
      inEsdsRadioButton.setSelection(inVSAMESDSDataset);
      inRrdsRadioButton.setSelection(inVSAMRRDSDataset);
   }
   
   private void populateInAlternateRecordKeyCompositeFields() {
      inYesAlternateKeyRadioButton.setSelection(inAlternateRecordKey);
      inNoAlternateKeyRadioButton.setSelection(!inAlternateRecordKey);
   }
   
   private void populateInRecordFormatCompositeFields() {
      inFixedRadioButton.setSelection(inFixedRecord);
      inVariableRadioButton.setSelection(!inFixedRecord);
   }
   
   /**
    * Pushes all current flags and model values into the controls without changing the model.
    * refreshComposite calls it after swapping objects.
    */
   protected void populateComposite() {
      populateInAlternateRecordKeyCompositeFields();
      populateInDatasetOrganizationCompositeFields();
      populateInDatasetTypeCompositeFields();
      populateInFileGroupFields();
      populateInRecordFormatCompositeFields();
   }
   
   /**
    * Brings the model's dataset and record into line with the flags by swapping in prepared
    * objects, then repaints every control. The radio handlers and adjustOperationFields call it
    * before activateFields and validateFields.
    */
   protected void refreshComposite() {
      // A CICS application with QSAM selected is moved to the prepared CICS VSAM dataset. The
      // organization and alternate key flags are then taken from the class and category of that
      // dataset's current record.
      if (this.cicsApplication && this.inQSAMDataset) {
         this.inQSAMDataset = false;
         this.inVSAMDataset = true;
         this.datasetApplication.setInDataset(this.inCicsVsamDataset);
         this.inDataset = this.inCicsVsamDataset;
         this.inRecord = inCicsVsamDataset.getRecord();
         this.inVSAMKSDSDataset = this.inRecord instanceof VSAMKSDSDatasetRecord;
         this.inVSAMESDSDataset = this.inRecord instanceof VSAMESDSDatasetRecord;
         this.inVSAMRRDSDataset = this.inRecord instanceof VSAMRRDSDatasetRecord;
         this.inAlternateRecordKey = this.inVSAMKSDSDataset && ((VSAMKSDSDatasetRecord) this.inRecord).getAlternateRecordKeyCategory().equals(YesNoCategory.YES_LITERAL) ? true : false;
      }
      // Output-only operations change no dataset or record objects; only the controls are
      // repainted.
      if (this.inputOutputOperation || this.inputOperation) {
         if (this.inQSAMDataset) {
            // instanceof checks make swaps happen only on a real change, so repeating a refresh
            // with the same flags leaves the current objects in place.
            if (!(this.inDataset instanceof BatchQSAMDataset)) {
               this.inDataset = this.inBatchQsamDataset;
               this.datasetApplication.setInDataset(this.inDataset);
               this.inRecord = this.inDataset.getRecord();
            }
         } else {
            // The dataset's class follows the application kind. For example, a Batch application
            // whose dataset is a CICSVSAMDataset gets inBatchVsamDataset and that dataset's
            // record.
            if (this.batchApplication) {
               if (!(this.inDataset instanceof BatchVSAMDataset)) {
                  this.inDataset = this.inBatchVsamDataset;
                  this.datasetApplication.setInDataset(this.inDataset);
                  this.inRecord = this.inDataset.getRecord();
               }
            } else if (this.cicsApplication) {
               if (!(this.inDataset instanceof CICSVSAMDataset)) {
                  this.inDataset = this.inCicsVsamDataset;
                  this.datasetApplication.setInDataset(this.inDataset);
                  this.inRecord = this.inDataset.getRecord();
               }
            }
            // After the dataset is settled, the organization is stamped on it, and the record is
            // swapped for the prepared one of the matching class and application kind when the
            // class differs.
            if (this.inVSAMKSDSDataset) {
               ((VSAMDataset) this.inDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.KSDS_LITERAL);
               // For example, switching a CICS dataset from ESDS to KSDS replaces its ESDS record
               // with inCICSVsamKSDSRecord, and setRecord links it to the dataset.
               if (!(this.inRecord instanceof VSAMKSDSDatasetRecord)) {
                  if (this.cicsApplication) { 
                  	this.inRecord = this.inCICSVsamKSDSRecord;
                  } else if (this.batchApplication) {
                    this.inRecord = this.inBatchVsamKSDSRecord;
                  }
                  this.inDataset.setRecord(this.inRecord);
               }
               // Only the YES direction is written back to the record's alternate key category
               // here.
               if (this.inAlternateRecordKey) {
                  if (!((VSAMKSDSDatasetRecord) this.inRecord).getAlternateRecordKeyCategory().equals(YesNoCategory.YES_LITERAL)) {
                     ((VSAMKSDSDatasetRecord) this.inRecord).setAlternateRecordKeyCategory(YesNoCategory.YES_LITERAL);
                  }
               }
            } else if (this.inVSAMESDSDataset) {
               ((VSAMDataset) this.inDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.ESDS_LITERAL);
               if (!(this.inRecord instanceof VSAMESDSDatasetRecord)) {
                  if (this.cicsApplication) { 
				     this.inRecord = this.inCICSVsamESDSRecord;
                  } else if (this.batchApplication) {
              	     this.inRecord = this.inBatchVsamESDSRecord;
                  }
                  this.inDataset.setRecord(this.inRecord);
               }
            } else if (this.inVSAMRRDSDataset) {
               ((VSAMDataset) this.inDataset).setVSAMOrganizationCategory(VSAMOrganizationCategory.RRDS_LITERAL);
               if (!(this.inRecord instanceof VSAMRRDSDatasetRecord)) {
                  if (cicsApplication) { 
					 this.inRecord = this.inCICSVsamRRDSRecord;
                  } else if (batchApplication) {
              	     this.inRecord = this.inBatchVsamRRDSRecord;
                  }
                  this.inDataset.setRecord(this.inRecord);
               }
            }
         }
         // The record format is forced to VARIABLE for variable selections; fixed selections do
         // not write FIXED back.
         if (!this.inFixedRecord) {
            if (!this.inRecord.getRecordFormatCategory().equals(RecordFormatCategory.VARIABLE_LITERAL)) {
               this.inRecord.setRecordFormatCategory(RecordFormatCategory.VARIABLE_LITERAL);
            }
         }
      }
      // Repaints every control from the flags and the possibly swapped objects.
      populateComposite();
   }
     
   /**
    * The reverse of populateInFileGroupFields: it copies field text into the model, using the same
    * flag conditions so VSAM and KSDS casts apply only to matching objects. Numeric fields are
    * parsed with new Integer and are not checked for blank text here.
    */
   private void extractInFileGroupFields() {
      inDataset.setFileExternalName(inExternalFileNameText.getText());
      inDataset.setFileInternalName(inInternalFileVariableNameText.getText());
      inDataset.setFileStatusVariableName(inFileStatusVariableNameText.getText());
      if (inVSAMDataset) {
         ((VSAMDataset) inDataset).setVSAMCodeVariableName(inVsamCodeVariableNameText.getText());
         ((VSAMDatasetRecord) inRecord).setRecordKeyVariableName(inRecordKeyVariableNameText.getText());
         if (inVSAMKSDSDataset) {
            ((VSAMKSDSDatasetRecord) inRecord).setRecordKeyLength(new Integer(inRecordKeyLengthText.getText()));
            if (inAlternateRecordKey) {
               ((VSAMKSDSDatasetRecord) inRecord).setAlternateRecordKeyVariableName(inAlternateRecordKeyVariableNameText.getText());
               ((VSAMKSDSDatasetRecord) inRecord).setAlternateRecordKeyLength(new Integer(inAlternateRecordKeyLengthText.getText()));
            }
         }
      }
      // Record values are copied for every dataset type; minimum size only for variable records.
      inRecord.setRecordVariableName(inRecordVariableNameText.getText());
      inRecord.setMaxRecordSize(new Integer(inRecordSizeText.getText()));
      inRecord.setRecordLengthVariableName(inRecordLengthVariableNameText.getText());
      if (!inFixedRecord) {
         inRecord.setMinRecordSize(new Integer(inMinRecordSizeText.getText()));
      }
   }
   
   /**
    * Null after a successful validation pass; otherwise the first message found in the last pass.
    */
   public String getErrorMessage()
   {
   	  return errorMessage;
   }
   
   /**
    * Sets the message directly without firing listeners or changing compositeValid. validateFields
    * uses it for each error it finds.
    */
   public void setErrorMessage(String errorMessage)
   {
   	 this.errorMessage = errorMessage;
   }
}
