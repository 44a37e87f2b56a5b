package com.ibm.etools.sca.internal.ws.core.model.impl;

import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolver;
import com.ibm.etools.sca.internal.core.model.ISCAFilter;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.utils.ComponentCoreUtils;
import com.ibm.etools.sca.internal.ws.core.Activator;
import com.ibm.etools.sca.internal.ws.core.Trace;
import com.ibm.etools.sca.internal.ws.core.model.ISCAWSDLDocument;
import com.ibm.etools.sca.internal.ws.core.model.SCAWsdlModelManager;
import com.ibm.etools.sca.intf.wsdlInterface.WSDLPortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Resolves WSDL document from WebService, WSDLPortType or WSDLInterfaceReference model objects.
 */
public class WSDLDocumentResolver implements ISCAArtifactResolver {
	
    /**
     * Property key under which the context composite gets a fresh list on each new resolver.
     */
    private static final String COMPOSITE_TO_WSDL = "__COMPOSITE_TO_WSDL__"; //$NON-NLS-1$
    
    static final String WSDL_TO_COMPOSITE = "__WSDL_TO_COMPOSITE__"; //$NON-NLS-1$
    
    /**
     * Parent project that contains the artifact being resolved
     */
    private ISCAProject parentSCAProject = null;
    
    /**
     * Parent composite that contains the artifact being resolved
     */
    private ISCAArtifact<?> parentComposite = null;
    
    /**
     * List of wsdlURIs who's resolution has been attempted
     */
    private List<String> resolved = new ArrayList<String>();
    
    /**
     * List of fully qualified resource paths of resolved WSDL documents
     * keep track of artifacts to avoid resolving the same resources multiple
     * times from an SCA project and associated references.
     */
    private List<String> resolvedResources = new ArrayList<String>();
    
    private IStatus status;

    /**
     * Constructor
     *
     * @param context - The artifact the resolution is being done in context of 	
     */
    public WSDLDocumentResolver(ISCAArtifact<?> context) {
    	// The project comes from the context's parent; if it is not an SCA project it is null and
    	// later searches will fail.
    	parentSCAProject = getProject(context.getParent());
    	parentComposite = context;
    	parentComposite.setProperty(COMPOSITE_TO_WSDL, new ArrayList<Object>());
    }
    
    public List<ISCAWSDLDocument> resolve(QName qname, IProgressMonitor monitor) throws CoreException {
        throw new UnsupportedOperationException();
    }

    /*
     *  (non-Javadoc)
     * @see com.ibm.etools.sca.internal.core.model.ISCAArtifactResolver#resolve(java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
     */
    public List<ISCAWSDLDocument> resolve(Object modelObject, IProgressMonitor monitor) throws CoreException {
    	// Assume everything resolves perfectly unless told otherwise
    	status = Status.OK_STATUS;

        String wsdlURI;
        
        // Test the different types of parameters
        if (modelObject instanceof WSDLPortType) {
            WSDLPortType portType = (WSDLPortType)modelObject;
            // Get the wsdl URI string from a port type object
            wsdlURI = portType.getInterface();
        } else if (modelObject instanceof WebServiceBinding) {
            WebServiceBinding wsBinding = (WebServiceBinding)modelObject;
            // Get the wsdl URI string from a web service binding object
            wsdlURI = wsBinding.getWsdlElement();
        } else {
            throw new IllegalArgumentException();
        }
        
        if (wsdlURI == null) {
            return Collections.emptyList();
        }
        
        // Parse the URI
        SCAWSDLComponentURI scaWsdlURI = SCAWSDLComponentURI.newURI(wsdlURI);
        if (!scaWsdlURI.isValid()) {
        	// An unparsable URI yields CANCEL rather than an error status, with no documents.
        	status = Status.CANCEL_STATUS;
            // If the URI is invalid, then don't bother going any further
            return Collections.emptyList();
        }
        
        // Now resolve the wsdl interface URI
        List<ISCAWSDLDocument> wsdlDocuments = resolve(scaWsdlURI, monitor);
        
        int documentsCount = wsdlDocuments.size();
        // Exactly one match is success; zero becomes an error status and several become a warning.
        if (documentsCount != 1) {
        	updateResolutionStatus(scaWsdlURI, documentsCount);
        }
        
        return wsdlDocuments;
    }
    
    /* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ISCAArtifactResolver#getStatus()
	 */
	public IStatus getStatus() {
		return status;
	}
    
