package com.ibm.etools.msg.reporting.infrastructure.wizard.pages;

import com.ibm.etools.msg.reporting.infrastructure.ReportingConstants;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizardBean;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportWizardUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ReportPage extends WizardPage {

    static final String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Corp. 2004, 2008."; //$NON-NLS-1$

    final int MSG_LOCATION_VALID = 0;
    final int MSG_REQUEST_LOCATION = 1;
    final int MSG_FILE_EXISTS = 2;
    final int MSG_LOCATION_EMPTY = 3;
    final int MSG_INVALID_CHAR = 4;
    final int MSG_INVALID_PATH = 5;
    final int MSG_REQUEST_EXTENSION = 6;
    final int MSG_START_CHAR_NOT_ALLOWED = 7;


    final int MSG_NEEDLESS_PATH_SEPARATORS = 8;

    private Shell shell = null;
    private Text authorNameEntry = null;
    private Text reportTitleEntry = null;

    // imports in drop-down list the absolute path to the last used pdf file
    private CCombo reportLocationCombo = null;
    boolean isLocationValid = false;
    private ReportWizardBean wizardBean = null;
    private boolean enableNext = false;

    private boolean enableFinish = false;



    // listener for author name
    // sets the report author name in the bean
    private ModifyListener authorModifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            wizardBean.setAuthorName(authorNameEntry.getText());
            setNextAndFinishButtons();
        }
    };


    // listener for report page title
    // sets the report page title in the bean
    private ModifyListener reportTitleModifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            wizardBean.setReportTitle(reportTitleEntry.getText());
            setNextAndFinishButtons();
        }
    };



    // listener for report location
    // sets the report location in the bean
    private ModifyListener locationModifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {

            // Validation runs first, and the bean's current report is updated only for a valid
            // entry. An invalid entry leaves the bean at the last good path.
            String reportLocation = reportLocationCombo.getText();
            isLocationValid = testLocationValid(reportLocation);

            if (isLocationValid) {
                File aFile = new File(reportLocation);
                // Stores an absolute path, so a bare file name is resolved against the working
                // directory.
                Path theAbsoluteDir = new Path(aFile.getAbsolutePath());
                wizardBean.setCurrentReport(theAbsoluteDir);

            }
            setNextAndFinishButtons();
        }
    };


    // method called by the browse button
    // lets the user choose the report file and enters its path in the combo
    private SelectionListener browseLocationListener = new SelectionListener() {

        FileDialog fDialog = null;

        File reportFile = null;


        public void widgetSelected(SelectionEvent e) {

            String reportFolder;
            // Starts the dialog in the folder of the current report. This assumes the bean always
            // holds a current report here. getPathString guards against null, but this line does
            // not.
            reportFolder = wizardBean.getCurrentReport().removeLastSegments(1).toOSString();

            fDialog = new FileDialog(shell, SWT.SAVE);

            fDialog.setFilterPath(reportFolder);
            fDialog.setFilterExtensions(ReportingConstants.FILE_EXTENSIONS);
            fDialog.open();

            String reportPage = ""; //$NON-NLS-1$

            // An empty file name means the dialog was cancelled. In that case the combo and the
            // bean keep their values.
            if (!fDialog.getFileName().equals("")) { //$NON-NLS-1$

                // The check ignores case, so "R.PDF" is kept as is and ".pdf" is only added when
                // no such ending exists.
                if (!fDialog.getFileName().toLowerCase().endsWith(".pdf")) { //$NON-NLS-1$

                    // add a pdf-extension if there was not given one
                    reportFile = new File(fDialog.getFilterPath(), fDialog.getFileName() + ".pdf"); //$NON-NLS-1$

                    wizardBean.setCurrentReport(new Path(reportFile.getAbsolutePath()));

                    reportPage = new Path(reportFile.getAbsolutePath()).toOSString();

                } else {

                    reportFile = new File(fDialog.getFilterPath(), fDialog.getFileName());

                    wizardBean.setCurrentReport(new Path(reportFile.getAbsolutePath()));

                    reportPage = new Path(reportFile.getAbsolutePath()).toOSString();
                }
                // setText fires locationModifyListener, which re-validates the new path and may
                // overwrite the bean with the same absolute path.
                reportLocationCombo.setText(reportPage);
            }
            setNextAndFinishButtons();

        }

        public void widgetDefaultSelected(SelectionEvent e) {

        }

    };



    // analyze the selection from drop down menu combo
    private SelectionListener reportComboSelectionListener = new SelectionListener() {

        public void widgetSelected(SelectionEvent e) {

            // Uses the chosen history entry as given. History entries were added with toOSString,
            // so they are already absolute OS paths.
            wizardBean.setCurrentReport(new Path(reportLocationCombo.getText()));

            setNextAndFinishButtons();
        }

        public void widgetDefaultSelected(SelectionEvent e) {

        }
    };


    public ReportPage(ReportWizardBean aWizardBean) {

        super(Messages.ReportPage_Title);

        setTitle(Messages.ReportPage_Title);

        setDescription(Messages.ReportPage_Description);

        // The control does not exist yet, so this may be null. createReportLocationArea sets shell
        // again from the container before the browse button can be used.
        shell = getShell();

        wizardBean = aWizardBean;
    }


    public void createControl(Composite parent) {

        Composite container = new Composite(parent, SWT.NULL);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        container.setLayout(layout);

        GridData data = new GridData();
        container.setLayoutData(data);
        container.setToolTipText(Messages.Tooltip_ReportPage);

        // author area
        createAuthorArea(container);

        // report title area
        createReportTitleArea(container);

        // report location area
        createReportLocationArea(container);

        setNextAndFinishButtons();
        setControl(container);

    }

    private final void createAuthorArea(Composite container) {

        Label authorNameLabel = new Label(container, SWT.NULL);
        GridData authorLabelData = new GridData(259);
        authorLabelData.verticalAlignment = SWT.CENTER;
        authorNameLabel.setLayoutData(authorLabelData);
        authorNameLabel.setText(Messages.ReportPage_reportAuthorNameLabel);

        authorNameEntry = new Text(container, SWT.BORDER);

        // get app default entered name
        authorNameEntry.setText(wizardBean.getAuthorName());

        GridData authorEntryData = new GridData();
        authorEntryData.widthHint = 200;
        authorEntryData.grabExcessHorizontalSpace = true;
        authorEntryData.horizontalAlignment = SWT.FILL;
        authorNameEntry.setLayoutData(authorEntryData);
        authorNameEntry.setText(wizardBean.getAuthorName());
        authorNameEntry.setEnabled(true);

        authorNameEntry.addModifyListener(authorModifyListener);

        authorNameEntry.setToolTipText(Messages.Tooltip_ReportPageAuthor);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(authorNameEntry, "com.ibm.etools.msg.reporting.infrastructure.wdoc0001"); //$NON-NLS-1$
    }

    private final void createReportTitleArea(Composite container) {

        Label reportTitleLabel = new Label(container, SWT.NULL);
        GridData titleLabelData = new GridData(259);
        titleLabelData.verticalAlignment = SWT.CENTER;
        reportTitleLabel.setLayoutData(titleLabelData);
        reportTitleLabel.setText(Messages.ReportPage_reportTitleNameLabel);

        reportTitleEntry = new Text(container, SWT.BORDER);

        // With no title yet, the title is taken from the report file name without its extension.
        // Example: ".../Orders.pdf" gives "Orders". replaceFirst treats the extension as a regex,
        // so its "." matches any character. The first match, not the suffix, is removed.
        if (wizardBean.getReportTitle().equals("")) { //$NON-NLS-1$

            String reportTitleName = wizardBean.getCurrentReport().lastSegment().toString();

            String ext = "." + wizardBean.getCurrentReport().getFileExtension(); //$NON-NLS-1$
            reportTitleName = reportTitleName.replaceFirst(ext, ""); //$NON-NLS-1$
            wizardBean.setReportTitle(reportTitleName);
            reportTitleEntry.setText(wizardBean.getReportTitle());
        } else {
            // get app default title name
            reportTitleEntry.setText(wizardBean.getReportTitle());
        }

        GridData titleEntryData = new GridData();
        titleEntryData.widthHint = 200;
        titleEntryData.grabExcessHorizontalSpace = true;
        titleEntryData.horizontalAlignment = SWT.FILL;
        reportTitleEntry.setLayoutData(titleEntryData);
        reportTitleEntry.setEnabled(true);

        reportTitleEntry.addModifyListener(reportTitleModifyListener);
        reportTitleEntry.setToolTipText(Messages.Tooltip_ReportPageTitle);

        PlatformUI.getWorkbench().getHelpSystem().setHelp(reportTitleEntry, "com.ibm.etools.msg.reporting.infrastructure.wdoc0002"); //$NON-NLS-1$
    }

    private final void createReportLocationArea(Composite container) {

        Label reportLocationLabel = new Label(container, SWT.NULL);

        GridData locationLabelData = new GridData(259);
        locationLabelData.verticalAlignment = SWT.CENTER;
        reportLocationLabel.setLayoutData(locationLabelData);
        reportLocationLabel.setText(Messages.ReportPage_reportLocationLabel);



        final Composite fileentry = new Composite(container, SWT.NONE);
        GridLayout entrylayout = new GridLayout();
        entrylayout.marginHeight = 0;
        entrylayout.marginWidth = 0;
        entrylayout.numColumns = 2;
        fileentry.setLayout(entrylayout);

        GridData filedata = new GridData();
        filedata.grabExcessHorizontalSpace = true;
        filedata.horizontalAlignment = GridData.FILL;
        fileentry.setLayoutData(filedata);

        reportLocationCombo = new CCombo(fileentry, SWT.BORDER);
        // enable same background color as for the other text fields
        reportLocationCombo.setBackground(reportTitleEntry.getBackground());

        GridData locationData = new GridData();

        locationData.grabExcessHorizontalSpace = true;
        locationData.horizontalAlignment = GridData.FILL;
        reportLocationCombo.setLayoutData(locationData);

        reportLocationCombo.addSelectionListener(reportComboSelectionListener);

        // request all already used pdf file paths via
        // wizardBean.getReportHistory()
        reportLocationCombo.removeAll();
        Vector vecReports = wizardBean.getReportHistory();
        for (int i = 0; i < vecReports.size(); i++)
            reportLocationCombo.add(((IPath) vecReports.get(i)).toOSString());

        // Preselects the most recent history entry, if there is one. The modify listener is added
        // afterwards, so this initial setText does not trigger it.
        if (reportLocationCombo.getItemCount() > 0) {
            reportLocationCombo.setText(reportLocationCombo.getItem(0));
        } else {
            reportLocationCombo.setText(""); //$NON-NLS-1$
            reportLocationCombo.addSelectionListener(reportComboSelectionListener);
        }



        // Added after the initial text is set. The first check of that text comes from the
        // setNextAndFinishButtons call in createControl.
        reportLocationCombo.addModifyListener(locationModifyListener);

        reportLocationCombo.setToolTipText(Messages.Tooltip_ReportPageLocation);


        PlatformUI.getWorkbench().getHelpSystem().setHelp(reportLocationCombo, "com.ibm.etools.msg.reporting.infrastructure.wdoc0003"); //$NON-NLS-1$

        Button browseLocationButton = new Button(fileentry, SWT.PUSH);

        GridData browseButtonData = new GridData();
        browseButtonData.horizontalAlignment = GridData.END;
        browseLocationButton.setLayoutData(browseButtonData);
        browseLocationButton.setText(Messages.ReportPage_BrowseButton);

        ReportWizardUtils.setDefaultButtonSize(browseLocationButton);


        browseLocationButton.addSelectionListener(browseLocationListener);
        // The return value is ignored. This call is made only for its page messages, which
        // setNextAndFinishButtons in createControl may later replace.
        validateReportOutputFile();
        browseLocationButton.setEnabled(true);

        browseLocationButton.setToolTipText(Messages.Tooltip_ReportPageLocationBrowse);


        PlatformUI.getWorkbench().getHelpSystem().setHelp(browseLocationButton, "com.ibm.etools.msg.reporting.infrastructure.wdoc0004"); //$NON-NLS-1$


        // This is the first non-null shell. The browse listener uses this field for its
        // FileDialog.
        shell = container.getShell();

    }



    public IStatus validateLinkLocation(IResource target) {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        // The combo text is used as the link location, and only a result with ERROR severity
        // returns early. Warnings and OK both fall through to the same return.
        IPath location = new Path(reportLocationCombo.getText());

        // delegates to workspace for validation
        IStatus result = workspace.validateLinkLocation(target, location);

        // failed validation
        if (result.getSeverity() == IStatus.ERROR) {
            return result;
        }

        // paths are interpreted as relative to the pathvariable
        // manager's IPathVariableResolvers, and SHOULDN'T
        // contain any variables.
        IPath resolvedPath = ResourcesPlugin.getWorkspace().getPathVariableManager().resolvePath(location);
        String resolvedLocation = resolvedPath.toOSString();
        IPath path = new Path(resolvedLocation);

        return result;
    }

    public boolean isPageValid() {
        if (isLocationValid) {
            enableNext = true;
            // Finish state is left as it was. When the location is valid, this only marks Next as
            // possible.
            setPageComplete(enableFinish);
            return true;
        } else {
            enableNext = false;
            enableFinish = false;
            setPageComplete(enableFinish);
            return false;
        }

    }

    protected boolean queryYesNoQuestion(String question) {
        // put it into an object array, because the method requires it
        String buttonLabels[] = { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL };

        MessageDialog dialog = new MessageDialog(getContainer().getShell(), Messages.ReportPage_Question, null, question, MessageDialog.NONE, buttonLabels, 0);

        int returnCode = dialog.open();
        // hit yes
        if (returnCode == 0) {
            return true;
        } else {
            // hit no
            return false;
        }
    }


    private String getPathString() {
        String path = ""; //$NON-NLS-1$
        IPath ipath = wizardBean.getCurrentReport();
        if (ipath != null) {
            // Parent folder of the current report, or "" when none is set. new File("") does not
            // exist, so directoryExists reports it as missing.
            path = ipath.removeLastSegments(1).toOSString();
        }
        return path;
    }

    public void setNextAndFinishButtons() {
        enableFinish = false;
        enableNext = false;

        // Recomputes validity from the combo text instead of trusting isLocationValid. A listener
        // may have set the bean path without re-validating the text.
        isLocationValid = testLocationValid(reportLocationCombo.getText());

        if (isLocationValid) {
            // Finish needs a valid location plus input. With generation from the selected
            // resource, at least one report input is needed. Otherwise a selected master file or
            // any report input is enough.
            int reportInputSize = wizardBean.getReportInputList().getReportInputs().size();
            if (wizardBean.isGenerateDocumentationFromSelectedResource()) {
                if (reportInputSize > 0 && isLocationValid) {
                    enableFinish = true;
                }
            } else {
                if ((wizardBean.getSelectedMasterFile() != null || reportInputSize > 0) && isLocationValid) {
                    enableFinish = true;
                }
            }
        }

        if (isLocationValid) {
            enableNext = true;
        }

        // The page counts as complete only when both Next and Finish are allowed.
        setPageComplete(enableNext && enableFinish);
    }

    public boolean canFlipToNextPage() {

        return enableNext;

    }

    /*
     * This method will validate the report output file: the directory must
     * exist and an existing file must be writable and not in use
     */
    private boolean validateReportOutputFile() {
        boolean returnValue = true;
        if (!directoryExists()) {
            returnValue = false;
        }
        // file exists; see if we can write
        if (fileExists()) {
            returnValue = isFileWriteable();
            // It is Writeable
            if (returnValue) {
                // check "Access denied" - is the file already in use =>
                // declare it as not writable
                if (this.isFileInUse()) {
                    returnValue = false;
                } else {
                    // only it is not in use, it is writable
                    returnValue = true;
                }
            }
        }
        return returnValue;
    }

    private boolean directoryExists() {

        File destinationDir = new File(getPathString());
        boolean directoryIsExisting = destinationDir.exists();

        if (!directoryIsExisting) {
            setMessage(Messages.ReportPage_directoryNotExists, IMessageProvider.ERROR);
        }
        return directoryIsExisting;
    }

    /*
     * this method checks whether the report file already exists and warns
     * that it will be overwritten
     */
    private boolean fileExists() {
        // check the file path to see if it already exists
        File pdfFile = new File(wizardBean.getCurrentReport().toOSString());
        boolean fileExists = pdfFile.exists();
        if (fileExists) {
            setMessage(Messages.ReportPage_MSG_FILE_EXISTS, IMessageProvider.WARNING);
        }
        return fileExists;
    }

    /*
     * This method will validate the file can be written by checking the
     * write permission of the file
     */
    private boolean isFileWriteable() {
        File pdfFile = new File(wizardBean.getCurrentReport().toOSString());
        boolean isWritable = true;

        // true if the user has permission to write to the file
        try {
            isWritable = pdfFile.canWrite();
            if (!isWritable) {
                setErrorMessage(Messages.ReportPage_fileIsNotWriteableAccess);

            }
        } catch (SecurityException e) {
            isWritable = false;
            setErrorMessage(Messages.ReportPage_fileIsNotWriteableAccess);
        }
        return isWritable;
    }

    /*
     * This method will check if the file is in use (if another
     * application is accessing this file); if the file in use, then it
     * cannot be overwritten
     */
    private boolean isFileInUse() {
        File pdfFile = new File(wizardBean.getCurrentReport().toOSString());
        boolean ret = false;
        FileOutputStream out = null;
        try {
            // Opens in append mode so an existing report is not truncated by the test. Failure to
            // open is taken as the file being in use.
            out = new FileOutputStream(pdfFile.toString(), true);
        }
        // file cannot be opened (=> another application has access to
        // File)
        catch (FileNotFoundException e) {
            setErrorMessage(Messages.ReportPage_fileIsNotWriteable);
            ret = true;
        } finally {
            if (out != null) {
                try {
                    out.close();
                }
                // catch an exception due to closing the stream
                catch (Exception e) {
                }
                // The stream is always closed here. It only exists to probe access and is never
                // written to.
                out = null;
            }
        }
        return ret;
    }

    /**
     * Test if the entry in the location entry is valid. Sets the
     * appropriate message, that lets the user know, why the entry is
     * invalid. Return true (valid entry) or false (invalid entry)
     */
    private boolean testLocationValid(String anEntry) {

        boolean valid = true;

        // get the entry, trim it
        String entry = anEntry.trim();

        // entry is empty -> request a user entry
        if (entry.equals("")) { //$NON-NLS-1$
            setMessageType(MSG_REQUEST_LOCATION, null);
            return false;
        }

        // check if an entered char is not allowed
        if (hasInvalidChars(entry)) {
            setMessageType(MSG_INVALID_CHAR, null);
            return false;
        }

        File file = new File(entry);

        File parent = file.getParentFile();

        String fileName = file.getName();

        // parent is null and fileName is not empty (entry is a relative
        // path)
        if (parent == null && !fileName.equals("")) { //$NON-NLS-1$
            // When the bare name is valid, the warning is set only if a file by that name exists
            // in the working directory.
            valid = testFileValid(fileName);
            if (valid && new File(fileName).isFile()) {
                setMessageType(MSG_FILE_EXISTS, null);
            }
            return valid;
        }
        // parent is null and fileName is empty
        else if (parent == null && fileName.equals("")) { //$NON-NLS-1$
            if (file.isAbsolute()) {
                if (file.isDirectory()) {
                    setMessageType(MSG_REQUEST_LOCATION, null);
                } else {
                    setMessageType(MSG_INVALID_PATH, file.getPath());
                }
            } else {
                setMessageType(MSG_REQUEST_LOCATION, null);
            }
            return false;
        }
        // parent is not null and fileName is not empty
        else if (parent != null && !fileName.equals("")) { //$NON-NLS-1$

            // The separator test runs on the trimmed entry, because File drops a trailing
            // separator. Without it, "C:\out\r.pdf\" would pass as the file r.pdf.
            if ((entry.endsWith("\\") || entry.endsWith("/")) && !file.exists()) { //$NON-NLS-1$ //$NON-NLS-2$
                // for the user a trailing separator is ambiguous
                setMessageType(MSG_INVALID_PATH, file.getPath());
                return false;
            }

            if (!(parent.isAbsolute())) {
                // relative paths in entry are not allowed
                setMessageType(MSG_INVALID_PATH, file.getPath());
                return false;
            }
            if (!(parent.isDirectory())) {
                // parent of entry is not a directory
                setMessageType(MSG_INVALID_PATH, file.getPath());
                return false;
            }
            String parentStr = parent.getAbsolutePath();
            String trimStr = parentStr.trim();
            // getAbsolutePath keeps a folder name's leading or trailing blanks. A length change
            // after trim means the parent path starts or ends with white space.
            if (parentStr.length() != trimStr.length()) {
                // white space at the start or end of the parent path
                setMessageType(MSG_INVALID_PATH, file.getPath());
                return false;
            }

            // file is not a directory and has a ".pdf" extension (any case)
            if (!(file.isDirectory()) && testFileValid(fileName)) {
                // if it is a real file
                if (file.isFile()) {
                    setMessageType(MSG_FILE_EXISTS, null);
                    // pdf file was not created until now
                } else {
                    setMessageType(MSG_LOCATION_VALID, null);
                }
                return true;
            }

            // This message is overwritten at once by testFileValid, so it only shows if the name
            // check sets nothing. Only a name that is an existing directory ending in ".pdf" gets
            // past the first branch and reaches here.
            setMessageType(MSG_INVALID_PATH, fileName);
            if (testFileValid(fileName)) {
                // if it is a real file
                if (file.isFile()) {
                    setMessageType(MSG_FILE_EXISTS, null);
                    // pdf file was not created until now
                } else {
                    setMessageType(MSG_LOCATION_VALID, null);
                }
                return true;

            }
        }

        return false;

    }

    // sets the page message for the given message type
    void setMessageType(int messageType, String arg) {

        switch (messageType) {

            // ok everything is fine
            case MSG_LOCATION_VALID: {
                setMessage(null);
                setErrorMessage(null);
                break;
            }
            // request and valid location
            case MSG_REQUEST_LOCATION: {
                setMessage(null);
                setErrorMessage(Messages.ReportPage_MSG_REQUEST_LOCATION);
                break;
            }
            // file exists message
            case MSG_FILE_EXISTS: {
                setErrorMessage(null);
                setMessage(Messages.ReportPage_MSG_FILE_EXISTS, IMessageProvider.WARNING);
                break;
            }
            // a path separator (as the only char) was entered
            case MSG_LOCATION_EMPTY: {
                setMessage(null);
                setErrorMessage(NLS.bind(Messages.ReportPage_MSG_LOCATION_EMPTY, File.separator));
                break;
            }

            // an invalid character was entered
            case MSG_INVALID_CHAR: {
                setMessage(null);
                setErrorMessage(Messages.ReportPage_MSG_INVALID_CHAR);
                break;
            }

            // the specified path is invalid
            case MSG_INVALID_PATH: {
                setMessage(null);

                setErrorMessage(NLS.bind(Messages.ReportPage_MSG_INVALID_PATH, arg));
                break;
            }
            // a pdf extension was not given
            case MSG_REQUEST_EXTENSION: {
                setMessage(null);
                setErrorMessage(NLS.bind(Messages.ReportPage_MSG_REQUEST_EXTENSION, ".pdf")); //$NON-NLS-1$
                break;
            }
            case MSG_START_CHAR_NOT_ALLOWED: {
                setMessage(null);
                // This shows the literal key text, not a text from Messages.
                setErrorMessage("ReportPage.MSG_START_CHAR_NOT_ALLOWED");
                break;
            }

            // path separators are used too much in a path
            case MSG_NEEDLESS_PATH_SEPARATORS: {
                // Only the warning is set. Any error message already shown stays in place.
                setMessage(Messages.ReportPage_MSG_NEEDLESS_PATH_SEPARATORS, IMessageProvider.WARNING);
                break;
            }

            default: {
                StringBuffer buffer = new StringBuffer(200);
                buffer.append("The method was called with a type number: "); //$NON-NLS-1$
                buffer.append(messageType);
                buffer.append(". "); //$NON-NLS-1$
                buffer.append("A message for that number does not exist."); //$NON-NLS-1$
                buffer.append("Delete the type number in the code."); //$NON-NLS-1$
                // An unknown type leaves the page messages unchanged and only writes a trace
                // entry.
                ReportingManager.handleTrace(900, this.getClass().getName(), "setMessageType()", buffer.toString()); //$NON-NLS-1$
            }
        }
    }

    // determine if there is an invalid character in a file path entry
    private boolean hasInvalidChars(String path) {
        boolean valid = false;

        // Any one of these characters rejects the entry. Despite its name, a true result here
        // means invalid.
        if (path.indexOf("?") != -1) { //$NON-NLS-1$
            valid = true;
        } else if (path.indexOf("*") != -1) { //$NON-NLS-1$
            valid = true;
        } else if (path.indexOf("\"") != -1) { //$NON-NLS-1$
            valid = true;
        } else if (path.indexOf("'") != -1) { //$NON-NLS-1$
            valid = true;
        } else if (path.indexOf("<") != -1) { //$NON-NLS-1$
            valid = true;
        } else if (path.indexOf(">") != -1) { //$NON-NLS-1$
            valid = true;
        } else if (path.indexOf("|") != -1) { //$NON-NLS-1$
            valid = true;
        }

        return valid;
    }

    /**
     * test if the given file is correctly built. return true when valid,
     * otherwise false
     */
    private boolean testFileValid(String fileName) {
        String fileNameLowerStr = fileName.toLowerCase(Locale.getDefault());

        if (fileNameLowerStr.startsWith(".")) { //$NON-NLS-1$
            setMessageType(MSG_START_CHAR_NOT_ALLOWED, "."); //$NON-NLS-1$
            return false;
        }

        if (fileNameLowerStr.endsWith(".")) { //$NON-NLS-1$
            setMessageType(MSG_REQUEST_LOCATION, "."); //$NON-NLS-1$
            return false;
        }

        // split drops trailing empty strings, but a name ending in "." was already rejected above.
        // So the last part is never empty here. Example: "a.b.pdf" gives ["a","b","pdf"].
        String[] parts = fileNameLowerStr.split("\\."); //$NON-NLS-1$

        if (parts.length == 1) {
            setMessageType(MSG_REQUEST_LOCATION, null);
            return false;
        }
        // several dots: the last part is the extension
        else if (parts.length > 2) {
            return testFileExtension(parts[parts.length - 1]);
        }

        else if (parts.length == 2) {
            return testFileExtension(parts[1]);
        }

        return false;
    }

    /**
     * test if the right file extension is used (namely "pdf")
     */
    private boolean testFileExtension(String part) {
        // The name is already lower-cased, so the length test plus equalsIgnoreCase accept only
        // "pdf". "pdfx" or "pd" ask for the extension instead.
        if (part.length() == 3) {
            if (part.equalsIgnoreCase("pdf")) { //$NON-NLS-1$
                // we have found the correct pdf extension name
                setMessageType(MSG_LOCATION_VALID, null);
                return true;

            }
        }
        setMessageType(MSG_REQUEST_EXTENSION, null);
        return false;
    }
}
