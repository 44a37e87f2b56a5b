package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;
import com.ibm.etools.webtools.wdotags.attribute.composites.CloseTagComposite;
import com.ibm.etools.webtools.wdotags.util.internal.ClasspathUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class CloseTagVisualizer extends WTCustomTagVisualizer {

	public CloseTagVisualizer() {
		super(true);
	}

	
	public VisualizerReturnCode doDesignVisual(Context context) {

		
		Document doc = context.getDocument();
		
		
		Element span = doc.createElement("SPAN");
		
		span.setAttribute("STYLE", "border: 0px");
		
		Element image = doc.createElement("IMG");
		
		
		String dir = ClasspathUtil.getImageURL("clcl16/clse_dtalst");
		
		
		image.setAttribute("src", dir);
		
		
		span.appendChild(image);

		
		NamedNodeMap map = context.getSelf().getAttributes();
		
		
		Attr attr = (Attr) map.getNamedItem("dataObject");
		
		
		// A missing dataObject attribute adds nothing, leaving the icon followed by any mediator
		// text.
		if(attr!=null){
			String value = attr.getNodeValue(); 
			
			if (value.startsWith("${")) {
								
				Element elementExpression = doc.createElement("I");
				
				
				elementExpression.appendChild( doc.createTextNode(value) );
				
				
				span.appendChild(elementExpression);
				
			}else{				
				
				span.appendChild( doc.createTextNode(value) );
				
			}
		}

		Attr mediatorAttr = (Attr) map.getNamedItem("mediator");
		
		if(mediatorAttr!=null){
			String value = mediatorAttr.getNodeValue(); 
			
			if (value.startsWith("${")) {
								
				Element elementExpression = doc.createElement("I");
				
				
				elementExpression.appendChild( doc.createTextNode(value) );
				
				
				span.appendChild(elementExpression);
				
			}else{				
				
				span.appendChild( doc.createTextNode(value) );
								
			}
		}

		
		// putVisual receives this list rather than the bare span, matching the other row-wrapped
		// visualizers here.
		List result = new ArrayList();
		
		result.add(getTableRowNodeWrapper(span));
		
		
		context.putVisual(result);

		return VisualizerReturnCode.OK;
	}

	public void createCustomAttributeView(Composite parent) {
		this.fAttributesComposite = new CloseTagComposite(parent, SWT.NONE);

	}

	
}
