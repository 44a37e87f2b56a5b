package com.ibm.etools.webservice.consumption.beans.emitters;

import com.ibm.etools.ctc.plugin.binding.ServiceBindingExtensionFactory;
import com.ibm.etools.ctc.plugin.binding.api.IServiceBindingCreateCommand;
import com.ibm.etools.ctc.plugin.binding.api.IServicePortCreateCommand;
import com.ibm.etools.ctc.plugin.implementation.ServiceImplementationExtensionFactory;
import com.ibm.etools.ctc.plugin.implementation.api.IServiceImplementationBottomUpCreateCommand;
import com.ibm.etools.ctc.resources.BaseURI;
import com.ibm.etools.ctc.resources.ServiceModelResourceSet;
import com.ibm.etools.ctc.resources.ServiceResourceFactoryRegister;
import com.ibm.etools.ctc.resources.SubTaskProgressMonitor;
import com.ibm.etools.ctc.resources.api.IServiceModelResourceCommand;
import com.ibm.etools.ctc.resources.api.IServiceResourceCreateCommand;
import com.ibm.etools.ctc.resources.api.IServiceResourceExecutableExtension;
import com.ibm.etools.ctc.wsdl.Definition;
import com.ibm.etools.ctc.wsdl.Message;
import com.ibm.etools.ctc.wsdl.impl.WSDLDefinitionFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.WSDLHelper;
import com.ibm.etools.ctc.wsdl.resources.WSDLOrXSDResourceFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.impl.URIImpl;
import com.ibm.etools.java.JavaURL;
import com.ibm.etools.java.Method;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ProviderElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.plugin.WebServicePlugin;
import com.ibm.etools.xsd.util.XSDResourceFactoryImpl;
import com.ibm.wsdl.extensions.soap.SOAPConstants;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Import;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class JavaToWSDLCommand extends ResourceTask {

	public static final String copyright = "(c) Copyright Example Corporation 2000, 2002.";

	private static final String DESCRIPTION = "%TASK_DESC_JAVA_TO_WSDL";
	private static final String LABEL = "%TASK_LABEL_JAVA_TO_WSDL";
	private static final String JAVA_EXTENSION_ID = "com.ibm.etools.ctc.implementation.java";
	private static final String EJB_EXTENSION_ID = "com.ibm.etools.ctc.implementation.ejb";
	private static final String SOAP_BINDING_STYLE = "rpc";
	private static final String SOAP_BINDING_TRANSPORT = "http://schemas.xmlsoap.org/soap/http";
	private static final String SOAP_BINDING_USE = "encoded";
	//Resources for generated WSDL files
	private Resource fBindingResource = null;
	private Resource fInterfaceResource = null;
	private Resource fImplementationBindingResource = null;
	//Progress monitor passed to ctc plugins
	private IProgressMonitor fProgressMonitor = null;
	private Resource fSchemaResource = null;
	private Resource fServiceResource = null;
	private IServiceImplementationBottomUpCreateCommand fBottomUpCreateCommand;
	//Generated WSDL and schema files
	private IFile fBindingFile;
	private IFile fInterfaceFile;
	private IFile fImplementationBindingFile;
	private ResourceSet fResourceSet;
	private IFile fSchemaFile;
	private IFile fServiceFile;
	private Binding fBinding;
	//Target namespaces for WSDL files
	private String fInterfaceTargetNamespace = null;
	private String fBindingTargetNamespace = null;
	private String fImplementationBindingTargetNamespace = null;
	private String fServiceTargetNamespace = null;
	private String fSchemaTargetNamespace = null;
	private WebServiceElement fWse;
	private boolean useV4MappingStyle = false;
	private boolean useAbsoluteURI = true;
	private byte fMode;

	public static final byte MODE_BEAN = 0;
	public static final byte MODE_EJB = 1;

	//Key is method, value is operation
	private Hashtable fMethodToOperation;
	//Key is operation, value is method signature
	private Hashtable fOperationToSignature;

	/**
	 * Mode MODE_BEAN selects the Java implementation extension and Java binding file; any other
	 * value takes the EJB path.
	 */
	public JavaToWSDLCommand(byte mode) {
		super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
		fMode = mode;
	}
	/**
	 * Constructor
	 */
	protected JavaToWSDLCommand(byte mode, String label, String desc) {
		super(label, desc);
		fMode = mode;
	}
	/**
	 * execute method
	 */
	public void execute() {

		// The monitor, model element and context flags must be captured before createInterface,
		// which reads them throughout.
		fProgressMonitor = getProgressMonitor();
		Log.write(this, "execute", 1, "Executing JavaToWSDLCommand");
		fWse = WebServiceElement.getWebServiceElement(getModel());
		useV4MappingStyle = WebServiceConsumptionPlugin.getInstance().getCompatibilityContext().isV4MappingStyle();
		useAbsoluteURI = WebServicePlugin.getInstance().getCodeGenerationContext().isUseAbsoluteLocationURI();
		createInterface();

	}

	/**
	 * Add the binding and service elements to the created WSDL. If the binding file
	 * differs from the interface WSDL file, the binding file imports the interface WSDL.
	 */
	private void addBindingAndService() {
		//Start add SOAP extensions, service, address, etc. to WSDL file
		//The WSDL file contains PortType that can be used directly

		fProgressMonitor.subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_WSDL_BINDING_CREATE"));
		Log.write(this, "addBindingAndService", 1, "Adding binding and service");

		try {
			fProgressMonitor.subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_WSDL_BINDING_SERVICE_ADD"));
			//===========
			// Update WSDL file with binding elements for SOAP
			//===========

			//Extract ProviderElement information
			ISDElement serverISDElement = ISDElement.getServerISDElement(getModel());

			//Get WSDL information for binding
			//Note: should only be one PortType per WSDL for Java
			Definition wsdlBindingDef = WSDLResourceImpl.getDefinition(fInterfaceResource);

			// Takes the first PortType only; a definition with no PortType throws here and is
			// reported by the catch below, and any further PortTypes get no binding.
			PortType interfacePortType = (PortType) ((javax.wsdl.Definition) wsdlBindingDef).getPortTypes().values().iterator().next();

			if (useAbsoluteURI) {
				Log.write(this, "addBindingAndService", 1, "Updating schema import(s) for interface WSDL");
				updateSchemaImport(wsdlBindingDef, fWse.getWSDLInterfaceURL());
			}
			//If the binding file is different from the interface file,
			//we add an import to the binding file. The interface definition
			//is imported into the binding definition.
			if (!fBindingFile.equals(fInterfaceFile)) {
				String uri = ResourceUtils.getPlatformResourceURI(fBindingFile);
				fBindingResource = fResourceSet.getResource(uri);

				// Reuses a resource already in the set for this URI so the same file is never
				// loaded twice into the resource set.
				if (fBindingResource == null) {
					fBindingResource = ResourceFactoryRegister.getFactory(uri).makeResource(uri, new ExtentImpl());
					fResourceSet.add(fBindingResource);
				}
				wsdlBindingDef = WSDLResourceImpl.getDefinition(fBindingResource);
				// A fresh definition is only built when the resource holds none; an existing one
				// keeps its own target namespace and prefixes.
				if (wsdlBindingDef == null) {
					wsdlBindingDef = (Definition) WSDLDefinitionFactoryImpl.newInstance().newDefinition();
					wsdlBindingDef.setTargetNamespace(fBindingTargetNamespace);
					wsdlBindingDef.setQName(new QName(wsdlBindingDef.getTargetNamespace(), fWse.getWSDLBindingElementName()));
					((javax.wsdl.Definition) wsdlBindingDef).addNamespace("", "http://schemas.xmlsoap.org/wsdl/");
					((javax.wsdl.Definition) wsdlBindingDef).addNamespace("tns", wsdlBindingDef.getTargetNamespace());
					((List) fBindingResource.getExtent()).add(wsdlBindingDef);
				}

				Import wsdlImport = ((javax.wsdl.Definition) wsdlBindingDef).createImport();
				wsdlImport.setNamespaceURI(fInterfaceTargetNamespace);
				if (useAbsoluteURI) {
					wsdlImport.setLocationURI(fWse.getWSDLInterfaceURL());
				} else {
					// Relative location is computed from the binding file to the interface file,
					// e.g. both in one folder gives just the interface file name.
					BaseURI baseuri = new BaseURI(fBindingResource.getURI());
					wsdlImport.setLocationURI(baseuri.getRelativeURI(fInterfaceResource.getURI()));
				}
				((javax.wsdl.Definition) wsdlBindingDef).addImport(wsdlImport);
				((javax.wsdl.Definition) wsdlBindingDef).addNamespace("interface", fInterfaceTargetNamespace);

			}

			//Register namespace for WSDL SOAP extension
			((javax.wsdl.Definition) wsdlBindingDef).addNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/");

			//Create WSDL binding
			fBinding = ((javax.wsdl.Definition) wsdlBindingDef).createBinding();
			fBinding.setQName(new QName(wsdlBindingDef.getTargetNamespace(), fWse.getWSDLBindingElementName()));
			fBinding.setUndefined(false);
			fBinding.setPortType(interfacePortType);
			((javax.wsdl.Definition) wsdlBindingDef).addBinding(fBinding);

			//Create SOAPbinding Extension for binding
			//Get the extension registry associcated with this part of the Definition
			ExtensionRegistry extReg = ((javax.wsdl.Definition) wsdlBindingDef).getExtensionRegistry();

			SOAPBinding soapBinding = (SOAPBinding) extReg.createExtension(Binding.class, SOAPConstants.Q_ELEM_SOAP_BINDING);
			soapBinding.setStyle(SOAP_BINDING_STYLE);
			soapBinding.setTransportURI(SOAP_BINDING_TRANSPORT);
			fBinding.addExtensibilityElement(soapBinding);

			//iterate over operations in PortType
			ProviderElement pe = ProviderElement.getProviderElement(serverISDElement);
			String methodSignature;
			Operation operation;
			Iterator operations = interfacePortType.getOperations().iterator();

			// encStyle and use are shared across input and output and across operations; each
			// branch below always assigns both before use, so no value leaks from a previous
			// operation.
			String encStyle = "";
			String serviceNamespace = null;
			String use = null;
			while (operations.hasNext()) {
				operation = (Operation) operations.next();
				// Looks up the signature by Operation object identity/equality, so the operations
				// in this PortType must be the same objects stored in the table built from the
				// method map; an operation with no entry yields a null signature passed to the
				// provider element.
				methodSignature = (String) fOperationToSignature.get(operation);
				//Create a new wsdl binding operation and associate it with the WSDL binding
				BindingOperation bindingOperation = ((javax.wsdl.Definition) wsdlBindingDef).createBindingOperation();
				// Set the name of the operation, from the PortType Operation name
				bindingOperation.setOperation(operation);
				//Add this binding operation to the binding element
				fBinding.addBindingOperation(bindingOperation);

				//Create SOAP extension element for operation
				SOAPOperation soapOperation = (SOAPOperation) extReg.createExtension(BindingOperation.class, SOAPConstants.Q_ELEM_SOAP_OPERATION);
				//Set the binding style for this operation
				soapOperation.setStyle(SOAP_BINDING_STYLE);
				//Set the SOAP action, null string for ""
				soapOperation.setSoapActionURI("");
				//Add it as an extension to the WSDL binding operation
				bindingOperation.addExtensibilityElement(soapOperation);

				// Set the BindingInput body element for this operation
				List parts = null;
				if (operation.getInput() != null) {
					BindingInput bindingInput = ((javax.wsdl.Definition) wsdlBindingDef).createBindingInput();
					bindingInput.setName(operation.getInput().getName());

					// Add it to this WSDL binding operation
					bindingOperation.setBindingInput(bindingInput);

					//Create an Extension element as a body
					SOAPBody soapInputBody = (SOAPBody) extReg.createExtension(BindingInput.class, SOAPConstants.Q_ELEM_SOAP_BODY);
					if (pe.isInputSOAPEncoding(methodSignature)) {
						use = "encoded";
						encStyle = "http://schemas.xmlsoap.org/soap/encoding/";
					} else {
						use = "literal";
						encStyle = "http://xml.apache.org/xml-soap/literalxml";
					}
					List encodingList = new ArrayList();
					encodingList.add(encStyle);
					soapInputBody.setUse(use);
					soapInputBody.setEncodingStyles(encodingList);
					//Set the serviceNamespace for this operation
					serviceNamespace = serverISDElement.getId();

					soapInputBody.setNamespaceURI(serviceNamespace);
					List partsList = new ArrayList();
					// Part names are collected in message order so the SOAP body lists exactly the
					// parts of the input message.
					parts = ((Message) operation.getInput().getMessage()).getEParts();
					for (Iterator itor = parts.iterator(); itor.hasNext();) {
						partsList.add(((Part) itor.next()).getName());
					}
					soapInputBody.setParts(partsList);

					//Add it as an extension to the WSDL binding operation
					bindingInput.addExtensibilityElement(soapInputBody);
				}

				// Set the BindingOutput body element for this operation
				if (operation.getOutput() != null) {
					BindingOutput bindingOutput = ((javax.wsdl.Definition) wsdlBindingDef).createBindingOutput();
					bindingOutput.setName(operation.getOutput().getName());

					// Add it to this WSDL binding operation
					bindingOperation.setBindingOutput(bindingOutput);

					//Create an Extension element as a body
					SOAPBody soapOutputBody = (SOAPBody) extReg.createExtension(BindingInput.class, SOAPConstants.Q_ELEM_SOAP_BODY);
					if (pe.isOutputSOAPEncoding(methodSignature)) {
						use = "encoded";
						encStyle = "http://schemas.xmlsoap.org/soap/encoding/";
					} else {
						use = "literal";
						encStyle = "http://xml.apache.org/xml-soap/literalxml";
					}
					List encodingList = new ArrayList();
					encodingList.add(encStyle);
					soapOutputBody.setUse(use);
					soapOutputBody.setEncodingStyles(encodingList);
					//Set the serviceNamespace for this operation
					serviceNamespace = serverISDElement.getId();

					soapOutputBody.setNamespaceURI(serviceNamespace);

					//Add it as an extension to the WSDL binding operation
					bindingOutput.addExtensibilityElement(soapOutputBody);
				}
			}
			//If the qualified service is the same as the qualified binding,
			//we add the service to the binding file
			if (fServiceFile.equals(fBindingFile)) {
				Service service = ((javax.wsdl.Definition) wsdlBindingDef).createService();
				service.setQName(new QName(wsdlBindingDef.getTargetNamespace(), fWse.getWSDLServiceElementName()));
				((javax.wsdl.Definition) wsdlBindingDef).addService(service);

				//Add Port	
				Port port = ((javax.wsdl.Definition) wsdlBindingDef).createPort();
				port.setName(fWse.getWSDLPortElementName());
				port.setBinding(fBinding);
				service.addPort(port);

				//Add SOAP Address element to port
				SOAPAddress soapAddress = (SOAPAddress) extReg.createExtension(Port.class, SOAPConstants.Q_ELEM_SOAP_ADDRESS);
				//Get the server to deploy to, set the location value
				String servletURL = ResourceUtils.getServletURL(fWse.getServiceProject(), fWse.getServiceServerTypeID(), fWse.getServiceExistingServer());

				soapAddress.setLocationURI(servletURL);
				port.addExtensibilityElement(soapAddress);
				// The definition holding the service is what the web service element records as
				// its WSDL definition.
				fWse.setWSDLDefinitionElement(wsdlBindingDef);
				saveFiles();
			} else {
				//Add the service elements in a separate service file.
				createService();
			}

		} catch (Exception e) {
			Log.write(this, "addBindingAndService", 4, "Error in adding SOAP binding to WSDL binding file");
			Log.write(this, "addBindingAndService", 4, e);
			getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_BINDING_CREATE"), e));
		}
	}

	/**
	 * Creates the interface WSDL file.This file contains a PortType and types definitions.
	 * We do not specify protocol bindings
	 * (SOAP, HTTP, and MIME) in this file, but, rather, in the binding file which imports
	 * the interface file.
	 */
	private void createInterface() {
		String beanName = "";

		try {

			Log.write(this, "createInterface", 1, "Creating WSDL interfaces");
			fProgressMonitor.subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_WSDL_INTERFACE_CREATE"));

			//=============
			// Get user selections from wizard panels
			//=============

			String wsdlInterfaceFile = null;
			String wsdlBindingFile = null;
			String wsdlImplementationBindingFile = null;
			String wsdlImplementationBindingURL = null;
			String wsdlSchemaFile = null;
			String wsdlServiceFile = null;
			String implementationPluginName = JAVA_EXTENSION_ID;

			IProject currentProject;

			//Get bean name and bean URI
			IContainer root = ResourcesPlugin.getWorkspace().getRoot();
			ISDElement serverISDElement = ISDElement.getServerISDElement(getModel());
			//The ProviderElement contains the selected methods,attributes
			ProviderElement pe = ProviderElement.getProviderElement(serverISDElement);
			beanName = serverISDElement.getJavaBeanName();

			wsdlBindingFile = fWse.getWSDLBindingPathname();
			wsdlInterfaceFile = fWse.getWSDLInterfacePathname();
			if (fMode == MODE_BEAN) {
				currentProject = fWse.getServiceProject();
				wsdlImplementationBindingFile = fWse.getWSDLJavaBindingPathname();
				wsdlImplementationBindingURL = fWse.getWSDLJavaBindingURL();
				implementationPluginName = JAVA_EXTENSION_ID;
			} else {
				currentProject = fWse.getServiceProject();
				implementationPluginName = EJB_EXTENSION_ID;
				wsdlImplementationBindingFile = fWse.getWSDLEJBBindingPathname();
				wsdlImplementationBindingURL = fWse.getWSDLEJBBindingURL();
			}

			wsdlSchemaFile = fWse.getWSDLSchemaPathname();
			wsdlServiceFile = fWse.getWSDLServicePathname();

			JavaURL javaURL = new JavaURL(beanName);
			String beanURI = javaURL.getFullString();

			// Log values for debugging purpose
			Log.write(this, "createInterface", 1, "Java bean = " + beanName);
			Log.write(this, "createInterface", 1, "Java bean URI = " + beanURI);
			Log.write(this, "createInterface", 1, "WSDL Interface file = " + wsdlInterfaceFile);
			Log.write(this, "createInterface", 1, "WSDL Binding file = " + wsdlBindingFile);
			Log.write(this, "createInterface", 1, "WSDL Implementation Binding file = " + wsdlImplementationBindingFile);
			Log.write(this, "createInterface", 1, "WSDL Implementation Binding URL = " + wsdlImplementationBindingURL);
			Log.write(this, "createInterface", 1, "WSDL Schema file = " + wsdlSchemaFile);
			Log.write(this, "createInterface", 1, "WSDL Service file = " + wsdlServiceFile);

			//=============
			// Get IFile references for interface WSDL and types (in schema) - if any
			//=============

			Path wsdlInterfacePath = new Path(wsdlInterfaceFile);
			Path wsdlBindingPath = new Path(wsdlBindingFile);
			Path wsdlImplementationBindingPath = new Path(wsdlImplementationBindingFile);
			Path wsdlSchemaPath = new Path(wsdlSchemaFile);
			Path wsdlServicePath = new Path(wsdlServiceFile);

			fInterfaceFile = root.getFile(wsdlInterfacePath);
			fBindingFile = root.getFile(wsdlBindingPath);
			fImplementationBindingFile = root.getFile(wsdlImplementationBindingPath);
			fSchemaFile = root.getFile(wsdlSchemaPath);
			fServiceFile = root.getFile(wsdlServicePath);

			//=============
			// Delete the wsdl files. We do this to insure that they do not
			// exist 
			//=============

			if (!(ResourceUtils.deleteFile(getResourceContext(), fInterfaceFile, fProgressMonitor, getStatusMonitor())
					&& ResourceUtils.deleteFile(getResourceContext(), fBindingFile, fProgressMonitor, getStatusMonitor())
					&& ResourceUtils.deleteFile(getResourceContext(), fImplementationBindingFile, fProgressMonitor, getStatusMonitor())
					&& ResourceUtils.deleteFile(getResourceContext(), fServiceFile, fProgressMonitor, getStatusMonitor()))) {
				getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_INTERFACE_CREATE", new String[] { beanName }), null));
				return;
			}

			//=============
			// Begin WSDL generation. The bottom up create command generates the interface
			// and implementation binding files, then the target namespace is read from the
			// generated interface WSDL and the SOAP binding and service are added.
			//=============

			//Register resource factories for WSDL and schema files
			ServiceResourceFactoryRegister.getInstance().registerExtension("wsdl", new WSDLResourceFactoryImpl());
			ServiceResourceFactoryRegister.getInstance().registerExtension("xsd", new XSDResourceFactoryImpl());
			ServiceResourceFactoryRegister.getInstance().registerExtension("", new WSDLOrXSDResourceFactoryImpl());

			// Create the ResourceSet which will hold all the generated WSDL and schema resources
			fResourceSet = (ServiceModelResourceSet) new ServiceModelResourceSet();

			// Create a BottomUpCreateCommand for the Java or EJB implementation
			IServiceResourceExecutableExtension fBottomUpCreateExtension =
				(IServiceResourceExecutableExtension) ServiceImplementationExtensionFactory.
				getInstance().createServiceComponentExtension(implementationPluginName);
			fBottomUpCreateCommand =
				(IServiceImplementationBottomUpCreateCommand) fBottomUpCreateExtension.
				createCommand(IServiceImplementationBottomUpCreateCommand.class);
			Log.write(this, "createInterface", 1, "BottomUpCreateCommand = " + fBottomUpCreateCommand);

			//Add a resource set for all the ecore models so we can create a single definition
			((IServiceModelResourceCommand) fBottomUpCreateCommand).setModelResourceSet(fResourceSet);

			//=============
			// Configure the BottomUpCreateCommand
			//=============

			IProject ejbProject = ProviderElement.getProviderElement(serverISDElement).getEJBProjectSelected();
			if (ejbProject != null) {
				currentProject = ejbProject;
			}
			fBottomUpCreateCommand.setComponentProject(currentProject);
			fBottomUpCreateCommand.setComponentURI(beanURI);

			// Set the interface and implementation binding files
			((IServiceBindingCreateCommand) fBottomUpCreateCommand).setInterfaceFile(fInterfaceFile);
			((IServiceBindingCreateCommand) fBottomUpCreateCommand).setBindingFile(fImplementationBindingFile);

			// Schema goes to one named types file when it shares the interface file or in V4
			// mapping style; otherwise the command gets a folder and a base name, e.g.
			// "/p/wsdl/Foo.wsdl" gives types file name "Foo".
			if (fSchemaFile.equals(fInterfaceFile) || useV4MappingStyle) {
				//Put schema info in the given types file.
				if (getResourceContext().isOverwriteFilesEnabled() && fSchemaFile.exists()) {
					Log.write(this, "createInterface", 1, "Deleting file " + fSchemaFile.getFullPath().toString());
					fSchemaFile.delete(true, fProgressMonitor);

				}
				Log.write(this, "createInterface", 1, "setting TypesFile to: " + fSchemaFile);
				fBottomUpCreateCommand.setTypesFile(fSchemaFile);

			} else {
				IFolder typesFolder = root.getFolder(new Path(fWse.getWSDLSchemaFolder()));
				Log.write(this, "createInterface", 1, "setting TypesContainer to " + typesFolder);
				Log.write(this, "createInterface", 1, "setting TypesFileName to: " + fInterfaceFile.getFullPath().removeFileExtension().lastSegment());
				fBottomUpCreateCommand.setTypesContainer(typesFolder);
				fBottomUpCreateCommand.setTypesFileName(fInterfaceFile.getFullPath().removeFileExtension().lastSegment());
			}

			//=============
			// Set extended configuration data for the Java Implementation as required.
			//=============

			//Java-specific configuration data.
			Map map = new HashMap();

			//Use of the BeanInfo class is currently hardcoded to true
			map.put("component.java.useBeanInfo", new Boolean(true));

			//We also need to get the list of selected Java methods from the ProviderElement
			//and create the table that contains the java method to operation mapping. This will 
			//be placed in extension data for the call to Java bean skeleton generation
			Method selectedMethod;
			String selOperation;
			Set selMethods = pe.getVisibleJavaMOFMethods();
			//This is the method to operation mapping. We only get it once.
			fMethodToOperation = new Hashtable();
			//Since we do not yet have a PortType to look at for generated operations,
			//we put in the selected method as the key and a placeholder as the value.
			selOperation = new String("dummy");
			for (Iterator it = selMethods.iterator(); it.hasNext();) {
				selectedMethod = (Method) it.next();
				Log.write(this, "createInterface", 1, "Selected method = " + selectedMethod.getName());
				fMethodToOperation.put(selectedMethod, selOperation);
			}
			map.put("component.java.methods", fMethodToOperation);

			//Parameter type to serializer mappings
			map.put("component.java.typeMappings", pe.getJavaMOFParametersAndSerializerMap());

			map.put("component.java.fullyQualifiedTypeNames", new Boolean(useV4MappingStyle));
			((IServiceBindingCreateCommand) fBottomUpCreateCommand).setExtensionData(map);

			//=============
			// Set WSDL namespaces on generated models and generate WSDL file
			//=============     
			String className = beanName;
			// Strips the package, e.g. "a.b.Foo" gives "Foo"; a name without a dot is used as is.
			int i = beanName.lastIndexOf('.');
			if (i != -1)
				className = beanName.substring(i + 1);

			// In V4 style all namespaces are derived from the class name and each file's base
			// name; otherwise the interface namespace is left to the command and read back
			// afterwards from the generated definition.
			if (useV4MappingStyle) {
				String namespace = ResourceUtils.getBindingNamespace(className);

				fInterfaceTargetNamespace = getV4Namespace(namespace, wsdlInterfacePath);
				fBindingTargetNamespace = getV4Namespace(namespace, wsdlBindingPath);
				fImplementationBindingTargetNamespace = getV4Namespace(namespace, wsdlImplementationBindingPath);
				fServiceTargetNamespace = getV4Namespace(namespace, wsdlServicePath);
				fSchemaTargetNamespace = ResourceUtils.getSchemaNamespace(className);

				fBottomUpCreateCommand.setInterfaceNamespace(fInterfaceTargetNamespace);
				((IServiceBindingCreateCommand) fBottomUpCreateCommand).setBindingNamespace(fImplementationBindingTargetNamespace);
				fBottomUpCreateCommand.setTypesNamespace(fSchemaTargetNamespace);
			} else {
				fBindingTargetNamespace = WSDLHelper.getInstance().getNamespaceURIFromResource(fBindingFile);
				fServiceTargetNamespace = WSDLHelper.getInstance().getNamespaceURIFromResource(fServiceFile);
			}
			// Create binding resources using the Create Command
			((IServiceResourceCreateCommand) fBottomUpCreateCommand).createResource(fProgressMonitor);

			//Look up the resources generated by the create command
			fInterfaceResource = fResourceSet.getResource(ResourceUtils.getPlatformResourceURI(fInterfaceFile));
			fImplementationBindingResource = fResourceSet.getResource(ResourceUtils.getPlatformResourceURI(fImplementationBindingFile));
			fSchemaResource = fResourceSet.getResource(ResourceUtils.getPlatformResourceURI(fSchemaFile));

			// The interface and implementation binding resources must both exist after generation;
			// the schema resource may be null.
			if ((fInterfaceResource == null) || (fImplementationBindingResource == null)) {
				getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_INTERFACE_CREATE", new String[] { beanName }), null));
				return;
			}

			//Save namespace from interface definition for import in binding and service elements
			Definition def = WSDLResourceImpl.getDefinition(fInterfaceResource);
			if (def == null) {
				getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_INTERFACE_CREATE", new String[] { beanName }), null));
				return;
			}
			// Must be read after generation and before updateImplementationBinding and
			// addBindingAndService, which import the interface by this namespace.
			fInterfaceTargetNamespace = def.getTargetNamespace();
			updateImplementationBinding(wsdlImplementationBindingURL);
			//Create a table whose key is the operation in the PortType and whose value
			//is the method signature (in string form).For SOAP, we will then look up
			//the method in the provider element and find out whether it uses
			//SOAP encoding.
			getOperationToMethodSignature();

			//Now add binding and service
			addBindingAndService();

		} catch (CoreException e) {
			Log.write(this, "createInterface", 4, "Error in creating WSDL interface from " + beanName);

			Log.write(this, "createInterface", 4, e);

			//Report the status object carried by the exception. If there is no
			//such status object then create a status reporting that the WSDL file create command failed.
			if (e.getStatus() != null) {
				getStatusMonitor().reportStatus(e.getStatus());
			} else {
				getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_INTERFACE_CREATE", new String[] { beanName }), e));
			}
		} catch (Exception e) {
			Log.write(this, "createInterface", 4, e);
			Log.write(this, "createInterface", 4, "Error in creating WSDL interface from " + beanName);
			//Create a status moniter report that the WSDL file creation failed
			getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_INTERFACE_CREATE", new String[] { beanName }), e));
		}
	}

	/**
	 * Create the service element in the WSDL service file. A service element only has to be
	 * generated here if the binding and service are not in the same file. 
	 */
	private void createService() {
		try {
			//=============
			// Associate binding with WSDL service element
			//=============     
			fProgressMonitor.subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_WSDL_SERVICE_CREATE"));
			Log.write(this, "createService", 1, "Creating WSDL service file");
			String uri = ResourceUtils.getPlatformResourceURI(fServiceFile);
			fServiceResource = fResourceSet.getResource(uri);
			if (fServiceResource == null) {
				fServiceResource = ResourceFactoryRegister.getFactory(uri).makeResource(uri, new ExtentImpl());
				fResourceSet.add(fServiceResource);
			}
			Definition serviceDef = WSDLResourceImpl.getDefinition(fServiceResource);
			if (serviceDef == null) {
				serviceDef = (Definition) WSDLDefinitionFactoryImpl.newInstance().newDefinition();
				serviceDef.setTargetNamespace(fServiceTargetNamespace);
				serviceDef.setQName(new QName(serviceDef.getTargetNamespace(), fWse.getWSDLServiceElementName()));
				((javax.wsdl.Definition) serviceDef).addNamespace("", "http://schemas.xmlsoap.org/wsdl/");
				((javax.wsdl.Definition) serviceDef).addNamespace("tns", serviceDef.getTargetNamespace());
				((List) fServiceResource.getExtent()).add(serviceDef);
			}

			//Add import element
			Import wsdlImport = ((javax.wsdl.Definition) serviceDef).createImport();
			wsdlImport.setNamespaceURI(fBindingTargetNamespace);
			if (useAbsoluteURI) {
				wsdlImport.setLocationURI(fWse.getWSDLBindingURL());
			} else {
				BaseURI baseuri = new BaseURI(fServiceResource.getURI());
				// fBindingResource is only set when binding and interface are in different files;
				// with relative URIs and a shared file this dereferences null and the catch
				// reports the failure.
				wsdlImport.setLocationURI(baseuri.getRelativeURI(fBindingResource.getURI()));
			}
			((javax.wsdl.Definition) serviceDef).addImport(wsdlImport);
			((javax.wsdl.Definition) serviceDef).addNamespace("binding", fBindingTargetNamespace);
			((javax.wsdl.Definition) serviceDef).addNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/");

			//Add service
			Service service = ((javax.wsdl.Definition) serviceDef).createService();
			service.setQName(new QName(serviceDef.getTargetNamespace(), fWse.getWSDLServiceElementName()));
			((javax.wsdl.Definition) serviceDef).addService(service);

			//Add Port	
			Port port = ((javax.wsdl.Definition) serviceDef).createPort();
			port.setName(fWse.getWSDLPortElementName());
			port.setBinding(fBinding);
			service.addPort(port);

			//Add SOAP Address element to port			
			ExtensionRegistry extReg2 = ((javax.wsdl.Definition) serviceDef).getExtensionRegistry();
			SOAPAddress soapAddress = (SOAPAddress) extReg2.createExtension(Port.class, SOAPConstants.Q_ELEM_SOAP_ADDRESS);
			//Get the server to deploy to, set the location value
			String servletURL = ResourceUtils.getServletURL(fWse.getServiceProject(), fWse.getServiceServerTypeID(), fWse.getServiceExistingServer());

			soapAddress.setLocationURI(servletURL);
			//add the port as an extension
			port.addExtensibilityElement(soapAddress);

			fWse.setWSDLDefinitionElement(serviceDef);

			//The service is the last update of the WSDL
			saveFiles();

		} catch (Exception e) {
			Log.write(this, "createService", 4, "Error in creating service element in creating WSDL service file ");

			Log.write(this, "createService", 4, e);
			//Create a status moniter report that the WSDL file creation failed
			getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_SERVICE_CREATE"), e));
		}
	}

	/**
	 * hasCommandLine method
	 */
	public boolean hasCommandLine() {
		return false;
	}

	/**
	 * Take all of the generated resources and store them in the WebServiceElement
	 */
	private void saveFiles() {
		Log.write(this, "saveFiles", 1, "Saving WSDL and Schema files");
		fProgressMonitor.subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_WSDL_FILE_SAVE"));
		Map wsdlMap = new HashMap();
		Set wsdlFiles = fBottomUpCreateCommand.getTypesFiles();

		IFile file;
		Resource resource;
		//Add all types files.
		if (wsdlFiles != null) {
			for (Iterator i = wsdlFiles.iterator(); i.hasNext();) {
				file = (IFile) i.next();
				Log.write(this, "saveFiles", 1, "types file = " + file);

				String uri = ResourceUtils.getPlatformResourceURI(file);
				resource = fResourceSet.getResource(uri);
				//It is valid to generate an empty extension - don't store it (nothing to save...)
				if (resource != null && ((List) resource.getExtent()).size() != 0)
					wsdlMap.put(file, resource);
			}
		}
		//Add the following resources if not null
		if (fInterfaceResource != null)
			wsdlMap.put(fInterfaceFile, fInterfaceResource);
		if (fBindingResource != null)
			wsdlMap.put(fBindingFile, fBindingResource);
		if (fImplementationBindingResource != null)
			wsdlMap.put(fImplementationBindingFile, fImplementationBindingResource);
		//Add WSDL service definition
		if (fServiceResource != null)
			wsdlMap.put(fServiceFile, fServiceResource);
		fWse.setWSDLResourceMap(wsdlMap);
	}
	/**
	 * Add format extension for type mappings to the implementation binding
	 * and update its import locations.
	 */
	private void updateImplementationBinding(String implURI) {
		fProgressMonitor.subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_WSDL_IMPLEMENTATION_BINDING_CREATE"));
		Log.write(this, "updateImplementationBinding", 1, "Updating Java/EJB Binding file");

		try {

			Definition implementationDefinition;
			fProgressMonitor.beginTask("Adding format typemapping binding", 100);

			//Binding definition from extension (Java or EJB binding)            
			implementationDefinition = WSDLResourceImpl.getDefinition(fImplementationBindingResource);
			// Schema imports are fixed both before and after the format command runs, since that
			// command writes into the same implementation binding file.
			if (useAbsoluteURI) {
				updateSchemaImport(implementationDefinition, implURI);
			}
			// Point the interface imports at the interface WSDL URL

			if (useAbsoluteURI) {
				// getImports returns null when there is no import for that namespace, so the null
				// check skips the loop.
				List imports = ((javax.wsdl.Definition) implementationDefinition).getImports(fInterfaceTargetNamespace);
				if (imports != null) {
					Iterator it = imports.iterator();
					while (it.hasNext()) {
						Import importDef = (Import) it.next();
						importDef.setLocationURI(fWse.getWSDLInterfaceURL());
						Log.write(this, "updateImplementationBinding", 1, "Updating Interface import from [" + importDef.getLocationURI() + "] to [" + fWse.getWSDLInterfaceURL() + "]");
					}
				}
			}
			// The port name is taken from the bottom-up command after generation.
			fWse.setWSDLJavaPortElementName(((IServicePortCreateCommand) fBottomUpCreateCommand).getPortName());

			//Update binding with type mapping format - if necessary
			IServiceBindingCreateCommand formatCommand = null;
			// The format binding extension is only applied when the command produced type
			// mappings.
			if (fBottomUpCreateCommand.getTypeMappings() != null) {
				IServiceResourceExecutableExtension fmtExtension =
					(IServiceResourceExecutableExtension) ServiceBindingExtensionFactory.getInstance().
					createBindingExtension("com.ibm.etools.ctc.binding.format");
				formatCommand =
					(IServiceBindingCreateCommand) fmtExtension.
					createCommand(IServiceBindingCreateCommand.class);
				((IServiceModelResourceCommand) formatCommand).setModelResourceSet(fResourceSet);

				formatCommand.setBindingFile(fImplementationBindingFile);
				formatCommand.setInterfaceFile(fInterfaceFile);
				formatCommand.setBindingName(((IServiceBindingCreateCommand) fBottomUpCreateCommand).getBindingName());
				Map bf_map = new HashMap();
				bf_map.put("binding.format.style", fBottomUpCreateCommand.getTypeFormatStyle());
				bf_map.put("binding.format.encoding", fBottomUpCreateCommand.getTypeFormatEncoding());
				bf_map.put("binding.format.typeMappings", fBottomUpCreateCommand.getTypeMappings());
				formatCommand.setExtensionData(bf_map);
				((IServiceResourceCreateCommand) formatCommand).createResource(new SubTaskProgressMonitor(fProgressMonitor, 20));
			}
			if (useAbsoluteURI) {
				Log.write(this, "updateImplementationBinding", 1, "Updating schema import(s)");
				updateSchemaImport(implementationDefinition, implURI);
			}

		} catch (Exception e) {
			Log.write(this, "updateImplementationBinding", 4, "Error in updating Java WSDL file: " + fImplementationBindingFile);
			Log.write(this, "updateImplementationBinding", 4, e);
			//Create a status moniter report that the WSDL gen failed
			getStatusMonitor().reportStatus(new Status(Status.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_BINDING_CREATE"), e));
		}
	}
	/** 
	 * Writes nothing; this command has no command line.
	 */
	public void writeCommandLine(OutputStream msgStream) {
	}

	/**
	 * Fix-up location URI's for the imports so they point to the expected location.
	 * Relative file imports are resolved against the given base URL.
	 * @param serviceResource definition containing the import statements
	 * @param baseURL
	 */
	private void updateSchemaImport(Definition serviceResource, String baseURL) {
		// Outside V4 style every import list is examined, and only file-protocol locations are
		// rewritten; in V4 style only imports of the schema namespace are repointed at the schema
		// URL.
		if (!useV4MappingStyle) {
			Collection imports = ((javax.wsdl.Definition) serviceResource).getImports().values();
			for (Iterator iter = imports.iterator(); iter.hasNext();) {
				List importList = (List) iter.next();
				updateImport(importList, baseURL);
			}
		} else {
			List imports = ((javax.wsdl.Definition) serviceResource).getImports(fSchemaTargetNamespace);
			if (imports != null)
				updateImport(imports, baseURL);
		}
	}
	/**
	 * @param imports
	 */
	private void updateImport(List imports, String baseURL) {
		BaseURI baseURI = new BaseURI(baseURL);
		//only update file 
		for (Iterator iimp = imports.iterator(); iimp.hasNext();) {
			Import _import = (Import) iimp.next();
			if (useV4MappingStyle) {
				//Point the import at the schema URL
				_import.setLocationURI(fWse.getWSDLSchemaURL());
			} else {
				// Only "file" locations are made absolute against the base URL; other protocols
				// keep their location.
				if (new URIImpl(_import.getLocationURI()).getProtocol().equals("file")) {
					String locURI = baseURI.getAbsoluteURI(_import.getLocationURI());
					Log.write(this, "updateImport", 1, "Updating locationURI from [" + _import.getLocationURI() + "] to [" + locURI + "]");
					_import.setLocationURI(locURI);
				}
			}
		}
	}
	/**
	 * Build the table containing the operation(key) to method signature(value)
	 * mapping from the method to operation table.
	 */
	private void getOperationToMethodSignature() {
		fOperationToSignature = new Hashtable();
		String sig;
		Set selMethods = fMethodToOperation.entrySet();
		for (Iterator it = selMethods.iterator(); it.hasNext();) {
			Map.Entry pair = (Map.Entry) it.next();
			Method method = (Method) pair.getKey();
			// The value cast to Operation here is whatever the bottom-up create command left in
			// the method table; before that call every value is the "dummy" String, so this cast
			// only succeeds once the command has replaced each placeholder with the generated
			// PortType operation.
			Operation operation = (Operation) pair.getValue();
			sig = method.getMethodElementSignature();
			fOperationToSignature.put(operation, sig);
		}

	}
	private String getV4Namespace(String prefixNamespace, IPath path) {
		return new StringBuffer().append(prefixNamespace).append('/').append(path.removeFileExtension().lastSegment()).append('/').toString();
	}
}
