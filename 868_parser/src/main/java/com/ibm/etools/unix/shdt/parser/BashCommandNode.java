package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;

/**
 * Bash command statement node
 * Node which represents a command statement
 * e.g.
 * <b>
 * echo Hello World
 * </b>
 * The statement command is {@code echo} and arguments are 
 * {@code Hello} and {@code World}
 */
public class BashCommandNode extends BashStatementNode {

	/**
	 * Localized label shared by all command nodes.
	 */
	private final static String COMMAND_NODE = Messages.BashCommandNode_0;
	
	/**
	 * Holds the command word and its arguments as child nodes, in source order.
	 */
	private ArrayList<BashNode> tokenlist;

	protected BashCommandNode(BashNodePath parent, int index) {
		super(parent, index);
		this.tokenlist = new ArrayList<BashNode>();
	}
	
	/**
	 * Returns the children of this node
	 */
	public BashNode[] getChildren() {
		BashNode[] nodes = new BashNode[this.tokenlist.size()];
		this.tokenlist.toArray(nodes);
		return nodes;
	}

	/**
	 * Appends a newly-created ordinary node
	 * @param node Node to append
	 * @return Index of appended token
	 */
	public int appendChild( BashNode node ) {
		this.tokenlist.add( node );
		// Returns the size after adding, i.e. the 1-based position of the new node.
		return this.tokenlist.size();
	}
	
    public String toSummaryString( TokenArray sl, String backingFileString ) {
        StringBuilder sb = listSummaryString( sl, backingFileString, this.tokenlist );
        return sb.toString();
    }	

	/**
	 * Are there children of this node?
	 */
	public boolean hasChildren() {
		if (this.tokenlist.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * A command is empty exactly when it has no tokens; after compress, whitespace and empty
	 * leaves no longer count.
	 */
	public boolean empty() {
		return !this.hasChildren();
	}
	
	/**
	 * Merges similar nodes
	 */
	public void compress() {
		// Walks backward so removals do not shift the indexes still to visit.
		for ( int i=this.tokenlist.size()-1; i >= 0; i-- ) {		
			BashNode node = this.tokenlist.get(i);
			if ((node instanceof BashEmptyLeafNode) || (node instanceof BashWhitespaceLeafNode)) {
			    this.tokenlist.remove(i);
			}
		}
	}
	
   /**
     * Returns a path to the specified node
     * @param path Initial path
     * @param segNum
     * @return A path to the specified node
     */
	public BashNodePath checkPath( BashNodePath path, int segNum ) {
		if ( path.getPathLength() <= segNum ) { 
			return BashNodePath.EMPTY_PATH;
		}
		BashNode check = path.getNode( segNum );
		for ( int i = 0; i < this.tokenlist.size(); i++ ) {
			BashNode node = this.tokenlist.get( i );
			if ( node.similar( check ) ) {
				// Unlike sibling node types, this delegates checkChildPath to the matching child
				// rather than to this node.
				BashNodePath childPath = node.checkChildPath( node, path, segNum );
				if ( childPath != null ) return childPath;
			}
		}
		return null;
	}
	
	
	/**
	 * Returns true if the parameter node is similar to this node
	 * @param o Node to compare
	 * @return True if similar, else false
	 */	
	public boolean similar(BashNode o) {
		// Two commands are similar only if both are commands and checkNode accepts their token
		// lists pairwise.
		if (!(o instanceof BashCommandNode)) {
			return false;
		}
		BashCommandNode other = (BashCommandNode)o;
	
		if (!this.checkNode(this.tokenlist, other.tokenlist)) {
			return false;
		}
		return true;
	}
	
	public String getName() {
		return COMMAND_NODE;
	}
}
