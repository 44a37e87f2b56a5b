package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider;
import com.ibm.etools.webservice.rt.framework.abstraction.TypeMappingRegistry;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLEscapeCharacters;
import com.ibm.etools.webservice.rt.wsdl.Documentation;
import com.ibm.etools.webservice.rt.xml.NamespaceEnvironment;
import com.ibm.etools.webservice.rt.xml.XML;

import java.io.StringReader;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* Base implementation of the Operation interface.
* 
* 
* @see com.ibm.etools.webservice.rt.framework.Operation
*/
public abstract class OperationSupport implements Operation {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	/** The WSDL service definition, or null */
	private Service service;
	/** The name of this operation, e.g. "getLastTradePrice" */
	private String name;
	/** The signature (input and output parameters) of this operation */
	private OperationParameter parameters[];
	/** The wsdl documentation */
	protected Documentation wsdlDocumentation = new Documentation();
	/**
	 * The value of the SOAP-ENCODING:soapEncodingStyle attribute to be applied
	 * to the body element in the produced SOAP message, or null.
	 */
	private String encodingStyleUri;

	//
	// defer loading string and element classes
	//
	static Class stringClass;
	static Class elementClass;

	/**
	 * Creates an operation belonging to the given service, with an empty
	 * encoding style URI.
	 */
	public OperationSupport(Service service) {
		super();
		WORFLogger.getLogger().log((short) 4, this, "OperationSupport(service)", "trace entry");

		this.service = service;
		encodingStyleUri = "";
	}

	/**
	 * Add a document style response definition to the schema.
	 */
	public void addDocStyleResponseDefinition(Schema xsd) throws IllegalArgumentException {
		WORFLogger.getLogger().log((short) 4, this, "addDocStyleResponseDefinition(Schema)", "trace entry");
		//
		// Add definition for the response type
		//
		// <xsd:element name="getCreditRatingResponse">
		// <xsd:complexType>
		// <xsd:sequence>
		// <xsd:element name="CreditScore" type="xsd:double"/>
		// </xsd:sequence>
		// </xsd:complexType>
		// </xsd:element>
		//
		String elementNs, adjustedName;
		Element result, response, sequence, element;
		NamespaceEnvironment env;
		
		getService();
				
		//
		elementNs = service.getSchemaXsdConstants().getNamespaceUri();
		adjustedName = getName() + "Response";

		result = xsd.addElement(adjustedName, "element");
		result.setAttribute("name", adjustedName);
		response = XML.addElement(result, elementNs, "complexType");

		OperationParameter[] responseParms = OperationParameter.getOutputs(getParameters());

		if (responseParms.length == 0) {
			return;
		}
		sequence = XML.addElement(response, elementNs, "sequence");

		env = xsd.getNamespaceEnvironment();

		for (int i=0; i<responseParms.length; i++) {
			OperationParameter param = responseParms[i];
			String name, type, fqType;
			QName qname;
			name = param.getName();
			element = XML.addElement(sequence,elementNs,"element");
			element.setAttribute("name", name);

			qname = param.getQname();
			fqType = null;
			try {
				fqType = env.qualifyName(qname);
			} catch (Exception e) {
				throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_101", qname.getLocalPart()));
			}

			//<xsd:element name="CreditScore" type="xsd:double"/>
			if (param.isType()) {
				type = fqType;
					element.setAttribute("type", type);

			} else {
				// addElement(parent, namespace, localName)
				Element seq, ct, ref;
				ct = XML.addElement(element, elementNs, "complexType");
				seq = XML.addElement(ct, elementNs, "sequence");
				ref = XML.addElement(seq, elementNs, "element");
				ref.setAttribute("ref", fqType);

			}
		}
	}
	
