package com.ibm.etools.webtools.library.common.visualizer;

import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.library.common.internal.visualizer.template.impl.VisualizationTemplateGenerator;
import com.ibm.etools.webtools.library.common.visualizer.template.VisualizationContextTypeBase;
import com.ibm.etools.webtools.library.core.model.AbstractPaletteItemType;
import com.ibm.etools.webtools.library.core.model.BaseElementType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.VisualizationType;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Base visualizer that picks one of three sources for a tag's design-time rendering and falls back
 * to the default input-box rendering whenever that source yields nothing.
 */
public abstract class AbstractGenericVisualizer extends CustomTagVisualizer {

	public static final short MODE_DEFAULT = 1;
	public static final short MODE_DYNAMIC = 2;
	public static final short MODE_USER_PROVIDED = 3;

	private Node domNode;
	private String namespaceUri;
	private String userVisualizationTemplate = null;
	private int activeChildIndex = -1;
	private short mode = MODE_DYNAMIC;
		
	/**
	 * Creates a visualizer which is capable of generating any of the three different kinds
	 * of visualizations (default, dynamic, and user-provided).  If the configuration file has
	 * specified a markup string for a visualization, it is used.  Otherwise, if the subclass
	 * implements getDynamicVisualization and canProvideDynamicVisualization, the visualization
	 * might be generated using those methods.  If this fails the default visualizer
	 * is used.
	 */
	public AbstractGenericVisualizer(String namespaceUri, Node domNode) {
		this.domNode = domNode;
		this.namespaceUri = namespaceUri;
		
		// Runs before the subclass constructor body, so getLibraryDefinition must work on a partly
		// constructed subclass.
		String visTemplate = this.checkForUserDefinedVisualization();		
		if (visTemplate != null) {
			this.setUserVisualizationTemplate(visTemplate.trim());	
			this.setVisualizerMode(MODE_USER_PROVIDED);
		}
	}
	
	/**
	 * A dynamic mode that cannot be served at this moment is switched to default permanently for
	 * this visualizer, not just for this call.
	 */
	public VisualizerReturnCode doStart(Context context) {
		Node topNode = null;
		if (mode == MODE_DYNAMIC && !canProvideDynamicVisualization(context)) {
			mode = MODE_DEFAULT;
		}
		switch(mode) {
			case MODE_DEFAULT:
				topNode = getDefaultVisualization(context);
				
				// Moves, rather than copies, the tag's children under the default rendering; each
				// appendChild removes item 0 from the live list, so the loop ends when the list is
				// empty.
				NodeList children = context.getSelf().getChildNodes();
				try {
					while (children.getLength() > 0) {
						topNode.appendChild(children.item(0));
					}
				} catch (Exception e) {  }			
				
				break;
				
			case MODE_DYNAMIC:
				topNode = getDynamicVisualization(context);
				
				break;
				
			case MODE_USER_PROVIDED:
				topNode = getUserDefinedVisualization(context);
				
				break;
		}
		// Any mode that produced nothing falls back to the default rendering; ERROR is returned
		// only if that is null too.
		if (topNode == null)
			topNode = getDefaultVisualization(context);	
		if (topNode != null) {
			context.putVisual(topNode);
			return VisualizerReturnCode.OK;
		}
		return VisualizerReturnCode.ERROR;
	}
	
	protected final Node getNode() {
		return domNode;
	}
	
	protected final String getNamespaceUri() {
		return namespaceUri;
	}
	
	public final void setActiveChildIndex(int index) {
		this.activeChildIndex = index;
	}
	
	public final int getActiveChildIndex( ) {
		return activeChildIndex;
	}
	
