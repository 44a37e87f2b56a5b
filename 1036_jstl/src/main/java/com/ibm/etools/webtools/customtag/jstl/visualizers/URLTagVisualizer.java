package com.ibm.etools.webtools.customtag.jstl.visualizers;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.NoCustomAttributeViewException;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.jstl.attribute.composites.URLAttributesComposite;
import com.ibm.etools.webtools.customtag.support.common.InstallLocationUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class URLTagVisualizer extends WTCustomTagVisualizer {

	/**
	 * The constructor.
	 */
	public URLTagVisualizer() {
		super(true);
	}

	public void createCustomAttributeView(Composite parent) throws NoCustomAttributeViewException {
		fAttributesComposite = new URLAttributesComposite(parent, SWT.NONE);
	}

	/**
	 * Lets callers choose the visibility flag passed to the superclass; the no-argument
	 * constructor passes true.
	 */
	public URLTagVisualizer(boolean userVisible) {
		super(userVisible);
	}

	/*(non-Javadoc)
	 * @see com.ibm.etools.webtools.customtag.support.ui.WTCustomTagVisualizer#doDesignVisual(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doDesignVisual(Context context) {
		final Document doc = context.getDocument();
		// Create the HTML equivalent of the attributes "context" and "value"
		Element contextEl = doc.createElement("SPAN");
		contextEl.setAttribute("STYLE", "border: 0px");
		// Add the image icon
		Element img = doc.createElement("IMG");
		img.setAttribute("src", InstallLocationUtil.getSmallImageURL("url"));
		contextEl.appendChild(img);
		
		NamedNodeMap nnm = context.getSelf().getAttributes();
		Attr contextAttr = (Attr)nnm.getNamedItem("context");
		String ctxt = null;
		String val;
		if(contextAttr != null){
			ctxt = contextAttr.getValue();
		}
		Attr valueAttr = (Attr)nnm.getNamedItem("value");
		// value is read without a null check, so the tag must carry a value attribute.
		val = valueAttr.getValue(); 
		if(val.startsWith("http://")){
			if(ctxt != null){
				try {
				URL url  = new URL(val);
				StringBuffer sb = new StringBuffer();
				sb.append(url.getProtocol());
				sb.append("://");
				sb.append(url.getHost());
				if(url.getPort() > -1) {
					sb.append(':');
					sb.append(url.getPort());
				}
				sb.append(ctxt);
				if(url.getPath() != null)
					sb.append(url.getPath());
				if(url.getQuery() != null){
					sb.append('?');
					sb.append(url.getQuery());
				}
				if(url.getRef() != null){
					sb.append('#');
					sb.append(url.getRef());
				}
				sb.append("{");
				contextEl.appendChild(doc.createTextNode(sb.toString()));
				}catch(MalformedURLException mue){
					//ignore
				}
			}else{
				contextEl.appendChild(doc.createTextNode(val));
				contextEl.appendChild(doc.createTextNode("{"));
			}
		}else{
			if(ctxt != null){
				contextEl.appendChild(doc.createTextNode(ctxt));
			}
			contextEl.appendChild(doc.createTextNode(val));
			contextEl.appendChild(doc.createTextNode("{"));
		}
		Node current = context.getSelf();
		final NodeList children = current.getChildNodes();
		final int len = children.getLength();
		final List result = new ArrayList();
		Node child;
		result.add(getTableRowNodeWrapper(contextEl));
		boolean brAdded = false;
		
		// A BR is added before the first element child and after every element child. For example,
		// children text, a, b produce text, BR, a, BR, b, BR.
		for (int i = 0; i < len; i++) {
			child = children.item(i);
			if(!brAdded && (child.getNodeType()==Node.ELEMENT_NODE)){
				result.add(doc.createElement("BR"));
				brAdded = true;
			}
			result.add(child);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				result.add(doc.createElement("BR"));
			}
		}
		
		result.add(getTableRowNodeWrapper(doc.createTextNode("}")));
        context.putVisual(result);

		return VisualizerReturnCode.OK;
	}
}
