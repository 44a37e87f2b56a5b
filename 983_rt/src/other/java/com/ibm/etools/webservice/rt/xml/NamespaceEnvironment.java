/*
 * Manages namespace prefixes for one DOM element, declaring each binding as an xmlns attribute on
 * it. qualifyName turns a URI and local name into "prefix:local". For an unseen URI it takes a
 * prefix from the well-known table, from an import the locator can place, or from a counter. It
 * then declares that prefix through add. Imports gathered this way are kept in impEnv until
 * addWsdlImports or addXsdImports writes them as the target element's first children, so those
 * calls belong after qualification.
 */
package com.ibm.etools.webservice.rt.xml;

import java.util.Hashtable;

import org.apache.soap.util.xml.QName;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.webservice.rt.xsd.XSD;

public class NamespaceEnvironment {

  /**
   * NamespaceEnvironment constructor.
   */
  public NamespaceEnvironment(NamespaceLocator locator, Element elt) {
    super();
    this.locator = locator;
    this.elt = elt;
  }

  /**
   * NOTE: this code should address the issue of multiple mappings from prefix
   * to a namespace.
   */
  public void add(String namespaceUri, String prefix)
    throws IllegalArgumentException
  {
    // Allows re-adding an identical pair. A URI already bound to another prefix, or a prefix
    // already bound to another URI, throws IllegalArgumentException.
    if (namespaceUri == null || prefix == null)
      throw new IllegalArgumentException();
    String prefix0 = findPrefix(namespaceUri);
    if (prefix0 != null && !prefix0.equals(prefix))
      throw new IllegalArgumentException(prefix);
    String namespaceUri0 = findNamespaceUri(prefix);
    if (namespaceUri0 != null && !namespaceUri0.equals(namespaceUri))
      throw new IllegalArgumentException(namespaceUri);
    namespaceUri_prefix.put(namespaceUri, prefix);
    prefix_namespaceUri.put(prefix, namespaceUri);

    // An empty prefix declares the default namespace as plain "xmlns". For example, ("urn:a", "p")
    // sets xmlns:p="urn:a".
    String attr = "xmlns";
    if (prefix != null && prefix.length() > 0)
      attr = new StringBuffer(attr).append(":").append(prefix).toString();
    elt.setAttributeNS(XML.U_XMLNS, attr, namespaceUri);
  }

  /**
   * Add import statements.
   */
  public void addImports(
    Element elt,
    String namespaceUri,
    String qualifiedName,
    String namespaceAttr,
    String locationAttr)
  {
    // Collect the import elements.
    String[] prefixes = impEnv.getPrefixes();
    // With no imports recorded, the target element is left untouched.
    if (prefixes.length == 0)
      return;
    Document doc = elt.getOwnerDocument();
    DocumentFragment imports = doc.createDocumentFragment();
    for (int i = 0; i < prefixes.length; i++) {
      Import imp = impEnv.findImport(prefixes[i]);
      String namespace = imp.getNamespace();
      String location = imp.getLocation();
      // An Import with a null location produces no element.
      if (location != null) {
        Element importElt =
          doc.createElementNS(namespaceUri, qualifiedName);
        imports.appendChild(importElt);
        importElt.setAttribute(namespaceAttr, namespace);
        importElt.setAttribute(locationAttr, location);
      }
    }
    // Add the imports.
    Node firstChild = elt.getFirstChild();
    // The fragment's children move into place in imp1, imp2 order. When the element has no
    // children, insertBefore with a null reference appends them.
    elt.insertBefore(imports, firstChild);
  }

  /**
   * Add WSDL imports.
   */
  public void addWsdlImports(Element elt) {
    addImports(elt, "http://schemas.xmlsoap.org/wsdl/", "import", "namespace", "location");
  }

  /**
   * Add XSD imports.
   */
  public void addXsdImports(Element elt) {
    addImports(elt, XSD.U_XSD, XSD.E_IMPORT, XSD.A_NAMESPACE,XSD.A_SCHEMA_LOCATION);
  }

