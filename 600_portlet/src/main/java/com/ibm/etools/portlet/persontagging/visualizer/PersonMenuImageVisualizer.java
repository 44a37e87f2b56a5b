package com.ibm.etools.portlet.persontagging.visualizer;

import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.peopleawareness.PeopleawarenessPlugin;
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

/**
 * Draws a 16x16 icon for a person tag, followed by a link holding the tag's visible children.
 */
public class PersonMenuImageVisualizer extends Visualizer {
	private String id;

	/**
	 * Constructs and initializes this visualizer.
	 * 
	 */
	public PersonMenuImageVisualizer(String id) {
		this.id=id;
	}

	/**
	 * this method is used to produce all the image/text
	 * resources for this visualizer.  After getting those resources, a visual
	 * representation is assembled by putVisual().
	 * 
	 * @param context
	 *            The context that contains the dom node used by the visualizer.
	 * @return 1 on success, otherwise the result of the default visualizer
	 */
	@Override
	public int doStart(Context context) {
		// Any failure falls back to the default visualizer rather than leaving the node without a
		// visual.
		try {
			
			
			Node self = context.getSelf();
			List visuals = new ArrayList(3);
			List children=getChildren(self);
			Element img=getPersonMenuTagImage(context);
			IDOMDocument doc=(IDOMDocument)context.getDocument(); 
			Element spanNode=doc.createElement("SPAN");
			spanNode.setAttribute("STYLE","border: 0px");
			spanNode.appendChild(img);
			
			// The link is added only when there is visible content; otherwise the icon stands
			// alone.
			if(children.size()!=0){
				
				Element aNode=doc.createElement("a");
				aNode.setAttribute("href","");
				for(int i=0;i<children.size();i++){
					Node child=(Node)children.get(i);
					// The adapter is put on the original node so that emptying its text refreshes
					// the enclosing tag.
					Node orgChild=DesignTimeUtil.getOriginalNode(doc,child);
					PortletTagAdapterFactory.getInstance().adapt((INodeNotifier)orgChild);
					aNode.appendChild(child);
				}
				spanNode.appendChild(aNode);
				
			}
			
			
			visuals.add(spanNode);
			context.putVisual(visuals);
			
		} catch (Exception e) {
			e.printStackTrace();
			return super.doStart(context);
		}
		
		
		
		// 1 signals that this visualizer supplied the visual itself.
		return 1;
	}
	
	/**
	 * create person menu image.
	 * @param context
	 * @return
	 */
	private Element getPersonMenuTagImage(Context context){
		
		
		Element img = context.getDocument().createElement("img");
		img.setAttribute(PersonVisualizerConstants.ICON_SRC,
				iconPath());
		img.setAttribute(PersonVisualizerConstants.ICON_HEIGHT,
				PersonVisualizerConstants.ICON_VALUE);
		img.setAttribute(PersonVisualizerConstants.ICON_WIDTH,
				PersonVisualizerConstants.ICON_VALUE);
		
		return img;
		
	}
	
	/**
	 * returns person menu image path
	 * @return
	 */
	private String iconPath(){
		
		URL urlIconPath = null;
		// Only "vcard" and "com.ibm.portal.action" pick an icon; any other id leaves the URL null
		// and toExternalForm throws, which doStart catches.
		if(id.equals("vcard")){
			urlIconPath = PeopleawarenessPlugin
					.getDefault()
					.getBundle()
					.getEntry(
							PersonVisualizerConstants.PERSON_ICON_PATH);
			
		}else if(id.equals("com.ibm.portal.action")){
			urlIconPath = PeopleawarenessPlugin
					.getDefault()
					.getBundle()
					.getEntry(
							PersonVisualizerConstants.PERSON_EXTENSION_ICON_PATH);
			
		}
		return urlIconPath.toExternalForm();
		
	}
	/**
	 * Gets the children of a node.
	 * 
	 * @param element
	 * @return a List which contains children of the element.
	 */
	private List getChildren(Node element) {
		List children = new ArrayList(3);
		if (element.getNodeType() == Node.ELEMENT_NODE) {
			Element parent = (Element) element;

			// Only the exact string "display:none" counts as hidden; "display: none" with a space
			// does not match.
			if (parent.hasAttribute("style")
					&& parent.getAttribute("style").compareTo("display:none") == 0) {
				return children;
			}
		}

		NodeList tmp = element.getChildNodes();

		for (int i = 0; i < tmp.getLength(); ++i) {
			Node node = tmp.item(i);
			// value: -1 (nothing) 0(it is display:none)
			int val = -1;
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element child = (Element) node;
				String style = child.getAttribute("style");
				if (style != null) {
					val = style.compareTo("display:none");
				}
			}
			// Empty text nodes are skipped, but whitespace-only text is kept.
			if ((node.getNodeType() == Node.TEXT_NODE && node.getNodeValue()
					.length() == 0)
					|| val == 0) {
				continue;
			}
			children.add(node);
		}
		return children;
	}
}
