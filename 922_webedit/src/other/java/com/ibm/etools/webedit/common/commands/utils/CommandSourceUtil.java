/*
 * Builds markup text for DOM nodes and for a selected span, using the shared XML generator for
 * tags and the edit-model query to decide which elements are solid, empty or copied whole.
 * generateSource wraps an element's start and end tags around the source of all its children,
 * which it collects through getSelectedSource. getSelectedSource turns element boundaries into
 * child nodes and walks from start to end with DOMTreeWaker and the query's getNextNode. Along the
 * way it appends text pieces and the tags of ancestors it enters or leaves, then wraps the result
 * in enclosing anchor and text-attribute tags. getTextSource cuts the selected characters from a
 * cloned text node.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.sse.model.xml.internal.document.XMLGeneratorImpl;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * Model utility class.  
 *
 */

public class CommandSourceUtil {
	 
	public static final String generateElementSource(Element element) {
		return XMLGeneratorImpl.getInstance().generateElement(element);
	}

	/**
	 * An element that is neither solid nor empty is rebuilt as its start tag, its children's
	 * source and its end tag; other elements fall through to the generator.
	 */
	public static final String generateSource(Node node) {

		EditModelQuery emquery = EditQueryUtil.getEditQuery(node);

		switch (node.getNodeType()) {
				case Node.ELEMENT_NODE:
					if(!(emquery.isSolidElement(node) || emquery.isEmptyNode(node))){
						String source = generateStartTag((Element)node);
						StringBuffer sb = new StringBuffer();
						// Passing the node as both start and end, with offsets 0 and its child
						// count, selects all of its children.
						getSelectedSource(sb,node,0,node,node.getChildNodes().getLength(),false);
						if( sb.length() > 0 )
							source = source + sb.toString();
						String end = generateEndTag((Element)node);
						if( end != null && end.length() > 0 )
							source = source + end;
						return source;	
					}
					break;
				case Node.TEXT_NODE:
					return getTextSource((Text)node,0,((Text)node).getLength());
		}
		return XMLGeneratorImpl.getInstance().generateSource(node);
	}

	/**
	 * Unpacks the range's start and end containers and offsets; a null range appends nothing.
	 */
	public static void getSelectedSource(StringBuffer result, Range range, boolean dontGenerateSource){

		if(range == null)
			return;
		getSelectedSource(result, range.getStartContainer(), range.getStartOffset(),
	                     range.getEndContainer(), range.getEndOffset(),dontGenerateSource);
	}

