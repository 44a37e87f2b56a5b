/*
 * Builds two WSDL documents for a URL-based web service from the consumption model and writes them
 * into the web project's wsdl folder. execute first records the WSDL URLs and workspace paths on
 * the WebServiceElement. buildBindingDefinition then fills the binding definition with namespaces,
 * schema imports, and a port, HTTP binding and port type for each URL element, using buildPort and
 * buildMessage. buildServiceDefinition moves the Service into the second definition and imports
 * the binding document. The fields targetNamespace, service, webservice and both paths carry state
 * between these steps, so the call order in execute is required.
 */
package com.ibm.etools.webservice.consumption.url.tasks;

import com.ibm.etools.webservice.command.ProgressCommand;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.consumption.url.model.NamespaceTableEntry;
import com.ibm.etools.webservice.consumption.url.model.OperationElement;
import com.ibm.etools.webservice.consumption.url.model.ParameterElement;
import com.ibm.etools.webservice.consumption.url.model.ServiceElement;
import com.ibm.etools.webservice.consumption.url.model.URLElement;
import com.ibm.etools.webservice.consumption.url.model.URLRootElement;
import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.plugin.WebServicePlugin;
import com.ibm.wsdl.extensions.http.HTTPConstants;
import com.ibm.wsdl.extensions.mime.MIMEConstants;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.http.HTTPAddress;
import javax.wsdl.extensions.http.HTTPBinding;
import javax.wsdl.extensions.http.HTTPOperation;
import javax.wsdl.extensions.http.HTTPUrlEncoded;
import javax.wsdl.extensions.mime.MIMEContent;
import javax.wsdl.extensions.mime.MIMEMimeXml;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class BuildWSDLModelTask extends ResourceTask {
	public static final String copyright = "(c) Copyright Example Company 2000, 2002.";
	/**
	 * Starts as the service element's target namespace for the binding document and is replaced by
	 * the WSDL service URL in buildServiceDefinition. getQName always reads the current value, so
	 * names built after that switch use the service URL.
	 */
	private String targetNamespace;
	/**
	 * Both are created fresh on each execute from the WSDLFactory implementation named there.
	 */
	private Definition    bindingDefinition, serviceDefinition; 
	/**
	 * Created inside the binding definition by buildBindingDefinition but added only to the
	 * service definition, by buildServiceDefinition.
	 */
	private Service  service;
	/**
	 * Set at the start of execute's try block; writeURLModelInfo and buildServiceDefinition
	 * dereference it.
	 */
	private WebServiceElement          webservice;
	/**
	 * Workspace-relative destinations of the two WSDL files, set by writeURLModelInfo and consumed
	 * by writeWSDL.
	 */
	private IPath        servicePath, bindingPath;

public BuildWSDLModelTask() {
	super(WebServiceConsumptionPlugin.getMessage("%TASK_LABEL_URL_BUILD_WSDL_MODEL"), WebServiceConsumptionPlugin.getMessage("%TASK_DESC_URL_BUILD_WSDL_MODEL"));
}
	/**
	 * Any Exception from the steps below is reported to the status monitor as an ERROR status
	 * carrying its localized message, and the remaining steps are skipped; for example, a failure
	 * while writing the binding file leaves the service file unwritten.
	 */
	public void execute() {
		IProgressMonitor monitor = getProgressMonitor();
		monitor.subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_URL_BUILD_WSDL_MODEL"));   
		Model model = getModel();
		URLRootElement rootElement = URLRootElement.getRootElement(model);
		 Model viewModel = rootElement.getViewModel();
		Hashtable schemas = rootElement.getNamespaces();
		ServiceElement serviceElement = ServiceElement.getServiceElement(viewModel);
		try {
			   
			webservice = WebServiceElement.getWebServiceElement(model);
	          
			// Must run before both build steps, because it sets the binding URL and pathname that
			// buildServiceDefinition reads back.
			writeURLModelInfo(serviceElement);
			WSDLFactory factory = WSDLFactory.newInstance("com.ibm.wsdl.factory.WSDLFactoryImpl");    //$NON-NLS-1$
			bindingDefinition = factory.newDefinition();
			serviceDefinition  = factory.newDefinition();
            // Runs before buildServiceDefinition because it creates the Service and sets the
            // targetNamespace that the import there uses.
            buildBindingDefinition(serviceElement, schemas);
            buildServiceDefinition();
            writeWSDL(bindingDefinition, bindingPath, monitor);
		    writeWSDL(serviceDefinition, servicePath, monitor);
		    webservice.setProjectRestartRequired(true);
            
		}
		catch (Exception e) {
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, e.getLocalizedMessage(), e));
		}
	}
		/**
		 * Derives both WSDL locations from the service project. The URL form is the web project
		 * URL plus /wsdl/ plus the file name, and the path form is the server root's full path
		 * plus wsdl and the same name. For a root at /P/R and a service name S.wsdl, servicePath
		 * becomes /P/R/wsdl/S.wsdl.
		 */
		private void writeURLModelInfo(ServiceElement se) {
			IResource res =  ResourceUtils.getWebModuleServerRoot(webservice.getServiceProject());
			String webServerURL = ResourceUtils.getWebProjectURL(webservice.getServiceProject(), webservice.getServiceServerTypeID(), webservice.getServiceExistingServer());
			

			String serviceLocation =       webServerURL + "/wsdl/" + se.getWSDLServiceName(); //$NON-NLS-1$
			String bindingLocation = webServerURL + "/wsdl/" + se.getWSDLBindingName(); //$NON-NLS-1$

			servicePath = res.getFullPath().append("wsdl").append(se.getWSDLServiceName()); //$NON-NLS-1$
			bindingPath = res.getFullPath().append("wsdl").append(se.getWSDLBindingName());//$NON-NLS-1$

			webservice.setWSDLServiceURL(serviceLocation);
			webservice.setWSDLBindingURL(bindingLocation);
			
			
			
			// Concatenating with an empty string stores the IPath's string form.
			webservice.setWSDLServicePathname("" + servicePath);
			webservice.setWSDLBindingPathname("" + bindingPath);
			
		}

