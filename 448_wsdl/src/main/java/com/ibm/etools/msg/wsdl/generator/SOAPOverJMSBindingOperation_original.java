/*
 * Builds the SOAP-over-JMS pieces of a generated WSDL document: a soap:binding on the binding, a
 * soap:operation plus one body, header or headerFault element per message part on each binding
 * operation's input, output and faults, and a soap:address whose location is a jms: URI on the
 * service port. Each of the three protected add...Contents methods reads its settings through
 * getOptions(), creates elements from the one shared SOAPFactory, and wraps any exception in
 * WSDLGenerationException. The role-usage map given to the constructor decides, by part name,
 * which SOAP element each part becomes, so every part these methods meet needs an entry in it.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.wsdl.WSDLGenerationException;
import com.ibm.etools.msg.wsdl.WSDLMSGModelPlugin;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderLdapCtxFactory;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderRefFSContextFactory;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderWsnInitialContextFactory;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Part;
import com.ibm.etools.wsdl.binding.soap.SOAPAddress;
import com.ibm.etools.wsdl.binding.soap.SOAPBinding;
import com.ibm.etools.wsdl.binding.soap.SOAPBody;
import com.ibm.etools.wsdl.binding.soap.SOAPFactory;
import com.ibm.etools.wsdl.binding.soap.SOAPHeader;
import com.ibm.etools.wsdl.binding.soap.SOAPHeaderFault;
import com.ibm.etools.wsdl.binding.soap.SOAPOperation;
import com.ibm.etools.wsdl.binding.soap.impl.SOAPBodyImpl;
import com.ibm.etools.wsdl.binding.soap.impl.SOAPFactoryImpl;
import com.ibm.etools.wsdl.binding.soap.impl.SOAPHeaderFaultImpl;
import com.ibm.etools.wsdl.binding.soap.impl.SOAPHeaderImpl;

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
import javax.wsdl.Output;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

public class SOAPOverJMSBindingOperation_original extends BaseBindingOperation {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * The same object handed to super as options, kept under its concrete type so getOptions() can
	 * return the SOAP-over-JMS settings without a cast.
	 */
	private SOAPOverJMSBindingOptions fSOAPOverJMSBindingOptions;
    private String fBindingSOAPStyle;
    private String fBindingOperationSOAPStyle;
	/**
	 * Keyed by message part name and holding MRWSDLRoleUsageKind values; a part with no entry
	 * gives null, and the getValue() call on it throws, which the catch blocks wrap.
	 */
	private Map fMessageRoleUsages;
	/**
	 * One factory per instance creates every SOAP operation, body, header, headerFault, address
	 * and binding element built here.
	 */
	private SOAPFactory fSOAPFactory = new SOAPFactoryImpl();
	
public SOAPOverJMSBindingOperation_original(IMSGReport theReport, SOAPOverJMSBindingOptions options, WSDLFromMessageSetDefinitionManager theDefinitionManager,
                                   PortType operationPortType, List generators, Map messageRoleUsages) {
	super(theReport, options, theDefinitionManager, operationPortType, generators);
	fSOAPOverJMSBindingOptions = options;
	fMessageRoleUsages = messageRoleUsages;
	}


public SOAPOverJMSBindingOptions getOptions() {
	return fSOAPOverJMSBindingOptions;
	}						

/**
 * Builds a QName in the WSDL SOAP binding namespace, so "body" gives the local part body in that
 * namespace; it is set as the element type of every body, header and headerFault created below.
 */
private QName getSOAPElementType(String elem)
	{
	return WSDLUtil.createQName("http://schemas.xmlsoap.org/wsdl/soap/", elem); //$NON-NLS-1$
	}

/**
 * Fills one binding operation in three passes (input, output, then each fault), and in each pass
 * turns every part of the message into its own SOAP element, then attaches the soap:operation
 * last.
 */
