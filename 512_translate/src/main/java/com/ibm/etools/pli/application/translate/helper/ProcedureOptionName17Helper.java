/*
 * Turns a ProcedureOptionName17 parse-tree node into a NoMapOption model node of type NOMAPIN that
 * holds no parameter references. The static getModelObject does all the work and keeps no state,
 * so the empty constructor has no effect on the result.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName17;

public class ProcedureOptionName17Helper implements
		VisitHelper<ProcedureOptionName17> {

	public ProcedureOptionName17Helper() {
	}

	public static PLINode getModelObject(ProcedureOptionName17 astNode,
			TranslationInformation translationInformation, AbstractVisitor astVisitor)
			throws PLITranslateException {
		// The EMF factory singleton creates the node; unlike the ProcedureOptionName18 helper,
		// nothing is added to its parameters here, because this node carries no identifier list.
		NoMapOption rc = PLIFactory.eINSTANCE.createNoMapOption();
		rc.setProcedureOptionType(ProcedureOptionType.NOMAPIN);
		// The AST node is the source and rc the target; this is the last step before rc is
		// returned.
		TranslateUtils.setLocationAttributes(astNode, rc);
		return rc;
	}
}
