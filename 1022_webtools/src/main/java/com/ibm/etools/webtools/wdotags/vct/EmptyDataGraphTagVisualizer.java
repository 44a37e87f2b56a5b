package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;
import com.ibm.etools.webtools.wdotags.attribute.composites.EmptyDataGraphTagAttributesComposite;
import com.ibm.etools.webtools.wdotags.util.internal.ClasspathUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class EmptyDataGraphTagVisualizer extends WTCustomTagVisualizer {

	
	public EmptyDataGraphTagVisualizer() {
		super(true);
	}

	
	public VisualizerReturnCode doDesignVisual(Context context) {
		
		Document doc = context.getDocument();
		
		Element span = doc.createElement("SPAN");
		
		span.setAttribute("STYLE", "border: 0px");

		Element image = doc.createElement("IMG");
		
		String dir = ClasspathUtil.getImageURL("clcl16/emptyDataGraph");

		image.setAttribute("src", dir);

		span.appendChild(image);

		NamedNodeMap map = context.getSelf().getAttributes();

		
		Attr attr = (Attr) map.getNamedItem("dataObject");

		// A missing dataObject adds nothing, leaving the icon followed by any id text.
		if (attr != null) {
			String text = attr.getNodeValue();

			
			if (text.startsWith("${")) {
				Element I = doc.createElement("I");
				I.appendChild(doc.createTextNode(text));
				span.appendChild(I);

			} else {
				
				span.appendChild(doc.createTextNode(text));

			}
		}

		
		Attr attr1 = (Attr) map.getNamedItem("id");
		

		if (attr1 != null) {
			String text = attr1.getNodeValue();

			
			// Example: dataObject="g" and id="${gid}" give the icon, plain g, then italic ${gid}.
			if (text.startsWith("${")) {
				Element I = doc.createElement("I");
				I.appendChild(doc.createTextNode(text));
				span.appendChild(I);
			} else {
				
				span.appendChild(doc.createTextNode(text));
			}
		}

		
		List result = new ArrayList();
		// The single list entry is the wrapped span, so the whole tag shows as one row.
		result.add(getTableRowNodeWrapper(span));
		context.putVisual(result);

		return VisualizerReturnCode.OK;
	}

	public void createCustomAttributeView(Composite parent) {

		this.fAttributesComposite = new EmptyDataGraphTagAttributesComposite(parent, SWT.NONE);
	}


}
