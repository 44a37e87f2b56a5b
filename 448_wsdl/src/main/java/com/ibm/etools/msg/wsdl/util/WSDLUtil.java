package com.ibm.etools.msg.wsdl.util;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMsgCollectionHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;
import com.ibm.etools.msg.wsdl.WSDLMSGModelConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.BindingInput;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.OperationType;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.wsdl.ExtensibleElement;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.binding.soap.SOAPFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSDLUtil {
    public static final String copyright = "Licensed Material - Property of Example Corporation. All Rights Reserved.";

    /*
     * Constructor method for this utility class. Constructor is set to be
     * protected because we do not want to create instances of this utility
     * class.
     */
    protected WSDLUtil() {
	super();
    }

    /**
     * Returns true if the specified operation type (one-way, request-response,
     * notification, or solicit-response) can have an <wsdl:input> element.
     * Returns false otherwise.
     */
    public static boolean canHaveInputMessage(String operationType) {
	// A notification operation has only an output, so it is the one type excluded here; an unknown
	// or null type returns false.
	if (WSDLMSGModelConstants._ONE_WAY_OPERATION_.equals(operationType)
		|| WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_.equals(operationType)
		|| WSDLMSGModelConstants._SOLICIT_RESPONSE_OPERATION_.equals(operationType)) {
	    return true;
	}
	return false;
    }

    /**
     * Resolve the global element declaration in the list of given list schemas.
     * The first element resolves is returned.
     * 
     * @return the resolved global element definition in the list of given list
     *         schemas, or null if resolve failed.
     */
    public static XSDElementDeclaration findGlobalElementDeclaration(Types types, XSDElementDeclaration element) {
	// Schemas are searched in the order they appear under the types element; an empty or null
	// types yields no schemas and so a null result.
	XSDElementDeclaration globalElement = null;
	List schemas = getSchemas(types);
	for (Iterator iter = schemas.iterator(); iter.hasNext();) {
	    XSDSchema schema = (XSDSchema) iter.next();
	    globalElement = schema.resolveElementDeclaration(element.getName());
	    // resolveElementDeclaration is expected to return a placeholder rather than null when the
	    // name is not declared in this schema, so a declaration with no container means unresolved
	    // and the search moves on to the next schema. Only the local name is used, so the first
	    // schema with a global element of that name wins, whatever namespace the argument is in.
	    if (globalElement.eContainer() != null) {
		return globalElement;
	    }
	}
	return null;
    }

    /**
     * Resolve the global element declaration in the list of given list schemas.
     * The first element resolves is returned.
     * 
     * @return the type of the resolved global element definition in the list
     *         of given list schemas, or null if resolve failed.
     */
    public static XSDTypeDefinition findGlobalElementDeclarationType(Types types, XSDElementDeclaration element) {
	XSDElementDeclaration globalElement = null;
	List schemas = getSchemas(types);
	for (Iterator iter = schemas.iterator(); iter.hasNext();) {
	    XSDSchema schema = (XSDSchema) iter.next();
	    globalElement = schema.resolveElementDeclaration(element.getName());
	    // Same placeholder rule as findGlobalElementDeclaration: a declaration with no container
	    // is unresolved, and the first schema that truly declares the name supplies the returned
	    // type.
	    if (globalElement.eContainer() != null) {
		return globalElement.getType();
	    }
	}
	return null;
    }

    /**
     * @param types
     * @return List of XSDSchemas contained in the specified wsdl definition
     *         element.
     */
    public static List getSchemas(Types types) {
	List schemas = new ArrayList();
	// This also catches a null types argument, since instanceof is false for null; the caller then
	// gets an empty list rather than an exception.
	if (!(types instanceof Types))
	    return schemas;

	List extensibilityElements = types.getEExtensibilityElements();
	for (Iterator iter = extensibilityElements.iterator(); iter.hasNext();) {
	    Object next = iter.next();
	    // Only inline XSD schema elements are collected; documentation or other extension elements
	    // under types are skipped, and a schema element whose model has not been built is also
	    // left out.
	    if (!(next instanceof XSDSchemaExtensibilityElement)) {
		continue;
	    }
	    XSDSchema schema = ((XSDSchemaExtensibilityElement) next).getSchema();
	    if (schema != null) {
		schemas.add(schema);
	    }
	}
	return schemas;
    }

    public static boolean canHaveOutputMessage(String operationType) {
	// One-way is the only type with no output; unknown or null types return false.
	if (WSDLMSGModelConstants._NOTIFICATION_OPERATION_.equals(operationType)
		|| WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_.equals(operationType)
		|| WSDLMSGModelConstants._SOLICIT_RESPONSE_OPERATION_.equals(operationType)) {
	    return true;
	}
	return false;
    }

    public static boolean canHaveFaultMessage(String operationType) {
	// Only the two-message patterns carry faults; one-way and notification never do.
	if (WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_.equals(operationType)
		|| WSDLMSGModelConstants._SOLICIT_RESPONSE_OPERATION_.equals(operationType)) {
	    return true;
	}
	return false;
    }

    public static String getTargetNamespaceFromCompanyDomainName(String companyName, String namespaceURI) {
	if (companyName == null || namespaceURI == null) {
	    return null;
	}
	String domainName = MSGURIToPackageGeneratorHelper.getDomainFromNamespaceURI(namespaceURI);
	String targetNamespace = "http://" + domainName + "/" + companyName + "/definitions";
	return targetNamespace;
    }

    public static String getTargetNamespace(String companyName, String namespaceURI) {
	if (companyName == null || namespaceURI == null) {
	    return null;
	}
	String targetNamespace = namespaceURI + "/" + companyName + "/definitions";
	return targetNamespace;
    }

    public static OperationType getOperationType(String operation) {
	if (WSDLMSGModelConstants._ONE_WAY_OPERATION_.equals(operation)) {
	    return OperationType.ONE_WAY;
	}
	if (WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_.equals(operation)) {
	    return OperationType.REQUEST_RESPONSE;
	}
	if (WSDLMSGModelConstants._SOLICIT_RESPONSE_OPERATION_.equals(operation)) {
	    return OperationType.SOLICIT_RESPONSE;
	}
	if (WSDLMSGModelConstants._NOTIFICATION_OPERATION_.equals(operation)) {
	    return OperationType.NOTIFICATION;
	}
	// Callers get null for any string that is not one of the four operation constants, including
	// null.
	return null;
    }

    /**
     * Util method to create a qualified name from a namespaceURI and a string
     * representation of a name
     * 
     * @param namespaceURI -
     *            a String specifying a namespaceURI
     * @param name -
     *            a String specifying a name
     * @return a QName object
     */
    public static QName createQName(String namespaceURI, String name) {
	QName qname = new QName(namespaceURI, name);
	return qname;
    }

    public static QName createQName(javax.wsdl.Definition definition, String name) {
	return createQName(definition.getTargetNamespace(), name);
    }

    public static String getSchemaLocation(IFile sourceFile, IFile targetFile) {
	return MSGXSDHelper.getMSGSchemaHelper().getSchemaLocation(sourceFile, targetFile);
    }

    public static String getSchemaLocation(IPath sourcePath, IPath targetPath) {
	return MSGXSDHelper.getMSGSchemaHelper().getSchemaLocation(sourcePath, targetPath);
    }

    /**
     * Get XSDSchema contained in an MRMsgCollection object containing the
     * specified {@link MRMessageProperties#getMRMessage() MRMessage}
     * 
     * @param msg
     *            - an MRMessageCategoryMember object
     * @return XSDSchem located in MRMgCollection that contains
     *         msg.getMRMessage()
     */
    public static XSDSchema getRootSchema(MRMessageCategoryMember msg) {
	if (msg == null) {
	    return null;
	}

	MRMessage mrMsg = msg.getMRMessage();
	if (mrMsg != null) {
	    // A message outside any collection yields null rather than a schema.
	    MRMsgCollection msgCollection = MRMsgCollectionHelper.getInstance().getMRMsgCollection(mrMsg);
	    if (msgCollection != null) {
		return msgCollection.getXSDSchema();
	    }
	}

	return null;
    }

    /**
     * Get XSDSchema contained in an MRMsgCollection object containing the
     * specified {@link MRMessageProperties#getMRMessage() MRMessage}
     * 
     * @param mrMsg
     *            - an MRMessage object
     * @return XSDSchema
     */
    public static XSDSchema getRootSchema(MRMessage mrMsg) {
	if (mrMsg != null) {
	    MRMsgCollection msgCollection = MRMsgCollectionHelper.getInstance().getMRMsgCollection(mrMsg);
	    if (msgCollection != null) {
		return msgCollection.getXSDSchema();
	    }
	}
	return null;
    }

    public static void addJMSNamespace(javax.wsdl.Definition def) {
	def.addNamespace("jms", "http://schemas.xmlsoap.org/soap/jms");
    }

    public static void addSOAPNamespace(javax.wsdl.Definition def) {
	def.addNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/");
    }

    public static void addXSDNamespace(javax.wsdl.Definition def) {
	def.addNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
    }

    public static void addWSDLNamespace(javax.wsdl.Definition def) {
	def.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
    }

    /**
     * Get XSDElementDeclaration contained in an MRMsgCollection object
     * containing the specified {@link MRMessageProperties#getMRMessage()
     * MRMessage}
     * 
     * @param msg
     *            - an MRMessageCategoryMember object
     * @return XSDElementDeclaration located in MRMgCollection that contains
     *         msg.getMRMessage()
     * 
     */
    public static XSDElementDeclaration getElementDeclaration(MRMessageCategoryMember msg) {
	if (msg == null) {
	    return null;
	}

	MRMessage mrMsg = msg.getMRMessage();
	if (mrMsg != null) {
	    return MRMessageHelper.getInstance().getXSDElementDeclaration(mrMsg);
	}
	return null;
    }

    /**
     * @param bindingInput -
     *            a BindingInput object
     * @param faults -
     *            a List of org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault
     *            objects
     */
    public static void addSoapHeaderFaults(BindingInput bindingInput, List faults) {
	List soapHeaders = getInputSOAPHeaders(bindingInput);
	// The same fault objects are added to every input header, so with two headers each fault
	// appears under both lists.
	for (int i = 0; i < soapHeaders.size(); i++) {
	    ((SOAPHeader) soapHeaders.get(i)).getHeaderFaults().addAll(faults);
	}
    }

    /**
     * @param bindingOutput -
     *            a BindingOutput object
     * @param faults -
     *            a List of org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault
     *            objects
     */
    public static void addSoapHeaderFaults(BindingOutput bindingOutput, List faults) {
	List soapHeaders = getOutputSOAPHeaders(bindingOutput);
	// As for inputs, every output SOAP header receives all of the given faults.
	for (int i = 0; i < soapHeaders.size(); i++) {
	    ((SOAPHeader) soapHeaders.get(i)).getHeaderFaults().addAll(faults);
	}
    }

    /**
     * @param bindingInput -
     *            a BindingInput object
     * @return List of wsdl headers (org.eclipse.wst.wsdl.binding.soap.SOAPHeader
     *         objects contained in the bindingInput
     */
    public static List getInputSOAPHeaders(BindingInput bindingInput) {
	// Get the SOAP header list for the operation
	List extElements = bindingInput.getExtensibilityElements();
	List soapHeaders = new ArrayList();
	for (int i = 0; i < extElements.size(); i++) {
	    if (extElements.get(i) instanceof SOAPHeader) {
		soapHeaders.add((SOAPHeader) extElements.get(i));

	    }
	}
	return soapHeaders;
    }

    /**
     * @param bindingOutput -
     *            a BindingOutput object
     * @return List of wsdl headers (org.eclipse.wst.wsdl.binding.soap.SOAPHeader
     *         objects contained in the bindingOutput
     */
    public static List getOutputSOAPHeaders(BindingOutput bindingOutput) {
	// Get the SOAP header list for the operation
	List extElements = bindingOutput.getExtensibilityElements();
	List soapHeaders = new ArrayList();
	for (int i = 0; i < extElements.size(); i++) {
	    if (extElements.get(i) instanceof SOAPHeader) {
		soapHeaders.add((SOAPHeader) extElements.get(i));
	    }
	}
	return soapHeaders;
    }

    /**
     * @param extEle -
     *            an ExtensibilityElement that is an instance of SOAPBody,
     *            SOAPHeader, SOAPHeaderFault or SOAPFault
     * @param use -
     *            a String constant specifying USE_ENCODED or USE_LITERAL
     */
    public static void setUse(ExtensibilityElement extEle, String use) {
	// A body is also marked required, which the header and fault variants are not; any other
	// element type is left unchanged.
	if (extEle instanceof SOAPBody) {
	    ((SOAPBody) extEle).setUse(use);
	    ((SOAPBody) extEle).setRequired(new Boolean(true));
	} else if (extEle instanceof SOAPHeader) {
	    ((SOAPHeader) extEle).setUse(use);
	} else if (extEle instanceof SOAPHeaderFault) {
	    ((SOAPHeaderFault) extEle).setUse(use);
	} else if (extEle instanceof SOAPFault) {
	    ((SOAPFault) extEle).setUse(use);
	}
    }

    /**
     * Set the namespaceURI of a javax.wsdl.ExtensibilityElement
     * 
     * @param extEle -
     *            an ExtensibilityElement that is an instance of SOAPBody,
     *            SOAPHeader, SOAPHeaderFault or SOAPFault
     * @param nsURI -
     *            a String containing the namespaceURI to set
     */
    public static void setNamespaceURI(ExtensibilityElement extEle, String nsURI) {
	// Element types other than the four SOAP kinds are silently ignored.
	if (extEle instanceof SOAPBody) {
	    ((SOAPBody) extEle).setNamespaceURI(nsURI);
	} else if (extEle instanceof SOAPHeader) {
	    ((SOAPHeader) extEle).setNamespaceURI(nsURI);
	} else if (extEle instanceof SOAPHeaderFault) {
	    ((SOAPHeaderFault) extEle).setNamespaceURI(nsURI);
	} else if (extEle instanceof SOAPFault) {
	    ((SOAPFault) extEle).setNamespaceURI(nsURI);
	}
    }

    /**
     * Add documentation to the WSDL Definition.<br>
     * <p>
     * <br>
     * The documentation will be added as an UnknownExtensibilityElement
     * <wsdl: documentation> at the end of the wsdl definition element.<br>
     * 
     * @param The
     *            wsdl Definition to be added with the documentation
     * @param The
     *            documentation to add
     */
    public static void addDocumentation(javax.wsdl.Definition wsdlModel, String documentation) {

	// A null element makes the documentation attach to the definition itself.
	addDocumentation(wsdlModel, documentation, null);
    }

    /**
     * Add documentation to a WSDL Element.<br>
     * <p>
     * <br>
     * The documentation will be added as an UnknownExtensibilityElement
     * <wsdl:documentation> at the end of the wsdl element<br>
     * 
     * @param The
     *            wsdl Element to be added with the documentation
     * @param The
     *            documentation to add
     */
    public static void addDocumentation(javax.wsdl.Definition wsdlDef, String documentation, WSDLElement wsdlElement) {

	// Only support the wsdl eclipse implemenation
	if (!(wsdlDef instanceof org.eclipse.wst.wsdl.Definition)) {
	    // Only the Eclipse model exposes the DOM document and element updates used below, so other
	    // implementations are left untouched.
	    return;
	}

	org.eclipse.wst.wsdl.Definition wsdlModel = (org.eclipse.wst.wsdl.Definition) wsdlDef;

	boolean hasWSDLPrefix = false;

	// Check if there is wsdl namespace prefix is defined
	Iterator it = wsdlDef.getNamespaces().keySet().iterator();
	while (it.hasNext()) {
	    String key = (String) it.next();
	    // The tag uses the "wsdl" prefix only when that exact prefix is declared; a WSDL namespace
	    // bound to another prefix still gives an unprefixed tag.
	    if (key.equals("wsdl")) {
		hasWSDLPrefix = true;
		break;
	    }
	}

	String documentationTag = (hasWSDLPrefix) ? "wsdl:" + "documentation"
		: "documentation";

	// The definition is the default target when no element is given.
	WSDLElement wsdlElementTemp = wsdlModel;
	if (wsdlElement != null) {
	    wsdlElementTemp = wsdlElement;
	}

	// Update an unloaded wsdlElementTemp before appending new child elements
	wsdlElementTemp.updateElement();

	// The DOM element is created from the definition's document so it can be appended anywhere in
	// that tree.
	Element docElement = wsdlModel.getDocument().createElement(documentationTag);
	wsdlElementTemp.setDocumentationElement(docElement);
	Node docTextNode = wsdlModel.getDocument().createTextNode(documentation);
	docElement.appendChild(docTextNode);

	// Extensible elements hold the documentation in their extension list, so the model keeps it
	// when serialising; other elements get the node appended directly to their DOM element.
	if (wsdlElementTemp instanceof ExtensibleElement) {
	    // Add the documentation as an extensibility element
	    UnknownExtensibilityElement extEle = WSDLFactory.eINSTANCE.createUnknownExtensibilityElement();
	    extEle.setElement(docElement);
	    ((ExtensibleElement) wsdlElementTemp).getEExtensibilityElements().add(extEle);
	} else {
	    // Or it is appended as child under the parent element
	    wsdlElementTemp.getElement().appendChild(docElement);
	}
    }
}
