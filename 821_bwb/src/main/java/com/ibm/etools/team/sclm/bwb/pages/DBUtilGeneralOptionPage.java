/*
 * Builds and validates one page of a report wizard: a report name, a destination for the output (a
 * workspace project, a local directory, or datasets only), optional output datasets for a default
 * and a tailored report, and option files to load from or save to. Each widget has a listener that
 * copies its value into a field and calls setPageComplete(isPageComplete()), which reruns
 * validateAllFields; each validator also sets the page message. Widgets are prefilled from stored
 * settings while they are built, and finish writes the current values back. Loading an options
 * file reads a DBUtilReportDetails and passes it to the wizard's setData, and this page's own
 * setData pushes such details into the widgets. createInnerControl must run before setData, finish
 * or any validation, because they all read the widget fields directly.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.Wizard.DBUtilWizard;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.DBUtilReportDetails;
import com.ibm.etools.team.sclm.bwb.util.DataSetNameVerifier;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

/**
 * Relies on the scrolled-page base for the createComposite, createGroup, createLabel,
 * createTextField, createEditableCombo, createRadioButton and createCheckBox helpers, for the
 * stored-value lookups getStoredValue, getStoredValues and getSettings, and for addItem,
 * saveDialogSettings and the string checks used throughout.
 */
public class DBUtilGeneralOptionPage extends SCLMScrolledPage {

    public static final String      copyright               = "Licensed Materials - Property of Examplesoft 5724-T07" +
                                                                "(C) Copyright Examplesoft 2009 All Rights Reserved. US Government Users " +
                                                                "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
                                                                "Schedule Contract with Examplesoft";

    // attributes used for persisting widget values across wizard invocations
    private final String            REPORT_NAME_COMBO       = "reportNameCombo";
    private final String            DEFAULT_REPORT_DATASET_COMBO
                                                            = "defaultDataset";
    private final String            OUTPUT_LOCATION_TYPE    = "outputLocationType";
    private final String            TAILORED_REPORT_DATASET_COMBO
                                                            = "tailoredDataset";
    private final String            STORED_ECLIPSE_PROJECT_NAME
                                                            = "DBeclipseProject";
    private final String            STORED_EXTERNAL_DIRECTORY
                                                            = "DBexternalDir";
    /**
     * Both checkbox keys hold booleans written in finish and read back with getBoolean when the
     * dataset group is built.
     */
    private final String            CHECKED_TAILOR_DATASET  = "chkTailorDataset";
    private final String            CHECKED_DEFAULT_DATASET = "chkDefaultDataset";
    /**
     * Holds the text of the save-options field, which finish stores even when the save checkbox is
     * clear, so the name comes back the next time the page is opened.
     */
    private final String            SAVED_OPTIONS_FILE = "savedOptionsFile";
    
    /**
     * Shared by the load and the save file dialogs: the first entry shows only .rpt files and the
     * second shows all files.
     */
    private final String[]          filters                 = {"*.rpt", "*"};

    /**
     * These three codes are the only values outputLocation takes; finish stores them, and the
     * restore step compares them without regard to case while setData compares them exactly.
     */
    public static final String      ECLIPSE_PROJECT = "EP";
    public static final String      LOCAL_DIRECTORY = "LD";
    public static final String      DATASET_ONLY = "DS";

    // current page state
    private String                  reportName              = "";
    /**
     * Starts as the project code, but createOutputOptionComposite overwrites it with the restored
     * choice through handleOutputOptionSelection.
     */
    private String                  outputLocation          = ECLIPSE_PROJECT;
    /**
     * Null whenever the name in the project field does not resolve to an existing workspace
     * project.
     */
    private IProject                selectedProject         = null;
    private String                  selectedLocation        = "";
    private boolean                 loadReportOptionsFromFile
                                                            = false;
    /**
     * Stays null until the user types in the load field or picks a file; a failed load sets it
     * back to an empty string.
     */
    private String                  reportOptionLoadFileName
                                                            = null;
    private boolean                 saveReportOptionsToFile = false;
    private String                  reportOptionSaveFileName
                                                            = null;
    /**
     * These two flags mirror the two dataset checkboxes; the dataset validators skip their combo
     * entirely while the matching flag is false.
     */
    private boolean                 defaultToDataset        = false;
    private boolean                 tailoredToDataset       = false;
    private String                  defaultReportDatasetName
                                                            = "";
    private String                  tailoredReportDatasetName
                                                            = "";

    // widget references
    private Combo                   reportNameCombo;
    private Button                  eclipseProjectButton;
    private Button                  fileSystemButton;
    private Button                  datasetOnlyButton;
    private Label                   eclipseProjectLabel;
    private Text                    eclipseProjectNameText;
    private Label                   dirNameLabel;
    private Text                    dirNameText;
    private Button                  eclipseProjectSelectionButton;
    private Button                  dirSelectionButton;
    private Button                  loadReportOptionsButton;
    private Text                    loadReportOptionsFileNameText;
    private Button                  loadReportOptionsLookupButton;
    private Button                  saveReportOptionsButton;
    private Text                    saveReportOptionsFileNameText;
    private Button                  saveReportOptionsLookupButton;
    private Button                  defaultReportToDatasetButton;
    private Button                  tailoredReportToDatasetButton;
    private Combo                   defaultReportDatasetNameCombo;
    private Combo                   tailoredReportDatasetNameCombo;
    
    
    /**
     * Constructs the DBUtilGeneralOptionPage
     */
    public DBUtilGeneralOptionPage() {
        // Passes the class name as the page name, so every instance of this page is known by the
        // same name within its wizard.
        super(DBUtilGeneralOptionPage.class.getName(), null, null);
        setTitle(NLS.getString("DBUtilGeneralOptionPage.Title")); //$NON-NLS-1$
        setDescription(NLS
                .getString("DBUtilGeneralOptionPage.Description")); //$NON-NLS-1$
    }

