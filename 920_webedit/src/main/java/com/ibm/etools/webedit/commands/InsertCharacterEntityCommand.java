package com.ibm.etools.webedit.commands;

import org.eclipse.wst.html.core.internal.contentmodel.HTMLCMDocumentFactory;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMEntityDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Text;

		/**
 * Insert Character Entity command
	 */
public class InsertCharacterEntityCommand extends ReplaceStringCommand {

	private String entityName = null;
	private boolean asEntity = true;

	/**
	 * @param name java.lang.String
	 * @param entityRef boolean
	 */
	public InsertCharacterEntityCommand(String name, boolean entityRef) {
		// The empty string and true make the range be replaced; the text comes from
		// getNodeForString.
		super("", true);
		entityName = name;
		asEntity = entityRef;
	}

	/**
	 * @see com.ibm.etools.webedit.commands.InsertStringCommand#finishInserting(Text)
	 */
	protected void finishInserting(Text text) {
	}

	/**
	 * Get entity declaration
	 */
	private CMEntityDeclaration getEntityDeclaration(String name) {

			// get from HTML metamodel
		CMDocument cmdoc =  HTMLCMDocumentFactory.getCMDocument("HTML");
		CMNamedNodeMap map = (cmdoc != null ? cmdoc.getEntities() : null);
			if (map != null) {
				CMEntityDeclaration decl = (CMEntityDeclaration) map.getNamedItem(name);
				return decl;
			}

		return null;
	}

		/**
	 * Insert text node
		 * @param doc
		 */
		protected Text getNodeForString(Document doc) {
			if (doc != null && entityName != null && entityName.length() != 0) {
			String name = entityName;
			CMEntityDeclaration decl = getEntityDeclaration(name);
			if (decl == null)
				return null; // no such entity
			// When asEntity is true, the source is written as the named reference "&name;".
			if (!asEntity) {// char reference
				// build a numeric character reference from the entity value
				String value = decl.getValue();
				int len = (value != null ? value.length() : 0);
				if (len > 0) {
					// Each char of the value is appended as a decimal number; e.g. a value of one
					// char with code 160 gives "#160", so the source becomes "&#160;".
					name = "#";
				}
				for (int i = 0; i < len; i++) {
					char ch = value.charAt(i);
					name += Integer.toString(ch);
				}
			}
				// The node is created empty and its source is set directly, so the reference text
				// is kept as written.
				Text text = doc.createTextNode("");
				// source update, since text node must be created under document
			if (text instanceof IDOMNode) {
				((IDOMNode) text).setValueSource("&" + name + ";");
				return text;
			}
			}

			// A null return is also produced for DOM implementations whose text nodes are not
			// IDOMNode.
			return null;
	}

	/**
	 * Prohibit this operation.
	 */
	public final void nowrapDelete(boolean b) {
		// prohibits this operation.
	}

}
