package com.ibm.etools.msg.reporting.infrastructure.wizard.pages;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizardBean;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ContentMasterFile;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.MasterFile;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.MasterFileContentProvider;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.MasterFileLabelProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This is the master file creation dialog. It is used for creating a new master
 * file by specifying a filename in the generated wizard.
 */
public class ContentMasterDialog extends Dialog {

    static final String COPYRIGHT = "Acme Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Corp 2004, 2011."; //$NON-NLS-1$

    // -- COMPONENTS --

    /**
     * Bean that holds the report data for the generation.
     */
    private ReportWizardBean wizardBean = null;

    /**
     * insets and padding of the sections in the dialog.
     */
    private int MARGIN_WIDTH = 15, MARGIN_HEIGHT = 10;

    /**
     * the dialog shell
     */
    private Shell shell = null;

    /**
     * List of existing master files.
     */
    private List masterFiles_LB = null;

    /**
     * Save button
     */
    private Button saveButton = null;

    /**
     * Content provider for the master file list.
     */
    private MasterFileContentProvider masterFileContentProvider = null;

    /**
     * master file name input field.
     */
    private Text newFileTB = null;

    /**
     * The name of the master file to be saved.
     */
    private String masterFileName = null;

    /**
     * The selected masterfile from the list
     */
    private String selectedMasterFileName = ""; //$NON-NLS-1$

    // -- CONSTRUCTORS --

    /**
     * Creates a new master file save dialog.
     * 
     * @param parentShell_ dialog parent shell
     * @param wizardBean_ bean holding the report data
     */
    public ContentMasterDialog(Shell parentShell_, ReportWizardBean wizardBean_) {
        // The parent shell is kept so the overwrite confirmation opens over it.
        super(parentShell_);
        this.wizardBean = wizardBean_;
        this.shell = parentShell_;

    }

    // -- LISTENERS --

    /**
     * Selection Listener for the list the existing master files.
     */
    private SelectionListener listSelectionListener = new SelectionListener() {

        public void widgetDefaultSelected(SelectionEvent event_) {
            // does nothing
        }

        public void widgetSelected(SelectionEvent event_) {

            if (event_.getSource() instanceof List) {

                // Only the first selected entry is used; the list is created without SWT.MULTI, so
                // at most one entry is selected when this fires.
                String selections[] = masterFiles_LB.getSelection();

                selectedMasterFileName = selections[0];
                // Setting the text fires the modify listener, which recomputes masterFileName and
                // the save button state, so the field and the selection stay in step.
                newFileTB.setText(selectedMasterFileName);
                // The returned result is discarded; the button state is already set by the modify
                // listener triggered above.
                validateFile(selectedMasterFileName);
            }
        }
    };

    /**
     * Validates the filename on each input change if it's valid or not. Enables
     * the save button if valid, disables it otherwise.
     */
    private ModifyListener textModifiedListener = new ModifyListener() {
        public void modifyText(ModifyEvent event_) {

            String newFilename = newFileTB.getText();
            masterFileName = newFileTB.getText();

            ValidationResult validationResult = validateFileName(newFilename);

            // Only a valid name that does not exist enables saving. validateFile always reports
            // "not existing", so in practice any name that passes the character and empty checks
            // enables the button.
            if (validationResult.getFilenameIsValid() && !validationResult.getFileExists()) {
                // new master file name is valid and doesn't exist
                saveButton.setEnabled(true);

            } else if (validationResult.getFilenameIsValid() && validationResult.getFileExists()) {
                // new master file name is valid and exists
                saveButton.setEnabled(false);

            } else {
                // set save button to disable
                saveButton.setEnabled(false);
            }
        }
    };