	/**
	 * Parses markup into nodes in the context document and always hands back at most one node.
	 * With checkErrors, returns null for markup that would render nothing, so the caller can fall
	 * back.
	 */
	protected Node makeNodeFromString(String visualization, Context context, boolean checkErrors) {
		Document doc = context.getDocument();
		ImportSource source = new ImportSource(doc, null);
		if (source == null)
			return null;
		source.doFixup(false);
		DocumentFragment fragment = source.getFragment(visualization);
		NodeList childNodes = fragment.getChildNodes();
		if (checkErrors) {
			// Check for these conditions:
			// 1.  Check if no child nodes exist.
			// 2.  Check if only child is a text node, with no text content.
			// 3.  Check if visualization is a table, but is missing TD tags inside.
			// 4.  Check if visualization does not have any visible content.
			
			// 1.
			if (childNodes.getLength() == 0)
				return null;
			
			//2.
			if (childNodes.getLength() == 1 && childNodes.item(0).getNodeType() == Node.TEXT_NODE && childNodes.item(0).getNodeValue().trim().equals(""))
				return null;
			
			//3. 
			if (this.checkInvalidHtml((Node)fragment))
				return null;
			
			//4
			if (this.checkInvisibleRendering((Node)fragment))
				return null;
		}
		// One top-level node is returned unwrapped; several are moved under a new span, and an
		// empty result with checking off yields an empty span.
		if (childNodes.getLength() == 1) {
			return childNodes.item(0);
		}
		
		// If the macro produced multiple nodes, we want to return a single
		// node.  The simplest thing is to make something up (arbitrarily choose
		// a span and append the produced nodes).  The resulting hierarchy will
		// look like:
		// self
		// +- span (the one we just made up)
		//    +- <produced nodes>
		
		Element newParent = doc.createElement("span");
		
		// insertBefore with a null reference appends and removes the node from the live fragment
		// list, so index 0 always holds the next node.
		while(childNodes.getLength() != 0) {
			newParent.insertBefore(childNodes.item(0), null);
		}
		return newParent;
	}
	
	/**
	 * Only the first table in document order is checked; it is invalid when no TD element appears
	 * anywhere beneath it.
	 */
	private boolean checkInvalidHtml(Node topNode) {
		Node table = findTable(topNode);
		
		if (table != null && ! hasChildTD(table)) {
			return true;
		}
		return false;
	}
	
    /**
     * Returns true when the node would show nothing: whitespace-only text, or a span, table or
     * fragment with no visible descendants. Any other element, including an empty one, counts as
     * visible.
     */
    private boolean checkInvisibleRendering(Node topNode) {
            // Cases where the visualization might be invisible (we want to fall back to the default
            // visualization):
            // 1.  There is no markup
                        // 2.  there is markup, but it is:
                        //  span (0 or more)
                        //  table, trs, tds  -- 0 width, height and no content
                        //  and there is no text at all
                        // We will do this by traversing from the top-level node.  If there are any
                        // spans, check the children.  If there are any tables traverse down and look for content

            if (topNode.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
				// At this point, we know we are at the "root" node, we need to go through each of its children
				// to check for visual output.
                    boolean hasVisibleChild = false;
                    NodeList childNodes = ((DocumentFragment)topNode).getChildNodes();
                    for (int i=0; i < childNodes.getLength(); i++) {
                            if (! this.checkInvisibleRendering(childNodes.item(i))) {
                                // There is something
                                    hasVisibleChild = true;
							// We don't return here
                            }
                    }
                    // If there was @ least one child node with output, we don't want to run the default behaviour
					if (!hasVisibleChild){
                        return true;
            }
					return false;
					}
            else if (topNode.getNodeType() == Node.ELEMENT_NODE) {
                if ("SPAN".equalsIgnoreCase(topNode.getNodeName())) {
                    // If there is a span we need to check children
                    boolean hasVisibleChild = false;
                    NodeList childNodes = topNode.getChildNodes();
                    for (int i=0; i < childNodes.getLength(); i++) {
                        Node child = childNodes.item(i);
                        if (! this.checkInvisibleRendering(child)) {
                            // There is something
                            hasVisibleChild = true;
                            // We don't return here
                        }
                    }
                    
                    // If there was @ least one child node with output, we don't want to run the default behaviour
                    if (!hasVisibleChild){
                        return true;
                    }
                    return false;
                }
                else if ("TABLE".equalsIgnoreCase(topNode.getNodeName())) {
                    // If there is a TABLE (with TR and TDs), then it is an invisible visualization if each TD is empty
                    boolean hasVisibleChild = false;
                    Node temp;
                    // TH and TD content is checked recursively; text placed directly in the table
                    // outside a cell is not considered.
                    NodeIterator iter = ((DocumentTraversal)topNode.getOwnerDocument()).createNodeIterator(topNode, NodeFilter.SHOW_ELEMENT, null, false);
                    temp = iter.nextNode();
                    while(temp != null) {
                        if ("TH".equalsIgnoreCase(temp.getNodeName()) || "TD".equalsIgnoreCase(temp.getNodeName())) {
                            NodeList childNodes = temp.getChildNodes();
                            for (int i=0; i < childNodes.getLength(); i++) {
                                Node child = childNodes.item(i);
                                if (! this.checkInvisibleRendering(child)) {
                                    // There is something
                                    hasVisibleChild = true;
                                    // We don't return here
                                }
                            }
                        }
                        
                        temp = iter.nextNode();
                    }
                    
                    // If there was @ least one child node with output, we don't want to run the default behaviour
                    if (!hasVisibleChild){
                        return true;
                    }
                    return false;
                }
            }
            else if (topNode.getNodeType() == Node.TEXT_NODE) {
                // This is a text node
                if ("".equals(topNode.getNodeValue().trim()) ) {
                        // This is whitespace only (tab, blank, new line) so return true
                   return true;
                }
            }
            // Return the default
            return false;
    }

