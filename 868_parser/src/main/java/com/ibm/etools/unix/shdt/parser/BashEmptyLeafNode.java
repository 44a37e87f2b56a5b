package com.ibm.etools.unix.shdt.parser;

/**
 * Class which represents a blank leaf node
 * Used as a placeholder
 */
public class BashEmptyLeafNode extends BashLeafNode
{
	/**
	 * Creates the node.
	 * @param parent Parent node, this is used during tree creation.
	 * @param index Index of token that is represented by this node
	 * @param t Token that is represented by this node
	 */
	protected BashEmptyLeafNode( BashNodePath parent, int index, BashToken t )
   {
		// The token's text is not kept, so its summary is always empty.
		super( parent, index, t);
	}
	
	/**
	 * Returns the summary string of the node.
	 * @param sl The list of tokenised strings
	 * @return An empty string
	 */
	public String toSummaryString( TokenArray sl, String backingFileString ) {
		// Always empty, so placeholder leaves add nothing to outline text.
		return ""; //$NON-NLS-1$
	}	

	
}
