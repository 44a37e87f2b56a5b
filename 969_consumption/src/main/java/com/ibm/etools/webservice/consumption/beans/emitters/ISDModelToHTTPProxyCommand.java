/*
 * Generates the Java source of an HTTP client proxy class for each HTTP GET and HTTP POST binding
 * of a web service whose code generation is enabled. execute first walks the deployment model, and
 * processProviderElement and processMapElement copy method lists, parameter types and names,
 * location URIs and "http"-encoded type maps into fields. It then calls prepareOutputStream and
 * writeFile once per enabled binding. writeFile reads those fields and the shared writer bw, so
 * the walk and the stream setup must both come before it. writingHttpGetFile decides whether
 * arguments go into the query string or into the request body. Errors are logged and reported to
 * the status monitor instead of being thrown.
 */
package com.ibm.etools.webservice.consumption.beans.emitters;

import com.ibm.etools.webservice.command.ProgressCommand;
import com.ibm.etools.webservice.command.ResourceTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.StringUtils;
import com.ibm.etools.webservice.consumption.beans.models.BindingInfo;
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

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class ISDModelToHTTPProxyCommand extends ResourceTask
{
/**
 * Resource keys, resolved through getMessage into the task's label and description.
 */
private static String DESCRIPTION = "%TASK_DESC_PROXY_FILE_GEN";
private static String LABEL = "%TASK_LABEL_PROXY_FILE_GEN";
/**
 * Fully qualified type names, compared exactly (case-sensitive) against parameter and return
 * types, to spot DOM elements passed through unchanged.
 */
private static final String DOM_ELEMENT = "org.w3c.dom.Element";
private static final String DOM_NODE = "org.w3c.dom.Node";

/**
 * Writer for the proxy file being generated: prepareOutputStream sets it and writeFile writes to
 * it and closes it.
 */
private java.io.BufferedWriter bw;
/**
 * Set by processProviderElement from the last provider visited. fMethods holds
 * whitespace-separated method signatures, and the hashtables are keyed by those signatures.
 */
private String fType;
private String fMethods;
private String fReturnTypes;
/**
 * Each value is a Vector whose element 0 is the return type (or its name), with the method
 * parameters from index 1 on; writeFile relies on this layout.
 */
private Hashtable fParamTypes;
private Hashtable fParamNames;
private Hashtable fLocationsUri;
/**
 * Parallel arrays with one slot per "http"-encoded map; only indices below fNumberOfMaps are
 * filled. The marshaller and unmarshaller names come from the map's serializer and deserializer.
 */
private boolean[] fIsCustomMapping;
private boolean[] fIsBeanMapping;
private String[] fTypeName;
private String[] fMarsheller;
private String[] fUnMarsheller;
/**
 * True while the GET proxy is being written: arguments go in the URL query string. False for POST:
 * arguments go in the request body.
 */
private boolean writingHttpGetFile = false;

/**
 * Count of filled slots in the map arrays, and also the index of the next slot processMapElement
 * writes.
 */
private int fNumberOfMaps;
private boolean securityEnabled = false;
/**
 * Set only when the service is secured, to the local file-system location of the proxy project's
 * server root.
 */
private java.lang.String envelopeEditorHomeDirectory;

/**
 * execute reads the model through getModel, so a model must be set before this instance runs.
 */
public ISDModelToHTTPProxyCommand() {
	super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
}
public ISDModelToHTTPProxyCommand(Model model) {
	super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
	setModel(model);
}
/**
 * Runs the whole generation again, overwriting the proxy files.
 */
public void redo()
{
	execute();
}
/**
 * No command-line form exists, so writeCommandLine writes nothing.
 */
public boolean hasCommandLine()
{
	return false;
}
public void writeCommandLine(OutputStream stream)
{
}
public void execute()
{
	try {
		WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(getModel());
		// When security is on, the server root of the proxy project has to resolve to a local
		// path. If it does not, the task reports an error and stops before generating anything.
		securityEnabled = webServiceElement.isWebServiceSecured();
		if (securityEnabled) {
			//determine home directory from proxyProject info
			IResource ear = ResourceUtils.getWebModuleServerRoot(webServiceElement.getProxyProject());
			IResource r = ResourceUtils.findResource(ear.getFullPath());
			IPath p = r.getLocation();
			if (p == null) {
				getStatusMonitor()
					.reportStatus(
						new Status(
							IStatus.ERROR,
							"com.ibm.etools.webservice.consumption",
							0,
							WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROXY_FILE_GEN"),
							null));
				return;
			}
			envelopeEditorHomeDirectory = p.toString();
		}
		BindingInfo getBinding = webServiceElement.getHTTPGetBinding();
		BindingInfo postBinding = webServiceElement.getHTTPPostBinding();
		// The model is walked only when at least one HTTP binding generates code, since only
		// writeFile uses the collected fields.
		if ((getBinding != null && getBinding.codeGenEnabled()) ||(postBinding != null && postBinding.codeGenEnabled())) {		
			walkTheModel();
		}
		
		// Bindings that generate no proxy also get their sample and test-client generation turned
		// off, because both depend on the proxy.
		Enumeration e = webServiceElement.getBindings();
		while(e.hasMoreElements()) {
			BindingInfo binding = (BindingInfo)e.nextElement();
			if(!binding.codeGenEnabled()) {
				binding.setSampleCodegenEnabled(false);
				binding.setTestClientEnabled(false);
			}
		}
		getBinding = webServiceElement.getHTTPGetBinding();
		if(getBinding != null && getBinding.codeGenEnabled()) {
			// The flag must be set before writeFile runs, because it chooses how arguments are
			// sent in every generated method.
			writingHttpGetFile = true;
			prepareOutputStream(getBinding);
			// prepareOutputStream reports failures to the status monitor rather than throwing.
			// This check therefore stops generation when opening the file failed or the user
			// cancelled.
			if (!getStatusMonitor().canContinue())
				return;
			writeFile(getBinding);
				if (!getStatusMonitor().canContinue())
				return;
		}
		postBinding = webServiceElement.getHTTPPostBinding();
		
		if(postBinding != null && postBinding.codeGenEnabled()) {
			writingHttpGetFile = false;
			prepareOutputStream(postBinding);
			if (!getStatusMonitor().canContinue())
				return;
			writeFile(postBinding);
			if (!getStatusMonitor().canContinue())
				return;
		}
				
		// An OK status is reported only after every enabled binding has been written without a
		// stop.
		getStatusMonitor().reportStatus(new Status(IStatus.OK,"com.ibm.etools.webservice.consumption", 0,"",null));
	} catch(Exception e) {
		Log.write(this, "execute", 4, "Error in generating client HTTP proxy file.");
		Log.write(this, "execute", 4, e);
		getStatusMonitor().reportStatus(new
			Status(	IStatus.ERROR,"com.ibm.etools.webservice.consumption",0,
			WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROXY_FILE_GEN"),e));
	}
}
public void prepareOutputStream(BindingInfo binding) {
	try {
		// Workspace path of the generated file, made from the proxy folder and the
		// package-and-class path. For example, folder "/P/source" and "pkg/Proxy" give
		// "/P/source/pkg/Proxy".
		String fullPath = binding.getProxyFolderPathName()  + '/' + binding.getProxyPackageAndClassPath();
		IFile proxyApp = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(fullPath));
		// The stream is obtained through the resource context and the progress and status
		// monitors, so overwrite and error handling follow those settings.
		OutputStream outStream = ResourceUtils.newFileOutputStream(getResourceContext(), proxyApp, getProgressMonitor(), getStatusMonitor());
		// Uses the platform default character encoding for the generated source.
		bw = new java.io.BufferedWriter(new java.io.OutputStreamWriter(outStream));
	}
	catch (Exception e) {
		Log.write(this, "prepareOutputStream", 4, e);
		getStatusMonitor().reportStatus(new Status(IStatus.ERROR,"com.ibm.etools.webservice.consumption", 0,
			WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROXY_FILE_GEN"),e));
	}
}
public void writeFile(BindingInfo binding)
{
	try {
		String proxyPackage = binding.getProxyPackagePathName();
		String proxyBaseName = binding.getProxyBaseName();
		String url = binding.getURL();
		// A missing binding URL becomes an empty base address in the generated constructor.
		if(url == null) url = "";
		
		// An empty package name leaves out the package statement, so the proxy goes into the
		// default package.
		if(proxyPackage.length() != 0)
		{
			bw.write("package " + proxyPackage + ";");
			bw.newLine();
			bw.newLine();
		}		
		
		bw.write("import java.net.*;");
		bw.newLine();
		bw.write("import java.io.*;");
		bw.newLine();
		bw.write("import org.w3c.dom.*;");
		bw.newLine();
		bw.write("import org.apache.xerces.parsers.*;");
		bw.newLine();
		bw.write("import org.xml.sax.*;");
		bw.newLine();
		bw.write("import javax.xml.parsers.DocumentBuilder;");
		bw.newLine();
		bw.write("import javax.xml.parsers.DocumentBuilderFactory;");
		bw.newLine();
		bw.write("import org.apache.xml.serialize.*;");
		bw.newLine();
		
		// The generated class keeps the endpoint in baseAddress. setEndPoint replaces it and
		// getEndPoint parses it back into a URL.
		bw.write("public class " + proxyBaseName);
		bw.newLine();
		bw.write("{");
		bw.newLine();
		bw.write("  private URL url = null;");
		bw.newLine();
		bw.write("  private URLConnection connection = null;");
		bw.newLine();
		bw.newLine();
		bw.write("  private String baseAddress = null;");
		bw.newLine();
		bw.newLine();		

		// Constructor
		bw.write("  public " + proxyBaseName + "()");
		bw.newLine();
		bw.write("  {");
		bw.newLine();
		// The binding URL is embedded as a string literal, so the proxy calls that endpoint unless
		// setEndPoint changes it.
		bw.write("    baseAddress = \"" + url + "\";");
		bw.newLine();
		bw.write("  }");
		bw.newLine();
		bw.newLine();

		// Private baseAddress
		bw.write("  private String baseAddress()");
		bw.newLine();
		bw.write("  {");
		bw.newLine();
		bw.write("    return baseAddress;");
		bw.newLine();
		bw.write("  }");
		bw.newLine();

		// setEndPoint
		bw.write("  public void setEndPoint(URL url)");
		bw.newLine();
		bw.write("  {");
		bw.newLine();
		bw.write("    baseAddress = url.toString();");
		bw.newLine();
		bw.write("  }");
		bw.newLine();
		bw.newLine();

		// getEndPoint
		bw.write("  public URL getEndPoint() throws MalformedURLException");
		bw.newLine();
		bw.write("  {");
		bw.newLine();
		bw.write("    return new URL(baseAddress());");
		bw.newLine();
		bw.write("  }");
		bw.newLine();
		bw.newLine();
		
		// Uses the default StringTokenizer delimiters (space, tab, newline, carriage return, form
		// feed); each token is one method signature and the key into the parameter tables.
		StringTokenizer st = new StringTokenizer (fMethods);
		
		Vector params;
		Vector paramNames;	
		
		String methodName;
		
		Vector helperMethods = new Vector();
		Vector helperSignatures = new Vector();
		
		while (st.hasMoreTokens()) {
			boolean generatePopulate = false;
			boolean isBeanMapping = false;
			boolean isASimpleMapping = true;
			boolean isXmlSchemaPrimitive = false;
		
			
			// Both Vectors hold the return entry at index 0 and the arguments after it, so
			// paramNames.size() is one more than the argument count.
			methodName = st.nextToken();
			params = (Vector)  fParamTypes.get(methodName);
			paramNames = (Vector) fParamNames.get(methodName);
			String locationUri = (String)fLocationsUri.get(methodName);
			
			// A method whose MIME types are not valid for this binding gets no generated code.
			if (!binding.areMIMETypesValid(methodName))
				continue;
			
			boolean parameterWithTypeWarnings = false;
			// The arrays are sized from paramNames; params is read at the same indices, so both
			// vectors must have the same length.
			String[] parameterNames = new String[paramNames.size()];
			String[] parameterTypes = new String[paramNames.size()];
			String[] warningsNeedMarshellers = new String[paramNames.size()];
			String[] warningsNeedUnMarshellers = new String[paramNames.size()];
			
			
			for (int i=0; i<paramNames.size(); i++) {
				parameterTypes[i] = (String)params.elementAt(i);
				parameterNames[i] = (String)paramNames.elementAt(i);
								
				warningsNeedMarshellers[i]="";
				warningsNeedUnMarshellers[i]="";
				
				// Scans the http maps for a custom mapping of this type, ignoring case. If a match
				// has a serializer or a deserializer, both names are recorded and the scan stops.
				// A match with neither sets parameterWithTypeWarnings, and the whole method is
				// skipped.
				for (int j=0; j<fNumberOfMaps; j++) {
					if (fIsCustomMapping[j] && fTypeName[j].equalsIgnoreCase(parameterTypes[i]))  {
						
						if ((!fMarsheller[j].equals("")) || (!fUnMarsheller[j].equals(""))) {
							warningsNeedMarshellers[i] = fMarsheller[j];
							warningsNeedUnMarshellers[i] = fUnMarsheller[j];
							break;	
						} else {
							parameterWithTypeWarnings = true;
						}
					}
				}
				// generatePopulate turns on when any entry, the return included, has a type that
				// is not simple, not a DOM element and has no marshaller. Such types are sent and
				// received as DOM elements through a second, delegating method.
				if ((!isPrimitiveOrStringType(parameterTypes[i])) && (!parameterTypes[i].equals(DOM_ELEMENT)) && (warningsNeedMarshellers[i].equals("")) ) 
						generatePopulate = true;
				
			}
			
			// no code for methods using a custom mapping without marshaller or unmarshaller
			if (!parameterWithTypeWarnings) {
			
			// check if the output is simple or complex
			if (binding.isOutputMIMETypeXML(methodName)) {
				// XML output whose return type is simple is parsed as a document, and the value is
				// taken from its innermost text node.
				if (isPrimitiveOrStringType((String)params.elementAt(0))) // result is an xsd simple type
					isXmlSchemaPrimitive = true;
			}
			if (binding.isOutputMIMETypeTextXML(methodName)) // check if "simple" mapping or not
				{
				// For text/xml output, the first map whose type name matches the return type
				// decides isBeanMapping, whether or not that map is custom.
				for (int j=0; j<fNumberOfMaps; j++) {
					if (fTypeName[j].equalsIgnoreCase((String)params.elementAt(0)))  {
						isBeanMapping = fIsBeanMapping[j];
						break;
					}
				}
			}
			
				// With generatePopulate, this method gets a trailing "_" and takes and returns
				// org.w3c.dom.Element in place of complex types. For example, a signature
				// "getQuote(...)" returning a bean produces "Element getQuote_(...)", and the
				// bean-typed getQuote is written later as a wrapper.
				if (generatePopulate && isASimpleMapping) {
				   if (parameterTypes[0].equalsIgnoreCase("void")) {
					bw.write("  public synchronized void " + getJavaMethodNameFromSignature(methodName) + "_(");
				   } else {
				     if (!(isPrimitiveOrStringType(parameterTypes[0])) && (warningsNeedUnMarshellers[0].equals(""))) {
					    bw.write("  public synchronized org.w3c.dom.Element " + getJavaMethodNameFromSignature(methodName) + "_(");
				      } else {
				 	bw.write("  public synchronized " + parameterTypes[0] + " " + getJavaMethodNameFromSignature(methodName) + "_(");
				      }
				    }				 
				 } 
				else {
					 // Without populate handling, the generated method keeps the declared return
					 // type and the name derived from the signature.
					 bw.write("  public synchronized " + parameterTypes[0] + " " + getJavaMethodNameFromSignature(methodName) + "(");
				}
								
				// Starts at 1 because index 0 is the return entry. Commas go between arguments
				// only, so the last one is followed by ")".
				for (int i=1; i<paramNames.size(); i++) {
				   if (generatePopulate && isASimpleMapping){
				   	if (!(isPrimitiveOrStringType((String)params.elementAt(i)))  && (warningsNeedMarshellers[i].equals("")) ) {
						bw.write ("org.w3c.dom.Element " + StringUtils.javaIdentifierFor((String)paramNames.elementAt(i)));
				 	} else {
						bw.write(((String) params.elementAt(i)) + " " + StringUtils.javaIdentifierFor((String)paramNames.elementAt(i)));
				 	}
				   } else {
					bw.write(((String) params.elementAt(i)) + " " + StringUtils.javaIdentifierFor((String)paramNames.elementAt(i)));
				   }
				
					// No comma after the last argument, so the parameter list closes cleanly at
					// ")".
					if (i < (paramNames.size()-1)) 	bw.write(",");
				}
				
				bw.write(") throws Exception");
				bw.newLine();
				bw.write("  {");
				bw.newLine();
				
				// OutputFormat is declared at most once per generated method, however many
				// arguments need XML serialization.
				boolean OutputFormatAdded = false;
				for (int i=1; i<paramNames.size(); i++) {
			
					if (!warningsNeedMarshellers[i].equals("")) {
					
						// A marshalled argument becomes a local string named after it plus "Mar";
						// the URL or body code below uses that string.
						bw.write ("\tString " + StringUtils.javaIdentifierFor((String) paramNames.elementAt(i)) + "Mar = " + warningsNeedMarshellers[i] + "(" + StringUtils.javaIdentifierFor((String) paramNames.elementAt(i))+ ");");
						bw.newLine();
			
				     } else 
						
				     if ((generatePopulate && isASimpleMapping && (!(isPrimitiveOrStringType((String)params.elementAt(i))))) || 
					  ((String) params.elementAt(i)).equals(DOM_ELEMENT)) {
						if (!OutputFormatAdded) {
							bw.write("    OutputFormat outputFormat = new OutputFormat();");
							bw.newLine();
							bw.write("    outputFormat.setOmitXMLDeclaration(true);");
							bw.newLine();
							bw.newLine();
							OutputFormatAdded = true;
						}
						// Each DOM argument, for example "order", gets "orderWriter" and
						// "orderSerializer". Its XML text, without the XML declaration, is later
						// read from orderWriter.toString().
						String stringWriter = new StringBuffer(StringUtils.javaIdentifierFor((String)paramNames.elementAt(i))).append("Writer").toString();
						String xmlSerializer = new StringBuffer(StringUtils.javaIdentifierFor((String)paramNames.elementAt(i))).append("Serializer").toString();
					
			
						bw.write("\tStringWriter " + stringWriter + " = new StringWriter();");
						bw.newLine();
						bw.write("\tXMLSerializer " + xmlSerializer + " = new XMLSerializer(outputFormat);");
						bw.newLine();
						bw.write("\t" + xmlSerializer + ".setOutputCharStream(" + stringWriter + ");");
						bw.newLine();
						bw.write("\t" + xmlSerializer + ".serialize(" + StringUtils.javaIdentifierFor((String)paramNames.elementAt(i)) + ");");				
						bw.newLine();
						bw.newLine();
					}
			     }
			     	bw.newLine();
			
			     if (writingHttpGetFile) {
				//take from parameters for get
					bw.write("    String endPoint = baseAddress() + \"" + locationUri +"?\";");
					bw.newLine();
					for (int i=1; i<paramNames.size(); i++) {
						if (i > 1) {
							bw.write("    endPoint += \"&\";");
							bw.newLine();
						}
						if(!warningsNeedMarshellers[i].equals("")) {
					// Marshalled and serialized XML values are appended without URL encoding.
					// Simple values go through URLEncoder.encode(String.valueOf(...)).
					bw.write("    endPoint += \"" + parameterNames[i] + "=\"+" + StringUtils.javaIdentifierFor(parameterNames[i]) + "Mar;");
				} else 
					    if ((generatePopulate && isASimpleMapping && (!(isPrimitiveOrStringType(parameterTypes[i])))) ||
						       parameterTypes[i].equals(DOM_ELEMENT)) {
						
						        bw.write("    endPoint += \"" + parameterNames[i] + "=\"+" + StringUtils.javaIdentifierFor(parameterNames[i]) + "Writer.toString()" + ";");
					    } else
						bw.write("    endPoint += \"" + parameterNames[i] + "=\"+ " + "URLEncoder.encode(String.valueOf(" + StringUtils.javaIdentifierFor(parameterNames[i]) + "));");
						bw.newLine();	
					}
				} else {	
					// POST form: the same "name=value&…" pairs are built in a StringBuffer, and
					// the URL is only the base address plus the location URI.
					bw.write("    StringBuffer params = new StringBuffer();");			
					bw.newLine();
	
					bw.write("    String endPoint = baseAddress() + \"" + locationUri +"\";");
					bw.newLine();
					for (int i=1; i<paramNames.size(); i++) {
						if (i > 1) {
							bw.write("    params.append(\"&\");");
							bw.newLine();
						}
						
					if (!(warningsNeedMarshellers[i].equals(""))) {
						bw.write("    params.append(\"" + parameterNames[i] + "=\"+" + StringUtils.javaIdentifierFor(parameterNames[i]) + "Mar);");
					} else 
						
						 if ((generatePopulate && isASimpleMapping && (!(isPrimitiveOrStringType(parameterTypes[i])))) || 
						  					 ((String) params.elementAt(i)).equals(DOM_ELEMENT))
						bw.write("    params.append(\"" + parameterNames[i] + "=\"+" + StringUtils.javaIdentifierFor(parameterNames[i]) + "Writer.toString());");
					else
						bw.write("    params.append(\"" + parameterNames[i] + "=\"+ " + "URLEncoder.encode(String.valueOf(" + StringUtils.javaIdentifierFor(parameterNames[i]) + ")));");

						bw.newLine();	
					}
			     }
				bw.newLine();	
				bw.write("    //Open the connection");
				bw.newLine();	
				bw.write("    url = new URL(endPoint);");
				bw.newLine();							
				bw.write("    connection = url.openConnection();");
				bw.newLine();							
			// Only POST writes the parameters as the request body, which needs setDoOutput(true)
			// before getOutputStream.
			if (!writingHttpGetFile){	
				bw.write("    connection.setDoOutput(true);");
				bw.newLine();							
				bw.write("    PrintWriter out = new PrintWriter(connection.getOutputStream());");
				bw.newLine();							
				bw.write("    out.print(params);");
				bw.newLine();							
				bw.write("    out.close();");
				bw.newLine();	
			}
				if (!(parameterTypes[0].equalsIgnoreCase("void"))) {
					// With an unmarshaller, the response body is read line by line. The lines are
					// joined without their line breaks, and the result is passed to the
					// unmarshaller.
					if(!warningsNeedUnMarshellers[0].equals("")) {
				
						bw.write("    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));");
						bw.newLine();
						bw.write("\tString inputLine;");
						bw.newLine();
						bw.write("    String outputLine = \"\";");
						bw.newLine();
						bw.write("\twhile ((inputLine = in.readLine())!= null)");
						bw.newLine();
						bw.write("\t\toutputLine += inputLine;");				
						bw.newLine();
						bw.write("    return " + warningsNeedUnMarshellers[0]+ "(outputLine);");
				   } else {
						
					// Complex results without an unmarshaller are parsed namespace-aware, and the
					// document element is returned as is. The wrapper method converts it later.
					if (generatePopulate && isASimpleMapping && !(isXmlSchemaPrimitive) && 
			            (parameterTypes[0].equals(DOM_ELEMENT) || !isPrimitiveOrStringType(parameterTypes[0]))) {										  
							bw.newLine();	
							bw.write("    // String to DOM Element");	
							bw.newLine();
						
							bw.write("    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();");
							bw.newLine();
							bw.write("\tfactory.setNamespaceAware(true);");
							bw.newLine();
							bw.write("    DocumentBuilder builder = factory.newDocumentBuilder();");
							bw.newLine();
							bw.write("    org.w3c.dom.Element element = (builder.parse(connection.getInputStream())).getDocumentElement();");	
							bw.newLine();								
							bw.write("    return element;");
							bw.newLine();
					} else { //value is read as text (result is xml2primitive or simple mapping)
						// Walks down first children until reaching a node with no children,
						// skipping blank text siblings on the way. That leaf's node value becomes
						// outputLine.
						if (isXmlSchemaPrimitive) {
									// need to treat as DomElement and extract value from xmlTypeNode
									bw.newLine();
									bw.write("    // String to DOM Element");
									bw.newLine();
							
									bw.write("    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();");
									bw.newLine();
									bw.write("\tfactory.setNamespaceAware(true);");
									bw.newLine();
									bw.write("    DocumentBuilder builder = factory.newDocumentBuilder();");
									bw.newLine();
									bw.write("    org.w3c.dom.Element element = (builder.parse(connection.getInputStream())).getDocumentElement();");
									bw.newLine();
									bw.write("    org.w3c.dom.Node currentNode = (Node) element;");
									bw.newLine();
							  		bw.write("\twhile (currentNode.hasChildNodes()) {"); 
									bw.newLine();
							 		bw.write("    \t// get the first child node which is not a blank text nodes");
									bw.newLine();
									bw.write("\t\tcurrentNode = currentNode.getFirstChild();");
									bw.newLine();
									bw.write("\t\twhile ((currentNode.getNodeType()==Node.TEXT_NODE) &&"); 
									bw.newLine();
									bw.write("    \t\t    currentNode.getNodeValue().trim().equals(\"\")) { ");
									bw.newLine();
									bw.write(" \t\t\t\t\tcurrentNode = currentNode.getNextSibling();");
									bw.newLine();
									bw.write("\t\t}"); 
									bw.newLine();
									bw.write("\t}");
									bw.newLine();				
									bw.write("\tString outputLine = currentNode.getNodeValue();");
									bw.newLine();							
						} else {
							// Plain responses are read as text with line breaks removed, then
							// converted by the return-type switch below.
							bw.write("    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));");
							bw.newLine();
							bw.write("\tString inputLine;");
							bw.newLine();
							bw.write("    String outputLine = \"\";");
							bw.newLine();
							bw.write("\twhile ((inputLine = in.readLine())!= null)");
							bw.newLine();
							bw.write("\t\toutputLine += inputLine;");
							bw.newLine();
						}
			
				// Matches the return type name ignoring case. Primitive names use the matching
				// parse method, string types are cast, and any other simple type, such as
				// java.util.Date, becomes "Type.valueOf(outputLine)" in the generated code.
				if (parameterTypes[0].equalsIgnoreCase("boolean")) 	
					bw.write("    return (Boolean.valueOf(outputLine).booleanValue());");						
				else if (parameterTypes[0].equalsIgnoreCase("byte")) 
					bw.write("    return (Byte.parseByte(outputLine));");						
				else if (parameterTypes[0].equalsIgnoreCase("double")) 
					bw.write("    return (Double.parseDouble(outputLine));");	
				else if (parameterTypes[0].equalsIgnoreCase("float")) 
					bw.write("    return (Float.parseFloat(outputLine));");						
				else if (parameterTypes[0].equalsIgnoreCase("int")) 
					bw.write("    return (Integer.parseInt(outputLine));");						
				else if (parameterTypes[0].equalsIgnoreCase("long")) 
					bw.write("    return (Long.parseLong(outputLine));");						
				else if (parameterTypes[0].equalsIgnoreCase("short")) 
					bw.write("    return (Short.parseShort(outputLine));");						
				else if (isString(parameterTypes[0]))
					bw.write("    return (" + parameterTypes[0] + ")" + "(outputLine);");
				else 
				 	bw.write("    return (" + parameterTypes[0] + ".valueOf(outputLine));");				
			    }
				   }
				}
				
				bw.newLine();	
				bw.write("    }");	
				bw.newLine();	
				bw.newLine();	
			
				boolean needsPopulate = false;
							
				// The wrapper keeps the declared types and the name without "_". It turns complex
				// arguments into elements, calls the "_" method, and turns the returned element
				// back into the declared type.
				if (generatePopulate) {
					bw.write("  public synchronized " + parameterTypes[0] + " " + getJavaMethodNameFromSignature(methodName) + "(");
					for (int i=1; i<paramNames.size(); i++) {
						
						bw.write(((String) params.elementAt(i)) + " " + StringUtils.javaIdentifierFor((String)paramNames.elementAt(i)));
						if (i < (paramNames.size()-1)) bw.write(",");
					}
				
					bw.write (") throws Exception");
					bw.newLine();
					bw.write("  {");
					bw.newLine();
					
					String methodInvocationParameters = new String();
					
					for (int i=1; i<paramNames.size(); i++) {										
						// A complex argument without a marshaller is passed as "name_", built from
						// its own createElement() method; all other arguments are passed
						// unchanged.
						if ( (!(isPrimitiveOrStringType(parameterTypes[i]))) && (!(parameterTypes[i].equals(DOM_ELEMENT)))  && (warningsNeedMarshellers[i].equals("")) ) {
							methodInvocationParameters = methodInvocationParameters.concat(StringUtils.javaIdentifierFor((String)paramNames.elementAt(i)) + "_" + ", ");
							bw.write("    org.w3c.dom.Element " + StringUtils.javaIdentifierFor((String)paramNames.elementAt(i)) + "_ = " + StringUtils.javaIdentifierFor((String)paramNames.elementAt(i)) + ".createElement();");
							bw.newLine();
						} else 
							methodInvocationParameters = methodInvocationParameters.concat(StringUtils.javaIdentifierFor((String)paramNames.elementAt(i)) + ", ");
					}
					bw.newLine();
					// Removes the trailing ", " from the argument list. For example, "a, b_, "
					// becomes "a, b_". A method with no arguments gives an empty list.
					if (methodInvocationParameters.length() > 2)
						methodInvocationParameters = methodInvocationParameters.substring(0, methodInvocationParameters.length() - 2);
					else
						methodInvocationParameters = "";
				
					bw.write("    // delegate to method " + getJavaMethodNameFromSignature(methodName) + "_");
					bw.newLine();					
					
					// The delegate's result goes into result_ when it is an element still to be
					// converted. Otherwise it goes into result with the declared type.
					if (parameterTypes[0].equals("void")) {
						bw.write("    " + getJavaMethodNameFromSignature(methodName) + "_(" + methodInvocationParameters + ");");
					} else if ((!isPrimitiveOrStringType(parameterTypes[0])) && (warningsNeedUnMarshellers[0].equals("")))
						bw.write("    org.w3c.dom.Element result_ = " + getJavaMethodNameFromSignature(methodName) + "_(" + methodInvocationParameters + ");");
					else {
						bw.write("    " + parameterTypes[0] + " result = " + getJavaMethodNameFromSignature(methodName) + "_(" + methodInvocationParameters + ");");
					}
					bw.newLine();
					bw.newLine();
					String resultName = new String();
					String resultShortName = new String();
					String resultPackageName = new String();
					
					// Only complex results without an unmarshaller are rebuilt. For "com.x.Quote",
					// the short name is "Quote", so the code creates "aQuote = new com.x.Quote()"
					// and fills it from result_.
					if ((!(parameterTypes[0].equals("void"))) && (!(parameterTypes[0].equals(DOM_ELEMENT)))  
						&&  (!(isPrimitiveOrStringType(parameterTypes[0]))) && (warningsNeedUnMarshellers[0].equals(""))) {
						
						resultName =  parameterTypes[0];
						int point = resultName.lastIndexOf('.');
						if (point != -1) {
							resultShortName = resultName.substring(point + 1, resultName.length());
							resultPackageName = resultName.substring(0,point);
						}	
						else {
							resultShortName = resultName;
						}
					
						
						bw.write("    // convert result_ from an org.w3c.dom.Element to " + parameterTypes[0]);
						bw.newLine();
						bw.write("    " + parameterTypes[0] + " a" + resultShortName + " = new " + parameterTypes[0] + "();");
						bw.newLine();		
						// For a bean mapping, result_ is moved down two levels to the document
						// element's first grandchild that is not blank text, when that node is an
						// element.
						if (isBeanMapping) {
							   bw.write("    org.w3c.dom.Node currentNode = (Node) result_;");
							   bw.newLine();
							   bw.write("    // Get the grandchildren of the document element");
							   bw.newLine();
								bw.write("\tfor (int i=0;i<2;i++) {");
							   	bw.newLine();
								bw.write("\t\tif (currentNode != null) {");
							   	bw.newLine();
							  	bw.write("    \t\t// get the first child node which is not a blank text nodes");
							   	bw.newLine();						
								bw.write("\t\t\tcurrentNode = currentNode.getFirstChild();");
							   	bw.newLine();
							    bw.write("\t\t\tif (currentNode != null) {");
							   	bw.newLine();
								bw.write("\t\t\t\twhile ((currentNode.getNodeType()==Node.TEXT_NODE) &&"); 
								bw.newLine();
								bw.write("    \t\t    \tcurrentNode.getNodeValue().trim().equals(\"\")) { ");
								bw.newLine();
								bw.write(" \t\t\t\t\t\tcurrentNode = currentNode.getNextSibling();");
							   	bw.newLine();
							 	bw.write("\t\t\t\t}"); 
							   	bw.newLine();
								bw.write("\t\t\t}"); 
							   	bw.newLine();
								bw.write("\t\t}"); 
							   	bw.newLine();
							   	bw.write("\t}");
							   	bw.newLine();	
							   	bw.write("\tif (currentNode.getNodeType()==Node.ELEMENT_NODE) {");
							   	bw.newLine();
							   	bw.write("\t\tresult_ = (org.w3c.dom.Element) currentNode;");
							   	bw.newLine();
							   	bw.write("\t}");
							   	bw.newLine();
						}
						bw.write("    a" + resultShortName + ".populateFrom(result_);");											
						bw.newLine();	
					}			
					bw.newLine();	
					// The return statement must match the variable declared above. Non-string
					// types that are not void and not a DOM element return the rebuilt
					// "a"+shortName variable.
					if (parameterTypes[0].equals(DOM_ELEMENT))
						bw.write("    return result_;");
					else
					if (parameterTypes[0].equals("void"))
						bw.write("    return;");						
					else
					if (isString(parameterTypes[0]))
						bw.write("    return result;");
					else
						
						bw.write("    return a" + resultShortName + ";");
					
					bw.newLine();
					bw.write("  }");
					bw.newLine();
					bw.newLine();
					bw.newLine();
			
			}
			
			}
		}
		
		// Closes the generated class. Closing the writer flushes the buffered text into the
		// workspace file.
		bw.write("}");
		bw.newLine();
		bw.close();
	} catch(Exception e) {
		Log.write(this,"writeFile",4,e);
		getStatusMonitor().reportStatus(new Status(IStatus.ERROR,"com.ibm.etools.webservice.consumption",0,WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROXY_FILE_GEN"),e));
		
	}
}
/**
 * Fills the provider and map fields that writeFile reads. Each provider overwrites the method
 * tables, so the last provider visited supplies the methods.
 */
public void walkTheModel() {
	ISDElement isdElement = ISDElement.getISDElement(getModel());
	processISDElement(isdElement);
		
	fNumberOfMaps = 0;  // !!! The number of maps must be reinitialized for data warning
	Enumeration services = isdElement.getServices();
	while(services.hasMoreElements()) {
		ServiceElement serviceElement = (ServiceElement)services.nextElement();
		processServiceElement(serviceElement);	
		
		Enumeration providers = serviceElement.getProviders();
		while(providers.hasMoreElements()) {
			ProviderElement providerElement = (ProviderElement)providers.nextElement();
			processProviderElement(providerElement);		
			
			Enumeration java = providerElement.getJava();
			while(java.hasMoreElements()) {
				JavaElement javaElement = (JavaElement)java.nextElement();
				processJavaElement(javaElement);			
			}
			
			Enumeration scripts = providerElement.getScript();
			while(scripts.hasMoreElements()) {
				ScriptElement scriptElement = (ScriptElement)scripts.nextElement();
				processScriptElement(scriptElement);			
			}
		}
		
		Enumeration mappings = serviceElement.getMappings();
		while(mappings.hasMoreElements()) {
			MappingElement mappingElement = (MappingElement)mappings.nextElement();
			processMappingElement(mappingElement);		
			// Every mapping element replaces the map arrays with new ones sized to its own map
			// count before its maps are recorded.
			initializeMapPropertyArrays(mappingElement.getNumberOfMaps());
			Enumeration maps = mappingElement.getMaps();
			while(maps.hasMoreElements()) {
				MapElement mapElement = (MapElement)maps.nextElement();
				processMapElement(mapElement);
			}
		}
	}
}
public void processISDElement(ISDElement isdElement) {
}
public void processServiceElement(ServiceElement serviceElement) {
}
/**
 * Copies the provider's method list, return types, locations and parameter tables into fields; an
 * earlier provider's values are replaced.
 */
public void processProviderElement(ProviderElement providerElement) {
	fType = providerElement.getProviderType();
	fMethods = providerElement.getVisibleMethods();
	fReturnTypes = providerElement.getReturnType();
	fLocationsUri = providerElement.getLocations();
	fParamTypes = (Hashtable)providerElement.getParamType();
	fParamNames = providerElement.getParamName();
}
public void processJavaElement(JavaElement javaElement) {
}
public void processScriptElement(ScriptElement scriptElement) {
}
public void processMappingElement(MappingElement mappingElement) {
}
public void processMapElement(MapElement mapElement) {		
	
	// Only maps with "http" encoding are recorded. Others leave the arrays and fNumberOfMaps
	// unchanged.
	if (!mapElement.getMapEncodingStyle().equals("http")  ) return;
	
	// Writes the slot at fNumberOfMaps and then advances it, so the recorded maps stay packed from
	// index 0.
	fIsCustomMapping[fNumberOfMaps] = mapElement.isCustomMapping();
				
	fIsBeanMapping[fNumberOfMaps] = mapElement.isBeanMapping();
	
	fTypeName[fNumberOfMaps] = mapElement.getJavaType();
		
	fMarsheller[ fNumberOfMaps] = mapElement.getSerializer();				
		
	fUnMarsheller[ fNumberOfMaps] = mapElement.getDeserializer();	
	
	fNumberOfMaps++;
}

	/**
	 * Returns the text before the first "(", or the whole signature when there is none.
	 */
	private String getMethodNameFromSignature(String methodSignature) {
		if (methodSignature.indexOf('(') != -1) {
			return methodSignature.substring(0, methodSignature.indexOf('('));
		} else 
			return methodSignature;
	}

	/**
	 * For "add(int,int)", passes "add" through javaIdentifierFor. A signature without "(" is
	 * returned unchanged and does not pass through javaIdentifierFor.
	 */
	private String getJavaMethodNameFromSignature(String methodSignature) {
		if (methodSignature.indexOf('(') != -1) {
			return StringUtils.javaIdentifierFor(methodSignature.substring(0, methodSignature.indexOf('(')));
		} else 
			return methodSignature;
	}
	
	
	/**
	 * Allocates all five map arrays at the same length, so an index below fNumberOfMaps is valid
	 * in each of them.
	 */
	private void initializeMapPropertyArrays(int numberOfMaps) {
		fIsCustomMapping = new boolean[numberOfMaps];
		fIsBeanMapping = new boolean[numberOfMaps];
						
		fTypeName =  new String[numberOfMaps];
				
		fMarsheller = new String[numberOfMaps];			
		
		fUnMarsheller = new String[numberOfMaps];		
	}
	
	/**
	 * Same set as isPrimitiveOrStringType except string types.
	 */
	private boolean isPrimitiveType(String elem){
		if (isBoolean(elem) || isByte(elem) || isDouble(elem) || isFloat(elem) || isInteger(elem) ||
			isLong(elem) || isShort(elem) ||
			elem.equalsIgnoreCase("java.math.BigDecimal") || elem.equalsIgnoreCase("java.util.GregorianCalendar")||
			elem.equalsIgnoreCase("java.util.Date") )
			return true;
		return false;	
	}
	
	/**
	 * Types the generator sends and receives as plain text: the primitive names and their
	 * wrappers, strings, BigDecimal, GregorianCalendar and Date, all matched ignoring case.
	 */
	private boolean isPrimitiveOrStringType(String elem){
		if (isBoolean(elem) || isByte(elem) || isDouble(elem) || isFloat(elem) || isInteger(elem) ||
			isLong(elem) || isShort(elem) || isString(elem) || 
			elem.equalsIgnoreCase("java.math.BigDecimal") || elem.equalsIgnoreCase("java.util.GregorianCalendar")||
			elem.equalsIgnoreCase("java.util.Date") )
			return true;
		return false;	
	}
		/**
		 * Each of these checks accepts the primitive name or its java.lang wrapper, ignoring case.
		 * For example, "INT" and "java.lang.Integer" both count as int.
		 */
		private boolean isBoolean(String elem){
		if (elem.equalsIgnoreCase("boolean") || elem.equalsIgnoreCase("java.lang.Boolean"))
			return true;
		return false;	
	}
	
		private boolean isByte(String elem){
		if (elem.equalsIgnoreCase("byte") || elem.equalsIgnoreCase("java.lang.Byte"))
			return true;
		return false;	
	}
	
	private boolean isDouble(String elem){
		if (elem.equalsIgnoreCase("double") || elem.equalsIgnoreCase("java.lang.Double"))
			return true;
		return false;	
	}

	private boolean isFloat(String elem){
		if (elem.equalsIgnoreCase("float") ||	elem.equalsIgnoreCase("java.lang.Float"))
			return true;
		return false;	
	}
	
	private boolean isInteger(String elem){
		if (elem.equalsIgnoreCase("int") || elem.equalsIgnoreCase("java.lang.Integer"))
			return true;
		return false;	
	}

	private boolean isLong(String elem){
		if (elem.equalsIgnoreCase("long") || elem.equalsIgnoreCase("java.lang.Long"))
			return true;
		return false;	
	}
	
	private boolean isShort(String elem){
		if (elem.equalsIgnoreCase("short") || elem.equalsIgnoreCase("java.lang.Short"))
			return true;
		return false;	
	}
	
	/**
	 * Accepts "string" or "java.lang.String" in any letter case.
	 */
	private boolean isString(String elem){
		if (elem.equalsIgnoreCase("string") || elem.equalsIgnoreCase("java.lang.String"))
			return true;
	return false;	
	}
	
}
