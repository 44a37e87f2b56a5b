/*
 * Stores a tree of keyed values as an XML DOM: each memento wraps one Element and the Document
 * that owns it, keeping values as string attributes and child mementos as child elements. A tree
 * starts either from createWriteRoot, which builds a new document with one root element, or from
 * loadMemento, which parses XML through createReadRoot; every memento reached from that root
 * shares its Document. Getters turn attribute text back into Float, Integer or Boolean and return
 * null when the key is absent. getContents, getInputStream and save serialize the shared document,
 * so calling them on a child memento still writes the whole tree.
 */
package com.ibm.etools.mft.rad;

import com.ibm.etools.server.core.IMemento;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A memento is a serializable satchel of data used to restore some previous
 * state.
 */
public final class RADMemento implements IMemento, RADConstants {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor " +
    "5724-E11, 5724-E26 " +
    "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved." +
    " US Government Users Restricted Rights - " +
    "Use,duplication or disclosure restricted by GSA " +
    "ADP Schedule Contract with Example Vendor.";

  /**
   * The owning Document is shared by every memento in one tree. New elements must be created
   * through it, because DOM only lets a node be appended within the document that created it.
   */
  private Document factory;
  /**
   * The node this memento reads and writes: its attributes hold the values and its child elements
   * hold the child mementos.
   */
  private Element element;

  /**
   * Passed as the title key to RADMessagesUtil, which looks it up in the plug-in resource bundle.
   */
  private static final String EXCEPTION_TITLE = PLUGIN_NAME;

  /** Creates a new memento on the given element. */
  public RADMemento(Document factory, Element element) {
    this.factory = factory;
    this.element = element;
  }

  /**
   * Sibling children may share a type; getChild then returns only the first of them.
   */
  public IMemento createChild(String type) {
    Element child = factory.createElement(type);
    element.appendChild(child);
    return new RADMemento(factory, child);
  }

  public IMemento createChild(String type, String id) {
    Element child = factory.createElement(type);
    // The id is kept as an ordinary attribute under this reserved name, which is where getID reads
    // it from.
    child.setAttribute("IMemento.internal.id", id); //$NON-NLS-1$
    element.appendChild(child);
    return new RADMemento(factory, child);
  }

  /**
   * Returns null when parsing fails or when the document's first node is not an element, for
   * example when a comment comes before the root element. In every case the reader is closed,
   * including the early return.
   */
  protected static RADMemento createReadRoot(Reader reader) {
    try {
      RADMemento result = null;
      try {
        DocumentBuilderFactory parserFactory = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities or DTDs
        parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
        parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
        parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
        // Malformed XML throws SAXException here; it is caught below, so the caller gets null
        // instead of an exception.
        Document factory = parserFactory.newDocumentBuilder().parse(new InputSource(reader));
        Node first = factory.getFirstChild();
        if (!(first instanceof Element)) {
          return null;
        }
        Element root = (Element) first;
        result = new RADMemento(factory, root);
      } catch (ParserConfigurationException exception) {
        // Each parser failure is shown to the user as an error dialog, and result stays null.
        RADMessagesUtil.postErrorOnException(exception, EXCEPTION_TITLE);
      } catch (SAXException exception) {
        RADMessagesUtil.postErrorOnException(exception, EXCEPTION_TITLE);
      } catch (IOException exception) {
        RADMessagesUtil.postErrorOnException(exception, EXCEPTION_TITLE);
      }

      return result;
    } finally {
      // This runs in finally, so the reader is closed even after the early return of null.
      try {
        reader.close();
      } catch (IOException ex) {
        RADMessagesUtil.postErrorOnException(ex, EXCEPTION_TITLE);
      }
    }
  }

  public static RADMemento createWriteRoot(String type) {
    // A new, empty Xerces document; appending one element makes it the document element that save
    // writes.
    DocumentImpl doc = new DocumentImpl();
    Element element = doc.createElement(type);
    doc.appendChild(element);
    return new RADMemento((Document) doc, element);
  }

  /**
   * Only direct children are scanned, and text and whitespace nodes are skipped. The local
   * variable named element shadows the field inside the loop.
   */
  public IMemento getChild(String type) {
    NodeList nodeList = element.getChildNodes();
    int numberOfChildren = nodeList.getLength();
    if (numberOfChildren == 0) {
      return null;
    }
    for (int nX = 0; nX < numberOfChildren; nX++) {
      Node node = nodeList.item(nX);
      if (node instanceof Element) {
        Element element = (Element) node;
        if (element.getNodeName().equals(type)) {
          return new RADMemento(factory, element);
        }
      }
    }
    return null;
  }

