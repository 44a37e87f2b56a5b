package com.ibm.etools.webtools.library.common.visualizer.template;

import com.ibm.etools.webtools.ajax.pagedesigner.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateVariable;
import com.ibm.etools.webtools.library.common.visualizer.AbstractGenericVisualizer;
import com.ibm.etools.webtools.library.common.visualizer.UserDefinedVisualizationUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for all <code>children</code> variable resolvers. The different variants provide layout management
 * for <code>CHILD</code> variables.
 */
public class ChildrenResolverBase extends CommonTemplateVariableResolver {

	private Node currentNode;
	
	/**
	 * Constructor.
	 * 
	 * @param currentNode
	 *            The current node
	 * 
	 */
	public ChildrenResolverBase(Node currentNode) {
		super("children", ResourceHandler.Visualization_Children); //$NON-NLS-1$
		this.currentNode = currentNode;
	}

	public void resolve(CommonTemplateVariable variable, CommonTemplateContext context) {
		String type = variable.getType();
		
		/*
		 * depending on what type we're resolving, call the appropriate handler method
		 */
		if ("children".equals(type)) { //$NON-NLS-1$
			handleDefault(variable);
		} else if ("row".equals(type)) { //$NON-NLS-1$
			handleRow(variable);
		} else if ("grid".equals(type)) { //$NON-NLS-1$
			handleGrid(variable);
		} else if ("stack".equals(type)) { //$NON-NLS-1$
			handleStack(variable);
		} else {
			// Unknown types resolve to an empty string, so the variable never stays unresolved.
			variable.setValue(""); //$NON-NLS-1$
			variable.setResolved(true);
		}
	}
	
	/**
	 * Handles basic <code>children</code> variable type.
	 * 
	 * @param variable <code>children</code> variable
	 */
	protected void handleDefault(CommonTemplateVariable variable) {
		/*
		 * This is the default: just leave this variable as a <CHILDREN> variable
		 */
		variable.setValue("<CHILDREN/>"); //$NON-NLS-1$
		variable.setResolved(true);

	}
	
	/**
	 * Handles <code>row</code> variables.
	 * 
	 * @param variable <code>row</code> variable
	 */
	protected void handleRow(CommonTemplateVariable variable) {
		StringBuffer buffer = new StringBuffer();
		
		// a row puts each child in its own cell
		NodeList childrenNodes = getNode().getChildNodes();
		for ( int i = 0; i < childrenNodes.getLength(); i++ ) {
			if ( childrenNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				buffer.append("<td><"); //$NON-NLS-1$
				buffer.append("CHILD"); //$NON-NLS-1$
				buffer.append(" "); //$NON-NLS-1$
				buffer.append("num"); //$NON-NLS-1$
				buffer.append("=\""); //$NON-NLS-1$
				// The value is the index in the full child node list, text nodes included, so
				// CHILD num matches the DOM position and not the cell count.
				buffer.append(i);
				buffer.append("\"/></td>"); //$NON-NLS-1$
			}
		}
		variable.setValue(buffer.toString());
		variable.setResolved(true);
	}
	
