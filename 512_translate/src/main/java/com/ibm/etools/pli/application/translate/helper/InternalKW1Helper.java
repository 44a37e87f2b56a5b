/*
 * Turns an InternalKW1 keyword node into a plain Attribute of type INTERNAL located at the node,
 * giving the same result as the InternalKW0 form. The info and visitor arguments go unused, and
 * the model mapping is not touched.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.InternalKW1;

/**
 * Only a static getModelObject is declared, and it keeps no state between calls.
 */
public class InternalKW1Helper implements VisitHelper<InternalKW1> {
	public static PLINode getModelObject(InternalKW1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.INTERNAL);

		return attr;
	}
}
