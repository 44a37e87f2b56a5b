/*
 * Turns an XMLAttribute0 parse node into an XMLNameAttribute whose name is the translated
 * expression of that node, with the type set to XMLNAME and its location taken from the node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.XMLNameAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XMLAttribute0;

public class XMLAttribute0Helper implements VisitHelper<XMLAttribute0> {

	/**
	 * Sets the location before translating the expression, then links the expression as the
	 * attribute's name.
	 */
	public static PLINode getModelObject(XMLAttribute0 node,
			TranslationInformation info, AbstractVisitor visitor) 
	throws PLITranslateException {
		// Declare
		XMLNameAttribute attr = PLIFactory.eINSTANCE.createXMLNameAttribute();
		
		// Set location attributes
		TranslateUtils.setLocationAttributes(node, attr);

		// Expression
		Expression e = TranslateUtils.transformExpression(node.getExpression(), info, visitor);
		// The expression is parented to the attribute so the model tree stays consistent.
		e.setParent(attr);
		attr.setName(e);
		attr.setType(AttributeType.XMLNAME);
		return attr;
	}

}
