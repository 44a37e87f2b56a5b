/*
 * Translates a NonDataAttributes3 parse-tree node into a program-model Attribute whose type is
 * LITTLEENDIAN. Its one static method creates the element through the model factory, copies in the
 * node's location and returns it without attaching it anywhere.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes3;

/*
 * Creates a ProgramModel Attribute element for a NonDataAttributes3 AST element
 * 
 */

public class NonDataAttributes3Helper implements VisitHelper<NonDataAttributes3> {

	/**
	 * Nothing inside the node is read apart from what setLocationAttributes uses. Each call yields
	 * a fresh LITTLEENDIAN attribute, and the caller must give it a parent.
	 */
	public static PLINode getModelObject(NonDataAttributes3 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.LITTLEENDIAN);

		return attr;
	}

}
