/*
 * Translates an answer COLUMN option node from the parser AST into a ColumnAnswerOption model
 * object. Its single expression is converted through TranslateUtils with the same info and
 * visitor, attached to the new option with a parent link both ways, and the option then takes the
 * source location of the AST node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.ColumnAnswerOption;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerColumnOption;

import org.eclipse.core.runtime.Assert;

public class AnswerColumnOptionHelper implements VisitHelper<OptionalAnswerColumnOption> {

	public static PLINode getModelObject(OptionalAnswerColumnOption node, TranslationInformation info, AbstractVisitor visitor) 
	throws PLITranslateException {
		ColumnAnswerOption option = PLIFactory.eINSTANCE.createColumnAnswerOption();
		IExpression astExp = node.getExpression();
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// Assert.isNotNull throws an Eclipse AssertionFailedException if the expression transform
		// yields null, so a column option is never returned without its expression.
		Assert.isNotNull(exp);
		exp.setParent(option);
		option.setExpression(exp);
		TranslateUtils.setLocationAttributes(node, option);
		return option;
	}

}
