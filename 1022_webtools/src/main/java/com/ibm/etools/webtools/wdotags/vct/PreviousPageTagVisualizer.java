/*
 * Builds the design-view rendering of a custom tag for the page editor. The rendering is a
 * borderless SPAN holding an icon image, followed by the tag's mediator attribute value, which is
 * shown in italics when it is an EL expression. The attribute panel is built separately by
 * createCustomAttributeView, which stores a PreviousPageAttributesComposite in the inherited
 * fAttributesComposite field.
 */
package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;
import com.ibm.etools.webtools.wdotags.attribute.composites.PreviousPageAttributesComposite;
import com.ibm.etools.webtools.wdotags.util.internal.ClasspathUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class PreviousPageTagVisualizer extends WTCustomTagVisualizer {

    public PreviousPageTagVisualizer() {
        super(true);
    }

    public void createCustomAttributeView(Composite parent) {
       this.fAttributesComposite = new PreviousPageAttributesComposite(parent, SWT.NONE); 
    }
    /**
     * Reads the tag's own attributes from context.getSelf() and creates every node through the
     * context's document so the nodes belong to it. The finished SPAN is wrapped by
     * getTableRowNodeWrapper and handed back as a one-element list through putVisual.
     */
    public VisualizerReturnCode doDesignVisual(Context context) {
		Document doc = context.getDocument();
		Element rootElement = doc.createElement("SPAN"); //$NON-NLS-1$
		rootElement.setAttribute("STYLE", "border: 0px"); //$NON-NLS-1$ //$NON-NLS-2$
		Element imgElement = doc.createElement("IMG"); //$NON-NLS-1$
		String imgURL = ClasspathUtil.getImageURL("clcl16/pg_dtalst_bwd");  //$NON-NLS-1$
		imgElement.setAttribute("src",imgURL); //$NON-NLS-1$
	    rootElement.appendChild(imgElement);
	    NamedNodeMap attrs = context.getSelf().getAttributes();
		Attr mediatorAttr = (Attr)attrs.getNamedItem("mediator"); //$NON-NLS-1$
		// With no mediator attribute only the icon is shown. An empty value fails the prefix test
		// and adds an empty text node.
		if(mediatorAttr!=null) {
			String mediatorName = mediatorAttr.getNodeValue();
			// EL expressions are shown in italics
			if(mediatorName.startsWith("${")) {//$NON-NLS-1$
				// For example "${a}" becomes <I>${a}</I>, while "a" is appended as plain text.
				Element italic = doc.createElement("I");//$NON-NLS-1$
				italic.appendChild(doc.createTextNode(mediatorName));
				rootElement.appendChild(italic);
			} else {
				rootElement.appendChild(doc.createTextNode(mediatorName));
			}
		}
		List returnList = new ArrayList();
		returnList.add(getTableRowNodeWrapper(rootElement));
		context.putVisual(returnList);
		return VisualizerReturnCode.OK;
    }
}
