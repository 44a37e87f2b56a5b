package com.ibm.etools.mft.pattern.support;

import java.util.StringTokenizer;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.XPathContextExtender;
import org.eclipse.jet.xpath.inspector.INodeInspector;
import org.eclipse.jet.xpath.inspector.InspectorManager;

/**
 * This class provides utilities for working with the pattern model.
 */
@SuppressWarnings("deprecation")
public final class ModelUtility {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String NL = System.getProperty("line.separator");  //$NON-NLS-1$

	private static final String ATTRIBUTE_NAME_XPATH = "name()";	//$NON-NLS-1$
	private static final String NODE_VALUE_XPATH = "string()";		//$NON-NLS-1$
	private static final String CHILD_NODES_XPATH = "child::node()";	//$NON-NLS-1$
	private static final String ATTRIBUTES_XPATH = "attribute::*";	//$NON-NLS-1$
	private static final String UNKNOWN_TAG_NAME = "???";	//$NON-NLS-1$
	private static final int INITIAL_INDENTATION_LEVEL = 1;

	private ModelUtility() {
	}
	
	/**
	 * Export the selected subtree as well-formed XML
	 * This function uses the model Xpath for the current pattern
	 * @param context	The JET composite state
	 * @param xpath		The Xpath selection (relative to the current selected model)
	 * @return			The subtree of the current selection
	 */
	public static String exportModel(JET2Context context, String xpath) {
		return exportModel(context,xpath,true,true,INITIAL_INDENTATION_LEVEL);
	}
	/**
	 * Export the selected subtree as well-formed XML
	 * This function uses the model Xpath for the current pattern
	 * @param context	The JET composite state
	 * @param xpath		The Xpath selection (relative to the current selected model)
	 * @param filter	Whether to add line breaks and indentation between non-text nodes
	 * @param trim		Whether to replace XML reserved characters in text nodes with entities
	 * @param indentLevel		Level of indentation
	 * @return			The subtree of the current selection
	 */
	public static String exportModel(JET2Context context, String xpath, boolean filter, boolean trim, int indentLevel) {
		final XPathContextExtender ext = XPathContextExtender.getInstance(context);
		// The xpath resolves relative to the current JET context object; only the children of the
		// selected node are written, not its own tag.
		final Object selectedModel = ext.resolveSingle(ext.currentXPathContextObject(), xpath);
		XPathContextExtender xcontext = XPathContextExtender.getInstance(context);
		StringBuffer buff = new StringBuffer();
		final Object[] children = xcontext.resolve(selectedModel, CHILD_NODES_XPATH);
		// An empty or unresolved selection yields an empty string.
		if (children != null && children.length > 0) {
			writeChildren(context, buff, children, filter, trim, indentLevel);
		}
		return buff.toString();
	}
	
	// Writes the given element, text, comment or root node as XML
	private static void writeToBuffer(JET2Context context, StringBuffer buff, Object model, boolean filter, boolean trim, int indentLevel) {
		XPathContextExtender xcontext = XPathContextExtender.getInstance(context);
		// write some content and for each node write out the attributes...
		final INodeInspector inspector = InspectorManager.getInstance().getInspector(model);

		// Nodes with no inspector are skipped silently, writing nothing.
		if (model == null || inspector == null) {
			return;
		}
		
		INodeInspector.NodeKind nodeKind = inspector.getNodeKind(model);
		if (nodeKind == INodeInspector.NodeKind.ELEMENT) {
			buff.append("<"); //$NON-NLS-1$

			String tagName = inspector.nameOf(model);
			if (tagName == null) {
				tagName = UNKNOWN_TAG_NAME;
			}
			buff.append(tagName);
			
			Object[] attributes = xcontext.resolve(model, ATTRIBUTES_XPATH);
			if (attributes != null) {
				for (int i = 0; i < attributes.length; i++){
					buff.append(" "); //$NON-NLS-1$
					String attribName = xcontext.resolveAsString(attributes[i], ATTRIBUTE_NAME_XPATH);
					if (attribName == null) {
						attribName = UNKNOWN_TAG_NAME;
					}
					buff.append(attribName);
					buff.append("="); //$NON-NLS-1$
					String value = xcontext.resolveAsString(attributes[i], NODE_VALUE_XPATH);
					if (value == null) {
						value = ""; //$NON-NLS-1$
					}
					// Attribute values are never entity-escaped; the quote character is chosen
					// from the value alone.
					buff.append(useRightQuotes(value));
				}
			}

			boolean isEndCompleted = true;
			final Object[] nodes = xcontext.resolve(model, CHILD_NODES_XPATH);
			// Elements with no children are written self-closed, e.g. <a x="1"/>.
			if (nodes == null || nodes.length == 0) {
				isEndCompleted = false;
				buff.append("/>"); //$NON-NLS-1$
			}
			if (isEndCompleted) {
				buff.append(">"); //$NON-NLS-1$
				writeChildren(context, buff, nodes, filter, trim, indentLevel);
				buff.append("</"); //$NON-NLS-1$
				buff.append(tagName);
				buff.append(">"); //$NON-NLS-1$
			}
		}
		
		if (nodeKind == INodeInspector.NodeKind.TEXT) {
			String value = xcontext.resolveAsString(model, NODE_VALUE_XPATH);
			if (value == null) {
				value = ""; //$NON-NLS-1$
			}
			if (trim) {
				value = insertEntities(value);
			}
			buff.append(value);
		}
		if (nodeKind == INodeInspector.NodeKind.COMMENT) {
			buff.append("<!--"); //$NON-NLS-1$
			String value = xcontext.resolveAsString(model, NODE_VALUE_XPATH);
			if (value == null) {
				value = ""; //$NON-NLS-1$
			}
			buff.append(value);
			buff.append("-->"); //$NON-NLS-1$
		}
		if (nodeKind == INodeInspector.NodeKind.ROOT) {
			final Object[] nodes = xcontext.resolve(model, CHILD_NODES_XPATH);
			if (nodes != null) {
				// A root node restarts indentation at zero so a whole document is not shifted
				// right.
				writeChildren(context, buff, nodes, filter, trim, 0);
			}
		}
	}

