/*
 * Stand-in for Eclipse CDT's IASTStandardFunctionDeclarator (CDT is not in the build): the members the tuning tools call to parse a
 * single function declaration; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTStandardFunctionDeclarator extends IASTFunctionDeclarator {
	IASTParameterDeclaration[] getParameters();
}
