package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * Insert string command
 */
public class InsertStringCommand extends SimpleEditRangeCommand {

	private String insString = null;
	private boolean deleteRange = false;
	private boolean forward = true;

	/**
	 * Constructor
	 * @param str java.lang.String
	 */
	public InsertStringCommand(String str) {
		super(CommandLabel.LABEL_INSERT_STRING);
		insString = str;
	}

	/**
	 * Constructor
	 * @param str java.lang.String
	 * @param bDelete boolean
	 */
	protected InsertStringCommand(String str, boolean bDelete) {
		super(bDelete ? CommandLabel.LABEL_REPLACE_STRING : CommandLabel.LABEL_INSERT_STRING);
		insString = str;
		deleteRange = bDelete;
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.HTMLCommand#canDoExecute()
	 */
	public boolean canDoExecute() {

		if (canInsertOnSourcePage()) {
			return true;
		}

		NodeList c = getNodeList();
		if (c != null) {
			return false;
		}

		Range range = getRange();
		if (range == null) {
			return false;
		}

		if (getEditQuery() == null) {
			return false;
		}

		if (range.getStartContainer() == null || range.getEndContainer() == null) {
			return false;
		}

		return true;
	}

	/**
	 * @see com.ibm.etools.webedit.common.commands.HTMLCommand#doExecute()
	 */
	protected void doExecute() {

		// create the node first so that it can be inserted on the source page
		Document doc = getDocument();
		// The node is created before the source-page check so that check can insert it.
		Text elm = (doc != null ? getNodeForString(doc) : null);

		if (doInsertOnSourcePage(elm)) {
			return;
		}

		// Checked after the source-page attempt, since canDoExecute also allows source-page
		// insertion.
		if (!canDoExecute()) {
			return;
		}

		Range range = getRange();
		if (deleteRange) {
			// In replace mode, the selected content is removed first so the text lands at the
			// collapsed point.
			deleteRange(range, false);
		}

		// Text attributes are applied before and stripped after insertion so the new text has the
		// intended formatting.
		insertTextAttributes(range);

		removeTextAttributes(range);

		// Inserted at the end of the range, which after deletion is the caret.
		insertNode(range.getEndContainer(), range.getEndOffset());

		// set range to collapse
		setRange(range);
	}

	/**
	 * Finish inserting process
	 * @param text org.w3c.dom.Text
	 */
	protected void finishInserting(Text text) {
	}

	/**
	 * Create text node
	 * @param doc org.w3c.dom.Document
	 */
	protected Text getNodeForString(Document doc) {
		return doc.createTextNode(insString);
	}

	/**
	 * Insert text node
	 * @param target org.w3c.dom.Node
	 * @param offset int
	 */
	public void insertNode(Node target, int offset) {
		Range range = getRange();
		Document doc = getDocument(target);

		if (doc == null)
			return;

		// get element
		Text text = getNodeForString(doc);

		// produce command tree
		CommandTreeManipulator tree = new CommandTreeManipulator(range);
		tree.insertNode(text, text, target, offset, forward);

		// normalize
		if (text.getNodeType() == Node.TEXT_NODE) {
			// Merges the new text with adjacent text nodes.
			normalizeText(text);
		}
		finishInserting(text);
	}

	/**
	 * set forward
	 */
	public void setForward(boolean forward) {
		// Passed to the tree manipulator as the insert direction; defaults to true.
		this.forward = forward;
	}
	
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return FLM_NA;
	}
}
