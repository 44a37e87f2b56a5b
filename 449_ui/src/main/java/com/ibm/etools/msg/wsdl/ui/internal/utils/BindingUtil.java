/*
 * Builds SOAP 1.1 or SOAP 1.2 WSDL bindings and services for a port type from choices held in a
 * string-keyed map, and removes bindings with the services that use them. generateBinding
 * registers namespace prefixes, then createBinding makes the binding with its style and transport
 * URI, and addOperationsToBinding gives each operation a binding operation with input, output and
 * fault extensions. Input and output bodies are wrapped in MIME multipart/related content when the
 * message references attachment parts. createService then adds one service with one port and an
 * address. The map is shared state: TRANSPORT, SOAP_ACTION and SOAP_URL are read from it, and
 * BINDING, PORT and SERVICE are written back for the caller.
 */
package com.ibm.etools.msg.wsdl.ui.internal.utils;

import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLServiceHelper;
import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.internal.properties.attachment.AttachmentUtility;
import com.ibm.etools.msg.wsdl.ui.internal.properties.attachment.BinaryConstant;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Address;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Binding;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Body;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Factory;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Fault;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Header;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Operation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.BindingOperation;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingFault;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibleElement;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.binding.mime.MIMEContent;
import org.eclipse.wst.wsdl.binding.mime.MIMEFactory;
import org.eclipse.wst.wsdl.binding.mime.MIMEMultipartRelated;
import org.eclipse.wst.wsdl.binding.mime.MIMEPart;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPFactory;
import org.eclipse.wst.wsdl.binding.soap.SOAPFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.w3c.dom.Attr;

public class BindingUtil {
	/**
	 * Transport choice that drives every branch below: only SOAP12_JAXWS produces SOAP 1.2
	 * elements, and the two encoded values produce SOAP-encoded bodies and faults.
	 */
	public static enum Transport {
		SOAP12_JAXWS,
		SOAP11_JAXWS,
		HTTP,
		JMS,
		HTTP_ENCODED,
		JMS_ENCODED,
		ASK_USER;

		public String description() {

			switch (this) {
				case SOAP12_JAXWS:
					return IEMessages.HandlerLibrary_soap12_jaxws;
				case SOAP11_JAXWS:
					return IEMessages.HandlerLibrary_soap11_jaxws;
				case HTTP:
					return IEMessages.HandlerLibrary_4;
				case JMS:
					return IEMessages.HandlerLibrary_5;
			}
			// HTTP_ENCODED, JMS_ENCODED and ASK_USER have no case above, so they describe
			// themselves as an empty string.
			return "";
		}
	}
	
	private static final String SOAP_HTTP_TRANSPORT_URI = "http://schemas.xmlsoap.org/soap/http";	
	
	private static final String SOAP_JMS_TRANSPORT_URI = "http://schemas.xmlsoap.org/soap/jms";	

	/**
	 * Encoding style placed on encoded bodies and faults for HTTP_ENCODED and JMS_ENCODED.
	 */
	private static final String ENCODING_STYLE =  "http://schemas.xmlsoap.org/soap/encoding/";

	/**
	 * Joins namespace, port type name and operation name in generateSoap12Action.
	 */
	private static final String SOAP_ACTION_SEPARATOR = "/";

	/** The soap action. */
	static public String SOAP_ACTION = "soapAction";

	/** The soap URL. */
	static public String SOAP_URL = "soapURL";

	/** The transport. */
	static public String TRANSPORT = "transport";

	/** The binding. */
	static public String BINDING = "binding";

	/** The service. */
	static public String SERVICE = "service";

	/** The port. */
	static public String PORT = "port";

	/**
	 * @param definition
	 * @param type
	 * @param uiMap
	 * @return binding
	 * @throws InterruptedException
	 */
	private static Binding createBinding(Definition definition, PortType type, Map<String, Object> uiMap) throws InterruptedException {

		// A missing TRANSPORT entry gives null, which picks the "Http" name part and the SOAP 1.1
		// branch below.
		Transport transport = (Transport) uiMap.get(TRANSPORT);
		String abbr = (transport == Transport.JMS || transport == Transport.JMS_ENCODED) ? "Jms" : "Http";
		Binding binding = WSDLFactory.eINSTANCE.createBinding();
		// For example, port type "Order" with JMS or JMS_ENCODED gives "OrderJmsBinding", and any
		// other transport gives "OrderHttpBinding", in the port type's namespace.
		String name = type.getQName().getLocalPart() + abbr + "Binding";
		binding.setQName(new QName(type.getQName().getNamespaceURI(), name));
		binding.setPortType(type);
		
		// Only SOAP12_JAXWS gets a SOAP 1.2 binding extension; HTTP, JMS, the encoded values,
		// ASK_USER and null all take the SOAP 1.1 branch.
		if (transport == Transport.SOAP12_JAXWS) {
			SOAP12Binding soapBinding = SOAP12Factory.eINSTANCE.createSOAP12Binding();
			
			// WSDLUtils.isRPC returns a tri-state value, so it is compared by its text "YES";
			// anything else yields document style.
			if (WSDLUtils.isRPC(type).toString().equals("YES")) {
				soapBinding.setStyle("rpc");
			} else {
				soapBinding.setStyle("document");
			}
			
            if (transport == Transport.JMS || transport == Transport.JMS_ENCODED) {
                soapBinding.setTransportURI(SOAP_JMS_TRANSPORT_URI);
            } else {
            	soapBinding.setTransportURI(SOAP_HTTP_TRANSPORT_URI);
            }
			
			binding.addExtensibilityElement(soapBinding);
		} else {
			SOAPBinding soapBinding = SOAPFactory.eINSTANCE.createSOAPBinding();

			if (WSDLUtils.isRPC(type).toString().equals("YES")) {
				soapBinding.setStyle("rpc");
			} else {
				soapBinding.setStyle("document");
			}
			
            // JMS and JMS_ENCODED select the JMS transport URI; every other transport selects the
            // HTTP one.
            if (transport == Transport.JMS || transport == Transport.JMS_ENCODED) {
                soapBinding.setTransportURI(SOAP_JMS_TRANSPORT_URI);
            } else {
       			soapBinding.setTransportURI(SOAP_HTTP_TRANSPORT_URI);
            }
			
			binding.addExtensibilityElement(soapBinding);
		}
		
		
		// Operations are added only after the SOAP binding extension is attached, because
		// addOperationToBinding calls isRPCStyle on this binding to decide whether bodies get a
		// namespace.
		addOperationsToBinding(definition, type, binding, uiMap);

		return binding;
	}

