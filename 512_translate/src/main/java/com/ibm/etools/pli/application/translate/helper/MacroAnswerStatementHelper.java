/*
 * Translates an AST ANSWER statement into a MacroAnswerStatement with up to four optional
 * children: an expression, a control option, a column option and a margins option. The expression
 * goes through TranslateUtils, while each option node is visited so its helper stores a model
 * object in the shared model mapping, which is then read back, type-checked and attached. An
 * absent part leaves the matching statement field unset.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AnswerControlOption;
import com.ibm.etools.pli.application.model.pli.ColumnAnswerOption;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.MacroAnswerStatement;
import com.ibm.etools.pli.application.model.pli.MarginAnswerOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AnswerStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

/**
 * This is a class to transform the AST node object into target PLI model
 * object according to Helper paradigm.
 * 
 */
public class MacroAnswerStatementHelper implements VisitHelper<AnswerStatement> {
	/**
	 * Retrieve the PLI model object represented by the given AST node.
	 * 
	 * @param astNode
	 *            the AST node represented a PP ANSWER statement
	 * @param info
	 * @param visitor
	 * @return MacroAnswerStatement
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(AnswerStatement astNode,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroAnswerStatement s = PLIFactory.eINSTANCE
				.createMacroAnswerStatement();

		// With no expression the statement is built from its options alone.
		if (astNode.getExpression() != null) {
			IExpression astExp = astNode.getExpression();
			Expression exp = TranslateUtils.transformExpression(astExp, info,
					visitor);
			Assert.isNotNull(exp);
			exp.setParent(s);
			s.setExpression(exp);
		}
		
		if (astNode.getOptionalAnswerControlOption() != null) {
			// Visiting must come before the mapping lookup; without it the lookup finds no entry
			// and the instanceof assertion fails.
			astNode.getOptionalAnswerControlOption().accept(visitor);
			Object o = info.getModelMapping().get(
					astNode.getOptionalAnswerControlOption());
			Assert.isTrue(o instanceof AnswerControlOption);
			AnswerControlOption aco = (AnswerControlOption) o;
			aco.setParent(s);
			s.setControlOption(aco);
		}

		// Same visit-then-lookup pattern as the control option, checked against
		// ColumnAnswerOption.
		if (astNode.getOptionalAnswerColumnOption() != null) {
			astNode.getOptionalAnswerColumnOption().accept(visitor);
			Object o = info.getModelMapping().get(
					astNode.getOptionalAnswerColumnOption());
			Assert.isTrue(o instanceof ColumnAnswerOption);
			ColumnAnswerOption cao = (ColumnAnswerOption) o;
			cao.setParent(s);
			s.setColumn(cao);
		}
		// Margins follow the same pattern; the three options are checked independently, so any
		// subset of them may be present.
		if (astNode.getOptionalAnswerMarginsOption() != null) {
			astNode.getOptionalAnswerMarginsOption().accept(visitor);
			Object o = info.getModelMapping().get(
					astNode.getOptionalAnswerMarginsOption());
			Assert.isTrue(o instanceof MarginAnswerOption);
			MarginAnswerOption mao = (MarginAnswerOption) o;
			mao.setParent(s);
			s.setMargins(mao);
		}

		// Location attributes are copied from the AST statement onto the finished model object.
		TranslateUtils.setLocationAttributes(astNode, s);
		return s;
	}

}
