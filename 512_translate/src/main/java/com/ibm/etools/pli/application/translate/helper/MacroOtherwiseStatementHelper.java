/*
 * Maps any OTHERWISE form (the directive or either keyword variant) to a MacroOtherwiseStatement
 * that carries only source location. No children are visited and nothing is read from the model
 * mapping. The governed unit is attached by block-level translation, as MacroOtherwiseBlockHelper
 * does.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroOtherwiseStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OtherwiseDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OtherwiseKeyword0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OtherwiseKeyword1;

import org.eclipse.core.runtime.Assert;

public class MacroOtherwiseStatementHelper implements VisitHelper<ASTNode> {

	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		
		// Node types outside these three fail the assertion, so a new grammar variant has to be
		// listed here before it can be translated.
		Assert.isTrue(node instanceof OtherwiseDirective || node instanceof OtherwiseKeyword0 || node instanceof OtherwiseKeyword1);
		MacroOtherwiseStatement s = PLIFactory.eINSTANCE.createMacroOtherwiseStatement();
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