    /**
     * Selection listener for the approve button.
     */
    private SelectionListener saveSelectionListener = new SelectionListener() {

        public void widgetDefaultSelected(SelectionEvent event) {
            // does nothing
        }

        public void widgetSelected(SelectionEvent event_) {

            // save file
            try {
                // The master file folder lives under the plugin state location; it is created on
                // first save so the new file below has a parent directory.
                File fMasterFileFolder = ReportPlugin.getDefault().getStateLocation().append(MasterFile.getDirectory()).toFile();
                if (!fMasterFileFolder.exists()) {
                    fMasterFileFolder.mkdirs();
                }

                StringBuffer masterFilePath = new StringBuffer(256);

                masterFilePath.append(fMasterFileFolder.getAbsolutePath());
                masterFilePath.append(File.separator);
                // masterFileName is the raw text of the input field without extension, e.g.
                // "report" becomes "<folder>/report.<extension>".
                masterFilePath.append(masterFileName);
                masterFilePath.append("."); //$NON-NLS-1$
                masterFilePath.append(MasterFile.getExtension());

                File clientMasterFile = new File(masterFilePath.toString());

                // An existing file is only rewritten after the user confirms; either way the
                // matching entry in the bean list becomes the selected master file.
                if (clientMasterFile.exists()) {

                    String dialogTitle = Messages.ContentMasterDialog_overwriteTitle;
                    String dialogMessage = Messages.ContentMasterDialog_overwriteMFMessage + " " + masterFileName + Messages.ContentMasterDialog_removeFontQMark; //$NON-NLS-1$
                    boolean offerToRemove = MessageDialog.openConfirm(shell, dialogTitle, dialogMessage);

                    if (offerToRemove) {
                        // The constructed object is not kept, so its constructor is relied on for
                        // the work done with the file.
                        new ContentMasterFile(1, clientMasterFile, wizardBean);
                    }

                    ArrayList masterFiles = wizardBean.getMasterFileList();
                    Iterator masterFileIt = masterFiles.iterator();
                    while (masterFileIt.hasNext()) {
                        MasterFile mf = (MasterFile) masterFileIt.next();
                        File rawMasterFile = mf.getRawMasterFile();
                        // Matching relies on File.equals, which compares abstract paths, so the
                        // raw file in the list must be built from the same absolute path string to
                        // be found.
                        if (clientMasterFile.equals(rawMasterFile)) {
                            wizardBean.setSelectedMasterFile(mf);
                        }
                    }
                } else {
                    File clientMasterFile2 = new File(masterFilePath.toString());
                    // The empty file is created first so ContentMasterFile receives an existing
                    // file to write into.
                    clientMasterFile2.createNewFile();

                    new ContentMasterFile(1, clientMasterFile2, wizardBean);

                    MasterFile mf = new MasterFile(clientMasterFile2);
                    wizardBean.setSelectedMasterFile(mf);

                    ArrayList masterFileList = wizardBean.getMasterFileList();
                    // The bean may hold no list yet; a fresh one is created so the new file is
                    // never lost.
                    if (masterFileList == null) {
                        masterFileList = new ArrayList();
                        masterFileList.add(mf);
                    } else {
                        masterFileList.add(mf);
                    }

                    wizardBean.setMasterFileList(masterFileList);
                    // The content provider is given the same list so the viewer reflects the added
                    // file.
                    masterFileContentProvider.setMasterFileList(masterFileList);

                }
            } catch (IOException e) {
                // An I/O failure is only printed; the dialog still closes below, so the caller
                // sees no error.
                e.printStackTrace();
            }

            // The dialog is closed here in all cases; the button is the OK button, so the default
            // OK handling also runs.
            close();
        }
    };

    // -- LOGIC --

    protected Control createDialogArea(Composite parent_) {
        Composite threeComposite = (Composite) super.createDialogArea(parent_);
        Composite composite = threeComposite;

        Shell shell = parent_.getShell();
        shell.setText(Messages.ContentMasterDialog_SaveMasterFileAs);

        createFirstSection(composite);
        createSecondSection(composite);

        // The separator is added to the outer parent, after the dialog area, so it sits between
        // the content and the button bar.
        Label separator = new Label(parent_, SWT.HORIZONTAL | SWT.SEPARATOR);
        final GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        separator.setLayoutData(gridData);

        threeComposite.setToolTipText(Messages.Tooltip_SaveMasterFileAs);

        return threeComposite;
    }

