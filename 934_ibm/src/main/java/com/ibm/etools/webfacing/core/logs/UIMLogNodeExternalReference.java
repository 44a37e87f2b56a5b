/*
 * Wraps one external reference name and converts it to and from an externalReference element with
 * a single name attribute.
 */
package com.ibm.etools.webfacing.core.logs;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.definition.XMLSpecialCharsXlate;

import java.io.FileOutputStream;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class UIMLogNodeExternalReference {

	public static String ELEM_externalReference = "externalReference";
	
	public static String ATTR_name = "name";
	
	private String name;
	
	/**
	 * UIMLogNodeHelpFile.addExternals calls this only for non-null, non-empty strings.
	 */
	public UIMLogNodeExternalReference(String name){
		this.name = name;		
	}
	
	/**
	 * Reads the name attribute ignoring case; if the element has none, name stays null.
	 */
	public UIMLogNodeExternalReference(Node node){
		
		try{
			
	        NamedNodeMap nnm = node.getAttributes();

			for (int iter = 0; iter < nnm.getLength(); iter++) {                         
				Node attribute = nnm.item(iter);
				if (attribute.getNodeName().equalsIgnoreCase(ATTR_name))
					this.name = attribute.getNodeValue();																						
			}					
		
		}catch(Exception e){
			WFTrace.logError("UIMExternalReference.UIMExternalReference(Node)", e);
		}
	}

	/**
	 * The name passes through XMLSpecialCharsXlate before being written as the attribute value;
	 * the stream stays open for the caller.
	 */
	public void write(FileOutputStream fos){

		try{	
						
			fos.write((new StringBuffer("<")
											.append(ELEM_externalReference)
											.append(" ")	
											.append(ATTR_name).append("=\"")
												.append(XMLSpecialCharsXlate.replaceSpecialChars(name)).append("\"")
											.append("/>")															
											).toString().getBytes("UTF8"));
					
		}catch(Exception e){
			WFTrace.logError("UIMExternalReference.write()", e);	
		}										
	}

}
