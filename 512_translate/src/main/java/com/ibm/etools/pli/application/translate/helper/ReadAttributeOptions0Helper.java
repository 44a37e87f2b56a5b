/*
 * Translates the read option ReadAttributeOptions0 into a model IgnoreOption. Its expression is
 * converted by TranslateUtils.transformExpression with the shared translation info and visitor,
 * then parented to the new option and stored as its expression. The option then takes the parser
 * node's location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.IgnoreOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReadAttributeOptions0;

import org.eclipse.core.runtime.Assert;

public class ReadAttributeOptions0Helper implements VisitHelper<ReadAttributeOptions0> {

	public static PLINode getModelObject(ReadAttributeOptions0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		IgnoreOption ignoreOption = PLIFactory.eINSTANCE.createIgnoreOption();
		IExpression exp = node.getExpression();
		Expression expressionNode = TranslateUtils.transformExpression(exp,
				info, visitor);
		// A null translation stops here with an Eclipse assertion failure, so an IgnoreOption
		// never comes back without its expression.
		Assert.isNotNull(expressionNode);
		// The child's parent link is set explicitly before the child is attached, so navigation
		// from the expression leads back to this option.
		expressionNode.setParent(ignoreOption);
		ignoreOption.setExpression(expressionNode);
		TranslateUtils.setLocationAttributes(node,ignoreOption);
		return ignoreOption;

	}

}
