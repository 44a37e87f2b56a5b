package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.xml.utils.QName;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Factory for SAX handlers that read namespace information from XSD and WSDL files.
 */
public class SAXParseUtilAndHandlers {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2014 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static SAXParseUtilAndHandlers fInstance;

	private SAXParseUtilAndHandlers() {
	}
	
	/**
	 * Returns the only instance of this Utilities and Handlers class
	 */
	public static SAXParseUtilAndHandlers getInstance() {
		// The check is unsynchronized; since the class holds no state, an extra instance from a
		// race does no harm.
		if (fInstance == null) {
			fInstance = new SAXParseUtilAndHandlers();
		}
		return fInstance;
	}
	
	/**
	 * Returns the TargetNameSpaceHandler class for eventually retrieving the TargetNameSpace from a given XSD file.
	 * 
	 * (Mostly an object factory.)
	 * 
	 * @return TargetNameSpaceHandler class
	 */
	public TargetNameSpaceHandler getTargetNameSpaceHandler() {
		return new TargetNameSpaceHandler();
	}
	
	/**
	 * Returns the WSDLTargetNameSpaceHandler class for eventually retrieving the TargetNameSpace from a given WSDL file.
	 * 
	 * (Mostly an object factory.)
	 * 
	 * @return WSDLTargetNameSpaceHandler class
	 */
	public TargetNameSpaceHandler getWSDLTargetNameSpaceHandler() {
		return new WSDLTargetNameSpaceHandler();
	}
	
	/**
	 * Returns the NameSpacePrefixURIPairHandler class for eventually retrieving the namespace prefix-URI pairs from a given XSD file.
	 * 
	 * @return NameSpacePrefixURIPairHandler class
	 */
	public NameSpacePrefixURIPairHandler getNameSpacePrefixURIPair() {
		return new NameSpacePrefixURIPairHandler();
	}
	
	
	/**
	 * Records the targetNamespace of a schema element bound to the XML Schema namespace.
	 */
	public class TargetNameSpaceHandler extends DefaultHandler
		implements ContentHandler { 
		String nsURI = null;
		/**
		 * The namespace bound to the element's prefix is compared, so a schema element in another
		 * namespace, or one whose prefix is declared on an ancestor rather than on the element
		 * itself, is ignored.
		 */
		String schemaNamespaceURIRef = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
		public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
			if ("schema".equals(QName.getLocalPart(qName))) { //$NON-NLS-1$
				String prefixPart = QName.getPrefixPart(qName);
				// An unprefixed element is bound through the default namespace attribute, and a
				// prefixed one through xmlns:prefix.
				String nsAttrName = (prefixPart.equals("") ? "xmlns" : "xmlns:" + prefixPart);	 //$NON-NLS-1$ //$NON-NLS-2$
				String schemaURIVal = attrs.getValue(nsAttrName);
				// Surrounding whitespace is trimmed before comparing, but otherwise the URI must
				// match exactly.
				if (schemaURIVal != null && schemaURIVal.trim().equals(schemaNamespaceURIRef)) {
					// A later matching schema element overwrites the value; if the attribute is
					// absent the result is null.
					nsURI = attrs.getValue("targetNamespace"); //$NON-NLS-1$
					return;
				}
			}
		}	
		
		
		public String getTargetNameSpaceURI() {
			return nsURI;
		}
	}
	
	/**
	 * Records the targetNamespace of a definitions element bound to the WSDL namespace.
	 */
	public class WSDLTargetNameSpaceHandler extends TargetNameSpaceHandler { 
		String wsdlNamespaceURIRef = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$
		public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
			// The same prefix check as the parent applies, but to the WSDL definitions element;
			// schema elements inside the WSDL are not matched because this override never calls
			// the parent's method.
			if ("definitions".equals(QName.getLocalPart(qName))) { //$NON-NLS-1$
				String prefixPart = QName.getPrefixPart(qName);
				String nsAttrName = (prefixPart.equals("") ? "xmlns" : "xmlns:" + prefixPart);	 //$NON-NLS-1$ //$NON-NLS-2$
				String wsdlURIVal = attrs.getValue(nsAttrName);
				if (wsdlURIVal != null && wsdlURIVal.trim().equals(wsdlNamespaceURIRef)) {
					nsURI = attrs.getValue("targetNamespace"); //$NON-NLS-1$
					return;
				}
			}
		}	
		

	}
	

	
	/**
	 * Collects the namespace prefix-URI pairs declared on schema elements,
	 * one "prefix , URI" pair per line.
	 */
	public class NameSpacePrefixURIPairHandler extends DefaultHandler
		implements ContentHandler { 
		/**
		 * Pairs from every schema element met in the document accumulate here, so nested or
		 * repeated schema elements all add lines.
		 */
		String nsPrefixURIPair = "";	 //$NON-NLS-1$
		String schemaNamespaceURIRef = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
		public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
			if (QName.getLocalPart(qName).equals("schema")) { //$NON-NLS-1$
				String prefixPart = QName.getPrefixPart(qName);
				String nsAttrName = (prefixPart.equals("") ? "xmlns" : "xmlns:" + prefixPart);	 //$NON-NLS-1$ //$NON-NLS-2$
				attrs.getValue(nsAttrName);
					int len = attrs.getLength();
					for (int i=0; i < len; i++) {
						String attrQName = attrs.getQName(i);
						String attrPrefix = ""; //$NON-NLS-1$
						// Any attribute whose name starts with xmlns counts, and the default
						// namespace is recorded with an empty prefix, for example " , urn:a".
						if (attrQName.trim().startsWith("xmlns")) { //$NON-NLS-1$
							int colonIndex = attrQName.indexOf(":"); //$NON-NLS-1$
							if (colonIndex != -1) {
								// The prefix is everything after the first colon, so xmlns:tns
								// gives "tns".
								attrPrefix = attrQName.substring(colonIndex + 1);
							}
							nsPrefixURIPair = nsPrefixURIPair + attrPrefix + " , " +  attrs.getValue(i) + "\n";	 //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
			}
		}	
		
		
		public String getNameSpacePrefixURIPair() {
			return nsPrefixURIPair;
		}
	}	
	
	/**
	 * A new factory and reader are created on every call, so one reader can be used per parse
	 * without sharing state between parses.
	 */
	public XMLReader makeXMLReader() throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Do not resolve external entities or load external DTDs
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		// This is an Apache parser feature, and setFeature throws if the JAXP implementation does
		// not recognise it; that exception propagates to the caller.
		spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
		SAXParser sp = spf.newSAXParser();
		return sp.getXMLReader();
	}
}
