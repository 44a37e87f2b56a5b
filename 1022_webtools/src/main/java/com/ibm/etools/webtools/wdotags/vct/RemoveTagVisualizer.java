/*
 * Builds the design-view rendering of a custom tag: a borderless SPAN holding an icon followed by
 * the tag's dataObject attribute value. An EL value is italicised. The attribute panel is a
 * RemoveTagAttributesComposite, created by createCustomAttributeView into the inherited
 * fAttributesComposite field.
 */
package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;
import com.ibm.etools.webtools.wdotags.attribute.composites.RemoveTagAttributesComposite;
import com.ibm.etools.webtools.wdotags.util.internal.ClasspathUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class RemoveTagVisualizer extends WTCustomTagVisualizer {

    public RemoveTagVisualizer() {
        super(true);
    }

    public void createCustomAttributeView(Composite parent) {
       this.fAttributesComposite = new RemoveTagAttributesComposite(parent, SWT.NONE); 
    }
    /**
     * All nodes are created through the context's document. The result is passed to putVisual as a
     * one-element list holding the SPAN wrapped by getTableRowNodeWrapper.
     */
    public VisualizerReturnCode doDesignVisual(Context context) {
		Document doc = context.getDocument();
		Element rootElement = doc.createElement("SPAN"); //$NON-NLS-1$
		rootElement.setAttribute("STYLE", "border: 0px"); //$NON-NLS-1$ //$NON-NLS-2$
		Element imgElement = doc.createElement("IMG"); //$NON-NLS-1$
		String imgURL = ClasspathUtil.getImageURL("clcl16/rmv_dtaobj");  //$NON-NLS-1$
		imgElement.setAttribute("src",imgURL); //$NON-NLS-1$
	    rootElement.appendChild(imgElement);
	    NamedNodeMap attrs = context.getSelf().getAttributes();
		Attr objectAttr = (Attr)attrs.getNamedItem("dataObject"); //$NON-NLS-1$
		// A missing dataObject attribute leaves only the icon. An empty value adds an empty text
		// node.
		if(objectAttr!=null) {
			String mediatorName = objectAttr.getNodeValue();
			// EL expressions are shown in italics
			if(mediatorName.startsWith("${")) {//$NON-NLS-1$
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
