/*
 * Keeps the settings of a web service wizard as named properties on one root element of a Model,
 * each read and written through a typed getter and setter keyed by a public string constant.
 * getWebServiceElement is the way in: it returns the model's root when that root is already this
 * type, and otherwise builds one and installs it as root, so every caller sharing a model works on
 * the same instance. The private constructor seeds the project-restart and show-mapping flags to
 * false and attaches a new ValidationManager. Every boolean getter answers false, and most object
 * getters null, when their property was never stored. Bindings are held as child elements of one
 * relationship and searched by name, and an XSD bean generator is built on first request and then
 * cached as a property.
 */
package com.ibm.etools.webservice.consumption.datamodel.common;

import com.ibm.etools.ctc.wsdl.Definition;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.webservice.command.StatusMonitor;
import com.ibm.etools.webservice.consumption.beans.models.BindingInfo;
import com.ibm.etools.webservice.consumption.common.WebServiceXSDBeanGenerator;
import com.ibm.etools.webservice.consumption.common.XSDBeanGenerator;
import com.ibm.etools.webservice.consumption.datamodel.validate.ValidationManager;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.BasicProperty;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.datamodel.Property;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * 
 * Internal Web Services Wizard data model
 * 
 */
public class WebServiceElement extends BasicElement {

	// ************************************************************************
	// Private constants
	// ************************************************************************

	private static final String STR_WS_BEAN_TYPE = "Java bean Web service";
	private static final String STR_WS_ISD_TYPE = "ISD Web service";

	// ************************************************************************
	// Public relationships
	// ************************************************************************

	public static String REL_BINDINGS = "bindings";

	/**
	 * Keys for the WSDL binding, port and service element names; their getters and setters appear
	 * further down and store plain strings.
	 */
	public static String WSDL_BINDING_ELEMENT_NAME = "wsdlBindingElementName";

	public static String WSDL_PORT_ELEMENT_NAME = "wsdlPortElementName";

	/**
	 * Property that holds the java port name for the current wsdl.
	 */
	public static String WSDL_JAVAPORT_ELEMENT_NAME = "wsdlJavaPortElementName";

	public static String WSDL_SERVICE_ELEMENT_NAME = "wsdlServiceElementName";

	// ************************************************************************
	// Constructors
	// ************************************************************************

	private WebServiceElement(Model aModel) {
		// Registers this element under the fixed name "WebServiceElement" with the given model.
		super("WebServiceElement", aModel);
		// These flags are written as explicit false values, so the properties exist from the start
		// rather than being absent.
		setProjectRestartRequired(false);
		setShowMapping(false);
		// getValidationManager reads this property without checking whether it exists, so every
		// instance built here stores a manager before any caller can ask for it.
		setValidationManager(new ValidationManager());
	}

	// ************************************************************************
	// Public methods
	// ************************************************************************

	/**
	 * Returns the root WebServiceElement of the model, creating and
	 * installing one if the model has none.
	 * 
	 * @param aModel
	 * @return WebServiceElement
	 */
	public static WebServiceElement getWebServiceElement(Model aModel) {
		// Callers always get a usable element back, either the existing root or a freshly
		// installed one.
		WebServiceElement result = null;
		Element root = aModel.getRootElement();
		// A root of any other Element type is not wrapped; it is replaced by a new element in the
		// branch below.
		if (root != null && root instanceof WebServiceElement)
			result = (WebServiceElement) root;
		else {
			result = new WebServiceElement(aModel);
			// Installing the new element as root is what lets a later call with the same model
			// return this instance instead of building another.
			aModel.setRootElement(result);
		}
		return result;
	}
	
	//****************************        Web Service type		*********************************
	
	public static String WEB_SERVICE_TYPE = "webServiceType";
	
	/**
	 * The web service type is kept as a plain string; nothing here restricts it to particular
	 * values.
	 */
	public void setWebServiceType(String aWebServiceType) {
		setPropertyAsString(WEB_SERVICE_TYPE, aWebServiceType);
	}
	public String getWebServiceType() {
		return getPropertyAsString(WEB_SERVICE_TYPE);
	}

//****************************        Server Runtime type		*********************************
	
	public static String WEB_SERVICE_SERVER_RUNTIME_TYPE = "webServiceServerRuntimeType";
	
