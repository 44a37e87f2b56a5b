/*
 * Generates the server side of a web service from the deployment model. It first writes a WSDL
 * service document that imports an existing SOAP binding and declares one service with one SOAP
 * port. It then either writes a plain Java skeleton class or drives binding, port and
 * implementation create commands that produce EJB artifacts. execute loads the web service element
 * and ISD element, runs createService, and lets walkTheModel fill the shared fields (folder,
 * package, class name, method list, return types, parameter tables). writeFile or
 * createEJBSkeleton then reads those fields. Failures end up as statuses on the status monitor
 * rather than exceptions thrown out of execute.
 */
package com.ibm.etools.webservice.consumption.beans.emitters;

import com.ibm.etools.ctc.plugin.binding.ServiceBindingExtensionFactory;
import com.ibm.etools.ctc.plugin.binding.api.IServiceBindingCreateCommand;
import com.ibm.etools.ctc.plugin.binding.api.IServicePortCreateCommand;
import com.ibm.etools.ctc.plugin.implementation.ServiceImplementationExtensionFactory;
import com.ibm.etools.ctc.plugin.implementation.api.IServiceImplementationCreateCommand;
import com.ibm.etools.ctc.resources.ServiceModelResourceSet;
import com.ibm.etools.ctc.resources.api.IServiceResourceCreateCommand;
import com.ibm.etools.ctc.resources.api.IServiceResourceExecutableExtension;
import com.ibm.etools.ejb.ejbproject.EJBProjectCreationOperation;
import com.ibm.etools.ejb.ejbproject.EJBProjectInfo;
import com.ibm.etools.emf.resource.URI;
import com.ibm.etools.j2ee.j2eeproject.J2EEProjectCreationOperation;
import com.ibm.etools.j2ee.operations.HeadlessJ2EEOperation;
import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.logger.proxy.Logger;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.JavaElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MapElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MappingElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ProviderElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ScriptElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ServiceElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.plugin.WebServicePlugin;
import com.ibm.wsdl.extensions.soap.SOAPConstants;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * A resource task whose constructor flag picks plain Java skeleton output or EJB generation. Its
 * fields carry state from the model walk to the writers, so an instance holds the results of its
 * latest execute.
 */
public class ISDModelToSkeletonCommand extends ResourceTask {

	public static final String copyright = "(c) Copyright Example Software Group 2000, 2002.";

	private static String DESCRIPTION = "Writing a Skeleton file from data model.";

	private static String LABEL = "ISDModelToSkeletonCommand";

	/**
	 * A parameter or return type with this name is already DOM-shaped. It never triggers the
	 * Element wrapper method and is passed through to the delegate unchanged.
	 */
	private static final String DOM_ELEMENT = "org.w3c.dom.Element";
	private static final String JAVA_EXTENSION = ".java";
	/**
	 * Used in full as the generator id for the implementation command. With ".codegen" cut off it
	 * gives "com.ibm.etools.ctc.implementation.ejb", the component extension id used for the
	 * binding and port commands.
	 */
	private static final String EJB_EXTENSION_ID =
		"com.ibm.etools.ctc.implementation.ejb.codegen";
	/**
	 * Appended to the bean name under the web module's wsdl folder; a bean named Foo gives
	 * "wsdl/Foo-EJB.wsdl".
	 */
	private static final String EJB_BINDING_EXT = "-EJB.wsdl";

	/**
	 * Opened by prepareOutputStream and written and closed by writeFile, so the two must run in
	 * that order.
	 */
	private BufferedWriter bw;

	private IProgressMonitor fProgressMonitor;

	/**
	 * Folder, package and file name of the skeleton, all set by processISDElement; the basename
	 * carries the ".java" suffix.
	 */
	private String fSkeletonFolderPathname;
	private String fSkeletonPackagePathname;
	private String fSkeletonBasename;

	/**
	 * Whitespace-separated token lists that writeFile reads in lockstep, so the nth return-type
	 * token goes with the nth method token.
	 */
	private String fMethods;
	private String fReturnTypes;
	/**
	 * Keyed by method signature, each value a Vector whose element 0 is the return slot and whose
	 * later elements are the real parameters.
	 */
	private Hashtable fParamTypes;
	private Hashtable fParamNames;

	/**
	 * Simple class name without extension, used for the generated class declaration and as the EJB
	 * bean name.
	 */
	private String fClass;
	/**
	 * Parallel per-map arrays filled by processMapElement at index fNumberOfMaps and sized by
	 * initializeMapPropertyArrays for each mapping element.
	 */
	private String[] fEncodingStyle;
	private String[] fXmlns;
	private String[] fQname;
	private String[] fTypeName;
	private String[] fSerializer;
	private String[] fDeserializer;

	/**
	 * Set to true when the walk meets any mapping element.
	 */
	private boolean fHasMapping = false;
	/**
	 * Chosen by the constructor; true sends execute to createEJBSkeleton instead of writing a Java
	 * file.
	 */
	private boolean isEJBSkeletonMode_ = false;

	/**
	 * Next free slot in the map arrays; walkTheModel sets it to zero before walking services.
	 */
	private int fNumberOfMaps;
	private static String ENDCHAR = ">";

	/**
	 * Both are looked up from the command's model at the start of execute and read by every later
	 * step.
	 */
	private WebServiceElement fWse;
	private ISDElement isdElement;

	private String fWSDLPathname;
	private String fWSDLServicePathname;
	private String fTargetNamespace;

	/**
	 * Default mode writes a plain Java skeleton file.
	 */
	public ISDModelToSkeletonCommand() {
		super(LABEL, DESCRIPTION);
	}

	/**
	 * Passing true selects EJB generation in place of the Java skeleton file.
	 */
	public ISDModelToSkeletonCommand(boolean value) {
		super(LABEL, DESCRIPTION);
		isEJBSkeletonMode_ = value;
	}

