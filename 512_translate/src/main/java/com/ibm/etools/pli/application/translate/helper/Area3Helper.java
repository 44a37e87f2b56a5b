/*
 * Translates an Area3 node, which carries both a size expression and identifiers, into a
 * ReferableLengthAttribute of type AREA with a length and a refer reference. Each child is
 * translated through TranslateUtils, linked back to the attribute as its parent and stored in its
 * slot. The node's location is set first, then the length is attached, then the refer reference.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ReferableLengthAttribute;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Area3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;

public class Area3Helper implements VisitHelper<Area3> {

	public static PLINode getModelObject(Area3 node, 
			         TranslationInformation info,
			         AbstractVisitor visitor) 
	throws PLITranslateException {
		ReferableLengthAttribute area = PLIFactory.eINSTANCE.createReferableLengthAttribute();
        TranslateUtils.setLocationAttributes(node, area);
		area.setType(AttributeType.AREA);
    	IExpression astExpression = node.getExpression();
		Expression expression = TranslateUtils.transformExpression(astExpression, info, visitor);
		expression.setParent(area);
		area.setLength(expression);
		IIdentifiers astId = node.getIdentifiers();
		// The identifiers go through transformReference rather than transformExpression because
		// the refer slot takes a Reference, not a general Expression.
		Reference ref = TranslateUtils.transformReference(astId, info, visitor);
		ref.setParent(area);
		area.setRefer(ref);
		return area;
	}
}
