/*
 * Stand-in for Eclipse CDT's IASTNode (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTNode {
	/** Where the node stands in its file; the stand-in parser keeps no positions. */
	default IASTFileLocation getFileLocation() {
		return null;
	}

	default String getRawSignature() {
		return toString();
	}

	/** Walks the node with the visitor; false when the visitor aborted. */
	default boolean accept(ASTVisitor visitor) {
		return true;
	}
}
