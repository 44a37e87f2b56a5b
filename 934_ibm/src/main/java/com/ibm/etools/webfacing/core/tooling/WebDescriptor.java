/*
 * Shared base for code that edits a web.xml deployment descriptor held as a DOM document in
 * webDoc. It supplies tag-name constants and static helpers that find elements by the exact text
 * of a named child, read or overwrite text children, update or remove context-param entries, and
 * match a tag path upward from a leaf. Child element names are compared ignoring case, but text
 * values exactly. The static helpers take the document as an argument rather than reading webDoc.
 * main parses a file, applies findNode and setTextNodeValue, and serializes the result.
 */
package com.ibm.etools.webfacing.core.tooling;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Base class for helpers that read and update a web application deployment
 * descriptor (web.xml) held as a DOM document.
 */

public abstract class WebDescriptor  
{
	public static final String copyRight =  new String("(C) Copyright IBM Corporation 2003-2015 all rights reserved");
	/**
	 * Set by the document constructor, returned by getDocument and read by getBeforeNode.
	 */
	protected Document webDoc = null;

	public static final String WEB_APP  = "web-app"; //$NON-NLS-1$
	public static final String CONTEXT_PARAM  = "context-param"; //$NON-NLS-1$
	public static final String PARAM_NAME  = "param-name";//$NON-NLS-1$
	public static final String PARAM_VALUE = "param-value";//$NON-NLS-1$
	public static final String DESCRIPTION = "description";//$NON-NLS-1$
	public static final String JSP_CONFIG = "jsp-config";//$NON-NLS-1$
	public static final String VERSION = "version";
	public static final String VERSION_VALUE_24 = "2.4";
	public static final String VERSION_VALUE_25 = "2.5";
	public static final String VERSION_VALUE_30 = "3.0";
	public static final String SERVLET = "servlet"; //$NON-NLS-1$
	public static final String SERVLET_MAPPING = "servlet-mapping"; //$NON-NLS-1$
	public static final String SERVLET_NAME = "servlet-name"; //$NON-NLS-1$
	public static final String DISPLAY_NAME = "display-name"; //$NON-NLS-1$
	public static final String SERVLET_CLASS = "servlet-class"; //$NON-NLS-1$
	public static final String URL_PATTERN = "url-pattern"; //$NON-NLS-1$
	public static final String LOAD_ON_STARTUP = "load-on-startup"; //$NON-NLS-1$
	public static final String WELCOME_FILE_LIST = "welcome-file-list";
	public static final String WELCOME_FILE = "welcome-file";//$NON-NLS-1$
	public static final String DISPATCHER = "dispatcher";
	public static final String FILTER = "filter"; //$NON-NLS-1$
	public static final String FILTER_NAME = "filter-name"; //$NON-NLS-1$
	public static final String FILTER_CLASS = "filter-class"; //$NON-NLS-1$
	public static final String FILTER_MAPPING = "filter-mapping"; //$NON-NLS-1$
	public static final String ACTION_SERVLET = "action"; //$NON-NLS-1$
	public static final String INIT_PARAM = "init-param"; //$NON-NLS-1$
	public static final String CONFIG = "config"; //$NON-NLS-1$
	public static final String DEBUG = "debug"; //$NON-NLS-1$
	public static final String DETAIL = "detail"; //$NON-NLS-1$
	public static final String VALIDATE = "validate"; //$NON-NLS-1$
	public static final String DO_FILTER = "*.do"; //$NON-NLS-1$
	public static final String TAGLIB = "taglib"; //$NON-NLS-1$
	public static final String TAGLIB_URI = "taglib-uri"; //$NON-NLS-1$
	public static final String TAGLIB_LOCATION = "taglib-location"; //$NON-NLS-1$

	
	public WebDescriptor(){}
	

	// Constructor that takes an XMLDocument as an argument.
	public WebDescriptor(Document webIDOMDocument)
	{
		if(webDoc!=null)
		{
			webDoc = null;
		}
		webDoc = webIDOMDocument;
		
	}

