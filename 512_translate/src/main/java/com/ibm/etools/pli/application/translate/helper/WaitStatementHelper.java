/*
 * Builds the model form of a WAIT statement. The statement's one reference is translated through
 * TranslateUtils and attached to a new model WaitStatement as its thread. The node's source
 * location is then copied onto the statement before it is returned.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.WaitStatement;

import org.eclipse.core.runtime.Assert;

public class WaitStatementHelper implements VisitHelper<WaitStatement> {

	public static PLINode getModelObject(WaitStatement node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.WaitStatement s = PLIFactory.eINSTANCE
				.createWaitStatement();
		
		IReference astRef = node.getReference();
		// The same info and visitor are passed down, so the reference is translated with the same
		// translation state as the statement around it.
		Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
		// A null translation stops here with an Eclipse assertion failure instead of leaving a
		// WAIT statement with no thread.
		Assert.isNotNull(ref);
		// The link goes both ways: the reference points back to its statement, and the statement
		// holds the reference.
		ref.setParent(s);
		s.setThread(ref);
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
