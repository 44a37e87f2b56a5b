package com.ibm.etools.mft.adapters.utils;

import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.etools.mft.adapters.IAdapterConstants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <p/>
 * This class contains methods which provide easy access to common resource
 * adapter file information. These methods are helper methods which retrieve
 * information specific to the resource adapter including particular methods
 * which are bound to a service. In addition it extracts the type of the
 * resource adapter.
 * 
 */
public final class AdapterFileParser implements IAdapterConstants {

  /**
   * Finds the requested methods as specified in the .oar file. This method
   * extracts out all of the method bindings (requested methods) from the
   * .oar file
   * 
   * @param ifile
   * @return Object[]
   */
  public static final Object[] getMethodBindings(IFile ifile) {
    return getMethodBindings(ifile.getRawLocation().toFile());
  }

  /**
   * Finds the requested methods as specified in the .oar file. This method
   * extracts out all of the method bindings (requested methods) from the
   * .oar file
   * 
   * @param ofile
   * @return Object[]
   */
  public static final Object[] getMethodBindings(File ofile) {
    try {
      // parse the XML document as a document object
      Document document = parse(ofile);

      Set<String> methodBindings = new HashSet<String>(4);

      // Finds the element whose tag name matches the first child node. A null document, when no
      // import or export entry exists, throws a NullPointerException here.
      Node root = document.getElementsByTagName(document.getFirstChild().getNodeName()).item(0);

      if (root != null && root instanceof Element) {
        Element resourceAdapters = (Element) root;

        NodeList bindingsList = resourceAdapters.getElementsByTagName("methodBinding");

        Collection<Element> bindings = getElements(bindingsList);

        Iterator<Element> bit = bindings.iterator();

        while (bit.hasNext()) {
          Element binding = bit.next();
          // A binding without a method attribute adds an empty string; the set removes duplicates.
          methodBindings.add(binding.getAttribute("method"));
        }
      }
      return methodBindings.toArray();
    }
    catch (IOException io) {
      // Only an IOException gives null; a failed parse still gives a document or a runtime
      // exception.
      return null;
    }
  }

  /**
   * Parses the specified Zip file and extracts the resource adapter
   * identifier. This method parses the specified file and returns the
   * resource adapter identifier back to the caller. Note, if the file
   * cannot be read, this method will return <strong>null</strong>
   * 
   * @param ifile
   * @return String
   */
  public static final String getResourceAdapterType(IFile ifile) {
    return getResourceAdapterType(ifile.getRawLocation().toFile());
  }

  /**
   * Parses the specified Zip file and extracts the resource adapter
   * identifier. This method parses the specified file and returns the
   * resource adapter identifier back to the caller. Note, if the file
   * cannot be read, this method will return <strong>null</strong>
   * 
   * @param ofile
   * @return String
   */
  public static final String getResourceAdapterType(File ofile) {
    // The file name is returned unchanged when the root is not an element.
    String implementation = ofile.getName();

    try {
      Document document = parse(ofile);
      Node root = document.getElementsByTagName(document.getFirstChild().getNodeName()).item(0);
      if (root != null && root instanceof Element) {
        Element resourceAdapters = (Element) root;
        NodeList implList = resourceAdapters.getElementsByTagName("resourceAdapter");

        // we are assuming the first element to be the only one

        Element goodNode = (Element) implList.item(0);
        // Gives an empty string when the type attribute is missing.
        implementation = goodNode.getAttribute("type");
      }

      return implementation;
    }
    catch (IOException io) {
      return null;
    }
  }

  /**
   * Parses the specified Zip file and returns a Document object
   * representing the root of the tree structure.
   * 
   * Searches the specified Zip file for the first import or export
   * entry, then delegates that entry to helper methods which turn it
   * into a Document of XML data.
   * 
   * @param ofile
   * @return the Document, or null if no import or export entry was found
   * @throws IOException
   */
  private static final Document parse(File ofile) throws IOException {
    Document document = (Document) null;
    String name;
    // The archive is opened twice: zis walks the entries, and zipFile supplies the stream for the
    // matching entry.
    ZipFile zipFile = new ZipFile(ofile);
    FileInputStream fis = new FileInputStream(ofile);
    BufferedInputStream bis = new BufferedInputStream(fis);
    ZipInputStream zis = new ZipInputStream(bis);
    ZipEntry entry = (ZipEntry) null;
    InputStream stream = null;
    // only the first import or export entry is parsed
    while ((entry = zis.getNextEntry()) != null) {
      if (entry.isDirectory()) {
        zis.closeEntry();
        continue;
      }
      else {
        name = entry.getName();

        // The match is on the name suffix only, so any name ending in import or export counts,
        // with or without a dot.
        if (name.endsWith("import") || name.endsWith("export")) {
          // we have the method. Find the entry in the zipfile
          stream = zipFile.getInputStream(entry);
          document = processFile(stream, false);
          zis.closeEntry();
          break;
        }
        else { // continue searching
          zis.closeEntry();
          continue;
        }
      }
    }
    // and close down the streams
    zis.close();
    bis.close();
    fis.close();
    zipFile.close();
    return document;
  }

  /**
   * Parses the contents of the input stream into a Document object.
   * 
   * @param stream
   * @param namespaceAware
   * @return Document
   */
  private static final Document processFile(InputStream stream, boolean namespaceAware) {
    InputSource source = new InputSource(stream);
    Document doc = (Document) null;
    DocumentBuilder builder = (DocumentBuilder) null;
    // doc stays null when parsing fails, since every exception is logged and not rethrown.
    doc = (Document) null;
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(namespaceAware);
    try {
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      builder = factory.newDocumentBuilder();
      doc = builder.parse(source);
    }
    catch (ParserConfigurationException pce) {
      AdapterPlugin.writeToLog(pce);
    }
    catch (SAXException sax) {
      AdapterPlugin.writeToLog(sax);
    }
    catch (IOException io) {
      AdapterPlugin.writeToLog(io);
    }

    return doc;
  }

  /**
   * Returns a List of Element objects from a NodeList
   * 
   * @param nodeList
   * @return the elements, empty if nodeList is null
   */
  private static final List getElements(NodeList nodeList) {
    List<Element> elements = new ArrayList<Element>();

    if (nodeList == null) return elements;

    // Nodes that are not elements are skipped.
    for (int i = 0, size = nodeList.getLength(); i != size; i++) {
      Node node = nodeList.item(i);
      if (node instanceof Element) elements.add((Element) node);
    }
    return elements;
  }
}