	public Document getDocument()
	{
		return webDoc;
	}
	


	
	/**
	 * Returns true when any direct text child equals text exactly and case-sensitively.
	 * Surrounding whitespace, text split over several nodes, CDATA content and deeper descendants
	 * do not match.
	 */
	protected static boolean findMatchingTextNode(Node node, String text)
	{
		boolean found = false;
		NodeList tmp = node.getChildNodes();
		for(int i=0; i<tmp.getLength() && !found; i++)
		{
			Node textValue = tmp.item(i);
			if(textValue.getNodeType()==Node.TEXT_NODE && textValue.getNodeValue().equals(text)){
				found = true;
			}
		}
		return found;
	}
	
	/**
	 * Shorthand that returns the enclosing tagName element rather than the matched child.
	 */
	protected static Node findMatchingEntry(Document webDoc, String tagName, String elementName, String text){
		return findMatchingEntry(webDoc,tagName,elementName,text,true);
	}
	
	// Return the matching node or its parent node, depending on what the caller passed in for returnParentNode.
	protected static Node findMatchingEntry(Document webDoc, String tagName, String elementName, String text, boolean returnParentNode){
		// Walks tagName elements in document order and checks each one's direct element children
		// named elementName, ignoring case, stopping at the first matching text. Example: servlet,
		// servlet-name, action returns that servlet element, or its servlet-name when
		// returnParentNode is false. Returns null when nothing matches.
		Node rv=null;
		boolean found = false;
		NodeList list = webDoc.getElementsByTagName(tagName);
		if(list.getLength()>0){
			for(int i=0; i<list.getLength() && !found; i++){
				Node name = (Element)list.item(i);
				NodeList params = name.getChildNodes();
				for(int j=0; j<params.getLength()&&!found; j++){
					Node kid = params.item(j);
					if(kid.getNodeType() == Node.ELEMENT_NODE && kid.getNodeName().equalsIgnoreCase(elementName)){
						found=findMatchingTextNode(kid, text);
						if(found){
							if(returnParentNode){
								rv = name;
							}
							else {
								rv = kid;
							}
						}
					}
				}
			} 
		}	
		return rv;
	}

	/**
	 * Performs the same search as findMatchingEntry with a filter-name child, returning the first
	 * filterTag element whose filter-name text equals text, or null.
	 */
	protected static Node findMatchingFilterName(Document webDoc,String filterTag, String text){
		Node rv=null;
		boolean found = false;
		NodeList filterList = webDoc.getElementsByTagName(filterTag);
		if(filterList.getLength()>0){
			for(int i=0; i<filterList.getLength() && !found; i++){
				Node name = (Element)filterList.item(i);
				NodeList params = name.getChildNodes();
				for(int j=0; j<params.getLength()&&!found; j++){
					Node kid = params.item(j);
					if(kid.getNodeType() == Node.ELEMENT_NODE && kid.getNodeName().equalsIgnoreCase(FILTER_NAME)){
						found=findMatchingTextNode(kid, text);
						if(found){
							rv = name;
						}
					}
				}
			} 
		}	
		return rv;
	}

	
	// The return value will be whether we found a node with the name that the caller requested or not.
	protected static boolean setContextParamValue(Document doc, String name, String value){
		// Stops at the first context-param whose param-name text equals name. Its param-value is
		// handled only when it follows that param-name among the children. A non-empty value
		// overwrites the text; a null or empty value marks the whole context-param for removal.
		boolean found = false;
		if(doc==null)
			return found;
		NodeList nodeList = doc.getElementsByTagName(CONTEXT_PARAM);
		int length = 0; 
		if(nodeList!=null){
			length = nodeList.getLength();
		}
		Node deleteNode = null;
		boolean delete = false;
		for(int i=0; i<length && !found; i++){
			Node contextParam = (Element)nodeList.item(i);
			NodeList params = contextParam.getChildNodes();
			for(int j=0; j<params.getLength(); j++){
				Node kid = params.item(j);
				if(kid.getNodeType() == Node.ELEMENT_NODE){
					if(kid.getNodeName().equalsIgnoreCase(PARAM_NAME)){
						found=findMatchingTextNode(kid, name);
					}
					else if(kid.getNodeName().equalsIgnoreCase(PARAM_VALUE) && found){
						if(value!=null && value.length()>0){
							setTextNodeValue(kid,value);
						}
						else {
							delete = true;
							deleteNode = contextParam;
						}
					}
				}
			}
		}
		// Removal waits until the loops finish, because the DOM lists being walked are live and
		// would shift under a removal.
		if(delete && deleteNode!=null){
			deleteContextParam(deleteNode);
		}
		return found;
	}
	
