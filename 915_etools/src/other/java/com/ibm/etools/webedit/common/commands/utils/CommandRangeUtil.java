package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class CommandRangeUtil {

	/**
	 * True when node is the child at the range point's offset, that is, the point sits just before
	 * node in its parent. An out-of-range offset counts as false.
	 */
	public static final boolean isContainerBefore(Node node, Range range, boolean isStart) {
		//node is after container and offset.
		if(node == null || range == null)return false;
		Node container = (isStart)?range.getStartContainer():range.getEndContainer();
		int offset = (isStart)?range.getStartOffset():range.getEndOffset();
		if(container == null) return false;
		Node parent = node.getParentNode();
		if(parent != container) return false;
		NodeList children = parent.getChildNodes();
		try{
			Node child = children.item(offset);
			if(child == node) return true;
		}catch(Exception e) {}
		return false;
	}


	public static final boolean isContainerAfter(Node node, Range range, boolean isStart) {
		//node is before container and offset.
		if(node == null || range == null)return false;
		Node container = (isStart)?range.getStartContainer():range.getEndContainer();
		int offset = (isStart)?range.getStartOffset():range.getEndOffset();
		if(container == null) return false;
		Node parent = node.getParentNode();
		if(parent != container) return false;
		NodeList children = parent.getChildNodes();
		try{
			// When the offset is past the last child, the point is after node exactly if node is
			// the last child.
			Node child = children.item(offset);
			if(child != null) {
				if(child.getPreviousSibling() == node) return true;
				return false;
			}
			child = children.item(offset - 1);
			if(child == node) return true;
		}catch(Exception e) {}
		return false;
	}

	/**
	 * 
	 * Test if a range (as specified by its start and end points) is normalized, that is, the endpoint actually appears after the starting point in the document. <br>
	 * We are using the algorithm outlined in the W3C DOM 2 Range Spec for this, which goes as follows: <br><br>

<code> TreeContentHandler-&lt;range-normalize&gt;
  In  startContainer, startOffset, endContainer, endOffset
  Out normal: boolean
  
  I.  Boundary condition check:<br>
  1.  if startContainer and endContainer is same node:
    ii. if startOffset &lt;= endOffset return true<br>
        else return false<br>
  2.  if startContainer or endContainer isn't a node
    --> native code is ok, i.e. we're dealing with two childless nodes.  Return true.<br>
        
  II. So we really have two nodes.  Search their common ancestor.<br>
      Traverse startContainer to document root.<br>
      At every node on the way thru parent traversal, search to see if the node is in the "sibling subtree" of endContainer:<br>
      1.  if found, remember the ancestor in the outer loop --> commonAncestor<br>
          all ancestors are responded in startchild and endchild,
          startchild is the child node on the path that went up from startContainer<br>
          endchild is the child node on the path that went up from endContainer<br>
          break out of the outer loop.<br>
  III.We compare the startOffset value against the index position of the child node (remember, they are siblings of different parents)<br>
      under commonAncestor.<br>
      startoffset = index (childnode, commonAncestor.childnode-list)<br>
      endoffset   = index (childnode, commonAncestor.childnode-list)
      return startoffset &lt;= endoffset    
</code>

	 * <br>
	 * If we fail to search for a common ancestor, the endpoints are most probably in two distinct subtree/branch of the document, and true is returned.
	 */
	public static boolean isRangeNormalized(Node startContainer, int startOffset, Node endContainer, int endOffset) {
		// Null containers count as normalized, and so does a node with no edit query.
		if(startContainer == null || endContainer == null) return true;
		if(startContainer == endContainer){
			if (startOffset <= endOffset)
				return true;
			else
				return false;
		}
		EditModelQuery query = EditQueryUtil.getEditQuery(startContainer);
		if(query == null)return true;//range is not adjustable.
		
		Node _startTest = startContainer;
		Node _startChild = null;//startchild;
		while(_startTest != null){
			Node _endTest = endContainer;
			Node _endChild = null;//endchild;
			while(_endTest != null) {
				if (_startTest == _endTest) {
					int _startIndex = 0;
					int _endIndex = 0;
					// The common ancestor is neither container, so only the branch indexes are
					// compared.
					if(_startTest != startContainer && _endTest != endContainer) {
						//共通の祖先はどちらのコンテナでもないので、子のインデックスで比べる
						_startIndex = query.getChildIndex(_startChild);
						_endIndex = query.getChildIndex(_endChild);
					}else{
						_startIndex = (_startTest == startContainer)?startOffset:query.getChildIndex(_startChild);
						_endIndex = (_endTest == endContainer)?endOffset:query.getChildIndex(_endChild);
					}
					if(_startIndex != _endIndex) {
						if(_startIndex <= _endIndex) {
							return true;
						}else{
							return false;
						}
					}
					// With equal indexes, one container is an ancestor of the other. Start being
					// the ancestor means start lies before end.
					if(_startTest == startContainer) {
						return true;
					}
					return false;
				}
				_endChild = _endTest;
				_endTest = _endTest.getParentNode();							
			}
			_startChild = _startTest;
			_startTest = _startTest.getParentNode();
		}

		return true;
	}

	/**
	 * 
	 * @param range
	 * @param node
	 * @return true if the selection range's startContainer is part of node's subtree (same node is considered true here)
	 */
	public static boolean isChildOfStartNode(Range range, Node node, boolean isTree) {
		if (range == null)
			return false;

		Node n = range.getStartContainer();
		
		// With isTree false only the container itself is compared to node. With true, every
		// ancestor up to the root is compared as well.
		do {
			if (n == node)
				return true;
			n = n.getParentNode();
		} while (isTree && (n != null));
		
		return false;
	}
	
	/**
	 * 
	 * @param range
	 * @param node
	 * @return true if the selection range's endContainer is part of node's subtree (same node is considered true here)
	 */
	public static boolean isChildOfEndNode(Range range, Node node, boolean isTree) {
		if (range == null)
			return false;

		Node n = range.getEndContainer();
		
		do {
			if (n == node)
				return true;
			n = n.getParentNode();
		} while (isTree && (n != null));		
		
		return false;
	}
	
	/**
	 * Returns true if the given range covers only characters of unit text node.
	 */
	public static boolean isOnlyText(Range range) {
		Node preTextNode = null;
		Node postTextNode = null;
		int preOffset = -1;
		int postOffset = -1;

		//---normalize.
		RangeNormalizer normalizer = new RangeNormalizer(range);
		boolean isNormalized = normalizer.isRangeNormalized();
		// Start and end are swapped when reversed so that "pre" is always the earlier point.
		if(isNormalized){
			preTextNode = range.getStartContainer();
			postTextNode = range.getEndContainer();
			preOffset = range.getStartOffset();
			postOffset = range.getEndOffset();
		}else{
			postTextNode = range.getStartContainer();
			preTextNode = range.getEndContainer();
			postOffset = range.getStartOffset();
			preOffset = range.getEndOffset();
		}
		
		// First try the containers as they are. Then, for element containers, try the child at the
		// start offset and the child before the end offset.
		if (isUnitTextNode(preTextNode, postTextNode))
			return true;
		if (isTextNodeSequence(preTextNode, postTextNode))
			return true;
		
		preTextNode = getOverlappedPreTextNode(preTextNode, preOffset);
		postTextNode = getOverlappedPostTextNode(postTextNode, postOffset);
		
		if (preTextNode == null ||
				postTextNode == null)
				return false;
		
		if (isUnitTextNode(preTextNode, postTextNode))
			return true;
		if (isTextNodeSequence(preTextNode, postTextNode))
			return true;
		
		return false;
	}
	
	/**
	 * 
	 * @param range
	 * @return selection length == 0 ?
	 */
	public static boolean isCollapse(Range range) {
		Node preTextNode = null;
		Node postTextNode = null;
		int preOffset = -1;
		int postOffset = -1;

		//normalizer
		RangeNormalizer normalizer = new RangeNormalizer(range);
		boolean isNormalized = normalizer.isRangeNormalized();
		if(isNormalized){
			preTextNode = range.getStartContainer();
			postTextNode = range.getEndContainer();
			preOffset = range.getStartOffset();
			postOffset = range.getEndOffset();
		}else{
			postTextNode = range.getStartContainer();
			preTextNode = range.getEndContainer();
			postOffset = range.getStartOffset();
			preOffset = range.getEndOffset();
		}

		// The offsets only matter once the containers match.
		if (preTextNode.equals(postTextNode) && preOffset == postOffset)
			return true;
		
		return false;
	}

	private static boolean isUnitTextNode(Node preTextNode, Node postTextNode) {
		if (preTextNode.getNodeType() == Node.TEXT_NODE &&
			preTextNode.equals(postTextNode))
			return true;		
		return false;
	}
	
	/**
	 * True when every sibling after preTextNode up to postTextNode is text. It is false if
	 * postTextNode is never reached, or if something other than text comes first.
	 */
	private static boolean isTextNodeSequence(Node preTextNode, Node postTextNode) {
		Node next = preTextNode;
		
		do {
			if (next.getNextSibling() == null)
				return false;		
			next = next.getNextSibling();	
			
			if (next.getNodeType() != Node.TEXT_NODE)
				return false;
		} while (!next.equals(postTextNode));
		
		return true;
	}
	
	private static Node getOverlappedPreTextNode(Node preTextNode, int preOffset) {
		if (preTextNode.getNodeType() == Node.TEXT_NODE)
			return preTextNode;
		Node node = findChild(preTextNode, preOffset);
		if (node!= null && node.getNodeType() == Node.TEXT_NODE)
			return node;
		return null;
	}

	private static Node getOverlappedPostTextNode(Node postTextNode, int postOffset) {
		if (postTextNode.getNodeType() == Node.TEXT_NODE)
			return postTextNode;
		// A zero end offset means no child lies before the end point.
		if (postOffset == 0)
			return null;
		Node node = findChild(postTextNode, postOffset - 1);
		if (node != null && node.getNodeType() == Node.TEXT_NODE)
			return node;		
		return null;
	}
	
	/**
	 * Returns the child at index, or null when there are fewer children.
	 */
	private static Node findChild(Node node, int index) {
		if (node.getFirstChild() == null)
			return null;
		Node child = node.getFirstChild();
		
		for (int i = 0; i < index; i++) {
			if (child.getNextSibling() == null)
				return null;
			child = child.getNextSibling();
		}
		return child;
	}
}
