/*
 * Translates a NonvaryingKW0 parse-tree node into a program-model Attribute whose type is
 * NONVARYING. The static method builds the element, stamps the node's location on it and returns
 * it to the caller.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonvaryingKW0;

/*
 *  
 * Creates a ProgramModel Attribute element for a NonvaryingKW0 AST element
 * 
 */

public class NonvaryingKW0Helper implements VisitHelper<NonvaryingKW0> {

	/**
	 * This gives the same NONVARYING attribute as NonvaryingKW1Helper, so the model does not
	 * record which of the two keyword node classes was parsed. Only the stored location differs.
	 */
	public static PLINode getModelObject(NonvaryingKW0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.NONVARYING);

		return attr;
	}

}
