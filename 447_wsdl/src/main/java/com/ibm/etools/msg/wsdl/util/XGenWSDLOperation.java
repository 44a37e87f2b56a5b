/*
 * Gathers what an importer learns about one WSDL operation: the abstract operation plus the
 * binding-level input, output, faults, SOAP headers and header faults, which callers add one at a
 * time. Getters turn the lists into fresh arrays, and the style and SOAP namespace getters turn
 * null into an empty string. isSOAP11 and isSOAP12 find the owning binding from the stored binding
 * input or output, so one of those must be set first. A map from message roles to namespaces lets
 * callers test whether every message shares one namespace.
 */
package com.ibm.etools.msg.wsdl.util;

import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Binding;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOutput;
import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.extensions.soap.SOAPBinding;

import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;

public class XGenWSDLOperation {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private String operationName;
	private Operation baseOperation;
	/**
	 * May be null from the constructor; getStyle replaces null with an empty string.
	 */
	private String style;
	private boolean isSOAP11Enc;
	private boolean isSOAP12Enc;
	private String soapStyleNamespace;

	private BindingInput inputMessage;
	private Vector<SOAPHeader> inputHeaders = new Vector<SOAPHeader>();
	private Vector<SOAPHeaderFault> inputHeaderFaults = new Vector<SOAPHeaderFault>();

	private BindingOutput outputMessage;
	private Vector<SOAPHeader> outputHeaders = new Vector<SOAPHeader>();
	private Vector<SOAPHeaderFault> outputHeaderFaults = new Vector<SOAPHeaderFault>();

	private Vector<BindingFault> faultMessages = new Vector<BindingFault>();
	
	private String fBindingNS;
	private boolean fIsOpForDocWrapStyle = false;
	/**
	 * This is a map of each message of the operation (the keys of the map) each
	 * name a String which is the namespace that the message belongs
	 */
	protected HashMap<Object, String> fNamespaceOfRoles;
	/**
	 * The instance of the binding this operation belongs to
	 */
	protected Binding fBinding;

	public XGenWSDLOperation(String operationName,
			Operation baseOperation,
			String style,
			String bindingNS,
			Binding binding) {
		this.operationName = operationName;
		this.baseOperation = baseOperation;
		this.style = style;
		// Both encoding flags stay false until setSOAPEnc11 or setSOAPEnc12 is called.
		isSOAP11Enc = false;
		isSOAP12Enc = false;
		fBindingNS = bindingNS;
		fBinding = binding;
		fNamespaceOfRoles = new HashMap<Object, String>();
	}


	public String getStyle() {
		// The empty string is stored, so this and later calls never return null.
		if (style == null) {
			style = ""; //$NON-NLS-1$
		}
		return style;
	}

	public void setSoapStyleNamespace(String soapUse) {
		this.soapStyleNamespace = soapUse;
	}

	public String getSoapStyleNamespace() {
		// Storing the empty string means isSOAPJMS never hands null to the helper.
		if (soapStyleNamespace == null) {
			soapStyleNamespace = ""; //$NON-NLS-1$
		}
		return soapStyleNamespace;
	}

	public void setBindingInputMessage(BindingInput input) {
		inputMessage = input;
	}

	public BindingInput getBindingInputMessage() {
		return inputMessage;
	}

	public void addInputHeader(SOAPHeader header) {
		inputHeaders.addElement(header);
	}

