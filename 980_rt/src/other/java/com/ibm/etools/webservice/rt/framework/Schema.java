/*
 * Builds one XML Schema document for a service, to be placed in a WSDL types section. The
 * constructor parses a bare schema root, binds the XSD namespace under P_DEFAULT and the service's
 * XSD namespace under P_TNS, registers the service's schema imports and sets targetNamespace.
 * Declarations are then added either by name through addElement and defineAnyElement, or as whole
 * subtrees through addSchemaChild. Both paths record elements in name_element, which findElement
 * and isEmpty read. importInto copies the finished tree into another document, and print writes it
 * out.
 */
package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.xml.DOM2PrettyPrinter;
import com.ibm.etools.webservice.rt.xml.Import;
import com.ibm.etools.webservice.rt.xml.NamespaceEnvironment;
import com.ibm.etools.webservice.rt.xml.XML;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances of this class, corresponding to the WSDL types element, provide a container for various schemas.
 * Schemas include:
 *
 *  &lt;schema targetNamespace="..."&gt; 
 *      &lt;complexType name="..."&gt;
 *      &lt;/complexType&gt;
 *      &lt;element name="..." type="..."/&gt;
 *  &lt;/schema&gt;
 *
 * This class is designed to allow other packages to add complexType and element
 * declarations to the schemas.
 */
public class Schema
{
	public static final String 
	copyright = "(c) Copyright Sample Vendor 2000, 2002.";
	HttpServletRequest		req ;
	Service					service ;
	String					targetNamespace ;
	Document				document ;
	NamespaceEnvironment	namespaceEnviroment ;
	/**
	 * Holds two kinds of keys. addElement stores declaration names, and addSchemaChild stores the
	 * namespace argument followed by a counter, so both kinds share one lookup table.
	 */
	Hashtable				name_element = new Hashtable() ;
	QName					anyElementQName ;

	public static final String	T_ANY_ELEMENT   = "anyElement" ;

	public static final String	P_DEFAULT       = "" ;
	public static final String	P_TNS           = "tns" ;

