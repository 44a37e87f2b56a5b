/*
 * A tabbed properties section for a diagram item: it shows a faces action name in a read-only
 * field and lets the user pick a new one through a dialog. When the input changes, setInput calls
 * refresh, which works from the selected edit part down to its model Item, stores it in
 * selectedItem and copies the item's "faces.action.invocation.item.name" property into the field.
 * The Browse button reads selectedItem, so it does nothing until refresh has found an Item. A
 * chosen action's bean action name is written to the item's title property by a SetRequest command
 * run through the operation history, and the field is then refreshed.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.properties.sections;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.ui.internal.editparts.NodeItemEditPart;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.support.dialogs.SelectFacesActionDialog;
import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.diagram.faces.ui.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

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
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class FacesRequestLinkPropertySection extends AbstractNotationPropertiesSection {

	private Text facesBeanText;
	private Button facesActionButton;
	/**
	 * Only refresh sets this, and it is never cleared, so after a selection that is not an item
	 * node the button still acts on the last item found.
	 */
	private Item selectedItem;
	
	@Override
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);

        Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
        // Three columns hold the label, the stretched text field and the Browse button.
        GridLayout gl = new GridLayout(3, false);
        composite.setLayout(gl);

    	PlatformUI.getWorkbench().getHelpSystem()
            .setHelp(composite, "com.ibm.etools.model2.diagram.web.ui.wde_properties");
        
        CLabel label = getWidgetFactory().createCLabel(composite,
            ResourceHandler.ActionName);
        GridData labelGD = new GridData();
        label.setLayoutData(labelGD);

        facesBeanText = getWidgetFactory().createText(composite, "");
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        facesBeanText.setLayoutData(gd);
        // The field is for display only; its text changes only through refresh, which runs after
        // the dialog's command.
        facesBeanText.setEditable(false);
        facesBeanText.setEnabled(false);

        facesActionButton = getWidgetFactory().createButton(composite,
            ResourceHandler.Browse, SWT.PUSH);
        GridData resetgd = new GridData();
        facesActionButton.setLayoutData(resetgd);
        facesActionButton.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
            	
            }
            public void widgetSelected(SelectionEvent e) {
            	
				// Without an item and its notation node there is no diagram resource or web page
				// file to look up, so the click is ignored.
				if (selectedItem != null && selectedItem.getNode() != null) {
					// show select act dialog
					
					IFile diagramFile = WorkspaceSynchronizer.getFile(selectedItem.getNode().eResource());
					IProject project = diagramFile.getProject();
					IFile webPageFile = WebProvider.getFileForNode(selectedItem.getNode());
					
		            // The dialog is given the link for the managed bean behind the page that this
		            // node stands for, looked up in the diagram file's project.
		            String codeBehindBeanName = CodeBehindUtil.getManagedBeanName(webPageFile);
		            ILink handle = FacesLinkUtil.getManagedBeanLink(codeBehindBeanName, project);
		    
		            
					SelectFacesActionDialog dialog = new SelectFacesActionDialog(CommonDialogManager.getShell(), project, handle);
					int returnCode = dialog.open();
					
					if (returnCode == Window.OK) {
						Object[] result = dialog.getResult();
						// Only the first selected element is used, and anything that is not a
						// FacesAction is ignored.
						if (result.length > 0) {
							Object firstElement = result[0];
							if (firstElement != null && firstElement instanceof FacesAction) {
								FacesAction facesActionHandle = (FacesAction)firstElement;
								
								String text = facesActionHandle.getBeanActionName();

				            	// The new name goes into the Value feature of the item's title
				            	// property, not onto the item itself, and the edit command comes
				            	// from the item's element type.
				            	SetRequest request = new SetRequest(getEditingDomain(), 
				            			selectedItem.getTitleProperty(), DiagramModelPackage.eINSTANCE.getProperty_Value(), text);
				                ICommand cmd = selectedItem.getElementType().getEditCommand(request);
				                IOperationHistory history = OperationHistoryFactory.getOperationHistory();
				                IStatus status = null;
				                try {
				                    // Running the command through the workbench operation history
				                    // records the change there, and refresh then redisplays the
				                    // item's property.
				                    status = history.execute(cmd, new NullProgressMonitor(), null);
				                    refresh();
				                } catch (ExecutionException ex) {
				                    // If execution throws, the status becomes an error that wraps
				                    // the exception, and the command is disposed.
				                    status = new Status(Status.ERROR, WebUIPlugin.getDefault()
				                        .getBundle()
				                        .getSymbolicName(), 0, ResourceHandler.ErrorPerformingCommand, ex);
				                    cmd.dispose();
				                }
				                // Any status that is not OK, whether returned by execution or
				                // built above, is both logged and shown to the user.
				                if (status != null && !status.isOK())
				                	StatusManager.getManager().handle(status, StatusManager.LOG | StatusManager.SHOW);
							}
						}
					}
				}
            }
        });
    }


    /**
     * Left empty because every control is built in createControls.
     */
    protected void initializeControls(Composite parent) {
    }

    public void refresh() {
    	super.refresh();
    	
    	ISelection s = getSelection();
    	// Only structured selections are expected, and any other kind fails this assertion.
    	Assert.isTrue(s instanceof IStructuredSelection);
    	Object input = ((IStructuredSelection) s).getFirstElement();
    	
    	if(input instanceof NodeItemEditPart) {
    		Object e = ((NodeItemEditPart)input).getModel();
    		if(e instanceof Node) {
    			EObject el = ((Node)e).getElement();
    			if(el instanceof Item) {
    				selectedItem = (Item)el;
    				
    				//get the property value
    				String value = WebProvider.getStringProperty("faces.action.invocation.item.name", selectedItem) ;
    				// A missing property shows as an empty field, because setText does not take
    				// null.
    				if(value==null)
    					facesBeanText.setText("");
    				else
    					facesBeanText.setText(value);
    			}
    		}
    	}
    }
    
    public void setInput(IWorkbenchPart part, ISelection selection) {
    	super.setInput(part, selection);
        // refresh runs after super.setInput so that getSelection returns the new selection.
        refresh();
    }
}