protected void addBindingOperationContents(javax.wsdl.Definition wsdlDefinition, BindingOperation bindingOperation) {
	try {
		// add the SOAP operation
		SOAPOperation soapOperation = fSOAPFactory.createSOAPOperation();
		
		// A null or empty action URI leaves soapActionURI unset rather than writing an empty
		// attribute.
		if (getOptions().getBindingOperationSOAPActionURI() != null && !getOptions().getBindingOperationSOAPActionURI().equals("")) //$NON-NLS-1$
			soapOperation.setSoapActionURI(getOptions().getBindingOperationSOAPActionURI());

		
		//add the SOAP binding input
		
		List encs = new org.eclipse.emf.common.util.BasicEList();
			
		// A single-entry encoding-style list; the same list object is handed to every body element
		// in the input, output and fault passes, while headers and header faults get none.
		encs.add( "http://schemas.xmlsoap.org/soap/encoding/" );//$NON-NLS-1$
		
		Map mp;
		Input input = bindingOperation.getOperation().getInput();
        // The binding input is created only when the operation has an input and the configured
        // operation type allows an input message; otherwise the input pass is skipped entirely.
        if (input != null && WSDLUtil.canHaveInputMessage(fDefinitionManager.getWSDLFromMessageSetOptions().getOperationType())) { 
            BindingInput bindingInput = wsdlDefinition.createBindingInput();
            bindingInput.setName(input.getName());
            bindingOperation.setBindingInput(bindingInput);
             String name;
             Part parts;
             List partList;
          
            mp = input.getMessage().getParts();
            // The map key (name) goes into the body's parts list, while the role lookup uses the
            // Part's own getName(), so both must agree for the lookup to succeed.
            for (Iterator iterator = mp.keySet().iterator(); iterator.hasNext();) {
            	name = (String) iterator.next();
                parts = (com.ibm.etools.wsdl.Part) mp.get(name);
                // Will create body, header or headerfault based on the  roleUsage (1 = header, 3 = header fault)
                MRWSDLRoleUsageKind roleUsage = (MRWSDLRoleUsageKind) fMessageRoleUsages.get(parts.getName());
                ExtensibilityElement element = null;
                // Any role value other than the two checked here falls through to a SOAP body.
                if (roleUsage.getValue() == 1) { 
                	element = (ExtensibilityElement) fSOAPFactory.createSOAPHeader();                	
                }
                else if (roleUsage.getValue() == 3) 
              	element = (ExtensibilityElement) fSOAPFactory.createSOAPHeaderFault();
                else
             	   element = (ExtensibilityElement) fSOAPFactory.createSOAPBody();
                
                // A fresh list per part, so each body element names exactly one part.
                partList= new org.eclipse.emf.common.util.BasicEList();
                partList.add(name);	
                if (element instanceof SOAPBody)
                	{
                	((SOAPBody)element).setParts( partList );
                	((SOAPBody)element).setEncodingStyles( encs );
					((SOAPBodyImpl)element).setElementType(getSOAPElementType("body") ); //$NON-NLS-1$
                	}
                else if (element instanceof SOAPHeader) {
                	((SOAPHeader)element).setMessage((Message)input.getMessage());
                	((SOAPHeader)element).setPart((Part)parts);
					((SOAPHeaderImpl)element).setElementType(getSOAPElementType("header") ); //$NON-NLS-1$
                }
                else if (element instanceof SOAPHeaderFault) {
                	((SOAPHeaderFault)element).setMessage((Message)input.getMessage());
                	((SOAPHeaderFault)element).setPart((Part)parts);
                	((SOAPHeaderFaultImpl)element).setElementType(getSOAPElementType("headerFault") ); //$NON-NLS-1$
            	}
                // policy value 4 selects encoded use
                MROutputPolicyForXsiTypeAttributeKind es = (MROutputPolicyForXsiTypeAttributeKind) getOptions().getEncodingStyle().get(input.getName());
				// The encoding-style lookup is keyed by the input's name; a missing entry and any
				// value other than 4 both end in literal use.
				if(es != null)
				{
				if ((es.getValue()) == 4 ) {
					setUse(element, "encoded"); //$NON-NLS-1$
				} else {
					setUse(element, "literal"); //$NON-NLS-1$
				}
				}else{
					setUse(element, "literal");//$NON-NLS-1$
				}
				
                // On input the namespace is set only in rpc style; document style leaves it unset,
                // whereas the output and fault passes first set the port type name.
                if ("rpc".equals(getOptions().getBindingSOAPStyle())) //$NON-NLS-1$
                	setNamespaceURI(element, getOptions().getRPCNamespace());
                bindingInput.addExtensibilityElement(element);
			    }
               
            }
       
		// The output pass mirrors the input pass, keyed on the output's name and gated by
		// canHaveOutputMessage.
		Output output = bindingOperation.getOperation().getOutput();
        if (output != null && WSDLUtil.canHaveOutputMessage(fDefinitionManager.getWSDLFromMessageSetOptions().getOperationType())) { 
            BindingOutput bindingOutput = wsdlDefinition.createBindingOutput();
            bindingOutput.setName(output.getName());
            bindingOperation.setBindingOutput(bindingOutput);
     
            mp = output.getMessage().getParts();
            for (Iterator iterator = mp.keySet().iterator(); iterator.hasNext();) {
            	String name = (String) iterator.next();
                Part parts = (com.ibm.etools.wsdl.Part) mp.get(name);
                                
                // Will create body, header or headerfault based on the  roleUsage (1 = header, 3 = header fault)
                MRWSDLRoleUsageKind roleUsage = (MRWSDLRoleUsageKind) fMessageRoleUsages.get(parts.getName());
                ExtensibilityElement element = null;
                
                if (roleUsage.getValue() == 1) { 
                	element = (ExtensibilityElement) fSOAPFactory.createSOAPHeader();                	
                }
                else if (roleUsage.getValue() == 3) 
					element = (ExtensibilityElement) fSOAPFactory.createSOAPHeaderFault();
				else
					element = (ExtensibilityElement) fSOAPFactory.createSOAPBody();
				                
                List partList= new org.eclipse.emf.common.util.BasicEList();
                partList.add(name);	
                if (element instanceof SOAPBody)
                	{
                	((SOAPBody)element).setParts( partList );
                	((SOAPBody)element).setEncodingStyles( encs );
					((SOAPBodyImpl)element).setElementType(getSOAPElementType("body") ); //$NON-NLS-1$
                	}
				else if (element instanceof SOAPHeader) {
					((SOAPHeader)element).setMessage((Message)output.getMessage());
					((SOAPHeader)element).setPart((Part)parts);
				    ((SOAPHeaderImpl)element).setElementType(getSOAPElementType("header") ); //$NON-NLS-1$
				}
				else if (element instanceof SOAPHeaderFault) {					
					((SOAPHeaderFault)element).setMessage((Message)output.getMessage());
					((SOAPHeaderFault)element).setPart((Part)parts);
				    ((SOAPHeaderFaultImpl)element).setElementType(getSOAPElementType("headerFault") ); //$NON-NLS-1$
				}				
                // policy value 4 selects encoded use
                MROutputPolicyForXsiTypeAttributeKind es = (MROutputPolicyForXsiTypeAttributeKind) getOptions().getEncodingStyle().get(output.getName());
				if(es != null)
				{
				if ((es.getValue()) == 4 ) {
					setUse(element, "encoded"); //$NON-NLS-1$
				} else {
					setUse(element, "literal"); //$NON-NLS-1$
				}
				}else{
					setUse(element, "literal");//$NON-NLS-1$
				}
				
				// Forms a prefixed port type name from the definition's prefix for the port type
				// namespace; with prefix tns and local part OrderPT the value is tns:OrderPT.
				String prefix = wsdlDefinition.getPrefix(this.getPortType().getQName().getNamespaceURI());
				String portTypeName = prefix + ":" + this.getPortType().getQName().getLocalPart();	 //$NON-NLS-1$			   	
				setNamespaceURI(element, portTypeName);

                // In rpc style this second call replaces the port type name just set with the
                // configured RPC namespace.
                if ("rpc".equals(getOptions().getBindingSOAPStyle())) //$NON-NLS-1$
					setNamespaceURI(element, getOptions().getRPCNamespace());

				bindingOutput.addExtensibilityElement(element);
			    } 
            }
        
		// Each fault yields its own BindingFault named after the fault; a fault whose message has
		// no parts still gets a BindingFault, just with no extensibility elements.
		Map faultMap = bindingOperation.getOperation().getFaults();
        for (Iterator iterator = faultMap.keySet().iterator(); iterator.hasNext();) {
        	String faultName = (String) iterator.next();
        	Fault fault = (Fault) faultMap.get( faultName );
            // Fault bindings are created only when the operation type allows fault messages;
            // otherwise every entry in the fault map is skipped.
            if (fault != null && WSDLUtil.canHaveFaultMessage(fDefinitionManager.getWSDLFromMessageSetOptions().getOperationType())) { 
                BindingFault bindingFault = wsdlDefinition.createBindingFault();
                bindingFault.setName(fault.getName());
                bindingOperation.addBindingFault(bindingFault);
                mp= fault.getMessage().getParts();
             
                for (Iterator it = mp.keySet().iterator(); it.hasNext();) {
                	String name = (String) it.next();
                    Part parts = (com.ibm.etools.wsdl.Part) mp.get(name);
                                    
                    // Will create body, header or headerfault based on the  roleUsage (1 = header, 3 = header fault)
                    MRWSDLRoleUsageKind roleUsage = (MRWSDLRoleUsageKind) fMessageRoleUsages.get(parts.getName());
                    ExtensibilityElement element = null;
                    
                    if (roleUsage.getValue() == 1) { 
                    	element = (ExtensibilityElement) fSOAPFactory.createSOAPHeader();                	
                    }
                    else if (roleUsage.getValue() == 3) 
						element = (ExtensibilityElement) fSOAPFactory.createSOAPHeaderFault();
					else
						element = (ExtensibilityElement) fSOAPFactory.createSOAPBody();
					                
                    List partList= new org.eclipse.emf.common.util.BasicEList();
                    partList.add(name);	
                    if (element instanceof SOAPBody)
                    	{
                    	((SOAPBody)element).setParts( partList );
                    	((SOAPBody)element).setEncodingStyles( encs );
						((SOAPBodyImpl)element).setElementType(getSOAPElementType("body") ); //$NON-NLS-1$
                    	}
					else if (element instanceof SOAPHeader) {
						((SOAPHeader)element).setMessage((Message)fault.getMessage());
						((SOAPHeader)element).setPart((Part)parts);
					    ((SOAPHeaderImpl)element).setElementType(getSOAPElementType("header") ); //$NON-NLS-1$
					}
					else if (element instanceof SOAPHeaderFault) {					
						((SOAPHeaderFault)element).setMessage((Message)fault.getMessage());
						((SOAPHeaderFault)element).setPart((Part)parts);
					    ((SOAPHeaderFaultImpl)element).setElementType(getSOAPElementType("headerFault") ); //$NON-NLS-1$
					}				
					// Fault elements are always literal; unlike input and output, no
					// encoding-style lookup is made.
					setUse(element, "literal"); //$NON-NLS-1$
					String prefix = wsdlDefinition.getPrefix(this.getPortType().getQName().getNamespaceURI());
					String portTypeName = prefix + ":" + this.getPortType().getQName().getLocalPart();	 //$NON-NLS-1$			   	
					setNamespaceURI(element, portTypeName);
					if ("rpc".equals(getOptions().getBindingSOAPStyle())) { //$NON-NLS-1$
						setNamespaceURI(element, getOptions().getRPCNamespace());
						}
					
					bindingFault.addExtensibilityElement(element);
				    }
                
            }
        }
		// add the new soap operation to our new operation
		bindingOperation.addExtensibilityElement(soapOperation);
	    } 
    catch (Exception ex)
    {
        // Any failure in the three passes, including a part with no role-usage entry, surfaces as
        // a WSDLGenerationException and no soap:operation is added.
        throw new WSDLGenerationException(ex);
    }
}

