/*
 * Builds a model REINIT statement whose single reference is translated from the AST statement's
 * reference by TranslateUtils.transformReference.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReinitStatement;

import org.eclipse.core.runtime.Assert;

/**
 * Translate AST to ReinitStatement
 */
public class ReinitStatementHelper implements VisitHelper<ReinitStatement> {

	public static PLINode getModelObject(ReinitStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// AST: ReinitStatement = 'REINIT' reinitReference = ElementVariable ; 
		com.ibm.etools.pli.application.model.pli.ReinitStatement stmt = PLIFactory.eINSTANCE.createReinitStatement();

		IReference reinitReference = node.getReference();
		Reference reinitRefer = TranslateUtils.transformReference(reinitReference, info, visitor);
		// Stops with AssertionFailedException when no reference is produced, so a statement is
		// never returned without one.
		Assert.isNotNull(reinitRefer);
		// The reference is parented to the statement before it is stored, which keeps its back
		// link in step with the containment.
		reinitRefer.setParent(stmt);
		stmt.setReference(reinitRefer);
		
		// The location is taken from the AST statement node itself, not from its reference.
		TranslateUtils.setLocationAttributes(node, stmt);
		return stmt;
	}

}