	public void setWebServiceServerRuntimeType(String aWebServiceServerRuntimeType) {
		setPropertyAsString(WEB_SERVICE_SERVER_RUNTIME_TYPE, aWebServiceServerRuntimeType);
	}
	public String getWebServiceServerRuntimeType() {
		return getPropertyAsString(WEB_SERVICE_SERVER_RUNTIME_TYPE);
	}
	
	//****************************        Initial Resource		*********************************

	public static String INITIAL_RESOURCE = "initialResource";

	/**
	 * The resource is wrapped in a BasicProperty under INITIAL_RESOURCE.
	 */
	public void setInitialResource(IResource resource) {
		setProperty(new BasicProperty(INITIAL_RESOURCE, resource));
	}
	public IResource getInitialResource() {
		Property aProperty = getProperty(INITIAL_RESOURCE);
		// Returns null when no initial resource was ever stored; otherwise the stored value is
		// cast back to IResource.
		return (aProperty == null) ? null : (IResource) aProperty.getValue();
	}
	
	//****************************        DADX Resource		*********************************
	
	public static String DADX_RESOURCE = "DADXResource";
	
	/**
	 * The DADX resource is stored the same way as the initial resource, under its own key.
	 */
	public void setDADXResource(IResource aResource) {
		setProperty(new BasicProperty(DADX_RESOURCE, aResource));
	}
	
	public IResource getDADXResource() {
		Property aProperty = getProperty(DADX_RESOURCE);
		return (aProperty == null) ? null : (IResource) aProperty.getValue();
	}
	
	//****************************        Service Project		*********************************

	public static String SERVICE_PROJECT = "serviceProject";

	/**
	 * Reads the current project first so that an equal project is not written again.
	 */
	public void setServiceProject(IProject aProject) {
		IProject current = getServiceProject();
		// The property is written when no project is set yet or when the new one differs. With
		// current P, setting P does nothing and setting Q replaces it. Passing null while P is set
		// also writes, because P.equals(null) is false.
		if ((current == null || current.equals(aProject) == false))
			setProperty(new BasicProperty(SERVICE_PROJECT, aProject));
	}
	public IProject getServiceProject() {
		Property aProperty = getProperty(SERVICE_PROJECT);
		return (aProperty == null) ? null : (IProject) aProperty.getValue();
	}

	//****************************        Client In Project		*********************************
	
	public static String PROXY_PROJECT = "proxyProject";

	/**
	 * Same compare-then-write rule as setServiceProject, applied to the proxy project.
	 */
	public void setProxyProject(IProject aProject) {
		IProject current = getProxyProject();
		if ((current == null || current.equals(aProject) == false))
			setProperty(new BasicProperty(PROXY_PROJECT, aProject));
	}
	public IProject getProxyProject() {
		Property aProperty = getProperty(PROXY_PROJECT);
		return (aProperty == null) ? null : (IProject) aProperty.getValue();
	}	
	
	//****************************        Sample in Project		*********************************

	/* 
	 * Stores the sample project, which is kept separately from the "client in" project.
	 */
	public static String SAMPLE_PROJECT = "sampleProject";

	/**
	 * Same compare-then-write rule, applied to the sample project, which has a key separate from
	 * the proxy project.
	 */
	public void setSampleProject(IProject aProject) {
		IProject current = getSampleProject();
		if ((current == null || current.equals(aProject) == false))
			setProperty(new BasicProperty(SAMPLE_PROJECT, aProject));
	}
	public IProject getSampleProject() {
		Property aProperty = getProperty(SAMPLE_PROJECT);
		return (aProperty == null) ? null : (IProject) aProperty.getValue();
	}
	
	//****************************        EJB Project Name		*********************************	
	public static String EJB_PROJECT_NAME = "ejbProjectName";
	
	/**
	 * The EJB project is held by name as a string, not as an IProject like the other projects.
	 */
	public void setEJBProjectName(String projectName) {
		setPropertyAsString(EJB_PROJECT_NAME, projectName);
	}
	
	public String getEJBProjectName() {
		return getPropertyAsString(EJB_PROJECT_NAME);
	}
	//****************************        Proxy Selected		*********************************	
	public static String PROXY_SELECTED = "proxySelected";
	
	/**
	 * Stores whatever string is passed under PROXY_SELECTED; the getter returns it unchanged.
	 */
	public void setProxySelected(String wsdlPathname) {
		setPropertyAsString(PROXY_SELECTED, wsdlPathname);
	}
	
	public String getProxySelected() {
		return getPropertyAsString(PROXY_SELECTED);
	}
	
