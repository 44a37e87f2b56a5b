/*
 * Builds the model node for one parsed generic descriptor attribute: a new Attribute of type IEEE,
 * made through the PLI factory, with its location taken from the parse node. The info and visitor
 * parameters are not read, so no child is visited and the model mapping is left as it is.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.GenericDescriptorAttribute4;

public class GenericDescriptorAttribute4Helper implements VisitHelper<GenericDescriptorAttribute4> {

	public static PLINode getModelObject(GenericDescriptorAttribute4 node, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		Attribute attr = PLIFactory.eINSTANCE.createAttribute();
		attr.setType(AttributeType.IEEE);
		TranslateUtils.setLocationAttributes(node, attr);
		// The returned attribute has no parent yet; attaching it is left to the caller.
		return attr;
	}
}
