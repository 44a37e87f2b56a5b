/*
 * Converts a StorageAttributes0 AST node into a plain Attribute model node of type AUTOMATIC.
 * getModelObject reads nothing from the node beyond what setLocationAttributes takes, so the
 * result depends only on the node's class. StorageAttributes1Helper produces the same AUTOMATIC
 * attribute for its variant.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes0;

/**
 * A helper class to transform the AST elements of a PL/I program to the
 * simplified model
 */
public class StorageAttributes0Helper implements
		VisitHelper<StorageAttributes0> {

	public static PLINode getModelObject(StorageAttributes0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		Attribute attr = PLIFactory.eINSTANCE.createAttribute();

		TranslateUtils.setLocationAttributes(node, attr);
		// The type is fixed rather than read from the node, because each StorageAttributes variant
		// shown has its own helper that chooses the storage class.
		attr.setType(AttributeType.AUTOMATIC);

		return attr;
	}
	

}
