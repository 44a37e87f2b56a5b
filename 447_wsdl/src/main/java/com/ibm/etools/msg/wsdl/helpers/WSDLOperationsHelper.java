/*
 * Turns the selected SOAP bindings of a WSDL definition into XGenWSDLOperation objects.
 * getWSDLOperations makes two passes over the binding map. The first pass finds selected bindings
 * that share a port type but declare different styles. When the rpc side wraps elements named
 * after its operations, it flags both bindings as doc-wrap and limits the rpc binding to the
 * operations the other binding lacks. The second pass builds one XGenWSDLOperation per kept
 * binding operation, filling in style, transport, SOAP version namespace, input, output and faults
 * through the private helpers, and logs progress to the caller's IMSGReport.
 */
package com.ibm.etools.msg.wsdl.helpers;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.util.WSDLHelperException;
import com.ibm.etools.msg.wsdl.util.WsdlDefinitionConstants;
import com.ibm.etools.msg.wsdl.util.WsdlUtilPlugin;
import com.ibm.etools.msg.wsdl.util.XGenWSDLOperation;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Body;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;

import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;

public class WSDLOperationsHelper {

	/**
	 * Single shared instance returned by getInstance; this is the class's only field, so calls
	 * share no other state.
	 */
	private static WSDLOperationsHelper eInstance = new WSDLOperationsHelper();

	public static WSDLOperationsHelper getInstance() {
		return eInstance;
	}

