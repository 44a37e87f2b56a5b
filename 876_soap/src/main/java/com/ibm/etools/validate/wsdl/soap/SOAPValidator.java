package com.ibm.etools.validate.wsdl.soap;

import com.ibm.etools.b2b.util.UIResourcePlugin;
import com.ibm.etools.validate.wsdl.manager.ValidatorManager;
import com.ibm.etools.validate.wsdl.manager.validators.IWSDLValidator;
import com.ibm.etools.validate.wsdl.manager.validators.helper.MessageGenerator;
import com.ibm.wsdl.extensions.soap.SOAPAddressImpl;
import com.ibm.wsdl.extensions.soap.SOAPBindingImpl;
import com.ibm.wsdl.extensions.soap.SOAPBodyImpl;
import com.ibm.wsdl.extensions.soap.SOAPFaultImpl;
import com.ibm.wsdl.extensions.soap.SOAPHeaderFaultImpl;
import com.ibm.wsdl.extensions.soap.SOAPHeaderImpl;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.xml.namespace.QName;

public class SOAPValidator implements IWSDLValidator{

    public static final String copyright = "(c) Copyright Acme Widgets 2003.";

	private final String ENCODED = "encoded";
	private final String LITERAL = "literal";
	private final String RPC = "rpc";
	private final String DOCUMENT = "document";
	
	protected MessageGenerator messagegenerator;

	static Class portImplClass;
	static Class soapAddressImplClass;
	static Class bindingImplClass;
	static Class soapBindingImplClass;
	static Class bindingOperationImplClass;
	static Class soapOperationImplClass;
	static Class bindingInputImplClass;
	static Class bindingOutputImplClass;
	static Class soapBodyImplClass;
	static Class soapHeaderImplClass;
	static Class bindingFaultImplClass;
	static Class soapFaultImplClass;

	/**
	 * Each implementation class is resolved on first use and cached in a static field; a missing
	 * class surfaces as NoClassDefFoundError from loadClass.
	 */
	public void validate (
		Object element,
		List parents,
		ValidatorManager manager) {

		// Verify resource bundle
		if (messagegenerator == null) {
			// The bundle is created lazily on first validate, so a bundle passed earlier to
			// setResourceBundle is kept and not replaced.
			messagegenerator = new MessageGenerator(((UIResourcePlugin)ValidateWSDLSOAPPlugin.getInstance()).getResourceBundle());
		}

		// Dispatch compares exact runtime classes, so a subclass of PortImpl or any other parent
		// type falls through to the final else branch. parents.get(0) is the direct parent and
		// must exist, or get(0) throws.
		if (parents.get(0).getClass() == (portImplClass == null ? (portImplClass = loadClass("com.ibm.wsdl.PortImpl")): portImplClass)) {
			if (element.getClass() == (soapAddressImplClass == null ? (soapAddressImplClass = loadClass("com.ibm.wsdl.extensions.soap.SOAPAddressImpl")): soapAddressImplClass)){
				validateAddress(element, parents, manager);
			} else {
				// Every unexpected child is cast to ExtensibilityElement so its element name can
				// go into the message; any other type throws ClassCastException.
				ExtensibilityElement extElement = (ExtensibilityElement) element;
				manager.addErrorMessage(
					element,
					messagegenerator.getString(
						"_INVALID_PORT_ELEMENT",
						"'" + extElement.getElementType().getLocalPart() + "'"));
			}
		} else if (parents.get(0).getClass() == (bindingImplClass == null ? (bindingImplClass = loadClass("com.ibm.wsdl.BindingImpl")) : bindingImplClass)){
			if (element.getClass() == (soapBindingImplClass == null ? (soapBindingImplClass= loadClass("com.ibm.wsdl.extensions.soap.SOAPBindingImpl")): soapBindingImplClass)){
				validateBinding(element, parents, manager);
			} else {
				ExtensibilityElement extElement = (ExtensibilityElement) element;
				manager.addErrorMessage(
					element,
					messagegenerator.getString(
						"_INVALID_BINDING_ELEMENT",
						"'" + extElement.getElementType().getLocalPart() + "'"));
			}
		} else if (parents.get(0).getClass() == (bindingOperationImplClass == null ? (bindingOperationImplClass = loadClass("com.ibm.wsdl.BindingOperationImpl")) : bindingOperationImplClass)){
			if (element.getClass() == (soapOperationImplClass == null ? (soapOperationImplClass= loadClass("com.ibm.wsdl.extensions.soap.SOAPOperationImpl")): soapOperationImplClass)){
				validateOperation(element, parents, manager);
			} else {
				ExtensibilityElement extElement = (ExtensibilityElement) element;
				manager.addErrorMessage(
					element,
					messagegenerator.getString(
						"_INVALID_BINDING_OPERATION_ELEMENT",
						"'" + extElement.getElementType().getLocalPart() + "'"));
			}
		} else if (parents.get(0).getClass() == (bindingInputImplClass == null ? (bindingInputImplClass = loadClass("com.ibm.wsdl.BindingInputImpl")) : bindingInputImplClass) ||
			parents.get(0).getClass() == (bindingOutputImplClass == null ? (bindingOutputImplClass = loadClass("com.ibm.wsdl.BindingOutputImpl")) : bindingOutputImplClass)) {
			if (element.getClass() == (soapBodyImplClass == null ? (soapBodyImplClass = loadClass("com.ibm.wsdl.extensions.soap.SOAPBodyImpl")): soapBodyImplClass)){
				validateBody(element, parents, manager);
			} else if (element.getClass() == (soapHeaderImplClass == null ? (soapHeaderImplClass = loadClass("com.ibm.wsdl.extensions.soap.SOAPHeaderImpl")): soapHeaderImplClass)){
				validateHeader(element, parents, manager);
			} else {
				ExtensibilityElement extElement = (ExtensibilityElement) element;
				manager.addErrorMessage(
					element,
					messagegenerator.getString(
						"_INVALID_HEADER_BODY_ELEMENT",
						"'" + extElement.getElementType().getLocalPart() + "'"));
			}
		} else if (parents.get(0).getClass() == (bindingFaultImplClass == null ? (bindingFaultImplClass = loadClass("com.ibm.wsdl.BindingFaultImpl")) : bindingFaultImplClass)){
			if (element.getClass() == (soapFaultImplClass == null ? (soapFaultImplClass = loadClass("com.ibm.wsdl.extensions.soap.SOAPFaultImpl")): soapFaultImplClass)){
				validateFault(element, parents, manager);
			} else {
				ExtensibilityElement extElement = (ExtensibilityElement) element;
				manager.addErrorMessage(
					element,
					messagegenerator.getString(
						"_INVALID_FAULT_ELEMENT",
						"'" + extElement.getElementType().getLocalPart() + "'"));
			}
		} else { // can't determine the location of this element
			ExtensibilityElement extElement = (ExtensibilityElement) element;
			manager.addErrorMessage(
				element,
				messagegenerator.getString(
					"_INVALID_SOAP_ELEMENT_FOR_LOCATION",
					"'" + extElement.getElementType().getLocalPart() + "'"));
		}
	}
		
