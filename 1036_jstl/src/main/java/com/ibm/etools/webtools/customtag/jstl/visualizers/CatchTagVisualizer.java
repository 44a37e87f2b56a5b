/*
 * Renders a catch tag in the design view as a header span (the catch_pal icon and an opening
 * brace), then the tag's own child nodes in document order, then a closing brace.
 * createCustomAttributeView installs CatchAttributesComposite as the attribute editor. Unlike the
 * choose, forEach, forTokens and if visualizers, it does not wrap the header or the closing brace
 * with getTableRowNodeWrapper.
 */
package com.ibm.etools.webtools.customtag.jstl.visualizers;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.jstl.attribute.composites.CatchAttributesComposite;
import com.ibm.etools.webtools.customtag.support.common.InstallLocationUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CatchTagVisualizer extends WTCustomTagVisualizer {
	public CatchTagVisualizer() {
		super(true);
	}

	public void createCustomAttributeView(Composite parent) {
		fAttributesComposite = new CatchAttributesComposite(parent, SWT.NONE);
	}

	public VisualizerReturnCode doDesignVisual(Context context) {
		Document document = context.getDocument();
		Element p = document.createElement("SPAN");
		p.setAttribute("STYLE", "border: 0px");

		Element img = document.createElement("IMG");
		img.setAttribute("src", InstallLocationUtil.getSmallImageURL("catch_pal"));
		p.appendChild(img);
		p.appendChild(document.createTextNode("{"));

		Node self = context.getSelf();
		NodeList children = self.getChildNodes();
		List childrenList = new ArrayList();
		// For example, a tag with two children yields a four-entry list: header, child, child,
		// closing brace.
		childrenList.add(p);
		for (int i = 0, length = children.getLength(); i < length; ++i) {
			childrenList.add(children.item(i));
		}
		childrenList.add(document.createTextNode("}"));
		context.putVisual(childrenList);
		return VisualizerReturnCode.OK;
	}
}
