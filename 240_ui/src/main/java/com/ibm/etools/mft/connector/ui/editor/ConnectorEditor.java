/*
 * Wizard-style editor for connector service files. When its controls are created it registers
 * itself as a part listener and opens the first step that needs attention: the description step
 * when the single service has no metadata, otherwise the first incomplete step or the interface
 * step. When a part with this class's id closes, it reads that part's file to find the connector
 * and ends that connector's discovery connection. Location navigation opens the interface step at
 * a named operation.
 */
package com.ibm.etools.mft.connector.ui.editor;

import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.ui.editor.controller.Controller;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.connector.ui.editor.wizards.ConnectorFileUtil;
import com.ibm.etools.mft.service.Service;
import com.ibm.etools.mft.service.Services;
import com.ibm.etools.mft.util.ui.editors.ILocationEditor;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.IDescriptionConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IInterfaceConfigurationStep;
import com.ibm.etools.mft.wizard.editor.ui.WizardEditor;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.part.FileEditorInput;

public class ConnectorEditor extends WizardEditor implements ILocationEditor, IPartListener2
{

  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#setTitleImage(org.eclipse.swt.graphics.Image)
   */
  public void setNewTitleImage(final Image image)
  {
    // Exposes EditorPart's protected setTitleImage so code outside the part can change the title
    // image.
    super.setTitleImage(image);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.wizard.editor.ui.WizardEditor#loadController(org.eclipse.ui.IEditorInput)
   */
  protected IController loadController(final IEditorInput input) throws CoreException
  {
    // Expects a FileEditorInput; any other input type fails the cast. The controller gets both the
    // file and this editor.
    return new Controller(((FileEditorInput) input).getFile(), this);
  }

  public void createPartControl(final Composite parent)
  {
    super.createPartControl(parent);
    // Add part listener to clean up
    ((IPartService) getSite().getPage()).addPartListener(this);
    // Step selection runs only when the controller is this package's Controller; otherwise the
    // editor stays on its default step.
    if (this.getController() instanceof Controller)
    {
      // Stays true unless the model is a Services object holding exactly one service whose
      // metadata is null; zero or several services leave it true.
      boolean metaDataExists = true;
      Controller controller = (Controller) this.getController();
      if (controller.getModel() instanceof Services)
      {
        if (((Services) controller.getModel()).getService() != null &&
            ((Services) controller.getModel()).getService().size() == 1)
        {
          if (((Service) ((Services) controller.getModel())
                         .getService().get(0)).getMetadata() == null)
            metaDataExists = false;
        }
      }
      try
      {
        IBaseConfigurationStep stepToGoTo = null;

        List steps = controller.getSteps();
        final int size = steps.size();
        // Stops at the first step that matches any rule, in order: a description step while
        // metadata is missing, an incomplete step, or an interface step. For example, with
        // metadata present and steps [complete description, interface], the interface step is
        // chosen.
        for (int i = 0; i < size; ++i)
        {
          IBaseConfigurationStep step = (IBaseConfigurationStep) steps.get(i);
          if (step instanceof IDescriptionConfigurationStep &&
              metaDataExists == false)
          {
            stepToGoTo = step;
            break;
          }
          if (!step.isComplete())
          {
            stepToGoTo = step;
            break;
          }
          if (step instanceof IInterfaceConfigurationStep)
          {
            stepToGoTo = step;
            break;
          }
        }

        // With no match the editor remains on whatever step the base class opened.
        if (stepToGoTo != null)
          switchToStep(stepToGoTo);

      }
      catch (CoreException e)
      {
        // Step access or switching failures are logged, not shown, so the editor still opens.
        ConnectorEditorPlugin.
        getDefault().
        getLog().
        log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
      }
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.util.ui.editors.ILocationEditor#gotoLocation(java.lang.Object)
   */
  public void gotoLocation(Object location)
  {
    // Only String locations are handled and are taken as operation names; other objects do
    // nothing.
    if (location instanceof String)
    {
      String operationName = (String) location;
      switchToInterfaceStepAndShowOperation(operationName);
    }

  }

  public void partClosed(IWorkbenchPartReference partRef)
  {
    // Every part closing on the page reaches this listener; the id check narrows it to parts
    // registered under this class's name. The closed part's file, not necessarily this editor's,
    // selects the connector.
    if (partRef.getId().equals(this.getClass().getName()))
    {
      try
      {
        String fileContents;

        ConnectorEditor ed = (ConnectorEditor) partRef.getPart(false);
        FileEditorInput edInput = (FileEditorInput) ed.getEditorInput();
        IFile file = edInput.getFile();
        // The service file is reread so the connector binding QName can be recovered and mapped to
        // its model manager before the connection is terminated.
        fileContents = ConnectorFileUtil.getServiceFileContents(file);
        ConnectorModelManager cmMgr = ConnectorModelManager.getInstance(
            ConnectorFileUtil.getConnectorObjectFromIFile(fileContents,
                                                          file).getQName());
        cmMgr.getDiscoveryConnector().terminateConnection();
      }
      catch (CoreException e)
      {
        // Each failure type is logged the same way, so closing the editor never raises an error.
        ConnectorEditorPlugin.
        getDefault().
        getLog().
        log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));

      }
      catch (IOException e)
      {
        ConnectorEditorPlugin.
        getDefault().
        getLog().
        log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
      }
      catch (ConnectorException e)
      {
        ConnectorEditorPlugin.
        getDefault().
        getLog().
        log(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
      }
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IPartListener2#partHidden(org.eclipse.ui.IWorkbenchPartReference)
   */
  public void partHidden(IWorkbenchPartReference partRef)
  {

  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IPartListener2#partVisible(org.eclipse.ui.IWorkbenchPartReference)
   */
  public void partVisible(IWorkbenchPartReference partRef)
  {

  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IPartListener2#partOpened(org.eclipse.ui.IWorkbenchPartReference)
   */
  public void partOpened(IWorkbenchPartReference partRef)
  {

  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IPartListener2#partDeactivated(org.eclipse.ui.IWorkbenchPartReference)
   */
  public void partDeactivated(IWorkbenchPartReference partRef)
  {

  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IPartListener2#partBroughtToTop(org.eclipse.ui.IWorkbenchPartReference)
   */
  public void partBroughtToTop(IWorkbenchPartReference partRef)
  {

  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IPartListener2#partActivated(org.eclipse.ui.IWorkbenchPartReference)
   */
  public void partActivated(IWorkbenchPartReference partRef)
  {

  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IPartListener2#partInputChanged(org.eclipse.ui.IWorkbenchPartReference)
   */
  public void partInputChanged(IWorkbenchPartReference partRef)
  {

  }
}
