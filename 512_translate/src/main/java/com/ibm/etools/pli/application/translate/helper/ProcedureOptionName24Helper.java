/*
 * Produces a ProcedureOption of type REORDER for a ProcedureOptionName24 node. Nothing beyond the
 * node's location is read, and no parameter references are created; a new option object is made on
 * each call.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName24;

public class ProcedureOptionName24Helper implements
		VisitHelper<ProcedureOptionName24> {

	public ProcedureOptionName24Helper() {
	}

	public static PLINode getModelObject(ProcedureOptionName24 astNode,
			TranslationInformation translationInformation, AbstractVisitor astVisitor)
			throws PLITranslateException {
		ProcedureOption rc = PLIFactory.eINSTANCE.createProcedureOption();
		// This is the only difference from the ORDER helper for ProcedureOptionName23, which is
		// otherwise the same.
		rc.setProcedureOptionType(ProcedureOptionType.REORDER);
		// After the type is assigned, the AST node's location is placed on rc, which is then
		// returned.
		TranslateUtils.setLocationAttributes(astNode, rc);
		return rc;
	}
}
