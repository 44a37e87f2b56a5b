package com.ibm.etools.webfacing.definition;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.uim.UIMModuleInfo;

import java.io.FileOutputStream;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The <module> element of a UIM help file's conversion record: the module name and the
 * conversion (errors) of that module.
 */
public class UIMModule {
	public static String ELEM_module = "module"; //$NON-NLS-1$
	public static String ATTR_name = "name"; //$NON-NLS-1$

	private String name;
	private UIMConversion conv;

	public UIMModule(UIMModuleInfo info) {
		name = info.getName();
		conv = new UIMConversion(info.getErrors());
	}

	public UIMModule(Node node) {
		try {
			NamedNodeMap attrs = node.getAttributes();
			for (int j = 0; j < attrs.getLength(); j++) {
				Node attr = attrs.item(j);
				if (attr.getNodeName().equalsIgnoreCase(ATTR_name)) {
					name = attr.getNodeValue();
				}
			}
			NodeList mbrs = node.getChildNodes();
			for (int i = 0; i < mbrs.getLength(); i++) {
				Node mbr = mbrs.item(i);
				if (mbr.getNodeType() == Node.ELEMENT_NODE
						&& mbr.getNodeName().equalsIgnoreCase(UIMConversion.ELEM_conversion)) {
					conv = new UIMConversion(mbr);
				}
			}
		} catch (Exception e) {
			WFTrace.logError("UIMModule.UIMModule(Node)", e); //$NON-NLS-1$
		}
	}

	public void write(FileOutputStream out) {
		try {
			String line = (new StringBuffer("<")).append(ELEM_module).append(" ").append(ATTR_name).append("=\"").append(XMLSpecialCharsXlate.replaceSpecialChars(name)).append("\">").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			out.write(line.getBytes("UTF8")); //$NON-NLS-1$
			if (conv != null) {
				conv.write(out);
			}
			line = (new StringBuffer("</")).append(ELEM_module).append(">").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			out.write(line.getBytes("UTF8")); //$NON-NLS-1$
		} catch (Exception e) {
			WFTrace.logError("UIMModule.write(FileOutputStream)", e); //$NON-NLS-1$
		}
	}
}