	// Delete a context parameter from the webdoc.
	protected static boolean deleteContextParam(Node contextParam){
		// Strips the element children and their contents, then detaches the context-param from its
		// parent. A node with no children at all is left in place.
		boolean rv=false;
		int childrenLength = 0;
		NodeList children = contextParam.getChildNodes();
		if(children!=null){
			childrenLength = children.getLength();
		}
		if(childrenLength==0){
			return rv;
		}
		// Let delete all the children now
		for(int i=childrenLength-1; i>=0; i--){
			Node param = children.item(i);
			if(param.getNodeType()==Node.ELEMENT_NODE){
				NodeList textList = param.getChildNodes();
				int textLength = textList.getLength();
				for(int j=textLength-1; j>=0; j--){
					Node text = textList.item(j);
					param.removeChild(text);
				}
				contextParam.removeChild(param);
			}
		}
		contextParam.getParentNode().removeChild(contextParam);
		return rv;
	}
	
	// Return "filter" if the document already has filter elements, otherwise "servlet".
	protected String getBeforeNode(){
		// Gives an empty string when webDoc is null.
		String beforeNode = ""; //$NON-NLS-1$
		if(webDoc!=null){
			NodeList filterList = webDoc.getElementsByTagName(FILTER);
			if(filterList.getLength()>0){
				beforeNode = FILTER;
			}
			else{
				beforeNode = SERVLET;
			}
		}
		return beforeNode;
	}
	
	/**
	 * Overwrites every direct text child; an element with no text child stays unchanged, since no
	 * text node is created.
	 */
	protected static void setTextNodeValue(Node node, String value){
		NodeList children = node.getChildNodes();
		for(int i=0; i<children.getLength(); i++){
			Node child = children.item(i);
			if(child.getNodeType()==Node.TEXT_NODE){
				child.setNodeValue(value);
			}
		}
	}
	
	/**
	 * Returns the last direct text child's value, or an empty string when there is none; text
	 * inside nested elements is ignored.
	 */
	protected static String getTextNodeValue(Node node){
		String paramNameText="";
		NodeList tmp = node.getChildNodes();
		for(int k=0; k<tmp.getLength(); k++)
		{
			Node textValue = tmp.item(k);
			if(textValue.getNodeType()==Node.TEXT_NODE)
			{
				paramNameText = textValue.getNodeValue();
			}
		}	
		return paramNameText;
	}
	
	/**
	 * Looks for a tagName element whose childTagName child has childMatchName as its exact text,
	 * then overwrites the text of an updateTagName child seen during the scan. The returned node
	 * is the last updateTagName child encountered, so it can be non-null even when nothing was
	 * updated. A null updateValue changes nothing.
	 */
	protected static Node updateMatchingNode(Document doc, String tagName, String childTagName, String childMatchName, String updateTagName,
			String updateValue){
		Node foundKid = null;
		if(doc==null){
			return foundKid;
		}
		NodeList nodeList = doc.getElementsByTagName(tagName);
		int length = 0; 
		if(nodeList!=null){
			length = nodeList.getLength();
		}
		boolean found = false;
		for(int i=0; i<length && !found; i++){
			Node node = (Element)nodeList.item(i);
			NodeList params = node.getChildNodes();
			for(int j=0; j<params.getLength(); j++){
				Node kid = params.item(j);
				if(kid.getNodeType() == Node.ELEMENT_NODE){
					if(kid.getNodeName().equalsIgnoreCase(childTagName)){
						found=findMatchingTextNode(kid, childMatchName);
					}
					else if(kid.getNodeName().equalsIgnoreCase(updateTagName)){
						foundKid = kid;
					}
				}
			}
		}
		if(found & foundKid!=null && updateValue!=null ){
			setTextNodeValue(foundKid, updateValue);
		}
		return foundKid;
	}


