/*
 * Translates a LabelAttr0 node into a label attribute that carries only its source location and
 * the LABEL type, with no label constants added.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelAttr0;

public class LabelAttr0Helper implements VisitHelper<LabelAttr0> {
	public static PLINode getModelObject(LabelAttr0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException{
		// The object comes from the label-attribute factory method but is held as a plain
		// Attribute, because only its location and type are set here, unlike LabelAttr1Helper,
		// which also fills the constant list.
		Attribute label = PLIFactory.eINSTANCE.createLabelAttribute();
		TranslateUtils.setLocationAttributes(node, label);
		label.setType(AttributeType.LABEL);
		return label;
	}
}
