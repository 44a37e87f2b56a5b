/*
 * Stand-in for Eclipse CDT's IASTTranslationUnit (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTTranslationUnit extends IASTNode {
	IASTDeclaration[] getDeclarations();

	default boolean accept(ASTVisitor visitor) {
		if (visitor.shouldVisitDeclarations) {
			for (IASTDeclaration d : getDeclarations()) {
				if (visitor.visit(d) == ASTVisitor.PROCESS_ABORT) return false;
			}
		}
		return true;
	}
}
