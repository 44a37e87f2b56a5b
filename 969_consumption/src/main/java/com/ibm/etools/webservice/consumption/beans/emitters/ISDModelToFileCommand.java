/*
 * Generates a SOAP deployment descriptor (an isd:service XML file) from the server-side deployment
 * model bound to this command. execute runs three steps in order. walkTheModel copies values from
 * the element tree into scalar fields and into parallel per-map arrays. prepareOutputStream opens
 * a UTF-8 writer on the workspace file the model names. writeFile then emits the XML using only
 * those fields. The steps share state solely through instance fields, so writeFile depends on both
 * earlier steps having run. Failures are logged and reported as error statuses on the status
 * monitor, not rethrown.
 */
package com.ibm.etools.webservice.consumption.beans.emitters;

import com.ibm.etools.webservice.command.ResourceTask;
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
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.plugin.WebServicePlugin;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Runs as a resource task. redo simply repeats execute, and the task offers no command-line form.
 */
public class ISDModelToFileCommand extends ResourceTask {

	/**
	 * LABEL and DESCRIPTION are message keys that the plugin's getMessage resolves when the
	 * constructors run.
	 */
	private static String LABEL = "%TASK_LABEL_ISD_FILE_GEN"; //$NON-NLS-1$
	private static String DESCRIPTION = "%TASK_DESC_ISD_FILE_GEN"; //$NON-NLS-1$

	/**
	 * Opened by prepareOutputStream and closed at the end of writeFile. writeMappingFor also
	 * writes through this field.
	 */
	private BufferedWriter bw;

	/**
	 * Captured in execute. prepareOutputStream fetches the monitor again through
	 * getProgressMonitor.
	 */
	private IProgressMonitor fProgressMonitor;
	private static final String ENCODING_STYLE = " encodingStyle=\""; //$NON-NLS-1$
	/**
	 * XML_NAMESPACE and QNAME are used together: the namespace is bound to prefix x and the qname
	 * is written as x:name. Each fragment ends with an open quote, so callers append the value and
	 * then a closing quote.
	 */
	private static final String XML_NAMESPACE = " xmlns:x=\""; //$NON-NLS-1$
	private static final String QNAME = " qname=\"x:"; //$NON-NLS-1$
	private static final String UNQUALIFIED_QNAME = " qname=\""; //$NON-NLS-1$
	private static final String JAVATYPE = " javaType=\""; //$NON-NLS-1$
	private static final String SERIALIZER = " java2XMLClassName=\""; //$NON-NLS-1$
	private static final String DESERIALIZER = " xml2JavaClassName=\""; //$NON-NLS-1$
	/**
	 * HEADER opens an indented isd:map element and TAIL closes it as an empty element.
	 */
	private static final String HEADER = "    <isd:map"; //$NON-NLS-1$
	private static final String TAIL = "/>"; //$NON-NLS-1$
	private static String ENDCHAR = ">"; //$NON-NLS-1$
	private static final String MAP = "map"; //$NON-NLS-1$

	/**
	 * Filled by walkTheModel. If the model holds several services or providers, the later elements
	 * overwrite the values from earlier ones.
	 */
	private String fId;
	private String fFilename;
	private String fType;
	private String fScope;
	private String fMethods;
	private String fClass;
	private String fIsStatic;
	private String fJndiName;
	private String fHomeInterfaceName;
	private String fProviderURL;
	private String fInitialContextFactory;

	/**
	 * Parallel arrays: index i of every array describes the same map. initializeMapPropertyArrays
	 * sizes them and processMapElement fills them.
	 */
	private String[] fEncodingStyle;
	private String[] fXmlns;
	private String[] fQname;
	private String[] fTypeName;
	private String[] fSerializer;
	private String[] fDeserializer;

	/**
	 * fHasMapping turns on when any mapping element is seen. fEJB turns on for the three EJB
	 * provider types and makes writeFile emit options instead of a java element.
	 */
	private boolean fHasMapping = false;
	private boolean fEJB = false;

