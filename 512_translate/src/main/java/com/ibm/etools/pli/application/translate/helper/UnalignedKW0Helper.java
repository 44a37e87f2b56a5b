/*
 * Maps an UnalignedKW0 AST node to a plain model Attribute of type UNALIGNED that carries only the
 * node's location and no child nodes or values.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnalignedKW0;

public class UnalignedKW0Helper implements VisitHelper<UnalignedKW0> {

	public UnalignedKW0Helper() {
	}

	public static PLINode getModelObject(UnalignedKW0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// Apart from its location, nothing is read from the AST node, so every UnalignedKW0 yields
		// the same kind of attribute and only the location differs.
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.UNALIGNED);
		return attr;
	}

}
