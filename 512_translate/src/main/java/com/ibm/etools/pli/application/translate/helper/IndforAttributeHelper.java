/*
 * Turns an INDFOR attribute parse node into a VariableReferencingAttribute typed INDFOR, whose
 * variable is the translated reference. TranslateUtils.transformReference builds the model
 * Reference using the shared translation information and the visitor. The result is then parented
 * to the attribute and set as its variable, so the link runs in both directions.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.IndforAttribute;

public class IndforAttributeHelper implements VisitHelper<IndforAttribute> {

public static PLINode getModelObject(IndforAttribute node, 
				TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
	
	VariableReferencingAttribute attr = PLIFactory.eINSTANCE.createVariableReferencingAttribute();
	TranslateUtils.setLocationAttributes(node, attr);	
	IReference astRef = node.getReference();
	// The returned reference is used without a null check, so transformReference must yield a
	// Reference for any reference this node holds.
	Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
	ref.setParent(attr);
	attr.setVariable(ref);
	attr.setType(AttributeType.INDFOR);
	
	return attr;	
}

}
