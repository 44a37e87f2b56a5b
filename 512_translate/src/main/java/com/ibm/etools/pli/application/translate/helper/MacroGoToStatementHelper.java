package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroGoToStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GotoDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GotoDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GotoStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabelReference;

import org.eclipse.core.runtime.Assert;

/**
 * Translates GotoDirective0, GotoDirective1 and GotoStatement into a MacroGoToStatement with a
 * required target label.
 */
public class MacroGoToStatementHelper implements VisitHelper<ASTNode> {

	/**
	 * Method to translate a LSAT MacroGoTo (GotoDirective0, GotoDirective1 or
	 * GotoStatement) into a PLI Model MacroGoToStatement. Builds in
	 * relationships with associated parent and child objects that have been
	 * previously translated into the model.
	 * 
	 * @param node
	 *            the LSAT MacroGoTo to be translated
	 * @param info
	 *            the TranslationInformation for this CU
	 * @param visitor 
	 *  		  current visitor
	 * @return PLINode (MacroGoToStatement)
	 */
	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Assert.isTrue(node instanceof GotoDirective0
				|| node instanceof GotoDirective1 || node instanceof GotoStatement);
		MacroGoToStatement result = PLIFactory.eINSTANCE.createMacroGoToStatement();
		// get LabelPrefix
		if (node instanceof GotoDirective0) {
			((GotoDirective0) node).getLabelPrefix().accept(visitor);
			PLINode temp = info.getModelMapping().get(
					((GotoDirective0) node).getLabelPrefix());
			Assert.isTrue(temp instanceof LabelPrefix);
			temp.setParent(result);
			result.setLabelPrefix((LabelPrefix) temp);
		}
		// Directives wrap an inner GotoStatement; a bare node is cast directly, which the assert
		// above allows.
		GotoStatement gotoStmt = (node instanceof GotoDirective0) ? ((GotoDirective0) node).getGotoStatement() : (node instanceof GotoDirective1) ? ((GotoDirective1) node).getGotoStatement()
				: (GotoStatement) node;
		// Unlike END, ITERATE and LEAVE, every GOTO form translates a target label.
		ILabelReference labelRef = gotoStmt.getLabelReference();
		Reference label = TranslateUtils.transformLabelReference(labelRef,
				info, visitor);
		// A GOTO without a translated target is rejected by this assert.
		Assert.isNotNull(label);
		label.setParent(result);
		result.setLabel(label);
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
