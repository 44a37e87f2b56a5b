/*
 * Builds the Design View visual for a dojo element, usually a 24 by 24 img pointing at an icon
 * inside the library plugin's bundle. A dijit.form.Form with child nodes is shown through those
 * children instead. Any exception is printed, and the base Visualizer's doStart result is
 * returned.
 */
package com.ibm.etools.webtools.cea.dojo.visualizer;

import com.ibm.etools.webedit.internal.visualizer.Visualizer;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webtools.cea.library.AJAXLibraryPlugin;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A general purpose visualizer to return an icon image as the visual.
 * 
 */
public class ImageVisualizer extends Visualizer {
	public ImageVisualizer() {
		super();
	}

	@Override
	public int doStart(Context context) {
		try{
			Element img = context.getDocument().createElement(DojoVisualizerConstants.IMAGE);
			// Only the dojoType spelling is read here.
			String widgetId = ((Element)context.getSelf()).getAttribute("dojoType");  //$NON-NLS-1$
			if(widgetId.equals("dijit.form.Form")){
				// getChildNodes includes text nodes, so a form holding only whitespace still
				// counts as non-empty.
				NodeList childNodes = context.getSelf().getChildNodes();
				if(childNodes.getLength()> 0){
					// a non-empty form shows its own children instead of the icon
					List<Node> childrenList = new ArrayList<Node>();
					for(int index=0;index<childNodes.getLength();index++){
						// Copies the NodeList into a plain list for putVisual.
						childrenList.add(childNodes.item(index));
					}
					context.putVisual(childrenList);
					return 1;
				}
			}
			img.setAttribute(DojoVisualizerConstants.ICON_SRC, iconPath());
			img.setAttribute(DojoVisualizerConstants.ICON_HEIGHT, DojoVisualizerConstants.ICON_VALUE);
			img.setAttribute(DojoVisualizerConstants.ICON_WIDTH, DojoVisualizerConstants.ICON_VALUE);
			context.putVisual(img);
		}catch(Exception e){
			e.printStackTrace();
			return super.doStart(context);
		}
		
		return 1;
	}
	
	private String iconPath(){
		// getEntry returns null when the entry is absent, and the resulting NullPointerException
		// lands in doStart's catch.
		URL urlIconPath = AJAXLibraryPlugin.getDefault().getBundle().getEntry(DojoVisualizerConstants.ICON_PATH);
		return urlIconPath.toExternalForm();
	}

}
