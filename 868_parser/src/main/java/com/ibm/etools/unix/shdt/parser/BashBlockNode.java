package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;
import java.util.Iterator;

import com.ibm.etools.unix.shdt.parser.TokenArray.TokenIterator;

/**
 * Abstraction of code sections between "do" and "done"
 * Such code-blocks may be associated with loops
 */
public abstract class BashBlockNode extends BashStatementNode  {
	
	/**
	 * List of StatementList nodes which contain the statements inside the code block
	 */
	private ArrayList<StatementListNode> doList;
	
	/**
	 * Creates a block node
	 * @param parent Parent node of this node. Used in tree building
	 * @param index Index of token in file that is represented by this node
	 */
	protected BashBlockNode(BashNodePath parent, int index) {
		// Each block starts with an empty do list; createDoList adds the sub-list that statements
		// are appended to.
		super(parent, index);
		this.doList = new ArrayList<StatementListNode>();
	}
	
	/**
	 * Constructs a block node from the specified TokenIterator
	 * @param parser Parser to be used to parse block
	 * @param iter Iterator to be used to parse the block nodes contents
	 * @param t Token that contains the block statement
	 * @return The token that ended the block
	 */
	public BashToken processBlock(BashParser parser, TokenIterator iter, BashToken t) {			
		// The index is taken before advancing, so the do sub-list is tied to the token that opened
		// the block.
		int listIndex = iter.currentIndex();
		this.createDoList(iter, t, listIndex);
		
		t = iter.nextNonWS();
		String nextTok = t.getText();
		// The body is parsed at least once, so a "done" right after "do" is still handed to
		// parseStatement as a statement.
		do {
			BashStatementNode stmt = parser.parseStatement(this, iter, t);
			stmt.chkErr();
			this.appendDoList(stmt, iter);
	
			t = iter.nextNonWS();
			// Returns null on end of file, before "done" is seen, so callers must treat null as an
			// unterminated block.
			if (t.isEOF()) {
				return null;
			}
			nextTok = t.getText();
		} while (!"done".equals(nextTok)); //$NON-NLS-1$
		return t;
	}
	
	/**
	 * Returns the children of this node
	 */
	public BashNode[] getChildren () {
		// Stays null when no do list exists, which hasChildren reads as "no children".
		BashNode[] children = null;
		if (this.doSize() > 0) {
			// Only the first do sub-list is shown; its statements become the direct children,
			// hiding the list node itself.
			StatementListNode doStmtLst = this.doList.get(0);		
			int listSize = doStmtLst.size();	
			children = new BashNode[listSize];
			for (int i=0; i< doStmtLst.size(); i++) {
				children[i] = doStmtLst.get(i);
			}
			return children;
		} 
		return children;

	}
	
	private int doSize() {
		int doSize = this.doList == null ? 0 : this.doList.size();
		return doSize;
	}
	
	/**
	 * Are there children of this node?
	 */
	public boolean hasChildren () {
		if (this.getChildren() != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns a path to the specified node
	 * @param path Initial path
	 * @param segNum
	 * @return A path to the specified node
	 */
	public BashNodePath checkPath( BashNodePath path, int segNum ) {
		// A path that ends at or before this segment matches this node itself.
		if ( path.getPathLength() <= segNum ) 
			return BashNodePath.EMPTY_PATH;
		
		// Only list nodes can sit below a block, so any other node at this segment ends the search
		// with the empty path.
		if (!(path.getNode(segNum) instanceof ListNode) )
			return BashNodePath.EMPTY_PATH;
		
		ListNode check = (ListNode) path.getNode(segNum);
		
		Iterator<StatementListNode> iter = this.doList.iterator();
		while ( iter.hasNext() ) {
			ListNode node = iter.next();
			
			if ( !node.similar( check) )
				continue;
			
			BashNodePath childPath = this.checkChildPath( node, path, segNum );
			if ( childPath != null )
				return childPath;
		}
		// Null means no matching child path, unlike EMPTY_PATH, which means the path ended here.
		return null;	
	}

	/**
	 * Returns true if the parameter node is similar to this node
	 * @param o Node to compare
	 * @return True if similar, else false
	 */	
	public boolean similar (BashNode o) {
		if (o instanceof ListNode) {
			return true;
		}
		return false;
	}	
	
	/**
	 * Creates a sub-list node containing statements within the code block
	 * @param iter Iterator to parse statements
	 * @param t Token that contain the block code
	 * @param thenIndex Associates this node with file token
	 */
	public void createDoList(TokenIterator iter, BashToken t, int thenIndex) {
		// The trailing space separates the prefix from the statements that follow it in the
		// summary.
		String doPrefix = "do "; //$NON-NLS-1$
		
		StatementListNode doStatement = new StatementListNode(new BashNodePath(this), thenIndex);
		this.doList.add(doStatement);
		
		doStatement.setPrefix(doPrefix);	
	}
	
	/**
	 * Appends a statement to the code block sub-list
	 * @param stmt
	 * @param iter
	 */
	public void appendDoList(BashStatementNode stmt, TokenIterator iter) {
		// Appends to the most recent do sub-list; createDoList must have run first or get(-1)
		// throws.
		this.doList.get(this.doList.size() - 1).add(stmt);
	}
	
	/**
	 * Merges similar nodes
	 */
	public void compress() {
		Iterator<StatementListNode> iter = this.doList.iterator();
		while (iter.hasNext()) {
			StatementListNode doStmt = iter.next();
			doStmt.compress();
		}	
	}
		
	/**
	 * Appends a newly-created ordinary node
	 * @param node
	 */
	public int appendChild(BashNode node) {
		// Children go through appendDoList; a generic append would bypass the do sub-list.
		throw new RuntimeException("Internal Error: BashBlockNode.appendChild call not expected"); //$NON-NLS-1$
	}
}
