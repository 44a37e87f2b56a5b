/*
 * Wires a pattern parameter to a custom editor by editing two XML files in an Eclipse workspace
 * project. addExtensionPoint adds an extension entry to the project's plugin.xml and returns an
 * editor id built from the parameter's reference id. configureParameterEditor finds the
 * parameter's simplePov entry in the pattern's paramsmeta.xml and sets its editorId to a given id.
 * Both methods parse the file into a DOM, change it in memory and write it back over the same path
 * as indented UTF-8 XML. Any exception is logged through the PackagePattern and not rethrown.
 */
package com.ibm.etools.mft.pattern.support.edit.utility;

import com.ibm.broker.pattern.api.PackagePattern;
import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternParameter;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds only static members, and the private constructor stops instances from being made.
 */
public final class FileFolderUtility {
      
	  private FileFolderUtility() {}
	  
      public static final String copyright =  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010 " +
      		"- All Rights Reserved. US Government Users Restricted Rights - Use," +
      		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";      
      
      public static final String DEFAULT_FILE_EXTENSIONS = "*";
      
      public static final String PATTERN_EDITOR_EXTENSION_POINT = "com.ibm.etools.patterns.ui.PatternEditorTypeContributor";
      
      /**
       * Prefixes the parameter's reference id, so reference id "Orders" gives "EditorOrders"; a
       * null reference id gives "Editornull".
       */
      public static String createEditorExtensionPointId(PatternParameter param)
      {
    	  final String refId = param.getReferenceId();
    	  
          return new StringBuilder("Editor").append(refId).toString();  
      }
      
      /**
       * Returns the id even when reading or writing plugin.xml fails, because the exception is
       * caught and only logged.
       */
      public static String addExtensionPoint(PackagePattern ppattern, PatternParameter param, String projectName, String extensionPoint,
    		  String editorImpl, String extensionArguments)
      {
    	  final String id = createEditorExtensionPointId(param);
    	  
    	  try
    	  {
    		  ppattern.logInformation(new StringBuilder("Editor Id [").append(id).append("]").toString());
    		  
    		  // The workspace root is taken as a filesystem location and joined with "/", so root
    		  // "/ws" and project "P" give "/ws/P/plugin.xml".
    		  final String rootpath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString();
    	  
    		  String filename = new StringBuilder(rootpath).append("/").append(projectName).append("/plugin.xml").toString();
    	  
    		  DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    		  // Do not resolve external entities while reading the plug-in manifest
    		  factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		  factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		  DocumentBuilder builder = factory.newDocumentBuilder();
    		  Document document = builder.parse(filename);

    		  Element rootelement = document.getDocumentElement();

    		  org.w3c.dom.Element newelement = document.createElement("extension");
    		  newelement.setAttribute("id", id);
    		  newelement.setAttribute("point", extensionPoint);
    		  // The extension goes at the end of the root element; nothing checks for an existing
    		  // one, so a second call for the same parameter adds another extension with the same
    		  // id.
    		  rootelement.appendChild(newelement);

    		  org.w3c.dom.Element mftelement = document.createElement("EditorContributor");
    		  mftelement.setAttribute("EditorId", id);
    		  mftelement.setAttribute("EditorImpl", editorImpl);
    		  mftelement.setAttribute("arguments", extensionArguments);
    		  // The arguments string is stored unchanged, with "," recorded beside it as its
    		  // separator.
    		  mftelement.setAttribute("argSeparator", ",");
    		  newelement.appendChild(mftelement);

    		  Charset charset = Charset.forName("UTF-8");
    		  // The whole document is already in memory, so the file it was read from can be
    		  // reopened for writing, which truncates it.
    		  FileOutputStream fileoutputstream = new FileOutputStream(filename);
    		  OutputStreamWriter outputwriter = new OutputStreamWriter(fileoutputstream,charset);
    		  OutputFormat format = new OutputFormat("xml", "UTF-8", true);
    		  XMLSerializer serializer = new XMLSerializer(outputwriter, format);
    		  serializer.serialize(document);
    		  // The writer is closed first so its buffered characters are flushed to the stream
    		  // before the stream is closed.
    		  outputwriter.close();
    		  fileoutputstream.close();
    	  }
    	  catch(Exception e)
    	  {
    		  // Only the exception message is logged, and the method still goes on to return the
    		  // id.
    		  ppattern.logError(new StringBuilder("Exception packaging editor [").append(e.getMessage()).append("]").toString());
    	  }
    	  
    	  return id;
      }
           
      /**
       * The editor id is written as given; nothing checks that a matching extension exists in
       * plugin.xml.
       */
      public static void configureParameterEditor(PackagePattern ppattern, Pattern pattern, PatternParameter param, String projectName, String editorID)
      {
    	  final String paramid = param.getParameterId();
    	  
    	  try
    	  {    		  
    		  ppattern.logInformation(new StringBuilder("Parameter Id [").append(paramid).append("]").toString());
    	  
    		  final String rootpath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString();
    		  
    		  String templatepath = pattern.getTemplatePath();
    	  
    		  // With root "/ws", project "P" and template path "T", this resolves to
    		  // "/ws/P/T/paramsmeta.xml".
    		  String filename = new StringBuilder(rootpath).append("/").append(projectName).append("/").append(templatepath).append("/paramsmeta.xml").toString();
    	  
    		  DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    		  // Do not resolve external entities while reading the parameter metadata
    		  factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		  factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		  DocumentBuilder builder = factory.newDocumentBuilder();
    		  Document document = builder.parse(filename);
    		  
    		  XPathFactory xfactory = XPathFactory.newInstance();
    		  XPath xpath = xfactory.newXPath();
    		  xpath.setNamespaceContext(new PatternsNamespaceContextImpl());
    		  // The parameter id is bound as an XPath variable rather than pasted into the expression
    		  xpath.setXPathVariableResolver(new XPathVariableResolver()
    		  {
    			  // Returns the parameter id whatever variable name is asked for; the expression
    			  // below uses only $paramId.
    			  public Object resolveVariable(QName variableName)
    			  {
    				  return paramid;
    			  }
    		  });

    		  // Matches simplePov elements anywhere in the document whose name attribute equals
    		  // the parameter id. NODE evaluation yields the first match in document order, or
    		  // null when there is none.
    		  XPathExpression expr = xpath.compile("//simplePov[@name=$paramId]");
    		  org.w3c.dom.Element mftelement = (org.w3c.dom.Element)expr.evaluate(document, XPathConstants.NODE);
    	  
    		  // With no match, mftelement is null and this line throws; the catch logs it and the
    		  // file is left unwritten. Otherwise the old povEditorId attribute is dropped before
    		  // editorId is set.
    		  mftelement.removeAttribute("povEditorId");
    		  mftelement.setAttribute("editorId", editorID);
    	  
    		  Charset charset = Charset.forName("UTF-8");
    		  FileOutputStream fileoutputstream = new FileOutputStream(filename);
    		  OutputStreamWriter outputwriter = new OutputStreamWriter(fileoutputstream,charset);
    		  OutputFormat format = new OutputFormat("xml", "UTF-8", true);
    		  XMLSerializer serializer = new XMLSerializer(outputwriter, format);
    		  serializer.serialize(document);
    		  outputwriter.close();
    		  fileoutputstream.close();
    	  }
    	  catch(Exception e)
    	  {
    		  // Logs the same message text as addExtensionPoint, so the log alone does not show
    		  // which of the two files failed.
    		  ppattern.logError(new StringBuilder("Exception packaging editor [").append(e.getMessage()).append("]").toString());
    	  }
      }
}
