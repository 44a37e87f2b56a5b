/*
 * Translates a parsed GO TO statement into a GoToStatement model node whose only child is the
 * target label reference, translated through TranslateUtils and parented to the new statement.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.GoToStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GotoStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabelReference;

import org.eclipse.core.runtime.Assert;

public class GotoStatementHelper implements VisitHelper<GotoStatement> {

	public static PLINode getModelObject(GotoStatement node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		GoToStatement s = PLIFactory.eINSTANCE.createGoToStatement();
		
		ILabelReference labelRef = node.getLabelReference();
		Reference ref = TranslateUtils.transformLabelReference(labelRef, info, visitor);
		// A label reference that cannot be translated stops translation with an assertion failure
		// instead of producing a GO TO without a target.
		Assert.isNotNull(ref);
		ref.setParent(s);
		s.setLabel(ref);
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
