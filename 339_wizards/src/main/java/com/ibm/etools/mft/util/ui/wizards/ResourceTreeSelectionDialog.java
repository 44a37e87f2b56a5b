/*
 * Shows a single-selection tree of workspace resources, in which the caller chooses files, folders
 * or projects according to a bit mask, optionally limited to one project. The constructor wires a
 * content provider, an optional filter and a validator that all work from the same mask, so the
 * tree's shape, the labels and what OK accepts stay consistent. When folders are selectable, a
 * push button opens a nested dialog. That dialog checks a typed path and creates the folder chain
 * in the selected container's project, after which the tree is refreshed and the new folder
 * selected. The scope project is held in a static field, so every dialog instance and the static
 * filter share it.
 */
package com.ibm.etools.mft.util.ui.wizards;

import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Extension of the ElementTreeSelectionDialog class for selecting workspace resources.
 * 
 */
@SuppressWarnings("restriction")
public class ResourceTreeSelectionDialog extends ElementTreeSelectionDialog {
  final static public String copyright = "Licensed Materials - Property of Acme Ltd (C) Copyright Acme Ltd 2011, 2015  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

  // resource selection flags: 1 = file, 2 = folder, 4 = project, -1 = any resource
  protected int fResourceType = -1;

  /**
   * Static, so each call of the public constructor replaces the scope seen by every instance, by
   * DefaultResourceFilter and by getSelectedContainer; null means the whole workspace.
   */
  protected static IProject fScope;

  /**
   * Created by createMessageArea, and enabled again by handleNewFolderPressed when the tree was
   * empty.
   */
  protected Label fMessageLabel;

  /**
   * Created only when the folder bit of the mask is set; otherwise it stays null.
   */
  protected Button newFolder;

  /**
   * Inner class to supply the resource tree content
   * 
   */
  protected static class DefaultResourceContentProvider implements ITreeContentProvider {

    /**
     * Bit mask in the same encoding as fResourceType; with -1 every bit is set, so every type test
     * passes.
     */
    protected int fCPResourceType = -1;

    public DefaultResourceContentProvider(int resourceType) {
      fCPResourceType = resourceType;
    }

    /**
     * True only when all bits of testType are set in the mask. For example, mask 3 with testType 2
     * gives 3 & 2 = 2, so folders are selectable.
     */
    protected boolean isSelectableType(int testType) {
      if ((fCPResourceType & testType) == testType) {
        return true;
      }
      return false;
    }

    /**
     * The workspace yields all its root members unfiltered. A project or folder yields files and
     * folders when the file bit is set, only folders when only the folder bit is set, and nothing
     * otherwise, so with mask 4 projects show as leaves. A CoreException from members() is
     * swallowed before anything is added, giving an empty array. Any other element type also gives
     * an empty array.
     */
    @Override
    public Object[] getChildren(Object element) {
      List<Object> resources = new ArrayList<>();
      try {
        if (element instanceof IWorkspace) {
          // get workspace's children
          return ((IWorkspace) element).getRoot().members();
        } else if (element instanceof IProject) {
          // get project's children
          IResource[] contents = ((IProject) element).members();

          // if contents are selectable place folders before files, in the order they come out of
          // the elements array
          if (isSelectableType(1)) {
            // j marks the end of the folder block: each folder is inserted at j and each file is
            // appended. For members [a.txt, src, b.txt, lib] the list becomes [src, lib, a.txt,
            // b.txt].
            int j = 0;

            for (int i = 0; i < contents.length; i++) {
              if (contents[i].getType() == IResource.FOLDER) {
                resources.add(j, contents[i]);
                j++;
              } else {
                resources.add(resources.size(), contents[i]);
              }
            }
            // add only folders to the resources list
          } else if (isSelectableType(2)) {
            for (int i = 0; i < contents.length; i++) {
              if (contents[i] instanceof IFolder) {
                resources.add(contents[i]);
              }
            }
          }
        } else if (element instanceof IFolder) {
          // get folder's children
          IResource[] contents = ((IFolder) element).members();

          // if user can select file resources, add contents
          if (isSelectableType(1)) {
            // Unlike the project branch, folder contents keep their member order, with files and
            // folders interleaved.
            for (int i = 0; i < contents.length; i++) {
              resources.add(contents[i]);
            }
          } else if (isSelectableType(2)) {
            for (int i = 0; i < contents.length; i++) {
              if (contents[i] instanceof IFolder) {
                resources.add(contents[i]);
              }
            }
          }
        }
      } catch (CoreException e) {}
      return resources.toArray(new Object[resources.size()]);
    }

