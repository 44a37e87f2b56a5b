package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroElseStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ElseDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ElseDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ElseStatement;

import org.eclipse.core.runtime.Assert;

/**
 * Translates the three macro ELSE forms into one MacroElseStatement; only a label prefix and a
 * location are carried over.
 */
public class MacroElseStatementHelper implements VisitHelper<ASTNode> {

	/**
	 * Method to translate a LSAT MacroElse (ElseDirective0, ElseDirective1 or
	 * ElseStatement) into a PLI Model MacroElseStatement. Builds in
	 * relationships with associated parent and child objects that have been
	 * previously translated into the model.
	 * 
	 * @param node
	 *            the LSAT MacroElse to be translated
	 * @param info
	 *            the TranslationInformation for this CU
	 * @param visitor 
	 *  		  current visitor
	 * @return PLINode (MacroElseStatement)
	 */
	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Assert.isTrue(node instanceof ElseDirective0
				|| node instanceof ElseDirective1 || node instanceof ElseStatement);
		MacroElseStatement result = PLIFactory.eINSTANCE.createMacroElseStatement();
		// get LabelPrefix
		if (node instanceof ElseDirective1) {
			((ElseDirective1) node).getLabelPrefix().accept(visitor);
			PLINode temp = info.getModelMapping().get(
					((ElseDirective1) node).getLabelPrefix());
			// The prefix must be visited before the lookup, because the mapping is filled in by
			// that visit.
			Assert.isTrue(temp instanceof LabelPrefix);
			temp.setParent(result);
			result.setLabelPrefix((LabelPrefix) temp);
		}
		// Location comes from the original node, so a labelled directive's span includes its
		// prefix.
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