	/**
	 * Preorder search from topNode itself, so topNode may be the table returned.
	 */
	private Node findTable(Node topNode){
		DocumentTraversal docTraversal =(DocumentTraversal) UserDefinedVisualizationUtil.getDocument(topNode);
		NodeIterator iterator = docTraversal.createNodeIterator(topNode, NodeFilter.SHOW_ELEMENT, null, false);
		Node temp = iterator.nextNode();
		while(temp != null) {
			if ("TABLE".equalsIgnoreCase(temp.getNodeName())) {
				return temp;
			}
			temp = iterator.nextNode();
		}
				return null;
			}
	
	private boolean hasChildTD(Node table){
		DocumentTraversal docTraversal = (DocumentTraversal)UserDefinedVisualizationUtil.getDocument(table);
		NodeIterator iterator = docTraversal.createNodeIterator(table, NodeFilter.SHOW_ELEMENT, null, false);
		Node temp = iterator.nextNode();
		while(temp != null) {
			if ("TD".equalsIgnoreCase(temp.getNodeName())) {
				return true;
		}
			temp = iterator.nextNode();
	}
	
		return false;
	}
	
	/**
	 * Renders the tag as an input box showing its name, carrying over the tag's style and class.
	 * Example: style "width:5px" becomes "width:5px;" followed by the default style.
	 */
	protected Node getDefaultVisualization(Context context) {
		Document doc = context.getDocument();
		Element inputEl = doc.createElement("INPUT");
		
		Element realNode = (Element) getNode();
		String styleAttr = realNode.getAttribute("style");
		String classAttr = realNode.getAttribute("class");
		
		String style = getDefaultVisualizationStyle();
		if (styleAttr != null) {
			if (styleAttr.trim().endsWith(";"))
				style = styleAttr+style;
			else
				style = styleAttr+";"+style;
		}
		
		inputEl.setAttribute("value", realNode.getNodeName());
		inputEl.setAttribute("style", style);
		if (classAttr != null) {
			inputEl.setAttribute("class", classAttr);
		}
		
		Element outerSpan = doc.createElement("SPAN");
		outerSpan.appendChild(inputEl);
		
		return outerSpan;
	}
	
	/**
	 * Returned as one string appended after the tag's own style.
	 */
	protected String getDefaultVisualizationStyle() {
		String style = "color: gray;"+
		" font-size: 11px;"+
		" margin: padding:0px;"+
		" padding-left: 12px;"+
		" border-style: solid;"+
		" border-width: 1px;"+
		" border-color: #B8B8B8;"+
		" 0px;"+
		" background-color: #C8C8C0;"+
		" background-position: left top;"+
		" background-repeat: no-repeat; ";
		return style;
	}
	
	protected final void setVisualizerMode(short mode) {
		this.mode = mode;
	}
	
	public final short getVisualizerMode() {
		return this.mode;
	}
	
	protected final String getUserVisualizationTemplate() {
		return this.userVisualizationTemplate;
	}
	
	protected final void setUserVisualizationTemplate(String visualizationTemplate) {
		this.userVisualizationTemplate = visualizationTemplate;
	}
	
	/**
	 * Returns the markup of the first palette element, across all libraries, whose name equals the
	 * tag's local name and whose markup is non-empty; null otherwise.
	 */
	protected String checkForUserDefinedVisualization() {
		if (getNamespaceUri() != null) {
			BaseLibraryDefinitionType libraryDefinition = getLibraryDefinition(getNamespaceUri(), getNode());
			if (libraryDefinition != null) {
				// Check for user-provided visualization
				String tagName = this.domNode.getLocalName();
				
				for (int i=0; i<libraryDefinition.getLibrary().size(); i++) {
					BaseLibraryType libraryType = (BaseLibraryType)libraryDefinition.getLibrary().get(i);
					if (libraryType != null) {
						Iterator<AbstractPaletteItemType> itemIter = libraryType.getPaletteItem().iterator();
						while (itemIter.hasNext()) {
							AbstractPaletteItemType item = itemIter.next();
							if (item instanceof BaseElementType) {
								BaseElementType element = (BaseElementType)item;
								if (tagName.equals(element.getName())) {
									VisualizationType vis = element.getVisualization();
									if (vis != null) {
										String visTemplate = vis.getMarkup();
										if (visTemplate != null && !visTemplate.equals("")) {
											return visTemplate;
										}
									}
								}
							}
						}
					}
				}
				
			}
		}
		
		return null;
	}
	
