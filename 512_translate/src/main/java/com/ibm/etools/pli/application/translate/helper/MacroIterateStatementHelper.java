/*
 * Translates a parser iterate node, in any of its two directive or two statement forms, into a
 * model MacroIterateStatement. The one static method visits each child through the shared visitor
 * and then reads the translated child back from the info's model mapping, so a visit must come
 * before each lookup. The label prefix comes only from IterateDirective0 and the target label only
 * from IterateStatement1, and the source location is copied last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroIterateStatement;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.IterateDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IterateDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IterateStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IterateStatement1;

import org.eclipse.core.runtime.Assert;

public class MacroIterateStatementHelper implements VisitHelper<ASTNode> {

	/**
	 * Method to translate a LSAT MacroIterate (IterateDirective0,
	 * IterateDirective1, IterateStatement0 or IterateStatement1) into a PLI
	 * Model MacroIterateStatement. Builds in relationships with associated
	 * parent and child objects that have been previously translated into the
	 * model.
	 * 
	 * @param node
	 *            the LSAT MacroIterate to be translated
	 * @param info
	 *            the TranslationInformation for this CU
	 * @param visitor
	 *            current visitor
	 * @return PLINode (MacroIterateStatement)
	 */
	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// Any other node kind fails here with an Eclipse assertion error, which also makes the
		// later casts valid.
		Assert.isTrue(node instanceof IterateDirective0
				|| node instanceof IterateDirective1
				|| node instanceof IterateStatement0
				|| node instanceof IterateStatement1);
		MacroIterateStatement result = PLIFactory.eINSTANCE
				.createMacroIterateStatement();
		// get LabelPrefix
		if (node instanceof IterateDirective0) {
			((IterateDirective0) node).getLabelPrefix().accept(visitor);
			// The accept call just above fills the model mapping for the label prefix; without it
			// this lookup would find nothing and the assertion below would fail.
			PLINode temp = info.getModelMapping().get(
					((IterateDirective0) node).getLabelPrefix());
			Assert.isTrue(temp instanceof LabelPrefix);
			temp.setParent(result);
			result.setLabelPrefix((LabelPrefix) temp);
		}
		// Both directive forms wrap an inner iterate statement, while the two statement forms
		// already are one, so the cast in the last branch holds after the opening assertion.
		IIterateStatement iterateStmt = (node instanceof IterateDirective0) ? ((IterateDirective0) node)
				.getIterateStatement()
				: ((node instanceof IterateDirective1) ? ((IterateDirective1) node)
						.getIterateStatement()
						: (IIterateStatement) node);
		// IterateStatement0 has no label reference, so for it the result keeps no label.
		if (iterateStmt instanceof IterateStatement1) {
			ILabelReference labelRef = ((IterateStatement1) iterateStmt)
					.getLabelReference();
			Reference label = TranslateUtils.transformLabelReference(labelRef,
					info, visitor);
			Assert.isNotNull(label);
			label.setParent(result);
			result.setLabel(label);
		}
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