	private static void writeChildren(
			JET2Context context, StringBuffer buff, final Object[] nodes,
			boolean filter, boolean trim, int indentLevel) {
		boolean hasValue = false;
		for (int i = 0; i < nodes.length; i++) {
			final Object child = nodes[i];
			if (child != null) {
				INodeInspector inspector = InspectorManager.getInstance().getInspector(child);
				// Once any text child is seen, hasValue stays true, so no later sibling gets a
				// line break or indentation and mixed content is not altered.
				if (inspector != null && inspector.getNodeKind(child) == INodeInspector.NodeKind.TEXT) {
					hasValue = true;
				}
				if (!hasValue && filter) {
					// Each non-text child starts on a new line indented to indentLevel, with four
					// spaces per level.
					buff.append(NL);
					indent(buff, indentLevel);
				}
				// Children are written one level deeper, so nested elements indent further.
				writeToBuffer(context, buff, child, filter, trim, indentLevel+1);
			}
		}
		if (!hasValue && filter) {
			buff.append(NL);
			// The closing line is indented one level less, aligning the parent's end tag with its
			// start tag.
			indent(buff, indentLevel-1);
		}
	}

	private static void indent(StringBuffer buff, int indentLevel) {
		for(int i=0; i<indentLevel; i++) {
			buff.append("    "); //$NON-NLS-1$
		}
	}

	private static String useRightQuotes(String str) {
		// A value holding a double quote is wrapped in single quotes; one holding both kinds
		// produces malformed XML.
		if (str.indexOf("\"") > -1) { //$NON-NLS-1$
			return '\'' + str + '\'';
		} else {
			return '\"' + str + '\"';
		}
	}
	
	// quick method to put the entities into the new path node xml 
	private static String insertEntities(String cmd) {
        // Sized at twice the input length to reduce growth, since each replaced character expands
        // to four to six characters.
        StringBuffer buff = new StringBuffer(cmd.length() * 2);
        // Split into tokens on XML reserved characters.
        StringTokenizer st = new StringTokenizer(cmd, "<>&'\"", true /*ret tokens*/); //$NON-NLS-1$ 
        
        while (st.hasMoreTokens()) {
            String tok = st.nextToken();
            if (tok.equals("<")) { //$NON-NLS-1$
               tok = "&lt;"; //$NON-NLS-1$
            }
            if (tok.equals(">")) {	 //$NON-NLS-1$
               tok = "&gt;"; //$NON-NLS-1$
            }
            if (tok.equals("&")) {  //$NON-NLS-1$
               tok = "&amp;"; //$NON-NLS-1$
            }
            if (tok.equals("'")) {   //$NON-NLS-1$ 
               tok = "&apos;"; //$NON-NLS-1$
            }
            if (tok.equals("\"")) { //$NON-NLS-1$
               tok = "&quot;"; //$NON-NLS-1$
            }
        	buff.append(tok);        
        }
      return buff.toString();
	}  // end of insertEntities(...)
	
}