    /**
     * Searches the parent project and all referenced projects for a valid resource
     * @param uri - the uri used for our search criteria
     * @return a list of the wsdl interfaces that match our search criteria
     * NOTE: that this list could contain more than one WSDL document (in the case where different
     * resources contain conflicting interface definitions), but it should contain at least
     * one valid WSDL document.
     */
    private List<ISCAWSDLDocument> resolve(final SCAWSDLComponentURI uri, IProgressMonitor monitor) throws CoreException {
    	String key = uri.toString();
    	// A second request for the same URI string returns null rather than an empty list; callers
    	// must handle this.
    	if (resolved.contains(key)) {
    		return null;
    	}
    	
    	if (Trace.WS_RESOLVER) {
    		Activator.getTrace().trace(null, NLS.bind(WSDLArtifactMessages.RESOLVING_URI, key));
    	}
        
        // Used to store the results from a resolve
        List<ISCAWSDLDocument> wsdlDocuments = new ArrayList<ISCAWSDLDocument>();
        
        // The parent project is searched first so its resource paths are recorded before
        // referenced projects are scanned and are not wrapped again.
        List<ISCAWSDLDocument> documents = searchParentProject(uri, monitor);
        wsdlDocuments.addAll(documents);
        
        // Iterate over the referenced projects
        IProject parentProject = parentSCAProject.getProject();
        List<IProject> referencedProjects = ComponentCoreUtils.getReferencedProjects(parentProject);
        for (IProject referencedProject : referencedProjects) {       	
        	// The referencedProject is accessible then search resource within that project for URI match
            if (referencedProject.isAccessible()) {
                List<ISCAWSDLDocument> artifacts = searchProject(referencedProject, uri, monitor);
                wsdlDocuments.addAll(artifacts);
            }    
        }
        
        // The key is marked only after a full search, so an exception leaves the URI open to
        // retry.
        resolved.add(key);
        
        if (Trace.WS_RESOLVER) {
        	Activator.getTrace().trace(null, NLS.bind(WSDLArtifactMessages.MATCHING_WSDL_DOCUMENTS, wsdlDocuments, key));
        }
        
        return wsdlDocuments;
    }
    
    /**
     * Hook for associating a WSDL interface reference with the parent composite; currently does nothing.
     * 
     * @param wsdl - the WSDL interface to associate to the parent composite
     */
    private void updateRelationship(SCAWSDLInterfaceReference wsdl) {
    }
    
    private String getResourcePath(IResource resource) {
        return (resource != null) ? resource.getFullPath().toString() : null;
    }
    
    /**
     * Compares the WSDL document with a WSDL interface URI
     * @param wsdl - the WSDL document
     * @param uri - the WSDL interface URI
     * @return true if the WSDL document matches the WSDL interface URI, false otherwise
     */
    private boolean match(ISCAWSDLDocument wsdl, SCAWSDLComponentURI uri) {
        QName qName = uri.getQName();
        
        // Compare the namespace URI
        String namespaceURI = qName.getNamespaceURI();
        // A URI without a namespace never matches, even a document without a namespace.
        if (namespaceURI == null || !namespaceURI.equals(wsdl.getNamespaceURI())) {
            return false;
        }
        
        String name = qName.getLocalPart();
        switch (uri.getForm()) {
	        case PORT_TYPE: {
	            return wsdl.getPortTypes().contains(name);
	        }
	        case BINDING: {
	            return wsdl.getBindings().contains(name);
	        }
	        case SERVICE: {
	            return wsdl.getServices().contains(name);
	        }
	        case PORT: {
	            String serviceName = uri.getServiceName();
	            List<String> portNames = wsdl.getPorts(serviceName);
	            String portName = uri.getPortName();
	            // A service that the document does not declare gives null ports and counts as no
	            // match.
	            return (portNames != null) ? portNames.contains(portName) : false;
	        }
	        default: {
	            throw new IllegalArgumentException();
	        }
        }
    }
    
