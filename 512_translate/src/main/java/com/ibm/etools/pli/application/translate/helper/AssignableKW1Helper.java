/*
 * Translates the ASSIGNABLE keyword node from the PL/I parser tree into a model Attribute whose
 * type is ASSIGNABLE and whose source location matches the keyword's.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignableKW1;

/**
 * Helper for Translating AssignableKW1
 *
 * assignableKW1: assignable
 *
 */
public class AssignableKW1Helper implements VisitHelper<AssignableKW1>
{

	/**
	 * @param node
	 *            {@link AssignableKW1}
	 * @param info
	 *            {@link TranslationInformation}
	 * @param visitor
	 *            {@link AbstractVisitor}
	 * @return {@link PLINode}
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(AssignableKW1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
	{
		// The keyword has no operands, so the new attribute needs only a location and a type; info
		// and visitor are not read here.
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();

		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.ASSIGNABLE);

		// No parent is set here, unlike the statement helpers, so the attribute is returned
		// detached.
		return attr;
	}
}
