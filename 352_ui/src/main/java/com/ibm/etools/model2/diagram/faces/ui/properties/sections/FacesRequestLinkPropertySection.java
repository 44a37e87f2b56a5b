/*
 * Shows the Faces action name stored on a selected diagram item in a tabbed property sheet, and
 * lets the user replace it through a browse dialog. setInput and refresh take the first selected
 * element. When it is a node edit part backed by an Item, they store that item in a field and copy
 * its stored name into a read-only text box. The Browse button's listener reads the stored item
 * and opens an action picker limited to the page's managed bean. It writes the chosen name into
 * the item's title property through an undoable command, then refreshes to show it.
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
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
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

public class FacesRequestLinkPropertySection extends AbstractNotationPropertiesSection
{    
    /**
     * Display of the action name only; it is created not editable and disabled, so it changes only
     * when refresh sets it.
     */
    private Text facesBeanText;
    private Button facesActionButton;
    /**
     * The Item last found by refresh; it stays null until a selection backed by an Item arrives,
     * and keeps its old value when a later selection is not one.
     */
    private Item selectedItem ;

    /**
     * Left empty; all widgets are built in createControls instead.
     */
    protected void initializeControls(Composite parent)
    {

    }
    
    public void createControls(Composite parent, 
            TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);
        Composite composite = getWidgetFactory()
        .createComposite(parent, SWT.NONE);
        // The three columns hold, in order, the label, the stretching text box and the Browse
        // button.
        composite.setLayout(new GridLayout(3, false));      
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
        "com.ibm.etools.model2.diagram.web.ui.wde_properties"); 
        
        CLabel label = getWidgetFactory().createCLabel(composite,
                ResourceHandler.ActionName); 
        label.setLayoutData(new GridData());
        
        
        
        facesBeanText = getWidgetFactory().createText(composite, "");
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        facesBeanText.setLayoutData(data);        
        facesBeanText.setEditable(false);
        facesBeanText.setEnabled(false);
        
        facesActionButton = getWidgetFactory().createButton(composite, ResourceHandler.Browse,
                SWT.PUSH);
        data = new GridData();
        facesActionButton.setLayoutData(data);
 
        facesActionButton.addSelectionListener(new SelectionListener(){
        
          public void widgetDefaultSelected(SelectionEvent e) {
          }
        
          public void widgetSelected(SelectionEvent e) {
              
              // Nothing happens until refresh has found an Item attached to a notation node, since
              // the project, page and bean below are all derived from that node.
              if(selectedItem!= null && selectedItem.getNode() != null){
                  // The project comes from the workspace file that holds the diagram, while the
                  // page file and its code-behind managed bean name come from the node itself; the
                  // bean handle then scopes the dialog.
                  IFile diagramFile = WorkspaceSynchronizer.getFile(selectedItem.getNode().eResource());
                  IProject project =diagramFile.getProject();
                  IFile pageFile = WebProvider.getFileForNode(selectedItem.getNode());
                  String beanName = CodeBehindUtil.getManagedBeanName(pageFile);
                  ManagedBeanHandle managedBean = FacesImageUtility.getManagedBeanHandle(beanName,project);
             
                  SelectFacesActionTreeDialog dialog = new SelectFacesActionTreeDialog(CommonDialogManager
                          .getShell(), project, managedBean);

                  
                  int selection = dialog.open();
                  // Cancelling or closing the dialog leaves the item unchanged.
                  if (selection == IDialogConstants.OK_ID) {
                      
                      
                      Object[] results = dialog.getResult();
                      // Only the first result is used, and only when it is a FacesActionHandle;
                      // the instanceof test also rejects null.
                      if (results.length > 0) {
                          if (results[0] != null && results[0] instanceof FacesActionHandle) {
                              // This local shadows the field, so the field is reached below as
                              // FacesRequestLinkPropertySection.this.selectedItem.
                              FacesActionHandle selectedItem = (FacesActionHandle) results[0];
                              String propertyValue = selectedItem.getName();
                              
                              // The chosen action name becomes the value of the item's title
                              // property, so the request targets that property object rather than
                              // the item itself.
                              SetRequest request = new SetRequest(getEditingDomain(), 
                                      FacesRequestLinkPropertySection.this.selectedItem.getTitleProperty(),
                                      DiagramModelPackage.eINSTANCE.getProperty_Value(),
                                      propertyValue);
                              ICommand cmd = FacesRequestLinkPropertySection.this.selectedItem.getElementType().getEditCommand(request);
                              // Running the element type's edit command through the shared
                              // operation history makes the change undoable; refresh then reloads
                              // the text box from the model.
                              IOperationHistory history = OperationHistoryFactory.getOperationHistory();
                              try {
                                  history.execute(cmd, new NullProgressMonitor(), null);
                                  refresh();
                              } catch (final ExecutionException ee) {
                                  // On failure the error is wrapped in a status whose source is
                                  // this UI plugin's bundle id, shown in a dialog on the active
                                  // shell, and also written to the plugin log.
                                  Status status = 
                                        new Status(IStatus.ERROR, 
                                                WebUIPlugin
                                                  .getDefault()
                                                  .getBundle()
                                                  .getSymbolicName(),
                                                  0,
                                                ResourceHandler.ErrorPerformingCommand,
                                                ee);
                                   ErrorDialog.openError(
                                       PlatformUI
                                           .getWorkbench()
                                           .getDisplay()
                                           .getActiveShell(),
                                       ResourceHandler.Error,
                                       ResourceHandler.ErrorUpdatingField,
                                       status);
                                   WebUIPlugin.getDefault().getLog().log(status);
                              }
                              
                          }
                      }
                  
                  }
              }
        
          }      
        });
        
    }
      
    public void refresh()
    {
        super.refresh();

        ISelection selection = getSelection();
        
        // Property sections are expected to receive structured selections; any other kind fails
        // this assertion instead of being skipped.
        Assert.isTrue(selection instanceof IStructuredSelection);
        Object input = ((IStructuredSelection)selection).getFirstElement();
        
        // Only a node edit part whose notation node wraps an Item updates the section; any other
        // selection leaves both the field and the text unchanged.
        if (input instanceof NodeItemEditPart)
        {
            Object model =  ((NodeItemEditPart) input).getModel();
            if (model instanceof Node)
            {
                EObject element = ((Node) model).getElement();
                if (element instanceof Item)
                {
                    selectedItem = (Item) element;
                    // The displayed text is read from the item under the key
                    // faces.action.invocation.item.name through FacesProvider.
                    facesBeanText.setText(FacesProvider.getStringProperty("faces.action.invocation.item.name", selectedItem));
                }
            }
        }      
    }

    public void setInput(IWorkbenchPart part, ISelection selection)
    {
        // Refreshing right after the base class stores the new selection keeps selectedItem and
        // the text box in step with it.
        super.setInput(part, selection);
        refresh();
    }
    

}
