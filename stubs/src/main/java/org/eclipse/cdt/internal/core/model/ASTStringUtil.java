/*
 * Stand-in for Eclipse CDT's ASTStringUtil (CDT is not in the build): the names and parameter signatures of
 * the declarations GNUCPPSourceParser's stand-in builds.
 */
package org.eclipse.cdt.internal.core.model;

import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTStandardFunctionDeclarator;

public final class ASTStringUtil {
	private ASTStringUtil() {}

	public static String getSimpleName(IASTName name) {
		return name == null ? "" : new String(name.toCharArray());
	}

	public static String[] getParameterSignatureArray(IASTDeclarator declarator) {
		if (!(declarator instanceof IASTStandardFunctionDeclarator)) return new String[0];
		IASTParameterDeclaration[] params = ((IASTStandardFunctionDeclarator) declarator).getParameters();
		String[] sigs = new String[params.length];
		for (int i = 0; i < params.length; i++) sigs[i] = params[i].getRawSignature();
		return sigs;
	}
}
