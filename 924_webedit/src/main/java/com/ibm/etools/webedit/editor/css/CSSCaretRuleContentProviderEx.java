/*
 * Feeds a tree viewer with the chain of elements around the caret, for showing CSS rules.
 * selectionChanged reduces the current selection to one node whose source offsets enclose all
 * selected nodes, stores it in the inherited caretNode field and refreshes the viewer. The refresh
 * calls getElements, which walks up from the edit part for that node and lists its elements
 * outermost first, attaching the CSS rules adapter to each. caretNode is the state the two methods
 * share: until a selection sets it, getElements yields an empty array.
 */
package com.ibm.etools.webedit.editor.css;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.css.styleoutline.CSSCaretRuleContentProvider;
import com.ibm.etools.webedit.css.styleoutline.CSSRulesAdapter;
import com.ibm.etools.webedit.editor.page.IDesignPage;
import com.ibm.etools.webedit.editparts.ElementEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.OffRenderingEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.TreeViewer;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class CSSCaretRuleContentProviderEx extends CSSCaretRuleContentProvider implements HTMLSelectionListener{
	/**
	 * Kept so getElements can reach the design page's active graphical viewer.
	 */
	private HTMLEditDomain domain;
	
	public CSSCaretRuleContentProviderEx(HTMLEditDomain domain){
		super(domain.getStyleContainerProvider());
		this.domain = domain;
	}
	
	public void selectionChanged(HTMLSelectionChangedEvent event) {
		// Returns without touching caretNode when the viewer or its control is missing or
		// disposed.
		if(getViewer()==null || getViewer().getControl()==null || getViewer().getControl().isDisposed())
			return;
		
		Object input = getViewer().getInput();
		if (input != null) {			
			// detect the common parent of ranges
			// The 'parent' of an element is decided by the range of the element. (range of an Element includes "<" to ">" )
			// while, nodeList is the collection of only children of the parent. 
			Node[] nodeList = null;
			// Sources are tried in order: the event's node list, then the focused node, then the
			// two range endpoints. If none is present nodeList stays null and the caret node
			// becomes null.
			if (event.getNodeList() != null) {
				NodeList nl = event.getNodeList();
				nodeList = new Node[nl.getLength()];
				for (int i = 0; i < nl.getLength(); i++)
					nodeList[i] = nl.item(i);
			}
			else if(event.getFocusedNode() != null)
				nodeList = new Node[]{event.getFocusedNode()};
			else if (event.getRange() != null){
				Range range = event.getRange();
				nodeList = new Node[]{range.getStartContainer(), range.getEndContainer()};
			}
			XMLNode newCaretNode = null;
			if(nodeList != null){
				// detect the common parent of ranges
				XMLNode compareNode = null;
				for(int i=0;i<nodeList.length;i++) {
					XMLNode currentNode = (XMLNode)nodeList[i];
					if(currentNode == null) continue;
					// get the parent of an attribute
					if(currentNode.getNodeType() == Node.ATTRIBUTE_NODE) {
						// An attribute is replaced by its owner element, because the ancestor walk
						// below needs a node with a parent chain.
						currentNode = (XMLNode)((Attr)currentNode).getOwnerElement();
					}
					if(compareNode == null) {
						compareNode = currentNode;
					} else {
						if(compareNode != currentNode) {
							// Climbs from the current node until an ancestor's offsets span
							// compareNode. For example, with compareNode at 10–20, current at
							// 30–40 and its parent at 0–100, compareNode becomes that parent. If
							// no ancestor spans it, compareNode is left unchanged.
							while(currentNode != null) {
								if(currentNode.getStartOffset() <= compareNode.getStartOffset()
								 && currentNode.getEndOffset() >= compareNode.getEndOffset()) break;
								currentNode = (XMLNode)currentNode.getParentNode();
							}
							if(currentNode != null)
								compareNode = currentNode;
						}
					}
				}
				newCaretNode = compareNode;
			}
			// The refresh and two-level expansion run only when the enclosing node actually
			// changes, so repeated events on the same node cost nothing.
			if(caretNode != newCaretNode) {
				caretNode = newCaretNode;
				getViewer().refresh();
				((TreeViewer)getViewer()).expandToLevel(2);
			}
		}		
	}
	
	public Object[] getElements(Object inputElement) {
		if(inputElement instanceof HTMLEditDomain) {
			// With no caret node there is nothing to list.
			if(caretNode == null)
					return EMPTY_ELEMNETS;
			
			List list = new ArrayList();
			HTMLGraphicalViewer viewer = (HTMLGraphicalViewer)((IDesignPage)domain.getDesignPart()).getActiveViewer();
			if(viewer != null){
				EditPart parent = viewer.getActiveEditPartFor(caretNode);
				
				// Stops at the root or at an OffRenderingEditPart. Inserting at index 0 orders the
				// result outermost first, so a caret in a td inside a table inside body gives
				// body, table, td.
				while(parent != null && !(parent instanceof OffRenderingEditPart)) {
					if(parent instanceof ElementEditPart) {
						Node node = ((ElementEditPart)parent).getNode();
						if(node != null && node.getNodeType() == Node.ELEMENT_NODE) {
							XMLElement element = (XMLElement)node;
							// Design-time parts are left out of the list and get no adapter.
							if(!PartAnalyzer.isDesignTimePart(parent)) {
								list.add(0, element);
								CSSRulesAdapter.getInstance().addAdapter(element);
							}
						}
					}
					parent = parent.getParent();
				}
				return list.toArray();
			}
		}
		// Other inputs, or a design page with no active viewer, fall through to the superclass.
		return super.getElements(inputElement);
	}
}
