/*
 * Translates a NonDataAttributes7 parse-tree node into a program-model Attribute whose type is
 * OPTIONAL. Its static method creates the element through the model factory, copies the node's
 * location onto it and returns it.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes7;

/*
 * Creates a ProgramModel Attribute element for a NonDataAttributes7 AST element
 * 
 */

public class NonDataAttributes7Helper implements VisitHelper<NonDataAttributes7> {

	/**
	 * The attribute carries no data beyond its type and location. Every NonDataAttributes7 gives a
	 * fresh OPTIONAL attribute, left without a parent for the caller to link.
	 */
	public static PLINode getModelObject(NonDataAttributes7 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.OPTIONAL);

		return attr;
	}

}