	/**
	 * Add a rpc/lit style response definition to the schema.
	 *
	 * @param xsd The XML Schema to which the rpc definition is to be added.
	 */
	public void addRPCStyleResponseDefinition(Schema xsd) throws IllegalArgumentException {
		WORFLogger.getLogger().log((short) 4, this, "addRPCStyleResponseDefinition(Schema)", "trace entry");

		String elementNs, adjustedName;
		Element result, response, mainResponseSeq, element;
		Element elementMainResponse, mainResponseType;
		NamespaceEnvironment env;

		getService();
				
		elementNs = service.getSchemaXsdConstants().getNamespaceUri();
		adjustedName = getName() + "Response";

		// <xsd:element name="getPriceResponse">
		// <xsd:complexType>
		// <xsd:sequence>
		//                        
		// <xsd:element name="return" type="getPriceResponseType"/>
		// </xsd:sequence>
		// </xsd:complexType>
		// </xsd:element>

		result = xsd.addElement(adjustedName, "element");
		result.setAttribute("name", adjustedName);
		response = XML.addElement(result, elementNs, "complexType");

		//<xsd:complexType name="getPriceResponseType">
		mainResponseType = xsd.addElement(adjustedName + "Type", "complexType");
		//   <xsd:element ref="getPriceResponse"/>
		mainResponseSeq = XML.addElement(mainResponseType, elementNs, "sequence");
		elementMainResponse = XML.addElement(mainResponseSeq, elementNs, "element");
		elementMainResponse.setAttribute("ref", "tns:" + adjustedName);

		OperationParameter[] responseParms = OperationParameter.getOutputs(getParameters());

		if (responseParms.length == 0) {
			return;
		}
		mainResponseSeq = XML.addElement(response, elementNs, "sequence");

		env = xsd.getNamespaceEnvironment();

		for (int i=0; i<responseParms.length; i++) {
			OperationParameter param = responseParms[i];
			String name, type, fqType;
			QName qname;
			name = param.getName();
			element = XML.addElement(mainResponseSeq, elementNs, "element");
			element.setAttribute("name", name);
			
			qname = param.getQname();
			fqType = null;
			try {
				fqType = env.qualifyName(qname);
			} catch (Exception e) {
				throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_101", qname.getLocalPart()));
			}

			// <xsd:element name="CreditScore" type="xsd:double"/>
			if (param.isType()) {
				type = fqType;
				element.setAttribute("type", type);
			} else {
				String localPart = param.getQname().getLocalPart();
				String prefix = "";
				// we would like to get the prefix only if the namespace URI is not from schema namespace
				if (!param.getQname().getNamespaceURI().equals(service.getXsdNamespaceUri())) {
					try {
						String fullName = env.qualifyName(param.getQname());
						if (fullName != null){
							int index = fullName.indexOf(':');
							if ( index > -1){
								prefix = fullName.substring(0,index);
							}
						}
					} catch (Exception e) {
						throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_101", qname.getLocalPart()));
					}
				}
				// the type name carries the namespace prefix, e.g. a type "process" in
				// namespace prefix "abc" becomes tns:abcprocessType
				String parmTypeName = prefix + localPart + "Type";
				element.setAttribute("type", "tns:" + parmTypeName);
				
				// see if we already have a parameter typeof the name QName + "Type"
				if (xsd.findElement(parmTypeName) == null) {
					// for doc lit, if the requested parameter type is of an xsd type but isn't a type,
					// it's a an element of that xsd type. We need to create the wrapper.
					Element seq = XML.addElement(
					    XML.addElement(xsd.addElement(parmTypeName, "complexType"),
							elementNs, "sequence"), elementNs, "element");
					try {
						seq.setAttribute("ref", env.qualifyName(qname)); //qualifiedName
					} catch (Exception e) {
						throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_101", qname.getLocalPart()));
					}
				}
			}
		}
	}