/**
 * Resolves the workspace-relative path to a file, opens it through ResourceUtils with this task's
 * resource context and monitors, and serializes the definition through a UTF8 writer. Closing the
 * writer before the stream flushes the buffered characters first.
 */
private void writeWSDL(Definition definition, IPath path,  IProgressMonitor monitor) throws IOException, CoreException, WSDLException {
           	IFile outputFile =
				(IFile) (ResourcesPlugin.getWorkspace().getRoot())
				.getFile(
					path);
			OutputStream stream =
				ResourceUtils.newFileOutputStream(
					getResourceContext(),
					outputFile,
					monitor, getStatusMonitor());
			OutputStreamWriter writer = new OutputStreamWriter(stream, "UTF8");
			WSDLFactory factory = WSDLFactory.newInstance();
			factory.newWSDLWriter().writeWSDL(definition, writer);
			writer.close();
			stream.close();
	}
	/**
	 * Declares the tns, xsd, http and mime prefixes, then adds one extN prefix and one import for
	 * each schema namespace other than the default XSD one. Finally it creates the Service with
	 * one port per URL element.
	 */
	private void buildBindingDefinition(ServiceElement serviceElement, Hashtable schemas)  throws WSDLException {
		
		int cnt = 0;
		String XSDuri  = ParameterElement.getSchemaNameSpaceDefault();
		targetNamespace =  serviceElement.getTargetNamespace();
		bindingDefinition.setQName(getQName("theDefinition")); //$NON-NLS-1$
		bindingDefinition.setTargetNamespace(targetNamespace);
		bindingDefinition.addNamespace("tns", targetNamespace); //$NON-NLS-1$
		bindingDefinition.addNamespace("xsd", XSDuri ); //$NON-NLS-1$
		bindingDefinition.addNamespace("http","http://schemas.xmlsoap.org/wsdl/http/");  //$NON-NLS-1$  //$NON-NLS-2$
		bindingDefinition.addNamespace("mime","http://schemas.xmlsoap.org/wsdl/mime/");   //$NON-NLS-1$  //$NON-NLS-2$

	  // cnt numbers the prefixes in Hashtable enumeration order, which is unspecified. With keys
	  // XSD, A and B, A and B get ext1 and ext2 in whichever order they are enumerated. Each
	  // import location comes from the entry's namespaceLocation.
	  Enumeration enumeration = schemas.keys();
	  while(enumeration.hasMoreElements()) {
	  	String uri = (String) enumeration.nextElement();
	  	if (!uri.equals(XSDuri)) {
			NamespaceTableEntry entry = (NamespaceTableEntry) schemas.get(uri);
		  	bindingDefinition.addNamespace("ext"+ (++cnt), uri);  //$NON-NLS-1$
		

			Import newImport = bindingDefinition.createImport();
			newImport.setNamespaceURI(uri);
			newImport.setLocationURI(entry.namespaceLocation);
			bindingDefinition.addImport(newImport);

	  	}
	  }
	  

		// The service's QName uses the binding target namespace, because targetNamespace has not
		// been replaced yet.
		service = bindingDefinition.createService();
		service.setQName(getQName(serviceElement.getName()));
		URLElement[] URLElements = serviceElement.getURLElements();
		ExtensionRegistry registry = bindingDefinition.getExtensionRegistry();
		for (int i = 0; i < URLElements.length; i++) {
			buildPort(service, URLElements[i], registry);
		}

	}
	/**
	 * Class objects resolved lazily and used as parent types when creating extensions. Because
	 * they are static, all instances share them once they are loaded.
	 */
	static Class portClass;
	static Class bindingClass;
	static Class bindingOperationClass;
	static Class bindingInputClass;
	static Class bindingOutputClass;

	/**
	 * Requires buildBindingDefinition and writeURLModelInfo to have run, since it adds the Service
	 * already built and reads the binding URL and pathname from the WebServiceElement.
	 */
	private void buildServiceDefinition() throws WSDLException {
		
		serviceDefinition.addService(service);
		serviceDefinition.addNamespace("binding", targetNamespace); //$NON-NLS-1$
		String bindingLocation = webservice.getWSDLBindingURL();
	
		// Unless absolute location URIs are configured, the import names the binding file alone,
		// since both paths sit in the same wsdl folder. For /P/R/wsdl/B.wsdl the location becomes
		// B.wsdl.
		if (!WebServicePlugin.getInstance().
						getCodeGenerationContext().
						isUseAbsoluteLocationURI()) {
			IPath path = new Path(webservice.getWSDLBindingPathname());  
			bindingLocation = path.lastSegment();       	
		}

		Import newImport = serviceDefinition.createImport();
		newImport.setNamespaceURI(targetNamespace);
		newImport.setLocationURI(bindingLocation);
		serviceDefinition.addImport(newImport);
		// From here on getQName uses the service URL, so this definition's QName and target
		// namespace differ from those of the binding document.
		targetNamespace = webservice.getWSDLServiceURL();
		serviceDefinition.setQName(getQName("theDefinition")); //$NON-NLS-1$
		serviceDefinition.setTargetNamespace(targetNamespace);
		serviceDefinition.addNamespace("http","http://schemas.xmlsoap.org/wsdl/http/");  //$NON-NLS-1$  //$NON-NLS-2$


}