	/**
	 * Only takes effect before the first message generator exists; later calls are ignored.
	 */
	public void setResourceBundle(ResourceBundle bundle) {
		if (messagegenerator == null) {
			messagegenerator = new MessageGenerator(bundle);
		}
	}

	/**
	 * Validate address
	 * @param element Object
	 * @param parents List
	 * @param manager ValidatorManager
	 */
	protected void validateAddress(
		Object element,
		List parents,
		ValidatorManager manager) {

		SOAPAddressImpl address = (SOAPAddressImpl) element; 

		String location = address.getLocationURI();
		// A missing or empty location is reported, but checking continues so the binding check
		// still runs.
		if (location == null || location.equalsIgnoreCase("")) {
			manager.addErrorMessage(
				address,
				messagegenerator.getString("_NO_LOCATION_FOR_ADDRESS"));
			// continue processing
		}

		// check whether the parent port element has a soap binding
		Port parent = (Port) parents.get(0);
		// binding can be null when the port has no binding; hasSoapBinding then returns false and
		// binding.getQName() below throws NullPointerException.
		Binding binding = parent.getBinding();
		if (hasSoapBinding(binding) == false) {
			manager.addErrorMessage(
				address,
				messagegenerator.getString(
					"_NO_SOAPBINDING_FOR_ADDRESS",
					"'" + binding.getQName().getLocalPart() + "'",
					"'" + parent.getName() + "'"));
			// continue processing
		}

	}
	/**
	 * Validate binding
	 * @param element Object
	 * @param parents List
	 * @param manager ValidatorManager
	 */
	protected void validateBinding(
		Object element,
		List parents,
		ValidatorManager manager) {

		SOAPBindingImpl binding = (SOAPBindingImpl) element;

		// A null style is accepted because the attribute is optional; only a present value other
		// than rpc or document (any case) is rejected.
		String style = binding.getStyle();  
		String transport = binding.getTransportURI();

		// value should be rpc or document
		if (style != null && !(style.equalsIgnoreCase(RPC) || style.equalsIgnoreCase(DOCUMENT))){
    		manager.addErrorMessage(
    			element,
    			messagegenerator.getString("_INVALID_BINDING_STYLE", "'" + binding.getStyle() + "'"));
		}		

		// transport will be specified as URI, will check simply if there is value 
		if (transport == null || transport.equalsIgnoreCase("")) {
			manager.addErrorMessage(
				element,
				messagegenerator.getString("_INVALID_BINDING_URI"));
		}
	
	}

