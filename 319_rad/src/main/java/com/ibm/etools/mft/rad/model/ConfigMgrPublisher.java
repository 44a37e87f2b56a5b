/*
 * Publishes workspace deployables into a broker execution group and removes deployed subcomponents
 * from it, using the proxies, broker archive and configuration reference held by the owning
 * ExecGrpServer. publish handles the requested resources one at a time and records each outcome in
 * a status array indexed like the input. A resource is skipped if it is already deployed and its
 * projects are clean, and it is rejected if it is not assigned in the server configuration or has
 * validation errors; the rest are added to the server's broker archive. On the first deploy the
 * compiled flow is saved to a Deployables brokerxml file, and later deploys merge that file back
 * into the archive's broker document. delete and deleteAll batch their removals between
 * beginUpdates and sendUpdates on the config manager proxy.
 */
package com.ibm.etools.mft.rad.model;

import com.ibm.broker.config.common.CommsMessageConstants;
import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.MessageFlowProxy;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.projectupdate.ProjectMarkers;
import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.Trace;
import com.ibm.etools.mft.rad.remote.ExecGrpResource;
import com.ibm.etools.mft.rad.resources.DeployableMessagingResource;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IPublisher;
import com.ibm.etools.server.core.resources.IPublishableFolder;
import com.ibm.etools.server.core.resources.IPublishableResource;
import com.ibm.etools.server.core.resources.IRemoteResource;
import com.ibm.etools.server.core.util.Server;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Publishes resources to an execution group through the Config Manager Proxy.
 */
public class ConfigMgrPublisher implements IPublisher, CommsMessageConstants, RADConstants {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Owning server; every operation reads its execution group proxy, config manager proxy, broker
	 * archive or configuration reference from here.
	 */
	private ExecGrpServer fServer;

	private IProject			 		project;
	private IContainer				folder;

	/**
	 * Prefix for keys looked up in fResourceBundle, so "noBarFile" becomes the key
	 * "ConfigMgrPublisher.noBarFile".
	 */
	private static final String PROPERTY_QUALIFIER = "ConfigMgrPublisher.";

	/**
	 * Message bundle of the com.ibm.etools.mft.rad plugin, loaded once by the constructor and used
	 * for every status message.
	 */
	private ResourceBundle fResourceBundle;

	ConfigMgrPublisher(ExecGrpServer server) {
		fServer = server;
		fResourceBundle = Platform.getPlugin("com.ibm.etools.mft.rad").getDescriptor().getResourceBundle();
	}
	
	/**
	 * Only a DeployableMessagingResource has a mapped location; every other resource yields null.
	 */
	public IPath getMappedLocation(IPublishableResource resource) {
		// Return the resource's own path for deployable messaging resources

		if (resource instanceof DeployableMessagingResource) {
			return ((DeployableMessagingResource) resource).getPath();
		}
		return null;
	}
	
	/**
	 * Always asks the framework to map a folder's members one by one rather than the folder as a
	 * whole.
	 */
	public boolean shouldMapMembers(IPublishableFolder publishableFolder) {
		return true;
	}
	
	/**
	 * @see com.ibm.etools.server.core.model.IPublisher
	 */
	public IRemoteResource[] getRemoteResources(IProgressMonitor monitor)
		throws ServerException {	
		// Without an execution group proxy there is nothing to query, so a ServerException is
		// thrown before any remote call.
		ExecutionGroupProxy execGrpProxy1 = fServer.getExecGrpProxy();
		if (execGrpProxy1 == null) {
			String msg = fResourceBundle.getString("ProxyException.execGrpNotFound");
			IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0, msg,  null);
			throw new ServerException(s);
		}
		List remoteResources = new ArrayList();
		/* Add the managed subcomponents as remote resources of the execution group */

		Enumeration mESE = null;
		  
