/*
 * Stand-in for Eclipse CDT's ASTSignatureUtil (CDT is not in the build): the members the tuning tools call when they walk a
 * parsed translation unit; see GNUCPPSourceParser for the simple declaration parser.
 */
package org.eclipse.cdt.core.dom.ast;

public class ASTSignatureUtil {
	/** The raw signatures of the declarator's parameters (none for a declarator without a parameter list). */
	public static String[] getParameterSignatureArray(IASTFunctionDeclarator declarator) {
		if (!(declarator instanceof IASTStandardFunctionDeclarator)) return new String[0];
		IASTParameterDeclaration[] params = ((IASTStandardFunctionDeclarator) declarator).getParameters();
		String[] result = new String[params.length];
		for (int i = 0; i < params.length; i++) result[i] = params[i].getRawSignature();
		return result;
	}
}
