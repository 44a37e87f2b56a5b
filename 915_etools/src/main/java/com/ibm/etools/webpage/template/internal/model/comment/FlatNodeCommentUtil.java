/*
 * Reads comment regions of a structured document and parses comment text as a tag with attributes.
 * isTplComment and getCommentData first require the node's first region to be an XML or JSP
 * comment opener, then take the trimmed text of the first comment-text region. The string helpers
 * each run a fresh TagScanner from offset 0 over such comment text to get the tag name, one
 * attribute's value or offsets, or all attributes. No state is kept between calls.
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

/**
 * Utils for IStructuredDocumentRegion as comment
 */
public class FlatNodeCommentUtil implements PageTemplateCommentConstants {


  public static final String SLASH = "/";
  	public static final String JSP_COMMENT_OPEN = "JSP_COMMENT_OPEN";
	public static final String JSP_COMMENT_TEXT = "JSP_COMMENT_TEXT";

  /**
   * true <- if IStructuredDocumentRegion is XML or JSP Comment whose contents
   * start with "tpl:" (optionally preceded by "/").
   */
  public static boolean isTplComment(IStructuredDocumentRegion flatNode) {
    if(flatNode == null) return false;

    // Only the first region decides whether the node counts as a comment; the other regions are
    // searched for its text.
    String regionType = getFirstRegionType(flatNode);
    if(regionType == "XML_COMMENT_OPEN" || regionType == JSP_COMMENT_OPEN) {

      ITextRegionList regions = flatNode.getRegions();
      ITextRegion region;
      Iterator iterator = regions.iterator();
      String data = null;
      while(iterator.hasNext()) {
        region = (ITextRegion)iterator.next();
        regionType = region.getType();
        // The data == null test keeps the first comment-text region; the loop still runs to the
        // end but later text regions are ignored.
        if((regionType == "XML_COMMENT_TEXT" || regionType == JSP_COMMENT_TEXT) && data == null) {
          data = flatNode.getText(region);
        }
      }
      if(data != null) {
        data = data.trim();
        // A leading "/" marks an end tag, so the prefix check moves to index 1: "/tpl:insert" and
        // "tpl:get" both give true, while "/x" or "tplx" give false.
        boolean start = data.startsWith(SLASH) ? false : true;
        return data.startsWith("tpl:", start ? 0 : 1);
      }
    }
    return false;
  }
  
  
  /**
   * get Comment Data of the Data.
   * 
   */
  public static String getCommentData(IStructuredDocumentRegion flatNode) {
    if(flatNode == null) return null;

    String regionType = getFirstRegionType(flatNode);
    String data = null;
    if(regionType == "XML_COMMENT_OPEN" || regionType == JSP_COMMENT_OPEN) {
      ITextRegionList regions = flatNode.getRegions();
      ITextRegion region;
      Iterator iterator = regions.iterator();
      while(iterator.hasNext()) {
        region = (ITextRegion)iterator.next();
        regionType = region.getType();
        if((regionType == "XML_COMMENT_TEXT" || regionType == JSP_COMMENT_TEXT) && data == null) {
          data = flatNode.getText(region);
        }
      }
      if(data != null) {
        data = data.trim();
      }
    }
    // Null when the node isn't a comment or has no comment-text region; otherwise the trimmed
    // text.
    return data;
  }
  
  /**
   * get Attribute value in the Tag.
   * 
   */
  public static String getAttrValue(String commentData, String attrName) {
    TagScanner scanner = new TagScanner(commentData, 0);
    // When no scanned name matches, the empty string is returned rather than null.
    String value = "";
    String name;
    while ((name=scanner.nextName())!=null){
      if (name.equals(attrName)){
        value = scanner.nextValue();
        break;
      }
    }
    return value;
  }

  /**
   * get start offset of the given attribute's value.
   * 
   */
  public static int getAttrValueOffset(String commentData, String attrName) {
    TagScanner scanner = new TagScanner(commentData, 0);
    String name;
    while ((name=scanner.nextName())!=null){
      if (name.equals(attrName)){
        return scanner.getNextOffset();
      }
    }
    // -1 means the attribute name was not found.
    return -1;
  }
  
  /**
   * get start offset of the given attribute.
   * 
   */
  public static int getAttrOffset(String commentData, String attrName) {
    TagScanner scanner = new TagScanner(commentData, 0);
    String name;
    while ((name=scanner.nextName())!=null){
      if (name.equals(attrName)){
        return scanner.getOffset();
      }
    }
    return -1;
  }

	/**
   * get Tagname of the Tag.
   * 
   */
  public static String getTagName(String commentData) {
    TagScanner scanner = new TagScanner(commentData, 0);
    return scanner.nextName();
  }

  /**
   * get Map of Attribute of the Tag.
   * 
   */
  public static Map getAttrMap(String commentData) {
    // A TreeMap keeps attributes in sorted name order; if a name repeats, its last value wins.
    Map result = new TreeMap();
    TagScanner scanner = new TagScanner(commentData, 0);
    String name;
    while ((name=scanner.nextName())!=null){
      result.put(name, scanner.nextValue());
    }
    return result;
  }

  /**
   * Returns "UNDEFINED" for a null node or one with no regions, so callers' comment-opener tests
   * fail instead of throwing.
   */
  static String getFirstRegionType(IStructuredDocumentRegion flatNode) {
    if(flatNode == null) return "UNDEFINED";

    ITextRegionList regions = flatNode.getRegions();
    if(regions == null || regions.size() == 0) return "UNDEFINED";

    ITextRegion region = regions.get(0);
    return region.getType();
  }
}
