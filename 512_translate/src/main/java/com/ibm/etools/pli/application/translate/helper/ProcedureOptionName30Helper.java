/*
 * Handles ProcedureOptionName30 nodes by producing no model object.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName30;

public class ProcedureOptionName30Helper implements
		VisitHelper<ProcedureOptionName30> {

	public ProcedureOptionName30Helper() {
	}

	public static PLINode getModelObject(ProcedureOptionName30 astNode,
			TranslationInformation translationInformation, AbstractVisitor astVisitor)
			throws PLITranslateException {
		// No option is created or located for this node class, so any caller gets null and must
		// handle that result rather than a PLINode.
		return null;
	}
}
