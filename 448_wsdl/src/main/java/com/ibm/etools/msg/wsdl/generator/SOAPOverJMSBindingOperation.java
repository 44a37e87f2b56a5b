/*
 * Generates the SOAP-over-JMS parts of a WSDL definition: the soap:binding on a binding, the
 * soap:operation with its input, output and fault extensibility elements on a binding operation,
 * and a soap:address on a service port whose location is a jms: URI. Its choices come from the
 * SOAPOverJMSBindingOptions given to the constructor and from a map of message part names to role
 * usages. Each part of an input or output message becomes a soap:header or soap:headerfault
 * according to its role, or joins one soap:body shared by that message. Each element then gets its
 * use, and under rpc style a body also gets a namespace. Exceptions from binding generation are
 * rethrown wrapped in WSDLGenerationException.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.WSDLGenerationException;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import java.net.URLEncoder;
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

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Message;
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
 * Holds the options and the part-role map captured at construction and reads them on every call.
 * The two style fields below are separate from the style kept in the options.
 */
public class SOAPOverJMSBindingOperation extends BaseBindingOperation {
    /**
     * Constant copyright
     */
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    
    /**
     * SOAP over JMS binding options
     */
    private SOAPOverJMSBindingOptions fSOAPOverJMSBindingOptions = null;
    
    /**
     * indicate RPC (or document) style
     */
    private String fBindingSOAPStyle;
 
    /**
     * indicate RPC (or document) style
     */
    private String fBindingOperationSOAPStyle;

    /**
     * Message role usages
     */
    private Map fMessageRoleUsages = null;
    /**
     * The extensibility element factory.
     */
    private SOAPFactory fSOAPFactory = new SOAPFactoryImpl();
    /**
     * Creates the operation, header, headerfault, body and fault elements, while fSOAPFactory
     * above creates the address and binding elements. Both are independent SOAPFactoryImpl
     * instances.
     */
    private SOAPFactory fSoapFactory = new SOAPFactoryImpl();


    /**
     * @param container IMSGReport
     * @param options SOAPOverJMSBindingOptions
     * @param definitionManager WSDLFromMessageSetDefinitionManager
     * @param portType PortType
     * @param selectedOperations List
     * @param messageRoleUsages Map
     */
    public SOAPOverJMSBindingOperation(IMSGReport container, SOAPOverJMSBindingOptions options, WSDLFromMessageSetDefinitionManager definitionManager, PortType portType, List selectedOperations, Map messageRoleUsages) {
        // The base class gets the same options object, and it is kept here as well under its
        // concrete type so getOptions can reach the JMS-specific settings.
        super(container, options, definitionManager, portType, selectedOperations);
        fSOAPOverJMSBindingOptions = options;
        // Keyed by part name. Every part of an input or output message needs an entry, because the
        // role looked up for it is dereferenced without a null check.
        fMessageRoleUsages = messageRoleUsages;
    }

    /**
     * Returns the options passed to the constructor.
     */
    public SOAPOverJMSBindingOptions getOptions() {
      return (SOAPOverJMSBindingOptions) fSOAPOverJMSBindingOptions;
    }
    
    /**
     * Gives created elements a QName in the WSDL SOAP binding namespace, so they serialize as
     * soap:operation, soap:body and so on rather than as generic elements.
     */
    private QName getSOAPElementType(String soapType) {
        return WSDLUtil.createQName("http://schemas.xmlsoap.org/wsdl/soap/", soapType);
      }
    