	/**
	 * Count of recorded maps. It is also the next free array index and the bound of the loops in
	 * writeFile.
	 */
	private int fNumberOfMaps;

	public ISDModelToFileCommand() {
		super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
	}

	/**
	 * Binds the model that walkTheModel and getXmlnsQName read.
	 */
	public ISDModelToFileCommand(Model aModel) {
		super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
		setModel(aModel);
	}

	public void redo() {
		execute();
	}

	public boolean hasCommandLine() {
		return false;
	}

	public void writeCommandLine(OutputStream s) {
	}

	/**
	 * prepareOutputStream and writeFile catch their own exceptions, so this handler mainly reports
	 * failures thrown by walkTheModel, which stop the later steps.
	 */
	public void execute() {
		try {
			fProgressMonitor = getProgressMonitor();

			walkTheModel();
			prepareOutputStream();
			writeFile();
		} catch (Exception ex) {
			Log.write(this, "execute", 4, "Error in generating deployment descriptor file."); //$NON-NLS-1$ //$NON-NLS-2$
			Log.write(this, "execute", 4, ex); //$NON-NLS-1$
			getStatusMonitor().reportStatus(
				new Status(
					Status.ERROR,
					"com.ibm.etools.webservice.consumption", //$NON-NLS-1$
					0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_ISD_FILE_GEN"),
					//$NON-NLS-1$
		ex));
		}
	}

	/**
	 * fFilename must already be set by walkTheModel. It is resolved as a path relative to the
	 * workspace root, and the stream from ResourceUtils is wrapped in a buffered UTF-8 writer.
	 */
	public void prepareOutputStream() {
		try {
			String baseDiskURI = fFilename;

			IContainer workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IFile isdIFile = workspaceRoot.getFile(new Path(baseDiskURI));
			

			OutputStream os = ResourceUtils.newFileOutputStream(getResourceContext(), isdIFile, getProgressMonitor(), getStatusMonitor());
			bw = new BufferedWriter(new OutputStreamWriter(os, "UTF-8")); //$NON-NLS-1$
		} catch (Exception ex) {
			Log.write(this, "prepareOutputStream", 4, ex); //$NON-NLS-1$
			getStatusMonitor().reportStatus(
				new Status(
					Status.ERROR,
					"com.ibm.etools.webservice.consumption", //$NON-NLS-1$
					0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_ISD_FILE_GEN"),
					//$NON-NLS-1$
		ex));
		}
	}