    /**
     * Copies saved report details into the widgets and into the state fields, then revalidates.
     * Setting a radio button or checkbox from code does not fire its selection listener, so every
     * branch assigns outputLocation and the dataset flags itself instead of relying on the
     * handlers. Setting the text of a combo or text field does fire its modify listener, so those
     * fields also pass through the usual validation path.
     */
    public void setData(DBUtilReportDetails data) {
        reportName = data.getReportName();
        addItem(reportNameCombo,reportName);
        reportNameCombo.setText(reportName);
        // Any type other than exactly EP or LD, lowercase codes included, ends in the dataset-only
        // branch.
        if (data.getOutputLocationType().equals(ECLIPSE_PROJECT)) {
            eclipseProjectButton.setSelection(true);
            fileSystemButton.setSelection(false);
            datasetOnlyButton.setSelection(false);
            // The root returns a project handle even when no such project exists, which is why
            // exists() is checked before the handle is kept.
            IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(data.getSelectedProjectName());
            if (!proj.exists()) {
                setMessage(NLS.getFormattedString("DBUtilGeneralOptionPage.NoEclipseProject", data
                        .getSelectedProjectName()), IMessageProvider.ERROR);
                selectedProject = null;
                // Clearing the text fires the project field's modify listener, which reports the
                // empty name as invalid and leaves selectedProject null.
                eclipseProjectNameText.setText("");
            } else {
                selectedProject = proj;
                eclipseProjectNameText.setText(selectedProject.getName());
            }
            outputLocation = ECLIPSE_PROJECT;
        }
        else if (data.getOutputLocationType().equals(LOCAL_DIRECTORY)) {
            eclipseProjectButton.setSelection(false);
            fileSystemButton.setSelection(true);
            datasetOnlyButton.setSelection(false);
            dirNameText.setText(data.getSelectedLocation());
            selectedLocation = data.getSelectedLocation();
            outputLocation = LOCAL_DIRECTORY;
        } else {
            eclipseProjectButton.setSelection(false);
            fileSystemButton.setSelection(false);
            datasetOnlyButton.setSelection(true);
            outputLocation = DATASET_ONLY;
        }
        // Each dataset block keeps three things in step: the checkbox, whether its combo is
        // enabled, and the flag the validators read.
        if (data.isDefaultToDataset()) {
            defaultReportToDatasetButton.setSelection(true);
            defaultReportDatasetNameCombo.setText(data.getDefaultReportDatasetName());
            defaultReportDatasetNameCombo.setEnabled(true);
            defaultToDataset = true;
        } else {
            defaultReportToDatasetButton.setSelection(false);
            defaultReportDatasetNameCombo.deselectAll();
            defaultReportDatasetNameCombo.setEnabled(false);
            defaultToDataset = false;
        }
        if (data.isTailoredToDataset()) {
            tailoredReportToDatasetButton.setSelection(true);
            tailoredReportDatasetNameCombo.setText(data.getTailoredReportDatasetName());
            tailoredReportDatasetNameCombo.setEnabled(true);
            tailoredToDataset = true;
        } else {
            tailoredReportToDatasetButton.setSelection(false);
            tailoredReportDatasetNameCombo.deselectAll();
            tailoredReportDatasetNameCombo.setEnabled(false);
            tailoredToDataset = false;
        }
        // The final validation pass sets the page message last, so it can replace the
        // missing-project message set above.
        setPageComplete(isPageComplete());
    }
  
    /**
     * Builds the four sections in order. The report name section must come first, because building
     * the output section already triggers validateAllFields, and that begins by reading
     * reportNameCombo. The help context id links the page to its help topic.
     */
    public Composite createInnerControl(Composite parent) {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Dbutil_Gen");

        Composite mainComposite = createComposite(parent, 1);
        // The cast assumes createComposite has already given the composite a GridData; the code
        // changes that object and sets it again.
        GridData gd = (GridData) mainComposite.getLayoutData();
        gd.horizontalIndent =20;
        gd.verticalAlignment = GridData.FILL;
        gd.horizontalAlignment = 64;
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        mainComposite.setLayoutData(gd);

        createReportComposite(mainComposite);
        createOutputOptionComposite(mainComposite);
        createDatasetOutputComposite(mainComposite);
        createSaveLoadOptionComposite(mainComposite);
        return mainComposite;
    }