/**
 * For one URL element, adds a port with an http:address to the Service. It also adds a binding
 * whose http:binding carries the element's HTTP method, and a port type named after the port; port
 * P yields PBinding and PPortType. Each operation element then gets a binding operation with
 * http:operation and a port-type operation whose messages come from buildMessage.
 */
private void buildPort(Service service, URLElement URLElement, ExtensionRegistry registry) {
	try {
		Port port = bindingDefinition.createPort();
		Binding bindingNew = bindingDefinition.createBinding();
		PortType portType = bindingDefinition.createPortType();
		
		if (portClass == null) {
			portClass = classForName("javax.wsdl.Port");  //$NON-NLS-1$
		}
		HTTPAddress httpAddress = (HTTPAddress) registry.createExtension(portClass, HTTPConstants.Q_ELEM_HTTP_ADDRESS);
		if (bindingClass == null) {
			bindingClass = classForName("javax.wsdl.Binding");  //$NON-NLS-1$
		}
		HTTPBinding httpBinding = (HTTPBinding) registry.createExtension(bindingClass, HTTPConstants.Q_ELEM_HTTP_BINDING);
		String portName = ((BasicElement) URLElement).getName();
		
		httpAddress.setLocationURI(URLElement.getURLAddress());
		portType.setUndefined(false);
		bindingNew.setUndefined(false);
		
		port.setName(portName);
		port.setBinding(bindingNew);
		port.addExtensibilityElement(httpAddress);
		service.addPort(port);

		httpBinding.setVerb(URLElement.getHTTPMethod());

		bindingNew.setQName(getQName(portName + "Binding")); //$NON-NLS-1$
		bindingNew.setPortType(portType);

		bindingNew.addExtensibilityElement(httpBinding);
		portType.setQName(getQName(portName + "PortType")); //$NON-NLS-1$

		bindingDefinition.addPortType(portType);
		bindingDefinition.addBinding(bindingNew);

		int mimeType = 0;
		OperationElement[] operations = URLElement.getOperationElements();
		for (int i = 0; i < operations.length; i++) {
			OperationElement operationElment = operations[i];
			BindingOperation operationNew = bindingDefinition.createBindingOperation();

			if (bindingOperationClass == null) {
				bindingOperationClass = classForName("javax.wsdl.BindingOperation");  //$NON-NLS-1$
			}
			HTTPOperation httpOperation = (HTTPOperation) registry.createExtension(bindingOperationClass, HTTPConstants.Q_ELEM_HTTP_OPERATION);



			BindingInput input = bindingDefinition.createBindingInput();
			BindingOutput output = bindingDefinition.createBindingOutput();
			
			httpOperation.setLocationURI(operationElment.getOperationLocation());

			operationNew.setName(((BasicElement) operationElment).getName());
			operationNew.addExtensibilityElement(httpOperation);

			operationNew.setBindingInput(input);
			operationNew.setBindingOutput(output);
			
			bindingNew.addBindingOperation(operationNew);
			// GET declares URL-encoded input; any other method declares form-encoded MIME content
			// instead. The comparison is case-sensitive.
			if (URLElement.getHTTPMethod().equals("GET")) {
				if (bindingInputClass == null) {
					bindingInputClass = classForName("javax.wsdl.BindingInput");  //$NON-NLS-1$
				}
				input.addExtensibilityElement((HTTPUrlEncoded) registry.createExtension(bindingInputClass, HTTPConstants.Q_ELEM_HTTP_URL_ENCODED));
			}
			else {
				if (bindingInputClass == null) {
					bindingInputClass = classForName("javax.wsdl.BindingInput");  //$NON-NLS-1$
				}
				MIMEContent mime = (MIMEContent) registry.createExtension(bindingInputClass, MIMEConstants.Q_ELEM_MIME_CONTENT);
				mime.setType("application/x-www-form-urlencoded"); //$NON-NLS-1$
				input.addExtensibilityElement(mime);
			}
			Operation operation = bindingDefinition.createOperation();
			Input inputMessage = bindingDefinition.createInput();
			Output outputMessage = bindingDefinition.createOutput();
			portType.addOperation(operation);
			operation.setName(((BasicElement) operationElment).getName());
			operation.setInput(inputMessage);
			operation.setOutput(outputMessage);
			operation.setUndefined(false);
			// The returned code selects the output encoding below: 0 gives mime:mimeXml, 1 gives
			// text/xml content, 2 gives text/plain content, and any other value adds no output
			// extension.
			mimeType = buildMessage(portName, operationElment, inputMessage, outputMessage);
		
			switch (mimeType) {
				case 0 :
					if (bindingOutputClass == null) {
						bindingOutputClass = classForName("javax.wsdl.BindingOutput");  //$NON-NLS-1$
					}
					MIMEMimeXml mimeXml = (MIMEMimeXml) registry.createExtension(bindingOutputClass, MIMEConstants.Q_ELEM_MIME_MIME_XML);
					output.addExtensibilityElement(mimeXml);
					break;
				case 1 :

					if (bindingOutputClass == null) {
						bindingOutputClass = classForName("javax.wsdl.BindingOutput");  //$NON-NLS-1$
					}
					MIMEContent mime = (MIMEContent) registry.createExtension(bindingOutputClass, MIMEConstants.Q_ELEM_MIME_CONTENT);
					mime.setType("text/xml"); //$NON-NLS-1$
					output.addExtensibilityElement(mime);
					break;
				case 2 :
					if (bindingOutputClass == null) {
						bindingOutputClass = classForName("javax.wsdl.BindingOutput");  //$NON-NLS-1$
					}
					MIMEContent mime1 = (MIMEContent) registry.createExtension(bindingOutputClass, MIMEConstants.Q_ELEM_MIME_CONTENT);
					mime1.setType("text/plain"); //$NON-NLS-1$
					output.addExtensibilityElement(mime1);
					break;
				default :
					break;
			}


		}
	}
	catch (WSDLException wsdlE) {
		// A WSDLException ends this port only. It is logged and reported as an ERROR status, while
		// buildBindingDefinition goes on with the remaining URL elements and execute goes on to
		// write the files.
		Log.write(this, "buildPort", 4,"Error in building the port element in the WSDL binding file"); //$NON-NLS-2$
  		Log.write(this,"buildPort", 4,wsdlE);       
  		getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_URL_WSDL_BINDING_CREATE"), wsdlE));		   	
	}
}

