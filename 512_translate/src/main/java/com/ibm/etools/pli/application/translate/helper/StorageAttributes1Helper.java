/*
 * Converts a StorageAttributes1 AST node into a plain Attribute model node of type AUTOMATIC, with
 * location attributes set from the AST node. Apart from the node's class, nothing is read, and
 * info and visitor are not used. The result matches what StorageAttributes0Helper builds for its
 * variant.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes1;

/**
 * A helper class to transform the AST elements of a PL/I program to the
 * simplified model
 */
public class StorageAttributes1Helper implements
		VisitHelper<StorageAttributes1> {

	public static PLINode getModelObject(StorageAttributes1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		Attribute attr = PLIFactory.eINSTANCE.createAttribute();

		TranslateUtils.setLocationAttributes(node, attr);
		
		// The type is fixed here, because this node class alone decides the storage class. A
		// different constant would change how every declaration using this variant is modelled.
		attr.setType(AttributeType.AUTOMATIC);

		return attr;
	}
	

}
