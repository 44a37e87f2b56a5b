/*
 * Builds an InitialCallAttribute of type INITIAL for an InitialAttr2 parse node. It translates the
 * node's identifiers into the call reference, as the first form does, then appends one argument
 * per entry of the node's call-argument list. Each argument is either a new Asterisk or a
 * translated expression.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.InitialCallAttribute;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICallArgument;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr2;

import org.eclipse.core.runtime.Assert;

public class InitialAttr2Helper implements VisitHelper<InitialAttr2> {
	public static PLINode getModelObject(InitialAttr2 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		InitialCallAttribute initial = PLIFactory.eINSTANCE.createInitialCallAttribute();
		TranslateUtils.setLocationAttributes(node, initial);
		initial.setType(AttributeType.INITIAL);
		
		IReference astRef = node.getIdentifiers();
		Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
		ref.setParent(initial);
		initial.setCallRef(ref);
		
		// Set up asterisk and expressions
		
		CallArgumentList args = node.getCallArgumentRepeatable();
		// Arguments are appended by index, so the model keeps the source order. An empty list
		// gives an attribute with no arguments.
		for (int i = 0; i < args.size(); i++) { 
			ICallArgument astArg = args.getCallArgumentAt(i);
			
			// Create the argument we'll store it in. If its an expression we'll just transform 
			// it - else we'll create an asterisk object to store it in
			
			Expression arg = null;
			// A CallArgument node carries no expression here, so it becomes an Asterisk
			// placeholder. Every other ICallArgument is treated as an expression.
			if (astArg instanceof CallArgument) {
			   	arg = PLIFactory.eINSTANCE.createAsterisk();
				TranslateUtils.setLocationAttributes((ASTNode)astArg, arg);
				// Only this branch writes to the model mapping in this method, because the
				// Asterisk is created here rather than by a visitor call. That lets later lookups
				// keyed by the AST argument find it.
				info.getModelMapping().put((ASTNode)astArg, arg);
			} else {
				// Any argument that is not a CallArgument is cast to IExpression. An argument type
				// that is neither makes this cast throw ClassCastException.
				arg = TranslateUtils.transformExpression((IExpression)astArg, info, visitor);
			}
			// Eclipse's Assert throws AssertionFailedException if the translation produced no
			// expression, before the null would reach setParent.
			Assert.isNotNull(arg);
			
			
			
			arg.setParent(initial);
			initial.getArguments().add(arg);
		}
		
		
		return initial;
	}

	
}