	/**
	 * Generate binding soap action
	 * -Default value of namespace is "".  
	 * -soapAction in SOAP12 message is namespace + "/" + portTypeName + "/" + operationName 
	 * 
	 * @param op
	 * @return soap action
	 */
	public static String generateSoap12Action(Operation op) {
	
		// A null operation yields an empty action instead of failing on the container lookup.
		if (op == null) {
			return ""; //$NON-NLS-1$
		}
		// The operation's EMF container is cast to PortType, so the operation must belong to a
		// port type.
		PortType portType = (PortType) op.eContainer();
		String nameSpace = portType.getQName().getNamespaceURI();
		String portName = portType.getQName().getLocalPart();
		
		// A null namespace becomes empty, giving an action such as "/Order/create".
		if (nameSpace == null) {
			nameSpace = "";
		}
		
		// The separator is added only when missing: namespace "urn:x" or "urn:x/", port type
		// "Order" and operation "create" both give "urn:x/Order/create".
		if (!nameSpace.endsWith(SOAP_ACTION_SEPARATOR)) {
			nameSpace = nameSpace + SOAP_ACTION_SEPARATOR;
		}
		
		return nameSpace + portName + SOAP_ACTION_SEPARATOR + op.getName();

	}
	
	
	/**
	 * Returns true at the first SOAP 1.1 or SOAP 1.2 binding extension whose style is "rpc"; false
	 * when none matches or the binding has no such extension.
	 */
	public static boolean isRPCStyle(Binding cBinding) {
	    boolean rpcStyle = false;
		EList cEle = cBinding.getEExtensibilityElements();
		for (int i=0; i<cEle.size(); i++) {
			if (cEle.get(i) instanceof SOAPBinding) {
				// equals is called on the returned style, so each SOAP binding extension examined
				// must carry a style.
				if (((SOAPBinding)cEle.get(i)).getStyle().equals("rpc")) {
					return true;
				}				
			} else if (cEle.get(i) instanceof SOAP12Binding) {
				if (((SOAP12Binding)cEle.get(i)).getStyle().equals("rpc")) {
					return true;
				}				
			}
		}
		
		return rpcStyle;
	}
	
	/**
	 * Names of temporary DOM attributes on the operation element that carry the chosen body part
	 * name for input and output until consturctBindingForDocLit consumes them.
	 */
	public static String operation_temporary_attribute_input = "bind2SOAPBody_input"; //$NON-NLS-1$
	public static String operation_temporary_attribute_output = "bind2SOAPBody_output"; //$NON-NLS-1$
	
	/**
	 * Tag 1 reads the input marker and tag 2 the output marker; any other tag, or a missing
	 * attribute, gives null, while an empty value means an empty body was chosen.
	 */
	public static String getBodyPartName(Operation op, int tag) {
		Attr attribute = null;
		String bodyPartName = null;
		
		if (tag == 1) {
			attribute = op.getElement().getAttributeNode(operation_temporary_attribute_input);
		} else if (tag == 2) {
			attribute = op.getElement().getAttributeNode(operation_temporary_attribute_output);
		}

		if (attribute != null) {
			bodyPartName = attribute.getValue();
		}
		
		return bodyPartName;
	}
	
	/**
	 * Removes the same marker getBodyPartName reads; nothing happens for a tag other than 1 or 2
	 * or when the attribute is absent.
	 */
	public static void unsetBodyPartName(Operation op, int tag) {
		
		Attr attribute = null;
		
		if (tag == 1) {
			attribute = op.getElement().getAttributeNode(operation_temporary_attribute_input);
		} else if (tag == 2) {
			attribute = op.getElement().getAttributeNode(operation_temporary_attribute_output);
		}
		
		if (attribute != null) {
		     	
			op.getElement().removeAttributeNode(attribute);
		}	
	}
	
	
	/**
	 * Picks the message and its body part marker by whether the target element is a BindingInput
	 * or a BindingOutput, so it must be one of the two for a message to be found.
	 */
	public static void consturctBindingForDocLit(Definition definition, ExtensibleElement extensibleElement, ExtensibilityElement bodyElement, Operation op) {
		String bodyPartName = null;
		Message m = null;
		if (extensibleElement instanceof BindingInput) {
			m = op.getEInput().getEMessage();
			bodyPartName = getBodyPartName(op, 1);
			// The marker is removed right after it is read, so the temporary attribute does not
			// stay on the operation element and a later call sees no marker.
			unsetBodyPartName(op, 1);
		} else if (extensibleElement instanceof BindingOutput) {
			m = op.getEOutput().getEMessage();		
			bodyPartName = getBodyPartName(op, 2);
			unsetBodyPartName(op, 2);
		}
		
		// No marker means the first part in message order becomes the body; a marker names the
		// body part explicitly.
		if (bodyPartName == null) {
		    consturctBindingForDocLit_non_WSI_SOAP(definition, extensibleElement, bodyElement, m);		
		} else {
			consturctBindingForDocLit_WSI_SOAP(definition, extensibleElement, bodyElement, m, bodyPartName);
		
		}
	}
	
