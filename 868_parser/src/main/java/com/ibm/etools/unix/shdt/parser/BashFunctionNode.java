package com.ibm.etools.unix.shdt.parser;

/**
 * FunctionNode class.
 * Represents a function and it should appear in an outline view.
 */
public class BashFunctionNode extends BashNode {

    public final static String FUNCTION_NODE = "FunctionNode"; //$NON-NLS-1$
	private StatementListNode stmtList;
	private String fnName;
	
	public BashFunctionNode(BashNodePath parent, int index) {
	    super(parent, index);
	    // The statement list takes this node's parent path, not a path to this node.
	    this.stmtList = new StatementListNode(parent, index);
	    // An empty name means unnamed; the summary then shows a long message instead.
	    this.fnName = "";
	}
	
	public BashStatementNode [] getChildren() {
		BashStatementNode[] statements = new BashStatementNode[this.stmtList.size()];
		this.stmtList.toArray(statements);
		return statements;
	}

	/**
	 * Are there children of this node?
     */
	public boolean hasChildren() {
		if (this.stmtList.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Appends a child statement node
	 * @param stmtNode
	 */
	public int appendChild(BashStatementNode stmtNode) {
		this.stmtList.add( stmtNode );
		// Returns the new size, i.e. the 1-based position of the added statement.
		return this.stmtList.size();
	}
	
	/**
     * Sets the function node to have name
     * @param fnName
     */
	public void setName(String fnName) {
		this.fnName = fnName;
	}
	
	public String toSummaryString( TokenArray sl, String backingFileString ) {
		StringBuilder sb = new StringBuilder();
		// A named function reads " {name }"; otherwise message 200 from getLongMessage is used.
		if (!this.fnName.equals("")) { //$NON-NLS-1$
			sb.append(" {"); //$NON-NLS-1$
			sb.append(this.fnName);
		} else {	
			sb.append(getLongMessage(200));
		}
		if (!this.fnName.equals("")) { //$NON-NLS-1$
			sb.append(" }"); //$NON-NLS-1$
		}

		return sb.toString();
	}
    
	public void compress() {
		this.stmtList.compress();
	}
	
	public String name() {
		return this.fnName;
	}
	
    /**
     * Checks to see if two nodes are similar
     * @param other Node to compare
     * @return Returns true if the two nodes represent similar nodes
     */
	public boolean similar( BashNode other ) {
		// Functions match only by equal names, so two unnamed functions are similar.
		return (
		    other instanceof BashFunctionNode
		) &&
		( ( (BashFunctionNode)other ).name().equals( 
			  name() )
		);
	}	

	
	/**
	 * Searches statements in order and returns the first matching child path; null if none
	 * matches.
	 */
	public BashNodePath checkPath( BashNodePath path, int segNum ) {
		if ( path.getPathLength() <= segNum )
			return BashNodePath.EMPTY_PATH;
		BashNode check = path.getNode( segNum );
		for ( int i = 0; i < this.stmtList.size(); i++ ) {
			BashNode node = this.stmtList.get( i );
			if ( node.similar( check ) ) {
				BashNodePath childPath = this.checkChildPath( node, path, segNum );
				if ( childPath != null ) return childPath;
			}
		}
		return null;
	}
	
	/**
	 * Returns the parse node description name
	 */
	public String getName() {
		return FUNCTION_NODE;
	}

}
