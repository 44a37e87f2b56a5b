/*
 * Renders a forTokens tag in the design view as a wrapped header row (loop_pal icon and opening
 * brace), then the tag's child nodes unchanged and in order, then a wrapped closing-brace row.
 * createCustomAttributeView installs ForAttributesComposite with true as its third argument.
 * ForEachTagVisualizer builds the same composite with false, renders identically and shares the
 * loop_pal icon.
 */
package com.ibm.etools.webtools.customtag.jstl.visualizers;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.NoCustomAttributeViewException;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.jstl.attribute.composites.ForAttributesComposite;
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

public class ForTokensTagVisualizer extends WTCustomTagVisualizer {
	public ForTokensTagVisualizer() {
		super(true);
	}
	public void createCustomAttributeView(Composite parent) throws NoCustomAttributeViewException {
		fAttributesComposite = new ForAttributesComposite(parent, SWT.NONE, true);
	}

	public VisualizerReturnCode doDesignVisual(Context context) {
		Document document = context.getDocument();
		Element p = document.createElement("SPAN");
		p.setAttribute("STYLE", "border: 0px");

		Element img = document.createElement("IMG");
		img.setAttribute("src", InstallLocationUtil.getSmallImageURL("loop_pal"));
		p.appendChild(img);
		p.appendChild(document.createTextNode("{"));

		Node self = context.getSelf();
		NodeList children = self.getChildNodes();
		List childrenList = new ArrayList();
		// Only the header and the closing brace go through getTableRowNodeWrapper, and the
		// children are added as they stand, so two children give a four-entry list.
		childrenList.add(this.getTableRowNodeWrapper(p));
		for (int i = 0, length = children.getLength(); i < length; ++i) {
			childrenList.add(children.item(i));
		}
		childrenList.add(this.getTableRowNodeWrapper(document.createTextNode("}")));
		context.putVisual(childrenList);
		return VisualizerReturnCode.OK;
	}
}
