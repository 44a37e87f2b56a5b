package com.ibm.etools.portlet.dojo.ui.util;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.palette.commands.factories.DojoSourceFactory;
import com.ibm.etools.webedit.commands.utils.FragmentCorrector;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.document.TextImpl;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortletDojoSourceUtil {

	
	/**
	 * Inserts a beginning dojo source comment for the dojo parser call
	 * This will look something like this:
	 * 
	 * <!-- dojo parser call -->
	 * 
	 * @param doc
	 * @param endDojoCmtRegion
	 * @param isIBMProject
	 * @param tagLibPrefix
	 */
	public static IStructuredDocumentRegion insertStartDojoParserCallCommentSection(IStructuredDocument doc, IStructuredDocumentRegion endDojoCmtRegion, boolean isIBMProject, String tagLibPrefix){
		String sourceToInsert = "<!-- dojo parser call -->";
		InsertEdit insertEdit;
		IStructuredDocumentRegion nodeToInsertAfter = null;
		IStructuredDocumentRegion lastJSPDirectiveNode = null;
		IStructuredDocumentRegion portletTag = null;
		// Without an existing end comment, the start comment is placed with the same search as
		// insertSource. With one, the start comment goes directly in front of it.
		if(endDojoCmtRegion == null){
			String TAG_NAME;
			if(isIBMProject)
				TAG_NAME = tagLibPrefix+":"+"init";
			else 
				TAG_NAME = tagLibPrefix+":"+"defineObjects";
			
			// grab <portletP:init start tag region and add it at the end
			IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions();
			for (int i = 0; i < nodes.length; i++) {
				IStructuredDocumentRegion node = nodes[i];
				// Each tag region is scanned. Until the portlet init/defineObjects start tag is
				// found, only start tags are examined. After that, the scan looks for the closing
				// tag of portlet-client-model:init, which then becomes the anchor.
				if ("XML_TAG_NAME".equals(node.getType())) {
					if (portletTag == null) {
						boolean startTag = false;
		                ITextRegionList regions = node.getRegions(); 
		                for(int j = 0; j < regions.size(); j++) {
		                   ITextRegion region = regions.get(j);
		                   if("XML_TAG_OPEN".equals(region.getType())){
		                      startTag = true;
		                   }
		                   if(startTag && "XML_TAG_NAME".equals(region.getType())){
		                      String tagName = node.getText(region);
		                      if(tagName != null && tagName.equalsIgnoreCase(TAG_NAME))
		                    	  portletTag = node;
		                   }
		                }
					} else {
		                boolean closeTag = false;
		                ITextRegionList regions = node.getRegions(); 
		                for(int j = 0; j < regions.size(); j++) {
		                   ITextRegion region = regions.get(j);
		                   if("XML_END_TAG_OPEN".equals(region.getType())){
		                      closeTag = true;
		                   }
		                   if(closeTag && "XML_TAG_NAME".equals(region.getType())){
		                      String tagName = node.getText(region);
		                      if(tagName != null && tagName.equalsIgnoreCase("portlet-client-model:init")) {
		                    	  	nodeToInsertAfter = node;
		                    	  	break;
		                      }
		                   }
		                }
					}
				} else if ("JSP_DIRECTIVE_NAME".equals(node.getType())) {
					lastJSPDirectiveNode = node;
				}
				
				// Scanning stops at the first portlet-client-model:init end tag. Earlier JSP
				// directives are still recorded, but later ones are not.
				if (nodeToInsertAfter != null)
					break;

			}
			//If could not find portletClientModel:init tag the place after the portletP:init tag
			if(nodeToInsertAfter == null && portletTag != null)
				nodeToInsertAfter = portletTag;
			
			if(nodeToInsertAfter != null){
				insertEdit = new InsertEdit(nodeToInsertAfter.getEndOffset(), sourceToInsert);
			} else  if(lastJSPDirectiveNode != null){
				//Try to insert it after the JSP directive node 
				if (lastJSPDirectiveNode.getNext().getType().equals("XML_CONTENT")) {
					lastJSPDirectiveNode = lastJSPDirectiveNode.getNext();
				}
				nodeToInsertAfter = lastJSPDirectiveNode;
				insertEdit = new InsertEdit(nodeToInsertAfter.getEndOffset(), sourceToInsert);
			} else if(doc.getFirstStructuredDocumentRegion() != null ){
				// If there are no tags or directives, the insert goes at the start of the first
				// region. An empty document falls back to offset 0.
				insertEdit = new InsertEdit(doc.getFirstStructuredDocumentRegion().getStartOffset(), sourceToInsert);
			} else {
				insertEdit = new InsertEdit(0, sourceToInsert);
			}
		} else {
			insertEdit = new InsertEdit(endDojoCmtRegion.getStartOffset(), sourceToInsert);
		}
		try {
			insertEdit.apply(doc);
		} catch (MalformedTreeException e) {
			Logger.logException(e);
		} catch (BadLocationException e) {
			Logger.logException(e);
		}
		// The return value is meant to be the region of the comment that was just inserted. This
		// relies on the document having re-parsed, so that the new comment is now the neighbour of
		// the anchor region.
		if (endDojoCmtRegion != null)
			return endDojoCmtRegion.getPrevious();
		else if(nodeToInsertAfter != null)
			return nodeToInsertAfter.getNext();
		else
			return doc.getFirstStructuredDocumentRegion();
	}
	
	/**
	 * Inserts a ending dojo source comment for the dojo parser call
	 * This will look something like this:
	 * 
	 * <!-- end dojo parser call -->
	 * 
	 * @param doc
	 * @param startDojoCmtRegion
	 */
	public static void insertEndDojoParserCallCommentSection(IStructuredDocument doc, IStructuredDocumentRegion startDojoCmtRegion){
		// There is no start comment to anchor the end marker, so nothing is inserted.
		if(startDojoCmtRegion == null)
			return;
		
		String sourceToInsert = "<!-- end dojo parser call -->\n";
		// The end comment is placed immediately after the start comment's region, which leaves an
		// empty section between the two markers.
		InsertEdit insertEdit = new InsertEdit(startDojoCmtRegion.getEndOffset(), sourceToInsert);
		try {
			insertEdit.apply(doc);
		} catch (MalformedTreeException e) {
			Logger.logException(e);
		} catch (BadLocationException e) {
			Logger.logException(e);
		}

	}

	
	/**
	 * Get all the dojo includes for the jsp view
	 * If the includes were found, need move means move dojo includes for dojo.js, dijit.css, themes.css against where the old dojoCmtRegion node is
	 * @param project
	 * @param bootStrapNode
	 * @param dojoCSSNode
	 * @param dijitCSSNode
	 * @param themeCSSNode
	 * @param needMove
	 */
	public static String getDojoIncludes(IProject project, IStructuredDocumentRegion bootStrapNode, IStructuredDocumentRegion dojoCSSNode, IStructuredDocumentRegion dijitCSSNode, IStructuredDocumentRegion themeCSSNode, boolean needMove){
		
		StringBuffer includeToInsert = new StringBuffer();
		
		includeToInsert.append(getDojoBootStrap(bootStrapNode, needMove));	
		includeToInsert.append(getAllDojoCSS(project, dojoCSSNode, dijitCSSNode, themeCSSNode, needMove));
		
		return includeToInsert.toString();
	}

	/**
	 * Returns the bootstrap dojo.js include. It returns the default starting portal 
	 * location of the dojo.js, which should resolve to either the installed dojolib or
	 * the one provided by the user. Users should be aware of this default location and modify
	 * to suite their needs
	 * 
	 * @param dojoBootStrapNode - If this is null, we should insert the default location, and if non null means we found an existing value, thus use this for new location
	 * @return
	 */
	private static String getDojoBootStrap(IStructuredDocumentRegion dojoBootStrapNode, boolean needMove) {
		String pathToDojoBootStrap = "/wps/themes/dojo/portal_dojo/dojo/dojo.js";
		StringBuffer includeToInsert = new StringBuffer();
		// With no bootstrap script found, the default portal dojo.js is emitted with parsing on
		// load enabled. An existing node is re-emitted only when it is being moved, and its text
		// is closed with </script>.
		if(dojoBootStrapNode == null){
			includeToInsert.append("<script type=\"text/javascript\" src=\"" + pathToDojoBootStrap +"\" djConfig=\"isDebug: true, parseOnLoad: true\"></script>");
		} else if (needMove) {
			includeToInsert.append(dojoBootStrapNode.getText()).append("</script>");
		}
		return includeToInsert.toString();
	}
	
	/**
	 * Returns the style block importing dojo.css, the theme css and dijit.css. It uses the default
	 * starting portal locations of these files, which users should be aware of and modify
	 * to suite their needs
	 * 
	 * @param dojoCSSNode - If this is null, we should insert the default location, and if non null means we found an existing value, thus use this for new location
	 * @param dijitCSSNode - If this is null, we should insert the default location, and if non null means we found an existing value, thus use this for new location
	 * @param themeCSSNode - If this is null, we should insert the default themes location, and if non null means we found an existing value, thus use this for new location
	 */
	private static String getAllDojoCSS(IProject project, IStructuredDocumentRegion dojoCSSNode, IStructuredDocumentRegion dijitCSSNode, IStructuredDocumentRegion themeCSSNode, boolean needMove) {
		String pathToDojoCSS = "/wps/themes/dojo/portal_dojo/dojo/resources/dojo.css";
		// This returns null rather than an empty string. getDojoIncludes appends it to a
		// StringBuffer, where null becomes the text "null".
		if(project == null)
			return null;
		// A theme path from the project settings is taken as relative to the portal dojo root.
		// Without one, tundra is used.
		String pathToThemeCSS = DojoSettings.getThemeCSS(project);
		if(pathToThemeCSS != null){
			pathToThemeCSS = "/wps/themes/dojo/portal_dojo/" + pathToThemeCSS;
		} else {
			pathToThemeCSS = "/wps/themes/dojo/portal_dojo/dijit/themes/tundra/tundra.css";
		}
		String pathToDijitCSS = "/wps/themes/dojo/portal_dojo/dijit/themes/dijit.css";
		
		StringBuffer includeToInsert = new StringBuffer();
		boolean includeDojoCSS = dojoCSSNode == null;
		boolean includeDijitCSS = dijitCSSNode == null;
		boolean includeThemeCSS = themeCSSNode == null;
		if(includeDojoCSS || includeDijitCSS || includeThemeCSS || needMove){
			
			//First Ensure that all nodes are unique
			Set<IStructuredDocumentRegion> set = new HashSet<IStructuredDocumentRegion>();
			if(dojoCSSNode != null)
				set.add(dojoCSSNode);
			if(dijitCSSNode != null )
				if(!set.add(dijitCSSNode))
					dijitCSSNode = null;
			if(themeCSSNode != null )
				if(!set.add(themeCSSNode))
					themeCSSNode = null;
			// A new <style> wrapper is opened only if at least one node is missing. When all three
			// distinct regions exist, their own text is assumed to carry the markup.
			if(!(dojoCSSNode != null && dijitCSSNode != null && themeCSSNode != null))
				includeToInsert.append("<style type=\"text/css\">\n");
			
			// The import order is dojo.css, then the theme, then dijit.css, and any missing file
			// is supplied at its default path.
			if(includeDojoCSS){
				includeToInsert.append("@import \"" + pathToDojoCSS +"\";");
			} else if (needMove && dojoCSSNode != null){
				includeToInsert.append(dojoCSSNode.getText());			
			} 
			if(includeThemeCSS) {
				includeToInsert.append("@import \"" + pathToThemeCSS+"\";");
			} else if (needMove && themeCSSNode != null){
				includeToInsert.append(themeCSSNode.getText());			
			}
			if(includeDijitCSS){
				includeToInsert.append("@import \"" + pathToDijitCSS+"\";");
			} else if (needMove && dijitCSSNode != null){
				includeToInsert.append(dijitCSSNode.getText());			
			}
			
			
			if(!(dojoCSSNode != null && dijitCSSNode != null && themeCSSNode != null))
				includeToInsert.append("</style>");
			
			includeToInsert.append("\n");
		} else {
			return "";
		}
		return includeToInsert.toString();
	}

	
	
	
	
	
	/**
	 * Find the dojo comment section if one exists. Search the structuredDocument
	 * for the existence of one of these comments.
	 * 
	 * @param doc
	 * @return
	 */
	public static IStructuredDocumentRegion findNodeRegionForDojoComment(IStructuredDocument doc, boolean returnStartTag) {
		return findNodeRegionForComment(doc, " dojo parser call ", returnStartTag);

	}
	
	/**
	 * Find the given comment. Search the structuredDocument
	 * for the existence of one of these comments.
	 * 
	 * 
	 * @param doc
	 * @param startTagText text for the start tag of the comment section
	 * @param returnStartTag returns either the start/end node region
	 * @return
	 */
	public static IStructuredDocumentRegion findNodeRegionForComment(IStructuredDocument doc, String startTagText, boolean returnStartTag) {
		// The end marker is the start text with " end" in front. For " dojo parser call " this
		// gives " end dojo parser call ", which is the text between the comment delimiters written
		// by insertEndDojoParserCallCommentSection.
		String endTagText = new StringBuilder(" end").append(startTagText).toString();
		IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions();
		for (int i = 0; i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];
			if ("XML_COMMENT_TEXT".equals(node.getType())) {

				boolean startTag = false;
				boolean foundStart = false, foundEnd = false;
                ITextRegionList regions = node.getRegions(); 
                for(int j = 0; j < regions.size(); j++) {
                   ITextRegion region = regions.get(j);
                   if("XML_COMMENT_OPEN".equals(region.getType())){
                      startTag = true;
                   }
                   if(startTag && "XML_COMMENT_TEXT".equals(region.getType())){
                      String commentText = node.getText(region);
                      // This is an exact comparison, including the leading and trailing spaces. A
                      // comment written as <!--dojo parser call--> without spaces is not matched.
                      if(commentText.contentEquals(startTagText))
                    	  foundStart = true;
                      else if(commentText.contentEquals(endTagText))
                    	  foundEnd = true;
                   }
                   
                   // A region is returned only once its closing "-->" has been seen after matching
                   // text. The first matching comment in document order wins.
                   if( (foundStart && "XML_COMMENT_CLOSE".equals(region.getType()) && returnStartTag)){
                      return node;
                   } else if( (foundEnd && "XML_COMMENT_CLOSE".equals(region.getType()) && !returnStartTag)){
                	   return node;
                   }
                }
			}
		}
		return null;
	}
	
	
	/**
	 * Iterate through the list of nodes and find the one that corresponds to the source string. 
	 * This can be however defined, but by default will compare src attributes of the script tags
	 * @param doc
	 * @param source
	 * @return
	 */
	public static Node findNodeRegionForScriptTag(org.w3c.dom.Document doc, String source){
		if(source == null)
			return null;
		source = source.trim();
		NodeList scriptTags = doc.getElementsByTagName("SCRIPT");
		for(int i = 0; i < scriptTags.getLength(); i++){
			Node scriptTag = (Node)scriptTags.item(i);
			String attr = (((Element)scriptTag).getAttribute("src"));
			// The match is by substring: any script whose non-empty src occurs inside the given
			// source counts, and the first one in document order is returned.
			if(attr != null  && !attr.equals("") && source.contains(attr))
				return scriptTag;
		}
		return null;
	}
	
	
	public static void insertDojoInitJSPInclude(IStructuredDocument sdoc, IFile currentFile, String externalJspFilePath, boolean isIBMProject, String tagLibPrefix){
		if(externalJspFilePath == null)
			return;
		IPath path = new Path(externalJspFilePath);
		String relPath = makePathRelativeTo(path, currentFile.getFullPath());
		String sourceToInsert = "\n<%@ include file=\""+ relPath +"\" %>";
		
		// Passing -1 makes insertSource locate the anchor itself.
		int offset = -1;
		insertSource(sdoc, sourceToInsert, offset, isIBMProject, tagLibPrefix);
		
	}
	
	public static void insertCSSImport(IStructuredDocument sdoc, String[] cssUrl, boolean isIBMProject, String tagLibPrefix){
		String importString = "@import ";
		String sourceToInsert = "<style type=\"text/css\">\n";
		String finalString = "";
		// Each URL becomes one @import line inside a single new style block. An empty array
		// produces an empty block.
		for(String url : cssUrl) {
			finalString = finalString + importString;
			finalString = finalString + "\"";
			finalString = finalString + url + "\";";
			finalString = finalString + "\n";
		}
		
		sourceToInsert += finalString + "</style>\n";
		int offset = -1;
		insertSource(sdoc, sourceToInsert, offset, isIBMProject, tagLibPrefix);
		
	}
	
	public static void insertJsScript(IStructuredDocument sdoc, String path, boolean isIBMProject, String tagLibPrefix){
		String sourceToInsert = "<script src=\"" + path + "\"></script>\n";
		int offset = -1;
		insertSource(sdoc, sourceToInsert, offset, isIBMProject, tagLibPrefix);
	}

	
	public static void insertDojoInitJSPInclude(IStructuredDocument doc, IFile file, boolean isIBMProject, String tagLibPrefix) {
		String filePath = null;
		IProject project = file.getProject();
		filePath = PortletDojoSettings.getDojoInitJSP(project);
		insertDojoInitJSPInclude(doc, file, filePath, isIBMProject, tagLibPrefix);		
	}
	
	public static void insertSource(IStructuredDocument sdoc, String source, int offset, boolean isIBMProject, String tagLibPrefix){
		String sourceToInsert = source;
		InsertEdit insertEdit;
		IStructuredDocumentRegion nodeToInsertAfter = null;
		IStructuredDocumentRegion lastJSPDirectiveNode = null;
		IStructuredDocumentRegion portletTag = null;
		// An offset of -1 means "find the anchor". Any other offset is used directly, with a
		// leading newline.
		if(offset == -1){
			// The tag name depends on the project type: <prefix>:init for IBM projects and
			// <prefix>:defineObjects otherwise. The comparison ignores case.
			String TAG_NAME;
			if(isIBMProject)
				TAG_NAME = tagLibPrefix+":"+"init";
			else 
				TAG_NAME = tagLibPrefix+":"+"defineObjects";
			
			// grab <portletP:init start tag region and add it at the end
			IStructuredDocumentRegion[] nodes = sdoc.getStructuredDocumentRegions();
			for (int i = 0; i < nodes.length; i++) {
				IStructuredDocumentRegion node = nodes[i];
				// The anchor search is the same as in insertStartDojoParserCallCommentSection. The
				// order of preference is: the end of portlet-client-model:init, then the portlet
				// init tag, then the last JSP directive, then the document start.
				if ("XML_TAG_NAME".equals(node.getType())) {
					if (portletTag == null) {
						boolean startTag = false;
						ITextRegionList regions = node.getRegions(); 
		                for(int j = 0; j < regions.size(); j++) {
		                   ITextRegion region = regions.get(j);
		                   if("XML_TAG_OPEN".equals(region.getType())){
		                      startTag = true;
		                   }
		                   if(startTag && "XML_TAG_NAME".equals(region.getType())){
		                      String tagName = node.getText(region);
		                      if(tagName != null && tagName.equalsIgnoreCase(TAG_NAME))
		                    	  portletTag = node;
		                   }
		                }
					} else {
		                boolean closeTag = false;
		                ITextRegionList regions = node.getRegions(); 
		                for(int j = 0; j < regions.size(); j++) {
		                   ITextRegion region = regions.get(j);
		                   if("XML_END_TAG_OPEN".equals(region.getType())){
		                      closeTag = true;
		                   }
		                   if(closeTag && "XML_TAG_NAME".equals(region.getType())){
		                      String tagName = node.getText(region);
		                      if(tagName != null && tagName.equalsIgnoreCase("portlet-client-model:init")) {
		                    	  	nodeToInsertAfter = node;
		                    	  	break;
		                      }
		                   }
		                }
					}
				} else if ("JSP_DIRECTIVE_NAME".equals(node.getType())) {
					lastJSPDirectiveNode = node;
				}
				
				if (nodeToInsertAfter != null)
					break;

			}
			//If could not find portletClientModel:init tag the place after the portletP:init tag
			if(nodeToInsertAfter == null && portletTag != null)
				nodeToInsertAfter = portletTag;
			
			if(nodeToInsertAfter != null){
				insertEdit = new InsertEdit(nodeToInsertAfter.getEndOffset(), sourceToInsert);
			} else  if(lastJSPDirectiveNode != null){
				//Try to insert it after the JSP directive node 
				if (lastJSPDirectiveNode.getNext().getType().equals("XML_CONTENT")) {
					lastJSPDirectiveNode = lastJSPDirectiveNode.getNext();
				}
				nodeToInsertAfter = lastJSPDirectiveNode;
				insertEdit = new InsertEdit(nodeToInsertAfter.getEndOffset(), sourceToInsert);
			} else if(sdoc.getFirstStructuredDocumentRegion() != null ){
				insertEdit = new InsertEdit(sdoc.getFirstStructuredDocumentRegion().getStartOffset(), sourceToInsert);
			} else {
				insertEdit = new InsertEdit(0, sourceToInsert);
			}
		} else {
			insertEdit = new InsertEdit(offset, "\n"+sourceToInsert);
		}
		try {
			insertEdit.apply(sdoc);
		} catch (MalformedTreeException e) {
			Logger.logException(e);
		} catch (BadLocationException e) {
			Logger.logException(e);
		}
	}
	
	public static int getDojoInitJSPIncludeOffset(org.w3c.dom.Document doc, IFile currentFile, String externalFilePath, int initialOffset) {
		int offset = initialOffset;
		IPath path = new Path(externalFilePath);
		String relPath = makePathRelativeTo(path, currentFile.getFullPath());
		NodeList list = doc.getElementsByTagName("jsp:directive.include");
		for(int i = 0; i< list.getLength(); i++){
			Node node = list.item(i);
			// This assumes every include directive has a file attribute. The value is compared
			// exactly with the relative path produced by makePathRelativeTo, so a differently
			// written but equivalent path is not matched.
			String filePath = node.getAttributes().getNamedItem("file").getNodeValue();
			if(filePath.equals(relPath)){
				// The offset returned is the end of the matching include. If none matches, the
				// caller's initialOffset is returned unchanged.
				offset = ((ElementImpl)node).getEndOffset();
				break;
			}
		}
		return offset;
	}
	
	/**
	 * IPath utility function that will take in to iPaths and make the first
	 * iPath relative to the second iPath. 
	 * 
	 * @param sourcepath
	 * @param basepath
	 * @return
	 */
    public static String makePathRelativeTo(IPath sourcepath, IPath basepath)   
    {   
        // Worked example: sourcepath /a/b/c/x.jsp and basepath /a/b/d/v.jsp share two segments, so
        // differencelength is 2 and newsegmentlength is 4, giving the array ["..", "..", "c",
        // "x.jsp"].
        int commonlength = sourcepath.matchingFirstSegments(basepath);   
        int differencelength = basepath.segmentCount() - commonlength;   
        int newsegmentlength = differencelength + sourcepath.segmentCount() - commonlength;   
        if (newsegmentlength == 0)   
        {   
            // The paths are identical, so there is nothing to climb or descend.
            return Path.EMPTY.toString();   
        }   
        String[] newsegments = new String[newsegmentlength];   
        // Each segment of the base path that is not shared becomes one "..". The base path is
        // usually a file, so its last segment is counted too.
        Arrays.fill(newsegments, 0, differencelength, ".."); //$NON-NLS-1$   
           
        System.arraycopy(sourcepath.segments(), commonlength, newsegments, differencelength, newsegmentlength - differencelength);   
        String newpath = "";   
        int i = 1;   
        // The join starts at index 1, so newsegments[0] is always dropped. In the example above
        // this returns "../c/x.jsp", which is one ".." fewer than the array holds. That
        // compensates for the base path ending in a file name rather than a folder.
        for(; i < newsegmentlength - 1; i++)   
        {   
            newpath += newsegments[i] + '/';   
        }   
        // After the loop, i is newsegmentlength - 1 when that is at least 1, so the last segment
        // is appended without a trailing slash. When newsegmentlength is 1, i stays 1, which is
        // past the end of the array.
        newpath += newsegments[i];   
        return newpath;   
    }  	
    
    public static String getJsPath(IPath path, boolean isIBMProject) {
    	String pathString = path.toString();
    	//Keep only the part of the path below WebContent
    	if(pathString.contains("WebContent")){
    		pathString = pathString.substring(pathString.indexOf("WebContent"));
    		pathString = pathString.substring(pathString.indexOf('/'));
    	}
    	if(isIBMProject){
    		// IBM portlets encode the path through portletResponse. Others prefix the context path
    		// through renderResponse, so the result is JSP expression text.
    		pathString = "<%=portletResponse.encodeURL(\"" + pathString + "\")%>";
    	} else {
    		pathString = "<%=renderResponse.encodeURL( renderRequest.getContextPath())%>" + pathString; 
    	}
    	return pathString;
	}

	public static void insertJsScriptInline(IStructuredDocument sdoc,
			String javaScriptSource, boolean isIBMProject, String tagLibPrefix) {
		String sourceToInsert = "<script>"+ javaScriptSource;
		sourceToInsert += "\n</script>\n";
		int offset = -1;
		insertSource(sdoc, sourceToInsert, offset, isIBMProject, tagLibPrefix);
		
	}
	
	
	private final static String ELEM_UL = "ul";
	private final static String ELEM_OL = "ol";
	private final static String ELEM_LI = "li";
	private final static String ELEM_DIV = "div";

	public static NodeFactory getFactory(IWidgetDescription widget,
			Node targetNode, boolean isIBMProject, HTMLEditDomain htmlEditDomain) {
		String htmlSource = widget.getContent();
		Node finalNode = null;
		if (htmlSource != null && htmlSource.length() > 0) {
			//HTML Content
			htmlSource = DojoAttributeUtils.transformDojoAttributes(
					htmlEditDomain.getModel(), htmlSource,
					new NullProgressMonitor());
			finalNode = getHtmlSourceWithId(htmlSource, isIBMProject, htmlEditDomain);
		} else {
			//No HTML content: create an element carrying the widget's dojo type
			String newElementName;
			// Inside a list, the widget is created as an <li> so that the markup stays valid.
			// Otherwise a <div> is used.
			if (targetNode.getNodeName().equalsIgnoreCase(ELEM_UL)
					|| targetNode.getNodeName().equalsIgnoreCase(ELEM_OL))
				newElementName = ELEM_LI;
			else
				newElementName = ELEM_DIV;

			finalNode = htmlEditDomain.getModel().getDocument()
					.createElement(newElementName);
			DojoAttributeUtils.setDojoType(htmlEditDomain.getModel(),
					(Element) finalNode, widget.getName());
			finalNode = getHtmlNodeWithId(finalNode,
					isIBMProject, htmlEditDomain);
		}
		NodeFactory factory = new DojoSourceFactory(finalNode);
		return factory;
	}
	
	
	/**
	 * calculates the label to be suffixed for the unique id (for Non Mobile Dojo
	 * (== just Dojo) widget content
	 * 
	 * @param htmlSource
	 * @return
	 */
	public static String calculatePrefix(String htmlSource) {

		// The older dojotype attribute is tried first, and data-dojo-type only if it yields
		// nothing. Within each pass the last match wins.
		String regex = "dojotype\\s*=\\s*\\S*\"";
		String regex_dojo17 = "data-dojo-type\\s*=\\s*\\S*\"";
		Pattern ptrn = Pattern.compile(regex,Pattern.CASE_INSENSITIVE);
		Matcher matcher = ptrn.matcher(htmlSource);
		
		String widgetIdLabel = "";
		while (matcher.find()) {
			String str = matcher.group();
			str = str.substring(str.indexOf('=') + 1).trim();
			widgetIdLabel = str;
			widgetIdLabel = widgetIdLabel.replaceAll("\"", "");
		}
		if(widgetIdLabel.length() <= 0){
			widgetIdLabel = "";
			ptrn = Pattern.compile(regex_dojo17,Pattern.CASE_INSENSITIVE);
			matcher = ptrn.matcher(htmlSource);			
			while (matcher.find()) {
				String str = matcher.group();
				str = str.substring(str.indexOf('=') + 1).trim();
				widgetIdLabel = str;
				widgetIdLabel = widgetIdLabel.replaceAll("\"", "");
			}			
		}
	
		// Only the last dotted segment is kept, with its first letter lower-cased. For example,
		// dijit.form.Button gives "button".
		String[] labels = widgetIdLabel.split("\\.");
		widgetIdLabel = labels[labels.length - 1];
		char[] ca = widgetIdLabel.toCharArray();
		if(ca.length != 0) {
			ca[0] = Character.toLowerCase(ca[0]);
			widgetIdLabel = String.valueOf(ca);
		}
		return widgetIdLabel;
	}

	/**
	 * calculates the label to be suffixed for the unique id (for Non Mobile Dojo
	 * (== just Dojo) widget content given the node and the dojoType value from it
	 * 
	 * @param node
	 * @param dojoType
	 * @return
	 */
	public static String calculatePrefix(Node node, String dojoType){

		// Non-element nodes have no dojo attributes, so there is no label.
		if( ! (node instanceof ElementImpl) ){
			return null;
		}
		if(dojoType != null && dojoType.length() > 0){
			
			String[] labels = dojoType.split("\\.");
			String widgetIdLabel = labels[labels.length - 1];
			char[] ca = widgetIdLabel.toCharArray();
			
			if(ca.length != 0) {
				ca[0] = Character.toLowerCase(ca[0]);
				widgetIdLabel = String.valueOf(ca);
			}
			return widgetIdLabel;
		}else{
			return null;
		}
	}
	
	
	/**
	 * Decides whether to add the data-dojo-id attibute to the widget
	 * @param htmlSource
	 * @return
	 */
	public static boolean needJsID(String htmlSource) {
		// These store and model types are referenced from script by their data-dojo-id, so they
		// receive one equal to their id.
		String[] needJsId = { "dojo.data.ItemFileReadStore",
				"dojo.data.ItemFileWriteStore", "dijit.tree.TreeStoreModel",
				"dijit.tree.ForestStoreModel" };
		for (String candidate : needJsId) {
			if (htmlSource.contains(candidate)) {
				return true;
			}
		}

		return false;
	}

	/**
	 *  Decides whether to add any additional attibute to the widget
	 * @param htmlSource
	 * @param node
	 */
	public static void setAdditionalAttributeIfRequired(String htmlSource, Node node) {
		boolean isAdditionalAttributeNeeded = false;
		String[] needAdditionalAttribute = { "dojox.mobile.Switch" };
		for (String attribute : needAdditionalAttribute) {
			if (htmlSource.contains(attribute)) {
				isAdditionalAttributeNeeded = true;
			}
		}

		// A mobile switch gets the mblItemSwitch class so that it renders as a list-item switch.
		if (isAdditionalAttributeNeeded && htmlSource.contains("dojox.mobile.Switch")) {
			((ElementImpl) node).setAttribute("class", "mblItemSwitch");
		}
	}

	/**
	 * Given the htmlSource and isIBMPortlet information generates unique for
	 * the dojo (i.e. non-mobile) widgets
	 * 
	 * @param htmlSource
	 * @param isIBMPortlet
	 * @param target
	 * @return
	 */
	private static Node getHtmlSourceWithId(String htmlSource,
			boolean isIBMPortlet, HTMLEditDomain target) { 

		String widgetIdLabel = null;
		Document doc = target.getActiveModel().getDocument();
		ImportSource imp = new ImportSource(doc, target.getActiveSubModelContext());
		DocumentFragment frag = imp.getFragment(htmlSource);
		if (frag == null) {
			// nothing to import
			return null;
		}
		FragmentCorrector corrector = new FragmentCorrector(frag);
		corrector.correct();
		Node node = frag.getFirstChild();
		// The view name is the file name up to its first dot. A name without a dot would make
		// substring fail.
		String portletJsp = DocumentUtil.getTargetIFile(target).getName();
		String viewName = portletJsp.substring(0, portletJsp.indexOf("."));

		// For an element with children, the root gets an id, and so does each direct child that
		// carries a dojo type attribute. Deeper descendants are not visited.
		if (node.hasChildNodes()) {
			// widgetIdLabel will just be the last label extracted from
			// 'dojotype' attribute value

			String dojoType = ((ElementImpl) node).getAttribute("dojotype");
			//If dojotype not found look for data-dojo-type
			if(dojoType == null || dojoType.equals("")){
				dojoType =  ((ElementImpl) node).getAttribute("data-dojo-type");
			}
			widgetIdLabel = calculatePrefix(node, dojoType);		

			String uniqueId;
			//.html views get ids for script based portlets
			if (portletJsp != null
					&& portletJsp.endsWith(".html")) {
				uniqueId = CodeGenUtil.getUniqueIdForScriptBasedPortlet(doc,
						widgetIdLabel, viewName);
			} else {
				uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(doc,
						widgetIdLabel, isIBMPortlet);
			}

			((ElementImpl) node).setAttribute("id", uniqueId);

			NodeList nodeList = node.getChildNodes();
			int nodeListLength = nodeList.getLength();
			boolean foundDojoType = false;
			for (int i = 0; i < nodeListLength; i++) {
				Node internalNode = nodeList.item(i);
				if (internalNode.hasAttributes()) {
					NamedNodeMap namedNodeMap = internalNode.getAttributes();
					int namedNodeMapLength = namedNodeMap.getLength();
					for (int j = 0; j < namedNodeMapLength; j++) {
						String attributeValue = namedNodeMap.item(j).getNodeName();
						if (attributeValue.equals("data-dojo-type")
								|| attributeValue.equals("dojotype")) {
							foundDojoType = true;
							break;
						}
					}
					//data-dojo-type found
					if (foundDojoType) {
						//If dojotype not found look for data-dojo-type (gathering information for 'label')
						dojoType = ((ElementImpl) internalNode).getAttribute("dojotype");
						if(dojoType == null || dojoType.equals("")){
							dojoType =  ((ElementImpl) internalNode).getAttribute("data-dojo-type");
						}
						widgetIdLabel = calculatePrefix(internalNode, dojoType);	
						
						if (portletJsp != null
								&& portletJsp.endsWith(".html")) {
							uniqueId = CodeGenUtil
									.getUniqueIdForScriptBasedPortlet(doc,
											widgetIdLabel, viewName);
						} else {
							uniqueId = CodeGenUtil
									.getUniqueIdForPortletDojo(doc,
											widgetIdLabel, isIBMPortlet);
						}
						((ElementImpl) internalNode).setAttribute("id",
								uniqueId);
						// The flag is reset so that the next child is tested on its own
						// attributes.
						foundDojoType = false;
					}
				}
			}
			return node;
		}

		// Derive the label from the dojo type found in the source text
		widgetIdLabel = calculatePrefix(htmlSource);
		
		// A leading text node such as whitespace is skipped to reach the first element of the
		// fragment.
		if (node instanceof TextImpl) {
			node = node.getNextSibling();
		}
		if ((node != null) && (node instanceof ElementImpl)) {

			String uniqueId;
			if (portletJsp != null && portletJsp.endsWith(".html")) {
				uniqueId = CodeGenUtil.getUniqueIdForScriptBasedPortlet(doc,
						widgetIdLabel, viewName);
			} else {
				uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(doc,
						widgetIdLabel, isIBMPortlet);
			}
			((ElementImpl) node).setAttribute("id", uniqueId);

			if (needJsID(htmlSource)) {
				((ElementImpl) node).setAttribute("data-dojo-id", uniqueId);
			}
			setAdditionalAttributeIfRequired(htmlSource, node);
			return node;
		}

		return null;
	}
	
	/**
	 * Generates unique id for the dojo widget
	 * @param node
	 * @param isIBMPortlet
	 * @param target
	 * @return
	 */
	private static Node getHtmlNodeWithId(Node node, boolean isIBMPortlet, HTMLEditDomain target) {

		if (node == null || (!(node instanceof ElementImpl))) {
			return null;
		}
		
		String dojoType = ((ElementImpl) node).getAttribute("dojotype");
		
		//If dojotype not found look for data-dojo-type
		if(dojoType == null || dojoType.equals("")){
			dojoType =  ((ElementImpl) node).getAttribute("data-dojo-type");
		}
		
		String widgetIdLabel = calculatePrefix(node, dojoType);		
		
		Document doc = target.getActiveModel().getDocument();
		
		if (node instanceof TextImpl) {
			node = node.getNextSibling();
		}
		if (node != null && (node instanceof ElementImpl)) {
			String portletJsp = DocumentUtil.getTargetIFile(target).getName();
			String viewName = portletJsp.substring(0, portletJsp.indexOf("."));
			
			String uniqueId;
			
			if (portletJsp != null && portletJsp.endsWith(".html")) {
				uniqueId = CodeGenUtil.getUniqueIdForScriptBasedPortlet(doc,
						widgetIdLabel, viewName);
			} else {
				uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(doc,
						widgetIdLabel, isIBMPortlet);
				}
			((ElementImpl) node).setAttribute("id", uniqueId);
			// Here the type string, not the full source, decides data-dojo-id and extra
			// attributes, because the node was built without HTML content.
			if (needJsID(dojoType)) {
				((ElementImpl) node).setAttribute("data-dojo-id", uniqueId);
			}
			setAdditionalAttributeIfRequired( dojoType, node);
			return node;
		}
		return null;
	}

	
	
}