	/**
	 * Appends the source of the span from (node, offset) to (endNode, endOffset), where offsets
	 * are child indexes for elements and character indexes for text. With dontGenerateSource set,
	 * tags and whole element source are skipped but text values are still appended.
	 */
	public static void getSelectedSource(StringBuffer result,Node node,int offset, Node endNode, int endOffset, boolean dontGenerateSource) {

		if (node == null || endNode == null)
			return;

		EditModelQuery editQuery = EditQueryUtil.getEditQuery(node);

		// A collapsed span on text or on an ordinary element holds nothing; solid or empty
		// elements go on so they can be emitted whole.
		if (node == endNode && offset == endOffset && 
		    (node.getNodeType() == Node.TEXT_NODE || !(editQuery.isSolidElement(node)) && !(editQuery.isEmptyNode(node))))
			return;

		/**
		 * If the start node is an element then move to the child
		 * at the start offset before building the source
		 */
		if((node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.DOCUMENT_NODE) && !(editQuery.isSolidElement(node) ) && !(editQuery.isEmptyNode(node))){
			NodeList children = node.getChildNodes();
			if(children.getLength() > 0){
				if(children.getLength() > offset){
					// Offset 2 on an element with five children starts the walk at its third
					// child; an offset at or past the child count keeps the element itself as the
					// start.
					node = children.item(offset);
					offset = 0;
				}
			}
		}
		
		
		if((endNode.getNodeType() == Node.ELEMENT_NODE || endNode.getNodeType() == Node.DOCUMENT_NODE) && !(editQuery.isSolidElement(endNode)) && !(editQuery.isEmptyNode(endNode))) {
			NodeList children = endNode.getChildNodes();
			if(children.getLength() > 0){
				/**
				 * Adjust the end offset if its an element, 
				 * to show that the previous child needs to be copied
				 * for taking source from.
				 */
				
				if(endOffset > 0) {  
					// An element end offset points just after child endOffset-1, so that child
					// becomes the end, and the offset becomes its text length or child count;
					// endOffset 3 picks the third child.
					endNode = children.item(endOffset-1);
					if(endNode.getNodeType() == Node.TEXT_NODE) {
						String nodeValue = ((Text)endNode).getNodeValue();
						endOffset = (nodeValue!=null)?nodeValue.length():0;
					}	
					else
						endOffset = endNode.getChildNodes().getLength();
				}
			}
		}
		
		
		Node endAlternateNode = null;
		Node prevNode = (Node)node;
		Node alternateNode = endNode;

		// alternateNode is the end node whose content is appended after the walk; endAlternateNode
		// is where the walk stops when the end element is not copied.
		switch(endNode.getNodeType()) {
			case Node.ELEMENT_NODE:
				// For an end element that is not copied, the walk stops just past the end
				// position: at the element itself for offset 0, at the child at endOffset, or, at
				// the full child count, at the next sibling of the nearest ancestor that has one.
				if(!editQuery.shouldCopy(endNode)) {	
					alternateNode = null;
					if(endOffset == 0)
						endAlternateNode = endNode;
					else {
						NodeList children = endNode.getChildNodes();
						if(endOffset == children.getLength()) {
							Node n = endNode;
							endAlternateNode = n.getNextSibling();
							while(endAlternateNode == null) {
								n = n.getParentNode();
								if(n == null) 
									break;
								endAlternateNode = n.getNextSibling();
							}
						}
						else
							endAlternateNode = children.item(endOffset);
					}

				}
				break;

		}

		// sourceNode records the first node that produced output; duringGoingUp is true after
		// climbing to a parent, whose children are then already done.
		Node sourceNode = null;
		boolean duringGoingUp = false;
		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				if(!editQuery.shouldCopy(node)) {
					NodeList children = node.getChildNodes();
					// An offset equal to the child count skips the element's content, so the walk
					// goes on from its next sibling or climbs to its parent.
					if(offset == children.getLength()) {
						DOMTreeWaker waker = new DOMTreeWaker(prevNode);
						prevNode = node;
						node = waker.toNext();
						if(node == null) {
							node = waker.toParent();
							duringGoingUp = true;
						}
					}
					else
						node = children.item(offset);
				}
				else if (node == endNode) {
					if(!dontGenerateSource) {
						String source = ((XMLNode)node).getSource();
						if(source != null)
							result.append(source);
					}
					sourceNode = node;
				}
				break;
			case Node.TEXT_NODE:
				// Start and end in the same text node give just the characters between the two
				// offsets.
				if(node == endNode) {
					String source = getTextSource((Text)endNode,offset,endOffset);
					if(source!=null)
						result.append(source);
					sourceNode = node;
				}
				else {
					// Takes the rest of the start text node, then moves to its next sibling or
					// climbs to the parent.
					int len = ((Text)node).getLength();
					String source = getTextSource((Text)node,offset,len);
					if(source!=null)
						result.append(source);
					DOMTreeWaker waker = new DOMTreeWaker(prevNode);
					prevNode = node;
					node = waker.toNext();
					if(node == null) {
						node = waker.toParent();
						duringGoingUp = true;
					}
				}
				break;
			default:
				if(node == endNode) {
					if(!dontGenerateSource) {
						String source = ((XMLNode)node).getSource();
						if(source != null)
							result.append(source);
					}
					sourceNode = node;
				}
				else
					duringGoingUp = false;
			    break;
		}
		
