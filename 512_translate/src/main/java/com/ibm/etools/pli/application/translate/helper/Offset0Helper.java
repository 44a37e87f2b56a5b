/*
 * Translates an Offset0 parse-tree node into a program-model Attribute whose type is OFFSET, with
 * no referenced variable. The static method creates the element, copies the node's location and
 * returns it.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.Offset0;

/*
 * 
 * Creates a ProgramModel Attribute element for a Offset0 AST element
 * 
 */

public class Offset0Helper implements VisitHelper<Offset0> {

	/**
	 * Unlike Offset1Helper, this attaches no reference, because a plain Attribute has no variable
	 * field. Both helpers set the same OFFSET type.
	 */
	public static PLINode getModelObject(Offset0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.OFFSET);

		return attr;
	}

}
