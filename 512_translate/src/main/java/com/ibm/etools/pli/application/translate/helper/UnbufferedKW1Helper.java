/*
 * Maps an UnbufferedKW1 AST node to a plain model Attribute of type UNBUFFERED that has the node's
 * location and no children.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnbufferedKW1;

public class UnbufferedKW1Helper implements VisitHelper<UnbufferedKW1> {

	public UnbufferedKW1Helper() {
	}

	public static PLINode getModelObject(UnbufferedKW1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// The result matches what the UnbufferedKW0 helper builds, so the two AST forms cannot be
		// told apart in the model after translation.
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		attr.setType(AttributeType.UNBUFFERED);
		TranslateUtils.setLocationAttributes(node, attr);
		return attr;
	}
}
