/*
 * Converts a ValueAttr AST node into a model ValueAttribute of type VALUE that owns one translated
 * expression.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ValueAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueAttr;

public class ValueAttrHelper implements VisitHelper<ValueAttr> {

	public ValueAttrHelper() {
	}

	public static PLINode getModelObject(ValueAttr node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		ValueAttribute attr = PLIFactory.eINSTANCE.createValueAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		// The node's expression is translated by TranslateUtils.transformExpression with the same
		// info and visitor. The result is used directly, so it must be non-null for setParent to
		// succeed.
		Expression e = TranslateUtils.transformExpression(node.getExpression(), info, visitor);
		// Setting the parent before attaching the expression links the expression and the
		// attribute both ways.
		e.setParent(attr);
		attr.setExpression(e);
		attr.setType(AttributeType.VALUE);
		return attr;
	}
}
