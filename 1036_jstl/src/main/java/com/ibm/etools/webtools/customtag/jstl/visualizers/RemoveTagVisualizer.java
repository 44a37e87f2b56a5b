/*
 * Renders a design-time preview of a remove tag as one SPAN holding a small icon and a braced
 * label built from the tag's var and scope attributes. createCustomAttributeView supplies the
 * attribute editor panel, and doDesignVisual reads the tag through the Context and hands back a
 * single node with putVisual.
 */
package com.ibm.etools.webtools.customtag.jstl.visualizers;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.jstl.attribute.composites.RemoveAttributesComposite;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLConstants;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.customtag.support.common.InstallLocationUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class RemoveTagVisualizer extends WTCustomTagVisualizer {

	/**
	 * The constructor.
	 */
	public RemoveTagVisualizer() {
		super(true);
	}

	/**
	 * @see com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer#createCustomAttributeView(org.eclipse.swt.widgets.Composite)
	 */
	public void createCustomAttributeView(Composite parent) {
		fAttributesComposite = new RemoveAttributesComposite(parent, SWT.NONE);
	}

	/**
	 * @see com.ibm.etools.webedit.vct.Visualizer#doDesignVisual(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doDesignVisual(Context context) {
		// The tag node is read as an element, and only its var and scope attributes affect the
		// label. With no var attribute the label is the empty string.
		NamedNodeMap nnm = context.getSelf().getAttributes();
		Node varAttr = nnm.getNamedItem("var");
		Node scopeAttr = nnm.getNamedItem("scope");
		Document doc = context.getDocument();
		Element span = doc.createElement("SPAN");
		span.setAttribute("STYLE", "border: 0px");
		// Add the image icon
		Element img = doc.createElement("IMG");
		img.setAttribute("src", InstallLocationUtil.getSmallImageURL("remove_pal"));
		span.appendChild(img);
		StringBuffer buff = new StringBuffer();
		if (varAttr != null) {
			// A scope prefix is added only when scope is present and JSTLUtil accepts its value.
			// For example, scope="session" with var="cart" gives {session.cart} when session is
			// accepted.
			boolean isScopeVar = scopeAttr == null ? false : JSTLUtil.isScopeVariable(scopeAttr.getNodeValue());
			buff.replace(0, buff.length(), "{");
			if (isScopeVar) {
				buff.append(scopeAttr.getNodeValue());
				buff.append(".");
			}
			// An empty var replaces the whole buffer, including any scope prefix, so the label
			// becomes the drag-target placeholder inside braces.
			if (((Attr) varAttr).getValue().equals("")) {
				buff = new StringBuffer("{");
				buff.append(JSTLConstants.MISC_DRAG_TARGET_TEXT);
			}
			else {
				buff.append(varAttr.getNodeValue());
			}
			buff.append("}");
		}
		String attrValue = buff.toString();
		if (JSTLUtil.isELExpression(attrValue)) {
			Node i = doc.createElement("I");
			i.appendChild(doc.createTextNode(attrValue));
			span.appendChild(i);
		}
		else {
			span.appendChild(doc.createTextNode(attrValue));
		}
		context.putVisual(span);
		return VisualizerReturnCode.OK;
	}

}
