/*
 * Generates the SOAP-over-JMS parts of a WSDL document: the soap:binding on a binding, the
 * soap:operation with input, output and fault bindings on each binding operation, and a
 * soap:address whose location is a jms:/queue URI on each service port. The inherited generation
 * flow calls the three add…Contents overrides, and each reads its settings from the
 * SOAPOverJMSBindingOptions held here. Each message part is bound as a header, header fault or
 * body according to the per-part role usages given to the constructor. Any exception in these
 * methods is rethrown wrapped in a WSDLGenerationException.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.WSDLGenerationException;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderLdapCtxFactory;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderRefFSContextFactory;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderWsnInitialContextFactory;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPFactory;
import org.eclipse.wst.wsdl.binding.soap.SOAPFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPBodyImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPFactoryImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPFaultImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPHeaderFaultImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPHeaderImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPOperationImpl;
import org.eclipse.wst.wsdl.internal.impl.WSDLElementImpl;

/**
 * Supplies the transport-specific extensibility elements that the base binding operation asks for
 * while it builds bindings, operations and ports.
 */
public class SOAPOverJMSBindingOperation602 extends BaseBindingOperation {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The same options object given to the superclass, kept with its concrete type so the SOAP
	 * style, action URI, RPC namespace, encoding styles and JMS address provider can be read.
	 */
	private SOAPOverJMSBindingOptions fSOAPOverJMSBindingOptions;
	/**
	 * Only read and written through its getter and setter; addBindingOperationContents takes the
	 * style from the options instead.
	 */
	private String fBindingSOAPStyle;
	private String fBindingOperationSOAPStyle;

	/**
	 * Maps a part name to its MRWSDLRoleUsageKind; each input and output part must have an entry,
	 * or the lookup yields null and getValue throws.
	 */
	private Map fMessageRoleUsages;
	/**
	 * Factory for the soap:address and soap:binding elements; operation contents use fSoapFactory
	 * below.
	 */
	private SOAPFactory fSOAPFactory = new SOAPFactoryImpl();

	/**
	 * Passes everything but the role usages to the base class, which keeps the report, definition
	 * manager, port type and encoding styles.
	 */
	public SOAPOverJMSBindingOperation602(IMSGReport msgReport, SOAPOverJMSBindingOptions options,
			WSDLFromMessageSetDefinitionManager defManager, PortType portType, List extensibilityElementEncodingStyles,
			Map messageRoleUsages) {

		super(msgReport, options, defManager, portType, extensibilityElementEncodingStyles);

		fSOAPOverJMSBindingOptions = options;
		fMessageRoleUsages = messageRoleUsages;
	}

	public SOAPOverJMSBindingOptions getOptions() {
		return fSOAPOverJMSBindingOptions;
	}

	/**
	 * Second factory instance, used for the soap:operation, body, header, header fault and fault
	 * elements built per operation.
	 */
	private SOAPFactory fSoapFactory = new SOAPFactoryImpl();

	private QName getSOAPElementType(String elementName) {

		final String SOAP_ELEMENTS_NS = "http://schemas.xmlsoap.org/wsdl/soap/"; //$NON-NLS-1$
		return WSDLUtil.createQName(SOAP_ELEMENTS_NS, elementName);
	}

