/*
 * Builds the export page from three parts: a row of radio buttons, a destination directory combo
 * with a browse button, and option checkboxes. Each radio button comes from one registered
 * selection-control factory and is paired with a panel holding that factory's control. Only the
 * panel of the checked radio is shown, and its control is held in currentSelectionControl, which
 * validation, the overwrite check and finish all read. On finish the page validates both groups
 * and asks before replacing existing jars named after the selected project or its shared
 * references. It then saves dirty editors and the destination history, and runs SCAApplication
 * packaging in a forked runnable whose status decides the result. The destination history is kept
 * in dialog settings under the preference page id.
 */
package com.ibm.etools.sca.internal.ui.packaging.wizard;

import com.ibm.etools.sca.internal.core.componentcore.reader.SCAReferenceReader;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.packaging.SCAApplication;
import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControl;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControlFactory;
import com.ibm.etools.sca.internal.ui.controls.common.registry.SelectionControlFactoryRegistry;
import com.ibm.etools.sca.internal.ui.controls.common.registry.SelectionControlObject;
import com.ibm.etools.sca.internal.ui.preferences.ImportExportPreferences;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.dialogs.WizardExportResourcesPage;

public class ArchiveExportPage extends WizardExportResourcesPage {

  /**
   * Holds the destination directory path and, in its drop-down, the saved history; its text is
   * trimmed wherever it is read.
   */
  protected Combo destinationNameField;

  protected Button destinationBrowseButton;

  protected Button exportCompositeDiagramFilesCheckbox;

  protected Button overwriteExistingFilesCheckbox;

  protected Button useArchiveCompressionCheckbox;

  protected Button exportSourceCodeCheckbox;

  protected Link preferencePageLink;

  private IStructuredSelection initialResourceSelection;

  private ImportExportPreferences importExportPrefs;

  /**
   * Maps each radio button to the panel that hosts its contributed control; filled in
   * createSCAResourcesGroup.
   */
  private Map<Object, Composite> contributedControls;

  /**
   * Maps the same radio buttons to their selection controls, so a checked button leads straight to
   * its control.
   */
  private Map<Object, ISelectionControl> selectionControls;

  /**
   * The control of the checked radio; it is set to the first registry entry at creation and
   * dereferenced by validation, preselection and finish.
   */
  private ISelectionControl currentSelectionControl;

  private String INFOPOP_SCA_EXPORT_WIZARD = "com.ibm.etools.sca.ui.SCA_EXPORT_WIZARD"; //$NON-NLS-1$

  /**
   * Used both as the id of the preference page the link opens and as the dialog-settings key for
   * the destination history.
   */
  private static String PREFERENCE_PAGE = "com.ibm.etools.sca.ui.preferences.importExportPreferencePage"; //$NON-NLS-1$

  private static String ICON_PATH = "icons/exportzip_wiz.png"; //$NON-NLS-1$

  protected ArchiveExportPage(String name, IStructuredSelection selection) {
    super(name, selection);
    initialResourceSelection = selection;
    // These preferences seed the initial state of every option checkbox.
    importExportPrefs = new ImportExportPreferences();
    setTitle(Messages.SCA_ARCHIVE_EXPORT_TITLE);
    setDescription(Messages.SCA_ARCHIVE_EXPORT_DESCRIPTION_TEXT);
  }

  public ArchiveExportPage(IStructuredSelection selection) {
    this("archiveFileExportPage1", selection);
  }

  /**
   * Builds the page without calling the inherited layout, so the base class's own resource tree is
   * never created.
   */
  public void createControl(Composite parent) {
    initializeDialogUnits(parent);
    Composite workArea = new Composite(parent, SWT.NONE);

    PlatformUI.getWorkbench().getHelpSystem().setHelp(workArea, INFOPOP_SCA_EXPORT_WIZARD);

    workArea.setLayout(new GridLayout());
    workArea.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
    workArea.setSize(workArea.computeSize(SWT.DEFAULT, SWT.DEFAULT));
    workArea.setFont(parent.getFont());

    createSCAResourcesGroup(workArea);
    createDestinationGroup(workArea);
    createArchiveExportOptionsGroup(workArea);

    // Both calls must come after the groups exist: history restore fills destinationNameField, and
    // preselection uses currentSelectionControl.
    restoreWidgetValues();
    setupBasedOnInitialSelections();

    setControl(workArea);
    setErrorMessage(null);

    PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.sca.ui.IMPORTEXPORT_PREFERENCES");
  }

