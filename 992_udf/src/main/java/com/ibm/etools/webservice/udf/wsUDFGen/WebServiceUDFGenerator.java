/*
 * Turns a WSDL definition into a list of WSFunction objects, one per SOAP binding operation, each
 * describing a database user-defined function that calls that operation. The constructor checks
 * the connection's database version to pick name-length limits and then runs process(). process()
 * visits each port of each service that has a SOAP binding, or each binding when the definition
 * declares no services, and processBinding reads the SOAP body, action and style settings for
 * every operation. The input and output messages of the matching port type operation go through
 * processMessage and toWSUDFPart, which turn XSD types into RoutineParameter lists using a lazily
 * built table from XSD type names to SQL ParameterTypes. Two pieces of state carry across those
 * calls: messageProcessState selects the fallback SQL type for unknown XSD types, and
 * primaryReturn, set while parts are converted, decides between a scalar and a table function.
 */
package com.ibm.etools.webservice.udf.wsUDFGen;

import com.ibm.datatools.common.util.DB2Version;
import com.ibm.datatools.routines.core.model.ParameterType;
import com.ibm.datatools.routines.core.model.ParameterUtil;
import com.ibm.datatools.routines.core.ui.parameter.RoutineParameter;
import com.ibm.etools.webservice.udf.WSUDFPlugin;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;
import com.ibm.wsdl.extensions.soap.SOAPAddressImpl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * All generation happens inside the constructor, so the set*Function methods only affect
 * operations handled by a later explicit call to process().
 */
public class WebServiceUDFGenerator {

	/**
	 * constant to represent the input message processing state
	 */
	private static final int INPUT_MESSAGE_PROCESSING = 1;
	/**
	 * constant to represent the output message processing state
	 */
	private static final int OUTPUT_MESSAGE_PROCESSING = 2;

	/**
	 * Vector of WSFunction, appended to by processBinding; process() never clears it, so each call
	 * adds another full set of functions.
	 */
	private Vector functionList;
	private Definition wsdlDefinition;
	/**
	 * 1000 means choose per operation from primaryReturn (1001 scalar, 1002 table);
	 * setScalarFunction and setTableFunction force one of those for every operation.
	 */
	private int functionReturnType;
	/**
	 * 2000 means choose per operation from the SOAP address (2002 static, 2001 dynamic);
	 * setStaticFunction and setDynamicFunction force one value.
	 */
	private int wsInvocationType;
	/**
	 * Stays null until the first getParameterType call, then holds XSD type names from
	 * WSUDFPrimaryTypeList as keys and the SQL ParameterType chosen for each.
	 */
	private Hashtable primaryParameterTypeList;
	/**
	 * Reset to true for each operation, then overwritten by toWSUDFPart: false after a part with
	 * complex content, true after a simple or primitive one.
	 */
	private boolean primaryReturn;
	private WSUDFPrimaryTypeList wsudfPrimaryTypeList = null;
	private DatabaseDefinition myDBDef = null;
	/**
	 * 0 until the first operation is processed; processBinding sets it to INPUT or OUTPUT just
	 * before converting the matching message, and getParameterType reads it to pick a fallback.
	 */
	private int messageProcessState = 0;
	/**
	 * Passed unchanged to each WSFunction through setSchemaName.
	 */
	private String schema = null;
	  // depends on the DB2 release, adjusted in the constructor
	private int maxUdfNameLength = 18;
	/**
	 * Like the UDF name limit, both limits stay at 18 unless the constructor recognises the
	 * database version.
	 */
	private int maxSchemaNameLength = 18;
	/**
	 * Passed to WSFunction.validateNameForSQL for every generated parameter name and to each
	 * WSFunction.
	 */
	private int maxParameterNameLength = 18;

	public WebServiceUDFGenerator(Definition wsdlDef, ConnectionInfo aConInfo)
		throws NullPointerException, WSDLException, WSUDFUnSupportedDBException, Exception {

		// Both arguments are checked before any field is assigned, so a null argument leaves no
		// partly built generator.
		if (wsdlDef == null)
			throw new NullPointerException(WSUDFMessages.WebServiceUDFGenerator_0);
		if (aConInfo == null)
			throw new NullPointerException(WSUDFMessages.WebServiceUDFGenerator_1);

		myDBDef = aConInfo.getDatabaseDefinition();
		wsdlDefinition = wsdlDef;
		functionList = new Vector();
		// 1000 and 2000 are the "decide automatically" values tested in processBinding.
		functionReturnType = 1000;
		wsInvocationType = 2000;
		primaryParameterTypeList = null;
		wsudfPrimaryTypeList = new WSUDFPrimaryTypeList();

		// Turns on the diagnostic output that the outln calls in this class write to.
		WSUDFUtils.setVerbose(true);

		// isUNO versions 7 and 8 get limits 18/128/30 and version 9 gets 128 for all three; other
		// isUNO versions, and isDB390 connections, keep the 18 defaults; any other database type
		// is rejected here.
		DB2Version dbVer = new DB2Version(aConInfo);
		if(dbVer != null){
		  if(dbVer.isUNO()){
		    if(dbVer.getVersion() == 7 || dbVer.getVersion() == 8){
		      maxUdfNameLength = 18;
		      maxSchemaNameLength = 128;
		      maxParameterNameLength = 30;
		    }else{
		    	if(dbVer.getVersion() == 9){
		    		maxUdfNameLength = 128;
		    		maxSchemaNameLength = 128;
		    		maxParameterNameLength = 128;
		    	}
		    }
		  }else {
			  if(!dbVer.isDB390()) {
		    throw new WSUDFUnSupportedDBException(WSUDFMessages._UI_UNSUPPORTEDDB);
		    }
		  }
		}
		// Runs the whole WSDL walk during construction; if it throws a WSDLException, the
		// constructor throws and closeWriter below is not reached.
		process();
		// Closes the diagnostic writer once all operations have been processed.
		WSUDFUtils.closeWriter();

	}

