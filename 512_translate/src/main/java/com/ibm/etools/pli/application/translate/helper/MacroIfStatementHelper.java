package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroIfStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IfDirective0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IfDirective1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IfStatement;

import org.eclipse.core.runtime.Assert;

/**
 * Translates the three macro IF forms into a MacroIfStatement with a required condition
 * expression.
 */
public class MacroIfStatementHelper implements VisitHelper<ASTNode> {

	/**
	 * Method to translate a LSAT MacroIf (IfDirective0, IfDirective1 or
	 * IfStatement) into a PLI Model MacroIfStatement. Builds in relationships
	 * with associated parent and child objects that have been previously
	 * translated into the model.
	 * 
	 * @param node
	 *            the LSAT MacroIf to be translated
	 * @param info
	 *            the TranslationInformation for this CU
	 * @param visitor 
	 *  		  current visitor
	 * @return PLINode (MacroIfStatement)
	 */
	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Assert.isTrue(node instanceof IfDirective0
				|| node instanceof IfDirective1 || node instanceof IfStatement);
		MacroIfStatement result = PLIFactory.eINSTANCE.createMacroIfStatement();
		// get LabelPrefix
		if (node instanceof IfDirective1) {
			((IfDirective1) node).getLabelPrefix().accept(visitor);
			PLINode temp = info.getModelMapping().get(
					((IfDirective1) node).getLabelPrefix());
			Assert.isTrue(temp instanceof LabelPrefix);
			temp.setParent(result);
			result.setLabelPrefix((LabelPrefix) temp);
		}
		// All three forms expose their condition directly; the final cast relies on the assert
		// above.
		IExpression expr = (node instanceof IfDirective0) ? ((IfDirective0) node).getExpression() : (node instanceof IfDirective1) ? ((IfDirective1) node).getExpression()
				: ((IfStatement) node).getExpression();
		// Expressions are translated through TranslateUtils rather than looked up in the model
		// mapping after a visit.
		Expression expression = TranslateUtils.transformExpression(expr, info,
				visitor);
		// A missing condition is treated as a broken tree and stops translation through the
		// assert.
		Assert.isNotNull(expression);
		expression.setParent(result);
		result.setExpression(expression);
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
