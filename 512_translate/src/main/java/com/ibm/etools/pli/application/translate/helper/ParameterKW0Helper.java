/*
 * Turns the parameter keyword into a model Attribute of type PARAMETER, located at the keyword's
 * source span.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterKW0;

public class ParameterKW0Helper implements VisitHelper<ParameterKW0> {

	/**
	 * Each call returns a new attribute; this method sets no parent, so attaching it is up to the
	 * caller.
	 */
	public static PLINode getModelObject(ParameterKW0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.PARAMETER);
		return attr;
	}

}
