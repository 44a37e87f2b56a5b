/*
 * Builds a MacroInscanStatement from an InscanDirective0 parse node, translating the node's
 * identifiers into the statement's filename reference. The statement's location is set from the
 * node after the reference is attached.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroInscanStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InscanDirective0;

import org.eclipse.core.runtime.Assert;

public class InscanDirective0Helper implements
		VisitHelper<InscanDirective0> {
	public static PLINode getModelObject(InscanDirective0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		MacroInscanStatement s = PLIFactory.eINSTANCE
				.createMacroInscanStatement();
		Reference ref = TranslateUtils.transformReference(
				node.getIdentifiers(), info, visitor);
		// Eclipse's Assert throws AssertionFailedException if no reference came back, so the
		// statement is never returned with a missing filename.
		Assert.isNotNull(ref);
		// The parent is set explicitly before setFilename, so the reference links back to the
		// statement.
		ref.setParent(s);
		s.setFilename(ref);
		TranslateUtils.setLocationAttributes(node, s);

		return s;
	}
}