  /**
   * Each selected project is selected in the current control. A selected sca-contribution.xml file
   * selects its owning project and ends the walk. Other resource types are skipped, and every
   * element is cast to IResource.
   */
  protected void setupBasedOnInitialSelections() {
    if (initialResourceSelection == null)
      return;

    for (Iterator<?> i = initialResourceSelection.iterator(); i.hasNext();) {
      IResource sel = (IResource) i.next();

      if (sel.getType() == IResource.PROJECT) {
        currentSelectionControl.select(sel);
        continue;
      }
      if (sel.getType() == IResource.FILE && sel.getName().equals("sca-contribution.xml")) {
        currentSelectionControl.select(sel.getProject());
        return;
      }
    }
  }

  /**
   * The maps are recreated here, so both are filled only by this method.
   */
  protected void createSCAResourcesGroup(Composite parent) {
    contributedControls = new HashMap<Object, Composite>();
    selectionControls = new HashMap<Object, ISelectionControl>();
    final Group group = new Group(parent, SWT.NONE);
    group.setText(Messages.SCA_EXPORT_BY_MESSAGE);
    group.setLayoutData(new GridData(GridData.FILL_BOTH));

    // SWT fires this for the radio being cleared as well as the one being checked; only the
    // checked one passes the first test.
    SelectionListener buttonListener = new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        Button source = (Button) e.widget;

        if (!source.getSelection())
          return;
 
        Control[] sourceGroupChildren = group.getChildren();
        // Every child of the group is a radio registered below, so the map lookup finds a panel.
        // Setting exclude on hidden panels keeps them from taking layout space.
        for(Control control: sourceGroupChildren) {
          boolean select = source.equals(control);
          Composite actionGroup = contributedControls.get(control);
          GridData gd = (GridData) actionGroup.getLayoutData();
          gd.exclude = !select;
          actionGroup.setVisible(select);
          
          if (select) {
            currentSelectionControl = selectionControls.get(source);
          }
          actionGroup.getParent().layout();
        }
        
        // The same initial selection is reapplied so the newly shown control starts with the
        // workbench selection too.
        setupBasedOnInitialSelections();
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);
      }
    };

    // A check change in any contributed control triggers the inherited enablement update, which
    // revalidates the page.
    ICheckStateListener changedListener = new ICheckStateListener() {
      public void checkStateChanged(CheckStateChangedEvent event) {
        updateWidgetEnablements();
      }
    };

    boolean first = true;
    SelectionControlFactoryRegistry reg = SelectionControlFactoryRegistry.getInstance();
    List<SelectionControlObject> selectionControlObjects = reg.getSelectionControlObjects();
    int length = selectionControlObjects.size();
    // There is one equal-width column per factory, so all radio buttons sit in a single row.
    group.setLayout(new GridLayout(length, true));

    // The panels hang under parent, not the group, so they appear below the radio row.
    Composite selectionArea = new Composite(parent, SWT.NO_BACKGROUND);
    selectionArea.setLayout(new GridLayout());
    selectionArea.setSize(selectionArea.computeSize(SWT.DEFAULT, SWT.DEFAULT, false));
    GridData sgd = new GridData(GridData.FILL_BOTH);
    selectionArea.setLayoutData(sgd);

    for (SelectionControlObject object : selectionControlObjects) {
      Button button = new Button(group, SWT.RADIO);
      String name = object.getArtifactName();
      button.setText(name);
      button.addSelectionListener(buttonListener);
      button.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL));

      Composite actionGroup = new Composite(selectionArea, SWT.NONE);
      actionGroup.setLayout(new GridLayout());
      actionGroup.setSize(actionGroup.computeSize(SWT.DEFAULT, SWT.DEFAULT, false));
      GridData gd = new GridData(GridData.FILL_BOTH);
      actionGroup.setLayoutData(gd);
      ISelectionControlFactory factory = object.getFactory();
      ISelectionControl selectionControl = factory.create(actionGroup, Messages.SCA_ARCHIVE_EXPORT_DESCRIPTION_TEXT, null);

      selectionControl.initialize();
      selectionControl.addListenerObject(changedListener);

      // Only the first entry starts visible and included in layout; the others stay excluded until
      // their radio is chosen.
      gd.exclude = !first;
      selectionControl.setVisible(first);
      actionGroup.layout();
      
      // The first registry entry becomes the checked radio and the current control.
      if (first) {
        button.setSelection(first);
        first = false;
        currentSelectionControl = selectionControl;
      }
      
      // Both maps are keyed by the same button, which the radio listener relies on.
      contributedControls.put(button, actionGroup);
      selectionControls.put(button, selectionControl);
    }
  }

  protected void createArchiveExportOptionsGroup(Composite parent) {
    Group group = new Group(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    group.setLayout(layout);
    group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    group.setText(Messages.SCA_ARCHIVE_OPTIONS_GROUP_TITLE);
    group.setFont(parent.getFont());

    createArchiveExportOptionsGroupButtons(group);
  }

  protected void createArchiveExportOptionsGroupButtons(Group cartOptionsGroup) {
    Font font = cartOptionsGroup.getFont();
    
   // Two equal columns: compression, overwrite and source code on the left, and the additional
   // options from the overridable method on the right.
   cartOptionsGroup.setLayout(new GridLayout(2, true));
    
    Composite topPart = new Composite(cartOptionsGroup, SWT.NONE);
    topPart.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false));
    topPart.setLayout(new GridLayout(1, true));
    
    useArchiveCompressionCheckbox = new Button(topPart, SWT.LEFT | SWT.CHECK);
    useArchiveCompressionCheckbox.setText(Messages.SCA_COMPRESS_ARCHIVE_CHECKBOX_TEXT);
    useArchiveCompressionCheckbox.setFont(font);
    useArchiveCompressionCheckbox.setSelection(importExportPrefs.getCompressArchivePref());

    overwriteExistingFilesCheckbox = new Button(topPart, SWT.CHECK | SWT.LEFT);
    overwriteExistingFilesCheckbox.setText(Messages.SCA_OVERWRITE_FILES_WITHOUT_WARNING_LABEL_TEXT);
    overwriteExistingFilesCheckbox.setFont(font);
    overwriteExistingFilesCheckbox.setSelection(importExportPrefs.getOverwriteArchiveWithoutWarningPref());

    exportSourceCodeCheckbox = new Button(topPart, SWT.CHECK | SWT.LEFT);
    exportSourceCodeCheckbox.setText(Messages.SCA_EXPORT_SOURCE_CHECKBOX_TEXT);
    exportSourceCodeCheckbox.setFont(font);
    exportSourceCodeCheckbox.setSelection(importExportPrefs.getExportSourceCodePref());

    Composite bottomPart = new Composite(cartOptionsGroup, SWT.NONE);
    bottomPart.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false));
    bottomPart.setLayout(new GridLayout(1, true));
    createAdditionalExportOptions(bottomPart, font);
  }

  protected void createAdditionalExportOptions(Composite parent, Font font) {
    exportCompositeDiagramFilesCheckbox = new Button(parent, SWT.CHECK | SWT.LEFT);
    exportCompositeDiagramFilesCheckbox.setText(Messages.SCA_EXPORT_COMPOSITE_FILES_MESSAGE);
    exportCompositeDiagramFilesCheckbox.setFont(font);
    exportCompositeDiagramFilesCheckbox.setSelection(importExportPrefs.getExportDiagramFilesPref());

    preferencePageLink = new Link(parent, SWT.NONE);
    preferencePageLink.setText(Messages.SCA_EXPORT_ARCHIVE_WIZARD_PREF_PAGE_LINK);
    preferencePageLink.setEnabled(true);
    // The link only opens the import/export preference page; the checkbox states already shown
    // here are not reloaded afterwards.
    preferencePageLink.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        openImportExportPreferencePage();
      }
    });
  }
  
  private void openImportExportPreferencePage() {
    // The page id is also passed as the display filter, so the dialog shows only that one page.
    PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(getShell(),
      PREFERENCE_PAGE, new String[]{PREFERENCE_PAGE}, null);
    dialog.open();
  }
  
  /**
   * The page itself is registered as a Modify and Selection listener on the combo and browse
   * button, but does nothing here; the dedicated listeners do the work.
   */
  public void handleEvent(Event event) {
  }

  /**
   * Creates the extraction destination specification group with its labels,
   * entry field and browse button.
   */
  protected void createDestinationGroup(Composite parent) {
    Font font = parent.getFont();

    // destination specification group
    Composite destinationSelectionGroup = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    // Three columns: label, combo and browse button.
    layout.numColumns = 3;
    destinationSelectionGroup.setLayout(layout);
    destinationSelectionGroup.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
    destinationSelectionGroup.setFont(font);

    Label destinationLabel = new Label(destinationSelectionGroup, SWT.NONE);
    destinationLabel.setText(Messages.SCA_TO_ARCHIVE_NAME_LABEL_TEXT);
    destinationLabel.setFont(font);

    // destination name entry field
    destinationNameField = new Combo(destinationSelectionGroup, SWT.SINGLE | SWT.BORDER);
    destinationNameField.addListener(SWT.Modify, this);
    destinationNameField.addListener(SWT.Selection, this);

    GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL);
    data.widthHint = 250;
    destinationNameField.setLayoutData(data);
    destinationNameField.setFont(font);
    // Revalidates the destination on every edit, including text set by restoreWidgetValues and by
    // the browse dialog.
    destinationNameField.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        handleDestinationTextfieldModified();
      }
    });

    // destination browse button
    destinationBrowseButton = new Button(destinationSelectionGroup, SWT.PUSH);
    destinationBrowseButton.setText(Messages.SCA_BROWSE_BUTTON_TEXT);
    destinationBrowseButton.addListener(SWT.Selection, this);
    SelectionListener listener = new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        handleDestinationBrowseButtonPressed();
      }
    };
    destinationBrowseButton.addSelectionListener(listener);
    destinationBrowseButton.setFont(font);
    setButtonLayoutData(destinationBrowseButton);

    // An empty label placed in parent between the destination row and the options group.
    Label optionsSpacerPlaceholder = new Label(parent, SWT.NONE);
  }

  /**
   * The destination widget has been modified.
   */
  protected void handleDestinationTextfieldModified() {
    // Only the destination is checked here, so the page can be marked complete while nothing is
    // selected; finish checks the source again.
    if (validateDestinationGroup()) {
      setErrorMessage(null);
      setPageComplete(true);
    } else {
      setErrorMessage(Messages.SCA_DESTINATION_ARCHIVE_NAME_REQUIRED_MESSAGE);
      setPageComplete(false);
      destinationNameField.setFocus();
    }
  }

  /**
   * Handle the button pressed event for the destination specification group
   */
  protected void handleDestinationBrowseButtonPressed() {
    // A directory is chosen, not a file; the archive names come from the packaging step.
    DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.SAVE);
    dialog.setText(Messages.SCA_EXPORT_TO_ARCHIVE_FILE_MESSAGE);
    String currentSourceString = destinationNameField.getText().trim();
    // Example: "/tmp/out/x" gives the filter path "/tmp/out"; with no separator the dialog opens
    // at its default location.
    int lastSeparatorIndex = currentSourceString.lastIndexOf(File.separator);
    if (lastSeparatorIndex != -1) {
      dialog.setFilterPath(currentSourceString.substring(0, lastSeparatorIndex));
    }

    String selectedFileName = dialog.open();
    // On cancel open returns null and the field is left as it was; otherwise setText triggers the
    // modify listener's validation.
    if (selectedFileName != null) {
      setErrorMessage(null);
      destinationNameField.setText(selectedFileName);
    }
  }

  public boolean finish() {
    // Both checks set the error message and page state themselves when they fail.
    if (!(validateSourceGroup() && validateDestinationGroup()))
      return false;

    List<ISCAArtifact<?>> artifacts = null;
    IProject project = null;
    ISCAProject scaproject = null;
    boolean attemptOverwrite = false;
    try {
      // False when nothing is selected or the user declines overwriting; the wizard then stays
      // open.
      attemptOverwrite = checkFilesInDirectory();
      if (!attemptOverwrite) {
        return false;
      }
      artifacts = currentSelectionControl.getSelectedArtifacts();
      // Only the first artifact's parent is used to resolve the SCA project, which gates the whole
      // export.
      project = artifacts.get(0).getParent();
      scaproject = SCAModelManager.createProject(project);
      if (scaproject == null)
        return false;

      // Editors are saved first so the archive holds their current content. History is saved
      // before packaging, so it is kept even if packaging fails.
      saveDirtyEditors();
      saveWidgetValues();

      // attemptOverwrite is always true here, since false returned earlier, so packaging is always
      // told to overwrite.
      IStatus status = runPackaging(artifacts, attemptOverwrite);
      if (status.isOK()) {
        return true;
      } else {
        displayErrorDialog(Messages.SCA_ARCHIVE_EXPORT_ERROR);
        return false;
      }
    } catch (Exception e) {
      if (Trace.EXPORT) {
        Activator.getTrace().trace(null, "Can not export the project " + project, e);
      }
      displayErrorDialog(Messages.SCA_ARCHIVE_EXPORT_ERROR);
    }
    return false;
  }

  /**
   * Returns true to proceed. A checked overwrite box skips the scan, and an empty selection stops
   * the export.
   */
  private boolean checkFilesInDirectory() {
    if (overwriteExistingFilesCheckbox.getSelection()) {
      return true;
    }
    List<Object> resources = currentSelectionControl.getSelected();
    if (resources.size() == 0) {
      return false;
    }
    
    String sourceString = destinationNameField.getText().trim();
    File sourceDir = new File(sourceString);
    // The first selected item is cast to IProject; its shared project references plus the project
    // itself form the names to look for.
    IProject sourceProject = (IProject) resources.get(0);
    SCAReferenceReader reader = new SCAReferenceReader(sourceProject);
    List<IProject> projects = reader.getAllSharedProjectReferences();
    projects.add(sourceProject);

    boolean warnUser = false;
    String[] files = sourceDir.list();
    if (files.length == 0)
      return true;
    // Example: project "Calc" referencing shared project "Util", with "Util.jar" in the
    // destination, sets warnUser and ends both loops.
    for (String filename : files) {
      for (IProject project : projects) {
        String projectName = project.getName();
        if (filename.equals(projectName + ".jar")) {
          warnUser = true;
          break;
        }
      }
      if (warnUser)
        break;
    }
    if (warnUser) {
      if (queryYesNoQuestion(Messages.SCA_TARGET_FILE_ALREADY_EXISTS_WARNING_MESSAGE)) {
        // On yes the overwrite box is checked, so later finish attempts on this page skip the
        // prompt.
        overwriteExistingFilesCheckbox.setSelection(true);
        return true;
      }
      else
        return false;
    }

    return true;
  }

  private IStatus runPackaging(List<ISCAArtifact<?>> items, boolean attemptOverwrite) throws Exception {
    // These option keys are what SCAApplication receives; the checkbox values are read at finish
    // time, not from preferences.
    Map<Object, Object> options = new HashMap<Object, Object>();
    String desitinationString = destinationNameField.getText().trim();
    options.put("include.composite.diagrams", exportCompositeDiagramFilesCheckbox.getSelection());
    options.put("compress.archive", useArchiveCompressionCheckbox.getSelection());
    options.put("overwrite.existing.archives", attemptOverwrite);
    options.put("include.source.code", exportSourceCodeCheckbox.getSelection());
    SCAApplication application = new SCAApplication(items, desitinationString, options);

    ExportRunnable runnable = new ExportRunnable(application);
    // Forked and cancelable; this blocks until the runnable ends, and the status is read only
    // afterwards.
    getContainer().run(true, true, runnable);
    IStatus status = runnable.getStatus();
    return status;
  }

  /**
   * Ensure that the target directory is valid
   */
  protected boolean ensureTargetIsValid() {
    String targetPathString = destinationNameField.getText().trim();
    File targetPath = new File(targetPathString);
    if (!ensureTargetIsValid(targetPath)) {
      return false;
    }
    return true;
  }

  /**
   * Ensure that the target file specifier represents a valid file path
   */
  protected boolean ensureTargetIsValid(File targetDirectory) {
    // The path must be an existing directory that can be written to. A missing path or a plain
    // file also moves focus to the field, while a read-only directory fails without moving focus.
    if (targetDirectory.exists() && targetDirectory.isDirectory()) {
      if (targetDirectory.exists() && targetDirectory.canWrite()) {
        return true;
      }
    } else {
      destinationNameField.setFocus();
    }
    return false;
  }

  public Image getImage() {
    // Each call creates a new SWT Image from the descriptor.
    return Activator.getImageDescriptor(ICON_PATH).createImage();
  }

  protected boolean validateSourceGroup() {
    // Asks the visible selection control whether anything is selected; otherwise marks the page
    // incomplete with an error.
    if (!currentSelectionControl.isNothingSelected()) {
      return true;
    }
    setPageComplete(false);
    setErrorMessage(Messages.SCA_EXPORT_SELECT_FROM_TREE);
    return false;
  }

  protected boolean validateDestinationGroup() {
    if (ensureTargetIsValid()) {
      return true;
    }

    setErrorMessage(Messages.SCA_DESTINATION_ARCHIVE_NAME_REQUIRED_MESSAGE);
    setPageComplete(false);
    destinationNameField.setFocus();
    return false;
  }

  /**
   * Updates page completion state
   */
  protected void updatePageCompletion() {
    boolean pageComplete = determinePageCompletion();
    setPageComplete(pageComplete);
    if (pageComplete) {
      setErrorMessage(null);
    }
  }

  /**
   * Determines page completion
   */
  protected boolean determinePageCompletion() {
    // Thanks to short-circuit evaluation the destination is not checked when the source fails, so
    // only the source error shows.
    boolean complete = validateSourceGroup() && validateDestinationGroup();

    // Avoid draw flicker by clearing error message
    // if all is OK.
    if (complete) {
      setErrorMessage(null);
    }

    return complete;
  }

  protected void internalSaveWidgetValues() {
    IDialogSettings settings = getDialogSettings();
    if (settings != null) {
      // update directory names history
      String[] fullPathsToAchiveFilesnames = settings.getArray(PREFERENCE_PAGE);
      if (fullPathsToAchiveFilesnames == null)
        fullPathsToAchiveFilesnames = new String[0];

      fullPathsToAchiveFilesnames = addToHistory(fullPathsToAchiveFilesnames, destinationNameField.getText());
      settings.put(PREFERENCE_PAGE, fullPathsToAchiveFilesnames);
    }
  }

  protected void restoreWidgetValues() {
    IDialogSettings settings = getDialogSettings();
    if (settings != null) {
      String[] directoryNames = settings.getArray(PREFERENCE_PAGE);
      if (directoryNames == null || directoryNames.length == 0)
        return;

      // The first stored path becomes the field text, which fires validation, and every entry
      // fills the drop-down.
      destinationNameField.setText(directoryNames[0]);

      for (int i = 0; i < directoryNames.length; i++) {
        destinationNameField.add(directoryNames[i]);
      }
    }
  }

  /**
   * Runs packaging on the container's worker thread. A CoreException is turned into the stored
   * status, so finish can report it through the status check instead of the catch block.
   */
  private class ExportRunnable implements IRunnableWithProgress {
    IStatus status;

    SCAApplication application;

    public ExportRunnable(SCAApplication application) {
      this.application = application;
    }

    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
      try {
        status = application.packageApplication(monitor);
      } catch (CoreException e) {
        status = e.getStatus();
        if (Trace.EXPORT) {
          Activator.getTrace().trace(null, "Can't create archives", e);
        }
      }
    }

    public IStatus getStatus() {
      return status;
    }
  }

}
