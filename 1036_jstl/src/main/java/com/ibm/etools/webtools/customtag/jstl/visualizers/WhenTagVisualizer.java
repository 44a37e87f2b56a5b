/*
 * Renders a design-time preview of a when tag as an icon span ending in an opening brace, followed
 * by each child node of the tag in document order, then a closing brace. Both brace pieces go
 * through getTableRowNodeWrapper, and the full list is passed to the Context in one putVisual
 * call.
 */
package com.ibm.etools.webtools.customtag.jstl.visualizers;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.jstl.attribute.composites.WhenAttributesComposite;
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

public class WhenTagVisualizer extends WTCustomTagVisualizer {

	/**
	 * The constructor.
	 */
	public WhenTagVisualizer() {
		super(true);
	}

	/**
	 * @see com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer#createCustomAttributeView(org.eclipse.swt.widgets.Composite)
	 */
	public void createCustomAttributeView(Composite parent) {
		fAttributesComposite = new WhenAttributesComposite(parent, SWT.NONE);
	}

	/**
	 * @see com.ibm.etools.webedit.vct.Visualizer#doDesignVisual(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doDesignVisual(Context context) {
		Document doc = context.getDocument();
		Element span = doc.createElement("SPAN");
		span.setAttribute("STYLE", "border: 0px");
		// Add the image icon
		Element img = doc.createElement("IMG");
		img.setAttribute("src", InstallLocationUtil.getSmallImageURL("when_pal"));
		span.appendChild(img);
		// The brace opens inside the icon span, so the body nodes appear between it and the
		// closing brace added after the loop.
		span.appendChild(doc.createTextNode("{"));
		
		Node current = context.getSelf();
		
		final NodeList children = current.getChildNodes();
		final int len = children.getLength();
		final List result = new ArrayList();
		Node child;
		result.add(getTableRowNodeWrapper(span));
		
		// Children are added as they are, with no separators, so an empty body yields just the two
		// wrapped pieces.
		for (int i = 0; i < len; i++) {
			child = children.item(i);
			result.add(child);
		}
		
		result.add(getTableRowNodeWrapper(doc.createTextNode("}")));
        context.putVisual(result);
        
		return VisualizerReturnCode.OK;
	}

}
