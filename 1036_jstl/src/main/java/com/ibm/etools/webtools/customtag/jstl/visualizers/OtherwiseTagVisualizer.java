/*
 * Renders an otherwise tag in the design view as a header span (otherwise_pal icon and opening
 * brace), then the tag's child nodes in order, then a closing brace, with neither brace wrapped by
 * getTableRowNodeWrapper. It passes false to the base constructor, whereas the no-argument
 * constructors of the other visualizers here pass true, and it defines no
 * createCustomAttributeView override.
 */
package com.ibm.etools.webtools.customtag.jstl.visualizers;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.support.common.InstallLocationUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OtherwiseTagVisualizer extends WTCustomTagVisualizer {
	public OtherwiseTagVisualizer() {
		super(false);
	}

	public VisualizerReturnCode doDesignVisual(Context context) {
		Document document = context.getDocument();
		Element p = document.createElement("SPAN");
		p.setAttribute("STYLE", "border: 0px");

		Element img = document.createElement("IMG");
		img.setAttribute("src", InstallLocationUtil.getSmallImageURL("otherwise_pal"));
		p.appendChild(img);
		p.appendChild(document.createTextNode("{"));

		Node self = context.getSelf();
		NodeList children = self.getChildNodes();
		List childrenList = new ArrayList();
		childrenList.add(p);
		for (int i = 0, length = children.getLength(); i < length; ++i) {
			childrenList.add(children.item(i));
		}
		// For example, an empty body yields only the header span and the closing brace.
		childrenList.add(document.createTextNode("}"));
		context.putVisual(childrenList);
		return VisualizerReturnCode.OK;
	}
}
