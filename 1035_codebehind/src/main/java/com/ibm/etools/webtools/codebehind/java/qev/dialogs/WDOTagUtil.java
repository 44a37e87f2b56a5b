package com.ibm.etools.webtools.codebehind.java.qev.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Reads the WDO tags of a page (written in: in no part; only the member callers use). */
public class WDOTagUtil {
	/** Local name of the WDO tag that declares a data object (a record) on the page. */
	private static final String RECORD = "useDataObject"; //$NON-NLS-1$

	/** The ids of the data objects the page declares with its WDO useDataObject tags, in page order. */
	public static String[] getWDODataObjects(Document document) {
		List ids = new ArrayList();
		if (document != null) {
			NodeList elements = document.getElementsByTagName("*"); //$NON-NLS-1$
			for (int i = 0; i < elements.getLength(); i++) {
				Element element = (Element) elements.item(i);
				String name = element.getNodeName();
				if (name.equals(RECORD) || name.endsWith(":" + RECORD)) { //$NON-NLS-1$
					String id = element.getAttribute("id"); //$NON-NLS-1$
					if (id.length() > 0 && !ids.contains(id))
						ids.add(id);
				}
			}
		}
		return (String[]) ids.toArray(new String[ids.size()]);
	}
}
