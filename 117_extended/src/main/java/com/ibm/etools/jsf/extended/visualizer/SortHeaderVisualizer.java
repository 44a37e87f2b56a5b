/*
 * Renders a sort header at design time by wrapping the tag's child components in a non-wrapping
 * inline-block SPAN and appending a sort-direction icon. defaultSortOrder picks one of seven
 * states. Each state uses the tag's matching src attribute if it is set, else a bundled default
 * icon, and the result is resolved to a full path through the plugin bundle. A missing or
 * unrecognized order adds no icon.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SortHeaderVisualizer extends PanelVisualizer {

	public VisualizerReturnCode doStart(Context context) throws IOException {
		// Base panel handling runs first; its return code is ignored and OK is returned at the
		// end.
		super.doStart(context);
		Document doc = context.getDocument();
		JsfTag tag = getTag(context);
		Node workingNode = context.getSelf();

		Element sortNode = doc.createElement("SPAN"); 

		String style = tag.getAttribute("style");
		if (style == null) style = "";
		// The fixed layout properties come first, so a user style such as "display:block" listed
		// later overrides them.
		style = "display:inline-block;white-space:nowrap;" + style;
		sortNode.setAttribute("style", style);

		VisualizerUtil.appendAttributes(
				sortNode,
				new String[] {"dir"},
				context.getSelf().getAttributes());

		// Components are appended in order, so they always precede the sort icon inside the SPAN.
		Node[] children = getComponents(workingNode);
		for (int i = 0; i < children.length; i++) {
			Node child = children[i];
			sortNode.appendChild(child);
		}

		// A missing attribute becomes "", so the equals checks cannot fail on null and no branch
		// matches, leaving image null.
		String sortOrder = tag.getAttribute("defaultSortOrder");
		if (sortOrder == null) sortOrder = "";
		String image = null;

		// For example, "sortdesc" with no srcDescending attribute falls back to
		// icons/datagrid/sortdesc.gif.
		if (sortOrder.equals("sortasc")) {
			image = tag.getAttribute("srcAscending");
			if(image == null){
				image =  "icons/datagrid/sortasc.gif";
			}
		} else if (sortOrder.equals("sortascon")) {
			image = tag.getAttribute("srcAscendingOn");
			if(image == null){
				image =  "icons/datagrid/sortascon.gif" ;
			}
		} else if (sortOrder.equals("sortdesc")) {
			image = tag.getAttribute("srcDescending");
			if(image == null){
				image =  "icons/datagrid/sortdesc.gif";
			}
		} else if (sortOrder.equals("sortdescon")) {
			image = tag.getAttribute("srcDescendingOn");
			if(image == null){
				image =  "icons/datagrid/sortdescon.gif";
			}
		} else if (sortOrder.equals("sortbi")) {
			image = tag.getAttribute("srcBi");
			if(image == null){
				image =  "icons/datagrid/sortbi.gif";
			}
		} else if (sortOrder.equals("sortbiup")) {
			image = tag.getAttribute("srcBiUp");
			if(image == null){
				image =  "icons/datagrid/sortbiup.gif";
			}
		} else if (sortOrder.equals("sortbidown")) {
			image = tag.getAttribute("srcBiDown");
			if(image == null){
				image =  "icons/datagrid/sortbidown.gif";
			}
		}

		if (image  != null) {
			// A user-supplied image path is also resolved against the plugin bundle, the same way
			// as the defaults.
			String path = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), image);
			Element imgNode = doc.createElement("IMG"); 
			imgNode.setAttribute("src", path);
			imgNode.setAttribute("valign", "top");
			sortNode.appendChild(imgNode);
		}

		context.putVisual(sortNode);
		return VisualizerReturnCode.OK;
	}
}