/**
 * Builds a jms: URI from the options' JMS address provider and the service name, and attaches it
 * to the port as a soap:address location.
 */
protected void addServicePortContents(javax.wsdl.Definition wsdlDefinition, Service wsdlService, Port wsdlPort) {
	// add the address for the service port
	try {
		SOAPAddress soapAddress = fSOAPFactory.createSOAPAddress();
		StringBuffer tmpURI = new StringBuffer();
		// Each key=value pair but the last is followed by this separator, so pairs join as a query
		// string after the "?".
		String separator = "&";						//$NON-NLS-1$
		
		JMSAddressProvider addrProvider = getOptions().getJMSAddressProvider();
		tmpURI.append("jms:/queue"); 				//$NON-NLS-1$
		tmpURI.append("?"); 						//$NON-NLS-1$
		// With destination Q1, connection factory CF, service OrderService and initial context
		// factory F, the URI so far reads
		// jms:/queue?destination=Q1&connectionFactory=CF&targetService=OrderService&initialContextFactory=F&
		// before any provider URL is added.
		tmpURI.append("destination="+addrProvider.getJndiDestName()+separator);				//$NON-NLS-1$
		tmpURI.append("connectionFactory="+addrProvider.getJndiConnFactName()+separator);	//$NON-NLS-1$
		tmpURI.append("targetService="+wsdlService.getQName().getLocalPart()+separator);	//$NON-NLS-1$		
		tmpURI.append("initialContextFactory="+addrProvider.getInitCtxFact()+separator); //$NON-NLS-1$
		// Only these three provider types append a jndiProviderURL pair; for any other provider
		// nothing follows the initialContextFactory pair.
		if(addrProvider instanceof JMSAddressProviderWsnInitialContextFactory){
			JMSAddressProviderWsnInitialContextFactory jmsAddrProv = (JMSAddressProviderWsnInitialContextFactory) addrProvider;
			tmpURI.append("jndiProviderURL="+jmsAddrProv.getJNDIProviderURL());	//$NON-NLS-1$
		} else if(addrProvider instanceof JMSAddressProviderLdapCtxFactory){
			JMSAddressProviderLdapCtxFactory jmsAddrProv = (JMSAddressProviderLdapCtxFactory) addrProvider;
			// The LDAP provider exposes its URL through getJNDIProviderUrl, spelled differently
			// from the other two providers' getter.
			tmpURI.append("jndiProviderURL="+jmsAddrProv.getJNDIProviderUrl());	//$NON-NLS-1$
		} else if(addrProvider instanceof JMSAddressProviderRefFSContextFactory){
			JMSAddressProviderRefFSContextFactory jmsAddrProv = (JMSAddressProviderRefFSContextFactory) addrProvider;
			tmpURI.append("jndiProviderURL="+jmsAddrProv.getJNDIProviderURL());	//$NON-NLS-1$
		}
		soapAddress.setLocationURI(tmpURI.toString());
		wsdlPort.addExtensibilityElement(soapAddress);
		} catch (Exception ex) {
			throw new WSDLGenerationException(ex);
		}
	}