	//****************************        Codegen Enabled		*********************************
	public static String PROXY_CODEGEN_ENABLED = "proxyCodegenEnabled";

	/**
	 * Booleans are boxed into a Boolean object for storage; the matching getter unboxes it and
	 * gives false when the property is absent.
	 */
	public void setProxyCodegenEnabled(boolean aProxyCodegenEnabled) {
		setProperty(new BasicProperty(PROXY_CODEGEN_ENABLED, new Boolean(aProxyCodegenEnabled)));
	}
	public boolean isProxyCodegenEnabled() {
		Property aProperty = getProperty(PROXY_CODEGEN_ENABLED);
		return (aProperty == null) ? false : ((Boolean) aProperty.getValue()).booleanValue();
	}

	//****************************        Test Proxy Enabled		*****************************************
	public static String PROXY_TEST_ENABLED = "proxyTestEnabled";

	/**
	 * Follows the same boxed-Boolean pattern; an unset flag reads as false.
	 */
	public void setTestProxyEnabled(boolean aTestProxyEnabled) {
		setProperty(new BasicProperty(PROXY_TEST_ENABLED, new Boolean(aTestProxyEnabled)));
	}
	public boolean isTestProxyEnabled() {
		Property aProperty = getProperty(PROXY_TEST_ENABLED);
		return (aProperty == null) ? false : ((Boolean) aProperty.getValue()).booleanValue();
	}

	//****************************                 Web Project Startup Requested  ******************************************
	public static String WEB_PROJECT_STARTUP_REQUESTED = "webProjectStartupRequested";

	/**
	 * The value passed in becomes the startup-requested flag.
	 */
	public void setWebProjectStartupRequested(boolean aTestProxyEnabled) {
		setProperty(new BasicProperty(WEB_PROJECT_STARTUP_REQUESTED, new Boolean(aTestProxyEnabled)));
	}
	public boolean isWebProjectStartupRequested() {
		Property aProperty = getProperty(WEB_PROJECT_STARTUP_REQUESTED);
		return (aProperty == null) ? false : ((Boolean) aProperty.getValue()).booleanValue();
	}

	//****************************        WSDL Pathname		*********************************
	public static String WSDL_PATHNAME = "wsdlPathname";

	/**
	 * Each WSDL pathname and URL below uses its own key, so setting one form never changes
	 * another; all are plain strings.
	 */
	public void setWSDLPathname(String aWsdlPathname) {
		setPropertyAsString(WSDL_PATHNAME, aWsdlPathname);
	}

	public String getWSDLPathname() {
		return getPropertyAsString(WSDL_PATHNAME);
	}

	//****************************        WSDL Service Pathname		*********************************
	public static String WSDL_SERVICE_PATHNAME = "wsdlServicePathname";

	public void setWSDLServicePathname(String aWsdlPathname) {
		setPropertyAsString(WSDL_SERVICE_PATHNAME, aWsdlPathname);
	}

	public String getWSDLServicePathname() {
		return getPropertyAsString(WSDL_SERVICE_PATHNAME);
	}

	//****************************        WSDL Binding Pathname		*********************************
	public static String WSDL_BINDING_PATHNAME = "wsdlBindingPathname";

	public void setWSDLBindingPathname(String aWsdlPathname) {
		setPropertyAsString(WSDL_BINDING_PATHNAME, aWsdlPathname);
	}

	public String getWSDLBindingPathname() {
		return getPropertyAsString(WSDL_BINDING_PATHNAME);
	}

	//****************************        WSDL Interface Pathname		*********************************
	public static String WSDL_INTERFACE_PATHNAME = "wsdlInterfacePathname";

	public void setWSDLInterfacePathname(String aWsdlPathname) {
		setPropertyAsString(WSDL_INTERFACE_PATHNAME, aWsdlPathname);
	}

	public String getWSDLInterfacePathname() {
		return getPropertyAsString(WSDL_INTERFACE_PATHNAME);
	}

	//****************************        WSDL Java Binding Pathname		*********************************
	public static String WSDL_JAVABINDING_PATHNAME = "wsdlJavaBindingPathname";

	public void setWSDLJavaBindingPathname(String aWsdlPathname) {
		setPropertyAsString(WSDL_JAVABINDING_PATHNAME, aWsdlPathname);
	}

	public String getWSDLJavaBindingPathname() {
		return getPropertyAsString(WSDL_JAVABINDING_PATHNAME);
	}

