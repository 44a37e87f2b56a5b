package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;
import com.ibm.etools.webtools.wdotags.attribute.composites.CommitTagAttributesComposite;
import com.ibm.etools.webtools.wdotags.util.internal.ClasspathUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class CommitTagVisualizer extends WTCustomTagVisualizer {

	public CommitTagVisualizer() {
		super(true);
	}

	
	public VisualizerReturnCode doDesignVisual(Context context) {

		Document doc = context.getDocument();

		Element span = doc.createElement("SPAN");

		
		span.setAttribute("STYLE", "border: 0px");

		Element image = doc.createElement("IMG");

		String dir= ClasspathUtil.getImageURL("clcl16/cmt_dtalst");

		
		image.setAttribute("src", dir);

		
		span.appendChild(image);

		
		NamedNodeMap map = context.getSelf().getAttributes();

		
		Attr attr = (Attr) map.getNamedItem("dataObject");

		
		// A missing attribute adds nothing, so the icon stays first and any text follows in
		// attribute order.
		if (attr != null) {
			String value = attr.getNodeValue(); 
			if (value.startsWith("${")) {
				Element elementExpression = doc.createElement("I");
				(elementExpression).appendChild( doc.createTextNode(value) );
				span.appendChild(elementExpression);
			}else{
				(span).appendChild( doc.createTextNode(value) );
			}
		}

		
		Attr attr1 = (Attr) map.getNamedItem("dataList");
		
		if (attr1 != null) {
			String value = attr1.getNodeValue(); 
			// Example: dataList="${rows}" appends italic ${rows} after the dataObject text, while
			// dataList="rows" appends plain text.
			if (value.startsWith("${")) {
				Element elementExpression = doc.createElement("I");
				(elementExpression).appendChild( doc.createTextNode(value) );
				span.appendChild(elementExpression);
			}else{
				(span).appendChild( doc.createTextNode(value) );
			}
		}

		
		List result = new ArrayList();

		
		// The single list entry is the wrapped span, so the whole tag shows as one row.
		result.add(getTableRowNodeWrapper(span));

		
		context.putVisual(result);

		return VisualizerReturnCode.OK;
	}

	public void createCustomAttributeView(Composite parent) {
		this.fAttributesComposite = new CommitTagAttributesComposite(parent, SWT.NONE);
	}

	
}
