/*
 * Workbench action that opens the editor on the WSDL behind the current selection, acting as its
 * own workspace operation. selectionChanged keeps the latest structured selection. run records in
 * needsReset whether an editor was already open, opens the editor through the GSC API, and then
 * runs this object in a progress dialog, which calls execute. execute reads both fields, so it
 * depends on selectionChanged and run having set them first.
 */
package com.ibm.etools.webservice.discovery.ui.gsc;

import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;
import com.ibm.rational.ttt.ustc.api.GSC;
import com.ibm.rational.ttt.ustc.ui.editors.UEditorInput;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.j2ee.webservice.wsclient.ServiceRef;
import org.eclipse.jst.ws.internal.common.J2EEActionAdapterFactory;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.ws.internal.ui.utils.AdapterUtils;
import org.eclipse.wst.ws.internal.wsfinder.WSDLURLStringWrapper;

public class LaunchGSCAction extends WorkspaceModifyOperation implements IWorkbenchWindowActionDelegate {
	private IStructuredSelection selection;
	/**
	 * True when no editor was open at the moment run started; execute then clears the store before
	 * loading.
	 */
	private boolean needsReset;
	
	public void dispose() {}

	public void init(IWorkbenchWindow window) {}

	/**
	 * Turns a selected object into a WSDL URL string. It tries, in order, an adapter to
	 * WSDLURLStringWrapper, a ServiceRef, a plain String and finally AdapterUtils, and returns
	 * null for a null object.
	 */
	private String getWSDLURL(Object selectedObject) {
		Object wsdlAdapted;
		
		if (selectedObject == null) {
			return null;
		}
		
		if (Platform.getAdapterManager().hasAdapter(selectedObject, WSDLURLStringWrapper.class.getName())) {
			wsdlAdapted = Platform.getAdapterManager().loadAdapter(selectedObject, WSDLURLStringWrapper.class.getName());
			WSDLURLStringWrapper wrapper = (WSDLURLStringWrapper) wsdlAdapted;
			return wrapper.getWSDLURLString();
		}
		else if ( selectedObject instanceof ServiceRef) {
			ServiceRef serviceRef = (ServiceRef)selectedObject;
			return J2EEActionAdapterFactory.getWSDLURI(serviceRef);
		}
		else if (selectedObject instanceof String) {
			return (String)selectedObject;
		}
		return AdapterUtils.getAdaptedWSDL(selectedObject);		
	}
	
	public void run(IAction action) {
		IEditorPart gsc = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findEditor(new UEditorInput());
		needsReset = gsc == null;
		
		GSC gscAPI = GSC.getInstance();
		try {
			gscAPI.open();
			ProgressMonitorDialog pmd = new ProgressMonitorDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell());
			// fork is false, so execute runs in the calling UI thread; the true argument makes the
			// dialog cancelable.
			pmd.run(false, true, this);
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", DiscoveryUIMessages.GSC_ERROR_OPENING, e);
			WebServiceDiscoveryUIPlugin.getInstance().getLog().log(status);
		}
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		if( selection instanceof IStructuredSelection ) {
			this.selection = (IStructuredSelection)selection;
		} else {
			// Non-structured selections are dropped, leaving no selection for execute.
			this.selection = null;
		}	
	}
	
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		IFile wsdlLoc = null;
		GSC gscAPI = GSC.getInstance();	
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
			monitor.beginTask(null, 10);
			monitor.subTask(DiscoveryUIMessages.GSC_PROGRESS_OPENING);
			monitor.worked(1);

			// Progress totals 10 units: 1 at the start, 4 here for the reset or its skip, 4 for
			// resolving a non-file selection and 1 at the end.
			if (needsReset) {
				GSCUtils.resetGSC(new SubProgressMonitor(monitor, 4));
			}else {
				monitor.worked(4);
			}
			
			Object selectedObject = selection.getFirstElement();
			// A selected workspace file is used directly; any other object is turned into a URL,
			// then resolved or imported through GSCUtils.
			if (selectedObject instanceof IFile) {
				wsdlLoc = (IFile) selectedObject;
			} else if (selectedObject != null){
				String wsdlURL = getWSDLURL(selectedObject);
				wsdlLoc = GSCUtils.getWSDLFile(wsdlURL, new SubProgressMonitor(monitor, 4));
			}
			
			// A missing or unresolved file is skipped without a message, leaving the editor open
			// with no WSDL loaded.
			if (wsdlLoc != null && wsdlLoc.exists()) {	
				gscAPI.loadWSDL(wsdlLoc);	
			}
			monitor.worked(1);	
		}catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", DiscoveryUIMessages.GSC_ERROR_OPENING, e);
			WebServiceDiscoveryUIPlugin.getInstance().getLog().log(status);
		}finally{
			monitor.done();
		}		
	}
}
