/*
 * Expands a children variable into HTML table markup that places the element children of the node
 * given at construction. resolve picks a layout from the variable's type: the plain children tag,
 * one row of cells, a grid with a set column count, or a stack of headers over the single active
 * child. Any other type yields an empty string. Each placed child is written as a CHILD tag whose
 * num attribute is the child's index in getChildNodes, so text nodes count toward that index.
 */
package com.ibm.etools.jsf.internal.visualizer.generic.templates;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.templates.framework.TemplateContext;
import com.ibm.etools.jsf.internal.templates.framework.TemplateVariable;
import com.ibm.etools.jsf.internal.templates.framework.TemplateVariableResolver;
import com.ibm.etools.jsf.internal.visualizer.generic.GenericVisualizer;
import com.ibm.etools.jsf.internal.visualizer.generic.UserDefinedVisualizationUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChildrenResolver extends TemplateVariableResolver {

	private Node currentNode;

	public ChildrenResolver(Node currentNode) {
		super(IVisualizationConstants.CHILDREN, Messages.Visualization_Children);
		this.currentNode = currentNode;
	}

	public void resolve(TemplateVariable variable, TemplateContext context) {
		String type = variable.getType();
		if (IVisualizationConstants.CHILDREN.equals(type)) {
			handleDefault(variable);
		} else if (IVisualizationConstants.ROW.equals(type)) {
			handleRow(variable);
		} else if (IVisualizationConstants.GRID.equals(type)) {
			handleGrid(variable);
		} else if (IVisualizationConstants.STACK.equals(type)) {
			handleStack(variable);
		} else {
			variable.setValue("");
			variable.setResolved(true);
		}
	}

	private void handleDefault(TemplateVariable variable) {
		variable.setValue("<" + IVisualizationConstants.TAGNAME_CHILDREN + "/>");
		variable.setResolved(true);
	}

	/**
	 * Emits one cell per element child in document order, with no enclosing tr. For example, the
	 * children text, element, text, element give num="1" and num="3".
	 */
	private void handleRow(TemplateVariable variable) {
		StringBuffer buffer = new StringBuffer();
		NodeList childrenNodes = currentNode.getChildNodes();
		for (int i = 0; i < childrenNodes.getLength(); i++) {
			Node child = childrenNodes.item(i);
			if (child.getNodeType() == 1) { // element
				buffer.append("<td><");
				buffer.append(IVisualizationConstants.TAGNAME_CHILD);
				buffer.append(" ");
				buffer.append(IVisualizationConstants.ATTRNAME_NUM);
				buffer.append("=\"");
				buffer.append(i);
				buffer.append("\"/></td>");
			}
		}
		variable.setValue(buffer.toString());
		variable.setResolved(true);
	}

	/**
	 * The column count comes from the first param that yields an integer. An "attr.X" param reads
	 * attribute X of the node, and any other param is parsed directly. Empty or unparseable values
	 * are skipped, and if none parses the count stays 2.
	 */
	private void handleGrid(TemplateVariable variable) {
		List params = variable.getVariableType().getParams();
		int numCols = 2; // default
		for (int i = 0; i < params.size(); i++) {
			String param = (String) params.get(i);
			if (param.startsWith(IVisualizationConstants.PREFIX_ATTR)
					&& param.length() > IVisualizationConstants.PREFIX_ATTR.length()) {
				String attrName = param.substring(IVisualizationConstants.PREFIX_ATTR.length());
				String attrValue = ((Element) currentNode).getAttribute(attrName);
				if (attrValue != null && !"".equals(attrValue)) {
					try {
						numCols = Integer.parseInt(attrValue);
						break;
					} catch (NumberFormatException nfe) {
					}
				}
			} else {
				try {
					numCols = Integer.parseInt(param);
					break;
				} catch (NumberFormatException nfe) {
				}
			}
		}

		StringBuffer buffer = new StringBuffer();

		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(currentNode));

		NodeList childrenNodes = currentNode.getChildNodes();
		int emittedChildCount = 0;
		for (int i = 0; i < childrenNodes.getLength(); i++) {
			Node child = childrenNodes.item(i);
			if (child.getNodeType() == 1) {
				String prefix = child.getPrefix();
				// Facet children in the JSF core namespace are left out of the grid and do not
				// count toward row breaks.
				if (!"http://java.sun.com/jsf/core".equals(mapper.getUriForPrefix(prefix)) ||
						!"facet".equals(child.getLocalName())) {
					// A new row starts after every numCols placed children, and the previous row
					// is closed first.
					if (emittedChildCount % numCols == 0) {
						if (emittedChildCount > 0) {
							buffer.append("</tr>");
						}
						buffer.append("<tr>");
					}
					buffer.append("<td><");
					buffer.append(IVisualizationConstants.TAGNAME_CHILD);
					buffer.append(" ");
					buffer.append(IVisualizationConstants.ATTRNAME_NUM);
					buffer.append("=\"");
					buffer.append(i);
					buffer.append("\"/></td>");
					emittedChildCount++;
				}
			}

		}

		if (emittedChildCount != 0) {
			// Fill in the rest of the last row with empty cells
			int extraCols = (numCols - (emittedChildCount % numCols)) % numCols;
			for (int i = 0; i < extraCols; i++) {
				buffer.append("<td/>");
			}
		} else {
			// Special case for no children is one cell covering
			// all the columns
			buffer.append("<td colspan=\"" + numCols + "\" />");
		}
		buffer.append("</tr>");
		variable.setValue(buffer.toString());
		variable.setResolved(true);
	}

	/**
	 * Builds a header row with one cell per element child, then a second row that shows only the
	 * active child across all header columns.
	 */
	private void handleStack(TemplateVariable variable) {
		StringBuffer buffer = new StringBuffer();
		List childIndexes = new ArrayList();
		// First flesh out the list of child numbers
		NodeList childrenNodes = currentNode.getChildNodes();
		for (int i = 0; i < childrenNodes.getLength(); i++) {
			Node child = childrenNodes.item(i);
			if (child.getNodeType() == 1) { // element
				childIndexes.add(new Integer(i));
			}
		}
		// With no element children, the stack is a single empty cell.
		if (childIndexes.size() == 0) {
			variable.setValue("<tr><td /></tr>");
			variable.setResolved(true);
			return;
		}
		// Now determine which attribute to use in the table of children
		String attrName = null;
		List params = variable.getVariableType().getParams();
		// Only the first param is read, and only in "attr.X" form; otherwise the headers carry no
		// label text.
		if (params.size() > 0) {
			String param = (String) params.get(0);
			if (param.startsWith(IVisualizationConstants.PREFIX_ATTR)
					&& param.length() > IVisualizationConstants.PREFIX_ATTR.length()) {
				attrName = param.substring(IVisualizationConstants.PREFIX_ATTR.length());
			}
		}
		// Get the active child index
		int activeChildIndex;
		GenericVisualizer visualizer = UserDefinedVisualizationUtil.getVisualizer(currentNode);
		if (visualizer != null) {
			activeChildIndex = visualizer.getActiveChildIndex();
			// -1 means there is no active child yet. The first element child is chosen and written
			// back, so the visualizer keeps the same choice on later calls.
			if (activeChildIndex == -1) {
				activeChildIndex = ((Integer)childIndexes.get(0)).intValue();
				visualizer.setActiveChildIndex(activeChildIndex);
			}
		} else {
			// Just default to the first child
			activeChildIndex= ((Integer)childIndexes.get(0)).intValue();
		}
		// Now create the values of the <th> elements
		buffer.append("<tr>");
		for (int i = 0; i < childIndexes.size(); i++) {
			int childIndex = ((Integer) childIndexes.get(i)).intValue();
			// The active child's header is a left-aligned th and the others are td. Each cell
			// carries origin="STACK" and its child index as childNum.
			if (childIndex == activeChildIndex) {
				buffer.append("<th align=\"left\" ");
			} else {
				buffer.append("<td ");
			}
			buffer.append(IVisualizationConstants.ATTRNAME_ORIGIN);
			buffer.append("=\"");
			buffer.append(IVisualizationConstants.ATTRVALUE_ORIGIN);
			buffer.append("\" ");
			buffer.append(IVisualizationConstants.ATTRNAME_CHILDNUM);
			buffer.append("=\"");
			buffer.append(childIndex);
			buffer.append("\">");
			if (attrName != null) {
				Element child = (Element) childrenNodes.item(childIndex);
				String attrValue = child.getAttribute(attrName);
				if (attrValue != null) {
					buffer.append(attrValue);
				} else {
					// Falls back to the 1-based position among element children; for example, the
					// second element child shows 2.
					buffer.append(i + 1);
				}
			}
			if (childIndex == activeChildIndex) {
				buffer.append("</th>");
			} else {
				buffer.append("</td>");
			}
		}
		buffer.append("</tr>");
		// Now create the children row:
		buffer.append("<tr><td colspan=\"");
		buffer.append(childIndexes.size());
		buffer.append("\"><");
		buffer.append(IVisualizationConstants.TAGNAME_CHILD);
		buffer.append(" ");
		buffer.append(IVisualizationConstants.ATTRNAME_NUM);
		buffer.append("=\"");
		buffer.append(activeChildIndex);
		buffer.append("\"/></td></tr>");
		variable.setValue(buffer.toString());
		variable.setResolved(true);
	}

}
