package com.ibm.etools.webedit.editor.internal.attrview.collector;

import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Collects the colors a page already uses (the values of its color attributes: bgcolor, color,
 * text, link, vlink, alink, bordercolor...), once each in document order, for the color choosers.
 * One instance is shared.
 */
public class ColorCollector extends AttributeCollector {
	private static ColorCollector instance;

	public static synchronized ColorCollector getInstance() {
		if (instance == null)
			instance = new ColorCollector();
		return instance;
	}

	private static boolean isColorAttribute(String name) {
		String n = name.toLowerCase();
		return n.equals("bgcolor") || n.equals("text") || n.endsWith("color") || n.equals("link") || n.equals("vlink") || n.equals("alink"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}

	public void collect(DocumentUtil util) {
		IDOMModel model = (util != null) ? util.getModel() : null;
		Document doc = (model != null) ? model.getDocument() : null;
		List colors = new ArrayList();
		if (doc != null) {
			NodeList all = doc.getElementsByTagName("*"); //$NON-NLS-1$
			for (int i = 0; i < all.getLength(); i++) {
				NamedNodeMap attrs = ((Element) all.item(i)).getAttributes();
				for (int j = 0; attrs != null && j < attrs.getLength(); j++) {
					String value = attrs.item(j).getNodeValue();
					if (isColorAttribute(attrs.item(j).getNodeName()) && value != null && value.trim().length() > 0 && !colors.contains(value.trim()))
						colors.add(value.trim());
				}
			}
		}
		dataTable = new SelectionTable((String[]) colors.toArray(new String[colors.size()]));
	}
}
