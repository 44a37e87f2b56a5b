package com.ibm.etools.webservice.dadxtools.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.ws.internal.consumption.datamodel.validate.ValidationManager;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.ws.internal.datamodel.BasicElement;
import org.eclipse.wst.ws.internal.datamodel.Element;
import org.eclipse.wst.ws.internal.datamodel.Model;

/**
 * The root element of a DADX web service wizard's model: the service project, its EAR and server,
 * the selected DADX file and where its WSDL is served and kept. Its bindings (BindingInfo) are
 * related to it under REL_BINDINGS. Every setting is a named property of the element.
 */
public class WebServiceElement extends BasicElement {
	/** Name of the web service element in its model. */
	public static final String WS_ELEMENT = "webServiceElement"; //$NON-NLS-1$
	/** Relationship name from the web service element to its bindings. */
	public static final String REL_BINDINGS = "BINDINGS"; //$NON-NLS-1$

	private static final String SERVICE_PROJECT = "serviceProject"; //$NON-NLS-1$
	private static final String SERVICE_PROJECT_EAR = "serviceProjectEAR"; //$NON-NLS-1$
	private static final String SERVICE_PROJECT_URL = "serviceProjectURL"; //$NON-NLS-1$
	private static final String SERVICE_EXISTING_SERVER = "serviceExistingServer"; //$NON-NLS-1$
	private static final String SERVICE_RUNTIME_ID = "serviceRuntimeID"; //$NON-NLS-1$
	private static final String SERVICE_SERVER_TYPE_ID = "serviceServerTypeID"; //$NON-NLS-1$
	private static final String WSDL_SERVICE_URL = "wsdlServiceURL"; //$NON-NLS-1$
	private static final String WSDL_SERVICE_PATHNAME = "wsdlServicePathname"; //$NON-NLS-1$
	private static final String DADX_RESOURCE = "dadxResource"; //$NON-NLS-1$
	private static final String INITIAL_RESOURCE = "initialResource"; //$NON-NLS-1$
	private static final String VALIDATION_MANAGER = "validationManager"; //$NON-NLS-1$

	public WebServiceElement(String name, Model model) {
		super(name, model);
	}

	/**
	 * The model's web service element: its root element, created as the root when the model has
	 * none yet.
	 */
	public static WebServiceElement getWebServiceElement(Model model) {
		Element root = model.getRootElement();
		if (root == null)
			root = new WebServiceElement(WS_ELEMENT, model);
		return (WebServiceElement) root;
	}

	public IProject getServiceProject() {
		return (IProject) getPropertyAsObject(SERVICE_PROJECT);
	}

	public void setServiceProject(IProject project) {
		setPropertyAsObject(SERVICE_PROJECT, project);
	}

	public IProject getServiceProjectEAR() {
		return (IProject) getPropertyAsObject(SERVICE_PROJECT_EAR);
	}

	public void setServiceProjectEAR(IProject project) {
		setPropertyAsObject(SERVICE_PROJECT_EAR, project);
	}

	public String getServiceProjectURL() {
		return getPropertyAsString(SERVICE_PROJECT_URL);
	}

	public void setServiceProjectURL(String url) {
		setPropertyAsString(SERVICE_PROJECT_URL, url);
	}

	public IServer getServiceExistingServer() {
		return (IServer) getPropertyAsObject(SERVICE_EXISTING_SERVER);
	}

	public void setServiceExistingServer(IServer server) {
		setPropertyAsObject(SERVICE_EXISTING_SERVER, server);
	}

	public String getServiceRuntimeID() {
		return getPropertyAsString(SERVICE_RUNTIME_ID);
	}

	public void setServiceRuntimeID(String id) {
		setPropertyAsString(SERVICE_RUNTIME_ID, id);
	}

	public String getServiceServerTypeID() {
		return getPropertyAsString(SERVICE_SERVER_TYPE_ID);
	}

	public void setServiceServerTypeID(String id) {
		setPropertyAsString(SERVICE_SERVER_TYPE_ID, id);
	}

	public String getWSDLServiceURL() {
		return getPropertyAsString(WSDL_SERVICE_URL);
	}

	public void setWSDLServiceURL(String url) {
		setPropertyAsString(WSDL_SERVICE_URL, url);
	}

	/** Workspace path of the WSDL file kept for the service. */
	public String getWSDLServicePathname() {
		return getPropertyAsString(WSDL_SERVICE_PATHNAME);
	}

	public void setWSDLServicePathname(String pathname) {
		setPropertyAsString(WSDL_SERVICE_PATHNAME, pathname);
	}

	public IResource getDADXResource() {
		return (IResource) getPropertyAsObject(DADX_RESOURCE);
	}

	public void setDADXResource(IResource resource) {
		setPropertyAsObject(DADX_RESOURCE, resource);
	}

	public IResource getInitialResource() {
		return (IResource) getPropertyAsObject(INITIAL_RESOURCE);
	}

	public void setInitialResource(IResource resource) {
		setPropertyAsObject(INITIAL_RESOURCE, resource);
	}

	/** The validation manager of this wizard run, made on first use and kept for the later steps. */
	public ValidationManager getValidationManager() {
		ValidationManager manager = (ValidationManager) getPropertyAsObject(VALIDATION_MANAGER);
		if (manager == null) {
			manager = new ValidationManager();
			setPropertyAsObject(VALIDATION_MANAGER, manager);
		}
		return manager;
	}
}
