/*
 * Builds the model node for one parsed generic descriptor attribute: a new Attribute of type
 * BIGENDIAN, made through the PLI factory, with its location taken from the parse node. The info
 * and visitor parameters are not read, so no child is visited and the model mapping is left as it
 * is.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttribute5;

public class GenericDescriptorAttribute5Helper implements VisitHelper<GenericDescriptorAttribute5> {

	public static PLINode getModelObject(GenericDescriptorAttribute5 node, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		attr.setType(AttributeType.BIGENDIAN);
		TranslateUtils.setLocationAttributes(node, attr);
		// A fresh attribute is created on every call and returned without a parent; the caller
		// must attach it.
		return attr;
	}
}