/**
 * Adds one soap:binding whose style and transport URI come straight from the options, with no
 * defaulting when either is null.
 */
protected void addBindingContents(Definition wsdlDefinition, Binding wsdlBinding) {
	// set up the binding for this SOAP over JMS binding
	try {
		SOAPBinding soapBinding = fSOAPFactory.createSOAPBinding();
		soapBinding.setStyle(getOptions().getBindingSOAPStyle());
		soapBinding.setTransportURI(getOptions().getBindingSOAPTransport());
		
		// add the soap extensiblity element
		wsdlBinding.addExtensibilityElement(soapBinding);
	    } catch (Exception ex) {
		throw new WSDLGenerationException(ex);
    }
}

/**
 * Returns a localized label for this binding kind, looked up from the plugin's message resources.
 */
protected String getBindingAndPortAddressingType() {
	return WSDLMSGModelPlugin.getMSGString("Report.WSDLGen.SOAPOverJMS"); //$NON-NLS-1$
	}
	
/**
 * These style values are stored apart from the options; the generation methods above read the
 * style from getOptions(), not from these fields.
 */
public String getBindingOperationSOAPStyle() {
    return fBindingOperationSOAPStyle;
}
public void setBindingOperationSOAPStyle(String bindingOperationSOAPStyle) {
    fBindingOperationSOAPStyle = bindingOperationSOAPStyle;
}
public String getBindingSOAPStyle() {
    return fBindingSOAPStyle;
}
public void setBindingSOAPStyle(String bindingSOAPStyle) {
    fBindingSOAPStyle = bindingSOAPStyle;
}

