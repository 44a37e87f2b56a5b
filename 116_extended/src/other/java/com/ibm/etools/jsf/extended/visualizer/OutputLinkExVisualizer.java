/*
 * Renders an extended output link as an A element. The tag's value is the href, or "#" when there
 * is no value. The element carries style and class, and in Page Designer starts with a hyperlink
 * icon. The tag's child components are then rendered inside the anchor, after the icon.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class OutputLinkExVisualizer extends PanelVisualizer  {

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) 
			throw new NullPointerException();
		JsfTag myElement = getTag(context);
		Document doc = context.getDocument();
		Element rNode = doc.createElement("A");
		String linkValue = myElement.getAttribute("value");
		String style = null;
		String styleClass = null;
		if(linkValue != null)			
			rNode.setAttribute("href",linkValue);
		else
			rNode.setAttribute("href","#");		
		style =  myElement.getAttribute("style");
		// Empty strings are skipped as well as nulls, so no blank style or class attribute is
		// written.
		if (style != null && !style.equals(""))//$NON-NLS-1$
			rNode.setAttribute("style", style);		
		styleClass = myElement.getAttribute("styleClass");
		if ( styleClass != null && !styleClass.equals(""))//$NON-NLS-1$
			rNode.setAttribute("class", styleClass);

	
		//  Page Designer only gets the hyperlink icon
		Object clientName = context.getAttribute("ClientName");	
    	// The icon is added only when the context's ClientName attribute equals "PageDesigner".
    	// Other clients get the bare anchor.
    	if (clientName.equals("PageDesigner")) {
    	String iconPathStr = "icons/VCT-Hyper-Link.gif";
    	URL urlPath = Platform.asLocalURL(ExtendedPlugin.getDefault().find(new Path(iconPathStr)));
		Path p = new Path(urlPath.toString());
		// Builds a file URL from the UNC form of the plugin-local icon path, with a leading slash.
		// MalformedURLException, like the IOException from asLocalURL, propagates as an
		// IOException.
		URL image_uri = new URL("file", null, new StringBuffer().append("/").append(p.makeUNC(true).toString()).toString());

			Element imgNode = doc.createElement("IMG");
			imgNode.setAttribute("src", image_uri.toString());
			imgNode.setAttribute("border", "0");
			imgNode.setAttribute("style", "vertical-align: baseline");
			rNode.appendChild(imgNode);
		}
  		// append contents of the panel group.
		Node[]   children = getComponents(context.getSelf());
		if (children != null)
		{    
			for (int j = 0; j < children.length; ++j)
				rNode.appendChild(children[j]);
		}
		context.putVisual(rNode);
		return VisualizerReturnCode.OK;
	}
}
