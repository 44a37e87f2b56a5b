package com.ibm.etools.rpe.html.internal.model;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.html.internal.RPEHTMLPlugin;
import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.JsLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Node transformer implementation for the HTML case
 */
public class HTMLNodeTransformer extends AbstractNodeTransformer {
	
	private static final String TABLE_NODE_IDS = "table_node_ids"; //$NON-NLS-1$
	private static final String FORM_NODE_IDS = "form_node_ids"; //$NON-NLS-1$

	private static final int SCRIPT_SOURCE_CHANGE_RELOAD_INTERVAL = 3000;
	private static final String SRC_ATTRIBUTE = "src"; //$NON-NLS-1$

	/**
	 * Returns true if this implementation knows how to handle the specified node update,
	 * that is, if the specified node has no namespace prefix
	 * @param node the node to examine
	 * @param context the transformer context
	 * @return true if this implementation knows how to handle the specified node update.
	 */
	public boolean canHandleNodeUpdate(Node node, TransformerContext context) {
		// Only unprefixed names are handled, so namespaced tags such as JSP or custom tags are
		// left to other transformers.
		return node.getPrefix() == null;
	}

	/**
	 * Handle updates to text nodes
	 * @param node the parent of the modified text nodes
	 * @param context the transformer context
	 * @return true if the visualization was successfully modified, false otherwise
	 */
	public boolean handleTextNodeModifications(Node node, TransformerContext context) {
		// A changed script with a node id cannot be patched in place, so the whole page is
		// reloaded after the longer delay. Only the node itself is checked, not its descendants.
		if(isReloadCondition(node, false)) {
			getEditorContext().refreshPage(SCRIPT_SOURCE_CHANGE_RELOAD_INTERVAL);
			return true;
		}
		// Only STYLE text is synchronised here. Each text child is escaped, quoted and prefixed
		// with "[t]", then joined with ", " to form a list argument. For example, two children
		// give "'[t]a', '[t]b'". Non-text children are skipped. Any other element returns false,
		// which leaves the change to other handling.
		if("STYLE".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
			NodeList children = node.getChildNodes();
			int length = children.getLength();
			StringBuffer text = new StringBuffer();
			for (int i = 0; i < length; i++) {
				Node child = children.item(i);
				if(Node.TEXT_NODE == child.getNodeType()) {
					if(text.length() > 0) {
						text.append(", "); //$NON-NLS-1$
					}
					text.append("'[t]" + escape(child.getNodeValue()) + "'"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
					"js/domsync/ModifyTextNodes.js", new Object[]{getNodeId(node), text.toString()}); //$NON-NLS-1$
			return executeScript(script);
		}
		return false;
	}

	/**
	 * Handle node removal
	 * @param node the removed node
	 * @param context the transformer context
	 * @return true if the visualization was successfully modified, false otherwise
	 */
	public boolean handleNodeRemoval(Node node, TransformerContext context) {
		// Removing a subtree that holds any script with a node id forces a reload after 100 ms.
		if(isReloadCondition(node, true)) {
			getEditorContext().refreshPage(100);
			return true;
		}
		return false;
	}

	/**
	 * Handle node addition
	 * @param node the added node
	 * @param source the serialized source of the added node
	 * @param context the transformer context
	 * @return true if the visualization was successfully modified, false otherwise
	 */
	public boolean handleNodeAddition(Node node, String source, TransformerContext context) {
		// Additions are checked recursively for the same reason as removals, since an added
		// subtree may contain scripts.
		if(isReloadCondition(node, true)) {
			getEditorContext().refreshPage(100);
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the specified node is, or (when recursing) contains, a script
	 * element that has a node id
	 * @param node the node to examine
	 * @param recurse whether to examine the children as well
	 * @return true if a script element with a node id was found
	 */
	private boolean isReloadCondition(Node node, boolean recurse) {
		// A script counts only if it has a non-empty node id. A script without one does not
		// trigger a reload.
		if("SCRIPT".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
			String nodeId = getNodeId(node);
			if(nodeId != null && !"".equals(nodeId)) { //$NON-NLS-1$
				return true;
			}
		}
		if(recurse) {
			NodeList children = node.getChildNodes();
			for(int i = 0; i < children.getLength(); ++i) {
				Node child = children.item(i);
				if(isReloadCondition(child, true)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true if this implementation knows how to handle the specified node replacement
	 * @param node the node to examine
	 * @param context the transformer context
	 * @return true if this implementation knows how to handle the specified node replacement
	 */
	public boolean canHandleNodeReplacement(Node node, TransformerContext context) {
		// Matching ignores case. Every name accepted here needs a branch in one of the replacement
		// visualisations, or the result is null.
		String name = node.getNodeName();
		if ("TABLE".equalsIgnoreCase(name))
			return true;
		if ("TD".equalsIgnoreCase(name))
			return true;
		if ("TH".equalsIgnoreCase(name))
			return true;
		if ("P".equalsIgnoreCase(name))
			return true;
		if ("H1".equalsIgnoreCase(name))
			return true;
		if ("H2".equalsIgnoreCase(name))
			return true;
		if ("H3".equalsIgnoreCase(name))
			return true;
		if ("H4".equalsIgnoreCase(name))
			return true;
		if ("H5".equalsIgnoreCase(name))
			return true;
		if ("H6".equalsIgnoreCase(name))
			return true;
		if ("DIV".equalsIgnoreCase(name))
			return true;
		if ("SPAN".equalsIgnoreCase(name))
			return true;
		if ("DT".equalsIgnoreCase(name))
			return true;
		if ("DD".equalsIgnoreCase(name))
			return true;
		if ("A".equalsIgnoreCase(name))
			return true;
		if ("ADDRESS".equalsIgnoreCase(name))
			return true;
		if ("BLOCKQUOTE".equalsIgnoreCase(name))
			return true;
		if ("PRE".equalsIgnoreCase(name))
			return true;
		if ("ABBR".equalsIgnoreCase(name))
			return true;
		if ("ACRONYM".equalsIgnoreCase(name))
			return true;
		if ("B".equalsIgnoreCase(name))
			return true;
		if ("BDO".equalsIgnoreCase(name))
			return true;
		if ("BIG".equalsIgnoreCase(name))
			return true;		
		if ("CAPTION".equalsIgnoreCase(name))
			return true;
		if ("CENTER".equalsIgnoreCase(name))
			return true;
		if ("CITE".equalsIgnoreCase(name))
			return true;	
		if ("CODE".equalsIgnoreCase(name))
			return true;
		if ("DEL".equalsIgnoreCase(name))
			return true;
		if ("DFN".equalsIgnoreCase(name))
			return true;
		if ("EM".equalsIgnoreCase(name))
			return true;
		if ("I".equalsIgnoreCase(name))
			return true;
		if ("INPUT".equalsIgnoreCase(name))
			return true;
		if ("INS".equalsIgnoreCase(name))
			return true;
		if ("KBD".equalsIgnoreCase(name))
			return true;
		if ("LABEL".equalsIgnoreCase(name))
			return true;
		if ("LEGEND".equalsIgnoreCase(name))
			return true;
		if ("Q".equalsIgnoreCase(name))
			return true;
		if ("SAMP".equalsIgnoreCase(name))
			return true;
		if ("SMALL".equalsIgnoreCase(name))
			return true;
		if ("STRONG".equalsIgnoreCase(name))
			return true;
		if ("SUB".equalsIgnoreCase(name))
			return true;
		if ("SUP".equalsIgnoreCase(name))
			return true;
		if ("VAR".equalsIgnoreCase(name))
			return true;	
		if ("TEXTAREA".equalsIgnoreCase(name))
			return true;
		if ("FORM".equalsIgnoreCase(name))
			return true;
		if ("IFRAME".equalsIgnoreCase(name))
			return true;
		  
		/* html5 elements */
		if ("article".equalsIgnoreCase(name))
			return true;
		if ("aside".equalsIgnoreCase(name))
			return true;
		if ("details".equalsIgnoreCase(name))
			return true;
		if ("figcaption".equalsIgnoreCase(name))
			return true;
		if ("figure".equalsIgnoreCase(name))
			return true;
		if ("footer".equalsIgnoreCase(name))
			return true;
		if ("header".equalsIgnoreCase(name))
			return true;
		if ("mark".equalsIgnoreCase(name))
			return true;
		if ("nav".equalsIgnoreCase(name))
			return true;
		if ("rp".equalsIgnoreCase(name))
			return true;
		if ("rt".equalsIgnoreCase(name))
			return true;
		if ("ruby".equalsIgnoreCase(name))
			return true;
		if ("section".equalsIgnoreCase(name))
			return true;
		if ("summary".equalsIgnoreCase(name))
			return true;
		if ("time".equalsIgnoreCase(name))
			return true;
		if ("meter".equalsIgnoreCase(name))
			return true;
		if ("progress".equalsIgnoreCase(name))
			return true;	
		
		return false;
	}

	/**
	 * Returns the visualization for the specified node and replacement type
	 * @param node the node to return the visualization of
	 * @param type the replacement type (NON_WYSIWYG, STATIC or DYNAMIC)
	 * @param context the transformer context
	 * @return the visualization of the specified node for the specified replacement type
	 */
	public Node getReplacementVisualization(Node node, REPLACEMENT_TYPE type, TransformerContext context) {
		// An unrecognised or null type yields null.
		if(type == REPLACEMENT_TYPE.NON_WYSIWYG) {
			return getNonWysiwygReplacementVisualization(node, context);
		} else if(type == REPLACEMENT_TYPE.DYNAMIC) {
			return getDynamicReplacementVisualization(node, context);
		} else if(type == REPLACEMENT_TYPE.STATIC) {
			return getStaticReplacementVisualization(node, context);
		}
		return null;
	}
	
	/**
	 * Returns true if the node has no children or only whitespace text children
	 * @param node the node to examine
	 * @return true if the node needs padding content
	 */
	private boolean elementNeedsPadding( Node node )  {
	    // Padding is needed when there are no children or every child is a whitespace-only text
	    // node. Any element, comment or other non-text child ends the scan at once.
	    boolean elementNeedsPadding = false;
	    
	    if (node.hasChildNodes()) {
			NodeList childNodes = node.getChildNodes();
			boolean nonWhiteSpaceChild = false;
			for (int j = 0; j < childNodes.getLength(); j++) {
				Node cell2Child = childNodes.item(j);
				
				// Any non-text child or non-whitespace text counts as content.
				if (cell2Child.getNodeType() != Node.TEXT_NODE) { 
					nonWhiteSpaceChild = true;
					break;
				} else {
					String childValue2 = cell2Child.getNodeValue();
					// A text child made only of whitespace does not count as content, so "<td> \n
					// </td>" still needs padding. The node value is assumed non-null for text
					// nodes.
					if ("".equals(childValue2.trim())) {
					} else {
						nonWhiteSpaceChild = true;
						break;
					}
				}
			}
			if (!nonWhiteSpaceChild) {
				elementNeedsPadding = true;
			}		
	    } else {
	        elementNeedsPadding = true;
	    }
	    return elementNeedsPadding;
	}
	
	/**
	 * Returns a deep clone with one text child appended; the node passed in is never changed. The
	 * text is set through setValueSource, so each "&nbsp;" is kept as an entity in the source form
	 * rather than as literal ampersand text. For example, numberToAdd 5 gives
	 * "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" and 0 appends an empty text node. The cast needs an element
	 * node, and the created text must be an IDOMText.
	 */
	private Node elementPadding( Node node, int numberToAdd )  {
	    // return a copy of the node with non-breaking spaces appended
		Element newCell = (Element)node.cloneNode(true);
		IDOMText cellText = (IDOMText)(node.getOwnerDocument().createTextNode(""));
		final StringBuffer cellTextValue = new StringBuffer();

		
		for (int j = 0; j < numberToAdd; j++) {
			cellTextValue.append("&nbsp;"); //$NON-NLS-1$
		}
		cellText.setValueSource(cellTextValue.toString());
		newCell.appendChild(cellText);	
		return newCell;
	}

	/**
	 * Block-like elements (P, headings, DIV, DT/DD, ADDRESS, BLOCKQUOTE, PRE, CENTER, FORM) are
	 * padded with one non-breaking space. Inline, table cell and html5 elements get five. TABLE is
	 * never padded. Node names outside these branches give null, so this list should stay in step
	 * with canHandleNodeReplacement.
	 */
	private Node getNonWysiwygReplacementVisualization(Node node, TransformerContext context) {
		String nodeName = node.getNodeName();
		if(nodeName == null) {
			return null;
		} 
		else if("TABLE".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$
			// The id is recorded even when getNodeId returns null. handleNodePostAddition later
			// turns every recorded id into a border script and then clears the list.
			String id = getNodeId(node);
			getTableNodeIdsList(context).add(id);
			return node;
		} 
		else if("TD".equalsIgnoreCase(nodeName) || "TH".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$ //$NON-NLS-2$
			String id = getNodeId(node);
			// Cells are recorded like tables, so borders are drawn for them after the addition
			// completes.
			getTableNodeIdsList(context).add(id);
			
			if (elementNeedsPadding(node))
			    return elementPadding(node, 5);
			else
			    return node;
		} 
		else if ( "P".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 1);
		    return node;
		}
		else if (   "H1".equalsIgnoreCase(nodeName) 
			    || "H2".equalsIgnoreCase(nodeName) 
			    || "H3".equalsIgnoreCase(nodeName) 
			    || "H4".equalsIgnoreCase(nodeName) 
			    || "H5".equalsIgnoreCase(nodeName) 
			    || "H6".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 1);
		    return node;
		}
		else if ( "DIV".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 1);
		    return node;
		}
		else if ( "SPAN".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if  ( "DT".equalsIgnoreCase(nodeName)|| "DD".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 1);
		    return node;
		}	
		else if ( "A".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "ADDRESS".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 1);
		    return node;
		}
		else if ( "BLOCKQUOTE".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 1);
		    return node;
		}	
		else if ( "PRE".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 1);
		    return node;
		}	
		else if ( "ABBR".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}	
		else if ( "ACRONYM".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}	
		else if ( "B".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}	
		else if ( "BDO".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}	
		else if ( "BIG".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}	
		else if ( "CAPTION".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "CENTER".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 1);
		    return node;
		}	
		else if ( "CITE".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "CODE".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "DEL".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "DFN".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "EM".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "I".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "INS".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "KBD".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "LABEL".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "LEGEND".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "Q".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "SAMP".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "SMALL".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "STRONG".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "SUB".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "SUP".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "VAR".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ("FORM".equalsIgnoreCase(nodeName)) {
			// Form ids go into a separate list that drives the form border script instead of the
			// table one.
			String id = getNodeId(node);
			getFormNodeIdsList(context).add(id);
			if (elementNeedsPadding(node))
			    return elementPadding(node, 1);
			else
			    return node;
		}
		else if ( "article".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "aside".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "details".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "figcaption".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "figure".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "footer".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "header".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "mark".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "nav".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "rp".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "rt".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "ruby".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "section".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "summary".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "time".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "meter".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}
		else if ( "progress".equalsIgnoreCase(nodeName)) {
		    if (elementNeedsPadding(node))
		        return elementPadding(node, 5);		    
		    return node;
		}				
		return null;
	}

	/**
	 * List management method
	 * @param context the transformer context
	 * @return the list of nodes being transformed, this method will always
	 * return the same object given the same transformer context
	 */
	public static List<String> getFormNodeIdsList(TransformerContext context) {
		// The list is created lazily and stored in the context's custom properties, so repeated
		// calls with the same context share one list. The unchecked cast assumes nothing else
		// stores a different type under this key.
		List<String> list = (List<String>)context.getCustomProperties().get(FORM_NODE_IDS);
		if(list == null) {
			list = new ArrayList<String>();
			context.getCustomProperties().put(FORM_NODE_IDS, list);
		}
		
		return list;
	}
	
	/**
	 * List management method
	 * @param context the transformer context
	 * @return the list of nodes being transformed, this method will always
	 * return the same object given the same transformer context
	 */
	public static List<String> getTableNodeIdsList(TransformerContext context) {
		// This works the same way as the form list but under its own key, so table and form ids
		// never mix.
		List<String> list = (List<String>)context.getCustomProperties().get(TABLE_NODE_IDS);
		if(list == null) {
			list = new ArrayList<String>();
			context.getCustomProperties().put(TABLE_NODE_IDS, list);
		}
		
		return list;
	}

	/**
	 * Called after the addition of a node is complete
	 * @param node the node which was added
	 * @param context the transformer context
	 */
	@Override
	public void handleNodePostAddition(Node node, TransformerContext context) {
		// Each script is run before its list is cleared. Clearing first would produce an empty
		// script. Clearing afterwards stops ids from one addition being drawn again on the next.
		String script = getTableVisualizationScript(context);
		executeScript(script);
		getTableNodeIdsList(context).clear();
		
		//Process any Form Borders associated with this add.
		String scriptForm = getFormVisualizationScript(context);
		executeScript(scriptForm);
		getFormNodeIdsList(context).clear();
		
		// Image sizing is handled after the borders, and only for IMG itself. An IMG nested inside
		// the added node is not resized here.
		if("IMG".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
			handleImageSizeChange(node);
		}
	}
	
	/**
	 * Called after the modification of an attribute on the specified node is complete
	 * @param node the node which was modified
	 * @param attr the attribute that was modified
	 * @param context the transformer context
	 * @return true if the visualization was successfully modified, false otherwise
	 */
	public boolean handleAttributeChange(Node node, Attr attr, TransformerContext context) {
		if("IMG".equalsIgnoreCase(node.getNodeName()) && SRC_ATTRIBUTE.equals(attr.getNodeName())) { //$NON-NLS-1$
			handleImageSizeChange(node);
		}
		return false;
	}
	
	/**
	 * Called after the removal of an attribute on the specified node is complete
	 * @param node the node which was modified
	 * @param attr the attribute that was modified
	 * @param context the transformer context
	 * @return true if the visualization was successfully modified, false otherwise
	 */
	public boolean handleAttributeRemoval(Node node, Attr attr, TransformerContext context) {
		if("IMG".equalsIgnoreCase(node.getNodeName()) && SRC_ATTRIBUTE.equals(attr.getNodeName())) { //$NON-NLS-1$
			handleImageSizeChange(node);
		}
		return false;
	}

	private void handleImageSizeChange(Node node) {
		String nodeId = getNodeId(node);
		String imageResizeScript = JsLoader.getScript(RPEHTMLPlugin.getDefault().getBundle(),
				"js/visualization/ImageResize.js", new Object[]{nodeId}); //$NON-NLS-1$
		executeScript(imageResizeScript);
	}

	/**
	 * @return the script that applies table borders
	 */
	public static String getTableVisualizationScript(TransformerContext context) {
		// This builds one script per recorded id, concatenated in insertion order. An empty list
		// gives an empty string. Duplicate ids produce duplicate scripts.
		StringBuffer buf = new StringBuffer();
		Iterator<String> iter = getTableNodeIdsList(context).iterator();
		while(iter.hasNext()) {
			String tableId = (String)iter.next();
			buf.append(JsLoader.getScript(RPEHTMLPlugin.getDefault().getBundle(),
					"js/visualization/TableBorderVisualization.js", new Object[]{tableId})); //$NON-NLS-1$
		}
		return buf.toString();
	}
	
	/**
	 * @return the script that applies form borders
	 */
	public static String getFormVisualizationScript(TransformerContext context) {
		// This concatenates one form border script per recorded form id. An empty list yields "".
		StringBuffer buf = new StringBuffer();
		Iterator<String> iter = getFormNodeIdsList(context).iterator();
		while(iter.hasNext()) {
			String formId = (String)iter.next();
			buf.append(JsLoader.getScript(RPEHTMLPlugin.getDefault().getBundle(),
					"js/visualization/FormBorder.js", new Object[]{formId})); //$NON-NLS-1$
		}
		return buf.toString();
	}
	
	/**
	 * This is true only for an INPUT whose "type" attribute was modified or removed, judged from
	 * the change recorded in the context.
	 */
	private boolean isInputTagTypeChange(Node node, TransformerContext context){
		if ("INPUT".equalsIgnoreCase(node.getNodeName()) && (
				TransformerContext.CHANGE_TYPE.ATTRIBUTE_MODIFY.equals(context.getChangeType()) ||
				TransformerContext.CHANGE_TYPE.ATTRIBUTE_REMOVAL.equals(context.getChangeType())) &&
				"type".equalsIgnoreCase(context.getAttributeName()))
			return true;
		return false;
	}
	
	/*
	 * Returns true when the type attribute of an input element is modified or removed;
	 * such changes are handled by the dynamic replacement visualization.
	 */
	@Override
	public boolean requiresNodeReplacement(Node node, TransformerContext context){
		
		if (isInputTagTypeChange(node, context))
			return true;
		
		return false;
	}

	private Node getDynamicReplacementVisualization(Node node, TransformerContext context) {

		if (isInputTagTypeChange(node, context)){
			// A deep clone is returned, so the replacement carries the new type without reusing
			// the live node.
			Node cloneNode = node.cloneNode(true);
	        return cloneNode;
		}
		
		
		return null;
	}
	
	/*
	 * Returns the static replacement visualization of a node, or null if nothing needs to be done.
	 * Element children are stripped from a copy of a textarea, and the src attribute of an
	 * iframe is altered so that it is redrawn.
	 */
	private Node getStaticReplacementVisualization(Node node, TransformerContext context) {
		
		if ("TEXTAREA".equalsIgnoreCase(node.getNodeName())) {
			// remove any element children from a copy of the textarea
			boolean modifiedCaseOfTextArea = false;

            // Children are removed from a clone, never from the source node. The next sibling is
            // read before removal because removeChild detaches the node and ends its sibling
            // chain. The clone is returned only when something was removed. Otherwise control
            // falls through and the result is null.
            Node cloneNode = node.cloneNode(true);
            Node textArea = cloneNode;
					
			Node nodeToCheck = textArea.getFirstChild();
			while (nodeToCheck != null) {
				Node nextSibling = nodeToCheck.getNextSibling();
				if (nodeToCheck.getNodeType() == Node.ELEMENT_NODE) {
					textArea.removeChild(nodeToCheck);	
					modifiedCaseOfTextArea = true;
				}
				nodeToCheck = nextSibling;
			}
			if (modifiedCaseOfTextArea) {
				return cloneNode;
			}
		}		
		
		if ("IFRAME".equalsIgnoreCase(node.getNodeName())) {
			//for browser type 2 the src is forced to "http://", adding the attribute if it is missing
			Node cloneNode = node.cloneNode(true);
			Node attr = cloneNode.getAttributes().getNamedItem("src");
			if (getEditorContext().getBrowserType() == 2) {
				if (attr != null) {
					attr.setNodeValue("http://");
			        return cloneNode;		            
				} else {
					Element iframe = (Element)cloneNode;
					iframe.setAttribute("src", "http://");
					return iframe;
				}
			} else {
				//otherwise a src ending in "//" is cleared
				if (attr != null) {
					String nodeValue = attr.getNodeValue();
					// For other browsers, a src ending in "//" is cleared on the clone. Any other
					// src returns the original node unchanged, and a missing src returns null.
					if (nodeValue.endsWith("//")){
						attr.setNodeValue("");
				        return cloneNode;		            
					} else {
						return node;
					}
				} else {
					return null;
				}
			}
		}
		
		return null;
	}

}
