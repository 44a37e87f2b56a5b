package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;

import com.ibm.etools.unix.shdt.parser.TokenArray.TokenIterator;

/**
 * Bash for loop node
 * Represents a series of commands inside a 
 * for loop.
 */
public class BashForLoopNode extends BashBlockNode {
	
	/**
	 * The loop node name
	 */
	public final static String FOR_LOOP_NODE = "ForLoopNode"; //$NON-NLS-1$
	
	/**
	 * List of conditionals which specify
	 * the range for the for loop
	 */
	private ArrayList<StatementListNode> conditionalList;

	/**
	 * Creates a for-loop node
	 * @param parent Parent node of this node. Used in tree building
	 * @param index Index of token in file that is represented by this node
	 */
	protected BashForLoopNode(BashNodePath parent, int index) {
		super(parent, index);
		this.conditionalList = new ArrayList<StatementListNode>();
	}

    /**
     * Returns a summary string, which states the range
     * the for loop is traversing.
     * @param sl The list of tokenised strings
     * @param backingFileString Summary string of the node.
     */
    public String toSummaryString( TokenArray sl, String backingFileString ) {
        // Requires createConditionalList to have run first, otherwise get(0) throws.
        return this.conditionalList.get(0).toSummaryString(sl, backingFileString);
    }
	
	/**
	 * Creates a conditional sub-list node containing
	 * statements which specify the range for the for loop
	 * @param iter Iterator to parse statements
	 * @param t Token that contain the block code
	 * @param conditionalIndex Associates this node with file token
	 */
	public void createConditionalList(TokenIterator iter, BashToken t, int conditionalIndex) {
		// No trailing space, unlike other prefixes such as "do ".
		String conditionalPrefix = "for"; //$NON-NLS-1$
		
		StatementListNode conditional = new StatementListNode(new BashNodePath(this), conditionalIndex);
		conditional.setPrefix(conditionalPrefix);
		conditional.includeSummary(true);
		this.conditionalList.add(conditional);		
	}
	
	/**
	 * Appends a statement to the conditional sub-list
	 * @param stmt
	 * @param iter
	 */
	public void appendConditionalList(BashStatementNode stmt, TokenIterator iter) {
		// Appends to the newest conditional list; one must already exist.
		this.conditionalList.get(this.conditionalList.size() - 1).add(stmt);
	}

	/**
	 * Parses the for loop header up to the "do" token into the conditional sub-list
	 * @param iter Iterator to parse statements
	 * @param t Token that contain the block code
	 * @return The "do" token, or null at end of file
	 */
	public BashToken processHeader(BashParser parser, TokenIterator iter, BashToken t) {
		// With no next token no conditional list is created, so toSummaryString would then throw.
		if (!iter.hasNext()) return null;

		t = iter.nextNonWS();
		String nextTok = t.getText();

		// The index is read after advancing, so the list is tied to the first header token.
		int conditionalIndex = iter.currentIndex();
		this.createConditionalList(iter, t, conditionalIndex);

		// create the conditional
		while ( !"do".equals(nextTok)) { //$NON-NLS-1$
			BashStatementNode conditionalExpression = parser.parseStatement(this, iter, t);
			conditionalExpression.chkErr();
			this.appendConditionalList(conditionalExpression, iter);

			t = iter.nextNonWS();
			// End of file before "do" returns null, marking an unterminated header.
			if (t.isEOF()) {
				return null;
			}
			nextTok = t.getText();
		}
		return t;
	}
	
	public String getName() {
		return FOR_LOOP_NODE;
	}

}
