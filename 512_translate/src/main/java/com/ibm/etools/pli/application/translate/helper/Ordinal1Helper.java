/*
 * Translates an ORDINAL attribute of the Ordinal1 form into a VariableReferencingAttribute of type
 * ORDINAL that points to the translated reference named by the node's identifiers.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.Ordinal1;

public class Ordinal1Helper implements VisitHelper<Ordinal1> {

	public static PLINode getModelObject(Ordinal1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		VariableReferencingAttribute variable = PLIFactory.eINSTANCE.createVariableReferencingAttribute();
		TranslateUtils.setLocationAttributes(node, variable);

		variable.setType(AttributeType.ORDINAL);

		IReference astReference = node.getIdentifiers();
		// The result is used without a null check, so transformReference must return a Reference
		// here; a null would make the setParent call below throw a NullPointerException.
		Reference reference = TranslateUtils.transformReference(astReference, info, visitor);
		// The parent and the variable are both set so that the reference and the attribute are
		// linked in both directions.
		reference.setParent(variable);
		variable.setVariable(reference);
		return variable;
	}

}
