/*
 * Renders a param tag in the design view as one span: the param icon, then the name and value
 * attributes in query-string style between braces. The tag's child nodes are left out.
 * createCustomAttributeView installs ParamAttributesComposite as the attribute editor.
 */
package com.ibm.etools.webtools.customtag.jstl.visualizers;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.NoCustomAttributeViewException;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.jstl.attribute.composites.ParamAttributesComposite;
import com.ibm.etools.webtools.customtag.support.common.InstallLocationUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ParamTagVisualizer extends WTCustomTagVisualizer {
	public ParamTagVisualizer() {
		super(true);
	}

	/**
	 * Lets a caller choose the flag passed to the base class; the no-argument constructor passes
	 * true.
	 */
	public ParamTagVisualizer(boolean needOpenClose) {
		super(needOpenClose);
	}

	public VisualizerReturnCode doDesignVisual(Context context) {

		Document document = context.getDocument();
		Element p = document.createElement("SPAN");
		p.setAttribute("STYLE", "border: 0px");

		Element img = document.createElement("IMG");
		img.setAttribute("src", InstallLocationUtil.getSmallImageURL("param"));
		p.appendChild(img);
		p.appendChild(document.createTextNode("{"));

		NamedNodeMap nodeMap = context.getSelf().getAttributes();
		Node name = nodeMap.getNamedItem("name");
		// Each part is optional: name="id" with value="7" gives {&id=7}, a missing value gives
		// {&id}, and neither attribute gives {}.
		if (name != null) {
			p.appendChild(document.createTextNode("&"));
			p.appendChild(document.createTextNode(name.getNodeValue()));
		}
		// The value is appended even when there is no name, which gives {=7}.
		Node value = nodeMap.getNamedItem("value");
		if (value != null) {
			p.appendChild(document.createTextNode("="));
			p.appendChild(document.createTextNode(value.getNodeValue()));
		}
		p.appendChild(document.createTextNode("}"));

		context.putVisual(p);
		return VisualizerReturnCode.OK;
	}

	public void createCustomAttributeView(Composite parent) throws NoCustomAttributeViewException {
		fAttributesComposite = new ParamAttributesComposite(parent, SWT.NONE);
	}
}