    @Override
    public Object getParent(Object element) {
      if (element instanceof IResource) {
        return ((IResource) element).getParent();
      }
      return null;
    }

    /**
     * Builds the whole child list only to test whether it is empty, so each call lists members
     * again. It also means a project under mask 4 never shows an expand arrow.
     */
    @Override
    public boolean hasChildren(Object element) {
      if (getChildren(element).length > 0) {
        return true;
      }
      return false;
    }

    /**
     * The input is the workspace or the scope project set by the constructor, so the top level
     * holds either all projects or the scope project's contents.
     */
    @Override
    public Object[] getElements(Object inputElement) {
      return getChildren(inputElement);
    }

    @Override
    public void dispose() {}

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
  }

  /**
   * A filter to remove derived, hidden and metadata resources from view
   * 
   */
  public static class DefaultResourceFilter extends ViewerFilter {

    /**
     * Rejects any resource whose project differs from the static scope, then hands off by kind to
     * the overridable filterProject, filterFolder and filterFile hooks. Elements that are not
     * resources always pass.
     */
    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element) {

      // hides resources outside the scope project
      if ((fScope != null) && (element instanceof IResource)) {
        if (!((IResource) element).getProject().equals(fScope)) {
          return false;
        }
      }
      if (element instanceof IProject) {
        return filterProject(viewer, parentElement, (IProject) element);
      } else if (element instanceof IFolder) {
        return filterFolder(viewer, parentElement, (IFolder) element);
      } else if (element instanceof IFile) {
        return filterFile(viewer, parentElement, (IFile) element);
      }

      return true;
    }

    protected boolean filterProject(Viewer viewer, Object parentElement, IProject aProject) {
      return true;
    }

    /**
     * Hides META-INF and dot-named folders only when they sit directly under a project, and hides
     * derived folders at any depth. For example, a non-derived folder src/.cache stays visible.
     */
    protected boolean filterFolder(Viewer viewer, Object parentElement, IFolder aFolder) {
      if (aFolder.getName().equalsIgnoreCase("META-INF")
          && (parentElement instanceof IProject)) {
        return false;
      }
      if (aFolder.getName().startsWith(".") && (parentElement instanceof IProject)) {
        return false;
      }
      if (aFolder.isDerived()) {
        return false;
      }
      return true;
    }

