/*
 * Static helpers shared by the dialog, the launch command and the action. They manage a hidden
 * workspace project used as a store for imported WSDL files, map a WSDL location to a workspace
 * file, and rewrite the HTTP endpoint of the calls built from a WSDL. getWSDLFile imports into the
 * store project when the WSDL is not already in the workspace. resetGSC empties that project and
 * resets the GSC singleton. Errors are logged to the plug-in log rather than thrown, so callers
 * check returned files themselves.
 */
package com.ibm.etools.webservice.discovery.ui.gsc;

import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;
import com.ibm.rational.test.lt.models.wscore.datamodel.configuration.WSDLInformationContainer;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.Protocol;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpCallConfigurationAlias;
import com.ibm.rational.test.lt.models.wscore.datamodel.protocol.http.HttpProtocol;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlBinding;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlOperation;
import com.ibm.rational.test.lt.models.wscore.datamodel.wsdl.WsdlPort;
import com.ibm.rational.test.lt.models.wscore.utils.ReferencedString;
import com.ibm.rational.ttt.common.ui.dialogs.wimport.WIMPORTMSG;
import com.ibm.rational.ttt.common.ustc.resources.util.WSDLInformationContainerManager;
import com.ibm.rational.ttt.ustc.api.GSC;
import com.ibm.rational.ttt.ustc.core.UstcCore;
import com.ibm.rational.ttt.ustc.core.model.Call;
import com.ibm.rational.ttt.ustc.core.model.WebService;
import com.ibm.rational.ttt.ustc.ui.editors.UEditorBlock;
import com.ibm.rational.ttt.ustc.ui.nav.TestElementUtils;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

public class GSCUtils {	
	
	/**
	 * Creates the store project if it is absent, opens it if it is closed and marks it hidden. A
	 * CoreException is logged, and the handle is still returned even if the project does not exist
	 * or is not open.
	 */
	public static IProject getGSCStoreProject() {
	
		IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject proj = wsRoot.getProject(WIMPORTMSG.DEFAULT_PROJECT_NAME);
		try {
			if (!proj.exists() ) {
				proj.create(new NullProgressMonitor());
			}
			if (!proj.isOpen() ) {
				proj.open(new NullProgressMonitor());
			}
			proj.setHidden(true);
		} catch (CoreException e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", null, e);
			WebServiceDiscoveryUIPlugin.getInstance().getLog().log(status);
		}
		return proj;
	}
	
	/**
	 * Deletes each top-level member of the store project except names starting with a dot, such as
	 * the .project description, then resets the GSC singleton. Progress starts with one unit per
	 * member. If the members cannot be listed, deletion is skipped but the reset still runs.
	 */
	public static void resetGSC(IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject proj = wsRoot.getProject(WIMPORTMSG.DEFAULT_PROJECT_NAME);
		IResource[] projList = null; 
		try {
			projList = proj.members();
		} catch (CoreException e1) {}
		if (projList != null) {
			try {
				monitor.beginTask(DiscoveryUIMessages.GSC_PROGRESS_RESET, projList.length);
				monitor.subTask(DiscoveryUIMessages.GSC_PROGRESS_RESET);
				for (IResource r : projList) {
					if (! r.getName().startsWith(".")) {
						// A forced delete also removes resources that are out of sync with the
						// file system; the first failure ends the loop and is logged.
						r.delete(true, null);
						monitor.worked(1);
					}
				}
			} catch (Exception e) {
				IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", null, e);
				WebServiceDiscoveryUIPlugin.getInstance().getLog().log(status);
			} finally {
				monitor.done();
			}
		}
		GSC.getInstance().reset();
	}
	
