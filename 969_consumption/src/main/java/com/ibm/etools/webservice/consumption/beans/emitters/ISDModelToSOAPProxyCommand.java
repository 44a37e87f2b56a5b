/*
 * Generates the Java source of a client proxy class that calls a SOAP service through the Apache
 * SOAP runtime. execute reads the asynchronous and security flags from the web service element,
 * then walkTheModel copies the service id, operation signatures, per-operation tables and type
 * maps from the deployment model into fields. prepareOutputStream opens a buffered writer on the
 * proxy file in the workspace, and writeFile writes the class text through it: one method, or a
 * pair of methods, per operation, then a createCall method that registers type mappings. The
 * fields are shared state between these steps, so walkTheModel and prepareOutputStream must both
 * run before writeFile. Exceptions are logged and reported to the status monitor as error statuses
 * instead of being thrown to the caller.
 */
package com.ibm.etools.webservice.consumption.beans.emitters;

import com.ibm.etools.webservice.command.ProgressCommand;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.StringUtils;
import com.ibm.etools.webservice.consumption.beans.models.BindingInfo;
import com.ibm.etools.webservice.consumption.beans.models.QName;
import com.ibm.etools.webservice.consumption.command.common.CopyWebSphereSoapCommand;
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
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.plugin.WebServicePlugin;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Class that generates the proxy file for client applications to consume the Web service. This
 * generated proxy uses the Apache SOAP runtime.
 */
public class ISDModelToSOAPProxyCommand extends ResourceTask {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	/**
	 * Message key, resolved through WebServiceConsumptionPlugin.getMessage in both constructors,
	 * for the task description.
	 */
	private static String DESCRIPTION = "%TASK_DESC_PROXY_FILE_GEN";
	/**
	 * Message key, resolved the same way, for the task label.
	 */
	private static String LABEL = "%TASK_LABEL_PROXY_FILE_GEN";
	/**
	 * Fully qualified DOM element type name. Parameter and return types equal to it are passed to
	 * the "_" methods unchanged, and it is written as the Parameter class for literal bean
	 * arguments.
	 */
	private static final String DOM_ELEMENT = "org.w3c.dom.Element";

	/**
	 * Writer for the generated proxy file. prepareOutputStream assigns it and writeFile closes it
	 * after the last closing brace, so it is null until prepareOutputStream has succeeded.
	 */
	private BufferedWriter bw;
	/**
	 * Service id captured by processServiceElement, written as the targetObjectURI of an operation
	 * that has no SOAP body namespace of its own.
	 */
	private String fId;
	/**
	 * Endpoint written into the generated stringURL field; execute sets it from the service
	 * element when skeleton code generation is on and from the binding otherwise.
	 */
	private String fUrl;
	/**
	 * Operation signatures separated by whitespace; each token is the key used to look up that
	 * operation in the Hashtables below.
	 */
	private String fMethods;
	/**
	 * Return types captured from the provider element alongside the other per-operation data.
	 */
	private String fReturnTypes;
	/**
	 * Maps an operation signature to a Vector of type names in which index 0 is the return type
	 * and indexes 1 and up are the parameters, in step with fParamNames.
	 */
	private Hashtable fParamTypes;
	/**
	 * Maps an operation signature to a Vector of parameter names indexed like fParamTypes; its
	 * size sets how many entries writeFile reads for that operation.
	 */
	private Hashtable fParamNames;
	/**
	 * Maps an operation signature to a Vector of qualified names of the form namespace:local,
	 * indexed like the parameters; it may be null when the provider supplies none.
	 */
	private Hashtable fParamQNames;
	/**
	 * Per-operation SOAP body namespace, preferred over fId as the target object URI.
	 */
	private Hashtable fSoapBodyNamespaceURI;
	/**
	 * Per-operation SOAPAction value; operations without an entry get an empty SOAPAction string.
	 */
	private Hashtable fSoapActionURI;
	/**
	 * Per-operation style string; an entry here overrides the binding's document or rpc style.
	 */
	private Hashtable fSoapOperationStyle;
	/**
	 * This array and the five that follow run in parallel, one slot per type map.
	 * processMapElement fills slots 0 to fNumberOfMaps - 1 and writeMappingEntryFor reads them.
	 */
	private String[] fEncodingStyle;
	private String[] fXmlns;
	private String[] fQname;
	private String[] fTypeName;
	private String[] fSerializer;
	private String[] fDeserializer;
	/**
	 * Set once any mapping element has been walked; it turns on type-mapping registration in the
	 * generated createCall.
	 */
	private boolean fHasMapping = false;
	/**
	 * When true, the generated accessors and operation methods mostly leave out the synchronized
	 * modifier.
	 */
	private boolean fIsAsync = false;
	/**
	 * Number of filled map slots, and also the index of the next free slot while processMapElement
	 * runs.
	 */
	private int fNumberOfMaps;
	/**
	 * When true, the generated proxy gets envelope editor imports, fields and accessors, and
	 * routes rpc calls through a filter transport.
	 */
	private boolean securityEnabled = false;
	/**
	 * File system location of the proxy project's web module server root, written into the
	 * generated constructor as the envelope editor home.
	 */
	private String envelopeEditorHomeDirectory;

	/**
	 * Basic constructor for the ISDModelToSOAPProxyCommand.
	 * 
	 */
	public ISDModelToSOAPProxyCommand() {
		super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
	}

	/**
	 * Constructor for ISDModelToSOAPProxyCommand that sets its Model to the one passed in.
	 */
	public ISDModelToSOAPProxyCommand(Model model) {
		super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
		// The model must be set before execute, which reads the web service, ISD, service and
		// provider elements from it.
		super.setModel(model);
	}

	public void redo() {
		// Redo regenerates the whole proxy file, re-reading the model and refilling every field.
		execute();
	}

	/**
	 * @return boolean always <i>false</i>, this command has no command-line form.
	 */
	public boolean hasCommandLine() {
		// Paired with writeCommandLine below, which writes nothing.
		return false;
	}

	/**
	 * Allows to output the command line for this command. Writes nothing.
	 * 
	 * @param outputStream
	 *            java.io.OutputStream
	 */
	public void writeCommandLine(java.io.OutputStream outputStream) {
	}

