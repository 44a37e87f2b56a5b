/*
 * Builds a TYPE attribute for a Type1 AST node, in the same way as the Type0 helper. The node's
 * identifiers are translated into a Reference, and that Reference is stored as the type reference
 * of a new TypeReferencingAttribute.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.Type1;

public class Type1Helper implements VisitHelper<Type1> {

	public Type1Helper() {

	}

	public static PLINode getModelObject(Type1 node, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		TypeReferencingAttribute attr = PLIFactory.eINSTANCE
				.createTypeReferencingAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		attr.setType(AttributeType.TYPE);

		IReference astReference = node.getIdentifiers();
		// The translated reference is dereferenced at once, so this call must return a non-null
		// Reference here.
		Reference reference = TranslateUtils.transformReference(astReference,
				info, visitor);
		// The reference is given its parent before it is attached, so it points back to the
		// attribute that owns it.
		reference.setParent(attr);
		attr.setTypeReference(reference);
		return attr;
	}
}
