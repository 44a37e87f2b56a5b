package com.ibm.etools.iseries.webtools.template.commands;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webpage.template.commands.PageTemplateCommandUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.w3c.dom.Node;

/**
 * Helpers for pages built on the IWCL tag library: finding its prefix, the Foundation tag, the
 * template type and raw tag positions in the page text.
 */
public class PageTemplateIWCLCommandUtil extends PageTemplateCommandUtil {

	public static final String Copyright = "(C) Copyright IBM Corporation 2004.  All Rights Reserved."; //$NON-NLS-1$

	final static String IWCL_CORE_URI = "/WEB-INF/IWCLTagLib.tld";	//$NON-NLS-1$
	final static String USE_FOUNDATION_TAGNAME = ":Foundation"; //$NON-NLS-1$

	/**
	 * Get the iwcl prefix associated with the page
	 */
	public static String getIWCLPrefix(IDOMModel docModel) {

		if (docModel == null)
			return null;

		// Get the iwcl prefix
		Object[] taglibs = HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(docModel);
		String iwclPrefix = null;
		for (int i = 0; taglibs != null && i < taglibs.length; i++) {
			// Only the first taglib directive with this exact URI counts; later directives for the
			// same URI are ignored.
			if (IWCL_CORE_URI.equals(((ITaglibDirective) taglibs[i]).getURI())) {
				iwclPrefix = ((ITaglibDirective) taglibs[i]).getPrefix();
				break;
			}
		}

		// Null when the model has no taglib directives or none uses the IWCL URI.
		return iwclPrefix;
	}
	
	/**
	 * Return the iwcl:Foundation node in the specified model
	 */
	public static Node getUseFoundationNode(IDOMModel docModel) {
		if (docModel == null)
			return null;
		
		// Look for "iwcl:Foundation"
		String iwclPrefix = getIWCLPrefix(docModel);
		// Without a prefix the qualified tag name cannot be built, so an empty prefix is treated
		// like no IWCL taglib.
		if (iwclPrefix == null || iwclPrefix.length() <= 0)
			return null;
		
		// The tag name is the prefix plus ":Foundation", so a page declaring prefix "w" is
		// searched for "w:Foundation".
		Node useFoundationNode = getFirstNodeInstance(docModel.getDocument(), iwclPrefix + USE_FOUNDATION_TAGNAME);
		return useFoundationNode;
	}

	/**
	 * Return the iwcl:Foundation node in the specified model
	 */
	public static Node getTemplateNode(IDOMModel docModel) {
		
		if (docModel == null)
			return null;
		
		// Look for "<iwcl:Foundation>" inside the page
		
		String iwclPrefix = getIWCLPrefix(docModel);
		if (iwclPrefix == null || iwclPrefix.length() <= 0)
			return null;
		
		Node useFoundationNode = getFirstNodeInstance(docModel.getDocument(), iwclPrefix+USE_FOUNDATION_TAGNAME);
		
		return useFoundationNode;
	}

	/**
	 * Return the file type of the input model (HTPL or JTPL)
	 */
	//FIXME: This may not be the best way to find out the file type
	public static String getTemplateType(IDOMModel docModel) {

		if (docModel == null)
			return null;

		String location = docModel.getBaseLocation();
		IPath templatePath = new Path(location);

		String ret = null;
		// Any extension other than "htpl", compared without case, is reported as "jtpl".
		if (templatePath.getFileExtension().equalsIgnoreCase("htpl")) //$NON-NLS-1$
			ret = "htpl"; //$NON-NLS-1$

		else
			ret = "jtpl"; //$NON-NLS-1$

		return ret;
	}
	
	/**
	 * Return the file type of the input model (HTPL or JTPL)
	 */
	//FIXME: This may not be the best way to find out the file type
	public static String getTemplateType(String templateName) {
		IPath templatePath = new Path(templateName);
		String ret = null;
		if (templatePath.getFileExtension().equalsIgnoreCase("htpl")) //$NON-NLS-1$
			ret = "htpl"; //$NON-NLS-1$
		else
			ret = "jtpl"; //$NON-NLS-1$
		return ret;
	}

	/**
	 * Return true if the contained node is the container itself or one of its descendants
	 */
	public static boolean isContainer(Node container, Node contained) {

		if (container == null || contained == null)
			return false;

		Node currentContainer = contained;
		// Walks up from the contained node through its parents, so a node counts as inside itself.
		while (currentContainer != null) {
			if (container == currentContainer) {
				return true;
			}
			currentContainer = currentContainer.getParentNode();
		}

		return false;
	}

