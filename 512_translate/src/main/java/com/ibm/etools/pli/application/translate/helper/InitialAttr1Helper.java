/*
 * Builds the model object for one InitialAttr1 parse node: a new InitialCallAttribute of type
 * INITIAL that carries the node's source location and whose call reference is the node's
 * identifiers, translated by TranslateUtils.transformReference with the same translation info and
 * visitor.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.InitialCallAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr1;

public class InitialAttr1Helper implements VisitHelper<InitialAttr1> {
	public static PLINode getModelObject(InitialAttr1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		
		InitialCallAttribute initial = PLIFactory.eINSTANCE.createInitialCallAttribute();
		TranslateUtils.setLocationAttributes(node, initial);
		initial.setType(AttributeType.INITIAL);
		
		IReference astRef = node.getIdentifiers();
		Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
		// The reference's parent is set before it is attached as the call reference, so this
		// method fills in both directions of the link.
		ref.setParent(initial);
		initial.setCallRef(ref);
				
		return initial;
	}


}