	/**
	 * Treats the part at position 0 as the SOAP body part and every later non-attachment part as a
	 * SOAP header on the same message.
	 */
	private static void consturctBindingForDocLit_non_WSI_SOAP(Definition definition, ExtensibleElement extensibleElement, ExtensibilityElement bodyElement, Message m) {
		// One list is shared by every setParts call in this method, so the body's parts are
		// whatever the list holds at the end.
		List parts = new ArrayList<Part>(1);
		EList definedParts = m.getEParts();
		
		// With referenced attachments, the body goes into the first MIME part of a
		// multipart/related element, and attachments follow as further MIME parts.
		if (SOAPAttachmentUtility.hasReferencedAttachmentPart(m)) {		
		    MIMEMultipartRelated mimeMultipartRelated = MIMEFactory.eINSTANCE.createMIMEMultipartRelated();	
		    MIMEPart bodyPart = MIMEFactory.eINSTANCE.createMIMEPart();
			bodyPart.addExtensibilityElement(bodyElement);
			mimeMultipartRelated.addMIMEPart(bodyPart);

			// Counts message parts so position 0 can be kept as the body even when that part is an
			// attachment.
			int i = 0;
			//create other mimePart for attachment
			for (Iterator iterator = definedParts.iterator(); iterator.hasNext();) {
				Part part = (Part) iterator.next();
				if (SOAPAttachmentUtility.isAttachmentPart(part)) {
					if (i != 0) {
						//parse xmime
					    Attr attribute = part.getElement().getAttributeNodeNS(BinaryConstant.xmlmime_NS, BinaryConstant.xmlmime_Local_Name);
						List contentTypes =  new ArrayList();
						if (attribute != null) {
							contentTypes = AttachmentUtility.deserialize((String) attribute.getValue(), AttachmentUtility.separator_type_coma);	
						}


						// No listed types still yields one MIME part whose content refers to the
						// part by name, with no type set.
						if (contentTypes.size() == 0) {
							MIMEPart attachmentPart = MIMEFactory.eINSTANCE.createMIMEPart();
							MIMEContent mimeContent = MIMEFactory.eINSTANCE.createMIMEContent();
							attachmentPart.addExtensibilityElement(mimeContent);
							mimeContent.setPart(part.getName());
							mimeMultipartRelated.addMIMEPart(attachmentPart);
						}

						// One MIME part per listed type: "image/png,image/jpeg" gives two MIME
						// parts, both naming the same message part, typed image/png and
						// image/jpeg; an empty entry leaves the type unset.
						for (int index=0; index<contentTypes.size(); index++) {
							MIMEPart attachmentPart = MIMEFactory.eINSTANCE.createMIMEPart();
							MIMEContent mimeContent = MIMEFactory.eINSTANCE.createMIMEContent();
							attachmentPart.addExtensibilityElement(mimeContent);
							mimeContent.setPart(part.getName());	
							if (!((String) contentTypes.get(index)).equals("")) {
								mimeContent.setType((String) contentTypes.get(index));	
							}
							mimeMultipartRelated.addMIMEPart(attachmentPart);
						}
					} else {
						// An attachment part at position 0 is still used as the body part.
						parts.add(part);
						if (bodyElement instanceof SOAP12Body) {
							((SOAP12Body) bodyElement).setParts(parts);
						} else if (bodyElement instanceof SOAPBody) {
							((SOAPBody) bodyElement).setParts(parts);
				    	}
					}
				} else {					
					// The list is empty only before position 0 has been handled, so this branch
					// takes the first part; later non-attachment parts become headers.
					if (parts.size() == 0) {
				        parts.add(part);
						if (bodyElement instanceof SOAP12Body) {
							((SOAP12Body) bodyElement).setParts(parts);
						} else if (bodyElement instanceof SOAPBody) {
							((SOAPBody) bodyElement).setParts(parts);
				    	}
					} else {
					    if (bodyElement instanceof SOAP12Body) {
					    	SOAP12Header header = SOAP12Factory.eINSTANCE.createSOAP12Header();
					    	header.setMessage(m.getQName());
					    	header.setEPart(part);
					    	// Headers go into the same MIME part as the body, not onto the binding
					    	// input or output directly.
					    	bodyPart.addExtensibilityElement(header);
					    } else if (bodyElement instanceof SOAPBody) {
					    	SOAPHeader header = SOAPFactory.eINSTANCE.createSOAPHeader();
					    	header.setMessage(m.getQName());
					    	header.setEPart(part);
					    	bodyPart.addExtensibilityElement(header);
				    	}	
					}
				}
				i++;
			}	
			// The multipart element is attached to the input or output and the mime prefix is
			// registered so it serializes with a declared namespace.
			extensibleElement.addExtensibilityElement(mimeMultipartRelated);
			addMIME_NameSpace(definition);
		} else {
			// Without attachments, the body element is attached to the input or output when
			// position 0 is reached, so a message with no parts attaches nothing.
			int i = 0;
			for (Iterator iterator = definedParts.iterator(); iterator.hasNext();) {
				Part part = (Part) iterator.next();
				if (i == 0) {
					parts.add(part);
					if (bodyElement instanceof SOAP12Body) {
						((SOAP12Body) bodyElement).setParts(parts);
						extensibleElement.addExtensibilityElement(bodyElement);
					} else if (bodyElement instanceof SOAPBody) {
						((SOAPBody) bodyElement).setParts(parts);
						extensibleElement.addExtensibilityElement(bodyElement);
					}
				} else {
					if (bodyElement instanceof SOAP12Body) {
						SOAP12Header header = SOAP12Factory.eINSTANCE.createSOAP12Header();
						header.setMessage(m.getQName());
						header.setEPart(part);
						// Later parts become headers placed directly on the input or output after
						// the body element.
						extensibleElement.addExtensibilityElement(header);
				    } else if (bodyElement instanceof SOAPBody) {
				    	SOAPHeader header = SOAPFactory.eINSTANCE.createSOAPHeader();
				    	header.setMessage(m.getQName());
				    	header.setEPart(part);
				    	extensibleElement.addExtensibilityElement(header);
			    	}	
				}
				i++;
			}	
		} 
	}

