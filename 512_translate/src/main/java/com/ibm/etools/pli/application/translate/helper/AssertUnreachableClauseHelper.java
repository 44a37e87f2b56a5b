/*
 * Turns an AssertClause2 node into an AssertUnreachableType that carries nothing but the node's
 * source location. No expression is read from the clause, and info and visitor are not consulted.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AssertUnreachableType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause2;

public class AssertUnreachableClauseHelper implements VisitHelper<AssertClause2> {

	public static PLINode getModelObject(AssertClause2 node, TranslationInformation info, AbstractVisitor visitor) 
	throws PLITranslateException {
		AssertUnreachableType assertUnreachableType = PLIFactory.eINSTANCE.createAssertUnreachableType();
		// Location is the only data copied, so the model object ties back to the clause's span in
		// the source.
		TranslateUtils.setLocationAttributes(node, assertUnreachableType);
		return assertUnreachableType;
	}
}
