/*
 * Copies a WSDL URL for a component service chosen in the composite diagram to the system
 * clipboard. selectionChanged records the service behind the selected diagram part. run then asks
 * every registered URL provider for candidate URLs through getWSDLURL, lets the user pick a server
 * in a dialog, and copies that server's URL. The service field is the only state shared by the two
 * callbacks, so run acts on whichever service the last matching selection left there.
 */
package com.ibm.etools.sca.internal.ws.ui.actions;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.binding.wsBinding.impl.WebServiceBindingImpl;
import com.ibm.etools.sca.internal.composite.editor.edit.parts.ComponentServiceEditPart;
import com.ibm.etools.sca.internal.ws.ui.Activator;
import com.ibm.etools.sca.internal.ws.ui.dialogs.CopyWSDLURLServerSelectionDialog;
import com.ibm.etools.sca.internal.ws.ui.extensibility.IWSDLURLProvider;
import com.ibm.etools.sca.internal.ws.ui.extensibility.SCAWSDLURLExtensibilityDescriptor;
import com.ibm.etools.sca.internal.ws.ui.extensibility.SCAWSDLURLExtensibilityElementFactoryRegistry;
import com.ibm.etools.sca.internal.ws.ui.extensibility.WSDLURLInfo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * <pre>
 * Handle the copy WSDL URL of a binded ComponentService
 * </pre>
 */
public class CopyWSDLURLAction extends Action implements IActionDelegate {

	/**
	 * Last component service found in a selection; a later selection that is not a component
	 * service part leaves it unchanged.
	 */
	private ComponentService service;
	
	public CopyWSDLURLAction() {
		
	}
	
	/**
	 * Handle the Running of the Action
	 */
	public void run(IAction action) {
		List<WSDLURLInfo> list = getWSDLURL(service);
		// When no provider returns a URL, no dialog opens and the clipboard is left as it was.
		if (list.size() > 0) {

			CopyWSDLURLServerSelectionDialog serverSelectionDialog = 
				new CopyWSDLURLServerSelectionDialog(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), list);
			
			// Only an OK close copies anything; the value copied is the URL of the server last
			// selected in the dialog.
			if(serverSelectionDialog.open() == Window.OK){
				// Copy to clipboard
				copyToClipboard(serverSelectionDialog.getSelectionValue());
			}
		}
		
	}
	
	// Get the URL
	public static List<WSDLURLInfo> getWSDLURL(ComponentService service) {
		
		List<WSDLURLInfo> returnObj = new ArrayList<WSDLURLInfo>();
		
		SCAWSDLURLExtensibilityElementFactoryRegistry wsdlURLExtensions = 
			Activator.getDefault().getSCAWSDLURLExtensibilityElementFactoryRegistry();
		
		// Results are appended in registry order, so two providers returning one URL each give a
		// two-element list.
		for(SCAWSDLURLExtensibilityDescriptor descriptor : wsdlURLExtensions.getExtensibilityWSDLURLProviders()){
			IWSDLURLProvider wsdlURLProvider = descriptor.getServerInfoProvider();
			// Get all the hierarchy of information
			if (service.eContainer() != null && service.eContainer() instanceof Component) {
				Component component = (Component) service.eContainer();
				
				if (component.eContainer() != null && component.eContainer() instanceof Composite) {
					Composite composite = (Composite) component.eContainer();
					
					// The project name comes from the workspace file that holds the service's EMF
					// resource.
					IFile file = WorkspaceSynchronizer.getFile(service.eResource());
					IProject project = file.getProject();

					returnObj.addAll(
							wsdlURLProvider.getWSDLURL(
									project.getName(), 
									composite.getName(),
									component.getName(),
									service.getName(), 
									getWSDLURI(service)));
					
				} // else: eContainer is not of type Composite
			}// else: service is NOT in a component element.
		}
		
		return returnObj;
		
	}
	
	private static String getWSDLURI(ComponentService service){

		// Returns the URI of the first web service binding in declaration order, or null when
		// there is none; that null is passed on to the providers unchanged.
		List<Binding> bindings = service.getBindings();
		for(Binding binding : bindings){
			if(binding instanceof WebServiceBindingImpl){
				return binding.getURI();
			}
		}
		return null;
	}
	
	private void copyToClipboard(String url){
		// A clipboard is created for each copy and disposed right after the text is set, so its
		// system resources do not outlive the call.
		Clipboard cb = new Clipboard(null);
		TextTransfer textTransfer = TextTransfer.getInstance();
		cb.setContents(new Object[] {url}, new Transfer[] {textTransfer});
		cb.dispose();
	}
	
	/**
	 * Handle the selection Changed in the IDE.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		
		if (selection instanceof StructuredSelection) {
			StructuredSelection strucSel = (StructuredSelection) selection;
			// Only the first element of a multiple selection is considered.
			Object selectedObj = strucSel.getFirstElement();

			if (selectedObj instanceof ComponentServiceEditPart) {
				ComponentServiceEditPart editObj = (ComponentServiceEditPart) selectedObj;
				
				if (editObj.getModel() instanceof View) {
					// The diagram part's notation view points to the semantic model element, which
					// is what the URL lookup needs.
					Object element = ((View)editObj.getModel()).getElement();
					if (element instanceof ComponentService) {
						service = (ComponentService) element;
					}
				}				
			}
		}
		
	}


}
