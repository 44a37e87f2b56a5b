/*
 * Turns a Dojo layout element's children into HTML table rows for a design-time visualizer and
 * stores them as the value of a CommonTemplateVariable. The rows hold CHILD num placeholders that
 * point at child positions in the element's child node list. resolve sends region variables to
 * handleRegion; for a border container, handleBorderVisualization maps each child's region to its
 * index, and resolveRegionData then picks the headline or sidebar layout, which sizes the panes in
 * pixels from style attributes before writing rows. Split variables choose between the inherited
 * handleRow and handleVertical from the orientation attribute. handleStack draws a tab strip
 * around the active child, which it reads from the DojoVisualizer found through getVisualizer and
 * getRealNode.
 */
package com.ibm.etools.webtools.dojo.visualizer.templates;

import com.ibm.etools.webedit.internal.visualizer.Visualizer;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;
import com.ibm.etools.webedit.taglib.vct.VTDManager;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.visualizer.DojoVisualizer;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateVariable;
import com.ibm.etools.webtools.library.common.visualizer.template.ChildrenResolverBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("restriction")
public class DojoChildrenResolverBase extends ChildrenResolverBase {

	/**
	 * Node given to the constructor. handleRegion, handleSplit and handleStack read its attributes
	 * and children directly and cast it to Element, so those paths need an element node.
	 */
	private Node currentNode = null;
	/**
	 * Dojo type that turns on the region layout; it is compared, ignoring case, with the type
	 * DojoAttributeUtils reports for currentNode.
	 */
	private final String borderContainer = "dijit.layout.bordercontainer"; //$NON-NLS-1$

	/**
	 * Keeps the node both in the base class and in currentNode; the layout code reads it through
	 * getNode(), while the region, split and stack handlers use currentNode.
	 */
	public DojoChildrenResolverBase(Node node) {
		super(node);
		this.currentNode = node;
	}

	/**
	 * Only the types region and split, matched case-sensitively, are handled here, and those two
	 * ignore the context; every other variable type goes to the base resolver together with the
	 * context.
	 */
	public void resolve(CommonTemplateVariable var,
			CommonTemplateContext context) {
		String type = var.getType();
		if ("region".equals(type)) { //$NON-NLS-1$
			handleRegion(var);
		} else if ("split".equals(type)) { //$NON-NLS-1$
			handleSplit(var);
		} else {
			super.resolve(var, context);
		}
	}

	/**
	 * Get children region attr
	 */
	private void handleRegion(CommonTemplateVariable var) {
		// Scans the variable's parameters for one of the form attr.region, with the name compared
		// ignoring case. A parameter that is exactly attr. is skipped, and the loop stops at the
		// first region parameter even when the node turns out not to be a border container.
		List<String> params = var.getVariableType().getParams();
		for (int i = 0; i < params.size(); i++) {
			String param = params.get(i);
			if (param.startsWith("attr.") //$NON-NLS-1$
					&& param.length() > "attr.".length()) { //$NON-NLS-1$
				String attrName = param
						.substring("attr.".length()); //$NON-NLS-1$
				if (attrName.equalsIgnoreCase("region")) { //$NON-NLS-1$
					// The layout style comes from the design attribute, not from region. An empty
					// design value is treated as headline below, and resolveRegionData sends any
					// value other than headline, ignoring case, to the sidebar layout.
					String attrValue = ((Element) this.currentNode).getAttribute("design"); //$NON-NLS-1$

					String widgetType = DojoAttributeUtils
							.getDojoType(this.currentNode);

					// For any other widget type no value is set, yet the variable is still marked
					// resolved at the end, so the template gets no generated rows.
					if ((widgetType != null)
							&& widgetType.equalsIgnoreCase(borderContainer)) {
						if (attrValue.isEmpty()) {
							attrValue = "headline"; //$NON-NLS-1$
						}
						handleBorderVisualization(var, attrValue);
					}
					break;
				}
			}
		}
		// Set on every path, including when no attr.region parameter was found.
		var.setResolved(true);
	}

	/**
	 * handles visualization for headline and sidebar value in the design attr
	 * if no design attr is provided by default it is headline
	 * 
	 * @param attrValue
	 *            headline or sidebar
	 */
	private void handleBorderVisualization(CommonTemplateVariable var,
			String attrValue) {

		// Builds a map from region name to the child's index in the full child list, text nodes
		// included, because the CHILD num placeholders written later point at those positions.
		// Example: children [text, div region=top, text, div region=center] give {top=1,
		// center=3}.
		NodeList childrenNodes = getNode().getChildNodes();
		Map regionArray = new HashMap(5);
		for (int i = 0; i < childrenNodes.getLength(); i++) {
			Node child = childrenNodes.item(i);

			// Text nodes are skipped here, and the next check skips any other node without an
			// attribute map; under the DOM rules that includes comments and processing
			// instructions.
			if (child.getNodeType() == Node.TEXT_NODE) {
				// skip text nodes
				continue;
			}
			if (child.getAttributes() == null) {
				continue;
			}

			String region = null;
			// Children without a region attribute are left out of the map, so they get no cell in
			// either layout.
			if ((child.getAttributes().getNamedItem("region") != null)) { //$NON-NLS-1$

				region = child.getAttributes()
						.getNamedItem("region").getNodeValue(); //$NON-NLS-1$
				// Names are matched case-sensitively here, so a value outside the seven listed,
				// such as Left, is stored under unknown, while the sizing loops in the layout
				// methods compare ignoring case.
				if (!(region.equals("left") //$NON-NLS-1$
						|| region.equals("right") //$NON-NLS-1$
						|| region.equals("top") //$NON-NLS-1$
						|| region.equals("bottom") //$NON-NLS-1$
						|| region.equals("center") //$NON-NLS-1$
						|| region.equals("leading") || region //$NON-NLS-1$
							.equals("trailing"))) { //$NON-NLS-1$
					region = "unknown"; //$NON-NLS-1$

				}
				// A later child with the same key overwrites an earlier one, so only the last
				// index per name survives. All unrecognized names share the unknown key, so only
				// the last of them gets a row.
				regionArray.put(region, new Integer(i));

			}
		}

		resolveRegionData(regionArray, var, attrValue);
	}

	/**
	 * divert for handling headline or sidebar
	 */
	private void resolveRegionData(Map regionArray, CommonTemplateVariable var,
			String attrValue) {
		// Only the word headline, in any case, selects the headline layout; sidebar and any other
		// text take the sidebar path.
		if (attrValue.equalsIgnoreCase("headline")) { //$NON-NLS-1$
			resolveHeadline(regionArray, var);
		} else {
			resolveSidebar(regionArray, var);
		}
	}

