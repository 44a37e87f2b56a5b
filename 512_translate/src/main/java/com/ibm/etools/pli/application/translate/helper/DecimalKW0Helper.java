/*
 * Turns a DecimalKW0 parse node into a model attribute of type DECIMAL. getModelObject creates a
 * precision-spec attribute through the shared PLI factory, copies the node's source location onto
 * it and sets its type. The info and visitor arguments are not read, no child nodes are visited
 * and nothing is put into the model mapping here.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.DecimalKW0;

/**
 * Helper for DecimalKW0
 *
 */
public class DecimalKW0Helper implements VisitHelper<DecimalKW0> {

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
	public static PLINode getModelObject(DecimalKW0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// The precision-spec variant is created, as in the COMPLEX helper, while the CONDITION and
		// CONNECTED helpers build a plain Attribute.
		Attribute attr = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.DECIMAL);
		// No parent is set here, so the attribute stays unattached until the caller links it to
		// its owner.
		return attr;
	}
}