  /**
   * Return a well-known default prefix for a well-known namespace URI.
   */
  public static String findDefaultPrefix(String namespaceUri) {
    // A null URI throws NullPointerException here. Unlisted URIs return null.
    if (namespaceUri.equals("http://schemas.xmlsoap.org/soap/encoding/"))
      return "SOAP-ENC";
    if (namespaceUri.equals("http://schemas.xmlsoap.org/soap/envelope/"))
      return "SOAP-ENV";
    if (namespaceUri.equals("http://schemas.xmlsoap.org/wsdl/"))
      return "wsdl";
    if (namespaceUri.equals("http://schemas.xmlsoap.org/wsdl/http/"))
      return "http";
    if (namespaceUri.equals("http://schemas.xmlsoap.org/wsdl/mime/"))
      return "mime";
    if (namespaceUri.equals("http://schemas.xmlsoap.org/wsdl/soap/"))
      return "soap";
    if (namespaceUri.equals("http://www.w3.org/2001/XMLSchema"))
      return "xsd";
    if (namespaceUri.equals("http://www.w3.org/2001/XMLSchema-instance"))
      return "xsi";
    if (namespaceUri.equals("http://www.w3.org/1999/XMLSchema"))
      return "xsd-1999";
    if (namespaceUri.equals("http://www.w3.org/1999/XMLSchema-instance"))
      return "xsi-1999";
    if (namespaceUri.equals("http://www.w3.org/2000/10/XMLSchema"))
      return "xsd-2000";
    if (namespaceUri.equals("http://www.w3.org/2000/10/XMLSchema-instance"))
      return "xsi-2000";
    return null;
  }

  private String findNamespaceUri(String prefix) {
    return (String) prefix_namespaceUri.get(prefix);
  }

  private String findPrefix(String namespaceUri) {
    return (String) namespaceUri_prefix.get(namespaceUri);
  }

  /**
   * Qualify an element for the factory element.
   */
  public String qualifyName(String namespaceUri, String localName)
    throws Exception
  {
    // The prefix is looked up in this order: an existing binding, the well-known default, an "imp"
    // prefix when the locator returns a location, and otherwise "x" plus a counter. For example,
    // the first unknown URI without a location becomes "x1:local". Locator exceptions propagate.
    // add throws IllegalArgumentException if the chosen prefix was already bound elsewhere through
    // add.
    if (namespaceUri == null || localName == null)
      throw new IllegalArgumentException();
    String prefix = findPrefix(namespaceUri);
    if (prefix == null) {
      prefix = findDefaultPrefix(namespaceUri);
      if (prefix == null) {
        String location = locator.locateNamespace(namespaceUri);
        if (location != null) {
          Import imp = new Import(namespaceUri, location);
          prefix = impEnv.add(imp);
        } else
          prefix = new StringBuffer(P_X).append(++x).toString();
      }
      add(namespaceUri, prefix);
    }
    String qualifiedName = localName;
    // Only an empty prefix bound through add yields an unqualified name.
    if (prefix.length() > 0)
      qualifiedName = new StringBuffer(prefix).append(":").append(qualifiedName).toString();
    return qualifiedName;
  }

  public String qualifyName(QName qname) throws Exception {
    String localName = qname.getLocalPart();
    String namespaceUri = qname.getNamespaceURI();
    return qualifyName(namespaceUri, localName);
  }

  /**
   * Counter for generated "x" prefixes. It rises only when neither a default nor a located import
   * applies.
   */
  private int x = 0;
  private Hashtable prefix_namespaceUri = new Hashtable();
  private Hashtable namespaceUri_prefix = new Hashtable();
  private ImportEnvironment impEnv = new ImportEnvironment();
  private Element elt;
  private NamespaceLocator locator;
  public static final String P_X = "x";

}
