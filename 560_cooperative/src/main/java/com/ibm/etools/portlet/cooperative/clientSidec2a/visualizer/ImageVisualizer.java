/*
 * Renders a tag in the design view as a small icon followed by the tag's visible content. doStart
 * builds a SPAN holding a 16 by 16 img whose src is chosen by the visualizer id. When getChildren
 * finds visible children, it appends an anchor wrapping them and gives their source nodes the
 * PortletTagAdapterFactory adapter, so emptying a text child is forwarded to its parent tag. Any
 * exception falls back to the default rendering.
 */
package com.ibm.etools.portlet.cooperative.clientSidec2a.visualizer;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.webedit.internal.visualizer.Visualizer;
import com.ibm.etools.webedit.vct.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImageVisualizer extends Visualizer {
	/**
	 * Visualizer id given by the provider; iconPath uses it to pick the icon.
	 */
	private String id;
	
	/**
	 * Constructor for ImageVisualizer
	 */
	public ImageVisualizer(String id){
		this.id = id;
	}

	/**
	 * Constructs the visual node.
	 */
	@Override
	public int doStart(Context context) {
		try {
			Node self = context.getSelf();
			List visuals = new ArrayList(3);

			List children = getChildren(self);

			Element img = getClientSidec2aTagImage(context);
			IDOMDocument doc = (IDOMDocument) context.getDocument();

			Element spanNode = doc.createElement("SPAN"); //$NON-NLS-1$
			spanNode.setAttribute("STYLE", "border: 0px"); //$NON-NLS-1$ //$NON-NLS-2$
			spanNode.appendChild(img);

 			if (children.size() != 0) {
				Element aNode = doc.createElement("a"); //$NON-NLS-1$
				aNode.setAttribute("href",""); //$NON-NLS-1$ //$NON-NLS-2$
 				for (int i = 0; i < children.size(); i++) {
					Node child = (Node) children.get(i);
					// The adapter goes on the source-document node behind each child, not on the
					// child placed in the visual, so changes to the real text node trigger it.
					Node orgChild = DesignTimeUtil.getOriginalNode(doc, child);	
					PortletTagAdapterFactory.getInstance().adapt((INodeNotifier)orgChild);
					aNode.appendChild(child);
 				} 
 				spanNode.appendChild(aNode);
 			} 
 			visuals.add(spanNode);
			context.putVisual(visuals);
			// 1: the visual replaces the default rendering
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return super.doStart(context);
		}
		
	}

	/**
	 * Returns a ClientSidec2a Portlet image node
	 *
	 * @param context
	 * @return Element
	 */
	private Element getClientSidec2aTagImage(Context context) {
		Element img = context.getDocument().createElement(ClientSidec2aVisualizerConstants.IMAGE);
		img.setAttribute(ClientSidec2aVisualizerConstants.ICON_SRC,iconPath());
		img.setAttribute(ClientSidec2aVisualizerConstants.ICON_HEIGHT,ClientSidec2aVisualizerConstants.ICON_VALUE);
		img.setAttribute(ClientSidec2aVisualizerConstants.ICON_WIDTH,ClientSidec2aVisualizerConstants.ICON_VALUE);
		return img;
	}

	/**
	 * Icons for the two c2a ids come from this plugin's bundle, and the ASA icon from the portlet
	 * wizard plugin's bundle. The URL's external form becomes the img src.
	 */
	private String iconPath() {
		URL urlIconPath = null;
		if( id.equals("c2a:source")){ //$NON-NLS-1$
			urlIconPath =	C2aPlugin.getPlugin().getBundle().getEntry(ClientSidec2aVisualizerConstants.SOURCE_ICON_PATH);
		} else if( id.equals("c2a:target")){ //$NON-NLS-1$
			urlIconPath =	C2aPlugin.getPlugin().getBundle().getEntry(ClientSidec2aVisualizerConstants.TARGET_EXTENSION_ICON_PATH);
		} else if ( id.equals("asa.portlet.screen.id")) //$NON-NLS-1$
		{
			urlIconPath = PortletWizardPlugin.getDefault().getBundle().getEntry(ClientSidec2aVisualizerConstants.ASA_ICON_PATH);
		}
		return urlIconPath.toExternalForm();
	}
	

	
	/**
	 * Collects the nodes to show inside the anchor. If the element itself has style exactly
	 * "display:none", nothing is shown. Otherwise each child is kept except text nodes with an
	 * empty value and element children whose style is exactly "display:none".
	 */
	private List getChildren(Node element) {
		List children = new ArrayList(3);
		if (element.getNodeType()==Node.ELEMENT_NODE)
		{
			Element parent = (Element) element;
			if( parent.hasAttribute("style") && parent.getAttribute("style").compareTo("display:none")==0) //$NON-NLS-1$ //$NON-NLS-2$
			{
				return children;
			}
		}
 		NodeList tmp = element.getChildNodes();
		for (int i = 0; i < tmp.getLength(); i++) {
 			Node node = tmp.item(i);
 			int val = -1;
			if(node.getNodeType()==Node.ELEMENT_NODE)
			{
				Element child = (Element) node;
				String style = child.getAttribute("style"); //$NON-NLS-1$
				if(style!=null)
				{
					// compareTo returns 0 only for an identical string, so "display: none" with a
					// space, or "DISPLAY:NONE", leaves the child visible.
					val = style.compareTo("display:none"); //$NON-NLS-1$
	 			}	
			} 
			
			if (node.getNodeType() == Node.TEXT_NODE&&node.getNodeValue().length()==0) {
 			} 
			else
			if( val == 0){
			}else
			{				
			     children.add(node);
			}
  		}
 		return children;
	}

}
