/*
 * Builds an ExpressionListAttribute of type VALUELIST from a ValueList AST node. Each usable entry
 * of the node's repeatable expression list is translated in order, and the results are appended to
 * the attribute.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExpressionsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueList;

public class ValueListHelper implements VisitHelper<ValueList> {
	
	public ValueListHelper() {
	}

	public static PLINode getModelObject(ValueList node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		ExpressionListAttribute result = PLIFactory.eINSTANCE
				.createExpressionListAttribute();
		result.setType(AttributeType.VALUELIST);

		ExpressionsList list = node.getExpressionRepeatable();
		// A null list does not cause a failure; the attribute is returned with an empty expression
		// list.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Entries are read as Object and filtered with instanceof, so null entries are
				// skipped. For example, a list of three entries whose second entry is null gives
				// two expressions: the first and the third, in that order.
				Object value = list.getExpressionsAt(i);
				/* Skip null or non-expression entries */
				if (value instanceof IExpression) {
					Expression e = TranslateUtils.transformExpression((IExpression)value, info,
							visitor);
					result.getExpressions().add(e);
				}
			}
		}
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
