/*
 * Keeps one DOM document for a single XML file in memory. load parses the file, or builds a new
 * document whose root element is named by setRootElementName and writes it out at once.
 * getElementByAttr finds or adds a child of the root by tag and attribute. save serializes the
 * document through CommonXML. Set the root element name before load or save so that a new document
 * gets its root.
 */
package com.ibm.etools.siteedit.util;

import com.ibm.sed.util.CommonXML;
import com.ibm.sed.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SiteXmlDocumentUtil {
  /**
   * Stays null until load or save runs; getRootElement and getElementByAttr read it.
   */
  private Document document;
  /**
   * When this is null or empty, a new document is created with no children at all.
   */
  private String rootElementName;

  protected DocumentBuilder getDocumentBuilder() {
    return CommonXML.getDocumentBuilder();
  }

  protected Document _getNewDocumentDOM2() {
    Document doc = null;
    DocumentBuilder builder = getDocumentBuilder();
    doc = builder.newDocument();

    if (rootElementName!= null && rootElementName.length() > 0) {
      Element root = doc.createElement(rootElementName);
      doc.appendChild(root);
    }
    
    return doc;
  }

  /**
   * Every missing-file, read or parse error turns into a null result instead of an exception, so
   * callers treat null as "start with a new document".
   */
  protected Document _getParsedDocumentDOM2(String filename) {
    Document doc = null;

    DocumentBuilder builder = getDocumentBuilder();

    try {
      doc = builder.parse(new InputSource(new FileReader(filename)));
    } catch (FileNotFoundException e) {
      doc = null;
    } catch (IOException e) {
      doc = null;
    } catch (SAXException e) {
      doc = null;
    }
    return doc;
  }

  protected String getRootElementName() {
    return rootElementName;
  }

  public void setRootElementName(String string) {
    rootElementName = string;
  }

  public Document getDocument() {
    return document;
  }

  /**
   * Takes the document's first child as the root; returns null when there is no document or it has
   * no children.
   */
  public Element getRootElement() {
    Element element = null;
    if (document != null) {
      Node node = document.getFirstChild();
      if(node!=null){
	element = (Element)node;
      }
    }
    return element;
  }
  
  /**
   * Scans only the direct children of the root, and the first element with an exactly equal
   * attribute value wins. If none matches, a new element is appended, so a second call with the
   * same arguments finds that element: getElementByAttr("vct:layout", "site", "a") creates the
   * element once and returns it again after that.
   */
  public Element getElementByAttr(String tagName, String attrName, String attrValue){
    Element element = null;
    Node node = document!=null?document.getFirstChild():null;
    if(node!=null){
      node = node.getFirstChild();
    }    
   
    while(node!=null){
      if(node.getNodeType() == Node.ELEMENT_NODE && ((Element)node).getTagName().equals(tagName)){
	String attr = ((Element)node).getAttribute(attrName);
	if(attr!=null && attr.equals(attrValue)){
	  element = (Element)node;
	  break;
	}
      }
      node = node.getNextSibling();
    }
    
    // create if not exist;
    if(element == null){
      element = document.createElement(tagName);
      element.setAttribute(attrName,attrValue);
      document.getFirstChild().appendChild(element);
    }
    
    return element;
  }
  
  protected Document getParsedDocument(String filename) {
    Document doc = null;
    // A null filename, or a file that doesn't exist, gives null without any parse attempt.
    if (filename != null) {
      File file = new File(filename);
      if (!file.exists())
        doc = null;
      else {
        doc = _getParsedDocumentDOM2(filename);
      }
    }
    return doc;
  }

  protected Document createDocument() {
    Document doc = null;
    doc = _getNewDocumentDOM2();
    return doc;
  }

  /**
   * On a null result the new document is written back right away, so the file exists after load;
   * an existing file that fails to parse is overwritten this way.
   */
  public void load(String filename) {
    document = getParsedDocument(filename);
    if (document == null) {
      document = createDocument();
      save(filename);
    }
  }

  public void save(String filename) {
    if (document == null) {
      document = createDocument();
    }
    // An IOException is logged, not thrown, so callers can't tell whether the write succeeded.
    try {
      FileWriter fileWriter = new FileWriter(filename);
      saveDocument(document,fileWriter);
      fileWriter.flush();
      fileWriter.close();
    } catch (IOException e) {
      Logger.log(e);
    }
  }
  
  protected void saveDocument(Document document, Writer writer) throws IOException {
    CommonXML.serialize(document,writer);
  }
}