	/**
	 * Handles <code>grid</code> variables.
	 * 
	 * @param variable <code>grid</code> variable
	 */
	protected void handleGrid(CommonTemplateVariable variable) {
		/*
		 * The column count comes from the first parameter that yields a number,
		 * either directly or through an attribute of the current node
		 * (attr.<attr name>). Without one, two columns are used.
		 */
		List<String> params = variable.getVariableType().getParams();
		// This default stays in place when there are no parameters or none of them yields a
		// positive number, so numCols is always at least 1.
		int numCols = 2;
		for (int i = 0; i < params.size(); i++) {
			String param = (String) params.get(i);
			if (param.startsWith("attr.") && param.length() > "attr.".length()) { //$NON-NLS-1$ //$NON-NLS-2$
				String attrName = param.substring("attr.".length()); //$NON-NLS-1$
				// This cast assumes the current node is an Element whenever an attr. parameter is
				// given; any other node type throws ClassCastException.
				String attrValue = ((Element)currentNode).getAttribute(attrName);
				if (attrValue != null && !"".equals(attrValue)) { //$NON-NLS-1$
					try {
						int parsedCols = Integer.parseInt(attrValue);
						// Zero and negative values are skipped like unparsable ones, since they
						// would make the modulo arithmetic below divide by zero or produce no
						// rows.
						if (parsedCols > 0) {
							numCols = parsedCols;
							break;
						}
					} catch (NumberFormatException e) {
						// not a valid number.  see if we have more parameters
					}
				}
			} else {
				// try to parse the param as a number
				try {
					int parsedCols = Integer.parseInt(param);
					if (parsedCols > 0) {
						numCols = parsedCols;
						break;
					}
				} catch (NumberFormatException e) {
					// not a valid number.  see if we have more parameters
				}
			}
		}
		
		StringBuffer buffer = new StringBuffer();
		NodeList childrenNodes = currentNode.getChildNodes();
		int emittedChildCount = 0; 
		for ( int i = 0; i < childrenNodes.getLength(); i++ ) {
			Node child = childrenNodes.item(i);
			// Only grid layout consults shouldExcludeChildNode; row and stack layouts list every
			// element child.
			if ( child.getNodeType() == Node.ELEMENT_NODE && !shouldExcludeChildNode(child) ) {
				// A new row opens whenever the count of emitted cells reaches a multiple of
				// numCols. The count goes up only for emitted elements, so skipped nodes never
				// leave holes in the layout.
				if ((emittedChildCount % numCols) == 0) {
					if (emittedChildCount > 0) {
						// we're at the start of a new row, so close the old row
						buffer.append("</tr>"); //$NON-NLS-1$
					}
					// add the row tag
					buffer.append("<tr>");	 //$NON-NLS-1$
				}
				buffer.append("<td><"); //$NON-NLS-1$
				buffer.append("CHILD"); //$NON-NLS-1$
				buffer.append(" "); //$NON-NLS-1$
				buffer.append("num"); //$NON-NLS-1$
				buffer.append("=\""); //$NON-NLS-1$
				// The num attribute carries the child's index in the full child node list, not its
				// position in the grid. Text nodes and excluded elements leave gaps in the
				// numbering, so each CHILD keeps pointing at its own node.
				buffer.append(i);
				buffer.append("\"/></td>"); //$NON-NLS-1$
				++emittedChildCount;
			}
		}
		
		// A closing </tr> follows in both branches, and one <tr> is always open at this point.
		// With children, the first cell opened it; otherwise the else branch opens one.
		if (emittedChildCount != 0) {
			// pad out the last row.  the logic is just weird, but this is really
			// figuring out how many cells have been emitted so far on the current
			// row, subtracting from the total number of columns we expect on the row,
			// and then finally applying the mod operation to bring the padding down
			// to zero if we emitted a multiple of the column count
			int extraCols = (numCols - (emittedChildCount % numCols)) % numCols;
			for (int i = 0; i < extraCols; i++) {
				buffer.append("<td/>"); //$NON-NLS-1$
			}
		} else {
			// no children were emitted, so just emit
			// an empty cell with the correct column span
			buffer.append("<td colspan=\"" + numCols + "\" />"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// close out the last row
		buffer.append("</tr>"); //$NON-NLS-1$
		
		variable.setValue(buffer.toString());
		variable.setResolved(true);
	}
	
	/**
	 * Handles <code>stack</code> variables.
	 * 
	 * @param variable <code>stack</code> variable
	 */
	protected void handleStack(CommonTemplateVariable variable) {
		StringBuffer buffer = new StringBuffer();
		
		/*
		 * Figure out which child nodes can be rendered in the stack
		 */
		List<Integer> childIndexes = new ArrayList<Integer>();
		NodeList childrenNodes = currentNode.getChildNodes();
		for ( int i = 0; i < childrenNodes.getLength(); i++ ) {
			if ( childrenNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				childIndexes.add(new Integer(i));
			}
		}
		
		// With no element children, an empty one-cell row stands in, because there is no child to
		// make active.
		if ( childIndexes.size() == 0 ) {
			variable.setValue("<tr><td /></tr>"); //$NON-NLS-1$
			variable.setResolved(true);
			return;
		}

		// see if the variable has a parameter of the form attr.<attr name>
		String attrName = null;
		List<String> params = variable.getVariableType().getParams();
		if (params.size() > 0) {
			// Only the first parameter is considered for tab labels. Without an attr. parameter,
			// the tabs carry no text.
			String param = params.get(0);
			if (param.startsWith("attr.") //$NON-NLS-1$
					&& param.length() > "attr." //$NON-NLS-1$
							.length()) {
				attrName = param
						.substring("attr." //$NON-NLS-1$
								.length());
			}
		}
		/*
		 * Determine which of those child nodes is marked as 'active'.
		 * If none are currently marked as active, make the first one
		 * marked as 'active' if we can render in the Visualizer's context.
		 */
		int activeChildIndex;
		AbstractGenericVisualizer visualizer = UserDefinedVisualizationUtil.getVisualizer(currentNode);
		if ( visualizer != null ) {
			activeChildIndex = visualizer.getActiveChildIndex();
			// -1 means the visualizer has no active child yet. The first element child becomes
			// active and is stored, so later renders keep the same tab.
			if ( activeChildIndex == -1 ) {
				// childIndexes holds DOM indexes, so the active index stored in the visualizer is
				// a DOM index too, the same kind that getActiveChildIndex returns.
				activeChildIndex = childIndexes.get(0);
				visualizer.setActiveChildIndex(activeChildIndex);
			}
		} else {
			/* When we're not executing in a visualizer's context, we don't have
			 * a place to set or get the active child.  We'll just use the first child
			 * as fallback.
			 */
			activeChildIndex = childIndexes.get(0);
		}
		/*
		 * We build our stack in 2 rows, with the tabs in the top row, and
		 * the active child in the bottom row.  Each tab carries an origin
		 * and the 'childNum' value of the child that it represents.
		 */
		buffer.append("<tr>"); //$NON-NLS-1$
		for ( int i = 0; i < childIndexes.size(); i++ ) {
			int childIndex = childIndexes.get(i);
			// If the visualizer holds an index that is no longer an element child, no tab is
			// marked as the header cell, yet row 2 still renders CHILD num with that index.
			if ( childIndex == activeChildIndex ) {
				buffer.append("<th align=\"left\" "); //$NON-NLS-1$
			} else {
				buffer.append("<td "); //$NON-NLS-1$
			}
			buffer.append("origin"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			buffer.append("STACK"); //$NON-NLS-1$
			buffer.append("\" "); //$NON-NLS-1$
			buffer.append("childNum"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			buffer.append(childIndex);
			buffer.append("\">"); //$NON-NLS-1$
			if (attrName != null) {
				// childIndexes holds only element positions, so this cast matches the node type
				// check made above.
				Element element = (Element)childrenNodes.item(childIndex);
				String attrValue = element.getAttribute(attrName);
				if (attrValue != null && !"".equals(attrValue)) { //$NON-NLS-1$
					buffer.append(attrValue);
				} else {
					// When the tab attribute is missing or empty, the tab is labelled with its
					// 1-based position among element children and not its DOM index.
					buffer.append(i+1);
				}
			}
			if ( childIndex == activeChildIndex ) {
				buffer.append("</th>"); //$NON-NLS-1$
			} else {
				buffer.append("</td>"); //$NON-NLS-1$
			}
		}
		buffer.append("</tr>"); //$NON-NLS-1$
		
		// Render the active child in row 2 of the stack pane
		buffer.append("<tr><td colspan=\""); //$NON-NLS-1$
		// The content cell spans one column per tab, so it stays as wide as the tab row.
		buffer.append(childIndexes.size());
		buffer.append("\"><"); //$NON-NLS-1$
		buffer.append("CHILD"); //$NON-NLS-1$
		buffer.append(" "); //$NON-NLS-1$
		buffer.append("num"); //$NON-NLS-1$
		buffer.append("=\""); //$NON-NLS-1$
		buffer.append(activeChildIndex);
		buffer.append("\"/></td></tr>"); //$NON-NLS-1$
		
		variable.setValue(buffer.toString());
		variable.setResolved(true);
	}

	protected Node getNode() {
		return currentNode;
	}

	/**
	 * Checks if the node may be excluded from the resolve process.
	 * 
	 * @param node
	 * @return <code>true</code> if it shouldn't be considered, otherwise <code>false</code>
	 */
	protected boolean shouldExcludeChildNode(Node node) {
		// The default excludes nothing; subclasses override this to drop children from grid
		// layout.
		return false;
	}
}
