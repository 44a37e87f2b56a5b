package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;

/**
 * Common class which contains the base methods for
 * creating an expression statement.
 */
public abstract  class BashExpressionStatementNode extends BashStatementNode {

	/**
	 * Tokens are collected only for similar(); they are never exposed as children.
	 */
	private ArrayList<BashNode> tokenList;

	protected BashExpressionStatementNode(BashNodePath parent, int index) {
		super(parent, index);
		this.tokenList = new ArrayList<BashNode>();
	}

    /**
     * Appends a newly-created ordinary node
     * @param node Node to append
     * @return Index of appended token
     */
	public int appendChild( BashNode node ) {
		this.tokenList.add( node );
		// Returns the new size, i.e. the 1-based position of the added node.
		return this.tokenList.size();
	}

    protected abstract String summaryString();
    
    /**
     * Merges similar nodes
     */
	public void compress() {
		// No implementation
	}
	
	/**
     * Returns the children of this node
     */
	public BashNode[] getChildren () {
		// Always an empty array, not null, unlike leaf nodes.
		BashNode[] children = {};
		return children;
	}
	
	/**
	 * Are there children of this node?
     */
	public boolean hasChildren() {
		return false;
	}

    public String toSummaryString( TokenArray sl, String backingFileString ) {
    	return this.summaryString();
    }

   /**
     * Returns a path to the specified node
     * @param path Initial path
     * @param segNum
     * @return A path to the specified node
     */
    public BashNodePath checkPath( BashNodePath path, int segNum ) {
        // Both branches give EMPTY_PATH: navigation always stops at an expression node.
        if ( path.getPathLength() <= segNum ) { 
            return BashNodePath.EMPTY_PATH;
        }
        return BashNodePath.EMPTY_PATH;
    }
	
    /**
     * Returns true if the parameter node is similar to this node
     * @param o Node to compare
     * @return True if similar, else false
     */
	public boolean similar(BashNode o) {
		// Check to see if identical object
		if (this == o) {
			return true;
		}
		// Any two expression subclasses are compared by tokens alone, so an arithmetic and a
		// conditional node with matching tokens count as similar.
		if (!(o instanceof BashExpressionStatementNode)) {
			return false;
		}
		BashExpressionStatementNode other = (BashExpressionStatementNode)o;

		if (!this.checkNode(this.tokenList, other.tokenList)) {
			return false;
		}			
		return true;
	}
}
