/*
 * Chooses what the visual editor shows for the admin link info tag: the tag's own children, only
 * the anchor inside its urlGeneration child, or an empty text node. Inside the portal designer,
 * doStart finds a content node type by searching the tag's subtree for a jsp:scriptlet naming
 * composition or label, then checks it against the context's nodeType attribute. Outside the
 * designer the children are always shown. The inner helper is created at the start of each doStart
 * and cleared at its end.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * At the admin link info tag, it decides whether to render 
 * the content depending on the selected content node type.
 */
public class AdminlinkinfoTagVisualizer extends CustomTagVisualizer
{
	/**
	 * Matched as substrings of scriptlet text and compared case-insensitively against each other.
	 */
	static final String CONTENT_NODE_TYPE_COMPOSITION = "ContentNodeType.COMPOSITION";
	static final String CONTENT_NODE_TYPE_LABEL = "ContentNodeType.LABEL";
	
	
	static final String TAG_JSP_SCRIPTLET = "jsp:scriptlet";

	/**
	 * Non-null only while doStart runs.
	 */
	AdminlinkinfoTagScriptletUtil util;
	class AdminlinkinfoTagScriptletUtil extends TagScriptletUtil
	{
		/**
		 * True only when the prefix:urlGeneration child holds a jsp:scriptlet for which
		 * findInScriptlet reports "(showdivider)", and this tag is the document's first of its
		 * name.
		 */
		boolean isW3FristAdminLinkInfo(Context context)
		{
			boolean w3 = false;
			Node self = context.getSelf();
			NodeList list = self.getChildNodes();
						
			Node found = findNode(list, getUrlGenerationTagName(context.getSelf()), Node.ELEMENT_NODE);
			// look for the showdivider flag in the urlGeneration tag's scriptlet
			if(found != null)
			{
				list = found.getChildNodes();
				found = findNode(list,TAG_JSP_SCRIPTLET, Node.ELEMENT_NODE);
				if(found != null )
				{
					w3 = findInScriptlet(found, "(showdivider)");
				}
			}
			
			// if w3, only the first tag of the document counts
			if(w3)
			{
				return isFirstTag(context);
			}

  			return false;
		}
		
		/**
		 * Adds at most one node, the "a" element inside the urlGeneration child; when either is
		 * missing the list is left unchanged.
		 */
		void appendW3FirstAdminLinkInfo( Context context, List children )
		{
			Node self = context.getSelf();
			NodeList list = self.getChildNodes();
						
			Node found = findNode(list, getUrlGenerationTagName(context.getSelf()), Node.ELEMENT_NODE);
			// get tag's a tag
			if(found != null)
			{
				list = found.getChildNodes();
				found = findNode(list,"a", Node.ELEMENT_NODE);
				if(found != null )
				{
					children.add(found);
				}
			}
		}
		private String getUrlGenerationTagName(Node self)
		{
			// returns prefix:urlGeneration
			String prefix = ((Element)self).getPrefix();
			// The node must be an Element or the cast throws; a null prefix yields
			// "null:urlGeneration", while prefix "portal" yields "portal:urlGeneration".
			String urlTagName = new StringBuilder(String.valueOf(prefix)).append(":urlGeneration").toString();
			return urlTagName;
		}
		private boolean isFirstTag( Context context) {
			// Requires a ContextEx; the real node is looked up in its owner document by tag name.
			Node realSelf = ((ContextEx)context).getRealNode();
			Document d = realSelf.getOwnerDocument();
			// Elements come back in document order, so true only when the real node is item 0;
			// false when it is not found at all.
			NodeList nl = d.getElementsByTagName(realSelf.getNodeName());
			for (int i = 0; i < nl.getLength(); i++) {
				Node node = nl.item(i);
				if (node.equals(realSelf)) {
					if (i == 0) {
						return true;
					} else {
						return false;
					}
				}
			}
			return false;
		}
	}

	/**
	 * Constructor
	 *
	 */
	public AdminlinkinfoTagVisualizer()
	{
	}

	/**
	 * start processing
	 */
	public VisualizerReturnCode doStart(Context context)
	{
		util = new AdminlinkinfoTagScriptletUtil(); 
		Node self = context.getSelf();
		NodeList body = self.getChildNodes();
		
		boolean putVisual = false;
		
		if(VctUtil.isPortalDesigner(context))
		{
			// Null when no scriptlet names either type, and then the content is shown.
			String contentNodeType = getContenetNodeType(context, self);
			if (contentNodeType == null) {
				putVisual = true;
			}
			else{
				// Compositionを選択した場合 type やcolumn属性が付加されていない
				Object nodeType = context.getAttribute("nodeType");
				// Without a nodeType attribute only composition is shown.
				if (nodeType == null) {
					if (contentNodeType.equalsIgnoreCase(CONTENT_NODE_TYPE_COMPOSITION)) {
						putVisual = true;
					}
				}
				// Labelを選択した場合 type属性が付加されている
				else {
					String strType = nodeType.toString();
					// && binds tighter than ||, so the pairs are composition with "page" and label
					// with "label"; label with "page" stays hidden.
					if ((contentNodeType.equalsIgnoreCase(CONTENT_NODE_TYPE_COMPOSITION) && strType.equals("page") || 
							contentNodeType.equalsIgnoreCase(CONTENT_NODE_TYPE_LABEL) && strType.equals("label")) ) {
						putVisual = true;
					}
				}
			}
		}
		else
		{
			putVisual = true;
		}

		if(putVisual)
		{
			if(VctUtil.isPortalDesigner(context) &&
					util.isW3FristAdminLinkInfo(context))
  			{
  				List children = new ArrayList();
  				util.appendW3FirstAdminLinkInfo(context, children);
  				context.putVisual(children);
  			}
  			else
  			{
  				List nodes = VctUtil.getList(body);
  				context.putVisual(nodes);
  			}
		}
		else
		{
			// The hidden case still puts a visual, an empty text node.
			Document doc = context.getDocument();
			Text text = doc.createTextNode("");
			context.putVisual(text);
		}
		util = null;

		return VisualizerReturnCode.OK;
	}

	/**
	 * @see com.ibm.etools.webedit.vct.VctVisualizer#isReadOnlyVisual()
	 */
	public boolean isReadOnlyVisual()
	{
		return false;
	}
	
	/**
	 * Depth-first pre-order search returning the first match; a scriptlet's first child is checked
	 * for composition before label, so text naming both yields composition.
	 */
	private String getContenetNodeType(Context context, Node node) {
		String contentNodeType = null;
		
		String nodeName = node.getNodeName();
		if (nodeName.equals(TAG_JSP_SCRIPTLET)) {
			if (node.hasChildNodes()) {
				// compositionを選択した場合
				if (node.getFirstChild().getNodeValue().indexOf(CONTENT_NODE_TYPE_COMPOSITION) >= 0 ) {
					return CONTENT_NODE_TYPE_COMPOSITION;
				}
				// Labelを選択した場合
				else if (node.getFirstChild().getNodeValue().indexOf(CONTENT_NODE_TYPE_LABEL) >= 0 ) {
					return CONTENT_NODE_TYPE_LABEL;
				}
			}
		}
		
		
		
		// A scriptlet that names neither type has its own children searched too.
		if (node.hasChildNodes()) {
			NodeList children = node.getChildNodes(); 
			for (int i = 0; i < children.getLength(); i++) {
				contentNodeType = getContenetNodeType(context, children.item(i));
				if(contentNodeType != null) {
					break;
				}
			}
		} 
		return contentNodeType;
	}
}
