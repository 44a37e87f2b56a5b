/*
 * Models a shell if statement as parallel lists: one condition list and one body list per if or
 * elif branch, plus an optional else list. The create methods open a new list and the append
 * methods add statements to the newest one, so each branch must be created before its statements
 * are appended. Outline children, summary, path lookup, similarity and compression all walk these
 * lists.
 */
package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;
import java.util.Iterator;

import com.ibm.etools.unix.shdt.parser.TokenArray.TokenIterator;

/**
 * The bash conditional node
 * Represents an if statement
 */
public class BashConditionalNode extends BashStatementNode {
    
    public final static String CONDITIONAL_NODE = Messages.BashConditionalNode_0;
    
	/**
	 * Condition lists in branch order; the first gets prefix "if " and later ones "elif ", and
	 * each includes its summary.
	 */
	private ArrayList<ListNode> conditionList;
	/**
	 * Body lists, parallel to conditionList; the first has prefix "then " and later ones "elif ".
	 */
	private ArrayList<ListNode> ifList;
	/**
	 * Stays null until createElseList runs; an else list with no statements counts as absent.
	 */
	private ListNode elseList;
	

	protected BashConditionalNode(BashNodePath parent, int index) {
		super(parent, index);
		this.conditionList = new ArrayList<ListNode>();
		this.ifList        = new ArrayList<ListNode>();
		this.elseList      = null;
	}

	/**
	 * With one condition and no non-empty else, the single body's statements are shown directly;
	 * otherwise each body list and the else list become children, e.g. if/elif/else with two
	 * bodies and a one-statement else gives three children.
	 */
	public BashNode[] getChildren() {

		int ifCondSize = this.ifCondSize();
		int elseCondSize = this.elseCondSize();
		if (ifCondSize == 1 && elseCondSize == 0) {
			
			if ((this.ifSize()>0) && (this.ifList.get(0).size() > 0)){
				ListNode ifStmtList = this.ifList.get(0);
				
				int ifSize = ifStmtList.size();
				BashNode[] children = new BashNode[ifSize];
				for (int i=0; i<ifStmtList.size(); i++) {
					children[i] = ifStmtList.get(i);
				}
				return children;
			}
			else {
				// empty if statement
				return new BashNode[0];
			}
		}
		else {
			BashNode[] children = null;
			children = new BashNode[this.ifSize()+elseCondSize];
			int i =0;
			for (Iterator<ListNode> iter = this.ifList.iterator(); iter.hasNext(); ) {
				ListNode ifStmtList = iter.next();
				children[i++] = ifStmtList;
			}
			
			if (elseCondSize > 0) {
				children[i++] = elseList;
			}
			
			return children;
		}
	}

