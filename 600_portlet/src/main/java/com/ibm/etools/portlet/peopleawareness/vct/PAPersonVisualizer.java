/*
 * Builds the design-view rendering of a person tag. doStart picks a layout: the recommended form
 * shows a person icon followed by the display name, underlined and blue, inside a span. The legacy
 * form wraps the tag's child nodes in a link after the icon, or shows the icon alone when there
 * are no children. In the legacy form, each child's original source node is given the body adapter
 * from PortletTagAdapterFactory, so that clearing its text is forwarded to the tag element.
 */
package com.ibm.etools.portlet.peopleawareness.vct;

import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.designtime.vct.AbstractImageCustomTagVisualizer;
import com.ibm.etools.portlet.peopleawareness.PeopleawarenessPlugin;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PAPersonVisualizer extends AbstractImageCustomTagVisualizer {

	/**
	 * Constructor for PAPersonVisualizer.
	 */
	public PAPersonVisualizer() {
		super();
	}

	/**
	 * @see AbstractImageCustomTagVisualizer#doStart(Context)
	 */
	public VisualizerReturnCode doStart(Context context) {
		Element self = (Element) context.getSelf();

		// A displayName attribute selects the recommended rendering without further checks.
		if (self.hasAttribute("displayName"))
		   return doStartForRecommended(context);
		
		String valueType = self.getAttribute("valueType");
		if (valueType != null)
			return doStartForRecommended(context);		
		
		return doStartForLegacy(context);
	}
	
	private Element getPersonTagImage(Context context){

		IDOMDocument doc = (IDOMDocument) context.getDocument();
		Element img = doc.createElement("IMG");
		// The icon path is resolved against the root entry of the people-awareness plugin bundle.
		String imageFileName = getImageLocation(PeopleawarenessPlugin.getDefault().getBundle().getEntry("/"), "icons/design/person_12.gif");
		img.setAttribute("src", imageFileName);	
		
		return img;
	}
	
	private VisualizerReturnCode doStartForRecommended(Context context) {
		
		Element self = (Element) context.getSelf();
		List visuals = new ArrayList(3);
		String displayName = self.getAttribute("displayName");		
		Element img = getPersonTagImage(context);
		
		IDOMDocument doc = (IDOMDocument) context.getDocument();		
		Element spanNode = doc.createElement("SPAN");
		spanNode.setAttribute("STYLE", "border: 0px; color: blue; text-decoration: underline");
		spanNode.appendChild(img);
		// The label is the displayName attribute's text, placed after the icon inside the same
		// span.
		Node tNode = doc.createTextNode(displayName);
		spanNode.appendChild(tNode);

		visuals.add(spanNode);
		
		context.putVisual(visuals);
		return VisualizerReturnCode.OK;	
	}

	private VisualizerReturnCode doStartForLegacy(Context context) {
		Node self = context.getSelf();		
		List visuals = new ArrayList(3);
		List children = getContent(self);
		Element img = getPersonTagImage(context);	
		Element spanNode;
		IDOMDocument doc = (IDOMDocument) context.getDocument();
		// The count excludes zero-length text nodes, because getContent drops them.
		if (children.size() != 0) {
			spanNode = doc.createElement("SPAN");
			spanNode.setAttribute("STYLE", "border: 0px");
			spanNode.appendChild(img);					

			Element aNode = doc.createElement("a");
			// An empty href makes the wrapped content render as a link.
			aNode.setAttribute("href", "");

			for (int i = 0; i < children.size(); i++) {
				Node child = (Node) children.get(i);
				// The adapter goes on the original node in the source document, not on the node
				// moved into the visual.
				Node orgChild = DesignTimeUtil.getOriginalNode(doc, child);
				INodeNotifier notifier = (INodeNotifier) orgChild;
				PortletTagAdapterFactory.getInstance().adapt(notifier);
				// appendChild removes the child from its old parent first; iteration is unaffected
				// because children is a separate list.
				aNode.appendChild(child);
			}
			spanNode.appendChild(aNode);

			visuals.add(spanNode);
		}
		else
			visuals.add(img);
		context.putVisual(visuals);
		return VisualizerReturnCode.OK;
	}

	/**
	 * Collects the element's child nodes, skipping only zero-length text nodes; whitespace text is
	 * kept. For example, children [empty text, element b] give [b].
	 */
	private List getContent(Node element) {
		NodeList tmp = element.getChildNodes();
		List children = new ArrayList(3);
		for (int i = 0; i < tmp.getLength(); i++) {
			Node node = tmp.item(i);
			if (node.getNodeType() == Node.TEXT_NODE && node.getNodeValue().length() == 0)
				continue;
			children.add(node);
		}
		return children;
	}
}
