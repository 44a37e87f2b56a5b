/*
 * Wraps a macro identifier use as a MacroReferenceAttribute of type MACROREF. The identifier is
 * turned into a Reference by TranslateUtils.transformReference, checked to be non-null, and owned
 * by the attribute through setParent and setReference. Location comes from the same AST node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.MacroReferenceAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroIdentifiers;

import org.eclipse.core.runtime.Assert;

public class MacroReferenceAttributeHelper implements VisitHelper<MacroIdentifiers> {

	public static PLINode getModelObject(MacroIdentifiers node,
			TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		MacroReferenceAttribute result = PLIFactory.eINSTANCE.createMacroReferenceAttribute();
		result.setType(AttributeType.MACROREF);
		// The reference is built directly from this same AST node rather than from a visited
		// child, so no mapping lookup is needed.
		Reference ref = TranslateUtils.transformReference(node, info, visitor);
		Assert.isNotNull(ref);
		ref.setParent(result);
		result.setReference(ref);
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}

}