    /**
     * Adds the soap:operation to one binding operation and builds its binding input, output and
     * faults from the abstract operation's messages. The operation type in the definition
     * manager's options decides which of the three are allowed.
     */
    protected void addBindingOperationContents(Definition def, BindingOperation bindingOperation) { 
      try {
        /* 
         * Add the SOAP operation to the binding operation
         */
        SOAPOperation soapOperation = fSoapFactory.createSOAPOperation();
        ((SOAPOperationImpl)soapOperation).setElementType(getSOAPElementType("operation"));
        // The style is read once and steers every element below. "rpc" and "document" set a use,
        // and any other value leaves use unset.
        String operationStyle = getOptions().getBindingSOAPStyle();
        // This list is only ever passed to setEncodingStyles in the fault loop, and only on an
        // element that is a SOAPBody.
        List encodingStyles = new BasicEList();
        encodingStyles.add("http://schemas.xmlsoap.org/soap/encoding/");
        // A null action URI becomes the empty string, so soapAction is always written.
        if (fSOAPOverJMSBindingOptions.getBindingOperationSOAPActionURI() != null) { 
          soapOperation.setSoapActionURI(fSOAPOverJMSBindingOptions.getBindingOperationSOAPActionURI());
        }
        else {
          soapOperation.setSoapActionURI("");
        }
        
        Input wsdlIn = bindingOperation.getOperation().getInput();
        // The binding input is built only when the operation has an input and WSDLUtil says the
        // configured operation type allows one.
        if ( (wsdlIn != null)  &&  (WSDLUtil.canHaveInputMessage(fDefinitionManager.getWSDLFromMessageSetOptions().getOperationType())) ) {
        
        /*
         * <wsdl:input>
         */    
        BindingInput bindingInput = def.createBindingInput();
        bindingInput.setName(wsdlIn.getName());
        bindingOperation.setBindingInput(bindingInput);
        
        /*
         * Message parts are distributed by role usage to header, headerfault, or body elements.
         * They get propogated into wsdl:input traversing
         * into the extensibility elements.
         */
        List headerFaultEls = new BasicEList();
        
        /*
         * <soap:header>
         * <soap:headerfault>
         * <soap:body>
         */
        
        
        
        /*
         * Let the options determine whether we are to use RPC or document style SOAP.
         * The role usage of each Part determines whether a SOAP:Body, SOAP:Header, or
         * SOAP:HeaderFault applies.
         */
        Map inParts = wsdlIn.getMessage().getParts();
        // All body-role parts of the input share one soap:body. The first such part creates it and
        // later ones reuse it.
        SOAPBody unionedBodyEl = null;
        for(Iterator pki = inParts.keySet().iterator(); pki.hasNext();) {
          Object pKey = pki.next();
          Part part = (Part)inParts.get(pKey);
          // A part missing from the role map gives a null here and a NullPointerException on the
          // next line, which the catch below wraps.
          MRWSDLRoleUsageKind roleKind = (MRWSDLRoleUsageKind)fMessageRoleUsages.get(part.getName());
          ExtensibilityElement extEl = null;
          // A role value of 1 yields a header and 3 yields a headerfault. Every other value,
          // including those not listed, falls through to the shared body.
          if (1 == roleKind.getValue()) {
            extEl = fSoapFactory.createSOAPHeader(); 
          } else if(3 == roleKind.getValue() ) {
            extEl = fSoapFactory.createSOAPHeaderFault();
          } else {
            if ( unionedBodyEl != null )
              extEl = unionedBodyEl;
            else  
              extEl = fSoapFactory.createSOAPBody();
          }
          
          
          // The body's part list is rebuilt on each visit. For example, with body parts a and b
          // and a role-1 part h met in that order, a creates the body with [a], h makes a header,
          // and b reuses the body, which becomes [a, b]. Order follows the parts map's key set.
          if (extEl instanceof SOAPBody) {
            List encStyles = new BasicEList();
            if (unionedBodyEl != null) {
              encStyles.addAll(unionedBodyEl.getParts());
            }
            unionedBodyEl = (SOAPBody)extEl;
            encStyles.add(part);
            ((SOAPBody)extEl).setParts(encStyles);
            ((WSDLElementImpl)extEl).updateElement();
            ((SOAPBodyImpl)extEl).setElementType(getSOAPElementType("body"));
        } else if (extEl instanceof SOAPHeader) {
            ((SOAPHeader)extEl).setEMessage((Message)wsdlIn.getMessage());
            ((SOAPHeader)extEl).setEPart(part);
            ((SOAPHeaderImpl)extEl).setElementType(getSOAPElementType("header"));
        } else if (extEl instanceof SOAPHeaderFault) {
            ((SOAPHeaderFault)extEl).setEMessage((Message)wsdlIn.getMessage());
            ((SOAPHeaderFault)extEl).setEPart(part);
            ((SOAPHeaderFaultImpl)extEl).setElementType(getSOAPElementType("headerfault"));
          }
          
          // The encoding style is looked up by input name, not by part. A value of 4 gives
          // "encoded", any other value gives "literal", and no entry gives "literal".
          if ("rpc".equals(operationStyle)) {
              Object encStyle = getOptions().getEncodingStyle().get(wsdlIn.getName());
              if (encStyle != null) {
                  if (((MROutputPolicyForXsiTypeAttributeKind)encStyle).getValue() == 4) {
                    WSDLUtil.setUse(extEl, "encoded");
                } else {
                    WSDLUtil.setUse(extEl, "literal");
                }
              } else {
                  WSDLUtil.setUse(extEl, "literal");
              }
              String rpcNamespace = getOptions().getRPCNamespace();
              // Only the soap:body receives the rpc namespace; headers keep none.
              if (extEl instanceof SOAPBody) {
                  WSDLUtil.setNamespaceURI(extEl, rpcNamespace);
              }
          } else if ("document".equals(operationStyle)) {
              // Document style picks use by the same rule as rpc but sets no namespace.
              Object encStyle = getOptions().getEncodingStyle().get(wsdlIn.getName());
              if (encStyle != null) {
                  if (((MROutputPolicyForXsiTypeAttributeKind)encStyle).getValue() == 4) {
                    WSDLUtil.setUse(extEl, "encoded");
                } else {
                    WSDLUtil.setUse(extEl, "literal");
                }
              } else {
                  WSDLUtil.setUse(extEl, "literal");
              }
          }

          // Headerfault elements go into headerFaultEls instead of onto the binding input. Headers
          // and the shared body are added to the input on each pass.
          if ( extEl instanceof SOAPHeaderFault )
              headerFaultEls.add(extEl);
            else 
              bindingInput.addExtensibilityElement(extEl);
          
          ((WSDLElementImpl)bindingInput).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition)def);
          ((WSDLElementImpl)extEl).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition)def);
          ((WSDLElementImpl)extEl).updateElement();
        }
        }
        
        
        /*
         * <wsdl:output>
         * <soap:body>
         * <soap:headerFault>
         * <soap:header>     
         */
        Output wsdlOut = bindingOperation.getOperation().getOutput();  
        // Mirrors the input handling, with its own shared body and with encoding styles looked up
        // by the output's name.
        if ( (wsdlOut != null)  &&  (WSDLUtil.canHaveOutputMessage(fDefinitionManager.getWSDLFromMessageSetOptions().getOperationType())) ) {
        BindingOutput bindingOutput = def.createBindingOutput();
        bindingOutput.setName(wsdlOut.getName());
        bindingOperation.setBindingOutput(bindingOutput);
        
        List headerFaultElsOut = new BasicEList();
        
        
        Map outParts = wsdlOut.getMessage().getParts();
        // Kept apart from the input's shared body, so input and output body parts never mix.
        SOAPBody unionedBodyElOut = null;
        for(Iterator pki = outParts.keySet().iterator(); pki.hasNext();) {
          Object pKey = pki.next();
          Part part = (Part)outParts.get(pKey);
          MRWSDLRoleUsageKind roleKind = (MRWSDLRoleUsageKind)fMessageRoleUsages.get(part.getName());
          ExtensibilityElement extEl = null;
          if (1 == roleKind.getValue()) {
            extEl = fSoapFactory.createSOAPHeader(); 
          } else if(3 == roleKind.getValue() ) {
            extEl = fSoapFactory.createSOAPHeaderFault();
          } else {
              if ( unionedBodyElOut != null )
                  extEl = unionedBodyElOut;
                else  
                  extEl = fSoapFactory.createSOAPBody();
          }
          
          
          // Same union rule as for input: each body-role part is appended to the single output
          // body's part list.
          if (extEl instanceof SOAPBody) {
            List encStyles = new BasicEList();
            if (unionedBodyElOut != null) {
              encStyles.addAll(unionedBodyElOut.getParts());
            }
            unionedBodyElOut = (SOAPBody)extEl;
            encStyles.add(part);
            ((SOAPBody)extEl).setParts(encStyles);
            ((SOAPBodyImpl)extEl).setElementType(getSOAPElementType("body"));
        } else if (extEl instanceof SOAPHeader) {
            ((SOAPHeader)extEl).setEMessage((Message)wsdlOut.getMessage());
            ((SOAPHeader)extEl).setEPart(part);
            ((SOAPHeaderImpl)extEl).setElementType(getSOAPElementType("header"));
        } else if (extEl instanceof SOAPHeaderFault) {
            ((SOAPHeaderFault)extEl).setEMessage((Message)wsdlOut.getMessage());
            ((SOAPHeaderFault)extEl).setEPart(part);
            ((SOAPHeaderFaultImpl)extEl).setElementType(getSOAPElementType("headerfault"));
          }
          
          if ("rpc".equals(operationStyle)) {
              Object encStyle = getOptions().getEncodingStyle().get(wsdlOut.getName());
              if (encStyle != null) {
                  if (((MROutputPolicyForXsiTypeAttributeKind)encStyle).getValue() == 4) {
                    WSDLUtil.setUse(extEl, "encoded");
                } else {
                    WSDLUtil.setUse(extEl, "literal");
                }
              } else {
                  WSDLUtil.setUse(extEl, "literal");
              }
              String rpcNamespace = getOptions().getRPCNamespace();
              if (extEl instanceof SOAPBody) {
                  WSDLUtil.setNamespaceURI(extEl, rpcNamespace);
              }
          } else if ("document".equals(operationStyle)) {
              Object encStyle = getOptions().getEncodingStyle().get(wsdlOut.getName());
              if (encStyle != null) {
                  if (((MROutputPolicyForXsiTypeAttributeKind)encStyle).getValue() == 4) {
                    WSDLUtil.setUse(extEl, "encoded");
                } else {
                    WSDLUtil.setUse(extEl, "literal");
                }
              } else {
                  WSDLUtil.setUse(extEl, "literal");
              }
          }

          // As for input, headerfaults are collected in headerFaultElsOut rather than added to the
          // binding output.
          if ( extEl instanceof SOAPHeaderFault )
              headerFaultElsOut.add(extEl);
            else 
              bindingOutput.addExtensibilityElement(extEl);
          
          ((WSDLElementImpl)bindingOutput).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition)def);
          ((WSDLElementImpl)extEl).setEnclosingDefinition((org.eclipse.wst.wsdl.Definition)def);
          ((WSDLElementImpl)extEl).updateElement();
          
        }
        }
        
        /*
         * <wsdl:fault>
         * <soap:fault>
         */
        for(Iterator it = bindingOperation.getOperation().getFaults().keySet().iterator(); it.hasNext();) {
          // The faults map is fetched again by key because only the keys are iterated.
          Object faultKey = it.next();
          Fault wsdlFault = (Fault)bindingOperation.getOperation().getFaults().get(faultKey);
          // When the operation type disallows faults, the fault gets no binding fault at all.
          if (WSDLUtil.canHaveFaultMessage(fDefinitionManager.getWSDLFromMessageSetOptions().getOperationType())) {
          BindingFault bindingFault = def.createBindingFault();
          bindingFault.setName(wsdlFault.getName());
          bindingOperation.addBindingFault(bindingFault);
          // The binding fault gets one soap:fault element per part of the fault message.
          Map faultParts = wsdlFault.getMessage().getParts();
          for(Iterator pki = faultParts.keySet().iterator(); pki.hasNext();) {
            Object pKey = pki.next();
            Part part = (Part)faultParts.get(pKey);
            MRWSDLRoleUsageKind roleKind = (MRWSDLRoleUsageKind)fMessageRoleUsages.get(part.getName());
            // The role of a fault part is read, but the element's form comes from the instanceof
            // chain below, not from the role.
            SOAPFault soapFault = fSoapFactory.createSOAPFault();
            
            if (soapFault instanceof SOAPBody) {
                List encStyles = new BasicEList();
                encStyles.add(pKey);
                ((SOAPBody)soapFault).setParts(encStyles);
                ((SOAPBody)soapFault).setEncodingStyles(encodingStyles);
                ((SOAPBodyImpl)soapFault).setElementType(getSOAPElementType("body"));
              } else if (soapFault instanceof SOAPHeader) {
                  ((SOAPHeader)soapFault).setEMessage((Message)wsdlFault.getMessage());
                  ((SOAPHeader)soapFault).setEPart(part);
                  ((SOAPHeaderImpl)soapFault).setElementType(getSOAPElementType("header"));
              } else if (soapFault instanceof SOAPHeaderFault) {
                  ((SOAPHeaderFault)soapFault).setEMessage((Message)wsdlFault.getMessage());
                  ((SOAPHeaderFault)soapFault).setEPart(part);
                  ((SOAPHeaderFaultImpl)soapFault).setElementType(getSOAPElementType("headerfault"));
              } else if (soapFault instanceof SOAPFault) {
                  ((SOAPFault)soapFault).setName(bindingFault.getName());
                  ((SOAPFaultImpl)soapFault).setElementType(getSOAPElementType("fault"));
              }
              
              // Fault elements are always literal under rpc or document style, whatever the
              // encoding-style options hold.
              if ("rpc".equals(operationStyle)) {
              WSDLUtil.setUse(soapFault, "literal");
              String rpcNamespace = getOptions().getRPCNamespace();
              if (soapFault instanceof SOAPBody) {
                  WSDLUtil.setNamespaceURI(soapFault, rpcNamespace);
              }
          } else if ("document".equals(operationStyle)) {
              WSDLUtil.setUse(soapFault, "literal");
          }
          
              // Each created fault element is attached to the binding fault of its own fault.
              bindingFault.addExtensibilityElement(soapFault);
          }
        }
        }

        // The soap:operation is attached last, after the input, output and faults have been built.
        bindingOperation.addExtensibilityElement(soapOperation); 
      } catch(Exception e) {
        // Any failure above, including a missing role entry, surfaces as a WSDLGenerationException
        // with the cause kept.
        throw new WSDLGenerationException(e);
      }
    }
    
    /**
     * Add a JMS property to the URI
     */
    protected void addPropertyToURI(StringBuffer uri, String propName, String propValue) {
      // Defaults to prefixing a separator, for properties that are never first in the query.
      addPropertyToURI(uri, propName, propValue, true);
    }

    /**
     * Add a JMS property to the URI
     */
    protected void addPropertyToURI(StringBuffer uri, String propName, String propValue, boolean needToAddSeparator) {
      // For example, (uri, "timeToLive", "500", true) appends "&timeToLive=500". A null value
      // appends the bare name, and values are URL-encoded with URLEncoder's single-argument form.
      if (needToAddSeparator)
        uri.append("&");
      uri.append(propName);
      if (propValue != null) {
        uri.append("=" + URLEncoder.encode(propValue));
      }
    }
    
    /**
     * Builds the JMS address URI from the options and the service name and sets it as the port's
     * soap:address location.
     */
    protected void addServicePortContents(Definition def, Service service, Port port) {
      SOAPAddress soapAddress = fSOAPFactory.createSOAPAddress();
     
      //SOAP over JMS treatment
      StringBuffer uri = new StringBuffer();
      //Start with the jms: scheme and the lookup variant
      if (getOptions().isW3C()) {
        // W3C form puts the destination in the path. With variant "jndi" and destination "Q1" it
        // gives "jms:jndi:Q1?", while the other form gives "jms:/jndi?" and adds destination as a
        // query property.
        uri.append("jms:" + getOptions().getLookupVariant());
        uri.append(":" + getOptions().getDestinationName());
        uri.append("?");
      }
      else {
        uri.append("jms:/" + getOptions().getLookupVariant());
        uri.append("?" );
      }

      // The first property follows '?' directly. The flag turns true once any property is written,
      // so later ones get '&'.
      boolean needToAddSeparator = false;
      
      if ( !getOptions().isW3C() ) {
        // In the non-W3C form the destination is always the first query property, even when null,
        // in which case only the name is written.
        addPropertyToURI(uri, "destination", getOptions().getDestinationName(), needToAddSeparator);
        needToAddSeparator = true;
      }

      // Connection factory, initial context factory and JNDI URL are each optional, and their
      // property names differ between the W3C and non-W3C forms.
      if (getOptions().getConnectionFactory() != null) {
        addPropertyToURI(uri, getOptions().isW3C() ? "jndiConnectionFactoryName" : "connectionFactory", getOptions().getConnectionFactory(), needToAddSeparator);     
        needToAddSeparator = true;
      }
      if (getOptions().getInitialContextFactory() != null) {
        addPropertyToURI(uri, getOptions().isW3C() ? "jndiInitialContextFactory" :"initialContextFactory", getOptions().getInitialContextFactory(), needToAddSeparator);
        needToAddSeparator = true;
      }
      if (getOptions().getJNDIURI() != null) {
        addPropertyToURI(uri, getOptions().isW3C() ? "jndiURL" : "jndiProviderURL", getOptions().getJNDIURI(), needToAddSeparator);
        needToAddSeparator = true;
      }
      
      
      //SOAP over JMS: targetService=<service name>
      addPropertyToURI(uri, "targetService", service.getQName().getLocalPart(), needToAddSeparator);

      // targetService is always written just before this, so every later property safely takes a
      // leading '&'.
      boolean needToAddSeparatorForOptional = true;
      
      
      if (getOptions().getDeliveryMode() != null) {
      	// In W3C form only "NON_PERSISTENT" is written, as deliveryMode, and other values are
      	// dropped. Otherwise NON_PERSISTENT maps to persistence=1, PERSISTENT to persistence=2,
      	// and anything else to nothing.
      	String keyName = getOptions().isW3C() ? "deliveryMode" : "persistence";
      	String value = null;
      	if(getOptions().isW3C()) {
      		if(getOptions().getDeliveryMode().equals("NON_PERSISTENT")) {
      			value = "NON_PERSISTENT";
      		}
        }
        else {
        	if ("NON_PERSISTENT".equals((String)getOptions().getDeliveryMode()))
        		value = "1";
        	else if ("PERSISTENT".equals((String)getOptions().getDeliveryMode()))
        		value = "2";
        }
      	if(value !=null)
        	addPropertyToURI(uri, keyName, value, needToAddSeparatorForOptional);
      }
      // Optional properties are only set when given
      if (getOptions().getTimeToLive() != null) {
        // Time to live is passed through as given under the same key in both forms.
        addPropertyToURI(uri, "timeToLive", getOptions().getTimeToLive(), needToAddSeparatorForOptional);
      }
      if (getOptions().getPriority() != null) {
        // Only the capitalization of the key differs: "priority" in W3C form and "Priority"
        // otherwise.
        addPropertyToURI(uri, (getOptions().isW3C() ? "priority" : "Priority"), getOptions().getPriority(), needToAddSeparatorForOptional);
      }
      if (getOptions().getReplyToName() != null) {
        // The reply destination key is "replyToName" in W3C form and "replyTo" otherwise.
        addPropertyToURI(uri, getOptions().isW3C() ? "replyToName" : "replyTo", getOptions().getReplyToName(), needToAddSeparatorForOptional);
      }
      
      //Create JNDI parameters
      if(getOptions().isW3C() && getOptions().getJNDIValues() != null && getOptions().getJNDIValues().size() > 0) {
          // JNDI values are written only in W3C form, each key prefixed with "jndi-", in the map's
          // iteration order.
          for(Iterator iter = getOptions().getJNDIValues().keySet().iterator(); iter.hasNext();) {
            String key = (String)iter.next();
            String value = (String)getOptions().getJNDIValues().get(key);
            addPropertyToURI(uri, "jndi-" + key, value, needToAddSeparatorForOptional);
          } 
        }
      //Create user parameters
      if (getOptions().getUserParameters() != null && getOptions().getUserParameters().size() > 0) {
        // User parameters are appended in both forms with their keys unchanged. A null value
        // writes the bare key.
        for(Iterator iter = getOptions().getUserParameters().keySet().iterator(); iter.hasNext();) {
          String key = (String)iter.next();
          String value = (String)getOptions().getUserParameters().get(key);
          addPropertyToURI(uri, key, value, needToAddSeparatorForOptional);
        }
      }
      // For example, non-W3C with variant "jndi", destination "Q1", connection factory "CF",
      // service "S" and nothing else set yields
      // "jms:/jndi?destination=Q1&connectionFactory=CF&targetService=S".
      String address = uri.toString();
      soapAddress.setLocationURI(address);
      port.addExtensibilityElement(soapAddress);
    }
    

    /**
     * Adds one soap:binding whose style and transport URI are copied from the options. A failure
     * is wrapped like those in addBindingOperationContents.
     */
    protected void addBindingContents(Definition def, Binding binding) {
      try {
        /* 
         * Add a SOAPBinding extensibility element to the binding.
         */
        SOAPBinding soapBinding = fSOAPFactory.createSOAPBinding();
        soapBinding.setStyle(getOptions().getBindingSOAPStyle());
        soapBinding.setTransportURI(getOptions().getBindingSOAPTransport());
        binding.addExtensibilityElement(soapBinding); 
      } catch(Exception e) {
        throw new WSDLGenerationException(e);
      }
    }
    
    protected String getBindingAndPortAddressingType() {
      // NLS.bind with no arguments returns the message text as the label for this binding and port
      // addressing type.
      return NLS.bind(IWSDLMSGModelNLConstants.SOAP_OVER_JMS, (Object[])null);
    }
    
    public String getBindingOperationSOAPStyle() {
      return fBindingOperationSOAPStyle;
    }

    public void setBindingOperationSOAPStyle(String string) {
      fBindingOperationSOAPStyle = string;
    }

    public String getBindingSOAPStyle() {
      return fBindingSOAPStyle;
    }

    public void setBindingSOAPStyle(String string) {
      fBindingSOAPStyle = string;
    }
    
    /**
     * Sets the namespace only on a body, header or headerfault, and leaves any other element type
     * unchanged.
     */
    private void setNamespaceURI(ExtensibilityElement extEl, String ns) {
        if (extEl instanceof SOAPBody) {
          ((SOAPBody)extEl).setNamespaceURI(ns);
        } else if (extEl instanceof SOAPHeader) {
          ((SOAPHeader)extEl).setNamespaceURI(ns);
        } else if (extEl instanceof SOAPHeaderFault) {
          ((SOAPHeaderFault)extEl).setNamespaceURI(ns);
        }
      }
      
      /**
       * Sets the use by the same type dispatch as setNamespaceURI, and ignores other element
       * types.
       */
      private void setUse(ExtensibilityElement extEl, String use) {
        if (extEl instanceof SOAPBody) {
          ((SOAPBody)extEl).setUse(use);
        } else if (extEl instanceof SOAPHeader) {
          ((SOAPHeader)extEl).setUse(use);
        } else if (extEl instanceof SOAPHeaderFault) {
          ((SOAPHeaderFault)extEl).setUse(use);
        }
      }
      
      /**
       * Returns the soap:header elements of the binding input in their existing order, in a new
       * list, so changes to the result do not touch the binding.
       */
      private List getInputSOAPHeaders(BindingInput bindingInput) {
        List els = bindingInput.getExtensibilityElements();
        List headers = new ArrayList();
        for (int i = 0; i < els.size(); i++) {
          if (els.get(i) instanceof SOAPHeader) {
            headers.add((SOAPHeader)els.get(i));
          }
        }
        return headers;
      }
      
      /**
       * The same as getInputSOAPHeaders, applied to a binding output's extensibility elements.
       */
      private List getOutputSOAPHeaders(BindingOutput bindingOutput) {
        List els = bindingOutput.getExtensibilityElements();
        List headers = new ArrayList();
        for (int i = 0; i < els.size(); i++) {
          if (els.get(i) instanceof SOAPHeader) {
            headers.add((SOAPHeader)els.get(i));
          }
        }
        return headers;
      }
}
