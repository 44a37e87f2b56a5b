/*
 * Inserts a node into the source text widget as generated markup. The factory builds a node in the
 * given document, and the model's source generator turns it into text. That text replaces the
 * widget's selection and is then selected. Block-like or solid elements replace the selection
 * entirely, while listed inline tags wrap it between their start and end tags.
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
	private IStructuredDocument structuredDocument = null;
	private StyledText styledText = null;
	private NodeFactory factory = null;
	private Document doc = null;

	public SourceCommand(HTMLEditDomain targetEditDomain, NodeFactory factory, Document doc) {
		if (targetEditDomain != null) {
			styledText = targetEditDomain.getTextWidget();

			IDOMModel model = targetEditDomain.getActiveModel();
			if (model != null)
				structuredDocument = model.getStructuredDocument();
		}
		this.factory = factory;
		this.doc = doc;
	}

	/**
	 * Runs only when there is a text widget, a document and a factory, and the factory accepts the
	 * document.
	 */
	public boolean canExecute() {
		if (styledText == null || doc == null || factory == null) {
			return false;
		}
		return factory.canCreateNode(doc);
	}

	/**
	 * execute
	 */
	public void doExecute() {
		doInsertTag(factory, doc);
	}

	/**
	 * Throws HTMLCommandException if any part of the selection is read-only in the structured
	 * document. After replacing, it selects the new text: selection start 10 with new text of
	 * length 7 selects 10 to 17.
	 */
	public void replaceText(String text) {
		if (styledText == null) {
			return;
		}
		String sel = styledText.getSelectionText();
		Point pt = styledText.getSelection();
		// a read-only selection cannot be edited
		if( structuredDocument!= null && structuredDocument.containsReadOnly(pt.x, sel.length()) ) {
			throw new HTMLCommandException( ResourceHandler._UI_Cannot_edit_selection__The_selection_is_read_only_1 );
		}

		styledText.replaceTextRange(pt.x, sel.length(), text);

		styledText.setSelection(pt.x, pt.x + text.length());
	}

	private void doInsertTag(NodeFactory factory, Document doc) {
		if (styledText == null) {
			return;
		}
		IDOMModel model = null;
		if (doc instanceof IDOMNode) {
			model = ((IDOMNode) doc).getModel();
		}
		if (model == null) {
			return;
		}
		// An empty range from the document is created just to satisfy the factory's signature; the
		// document must also implement DocumentRange.
		Range dummyRange = ((DocumentRange) doc).createRange();
		Node node = factory.createNode(doc, dummyRange);
		if (node == null) {
			return;
		}
		ISourceGenerator gen = model.getGenerator();
		if (gen == null) {
			return;
		}
		String rep = null;
		// For a wrapping element, the result is the start tag, then the selected text, then the
		// end tag when the generator returns one. For example, B around the selection "hi" would
		// give the B start tag, then hi, then the B end tag.
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (isReplaceSelection(node)) {
				rep = gen.generateSource(node);
			} else {
				String sel = styledText.getSelectionText();
				rep = gen.generateStartTag((Element) node);
				if (null != sel) {
					rep += sel;
				}
				String end = gen.generateEndTag((Element) node);
				if (end != null) {
					rep += end;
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
	 * Returns false only for inline elements that should wrap the selection.
	 */
	private boolean isReplaceSelection(Node node) {
		// Non-elements, elements without an edit query, and solid or empty elements always replace
		// the selection.
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return true;
		}
		Element element = (Element) node;
		EditModelQuery query = EditQueryUtil.getEditQuery(element);
		if (query == null) {
			return true;
		}
		if (query.isSolidElement(node) || query.isEmptyNode(node)) {
			return true;
		}
		String tag = element.getNodeName();
		// Tags are compared with case-sensitive equals against upper-case names, so a node name in
		// any other case skips every test and reaches the final return true.
		if (tag.equals("P")) {
			return true;
		}
		if (tag.equals("H1")) {
			return true;
		}
		if (tag.equals("H2")) {
			return true;
		}
		if (tag.equals("H3")) {
			return true;
		}
		if (tag.equals("H4")) {
			return true;
		}
		if (tag.equals("H5")) {
			return true;
		}
		if (tag.equals("H6")) {
			return true;
		}
		// generics
		if (tag.equals("ADDRESS")) {
			return true;
		}
		if (tag.equals("BLOCKQUOTE")) {
			return true;
		}
		if (tag.equals("PRE")) {
			return true;
		}
		// groups
		if (tag.equals("UL")) {
			return true;
		}
		if (tag.equals("OL")) {
			return true;
		}
		if (tag.equals("DL")) {
			return true;
		}

		if (tag.equals("HR")) {
			return true;
		}

		// form
		if (tag.equals("FORM")) {
			return true;
		}

		// inline style
		if (tag.equals("B")) {
			return false;
		}
		if (tag.equals("I")) {
			return false;
		}
		if (tag.equals("U")) {
			return false;
		}
		if (tag.equals("TT")) {
			return false;
		}
		if (tag.equals("S")) {
			return false;
		}
		if (tag.equals("BLINK")) {
			return false;
		}
		if (tag.equals("SUP")) {
			return false;
		}
		if (tag.equals("SUB")) {
			return false;
		}
		// generics
		if (tag.equals("EM")) {
			return false;
		}
		if (tag.equals("STRONG")) {
			return false;
		}
		if (tag.equals("CODE")) {
			return false;
		}
		if (tag.equals("SAMP")) {
			return false;
		}
		if (tag.equals("KBD")) {
			return false;
		}
		if (tag.equals("VAR")) {
			return false;
		}
		if (tag.equals("DFN")) {
			return false;
		}
		if (tag.equals("CITE")) {
			return false;
		}
		return true;
	}
}
