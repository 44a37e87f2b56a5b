/*
 * Builds, parses and prints a text identifier for a WSDL port type, binding, service or port, held
 * as a QName plus a Form. The factory methods fill the QName directly, while newURI parses a
 * string shaped namespace#segment(localPart), the same shape toString writes. A port is one QName
 * whose local part joins the service and port names with a slash, which getServiceName and
 * getPortName split again. Parsing never throws on malformed text and can leave form or qName
 * null; isValid reports whether both are set.
 */
package com.ibm.etools.sca.internal.ws.core.model.impl;

import javax.xml.namespace.QName;

/** 
 * SCA WSDL Component URI
 * to represent a WSDL element that is not in an SCA project, treat it as a component of first level WSDL element below Definition/Root element.
 * URI of a component is a combination of:
 *      - WSDL file location
 *      - The first level WSDL element
 *      - and optionally its children going down the WSDL element hierarchy
 * 
 * a WSDL First Level Element is Port Type, Binding, or Service.
 * 
 */
public final class SCAWSDLComponentURI 
{

	/**
	 * Each constant carries the segment written between the pound sign and the opening
	 * parenthesis; parse tries them in declaration order.
	 */
	public enum Form
	{ 
        /**
         * Listed before PORT so that, for urn:a#wsdl.porttype(X), parse matches wsdl.porttype
         * first; testing its prefix wsdl.port first would set PORT and find 't', not '(', after
         * it.
         */
        PORT_TYPE(PORT_TYPE_SEGMENT),
        BINDING(BINDING_SEGMENT),
        SERVICE(SERVICE_SEGMENT),
        PORT(PORT_SEGMENT);
        
        private final String type;
        Form(String str) { type = str; }    		    
		public String getType() { return type; }
		    
	}
	
    private final static char CLOSE_PARANTHESIS = ')';
    
    private final static String PORT_TYPE_SEGMENT = "wsdl.porttype";
 
    private final static String PORT_SEGMENT = "wsdl.port";
      
    private final static String BINDING_SEGMENT = "wsdl.binding";
 
    private final static String SERVICE_SEGMENT = "wsdl.service";

    private final static char POUND = '#';

    private final static char SLASH = '/';
 
    private final static char OPEN_PARANTHESIS = '(';	
	
	/**
	 * Local part is service/port for PORT and the element's own name otherwise; when parsed, the
	 * namespace is the text before the last pound sign.
	 */
	private QName qName;
	
	private Form form;
    
	public final static SCAWSDLComponentURI newInterfaceURI(QName qname)
	{
		return new SCAWSDLComponentURI(qname, Form.PORT_TYPE);
	}
	
	public final static SCAWSDLComponentURI newBindingURI(QName qname)
	{
		return new SCAWSDLComponentURI(qname, Form.BINDING); 
	}
	
	public final static SCAWSDLComponentURI newServiceURI(QName qname)
	{
		return new SCAWSDLComponentURI(qname, Form.SERVICE); 
	}
  
	
	public final static SCAWSDLComponentURI newPortURI(QName qname, String serviceName)
	{
		return new SCAWSDLComponentURI(qname, serviceName); 
	}
	
		
	
	/**
	 * Only null is rejected here; a malformed string still yields an instance whose fields may be
	 * null.
	 */
	public final static SCAWSDLComponentURI newURI(String uriString)
	{
		if (null == uriString ) throw new IllegalArgumentException();
		return new SCAWSDLComponentURI(uriString);
	}
		
	//private construction
	
	private SCAWSDLComponentURI(String uriString)
	{		
		parse(uriString);
	}
	
	private SCAWSDLComponentURI(QName qname, Form qForm)
	{
		if (null == qname) throw new IllegalArgumentException(WSDLArtifactMessages.ERR_NULL_QNAME);
		if (null == qForm) throw new IllegalArgumentException(WSDLArtifactMessages.ERR_NULL_FORM);
		// At most one slash is allowed in a port's local part.
		if (qForm == Form.PORT) {
			if (!isValidPortLocalPart(qname))
			throw new IllegalArgumentException(WSDLArtifactMessages.ERR_INVALID_PORT); 
		}
		this.qName = qname;
		this.form = qForm;
	}

