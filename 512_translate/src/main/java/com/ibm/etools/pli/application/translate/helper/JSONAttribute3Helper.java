/*
 * Turns a parsed JSON attribute node into a semantic-model attribute of type JSONOMIT that carries
 * only the node's source location and no operands.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.JSONAttribute3;

public class JSONAttribute3Helper implements VisitHelper<JSONAttribute3> {

	/**
	 * Each call builds a new attribute, so two visits of the same node yield two distinct model
	 * objects, and this method records nothing in the model mapping.
	 */
	public static PLINode getModelObject(JSONAttribute3 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException{
		
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		// The type alone separates this result from the JSONNULL attribute built by
		// JSONAttribute2Helper.
		attr.setType(AttributeType.JSONOMIT);
		
		return attr;
}
}