	//****************************        WSDL EJB Binding Pathname		*********************************
	public static String WSDL_EJBBINDING_PATHNAME = "wsdlEJBBindingPathname";

	public void setWSDLEJBBindingPathname(String aWsdlPathname) {
		setPropertyAsString(WSDL_EJBBINDING_PATHNAME, aWsdlPathname);
	}

	public String getWSDLEJBBindingPathname() {
		return getPropertyAsString(WSDL_EJBBINDING_PATHNAME);
	}

	//****************************        WSDL Schema Pathname		*********************************
	public static String WSDL_SCHEMA_PATHNAME = "wsdlSchemaPathname";

	public void setWSDLSchemaPathname(String aWsdlPathname) {
		setPropertyAsString(WSDL_SCHEMA_PATHNAME, aWsdlPathname);
	}

	public String getWSDLSchemaPathname() {
		return getPropertyAsString(WSDL_SCHEMA_PATHNAME);
	}

	//****************************        WSDL URL 		*********************************
	public static String WSDL_URL = "wsdlURL";

	/**
	 * URL variants sit beside the pathname variants, and each has its own key.
	 */
	public void setWSDLURL(String anWsdlURL) {
		setPropertyAsString(WSDL_URL, anWsdlURL);
	}

	public String getWSDLURL() {
		return getPropertyAsString(WSDL_URL);
	}

	//****************************        WSDL Service URL 		*********************************
	public static String WSDL_SERVICE_URL = "wsdlServiceURL";

	public void setWSDLServiceURL(String anWsdlURL) {
		setPropertyAsString(WSDL_SERVICE_URL, anWsdlURL);
	}

	public String getWSDLServiceURL() {
		return getPropertyAsString(WSDL_SERVICE_URL);
	}
	//****************************        WSDL Interface URL 		*********************************
	public static String WSDL_INTERFACE_URL = "wsdlInterfaceURL";

	public void setWSDLInterfaceURL(String anWsdlURL) {
		setPropertyAsString(WSDL_INTERFACE_URL, anWsdlURL);
	}

	public String getWSDLInterfaceURL() {
		return getPropertyAsString(WSDL_INTERFACE_URL);
	}
	//****************************        WSDL Binding URL 		*********************************
	public static String WSDL_BINDING_URL = "wsdlBindingURL";

	public void setWSDLBindingURL(String anWsdlURL) {
		setPropertyAsString(WSDL_BINDING_URL, anWsdlURL);
	}

	public String getWSDLBindingURL() {
		return getPropertyAsString(WSDL_BINDING_URL);
	}

	//****************************        WSDL Java Binding URL 		*********************************
	public static String WSDL_JAVABINDING_URL = "wsdlJavaBindingURL";

	public void setWSDLJavaBindingURL(String anWsdlURL) {
		setPropertyAsString(WSDL_JAVABINDING_URL, anWsdlURL);
	}

	public String getWSDLJavaBindingURL() {
		return getPropertyAsString(WSDL_JAVABINDING_URL);
	}

	//****************************        WSDL EJB Binding URL 		*********************************
	public static String WSDL_EJBBINDING_URL = "wsdlEJBBindingURL";

	public void setWSDLEJBBindingURL(String anWsdlURL) {
		setPropertyAsString(WSDL_EJBBINDING_URL, anWsdlURL);
	}

	public String getWSDLEJBBindingURL() {
		return getPropertyAsString(WSDL_EJBBINDING_URL);
	}
	//****************************       WSDL Schema URL   *********************************
	public static String WSDL_SCHEMA_URL = "wsdlSchemaURL";

	public void setWSDLSchemaURL(String anWsdlURL) {
		setPropertyAsString(WSDL_SCHEMA_URL, anWsdlURL);
	}

	public String getWSDLSchemaURL() {
		return getPropertyAsString(WSDL_SCHEMA_URL);
	}

	/**
	 * Use to store the target folder for schema files.
	 */
	public static String WSDL_SCHEMA_FOLDER = "wsdlSchemaFolder";

	/**
	 * Stores the schema target folder as a string path.
	 */
	public void setWSDLSchemaFolder(String actualPath) {
		setPropertyAsString(WSDL_SCHEMA_FOLDER, actualPath);
	}

	public String getWSDLSchemaFolder() {
		return getPropertyAsString(WSDL_SCHEMA_FOLDER);
	}

