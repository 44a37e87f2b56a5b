/*
 * Maps a ConditionKW1 parse node to a plain model Attribute of type CONDITION that carries the
 * node's source location, giving the same kind of result as ConditionKW0Helper. The info and
 * visitor arguments are not read, and no children are visited, so only the node's position in the
 * source varies between results.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionKW1;

/**
 * Helper for ConditionKW1
 *
 */
public class ConditionKW1Helper implements VisitHelper<ConditionKW1> {

	/**
	 * @param node
	 *            - the node
	 * @param info
	 *            - the transformation information
	 * @param visitor
	 *            - the visitor
	 * @return the model object
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(ConditionKW1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// A plain Attribute is used here, unlike the precision-spec attribute the COMPLEX and
		// DECIMAL helpers create.
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.CONDITION);
		// The attribute is returned without a parent; the caller attaches it.
		return attr;
	}

}