	/**
	 * Validate operation
	 * @param element Object
	 * @param parents List
	 * @param manager ValidatorManager
	 */
	protected void validateOperation(
		Object element,
		List parents,
		ValidatorManager manager) {

		SOAPOperation operation = (SOAPOperation) element; 
		String style = operation.getStyle();
		// value should be rpc or document
		if (style != null && !(style.equalsIgnoreCase(RPC) || style.equalsIgnoreCase(DOCUMENT))){
			manager.addErrorMessage(
				element,
				messagegenerator.getString("_INVALID_OPERATION_STYLE"));
		}

		// check whether the parent binding has soap binding 
		Binding binding = (Binding) parents.get(1);
		if (hasSoapBinding(binding) == false) {
			manager.addErrorMessage(
				operation,
				messagegenerator.getString(
					"_NO_SOAPBINDING_FOR_OPERATION",
					"'" + binding.getQName().getLocalPart() + "'"));
			// continue processing
		}
	}

	/**
	 * Validate body
	 * @param element Object
	 * @param parents List
	 * @param manager ValidatorManager
	 */
	protected void validateBody(
		Object element,
		List parents,
		ValidatorManager manager) {

		SOAPBodyImpl body = (SOAPBodyImpl) element;  

		// if the use attribute has value 'encoded', we check the other mandatory attributes,
		// for the literal value, we just don't allow other than 'encoded' or 'literal' 
		String use = body.getUse();
		// Only 'encoded' needs encodingStyle and namespace; 'literal' or an absent use adds no
		// further checks.
		if (use != null && use.equalsIgnoreCase(ENCODED)) {

			// check if encoding style has a value
			List encodingStyles = body.getEncodingStyles();
			if (encodingStyles == null || encodingStyles.size() == 0) {
				manager.addErrorMessage(
					body,
					messagegenerator.getString("_INVALID_BODY_ENCODING_STYLE"));
			}
			
			// check if namespace has a value
			String namespace = body.getNamespaceURI();
			if (namespace == null || namespace.equalsIgnoreCase("")) {
				manager.addErrorMessage(
					body,
					messagegenerator.getString("_INVALID_BODY_NAMESPACE_FOR_ENCODED"));
			}
		} else if (use != null && !use.equalsIgnoreCase(LITERAL)) {
			manager.addErrorMessage(
				body,
				messagegenerator.getString("_INVALID_BODY_USE", "'" + use + "'"));
		}

		// validate parts if specified: each one must refer to a part of the
		// binding operation's input or output message
		List parts = body.getParts();  
		// Each named part is checked against the input or output message of the abstract
		// operation, not against the binding.
		if (parts != null){
			Iterator it = parts.iterator();
			while (it.hasNext()){
				String aPart = (String) it.next();
				BindingOperation boperation = (BindingOperation) parents.get(1);
				Operation operation = boperation.getOperation();
				// An undefined operation is reported once per listed part, and that part is
				// skipped.
				if (operation == null || operation.isUndefined()) {
					manager.addErrorMessage(
						body, 
						messagegenerator.getString("_INVALID_BODY_PART_UNDEFINED", "'" + aPart + "'"));
					continue;
				}
					
				Message amessage = null;  
				// When parents.get(0) is neither input nor output, amessage stays null and every
				// part is reported as undefined.
				if (parents.get(0).getClass() == (bindingInputImplClass == null ? (bindingInputImplClass = loadClass("com.ibm.wsdl.BindingInputImpl")) : bindingInputImplClass)){ 
					Input input = operation.getInput();
					if (input != null)
						amessage = input.getMessage();
				} else if (parents.get(0).getClass() == (bindingOutputImplClass == null ? (bindingOutputImplClass = loadClass("com.ibm.wsdl.BindingOutputImpl")) : bindingOutputImplClass)) {
					Output output = operation.getOutput();
					if (output != null)
						amessage = output.getMessage();
				}
                if (amessage == null || amessage.isUndefined()) {
					manager.addErrorMessage(
						body, 
						messagegenerator.getString("_INVALID_BODY_PART_UNDEFINED", "'" + aPart + "'"));
                    continue;
				}                                  
                Part thispart = null; 
                thispart = amessage.getPart(aPart);      			    
                if (thispart != null) {
                    // for encoded use, the part must be defined with a type
                    if((use != null && use.equalsIgnoreCase(ENCODED)) && (thispart.getTypeName() == null)) {
                        manager.addErrorMessage(
                        body, 
                                        messagegenerator.getString("_INVALID_BODY_PART_NOT_TYPE", "'" + aPart + "'"));
                    } 
                } else { 
				    manager.addErrorMessage(
					    body, 
					    messagegenerator.getString("_INVALID_BODY_PART_UNDEFINED", "'" + aPart + "'"));
			    }
			}
		}
		
		// check whether the parent binding has soap binding 
		Binding binding = (Binding) parents.get(2);
		if (hasSoapBinding(binding) == false) {
			manager.addErrorMessage(
				body,
				messagegenerator.getString(
					"_NO_SOAPBINDING_FOR_BODY",
					"'" + binding.getQName().getLocalPart() + "'"));
			// continue processing
		}
	}
	/**
	 * Validate header
	 * @param element Object
	 * @param parents List
	 * @param manager ValidatorManager
	 */
	protected void validateHeader(
		Object element,
		List parents,
		ValidatorManager manager) {

		SOAPHeaderImpl header = (SOAPHeaderImpl) element; 

		// the message has to be declared in the wsdl, and the part in that message
		QName qname = header.getMessage();
		// The last entry in parents is expected to be the Definition root; message lookup uses
		// only that definition.
		Definition def = (Definition) parents.get(parents.size()-1);
		Message message = def.getMessage(qname);
		if (message == null) {
			manager.addErrorMessage(
				header,
				messagegenerator.getString("_HEADER_MESSAGE_UNDEFINED", "'" + qname.getLocalPart() + "'"));
		} else {
			String part = header.getPart();
			if (message.getPart(part) == null) {
				manager.addErrorMessage(
					header,
					messagegenerator.getString("_HEADER_PART_UNDEFINED", "'" + part + "'", "'" + qname.getLocalPart() + "'"));
			}
		}

		// if the use attribute has value 'encoded', we check the other mandatory attributes,
		// for the literal value, we just don't allow other than 'encoded' or 'literal' 
		String use = header.getUse();
		// Any use other than literal or encoded (any case) is reported; null is allowed.
		if (use != null && !(use.equalsIgnoreCase(LITERAL) || use.equalsIgnoreCase(ENCODED))) {
			manager.addErrorMessage(
				header,
				messagegenerator.getString("_HEADER_USE_UNDEFINED", "'" + use + "'"));
		}

		// Encoded use requires both encodingStyle and namespace, each reported on its own.
		if (use != null && use.equalsIgnoreCase(ENCODED)) {

			// check if encoding style has a value
			List encodingStyles = header.getEncodingStyles();
			if (encodingStyles == null || encodingStyles.isEmpty()) {
				manager.addErrorMessage(
					header,
					messagegenerator.getString("_HEADER_ENCODINGSTYLE_UNDEFINED"));
			}
			
			// check if namespace has a value
			String namespace = header.getNamespaceURI();
			if (namespace == null || namespace.equalsIgnoreCase("")) {
				manager.addErrorMessage(
					header,
					messagegenerator.getString("_HEADER_NAMESPACE_UNDEFINED"));
			}

		}

		// check header fault elements
		// [headerFault]
		// When specified, indicates that the part elements specified describes a [soap fault] detail element for a
		// fault that occurred during the processing of the [soap header]. This follows the same rules listed under
		// 'body' above.
		List faults = header.getSOAPHeaderFaults();
		if (faults != null) {
			Iterator itor = faults.iterator();
			while (itor.hasNext()) {
				// Header faults get the same parents list, so their Definition lookup also uses
				// the last entry.
				validateHeaderFault(itor.next(), parents, manager);
			}
		}

		// check whether the parent binding has soap binding 
		Binding binding = (Binding) parents.get(2);
		if (hasSoapBinding(binding) == false) {
			manager.addErrorMessage(
				header,
				messagegenerator.getString(
					"_NO_SOAPBINDING_FOR_HEADER",
					"'" + binding.getQName().getLocalPart() + "'"));
			// continue processing
		}

	}
	/**
	 * Validate headerfault
	 * @param element Object
	 * @param parents List
	 * @param manager ValidatorManager
	 */
	protected void validateHeaderFault(
		Object element,
		List parents,
		ValidatorManager manager) {

		SOAPHeaderFaultImpl headerfault = (SOAPHeaderFaultImpl) element;

		// the message has to be declared in the wsdl, and the part in that message
		QName qname = headerfault.getMessage();
		// Same rules as validateHeader, but this method does not check that the binding is a SOAP
		// binding.
		Definition def = (Definition) parents.get(parents.size()-1);
		Message message = def.getMessage(qname);
		if (message == null) {
			manager.addErrorMessage(
				headerfault,
				messagegenerator.getString("_HEADERFAULT_MESSAGE_UNDEFINED", "'" + qname.getLocalPart() + "'"));
		} else {
			String part = headerfault.getPart();
			if (message.getPart(part) == null) {
				manager.addErrorMessage(
					headerfault,
					messagegenerator.getString("_HEADERFAULT_PART_UNDEFINED", "'" + part + "'", "'" + qname.getLocalPart() + "'"));
			}
		}

		// if the use attribute has value 'encoded', we check the other mandatory attributes,
		// for the literal value, we just don't allow other than 'encoded' or 'literal' 
		String use = headerfault.getUse();
		if (use != null && !(use.equalsIgnoreCase(LITERAL) || use.equalsIgnoreCase(ENCODED))) {
			manager.addErrorMessage(
				headerfault,
				messagegenerator.getString("_HEADERFAULT_USE_UNDEFINED", "'" + use + "'"));
		}

		if (use != null && use.equalsIgnoreCase(ENCODED)) {

			// check if encoding style has a value
			List encodingStyles = headerfault.getEncodingStyles();
			if (encodingStyles == null || encodingStyles.isEmpty()) {
				manager.addErrorMessage(
					headerfault,
					messagegenerator.getString("_HEADERFAULT_ENCODINGSTYLE_UNDEFINED"));
			}
			
			// check if namespace has a value
			String namespace = headerfault.getNamespaceURI();
			if (namespace == null || namespace.equalsIgnoreCase("")) {
				manager.addErrorMessage(
					headerfault,
					messagegenerator.getString("_HEADERFAULT_NAMESPACE_UNDEFINED"));
			}

		}
		

	}
	/**
	 * Validate fault
	 * @param element Object
	 * @param parents List
	 * @param manager ValidatorManager
	 */
	protected void validateFault(
		Object element,
		List parents,
		ValidatorManager manager) {

		// Unlike validateBody, any use other than encoded, including an invalid value, is not
		// reported here.
		SOAPFaultImpl fault = (SOAPFaultImpl) element;

		// the fault name must agree with the name in the binding operation 
		String name = fault.getName();
		BindingFault bfault = (BindingFault) parents.get(0);
		String boName = bfault.getName();
		// A null name from the soap:fault throws NullPointerException here; the comparison is
		// case-sensitive.
		if (!name.equals(boName)) {
			manager.addErrorMessage(
				fault,
				messagegenerator.getString("_INVALID_FAULT_NAME", "'" + name + "'", "'" + boName + "'"));
		}

		// if the use attribute has value 'encoded', we check the other mandatory attributes
		String use = fault.getUse();
		if (use != null && use.equalsIgnoreCase(ENCODED)) {
			
			// check if encoding style has a value
			List encodingStyles = fault.getEncodingStyles();
			if (encodingStyles == null || encodingStyles.size() == 0){
				manager.addErrorMessage(
					fault,
					messagegenerator.getString("_INVALID_FAULT_ENCODING_STYLE"));
			}

			// check if namespace has a value
			String namespace = fault.getNamespaceURI();
			if (namespace == null || namespace.equalsIgnoreCase("")) {
				manager.addErrorMessage(
					fault,
					messagegenerator.getString("_INVALID_FAULT_NAMESPACE_FOR_ENCODED"));
			}
		}
	}

	/**
	 * True only if an extensibility element is exactly SOAPBindingImpl; a null binding or a null
	 * list gives false.
	 */
	protected boolean hasSoapBinding(Binding parent) {
		if (parent == null)
			return false; 

		List bList = parent.getExtensibilityElements();
		if (bList != null) {
			Iterator itor = bList.iterator();
			while (itor.hasNext()) {
				Object element = itor.next();
				if (element.getClass() == (soapBindingImplClass == null ? (soapBindingImplClass = loadClass("com.ibm.wsdl.extensions.soap.SOAPBindingImpl")) : soapBindingImplClass)){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error so it can be used inside the
	 * lazy-caching conditional expressions.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