    /**
     * Dot-named files are hidden at every level, unlike folders.
     */
    protected boolean filterFile(Viewer viewer, Object parentElement, IFile aFile) {
      if (aFile.getName().startsWith(".")) {
        return false;
      }
      return true;
    }
  }

  /**
   * Validates user selection during input and on pressing OK
   * 
   */
  public class DefaultResourceValidator implements ISelectionStatusValidator {

    /**
     * Both statuses carry an empty message, so accepting or rejecting a selection adds no status
     * text; only the severity matters.
     */
    protected IStatus errorStatus =
      new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
    protected IStatus okStatus =
      new Status(IStatus.OK, "com.ibm.etools.mft.wizard.editor", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
    protected int fVResourceType = -1;

    public DefaultResourceValidator(int type) {
      fVResourceType = type;
    }

    /**
     * Accepts exactly one selected element whose kind matches a bit of the mask. For example, mask
     * 3 accepts one file or one folder but rejects a project. Null, empty and multiple selections
     * are rejected.
     */
    @Override
    public IStatus validate(Object[] selection) {
      if ((selection != null) && (selection.length == 1)) {
        if ((selection[0] instanceof IFile) && isSelectableType(1)) {
          return okStatus;
        } else if ((selection[0] instanceof IFolder)
                  && isSelectableType(2)) {
          return okStatus;
        } else if ((selection[0] instanceof IProject)
                  && isSelectableType(4)) {
          return okStatus;
        }
        return errorStatus;
      }
      return errorStatus;
    }

    protected boolean isSelectableType(int testType) {
      if ((fVResourceType & testType) == testType) {
        return true;
      }
      return false;
    }
  }

  /**
   * Asks for a folder path relative to the project of the container selected in the tree, and
   * checks it on every edit. When OK is pressed it creates every missing folder along the path,
   * and getFolder then returns the created folder.
   */
  protected class NewFolderDialog extends StatusDialog {

    protected Text fName;
    protected CLabel fProject;

    /**
     * Set only by okPressed, so it stays null when the dialog is cancelled and is reset to null
     * when creation fails or is cancelled.
     */
    protected IFolder fNewFolder;

    public NewFolderDialog(Shell parent) {
      super(parent);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
      Composite composite = new Composite(parent, SWT.NONE);
      composite.setLayout(new GridLayout(2, false));
      composite.setLayoutData(new GridData(GridData.FILL_BOTH));

      // project label
      Label label = new Label(composite, SWT.NONE);
      label.setText(MFTUtilUIMessages.NewFolderDialog_ProjectLabel);

      fProject = new CLabel(composite, SWT.NONE);

      // new folder name label
      label = new Label(composite, SWT.NONE);
      label.setText(MFTUtilUIMessages.NewFolderDialog_NameLabel);

      fName = new Text(composite, SWT.BORDER);
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      fName.setLayoutData(gd);
      fName.setFocus();
      return composite;
    }

    /**
     * Clamps the width to the range 400 to 600 and caps the height at 600. For example, a computed
     * 300 by 800 becomes 400 by 600.
     */
    @Override
    protected Point getInitialSize() {
      Point size = super.getInitialSize();
      size.x = Math.min(600, Math.max(size.x, 400));
      size.y = Math.min(size.y, 600);
      return size;
    }

    /**
     * Runs from StatusDialog.createContents after the button bar exists, which is why the OK
     * button can be disabled here. When the container is a folder, its project-relative path plus
     * a slash is prefilled, so folder src/main gives src/main/. When the container is a project,
     * or there is none, nothing is prefilled.
     */
    @Override
    protected void initializeWidgets() {
      IContainer currentContainer = getSelectedContainer();

      if (currentContainer != null) {
        fProject.setText(currentContainer.getProject().getName());

        if (currentContainer.getType() == IResource.FOLDER) {
          // initialize new folder name
          IFolder selectedFolder = (IFolder) currentContainer;
          IPath selectedPath = selectedFolder.getProjectRelativePath();
          String stringPath = selectedPath.makeRelative().toString();
          String initialFolderName = ""; //$NON-NLS-1$
          if ((stringPath.length() != 0)
              && !((new Character('/')).toString().equals(stringPath))) {
            initialFolderName = stringPath + (new Character('/')).toString();
          } else {
            initialFolderName = "";
          }
          fName.setText(initialFolderName);
          // ensure that cursor is placed at end of text so user can prefix folder names
          fName.setSelection(initialFolderName.length(), initialFolderName.length());
        }
      }

      // The listener is added after setText, so prefilling does not trigger validation, and OK
      // stays disabled until the user edits the name.
      fName.addModifyListener(new ModifyListener() {

        @Override
        public void modifyText(ModifyEvent e) {
          updateStatus();
        }
      });

      // disable OK button
      getButton(IDialogConstants.OK_ID).setEnabled(false);
    }

    /**
     * Checks run in this order: empty name, folder already in the workspace tree, invalid path,
     * then an existing file-system entry. The first failure sets the error status, which disables
     * OK. The name resolves against the project, not the selected folder, so typing a.b\c in
     * project P checks /a/b/c and the workspace path /P/a/b/c.
     */
    @Override
    protected void updateStatus() {
      if ((fName == null) || fName.isDisposed()) {
        return;
      }

      IContainer currentContainer = getSelectedContainer();
      if (currentContainer == null) {
        return;
      }
      String projectFullPath = currentContainer.getProject().getFullPath().toString();

      String newFolderName = fName.getText().trim();

      // Dots and backslashes become slashes, so a single folder name can never contain a dot.
      newFolderName = convertPackageString(newFolderName, false);

      if (newFolderName.length() == 0) {
        setErrorStatus(MFTUtilUIMessages.ErrorFolderNameMissing);
        return;
      }

      // if no leading path delimiter has been entered, prepend one to folder
      if (!newFolderName.startsWith((new Character('/')).toString())) {
        newFolderName = (new Character('/')).toString() + newFolderName;
      }
      // ensure folder being created does not already exist
      IFolder newFolder = currentContainer.getProject().getFolder(new Path(newFolderName));
      if (newFolder.exists()) {
        setErrorStatus(MFTUtilUIMessages.ErrorFolderAlreadyExists);
        return;
      }

      // ensure folder name is valid
      String fullPath = projectFullPath + newFolderName;
      IWorkspace workspace = ResourcesPlugin.getWorkspace();
      IStatus result = workspace.validatePath(fullPath, IResource.FOLDER);
      if (!result.isOK()) {
        setErrorStatus(result.getMessage());
        return;
      }
      // This catches a directory that exists on disk but is not yet known to the workspace, which
      // newFolder.exists() does not see.
      IPath fileLocation =
        ResourcesPlugin.getWorkspace().getRoot().getLocation().append(
            newFolder.getFullPath());
      // ensure folder does not already exist on file system
      if (fileLocation.toFile().exists()) {
        setErrorStatus(MFTUtilUIMessages.ErrorFolderAlreadyExists);
        return;
      }
      setOkStatus();
    }

    public IFolder getFolder() {
      return fNewFolder;
    }

    /**
     * Repeats the conversion from updateStatus so that the created path matches the checked one.
     * For /a/b/c the loop creates a, a/b and a/b/c, skipping any that already exist. A
     * CoreException clears the result, shows an error and returns without closing. A cancelled
     * operation also clears the result but still closes with OK, which the caller sees as a null
     * folder.
     */
    @Override
    protected void okPressed() {
      IContainer currentContainer = getSelectedContainer();
      // With no container there is nothing to create in, so the dialog stays open.
      if (currentContainer == null) {
        return;
      }

      // ensure that dots and backslashes are converted to forward slashes
      String newFolderName = fName.getText().trim();
      newFolderName = convertPackageString(newFolderName, false);

      // if no leading path delimiter has been entered, prepend one to folder
      if (!newFolderName.startsWith((new Character('/')).toString())) {
        newFolderName = (new Character('/')).toString() + newFolderName;
      }

      try {
        // create new folder on file system
        IProject project = currentContainer.getProject();
        fNewFolder = project.getFolder(new Path(newFolderName));
        IPath folderPath = fNewFolder.getProjectRelativePath();
        // if user has entered a nested path, ensure
        // that all parent folders are created as well
        if (folderPath.segmentCount() >= 1) {
          for (int i = 1; i <= folderPath.segmentCount(); i++) {
            IFolder tempFolder = project.getFolder(folderPath.uptoSegment(i));
            if (!tempFolder.exists()) {
              tempFolder.create(true, true, new NullProgressMonitor());
            }
          }
        }
      } catch (CoreException e) {
        fNewFolder = null;
        String message = MessageFormat.format(MFTUtilUIMessages.ErrorCreatingFolder, e.getMessage());
        MessageDialog.openError(getShell(), MFTUtilUIMessages.NewFolder, message);
        return;
      } catch (OperationCanceledException e) {
        fNewFolder = null;
      }
      super.okPressed();
    }

    /**
     * With dots true, slashes and backslashes become dots; with false, dots and backslashes become
     * slashes, so a.b\c gives a/b/c. This dialog only passes false.
     */
    protected String convertPackageString(String packageName, boolean dots) {
      if (dots) {
        return packageName.replace('/', '.').replace('\\', '.');
      }
      return packageName.replace('.', '/').replace('\\', '/');
    }
  }

  /**
   * Constructor for the ResourceTreeSelectionDialog class.
   * 
   * @param parent
   *          parent shell
   * @param type
   *          resource selection type
   * @param scope
   *          selection scope
   * @param filter
   *          view filter
   */
  public ResourceTreeSelectionDialog(Shell parent, int type, IProject scope,
    ViewerFilter filter) {
    // setDialogLabels reads fResourceType, so the mask must be assigned first; the content
    // provider and validator each get their own copy of it. Assigning fScope here also changes the
    // scope for any dialog already open, because the field is static.
    this(parent, new WorkbenchLabelProvider(), new DefaultResourceContentProvider(type));
    fResourceType = type;
    fScope = scope;
    setAllowMultiple(false);
    setDialogLabels();
    if (filter != null) {
      addFilter(filter);
    }
    if (fScope == null) {
      setInput(ResourcesPlugin.getWorkspace());
    } else {
      setInput(fScope);
    }
    setValidator(new DefaultResourceValidator(fResourceType));
  }

  /**
   * Constructor for the ResourceTreeSelectionDialog class.
   * 
   * @param parent
   *          parent shell
   * @param labelProvider
   *          tree label provider
   * @param contentProvider
   *          tree content provider
   */
  protected ResourceTreeSelectionDialog(Shell parent, ILabelProvider labelProvider,
    ITreeContentProvider contentProvider) {
    super(parent, labelProvider, contentProvider);
  }

  /**
   * Compares the mask for equality, so only 1, 2 and 4 get specific texts. Combined masks such as
   * 3, and the default -1, use the generic resource texts.
   */
  protected void setDialogLabels() {
    String title = new String();
    String message = new String();
    String empty = new String();

    // get appropriate dialog strings for the controls
    if (fResourceType == 1) {
      title = MFTUtilUIMessages.File_Selection_title;
      message = MFTUtilUIMessages.File_Selection_message;
      empty = MFTUtilUIMessages.File_Selection_empty;
    } else if (fResourceType == 2) {
      title = MFTUtilUIMessages.Folder_Selection_title;
      message = MFTUtilUIMessages.Folder_Selection_message;
      empty = MFTUtilUIMessages.Folder_Selection_empty;
    } else if (fResourceType == 4) {
      title = MFTUtilUIMessages.Project_Selection_title;
      message = MFTUtilUIMessages.Project_Selection_message;
      empty = MFTUtilUIMessages.Project_Selection_empty;
    } else {
      title = MFTUtilUIMessages.Resource_Selection_title;
      message = MFTUtilUIMessages.Resource_Selection_message;
      empty = MFTUtilUIMessages.Resource_Selection_empty;
    }

    setTitle(title);
    setMessage(message);
    setEmptyListMessage(empty);
  }

  /**
   * Adds the New Folder button whenever the folder bit is set, which includes the mask -1.
   */
  @Override
  protected Control createDialogArea(Composite parent) {
    Composite dialogComposite = (Composite) super.createDialogArea(parent);

    if ((fResourceType & 2) != 0) {
      newFolder = new Button(dialogComposite, SWT.PUSH);
      newFolder.setText(MFTUtilUIMessages.NewFolder + "..."); //$NON-NLS-1$
      newFolder.addSelectionListener(new SelectionListener() {

        @Override
        public void widgetSelected(SelectionEvent e) {
          handleNewFolderPressed();
        }

        @Override
        public void widgetDefaultSelected(SelectionEvent e) {
          widgetSelected(e);
        }
      });
    }

    // expand two levels when nothing is initially selected, otherwise one
    getTreeViewer().expandToLevel(getInitialElementSelections().size() == 0 ? 2 : 1);

    // Only for the file-only mask, each initially selected container is expanded so that its files
    // are visible.
    if (fResourceType == 1) {
      // expand initially selected containers
      (getInitialElementSelections()).forEach(element -> {
        if (element instanceof IContainer) {
          getTreeViewer().setExpandedState(element, true);
        }
      });
    }

    return dialogComposite;
  }

  /**
   * After a successful create, the tree is refreshed and the new folder selected and revealed. If
   * the tree is disabled, as happens when the dialog opened with no elements, the tree and message
   * label are enabled again. The superclass's empty flag is then cleared and the OK state
   * recomputed, so the new folder can be accepted.
   */
  protected void handleNewFolderPressed() {
    NewFolderDialog dialog = new NewFolderDialog(getShell());
    dialog.setTitle(MFTUtilUIMessages.NewFolder);
    dialog.setBlockOnOpen(true);

    if (dialog.open() == Window.OK) {
      IFolder newFolder = dialog.getFolder();
      if (newFolder != null) {
        // refresh and validate tree
        getTreeViewer().refresh();
        getTreeViewer().setSelection(new StructuredSelection(newFolder), true);
        if (!getTreeViewer().getTree().isEnabled()) {
          getTreeViewer().getTree().setEnabled(true);
          fMessageLabel.setEnabled(true);
          setNonEmptyStatus();
          updateOKStatus();
        }
      }
    }
  }

  /**
   * A selected file gives its parent, a folder gives itself, and anything else is cast to a
   * project. With no selection it returns the static scope, which is null when the dialog covers
   * the whole workspace; the NewFolderDialog methods then do nothing.
   */
  protected IContainer getSelectedContainer() {
    Object firstSelectedInTree = getFirstResult();

    // If nothing is selected, fall back to the scope project.
    if (firstSelectedInTree == null) {
      return fScope;
    }

    if (firstSelectedInTree instanceof IFile) {
      return (((IFile) firstSelectedInTree).getParent());
    } else if (firstSelectedInTree instanceof IFolder) {
      return ((IFolder) firstSelectedInTree);
    }
    return ((IProject) firstSelectedInTree);
  }

  /**
   * Clears the superclass's private fIsEmpty field through reflection. If the field is missing or
   * inaccessible, the exception is swallowed and the flag stays as it was.
   */
  protected void setNonEmptyStatus() {
    try {
      Field fIsEmptyField = ElementTreeSelectionDialog.class.getDeclaredField("fIsEmpty"); //$NON-NLS-1$
      fIsEmptyField.setAccessible(true);
      fIsEmptyField.setBoolean(this, false);
    } catch (NoSuchFieldException e) {} catch (IllegalAccessException e) {}
  }

  /**
   * Kept in fMessageLabel so that handleNewFolderPressed can enable it again.
   */
  @Override
  protected Label createMessageArea(Composite composite) {
    fMessageLabel = new Label(composite, SWT.NONE);
    if (getMessage() != null) {
      fMessageLabel.setText(getMessage());
    }
    fMessageLabel.setFont(composite.getFont());
    return fMessageLabel;
  }

  /**
   * Shows each resource's name with no image, and null text for anything else; the listener,
   * disposal and property methods do nothing.
   */
  protected static ILabelProvider getDefaultLabelProvider() {
    return new ILabelProvider() {

      @Override
      public Image getImage(Object element) {
        return null;
      }

      @Override
      public String getText(Object element) {
        if (element instanceof IProject) {
          return ((IProject) element).getName();
        } else if (element instanceof IResource) {
          return ((IResource) element).getName();
        }
        return null;
      }

      @Override
      public void addListener(ILabelProviderListener listener) {}

      @Override
      public void dispose() {}

      @Override
      public boolean isLabelProperty(Object element, String property) {
        return false;
      }

      @Override
      public void removeListener(ILabelProviderListener listener) {}
    };
  }
}
