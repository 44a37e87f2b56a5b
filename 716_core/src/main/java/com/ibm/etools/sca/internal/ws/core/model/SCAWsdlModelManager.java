package com.ibm.etools.sca.internal.ws.core.model;

import com.ibm.etools.sca.internal.core.model.ISCAFilter;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.ws.core.Activator;
import com.ibm.etools.sca.internal.ws.core.model.impl.SCAWSDLInterfaceReference;
import com.ibm.etools.sca.internal.ws.core.model.impl.WSDLArtifactMessages;
import com.ibm.etools.sca.internal.ws.core.model.impl.WSDLDocumentManager;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

/**
 * Provides util method for getting wsdl interface refs
 */
public class SCAWsdlModelManager {
	
	/**
	 * Get wsdl interfaces for the specified SCA project
	 * 
	 * @param scaProject
	 * @return List<ISCAWSDLDocument>
	 */
	public static List<ISCAWSDLDocument> getWSDLDocuments(ISCAProject scaProject) {
		return scaProject.getArtifacts(ISCAWSDLDocument.TYPE_ID);
	}
	
	/**
	 * Gets an SCA WSDL Document(s) for the specified project that match the filter.
	 * 
	 * @param scaProject
	 *            The SCA project from which to get the SCA WSDL Document(s).
	 * @param filter
	 *            The {@link ISCAFilter} to apply to the SCA WSDL Document(s) in the specified SCA projets
	 * @return The set of {@link ISCAWSDLDocument} for the specified projects.
	 */
	public static List<ISCAWSDLDocument> getWSDLDocuments(ISCAProject scaProject, ISCAFilter<ISCAWSDLDocument> filter) {
		return scaProject.getArtifacts(ISCAWSDLDocument.TYPE_ID, filter);
	}
	
	/**
	 * Adds a reference to a WSDL file in a referenced project to the specified SCA project.
	 * 
	 * @param scaProject
	 *            The SCA project from which to create the SCA WSDL Document.             
	 * @param resource
	 *            The {@link IResource} for the WSDL file to be added.
	 * @throws CoreException
	 *             if the project is inaccessible, the resource does not exist, or its project is not referenced.
	 */
	public static void addWsdlInterfaceReference(ISCAProject scaProject, IResource resource) throws CoreException {
		IProject project = scaProject.getProject();
		// A WSDL file in the SCA project itself is already one of its artifacts, so nothing is
		// registered and no checks run.
		if (project.equals(resource.getProject())) {
			// this is local WSDL do nothing
			return;
		}

		if (!project.isAccessible()) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, NLS.bind(WSDLArtifactMessages.ERR_PROJECT_INACCESSIBLE, scaProject.getProject().getName())));
		} else if (!resource.exists()) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, NLS.bind(WSDLArtifactMessages.ERR_RESOURCE_DOES_NOT_EXIST, resource.getFullPath())));
		}
		IProject[] referencedProjects = project.getReferencedProjects();
		// The WSDL's project must be listed among the SCA project's referenced projects; being
		// merely open in the workspace is not enough.
		if (!Arrays.asList(referencedProjects).contains(resource.getProject())) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, NLS.bind(WSDLArtifactMessages.ERR_PROJECT_NOT_REFERENCED, new Object[] {resource.getProject().getName(), resource.getProjectRelativePath(), project.getName()})));
		}
		
		SCAWSDLInterfaceReference wsdlInterface = new SCAWSDLInterfaceReference(project, resource);
		WSDLDocumentManager.getInstance().addWsdlInterfaceReference(scaProject, wsdlInterface);
	}
	
	/**
	 * Adds a reference to a remote WSDL document to the specified SCA project.
	 * 
	 * @param scaProject
	 *            The SCA project from which to create the SCA WSDL Document.             
	 * @param uri
	 *            The URI of the WSDL document to be added.
	 * @param monitor
	 *            The progress monitor used when loading the WSDL document.
	 * @throws CoreException
	 *             if the project is inaccessible or an error occurs while getting WSDL definition from the URI.
	 */	
	public static void addWsdlInterfaceReference(ISCAProject scaProject, URI uri, IProgressMonitor monitor) throws CoreException {
		IProject project = scaProject.getProject();

		if (!project.isAccessible()) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, NLS.bind(WSDLArtifactMessages.ERR_PROJECT_INACCESSIBLE, scaProject.getProject().getName())));
		}
		
		// The remote document is loaded only when the manager reports this as a new reference, so
		// a repeated add does no network load.
		SCAWSDLInterfaceReference wsdlInterface = new SCAWSDLInterfaceReference(project, uri);
		// refresh only if it is the first reference to it.
		if (WSDLDocumentManager.getInstance().addWsdlInterfaceReference(scaProject, wsdlInterface)) {
			wsdlInterface.refresh(monitor);
		}
	}	
}
