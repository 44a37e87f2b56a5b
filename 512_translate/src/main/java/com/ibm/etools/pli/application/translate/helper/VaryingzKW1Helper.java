/*
 * Handles the second grammar form of the VARYINGZ keyword by building the same thing as
 * VaryingzKW0Helper: a new Attribute of type VARYINGZ stamped with the node's source location.
 * Later code cannot tell from the model which form was parsed.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingzKW1;

public class VaryingzKW1Helper implements VisitHelper<VaryingzKW1> {

	/**
	 * Each call creates a fresh Attribute, and nothing below the keyword is visited.
	 */
	public static PLINode getModelObject(VaryingzKW1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		// The type is the same VARYINGZ constant the KW0 form uses, so both spellings reach the
		// model as one attribute kind.
		attr.setType(AttributeType.VARYINGZ);
		return attr;
	}

}