	/**
	 * Adds the doc style request definition to the schema.
	 * 
	 * @param xsd the schema
	 */
	public void addDocStyleRequestDefinition(Schema xsd) {
		WORFLogger.getLogger().log((short) 4, this, "addDocStyleRequestDefinition(Schema)", "trace entry");
		//
		// Add definition for the request type
		//
		// <xsd:element name="getCreditRating">
		// <xsd:complexType>
		// <xsd:sequence>
		// <xsd:element name="Customer" type="Customer"/>
		// </xsd:sequence>
		// </xsd:complexType>
		// </xsd:element>
		//
		String elementNs,  parmName;
		Element result, request, sequence, element;
		NamespaceEnvironment env;		
	
		getService();
				
		//
		elementNs = service.getSchemaXsdConstants().getNamespaceUri();
		parmName = getName();
		
		//
		result = xsd.addElement(parmName, "element");
		result.setAttribute("name", parmName);
		request = XML.addElement(result, elementNs, "complexType");
		
		//
		OperationParameter[] requestParms = OperationParameter.getInputs(getParameters());

		if (requestParms.length == 0) {
			return;
		}		
		sequence = XML.addElement(request, elementNs, "sequence");
		
		//
		env = xsd.getNamespaceEnvironment();

		for (int i=0; i<requestParms.length; i++) {
			OperationParameter parm = requestParms[i];
			String name, type, fqType;
			QName qname;
			//
			name = parm.getName();			
			element = XML.addElement(sequence, elementNs, "element");
			element.setAttribute("name", name);
			
			//process QName into a namespace qualified name (CustomerType => tns:CustomerType)
			qname = parm.getQname();
			fqType = null;
			try {
				fqType = env.qualifyName(qname);
			} catch (Exception e) {
				throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_101", qname.getLocalPart()));
			}
			
			//<xsd:element name="Customer" type="CustomerType"/> ==> <xsd:element name="Customer" type="tns:CustomerType"/>
			if (parm.isType()) {
				type = fqType;
				element.setAttribute("type", type);
			} else {
				// addElement(parent, namespace, localName)
				Element seq, ct, ref;
				ct = XML.addElement(element, elementNs, "complexType");
				seq = XML.addElement(ct, elementNs, "sequence");
				ref = XML.addElement(seq, elementNs, "element");
				ref.setAttribute("ref", fqType);
			}
		}
	}
	
	/**
	 * Add a rpc/lit style request definition to the schema.
	 * 
	 * @param xsd The XML Schema to which the rpc definition is to be added.
	 */
	public void addRPCStyleRequestDefinition(Schema xsd) {
		WORFLogger.getLogger().log((short) 4, this, "addRPCStyleRequestDefinition(Schema)", "trace entry");
		
		String elementNs;
		NamespaceEnvironment env;
		
		getService();
				
		//
		elementNs = service.getSchemaXsdConstants().getNamespaceUri();
		getName();

		OperationParameter[] requestParms = OperationParameter.getInputs(getParameters());
		
		if (requestParms.length == 0) {
			return;
		}
		
		env = xsd.getNamespaceEnvironment();
		for (int i=0; i<requestParms.length; i++) {
			OperationParameter parm = requestParms[i];
			if (!parm.isType()) {
				String localPart = parm.getQname().getLocalPart();
				String prefix = "";
				// we would like to get the prefix only if the namespace URI is not from schema namespace
				if (!parm.getQname().getNamespaceURI().equals(service.getXsdNamespaceUri())) {				
					try {
						String fullName = env.qualifyName(parm.getQname());
						if (fullName != null){
							int index = fullName.indexOf(':');
							if ( index > -1){
								prefix = fullName.substring(0,index);
							}
						}
					} catch (Exception e) {
						throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_101", parm.getQname().getLocalPart()));
					}
				}				
				String parmTypeName = prefix + localPart + "Type";
					// see if we already have a parameter typeof the name QName
					if (xsd.findElement(parmTypeName) == null) {
						// for doc lit, if the requested parameter type is of an xsd type but isn't a type,
						// it's a an element of that xsd type. We need to create the wrapper.
						Element seq = XML.addElement(
						    XML.addElement(xsd.addElement(parmTypeName, "complexType"),
								elementNs, "sequence"), elementNs, "element");
						try {
							seq.setAttribute("ref", env.qualifyName(parm.getQname())); //qualifiedName
						} catch (Exception e) {
							throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_101", parm.getQname().getLocalPart()));
						}
					}
			}
		}
	}

