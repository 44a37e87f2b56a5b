/*
 * Builds an IterateStatement from any iterate-statement parse node. The method accepts a general
 * ASTNode and asserts that it implements IIterateStatement.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.IterateStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIterateStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabelReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IterateStatement1;

import org.eclipse.core.runtime.Assert;

public class IterateStatementHelper implements VisitHelper<ASTNode> {
	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// Eclipse's Assert throws AssertionFailedException for any node that is not an iterate
		// statement.
		Assert.isTrue(node instanceof IIterateStatement);

		IterateStatement s = PLIFactory.eINSTANCE.createIterateStatement();
		// Only the IterateStatement1 variant carries a label reference. Every other iterate
		// variant gives a statement with no label set.
		if (node instanceof IterateStatement1) {
			ILabelReference labelRef = ((IterateStatement1) node).getLabelReference();
			Reference ref = TranslateUtils.transformLabelReference(
					labelRef, info, visitor);
			// The label reference must translate to a non-null Reference before it is linked to
			// the statement in both directions.
			Assert.isNotNull(ref);
			ref.setParent(s);
			s.setLabel(ref);
		}
		
		TranslateUtils.setLocationAttributes(node, s);

		return s;
	}

}
