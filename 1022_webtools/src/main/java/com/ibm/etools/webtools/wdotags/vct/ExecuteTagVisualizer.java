package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;
import com.ibm.etools.webtools.wdotags.attribute.composites.ExecuteTagAttributesComposite;
import com.ibm.etools.webtools.wdotags.util.internal.ClasspathUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class ExecuteTagVisualizer extends WTCustomTagVisualizer {

	public ExecuteTagVisualizer() {
		super(true);
	}

	
	public VisualizerReturnCode doDesignVisual(Context context) {

		Document doc = context.getDocument();
		
		Element span = doc.createElement("SPAN");
		
		span.setAttribute("STYLE", "border: 0px");
		
		
		Element image = doc.createElement("IMG");
		
		
		String dir = ClasspathUtil.getImageURL("clcl16/exe_dtalstqry"); 

		
		image.setAttribute("src", dir);

		
		span.appendChild(image);

		
		NamedNodeMap map = context.getSelf().getAttributes();

		
		Attr attr1 = (Attr) map.getNamedItem("id");

		
		// A missing id adds nothing, so the params text follows the icon directly.
		if (attr1 != null) {
			String text = attr1.getNodeValue();
			
			if (text.startsWith("${")) {
				Element I = doc.createElement("I");
				
				I.appendChild(doc.createTextNode(text));
				
				span.appendChild(I);

			}else{
				
				span.appendChild(doc.createTextNode(text));

			}

		}


		
		Attr attr2 = (Attr) map.getNamedItem("params");
		
		
		if (attr2 != null) {
			String text = attr2.getNodeValue();

			
			// Example: id="q1" and params="${p}" give the icon, plain q1, then italic ${p}.
			if (text.startsWith("${")) {
				Element I = doc.createElement("I");
				
				I.appendChild(doc.createTextNode(text));
				
				span.appendChild(I);

			}else{
				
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

		this.fAttributesComposite = new ExecuteTagAttributesComposite(parent, SWT.NONE);
	}


}