	/**
	 * Maps a WSDL location to a workspace file. A location starting with "platform" is first
	 * resolved to a local URL and its path is used; that path is then matched against workspace
	 * file locations. When no existing file matches, the WSDL is imported into a new folder of the
	 * store project. Of the 5 progress units, 3 are reported for a file already in the workspace
	 * and 5 after an import. After an exception, the value found so far is returned.
	 */
	public static IFile getWSDLFile(String wsdlLoc, IProgressMonitor monitor) {
		if (monitor == null ) {
			monitor = new NullProgressMonitor();
		}
		
		IFile wsdlFile = null;	
		try {
			monitor.beginTask(DiscoveryUIMessages.GSC_PROGRESS_SETUP_IMPORT, 5);
			monitor.subTask(DiscoveryUIMessages.GSC_PROGRESS_SETUP_IMPORT);
			if (wsdlLoc.startsWith("platform")) {
				URL path = FileLocator.resolve(new URL(wsdlLoc));
				if (path != null) {
					wsdlLoc = path.getPath();
				}
			}
			wsdlFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(wsdlLoc));
			monitor.worked(1);
			
			if (wsdlFile == null || ! wsdlFile.exists()) {
				//WSDL not present in workspace - import WSDL into GSC Store Project
				IProject gscStore = getGSCStoreProject();
				// The folder name is the current time in milliseconds, so each import gets its own
				// folder.
				IFolder importTo = gscStore.getFolder(System.currentTimeMillis() + "");
				importTo.create(true, true, monitor);
				monitor.worked(2);
				if (wsdlLoc != null ) {
					monitor.subTask(DiscoveryUIMessages.bind(DiscoveryUIMessages.GSC_PROGRESS_IMPORT, wsdlLoc));
					wsdlFile = GSC.getInstance().importWSDL(wsdlLoc, importTo);
				}
			}
			monitor.worked(2);			
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", DiscoveryUIMessages.bind(DiscoveryUIMessages.GSC_ERROR_LOADING_WSDL, wsdlLoc), e);
			WebServiceDiscoveryUIPlugin.getInstance().getLog().log(status);
		} finally{
			monitor.done();
		}
		return wsdlFile;
	}
	
	/**
	 * Builds one flat list by walking every binding, each of its operations and each operation's
	 * ports, in that order; returns an empty list when no information container is found for the
	 * file.
	 */
	private static List<WsdlPort> getWSDLports(IFile wsdlFile) {		
		List<WsdlPort> portList = new LinkedList<WsdlPort>();
		WSDLInformationContainer wsdlInfo = WSDLInformationContainerManager.getInstance().getWSDLInformationContainerFor(wsdlFile, new NullProgressMonitor());
		
		if (wsdlInfo != null ) {
			for(Object next : wsdlInfo.getWsdl().getWsdlBinding()) {
				WsdlBinding bind = (WsdlBinding) next;
				for(Object nextO : bind.getWsdlOperation()) {
					WsdlOperation op = (WsdlOperation) nextO;
					for(Object nextP : op.getWsdlPort()) {
						portList.add((WsdlPort) nextP); 
					}
				}			
			}
		}
		
		return portList;
	}
	
	/**
	 * For each port, fetches its web service model and, when it has no calls, creates a WSDL call
	 * so there is one to update. It then sets the URL of every call whose selected protocol is
	 * HTTP to newEndpoint; calls on other protocols keep their URL. The block's main view is
	 * refreshed once at the end.
	 */
	public static void changeHTTPEndpoint(String newEndpoint, IFile wsdlLoc, UEditorBlock gscBlock) {
		List<WsdlPort> portList = GSCUtils.getWSDLports(wsdlLoc);
		
		for (WsdlPort port : portList) {
			WebService ustcModel = UstcCore.getInstance().getUstcModel().getWebService(port);
			EList<Call> calls = ustcModel.getCalls();
			if (calls.isEmpty()) {
				TestElementUtils.createWsdlCall(port, calls);
			}
			
			for (Object next : ustcModel.getCalls()) {
				Call call = (Call) next;
				Protocol protocol = call.getRequest().getSelectedProtocol();
				
				if (protocol instanceof HttpProtocol) {
					HttpProtocol httpToDefault = (HttpProtocol) protocol;
					HttpCallConfigurationAlias alias = (HttpCallConfigurationAlias) httpToDefault.getProtocolConfigurationAlias();
					ReferencedString str = (ReferencedString) alias.getUrl();
					str.setValue(newEndpoint);
					alias.setUrl(str);
				}
			}
		}		
		gscBlock.getMainBlock().refresh();
	}
}