	/**
	 * Returns operations only for bindings whose local names are in bindingNames, ordered by the
	 * binding map's iteration and then each binding's operation list. When bindingNames is null or
	 * empty it adds an info entry to the report and throws WSDLHelperException.
	 */
	public XGenWSDLOperation[] getWSDLOperations(Definition wsdlDef, IMSGReport report, List bindingNames) {

		Vector eOperations = new Vector();
		Map eBindings = wsdlDef.getBindings();
		Iterator bindingIter = eBindings.values().iterator();

		// Do let user pick one binding at least
		if (bindingNames == null || bindingNames.isEmpty()) {
			String msg = WsdlUtilPlugin.getInstance().getNLSString(
					WsdlDefinitionConstants.WSDL_IMPORT_REPORT_IMPORTING_WSDL_NO_SELECTED_BINDING, wsdlDef.getDocumentBaseURI(), null);
			WSDLHelperException e = new WSDLHelperException(msg);
			report.addInfo(WsdlDefinitionConstants.WSDL_IMPORT_REPORT_IMPORTING_WSDL_NO_SELECTED_BINDING, msg);
			throw e;
		}

		// At least one Binding selected

		// check Binding Pairs for same PortType AND same Message
		Hashtable<PortType, Binding> bindingPairHash = new Hashtable<PortType, Binding>();
		// Maps the rpc-side binding of a mixed-style pair to the only operations the second pass
		// may emit for it; bindings absent from this map emit all their operations.
		Hashtable<Binding, HashSet> bindingOperationHash = new Hashtable<Binding, HashSet>();
		// Bindings from mixed-style pairs; every operation built from them gets the doc-wrap flag.
		HashSet<Binding> styleChangedBindingMap = new HashSet<Binding>();

		while (bindingIter.hasNext()) {
			Binding eBinding = (Binding) bindingIter.next();
			// Set once an operation wraps an element named like itself; stays set for the following operations
			boolean hasDocStyle = false;

			// Ignore unselected Bindings
			//
			if (!bindingNames.contains(eBinding.getQName().getLocalPart()))
				continue;

			// A later selected binding for an already registered port type, so the two styles are
			// compared. Example: document binding A is registered for port type P, then rpc
			// binding B arrives for P, so B becomes rpcBinding and A becomes otherBinding.
			if (eBinding.getPortType() != null && bindingPairHash.containsKey(eBinding.getPortType())) {

				Binding eOldBinding = bindingPairHash.get(eBinding.getPortType());
				String newStyle = DeployableWSDLHelper.getStyle(eBinding);
				String oldStyle = DeployableWSDLHelper.getStyle(eOldBinding);

				//PortTypes are equal
				if (newStyle != null && oldStyle != null && !newStyle.equals(oldStyle)) {
					// Style is different
					Binding rpcBinding;
					Binding otherBinding;
					// Only the new binding's style is tested for rpc; when it is not rpc, the
					// earlier binding takes the rpc role whatever its own style is.
					if (newStyle.equals("rpc")) {
						rpcBinding = eBinding;
						otherBinding = eOldBinding;
					} else {
						rpcBinding = eOldBinding;
						otherBinding = eBinding;
					}

					// Check if Message is equal
					Iterator bindingOperationIter = rpcBinding.getBindingOperations().iterator();
					HashSet<BindingOperation> tmpOperationList = new HashSet<BindingOperation>();

					while (bindingOperationIter.hasNext()) {
						BindingOperation eBindingOperation = (BindingOperation) bindingOperationIter.next();
						// Input and output names are passed to getBindingOperation below so the
						// lookup in the other binding tells same-named operations apart.
						String inputName = null;
						if (eBindingOperation.getBindingInput() != null)
							inputName = eBindingOperation.getBindingInput().getName();
						String outputName = null;
						if (eBindingOperation.getBindingOutput() != null)
							outputName = eBindingOperation.getBindingOutput().getName();
						// An input part whose element local name equals the operation name counts
						// as wrapped document style, e.g. operation getQuote with part element
						// getQuote.
						if (eBindingOperation.getOperation().getInput() != null) {
							Map partsMap = eBindingOperation.getOperation().getInput().getMessage().getParts();
							Iterator partIt = partsMap.values().iterator();
							while (partIt.hasNext()) {
								Part part = (Part) partIt.next();
								if (part.getElementName() != null) {
									hasDocStyle |= part.getElementName().getLocalPart().equals(eBindingOperation.getName());
								}
							}
						}
						// Output parts are checked only while no wrapped element has been found
						// yet.
						if (eBindingOperation.getOperation().getOutput() != null && !hasDocStyle) {
							Map partsMap = eBindingOperation.getOperation().getOutput().getMessage().getParts();
							Iterator partIt = partsMap.values().iterator();
							while (partIt.hasNext()) {
								Part part = (Part) partIt.next();
								if (part.getElementName() != null) {
									hasDocStyle |= part.getElementName().getLocalPart().equals(eBindingOperation.getName());
								}
							}
						}
						// Continuing the example: if A already has getQuote with the same input
						// and output names, nothing is added for it. If that holds for every
						// wrapped operation, B ends with an empty set and contributes no
						// operations in the second pass.
						if (hasDocStyle) {
							BindingOperation oldOperation = otherBinding.getBindingOperation(eBindingOperation.getName(), inputName, outputName);
							if (oldOperation == null) {
								tmpOperationList.add(eBindingOperation);
							}
						}
					}

					// hasDocStyle is not reset per operation, so one wrapped operation anywhere in
					// the rpc binding is enough to flag the whole pair.
					if (hasDocStyle) {
						styleChangedBindingMap.add(rpcBinding);
						styleChangedBindingMap.add(otherBinding);

						bindingOperationHash.put(rpcBinding, tmpOperationList);
					}
				} else {
					// Same style: keep the Binding already registered for this PortType
					continue;
				}
			}
			// Reached for the first binding of a port type and after a mixed-style comparison, so
			// the newer binding then replaces the registered one; bindings without a port type are
			// never paired.
			if (eBinding.getPortType() != null)
				bindingPairHash.put(eBinding.getPortType(), eBinding);
		}

		// collect all Bindings & Ports
		bindingIter = eBindings.values().iterator();
		// Second pass over the same map, building operations for each selected binding using the
		// sets and flags recorded above.
		while (bindingIter.hasNext()) {
			Binding eBinding = (Binding) bindingIter.next();

			// Ignore unselected Bindings
			if (!bindingNames.contains(eBinding.getQName().getLocalPart())) {
				continue;
			}

			report.addInfo(WsdlDefinitionConstants.WSDL_IMPORT_REPORT_PARSING_BINDING, eBinding.getQName().toString());

			// Get Global Style settings
			//
			String style = getStyle(eBinding);

			// Get Global transport settings
			String transport = getSOAPStyle(eBinding);
			// Binding-level style, transport URI and SOAP version namespace are read once here and
			// apply to each of this binding's operations.
			String soapVersionNamespace = null;

			soapVersionNamespace = WSDLBindingsHelper.getInstance().getSOAPVersionNamespace(eBinding);

			List eBindingOperations = eBinding.getBindingOperations();
			Iterator bindingOperationIter = eBindingOperations.iterator();

			while (bindingOperationIter.hasNext()) {
				// Get the operations for each binding
				BindingOperation eBindingOperation = (BindingOperation) bindingOperationIter.next();

				// Filtering applies only to bindings recorded in the first pass; for those,
				// operations outside the recorded set are skipped.
				if (bindingOperationHash.containsKey(eBinding)) {
					HashSet operations = bindingOperationHash.get(eBinding);
					if (!operations.contains(eBindingOperation)) {
						continue;
					}
				}

				// The operation-level style wins, and null falls back to the binding style read
				// above.
				String localStyle = getStyle(eBindingOperation);

				// The style setting on the operation binding is usuall not there
				// so get it from the top
				if (localStyle == null)
					localStyle = style;

				// This is the PortType/Operation

				Operation eOperation = eBindingOperation.getOperation();
				if (eBindingOperation != null) {

					String style2 = localStyle;

					// This creates the XGenWSDLOperation...
					//
					String name = eBindingOperation.getName();
					XGenWSDLOperation newOperation = new XGenWSDLOperation(name, eOperation, style2, soapVersionNamespace, eBinding);
					// True for both bindings of a mixed-style pair, whichever of them the
					// operation belongs to.
					newOperation.setIsOpForDocWrapStyle(styleChangedBindingMap.contains(eBinding));
					
					newOperation.setSoapStyleNamespace(transport);

					BindingInput eBindingInput = eBindingOperation.getBindingInput();
					// The namespace stored for each role comes from the last SOAP header or body
					// element in it, or null when there is none or the input is absent.
					newOperation.addNamespaceForRole(eBindingInput, processBindingInput(eBindingInput, newOperation, report));

					BindingOutput eBindingOutput = eBindingOperation.getBindingOutput();
					newOperation.addNamespaceForRole(eBindingOutput, processBindingOutput(eBindingOutput, newOperation, report));

					// Put BindingFaults from Binding into XGenWSDLOperation
					Map bindingFaultMap = eBindingOperation.getBindingFaults();
					Iterator bindingFaultIter = bindingFaultMap.values().iterator();
					while (bindingFaultIter.hasNext()) {

						// Each BindingFault has a name attribute.
						// The name attribute matches the name attribute of the corresponding fault on the portType.
						// <br> It is illegal for the value of the name attribute of a wsdl:fault in the wsdl:bindingOperation to not match.
						BindingFault bindingFault = (BindingFault) bindingFaultIter.next();

						report.addInfo(WsdlDefinitionConstants.WSDL_IMPORT_REPORT_PARSING_BINDING_FAULT, bindingFault.getName());

						newOperation.addBindingFaultMessage(bindingFault);

						// A fault's namespace comes from its first SOAP body element, or null.
						newOperation.addNamespaceForRole(bindingFault, getFaultNamespace(bindingFault, newOperation, report));
					}

					eOperations.addElement(newOperation);
				}

			} // END of operation loop

		} // END of binding loop

		// Copies the Vector into a typed array, which is empty when no selected binding yields
		// operations.
		XGenWSDLOperation[] operations = new XGenWSDLOperation[eOperations.size()];
		eOperations.copyInto(operations);
		return operations;

	}

