package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.xml.DOM2PrettyPrinter;
import com.ibm.etools.webservice.rt.xml.Import;
import com.ibm.etools.webservice.rt.xml.Imports;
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
 * Schema holds the definitions for the data types referenced by the messages
 * of operations on a service port; the Schema object is associated with the
 * Service object.
 * <p>
 * Most of the methods provided by Schema simply forward to the underlying
 * Document object, but some modify the document in a well-known manner ...
 * especially the method for adding elements; in addition to augmenting the
 * DOM Element representation of the entity, entities are stored in a symbol
 * table so that (a) the entity can be easily sought by a runtime service,
 * and (b) we have a means of avoiding multiple definitions.
 */
public class Schema 
{
    public static final String  copyright = "(c) Copyright IBM Corporation 2000, 2002.";

    // --- Fields --------------------------------------------------------

    HttpServletRequest req;
    Service            service;
    String             targetNamespace;
    Document           document;

    // logic to maintain namespace / prefix mappings
    NamespaceEnvironment namespaceEnviroment;

    // symbol table used in operation definitions
    Hashtable       name_element = new Hashtable();

    //  cache for the reference to the any element type
    QName anyElementQName;

    // --- Constants -----------------------------------------------------

    public static final String T_ANY_ELEMENT = "anyElement";

    public static final String  P_DEFAULT   = "";

    // namespace prefix for the target namespace
    public static final String  P_TNS    = "tns";

    // --- Public Constructor -------------------------------------------

    //
    // Builds an empty schema document for the service's XSD namespace.
    //
    public Schema(String req, Service service)
    throws Exception
    {                           
        WORFLogger.getLogger().log((short)4, this, "Schema(HttpServletRequest, Service)", "trace entry");
   
        this.service     = service;

        // default namespace for entities declared in this document
        this.targetNamespace = service.getXsdNamespaceUri();
       
        // construct a Document and its root (empty) schema element
        this.document    = XML.parse (
            "<?xml version='1.0' encoding='UTF-8'?>\r\n" +
            "\n" +
            "<schema/>");
        Element     schemaElement = document.getDocumentElement();

        // map namespaces to prefixes; assign prefixes for namespaces
        namespaceEnviroment = new NamespaceEnvironment(req, service, schemaElement);
        // The XSD namespace is bound to the empty prefix, so unprefixed names such as schema,
        // element and complexType resolve to it; the target namespace gets "tns" so references to
        // types defined here can be qualified.
        namespaceEnviroment.add (service.getSchemaXsdConstants().getNamespaceUri(), "");
        namespaceEnviroment.add (targetNamespace, P_TNS);

        // import other schemas
        Imports imports = service.getImports(req);
        // Each schema import is registered before any element is added, so prefixes for imported
        // namespaces are known when definitions refer to them.
        for (Iterator iterator = imports.getSchemaImportsIterator();
             iterator.hasNext(); ) {
            namespaceEnviroment.addToImportEnvironment((Import) iterator.next());
        }

        // set the target namespace; don't care about prefix
        schemaElement.setAttribute ("targetNamespace", targetNamespace);

        // if this is doc/literal style, then qualify the enclosed elements
        if (service.getGroup().getDocumentStyle()) {
            // In document style, local elements must be namespace-qualified; without this
            // attribute instances would carry unqualified child elements.
            schemaElement.setAttribute("elementFormDefault", "qualified");
        }
    }

    // --- Public Methods ------------------------------------------------

    //
    // addElement
    //
    //      Adds an element definition; if the definition already is present
    //      in the table, then the preexisting entry is returned. otherwise,
    //      a new element is created and added to the table.
    //
    public Element addElement (String name, String baseType)
    {
        WORFLogger.getLogger().log((short)4, this, "addElement(String, String)", "trace entry");
   
        // lookup the element by name
        Element element = findElement (name);

        // if it does not exist, then add it
        if (element == null) {
            // The new definition is created in the XSD namespace under the root schema element,
            // with the base type used as the element's local name, e.g. "complexType" or
            // "simpleType".
            element = XML.addElement 
                (
                    document.getDocumentElement (), 
                    service.getSchemaXsdConstants().getNamespaceUri(), 
                    baseType
                    );
            element.setAttribute ("name", name);
            // Recording the name makes later calls with the same name return this element instead
            // of appending a second definition.
            name_element.put (name, element);
        }

        // return the entity
        return element;
    }

    //
    // addImports
    //
    //      Add import statements for all importable namespaces used by this
    //      schema element.
    //
    public void addImports(String schemaNamespace)
    {
        WORFLogger.getLogger().log((short)4, this, "addImports(String)", "trace entry");
   
        Element     schemaElement = document.getDocumentElement();
        namespaceEnviroment.addXsdImports (schemaElement, schemaNamespace);
    }

