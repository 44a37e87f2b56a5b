package com.ibm.etools.iwd.core.internal.signature;

import com.ibm.etools.iwd.core.internal.common.IWDComponentUpdateContext;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.core.UpdateArtifactOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.servercom.ServerComConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Version;

public class IWDWASPluginProvider extends IWDPluginProvider {

	public List<String> getDefaultSupportedComponents() {
		// A new list each call, so callers may modify it.
		return new ArrayList<String>(Arrays.asList(new String[] {"EAR", "WAR", "OSGiEBA"}));
	}
	
	// Returns true if the Virtual Appliance API version supports this plugin to update 
	// its appliance components of the given types.

	public boolean supportComponentsUpdate(String apiVersion, List<String> componentTypes) {
		List<String> supportedComponents = getDefaultSupportedComponents();
		for (String comp : componentTypes) {
			if (!supportedComponents.contains(comp)) {
				return false;
			} else {
				// verify additional constraints
				if ("OSGiEBA".equals(comp) && new Version(apiVersion).compareTo(new Version("3.1.0.0")) < 0) {
					return false;
				}
			}
		}
		return true;
	}
	
	// May be overridden by subclasses
	public IStatus performUpdateVAPComponents(IWDComponentUpdateContext context, IProgressMonitor monitor) throws Exception {
		
		List<IPath> artifacts = context.getArtifacts();
		IWDConnection connection = context.getConnection();
		String appID = context.getAppID();		
		
		IProgressMonitor pm = monitor == null ? new NullProgressMonitor() : monitor;
		// One unit of work per artifact.
		pm.beginTask("", artifacts.size());
		
		for (IPath artifact : artifacts) {
			if (pm.isCanceled())
			{
				return Status.CANCEL_STATUS;
			}				
			// Get a File object from the passed in IPath
			File sendFile = artifact.toFile();
			// The first unreadable artifact stops the loop with an error; earlier artifacts stay
			// uploaded.
			if (sendFile!= null && sendFile.exists() && sendFile.canRead()) {
				
				// Create UpdateOperation object
				UpdateArtifactOperation updateArtifactOperation =
					new UpdateArtifactOperation(connection, ServerComConstants.CONTENT_TYPE.MULTIPART_FORMDATA, sendFile, appID);
				
				// Invoke the update
				updateArtifactOperation.execute(pm, null);
				pm.worked(1);
			} else {
				return new Status(IStatus.ERROR, "com.ibm.etools.iwd.core",
					Messages.PUBLISH_OPERATION_BAD_ZIP);
			}
		}		
		return Status.OK_STATUS;
	}
	
	
	// May be overridden by subclasses
	public IStatus performUpdateVAIComponents(IWDComponentUpdateContext context, IProgressMonitor monitor) throws Exception {
		
		// Get the input parameters.
		List<IPath> artifacts = context.getArtifacts();
		// If there are no artifacts to update, we will return immediately.
		if(context.getArtifacts().isEmpty()){
			if (CoreTracer.getDefault().WarningTracingEnabled) {
				CoreTracer.getDefault().traceMessage(2, "No artifacts were found.");
			}
			return Status.OK_STATUS;
		}

		IProgressMonitor pm = monitor == null ? new NullProgressMonitor() : monitor;
		// Three units per artifact (role match, upload, submit) plus one for the roles request;
		// every skip path still adds up to three.
		pm.beginTask("", artifacts.size()*3 + 1);
		
		// For collecting configuration IDs of all updated artifacts.
		List<String> configurationsList = new ArrayList<String>(artifacts.size());
		// The context holds this same list, so IDs added below are visible to the caller.
		context.setConfigIDs(configurationsList);
	
		IWDConnection connection = context.getConnection();
		String deployID = context.getDeployID();
		HTTPResponse deployResponse;
		
		// Request for roles defined in the application instance.
		ArrayList<String> roles = null;
		String role;
		
		pm.subTask(Messages.RETRIEVING_ROLES_FOR_APP_INSTANCE);
		deployResponse = InletFactory.getInstance().getVirtualApplicationRoles(connection, deployID);
		
		if(deployResponse != null){
			if (CoreTracer.getDefault().ServerTracingEnabled) CoreTracer.getDefault().traceMessage(8, deployResponse.getContent());
			
			// Parse JSON from the servers response.
			roles = parseRoles(deployResponse.getContent());			
		}
		pm.worked(1);
		
		if (pm.isCanceled()) {
			return Status.CANCEL_STATUS;
		}
		
		// If there are no roles in the deployment, then abort the update action.
		if(roles != null && roles.size() < 1){
			if (CoreTracer.getDefault().ServerTracingEnabled) 
				CoreTracer.getDefault().traceMessage(8, "No roles were found.");

			return new Status(IStatus.ERROR, "com.ibm.etools.iwd.core", 
					Messages.RETRIEVE_ROLES_FOR_APP_INSTANCE_FAILED);
		}
		
		for (IPath artifact : artifacts) {
			if (pm.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			
			// Get a File object from the passed in IPath
			File deploymentArtifact = artifact.toFile();
			
			if(deploymentArtifact != null && deploymentArtifact.exists() && deploymentArtifact.canRead()){
				
				pm.subTask(Messages.RETRIEVING_DATA_FOR_ROLES);
				
				// Request for role-related meta-data.
				role = matchRole(connection, deployID, artifact, roles);
				if(role != null && CoreTracer.getDefault().ServerTracingEnabled) 
					CoreTracer.getDefault().traceMessage(8, 
							artifact.lastSegment() + " matched to role: " + role);
				pm.worked(1);
				
				// Artifacts without a role are skipped, not treated as failures; the overall
				// result is still OK.
				if(role == null){
					if (CoreTracer.getDefault().ServerTracingEnabled) 
						CoreTracer.getDefault().traceMessage(8, 
								"No matched role was found for " + artifact.lastSegment());
					pm.worked(2);
					continue;
				}
				
				pm.subTask(NLS.bind(Messages.UPLOADING_ARTIFACT_TO_VIRTUAL_APP_INSTANCE,
						deploymentArtifact.getName()));
					
				// Upload the updated artifact to the server's temporary directory
				deployResponse = InletFactory.getInstance().uploadApplicationInstanceArtifactToTempDir(
						connection, deployID, deploymentArtifact);
				
				// Parse response
				String tempFile = null;
				if(deployResponse != null){
					if (CoreTracer.getDefault().ServerTracingEnabled) 
						CoreTracer.getDefault().traceMessage(8, deployResponse.getContent());
					tempFile = parseTempDir(deployResponse.getContent());
				}
				pm.worked(1);
				
				if(tempFile == null){
					if (CoreTracer.getDefault().ServerTracingEnabled) 
						CoreTracer.getDefault().traceMessage(8, 
								"Failed to upload " + artifact.lastSegment());
					pm.worked(1);
					continue;
				}
					
				// Submit updates.
				pm.subTask(NLS.bind(Messages.UPDATING_ARTIFACT_OF_VIRTUAL_APP_INSTANCE, deploymentArtifact.getName()));
				// The role and temp path are inserted unescaped, so a quote in either breaks the
				// JSON.
				String configJSON = "{\"role\": \"" + role 
						+ "\" ,\"type\":\"configuration\",\"role_type\":\"WAS\",\"parameters\":{\"WAS.ARCHIVE\":\"" 
						+ tempFile + "\"},\"depends\":[]}";
				
				if (CoreTracer.getDefault().ServerTracingEnabled) 
					CoreTracer.getDefault().traceMessage(8, configJSON);
				
				// Submit updates and retrieve the configuration ID or the operation ID.
				deployResponse = InletFactory.getInstance().submitApplicationInstanceUpdates(connection, deployID, configJSON);
				
				String configId = null;
				if(deployResponse != null){
					configId = parseConfigurationID(deployResponse.getContent());
					if (CoreTracer.getDefault().ServerTracingEnabled) 
						CoreTracer.getDefault().traceMessage(8, deployResponse.getContent());
				}
				
				// A failed submit is only traced; the returned status does not reflect it.
				if(configId != null){
					configurationsList.add(configId);
				}else{
					if (CoreTracer.getDefault().ServerTracingEnabled) 
						CoreTracer.getDefault().traceMessage(8, 
								"Failed to submit updates for " + artifact.lastSegment());
				}
					
				pm.worked(1);
			}else{
				if (CoreTracer.getDefault().ServerTracingEnabled) 
					CoreTracer.getDefault().traceMessage(8, 
							"Unaccessible artifact " + artifact.lastSegment());
			}
		}
				
		return Status.OK_STATUS;
	}
	
	// Parse the names of the application roles.
	private ArrayList<String> parseRoles(String content) {
		ArrayList<String> roles = new ArrayList<String>();
		String role = null;
		
		int start = 0;
		String[] lines = content.split("\n");
		for(int i = 0; i < lines.length;  i++){
			if(lines[i].contains("\"name\"") && lines[i].contains(".WAS")){
				start = lines[i].indexOf(":");
				role = lines[i].substring(start + 1, lines[i].length() - 1);
				
				// Remove double quotes and trim to get the role name
				role = role.replaceAll("\"", "");
				role = role.trim();
				
				// role is never null here; an empty name is still added.
				if(role != null) roles.add(role);
			}
		}
		
		return roles;
	}
	
	// Return the role whose metadata mentions the artifact, or null
	private String matchRole(IWDConnection connection, String deployID, 
			IPath artifact, ArrayList<String> roles) throws Exception {
		
		String content = null;
		HTTPResponse metadata;
		
		if(roles == null) return null;
		
		for(String role:roles){
			content = null;
			
			metadata = InletFactory.getInstance().getVirtualApplicationRoleMetadata(connection, deployID, role);
			// Throws if the response is null.
			content = metadata.getContent();
			
			if(content != null && content.contains(artifact.lastSegment())) return role;
		}
		
		return null;
	}	
	
	/**
	 * Returns the value of the first "file" line, dropping its last character and all quotes, or
	 * null if there is none.
	 */
	private String parseTempDir(String content){
		String path = null;
		
		int start = 0;
		String[] lines = content.split("\n");
		for(int i = 0; i < lines.length;  i++){
			if(lines[i].contains("\"file\"")){
				start = lines[i].indexOf(":");
				path = lines[i].substring(start + 1, lines[i].length() - 1);
							
				// Remove double quotes and trim to get the temporary file path
				path = path.replaceAll("\"", "");
				path = path.trim();
				break;
			}
		}					
		return path;
	}
	
	// Parse the content to retrieve the configuration ID
	private String parseConfigurationID(String content){
		
		if(content == null)
			return null;
		
		String configID = null;
		int start = 0;
		String[] lines = content.split("\n");
		for(int i = 0; i < lines.length;  i++){
			if(lines[i].contains("\"operation_id\"")){
				start = lines[i].indexOf(":");
				// Unlike the other parsers this keeps the whole tail, so a value on the last line
				// without a trailing comma is not cut.
				configID = lines[i].substring(start + 1);
							
				// Remove comma, double quotes and trim to get the configuration ID
				configID = configID.replaceAll("[\"|,]", "");
				configID = configID.trim();
				break;
			}
		}					
		return configID;
	}	
	
}
