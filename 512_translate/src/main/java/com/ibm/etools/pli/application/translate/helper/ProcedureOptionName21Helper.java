/*
 * Creates a ProcedureOption of type NOINLINE for a ProcedureOptionName21 node, with no parameter
 * references. The static getModelObject builds, types, locates and returns the option in one pass
 * without keeping state.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName21;

public class ProcedureOptionName21Helper implements
		VisitHelper<ProcedureOptionName21> {

	public ProcedureOptionName21Helper() {
	}

	public static PLINode getModelObject(ProcedureOptionName21 astNode,
			TranslationInformation translationInformation, AbstractVisitor astVisitor)
			throws PLITranslateException {
		ProcedureOption rc = PLIFactory.eINSTANCE.createProcedureOption();
		// This is the opposite counterpart of the ProcedureOptionName22 helper, which is identical
		// except that it sets INLINE.
		rc.setProcedureOptionType(ProcedureOptionType.NOINLINE);
		// The location is copied from astNode onto rc after its type has been set.
		TranslateUtils.setLocationAttributes(astNode, rc);
		return rc;
	}
}
