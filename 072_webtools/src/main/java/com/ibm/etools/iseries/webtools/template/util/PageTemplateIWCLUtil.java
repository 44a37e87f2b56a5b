/*
 * Static helpers for pages built from IWCL templates, with the constants as the only shared state.
 * Some work on the DOM: they find the prefix bound to the IWCL taglib URI, locate the Foundation
 * element under that prefix and test ancestry. Others work on the raw text of a structured
 * document. These scan tag text on an idoc.get() snapshot, where positions are character offsets.
 * They restore commented-out page directives and rewrite the session encoding scriptlet through
 * IDocument.replace.
 */
package com.ibm.etools.iseries.webtools.template.util;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webpage.template.commands.PageTemplateCommandUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class PageTemplateIWCLUtil extends PageTemplateCommandUtil {

	public static final String Copyright = "(C) Copyright IBM Corporation 2004-2006.  All Rights Reserved."; //$NON-NLS-1$
	public static final String IWCL_CORE_URI = "/WEB-INF/IWCLTagLib.tld"; //$NON-NLS-1$
	/**
	 * Appended to a prefix, so prefix "iwcl" gives the element name "iwcl:Foundation".
	 */
	public static final String USE_FOUNDATION_TAGNAME = ":Foundation"; //$NON-NLS-1$
	public static final String IWCL_TYPE_INSTANCE = "IWCLInstance"; //$NON-NLS-1$
	public static final String IWCL_TYPE_NONE = "IWCLNone"; //$NON-NLS-1$
	public static final String JSP_START_COMMENT = "%--"; //$NON-NLS-1$
	public static final String JSP_END_COMMENT = "--%"; //$NON-NLS-1$
	public static final String ATTR_ERROR_PAGE = "errorPage"; //$NON-NLS-1$
	/**
	 * Names carry the literal iwcl prefix; hasIWCLTags searches for each one separately.
	 */
	private final static String[] IWCLTagNames = { "iwcl:WTextEntry", "iwcl:WLabel", "iwcl:WButton", //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
												   "iwcl:WTextArea", "iwcl:WCheckBox", "iwcl:WImage", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
												   "iwcl:WImageButton", "iwcl:WHyperlink", "iwcl:WSelectionBox",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
												   "iwcl:WComboBox", "iwcl:WRadioButtonGroup", "iwcl:WTable" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
	/**
	 * Returns the prefix of the first taglib directive whose URI equals IWCL_CORE_URI, or null
	 * when the model is null or no directive matches.
	 */
	public static String getIWCLPrefix(IDOMModel model) {
		
		if (model == null) {
			return null;
		}
		
		Object[] taglibs = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model);
		String prefix = null;
		
		for (int i = 0; taglibs != null && i < taglibs.length; i++) {
			if (IWCL_CORE_URI.equals((((ITaglibDirective)taglibs[i]).getURI()))) {
				prefix = ((ITaglibDirective)taglibs[i]).getPrefix();
				break;
			}
		}
		
		return prefix;
	}
	
    /**
     * Returns the first element named prefix + ":Foundation" through the inherited
     * getFirstNodeInstance, or null when no non-empty prefix is bound.
     */
    public static Node getUseFoundationNode(IDOMModel model) {
    	
    	if (model == null) return null;

    	String prefix = getIWCLPrefix(model);
    	
    	if (prefix != null && prefix.length() > 0) {	        	
    		return getFirstNodeInstance(model.getDocument(), prefix + USE_FOUNDATION_TAGNAME);
    	}

    	return null;
    }
	
    /**
     * Performs the same lookup as getUseFoundationNode and returns the first Foundation element.
     */
    public static Node getTemplateNode(IDOMModel model) {
    	
    	if (model == null) return null;

    	String prefix = getIWCLPrefix(model);
    	
    	if (prefix != null && prefix.length() > 0) {	        	
    		return getFirstNodeInstance(model.getDocument(), prefix + USE_FOUNDATION_TAGNAME);
    	}

    	return null;
    }
	
	/**
	 * A case-insensitive "htpl" extension gives "htpl", and any other extension gives "jtpl"; for
	 * example "/t/a.HTPL" gives "htpl" and "/t/a.html" gives "jtpl".
	 */
	public static String getTemplateType(IDOMModel templateModel) {
		
		if (templateModel == null) return null;

		String strPath = templateModel.getBaseLocation();
		
		IPath templatePath = new Path(strPath);
		String templateExtension = templatePath.getFileExtension(); 
		return (templateExtension.equalsIgnoreCase("htpl") ? //$NON-NLS-1$
				"htpl" : "jtpl"); //$NON-NLS-1$ //$NON-NLS-2$
	}		
	
	public static String getTemplateType(String strPath) {
		IPath templatePath = new Path(strPath);
		String templateExtension = templatePath.getFileExtension(); 
		return (templateExtension.equalsIgnoreCase("htpl") ? //$NON-NLS-1$
				"htpl" : "jtpl"); //$NON-NLS-1$ //$NON-NLS-2$
	}		
	
	/**
	 * Walks up from child through its parents, so the result is true when src is child itself or
	 * any ancestor of it.
	 */
	public static boolean isContainer(Node src, Node child) {
		if (src == null || child == null ) return false;
		
		while ( child != null) {
			if (src == child)
				return true;
			child = child.getParentNode();
		}
		return false;
	}
	

	/**
	 * A page counts as IWCL exactly when a Foundation element under the bound prefix exists.
	 */
	public static boolean isIWCLPage(IDOMModel instanceModel) {
	
		if (instanceModel == null)
			return false;
	
		Node useFoundationNode = getUseFoundationNode(instanceModel);
		return (useFoundationNode != null);
	}
	
	/**
	 * The search is case-insensitive, and a FORM tag at offset 0 is not counted because the test
	 * is position > 0.
	 */
	public static boolean hasHtmlForm(IDOMModel templateModel) {
		int formTagPos = getTagPosition(templateModel.getStructuredDocument(), "FORM", 0, true, true); //$NON-NLS-1$
		return (formTagPos  > 0);
	}

	/**
	 * Returns true at the first name whose search gives a position above 0, trying the names in
	 * array order.
	 */
	public static boolean hasIWCLTags(IDOMModel templateModel) {
		for (int i = 0; i < IWCLTagNames.length; i++) {
			
			String[] nextIWCLTagName = new String[1];
			
			nextIWCLTagName[0] = IWCLTagNames[i];
			
			int otherIWCLTagsPos = IWCLPluginUtil.getTagPosition(templateModel.getStructuredDocument(), nextIWCLTagName, 0);
			
			if (otherIWCLTagsPos > 0)
				return true;
		}
		
		return false;
	}

	
	/**
	 * Repeats until no match remains. Each pass takes the text from the match up to the next '>'
	 * and keeps what lies between "%--" and "--%". Within that, it keeps the span from the first
	 * to the last '%' and wraps it in '<' and '>'. For example "<%-- %@ page x % --%>" becomes
	 * "<%@ page x %>".
	 */
	public static void uncommentPageDirectiveTag(IDOMDocument xDoc, String[] pageDirectiveMatches) {
		int directiveStartPos =-1;
		int directiveEndPos = -1;
		IDocument idoc = xDoc.getStructuredDocument();
		while (true) {
			String directiveTag, pageDirectiveTag, idocStr;
			directiveStartPos = IWCLPluginUtil.getTagPosition(idoc, pageDirectiveMatches, 0);		
			if (directiveStartPos == -1) {
				return;
			} else {
				directiveEndPos = IWCLPluginUtil.getPosition(idoc, ">", directiveStartPos) + 1; //$NON-NLS-1$
				idocStr = idoc.get();
				String commentedTag = idocStr.substring(directiveStartPos, directiveEndPos);
				int beginIndex = commentedTag.indexOf(JSP_START_COMMENT) + JSP_START_COMMENT.length();
				int endIndex = commentedTag.indexOf(JSP_END_COMMENT);			
				String temp = commentedTag.substring(beginIndex, endIndex);
				beginIndex = temp.indexOf('%');
				endIndex = temp.lastIndexOf('%') + 1 ;
				directiveTag  = temp.substring(beginIndex, endIndex);
				pageDirectiveTag = "<".concat(directiveTag.concat(">")); //$NON-NLS-1$ //$NON-NLS-2$
				   
				try {
					// The old span is deleted first and the new tag inserted at the same offset,
					// so the start offset stays valid for the insert.
					idoc.replace(directiveStartPos, directiveEndPos - directiveStartPos, ""); //$NON-NLS-1$
					idoc.replace(directiveStartPos, 0, pageDirectiveTag);
				} catch (BadLocationException e) {
					WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
				}
			}
		}
	}
	/**
	 * Deletes every session.setAttribute("_witEnc" scriptlet, then inserts one new scriptlet at
	 * the offset of the first match. Nothing is inserted when there was no match, or the first
	 * match was at offset 0. Any exception ends the method silently.
	 */
	public static void createPageEncodingTag(IDOMDocument xDoc, String pageEncoding) {
		IDocument idoc = null;
		try {
			idoc = xDoc.getStructuredDocument();
			if (idoc == null) return;			
			
			String[] sessionTagMatches = new String[] { "%", "session.setAttribute", "(", "_witEnc" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			int sessionPos = IWCLPluginUtil.getTagPosition(idoc, sessionTagMatches, 0);
			int afterpos, sessionTagPos = sessionPos;
			
			// Each deletion runs from the match to the first '>' after it, and the search restarts
			// at 0 because the offsets have shifted.
			while(sessionPos > 0 ) {
				afterpos = IWCLPluginUtil.getPosition(idoc, ">", sessionPos) + 1; //$NON-NLS-1$
				idoc.replace(sessionPos, afterpos - sessionPos, ""); //$NON-NLS-1$
				sessionPos = IWCLPluginUtil.getTagPosition(idoc, sessionTagMatches, 0);
			}

			if (sessionTagPos > 0) {
				// For pageEncoding "UTF-8" the inserted text is <%
				// session.setAttribute("_witEnc","UTF-8"); %>.
				String tag = new StringBuffer("<% session.setAttribute(\"_witEnc\",\"") //$NON-NLS-1$
				.append(pageEncoding).append("\"); %>").toString(); //$NON-NLS-1$
				idoc.replace(sessionTagPos, 0, tag);
			}
		} catch (Exception e) {
			return;
		}
	}
	
	public static int getTagPosition(IDocument idoc, String tagName, int startPosition, boolean isStartTag, boolean isTagname) {
		
		if (idoc == null || tagName == null || "".equals(tagName)) return -1; //$NON-NLS-1$
		
		String idocStr = idoc.get();
		
		return getTagPosition(idocStr, tagName, startPosition, isStartTag, isTagname);
	}

	/**
	 * Case-insensitive scan that returns the absolute offset of the matching '<', or -1. With
	 * isTagname, the trimmed tag text must start with tagName and the next character must not be
	 * ':'. So "FORM" matches "<form action=x>" and "<formx>" but skips "<form:input>". Otherwise
	 * tagName must occur at index 1 or later in the tag text.
	 */
	public static int getTagPosition(String idocStr, String tagName, int startPosition, boolean isStartTag, boolean isTagname) {
		
		if (idocStr == null || tagName == null || "".equals(tagName)) return -1; //$NON-NLS-1$
		
		int docLength = idocStr.length();
		int tagLength = tagName.length();
		int pos = -1;
		int startIndx = 0;
		int endIndx = 0;
		
		String idocBuffer = null;
		String tagStr = null;
		
		boolean  found = false;
		
		tagName = tagName.toLowerCase();
		
		while ((!found) && (startPosition < docLength)){

			startIndx = -1;
			endIndx = -1;
			idocBuffer = idocStr.substring(startPosition);
			if (isStartTag) startIndx = idocBuffer.indexOf("<");  //$NON-NLS-1$ 
			else startIndx = idocBuffer.indexOf("</"); //$NON-NLS-1$
			endIndx   = idocBuffer.indexOf(">", startIndx); //$NON-NLS-1$
			// The scan ends when no further '<' (or "</") and '>' pair remains.
			if ((startIndx < 0) || (endIndx <= 0)) break;
			tagStr = idocBuffer.substring(isStartTag ? startIndx + 1 : startIndx + 2, endIndx);
			tagStr = tagStr.trim().toLowerCase();
			if (isTagname) {
			    if ((tagStr.length() >= tagName.length()) &&
			        (tagStr.substring(0, tagName.length()).compareTo(tagName) == 0)) {
			    	if ((tagStr.length() > tagName.length()) && (tagStr.charAt(tagName.length()) == ':')) {
			    		// Prefixed tag name -- treat as not found and continue searching
			    	} else {
			    		pos = startPosition + startIndx;
			    		found = true;
			    		break;
			    	}
			    }
			 } else {
				 if (tagStr.indexOf(tagName) > 0) {
					 pos = startPosition + startIndx;
					 found = true;
					 break;
				 }
			 }
			 if (endIndx < 0) break;
			 // Resumes just after this tag's '>', converting the buffer-relative index back to a
			 // document offset.
			 startPosition = startPosition + endIndx + 1;
		}
		return pos;
	}
}
