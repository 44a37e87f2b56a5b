/*
 * Builds a model line directive from a directive node that holds a line number and a file name.
 * The integer literal becomes a Literal line number and the identifiers become a PLIName file
 * specification, and both are parented to the directive. The name is registered in the model
 * mapping under the identifiers AST node, so that node resolves to it later, and the name and the
 * directive each get their own source location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LineDirective;

import org.eclipse.core.runtime.Assert;

public class LineDirectiveHelper implements VisitHelper<LineDirective> {
	public static PLINode getModelObject(LineDirective node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException{
		com.ibm.etools.pli.application.model.pli.LineDirective lineDirective = PLIFactory.eINSTANCE.createLineDirective();
		ASTNodeToken astInteger = node.getINTEGER_LITERAL();
		Literal literal = TranslateUtils.transformIntegerLiteral(astInteger, info, visitor);
		// A literal that the utility cannot build stops translation with an assertion failure.
		Assert.isNotNull(literal);
		literal.setParent(lineDirective);
		lineDirective.setLineNumber(literal);
		PLIName name = PLIFactory.eINSTANCE.createPLIName();
		name.setName(node.getIdentifiers().toString());
		TranslateUtils.setLocationAttributes(node.getIdentifiers(), name);
		info.getModelMapping().put(node.getIdentifiers(), name);
		name.setParent(lineDirective);
		lineDirective.setFileSpecification(name);
		TranslateUtils.setLocationAttributes(node, lineDirective);
		return lineDirective;
	}
}