  /**
   * Works in two passes: it collects the matching elements, then wraps each one. When nothing
   * matches it returns an empty array, never null.
   */
  public IMemento[] getChildren(String type) {
    NodeList nodeList = element.getChildNodes();
    int numberOfChildren = nodeList.getLength();
    if (numberOfChildren == 0) {
      return new IMemento[0];
    }
    // The number of children is an upper bound on the number of matches.
    ArrayList list = new ArrayList(numberOfChildren);
    for (int nX = 0; nX < numberOfChildren; nX++) {
      Node node = nodeList.item(nX);
      if (node instanceof Element) {
        Element element = (Element) node;
        if (element.getNodeName().equals(type)) {
          list.add(element);
        }
      }
    }
    IMemento[] result = new IMemento[list.size()];
    for (int nX = 0; nX < result.length; nX++) {
      Element element = (Element) list.get(nX);
      result[nX] = new RADMemento(factory, element);
    }
    return result;
  }

  /**
   * Serializes the whole document, not just this element, as UTF-8 bytes indented three spaces per
   * level.
   */
  public byte[] getContents() throws IOException {
    ByteArrayOutputStream array = new ByteArrayOutputStream();
    OutputFormat outputFormat = new OutputFormat(factory, "UTF-8", false); //$NON-NLS-1$
    outputFormat.setIndenting(true);
    outputFormat.setIndent(3);
    XMLSerializer serializer = new XMLSerializer(array, outputFormat);
    serializer.asDOMSerializer().serialize(factory);
    return array.toByteArray();
  }

  /**
   * Writes the same indented UTF-8 form as getContents, but through a writer, and returns the
   * bytes as a stream.
   */
  public InputStream getInputStream() throws IOException {
    ByteArrayOutputStream array = new ByteArrayOutputStream();
    OutputFormat outputFormat = new OutputFormat(factory, "UTF-8", false); //$NON-NLS-1$
    outputFormat.setIndenting(true);
    outputFormat.setIndent(3);
    XMLSerializer serializer = new XMLSerializer(new OutputStreamWriter(array, "UTF-8"), outputFormat); //$NON-NLS-1$
    serializer.asDOMSerializer().serialize(factory);
    return new ByteArrayInputStream(array.toByteArray());
  }

  /**
   * Used by putMemento to reach the node of another memento.
   */
  private Element getElement() {
    return element;
  }