	/**
	 * render visualization for sidebar
	 */
	private void resolveSidebar(Map regionArray, CommonTemplateVariable var) {

		// Sizes are kept as digit strings and parsed with Integer.parseInt wherever they are used.
		// Absent panes keep 0, so they take no space in the arithmetic for the other panes.
		String borderContainerHeight = null;
		String borderContainerWidth = null;
		String temp = null;
		String leftValue = null;
		String rightValue = null;
		String topValue = null;
		String bottomValue = null;
		String centerValue = null;
		String leftWidth = "0"; //$NON-NLS-1$
		String rightWidth = "0"; //$NON-NLS-1$
		String topHeight = "0"; //$NON-NLS-1$
		String bottomHeight = "0"; //$NON-NLS-1$

		// retrieving height and width of the bordercontainer
		if (getNode().getAttributes().getNamedItem("design") != null) { //$NON-NLS-1$
			if (getNode().getAttributes().getNamedItem("style") != null) { //$NON-NLS-1$

				temp = getNode().getAttributes()
						.getNamedItem("style").getNodeValue(); //$NON-NLS-1$
				borderContainerHeight = getBorderContainerHeightAndWidth(temp,
						true);
				borderContainerWidth = getBorderContainerHeightAndWidth(temp,
						false);

			} else {
				borderContainerHeight = "500"; //$NON-NLS-1$
				borderContainerWidth = "500"; //$NON-NLS-1$
			}
		} else {
			borderContainerHeight = "500"; //$NON-NLS-1$
			borderContainerWidth = "500"; //$NON-NLS-1$
		}

		// The first pass fixes every pane's size before the second pass builds attribute strings.
		// The center, top and bottom panes depend on the side widths and on the top and bottom
		// heights, so the two passes cannot be merged into one.
		NodeList childrenNodes = getNode().getChildNodes();
		/***********************************************************************
		 * calculate the width and height of the panes in case of fixed
		 * lengths
		 **********************************************************************/

		for (int j = 0; j < childrenNodes.getLength(); j++) {
			Node children = childrenNodes.item(j);
			String region = null;
			if (children.getNodeType() == Node.TEXT_NODE) {
				// skip text nodes
				continue;
			}
			if (children.getAttributes() == null) {
				continue;
			}

			if (children.getAttributes().getNamedItem("region") != null) { //$NON-NLS-1$
				region = children.getAttributes()
						.getNamedItem("region").getNodeValue(); //$NON-NLS-1$
				if (region.equalsIgnoreCase("left") //$NON-NLS-1$
						|| region.equalsIgnoreCase("leading")) { //$NON-NLS-1$

					// A present side pane defaults to 74 pixels. A width in its style replaces
					// this, and a percentage is taken of the container width. Example: width:30%
					// in a 500 wide container gives 150.
					leftWidth = "74"; //$NON-NLS-1$
					Node el = children.getAttributes().getNamedItem(
							"style"); //$NON-NLS-1$

					if (el != null) {

						// check width in style
						String changedWidth = checkForHeightAndWidth(el,
								borderContainerWidth, false);

						// A null or empty result, meaning no matching declaration or a failed
						// parse, keeps the 74 default.
						leftWidth = (changedWidth == null || changedWidth
								.isEmpty()) ? leftWidth : changedWidth;

					}
				}

				if (region.equalsIgnoreCase("right") //$NON-NLS-1$
						|| region.equalsIgnoreCase("trailing")) { //$NON-NLS-1$

					rightWidth = "74"; //$NON-NLS-1$
					// check for width in style
					Node styleNode = children.getAttributes().getNamedItem(
							"style"); //$NON-NLS-1$

					if (styleNode != null) {
						String changedWidth = checkForHeightAndWidth(
								styleNode, borderContainerWidth, false);

						rightWidth = (changedWidth == null || changedWidth
								.isEmpty()) ? rightWidth : changedWidth;

					}

				}
				if (region.equalsIgnoreCase("top")) { //$NON-NLS-1$

					// Top and bottom heights follow the same rule as the side widths, with
					// percentages taken of the container height.
					topHeight = "74"; //$NON-NLS-1$
					// check for height in style

					Node styleNode = children.getAttributes().getNamedItem(
							"style"); //$NON-NLS-1$

					if (styleNode != null) {

						String changedHeight = checkForHeightAndWidth(
								styleNode, borderContainerHeight, true);

						topHeight = (changedHeight == null || changedHeight
								.isEmpty()) ? topHeight : changedHeight;

					}
				}
				if (region.equalsIgnoreCase("bottom")) { //$NON-NLS-1$

					bottomHeight = "74"; //$NON-NLS-1$
					// check for height in style

					Node styleNode = children.getAttributes().getNamedItem(
							"style"); //$NON-NLS-1$
					if (styleNode != null) {
						String changedHeight = checkForHeightAndWidth(
								styleNode, borderContainerHeight, true);

						bottomHeight = (changedHeight == null || changedHeight
								.isEmpty()) ? bottomHeight : changedHeight;

					}
				}

			}

		}

		// Second pass: each present pane's attribute text is built from the final sizes. Each
		// string is appended right after "<td " in the output, so it must start with an attribute.
		for (int j = 0; j < childrenNodes.getLength(); j++) {
			Node children = childrenNodes.item(j);
			String region = null;
			if (children.getNodeType() == Node.TEXT_NODE) {
				// skip text nodes
				continue;
			}
			if (children.getAttributes() == null) {
				continue;
			}

			if (children.getAttributes().getNamedItem("region") != null) { //$NON-NLS-1$
				region = children.getAttributes()
						.getNamedItem("region").getNodeValue(); //$NON-NLS-1$
				if (region.equalsIgnoreCase("left") //$NON-NLS-1$
						|| region.equalsIgnoreCase("leading")) { //$NON-NLS-1$

					String tempHeight = ""; //$NON-NLS-1$
					// The left pane spans the full container height and sits 20 pixels down. With
					// a 500 by 500 container and the default width, the text is height ="500px"
					// width ="74px " style ="top:20px;". Parsing the height here throws
					// NumberFormatException if the container size is not numeric.
					tempHeight += Integer.parseInt(borderContainerHeight
							.trim());
					leftValue = "height =" + "\"" + tempHeight + "px" + "\""// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ " "
							+ "width"
							+ " =\""// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  
							+ leftWidth.trim()
							+ "px"// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  
							+ " \" " 
							+ "style"
							+ " ="//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ "\"" + "top" + ":" + 20 + "px"//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
							+ ";\""; //$NON-NLS-1$
				}

				if (region.equalsIgnoreCase("right") //$NON-NLS-1$
						|| region.equalsIgnoreCase("trailing")) { //$NON-NLS-1$

					// The right pane is placed at the container width minus its own width plus 10;
					// a 500 wide container and a 74 wide pane give left:436px.
					rightValue = "height =" + 
					"\""// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ Integer.parseInt(borderContainerHeight.trim())
							  + "px"+ "\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
							+ " "
							+ "width"
							+ " =\""// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ rightWidth.trim()
							+ "px"// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ "\" "
							+ "style"
							+ " ="// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  
							+ "\" "
							+ "top"
							+ ":"
							+ 20
							+ "px" + ";"//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ 
							+ "left"
							+ ":"
							+ (Integer.parseInt(borderContainerWidth
									.trim()) - Integer
									.parseInt(rightWidth.trim()) + 10) + "px;\"";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ 

				}
				if (region.equalsIgnoreCase("top")) { //$NON-NLS-1$

					// Top and bottom panes take the width left between the side panes, 500 - (74 +
					// 74) = 352 in the default case, and are shifted right by the left width plus
					// 10, here 84 pixels.
					String tempWidth = ""//$NON-NLS-1$
							+ (Integer.parseInt(borderContainerWidth
									.trim()) - (Integer
									.parseInt(leftWidth.trim()) + Integer
									.parseInt(rightWidth.trim())));

					topValue = "height =" + "\""//$NON-NLS-1$ //$NON-NLS-2$ 
							+ topHeight + "px" + "\""//$NON-NLS-1$ //$NON-NLS-2$ 
							+ " " 
							+ "width"
							+ " =\"" //$NON-NLS-1$ //$NON-NLS-2$ 
							+ tempWidth.trim()
							+ "px" + " \" " //$NON-NLS-1$ //$NON-NLS-2$ 
							+ "style"
							+ " =" //$NON-NLS-1$ //$NON-NLS-2$ 
							+ "\""//$NON-NLS-1$ //$NON-NLS-2$ 
							+ "top" + ":" + 20 //$NON-NLS-1$
							+ "px" + ";" + "left" + ":" +//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ 
							(Integer.parseInt(leftWidth) + 10)
							 + "px;"+ " \""; //$NON-NLS-1$ //$NON-NLS-2$ 
				}

				if (region.equalsIgnoreCase("bottom")) { //$NON-NLS-1$

					String tempWidth = ""//$NON-NLS-1$
							+ (Integer.parseInt(borderContainerWidth
									.trim()) - (Integer
									.parseInt(leftWidth.trim()) + Integer
									.parseInt(rightWidth.trim())));

					// The bottom pane starts at the container height minus its own height plus 20,
					// so 500 - 74 + 20 = 446 pixels.
					bottomValue = "height =" + "\"" + bottomHeight //$NON-NLS-1$
							+ "px" + "\""//$NON-NLS-1$ //$NON-NLS-2$ 
							+ " " + "width" + " =\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ tempWidth.trim()
							+ "px"//$NON-NLS-1$ 
							+ " \" " + "style" + " ="//$NON-NLS-1$ //$NON-NLS-2$ 
							+ "\""+ " " + "top" + ":"//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
							+ (Integer.parseInt(borderContainerHeight
									.trim()) - Integer
									.parseInt(bottomHeight.trim()) + 20)
							+ "px" + ";" + "left" + ":" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
							(Integer.parseInt(leftWidth) + 10)
							 + "px;\""; //$NON-NLS-1$
				}

				if (region.equalsIgnoreCase("center")) { //$NON-NLS-1$

					// The center height is the container height minus the top and bottom heights
					// plus 10. With both at 74 in a 500 high box that is 362, placed at top 94 and
					// left 84.
					String tempHeight = ""//$NON-NLS-1$
							+ (Integer.parseInt(borderContainerHeight
									.trim()) - (Integer.parseInt(topHeight.trim()) + Integer
									.parseInt(bottomHeight.trim())) + 10);

					String tempWidth = ""//$NON-NLS-1$
							+ (Integer.parseInt(borderContainerWidth.trim()) 
							- (Integer.parseInt(leftWidth.trim()) + Integer.parseInt(rightWidth.trim())));

					centerValue = "height =" + "\"" + tempHeight.trim()//$NON-NLS-1$
							+ "px" + "\"" //$NON-NLS-1$ //$NON-NLS-2$ 
							+ " " + "width" + " =\"" //$NON-NLS-1$ //$NON-NLS-2$ 
							+ tempWidth.trim()
							+ "px" + "\" "//$NON-NLS-1$ //$NON-NLS-2$ 
							+ "style" + " =" //$NON-NLS-1$
							+ "\"" + "top" + ":" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							(Integer.parseInt(topHeight.trim()) + 20)
							 + "px; " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							"left" + ":" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							(Integer.parseInt(leftWidth.trim()) + 10)
							 + "px;\"";//$NON-NLS-1$
				}
			}
		}
		/*********************************************************************
		 * 
		 * handles the case when center pane is not present inside
		 * bordercontainer
		 * 
		 ********************************************************************/
		if (centerValue == null) {

			// Without a center child, an empty placeholder cell of the same size is still written
			// so the table keeps its shape. It uses a left offset of only 5 and a hidden border.
			String tempHeight = " " //$NON-NLS-1$
					+ (Integer.parseInt(borderContainerHeight.trim()) - (Integer.parseInt(topHeight.trim()) + Integer
							.parseInt(bottomHeight.trim())) + 10);

			String tempWidth = " " //$NON-NLS-1$
					+ (Integer.parseInt(borderContainerWidth.trim()) - (Integer
							.parseInt(leftWidth.trim()) + Integer
							.parseInt(rightWidth.trim())));

			centerValue = "height =" + "\"" + tempHeight.trim() //$NON-NLS-1$
					+ "px" + "\""//$NON-NLS-1$ //$NON-NLS-2$ 
					+ " " //$NON-NLS-1$
					+ "width" + " =\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ tempWidth.trim() + "px" + "\" " //$NON-NLS-1$ //$NON-NLS-2$ 
					+ "style" + " =" //$NON-NLS-1$
					 + "\"" + "top" + ":"//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
					+ (Integer.parseInt(topHeight.trim()) + 20) + "px; "
					+ "left" + ":" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					(Integer.parseInt(leftWidth.trim()) + 5) + "px;border:hidden\"";//$NON-NLS-1$
		}
		/****************************************************************
		 * 
		 * Fill up the table with <TD> cells for the regions.
		 * 
		 ***************************************************************/

		StringBuffer buffer = new StringBuffer();

		// Rows are written in a fixed order: left, top, right, center, bottom, unknown. Each block
		// decides from the map whether to open or close a table row, so reordering the blocks
		// changes where rows break. The left cell spans three rows and opens the first row.
		if (regionArray.containsKey("left")|| //$NON-NLS-1$
				regionArray.containsKey("leading")) { //$NON-NLS-1$
			buffer.append("<tr>"); //$NON-NLS-1$
			buffer.append("<td " + leftValue //$NON-NLS-1$
					+ "rowspan =3><"); //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			// When both a left and a leading child exist, left wins; right wins over trailing in
			// the same way below.
			if (regionArray.get("left") != null) { //$NON-NLS-1$
				buffer.append(regionArray.get("left")); //$NON-NLS-1$
			} else {
				buffer.append(regionArray.get("leading")); //$NON-NLS-1$
			}
			buffer.append("\"/></td>"); //$NON-NLS-1$
			// The first row stays open when a top or right pane will append cells to it.
			if (!regionArray.containsKey("right")&& //$NON-NLS-1$
					!regionArray.containsKey("trailing")&& //$NON-NLS-1$
					!regionArray.containsKey("top")) { //$NON-NLS-1$

				buffer.append("</tr>"); //$NON-NLS-1$
			}

		}

		// Top joins the left pane's row when there is one and otherwise starts its own row; it
		// closes the row unless a right pane follows.
		if (regionArray.containsKey("top")) { //$NON-NLS-1$
			if (!(regionArray.containsKey("left") || //$NON-NLS-1$
					regionArray.containsKey("leading"))) { //$NON-NLS-1$
				buffer.append("<tr>"); //$NON-NLS-1$
			}
			buffer.append("<td " + topValue //$NON-NLS-1$
					+ "><"); //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			buffer.append(regionArray.get("top")); //$NON-NLS-1$
			buffer.append("\"/></td>"); //$NON-NLS-1$
			if (!regionArray.containsKey("right")&& //$NON-NLS-1$
					!regionArray.containsKey("trailing")) { //$NON-NLS-1$
				buffer.append("</tr>"); //$NON-NLS-1$
			}
		}

		if (regionArray.containsKey("right")|| //$NON-NLS-1$
				regionArray.containsKey("trailing")) { //$NON-NLS-1$
			// With neither left nor top, two empty cells pad the new row so the right pane lands
			// in the third column; with left but no top, one empty cell takes the top pane's
			// place.
			if (!(regionArray.containsKey("left")|| //$NON-NLS-1$
					regionArray.containsKey("leading")) //$NON-NLS-1$
					&& !regionArray.containsKey("top")) { //$NON-NLS-1$

				buffer.append("<tr>"); //$NON-NLS-1$
				buffer.append("<td></td><td></td>"); //$NON-NLS-1$
			}

			if ((regionArray.containsKey("left")|| //$NON-NLS-1$
					regionArray.containsKey("leading")) //$NON-NLS-1$
					&& !regionArray.containsKey("top")) { //$NON-NLS-1$
				buffer.append("<td></td>"); //$NON-NLS-1$
			}
			// The right cell spans three rows and always ends the row it is in.
			buffer.append("<td " + rightValue //$NON-NLS-1$
					+ "rowspan=3><"); //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			if (regionArray.get("right") != null) { //$NON-NLS-1$
				buffer.append(regionArray.get("right")); //$NON-NLS-1$
			} else {
				buffer.append(regionArray.get("trailing")); //$NON-NLS-1$
			}
			buffer.append("\"/></td>"); //$NON-NLS-1$
			buffer.append("</tr>"); //$NON-NLS-1$
		}