	/**
	 * Evokes the methods for generating the proxy class for SOAP scenarios with the runtime used
	 * being the Apache SOAP runtime. It invokes the walkTheModel method and uses Model-based
	 * clases/methods to get information for the processISDElement, processServiceElement,
	 * processProviderElement and various other methods for information for client proxy
	 * generation.
	 * 
	 */
	public void execute() {
		// Steps run in a fixed order: read the flags, prepare the security resources, walk the
		// model, adjust the binding flags, then open and write the file. Any exception stops the
		// run and is reported as an error status.
		try {
			WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(getModel());
			ISDElement isdElement = ISDElement.getISDElement(getModel());

			// generate the async methods if so indicated
			fIsAsync = webServiceElement.isProxyAsynchronous();

			// The security flag decides whether a copy step runs first and whether the envelope
			// editor code is written into the proxy.
			securityEnabled = webServiceElement.isWebServiceSecured();

			if (securityEnabled) {
				// Runs synchronously with this task's model and monitors before any proxy text is
				// written.
				CopyWebSphereSoapCommand copywebspheresoapcommand = new CopyWebSphereSoapCommand(true);
				copywebspheresoapcommand.setModel(getModel());
				copywebspheresoapcommand.setProgressMonitor(getProgressMonitor());
				copywebspheresoapcommand.setStatusMonitor(getStatusMonitor());
				copywebspheresoapcommand.execute();
				// The proxy project's web module server root is resolved to a workspace resource
				// so that its file system location can be read.
				IResource iresource = ResourceUtils.findResource(ResourceUtils.getWebModuleServerRoot(webServiceElement.getProxyProject()).getFullPath());
				IPath ipath = iresource.getLocation();
				// getLocation gives null when the resource has no local file system location;
				// generation then stops with an error status and no proxy file is opened.
				if (ipath == null) {
					getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROXY_FILE_GEN"), null));
					return;
				}

				envelopeEditorHomeDirectory = ipath.toString();
			}

			// walk the ISD Model if there are Java bindings enabled
			BindingInfo soapBinding = webServiceElement.getSOAPBinding();
			// The model is walked only when a SOAP binding exists and has code generation on;
			// otherwise the fields keep their earlier values.
			if (soapBinding != null && soapBinding.codeGenEnabled()) {
				walkTheModel();
			}

			// the sample and test tasks have to be turned off if the skeleton codegen task is turned off
			Enumeration bindings = webServiceElement.getBindings();
			// Each binding with code generation turned off also has its sample and test client
			// generation turned off, so later tasks skip them.
			while (bindings.hasMoreElements()) {
				BindingInfo binding = (BindingInfo) bindings.nextElement();
				if (!binding.codeGenEnabled()) {
					binding.setSampleCodegenEnabled(false);
					binding.setTestClientEnabled(false);
				}
			}

			// need to do a recheck to see if codegen is enabled
			soapBinding = webServiceElement.getSOAPBinding();
			if (soapBinding != null && soapBinding.codeGenEnabled()) {

				// get Url from deployment descriptor for ISD and
				// mapping bindings for SOAP, otherwise the one from the
				// wsdl
				if (soapBinding.isSkeletonCodegenEnabled())
					fUrl = ServiceElement.getServiceElement(isdElement).getUrl();
				else
					fUrl = soapBinding.getURL();

				// prepareOutputStream reports failures instead of throwing, so isSuccessful is
				// checked to keep writeFile from running without an open writer.
				prepareOutputStream(soapBinding);
				if (!isSuccessful())
					return;

				// Writes the complete class and closes the writer.
				writeFile(soapBinding);

			}

		} catch (Exception exception) {
			// Both the message and the exception are logged before the error status is reported;
			// nothing is rethrown to the caller.
			Log.write(this, "execute", 4, "Error in generating client SOAP proxy file.");
			Log.write(this, "execute", 4, exception);
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROXY_FILE_GEN"), exception));
		}
	}

	/**
	 * Constructs an IFile for the SOAP proxy file, and then prepare an output stream for this file.
	 * 
	 */
	public void prepareOutputStream(BindingInfo currentSOAPBinding) {
		// Joins the binding's proxy folder path and its package-and-class path with a slash; for
		// example folder /Proj/src and path com/x/FooProxy.java give
		// /Proj/src/com/x/FooProxy.java.
		try {
			String proxyFileName = null;
			proxyFileName = currentSOAPBinding.getProxyFolderPathName() + "/" + currentSOAPBinding.getProxyPackageAndClassPath();

			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			// getFile only builds a handle from the workspace-relative path, so the file does not
			// need to exist yet.
			IFile newProxyFile = workspaceRoot.getFile(new Path(proxyFileName));

			// The stream is opened through ResourceUtils with the resource context and both
			// monitors. OutputStreamWriter is built without a charset, so the text uses the
			// platform default encoding.
			OutputStream outputStream = ResourceUtils.newFileOutputStream(getResourceContext(), newProxyFile, getProgressMonitor(), getStatusMonitor());
			bw = new BufferedWriter(new OutputStreamWriter(outputStream));
		} catch (Exception exception) {
			Log.write(this, "prepareOutputStream", 4, exception);
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROXY_FILE_GEN"), exception));
		}
	}

