/*
 * Builds a HANDLE attribute for a parsed handle node: a TypeReferencingAttribute of type HANDLE
 * whose type reference is the node's translated identifier reference, parented to the attribute.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.Handle;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

public class HandleHelper implements VisitHelper<Handle> {

	public static PLINode getModelObject(Handle node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// A TypeReferencingAttribute is used rather than a plain Attribute because this attribute
		// has to carry a reference to a named type.
		TypeReferencingAttribute handle = PLIFactory.eINSTANCE.createTypeReferencingAttribute();
		handle.setType(AttributeType.HANDLE);
		TranslateUtils.setLocationAttributes(node, handle);
		
		IReference astId = node.getIdentifiers();
		Reference ref = TranslateUtils.transformReference(astId, info, visitor);
		ref.setParent(handle);
		// The link runs both ways: the reference names the attribute as its parent, and the
		// attribute holds the reference as its type reference.
		handle.setTypeReference(ref);
		
		return handle;
	}
}
