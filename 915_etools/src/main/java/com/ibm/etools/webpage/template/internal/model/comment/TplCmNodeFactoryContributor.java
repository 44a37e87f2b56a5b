package com.ibm.etools.webpage.template.internal.model.comment;

import com.ibm.etools.webpage.template.internal.model.TplNodeImpl;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplNodeFactoryContributor;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplOperator;
import com.ibm.etools.webpage.template.model.TplRange;
import com.ibm.etools.webpage.template.model.TplRefNode;
import com.ibm.etools.webpage.template.model.TplRoot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

public class TplCmNodeFactoryContributor implements TplNodeFactoryContributor {
	public static final String BASETYPE = "CommentElement"; 
	class myTplNodeList implements TplNodeList {
		private List nodes;
		public myTplNodeList(List nodes) {
			this.nodes = nodes;
		}
		/* (non-Javadoc)
		 * @see com.ibm.etools.webpage.template.model.TplNodeList#getLength()
		 */
		public int getLength() {
			return nodes.size();
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.webpage.template.model.TplNodeList#item(int)
		 */
		public TplNode item(int index) throws IndexOutOfBoundsException {
			return (TplNode) nodes.get(index);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webpage.template.model.TplNodeFactoryContributor#isApplicable(com.ibm.etools.webpage.template.model.TplNode)
	 */
	public boolean isApplicable(TplNode parent) {
		if(parent == null)
			return  false;
		//check the raw node type flags of the parent
		if((((TplNodeImpl)parent).getRawNodeType() & 9) != 0){
			return true;
		}
		if((((TplNodeImpl)parent).getRawNodeType() & 0x74) != 0){
			return false;
		}
		//when parent is CM element
		if(parent.getTemplateBaseType() == BASETYPE){//comment node;
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webpage.template.model.TplNodeFactoryContributor#createNodes(com.ibm.etools.webpage.template.model.TplRange, boolean, com.ibm.etools.webpage.template.model.TemplateModel)
	 */
	public TplNodeList createNodes(TplRange range, boolean isiterating, TemplateModel model) {
		IStructuredDocumentRegion startNode = range.getStartNode();
		// The end region's successor is the exclusive stop, so the scan includes the end region
		// itself; with no end region the scan runs to the document's end.
		IStructuredDocumentRegion endNode = range.getEndNode() == null ? null : range.getEndNode().getNext();
		
		List nodes = new ArrayList();
		
		CommentTagInfo startTag, tplStartTag;
		startTag = tplStartTag = null;
		Stack nodeStack = new Stack();
			
		if(!isiterating){
			List TARGET_TAGS = Arrays.asList(new String[]{"tpl:insert","tpl:put" ,"tpl:metadata", "tpl:operator"});
			List operatorContext = new ArrayList(3);//store the operator context carried by an tpl:insert tag;
			for(IStructuredDocumentRegion node = startNode; node != null && node != endNode; node = node.getNext()){
				if(FlatNodeCommentUtil.isTplComment(node)){
					// Reset on every comment so a start tag never produces a node; only a closing
					// tag can set it below.
					startTag = null;
					
					CommentTagInfo info = new CommentTagInfo(node);
					if(! TARGET_TAGS.contains(info.getTagName()))
						continue;
					if(info.isStart()){
						nodeStack.push(info);
					}
					else {
						// Popping discards any unmatched start tags above the matching one; an end
						// tag with no matching start anywhere pops nothing and yields null.
						tplStartTag = popToValidStartTag(info, nodeStack, isiterating);
						// Only outermost tags become nodes: while an enclosing tpl:insert is still
						// open, the closed tag belongs to that inclusion and is skipped.
						int nTplInsertCount = countTagInStack(nodeStack, "tpl:insert");
						if(nTplInsertCount == 0)
							startTag = tplStartTag;
					}
					if(startTag != null) {
						TplNode tplNode = createNode(startTag, info, model);
						if(tplNode != null) {
							String tagName = startTag.getTagName();
							// Operators seen before an inclusion are gathered and handed to the
							// next tpl:insert that has a page attribute, then the context is
							// emptied for the following one.
							if("tpl:operator".equals(tagName)) {
								//if the node is an tpl:operator, record it into operator context
								operatorContext.add(tplNode);
							} else if("tpl:insert".equals(tagName)) {
								//if the node is an tpl:insert continaing a 'page' attribute, collect the context information
								String page = startTag.getAttrValue("page");
								if(page != null && page.length() > 0) {
									if(tplNode instanceof TplCmInclusion) {
										((TplCmInclusion)tplNode).setOperator((TplOperator[])operatorContext.toArray(new TplOperator[operatorContext.size()]));
										operatorContext.clear();
									}
								}
							}
							nodes.add(tplNode);
						}
						startTag = null;
					}
				}
			}
		}
		else { //iterating;
			//for iterating range, the tag can only be tpl:insert or tpl:put
			List TARGET_TAGS = Arrays.asList(new String[]{"tpl:insert","tpl:put" });
			for(IStructuredDocumentRegion node = startNode; node != null && node != endNode; node = node.getNext()){
				if(FlatNodeCommentUtil.isTplComment(node)){
					startTag = null;
					
					CommentTagInfo info = new CommentTagInfo(node);
					if(! TARGET_TAGS.contains(info.getTagName()))
						continue;
					if(info.isStart()){
						nodeStack.push(info);
					}
					else {
						tplStartTag = popToValidStartTag(info, nodeStack, isiterating);
						int nTplInsertCount = countTagInStack(nodeStack, "tpl:insert");
						int nTplPutCount = countTagInStack(nodeStack, "tpl:put");
						// Inside an iterating range a tag counts as top level only when open
						// inserts and puts balance, e.g. one insert plus one put open still yields
						// nodes.
						if(nTplInsertCount == nTplPutCount)
							startTag = tplStartTag;
					}
					if(startTag != null && "tpl:put".equals(startTag.getTagName())) {
						TplNode tplNode = createNode(startTag, info, model);
						if(tplNode != null) {
							nodes.add(tplNode);
						}
						startTag = null;
					}
				}
			}
		}
		// After the scan the stack holds unclosed start tags; the one at the bottom is the
		// earliest and is turned into a node with no end tag.
		CommentTagInfo lastStartTag = null;
		while(!nodeStack.isEmpty()) 
			lastStartTag = (CommentTagInfo)nodeStack.pop();
		if(lastStartTag != null && (!isiterating || "tpl:put".equals(lastStartTag.getTagName()))) { //add the last startTag when the tags in stack is not matched
			TplNode tplNode = createNode(lastStartTag, null, model);
			if(tplNode != null) {
				nodes.add(tplNode);
			}
		}
		return new myTplNodeList(nodes);

	}
	
	//count the type of tag in the stack
	private int countTagInStack(List nodeStack, String tagName) {
		int result = 0;
		for(int i = nodeStack.size() - 1; i >=0; --i) {
			if(tagName.equals(((CommentTagInfo)nodeStack.get(i)).getTagName()))
				result++;
		}
		return result;
	}
	
	/**
	 * Check if the given end tag is valid within the current start node stack
	 * 
	 * @param endTagInfo
	 * @param nodeStack
	 * @param isiterating Indicate the logic of validation is for iterating range
	 * @return
	 */
	private boolean isValidEndTag(CommentTagInfo endTagInfo, List nodeStack, boolean isiterating) {
		for(int i = nodeStack.size() - 1; i >=0; --i) {
			if(((CommentTagInfo)nodeStack.get(i)).getTagName().equals(endTagInfo.getTagName()))
				return true;
		}
		return false;
	}
	
	/**
	 * Pop up the start node stack to find the first matched start tag of the given end tag
	 * 
	 * @param endTagInfo
	 * @param nodeStack
	 * @param isiterating Indicate the logic of validation is for iterating range
	 * @return
	 */
	private CommentTagInfo popToValidStartTag(CommentTagInfo endTagInfo, Stack nodeStack, boolean isiterating) {
		if(!isValidEndTag(endTagInfo, nodeStack, isiterating))
			return null;
		CommentTagInfo startTag = null;
		while(!nodeStack.isEmpty()) {
			startTag = (CommentTagInfo)nodeStack.pop();
			if(startTag.getTagName().equals(endTagInfo.getTagName())) 
			  break;
			else
			  startTag = null;
		}
		return startTag;
	}

	/**
	 * Returns null for tag names other than the four handled; tpl:insert with a non-empty
	 * attribute value becomes a get, otherwise an inclusion.
	 */
	TplNode createNode(CommentTagInfo startTag, CommentTagInfo endTag, TemplateModel model){
		TplRefNode refNode = new TplRefNode(startTag.getFlatNode(), endTag != null? endTag.getFlatNode() : null, model);
		CommentTagInfo[] tags = new CommentTagInfo[2];
		tags[0] = startTag;
		tags[1] = endTag;
		String tagName = startTag.getTagName();
		if(tagName.equals("tpl:put"))
			return new TplCmPut(refNode, tags);
		if(tagName.equals("tpl:insert")){
			String var = startTag.getAttrValue("attribute");
			if(var != null && var.length() > 0)
				return new TplCmGet(refNode, tags);
			else
				return new TplCmInclusion(refNode, tags);
		}
		if(tagName.equals("tpl:metadata"))
			return new TplCmMetadata(refNode, tags);
		if(tagName.equals("tpl:operator"))
			return new TplCmOperator(refNode, tags);
		return null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webpage.template.model.TplNodeFactoryContributor#getRawTextFilter()
	 */
	public String getRawTextFilter() {
		return "tpl:";
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webpage.template.model.TplNodeFactoryContributor#createRoot(com.ibm.etools.webpage.template.model.TemplateModel)
	 */
	public TplRoot createRoot(TemplateModel model) {
		return null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webpage.template.model.TplNodeFactoryContributor#getRootXmlDeclaration(com.ibm.etools.webpage.template.model.TemplateModel)
	 */
	public String getRootXmlDeclaration(TemplateModel model) {
		return null;
	}
}