	private SCAWSDLComponentURI( QName portTypeQName, String serviceName)
	{
	  this(buildServicePortQName(portTypeQName,serviceName), Form.PORT);
	}

	/**
	 * Returns a new QName with the same namespace and local part, so any prefix is not carried
	 * over.
	 */
	public QName getQName() { 
		return qName == null ? null : new QName(qName.getNamespaceURI(), qName.getLocalPart()); 
	}

	public Form getForm() {
		return form; 
	}
	
	/**
	 * For the local part S/P this yields P.
	 */
	public String getPortName()
	{
		if (form != Form.PORT) return null;
		String qname = qName.getLocalPart();
		String portName = null;
		if (qname != null) {
			portName = qname.substring(qname.indexOf(SLASH)+1);
		}	
		return portName;
	}

	/**
	 * For the local part S/P this yields S.
	 */
	public String getServiceName()
	{	
		if (form != Form.PORT) return null;
		String qname = qName.getLocalPart();
		String serviceName = null;
		if (qname != null) {
			serviceName = qname.substring(0, qname.indexOf(SLASH));
		}	
		return serviceName;
	}

	public boolean isValid() {
		 boolean bValid = (form != null) && (qName != null);
		 if (form == Form.PORT) {
			 bValid &= isValidPortLocalPart(qName);
		 }
		 return bValid;
	}
	
	/**
	 * For namespace urn:a, form PORT and local part S/P this writes urn:a#wsdl.port(S/P).
	 */
	@Override
	public String toString() 
	{
		StringBuffer buff = new StringBuffer();
		buff.append(qName.getNamespaceURI());
		// TODO should escape up the "#"
		buff.append(POUND);
		buff.append(form.getType());
		buff.append(OPEN_PARANTHESIS);
		// TODO should escape up the paranthesis
		buff.append(qName.getLocalPart());
		buff.append(CLOSE_PARANTHESIS);
		
		String uri = buff.toString();
		return uri;
	}
	
	
	/**
	 * Traced for urn:a#wsdl.binding(B): the pound sign is at 5, wsdl.binding is found at 6, start
	 * is 6 + 12 = 18 where '(' sits, and the last character is ')', giving QName urn:a and B with
	 * form BINDING.
	 */
	private void parse(String uri) {
		
		if (null == uri) return;

		final int endingIndex = uri.lastIndexOf(POUND);
		if (endingIndex > -1) {
			final String wsdlLocation = uri.substring(0, endingIndex);
			for (Form qform:Form.values()) {
				final String categoryType = qform.getType();
				final int categoryIndex = uri.lastIndexOf(categoryType);
				// The segment must lie after the pound sign; the first form that qualifies is kept
				// even if the parentheses check then fails, leaving qName null.
				if (categoryIndex > endingIndex) 
				{
					this.form = qform;
					int start = categoryIndex + categoryType.length();
					int end = uri.length()-1;
					if (OPEN_PARANTHESIS == uri.charAt(start) &&
							CLOSE_PARANTHESIS == uri.charAt(end)) 
					{
					    String localPart = uri.substring(start+1, end);
					    this.qName = new QName(wsdlLocation, localPart);			    
					}
					
					break;// break out of Form loop
				}
			}
		}
	}
	
	/**
	 * Keeps the port's namespace and prefixes its local part with the service name and a slash, so
	 * port P in service S becomes S/P.
	 */
	private static QName buildServicePortQName(QName portQName, String serviceName) {
		StringBuffer buff = new StringBuffer();
		buff.append(serviceName);
		buff.append(SLASH);
		String localName = portQName.getLocalPart();
		buff.append(localName);
		localName = buff.toString();
		return new QName(portQName.getNamespaceURI(), localName);
	}
	
	/**
	 * indexOf equals lastIndexOf only for no slash (both -1) or exactly one; a null local part is
	 * invalid.
	 */
	private static boolean isValidPortLocalPart(QName portQName) {
		String portLocalPart = portQName.getLocalPart();
		boolean bValid = false;
		if (null != portLocalPart) {
			bValid = (portLocalPart.indexOf(SLASH) == portLocalPart.lastIndexOf(SLASH));
		}		
		return bValid;
	}
}
