/*
 * Builds a JSONNameAttribute of type JSONNAME from a JSONAttribute1 node. The node's expression is
 * translated through TranslateUtils.transformExpression and attached as the attribute's name. The
 * attribute's location comes from the node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.JSONNameAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.JSONAttribute1;

public class JSONAttribute1Helper  implements
		VisitHelper<JSONAttribute1> {
	public static PLINode getModelObject(JSONAttribute1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		JSONNameAttribute attr = PLIFactory.eINSTANCE.createJSONNameAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		Expression e = TranslateUtils.transformExpression(node.getExpression(), info, visitor);
		// The expression's parent is set to the attribute before setName, so both directions of
		// the link are filled here. A null translation would throw NullPointerException at this
		// call.
		e.setParent(attr);
		attr.setName(e);
		attr.setType(AttributeType.JSONNAME);
		return attr;
	}
}