	/**
	 * Records the input on the operation and logs it even when eBindingInput is null, then walks
	 * its extensibility elements. Headers and their header faults are stored on the operation and
	 * body encoding styles are checked. Each header or body overwrites namespace, so the last one
	 * wins.
	 */
	private String processBindingInput(BindingInput eBindingInput, XGenWSDLOperation newOperation, IMSGReport report) {
		String namespace = null;
		newOperation.setBindingInputMessage(eBindingInput);

		report.addInfo(WsdlDefinitionConstants.WSDL_IMPORT_REPORT_PARSING_BINDING_INPUT, newOperation.getName());

		if (eBindingInput != null) {
			// BindingInput can have Header & Body Elements

			List extensibilityElements = eBindingInput.getExtensibilityElements();
			Iterator extensibilityElementIter = extensibilityElements.iterator();

			while (extensibilityElementIter.hasNext()) {
				Object ee = extensibilityElementIter.next();

				if (ee instanceof SOAPHeader) {

					// Save the Header element in the XGenWSDLOperation
					newOperation.addInputHeader((SOAPHeader) ee);

					// Save any Fault that may be associated with the Header
					List headerFaults = ((SOAPHeader) ee).getHeaderFaults();
					newOperation.addInputHeaderFaults(headerFaults);
					namespace = ((SOAPHeader) ee).getNamespaceURI();

				} else if (ee instanceof SOAPBody) {

					List uriList = ((SOAPBody) ee).getEncodingStyles();
					checkForSOAPEnc(uriList, newOperation);
					namespace = ((SOAPBody) ee).getNamespaceURI();

				} else if (ee instanceof SOAP12Body) {

					SOAP12Body soap12Body = (SOAP12Body) ee;
					// A SOAP 1.2 body carries a single encoding style, which is wrapped in a list
					// to reuse checkForSOAPEnc; with no style, no flag is set.
					List l = new ArrayList();
					if (soap12Body.getEncodingStyle() != null) {
						l.add(soap12Body.getEncodingStyle());
						checkForSOAPEnc(l, newOperation);
					}
					namespace = ((SOAP12Body) ee).getNamespaceURI();
				}

			}
		}
		return namespace;

	}

