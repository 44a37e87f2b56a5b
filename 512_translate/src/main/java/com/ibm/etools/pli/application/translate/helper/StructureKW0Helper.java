/*
 * Converts a StructureKW0 AST node into a plain Attribute model node of type STRUCTURE, with
 * location attributes set from the AST node. Nothing else is read from the node, and info and
 * visitor are not used. StructureKW1Helper yields an identical STRUCTURE attribute for the other
 * variant.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.StructureKW0;

/**
 * A helper class to transform the AST elements of a PL/I program to the
 * simplified model
 */
public class StructureKW0Helper implements
		VisitHelper<StructureKW0> {

	public static PLINode getModelObject(StructureKW0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		Attribute attr = PLIFactory.eINSTANCE.createAttribute();

		TranslateUtils.setLocationAttributes(node, attr);
		// Apart from its location, the type is the only data this attribute carries, so it alone
		// marks the declaration as a structure.
		attr.setType(AttributeType.STRUCTURE);

		return attr;
	}
	

}