	/**
	 * Set this so we always generate a table function
	 */
	public void setTableFunction() {
		// Read only inside processBinding, so it changes nothing for functions already built by
		// the constructor.
		functionReturnType = 1002;
	}

	/**
	 * set this so we always generate a scalar (single row) function
	 */
	public void setScalarFunction() {
		functionReturnType = 1001;
	}

	/**
	 * Set this so we always generate a Dynamic Web Service
	 */
	public void setDynamicFunction() {
		// Like the return-type setters, this is read only by processBinding and affects only
		// functions created by a later process() call.
		wsInvocationType = 2001;
	}

	/**
	 * Set this so we always generate a Static (Non dynamic) Web Service
	 */
	public void setStaticFunction() {
		wsInvocationType = 2002;
	}

	/**
	 * Sets our list of functions. That is... creates our list of Web Services
	 * by directly setting a list of WSFunctions.
	 * @param f A java.util.Vector containing only com.ibm.etools.webservice.udf.wsUDFGen.WSFunction items
	 */
	public void setFunctions(Vector f) {

		// Replaces the list outright; a later process() call appends its functions to the vector
		// passed in here.
		functionList = f;
	}

	/**
	 * Returns the list of functions (Web Services)
	 * @return f A Java.util.Vector containing only com.ibm.etools.webservice.udf.wsUDFGen.WSFunction items
	 */
	public Vector getFunctions() {
		// Returns the field itself, so changes made by the caller show up in this generator's
		// list.
		return functionList;
	}

	public void process() throws WSDLException {

		// Services are preferred: when at least one exists, only bindings reached through SOAP
		// ports are processed and bindings with no port are ignored.
		EList services = wsdlDefinition.getEServices();
		if (!services.isEmpty()) {
			Iterator iter = services.iterator();
			while (iter.hasNext()) {
				processService((Service) iter.next());
			}
		} else {
			// With no services, every binding is processed with a null address and style, so under
			// the automatic setting each function becomes dynamic (2001).
			EList bindings = wsdlDefinition.getEBindings();
			Iterator iter = bindings.iterator();
			while (iter.hasNext()) {
				processBinding((Binding) iter.next());
			}

		}
	}

