/*
 * Renders a Struts form tag as a FORM element outlined with a dotted border, and records its form
 * bean name on the page-scope NESTED_LIST. doStart also stores the web component and the tag node.
 * getComponent and getSelfNode return these afterwards; both are null until doStart runs.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.Vector;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StrutsHtmlFormTagVisualizer extends StrutsHtmlTagVisualizer implements ContextIds {

	private IVirtualComponent component;

	private Node selfNode = null;

	/**
	 * The name attribute wins. Otherwise the bean name is looked up from the action attribute, and
	 * "<???>" is returned when neither gives a name.
	 */
	public static String getBeanName(Context cxt, Node selfNode) {
		String beanName = StrutsVisualizerUtil.getAttributeValue(selfNode,
				"name"); //$NON-NLS-1$
		if (beanName == null) {
			String actionName = StrutsVisualizerUtil.getAttributeValue(selfNode,
					"action"); //$NON-NLS-1$
			if (actionName != null) {
				beanName = StrutsVisualizerUtil.getBeanNameFromActionName(cxt,
						actionName);
			}
			if (beanName == null)
				beanName = "<???>"; //$NON-NLS-1$
		}
		return beanName;
	}
	public VisualizerReturnCode doStart(Context cxt) {
		// Expects the page-scope variable to hold a Vector; each form visited appends its bean
		// name to the end.
		Vector nestedList = (Vector) StrutsVisualizerUtil.getPageScopeVariable(cxt, "NESTED_LIST", new Vector()); //$NON-NLS-1$
		String beanName = getBeanName(cxt, cxt.getSelf());
		nestedList.add(beanName);

		component = StrutsVisualizerUtil.getComponent(cxt);
		
		Element elem = createElement(cxt, "FORM", true);
		if (elem != null) {
			elem.setAttribute("style", "border-width: 1px; border-style: dotted");
		}
		selfNode = cxt.getSelf();
		return VisualizerReturnCode.OK;
	}
	
	public IVirtualComponent getComponent() {
		return component;
	}
	
	public Node getSelfNode() {
		return selfNode;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}
}