	/**
	 * Writes the service element, the provider element, the provider body, the provider footer, an
	 * optional mappings block and the closing tag, in that order. The output is built purely from
	 * the fields that walkTheModel filled.
	 */
	public void writeFile() {
		try {
			// The service element declares the isd prefix that every later element uses.
			bw.write("<isd:service" + " id=\"" + fId + "\"" //$NON-NLS-3$ //$NON-NLS-4$
 + " xmlns:isd=\"http://xml.apache.org/xml-soap/deployment\"" + ">"); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$
			bw.newLine();
			// The methods attribute passes through getMethodsStringTokens, which strips parameter
			// lists from the method names.
			bw.write(
				ProviderElement.getHeader()
					+ ProviderElement.TYPE
					+ fType
					+ "\"" //$NON-NLS-2$ //$NON-NLS-1$
 + ProviderElement.SCOPE + fScope + "\"" //$NON-NLS-2$ //$NON-NLS-1$
 + ProviderElement.METHODS + getMethodsStringTokens(fMethods) + "\"" //$NON-NLS-1$
 + ">"); //$NON-NLS-1$
			bw.newLine();

			// EJB providers get four isd:option entries: JNDI name, home interface, provider URL
			// and context factory. Any other provider gets a single java element carrying the
			// class and static flag.
			if (fEJB) {
				bw.write("    <isd:option " + ProviderElement.KEY + "\"JNDIName\"" + ProviderElement.VALUE + "\"" + fJndiName + "\"" + "/>"); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				bw.newLine();

				bw.write("    <isd:option " + ProviderElement.KEY + "\"FullHomeInterfaceName\"" + ProviderElement.VALUE + "\"" + fHomeInterfaceName + "\"" + "/>"); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				bw.newLine();

				bw.write("    <isd:option " + ProviderElement.KEY + "\"ContextProviderURL\"" + ProviderElement.VALUE + "\"" + fProviderURL + "\"" + "/>"); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				bw.newLine();

				bw.write("    <isd:option " + ProviderElement.KEY + "\"FullContextFactoryName\"" + ProviderElement.VALUE + "\"" + fInitialContextFactory + "\"" + "/>"); //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				bw.newLine();
			} else {
				bw.write(JavaElement.getHeader() + JavaElement.CLASS + fClass + "\"" + JavaElement.STATIC + fIsStatic + "\"" + "/>"); //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				bw.newLine();
			}

			bw.write(ProviderElement.getFooter());
			bw.newLine();

			if (fHasMapping) {
				bw.write("  <isd:mappings>"); //$NON-NLS-1$
				bw.newLine();

				// isMapped records the indexes written in passes 0 and 1, so pass 2 writes each
				// remaining map exactly once. For example, maps C (namespace and type), B
				// (namespace, no type) and A (no namespace) stored in that order come out as A, B,
				// C.
				byte[] isMapped = new byte[fNumberOfMaps];

				// The maps are written in three passes:
				// first every map without a namespace,
				// then every map without a Java type that has not been written yet,
				// and finally all maps that are still left.
				for (int loopI = 0; loopI <= 2; loopI++) {
					for (int loopJ = 0; loopJ < fNumberOfMaps; loopJ++) {
						switch (loopI) {
							case 0 :
								{
									if (fXmlns[loopJ] == null || fXmlns[loopJ].equals("")) //$NON-NLS-1$
									{
										writeMappingFor(bw, loopJ);
										isMapped[loopJ] = (byte) 1;
									}
									break;
								} // end of case 0
							case 1 :
								{
									// Pass 1 must skip maps already written in pass 0. Otherwise a
									// map with neither a namespace nor a Java type would appear
									// twice.
									if ((fTypeName[loopJ] == null || fTypeName[loopJ].equals("")) && isMapped[loopJ] != (byte) 1) //$NON-NLS-1$
									{
										writeMappingFor(bw, loopJ);
										isMapped[loopJ] = (byte) 1;
									}
									break;
								} //end of case 1
							case 2 :
								{
									//All that is left to write out are the maps not written yet
									if (isMapped[loopJ] == (byte) 0) {
										writeMappingFor(bw, loopJ);
									}
									break;
								}
						} // end of SWITCH
					} //end of LOOP j
				} //end of LOOP i
				bw.write("  </isd:mappings>"); //$NON-NLS-1$
				bw.newLine();
			}

			// close flushes the buffered text to the stream. Without it, part of the document
			// could stay unwritten.
			bw.write("</isd:service>"); //$NON-NLS-1$
			bw.close();

		} catch (Exception ex) {
			Log.write(this, "writeFile", 4, ex); //$NON-NLS-1$
			getStatusMonitor().reportStatus(
				new Status(
					Status.ERROR,
					"com.ibm.etools.webservice.consumption", //$NON-NLS-1$
					0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_ISD_FILE_GEN"),
					//$NON-NLS-1$
		ex));
		}
	}
	/**
	 * Emits at most one isd:map line for the given index. A full map is written when both the
	 * serializer and the deserializer are non-blank. A deserializer-only map is written when
	 * partialDeserializerMapping holds. Otherwise nothing is written.
	 */
	private void writeMappingFor(BufferedWriter writer, int iteratorIndex) {
		try {
			 //Full mapping should be present in which case write it out
			if (fDeserializer[iteratorIndex] != null
				&& fSerializer[iteratorIndex] != null
				&& fDeserializer[iteratorIndex].trim().length() != 0
				&& fSerializer[iteratorIndex].trim().length() != 0) {
				writer.write(
					HEADER
						+ MapElement.ENCODING_STYLE
						+ fEncodingStyle[iteratorIndex]
						+ "\"" //$NON-NLS-1$
 + getXmlnsQName(fXmlns[iteratorIndex], fQname[iteratorIndex])
 + MapElement.JAVATYPE
 + fTypeName[iteratorIndex]
 + "\"" //$NON-NLS-1$
 + MapElement.SERIALIZER
 + fSerializer[iteratorIndex]
 + "\"" //$NON-NLS-1$
 + MapElement.DESERIALIZER
 + fDeserializer[iteratorIndex]
 + "\"" //$NON-NLS-1$
 + TAIL);
				writer.newLine();
			}
			//Only xml->java mapping is available
			else if (partialDeserializerMapping(iteratorIndex)) {
				// javaType is kept only when the type is one of the seven wrapper class names and
				// the code generation context prefers wrapper mapping. In every other partial case
				// javaType is omitted.
				if (isWrapperType(fTypeName[iteratorIndex])
					&& WebServicePlugin.getInstance().getCodeGenerationContext().isWrapperMappingPreferred())
				{
					//Write deserializer with javatype
					bw.write(
						HEADER
							+ MapElement.ENCODING_STYLE
							+ fEncodingStyle[iteratorIndex]
							+ "\"" //$NON-NLS-1$
 + getXmlnsQName(fXmlns[iteratorIndex], fQname[iteratorIndex])
 + MapElement.JAVATYPE
 + fTypeName[iteratorIndex]
 + "\"" //$NON-NLS-1$
 + MapElement.DESERIALIZER
 + fDeserializer[iteratorIndex]
 + "\"" //$NON-NLS-1$
 + TAIL);
				}
				else
				{
					//Write deserializer without javatype
					bw.write(
						HEADER
							+ MapElement.ENCODING_STYLE
							+ fEncodingStyle[iteratorIndex]
							+ "\"" //$NON-NLS-1$
 + getXmlnsQName(fXmlns[iteratorIndex], fQname[iteratorIndex])
 + MapElement.DESERIALIZER
 + fDeserializer[iteratorIndex]
 + "\"" //$NON-NLS-1$
 + TAIL);
				}
				bw.newLine();
			}
		} catch (Exception ex) {
			Log.write(this, "writeFile", 4, ex); //$NON-NLS-1$
			getStatusMonitor().reportStatus(
				new Status(
					Status.ERROR,
					"com.ibm.etools.webservice.consumption", //$NON-NLS-1$
					0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_ISD_FILE_GEN"),
					//$NON-NLS-1$
		ex));
		}

	}
	

