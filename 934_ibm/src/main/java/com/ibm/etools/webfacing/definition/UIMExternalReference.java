/*
 * Holds the name of one external object referenced by a UIM help file and writes it as a
 * self-closing externalReference element whose name attribute is escaped with
 * XMLSpecialCharsXlate. It can be built from a plain name or read back from a parsed element of
 * that form.
 */
package com.ibm.etools.webfacing.definition;

import com.ibm.etools.webfacing.WFTrace;

import java.io.FileOutputStream;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class UIMExternalReference {
	public static String ELEM_externalReference = "externalReference"; //$NON-NLS-1$
	public static String ATTR_name = "name"; //$NON-NLS-1$

	public UIMExternalReference(String obj) {
		name = obj;
	}
	
	public UIMExternalReference(Node node) {
		try {
			NamedNodeMap errAttrs = node.getAttributes();
			// Only a name attribute, matched in any case, is read; if none is present the name
			// stays null.
			for (int j = 0; j < errAttrs.getLength(); j++) {
				Node attr = errAttrs.item(j);
				if (attr.getNodeName().equalsIgnoreCase(ATTR_name)) {
					name = (String)(attr.getNodeValue());
				}
			}
		} catch (Exception e) {
			WFTrace.logError("UIMExternalReference.UIMExternalReference(Node)",e); //$NON-NLS-1$
		}
	}
	
	public void write(FileOutputStream out) {
		try {
			String line = (new StringBuffer("<")).append(ELEM_externalReference).append(" ").append(ATTR_name).append("=\"").append(XMLSpecialCharsXlate.replaceSpecialChars(name)).append("\"/>").toString();  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			out.write(line.getBytes("UTF8")); //$NON-NLS-1$
		} catch (Exception e) {
			WFTrace.logError("UIMExternalReference.write()",e); //$NON-NLS-1$
		}
	}
	
	private String name;
}
