/*
 * Translates a parsed IF statement header into an IfStatement model node that holds only its
 * condition expression; the THEN and ELSE parts are attached by IfElseBlockHelper on the enclosing
 * compound statement.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IfStatement;

import org.eclipse.core.runtime.Assert;

public class IfStatementHelper implements VisitHelper<IfStatement> {

	public static PLINode getModelObject(IfStatement node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.IfStatement s = PLIFactory.eINSTANCE
				.createIfStatement();
		
		IExpression astExp = node.getExpression();
		// The condition is translated through TranslateUtils rather than a visit and must not be
		// null; it is parented to the statement before being stored in it.
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		Assert.isNotNull(exp);
		exp.setParent(s);
		s.setExpression(exp);
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