	/**
	 * Uses the body part name chosen earlier: a matching part becomes the body, attachment parts
	 * become MIME parts and all other parts become headers.
	 */
	private static void consturctBindingForDocLit_WSI_SOAP(Definition definition, ExtensibleElement extensibleElement, ExtensibilityElement bodyElement, Message m, String bodyPartName) {
		List parts = new ArrayList<Part>(1);
		EList definedParts = m.getEParts();
		Iterator it = definedParts.iterator();
		
		if (SOAPAttachmentUtility.hasReferencedAttachmentPart(m)) {		
		    MIMEMultipartRelated mimeMultipartRelated = MIMEFactory.eINSTANCE.createMIMEMultipartRelated();	
		    MIMEPart bodyPart = MIMEFactory.eINSTANCE.createMIMEPart();
			bodyPart.addExtensibilityElement(bodyElement);
			mimeMultipartRelated.addMIMEPart(bodyPart);

			while (it.hasNext()) {
			    Part part = (Part) it.next();
			    
			    //Empty body
			    if (bodyPartName.equals("")) {
			        Part bodypart = WSDLFactory.eINSTANCE.createPart();
			        bodypart.setName("");
			        parts.add(bodypart);
					if (bodyElement instanceof SOAP12Body) {
						((SOAP12Body) bodyElement).setParts(parts);
					} else if (bodyElement instanceof SOAPBody) {
						((SOAPBody) bodyElement).setParts(parts);
			    	}	
			    }
			    
			    // The body match is tested before the attachment test, so the chosen part becomes
			    // the body even if it is also an attachment part.
			    if (SOAPAttachmentUtility.isSOAPBodyPart(part, bodyPartName)) {
			    	parts.add(part);
					if (bodyElement instanceof SOAP12Body) {
						((SOAP12Body) bodyElement).setParts(parts);
					} else if (bodyElement instanceof SOAPBody) {
						((SOAPBody) bodyElement).setParts(parts);
			    	}		    	
			    } else if (SOAPAttachmentUtility.isAttachmentPart(part)) {
			        //parse xmime
				    Attr attribute = part.getElement().getAttributeNodeNS(BinaryConstant.xmlmime_NS, BinaryConstant.xmlmime_Local_Name);
					List contentTypes =  new ArrayList();
					if (attribute != null) {
						contentTypes = AttachmentUtility.deserialize((String) attribute.getValue(), AttachmentUtility.separator_type_coma);	
					}

					//If contentTypeList is empty.
					if (contentTypes.size() == 0) {
						MIMEPart attachmentPart = MIMEFactory.eINSTANCE.createMIMEPart();
						MIMEContent mimeContent = MIMEFactory.eINSTANCE.createMIMEContent();
						attachmentPart.addExtensibilityElement(mimeContent);
						mimeContent.setPart(part.getName());
						mimeMultipartRelated.addMIMEPart(attachmentPart);
					}

					
					for (int i=0; i<contentTypes.size(); i++) {
						MIMEPart attachmentPart = MIMEFactory.eINSTANCE.createMIMEPart();
						MIMEContent mimeContent = MIMEFactory.eINSTANCE.createMIMEContent();
						attachmentPart.addExtensibilityElement(mimeContent);
						mimeContent.setPart(part.getName());	
						if (!((String) contentTypes.get(i)).equals("")) {
							mimeContent.setType((String) contentTypes.get(i));	
						}
						mimeMultipartRelated.addMIMEPart(attachmentPart);
					}
			        
			    } else {			    	
				    if (bodyElement instanceof SOAP12Body) {
				    	SOAP12Header header = SOAP12Factory.eINSTANCE.createSOAP12Header();
				    	header.setMessage(m.getQName());
				    	header.setEPart(part);
				    	// Headers share the body's MIME part, matching the non-WS-I path.
				    	bodyPart.addExtensibilityElement(header);
				    } else if (bodyElement instanceof SOAPBody) {
				    	SOAPHeader header = SOAPFactory.eINSTANCE.createSOAPHeader();
				    	header.setMessage(m.getQName());
				    	header.setEPart(part);
				    	bodyPart.addExtensibilityElement(header);
			    	}		    	
			    }
			}
			extensibleElement.addExtensibilityElement(mimeMultipartRelated);
			addMIME_NameSpace(definition);
		} else {
			// Without attachments, the body element is attached only when a part matches the
			// chosen name; headers are attached for all other parts in message order.
			while (it.hasNext()) {
				Part part = (Part) it.next();
				if (SOAPAttachmentUtility.isSOAPBodyPart(part, bodyPartName)) {
			    	parts.add(part);
					if (bodyElement instanceof SOAP12Body) {
						((SOAP12Body) bodyElement).setParts(parts);
					} else if (bodyElement instanceof SOAPBody) {
						((SOAPBody) bodyElement).setParts(parts);
			    	}		
					// Attached inside the loop, at the point where the matching part is found, so
					// headers for earlier parts come before the body.
					extensibleElement.addExtensibilityElement(bodyElement);
			    } else {
				    if (bodyElement instanceof SOAP12Body) {
				    	SOAP12Header header = SOAP12Factory.eINSTANCE.createSOAP12Header();
				    	header.setMessage(m.getQName());
				    	header.setEPart(part);
				    	extensibleElement.addExtensibilityElement(header);
				    } else if (bodyElement instanceof SOAPBody) {
				    	SOAPHeader header = SOAPFactory.eINSTANCE.createSOAPHeader();
				    	header.setMessage(m.getQName());
				    	header.setEPart(part);
				    	extensibleElement.addExtensibilityElement(header);
			    	}			    
			    }
			}	
		} 		
	}
	
	
	/**
	 * Used when an operation does not take the document-literal marker path: without referenced
	 * attachments the body is attached unchanged and its parts are left as they were.
	 */
	public static void constructBinding(Definition definition, ExtensibleElement extensibleElement, ExtensibilityElement bodyElement, Message m) {
		if (!SOAPAttachmentUtility.hasReferencedAttachmentPart(m)) {
			extensibleElement.addExtensibilityElement(bodyElement);
			return;
		}
		
	    MIMEMultipartRelated mimeMultipartRelated = MIMEFactory.eINSTANCE.createMIMEMultipartRelated();	
	    MIMEPart bodyPart = MIMEFactory.eINSTANCE.createMIMEPart();
		bodyPart.addExtensibilityElement(bodyElement);
		mimeMultipartRelated.addMIMEPart(bodyPart);

		// Collects every non-attachment part, in message order, as the body's parts.
		List partList = new ArrayList<Part>();
		Iterator it = m.getEParts().iterator();
		while (it.hasNext()) {
		    Part part = (Part) it.next();
		    
		    if (SOAPAttachmentUtility.isAttachmentPart(part)) {
			    Attr attribute = part.getElement().getAttributeNodeNS(BinaryConstant.xmlmime_NS, BinaryConstant.xmlmime_Local_Name);
				List contentTypes =  new ArrayList();
				if (attribute != null) {
					contentTypes = AttachmentUtility.deserialize((String) attribute.getValue(), AttachmentUtility.separator_type_coma);	
				}

				// As in the doc-literal paths, an attachment with no listed content types yields
				// one untyped MIME part naming it.
				if (contentTypes.size() == 0) {
					MIMEPart attachmentPart = MIMEFactory.eINSTANCE.createMIMEPart();
					MIMEContent mimeContent = MIMEFactory.eINSTANCE.createMIMEContent();
					attachmentPart.addExtensibilityElement(mimeContent);
					mimeContent.setPart(part.getName());
					mimeMultipartRelated.addMIMEPart(attachmentPart);
				}

				for (int i=0; i<contentTypes.size(); i++) {
					MIMEPart attachmentPart = MIMEFactory.eINSTANCE.createMIMEPart();
					MIMEContent mimeContent = MIMEFactory.eINSTANCE.createMIMEContent();
					attachmentPart.addExtensibilityElement(mimeContent);
					mimeContent.setPart(part.getName());	
					if (!((String) contentTypes.get(i)).equals("")) {
						mimeContent.setType((String) contentTypes.get(i));	
					}
					mimeMultipartRelated.addMIMEPart(attachmentPart);
				}
		    } else {
		    	partList.add(part);
		    }
		}
		
		// The body lists all non-attachment parts, while each attachment part is carried only by
		// its own MIME parts.
		if (bodyElement instanceof SOAP12Body) {
			((SOAP12Body) bodyElement).setParts(partList);
		} else if (bodyElement instanceof SOAPBody) {
			((SOAPBody) bodyElement).setParts(partList);
    	}	
		
		extensibleElement.addExtensibilityElement(mimeMultipartRelated);
		// The mime prefix is registered only when a multipart element was actually built.
		addMIME_NameSpace(definition);
	}

