/*
 * Static helpers that recognize XML or JSP comment regions carrying template tags. They read the
 * tag name, attribute values and attribute offsets from the comment text with the WST TagScanner.
 * Only the first comment-text region is used, trimmed. Attribute lookups scan names in order and
 * stop at the first match.
 */
package com.ibm.etools.webpage.template.internal.model.comment;

import com.ibm.etools.webpage.template.PageTemplateCommentConstants;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.commentelement.util.TagScanner;

public class FlatNodeCommentUtil implements PageTemplateCommentConstants {
	public static final String SLASH = "/"; //$NON-NLS-1$
	
	public static final String JSP_COMMENT_OPEN = "JSP_COMMENT_OPEN"; //$NON-NLS-1$
	public static final String JSP_COMMENT_TEXT = "JSP_COMMENT_TEXT"; //$NON-NLS-1$
	
	public static boolean isTplComment(IStructuredDocumentRegion flatNode){
		if(flatNode==null) return false;
		String regionType = getFirstRegionType(flatNode);
		// Types are compared with ==, so a match needs the same String instance as the literal or
		// constant.
		if(regionType=="XML_COMMENT_OPEN" || regionType==JSP_COMMENT_OPEN){
			ITextRegionList regions = flatNode.getRegions();
			String data = null;
			Iterator e = regions.iterator();
			ITextRegion region;
			while(e.hasNext()){
				region = (ITextRegion) e.next();
				regionType = region.getType();
				if((regionType=="XML_COMMENT_TEXT" || regionType==JSP_COMMENT_TEXT) && data==null){
					data = flatNode.getText(region);
				}
			}
			if(data!=null){
				data = data.trim();
				boolean start = !data.startsWith(SLASH);
				// Same test as in CommentTagInfo: tpl: at index 0, or at index 1 after a leading
				// slash.
				return data.startsWith("tpl:", start?0:1);
			}
		}
		return false;
		
	}
	
	public static String getCommentData(IStructuredDocumentRegion flatNode){
		if(flatNode==null) return null;
		String data = null;
		
		String regionType = getFirstRegionType(flatNode);
		if(regionType=="XML_COMMENT_OPEN" ||regionType==JSP_COMMENT_OPEN){
			ITextRegionList regions = flatNode.getRegions();
			Iterator e = regions.iterator();
			ITextRegion region;
			while(e.hasNext()){
				region = (ITextRegion) e.next();
				regionType = region.getType();
				if((regionType=="XML_COMMENT_TEXT" || regionType==JSP_COMMENT_TEXT) && data==null){
					data = flatNode.getText(region);
				}
			}
			if(data!=null){
				data = data.trim();
			}
		}
		return data;
	}
	
	public static String getAttrValue(String commentData, String attrName){
		TagScanner scanner = new TagScanner(commentData, 0);
		String name;
		// Returns an empty string, not null, when the attribute is absent.
		String value = ""; //$NON-NLS-1$
		while((name = scanner.nextName())!=null){
			if(name.equals(attrName)){
				value = scanner.nextValue();
				break;
			}
		}
		return value;
	}
	public static int getAttrValueOffset(String commentData, String attrName){
		TagScanner scanner = new TagScanner(commentData, 0);
		String name;
		while((name = scanner.nextName())!=null){
			if(name.equals(attrName)){
				// CommentTagInfo treats this result as the value's start and the result of
				// getAttrOffset as the start of the attribute name.
				return scanner.getNextOffset();
			}
		}
		return -1;
	}
	public static int getAttrOffset(String commentData, String attrName){
		TagScanner scanner = new TagScanner(commentData, 0);
		String name;
		while((name = scanner.nextName())!=null){
			if(name.equals(attrName)){
				return scanner.getOffset();
			}
		}
		return -1;
	}
	
	public static String getTagName(String commentData){
		TagScanner scanner = new TagScanner(commentData, 0);
		// The first scanned name is the tag name, such as tpl:get.
		return scanner.nextName();
	}
	
	public static Map getAttrMap(String commentData){
		Map result = new TreeMap();
		TagScanner scanner = new TagScanner(commentData, 0);
		String name;
		// The first name is the tag name, so it also becomes a key; TreeMap keeps keys sorted, and
		// a repeated name keeps its last value.
		while((name = scanner.nextName())!=null){
			result.put(name,  scanner.nextValue());
		}
		return result;
	}
	
	static String getFirstRegionType(IStructuredDocumentRegion flatNode){
		// "UNDEFINED" for a null region or one with no regions, so neither comment-open type can
		// match.
		if(flatNode==null) return "UNDEFINED";
		ITextRegionList regions = flatNode.getRegions();
		if(regions==null || regions.size()==0) return "UNDEFINED";
		ITextRegion region = regions.get(0);
		return region.getType();
	}
}
