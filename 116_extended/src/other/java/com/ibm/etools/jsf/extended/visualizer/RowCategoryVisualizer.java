/*
 * Previews a row category tag as a SPAN that starts with a collapsed-category icon, followed by
 * the tag's child components in the order getComponents returns them. The icon is found in the
 * plugin and referenced through a file URL.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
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
import org.w3c.dom.Node;

public class RowCategoryVisualizer extends PanelVisualizer {

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) {
			throw new java.lang.NullPointerException();
		}
				
		Document document = context.getDocument();
		Element element = document.createElement("SPAN");				
						
		ExtendedPlugin extendedPlugin = ExtendedPlugin.getDefault();
        // The icon is resolved to a local URL and then rebuilt as a file URL with a UNC-form path.
        URL iconUrl = Platform.asLocalURL(extendedPlugin.find(new Path("icons/datagrid/datagrid_category_collapsed.gif"))); //$NON-NLS-1$;
		Path path = new Path(iconUrl.toString());
		try{
			iconUrl = new URL("file",null,"/" + path.makeUNC(true).toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}catch( MalformedURLException e )
		{
			e.printStackTrace();
		}			
		Element icon = document.createElement("IMG");		
		icon.setAttribute("src", iconUrl.toString());						
		element.appendChild( icon );
		
		Node[] children = getComponents(context.getSelf());
		
		// Children are appended after the icon, so the icon always comes first and the children
		// keep their array order.
		for( int i = 0; i < children.length;i++)
		{
			element.appendChild( children[i]);
		}			
				
		context.putVisual(element);

		return VisualizerReturnCode.OK;
	}	
}