		// Exactly one center row is always written, holding either the real center child or the
		// empty sized cell built above.
		if (regionArray.containsKey("center")) { //$NON-NLS-1$
			buffer.append("<tr>"); //$NON-NLS-1$
			buffer.append("<td " + centerValue //$NON-NLS-1$
					+ "><"); //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			buffer.append(regionArray.get("center")); //$NON-NLS-1$
			buffer.append("\"/></td>"); //$NON-NLS-1$
			buffer.append("</tr>"); //$NON-NLS-1$
		}

		if (!regionArray.containsKey("center")) { //$NON-NLS-1$
			buffer.append("<tr>"); //$NON-NLS-1$
			buffer.append("<td " + centerValue //$NON-NLS-1$
					+ ">");	 //$NON-NLS-1$
			buffer.append("</td>"); //$NON-NLS-1$
			buffer.append("</tr>"); //$NON-NLS-1$
		}

		// The bottom pane gets its own row after the center row.
		if (regionArray.containsKey("bottom")) { //$NON-NLS-1$
			buffer.append("<tr>"); //$NON-NLS-1$
			buffer.append("<td " + bottomValue //$NON-NLS-1$
					+ " +><");	 //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			buffer.append(regionArray.get("bottom")); //$NON-NLS-1$
			buffer.append("\"/></td>"); //$NON-NLS-1$
			buffer.append("</tr>"); //$NON-NLS-1$
		}

