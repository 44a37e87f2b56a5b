package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;
import java.util.Iterator;

import com.ibm.etools.unix.shdt.parser.TokenArray.TokenIterator;

/**
 * Case statement node: one condition list holding the word after "case", plus one pattern list per
 * case branch.
 */
public class BashCaseNode extends BashStatementNode {
	
	private final static String CASE_NODE = Messages.BashCaseNode_0;
	
	private StatementListNode conditionList;
	private ArrayList<PatternListNode> patternList;

	public BashCaseNode( BashNodePath path, int index ) {
		super( path, index );
		this.conditionList = null;
		this.patternList = new ArrayList<PatternListNode>();
	}
	
    /**
     * Returns a path to the specified node
     * @param path Initial path
     * @param segNum
     * @return A path to the specified node
     */
	public BashNodePath checkPath( BashNodePath path, int segNum ) {
        // A path ending here resolves to this node; deeper paths are never resolved into branches
        // and give null.
        if ( path.getPathLength() <= segNum ) { 
            return BashNodePath.EMPTY_PATH;
        }
		return null;
    }

	/**
     * Returns the children of this node
     */
	public BashNode[] getChildren() {

		// Each pattern list is a direct child, one per branch, in source order.
		BashNode[] children = new BashNode[this.patternList.size()];
		int i = 0;
		Iterator<PatternListNode> iter = this.patternList.iterator();
		while (iter.hasNext()){
			children[i++] = iter.next();
		}
		return children;
	}

	/**
	 * Are there children of this node?
     */
	public boolean hasChildren() {
		if (this.patternList.size() > 0) {
			return true;
		}
		return false;
	}

    /**
     * Returns true if the parameter node is similar to this node
     * @param other Node to compare
     * @return True if similar, else false
     */
    public boolean similar( BashNode other ) {
        if ( other instanceof BashCaseNode ) {
            // node(s) are similar
            return true;
        }
        return false;
    }

    public String toSummaryString( TokenArray sl, String backingFileString ) {
    	// Before setWord has run there is no word, so the summary is empty.
    	if (this.conditionList == null) {
    		return ""; //$NON-NLS-1$
    	}
        return this.conditionList.toSummaryString(sl, backingFileString);
    }

	public void createNewCase(TokenIterator iter) {
		// Starts a new branch; later patterns and statements go to this newest one until the next
		// call.
		PatternListNode pattern = new PatternListNode(new BashNodePath(this), iter.currentIndex());
		this.patternList.add(pattern);		
	}
	
	public void appendCurrentPattern(BashPatternNode bashPattern, TokenIterator iter, int index) {
		// Requires a prior createNewCase, otherwise get(-1) throws.
		PatternListNode conditionsList = this.patternList.get(this.patternList.size() - 1);
		
		// Add the item to the current case statement
		conditionsList.addPattern(bashPattern);
	}
	
	/**
	 * Add a statement to the current case's list of statements
	 * @param stmt Statement to add
	 * @param iter Iterator used to parse statement
	 */
	public void appendCurrentList(BashStatementNode stmt, TokenIterator iter) {
		// Statements join the branch opened by the last createNewCase.
		this.patternList.get(this.patternList.size() - 1).add(stmt);		
	}

	/**
	 * Create the word that is used to determine
	 * the case
	 * @param word The statement at the head of the case node
     *  e.g. <br>
     * {@code
     * <i>case</i> $x <i>in</i><br>
     * <i>[AaBbCcDd]</i>)<br>
     * start ;;<br>
     * <i>[EeFfGg]</i>)<br>
     * stop ;; <br>
     * <i>esac</i>
     * }
	 * @param iter Iterator that was use to create word
	 */
	public void setWord(BashStatementNode word, TokenIterator iter, int index) {
		// Each call replaces any earlier word list; the summary reads "case " followed by the
		// word.
		this.conditionList = new StatementListNode(new BashNodePath(this), index);
		this.conditionList.setPrefix( "case " ); //$NON-NLS-1$
	    this.conditionList.includeSummary( true );
		this.conditionList.add( word );	
	}
	
    /**
     * Appends a newly-created ordinary node
     * @param node Node to append
     * @return Index of appended token
     */
    public int appendChild( BashNode node ) {
	    // Children go through createNewCase and the append methods, never through this generic
	    // entry.
	    throw new RuntimeException("Internal Error: BashCaseNode.appendChild call not expected"); //$NON-NLS-1$
    }
    
    /**
     * Merges similar nodes
     */
    public void compress() {
    	// Pattern lists are compressed only when a word was set; without one nothing is
    	// compressed.
    	if (this.conditionList != null) {
    		this.conditionList.compress();
    		for (Iterator<PatternListNode> i = this.patternList.iterator(); i.hasNext();) {
    			PatternListNode pattern = i.next();
    			pattern.compress();
    		}
    	} else {
			return;
		}
    }	
    
    /**
     * Returns the localized node label.
     */
    public String getName() {
    	return CASE_NODE;
    }

}