	private static void addMIME_NameSpace(Definition definition) {
		// Registers the prefix used by MIME binding elements; each multipart construction calls it
		// again with the same prefix and URI.
		definition.addNamespace("mime", "http://schemas.xmlsoap.org/wsdl/mime/");
	}
	
	
	/**
	 * @param definition
	 * @param type
	 * @param binding
	 * @param uiMap
	 */
	public static void addOperationsToBinding(Definition definition, PortType type, Binding binding, Map<String, Object> uiMap) {
		// Adds one binding operation per port type operation, in the port type's order.
		for (Iterator operations = type.getOperations().iterator(); operations.hasNext();) {
			Operation op = (Operation) operations.next();
			addOperationToBinding(definition, op, type, binding, uiMap);
		}	
	}	

	/**
	 * @param definition
	 * @param operation
	 * @param type
	 * @param binding
	 * @param uiMap
	 */
	public static void addOperationToBinding(Definition definition, Operation operation, PortType type, Binding binding, Map<String, Object> uiMap) {
		// Missing TRANSPORT or SOAP_ACTION entries arrive as null; a null action is replaced by an
		// empty one below.
		addOperationToBinding(definition, operation, type, binding, (Transport) uiMap.get(TRANSPORT), (String) uiMap.get(SOAP_ACTION));
	}

