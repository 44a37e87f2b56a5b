package com.ibm.etools.project.interchange;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.frameworks.internal.ui.ErrorDialog;

/**
 * Wizard that exports workspace projects to a project interchange zip file.
 */
public class ProjectInterchangeExportWizard extends WTPWizard implements IExecutableExtension, IExportWizard
{
  private static final String PAGE_ONE = "pageOne"; //$NON-NLS-1$
  private static final String PROJECT_LOCATION_OVERWRITE_MESSAGE =
    ProjectInterchangeResourceHandler.ProjectInterchangeZipFileExportWizardPage_11;
  private IStructuredSelection currentSelection;

  /**
   * Project interchange export wizard.
   */
  public ProjectInterchangeExportWizard()
  {
    // Only this constructor attaches dialog settings. The section is created the first time the
    // wizard runs, and the model constructor goes without one.
    super(new ProjectInterchangeExportDataModel());
    init();
    // get dialog settings
    AbstractUIPlugin plugin = (AbstractUIPlugin) org.eclipse.ui.internal.WorkbenchPlugin.getDefault(); //$NON-NLS-1$
    IDialogSettings workbenchSettings = plugin.getDialogSettings();
    IDialogSettings section = workbenchSettings.getSection("ProjectInterchangeZipFileExportWizard"); //$NON-NLS-1$
    if (section == null)
    {
      section = workbenchSettings.addNewSection("ProjectInterchangeZipFileExportWizard"); //$NON-NLS-1$
    }
    setDialogSettings(section);
  }

  public ProjectInterchangeExportWizard(WTPOperationDataModel model)
  {
    super(model);
    init();
  }

  protected void init()
  {
    setWindowTitle(ProjectInterchangeResourceHandler.ProjectInterchangeExportWizards_Title_);
    setDefaultPageImageDescriptor(IDEWorkbenchPlugin.getIDEImageDescriptor("wizban/exportzip_wiz.png")); //$NON-NLS-1$
    setNeedsProgressMonitor(true);
  }

  protected WTPOperationDataModel createDefaultModel()
  {
    return null;
  }

  /**
   * The operation runs off the UI thread, with the progress monitor turned on in init().
   */
  protected boolean runForked()
  {
    return true;
  }

  protected boolean isCancelable()
  {
    return true;
  }

  protected final IStructuredSelection getSelection()
  {
    return currentSelection;
  }

  /**
   * Returning false stops the finish before the export operation runs.
   */
  protected boolean prePerformFinish()
  {
    return confirmOverwrites();
  }

  /**
   * Confirm if the user wants to overwrite the destination zip file.
   * 
   * @return true if the operation should continue.
   */
  private boolean confirmOverwrites()
  {
    List locationCollisions = new ArrayList();
    // Only the one destination file is checked. An existing file means the user is asked before it
    // is overwritten.
    Path path = new Path(model.getStringProperty(ProjectInterchangeExportDataModel.FILE_DESTINATION));
    if (locationExists(path))
      locationCollisions.add(path.toString());

    return confirmOverwriteLocations(locationCollisions);
  }

  /**
   * Sees if the path exists on the file system.
   * 
   * @param path
   *            The path to check.
   * @return true if the file specified by the path exists.
   */
  private boolean locationExists(Path path)
  {
    return path.toFile().exists();
  }

  /**
   * Confirms overwriting of the locations.
   * 
   * Provides a dialog confirming the overwrite. The locations must already be known to exist.
   * 
   * @param names
   *            A list names of locations that exist and will be overwritten.
   * @return true if overwrite is confirmed
   */
  private boolean confirmOverwriteLocations(List names)
  {
    // With no collisions the finish goes ahead without showing a dialog.
    if (names == null || names.isEmpty())
      return true;

    String[] stringNames = (String[]) names.toArray(new String[names.size()]);
    OverwriteDialog dlg = new OverwriteDialog(getShell(), PROJECT_LOCATION_OVERWRITE_MESSAGE, stringNames);
    if (dlg.open() == IDialogConstants.OK_ID)
      return true;
    else
      return false;
  }

  /**
   * Sets initialization data from an IConfigurationElement.
   * 
   * @param config
   *            IConfigurationElement
   * @param propertyName
   *            String
   * @param data
   *            Object
   */
  public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
    throws CoreException
  {
    // empty
  }

  /**
   * Initializes the wizard from the workbench (required by IWorkbenchWizard).
   */
  public void init(IWorkbench workbench, IStructuredSelection selection)
  {
    // doAddPages hands this selection to the page, so it has to be stored before pages are added.
    currentSelection = selection;
  }

  public void doAddPages()
  {
    addPage(new ProjectInterchangeExportWizardPage((ProjectInterchangeExportDataModel) model, PAGE_ONE,
      getSelection()));
  }

  /**
   * Any status in the operation's result counts as a failure. The messages are joined with "\n"
   * and no newline is added after the last one, so two errors show as "a\nb".
   */
  protected boolean isSuccessfulFinish(WTPOperation op)
  {
    ProjectInterchangeExportOperation piOp = (ProjectInterchangeExportOperation) op;
    List errors = piOp.getResult();
    if (errors.size() > 0)
    {
      StringBuffer buff = new StringBuffer();
      for (int i = 0; i < errors.size(); i++)
      {
        IStatus error = (IStatus) errors.get(i);
        buff.append(error.getMessage());
        if (i + 1 < errors.size())
        {
          buff.append("\n");
        }
      }
      ErrorDialog.openError(getShell(), ProjectInterchangeResourceHandler.ProjectInterchangeExportWizard_0, buff.toString());
      return false;
    }
    return true;
  }

}