/**
 * Dispatches on runtime type because body, header and headerFault share no common setter here; any
 * other element type is silently ignored.
 */
private void setNamespaceURI(ExtensibilityElement ee, String namespace) {
	if (ee instanceof SOAPBody) 
		((SOAPBody)ee).setNamespaceURI(namespace);
	else if (ee instanceof SOAPHeader) 
		((SOAPHeader)ee).setNamespaceURI(namespace);
	else if (ee instanceof SOAPHeaderFault) 
		((SOAPHeaderFault)ee).setNamespaceURI(namespace);
	}	

/**
 * Same type dispatch as setNamespaceURI, setting use (literal or encoded) on body, header or
 * headerFault and ignoring any other element.
 */
private void setUse(ExtensibilityElement ee, String use) {
	if (ee instanceof SOAPBody) 
		((SOAPBody)ee).setUse(use);
	else if (ee instanceof SOAPHeader) 
		((SOAPHeader)ee).setUse(use);
	else if (ee instanceof SOAPHeaderFault) 
		((SOAPHeaderFault)ee).setUse(use);
	}	

/**
 * Returns a new list of the input's SOAPHeader extensibility elements in their original order,
 * empty when there are none; body and headerFault elements are left out.
 */
private List getInputSOAPHeaders(BindingInput bindingInput)
	{
	List ee =  bindingInput.getExtensibilityElements();
	List soapHeaderList = new ArrayList();
	for (int i = 0; i < ee.size(); i++)
		if (ee.get(i) instanceof SOAPHeader)
			soapHeaderList.add((SOAPHeader) ee.get(i));
	return soapHeaderList;
	}


/**
 * Same filter as getInputSOAPHeaders, applied to the binding output's extensibility elements.
 */
private List getOutputSOAPHeaders(BindingOutput bindingOutput)
	{
	List ee =  bindingOutput.getExtensibilityElements();
	List soapHeaderList = new ArrayList();
	for (int i = 0; i < ee.size(); i++)
		if (ee.get(i) instanceof SOAPHeader)
			soapHeaderList.add((SOAPHeader) ee.get(i));
	return soapHeaderList;
	}

}
