package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroEndStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EndDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EndDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EndStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IEndDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IEndStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabelReference;

import org.eclipse.core.runtime.Assert;

/**
 * Handles the directive forms and bare END statements; any IEndDirective or IEndStatement passes
 * the assert.
 */
public class MacroEndStatementHelper implements VisitHelper<ASTNode> {

	/**
	 * Method to translate a LSAT MacroEnd (IEndDirective or IEndStatement) into
	 * a PLI Model MacroEndStatement. Builds in relationships with associated
	 * parent and child objects that have been previously translated into the
	 * model.
	 * 
	 * @param node
	 *            the LSAT MacroEnd to be translated
	 * @param info
	 *            the TranslationInformation for this CU
	 * @param visitor
	 *            current visitor
	 * @return PLINode (MacroEndStatement)
	 */
	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Assert.isTrue(node instanceof IEndDirective
				|| node instanceof IEndStatement);
		MacroEndStatement result = PLIFactory.eINSTANCE
				.createMacroEndStatement();
		// get LabelPrefix
		if (node instanceof EndDirective0) {
			((EndDirective0) node).getLabelPrefix().accept(visitor);
			PLINode temp = info.getModelMapping().get(
					((EndDirective0) node).getLabelPrefix());
			Assert.isTrue(temp instanceof LabelPrefix);
			temp.setParent(result);
			result.setLabelPrefix((LabelPrefix) temp);
		}
		// Both directive forms wrap an inner END statement; anything else is cast directly, which
		// relies on the assert accepting only END statements besides the directives.
		IEndStatement endStmt = (node instanceof EndDirective0) ? ((EndDirective0) node)
				.getEndStatement()
				: ((node instanceof EndDirective1) ? ((EndDirective1) node)
						.getEndStatement() : (IEndStatement) node);
		// Only EndStatement1 names a closing label; other END forms leave the label unset.
		if (endStmt instanceof EndStatement1) {
			ILabelReference labelRef = ((EndStatement1) endStmt)
					.getLabelReference();
			Reference label = TranslateUtils.transformLabelReference(labelRef,
					info, visitor);
			// The label must translate to a non-null Reference, or the assert stops translation.
			Assert.isNotNull(label);
			label.setParent(result);
			result.setLabel(label);
		}
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
