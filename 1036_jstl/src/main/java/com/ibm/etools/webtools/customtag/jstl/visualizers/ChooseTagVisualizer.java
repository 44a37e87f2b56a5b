/*
 * Renders a choose tag in the design view as a header row holding the choose_pal icon and an
 * opening brace, then the tag's child nodes unchanged and in order, then a closing-brace row. The
 * header and the closing brace each pass through getTableRowNodeWrapper, while the children are
 * added directly. createCustomAttributeView installs ChooseAttributesComposite as the attribute
 * editor.
 */
package com.ibm.etools.webtools.customtag.jstl.visualizers;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.NoCustomAttributeViewException;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.jstl.attribute.composites.ChooseAttributesComposite;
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

public class ChooseTagVisualizer extends WTCustomTagVisualizer {
	public ChooseTagVisualizer() {
		super(true);
	}

	public void createCustomAttributeView(Composite parent) throws NoCustomAttributeViewException {
		fAttributesComposite =
			new ChooseAttributesComposite(parent, SWT.NONE);
	}

	public VisualizerReturnCode doDesignVisual(Context context) {
		Document document = context.getDocument();
		Element p = document.createElement("SPAN");
		p.setAttribute("STYLE", "border: 0px");

		Element img = document.createElement("IMG");
		img.setAttribute("src", InstallLocationUtil.getSmallImageURL("choose_pal"));
		p.appendChild(img);
		p.appendChild(document.createTextNode("{"));

		Node self = context.getSelf();
		NodeList children = self.getChildNodes();
		List childrenList = new ArrayList();
		// The header is wrapped and added before any child, so it is always the first list entry.
		childrenList.add(this.getTableRowNodeWrapper(p));
		
		int length = children.getLength();
		boolean hasElementChild = false;
		for (int i = 0; i < length; ++i) {
			Node n = children.item(i);
			if (!hasElementChild && n.getNodeType() == Node.ELEMENT_NODE){
				hasElementChild = true;
			}
			childrenList.add(n);
		}
		// With no children the visual holds just the two wrapped brace rows; with three children
		// it holds five entries.
		childrenList.add(this.getTableRowNodeWrapper(document.createTextNode("}")));
		context.putVisual(childrenList);
		return VisualizerReturnCode.OK;
	}
};
