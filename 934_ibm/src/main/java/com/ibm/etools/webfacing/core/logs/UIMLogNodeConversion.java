/*
 * Holds the conversion errors of one help file as UIMLogNodeError objects and writes them as a
 * conversion element with one error element per error. It is built either from UIMModuleError
 * results or from a parsed conversion element.
 */
package com.ibm.etools.webfacing.core.logs;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.uim.UIMModuleError;

import java.io.FileOutputStream;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class UIMLogNodeConversion {
			
	public static String ELEM_conversion = "conversion";
	
	private Vector vUIMErrors;
	
	/**
	 * Copies line number, severity, message ID and text from each UIMModuleError; the vector must
	 * be non-null and hold only that type.
	 */
	public UIMLogNodeConversion(Vector vErrors){
		vUIMErrors = new Vector(10,10);
		
		for (int iter = 0; iter < vErrors.size(); iter++){
			UIMModuleError uimError = (UIMModuleError)vErrors.elementAt(iter);
			UIMLogNodeError uimLogError = new UIMLogNodeError(uimError.lineNo, uimError.severity, uimError.msgId, uimError.msgTxt);
			vUIMErrors.addElement(uimLogError);
		}	
		
	}
		
	/**
	 * Keeps only child elements named error, in any case, in document order; an exception is
	 * logged and keeps the errors read up to that point.
	 */
	public UIMLogNodeConversion(Node node){
		vUIMErrors = new Vector(10,10);
		
		try {
			
			NodeList nl = node.getChildNodes();
			for (int iter = 0; iter < nl.getLength(); iter++) {
				Node childNode = nl.item(iter);
				if (childNode.getNodeType() == Node.ELEMENT_NODE && childNode.getNodeName().equalsIgnoreCase(UIMLogNodeError.ELEM_error)) {															
					UIMLogNodeError uimChildError = new UIMLogNodeError(childNode);
					vUIMErrors.addElement(uimChildError);		
				}																
			}																						
	
		} catch (Exception e) {
			WFTrace.logError("UIMConversion.UIMConversion(node)", e);
		}
		
		
	}

	/**
	 * Writes the errors in list order to the caller's stream without flushing or closing it.
	 */
	public void write(FileOutputStream fos){
		
		try{
		            
			fos.write((new StringBuffer("<")
											.append(ELEM_conversion)											
											.append(">")	
														
											).toString().getBytes("UTF8"));			
			
						
			for (int iter = 0; iter < vUIMErrors.size(); iter++){
				UIMLogNodeError errorNode = (UIMLogNodeError)vUIMErrors.elementAt(iter);								
				errorNode.write(fos);
			}
	
			fos.write((new StringBuffer("</")
											.append(ELEM_conversion)											
											.append(">")															
											).toString().getBytes("UTF8"));
							
		}catch(Exception e){
			WFTrace.logError("UIMConversion.write(FileOutputStream)", e);		
		}
	}			
			
	
}
