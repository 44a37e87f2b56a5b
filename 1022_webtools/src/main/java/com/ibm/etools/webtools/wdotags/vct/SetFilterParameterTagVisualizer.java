/*
 * Builds the design-view rendering of a custom tag as a borderless SPAN with an icon followed by
 * text of the form id:(name=value), taken from the tag's attributes. The attribute panel is a
 * SetFilterParameterTagAttributesComposite, created by createCustomAttributeView into the
 * inherited fAttributesComposite field.
 */
package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;
import com.ibm.etools.webtools.wdotags.attribute.composites.SetFilterParameterTagAttributesComposite;
import com.ibm.etools.webtools.wdotags.util.internal.ClasspathUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class SetFilterParameterTagVisualizer extends WTCustomTagVisualizer {

    public SetFilterParameterTagVisualizer() {
        super(true);
    }

    public void createCustomAttributeView(Composite parent) {
       this.fAttributesComposite = new SetFilterParameterTagAttributesComposite(parent, SWT.NONE); 
    }
    /**
     * Nodes are created in the context's document and returned as a one-element list wrapped by
     * getTableRowNodeWrapper. Unlike the other visualizers shown here, no value is italicised, so
     * EL expressions appear as plain text.
     */
    public VisualizerReturnCode doDesignVisual(Context context) {
		Document doc = context.getDocument();
		Element rootElement = doc.createElement("SPAN"); //$NON-NLS-1$
		rootElement.setAttribute("STYLE", "border: 0px"); //$NON-NLS-1$ //$NON-NLS-2$
		Element imgElement = doc.createElement("IMG"); //$NON-NLS-1$
		String imgURL = ClasspathUtil.getImageURL("clcl16/cmt_datalst");  //$NON-NLS-1$
		imgElement.setAttribute("src",imgURL); //$NON-NLS-1$
	    rootElement.appendChild(imgElement);
	    NamedNodeMap attrs = context.getSelf().getAttributes();
	    // Rendered as id:(name=value)
		Attr objectAttr = (Attr)attrs.getNamedItem("id"); //$NON-NLS-1$
		// Each of the three values is added as its own text node between fixed separators. For
		// example id "f1", name "p" and value "3" render as f1:(p=3).
		if(objectAttr!=null) {
			String mediatorName = objectAttr.getNodeValue();
			rootElement.appendChild(doc.createTextNode(mediatorName));
		}
		// The separators are appended whether or not the attributes exist. A tag with none of the
		// three attributes therefore renders as :(=) after the icon.
		rootElement.appendChild(doc.createTextNode(":(")); //$NON-NLS-1$
		objectAttr = (Attr)attrs.getNamedItem("name"); //$NON-NLS-1$
		if(objectAttr!=null) {
			String mediatorName = objectAttr.getNodeValue();
			rootElement.appendChild(doc.createTextNode(mediatorName));
		}
		rootElement.appendChild(doc.createTextNode("=")); //$NON-NLS-1$
		objectAttr = (Attr)attrs.getNamedItem("value"); //$NON-NLS-1$
		if(objectAttr!=null) {
			String mediatorName = objectAttr.getNodeValue();
			rootElement.appendChild(doc.createTextNode(mediatorName));
		}
		rootElement.appendChild(doc.createTextNode(")")); //$NON-NLS-1$
		List returnList = new ArrayList();
		returnList.add(getTableRowNodeWrapper(rootElement));
		context.putVisual(returnList);
		return VisualizerReturnCode.OK;
    }
}
