/*
 * Inserts the markup for a node built by a NodeFactory into the source text widget at the current
 * selection. The constructor takes the text widget and structured document from the edit domain,
 * and canExecute checks those inputs and asks the factory. doExecute builds the node, turns it
 * into source text through the model's generator, and passes that text to replaceText. Depending
 * on the tag, the selection is either replaced by the node's full source or wrapped between its
 * start and end tags.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.ISourceGenerator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class SourceCommand {
	
	/**
	 * Stays null when the domain has no active model; replaceText then skips the read-only check.
	 */
	private IStructuredDocument structuredDocument	= null;
	private StyledText styledText = null;
	private NodeFactory factory = null;
	private Document doc = null;

	public SourceCommand(HTMLEditDomain domain, NodeFactory factory, Document doc) {
		if (domain != null) {
			styledText = domain.getTextWidget();
			IDOMModel model = domain.getActiveModel();
			if (model != null) {
				structuredDocument = model.getStructuredDocument();
			}
		}
		this.factory = factory;
		this.doc = doc;
	}

	/**
	 * False when the domain gave no text widget, or when the document or factory is missing;
	 * otherwise the factory decides.
	 */
	public boolean canExecute() {
		if (styledText == null || doc == null || factory == null) {
			return false;
		}
		return factory.canCreateNode(doc);
	}
	public void doExecute() {
		doInsertTag(factory, doc);
	}

	/**
	 * Replaces a range that starts at the selection's x offset and is as long as the selected
	 * text, then selects the inserted text. Example: with "abc" selected at offset 10 and a
	 * 12-character text, the new selection spans 10 to 22. If any part of the range is read-only,
	 * an HTMLCommandException is thrown and the text is left unchanged.
	 */
	public void replaceText(String text) {
		if (styledText == null) return;
		String sel = styledText.getSelectionText();
		Point pt = styledText.getSelection();
		if (structuredDocument != null && structuredDocument.containsReadOnly(pt.x, sel.length())) {
			throw new HTMLCommandException(ResourceHandler._UI_Cannot_edit_selection__The_selection_is_read_only_1);//"Cannot edit selection. The selection is read-only."
		}
		styledText.replaceTextRange(pt.x, sel.length(), text);
		styledText.setSelection(pt.x, pt.x + text.length());
	}
	private void doInsertTag(NodeFactory factory, Document doc) {
		if (styledText == null) return;
	
		IDOMModel model = null;
		if (doc instanceof IDOMNode) {
			model = ((IDOMNode) doc).getModel();
		}
		// Without an IDOMNode document there is no model and so no source generator, and the
		// command does nothing.
		if (model == null) return;
		// A newly created range is passed to the factory; it is not set to the widget's selection
		// here.
		Range dummyRange = ((DocumentRange) doc).createRange(); 
		Node node = factory.createNode(doc, dummyRange);
		if (node == null) return;
	
		ISourceGenerator gen = model.getGenerator();
		if (gen == null) return;
	
		String rep = null;
		// Element nodes that don't replace the selection keep the selected text. For a B node with
		// "abc" selected, the result is the B start tag, then "abc", then the B end tag. A null
		// end tag is left out.
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (isReplaceSelection(node)) {
				rep = gen.generateSource(node);
			} else {
				String sel = styledText.getSelectionText();
				rep = gen.generateStartTag((Element) node);
				if (sel != null) {
					rep = rep + sel;
				}
				String end = gen.generateEndTag((Element) node);
				if (end != null) {
					rep = rep + end;
				}
			}
		} else {
			rep = gen.generateSource(node);
		}
		if (rep != null) {
			replaceText(rep);
		}
	}
	/**
	 * Decides whether the selection is discarded (true) or wrapped (false). Non-elements, elements
	 * without an edit query, solid or empty elements, the listed block tags and any unlisted tag
	 * all replace; only the listed inline phrase tags wrap. Names are compared case-sensitively in
	 * upper case, so a lower-case "b" falls through to the last branch and replaces.
	 */
	private boolean isReplaceSelection(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE) return true;
		Element element = (Element) node;
		EditModelQuery query = EditQueryUtil.getEditQuery(element);
		if (query == null) return true;
		if (query.isSolidElement(node) || query.isEmptyNode(node)) { // SPAN or IMG ...
			return true;
		}
		String tag = element.getNodeName();
		if (tag.equals("P")) {       // P
			return true;
		} else if (tag.equals("H1")) {      // H1
			return true;
		} else if (tag.equals("H2")) {      // H2
			return true;
		} else if (tag.equals("H3")) {      // H3
			return true;
		} else if (tag.equals("H4")) {      // H4
			return true;
		} else if (tag.equals("H5")) {      // H5
			return true;
		} else if (tag.equals("H6")) {      // H6
			return true;
		} else if (tag.equals("ADDRESS")) {      // ADDRESS
			return true;
		} else if (tag.equals("BLOCKQUOTE")) {      // BLOCKQUOTE
			return true;
		} else if (tag.equals("PRE")) {      // PRE
			return true;
		} else if (tag.equals("UL")) {      // UL
			return true;
		} else if (tag.equals("OL")) {      // OL
			return true;
		} else if (tag.equals("DL")) {      // DL
			return true;
		} else if (tag.equals("HR")) {      // HR
			return true;
		} else if (tag.equals("FORM")) {      // FORM
			return true;
		} else if (tag.equals("B")) {      // B
			return false;
		} else if (tag.equals("I")) {      // I
			return false;
		} else if (tag.equals("U")) {      // U
			return false;
		} else if (tag.equals("TT")) {     // TT
			return false;
		} else if (tag.equals("S")) {      // S
			return false;
		} else if (tag.equals("BLINK")) {      // BLINK
			return false;
		} else if (tag.equals("SUP")) {      // SUP
			return false;
		} else if (tag.equals("SUB")) {      // SUB
			return false;
		} else if (tag.equals("EM")) {     // EM
			return false;
		} else if (tag.equals("STRONG")) {     // STRONG
			return false;
		} else if (tag.equals("CODE")) {     // CODE
			return false;
		} else if (tag.equals("SAMP")) {     // SAMP
			return false;
		} else if (tag.equals("KBD")) {     // KBD
			return false;
		} else if (tag.equals("VAR")) {     // VAR
			return false;
		} else if (tag.equals("DFN")) {     // DFN
			return false;
		} else if (tag.equals("CITE")) {     // CITE
			return false;
		} else {                     // Undefined or Comment
			return true;
		}
	}
}