    /**
     * Searches the parent project for a valid WSDL interface
     * @param uri - the WSDL interface URI to use for the match
     * @return a list of the matching WSDL documents in the parent project or an empty list
     * if nothing is found
     */
    private List<ISCAWSDLDocument> searchParentProject(final SCAWSDLComponentURI uri, IProgressMonitor monitor) {
        if (Trace.WS_RESOLVER) {
        	Activator.getTrace().trace(null, NLS.bind(WSDLArtifactMessages.SEARCHING_PARENT_PROJECT, parentSCAProject));
        }
        
        // Get the list of references to WSDL interfaces through the SCA WSDL model manager
        return SCAWsdlModelManager.getWSDLDocuments(parentSCAProject, new ISCAFilter<ISCAWSDLDocument>() {
            public boolean accept(final ISCAWSDLDocument wsdl) {
                boolean matches = match(wsdl, uri);
                if (matches) {
                	// If the document matches the resource, add it to its list of resources
                	if (wsdl instanceof SCAWSDLInterfaceReference) {
                		updateRelationship((SCAWSDLInterfaceReference)wsdl);
                	}
                	String resourcePath = getResourcePath(wsdl.getResource());
                	if (resourcePath != null) {
                		resolvedResources.add(resourcePath);
                	}
                	return true;
                }

                return false;
            }
        });
    }
    
    /**
     * Searches the referenced SCA project for a valid WSDL interface
     * @param uri - the URI for which we are trying to match
     * @param project - the referenced SCA project
     * @return SCAWSDLInterfaceReferences for any WSDL interface that matches the URI or an empty
     * list if none is found
     */
    private List<ISCAWSDLDocument> searchProject(ISCAProject project, final SCAWSDLComponentURI uri, IProgressMonitor monitor) {
        if (Trace.WS_RESOLVER) {
        	Activator.getTrace().trace(null, NLS.bind(WSDLArtifactMessages.SEARCHING_REFERENCED_SCA_PROJECT, project));
        }
        
    	final List<ISCAWSDLDocument> wsdls = new ArrayList<ISCAWSDLDocument>();
        // Iterate over the interfaces in the referenced SCA project
        SCAWsdlModelManager.getWSDLDocuments(project, new ISCAFilter<ISCAWSDLDocument>() {

            public boolean accept(final ISCAWSDLDocument wsdlDocument) {
            	// Skip any document that are already interface references
            	if ((wsdlDocument instanceof SCAWSDLInterfaceReference)) {
            		return false;
            	}
            	
            	// If the document was already resolved as a resource from the parent project,
            	// then skip as to not create extra WSDL references since it was already resolved.
            	if (resolvedResources.contains(getResourcePath(wsdlDocument.getResource()))) {
            		return false;
            	}
            	
                // If the document matches the URI, then wrap it in a WSDL interrace reference
                // and cache that information for the parent project
                if (match(wsdlDocument, uri)) {
                    // The reference is owned by the parent SCA project but points at the file in
                    // the referenced project.
                    SCAWSDLInterfaceReference wsdlRef = new SCAWSDLInterfaceReference(parentSCAProject.getProject(), wsdlDocument.getResource());
                    updateRelationship(wsdlRef);
                    wsdls.add(wsdlRef);
                    WSDLDocumentManager.getInstance().addWsdlInterfaceReference(parentSCAProject, wsdlRef);
                }

                // Always rejects; matches are collected through the wsdls list, not the filter
                // result.
                return false;
            }
        });
        return wsdls;
    }
    
    /**
     * Gets an SCA project from a standard project
     * @param project - the standard project
     * @return an SCA project or null if the parent project is not an SCA project
     */
    private ISCAProject getProject(IProject project) {

	    try {
	        // Make sure the reference is in an SCA project first
	        ISCAProject scaProject = SCAModelManager.getLoadedProject(project);
	        // An already loaded SCA project is reused before checking the project nature, avoiding
	        // a second model.
	        if (scaProject != null) {
	            return scaProject;
	        }
	        
	        if (!SCAPlatform.isSCAProject(project)) {
	            return null;
	        }
	        
	        return SCAModelManager.createProject(project);
	    } catch (CoreException e) {
	        if (Trace.WS_RESOLVER) {
	            Activator.getTrace().trace(null, e.getMessage(), e);
	        }
	        
	        return null;
	    }
	}
    
