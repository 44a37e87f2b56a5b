/*
 * Stand-in for Eclipse CDT's ASTVisitor (CDT is not in the build): the members the tuning tools call when they walk a
 * parsed translation unit; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.dom.ast;

public abstract class ASTVisitor {
	public static final int PROCESS_SKIP = 1;
	public static final int PROCESS_ABORT = 2;
	public static final int PROCESS_CONTINUE = 3;

	public boolean shouldVisitDeclarations;

	public int visit(IASTDeclaration declaration) {
		return PROCESS_CONTINUE;
	}
}
