/*
 * Builds a TYPE attribute for a Type0 AST node. The result is a model TypeReferencingAttribute
 * whose type reference is the node's identifiers, translated through
 * TranslateUtils.transformReference and parented back to the new attribute.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.TypeReferencingAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Type0;

public class Type0Helper implements VisitHelper<Type0> {

	public Type0Helper() {
	}

	public static PLINode getModelObject(Type0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		TypeReferencingAttribute attr = PLIFactory.eINSTANCE
				.createTypeReferencingAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.TYPE);
		
		IReference astReference = node.getIdentifiers();
		// The Reference returned here is used directly, so transformReference must give a non-null
		// value for setParent to succeed.
		Reference reference = TranslateUtils.transformReference(astReference,
				info, visitor); 
		// Setting the parent before storing the reference links the child and its owning attribute
		// both ways.
		reference.setParent(attr);
		attr.setTypeReference(reference);
		return attr;
	}
}
