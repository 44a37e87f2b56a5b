/*
 * Translates a LOCATES attribute into an AttributeListAttribute of type LOCATES whose nested
 * attributes are the node's attributes, translated and kept in source order. Each nested attribute
 * goes through TranslateUtils with the shared info and visitor, must be non-null, and is parented
 * to the list before it is appended.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeListAttribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocatesAttribute;

import org.eclipse.core.runtime.Assert;

public class LocatesAttributeHelper implements VisitHelper<LocatesAttribute> {

	public static PLINode getModelObject(LocatesAttribute node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException{
		AttributeListAttribute list = PLIFactory.eINSTANCE.createAttributeListAttribute();
		TranslateUtils.setLocationAttributes(node, list);
		list.setType(AttributeType.LOCATES);
		AttributesList astAttrList = node.getAttributeRepeatable();
		// An empty attribute list produces a LOCATES attribute with no nested attributes.
		for (int i = 0; i < astAttrList.size(); i++) {
			IAttributes astAttr = astAttrList.getAttributesAt(i);
			Attribute attribute = TranslateUtils.transformAttribute(astAttr, info, visitor);
			// A nested attribute that cannot be translated stops translation with an assertion
			// failure instead of inserting null.
			Assert.isNotNull(attribute);
			attribute.setParent(list);
			list.getAttributes().add(attribute);
		}
		return list;
}
}
