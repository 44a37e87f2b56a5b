package com.ibm.etools.mft.navigator.quickstart.fromexistingmessageset;

import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.mft.quickstartwizards.QuickstartwizardsPlugin;
import com.ibm.etools.mft.navigator.UIMnemonics;
import com.ibm.etools.mft.quickstartwizards.quickstartbasic.QuickStartBasicWizardPage1;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

public class QuickStartFromExistingMessageSetWizardPage1 extends WizardPage {

  private QuickStartFromExistingMessageSetWizard fWizard = null;
  private QuickStartBasicWizardPage1 fNextPage = null;

  protected Button fZippedMessageSetRadioButton = null;
  protected Button fCreateNewMessageSetBasedOnExistingRadioButton = null;
  protected Button fPreviousRadioButtonSelected = null;

  protected Text fMessagesetZipFileName = null;
  protected Button fZipFileBrowseButton = null;
  protected Combo fZippedMessageSetCombo = null;
  protected TreeViewer fSourceFileViewer = null;

  protected java.util.List fExistingMSets = new java.util.ArrayList();

  protected Combo fBaseMSetCombo = null;

  protected IWorkspace fWorkspace = null;
  protected IWorkspaceRoot fWorkspaceRoot = null;
  protected Label fFromZipFileLabel = null;
  protected Label fMessageSetLabel = null;

  private Label fBaseMessageSetLabel = null;

  // Paths of the message sets in the zip file, as stored in the zip (without the messageSet.mset segment)
  private IPath[] fOriginalZippedMessagesetNames = null;

  private String ZIP_FILE_EXTENSION = "zip";

  public QuickStartFromExistingMessageSetWizardPage1() {
    super("quickstartfromexistingmessageset1", QuickStartWizardsMessages.getString("QuickStartWizardBasic.descriptionTitle"), //$NON-NLS-1$
        QuickstartwizardsPlugin.getImageDescriptor("icons/full/wizban/quickstartmset_wizban.gif")); //$NON-NLS-1$
    setDescription(QuickStartWizardsMessages.getString("QuickStartWizardFromExistingMessageSet.description")); //$NON-NLS-1$
  }

