/*
 * Turns a ValueRange AST node into an ExpressionListAttribute of type VALUERANGE that holds
 * exactly two translated expressions. The expression from getExpression comes first and the one
 * from getExpression5 comes second, so list index 0 and index 1 always match those two accessors.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.ExpressionListAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueRange;

import org.eclipse.core.runtime.Assert;

public class ValueRangeHelper implements VisitHelper<ValueRange> {

	public ValueRangeHelper() {
	}

	public static PLINode getModelObject(ValueRange node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		ExpressionListAttribute result = PLIFactory.eINSTANCE
				.createExpressionListAttribute();
		result.setType(AttributeType.VALUERANGE);
		IExpression exp = node.getExpression();
		Expression e = TranslateUtils.transformExpression(exp, info, visitor);
		// If translation returned null, Assert.isNotNull throws an Eclipse
		// AssertionFailedException, so the attribute is never returned with a missing element.
		Assert.isNotNull(e);
        result.getExpressions().add(e);
		
		// The local variables are reused for the second expression, and because it is added after
		// the first it always lands at index 1.
		exp = node.getExpression5();
		e = TranslateUtils.transformExpression(exp, info, visitor);
		Assert.isNotNull(e);
        result.getExpressions().add(e);

		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
