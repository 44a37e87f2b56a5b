/*
 * Maps a VaryingKW0 AST node to a plain model Attribute of type VARYING that carries only the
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.VaryingKW0;

public class VaryingKW0Helper implements VisitHelper<VaryingKW0> {

	public VaryingKW0Helper() {
	}

	public static PLINode getModelObject(VaryingKW0 node, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		// Apart from its location, nothing is read from the AST node, so every VaryingKW0 gives
		// the same kind of attribute and only the position differs.
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.VARYING);
		return attr;
	}
}