/**
 * Creates input and output messages named from the port name, the operation name and Input or
 * Output, for example PgetInput and PgetOutput. Each parameter becomes a part typed by its schema
 * namespace and type; return parameters go to the output message and the rest to the input
 * message. Returns the mime type of the last return parameter, or 0 when there is none.
 */
private int buildMessage(String type, OperationElement operation, Input inputMessage, Output outputMessage) {
	 int mimeType = 0;
	Message message1 = bindingDefinition.createMessage();
	Message message2 = bindingDefinition.createMessage();
	message1.setUndefined(false);
	message2.setUndefined(false);
	inputMessage.setMessage(message1);
	outputMessage.setMessage(message2);
	message1.setQName(getQName(type + ((BasicElement) operation).getName() + "Input")); //$NON-NLS-1$
	message2.setQName(getQName(type + ((BasicElement) operation).getName() + "Output")); //$NON-NLS-1$
	bindingDefinition.addMessage(message1);
	bindingDefinition.addMessage(message2);

	ParameterElement[] parms = operation.getParameterElements();
	
	for (int i = 0; i < parms.length; i++) {
		ParameterElement modelParameter = parms[i];
		Part partNew = bindingDefinition.createPart();
		partNew.setName(((BasicElement) modelParameter).getName());
		if (modelParameter.getIsReturn()) {
			message2.addPart(partNew);
			 mimeType = modelParameter.getMimeType();
		}
		else {
			message1.addPart(partNew);
		}
		String ns = modelParameter.getSchemaNameSpace(); 
		ParameterElement.getSchemaNameSpaceDefault();
		
		partNew.setTypeName(new QName(ns, modelParameter.getSchemaType()));
	}
	return mimeType;
}

	private QName getQName(String name) {
		return new QName(targetNamespace, name);
	}

	/**
	 * @see ProgressCommand#undo
	 */
	public void undo() {
	}
				/**
			 * @see Command#canUndo()
			 */
			public boolean canUndo() {
				// undo does nothing, so the task reports that it cannot be undone.
				return false;
			}
				public boolean hasCommandLine() {
					return false;
				}
					/**
				 * @see Command#writeCommandLine(OutputStream)
				 */
				public void writeCommandLine(OutputStream stream) {
				}
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, which is an Error, so neither
	 * buildPort's WSDLException handler nor execute's Exception handler catches it.
	 */
	static Class classForName(String className) {
		try {                                                                                                                                                                                                                  
			return Class.forName(className);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}
}
