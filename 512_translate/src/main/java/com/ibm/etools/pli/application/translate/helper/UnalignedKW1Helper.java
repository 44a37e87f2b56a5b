/*
 * Maps an UnalignedKW1 AST node to a plain model Attribute of type UNALIGNED that has the node's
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnalignedKW1;

public class UnalignedKW1Helper implements VisitHelper<UnalignedKW1> {

	public UnalignedKW1Helper() {
	}

	public static PLINode getModelObject(UnalignedKW1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// The output matches what the UnalignedKW0 helper builds, so the model does not tell the
		// two AST forms apart once they are translated.
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.UNALIGNED);
		return attr;
	}
}
