/*
 * Builds a BasedAttribute model node of type BASED from a StorageAttributes6 AST node, which
 * carries a reference. The reference is translated with TranslateUtils.transformReference and
 * stored as the attribute's locator, with its parent pointing back to the attribute.
 * StorageAttributes5Helper, by contrast, yields a BASED Attribute with no locator.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.BasedAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StorageAttributes6;

/**
 * A helper class to transform the AST elements of a PL/I program to the
 * simplified model
 */
public class StorageAttributes6Helper implements
		VisitHelper<StorageAttributes6> {

	public static PLINode getModelObject(StorageAttributes6 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		BasedAttribute based = PLIFactory.eINSTANCE.createBasedAttribute();

		TranslateUtils.setLocationAttributes(node, based);
		// The type is set to BASED here as well, so code that reads only the type treats this like
		// the plain BASED attribute from StorageAttributes5Helper.
		based.setType(AttributeType.BASED);
		
		IReference astRef = node.getReference();
		Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
		// Both the parent and the locator are set, so the reference can be reached from the
		// attribute and can reach it in turn.
		ref.setParent(based);
		based.setLocator(ref);

		return based;
	}
	

}
