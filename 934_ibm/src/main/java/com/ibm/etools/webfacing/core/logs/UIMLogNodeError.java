/*
 * Represents one error as four string values that are read from, or written to, the attributes of
 * an error element.
 */
package com.ibm.etools.webfacing.core.logs;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.definition.XMLSpecialCharsXlate;

import java.io.FileOutputStream;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class UIMLogNodeError {
	
	public static String ELEM_error = "error";
	
	public static String ATTR_errorLine = "errorLine";
	public static String ATTR_severity = "severity";
	public static String ATTR_messageID = "messageID";
	public static String ATTR_text = "text";
	

	/**
	 * Each field starts as a single space, so an attribute absent from a parsed element is written
	 * back as a space.
	 */
	private String errorLine = " ";
	private String severity = " ";
	private String messageID = " ";
	private String text = " ";	
				
	/**
	 * Values are stored exactly as passed, including null.
	 */
	public UIMLogNodeError(String errorLine, String severity, String messageID, String text){
		
		this.errorLine = errorLine;
		this.severity = severity;
		this.messageID = messageID;
		this.text = text;
		
	}
	
	/**
	 * Attribute names are matched ignoring case, and attributes with other names are ignored.
	 */
	public UIMLogNodeError(Node node){
		
		try{
			
	        NamedNodeMap nnm = node.getAttributes();

			for (int iter = 0; iter < nnm.getLength(); iter++) {                         
				Node attribute = nnm.item(iter);
				if (attribute.getNodeName().equalsIgnoreCase(ATTR_errorLine))
					this.errorLine = attribute.getNodeValue();				
				else if (attribute.getNodeName().equalsIgnoreCase(ATTR_severity))
					this.severity = attribute.getNodeValue();
				else if (attribute.getNodeName().equalsIgnoreCase(ATTR_messageID))
					this.messageID = attribute.getNodeValue();
				else if (attribute.getNodeName().equalsIgnoreCase(ATTR_text))
					this.text = attribute.getNodeValue();																													
			}					
		
		}catch(Exception e){
			WFTrace.logError("UIMError.UIMError(Node)", e);
		}
	}
	
	/**
	 * Only the text value goes through XMLSpecialCharsXlate; the other three are written as
	 * stored. Attributes are emitted in the order errorLine, messageID, severity, text, and the
	 * caller's stream is left open.
	 */
	public void write(FileOutputStream fos){

		try{	
						
			fos.write((new StringBuffer("<")
											.append(ELEM_error)
											.append(" ")	
											.append(ATTR_errorLine).append("=\"").append(errorLine).append("\" ")	
											.append(ATTR_messageID).append("=\"").append(messageID).append("\" ")	
											.append(ATTR_severity).append("=\"").append(severity).append("\" ")	
											.append(ATTR_text).append("=\"")
												.append(XMLSpecialCharsXlate.replaceSpecialChars(text)).append("\"")
											.append("/>")															
											).toString().getBytes("UTF8"));
					
		}catch(Exception e){
			WFTrace.logError("UIMError.write()", e);	
		}										
	}
	
	
	
}
