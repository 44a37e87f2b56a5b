/*
 * Reads and writes a WebLogic EJB deployment descriptor as a resource whose extent holds one
 * WeblogicEJBJar model root. load parses the stream with JDOM without validation or external
 * entities, then buildModel maps each weblogic-enterprise-bean element to a bean object.
 * buildIgnoreNode keeps every other element as a generic Node tree so that it can be written back
 * later. save either uses the inherited XMI serialization or writes the descriptor by hand: the
 * beans first, then the preserved generic nodes, indented through writeLine. The DOCTYPE parts
 * read on load are stored on the jar and reused on save.
 */
package com.ibm.etools.weblogic.ejb.resources;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.impl.ResourceImpl;
import com.ibm.etools.emf.resource.impl.URIImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Node;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.NodeGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicEJBJarGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicEnterpriseBeanGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicFactoryGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.WeblogicFactoryGenImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class WeblogicEJBJarResourceImpl extends ResourceImpl implements Resource {

	 
	 /**
	  * Lines written by writeLine end with the platform's separator, so the output's line endings
	  * depend on the system it runs on.
	  */
	 private static String LINE_SEPARATOR = System.getProperty("line.separator");
	 /**
	  * This is a feature of the Apache Xerces parser; load sets it to false so that a DOCTYPE's
	  * external DTD is not fetched while parsing.
	  */
	 private static final String  LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";


	/*
	 * Constructors
	 */
	public WeblogicEJBJarResourceImpl() {
	}
	
	public WeblogicEJBJarResourceImpl(String uri) {
		super(uri);
	}
	
	
	
	/**
	 * Used by both makeResource and load; the extent holds the model root that getWeblogicEJBJar
	 * reads.
	 */
	public WeblogicEJBJarResourceImpl(String uri, Extent extentFor) {
		super(uri,extentFor);
	}
	
	
	
  /*
	 * Methods
	 */
	public WeblogicEJBJar getWeblogicEJBJar() {
	  // The result is null unless the extent holds exactly one object and it is a WeblogicEJBJar;
	  // with zero or several roots, save writes nothing.
	  WeblogicEJBJar weblogicEJBJar = null;
	  if (extent != null && extent.size() == 1)  {
	  	if (extent.get(0) instanceof WeblogicEJBJar) {
	    	weblogicEJBJar = (WeblogicEJBJar)extent.get(0);
	  	}
	  }
	  return weblogicEJBJar;
	}
	
	/**
	 * Parses the stream into a new resource named by the file part of the URI. Any exception from
	 * parsing or building the model is printed, and null is returned instead of being thrown.
	 */
	public static Resource load(ResourceSet resourceSet, String resourceURI, InputStream stream) throws Exception
	{
	  Resource resource = null;
	  URIImpl uri = new URIImpl(resourceURI);
		try
		{
		  
			Extent extentFor = new ExtentImpl();
			
      //build a document
      SAXBuilder builder = new SAXBuilder();
	
      //turn off validation, loading of the external dtd and external entities
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      builder.setFeature(LOAD_EXTERNAL_DTD, false);
      builder.setValidation(false);
      
      Document weblogicDoc =  builder.build(stream);
      DocType docType = weblogicDoc.getDocType();
      
      // buildModel yields null for any root element not named weblogic-ejb-jar.
      WeblogicEJBJarGen weblogicEJBJar = (WeblogicEJBJarGen)buildModel(weblogicDoc);

      // Without a DOCTYPE, the jar's element name and IDs stay unset, and save falls back to its
      // default values for them.
      if (docType != null) {
        String elementName = docType.getElementName();
        String publicID = docType.getPublicID();
        String systemID = docType.getSystemID(); 
	      weblogicEJBJar.setElementName(elementName);
	      weblogicEJBJar.setPublicID(publicID);
	      weblogicEJBJar.setSystemID(systemID);
      }
      
			// The stream is closed only after the whole document has been built.
			stream.close();
			
			extentFor.add(weblogicEJBJar);
				
			resource = new WeblogicEJBJarResourceImpl(uri.getFile(), extentFor);
			// The resource was just read, so it starts out unchanged.
			resource.setExtentModified(false);
			
		}
		catch (Exception e) {
		  e.printStackTrace();
		}
		return resource;
	}
 
  /**
   * Only the root's direct children are examined. Each weblogic-enterprise-bean becomes a bean;
   * its ejb-name, jndi-name and local-jndi-name text is trimmed into fields, and any other child
   * of the bean is kept as a generic node under it. Any other child of the root becomes a generic
   * node under the jar. Example: one bean holding ejb-name " Foo " and one extra element gives a
   * bean named "Foo" with one child Node.
   */
  private static WeblogicEJBJar buildModel(Document weblogicDoc) {
  	WeblogicEJBJar weblogicEJBJar = null;
  	Element root = weblogicDoc.getRootElement();
    	
  	if ((root.getName()).equals("weblogic-ejb-jar")) {
    
			weblogicEJBJar = ((WeblogicFactoryGen)WeblogicFactoryGenImpl.getActiveFactory()).createWeblogicEJBJar();
      List children = root.getChildren();
      Iterator iter = children.iterator();
    
      Element child;
      for (; iter.hasNext();) {
         child = (Element)iter.next();
         if ((child.getName()).equals("weblogic-enterprise-bean")) {
           
           //need to process the children in relationship to this bean
           WeblogicEnterpriseBeanGen weblogicEnterpriseBean = ((WeblogicFactoryGen)WeblogicFactoryGenImpl.getActiveFactory()).createWeblogicEnterpriseBean();
           // The bean is added before its fields are filled, so beans keep their document order.
           weblogicEJBJar.getWeblogicEnterpriseBean().add(weblogicEnterpriseBean);
           List grandChildren = child.getChildren();
           Iterator iterGrandChildren = grandChildren.iterator();
           Element grandChild;
           for (; iterGrandChildren.hasNext();) {
             grandChild = (Element)iterGrandChildren.next();
             // If a bean has several ejb-name elements, the last one wins.
             if ((grandChild.getName()).equals("ejb-name")) {
               String name = grandChild.getText();
               if (name != null) {
                weblogicEnterpriseBean.setName(name.trim());
               }
               else
               {
                weblogicEnterpriseBean.setName("");
               }
             }
             else if ((grandChild.getName()).equals("jndi-name")) {
               String jndiName = grandChild.getText();
               if (jndiName != null) {
                 weblogicEnterpriseBean.setJndiName(jndiName.trim());
               }
               else
               {
                weblogicEnterpriseBean.setJndiName("");
               }
             }
             else if ((grandChild.getName()).equals("local-jndi-name")) {
               String localJndiName = grandChild.getText();
               if (localJndiName != null) {
                 weblogicEnterpriseBean.setLocalJndiName(localJndiName.trim());
               }
               else
               {
                weblogicEnterpriseBean.setJndiName("");
               }
             }
             else
             {
             	buildIgnoreNode(grandChild, weblogicEnterpriseBean);
             }
           }
           
         }
         else {
           //keep these branches as generic nodes
           buildIgnoreNode(child, weblogicEJBJar);
         }
      }
   }
   return weblogicEJBJar;
  } 	
  
  
  /**
   * Copies the element into a Node appended to the given parent, with a trimmed tag name and
   * trimmed direct text, then recurses into each child element so the whole subtree is kept.
   */
  private static void buildIgnoreNode(Element root, Node root_) {
    
    Node root_node = ((WeblogicFactoryGen)WeblogicFactoryGenImpl.getActiveFactory()).createNode();
    ((NodeGen)root_node).setTagName(((root.getName()).trim()));
    ((NodeGen)root_node).setTagValue(((root.getText()).trim()));
    ((NodeGen)root_).getChildren().add(root_node);
    
    Iterator iterAttributes = root.getAttributes().iterator();
    for (; iterAttributes.hasNext();) {
            //must handle attributes later
            iterAttributes.next();
    }
    
    Element child;
    List children = root.getChildren();
    Iterator iterChildren = children.iterator();
    for(; iterChildren.hasNext();) {
      child = (Element)iterChildren.next();
      buildIgnoreNode(child, root_node);
    }
  }	
	
  /**
   * An options value equal to the string "XMI" selects the inherited XMI serialization; any other
   * value, including null, writes the deployment descriptor. With no jar root nothing is written,
   * but the resource is still marked unmodified.
   */
  public void save(OutputStream outputStream, Object options) throws Exception
  {
  	
  	if ("XMI".equals(options)) {
  		super.save(outputStream, options);   
  		return;
  	}
  	
  	// save as deployment descriptor
    WeblogicEJBJarGen weblogicEJBJar = (WeblogicEJBJarGen)getWeblogicEJBJar();
    if (weblogicEJBJar != null) {
    	OutputStreamWriter writer = new OutputStreamWriter(outputStream);
			writeLine(writer, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>", 0);
      // Each DOCTYPE part falls back to a fixed default when the document had no DOCTYPE or the
      // jar was built in memory.
      String rootName = weblogicEJBJar.getElementName() != null ? weblogicEJBJar.getElementName() : "weblogic-ejb-jar";
		  String publicId = weblogicEJBJar.getPublicID() != null ? weblogicEJBJar.getPublicID() : "-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN";
			String systemId = weblogicEJBJar.getSystemID() != null ? weblogicEJBJar.getSystemID() : "http://www.bea.com/servers/wls600/dtd/weblogic-ejb-jar.dtd";
      writeLine(writer,"<!DOCTYPE " + rootName + " PUBLIC \"" + publicId + "\" \"" + systemId + "\">", 0);
    	writeLine(writer,"<weblogic-ejb-jar>", 0); 
    	
		  if (weblogicEJBJar.getDescription() != null)
		  {
			  writeLine(writer,"<Description>", 1); 
			  writeLine(writer,"</Description>", 1);
		  }
		  
		  List weblogicEnterpriseBeanList = weblogicEJBJar.getWeblogicEnterpriseBean();
		  for (int i=0; i<weblogicEnterpriseBeanList.size(); i++)
		  {
			  WeblogicEnterpriseBeanGen weblogicEnterpriseBean = (WeblogicEnterpriseBean)weblogicEnterpriseBeanList.get(i);
			  writeLine(writer,"<weblogic-enterprise-bean>", 1);
			  // Each bean writes its ejb-name even when the name is empty, then its generic child
			  // nodes, then jndi-name and local-jndi-name only when their trimmed values are
			  // non-empty.
			  String name = weblogicEnterpriseBean.getName() != null ? weblogicEnterpriseBean.getName() : "";
			  writeLine(writer,"<ejb-name>" + name.trim() + "</ejb-name>", 2);
		    writeChild(writer,  weblogicEnterpriseBean, 2);
		    
		    String jndiName = weblogicEnterpriseBean.getJndiName() != null ? (weblogicEnterpriseBean.getJndiName().trim()) : "";
		    if (!jndiName.equals("")) {
		    	writeLine(writer,"<jndi-name>" + jndiName + "</jndi-name>", 2);
		    }
		    
		    String localJndiName = weblogicEnterpriseBean.getLocalJndiName() != null ? (weblogicEnterpriseBean.getLocalJndiName().trim()) : "";
		    if (!localJndiName.equals("")) {
				  writeLine(writer,"<local-jndi-name>" + localJndiName + "</local-jndi-name>", 2);
		    }
			  writeLine(writer,"</weblogic-enterprise-bean>", 1);
		  }
		  
		  //write children and grandchildren
		  writeChild(writer, weblogicEJBJar, 1);
		  
      // write the root end tag      
			writeLine(writer,"</weblogic-ejb-jar>", 0);
			
			// The flush pushes buffered characters into the stream before it is closed.
			writer.flush();
			writer.close();
    }
    setExtentModified(false);
  }
	
	
	/**
	 * Each child is written as an open tag, then its own children one level deeper, then its text
	 * on its own line one level deeper, then the close tag. For example, node foo with text bar at
	 * indent 1 gives "  <foo>", "    bar", "  </foo>". Empty text produces no line at all.
	 */
	private void writeChild(OutputStreamWriter writer, Node parent, int indent) throws Exception {
	 List children = ((NodeGen)parent).getChildren();
				
   for (int i=0; i<children.size(); i++)
   {
   	Node child = (Node)children.get(i);
   	writeLine(writer,"<" + ((NodeGen)child).getTagName().trim() + ">", indent);
   	writeChild(writer, child, indent + 1);
   	writeLine(writer, ((NodeGen)child).getTagValue().trim(), indent + 1);
   	writeLine(writer,"</" + ((NodeGen)child).getTagName().trim() + ">", indent);
   }
	}	
	
	private void writeLine(Writer writer, String text) throws Exception
	{
		writeLine(writer, text, 0);
	}
	
	/**
	 * Writes two spaces per tab level, then the text and a line separator. Null or empty text
	 * writes nothing, not even the line end, and a negative tab count means no indent.
	 */
	private void writeLine(Writer writer, String text, int tabs) throws Exception
	{
		if (text == null || text.equals("")) return;
		if (tabs >= 0)
		{
			for (int i=0; i<(2 * tabs); i++)
			{
				writer.write(" ");
			}
		}
		writer.write(text);
		writer.write(LINE_SEPARATOR);
	}

}