	/**
	 * Writes the entire proxy java class from the information gathered from the ISD Model.
	 * 
	 */
	public void writeFile(BindingInfo currentSOAPBinding) {
		try {
			// The package path name and base name give the generated package statement and class
			// name. An empty package name writes no package statement, which leaves the class in
			// the default package.
			String packagePathName = currentSOAPBinding.getProxyPackagePathName();
			String baseName = currentSOAPBinding.getProxyBaseName();
			if (packagePathName.length() != 0) {
				bw.write("package " + packagePathName + ";");
				bw.newLine();
				bw.newLine();
			}

			// The fixed imports cover URL handling, collections, DOM and the Apache SOAP encoding,
			// rpc, messaging and HTTP transport packages used by the generated code.
			bw.write("import java.net.*;");
			bw.newLine();
			bw.write("import java.util.*;");
			bw.newLine();
			bw.write("import org.w3c.dom.*;");
			bw.newLine();
			bw.write("import org.apache.soap.*;");
			bw.newLine();
			bw.write("import org.apache.soap.encoding.*;");
			bw.newLine();
			bw.write("import org.apache.soap.encoding.soapenc.*;");
			bw.newLine();
			bw.write("import org.apache.soap.rpc.*;");
			bw.newLine();
			bw.write("import org.apache.soap.util.xml.*;");
			bw.newLine();
			bw.write("import org.apache.soap.messaging.*;");
			bw.newLine();
			bw.write("import org.apache.soap.transport.http.*;");
			bw.newLine();

			// These extra imports are needed only by the envelope editor and filter transport code
			// written when security is enabled.
			if (securityEnabled) {
				bw.write("import org.apache.soap.transport.FilterTransport;");
				bw.newLine();
				bw.write("import org.xml.sax.InputSource;");
				bw.newLine();
				bw.write("import com.ibm.xml.soap.transport.PluggableEnvelopeEditor;");
				bw.newLine();
			}
			bw.newLine();

			bw.write("public class " + baseName);
			bw.newLine();
			bw.write("{");
			bw.newLine();
			bw.write("  private Call call;");
			bw.newLine();
			bw.write("  private URL url = null;");
			bw.newLine();
			// fUrl is written as the default endpoint between quotes; a later setEndPoint call on
			// the proxy takes precedence over it, because getURL returns url whenever it is
			// already set.
			bw.write("  private String stringURL = \"" + fUrl + "\";");
			bw.newLine();
			// Holds the reflective handle to setTcpNoDelay, which createCall uses when it is
			// present.
			bw.write("  private java.lang.reflect.Method setTcpNoDelayMethod;");
			bw.newLine();

			if (securityEnabled) {
				bw.write("  private String envelopeEditorConfigURL = null;");
				bw.newLine();
				bw.write("  private String envelopeEditorHomeDirectory = null;");
				bw.newLine();
			}

			bw.newLine();

			bw.write("  public " + baseName + "()");
			bw.newLine();
			bw.write("  {");
			bw.newLine();

			if (securityEnabled) {
				bw.write("    this.envelopeEditorConfigURL = \"file:///" + envelopeEditorHomeDirectory + "/conf/cl-editor-config.xml\";");
				bw.newLine();
				bw.write("    this.envelopeEditorHomeDirectory = \"" + envelopeEditorHomeDirectory + "\";");
				bw.newLine();
			}

			bw.write("    try");
			bw.newLine();
			bw.write("    {");
			bw.newLine();
			// The generated constructor looks up setTcpNoDelay by reflection and ignores any
			// exception, so the field stays null when SOAPHTTPConnection has no such method and
			// createCall skips the call.
			bw.write("      setTcpNoDelayMethod = SOAPHTTPConnection.class.getMethod(\"setTcpNoDelay\", new Class[]{Boolean.class});");
			bw.newLine();
			bw.write("    }");
			bw.newLine();
			bw.write("    catch (Exception e)");
			bw.newLine();
			bw.write("    {");
			bw.newLine();
			bw.write("    }");
			bw.newLine();
			// One Call object is created in the constructor and reused by every rpc-style
			// operation, which is why the synchronous variants of the methods are synchronized.
			bw.write("    call = createCall();");
			bw.newLine();
			bw.write("  }");
			bw.newLine();
			bw.newLine();

			// generate synchronized if Async is not requested
			if (fIsAsync)
				bw.write("  public void setEndPoint(URL url)");
			else
				bw.write("  public synchronized void setEndPoint(URL url)");
			bw.newLine();
			bw.write("  {");
			bw.newLine();
			bw.write("    this.url = url;");
			bw.newLine();
			bw.write("  }");
			bw.newLine();
			bw.newLine();

			// generate synchronized if Async is not requested
			if (fIsAsync)
				bw.write("  public URL getEndPoint() throws MalformedURLException");
			else
				bw.write("  public synchronized URL getEndPoint() throws MalformedURLException");
			bw.newLine();
			bw.write("  {");
			bw.newLine();
			bw.write("    return getURL();");
			bw.newLine();
			bw.write("  }");
			bw.newLine();
			bw.newLine();
			// The generated getURL parses stringURL lazily and caches the result; with an empty
			// stringURL and no endpoint set it returns null, and each operation then throws a
			// client SOAPException.
			bw.write("  private URL getURL() throws MalformedURLException");
			bw.newLine();
			bw.write("  {");
			bw.newLine();
			bw.write("    if (url == null && stringURL != null && stringURL.length() > 0)");
			bw.newLine();
			bw.write("    {");
			bw.newLine();
			bw.write("      url = new URL(stringURL);");
			bw.newLine();
			bw.write("    }");
			bw.newLine();
			bw.write("    return url;");
			bw.newLine();
			bw.write("  }");
			bw.newLine();
			bw.newLine();

			// The four envelope editor accessors are written only when security is enabled; their
			// synchronized modifier depends on fIsAsync in the same way as the endpoint accessors.
			if (securityEnabled) {
				if (fIsAsync)
					bw.write("  public synchronized void setEnvelopeEditorConfigURL(String envelopeEditorConfigURL)");
				else
					bw.write("  public synchronized void setEnvelopeEditorConfigURL(String envelopeEditorConfigURL)");
				bw.newLine();
				bw.write("  {");
				bw.newLine();
				bw.write("    this.envelopeEditorConfigURL = envelopeEditorConfigURL;");
				bw.newLine();
				bw.write("  }");
				bw.newLine();
				bw.newLine();

				if (fIsAsync)
					bw.write("  public String getEnvelopeEditorConfigURL()");
				else
					bw.write("  public synchronized String getEnvelopeEditorConfigURL()");
				bw.newLine();
				bw.write("  {");
				bw.newLine();
				bw.write("    return envelopeEditorConfigURL;");
				bw.newLine();
				bw.write("  }");
				bw.newLine();
				bw.newLine();

				if (fIsAsync)
					bw.write("  public void setEnvelopeEditorHomeDirectory(String envelopeEditorHomeDirectory)");
				else
					bw.write("  public synchronized void setEnvelopeEditorHomeDirectory(String envelopeEditorHomeDirectory)");
				bw.newLine();
				bw.write("  {");
				bw.newLine();
				bw.write("    this.envelopeEditorHomeDirectory = envelopeEditorHomeDirectory;");
				bw.newLine();
				bw.write("  }");
				bw.newLine();
				bw.newLine();

				if (fIsAsync)
					bw.write("  public String getEnvelopeEditorHomeDirectory()");
				else
					bw.write("  public synchronized String getEnvelopeEditorHomeDirectory()");
				bw.newLine();
				bw.write("  {");
				bw.newLine();
				bw.write("    return envelopeEditorHomeDirectory;");
				bw.newLine();
				bw.write("  }");
				bw.newLine();
				bw.newLine();
			}

			// StringTokenizer with default delimiters splits on spaces, tabs and line breaks, so
			// each signature must contain none of them.
			StringTokenizer stringTokenizer1 = new StringTokenizer(fMethods);
			// Declared outside the loop and reassigned only when fParamQNames exists, so it may
			// hold a previous operation's vector, or null when the table has no entry for this
			// operation.
			Vector paramQNamesVector = new Vector();
			String currentOperation;
			boolean documentStyle;

			while (stringTokenizer1.hasMoreTokens()) {
				// each token is an operation signature
				currentOperation = stringTokenizer1.nextToken();

				// See if the operation is document or rpc style
				// op style takes precedence over the binding style
				// if the operation style is not specified, then use binding style
				boolean isOperationDocStyle = isOperationStyleDocument(currentOperation);
				// Records whether a style entry exists at all, so that an explicit rpc entry can
				// be told apart from no entry.
				boolean hasOperationStyle = hasOperationStyle(currentOperation);

				// Becomes true when the return type or any parameter is a complex bean that is
				// literal-XML encoded and has no serializer pair; this switches the operation to
				// an Element-based "_" method plus a delegating bean method.
				boolean useParameterWithElement = false;
				boolean useParameterWithElement_ = true;//flip this to false to disable the _ method signature convention
				
				// Input and output encodings are looked up per operation from the provider element
				// in the model rather than from the fields.
				String iEncodingStyle = getInputEncoding(currentOperation);
				String oEncodingStyle = getOutputEncoding(currentOperation);

				// The parameter-type vector is assumed to be at least as long as the
				// parameter-name vector, whose size sets the array lengths and every loop bound
				// below.
				Vector paramTypesVector = (Vector) fParamTypes.get(currentOperation);
				Vector paramNamesVector = (Vector) fParamNames.get(currentOperation);
				if (fParamQNames != null) {
					paramQNamesVector = (Vector) fParamQNames.get(currentOperation);
				}
				String paramTypesArray[] = new String[paramNamesVector.size()];
				String paramNamesArray[] = new String[paramNamesVector.size()];
				int i = 0;
				while (i < paramNamesVector.size()) {
					// store param data (string) in parallel arrays
					// because they are easier to manipulate later
					paramTypesArray[i] = (String) paramTypesVector.elementAt(i);
					paramNamesArray[i] = (String) paramNamesVector.elementAt(i);

					// a literal-encoded JavaBean without serializers (index 0 is the return type)
					// switches the operation to the "_" method convention
					if (i == 0) {
						// The return slot is tested against the output encoding and parameter
						// slots against the input encoding. For example, a return type com.x.Bean
						// with output encoding literalxml and no map holding both a serializer and
						// a deserializer sets the flag.
						if (!isPrimitiveOrStringType(paramTypesArray[0]) && !paramTypesArray[0].equals(DOM_ELEMENT) && oEncodingStyle.equals("http://xml.apache.org/xml-soap/literalxml") && noSerializersExist(paramTypesArray[0])) {
							useParameterWithElement = true;
						}
					}

					else {
						if (!isPrimitiveOrStringType(paramTypesArray[i]) && !paramTypesArray[i].equals(DOM_ELEMENT) && iEncodingStyle.equals("http://xml.apache.org/xml-soap/literalxml") && noSerializersExist(paramTypesArray[i])) {
							useParameterWithElement = true;
						}
					}

					i++;
				}
				// In the "_" form a void return stays void, primitives, wrappers and strings keep
				// their type, and any other type becomes org.w3c.dom.Element. For example, a
				// synchronous Bean get(Bean b) yields public synchronized org.w3c.dom.Element
				// get_(org.w3c.dom.Element b).
				if (fIsAsync) {
					// JavaBean rule, add "_" to async method name
					if (useParameterWithElement && useParameterWithElement_) {
						if (paramTypesArray[0].equalsIgnoreCase("void")) {
							bw.write("  public void " + getJavaMethodNameFromSignature(currentOperation) + "_(");

						} else if (isPrimitiveOrStringType(paramTypesArray[0])) {
							bw.write("  public " + paramTypesArray[0] + " " + getJavaMethodNameFromSignature(currentOperation) + "_(");
						} else {
							bw.write("  public org.w3c.dom.Element " + getJavaMethodNameFromSignature(currentOperation) + "_(");
						}

					} // end rules to to append "_"
					else
						bw.write("  public " + paramTypesArray[0] + " " + getJavaMethodNameFromSignature(currentOperation) + "(");
				} else {
					// generate synchronized if Async is not requested
					// JavaBean rule, add "_" to method name
					if (useParameterWithElement && useParameterWithElement_) {
						if (paramTypesArray[0].equalsIgnoreCase("void")) {
							bw.write("  public synchronized void " + getJavaMethodNameFromSignature(currentOperation) + "_(");

						} else if (isPrimitiveOrStringType(paramTypesArray[0])) {
							bw.write("  public synchronized " + paramTypesArray[0] + " " + getJavaMethodNameFromSignature(currentOperation) + "_(");

						} else {
							bw.write("  public synchronized org.w3c.dom.Element " + getJavaMethodNameFromSignature(currentOperation) + "_(");
						}

					} else
						bw.write("  public synchronized " + paramTypesArray[0] + " " + getJavaMethodNameFromSignature(currentOperation) + "(");
				}

				// Parameters start at index 1 because index 0 holds the return type; a comma
				// follows each one except the last, so names a and b of type int give int a,int b.
				i = 1;
				while (i < paramNamesVector.size()) {
					// JavaBean params are passed as DOM Elements in the "_" method
					if (useParameterWithElement && useParameterWithElement_) {
						if (isPrimitiveOrStringType(paramTypesArray[i])){
							bw.write(paramTypesArray[i] + " " + StringUtils.javaIdentifierFor(paramNamesArray[i]));
						} else {
							bw.write("org.w3c.dom.Element " + StringUtils.javaIdentifierFor(paramNamesArray[i]));
						}
					} else
						bw.write(paramTypesArray[i] + " " + StringUtils.javaIdentifierFor(paramNamesArray[i]));
					if (i < paramNamesVector.size() - 1)
						bw.write(",");
					i++;
				}

				// Encoding URIs become Constants field names in the generated code; any other URI
				// becomes the bare identifier encoding.
				String oEncodingStyleURI = getEncodingAsConstant(oEncodingStyle);
				String iEncodingStyleURI = getEncodingAsConstant(iEncodingStyle);
				bw.write(") throws Exception");
				bw.newLine();
				bw.write("  {");
				bw.newLine();
				// The per-operation SOAP body namespace is used when present, otherwise the
				// service id.
				if ((fSoapBodyNamespaceURI != null) && (fSoapBodyNamespaceURI.get(currentOperation) != null))
					bw.write("    String targetObjectURI = \"" + ((String) fSoapBodyNamespaceURI.get(currentOperation)) + "\";");
				else
					bw.write("    String targetObjectURI = \"" + fId + "\";");
				bw.newLine();
				// An operation without a SOAPAction entry gets an empty SOAPAction string.
				if ((fSoapActionURI != null) && (fSoapActionURI.get(currentOperation) != null))
					bw.write("    String SOAPActionURI = \"" + ((String) fSoapActionURI.get(currentOperation)) + "\";");
				else
					bw.write("    String SOAPActionURI = \"\";");

				bw.newLine();
				bw.newLine();
				// The endpoint check is written before both the document and rpc bodies, so
				// neither sends a request without a URL.
				bw.write("    if(getURL() == null)");
				bw.newLine();
				bw.write("    {");
				bw.newLine();
				bw.write("      throw new SOAPException(Constants.FAULT_CODE_CLIENT,");
				bw.newLine();
				bw.write("      \"A URL must be specified via " + baseName + ".setEndPoint(URL).\");");
				bw.newLine();
				bw.write("    }");
				bw.newLine();
				bw.newLine();

				int j = 0;

				// operation style takes precedence over binding style.
				// If the operation style is not specified at all, then go with
				// the binding style
				if (hasOperationStyle && isOperationDocStyle) {
					documentStyle = true;
				} else if (hasOperationStyle && !isOperationDocStyle) {
					documentStyle = false;
				} else {
					// With no style entry for the operation, the binding decides; for example, a
					// document-style binding and no entry give a document-style body.
					documentStyle = currentSOAPBinding.isDocumentStyleBinding();
				}
				// The document-style body wraps the arguments as body entries of an Envelope,
				// sends it with Message, and for a non-void operation returns the first response
				// body entry cast to Element.
				if (documentStyle) {

					// Apache SOAP Doc/Literal messaging

					bw.write("    // create message envelope and body");
					bw.newLine();
					bw.write("    Envelope msgEnv = new Envelope();");
					bw.newLine();
					bw.write("    Body msgBody = new Body();");
					bw.newLine();
					bw.write("    Vector vect = new Vector();");
					bw.newLine();
					bw.newLine();

					// index 0 is the return type, so params start at 1
					for (i = 1; i < paramNamesVector.size(); i++) {
						// Arguments are added in declaration order, so the body entries match the
						// parameter order.
						bw.write("    vect.add(" + paramNamesArray[i] + ");");
						bw.newLine();
					}
					bw.write("    msgBody.setBodyEntries(vect);");
					bw.newLine();
					bw.write("    msgEnv.setBody(msgBody);");
					bw.newLine();
					bw.newLine();
					bw.write("    // create and send message");
					bw.newLine();
					bw.write("    Message msg = new Message();");
					bw.newLine();
					bw.write("    msg.send(getURL(),SOAPActionURI, msgEnv);");
					bw.newLine();
					bw.newLine();
					// A void operation sends the message and does not read any response envelope.
					if (!paramTypesArray[0].equalsIgnoreCase("void")) {
						bw.write("    // receive response envelope");
						bw.newLine();
						bw.write("    Envelope env = msg.receiveEnvelope();");
						bw.newLine();
						bw.write("    Body retbody = env.getBody();");
						bw.newLine();
						bw.write("    java.util.Vector v = retbody.getBodyEntries();");
						bw.newLine();
						bw.newLine();
						bw.write("    return (Element)v.firstElement();");
						bw.newLine();
					}
					// Only indentation is written here; the closing brace of the method follows
					// after the branch.
					bw.write("    ");
				} else { // if we are not document style, then go with
					// rpc/encoded

					bw.write("    call.setMethodName(\"" + getMethodNameFromSignature(currentOperation) + "\");");
					bw.newLine();
					bw.write("    call.setEncodingStyleURI(" + oEncodingStyleURI + ");");
					bw.newLine();
					bw.write("    call.setTargetObjectURI(targetObjectURI);");
					bw.newLine();
					bw.write("    Vector params = new Vector();");
					bw.newLine();

					j = 1;
					while (j < paramNamesVector.size()) {
						// Primitive parameters are boxed for Parameter; for example, int count
						// gives new Parameter("count", int.class, new Integer(count), enc).
						// Wrapper types such as java.lang.Integer fall through to the later
						// branches.
						if (paramTypesArray[j].equalsIgnoreCase("boolean")) {
							bw.write("    Parameter " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "Param = new Parameter(\"" + paramNamesArray[j] + "\", " + paramTypesArray[j] + ".class, new Boolean(" + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "), " + iEncodingStyleURI + ");");
						} else if (paramTypesArray[j].equalsIgnoreCase("byte")) {
							bw.write("    Parameter " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "Param = new Parameter(\"" + paramNamesArray[j] + "\", " + paramTypesArray[j] + ".class, new Byte(" + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "), " + iEncodingStyleURI + ");");
						} else if (paramTypesArray[j].equalsIgnoreCase("double")) {
							bw.write("    Parameter " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "Param = new Parameter(\"" + paramNamesArray[j] + "\", " + paramTypesArray[j] + ".class, new Double(" + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "), " + iEncodingStyleURI + ");");
						} else if (paramTypesArray[j].equalsIgnoreCase("float")) {
							bw.write("    Parameter " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "Param = new Parameter(\"" + paramNamesArray[j] + "\", " + paramTypesArray[j] + ".class, new Float(" + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "), " + iEncodingStyleURI + ");");
						} else if (paramTypesArray[j].equalsIgnoreCase("int")) {
							bw.write("    Parameter " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "Param = new Parameter(\"" + paramNamesArray[j] + "\", " + paramTypesArray[j] + ".class, new Integer(" + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "), " + iEncodingStyleURI + ");");
						} else if (paramTypesArray[j].equalsIgnoreCase("long")) {
							bw.write("    Parameter " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "Param = new Parameter(\"" + paramNamesArray[j] + "\", " + paramTypesArray[j] + ".class, new Long(" + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "), " + iEncodingStyleURI + ");");
						} else if (paramTypesArray[j].equalsIgnoreCase("short")) {
							bw.write("    Parameter " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "Param = new Parameter(\"" + paramNamesArray[j] + "\", " + paramTypesArray[j] + ".class, new Short(" + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "), " + iEncodingStyleURI + ");");
						} else if (useParameterWithElement == true && useParameterWithElement_ == true) {
							if (isPrimitiveOrStringType(paramTypesArray[j])){
								bw.write("    Parameter " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "Param = new Parameter(\"" + paramNamesArray[j] + "\", " + paramTypesArray[j] + ".class, " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + ", " + iEncodingStyleURI + ");");
							} else {
								bw.write("    Parameter " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "Param = new Parameter(\"" + paramNamesArray[j] + "\", " + DOM_ELEMENT + ".class, " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + ", " + iEncodingStyleURI + ");");
							}
						}
						else
							bw.write("    Parameter " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "Param = new Parameter(\"" + paramNamesArray[j] + "\", " + paramTypesArray[j] + ".class, " + StringUtils.javaIdentifierFor(paramNamesArray[j]) + ", " + iEncodingStyleURI + ");");
						bw.newLine();
						// Each Parameter variable is the parameter's Java identifier followed by
						// Param, and it is added to params in declaration order.
						bw.write("    params.addElement(" + StringUtils.javaIdentifierFor(paramNamesArray[j]) + "Param);");
						bw.newLine();
						j++;
					}
					bw.write("    call.setParams(params);");
					bw.newLine();

					// With security on, each rpc invocation builds an envelope editor from the
					// config URL and home directory and installs a filter transport wrapping a new
					// SOAPHTTPConnection on the shared call.
					if (securityEnabled) {
						bw.write("    PluggableEnvelopeEditor pluggableenvelopeeditor = new PluggableEnvelopeEditor(new InputSource(envelopeEditorConfigURL), envelopeEditorHomeDirectory);");
						bw.newLine();
						bw.write("    FilterTransport filtertransport = new FilterTransport(pluggableenvelopeeditor, new SOAPHTTPConnection());");
						bw.newLine();
						bw.write("    call.setSOAPTransport(filtertransport);");
						bw.newLine();
					}

					// The invocation uses getURL, so an endpoint set through setEndPoint takes
					// precedence over the built-in URL string.
					bw.write("    Response resp = call.invoke(getURL(), SOAPActionURI);");
					bw.newLine();

					bw.newLine();
					bw.write("    //Check the response.");
					bw.newLine();
					// A fault becomes a SOAPException carrying the fault code and fault string
					// from the response.
					bw.write("    if (resp.generatedFault())");
					bw.newLine();
					bw.write("    {");
					bw.newLine();
					bw.write("      Fault fault = resp.getFault();");
					bw.newLine();
					bw.write("      call.setFullTargetObjectURI(targetObjectURI);");
					bw.newLine();
					bw.write("      throw new SOAPException(fault.getFaultCode(), fault.getFaultString());");
					bw.newLine();
					bw.write("    }");
					bw.newLine();
					// Primitive returns are unboxed from their wrapper; for example, int gives
					// ((java.lang.Integer)refValue.getValue()).intValue(). Any other type is cast,
					// or becomes Element in the "_" form when it is not simple.
					if (!paramTypesArray[0].equalsIgnoreCase("void")) {
						bw.write("    else");
						bw.newLine();
						bw.write("    {");
						bw.newLine();
						bw.write("      Parameter refValue = resp.getReturnValue();");
						bw.newLine();
						if (paramTypesArray[0].equalsIgnoreCase("boolean")) {
							bw.write("      return ((java.lang.Boolean)refValue.getValue()).booleanValue();");
						} else if (paramTypesArray[0].equalsIgnoreCase("byte")) {
							bw.write("      return ((java.lang.Byte)refValue.getValue()).byteValue();");
						} else if (paramTypesArray[0].equalsIgnoreCase("double")) {
							bw.write("      return ((java.lang.Double)refValue.getValue()).doubleValue();");
						} else if (paramTypesArray[0].equalsIgnoreCase("float")) {
							bw.write("      return ((java.lang.Float)refValue.getValue()).floatValue();");
						} else if (paramTypesArray[0].equalsIgnoreCase("int")) {
							bw.write("      return ((java.lang.Integer)refValue.getValue()).intValue();");
						} else if (paramTypesArray[0].equalsIgnoreCase("long")) {
							bw.write("      return ((java.lang.Long)refValue.getValue()).longValue();");
						} else if (paramTypesArray[0].equalsIgnoreCase("short")) {
							bw.write("      return ((java.lang.Short)refValue.getValue()).shortValue();");

						} else if (useParameterWithElement == true && useParameterWithElement_ == true) {
							if (isPrimitiveOrStringType(paramTypesArray[0])){
								bw.write("      return ((" + paramTypesArray[0] + ")refValue.getValue());");
							}
							else
								bw.write("      return ((org.w3c.dom.Element)refValue.getValue());");
						} else
							bw.write("      return ((" + paramTypesArray[0] + ")refValue.getValue());");

						bw.newLine();
						bw.write("    }");
					}

				}
				// Closes the method body for both the document and the rpc branch.
				bw.newLine();
				bw.write("  }");

				bw.newLine();
				bw.newLine();

				int k = 0;

				// with the "_" convention, also generate the JavaBean method that delegates to it
				if (useParameterWithElement == true && useParameterWithElement_ == true) {
					// not synchronized if async is requested

					if (fIsAsync)
						bw.write("  public " + paramTypesArray[0] + " " + getJavaMethodNameFromSignature(currentOperation) + "(");
					else
						bw.write("  public synchronized " + paramTypesArray[0] + " " + getJavaMethodNameFromSignature(currentOperation) + "(");

					// The delegating method keeps the original Java types and calls the "_" method
					// after converting bean arguments.
					i = 1;
					while (i < paramNamesVector.size()) {
						bw.write(paramTypesArray[i] + " " + StringUtils.javaIdentifierFor(paramNamesArray[i]));
						if (i < paramNamesVector.size() - 1)
							bw.write(",");
						i++;
					}
					bw.write(") throws Exception");
					bw.newLine();
					bw.write("  {");
					bw.newLine();
					// Collects the argument list for the "_" call; simple and Element arguments
					// pass as they are, and bean arguments pass as their name followed by an
					// underscore.
					String reciever = new String();
					i = 1;

					while (i < paramNamesVector.size()) {
						// only Doc/lit uses the QualifiedName when creating the reciever element
						if (isPrimitiveOrStringType(paramTypesArray[i]) || (paramTypesArray[i].equals(DOM_ELEMENT)))
							reciever = reciever.concat(StringUtils.javaIdentifierFor(paramNamesArray[i]) + ", ");

						else {
							// Before conversion, a document-style bean gets its element renamed
							// through the generated changeLocalName and changeNamespaceURI calls.
							if (documentStyle) {
								if (paramQNamesVector != null) {
									String cmpQName = (String) paramQNamesVector.elementAt(i);
									String nsValue = "";
									String shortName = "";

									// The split is at the last colon, so urn:x:Order gives
									// namespace urn:x and local name Order; a name without a colon
									// gives an empty namespace.
									int colonPos = cmpQName.lastIndexOf(':');
									if (colonPos != -1) {
										shortName = cmpQName.substring(colonPos + 1, cmpQName.length());
										nsValue = cmpQName.substring(0, colonPos);
									}
									// Didn't find ':', so there is no namespace
									else {
										shortName = cmpQName;
									}

									// create a new QName to hold the short name and namespace value
									QName modQName = new QName(nsValue, shortName);

									bw.write("    " + StringUtils.javaIdentifierFor(paramNamesArray[i]) + ".changeLocalName(\"" + modQName.getShortname() + "\");");
									bw.newLine();
									bw.write("    " + StringUtils.javaIdentifierFor(paramNamesArray[i]) + ".changeNamespaceURI(\"" + modQName.getNamespace() + "\");");
									bw.newLine();
								} else {

									// use param name from java bean
									bw.write("    " + StringUtils.javaIdentifierFor(paramNamesArray[i]) + ".changeLocalName(\"" + getMethodNameFromSignature(currentOperation) + "\");");
									bw.newLine();
									bw.write("    " + StringUtils.javaIdentifierFor(paramNamesArray[i]) + ".changeNamespaceURI(\"" + fXmlns[i] + "\");");
									bw.newLine();
								}
							}// end if doc
							// Each converted bean is passed to the "_" method as its Element
							// variable, named with a trailing underscore.
							reciever = reciever.concat(StringUtils.javaIdentifierFor(paramNamesArray[i]) + "_, ");

							// convert any arg that is a JavaBean to a DOM Element
							bw.write("    org.w3c.dom.Element " + StringUtils.javaIdentifierFor(paramNamesArray[i]) + "_ = " + StringUtils.javaIdentifierFor(paramNamesArray[i]) + ".createElement();");
							bw.newLine();
						}

						i++;

					} // end while

					bw.newLine();
					// Removes the trailing comma and space, so "a, b_, " becomes "a, b_". A length
					// of 2 or less can only mean nothing was appended, so the list becomes empty.
					if (reciever.length() > 2)
						reciever = reciever.substring(0, reciever.length() - 2);
					else
						reciever = "";
					bw.write("    // delegate to method " + getJavaMethodNameFromSignature(currentOperation) + "_");
					bw.newLine();
					// A void result is not stored, a simple result goes into result, and any other
					// result goes into the Element variable result_.
					if (paramTypesArray[0].equals("void"))
						bw.write("    " + getJavaMethodNameFromSignature(currentOperation) + "_(" + reciever + ");");
					else if (isPrimitiveOrStringType(paramTypesArray[0]))
						bw.write("    " + paramTypesArray[0] + " result = " + getJavaMethodNameFromSignature(currentOperation) + "_(" + reciever + ");");
					else
						bw.write("    org.w3c.dom.Element result_ = " + getJavaMethodNameFromSignature(currentOperation) + "_(" + reciever + ");");
					bw.newLine();

					bw.newLine();
					String returnTypeShortName = new String();
					// A bean return is rebuilt by constructing the type and calling populateFrom
					// on result_. The variable name is "a" plus the short class name, so
					// com.x.Order gives aOrder.
					if (!paramTypesArray[0].equals("void") && !paramTypesArray[0].equals(DOM_ELEMENT)) {
						if (!isPrimitiveOrStringType(paramTypesArray[0])) {
							returnTypeShortName = new String();
							String returnTypePackageName = new String();
							int lastDotPos = paramTypesArray[0].lastIndexOf('.');
							if (lastDotPos != -1) {
								returnTypeShortName = paramTypesArray[0].substring(lastDotPos + 1, paramTypesArray[0].length());
								returnTypePackageName = paramTypesArray[0].substring(0, lastDotPos);
							}
							// Didn't find '.', so there is no package
							else {
								returnTypeShortName = paramTypesArray[0];
							}

							bw.write("    // convert result_ from an org.w3c.dom.Element to " + paramTypesArray[0]);
							bw.newLine();
							bw.write("    " + paramTypesArray[0] + " a" + returnTypeShortName + " = new " + paramTypesArray[0] + "();");
							bw.newLine();
							bw.write("    a" + returnTypeShortName + ".populateFrom(result_);");
							bw.newLine();
						}
					}
					bw.newLine();
					// Returns the Element, nothing, the simple result, or the rebuilt bean, in
					// that order of tests.
					if (paramTypesArray[0].equals(DOM_ELEMENT))
						bw.write("    return result_;");
					else if (paramTypesArray[0].equals("void"))
						bw.write("    return;");
					else if (isPrimitiveOrStringType(paramTypesArray[0]))
						bw.write("    return result;");
					else
						bw.write("    return " + "a" + returnTypeShortName + ";");
					bw.newLine();
					bw.write("  }");
					bw.newLine();
					bw.newLine();
					bw.newLine();

				} // end if

			}

			// Generate createCall method

			bw.write("  protected Call createCall()");
			bw.newLine();
			bw.write("  {");
			bw.newLine();
			// The generated createCall, called from the proxy constructor, gives the Call a fresh
			// HTTP connection and fills its mapping registry.
			bw.write("    SOAPHTTPConnection soapHTTPConnection = new SOAPHTTPConnection();");
			bw.newLine();
			// TCP no-delay is set only when the constructor found the method, and any failure of
			// the reflective call is ignored.
			bw.write("    if ( setTcpNoDelayMethod != null)");

			// SetTcpNoDelay when the connection supports it
			bw.newLine();
			bw.write("    {");
			bw.newLine();
			bw.write("      try");
			bw.newLine();
			bw.write("      {");
			bw.newLine();
			bw.write("        setTcpNoDelayMethod.invoke(soapHTTPConnection, new Object[]{Boolean.TRUE});");
			bw.newLine();
			bw.write("      }");
			bw.newLine();
			bw.write("      catch (Exception ex)");
			bw.newLine();
			bw.write("      {");
			bw.newLine();
			bw.write("      }");
			bw.newLine();
			bw.write("    }");
			bw.newLine();

			bw.write("    Call call = new Call();");
			bw.newLine();
			bw.write("    call.setSOAPTransport(soapHTTPConnection);");
			bw.newLine();
			// Type mappings are registered on the registry of the Call just created.
			bw.write("    SOAPMappingRegistry smr = call.getSOAPMappingRegistry();");
			bw.newLine();

			if (fHasMapping) {
				// Zero means not yet written and 1 means written; the array starts zeroed and has
				// one entry per filled map slot.
				byte mappingWritten[] = new byte[fNumberOfMaps];
				// 3 tiers for sorting the mapping table
				for (int k = 0; k <= 2; k++) {
					// The three passes write maps with no namespace first, then maps with no type
					// name, then the rest. For example, with map 0 lacking a namespace, map 1
					// lacking a type name and map 2 complete, the order is 0, 1, 2, and each map
					// is written once.
					for (int i = 0; i < fNumberOfMaps; i++) {
						switch (k) {
						case 0: // entries without a namespace
							if (fXmlns[i] == null || fXmlns[i].equals("")) {
								writeMappingEntryFor(bw, i);
								mappingWritten[i] = 1;
							}
							break;

						case 1: // entries without a type name
							// The mark keeps a map that lacks both a namespace and a type name
							// from being written a second time here.
							if (((fTypeName[i] == null || fTypeName[i].equals(""))) && mappingWritten[i] != 1) {
								writeMappingEntryFor(bw, i);
								mappingWritten[i] = 1;
							}
							break;

						case 2: // all remaining entries
							// The last pass writes every map left unmarked by the first two.
							if (mappingWritten[i] == 0 /* not written */)
								writeMappingEntryFor(bw, i);
							break;
						}
					} // for

				} // for

			}
			bw.write("    return call;");
			bw.newLine();
			bw.write("  }");
			bw.newLine();

			// end MappingTable Creation
			bw.write("}");
			bw.newLine();
			// Closing flushes the buffered text to the workspace file.
			bw.close();

		} catch (Exception exception) {
			Log.write(this, "writeFile", 4, exception);
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROXY_FILE_GEN"), exception));
		}
	}

