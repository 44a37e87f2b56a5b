/*
 * Shows a design-time preview for a row action tag. When renderButton is "true" in any case, the
 * preview is a BUTTON element. Otherwise it is an IMG whose src is a file URL to a hyperlink icon
 * bundled with the plugin.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RowActionVisualizer extends PanelVisualizer {

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) {
			throw new java.lang.NullPointerException();
		}
		Document document = context.getDocument();		
		JsfTag tag = getTag(context);
		String renderButton = tag.getAttribute("renderButton");
		Element element = null;
		if (renderButton != null && renderButton.equalsIgnoreCase("true"))
		{			
			element = document.createElement("BUTTON");		
		}
		else
		{
			ExtendedPlugin extendedPlugin = ExtendedPlugin.getDefault();
	        // The icon is found inside the plugin and resolved to a local URL, then rebuilt as a
	        // file URL with no host and a UNC-form path.
	        URL buttonUrl = Platform.asLocalURL(extendedPlugin.find(new Path("icons/VCT-Hyper-Link.gif"))); //$NON-NLS-1$;
			Path path = new Path(buttonUrl.toString());
			try{
				buttonUrl = new URL("file",null,"/" + path.makeUNC(true).toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}catch( MalformedURLException e )
			{
				e.printStackTrace();
			}			
			element = document.createElement("IMG");		
			element.setAttribute("src", buttonUrl.toString());			
		}	
				
		context.putVisual(element);
		return VisualizerReturnCode.OK;
	}	
}
