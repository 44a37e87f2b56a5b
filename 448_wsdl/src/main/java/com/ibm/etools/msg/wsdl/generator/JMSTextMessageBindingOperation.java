/*
 * Builds the JMS extension elements of a WSDL document for text-message bindings. It adds them to
 * a binding, to each binding operation and its input and output, and to each service port, using
 * the JMSTextMessageBindingOptions it is given at construction. Each content method gets an
 * element from the definition's extension registry, keyed by a javax.wsdl class, fills it from the
 * options and attaches it to its target. Any exception is rethrown as WSDLGenerationException.
 * Whether an input or output is created also depends on the operation type in the definition
 * manager's options, which is read through the superclass field.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.utilities.report.IMSGReport;
import com.ibm.etools.msg.wsdl.WSDLGenerationException;
import com.ibm.etools.msg.wsdl.WSDLMSGModelPlugin;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderNeutral;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderNeutralWithJNDIReference;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderSpecific;
import com.ibm.etools.msg.wsdl.generator.jms.JMSPropertyValues;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Output;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensionRegistry;

import org.apache.wsif.wsdl.extensions.jms.JMSAddress;
import org.apache.wsif.wsdl.extensions.jms.JMSBinding;
import org.apache.wsif.wsdl.extensions.jms.JMSConstants;
import org.apache.wsif.wsdl.extensions.jms.JMSOperation;
import org.apache.wsif.wsdl.extensions.jms.JMSPropertyValue;

public class JMSTextMessageBindingOperation extends BaseBindingOperation {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
	/**
	 * This is the same object as the options handed to the superclass, kept with its concrete type
	 * so that the JMS getters need no cast.
	 */
	private JMSTextMessageBindingOptions fJMSTextMessageBindingOptions;
	/**
	 * Constructor for JMSTextMessageBindingOperation
	 */
	public JMSTextMessageBindingOperation(IMSGReport messageReport, JMSTextMessageBindingOptions bindingOptions, WSDLFromMessageSetDefinitionManager definitionManager, PortType portType, List messageSetIndex2ServiceOperationModel) {
		super(messageReport, bindingOptions, definitionManager, portType, messageSetIndex2ServiceOperationModel);
		fJMSTextMessageBindingOptions = bindingOptions; 
	}


	
	
	public JMSTextMessageBindingOptions getOptions() {
		return fJMSTextMessageBindingOptions;
	}
	
	
	protected void addBindingOperationContents(Definition wsdlDefinition, BindingOperation bindingOperation) {
		
		
		try {
			ExtensionRegistry extensionRegistry = wsdlDefinition.getExtensionRegistry();
			// The registry needs the parent element's class. The ternary loads
			// javax.wsdl.BindingOperation on first use and stores it in the static field, so later
			// calls reuse it.
			JMSOperation jmsOperation = (JMSOperation)extensionRegistry.createExtension(classBindingOperation == null ? classBindingOperation = classForName("javax.wsdl.BindingOperation") : classBindingOperation ,JMSConstants.Q_ELEM_JMS_OPERATION);
			bindingOperation.addExtensibilityElement(jmsOperation);
			
			// A binding input is made only when the port type operation has an input and the
			// configured operation type allows an input message; otherwise the binding operation
			// gets none.
			Input portOperationInput = bindingOperation.getOperation().getInput();
			
			if( (portOperationInput != null ) && WSDLUtil.canHaveInputMessage(super.fDefinitionManager.getWSDLFromMessageSetOptions().getOperationType())){
				BindingInput bindingOperationInput = wsdlDefinition.createBindingInput();
				// The binding input takes the port type input's name, so the two carry the same
				// name.
				bindingOperationInput.setName(portOperationInput.getName());
				bindingOperation.setBindingInput(bindingOperationInput);
				
				// Each configured property becomes one JMS property value element under the
				// binding input, copying name, type and value in list order; an empty list adds
				// none.
				Iterator iter = getOptions().getJMSPropertyValuesForBindingInput().getJMSPropertyValues().iterator();
				while(iter.hasNext()) {
					JMSPropertyValues.PropertyValue propValue = (JMSPropertyValues.PropertyValue)iter.next();
					JMSPropertyValue jmsPropertyValue = (JMSPropertyValue)extensionRegistry.createExtension(classBindingInput == null ? classBindingInput = classForName("javax.wsdl.BindingInput") : classBindingInput ,JMSConstants.Q_ELEM_JMS_PROPERTY_VALUE);
					jmsPropertyValue.setName(propValue.getName());
					jmsPropertyValue.setType(propValue.getType());
 					jmsPropertyValue.setValue(propValue.getValue());
					bindingOperationInput.addExtensibilityElement(jmsPropertyValue);
				}
			}
			
			// Output follows the same two checks as input, but it gets no property value children.
			Output portOperationOutput = bindingOperation.getOperation().getOutput();
			if( (portOperationOutput != null ) && WSDLUtil.canHaveOutputMessage(super.fDefinitionManager.getWSDLFromMessageSetOptions().getOperationType()) ){
				BindingOutput bindingOperationOutput = wsdlDefinition.createBindingOutput();
				bindingOperationOutput.setName(portOperationOutput.getName());
				bindingOperation.setBindingOutput(bindingOperationOutput);
			}
		}catch(Exception e) {
			// Both checked and runtime exceptions, such as a registry failure or a failed cast,
			// are wrapped. An Error such as the NoClassDefFoundError from classForName is not an
			// Exception and passes through unwrapped.
			throw new WSDLGenerationException(e);
		}
	}
	
	protected void addServicePortContetents(Definition wsdlDefinition, Service wsdlService, Port wsdlPort) {
		try {
			JMSAddress jmsAddress = (JMSAddress)wsdlDefinition.getExtensionRegistry().createExtension(classPort == null ? classPort = classForName("javax.wsdl.Port") : classPort,JMSConstants.Q_ELEM_JMS_ADDRESS);
			

			// The provider's runtime type picks the attributes set. The neutral type sets
			// destination style, vendor URI, initial context factory and provider destination
			// name. The JNDI-reference type sets the first three plus JNDI provider URL,
			// connection factory name and destination name. The specific type sets only vendor URI
			// and implementation-specific URI.
			JMSAddressProvider addressProvider = getOptions().getJMSAddressProvider();
 
			if( addressProvider instanceof JMSAddressProviderNeutral ) {
				JMSAddressProviderNeutral providerNeutralModel = (JMSAddressProviderNeutral)addressProvider;
				jmsAddress.setDestStyle(providerNeutralModel.getDestStyle());
				jmsAddress.setJmsVendorURI(providerNeutralModel.getJmsVendorURL());
				jmsAddress.setInitCxtFact(providerNeutralModel.getInitCtxFact());
				jmsAddress.setJmsProvDestName(providerNeutralModel.getJmsProvDestName());
			}else if( addressProvider instanceof JMSAddressProviderNeutralWithJNDIReference ) {
				JMSAddressProviderNeutralWithJNDIReference providerNeutralWithReferenceModel = (JMSAddressProviderNeutralWithJNDIReference)addressProvider;
				jmsAddress.setDestStyle(providerNeutralWithReferenceModel.getDestStyle());
				jmsAddress.setJmsVendorURI(providerNeutralWithReferenceModel.getJmsVendorURL());
				jmsAddress.setInitCxtFact(providerNeutralWithReferenceModel.getInitCtxFact());
				jmsAddress.setJndiProvURL(providerNeutralWithReferenceModel.getJndiProvURL());
				jmsAddress.setJndiConnFactName(providerNeutralWithReferenceModel.getJndiConnFactName());
				jmsAddress.setJndiDestName(providerNeutralWithReferenceModel.getJndiDestName());
			}else if( addressProvider instanceof JMSAddressProviderSpecific ) {
				JMSAddressProviderSpecific providerSpecificModel = (JMSAddressProviderSpecific)addressProvider;
				jmsAddress.setJmsVendorURI(providerSpecificModel.getJmsVendorURL());
				jmsAddress.setJmsImplSpecURI(providerSpecificModel.getJmsImplSpecURL());
			}
			
			// A null provider or any other subtype matches no branch above, and the address is
			// still attached with none of these attributes set.
			wsdlPort.addExtensibilityElement(jmsAddress);
		}catch(Exception e) {
			throw new WSDLGenerationException(e);
		}
	}
	
	
	protected void addBindingContents(Definition wsdlDefinition, Binding wsdlBinding) {
		try {
			// Every binding this class builds gets the same fixed message type value below.
			JMSBinding jmsBinding = (JMSBinding)wsdlDefinition.getExtensionRegistry().createExtension(classBinding == null ? classBinding = classForName("javax.wsdl.Binding") : classBinding,JMSConstants.Q_ELEM_JMS_BINDING);
			// JMS text message type
			jmsBinding.setJmsMessageType(50);
			wsdlBinding.addExtensibilityElement(jmsBinding);
		}catch(Exception e) {
			throw new WSDLGenerationException(e);
		}
	}
	
	protected String getBindingAndPortAddressingType() {
		// This is a localized label looked up by key from the plugin's resources.
		return WSDLMSGModelPlugin.getMSGString("Report.WSDLGen.JMSTextMessage"); //$NON-NLS-1$
	}	

	// lazily loaded classes passed to the extension registry
    static Class classBindingOperation;
    /**
     * Each field is null until the first method that needs it runs, and it then holds the loaded
     * class for all instances.
     */
    static Class classBindingInput;    
    static Class classPort;
    static Class classBinding;

       /**
        * Turns ClassNotFoundException into NoClassDefFoundError with the same message, so callers
        * handle no checked exception for a core javax.wsdl class.
        */
       static Class classForName(String className) {
    		try {
    			return Class.forName(className);
    		} catch (ClassNotFoundException e) {
    			throw new NoClassDefFoundError(e.getMessage());
    		}
    	}

	
}
