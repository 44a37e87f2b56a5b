package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.xml.DOM2PrettyPrinter;
import com.ibm.etools.webservice.rt.xml.NamespaceEnvironment;
import com.ibm.etools.webservice.rt.xml.XML;

import java.io.Writer;
import java.util.Hashtable;

import org.apache.soap.util.xml.QName;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

//=================================================================
/**
 * A Schema instance represents an XSD schema.
 * 
 * It is generated for one Service instance and it collects
 * all the necessary type information.
 * 
 *
 */
public class Schema
{

  //----------------------------
  // member data
  //----------------------------
  
  /**
   * The Service instance for this Schema instance.
   */
  Service service;

  /**
   * The target namespace of this Schema
   */
  String targetNamespace;
  
  /**
   * The document for the schema. It is built when the Schema is constructed.
   */
  Document document;
  
  /**
   * The namespace environment for the schema document.
   */
  NamespaceEnvironment namespaceEnviroment;
  
  /**
   * Maps name to element in the schema
   */
  Hashtable name_element = new Hashtable();

  /**
   * The anyElement type qname, this is lazily defined when needed.
   */
  QName anyElementQName;
  
  //-------------
  // constants
  //-------------
  
  public static final String T_ANY_ELEMENT = "anyElement";
  public static final String P_DEFAULT = "";
  public static final String P_TNS = "tns";

  //-------------
  // constructor
  //-------------
  
  /**
   * Constructor for a Schema instance. Initializes the document parser and sets schema.
   * 
   * @param aService The service for this schema.
   * @exception Exception Throws Exception if the XML for the schema is invalid.
   */

  public Schema(Service aService) throws Exception
  {
    service = aService;
    targetNamespace = service.getXsdNamespaceUri(); 
	
    //TODO the following could be done on a demand basis.
    // build the main XML document
    String schema = "<?xml version='1.0' encoding='UTF-8'?>\r\n"
  	  + "\n"
  	  + "<schema/>";
    // The prefix P_DEFAULT is bound to the XML Schema namespace, so unprefixed schema names such
    // as complexType resolve to XSD.
    document = XML.parse(schema);
    Element elt = document.getDocumentElement();
    namespaceEnviroment = new NamespaceEnvironment(service, elt);
    namespaceEnviroment.add("http://www.w3.org/2001/XMLSchema", P_DEFAULT);
    namespaceEnviroment.add(targetNamespace, P_TNS);
    // Set after both namespaces are registered with the environment; the comment asks that this
    // stay the final step of construction.
    elt.setAttribute("targetNamespace", targetNamespace); // do this last 
  }

  //------------------
  // public interface
  //------------------
  
  /**
    * Add an element to the schema
    * 
    * @param name The name of the element.
    * @param qualifiedName The local name for the XSD schema element.
    * @return The Element in the schema added for name
  */
  public Element addElement(String name, String qualifiedName)
  {
	// Adding is idempotent per name: a second call with the same name returns the first element
	// and ignores qualifiedName.
	Element elt = findElement(name);
	if (elt == null)
	{
      Element schemaElt = document.getDocumentElement();
      elt = XML.addElement(schemaElt, "http://www.w3.org/2001/XMLSchema", qualifiedName);
  	  elt.setAttribute("name", name);
  	  // The map is what isEmpty and findElement consult, so every element added through this
  	  // method must be recorded here.
  	  name_element.put(name, elt);
	}
    return elt;
  }

  /**
	* Add imports to the schema.
	* (do as late as possible, when document is complete)
	* 
    */
  public void addImports()
  {
    // Imports are computed from the namespaces registered so far, so calling this before all types
    // are added can omit imports.
    Element schemaElt = document.getDocumentElement();
    namespaceEnviroment.addXsdImports(schemaElt);
  }
  
  /**
   * Define an anyElement type in the schema.
   * 
   * This is currently done lazily, only if an "any element" (xsd:any)
   * is needed.
   * 
   * @return The QName for the anyElement type.
   */
  public QName defineAnyElement()
  {
  	// Built once; later calls reuse the cached QName, and addElement would also return the
  	// existing element for the same name.
  	if (anyElementQName == null)
  	{
  	  Element anyElementElt = addElement(T_ANY_ELEMENT, "complexType");
  	  Element sequenceElt = XML.addElement(anyElementElt, "http://www.w3.org/2001/XMLSchema", "sequence");
  	  Element anyElt = XML.addElement(sequenceElt, "http://www.w3.org/2001/XMLSchema", "any");
  	  // skip means content matched by xsd:any is not validated against any schema.
  	  anyElt.setAttribute("processContents", "skip");
  	  // The QName uses the service XSD namespace, which is the targetNamespace set on this schema,
  	  // so it names the type just added.
  	  anyElementQName = new QName(service.getXsdNamespaceUri(), T_ANY_ELEMENT);
  	}
  	return anyElementQName;
  }
  
  /**
   * Find an element in the schema
   * 
   * @param name The name of the element.
   * @return The Element in the schema for name.
   */
  public Element findElement(String name)
  {
    // Returns null when no element was added under this name.
    return (Element) name_element.get(name);
  }

  /**
   * Get the namespace environment for the schema.
   * 
   * @return The namespace environment for the schema.
   */
  public NamespaceEnvironment getNamespaceEnvironment()
  {
	return namespaceEnviroment;
  }
  
  /**
   * Add the schema document to the given element.
   * 
   * @param destElt The given element for the added schema.
   */
  public void importInto(Element destElt)
  {
    Document destDocument = destElt.getOwnerDocument();
    Element schemaElt = document.getDocumentElement();
    // A deep import copies the whole schema tree into the destination document; the node cannot be
    // appended across documents without it.
    Element impElt = (Element) destDocument.importNode(schemaElt, true);
    // append to the destElement
    destElt.appendChild(impElt);
  }

  /**
   * Is the schema empty?
   * 
   * @return true if no elements were defined for the schema.
   */
  public boolean isEmpty()
  {
	// Counts only elements added through addElement; namespace declarations and imports do not
	// make the schema non-empty.
	if (name_element.size() == 0)
	  return true;
	return false;
  }
  
  /**
	* print the schema
	* 
	* @param writer the writer.
    */
  public void print(Writer writer)
  {
    // serialize the updated document tree
    DOM2PrettyPrinter.serializeAsXML(document, writer);
  }

}