	/**
	 * Writes the type mapping registration code for the map at the given index.
	 * 
	 */
	private void writeMappingEntryFor(BufferedWriter writer, int i) {
		try {
			// Writes the full form when a serializer, deserializer, type name and QName are all
			// present and non-blank. A '$' in the type name becomes '.', so a.Outer$Inner gives
			// a.Outer.Inner.class. Variables are suffixed with the map index, giving ser_0 and
			// deSer_0.
			if (fDeserializer[i] != null && fSerializer[i] != null && fTypeName[i] != null && fQname[i] != null && fDeserializer[i].trim().length() != 0 && fSerializer[i].trim().length() != 0 && fTypeName[i].trim().length() != 0 && fQname[i].trim().length() != 0) {
				writer.newLine();
				writer.write("    " + fSerializer[i] + " ser_" + i + " = new " + fSerializer[i] + "();");
				writer.newLine();
				writer.write("    " + fDeserializer[i] + " deSer_" + i + " = new " + fDeserializer[i] + "();");
				writer.newLine();
				writer.write("    smr.mapTypes(\"" + fEncodingStyle[i] + "\", new QName(\"" + fXmlns[i] + "\",\"" + fQname[i] + "\")," + fTypeName[i].replace('$', '.') + ".class, ser_" + i + ", deSer_" + i + ");");
				writer.newLine();
			} else if (fDeserializer[i] != null && fDeserializer[i].trim().length() != 0 && (fSerializer[i] == null || fSerializer[i].trim().length() == 0) && fQname[i] != null && fQname[i].trim().length() != 0) {
				writer.newLine();
				writer.write("    " + fDeserializer[i] + " deSer_" + i + " = new " + fDeserializer[i] + "();");
				writer.newLine();

				// The Java class is registered only for java.lang wrapper types when the code
				// generation context prefers wrapper mapping; otherwise the type is null and only
				// the deserializer is registered.
				if (isWrapperType(fTypeName[i]) && WebServicePlugin.getInstance().getCodeGenerationContext().isWrapperMappingPreferred()) {

					writer.write("    smr.mapTypes(\"" + fEncodingStyle[i] + "\", new QName(\"" + fXmlns[i] + "\",\"" + fQname[i] + "\")," + fTypeName[i].replace('$', '.') + ".class, null," + " deSer_" + i + ");");
				} else {
					writer.write("    smr.mapTypes(\"" + fEncodingStyle[i] + "\", new QName(\"" + fXmlns[i] + "\",\"" + fQname[i] + "\")," + " null, null," + " deSer_" + i + ");");
				}

				writer.newLine();
			}
		} catch (Exception exception) {
			Log.write(this, "writeFile", 4, exception);
			// A failure here is reported but does not stop writeFile from writing the remaining
			// maps.
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROXY_FILE_GEN"), exception));
		}
	}