	/** Uncomment commented out page directive tags if they have not been uncommented
	 * but are needed.
	 */
	public static void uncommentPageDirectiveTag(IDOMDocument doc, String[] tagNames) {

		IDocument document = doc.getStructuredDocument();
		int i = -1;
		int k = -1;
		bolASC: while (true) {
			// Each pass searches again from offset 0, because the replacements below shift every
			// later offset.
			i = IWCLPluginUtil.getTagPosition(document, tagNames, 0);

			if (i == -1)
				break bolASC;
			k = IWCLPluginUtil.getPosition(document, ">", i) + 1; //$NON-NLS-1$
			String content =
				new String(document.get().substring(i + "%--".length() + 1, k)); //$NON-NLS-1$

			try {
				// Removes from the match through the ">" and a further marker-length-plus-one
				// characters, then writes the saved text back at the same offset.
				document.replace(i, k + "%--".length() + 1 - i, ""); //$NON-NLS-1$
				document.replace(i, 0, content);
			} catch (BadLocationException e) {
				WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
			}
		} // while

	}

	/**
	 * This method will replace any JTPL(JSP) tags with the new encoding.
	 * @param pageNodeWriteable  the page document
	 * @param encoding  the new encoding to use
	 */
	public static void createPageEncodingTag(
		IDOMDocument pageNodeWriteable,
		String encoding) {

		Object node = null;
		try {

			IDocument document = pageNodeWriteable.getStructuredDocument();
			if (document == null) {
				return;
			}
			int i = -1;
			int j = -1;
			int k = -1;

			String pagefileEncodingTag[] = { "%", "session.setAttribute", "(", "_witEnc" };
			i = IWCLPluginUtil.getTagPosition(document, pagefileEncodingTag, 0);

			// The first match offset is kept so the new tag goes where the old one stood.
			j = i;
			// Delete any previous encoding tag
			while (i > 0) {
				k = IWCLPluginUtil.getPosition(document, ">", i) + 1;
				document.replace(i, k - i, "");
				// Search restarts from 0 after each deletion, since deleting text moves the later
				// matches.
				i = IWCLPluginUtil.getTagPosition(document, pagefileEncodingTag, 0);
			}

			// Create the new encoding tag
			if (j > 0)
			{
				document.replace(
					j,
					0,
					"<% session.setAttribute(\"_witEnc\",\"" + encoding + "\"); %>");
			}

		} catch (Exception exception) {
		}
	}

	/**
	 * Get the start position of the specified tag in the document
	 * 
	 * @param document -
	 *            IDocument -mandatory
	 * @param tags -
	 *            String -mandatory
	 * @param startIndex
	 * @param hasAttr true to look at any tag, false to look at end tags only
	 * @param exactMatch true if the tag name has to start with the given name
	 * 
	 * @return the start position of the <tag>, or -1
	 */
	public static int getTagPosition(
		IDocument document,
		String tags,
		int startIndex,
		boolean hasAttr,
		boolean exactMatch) {

		if (document == null || tags == null || "".equals(tags))
			return -1;
		return getTagPosition(
			document.get(),
			tags,
			startIndex,
			hasAttr,
			exactMatch);
	}

	/**
	 * Get the start position of the specified tag in the contents
	 * 
	 * @param contents -
	 *            String -mandatory
	 * @param word -
	 *            String -mandatory Is the tag name which you want to get
	 *            StartPosition value
	 * @param start
	 * @param hasAttr true to look at any tag, false to look at end tags only
	 * @param exactMatch true if the tag name has to start with the given name
	 * 
	 * @return the start position of the <tag>, or -1
	 */
	public static int getTagPosition(
		String contents,
		String word,
		int start,
		boolean hasAttr,
		boolean exactMatch) {
		if (contents == null || word == null || "".equals(word))
			return -1;
		int src_len = contents.length();
		int word_len = word.length();
		int start_pos = -1;
		int end_pos = 0, s_pos = -1, e_pos = -1;
		boolean bolMatch = false;
		word = word.toLowerCase();
		// Scans one tag at a time: find "<" (or "</" for end tags), find the next ">", compare the
		// trimmed, lower-cased tag text, then move past that ">".
		bolASC : while (bolMatch == false && start < src_len) {
			s_pos = -1;
			e_pos = -1;
			String str = contents.substring(start);
			if (hasAttr)
				s_pos = str.indexOf("<");
			else
				s_pos = str.indexOf("</");
			e_pos = str.indexOf(">", s_pos);
			if (s_pos < 0 || e_pos <= 0)
				break bolASC;
			String str2 = "";
			if (hasAttr)
				str2 = str.substring(s_pos + 1, e_pos);
			else
				str2 = str.substring(s_pos + 2, e_pos);
			str2 = str2.trim();
			str2 = str2.toLowerCase();
			if (exactMatch) {
				if (str2.length() >= word_len
					&& str2.substring(0, word_len).compareTo(word) == 0) {
					if (str2.length() > word_len
						&& str2.charAt(word_len) == ':')
						;
					else {
						bolMatch = true;
						start_pos = start + s_pos;
						break bolASC;
					}
				}
			} else {
				// The test is greater than zero, so the word must appear after the first character
				// of the tag text.
				if (str2.indexOf(word) > 0) {
					bolMatch = true;
					start_pos = start + s_pos;
					break bolASC;
				}
			}
			if (e_pos < 0)
				break bolASC;
			// e_pos is relative to the substring, so start advances to one past the ">" in the
			// whole contents.
			start += e_pos + 1;
		}
		return start_pos;
	}
}
