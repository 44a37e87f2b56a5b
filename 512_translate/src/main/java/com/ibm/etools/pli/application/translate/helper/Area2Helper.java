/*
 * Translates an Area2 node into a ReferableLengthAttribute of type AREA whose length is the
 * translated size expression. The location is taken from the whole AST node before the length is
 * attached.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ReferableLengthAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

public class Area2Helper implements VisitHelper<Area2> {

	public static PLINode getModelObject(Area2 node, 
			         TranslationInformation info,
			         AbstractVisitor visitor) 
	throws PLITranslateException {
		ReferableLengthAttribute area = PLIFactory.eINSTANCE.createReferableLengthAttribute();
		TranslateUtils.setLocationAttributes(node, area);
		area.setType(AttributeType.AREA);
		IExpression astExpression = node.getExpression();
		// TranslateUtils receives the same info and visitor, so the length expression is converted
		// in the same translation context as the enclosing attribute.
		Expression expression = TranslateUtils.transformExpression(astExpression, info, visitor);
		// Setting the parent and then the length keeps the link two-way: the expression points up
		// to the attribute, and the attribute holds the expression as its length.
		expression.setParent(area);
		area.setLength(expression);
		return area;
	}
}
