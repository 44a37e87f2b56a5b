/*
 * Builds a one-line text dump by depth-first traversal: each visit appends indent markers, the
 * node's label and its pre-order index, raises the depth, visits the children through
 * childrenAccept and lowers the depth again. State lives in the visitor's fields, so the start
 * node must be visited first to capture the parsed text used for the column slices of map-path and
 * constant nodes, and a fresh instance is needed per dump because nothing is reset. Only the
 * start-node visit returns the dump; every other visit passes data through.
 */
package com.ibm.etools.mapping.mapexparser;

/**
 * This visitor visits every node in the parse tree and builds up a string describing each
 * node (along with all eventual children), which is returned from the visit of the start node.
 *
 * In order to get text out of the tree, the string that was parsed to get the tree must be
 * passed as the data argument when visiting the start node.
 *
 */
public class MapExParserDumpVisitor implements MapExParserVisitor {
	/**
	 * Set only when the start node is visited; while it is null, column slices come out as null.
	 */
	private String parserString = null;
	/**
	 * Entries are concatenated with no separator; each begins with the "/" from indentString.
	 */
	private String dumpString = "";
	private int indent = 0;
	/**
	 * Pre-order number of the next node; a node's printed value is read before the increment, so
	 * the start node shows index 0 and its first child index 1.
	 */
	private int nodeCount = 0;


	/** Construct a visitor. */
	public MapExParserDumpVisitor() {
	}


	/** Return an indentation string based on the current indent state. */
	private String indentString() {
		StringBuffer stringBuf = new StringBuffer();
		stringBuf.append ("/");
		// Depth 0 gives "/", depth 2 gives "/>>".
		for (int i=0; i < indent; ++i) {
			stringBuf.append (">");
			}
		return stringBuf.toString();
		}

	private String parseSubstring(int beginColumn, int endColumn) {
	  if (parserString == null)
	  	return(null);
	  else
		return (parserString.substring(beginColumn - 1, endColumn));
	}


	/** Dump the node and return the data. */
	public Object visit(SimpleNode node, Object data) {
		// Fallback for nodes lacking their own overload; it still counts the node and recurses
		// into its children.
		dumpString += indentString()+node+": acceptor not unimplemented in subclass?";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
	}

	public Object visit(ASTStart node, Object data) {
		// The caller's data must be the original parsed string; the cast fails for any other
		// non-null type.
		parserString = (String) data;
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		// Returns the accumulated dump instead of data, making this the only visit whose return
		// value carries the dump.
		return dumpString;
	}



	public Object visit(ASTAdditiveExpression node, Object data) {
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
	}

	public Object visit(ASTMultiplicativeExpression node, Object data) {
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
	}

	/**
	 * Labels the node with the slice of source text it spans, through the node's toString(String).
	 */
	public Object visit(ASTRdbMapPath node, Object data) {
		dumpString += indentString()+
		node.toString(
		parseSubstring(node.getBeginColumn(), 
		node.getEndColumn()))
		+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
	}
	/**
	 * Same column slice as the map-path visit, applied to constant nodes.
	 */
	public Object visit(ASTMqConstant node, Object data) {
		dumpString += indentString()+
		node.toString(
		parseSubstring(node.getBeginColumn(), 
		node.getEndColumn()))
		+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
	}

	/**
	 * The remaining visits share one pattern: label and index, descend one level, then restore the
	 * depth so that siblings print at the same level.
	 */
	public Object visit(ASTOrExpression node, Object data) {
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
	}
	public Object visit(ASTAndExpression node, Object data) {
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
	}
	public Object visit(ASTComparisonExpression node, Object data) {
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
	}
	public Object visit(ASTUnaryExpression node, Object data) {
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
	}
	public Object visit(ASTFunctionCall node, Object data) {
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
	}
	public Object visit(ASTLiteral node, Object data) {
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
	}
	
	public Object visit(ASTRelativePathExpression node, Object data){
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
		}	
	
	public Object visit(ASTAxisStep node, Object data){
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
		}	
		
	public Object visit(ASTForwardStep node, Object data){
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
		}	
		
	public Object visit(ASTAttributeTest node, Object data){
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
		}	
		
	public Object visit(ASTElementTest node, Object data){
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
		}	
		
	public Object visit(ASTNameTest node, Object data){
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
		}	
		
	public Object visit(ASTQName node, Object data){
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
		}	
		
	public Object visit(ASTParenthesizedExpression node, Object data){
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		return data;
		}	
		
	public Object visit(ASTVariableRef node, Object data){
		dumpString += indentString()+node+" - tree index("+nodeCount+")";
		indent++;
		nodeCount++;
		data = node.childrenAccept(this, data);
		indent--;
		// Returning data unchanged lets it flow on to sibling visits and back to the start node's
		// traversal.
		return data;
		}	
}