  /**
   * Both a missing attribute and unparsable text give null: "1.5" gives 1.5, while "abc" gives
   * null.
   */
  public Float getFloat(String key) {
    Attr attribute = element.getAttributeNode(key);
    if (attribute == null) {
      return null;
    }
    String string = attribute.getValue();
    try {
      return new Float(string);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * DOM getAttribute returns an empty string, not null, when the attribute is absent.
   */
  public String getID() {
    return element.getAttribute("IMemento.internal.id"); //$NON-NLS-1$
  }

  /**
   * A decimal such as "1.5", or a number outside the int range, throws NumberFormatException and
   * so gives null; "12" gives 12.
   */
  public Integer getInteger(String key) {
    Attr attribute = element.getAttributeNode(key);
    if (attribute == null) {
      return null;
    }
    String string = attribute.getValue();
    try {
      return new Integer(string);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * Null only when the attribute is absent; an attribute that is present but empty comes back as
   * an empty string.
   */
  public String getString(String key) {
    Attr attribute = element.getAttributeNode(key);
    if (attribute == null) {
      return null;
    }
    return attribute.getValue();
  }

  /**
   * Decodes the stream as UTF-8. createReadRoot closes the reader, and closing an
   * InputStreamReader also closes the caller's stream.
   */
  public static IMemento loadMemento(InputStream stream) {
    Reader reader;
    try {
      reader = new InputStreamReader(stream, "UTF-8"); //$NON-NLS-1$
    } catch (UnsupportedEncodingException e) {
      return null;
    }
    return createReadRoot(reader);
  }

  /** Creates a memento from a document. */
  public static IMemento loadMemento(String filename) throws IOException {
    // FileReader decodes with the platform default charset, not UTF-8. A missing file throws
    // before any parsing.
    return createReadRoot(new FileReader(filename));
  }

  /** Creates a memento from a document. */
  public static IMemento loadMemento(URL url) throws IOException {
    // Decodes with the platform default charset, like the file variant.
    return createReadRoot(new InputStreamReader(url.openStream()));
  }

  /**
   * Deep-copies the given element into this one. Its attributes overwrite attributes of the same
   * name here, including the internal id, and each child element is rebuilt in this document, so
   * the source may belong to another Document. Text nodes are not copied.
   */
  private void putElement(Element element) {
    NamedNodeMap nodeMap = element.getAttributes();
    int numberOfNodes = nodeMap.getLength();
    for (int nX = 0; nX < numberOfNodes; nX++) {
      Attr attribute = (Attr) nodeMap.item(nX);
      putString(attribute.getName(), attribute.getValue());
    }
    NodeList nodeList = element.getChildNodes();
    int numberOfChildren = nodeList.getLength();
    for (int nX = 0; nX < numberOfChildren; nX++) {
      Node node = nodeList.item(nX);
      if (node instanceof Element) {
        // createChild always returns a RADMemento, so this cast holds.
        RADMemento child = (RADMemento) createChild(node.getNodeName());
        child.putElement((Element) node);
      }
    }
  }

  /**
   * String.valueOf(1.5f) gives "1.5", which getFloat parses back to the same value.
   */
  public void putFloat(String key, float f) {
    String stringValue = String.valueOf(f);
    element.setAttribute(key, stringValue);
  }

  public void putInteger(String key, int n) {
    String stringValue = String.valueOf(n);
    element.setAttribute(key, stringValue);
  }

  /**
   * The argument must be a RADMemento, or the cast throws ClassCastException. Its attributes and
   * children are merged into this memento rather than added as one new child.
   */
  public void putMemento(IMemento memento) {
    RADMemento savMemento = (RADMemento) memento;
    putElement(savMemento.getElement());
  }

  /**
   * A null value leaves any existing attribute unchanged instead of removing it.
   */
  public void putString(String key, String string) {
    if (string == null) {
      return;
    }
    element.setAttribute(key, string);
  }

  /**
   * Saves this memento's document in serializeable form to the given writer
   * and closes the writer.
   * @throws IOException
   *
   * @see #createReadRoot
   * @see #createWriteRoot
   */
  public void save(Writer writer) throws IOException {
    // Unlike getContents, this writes without indentation and keeps existing whitespace.
    OutputFormat outputFormat = new OutputFormat(factory, "UTF-8", false); //$NON-NLS-1$
    outputFormat.setPreserveSpace(true);
    BaseMarkupSerializer formatted;
    formatted = new XMLSerializer(writer, outputFormat);
    formatted.asDOMSerializer();
    // A document without a root element writes nothing, but the writer is still closed.
    if (factory.getDocumentElement() != null) {
      formatted.serialize(factory.getDocumentElement());
    }
    writer.close();
  }

  /** Writes the given memento's document to the given file. */
  public static void saveMemento(String filename, RADMemento memento) throws IOException {
    // The finally block closes the writer even if save throws before its own close; closing a
    // FileWriter a second time has no effect.
    Writer writer = null;
    try {
      writer = new FileWriter(filename);
      memento.save(writer);
    } catch (IOException e) {
      throw e;
    } finally {
      if (writer != null) {
        writer.close();
      }
    }
  }

  /**
   * Only "true" in any letter case gives TRUE; any other text, such as "yes" or an empty value,
   * gives FALSE, and a missing attribute gives null.
   */
  public Boolean getBoolean(String key) {
    Boolean result = null;
    Attr attribute = element.getAttributeNode(key);
    if (attribute == null) {
      return null;
    }
    String string = attribute.getValue();
    if ("true".equalsIgnoreCase(string)) { //$NON-NLS-1$
      result = new Boolean(true);
    } else {
      result = new Boolean(false);
    }
    return result;
  }

  /**
   * Writes lowercase "true" or "false", which getBoolean reads back as the same value.
   */
  public void putBoolean(String key, boolean value) {
    element.setAttribute(key, value ? "true" : "false"); //$NON-NLS-1$  //$NON-NLS-2$
  }
}