		// Children with unrecognized region names get a hidden-border row at the end, which reuses
		// bottomValue for its attributes.
		if (regionArray.containsKey("unknown")) { //$NON-NLS-1$
			buffer.append("<tr style=\"border:hidden\">"); //$NON-NLS-1$
			buffer.append("<td " + bottomValue //$NON-NLS-1$
					+ "style=\"border:hidden\"><");	 //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			buffer.append(regionArray.get("unknown")); //$NON-NLS-1$
			buffer.append("\"/></td>"); //$NON-NLS-1$
			buffer.append("</tr>"); //$NON-NLS-1$
		}
		// The value holds only tr rows, with no enclosing table element.
		var.setValue(buffer.toString());
		var.setResolved(true);	
	}

	/**
	 * Headline layout: the top and bottom panes span the full width in rows of their own with
	 * colspan=3, and left, center and right share the middle row. The container size and the pane
	 * sizes are read the same way as in resolveSidebar, but several offsets differ.
	 */
	private void resolveHeadline(Map regionArray, CommonTemplateVariable var) {

		String borderContainerHeight = null;
		String borderContainerWidth = null;
		String temp = null;
		String leftValue = null;
		String rightValue = null;
		String topValue = null;
		String bottomValue = null;
		String centerValue = null;
		String leftWidth = "0"; //$NON-NLS-1$
		String rightWidth = "0"; //$NON-NLS-1$
		String topHeight = "0"; //$NON-NLS-1$
		String bottomHeight = "0"; //$NON-NLS-1$

		// retrieving height and width of the bordercontainer
		if (getNode().getAttributes().getNamedItem("design") != null) { //$NON-NLS-1$
			if (getNode().getAttributes().getNamedItem("style") != null) { //$NON-NLS-1$

				temp = getNode().getAttributes()
						.getNamedItem("style").getNodeValue(); //$NON-NLS-1$
				borderContainerHeight = getBorderContainerHeightAndWidth(temp,
						true);
				borderContainerWidth = getBorderContainerHeightAndWidth(temp,
						false);

			} else {
				borderContainerHeight = "500"; //$NON-NLS-1$
				borderContainerWidth = "500"; //$NON-NLS-1$
			}
		} else {
			borderContainerHeight = "500"; //$NON-NLS-1$
			borderContainerWidth = "500"; //$NON-NLS-1$
		}

		NodeList childrenNodes = getNode().getChildNodes();
		/***********************************************************************
		 * calculate the width and height of the panes in case of fixed
		 * lengths
		 **********************************************************************/

		for (int j = 0; j < childrenNodes.getLength(); j++) {
			Node children = childrenNodes.item(j);
			String region = null;
			if (children.getNodeType() == Node.TEXT_NODE) {
				// skip text nodes
				continue;
			}
			if (children.getAttributes() == null) {
				continue;
			}

			if (children.getAttributes().getNamedItem("region") != null) { //$NON-NLS-1$
				region = children.getAttributes()
						.getNamedItem("region").getNodeValue(); //$NON-NLS-1$
				if (region.equalsIgnoreCase("left") //$NON-NLS-1$
						|| region.equalsIgnoreCase("leading")) { //$NON-NLS-1$

					// Same defaults as in the sidebar layout: 74 pixels for a present pane,
					// replaced by a width or height from its style, with percentages taken of the
					// container size.
					leftWidth = "74"; //$NON-NLS-1$
					Node el = children.getAttributes().getNamedItem(
							"style"); //$NON-NLS-1$

					if (el != null) {

						// check width in style
						String changedWidth = checkForHeightAndWidth(el,
								borderContainerWidth, false);

						leftWidth = (changedWidth == null || changedWidth
								.isEmpty()) ? leftWidth : changedWidth;

					}
				}

				if (region.equalsIgnoreCase("right") //$NON-NLS-1$
						|| region.equalsIgnoreCase("trailing")) { //$NON-NLS-1$

					rightWidth = "74"; //$NON-NLS-1$
					// check for width in style
					Node styleNode = children.getAttributes().getNamedItem(
							"style"); //$NON-NLS-1$

					if (styleNode != null) {
						String changedWidth = checkForHeightAndWidth(
								styleNode, borderContainerWidth, false);

						rightWidth = (changedWidth == null || changedWidth
								.isEmpty()) ? rightWidth : changedWidth;

					}

				}
				if (region.equalsIgnoreCase("top")) { //$NON-NLS-1$

					topHeight = "74"; //$NON-NLS-1$
					// check for height in style

					Node styleNode = children.getAttributes().getNamedItem(
							"style"); //$NON-NLS-1$

					if (styleNode != null) {

						String changedHeight = checkForHeightAndWidth(
								styleNode, borderContainerHeight, true);

						topHeight = (changedHeight == null || changedHeight
								.isEmpty()) ? topHeight : changedHeight;

					}
				}
				if (region.equalsIgnoreCase("bottom")) { //$NON-NLS-1$

					bottomHeight = "74"; //$NON-NLS-1$
					// check for height in style

					Node styleNode = children.getAttributes().getNamedItem(
							"style"); //$NON-NLS-1$
					if (styleNode != null) {
						String changedHeight = checkForHeightAndWidth(
								styleNode, borderContainerHeight, true);

						bottomHeight = (changedHeight == null || changedHeight
								.isEmpty()) ? bottomHeight : changedHeight;

					}
				}

			}

		}

		// Second pass: builds attribute text for each present pane from the sizes fixed in the
		// first pass.
		for (int j = 0; j < childrenNodes.getLength(); j++) {
			Node children = childrenNodes.item(j);
			String region = null;
			if (children.getNodeType() == Node.TEXT_NODE) {
				// skip text nodes
				continue;
			}
			if (children.getAttributes() == null) {
				continue;
			}

			if (children.getAttributes().getNamedItem("region") != null) { //$NON-NLS-1$
				region = children.getAttributes()
						.getNamedItem("region").getNodeValue(); //$NON-NLS-1$
				if (region.equalsIgnoreCase("left") //$NON-NLS-1$
						|| region.equalsIgnoreCase("leading")) { //$NON-NLS-1$

					// Side panes fill only the middle band. Their height is the container height
					// minus the top and bottom heights plus 10, and they start below the top pane,
					// at its height plus 20. With a 500 high container and both bands 74 tall: 362
					// pixels high at top 94.
					String tempHeight = " " //$NON-NLS-1$
							+ (Integer.parseInt(borderContainerHeight
									.trim()) - (Integer.parseInt(topHeight.trim()) + Integer
									.parseInt(bottomHeight.trim())) + 10);
					leftValue = "height =" + "\""// $NON-NLS-1$
							+ tempHeight.trim() + "px" + "\""// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ " " + "width" + " = \""// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ leftWidth.trim()
							+ "px" + "\" "// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ "style" + " ="//$NON-NLS-1$ 
							+ "\""//$NON-NLS-1$
							+ "top" + ":" + //$NON-NLS-1$
							(Integer.parseInt(topHeight
									.trim()) + 20) + "px" + ";\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}

				if (region.equalsIgnoreCase("right") //$NON-NLS-1$
						|| region.equalsIgnoreCase("trailing")) { //$NON-NLS-1$
					String tempHeight = "" //$NON-NLS-1$
							+ (Integer.parseInt(borderContainerHeight
									.trim()) - (Integer.parseInt(topHeight.trim()) + Integer
									.parseInt(bottomHeight.trim())) + 10);

					// Same height and top as the left pane; placed horizontally at the container
					// width minus its own width plus 10.
					rightValue = "height =" + "\""// $NON-NLS-1$ //$NON-NLS-2$ 
							+ tempHeight
							+ "px" + "\""// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ 
							+ " " + "width" + " =\""// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  
							+ rightWidth.trim()
							+ "px" + "\" "// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ "style" + " ="//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ "\""// $NON-NLS-1$
							+ "top" + ":" + (Integer.parseInt(topHeight.trim()) + 20) + "px" + ";"// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ "left"
							+ ":"// $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ (Integer.parseInt(borderContainerWidth
									.trim()) - Integer
									.parseInt(rightWidth.trim()) + 10) + "px;\"";	 // $NON-NLS-1$ 
				}
				if (region.equalsIgnoreCase("top")) { //$NON-NLS-1$

					// The top pane spans the whole container width and sits at a fixed top of 20
					// pixels.
					String topWidth = ""// $NON-NLS-1$
							+ Integer.parseInt(borderContainerWidth.trim());

					topValue = "height =" + "\""// $NON-NLS-1$ //$NON-NLS-2$ 
							+ topHeight + "px" // $NON-NLS-1$ 
							+ "\"" + " " + "width" + " =\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ topWidth.trim()
							+ "px" + " \" " + "style" + " =" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ "\"" + "top" + ":"//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ 20 + "px" + ";\"";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}

				if (region.equalsIgnoreCase("bottom")) { //$NON-NLS-1$

					// The bottom pane also spans the full width. Its top is the container height
					// minus its own height plus 40, so 466 in the default case, which is 20 more
					// than in the sidebar layout.
					String bottomWidth = " " + Integer.parseInt(borderContainerWidth.trim()); //$NON-NLS-1$

					bottomValue = "height =" + "\"" + bottomHeight //$NON-NLS-1$
							+ "px" + "\""//$NON-NLS-1$ //$NON-NLS-2$
							+ " "
							+ "width" + " =\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ bottomWidth.trim()
							+ "px" + " \" "//$NON-NLS-1$ //$NON-NLS-2$
							+ "style" + " =" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ "\"" + "top" + ":" //$NON-NLS-1$ //$NON-NLS-2$ 
							+ (Integer.parseInt(borderContainerHeight.trim()) - Integer
									.parseInt(bottomHeight.trim()) + 40)
							+ "px" + ";\""; //$NON-NLS-1$ //$NON-NLS-2$
				}

				if (region.equalsIgnoreCase("center")) { //$NON-NLS-1$

					String tempHeight = ""//$NON-NLS-1$
							+ (Integer.parseInt(borderContainerHeight
									.trim()) - (Integer
									.parseInt(topHeight.trim()) + Integer
									.parseInt(bottomHeight.trim())) + 10);

					String tempWidth = ""//$NON-NLS-1$
							+ (Integer.parseInt(borderContainerWidth
									.trim()) - (Integer
									.parseInt(leftWidth.trim()) + Integer
									.parseInt(rightWidth.trim())));

					// Unlike the sidebar center, the left offset here is the left width plus 5.
					centerValue = "height =" + "\"" //$NON-NLS-1$
							+ tempHeight.trim() + "px" + "\"" // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ " " + "width" + " =\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ tempWidth.trim()
							+ "px" + "\" "//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ "style" + " ="//$NON-NLS-1$ 
							+ "\"" + "top" + ":"//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ (Integer.parseInt(topHeight.trim()) + 20)
							+ "px; "//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							+ "left" + ":" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
							+ (Integer.parseInt(leftWidth.trim()) + 5)
							 + "px;\""; 	 //$NON-NLS-1$
				}
			}
		}
		/*********************************************************************
		 * 
		 * handles the case when center pane is not present inside
		 * bordercontainer
		 * 
		 ********************************************************************/
		if (centerValue == null) {

			String tempHeight = " " //$NON-NLS-1$
					+ (Integer.parseInt(borderContainerHeight.trim()) - (Integer.parseInt(topHeight.trim()) + Integer
							.parseInt(bottomHeight.trim())) + 10);

			String tempWidth = " " //$NON-NLS-1$
					+ (Integer.parseInt(borderContainerWidth.trim()) - (Integer
							.parseInt(leftWidth.trim()) + Integer
							.parseInt(rightWidth.trim())));

			centerValue = "height =" + "\"" + tempHeight.trim() //$NON-NLS-1$
					+ "px" + "\"" + " " + "width" + " =\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
					+ tempWidth.trim()
					+ "px" + "\" " + "style" + " =" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
					+ "\"" + "top" + ":"//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ (Integer.parseInt(topHeight.trim()) + 20)
					+ "px; " + "left" + ":" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					(Integer.parseInt(leftWidth.trim()) + 5)
					 + "px;border:hidden\"";//$NON-NLS-1$
		}

		StringBuffer buffer = new StringBuffer();

		// Rows are written in the order top, middle, bottom, unknown; the top pane opens and
		// closes its own row.
		if (regionArray.containsKey("top")) { //$NON-NLS-1$
			buffer.append("<tr>"); //$NON-NLS-1$
			buffer.append("<td " + topValue //$NON-NLS-1$
					+ " colspan=3><"); //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			buffer.append(regionArray.get("top")); //$NON-NLS-1$
			buffer.append("\"/></td>"); //$NON-NLS-1$
			buffer.append("</tr>"); //$NON-NLS-1$
		}

		// The left cell opens the middle row, and the center cell or the placeholder cell follows
		// in the same row.
		if (regionArray.containsKey("left")|| //$NON-NLS-1$
				regionArray
				.containsKey("leading")) { //$NON-NLS-1$
			buffer.append("<tr>"); //$NON-NLS-1$
			buffer.append("<td " + leftValue //$NON-NLS-1$
					+ "><"); //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			if (regionArray.get("left") != null) { //$NON-NLS-1$
				buffer.append(regionArray.get("left")); //$NON-NLS-1$
			} else {
				buffer.append(regionArray.get("leading")); //$NON-NLS-1$
			}
			buffer.append("\"/></td>"); //$NON-NLS-1$
		}

		if (regionArray.containsKey("center")) { //$NON-NLS-1$
			buffer.append("<td " + centerValue //$NON-NLS-1$
					+ "><"); //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			buffer.append(regionArray.get("center")); //$NON-NLS-1$
			buffer.append("\"/></td>"); //$NON-NLS-1$
			// The middle row closes here only when no right pane will add the last cell; otherwise
			// the right block closes it.
			if (!regionArray.containsKey("right")&& //$NON-NLS-1$
					!regionArray.containsKey("trailing")) { //$NON-NLS-1$
				buffer.append("</tr>"); //$NON-NLS-1$
			}
		}

		// A placeholder cell keeps the middle row's column count when there is no center child.
		if (!regionArray.containsKey("center")) { //$NON-NLS-1$
			buffer.append("<td " + centerValue //$NON-NLS-1$
					+ ">"); //$NON-NLS-1$
			buffer.append("</td>"); //$NON-NLS-1$
			if (!regionArray.containsKey("right")&& //$NON-NLS-1$
					!regionArray.containsKey("trailing")) { //$NON-NLS-1$
				buffer.append("</tr>"); //$NON-NLS-1$
			}
		}

		if (regionArray.containsKey("right")|| //$NON-NLS-1$
				regionArray.containsKey("trailing")) { //$NON-NLS-1$

			buffer.append("<td " + rightValue //$NON-NLS-1$
					+ "><"); //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			if (regionArray.get("right") != null) { //$NON-NLS-1$
				buffer.append(regionArray.get("right")); //$NON-NLS-1$
			} else {
				buffer.append(regionArray.get("trailing")); //$NON-NLS-1$
			}
			buffer.append("\"/></td>"); //$NON-NLS-1$
			buffer.append("</tr>"); //$NON-NLS-1$
		}

		if (regionArray.containsKey("bottom")) { //$NON-NLS-1$
			buffer.append("<tr>"); //$NON-NLS-1$
			buffer.append("<td " + bottomValue //$NON-NLS-1$
					+ " colspan=3><"); //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			buffer.append(regionArray.get("bottom")); //$NON-NLS-1$
			buffer.append("\"/></td>"); //$NON-NLS-1$
			buffer.append("</tr>"); //$NON-NLS-1$
		}

		// Unrecognized regions get a full-width hidden row, which, unlike the sidebar variant,
		// carries no size attributes.
		if (regionArray.containsKey("unknown")) { //$NON-NLS-1$
			buffer.append("<tr style=\"border:hidden\">"); //$NON-NLS-1$
			buffer.append("<td " //$NON-NLS-1$
					+ " colspan=3 style=\"border:hidden\""	 //$NON-NLS-1$
					+ "><");	  //$NON-NLS-1$
			buffer.append("CHILD"); //$NON-NLS-1$
			buffer.append(" "); //$NON-NLS-1$
			buffer.append("num"); //$NON-NLS-1$
			buffer.append("=\""); //$NON-NLS-1$
			buffer.append(regionArray.get("unknown")); //$NON-NLS-1$
			buffer.append("\"/></td>"); //$NON-NLS-1$
			buffer.append("</tr>"); //$NON-NLS-1$
		}
		var.setValue(buffer.toString());
		var.setResolved(true);
	}

	/**
	 * check for width or height in the style attr
	 */
	private String checkForHeightAndWidth(Node el, String lengthValue,
			boolean isHeight) {

		// Returns the first height: or width: declaration in a style value as a pixel count
		// string. The prefix must follow any leading whitespace directly, with no space before the
		// colon, so width : 50px is not found and null is returned.
		String rValue = null;
		String style = null;
		String val = isHeight ? "height:" //$NON-NLS-1$
				: "width:"; //$NON-NLS-1$

		String styles = el.getNodeValue();

		// Declarations are split on semicolons only. Only the text after the first colon of a
		// declaration is used as the length.
		StringTokenizer st = new StringTokenizer(styles, ";"); //$NON-NLS-1$
		while (st.hasMoreTokens()) {
			try {
				style = st.nextToken();

				if (style.trim().startsWith(val)) {
					String len = style.substring(style.indexOf(":") + 1); //$NON-NLS-1$

					// Percentages are taken of lengthValue, the container size, with integer
					// division: 30% of 500 gives 150 and 33% of 500 gives 165. A trailing space
					// after the % sign means the value is not seen as a percentage, and it goes to
					// getValue instead.
					if (len.endsWith("%")) { //$NON-NLS-1$
						len = len.replaceAll("%", ""); //$NON-NLS-1$ //$NON-NLS-2$
						int borderCLength = Integer.parseInt(lengthValue.trim());
						int contentPLength = Integer.parseInt(len.trim());
						rValue = Integer.toString(borderCLength * contentPLength / 100);
						break;
					} else {
						// Other lengths keep only their digits, so 120px gives 120.
						len = getValue(len);
						rValue = len.trim();
						break;
					}
				}

			} catch (Exception e) {
				// Any parse failure, such as 12.5% taken of a container size, yields null, and
				// callers then keep their 74 pixel default.
				return null;
			}
		}
		return rValue;

	}

	/**
	 * extract number value from a string with or without unit
	 */
	private String getValue(String lengthStr) {

		// Collects every digit in order and drops everything else, so 400px gives 400 and 12.5em
		// gives 125. A string with no digits, such as auto, comes back unchanged.
		String lengthValue = ""; //$NON-NLS-1$
		for (int i = 0; i < lengthStr.length(); i++) {
			if (Character.isDigit(lengthStr.charAt(i))) {
				lengthValue += lengthStr.charAt(i);
			}
		}

		return lengthValue.equals("") ? lengthStr : lengthValue; //$NON-NLS-1$
	}

	/**
	 * Reads the container size from a style split on semicolons: height comes only from the first
	 * declaration and width only from the second. Example: height:300px;width:800px gives 300 and
	 * 800. A missing height: or width: in that slot gives 0, and a style with a single declaration
	 * has no second slot, so reading the width throws ArrayIndexOutOfBoundsException.
	 */
	private String getBorderContainerHeightAndWidth(String temp,
			boolean isHeight) {

		String match[] = temp.split(";"); //$NON-NLS-1$
		String[] values = new String[] {};
		if (isHeight) {
			values = match[0].split("height:"); //$NON-NLS-1$
		} else {
			values = match[1].split("width:"); //$NON-NLS-1$
		}
		if (values.length > 1) {
			return getValue(values[1]);
		} else
			return "0";		 //$NON-NLS-1$
	}

	/**
	 * Writes one row per child node, text nodes included; only element children get a cell with a
	 * CHILD num placeholder naming their index i in the child list. Example: children [text, div,
	 * text] put a cell only in the row for index 1.
	 */
	protected void handleVertical(CommonTemplateVariable var) {
		StringBuffer buffer = new StringBuffer();
		NodeList childrenNodes = getNode().getChildNodes();
		for (int i = 0; i < childrenNodes.getLength(); i++) {
			// The row start is written for every child, even for text nodes, so the row count
			// equals the full child count.
			buffer.append("<tr><"); //$NON-NLS-1$
			Node child = childrenNodes.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {

				buffer.append("<td><"); //$NON-NLS-1$
				buffer.append("CHILD"); //$NON-NLS-1$
				buffer.append(" "); //$NON-NLS-1$
				buffer.append("num"); //$NON-NLS-1$
				buffer.append("=\""); //$NON-NLS-1$
				buffer.append(i);
				buffer.append("\"/></td>"); //$NON-NLS-1$
			}
			buffer.append("\"/></tr>"); //$NON-NLS-1$
		}

		var.setValue(buffer.toString());
		var.setResolved(true);
	}

	/**
	 * Picks the split layout from the node's orientation attribute when an attr.orientation
	 * parameter is present. Horizontal, ignoring case, goes to the inherited handleRow, and any
	 * other non-null value goes to handleVertical. Without that parameter, or when the attribute
	 * read returns null, handleRow is used.
	 */
	@SuppressWarnings("unchecked") //$NON-NLS-1$
	protected void handleSplit(CommonTemplateVariable var) {
		boolean haveOrientation = false;
		List<String> params = var.getVariableType().getParams();
		for (int i = 0; i < params.size(); i++) {
			String param = params.get(i);
			if (param.startsWith("attr.") //$NON-NLS-1$
					&& param.length() > "attr.".length()) { //$NON-NLS-1$
				String attrName = param.substring("attr." //$NON-NLS-1$
						.length());
				if (attrName.equalsIgnoreCase("orientation")) { //$NON-NLS-1$
					Element nodeElement = null;
					nodeElement = (Element) this.currentNode;
					String orientationValue = nodeElement.getAttribute(attrName);
					if (orientationValue != null) {
						haveOrientation = true;
	
						if (orientationValue.equalsIgnoreCase("horizontal")) { //$NON-NLS-1$
							handleRow(var);
	
						} else {
							handleVertical(var);
	
						}
					}
					// Only the first orientation parameter is considered.
					break;
				}
			}
		}
		if (!haveOrientation) {
			handleRow(var);
		}
		var.setResolved(true);
	}

	/**
	 * Builds a stack layout as a tab strip plus one content cell that shows the active child. Only
	 * element children become tabs, but tabs and the content placeholder use their indexes in the
	 * full child list.
	 */
	@SuppressWarnings("unchecked") //$NON-NLS-1$
	protected void handleStack(CommonTemplateVariable var) {

		StringBuffer buffer = new StringBuffer();

		// Element children only; their positions in the full list are kept so tabs and CHILD
		// placeholders point at the right nodes.
		List<Integer> childIndexes = new ArrayList<Integer>();
		NodeList childrenNodes = this.currentNode.getChildNodes();
		for (int i = 0; i < childrenNodes.getLength(); i++) {
			Node child = childrenNodes.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				childIndexes.add(new Integer(i));
			}
		}
		String attrName = null;
		List<String> params = var.getVariableType().getParams();
		// The tab label attribute comes from the first parameter only, and only when it has the
		// form attr.name; otherwise attrName stays null and the tabs get no label text.
		if (params.size() > 0) {
			String param = params.get(0);
			if (param.startsWith("attr.") //$NON-NLS-1$
					&& param.length() > "attr.".length()) { //$NON-NLS-1$
				attrName = param.substring("attr." //$NON-NLS-1$
						.length());
			}
		}
		int activeChildIndex;

		// The visualizer remembers the active tab; -1 means none has been chosen yet, so the first
		// element child is chosen and stored back, and later calls keep it. Both this branch and
		// the branch without a visualizer read childIndexes.get(0), so the node needs at least one
		// element child, or IndexOutOfBoundsException is thrown.
		DojoVisualizer visualizer = getVisualizer(this.currentNode);
		if (visualizer != null) {
			activeChildIndex = visualizer.getActiveChildIndex();
			if (activeChildIndex == -1) {
				activeChildIndex = childIndexes.get(0).intValue();
				visualizer.setActiveChildIndex(activeChildIndex);
			}
		} else {
			activeChildIndex = childIndexes.get(0).intValue();
		}

		Element nodeElement = null;
	
			nodeElement = (Element) this.currentNode;
	
		String tabPositionAttribute = nodeElement
				.getAttribute("tabPosition"); //$NON-NLS-1$
		// An absent or empty tabPosition means tabs on top. The four recognized values are
		// compared case-sensitively; any other value writes nothing, and the variable gets an
		// empty value.
		if ((tabPositionAttribute == null)||tabPositionAttribute.isEmpty()) {
				handleTabPositionTop(buffer, childIndexes, childrenNodes, attrName,
						activeChildIndex);
		} else {
		
		if (tabPositionAttribute.equals("top")) { //$NON-NLS-1$
			
				handleTabPositionTop(buffer, childIndexes, childrenNodes, attrName,
						activeChildIndex);
			
		}

		if (tabPositionAttribute.equals("left-h")) { //$NON-NLS-1$
		
				handleTabPositionLeft(buffer, childIndexes, childrenNodes,
						attrName, activeChildIndex);
		

		}

		if (tabPositionAttribute.equals("right-h")) { //$NON-NLS-1$
		
				handleTabPositionRight(buffer, childIndexes, childrenNodes,
						attrName, activeChildIndex);
		

		}

		if (tabPositionAttribute.equals("bottom")) { //$NON-NLS-1$
		
				handleTabPositionBottom(buffer, childIndexes, childrenNodes,
						attrName, activeChildIndex);

			}
		}
		var.setValue(buffer.toString());
		var.setResolved(true);
	}

	/**
	 * One header row with a cell per element child, then a content row whose single cell spans all
	 * tabs. The active tab is a left-aligned th and the others are td. Example: element children
	 * at 1, 3 and 5 with 3 active give three header cells and a content cell with colspan=3 that
	 * holds CHILD num=3.
	 */
	private void handleTabPositionTop(StringBuffer buffer,
			List<Integer> childIndexes, NodeList childrenNodes,
			String attrName, int activeChildIndex) {
		buffer.append("<tr>"); //$NON-NLS-1$
		for (int i = 0; i < childIndexes.size(); i++) {
			Element child;
			String attrValue;
			int childIndex = childIndexes.get(i).intValue();
			// Tab cells are matched to the active tab by their index in the child list, not by
			// their tab position.
			if (childIndex == activeChildIndex) {
				buffer.append("<th align=\"left\" "); //$NON-NLS-1$
			} else {
				buffer.append("<td "); //$NON-NLS-1$
			}
			addOriginTag(buffer, childIndex);
			buffer.append("\">"); 	 //$NON-NLS-1$
			// The label is the child's attrName attribute; if the attribute read returns null, the
			// 1-based tab position is used instead.
			if (attrName != null) {
				child = (Element) childrenNodes.item(childIndex);
				attrValue = child.getAttribute(attrName);
				if (attrValue != null) {
					buffer.append(attrValue);
				} else {
					buffer.append(i + 1);
				}
			}
			if (childIndex == activeChildIndex) {
				buffer.append("</th>"); //$NON-NLS-1$
			} else {
				buffer.append("</td>"); //$NON-NLS-1$
			}
		}
		buffer.append("</tr>"); //$NON-NLS-1$
		// The content cell's colspan is the tab count, so it spans the whole header row.
		buffer.append("<tr><td colspan=\"");	 //$NON-NLS-1$
		addChildNumTag(buffer, childIndexes.size(), activeChildIndex);
		buffer.append("\"/></td></tr>");	 //$NON-NLS-1$
	}

	/**
	 * Appends origin="STACK" childNum="N and leaves the childNum value open; each caller closes it
	 * by appending a quote and > right after.
	 */
	private void addOriginTag(StringBuffer buffer, int childIndex) {
		buffer.append("origin"); //$NON-NLS-1$
		buffer.append("=\""); //$NON-NLS-1$
		buffer.append("STACK"); //$NON-NLS-1$
		buffer.append("\" "); //$NON-NLS-1$
		buffer.append("childNum"); //$NON-NLS-1$
		buffer.append("=\""); //$NON-NLS-1$
		buffer.append(childIndex);
	}

	/**
	 * Tabs run down the right side. The first row holds the content cell, 600 pixels wide and
	 * spanning one row per tab, followed by the first tab; each remaining tab gets a row of its
	 * own.
	 */
	private void handleTabPositionRight(StringBuffer buffer,
			List<Integer> childIndexes, NodeList childrenNodes,
			String attrName, int activeChildIndex) {
		buffer.append("<tr>"); //$NON-NLS-1$
		buffer.append("<td style=\"width: 600px;\" rowspan=\""); //$NON-NLS-1$
		addChildNumTag(buffer, childIndexes.size(), activeChildIndex);
		buffer.append("\"/></td>"); //$NON-NLS-1$
		{
			Element child;
			String attrValue;
			int childIndex = childIndexes.get(0).intValue();
			if (childIndex == activeChildIndex) {
				buffer.append("<th align=\"left\" "); //$NON-NLS-1$
			} else {
				buffer.append("<td "); //$NON-NLS-1$
			}
			addOriginTag(buffer, childIndex);
			buffer.append("\">"); 	//$NON-NLS-1$
			if (attrName != null) {
				child = (Element) childrenNodes.item(childIndex);
				attrValue = child.getAttribute(attrName);
				if (attrValue != null) {
					buffer.append(attrValue);
				} else {
					// The first tab's fallback label is always 1.
					buffer.append(1);
				}
				if (childIndex == activeChildIndex) {
					buffer.append("</th>"); //$NON-NLS-1$
				} else {
					buffer.append("</td>"); //$NON-NLS-1$
				}
			}
		}
		buffer.append("</tr>"); //$NON-NLS-1$
		// The remaining tabs start at list position 1, each in its own row beside the spanning
		// content cell.
		for (int i = 1; i < childIndexes.size(); i++) {

			Element child;
			String attrValue;
			buffer.append("<tr>"); //$NON-NLS-1$
			int childIndex = childIndexes.get(i).intValue();
			if (childIndex == activeChildIndex) {
				buffer.append("<th align=\"left\" "); //$NON-NLS-1$
			} else {
				buffer.append("<td "); //$NON-NLS-1$
			}
			addOriginTag(buffer, childIndex);
			buffer.append("\">");	 //$NON-NLS-1$
			if (attrName != null) {
				child = (Element) childrenNodes.item(childIndex);
				attrValue = child.getAttribute(attrName);
				if (attrValue != null) {
					buffer.append(attrValue);
				} else {
					buffer.append(i + 1);
				}
				if (childIndex == activeChildIndex) {
					buffer.append("</th>"); //$NON-NLS-1$
				} else {
					buffer.append("</td>"); //$NON-NLS-1$
				}
			}
			buffer.append("</tr>"); //$NON-NLS-1$
		}
	}

	/**
	 * Mirror of the right layout: the first row has the first tab followed by the 600 pixel
	 * content cell spanning one row per tab, then one row for each remaining tab.
	 */
	private void handleTabPositionLeft(StringBuffer buffer,
			List<Integer> childIndexes, NodeList childrenNodes,
			String attrName, int activeChildIndex) {
		buffer.append("<tr>"); //$NON-NLS-1$
		{
			Element child;
			String attrValue;
			int childIndex = childIndexes.get(0).intValue();
			if (childIndex == activeChildIndex) {
				buffer.append("<th align=\"left\" "); //$NON-NLS-1$
			} else {
				buffer.append("<td "); //$NON-NLS-1$
			}
			addOriginTag(buffer, childIndex);
			buffer.append("\">"); 	//$NON-NLS-1$
			if (attrName != null) {
				child = (Element) childrenNodes.item(childIndex);
				attrValue = child.getAttribute(attrName);
				if (attrValue != null) {
					buffer.append(attrValue);
				} else {
					buffer.append(1);
				}
				if (childIndex == activeChildIndex) {
					buffer.append("</th>"); //$NON-NLS-1$
				} else {
					buffer.append("</td>"); //$NON-NLS-1$
				}
			}
		}
		buffer.append("<td style=\"width: 600px;\" rowspan=\"");	 //$NON-NLS-1$
		addChildNumTag(buffer, childIndexes.size(), activeChildIndex);
		buffer.append("\"/></td></tr>"); //$NON-NLS-1$
		for (int i = 1; i < childIndexes.size(); i++) {

			Element child;
			String attrValue;
			buffer.append("<tr>"); //$NON-NLS-1$
			int childIndex = childIndexes.get(i).intValue();
			if (childIndex == activeChildIndex) {
				buffer.append("<th align=\"left\" "); //$NON-NLS-1$
			} else {
				buffer.append("<td "); //$NON-NLS-1$
			}
			addOriginTag(buffer, childIndex);
			buffer.append("\">");	 //$NON-NLS-1$
			if (attrName != null) {
				child = (Element) childrenNodes.item(childIndex);
				attrValue = child.getAttribute(attrName);
				if (attrValue != null) {
					buffer.append(attrValue);
				} else {
					buffer.append(i + 1);
				}
				if (childIndex == activeChildIndex) {
					buffer.append("</th>");	 //$NON-NLS-1$
				} else {
					buffer.append("</td>"); //$NON-NLS-1$
				}
			}
			buffer.append("</tr>"); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the content row first, spanning all tabs, then a single row of tab cells labelled as
	 * in the top layout.
	 */
	private void handleTabPositionBottom(StringBuffer buffer,
			List<Integer> childIndexes, NodeList childrenNodes,
			String attrName, int activeChildIndex) {
		buffer.append("<tr>"); //$NON-NLS-1$
		buffer.append("<td colspan=\"");	 //$NON-NLS-1$
		addChildNumTag(buffer, childIndexes.size(), activeChildIndex);
		buffer.append("\"/></td>"); //$NON-NLS-1$
		buffer.append("</tr>"); //$NON-NLS-1$
		buffer.append("<tr>"); //$NON-NLS-1$
		for (int i = 0; i < childIndexes.size(); i++) {

			Element child;
			String attrValue;
			int childIndex = childIndexes.get(i).intValue();
			if (childIndex == activeChildIndex) {
				buffer.append("<th align=\"left\" "); //$NON-NLS-1$
			} else {
				buffer.append("<td "); //$NON-NLS-1$
			}

			addOriginTag(buffer, childIndex);
			buffer.append("\">"); 	//$NON-NLS-1$
			if (attrName != null) {
				child = (Element) childrenNodes.item(childIndex);
				attrValue = child.getAttribute(attrName);
				if (attrValue != null) {
					buffer.append(attrValue);
				} else {
					buffer.append(i + 1);
				}
				if (childIndex == activeChildIndex) {
					buffer.append("</th>"); //$NON-NLS-1$
				} else {
					buffer.append("</td>"); //$NON-NLS-1$
				}
			}
		}
		buffer.append("</tr>");	 //$NON-NLS-1$
	}

	/**
	 * Finishes a colspan or rowspan value already opened by the caller with the tab count, closes
	 * the cell's start tag and opens a CHILD placeholder for the active child, leaving its num
	 * value open. Callers close it with a quote, /> and </td>. Example: size 3 and active index 5
	 * give 3"><CHILD num="5.
	 */
	private void addChildNumTag(StringBuffer buffer, int size,
			int activeChildIndex) {
		buffer.append(size);
		buffer.append("\"><"); //$NON-NLS-1$
		buffer.append("CHILD"); //$NON-NLS-1$
		buffer.append(" "); //$NON-NLS-1$
		buffer.append("num"); //$NON-NLS-1$
		buffer.append("=\""); //$NON-NLS-1$
		buffer.append(activeChildIndex);
	}

	/**
	 * Finds the DojoVisualizer for a node through the DesignTimeTagAdapter of its real node from
	 * getRealNode. Returns null when there is no adapter or when the adapter's default visualizer
	 * is of another kind.
	 */
	public static DojoVisualizer getVisualizer(Node node) {
		Node realNode = getRealNode(node);

		DesignTimeTagAdapter vctAdapter = (DesignTimeTagAdapter) ((IDOMNode) realNode)
				.getAdapterFor(DesignTimeTagAdapter.class);
		if (vctAdapter != null) {
			Visualizer visualizer = vctAdapter.getDefaultVisualizer();
			if (visualizer != null && visualizer instanceof DojoVisualizer) {
				return (DojoVisualizer) visualizer;

			}
		}
		return null;

	}

	/**
	 * Translates a node through the node map of the VTDManager adapter on its owner document. A
	 * node missing from the map is returned as it is, and a document without that adapter gives
	 * null.
	 */
	@SuppressWarnings("unchecked") //$NON-NLS-1$
	private static Node getRealNode(Node node) {
		VTDManager manager = (VTDManager) ((IDOMNode) node.getOwnerDocument())
				.getAdapterFor(VTDManager.class);
		if (manager != null) {
			Map nodeMap = manager.getNodeManager(null).getNodeMap();
			Node realNode = (Node) nodeMap.get(node);
			if (realNode == null) {
				return node;
			}
			return realNode;
		}
		return null;

	}
}
