/*
 * Translates a ValueListFrom AST node into a VariableReferencingAttribute of type VALUELISTFROM
 * that holds a single variable reference built from the node's basic reference.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ValueListFrom;

public class ValueListFromHelper implements VisitHelper<ValueListFrom> {

	public ValueListFromHelper() {
	}

	public static PLINode getModelObject(ValueListFrom node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		VariableReferencingAttribute attr = PLIFactory.eINSTANCE
				.createVariableReferencingAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		
		IReference astRef = node.getBasicReference(); 
		// The Reference returned by transformReference is dereferenced at once, so this call must
		// not return null here.
		Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
		// The reference is parented to the attribute before it is stored as the attribute's
		// variable, so the model child points back to its owner.
		ref.setParent(attr);
		
		attr.setVariable(ref); 
		attr.setType(AttributeType.VALUELISTFROM);

		return attr;
	}
}
