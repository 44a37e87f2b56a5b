/*
 * Turns a JSONAttribute0 node into a plain Attribute of type JSONIGNORE, located at the node. This
 * form has no operand, so the info and visitor arguments are unused, and nothing is added to the
 * model mapping in this method.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.JSONAttribute0;

/**
 * Only a static getModelObject is declared, and it keeps no state between calls.
 */
public class JSONAttribute0Helper  implements
		VisitHelper<JSONAttribute0> {
	public static PLINode getModelObject(JSONAttribute0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.JSONIGNORE);
		return attr;
	}
}
