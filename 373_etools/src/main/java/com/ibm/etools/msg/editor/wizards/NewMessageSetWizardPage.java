package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page for choosing a message set project and a name for the new message set. It also
 * offers a namespaces option and an optional base message set.
 */
public class NewMessageSetWizardPage extends MessageSetProjectSelectionWizardPage {
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  // Widgets
  private Text fMessageSetName;

  // Controls
  protected IFile fSelectedFile;

  private static final int SIZING_SELECTION_PANE_WIDTH = 320;

  private static final int SIZING_SELECTION_PANE_HEIGHT = 300;

  private boolean fProjModified = false;

  private boolean fMessageSetNameModified = false;
  
  private Button _useNamespaces;
  
  private List _baseMSets = new ArrayList();
  
  private EnumLabelValueFieldEditor _baseMSetCombo;
  
  /**
   * Constructor for NewMessageSetWizardPage.
   */
  protected NewMessageSetWizardPage(IStructuredSelection selection) {
    super("NewMessageSetWizardPage.id", selection); //$NON-NLS-1$
    // The page starts incomplete. It becomes complete only through validatePage, which the tree
    // selection listener calls.
    setPageComplete(false);
  }

  /**
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
   */
  public void createControl(Composite parent) {

    org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.NewMessageSetWizard");

    Composite topLevel = getWidgetFactory().createComposite(parent,
      SWT.NONE, 1);

    getWidgetFactory().createLabel(topLevel, getTreeViewerTitle());

    fSourceFileViewer = new TreeViewer(new Tree(topLevel, SWT.SINGLE
      | SWT.BORDER));
    fSourceFileViewer.setContentProvider(getContentProvider());
    fSourceFileViewer.setLabelProvider(getLabelProvider());

    fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener() {

      public void selectionChanged(SelectionChangedEvent evt) {
        setPageComplete(validatePage());
      }
    });

    // Filter the projects shown in the tree (see shouldFilterOutChild).

    ViewerFilter filter = new ResourceFilter();
    fSourceFileViewer.addFilter(filter);

    Tree tree = fSourceFileViewer.getTree();
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = SIZING_SELECTION_PANE_WIDTH;
    gd.heightHint = SIZING_SELECTION_PANE_HEIGHT;
    tree.setLayoutData(gd);
    IWorkspaceRoot wsroot = WorkbenchUtil.getWorkspaceRoot();
    fSourceFileViewer.setInput(wsroot);

    // fProjModified is still false here, so no error is set. The clearing lines make the page open
    // without any error or message.
    validatePage();
    setErrorMessage(null);
    setMessage(null);
    setControl(topLevel);
    
    // Same composite as topLevel, because setControl has just stored it.
    Composite topLevel2 = (Composite) getControl();

    // When the wizard was opened on a resource, its project is preselected and project errors are
    // shown from the start. setSelection fires the listener, which updates page completion.
    Object sel = WorkbenchUtil.getSelection(fSelection);
    if (sel instanceof IResource) {
      fProjModified = true;
      IResource resource = (IResource) sel;
      IProject project = resource.getProject();
      // Select the project if one has been derived
      fSourceFileViewer
        .setSelection(new StructuredSelection(project));
    }

    // Create the Label.
    Composite container = getWidgetFactory().createComposite(topLevel2,
      SWT.NONE, 1);

    String nameMsgSetLabel = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.NewMSetName.Label"); //$NON-NLS-1$
    getWidgetFactory().createLabel(container, nameMsgSetLabel);

    // Create the Text field utilizing the grid data layout for the entire
    // row.
    fMessageSetName = getWidgetFactory().createText(container, ""); //$NON-NLS-1$
    fMessageSetName.addListener(SWT.Modify, this);
    
    String s = MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageSet.UseNamespaces");
    
    _useNamespaces = getWidgetFactory().createCheckButton(container, s);
    GridData data = new GridData(SWT.FILL);
    data.horizontalSpan = 2;
    _useNamespaces.setLayoutData(data);
    