	/**
	 * Walks up from the end of the selection to the nearest element. A stack cell (origin "STACK")
	 * sets the active child from its childNum and refreshes; an unparsable number leaves the index
	 * as it was.
	 */
	public VisualizerReturnCode handleEvent(Context context) {
		Range range = context.getRange();
		if (range != null) {
			Node node = range.getEndContainer();
			if (node != null) {
				do {
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						if ("TH".equalsIgnoreCase(node.getNodeName()) || "TD".equalsIgnoreCase(node.getNodeName())) {
							if ("STACK".equals(((Element)node).getAttribute("origin"))) {
								String childIdStr = ((Element)node).getAttribute("childNum");

								if (childIdStr != null) {
									try {
										int childId = Integer.parseInt(childIdStr);
										setActiveChildIndex(childId);
										context.refresh();
									} catch (NumberFormatException e) {}
								}
								return super.handleEvent(context);
							}
						}
						// Any element other than a stack cell stops the walk and is passed to the
						// default handling.
						return super.handleEvent(context);
					}
					node = node.getParentNode();
				} while (node != null);
				// No element is found above the selection, so the event is ignored.
				return VisualizerReturnCode.IGNORE;
			}
		}
		return super.handleEvent(context);
	}
	
	public final boolean isReadOnlyVisual() {
		return false;
	}
	
	protected boolean canProvideDynamicVisualization(Context context) {
		return false;
	}
	
	protected Node getDynamicVisualization(Context context) {
		return null;
	}
	
	/**
	 * Places the tag's real children at the CHILDREN or CHILD markers; if that fails the rendering
	 * is kept with the markers left in place.
	 */
	protected Node getUserDefinedVisualization(Context context) {
		Node topNode = createNodeForUserDefinedVisualization(context);
		if (topNode != null) {
			try {
				UserDefinedVisualizationUtil.replaceChildren(topNode, context.getSelf().getChildNodes());
			} catch (Exception e) {
				// Replacing the markers failed; the visualization is still used as it is
			}
		
			return topNode;
		}
		return null;
	}
	
	protected Node createNodeForUserDefinedVisualization(Context context) {			
			if (getUserVisualizationTemplate() != null) {
				VisualizationTemplateGenerator generator = new VisualizationTemplateGenerator(
						getUserVisualizationTemplate(), getVisualizationContextType(context.getSelf()));
				String visualization = generator.resolve(); 
				
				visualization = changeResolvedVisualization(context, visualization);
				
				// Error checking is off here, so empty or invisible user markup is still used and
				// does not fall back to the default.
				Node topNode = makeNodeFromString(visualization, context, false);
				if (topNode == null) {
					return null;
				}
				try {
					// A bare marker or text node is wrapped in a span, so the marker gets a parent
					// to be replaced within and the rendering is an element.
					if (isMarkerNode(topNode) || topNode.getNodeType() == Node.TEXT_NODE) {
						Node spanNode = topNode.getOwnerDocument().createElement("SPAN");
						spanNode.appendChild(topNode);
						topNode = spanNode;
					}
				} catch (Exception e) {}
				
				return topNode;
			} 
			return null;		
	}
	
	/**
	 * Hook for subclasses to rewrite the resolved markup before parsing; it returns the text
	 * unchanged by default.
	 */
	protected String changeResolvedVisualization(Context context, String visualization) {
		return visualization;
	}
	
	protected abstract BaseLibraryDefinitionType getLibraryDefinition(
			String namespaceUri, Node node);
	
	protected abstract VisualizationContextTypeBase getVisualizationContextType(Node node);
	
	/**
	 * Matches by exact, case-sensitive node name.
	 */
	protected boolean isMarkerNode(Node node) {
		String nodeName = node.getNodeName();
		if (!"CHILDREN".equals(nodeName) && !"CHILD".equals(nodeName))
			return false;
		return true;
	}
}
