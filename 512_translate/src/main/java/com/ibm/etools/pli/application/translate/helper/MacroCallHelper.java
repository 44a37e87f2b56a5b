package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroReferenceStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IMacroCall;

import org.eclipse.core.runtime.Assert;

/**
 * This is a class to transform the AST node object into target PLI model
 * object according to Helper paradigm.
 * 
 */
public class MacroCallHelper implements
		VisitHelper<ASTNode> {

	/**
	 * Retrieve the PLI model object represented by the given AST node.
	 * 
	 * @param astNode
	 *            ASTNode which is instance of IMacroCall
	 * @param info
	 * @param visitor
	 * @return
	 * @throws PLITranslateException 
	 */
	public static PLINode getModelObject(ASTNode astNode,
			TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// Any IMacroCall is accepted. The cast to IMacroCall selects the transformReference
		// overload that handles macro calls.
		Assert.isTrue(astNode instanceof IMacroCall);
		MacroReferenceStatement s = PLIFactory.eINSTANCE.createMacroReferenceStatement();
		// The whole macro call becomes the reference; no separate argument list is built here.
		Reference ref = TranslateUtils.transformReference((IMacroCall) astNode, info, visitor);
		Assert.isNotNull(ref);
		ref.setParent(s);
		s.setMacroReference(ref);
		TranslateUtils.setLocationAttributes(astNode, s);
		// The statement is located at the call node, not at any enclosing statement.
		return s;
	}

}
