/*
 * Converts a StorageAttributes5 AST node into a plain Attribute model node of type BASED, with
 * location attributes set from the AST node. No locator is attached. StorageAttributes6Helper
 * instead builds a BasedAttribute that carries a translated locator reference.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes5;

/**
 * A helper class to transform the AST elements of a PL/I program to the
 * simplified model
 */
public class StorageAttributes5Helper implements
		VisitHelper<StorageAttributes5> {

	public static PLINode getModelObject(StorageAttributes5 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		Attribute attr = PLIFactory.eINSTANCE.createAttribute();

		TranslateUtils.setLocationAttributes(node, attr);
		// The type is fixed here, because this node class alone decides the storage class. The
		// plain Attribute has no locator field to fill.
		attr.setType(AttributeType.BASED);

		return attr;
	}
	

}