	/**
	 * Sets the SOAP 1.1 or SOAP 1.2 encoding flag on op for each matching URI; other URIs are
	 * ignored and both flags can end up set. A null or empty list changes nothing.
	 */
	private void checkForSOAPEnc(List encodingStyles, XGenWSDLOperation op) {
		if (encodingStyles == null || encodingStyles.size() == 0)
			return;

		Iterator itr = encodingStyles.iterator();
		while (itr.hasNext()) {
			String val = (String) itr.next();
			if (val.equals("http://schemas.xmlsoap.org/soap/encoding/") ) {
				op.setSOAPEnc11(true);
			} else if (val.equals("http://www.w3.org/2003/05/soap-encoding/") ) {
				op.setSOAPEnc12(true);
			}
		}
		return;
	}

	/**
	 * Mirror of processBindingInput for the output side: headers and header faults are stored as
	 * output ones, and the last header or body namespace is returned.
	 */
	private String processBindingOutput(BindingOutput eBindingOutput, XGenWSDLOperation newOperation, IMSGReport report) {
		String namespace = null;
		newOperation.setBindingOutputMessage(eBindingOutput);

		report.addInfo(WsdlDefinitionConstants.WSDL_IMPORT_REPORT_PARSING_BINDING_OUTPUT, newOperation.getName());

		if (eBindingOutput != null) {

			// BindingOutput can have Header & Body Elements
			List extensibilityElements = eBindingOutput.getExtensibilityElements();
			Iterator extensibilityElementIter = extensibilityElements.iterator();

			while (extensibilityElementIter.hasNext()) {
				Object ee = extensibilityElementIter.next();

				if (ee instanceof SOAPHeader) {

					newOperation.addOutputHeader((SOAPHeader) ee);

					// Save any Fault that may be associated with the Header
					List headerFaults = ((SOAPHeader) ee).getHeaderFaults();
					newOperation.addOutputHeaderFaults(headerFaults);
					namespace = ((SOAPHeader) ee).getNamespaceURI();

				} else if (ee instanceof SOAPBody) {

					List uriList = ((SOAPBody) ee).getEncodingStyles();
					checkForSOAPEnc(uriList, newOperation);
					namespace = ((SOAPBody) ee).getNamespaceURI();

				} else if (ee instanceof SOAP12Body) {

					SOAP12Body soap12Body = (SOAP12Body) ee;
					List l = new ArrayList();
					if (soap12Body.getEncodingStyle() != null) {
						l.add(soap12Body.getEncodingStyle());
						checkForSOAPEnc(l, newOperation);
					}
					namespace = ((SOAP12Body) ee).getNamespaceURI();
				}
			}
		}
		return namespace;

	}

	public String getStyle(Binding eBinding) {
		String style = null;
		style = DeployableWSDLHelper.getStyle(eBinding);

		return style;
	}

	/**
	 * Returns the transport URI of the first SOAPBinding extension; if there is none, returns the
	 * style of the last SOAPOperation extension, or null.
	 */
	public String getSOAPStyle(Binding eBinding) {
		String style = null;

		List extensibilityElements = eBinding.getExtensibilityElements();
		Iterator extensibilityElementIter = extensibilityElements.iterator();

		while (extensibilityElementIter.hasNext()) {
			Object extension = extensibilityElementIter.next();
			if (extension instanceof SOAPBinding) {
				style = ((SOAPBinding) extension).getTransportURI();

				return style;
			} else if (extension instanceof SOAPOperation) {
				style = ((SOAPOperation) extension).getStyle();
			}
		}
		return style;
	}

	/**
	 * Returns the style of whichever SOAPBinding or SOAPOperation extension comes first on the
	 * operation, or null when neither is present so the caller falls back to the binding style.
	 */
	public String getStyle(BindingOperation eBindingOperation) {

		Iterator extensibilityElementIter = eBindingOperation.getExtensibilityElements().iterator();

		// Get the style from the BindingOperation
		while (extensibilityElementIter.hasNext()) {
			Object extension = extensibilityElementIter.next();
			if (extension instanceof SOAPBinding) {
				return ((SOAPBinding) extension).getStyle();

			} else if (extension instanceof SOAPOperation) {
				return ((SOAPOperation) extension).getStyle();
			}
		}
		return null;
	}

	// Helper function to get the SoapFault namespace
	private String getFaultNamespace(BindingFault eBindingFault, XGenWSDLOperation newOp, IMSGReport report) {
		if (eBindingFault == null) {
			return null;
		}

		// Uses the namespace of the first SOAP 1.1 or SOAP 1.2 body extension; a fault with no
		// body element gives null.
		Iterator extensibilityElementIter = eBindingFault.getExtensibilityElements().iterator();

		while (extensibilityElementIter.hasNext()) {
			Object extension = extensibilityElementIter.next();

			if (extension instanceof SOAPBody) {

				return ((SOAPBody) extension).getNamespaceURI();

			} else if (extension instanceof SOAP12Body) {
				return ((SOAP12Body) extension).getNamespaceURI();

			}
		}
		return null;
	}
}