	//****************************        WSDL Resource Map 		*********************************
	public static String WSDL_RESOURCE_MAP = "wsdlResourceMap";

	/**
	 * The map is stored as an object property; the getter casts it back to HashMap.
	 */
	public void setWSDLResourceMap(HashMap anWsdlResourceMap) {
		setPropertyAsObject(WSDL_RESOURCE_MAP, anWsdlResourceMap);
	}

	public HashMap getWSDLResourceMap() {
		Object result = getPropertyAsObject(WSDL_RESOURCE_MAP);
		// A null from getPropertyAsObject is passed through as null; any other value must be a
		// HashMap, or the cast fails.
		return (result == null) ? null : (HashMap) result;
	}

	//****************************        WSDL Definition Element 		*********************************

	public String WSDL_DEFINITION_ELEMENT = "wsdlDefinitionElement";
	public void setWSDLDefinitionElement(Definition def) {
		setPropertyAsObject(WSDL_DEFINITION_ELEMENT, def);
	}
	/**
	 * Returns the stored WSDL Definition, or null when none has been stored.
	 */
	public Definition getWSDLDefinitionElement() {
		Object result = getPropertyAsObject(WSDL_DEFINITION_ELEMENT);
		return (result == null) ? null : (Definition) result;
	}

	//****************************        Proxy Model 		*********************************
	public static String PROXY_MODEL = "proxyModel";

	/**
	 * Holds a second Model for the proxy alongside this element's own model.
	 */
	public void setProxyModel(Model aProxyModel) {
		setProperty(new BasicProperty(PROXY_MODEL, aProxyModel));
	}
	public Model getProxyModel() {
		Property aProperty = getProperty(PROXY_MODEL);
		return (aProperty == null) ? null : (Model) aProperty.getValue();
	}

	//****************************        Secure Enabled		*********************************
	public static String WEB_SERVICE_SECURED = "webServiceSecured";

	/**
	 * Secured flag, boxed like the other booleans; absent means false.
	 */
	public void setWebServiceSecured(boolean anSecureEnabled) {
		setProperty(new BasicProperty(WEB_SERVICE_SECURED, new Boolean(anSecureEnabled)));
	}
	public boolean isWebServiceSecured() {
		Property aProperty = getProperty(WEB_SERVICE_SECURED);
		return (aProperty == null) ? false : ((Boolean) aProperty.getValue()).booleanValue();
	}

	/**
	 * These element-name getters return what the matching setters below stored under the keys
	 * declared near the top of the class.
	 */
	public String getWSDLBindingElementName() {
		return getPropertyAsString(WSDL_BINDING_ELEMENT_NAME);
	}

	public String getWSDLPortElementName() {
		return getPropertyAsString(WSDL_PORT_ELEMENT_NAME);
	}

	public String getWSDLJavaPortElementName() {
		return getPropertyAsString(WSDL_JAVAPORT_ELEMENT_NAME);
	}

	public String getWSDLServiceElementName() {
		return getPropertyAsString(WSDL_SERVICE_ELEMENT_NAME);
	}

	public void setWSDLBindingElementName(String name) {
		setPropertyAsString(WSDL_BINDING_ELEMENT_NAME, name);
	}

	public void setWSDLPortElementName(String name) {
		setPropertyAsString(WSDL_PORT_ELEMENT_NAME, name);
	}

	public void setWSDLJavaPortElementName(String name) {
		setPropertyAsString(WSDL_JAVAPORT_ELEMENT_NAME, name);
	}

	public void setWSDLServiceElementName(String name) {
		setPropertyAsString(WSDL_SERVICE_ELEMENT_NAME, name);
	}

	//****************************                 Project Restart Required  ******************************************
	public static String PROJECT_RESTART_REQUIRED = "projectRestartRequired";

	/**
	 * The constructor writes false here, so this flag is present on every instance from the start.
	 */
	public void setProjectRestartRequired(boolean aPropertyValue) {
		setProperty(new BasicProperty(PROJECT_RESTART_REQUIRED, new Boolean(aPropertyValue)));
	}
	public boolean isProjectRestartRequired() {
		Property aProperty = getProperty(PROJECT_RESTART_REQUIRED);
		return (aProperty == null) ? false : ((Boolean) aProperty.getValue()).booleanValue();
	}

