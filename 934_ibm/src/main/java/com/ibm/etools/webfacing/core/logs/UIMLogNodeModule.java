/*
 * Models one module entry of a UIM help log, built either from a UIMModuleInfo or by reading a
 * module element out of a parsed DOM tree. Both constructors fill the module name and a
 * UIMLogNodeConversion child, and write serializes them back as a module element wrapping that
 * conversion's own output. Errors are logged through WFTrace rather than thrown.
 */
package com.ibm.etools.webfacing.core.logs;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.definition.XMLSpecialCharsXlate;
import com.ibm.etools.webfacing.uim.UIMModuleInfo;

import java.io.FileOutputStream;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class UIMLogNodeModule {
	// Log XML attribute/element names
	public static String ELEM_module = "module";//$NON-NLS-1$
	public static String ATTR_name = "name";	 //$NON-NLS-1$

	private String name;
	private UIMLogNodeConversion conv;

	// CONSTRUCTOR
	public UIMLogNodeModule(UIMModuleInfo info) {
		this.name = info.getName();

		Vector errors = info.getErrors();
		this.conv = new UIMLogNodeConversion(errors);
	}

	// CONSTRUCTOR
	public UIMLogNodeModule(Node node) {
		try {
			NamedNodeMap attrs = node.getAttributes();

			// The attribute name is matched ignoring case, so if several attributes match, the
			// last one wins.
			for (int j = 0; j < attrs.getLength(); ++j) {
				Node attr = attrs.item(j);
				if (attr.getNodeName().equalsIgnoreCase(ATTR_name)) {
					this.name = attr.getNodeValue();
				}
			}

			NodeList mbrs = node.getChildNodes();

			for (int i = 0; i < mbrs.getLength(); ++i) {
				Node mbr = mbrs.item(i);
				// Text and whitespace children are skipped, so only element children are checked.
				if (mbr.getNodeType() == Node.ELEMENT_NODE) {

					// conv
					if (mbr.getNodeName().equalsIgnoreCase(
							UIMLogNodeConversion.ELEM_conversion)) {
						conv = new UIMLogNodeConversion(mbr);
						// Only the first conversion element is read; later ones are ignored. If
						// there is none, conv stays null.
						return;
					}
				}
			}

		} catch (Exception e) {
			// A failure midway leaves the fields as far as they were set.
			WFTrace.logError("UIMHelpLog.UIMModule(Node)", e);
		}
	}

	// SAVE
	public void write(FileOutputStream out) {
		try {
			// The name is passed through XMLSpecialCharsXlate before it goes inside the quoted
			// attribute.
			String line = "<" + UIMLogNodeModule.ELEM_module + " " + UIMLogNodeModule.ATTR_name + "=" + "\"" 
			+ XMLSpecialCharsXlate.replaceSpecialChars(this.name) + "\"" + ">";
			         
			out.write(line.getBytes("UTF8"));//$NON-NLS-1$

			// The conversion output has to sit between the opening and closing tags so that it
			// nests inside this module element.
			conv.write(out);

			line = "</" + UIMLogNodeModule.ELEM_module + ">";//$NON-NLS-1$ //$NON-NLS-2$
			out.write(line.getBytes("UTF8"));//$NON-NLS-1$

		} catch (Exception e) {
			WFTrace.logError("UIMHelpLog.write()", e);//$NON-NLS-1$
		}
	}
}