	/**
	 * @param definition
	 * @param operation
	 * @param type
	 * @param binding
	 * @param transport
	 * @param soapAction
	 */
	public static void addOperationToBinding(Definition definition, Operation operation, PortType type, Binding binding, Transport transport, String soapAction) {
		if (soapAction == null) {
			soapAction = "";
		}
		
		BindingOperation bindingOperation = WSDLFactory.eINSTANCE.createBindingOperation();
		bindingOperation.setName(operation.getName());
		
		// SOAP 1.2 generates the action from the operation itself, so the caller's soapAction is
		// not used in this branch.
		if (transport == Transport.SOAP12_JAXWS) {
			SOAP12Operation soap12Operation = SOAP12Factory.eINSTANCE.createSOAP12Operation();
			if (transport != Transport.JMS && transport != Transport.JMS_ENCODED) {
				soap12Operation.setSoapActionURI(generateSoap12Action(operation));
			}
			
			bindingOperation.addExtensibilityElement(soap12Operation);
		} else {
			SOAPOperation soapOperation = SOAPFactory.eINSTANCE.createSOAPOperation();
			// For SOAP 1.1 forms, JMS and JMS_ENCODED leave the action unset, and the other
			// transports give every operation the same caller-supplied action.
			if (transport != Transport.JMS && transport != Transport.JMS_ENCODED) {
				soapOperation.setSoapActionURI(soapAction);
			}
			bindingOperation.addExtensibilityElement(soapOperation);
		}

		// True only when WSDLUtils reports document style and reports the operation as not doc-lit
		// wrapped; then the body part marker path is used for SOAP 1.1 and 1.2 JAX-WS transports.
		boolean isDocLitWrapped = (WSDLUtils.isDoc(operation) == WSDLUtils.YES) 
			&& (WSDLUtils.isDocLitWrapped(operation) == WSDLUtils.NO) ? true : false;
		
		// Operations without an input, or below without an output, get no binding input or output.
		if (operation.getInput() != null) {
			BindingInput input = WSDLFactory.eINSTANCE.createBindingInput();
			input.setName(operation.getInput().getName());
			
			if (transport == Transport.SOAP12_JAXWS) {
				SOAP12Body soapBody = SOAP12Factory.eINSTANCE.createSOAP12Body();
				// Both uses are literal; rpc-style bindings also put the operation's target
				// namespace on the body.
				if (BindingUtil.isRPCStyle(binding)) {
					soapBody.setUse("literal");
					soapBody.setNamespaceURI(WSDLUtils.getTargetNamespace(operation));
				} else {
					soapBody.setUse("literal");
				}
				
				if (isDocLitWrapped) {
					consturctBindingForDocLit(definition, input, soapBody, operation);
				} else {
				    constructBinding(definition, input, soapBody, operation.getEInput().getEMessage());
				}
				
				bindingOperation.setBindingInput(input);
			} else if (transport == Transport.SOAP11_JAXWS) {
				SOAPBody soapBody = SOAPFactory.eINSTANCE.createSOAPBody();
				if (BindingUtil.isRPCStyle(binding)) {
					soapBody.setUse("literal");
					soapBody.setNamespaceURI(WSDLUtils.getTargetNamespace(operation));
				} else {
					soapBody.setUse("literal");
				}
				
				if (isDocLitWrapped) {
					consturctBindingForDocLit(definition, input, soapBody, operation);
				} else {
				    constructBinding(definition, input, soapBody, operation.getEInput().getEMessage());				
				}

				bindingOperation.setBindingInput(input);				
			} else if (transport == Transport.HTTP_ENCODED || transport == Transport.JMS_ENCODED) {
				SOAPBody soapBody = SOAPFactory.eINSTANCE.createSOAPBody();
				soapBody.setUse("encoded");
				BasicEList encodingStyle = new BasicEList();
				encodingStyle.add(ENCODING_STYLE);
				soapBody.setEncodingStyles(encodingStyle);
				soapBody.setNamespaceURI(type.getQName().getNamespaceURI());
				input.addExtensibilityElement(soapBody);
				bindingOperation.setBindingInput(input);
			} else {
				SOAPBody soapBody = SOAPFactory.eINSTANCE.createSOAPBody();
				if (BindingUtil.isRPCStyle(binding)) {
					soapBody.setUse("literal");
					soapBody.setNamespaceURI(WSDLUtils.getTargetNamespace(operation));
				} else {
					soapBody.setUse("literal");
				}
				
				input.addExtensibilityElement(soapBody);
				bindingOperation.setBindingInput(input);
			}
		}
		// Output handling follows the same four transport branches as input, using the output
		// message.
		if (operation.getOutput() != null) {
			BindingOutput output = WSDLFactory.eINSTANCE.createBindingOutput();
			output.setName(operation.getOutput().getName());

			if (transport == Transport.SOAP12_JAXWS) {
				SOAP12Body soapBody = SOAP12Factory.eINSTANCE.createSOAP12Body();
				if (BindingUtil.isRPCStyle(binding)) {
					soapBody.setUse("literal");
					soapBody.setNamespaceURI(WSDLUtils.getTargetNamespace(operation));
				} else {
					soapBody.setUse("literal");
				}
				
				if (isDocLitWrapped) {
					consturctBindingForDocLit(definition, output, soapBody, operation);
				} else {
				    constructBinding(definition, output, soapBody, operation.getEOutput().getEMessage());
				}
				
				bindingOperation.setBindingOutput(output);
			} else if (transport == Transport.SOAP11_JAXWS) {
				SOAPBody soapBody = SOAPFactory.eINSTANCE.createSOAPBody();
				if (BindingUtil.isRPCStyle(binding)) {
					soapBody.setUse("literal");
					soapBody.setNamespaceURI(WSDLUtils.getTargetNamespace(operation));
				} else {
					soapBody.setUse("literal");
				}
				
				if (isDocLitWrapped) {
					consturctBindingForDocLit(definition, output, soapBody, operation);
				} else {
				    constructBinding(definition, output, soapBody, operation.getEOutput().getEMessage());
				}

				bindingOperation.setBindingOutput(output);
			} else if (transport == Transport.HTTP_ENCODED || transport == Transport.JMS_ENCODED) {
				SOAPBody soapBody = SOAPFactory.eINSTANCE.createSOAPBody();
				soapBody.setUse("encoded");
				BasicEList encodingStyle = new BasicEList();
				encodingStyle.add(ENCODING_STYLE);
				soapBody.setEncodingStyles(encodingStyle);
				soapBody.setNamespaceURI(type.getQName().getNamespaceURI());
				output.addExtensibilityElement(soapBody);
				bindingOperation.setBindingOutput(output);
			} else {
				SOAPBody soapBody = SOAPFactory.eINSTANCE.createSOAPBody();
				if (BindingUtil.isRPCStyle(binding)) {
					soapBody.setUse("literal");
					soapBody.setNamespaceURI(WSDLUtils.getTargetNamespace(operation));
				} else {
					soapBody.setUse("literal");
				}
				
				output.addExtensibilityElement(soapBody);
				bindingOperation.setBindingOutput(output);
			}
		}

		// Each port type fault gets a binding fault and a SOAP fault of the same name; only the
		// encoded transports use encoded faults with the encoding style and port type namespace.
		Iterator faultsIterator = operation.getEFaults().iterator();
		while (faultsIterator.hasNext()) {
			Fault fault = (Fault) faultsIterator.next();
			BindingFault bindingFault = WSDLFactory.eINSTANCE.createBindingFault();
			bindingFault.setName(fault.getName());
			
			if (transport == Transport.SOAP12_JAXWS) {
				SOAP12Fault faultEx = SOAP12Factory.eINSTANCE.createSOAP12Fault();
				faultEx.setName(fault.getName());
				faultEx.setUse("literal");
				bindingFault.addExtensibilityElement(faultEx);
				bindingOperation.addBindingFault(bindingFault);
			} else if (transport == Transport.SOAP11_JAXWS) {
				SOAPFault faultEx = SOAPFactory.eINSTANCE.createSOAPFault();
				faultEx.setName(fault.getName());
				faultEx.setUse("literal");
				bindingFault.addExtensibilityElement(faultEx);
				bindingOperation.addBindingFault(bindingFault);			
			} else if (transport == Transport.HTTP_ENCODED || transport == Transport.JMS_ENCODED) {
				SOAPFault faultEx = SOAPFactory.eINSTANCE.createSOAPFault();
				faultEx.setName(fault.getName());
				faultEx.setUse("encoded");
				BasicEList encodingStyle = new BasicEList();
				encodingStyle.add(ENCODING_STYLE);
				faultEx.setEncodingStyles(encodingStyle);
				faultEx.setNamespaceURI(type.getQName().getNamespaceURI());
				bindingFault.addExtensibilityElement(faultEx);
				bindingOperation.addBindingFault(bindingFault);
			} else {
				SOAPFault faultEx = SOAPFactory.eINSTANCE.createSOAPFault();
				faultEx.setName(fault.getName());
				faultEx.setUse("literal");
				bindingFault.addExtensibilityElement(faultEx);
				bindingOperation.addBindingFault(bindingFault);			
			}
		}
		// The binding operation is added to the binding only after its input, output and faults
		// are complete.
		binding.addBindingOperation(bindingOperation);

	
	}

