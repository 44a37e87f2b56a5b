/*
 * Top of a parsed script's tree; it holds only function nodes, in insertion order. The parser adds
 * its dummy node for top-level statements first, then each named function. getChildren copies the
 * list into a fresh array on each call. checkPath matches one path segment against the functions.
 * The root has no parent path, gives an empty summary, and passes compress on to every function.
 */
package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Bash root node
 * 
 *
 */
public class BashRootNode extends BashNode {

	// Create variable for this class name
	private static final String ROOT_NODE = Messages.BashRootNode_0;

	ArrayList<BashFunctionNode> functionList = new ArrayList<BashFunctionNode>();

	/**
	 * constructor 
	 */
	public BashRootNode(final int index) {
		// A null path marks this node as the root, with no parent.
		super(null, index);
	}

	@Override
	public BashNode[] getChildren() {
		BashNode[] functions = new BashNode[functionList.size()];
		// Copies into a new array, so callers cannot change functionList through the result.
		functionList.toArray(functions);
		return functions;
	}

	@Override
	public boolean hasChildren() {
		if ( functionList.size() > 0)
		{
			return true;
		}
		return false;
	}


	/**
	 * Returns the new count, e.g. 1 after the dummy node is added.
	 */
	public int appendChild(final BashFunctionNode e){
		functionList.add(e);
		return functionList.size();
	}


	@Override
	public String toSummaryString(TokenArray sl, String backingFileString) {
		StringBuilder sb = new StringBuilder();
		return sb.toString();
	}

	@Override
	public boolean similar(BashNode other) {
		return (other instanceof BashRootNode);
	}

	@Override
	public BashNodePath checkPath(BashNodePath path, int segNum) {
		// The path segment at segNum must be a function node, or the cast throws
		// ClassCastException.
		BashFunctionNode check = (BashFunctionNode) path.getNode(segNum);
		Iterator<BashFunctionNode> iter = functionList.iterator();
		while (iter.hasNext()) {
			BashFunctionNode node = iter.next();
			// Functions are compared with similar. The first one whose child check returns a
			// non-null path wins, and null means no function matched.
			if ( node.similar(check)){
				BashNodePath childPath = checkChildPath(node, path,  segNum);
				if ( childPath != null ) {
					return childPath;
				}
			}
		}
		return null;
	}	
	
	/**
	 * compress node to save memory
	 */
	public void compress(){
		if ( functionList != null ){
			for ( BashFunctionNode fn : functionList){
				fn.compress();
			}
		}
	}


	/**
	 * Name of this object type
	 */
	@Override
	public String getName() {
		return ROOT_NODE;
	}
}
