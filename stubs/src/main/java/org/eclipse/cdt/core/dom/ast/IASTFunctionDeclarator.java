/*
 * Stand-in for Eclipse CDT's IASTFunctionDeclarator (CDT is not in the build): the members the tuning tools call when they walk a
 * parsed translation unit; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTFunctionDeclarator extends IASTDeclarator {
}
