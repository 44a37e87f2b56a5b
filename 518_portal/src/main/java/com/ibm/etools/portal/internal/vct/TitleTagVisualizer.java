/*
 * Renders a navigation title tag as text holding the title of the navigation node it refers to.
 * doStart first works out the node's unique name. In the portal designer only, it then adds marker
 * nodes ahead of the title and stores the combined list as the visual. The unique name comes from
 * an item finder in the designer and from the enclosing navigation loop otherwise. Outside any
 * loop it comes from the tag's position among same-named tags, which picks the home or the
 * selected-page crumbtrail entry.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.navigation.ItemFinder;
import com.ibm.etools.portal.internal.navigation.ItemFinderFactory;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class TitleTagVisualizer extends CustomTagVisualizer {

	public VisualizerReturnCode doStart(Context context) {
		ArrayList visuals = new ArrayList();
		String uniqueName = getNodeUniqueName(context);
		
		if(VctUtil.isPortalDesigner(context)) {
			NavigationLoopTagVisualizer loopVisualizer = VctUtil.findNavigationLoopTagVisualizer(context);
			// A loop item marker is added only when the enclosing loop reports no node in its
			// selection path.
			if(loopVisualizer != null && !loopVisualizer.hasNodeInSelectionPath()) {
				NavigationElement navigationElement = VisualizerModelUtil.getNavigationElementByUniqueName(context, uniqueName);
				Node markerNode = VctUtil.createSideNavigationLoopItemMarkerNode(context,navigationElement);
				if(markerNode != null) {
					visuals.add(markerNode);
				}
			}

			Node markerNode = VctUtil.createNavigationLabelMarkerNode(context);
			if(markerNode != null) {
				visuals.add(markerNode);
			}
	    
		}
		
		Document doc = context.getDocument();
		// An empty title is shown when no unique name was found, so a text node is always the last
		// visual.
		String title = ""; //$NON-NLS-1$
		if(uniqueName != null) {
			title = VisualizerModelUtil.getNodeTitle(context, uniqueName);
		}
		Text text = doc.createTextNode(title);
		visuals.add(text);
		
		context.putVisual(visuals);
		return VisualizerReturnCode.OK;
	}
	
	public boolean isReadOnlyVisual() {
		return false;
	}
	
	private String getNodeUniqueName(Context context) {
		String uniqueName = null;
		if(VctUtil.isPortalDesigner(context)) {
			uniqueName = getNavigationNodeUniqueNameFromFinder(context);
		}
		else {
			NavigationLoopTagVisualizer loopVisualizer = VctUtil.findNavigationLoopTagVisualizer(context);
			if(loopVisualizer != null) {
				uniqueName = loopVisualizer.getCurrentNavigationNodeUniqueName();
			}
			else {
				uniqueName = getCrumbtrailNodeUniqueName(context);
			}
		}
		return uniqueName;
	}

	private String getNavigationNodeUniqueNameFromFinder(Context context) {
        OptionSet options = (OptionSet)context.getAttribute("OptionSet");
		ItemFinderFactory itemFinderFactory = (ItemFinderFactory)options.getOption("itemFinderFactory");
		ItemFinder loopItemFinder = itemFinderFactory.createLoopItemFinder();
		return (String)loopItemFinder.find(((ContextEx)context).getRealNode());
	}

	private String getCrumbtrailNodeUniqueName(Context context) {
		// if it is the first title tag, place the 'home' breadcrumb. otherwise, place the selected page
		// breadcrumb
		if (isFirstTitleTag(context)){
			return "navigation.Home"; //$NON-NLS-1$
		}
		return "navigation.selectedLabel"; //$NON-NLS-1$
	}
	
	/**
	 * Compares against every element with the same tag name, in document order. With two such tags
	 * the first yields true and the second false, and a node that is not found also yields false.
	 */
	private boolean isFirstTitleTag(Context context){
		Node nodeTitle = ((ContextEx)context).getRealNode();
		Document d = nodeTitle.getOwnerDocument();
		NodeList nl = d.getElementsByTagName(nodeTitle.getNodeName());
		for (int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			if (node.equals(nodeTitle)){
				if(i == 0)
					return true;
				return false;
			}
		}
		return false;
	}
}