    /**
     * Creates the first section: label and master file list
     * 
     * @param composite_ parent container
     */
    private void createFirstSection(Composite composite_) {

        // create widgets
        Composite section = new Composite(composite_, 0);
        GridLayout layout = new GridLayout();
        layout.marginWidth = MARGIN_WIDTH;
        layout.marginHeight = MARGIN_HEIGHT;
        section.setLayout(layout);
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        section.setLayoutData(gridData);

        new Label(section, 0).setText(Messages.ContentMasterDialog_ExistingMasterFiles);
        masterFiles_LB = new List(section, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        GridData gridData3 = new GridData();
        gridData3.grabExcessHorizontalSpace = true;
        gridData3.horizontalAlignment = GridData.FILL;
        gridData3.grabExcessVerticalSpace = true;
        gridData3.verticalAlignment = GridData.FILL;

        masterFiles_LB.setLayoutData(gridData3);
        masterFiles_LB.setToolTipText(Messages.Tooltip_SaveMasterFileAsList);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(masterFiles_LB, "com.ibm.etools.msg.reporting.infrastructure.wdoc0090"); //$NON-NLS-1$

        // fill in data

        // list
        ListViewer lv = new ListViewer(masterFiles_LB);
        // Hash lookup lets the viewer find elements by hash instead of linear scan; elements must
        // then have stable equals and hashCode.
        lv.setUseHashlookup(true);
        masterFileContentProvider = new MasterFileContentProvider();
        // The list from the bean is handed both to the content provider and as viewer input; both
        // must refer to the same list.
        masterFileContentProvider.setMasterFileList(wizardBean.getMasterFileList());
        lv.setContentProvider(masterFileContentProvider);
        MasterFileLabelProvider mflp = new MasterFileLabelProvider();
        lv.setLabelProvider(mflp);
        lv.setInput(wizardBean.getMasterFileList());

        // master file list
        masterFiles_LB.addSelectionListener(listSelectionListener);

    }

    /**
     * Creates a second section: label and text field
     * 
     * @param composite_ parent container
     */
    private void createSecondSection(Composite composite_) {
        Composite section = new Composite(composite_, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = MARGIN_WIDTH;
        layout.marginHeight = MARGIN_HEIGHT;
        section.setLayout(layout);
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        section.setLayoutData(gridData);

        // create widgets
        Label label = new Label(section, SWT.NULL);
        label.setBounds(0, 0, 30, 30);
        label.setText(Messages.ContentMasterDialog_masterFileLabel);
        label.setLayoutData(new GridData());

        newFileTB = new Text(section, SWT.SINGLE | SWT.BORDER);
        GridData gridData2 = new GridData();
        gridData2.grabExcessVerticalSpace = false;
        gridData2.grabExcessHorizontalSpace = true;
        gridData2.horizontalAlignment = GridData.FILL;
        gridData2.verticalAlignment = GridData.BEGINNING;
        gridData2.widthHint = 200;
        newFileTB.setLayoutData(gridData2);
        newFileTB.setFont(composite_.getFont());
        newFileTB.addModifyListener(textModifiedListener);
        // Focus goes to the name field so typing can begin at once.
        newFileTB.setFocus();

        newFileTB.setToolTipText(Messages.Tooltip_SaveMasterFileName);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(newFileTB, "com.ibm.etools.msg.reporting.infrastructure.wdoc0091"); //$NON-NLS-1$

    }

    /**
     * Creates the dialog buttons.
     * 
     * @param parent_ parent composite
     */
    protected void createButtonsForButtonBar(Composite parent_) {
        ((GridLayout) parent_.getLayout()).numColumns++;
        super.createButtonsForButtonBar(parent_);
        saveButton = getButton(IDialogConstants.OK_ID);
        saveButton.setText(Messages.DocumentationMasterFile_saveButton);
        saveButton.setFont(JFaceResources.getDialogFont());
        saveButton.addSelectionListener(saveSelectionListener);
        // Saving starts disabled and is enabled only by the modify listener after a valid name is
        // typed.
        saveButton.setEnabled(false);
        setButtonLayoutData(saveButton);
    }

    /*
     * internal class for validator results. The class stores both the error
     * messages and the valid filename.
     */
    private class ValidationResult {
        private String errorMessage = ""; //$NON-NLS-1$
        private String filename = ""; //$NON-NLS-1$
        private boolean filenameIsValid = true;
        private boolean fileExists = false;

        private ValidationResult(boolean filenameIsValid_, boolean fileExists_, String filename_, String errorMessage_) {
            filename = filename_;
            filenameIsValid = filenameIsValid_;
            fileExists = fileExists_;
            errorMessage = errorMessage_;
        }

        public boolean getFilenameIsValid() {
            return filenameIsValid;
        }

        public boolean getFileExists() {
            return fileExists;
        }

        public String getFileName() {
            return filename;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    /*
     * internal file name validation.
     */
    private ValidationResult validateFileName(String filename_) {
        // A null name would throw here; the text field never yields null.
        String filename = filename_;

        // file name contains invalid character
        if (filename.indexOf("\\") != -1) //$NON-NLS-1$
        {
            String errorMessage = Messages.ContentMasterDialog_invalidCharacter;
            return new ValidationResult(false, false, filename, errorMessage);
        }

        // file name contains invalid character
        if (filename.indexOf("/") != -1) //$NON-NLS-1$
        {
            String errorMessage = Messages.ContentMasterDialog_invalidCharacter;
            return new ValidationResult(false, false, filename, errorMessage);
        }

        // file name contains invalid character
        if (filename.indexOf(":") != -1) //$NON-NLS-1$
        {
            String errorMessage = Messages.ContentMasterDialog_invalidCharacter;
            return new ValidationResult(false, false, filename, errorMessage);
        }

        // file name contains invalid character
        if (filename.indexOf("*") != -1) //$NON-NLS-1$
        {
            String errorMessage = Messages.ContentMasterDialog_invalidCharacter;
            return new ValidationResult(false, false, filename, errorMessage);
        }

        // file name contains invalid character
        if (filename.indexOf("?") != -1) //$NON-NLS-1$
        {
            String errorMessage = Messages.ContentMasterDialog_invalidCharacter;
            return new ValidationResult(false, false, filename, errorMessage);
        }

        // file name contains invalid character
        if (filename.indexOf("\"") != -1) //$NON-NLS-1$
        {
            String errorMessage = Messages.ContentMasterDialog_invalidCharacter;
            return new ValidationResult(false, false, filename, errorMessage);
        }

        // file name contains invalid character
        if (filename.indexOf("<") != -1) //$NON-NLS-1$
        {
            String errorMessage = Messages.ContentMasterDialog_invalidCharacter;
            return new ValidationResult(false, false, filename, errorMessage);
        }

        // file name contains invalid character
        if (filename.indexOf(">") != -1) //$NON-NLS-1$
        {
            String errorMessage = Messages.ContentMasterDialog_invalidCharacter;
            return new ValidationResult(false, false, filename, errorMessage);
        }

        // file name contains invalid character
        if (filename.indexOf("|") != -1) //$NON-NLS-1$
        {
            String errorMessage = Messages.ContentMasterDialog_invalidCharacter;
            return new ValidationResult(false, false, filename, errorMessage);
        }

        // file name is empty
        if (filename.length() == 0) {
            String errorMessage = Messages.ContentMasterDialog_noCharacter;
            return new ValidationResult(false, false, "", errorMessage); //$NON-NLS-1$
        }

        String fileExtension = MasterFile.getExtension();
        StringBuffer b = new StringBuffer(255);
        b.append(filename);
        b.append("."); //$NON-NLS-1$
        b.append(fileExtension);
        // The extension is appended before resolving, e.g. "report" becomes "report.<extension>".
        filename = b.toString();

        // return valid result, otherwise
        return validateFile(filename);
    }

    /*
     * Resolves the master file name in the master file directory; the result is
     * always reported as valid and not existing.
     */
    private ValidationResult validateFile(String templateFilename_) {
        String templateFileName = null;

        IPath masterFileLocation;
        IPath masterFilePath = null;

        // get master file directory from bundle
        masterFileLocation = ReportPlugin.getDefault().getStateLocation();

        // Only the last path segment is taken back out below, so the returned name is the file
        // name with its extension.
        masterFilePath = masterFileLocation.append(MasterFile.getDirectory()).append(templateFilename_);

        File templateFile = new File(masterFilePath.toString());
        templateFileName = templateFile.getName();

        return new ValidationResult(true, false, templateFileName, ""); //$NON-NLS-1$
    }

}
