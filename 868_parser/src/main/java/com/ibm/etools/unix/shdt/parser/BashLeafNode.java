package com.ibm.etools.unix.shdt.parser;

/**
 * Standard Bash Leaf Node
 * Leaf Nodes are terminal nodes.
 */
public class BashLeafNode extends BashNode
{
 	/**
 	 * Localized label shared by all leaf nodes.
 	 */
 	private static final String LEAF_NODE = Messages.BashLeafNode_0;
	protected BashLeafNode( BashNodePath parent, int index, BashToken t)
   {
		super( parent, index );
	    // Errors on the token are copied to the node so they can be reported on it.
	    if (t.inError()) {
	    	this._errInfo = new ErrorInfo(t.errorNumber(), t.position());
	    }
	}
    
    /**
     * Returns the leaf as a child to the parent
     * @return Null as leaf has no children
     */
    public BashNode[] getChildren() {
        // Null, not an empty array, so callers must check for null or use hasChildren.
        return null;
    }

    /**
     * Are there children of this node?
     * @return False as leaf has no children 
     */
    public boolean hasChildren() {
        return false;
    }
    
    /**
     * Returns the summary string for the file token
     * represented by this node.
     */
    public String toSummaryString( TokenArray sl, String backingFileString ) {
        // The text comes from the token at this node's index, rendered against the backing file.
        return sl.get( index ).toOutlineString( backingFileString );
    }

   /**
     * Returns a path to the specified node
     * @param path Initial path
     * @param segNum
     * @return A path to the specified node
     */
    public BashNodePath checkPath( BashNodePath path, int segNum ) {
        // A path ending here resolves to this node.
        if ( path.getPathLength() <= segNum ) { 
            return BashNodePath.EMPTY_PATH;
        } 

        Object bn = path.getNode(segNum);
        // Any leaf at this segment is accepted, matching similar() always returning true.
        if (bn instanceof BashLeafNode) {
        	BashNodePath ln = new BashNodePath((BashLeafNode) bn);
        	return ln;
        } else {
            return null;
        }
    }

    /**
     * Returns true if the parameter node is similar to this node
     * @param other Node to compare
     * @return True if similar, else false
     */
    public boolean similar( BashNode other ) {
        // Always similar
        return true;
    }
    
    public String getName() {
    	return LEAF_NODE;
    }
}
