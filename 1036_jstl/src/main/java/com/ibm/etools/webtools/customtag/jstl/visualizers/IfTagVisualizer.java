/*
 * Renders an if tag in the design view as a wrapped header row (if_pal icon and opening brace),
 * then the tag's child nodes in order, then a wrapped closing-brace row. It supplies
 * IfAttributesComposite as the attribute editor.
 */
package com.ibm.etools.webtools.customtag.jstl.visualizers;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.jstl.attribute.composites.IfAttributesComposite;
import com.ibm.etools.webtools.customtag.support.common.InstallLocationUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IfTagVisualizer extends WTCustomTagVisualizer {
	public IfTagVisualizer() {
		super(true);
	}

	public void createCustomAttributeView(Composite parent) {
		fAttributesComposite = new IfAttributesComposite(parent, SWT.NONE);
	}

	public VisualizerReturnCode doDesignVisual(Context context) {
		Document document = context.getDocument();
		Element p = document.createElement("SPAN");
		p.setAttribute("STYLE", "border: 0px");
		Element img = document.createElement("IMG");
		img.setAttribute("src", InstallLocationUtil.getSmallImageURL("if_pal"));
		p.appendChild(img);
		p.appendChild(document.createTextNode("{"));

		// The children are read from the tag node itself, so the body appears between the braces
		// exactly as it stands in the document.
		NodeList children = context.getSelf().getChildNodes();
		List list = new ArrayList();
		list.add(this.getTableRowNodeWrapper(p));
		for (int i = 0, length = children.getLength(); i < length; ++i)
			list.add(children.item(i));
		// An empty body still gets both brace rows, which leaves a two-entry list.
		list.add(this.getTableRowNodeWrapper(document.createTextNode("}")));
		context.putVisual(list);
		return VisualizerReturnCode.OK;
	}
}
