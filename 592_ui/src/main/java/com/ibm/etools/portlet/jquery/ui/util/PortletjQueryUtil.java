package com.ibm.etools.portlet.jquery.ui.util;

import com.ibm.etools.portlet.jquery.ui.factory.JquerySourceFactory;
import com.ibm.etools.portlet.wizard.js.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.js.util.DocumentUtil;
import com.ibm.etools.webedit.commands.utils.FragmentCorrector;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.utils.CollectionUtil;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.document.TextImpl;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortletjQueryUtil {

	private static final String ELEM_UL = "ul";
	private static final String ELEM_OL = "ol";
	private static final String ELEM_LI = "li";
	private static final String ELEM_DIV = "div";
	private static final String PORTLET_NAMESPACE = "_<portlet:namespace/>"; //$NON-NLS-1$

	/**
	 * Builds a relative path by climbing out of the non-shared part of basePath with ".." and then
	 * descending into the remaining segments of sourcePath.
	 */
	public static String makePathRelativeTo(IPath sourcePath, IPath basePath) {
		int commonLength = sourcePath.matchingFirstSegments(basePath);
		// Example: source /a/b/c and base /a/x share 1 segment, so differenceLength is 1 and
		// newSegmentLength is 1 + 3 - 1 = 3.
		int differenceLength = basePath.segmentCount() - commonLength;
		int newSegmentLength = differenceLength + sourcePath.segmentCount() - commonLength;
		// Identical paths need no segments, so the empty path string is returned rather than
		// building from an empty array.
		if (newSegmentLength == 0) {
			return Path.EMPTY.toString();
		}
		String[] newSegments = new String[newSegmentLength];
		Arrays.fill(newSegments, 0, differenceLength, ".."); //$NON-NLS-1$
		System.arraycopy(sourcePath.segments(), commonLength, newSegments, differenceLength, newSegmentLength - differenceLength);
		String newPathString = ""; //$NON-NLS-1$
		int i = 1;
		for (; i < newSegmentLength - 1; i++)
			newPathString += (newSegments[i] + '/');
		newPathString += (newSegments[i]);
		return newPathString;
	}

	
	/**
	 * This method builds the JSP expression that encodes the URL of the given
	 * script path, relative to the web content folder.
	 * @param path
	 *             the path of the script file.
	 * @param isIBMProject
	 *             indicator for the portlet type of the project.
	 * @return the JSP expression for the script path.
	 */
	public static String getJsPath(IPath path, boolean isIBMProject) {
		String pathString = path.toString();
		String webContent = CodeGenUtil.getWebContent();
		// The path is cut to start at the web content folder and then at its first '/', dropping
		// that folder's own name so the result is rooted at the web root.
		if (pathString.contains(webContent)) {
			pathString = pathString.substring(pathString.indexOf(webContent));
			pathString = pathString.substring(pathString.indexOf('/'));
		}
		// IBM portlets encode the whole path through portletResponse; other portlets prefix the
		// context path encoded by renderResponse.
		if (isIBMProject) {
			pathString = "<%=portletResponse.encodeURL(\"" + pathString + "\")%>"; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			pathString = "<%=renderResponse.encodeURL( renderRequest.getContextPath())%>" + pathString; //$NON-NLS-1$
		}

		return pathString;
	}

	/**
	 * This method gets the node from the widgetModel and assigns unique ids to the 
	 * id attributes of the node and its child nodes.
	 * @param htmlSource
	 * 				HTMLSource String of the object got from the palette default content
	 * @param hybridNode
	 * 				The node from widgetModel.
	 * @param isIBMPortlet
	 * 				There is a project property associated with all portlet type(IBM, PORTAL etc.) 
	 * 				of the project.This is an indicator for determining portlet type.
	 * @param target
	 * 				This  is the HTMLEditDomain of the active model.
	 * @return Generated node from the target document to which this  node would be added.
	 */
	private static Node getHtmlSourceWithId(String htmlSource, Node hybridNode, boolean isIBMPortlet, HTMLEditDomain target) {

		String widgetIdLabel = null;
		Document doc = target.getActiveModel().getDocument();
		String portletJsp = DocumentUtil.getTargetIFile(target).getName();
		// The view name is the JSP or HTML file name up to its first dot; it serves as the id
		// suffix for script-based portlets.
		String viewName = portletJsp.substring(0, portletJsp.indexOf(".")); //$NON-NLS-1$
		// Seeded with every id already in the document so that ids generated below are checked
		// against the page as well as against each other.
		List<String> idListforHybrid = new LinkedList<String>(Arrays.asList(CollectionUtil.collectIDs(doc)));
		ImportSource imp = new ImportSource(doc, target.getActiveSubModelContext());
		// The palette source is parsed and corrected only to confirm it forms a fragment; a null
		// fragment aborts with null, but ids are then assigned on hybridNode, not on the fragment.
		DocumentFragment frag = imp.getFragment(htmlSource);

		if (frag == null)
			return null;

		FragmentCorrector corrector = new FragmentCorrector(frag);
		corrector.correct();

		Node node = hybridNode;
		// A non-null hybridNode is assumed to be an Element here.
		if (node != null && ((Element) node).getAttribute("data-role").equals("page")) { //$NON-NLS-1$ //$NON-NLS-2$
			((Element) node).setAttribute("style", "position:relative;"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (node != null && node.hasChildNodes()) {

			// The container's id comes from its own id, div class or label target; when
			// calculatePrefix returns null the container keeps its attributes untouched.
			widgetIdLabel = calculatePrefix(node);
			String uniqueId = null;
			if (widgetIdLabel != null) {
				if (portletJsp != null && portletJsp.endsWith(".html")) { //$NON-NLS-1$
					uniqueId = CodeGenUtil.getUniqueIdForScriptBasedPortlet(doc, widgetIdLabel, viewName);

				} else {
					uniqueId = CodeGenUtil.getUniqueIdForPortletjQuery(doc, widgetIdLabel, isIBMPortlet);
				}
				idListforHybrid.add(uniqueId);
				((ElementImpl) node).setAttribute("id", uniqueId); //$NON-NLS-1$
			}
			NodeList nodeList = node.getChildNodes();

			// Parse Every Node to generate uniqueID.
			int nodeListLength = nodeList.getLength();

			for (int i = 0; i < nodeListLength; i++) {
				Node internalNode = nodeList.item(i);

				// List items in ul or ol get one more level of descent: each anchor-like child of
				// an li has its href reset to "#" and receives a unique id.
				if ((internalNode.getNodeName().equalsIgnoreCase(ELEM_UL) || internalNode.getNodeName().equalsIgnoreCase(ELEM_OL))) {

					int liNodelength = internalNode.getChildNodes().getLength();
					NodeList liNodes = internalNode.getChildNodes();
					for (int j = 0; j < liNodelength; j++) {

						Node childNew = liNodes.item(j);
						if (childNew.hasChildNodes()) {

							for (int k = 0; k < childNew.getChildNodes().getLength(); k++) {
								Node aNode = childNew.getChildNodes().item(k);
								String idforList = aNode.getAttributes().getNamedItem("id").getNodeValue(); //$NON-NLS-1$
								if (aNode.getAttributes() != null) {
									String value = null;
									if (aNode.getAttributes().getNamedItem("href") != null) { //$NON-NLS-1$
										value = aNode.getAttributes().getNamedItem("href").getNodeValue(); //$NON-NLS-1$
										if (value != "#") { //$NON-NLS-1$
											value = "#"; //$NON-NLS-1$
											aNode.getAttributes().getNamedItem("href").setNodeValue("#"); //$NON-NLS-1$//$NON-NLS-2$
										}
									}
								}
								if (portletJsp != null && portletJsp.endsWith(".html")) { //$NON-NLS-1$
									uniqueId = CodeGenUtil.getUniqueIdForScriptBasedPortlet(doc, widgetIdLabel, viewName);

								} else {
									uniqueId = CodeGenUtil.getUniqueIdForPortletjQuery(doc, idforList, isIBMPortlet);
								}
								// The generator only sees the document, so a collision with an id
								// handed out earlier in this same pass is resolved against
								// idListforHybrid.
								if (idListforHybrid.contains(uniqueId)) {
									uniqueId = getUniqueIdforHybrid(idListforHybrid, uniqueId, idforList);
								}
								// Every assigned id is recorded so that later siblings cannot
								// reuse it.
								idListforHybrid.add(uniqueId);
								((ElementImpl) aNode).setAttribute("id", uniqueId); //$NON-NLS-1$

							}

						}
					}
				}

				// Direct children with attributes get ids derived from their own prefix, in the
				// same way as the container.
				if (internalNode.hasAttributes()) {

					widgetIdLabel = calculatePrefix(internalNode);
					if (widgetIdLabel != null) {
						if (portletJsp != null && portletJsp.endsWith(".html")) { //$NON-NLS-1$
							uniqueId = CodeGenUtil.getUniqueIdScriptjQuery(doc, widgetIdLabel, viewName);
						} else {
							uniqueId = CodeGenUtil.getUniqueIdForPortletjQuery(doc, widgetIdLabel, isIBMPortlet);
						}
						if (idListforHybrid.contains(uniqueId)) {
							if (portletJsp != null && portletJsp.endsWith(".html")) { //$NON-NLS-1$
								uniqueId = getUniqueIdforHybridForScriptPortlet(idListforHybrid, uniqueId, widgetIdLabel, viewName);
							} else {
								uniqueId = getUniqueIdforHybrid(idListforHybrid, uniqueId, widgetIdLabel);
							}

						}
						idListforHybrid.add(uniqueId);
						((ElementImpl) internalNode).setAttribute("id", uniqueId); //$NON-NLS-1$

					}
				}
			}
			return node;
		} else {
			widgetIdLabel = calculatePrefix(node);
			// A leading text node is skipped so that the id goes on the following element.
			if (node instanceof TextImpl) {
				node = node.getNextSibling();
			}
			if (node != null && node instanceof ElementImpl) {

				String uniqueId = null;
				if (portletJsp != null && portletJsp.endsWith(".html")) { //$NON-NLS-1$
					uniqueId = CodeGenUtil.getUniqueIdForScriptBasedPortlet(doc, widgetIdLabel, viewName);

				} else {
					uniqueId = CodeGenUtil.getUniqueIdForPortletjQuery(doc, widgetIdLabel, isIBMPortlet);
				}
				if (idListforHybrid.contains(uniqueId)) {
					if (portletJsp != null && portletJsp.endsWith(".html")) { //$NON-NLS-1$
						uniqueId = getUniqueIdforHybridForScriptPortlet(idListforHybrid, uniqueId, widgetIdLabel, viewName);
					} else {
						uniqueId = getUniqueIdforHybrid(idListforHybrid, uniqueId, widgetIdLabel);
					}
				}
				idListforHybrid.add(uniqueId);
				((ElementImpl) node).setAttribute("id", uniqueId);//$NON-NLS-1$
				return node;
			} else {
				// Null is returned when no element is found, and the factory is then built with a
				// null node.
				return null;
			}
		}
	}

	/**
	 * This method generates a new id from the widget id that is not yet
	 * contained in idListforHybrid.
	 * @param idListforHybrid
	 * 				List of new ids of target html.
	 * @param uniqueId
	 * 				unique Id.
	 * @param widgetIdLabel
	 * 				This is the id Attribute of the widget.
	 * @return String unique_id for existing id.
	 */

	private static String getUniqueIdforHybrid(List idListforHybrid, String uniqueId, String widgetIdLabel) {
		// Appends a counter before the portlet namespace until the id is unused, for example "tab"
		// gives "tab0_<portlet:namespace/>", then "tab1_<portlet:namespace/>".
		int iNo = 0;
		while (idListforHybrid.contains(uniqueId)) {
			if (widgetIdLabel.contains(PORTLET_NAMESPACE)) {
				uniqueId = widgetIdLabel.replaceFirst(PORTLET_NAMESPACE, ""); //$NON-NLS-1$
			}
			uniqueId = widgetIdLabel + Integer.toString(iNo) + PORTLET_NAMESPACE;
			iNo++;
		}
		return uniqueId;

	}

	/**
	 * Script-portlet variant: the suffix is "_" plus the view name, for example "tab0_view", then
	 * "tab1_view".
	 */
	private static String getUniqueIdforHybridForScriptPortlet(List idListforHybrid, String uniqueId, String widgetIdLabel, String viewName) {
		int iNo = 0;
		while (idListforHybrid.contains(uniqueId)) {
			if (widgetIdLabel.contains(viewName)) {
				uniqueId = widgetIdLabel.replaceFirst(viewName, ""); //$NON-NLS-1$
			}
			uniqueId = widgetIdLabel + Integer.toString(iNo) + "_" + viewName; //$NON-NLS-1$
			iNo++;
		}
		return uniqueId;

	}

	/**
	 * Gives a freshly created element an id based on its tag name; anything that is not an
	 * ElementImpl yields null.
	 */
	private static Node getHtmlNodeWithId(Node node, boolean isIBMPortlet, HTMLEditDomain target) {
		if (node != null && node instanceof ElementImpl) {
			String portletJsp = DocumentUtil.getTargetIFile(target).getName();
			String viewName = portletJsp.substring(0, portletJsp.indexOf(".")); //$NON-NLS-1$
			String widgetIdLabel = node.getNodeName();
			Document doc = target.getActiveModel().getDocument();
			if (node instanceof TextImpl) {
				node = node.getNextSibling();
			}
			String uniqueId = null;
			if (node != null && node instanceof ElementImpl) {
				if (portletJsp != null && portletJsp.endsWith(".html")) { //$NON-NLS-1$
					uniqueId = CodeGenUtil.getUniqueIdForScriptBasedPortlet(doc, widgetIdLabel, viewName);
				} else {
					uniqueId = CodeGenUtil.getUniqueIdForPortletjQuery(doc, widgetIdLabel, isIBMPortlet);
				}
				((ElementImpl) node).setAttribute("id", uniqueId); //$NON-NLS-1$
				return node;
			} else
				return null;
		} else
			return null;
	}

	/**
	 * This method creates the NodeFactory which would be responsible for
	 * creating the source of the hosting Element. 
	 * @param widget
	 *              This is the corresponding widget from the palette content.
	 * @param hybridNode
	 * 				This is the node added when drag and drop happens in editor.                  
	 * @param targetNode
	 * 				This node is the node in the active model that is targeted by the NodeFactory.            
	 * @param isIBMProject
	 * 				PortletProperty which indicates the Portlet Type of the project.           
	 * @param htmlEditDomain
	 * 				HTMLEditDomain of the active Model in target editor.
	 * @return NodeFactory object which would be responsible for the creating the source of the hosting
	 * Element.
	 */

	public static NodeFactory getFactory(IJQueryWidget widget, Node hybridNode, Node targetNode, boolean isIBMProject, HTMLEditDomain htmlEditDomain) {
		String htmlSource = widget.getContent();
		Node finalNode = null;

		// Widgets with content are placed from their source; empty or null content falls back to a
		// bare element.
		if (htmlSource != null && htmlSource.length() > 0) {
			finalNode = getHtmlSourceWithId(htmlSource, hybridNode, isIBMProject, htmlEditDomain);
		} else {
			String newElementName;
			// An li is created when dropping into a ul or ol so the list stays valid; anywhere
			// else a div is created.
			if (targetNode.getNodeName().equalsIgnoreCase(ELEM_UL) || targetNode.getNodeName().equalsIgnoreCase(ELEM_OL))
				newElementName = ELEM_LI;
			else
				newElementName = ELEM_DIV;

			finalNode = htmlEditDomain.getModel().getDocument().createElement(newElementName);
			finalNode = getHtmlNodeWithId(finalNode, isIBMProject, htmlEditDomain);
		}
		NodeFactory factory = new JquerySourceFactory(finalNode);

		return factory;

	}

	public static String calculatePrefix(String htmlSource) {
		return "idTest"; //$NON-NLS-1$
	}

	/**
	 * Prefix precedence: the id attribute, then the class of a div, then the for attribute of a
	 * label, then the name of the label's first child; otherwise null.
	 */
	public static String calculatePrefix(Node node) {
		String widgetId = null;
		if (node instanceof ElementImpl) {
			Node id = node.getAttributes().getNamedItem("id"); //$NON-NLS-1$
			String widgetIDAttr = null;
			if (id != null) {
				widgetIDAttr = id.getNodeValue();
				return widgetIDAttr;
			} else if (node.getNodeName().equalsIgnoreCase(ELEM_DIV) && node.getAttributes().getNamedItem("class") != null) //$NON-NLS-1$
				return node.getAttributes().getNamedItem("class").getNodeValue(); //$NON-NLS-1$
			else if (node.getNodeName().equalsIgnoreCase("label")) { //$NON-NLS-1$
				if (node.getAttributes().getNamedItem("for") != null) //$NON-NLS-1$
					return node.getAttributes().getNamedItem("for").getNodeValue(); //$NON-NLS-1$
				else if (node.getFirstChild() != null && node.getFirstChild().getAttributes() != null && node.getFirstChild().getAttributes().getNamedItem("name") != null) //$NON-NLS-1$
					return node.getFirstChild().getAttributes().getNamedItem("name").getNodeValue(); //$NON-NLS-1$
			}
		}
		return widgetId;
	}

}