	/**
	 * Walk the model and retrieve relevant information to generate the proxy class.
	 * 
	 */
	public void walkTheModel() {
		// Visits the ISD element, then each service and its providers, then its mappings and maps.
		// Later services and providers overwrite the fields written by earlier ones, so the last
		// one walked supplies them.
		ISDElement isdElement = ISDElement.getISDElement(getModel());
		processISDElement(isdElement);
		// The count is reset before any mapping element is read, so map slots start at 0 for this
		// walk.
		fNumberOfMaps = 0;

		Enumeration serviceEnumeration = isdElement.getServices();
		while (serviceEnumeration.hasMoreElements()) {
			ServiceElement serviceElement = (ServiceElement) serviceEnumeration.nextElement();
			processServiceElement(serviceElement);

			Enumeration providerEnumeration = serviceElement.getProviders();
			while (providerEnumeration.hasMoreElements()) {
				ProviderElement providerElement = (ProviderElement) providerEnumeration.nextElement();
				processProviderElement(providerElement);

				Enumeration javaEnumeration = providerElement.getJava();
				while (javaEnumeration.hasMoreElements())
					processJavaElement((JavaElement) javaEnumeration.nextElement());

				Enumeration scriptEnumeration = providerElement.getScript();
				while (scriptEnumeration.hasMoreElements())
					processScriptElement((ScriptElement) scriptEnumeration.nextElement());
			}

			Enumeration mappingElementEnumeration = serviceElement.getMappings();
			while (mappingElementEnumeration.hasMoreElements()) {
				MappingElement mappingElement = (MappingElement) mappingElementEnumeration.nextElement();
				processMappingElement(mappingElement);
				// Arrays are sized from the mapping element's map count before its maps are read;
				// they must exist before processMapElement stores into them.
				initializeMapPropertyArrays(mappingElement.getNumberOfMaps());

				Enumeration mapElementEnumeration = mappingElement.getMaps();
				while (mapElementEnumeration.hasMoreElements())
					processMapElement((MapElement) mapElementEnumeration.nextElement());
			}
		}
	}

