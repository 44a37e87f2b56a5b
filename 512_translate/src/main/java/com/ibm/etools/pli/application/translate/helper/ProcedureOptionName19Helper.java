/*
 * Maps a ProcedureOptionName19 parse-tree node to a NoMapOption of type NOMAPOUT without parameter
 * references. Only the static getModelObject is used, and it reads nothing from the node except
 * what setLocationAttributes takes from it.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.NoMapOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName19;

public class ProcedureOptionName19Helper implements
		VisitHelper<ProcedureOptionName19> {

	public ProcedureOptionName19Helper() {
	}

	public static PLINode getModelObject(ProcedureOptionName19 astNode,
			TranslationInformation translationInformation, AbstractVisitor astVisitor)
			throws PLITranslateException {
		NoMapOption rc = PLIFactory.eINSTANCE.createNoMapOption();
		// This is the only line that differs from the ProcedureOptionName17 helper, which sets
		// NOMAPIN instead.
		rc.setProcedureOptionType(ProcedureOptionType.NOMAPOUT);
		// The location is set once the option type is in place, and rc is returned right after.
		TranslateUtils.setLocationAttributes(astNode, rc);
		return rc;
	}
}
