package com.ibm.etools.webfacing.wizard.xml.util;

import com.ibm.etools.webfacing.WFTrace;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Serializable;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** XML Factory.
 * This class implements a way to create a DOM tree from an existing .xml file.
 * It uses the xerces.jar DOMParser to complete this process.
 */

public class Factory implements Serializable
{
   public static final String copyRight = new String ("(C) Copyright IBM Corporation 1999-2004 all rights reserved");
   private String  xmlFile = null;
   private String  packageName = null;
   private Document document = null;
    
/**
 * createAttribute wrapper
 */
   Attr createAttribute(String  name, Element parentElement )
      {
         Attr attrNode;
         // The attribute is created empty and attached before any value is set; it also needs a
         // current document.
         attrNode = document.createAttribute (name);
         parentElement.setAttributeNode(attrNode);
         return attrNode;
      }
            
/**
 * Create the DOM root node.
 * @param rootElementName the root node.
 * @return the root element, as an IBMXMLElement, not a DOM element.
 */
	public IBMXMLElement
      createDOM(String  rootElementName ) {
         // Each call replaces the factory's document, so elements created from an earlier DOM no
         // longer belong to the document that save() writes.
         document = new DocumentImpl ();
         IBMXMLElement element = createElement (rootElementName, document);
         return element;
      }

/**
 * createElement wrapper
 */
	IBMXMLElement
      createElement(String  name, Node parentElement ) {
         Element childElement;
         // Every element is created from the current document, so createDOM or loadDocument must
         // have run first or this throws a NullPointerException.
         childElement = document.createElement (name);
         parentElement.appendChild(childElement);
         return newInstance (childElement);
      }
            
/**
 * Get the package name for this XML
 */
	public String  getPackageName() {
         return packageName;
      }
            
/**
 * Get the name of the XmlFile
 */
	public String  getXMLFilename() {
         return xmlFile;
      }
            
/**
 * Loads existing document to DOM tree
 */
	public IBMXMLElement loadDocument(String  xmlFile ) {
         // The file name is stored before parsing, so a later save() writes back to this path even
         // when the load failed.
         this.xmlFile=xmlFile;
         DOMParser parser = new DOMParser ();
         Element rootElement;
         try
         {
            // Do not expand external entities
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // The file is always read as UTF-8, whatever the XML declaration states.
            InputStreamReader reader = new InputStreamReader(new FileInputStream(xmlFile),"UTF8");
            InputSource inSource = new InputSource(reader);
            inSource.setEncoding("UTF8");
            parser.parse(inSource);

            document = parser.getDocument ();
            if (document == null)
               WFTrace.logInfo("Document for xml is null : "+xmlFile);
            // A null document is only logged; the call then throws, which the catch below turns
            // into a null return.
            rootElement = document.getDocumentElement ();
            IBMXMLElement domElement = newInstance (rootElement);

            // The reader is closed only on success; after an exception the stream stays open.
            if (reader!=null)
               reader.close();

            return domElement;
         }
         catch (Exception e)
         {
            WFTrace.logError("Factory - LoadDocument()", e);
         }
         return null;
      }
            
/**
 * Accepts a DOM node and casts it to an IBMXMLElement.
 * @param rootElement the root DOM element.
 * @return the new IBMXMLElement.
 */
	IBMXMLElement
      newInstance(Element rootElement)
         {
            // The element's tag name is used as a simple class name, so a root tag "LookandFeel"
            // with the look-and-feel package resolves to that package's LookandFeel class.
            String  className = rootElement.getNodeName();
            try {
               String fullname=className;
                    
               // Without a package name the tag must itself be a fully qualified class name on the
               // classpath.
               if (packageName != null)
                  fullname = packageName + "." + className;
                    
               Class javaClass = Class.forName (fullname);
               // The class needs a public no-argument constructor and must extend IBMXMLElement;
               // any failure prints to the console and yields null instead of throwing.
               IBMXMLElement element = (IBMXMLElement)javaClass.newInstance();
               element.setElement (rootElement);
               element.setFactory (this);
               return element;
            }
            catch (Exception e) {
               System.out.println("*** Newinstance error ***"+e);
               return null;
            }
         }
            
/**
 * Saves the DOM tree to .xml file
 */
	public void  save() {
         // Writes to the last loaded or set file name; with neither it passes null.
         new DOMWriter(document, xmlFile);
      }
            
/**
 * Saves the DOM tree to .xml file by using the given argument
 * @param filename name of the xml file being written
 */
	public void  save(String  filename ) {
         new DOMWriter(document, filename);
      }
            
/**
 * Save the DOM tree to a FileOutputStream object.
 * @param fos the FileOutputStream.
 */
	public void  save(FileOutputStream  fos ) {
         new DOMWriter(document, fos);
      }
            
/**
 * Set the package name for this XML.
 * @param packageName
 */
	public void  setPackageName(String  packageName ) {
         this.packageName = packageName;
      }
            
/**
 * Set the xml filename by using name in argument
 */
	public void  setXMLFilename(String  filename ) {
         xmlFile = filename;
      }

}
