package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;
import com.ibm.etools.webtools.wdotags.attribute.composites.NextPageAttributesComposite;
import com.ibm.etools.webtools.wdotags.util.internal.ClasspathUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class NextPageTagVisualizer extends WTCustomTagVisualizer {

	public NextPageTagVisualizer() {
		super(true);
	}


	
	public VisualizerReturnCode doDesignVisual(Context context) {

		Document doc = context.getDocument();

		Element span = doc.createElement("SPAN");

		
		span.setAttribute("STYLE", "border: 0px");

		Element image = doc.createElement("IMG");


		String imageName = ClasspathUtil.getImageURL("clcl16/pg_dtalst_fwd");
		
		
		image.setAttribute("src", imageName);

		
		span.appendChild(image);

		NamedNodeMap map = context.getSelf().getAttributes();

		Attr attr1 = (Attr) map.getNamedItem("mediator");
		

		
		// A missing mediator attribute leaves only the icon.
		if(attr1 != null){
			String value = attr1.getNodeValue();

			
			// Example: mediator="${med}" appends italic ${med}, while mediator="med" appends plain
			// text.
			if (value.startsWith("${")) {
				Element I = doc.createElement("I");
				
				I.appendChild(doc.createTextNode(value));
				
				span.appendChild(I);

			}else{
				span.appendChild(doc.createTextNode(value));
			}

		}

		List result = new ArrayList();
		// The single list entry is the wrapped span, so the whole tag shows as one row.
		result.add(getTableRowNodeWrapper(span));
		context.putVisual(result);

		return VisualizerReturnCode.OK;
	}

	public void createCustomAttributeView(Composite parent) {

		this.fAttributesComposite = new NextPageAttributesComposite(parent, SWT.NONE);
	}


}
