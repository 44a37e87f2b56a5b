/*
 * Asks for a WSDL file name and a destination among the terminal application projects, then
 * resolves the two into a workspace file in that project's WSDL folder. Each name edit or project
 * choice reruns verifyFields, which reports through updateStatus. At start the page selects the
 * project whose name was passed in and proposes a default name, adding a counter until no file of
 * that name exists.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.common.DialogNameVerifier;
import com.ibm.etools.sfm.common.FileNameVerifier;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.controls.NeoProjectCombo;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.util.AssertUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class NeoDialogFilePage extends WizardPage {
  public static final String copyright = "<notice> " + "\n" + " </notice>";

  private Text folderText;
  private Text fileNameText;
  /**
   * Holds a project name, not a project; setInitialValues looks it up among all workspace
   * projects.
   */
  private String initialProject;
  private NeoProjectCombo project;

  /**
   * Constructor for NeoDialogFilePage.
   * 
   * @param initialProject
   */
  public NeoDialogFilePage(String initialProject) {
    super("NeoDialogFilePage");
    this.initialProject = initialProject;
  }

  /**
   * @see IDialogPage#createControl(Composite)
   */
  public void createControl(Composite parent) {
    setTitle(neoPlugin.getString("DLG_WIZ_RESPAGE_TITLE"));
    setDescription(neoPlugin.getString("DLG_WIZ_RESPAGE_DESCRIPTION"));

    Composite container = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    layout.numColumns = 3;
    layout.verticalSpacing = 9;
    container.setLayout(layout);

    createLabel(container, neoPlugin.getString("DLG_WIZ_RESPAGE_FILE_NAME"));
    this.fileNameText = new Text(container, SWT.SINGLE | SWT.BORDER);
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    data.widthHint = 250;
    data.horizontalSpan = 2;
    fileNameText.setLayoutData(data);
    this.fileNameText.addVerifyListener(new DialogNameVerifier());
    this.fileNameText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        verifyFields(false);
      }
    });

    createLabel(container, neoPlugin.getString("DLG_WIZ_RESPAGE_DEST_PROJECT"));
    // The combo lists only the projects returned by getServiceFlowModelerTerminalAppProjects.
    project = new NeoProjectCombo(container, neoPlugin
        .getServiceFlowModelerTerminalAppProjects());
    GridData fData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    fData.widthHint = 250;
    fData.horizontalSpan = 2;
    project.setLayoutData(fData);

    project.getControl().addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        verifyFields(false);
      }

      public void widgetDefaultSelected(SelectionEvent e) {
      }
    });

    // Runs after the combo exists, because setting the default name fires the modify listener,
    // which reads the project selection.
    setInitialValues();
    setControl(container);
    verifyFields(true);
  }

  private void setInitialValues() {
    IProject[] list = getProjects();
    AssertUtil
        .Assert(list != null && list.length > 0,
            "NeoDialogFilePage.setInitialValues-expecting valid project list");

    IProject match = null;
    for ( int i = 0; i < list.length; i++) {
      IProject prj = list[i];
      if (prj.getName().equals(this.initialProject)) {
        match = prj;
        break;
      }
    }
    AssertUtil
        .Assert(match != null, "NeoDialogFilePage.setInitialValues-did not find "
            + this.initialProject + " in the project list");
    project.setSelection(match);

    String defaultFileName = neoPlugin.getString("DLG_WIZ_RESPAGE_FILE_NAME_DEFAULT");
    this.fileNameText.setText(defaultFileName + ".wsdl");
    
    // If a WSDL file with the default name already exists, append an
    // increasing counter until the name is unique.
    int counter = 1;
    
	// Each setText fires verifyFields. For a default name D, if D.wsdl and D_1.wsdl both exist,
	// the loop stops at D_2.wsdl. The null test skips the search when no project matched.
	while (match != null && getDestinationFile().exists())
	{
		this.fileNameText.setText(defaultFileName + "_" + counter + ".wsdl");
		counter++;
	}
}

private IProject[] getProjects() {
    IProject[] result = null;

    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IWorkspaceRoot root = workspace.getRoot();
    result = root.getProjects();

    return result;
  }

  private Label createLabel(Composite parent, String text) {
    Label label = new Label(parent, SWT.H_SCROLL);
    label.setText(text);
    return label;
  }

  /**
   * Checks run in order and the first failure wins. The existence test comes last, so
   * getDestinationFile is reached only with a name and a project. A name ending in .wsdl may be
   * 200 characters long; any other name may be at most 195, since .wsdl will be added.
   */
  private void verifyFields(boolean initial) {
    String errorMessage = null;

    String targetProject = getDestinationProject();
    String fileName = getFileName();

    //name can be no more than 200 chars long with .wsdl extension(200 - 5)
    if (fileName.length() == 0)
      errorMessage = neoPlugin.getString("DLG_WIZ_RESPAGE_ERROR_NO_FILENAME");
    if (errorMessage == null
        && fileName.length() > (200 - (fileName.endsWith(".wsdl") ? 0 : 5))) 
      errorMessage = neoPlugin.getString("DLG_WIZ_RESPAGE_ERROR_LONG_FILENAME");
    if (errorMessage == null && targetProject.length() == 0)
      errorMessage = neoPlugin.getString("DLG_WIZ_RESPAGE_ERROR_NO_FOLDER");
    if (errorMessage == null && getDestinationFile().exists())
      errorMessage = neoPlugin.getString("DLG_WIZ_RESPAGE_FILE_EXISTS");

    updateStatus(errorMessage, initial);
  }

  /**
   * Update the page status according to the given error message.
   */
  private void updateStatus(String message, boolean initial) {
    // On the first check the error text stays hidden, while the completeness flag is set either
    // way.
    setErrorMessage(initial ? null : message);
    setPageComplete(message == null);
  }

  public String getDestinationProject() {
    String result = "";

    IProject prj = project.getSelection();
    if (prj != null) result = prj.getName();

    return result;
  }

  public String getFileName() {
    return fileNameText.getText();
  }

  /**
   * Joins the project path, the WSDL folder and the file name into one path string with the
   * platform separator, adding .wsdl when hasFileExtension finds none. With project P and name
   * orders, the result is orders.wsdl inside P's WSDL folder. The handle is returned whether or
   * not the file exists.
   */
  public IFile getDestinationFile() {
    String projName = getDestinationProject();
    String fileName = getFileName();

    if (!FileNameVerifier.hasFileExtension(fileName, "wsdl"))
      fileName += ".wsdl";

    IProject theProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
    AssertUtil.Assert(theProject != null, "NewNeoHostWizard.performFinish-project " + project
        + " not found!!");

    String projPath = theProject.getFullPath().toOSString();
    // Adds a trailing separator only when it is absent, so the folder name is never joined
    // directly onto the project name.
    if (!projPath.endsWith(File.separator)) projPath += File.separator;

    String wsdlFolder = projPath + NeoSharedResources.getNeoFolderName(NeoSharedResources.WSDL_FOLDER)
        + File.separator;
    String path = wsdlFolder + fileName;

    IWorkspace workspace = neoPlugin.getWorkspace();
    IWorkspaceRoot root = workspace.getRoot();
    return root.getFile(new Path(path));
  }
}
