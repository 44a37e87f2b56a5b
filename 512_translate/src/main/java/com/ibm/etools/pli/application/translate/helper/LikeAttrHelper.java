/*
 * Translates a LIKE attribute into a variable-referencing attribute of type LIKE whose variable is
 * the translated reference that follows LIKE. The reference is parented to the attribute before it
 * is stored.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.LikeAttr;

public class LikeAttrHelper implements VisitHelper<LikeAttr> {

	public static PLINode getModelObject(LikeAttr node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException{
		VariableReferencingAttribute attr = PLIFactory.eINSTANCE.createVariableReferencingAttribute();
		TranslateUtils.setLocationAttributes(node, attr);
		IReference astRef = node.getBasicReference();
		// The reference is translated with the same info and visitor as the rest of the tree, and
		// the result is used without a check, so the next line needs it to be non-null.
		Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
		ref.setParent(attr);
		attr.setVariable(ref);
		attr.setType(AttributeType.LIKE);
		return attr;
}
}
