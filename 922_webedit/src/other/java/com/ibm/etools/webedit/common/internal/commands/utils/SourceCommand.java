/*
 * Inserts a factory-built node as source text into the active text widget at the current
 * selection. The constructor takes the widget and structured document from the edit domain.
 * canExecute needs the widget, document and factory to be set and the factory to accept the
 * document. doExecute then builds the node, turns it into markup with the model's generator, and
 * hands it to replaceText. Depending on the tag, the markup either replaces the selection or wraps
 * it between start and end tags.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

import com.ibm.etools.webedit.common.ResourceHandler;
import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.sse.model.text.IStructuredDocument;
import com.ibm.sse.model.xml.document.XMLGenerator;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;

public class SourceCommand {

	/**
	 * Stays null when the domain or its active model is missing, which turns off the read-only
	 * check in replaceText.
	 */
	private IStructuredDocument structuredDocument = null;
	// current control
	private StyledText styledText = null;
	private NodeFactory factory = null;
	private Document doc = null;

	public SourceCommand(HTMLEditDomain domain, NodeFactory factory, Document doc) {
		super();
		if (domain != null) {
			styledText = domain.getTextWidget();
			XMLModel xmlModel = domain.getActiveModel();
			if (xmlModel != null)
				structuredDocument = xmlModel.getStructuredDocument();
		}
		this.factory = factory;
		this.doc = doc;
	}

	public boolean canExecute() {
		if (styledText == null || doc == null || factory == null)
			return false;
		// The factory has the final say on whether it can build a node for this document.
		return factory.canCreateNode(doc);
	}


	public void doExecute() {
		doInsertTag(factory, doc);
	}

	/**
	 * Replaces the current selection with the given text and selects it.
	 */
	public void replaceText(String text) {
		String oldText = styledText.getSelectionText();
		Point selection = styledText.getSelection();

		// Text is replaced only when no part of the selected range is read-only; otherwise the
		// edit is refused by throwing.
		if ((structuredDocument != null) && (structuredDocument.containsReadOnly(selection.x, oldText.length()))) {
			throw new HTMLCommandException(ResourceHandler.getString("_UI_Cannot_edit_selection._The_selection_is_read_only_1")); //$NON-NLS-1$
		}
		else {
			styledText.replaceTextRange(selection.x, oldText.length(), text);
			// Selects the inserted text. For example, a selection starting at 10 replaced by
			// "<b>x</b>" (8 characters) ends up selecting 10 to 18.
			styledText.setSelection(selection.x, selection.x + text.length());
		}
	}

	/**
	 * Creates a node with the factory and inserts its source at the selection.
	 */
	private void doInsertTag(NodeFactory factory, Document document) {
		XMLModel model = null;
		if (document instanceof XMLNode) {
			model = ((XMLNode) document).getModel();
		}

		// The generator comes from the model, so a document that is not an XMLNode, or has no
		// model, makes the command do nothing.
		if (model == null)
			return;

		// The factory gets a fresh range from the document rather than the widget selection; the
		// widget selection is used only to choose where the text goes.
		Node node = factory.createNode(document, ((DocumentRange) document).createRange());
		if(node==null)return;

		XMLGenerator generator = model.getGenerator();
		if (generator == null)
			return;
		
		String newText = null;
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (isReplaceSelection(node)) {
				newText = generator.generateSource(node);
			}
			else {
				// wrap the selected text with the start and end tags
				String selText = styledText.getSelectionText();
				// Wrapping example: a B element with "hi" selected yields the start tag, then
				// "hi", then the end tag.
				newText = generator.generateStartTag((Element) node);
				if (null != selText)
					newText += selText;
				String closeTag = generator.generateEndTag((Element) node);
				if (null != closeTag)
					newText += closeTag;
			}
		}
		else {
			// node is not element (it is text, comment, etc.)..
			// just generate source for that
			newText = generator.generateSource(node);
		}
		
		// A null result from the generator leaves the widget untouched.
		if( newText != null) {
			replaceText(newText);
		}
	}


	/**
	 * Returns whether the node's source replaces the selection
	 * instead of wrapping it.
	 * 
	 * @param node
	 * @return   boolean
	 */
	private boolean isReplaceSelection(Node node) {
		if ( node.getNodeType() != Node.ELEMENT_NODE )
			return true;
			
		Element parentElement = (Element)node;
		EditModelQuery query = EditQueryUtil.getEditQuery(parentElement);
		// Without a query, or for solid or empty elements, the generated source replaces the
		// selection.
		if ( query == null )
			return true;
		else if ( query.isSolidElement(node) || query.isEmptyNode(node) )
			return true;
		else {
			String tagName = parentElement.getNodeName();
			// Tag names are compared case-sensitively in upper case. The listed block tags replace
			// the selection, the listed inline tags below wrap it, and any other name, including a
			// lower-case one, replaces it.
			if (tagName.equals("P")) return true;
			if (tagName.equals("H1")) return true;
			if (tagName.equals("H2")) return true;
			if (tagName.equals("H3")) return true;
			if (tagName.equals("H4")) return true;
			if (tagName.equals("H5")) return true;
			if (tagName.equals("H6")) return true;
			if (tagName.equals("ADDRESS")) return true;
			if (tagName.equals("BLOCKQUOTE")) return true;
			if (tagName.equals("PRE")) return true;
			if (tagName.equals("UL")) return true;
			if (tagName.equals("OL")) return true;
			if (tagName.equals("DL")) return true;
			if (tagName.equals("HR")) return true;
			if (tagName.equals("FORM")) return true;
				
			if (tagName.equals("B")) return false;
			if (tagName.equals("I")) return false;
			if (tagName.equals("U")) return false;
			if (tagName.equals("TT")) return false;
			if (tagName.equals("S")) return false;
			if (tagName.equals("BLINK")) return false;
			if (tagName.equals("SUP")) return false;
			if (tagName.equals("SUB")) return false;
			if (tagName.equals("EM")) return false;
			if (tagName.equals("STRONG")) return false;
			if (tagName.equals("CODE")) return false;
			if (tagName.equals("SAMP")) return false;
			if (tagName.equals("KBD")) return false;
			if (tagName.equals("VAR")) return false;
			if (tagName.equals("DFN")) return false;
			if (tagName.equals("CITE")) return false;

			return true;
		}
	}
}
