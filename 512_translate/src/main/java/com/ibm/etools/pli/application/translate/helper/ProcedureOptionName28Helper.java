/*
 * Turns a ProcedureOptionName28 parse-tree node into a plain ProcedureOption of type RETCODE. The
 * static getModelObject keeps no state: it creates the option, assigns the constant, sets the
 * location and returns it, with no parameters attached.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName28;

public class ProcedureOptionName28Helper implements
		VisitHelper<ProcedureOptionName28> {

	public ProcedureOptionName28Helper() {
	}

	public static PLINode getModelObject(ProcedureOptionName28 astNode,
			TranslationInformation translationInformation, AbstractVisitor astVisitor)
			throws PLITranslateException {
		ProcedureOption rc = PLIFactory.eINSTANCE.createProcedureOption();
		// This is the only line that ties the option to RETCODE; every other line matches the
		// other plain-option helpers.
		rc.setProcedureOptionType(ProcedureOptionType.RETCODE);
		// astNode is passed as the location source and rc as the target, as the last step.
		TranslateUtils.setLocationAttributes(astNode, rc);
		return rc;
	}
}
