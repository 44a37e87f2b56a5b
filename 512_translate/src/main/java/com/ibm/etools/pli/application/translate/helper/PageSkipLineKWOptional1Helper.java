/*
 * Translates the line form of a stream option into a StreamLineOption whose line value is the
 * converted expression. The expression is parented to the option, and the option's span comes from
 * the whole node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StreamLineOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageSkipLineKWOptional1;

import org.eclipse.core.runtime.Assert;

public class PageSkipLineKWOptional1Helper implements VisitHelper<PageSkipLineKWOptional1> {

	public static PLINode getModelObject(PageSkipLineKWOptional1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		StreamLineOption s = PLIFactory.eINSTANCE.createStreamLineOption();
		IExpression astExp = node.getExpression();
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// If the conversion returns null, the assertion stops translation instead of producing an
		// option that has no line value.
		Assert.isNotNull(exp);
		exp.setParent(s);
		s.setLine(exp);
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