    // create the base message set label field.
    
    Collection msgSets = MSGMessageSetUtils.getAllMessageSets();
    
    // Each message set is cast to IFolder and labelled with its full workspace path. Any other
    // element type throws ClassCastException.
    for (Iterator iter = msgSets.iterator(); iter.hasNext();)
    {
      IFolder folder = (IFolder) iter.next();
      LabelValuePair lvp = new LabelValuePair(folder.getFullPath().toString(),folder);
      _baseMSets.add(lvp);
    }
    
    s = MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.BaseMSet.Label");
    getWidgetFactory().createLabel(container, s);
    
    _baseMSetCombo = new EnumLabelValueFieldEditor(this.getWidgetFactory(), container);
    _baseMSetCombo.populateCombo(_baseMSets,true);
        
    // Repeated after the base message set combo exists, again opening the page with no error
    // shown.
    validatePage();
    setErrorMessage(null);
    setMessage(null);
    setControl(topLevel2);

    org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.NewMessageSetWizard");
  }

  /**
   * Returns the selected base message set, or null if the combo has not been
   * created.
   * 
   * @return IFolder the base message set folder
   */
  public IFolder getBaseMessageSet()
  {
    // Null until createControl has built the combo.
    if (_baseMSetCombo != null)
      return (IFolder) _baseMSetCombo.getSelectedValue();
    else
      return null;
  }
   
  public boolean useNamespaces()
  {
    // Throws NullPointerException if called before createControl.
    return _useNamespaces.getSelection();
  }
  
  /**
   * Returns the label for the viewer that lets the user choose the message set
   * project to create a new message set within.
   * 
   * @return String
   */
  protected String getTreeViewerTitle() {

    String title = MSGEditorPlugin
      .getMSGString("Messages.WizardPage.MessageSetSelection.MessageSetProjects.Label"); //$NON-NLS-1$
    return title;
  }

  /**
   * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
   */
  public void handleEvent(Event event) {
    // Marks the name as touched so name errors are shown from now on. Until then an empty name
    // keeps the page incomplete without an error.
    if (event.widget == fMessageSetName)
      fMessageSetNameModified = true;

    super.handleEvent(event);
  }

  /**
   * Returns the Message Set folder handle for the new message set, based on the
   * user-specified message set project and the new Message Set's name. If a
   * folder with the specified name already exists, the return value will be the
   * folder handle for that already-existing folder, so the caller should always
   * do an "exists()" check after calling this method before taking any action
   * based on it.
   * 
   * @return IFolder Message Set folder handle for the new message set
   */
  protected IFolder getMessageSetFolderHandle() {
    IFolder mSetFolder = null;
    // Returns null before createControl, when the selection is not an IProject, or when the
    // trimmed name is empty.
    if (fSourceFileViewer != null && fMessageSetName != null) {

      Object sel = WorkbenchUtil
        .getSelection(fSourceFileViewer.getSelection());
      if (sel instanceof IProject) {
        IProject mSetProj = (IProject) sel;
        String newMessageSetName = getNewMessageSetName();
        if (!newMessageSetName.equals("")) { //$NON-NLS-1$
          mSetFolder = mSetProj.getFolder(newMessageSetName);
        }
      }
    }
    return mSetFolder;
  }

  /**
   * Returns the new Message Set name as specified in the dialog, subject to
   * leading/trailing white space removal.
   * 
   * @return String Name of the new Message Set
   */
  private String getNewMessageSetName() {
    String msgSetName = ""; //$NON-NLS-1$
    // A whitespace-only name becomes "". For example, "  Set1 " becomes "Set1".
    if (fMessageSetName != null && fMessageSetName.getText().trim().length() >= 1) {
      msgSetName = fMessageSetName.getText().trim();
    }
    return msgSetName;
  }

  /**
   * Validates the project selection and the new message set name.
   */
  public boolean validatePage() {
    // The project is checked first, and the name only when the project passes. An error is
    // displayed only once the user has touched the related control (fProjModified /
    // fMessageSetNameModified). A valid page clears both message and error.
    boolean pageValid = true;
    String errorMsg = null;

    errorMsg = validateProjectSelection();
    if (errorMsg != null) {
      pageValid = false;
    }
    if (fProjModified) {
      if (errorMsg != null) {
        setErrorMessage(errorMsg);
      }
    }

    if (pageValid) {
      errorMsg = validateNewMessageSetName();
      if (errorMsg != null) {
        pageValid = false;
      }
      if (fMessageSetNameModified) {
        if (errorMsg != null) {
          setErrorMessage(errorMsg);
        }
      }
    }

    if (pageValid) {
      setMessage(null);
      setErrorMessage(null);
    }
    return pageValid;
  }

  /**
   * Validates the message set project selection. We return an error string if
   * no message set project is selected.
   * 
   * @return An error textual message String if the Message Set project is not
   *         valid; otherwise null.
   */
  private String validateProjectSelection() {
    boolean resultInvalid = false;
    String errorString = null;

    // Only an empty selection is an error here. There is no error if the viewer has not been
    // created.
    if (fSourceFileViewer != null) {
      Object sel = WorkbenchUtil.getSelection(fSourceFileViewer
        .getSelection());
      if (sel == null) {
        resultInvalid = true;
      }
    }
    if (resultInvalid) {
      errorString = MSGEditorPlugin
        .getMSGString("Messages.NewMsgSetWizardPage.MSetProjEmpty.error"); //$NON-NLS-1$
    }
    return (errorString);
  }

  /**
   * Validates the new Message Set name. The name must be a valid folder name
   * and must not be present in the path of the Message Set project that's
   * selected.
   * 
   * @return An error textual message String if the Message Set  name is not
   *         valid; otherwise null.
   */
  private String validateNewMessageSetName() {
    boolean resultInvalid = false;
    String errorString = null;

    if (fMessageSetName != null) {
      String newMessageSetName = getNewMessageSetName();
      IWorkspace ws = WorkbenchUtil.getWorkspace();
      // An empty or illegal name fails here, and the workspace status message is used as the error
      // text.
      IStatus nameStatus = ws.validateName(newMessageSetName,
        IResource.FOLDER);
      if (nameStatus.isOK()) {

        // Reached from validatePage only after a selection was found. The handle is a
        // project-relative folder with the trimmed name.
        IFolder mSetFolderHandle = getMessageSetFolderHandle();

        if (mSetFolderHandle.exists()) {

          resultInvalid = true;
        }
      } else {
        // This is not a valid name!
        resultInvalid = true;
        errorString = nameStatus.getMessage();
      }
    }
    // Only the duplicate-folder case reaches here without a message.
    if (resultInvalid && errorString == null) {
      errorString = MSGEditorPlugin
        .getMSGString("Messages.NewMsgSetWizardPage.MSetFolderDup.error"); //$NON-NLS-1$
    }
    return (errorString);
  }

  /**
   * @see com.ibm.etools.msg.editor.wizards.MessageSetProjectSelectionWizardPage#shouldFilterOutChild(Object,
   *      Object)
   */
  protected boolean shouldFilterOutChild(Object parent, Object child) {

    boolean result = false;

    /*
     * Filter out message set projects that contain no message sets.
     */
    if (child instanceof IProject) {
      IProject proj = (IProject) child;
      // Hides message set projects that have no message sets. Projects that are not message set
      // projects, and all non-project children, stay visible.
      if (MSGMessageSetUtils.isMessageSetProject(proj)) {

        Collection msgSets = MSGMessageSetUtils.getAllMessageSets(proj);

        if (msgSets.isEmpty()) {
          result = true;
        } else {
          result = false;
        }
      } else {
        result = false;
      }
    }

    return result;
  }
}
