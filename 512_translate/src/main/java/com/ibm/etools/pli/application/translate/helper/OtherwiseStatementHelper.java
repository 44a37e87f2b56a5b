/*
 * Turns a bare OTHERWISE keyword node into a model OtherwiseStatement that carries only its source
 * location and has no children.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.OtherwiseStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IOtherwiseKeyword;

import org.eclipse.core.runtime.Assert;

public class OtherwiseStatementHelper implements VisitHelper<ASTNode> {

	public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// The helper accepts any ASTNode, so this assertion is the only check that the node really
		// is an OTHERWISE keyword; any other node kind fails here before anything is created.
		Assert.isTrue(node instanceof IOtherwiseKeyword);
		OtherwiseStatement s = PLIFactory.eINSTANCE.createOtherwiseStatement();
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
