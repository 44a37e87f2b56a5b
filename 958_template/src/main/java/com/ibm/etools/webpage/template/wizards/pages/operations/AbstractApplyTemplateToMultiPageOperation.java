package com.ibm.etools.webpage.template.wizards.pages.operations;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.proxy.HTMLEditDomainCommandProxy;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.internal.extension.OverrideActionRegistry;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.commands.TemplateCommandExtensionContext;
import com.ibm.etools.webpage.template.commands.TemplateForCommands;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.util.TemplateURLFixup;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.ErrorInfo;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.model.IApplyTemplateDataModelConstant;
import com.ibm.etools.webpage.template.wizards.model.ITemplateErrorInfo;
import com.ibm.etools.webpage.template.wizards.util.NodeListImpl;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardFileUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.sse.core.internal.encoding.EncodingRule;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public abstract class AbstractApplyTemplateToMultiPageOperation implements IApplyTemplateToMultipageOperation, IApplyTemplateDataModelConstant {


	/**
	 * The list to hold totally failed files
	 */
	private ArrayList<ITemplateErrorInfo> IErrorFileList = null;
	
	private ApplyTemplateDataModel dataModel;

	public AbstractApplyTemplateToMultiPageOperation(ApplyTemplateDataModel dataModel) {
		this.dataModel = dataModel;
	}
	
	/**
	 * @return the dataModel
	 */
	protected ApplyTemplateDataModel getDataModel() {
		return this.dataModel;
	}

	
	/**
	 * Returns 0 when all areas map exactly, 1 when some mapping is not exact,
	 * and 2 when there is no mapping or the input is invalid.
	 */
	public int checkMapping(IDOMModel model) {
		boolean noMap = false;
		if (model == null || dataModel == null)
			return 2;
		
		// Editing normally aborts, when there are selected contents and they cannot mapping.
		//  But if no selected contents, it does not abort.
		//  Here, the similar operations is being implemented on this preview time.
		Map selectedAreaInfo = dataModel.getSelectedAreaInfo();		
		if (selectedAreaInfo == null)
			noMap = true;	// there is no meaning to mapping
		else
			noMap = false; // there is something to mapping
		
		// The result of getArea replaces the null check above. A selection with no usable paths
		// counts as "nothing to map", the same as no selection at all.
		HashMap area = getArea(selectedAreaInfo);
		if (area == null)
			noMap = true;
		else
			noMap = false;
		
		Map contentsMap = selectedAreaInfo;
		
		// A one-element array is used so that getContentsMap can clear this flag for the caller.
		boolean exactMatch[] = new boolean[1];
		exactMatch[0] = true; // set to false when a mapping is not exact
		
		if (noMap == false) {
			contentsMap = getContentsMap(model, area, exactMatch);
			// Target file is not valid, when contents mapping is not found even one.
			if (contentsMap == null || contentsMap.size() <= 0)
				return 2;
		}
		
		return (exactMatch[0])? 0: 1;
	}
	
	/**
	 * Create a table (a HashMap) from the selected area object.
	 * Each value of the table is a list of the ancestor paths of the selected nodes.
	 * The data is organized so that the information can be easily used to find common ancestors.
	 *
	 * One key contains the area name that is the content area of the selected
	 * @param selectedAreaInfo the selected area hash map
	 * @return the area table, or null if no area was found
	 */
	protected HashMap<String, ArrayList<Serializable>> getArea (final Map<String, NodeListImpl> selectedAreaInfo)
	{
		if (selectedAreaInfo == null) {
			return null;
		}
		HashMap<String, ArrayList<Serializable>> area = new HashMap<String, ArrayList<Serializable>>(); 
		if (area == null) {
			return null;
		}

		// Create a selected area table (a ArrayList) from the selected area object .
		// The one key has the area name matching selected dynamic content area names.
		// The one value has an array list that contains ancestor objects of the selected content node.
		// The ancestor objects are expressed by the following strings and the numbers;
		//   (ancestors' node name), (number of elements with the same node name),
		//    (position of the element occurred within all of the element with the same node name)
		// Names of non-element ancestors and of "tpl:" elements are not added.
		// The following strings are stored in the one ArrayList (adding to ArrayList by this order);
		//    (node name), (number of elements with the same node name), (position of the element)
		//    (parent node name), (number of elements with the same node name), (position of the elements)
		//    (grand parent node name), (number of elements with the same node name), (position of the elements)
		//    ....
		// The last entry of the list is the depth of the path common to all nodes.

		Iterator it = selectedAreaInfo.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			List originalList = (List) selectedAreaInfo.get(key);
			if (originalList == null)
				continue;
			
			ArrayList<Serializable> list = new ArrayList<Serializable>();
			int num = originalList.size();
			nextNode: for (int i = 0; i < num; i++) {
				Node originalNode = (Node) originalList.get(i);
				if (originalNode == null) {
					continue;
				}
				ArrayList<Comparable> path = new ArrayList<Comparable>(); 
				String tag = originalNode.getNodeName();
				path.add(tag);

				Node child = originalNode;
				Node parent = originalNode;
				// A node with no parent is recorded with count 1 and position 0 and has no
				// ancestors.
				if (child.getParentNode() == null) {
					path.add(new Integer(1));
					path.add(new Integer(0));
					// The first node has no parent node.
					list.add(path);
					continue;
				}
				
				Node grandPa = child.getParentNode();
				parent = grandPa;
				while (parent != null){
					grandPa = child.getParentNode();
					if (grandPa == null) {
						break;
					}
					// Get all nodes with the same directed tag name.
					ArrayList<Node> nodes = getNodesByTagName(grandPa, tag);
					// A node that cannot be placed among its parent's children is dropped from the
					// list, so the area may hold fewer paths than selected nodes.
					if (nodes == null) {
						// The path cannot be built; skip this node.
						continue nextNode;
					}
					int idx = getNodeIndex(nodes, child);
					// A node was not found.
					if (idx < 0)
						continue nextNode;

					path.add(new Integer(nodes.size()));
					path.add(new Integer(idx));
					
					if (grandPa.getNodeType() == Node.ELEMENT_NODE) {
						// Use the tag name of an element ancestor
						tag = ((Element) grandPa).getTagName();
						// "tpl:" ancestors are not named, but their count and position are kept.
						// This matches the one-level drop into "tpl:" wrappers when the path is
						// walked again.
						if (!tag.startsWith("tpl:")) {
							// Tag name
							path.add(tag);
						}						
					}
					child = grandPa;
				}
				
				list.add(path);
			}
			
			// An area whose nodes all failed to build a path is left out of the table.
			if (list.size() > 0) {
				// Add the depth of the path common to all nodes
				int depth = getCommonPathDepth(list);
				Integer dep = new Integer(depth);
				list.add(dep);
				area.put(key, list);
			}
		}		
		
		if (area.size() > 0) {
			return area;
		}
		
		return null;
	}
	
	/**
	 * Get the child element nodes of the parent that have the given tag name.
	 * @param parent - the target parent node to get nodes
	 * @param tag - the tag name of the target nodes
	 * @return ArrayList<Node> - If no nodes contain the specified tag name, null is returned.
	 *   If there are nodes for the tag, the list of the tag nodes is returned. 
	 */
	private static ArrayList<Node> getNodesByTagName (final Node parent, final String tag)
	{		
		// A fragment document is treated as its own single match, so a path that reaches
		// "#document" can still be placed.
		if (tag.equals("#document") && parent.getNodeType() == Node.DOCUMENT_NODE) {
			EditModelQuery query = EditQueryUtil.getEditQuery(parent);
			if (query.isFragment((Document)parent)) {
				// This may be fragment
				ArrayList<Node> list = new ArrayList<Node>();
				list.add(parent);
				return list;
			}
		}
		NodeList nl = parent.getChildNodes();
		if (nl == null) {
			return null;
		}
		int num = nl.getLength();
		if (num <= 0) {
			return null;
		}
		ArrayList<Node> matches = new ArrayList<Node> ();
		for (int i = 0; i < num; i++) {
			Node n = nl.item(i);
			// Tag names are compared without regard to case, and only element children count. An
			// empty result is returned as null and not as an empty list.
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName() != null && n.getNodeName().equalsIgnoreCase(tag)) {
				matches.add(n);
			}
		}
		
		if (matches.size() == 0) {
			return null;
		}
		
		return matches;
	}
	
	/**
	 * Get the index of the node in the list.
	 * @param  al  : the all nodes that match the specified tag name
	 * @param  n   : the target node 
	 * @return int : the index of n in al, or -1 if it is not found
	 */
	private static int getNodeIndex (ArrayList<Node> al, final Node n)
	{
		int num = al.size();
		for (int i = 0; i < num; i++) {
			// Nodes are compared by identity, not with equals.
			if (al.get(i) == n) {
				return i;
			}
		}
			
		return -1;
	}
	
	/**
	 * Get a common path depth with whole the given nodes.
	 * The depth means that maximam ancestor nodes number that indicates same nodes.
	 * @param   origList: ArrayList has the whole of nodes paths.
	 * @return  int     : The depth of the common node
	 */
	private int getCommonPathDepth(final ArrayList origList)
	{
		ArrayList<Serializable> list = new ArrayList<Serializable> (origList);
		
		// Sort list (increasing order)
		Collections.sort(list, new Comparator () {
			public int compare(Object o1, Object o2) {
				if (o1 instanceof ArrayList && o2 instanceof ArrayList) {
					int size1 = ((ArrayList)o1).size();
					int size2 = ((ArrayList)o2).size();
					return size1 - size2;
				}
				return 0;
			}
			public boolean equals (Object obj) {
				return false;
			}
		});
		
		// Nodes number
		int lnum = list.size();
		if (lnum <= 0) // No list, bad input parameter
			return 0;
		
		// the shortest path
		ArrayList firstPath = (ArrayList)list.get(0);
		if (firstPath == null || firstPath.size() <= 0) {
			return 0;
		}
		int num = firstPath.size(); // number of entries in the shortest path
		if (lnum == 1) {
			// A single path is common with itself.
			return num;
		}

		// Get a common ancestor from the end of the list.
		// Ancestor objects are expressed by the following strings and the numbers;
		//   (node name), (number of elements with the same node name), (position of the element)
		//   (parent node name), (number of elements with the same node name), (position of the elements)
		//   (grand parent node name), (number of elements with the same node name), (position of the elements)
		//   ....
		//
		// The index of the nodes has the following structure from the end
		//   position of the elements
		//   number of elements with the same node name
		//   node name
		
		int depth = 0;
				
		// Walk down the path from the top ancestor
		for (int i = 0, lindex = 0; i < num; lindex = 0) {
			// Three entries make one level. The index steps back from the end by i, and i grows by
			// 3 per level, so each pass reads one (name, count, position) triple of the shortest
			// path.
			lindex = num - i - 1; // current depth

			Object entry = firstPath.get(lindex);
			int idx = 0;
			int size = 0;
			if (entry == null) {
				break;
			} else if (entry instanceof Integer) {
				// Index of the element matching the tag in the parent node
				idx = ((Integer) entry).intValue();
				
				lindex--;
				entry = firstPath.get(lindex);
				if (entry instanceof Integer) {
					// the number of elements matching the tag in the parent node
					size = ((Integer) entry).intValue();
				} else {
					return depth; // Element is not valid.
				}				
				
				lindex--;
				entry = firstPath.get(lindex);
			}
			
			if (idx < 0 || size < 0) {
				break;
			} else if (entry instanceof String) {
				// the tag name matching the tag in the parent node
				String tag = (String) entry;
				// Compare with the other paths
				boolean match = true;
				for (int index = 1; index < lnum; index++) {
					ArrayList path;

					// Get the next depth comparing objects
					Object otherEntry;
					int otherIdx = 0;
					int otherSize = 0;
					
					// Get the current depth comparing objects
					path = (ArrayList)list.get(index);
					if (path == null || path.size() <= 0) {
						// Path is not enough.
						return 0;
					}
					
					int otherLength = path.size();
					// Another path only gives a full triple at this level if at least three
					// entries remain (offset 2 or more). A shorter path ends the common depth
					// here.
					if ((otherLength - i - 1) >= 2) {
						lindex = otherLength - i - 1; // current depth
						otherEntry = path.get(lindex);
						if (otherEntry == null) {
							return depth;
						} else if (otherEntry instanceof Integer) {
							// Index of the element matching the tag in the parent node
							otherIdx = ((Integer) otherEntry).intValue();
							
							lindex--;
							otherEntry = path.get(lindex);
							if (otherEntry instanceof Integer) {
								// the number of elements matching the tag in the parent node
								otherSize = ((Integer) otherEntry).intValue();
							} else {
								return depth; // Element is not valid.
							}
							lindex--;
							otherEntry = path.get(lindex);
						}
						
						// The paths share a level only if the count and the position both match. A
						// tag name that matches alone is not enough.
						if (otherIdx != idx || otherSize != size) {
							return depth;
						}
						if (!(otherEntry instanceof String) || !(((String) otherEntry).equalsIgnoreCase(tag))) {
							// The tag name does not match.
							match = false;
							break;
						}
					} else {
						return depth; // There are no more nodes to compare
					}
				}
				if (match == false)
					break;
				// The depth stored is the offset i of the deepest level where all paths agree, not
				// a count of levels. For example, if two paths agree on the first two levels, the
				// result is 3.
				depth = i;
			} else {
				break;
			}

			// Traverse to articulated ancestors' nodes 
			i += 3;
		}
		
		return depth;
	}
	
	/**
	 * Get contents map
	 * 
	 * @param  model - the edit model
	 * @param  area - the area table, or null to build it from the selected areas
	 * @param  exactMatch - set to false when a mapping is not exact
	 * @return the map from area names to the mapped nodes, or null if an area cannot be mapped
	 * @hidden
	 */
	public HashMap getContentsMap(IDOMModel model, Map area, boolean[] exactMatch)
	{
		if (model == null || dataModel == null)
			return null;
		if (area == null) {
			area = getArea(dataModel.getSelectedAreaInfo());
		}
		Document doc = model.getDocument();
		if (doc == null)
			return null;

		HashMap contentsMap = new HashMap();
		
		if (area == null) {
			return contentsMap;
		}
		
		Node node;
		// Start searches for all areas matching the selected content
		Iterator it = area.keySet().iterator(); 
		while (it.hasNext()) {
			String key = (String) it.next();
			ArrayList list = (ArrayList)area.get(key);
			
			if (list == null || list.size() <= 0) {
				continue;
			}

			List can = dataModel.getCanMapping(key);
			if (can == null)
				continue;
			
			// The last entry of each area list is the common depth added by getArea. It is not a
			// path, so it is left out of the loop.
			int lnum = (list.size() - 1); // Need to subtract the end, it has an areas depth.
			// Depth of the path common to all selected nodes
			int depth = 0;
			Object dep = list.get(lnum);
			if (dep instanceof Integer) {
				depth = ((Integer) dep).intValue();
			}
			
			// Get the first depth candidate nodes
			NodeListImpl retNodes = new NodeListImpl();
			// Get the depth candidate elements from the edited file model.
			for (int i = 0; i < lnum; i++) {

				ArrayList path = (ArrayList)list.get(i);
				if (path == null || path.size() <= 0) {
					// Path is not enough.
					retNodes = null;
					break;
				}
				int num = path.size();
				
				// Get a common ancestor from the end of the list.
				// Ancestor objects are expressed by the following strings and the numbers;
				//   (node name), (number of elements with the same node name), (position of the element)
				//   (parent node name), (number of elements with the same node name), (position of the elements)
				//   (grand parent node name), (number of elements with the same node name), (position of the elements)
				//   ....
				//
				// The index of the nodes has the following structure from the end
				//   position of the elements
				//   number of elements with the same node name
				//   node name
				node  = doc; // Start node
				// Walk down the path from the top ancestor
				for (int j = (num - 1); j >= 0; j--) {
					Object entry = path.get(j);
					int idx = 0;
					int size = 0;
					if (entry == null) {
						// Invalid path entry
						retNodes = null;
						break;
					} else if (entry instanceof Integer) {
						// Index of the element matching the tag in the parent node
						idx = ((Integer) entry).intValue();
						
						j--;
						entry = path.get(j);
						if (entry instanceof Integer) {
							// the number of elements matching the tag in the parent node
							size = ((Integer) entry).intValue();
						} else {
							// Element is not valid.
							retNodes = null;
							break;
						}
						
						j--;
						entry = path.get(j);
					}
					if (idx < 0 || size < 0) {
						retNodes = null;
						break;
					} else if (entry instanceof String) {
						// the tag name matching the tag in the parent node
						
						// Compare encountering nodes one by one from the beginning
						// start node must be same with parent.

						ArrayList nodes = null;
						Node child = node.getFirstChild();
						if (child != null) {
							// Content wrapped in a "tpl:" element is searched one level lower. Tag
							// names starting with "tpl:" were also left out of the recorded paths,
							// so this keeps both walks in step.
							if (child.getNodeType() == Node.ELEMENT_NODE && ((Element)child).getTagName().startsWith("tpl:")) {
								nodes = getNodesByTagName(child, (String)entry);
							} else {
								nodes = getNodesByTagName(node, (String)entry);
							}
						} else {
							nodes = null;
						}
						// The walk matches only if the same number of sibling elements with the
						// tag exists here as in the source. A file with an extra or a missing
						// sibling falls back to the common ancestor.
						if (nodes == null || nodes.size() != size || nodes.size() <= idx) {
							retNodes = null;
							break;
						}	
						node = (Node) nodes.get(idx);
						if (node == null || !(node.getNodeName().equalsIgnoreCase((String) entry))) {
							retNodes = null;
							break;
						}
					} else {
						retNodes = null;
						break;
					}
				}
				
				if (retNodes == null) {
					break;
				}
				// The mapping kind for each path comes from its position in the candidate list, so
				// that list must line up with the selected nodes of this area.
				Object type = can.get(i);
				if (ApplyTemplateDataModel.isSelf(type)) {
					retNodes.add(node);
				} else if (ApplyTemplateDataModel.isChildren(type)) {
					// If the path ends at the document, its children are taken from the page
					// insertion point onward, not from all of its child nodes.
					if (node instanceof Document) {
						Document nodesDoc = (Document)node;
						EditModelQuery query = EditQueryUtil.getEditQuery(nodesDoc);
						DocumentQuery.InsertionTarget target = query.getPageInsertionTarget(nodesDoc);
						Node startSibling = target.getRef();
						for (; startSibling != null; startSibling = startSibling.getNextSibling()) {
							retNodes.add(startSibling);
						}
					} else {
						retNodes.addAll(node.getChildNodes());
					}
					// An empty result with depth over 6 moves the fallback up two levels (six
					// entries) before the common ancestor is searched.
					if ((retNodes == null || retNodes.getLength() <= 0) && depth > 6) {
						// This means that the directed node may has no children
						// or its may has wrong children.  So back another 2 depth
						depth -= 6;
					}
				}
			}
			
			if (retNodes == null || retNodes.getLength() <= 0) {
				// No node was found by the exact path.
				// Fall back to the common ancestor.
				if (depth > 0) {
					Node ancestor = getCommonNode(doc, list, depth);
					if (ancestor == null) {
						// Any common ancestor can not be found
						return null;
					}
					Integer check = checkCanMapping(dataModel, ancestor, key, model);
					// The search climbs from the common ancestor until the data model accepts a
					// node. If no node accepts, the area gets no nodes and the whole map becomes
					// null.
					while (!ApplyTemplateDataModel.isValid(check)) {
						ancestor = ancestor.getParentNode();
						if (ancestor == null) {
							break;
						}
						check = checkCanMapping(dataModel, ancestor, key, model);
					}
					if (ancestor != null) {
						retNodes = new NodeListImpl();
						if (ApplyTemplateDataModel.isSelf(check)) {
							// The mapping is not exact.
							exactMatch[0] = false;
							retNodes.add(ancestor);
						} else if (ApplyTemplateDataModel.isChildren(check)) {
							exactMatch[0] = false;
							retNodes.addAll(ancestor.getChildNodes());
							
							if (retNodes.getLength() <= 0) {
								EditModelQuery query = EditQueryUtil.getEditQuery(ancestor);
								
								if (query.isRenderRoot(ancestor) || query.isHeadCorrespondent(ancestor)) {
									// An empty render root or head correspondent is mapped itself.
									exactMatch[0] = false;
									retNodes.add(ancestor);
								}
							}
						}
					}
				}
			}

			// One area that cannot be mapped makes the whole result null, so callers treat the
			// file as not mappable.
			if (retNodes == null || retNodes.getLength() <= 0) {
				// No node can be mapped to this area.
				return null;
			}
			contentsMap.put(key, retNodes);
		}		
		return contentsMap;
	}
	
	/**
	 * Get the common ancestor node with the whole nodes explained as paths of the given list.
	 * The depth means that maximam ancestor nodes number that indicates same nodes.
	 * @param  doc the document node of the current edited subject file 
	 * @param  list list of path
	 * @param  depth the common path depth
	 * @return the node, or null if no common node can be found
	 */
	private static Node getCommonNode(Document doc, ArrayList list, int depth)
	{
		// Get one of the path from the list.
		ArrayList path = ((ArrayList)(list.get(0)));
		if (path == null || path.size() <= 0) {
			return null; // Path is not enough.
		}
		// number of entries in the path
		int num = path.size();
		
		// Include one more level (three entries) than the common depth.
		depth += 3;
		if (depth > num) {
			depth = num;
		}
		
		// Walk down the path from the top ancestor
		Node node  = doc; // Start node
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		for (int lindex = 0, i = 0; i < depth; lindex = 0) {
			lindex = num - i - 1; // current depth
			
			Object entry = path.get(lindex);
			int idx = 0;
			int size = 0;
			if (entry == null) {
				break;
			} else if (entry instanceof Integer) {
				// Index of the element matching the tag in the parent node
				idx = ((Integer) entry).intValue();
				
				lindex--;
				entry = path.get(lindex);
				if (entry instanceof Integer) {
					// the number of elements matching the tag in the parent node
					size = ((Integer) entry).intValue();
				} else {
					break; // Element is not valid.
				}				
				
				lindex--;
				entry = path.get(lindex);
			}
			if (idx < 0 || size < 0) {
				break;
			} else if (entry instanceof String) {
				// the tag name matching the tag in the parent node
				
				// Compare encountering node and from the beginning
				// start node must be same with parent.
				ArrayList nodes = null;
				Node child = node.getFirstChild();
				if (child != null) {
					if (child.getNodeType() == Node.ELEMENT_NODE && ((Element)child).getTagName().startsWith("tpl:")) {
						nodes = getNodesByTagName(child, (String)entry);
					} else {
						nodes = getNodesByTagName(node, (String) entry);
					}
				} else {
					nodes = null;
				}
				// If a structural element (body, head, html) or a child of the document is
				// missing, there is no usable ancestor. For any other element, the deepest node
				// reached so far is used.
				if (nodes == null || nodes.size() != size || nodes.size() <= idx) {
					// No common node when the body, head or html element, or a child of the document, cannot be matched.
					if (((String)entry).equalsIgnoreCase(query.getBodyElementName(doc))
					|| ((String)entry).equalsIgnoreCase(query.getHeadElementName(doc))
					|| ((String)entry).equalsIgnoreCase(query.getHtmlElementName(doc)) 
					|| (node.getNodeType() == Node.DOCUMENT_NODE)) {
						return null;
					}
					break;
				}
				Node n = (Node) (nodes.get(idx));
				if (n == null) {
					// No common node when the body, head or html element, or a child of the document, cannot be matched.
					if (((String)entry).equalsIgnoreCase(query.getBodyElementName(doc))
					|| ((String)entry).equalsIgnoreCase(query.getHeadElementName(doc))
					|| ((String)entry).equalsIgnoreCase(query.getHtmlElementName(doc)) 
					|| (node.getNodeType() == Node.DOCUMENT_NODE)) {
						return null;
					}
					break;
				}
				node = n;
			} else {
				break;
			}
			// Start next common ancestor depth
			i += 3;
		}
		
		return node;
	}
	
	/**
	 * Check the changeability of the dynamic content area when the node was handled as the selected node. 
	 */
	private static Integer checkCanMapping(ApplyTemplateDataModel dataModel, Node selectedNode, String selectedContentArea, IDOMModel originalModel) {
		EditModelQuery query = EditQueryUtil.getEditQuery(selectedNode);
		// Render roots and head correspondents always take children, whatever the data model
		// reports.
		if (query.isRenderRoot(selectedNode) || query.isHeadCorrespondent(selectedNode)) {
			return CANCONTAIN_CHILDREN;
		}
		return dataModel.checkCanMapping(selectedNode, selectedContentArea, originalModel);
	}
	
	/**
	 * Apply the template to each <code>IFile</code> in the file list.
	 */
	public void doApplyTemplate(IVirtualComponent component, ArrayList fileList, Shell shell, IProgressMonitor monitor) {
		
		if (component == null || dataModel == null) {
			return;
		}
		
		// Get the IANA encoding of the template
		IPath path = dataModel.getTemplateLocation();
		String ianaEncoding = null;
		if (TemplateURLFixup.isSample(path)) {
			IDOMModel model = dataModel.getCopyModel();
			if (model != null)
				ianaEncoding = SelectRegionsUtil.getIANAEncoding(model);
		} else {
			ianaEncoding = WizardFileUtil.getIANAEncoding(path);
		}
		
		// The template is prepared only once and is shared by every file. If the preparation
		// fails, no file is changed.
		Object fixuppedTemplate = fixupTemplate (component, dataModel.getTemplate(),ianaEncoding, shell);
		dataModel.setFixuppedTemplate(fixuppedTemplate);
		if (dataModel.getFixuppedTemplate() == null) {
			return;
		}

		if (fileList == null || fileList.isEmpty()) {
			return;
		}
		
		path = SelectRegionsUtil.getTemplateLocation(dataModel.getFixuppedTemplate());
		boolean templateSyntax = WizardFileUtil.isXMLSyntaxJSP(path);

		// Perform the operation for each target file.
		IFile iFile;
		// The error list is reset for each batch, so getErrorFileList only reports the latest run.
		IErrorFileList = new ArrayList<ITemplateErrorInfo>();
		Map selectedAreaInfo = dataModel.getSelectedAreaInfo(); 
		// The area table is built once from the selection and reused for every target file.
		HashMap area = getArea(selectedAreaInfo);
		
		int targetSize = fileList.size();
		for (int i = 0; i < targetSize; i++) {
			// Entries that are not IFile instances are skipped without being reported.
			if (fileList.get(i) instanceof IFile) {
				iFile = (IFile) fileList.get(i);
				
				doApplyTemplate(iFile, area, monitor, templateSyntax, ianaEncoding);	
			}
		}
	}
	
	/**
	 * @param  iFile     - the target IFile
	 * @param  area - contents areas introduced from the selected template
	 * @param  monitor
	 */
	protected void doApplyTemplate(IFile iFile, Map area, IProgressMonitor monitor,
			boolean templateSyntax,
			String ianaEncoding) {
		// Error info
		ITemplateErrorInfo errorInfo = new ErrorInfo();
		TemplateModelSession session = new TemplateModelSession();

		// Check for any cancellation from the progress monitor
		if (monitor.isCanceled()) {
			errorInfo.setErrorFileModelProxy(new FileModelProxy(iFile));
			IErrorFileList.add(errorInfo);
			return;
		}
		
		// Show progress in the monitor
		monitor.subTask(iFile.getProjectRelativePath().toString());
		
		IDOMModel model = null;
		boolean exactMatch[] = new boolean[1];
		exactMatch[0] = true; // set to false when a mapping is not exact
		try {

		// We need the model for edit.
		model = SelectRegionsUtil.getModelForEdit(iFile);
		
		Map contentsMap = dataModel.getSelectedAreaInfo();
		// If there is no selection or no area, the raw selection map (which may be null) goes to
		// validation and command generation without being mapped.
		if (contentsMap != null && area != null) {
			contentsMap = getContentsMap(model, area, exactMatch);
		}
		
		boolean errorFound = (validate(model, iFile, session, errorInfo, templateSyntax, ianaEncoding,contentsMap)) ? false : true; 
		if (errorFound == true) {
			// can not convert
			if (model != null) {
				model.releaseFromEdit();
				model = null;
			}
			
			if (IErrorFileList == null) {
				IErrorFileList = new ArrayList<ITemplateErrorInfo>();
			}
			errorInfo.setErrorFileModelProxy(new FileModelProxy(iFile));
			IErrorFileList.add(errorInfo);
			monitor.worked(1);
			// Stop processing for this file, go next one.
			return;
		}
		
		
		/* 
		 * Get the HTML command target
		 */
		HTMLEditDomainCommandProxy commandTarget = new HTMLEditDomainCommandProxy(model);
		
		/* 
		 * Move the selection to the beginning of the document.
		 */
		Range range = ((DocumentRange)model.getDocument()).createRange();
		range.setStart(model.getDocument(), 0);
		range.collapse(true);
		commandTarget.getSelectionMediator().setRange(range);
		
		preApplyTemplate(commandTarget, contentsMap);

		/* 
		 * Get the upper layer command
		 */
		HTMLCommand command= generateCommand(commandTarget, contentsMap);
		
		/* 
		 * Get the base layer element change command, which is done first in the implementation
		 */
		HTMLCommand baseCommand = command;
		// The innermost first command of nested compounds is taken as the base command that the
		// template extension wraps.
		while (baseCommand instanceof CompoundHTMLCommand) {
			baseCommand = (HTMLCommand)((CompoundHTMLCommand)baseCommand).getCommandList().get(0);
		}
		
		/*
		 * Create a template command extension context.
		 * Create the extended command that is the base command enclosed by TemplateCommand. 
		 */
		Object template = getDataModel().getFixuppedTemplate();
		// A tiles definition means a dynamic template and a path means a static one. Anything else
		// is passed as NONE.
		int type = template instanceof TilesDefinitionElement ? TemplateForCommands.DYNAMIC : template instanceof IPath ? TemplateForCommands.STATIC : TemplateForCommands.NONE;
		TemplateCommandExtensionContext context = new TemplateCommandExtensionContext(commandTarget, baseCommand, 
				new TemplateForCommands(template, type, SelectRegionsUtil.getTemplateLocation(template)),
				"pagetemplate.applytemplate");
		command = OverrideActionRegistry.generateExtendedCommand(command, context, "pagetemplate.applytemplate");
		
		// Execute the main command
		command.setCommandTarget(commandTarget);
		
		try {
			command.execute();
		} catch (Exception e) {	
			// not expect to happen
			Logger.log(e);
			if (IErrorFileList == null) {
				IErrorFileList = new ArrayList<ITemplateErrorInfo>();
			}
			errorInfo.setErrorFileModelProxy(new FileModelProxy(iFile));
			errorInfo.setCommandError(true);
			IErrorFileList.add(errorInfo);
			
			model.releaseFromEdit();
			model = null;
			monitor.worked(1);
			// go to the next one.
			return;
		}
		
		//don't save if there are valid dependant edits
		if(model.getReferenceCountForEdit() != 1){
			model.releaseFromEdit();
			model = null;
			monitor.worked(1);
			return;
		}
		
		try {
			// Characters that the encoding cannot hold do not stop the save.
			model.save(iFile, EncodingRule.IGNORE_CONVERSION_ERROR);
		} catch (Exception e) {	
			// not expect to happen
			Logger.log(e);
			if (IErrorFileList == null) {
				IErrorFileList = new ArrayList<ITemplateErrorInfo>();
			}
			errorInfo.setErrorFileModelProxy(new FileModelProxy(iFile));
			errorInfo.setUnexpactedError(true);
			IErrorFileList.add(errorInfo);
		}

		model.releaseFromEdit();
		model = null;
		
		monitor.worked(1);
		return; // a job ends now.
	
	} finally {
		if (model != null && model.getReferenceCountForEdit() > 0) {
			model.releaseFromEdit();
			model = null;
		}
		if (session != null) {
			// The session models that belong to this file are cleared, whether or not it
			// succeeded.
			session.clearModel(iFile);
		}
	}
	}

	/**
	 * Pre-operations right before apply a template.
	 * @param commandTarget - HTML command target.
	 * @param contentsMap - contents map that contains the source and the corresponding destination node.
	 */
	protected abstract void preApplyTemplate(HTMLCommandTarget commandTarget, Map contentsMap) ;

	/**
	 * Generate finally apply template operation command.
	 * @param commandTarget - HTML command target.
	 * @param contentsMap - contents map that contains the source and the corresponding destination node.
	 */
	protected abstract HTMLCommand generateCommand(HTMLCommandTarget commandTarget, Map contentsMap);

	/**
	 * Implement top-level validation for content mapping or conversions.
	 * @param model - the target model the target to find the nodes to map content
	 * @param iFile - the target IFile
	 * @param session - the template model session
	 * @param errorInfo - error information object that will be updated with the validation error.
	 * @param templateSyntax - true if the template uses XML syntax.
	 * @param ianaEncoding - the encoding.
	 * @param contentsMap - the contents map.
	 */
	protected abstract boolean validate(IDOMModel model, IFile iFile, TemplateModelSession session,
			ITemplateErrorInfo errorInfo, boolean templateSyntax, String ianaEncoding, Map contentsMap);

	/**
	 * Fix up the template by the sub class.
	 * @param component virtual component object
	 * @param template - the template to be fixup.
	 * @param ianaEncoding - encoding
	 * @param shell - the shell
	 */
	protected abstract Object fixupTemplate(IVirtualComponent component, Object template,
			String ianaEncoding, Shell shell);

	/**
	 * Check whether the encoding of the file is the destination encoding.
	 * @param destEncoding - encoding IANA name
	 * @param iFile - file object
	 */
	protected boolean checkEncoding(String destEncoding, IFile iFile) {
		if (iFile != null) {
			return checkEncoding(destEncoding, iFile.getLocation());
		}
		return false;
	}
	/**
	 * Check whether the encoding of the file at the path is the destination encoding.
	 * @param destEncoding - encoding IANA name
	 * @param path - the path location
	 */
	protected boolean checkEncoding(String destEncoding, IPath path) {
		if (path != null) {
			String encoding = WizardFileUtil.getIANAEncoding(path);
			return checkEncoding(destEncoding, encoding);
		}
		return false;
	}
	/**
	 * Check whether the encoding is the destination encoding.
	 * @param destEncoding - encoding IANA name
	 * @param encoding - encoding IANA name
	 */
	protected boolean checkEncoding(String destEncoding, String encoding) {					
		// A null destination encoding never matches. Otherwise the names are compared without
		// regard to case.
		if (destEncoding != null && destEncoding.equalsIgnoreCase(encoding)) {
			return true;
		}
		return false;
	}

	/**
	 * Obtains the contents from a model and the dataModel.
	 * @param model - the target of the contents
	 * @return - contents map of selected areas to model.
	 */
	public Map getContentsMap(IDOMModel model) {

		HashMap areaMap = getArea(dataModel.getSelectedAreaInfo());
		boolean exactMatch[] = new boolean[1];
		// Preview does not need to know whether the mapping was exact.
		exactMatch[0] = true; // The result is not needed.
		Map nodeListForPreview = getContentsMap(model, areaMap, exactMatch);
		if (nodeListForPreview == null) {
			nodeListForPreview = Collections.EMPTY_MAP;
		}

		// The copy keeps the same keys. Each value is replaced below by a List, or by null when no
		// nodes matched.
		Map mapping = new HashMap(nodeListForPreview);
		// Change the value from NodeList to List<Node>
		Iterator it = nodeListForPreview.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			String contentAreaName = (String)entry.getKey();
			NodeList contentAreaValue = (NodeList)entry.getValue();
			List nodes = null;
			if (contentAreaValue != null && contentAreaValue.getLength() > 0) {
				nodes = new ArrayList(contentAreaValue.getLength());
				for (int i = 0; i < contentAreaValue.getLength(); i++) {
					nodes.add(contentAreaValue.item(i));
				}
			}
			mapping.put(contentAreaName, nodes);
		}
		
		return mapping;
	}

	/**
	 * Get the list of the file that failed to apply template operation.
	 * @return <code>IFile</code> list that failed to apply template operation.
	 */
	public List getErrorFileList() {
		// List to hold totally failed files
		java.util.ArrayList<IFile> errorFiles = new java.util.ArrayList<IFile>();
		
		if (IErrorFileList == null) {
			return errorFiles;
		}		
		Iterator it = IErrorFileList.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (!(obj instanceof ITemplateErrorInfo)) {
				// It is not expected here.
				continue;
			}
			ITemplateErrorInfo info = (ITemplateErrorInfo) obj;
			if (info == null) {
				continue;
			}
			FileModelProxy proxy = info.getErrorFileModelProxy();
			if (proxy == null) {
				continue;
			}
			IFile errorFile = proxy.getFile();
			if (errorFile != null) {
				errorFiles.add(errorFile);
			}
		}
		
		return errorFiles;
	}
	
}
