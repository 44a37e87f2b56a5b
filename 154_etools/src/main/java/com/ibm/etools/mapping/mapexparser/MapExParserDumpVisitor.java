/*
 * Renders a parsed mapping-expression tree as one indented text string for trace messages. A walk
 * starts at ASTStart, which takes the expression text from the visit argument and, after its
 * children, returns the accumulated text. Every other visit appends one entry, raises the depth
 * and the pre-order counter, visits the children, then restores the depth and hands back what the
 * children returned. All of this state lives in the instance and is never reset, so each dump
 * needs a fresh visitor.
 */
package com.ibm.etools.mapping.mapexparser;

public class MapExParserDumpVisitor implements MapExParserVisitor {

	/**
	 * Expression text captured at ASTStart; until then it is null, and parseSubstring yields null.
	 */
	private String parserString = null;
	
	/**
	 * Accumulated output; every visit appends to it, and the root visit returns it.
	 */
	private String dumpString = "";
	
	/**
	 * Current depth, raised before a node's children are visited and lowered afterwards, so
	 * siblings get the same prefix.
	 */
	private int indent = 0;
	
	/**
	 * Pre-order index of the next node printed: the root shows 0, its first child 1, and so on
	 * across the whole walk.
	 */
	private int nodeCount = 0;
	
	/**
	 * Builds the entry prefix: '/' followed by one '>' per depth level, e.g. depth 2 gives "/>>".
	 */
	private String indentString() {
		StringBuffer sb = new StringBuffer();
		sb.append("/");
		for (int i = 0; i < indent; ++i) {
			sb.append(">");
		}
		return sb.toString();
	}
	
	private String parseSubstring(int beginIndx, int endIndx){
		String retStr = null;
		if( parserString == null){
			return retStr;
		}
		// Columns are 1-based and the end is inclusive, so begin 3 and end 5 become substring(2,
		// 5), the third to fifth characters.
		retStr = parserString.substring((beginIndx-1), endIndx);
		return retStr;
	}

	/**
	 * Fallback for node kinds without their own visit method, including those the interface
	 * defaults route here; unlike the others it prints no tree index.
	 */
	public Object visit(SimpleNode node, Object info) {
		dumpString = dumpString + indentString() + node + ": acceptor not unimplemented in subclass?";
        ++indent;
        ++nodeCount;
        // Whatever childrenAccept returns becomes this method's result, so the argument can change
        // as the walk goes on.
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTStart node, Object info) {
		// Must run before any RdbMapPath entry: the text passed as the visit argument is kept so
		// those entries can quote their source span.
		parserString = (String)info;
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        // Returns the whole dump rather than the argument; callers cast this to String.
        return dumpString;
	}

	public Object visit(ASTAdditiveExpression node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTMultiplicativeExpression node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTRdbMapPath node, Object info) {
		// Passes the node's own column span of the source text to its toString, so the entry shows
		// the matched path.
		dumpString = dumpString + indentString() + node.toString(parseSubstring(node.getBeginColumn(),node.getEndColumn()))  + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}
	
	public Object visit(ASTOrExpression node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTAndExpression node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTComparisonExpression node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTUnaryExpression node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTFunctionCall node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTLiteral node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTRelativePathExpression node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTAxisStep node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTForwardStep node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTAttributeTest node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTElementTest node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTNameTest node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTQName node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTParenthesizedExpression node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

	public Object visit(ASTVariableRef node, Object info) {
		dumpString = dumpString + indentString() + node + " - tree index(" + nodeCount + ")";
        ++indent;
        ++nodeCount;
        info = node.childrenAccept(this, info);
        --indent;
        return info;
	}

}
