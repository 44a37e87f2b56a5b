/*
 * Maps the three answer control option variants from the AST onto model objects. Variant 0 becomes
 * a page option, and variants 1 and 2 become a skip option. Only variant 2 carries a lines
 * expression, which is translated and hung under the skip option. Location attributes are copied
 * from the AST node last, once the option type is settled.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AnswerControlOption;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.SkipAnswerOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerControlOption0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerControlOption1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerControlOption2;

import org.eclipse.core.runtime.Assert;

public class AnswerControlOptionHelper implements VisitHelper<ASTNode> {

	public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) 
	throws PLITranslateException {
		// The assertion rejects any other node type up front, because the else branch below treats
		// every node that is not variant 0 as a skip option.
		Assert.isTrue(node instanceof OptionalAnswerControlOption0 ||
				node instanceof OptionalAnswerControlOption1 ||
				node instanceof OptionalAnswerControlOption2);
		AnswerControlOption option = null;
		if (node instanceof OptionalAnswerControlOption0) {
			option = PLIFactory.eINSTANCE.createPageAnswerOption();
		} else {
			option = PLIFactory.eINSTANCE.createSkipAnswerOption();
			// Variant 1 leaves the skip option without lines; only variant 2 supplies an
			// expression, and it must translate to a non-null Expression or the assertion below
			// fails.
			if (node instanceof OptionalAnswerControlOption2) {
				IExpression astExp = ((OptionalAnswerControlOption2)node).getExpression();
				Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
				Assert.isNotNull(exp);
				exp.setParent(option);
				((SkipAnswerOption) option).setLines(exp);
			}
		}
		TranslateUtils.setLocationAttributes(node, option);
		return option;
	}

}
