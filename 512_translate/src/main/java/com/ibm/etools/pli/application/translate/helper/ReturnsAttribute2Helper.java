/*
 * Maps a ReturnsAttribute2 parser node to a plain model Attribute of type OPTIONAL. The node gives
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute2;

public class ReturnsAttribute2Helper implements VisitHelper<ReturnsAttribute2> {
	public static PLINode getModelObject(ReturnsAttribute2 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();				
		// The kind is carried by the AttributeType value on a generic Attribute, not by a
		// dedicated subclass.
		attr.setType(AttributeType.OPTIONAL);
		TranslateUtils.setLocationAttributes(node, attr);
		return attr;
	}
}
