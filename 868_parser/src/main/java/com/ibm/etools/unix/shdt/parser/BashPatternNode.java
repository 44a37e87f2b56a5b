/*
 * Holds the tokens of one case pattern as leaf nodes, which BashParser adds through appendChild.
 * The nodes live in a private list that only toSummaryString reads. The node reports no children,
 * so tree walks treat it as a leaf. checkPath returns the empty path when the path ends at or
 * before this segment and null otherwise.
 */
package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;

/**
 * bash pattern node
 */
public class BashPatternNode extends BashNode {

	// Create variable for this class name
	private static final String PATTERN_NODE = Messages.BashPatternNode_0;

	/**
	 * Kept out of getChildren, so path matching never descends into pattern tokens.
	 */
	private ArrayList<BashNode> tokenList = new ArrayList<BashNode>();

	/**
	 * Constructor 
	 * @param path
	 * @param index
	 */
	public BashPatternNode(final BashNodePath path, final int index) {
		super(path,index);
	}

	@Override
	public BashNodePath checkPath(BashNodePath path, int segNum) {
		if ( path.getPathLength() <= segNum ){
			return BashNodePath.EMPTY_PATH;
		} else {
			return null;
		}
	}


	@Override
	public BashNode[] getChildren() {
		return null;
	}

	@Override
	public boolean hasChildren() {
		return false;
	}

	@Override
	public boolean similar(BashNode other)
	{
		// Any two pattern nodes count as similar, whatever their tokens.
		return (other instanceof BashPatternNode);
	}

	@Override
	public String toSummaryString(TokenArray sl, String backingFileString) {
		StringBuilder sb = listSummaryString(sl, backingFileString, tokenList);
		return sb.toString();
	}

	public void appendChild(final BashLeafNode node){
		this.tokenList.add(node);
	}

	/**
	 * Name of this object type
	 */
	@Override
	public String getName() {
		return PATTERN_NODE;
	}

}