	//Returns the qname alone if there is no namespace and the server is not WAS.
	//Otherwise it returns the namespace and the qname with prefix x resolved to the namespace.
	private String getXmlnsQName(String xmlns, String qname) {
		// The server type comes from the web service element of the same model. Either WebSphere 4
		// id, matched ignoring case, selects the qualified form.
		String serviceEl =
			WebServiceElement.getWebServiceElement(getModel()).getServiceServerTypeID();
		boolean isWASServer =
			serviceEl.equalsIgnoreCase(SERVER_ID_WAS4_UT) || serviceEl.equalsIgnoreCase(SERVER_ID_WAS4_REMOTE);

		String qnameString = null;

		// Example with qname Foo: an empty namespace on another server gives ` qname="Foo"`.
		// Namespace urn:a gives ` xmlns:x="urn:a" qname="x:Foo"`. A WebSphere 4 server with an
		// empty namespace still gets the qualified form, with an empty xmlns:x.
		if ((xmlns == null || xmlns.equals("")) && !isWASServer)//$NON-NLS-1$
		{
			qnameString = UNQUALIFIED_QNAME + qname + "\""; //$NON-NLS-1$ 
		} else {
			qnameString = XML_NAMESPACE + xmlns + "\"" + QNAME + qname + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return qnameString;
	}

	/**
	 * The ISD element is processed before any provider or java element, because its scope and
	 * static flag take precedence. The later elements fill those values only while they are still
	 * null.
	 */
	public void walkTheModel() {
		ISDElement isdElement = ISDElement.getServerISDElement(getModel());
		processISDElement(isdElement);

		// Reset here so that processMapElement starts storing at index 0.
		fNumberOfMaps = 0;

		Enumeration services = isdElement.getServices();
		while (services.hasMoreElements()) {
			ServiceElement serviceElement = (ServiceElement) services.nextElement();
			processServiceElement(serviceElement);

			Enumeration providers = serviceElement.getProviders();
			while (providers.hasMoreElements()) {
				ProviderElement providerElement = (ProviderElement) providers.nextElement();
				processProviderElement(providerElement);

				Enumeration javaElements = providerElement.getJava();
				while (javaElements.hasMoreElements()) {
					JavaElement javaElement = (JavaElement) javaElements.nextElement();
					processJavaElement(javaElement);
				}

				Enumeration scriptElements = providerElement.getScript();
				while (scriptElements.hasMoreElements()) {
					ScriptElement scriptElement = (ScriptElement) scriptElements.nextElement();
					processScriptElement(scriptElement);
				}
			}

			Enumeration mappings = serviceElement.getMappings();
			while (mappings.hasMoreElements()) {
				MappingElement mappingElement = (MappingElement) mappings.nextElement();
				processMappingElement(mappingElement);

				// The arrays are allocated for each mapping element, sized to that element's map
				// count, before its maps are recorded.
				initializeMapPropertyArrays(mappingElement.getNumberOfMaps());

				Enumeration maps = mappingElement.getMaps();
				while (maps.hasMoreElements()) {
					MapElement mapElement = (MapElement) maps.nextElement();
					processMapElement(mapElement);
				}
			}
		}
	}

	public void processISDElement(ISDElement isdElement) {
		fFilename = isdElement.getISDFilename();
		fScope = isdElement.getScope();
		fIsStatic = isdElement.getStaticFlag();
	}

	public void processServiceElement(ServiceElement serviceElement) {
		fId = serviceElement.getId();
	}

	/**
	 * A null provider type reports an error and returns. This leaves the methods and EJB fields as
	 * they were, and the walk continues.
	 */
	public void processProviderElement(ProviderElement providerElement) {
		fType = providerElement.getProviderType();

		if (fType == null) {
			getStatusMonitor().reportStatus(
				new Status(
					Status.ERROR,
					"com.ibm.etools.webservice.consumption", //$NON-NLS-1$
					0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_ISD_FILE_GEN"),
					//$NON-NLS-1$
		null));
			return;
		}

		// The scope from the ISD element wins. The provider's scope is used only when the ISD
		// element gave none.
		if (fScope == null)
			fScope = providerElement.getScope();

		fMethods = providerElement.getVisibleMethods();

		// The type is matched exactly against three EJB provider class names. Any other type
		// leaves fEJB unchanged.
		if (fType.equals("com.ibm.soap.providers.WASEntityEJBProvider") //$NON-NLS-1$
			|| fType.equals("com.ibm.soap.providers.WASStatefulEJBProvider") //$NON-NLS-1$
			|| fType.equals("com.ibm.soap.providers.WASStatelessEJBProvider")) { //$NON-NLS-1$
			fEJB = true;

			fJndiName = providerElement.getEJBJndiName();
			fHomeInterfaceName = providerElement.getEJBHomeInterfaceName();
			fProviderURL = providerElement.getEJBProviderURL();
			fInitialContextFactory = providerElement.getEJBInitialContextFactory();
		}
	}

	public void processJavaElement(JavaElement javaElement) {
		fClass = javaElement.getClassName();

		// As with scope, a static flag from the ISD element is kept and the java element only
		// fills a missing one.
		if (fIsStatic == null) {
			fIsStatic = javaElement.getStatic();
		}
	}

	public void processScriptElement(ScriptElement scriptElement) {
	}

	public void processMappingElement(MappingElement mappingElement) {
		fHasMapping = true;
	}

	/**
	 * Stores the map's six values at index fNumberOfMaps and then advances the count. This makes
	 * the store order the order that pass 2 of writeFile follows.
	 */
	public void processMapElement(MapElement mapElement) {
		fEncodingStyle[fNumberOfMaps] = mapElement.getMapEncodingStyle();
		fXmlns[fNumberOfMaps] = mapElement.getXMLNameSpace();
		fQname[fNumberOfMaps] = mapElement.getQName();
		fTypeName[fNumberOfMaps] = mapElement.getJavaType();
		fSerializer[fNumberOfMaps] = mapElement.getSerializer();
		fDeserializer[fNumberOfMaps] = mapElement.getDeserializer();

		fNumberOfMaps += 1;
	}

	private void initializeMapPropertyArrays(int size) {
		fEncodingStyle = new String[size];
		fXmlns = new String[size];
		fQname = new String[size];
		fTypeName = new String[size];
		fSerializer = new String[size];
		fDeserializer = new String[size];
	}

	/**
	 * Splits on whitespace and cuts each token at its first '('. For example, "getName()
	 * setName(java.lang.String)" becomes "getName setName". The trim removes the final trailing
	 * space.
	 */
	private String getMethodsStringTokens(String aMethods) {
		StringBuffer aStringBuffer = new StringBuffer();
		StringTokenizer methodsTokens = new StringTokenizer(aMethods);
		String token;
		while (methodsTokens.hasMoreTokens()) {
			token = methodsTokens.nextToken();
			if (token.indexOf('(') != -1) {
				String temp = token.substring(0, (token.indexOf('(')));
				aStringBuffer.append(temp + " "); //$NON-NLS-1$
			} else
				aStringBuffer.append(token + " "); //$NON-NLS-1$
		}
		
		return aStringBuffer.toString().trim();
	} 

	/**
	 * Matches ignoring case against seven java.lang wrapper class names. A null typeName throws,
	 * and writeMappingFor's handler reports that.
	 */
	private boolean isWrapperType(String typeName) {
		if (typeName.equalsIgnoreCase("java.lang.Boolean") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("java.lang.Byte") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("java.lang.Double") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("java.lang.Float") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("java.lang.Integer") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("java.lang.Long") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("java.lang.Short")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Same case-insensitive check against the seven primitive type names.
	 */
	private boolean isPrimitiveType(String typeName) {
		if (typeName.equalsIgnoreCase("boolean") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("byte") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("double") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("float") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("int") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("long") //$NON-NLS-1$
			|| typeName.equalsIgnoreCase("short")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * True when the deserializer is non-blank, the serializer is null or blank, and both the
	 * encoding style and the qname are non-blank. For example, a deserializer with a blank
	 * serializer but no qname yields false, and then no map is written.
	 */
	private boolean partialDeserializerMapping(int index) {
		return (fDeserializer[index] != null 
		&& fDeserializer[index].trim().length() != 0
			&& (fSerializer[index] == null || fSerializer[index].trim().length() == 0)
			&& fEncodingStyle[index] != null 
			&& fEncodingStyle[index].trim().length() != 0
			&& fQname[index] != null 
			&& fQname[index].trim().length() != 0);
	}

	//Server type IDs of the WebSphere 4 servers.
	public static final String SERVER_ID_WAS4_UT = "com.ibm.etools.websphere.tools.v4.internal.factory.WASUnitTestServerFactory"; //$NON-NLS-1$
	/**
	 * Both ids are compared in getXmlnsQName, where either one forces the namespace-qualified
	 * qname form.
	 */
	public static final String SERVER_ID_WAS4_REMOTE = "com.ibm.etools.websphere.tools.v4.internal.factory.WASRemoteServerFactory"; //$NON-NLS-1$
}
