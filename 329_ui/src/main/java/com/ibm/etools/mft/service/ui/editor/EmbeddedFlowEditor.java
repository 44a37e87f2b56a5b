/*
 * A message flow editor hosted inside the service editor that gets flows, their resource set and
 * its command stack from a shared ServiceModelManager instead of reading files itself. The manager
 * arrives through an EmbeddedFlowEditorInput in init, and every delegating override needs that to
 * have happened first. setParentEditor finds the first Operation in the parent's breadcrumb and
 * passes the matching WSDL operation to the tooltip manager, which createTooltipManager makes an
 * EmbeddedFCBTooltipManager.
 */
package com.ibm.etools.mft.service.ui.editor;

import com.ibm.etools.fcb.plugin.FCBTooltipManager;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.ui.model.ServiceModelManager;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.wbit.visual.utils.breadcrumb.BreadcrumbItem;

import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

public class EmbeddedFlowEditor extends MFTGraphicalEditorPart {

	private static String FLOW_PLUGIN = "com.ibm.etools.mft.flow"; //$NON-NLS-1$
	private IEditorPart parentEditor;
	private ServiceModelManager serviceModelManager;

	/**
	 * Needs init to have set serviceModelManager, since it reads the WSDL definition; the tooltip
	 * cast relies on createTooltipManager.
	 */
	public void setParentEditor(IEditorPart parent) {
		this.parentEditor = parent;
		if(parentEditor instanceof ServiceEditor) {
			for (Iterator iterator = ((ServiceEditor) parentEditor).getCurrentBreadcrumbItems().iterator(); iterator.hasNext();) {
				BreadcrumbItem item = (BreadcrumbItem)iterator.next();
				if(item.getData() instanceof Operation) {
					org.eclipse.wst.wsdl.Operation wsdlOperation = ServiceModelUtils.findWSDLOperationFor((Operation)item.getData(), serviceModelManager.getWSDLDefinition()); 
					((EmbeddedFCBTooltipManager)getTooltipManager()).setModel(wsdlOperation);
					// Only the first Operation breadcrumb is used.
					break;
				}
			}
		}
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Any other input type is ignored entirely, so super.init is not run.
		if (input instanceof EmbeddedFlowEditorInput) {
			this.serviceModelManager =  ((EmbeddedFlowEditorInput)input).getServiceModelManager();
			getEditDomain().setCommandStack(serviceModelManager.getCommandStack());
			super.init(site, input);
			// Setting the shared stack again after super.init ensures the edit domain ends with
			// the manager's stack whatever super.init installed.
			getEditDomain().setCommandStack(serviceModelManager.getCommandStack());
			
			/*Remove the dirty listener from the shared command stack so that
			 * it is not registered twice.*/
			getCommandStack().removeCommandStackListener(fDirtyListener);
		}
	}

	/**
	 * Sets only the input, with no site setup.
	 */
	public void init(IEditorInput input) {
		if (input instanceof EmbeddedFlowEditorInput) {
			/**
			 * Only set the input; the resource is opened by the ServiceEditor.
			 */
			setInput(input);
		}
	}		
	
	protected FCBTooltipManager createTooltipManager(Canvas control) {
		return new EmbeddedFCBTooltipManager(this, control);
	}
	
	protected String getDeclaringPluginId() {
		return FLOW_PLUGIN;
	}

	/**
	 * Ignores the byte stream and returns the manager's resource for startType.
	 */
	protected Resource readDocument(String startType, InputStream bytes) throws Exception {
		return serviceModelManager.getFlowResource(startType);
	}

	protected EObject getModel(IFile resource) throws Exception {
		// The lookup key is the project-relative path, e.g. "flows/Main.msgflow".
		String startType = resource.getProjectRelativePath().toString();
		return serviceModelManager.getFlowComposite(startType);
	}

	protected ResourceSet getResourceSet() {
		return serviceModelManager.getResourceSet();
	}

	public Resource getResource() {
		// Re-fetches fResource from the manager on every call; the cast holds because
		// EmbeddedFlowEditorInput extends FileEditorInput.
		fResource = serviceModelManager.getFlowResource(((FileEditorInput)getEditorInput()).getFile());
		return fResource;
	}

	public CommandStack getCommandStack() {
		// Returns the shared stack, so the listener removal in init acts on the stack the service
		// editor also uses.
		return serviceModelManager.getCommandStack();
	}
	
}
