/*
 * Translates a macro RETURN statement into a MacroReturnStatement. Any IReturnStatement is
 * accepted, but only the ReturnStatement1 form carries an expression. That expression is converted
 * by TranslateUtils.transformExpression, checked to be non-null, reparented and attached. Other
 * forms produce a statement with no expression and only source location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.MacroReturnStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReturnStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnStatement1;

import org.eclipse.core.runtime.Assert;

public class MacroReturnStatementHelper implements VisitHelper<ASTNode> {
	
public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		
		// Nodes of any other type fail the assertion before a model object is created.
		Assert.isTrue(node instanceof IReturnStatement);		
		MacroReturnStatement s;			
		
		s = PLIFactory.eINSTANCE.createMacroReturnStatement();			
		
		// For the other return forms this branch is skipped, and the expression stays unset.
		if (node instanceof ReturnStatement1) {
			IExpression astExp = ((ReturnStatement1)node).getExpression();
			Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
			Assert.isNotNull(exp);
			exp.setParent(s);
			s.setExpression(exp);			
		}		
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