	/**
	 * Does nothing by default.
	 */
	public void addSchemaDefinitions(Schema xsd) throws Exception {
	}

	/**
	 * Construct a call envelope.  Builds a call envelop with this operation.
	 *
	 * @param parameterValues Array of the parameter values as text.
	 *
	 * @return The constructed call envelope.
	 */
	public SOAPEnvelope buildCallEnvelope(String[] parameterValues) throws IllegalArgumentException, SOAPException, WORFRuntimeException {
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "buildCallEnvelope(String[])", "trace entry");

		// the default values
		String defaultXsdNamespaceUri = GroupManager.getCurrentXsdNamespaceUri();
		String defaultXsiNamespaceUri = GroupManager.getCurrentXsiNamespaceUri();
		String targetNamespace = service.getDeploymentDescriptor().getQName().toString();
		StringBuffer buffer = new StringBuffer();

		//
		OperationParameter[] parms;
		buffer.append("<?xml version='1.0' encoding='UTF-8'?>\r\n");
		buffer.append("<"); // example is <
		buffer.append(Factory.getInstance().getNamespacePrefix("SOAP-ENV")); // soapenv
		buffer.append(":");
		buffer.append("Envelope"); // Envelope
		buffer.append("\n  xmlns:");
		buffer.append(Factory.getInstance().getNamespacePrefix("SOAP-ENV")); // soapenv
		buffer.append("=\"");
			buffer.append("http://schemas.xmlsoap.org/soap/envelope/");
			buffer.append("\"");
			buffer.append("\n  xmlns:");
			buffer.append("xsi");	// this will get the default xsi
			buffer.append("=\"");
				buffer.append(defaultXsiNamespaceUri);  //'Default' but need to match the group
				buffer.append("\""); 
				buffer.append("\n  xmlns:");
				buffer.append("xsd");
				buffer.append("=\"");
					buffer.append(defaultXsdNamespaceUri);  // 'Default' but should match the group
					buffer.append("\">"); 
					buffer.append("\n<");
					buffer.append(Factory.getInstance().getNamespacePrefix("SOAP-ENV")); //soapenv
					buffer.append(":");
					buffer.append("Body"); //Body
					buffer.append(">");
					buffer.append("\n<");
					buffer.append("id"); //id
					buffer.append(":");
					buffer.append(name);
					buffer.append(" xmlns:");
					buffer.append("id"); //id
					buffer.append("=\"");
						buffer.append(targetNamespace); // Default target namespace
						buffer.append("\"");  
						buffer.append("\n  ");
						buffer.append(Factory.getInstance().getNamespacePrefix("SOAP-ENV")); //soapenv
						buffer.append(":");
						buffer.append("encodingStyle"); //encodingStyle
						buffer.append("=\"");
							buffer.append(encodingStyleUri); //'Default' but needs to match the group
							buffer.append("\">\n");