		if(sourceNode == null) {
			ArrayList closedList = new ArrayList();
			StringBuffer endBuf = null;
			StringBuffer startBuf = null;
			while(node!=null && node != alternateNode && node != endAlternateNode) {
				prevNode = node;
				boolean traverseThroughChildren = true;
				// An ancestor of the end node is only partly selected, so its tags are emitted
				// instead of its whole source.
				if(node.getNodeType() == Node.ELEMENT_NODE && editQuery.isAncestor(node,endNode)) {
					traverseThroughChildren = false;
					String source = null;
					String endSource = null;
					// On climbing into such an ancestor, one already entered on the way down has
					// its tags in startBuf and endBuf, so the walk ends. Otherwise its tags wrap
					// all collected output, except for BODY.
					if(duringGoingUp) {
						if(closedList.contains(node)) {
							closedList.remove(node);
							break;
						}
						if(!node.getNodeName().equalsIgnoreCase("BODY") && !(dontGenerateSource)) {
							source = generateStartTag((Element) node);
							endSource = generateEndTag((Element)node);
							if(source!=null && source.length()>0)
								result.insert(0,source);
							if(endSource!=null && endSource.length() >0)
								result.insert(result.length(),endSource);
					 	}
						break;
					}
					else {
						// Entering an ancestor of the end adds its start tag to startBuf and puts
						// its end tag at the front of endBuf, so inner end tags close before outer
						// ones. Setting prevNode to null sends the walk into its children below.
						if(!closedList.contains(node))
							closedList.add(node);
						source = generateStartTag((Element) node);
						endSource = generateEndTag((Element)node);
						if(source!=null && source.length()>0) {
							if(startBuf==null)
								startBuf = new StringBuffer();
							if(!(dontGenerateSource))
								startBuf.append(source);				        
						}
						if(endSource!=null && endSource.length() >0) {
							if(endBuf==null)
								endBuf = new StringBuffer();
							if(!dontGenerateSource)
								endBuf.insert(0,endSource);
						}
						if(sourceNode == null)
							sourceNode = node;
						prevNode = null;
					}
				}
				// Nodes wholly inside the span go into startBuf once it exists, so they land
				// between the entered start tags and their end tags.
				if(prevNode!=null) {
					StringBuffer buf = (startBuf != null) ? startBuf : result;
					// A parent reached by climbing wraps the collected result in its own tags.
					if(duringGoingUp) {
				   		if(node.getNodeType() == Node.ELEMENT_NODE && !(dontGenerateSource)) {
							String source = generateStartTag((Element)node);
							String endSource = generateEndTag((Element)node);
							if(source!=null && source.length()>0)
								result.insert(0,source);
							if(endSource!=null && endSource.length() >0)
								result.insert(result.length(),endSource);
				   			sourceNode = node;
				
				   		}
		   			}
		   			else {
		   				if(node.getNodeType() == Node.TEXT_NODE) {
		   					String source = ((XMLNode)node).getValueSource();
				            if(source != null)
				               buf.append(source);
		   				}
		   				else if(!dontGenerateSource) {
				            String source = ((XMLNode)node).getSource();
				            if(source != null)
				               buf.append(source);
		   				}
            		}
					DOMTreeWaker waker = new DOMTreeWaker(prevNode);
					node = waker.toNext();
					if(node == null) {
						node = waker.toParent();
						duringGoingUp = true;
					}
					else  
						duringGoingUp = false;
						
				}
				else {	
					// Descends into the first child; a childless node moves on through the query's
					// next node.
					if(node!=null) {
						if( node.hasChildNodes()) 
							node = node.getFirstChild();
						else 
							node = editQuery.getNextNode(node,traverseThroughChildren);	
					}
					duringGoingUp = false;
				}
			}
			// The end node is appended last: for text, its first endOffset characters, otherwise
			// its whole source.
			if (alternateNode != null) {
				StringBuffer buf = (startBuf != null) ? startBuf : result;
				switch (alternateNode.getNodeType()) {
					case Node.TEXT_NODE:
						String source = getTextSource((Text)alternateNode,0,endOffset);
						if(source!=null)
							buf.append(source);
						if(sourceNode == null)
							sourceNode = alternateNode;
						break;
					default:
						if(!dontGenerateSource) {
							source = ((XMLNode)alternateNode).getSource();
							if(source != null) {
								buf.append(source);
							}
						}
						break;
				}				
				
			}
			// Opened start tags with their inner content, then their end tags, follow whatever the
			// first step appended.
			if( startBuf != null ) 
				result.append(startBuf);	
			if( endBuf != null )
				result.append(endBuf);
			if(closedList != null)
				closedList.clear();				
		}
		// Each enclosing A or text-attribute element above the first emitting node wraps the whole
		// result, so outer ancestors end up outermost.
		if (sourceNode != null && !dontGenerateSource) {
			Node anch = sourceNode.getParentNode();
			while(anch!=null) {
				if(anch.getNodeType() == Node.ELEMENT_NODE && 
				  (anch.getNodeName().equalsIgnoreCase("A")||editQuery.isTextAttribute((Element)anch))) {
					String source = generateStartTag((Element)anch);
					String endSource = generateEndTag((Element)anch);
					if(source!=null && source.length()>0)
						result.insert(0,source);
					if(endSource!=null && endSource.length() >0)
						result.insert(result.length(),endSource);
				}
				anch = anch.getParentNode();
			}
		}

		return;
	}
	/**
	 * Returns the characters from offset to endOffset, or null for null text or an empty or
	 * reversed span. A clone is split so that getValueSource sees only the chosen part; "abcdef"
	 * with offsets 1 and 4 keeps "bcd". If that yields nothing, a plain substring of the data is
	 * used.
	 */
	public static String getTextSource(Text text, int offset, int endOffset) {
		if (text != null && offset < endOffset) {
			Text selectedText = (Text)text.cloneNode(true);
			if(selectedText != null){
				String data = selectedText.getData();
				// Cutting at endOffset first leaves offset valid for the second split, which
				// returns the tail piece.
				if(data != null && data.length() > endOffset)
					selectedText.splitText(endOffset);
				if(offset > 0) {
					selectedText = selectedText.splitText(offset);
				}
			}
			String source = null;
			if (selectedText != null && selectedText instanceof XMLNode)
				source = ((XMLNode)selectedText).getValueSource();
			if(source == null || source.length() == 0) {
				String data = text.getData();
				if (data != null)
					source = data.substring(offset,endOffset);
			}
			return source;
		}
		return null;
 	}

   public static final String generateStartTag(Element element) {
		return XMLGeneratorImpl.getInstance().generateStartTag(element);
	}

   public static final String generateEndTag(Element element ) {
		return XMLGeneratorImpl.getInstance().generateEndTag(element);
	}

}
