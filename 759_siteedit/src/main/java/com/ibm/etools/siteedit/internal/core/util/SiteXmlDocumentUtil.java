/*
 * Keeps one DOM Document in memory and moves it to and from disk. load parses the named file. If
 * the file is missing or cannot be parsed, load creates a new document, with the root element set
 * through setRootElementName, and writes it out at once. getElementByAttr searches the root's
 * direct children and appends a new element when none matches. The static saveDocument overloads
 * write any Document with indentation to a writer, a stream or a workspace IFile, turning
 * transformer failures into IOException.
 */
package com.ibm.etools.siteedit.internal.core.util;

import com.ibm.etools.siteedit.core.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SiteXmlDocumentUtil
{
  protected Document document;
  private String rootElementName;

  /**
   * Turns off external entities and external DTD loading before the builder is created; a factory
   * that rejects these features is used as is. Returns null if no builder can be configured.
   */
  protected DocumentBuilder getDocumentBuilder() {
  	DocumentBuilder result = null;
    try {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// parser does not support these features
		}
		result = factory.newDocumentBuilder();
	} catch (ParserConfigurationException e) {
		Logger.logException(e);
	}
	return result;
  }

  /**
   * A root element is added only when rootElementName is non-empty, so it must be set before load
   * or loadBlank. Otherwise the new document has no children.
   */
  protected Document _getNewDocumentDOM2() {
    Document result = null;
    DocumentBuilder builder = getDocumentBuilder();
	result = builder.newDocument();
	if(rootElementName!=null && rootElementName.length() > 0) {
		Element settings = result.createElement(rootElementName);
		result.appendChild(settings);
	}
	
    return result;
  }

  /**
   * Any read or parse error gives null, which load treats the same as a missing file.
   */
  protected Document _getParsedDocumentDOM2(String filename) {
    DocumentBuilder    builder    = getDocumentBuilder();
    InputSource        inputSource = null;

    try (Reader inputReader = new FileReader(filename)) {
      inputSource = new InputSource(inputReader);

      return builder.parse(inputSource);
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
    } catch (SAXException e) {
    }

    return null;
  }

  protected String getRootElementName() {
  	return rootElementName;
  }

  public void setRootElementName(String rootElementName) {
  	this.rootElementName = rootElementName;
  }
  
  public Document getDocument(){
	return document;  	
  }

  public Element getRootElement(){
  	// Takes the document's first child to be the root element.
  	Element element = document!=null? (Element)document.getFirstChild() : null;
  	return element;
  }

  /**
   * Only direct children of the root are checked, and the first element whose tag and attribute
   * value both match is returned.
   */
  public Element getElementByAttr(String elemName, String attrName, String attrValue) {
Element element = null;
Node node = (document != null)? document.getFirstChild() : null;
	if (node != null) {
		node = node.getFirstChild();
	}
	while (node != null) {
		if ((node.getNodeType() == Node.ELEMENT_NODE) && ((Element)node).getTagName().equals(elemName)) {
			String value = ((Element)node).getAttribute(attrName);
			if ((value != null) && value.equals(attrValue)) {
				element = (Element)node;
				break;
			}
		}
		node = node.getNextSibling();
	}
	// With no match, a new element carrying the attribute is appended under the root, so a later
	// call with the same arguments finds it.
	if (element == null) {
		element = document.createElement(elemName);
		element.setAttribute(attrName, attrValue);
		Node root = document.getFirstChild();
		root.appendChild(element);
	}
	return element;
}
  
  
  /**
   * The existence check means a missing file is never handed to the parser and simply yields null.
   */
  protected Document getParsedDocument(String filename) {
    Document result = null;

    if (filename != null) {
      File existenceTester = new File(filename);
      if (existenceTester.exists()) {
          result = _getParsedDocumentDOM2(filename);
      }
    }

    return result;
  }

  protected Document createDocument() {
    Document result = null;

    result = _getNewDocumentDOM2();
    
    return result;
  }

  /**
   * A freshly created document is saved at once, so the file exists after load returns.
   */
  public void load(String filename) {
    document = getParsedDocument(filename);

    if (document == null) {
      document = createDocument();
      save(filename);
    }
  }
  
  public void loadBlank() {
      document = createDocument();
  }


  /**
   * Writes through FileWriter; an IOException is logged, not thrown.
   */
  public void save(String filename) {
    if (document == null) {
      document = createDocument();
    }

    try {
      FileWriter output = new FileWriter(filename);
      saveDocument(document, output);

      output.flush();
      output.close();
    } catch (IOException e) {
      Logger.log(e);
    }
  }


  public static void saveDocument(Document document, IFile file) throws CoreException, IOException {
    saveDocument(document, file, null);
  }

  /**
   * Serialises to memory first, then writes the bytes in one call: setContents with force and
   * history kept when the file exists, otherwise create with force.
   */
  public static void saveDocument(Document document, IFile file, IProgressMonitor monitor) throws CoreException, IOException {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      saveDocument(document, baos);
      baos.close();
      ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
	  if (file.exists()) {
		  file.setContents(bais, true, true, monitor);
	  } else {
		  file.create(bais, true, monitor);
	  }
      bais.close();
  }

  public static void saveDocument(Document document, Writer writer) throws IOException {
	  serialize(document, new StreamResult(writer));
  }

  public static void saveDocument(Document document, OutputStream out) throws IOException {
	  serialize(document, new StreamResult(out));
  }
  
  /**
   * The indent-amount key is Apache-specific, and an IllegalArgumentException from unsupported
   * properties is ignored. Transformer errors are rethrown as IOException, carrying only the
   * message.
   */
  private static void serialize(Document sourceDocument, StreamResult result) throws IOException {
      Source                 domSource  = new DOMSource(sourceDocument);

      try {
        Transformer  serializer    = TransformerFactory.newInstance().newTransformer();
        try {
        	serializer.setOutputProperty(OutputKeys.INDENT, "yes");
            serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        }
        catch(IllegalArgumentException e) {
        	// ignored when the transformer does not support these properties
        }

        serializer.transform(domSource, result);
      }
      catch (TransformerConfigurationException e) {
    	throw new IOException(e.getMessage());
      }
      catch (TransformerFactoryConfigurationError e) {
    	throw new IOException(e.getMessage());
      }
      catch (TransformerException e) {
    	throw new IOException(e.getMessage());
  	  }
  }
}
