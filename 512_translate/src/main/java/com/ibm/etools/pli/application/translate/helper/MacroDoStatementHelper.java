package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DoType;
import com.ibm.etools.pli.application.model.pli.DoType1;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroDoStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoStatement;

import org.eclipse.core.runtime.Assert;

/**
 * Accepts three parse-node kinds for a macro DO; the assert at the start of getModelObject rejects
 * any other kind.
 */
public class MacroDoStatementHelper implements VisitHelper<ASTNode> {
	
	/**
	 * Method to translate a LSAT MacroDo (DoDirectiveStatement0,
	 * DoDirectiveStatement1 or DoStatement) into a PLI Model MacroDoStatement.
	 * Builds in relationships with associated parent and child objects that
	 * have been previously translated into the model.
	 * 
	 * @param node
	 *            the LSAT MacroDo to be translated
	 * @param info
	 *            the TranslationInformation for this CU
	 * @param visitor 
	 *  		  current visitor
	 * @return PLINode (MacroDoStatement)
	 */
	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Assert.isTrue(node instanceof DoDirectiveStatement0
				|| node instanceof DoDirectiveStatement1
				|| node instanceof DoStatement);
		MacroDoStatement result = PLIFactory.eINSTANCE.createMacroDoStatement();
		// get LabelPrefix
		if (node instanceof DoDirectiveStatement0) {
			((DoDirectiveStatement0) node).getLabelPrefix().accept(visitor);
			PLINode temp = info.getModelMapping().get(
					((DoDirectiveStatement0) node).getLabelPrefix());
			Assert.isTrue(temp instanceof LabelPrefix);
			temp.setParent(result);
			result.setLabelPrefix((LabelPrefix) temp);
		}
		// get DoType accordingly
		ASTNode doType = (node instanceof DoDirectiveStatement0) ? (ASTNode) ((DoDirectiveStatement0) node).getDoDirectiveType() : (node instanceof DoDirectiveStatement1) ? (ASTNode) ((DoDirectiveStatement1) node).getDoDirectiveType()
				: (ASTNode) ((DoStatement) node).getDoType();
		// The type node may be absent; a default DoType1 is created so the statement's type is
		// never null.
		if (doType != null) {
			doType.accept(visitor);
			PLINode temp = info.getModelMapping().get(doType);
			Assert.isTrue(temp instanceof DoType);
			temp.setParent(result);
			result.setType((DoType) temp);
		} else {
			DoType1 doType1 = PLIFactory.eINSTANCE.createDoType1();
			// The new DoType1 gets no parent call or location attributes, unlike a translated
			// type.
			result.setType(doType1);
		}
		TranslateUtils.setLocationAttributes(node, result);
		return result;
	}
}
