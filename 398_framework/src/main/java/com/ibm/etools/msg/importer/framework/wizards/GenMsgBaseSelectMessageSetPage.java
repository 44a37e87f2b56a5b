/*
 * A wizard page where the user picks a message set folder from a workspace tree and names a target
 * .mxsd file. It then checks the choice and writes the target paths it derives into the shared
 * ImportOptions. createControl builds the tree, the file-name field, the overwrite checkbox and a
 * hidden info text, and every listener ends by calling validatePage, whose result drives
 * setPageComplete and canFlipToNextPage. The tree listener and the text listener share the
 * extensionAppended flag so that ".mxsd" is added only once. Subclasses supply checkForWireFormat
 * and may override getTargetNameSpaceURI and enableDisableControlsForMessageSetSelection. The
 * namespace-URI and preserve-case controls are not built by createControl, so their create methods
 * are left for subclasses to call.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.model.WorkbenchViewerSorter;

public abstract class GenMsgBaseSelectMessageSetPage extends BaseWizardPage {

  protected ImportOptions          fImportOptions               = null;

  /**
   * Becomes true after the first setVisible call has tried to pre-select a message set from the
   * workbench selection, so showing the page again keeps the user's choice.
   */
  private boolean                  fMsetSelected                = false;

  // Used for MSD file name
  public Text                      fMSDFile;
  /**
   * When checked, validatePage accepts a target file that already exists; validatePage disables it
   * when only a different-case file is found.
   */
  public Button                    fOverwriteFile;
  protected Button                 fPreserveCase;
  /**
   * Both namespace controls stay null unless createImportIntoNamespaceURI and
   * createNamespaceURITextField are called, yet isImportIntoNamespaceURI and
   * enableImportIntoNamespaceURI dereference them.
   */
  protected Button                 fImportIntoNamespaceURI;
  public Text                      fNamespaceURI;

  protected TreeViewer             fMSetViewer;
  protected ArrayList              fMessageSetList;
  /**
   * Set by the tree listener or setSelectedMessageSet; validatePage builds every target path under
   * this folder's full path.
   */
  protected IFolder                fSelectedMessageSet;
  protected IFolder                fCurrentMSetProjSelection;
  /**
   * Hidden by default; validatePage shows it with the clashing file path, and checkForWireFormat
   * receives it as well.
   */
  protected Text                   fInfoMsgText;

  private static final int         SIZING_SELECTION_PANE_WIDTH  = 320;
  private static final int         SIZING_SELECTION_PANE_HEIGHT = 200;

  public static final int          CHECK_FOR_XML_LAYER          = 1;
  public static final int          CHECK_FOR_CWF_LAYER          = 2;

  public GenMsgBaseSelectMessageSetPage(String pageName, IStructuredSelection selection, final ImportOptions importOptions) {
    super(pageName, selection);
    this.fImportOptions = importOptions;
  }

  public void setImportOptions(ImportOptions importOptions) {
    this.fImportOptions = importOptions;
  }

  /**
   * Returns the import option data
   */
  public ImportOptions getImportOptions() {
    return fImportOptions;
  }

  /**
   * The page starts incomplete and becomes complete only when a listener's call to validatePage
   * succeeds.
   */
  public void createControl(Composite parent) {
    Composite inner = this.getWidgetFactory().createComposite(parent, 1);

    createViewer(inner);
    createFileNameTextField(inner);
    createOverwriteFileCheckbox(inner);
    createInfoLabel(inner);

    setControl(inner);
    setPageComplete(false);
  }

  protected void createViewer(Composite parent) {

    String text = "";
    text = IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSET_LABEL;
    Label label = new Label(parent, SWT.NULL);
    label.setText(text);
    label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.FILL_HORIZONTAL));

    fMSetViewer = new TreeViewer(new Tree(parent, SWT.BORDER | SWT.SINGLE));
    fMSetViewer.setContentProvider(new MessageSetContentProvider(true, true));
    fMSetViewer.setLabelProvider(new MessageSetLabelProvider());
    fMSetViewer.setSorter(new WorkbenchViewerSorter());
    // On a folder selection the file-name field is refilled. If it is empty, the name comes from
    // the source file, or from the external resource when one is used, with its extension swapped
    // for the message collection extension. For example, source orders.xsd with extension mxsd
    // gives orders.mxsd. If the field already holds a name, only that name's last segment is kept.
    fMSetViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        Object firstElement = WorkbenchUtil.getSelection(event.getSelection());
        if (firstElement instanceof IFolder) {

          // Path("").lastSegment() is null, so an empty field takes the first branch below.
          String fileName = new Path(fMSDFile.getText()).lastSegment();
          fSelectedMessageSet = (IFolder) firstElement;

          if (fSelectedMessageSet == null) return;

          IPath path = null;

          if (fileName == null || fileName.equals("")) {
            extensionAppended = true;
            if (!fImportOptions.isToUseExternalResource()) {
              path =
                  new Path(fImportOptions.getSourceFile().getName()).removeFileExtension().addFileExtension(
                      CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
            }
            else {
              String resourceFileName =
                  fImportOptions.getExternalResourcePath().removeFileExtension().addFileExtension(
                      CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()).lastSegment();
              // Only the last segment of this path reaches the field, so the folder prefix added
              // here does not change the result.
              path = new Path(fSelectedMessageSet.getFullPath().toOSString()).append(resourceFileName);
            }
          }
          else {
            extensionAppended = true;
            path = new Path(fSelectedMessageSet.getFullPath().toOSString()).append(fileName);
          }
          // Set before setText so the modify listener sees the extension as already present and
          // does not append ".mxsd" a second time.
          extensionAppended = true;
          fMSDFile.setText(path.lastSegment());
          // Subclass hook, run after the file name has been filled in.
          enableDisableControlsForMessageSetSelection(fSelectedMessageSet);
        }
        // Runs for every selection, including projects, so picking a non-folder produces the
        // select-a-message-set message from validatePage.
        setPageComplete(validatePage());
      }
    });

    fMSetViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
    fMSetViewer.expandAll();

    Control control = fMSetViewer.getTree();
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = SIZING_SELECTION_PANE_WIDTH;
    data.heightHint = SIZING_SELECTION_PANE_HEIGHT;
    control.setLayoutData(data);
  }

  protected void createFileNameTextField(Composite  parent) {

    Label dummy = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
    dummy.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL));
    dummy.setVisible(false);
    String text = IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSD_FILE_NAME_LABEL;
    Label nsLabel = new Label(parent, SWT.NULL);
    nsLabel.setText(text);
    fMSDFile = new Text(parent, SWT.BORDER);
    fMSDFile.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_FILL));
    // Starts false so the first character typed gets ".mxsd" appended.
    extensionAppended = false;
    fMSDFile.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        String text = fMSDFile.getText();

        if (text != null) {
          // If all that is left is the bare extension, the field is cleared and the flag reset, so
          // the next typing appends it again.
          if (".mxsd".equals(text)) { //$NON-NLS-1$
            extensionAppended = false;
            fMSDFile.setText(""); //$NON-NLS-1$
          }
          else if (!"".equals(text)) {

            // Typing "a" into an empty field sets the text to "a.mxsd". That setText re-enters
            // this listener with "a.mxsd" while the flag is true, so the nested call only places
            // the caret at index 1, before the extension.
            if (!extensionAppended) {
              extensionAppended = true;
              fMSDFile.setText(text + ".mxsd"); //$NON-NLS-1$
            }
            // Uses the text as it was before any append. In the outer call "a" has no ".mxsd" and
            // the index is -1, so the caret is placed by the nested call.
            int index = text.lastIndexOf(".mxsd"); //$NON-NLS-1$
            if (index >= 0 && index < fMSDFile.getText().length()) fMSDFile.setSelection(index);
          }
          else if ("".equals(text)) {
            // Entire string has been removed and therefore extension is no longer selected.
            extensionAppended = false;
          }

        }
        setPageComplete(validatePage());
      }
    });

  }

  protected void createOverwriteFileCheckbox(Composite parent) {
    String msg = IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_OVERWRITE_EXISTING_MSD_FILE_LABEL;
    fOverwriteFile = new Button(parent, SWT.CHECK);
    fOverwriteFile.setText(msg);
    GridData data = new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_FILL);
    fOverwriteFile.setLayoutData(data);

    // Toggling overwrite changes whether an existing file is accepted, so the page is validated
    // again.
    fOverwriteFile.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        setPageComplete(validatePage());
      }
    });
  }

  /**
   * The checkbox is created but hidden; isPreserveCaseInVariableNames reads it, so this method
   * must have run first.
   */
  protected void createPreserveCaseInVariableNames(Composite parent) {
    String msg = IGenMsgDefinitionConstants._UI_WIZARD_PAGE_PRESERVE_CASE_IN_VARIABLE_NAMES;

    fPreserveCase = new Button(parent, SWT.CHECK);
    fPreserveCase.setText(msg);
    GridData data = new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_FILL);
    fPreserveCase.setLayoutData(data);
    fPreserveCase.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        setPageComplete(validatePage());
      }
    });

    // Not shown for now.
    fPreserveCase.setVisible(false);

  }

  protected void createInfoLabel(Composite parent) {

    // An invisible label acts as a spacer above the info text, whose heightHint of 60 reserves
    // room even while the text is hidden.
    Label dummy = new Label(parent, SWT.NULL);
    dummy.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL));
    dummy.setVisible(false);

    fInfoMsgText = new Text(parent, SWT.WRAP | SWT.MULTI | SWT.READ_ONLY);
    fInfoMsgText.setVisible(false);
    GridData data = new GridData();
    data.grabExcessHorizontalSpace = true;
    data.heightHint = 60;
    data.horizontalAlignment = GridData.FILL;
    data.verticalAlignment = GridData.FILL;
    fInfoMsgText.setLayoutData(data);

  }

  /**
   * Default does nothing; subclasses can enable or disable their own controls for the chosen
   * folder.
   */
  protected void enableDisableControlsForMessageSetSelection(IFolder newSelection) {

  }

  protected void createImportIntoNamespaceURI(Composite parent) {

    String text = IGenMsgDefinitionConstants._UI_WIZARD_PAGE_IMPORT_INTO_NAMESPACE_URI;

    fImportIntoNamespaceURI = new Button(parent, SWT.CHECK);
    fImportIntoNamespaceURI.setText(text);
    fImportIntoNamespaceURI.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_FILL));
    fImportIntoNamespaceURI.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        enableDisableNamespaceURITextField();
        setPageComplete(validatePage());
      }
    });
  }

  /**
   * A disabled checkbox counts as unchecked whatever its selection state.
   */
  public boolean isImportIntoNamespaceURI() {
    if (fImportIntoNamespaceURI.isEnabled()) return fImportIntoNamespaceURI.getSelection();
    return false;
  }

  public void enableDisableNamespaceURITextField() {
    fNamespaceURI.setEnabled(isImportIntoNamespaceURI());
  }

  /**
   * Enabling puts the URI field back in step with the checkbox state; disabling turns both
   * controls off.
   */
  public void enableImportIntoNamespaceURI(boolean flag) {
    if (flag) {
      fImportIntoNamespaceURI.setEnabled(flag);
      fNamespaceURI.setEnabled(fImportIntoNamespaceURI.getSelection());
    }
    else {
      fImportIntoNamespaceURI.setEnabled(false);
      fNamespaceURI.setEnabled(false);
    }
  }

  /**
   * Calls enableDisableNamespaceURITextField, which reads fImportIntoNamespaceURI, so
   * createImportIntoNamespaceURI must be called before this method.
   */
  protected void createNamespaceURITextField(Composite parent) {

    fNamespaceURI = new Text(parent, SWT.BORDER);
    fNamespaceURI.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_FILL));
    enableDisableNamespaceURITextField();

    // Validation runs on key release, not on every text modification.
    fNamespaceURI.addKeyListener(new KeyListener() {
      public void keyPressed(KeyEvent e) {
      }

      public void keyReleased(KeyEvent e) {
        setPageComplete(validatePage());
      }
    });
  }

  /**
   * Null by default, which makes validatePage put all target files directly in the message set
   * folder; a subclass that returns a URI gets a subfolder derived by getPathFromNamespaceURI.
   */
  public String getTargetNameSpaceURI(IFile file) {
    return null;
  }

  /**
   * Clearing the text fires the modify listener, which resets extensionAppended.
   */
  public void resetSelections() {
    fMSDFile.setText(""); //$NON-NLS-1$
    fMSetViewer.setSelection(StructuredSelection.EMPTY);
  }

  /**
   * "orders" becomes "orders.mxsd" when the collection extension is mxsd, and "orders.mxsd" is
   * returned unchanged; "orders.xsd" becomes "orders.xsd.mxsd" because addFileExtension appends
   * rather than replaces.
   */
  protected IPath getTargetFilePath() {
    IPath filePath = new Path(fMSDFile.getText());
    String fileExt = filePath.getFileExtension();
    if (fileExt != null && fileExt.equals(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension())) return filePath;
    return filePath.addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
  }

  /**
   * Validates the selected message set and target file name, and stores the resulting paths in the import options.
   * 
   * @see org.eclipse.jface.wizard.IWizardPage#canFlipToNextPage()
   */
  public boolean validatePage() {

    // Old messages are cleared and overwrite is re-enabled on each call, so a previous
    // different-case result does not carry over.
    setErrorMessage(null);
    setMessage(null);
    if (fOverwriteFile != null) fOverwriteFile.setEnabled(true);
    Object firstElement = WorkbenchUtil.getSelection(fMSetViewer.getSelection());

    if (firstElement != null && firstElement instanceof IFolder) {

      if (fSelectedMessageSet != null) {
        MRMessageSetHelper msetHelper = new MRMessageSetHelper(fSelectedMessageSet);

        if (fInfoMsgText != null) fInfoMsgText.setVisible(false);
        // A true result from the subclass check stops validation before any import options are
        // written.
        if (checkForWireFormat(msetHelper, fInfoMsgText)) {
          return false;
        }

        String namespaceURI = getTargetNameSpaceURI(fImportOptions.getSourceFile());
        // The options are updated before the name checks, so they hold the current paths even when
        // the page then fails.
        fImportOptions.setSelectedMessageSet(fSelectedMessageSet);
        fImportOptions.setNamespaceURI(namespaceURI);

        // With folder /P/MS and file orders.mxsd, all three paths are /P/MS/orders.mxsd. With a
        // namespace URI, the MSD and XSD paths get the URI-derived folder inserted between them,
        // while the no-namespace path stays directly under /P/MS.
        if (namespaceURI == null) {
          fImportOptions.setMsdFile(fSelectedMessageSet.getFullPath().append(getTargetFilePath()));
          fImportOptions.setXsdFile(fSelectedMessageSet.getFullPath().append(getTargetFilePath()));
          fImportOptions.setMsdFileNONS(fSelectedMessageSet.getFullPath().append(getTargetFilePath()));
        }
        else {
          IPath path = getPathFromNamespaceURI(namespaceURI);
          fImportOptions.setMsdFile(fSelectedMessageSet.getFullPath().append(path).append(getTargetFilePath()));
          fImportOptions.setXsdFile(fSelectedMessageSet.getFullPath().append(path).append(getTargetFilePath()));
          fImportOptions.setMsdFileNONS(fSelectedMessageSet.getFullPath().append(getTargetFilePath()));
        }
        // Checks the raw field text, first for a valid workspace file name and then for a literal
        // ".mxsd" ending.
        String errorMsg = validateMessageArtifactName(fMSDFile.getText());
        if (errorMsg != null) {
          setErrorMessage(errorMsg);
          return false;
        }

        if (!fMSDFile.getText().endsWith(".mxsd")) {//$NON-NLS-1$
          setErrorMessage(IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSD_FILE_NEEDS_MXSD_EXT);
          return false;
        }

        boolean mSDAlreadyExists = false;
        boolean XSDAlreadyExists = false;
        boolean differentCaseExist = false;
        String path2 = null;
        // Namespace-enabled message sets are checked against the MSD path, others against the
        // no-namespace path. Each is tested twice: through the workspace and directly on disk with
        // java.io.File.
        if (msetHelper.isNamespaceEnabled()) {
          IPath pathFromURI = getPathFromNamespaceURI(namespaceURI);
          // Workspace root location plus the folder's full path plus the URI-derived path gives
          // the absolute directory on disk.
          IPath filePartialPath = fSelectedMessageSet.getWorkspace().getRoot().getLocation().append(fSelectedMessageSet.getFullPath())
              .append(pathFromURI);

          mSDAlreadyExists = fSelectedMessageSet.getWorkspace().getRoot().exists(fImportOptions.getMsdFile());
          XSDAlreadyExists = new File(filePartialPath.toOSString(), fImportOptions.getMsdFile().lastSegment()).exists();
          if (mSDAlreadyExists) {
            path2 = fImportOptions.getMsdFile().toString();
          }
          else {
            // A file that exists on disk but is not found by the workspace lookup is reported as a
            // different-case clash; overwrite is disabled and the page fails.
            if (XSDAlreadyExists) {
              differentCaseExist = true;
              fOverwriteFile.setEnabled(false);
              setErrorMessage(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_FILE_WITH_DIFFERENT_CASE_EXIST);
              return false;
            }
          }
        }
        else {
          // The parent of the no-namespace path, made absolute and appended to the root location,
          // gives its directory on disk.
          IPath filePartialPath =
              fSelectedMessageSet.getWorkspace().getRoot().getLocation().append(
                  fImportOptions.getMsdFileNONS().removeLastSegments(1).makeAbsolute());
          mSDAlreadyExists = fSelectedMessageSet.getWorkspace().getRoot().exists(fImportOptions.getMsdFileNONS());
          XSDAlreadyExists = new File(filePartialPath.toOSString(), fImportOptions.getMsdFileNONS().lastSegment()).exists();
          if (mSDAlreadyExists) {
            path2 = fImportOptions.getMsdFileNONS().toString();
          }
          else {
            if (XSDAlreadyExists) {
              differentCaseExist = true;
              setErrorMessage(IGenMsgDefinitionConstants._UI_WIZARD_PAGE_FILE_WITH_DIFFERENT_CASE_EXIST);
              fOverwriteFile.setEnabled(false);
              return false;
            }
          }
        }

        // An existing file passes only with overwrite checked; otherwise a warning is set and its
        // path is shown in the info text.
        if (mSDAlreadyExists) {
          if (fOverwriteFile.getSelection()) {
            return true;
          }
          setMessage(IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_MSD_FILE_ALREADY_EXIST_MSG, IMessageProvider.WARNING);
          fInfoMsgText.setVisible(true);
          fInfoMsgText.setText(path2);
          return false;
        }
      }
      return true;
    }

    // Reached when the tree selection is not a folder.
    setMessage(NLS.bind(IGenMsgDefinitionConstants._UI_WIZARD_IMPORTER_SELECT_MSET_FROM_LIST, null));
    return false;
  }

  protected IPath getPathFromNamespaceURI(String namespaceURI) {
    return URIToPackageGeneratorHelper.getPathFromNamespaceURI(namespaceURI);
  }

  /**
   * Returns true to block the page, and may use infoMsgText to explain why.
   */
  public abstract boolean checkForWireFormat(MRMessageSetHelper helper, Text infoMsgText);

  /**
   * All those event handlers will be called from this method for default behaviour. Sub classes can change the default behaviour by overriding
   * this method.
   * 
   * @throws Exception
   */
  public void handleAllEvent(SelectionEvent event, String handleType, Object widgetSource) throws Exception {
    setErrorMessage(null);
  }

  /**
   * Any Modify event clears the error and validates the page again.
   */
  public void handleEvent(Event event) {

    if (event.type == SWT.Modify) {
      setErrorMessage(null);
      setPageComplete(validatePage());
    }
  }

  /**
   * Forwards to handleAllEvent with the handle type "onManual"; any exception it throws is
   * discarded.
   */
  public void widgetSelected(SelectionEvent event) {
    if (event.widget != null) {
      Widget widgetSource = event.widget;
      try {
        handleAllEvent(event, "onManual", widgetSource);
      }
      catch (Exception e) {
      }
    }
  }

  public IFolder getSelectedMessageSet() {
    return fSelectedMessageSet;
  }

  public void setSelectedMessageSet(IFolder messageSet) {
    this.fSelectedMessageSet = messageSet;
  }

  /**
   * Runs the full validation, which also rewrites the import options and page messages.
   */
  public boolean canFlipToNextPage() {
    return validatePage();
  }

  /**
   * This method will try to pre-select a message set based on users existing selection in the workspace
   */
  private void selectWorkbenchMessageSet() {

    if (fSelection != null) {
      Object firstElement = fSelection.getFirstElement();
      if (firstElement == null) return;

      if (firstElement instanceof IProject) {

        if (MessageSetUtils.isMessageSetProject((IProject) firstElement)) {
          List messageSets = MessageSetUtils.getAllMessageSets((IProject) firstElement);
          if (!messageSets.isEmpty() && messageSets.size() == 1) {
            // only one message set, so pre-select it
            fMSetViewer.setSelection(new StructuredSelection(messageSets.get(0)), true);
          }
        }
      }
      else if (firstElement instanceof IFolder) {

        IFolder workbenchMessageSet = (IFolder) firstElement;
        if (MessageSetUtils.isMessageSetFolder(workbenchMessageSet)) {
          // found a message set, pre-select it
          fMSetViewer.setSelection(new StructuredSelection(workbenchMessageSet), true);
        }
      }
      else if (firstElement instanceof IFile) {

        // check to see if the parent of the IFile is a valid message set
        IFolder messageSetFolder = MessageSetUtils.getMessageSetFolder((IFile) firstElement);
        if (messageSetFolder != null) {
          // found a message set, pre-select it
          fMSetViewer.setSelection(new StructuredSelection(messageSetFolder), true);
        }
      }
    }
  }

  /**
   * Runs after the superclass call, and only on the first showing of the page.
   */
  @Override
  public void setVisible(boolean visible) {

    super.setVisible(visible);

    if (!fMsetSelected) {
      // this logic shouldn't execute when returning to the page using the back button
      selectWorkbenchMessageSet();
      fMsetSelected = true;
    }
  }

  public boolean isPreserveCaseInVariableNames() {
    return fPreserveCase.getSelection();
  }

  /**
   * Returns null when the name is acceptable. The workspace name rules are checked first, then the
   * part before the last dot is scanned for a space or '#'. For example, "a#b.c.mxsd" gives
   * "a#b.c", which is reported for '#'.
   */
  public String validateMessageArtifactName(String text) {
    IStatus status = ResourcesPlugin.getWorkspace().validateName(text, IResource.FILE);
    if (!status.isOK()) {
      return status.getMessage();
    }
    String noExt = text;
    if (text.lastIndexOf('.') != -1) {
      noExt = text.substring(0, text.lastIndexOf('.'));
    }
    char[] chars = noExt.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      char c = chars[index];
      if (c == ' ' || (c == '#')) {
        return NLS.bind(IGenMsgDefinitionConstants._UI_MSG_INVALID_PART, new Object[] { String.valueOf(c) });
      }
    }

    return null;
  }

  /* Boolean on whether ".mxsd" is at the end of the string currently. */
  boolean extensionAppended;

}
