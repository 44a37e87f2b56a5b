/*
 * Translates any return-statement parser node into a model ReturnStatement. Only the
 * ReturnStatement1 form carries an expression, which is translated, asserted non-null and linked
 * both ways. Any other IReturnStatement yields a statement with no expression.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ReturnStatement;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReturnStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnStatement1;

import org.eclipse.core.runtime.Assert;

/**
 * The helper is typed on ASTNode rather than one node class, so a single helper serves every
 * return-statement node shape.
 */
public class ReturnStatementHelper implements VisitHelper<ASTNode> {

	public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// The assertion rejects any node that is not an IReturnStatement before a model object is
		// created.
		Assert.isTrue(node instanceof IReturnStatement);
		ReturnStatement s = PLIFactory.eINSTANCE.createReturnStatement();
		// Other return forms skip this block and leave the expression unset. A bare return
		// therefore gives a ReturnStatement whose expression is null.
		if (node instanceof ReturnStatement1) {
			IExpression astExp = ((ReturnStatement1)node).getExpression();
			Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
			// A ReturnStatement1 whose expression fails to translate stops here instead of looking
			// like a bare return.
			Assert.isNotNull(exp);
			exp.setParent(s);
			s.setExpression(exp);
		}
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