	/**
	 * @param type
	 * @param binding
	 * @param uiMap
	 * @return service
	 */
	public static Service createService(PortType type, Binding binding, Map<String, Object> uiMap) {
		
		// For port type "Order" over HTTP the service is "OrderHttpService" with port
		// "OrderHttpPort"; JMS transports use "Jms" instead.
		String name = type.getQName().getLocalPart();
		Transport transport = (Transport) uiMap.get(TRANSPORT);
		String abbr = transport == Transport.JMS || transport == Transport.JMS_ENCODED ? "Jms" : "Http";
		Service service = WSDLFactory.eINSTANCE.createService();
		QName qName = new QName(type.getQName().getNamespaceURI(), name + abbr + "Service");
		service.setQName(qName);
		Port port = WSDLFactory.eINSTANCE.createPort();
		port.setName(name + abbr + "Port");
		port.setBinding(binding);

		String soapURL = (String) uiMap.get(SOAP_URL);
		// A missing or empty SOAP_URL falls back to a fixed local default location for every
		// transport.
		if (soapURL == null || soapURL.length() == 0) {
			soapURL = "http://localhost:7080/example.com";
		} else {
			// For JMS transports a supplied URL is replaced by a JMS URI built from the port type
			// name: "Order" gives destination jms/Order, connection factory jms/OrderQCF and
			// targetService set to the encoded port name "OrderJmsPort".
			if (transport == Transport.JMS || transport == Transport.JMS_ENCODED) {
				String ep = null;
				try {
					// UTF-8 is a charset every Java platform must support, so the encoding
					// exception is not expected here.
					ep = URLEncoder.encode(port.getName(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
				}
				soapURL = "jms:/queue?destination=jms/" + name + "&connectionFactory=jms/" + name + "QCF&targetService=" + ep;
			}
		}
		
		// The address element matches the binding: SOAP 1.2 for SOAP12_JAXWS, SOAP 1.1 for all
		// other transports.
		if (transport == Transport.SOAP12_JAXWS) {
			SOAP12Address soapAddress = SOAP12Factory.eINSTANCE.createSOAP12Address();
			soapAddress.setLocationURI(soapURL);
			port.addExtensibilityElement(soapAddress);
		} else {
			SOAPAddress soapAddress = SOAPFactory.eINSTANCE.createSOAPAddress();
			soapAddress.setLocationURI(soapURL);
			port.addExtensibilityElement(soapAddress);
		}
		

		service.addPort(port);
		// PORT and SERVICE are written back into the map so the caller can reach the created
		// objects.
		uiMap.put(PORT, port);
		uiMap.put(SERVICE, service);
		return service;
	}

	/**
	 * @param definition
	 * @param type
	 * @param uiMap
	 * @return binding
	 * @throws InterruptedException
	 */
	public static Binding generateBinding(Definition definition, PortType type, Map<String, Object> uiMap) throws InterruptedException {
		Binding binding = null;
		try {
			
			// Only the prefix for the SOAP version in use is registered, matching the extension
			// elements createBinding will add.
			if (((Transport) uiMap.get(TRANSPORT)) == Transport.SOAP12_JAXWS) {
				definition.addNamespace("soap12", "http://schemas.xmlsoap.org/wsdl/soap12/");
			} else {
				definition.addNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/");
			}
			definition.addNamespace("soapenc", "http://schemas.xmlsoap.org/soap/encoding/");
			definition.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
			binding = createBinding(definition, type, uiMap);
			// Marks the binding as defined before it is added to the definition.
			binding.setUndefined(false);
			definition.addBinding(binding);
			// BINDING is stored in the map before createService runs, which adds PORT and SERVICE
			// next.
			uiMap.put(BINDING, binding);
			definition.addService(createService(type, binding, uiMap));
		} catch (InterruptedException ex) {
			throw ex;
		} catch (Exception e) {
			throw new InterruptedException(e.getMessage());
		}
		
		return binding;
	}

	/**
	 * Remove a binding from definition
	 * @param definition
	 * @param bindingName
	 */
	public static void removeBinding(Definition definition, String bindingName) {
		// Bindings are matched by local name only, and the first match wins.
		Binding oldBinding = null;
		Vector bindings = WSDLBindingsHelper.getInstance().getAllAvailableBindings(definition);
		for (Iterator iBindings = bindings.iterator(); iBindings.hasNext();) {
			Binding cBinding = (Binding) iBindings.next();
			if (bindingName.equals(cBinding.getQName().getLocalPart())) {
				oldBinding = cBinding;
				break;
			}
		}
		
		// The service lookup runs before the null check; getServicesReferencingBinding returns an
		// empty list for a null binding.
		List services = getServicesReferencingBinding(WSDLServiceHelper.getInstance().getAllServicesInDefinition(definition), oldBinding);
		
		if (oldBinding == null) {
			return;
		}
		

		// Every service with at least one port on this binding is removed as a whole, including
		// any other ports it has.
		definition.removeBinding(oldBinding.getQName());
		for (Iterator iServices = services.iterator(); iServices.hasNext();) {
			javax.wsdl.Service s = (javax.wsdl.Service) iServices.next();
			definition.removeService(s.getQName());
		}
		
		
	}

	/**
	 * Get a list of all services referencing the binding
	 * 
	 * @param allServices
	 * @param binding
	 * @return List
	 */
	public static List<javax.wsdl.Service> getServicesReferencingBinding(List<javax.wsdl.Service> allServices, Binding binding) {

		// A null binding gives an empty list rather than a scan.
		List ret = new ArrayList<javax.wsdl.Service>();
		
		if (binding==null) {
			return ret;
		}
		// Get a list of all services referencing the binding
		for (Iterator iServices = allServices.iterator(); iServices.hasNext();) {
			javax.wsdl.Service service = (javax.wsdl.Service) iServices.next();
			Iterator iPorts = service.getPorts().values().iterator();
			while (iPorts.hasNext()) {
				javax.wsdl.Port port = (javax.wsdl.Port) iPorts.next();
				// The break adds each service at most once, however many of its ports use the
				// binding.
				if (binding.equals(port.getBinding())) {
					// Matching services are cast to the EMF Service type, so the input list must
					// hold that implementation.
					ret.add((Service) service);
					break;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Get version of SOAP
	 * @param b
	 * @return
	 */
	public static Transport getSOAPVersion(Binding b) {
		// Only the first extensibility element is inspected: a SOAP 1.1 binding gives
		// SOAP11_JAXWS, any other element gives SOAP12_JAXWS, and a binding with no elements gives
		// SOAP11_JAXWS.
		Iterator iList = b.getExtensibilityElements().iterator();
		
		if (iList.hasNext()) {
			if (iList.next() instanceof SOAPBinding) {
				return Transport.SOAP11_JAXWS;
			}
			else
			{
				return Transport.SOAP12_JAXWS;
			}
		}
		return Transport.SOAP11_JAXWS;
	}
}
