/*
 * Translates the file-naming clause of a WRITE statement into a FileReferenceClause. The clause
 * holds the translated file reference and the clause's source location. WriteStatementHelper
 * recognises this result by its type and stores it as the statement's file.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses0;

import org.eclipse.core.runtime.Assert;

public class WriteClauses0Helper implements VisitHelper<WriteClauses0> {

	public static PLINode getModelObject(WriteClauses0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		FileReferenceClause s = PLIFactory.eINSTANCE.createFileReferenceClause();
		
		IReference astRef = node.getReference();
		// The reference is translated through TranslateUtils using the caller's info and visitor,
		// rather than by visiting it here.
		Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
		// A null reference stops translation with an assertion error, so a returned clause always
		// has a file reference.
		Assert.isNotNull(ref);
		// This sets the reference's parent to the clause. WriteStatementHelper later parents the
		// clause to the write statement, completing the chain.
		ref.setParent(s);
		s.setFileReference(ref);
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