	/**
	 * Put in additional processing for information about the ISDElement.
	 * 
	 */
	public void processISDElement(ISDElement isdElement) {
	}

	/**
	 * Capture information about the ID for this Service element.
	 * 
	 */
	public void processServiceElement(ServiceElement serviceElement) {
		// Overwritten for each service walked, so the last service supplies the id.
		fId = serviceElement.getId();
	}

	/**
	 * Capture information about the ProviderElement in the ISD Model. The string of methods will
	 * create the methods of the proxy class to be generated. The parameter types, parameter names
	 * and return types will be for method invocations for the client proxy side.
	 * 
	 */
	public void processProviderElement(ProviderElement providerElement) {
		// Stores the provider's tables by reference; later provider elements replace them.
		fMethods = providerElement.getVisibleMethods();
		fReturnTypes = providerElement.getReturnType();
		fParamTypes = (Hashtable) providerElement.getParamType();
		fParamNames = providerElement.getParamName();
		fParamQNames = providerElement.getParamNamespace();
		fSoapActionURI = providerElement.getSoapActionURI();
		fSoapBodyNamespaceURI = providerElement.getSoapBodyNamespaceURI();
		fSoapOperationStyle = providerElement.getSoapOperationStyle();
	}

	/**
	 * Not used for this yet, but can be used when Provider elements get added.
	 * 
	 */
	public void processJavaElement(JavaElement javaElement) {
	}

