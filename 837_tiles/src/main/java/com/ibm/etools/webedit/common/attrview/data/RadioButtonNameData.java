package com.ibm.etools.webedit.common.attrview.data;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;

/**
 * The name of a radio button, offering the group names the document's radio buttons already use
 * (so a button can join an existing group); any other name may be typed.
 */
public class RadioButtonNameData extends SelectData {

	public RadioButtonNameData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
	}

	protected void update(AVSelection selection) {
		setItems(getGroupItems(getDocument()));
		super.update(selection);
	}

	/** One item per distinct name of an input type="radio" in the document, in document order. */
	static AVValueItem[] getGroupItems(Document document) {
		List names = new ArrayList();
		if (document != null) {
			NodeList inputs = document.getElementsByTagName("*"); //$NON-NLS-1$
			for (int i = 0; i < inputs.getLength(); i++) {
				Element e = (Element) inputs.item(i);
				if ("input".equalsIgnoreCase(e.getNodeName()) && "radio".equalsIgnoreCase(e.getAttribute("type"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					String name = e.getAttribute("name"); //$NON-NLS-1$
					if (name != null && name.length() > 0 && !names.contains(name))
						names.add(name);
				}
			}
		}
		AVValueItem[] items = new AVValueItem[names.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = new ValueItem((String) names.get(i), (String) names.get(i), false);
		return items;
	}
}
