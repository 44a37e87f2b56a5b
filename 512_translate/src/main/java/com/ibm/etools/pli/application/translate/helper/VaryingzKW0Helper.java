/*
 * Turns the VARYINGZ keyword node from the parsed tree into a model Attribute whose type is
 * VARYINGZ and which carries the keyword's source location. The keyword has no operands, so
 * nothing beneath it is visited and the info and visitor arguments play no part in the result.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingzKW0;

public class VaryingzKW0Helper implements VisitHelper<VaryingzKW0> {

	/**
	 * Each call returns a new Attribute. The only inputs to it are the fixed type and the node's
	 * position.
	 */
	public static PLINode getModelObject(VaryingzKW0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		// Location is copied before the type is set, but the two steps touch separate fields, so
		// their order does not matter.
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.VARYINGZ);
		return attr;
	}

}
