/*
 * Manages a server that is reached over HTTP with a login form, and publishes web projects that
 * have the iWidget facet to it as zipped hub entries. start and publishStart each log in with the
 * server's host, port and credentials, and map the HTTP status to a server state. publishStart
 * also reads the server's major version and builds the hub operations object that publishModule
 * relies on, so a publish must begin with publishStart. publishModule adds, edits or deletes the
 * project's hub entry. It records the hub's entry id in .settings/idlmcservermapping.xml, keyed by
 * host and port, so that later edits and deletes find the same entry.
 */
package com.ibm.etools.lmc.server.core.internal;

import com.ibm.etools.lmc.server.core.utils.CatalogXMLReader;
import com.ibm.etools.lmc.server.core.utils.FileUtils;
import com.ibm.etools.lmc.server.core.utils.IMCMetadataFileUtil;
import com.ibm.etools.lmc.server.core.utils.XMLFileParser;
import com.ibm.etools.lmc.server.deployment.AbstractHubOperations;
import com.ibm.etools.lmc.server.deployment.IMCConnectionHandler;
import com.ibm.etools.webtools.gadgets.core.WidgetsFacetUtil;

import java.io.File;

import org.apache.http.HttpResponse;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

public class AbstractLMCServerBehaviour extends ServerBehaviourDelegate {
	/*
	 * this class will include common functions of the server adapter class that
	 * would not change from version to version of the IMC
	 */
	AbstractHubOperations op;
	/**
	 * Set by publishStart from the logged-in handler and read by LMCClientDelegate to choose
	 * between version "2" and version "3" deployment; it is null until a publishStart has
	 * succeeded.
	 */
	public String IMC_MAJOR_VERSION;

	protected void setServerStarted() {
		setServerState(IServer.STATE_STARTED);
	}

	protected void setServerStopped() {
		setServerState(IServer.STATE_STOPPED);
	}

	public void handleResourceChange() {
	}

	// Server Behaviour methods and fields

	/*
	 * This method is called when the server is started
	 */
	public void start(ILaunch launch, String launchMode, IProgressMonitor monitor,
			boolean isPromptForStartServer, boolean isKeepLaunchModeInConfig)
			throws CoreException {
		// A fresh handler logs in on every start, so changed credentials or port take effect
		// without further steps.
		LMCServer lmcServer = (LMCServer) getServer().loadAdapter(LMCServer.class,
				null);
		IMCConnectionHandler handler = new IMCConnectionHandler(lmcServer.
				getServer().getHost(), lmcServer.getLMCPortNumber());

		handler.setUsernamePassword(lmcServer.getLMCUsername(), lmcServer.
				getLMCPassword());
		HttpResponse response = handler.webFormLogin();
		int responseCode = response.getStatusLine().getStatusCode();
		if (responseCode == 200) {
			// login web form was successful
		} // otherwise error valid user Credentials
		else {
			// Any status other than 200 throws with the HTTP reason phrase; only a 404 also moves
			// a running server to stopped first.
			if (responseCode == 404) // server is not avalaible
				if (getServer().getServerState() != IServer.STATE_STOPPED) {
					// Trigger a server state change if server is started
					setServerStopped();
				}
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.lmc.server.core", response.getStatusLine().getReasonPhrase()));
		}
		if (getServer().getServerState() != IServer.STATE_STARTED) {
			// Trigger a server state change if server is stopped
			setServerStarted();

		}

	}