	public boolean hasChildren() {
		
		int ifCondSize = this.ifCondSize();
		int elseCondSize = this.elseCondSize();
		// Follows the same branch choice as getChildren.
		if (ifCondSize == 1 && elseCondSize == 0) {
			if ((this.ifSize()>0) && (this.ifList.get(0).size() > 0)){
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return true;
		}
	}
	
    public String toSummaryString( TokenArray sl, String backingFileString ) {
    	if (this.conditionList == null || this.conditionList.size() == 0) {
    		return ""; //$NON-NLS-1$
    	}
        // The summary is the first condition's text, the one after "if"; elif conditions are not
        // shown.
        return this.conditionList.get(0).toSummaryString(sl, backingFileString);
    }
	
	private int ifCondSize() {
		int ifCondSize = this.conditionList == null ? 0 : this.conditionList.size();
		return ifCondSize;
	}
	
	private int ifSize() {
		int ifSize = this.ifList == null ? 0 : this.ifList.size();
		return ifSize;	
	}
	
	/**
	 * Yields 1 only when an else list exists and holds at least one statement, so an empty else
	 * adds no child.
	 */
	private int elseCondSize() {
		return this.elseList == null ? 0 
	               : this.elseList.size() > 0 ? 1 : 0;
	}
	
	private int elseSize() {
		int elseSize = this.elseList == null ? 0 : this.elseList.size();
		return elseSize;
	}

	/**
	 * Throws NullPointerException unless createElseList was called first.
	 */
	void appendElseList(BashStatementNode stmt, TokenIterator iter) {
		this.elseList.add(stmt);
	}

	
	void createElseList(TokenIterator iter, int elseIndex) {
		this.elseList = new StatementListNode(new BashNodePath(this), elseIndex);
		this.elseList.setPrefix("else "); //$NON-NLS-1$
	}

	void createNextConditionList(TokenIterator iter, BashToken token, int conditionalIndex) {
		// The first condition created gets "if ", every later one "elif ".
		String conditionalPrefix = this.ifCondSize() == 0 ? "if " : "elif "; //$NON-NLS-1$ //$NON-NLS-2$
		StatementListNode conditional = new StatementListNode(new BashNodePath(this), conditionalIndex);
		conditional.setPrefix(conditionalPrefix);
		conditional.includeSummary(true);
		this.conditionList.add(conditional);		
	}
	
	void appendCurrentConditionList(BashStatementNode stmt, TokenIterator iter) {
		// Adds to the newest condition list; with none created, get(-1) throws
		// IndexOutOfBoundsException.
		this.conditionList.get(this.conditionList.size() - 1).add(stmt);
		
	}
	
	void appendCurrentThenList(BashStatementNode stmt, TokenIterator iter) {
		this.ifList.get(this.ifList.size() - 1).add(stmt);
		
	}
	
	void createNextThenList(TokenIterator iter, BashToken token, int thenIndex) {
		StatementListNode ifStatement = new StatementListNode(new BashNodePath(this), thenIndex);
		String prefix = null;

		if (this.ifSize() == 0) prefix = "then "; //$NON-NLS-1$
			else prefix = "elif "; //$NON-NLS-1$

		ifStatement.setPrefix(prefix);

		this.ifList.add(ifStatement);
	}

	public void compress() {
		// Each body, condition and else list compresses its own statements.
		if (this.ifSize() > 0) {
			for (Iterator<ListNode> iter = this.ifList.iterator(); iter.hasNext();) {
				ListNode ifs = iter.next();
				ifs.compress();
			}
		}
		
		if (this.ifCondSize() > 0) {
			for (Iterator<ListNode> iter = this.conditionList.iterator(); iter.hasNext();) {
				ListNode conds = iter.next();
				conds.compress();
			}
		}

		if (this.elseSize() > 0) {
			this.elseList.compress();
		}
	}

    /**
     * Appends a newly-created node to this node list
     * @param node The node to append
     * @return Index of the appended node
     */
	public int appendChild( BashNode node ) {
		// Statements enter only through the branch-specific append methods, never as direct
		// children.
		throw new RuntimeException("Internal Error: BashConditionalNode.appendChild call not expected"); //$NON-NLS-1$
	}
	
    /**
     * Returns a path to the specified node
     * @param path Initial path
     * @param segNum
     * @return A path to the specified node
     */
	public BashNodePath checkPath(BashNodePath path, int segNum) {
		if ( path.getPathLength() <= segNum ) {
			return BashNodePath.EMPTY_PATH;
		}
		
		BashNode check = path.getNode(segNum);

		// Only body lists and the else list are searched; condition lists are never matched
		// against the path.
		for (int i=0; i<this.ifSize(); i++)  {
			BashNode node = this.ifList.get(i);

			if (node.similar(check)) {

				BashNodePath childPath = this.checkChildPath(node, path, segNum);

				if (childPath != null) {
					return childPath;
				}
			}
		}
		
		if ((this.elseList != null) && this.elseList.similar(check)) {
			BashNodePath childPath = this.checkChildPath(this.elseList, path, segNum);
			if (childPath != null) {
				return childPath;
			}
		}

		// Null means no body or else list led to a matching child path.
		return null;
	}

	/**
	 * @param o Node to be checked
	 * @return True if the nodes are similar
	 */
	public boolean similar (BashNode o) {

		if (this == o) {
			return true;
		} 
		
		if (!(o instanceof BashConditionalNode)) {
			return false;
		}

		BashConditionalNode other = (BashConditionalNode)o;

		// The else list takes no part in similarity.
		if (!this.checkList(this.conditionList, other.conditionList)) {
			return false;
		}

		if (!this.checkList(this.ifList, other.ifList)) {
			return false;
		}
		return true;
	}

	public String getName() {
		return CONDITIONAL_NODE;	
	}
}
