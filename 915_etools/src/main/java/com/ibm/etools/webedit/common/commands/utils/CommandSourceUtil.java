/*
 * Builds markup text for DOM nodes and for ranges of a structured document. Tags come from the XML
 * source generator, and copied content comes from each node's own source. generateSource emits an
 * element's start tag, then the source of all its children gathered by the range walker, then its
 * end tag. The range form of getSelectedSource first turns element containers into child nodes. It
 * then walks forward from the start toward the end, collecting partial text, whole nodes and the
 * tags of elements that contain the end point, and finally wraps the result in qualifying
 * ancestors. All methods are static and write into caller-supplied buffers.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.commands.RangeCommand;

import java.util.ArrayList;

import org.eclipse.wst.xml.core.internal.document.XMLGeneratorImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.ISourceGenerator;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class CommandSourceUtil {
	
	/**
	 * Generates a segment of XML with some constraints imposed by an
	 * enclosing document. 
	 * This accepts and preserves the case of the nodes' tag and attribute names.
	 * The node's children are not generated.
	 */
	public static final String generateNodeSource(Node node) {
		ISourceGenerator generator = XMLGeneratorImpl.getInstance();
		return generator.generateSource(node);
	}
	
	/**
	 * Generates source of given element but does not add children nodes
	 */
	public static final String generateElementSource(Element element) {
		ISourceGenerator generator = XMLGeneratorImpl.getInstance();
		return generator.generateElement(element);
	}
	
	/** 
	 * @param node node
	 * @return source of given node includes children source of it.
	 */
	public static final String generateSource(Node node) {
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		switch( node.getNodeType() ) {
			case Node.ELEMENT_NODE : {
				// Solid or empty elements leave the switch, so they fall through to
				// generateNodeSource below and no children are generated.
				if (query.isSolidElement(node) ||		// <IMG>, <HR>, <BR>...
				    query.isEmptyNode(node)      )    {	// <embed></embed>
				    break; 
				}
				
			    String source = generateStartTag((Element)node);
			    StringBuffer buf = new StringBuffer();
			    // Passing the element as both start and end container, with offsets 0 and the
			    // child count, selects exactly all of its children.
			    int childrenLength = node.getChildNodes().getLength();
			    if (childrenLength > 0)// use default start/end position for
				// element/text
			    	getSelectedSource(buf, node, 0, node, childrenLength, false);
			    
			    if(buf.length() > 0) source += buf.toString();
			    String end = generateEndTag((Element)node);
			    
			    if(end != null && end.length() > 0) source += end;
			    
				return source;
			}
			case Node.TEXT_NODE : {
				// The whole text runs from 0 to its length; an empty text node yields null because
				// getTextSource rejects start >= end.
				return getTextSource((Text)node, 0, ((Text)node).getLength());
			}
		}
		
		// Reached for solid or empty elements and for every node type other than element and text.
		return generateNodeSource(node);
	}
	
	/**
	 * Put selected range's source into buffer
	 * @param buf
	 * @param range
	 */
	public static void getSelectedSource(StringBuffer buf, Range range, boolean textOnly) {
		// A null range appends nothing.
		if (range == null)
			return;
		getSelectedSource(buf, range.getStartContainer(), range.getStartOffset(), range.getEndContainer(), range.getEndOffset(), textOnly);
	}
	
	/**
	 * Put selected range's source into buffer
	 * @param buf
	 * @param pre - start container
	 * @param preOffset - start offset
	 * @param post - end container
	 * @param postOffset - end offset
	 */
	public static void getSelectedSource(StringBuffer buf, Node pre, int preOffset, Node post, int postOffset, boolean textOnly) {
		if( pre==null || post==null ) return;
		EditModelQuery query = EditQueryUtil.getEditQuery(pre);
		
		// This no-op command is created only to ask focusedNode(); when that is true, the start
		// and end containers below are not replaced by their children.
		RangeCommand n = new RangeCommand(null) {
			protected void doExecute() {
			}
		};
		
		boolean isCompositeTag = n.focusedNode();
		
	
		// pre(start container) == post(end container) && startoffset == endoffset ,range is trivial
		if (pre == post && preOffset == postOffset && (pre.getNodeType() == Node.TEXT_NODE || (!query.isSolidElement(pre) &&	!query.isEmptyNode(pre) && isformTag(query, pre)))) {
			return;
		}
		// An offset in an element or document container counts children, so the start becomes the
		// child at that offset with offset 0; for example, <p>ab<b>c</b></p> with offset 1 starts
		// at <b>. When the offset equals the child count, the start container is left unchanged.
		if(( pre.getNodeType() ==Node.ELEMENT_NODE ||
		        pre.getNodeType() ==Node.DOCUMENT_NODE      ) &&
				(!query.isSolidElement(pre) &&		// <IMG>, <HR>, <BR>...
		         !query.isEmptyNode(pre)    )   &&		// <embed></embed>			         		
		          !isCompositeTag	) {
			NodeList childNodes = pre.getChildNodes();
			if( childNodes.getLength() >0 &&
			    childNodes.getLength() >preOffset ) {
				pre = childNodes.item(preOffset);
				preOffset = 0;
			}
		}
		// The end offset counts the children before the end point, so the end becomes child
		// postOffset-1 and the offset moves to that child's end; for example, offset 2 in
		// <p>ab<b>c</b></p> gives end <b> with offset 1, its child count.
		if(( post.getNodeType() ==Node.ELEMENT_NODE ||
		          post.getNodeType() ==Node.DOCUMENT_NODE      ) &&
			  (!query.isSolidElement(post) &&
			   !query.isEmptyNode(post)     ) &&
			   !isCompositeTag) {
			NodeList childNodes = post.getChildNodes();
			
			if( childNodes.getLength() >0 &&
				postOffset >0 ) {
				post = childNodes.item(postOffset-1);
				if( post.getNodeType() ==Node.TEXT_NODE ) {
					String value = ((Text)post).getNodeValue();
					postOffset = (value!=null)? value.length() : 0;
				}
				else {
					postOffset = post.getChildNodes().getLength();
				}
			}
		}
		
				
		boolean bEndParent = false;
		Node node = pre;
		Node postLeaf = null;
		// node at which the walk stops without copying it
		Node nodeEnd = null;
		// last node to be copied after the walk
		Node nodePost = post;

		// When the end element is not to be copied whole, nothing is copied after the walk. The
		// walk instead stops at a node: the element itself if the offset is 0, otherwise the child
		// at the offset. If the offset is past the last child, it stops at the next sibling of the
		// element or of its nearest ancestor that has one, and at null when there is none.
		switch( post.getNodeType() ) {
			case Node.ELEMENT_NODE :						   				
				if( !query.shouldCopy(post) ) {
					nodePost = null;				
			    	if( postOffset==0 ) {
			    		nodeEnd = post;
			    	}
			    	else {				    	
						NodeList c = post.getChildNodes();
						
						if( postOffset==c.getLength() ) {
							Node lastParent = post;
							for( nodeEnd = lastParent.getNextSibling();
								 nodeEnd == null;
								 nodeEnd = lastParent.getNextSibling() ) 
							{
								lastParent = lastParent.getParentNode();
								if( lastParent == null ) break;
							}
						}
						else {
					    	nodeEnd = c.item(postOffset);	
						}
			    	}
				}
		}
						    	
		// Handles the start node: copies the whole node when start and end coincide (postLeaf then
		// marks the range as done), and otherwise positions node at the first node the walk should
		// visit.
		switch( pre.getNodeType() ) {
		case Node.ELEMENT_NODE :
			{				
			    if( query.shouldCopy(pre) )                		         
			    {
				    if( pre==post )
				    {
				    	if(!textOnly) {
							IDOMNode impl = (IDOMNode)pre;
						    String strTemp = impl.getSource();
						    if (strTemp != null) {
						    	buf.append(strTemp);
						    }
					    }
				    	postLeaf = pre;
				    }
				    else
				    {
				    	bEndParent = false;						    					    	
				    }
			    }
			    else {
				    NodeList c = pre.getChildNodes();
					// A start offset after the last child means nothing inside pre is selected, so
					// the walk begins at the walker's next node, or climbs to the parent with
					// bEndParent set when there is none.
					if( preOffset==c.getLength() ) {						
						DOMTreeWaker tw = new DOMTreeWaker(node);
						node = pre;
											
						node = tw.toNext();
						if( node!=null ) {
							bEndParent = false;
						} else {
							node = tw.toParent();
							bEndParent = true;
						}
										
					}
					else {
				    	node = c.item(preOffset);	
					}
			    }
			}
			break;
		case Node.TEXT_NODE :
			{
				// With the same text node at both ends, only the characters [preOffset,
				// postOffset) are copied; for example, "Hello" with offsets 1 and 3 gives "el".
				if( pre==post ) {
					String strSub = getTextSource((Text)post, preOffset, postOffset);
					if( strSub!=null ) {
						buf.append(strSub);															
					}						
					postLeaf = pre;
					break;
				}
				// Copies the tail of the start text from preOffset to its end, then moves past it.
				int length = ((Text)pre).getLength();						
				String strSub = getTextSource((Text)pre, preOffset, length);
				if( strSub!=null ) {
					buf.append(strSub);															
				}
				
				DOMTreeWaker tw = new DOMTreeWaker(node);
				node = pre;
									
				node = tw.toNext();
				if( node!=null ) {
					bEndParent = false;
				} else {											
					node = tw.toParent();
					bEndParent = true;
				}
			}
			break;
		default :					
		    if( pre==post ) {				    	
		    	if(!textOnly) {
					IDOMNode impl = (IDOMNode)pre;
				    String strTemp = impl.getSource();
				    if (strTemp != null) {
				    	buf.append(strTemp);
				    }
			    }
		    	postLeaf = pre;
		    }
		    else
		    {
		    	bEndParent = false;						    					    	
		    }
		}
		ArrayList elementList = null;
		
		// if pre==post, then there is nothing to do anymore
		if( postLeaf==null ) {
			elementList = new ArrayList();
			StringBuffer postStartBuf = null;
			StringBuffer postEndBuf = null;
			Node cand;
			boolean bIgnoreChildren;
			// The walk stops at null, at nodePost (copied after the loop) or at nodeEnd (never
			// copied).
			while( node!=null && node!=nodePost && node!=nodeEnd ) {
				
				cand = node;
				bIgnoreChildren = true;
				// Elements that contain the end point are not copied whole. Their tags are
				// collected so that the selected content ends up nested inside them, and the walk
				// descends into them.
				if(node.getNodeType() ==Node.ELEMENT_NODE &&
				   query.isAncestor(node, post)  ) {	
					
					// Reaching such an ancestor while climbing either ends the walk, if it was
					// opened during this walk, or wraps everything collected so far in its tags
					// (except BODY) and ends it.
					if( bEndParent ) {
						if(elementList.contains(node))
						{
							elementList.remove(node);
							break;
						}
						else
						{
							if(!node.getNodeName().equalsIgnoreCase("BODY") && !textOnly){
							    surroundBufWithTag(buf, (Element)node);
							}
						}
						break;
					}
					else {
					    if(!elementList.contains(node))
						elementList.add(node);					
					    String startTag = generateStartTag((Element)node);
					    String endTag = generateEndTag((Element)node);
					    
					    if( startTag!=null && startTag.length()>0 ) {
					    	if( postStartBuf==null ) postStartBuf = new StringBuffer();
					    	if(!textOnly) postStartBuf.append(startTag);					    	
					    }
					    if( endTag!=null && endTag.length()>0 ) {
					    	if( postEndBuf==null ) postEndBuf = new StringBuffer();
					    	// End tags are inserted at the front so the innermost closes first:
					    	// opening <div> then <span> gives "<div><span>" and "</span></div>".
					    	if(!textOnly) postEndBuf.insert(0, endTag);
					    	
					    }
					    if( postLeaf==null ) {
							postLeaf = node;					    	
					    }
					    cand = null;
					    bIgnoreChildren = false;
					}					    
				}
				
				if( cand!=null ) {
					StringBuffer currentBuf;
					
					// Once an ancestor of the end has been opened, content goes into postStartBuf
					// so it lands inside that ancestor's tags.
					currentBuf = (postStartBuf!=null)? postStartBuf : buf;  
						
					
					// A candidate met while climbing is an element whose start lay before the
					// range, so the text gathered so far is wrapped in its tags.
					if( bEndParent ) {
						if( cand.getNodeType()==Node.ELEMENT_NODE ) {
							if(!textOnly) {
							    surroundBufWithTag(buf, (Element)cand);
							    postLeaf = cand;
							}
						}
					}
					else {
						// Text contributes its value source; other nodes contribute their full
						// source unless textOnly is set.
						if( cand.getNodeType()==Node.TEXT_NODE ) {
							
							IDOMNode impl = (IDOMNode)cand;
						    String strTemp = impl.getValueSource();						    
						    if (strTemp != null) {
						    	currentBuf.append(strTemp);
							}
						}
						else {
							if(!textOnly) {
								IDOMNode impl = (IDOMNode)cand;
							    String strTemp = impl.getSource();
							    if (strTemp != null) {
							    	currentBuf.append(strTemp);
							    }
						    }
						}
					}															
				}
				
				// Copied nodes are stepped over without descending, and the walk climbs when no
				// next node exists.
				if( cand!=null ) {
					DOMTreeWaker tw = new DOMTreeWaker(node);
					node = tw.toNext();
					if( node!=null ) {
						bEndParent = false;
					} else {
						node = tw.toParent();
						bEndParent = true;
					}					
				}
				else {
					// Opened ancestors are entered at their first child, or passed via the query
					// when they have no children.
					if( node.hasChildNodes() ) {
						node = node.getFirstChild();
					}
					else {
						node = query.getNextNode(node, bIgnoreChildren);
					}
					bEndParent = false;
				}					
			}
			
			// nodePost is null only when the end element was not to be copied; a text end
			// contributes its prefix up to postOffset.
			if( nodePost!=null ) {
				StringBuffer currentBuf;
				currentBuf = (postStartBuf!=null)? postStartBuf : buf;
				switch( nodePost.getNodeType() ) {
				case Node.TEXT_NODE :
					{						
						String strSub = getTextSource((Text)nodePost, 0, postOffset);
						if( strSub!=null ) {
							currentBuf.append(strSub);															
						}						
						if( postLeaf==null) postLeaf = nodePost;
					}
					break;
				default :					
				    if(!textOnly) {
						IDOMNode impl = (IDOMNode)nodePost;
					    String strTemp = impl.getSource();						    
					    if (strTemp != null) {
					    	currentBuf.append(strTemp);
					    }
				    }
				}
			}
					
			// The final order is the content before the first opened ancestor, then the opened
			// start tags with their content, then the matching end tags.
			if( postStartBuf!=null ) {
				buf.append(postStartBuf);
			}
			
			if( postEndBuf!=null) {
				buf.append(postEndBuf);				
			}
			
			if(elementList != null) {
				elementList.clear();
			}
		}
		
		// Each ancestor of postLeaf named A, or accepted by isTextAttribute, wraps the buffer.
		// Nearer ancestors are applied first, so outer ones end up outermost.
		if ((postLeaf != null) && !textOnly) {
			Node parent = postLeaf.getParentNode();
			while (parent != null) {
				if (parent.getNodeType() == Node.ELEMENT_NODE && (parent.getNodeName().equalsIgnoreCase("A") || query.isTextAttribute((Element) parent)))
					surroundBufWithTag(buf, (Element) parent);
				parent = parent.getParentNode();
			}
		}
	}
	
	/**
	 * if formtag ,if so return true 
	 * @return
	 */
	public static boolean isformTag(EditModelQuery query,Node pre)
	{
		String nodename = pre.getNodeName();

		if (nodename != null) {
			// Matches only when the name contains "form" in all lower case or all upper case, so a
			// mixed-case name such as "Form" is not matched.
			if (nodename.contains("FORM".toLowerCase())
					|| nodename.contains("FORM")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns substring of text node describing by startOffset and endOffset
	 * @param text
	 * @param start (including)
	 * @param end (not including)
	 * @return
	 */
	public static String getTextSource(Text text, int start, int end) {
		// An empty or reversed range gives null.
		if( text==null || start>=end ) return null;
		String val = null;
		// Works on a clone so that splitting never changes the document's text.
		Text clone = (Text)text.cloneNode(true);
		
		if( clone!=null ) {
			String data = clone.getData();
			// Splitting at end first keeps start valid: for "Hello" with start 1 and end 3, the
			// first split leaves "Hel" and splitText(1) returns "el".
			if(data != null  && data.length() > end) clone.splitText(end);
			if( start >0 ) {
				clone = clone.splitText(start);
			}
		}
		
		if( clone!=null && clone instanceof IDOMNode ) {
			val = ((IDOMNode)clone).getValueSource();
		}
		
		// Falls back to a plain substring of the original data when the clone yields no source.
		if( val==null || val.length()==0 ) {
			String strTemp = text.getData();
			if( strTemp!=null ) {
				val = strTemp.substring(start, end);
			}
		}
		return val;
	}

	/* 
	 * Generates the start tag of the given element
	 */
	public static final String generateStartTag(Element element) {
		ISourceGenerator generator = XMLGeneratorImpl.getInstance();
		return generator.generateStartTag(element);
	}

	/**
	 * Generate end tag of given element
	 */
	public static final String generateEndTag(Element element) {
		ISourceGenerator generator = XMLGeneratorImpl.getInstance();
		return generator.generateEndTag(element);
	}

	/**
	 * Only inserts start, end tag of given element into buffer.
	 * @param buf
	 * @param element
	 */
	public static void surroundBufWithTag(StringBuffer buf, Element element) {
		String startTag = generateStartTag(element);
		String endTag = generateEndTag(element);
		
	    // The start tag goes to the front and the end tag to the back, so repeated calls nest each
	    // new element around the previous ones.
	    if( startTag!=null && startTag.length()>0 ) {
	    	buf.insert(0, startTag);
	    }
	    if( endTag!=null && endTag.length()>0 ) {
	    	buf.append(endTag);
	    }	
	}
}
