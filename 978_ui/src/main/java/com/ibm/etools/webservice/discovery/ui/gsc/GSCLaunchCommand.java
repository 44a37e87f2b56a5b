/*
 * Runs as a data-model operation that opens the WSDL named in a TestInfo. If
 * TestInfo.getExternalBrowser() is true it uses a separate modal GSCDialog, otherwise the
 * workbench editor. execute sets up a ten-unit progress task and hands off to launchExternally or
 * launchInternally. Both paths clear the store through GSCUtils.resetGSC and resolve the WSDL;
 * when the TestInfo lists endpoints, they apply the first one to the HTTP calls. Any exception is
 * logged and turned into an error status instead of being thrown.
 */
package com.ibm.etools.webservice.discovery.ui.gsc;

import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;
import com.ibm.rational.ttt.ustc.api.GSC;
import com.ibm.rational.ttt.ustc.ui.editors.UEditor;
import com.ibm.rational.ttt.ustc.ui.editors.UEditorInput;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.ws.internal.wsrt.TestInfo;

public class GSCLaunchCommand extends AbstractDataModelOperation {
	private TestInfo testInfo;
    
    public GSCLaunchCommand(TestInfo testInfo) {
    	this.testInfo = testInfo;
    }

	/**
	 * Opens the dialog form. An editor already open for UEditorInput blocks this unless the user
	 * agrees to close it, and the method returns OK either way.
	 */
	private IStatus launchExternally(String wsdlURL, IProgressMonitor monitor) {
		IEditorPart gsc = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findEditor(new UEditorInput());
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		if (gsc != null) {
			// A question dialog returns true only when the user answers yes.
			boolean confirm = MessageDialog.open(MessageDialog.QUESTION, shell, DiscoveryUIMessages.GSC_MULTIPLE_INSTANCES_TITLE, DiscoveryUIMessages.GSC_MULTIPLE_INSTANCES_MESSAGE, MessageDialog.NONE);
			if (confirm) {
				// The false argument closes without asking to save, and clearing gsc lets the
				// dialog branch below run.
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(gsc, false);
				gsc = null;
			}
		}
		if (gsc == null) {
			GSCUtils.resetGSC(new SubProgressMonitor(monitor, 4));
			
			String endpoint = null;
			// Only the first endpoint is used; a null or empty list leaves endpoint null, and
			// GSCDialog then skips the endpoint change.
			List endpoints = testInfo.getEndpoint();
			if (endpoints != null && ! endpoints.isEmpty() )  {
				endpoint = (String) endpoints.get(0);
			}

			GSCDialog dialog = new GSCDialog(shell, wsdlURL, endpoint);
			dialog.create();
			dialog.open();
		}		
		return Status.OK_STATUS;
	}	
	
	private IStatus launchInternally(String wsdlURL, IProgressMonitor monitor) throws Exception {
		IStatus status = Status.OK_STATUS;
		IEditorPart gsc = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findEditor(new UEditorInput());
		GSC gscAPI = GSC.getInstance();
		gscAPI.open();
		// The store is reset only when no editor was open before. An open editor keeps its
		// content, and the four units are reported directly so the total still reaches ten: 1 in
		// execute, 4 here, 4 for the WSDL lookup and 1 at the end.
		if (gsc == null ) {
			GSCUtils.resetGSC(new SubProgressMonitor(monitor, 4));
		} else {
			monitor.worked(4);
		}
		
		IFile wsdlLoc = GSCUtils.getWSDLFile(wsdlURL, new SubProgressMonitor(monitor, 4));
		if (wsdlLoc != null && wsdlLoc.exists()) {
			gscAPI.loadWSDL(wsdlLoc);
		} else {
			status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", DiscoveryUIMessages.bind(DiscoveryUIMessages.GSC_ERROR_LOADING_WSDL, wsdlURL));
			WebServiceDiscoveryUIPlugin.getInstance().getLog().log(status);
		}
		
		List endpoints = testInfo.getEndpoint();
		if (endpoints != null && !endpoints.isEmpty()) {
			// The editor is looked up again because the first lookup ran before gscAPI.open(); the
			// endpoint is applied only if the part found is a UEditor.
			gsc = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findEditor(new UEditorInput());
			if (gsc instanceof UEditor) {
				GSCUtils.changeHTTPEndpoint((String) endpoints.get(0), wsdlLoc, ((UEditor) gsc).getEditorBlock());
			}
		}
		monitor.worked(1);
		return status;
	}
	
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus status = Status.OK_STATUS;
		String wsdlURL = testInfo.getWsdlServiceURL();
		try { //catch any runtime exceptions
			if (monitor == null) {
				monitor = new NullProgressMonitor();
			}
			monitor.beginTask(DiscoveryUIMessages.GSC_PROGRESS_OPENING, 10);
			monitor.subTask(DiscoveryUIMessages.GSC_PROGRESS_OPENING);
			monitor.worked(1);
			
			if (testInfo.getExternalBrowser()) {
				status = launchExternally(wsdlURL, monitor);
			} else {
				status = launchInternally(wsdlURL, monitor);
			}
		} catch (Exception e) {
			status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", DiscoveryUIMessages.bind(DiscoveryUIMessages.GSC_ERROR_LOADING_WSDL, wsdlURL), e);
			WebServiceDiscoveryUIPlugin.getInstance().getLog().log(status);
		} finally {
			monitor.done();
		}
		return status;
	}
}
