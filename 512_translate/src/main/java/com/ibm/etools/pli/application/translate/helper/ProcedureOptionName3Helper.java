/*
 * Creates a ProcedureOption with a fixed type and copies the parse node's source location onto it.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName3;

/**
 * Maps the FETCHABLE procedure option.
 */
public class ProcedureOptionName3Helper implements VisitHelper<ProcedureOptionName3> {
	/**
	 * The type is fixed by the parse node's class, not read from token text, so the result never
	 * depends on keyword spelling and this method raises no unknown-option exception of its own.
	 */
	public static PLINode getModelObject(ProcedureOptionName3 astNode,
			TranslationInformation translationInformation, AbstractVisitor astVisitor)
			throws PLITranslateException {
		ProcedureOption rc = PLIFactory.eINSTANCE.createProcedureOption();
		rc.setProcedureOptionType(ProcedureOptionType.FETCHABLE);
		TranslateUtils.setLocationAttributes(astNode, rc);
		return rc;
	}
}
