/*
 * Renders a design-time preview of a set tag as a label for the assignment target, then the icon,
 * then the assigned value. The target comes from var, optionally prefixed by scope, or else from
 * target and property, and falls back to a drag-target placeholder. The value comes from the value
 * attribute. When that attribute is absent, the value comes from the tag's own child nodes, which
 * are moved into a separate inline SPAN and returned to the Context as a list of visuals.
 */
package com.ibm.etools.webtools.customtag.jstl.visualizers;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.jstl.attribute.composites.SetAttributesComposite;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLConstants;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.customtag.support.common.InstallLocationUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class SetTagVisualizer extends WTCustomTagVisualizer {

	/**
	 * The constructor.
	 */
	public SetTagVisualizer() {
		super(true);
	}

	/**
	 * 
	 * @see com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer#createCustomAttributeView(org.eclipse.swt.widgets.Composite)
	 */
	public void createCustomAttributeView(Composite parent) {
		fAttributesComposite = new SetAttributesComposite(parent, SWT.NONE);
	}

	/**
	 * @see com.ibm.etools.webedit.vct.Visualizer#doDesignVisual(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doDesignVisual(Context context) {
		Document doc = context.getDocument();
		Node element = context.getSelf();
		NamedNodeMap nnm = element.getAttributes();
		Node valueAttr = nnm.getNamedItem("value");
		Node varAttr = nnm.getNamedItem("var");
		Node scopeAttr = nnm.getNamedItem("scope");
		Node targetAttr = nnm.getNamedItem("target");
		Node propAttr = nnm.getNamedItem("property");
		
		Node span = doc.createElement("SPAN");
		Element valueSpan = null;
		Element i = doc.createElement("I");
		StringBuffer buff = new StringBuffer();
		
		if (varAttr != null) {
			// var takes precedence over target, and a non-empty var renders as plain text. For
			// example, scope="request" with var="total" gives {request.total} when JSTLUtil
			// accepts the scope.
			boolean isScopeVar = scopeAttr == null ? false : JSTLUtil.isScopeVariable(scopeAttr.getNodeValue());
			if ("".equals(varAttr.getNodeValue())) {
				span.appendChild(doc.createTextNode(JSTLConstants.MISC_DRAG_TARGET_TEXT));
			}
			else {
				buff.append("{");
				if (isScopeVar) {
					buff.append(scopeAttr.getNodeValue());
					buff.append(".");
				}
				buff.append(varAttr.getNodeValue());
				buff.append("}");
				span.appendChild(doc.createTextNode(buff.toString()));
			}
		}
		else if (targetAttr != null) {
			if ("".equals(targetAttr.getNodeValue())) {
				span.appendChild(doc.createTextNode(JSTLConstants.MISC_DRAG_TARGET_TEXT));
			}
			else {
				boolean isEL = JSTLUtil.isELExpression(targetAttr.getNodeValue());
				JSTLUtil.ELData el = new JSTLUtil.ELData();
				if (isEL) {
					String att = targetAttr.getNodeValue();
					// isELExpression is relied on to guarantee the ${ prefix and } suffix, so
					// "${order}" becomes the object "order". An empty property is ignored.
					el.object = att.substring("${".length(), att.length() - "}".length());
				}
				else {
					el.object = targetAttr.getNodeValue();
				}
				if (propAttr != null) {
					if (!"".equals(propAttr.getNodeValue())) {
						el.property = propAttr.getNodeValue();
					}
				}
				i = doc.createElement("I");
				// The label text comes from ELData.toString, which combines the object with any
				// property, and is shown in italics.
				i.appendChild(doc.createTextNode(el.toString()));
				span.appendChild(i);
			}
		}
		else {
			span.appendChild(doc.createTextNode(JSTLConstants.MISC_DRAG_TARGET_TEXT));
		}
		
		// Add the image icon
		Element img = doc.createElement("IMG");
		img.setAttribute("src", InstallLocationUtil.getSmallImageURL("set_pal"));
		span.appendChild(img);
		
		if (valueAttr == null) {
			valueSpan = doc.createElement("SPAN");
			valueSpan.setAttribute("style", "display: inline");
			
			// keep reference to the nodes and 'visualize' them with this span
			Node n = element.getFirstChild();
			List tableRowNodes = new ArrayList();
			while (n != null) {
				tableRowNodes.add(n);
				n = n.getNextSibling();
			}
			context.putVisual((Node)null);
			
			List valueNodes = new ArrayList();
			valueNodes.add(span);
			// With no body, the value placeholder goes into the first span and the list holds only
			// that span. Otherwise the list is the span, "{", the moved children, and "}".
			if (tableRowNodes.size() != 0) {
				for (Node node : (List<Node>)tableRowNodes) {
					valueSpan.appendChild(node);
				}
				valueNodes.add(doc.createTextNode("{"));
				valueNodes.add(valueSpan);
				valueNodes.add(doc.createTextNode("}"));
			}
			else {
				span.appendChild(doc.createTextNode(JSTLConstants.MISC_DRAG_SOURCE_TEXT));
			}
			context.putVisual((List<Node>)valueNodes);
		}
		else {
			// An empty value shows the drag-source placeholder, and EL values are italicised.
			// Literal values are wrapped in braces as three text nodes.
			if (valueAttr.getNodeValue().equals("")) {
				span.appendChild(doc.createTextNode(JSTLConstants.MISC_DRAG_SOURCE_TEXT));
			}
			else if (JSTLUtil.isELExpression(valueAttr.getNodeValue())) {
				i = doc.createElement("I");
				i.appendChild(doc.createTextNode(valueAttr.getNodeValue()));
				span.appendChild(i);
			}
			else {
				span.appendChild(doc.createTextNode("{"));
				span.appendChild(doc.createTextNode(valueAttr.getNodeValue()));
				span.appendChild(doc.createTextNode("}"));
			}
			context.putVisual((List)null);
			context.putVisual(span);
		}
		return VisualizerReturnCode.OK;
	}

}