	/**
	 * Builds a new WSDL definition whose target namespace is the WSDL URL, imports the document
	 * that holds the chosen binding, declares a service with one SOAP port bound to it, and writes
	 * the result to the workspace file at the WSDL pathname. Every failure is logged and reported
	 * to the status monitor and the method returns, so the caller must consult the monitor to
	 * learn whether this step worked.
	 */
	private void createService() throws Exception {
		try {
			Log.write(
				this,
				"createService",
				1,
				"Creating WSDL service document using specified WSDL file");

			fProgressMonitor.subTask(
				WebServiceConsumptionPlugin.getMessage(
					"%PROGRESS_INFO_WSDL_SERVICE_GEN"));
			// Defaults only; every path that leaves them unset returns before they are used to
			// build the document.
			String newNamespace = "";
			String locationURI = "";
			Binding editableBinding = null;
			Binding soapBinding = null;
			String serviceLocalName = "";
			String bindingLocalName = "";
			String bindingNamespace = "";
			String portLocalName = "";
			Binding targetBinding =null;
			Service existingService = null;
			Port existingPort = null;

			// Init
			IWorkspaceRoot wroot = ResourcesPlugin.getWorkspace().getRoot();
			// The pathname is preferred in error messages; when it is null the URL names the
			// document instead.
			String wsdlServicePathname = fWse.getWSDLServicePathname();
			String wsdlServiceURL = fWse.getWSDLServiceURL();
			Log.write(
				this,
				"createService",
				1,
				"WSDLServicePathname = " + wsdlServicePathname);
			Log.write(this, "createService", 1, "WSDLServiceURL = " + wsdlServiceURL);

			Log.write(
				this,
				"createService",
				1,
				"WSDLPathname = " + fWse.getWSDLPathname());
			Log.write(this, "createService", 1, "WSDLURL = " + fWse.getWSDLURL());

			//Open existing WSDL file
			Definition wsdlDef = fWse.getWSDLDefinitionElement();

			// Without a definition there is nothing to pick a binding from, so an error status is
			// reported and no file is written.
			if (wsdlDef == null) {
				if (wsdlServicePathname != null) {
					Log.write(
						this,
						"createService",
						4,
						"WSDL document " + wsdlServicePathname + " does not have a definition element.");
					getStatusMonitor().reportStatus(
						new Status(
							IStatus.ERROR,
							"com.ibm.etools.webservice.consumption",
							0,
							WebServiceConsumptionPlugin.getMessage(
								"%MSG_ERROR_WSDL_NO_DEFINITION",
								new String[] { wsdlServicePathname }),
							null));
				} else {
					Log.write(
						this,
						"createService",
						4,
						"WSDL document " + wsdlServiceURL + " does not have a definition element.");
					getStatusMonitor().reportStatus(
						new Status(
							IStatus.ERROR,
							"com.ibm.etools.webservice.consumption",
							0,
							WebServiceConsumptionPlugin.getMessage(
								"%MSG_ERROR_WSDL_NO_DEFINITION",
								new String[] { wsdlServiceURL }),
							null));
				}
				return;
			}

			// Pick the binding to use in the new WSDL
			// If an existing service is found, use its binding.
			java.util.Collection services_collection = wsdlDef.getServices().values();
			if (!services_collection.isEmpty()) {
				Iterator service_it = services_collection.iterator();
				while (service_it.hasNext() && targetBinding == null) {
					existingService = (javax.wsdl.Service) service_it.next();
					Iterator ports_it = existingService.getPorts().values().iterator();
					while (ports_it.hasNext() && targetBinding == null) {
						existingPort = (javax.wsdl.Port) ports_it.next();
						Iterator soap_it = existingPort.getExtensibilityElements().iterator();
						while (soap_it.hasNext() && targetBinding == null) {
							ExtensibilityElement element = (ExtensibilityElement) soap_it.next();
							if (element instanceof javax.wsdl.extensions.soap.SOAPAddress) {
								targetBinding = existingPort.getBinding();
								newNamespace = targetBinding.getQName().getNamespaceURI();
								// The cast reaches the resource URI of the document that defines
								// the binding, which becomes the import location.
								locationURI =
									computeLocationURI(
										((com.ibm.etools.ctc.wsdl.Binding) targetBinding).refResource().getURI());
								serviceLocalName = existingService.getQName().getLocalPart();
								portLocalName = existingPort.getName();
								fWse.setWSDLServiceElementName(serviceLocalName);
								fWse.setWSDLPortElementName(portLocalName);

							}
						} //              while soap_it

					} // while ports_it

				} // while service_it

			}
			// Otherwise use the first binding that has a soap:binding.
			if (targetBinding == null) {
				// Second pass, only when no port had a soap:address: the first binding that
				// carries a soap:binding extension is used.
				Collection bindings = wsdlDef.getBindings().values();
				if (!bindings.isEmpty()) {
					Iterator it = bindings.iterator();
					while (it.hasNext() && targetBinding == null) {
						editableBinding = (Binding) it.next();
						Iterator binding_it = editableBinding.getExtensibilityElements().iterator();
						while (binding_it.hasNext() && targetBinding == null) {
							ExtensibilityElement extensibilityElement = (ExtensibilityElement) binding_it.next();
							if (extensibilityElement instanceof SOAPBinding) {
								targetBinding = editableBinding;
								bindingLocalName = targetBinding.getQName().getLocalPart();
								newNamespace = targetBinding.getQName().getNamespaceURI();
								locationURI =
									computeLocationURI(((com.ibm.etools.ctc.wsdl.Binding) targetBinding).refResource().getURI());
							}
						}
					}
				}

				// Neither pass found a SOAP binding, so an error naming the service pathname is
				// reported and nothing is written.
				if (targetBinding == null) {
					Log.write(this, "createService", 4, "Cannot find a binding with soap:binding.");
					getStatusMonitor().reportStatus(
						new Status(
							IStatus.ERROR,
							"com.ibm.etools.webservice.consumption",
							0,
							WebServiceConsumptionPlugin.getMessage(
								"%MSG_ERROR_SOAP_BINDING_NOT_FOUND",
								new String[] { wsdlServicePathname }),
							null));
					return;
				}

				// Names are derived from the binding; a binding named "QuoteBinding" gives service
				// "QuoteBinding_service" and port "QuoteBinding_port".
				serviceLocalName = bindingLocalName + "_service";
				portLocalName = bindingLocalName + "_port";
				fWse.setWSDLServiceElementName(serviceLocalName);
				fWse.setWSDLPortElementName(portLocalName);

			}

			Log.write(
				this,
				"createService",
				1,
				"Target binding = " + targetBinding.getQName());
			Log.write(this, "createService", 1, "Binding import locationURI = " + locationURI);

			// Create data structure
			javax.wsdl.Definition def = WSDLFactory.newInstance().newDefinition();
			// The WSDL URL serves as target namespace; the default namespace is the WSDL namespace
			// and "tns" maps to the target namespace.
			def.setTargetNamespace(fWse.getWSDLURL());
			def.setQName(new QName(def.getTargetNamespace(), fWse.getWSDLServiceElementName()));
			def.addNamespace("", "http://schemas.xmlsoap.org/wsdl/");
			def.addNamespace("tns", def.getTargetNamespace());

			// Add the import
			javax.wsdl.Import imp = def.createImport();
			imp.setNamespaceURI(newNamespace);
			imp.setLocationURI(locationURI);
			def.addImport(imp);
			def.addNamespace("binding", newNamespace);
			def.addNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/");

			// Add the service element
			javax.wsdl.Service wsdlService = def.createService();
			wsdlService.setQName(
				new QName(def.getTargetNamespace(), fWse.getWSDLServiceElementName()));
			def.addService(wsdlService);

			// Add a port
			javax.wsdl.Port wsdlPort = def.createPort();
			wsdlPort.setName(fWse.getWSDLPortElementName());
			// The port points at the binding object found above, so its QName is the one written
			// as the port's binding attribute.
			wsdlPort.setBinding(targetBinding);
			wsdlService.addPort(wsdlPort);

			// The soap:address is created through the definition's extension registry so the WSDL
			// writer can serialize it. Its location is the servlet URL of the service project for
			// the selected server type and server.
			SOAPAddress soapAddress =
				(SOAPAddress) def
					.getExtensionRegistry()
					.createExtension(
						Port.class,
						SOAPConstants.Q_ELEM_SOAP_ADDRESS);
			soapAddress.setLocationURI(
				ResourceUtils.getServletURL(
					fWse.getServiceProject(),
					fWse.getServiceServerTypeID(),
					fWse.getServiceExistingServer()));
			wsdlPort.addExtensibilityElement(soapAddress);

			// Write the file
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// The WSDL pathname is a full workspace path; the document is written as UTF-8, and
			// closing the writer also closes the underlying stream.
			Path writePath = new Path(fWse.getWSDLPathname());
			IFile wsdlFile = root.getFile(writePath);
			Log.write(this, "createService", 1, "Writing service document to " + writePath);
			OutputStream os =
				ResourceUtils.newFileOutputStream(
					getResourceContext(),
					wsdlFile,
					getProgressMonitor(),
					getStatusMonitor());
			OutputStreamWriter osw = new OutputStreamWriter(os, "UTF8");

			javax.wsdl.xml.WSDLWriter wsdlWriter = WSDLFactory.newInstance().newWSDLWriter();
			wsdlWriter.writeWSDL(def, osw);
			osw.close();

		} catch (CoreException coreex) {
			Log.write(this, "createService", 4, coreex);
			// A CoreException's own status is reported when it has one; otherwise a generic
			// service-generation error wraps the exception.
			getStatusMonitor().reportStatus(
				coreex.getStatus() == null
					? new Status(
						IStatus.ERROR,
						"com.ibm.etools.webservice.consumption",
						0,
						WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_SERVICE_GEN_ERR"),
						coreex)
					: coreex.getStatus());
			return;
		} catch (Exception throwable) {
			Log.write(this, "createService", 4, throwable);
			getStatusMonitor().reportStatus(
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.webservice.consumption",
					0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_SERVICE_GEN_ERR"),
					throwable));
			return;
		}
	}
	/**
	 * INTERNAL
	 * delegate method to create skeleton file
	 */
	public void execute() {
		// Order matters: fWse, isdElement and fProgressMonitor must be set before createService
		// and walkTheModel read them, and walkTheModel must fill the skeleton fields before either
		// writer runs.
		try {
			Log.write(this, "execute", 1, "Executing ISDModelToSkeletonCommand");
			fWse = WebServiceElement.getWebServiceElement(getModel());
			isdElement = ISDElement.getServerISDElement(getModel());
			fProgressMonitor = getProgressMonitor();
			Log.write(this, "execute", 1, "fProgressMonitor class = " + fProgressMonitor.getClass().getName());
			createService();
			// createService reports instead of throwing, so the status monitor is the only signal
			// that the WSDL step failed and the walk should be skipped.
			if (!getStatusMonitor().canContinue())
				return;
			walkTheModel();
			if (isEJBSkeletonMode_) {
				createEJBSkeleton();
			}
			else {
				prepareOutputStream();
				writeFile();
			}
			// The OK status is reached only when every step returned normally; any exception goes
			// to the catch blocks and becomes an error status.
			getStatusMonitor().reportStatus(
				new Status(IStatus.OK, "com.ibm.etools.webservice.consumption", 0, "", null));
		} catch (CoreException coreex) {
			Log.write(this, "execute", 4, coreex);
			getStatusMonitor().reportStatus(
				coreex.getStatus() == null
					? new Status(
						IStatus.ERROR,
						"com.ibm.etools.webservice.consumption",
						0,
						WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_SKELETON_GEN_ERR"),
						coreex)
					: coreex.getStatus());
		} catch (Exception throwable) {
			Log.write(this, "execute", 4, throwable);
			getStatusMonitor().reportStatus(
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.webservice.consumption",
					0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_SKELETON_GEN_ERR"),
					throwable));
		}
	}
	/**
	 * This command has no command-line form.
	 */
	public boolean hasCommandLine() {
		return false;
	}
	/** INTERNAL
	 * delegate method to prepare output stream
	 */
	public void prepareOutputStream() throws Exception {
		Log.write(
			this,
			"prepareOutputStream",
			1,
			"Skeleton folder = " + fSkeletonFolderPathname);
		Log.write(
			this,
			"prepareOutputStream",
			1,
			"Skeleton package = " + fSkeletonPackagePathname);
		Log.write(
			this,
			"prepareOutputStream",
			1,
			"Skeleton basename = " + fSkeletonBasename);
		String fullPathname = null;
		// Builds the target path from the walked fields; folder "/Proj/src", package "com.acme"
		// and basename "Foo.java" give "/Proj/src/com/acme/Foo.java". An empty package puts the
		// file directly in the folder. processISDElement must have run first, or the package field
		// is null.
		if (fSkeletonPackagePathname.length() != 0)
			fullPathname =
				fSkeletonFolderPathname
					+ '/'
					+ fSkeletonPackagePathname.replace('.', '/')
					+ '/'
					+ fSkeletonBasename;
		else
			fullPathname = fSkeletonFolderPathname + '/' + fSkeletonBasename;
		Log.write(
			this,
			"prepareOutputStream",
			1,
			"The skeleton full pathname is: " + fullPathname);
		IFile ifile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(fullPathname));

		OutputStream os =
			ResourceUtils.newFileOutputStream(
				getResourceContext(),
				ifile,
				getProgressMonitor(),
				getStatusMonitor());
		// Written in the platform default encoding, unlike the UTF-8 WSDL document; writeFile
		// closes this writer.
		bw = new BufferedWriter(new OutputStreamWriter(os));
	}
	/** INTERNAL
	 * delegate method to process ISDElement
	 */
	public void processISDElement(ISDElement obj) throws Exception {
		// A skeleton basename of "Foo" gives fClass "Foo" and file name "Foo.java".
		fSkeletonFolderPathname = obj.getSkeletonFolderPathname();
		fSkeletonPackagePathname = obj.getSkeletonPackagePathname();
		fClass = obj.getSkeletonBasename();
		fSkeletonBasename = fClass + JAVA_EXTENSION;
	}
	/** INTERNAL
	 * delegate method to process JavaElement
	 */
	public void processJavaElement(JavaElement obj) throws Exception {
		// Gives the Java element the fully qualified skeleton class name, such as "com.acme.Foo",
		// or the bare class name when there is no package; it depends on processISDElement having
		// run first.
		obj.setClassName(
			fSkeletonPackagePathname.length() == 0
				? fClass
				: fSkeletonPackagePathname + '.' + fClass);
	}
	/** INTERNAL
	 * delegate method to process MapElement
	 */
	public void processMapElement(MapElement obj) throws Exception {
		// initializeMapPropertyArrays must have sized the arrays to hold every map stored since
		// fNumberOfMaps was last reset, or this store goes past the end of the arrays.
		fEncodingStyle[fNumberOfMaps] = obj.getMapEncodingStyle();
		fXmlns[fNumberOfMaps] = obj.getXMLNameSpace();
		fQname[fNumberOfMaps] = obj.getQName();
		fTypeName[fNumberOfMaps] = obj.getJavaType();
		fSerializer[fNumberOfMaps] = obj.getSerializer();
		fDeserializer[fNumberOfMaps] = obj.getDeserializer();
		fNumberOfMaps++;
	}
	/** INTERNAL
	 * delegate method to process MappingElement
	 */
	public void processMappingElement(MappingElement obj) {
		fHasMapping = true;
	}
	/** INTERNAL
	 * delegate method to process ProviderElement
	 */
	public void processProviderElement(ProviderElement obj) throws Exception {
		// Get the visible methods
		fMethods = obj.getVisibleMethods();
		// Get the return type
		fReturnTypes = obj.getReturnType();
		// Get the parameter information
		fParamTypes = (Hashtable) obj.getParamType();
		// Each provider overwrites the previous one's method list, return types and parameter
		// tables, so writeFile sees only the last provider walked.
		fParamNames = obj.getParamName();
	}
	/** INTERNAL
	 * delegate method to process ScriptElement
	 */
	public void processScriptElement(ScriptElement obj) {
	}
	/** INTERNAL
	 * delegate method to process ServiceElement
	 */
	public void processServiceElement(ServiceElement obj) throws Exception {
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webservice.command.ResourceTask#redo()
	 */
	public void redo() {
		// Redo runs the whole generation again, rewriting the WSDL service document and the
		// skeleton output.
		execute();
	}
	/** INTERNAL
	 * delegate method to traverse the model
	 */
	public void walkTheModel() throws Exception {
		// Walk order sets up dependencies: the ISD element first supplies folder, package and
		// class, then each service's providers and their Java elements (which need package and
		// class), then its mappings.
		fProgressMonitor.subTask(
			WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_SKELETON_GEN"));

		Log.write(
			this,
			"walkTheModel",
			1,
			"there are "
				+ getModel().getNumberOfElements()
				+ " elements.");

		processISDElement(isdElement);

		fNumberOfMaps = 0;

		for (Enumeration e1 = isdElement.getServices(); e1.hasMoreElements();) {
			ServiceElement srvcElement = (ServiceElement) e1.nextElement();
			processServiceElement(srvcElement);
			for (Enumeration e3 = srvcElement.getProviders(); e3.hasMoreElements();) {
				ProviderElement pvdrElement = (ProviderElement) e3.nextElement();
				processProviderElement(pvdrElement);
				for (Enumeration e4 = pvdrElement.getJava(); e4.hasMoreElements();)
					processJavaElement((JavaElement) e4.nextElement());
			}
			for (Enumeration e5 = srvcElement.getMappings(); e5.hasMoreElements();) {
				MappingElement mpngElement = (MappingElement) e5.nextElement();
				processMappingElement(mpngElement);
				// Arrays are re-created with this mapping element's map count before its maps are
				// stored, discarding any earlier contents.
				initializeMapPropertyArrays(mpngElement.getNumberOfMaps());
				for (Enumeration e6 = mpngElement.getMaps(); e6.hasMoreElements();)
					processMapElement((MapElement) e6.nextElement());
			}
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webservice.command.ProgressCommand#writeCommandLine(OutputStream)
	 */
	public void writeCommandLine(OutputStream os) {

	}
	/** INTERNAL
	 * delegate method to write a Skeleton file
	 */
	public void writeFile() throws Exception {

		// A package statement is written only when the skeleton has a package.
		if (fSkeletonPackagePathname.length() != 0) {
			bw.write("package " + fSkeletonPackagePathname + ";");
			bw.newLine();
			bw.newLine();
		}

		bw.write("import org.w3c.dom.*;");
		bw.newLine();
		bw.newLine();
		bw.write("public class " + fClass);
		bw.newLine();
		bw.write("{");
		bw.newLine();

		// Both tokenizers split on whitespace and advance together; a return-type list shorter
		// than the method list makes nextToken throw.
		StringTokenizer stMethods = new StringTokenizer(fMethods);
		StringTokenizer stReturnTypes = new StringTokenizer(fReturnTypes);
		Vector modifiedParamTypes = new Vector();
		Vector modifiedParamNames = new Vector();
		// Get paramTypes from the Hashtable
		while (stMethods.hasMoreTokens()) {
			String returnType = stReturnTypes.nextToken();
			String method = stMethods.nextToken();
			boolean progStyleWithLiterals = false;
			// Encodings come from the ISD element's provider for this exact signature; a method
			// whose input or output style is "http" gets no skeleton method.
			String inputStyle = getInputEncoding(method);
			String outputStyle = getOutputEncoding(method);
			if (inputStyle.equals("http") || 
			   outputStyle.equals("http"))
				continue;
			// cannot support HTTP binding at this time
			Vector paramTypes = (Vector) fParamTypes.get(method);
			Vector paramNames = (Vector) fParamNames.get(method);
			String[] paramNamesArray = new String[paramNames.size()];
			String[] paramTypesArray = new String[paramNames.size()];

			for (int j = 0; j < paramNames.size(); j++) {
				paramTypesArray[j] = (String) paramTypes.elementAt(j);
				paramNamesArray[j] = (String) paramNames.elementAt(j);
				
				// A literal-encoded complex type without serializers needs an Element-based wrapper method
				if (j==0) {
					if (!isPrimitiveOrStringType(paramTypesArray[0]) && 
					 	!paramTypesArray[0].equals(DOM_ELEMENT)) {
						if (outputStyle.equals("http://xml.apache.org/xml-soap/literalxml")) {
							if (noSerializersExist(paramTypesArray[0])) 
								progStyleWithLiterals = true;
						}
					}
				} else {
					if (!isPrimitiveOrStringType(paramTypesArray[j]) && 
				 		!paramTypesArray[j].equals(DOM_ELEMENT)) {	
						if (inputStyle.equals("http://xml.apache.org/xml-soap/literalxml")) {
							if (noSerializersExist(paramTypesArray[j])) 
								progStyleWithLiterals = true;
						}
					}
				} 
			}
			// The name is the part before '(', so "getQuote(java.lang.String)" gives "getQuote".
			// When a wrapper is needed the typed method gets a trailing underscore and the wrapper
			// takes the plain name.
			String skelMethod = getMethodNameFromSignature(method);
			if (progStyleWithLiterals)
				skelMethod = skelMethod + "_";
			if (progStyleWithLiterals)  
				bw.write("  public " + paramTypesArray[0] + " " + skelMethod + "(");
			else
				bw.write("  public " + paramTypesArray[0] + " " + skelMethod + "(");
			// Write out the parameters
			for (int k = 1; k < (paramNames.size()); k++) {
				bw.write(paramTypesArray[k] + " " + paramNamesArray[k]);
				if (k < paramNames.size() - 1) {
					bw.write(",");
				}
			}
			bw.write(")");
			bw.newLine();
			bw.write("  {");
			bw.newLine();
			bw.write("    // implement your code here");
			bw.newLine();

			// Placeholder return chosen by case-insensitive name; every type not listed here,
			// including String and wrapper classes, gets "return null;".
			if (paramTypesArray[0].equalsIgnoreCase("void")) {
				bw.write("    return;");
			} else if (paramTypesArray[0].equalsIgnoreCase("boolean")) {
				bw.write("    return true;");
			} else if (paramTypesArray[0].equalsIgnoreCase("byte")) {
				bw.write("    return 0;");
			} else if (paramTypesArray[0].equalsIgnoreCase("double")) {
				bw.write("    return 0.0d;");
			} else if (paramTypesArray[0].equalsIgnoreCase("float")) {
				bw.write("    return 0.0f;");
			} else if (paramTypesArray[0].equalsIgnoreCase("int")) {
				bw.write("    return 0;");
			} else if (paramTypesArray[0].equalsIgnoreCase("long")) {
				bw.write("    return 0;");
			} else if (paramTypesArray[0].equalsIgnoreCase("short")) {
				bw.write("    return 0;");
			} else {
				bw.write("    return null;");
			}
			bw.newLine();
			bw.write("  }");
			bw.newLine();
			bw.newLine();

			if (progStyleWithLiterals) {
				// Removes the underscore so the wrapper carries the plain method name. It is
				// synchronized, declares throws Exception, and returns Element unless the method
				// is void.
				skelMethod = skelMethod.substring(0, skelMethod.length()-1);
				
				// generate doc lit method
				if (paramTypesArray[0].equalsIgnoreCase("void"))
					bw.write("  public synchronized void " + skelMethod + "(");
				else
					bw.write("  public synchronized org.w3c.dom.Element " + skelMethod + "(");
				// Primitive and String parameters keep their types; every other type, including
				// org.w3c.dom.Element itself, is declared as an Element.
				for (int k = 1; k < (paramNames.size()); k++) {
					if (isPrimitiveOrStringType(paramTypesArray[k])) {
						bw.write(paramTypesArray[k]+ " " + paramNamesArray[k]);
					} else {
						bw.write("org.w3c.dom.Element " + paramNamesArray[k]);
					}
					if (k < (paramNames.size()-1)) {
						bw.write(",");
					}
				}
				bw.write(") throws Exception");
				bw.newLine();
				bw.write("  {");
				bw.newLine();
				String params=new String();
				// Builds the delegate's argument list. Primitive, String and Element arguments
				// pass straight through. Any other type gets a local "name_" made with a
				// no-argument constructor and filled by populateFrom from the Element. Parameters
				// int a and com.acme.Quote q give "a, q_, ", so the generated code needs those
				// methods on the type.
				for (int k = 1; k < (paramNames.size()); k++) {
					if (isPrimitiveOrStringType(paramTypesArray[k]) ||
						paramTypesArray[k].equals(DOM_ELEMENT)) {
							params = params.concat(paramNamesArray[k] + ", ");
					} else {
						String paramQualifiedBaseName=new String();
						String paramPackageName=new String(); 
						int iposition = paramTypesArray[k].lastIndexOf('.');
						if (iposition != -1) {
							paramQualifiedBaseName = paramTypesArray[k].substring(iposition+1, paramTypesArray[k].length());
							paramPackageName = paramTypesArray[k].substring(0, iposition);
						}
						else {
							paramQualifiedBaseName = paramTypesArray[k];
							paramPackageName = "";
						}
						params = params.concat(paramNamesArray[k] + "_, ");
						bw.write("    // convert result_ from an org.w3c.dom.Element to " + paramTypesArray[k]);
						bw.newLine();
						bw.write("    " + paramTypesArray[k] + " " + paramNamesArray[k] +"_ = new " + paramTypesArray[k] + "();");
						bw.newLine();
						bw.write("    " + paramNamesArray[k] +"_" + ".populateFrom(" + paramNamesArray[k] + ");");
						bw.newLine();
						bw.newLine();
					}
				} 
				String callParams;
				// Drops the trailing ", " so "a, q_, " becomes "a, q_"; with no parameters the
				// list stays empty.
				if (params.length() > 2)
					callParams = params.substring(0, params.length()-2);
				else
					callParams = "";

				bw.newLine();
				bw.write("    // delegating to method " + skelMethod + "_");
				bw.newLine();
				// The call to the typed method keeps no result for void, stores an Element as
				// result_, and stores any other type as result.
				if (paramTypesArray[0].equals("void")) 
						bw.write("    " + skelMethod + "_" + "(" + callParams + ");");
				else if (paramTypesArray[0].equals("org.w3c.dom.Element")) 
					bw.write("    org.w3c.dom.Element result_ = " + skelMethod + "_" + "(" + callParams + ");");
				else
					bw.write("    " + paramTypesArray[0] + " result = " + skelMethod + "_" + "(" + callParams + ");");
				bw.newLine();
				bw.newLine();
				// Primitive and String results are returned directly; any other non-Element type
				// is turned back into an Element with createElement().
				if (paramTypesArray[0].equals("void"))
					bw.write("    return;");
				else if (paramTypesArray[0].equals("org.w3c.dom.Element")) 
					bw.write("    return result_;");
				else if (isPrimitiveOrStringType(paramTypesArray[0])) 
					bw.write("    return result;");
				else
					bw.write("    return result.createElement();");
				bw.newLine();
				bw.write("  }");
				bw.newLine();
				bw.newLine();
				bw.newLine();
			}
		}
		// Closes the class body; closing bw also closes the workspace file stream.
		bw.write("}");
		bw.newLine();
		bw.close();
	}

	/** INTERNAL
	 * Returns the method name from a method signature
	 */
	private String getMethodNameFromSignature(String signature) {
		// A signature without '(' is returned whole.
		if (signature.indexOf('(') != -1) {
			return signature.substring(0, signature.indexOf('('));

		} else {
			return signature;
		}
	}
	/** INTERNAL
	 * Initializes the map property arrays
	 */
	private void initializeMapPropertyArrays(int count) {
		// Every array is re-created with the same length, so slots 0 to count-1 are valid for
		// processMapElement.
		fEncodingStyle = new String[count];
		fXmlns = new String[count];
		fQname = new String[count];
		fTypeName = new String[count];
		fSerializer = new String[count];
		fDeserializer = new String[count];
	}
	/** INTERNAL
	 * Predicate for determining if the type represented by a string is a Java primitive type.
	 */
	private boolean isPrimitiveType(String type) {
		// Matching ignores case and counts wrapper classes, BigDecimal, GregorianCalendar and Date
		// as primitive, but not String.
		if (!(type.equalsIgnoreCase("boolean")
			|| type.equalsIgnoreCase("java.lang.Boolean")
			|| type.equalsIgnoreCase("byte")
			|| type.equalsIgnoreCase("java.lang.Byte")
			|| type.equalsIgnoreCase("double")
			|| type.equalsIgnoreCase("java.lang.Double")
			|| type.equalsIgnoreCase("float")
			|| type.equalsIgnoreCase("java.lang.Float")
			|| type.equalsIgnoreCase("int")
			|| type.equalsIgnoreCase("java.lang.Integer")
			|| type.equalsIgnoreCase("long")
			|| type.equalsIgnoreCase("java.lang.Long")
			|| type.equalsIgnoreCase("short")
			|| type.equalsIgnoreCase("java.lang.Short")
			|| type.equalsIgnoreCase("java.math.BigDecimal")
			|| type.equalsIgnoreCase("java.util.GregorianCalendar")
			|| type.equalsIgnoreCase("java.util.Date"))) {
			return false;
		} else {
			return true;
		}
	}
	private boolean isPrimitiveOrStringType(String type) {
		// Same list as isPrimitiveType plus "java.lang.String" and bare "String"; ignoring case
		// means "INT" also matches.
		if (!(type.equalsIgnoreCase("boolean")
			|| type.equalsIgnoreCase("java.lang.Boolean")
			|| type.equalsIgnoreCase("byte")
			|| type.equalsIgnoreCase("java.lang.Byte")
			|| type.equalsIgnoreCase("double")
			|| type.equalsIgnoreCase("java.lang.Double")
			|| type.equalsIgnoreCase("float")
			|| type.equalsIgnoreCase("java.lang.Float")
			|| type.equalsIgnoreCase("int")
			|| type.equalsIgnoreCase("java.lang.Integer")
			|| type.equalsIgnoreCase("long")
			|| type.equalsIgnoreCase("java.lang.Long")
			|| type.equalsIgnoreCase("short")
			|| type.equalsIgnoreCase("java.lang.Short")
			|| type.equalsIgnoreCase("java.lang.String")
			|| type.equalsIgnoreCase("String")
			|| type.equalsIgnoreCase("java.math.BigDecimal")
			|| type.equalsIgnoreCase("java.util.GregorianCalendar")
			|| type.equalsIgnoreCase("java.util.Date"))) {
			return false;
		} else {
			return true;
		}
	}
	private String getInputEncoding(String method) {
		// Input encoding for one signature, read from the provider element found from isdElement.
		String inputStyle =
			ProviderElement.getProviderElement(isdElement).getInputEncoding(method);
		return inputStyle;
	}
	private String getOutputEncoding(String method) {
		String outputStyle;
		// Output encoding for one signature, read from the same provider element as the input
		// encoding.
		outputStyle = ProviderElement.getProviderElement(isdElement).getOutputEncoding(method);
		return outputStyle;
	}
	private boolean noSerializersExist(String javaType) {
		// Scans the ISD element's maps for the type, ignoring case, and returns false once any
		// matching map has a non-blank serializer and deserializer. A map whose deserializer is
		// only spaces does not count, and a mapping with no maps gives true.
		boolean not_exist = true;
		MappingElement map = MappingElement.getMappingElement(isdElement);
		for (Enumeration e = map.getMaps(); e.hasMoreElements();) {
			MapElement m = (MapElement) e.nextElement();
			if (javaType.equalsIgnoreCase(m.getJavaType())) {
				String ser = m.getSerializer();
				String dser = m.getDeserializer();
				if (ser != null && dser != null)
					if (ser.trim().length() > 0 && dser.trim().length() > 0) {
						not_exist = false;
					}
			}
		}
		return not_exist;
	}

	private void createEJBSkeleton() throws Exception {

		try {
			// Runs the create commands in sequence on one shared model resource set: the binding
			// command writes an EJB binding into the "-EJB.wsdl" file from the service WSDL
			// document, the port command adds service and port to the same file, an optional
			// format binding follows when type mappings exist, and the implementation command
			// generates into the EJB project. Resources are saved only after every create step has
			// returned.
			fProgressMonitor.subTask(
				WebServiceConsumptionPlugin.getMessage(
					"%PROGRESS_INFO_SKELETON_GEN"));

			ServiceModelResourceSet modelResourceSet = new ServiceModelResourceSet();
			String beanName = fClass;
			IWorkspaceRoot wroot = ResourceUtils.getWorkspaceRoot();
			IFile fieldImplementationFile =
				wroot.getFile(new Path(fWse.getWSDLServicePathname()));
			IResource webModuleRoot =
				ResourceUtils.getWebModuleServerRoot(fWse.getServiceProject());
			IFile bindingFile =
				wroot.getFile(
					webModuleRoot.getFullPath().append(
						new Path("wsdl/" + beanName + EJB_BINDING_EXT)));
			String fieldImplementationServiceName = fWse.getWSDLServiceElementName();
			String fieldImplementationPortName = fWse.getWSDLPortElementName();
			// With package "com.acme" and bean "Foo", the data gives home "com.acme.FooHome",
			// remote "com.acme.Foo", bean class "com.acme.FooBean" and JNDI name
			// "com/acme/FooHome".
			String packageBeanName =
				fSkeletonPackagePathname.length() == 0
					? beanName
					: (fSkeletonPackagePathname
						+ "."
						+ beanName);
			Map extensionData = new HashMap();
			extensionData.put("binding.ejb.ejbName", beanName);
			extensionData.put("binding.ejb.homeName", packageBeanName + "Home");
			extensionData.put("binding.ejb.remoteName", packageBeanName);
			extensionData.put("binding.ejb.className", packageBeanName + "Bean");
			extensionData.put(
				"binding.ejb.jndiName",
				packageBeanName.replace('.', '/') + "Home");

			// The project must exist before the implementation command runs, since it is passed as
			// that command's container.
			IProject ejbProject = createEJBProject();

			Log.write(this, "createEJBSkeleton", 1, "beanName = " + beanName);
			Log.write(
				this,
				"createEJBSkeleton",
				1,
				"fieldImplementationFile = " + fieldImplementationFile);
			Log.write(
				this,
				"createEJBSkeleton",
				1,
				"fieldImplementationFile = " + bindingFile);
			Log.write(
				this,
				"createEJBSkeleton",
				1,
				"fieldImplementationServiceName = " + fieldImplementationServiceName);
			Log.write(
				this,
				"createEJBSkeleton",
				1,
				"fieldImplementationPortName = " + fieldImplementationPortName);
			Log.write(
				this,
				"createEJBSkeleton",
				1,
				"packageBeanName = " + packageBeanName);
			Log.write(this, "createEJBSkeleton", 1, "ejbProject = " + ejbProject);

			String generatorId = EJB_EXTENSION_ID;
			// Cuts ".codegen" off the generator id to get the component extension id for the
			// binding and port commands.
			String generatorVersionId =
				EJB_EXTENSION_ID.substring(0, EJB_EXTENSION_ID.indexOf(".codegen"));
			String interfaceLocation = null;
			String interfaceName = null;
			String javaEndpointName = null;
			String fEndpointPropertyValue = null;

			IServiceResourceExecutableExtension componentExtension =
				ServiceImplementationExtensionFactory
					.getInstance().createServiceComponentExtension(
					generatorVersionId);

			IServiceBindingCreateCommand bindingCommand =
				(IServiceBindingCreateCommand) componentExtension
					.createCommand(IServiceBindingCreateCommand.class);

			bindingCommand.setModelResourceSet(modelResourceSet);
			bindingCommand.setBindingFile(bindingFile);
			bindingCommand.setInterfaceFile(fieldImplementationFile);
			bindingCommand.setBindingName(null);
			bindingCommand.setInterfaceName(beanName);
			bindingCommand.setExtensionData(extensionData);

			// The binding name is read back with getBindingName after this call and handed to the
			// port and format commands.
			bindingCommand.createResource(getProgressMonitor());

			IServicePortCreateCommand portCommand =
				(IServicePortCreateCommand) componentExtension
					.createCommand(IServicePortCreateCommand.class);
			portCommand.setModelResourceSet(modelResourceSet);
			portCommand.setServiceFile(bindingFile);
			portCommand.setBindingFile(bindingFile);
			portCommand.setBindingName(bindingCommand.getBindingName());
			portCommand.setServiceName(fieldImplementationServiceName);
			portCommand.setPortName(fieldImplementationPortName);
			portCommand.setExtensionData(extensionData);
			portCommand.createResource(getProgressMonitor());

			IServiceBindingCreateCommand bindingFormatCommand = null;

			// The format binding is created only when the binding command reports type mappings;
			// it receives their style, encoding and the mappings themselves.
			if (bindingCommand.getTypeMappings() != null) {
				IServiceResourceExecutableExtension bindingExt =
					(IServiceResourceExecutableExtension) ServiceBindingExtensionFactory.getInstance().createBindingExtension(
						"com.ibm.etools.ctc.binding.format");
				bindingFormatCommand =
					(IServiceBindingCreateCommand) bindingExt.createCommand(
						IServiceBindingCreateCommand.class);

				bindingFormatCommand.setModelResourceSet(modelResourceSet);
				bindingFormatCommand.setBindingFile(bindingFile);
				bindingFormatCommand.setInterfaceFile(fieldImplementationFile);
				bindingFormatCommand.setInterfaceName(beanName);

				bindingFormatCommand.setBindingName(bindingCommand.getBindingName());

				Map formatExtensionData = new HashMap();
				formatExtensionData.put(
					"binding.format.style",
					bindingCommand.getTypeFormatStyle());
				formatExtensionData.put(
					"binding.format.encoding",
					bindingCommand.getTypeFormatEncoding());
				formatExtensionData.put(
					"binding.format.typeMappings",
					bindingCommand.getTypeMappings());
				bindingFormatCommand.setExtensionData(formatExtensionData);

				bindingFormatCommand.createResource(getProgressMonitor());
			}
			// The implementation command comes from the full generator id, unlike the binding and
			// port commands.
			IServiceImplementationCreateCommand command =
				(IServiceImplementationCreateCommand) ((IServiceResourceExecutableExtension) ServiceImplementationExtensionFactory
					.getInstance()
					.createServiceComponentExtension(generatorId)).createCommand(
					IServiceImplementationCreateCommand.class);

			command.setModelResourceSet(modelResourceSet);
			command.setServiceFile(bindingFile);
			// Service and port names are taken from the port command so the implementation matches
			// what was written to the binding file.
			command.setServiceName(
				portCommand != null
					? portCommand.getServiceName()
					: fieldImplementationServiceName);
			command.setPortName(
				portCommand != null
					? portCommand.getPortName()
					: fieldImplementationPortName);
			command.setContainer(ejbProject);
			command.setGenerateTypeHelpers(true);
			command.setExtensionData(extensionData);
			command.createResource(getProgressMonitor());

			// save all loaded resources
			if (bindingCommand != null)
				((IServiceResourceCreateCommand) bindingCommand).saveResource(getProgressMonitor());
			if (portCommand != null)
				((IServiceResourceCreateCommand) portCommand).saveResource(getProgressMonitor());
			if (command != null)
				((IServiceResourceCreateCommand) command).saveResource(getProgressMonitor());
		} catch (Exception e) {
			// Logged here and rethrown so execute reports it as a skeleton generation error.
			Log.write(this, "createEJBSkeleton", 4, e);
			throw e;
		}

	}

	/**
	 * Create the EJB project if it does not already exist.
	 */
	private IProject createEJBProject() {
		// An existing project with the configured EJB name is reused. Otherwise it is created with
		// the first EAR project of the web project as its referenced EAR, and the project is read
		// from the project info after the operation runs.
		IProject webProject = fWse.getServiceProject();
		String ejbName = fWse.getEJBProjectName();
		IProject ejbProject = null;
		IResource project = J2EEPlugin.getWorkspace().getRoot().getProject(ejbName);
		if (project.exists())
			ejbProject = (IProject) project;
		else {
			EJBProjectInfo projInfo = new EJBProjectInfo();
			projInfo.setProjectName(ejbName);
			HeadlessJ2EEOperation projCreationOp =
				new EJBProjectCreationOperation(projInfo);
			IProject applicationProject =
				J2EEUtils.getEARProjects(webProject)[0].getProject();
			if (applicationProject != null)
				((J2EEProjectCreationOperation) projCreationOp).setReferencedEARProject(applicationProject);
			// Creation failures are only logged; the returned project is whatever the project info
			// holds afterwards.
			try {
				projCreationOp.run(new NullProgressMonitor());
			} catch (InvocationTargetException e) {
				Logger.getLogger().logError(e);
			} catch (InterruptedException e) {
				Logger.getLogger().logError(e);
			}
			ejbProject = projInfo.getProject();
		}
		return ejbProject;
	}

	// Build the location URI of the imported binding document.
	private String computeLocationURI(URI binding) {
		// Turns the binding document URI into the import location. A platform or file URI inside a
		// workspace project becomes its server URL. When absolute URIs are off and the URL lies
		// under the web project's URL, it is made relative to the WSDL URL. A remaining
		// "platform:" URL is resolved through Platform.resolve, and on IOException it stays as it
		// was.
		boolean useAbsoluteLocationURI =
			WebServicePlugin.getInstance().getCodeGenerationContext().isUseAbsoluteLocationURI();
		String bindingURL = binding.toString();
		Log.write(
			this,
			"computeLocationURI",
			1,
			"binding URI = "
				+ bindingURL
				+ " protocol = "
				+ binding.getProtocol()
				+ " useAbsoluteLocationURI = "
				+ useAbsoluteLocationURI);
		String toModel = null;
		if ("platform".equals(binding.getProtocol())
			|| "file".equals(binding.getProtocol())) {
			String filename = binding.getFile();
			// Strips the "/resource" prefix so "platform:/resource/Proj/wsdl/B.wsdl" yields the
			// workspace path "/Proj/wsdl/B.wsdl".
			if ("platform".equals(binding.getProtocol())
				&& filename.startsWith("/resource/")) {
				filename = filename.substring("/resource".length());
			}
			Path bindingLocation = new Path(filename);
			if (ResourceUtils.getProjectOf(bindingLocation) != null) {
				toModel =
					ResourceUtils.getURLFromPath(
						bindingLocation,
						fWse.getServiceServerTypeID(),
						fWse.getServiceExistingServer());
			}

			if (toModel != null) {
				bindingURL = toModel;
			}
		}

		if (useAbsoluteLocationURI == false) {
			String projectURL = ResourceUtils.getWebProjectURL(fWse.getServiceProject(), fWse.getServiceServerTypeID(), fWse.getServiceExistingServer());
			Log.write(this, "computeLocationURI", 1, "Project URL = " + projectURL);

			// Only URLs under the web project's URL are made relative; others keep their full
			// form.
			if (projectURL != null && bindingURL.startsWith(projectURL)) {
				bindingURL = computeRelativePath(fWse.getWSDLURL(), bindingURL);
			}
		}

		if (bindingURL.startsWith("platform:")) {
			try {
				bindingURL = Platform.resolve(new URL(bindingURL)).toString();
			} catch (IOException e) {
			}
		}
		Log.write(this, "computeLocationURI", 1, "computed location URI = " + bindingURL);
		return bindingURL;
	}
	private String computeRelativePath(String fromPath, String toRelativePath) {

		Log.write(this, "computeRelativePath", 1, "Base Path = " + fromPath +
		"new path = " + toRelativePath);

		IPath computedRelPath;
		// The device is cleared on the target so the result carries no scheme. Shared leading
		// segments are dropped and one ".." is added for each remaining base folder, leaving out
		// the base's last segment because it is the file name. Base segments [host, Proj, wsdl,
		// Svc.wsdl] and target [host, Proj, bind, B.wsdl] share 2, giving "../bind/B.wsdl"; a
		// target [host, Proj, wsdl, B.wsdl] gives "B.wsdl".
		IPath toPathValue = (new Path(toRelativePath)).setDevice("");
		IPath fromPathValue = new Path(fromPath);

		int matchingIndex = toPathValue.matchingFirstSegments(fromPathValue);
		computedRelPath = toPathValue.removeFirstSegments(matchingIndex);

		for (int i = fromPathValue.segmentCount() - 1; i > matchingIndex; i--) {
			computedRelPath = new Path("..").append(computedRelPath);
		}

		Log.write(this, "computeRelativePath", 1, "relativePath = " + computedRelPath.toString());

		return computedRelPath.toString();
	}
}
