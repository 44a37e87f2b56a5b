/*
 * Renders an out tag in the design view as one span holding the out_pal icon, followed by the text
 * the tag would show: its value attribute, else its default attribute, else its first child node.
 * Child nodes are not rendered separately, and OutAttributesComposite serves as the attribute
 * editor.
 */
package com.ibm.etools.webtools.customtag.jstl.visualizers;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.jstl.attribute.composites.OutAttributesComposite;
import com.ibm.etools.webtools.customtag.support.common.InstallLocationUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class OutTagVisualizer extends WTCustomTagVisualizer {
	public OutTagVisualizer() {
		super(true);
	}

	public void createCustomAttributeView(Composite parent) {
		fAttributesComposite = new OutAttributesComposite(parent, SWT.NONE);
	}

	public VisualizerReturnCode doDesignVisual(Context context) {
		Node self = context.getSelf();
		NamedNodeMap nodeMap = self.getAttributes();
		Node def = nodeMap.getNamedItem("default");
		Node value = nodeMap.getNamedItem("value");
		// The first child is used only when there is no default attribute; a default attribute,
		// when present, takes precedence over the body.
		if (def == null)
			def = self.getFirstChild();
		
		Document document = context.getDocument();
		Element p = document.createElement("SPAN");
		p.setAttribute("STYLE", "border: 0px");

		Element img = document.createElement("IMG");
		img.setAttribute("src", InstallLocationUtil.getSmallImageURL("out_pal"));
		p.appendChild(img);

        // Show the value attribute if it is not empty, otherwise the default
        // (attribute or first child), otherwise an empty string.
		if (value != null && !value.getNodeValue().equals("")) {
            if (value.getNodeValue().startsWith("${")) {
                Node el = document.createElement("I");
                el.appendChild(document.createTextNode(value.getNodeValue()));
                p.appendChild(el);
            } else {
                p.appendChild(document.createTextNode(value.getNodeValue()));
            }
		} else if (def == null){
			// With no value and no default, an empty text node follows the icon.
			p.appendChild(document.createTextNode(""));
		} else {
			p.appendChild(document.createTextNode(def.getNodeValue()));
		}

		context.putVisual(p);
		return VisualizerReturnCode.OK;
	}
}
