/*
 * Maps a ProcedureOptionName31 node to a plain ProcedureOption of type ASSEMBLER with no parameter
 * references. The static getModelObject creates, types, locates and returns the option in that
 * order, keeping no state between calls.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName31;

public class ProcedureOptionName31Helper implements
		VisitHelper<ProcedureOptionName31> {

	public ProcedureOptionName31Helper() {
	}

	public static PLINode getModelObject(ProcedureOptionName31 astNode,
			TranslationInformation translationInformation, AbstractVisitor astVisitor)
			throws PLITranslateException {
		ProcedureOption rc = PLIFactory.eINSTANCE.createProcedureOption();
		// Only this constant distinguishes this helper from the COBOL and FORTRAN helpers for
		// ProcedureOptionName1 and ProcedureOptionName2.
		rc.setProcedureOptionType(ProcedureOptionType.ASSEMBLER);
		// astNode is the location source and rc the target; this is the final step before rc is
		// returned.
		TranslateUtils.setLocationAttributes(astNode, rc);
		return rc;
	}
}