    /**
     * Builds a label and an editable combo, restricts what can be typed, and preselects the first
     * stored report name so that a returning user starts from that name.
     */
    private void createReportComposite(Composite mainComposite) {
        
        Composite reportNameComposite ;        
        reportNameComposite = createComposite(mainComposite,2);
        
        createLabel(reportNameComposite, NLS
                .getString("DBUtilGeneralOptionPage.ReportName")); //$NON-NLS-1$
        reportNameCombo = createEditableCombo(reportNameComposite,false);
        // Holds the name to at most 80 characters, on top of the character filter added below.
        reportNameCombo.setTextLimit(80);

        String[] items = getStoredValues(REPORT_NAME_COMBO);
        reportNameCombo.setItems(items);
        // With no stored names nothing is selected, and reportName stays empty until the user
        // types, so validateReportName fails at first.
        if (reportNameCombo.getItemCount() > 0) {
            reportName = reportNameCombo.getItem(0);
            reportNameCombo.select(0);
        }
        reportNameCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Stores the untrimmed text here; the validation called next replaces it with the
                // trimmed form when it is not blank.
                reportName = reportNameCombo.getText();
                setPageComplete(isPageComplete());
            }
        });
        
       reportNameCombo.addVerifyListener(new VerifyListener() {
        public void verifyText(VerifyEvent e) {
            // e.text is the text being inserted, a single character when typing or a whole string
            // when pasting. The pattern allows letters, digits, # $ @ - backslash / whitespace . ,
            // [ ] ( ) and :. A deletion inserts an empty string, which matches the * pattern, so
            // deleting is always allowed. Example: pasting "Q1 (final)" is accepted, while typing
            // "&" sets doit to false and leaves the text unchanged.
            e.doit = e.text.matches("[a-zA-Z0-9#$@\\-\\\\/\\s\\.,\\[\\]\\(\\):]*");
        }
    });
    }
    
    
    
    /**
     * Builds three radio buttons, a row for a project name and a row for a directory, each with
     * its own browse button. It restores the stored project, directory and choice, then selects
     * the restored radio button and runs the handler so that only the matching row is enabled.
     */
    private Composite createOutputOptionComposite(Composite mainComposite) {
        Composite outputComp = createComposite(mainComposite, 1);
        Group optionsGroup = createGroup(outputComp, 3, NLS.getString("DBUtilGeneralOptionPage.OutputGroup")); //$NON-NLS-1$

        eclipseProjectButton = createRadioButton(optionsGroup, NLS
                .getString("DBUtilGeneralOptionPage.EclipseProject"), 1); //$NON-NLS-1$
        // All three radio buttons send their source widget to one handler. In an SWT radio group
        // the button that loses its selection also fires widgetSelected, which is why the handler
        // checks getSelection.
        eclipseProjectButton.addSelectionListener(
            new SelectionListener() {
                public void widgetSelected(SelectionEvent e) {
                    handleOutputOptionSelection((Widget) e.getSource());
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }

            });

        fileSystemButton = createRadioButton(optionsGroup, NLS
                .getString("DBUtilGeneralOptionPage.LocalFile"), 1); //$NON-NLS-1$
        fileSystemButton.addSelectionListener(
            new SelectionListener() {
                public void widgetSelected(SelectionEvent e) {
                    handleOutputOptionSelection((Widget) e.getSource());
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }

            });

        datasetOnlyButton = createRadioButton(optionsGroup, NLS
                .getString("DBUtilGeneralOptionPage.DatasetOnly"), 1); //$NON-NLS-1$
        datasetOnlyButton.addSelectionListener(
            new SelectionListener() {
                public void widgetSelected(SelectionEvent e) {
                    handleOutputOptionSelection((Widget) e.getSource());
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }

            });

        Composite eclipseProjComp = createComposite(outputComp, 3);

        eclipseProjectLabel = createLabel(eclipseProjComp, NLS
                .getString("DBUtilGeneralOptionPage.EclipseProject")); //$NON-NLS-1$
        eclipseProjectNameText = createTextField(eclipseProjComp);
        eclipseProjectNameText.setEditable(true);
        String savedName = getStoredValue(STORED_ECLIPSE_PROJECT_NAME);
        // Any exception while the stored name is placed in the field or looked up is swallowed, so
        // a bad stored value does not stop the page from being built; selectedProject then stays
        // null.
        try {
            eclipseProjectNameText.setText(savedName);
            IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(eclipseProjectNameText.getText());
            // The field's modify listener is attached only after this block, so neither this check
            // nor the clearing below triggers validation.
            if (proj != null && proj.exists()) {
                selectedProject = proj;
            } else {
                eclipseProjectNameText.setText("");
            }
        } catch (Exception e1) {
            ; // This could be okay
        }
        eclipseProjectNameText.addModifyListener(
                new ModifyListener() {
                    public void modifyText(ModifyEvent e) {
                        String projName = eclipseProjectNameText.getText();
                        // isValidProjectName resolves the typed text to an existing project or
                        // returns null, and sets an error message when it fails.
                        selectedProject = isValidProjectName(projName);
                        setPageComplete(isPageComplete());
                    }
                });
        eclipseProjectSelectionButton = new Button(eclipseProjComp, SWT.PUSH);
        eclipseProjectSelectionButton.setText(NLS
                .getString("SCLM.BrowseButton")); //$NON-NLS-1$

        eclipseProjectSelectionButton.addSelectionListener(
            new SelectionListener() {
                public void widgetSelected(SelectionEvent e) {
                    // Shows a project picker inside an SCLMDialog. On OK the chosen project's name
                    // is put into the field, and that fires the modify listener, which resolves
                    // the name again and revalidates.
                    ProjectSelectionDialogPage page = new ProjectSelectionDialogPage();
                    SCLMDialog dlg = new SCLMDialog(Display.getCurrent()
                            .getActiveShell(), page);
                    if (dlg.open() == Window.OK) {
                        selectedProject =  (page
                                .getSelectedProject());
                        eclipseProjectNameText.setText(selectedProject.getName());

                    } else {
                        // Cancelling leaves the field and selectedProject as they were.
                        return;
                    }
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }

            });

        Composite filesysComp = createComposite(outputComp, 3);
        dirNameLabel = createLabel(filesysComp, NLS
                .getString("SCLM.DestDir")); //$NON-NLS-1$
        dirNameText = createTextField(filesysComp);
        dirNameText.setEditable(true);
        savedName = getStoredValue(STORED_EXTERNAL_DIRECTORY);
        dirNameText.setText(savedName);
        // Assigned directly because the modify listener that normally keeps selectedLocation in
        // step is attached only after this point.
        selectedLocation = savedName;
        dirNameText.addModifyListener(
                new ModifyListener() {
                    public void modifyText(ModifyEvent e) {
                        selectedLocation = dirNameText.getText();
                        setPageComplete(isPageComplete());
                    }
                });
        dirSelectionButton = new Button(filesysComp, SWT.PUSH);
        dirSelectionButton.setText(NLS
                .getString("SCLM.BrowseButton")); //$NON-NLS-1$
        // Stays disabled until the local-directory option is selected; handleOutputOptionSelection
        // turns it on and off.
        dirSelectionButton.setEnabled(false);

        dirSelectionButton.addSelectionListener(
            new SelectionListener() {
                public void widgetSelected(SelectionEvent e) {
                    DirectoryDialog dlg = new DirectoryDialog(Display
                            .getCurrent().getActiveShell());
                    // DirectoryDialog.open returns null when the user cancels, and in that case
                    // nothing changes.
                    String dirName = dlg.open();
                    if (dirName != null) {
                        dirNameText.setText(dirName);
                        selectedLocation = dirName;
                        setPageComplete(isPageComplete());
                    }
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }
            });

        // The stored code is matched without regard to case, and an empty or unknown value keeps
        // the project button as the default.
        String option = getStoredValue(OUTPUT_LOCATION_TYPE);
        Button whichButton = eclipseProjectButton;
        if (option.equalsIgnoreCase(DATASET_ONLY)) {
            whichButton = datasetOnlyButton;
        } else if (option.equalsIgnoreCase(ECLIPSE_PROJECT)) {
            whichButton = eclipseProjectButton;
        } else if (option.equalsIgnoreCase(LOCAL_DIRECTORY)) {
            whichButton = fileSystemButton;
        }
        // Setting the selection from code fires no event, so the handler is called directly to set
        // outputLocation and enable the matching row.
        whichButton.setSelection(true);
        handleOutputOptionSelection(whichButton);
        return outputComp;
    }

    /**
     * Enables only the widgets that belong to the selected destination, records its code in
     * outputLocation and revalidates. The project choice enables the project row, the
     * local-directory choice enables the directory row, and the dataset-only choice disables both.
     * A deselection event, where getSelection is false, changes nothing.
     */
    protected void handleOutputOptionSelection(Widget widget) {
        if (widget.equals(eclipseProjectButton)) {
            if (eclipseProjectButton.getSelection()) {
                outputLocation = ECLIPSE_PROJECT;
                eclipseProjectLabel.setEnabled(true);
                eclipseProjectNameText.setEnabled(true);
                eclipseProjectSelectionButton.setEnabled(true);
                dirNameLabel.setEnabled(false);
                dirNameText.setEnabled(false);
                dirSelectionButton.setEnabled(false);
                setPageComplete(isPageComplete());
            }
        }
        else if (widget.equals(fileSystemButton)) {
            if (fileSystemButton.getSelection()) {
                outputLocation = LOCAL_DIRECTORY;
                eclipseProjectLabel.setEnabled(false);
                eclipseProjectNameText.setEnabled(false);
                eclipseProjectSelectionButton.setEnabled(false);
                dirNameLabel.setEnabled(true);
                dirNameText.setEnabled(true);
                dirSelectionButton.setEnabled(true);
                setPageComplete(isPageComplete());
            }
        } else if (widget.equals(datasetOnlyButton)) {
            if (datasetOnlyButton.getSelection()) {
                outputLocation = DATASET_ONLY;
                eclipseProjectLabel.setEnabled(false);
                eclipseProjectNameText.setEnabled(false);
                eclipseProjectSelectionButton.setEnabled(false);
                dirNameLabel.setEnabled(false);
                dirNameText.setEnabled(false);
                dirSelectionButton.setEnabled(false);
                setPageComplete(isPageComplete());
            }
        }
    }

    
  
    
    /**
     * Builds two checkbox and combo pairs, one for the default report and one for the tailored
     * report. Each checkbox sets its flag and enables its combo. Each combo is filled with stored
     * dataset names, shows the first of them, and filters typed characters through a
     * DataSetNameVerifier.
     */
    private void createDatasetOutputComposite(Composite mainComposite) {
        Group datasetGroup;
        datasetGroup = createGroup(mainComposite, 3, NLS
                .getString("DBUtilGeneralOptionPage.DatasetGroup")); //$NON-NLS-1$
        GridData gd = (GridData) datasetGroup.getLayoutData();
        gd.horizontalSpan = 3;
        gd.horizontalAlignment = 64;
        datasetGroup.setData(gd);
        defaultReportToDatasetButton = createCheckBox(datasetGroup,
                NLS.getString("DBUtilGeneralOptionPage.DefaultReportDataset")); //$NON-NLS-1$
        // The default flag is restored before its combo exists, and its selection listener keeps
        // it in step with the checkbox from then on.
        defaultToDataset = getSettings().getBoolean(CHECKED_DEFAULT_DATASET);
        defaultReportToDatasetButton.setSelection(defaultToDataset);
        defaultReportToDatasetButton.addSelectionListener(
            new SelectionListener() {
                public void widgetSelected(SelectionEvent e) {
                    defaultToDataset = defaultReportToDatasetButton.getSelection();
                    defaultReportDatasetNameCombo.setEnabled(defaultReportToDatasetButton.getSelection());
                    setPageComplete(isPageComplete());
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                    ;
                }

            });
        // A combo is enabled only while its checkbox is ticked, and the validators skip it
        // whenever the flag is false.
        defaultReportDatasetNameCombo = createEditableCombo(datasetGroup, SCLMTeamConstants.DataSetWidthHint);
        defaultReportDatasetNameCombo.setEnabled(defaultReportToDatasetButton.getSelection());
        defaultReportDatasetNameCombo.setItems(getStoredValues(DEFAULT_REPORT_DATASET_COMBO));
        defaultReportDatasetNameCombo.addModifyListener(
                new ModifyListener() {

                    public void modifyText(ModifyEvent e) {
                        defaultReportDatasetName = defaultReportDatasetNameCombo
                                .getText();
                        setPageComplete(isPageComplete());

                    }
                });
        // The modify listener is already attached, so showing the first stored name also sets
        // defaultReportDatasetName and validates. tailoredToDataset is still false at this point,
        // so the validation returns before it would read the tailored combo, which is not built
        // yet.
        if (defaultReportDatasetNameCombo.getItemCount() > 0) {
            defaultReportDatasetNameCombo.setText(defaultReportDatasetNameCombo
                    .getItem(0));
        }
        defaultReportDatasetNameCombo.addVerifyListener(new DataSetNameVerifier());

        tailoredReportToDatasetButton = createCheckBox(datasetGroup,
                NLS.getString("DBUtilGeneralOptionPage.TailoredReportDataset")); //$NON-NLS-1$
        // The tailored checkbox is restored here, but its flag is only copied from the checkbox
        // once the combo exists.
        tailoredReportToDatasetButton.setSelection(getSettings().getBoolean(
                CHECKED_TAILOR_DATASET));
        tailoredReportToDatasetButton.addSelectionListener(
            new SelectionListener() {
                public void widgetSelected(SelectionEvent e) {
                    tailoredToDataset = tailoredReportToDatasetButton.getSelection();
                    tailoredReportDatasetNameCombo.setEnabled(tailoredReportToDatasetButton.getSelection());
                    setPageComplete(isPageComplete());
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }
            });
        tailoredReportDatasetNameCombo = createEditableCombo(datasetGroup, SCLMTeamConstants.DataSetWidthHint);
        tailoredToDataset = tailoredReportToDatasetButton.getSelection();
        tailoredReportDatasetNameCombo.setEnabled(tailoredToDataset);
        tailoredReportDatasetNameCombo.setItems(getStoredValues(TAILORED_REPORT_DATASET_COMBO));
        // The tailored combo's modify listener is attached only after this prefill, so the prefill
        // does not pass through it. tailoredReportDatasetName picks up the combo text the next
        // time validateTailoredReportDatasetName succeeds.
        if (tailoredReportDatasetNameCombo.getItemCount() > 0) {
            tailoredReportDatasetNameCombo.setText(tailoredReportDatasetNameCombo
                    .getItem(0));
        }
        tailoredReportDatasetNameCombo.addModifyListener(
                new ModifyListener() {

                    public void modifyText(ModifyEvent e) {
                        tailoredReportDatasetName = tailoredReportDatasetNameCombo
                                .getText();
                        setPageComplete(isPageComplete());

                    }
                });
        tailoredReportDatasetNameCombo.addVerifyListener(new DataSetNameVerifier());

    }

    /**
     * Adds an empty label as a spacer, then a four-column group with one row for loading options
     * and one for saving them. Each row has a checkbox, a file name field and a browse button, and
     * the field and button stay disabled until the checkbox is ticked.
     */
    private void createSaveLoadOptionComposite(Composite mainComposite) {
        createLabel(mainComposite, "");
        Group reportOptionsGroup = createGroup(mainComposite, 4, NLS
                .getString("DBUtilGeneralOptionPage.SaveLoadGroup")); //$NON-NLS-1$
        loadReportOptionsButton = createCheckBox(reportOptionsGroup, NLS
                .getString("DBUtilGeneralOptionPage.LoadReport")); //$NON-NLS-1$
        loadReportOptionsButton.addSelectionListener(
            new SelectionListener() {
                public void widgetSelected(SelectionEvent e) {
                    // Updates the load flag and enables the load widgets before validating, so the
                    // validation sees the new flag.
                    handleLoadReportOptionsSelected();
                    setPageComplete(isPageComplete());
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                    ;
                }

            });
        loadReportOptionsFileNameText = createTextField(reportOptionsGroup,
                SCLMTeamConstants.FileNameWidthHint);
        loadReportOptionsFileNameText.setEditable(true);
        loadReportOptionsFileNameText.setEnabled(false);
        loadReportOptionsFileNameText.addModifyListener(
            new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                        // Typing a name only records it; the options are read only when a file is
                        // picked with the browse button, through doLoadReportOptions.
                        reportOptionLoadFileName = loadReportOptionsFileNameText.getText();
                        setPageComplete(isPageComplete());
                }
            });


        loadReportOptionsLookupButton = new Button(reportOptionsGroup,
                SWT.PUSH);
        loadReportOptionsLookupButton.setText(NLS
                .getString("SCLM.BrowseButton")); //$NON-NLS-1$
        loadReportOptionsLookupButton.setEnabled(false);
        loadReportOptionsLookupButton.addSelectionListener(
            new SelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    FileDialog fileDlg = new FileDialog(Display.getCurrent()
                            .getActiveShell(), SWT.OPEN);
                   
                    fileDlg.setFilterExtensions(filters);
                    String reportFileName = fileDlg.open();
                   
                    // The file is loaded only when isNonEmptyString accepts the path that the
                    // dialog returned.
                    if (isNonEmptyString(reportFileName)) {
                        reportOptionLoadFileName = reportFileName;
                        doLoadReportOptions(reportFileName);
                    } 
                    setPageComplete(isPageComplete());
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                    ;
                }
            });

        saveReportOptionsButton = createCheckBox(reportOptionsGroup, NLS
                .getString("DBUtilGeneralOptionPage.SaveReport")); //$NON-NLS-1$
        saveReportOptionsButton.addSelectionListener(
            new SelectionListener() {
                public void widgetSelected(SelectionEvent e) {
                    // Handles the save checkbox inline. Besides the flag and the enabling, it puts
                    // the remembered save name back into an empty field. Example: with nothing
                    // stored, loading options from a.rpt sets reportOptionSaveFileName to a.rpt,
                    // so ticking save then shows a.rpt in the field.
                    if (saveReportOptionsButton.getSelection()) {
                        saveReportOptionsFileNameText.setEnabled(true);
                        saveReportOptionsLookupButton.setEnabled(true);
                        saveReportOptionsToFile  = true;
                        if (saveReportOptionsFileNameText != null && 
                                isEmptyString(saveReportOptionsFileNameText.getText()) &&
                                isNonEmptyString(reportOptionSaveFileName)) {                            
                            saveReportOptionsFileNameText.setText(reportOptionSaveFileName);                                
                        } 
                    } else {
                        saveReportOptionsFileNameText.setEnabled(false);
                        saveReportOptionsLookupButton.setEnabled(false);
                        saveReportOptionsToFile = false;
                    }
                    setPageComplete(isPageComplete());
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }
            });
        saveReportOptionsFileNameText = createTextField(reportOptionsGroup,
                SCLMTeamConstants.FileNameWidthHint);
        saveReportOptionsFileNameText.setEditable(true);
        // The stored name sets both the field and reportOptionSaveFileName before the modify
        // listener is attached, so no validation runs here.
        reportOptionSaveFileName = getStoredValue(SAVED_OPTIONS_FILE);
        saveReportOptionsFileNameText.setText(reportOptionSaveFileName);
        saveReportOptionsFileNameText.setEnabled(false);
        saveReportOptionsFileNameText.addModifyListener(
            new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    reportOptionSaveFileName = saveReportOptionsFileNameText.getText();
                    setPageComplete(isPageComplete());
                }
            });

        saveReportOptionsLookupButton = new Button(reportOptionsGroup,
                SWT.PUSH);
        saveReportOptionsLookupButton.setText(NLS
                .getString("SCLM.BrowseButton")); //$NON-NLS-1$
        saveReportOptionsLookupButton.setEnabled(false);
        saveReportOptionsLookupButton.addSelectionListener(
            new SelectionListener() {

                public void widgetSelected(SelectionEvent e) {    
                    FileDialog dlg = new FileDialog(Display
                                .getCurrent().getActiveShell(), SWT.SAVE);
                    dlg.setFilterExtensions(filters);
                    String reportFileName = dlg.open();
                    if (reportFileName != null) {
                        // Adds .rpt only when the chosen path has no dot at all. indexOf looks at
                        // the whole path, so a dot anywhere in it, even in a folder name, leaves
                        // the path unchanged; otherwise a path ending in weekly becomes
                        // weekly.rpt.
                        if (reportFileName.indexOf(".") == -1) {
                            reportFileName += ".rpt";
                        }
                        // Setting the text fires the field's modify listener, which records the
                        // same name.
                        saveReportOptionsFileNameText.setText(reportFileName);
                        reportOptionSaveFileName = reportFileName;
                    }
                    setPageComplete(isPageComplete());
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                    ;
                }
            });
    }
    
    /**
     * Shows the chosen file, makes it the default save target when none is set, and reads it. On
     * failure it reports the error on the page and in a dialog and clears the load name. On
     * success it passes the details to the wizard's setData, which requires the page's wizard to
     * be a DBUtilWizard.
     */
    protected void doLoadReportOptions(String reportFileName) {
        if (reportFileName != null) {
            // The text change fires the load field's listener, which records the name and
            // validates.
            loadReportOptionsFileNameText.setText(reportFileName);
            reportOptionLoadFileName = reportFileName;
            // After this, saving without naming another file targets the same file that was
            // loaded.
            if (isEmptyString(reportOptionSaveFileName)) {
                reportOptionSaveFileName = reportFileName;
            }
            DBUtilReportDetails savedDetails = DBUtilReportDetails.readData(reportOptionLoadFileName);
            if (savedDetails == null) {
                setMessage(NLS.getString("DBUtilGeneralOptionPage.FailedToLoadData"),IMessageProvider.ERROR); //$NON-NLS-1$
                MessageDialog.openError(Display.getCurrent().getActiveShell(), 
                        NLS.getString("SCLM.FileReadError"),
                        NLS.getString("DBUtilGeneralOptionPage.FailedToLoadData")); //$NON-NLS-1$
                // With the name cleared and the load checkbox still ticked,
                // validateLoadReportOption fails, so the page stays incomplete until another file
                // is given.
                loadReportOptionsFileNameText.setText("");
                reportOptionLoadFileName = "";
            } else {
                DBUtilWizard wizard = (DBUtilWizard) getWizard();
                wizard.setData(savedDetails);
            }
        }
    }
    
    /**
     * Keeps the load flag and the enabled state of the load field and button in step with the
     * checkbox.
     */
    protected void handleLoadReportOptionsSelected() {
        boolean toggle = loadReportOptionsButton.getSelection();
        loadReportOptionsFromFile = toggle;
        loadReportOptionsFileNameText.setEnabled(toggle);
        loadReportOptionsLookupButton.setEnabled(toggle);
    }

    /**
     * Does the same for the save row; the save checkbox listener in createSaveLoadOptionComposite
     * does this work inline and also refills an empty name.
     */
    protected void handleSaveReportOptionsSelected() {
        boolean toggle = saveReportOptionsButton.getSelection();
        saveReportOptionsToFile = toggle;
        saveReportOptionsFileNameText.setEnabled(toggle);
        saveReportOptionsLookupButton.setEnabled(toggle);
    }

    
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
     */

    public boolean isPageComplete() {
        // Validating also sets the page message, so every listener that calls this updates both
        // the Finish state and the message shown.
        if (validateAllFields()) {
            return true;
        }
        return false;
    }

    /**
     * Validates again and, only on success, stores the report names, output type, project,
     * directory, dataset names, checkbox states and save file name as settings, then calls
     * saveDialogSettings. When validation fails nothing is stored and false is returned.
     */
    public boolean finish() {
        if (validateAllFields()) {
            // Adds the current name only when the combo lacks it, so the stored list gets no
            // duplicates.
            if (reportNameCombo.indexOf(reportName) < 0) {
                addItem(reportNameCombo,reportName);
            }
            getSettings().put(REPORT_NAME_COMBO, reportNameCombo.getItems());
            getSettings().put(OUTPUT_LOCATION_TYPE, outputLocationType());
            IProject proj = getSelectedProject();
            if (proj != null) {
                getSettings().put(STORED_ECLIPSE_PROJECT_NAME, proj.getName());
            } else {
                // An empty name is stored when no project is resolved, so the project field opens
                // empty next time.
                getSettings().put(STORED_ECLIPSE_PROJECT_NAME, ""); //$NON-NLS-1$
            }
            getSettings().put(STORED_EXTERNAL_DIRECTORY, getSelectedLocation());
            // Adds only non-empty names the combo lacks. After a successful validation with the
            // checkbox ticked the name is trimmed and uppercased, so typing " abc.def " stores
            // ABC.DEF.
            if (isNonEmptyString(defaultReportDatasetName) && 
                    defaultReportDatasetNameCombo.indexOf(defaultReportDatasetName) < 0) {
                addItem(defaultReportDatasetNameCombo,defaultReportDatasetName);
            }
            getSettings().put( DEFAULT_REPORT_DATASET_COMBO,
                    defaultReportDatasetNameCombo.getItems() );
            if (isNonEmptyString(tailoredReportDatasetName) && 
                    tailoredReportDatasetNameCombo.indexOf(tailoredReportDatasetName) < 0) {
                addItem(tailoredReportDatasetNameCombo,tailoredReportDatasetName);
            }
            getSettings().put( TAILORED_REPORT_DATASET_COMBO, tailoredReportDatasetNameCombo.getItems() );
            getSettings().put(CHECKED_DEFAULT_DATASET, defaultReportToDatasetButton.getSelection());
            getSettings().put(CHECKED_TAILOR_DATASET , tailoredReportToDatasetButton.getSelection());
            getSettings().put(SAVED_OPTIONS_FILE, saveReportOptionsFileNameText.getText());
            saveDialogSettings();
            return true;
        }
        return false;
    }

    /**
     * Returns the existing project named by the last segment of the text, or null after setting an
     * error message. Example: "a/b/MyProj" is checked as "MyProj". The name must first pass the
     * workspace's project-name check, and the project must then also exist.
     */
    protected IProject isValidProjectName(String rawName) {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IPath projPath = new Path(rawName);
        String projName = projPath.lastSegment();
        IStatus nameStatus = workspace.validateName(projName, IResource.PROJECT);
        if (!nameStatus.isOK()) {
            setMessage(NLS.getFormattedString(
                    "DBUtilGeneralOptionPage.NoEclipseProject", rawName), //$NON-NLS-1$
                    IMessageProvider.ERROR);
            return null;
        } 
        IProject proj = workspace.getRoot().getProject(projName);
                if (proj != null && proj.exists()) {
                    return proj;
        }
        setMessage(NLS.getFormattedString(
                "DBUtilGeneralOptionPage.NoEclipseProject", rawName), //$NON-NLS-1$
                IMessageProvider.ERROR);
        return null;
    }

    
    

    /**
     * Runs the validators in a fixed order and stops at the first failure, so the message left on
     * the page is that validator's. Each validator that passes resets the message to the
     * description. The last check requires dataset output when dataset-only is chosen. Example:
     * dataset-only with both dataset checkboxes clear gives !(false || false) = true, so the
     * required-dataset error is set and false is returned.
     */
    private boolean validateAllFields() {
        if (!validateReportName()) {
            return false;
        }
        if (!validateReportDestination()) {
            return false;
        }
        if (!validateLoadReportOption()) {
            return false;
        }
        if (!validateSaveReportOption()) {
            return false;
        }
        if (!validateDefaultReportDatasetName()) {
            return false;
        }
        if (!validateTailoredReportDatasetName()) {
            return false;
        }
        if (datasetOnlyButton.getSelection() && 
            
                (!(defaultToDataset || tailoredToDataset) || 
                
                !(validateDefaultReportDatasetName() || validateTailoredReportDatasetName()))) {
            setMessage(NLS
                    .getString("DBUtilGeneralOptionPage.OutputDatasetRequired"), //$NON-NLS-1$
                    IMessageProvider.ERROR);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Rejects a blank name and stores the trimmed text. Example: "  Q1  " becomes "Q1", while "
     * " fails with the invalid-name message.
     */
    private boolean validateReportName() {
        String currentValue = reportNameCombo.getText().trim();
        if (currentValue.length() == 0)  {
            setMessage(NLS
                    .getString("DBUtilGeneralOptionPage.InvalidReportName"), //$NON-NLS-1$
                    IMessageProvider.ERROR);
            return false;
        }
        // Setting a message without a type clears the error state and shows the page description
        // again.
        setMessage(this.getDescription());
        reportName = currentValue;
        return true;

    }

    /**
     * Checks only the chosen destination. For a project it resolves the field text again, and the
     * generic invalid-project message then replaces the one set by isValidProjectName. For a
     * directory it checks only the syntax of selectedLocation. Dataset-only always passes here and
     * is checked at the end of validateAllFields.
     */
    private boolean validateReportDestination() {
        if (outputLocation.equals(ECLIPSE_PROJECT)) {
            String projName = eclipseProjectNameText.getText();
            IProject proj = isValidProjectName(projName);
            if (proj == null) {
                setMessage(NLS
                        .getString("DBUtilGeneralOptionPage.InvalidEclipseProj"), //$NON-NLS-1$
                        IMessageProvider.ERROR);
                return false;
            }
            setMessage(this.getDescription());
            return true;
        } 
        if (outputLocation.equals(LOCAL_DIRECTORY)) {
            if (!isValidPath(selectedLocation)) {
                setMessage(NLS
                        .getString("DBUtilGeneralOptionPage.InvalidLocalFileLoc"), //$NON-NLS-1$
                        IMessageProvider.ERROR);
                return false;
            }
            setMessage(this.getDescription());
            return true;
        } 
        setMessage(this.getDescription());
        return true;
    }
    
    protected boolean isValidFilename(String name, boolean mustExist) {
        if (isEmptyString(name) ) {
            return false;
        }
        // only checks that a name was given
        return true;
    }

    /**
     * IPath.isValidPath checks only whether the text forms a legal path; it does not look for a
     * directory on disk. The empty Path is just the object used to call it.
     */
    public boolean isValidPath(String pathName) {
        IPath path = new Path("");
        return path.isValidPath(pathName);
    }

    /**
     * Checks the load name only while the load checkbox is ticked; otherwise it always passes.
     */
    private boolean validateLoadReportOption() {
        if (loadReportOptionsFromFile) {
            if (!isValidFilename(reportOptionLoadFileName, true)) {
               setMessage(NLS
                        .getString("DBUtilGeneralOptionPage.InvalidLoadOptions"), //$NON-NLS-1$
                        IMessageProvider.ERROR);
                return false;
            }
            setMessage(this.getDescription());
            return true;
        }
        return true;
    }

    /**
     * Checks the save name only while the save checkbox is ticked, and only for being non-empty.
     */
    private boolean validateSaveReportOption() {
        if (saveReportOptionsToFile) {
            if (!isValidFilename(reportOptionSaveFileName, false)) {
                setMessage(NLS
                        .getString("DBUtilGeneralOptionPage.InvalidSaveOptions"), //$NON-NLS-1$
                        IMessageProvider.ERROR);
                return false;
            }
            setMessage(this.getDescription());
            return true;
        }
        return true;
    }

    /**
     * Trims and uppercases the combo text, then requires a non-empty name that InputValidator
     * accepts and that has at least two qualifiers. The normalized form is stored, so " sys1.rpt "
     * becomes "SYS1.RPT". A clear checkbox passes without reading the combo.
     */
    private boolean validateDefaultReportDatasetName() {
        if (!defaultToDataset) return true;
            String value = defaultReportDatasetNameCombo.getText().trim().toUpperCase();
            if (value.length() == 0 || !(InputValidator.validateDatasetName(value)) ) {
                setMessage(NLS
                        .getString("DBUtilGeneralOptionPage.InvlidDefaultReportDatasetName"), //$NON-NLS-1$
                        IMessageProvider.ERROR);
                return false;
            }
            // validateDataSetName sets its own qualifier message, so none is set here.
            if (!validateDataSetName(value)) return false;
            defaultReportDatasetName = value;
            setMessage(this.getDescription());
            return true;
    }

    /**
     * Follows the same rules as the default dataset check, for the tailored combo and flag.
     */
    private boolean validateTailoredReportDatasetName() {
        if (!tailoredToDataset) return true;
            String value = tailoredReportDatasetNameCombo.getText().trim().toUpperCase();
            if (value.length() == 0 || !(InputValidator.validateDatasetName(value)) ) {
                setMessage(NLS
                        .getString("DBUtilGeneralOptionPage.InvlidTailoredReportDatasetName"), //$NON-NLS-1$
                        IMessageProvider.ERROR);
                return false;
            }
            if (!validateDataSetName(value)) return false;
            tailoredReportDatasetName = value;
            setMessage(this.getDescription());
            return true;
    }

    /**
     * Requires at least two dot-separated qualifiers and no trailing dot. Examples: "ABC" splits
     * into 1 part and fails; "ABC.DEF" gives 2 parts and ends in F, so it passes. "ABC.DEF." also
     * splits into 2 parts, because split drops trailing empty strings, so the last-character test
     * is what rejects it. Callers reject empty text first, so substring never gets a negative
     * index.
     */
    private boolean validateDataSetName(String value) {
        if (!(2 <= value.split("\\.").length && 
                (!(value.substring(value.length() - 1 ).equalsIgnoreCase(".")))) ) {
            setMessage(NLS
                    .getString("DBUtilGeneralOptionPage.DataSetNameQualifiers"), //$NON-NLS-1$
                    IMessageProvider.ERROR);
                    return false;
        }
        return true;

    }

    /**
     * @return the reportName
     */
    public String getReportName() {
        return reportName;
    }

    /**
     * @return the outputLocation
     */
    public String outputLocationType() {
        // Returns one of the EP, LD or DS codes; finish stores the same value.
        return outputLocation;
    }

    /**
     * @return the selectedProject
     */
    public IProject getSelectedProject() {
        // The project field's modify listener and the browse dialog keep this up to date, and it
        // is null whenever the typed name does not resolve.
        return selectedProject;
    }

    /**
     * @return the selectedLocation
     */
    public String getSelectedLocation() {
        return selectedLocation;
    }

    /**
     * @return the loadReportOptionsFromFile
     */
    public boolean loadReportOptionsFromFile() {
        return loadReportOptionsFromFile;
    }

    /**
     * @return the reportOptionLoadFileName
     */
    public String getReportOptionLoadFileName() {
        // Null before any input, and empty after a load that failed.
        return reportOptionLoadFileName;
    }

    /**
     * @return the saveReportOptionsToFile
     */
    public boolean saveReportOptionsToFile() {
        return saveReportOptionsToFile;
    }


    /**
     * @return the reportOptionSaveFileName*/
    
    public String getReportOptionSaveFileName() {
        return reportOptionSaveFileName;
    }
 
    public boolean defaultReportToDataset() {
        return defaultToDataset;
    }

    /**
     * @return the defaultReportDatasetName
     */
     
    public String defaultReportOutputDatasetName() {
        // After a successful validation with the checkbox ticked this holds the trimmed,
        // uppercased name; otherwise it holds the raw combo text or the empty initial value.
        return defaultReportDatasetName;
    }
   
   
    /**
     * @return the  tailoredToDataset */
    
    public boolean tailoredReportToDataset() {
        return tailoredToDataset;
    }
    
    /**
     * @return the  tailoredReportDatasetName */
    
    public String tailoredReportOutputDatasetName() {
        // Updated by the tailored combo's modify listener, and normalized the same way when its
        // validation succeeds.
        return tailoredReportDatasetName;
    }
    
   
}