		try {
			// Each managed subcomponent becomes an ExecGrpResource named after the object, with
			// -1L passed as its third argument.
			mESE = execGrpProxy1.getManagedSubcomponents(null);
			while (mESE.hasMoreElements()) {
				AdministeredObject obj = (AdministeredObject) mESE.nextElement();
				String msgFlowName = obj.getName();
				remoteResources.add(new ExecGrpResource(obj, msgFlowName, -1L));
			}

		} catch (ConfigManagerProxyException cmpe) {
			// A proxy failure during enumeration aborts the whole listing, and the proxy exception
			// is kept as the status cause.
			String msg = fResourceBundle.getString("ProxyException.execGrpNotResponding");
			IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0, msg, cmpe);
			throw new ServerException(s);
		}

		IRemoteResource[] ret = new IRemoteResource[remoteResources.size()];
		remoteResources.toArray(ret);
		return ret;
	}
	
	public IStatus[] delete(IRemoteResource[] resources, IProgressMonitor monitor)
		throws ServerException {
		// One status slot per input. An empty input returns at once, so no update batch is begun
		// or sent.
		IStatus[] ret = new IStatus[resources.length];
		if (resources.length == 0) {
			return ret;
		}
		
		ConfigManagerProxy cmProxy = fServer.getConfigManagerProxy();
			
		try {
			ExecutionGroupProxy execGrpProxy = fServer.getExecGrpProxy();
			// Deletions are queued in a batch that the finally block sends, so they reach the
			// config manager together.
			cmProxy.beginUpdates();
			// One Properties instance is reused. Each iteration overwrites both type and name, so
			// the filter always describes only the current resource.
			Properties props = new Properties();
				for (int i = 0; i < resources.length; i++) {
					IRemoteResource element = (IRemoteResource) resources[i];
					try {
						// Resources that are not ExecGrpResource are skipped, and their slot in
						// ret stays null.
						if (element instanceof ExecGrpResource) {
							AdministeredObject aoProxy = ((ExecGrpResource) element).getProxy();
							props.put("type", aoProxy.getProperty("type"));
							props.put("name", aoProxy.getProperty("name"));
							execGrpProxy.deleteManagedSubcomponents(props);
							ret[i] = new Status(IStatus.OK, "com.ibm.etools.mft.rad", 0, null, null);
						}
					} catch (ConfigManagerProxyException cmpe) {
						// A failure on one resource is recorded in its slot, and the loop goes on
						// with the remaining resources.
						ret[i] = new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0,	null, cmpe);
					}
				}
		} catch (ConfigManagerProxyException cmpe) {
				Trace.trace(cmpe.getLocalizedMessage(), cmpe);
				String msg = fResourceBundle.getString((String)PROPERTY_QUALIFIER + "execGrpNotResponding");

				IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0, msg, cmpe);
				throw new ServerException(s);
		} finally {
			// Always send the batched updates
			try {
				// Runs even after the outer catch has thrown. If sending also fails, this
				// ServerException replaces the earlier one.
				cmProxy.sendUpdates();
			} catch (ConfigManagerProxyException e) {
				Trace.trace("Error completing batch configmgr update; assuming publish failed", e);
				IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0, null, e);
				throw new ServerException(status);
			}
		}
		return ret;
	}
	
	/*
	 * @see IPublisher#publish(IPublishableResource[], IProgressMonitor)
	 */
	public IStatus[] publish(IPublishableResource[] resources, IProgressMonitor monitor)
		throws ServerException {
		// Slots correspond to resources by index. Elements that are not
		// DeployableMessagingResource leave their slot null.
		IStatus[] ret = new IStatus[resources.length];

		ExecutionGroupProxy execGrpProxy = fServer.getExecGrpProxy();
		
		// With no proxy, or no broker archive, the method returns a single status rather than one
		// per resource.
		if (execGrpProxy == null) {
			String msg = fResourceBundle.getString((String)PROPERTY_QUALIFIER + "unableToDeploy");

			IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0, msg, null);
			return new IStatus[] {s, };
		}

		// Every accepted resource is added to this archive, which the server holds and shares
		// across calls.
		BrokerArchiveFile brokerArchive = fServer.fBrokerArchive;
		if (brokerArchive == null) {
			String msg = fResourceBundle.getString((String)PROPERTY_QUALIFIER + "noBarFile");
			IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0, msg,	null);
			return new IStatus[] {s };

		}
		// Collects projects that were deployed while dirty, so their dirty markers can be cleared
		// after all resources are processed.
		Collection affectedProjects = new ArrayList();
		for (int index = 0; index < resources.length; index++) {
			IPublishableResource element = resources[index];

			IFile workspaceResource = null;
			DeployableMessagingResource mfResource = null;
			try {
				if (element instanceof DeployableMessagingResource) {
					mfResource = (DeployableMessagingResource) element;					workspaceResource = (IFile) mfResource.getWorkspaceResource();
				} else {
					continue;
				}

				// Resources of clean projects are checked against what is already deployed
				Collection downstreamProjects = ProjectMarkers.getDownProjects(workspaceResource);
				
				// If the project and its dependents are clean, a resource matching an already
				// deployed flow or message set gets a WARNING and is skipped. Resources of dirty
				// projects are always processed.
				if(!ProjectMarkers.isProjectOrDependentsDirty(downstreamProjects)) {

					String massagedPath = mfResource.getPath().toString();
					// The extension is the text after the last dot, so "Main.cmf" gives "cmf".
					// With no dot, lastIndexOf gives -1, and the whole path is used.
					String extension = massagedPath.substring(massagedPath.lastIndexOf(".") + 1);
					Properties props = null;

						if (extension.equals("cmf")) {
							Enumeration enumeration = execGrpProxy.getMessageFlows(new Properties());
							if (enumeration != null) {
								boolean alreadyHaveFlow = false;
								while(enumeration.hasMoreElements()) {
									MessageFlowProxy msgFlowProxy = (MessageFlowProxy) enumeration.nextElement();
									String msgFlowName = msgFlowProxy.getName();

									// Flow file name includes extension
									String msgFlowFile = msgFlowName + ".cmf";
									// The whole path is compared, so flow Main matches the path
									// Main.cmf but not dir/Main.cmf.
									if (massagedPath.equals(msgFlowFile)) {
										// Got a match for deploy-once rule
										String s1 = fResourceBundle.getString((String)PROPERTY_QUALIFIER + "flowAlreadyDeployed");	String s2 = mfResource.getPath().toString();
										Object[] argarray = new Object[] {s2};
										String msg = MessageFormat.format(s1, argarray);
										ret[index] = new Status(IStatus.WARNING, "com.ibm.etools.mft.rad", 0, msg, null);
										alreadyHaveFlow = true;
										break;
									}
								}
								if (alreadyHaveFlow) {
									// cannot continue with this file.
									continue;
								}
							}
						} else if (extension.equals("dictionary")) {
							// Message sets come back as plain names, and each is compared as the
							// name plus ".dictionary".
							Enumeration enumeration2 = execGrpProxy.getMessageSets();
							if (enumeration2 != null) {
								boolean msetFound = false;
								while(enumeration2.hasMoreElements()) {
									String sn = (String) enumeration2.nextElement();
									String mfn = sn + ".dictionary";
									if (massagedPath.equals(mfn)) {
										// Got a match for deploy-once rule
										String s1 = fResourceBundle.getString((String)PROPERTY_QUALIFIER + "flowAlreadyDeployed");
										String s2 = mfResource.getPath().toString();
										Object[] argarray = new Object[] {s2};
										String msg = MessageFormat.format(s1, argarray);
										ret[index] = new Status(IStatus.WARNING, "com.ibm.etools.mft.rad", 0, msg, null);
										msetFound = true;
										break;
									}
								}
								if (msetFound) {
									// cannot continue with this file.
									continue;
								}
							}
						}
					
				} else {
					// Records the resource's project so its dirty marker is cleared after the
					// loop.
					Collection projectSet = new HashSet();
					projectSet.add(((IFile)(mfResource.getWorkspaceResource())).getProject());
					affectedProjects.addAll(projectSet);
				}

				// The server configuration is loaded from the workspace file named by the server's
				// configuration reference, once for each resource.
				String serverRef = ((Server)fServer).getConfigurationRef();
				IContainer workspaceRoot = (IContainer)ResourcesPlugin.getWorkspace().getRoot();
				IResource fileResource = workspaceRoot.getFile(new Path(serverRef));
				ExecGrpConfig configData = (ExecGrpConfig) ServerCore.getResourceManager().getServerConfiguration(fileResource);
				IFile fileIFile = mfResource.getWorkspaceResource();

				if (!configData.isAssigned(mfResource.getWorkspaceResource())) {
					// Resource must be assigned to this execution group before it is deployed
					String s1 = fResourceBundle.getString((String)PROPERTY_QUALIFIER + "notAssigned");
					String s2 = fileIFile.getProjectRelativePath().toString();
					Object[] argarray = new Object[] {s2};
					String msg = MessageFormat.format(s1, argarray);
					ret[index] = new Status(IStatus.WARNING, "com.ibm.etools.mft.rad", 0, msg, null);
					continue;
				}

				// getDelegate is called before the validation status is read, and its result is
				// discarded.
				mfResource.getDelegate();
				// A non-error validation status is only provisional; the archive's status replaces
				// it below.
				ret[index] = mfResource.getPublishable().getValidationStatus();

				if (ret[index].getSeverity() == IStatus.ERROR) {					
					// Can't deploy a model with compiler errors.
					String s1 = fResourceBundle.getString((String)PROPERTY_QUALIFIER + "compileError");
					String s2 = fileIFile.getProjectRelativePath().toString();
					Object[] argarray = new Object[] {s2};
					String msg = MessageFormat.format(s1, argarray);
					ret[index] = new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0, msg, null);
					continue;
				} else {
					IPath path = (fileIFile.getProjectRelativePath());
					// Archive name is the project name followed by the project relative path
					String projName = fileIFile.getProject().getName();
					// Example: project P and file flows/Main.cmf give archName "P.flows.Main.cmf",
					// and newPath becomes Deployables/P.flows.Main.brokerxml.
					String inProjName = path.toString().replace('/', '.');
					String archName = projName + "." + inProjName;
					String XAMINAME = "Deployables";
					IPath newPath = new Path(XAMINAME).append(archName).removeFileExtension().addFileExtension("brokerxml");
					// fileResource is the server configuration file, so the brokerxml is looked up
					// in that file's project, not in the flow's project. Whether the file exists
					// decides between a full add and reuse of the saved fragment.
					IContainer theProject = fileResource.getProject();					if (!theProject.exists(newPath)) {
						// Only one file is passed, so only the first status is used.
						IStatus[] statuses = brokerArchive.addEntry(new IFile[] {fileIFile});

						ret[index] = statuses[0];

						// Extract the compiled message flow of this model file from the broker
						// document and save it in the associated Deployables brokerxml file
						NodeList docs = brokerArchive.getBrokerDocument(false).getDocumentElement().getElementsByTagName("CompiledMessageFlow");
						for (int j = 0; j < docs.getLength(); j++) {
							Element node = (Element) docs.item(j);
							if (node == null) {
								continue;
							}
							String masName = node.getAttribute("name");
							// The name attribute is compared with the file name minus its
							// extension, so Main.cmf matches "Main". Only the first matching
							// element is saved.
							if (masName.equals(fileIFile.getName().substring(0, fileIFile.getName().lastIndexOf(".")))) {
									// Deep-copies the matched element into a new document so it
									// can be serialized as a standalone file.
									DocumentImpl temp = new DocumentImpl();
									Document ttemp = (Document) temp;
									temp.appendChild(ttemp.importNode(node, true));
								ExecGrpServer.writebytes(theProject.getFile(newPath), BrokerArchiveFile.serialize(temp, true), new NullProgressMonitor());
								break;
							}
						}
					} else {
						// When a saved fragment exists, the file is added with addEntryOnly, and
						// the parsed fragment is then imported into the broker document.
						IStatus[] states = brokerArchive.addEntryOnly(new IFile[] {fileIFile});
						ret[index] = states[0];
						// Merge the saved deployment descriptor fragment into the broker document
						IFile brokerDefs = theProject.getFile(newPath);
						InputSource inputSource = new InputSource(brokerDefs.getContents());
						DOMParser parser = new DOMParser();
						// External general entities, external parameter entities and external DTD
						// loading are disabled, so only the saved file's own content is parsed.
						parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
						parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						parser.parse(inputSource);
						Document existingNode = parser.getDocument();			
						brokerArchive.setBrokerDocument(brokerArchive.importDeployDescFragNode(brokerArchive.getBrokerDocument(false), existingNode));
					}
				}
			
			} catch (Throwable e) {
				String path = null;
				// The path lookup has its own guard, so an error while building the message cannot
				// escape. Without a path, the noFileError message is used.
				try {
					if (element != null) {
						path = element.getPath().toString();
					}
				} catch (Throwable t2) {
					// Ignore
				}
				String msg = null;
				if (path == null) {
					msg = fResourceBundle.getString((String)PROPERTY_QUALIFIER + "noFileError");
				} else {
					String s1 = fResourceBundle.getString((String)PROPERTY_QUALIFIER + "compileError");
					Object[] argarray = new Object[] {path};
					msg = MessageFormat.format(s1, argarray);
				}
				ret[index] = new Status(0, "com.ibm.etools.mft.rad", 0, msg, e);
			}

		}

		// Clear the dirty markers of the projects that were deployed while dirty
		Iterator iterator = affectedProjects.iterator();
		// Clears markers only for projects collected in the dirty branch.
		while(iterator.hasNext()) {
			ProjectMarkers.setProjectMarkerDirty((IProject) iterator.next(), false);
		}
		
		return ret;
		
	}	
	
	public IStatus deleteAll(IProgressMonitor monitor) throws ServerException {
		// Unlike publish, a missing proxy here throws a ServerException rather than returning a
		// status.
		ExecutionGroupProxy execGrpProxy = fServer.getExecGrpProxy();

		if (execGrpProxy == null) {
			String msg = fResourceBundle.getString("ProxyException.execGrpNotFound");

			IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0, msg, null);
			throw new ServerException(s);
		}

		try {
			ConfigManagerProxy cmProxy = fServer.getConfigManagerProxy();
			// The deletions are batched and sent together. A proxy failure is returned as an ERROR
			// status rather than thrown.
			cmProxy.beginUpdates();
			Properties props = null;
			
			props = new Properties();
			props.put("type", "MessageProcessingNodeType");
			
			Properties props2 = new Properties();
			props2.put("type", "MessageProcessingNodeType");
			execGrpProxy.deleteManagedSubcomponents(props);
			execGrpProxy.deleteManagedSubcomponents(props2);
			
			cmProxy.sendUpdates();
			return new Status(IStatus.OK, "com.ibm.etools.mft.rad", 0, null, null);

		} catch (ConfigManagerProxyException cmpe) {	
			return new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0, null, cmpe);
		}  	
	}
		
}