	//  for testing ... depending on where you want the file written you may have to
	//  change the permissions on the directory
	public static void main(String[] args) throws java.lang.Exception ,Throwable
	{ 
		// Rewrites the text of a servlet/init-param/param-name element whose text is debug, then
		// writes the document over the same file. Parse and write errors are only printed.
		String filename = "D:\\WSADV511_runtime_wf1211\\testtemp\\WebContent\\WEB-INF\\web.xml";
		Document document = null;
	  
		try
		{
			//   Loading the existing web.xml
			DOMParser domParser = new DOMParser();
			// Passing a character stream means the bytes are decoded as UTF-8 regardless of any
			// encoding declared in the file.
			InputSource inSrc = new InputSource(new InputStreamReader(new FileInputStream(filename),"UTF8")); //$NON-NLS-1$
			inSrc.setEncoding("UTF8"); //$NON-NLS-1$
			domParser.parse(inSrc);
			document = domParser.getDocument ();
    
			if (document==null)
			{
      
				System.out.println("null document");
			}else
			{	      	  
				// This will need to be tweaked if we use this utility for
				// removing or inserting entire nodes.
				String[] tags = {SERVLET,INIT_PARAM,PARAM_NAME};
				Node node =findNode(document,tags,DEBUG);
				if(node!=null){
					setTextNodeValue(node,"sampleuser");
				}

				try 
				{
					FileOutputStream xmlOut = new FileOutputStream(filename,false);
					// The third argument turns on indenting; setOmitComments drops XML comments
					// from the rewritten file.
					OutputFormat format = new OutputFormat ((Document) document,"UTF8",true); //$NON-NLS-1$
				    format.setOmitComments(true);		
				    XMLSerializer out = new XMLSerializer (xmlOut,format);				
					out.asDOMSerializer();
					out.serialize(document);							
					xmlOut.flush();							
					xmlOut.close();	
				}catch(Exception e)
				{
					System.out.println("ProjectProperties.save() "+e); //$NON-NLS-1$
				}
	 				  
			}
		}catch(Exception e)
		{
			System.out.println("readDocument() "+e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Collects elements named by the last tag and, for each whose text equals value, checks that
	 * its nearest ancestors carry the earlier tags in order. Example: {servlet, init-param,
	 * param-name} with debug fills parentList as [servlet, init-param] and returns that
	 * param-name. The first match in document order wins; null means no match or an empty path.
	 */
	protected static Node findNode(Document doc, String[] tagTree, String value){
		if(tagTree.length==0){
			return null;
		}
		// Get all of the nodes that match at least the last tag in the array
		NodeList nodeList = doc.getElementsByTagName(tagTree[tagTree.length-1]);
		for(int i=0; i<nodeList.getLength(); i++){			
			Node currentNode = nodeList.item(i);
			if(currentNode.getNodeType()==Node.ELEMENT_NODE){
				if(findMatchingTextNode(currentNode, value)){
					// Determine if we have matching parent nodes in order.
					String[] parentList = new String[tagTree.length-1];
					int j=parentList.length-1;
					// Fills parentList from its last slot upward and stops once every slot is
					// filled, so only the closest ancestors must match and higher ones are
					// ignored.
					for(Node parentNode = currentNode.getParentNode(); parentNode!=null && j>=0; parentNode = parentNode.getParentNode(), j--){
						parentList[j] = parentNode.getNodeName();						
					}
					// If j >= 0 then there were too few parent nodes
					if(j<0){
						// Advances j while the names agree, case-sensitively. With a single tag,
						// parentList is empty, so any element of that tag whose text matches is
						// returned.
						for(j=0; j<parentList.length && parentList[j].equals(tagTree[j]); j++){};
						if(j==parentList.length){
							return currentNode;
						}
					}
				}
			}	
		}
		return null;
	}

}