	/**
	 * Constructs a Schema object with the specified WSDL for the Type element 
	 */
	public Schema(HttpServletRequest req, Service service)
		throws Exception
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "Schema(HttpServletRequest, Service)", "trace entry");
				
        this.req		        = req ;
        this.service	        = service ;
		this.targetNamespace	= service.getXsdNamespaceUri();
        this.document = XML.parse("<?xml version='1.0' encoding='UTF-8'?>\r\n\n<schema/>");

		Element root = document.getDocumentElement();
		namespaceEnviroment = new NamespaceEnvironment(req, service, root);
		String schemaNS = service.getSchemaXsdConstants().getNamespaceUri();
		namespaceEnviroment.add(schemaNS, P_DEFAULT);	// default
		namespaceEnviroment.add(targetNamespace,P_TNS);	// tns

        // Registering the imports here, before any declaration is added, means later references
        // can use the imported namespaces.
        Iterator schemaImports = service.getImports(req).getSchemaImportsIterator();
        while (schemaImports.hasNext())
			namespaceEnviroment.addToImportEnvironment((Import) schemaImports.next());

		root.setAttribute( "targetNamespace", targetNamespace);
		// The elementFormDefault attribute is only written for document-style groups; in RPC style
		// it is left out entirely.
		if( service.getGroup().getDocumentStyle() )
		root.setAttribute( "elementFormDefault", "qualified");               
	}
	
	/**
	 * Adds a named XML Schema declaration of the given kind, or returns the
	 * existing one with that name.
	 */
	public Element addElement(String elementName, String namespaceKey)
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "addElement(String, String)", "trace entry");
			
		// This lookup is by name only. If addElement("x", "complexType") is called and then
		// addElement("x", "element"), the second call returns the existing complexType and creates
		// nothing.
		Element element = findElement(elementName);
		if (element == null)
		{
			Element root = document.getDocumentElement();
			String schemaNS = this.service.getSchemaXsdConstants().getNamespaceUri();
			// namespaceKey becomes the local name of the new child in the XSD namespace, such as
			// "complexType" or "element".
			element = XML.addElement(root, schemaNS, namespaceKey);
			element.setAttribute("name", elementName);
			name_element.put(elementName, element);
		}
		return element;
	}

	public void addImports(String elementName)
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "addImports(String)", "trace entry");
				
		Element root = document.getDocumentElement();
		namespaceEnviroment.addXsdImports(root,elementName);
	}
	
	/**
	 * Defines a standard 'wrapper' for RPC calls using an XML Schema element called "anyElement"
	 */
	public QName defineAnyElement()
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "defineAnyElement()", "trace entry");
		// The type is built on the first call only, and every later call returns the cached QName.
		// The any particle with processContents="skip" accepts arbitrary content without
		// validating it.
		if (anyElementQName == null)
		{
			String schemaNS = this.service.getSchemaXsdConstants().getNamespaceUri();
			Element classType   = addElement(T_ANY_ELEMENT, "complexType");
			Element classSeq    = XML.addElement(classType, schemaNS, "sequence");
			Element classAny    = XML.addElement(classSeq, schemaNS, "any" );
			classAny.setAttribute("processContents", "skip" );
			anyElementQName = new QName(targetNamespace, T_ANY_ELEMENT);
		}
		return anyElementQName;
	}

	public Element findElement(String elementName)
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "findElement(String)", "trace entry");
						
			// Returns null when nothing is stored under the name. It also matches counter keys
			// made by addSchemaChild, such as "ns0".
			return (Element)name_element.get(elementName);
		}

  public NamespaceEnvironment getNamespaceEnvironment()
  {
	WORFLogger logger = WORFLogger.getLogger();
	logger.log((short) 4, this, "getNamespaceEnvironment()", "trace entry");
		
    return namespaceEnviroment;
  }

	/**
	 * Imports this schema's schemas into an element.
	 */
	public void importInto(Element parent)
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "importInto(Element)", "trace entry");
					
		Document doc = parent.getOwnerDocument();
		// Because importNode makes a deep copy, this schema is not moved and can be imported into
		// several parents.
		parent.appendChild((Element)doc.importNode( this.document.getDocumentElement(), true));
	}

	/**
	 * Adds a child to the Schema.
	 */
	public void addSchemaChild(String namespace, Node child)
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "addSchemaChild(String, Node)", "trace entry");
						
		// The child is first imported into this document, because DOM does not allow appending a
		// node that belongs to a different document.
		this.document.getDocumentElement().appendChild(this.document.importNode(child,  true));
		addNodeToHashTable(child, namespace, 0);
	}

	// registers every element of the subtree under "namespace" + running index
	private int addNodeToHashTable(Node e, String namespace, int n)
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "addNodeToHashTable(Node, String, int)", "trace entry");
							
		// Walks the tree in pre-order and returns the next unused index. Only element nodes take a
		// number. For example, <a><b/>text<c/></a> with namespace "ns" gives ns0 for a, ns1 for b
		// and ns2 for c, while the text node is skipped.
		int current_n = n ;
		if( e.getNodeType() == Node.ELEMENT_NODE )
		{
			name_element.put(namespace + current_n, (Element)e);

			current_n++ ;
		}

		NodeList childList = e.getChildNodes() ;
		for( int ii = 0 ; ii < childList.getLength() ; ii++ )
		{
			current_n = addNodeToHashTable(childList.item(ii), namespace, current_n) ;
		}
		return current_n ;
	}
	
	public boolean isEmpty()
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "isEmpty()", "trace entry");
			
		// A schema that has had only imports added still counts as empty, because addImports does
		// not touch name_element.
		return name_element.size() == 0;
	}

	public void print(Writer writer)
	{
		WORFLogger.getLogger().log((short) 4, this, "print(Writer)", "trace entry");
		WORFLogger logger = WORFLogger.getLogger();
		
    // The extra pretty-printed copy is only built when level 6 logging is enabled. Otherwise the
    // document is serialized just once, to writer.
    if (logger.loggable((short) 6))   {
          StringWriter sw = new StringWriter();
          DOM2PrettyPrinter. serializeAsXML(this.document, sw);
          logger.log((short) 6, this, "print","schema : \n" + sw.toString());
    };

		DOM2PrettyPrinter. serializeAsXML(this.document, writer);
	}
}
