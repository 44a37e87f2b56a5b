/*
 * Translates a FLUSH statement from the AST into the model FlushStatement. A star file reference
 * becomes an AllFilesClause, and any other reference is transformed into a model Reference wrapped
 * in a FileReferenceClause. Either clause takes its location from the reference node, is parented
 * to the statement and set as its file clause.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AllFilesClause;
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FlushStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStars;

import org.eclipse.core.runtime.Assert;

public class FlushStatementHelper implements VisitHelper<FlushStatement> {

	/**
	 * The model type is written fully qualified because the AST FlushStatement parameter already
	 * takes the short name.
	 */
	public static PLINode getModelObject(FlushStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.FlushStatement s = PLIFactory.eINSTANCE.createFlushStatement();
		
		IFileReference fr = node.getFileReference();
		// A star means all files, so no reference is transformed on this branch.
		if (fr instanceof IStars) {
			AllFilesClause cl = PLIFactory.eINSTANCE.createAllFilesClause();
			TranslateUtils.setLocationAttributes((ASTNode)fr, cl);
			cl.setParent(s);
			s.setFileClause(cl);
		} else {
			FileReferenceClause cl = PLIFactory.eINSTANCE.createFileReferenceClause();
			// Any file reference that is not IStars is cast to IReference. If the node is of some
			// other kind, the cast throws ClassCastException.
			IReference astRef = (IReference)fr;
			Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
			// Eclipse's Assert.isNotNull throws if the transform yields no reference, so the
			// clause is never left without a file reference.
			Assert.isNotNull(ref);
			ref.setParent(cl);
			cl.setFileReference(ref);
			// The clause's location comes from the reference node, not from the whole statement,
			// which gets its own location further down.
			TranslateUtils.setLocationAttributes((ASTNode)fr, cl);
			cl.setParent(s);
			s.setFileClause(cl);
		}
		
		TranslateUtils.setLocationAttributes(node, s);
		
		return s;
	}
	
}
