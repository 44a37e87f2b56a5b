/*
 * Parses one comment region that holds a template tag, such as an opening tpl:get or its closing
 * /tpl:get form, and builds edited source text for it. The constructor reads the trimmed comment
 * text once. Tag name and attribute lookups strip a leading slash and delegate to
 * FlatNodeCommentUtil. Offsets found in the comment text are mapped back into the region text by
 * finding the comment text there.
 */
package com.ibm.etools.webpage.template.internal.model.comment;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

public class CommentTagInfo {
	private final IStructuredDocumentRegion node;
	private boolean valid;
	private final String commentData;
	private boolean start;
	private String tagName;
	
	static final short SRCGEN_NO_CONV = 0;
	static final short SRCGEN_XML_COMMENT = 1;
	static final short SRCGEN_JSP_COMMENT = 2;
	
	private static final String XML_COMMENT_OPEN = "<!--"; //$NON-NLS-1$
	private static final String XML_COMMENT_CLOSE = "-->"; //$NON-NLS-1$
	private static final String JSP_COMMENT_OPEN = "<%--"; //$NON-NLS-1$
	private static final String JSP_COMMENT_CLOSE = "--%>"; //$NON-NLS-1$

	
	public CommentTagInfo(IStructuredDocumentRegion node){
		this.node = node;
		commentData = FlatNodeCommentUtil.getCommentData(node);
		// For a region that is not a comment, the data stays null and start and valid stay false.
		if(commentData==null) return;
		start = !commentData.startsWith("/");
		// For "/tpl:get", start is false and the check begins at index 1, so valid is true.
		valid = commentData.startsWith("tpl:", start?0:1);
	}
	
	public String getCommentData(){
		return commentData;
	}
	
	public IStructuredDocumentRegion getFlatNode(){
		return node;
	}
	
	public boolean isStart(){
		return start;
	}
	
	public String getTagName(){
		if(tagName==null){
			tagName = FlatNodeCommentUtil.getTagName(commentData.substring(start?0:1));
		}
		return tagName;
	}
	
	public String getAttrValue(String attrName){
		return FlatNodeCommentUtil.getAttrValue(commentData.substring(start?0:1), attrName);
	}
	
	public boolean isValid(){
		return valid;
	}
	
	/**
	 * Returns the node text with the tag name replaced by the given one.
	 */
	protected String generateSourceWith(String newTagName){
		String nodeText = node.getText();
		int tagStart = nodeText.indexOf(commentData);
		// For <!-- tpl:get a="x" --> the data starts at 5 and the tag name at 0 within it, so
		// tagStart is 5; in a closing tag the name sits at 1, after the slash.
		tagStart += commentData.indexOf(getTagName());
		StringBuffer buf = new StringBuffer();
		
		buf.append(nodeText.substring(0, tagStart));
		buf.append(newTagName);
		buf.append(nodeText.substring(tagStart + getTagName().length()));
		
		return buf.toString();
	}
	

	public Region getAttrValueRegion(String attrName){
		String nodeText = node.getText();
		int i = FlatNodeCommentUtil.getAttrValueOffset(commentData.substring(start?0:1), attrName);
		if(i<0) return null;
		Region reg = new Region();
		// start is relative to the region text, not the document, so callers add the region's
		// start offset; offset holds the value's length.
		reg.start = i + nodeText.indexOf(commentData);
		String attrValue = getAttrValue(attrName);
		reg.offset = attrValue!=null?attrValue.length():0;
		return reg;
	}
	
	/**
	 * Rewrites the tag as tpl:put and renames its attribute to name; for example, <%-- tpl:get
	 * attribute="a" --%> with SRCGEN_XML_COMMENT becomes <!-- tpl:put name="a" -->, while
	 * SRCGEN_NO_CONV keeps the original delimiters.
	 */
	String generatePutSource(short sourceType){
		String nodeText = node.getText();
		int tagPos = nodeText.indexOf(commentData) + commentData.indexOf(getTagName());
		int attrPos = nodeText.indexOf(commentData) + FlatNodeCommentUtil.getAttrOffset(commentData, "attribute");
		int restPos = attrPos + "attribute".length();
		
		
		StringBuffer buf = new StringBuffer();
		if(sourceType==SRCGEN_XML_COMMENT && nodeText.startsWith(JSP_COMMENT_OPEN)){
			buf.append(XML_COMMENT_OPEN);
			buf.append(nodeText.substring(JSP_COMMENT_OPEN.length(), tagPos));
			
		}else if(sourceType==SRCGEN_JSP_COMMENT && nodeText.startsWith(XML_COMMENT_OPEN)){
			buf.append(JSP_COMMENT_OPEN);
			buf.append(nodeText.substring(XML_COMMENT_OPEN.length(), tagPos));
			
		}else{
			buf.append(nodeText.substring(0, tagPos));
		}
		buf.append("tpl:put");
		
		// When the attribute is missing, attrPos is one before the comment text and so below
		// tagPos, and the rest is copied from just after the tag name.
		if(tagPos<attrPos){
			buf.append(nodeText.substring(tagPos + getTagName().length(), attrPos));
			buf.append("name");
		}else{
			restPos = tagPos + getTagName().length();
		}
		
		if(sourceType==SRCGEN_XML_COMMENT && nodeText.endsWith(JSP_COMMENT_CLOSE)){
			buf.append(nodeText.substring(restPos, nodeText.length() - JSP_COMMENT_CLOSE.length()));
			buf.append(XML_COMMENT_CLOSE);
			
		}else if(sourceType==SRCGEN_JSP_COMMENT && nodeText.endsWith(XML_COMMENT_CLOSE)){
			buf.append(nodeText.substring(restPos, nodeText.length() - XML_COMMENT_CLOSE.length()));
			buf.append(JSP_COMMENT_CLOSE);
			
		}else{
			buf.append(nodeText.substring(restPos));
		}
		return buf.toString();
	}

	public static class Region{
		public int start;
		/**
		 * Length of the attribute value, despite the field name.
		 */
		public int offset;
	}
}