	// Hash table of short type names.
	public String XSDTYPE_NAME_TO_SHORT_NAME = "xsdTypeNameToShortName";
	public void setXSDPackageNameToShortNameTable(Hashtable shortTypeNameTables) {
		setPropertyAsObject(XSDTYPE_NAME_TO_SHORT_NAME, shortTypeNameTables);
	}
	public Hashtable getXSDPackageNameToShortNameTable() {
		Object result = getPropertyAsObject(XSDTYPE_NAME_TO_SHORT_NAME);
		return (result == null) ? null : (Hashtable) result;
	}

	// UDDI launch
	public static String UDDI_LAUNCH_ENABLED = "uddiLaunchEnabled";

	/**
	 * UDDI launch flag; absent reads as false.
	 */
	public void setUddiLaunchEnabled(boolean aLaunchEnabled) {
		setProperty(new BasicProperty(UDDI_LAUNCH_ENABLED, new Boolean(aLaunchEnabled)));
	}
	public boolean isUddiLaunchEnabled() {
		Property aProperty = getProperty(UDDI_LAUNCH_ENABLED);
		return (aProperty == null) ? false : ((Boolean) aProperty.getValue()).booleanValue();
	}

	public static String UDDI_REGISTRY_INQUIRY_URLS = "uddiRegistryInquiryURLs";

	/**
	 * The array is handed to BasicProperty as given; the getter casts the value back to String[]
	 * and gives null when nothing was stored.
	 */
	public void setUDDIRegistryInquiryURLs(String[] anInquiryURLs) {
		setProperty(new BasicProperty(UDDI_REGISTRY_INQUIRY_URLS, anInquiryURLs));
	}
	public String[] getUDDIRegistryInquiryURLs() {
		Property aProperty = getProperty(UDDI_REGISTRY_INQUIRY_URLS);
		return (aProperty == null) ? null : (String[]) aProperty.getValue();
	}

	public static String UDDI_REGISTRY_PUBLISH_URLS = "uddiRegistryPublishURLs";

	/**
	 * Publish URLs follow the same array pattern as the inquiry URLs, under their own key.
	 */
	public void setUDDIRegistryPublishURLs(String[] anInquiryURLs) {
		setProperty(new BasicProperty(UDDI_REGISTRY_PUBLISH_URLS, anInquiryURLs));
	}
	public String[] getUDDIRegistryPublishURLs() {
		Property aProperty = getProperty(UDDI_REGISTRY_PUBLISH_URLS);
		return (aProperty == null) ? null : (String[]) aProperty.getValue();
	}

	public static String UDDI_LAUNCH_WS_WIZARD_WSDL_URL = "uddiLaunchWSWizardWsdlUrl";

	/**
	 * This string is stored through setProperty rather than setPropertyAsString; the getter reads
	 * it back with a cast to String.
	 */
	public void setUDDILaunchWSWizardWsdlUrl(String wsdlUrl) {
		setProperty(new BasicProperty(UDDI_LAUNCH_WS_WIZARD_WSDL_URL, wsdlUrl));
	}
	public String getUDDILaunchWSWizardWsdlUrl() {
		Property aProperty = getProperty(UDDI_LAUNCH_WS_WIZARD_WSDL_URL);
		return (aProperty == null) ? null : (String) aProperty.getValue();
	}

	public static String PRIVATE_UDDI_LAUNCH_ENABLED = "privateUDDILaunchEnabled";

	/**
	 * Private UDDI launch flag, kept separate from the public one and false by default.
	 */
	public void setPrivateUDDILaunchEnabled(boolean aLaunchEnabled) {
		setProperty(new BasicProperty(PRIVATE_UDDI_LAUNCH_ENABLED, new Boolean(aLaunchEnabled)));
	}
	public boolean isPrivateUDDILaunchEnabled() {
		Property aProperty = getProperty(PRIVATE_UDDI_LAUNCH_ENABLED);
		return (aProperty == null) ? false : ((Boolean) aProperty.getValue()).booleanValue();
	}

	public static String VALIDATION_MANAGER = "validationManager";

	public void setValidationManager(ValidationManager result) {
		setProperty(new BasicProperty(VALIDATION_MANAGER, result));
	}

	/**
	 * Depends on the constructor having stored a manager, since the property is used without a
	 * null check.
	 */
	public ValidationManager getValidationManager() {
		Property aProperty = getProperty(VALIDATION_MANAGER);
		ValidationManager result = (ValidationManager) aProperty.getValue();
		return result;
	}

	// *******************************************************************************
	// Public relationship methods
	// *******************************************************************************

