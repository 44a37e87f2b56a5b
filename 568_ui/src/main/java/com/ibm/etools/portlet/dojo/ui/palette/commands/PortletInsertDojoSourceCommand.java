/*
 * Inserts a node produced by a node factory into a portlet page's DOM at the end of a range,
 * making sure it lands inside a container DIV found by its widget container id, and creating that
 * DIV when the page has none. doInsert drives the flow: it rejects unsuitable targets, works out
 * the container ids from the target file's name, finds or builds the container, then uses
 * shouldInsertBefore and DOMManipulator.manipulateDOM to pull the content around the target into
 * the container before inserting. DOMManipulator keeps the range passed to doInsert and moves its
 * start and end whenever the nodes they point into are moved. When a JSF core view tag is present,
 * it acts as the body-like element that bounds these moves.
 */
package com.ibm.etools.portlet.dojo.ui.palette.commands;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.portlet.designtime.commands.InsertPortletNodeCommand;
import com.ibm.etools.portlet.dojo.ui.palette.commands.factories.DojoSourceFactory;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.DOMTreeWaker;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;

import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class PortletInsertDojoSourceCommand extends InsertPortletNodeCommand {
	private boolean isIBMProject;
	private String tagLibPrefix;
	/**
	 * Set only by the widget constructor. doInsert passes it to PortletDojoSourceUtil.getFactory
	 * when the current factory yields no node, so with the first constructor that call receives
	 * null.
	 */
	private IWidgetDescription widget;

	public PortletInsertDojoSourceCommand(NodeFactory factory, boolean isIBMProject, String tagLibPrefix) {
		super(factory);
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}
	
	public PortletInsertDojoSourceCommand(IWidgetDescription widget, boolean isIBMProject, String tagLibPrefix) {
		// doInsert replaces this factory with one derived from the widget whenever its createNode
		// returns null.
		super(new DojoSourceFactory(null));
		this.widget = widget;
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}
	
	/**
	 * Builds the container DIV; doInsert pushes the id attribute onto it before calling
	 * createNode.
	 */
	public class DivFactory extends AbstractNodeFactory {
		public DivFactory() {
			super("DIV"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Tree moves used to wrap content into the container, each keeping the shared range pointing
	 * at the same content after it moves.
	 */
	public class DOMManipulator {
		private Range range;
		public DOMManipulator(Range range) {
			this.range = range;
		}
		
		public void moveChildren( final Node prevNode, final Node newNode, final Node beforeNode )
		{
			 if( prevNode == null ||
				 newNode  == null  )
				 return;
    
			 // A value of -1 means that range endpoint is not inside prevNode and is left alone.
			 int postOffset = -1;
			 int preOffset  = -1;
			 if( range != null )
			 {
				 Node pre = range.getStartContainer();
				 Node post = range.getEndContainer();
				 if(pre == prevNode)
				 {
					 // The offset is shifted by newNode's child count before the move. For
					 // example, a start offset of 2 in prevNode with newNode already holding 3
					 // children becomes 5.
					 preOffset = range.getStartOffset();
					 NodeList c = newNode.getChildNodes();
					 if(c != null)
						 preOffset += c.getLength();
				 }
				 if( post == prevNode )
				 {
					 postOffset = range.getEndOffset();
					 NodeList c = newNode.getChildNodes();
					 if(c != null)
						 postOffset += c.getLength();
				 }
			 }

			 Node next;
			 Node child = prevNode.getFirstChild();
			 while( child != null )
			 {				
				 // The next sibling is read before removeChild, because the removed node loses its
				 // sibling links.
				 next = child.getNextSibling();
       	
				 child = prevNode.removeChild( child );
				 newNode.insertBefore( child, beforeNode );
				
				 child = next;
			 }
    
			 if(preOffset >= 0)
				 range.setStart(newNode, preOffset);

			 if(postOffset >= 0)
				 range.setEnd(newNode, postOffset);
		}

		public void moveSiblingAsChild(final Node nodeToMove, final Node newNode, boolean shouldInsertBefore)
		{
			// Only a true sibling of newNode is moved; anything else returns without changing the
			// tree or the range.
			if( nodeToMove == null ||
				newNode    == null ||
				nodeToMove == newNode	 ||
				nodeToMove.getParentNode() != newNode.getParentNode() )
				return;

			int postOffset = -1;
			int preOffset  = -1;
			if( range != null )
			{
				Node pre = range.getStartContainer();
				Node post = range.getEndContainer();
				if(pre == nodeToMove)
				{
					preOffset  = range.getStartOffset();
					// A prepended node keeps its own offsets. An appended one is shifted past
					// newNode's existing children.
					if(!shouldInsertBefore)
					{
						NodeList c = newNode.getChildNodes();
						if(c != null)
							preOffset += c.getLength();
					}
				}
				if( post == nodeToMove )
				{
					postOffset = range.getEndOffset();
					if(!shouldInsertBefore)
					{
						NodeList c = newNode.getChildNodes();
						if(c != null)
							postOffset += c.getLength();
					}
				}
			}

			Node prevNode = nodeToMove.getParentNode().removeChild( nodeToMove );
			if(shouldInsertBefore) {
				newNode.insertBefore( prevNode, newNode.getFirstChild() );
			}
			else {
				newNode.appendChild( prevNode );
			}
    		
			if(preOffset >= 0)
				range.setStart(newNode, preOffset);

			if(postOffset >= 0)
				range.setEnd(newNode, postOffset);
		}

		/**
		 * Grows newParent one adjacent sibling at a time. It pulls previous siblings when
		 * prepending and next siblings when appending, so document order is kept.
		 */
		public void moveSiblingsUpToNode(final Node parentNode, final Node targetNode, final Node newParent, boolean shouldInsertBefore)
		{
			// The child of parentNode that holds targetNode marks where the pulling stops. If
			// targetNode is not under parentNode this is null, and pulling goes on until no
			// sibling is left.
			Node targetNodeAncestor = getAncestorAsChildOf(parentNode, targetNode);      
			do
			{
				Node sibling = shouldInsertBefore? newParent.getPreviousSibling() : newParent.getNextSibling();
				moveSiblingAsChild(sibling, newParent, shouldInsertBefore);
				if( sibling == null || sibling == targetNodeAncestor )
					break;
			}
			while(true);
		}

		/**
		 * Climbs from node until its parent is ancestorNode. For html>body>p>text with
		 * ancestorNode body, it returns p. It returns null if ancestorNode is not above node.
		 */
		public Node getAncestorAsChildOf(final Node ancestorNode, final Node node)
		{
			Node nodeAncestor = node;        
			while (nodeAncestor != null && nodeAncestor.getParentNode() != ancestorNode )
				nodeAncestor = nodeAncestor.getParentNode();
			return nodeAncestor;
		}

		/*
		 * returns the ancestor (or the node itself) of the specified node
		 * that is a child of an ancestor of the target node
		 */
		public Node getAncestorAsSiblingOfAncestor(final Node node,
							  final Node targetNode,
							  final Node bodyLikeElm,
							  final EditModelQuery query)
		{
			if( node == null || targetNode == null )
				return null;
      
			if( node == targetNode || 
				node instanceof Document ||
				node.getParentNode() == targetNode.getParentNode() )
				return node;
      
			Node nodeAncestor = node;
			Node prevNodeAncestor = node;
      
			if( targetNode instanceof Document )
			{
				Node tempTarget = targetNode;
				if( bodyLikeElm != null )
					tempTarget = bodyLikeElm;
				// With a Document target, the climb stops at the node whose parent is the
				// body-like element or, when there is none, the Document.
				while( nodeAncestor.getParentNode() != tempTarget )
					nodeAncestor = nodeAncestor.getParentNode();
				return nodeAncestor;
			}
			do
			{
				// Returns the node just below the first ancestor that contains targetNode, which
				// is a sibling of one of targetNode's ancestors.
				if( query.isAncestor( nodeAncestor, targetNode ) )
					return prevNodeAncestor;
         
				prevNodeAncestor = nodeAncestor;
				nodeAncestor = nodeAncestor.getParentNode();
			}
			// traverse up the parent until it's an document or body
			while( ! (nodeAncestor instanceof Document ||
				  ( bodyLikeElm != null && nodeAncestor == bodyLikeElm ) ) );
         
			return prevNodeAncestor;
		}

		/*
		 * reposition the container element relative to the target node
		 * and move the neighbouring siblings into it
		 */
		public void manipulateDOM(final EditModelQuery query,
								  Node targetNode, 
								  Node containerElm,
								  Node bodyLikeElm, 
								  boolean shouldInsertBefore)
		{     
			if( targetNode == null || containerElm == null )
				return;
      
			Node elemParent = containerElm.getParentNode();
      
			// When both the container and the target sit directly at document level, nothing is
			// rearranged.
			if( elemParent instanceof Document &&
				targetNode instanceof Document )
				return;
      
			//  if the container's parent is an ancestor of the target node,
			//  only the siblings up to the target have to be moved in
			if(query.isAncestor(elemParent, targetNode))
			{
				// The container already shares an ancestor level with the target, so only the
				// siblings between them need pulling in.
				moveSiblingsUpToNode(elemParent, targetNode, containerElm, shouldInsertBefore);
				return;
			}

			// This case covers targets that are the Document, the body-like element itself, or
			// outside the body-like element. Content is gathered inside tempTargetNode instead.
			if(targetNode instanceof Document || 
				bodyLikeElm != null &&
				(bodyLikeElm == targetNode ||
				!query.isAncestor(bodyLikeElm, targetNode)))
			{
				Node tempTargetNode = targetNode;
				if( bodyLikeElm != null )
					tempTargetNode = bodyLikeElm;
				// Without a body-like element, the range end offset picks the child of the target
				// before which content ends. Missing children fall back to the first or last
				// child.
				int endOffset = range.getEndOffset();
				if(endOffset < 0)
					return;
				Node beforeNode = null;
				if(bodyLikeElm == null)
					beforeNode = targetNode.getChildNodes().item(endOffset);
				if(beforeNode == null)
				{
					if(shouldInsertBefore)
						beforeNode = tempTargetNode.getFirstChild(); 
					else
						beforeNode = tempTargetNode.getLastChild();
				}
				// The container already is the boundary node, so no move is needed.
				if(beforeNode == containerElm)
					return;

				Node containerElmAncestor = getAncestorAsSiblingOfAncestor(containerElm, targetNode, bodyLikeElm, query);
				// A container nested deeper than the target level is unwrapped: its children go
				// back to its old parent, and it is re-placed beside its ancestor at that level.
				if(containerElmAncestor != containerElm)
				{
					// The container must be disconnected from the current flow
					moveChildren(containerElm, containerElm.getParentNode(), containerElm.getNextSibling());
					containerElm = containerElm.getParentNode().removeChild(containerElm);
					if( shouldInsertBefore )
						containerElmAncestor.getParentNode().insertBefore( containerElm, containerElmAncestor.getNextSibling() );
					else
						containerElmAncestor.getParentNode().insertBefore( containerElm, containerElmAncestor );
				}
					moveSiblingsUpToNode(tempTargetNode, beforeNode, containerElm, shouldInsertBefore);

				return;
			}

			// climb up from the container's parent until an ancestor of the target is found
			Node containerNodeAncestor = elemParent;
			elemParent = elemParent.getParentNode();
			while( elemParent != null )
			{
				if( ! query.isAncestor(elemParent, targetNode) )
				{
					containerNodeAncestor = elemParent;
					elemParent = elemParent.getParentNode();
					continue;
				}

				// The container must be disconnected from the current flow
				moveChildren(containerElm, containerElm.getParentNode(), containerElm.getNextSibling());
				// Under the body-like element, the container goes first and then absorbs every
				// following sibling up to the body's last child.
				if( bodyLikeElm != null && containerNodeAncestor == bodyLikeElm )
				{
					containerElm = containerElm.getParentNode().removeChild(containerElm);
					bodyLikeElm.insertBefore( containerElm, bodyLikeElm.getFirstChild() );
					moveSiblingsUpToNode(bodyLikeElm, bodyLikeElm.getLastChild(), containerElm, shouldInsertBefore);
				}
				else
				{
					containerElm = containerElm.getParentNode().removeChild(containerElm);
					if( shouldInsertBefore )
						elemParent.insertBefore( containerElm, containerNodeAncestor.getNextSibling() );
					else
						elemParent.insertBefore( containerElm, containerNodeAncestor );
					moveSiblingsUpToNode(elemParent, targetNode, containerElm, shouldInsertBefore);
				}
				break;
			}
		}
	}

	/**
	 * Returns the range of the inserted node, or the unchanged input range whenever insertion is
	 * refused or no node is created.
	 */
	protected Range doInsert(Document document, Range range, NodeFactory factory)
	{
		Node targetNode = range.getEndContainer();
		int targetOffset = range.getEndOffset();
		if(targetNode == null ||
			targetOffset < 0)
			return range;

		// if the first child of the target is a jsp:directive.page, target the last node of the document
		Node tempTargetNode = targetNode;
		// A text target is judged by its parent element for the directive and tag checks below.
		if( tempTargetNode.getNodeType() == Node.TEXT_NODE )
			tempTargetNode = tempTargetNode.getParentNode();
		
		if( tempTargetNode != null && 
			tempTargetNode.getFirstChild() != null &&
			tempTargetNode.getFirstChild() instanceof ElementImpl )
		{
			ElementImpl firstChildElement = (ElementImpl) tempTargetNode.getFirstChild();
			String firstChildTagName = firstChildElement.getTagName();
			// A page directive as first child sends the target to the document's last child.
			if( firstChildTagName.equalsIgnoreCase( "jsp:directive.page" ) )
				targetNode = document.getLastChild();
		}

		// make sure that we're not trying to insert the nodes inside
		// script, link, style tags.
		if( tempTargetNode instanceof ElementImpl )
		{
			ElementImpl tempTargetNodeElement = (ElementImpl) tempTargetNode;
			String tagName = tempTargetNodeElement.getTagName();
			if( tagName.equalsIgnoreCase( "jsp:directive.page" ) )
				targetNode = targetNode.getParentNode();
			
			// Nodes are never placed inside script, link or style elements, so the range comes
			// back unchanged.
			if( tagName.equalsIgnoreCase( "script" ) ||
				tagName.equalsIgnoreCase( "link" ) ||
				tagName.equalsIgnoreCase( "style" ) )
				return range;
		}

		// The cloned range protects the caller's range from changes made by createNode.
		Node node = factory.createNode(document, range.cloneRange());
		if(node == null)	{
			factory = PortletDojoSourceUtil.getFactory(widget, targetNode, isIBMProject, getDomain());
		}
		
		// This first id is looked up as an existing desktop container. The mobile container id is
		// tried only when it is missing.
		String id = CodeGenUtil.getPortletTypeSpecificId(tagLibPrefix, isIBMProject, "widgetContainer");
		
		String portletJsp = DocumentUtil.getTargetIFile(getCommandTarget()).getName();
		// viewName stops at the first dot, so "View_Tablets.html" gives "View_Tablets" and the id
		// "widgetContainer_View_Tablets".
		String viewName = portletJsp.substring(0, portletJsp.indexOf("."));
		
		if (portletJsp != null && portletJsp.endsWith(".html")) {
			id = "widgetContainer_"+viewName;
		}
		
		Element element = document.getElementById(id);
		
		// check if mobile container exists
		if (element == null) {
			String mobileContainerId = CodeGenUtil.getPortletTypeSpecificId(tagLibPrefix, isIBMProject,
					"mobileWidgetContainer");
			
			if (portletJsp != null && portletJsp.endsWith(".html")) {
				mobileContainerId = "mobileWidgetContainer_"+viewName;
			}
			
			element = document.getElementById(mobileContainerId);
		}

		// The id is recomputed for the case where a container must be created. _Tablets and
		// _Devices pages get a mobile container id, and other pages get the desktop one.
		if (portletJsp != null) {
			if (portletJsp.endsWith(".html")) {
				
				if (portletJsp.endsWith("_Tablets.html") || portletJsp.endsWith("_Devices.html")) {
					id = "mobileWidgetContainer_"+viewName;
				} else {
					id = "widgetContainer_"+viewName;
				}
				
			} else {
				if (portletJsp.endsWith("_Tablets.jsp") || portletJsp.endsWith("_Devices.jsp")) {
					id = CodeGenUtil.getPortletTypeSpecificId(tagLibPrefix, isIBMProject, "mobileWidgetContainer");
				} else {
					id = CodeGenUtil.getPortletTypeSpecificId(tagLibPrefix, isIBMProject, "widgetContainer");
				}
			}
		}

		// Without an edit query, no ancestry checks are possible and nothing is inserted.
		EditModelQuery query = getEditQuery();
		if(query == null)
			return range;

		Node bodyLikeElm = getCustomBodyElement( document, query   );
		DOMManipulator manipulator = new DOMManipulator(range);

		/*
		 * Find if the dojo container is already present in the jsp. If not, then insert the container element in the doc
		 */
		if (element == null) {
			DivFactory divFactory = new DivFactory();
			divFactory.pushAttribute("id", id); //$NON-NLS-1$

			Range divNodeRange = range.cloneRange();
			Node divNode = divFactory.createNode(document, divNodeRange);	

			if(bodyLikeElm != null)
			{
				// The new DIV goes first in the body-like element and then swallows all of that
				// element's other children.
				Node holder = bodyLikeElm.insertBefore(divNode, bodyLikeElm.getFirstChild());
				// move the siblings up within to our container
				manipulator.moveSiblingsUpToNode( bodyLikeElm, bodyLikeElm.getLastChild(),  divNode, /* shouldInsertBefore */ false );
				element = (Element)holder;
			}
			else
			{
				Node nodeToWrap = targetNode;
				if (nodeToWrap.getNodeType() == Node.TEXT_NODE) {
					nodeToWrap = nodeToWrap.getParentNode();
				}
				if (nodeToWrap instanceof ElementImpl) {
					// wrap the topmost element ancestor of the target
					Node prevNodeToWrap = null;
					// Climbs while the parent is still an element, giving the topmost element
					// ancestor below the document. The DIV is put in its place and that element is
					// moved inside it.
					do {
						prevNodeToWrap = nodeToWrap;
						nodeToWrap = nodeToWrap.getParentNode();
					} while (nodeToWrap != null && nodeToWrap != document && nodeToWrap instanceof ElementImpl);
					Node parent = prevNodeToWrap.getParentNode();
					parent.insertBefore(divNode, prevNodeToWrap);
					manipulator.moveSiblingAsChild(prevNodeToWrap, divNode, /* shouldInsertBefore */ false);
				}
				else if (nodeToWrap instanceof Document) {
					// A target offset of 0 appends the DIV as the document's last child, because
					// insertBefore with null appends. Other offsets insert it before the child at
					// that offset.
					if (nodeToWrap.hasChildNodes()) {
						if (targetOffset == 0) {
							// insert node as a child of the Document
							nodeToWrap.insertBefore(divNode, null);
						}
						else {
							Node before = targetNode.getChildNodes().item(targetOffset);
							nodeToWrap.insertBefore(divNode, before);
						}
					}
				}
				else {
					return range;
				}
				element = (Element)divNode;
			}
		}
		// If the target is not already inside the container, the tree is rearranged so the
		// container encloses the insertion point.
		if( element != null &&
			! query.isAncestor(element, targetNode) )
		{
			// Modify the DOM so that the owner is not a direct sibling of the target
			boolean shouldInsertBefore = shouldInsertBefore(element, targetNode, targetOffset);
			manipulator.manipulateDOM(query, targetNode, element, bodyLikeElm, shouldInsertBefore);
			if(targetNode instanceof Document || 
				bodyLikeElm != null &&
				(targetNode == bodyLikeElm ||
				!query.isAncestor(bodyLikeElm, targetNode)))
			{
				// When content was gathered inside the container rather than around the target,
				// the insertion point moves to the container's start or end.
				targetOffset = shouldInsertBefore ? 0 : element.getChildNodes().getLength();
				targetNode = element;
			}
		}

		// The new node is created from a fresh clone of the range, and that clone is what doInsert
		// returns.
		Range targetRange = range.cloneRange();
		Node newNode = factory.createNode(document, targetRange);
		if(newNode == null)
			return range;

		Node parent = targetNode.getParentNode();
		if(targetNode.getNodeType() == Node.TEXT_NODE)
		{
			Text text = (Text) targetNode;
			// Offsets at either end of the text insert before or after it. An inner offset splits
			// the text and inserts between the halves; for example, offset 3 in "abcdef" lands
			// between "abc" and "def".
			if(targetOffset == 0)
				parent.insertBefore(newNode, targetNode);
			else if(targetOffset == text.getLength())
				parent.insertBefore(newNode, targetNode.getNextSibling());
			else
			{
				Text lastText = null;
				if(targetOffset < text.getLength())
					lastText = text.splitText(targetOffset);
				else
					lastText = text;
				if(parent != null)
					parent.insertBefore(newNode, lastText);
			}
		} 
		// if targetNode implements the newNode type or can be child of 
		// newNode, insert the new node as a child of targetNode
		else if( query.canContain(targetNode, newNode) ||         
				canContain(targetNode, newNode) )
		{
			// item returns null for an offset past the last child, so insertBefore then appends.
			Node before = null;
			if(targetNode.hasChildNodes())
				before = targetNode.getChildNodes().item(targetOffset);

			targetNode.insertBefore(newNode, before);
		}
		else
		{
			// A target that cannot hold the new node gets it as its next sibling.
			parent.insertBefore(newNode, targetNode.getNextSibling());  
		}
    
		return targetRange;
	}

	/**
	 * Always true, so the command is allowed in the source view.
	 */
	public boolean isCommandValidForSource() {
		return true; 
	}
	
	/**
	 * Looks up the prefix bound to the JSF core taglib URI. With the prefix "f" it returns the
	 * first "f:view" node, and null when no prefix is mapped or no such node exists.
	 */
	public Node getCustomBodyElement( Document document, EditModelQuery query )
	{
		TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(document);
		String tagPrefix = uriMapper.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		
		Node facesTag = null;
		if(tagPrefix != null){
			String viewTagName = new StringBuilder(String.valueOf(tagPrefix)).append(':').append("view").toString(); //$NON-NLS-1$
			facesTag = JsfComponentUtil.getFirstNodeInstance(document, viewTagName);
		}
		
		return facesTag;
	}
	
	
	/**
	 * Walks backwards from startNode through previous siblings, climbing to the parent with
	 * toParent whenever toPrevious yields null, until it meets targetNode or an ancestor of it. A
	 * true result means startNode follows the insertion point.
	 */
	protected boolean shouldInsertBefore( Node startNode, Node targetNode, int targetOffset )
	{
		EditModelQuery query = getEditQuery();
		//walk backwards from startNode through previous siblings and parents
		//until the targetNode or one of its ancestors is reached
		DOMTreeWaker tw = new DOMTreeWaker(startNode);
		Node node = startNode;                
                
		Node baseNode = node;//save the based Node                
		Node prevBaseNode = baseNode;                
                
		do
		{
			if(node == targetNode)
			{
				if( node == baseNode )
				{
					// The target was reached by climbing, so it compares the index of the child
					// that led up to it with targetOffset. For example, a container at child index
					// 3 of a target with offset 1 gives true.
					int baseNodeOffset = query.getChildIndex(prevBaseNode);
					return (baseNodeOffset > targetOffset);              
				}
				int baseNodeOffset = query.getChildIndex(baseNode);
				return (baseNodeOffset > targetOffset);
			}
			else if( query.isAncestor( node, targetNode ) )
			{
				// if the node is a parent reached by climbing up, compare the
				// offsets, otherwise insert before is defaulted
				if( node == baseNode ) 
				{
					// With the target reached by climbing, the child that led up is compared with
					// the target itself when they share a parent, and otherwise with the target's
					// ancestor under this node. Reaching a previous sibling that contains the
					// target returns true.
					if(targetNode.getParentNode() == prevBaseNode.getParentNode())
					{
						int offsetStart = query.getChildIndex(prevBaseNode);
						int offsetEnd = query.getChildIndex(targetNode);
						return offsetStart > offsetEnd;
					}
					else
					{
						int offsetStart = query.getChildIndex(prevBaseNode);
						Node ancestorOwner = getAncestorAsChildOf( node, targetNode );
						int offsetEnd = query.getChildIndex(ancestorOwner);
						return offsetStart > offsetEnd;
					}
				}
				else
					return true;
			}

			node = tw.toPrevious();
			if(node == null) {
				prevBaseNode = baseNode;
				node = tw.toParent();
				baseNode = node;
			}
		}            
		while(node != null);

		// Running out of nodes means no preceding node relates to the target, so content is
		// appended.
		return false;
	}
	
	/**
	 * Same climb as DOMManipulator.getAncestorAsChildOf, used here by shouldInsertBefore; it
	 * returns null when ancestorNode is not above node.
	 */
	public Node getAncestorAsChildOf( Node ancestorNode, Node node )
	{
		Node nodeAncestor = node;        
		while (nodeAncestor != null && nodeAncestor.getParentNode() != ancestorNode )
			nodeAncestor = nodeAncestor.getParentNode();
		return nodeAncestor;
	}

}