	@Override
	protected void publishModule(int kind, int deltaKind, IModule[] modules, IProgressMonitor monitor) throws CoreException {
		
		LMCServer lmcServer = (LMCServer) getServer().loadAdapter(LMCServer.class, null);
		boolean result = false;
		// WST passes the module path from parent to child, so the last element is the module being
		// published.
		IModule module = modules[modules.length - 1];
		String type = module.getModuleType().getId();
		HttpResponse response;
		
		// deltaKind 0 is NO_CHANGE, so any added, changed or removed module enters this branch
		// whatever its type.
		if (type.equals("wst.web")||type.equals("jst.web")||(deltaKind!=0)) {
			IFile catalog = null;
			IProject project = module.getProject();
			String serverhost=this.getServer().getHost();
			int imcPort=lmcServer.getLMCPortNumber();

			response=null;

			// result stays false unless the project exists and has the iWidget facet, so catalog
			// is only dereferenced after it has been assigned.
			if (project!=null && project.exists()) {
					result = WidgetsFacetUtil.hasiWidgetFacet(project);
					catalog = FileUtils.getCatalogFile(project);
			}
			if (result) {
				if (!catalog.exists())
					throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.lmc.server.core", 
							LMCServerPlugin.getResourceStr("E-CatalogDoesNotExist")));
				
				IFolder settings=project.getFolder(".settings");
				IFile properFile=settings.getFile("idlmcservermapping.xml");
				
				// serverEntryExist tells whether this project already has an entry on the server
				// at this host and port, which selects between the add branch and the delete/edit
				// branches.
				IMCMetadataFileUtil metadataFileUtil=new IMCMetadataFileUtil(properFile, serverhost, imcPort);
				
				CatalogXMLReader catalogReader=new CatalogXMLReader(catalog);
				
				// Server does not exist on hub, thus add to hub
				if(!metadataFileUtil.serverEntryExist())
				{
					// create the .zip file
					IFolder webContent=project.getFolder("WebContent");
					// The zip is named after the project, e.g. project "Clock" gives "<state
					// location>/Clock.zip", and file.getName() ("Clock.zip") becomes the entry
					// name.
					File file= new File(new StringBuilder(String.valueOf(LMCServerPlugin.getStateLocation()))
							.append("/").append(project.getName()).append(".zip").toString());
								
					// Errors while building the zip are only printed; the upload still proceeds
					// with whatever the file contains.
					try {
						if(!file.exists())
							file.createNewFile();
						
						FileUtils.createZipFile(file, webContent);
					
					} catch (Exception e) {
							e.printStackTrace();
							
					}
					
					
					metadataFileUtil.addServerElementNode(serverhost, imcPort);
					// The zip travels Base64-encoded, with the catalog's main title and
					// description as the entry's description fields.
					response=op.addEntry("widgets.lightweightWP", // entry_type ,
							file.getName(), // entry_name 
							FileUtils.encodeBase64(file),	// encoded content data
							catalogReader.getCatalogMainTitle(),	// Catalog title = entry description in IMC
							catalogReader.getCatalogMainDescription(),	// Catalog description
							"public",								// sharing mode
							"",								// tags
							"application/zip",			// content type
							"",								// authored by for IMC
							""); 							// version for IMC
					// deleting the created file
					file.delete();
					
					// error in posting
					if(response.getStatusLine().getStatusCode()!=201)
					{
						// 201 Created is the only accepted reply; otherwise the publish state is
						// set to FULL so that the next publish does the whole work again.
						setServerPublishState(IServer.PUBLISH_STATE_FULL);
						throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.lmc.server.core",
								LMCServerPlugin.getResourceStr("E-ErrorInPost")));
					}
					
