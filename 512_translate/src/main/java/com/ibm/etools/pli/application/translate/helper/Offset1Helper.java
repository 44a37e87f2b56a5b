/*
 * Translates an Offset1 parse-tree node into a program-model VariableReferencingAttribute whose
 * type is OFFSET. It holds the variable named in the node. The reference is translated through
 * TranslateUtils and then linked both ways to the attribute before the attribute is returned.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.VariableReferencingAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Offset1;

/*
 * Creates a ProgramModel VariableReferencingAttribute element for a Offset1 AST element
 * 
 */

public class Offset1Helper implements VisitHelper<Offset1> {

	public static PLINode getModelObject(Offset1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		// A VariableReferencingAttribute is used here, rather than the plain Attribute from
		// Offset0Helper, so that the attribute can hold the referenced variable.
		VariableReferencingAttribute variable = PLIFactory.eINSTANCE.createVariableReferencingAttribute();
		TranslateUtils.setLocationAttributes(node,  variable);
		variable.setType(AttributeType.OFFSET);
		IReference astReference = node.getReference();
		// The translated reference is used without a null check. Setting its parent on the next
		// line would fail if transformReference returned null.
		Reference reference = TranslateUtils.transformReference(astReference, info, visitor);
		// Setting the parent and then the variable field keeps the child-to-parent and
		// parent-to-child links consistent.
		reference.setParent(variable);
		variable.setVariable(reference);
		return variable;
	}

}