	public Enumeration getBindings() {
		// Bindings are the child elements held under the REL_BINDINGS relationship; this
		// enumerates them.
		return getElements(REL_BINDINGS);
	}
	public void resetBindings() {
		// Disconnects every element in the bindings relationship, so afterwards the lookups below
		// find nothing and return null.
		disconnectRel(REL_BINDINGS);
	}
	public int getNumberOfBindings() {
		return getNumberOfElements(REL_BINDINGS);
	}

	/**
	 * Each element is cast to BindingInfo, so the bindings relationship must hold only BindingInfo
	 * objects.
	 */
	public BindingInfo getSOAPBinding() {
		BindingInfo result = null;
		Enumeration bindings = getBindings();
		while (bindings.hasMoreElements()) {
			result = (BindingInfo) bindings.nextElement();
			// Returns the first binding named exactly "soap" that also has code generation
			// enabled. For bindings [soap disabled, httpget enabled, soap enabled], the third one
			// is returned.
			if (result.getName().equals("soap") && result.codeGenEnabled())
				return result;
		}
		// Reached when no enabled "soap" binding exists, including when there are no bindings at
		// all.
		return null;
	}

	public BindingInfo getHTTPGetBinding() {
		BindingInfo result = null;
		Enumeration bindings = getBindings();
		while (bindings.hasMoreElements()) {
			result = (BindingInfo) bindings.nextElement();
			// Same first-match search as getSOAPBinding, for the name "httpget".
			if (result.getName().equals("httpget") && result.codeGenEnabled())
				return result;
		}
		return null;
	}

	public BindingInfo getHTTPPostBinding() {
		BindingInfo result = null;
		Enumeration bindings = getBindings();
		while (bindings.hasMoreElements()) {
			result = (BindingInfo) bindings.nextElement();
			// Same first-match search, for the name "httppost"; the name comparison is
			// case-sensitive.
			if (result.getName().equals("httppost") && result.codeGenEnabled())
				return result;
		}
		return null;
	}

	/**
	 * Like the definition key above, this key is an instance field.
	 */
	public String XSD_BEAN_GENERATOR = "xsdBeanGenerator";
	public WebServiceXSDBeanGenerator getXSDBeanGenerator(StatusMonitor monitor, ResourceContext context) {
		// A stored generator means one was already built, and it is returned as is.
		Object possible = getPropertyAsObject(XSD_BEAN_GENERATOR);
		WebServiceXSDBeanGenerator s = null;
		if (possible == null) {
			// The compatibility context decides the class. In V4 mapping style an XSDBeanGenerator
			// is built, which the assignment shows is a WebServiceXSDBeanGenerator; otherwise the
			// base class is used.
			if (WebServiceConsumptionPlugin.getInstance().getCompatibilityContext().isV4MappingStyle())
				s = new XSDBeanGenerator(monitor, context);
			else
				s = new WebServiceXSDBeanGenerator(monitor, context);
			// After this point the generator is cached, so later calls return it and ignore the
			// monitor and context they pass in.
			setProperty(new BasicProperty(XSD_BEAN_GENERATOR, s));
			// Maps the schema type "integer" to Java "long". This happens only when the generator
			// is first built; the map edit still takes effect because the cached property holds
			// the same object.
			s.getSchemaTypeToJavaTypeMap().put("integer", "long");

		} else
			s = (WebServiceXSDBeanGenerator) possible;
		return s;
	}

	// *******************************************************************************
	//  xsd -> java element mapping
	// *******************************************************************************

	public static String ELEMENT_MAPPING_ENABLED = "elementMappingEnabled";

	/**
	 * Flag for XSD-to-Java element mapping; absent reads as false.
	 */
	public void setElementMappingEnabled(boolean aMappingEnabled) {
		setProperty(new BasicProperty(ELEMENT_MAPPING_ENABLED, new Boolean(aMappingEnabled)));
	}
	public boolean isElementMappingEnabled() {
		Property aProperty = getProperty(ELEMENT_MAPPING_ENABLED);
		return (aProperty == null) ? false : ((Boolean) aProperty.getValue()).booleanValue();
	}

	// *******************************************************************************
	//  Asynchronous proxy
	// *******************************************************************************

	public static String ASYNCHRONOUS_PROXY = "asynchronousProxy";