					// add the resulting entries to the properties file
					XMLFileParser respDoc= null;
					try {
						respDoc = new XMLFileParser(response.getEntity().getContent());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The new entry id is the third colon-separated field of the first id element
					// in the reply, e.g. "a:b:123" gives "123"; editEntry and deleteEntry later
					// read it back through getHubEntryId.
					String id=respDoc.getElementsByTagName("id")[0].getTextContent().split(":")[2];
					metadataFileUtil.addServerElementChild(id);
					metadataFileUtil.saveChanges();
					
				}
				else
				{
					// Delete Entry in IMC
					if(deltaKind==ServerBehaviourDelegate.REMOVED)
					{
						// Only a REMOVED delta deletes; a delta that is neither REMOVED nor
						// CHANGED does nothing for an entry that already exists.
						response=op.deleteEntry("widgets.lightweightWP", // entry_type 
											metadataFileUtil.getHubEntryId());

						// A 401 while the session is still logged in is treated as the entry no
						// longer being reachable. The module is dropped from the server, the
						// mapping is cleared, and then the error is raised.
						if(response.getStatusLine().getStatusCode()==401
								&& op.getConnectionHandler().isLoggedIn())
						{
							lmcServer.getServerWorkingCopy().modifyModules(null, modules, null);
							setModulePublishState(modules, IServer.PUBLISH_STATE_NONE);
							lmcServer.getServerWorkingCopy().save(true, null);
							metadataFileUtil.removeServerElementNode();
							metadataFileUtil.saveChanges();
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.lmc.server.core",
									LMCServerPlugin.getResourceStr("E-EditEntryDoesNotExist")));
						}
						// 204 No Content confirms the deletion; any other status keeps the mapping
						// and throws.
						if(response.getStatusLine().getStatusCode()==204)	// no content: deleted
						{	
							metadataFileUtil.removeServerElementNode();
							metadataFileUtil.saveChanges();
						}
						else
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.lmc.server.core",
									LMCServerPlugin.getResourceStr("E-ErrorInDelete")));
						
					}
					// Update Entry
					else if(deltaKind == ServerBehaviourDelegate.CHANGED)
					{
						// An edit rebuilds the zip the same way as an add and replaces the content
						// of the stored entry id.
						IFolder webContent=project.getFolder("WebContent");
						File file=new File(new StringBuilder(String.valueOf(LMCServerPlugin.getStateLocation())).append("/")
								.append(project.getName())
								.append(".zip").toString());
						
						//create the .zip file
						try {
							if(!file.exists())
								file.createNewFile();
							
							FileUtils.createZipFile(file, webContent);
						
						} catch (Exception e) {
								e.printStackTrace();
						}
						response=op.editEntry("widgets.lightweightWP", // entry_type
												metadataFileUtil.getHubEntryId(), // entry_id
												file.getName(),  // entry_name
												FileUtils.encodeBase64(file), // encoded content data
												catalogReader.getCatalogMainTitle(),  // title
												catalogReader.getCatalogMainDescription(),
												"public",// sharing mode
												"", // tags
												"application/zip",
												"", // authored by for IMC
												""); // version for IMC
						// deleting the created file
						file.delete();
						
						// User not Authorized
						if(response.getStatusLine().getStatusCode()==401
								&& op.getConnectionHandler().isLoggedIn())
						{
							// Unlike the delete branch, this branch keeps the mapping node and
							// only saves the file before throwing.
							lmcServer.getServerWorkingCopy().modifyModules(null, modules, null);
							setModulePublishState(modules, IServer.PUBLISH_STATE_NONE);
							lmcServer.getServerWorkingCopy().save(true, null);
							metadataFileUtil.saveChanges();
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.lmc.server.core",
									LMCServerPlugin.getResourceStr("E-EditEntryDoesNotExist")));
						}
						// An edit expects 200, not 201; a failure sets the publish state to FULL
						// so that the next publish retries.
						if(response.getStatusLine().getStatusCode()!=200)
						{	
							setServerPublishState(IServer.PUBLISH_STATE_FULL);
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.lmc.server.core",
									LMCServerPlugin.getResourceStr("E-ErrorInEdit")));
						}
						
						
					}
					
				}
				
			}
			
			
		}
		// This is reached only when no exception was thrown, including for modules that skipped
		// the hub steps, and it clears the server's publish state.
		super.publishModule(kind, deltaKind, modules, monitor);
		setServerPublishState(IServer.PUBLISH_STATE_NONE);
	}
	
	@Override
	public void publishStart(IProgressMonitor monitor) throws CoreException {
		// A new handler and login are made for each publish, so op is rebuilt every time
		// publishStart runs.
		LMCServer lmcServer = (LMCServer) getServer().loadAdapter(LMCServer.class, null);
		IMCConnectionHandler handler = new IMCConnectionHandler(lmcServer.getServer().getHost(), lmcServer.getLMCPortNumber());

		handler.setUsernamePassword(lmcServer.getLMCUsername(), lmcServer.getLMCPassword());
		HttpResponse response = handler.webFormLogin();
		int responseCode = response.getStatusLine().getStatusCode();

		if (responseCode == 200) {
			
		}
		else {
			// Unlike start, a 404 here sets the state to stopped without checking the current
			// state.
			if (responseCode == 404)
				setServerState(IServer.STATE_STOPPED);
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.lmc.server.core", response.getStatusLine().getReasonPhrase()));
		}
		
		//log in was successful, get the version for further processing
		IMC_MAJOR_VERSION=handler.getIMCVersion();
		// The factory picks the hub operations implementation from the major version string, and
		// it is this op that publishModule calls.
		op =AbstractHubOperations.getHubDeployer(handler,IMC_MAJOR_VERSION);
	}
	

	
	
	/*
	 * This method is called when the server is stopped
	 */
	@SuppressWarnings("deprecation")
	public void stop(boolean force) {
		// Stopping only changes the state shown for the server; nothing is sent to it.
		setServerStopped();
	}
	
	/**
	 * Returns null until a publishStart has logged in; LMCClientDelegate uses the result for its
	 * hub and builder deployment.
	 */
	public AbstractHubOperations getLMCOperationsObject()
	{
		return op;
	}
	
}
