package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;
import com.ibm.etools.webtools.wdotags.attribute.composites.FindTagAttributesComposite;
import com.ibm.etools.webtools.wdotags.util.internal.ClasspathUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FindTagVisualizer extends WTCustomTagVisualizer {

	public FindTagVisualizer() {
		super(true);
	}

	
	public VisualizerReturnCode doDesignVisual(Context context) {

		// The id attribute is read before any output is built; the branch below treats null and an
		// empty value alike.
		Node nodeValueNode = context.getSelf().getAttributes().getNamedItem("id");
		
		Document doc = context.getDocument();
		
		Element span = doc.createElement("SPAN");
		
		
		span.setAttribute("STYLE", "border: 0px");

		
		Element image = doc.createElement("IMG");

		String dir = ClasspathUtil.getImageURL("clcl16/fnd_dtaobj");
		
		
		image.setAttribute("src", dir);

		
		span.appendChild(image);

		// a missing or empty id shows as empty text
		if ( (null == nodeValueNode) || (nodeValueNode.getNodeValue().equals("")) )
		   {
		      span.appendChild(doc.createTextNode(""));
		   }
		else{
			String text = nodeValueNode.getNodeValue();

			
			// Example: id="${found}" yields the icon then italic ${found}, while id="f1" yields
			// plain f1.
			if(text.startsWith("${")){
				Element I = doc.createElement("I");
				
				I.appendChild(doc.createTextNode(nodeValueNode.getNodeValue()));
				
				span.appendChild(I);

			}else{
				
				(span).appendChild(doc.createTextNode(nodeValueNode.getNodeValue()));

			}
		   }

		
		// The bare span is the visual, so this tag is not placed in a table row.
		context.putVisual(span);

		return VisualizerReturnCode.OK;
	}

	public void createCustomAttributeView(Composite parent) {

		this.fAttributesComposite = new FindTagAttributesComposite(parent, SWT.NONE);
	}

}
