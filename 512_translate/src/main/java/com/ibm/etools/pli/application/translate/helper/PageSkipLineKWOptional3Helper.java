/*
 * Translates the skip form that has a count into a StreamSkipOption whose lines value is the
 * converted expression. The expression is parented to the option, and the option's span comes from
 * the whole node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StreamSkipOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageSkipLineKWOptional3;

import org.eclipse.core.runtime.Assert;

public class PageSkipLineKWOptional3Helper implements VisitHelper<PageSkipLineKWOptional3> {

	public static PLINode getModelObject(PageSkipLineKWOptional3 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		StreamSkipOption s = PLIFactory.eINSTANCE.createStreamSkipOption();
		IExpression astExp = node.getExpression();
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// A null converted expression fails the assertion, so the skip option always has a lines
		// value when one was parsed.
		Assert.isNotNull(exp);
		exp.setParent(s);
		s.setLines(exp);
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