	/*
	 **
	 * Factory method for creating the extensibility elements within a binding
	 * operation Subclasses should override and provide their specific
	 * extensibility elements
	 */
	@Override
	protected void addBindingOperationContents(Definition definition, BindingOperation bindingOperation) {
		// Any failure below, including a null role usage or message, leaves the operation partly
		// built and surfaces as a WSDLGenerationException.
		try {

			// The soap:operation is built first but added to the binding operation only after
			// inputs, outputs and faults are done.
			SOAPOperation soapOperation = fSoapFactory.createSOAPOperation();
			((SOAPOperationImpl) soapOperation).setElementType(getSOAPElementType("operation")); //$NON-NLS-1$

			// Read once and compared with "rpc" and "document" for every part; any other value
			// leaves use and namespace unset.
			String bindingSOAPStyle = getOptions().getBindingSOAPStyle();

			List extensibilityElementEncodingStyles = new BasicEList();
			extensibilityElementEncodingStyles.add("http://schemas.xmlsoap.org/soap/encoding/"); //$NON-NLS-1$

			// A missing action URI becomes an empty soapAction attribute rather than none.
			if (fSOAPOverJMSBindingOptions.getBindingOperationSOAPActionURI() != null)
				soapOperation.setSoapActionURI(fSOAPOverJMSBindingOptions.getBindingOperationSOAPActionURI());
			else
				soapOperation.setSoapActionURI(""); //$NON-NLS-1$

			Operation operation = bindingOperation.getOperation();
			Input input = operation.getInput();

			// An input is bound only when the operation has one and the configured operation type
			// allows an input message.
			if (input != null && WSDLUtil.canHaveInputMessage(fDefinitionManager.getWSDLFromMessageSetOptions()
					.getOperationType())) {

				BindingInput bindingInput = definition.createBindingInput();
				bindingInput.setName(input.getName());

				bindingOperation.setBindingInput(bindingInput);

				List faultHeaders = new BasicEList();
				// Parts are visited in the key order of the message's part map, which sets the
				// order of parts in the body.
				Map parts = input.getMessage().getParts();

				SOAPBody soapBody = null;
				Iterator partsItr = parts.keySet().iterator();

				while (partsItr.hasNext()) {
					Part part = (Part) parts.get(partsItr.next());
					// The role usage is looked up by part name, so parts sharing a name across
					// messages share one role.
					MRWSDLRoleUsageKind roleUsageKind = (MRWSDLRoleUsageKind) fMessageRoleUsages.get(part.getName());

					ExtensibilityElement extensibilityElement;
					// Role value 1 makes a soap:header, value 3 a soap:headerfault, and any other
					// value puts the part in the body.
					if (1 == roleUsageKind.getValue())
						extensibilityElement = fSoapFactory.createSOAPHeader();
					else if (3 == roleUsageKind.getValue())
						extensibilityElement = fSoapFactory.createSOAPHeaderFault();
					else {
						// there is only one soap body per input message
						// so if all parts have to go within a body then
						// we need to group them
						extensibilityElement = (soapBody != null ? soapBody : fSoapFactory.createSOAPBody());
					}

					// The body list is rebuilt from the previous body's parts plus this one, so
					// parts A, B and C with roles body, header, body end with one body holding [A,
					// C] and a header for B.
					if (extensibilityElement instanceof SOAPBody) {
						List parts_ = new BasicEList();
						// soapBody is null until the first body part, so the first body starts
						// with an empty list.
						if (soapBody != null) {
							parts_.addAll(soapBody.getParts());
						}
						soapBody = (SOAPBody) extensibilityElement;

						// setParts replaces the whole list, which is why earlier parts are copied
						// in first.
						parts_.add(part);
						((SOAPBody) extensibilityElement).setParts(parts_);
						((WSDLElementImpl) extensibilityElement).updateElement();
						((SOAPBodyImpl) extensibilityElement).setElementType(getSOAPElementType("body"));
					} else if (extensibilityElement instanceof SOAPHeader) {
						((SOAPHeader) extensibilityElement).setEMessage((org.eclipse.wst.wsdl.Message) input
								.getMessage());
						((SOAPHeader) extensibilityElement).setEPart(part);
						((SOAPHeaderImpl) extensibilityElement).setElementType(getSOAPElementType("header"));

					} else if (extensibilityElement instanceof SOAPHeaderFault) {
						((SOAPHeaderFault) extensibilityElement).setEMessage((org.eclipse.wst.wsdl.Message) input
								.getMessage());
						((SOAPHeaderFault) extensibilityElement).setEPart(part);
						((SOAPHeaderFaultImpl) extensibilityElement).setElementType(getSOAPElementType("headerfault"));
					}

					// For rpc, use is "encoded" only when the encoding style stored under the
					// input's name has value 4; a missing entry or any other value gives
					// "literal".
					if ("rpc".equals(bindingSOAPStyle)) {
						Object encodingStyle = getOptions().getEncodingStyle().get(input.getName());
						if (encodingStyle != null) {
							if (((MROutputPolicyForXsiTypeAttributeKind) encodingStyle)
									.getValue() == 4) {
								WSDLUtil.setUse(extensibilityElement, "encoded");
							} else {
								WSDLUtil.setUse(extensibilityElement, "literal");
							}
						} else {
							WSDLUtil.setUse(extensibilityElement, "literal");
						}

						// Only the body receives the RPC namespace; headers and header faults keep
						// none.
						String namespaceURI = getOptions().getRPCNamespace();
						if (extensibilityElement instanceof SOAPBody)
							WSDLUtil.setNamespaceURI(extensibilityElement, namespaceURI);
					} else if ("document".equals(bindingSOAPStyle)) {

						Object encodingStyle = getOptions().getEncodingStyle().get(input.getName());
						if (encodingStyle != null) {
							if (((MROutputPolicyForXsiTypeAttributeKind) encodingStyle)
									.getValue() == 4)
								WSDLUtil.setUse(extensibilityElement, "encoded");
							else
								WSDLUtil.setUse(extensibilityElement, "literal");
						} else
							WSDLUtil.setUse(extensibilityElement, "literal");

					}

					// Header fault elements are collected in faultHeaders and kept off the binding
					// input; all other elements are added to it.
					if (extensibilityElement instanceof SOAPHeaderFault)
						faultHeaders.add(extensibilityElement);
					else
						bindingInput.addExtensibilityElement(extensibilityElement);

					((WSDLElementImpl) bindingInput).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition) definition);
					((WSDLElementImpl) extensibilityElement).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition) definition);
					((WSDLElementImpl) extensibilityElement).updateElement();
				}

			}

			// Output binding mirrors the input branch, gated on the operation type allowing an
			// output message.
			Output output = operation.getOutput();
			if (output != null && WSDLUtil.canHaveOutputMessage(fDefinitionManager.getWSDLFromMessageSetOptions()
					.getOperationType())) {
				BindingOutput bindingOutput = definition.createBindingOutput();
				bindingOutput.setName(output.getName());

				bindingOperation.setBindingOutput(bindingOutput);

				List faultHeaders = new BasicEList();
				Map parts = output.getMessage().getParts();

				// Reset per message so output body parts never join the input's body.
				SOAPBody soapBody = null;
				Iterator partsItr = parts.keySet().iterator();

				while (partsItr.hasNext()) {
					Part part = (Part) parts.get(partsItr.next());
					// Same role rules as the input: 1 header, 3 header fault, others grouped into
					// one body.
					MRWSDLRoleUsageKind roleUsageKind = (MRWSDLRoleUsageKind) fMessageRoleUsages.get(part.getName());

					ExtensibilityElement extensibilityElement;
					if (1 == roleUsageKind.getValue())
						extensibilityElement = fSoapFactory.createSOAPHeader();
					else if (3 == roleUsageKind.getValue()) {
						extensibilityElement = fSoapFactory.createSOAPHeaderFault();
					} else {
						// there is only one soap body per output message
						// so if all parts have to go within a body then
						// we need to group them
						extensibilityElement = (soapBody != null ? soapBody : fSoapFactory.createSOAPBody());
					}

					// Unlike the input branch, the body is not refreshed here after setParts; the
					// refresh at the end of the loop still runs.
					if (extensibilityElement instanceof SOAPBody) {
						List parts_ = new BasicEList();
						if (soapBody != null) {
							parts_.addAll(soapBody.getParts());
						}
						soapBody = (SOAPBody) extensibilityElement;

						parts_.add(part);
						((SOAPBody) extensibilityElement).setParts(parts_);

						((SOAPBodyImpl) extensibilityElement).setElementType(getSOAPElementType("body"));
					} else if (extensibilityElement instanceof SOAPHeader) {
						((SOAPHeader) extensibilityElement).setEMessage((org.eclipse.wst.wsdl.Message) output
								.getMessage());
						((SOAPHeader) extensibilityElement).setEPart(part);
						((SOAPHeaderImpl) extensibilityElement).setElementType(getSOAPElementType("header"));
					} else if (extensibilityElement instanceof SOAPHeaderFault) {
						((SOAPHeaderFault) extensibilityElement).setEMessage((org.eclipse.wst.wsdl.Message) output
								.getMessage());
						((SOAPHeaderFault) extensibilityElement).setEPart(part);
						((SOAPHeaderFaultImpl) extensibilityElement).setElementType(getSOAPElementType("headerfault"));
					}

					// Encoding style is looked up under the output's name, so input and output can
					// differ in use.
					if ("rpc".equals(bindingSOAPStyle)) {

						Object encodingStyle = getOptions().getEncodingStyle().get(output.getName());
						if (encodingStyle != null) {
							if (((MROutputPolicyForXsiTypeAttributeKind) encodingStyle)
									.getValue() == 4) {
								WSDLUtil.setUse(extensibilityElement, "encoded");
							} else {
								WSDLUtil.setUse(extensibilityElement, "literal");
							}
						} else {
							WSDLUtil.setUse(extensibilityElement, "literal");
						}

						String namespaceURI = getOptions().getRPCNamespace();
						if (extensibilityElement instanceof SOAPBody)
							WSDLUtil.setNamespaceURI(extensibilityElement, namespaceURI);
					} else if ("document".equals(bindingSOAPStyle)) {
						Object encodingStyle = getOptions().getEncodingStyle().get(output.getName());
						if (encodingStyle != null) {
							if (((MROutputPolicyForXsiTypeAttributeKind) encodingStyle)
									.getValue() == 4)
								WSDLUtil.setUse(extensibilityElement, "encoded");
							else
								WSDLUtil.setUse(extensibilityElement, "literal");
						} else
							WSDLUtil.setUse(extensibilityElement, "literal");

					}

					// Header faults again go to the local list instead of the binding output.
					if (extensibilityElement instanceof SOAPHeaderFault)
						faultHeaders.add(extensibilityElement);
					else
						bindingOutput.addExtensibilityElement(extensibilityElement);

					((WSDLElementImpl) bindingOutput).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition) definition);
					((WSDLElementImpl) extensibilityElement).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition) definition);
					((WSDLElementImpl) extensibilityElement).updateElement();
				}

			}

			// A binding fault is created for every fault of the operation when the operation type
			// permits faults.
			Map faultMap = operation.getFaults();

			Iterator faultItr = faultMap.keySet().iterator();

			while (faultItr.hasNext()) {
				Fault fault = (Fault) faultMap.get(faultItr.next());
				// The operation type is checked per fault, so with no faults allowed none are
				// bound even if the port type declares some.
				if (WSDLUtil.canHaveFaultMessage(fDefinitionManager.getWSDLFromMessageSetOptions().getOperationType())) {
					BindingFault bindingFault = definition.createBindingFault();
					bindingFault.setName(fault.getName());

					bindingOperation.addBindingFault(bindingFault);

					Map faultParts = fault.getMessage().getParts();
					Iterator faultPartsItr = faultParts.keySet().iterator();

					while (faultPartsItr.hasNext()) {
						Object faultPartsName = faultPartsItr.next();
						Part faultPart = (Part) faultParts.get(faultPartsName);
						MRWSDLRoleUsageKind roleUsageKind = (MRWSDLRoleUsageKind) fMessageRoleUsages
								.get(faultPart.getName());

						// every fault part is bound as a soap:fault
						SOAPFault extensibilityElement;
						// Each part of a fault message adds one soap:fault named after the binding
						// fault, so a fault message with two parts gives two soap:fault elements
						// with the same name.
						extensibilityElement = fSoapFactory.createSOAPFault();

						if (extensibilityElement instanceof SOAPBody) {
							List parts_ = new BasicEList();
							parts_.add(faultPartsName);
							((SOAPBody) extensibilityElement).setParts(parts_);
							((SOAPBody) extensibilityElement).setEncodingStyles(extensibilityElementEncodingStyles);

							((SOAPBodyImpl) extensibilityElement).setElementType(getSOAPElementType("body"));
						} else if (extensibilityElement instanceof SOAPHeader) {
							((SOAPHeader) extensibilityElement).setEMessage((org.eclipse.wst.wsdl.Message) fault
									.getMessage());
							((SOAPHeader) extensibilityElement).setEPart(faultPart);
							((SOAPHeaderImpl) extensibilityElement).setElementType(getSOAPElementType("header"));
						} else if (extensibilityElement instanceof SOAPHeaderFault) {
							((SOAPHeaderFault) extensibilityElement).setEMessage((org.eclipse.wst.wsdl.Message) fault
									.getMessage());
							((SOAPHeaderFault) extensibilityElement).setEPart(faultPart);

							((SOAPHeaderFaultImpl) extensibilityElement).setElementType(getSOAPElementType("headerfault"));
						} else if (extensibilityElement instanceof SOAPFault) {

							((SOAPFault) extensibilityElement).setName(bindingFault.getName());
							((SOAPFaultImpl) extensibilityElement).setElementType(getSOAPElementType("fault"));

						}

						// Fault use is always "literal" for rpc and document; the encoding-style
						// options are not consulted for faults.
						if ("rpc".equals(bindingSOAPStyle)) {
							WSDLUtil.setUse(extensibilityElement, "literal");
							String namespaceURI = getOptions().getRPCNamespace();
							if (extensibilityElement instanceof SOAPBody)
								WSDLUtil.setNamespaceURI(extensibilityElement, namespaceURI);
						} else if ("document".equals(bindingSOAPStyle)) {
							WSDLUtil.setUse(extensibilityElement, "literal");
						}

						bindingFault.addExtensibilityElement(extensibilityElement);

					}

				}

			}

			// Added last, after the binding input, output and faults are attached to the binding
			// operation.
			bindingOperation.addExtensibilityElement(soapOperation);
		} catch (Exception e) {
			// Wraps every checked or runtime failure so callers see a single exception type.
			throw new WSDLGenerationException(e);
		}
	}

	/*
	 **
	 * Factory method for creating the extensibility elements within a service
	 * port subclasses should override and add their specific extensibility elements
	 */
	@Override
	protected void addServicePortContents(Definition definition, Service service, Port port) {
		try {

			// The address location is a query-style URI assembled from the options' JMS address
			// provider and the service name.
			SOAPAddress soapAddress = fSOAPFactory.createSOAPAddress();

			StringBuffer jmsURI = new StringBuffer();

			JMSAddressProvider jmsAddressProvider = getOptions().getJMSAddressProvider();
			
			final String ampersand = "&"; //$NON-NLS-1$

			// Each of the four fixed parameters is written with a trailing ampersand so the next
			// one can follow directly.
			jmsURI.append("jms:/queue?"); //$NON-NLS-1$
			
			// With destination Q1, connection factory CF1, service local part Svc and context
			// factory F, the string so far reads
			// jms:/queue?destination=Q1&connectionFactory=CF1&targetService=Svc&initialContextFactory=F&.
			jmsURI.append(new StringBuilder("destination=").append(jmsAddressProvider.getJndiDestName()).append(ampersand).toString());
			
			jmsURI.append(new StringBuilder("connectionFactory=").append(jmsAddressProvider.getJndiConnFactName()).append(ampersand).toString());
			
			jmsURI.append(new StringBuilder("targetService=").append(service.getQName().getLocalPart()).append(ampersand).toString());
			
			jmsURI.append(new StringBuilder("initialContextFactory=").append(jmsAddressProvider.getInitCtxFact()).append(ampersand).toString());

			// append a final provider URL if available
			if (jmsAddressProvider instanceof JMSAddressProviderWsnInitialContextFactory) {
				// Only these three provider types add jndiProviderURL; for any other provider the
				// URI ends after the ampersand that follows initialContextFactory.
				JMSAddressProviderWsnInitialContextFactory wsnInitContextFactory = (JMSAddressProviderWsnInitialContextFactory) jmsAddressProvider;
				jmsURI.append(new StringBuilder("jndiProviderURL=").append(wsnInitContextFactory.getJNDIProviderURL()).toString());
			} else if (jmsAddressProvider instanceof JMSAddressProviderLdapCtxFactory) {
				JMSAddressProviderLdapCtxFactory ldapContextFactory = ((JMSAddressProviderLdapCtxFactory) jmsAddressProvider);
				jmsURI.append(new StringBuilder("jndiProviderURL=").append(ldapContextFactory.getJNDIProviderUrl()).toString());
			} else if (jmsAddressProvider instanceof JMSAddressProviderRefFSContextFactory) {
				JMSAddressProviderRefFSContextFactory fsContextFactory = (JMSAddressProviderRefFSContextFactory) jmsAddressProvider;
				jmsURI.append(new StringBuilder("jndiProviderURL=").append(fsContextFactory.getJNDIProviderURL()).toString());
			}

			// The completed URI is set once, after all parameters are appended.
			soapAddress.setLocationURI(jmsURI.toString());

			port.addExtensibilityElement(soapAddress);
		} catch (Exception e) {
			throw new WSDLGenerationException(e);
		}
	}

	/*
	 **
	 * Factory method for creating the extensibility elements within a binding subclasses
	 * should override and add their specific extensibility elements
	 */
	@Override
	protected void addBindingContents(Definition definition, Binding binding) {
		try {

			// The binding-level style and transport come straight from the options, and the same
			// style governs every operation's use and namespace choices.
			SOAPBinding soapBinding = fSOAPFactory.createSOAPBinding();
			soapBinding.setStyle(getOptions().getBindingSOAPStyle());
			// The transport URI is taken as configured, with no default supplied here.
			soapBinding.setTransportURI(getOptions().getBindingSOAPTransport());

			binding.addExtensibilityElement(soapBinding);

		} catch (Exception e) {
			throw new WSDLGenerationException(e);
		}
	}

	/*
	 **
	 * Subclasses should return a value that represents the type of SOAP that is being
	 * processed
	 */
	@Override
	protected String getBindingAndPortAddressingType() {
		// Returns the SOAP_OVER_JMS message text through NLS.bind with no substitution arguments.
		return NLS.bind(IWSDLMSGModelNLConstants.SOAP_OVER_JMS, null);
	}

	/**
	 * Stored value only; nothing in this class reads it when building elements.
	 */
	public String getBindingOperationSOAPStyle() {
		return fBindingOperationSOAPStyle;
	}

	public void setBindingOperationSOAPStyle(String operationSOAPStyle) {
		fBindingOperationSOAPStyle = operationSOAPStyle;
	}

	/**
	 * Independent of getOptions().getBindingSOAPStyle(), which is what the generation methods use.
	 */
	public String getBindingSOAPStyle() {
		return fBindingSOAPStyle;
	}

	public void setBindingSOAPStyle(String soapStyle) {
		fBindingSOAPStyle = soapStyle;
	}

	/**
	 * Sets the namespace on a body, header or header fault; any other element type is left
	 * unchanged.
	 */
	private void setNamespaceURI(ExtensibilityElement extensibilityElement, String namespaceURI) {
		if (extensibilityElement instanceof SOAPBody)
			((SOAPBody) extensibilityElement).setNamespaceURI(namespaceURI);
		else if (extensibilityElement instanceof SOAPHeader)
			((SOAPHeader) extensibilityElement).setNamespaceURI(namespaceURI);
		else if (extensibilityElement instanceof SOAPHeaderFault)
			((SOAPHeaderFault) extensibilityElement).setNamespaceURI(namespaceURI);

	}

	/**
	 * Sets use on a body, header or header fault; other element types, such as soap:fault, are
	 * ignored.
	 */
	private void setUse(ExtensibilityElement extensibilityElement, String use) {
		if (extensibilityElement instanceof SOAPBody)
			((SOAPBody) extensibilityElement).setUse(use);
		else if (extensibilityElement instanceof SOAPHeader)
			((SOAPHeader) extensibilityElement).setUse(use);
		else if (extensibilityElement instanceof SOAPHeaderFault)
			((SOAPHeaderFault) extensibilityElement).setUse(use);
	}

	/**
	 * Returns a new list of just the soap:header elements of the binding input, in their order
	 * there; empty when it has none.
	 */
	private List getInputSOAPHeaders(BindingInput input) {
		List extElements = input.getExtensibilityElements();
		List soapHeaders = new ArrayList();
		for (int i = 0; i < extElements.size(); i++)
			if (extElements.get(i) instanceof SOAPHeader)
				soapHeaders.add((SOAPHeader) extElements.get(i));
		return soapHeaders;
	}

	/**
	 * Same filter for a binding output, returning only its soap:header elements in order.
	 */
	private java.util.List getOutputSOAPHeaders(BindingOutput output) {
		List extElements = output.getExtensibilityElements();
		List soapHeaders = new ArrayList();
		for (int i = 0; i < extElements.size(); i++)
			if (extElements.get(i) instanceof SOAPHeader)
				soapHeaders.add((SOAPHeader) extElements.get(i));
		return soapHeaders;
	}

}