    /**
     * Searches a non-SCA project for a resource that matches the resolvable URI
     * to the parent project
     * @param project - the non-SCA project
     * @return a list of external WSDL references to the WSDL artifact or an empty list is nothing is
     * found
     */
    private List<ISCAWSDLDocument> searchProject(IProject project, SCAWSDLComponentURI uri, IProgressMonitor monitor) {
        // Referenced projects that are SCA projects use their model; only others are walked file
        // by file.
        ISCAProject scaProject = getProject(project);
        if (scaProject != null) {
            return searchProject(scaProject, uri, monitor);
        }
        
	    if (Trace.WS_RESOLVER) {
	    	Activator.getTrace().trace(null, NLS.bind(WSDLArtifactMessages.SEARCHING_REFERENCED_NON_SCA_PROJECT, project));
	    }

        // Create a local instance to hold the WSDL documents to return
        final List<ISCAWSDLDocument> wsdls = new ArrayList<ISCAWSDLDocument>();

	    try {
	        // Iterate over the resources in the project
	        project.accept(new IResourceVisitor() {

	            /* (non-Javadoc)
	             * @see org.eclipse.core.resources.IResourceVisitor#visit(org.eclipse.core.resources.IResource)
	             */
	            @SuppressWarnings("unqualified-field-access")
	            public boolean visit(final IResource resource) throws CoreException {
	                if (!WSDLDocumentManager.getInstance().isValidArtifact(resource)) {
	                	// Returning true keeps descending into folders and non-WSDL files.
	                	return true;
	                }

	                // Do not reprocess a resource for which its WSDL interfaces have already been resolved
	            	if (resolvedResources.contains(getResourcePath(resource))) {
	            		return false;
	            	}
	            	
	                // Test for a match with the WSDL document and wrap it in an interface reference
	                // cache the information for the parent project
	                SCAWSDLInterfaceReference wsdlRef = new SCAWSDLInterfaceReference(parentSCAProject.getProject(), resource);
                    if (match(wsdlRef, uri)) {
                        updateRelationship(wsdlRef);
                        wsdls.add(wsdlRef);
                        WSDLDocumentManager.getInstance().addWsdlInterfaceReference(parentSCAProject, wsdlRef);
                    }
	                
	                // WSDL files have no children, so false only stops descent below this file.
	                return false;
	            }
	        });
	    } catch (CoreException e) {
	        if (Trace.WS_RESOLVER) {
	            Activator.getTrace().trace(null, e.getMessage(), e);
	        }
	    }

        return wsdls;
    }

    /**
     * Updates the resolution status given the search criteria
     * @param uri - the WSDL interface URI that was resolved
     * @param documentsCount - the number of matching WSDL documents
     */
    private void updateResolutionStatus(SCAWSDLComponentURI uri, int documentsCount) {
    	String message = null;
    	QName qName = uri.getQName();
    	int severity = IStatus.OK;
    	// Update the resolution status
    	SCAWSDLComponentURI.Form form = uri.getForm();
    	if (documentsCount == 0) {
    		severity = IStatus.ERROR;
			switch (form) {
	            case PORT_TYPE:
	                message = NLS.bind(WSDLArtifactMessages.ERR_UNRESOLVED_PORTTYPE, qName);
	                break;
	            case BINDING:
	                message = NLS.bind(WSDLArtifactMessages.ERR_UNRESOLVED_BINDING, qName);
	                break;
	            case SERVICE:
	                message = NLS.bind(WSDLArtifactMessages.ERR_UNRESOLVED_SERVICE, qName);
	                break;
	            case PORT:
	                message = NLS.bind(WSDLArtifactMessages.ERR_UNRESOLVED_PORT, qName);
	                break;
			}
		} else if (documentsCount > 1) {//WARNING case
			severity = IStatus.WARNING;
			switch (form) {
	            case PORT_TYPE:
	                message = NLS.bind(WSDLArtifactMessages.WARN_MULTIPLE_RESOLVED_PORTTYPE, qName);
	                break;
	            case BINDING:
	                message = NLS.bind(WSDLArtifactMessages.WARN_MULTIPLE_RESOLVED_BINDING, qName);
	                break;
	            case SERVICE:
	                message = NLS.bind(WSDLArtifactMessages.WARN_MULTIPLE_RESOLVED_SERVICE, qName);
	                break;
	            case PORT:
	                message = NLS.bind(WSDLArtifactMessages.WARN_MULTIPLE_RESOLVED_PORT, qName);
	                break;
			}
		} else {
			// A count of exactly one should never reach here; resolve only calls this for other
			// counts.
			throw new IllegalArgumentException();
		}
    	
    	ResolutionStatus resolutionStatus = new ResolutionStatus(severity, message, uri.toString());
    	// Type tag that consumers can use to tell WSDL resolution problems from other statuses.
    	resolutionStatus.setType("com.ibm.etools.sca.core.interface.wsdl"); //$NON-NLS-1$
    	status = resolutionStatus;
    }
}