	/**
	 * Not used for this yet, but can be used when Provider elements get added.
	 * 
	 */
	public void processScriptElement(ScriptElement scriptElement) {
	}

	/**
	 * Capture the fact that ths ISD Model had a a mapping element.
	 * 
	 */
	public void processMappingElement(MappingElement mappingElement) {
		// Only records that a mapping element exists; the map data arrives through
		// processMapElement.
		fHasMapping = true;
	}

	/**
	 * Capture information needed about the Type mappings being used for the Java Beans. These will
	 * be used to create the MappingRegistry for the client to use the Beans.
	 * 
	 */
	public void processMapElement(MapElement mapElement) {
		// Maps with the encoding style http are skipped without using a slot, so fNumberOfMaps can
		// end below the array length; the createCall loops stop at fNumberOfMaps and leave
		// trailing empty slots unread.
		if (mapElement.getMapEncodingStyle().equals("http"))
			return;
		fEncodingStyle[fNumberOfMaps] = mapElement.getMapEncodingStyle();
		fXmlns[fNumberOfMaps] = mapElement.getXMLNameSpace();
		fQname[fNumberOfMaps] = mapElement.getQName();
		fTypeName[fNumberOfMaps] = mapElement.getJavaType();
		fSerializer[fNumberOfMaps] = mapElement.getSerializer();
		fDeserializer[fNumberOfMaps] = mapElement.getDeserializer();
		// Advances to the next free slot.
		fNumberOfMaps++;
	}

	/**
	 * Private method used to initialize the arrays for Mapping properties.
	 * 
	 */
	private void initializeMapPropertyArrays(int size) {
		// Fresh arrays replace any entries stored by a previous mapping element.
		fEncodingStyle = new String[size];
		fXmlns = new String[size];
		fQname = new String[size];
		fTypeName = new String[size];
		fSerializer = new String[size];
		fDeserializer = new String[size];
	}

	/**
	 * Private method to get the actual method name from the Java signature as contained in the
	 * model and arrays in the ISD model.
	 * 
	 */
	private String getMethodNameFromSignature(String s) {
		// Strips the argument list, so add(int,int) gives add; a string without '(' is returned
		// unchanged.
		if (s.indexOf('(') != -1) {
			return s.substring(0, s.indexOf('('));
		} else
			return s;
	}

	/**
	 * @param s
	 *            java.lang.String
	 * @return java.lang.String
	 */
	private String getJavaMethodNameFromSignature(String s) {
		// Like getMethodNameFromSignature, but the prefix passes through javaIdentifierFor; a
		// string without '(' is returned without that conversion.
		if (s.indexOf('(') != -1)
			return StringUtils.javaIdentifierFor(s.substring(0, s.indexOf('(')));
		else
			return s;
	}

	/**
	 * Return true if the operationType stored in the SOAPOperationStyle element is Document.
	 * 
	 */