	/**
	 * Builds the XSD-to-SQL map from the SQL types that ParameterUtil reports as valid for this
	 * database; an XSD name whose SQL type is not in that list never gets a key.
	 */
	private void setDefaultParameterTypeList() {
		WSUDFUtils.outln("\n\n<enter setDefaultParameterTypeList......>>");
		Vector typesVector = ParameterUtil.getValidParameters(this.myDBDef);
		int len = typesVector.size();
		ParameterType pt = null;
		String sqlType = null;
		for (int i = 0; i < len; i++) {
			pt = (ParameterType) typesVector.elementAt(i);
			sqlType = pt.getSqlTypeName();
			WSUDFUtils.outln(i + "......" + sqlType);
			// The prefix test is case-sensitive for the two spellings shown; if several valid
			// types start with varchar, the last one wins for every key because put replaces
			// earlier entries.
			if (sqlType.startsWith("varchar") || sqlType.startsWith("VARCHAR")) {
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.ANY_SIMPLE_TYPE, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.STRING, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.NORMALIZED_STRING, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.TOKEN, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.BASE_64_BINARY, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.HEX_BINARY, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.BOOLEAN, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.DATE_TIME, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.DURATION, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.GMONTH, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.GYEAR, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.GYEAR_MONTH, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.GDAY, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.GMONTH_DAY, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.NAME, pt);
				// Also records this type in WSUDFConstants, where simpleToParameter falls back to
				// it when no type name can be found.
				WSUDFConstants.setVarcharParameterType(pt);
				continue;
			}
			if (sqlType.equalsIgnoreCase(WSUDFPrimaryTypeList.SMALLINT)) {
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.BYTE, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.UNSIGNED_BYTE, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.SHORT, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.UNSIGNED_SHORT, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.SHORT, pt);
				continue;
			}
			if (sqlType.equalsIgnoreCase(WSUDFPrimaryTypeList.INTEGER)) {
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.INTEGER, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.POSITIVE_INTEGER, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.NEGATIVE_INTEGER, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.NON_NEGATIVE_INTEGER, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.NON_POSITIVE_INTEGER, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.INT, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.UNSIGNED_INT, pt);
				// Records the INTEGER type in WSUDFConstants as well as in the local map.
				WSUDFConstants.setIntParameterType(pt);
				continue;
			} else if (sqlType.equalsIgnoreCase(WSUDFPrimaryTypeList.BIGINT)) {
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.LONG, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.UNSIGNED_LONG, pt);
				continue;
			} else if (sqlType.equalsIgnoreCase(WSUDFPrimaryTypeList.DECIMAL)) {
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.DECIMAL, pt);
				continue;
			} else if (sqlType.equalsIgnoreCase(WSUDFPrimaryTypeList.FLOAT)) {
				// FLOAT gets no entry of its own; the XSD float key is filled by the DOUBLE branch
				// below.
				continue;
			} else if (sqlType.equalsIgnoreCase(WSUDFPrimaryTypeList.DOUBLE)) {
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.FLOAT, pt);
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.DOUBLE, pt);
				continue;
			} else if (sqlType.equalsIgnoreCase(WSUDFPrimaryTypeList.DATE)) {
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.DATE, pt);
				continue;
			} else if (sqlType.equalsIgnoreCase(WSUDFPrimaryTypeList.TIME)) {
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.TIME, pt);
				continue;
			} else if (sqlType.equalsIgnoreCase(WSUDFPrimaryTypeList.CLOB)) {
				// The XML key is the output-side fallback in getParameterType; the CLOB type is
				// also stored in WSUDFConstants for complexToParameterList's empty-content case.
				primaryParameterTypeList.put(WSUDFPrimaryTypeList.XML, pt);
				WSUDFConstants.setClobParameterType(pt);
			}

		}

	}

	/**
	 * Looks up the SQL type for an XSD type name, building the map on first use; an unknown name
	 * falls back to the STRING entry while an input message is processed and to the XML entry
	 * while an output message is processed.
	 */
	public ParameterType getParameterType(String key) {

		ParameterType parameterType = null;

		if (primaryParameterTypeList == null) {
			primaryParameterTypeList = new Hashtable();
			setDefaultParameterTypeList();
		}

		parameterType = (ParameterType) primaryParameterTypeList.get(key);
		if (parameterType == null) {
			// In state 0, or when the fallback key itself was never registered, the result is
			// null.
			if (messageProcessState == INPUT_MESSAGE_PROCESSING) {
				parameterType = (ParameterType) primaryParameterTypeList.get(WSUDFPrimaryTypeList.STRING);
			} else if (messageProcessState == OUTPUT_MESSAGE_PROCESSING) {
				parameterType = (ParameterType) primaryParameterTypeList.get(WSUDFPrimaryTypeList.XML);
			}
		}

		return parameterType;
	}

	/**
	 * Only ports whose binding carries a SOAPBinding extension are turned into functions; ports
	 * with no binding or with another binding kind are skipped.
	 */
	private void processService(Service service) throws WSDLException {

		EList ports = service.getEPorts();
		Iterator iter = ports.iterator();
		while (iter.hasNext()) {
			Port port = (Port) iter.next();
			// The address is read before the binding check, and it may be null when the port has
			// no SOAP address extension.
			String soapAddress = this.getSoapAddress(port.getEExtensibilityElements());

			String bindingStyle = null;
			Binding binding = port.getEBinding();
			if (binding != null) {
				EList bindingExtensibilityList = binding.getEExtensibilityElements();
				boolean isSoapBinding = false;
				if (bindingExtensibilityList != null) {
					Iterator bindingExtensibilityIterator = bindingExtensibilityList.iterator();
					while (bindingExtensibilityIterator.hasNext()) {
						Object ext = bindingExtensibilityIterator.next();
						// The first SOAPBinding found supplies the style; any further SOAP
						// bindings on the same binding are ignored.
						if (ext instanceof SOAPBinding) {
							isSoapBinding = true;
							bindingStyle = ((SOAPBinding) ext).getStyle();
							break;
						}
					}
				}
				if (isSoapBinding) {
					this.processBinding(binding, soapAddress, bindingStyle);
				}
			}
		}
	}

	/**
	 * Returns the location of the first SOAP address extension in the list, or null when there is
	 * none.
	 */
	private String getSoapAddress(List aList) {
		String retStr = null;
		int extLen = aList.size();
		for (int i = 0; i < extLen; i++) {
			Object ext = aList.get(i);
			// The implementation class is tested before the interface; both branches read the same
			// location URI.
			if (ext instanceof SOAPAddressImpl) {
				retStr = ((SOAPAddressImpl) ext).getLocationURI();
				break;
			} else if (ext instanceof SOAPAddress) {
				retStr = ((SOAPAddress) ext).getLocationURI();
				break;
			}
		}
		return retStr;
	}

	/**
	 * Used when the WSDL has no services, so no address or binding style is known.
	 */
	private void processBinding(Binding binding) throws WSDLException {
		this.processBinding(binding, null, null);
	}

	/**
	 * Builds one WSFunction per binding operation, merging binding-level SOAP data with the parts
	 * of the port type operation that has the same name.
	 */
	private void processBinding(Binding binding, String soapAddress, String bindingStyle) throws WSDLException {

		String soapActionStr;
		String operationName;
		BindingOperation bindingOperation;
		Iterator bindingOperationsIterator;

		PortType portType = null;
		try {
			portType = (PortType) binding.getEPortType();
		} catch (NullPointerException npe) {
			// The NullPointerException is logged and then rethrown as a WSDLException, so callers
			// see only the exception types declared by process().
			WSUDFPlugin.getDefault().writeLog(4, 0, WSUDFMessages._UI_GENERROR, npe);
			throw new WSDLException("OTHER_ERROR", "Missing portType");
		}

		bindingOperationsIterator = binding.getBindingOperations().iterator();
		while (bindingOperationsIterator.hasNext()) {

			operationName = null;

			soapActionStr = null;

			String soapMethodURI = null;

			String soapOpStyle = null;

			WSFunction function = null;

			// Reset for each operation so a complex output left by the previous operation cannot
			// force a table function on this one.
			primaryReturn = true;

			bindingOperation = (BindingOperation) bindingOperationsIterator.next();
			operationName = bindingOperation.getName();

			BindingInput bindingInput = bindingOperation.getEBindingInput();

			BindingOutput bindingOutput = bindingOperation.getEBindingOutput();

			String inputUse = null;

			String outputUse = null;

			List inputEncodingStyle = null;

			List outputEncodingStyle = null;
			
			// Get SOAPMethodNamespaceURI
			soapMethodURI = getSoapMethodURI(bindingInput);
			
			// first get SOAP Body Use Attribute - Start
			Iterator binputIterator = bindingInput.getExtensibilityElements().iterator();
			// Only the first SOAPBody extension on each side supplies the use and encoding styles;
			// both stay null when none is present.
			while (binputIterator.hasNext()) {
				Object biOb = binputIterator.next();
				if (biOb instanceof SOAPBody) {
					inputUse = ((SOAPBody) biOb).getUse();
					WSUDFUtils.outln("The input use is " + inputUse);
					inputEncodingStyle = ((SOAPBody) biOb).getEncodingStyles();

					break;
				}
			}
			// now get the output...
			Iterator boutputIterator = bindingOutput.getExtensibilityElements().iterator();
			while (boutputIterator.hasNext()) {
				Object boOb = boutputIterator.next();
				if (boOb instanceof SOAPBody) {
					outputUse = ((SOAPBody) boOb).getUse();
					WSUDFUtils.outln("The output use is " + outputUse);
					outputEncodingStyle = ((SOAPBody) boOb).getEncodingStyles();
					break;
				}
			}
			// first get SOAP Body Use Attribute - End

			Iterator extIterator = bindingOperation.getExtensibilityElements().iterator();
			// The first SOAPOperation supplies the SOAP action and the operation style; the style
			// is passed to WSFunction together with the binding style.
			while (extIterator.hasNext()) {
				Object ob = extIterator.next();
				if (ob instanceof SOAPOperation) {
					soapActionStr = ((SOAPOperation) ob).getSoapActionURI();
					soapOpStyle = ((SOAPOperation) ob).getStyle();
					WSUDFUtils.outln("SOAP Operation Style is (" + soapOpStyle + ")");
					break;
				}
			}

			ListIterator operations = portType.getOperations().listIterator();
			Vector inputPartList = null;
			Vector outputPartList = null;
			// Names are compared case-insensitively and the first match wins; when nothing
			// matches, both part lists stay null but a function is still created.
			while (operations.hasNext()) {

				Operation op = (Operation) operations.next();
				if (operationName.equalsIgnoreCase(op.getName())) { // a Udf name matches an operation

					// Must be set before processMessage so that unknown XSD types in input parts
					// fall back to the STRING mapping.
					messageProcessState = INPUT_MESSAGE_PROCESSING;
					inputPartList = processMessage((Message) op.getInput().getMessage());

					// Verify Inputlist is not null - Start
					if (inputPartList == null) {
						WSUDFUtils.outln("----- inputpartList is null (WSUDFGen)");
					} else {

						// Only the first input part is consulted; with an empty part list the URI
						// stays null.
						if (soapMethodURI == null) {
							Enumeration e = inputPartList.elements();
							if (e.hasMoreElements()) {
								WSUDFPart p = (WSUDFPart) e.nextElement();
								soapMethodURI = p.getNamespace();
							}
						}

						WSUDFUtils.outln("----- inputpartList is NOT null (WSUDFGen)"); // good...
					}
					// Verify Inputlist is not null - End

					primaryReturn = true;
					// Set before the output message so that unknown output types fall back to the
					// XML (CLOB) mapping.
					messageProcessState = OUTPUT_MESSAGE_PROCESSING;
					outputPartList = processMessage((Message) op.getOutput().getMessage());

					break;
				}
			}
			WSUDFUtils.outln("<<before calling setOutputPart>>");
			if (outputPartList == null) {
				WSUDFUtils.outln("outputPart is null");
			} else {
				WSUDFUtils.outln("outputPart is not null");
			}

			WSUDFUtils.outln("\n UDF NAME: " + operationName + "\n");

			// Create a WSFunction and add it to the function list
			function = new WSFunction(wsdlDefinition.getDocumentBaseURI(), operationName, soapAddress, soapMethodURI,
					soapActionStr, this.myDBDef);

			function.setSchemaName(this.schema);
			function.setMaxSchemaNameLength(this.maxSchemaNameLength);
			function.setMaxUdfNameLength(this.maxUdfNameLength);
			function.setMaxParameterNameLength(this.maxParameterNameLength);
			function.setSoapOperationStyle(soapOpStyle, bindingStyle);
			function.setInputEncodingStyle(inputEncodingStyle);
			function.setOutputEncodingStyle(outputEncodingStyle);
			function.setInputSoapBodyUse(inputUse);
			function.setOutputSoapBodyUse(outputUse);
			function.setOutputPartList(outputPartList);

			WSUDFUtils.outln("<<before calling setInputPartList>>");
			function.setInputPartList(inputPartList);

			WSUDFUtils.outln("<<before setting functionReturnType>>");
			// Under the automatic setting the value left by the output parts decides: an output
			// element of complex type sets primaryReturn to false, which gives 1002 (table), while
			// a simple output gives 1001 (scalar).
			if (functionReturnType == 1000) {
				// Let's figure out if it's a single row function or a table function.
				int retType = 0;
				if (primaryReturn) {
					retType = 1001;
				} else {
					retType = 1002;
				}
				function.setUDFReturnType(retType);
			} else {
				// Function type was set manually
				function.setUDFReturnType(functionReturnType);
			}

			WSUDFUtils.outln("<<before setting function invocation type>>");
			if (wsInvocationType == 2000) {
				// Figure out if we can hardcode the URL, or not.
				if (soapAddress != null && soapAddress.length() >= 8) {
					function.setWSInvocationType(2002);
				} else {
					function.setWSInvocationType(2001);
				}

			} else {
				// (They) set the function invocation type manually
				function.setWSInvocationType(wsInvocationType);
			}

			// Appended in binding-operation order, after every setter has run.
			functionList.add(function);
		}
	}

	/**
	 * Returns null, not an empty Vector, both for a null message and for a message with no parts;
	 * otherwise returns one WSUDFPart per part in the order getOrderedParts gives.
	 */
	private Vector processMessage(Message msg) throws WSDLException {
		Vector retVector = null;
		Part part;
		if (msg == null)
			return null;
		List partList = msg.getOrderedParts(null);
		if (partList.isEmpty())
			return null; // no parts (bad form, but possible)
		Iterator partIterator = partList.iterator();
		while (partIterator.hasNext()) {
			part = (Part) partIterator.next();
			if (retVector == null) {
				retVector = new Vector();
			}
			retVector.add(toWSUDFPart(part));
		}
		return retVector;
	}

	/**
	 * A part's type reference is used before its element reference; refAtt ends up 5001 for a
	 * type, 5000 for an element and 0 when the part has neither.
	 */
	private WSUDFPart toWSUDFPart(Part part) throws WSDLException {

		WSUDFPart wsudfPart = null;
		XSDNamedComponent xsdComponent = null;
		int refAtt = 0;
		QName partQName = null;
		String partName = null;
		String partType = null;
		String namespaceURI = null;
		ParameterType sqlType = null;

		partName = part.getName();
		if (part.getTypeName() != null) {
			partQName = part.getTypeName();

			namespaceURI = partQName.getNamespaceURI();
			partType = partQName.getLocalPart();
			XSDTypeDefinition xsdType = part.getTypeDefinition();
			xsdComponent = xsdType;
			refAtt = 5001;

		} else if (part.getElementName() != null) {
			partQName = part.getElementName();

			namespaceURI = partQName.getNamespaceURI();
			partType = partQName.getLocalPart();

			XSDElementDeclaration xsdElement = part.getElementDeclaration();
			xsdComponent = xsdElement;

			refAtt = 5000;

		}


		WSUDFUtils.outln(new StringBuffer("\n --- partName (").append(partName).append(") ------\n").toString());

		// This first flag is later replaced by setPrimaryTypeFlag below, which uses the
		// primaryReturn value set by the branch that handles this part.
		boolean primaryTypeFlag = this.wsudfPrimaryTypeList.isPrimary(partType);

		wsudfPart = new WSUDFPart(partName, partType, namespaceURI, primaryTypeFlag);
		wsudfPart.setReferenceAttribute(refAtt);

		RoutineParameter rp = null;

		// A null component means the part's type or element could not be resolved to an XSD
		// component, so a single parameter is built from the bare type name.
		if (xsdComponent == null) {

			// if component is null, then this is a primitive type..
			WSUDFUtils.outln("xsdComponent is NULL");
			rp = new RoutineParameter(myDBDef);
			rp.setWsdlName(partName);
			rp.setWsdlType(partType);
			rp.setSqlName(WSFunction.validateNameForSQL(partName, this.maxParameterNameLength));
			// The lookup depends on messageProcessState, so the same unknown type maps to the
			// STRING entry for input and to the XML entry for output.
			sqlType = getParameterType(partType);
			rp.setDatatype(sqlType);
			rp = setRoutineParameterMiscLen(rp, partType, sqlType.getSqlTypeName());
			primaryReturn = true;
			wsudfPart.addNewElement(rp);

		} else if (xsdComponent instanceof XSDComplexTypeDefinition) {
			WSUDFUtils.outln("xsdComponent is XSDComplexTypeDefinition");
			// Each element of the complex type becomes its own parameter, and primaryReturn turns
			// false, which makes automatic functions table functions.
			Vector parameterList = complexToParameterList(partName, (XSDComplexTypeDefinition) xsdComponent);
			int len = parameterList.size();
			WSUDFUtils.outln("There are " + len + " items in the parameterList");
			for (int i = 0; i < len; i++) {
				rp = (RoutineParameter) parameterList.elementAt(i);
				wsudfPart.addNewElement(rp);
			}
			primaryReturn = false;
		} else if (xsdComponent instanceof XSDElementDeclaration) {
			WSUDFUtils.outln("xsdComponent is XSDElementDeclaration");
			XSDElementDeclaration xsdElement = (XSDElementDeclaration) xsdComponent;

			XSDTypeDefinition xsdType = xsdElement.getTypeDefinition();

			if (xsdType instanceof XSDSimpleTypeDefinition) {
				WSUDFUtils.outln("\t\t-- simpleType");
				rp = simpleToParameter(partName, (XSDSimpleTypeDefinition) xsdType);
				wsudfPart.addNewElement(rp);
				primaryReturn = true;
			} else if (xsdType instanceof XSDComplexTypeDefinition) {
				WSUDFUtils.outln("\t\t-- compexType");
				Vector parameterList = complexToParameterList(partName, (XSDComplexTypeDefinition) xsdType);
				int len = parameterList.size();
				for (int i = 0; i < len; i++) {
					rp = (RoutineParameter) parameterList.elementAt(i);
					wsudfPart.addNewElement(rp);
				}
				primaryReturn = false;
			} else {
				if (xsdType != null) {
					WSUDFUtils.outln(new StringBuffer("\t\t?? something wrong-- xsdElement is (").append(
						xsdType.toString()).append(")").toString());
				}
			}
		} else if (xsdComponent instanceof XSDSimpleTypeDefinition) {

			rp = simpleToParameter(partName, (XSDSimpleTypeDefinition) xsdComponent);
			wsudfPart.addNewElement(rp);
			primaryReturn = true;
		} else {

			// Fallback for any other component type: treat it as a primitive type.
			primaryReturn = true;
			rp = new RoutineParameter(myDBDef);
			rp.setWsdlName(partName);
			rp.setWsdlType(partType);
			rp.setSqlName(WSFunction.validateNameForSQL(partName, this.maxParameterNameLength));
			sqlType = getParameterType(partType);
			rp.setDatatype(sqlType);
			rp = setRoutineParameterMiscLen(rp, partType, sqlType.getSqlTypeName());
			primaryReturn = true;
			wsudfPart.addNewElement(rp);
		}
		// Overwrites the flag passed to the constructor with the shape actually found.
		wsudfPart.setPrimaryTypeFlag(primaryReturn);

		return wsudfPart;

	}

	/**
	 * Flattens a complex type into one RoutineParameter per distinct element it contains, in the
	 * order first seen, or a single CLOB parameter when no element is found.
	 */
	private Vector complexToParameterList(String partName, XSDComplexTypeDefinition xsdComplexTypeDefinition) throws WSDLException {

		Vector retV = new Vector();
		String wsdlName = null;
		String sqlName = null;
		String wsdlType = null;
		ParameterType sqlType = null;
		RoutineParameter rp = null;

		WSUDFUtils.outln("Enter complexToParameterList");

		XSDComplexTypeContent xsdComplexTypeContenet = xsdComplexTypeDefinition.getContentType();


		XSDTypeDefinition baseType = xsdComplexTypeDefinition.getBaseTypeDefinition();

		// Simple content, such as an extension of a simple type, yields exactly one parameter
		// named after the part.
		if (xsdComplexTypeContenet instanceof XSDSimpleTypeDefinition) {
			WSUDFUtils.outln("\tthis is a XSDSimpleTypeDefinition");
			rp = simpleToParameter(partName, (XSDSimpleTypeDefinition) xsdComplexTypeContenet);
			retV.add(rp);
		} else {
			// A complex type whose base type is named ARRAY is rejected with a WSDLException that
			// names the type and the WSDL document.
			if ((baseType != null) && WSUDFPrimaryTypeList.ARRAY.equals(baseType.getName())) {
				String exceptionMsg =
					MessageFormat.format(
						WSUDFMessages._UI_UNSUPPORTEDTYPE,
						new Object[] {
							propertyNameFor(xsdComplexTypeDefinition),
							this.wsdlDefinition.getDocumentBaseURI()});
				throw new WSDLException("OTHER_ERROR", exceptionMsg);

			}

			WSUDFUtils.outln("\tthis is not a XSDSImpleTypeDefinition");
			XSDParticle xsdParticle = (XSDParticle) xsdComplexTypeContenet;

			Collection multipleOccurringElement = new HashSet();
			List allOccurringElements = new ArrayList();
			// gatherElementOccurrences does nothing for a null particle, so content without a
			// particle leaves both collections empty and leads to the fallback below.
			gatherElementOccurrences(xsdParticle, false, allOccurringElements, multipleOccurringElement);
			XSDElementDeclaration xsdElementDeclaration = null;
			WSUDFUtils.outln("<<before going through every occurrences>>");
			int myIndex = 0;
			for (Iterator elements = allOccurringElements.iterator(); elements.hasNext();) {
				myIndex += 1;
				xsdElementDeclaration = (XSDElementDeclaration) elements.next();
				wsdlName = propertyNameFor(xsdElementDeclaration);
				sqlName = wsdlName;
				XSDTypeDefinition elementTypeDefinition = xsdElementDeclaration.getTypeDefinition();
				// With no type or xs:anyType, the element name itself is used as the lookup key,
				// which usually misses and takes the state-dependent fallback.
				if (elementTypeDefinition == null || isAnyType(elementTypeDefinition)) {
					wsdlType = wsdlName;
					sqlType = getParameterType(wsdlType);
				} else {
					wsdlType = propertyTypeFor(elementTypeDefinition);
					sqlType = getParameterType(wsdlType);
				}
				if (multipleOccurringElement.contains(xsdElementDeclaration)) {
					WSUDFUtils.outln("\nMULTIPLE...!!!");
				}
				WSUDFUtils.outln("\ncomplexToParamter\t......");
				WSUDFUtils.outln(
					new StringBuffer("WSDLName(")
						.append(wsdlName)
						.append(") ")
						.append("WSDLType(")
						.append(wsdlType)
						.append(") ")
						.append("SqlName(")
						.append(sqlName)
						.append(") ")
						.append("SqlType(")
						.append(sqlType)
						.append(")")
						.toString());
				rp = new RoutineParameter(myDBDef);
				rp.setPartName(partName);
				rp.setWsdlName(wsdlName);
				rp.setWsdlType(wsdlType);
				rp.setSqlName(WSFunction.validateNameForSQL(sqlName, this.maxParameterNameLength));
				rp.setDatatype(sqlType);
				rp = setRoutineParameterMiscLen(rp, wsdlType, sqlType.getSqlTypeName());
				if (multipleOccurringElement.contains(xsdElementDeclaration)) {
					WSUDFUtils.outln("\nMULTIPLE...!!!");
					// Marks elements that can occur more than once by setting the Java name to
					// "MULTIPLE".
					rp.setJavaName("MULTIPLE");
				} // if multipleOccuringElement
				retV.add(rp);
			}
		}
		WSUDFUtils.outln("<After going through......>>");

		// Only a named complex type gets the fallback CLOB parameter; for an anonymous type
		// propertyNameFor returns null and the list stays empty.
		if (retV.size() == 0) {

			wsdlType = propertyNameFor(xsdComplexTypeDefinition);
			if (wsdlType != null) {

				wsdlName = partName;
				sqlName = wsdlName;
				// Taken from WSUDFConstants, so it holds a value only after
				// setDefaultParameterTypeList has found a CLOB type.
				sqlType = WSUDFConstants.clobParameterType;

				rp = new RoutineParameter(myDBDef);
				rp.setPartName(partName);
				rp.setWsdlName(wsdlName);
				rp.setWsdlType(wsdlType);
				rp.setSqlName(WSFunction.validateNameForSQL(sqlName, this.maxParameterNameLength));
				rp.setDatatype(sqlType);
				rp = setRoutineParameterMiscLen(rp, wsdlType, sqlType.getSqlTypeName());
				retV.add(rp);
			}

		}

		return retV;
	}

	/**
	 * Sets size attributes on the parameter it is given and returns that same object; the XSD type
	 * name is tested first, and the SQL type name only when no XSD name matched.
	 */
	private RoutineParameter setRoutineParameterMiscLen(RoutineParameter rp, String wsdlType, String sqlType) {
		RoutineParameter result = rp;
		
		if (wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.ANY_SIMPLE_TYPE)
			|| wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.STRING)
			|| wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.NORMALIZED_STRING)
			|| wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.TOKEN)
			|| wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.BASE_64_BINARY)
			|| wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.HEX_BINARY)) {
			// For example, xs:string gets length 100, xs:dateTime gets 30, xs:gYear gets 5 and
			// xs:decimal gets precision 15 with scale 3.
			result.setLength(100);
		} else if (wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.BOOLEAN)) {
			result.setLength(10);
		} else if (wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.DATE_TIME)) {
			result.setLength(30);
		} else if (wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.DURATION)) {
			result.setLength(20);
		} else if (wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.GMONTH)) {
			result.setLength(7);
		} else if (wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.GYEAR)) {
			result.setLength(5);
		} else if (wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.GYEAR_MONTH)) {
			result.setLength(8);
		} else if (wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.GDAY)) {
			result.setLength(6);
		} else if (wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.GMONTH_DAY)) {
			result.setLength(8);
		} else if (wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.NAME)) {
			result.setLength(100);
		} else if (wsdlType.equalsIgnoreCase(WSUDFPrimaryTypeList.DECIMAL)) {
			result.setScale(3);
			result.setPrecision(15);
		} else if (sqlType.equalsIgnoreCase(WSUDFPrimaryTypeList.VARCHAR)) {
			result.setLength(100);
		} else if (sqlType.equalsIgnoreCase(WSUDFPrimaryTypeList.CLOB)) {
			// A CLOB parameter gets length 1 with unit "MByte"; any other type, such as integers,
			// keeps the parameter's default size.
			result.setLength(1); 
			result.setUnit("MByte");
		}
		return result;
	}

	/**
	 * Simple types go through the base-type walk, complex types use their own or their enclosing
	 * element's name, and anything else uses its name or, when that is null, its container's name.
	 */
	private String propertyTypeFor(XSDNamedComponent xsdNamedComponent) {
		String result = null;
		if (xsdNamedComponent instanceof XSDSimpleTypeDefinition) {
			return typeNameForSimpleTypeDefinition((XSDSimpleTypeDefinition) xsdNamedComponent);
		}
		if (xsdNamedComponent instanceof XSDComplexTypeDefinition) {
			result = typeNameForComplexTypeDefinition((XSDComplexTypeDefinition) xsdNamedComponent);
			if (result != null) {
				return result;
			}
		}
		String name = xsdNamedComponent.getName();
		if (name == null) {
			// The cast expects an anonymous component to sit directly inside an element
			// declaration.
			name = ((XSDElementDeclaration) xsdNamedComponent.getContainer()).getName();
		}
		result = name;
		return result;
	}

	/**
	 * For an anonymous complex type declared inline, the enclosing element's name is used; it
	 * stays null when the container is not an element.
	 */
	private String typeNameForComplexTypeDefinition(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		String result = null;
		result = xsdComplexTypeDefinition.getName();
		if ((result == null) && (xsdComplexTypeDefinition.getContainer() instanceof XSDElementDeclaration)) {
			result = ((XSDElementDeclaration) xsdComplexTypeDefinition.getContainer()).getName();
		}
		return result;
	}

	/**
	 * Uses the type's name, then its URI, and only when both are null walks up the base types to
	 * the first one listed in wsudfPrimaryTypeList.
	 */
	private String typeNameForSimpleTypeDefinition(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
		String result = null;
		
		result = xsdSimpleTypeDefinition.getName();
		if (result == null) {
			result = xsdSimpleTypeDefinition.getURI();
		}
		String tempStr = null;
		if (result == null) {
			// walk up the base types until a known primary type is found
			Set visited = new HashSet();
			// The visited set stops the walk if a base-type chain loops back on itself.
			for (XSDSimpleTypeDefinition baseTypeDefinition = xsdSimpleTypeDefinition; (baseTypeDefinition != null)
				&& visited.add(baseTypeDefinition); baseTypeDefinition = baseTypeDefinition.getBaseTypeDefinition()) {
				// Built-in schema types are compared by local name, and user types by their full
				// URI.
				if (XSDConstants.isSchemaForSchemaNamespace(baseTypeDefinition.getTargetNamespace())) {
					tempStr = baseTypeDefinition.getName();
					if (tempStr != null) {
						if (wsudfPrimaryTypeList.isPrimary(tempStr)) {
							result = tempStr;
							break;
						}
					}
				} else {
					tempStr = baseTypeDefinition.getURI();
					if (tempStr != null) {
						if (wsudfPrimaryTypeList.isPrimary(tempStr)) {
							result = tempStr;
							break;
						}
					}
				}
			}
		}
		// A result holding both '#' and "_._type" is cut down to the text between them, for
		// example "urn:x#foo_._type" becomes "foo".
		int index1 = result.lastIndexOf('#');
		int index2 = result.lastIndexOf("_._type");
		if ((index1 != -1) && (index2 != -1)) {
			result = result.substring(index1 + 1, index2);
		} // if found
		return result;
	}

	/**
	 * Returns the component's local name, which is null for an anonymous component.
	 */
	private String propertyNameFor(XSDNamedComponent xsdNamedComponent) {
		String result = null;
		String targetNamespace = xsdNamedComponent.getTargetNamespace();
		if (targetNamespace == null) {
			XSDSchema xsdSchema = xsdNamedComponent.getSchema();
			if (xsdSchema != null) {
				targetNamespace = xsdSchema.getTargetNamespace();
			}
		}
		result = xsdNamedComponent.getName();
		return result;
	}

	/**
	 * Recursively walks a particle tree, collecting each element declaration once in first-seen
	 * order and marking any element that can repeat through its own maxOccurs or any enclosing
	 * group's.
	 */
	private void gatherElementOccurrences(
		XSDParticle xsdParticle,
		boolean isRepeated,
		List allOccurringElements,
		Collection mutilpleOccurringElements) {
		if (xsdParticle != null) {
			// maxOccurs other than 1, including unbounded, marks this particle and all its
			// descendants as repeated; for example an element with maxOccurs 1 inside an unbounded
			// sequence is still counted as multiple.
			boolean nestedIsRepeated = isRepeated || xsdParticle.getMaxOccurs() != 1;
			XSDTerm xsdTerm = xsdParticle.getTerm();
			if (xsdTerm instanceof XSDElementDeclaration) {
				XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) xsdTerm;

				if (nestedIsRepeated) {
					mutilpleOccurringElements.add(xsdElementDeclaration);
				}
				// An element reached through several paths is listed once but can still be marked
				// as repeated by any one of them.
				if (!allOccurringElements.contains(xsdElementDeclaration)) {
					allOccurringElements.add(xsdElementDeclaration);
				}
			} else if (xsdTerm instanceof XSDModelGroup) {
				XSDModelGroup xsdModelGroup = (XSDModelGroup) xsdTerm;
				// Only element and model group terms are followed; wildcard terms add nothing.
				for (Iterator particles = xsdModelGroup.getParticles().iterator(); particles.hasNext();) {
					XSDParticle childParticle = (XSDParticle) particles.next();
					gatherElementOccurrences(childParticle, nestedIsRepeated, allOccurringElements, mutilpleOccurringElements);
				}
			}
		}
	}

	/**
	 * True only for the built-in xs:anyType, matched by its schema-for-schema namespace and its
	 * name.
	 */
	private boolean isAnyType(XSDTypeDefinition xsdTypeDefinition) {
		if (xsdTypeDefinition != null)
			if (XSDConstants.isSchemaForSchemaNamespace(xsdTypeDefinition.getTargetNamespace())) {
				if ("anyType".equals(xsdTypeDefinition.getName())) {
					return true;
				}
			} // if isSchemaForSchemaNamespace
		return false;
	}

	/**
	 * Builds one parameter named after the part; the type name comes from the simple type's name
	 * or, for anonymous types, from typeNameForSimpleTypeDefinition.
	 */
	private RoutineParameter simpleToParameter(String partName, XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
		RoutineParameter rp = null;
		String wsdlName = null;
		String sqlName = null;
		String wsdlType = null;
		ParameterType sqlType = null;

		wsdlName = partName;
		wsdlType = xsdSimpleTypeDefinition.getName();

		sqlName = wsdlName;

		if(wsdlType == null) {
		  wsdlType = this.typeNameForSimpleTypeDefinition(xsdSimpleTypeDefinition);
		}

		if(wsdlType == null) {
		  // With no usable type name, the VARCHAR type saved by setDefaultParameterTypeList is
		  // used directly, without the state-dependent fallback.
		  sqlType = WSUDFConstants.varcharParameterType;
		}else {
		  sqlType = getParameterType(wsdlType);
		}

		WSUDFUtils.outln("\nsimplToParamter\t......");
		WSUDFUtils.outln(
			new StringBuffer("WSDLName(")
				.append(wsdlName)
				.append(") ")
				.append("WSDLType(")
				.append(wsdlType)
				.append(") ")
				.append("SqlName(")
				.append(sqlName)
				.append(") ")
				.append("SqlType(")
				.append(sqlType)
				.append(")")
				.toString());
		rp = new RoutineParameter(myDBDef);
		rp.setPartName(partName);
		rp.setWsdlName(wsdlName);
		rp.setWsdlType(wsdlType);
		rp.setSqlName(WSFunction.validateNameForSQL(sqlName, this.maxParameterNameLength));
		rp.setDatatype(sqlType);
		rp = setRoutineParameterMiscLen(rp, wsdlType, sqlType.getSqlTypeName());
		return rp;

	}
	
	/**
	 * Returns the namespace of the first SOAPBody extension on the binding input, or null when
	 * there is none or it has no namespace.
	 */
	private String getSoapMethodURI(BindingInput bindingInput){
		String retStr = null;
		Iterator extIterator = bindingInput.getExtensibilityElements().iterator();
		while (extIterator.hasNext()) {
			Object ob = extIterator.next();
			if (ob instanceof SOAPBody) {
				retStr = ((SOAPBody) ob).getNamespaceURI();
				break;
			}
		}
		return retStr;
	}
	

}