  public void createControl(Composite parent) {
    // get WorkspaceRoot
    fWorkspace = IDEWorkbenchPlugin.getPluginWorkspace();
    fWorkspaceRoot = fWorkspace.getRoot();
    // Create main composite which will house all others
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    // create a two column layout, where the columns have separate widths, so they
    // line up nicely
    GridLayout gridLayoutMain = new GridLayout(2, false);
    gridLayoutMain.marginHeight = 0;
    gridLayoutMain.marginWidth = 0;
    composite.setLayout(gridLayoutMain);

    // create left gridcomposite which will house the radiobuttons, labels, text field and combos
    Composite gridCompositeLeft = new Composite(composite, SWT.NONE);
    gridCompositeLeft.setLayoutData(new GridData(GridData.FILL_BOTH));
    GridLayout gridLayoutLeft = new GridLayout(2, false);
    gridLayoutLeft.marginHeight = 0;
    gridLayoutLeft.marginWidth = 0;
    gridCompositeLeft.setLayout(gridLayoutLeft);

    // Create right gridcomposite which will house the browse button
    Composite gridCompositeRight = new Composite(composite, SWT.NONE);
    gridCompositeRight.setLayoutData(new GridData(GridData.FILL_VERTICAL));
    GridLayout gridLayoutRight = new GridLayout(1, false);
    gridLayoutRight.marginHeight = 0;
    gridLayoutRight.marginWidth = 0;
    gridCompositeRight.setLayout(gridLayoutRight);

    // widget #1
    fZippedMessageSetRadioButton = new Button(gridCompositeLeft, SWT.RADIO);
    fZippedMessageSetRadioButton.setText(QuickStartWizardsMessages
        .getString("QuickStartWizardFromExistingMessageSet.importZippedMessageSet.RadioButton")); //$NON-NLS-1$
    GridData fZippedMessageSetRadioButtonLD = new GridData(GridData.FILL_HORIZONTAL);
    fZippedMessageSetRadioButtonLD.horizontalSpan = 2;
    fZippedMessageSetRadioButton.setLayoutData(fZippedMessageSetRadioButtonLD);
    // widget #2
    fFromZipFileLabel = new Label(gridCompositeLeft, SWT.NONE);
    fFromZipFileLabel.setText(QuickStartWizardsMessages
        .getString("QuickStartWizardFromExistingMessageSet.importZippedMessageSet.ZIPFileLabel")); //$NON-NLS-1$
    GridData fromZipFileLabelLD = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    fromZipFileLabelLD.horizontalIndent = 15;
    fromZipFileLabelLD.horizontalSpan = 1;
    fFromZipFileLabel.setLayoutData(fromZipFileLabelLD);

    // widget #3
    fMessagesetZipFileName = new Text(gridCompositeLeft, SWT.BORDER);
    GridData fMessagesetZipFileLD = new GridData(GridData.FILL_HORIZONTAL);
    fMessagesetZipFileLD.horizontalSpan = 1;
    fMessagesetZipFileName.setLayoutData(fMessagesetZipFileLD);

    fMessagesetZipFileName.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        populateZippedMessageSetCombo();
        setPageComplete(validatePage());
      }
    });

    // widget #3a
    Label blankLabel = new Label(gridCompositeRight, SWT.NONE);
    blankLabel.setText(""); //$NON-NLS-1$
    blankLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

    // widget #3 b
    fZipFileBrowseButton = new Button(gridCompositeRight, SWT.PUSH);
    fZipFileBrowseButton.setText(QuickStartWizardsMessages
        .getString("QuickStartWizardFromExistingMessageSet.importZippedMessageSet.BrowseButton")); //$NON-NLS-1$
    GridData fZipFileBrowseButtonLD = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    fZipFileBrowseButton.setLayoutData(fZipFileBrowseButtonLD);

    fZipFileBrowseButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {
      }

      public void widgetSelected(SelectionEvent e) {
        handleZipFileBrowseButtonPressed();
        populateZippedMessageSetCombo();
        setPageComplete(validatePage());
      }
    });

    // widget #4
    fMessageSetLabel = new Label(gridCompositeLeft, SWT.NONE);
    fMessageSetLabel.setText(QuickStartWizardsMessages
        .getString("QuickStartWizardFromExistingMessageSet.importZippedMessageSet.ZippedMessageSetLabel")); //$NON-NLS-1$
    GridData fMessageSetLabelLD = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    fMessageSetLabelLD.horizontalIndent = 15;
    fMessageSetLabelLD.horizontalSpan = 1;
    fMessageSetLabel.setLayoutData(fMessageSetLabelLD);

    // widget #5
    fZippedMessageSetCombo = new Combo(gridCompositeLeft, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
    GridData fMessageSetComboLD = new GridData(GridData.FILL_HORIZONTAL);
    fMessageSetComboLD.horizontalSpan = 1;
    fZippedMessageSetCombo.setLayoutData(fMessageSetComboLD);

    // revalidate the page when an item in a combo is selected
    SelectionAdapter adapter = new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        setPageComplete(validatePage());
      }
    };
    fZippedMessageSetCombo.addSelectionListener(adapter);

    // blank spacer line
    Label sepLabel = new Label(gridCompositeLeft, SWT.NONE);
    sepLabel.setText(""); //$NON-NLS-1$
    GridData separatorLD = new GridData(GridData.FILL_HORIZONTAL);
    separatorLD.horizontalSpan = 2;
    sepLabel.setLayoutData(separatorLD);

    // Get the list of existing Message Sets in the workspace.
    fExistingMSets = MSGMessageSetUtils.getAllMessageSets();

    // widget #6
    fCreateNewMessageSetBasedOnExistingRadioButton = new Button(gridCompositeLeft, SWT.RADIO);
    fCreateNewMessageSetBasedOnExistingRadioButton
        .setText(QuickStartWizardsMessages
            .getString("QuickStartWizardFromExistingMessageSet.createNewMessageSetBasedOnExistingMessageSet.RadioButton")); //$NON-NLS-1$
    GridData fCreateNewMessageSetBasedOnExistingRadioButtonLD = new GridData(GridData.FILL_HORIZONTAL);
    fCreateNewMessageSetBasedOnExistingRadioButtonLD.horizontalSpan = 2;
    fCreateNewMessageSetBasedOnExistingRadioButton.setLayoutData(fCreateNewMessageSetBasedOnExistingRadioButtonLD);

    fBaseMessageSetLabel = new Label(gridCompositeLeft, SWT.NONE);
    fBaseMessageSetLabel
        .setText(QuickStartWizardsMessages.getString("QuickStartWizardFromExistingMessageSet.BaseMSet.Label")); //$NON-NLS-1$
    GridData fBaseMessageSetLabelLD = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    fBaseMessageSetLabelLD.horizontalIndent = 15;
    fBaseMessageSetLabelLD.horizontalSpan = 1;
    fBaseMessageSetLabel.setLayoutData(fBaseMessageSetLabelLD);

    // widget #7
    fBaseMSetCombo = new Combo(gridCompositeLeft, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
    GridData existingMsetComboLD = new GridData(GridData.FILL_HORIZONTAL);
    existingMsetComboLD.horizontalSpan = 1;
    fBaseMSetCombo.setLayoutData(existingMsetComboLD);
    fBaseMSetCombo.addSelectionListener(adapter);

    // Initialize enabling/disabling of controls
    fZippedMessageSetRadioButton.setSelection(true);
    enableImportZippedMessageSetFields(true);
    enableCreateNewMessageSetBasedOnExistingMessageSetFields(false);

    final SelectionAdapter buttonListener = new SelectionAdapter() {
      // Radio buttons fire selection both for the button being deselected and for the one being
      // selected.
      public void widgetSelected(SelectionEvent event) {

        // On the first event there is no earlier button, so it is taken as the current source, and
        // that event does not toggle any fields.
        if (fPreviousRadioButtonSelected == null) {
          fPreviousRadioButtonSelected = (Button) event.getSource();
        }

        if (event.getSource() == fZippedMessageSetRadioButton) {
          if (fPreviousRadioButtonSelected != fZippedMessageSetRadioButton) { // This listener can get called
            // twice -once for Deselection of the previously selected button, and once for selection of this
            // button.
            // Therefore, we must keep track of which radiobutton was previously selected.
            enableImportZippedMessageSetFields(true);
            enableCreateNewMessageSetBasedOnExistingMessageSetFields(false);
          }
        } else if (event.getSource() == fCreateNewMessageSetBasedOnExistingRadioButton) {
          if (fPreviousRadioButtonSelected != fCreateNewMessageSetBasedOnExistingRadioButton) { // This
            // listener can
            // get called twice
            enableImportZippedMessageSetFields(false);
            enableCreateNewMessageSetBasedOnExistingMessageSetFields(true);
          }
        }
        // Recorded after the check so that the second event for the same change finds it already
        // matches and does nothing.
        fPreviousRadioButtonSelected = (Button) event.getSource();
        setPageComplete(validatePage());
      }
    };

    // If there are no existing Message Sets in the Workspace, then disable the Radio Button which contains
    // a Combo of Existing Message Sets.
    if (fExistingMSets.size() == 0) {
      fCreateNewMessageSetBasedOnExistingRadioButton.setEnabled(false);
      populateBaseMessageSetCombo();
    }

    // Initialize Listeners.
    fZippedMessageSetRadioButton.addSelectionListener(buttonListener);
    fCreateNewMessageSetBasedOnExistingRadioButton.addSelectionListener(buttonListener);

    // Remember to set the control contained within this Wizard Page
    this.setControl(composite);
    UIMnemonics.setWizardPageMnemonics(composite, true);
    // Validation runs once to set the starting completion state, then the messages are cleared so
    // the first view shows no error.
    setPageComplete(validatePage());
    setErrorMessage(null);
    setMessage(null);
  }

  /*
   * Fills the zipped message set combo with the message sets found in the selected zip file.
   */
  protected void populateZippedMessageSetCombo() {

    turnOnWaitCursor();

    // Cleared on every call because this runs on each keystroke in the zip file field.
    if (fZippedMessageSetCombo.getItemCount() > 0) {
      fZippedMessageSetCombo.removeAll();
    }

    String zipFileName = fMessagesetZipFileName.getText();

    // Zipfile must be valid only if name ends with *.zip file extension.
    if (nameEndsWithZIPFileExtension(zipFileName)) {
      if (zipFileNameIsValid(zipFileName)) {
        String[] formattedMessageSetNames = getFormattedMessageSetNamesInCurrentlySelectedZipFile();
        // A null result (read error or no matching entries) leaves the combo empty and unselected.
        if (formattedMessageSetNames != null) {
          if (formattedMessageSetNames.length != 0) {
            for (int i = 0; i < formattedMessageSetNames.length; i++) {
              fZippedMessageSetCombo.add(formattedMessageSetNames[i], i);
            }
          } else // In this case, the selected zip file has no msets in it.
          {
            fZippedMessageSetCombo.add(QuickStartWizardsMessages
                .getString("QuickStartWizardFromExistingMessageSet.importZippedMessageSet.NoMessageSetsInZip")); //$NON-NLS-1$
          }
          // Selecting the first item keeps the combo index aligned with
          // fOriginalZippedMessagesetNames for getOriginalPathOfSelectedZippedMessageSet.
          fZippedMessageSetCombo.select(0);
        }
      }
    }

    turnOffWaitCursor();
  }

  private String[] getFormattedMessageSetNamesInCurrentlySelectedZipFile() {
    ZipFile zFile = null;
    String[] returnNamesArray = null;
    fOriginalZippedMessagesetNames = null;
    Vector validNamesVector = new Vector();
    Vector originalNamesVector = new Vector();
    try {
      zFile = new ZipFile(fMessagesetZipFileName.getText());

      // Go through the enumeration to see which are message sets.
      for (Enumeration e = zFile.entries(); e.hasMoreElements();) {
        ZipEntry entry = (ZipEntry) e.nextElement();
        // Only entries whose name ends in messageSet.mset count as message sets; every other entry
        // in the zip is ignored.
        if (entry.getName().endsWith("messageSet.mset")) { //$NON-NLS-1$
          IPath path = new Path(entry.getName());
          // Make sure it is in the right folder structure
          if (path.segmentCount() >= 2 && path.segmentCount() <= 3) {
            // Get rid of messageSet.mset file segment
            IPath realPath = path.removeLastSegments(1);
            // The stored path is the folder only, e.g. "P/M", and its index matches the display
            // name added below, so a combo index can be used to look it up.
            originalNamesVector.add(realPath);

            // Build the display name with a leading separator
            IPath printPath;
            // A one-segment path "M" is shown as "/M", and a two-segment path "P/M" is shown as
            // "/P/M".
            if (realPath.segmentCount() == 1) {
              String segment = realPath.segment(0);
              printPath = new Path("").addTrailingSeparator().append(segment); // $NON-NLS-1$
            } else {
              printPath = new Path("").addTrailingSeparator().append(realPath); // $NON-NLS-1$
            }
            validNamesVector.add(printPath.toString());
          }
        }
      }

      // Stays null when nothing matched, which the caller treats as "leave the combo empty" rather
      // than as "show the no-message-sets text".
      if (validNamesVector.size() > 0) {
        returnNamesArray = (String[]) validNamesVector.toArray(new String[0]);
      }

      if (originalNamesVector.size() > 0)
      {
        // Reset to null at the start of this method, so a zip with no message sets leaves no stale
        // paths from a previously chosen file.
        fOriginalZippedMessagesetNames = (IPath[]) originalNamesVector.toArray(new Path[0]);
      }

      // On success the zip is closed here; the finally block only drops references and empties the
      // vectors.
      zFile.close();
      return returnNamesArray;
    } catch (IOException e1) {
      String errorTitle = QuickStartWizardsMessages.getString("Error_readingMessageSetZipFile_title");
      String msg = QuickStartWizardsMessages.format("Error_readingMessageSetZipFile_message",
          new Object[] { fMessagesetZipFileName.getText(), e1.getMessage() });

      Status errorStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.quickstartwizards", IStatus.ERROR, msg,
          e1);
      QuickstartwizardsPlugin.getDefault().getLog().log(errorStatus);
      MessageDialog.openError(Display.getCurrent().getActiveShell(), errorTitle, msg);
    } finally {
      zFile = null;
      validNamesVector.clear();
      validNamesVector = null;
      originalNamesVector.clear();
      originalNamesVector = null;
    }
    return returnNamesArray;
  }

  private boolean zipFileNameIsValid(String zipFileName) {
    boolean returnBoolean = false;
    // Trim the name of the zip file
    if (zipFileName != null) {
      zipFileName = zipFileName.trim();
    }
    if (zipFileName != null && zipFileName.length() > 0) {
      File zipFileFile = new File(zipFileName);
      // zip file cannot be a directory.
      if (zipFileFile.isFile()) {
        // Checked only after isFile, so a directory of the same name is rejected.
        returnBoolean = zipFileFile.exists();
      }
      zipFileFile = null;
    }
    return returnBoolean;
  }

  private boolean nameEndsWithZIPFileExtension(String zipFileName) {
    boolean returnBoolean = false;
    if (zipFileName != null && zipFileName.trim().length() > 0) {
      // The comparison ignores case and surrounding spaces, so "A.ZIP " passes.
      returnBoolean = zipFileName.trim().toUpperCase()
          .endsWith(new StringBuffer(".").append(ZIP_FILE_EXTENSION.toUpperCase()).toString());
    }
    return returnBoolean;
  }

  protected boolean validatePage() {

    setErrorMessage(null);
    setMessage(null);

    // Cast to the basic wizard page; getNextPage must return that page type or this cast fails.
    fNextPage = (QuickStartBasicWizardPage1) getNextPage();

    // With the zip option chosen, each check below returns false at the first failure, so only one
    // message is shown at a time.
    if (fZippedMessageSetRadioButton.getSelection()) {
      // Page 1 is valid if the zip file exists and if it contains a Message Set.
      String zipFileName = fMessagesetZipFileName.getText().trim();
      // An empty name is shown as a plain message, not an error, so the page opens without a red
      // error.
      if (zipFileName.equals("")) { //$NON-NLS-1$
        setMessage(QuickStartWizardsMessages
            .getString("QuickStartWizardFromExistingMessageSet.zipFileFieldIsEmpty")); //$NON-NLS-1$
        return false;
      } else if (!nameEndsWithZIPFileExtension(zipFileName)) {
        setErrorMessage(QuickStartWizardsMessages
            .getString("QuickStartWizardFromExistingMessageSet.invalidZipFileName")); //$NON-NLS-1$
        return false;
      } else if (!zipFileNameIsValid(zipFileName)) {
        setErrorMessage(QuickStartWizardsMessages
            .getString("QuickStartWizardFromExistingMessageSet.zipFileDoesNotExist")); //$NON-NLS-1$
        return false;
      } else if (fZippedMessageSetCombo.getItemCount() == 0) {
        setErrorMessage(QuickStartWizardsMessages
            .getString("QuickStartWizardFromExistingMessageSet.zipFileHasNoMessageSets")); //$NON-NLS-1$
        return false;
      }

      String zippedMessageSetProjectName = null;
      String zippedMessageSetName = null;

      // Now we know we are importing a zipfile which contains a mset.
      // Get the first segment as the projectname, and second segment as the Message set name.
      IPath path = getOriginalPathOfSelectedZippedMessageSet();
      // A two-segment path gives both project and message set names; a one-segment path gives only
      // the message set name, and the project check is skipped.
      if (path != null) {
        if (path.segmentCount() == 2) {
          zippedMessageSetProjectName = path.segment(0);
          zippedMessageSetName = path.segment(1);
        } else if (path.segmentCount() == 1) {
          zippedMessageSetName = path.segment(0);
        }
      }

      if (zippedMessageSetProjectName != null) {
        IStatus status = fWorkspace.validateName(zippedMessageSetProjectName, IResource.PROJECT);
        if (status.isOK()) {
          IProject project = fWorkspaceRoot.getProject(zippedMessageSetProjectName);
          // The project from the zip must not already exist in the workspace.
          if (project.exists())
          {
            String msg = QuickStartWizardsMessages.format("QuickStartWizardBasic.ErrorExistingProject", //$NON-NLS-1$
                new Object[] { zippedMessageSetProjectName });
            setErrorMessage(msg);
            return false;
          }
        } else {
          setErrorMessage(status.getMessage());
          return false;
        }
      }

      if (zippedMessageSetName != null) {
        IStatus status = WorkbenchUtil.getWorkspace().validateName(zippedMessageSetName, IResource.FOLDER);
        if (!status.isOK()) {
          setErrorMessage(status.getMessage());
          return false;
        }
      }

      // The next page's fields are filled with the zip names and disabled, so the user cannot
      // rename what the zip defines.
      if (fNextPage != null) {
        // Disable the next page's message set project and message set name text fields and show the
        // names taken from the zip file, followed by a help text.
        String pattern = QuickStartWizardsMessages
            .getString("QuickStartWizardFromExistingMessageSet.zippedMessageSetProject.HelpTextToAppend"); //$NON-NLS-1$

        if (zippedMessageSetName != null) {
          fNextPage.getMessageSetNameTextField().setEnabled(false);
          fNextPage.setMessageSetName(zippedMessageSetName);
          // The shown text is the name, a space, and the help text; the stored name set just above
          // stays the plain name.
          fNextPage.getMessageSetNameTextField().setText(
              new StringBuffer(String.valueOf(fNextPage.getMessageSetName())).append(" ").append(pattern).toString());
        }

        if (zippedMessageSetProjectName != null) {
          fNextPage.getMessageSetProjectNameTextField().setEnabled(false);
          fNextPage.setMessageSetProjectName(zippedMessageSetProjectName);
          fNextPage.getMessageSetProjectNameTextField().setText(
              new StringBuffer(String.valueOf(fNextPage.getMessageSetProjectName())).append(" ").append(pattern).toString());
        }
      }

    } else if (fCreateNewMessageSetBasedOnExistingRadioButton.getSelection()) {
      // validation for page 1 is done on next page
      if (fNextPage != null) {

        // enable and clear the next page's message set fields
        fNextPage.getMessageSetProjectNameTextField().setEnabled(true);
        fNextPage.getMessageSetNameTextField().setEnabled(true);
        fNextPage.getMessageSetProjectNameTextField().setText(""); //$NON-NLS-1$
        fNextPage.getMessageSetNameTextField().setText(""); //$NON-NLS-1$
        fNextPage.setMessageSetProjectName(""); //$NON-NLS-1$
        fNextPage.setMessageSetName(""); //$NON-NLS-1$

        fNextPage.performAutoFill_on_MessageSetFields_and_validatePage(); // proceed to setting next page's
        // default values based on the selected
        // Message Set.
      }
    }

    // Clears any message left by the next page's autofill, so a page that passes validation shows
    // none.
    setErrorMessage(null);
    setMessage(null);
    return true;
  }

  public IFolder getBaseMessageSet() {
    IFolder baseMset = null;
    // The placeholder item for an empty workspace maps to no folder, so it is excluded before the
    // index is used into fExistingMSets.
    if (fBaseMSetCombo.getItemCount() > 0) {
      if (fBaseMSetCombo.getSelectionIndex() != -1) {
        if (!fBaseMSetCombo.getItem(fBaseMSetCombo.getSelectionIndex())
            .equals(QuickStartWizardsMessages.getString("QuickStartWizardFromExistingMessageSet.NoMessageSetsInWorkspace")))	 //$NON-NLS-1$
        {
          if (fExistingMSets.size() > 0) {
            // The combo index maps directly to fExistingMSets, since populateBaseMessageSetCombo
            // adds items in list order.
            baseMset = (IFolder) fExistingMSets.get(fBaseMSetCombo.getSelectionIndex());
          }
        }
      }
    }
    return baseMset;
  }

  protected void handleZipFileBrowseButtonPressed() {
    FileDialog dialog = new FileDialog(fMessagesetZipFileName.getShell());
    String zipFilePath = fMessagesetZipFileName.getText().trim();
    if (!zipFilePath.equals("")) { //$NON-NLS-1$
      File zipFile = new File(zipFilePath);
      if (zipFile.exists()) {
        // The dialog opens at the current path only when that path exists.
        dialog.setFilterPath(new Path(zipFilePath).toOSString());
      }
    }
    String[] filterExtensions = getFileDialogFileFilters();
    if (filterExtensions != null) {
      dialog.setFilterExtensions(filterExtensions);
    }
    String fileName = dialog.open();
    // A cancelled dialog returns null and leaves the field as it was.
    if (fileName != null) {
      fMessagesetZipFileName.setText(fileName);
    }
  }

  protected String[] getFileDialogFileFilters() {
    String[] filterExtensions = new String[1];
    StringBuffer buff = new StringBuffer("*."); //$NON-NLS-1$
    buff.append(ZIP_FILE_EXTENSION);
    filterExtensions[0] = buff.toString();
    return filterExtensions;
  }

  /**
   * Enables or disables the import zipped message set radiobutton's controls.
   * 
   * @param enable
   *          Indicates the enable state of control
   */
  protected void enableImportZippedMessageSetFields(boolean enable) {
    fFromZipFileLabel.setEnabled(enable);
    fMessageSetLabel.setEnabled(enable);
    fZipFileBrowseButton.setEnabled(enable);
    fMessagesetZipFileName.setEnabled(enable);
    // Clearing the text fires the modify listener, which repopulates the combo and revalidates the
    // page.
    fMessagesetZipFileName.setText(""); // empty out this field, so that the page won't be valid
    // until a zip file is chosen
    fZippedMessageSetCombo.setEnabled(enable);

    // Disabled fields are emptied so a hidden choice cannot make the page valid.
    if (enable) {
      populateZippedMessageSetCombo();
    } else {
      fZippedMessageSetCombo.removeAll();
    }
  }

  /**
   * Enables or disables the create_based on_existing message set radiobutton's controls.
   * 
   * @param enable
   *          Indicates the enable state of control
   */
  protected void enableCreateNewMessageSetBasedOnExistingMessageSetFields(boolean enable) {
    fBaseMessageSetLabel.setEnabled(enable);
    // The combo is emptied when disabled and rebuilt from fExistingMSets when enabled; the list is
    // read once in createControl and not refreshed.
    if (enable) {
      populateBaseMessageSetCombo();
    } else {
      fBaseMSetCombo.removeAll();
    }
    fBaseMSetCombo.setEnabled(enable);
  }

  protected void populateBaseMessageSetCombo() {
    turnOnWaitCursor();
    if (fBaseMSetCombo.getItemCount() > 0) {
      fBaseMSetCombo.removeAll();
    }
    int count = 0;
    java.util.List mSets = null;
    mSets = fExistingMSets;
    if (mSets.size() > 0) {
      Iterator it = mSets.iterator();
      while (it.hasNext()) {
        IFolder msetFolder = (IFolder) it.next();
        // Items show each folder's full workspace path, such as "/Project/MSet".
        fBaseMSetCombo.add(msetFolder.getFullPath().toString(), count);
        ++count;
      }
    } else {
      fBaseMSetCombo.add(QuickStartWizardsMessages
          .getString("QuickStartWizardFromExistingMessageSet.NoMessageSetsInWorkspace")); //$NON-NLS-1$
    }
    // Always selects the first item, which is either a real message set or the placeholder text.
    fBaseMSetCombo.select(0);
    turnOffWaitCursor();
  }

  public IPath getOriginalPathOfSelectedZippedMessageSet() {
    IPath unformattedMsetPath = null;
    // The combo index is used directly as an index into fOriginalZippedMessagesetNames, so both
    // arrays must keep the same order and length.
    int i = fZippedMessageSetCombo.getSelectionIndex();
    if (i != -1) {
      // Null when the current zip held no message sets; the placeholder entry then has no matching
      // path.
      if (fOriginalZippedMessagesetNames != null) {
        unformattedMsetPath = fOriginalZippedMessagesetNames[i];
      }
    }
    return unformattedMsetPath;
  }

  /**
   * Finds the owner wizard
   */
  public QuickStartFromExistingMessageSetWizard getMyWizard() {
    // The wizard is looked up once and cached; the cursor helpers depend on it not being null.
    if (fWizard == null) {
      fWizard = (QuickStartFromExistingMessageSetWizard) getWizard();
    }
    return fWizard;
  }

  /**
   * Sets the cursor to an hourglass.
   */
  public void turnOnWaitCursor() {
    getMyWizard().turnOnWaitCursor();
  }

  /**
   * Removes the hourglass cursor.
   */
  public void turnOffWaitCursor() {
    getMyWizard().turnOffWaitCursor();
  }

  /**
   * Returns a reference to the Import Zipped MessageSet radio button.
   * 
   * @return Button
   */
  public Button getZippedMessageSetRadioButton() {
    return fZippedMessageSetRadioButton;
  }

  /**
   * Returns a reference to the Create New set Based on Existing MessageSet radio button.
   * 
   * @return Button
   */
  public Button getCreateNewMessageSetBasedOnExistingMessageSetRadioButton() {
    return fCreateNewMessageSetBasedOnExistingRadioButton;
  }

  public Text getZippedMessageSetFileNameTextField() {
    return fMessagesetZipFileName;
  }
}
