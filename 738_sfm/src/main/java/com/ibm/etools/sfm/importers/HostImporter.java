/*
 * Turns a host connection file into a HostConnection model object. The file extension picks the
 * reader: "hco" files are parsed as XML, and "terminal" files as Java properties. Both readers map
 * known attribute or key names onto typed connection fields. Session type and TN-enhanced values
 * are kept in a Properties set that SessionTypeResources turns into the session type display
 * string. Any unrecognised name/value pair is added to the OtherParameters parameter list. The
 * session name comes from the source file name, never from the file contents, and a file with no
 * extension or an unsupported one yields null.
 */
package com.ibm.etools.sfm.importers;

import com.ibm.etools.sfm.models.host.CodePageKey;
import com.ibm.etools.sfm.models.host.Description;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.OtherParameters;
import com.ibm.etools.sfm.models.host.Parameter;
import com.ibm.etools.sfm.models.host.common.ScreenSizeResources;
import com.ibm.etools.sfm.models.host.common.SessionTypeResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HostImporter {
	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	/***
	 *  Constant integer which represents the type of host connection file we are converting
	 */
	private static final int HOSTFILETYPE_HATS_HCO = 0;
	/**
	 * These type codes are the indexes of the matching extensions in hostFileExtensions, so the
	 * array order and these values must stay in step.
	 */
	private static final int HOSTFILETYPE_CICS_TERMINAL = 1;
	/***
	 *  Constant string which represents the extension of a Hats connection file
	 */
	private static final String HOSTFILEEXT_HATS_HCO = "hco";
	private static final String HOSTFILEEXT_CICS_TERMINAL = "terminal";

	/**
	 * Index order matters: getHostFileTypeFromExtension returns the position of the match as the
	 * file type.
	 */
	private final static String[] hostFileExtensions = { HOSTFILEEXT_HATS_HCO, HOSTFILEEXT_CICS_TERMINAL };
	
	/**
	 * Hats tags and attributes
	 */
	private final static String HATS_XML_HODCONNECTION_TAG = "hodconnection";
	private final static String HATS_XML_OTHERPARAMETERS_TAG = "otherParameters";
	private final static String HATS_XML_PARAMETER_TAG = "parameter";
	
	private final static String HATS_XML_NAME_ATTRIBUTE = "name";
	private final static String HATS_XML_VALUE_ATTRIBUTE = "value";
	
	private final static String HATS_XML_DESCRIPTION_ATTRIBUTE = "description"; 
	private final static String HATS_XML_HOST_ATTRIBUTE = "host"; //$NON-NLS-1$  
	private final static String HATS_XML_PORT_ATTRIBUTE = "port"; //$NON-NLS-1$  
	private final static String HATS_XML_CODEPAGE_ATTRIBUTE = "codePage"; //$NON-NLS-1$  
	private final static String HATS_XML_CODEPAGEKEY_ATTRIBUTE = "codePageKey"; //$NON-NLS-1$  
	private final static String HATS_XML_SESSIONNAME_ATTRIBUTE = "sessionName"; //$NON-NLS-1$  
	private final static String HATS_XML_SESSIONTYPE_ATTRIBUTE = "sessionType"; //$NON-NLS-1$  
	private final static String HATS_XML_TNENHANCED_ATTRIBUTE = "TNEnhanced"; //$NON-NLS-1$  
	private final static String HATS_XML_SCREENSIZE_ATTRIBUTE = "screenSize"; //$NON-NLS-1$  
	private final static String HATS_XML_LUNAME_ATTRIBUTE = "LUName"; //$NON-NLS-1$  
	private final static String HATS_XML_CONNECTTIMEOUT_ATTRIBUTE = "connecttimeout"; //$NON-NLS-1$  
	private final static String HATS_XML_WORKSTATIONID_ATTRIBUTE = "workstationID"; //$NON-NLS-1$  
	private final static String HATS_XML_SINGLELOGON_ATTRIBUTE = "singleLogon"; //$NON-NLS-1$
	private final static String HATS_XML_SSL_ATTRIBUTE = "SSL"; //$NON-NLS-1$
	private final static String HATS_XML_CERTIFICATEFILE_ATTRIBUTE = "certificateFile"; //$NON-NLS-1$
	

	private static String CICS_RUNTIME_PROPERTY = "runtime"; //$NON-NLS-1$ 
	
	/**
	 *  Constructor to instantiate a new instance of this class
	 */
	public HostImporter()
	{		
	}
	

    /**
     * Loads a host connection document from a supported host connection 
     * format
     * 
     */
   public static HostConnection loadHostFromFile(File sourceFile) throws CoreException, IOException
   {
   		// The canonical path resolves "." and ".." segments and can throw IOException, which
   		// reaches the caller.
   		String name = sourceFile.getCanonicalPath();
        String extension = null;
        HostConnection connection = null;        
        
        // The extension is taken only when the last dot comes after the last separator;
        // "/conf.d/session" gives no extension and so null, while "main.HCO" gives "HCO".
        if(name.indexOf(".") >= 0 && (name.lastIndexOf(".") > name.lastIndexOf(File.separator)))
            extension = name.substring(name.lastIndexOf(".") + 1);        
           
        if (extension != null)
        {
	        	// An unmatched extension yields -1, which falls to the default branch and leaves
	        	// the connection null.
	        	switch (getHostFileTypeFromExtension(extension))
	            {
	                case HOSTFILETYPE_HATS_HCO:
		                connection = loadHostFromHCO(sourceFile);
		                break;
		            case HOSTFILETYPE_CICS_TERMINAL:
		            	connection = loadHostFromTERMINAL(sourceFile);
		            	break;
		            default:
		            	break;
	            }
	     }		
		return connection;
    }
    
    /**
     * Utility method to validate the source connection file. 		
     */
	private static int getHostFileTypeFromExtension(String extension)
	{
		// loop through supported host file extensions to check if source file is supported
		int type = -1;

		for (int i = 0; i < hostFileExtensions.length; i++)
		{
			// Lowercased before an exact comparison, so "HCO" and "Hco" match "hco", but "hco2"
			// does not.
			if (extension.toLowerCase().equals(hostFileExtensions[i]))
			{
				type = i;
				break;
			}
		}
		return type;
	} 
	
	public static String getNewFileName(File sourceFile)
	{	    
 		String name = sourceFile.getName();
		// Cuts at the last dot, so "main.session.hco" becomes "main.session.host"; a name without
		// a dot would make substring throw, but the loaders are only reached once an extension was
		// found.
		String newFile = name.substring(0, name.lastIndexOf(".")); 
		return newFile + "." + "host";	    
	}
	
	private static HostConnection loadHostFromHCO(File sourceFile) throws CoreException, IOException
    {
    	InputStream in = null;
    	Document document = null; 
    	HostConnection theHostConnection = null;
        // start loading sourceConfig file    
		try {
		    in = new FileInputStream(sourceFile);
		    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		    try {
		        // Turning off both kinds of external entity stops the parser from pulling in
		        // content referenced outside the file.
		        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    } catch (ParserConfigurationException pce) {
		        // parser does not support these features; keep its defaults
		    }
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.parse(in);
		    in.close();
		    
			HostFactory hostFactory = HostFactory.eINSTANCE;
			theHostConnection = hostFactory.createHostConnection();
			// The session name is set here from the file name, which is why the sessionName
			// attribute is ignored in the loop below.
			String curName = HostImporter.getNewFileName(sourceFile);
			theHostConnection.setSessionName(curName);			
	        
	        // Collects only the sessionType and TNEnhanced attributes, which are resolved together
	        // into a session type after the loop.
	        Properties props = new Properties();
	        
	        OtherParameters otherParameters = hostFactory.createOtherParameters();
	        theHostConnection.setOtherParameters(otherParameters);
	        
			EList sequenceNodeImports = otherParameters.getParameter();
					        
		        // The lookup returns the element only when it is a direct child of the given node;
		        // otherwise it creates an empty element and appends it there, changing the parsed
		        // document.
		        Element nl = getElementByTagName(HATS_XML_HODCONNECTION_TAG, document);
		        Element otherParams = getElementByTagName(HATS_XML_OTHERPARAMETERS_TAG, nl);
		        NamedNodeMap attrs = nl.getAttributes();  
		        
		        for (int i = 0; i < attrs.getLength(); i++) {
		            // The cast below needs an Attr, so any other node type in the map is skipped.
		            if (!(attrs.item(i) instanceof Attr)) {
		                continue;
		            }
		            Attr attr = (Attr) attrs.item(i);
		            String nodeName = attr.getNodeName();
		            String nodeValue = attr.getNodeValue();
		            if (nodeName.equals(HATS_XML_DESCRIPTION_ATTRIBUTE))
					{
						Description desc = hostFactory.createDescription();
						desc.setValue(nodeValue);
						theHostConnection.setDescription(desc);
					}
					else if (nodeName.equals(HATS_XML_HOST_ATTRIBUTE))
					{
						theHostConnection.setHost(nodeValue);
					}
					else if (nodeName.equals(HATS_XML_PORT_ATTRIBUTE))
					{
						// A non-numeric port throws NumberFormatException, which the outer catch
						// swallows, so the connection comes back with only the attributes read so
						// far.
						theHostConnection.setPort(Integer.parseInt(nodeValue));
					}
					else if (nodeName.equals(HATS_XML_CODEPAGE_ATTRIBUTE))
					{
						theHostConnection.setCodePage(nodeValue);
					}
					else if (nodeName.equals(HATS_XML_CODEPAGEKEY_ATTRIBUTE))
					{
						CodePageKey key = CodePageKey.get(nodeValue);
						theHostConnection.setCodePageKey(key);
					}
					else if (nodeName.equals(HATS_XML_SESSIONNAME_ATTRIBUTE))
					{
						// the session name is derived from the file name
					}
					else if (nodeName.equals(HATS_XML_SESSIONTYPE_ATTRIBUTE))
					{
						props.setProperty(nodeName, nodeValue);
					}
					else if (nodeName.equals(HATS_XML_TNENHANCED_ATTRIBUTE))
					{
						props.setProperty(nodeName, nodeValue);
					}
					else if (nodeName.equals(HATS_XML_SCREENSIZE_ATTRIBUTE))
					{
						String screenSize = ScreenSizeResources.getScreenSizeDisplayFromScreenSizeCode(nodeValue);
						theHostConnection.setScreenSize(screenSize);

					}
					else if (nodeName.equals(HATS_XML_LUNAME_ATTRIBUTE))
					{
						theHostConnection.setLUName(nodeValue);
					} 
					else if (nodeName.equals(HATS_XML_CONNECTTIMEOUT_ATTRIBUTE))
					{
						theHostConnection.setConnectionTimeout(Integer.parseInt(nodeValue));
					} 
					else if (nodeName.equals(HATS_XML_WORKSTATIONID_ATTRIBUTE))
					{
						theHostConnection.setWorkstationID(nodeValue);
					} 
					else if(nodeName.equals(HATS_XML_SINGLELOGON_ATTRIBUTE))
					{
						// Boolean.valueOf is true only for "true" in any letter case; any other
						// text, including "yes", gives false.
						boolean val = Boolean.valueOf(nodeValue).booleanValue();
						theHostConnection.setSsoEnabled(val);
					}
					else if(nodeName.equals(HATS_XML_SSL_ATTRIBUTE))
					{
						boolean val = Boolean.valueOf(nodeValue).booleanValue();
						theHostConnection.setSSL(val);
					}
	
					else {
						// Any attribute not named above becomes a parameter; for example
						// "certificateFile", which has a constant but no branch, ends up here.
						Parameter parameter = hostFactory.createParameter();
						parameter.setName(nodeName);
						parameter.setValue(nodeValue);
						sequenceNodeImports.add(parameter);
					}
		            
		        }
		        // Resolved after the loop because sessionType and TNEnhanced may appear in either
		        // order and the session type needs both.
		        String stringNodeType = SessionTypeResources.getSessionTypeDisplayFromProperties(props);
		        theHostConnection.setSessionType(stringNodeType);
		        
		        // parameters nested under otherParameters
		        NodeList enl = otherParams.getChildNodes();
		        for (int i = 0; i < enl.getLength(); i++) {
		            if (!(enl.item(i) instanceof Element)) {
		                continue;
		            }
		            Element parameterElement = (Element) enl.item(i);
		            // Only parameter elements count; text, comments and other elements are
		            // skipped.
		            if (!parameterElement.getTagName().equals(HATS_XML_PARAMETER_TAG))
		                continue;
		            
		            attrs = parameterElement.getAttributes();
		            String name = null;
		            String value = null;
		            for (int j = 0; j < attrs.getLength(); j++) {
		                if (!(attrs.item(j) instanceof Attr)) {
		                    continue;
		                }
		                Attr attr = (Attr) attrs.item(j);
		                if (attr.getNodeName().equals(HATS_XML_NAME_ATTRIBUTE))
		                    name = attr.getNodeValue();
		                if (attr.getNodeName().equals(HATS_XML_VALUE_ATTRIBUTE))
		                    value = attr.getNodeValue();
		            }
		            // A parameter element missing either its name or its value is dropped.
		            // Duplicate names are appended again, with no merging.
		            if (name != null && value != null) {
		            	Parameter parameter = hostFactory.createParameter();
		                parameter.setName(name);
		                parameter.setValue(value);
		                sequenceNodeImports.add(parameter);
		            }		          
		        }
		}
		catch(Exception e)
		{
			// Any failure, including an I/O error, a parse error or a number format error, ends
			// here. The result is null when it happens before the connection is created, and a
			// partly filled connection after that.
			e.printStackTrace();		
		}
    	// stop loading source file
    	
         return theHostConnection;               
    } 
    
    /**
     * Searches the whole document by tag name and returns the first match whose parent is exactly
     * the given node. If there is none, a new empty element is appended to that node. It returns
     * null only when the node has no owner document and is not itself a Document.
     */
    private static Element getElementByTagName(String tagName, Node parent) 
    {
        Document doc = parent.getOwnerDocument();
        // A Document has no owner document, so it is detected here and used directly.
        if (parent instanceof Document)
            doc = (Document) parent;
        if (doc == null)
            return null;
        Element elem = null;
        boolean found = false;
        NodeList list = doc.getElementsByTagName(tagName);
        for (int i = 0; i < list.getLength(); i++) {
            elem = (Element) list.item(i);
            if (elem.getParentNode() == parent) {
                found = true;
                break;
            }
        }

        if (!found) {
            elem = doc.createElement(tagName);
            parent.appendChild(elem);
        }
        return elem;
    }   
    
    /**
     * Unlike the HCO reader, this has no catch, so I/O and number format errors propagate to the
     * caller of loadHostFromFile.
     */
    private static HostConnection loadHostFromTERMINAL(File sourceFile) throws CoreException, IOException
    {
        FileInputStream in=new FileInputStream(sourceFile);
    	Properties p=new Properties();
         
        HostConnection theHostConnection = null;
			// Properties.load reads key=value lines; a later duplicate key overwrites an earlier
			// one.
			p.load(in);
			in.close();
			
					// The runtime property names another key; both that key and the runtime entry
					// are removed, so for "runtime=cics" neither "runtime" nor "cics" becomes a
					// parameter.
					String runtime = p.getProperty(CICS_RUNTIME_PROPERTY);
					
					if (runtime != null) {
						String val = p.getProperty(runtime);
						// remove the runtime
						if (val != null)
							p.remove(runtime);
						p.remove(CICS_RUNTIME_PROPERTY);
					}

			HostFactory hostFactory = HostFactory.eINSTANCE;
			theHostConnection = hostFactory.createHostConnection();
			// A terminal file supplies no description, so an empty Description is always attached.
			theHostConnection.setDescription(hostFactory.createDescription());  
			
			String curName = HostImporter.getNewFileName(sourceFile);

			theHostConnection.setSessionName(curName);
			
    		OtherParameters otherParameters = hostFactory.createOtherParameters();
	        theHostConnection.setOtherParameters(otherParameters);
			EList sequenceNodeImports = otherParameters.getParameter();

			Enumeration e;
			// Hashtable key order is unspecified, but each key is handled on its own, so the order
			// does not change the result.
			e = p.keys();
						
			// loop thru all properties; known keys set connection fields, the rest become parameters
			while (e.hasMoreElements()) {
				
				String key = (String) e.nextElement();
				String value = p.getProperty(key);
				
				if (key.equals(HATS_XML_CODEPAGE_ATTRIBUTE)) 
				{
					theHostConnection.setCodePage(value);
				
				} 
				else
				if (key.equals(HATS_XML_CODEPAGEKEY_ATTRIBUTE)) 
				{
					CodePageKey cpKey = CodePageKey.get(value);
					theHostConnection.setCodePageKey(cpKey);	
				}
				else
				if (key.equals("connectionTimeout")) 
				{
					// This format uses "connectionTimeout" and, further down, "ssoEnabled", where
					// the HCO format uses "connecttimeout" and "singleLogon".
					int connTimeout = Integer.parseInt(value);
					theHostConnection.setConnectionTimeout(connTimeout);
					
				}
				else 
				if (key.equals(HATS_XML_HOST_ATTRIBUTE)) 
				{
					theHostConnection.setHost(value);
					
				} 
				else
				if (key.equals(HATS_XML_LUNAME_ATTRIBUTE)) 
				{
					theHostConnection.setLUName(value);
				}
				else 
				if (key.equals(HATS_XML_PORT_ATTRIBUTE)) 
				{
					// A non-numeric port throws NumberFormatException out of this method, because
					// nothing here catches it.
					int port = Integer.parseInt(value);
					theHostConnection.setPort(port);						
				}
				else 
				if (key.equals(HATS_XML_SCREENSIZE_ATTRIBUTE)) 
				{
					String screenSize = ScreenSizeResources.getScreenSizeDisplayFromScreenSizeCode(value);
					theHostConnection.setScreenSize(screenSize);
					
				}
				else if (key
						.equals(HATS_XML_SESSIONNAME_ATTRIBUTE)) //$NON-NLS-1$
				{
					// the session name is derived from the file name
				} 
				else if (key
						.equals(HATS_XML_TNENHANCED_ATTRIBUTE)) //$NON-NLS-1$
				{
					// read from the properties when the session type is resolved
				} 
				else if(key.equals(HATS_XML_SESSIONTYPE_ATTRIBUTE))
				{
					// read from the properties when the session type is resolved
				}
				else if (key.equals(HATS_XML_SSL_ATTRIBUTE)) {
					// Boolean.valueOf is true only for "true" in any letter case; any other text,
					// including "yes", gives false.
					boolean val = Boolean.valueOf(value).booleanValue();
					theHostConnection.setSSL(val);
				}
				else if (key.equals("ssoEnabled"))
				{
					boolean val = Boolean.valueOf(value).booleanValue();
					theHostConnection.setSsoEnabled(val);
				} 
				else if (key.equals(HATS_XML_WORKSTATIONID_ATTRIBUTE)) 
				{
					theHostConnection.setWorkstationID(value);
				}

				else {
					// Keys not handled above become parameters, including "certificateFile" and
					// any keys left after the runtime entries were removed.
					Parameter parameter = hostFactory.createParameter();
					parameter.setName(key);
					parameter.setValue(value);
					sequenceNodeImports.add(parameter);
				}
			}
			
			// The full property set is passed, and it still holds sessionType and TNEnhanced
			// because the loop only skipped them.
			String stringNodeType = SessionTypeResources.getSessionTypeDisplayFromProperties(p);
	    	theHostConnection.setSessionType(stringNodeType);
		           
    	// stop loading source file
    	
         return theHostConnection;               
    } 

    
}
