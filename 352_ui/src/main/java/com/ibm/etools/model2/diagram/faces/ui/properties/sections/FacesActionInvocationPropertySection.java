/*
 * Lets the user choose which faces action a diagram item invokes: a disabled text field shows the
 * item's stored action name, and a Browse button opens a dialog listing actions of the managed
 * bean behind the item's web page. refresh, also run by setInput, caches the selected Item from a
 * node edit-part selection and fills the field. The button handler uses that cached item to find
 * the diagram file's project, the page file and its code-behind bean. It then writes the chosen
 * action's name into the item's title property by executing an edit command on the operation
 * history, and refreshes.
 */
package com.ibm.etools.model2.diagram.faces.ui.properties.sections;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.ui.internal.editparts.NodeItemEditPart;
import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.ui.dialogs.SelectFacesActionTreeDialog;
import com.ibm.etools.model2.diagram.faces.ui.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractNotationPropertiesSection;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class FacesActionInvocationPropertySection extends
    AbstractNotationPropertiesSection {

  /**
   * Left empty because createControls builds this section's own controls after calling the
   * superclass.
   */
  protected void initializeControls(Composite parent) {
    // Do nothing
  }

  private Text facesBeanText;

  private Button facesActionButton;

  /**
   * Captured by refresh and read by the Browse handler; refresh only overwrites it when the
   * selection resolves to an Item, so any other selection leaves the previous item and text in
   * place.
   */
  private Item selectedItem;

  public void createControls(Composite parent,
      TabbedPropertySheetPage aTabbedPropertySheetPage) {
    super.createControls(parent, aTabbedPropertySheetPage);
    Composite composite = getWidgetFactory().createComposite(parent,
        SWT.NONE);
    // Three columns per row: the label, the stretching text field, and the Browse button.
    composite.setLayout(new GridLayout(3, false));

    PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
        "com.ibm.etools.model2.diagram.web.ui.wde_properties");

    CLabel labelLabel = getWidgetFactory().createCLabel(composite,
        ResourceHandler.ActionName);
    labelLabel.setLayoutData(new GridData());

    facesBeanText = getWidgetFactory().createText(composite, "");
    facesBeanText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // The field is read-only and disabled, so the name can only change through the Browse dialog.
    facesBeanText.setEditable(false);
    facesBeanText.setEnabled(false);

    facesActionButton = getWidgetFactory().createButton(composite,
        ResourceHandler.Browse, SWT.PUSH);
    facesActionButton.setLayoutData(new GridData());
    facesActionButton.addSelectionListener(new SelectionListener() {

      public void widgetSelected(SelectionEvent e) {
        // The handler needs an item placed on a diagram node, because both the project and the
        // page file are found from that node.
        if (selectedItem != null && selectedItem.getNode() != null) {
          IFile diagramFile = WorkspaceSynchronizer
              .getFile(selectedItem.getNode().eResource());
          IProject project = diagramFile.getProject();
          IFile webPageFile = WebProvider
              .getFileForNode(selectedItem.getNode());

          // Chains the page file to its code-behind managed bean name and then to that bean's
          // handle in the project, which the dialog uses to offer the bean's actions.
          String managedBeanName = CodeBehindUtil
              .getManagedBeanName(webPageFile);
          ManagedBeanHandle beanHandle = FacesImageUtility
              .getManagedBeanHandle(managedBeanName, project);
          SelectFacesActionTreeDialog dialog = new SelectFacesActionTreeDialog(
              CommonDialogManager.getShell(), project, beanHandle);

          int returnCode = dialog.open();

          if (returnCode == Window.OK) {

            Object[] returnArray = dialog.getResult();
            // Only the first selected result is used, and only when it is a faces action handle;
            // any other result is ignored.
            if (returnArray.length > 0) {
              Object value = returnArray[0];
              if (value != null
                  && value instanceof FacesActionHandle) {
                FacesActionHandle actionHandle = (FacesActionHandle) value;
                String actionName = actionHandle.getName();

                // Asks to set the Value feature of the item's title Property to the chosen
                // action's name; the item's element type turns this request into an edit command.
                SetRequest request = new SetRequest(
                    getEditingDomain(), selectedItem
                        .getTitleProperty(), DiagramModelPackage.eINSTANCE
                        .getProperty_Value(), actionName);
                ICommand cmd = selectedItem.getElementType()
                    .getEditCommand(request);
                IOperationHistory history = OperationHistoryFactory
                    .getOperationHistory();
                try {
                  // The command runs through the shared operation history, and the section is then
                  // refreshed to show the stored value.
                  history
                      .execute(cmd, new NullProgressMonitor(), null);
                  refresh();
                } catch (ExecutionException e1) {
                  // A failed command is wrapped in an error status under the web UI plug-in's
                  // bundle name, shown to the user and logged.
                  Status errStatus = new Status(
                      IStatus.ERROR,
                      WebUIPlugin
                          .getDefault()
                          .getBundle()
                          .getSymbolicName(),
                      IStatus.OK,
                      ResourceHandler.ErrorPerformingCommand,
                      e1);
                  ErrorDialog.openError(
                      PlatformUI.getWorkbench().getDisplay()
                          .getActiveShell(),
                      ResourceHandler.Error,
                      ResourceHandler.ErrorUpdatingField,
                      errStatus);
                  WebUIPlugin.getDefault().getLog().log(errStatus);
                }
              }
            }
          }
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
      }
    });
  }

  public void refresh() {
    super.refresh();
    ISelection selection = getSelection();
    // Fails with an assertion error if the selection is not structured.
    Assert.isTrue(selection instanceof IStructuredSelection);
    Object input = ((IStructuredSelection) selection)
        .getFirstElement();
    // Only a NodeItemEditPart whose model is a Node backed by an Item updates the section; a
    // selected edit part of any other kind leaves both selectedItem and the text unchanged.
    if (input instanceof NodeItemEditPart) {
      Object model = ((NodeItemEditPart) input).getModel();
      if (model instanceof Node) {
        EObject element = ((Node) model).getElement();
        if (element instanceof Item) {
          this.selectedItem = (Item) element;

          String value = FacesProvider.getStringProperty(
              "faces.action.invocation.item.name", selectedItem);
          facesBeanText.setText(value);

        }
      }
    }
  }

  /**
   * Refreshing right after the input changes keeps selectedItem and the field in step with the new
   * selection before any click.
   */
  public void setInput(IWorkbenchPart part, ISelection selection) {
    super.setInput(part, selection);
    refresh();
  }
}
