package com.ibm.etools.webedit.editor.attrview.data;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

/**
 * A link or form target: the four reserved window names, then the names of the frames and inline
 * frames of the document; any other name may be typed.
 */
public class TargetData extends SelectData {
	private static final String[] RESERVED = {"_blank", "_parent", "_self", "_top"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public TargetData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		setItems(getTargetItems(null));
	}

	protected void update(AVSelection selection) {
		setItems(getTargetItems(getDocument()));
		super.update(selection);
	}

	static AVValueItem[] getTargetItems(Document document) {
		List names = new ArrayList();
		for (int i = 0; i < RESERVED.length; i++)
			names.add(RESERVED[i]);
		if (document != null) {
			NodeList all = document.getElementsByTagName("*"); //$NON-NLS-1$
			for (int i = 0; i < all.getLength(); i++) {
				Element e = (Element) all.item(i);
				String tag = e.getNodeName();
				if ("frame".equalsIgnoreCase(tag) || "iframe".equalsIgnoreCase(tag)) { //$NON-NLS-1$ //$NON-NLS-2$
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