							//
							parms = OperationParameter.getInputs(parameters);
							for (int i=0; i<parms.length; i++) {
								String _ns = parms[i].getQname().getNamespaceURI();
								// this is for anyElements
								buffer.append("<");

								if (!parms[i].isType() && _ns!=null && _ns.length()>0 && service.getGroup().getDocumentStyle()) {
									buffer.append("x1:"); // x1
									buffer.append(parms[i].getName()); //foo
									buffer.append(" xmlns:"); //xmlns
									buffer.append("x1"); //x1
									buffer.append("=\""); //"

 									buffer.append(_ns);
 									buffer.append("\"");                    
 									buffer.append(" xsi:");
 									buffer.append("type"); // type
 									buffer.append("=\"");
 										buffer.append("x1:"); //x1
 										buffer.append(parms[i].getQname().getLocalPart()); //Foo
 										buffer.append("\"");
								} else {
									buffer.append(parms[i].getName()); 
								}

								if (!encodingStyleUri.equals(parms[i].getEncodingStyleUri())) {
									buffer.append("  ");
									buffer.append(Factory.getInstance().getNamespacePrefix("SOAP-ENV")); //soapenv
									buffer.append(":");
									buffer.append("encodingStyle"); //encodingStyle
									buffer.append("=\"");
										buffer.append(parms[i].getEncodingStyleUri()); //encodingStyle
										buffer.append("\"");
								}
								
								if (parms[i].isType()) {
									String localname = parms[i].getQname().getLocalPart();
									String ns = parms[i].getQname().getNamespaceURI();
									if (ns.equals(defaultXsdNamespaceUri)) {
										buffer.append("  ");
										buffer.append("xsi"); //xsi
										buffer.append(":");
										buffer.append("type"); // type
										buffer.append("=\"");
											buffer.append("xsd");        //xsd
												buffer.append(":");
												buffer.append(localname); //foo
												buffer.append("\"");
									} else {
										buffer.append(" xmlns:x=\"");
											buffer.append(ns);
											buffer.append("\" ");
											buffer.append("xsi"); //xsi
											buffer.append(":");
											buffer.append("type"); // type
											buffer.append("=\"");
												buffer.append("x:"); //x
													buffer.append(localname); //Foo
													buffer.append("\"");
									}
								}						 
								
								buffer.append(">");
								if (parms[i].isType()) {
									buffer.append(XMLEscapeCharacters.insert(parameterValues[i]));
								} else {
									//it's an anyElement / any ONLY piece of text coming back
									buffer.append(parameterValues[i]);  
								}
								buffer.append("</");
								if (!parms[i].isType() && _ns!=null && _ns.length()>0 && service.getGroup().getDocumentStyle()) {
									buffer.append("x1:");
									buffer.append(parms[i].getName()); 
								}else {
									buffer.append(parms[i].getName()); 
								}                                                    
								buffer.append(">\n");
							}

							//
							buffer.append("</");
							buffer.append("id");
							buffer.append(":");
							buffer.append(name);
							buffer.append(">");
							buffer.append("\n </");
							buffer.append(Factory.getInstance().getNamespacePrefix("SOAP-ENV"));
							buffer.append(":");
							buffer.append("Body");
							buffer.append(">");
							buffer.append("\n </");
							buffer.append(Factory.getInstance().getNamespacePrefix("SOAP-ENV"));
							buffer.append(":");
							buffer.append("Envelope");
							buffer.append(">\n");
 
							// log the call envelop
							if (logger.loggable((short) 6)){
								logger.log((short) 6, this, "buildCallEnvelope(String[])", 
											"Call Envelope = \n" + buffer.toString());
							}

							SOAPEnvelope envelope = null;
							envelope = Factory.getInstance().createEnvelopeFromString(buffer.toString());

