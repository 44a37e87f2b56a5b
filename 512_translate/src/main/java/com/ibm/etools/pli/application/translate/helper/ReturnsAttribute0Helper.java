/*
 * Maps a ReturnsAttribute0 parser node to a plain model Attribute of type BYVALUE. The node gives
 * only its source location; the attribute kind comes from which node class is handled.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute0;

public class ReturnsAttribute0Helper implements VisitHelper<ReturnsAttribute0> {
	public static PLINode getModelObject(ReturnsAttribute0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();				
		// The kind is carried by the AttributeType value on a generic Attribute, not by a
		// dedicated subclass.
		attr.setType(AttributeType.BYVALUE);
		TranslateUtils.setLocationAttributes(node, attr);
		return attr;
	}
}
