/*
 * Inserts site designer custom tags into a markup editor's document and makes sure the page
 * declares the siteedit taglib they need. The constructor captures both the editor's DOM and its
 * text document. Each insert method writes its tag as text at the caret through the text document,
 * then calls appendTaglib on the DOM. appendTaglib adds a jsp:directive.taglib for the siteedit
 * prefix unless one already exists. Further static helpers build page-level DOM nodes such as a
 * doctype or a page directive.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;
import org.eclipse.wst.sse.ui.internal.IExtendedMarkupEditor;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.html.core.internal.document.HTMLDocumentTypeEntry;
import org.eclipse.wst.html.core.internal.document.HTMLDocumentTypeRegistry;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.sse.core.internal.encoding.CommonCharsetNames;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InsertTagUtil {

	protected IExtendedMarkupEditor editor;
	protected Document doc;
	protected IDocument idoc;
	
	/**
	 * With a null editor, doc and idoc stay null, and every insert method returns at once.
	 */
	public InsertTagUtil(IExtendedMarkupEditor ed) {
		super();
		editor = ed;
		if (editor != null){
			doc = editor.getDOMDocument();
			idoc = ((IExtendedSimpleEditor)editor).getDocument();
		}
	}
	
	public void insertNavigation() {
		if (editor == null) return;
		
		if (idoc != null) {
			int pos = ((IExtendedSimpleEditor)editor).getCaretPosition();
			try {
				// A zero-length replace is a pure insert at the caret; if the offset is out of
				// range the exception is caught and ignored, so the text is unchanged while the
				// taglib is still added below.
				idoc.replace(pos,0,"<siteedit:navigation />");
			}
			catch (BadLocationException exc) {
			}
			appendTaglib(doc);
		}
	}
	
	public void insertSitemap() {
		if (editor == null) return;
		
		if (idoc != null) {
			int pos = ((IExtendedSimpleEditor)editor).getCaretPosition();
			try {
				idoc.replace(pos,0,"<siteedit:sitemap />");
			}
			catch (BadLocationException exc) {
			}
			appendTaglib(doc);
		}
	}

	public void insertLogo(String type) {
		if (editor == null) return;
		
		if (idoc != null) {
			int pos = ((IExtendedSimpleEditor)editor).getCaretPosition();
			try {
				// For type "x" the inserted text is <siteedit:logo type="x" />.
				String text = "<siteedit:logo type=\"" + type;
				text += "\" />";
				idoc.replace(pos,0,text);
			}
			catch (BadLocationException exc) {
			}
			appendTaglib(doc);
		}
	}

	public void insertSpacer() {
		if (editor == null) return;
		
		if (idoc != null) {
			int pos = ((IExtendedSimpleEditor)editor).getCaretPosition();
			try {
				idoc.replace(pos,0,"<siteedit:spacer />");
			}
			catch (BadLocationException exc) {
			}
			appendTaglib(doc);
		}
	}

	public void insertFiller() {
		if (editor == null) return;
		
		if (idoc != null) {
			int pos = ((IExtendedSimpleEditor)editor).getCaretPosition();
			try {
				idoc.replace(pos,0,"<siteedit:filler />");
			}
			catch (BadLocationException exc) {
			}
			appendTaglib(doc);
		}
	}

	public static void appendTaglib(Document doc) {
		if (doc == null)
			return;
		
		// Skipping when a taglib with prefix siteedit, in any letter case, is already present
		// keeps repeated inserts from adding duplicate directives.
		if (getTaglibNode(doc) == null) {
			Element taglib = doc.createElement("jsp:directive.taglib");
			taglib.setAttribute("prefix", "siteedit");
			taglib.setAttribute("uri", "/WEB-INF/websitedesigner.tld");
			// If it is an instance of ElementImpl, set it to be JSP type explicitly.
			if (taglib instanceof ElementImpl) {
				((ElementImpl) taglib).setJSPTag(true);
			}
			NodeList list = doc.getElementsByTagName("html");
			// The directive goes before the first html element when there is one, otherwise at the
			// end of the document's child list.
			if (list.getLength() > 0){
				doc.insertBefore(taglib, list.item(0));
			}else{
				doc.appendChild(taglib);
			}
		}
	}

	public static void appendContentType(Document doc) {
		HTMLDocumentTypeEntry entry = HTMLDocumentTypeRegistry.getInstance().getDefaultEntry();
		doc.appendChild(doc.getImplementation().createDocumentType(
				entry.getName(), entry.getPublicId(), entry.getSystemId()));
	}

	public static void appendPageDir(Document doc) {
		if (doc == null) return;
		Element elm = doc.createElement("jsp:directive.page");
		elm.setAttribute("language", "java");
        String encoding = FilesPreferenceUtil.getOutputCodesetForJSP();
        // An empty or blank preference falls back to the IANA name of the JVM's file.encoding; a
        // result of UTF-8 gives contentType text/html; charset=UTF-8.
        if (encoding == null || encoding.trim().length() == 0) {
        	encoding = CommonCharsetNames.getIanaPreferredCharsetName(System.getProperty("file.encoding"));
        }
		elm.setAttribute("contentType", "text/html; " + "charset=" + encoding);		           
		// If it is an instance of ElementImpl, set it to be JSP type explicitly.
		if (elm instanceof ElementImpl) {
			((ElementImpl) elm).setJSPTag(true);
		}
		doc.appendChild(elm);
	}

	protected static Node getTaglibNode(Document doc) {
		// Returns the first taglib directive whose prefix matches siteedit ignoring case, or null
		// if none does.
		NodeList list = doc.getElementsByTagName("jsp:directive.taglib");
		int size = list.getLength();
		for (int i = 0; i < size; i++) {
			Node elm = list.item(i);
			if (elm == null)
				continue;
			String prefix = ((Element) elm).getAttribute("prefix");
			if (prefix != null && prefix.equalsIgnoreCase("siteedit")) {
				return elm;
			}
		}
		return null;
	}

}