	public void addInputHeaderFaults(List<SOAPHeaderFault> list) {
		// The list must be non-null. Its elements are appended in order, and duplicates are kept;
		// addOutputHeaderFaults behaves the same way.
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			SOAPHeaderFault headerFault =
				(SOAPHeaderFault) iterator.next();
			inputHeaderFaults.addElement(headerFault);
		}
	}

	public void setBindingOutputMessage(BindingOutput output) {
		outputMessage = output;
	}

	public BindingOutput getBindingOutputMessage() {
		return outputMessage;
	}

	public void addOutputHeader(SOAPHeader header) {
		outputHeaders.addElement(header);
	}

	public void addOutputHeaderFaults(
			List<SOAPHeaderFault> list) {
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			SOAPHeaderFault headerFault =
				(SOAPHeaderFault) iterator.next();
			outputHeaderFaults.addElement(headerFault);
		}
	}

	public void addBindingFaultMessage(BindingFault binding) {
		faultMessages.addElement(binding);
	}

	public BindingFault[] getBindingFaultMessages() {
		// Copies into a new array sized to the vector, so changing the array leaves the stored
		// faults untouched. With no faults the array has length 0.
		BindingFault[] faults = new BindingFault[faultMessages.size()];
		faultMessages.copyInto(faults);
		return faults;
	}

	public Input getInputMessage() {
		// Read from the abstract operation, not from the BindingInput given to
		// setBindingInputMessage.
		if (baseOperation == null) {
			return null;
		}
		return baseOperation.getInput();
	}

	public Output getOutputMessage() {
		if (baseOperation == null) {
			return null;
		}
		return baseOperation.getOutput();
	}

	public Fault[] getFaultMessages() {
		if (baseOperation == null) {
			return null;
		}

		// With no base operation this returns null, whereas getBindingFaultMessages returns an
		// empty array.
		Collection c = baseOperation.getFaults().values();

		// Populating a vector of Faults  
		Vector faultVector = new Vector(c);

		// Create an Array of Faults
		Fault[] faultArray = new Fault[faultVector.size()];

		faultVector.trimToSize();

		// Get an Array of Faults
		faultVector.copyInto(faultArray);
		return faultArray;
	}

	public SOAPHeader[] getAllHeaders() {

		// Input headers come first, then output headers. For example, 2 input and 1 output header
		// give an array of length 3 with the input headers at indexes 0 and 1.
		Vector headers = new Vector(inputHeaders);
		headers.addAll(outputHeaders);

		SOAPHeader[] soapheaders = new SOAPHeader[headers.size()];
		headers.copyInto(soapheaders);

		return soapheaders;
	}

	public SOAPHeaderFault[] getAllHeaderFaults() {
		// Uses the same order as getAllHeaders: input header faults, then output header faults.
		Vector headersFaults = new Vector(inputHeaderFaults);
		headersFaults.addAll(outputHeaderFaults);

		SOAPHeaderFault[] soapheaderfaults =
			new SOAPHeaderFault[headersFaults.size()];
		headersFaults.trimToSize();

		headersFaults.copyInto(soapheaderfaults);

		return soapheaderfaults;
	}

	public String getName() {
		// Returns an empty string rather than null when there is no base operation.
		if (baseOperation == null) {
			return ""; //$NON-NLS-1$
		}
		return baseOperation.getName();
	}

	public boolean isSOAP11() {
		Binding parentBinding = null;
		// Finds the owning binding by climbing EMF containment twice, from BindingInput to
		// BindingOperation to Binding. The input wins, and the output is used only when no input
		// is set; fBinding is not consulted.
		if (inputMessage != null) {
			org.eclipse.wst.wsdl.BindingInput II =
				(org.eclipse.wst.wsdl.BindingInput) inputMessage;
			BindingOperation BO =
				(BindingOperation) II.eContainer();
			parentBinding =
				(Binding) BO.eContainer();
		} else if (outputMessage != null) {
			org.eclipse.wst.wsdl.BindingOutput BI =
				(org.eclipse.wst.wsdl.BindingOutput) outputMessage;
			BindingOperation BO =
				(BindingOperation) BI.eContainer();
			parentBinding =
				(Binding) BO.eContainer();
		}
		// If neither a binding input nor a binding output was set, the answer is false.
		if (parentBinding == null) {
			return false;
		}
		Iterator itr =
			parentBinding.getExtensibilityElements().iterator();
		while (itr.hasNext()) {
			Object element = itr.next();
			// only the first SOAP binding element is examined
			if (element instanceof SOAPBinding) {
				org.eclipse.wst.wsdl.binding.soap.SOAPBinding soapBinding =
					(org.eclipse.wst.wsdl.binding.soap.SOAPBinding) element;
				// The version is decided from the namespace URI of the DOM element behind the SOAP
				// binding.
				String soapNamespaceURI = soapBinding.getElement().getNamespaceURI();
				return WSDLBindingsHelper.getInstance().isSOAP11Namespace(soapNamespaceURI);
			}
		}
		return false;
	}

	public boolean isSOAP12() {
		Binding parentBinding = null;
		// Uses the same container walk as isSOAP11, preferring the input over the output.
		if (inputMessage != null) {
			org.eclipse.wst.wsdl.BindingInput II =
				(org.eclipse.wst.wsdl.BindingInput) inputMessage;
			BindingOperation BO =
				(BindingOperation) II.eContainer();
			parentBinding =
				(Binding) BO.eContainer();
		} else if (outputMessage != null) {
			org.eclipse.wst.wsdl.BindingOutput BI =
				(org.eclipse.wst.wsdl.BindingOutput) outputMessage;
			BindingOperation BO =
				(BindingOperation) BI.eContainer();
			parentBinding =
				(Binding) BO.eContainer();
		}
		if (parentBinding == null) {
			return false;
		}
		Iterator itr =
			parentBinding.getExtensibilityElements().iterator();
		while (itr.hasNext()) {
			Object element = itr.next();
			// only the first SOAP 1.2 binding element is examined
			if (element instanceof SOAP12Binding) {
				SOAP12Binding soapBinding =
					(SOAP12Binding)element;
				String soapNamespaceURI = soapBinding.getElement().getNamespaceURI();
				return WSDLBindingsHelper.getInstance().isSOAP12Namespace(soapNamespaceURI);
			}
		}
		return false;
	}
	
	public boolean isSOAPJMS() {
		// Decided only from the stored SOAP style namespace, empty when unset, not from the
		// binding elements.
		return SOAPJMSHelper.getInstance().isNamespaceSOAPJMSNamespace(getSoapStyleNamespace());
	}

	public boolean isSOAPEnc11() {
		return isSOAP11Enc;
	}

	public void setSOAPEnc11(boolean isSOAP11Enc) {
		this.isSOAP11Enc = isSOAP11Enc;
	}
	
	public boolean isSOAPEnc12() {
		return isSOAP12Enc;
	}

	public void setSOAPEnc12(boolean isSOAP12Enc) {
		this.isSOAP12Enc = isSOAP12Enc;
	}
	
	/**
	 * @return the fIsOpForDocWrapStyle
	 */
	public boolean isOpForDocWrapStyle() {
		return fIsOpForDocWrapStyle;
	}

	/**
	 * @param isOpForDocWrapStyle the fIsOpForDocWrapStyle to set
	 */
	public void setIsOpForDocWrapStyle(boolean isOpForDocWrapStyle) {
		this.fIsOpForDocWrapStyle = isOpForDocWrapStyle;
	}
	/**
	 * @return the base operation
	 */
	public Operation getBaseOperation() {
		return baseOperation;
	}
	
	/**
	 * Checks that every non-null namespace recorded for the roles matches the
	 * given namespace. If the given namespace is null, the first non-null
	 * recorded namespace is used for the comparison.
	 * 
	 * @param overAllNamespace
	 */
	public boolean isAllMessagesInOperationBelongToTheSameNamespace(String overAllNamespace){
		// Null namespaces are skipped. Example: with argument null and values "a", null, "b" in
		// that order, the preferred namespace becomes "a", null passes, and "b" differs, so the
		// result is false. An empty map gives true.
		String preferredNamespace = overAllNamespace;
		String currentNamespace;
		for(Iterator<String> iter = fNamespaceOfRoles.values().iterator();iter.hasNext();){
			currentNamespace = iter.next();
			if(preferredNamespace != null && currentNamespace != null && !preferredNamespace.equals(currentNamespace))
				return false;
			else if(preferredNamespace == null)
				preferredNamespace = currentNamespace;
		}
		return true;
	}
	
	public void addNamespaceForRole(Object role, String namespace){
		// A null role is ignored, a repeated role replaces its earlier namespace, and a null
		// namespace is stored as a value.
		if(role == null)
			return;
		fNamespaceOfRoles.put(role, namespace);
	}
	
	/**
	 * @param role
	 * @return the namespace for the role or <b>NULL</b> if that role is not found 
	 */
	public String getNamespaceForRole(Object role){
		// A role stored with a null namespace also yields null, so the result cannot tell a
		// missing role from a stored null.
		if(fNamespaceOfRoles.containsKey(role))
			return fNamespaceOfRoles.get(role);
		return null;
	}	

  /**
   * @return Binding the instance of the binding this operation is from
   */
public Binding getBinding() {
	// Set by the constructor or setBinding; isSOAP11 and isSOAP12 find their binding separately
	// from the stored messages.
	return fBinding;
}


/**
 * @param binding the fBinding to set
 */
public void setBinding(Binding binding) {
	this.fBinding = binding;
}
}