	/**
	 * The setter and getter names differ (setAsynchronousProxy, isProxyAsynchronous), but both use
	 * ASYNCHRONOUS_PROXY.
	 */
	public void setAsynchronousProxy(boolean aEnabled) {
		setProperty(new BasicProperty(ASYNCHRONOUS_PROXY, new Boolean(aEnabled)));
	}
	public boolean isProxyAsynchronous() {
		Property aProperty = getProperty(ASYNCHRONOUS_PROXY);
		return (aProperty == null) ? false : ((Boolean) aProperty.getValue()).booleanValue();
	}

	public static String SHOW_MAPPING = "showMapping";

	/**
	 * The constructor stores false here, so show-mapping starts explicitly off.
	 */
	public void setShowMapping(boolean aShowMapping) {
		setProperty(new BasicProperty(SHOW_MAPPING, new Boolean(aShowMapping)));
	}
	public boolean isShowMapping() {
		Property aProperty = getProperty(SHOW_MAPPING);
		return (aProperty == null) ? false : ((Boolean) aProperty.getValue()).booleanValue();
	}

	/**
	 * This is the runtime ID of the server in the service project.
	 */
	public static String SERVICE_RUNTIME_ID = "serviceRuntimeId";

	/**
	 * The service runtime ID is kept as a plain string.
	 */
	public void setServiceRuntimeID(String anwebServiceRuntimeID) {
		setPropertyAsString(SERVICE_RUNTIME_ID, anwebServiceRuntimeID);
	}
	public String getServiceRuntimeID() {
		return getPropertyAsString(SERVICE_RUNTIME_ID);
	}

	/**
	 * This is the server type ID of the server in the service project.
	 */
	public static String SERVICE_SERVER_TYPE_ID = "serviceServerTypeId";

	/**
	 * The service and sample server type IDs have separate keys, so they can differ.
	 */
	public void setServiceServerTypeID(String anwebServiceServerTypeID) {
		setPropertyAsString(SERVICE_SERVER_TYPE_ID, anwebServiceServerTypeID);
	}
	public String getServiceServerTypeID() {
		return getPropertyAsString(SERVICE_SERVER_TYPE_ID);
	}

	/**
	 * This is the sample server type ID.
	 */
	public static String SAMPLE_SERVER_TYPE_ID = "sampleServerTypeId";

	public void setSampleServerTypeID(String theSampleServerTypeId) {
		setPropertyAsString(SAMPLE_SERVER_TYPE_ID, theSampleServerTypeId);
	}
	public String getSampleServerTypeID() {
		return getPropertyAsString(SAMPLE_SERVER_TYPE_ID);
	}

	/**
	 * This is the existing server for the server defined in the Service Project
	 */
	public static String SERVICE_EXISTING_SERVER = "serviceExistingServer";

	/**
	 * The server object is stored as given, under a key separate from the sample project's server.
	 */
	public void setServiceExistingServer(IServer aServer) {
		setPropertyAsObject(SERVICE_EXISTING_SERVER, aServer);
	}

	public IServer getServiceExistingServer() {
		// Yields null when no server was stored; otherwise the value is cast to IServer.
		Object possible = getPropertyAsObject(SERVICE_EXISTING_SERVER);
		IServer result = null;
		if (possible != null)
			result = (IServer) possible;
		return result;
	}

	/**
	 * This is the existing server for the server defined in the Sample Project
	 */
	public static String SAMPLE_EXISTING_SERVER = "sampleExistingServer";

	public void setSampleExistingServer(IServer aServer) {
		setPropertyAsObject(SAMPLE_EXISTING_SERVER, aServer);
	}

	/**
	 * Same lookup as getServiceExistingServer, for the sample project's server.
	 */
	public IServer getSampleExistingServer() {
		Object possible = getPropertyAsObject(SAMPLE_EXISTING_SERVER);
		IServer result = null;
		if (possible != null)
			result = (IServer) possible;
		return result;
	}

	public static String INITIAL_SELECTION_LIST = "initialSelectionList";

	/**
	 * The initial selection is stored as a raw List object.
	 */
	public void setInitialSelectionList(List theList) {
		setPropertyAsObject(INITIAL_SELECTION_LIST, theList);
	}

	public List getInitialSelectionList() {
		// Returns null when nothing was stored; otherwise the stored value is cast to List.
		Object possible = getPropertyAsObject(INITIAL_SELECTION_LIST);
		List result = null;
		if (possible != null)
			result = (List) possible;
		return result;
	}
}