    //
    // defineAnyElement
    //
    //      Provides a cached reference to an element that is a complex type
    //      containing a sequence containing an element that represents anything;
    //      when such a reference is used in the definition of other entities,
    //      then it is possible to enforce schema validation of XML elements
    //      that otherwise would be opaque to the schema definition;
    //
    public QName defineAnyElement()
    {
        WORFLogger.getLogger().log((short)4, this, "defineAnyElement()", "trace entry");
   
        if (anyElementQName == null) {

            String  namespace   = service.getSchemaXsdConstants().getNamespaceUri();
            // Going through addElement means a second Schema-level definition named anyElement is
            // never created, even if the cached QName is lost.
            Element any         = addElement (T_ANY_ELEMENT, "complexType");
            Element sequence    = XML.addElement (any, namespace, "sequence");
            Element element     = XML.addElement (sequence, namespace, "any");

            // With processContents="skip" a validator accepts any content in this slot without
            // looking up its declarations.
            element.setAttribute ("processContents", "skip");

            // The QName uses the target namespace because the complex type is declared inside this
            // schema.
            anyElementQName = new QName (targetNamespace, T_ANY_ELEMENT);
        }

        return anyElementQName;
    }

    //
    // findElement
    //
    public Element findElement (String name)
    {
        WORFLogger.getLogger().log((short)4, this, "findElement(String)", "trace entry");
   
        return (Element) name_element.get (name);
    }

    //
    // getNamespaceEnvironment
    //
    public NamespaceEnvironment getNamespaceEnvironment ()
    {
        WORFLogger.getLogger().log((short)4, this, "getNamespaceEnvironment()", "trace entry");
   
        return namespaceEnviroment;
    }

    //
    // importInto
    //
    //      Appends this schema to the given wsdl element.
    //
    public void importInto (Element types)
    {
        WORFLogger.getLogger().log((short)4, this, "importInto(Element)", "trace entry");
   
        // use the DOM level 2 method to import the nodes
        types.appendChild 
            (
          (Element) types.getOwnerDocument ()
          .importNode (document.getDocumentElement (), true));
    }

    //
    // addSchemaChild
    //
    //      attaches the given child to the schema document element,
    //      and adds its reference to the symbol table of all described
    //      subelements
    //
    public void addSchemaChild (String namespaceUri, Node child)
    {
        WORFLogger.getLogger().log((short)4, this, "addSchemaChild(String, Node)", "trace entry");
   
        // The child belongs to another document, so it is deep-copied into this one; appending it
        // directly would fail with a wrong-document error.
        document.getDocumentElement().appendChild(document.importNode(child, true));
        // The table is filled from the original child, not the imported copy, so its entries point
        // at nodes outside this document.
        addNodeToHashTable (child, namespaceUri, 0);
    }

    //
    // addNodeToHashTable
    //
    //      recursive method to walk a DOM tree and map names to the elements
    //      defining types.
    //
    private int addNodeToHashTable (Node node, String prefix, int number )
    {
        WORFLogger.getLogger().log((short)4, this, "addNodeToHashTable(Node, String, int)", "trace entry");
   
        int element_number = number;
          
        // TODO: CHECK FOR CONFLICT, ONLY ALLOW MAX OF 1 ELEMENT DEF
        if ( node.getNodeType() == Node.ELEMENT_NODE)
        {
            // Keys are the prefix plus a running counter in document order, e.g. with prefix
            // "urn:x" the root gets "urn:x0" and its first child element "urn:x1"; they do not use
            // the element's name attribute.
            name_element.put (prefix + element_number, (Element)node);
                    element_number++;
                        }

                       NodeList children = node.getChildNodes();
              Node  child    = null;
              for ( int i = 0 ; i < children.getLength(); i++)
              {
                      child = children.item(i);
                      // The counter is threaded through the recursion so numbering stays unique
                      // across the whole subtree; text and other non-element nodes add no entry.
                      element_number = addNodeToHashTable ( child, prefix, element_number);
              }
              return element_number;
             }

      /*
       * isEmpty()
       *
       * returns "true" if this schema represents the empty definition
       */
      public boolean isEmpty()
      {
          WORFLogger.getLogger().log((short)4, this, "isEmpty()", "trace entry");
   
          // Only entries in the symbol table count, so a schema whose root carries just attributes
          // and imports is empty.
          return (name_element.size() == 0)
              ? true
              : false;
      }

      //
      // print
      //
      //      outputs serialized schema document to the writer.
      //
    public void print (Writer writer)
    {
        WORFLogger.getLogger().log((short)4, this, "print(Writer)", "trace entry");
   
        WORFLogger logger = WORFLogger.getLogger();
        
        // The document is serialized a second time only when the detailed level is enabled,
        // avoiding the cost otherwise.
        if (logger.loggable ((short)6)) {
            StringWriter    str = new StringWriter();
            DOM2PrettyPrinter.serializeAsXML (document, str);
            logger.log ((short)6, this, "print", "schema : \n" + str.toString());
        }
     DOM2PrettyPrinter.serializeAsXML (document, writer);
    }
}
