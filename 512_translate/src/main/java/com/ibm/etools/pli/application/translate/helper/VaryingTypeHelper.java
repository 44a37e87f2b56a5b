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
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingType;

/**
 * A class used to visit a model object.
 *
 */
public class VaryingTypeHelper implements VisitHelper<VaryingType> {


	/**
	 * Translates a node of type <code>VaryingType</code>.
	 *
	 * @param node - the node
	 * @param info - the tranlation information
	 * @param vis - the visitor
	 * @return PLINode - the translated model object
	 * @throws PLITranslateException - thrown if error occurs
	 */
	public static PLINode getModelObject(VaryingType node, TranslationInformation info, AbstractVisitor vis) throws PLITranslateException{

		// A new attribute is created on each call and never shared between nodes.
		Attribute ai = PLIFactory.eINSTANCE.createAttribute();
		// Copies the source position from the parse node so that errors reported on the model
		// attribute point back to the original declaration text.
		TranslateUtils.setLocationAttributes(node, ai);
		// Every VaryingType node maps to VARYING4 here; nothing on the node is read to pick a
		// different attribute type, so any variant must be chosen before this helper is called.
		ai.setType(AttributeType.VARYING4);
		return ai;
	}

}
