/*
 * Stand-in for Eclipse CDT's IASTDeclarator (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTDeclarator extends IASTNode {
	IASTName getName();
}