	private boolean isOperationStyleDocument(String operationName) {
		// A missing table or a missing entry counts as not document; a present entry is compared
		// case-insensitively with the binding's document style constant.
		if (fSoapOperationStyle != null) {
			if (fSoapOperationStyle.containsKey(operationName)) {
				String opType = (String) fSoapOperationStyle.get(operationName);
				return opType.equalsIgnoreCase(BindingInfo.BINDING_STYLE_DOCUMENT);
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Return true if there is a SOAPOperationStyle for the input operationName.
	 * 
	 */
	private boolean hasOperationStyle(String operationName) {
		// Only the presence of an entry matters here, not its value.
		if (fSoapOperationStyle != null) {
			if (fSoapOperationStyle.containsKey(operationName)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Method used to determine if the type is one of the java.lang wrapper classes.
	 * 
	 */
	private boolean isWrapperType(String javaType) {
		// Matches the seven java.lang wrapper class names, ignoring case; primitive names do not
		// match.
		return javaType.equalsIgnoreCase("java.lang.Boolean") || javaType.equalsIgnoreCase("java.lang.Byte") || javaType.equalsIgnoreCase("java.lang.Double") || javaType.equalsIgnoreCase("java.lang.Float") || javaType.equalsIgnoreCase("java.lang.Integer") || javaType.equalsIgnoreCase("java.lang.Long") || javaType.equalsIgnoreCase("java.lang.Short");
	}

	/**
	 * Method used to determine if the param/return type is within the primitive range in the Java
	 * language.
	 * 
	 */
	private boolean isPrimitiveType(String javaType) {
		// Counts primitives, their wrappers, BigDecimal, GregorianCalendar and Date as simple;
		// String is not included.
		return isBoolean(javaType) || isByte(javaType) || isDouble(javaType) || isFloat(javaType) || isInteger(javaType) || isLong(javaType) || isShort(javaType) || javaType.equalsIgnoreCase("java.math.BigDecimal") || javaType.equalsIgnoreCase("java.util.GregorianCalendar") || javaType.equalsIgnoreCase("java.util.Date");
	}

	/**
	 * Method used to determine if the param/return type is a primitive, wrapper, String or other
	 * simple type rather than a complex type.
	 * 
	 */
	private boolean isPrimitiveOrStringType(String javaType) {
		// The same set plus String; writeFile uses it to decide whether a type is simple or a bean
		// that needs conversion to an Element.
		return isBoolean(javaType) || isByte(javaType) || isDouble(javaType) || isFloat(javaType) || isInteger(javaType) || isLong(javaType) || isShort(javaType) || isString(javaType) || javaType.equalsIgnoreCase("java.math.BigDecimal") || javaType.equalsIgnoreCase("java.util.GregorianCalendar") || javaType.equalsIgnoreCase("java.util.Date");
	}

	private boolean isBoolean(String javaType) {
		// These helpers compare ignoring case, so Boolean also matches the primitive spelling
		// boolean.
		return javaType.equalsIgnoreCase("boolean") || javaType.equalsIgnoreCase("java.lang.Boolean");
	}

	private boolean isByte(String javaType) {
		return javaType.equalsIgnoreCase("byte") || javaType.equalsIgnoreCase("java.lang.Byte");
	}

	private boolean isDouble(String javaType) {
		return javaType.equalsIgnoreCase("double") || javaType.equalsIgnoreCase("java.lang.Double");
	}

	private boolean isFloat(String javaType) {
		return javaType.equalsIgnoreCase("float") || javaType.equalsIgnoreCase("java.lang.Float");
	}

	private boolean isInteger(String javaType) {
		return javaType.equalsIgnoreCase("int") || javaType.equalsIgnoreCase("java.lang.Integer");
	}

	private boolean isLong(String javaType) {
		return javaType.equalsIgnoreCase("long") || javaType.equalsIgnoreCase("java.lang.Long");
	}

	private boolean isShort(String javaType) {
		return javaType.equalsIgnoreCase("short") || javaType.equalsIgnoreCase("java.lang.Short");
	}

	private boolean isString(String javaType) {
		// Also accepts the bare name string in any case.
		return javaType.equalsIgnoreCase("string") || javaType.equalsIgnoreCase("java.lang.String");
	}

	/**
	 * Return the actual method that will return the primitive value for a wrapper JavaType.
	 * 
	 */
	private String getMethodForPrimitiveValue(String javaType) {
		// Returns the unboxing call suffix with its leading dot, for example .intValue() for
		// java.lang.Integer, and an empty string for any other type.
		if (javaType.equalsIgnoreCase("java.lang.Boolean"))
			return ".booleanValue()";
		if (javaType.equalsIgnoreCase("java.lang.Byte"))
			return ".byteValue()";
		if (javaType.equalsIgnoreCase("java.lang.Double"))
			return ".doubleValue()";
		if (javaType.equalsIgnoreCase("java.lang.Float"))
			return ".floatValue()";
		if (javaType.equalsIgnoreCase("java.lang.Integer"))
			return ".intValue()";
		if (javaType.equalsIgnoreCase("java.lang.Long"))
			return ".longValue()";
		if (javaType.equalsIgnoreCase("java.lang.Short"))
			return ".shortValue()";
		return "";
	}

	private String getInputEncoding(String methodSignature) {
		// The provider element is fetched from the model on each call, and the lookup uses the
		// full operation signature.
		ProviderElement providerElement = ProviderElement.getProviderElement(ISDElement.getISDElement(getModel()));
		return providerElement.getInputEncoding(methodSignature);

	}

	private String getOutputEncoding(String methodSignature) {
		// Same lookup as getInputEncoding, but for the output encoding.
		ProviderElement providerElement = ProviderElement.getProviderElement(ISDElement.getISDElement(getModel()));
		return providerElement.getOutputEncoding(methodSignature);

	}

	/**
	 * Returns true unless a non-http map element for the Java type has both a serializer and a
	 * deserializer.
	 * 
	 */
	private boolean noSerializersExist(String validType) {
		// Matches map Java types ignoring case and skips maps with the http encoding style. The
		// first match with a non-blank serializer and deserializer gives false; a match with only
		// a deserializer leaves the result true.
		MappingElement mappingElem = MappingElement.getMappingElement(ISDElement.getISDElement(getModel()));
		// go through each Map element and see if the java type matches
		Enumeration enumeration = mappingElem.getMaps();
		while (enumeration.hasMoreElements()) {
			MapElement currentMapElem = (MapElement) enumeration.nextElement();
			// get the java type....
			if (validType.equalsIgnoreCase(currentMapElem.getJavaType())) {
				// match found!
				if (!currentMapElem.getMapEncodingStyle().equals("http")) {
					String serializer = currentMapElem.getSerializer();
					String deserializer = currentMapElem.getDeserializer();
					if ((serializer != null) && (deserializer != null) && (serializer.trim().length() > 0) && (deserializer.trim().length() > 0)) {
						return false;
					}
				}
			}
		} // end of while Maps

		return true;
	} // end noSerializerExist

	/**
	 * Get the name of the Constants field for the encoding style passed in. Possible values for
	 * the styleURI are: http://schemas.xmlsoap.org/soap/encoding/
	 * http://xml.apache.org/xml-soap/literalxml
	 * 
	 * @return java.lang.String
	 */
	public String getEncodingAsConstant(String styleURI) {
		// Returns Java source text for a Constants field, for example Constants.NS_URI_SOAP_ENC
		// for the SOAP encoding URI; any other URI returns the bare word encoding.
		String retVal = new String();
		if (styleURI.equals("http://xml.apache.org/xml-soap/literalxml")) {
			String mappingKey = "Constants.NS_URI_LITERAL_XML";
			return mappingKey;
		}

		else if (styleURI.equals("http://schemas.xmlsoap.org/soap/encoding/")) {
			String mappingKey = "Constants.NS_URI_SOAP_ENC";
			return mappingKey;
		}

		else {
			String mappingKey = "encoding";
			return mappingKey;
		}
	}
}