							return envelope;
 	}

	/**
	 * Build the response document from the given SOAP envelope.  The envelope is
	 * required to have a single child element of the Body element that contains
	 * the named result.  This method returns a String representation of the result
	 * envelope.
	 *
	 * @param envelope The Envelope containing the result to be extracted.
	 * @see SOAPEnvelope
	 */ 
	public String buildResponseDocument(SOAPEnvelope envelope) throws Exception {       
		WORFLogger.getLogger().log((short) 4, this, "buildResponseDocument(SOAPEnvelope)", "trace entry");

		String defaultXsdNamespaceUri = GroupManager.getCurrentXsdNamespaceUri();
		String defaultXsiNamespaceUri = GroupManager.getCurrentXsiNamespaceUri();
		String defaultNamespaceUri = getService().getXsdNamespaceUri();
		String xsdNamespace = defaultNamespaceUri;
		String targetNamespace = service.getXsdNamespaceUri();
		StringBuffer buffer = new StringBuffer();
		String response = getName() + "Response" ;

		buffer.append("<?xml version=\"1.0\"?>\n");
		buffer.append("<");
		buffer.append("xsd1"); //xsd1
		buffer.append(":");
		buffer.append(response); //getPriceResponse
		buffer.append(" ");
		buffer.append("xmlns");       
		buffer.append(":");
		buffer.append("xsd1"); //xsd1
		buffer.append("=\"");
		buffer.append(targetNamespace); // target namespace prefix as xsd1
		buffer.append("\"");

			if (getService().getGroup().getDocumentStyle()) {
			buffer.append(" ");
				buffer.append("xmlns"); //xmlns
				buffer.append("=\"");
					buffer.append(defaultNamespaceUri); // default namespace
					buffer.append("\"");
			} else {
				xsdNamespace = "...";
			}

			buffer.append(" ");
				buffer.append("xmlns");
				buffer.append(":");
				buffer.append(Factory.getInstance().getNamespacePrefix("SOAP-ENV")); //soapenv
				buffer.append("=\"");
					buffer.append("http://schemas.xmlsoap.org/soap/envelope/");
					buffer.append("\"");
					buffer.append(" ");
					buffer.append("xmlns");
					buffer.append(":");
					buffer.append("xsd"); //xsd
					buffer.append("=\"");
						buffer.append(defaultXsdNamespaceUri);  //'Default' but should match the group.
						buffer.append("\"");
						buffer.append(" ");
						buffer.append("xmlns");
						buffer.append(":");           
						buffer.append("xsi"); //xsi                                                                 
						buffer.append("=\"");
							buffer.append(defaultXsiNamespaceUri); //'Default' but needs to match the group.
							buffer.append("\">");

							StringBuffer strBuff = buildSoapResponse(envelope, buffer, xsdNamespace);

							strBuff.append("</");
							strBuff.append("xsd1");
							strBuff.append(":");
							strBuff.append(response); //getPriceResponse
							strBuff.append(">");

							return strBuff.toString();
 	}

		
	/**
	  * This method removes the SOAPENV tags from the SOAP response message
	  * and appends the result to the given buffer.
	  * 
	  * @param envelope The SOAP message to be stripped of SOAPENV tags.
	  * @return A stringbuffer which contains the corresponding XML document without
	  *         any SOAPENV tags.
	  * @exception java.lang.Exception  
	  * */
	public StringBuffer buildSoapResponse(SOAPEnvelope envelope, StringBuffer buffer, String defaultXsdNamespace) 
										  throws Exception{

		WORFLogger.getLogger().log((short) 4, this, "buildSoapResponse(SOAPEnvelope, StringBuffer, String)", "trace entry");
		
		String messageString = envelope.getMessageString();
		StringReader reader = new StringReader(messageString);
		InputSource source= new InputSource(reader);	
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SAXParser saxParser = factory.newSAXParser();
		
		XMLReader saxReader = saxParser.getXMLReader();
		
		saxReader.setFeature("http://xml.org/sax/features/namespaces", true);
		saxReader.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
		try {
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// parser does not support disabling external entities
		}


		String rootXMLName = name + "Response"; 
		StripDocumentHandler strDocHandler = new StripDocumentHandler(rootXMLName, buffer, defaultXsdNamespace);
		
		try {
			saxReader.setContentHandler(strDocHandler);
			saxReader.parse(source);   
		} catch (Exception e) {
			throw e;
		}
		
		StringBuffer strBuff = strDocHandler.getStrBuff();
		WORFLogger logger = WORFLogger.getLogger();
		if (logger.loggable((short) 6)){
			logger.log((short) 6, this, "buildSoapResponse(SOAPEnvelope, StringBuffer, String)",
							"SOAP response :\n" + strBuff.toString());
		}
		
		return strBuff;
	}
	
	/**
	* Executes this operation as a web service.
	* 
	* @param invoker ServiceInvoker
	* @param request HttpServletRequest
	* @param response HttpServletResponse
	*/
		public void exec(ServiceInvoker invoker, HttpServletRequest request, HttpServletResponse response) throws Exception{
		WORFLogger.getLogger().log((short) 4, this, "exec(ServiceInvoker, HttpServletRequest, HttpServletResponse", "trace entry");

		String[] parmValues;        
		SOAPEnvelope requestEnv = null;
		SOAPEnvelope responseEnv = null;            
		String responseResp = null;        

			parmValues = extractParameterValues(request);            

			requestEnv = buildCallEnvelope(parmValues);          

		try {
			responseEnv = invokeProvider(invoker, request, response, requestEnv);
		} catch (Exception e) {
			WORFLogger.getLogger().log((short) 7, this, "exec(ServiceInvoker, HttpServletRequest, HttpServletResponse",e);
			throw e;
		}

		responseResp = buildResponseDocument(responseEnv);            

		writeResponse(responseResp, response);      
	}

	/**
	 * Extract parameter values from the HttpServletRequest. 
	 * Input parameters' value will be extract only.
	 *
	 * @param request the HttpServletRequest encapsulating the call arguments
	 *
	 * @return an array of strings containing the text representation of each
	 * parameter
	 */
	public String[] extractParameterValues(HttpServletRequest request) throws WORFRuntimeException{
		WORFLogger.getLogger().log((short) 4, this, "extractParameterValues(HttpServletRequest)", "trace entry");

		OperationParameter[] parms = OperationParameter.getInputs(parameters);
		String[] values = new String[parms.length];
		for (int i=0; i < parms.length; i++) {
			String[] p = request.getParameterValues(parms[i].getName());

			if (p==null) {
				throw new WORFRuntimeException(WORFMessages.getMessage("WORF_MSG_064", parms[i].getName()));
			}
			if (p.length != 1) {
				throw new WORFRuntimeException(WORFMessages.getMessage("WORF_MSG_065", parms[i].getName()));
			}
			values[i] = p[0];
		}
		return values;
	}

	/**
	 * Answer this element's documentation information from wsdl:documentation elements.
	 * 
	 * @return this element's documentation information
	 */
	public String getDocumentation(){
		WORFLogger.getLogger().log((short) 4, this, "getDocumentation()", "trace entry");
		return wsdlDocumentation.getDocumentation();
	}
	
	/**
	 * Answer the Value of the <code>SOAP-ENC:encodingStyle</code>
	 * attribute to be applied to the <code>SOAP-ENV:Body</code>
	 * element in the produced SOAP message for this operation.
	 * 
	 * @return The value of the <code>SOAP-ENC:encodingStyle</code>
	 * attribute
	 */
	public String getEncodingStyleUri() {
		WORFLogger.getLogger().log((short) 4, this, "getEncodingStyleUri()", "trace entry");
		return encodingStyleUri;
	}
	/**
	 * Answers this Operations' name, e.g. "getLastTradePrice".
	 *
	 * @return The operation name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * Answers this Operation's parameters
	 *
	 * @return a non-null, but possibly empty array of OperationParameter
	 * objects describing the signature of this operation
	 */
	public OperationParameter[] getParameters() {
		return parameters;
	}
	/*
	* Gets the service that owns the Operation
	*/
	public Service getService() {
		return service;
	}
	/** 
	 * Imports the documentation of this operation from the given element.
	 */
	public void importDocumentation(Element element) {
			WORFLogger.getLogger().log((short) 4, this, "importDocumentation(Element)", "trace entry");

		wsdlDocumentation.importDocumentation(element);
	}
	/**
	 * Invoke this Operation. The default behavior is to return a string
	 * parameter "invoke() not implemented". This scheme allows implementers
	 * to implement the operations incrementally.
	 *
	 * @param parameters The input parameters to the operation, as determined by
	 * the getParameters method
	 *
	 * @return the single result parameter value
	 */
	public Parameter invoke(ServiceProvider provider, Vector parameters) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "invoke(ServiceProvider, Vector)", "trace entry");

		return Factory.getInstance().createParameter(
		                                             "return",
		                                             stringClass==null? (stringClass = classForName("java.lang.String")):stringClass, /*java.lang.String*/
		                                             "invoke() not implemented",
		                                             Factory.getInstance().getLiteralEncodingStyleURI());
	}
	/**
	 * Invoke the service provider.
	 * 
	 * @param invoker ServiceInvoker
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @param envelope SOAPEnvelope
	 * @return reponse envelope
	 */
	public SOAPEnvelope invokeProvider(
	        ServiceInvoker invoker, HttpServletRequest request, HttpServletResponse response, SOAPEnvelope envelope)
	        throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "invokeProvider(ServiceInvoker, HttpServletRequest, HttpServletResponse, SOAPEnvelope)", "trace entry");

		invoker.getServletContext();
		try{
			return getService().getGroup().getManager().getServiceManager().callWithEnvelope(getService(),
				envelope,//call envelope
				name);   // Operation Name
		} catch (Exception e){
			WORFLogger.getLogger().log((short) 7, this, "invokeProvider(ServiceInvoker, HttpServletRequest, HttpServletResponse, SOAPEnvelope",e);
			throw e;
		}
	}
	/**
	 * Construct an operation parameter for a given Java parameter type in a
	 * group and specified encoding style.
	 *
	 * @param name The name for the parameter, typically "returnValue" for
	 * return values
	 * @param parameterType A Java data type
	 * @param typeMappings The type mapping for the group
	 */
	public OperationParameter makeParameter(
		                                    String name, int kind,
		                                    Class parameterType,
		                                    TypeMappingRegistry typeMappings)
		throws IllegalArgumentException, WORFRuntimeException {
		WORFLogger.getLogger().log((short) 4, this, "makeParameter(String, int, Class, TypeMappingRegistry)", "trace entry");

		QName type = null;
		String encodingStyleUri = null;
		String[] styles = { Factory.getInstance().getLiteralEncodingStyleURI(),
		                    Factory.getInstance().getSOAPEncodingEncodingStyleURI() };
		for (int i=0; i<styles.length; i++) {

			try {
				type = typeMappings.queryElementType(parameterType, styles[i]);
				encodingStyleUri = styles[i];
				break;
			} catch (IllegalArgumentException e) {
				continue;
			} 
			
		}
		
		if (type == null) {
			if (parameterType == (elementClass==null ?
				         (elementClass = classForName("org.w3c.dom.Element")) :
				         elementClass)) {
				encodingStyleUri = Factory.getInstance().getLiteralEncodingStyleURI();
				String namespaceTarget = getService().getXsdNamespaceUri(); 
				type = new QName(namespaceTarget, "anyElement");
			} else {
				throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_067", parameterType.getName()));
			}
		}

		OperationParameter p = new OperationParameter();
		p.setName(name);
		p.setKind(kind);
		p.setType(true);
		p.setQname(type);
		p.setEncodingStyleUri(encodingStyleUri);
		return p;
	}
	/**
	* Sets the encoding style URI.
	* 
	* @param uri The value of the <code>SOAP-ENC:encodingStyle</code>
	 * attribute or <code>null</code>
	*/
	public void setEncodingStyleUri(String uri) {
		encodingStyleUri = uri;
	}
	/**
	 * Sets the Operations' name, e.g. getLastTradePrice". This method is usually
	 * used by the frameworks.
	 *
	 * @param name The new operation name.
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Set the signature of this operation.  This method is used by framework
	 * runtimes.   The parameters are a non-null, but possibly empty array of
	 * OperationParameter
	 * 
	 * @param parameters the signature of this operation
	 */
	public void setParameters(OperationParameter[] parameters) {
		this.parameters = parameters;
	}
	/**
	 * Writes the response document to the client application.
	 * 
	 * @param responseDocument The xml String to be sent to the client
	 * @param response The HttpServletResponse
	 * @exception IOException  An I/O error occured when trying to write the 
	 *  		    response to the client application.
	 */
	public void writeResponse(String responseDocument, HttpServletResponse response) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "writeResponse(String, HttpServletResponse)", "trace entry");

		byte[] responseBytes = null;
		ServletOutputStream os;

		responseBytes = responseDocument.getBytes("UTF-8"); 

		response.setContentType("text/xml;charset=utf-8");  
		response.setLocale(WORFMessages.getLocale());
		response.setContentLength(responseBytes.length);  
		os = response.getOutputStream();
		os.write(responseBytes);
	}
	static Class classForName(String type) {
		try {
			return Class.forName(type);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
