/*
 * Builds the SOAP-over-HTTP extensibility elements of a generated WSDL definition from the
 * settings in SOAPOverHTTPBindingOptions. Three overridden hooks each attach their own elements.
 * addBindingContents adds a soap:binding. addBindingOperationContents adds soap:body, soap:header
 * and soap:headerfault elements for the operation's input and output, soap:fault elements for its
 * faults, and finally a soap:operation. addServicePortContents adds a soap:address. Where each
 * message part goes is decided by the role-usage map handed to the constructor, keyed by part
 * name. The use attribute comes from the options' encoding-style map, keyed by input or output
 * name. Every hook wraps any exception it meets in a WSDLGenerationException.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.WSDLGenerationException;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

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
import javax.wsdl.Output;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPFactory;
import org.eclipse.wst.wsdl.binding.soap.SOAPFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPBindingImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPBodyImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPFactoryImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPFaultImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPHeaderFaultImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPHeaderImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPOperationImpl;
import org.eclipse.wst.wsdl.internal.impl.WSDLElementImpl;

public class SOAPOverHTTPBindingOperation extends BaseBindingOperation {
    
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$
    
    /**
     * Kept here with its specific type so getOptions can expose the SOAP settings, such as style,
     * action URI, RPC namespace and encoding map, without a cast.
     */
    private SOAPOverHTTPBindingOptions fSOAPOverHTTPBindingOptions;
    /**
     * A single factory instance creates every SOAP element this builder adds to the definition.
     */
    private SOAPFactory fSoapFactory = new SOAPFactoryImpl();
    /**
     * Maps a message part name to its MRWSDLRoleUsageKind, which selects header, header fault or
     * body placement for that part. A part name missing from this map yields null, and the
     * resulting exception is wrapped as a WSDLGenerationException by the catch in
     * addBindingOperationContents.
     */
    private Map fMessageRoleUsages;
    
    /**
     * The options object is handed to the base class and also stored in the typed field, so both
     * views refer to the same settings.
     */
    public SOAPOverHTTPBindingOperation(
    IMSGReport report,
    SOAPOverHTTPBindingOptions soapOverHttpBindingOptions,
    WSDLFromMessageSetDefinitionManager wsdlToMsgSetDefinitionManager,
    PortType portType,
    List msgSetMsgRefs, Map fMessageRoleUsages) {
        
        super(
            report,
        soapOverHttpBindingOptions,
        wsdlToMsgSetDefinitionManager,
        portType,
        msgSetMsgRefs);
        
        
        fSOAPOverHTTPBindingOptions = soapOverHttpBindingOptions;
        this.fMessageRoleUsages = fMessageRoleUsages;
    }
    
    public SOAPOverHTTPBindingOptions getOptions() {
        return fSOAPOverHTTPBindingOptions;
    }
    
    @Override
    protected void addBindingOperationContents(
        Definition wsdlDefinition,
        BindingOperation bindingOperation) {
            
            try {
                
                // The soap:operation is created first but is attached to bindingOperation only
                // after the input, output and fault content has been added.
                SOAPOperation soapOperation = fSoapFactory.createSOAPOperation();
                
                ((SOAPOperationImpl) soapOperation).setElementType(getSOAPElementType("operation")); //$NON-NLS-1$
                
                // Compared below against "rpc" and "document". Any other value leaves use and
                // namespace unset on the input, output and fault elements.
                String bindingOperationSoapStyle =
                    getOptions().getBindingOperationSOAPStyle();
                
                // Holds the SOAP encoding URI and is referenced only inside the fault loop below.
                List encodingURIsList = new BasicEList();
                encodingURIsList.add("http://schemas.xmlsoap.org/soap/encoding/"); //$NON-NLS-1$
                
                // A null action URI becomes an empty string, so the soap:operation always gets a
                // soapAction value.
                if (fSOAPOverHTTPBindingOptions.getBindingOperationSOAPActionURI()
                    != null) {
                    soapOperation.setSoapActionURI(
                        fSOAPOverHTTPBindingOptions.getBindingOperationSOAPActionURI());
                    
                } else {
                    
                    soapOperation.setSoapActionURI(""); //$NON-NLS-1$
                }
                // The binding input is built only when the abstract operation has an input and the
                // configured operation type allows an input message.
                Input input = bindingOperation.getOperation().getInput();
                
                if (input != null
                    && WSDLUtil.canHaveInputMessage(
                        fDefinitionManager
                            .getWSDLFromMessageSetOptions().getOperationType())) {
                                BindingInput bindingInput = wsdlDefinition.createBindingInput();
                                bindingInput.setName(input.getName());
                                bindingOperation.setBindingInput(bindingInput);
                                List headerFaultsList = new BasicEList();
                                // One extensibility element is chosen per part, and the parts are
                                // visited in the key-set order of the message's part map.
                                Map partsMap = input.getMessage().getParts();
                                SOAPBody soapBody = null;
                                for (Object k: partsMap.keySet()) {
                                    Part part = (Part) partsMap.get(k);
                                    MRWSDLRoleUsageKind roleUsage = (MRWSDLRoleUsageKind) fMessageRoleUsages
                                        .get(part.getName());
                                    ExtensibilityElement extElement = null;
                                    // A role value of 1 produces a soap:header and a value of 3 a
                                    // soap:headerfault. Any other value puts the part into the
                                    // soap:body that all body parts share.
                                    if (1 == roleUsage.getValue()) {
                                        extElement = fSoapFactory.createSOAPHeader();
                                    } else if (3 == roleUsage.getValue()) {
                                        extElement = fSoapFactory.createSOAPHeaderFault();
                                    } else {
                                        // all body parts share a single soap:body element
                                        extElement = soapBody != null ? soapBody : fSoapFactory.createSOAPBody();
                                    }
                                    // The body's part list is rebuilt on every body part from the
                                    // parts already on soapBody plus the current one. For example,
                                    // with body parts A then B, the first pass creates the body
                                    // with [A], and the second reuses it and sets [A, B].
                                    if (extElement instanceof SOAPBody) {
                                        List parts = new BasicEList();
                                        if (soapBody != null)
                                            parts.addAll(soapBody.getParts());
                                        soapBody = (SOAPBody) extElement;
                                        parts.add(part);
                                        ((SOAPBody) extElement).setParts(parts);
                                        ((WSDLElementImpl) extElement).updateElement();
                                        ((SOAPBodyImpl) extElement).setElementType(getSOAPElementType("body")); //$NON-NLS-1$
                                    } else if (extElement instanceof SOAPHeader) {
                                        ((SOAPHeader) extElement).setEMessage((Message) input.getMessage());
                                        ((SOAPHeader) extElement).setEPart(part);
                                        ((SOAPHeaderImpl) extElement).setElementType(getSOAPElementType("header")); //$NON-NLS-1$
                                    } else if (extElement instanceof SOAPHeaderFault) {
                                        ((SOAPHeaderFault) extElement).setEMessage((Message) input.getMessage());
                                        ((SOAPHeaderFault) extElement).setEPart(part);
                                        ((SOAPHeaderFaultImpl) extElement).setElementType(getSOAPElementType("headerfault")); //$NON-NLS-1$
                                    }
                                    // In rpc style, use is "encoded" only when the encoding map
                                    // holds a value of 4 for this input's name, and "literal"
                                    // otherwise, including when there is no entry. The RPC
                                    // namespace is then set on the body element alone.
                                    if ("rpc".equals(bindingOperationSoapStyle)) { //$NON-NLS-1$
                                        Object objOnDemand =
                                            getOptions().getEncodingStyle().get(input.getName());
                                        if (objOnDemand != null) {
                                            MROutputPolicyForXsiTypeAttributeKind optionTypeAsOnDemandOption =
                                                (MROutputPolicyForXsiTypeAttributeKind) objOnDemand;
                                            
                                            // Example: a map entry whose getValue() is 4 gives
                                            // use="encoded", while an entry with any other value
                                            // gives use="literal".
                                            if (optionTypeAsOnDemandOption.getValue() == 4)
                                                WSDLUtil.setUse((ExtensibilityElement) extElement, "encoded"); //$NON-NLS-1$
                                            else
                                                WSDLUtil.setUse((ExtensibilityElement) extElement, "literal"); //$NON-NLS-1$
                                        } else {
                                            WSDLUtil.setUse((ExtensibilityElement) extElement, "literal"); //$NON-NLS-1$
                                        }
                                        String rpcNamespace =
                                            getOptions().getRPCNamespace();
                                            if (extElement instanceof SOAPBody)
                                                WSDLUtil.setNamespaceURI(
                                                    (ExtensibilityElement) extElement,
                                                    rpcNamespace);
                                    } else if ("document".equals(bindingOperationSoapStyle)) { //$NON-NLS-1$
                                        Object objOnDemand =
                                            getOptions().getEncodingStyle().get(input.getName());
                                        
                                        if (objOnDemand != null) {
                                            MROutputPolicyForXsiTypeAttributeKind optionTypeAsOnDemandOption =
                                                (MROutputPolicyForXsiTypeAttributeKind) objOnDemand;
                                            
                                            if (optionTypeAsOnDemandOption.getValue() == 4)
                                                WSDLUtil.setUse((ExtensibilityElement) extElement, "encoded"); //$NON-NLS-1$
                                            else
                                                WSDLUtil.setUse((ExtensibilityElement) extElement, "literal"); //$NON-NLS-1$
                                        } else {
                                            WSDLUtil.setUse((ExtensibilityElement) extElement, "literal"); //$NON-NLS-1$
                                        }
                                    }
                                    // Header faults are collected in headerFaultsList instead of
                                    // being added to bindingInput. Headers and the body are added
                                    // to bindingInput directly.
                                    if (extElement instanceof SOAPHeaderFault) {
                                        headerFaultsList.add(extElement);
                                    } else {
                                        bindingInput.addExtensibilityElement(extElement);
                                    }
                                    ((WSDLElementImpl) extElement).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition) wsdlDefinition);                            
                                    ((WSDLElementImpl) bindingInput).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition) wsdlDefinition);
                                }
                                
                            }
                
                // The output side mirrors the input side: it is gated by whether the operation
                // type allows output, and it keys the encoding map by the output's name.
                Output output = bindingOperation.getOperation().getOutput();
                
                if (output != null
                    && WSDLUtil.canHaveOutputMessage(
                        fDefinitionManager
                            .getWSDLFromMessageSetOptions().getOperationType())) {
                                BindingOutput bindingOutput = wsdlDefinition.createBindingOutput();
                                bindingOutput.setName(output.getName());
                                bindingOperation.setBindingOutput(bindingOutput);
                                List headerFaultsList = new BasicEList();
                                Map partsMap = output.getMessage().getParts();
                                SOAPBody soapBody = null;
                                // Part placement follows the same role values as the input loop: 1
                                // gives a header, 3 a header fault, and any other value the shared
                                // body.
                                for (Object k: partsMap.keySet()) {
                                    Part part = (Part) partsMap.get(k);
                                    MRWSDLRoleUsageKind roleUsage = (MRWSDLRoleUsageKind) fMessageRoleUsages
                                        .get(part.getName());
                                    ExtensibilityElement extElement = null;
                                    if (1 == roleUsage.getValue()) {
                                        extElement = fSoapFactory.createSOAPHeader();
                                    } else if (3 == roleUsage.getValue()) {
                                        extElement = fSoapFactory.createSOAPHeaderFault();
                                    } else {
                                        // all body parts share a single soap:body element
                                        extElement = soapBody != null ? soapBody : fSoapFactory.createSOAPBody();
                                    }
                                    // As on the input side, the shared body accumulates every body
                                    // part of the output message in visiting order.
                                    if (extElement instanceof SOAPBody) {
                                        List parts = new BasicEList();
                                        if (soapBody != null)
                                            parts.addAll(soapBody.getParts());
                                        soapBody = (SOAPBody) extElement;
                                        parts.add(part);
                                        ((SOAPBody) extElement).setParts(parts);
                                        ((SOAPBodyImpl) extElement).setElementType(getSOAPElementType("body")); //$NON-NLS-1$
                                    } else if (extElement instanceof SOAPHeader) {
                                        ((SOAPHeader) extElement).setEMessage((Message) output.getMessage());
                                        ((SOAPHeader) extElement).setEPart(part);
                                        ((SOAPHeaderImpl) extElement).setElementType(getSOAPElementType("header")); //$NON-NLS-1$
                                    } else if (extElement instanceof SOAPHeaderFault) {
                                        ((SOAPHeaderFault) extElement).setEMessage((Message) output.getMessage());
                                        ((SOAPHeaderFault) extElement).setEPart(part);
                                        ((SOAPHeaderFaultImpl) extElement).setElementType(getSOAPElementType("headerfault")); //$NON-NLS-1$
                                    }
                                    // In rpc style, use becomes "encoded" only when the map holds
                                    // a value of 4 under the output name. The RPC namespace goes
                                    // only on the body.
                                    if ("rpc".equals(bindingOperationSoapStyle)) { //$NON-NLS-1$
                                        Object objOnDemand =
                                            getOptions().getEncodingStyle().get(output.getName());
                                            
                                        if (objOnDemand != null) {
                                            MROutputPolicyForXsiTypeAttributeKind optionTypeAsOnDemandOption =
                                                (MROutputPolicyForXsiTypeAttributeKind) objOnDemand;
                                                
                                            if (optionTypeAsOnDemandOption.getValue() == 4)
                                                WSDLUtil.setUse((ExtensibilityElement) extElement, "encoded"); //$NON-NLS-1$
                                            else
                                                WSDLUtil.setUse((ExtensibilityElement) extElement, "literal"); //$NON-NLS-1$
                                        } else {
                                            WSDLUtil.setUse((ExtensibilityElement) extElement, "literal"); //$NON-NLS-1$
                                        }
                                        String rpcNamespace =
                                            getOptions().getRPCNamespace();
                                            if (extElement instanceof SOAPBody)
                                                WSDLUtil.setNamespaceURI(
                                                    (ExtensibilityElement) extElement,
                                                    rpcNamespace);
                                    } else if ("document".equals(bindingOperationSoapStyle)) { //$NON-NLS-1$
                                        Object objOnDemand =
                                            getOptions().getEncodingStyle().get(output.getName());
                                            
                                        if (objOnDemand != null) {
                                            MROutputPolicyForXsiTypeAttributeKind optionTypeAsOnDemandOption =
                                                (MROutputPolicyForXsiTypeAttributeKind) objOnDemand;
                                                
                                            if (optionTypeAsOnDemandOption.getValue() == 4)
                                                WSDLUtil.setUse((ExtensibilityElement) extElement, "encoded"); //$NON-NLS-1$
                                            else
                                                WSDLUtil.setUse((ExtensibilityElement) extElement, "literal"); //$NON-NLS-1$
                                        } else {
                                            WSDLUtil.setUse((ExtensibilityElement) extElement, "literal"); //$NON-NLS-1$
                                        }
                                    }
                                    // Output header faults are likewise kept aside in
                                    // headerFaultsList, and every other element is added to
                                    // bindingOutput.
                                    if (extElement instanceof SOAPHeaderFault) {
                                        headerFaultsList.add(extElement);
                                    } else {
                                        bindingOutput.addExtensibilityElement(extElement);
                                    }
                                    ((WSDLElementImpl) bindingOutput).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition) wsdlDefinition);
                                    ((WSDLElementImpl) extElement).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition) wsdlDefinition);
                                }
                                
                            }
                // Each fault of the abstract operation gets a binding fault of the same name, but
                // only when the configured operation type allows fault messages.
                Map faultsMap = bindingOperation.getOperation().getFaults();
                for (Object k: faultsMap.keySet()) {
                    Fault fault = (Fault) faultsMap.get(k);
                    if (WSDLUtil
                        .canHaveFaultMessage(
                            fDefinitionManager
                                .getWSDLFromMessageSetOptions().getOperationType())) {
                                    BindingFault bindingFault = wsdlDefinition.createBindingFault();
                                    bindingFault.setName(fault.getName());
                                    bindingOperation.addBindingFault(bindingFault);
                                    Map partsMap = fault.getMessage().getParts();
                                    // One soap:fault is created for each part of the fault's
                                    // message, and it carries the binding fault's name.
                                    for (Object m: partsMap.keySet()) {
                                        Part part = (Part) partsMap.get(m);
                                        MRWSDLRoleUsageKind roleUsage = (MRWSDLRoleUsageKind) fMessageRoleUsages
                                            .get(part.getName());
                                        SOAPFault soapFault = fSoapFactory.createSOAPFault();
                                        if (soapFault instanceof SOAPBody) {
                                            List parts = new BasicEList();
                                            parts.add(m);
                                            ((SOAPBody) soapFault).setParts(parts);
                                            ((SOAPBody) soapFault).setEncodingStyles(encodingURIsList);
                                            ((SOAPBodyImpl) soapFault).setElementType(getSOAPElementType("body")); //$NON-NLS-1$
                                        } else if (soapFault instanceof SOAPHeader) {
                                            ((SOAPHeader) soapFault).setEMessage((Message) fault.getMessage());
                                            ((SOAPHeader) soapFault).setEPart(part);
                                            ((SOAPHeaderImpl) soapFault).setElementType(getSOAPElementType("header")); //$NON-NLS-1$
                                        } else if (soapFault instanceof SOAPHeaderFault) {
                                            ((SOAPHeaderFault) soapFault).setEMessage((Message) fault.getMessage());
                                            ((SOAPHeaderFault) soapFault).setEPart(part);
                                            ((SOAPHeaderFaultImpl) soapFault).setElementType(getSOAPElementType("headerfault")); //$NON-NLS-1$
                                        } else if (soapFault instanceof SOAPFault) {
                                            ((SOAPFault) soapFault).setName(bindingFault.getName());
                                            ((SOAPFaultImpl) soapFault).setElementType(getSOAPElementType("fault")); //$NON-NLS-1$
                                        }
                                        // Fault elements get use="literal" in both rpc and
                                        // document style, whatever the encoding map holds. In rpc
                                        // style they also get the RPC namespace when the element
                                        // is a SOAPBody.
                                        if ("rpc".equals(bindingOperationSoapStyle)) { //$NON-NLS-1$
                                            WSDLUtil.setUse((ExtensibilityElement) soapFault, "literal"); //$NON-NLS-1$
                                            String rpcNamespace =
                                                getOptions().getRPCNamespace();
                                                if (soapFault instanceof SOAPBody)
                                                    WSDLUtil.setNamespaceURI(
                                                        (ExtensibilityElement) soapFault,
                                                        rpcNamespace);
                                        } else if ("document".equals(bindingOperationSoapStyle)) { //$NON-NLS-1$
                                            WSDLUtil.setUse((ExtensibilityElement) soapFault, "literal"); //$NON-NLS-1$
                                        }
                                        
                                        // Each fault element is added to its binding fault inside
                                        // the per-part loop, so a fault message with two parts
                                        // adds two soap:fault elements.
                                        bindingFault.addExtensibilityElement(soapFault);
                                    }
                                }
                }
                // Added last, after the input, output and fault content. If any earlier step
                // throws, no soap:operation is attached.
                bindingOperation.addExtensibilityElement(soapOperation);
            } catch (Exception e) {
                throw new WSDLGenerationException(e);
            }
    }
    
    @Override
    protected void addServicePortContents(
        
        Definition wsdlDefinition,
        Service service,
        Port port) {
            
            try {
                // The port's soap:address takes its location from getSOAPPortAddressURI. Any
                // failure is rethrown as a WSDLGenerationException.
                SOAPAddress soapAddress = fSoapFactory.createSOAPAddress();
                
                ((javax.wsdl.extensions.soap.SOAPAddress) soapAddress).setLocationURI(
                    getOptions().getSOAPPortAddressURI());
                    
                    port.addExtensibilityElement(soapAddress);
            } catch (Exception e) {
                
                throw new WSDLGenerationException(e);
            }
    }
    
    private QName getSOAPElementType(String name) {
        return WSDLUtil.createQName("http://schemas.xmlsoap.org/wsdl/soap/", name); //$NON-NLS-1$
    }
    
    @Override
    protected void addBindingContents(Definition wsdlDefinition, Binding binding) {
        
        try {
            
            // The soap:binding takes its style and transport URI straight from the options and is
            // attached to the binding as one extensibility element.
            SOAPBinding soapBinding = fSoapFactory.createSOAPBinding();
            ((SOAPBindingImpl) soapBinding).setElementType(getSOAPElementType("binding")); //$NON-NLS-1$
            
            ((javax.wsdl.extensions.soap.SOAPBinding) soapBinding).setStyle(getOptions().getBindingSOAPStyle());
            
            
            
            ((javax.wsdl.extensions.soap.SOAPBinding) soapBinding).setTransportURI(getOptions().getBindingSOAPTransport());                
            
            binding.addExtensibilityElement(soapBinding);
            
            
            
        } catch (Exception e) {
            
            throw new WSDLGenerationException(e);
        }
    }
    
    @Override
    protected String getBindingAndPortAddressingType() {
        
        // Returns the SOAP_OVER_HTTP message text, bound with no arguments.
        return NLS.bind(IWSDLMSGModelNLConstants.SOAP_OVER_HTTP, null);
    }
    
    
}
