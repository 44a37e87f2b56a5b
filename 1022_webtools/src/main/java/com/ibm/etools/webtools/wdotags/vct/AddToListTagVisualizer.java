package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;
import com.ibm.etools.webtools.wdotags.attribute.composites.AddToListComposite;
import com.ibm.etools.webtools.wdotags.util.internal.ClasspathUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class AddToListTagVisualizer extends WTCustomTagVisualizer {

	public AddToListTagVisualizer() {
		super(true);
	}

	
	public VisualizerReturnCode doDesignVisual(Context context) {

		Document doc = context.getDocument();
		
		Element span = doc.createElement("SPAN");
		
		
		span.setAttribute("STYLE", "border: 0px");
		
		
		Element image = doc.createElement("IMG");
		
		
		String dir = ClasspathUtil.getImageURL("clcl16/add_dtalst"); 

		
		image.setAttribute("src", dir);
		
		
		span.appendChild(image);

		
		NamedNodeMap map = context.getSelf().getAttributes();
		
		
		Attr attr = (Attr) map.getNamedItem("dataObject");
		
		
		// A missing attribute or a null value adds nothing, so a tag with neither attribute shows
		// only the icon.
		if (attr != null && (attr.getNodeValue() != null) )
			{
			
			span.appendChild( doc.createTextNode(attr.getNodeValue()) );
			}

		
		Attr attr1 = (Attr) map.getNamedItem("dataList");
		
		if (attr1 != null) {
			String text = attr1.getNodeValue();
			if (text!=null){
				// expressions are shown in italics
				if (text.startsWith("${")) {					
					Element elementExpression = doc.createElement("I");
					
					
					elementExpression.appendChild( doc.createTextNode(text) );
					
					
					span.appendChild(elementExpression);
				}else{
					
					
					span.appendChild( doc.createTextNode(text) );
				}
			}
		}

		
		List result = new ArrayList();
		
		
		// Example: dataObject="cart" with dataList="${list}" gives the icon, the text cart, then
		// italic ${list}, all inside one span.
		result.add(getTableRowNodeWrapper(span));
		
		
		context.putVisual(result);

		return VisualizerReturnCode.OK;
	}

	public void createCustomAttributeView(Composite parent) {
		this.fAttributesComposite = new AddToListComposite(parent, SWT.NONE);
	}

	
}
