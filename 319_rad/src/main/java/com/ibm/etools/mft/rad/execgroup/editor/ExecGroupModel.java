package com.ibm.etools.mft.rad.execgroup.editor;

import com.ibm.etools.mft.rad.RADConstants;

import java.util.HashMap;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Model representation of Execution Group data
 *
 *
 */
public class ExecGroupModel implements RADConstants {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The DOM document that holds the values; every accessor reads from the first execGrpServer
	 * element.
	 */
	private Document fExecutionGroupDocument = null;	// The execution group model
	private HashMap lookupTable;
	
	/**
	 * Constructor.
	 */
	public ExecGroupModel(Document executionGroupDocument) {
		
		fExecutionGroupDocument = executionGroupDocument;		
		
		// Create a table for looking up property names to XML attributes 
		lookupTable = new HashMap(7);
		
		// The keys match display names of property editors, and the values are the attribute names
		// in the document.
		lookupTable.put("Broker","broker");
		lookupTable.put("Execution Group","executionGroup");
		lookupTable.put("Host","host");
		lookupTable.put("Listener Port","listenerPort");
		lookupTable.put("Queue Manager","queueManager");
		lookupTable.put("securityExit","securityExit");	
		lookupTable.put("securityExitJar","securityExitJar");
	}
 
 	/**
	 * Fetches a specific property from the model
	 * 
	 * @param  propertyName name of the property to fetch.
	 */	 	
	public String getValue(String propertyName) {

		// Only the first execGrpServer element is used; if it is missing, getValue returns null
		// and setValue returns false.
		Element docElement = (Element)fExecutionGroupDocument.getElementsByTagName(
				                                                     "execGrpServer").item(0);
		
		if (docElement != null) {
			// By DOM rules a missing attribute gives an empty string, not null.
			return docElement.getAttribute(propertyName);
		} else {
			return null;
		}
	}	
	
	/**
	 * Sets a specific property in the model
	 * 
	 * @param  propertyName name of the property to set.
	 * @param  newValue the value to be set
	 */
	public boolean setValue(String propertyName, String newValue) {
		
		Element docElement = (Element)fExecutionGroupDocument.getElementsByTagName(
				                                                     "execGrpServer").item(0);
		
		if (docElement != null) {
			docElement.setAttribute(propertyName, newValue);
			return(true);
		}
		return false;
	}
	
	/**
	 * Returns the contents of the execution group
	 */
	public Document getExecutionGroupDocument()  {
		return fExecutionGroupDocument;
	}
	
	/**
	 * Sets the contents of the execution group
	 * 
	 * @param ddmDocument the document to be set
	 */ 
	public void setExecutionGroupDocument(Document ddmDocument)  {
		fExecutionGroupDocument = ddmDocument;
	}
	
	/**
	 *  Looks up an XML attribute name given a property name
	 */
	public String lookup(String propertyName) {
		
		// An unknown property name gives null.
		Object name = lookupTable.get(propertyName); 
		
		if (name != null) {
			return (String)name;
		}
		return null;		
	}
	

	   /*
		* validates syntax for the Security Exit Class name
		* @return offset of error in name, else -1
		*/	
	
	public int securityExitInError (String name) {
	
	   /** string may be empty */
	   if (name==null || name.equals("")) return -1;
	
	   /** Determine syntax of name is correct */
	   StringTokenizer st = new StringTokenizer (name, ".", false);
	   while (st.hasMoreTokens()) {
		 String token = st.nextToken();
		 int length = token.length();
		 // Each segment must be a Java identifier; for example "com.x.Exit" gives -1 and "com.1x"
		 // gives 1.
		 if (!Character.isJavaIdentifierStart(token.charAt(0)))
		   return 1;
		 for (int j=1; j<length; ++j) {
		   if (!Character.isJavaIdentifierPart(token.charAt(j)))
			 return 1;
		 }
	   }
	
	   // last character cannot be a dot
	   if (name.charAt(name.length()-1)=='.') return 1; 
	
	   return -1; 			
	}
}
