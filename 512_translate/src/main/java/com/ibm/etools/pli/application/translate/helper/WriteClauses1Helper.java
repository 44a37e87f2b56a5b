/*
 * Translates the FROM clause of a WRITE statement into a FromOption that wraps the translated
 * reference and carries the clause's source location. WriteStatementHelper tells this result apart
 * by its type and stores it as the statement's from option.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FromOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WriteClauses1;

import org.eclipse.core.runtime.Assert;

public class WriteClauses1Helper implements VisitHelper<WriteClauses1> {

	public static PLINode getModelObject(WriteClauses1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		FromOption s = PLIFactory.eINSTANCE.createFromOption();
		
		IReference astRef = node.getReference();
		// The reference goes through the shared TranslateUtils path, so it is translated the same
		// way as a file reference or a WAIT thread.
		Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
		// A null result stops translation here, so the option never holds an empty from.
		Assert.isNotNull(ref);
		// The reference's parent is set to the option before the option stores it.
		ref.setParent(s);
		s.setFrom(ref);
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
