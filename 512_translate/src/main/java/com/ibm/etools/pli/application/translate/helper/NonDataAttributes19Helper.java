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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes19;

/**
 * Maps a keyword-only non-data attribute to an Attribute whose type is the attribute named by the
 * keyword.
 */
public class NonDataAttributes19Helper implements VisitHelper<NonDataAttributes19> {
	public static PLINode getModelObject(NonDataAttributes19 node, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		// Upper-casing makes the lookup ignore the source spelling's case, so a token written as
		// abc is looked up as ABC. EMF enum getByName returns null when no literal has that name.
		AttributeType type = AttributeType.getByName(node.getLeftIToken().toString().toUpperCase());
		// The check comes before the attribute is created, so a failed lookup builds no model
		// object. The message shows the token as written, not upper-cased.
		if (type == null) {
			throw new PLITranslateException("unknown attribute: " + node.getLeftIToken()); //$NON-NLS-1$
		}
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(type);
		return attr;
	}
}
