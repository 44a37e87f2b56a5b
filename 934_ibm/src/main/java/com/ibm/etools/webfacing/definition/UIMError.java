/*
 * Holds one UIM error as four string attributes and writes it as a self-closing error element in
 * UTF-8. It is built either from explicit values or from the attributes of a parsed error element,
 * and write emits exactly those four attributes, so its output read back by the Node constructor
 * restores the same fields.
 */
package com.ibm.etools.webfacing.definition;

import com.ibm.etools.webfacing.WFTrace;

import java.io.FileOutputStream;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

// XML element for UIM file specific errors
public class UIMError {
	
	public static String ELEM_error = "error"; //$NON-NLS-1$
	
	public static String ATTR_errorLine = "errorLine"; //$NON-NLS-1$
	public static String ATTR_severity = "severity"; //$NON-NLS-1$
	public static String ATTR_messageID = "messageID"; //$NON-NLS-1$
	public static String ATTR_text = "text"; //$NON-NLS-1$
	
	
	/**
	 * A single space is the value kept for any attribute that the parsed element lacks.
	 */
	private String errorLine = " "; //$NON-NLS-1$
	private String severity = " "; //$NON-NLS-1$
	private String messageID = " "; //$NON-NLS-1$
	private String text = " "; //$NON-NLS-1$
	
	public UIMError(String line, String sev, String msgid, String msg) {
		errorLine = line;
		severity = sev;
		messageID = msgid;
		text = msg;
	}
	
	public UIMError(Node node) {
		try {
		NamedNodeMap errAttrs =  node.getAttributes();
		// Attribute names match regardless of case and unknown attributes are ignored; if two
		// attributes differ only in case, the last one read wins.
		for (int j = 0; j < errAttrs.getLength(); j++) {
			Node attr = errAttrs.item(j);
			if (attr.getNodeName().equalsIgnoreCase(ATTR_errorLine)) {
				errorLine = (String)(attr.getNodeValue());
			} else if (attr.getNodeName().equalsIgnoreCase(ATTR_severity)) {
				severity = (String)(attr.getNodeValue());
			} else if (attr.getNodeName().equalsIgnoreCase(ATTR_messageID)) {
				messageID = (String)(attr.getNodeValue());
			} else if (attr.getNodeName().equalsIgnoreCase(ATTR_text)) {
				text = (String)(attr.getNodeValue());
			}
		}
		} catch (Exception e) {
			// The failure is logged, and the object keeps whatever fields were set before it.
			WFTrace.logError("UIMError.UIMError(Node)",e); //$NON-NLS-1$
		}
	}
	
	public void write(FileOutputStream out) {
		try {
			// Attributes are written in the order errorLine, messageID, severity, text, and the
			// text value goes through XMLSpecialCharsXlate.replaceSpecialChars before being placed
			// in quotes.
			String line = (new StringBuffer("<")).append(ELEM_error).append(" ").append(ATTR_errorLine).append("=\"").append(errorLine).append("\" ").append(ATTR_messageID).append("=\"").append(messageID).append("\" ").append(ATTR_severity).append("=\"").append(severity).append("\" ").append(ATTR_text).append("=\"").append(XMLSpecialCharsXlate.replaceSpecialChars(text)).append("\"/>").toString();  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$  
			out.write(line.getBytes("UTF8")); //$NON-NLS-1$
		} catch (Exception e) {
			WFTrace.logError("UIMError.write()",e); //$NON-NLS-1$
		}
		
	}

}
