/*
 * Converts a CALL statement AST node of class CallStatement0, CallStatement1 or CallStatement2
 * into a MacroCallStatement. The subroutine reference is taken from whichever of the three classes
 * the node is and translated into a Reference. Only CallStatement1 has an argument list; each
 * argument becomes an Expression attached directly to the statement in source order.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.MacroCallStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallArgument;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallArgumentList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICallArgument;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

import org.eclipse.core.runtime.Assert;

/**
 * This is a class to transform the AST node object into target PLI model
 * object according to Helper paradigm.
 * 
 */
public class MacroCallStatementHelper implements
		VisitHelper<ASTNode> {

	/**
	 * Retrieve the PLI model object represented by the given AST node.
	 * 
	 * @param astNode
	 *            could be CallStatement0, CallStatement1, CallStatement2
	 * @param info
	 * @param visitor
	 * @return
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(ASTNode astNode,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// Eclipse Assert throws on failure, so any other node class stops translation here.
		Assert.isTrue(astNode instanceof CallStatement0
				|| astNode instanceof CallStatement1
				|| astNode instanceof CallStatement2);
		MacroCallStatement s = PLIFactory.eINSTANCE.createMacroCallStatement();
		// The three classes expose getReference separately, so the nested conditional casts to the
		// matching class; anything that is not a CallStatement0 or CallStatement1 is taken as a
		// CallStatement2.
		IReference astSub = (astNode instanceof CallStatement0) ? ((CallStatement0) astNode)
				.getReference()
				: (astNode instanceof CallStatement1 ? ((CallStatement1) astNode)
						.getReference()
						: ((CallStatement2) astNode).getReference());
		Reference sub = TranslateUtils.transformReference(astSub, info, visitor);
		Assert.isNotNull(sub);
		sub.setParent(s);
		s.setSubroutine(sub);

		// CallStatement0 and CallStatement2 produce a statement with a subroutine and no
		// arguments.
		if (astNode instanceof CallStatement1) {
			CallArgumentList args = ((CallStatement1) astNode)
					.getCallArgumentRepeatable();
			for (int i = 0; i < args.size(); i++) {
				ICallArgument astArg = args.getCallArgumentAt(i);
				Expression arg = null;
				// A CallArgument node is modelled as an Asterisk rather than translated; since no
				// helper visits it, its location and its mapping entry are set here directly.
				if (astArg instanceof CallArgument) {
					arg = PLIFactory.eINSTANCE.createAsterisk();
					TranslateUtils.setLocationAttributes((ASTNode) astArg, arg);
					info.getModelMapping().put((ASTNode) astArg, arg);
				} else {
					// Every other argument is cast to an expression and translated normally.
					arg = TranslateUtils.transformExpression(
							(IExpression) astArg, info, visitor);
				}
				Assert.isNotNull(arg);
				arg.setParent(s);
				s.getArguments().add(arg);
			}
		}

		TranslateUtils.setLocationAttributes(astNode, s);
		return s;
	}
}
